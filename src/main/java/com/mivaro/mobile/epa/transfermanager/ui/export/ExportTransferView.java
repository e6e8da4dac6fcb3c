package com.mivaro.mobile.epa.transfermanager.ui.export;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.transfermanager.R;
import com.mivaro.mobile.epa.transfermanager.model2.TransferTarget;

import java.util.List;

/**
 * <p>
 * 转账展示布局，封装了数据view、入口view以及加载view
 *
 */

public class ExportTransferView extends LinearLayout implements TransferExportCallback {
    /**
     * Log tag for this view's debug output.
     */
    private static final String TAG = ExportTransferView.class.getSimpleName();

    /**
     * 三个显示地方：
     * 1. 无数据，显示入口
     * 2. 有数据，显示数据
     * 3. 显示Loading
     */
    private TextView titleView; //xml中便签的Title
    private TextView moreView; //More按钮
    private View dividerView;
    private TransferDataLayout dataLayout;
    private TransferInputLayout inputLayout;
    private LinearLayout loadingLayout;
    private TransferItemAdapter adapter;

    /**
     * Cap on rows passed to the adapter. Zero or a negative value disables the cap. The presenter
     * overwrites it in attachTo.
     */
    private int maxItemCount = 3;

    public ExportTransferView(Context context) {
        super(context);

    }

    /**
     * A null or empty list switches to the entry layout. Otherwise at most maxItemCount items
     * reach the adapter: 5 items with a cap of 3 pass items 0 to 2.
     */
    public void updateData(List<TransferTarget> items) {
        LogUtils.d(TAG, "updateData");
        if (items == null || items.size() == 0) {
            showInputLayout();
        } else {
            showDataLayout();
            LogUtils.d(TAG, "updateData:adapter");
            // The adapter exists only after initViews. Before that, the data layout is shown but
            // no rows are filled.
            if (adapter != null) {
                if (maxItemCount > 0 && items.size() > maxItemCount) {
                    adapter.setData(items.subList(0, maxItemCount));
                } else {
                    adapter.setData(items);
                }
            }
        }
    }

    /**
     * Must run after inflation and before any show, set or getItemCount call, because those use
     * these fields without null checks. The presenter calls it right after inflating.
     */
    protected void initViews() {
        titleView = (TextView) findViewById(R.id.transfer_title_tv);
        moreView = (TextView) findViewById(R.id.transfer_more_tv);
        dividerView = findViewById(R.id.transfer_title_divider_v);
        dataLayout = (TransferDataLayout) findViewById(R.id.transfer_data_layout);
        inputLayout = (TransferInputLayout) findViewById(R.id.transfer_input_layout);
        loadingLayout = (LinearLayout) findViewById(R.id.transfer_loading_layout);

        adapter = new TransferItemAdapter(getContext());
        dataLayout.setAdapter(adapter);
    }

    protected void showDataLayout() {
        LogUtils.d(TAG, "showDataLayout");
        // setLoading(false) only restores the divider and hides the spinner. The title and More
        // button, which loading hid, are made visible again below.
        setLoading(false);
        dataLayout.setVisibility(VISIBLE);
        inputLayout.setVisibility(GONE);

        titleView.setText("转账历史");
        titleView.setVisibility(VISIBLE);
        moreView.setVisibility(VISIBLE);
        moreView.setClickable(true);
    }

    public void showInputLayout() {
        LogUtils.d(TAG, "showInputLayout");
        setLoading(false);
        dataLayout.setVisibility(GONE);
        inputLayout.setVisibility(VISIBLE);

        titleView.setText("易付宝转账");
        titleView.setVisibility(VISIBLE);
        // INVISIBLE keeps the More button's space in the title row. Turning clickable off stops
        // taps on the hidden button.
        moreView.setVisibility(INVISIBLE);
        moreView.setClickable(false);
    }

    public ExportTransferView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ExportTransferView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ExportTransferView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Entering loading hides every other part. Leaving it restores only the divider, so callers
     * must then show the data or the entry layout, as both show methods do.
     */
    public void setLoading(boolean isLoading) {
        if (isLoading) {
            dividerView.setVisibility(INVISIBLE);
            titleView.setVisibility(INVISIBLE);
            moreView.setVisibility(INVISIBLE);
            moreView.setClickable(false);
            dataLayout.setVisibility(GONE);
            inputLayout.setVisibility(GONE);
            loadingLayout.setVisibility(VISIBLE);
        } else {
            dividerView.setVisibility(VISIBLE);
            loadingLayout.setVisibility(GONE);
        }
    }

    public void setMaxItemCount(int maxItemCount) {
        this.maxItemCount = maxItemCount;
    }

    /**
     * Counts what the adapter holds, which is already capped by maxItemCount.
     */
    public int getItemCount() {
        return dataLayout.getItemCount();
    }

    public static interface ExportActionListener {
    }

    /**
     * Every click path casts the listener to ExportTransferPresenter.ExportActionHandler. Any
     * other implementation throws ClassCastException on click.
     */
    public void setActionListener(final ExportActionListener actionListener) {
        dataLayout.setActionListener(actionListener);

        inputLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    ((ExportTransferPresenter.ExportActionHandler) actionListener).presenter.openEfbTransfer();
                }
            }
        });

        moreView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转到首页
                if (actionListener != null) {
                    ((ExportTransferPresenter.ExportActionHandler) actionListener).presenter.openTransferMain();
                }
            }
        });
    }
}

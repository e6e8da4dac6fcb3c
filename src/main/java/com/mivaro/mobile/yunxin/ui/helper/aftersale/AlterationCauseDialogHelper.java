package com.mivaro.mobile.yunxin.ui.helper.aftersale;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.ui.activity.adapter.AlterationCauseAdapter;
import com.mivaro.mobile.yunxin.ui.bean.Template2MsgEntity;
import com.mivaro.mobile.yunxin.ui.helper.BaseDialogHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 退换货选项Dialog
 */
public class AlterationCauseDialogHelper extends BaseDialogHelper {
    /**
     * Tag
     */
    private static final String TAG = "AlterationCauseDialogHelper";
    /**
     * 选项Dialog布局
     */
    private View contentView;
    /**
     * 关闭按钮
     */
    private ImageView closeIv;
    /**
     * 布局空白处
     */
    private RelativeLayout outAreaLayout;
    /**
     * 选项集合
     */
    private List<Template2MsgEntity.EventCardObj.ReturnReasonsBean> mOrderList = new ArrayList<>();
    /**
     * 点击事件监听
     */
    View.OnClickListener closeListener = new View.OnClickListener() {
        // Used by both the close button and the blank area. The listener is told before the dialog
        // closes. In the apply dialog, this also closes that dialog.
        @Override
        public void onClick(View v) {
            if (callBackListener != null) {
                callBackListener.close();
            }
            closeDialog();
        }
    };
    /**
     * 选项RecyclerView
     */
    private RecyclerView causeRecyclerView;
    /**
     * 选项适配器
     */
    private AlterationCauseAdapter causeAdapter;

    /**
     * 选择回调接口
     */
    public interface CallBackListener {
        /**
         * 选中
         */
        void checkCause(Template2MsgEntity.EventCardObj.ReturnReasonsBean returnReasonsBean);

        /**
         * 关闭
         */
        void close();
    }

    /**
     * 点击回调
     */
    private CallBackListener callBackListener;

    /**
     * The mOrderList field initializer runs after super(context), so the list must be assigned
     * here, before initView passes it to the adapter. The caller's list reference is kept as
     * given.
     */
    public AlterationCauseDialogHelper(Activity context, List<Template2MsgEntity.EventCardObj.ReturnReasonsBean> mOrderList, CallBackListener callBackListener) {
        super(context);
        this.mOrderList = mOrderList;
        this.callBackListener = callBackListener;
        initView();
    }

    /**
     * 初始化View
     */
    public void initView() {
        // There is nothing to bind if setContentView has not produced a layout.
        if (contentView == null) {
            return;
        }
        setAnim(R.anim.order_list_right_in, R.anim.order_list_right_out);
        // The background is fully transparent, with alpha 00, so the blank area around the list
        // shows through.
        setBackground(new ColorDrawable(Color.parseColor("#00000000")));
        closeIv = (ImageView) contentView.findViewById(R.id.close);
        closeIv.setOnClickListener(closeListener);
        outAreaLayout = (RelativeLayout) contentView.findViewById(R.id.out_area);
        outAreaLayout.setOnClickListener(closeListener);
        causeRecyclerView = (RecyclerView) contentView.findViewById(R.id.cause_recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mThat);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        causeRecyclerView.setLayoutManager(layoutManager);
        // Choosing a reason forwards it and closes only this picker. close() is not called, so the
        // apply dialog stays open.
        causeAdapter = new AlterationCauseAdapter(mThat, mOrderList, new AlterationCauseAdapter.CallBackListener() {
            @Override
            public void checkCause(Template2MsgEntity.EventCardObj.ReturnReasonsBean returnReasonsBean) {
                if (callBackListener != null) {
                    callBackListener.checkCause(returnReasonsBean);
                }
                closeDialog();
            }
        });
        causeRecyclerView.setAdapter(causeAdapter);
    }

    /**
     * 重置样式（恢复未选中状态）
     */
    public void resetCurrentCause() {
        if (causeAdapter != null) {
            causeAdapter.resetCurrentCause();
        }
    }

    @Override
    public View setContentView() {
        // The layout is inflated with no parent, so the root's layout_* attributes are ignored.
        contentView = LayoutInflater.from(mThat).inflate(R.layout.dialog_alteration_cause, null);
        return contentView;
    }
}

package com.mivaro.mobile.epa.account.autodebit;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.autodebit.adapter.DebitTypeAdapter;
import com.mivaro.mobile.epa.account.autodebit.model.DebitTypeModel;
import com.mivaro.mobile.epa.kits.utils.FunctionUtil;

import java.util.List;

/**
 * Bottom-anchored dialog listing debit types, with an add-card row always last.
 */
public class DebitTypeDialog extends Dialog {

    private ImageView closeButton;
    private RecyclerView recyclerView;
    private DebitTypeAdapter adapter = new DebitTypeAdapter();
    private DebitTypeAdapter.DebitTypeClickListener clickListener;

    public DebitTypeDialog(Context context) {
        super(context);
    }

    /**
     * A null list is ignored and nothing is shown. The caller's list is modified, so passing the
     * same list twice adds two add-card rows. The click listener must already be set, because it
     * is handed to the adapter here.
     */
    public void setDebitTypes(List<DebitTypeModel> models) {
        if (models == null) {
            return;
        }
        DebitTypeModel addbank = new DebitTypeModel();
        addbank.cardType = DebitTypeModel.CARD_TYPE_ADD_CARD;
        addbank.disabled = false;
        addbank.displayName = "+ 添加银行卡 (推荐信用卡)";
        models.add(addbank);
        adapter.setItems(models);
        adapter.setOnDebitTypeClickListener(clickListener);
        adapter.notifyDataSetChanged();
        if (!isShowing()) {
            show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.change_debit_type_window, null);
        // This must run before setContentView, or the title feature can no longer be changed.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);
        closeButton = (ImageView) view.findViewById(R.id.change_debit_type_window_close);
        recyclerView = (RecyclerView) view.findViewById(R.id.debit_type_list);
        closeButton.setOnClickListener(new DialogDismissListener(DebitTypeDialog.this));
        Window mWindow = getWindow();
        WindowManager.LayoutParams lps = mWindow.getAttributes();
        // Without this padding removal, the decor's default inset would keep a MATCH_PARENT width
        // off the screen edges.
        mWindow.getDecorView().setPadding(0, 0, 0, 0);
        lps.gravity = Gravity.BOTTOM;
        // The height is fixed at 450dp whatever the row count.
        lps.height = FunctionUtil.dip2px(getContext(), 450f);
        lps.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mWindow.setAttributes(lps);
        mWindow.setWindowAnimations(R.style.AnimBottom);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is built with the dialog, so items set before onCreate are already in it.
        recyclerView.setAdapter(adapter);

    }

    public void setOnDebitTypeClickListener(DebitTypeAdapter.DebitTypeClickListener listener) {
        clickListener = listener;
    }
}

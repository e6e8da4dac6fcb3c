package com.mivaro.mobile.epa.bankcard.view.dialog;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.epa.bankcard.R;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.utils.LogUtils;

public class BankManagerExplainDialog extends DialogFragment {
    private static TextView titleView;
    private ImageView iconView;
    private static View.OnClickListener leftClickListener;
    private static View.OnClickListener rightClickListener;
    private static Button leftButton;
    private static Button rightButton;
    private static BankManagerExplainDialog instance;

    public static void dismissInstance() {
        if (instance != null) {
            instance.dismissAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bc_dialog_bank_manager_expalin, container, false);
        Bundle bundle = this.getArguments();
        String content = bundle.getString("content");
        String leftBtnTxt = bundle.getString("leftBtnTxt");
        String rightBtnTxt = bundle.getString("rightBtnTxt");
        String title = bundle.getString("title");
        int titleImage = bundle.getInt("titleImage");
        int contentImage = bundle.getInt("contentImage");
        TextView textView;
        if (!TextUtils.isEmpty(content)) {
            textView = (TextView) view.findViewById(R.id.dialog_myhint_content);
            textView.setText(content);
        }

        leftButton = (Button) view.findViewById(R.id.dialog_leftbtn);
        rightButton = (Button) view.findViewById(R.id.dialog_rightbtn);
        titleView = (TextView) view.findViewById(R.id.dialog_myhint_title);
        iconView = (ImageView) view.findViewById(R.id.image_bank_icon);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }

        if (bundle.getInt("titleImage") != 0) {
            Drawable topDrawable = getActivity().getResources().getDrawable(titleImage);
            titleView.setCompoundDrawablesWithIntrinsicBounds(null, topDrawable, null, null);
        }

        if (bundle.getInt("contentImage") != 0) {
            iconView.setImageResource(contentImage);
        }

        if (!TextUtils.isEmpty(leftBtnTxt)) {
            leftButton.setText(leftBtnTxt);
            leftButton.setVisibility(View.VISIBLE);
        } else {
            leftButton.setVisibility(View.GONE);
        }

        if (!bundle.containsKey("rightBtnTxt")) {
            leftButton.setBackgroundResource(R.drawable.bc_dialog_btn);
        }

        if (!bundle.containsKey("leftBtnTxt")) {
            rightButton.setBackgroundResource(R.drawable.bc_dialog_btn);
        }

        if (leftClickListener != null) {
            leftButton.setOnClickListener(leftClickListener);
        } else {
            leftButton.setOnClickListener(new HintLeftClickListener(this));
        }

        leftClickListener = null;
        if (!TextUtils.isEmpty(rightBtnTxt)) {
            rightButton.setText(rightBtnTxt);
            rightButton.setVisibility(View.VISIBLE);
            if (leftButton.getVisibility() == View.GONE) {
                rightButton.setBackgroundResource(R.drawable.bc_dialog_btn);
            } else {
                rightButton.setBackgroundResource(R.drawable.bc_dialog_btn_right);
            }
        } else {
            rightButton.setVisibility(View.GONE);
        }

        if (rightClickListener != null) {
            rightButton.setOnClickListener(rightClickListener);
        } else {
            rightButton.setOnClickListener(new HintRightClickListener(this));
        }

        rightClickListener = null;
        EpaKitsApplication.getInstance();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        leftButton = null;
        rightButton = null;
        titleView = null;
    }

    @Override
    public void show(FragmentManager resumeEvent, String SensorsDataTrackInfo) {
        FragmentTransaction ft = resumeEvent.beginTransaction();
        ft.add(this, SensorsDataTrackInfo);
        ft.commitAllowingStateLoss();
    }

    public static void showHintDialog(String title, int titleImage, String content, String leftBtnTxt, String rightBtnTxt, View.OnClickListener leftBtnClick, View.OnClickListener rightBtnClick, FragmentManager fragmentManager) {
        String TAG = "my_hint_dialog";
        BankManagerExplainDialog dialog = null;
        Bundle bundle = new Bundle();
        bundle.putString("rightBtnTxt", rightBtnTxt);
        bundle.putString("leftBtnTxt", leftBtnTxt);
        bundle.putString("content", content);
        rightClickListener = rightBtnClick;
        leftClickListener = leftBtnClick;
        bundle.putString("title", title);
        bundle.putInt("contentImage", titleImage);

        try {
            fragmentManager.executePendingTransactions();
            dialog = (BankManagerExplainDialog) fragmentManager.findFragmentByTag(TAG);
            if (dialog != null) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.remove(dialog).commitAllowingStateLoss();
            }
        } catch (IllegalStateException err) {
            LogUtils.w("Double remove of bc_error dialog fragment: " + dialog);
        }

        dialog = new BankManagerExplainDialog();
        dialog.setStyle(STYLE_NO_FRAME, R.style.bc_dialog);
        instance = dialog;

        instance.setArguments(bundle);
        instance.show(fragmentManager, TAG);
        instance.setCancelable(true);
    }
}

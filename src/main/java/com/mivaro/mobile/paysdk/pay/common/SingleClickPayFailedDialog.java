package com.mivaro.mobile.paysdk.pay.common;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPayFailInfoList;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 单次快捷支付失败专用弹窗。
 *
 */
public class SingleClickPayFailedDialog extends DialogFragment {
    /**
     * The dialog from the last showFailedDialog call. It is kept after dismissal.
     */
    private static SingleClickPayFailedDialog dialog;

    /**
     * Static and shared by every instance. Set them before the view is created, since they are
     * attached only in onCreateView. They stay until replaced.
     */
    private static OnClickListener confirmListener;
    private static OnClickListener cancelListener;


    /**
     * -1 marks a color as unset. So a color whose int value is -1 (0xFFFFFFFF, opaque white)
     * cannot be requested and is silently ignored.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.paysdk_single_click_pay_failed_dialog, container, false);

        String title = null;
        List<SingleClickPayFailInfoList> content = null;
        String bottom = null;
        int bottomColor = -1;
        int titleColor = -1;
        String contentTips = null;
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("title")) {
                title = bundle.getString("title");
            }
            if (bundle.containsKey("listContent")) {
                content = bundle.getParcelableArrayList("listContent");
            }

            if (bundle.containsKey("bottomBtnTxt")) {
                bottom = bundle.getString("bottomBtnTxt");
            }

            if (bundle.containsKey("bottomBtnColor")) {
                bottomColor = bundle.getInt("bottomBtnColor");
            }

            if (bundle.containsKey("titleColor")) {
                titleColor = bundle.getInt("titleColor");
            }

            if (bundle.containsKey("contentTips")) {
                contentTips = bundle.getString("contentTips");
            }
        }

        if (content != null) {
            ScrollView contentSv = root.findViewById(R.id.dialog_content_sv);
            contentSv.setVisibility(View.VISIBLE);
            LinearLayout dialog_content = root.findViewById(R.id.dialog_content);
            dialog_content.setVisibility(View.VISIBLE);
            // With more than 3 rows, the scroll area is capped at 192dp, three 64dp rows. Up to 3
            // rows keep the layout's own height.
            if (content.size() > 3) {
                // Adding 0.5f rounds to the nearest pixel. For example, density 2.75 gives 192 *
                // 2.75 = 528px.
                int h = (int) (192 * getActivity().getResources().getDisplayMetrics().density + 0.5f);
                ViewGroup.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h);
                contentSv.setLayoutParams(param);
            }
            View itemLayout = null;
            SingleClickPayFailInfoList singleItem = null;
            TextView itemTitle = null;
            TextView itemContent = null;
            for (int i = 0; i < content.size(); i++) {
                // Rows are inflated without a parent, so the LayoutParams passed to addView decide
                // each row's 64dp height.
                itemLayout = inflater.inflate(R.layout.paysdk_single_click_pay_failed_item, null);
                singleItem = content.get(i);
                String itemTitleText = singleItem.getCyclePayFaiDesc();
                itemTitle = itemLayout.findViewById(R.id.dialog_item_bank_reason);
                itemTitle.setText(itemTitleText);
                String itemContentText = singleItem.getCyclePayFailChannel();
                itemContent = itemLayout.findViewById(R.id.dialog_item_bank_name);
                itemContent.setText(itemContentText);

                ViewGroup.LayoutParams para = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (64 * getActivity().getResources().getDisplayMetrics().density + 0.5f));
                dialog_content.addView(itemLayout, para);

            }


        }
        // Without contentTips this hides dialog_title. The title check below runs afterwards, so
        // the title's final visibility depends only on title.
        if (!TextUtils.isEmpty(contentTips)) {
            TextView tips = root.findViewById(R.id.dialog_single_content_tips);
            tips.setVisibility(View.VISIBLE);
            tips.setText(contentTips);
        } else {
            //没有内容则隐藏掉标题
            root.findViewById(R.id.dialog_title).setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(title)) {
            TextView dialogTitle = root.findViewById(R.id.dialog_title);
            dialogTitle.setVisibility(View.VISIBLE);
            if (titleColor != -1)
                dialogTitle.setTextColor(titleColor);
            dialogTitle.setText(title);
        } else {
            //没有标题则隐藏掉标题
            root.findViewById(R.id.dialog_title).setVisibility(View.GONE);
        }
        Button dialogConfirm = root.findViewById(R.id.dialog_confirm);
        LinearLayout cancel = root.findViewById(R.id.dialog_top_cancel);
        if (bottomColor != -1) {
            dialogConfirm.setTextColor(bottomColor);
        }
        if (!TextUtils.isEmpty(bottom)) {
            dialogConfirm.setText(bottom);
        }
        // Without listeners the buttons get no click handling from this class. Nothing here
        // dismisses the dialog on click.
        if (cancelListener != null) {
            cancel.setOnClickListener(cancelListener);
        }
        if (confirmListener != null) {
            dialogConfirm.setOnClickListener(confirmListener);
        }

        return root;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    /*************************Bundle******************************/
    public static void putContentTips(Bundle bundle, String contentTips) {
        bundle.putString("contentTips", contentTips);
    }

    /**
     * Resolves the string when it is put into the bundle. It shares the "title" key with putTitle,
     * so the later call wins.
     */
    public static void putTitleRes(Bundle bundle, int titleRes) {
        bundle.putString("title", VoiceUtils.getKernelString(titleRes));
    }

    public static void putBottomBtnTextRes(Bundle bundle, int textRes) {
        bundle.putString("bottomBtnTxt", VoiceUtils.getKernelString(textRes));
    }

    public static void putListContent(Bundle bundle, ArrayList<SingleClickPayFailInfoList> content) {
        bundle.putParcelableArrayList("listContent", content);
    }

    public static void putTitle(Bundle bundle, String title) {
        bundle.putString("title", title);
    }


    /*************************Listener******************************/
    public static void setConfirmListener(OnClickListener confirmListener) {
        SingleClickPayFailedDialog.confirmListener = confirmListener;
    }

    public static void setCancelListener(OnClickListener cancelListener) {
        SingleClickPayFailedDialog.cancelListener = cancelListener;
    }

    /**
     * The static reference is not cleared, so a second call dismisses the same fragment again.
     */
    public static void dismissDialog() {
        if (dialog != null) {
            try {
                dialog.dismissAllowingStateLoss();
            } catch (Exception e) {
                LogUtils2.logError("SingleClickPayFailedDialog", e.getMessage());
            }
        }
    }

    /**
     * Same replace-then-show order as the other dialogs. bundle must be non-null, isCancelable
     * defaults to false, and errors are only logged.
     */
    public static SingleClickPayFailedDialog showFailedDialog(FragmentManager manager, Bundle bundle) {
        try {
            manager.executePendingTransactions();
            Fragment prev = manager.findFragmentByTag("SingleClickPayFailedDialog");
            FragmentTransaction transaction = null;
            if (prev != null) {
                transaction = manager.beginTransaction();
            }
            if (transaction != null) {
                SingleClickPayFailedDialog messageDialog = (SingleClickPayFailedDialog) prev;
                transaction.remove(messageDialog).commitAllowingStateLoss();
            }
            dialog = new SingleClickPayFailedDialog();
            dialog.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.paysdk_dialog);
            boolean isCancelable = bundle.getBoolean("isCancelable", false);
            dialog.setCancelable(isCancelable);
            dialog.setArguments(bundle);
            dialog.show(manager, "SingleClickPayFailedDialog");
        } catch (IllegalStateException e) {
            LogUtils2.logError("SingleClickPayFailedDialog", e.getMessage());
        } catch (Exception e) {
            LogUtils2.logError("SingleClickPayFailedDialog", e.getMessage());
        }
        return dialog;
    }
}

package com.mivaro.mobile.paysdk.pay.common;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig;
import com.mivaro.mobile.paysdk.pay.R;

/**
 * The listeners and the last shown instance are static, so they apply to every later dialog until
 * they are replaced.
 */
public class AddCardBackDialog extends DialogFragment {
    private static View.OnClickListener leftClickListener;
    private static View.OnClickListener rightClickListener;
    private static AddCardBackDialog instance;


    public static void setLeftClickListener(View.OnClickListener leftClick) {
        AddCardBackDialog.leftClickListener = leftClick;
    }

    public static void setRightClickListener(View.OnClickListener rightClick) {
        AddCardBackDialog.rightClickListener = rightClick;
    }

    /**
     * Acts only on the dialog last created by showAddCardDialog. Any failure while dismissing is
     * swallowed.
     */
    public static void dismissDialog() {
        if (instance != null) {
            try {
                instance.dismissAllowingStateLoss();
            } catch (Exception e) {
                KernelConfig.isDebugEnabled();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.paysdk_add_card_dialog, container, false);
        Bundle args = getArguments();
        String title = null, content = null, promotion = null,
                leftText = null, rightText = null;
        // -1 means no color is given, so passing opaque white (0xFFFFFFFF, which is -1 as an int)
        // leaves the layout's color.
        int color = -1;
        if (args != null) {
            if (args.containsKey("title")) {
                title = args.getString("title");
            }
            if (args.containsKey("content")) {
                content = args.getString("content");
            }
            if (args.containsKey("promotion")) {
                promotion = args.getString("promotion");
            }
            if (args.containsKey("leftBtnTxt")) {
                leftText = args.getString("leftBtnTxt");
            }
            if (args.containsKey("rightBtnTxt")) {
                rightText = args.getString("rightBtnTxt");
            }
            if (args.containsKey("leftBtnColor")) {
                color = args.getInt("leftBtnColor");
            }
        }
        // A missing or empty string leaves that view with its layout visibility and text.
        if (!TextUtils.isEmpty(title)) {
            TextView titleTextView = (TextView) (view.findViewById(R.id.dialog_title));
            titleTextView.setVisibility(View.VISIBLE);
            titleTextView.setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            TextView contentTextView = (TextView) (view.findViewById(R.id.dialog_content));
            contentTextView.setVisibility(View.VISIBLE);
            contentTextView.setText(content);
        }
        if (!TextUtils.isEmpty(promotion)) {
            TextView promotionTextView = (TextView) (view.findViewById(R.id.dialog_promotion));
            promotionTextView.setVisibility(View.VISIBLE);
            promotionTextView.setText(promotion);
        }
        Button leftBtn = (Button) view.findViewById(R.id.dd_left);
        Button rightBtn = (Button) view.findViewById(R.id.dd_right);
        if (color != -1) {
            leftBtn.setTextColor(color);
        }
        if (!TextUtils.isEmpty(leftText)) {
            leftBtn.setText(leftText);
        }
        // Listeners are read at view creation, so they must be set before the dialog is shown.
        if (leftClickListener != null) {
            leftBtn.setOnClickListener(leftClickListener);
        }
        if (!TextUtils.isEmpty(rightText)) {
            rightBtn.setText(rightText);
        }
        if (rightClickListener != null) {
            rightBtn.setOnClickListener(rightClickListener);
        }
        return view;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    public static AddCardBackDialog showAddCardDialog(FragmentManager fragmentManager, Bundle bundle) {
        try {
            // Runs pending transactions first, so a dialog added by an earlier call can be found
            // by its tag.
            fragmentManager.executePendingTransactions();
            AddCardBackDialog instance_ = (AddCardBackDialog) fragmentManager.findFragmentByTag("AddCardBackDialog");
            FragmentTransaction ft = null;
            // Any existing dialog with this tag is removed before the new one is added.
            if (instance_ != null) {
                ft = fragmentManager.beginTransaction();
            }
            if (ft != null) {
                ft.remove(instance_).commitAllowingStateLoss();
            }
            AddCardBackDialog dialog = new AddCardBackDialog();
            dialog.setStyle(STYLE_NO_FRAME, R.style.paysdk_dialog);
            instance = dialog;
            // The dialog is not cancelable unless the bundle sets "isCancelable".
            boolean is = bundle.getBoolean("isCancelable", false);
            instance.setCancelable(is);
            instance.setArguments(bundle);
            instance. show(fragmentManager, "AddCardBackDialog");
        } catch (IllegalStateException e) {
            KernelConfig.isDebugEnabled();
        } catch (Exception e){
            KernelConfig.isDebugEnabled();
        }
        // Returns the static instance, which is also what dismissDialog acts on.
        return instance;
    }

    public static void putTitle(Bundle bundle, String title) {
        bundle.putString("title", title);
    }
}

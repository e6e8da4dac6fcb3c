package com.mivaro.mobile.epa.transfermanager.widget.dialog;

import android.graphics.Color;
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

import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.transfermanager.R;

/**
 * 自定义弹框
 */
public class MyHintDialog extends DialogFragment {

    /**
     * 弹框单例
     */
    private static MyHintDialog instance;
    /**
     * Views and listeners are static. The listeners are used by the next onCreateView and then set
     * to null, so each applies to one showing only.
     */
    private static Button leftButton;
    private static Button rightButton;
    private static TextView titleView;
    private static View.OnClickListener leftClickListener;
    private static View.OnClickListener rightClickListener;


    public MyHintDialog() {
    }

    /**
     * Resolves the string resource now and stores it under the key that onCreateView reads.
     */
    public static void putLeftButtonText(Bundle args, int id) {
        args.putString("leftBtnTxt", CommonUtils2.getStringById(id));
    }

    public static void putRightButtonText(Bundle args, int id) {
        args.putString("rightBtnTxt", CommonUtils2.getStringById(id));
    }


    /**
     * Acts only on the most recently created instance.
     */
    public static void dismissDialog() {
        if (instance != null) {
            instance.dismissAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.transfer_manager_dialog_hot_line, container, false);

        // A missing int key reads as 0, which means "not set". So a color value of 0 can never be
        // applied, and the default is used instead.
        Bundle bundle = getArguments();
        String content = bundle.getString("content");
        int contentColor = bundle.getInt("contentColor");
        String leftBtnText = bundle.getString("leftBtnTxt");
        String rightBtnText = bundle.getString("rightBtnTxt");
        String titleText = bundle.getString("title");
        int titleColor = bundle.getInt("titleColor");
        int titleDrawable = bundle.getInt("titleImage");
        boolean isTitleBold = bundle.getBoolean("titleBold", false);
        boolean isTitleBlack = bundle.getBoolean("titleBlack", false);
        boolean isleftColorGray = bundle.getBoolean("leftGray", false);
        if (!TextUtils.isEmpty(content)) {
            ((TextView) view.findViewById(R.id.dialog_myhint_content)).setText(content);
            if (contentColor != 0)
                ((TextView) view.findViewById(R.id.dialog_myhint_content)).setTextColor(contentColor);
        }
        leftButton = (Button) view.findViewById(R.id.dialog_leftbtn);
        rightButton = (Button) view.findViewById(R.id.dialog_rightbtn);
        titleView = (TextView) view.findViewById(R.id.dialog_myhint_title);
        if (!TextUtils.isEmpty(titleText)) {
            titleView.setText(titleText);
            titleView.setVisibility(View.VISIBLE);
            // A non-zero title color also turns on fake bold. Without it the title uses
            // colorprotocal.
            if (titleColor != 0) {
                titleView.setTextColor(titleColor);
                titleView.getPaint().setFakeBoldText(true);
            } else {
                titleView.setTextColor(CommonUtils2.getColorById(R.color.colorprotocal));
            }
        } else {
            titleView.setVisibility(View.GONE);
        }
        if (bundle.getInt("titleImage") != 0) {
            titleView.setCompoundDrawablesWithIntrinsicBounds(null, getActivity().getResources().getDrawable(titleDrawable), null, null);
        }
        if (!TextUtils.isEmpty(leftBtnText)) {
            leftButton.setText(leftBtnText);
            leftButton.setVisibility(View.VISIBLE);
        } else {
            leftButton.setVisibility(View.GONE);
        }
        // A listener set by the caller wins. Otherwise the default one just dismisses the dialog.
        if (leftClickListener != null) {
            leftButton.setOnClickListener(leftClickListener);
        } else {
            leftButton.setOnClickListener(new DefaultLeftClickListener(this));
        }
        leftClickListener = null;
        if (!TextUtils.isEmpty(rightBtnText)) {
            rightButton.setText(rightBtnText);
            rightButton.setVisibility(View.VISIBLE);
        } else {
            rightButton.setVisibility(View.GONE);
        }
        if (rightClickListener != null) {
            rightButton.setOnClickListener(rightClickListener);
        } else {
            rightButton.setOnClickListener(new DefaultRightClickListener(this));
        }
        rightClickListener = null;

        // When only one button is visible it gets the single-button background. If both are
        // hidden, the right one still gets it.
        if (leftButton.getVisibility() == View.GONE) {

            rightButton.setBackgroundResource(R.drawable.transfer_manager_dialog_btn);
        } else if (rightButton.getVisibility() == View.GONE) {

            leftButton.setBackgroundResource(R.drawable.transfer_manager_dialog_btn);
        }

        // The left text color is always set here, which overrides any color from the layout.
        if (isleftColorGray)
            leftButton.setTextColor(CommonUtils2.getColorById(R.color.color_353D44));
        else
            leftButton.setTextColor(CommonUtils2.getColorById(R.color.selectpopwin_text_blue));
        // These flags run last, so they override the title color and bold chosen above.
        if (isTitleBlack)
            titleView.setTextColor(CommonUtils2.getColorById(R.color.color_BLACK));
        if (isTitleBold)
            titleView.getPaint().setFakeBoldText(true);
        return view;

    }


    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction trans = manager.beginTransaction();
        trans.add(this, tag);
        trans.commitAllowingStateLoss();
    }

    /**
     * 提示框
     *
     * @param mgr
     * @param args
     */
    public static MyHintDialog showHintDialog(FragmentManager mgr, Bundle args) {
        return showHintDialogCancelable(mgr, args, true);
    }


    public static void setLeftClickListener(View.OnClickListener leftClickListener) {
        MyHintDialog.leftClickListener = leftClickListener;
    }

    public static void setRightClickListener(View.OnClickListener rightClickListener) {
        MyHintDialog.rightClickListener = rightClickListener;
    }

    /**
     * 根据参数显示弹框
     *
     * @param mgr
     * @param args
     * @param cancelable
     * @return
     */
    public static MyHintDialog showHintDialogCancelable(FragmentManager mgr, Bundle args, boolean cancelable) {
        // Unlike the other dialogs, every call creates a new instance after removing the old
        // tagged one.
        MyHintDialog existing = (MyHintDialog) mgr.findFragmentByTag("my_hint_dialog");

        try {
            mgr.executePendingTransactions();

            FragmentTransaction ft = null;

            if (existing != null) {
                ft = mgr.beginTransaction();
            }

            if (ft != null) {
                ft.remove(existing).commitAllowingStateLoss();
            }
        } catch (IllegalStateException e) {
            LogUtils.w("Double remove of transfer_manager_error dialog fragment: " + existing);
        }

        instance = new MyHintDialog();
        instance.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.dialog);
        instance.setArguments(args);
        instance.show(mgr, "my_hint_dialog");

        // This still applies after show because the transaction has not run yet. setCancelable
        // also updates a dialog that already exists.
        instance.setCancelable(cancelable);


        return instance;
    }


    /**
     * 显示按钮提示的弹框
     *
     * @param str
     * @param leftBtnTxt
     * @param rightBtnTxt
     * @param buttonListener
     * @param buttonListener2
     * @param fragment
     * @param cancelable
     */
    public static void showWithButtons(String str, String leftBtnTxt, String rightBtnTxt, final View.OnClickListener buttonListener, final View.OnClickListener buttonListener2, FragmentManager fragment, boolean cancelable) {
        Bundle b = new Bundle();
        b.putString("rightBtnTxt", rightBtnTxt);
        b.putString("leftBtnTxt", leftBtnTxt);
        b.putString("content", str);
        // The listeners go into the static fields before showing so that onCreateView picks them
        // up.
        MyHintDialog.rightClickListener = buttonListener2;
        MyHintDialog.leftClickListener = buttonListener;
        MyHintDialog.showHintDialogCancelable(fragment, b, cancelable);
    }

    public static void showRealNameDialog(FragmentManager fragment, boolean flag, final View.OnClickListener listener) {
        Bundle bundle = new Bundle();
        bundle.putString("title", "实名认证");
        bundle.putInt("titleColor", Color.BLACK);
        bundle.putString("content", "为了您更好地享受示例金融服务，请您先完成实名认证");
        bundle.putString("leftBtnTxt", "稍后再说");
        bundle.putString("rightBtnTxt", "去实名认证");
        // rightClickListener is set after show. It still takes effect because the view is built
        // when the commit runs later on this thread. The left button keeps the default dismiss.
        MyHintDialog.showHintDialog(fragment, bundle).setCancelable(flag);
        rightClickListener = listener;
    }


}

package com.mivaro.mobile.epa.dialog;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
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
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;

/**
 * 管理提示框；
 */
public class HotLineDialog extends DialogFragment {

    /**
     * Only the most recently shown dialog is kept here, so dismissDialog closes that one and not
     * any earlier one.
     */
    private static HotLineDialog instance;
    private static Button leftButton;
    private static Button rightButton;
    private static TextView titleView;

    /**
     * Each listener is used once: the next onCreateView installs it and then resets it to null, so
     * it never carries over to a later dialog.
     */
    private static OnClickListener leftListener;
    private static OnClickListener rightListener;

    /**
     * Does nothing if no dialog was ever shown. Uses the state-loss variant so it does not throw
     * when called after the activity has saved its state.
     */
    public static void dismissDialog() {
        if (instance != null) {
            instance.dismissAllowingStateLoss();
        }
    }

    /**
     * 将提示按钮右侧文字放到bundle
     *
     * @param resId  字符串的资源ID
     */
    public static void putRightBtnText(Bundle bundle, int resId) {
        // Stored under the same "rightBtnTxt" key that onCreateView reads.
        String string = CommonUtils2.getAppStringById(resId);
        bundle.putString("rightBtnTxt", string);
    }

    /**
     * This takes effect only if it is set before the view is created. The show transaction is
     * committed asynchronously, so setting it right after showHotLine still applies, as
     * showRealNameDialog does.
     */
    public static void setRightClickListener(OnClickListener clickListener) {
        rightListener = clickListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_hot_line, container, false);
        // The arguments must be non-null; every show helper passes a Bundle. Missing int keys read
        // as 0, which means "unset" for colors and the icon.
        Bundle data = getArguments();
        String contentTxt = data.getString("content");
        int contentColor = data.getInt("contentColor");
        String leftBtnTxt = data.getString("leftBtnTxt");
        String rightBtnTxt = data.getString("rightBtnTxt");
        String title = data.getString("title");
        int titleColor = data.getInt("titleColor");
        int imageResId = data.getInt("titleImage");
        boolean titleBold = data.getBoolean("titleBold", false);
        boolean titleBlack = data.getBoolean("titleBlack", false);
        boolean contentBold = data.getBoolean("contentBold", false);
        boolean contentBlack = data.getBoolean("contentBlack", false);
        boolean leftGray = data.getBoolean("leftGray", false);

        TextView contentView = (TextView) view.findViewById(R.id.dialog_myhint_content);
        // Empty or missing content leaves the text from the layout in place.
        if (!TextUtils.isEmpty(contentTxt)) {
            ((TextView) view.findViewById(R.id.dialog_myhint_content)).setText(contentTxt);
            if (contentColor != 0) {
                ((TextView) view.findViewById(R.id.dialog_myhint_content)).setTextColor(contentColor);
            }
        }

        leftButton = (Button) view.findViewById(R.id.dialog_leftbtn);
        rightButton = (Button) view.findViewById(R.id.dialog_rightbtn);

        titleView = (TextView) view.findViewById(R.id.dialog_myhint_title);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
            // A color of 0 (transparent) counts as unset. A non-zero title color also makes the
            // title bold.
            if (titleColor != 0) {
                titleView.setTextColor(titleColor);
                titleView.getPaint().setFakeBoldText(true);
            } else {
                titleView.setTextColor(CommonUtils2.getAppColorById(R.color.colorprotocal));
            }
        } else {
            titleView.setVisibility(View.GONE);
        }

        // 处理标题图标
        int titleImageResId = data.getInt("titleImage");
        // 0 means no icon. Bounds must be set because setCompoundDrawables draws with the
        // drawable's own bounds. The icon goes above the title text.
        if (titleImageResId != 0) {
            Drawable drawable = getActivity().getResources().getDrawable(imageResId);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            titleView.setCompoundDrawables(null, drawable, null, null);
        }

        if (!TextUtils.isEmpty(leftBtnTxt)) {
            leftButton.setText(leftBtnTxt);
            leftButton.setVisibility(View.VISIBLE);
        } else {
            leftButton.setVisibility(View.GONE);
        }
        // With no caller listener, the left button gets a default listener built on this dialog.
        // Clicks work even while the button is hidden.
        if (leftListener != null) {
            leftButton.setOnClickListener(leftListener);
        } else {
            leftButton.setOnClickListener(new ProgressDismissListener(this));
        }
        // Cleared so the next dialog does not inherit this listener.
        leftListener = null;

        if (!TextUtils.isEmpty(rightBtnTxt)) {
            rightButton.setText(rightBtnTxt);
            rightButton.setVisibility(View.VISIBLE);
        } else {
            rightButton.setVisibility(View.GONE);
        }
        if (rightListener != null) {
            rightButton.setOnClickListener(rightListener);
        } else {
            rightButton.setOnClickListener(new ProgressCancelListener(this));
        }
        rightListener = null;

        // When only one button is visible, it takes the single-button background. If both are
        // hidden, the right one gets it.
        if (leftButton.getVisibility() == View.GONE) {
            rightButton.setBackgroundResource(R.drawable.dialog_btn);
        } else if (rightButton.getVisibility() == View.GONE) {
            leftButton.setBackgroundResource(R.drawable.dialog_btn);
        }

        if (leftGray) {
            leftButton.setTextColor(CommonUtils2.getAppColorById(R.color.color_353D44));
        } else {
            leftButton.setTextColor(CommonUtils2.getAppColorById(R.color.selectpopwin_text_blue));
        }

        // These run after the title color branch, so titleBlack overrides any titleColor and the
        // colorprotocal default.
        if (titleBlack) {
            titleView.setTextColor(CommonUtils2.getAppColorById(R.color.color_BLACK));
        }
        if (titleBold) {
            titleView.getPaint().setFakeBoldText(true);
        }
        if (contentBlack) {
            contentView.setTextColor(CommonUtils2.getAppColorById(R.color.color_BLACK));
        }

        if (contentBold) {
            contentView.getPaint().setFakeBoldText(true);
        }
        return view;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Commits with state loss so showing after onSaveInstanceState does not throw. In that
        // case the dialog may not survive a state restore.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    public static void setLeftClickListener(OnClickListener clickListener) {
        leftListener = clickListener;
    }

    /**
     * The dialog is cancelable by default.
     */
    public static HotLineDialog showHotLine(FragmentManager fm, Bundle data) {
        return showHotLineCancelable(fm, data, true);
    }

    public static HotLineDialog showHotLineCancelable(FragmentManager fm, Bundle data, final boolean cancelable) {
        // The hint dialogs (HintDialog3 and others) share this tag, so the one found may be of another type.
        Fragment previous = fm.findFragmentByTag("my_hint_dialog");

        // Remove any previously shown dialog fragment with the same tag.
        try {
            // executePendingTransactions throws IllegalStateException if called while a
            // transaction is running. That exception is caught so the new dialog is still shown.
            fm.executePendingTransactions();
            FragmentTransaction df = previous == null ? null : fm.beginTransaction();

            if (df != null) {
                df.remove(previous).commitAllowingStateLoss();
            }
        } catch (IllegalStateException e) {
            String tag = "Double remove of error dialog fragment: " + previous;
        }

        instance = new HotLineDialog();
        instance.setStyle(STYLE_NO_FRAME, R.style.dialog);
        instance.setArguments(data);
        instance.show(fm, "my_hint_dialog");
        // Applied after show. This still works because the dialog's window is created later, when
        // the transaction runs.
        instance.setCancelable(cancelable);
        return instance;
    }

    public static void showContentDialog(String content, String leftBtnTxt, String rightBtnTxt,
                                         OnClickListener leftListener, OnClickListener rightListener, FragmentManager fm) {
        showContentDialogCancelable(content, leftBtnTxt, rightBtnTxt, leftListener, rightListener, fm, true);
    }

    /**
     * Pass titleImageID 0 for no icon. The listeners go into the static fields and are consumed by
     * the next onCreateView.
     */
    public static void showTitledDialog(String title, int titleImageID, String content, String leftBtnTxt,
                                        String rightBtnTxt, OnClickListener leftListener,
                                        OnClickListener rightListener, FragmentManager fm, boolean cancelable) {
        Bundle data = new Bundle();

        data.putString("rightBtnTxt", rightBtnTxt);
        data.putString("leftBtnTxt", leftBtnTxt);
        data.putString("content", content);
        HotLineDialog.rightListener = rightListener;
        HotLineDialog.leftListener = leftListener;
        data.putString("title", title);
        data.putInt("titleImage", titleImageID);

        showHotLineCancelable(fm, data, cancelable);
    }

    public static void showContentDialogCancelable(String content, String leftBtnTxt, String rightBtnTxt,
                                                   OnClickListener leftListener, OnClickListener rightListener,
                                                   FragmentManager fm, boolean cancelable) {
        Bundle data = new Bundle();

        data.putString("rightBtnTxt", rightBtnTxt);
        data.putString("leftBtnTxt", leftBtnTxt);
        data.putString("content", content);
        HotLineDialog.rightListener = rightListener;
        HotLineDialog.leftListener = leftListener;
        showHotLineCancelable(fm, data, cancelable);
    }

    /**
     * 显示实名认证提示框；
     */
    public static void showRealNameDialog(FragmentManager fm, boolean cancelable, OnClickListener rightClickListener) {
        Bundle data = new Bundle();
        data.putString("title", "实名认证");
        data.putInt("titleColor", Color.BLACK);
        data.putString("content", "为了您更好地享受恒远钱包服务，请您先完成实名认证");
        data.putString("leftBtnTxt", "稍后再说");
        data.putString("rightBtnTxt", "去实名认证");
        // showHotLine makes the dialog cancelable first; the chained call then overrides that with
        // the caller's value. The left button keeps its default listener.
        showHotLine(fm, data).setCancelable(cancelable);
        setRightClickListener(rightClickListener);
    }

    /**
     * 显示实名认证提示框，并设置左侧按钮的监听；
     */
    public static void showRealNameDialogWithListeners(FragmentManager fm, boolean cancelable, OnClickListener rightClickListener, OnClickListener leftClickListener) {
        Bundle data = new Bundle();
        data.putString("title", "实名认证");
        data.putInt("titleColor", Color.BLACK);
        data.putString("content", "为了您更好地享受恒远钱包服务，请您先完成实名认证");
        data.putString("leftBtnTxt", "稍后再说");
        data.putString("rightBtnTxt", "去实名认证");
        showHotLine(fm, data).setCancelable(cancelable);
        setRightClickListener(rightClickListener);
        setLeftClickListener(leftClickListener);
    }

    /**
     * leftGray false gives the blue left text instead of the gray one. The dialog is always
     * cancelable.
     */
    public static void showGrayLeftDialog(String content, String leftBtnTxt, boolean leftGray, String rightBtnTxt,
                                          OnClickListener leftListener, OnClickListener rightListener, FragmentManager fm) {
        Bundle data = new Bundle();
        data.putBoolean("leftGray", leftGray);
        data.putString("rightBtnTxt", rightBtnTxt);
        data.putString("leftBtnTxt", leftBtnTxt);
        data.putString("content", content);
        HotLineDialog.rightListener = rightListener;
        HotLineDialog.leftListener = leftListener;
        showHotLineCancelable(fm, data, true);
    }

}

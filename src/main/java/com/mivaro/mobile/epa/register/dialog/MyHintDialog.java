package com.mivaro.mobile.epa.register.dialog;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.register.R;

/**
 * 自定义信息提示对话框
 */
public class MyHintDialog extends DialogFragment {

    /**
     * All state is static, so only one hint dialog is tracked at a time. Each
     * showHintDialogWithCancel call replaces it.
     */
    private static MyHintDialog instance;
    /**
     * Listeners are used once. onCreateView reads them and then clears them, so set them again
     * before every show.
     */
    private static View.OnClickListener rightClickListener;
    private static View.OnClickListener leftClickListener;
    private static TextView titleView;
    private static Button rightButton;
    private static Button leftButton;
    /**
     * Must be set before the put*ButtonText helpers or onCreateView run, since strings and colours
     * are resolved through it.
     */
    private static Context context;

    public static void setContext(Context ctx) {
        context = ctx;
    }

    public static void putRightButtonText(Bundle args, int resId) {
        args.putString("rightBtnTxt", ResUtil.getString(context, resId));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rm_dialog_hot_line, container, false);
        Bundle bundle = getArguments();
        String str = bundle.getString("content");
        int contentColor = bundle.getInt("contentColor");
        String left = bundle.getString("leftBtnTxt");
        String right = bundle.getString("rightBtnTxt");
        String title = bundle.getString("title");
        int titleColor = bundle.getInt("titleColor");
        int titleImage = bundle.getInt("titleImage");

        boolean titleBold = bundle.getBoolean("titleBold", false);
        boolean titleBlack = bundle.getBoolean("titleBlack", false);
        boolean leftGray = bundle.getBoolean("leftGray", false);

        if (!TextUtils.isEmpty(str)) {
            ((TextView) view.findViewById(R.id.dialog_myhint_content)).setText(str);
            if (0 != contentColor) {
                ((TextView) view.findViewById(R.id.dialog_myhint_content)).setTextColor(contentColor);
            }
        }

        leftButton = (Button) view.findViewById(R.id.dialog_leftbtn);
        rightButton = (Button) view.findViewById(R.id.dialog_rightbtn);
        titleView = (TextView) view.findViewById(R.id.dialog_myhint_title);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
            // A non-zero title colour also turns on fake bold. Zero means no colour was given, so
            // the default colour is used.
            if (0 != titleColor) {
                titleView.setTextColor(titleColor);
                titleView.getPaint().setFakeBoldText(true);
            } else {
                titleView.setTextColor(ResUtil.getColor(context, R.color.colorprotocal));
            }
        } else {
            titleView.setVisibility(View.GONE);
        }
        if (0 != bundle.getInt("titleImage")) {
            Drawable drawable = getActivity().getResources().getDrawable(titleImage);
            titleView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        }
        if (!TextUtils.isEmpty(left)) {
            leftButton.setText(left);
            leftButton.setVisibility(View.VISIBLE);
        } else {
            leftButton.setVisibility(View.GONE);
        }
        if (leftClickListener != null) {
            leftButton.setOnClickListener(leftClickListener);
        } else {
            leftButton.setOnClickListener(new LeftDismissListener(this));
        }
        // Cleared so the next dialog does not inherit this listener. If this view is built again,
        // the left button falls back to dismissing.
        leftClickListener = null;

        if (!TextUtils.isEmpty(right)) {
            rightButton.setText(right);
            rightButton.setVisibility(View.VISIBLE);
        } else {
            rightButton.setVisibility(View.GONE);
        }
        if (rightClickListener != null) {
            rightButton.setOnClickListener(rightClickListener);
        } else {
            rightButton.setOnClickListener(new RightDismissListener(this));
        }
        rightClickListener = null;

        // When only one button is visible, it gets the single-button background. If both are
        // hidden, the right one gets it.
        if (leftButton.getVisibility() == View.GONE) {
            rightButton.setBackgroundResource(R.drawable.rm_dialog_btn);
        } else if (rightButton.getVisibility() == View.GONE) {
            leftButton.setBackgroundResource(R.drawable.rm_dialog_btn);
        }
        // These flags are applied last, so they override the title colour chosen above.
        if (leftGray) {
            leftButton.setTextColor(ResUtil.getColor(context, R.color.color_353d44));
        }
        if (titleBlack) {
            titleView.setTextColor(ResUtil.getColor(context, R.color.color_BLACK));
        }
        if (titleBold) {
            titleView.getPaint().setFakeBoldText(true);
        }

        return view;
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Does nothing when no dialog has been shown.
     */
    public static void dismissInstance() {
        if (instance != null) {
            instance.dismissAllowingStateLoss();
        }
    }

    public static void setRightClickListener(
            View.OnClickListener rightClickListener) {
        MyHintDialog.rightClickListener = rightClickListener;
    }

    public static void putTitle(Bundle args, String title) {
        args.putString("title", title);
    }

    public static void putLeftButtonText(Bundle args, int resId) {
        args.putString("leftBtnTxt", ResUtil.getString(context, resId));
    }

    public static void setLeftClickListener(View.OnClickListener leftClickListener) {
        MyHintDialog.leftClickListener = leftClickListener;
    }

    public static MyHintDialog showHintDialog(FragmentManager fragmentManager, Bundle bundle) {
        return showHintDialogWithCancel(fragmentManager, bundle, true);
    }

    public static MyHintDialog showHintDialogWithCancel(FragmentManager fragmentManager, Bundle bundle
            , boolean cancelable) {
        MyHintDialog dialog = (MyHintDialog) fragmentManager.findFragmentByTag("my_hint_dialog");
        // Any fragment already under the tag is removed first, so only one hint dialog is
        // attached. An IllegalStateException from this step is only logged, and the new dialog is
        // still shown.
        try {
            fragmentManager.executePendingTransactions();
            FragmentTransaction ft = null;
            if (dialog != null) {

                ft = fragmentManager.beginTransaction();
            }
            if (ft != null) {
                ft.remove(dialog)
                        .commitAllowingStateLoss();
            }
        } catch (IllegalStateException e) {
            LogUtils.w("Double remove of error dialog fragment: " + dialog);
        }

        MyHintDialog hintDialog = new MyHintDialog();
        hintDialog.setStyle(STYLE_NO_FRAME, R.style.dialog);
        // Stored before show so dismissInstance and the default button listeners reach this
        // dialog.
        instance = hintDialog;
        instance.setArguments(bundle);
        instance.show(fragmentManager, "my_hint_dialog");
        // show only commits the transaction, so this flag is set before the dialog window is
        // created.
        instance.setCancelable(cancelable);
        return instance;
    }

    /**
     * 显示带左右按钮的提示对话框
     *
     * @param content    内容
     * @param posBtn     左按钮名称，为空时不显示左按钮
     * @param negBtn     右按钮名称，为空时不显示右按钮
     * @param posLis     左按钮事件监听器，为空时点击关闭对话框
     * @param negLis     右按钮事件监听器，为空时点击关闭对话框
     * @param frgmMngr   用于显示对话框的 FragmentManager
     * @param cancelable 对话框是否可取消
     */
    public static void showWithButtons(String content, String posBtn, String negBtn, View.OnClickListener posLis
            , View.OnClickListener negLis, FragmentManager frgmMngr, boolean cancelable) {
        // posBtn becomes the left button and negBtn the right one. A null or empty text hides that
        // button.
        Bundle args = new Bundle();
        args.putString("rightBtnTxt", negBtn);
        args.putString("leftBtnTxt", posBtn);
        args.putString("content", content);
        MyHintDialog.setRightClickListener(negLis);
        MyHintDialog.setLeftClickListener(posLis);
        MyHintDialog.showHintDialogWithCancel(frgmMngr, args, cancelable);
    }

}

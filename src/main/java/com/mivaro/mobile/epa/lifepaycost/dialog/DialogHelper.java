package com.mivaro.mobile.epa.lifepaycost.dialog;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.lifepaycost.R;

/**
 * singleInstance
 *
 */
public class DialogHelper extends DialogFragment {

    private static DialogHelper instance;
    private static View.OnClickListener leftClickListener;
    private static View.OnClickListener rightClickListener;
    private static Button leftButton;
    private static Button rightButton;
    private static TextView titleView;

    /**
     * 创建弹框
     */
    public static DialogHelper create(FragmentManager fm, Bundle bundle) {
        DialogHelper fragment = (DialogHelper) fm.findFragmentByTag("my_hint_dialog");
        try {
            fm.executePendingTransactions();
            FragmentTransaction fragmentTransaction = null;
            if (fragment != null) {
                fragmentTransaction = fm.beginTransaction();
            }
            if (fragmentTransaction != null) {
                fragmentTransaction.remove(fragment).commitAllowingStateLoss();
            }
        } catch (IllegalStateException e) {
            LogUtils.w("Double remove of error dialog fragment: " + fragment);
        }
        // Unlike the pickers, create shows the dialog at once; the arguments are set before show
        // so onCreateView can read them.
        fragment = new DialogHelper();
        fragment.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.dialog);
        instance = fragment;
        instance.setArguments(bundle);
        instance.show(fm, "my_hint_dialog");
        instance.setCancelable(true);
        return instance;
    }

    /**
     * 关闭弹框
     */
    public static void dismissDialog() {
        if (instance != null) {
            instance.dismissAllowingStateLoss();
        }
    }


    /**
     * 右侧按钮点击事件
     */
    public static void setRightClickListener(View.OnClickListener listener) {
        rightClickListener = listener;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.lifepaycost_dialog_hot_line, container, false);

        Bundle bundle = getArguments();
        // Arguments are never null for dialogs built through create.
        String content = bundle.getString("content");
        //左边
        String leftBtnTxt = bundle.getString("leftBtnTxt");
        //右边
        String rightBtnTxt = bundle.getString("rightBtnTxt");
        //标题
        String title = bundle.getString("title");

        // A value of 0 means no title image.
        int titleImage = bundle.getInt("titleImage");

        //设置内容
        if (!TextUtils.isEmpty(content)) {
            TextView textview = (TextView) view.findViewById(R.id.dialog_myhint_content);
            textview.setText(content);
        }

        leftButton = (Button) view.findViewById(R.id.dialog_leftbtn);
        rightButton = (Button) view.findViewById(R.id.dialog_rightbtn);
        titleView = (TextView) view.findViewById(R.id.dialog_myhint_title);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
            titleView.setTextColor(ResUtil.getColor(view.getContext(), R.color.color_3399ff));
        } else {
            titleView.setVisibility(View.GONE);
        }

        if (bundle.getInt("titleImage") != 0) {
            titleView.setCompoundDrawablesWithIntrinsicBounds(null, view.getResources().getDrawable(titleImage), null, null);
        }

        //左按钮
        if (!TextUtils.isEmpty(leftBtnTxt)) {
            leftButton.setText(leftBtnTxt);
            leftButton.setVisibility(View.VISIBLE);
        } else {
            leftButton.setVisibility(View.GONE);
        }

        // Only the key's presence is checked, so an empty string still counts as given.
        if (!bundle.containsKey("rightBtnTxt")) {
            leftButton.setBackgroundResource(R.drawable.lifepaycost_dialog_btn);
        }

        if (!bundle.containsKey("leftBtnTxt")) {
            rightButton.setBackgroundResource(R.drawable.lifepaycost_dialog_btn);
        }

        // Listeners are one-shot: set them before the view is built, since they are cleared
        // afterwards and later dialogs fall back to plain dismiss.
        if (leftClickListener != null) {
            leftButton.setOnClickListener(leftClickListener);
        } else {
            leftButton.setOnClickListener(new DeleteConfirmListener(this));
        }
        leftClickListener = null;
        //右按钮
        if (!TextUtils.isEmpty(rightBtnTxt)) {
            rightButton.setText(rightBtnTxt);
            rightButton.setVisibility(View.VISIBLE);
            // This depends on the left button's visibility, so the left button must be set up
            // first.
            if (leftButton.getVisibility() == View.GONE) {
                rightButton.setBackgroundResource(R.drawable.lifepaycost_dialog_btn);
            } else {
                rightButton.setBackgroundResource(R.drawable.lifepaycost_dialog_btn_right);
            }
        } else {
            rightButton.setVisibility(View.GONE);
        }
        if (rightClickListener != null) {
            rightButton.setOnClickListener(rightClickListener);
        } else {
            rightButton.setOnClickListener(new CancelListener(this));
        }
        rightClickListener = null;

        return view;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    public static void putRightButtonText(Context context, Bundle bundle, int resId) {
        bundle.putString("rightBtnTxt", ResUtil.getString(context, resId));
    }

    public static void setLeftClickListener(View.OnClickListener listener) {
        leftClickListener = listener;
    }
}

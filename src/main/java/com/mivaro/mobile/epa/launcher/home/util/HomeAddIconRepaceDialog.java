package com.mivaro.mobile.epa.launcher.home.util;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.launcher.home.icon.Icon;
import com.mivaro.mobile.epa.launcher.home.net.LoadImageSetBackground;

/**
 * Title:Home_addicon_replace
 */
public class HomeAddIconRepaceDialog extends DialogFragment {

    /**
     * Icons and listeners are static and read in onCreateView, so they must be set before show.
     * showReplaceDialog sets them in that order. leftIcon is the icon being added and rightIcon is
     * the icon it would replace.
     */
    private static HomeAddIconRepaceDialog mDialog;

    private static View.OnClickListener leftBtnListener;

    private static View.OnClickListener rightBtnListener;

    private static final String NAME = "home_addicon_replace_dialog";

    private static Icon leftIcon;

    private static Icon rightIcon;

    /**
     * 展示对话框
     * @param fm
     */
    public static void showReplaceDialog(FragmentManager fm,
                                         Icon leftIcon,
                                         Icon rightIcon,
                                         View.OnClickListener leftBtnListener,
                                         View.OnClickListener rightBtnListener) {

        // Set before show() because the view reads these fields when it is created.
        setIcons(leftIcon, rightIcon);
        setLeftBtnListener(leftBtnListener);
        setRightBtnListener(rightBtnListener);
        show(fm);
    }
    /**
     * 关闭对话框
     */
    public static void dismissDialog(){
        if( mDialog != null ){
            mDialog.dismissAllowingStateLoss();
        }
    }

    private static HomeAddIconRepaceDialog newInstance() {
        HomeAddIconRepaceDialog f = new HomeAddIconRepaceDialog();
        f.setStyle(STYLE_NO_FRAME, R.style.dialog);
        return f;
    }

    /**
     * Replaces any dialog already under NAME with a fresh one; IllegalStateException from flushing
     * or removing is ignored.
     */
    public static HomeAddIconRepaceDialog show(FragmentManager fm) {
        HomeAddIconRepaceDialog dialog = (HomeAddIconRepaceDialog) fm
                .findFragmentByTag(NAME);
        try {
            fm.executePendingTransactions();
            FragmentTransaction transaction = null;
            if (dialog != null)
                transaction = fm.beginTransaction();
            if (transaction != null)
                transaction.remove(dialog).commitAllowingStateLoss();
        } catch (IllegalStateException e) {

        }
        mDialog = HomeAddIconRepaceDialog.newInstance();
        mDialog.show(fm, NAME);
        // The user must choose cancel or confirm; the back key does not close it.
        mDialog.setCancelable(false);
        return mDialog;
    }

    @Override
    public void show(FragmentManager fm, String tag) {
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(this, tag);
        FragmentTransaction trans = ft;
        trans.commitAllowingStateLoss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_home_addicon_replace, container,
                false);
        setDialogStyle(view);
        return view;
    }

    /**
     * 设置页面样式
     * @param view
     */
    private void setDialogStyle(View view) {

        ImageView newImgView = (ImageView) view.findViewById(R.id.home_addicon_replace_newimg);
        ImageView oldImgView = (ImageView) view.findViewById(R.id.home_addicon_replace_oldimg);

        TextView newNameTv = (TextView) view.findViewById(R.id.home_addicon_replace_newname);
        TextView oldNameTv = (TextView) view.findViewById(R.id.home_addicon_replace_oldname);
        TextView tipTv = (TextView) view.findViewById(R.id.home_addicon_replace_txt);
        TextView cancelTv = (TextView) view.findViewById(R.id.home_addicon_replace_cancel);
        TextView confirmTv = (TextView) view.findViewById(R.id.home_addicon_replace_confirm);

        // A null icon leaves its image and name at the layout defaults.
        if(leftIcon != null ){
            // The new icon goes in the "new" views and the replaced icon in the "old" views.
            LoadImageSetBackground.loadFloorImageByVolley(newImgView, leftIcon.getAppPicUrl());
            newNameTv.setText(leftIcon.getAppFunctionName());
        }
        if(rightIcon != null) {
            LoadImageSetBackground.loadFloorImageByVolley(oldImgView, rightIcon.getAppPicUrl());
            oldNameTv.setText(rightIcon.getAppFunctionName());
        }

        tipTv.setText(CommonUtils2.getAppStringById(R.string.home_addicon_replace));

        // The left listener is cancel and the right listener is confirm.
        cancelTv.setOnClickListener(leftBtnListener);
        confirmTv.setOnClickListener(rightBtnListener);

    }


    public static void setLeftBtnListener(View.OnClickListener leftListener){
        leftBtnListener = leftListener;
    }

    public static void setRightBtnListener(View.OnClickListener rightListener){
        rightBtnListener = rightListener;
    }

    public static void setIcons(Icon left, Icon right){
        leftIcon = left;
        rightIcon = right;
    }
}

package com.mivaro.mobile.epa.launcher.home.util;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;

/**
 * Shows one hint dialog at a time; the "dlgType" argument picks the success, fail or not-exist
 * layout. Button listeners are static, are read when the view is created, and the latest show call
 * overwrites them.
 */
public class HomeAddIconHintDialog extends DialogFragment {

    /**
     * The instance from the last show call; dismissDialog closes only this one.
     */
    private static HomeAddIconHintDialog mDialog;

    private static View.OnClickListener leftBtnListener;

    private static View.OnClickListener rightBtnListener;

    private static final String NAME = "home_addicon_hint_dialog";

    // 不同类型Dialog的Key
    // 成功
    private static final String SUCCESS = "home_addicon_success";
    // 无法添加
    private static final String FAIL = "home_addicon_fail";
    // 不存在
    private static final String NOTEXIST = "home_addicon_notexist";

    /**
     * 展示成功对话框
     * @param fm
     */
    public static void showSuccessDialog(FragmentManager fm,
                                         String iconName,
                                         View.OnClickListener leftBtnListener) {

        // The success layout has a single button, which is wired to rightBtnListener.
        Bundle bundle = new Bundle();
        bundle.putString("iconName", iconName);
        bundle.putString("dlgType", SUCCESS);
        // The caller's listener is stored as the right listener and the left one is cleared, so
        // the single button runs the caller's code.
        setLeftBtnListener(null);
        setRightBtnListener(leftBtnListener);
        show(fm, bundle);
    }
    /**
     * 展示无法添加对话框
     * @param fm
     */
    public static void showFailDialog(FragmentManager fm,
                                      View.OnClickListener leftBtnListener,
                                      View.OnClickListener rightBtnListener) {

        Bundle bundle = new Bundle();
        bundle.putString("dlgType", FAIL);
        setLeftBtnListener(leftBtnListener);
        setRightBtnListener(rightBtnListener);
        show(fm, bundle);
    }
    /**
     * 展示不存在对话框
     * @param fm
     */
    public static void showNotExistDialog(FragmentManager fm,
                                          View.OnClickListener leftBtnListener,
                                          View.OnClickListener rightBtnListener) {

        Bundle bundle = new Bundle();
        bundle.putString("dlgType", NOTEXIST);
        setLeftBtnListener(leftBtnListener);
        setRightBtnListener(rightBtnListener);
        show(fm, bundle);
    }

    /**
     * 关闭对话框
     */
    public static void dismissDialog(){
        if( mDialog != null ){
            mDialog.dismissAllowingStateLoss();
        }
    }

    private static HomeAddIconHintDialog newInstance() {
        HomeAddIconHintDialog f = new HomeAddIconHintDialog();
        f.setStyle(STYLE_NO_FRAME, R.style.dialog);
        return f;
    }

    /**
     * Removes any dialog already under NAME before adding a new one, so at most one hint dialog is
     * tracked. An IllegalStateException while flushing or removing is ignored, and the new dialog
     * is still added.
     */
    public static HomeAddIconHintDialog show(FragmentManager fm, Bundle args) {
        HomeAddIconHintDialog dialog = (HomeAddIconHintDialog) fm
                .findFragmentByTag(NAME);
        try {
            // Flushes pending transactions so a just-committed dialog is attached before it is
            // removed.
            fm.executePendingTransactions();
            FragmentTransaction transaction = null;
            if (dialog != null)
                transaction = fm.beginTransaction();
            if (transaction != null)
                transaction.remove(dialog).commitAllowingStateLoss();
        } catch (IllegalStateException e) {

        }
        mDialog = HomeAddIconHintDialog.newInstance();

        // The show* helpers always pass a bundle; setDialogStyle reads it unconditionally.
        if (args != null)
            mDialog.setArguments(args);
        mDialog.show(fm, NAME);
        // Back key and outside taps do not close the dialog; only the buttons lead on.
        mDialog.setCancelable(false);
        return mDialog;
    }

    /**
     * Commits with commitAllowingStateLoss instead of commit, so showing after the activity saved
     * its state does not throw. Such a dialog is not restored with the activity.
     */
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

        View view = inflater.inflate(R.layout.dialog_home_addicon_hint, container,
                false);
        setDialogStyle(view);
        return view;
    }

    /**
     * 设置页面样式
     * @param view
     */
    private void setDialogStyle(View view) {

        Bundle bundle = getArguments();
        String iconName = bundle.getString("iconName");
        String dlgType = bundle.getString("dlgType");

        ImageView mImgView = (ImageView) view.findViewById(R.id.home_addicon_hint_img);
        TextView mNameView = ((TextView) view.findViewById(R.id.home_addicon_hint_name));

        TextView mTipView = ((TextView) view.findViewById(R.id.home_addicon_hint_txt));

        TextView mOneBtn = (TextView) view.findViewById(R.id.home_addicon_hint_onebtn);
        View mTwoBtnView = view.findViewById(R.id.home_addicon_hint_twobtn);
        TextView mLeftBtn = (TextView) view.findViewById(R.id.home_addicon_hint_cancel);
        TextView mRightBtn = (TextView) view.findViewById(R.id.home_addicon_hint_retry);

        // Any dlgType other than SUCCESS or FAIL, null included, gets the not-exist layout.
        if(SUCCESS.equals(dlgType) ){

            mImgView.setBackgroundResource(R.drawable.home_addicon_success);

            // A null or empty icon name hides the name line instead of showing a blank one.
            if(!TextUtils.isEmpty(iconName)) {
                mNameView.setText(iconName);
                mNameView.setVisibility(View.VISIBLE);
            } else {
                mNameView.setVisibility(View.GONE);
            }
            mTipView.setText(CommonUtils2.getAppStringById(R.string.home_addicon_success));
            mTwoBtnView.setVisibility(View.GONE);
            mOneBtn.setVisibility(View.VISIBLE);
            // The single success button uses rightBtnListener; see showSuccessDialog.
            mOneBtn.setOnClickListener(rightBtnListener);
        } else if(FAIL.equals(dlgType)) {

            mImgView.setBackgroundResource(R.drawable.home_addicon_fail);
            mTipView.setText(CommonUtils2.getAppStringById(R.string.home_addicon_fail));
            mOneBtn.setVisibility(View.GONE);
            mTwoBtnView.setVisibility(View.VISIBLE);
            mLeftBtn.setOnClickListener(leftBtnListener);
            mRightBtn.setOnClickListener(rightBtnListener);
        } else {

            mImgView.setBackgroundResource(R.drawable.home_addicon_notexist);
            mTipView.setText(CommonUtils2.getAppStringById(R.string.home_addicon_notexist));
            mOneBtn.setVisibility(View.GONE);
            mTwoBtnView.setVisibility(View.VISIBLE);
            mLeftBtn.setOnClickListener(leftBtnListener);
            mRightBtn.setOnClickListener(rightBtnListener);
        }
    }

    public static void setLeftBtnListener(View.OnClickListener leftListener){
        leftBtnListener = leftListener;
    }

    public static void setRightBtnListener(View.OnClickListener rightListener){
        rightBtnListener = rightListener;
    }
}

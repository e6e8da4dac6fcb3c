package com.mivaro.mobile.epa.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.utils.EpaUtils;

/**
 * Fingerprint prompt built on a DialogFragment. Texts and flags travel in the arguments Bundle,
 * but the display mode and the click listeners live in static fields. All instances share them, so
 * the most recent show call decides how any instance is styled. createAndShow keeps at most one
 * instance under the tag "FingerprintDialog".
 */
public class FingerprintDialog extends DialogFragment {


    /**
     * Listeners cannot go into the arguments Bundle, so they are held statically. createAndShow
     * overwrites all three and dismiss() clears them.
     */
    private static View.OnClickListener delClickListener;
    private static View.OnClickListener leftClickListener;
    private static View.OnClickListener rightClickListener;

    private TextView tryAgainText;
    private TextView titleText;
    private TextView contentText;
    private View verticalLine;
    private Button rightButton;
    private Button leftButton;
    private View horizontalLine;
    private  ImageView centerImage;
    /**
     * Read by onCreateView and onStart, not captured per instance. Each show method sets it before
     * createAndShow. A button click resets it to OTHER, and any view built after that gets no
     * mode-specific styling.
     */
    private static DialogMode mode = DialogMode.OTHER;
    private LinearLayout outerLayout;
    private static boolean fullScreenStyle;

    /**
     * Picks the per-mode styling in onCreateView and onStart; OTHER gets none.
     */
    enum DialogMode{
        OPEN_FINGER_GUIDE_HINT,  //打开指纹支付功能的引导提示
        OPEN_FINGER_GUIDE_AUTH,  //打开指纹定时认证的引导提示
        VERIFY_FINGER_PRINT_UNLOCK, //指纹认证弹框：解锁
        VERIFY_FINGER_PRINT_MAX_CNT, //指纹认证弹框：输入错误过多，锁定过程
        OPEN_FINGER_NOFINGERPRINT,  //提示弹窗：没有录入指纹
        OPEN_FINGER_PRINT_MAX_CNT_SAFE_CENTER, //指纹认证次数过多，需要去安全中心解除锁定
        CONFIRM_CLOSE_FINGERPRINT_SAFE_CENTER,//安全中心关闭指纹支付，二次确认弹框点击关闭按钮余下的确定弹框
        FORGET_GESTURE_PASS,//忘记手势密码
        VERIFY_FINGERPRINT_TO_CLOSE_FINGER_UNLOCK,//验证指纹以关闭指纹解锁
        WITHOUT_SYSTEM_FINGERPRINT_TWO_BTN,//设备没有系统指纹的弹框
        OTHER;                    //其他

    }

    // 1.开通指纹支付引导提示：提示标题为空，有左右两个按钮
    public static FingerprintDialog showFingerGuideHint(FragmentManager manager
                                                      ,int strTips
                                                      ,int leftClick
                                                      ,View.OnClickListener leftClickListener
                                                      ,int rightClick
                                                      ,View.OnClickListener rightClickListener
                                                      ,boolean fScreenStyle) {
        // Must be set before createAndShow, because the new instance reads the static mode when
        // its view is built.
        mode = DialogMode.OPEN_FINGER_GUIDE_HINT;
        fullScreenStyle = fScreenStyle;
        String strContent = CommonUtils2.getAppStringById(strTips);
        // No delete button, no title, centre image shown, and two buttons.
        return createAndShow(manager, false, null, "",strContent,true
                , CommonUtils2.getAppStringById(leftClick),leftClickListener
                , CommonUtils2.getAppStringById(rightClick),rightClickListener, fScreenStyle);
    }

    // 2.开通指纹定时认证提示：提示标题为空，只有一个按钮
    public static FingerprintDialog showFingerGuideAuth(FragmentManager manager
                                                      ,int strTips
                                                      ,int leftClick
                                                      ,View.OnClickListener leftClickListener
                                                      ,boolean fScreenStyle) {
        mode = DialogMode.OPEN_FINGER_GUIDE_AUTH;
        fullScreenStyle = fScreenStyle;
        String strContent = CommonUtils2.getAppStringById(strTips);
        // The right text is null, so only the left button is shown.
        return createAndShow(manager, false, null, ""
                , strContent ,true
                ,CommonUtils2.getAppStringById(leftClick), leftClickListener
                ,null,null
                ,fScreenStyle);
    }

    // 3.指纹认证弹框：解锁，只有一个按钮
    public static FingerprintDialog showVerifyFingerPrintUnlock(FragmentManager manager
                                                              ,int strTips
                                                              ,int leftClick
                                                              ,View.OnClickListener leftClickListener
                                                              ,boolean fScreenStyle) {
        mode = DialogMode.VERIFY_FINGER_PRINT_UNLOCK;
        fullScreenStyle = fScreenStyle;
        String strContent = CommonUtils2.getAppStringById(strTips);
        return createAndShow(manager, false, null, ""
                , strContent,true
                ,CommonUtils2.getAppStringById(leftClick), leftClickListener,null,null,
                fScreenStyle);
    }

    // 4.指纹认证弹框：输入错误过多
    public static FingerprintDialog showVerifyFingerPrintMaxCnt(FragmentManager manager
                                                              ,int strTips
                                                              ,int leftClick
                                                              ,View.OnClickListener leftClickListener
                                                              ,int rightClick
                                                              ,View.OnClickListener rightClickListener
                                                              ,boolean fScreenStyle) {
        mode = DialogMode.VERIFY_FINGER_PRINT_MAX_CNT;
        fullScreenStyle = fScreenStyle;
        String strContent = CommonUtils2.getAppStringById(strTips);
        return createAndShow(manager, false, null, ""
                , strContent ,true
                ,CommonUtils2.getAppStringById(leftClick), leftClickListener
                ,CommonUtils2.getAppStringById(rightClick),rightClickListener, fScreenStyle);
    }


    // 5.指纹认证弹框：验证指纹以关闭指纹解锁
    public static FingerprintDialog showVerifyFingerprintToClose(FragmentManager manager, int strTips, int canelId, View.OnClickListener cancelListener, boolean fScreenStyle){
        mode = DialogMode.VERIFY_FINGERPRINT_TO_CLOSE_FINGER_UNLOCK;
        fullScreenStyle = fScreenStyle;
        String strContent = CommonUtils2.getAppStringById(strTips);
        return createAndShow(manager, false, null, "", strContent ,true, CommonUtils2.getAppStringById(canelId), cancelListener,null,null, fScreenStyle);
    }

    // 6.提示弹窗：没有录入指纹
    public static FingerprintDialog showOpenFingerNoFingerprint(FragmentManager manager
                                                              ,int strTitle
                                                              ,int strTips
                                                              ,int leftClick
                                                              ,View.OnClickListener leftClickListener
                                                              ,boolean fScreenStyle) {
        mode = DialogMode.OPEN_FINGER_NOFINGERPRINT;
        fullScreenStyle = fScreenStyle;
        String strContent = CommonUtils2.getAppStringById(strTips);
        // Passes a title and hides the centre image, unlike the guide and verify modes.
        return createAndShow(manager, false, null, CommonUtils2.getAppStringById(strTitle)
                ,strContent ,false
                ,CommonUtils2.getAppStringById(leftClick), leftClickListener,null,null, fScreenStyle);
    }

    // 7.设备没有系统指纹的弹窗
    public static FingerprintDialog showWithoutSystemFingerprintTwoBtn(FragmentManager manager
            , int strTitle
            , int strTips
            , int leftClick
            , View.OnClickListener leftClickListener
            , int rightClick
            , View.OnClickListener rightClickListener
            , boolean fullScreenStyle) {
        mode = DialogMode.WITHOUT_SYSTEM_FINGERPRINT_TWO_BTN;
        FingerprintDialog.fullScreenStyle = fullScreenStyle;
        String strContent = CommonUtils2.getAppStringById(strTips);
        return createAndShow(manager, false,null,CommonUtils2.getAppStringById(strTitle), strContent
                ,false,CommonUtils2.getAppStringById(leftClick), leftClickListener
                ,CommonUtils2.getAppStringById(rightClick), rightClickListener, fullScreenStyle);
    }

    // 8.安全中心指纹认证次数过多提示弹框
    public static FingerprintDialog showFingerPrintMaxCntSafeCenter(FragmentManager manager
                                                                  ,int strTips
                                                                  ,int canel
                                                                  ,View.OnClickListener cancelListener
                                                                  ,boolean fScreenStyle) {
        // Single-button lock notice; its status line is set to the locked text in onCreateView.
        mode = DialogMode.OPEN_FINGER_PRINT_MAX_CNT_SAFE_CENTER;
        fullScreenStyle = fScreenStyle;
        String strContent = CommonUtils2.getAppStringById(strTips);
        return createAndShow(manager, false,null,"", strContent,true
                ,CommonUtils2.getAppStringById(canel), cancelListener
                ,null,null,fScreenStyle);
    }


    @Override
    public void dismiss() {
        // Allows dismissal after the host's state has been saved, where a plain dismiss would
        // throw. Clearing the statics drops the references to the caller's listeners once the
        // dialog closes.
        super.dismissAllowingStateLoss();
        delClickListener = null;
        rightClickListener = null;
        leftClickListener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {

        // Not attached to the container; the DialogFragment places the view in its own window.
        View layout_container = inflater.inflate(R.layout.dialog_fingerprint, container, false);
        //关闭按钮
        View del = layout_container.findViewById(R.id.fingerprint_dialog_del);
        //文本内容
        contentText = (TextView) layout_container.findViewById(R.id.fingerprint_dialog_content);
        //标题内容
        titleText = (TextView) layout_container.findViewById(R.id.fingerprint_dialog_title);
        //居中图标
        View centerImg = layout_container.findViewById(R.id.fingerprint_dialog_center_img);
        //左侧按钮
        Button leftButton  = (Button) layout_container.findViewById(R.id.fingerprint_dialog_left_btn);
        //右侧按钮
        Button rightButton  = (Button) layout_container.findViewById(R.id.fingerprint_dialog_right_btn);
        //居中图标
        centerImage = (ImageView) layout_container.findViewById(R.id.fingerprint_dialog_center_img);
        // The locals shadow the fields. Copying them lets onStart and setRightButton work on the
        // same buttons.
        this.rightButton = rightButton;
        this.leftButton = leftButton;
        //水平分割线
        horizontalLine = layout_container.findViewById(R.id.horizontal_line);
        //垂直分割线
        verticalLine = layout_container.findViewById(R.id.vertical_line);
        //容器
        outerLayout = (LinearLayout)layout_container.findViewById(R.id.ll_outer_id);
        //指纹错误时显示的控件
        tryAgainText = ((TextView)layout_container.findViewById(R.id.try_again_txt_id));
        if(fullScreenStyle){
            //修改背景为全白色
            layout_container.setBackgroundColor(CommonUtils2.getAppColorById(android.R.color.white));
            outerLayout.setBackgroundColor(CommonUtils2.getAppColorById(android.R.color.white));
            leftButton.setBackgroundColor(CommonUtils2.getAppColorById(android.R.color.white));
            rightButton.setBackgroundColor(CommonUtils2.getAppColorById(android.R.color.white));
            fullScreenStyle = false;
        }
        else {
            // Default look: rounded dialog background with separate left and right button shapes.
            outerLayout.setBackgroundResource(R.drawable.dialog_bg);
            leftButton.setBackgroundResource(R.drawable.dialog_btn_left);
            rightButton.setBackgroundResource(R.drawable.dialog_btn_right);
        }

        Bundle args = getArguments();
        if (args != null) {
            //控制右上角的删除按钮
            boolean hasDelBtn = args.getBoolean("hasDelBtn",false);
            // Hidden first so the layout's default visibility never matters; shown only when
            // requested.
            del.setVisibility(View.GONE);
            if(hasDelBtn){
                del.setVisibility(View.VISIBLE);
                //删除按钮的事件
                del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        View.OnClickListener listener = delClickListener;
                        dismiss();
                        if(listener!=null){
                            listener.onClick(v);
                        }
                    }
                });
            }
            //顶部标题
            String txtTitle = args.getString("txtTitle","");
            titleText.setVisibility(View.GONE);
            // The guide and verify modes pass "" as the title, so the title row stays hidden for
            // them.
            if(!TextUtils.isEmpty(txtTitle)) {
                titleText.setText(txtTitle);
                titleText.setVisibility(View.VISIBLE);
            }
            //内容区
            String txtContent = args.getString("txtContent","");
            // Empty content leaves the layout's own text in place.
            if(!TextUtils.isEmpty(txtContent)) {
                contentText.setText(txtContent);
            }
            //中间图片
            boolean hasCenterImg = args.getBoolean("hasCenterImg",false);
            centerImg.setVisibility(View.GONE);
            if(hasCenterImg){
                centerImg.setVisibility(View.VISIBLE);
            }

            //左右按钮：没有文字的按钮隐藏
            String leftBtnContent = args.getString("leftBtnContent","");
            String rightBtnContent = args.getString("rightBtnContent","");
            // Empty and null texts both hide a button. A lone button swaps its left or right
            // shaped background for dialog_btn_normal so it fills the row by itself.
            if(TextUtils.isEmpty(leftBtnContent)&&TextUtils.isEmpty(rightBtnContent)){
                leftButton.setVisibility(View.GONE);
                rightButton.setVisibility(View.GONE);
            }else{
                if(!TextUtils.isEmpty(leftBtnContent)&&!TextUtils.isEmpty(rightBtnContent)){
                    leftButton.setVisibility(View.VISIBLE);
                    leftButton.setText(leftBtnContent);
                    rightButton.setVisibility(View.VISIBLE);
                    rightButton.setText(rightBtnContent);
                }else if(!TextUtils.isEmpty(rightBtnContent)){
                    leftButton.setVisibility(View.GONE);
                    rightButton.setVisibility(View.VISIBLE);
                    rightButton.setText(rightBtnContent);
                    rightButton.setBackgroundResource(R.drawable.dialog_btn_normal);
                }else{
                    leftButton.setVisibility(View.VISIBLE);
                    leftButton.setText(leftBtnContent);
                    leftButton.setBackgroundResource(R.drawable.dialog_btn_normal);
                    rightButton.setVisibility(View.GONE);
                }
            }

            //左侧按键的事件
            leftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reset before the listener runs, so a show method called from inside the
                    // listener sets a mode that is not overwritten afterwards.
                    mode = DialogMode.OTHER;

                    View.OnClickListener listener = leftClickListener;
                    // The dialog is dismissed and the static listeners are cleared before the
                    // caller's listener runs.
                    dismiss();
                    if(listener!=null){
                        listener.onClick(v);
                    }
                }
            });
            //右侧按键的事件
            rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mode = DialogMode.OTHER;
                    View.OnClickListener listener = rightClickListener;
                    dismiss();
                    if(listener!=null){
                        listener.onClick(v);
                    }
                }
            });
        }

        // Sets the status line under the fingerprint image for each mode. Other modes keep the
        // layout's own text, and setTryAgainText replaces it later.
        switch (mode){
            case OPEN_FINGER_GUIDE_AUTH:
                this.tryAgainText.setText(CommonUtils2.getAppStringById(R.string.fp_dialog_content_open_first));
                break;
            case VERIFY_FINGER_PRINT_UNLOCK:
                this.tryAgainText.setText(CommonUtils2.getAppStringById(R.string.fp_dialog_content_unlock));
                break;
            case VERIFY_FINGERPRINT_TO_CLOSE_FINGER_UNLOCK:
                this.tryAgainText.setText(CommonUtils2.getAppStringById(R.string.fp_dialog_content_unlock));
                break;
            case OPEN_FINGER_PRINT_MAX_CNT_SAFE_CENTER:
                this.tryAgainText.setText(CommonUtils2.getAppStringById(R.string.fp_dialog_content_locked));
                break;
            case VERIFY_FINGER_PRINT_MAX_CNT:
                this.tryAgainText.setText(CommonUtils2.getAppStringById(R.string.fp_dialog_content_locked));
                break;
            default:
                break;
        }

        return layout_container;
    }


    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        // Runs after onCreateView, so backgrounds and text colours set here replace the ones
        // chosen there, such as the dialog_btn_normal background of a lone button. The Dialog
        // window is sized here from dp values passed through EpaUtils.dpToPxSafe.
        switch (mode){
            //开启或者关闭 指纹支付
            case OPEN_FINGER_GUIDE_HINT:
            {
                // getDialog() is null when the fragment is not shown as a dialog; every mode then
                // skips its styling.
                if (dialog != null) {
                    leftButton.setBackgroundResource(0);
                    rightButton.setBackgroundResource(0);
                    outerLayout.setBackgroundResource(R.drawable.fingerprintunlock_bg);
                    // Two-button mode, so the vertical divider is shown along with the horizontal
                    // one.
                    int dialogWidth = EpaUtils.dpToPxSafe(getContext(), 325);
                    int dialogHeight = EpaUtils.dpToPxSafe(getContext(), 200);
                    dialog.getWindow().setLayout(dialogWidth, dialogHeight);
                    horizontalLine.setVisibility(View.VISIBLE);
                    verticalLine.setVisibility(View.VISIBLE);
                    int imageSize = EpaUtils.dpToPxSafe(getContext(), 35);
                    // Changing the existing LayoutParams alone does not trigger a new layout.
                    // Setting them back requests one.
                    ViewGroup.LayoutParams params = centerImage.getLayoutParams();
                    params.width = imageSize;
                    params.height = imageSize;
                    centerImage.setLayoutParams(params);
                    contentText.setPadding(EpaUtils.dpToPxSafe(getContext(),20),
                            EpaUtils.dpToPxSafe(getContext(),15),EpaUtils.dpToPxSafe(getContext(),20),
                            EpaUtils.dpToPxSafe(getContext(),20));
                }
            }
            break;
            //指纹定时认证引导
            case OPEN_FINGER_GUIDE_AUTH:
            {
                // Single-button mode: only the horizontal divider is shown, and the left button,
                // the only one, gets the accent colour.
                if (dialog != null) {
                    leftButton.setBackgroundResource(0);
                    leftButton.setTextColor(CommonUtils2.getAppColorById(R.color.color_1F86ED));
                    rightButton.setBackgroundResource(0);
                    outerLayout.setBackgroundResource(R.drawable.fingerprintunlock_bg);
                    int dialogWidth = EpaUtils.dpToPxSafe(getContext(), 325);
                    int dialogHeight = EpaUtils.dpToPxSafe(getContext(), 200);
                    dialog.getWindow().setLayout(dialogWidth, dialogHeight);
                    horizontalLine.setVisibility(View.VISIBLE);
                    tryAgainText.setVisibility(View.VISIBLE);
                    tryAgainText.setPadding(EpaUtils.dpToPxSafe(getContext(),20),EpaUtils.dpToPxSafe(getContext(),8),EpaUtils.dpToPxSafe(getContext(),20),0);
                    contentText.setPadding(EpaUtils.dpToPxSafe(getContext(),20),EpaUtils.dpToPxSafe(getContext(),8),EpaUtils.dpToPxSafe(getContext(),20),EpaUtils.dpToPxSafe(getContext(),8));
                    int imageSize = EpaUtils.dpToPxSafe(getContext(), 43);
                    ViewGroup.LayoutParams params = centerImage.getLayoutParams();
                    params.width = imageSize;
                    params.height = imageSize;
                    centerImage.setLayoutParams(params);
                }

            }
            break;
            //指纹认证解锁
            case VERIFY_FINGER_PRINT_UNLOCK:
            {
                if (dialog != null) {
                    leftButton.setBackgroundResource(0);
                    leftButton.setTextColor(CommonUtils2.getAppColorById(R.color.color_1F86ED));
                    rightButton.setBackgroundResource(0);
                    outerLayout.setBackgroundResource(R.drawable.fingerprintunlock_bg);
                    int dialogWidth = EpaUtils.dpToPxSafe(getContext(), 325);
                    int dialogHeight = EpaUtils.dpToPxSafe(getContext(), 200);
                    dialog.getWindow().setLayout(dialogWidth, dialogHeight);
                    horizontalLine.setVisibility(View.VISIBLE);
                    tryAgainText.setVisibility(View.VISIBLE);
                    tryAgainText.setPadding(EpaUtils.dpToPxSafe(getContext(),20),EpaUtils.dpToPxSafe(getContext(),8),EpaUtils.dpToPxSafe(getContext(),20),0);
                    contentText.setPadding(EpaUtils.dpToPxSafe(getContext(),20),EpaUtils.dpToPxSafe(getContext(),8),EpaUtils.dpToPxSafe(getContext(),20),EpaUtils.dpToPxSafe(getContext(),8));
                    int imageSize = EpaUtils.dpToPxSafe(getContext(), 43);
                    ViewGroup.LayoutParams params = centerImage.getLayoutParams();
                    params.width = imageSize;
                    params.height = imageSize;
                    centerImage.setLayoutParams(params);
                }
            }
            break;
            case VERIFY_FINGERPRINT_TO_CLOSE_FINGER_UNLOCK:
            {
                if (dialog != null) {
                    leftButton.setBackgroundResource(0);
                    leftButton.setTextColor(CommonUtils2.getAppColorById(R.color.color_1F86ED));
                    rightButton.setBackgroundResource(0);
                    outerLayout.setBackgroundResource(R.drawable.fingerprintunlock_bg);
                    int dialogWidth = EpaUtils.dpToPxSafe(getContext(), 325);
                    int dialogHeight = EpaUtils.dpToPxSafe(getContext(), 200);
                    dialog.getWindow().setLayout(dialogWidth, dialogHeight);
                    horizontalLine.setVisibility(View.VISIBLE);
                    tryAgainText.setVisibility(View.VISIBLE);
                    tryAgainText.setPadding(EpaUtils.dpToPxSafe(getContext(),20),EpaUtils.dpToPxSafe(getContext(),8),EpaUtils.dpToPxSafe(getContext(),20),0);
                    contentText.setPadding(EpaUtils.dpToPxSafe(getContext(),20),EpaUtils.dpToPxSafe(getContext(),8),EpaUtils.dpToPxSafe(getContext(),20),EpaUtils.dpToPxSafe(getContext(),8));
                    int imageSize = EpaUtils.dpToPxSafe(getContext(), 43);
                    ViewGroup.LayoutParams params = centerImage.getLayoutParams();
                    params.width = imageSize;
                    params.height = imageSize;
                    centerImage.setLayoutParams(params);
                }
            }
            break;
            case VERIFY_FINGER_PRINT_MAX_CNT:
            {
                if (dialog != null) {
                    leftButton.setBackgroundResource(0);
                    leftButton.setTextColor(CommonUtils2.getAppColorById(R.color.color_333333));
                    rightButton.setTextColor(CommonUtils2.getAppColorById(R.color.color_1F86ED));
                    rightButton.setBackgroundResource(0);
                    outerLayout.setBackgroundResource(R.drawable.fingerprintunlock_bg);
                    int dialogWidth = EpaUtils.dpToPxSafe(getContext(), 325);
                    int dialogHeight = EpaUtils.dpToPxSafe(getContext(), 200);
                    dialog.getWindow().setLayout(dialogWidth, dialogHeight);
                    horizontalLine.setVisibility(View.VISIBLE);
                    // The other two-button fingerprint mode: the left button is grey, the right
                    // one gets the accent colour, and both dividers are shown.
                    verticalLine.setVisibility(View.VISIBLE);
                    tryAgainText.setVisibility(View.VISIBLE);
                    tryAgainText.setPadding(EpaUtils.dpToPxSafe(getContext(),20),EpaUtils.dpToPxSafe(getContext(),8),EpaUtils.dpToPxSafe(getContext(),20),0);
                    contentText.setPadding(EpaUtils.dpToPxSafe(getContext(),20),EpaUtils.dpToPxSafe(getContext(),8),EpaUtils.dpToPxSafe(getContext(),20),EpaUtils.dpToPxSafe(getContext(),8));
                    int imageSize = EpaUtils.dpToPxSafe(getContext(), 43);
                    ViewGroup.LayoutParams params = centerImage.getLayoutParams();
                    params.width = imageSize;
                    params.height = imageSize;
                    centerImage.setLayoutParams(params);
                }
            }
            break;

            //指纹锁定（去安全中心解除）
            case OPEN_FINGER_PRINT_MAX_CNT_SAFE_CENTER:
            {
                if (dialog != null) {
                    leftButton.setBackgroundResource(0);
                    leftButton.setTextColor(CommonUtils2.getAppColorById(R.color.color_1F86ED));
                    outerLayout.setBackgroundResource(R.drawable.fingerprintunlock_bg);
                    int dialogWidth = EpaUtils.dpToPxSafe(getContext(), 325);
                    int dialogHeight = EpaUtils.dpToPxSafe(getContext(), 200);
                    dialog.getWindow().setLayout(dialogWidth, dialogHeight);
                    horizontalLine.setVisibility(View.VISIBLE);
                    tryAgainText.setVisibility(View.VISIBLE);
                    tryAgainText.setPadding(EpaUtils.dpToPxSafe(getContext(),20),EpaUtils.dpToPxSafe(getContext(),8),EpaUtils.dpToPxSafe(getContext(),20),0);
                    contentText.setPadding(EpaUtils.dpToPxSafe(getContext(),20),EpaUtils.dpToPxSafe(getContext(),8),EpaUtils.dpToPxSafe(getContext(),20),EpaUtils.dpToPxSafe(getContext(),8));
                    int imageSize = EpaUtils.dpToPxSafe(getContext(), 43);
                    ViewGroup.LayoutParams params = centerImage.getLayoutParams();
                    params.width = imageSize;
                    params.height = imageSize;
                    centerImage.setLayoutParams(params);

                }
            }
            break;
            //没有录入指纹
            case OPEN_FINGER_NOFINGERPRINT:
            {
                if (dialog != null) {
                    horizontalLine.setVisibility(View.VISIBLE);
                    leftButton.setTextColor(CommonUtils2.getAppColorById(R.color.c_1f86ed));
                    leftButton.setBackgroundResource(0);
                    rightButton.setBackgroundResource(0);
                    outerLayout.setBackgroundResource(R.drawable.fingerprintunlock_bg);
                    int dialogWidth = EpaUtils.dpToPxSafe(getContext(), 325);
                    int dialogHeight = EpaUtils.dpToPxSafe(getContext(), 200);
                    dialog.getWindow().setLayout(dialogWidth, dialogHeight);
                    contentText.setPadding(EpaUtils.dpToPxSafe(getContext(),20),EpaUtils.dpToPxSafe(getContext(),20),EpaUtils.dpToPxSafe(getContext(),20),EpaUtils.dpToPxSafe(getContext(),20));
                }
            }

            break;
            case WITHOUT_SYSTEM_FINGERPRINT_TWO_BTN:
            {
                if (dialog != null) {
                    verticalLine.setVisibility(View.VISIBLE);
                    horizontalLine.setVisibility(View.VISIBLE);
                    rightButton.setTextColor(CommonUtils2.getAppColorById(R.color.c_1f86ed));
                    rightButton.setBackgroundResource(0);
                    leftButton.setTextColor(CommonUtils2.getAppColorById(R.color.color_333333));
                    leftButton.setBackgroundResource(0);
                    outerLayout.setBackgroundResource(R.drawable.fingerprintunlock_bg);
                    // The same window as FORGET_GESTURE_PASS, 295 x 165 dp, smaller than the 325 x
                    // 200 dp of the fingerprint modes, with room for a title row.
                    int dialogWidth = EpaUtils.dpToPxSafe(getContext(), 295);
                    int dialogHeight = EpaUtils.dpToPxSafe(getContext(), 165);
                    dialog.getWindow().setLayout(dialogWidth, dialogHeight);
                    titleText.setPadding(0,EpaUtils.dpToPxSafe(getContext(),20),0,0);
                    contentText.setPadding(EpaUtils.dpToPxSafe(getContext(),20),EpaUtils.dpToPxSafe(getContext(),20),EpaUtils.dpToPxSafe(getContext(),20),EpaUtils.dpToPxSafe(getContext(),20));
                }
            }
            break;
            case CONFIRM_CLOSE_FINGERPRINT_SAFE_CENTER:
            {
                if (dialog != null) {
                    verticalLine.setVisibility(View.VISIBLE);
                    horizontalLine.setVisibility(View.VISIBLE);
                    rightButton.setTextColor(CommonUtils2.getAppColorById(R.color.c_1f86ed));
                    rightButton.setBackgroundResource(0);
                    leftButton.setTextColor(CommonUtils2.getAppColorById(R.color.color_333333));
                    leftButton.setBackgroundResource(0);
                    outerLayout.setBackgroundResource(R.drawable.fingerprintunlock_bg);
                    int dialogWidth = EpaUtils.dpToPxSafe(getContext(), 265);
                    int dialogHeight = EpaUtils.dpToPxSafe(getContext(), 120);
                    dialog.getWindow().setLayout(dialogWidth, dialogHeight);
                    // Title-only confirmation: the content is hidden and the title gets 20 dp
                    // above and below inside a 265 x 120 dp window.
                    contentText.setVisibility(View.GONE);
                    titleText.setPadding(0,EpaUtils.dpToPxSafe(getContext(),20),0,EpaUtils.dpToPxSafe(getContext(),20));
                }
            }
            break;
            case FORGET_GESTURE_PASS:
            {
                if (dialog != null) {
                    verticalLine.setVisibility(View.VISIBLE);
                    horizontalLine.setVisibility(View.VISIBLE);
                    rightButton.setTextColor(CommonUtils2.getAppColorById(R.color.c_1f86ed));
                    rightButton.setBackgroundResource(0);
                    leftButton.setTextColor(CommonUtils2.getAppColorById(R.color.color_333333));
                    leftButton.setBackgroundResource(0);
                    outerLayout.setBackgroundResource(R.drawable.fingerprintunlock_bg);
                    int dialogWidth = EpaUtils.dpToPxSafe(getContext(), 295);
                    int dialogHeight = EpaUtils.dpToPxSafe(getContext(), 165);
                    dialog.getWindow().setLayout(dialogWidth, dialogHeight);
                    titleText.setPadding(0,EpaUtils.dpToPxSafe(getContext(),20),0,0);
                    contentText.setPadding(EpaUtils.dpToPxSafe(getContext(),20),EpaUtils.dpToPxSafe(getContext(),20),EpaUtils.dpToPxSafe(getContext(),20),EpaUtils.dpToPxSafe(getContext(),20));
                }
            }
            break;
            default:
                break;
        }


    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Added through a transaction committed with state loss allowed, so calling show after
        // onSaveInstanceState does not throw.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    /**
     * 创建对话框
     * @param manager 管理对象
     * @param hasDelBtn 是否要右上角的删除按钮
     * @param delClickListener 删除按钮的事件
     * @param txtTitle 顶部标题
     * @param txtContent 文本内容
     * @param hasCenterImg 是否要居中图标
     * @param leftBtnContent 左侧按钮标题
     * @param rightBtnContent 右侧按钮标题
     * @param cancelable 是否可以取消当前窗口
     * @return 新建的对话框
     */
    public static FingerprintDialog createAndShow(FragmentManager manager
                                                  , boolean hasDelBtn
                                                  , View.OnClickListener delClickListener
                                                  , String txtTitle
                                                  , String txtContent
                                                  , boolean hasCenterImg
                                                  , String leftBtnContent
                                                  , View.OnClickListener leftClickListener
                                                  , String rightBtnContent
                                                  , View.OnClickListener rightClickListener
                                                  , boolean cancelable){
        // Only one dialog lives under this tag. An earlier one is removed before the new one is
        // added, and its listeners are overwritten below rather than cleared by dismiss().
        FingerprintDialog holdDialogFragment = (FingerprintDialog) manager.findFragmentByTag("FingerprintDialog");
        try {
            // Flushes queued transactions before the removal is committed.
            manager.executePendingTransactions();
            FragmentTransaction bft = null;
            if (holdDialogFragment != null) {
                bft = manager.beginTransaction();
            }
            if (bft != null) {
                bft.remove(holdDialogFragment).commitAllowingStateLoss();
            }

        } catch (IllegalStateException e) {
            String msg = "Double remove of error dialog fragment: " + holdDialogFragment;

        } catch (Exception e) {
        }

        // Assigned after the old dialog's removal is committed, replacing whatever listeners were
        // stored before.
        FingerprintDialog.delClickListener = delClickListener;
        FingerprintDialog.leftClickListener = leftClickListener;
        FingerprintDialog.rightClickListener = rightClickListener;

        FingerprintDialog newDialogFragment = new FingerprintDialog();


        if (fullScreenStyle) {
            newDialogFragment.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.dialog_full);
        } else {
            newDialogFragment.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.dialog);
        }
        newDialogFragment.setCancelable(cancelable);
        // Keys must match the ones read in onCreateView. Null texts are allowed: getString then
        // returns the "" default and the title or button stays hidden.
        Bundle args = new Bundle();
        args.putBoolean("hasDelBtn", hasDelBtn);
        args.putString("txtTitle", txtTitle);
        args.putString("txtContent", txtContent);
        args.putBoolean("hasCenterImg", hasCenterImg);
        args.putString("leftBtnContent", leftBtnContent);
        args.putString("rightBtnContent", rightBtnContent);
        // Set before the fragment is added; onCreateView reads these values back.
        newDialogFragment.setArguments(args);
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(newDialogFragment, "FingerprintDialog");
        ft.commitAllowingStateLoss();
        return newDialogFragment;

    }


    /**
     * 添加错误文案
     *
     * @param strTips 文案
     * @param color 文字颜色资源，大于0时使用
     */
    public void setTryAgainText(String strTips, int color) {
        // Does nothing until onCreateView has created the view, and does nothing for empty text,
        // which keeps the previous message.
        if (tryAgainText != null) {
            if (TextUtils.isEmpty(strTips)) {
                return;
            }

            tryAgainText.setText(strTips);
            // The colour is reset on every call, so a colour from an earlier call does not stick.
            // Only ids above 0 override it.
            tryAgainText.setTextColor(CommonUtils2.getAppColorById(R.color.color_333333));
            if (color > 0) {
                tryAgainText.setTextColor(CommonUtils2.getAppColorById(color));
            }
        }
    }

    /**
     * Adds or hides the right button on a dialog already on screen. It needs onCreateView to have
     * run, since the view fields are null before then. defaultColor recolours the left button and
     * currentStatusColor the right one; -1 keeps the current colour.
     */
    public void setRightButton(boolean isShow,String text,final View.OnClickListener listener ,int defaultColor,int currentStatusColor){
        if(isShow){
            verticalLine.setVisibility(View.VISIBLE);
            rightButton.setVisibility(View.VISIBLE);
            if(!TextUtils.isEmpty(text))
                rightButton.setText(text);
            if(defaultColor != -1)
                leftButton.setTextColor(CommonUtils2.getAppColorById(defaultColor));
            if(currentStatusColor != -1)
                rightButton.setTextColor(CommonUtils2.getAppColorById(currentStatusColor));
            // Replaces the handler set in onCreateView. The new one neither resets the mode nor
            // calls the static right listener. A null listener keeps the old handler.
            if(listener != null){
                rightButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        listener.onClick(v);
                    }
                });
            }

        }else{
            rightButton.setVisibility(View.GONE);
        }

    }
}

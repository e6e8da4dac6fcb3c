package com.mivaro.mobile.epa.primaryrealname.f;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.advancedauth.ui.AdvancedAuthHelper;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.CustomAlertDialog;
import com.mivaro.mobile.epa.primaryrealname.util.RealNameConfig;

/**
 * Shows an ErrorMsgInfo as nothing, a toast, or a one- or two-button dialog, and runs the button's
 * event on click.
 */
public class ErrorDialogHelper {
    /**
     * 展示错误弹框
     * @param activity activity
     * @param info 展示错误弹框消息
     */
    public static void showDialog(final Activity activity, final ErrorMsgInfo info){
        // Nothing is shown for a destroyed activity, a null info or an empty message.
        if(ActivityLifeCycleUtil.isActivityDestory(activity)||info==null||TextUtils.isEmpty(info.errMsg)){
            return;
        }
        switch(info.showStyle){
            // Style 0 means no display at all.
            case 0:
                break;
            case 1:
                ToastUtil.showMessage(activity,info.errMsg);
                break;
            case 2://单按钮弹框（左侧按钮）
                // The single button takes the left button's text and event.
                CustomAlertDialog.showNoTitleRightBtn(activity.getFragmentManager(), info.errMsg, info.leftBtn, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String event=info.leftBtnEvent;
                        // "cancel" and "realauth" take no further action in this handler.
                        if("cancel".equals(event)||"realauth".equals(event)){//取消或去实名
                            //do nothing
                        }else if("advanceRealauth".equals(event)){//高级认证
                            // The dialog can outlive its activity, so the activity is checked
                            // again at click time before starting anything.
                            if(!ActivityLifeCycleUtil.isActivityDestory(activity)) {
                                // Starts advanced auth with the shared Volley cookie store; the
                                // result is discarded through EmptyUpdateListener.
                                AdvancedAuthHelper.instance.doAdvancedRealName(activity, null,
                                        RealNameConfig.getSourceType(),RealNameConfig.getAppKey(),
                                        null,null,
                                        VolleyRequestController.getInstance().getCookieStore(),new EmptyUpdateListener());
                            }
                        }else if("updateMobile".equals(event)){//更新手机号
                            if(!ActivityLifeCycleUtil.isActivityDestory(activity)) {
                                Intent intent=new Intent();
                                // The target is named only by a string, so a renamed or missing
                                // activity fails at startActivity at runtime instead of at compile
                                // time.
                                intent.setClassName(activity,"com.mivaro.mobile.epa.account.mobilechange.MobileInfoActivity");
                                activity.startActivity(intent);
                            }
                        }
                    }
                },false);
                break;
            case 3://双按钮弹框（左右按钮）
                // Left and right buttons share the same event handling; each reads its own event
                // field.
                CustomAlertDialog.showNoTitleTwoBtn(activity.getFragmentManager(), info.errMsg,info.leftBtn, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String event=info.leftBtnEvent;
                        if("cancel".equals(event)||"realauth".equals(event)){//取消或去实名
                            //do nothing
                        }else if("advanceRealauth".equals(event)){//高级认证
                            if(!ActivityLifeCycleUtil.isActivityDestory(activity)) {
                                AdvancedAuthHelper.instance.doAdvancedRealName(activity, null,
                                        RealNameConfig.getSourceType(),RealNameConfig.getAppKey(),
                                        null,null,
                                        VolleyRequestController.getInstance().getCookieStore(),new EmptyUpdateListener());
                            }
                        }else if("updateMobile".equals(event)){//更新手机号
                            if(!ActivityLifeCycleUtil.isActivityDestory(activity)) {
                                Intent intent=new Intent();
                                intent.setClassName(activity,"com.mivaro.mobile.epa.account.mobilechange.MobileInfoActivity");
                                activity.startActivity(intent);
                            }
                        }
                    }
                }, info.rightBtn,new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String event=info.rightBtnEvent;
                        if("cancel".equals(event)||"realauth".equals(event)){//取消或去实名
                            //do nothing
                        }else if("advanceRealauth".equals(event)){//高级认证
                            if(!ActivityLifeCycleUtil.isActivityDestory(activity)) {
                                AdvancedAuthHelper.instance.doAdvancedRealName(activity, null,
                                        RealNameConfig.getSourceType(),RealNameConfig.getAppKey(),
                                        null,null,
                                        VolleyRequestController.getInstance().getCookieStore(),new EmptyUpdateListener());
                            }
                        }else if("updateMobile".equals(event)){//更新手机号
                            if(!ActivityLifeCycleUtil.isActivityDestory(activity)) {
                                Intent intent=new Intent();
                                intent.setClassName(activity,"com.mivaro.mobile.epa.account.mobilechange.MobileInfoActivity");
                                activity.startActivity(intent);
                            }
                        }
                    }
                }, false);
                break;
        }
    }
}

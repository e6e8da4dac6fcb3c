package com.unicom.xiaowo.account.shield.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.unicom.xiaowo.account.shield.CustomInterface;
import com.unicom.xiaowo.account.shield.LoginPageConfig;
import com.unicom.xiaowo.account.shield.LoginRegisterViewConfig;
import com.unicom.xiaowo.account.shield.LoginThemeConfig;
import com.unicom.xiaowo.account.shield.PrivacyItem;
import com.unicom.xiaowo.account.shield.callback.AuthCallback;
import com.unicom.xiaowo.account.shield.callback.CallbackDispatcher;
import com.unicom.xiaowo.account.shield.res.DensityUtil;
import com.unicom.xiaowo.account.shield.res.ResourceUtil;
import com.unicom.xiaowo.account.shield.util.Callbacks;
import com.unicom.xiaowo.account.shield.util.Logger;
import com.unicom.xiaowo.account.shield.util.PluginClassLoader;
import com.unicom.xiaowo.account.shield.util.PrivacyTextUtil;
import com.unicom.xiaowo.account.shield.util.SecureIdUtil;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * Login page in two modes. With an "authcheck" extra it only validates that value and shows no
 * layout. Otherwise it builds the login page from either a layout resource or theme values. Its
 * lifecycle calls are forwarded by reflection to the object in localActivity.
 */
public class LoginActivity extends Activity {
    /**
     * Bound to the main looper so posted loading tasks touch views on the UI thread.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper());
    boolean useXml = false;
    Context mContext;

    /**
     * used by normal login
     */
    private boolean normalLoginMode = true;


    LoginPageConfig mLoginPageConfig;
    //theme layout
    LoginThemeConfig mLoginThemeConfig;


    UnicomLoadingView mLoadingView;
    CheckBox mCb_check;
    TextView mTv_agree;
    private View mImg_back;


    //theme layout
    private RelativeLayout mTitlelayout;
    private RelativeLayout mContentLayout;
    private RelativeLayout.LayoutParams rlParams;
    private LinearLayout.LayoutParams llParams;
    private TextView mTv_authProvider;

    View mSubmitLayout;
    View mTv_switch;
    /**
     * Reflection target for lifecycle forwarding. It may be null, and callLocalMethod then does
     * nothing.
     */
    private Object localActivity;
    private TextView mTv_number;


    /**
     * 动态添加控件
     */
    private void bindView(Context mContext) {
        try {
            if (useXml) {
                return;
            }

            // Custom views are shared through AuthCallback. They are added here and removed again
            // in removeView on destroy.
            HashMap<String, LoginRegisterViewConfig> views = AuthCallback.getInstance().getCustomViews();
            if (views == null) {
                return;
            }

            Set<String> keySet = views.keySet();
            for (String key : keySet) {
                // Per-entry try, so one bad custom view does not stop the rest from being added.
                try {
                    final View view = views.get(key).getView();
                    final CustomInterface customInterface = views.get(key).getCustomInterface();
                    //添加监听事件
                    view.setOnClickListener(new CustomConfigClickListener(this, views, key, mContext));
                    // 1: 标题栏
                    if (views.get(key).getRootViewId() == 1) {
                        mTitlelayout.addView(view);
                    } else {
                        mContentLayout.addView(view);
                    }
                    customInterface.onShow(mContext, view);
                } catch (Exception e) {
                    Logger.error(e.getMessage());
                }
            }
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }

    /**
     * Uses getDeclaredMethod, so only methods declared on the object's own class are found, not
     * inherited ones. Returns null when there is no target or the lookup fails. Exceptions thrown
     * by the target arrive wrapped in InvocationTargetException and are only printed.
     */
    private Object callLocalMethod(String methodName, Class<?>[] parameterTypes, Object[] params) {
        if (localActivity == null){
            return null;
        }

        try {
            Method method = localActivity.getClass().getDeclaredMethod(methodName, parameterTypes);
            return method.invoke(localActivity, params);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Returns the plugin's checkAuthValid verdict, or false if the class, method or call fails in
     * any way.
     */
    private boolean checkAuthAblity(Context context, String authcheck) {
        try {
            ClassLoader classLoader = PluginClassLoader.getClassLoader();
            Class clazz = classLoader.loadClass("com.unicom.xiaowo.login.UniAuthHelper");
            //获取类的实例对象
            Object object = clazz.getMethod("getInstance").invoke(clazz);
            Method checkAuthValidMethod = clazz.getMethod("checkAuthValid", Context.class, String.class);
            return (Boolean) checkAuthValidMethod.invoke(object, context, authcheck);
        } catch (Exception e) {
            Logger.error(e.getMessage());
            return false;
        }
    }

    /**
     * Returns the encoded random UUID, "0" if the encoder gives an empty result, or an empty
     * string if it throws.
     */
    private String getPassword() {
        String str = "";
        try {
            str = SecureIdUtil.encode(UUID.randomUUID().toString());
            if (TextUtils.isEmpty(str)) {
                str = "0";
            }
        } catch (Exception e) {
        }
        return str;
    }

    private void initBottom() {
        try {
            String bookName = "《联通统一认证服务条款》";
            if (useXml) {
                // 复选框
                mCb_check = (CheckBox) findViewById(mLoginPageConfig.getPrivacyCbId());
                mCb_check.setChecked(mLoginPageConfig.getCheckState());
                mCb_check.setVisibility(View.VISIBLE);
                // The checkbox listener is only set when both button backgrounds are configured,
                // matching the condition in initContent.
                if (mLoginPageConfig.getLoginBtnBgForCheckboxOff() != null && mLoginPageConfig.getLoginBtnBgForCheckboxOn() != null) {
                    mCb_check.setOnCheckedChangeListener(new SubmitCheckedListener(this));
                }

                // 隐私条款
                mTv_agree = (TextView) findViewById(mLoginPageConfig.getPrivacyTxtId());
                mTv_agree.setVisibility(View.VISIBLE);

                List<PrivacyItem> pitems = new ArrayList<>();
                PrivacyItem privacyItem = new PrivacyItem();
                if (mLoginPageConfig.hasBookTitleMark()) {
                    privacyItem.setTitle(bookName);
                } else {
                    privacyItem.setTitle("联通统一认证服务条款");
                }
                privacyItem.setLink("https://opencloud.wostore.cn/authz/resource/html/disclaimer.html?fromsdk=true");
                privacyItem.setIndex(0);
                // The built-in terms item borrows the colour of the first configured item, or
                // black when none is configured. It gets index 0, and the comparator decides the
                // final order.
                if (mLoginPageConfig.getPrivacyList() != null && mLoginPageConfig.getPrivacyList().size() > 0) {
                    privacyItem.setColor(((PrivacyItem) mLoginPageConfig.getPrivacyList().get(0)).getColor());
                } else {
                    privacyItem.setColor(Color.BLACK);
                }
                pitems.add(privacyItem);
                if (mLoginPageConfig.getPrivacyList() != null && mLoginPageConfig.getPrivacyList().size() > 0) {
                    pitems.addAll(mLoginPageConfig.getPrivacyList());
                }
                Collections.sort(pitems, new PrivacyItemComparator(this));
                PrivacyTextUtil.bindPrivacyList(mContext, mTv_agree, pitems, mLoginPageConfig);
            } else {
                // 隐私协议布局
                LinearLayout ll = (LinearLayout) findViewById(ResourceUtil.getId(mContext, "unicom_one_login_privacy_ll"));
                rlParams = (RelativeLayout.LayoutParams) ll.getLayoutParams();
                rlParams.width = DensityUtil.dp2px(mLoginThemeConfig.getPrivacyLayoutWidth());
                rlParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                // Offset X of 0 centres the privacy block horizontally. Any other value becomes a
                // left margin.
                if(mLoginThemeConfig.getPrivacyOffsetX() == 0){
                    rlParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                }else {
                    rlParams.addRule(RelativeLayout.ALIGN_LEFT);
                    rlParams.leftMargin = DensityUtil.dp2px(mLoginThemeConfig.getPrivacyOffsetX());
                }

                // Offset Y_B of 0 anchors to the top using OffsetY. Otherwise it anchors to the
                // bottom: Y_B = 20 gives ALIGN_PARENT_BOTTOM with bottomMargin dp2px(20), and
                // OffsetY is ignored.
                if(mLoginThemeConfig.getPrivacyOffsetY_B() == 0){
                    rlParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    rlParams.topMargin = DensityUtil.dp2px(mLoginThemeConfig.getPrivacyOffsetY());
                }else {
                    rlParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM );
                    rlParams.bottomMargin = DensityUtil.dp2px(mLoginThemeConfig.getPrivacyOffsetY_B());
                }
                ll.setLayoutParams(rlParams);

                // 隐私协议选择框视图
                mCb_check = (CheckBox) findViewById(ResourceUtil.getId(mContext, "unicom_one_login_check"));
                llParams = (LinearLayout.LayoutParams) mCb_check.getLayoutParams();
                llParams.width = DensityUtil.dp2px(mLoginThemeConfig.getPrivacyCheckBoxWidth());
                llParams.height = DensityUtil.dp2px(mLoginThemeConfig.getPrivacyCheckBoxHeight());
                mCb_check.setLayoutParams(llParams);
                mCb_check.setOnCheckedChangeListener(new ThemeCheckedListener(this));

                // The initial checked state and the checkbox image both come from isPrivacyState.
                if (mLoginThemeConfig.isPrivacyState()) {
                    mCb_check.setChecked(true);
                    mCb_check.setBackgroundResource(ResourceUtil.getDrawableId(mContext, mLoginThemeConfig.getCheckedImgPath()));
                } else {
                    mCb_check.setChecked(false);
                    mCb_check.setBackgroundResource(ResourceUtil.getDrawableId(mContext, mLoginThemeConfig.getUnCheckedImgPath()));
                }

                //隐私描述
                mTv_agree = (TextView) findViewById(ResourceUtil.getId(mContext, "unicom_one_login_param_tv"));
                mTv_agree.setTextColor(mLoginThemeConfig.getBaseClauseColor());
                mTv_agree.setTextSize(mLoginThemeConfig.getPrivacyClausetextSize());
                PrivacyTextUtil.bindPrivacyText(mTv_agree, mLoginThemeConfig.hasBookTitleMark() ? bookName : "联通统一认证服务条款","https://opencloud.wostore.cn/authz/resource/html/disclaimer.html?fromsdk=true",mLoginThemeConfig,mContext);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initContent() {
        try {
            if (useXml) {
                // 号码
                mTv_number = (TextView) findViewById(mLoginPageConfig.getPhoneTxtId());
                mTv_number.setText(AuthCallback.getInstance().getPhoneNumber());
                mTv_number.setVisibility(View.VISIBLE);

                // 品牌
                mTv_authProvider = (TextView) findViewById(mLoginPageConfig.getBrandTxtId());
                if (mTv_authProvider != null) {
                    mTv_authProvider.setText("认证服务由联通统一认证提供");
                    mTv_authProvider.setVisibility(View.VISIBLE);
                }

                // 一键登录按钮
                mSubmitLayout = findViewById(mLoginPageConfig.getLoginBtnId());
                mSubmitLayout.setVisibility(View.VISIBLE);
                if (mLoginPageConfig.getLoginBtnBgForCheckboxOff() != null && mLoginPageConfig.getLoginBtnBgForCheckboxOn() != null) {
                    if (mLoginPageConfig.getCheckState()) {
                        mSubmitLayout.setBackgroundResource(ResourceUtil.getDrawableId(mContext, mLoginPageConfig.getLoginBtnBgForCheckboxOn()));
                    } else {
                        mSubmitLayout.setBackgroundResource(ResourceUtil.getDrawableId(mContext, mLoginPageConfig.getLoginBtnBgForCheckboxOff()));
                    }
                }

                // 加载视图
                mLoadingView = (UnicomLoadingView) findViewById(mLoginPageConfig.getLoginLoadingId());

                // 其他登录方式按钮
                mTv_switch = findViewById(mLoginPageConfig.getOtherLoginId());
            } else {
                //整个授权页视图;
                RelativeLayout home_auth_bj = (RelativeLayout) findViewById(ResourceUtil.getId(mContext, "unicom_one_login_bg_layout"));
                home_auth_bj.setBackgroundResource(ResourceUtil.getDrawableId(mContext, mLoginThemeConfig.getAuthBGImgPath()));

                //主视图
                mContentLayout = (RelativeLayout) findViewById(ResourceUtil.getId(mContext, "unicom_one_login_main_layout"));

                //切换账号视图
                mTv_switch = findViewById(ResourceUtil.getId(mContext, "unicom_one_login_switch_tv"));

                //号码视图设置;
                mTv_number = (TextView) findViewById(ResourceUtil.getId(mContext, "unicom_one_login_number_tv"));
                mTv_authProvider = (TextView) findViewById(ResourceUtil.getId(mContext, "unicom_one_login_login_tv"));
                mLoadingView = (UnicomLoadingView) findViewById(ResourceUtil.getId(mContext, "unicom_one_login_submit_iv"));
                mTv_number.setText(AuthCallback.getInstance().getPhoneNumber());
                mTv_number.setTextColor(mLoginThemeConfig.getNumberColor());
                mTv_number.setTextSize(mLoginThemeConfig.getNumberSize());
                mTv_number.setTypeface(mLoginThemeConfig.getNumberViewTypeface());
                rlParams = (RelativeLayout.LayoutParams) mTv_number.getLayoutParams();
                rlParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                rlParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                // A non-zero X adds ALIGN_PARENT_LEFT plus the margin. A zero X adds no horizontal
                // rule, so the layout file's placement stands. Vertical placement follows the same
                // Y_B rule as the privacy block.
                if (mLoginThemeConfig.getNumFieldOffsetX() != 0) {
                    rlParams.leftMargin = DensityUtil.dp2px(mLoginThemeConfig.getNumFieldOffsetX());
                    if (mLoginThemeConfig.getNumFieldOffsetY_B() == 0) {
                        rlParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                        rlParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        rlParams.topMargin = DensityUtil.dp2px(mLoginThemeConfig.getNumFieldOffsetY());
                    } else {
                        rlParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        rlParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        rlParams.bottomMargin = DensityUtil.dp2px(mLoginThemeConfig.getNumFieldOffsetY_B());
                    }
                } else {
                    if (mLoginThemeConfig.getNumFieldOffsetY_B() == 0) {
                        rlParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                        rlParams.topMargin = DensityUtil.dp2px(mLoginThemeConfig.getNumFieldOffsetY());
                    } else {
                        rlParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        rlParams.bottomMargin = DensityUtil.dp2px(mLoginThemeConfig.getNumFieldOffsetY_B());
                    }
                }

                mTv_number.setLayoutParams(rlParams);


                //品牌设置
                mTv_authProvider.setTextColor(mLoginThemeConfig.getSloganColor());
                mTv_authProvider.setTextSize(mLoginThemeConfig.getSloganSize());
                mTv_authProvider.setTypeface(mLoginThemeConfig.getSloganViewTypeface());
                mTv_authProvider.setText("认证服务由联通统一认证提供");
                rlParams = (RelativeLayout.LayoutParams) mTv_authProvider.getLayoutParams();
                rlParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                rlParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                if (mLoginThemeConfig.getSloganOffsetX() != 0) {
                    rlParams.leftMargin = DensityUtil.dp2px(mLoginThemeConfig.getSloganOffsetX());
                    if (mLoginThemeConfig.getSloganOffsetY_B() == 0) {
                        rlParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                        rlParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        rlParams.topMargin = DensityUtil.dp2px(mLoginThemeConfig.getSloganOffsetY());
                    } else {
                        rlParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        rlParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        rlParams.bottomMargin = DensityUtil.dp2px(mLoginThemeConfig.getSloganOffsetY_B());
                    }
                } else {
                    if (mLoginThemeConfig.getSloganOffsetY_B() == 0) {
                        rlParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                        rlParams.topMargin = DensityUtil.dp2px(mLoginThemeConfig.getSloganOffsetY());
                    } else {
                        rlParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        rlParams.bottomMargin = DensityUtil.dp2px(mLoginThemeConfig.getSloganOffsetY_B());
                    }
                }
                mTv_authProvider.setLayoutParams(rlParams);


                //提交按钮视图;
                mSubmitLayout = (RelativeLayout) findViewById(ResourceUtil.getId(mContext, "unicom_one_login_submit_layout"));
                // The button's starting background follows the initial privacy state: the normal
                // image when checked, the disabled image when not.
                if (mLoginThemeConfig.isPrivacyState()) {
                    mSubmitLayout.setBackgroundResource(ResourceUtil.getDrawableId(mContext, mLoginThemeConfig.getLoginImgPath()));
                } else {
                    mSubmitLayout.setBackgroundResource(ResourceUtil.getDrawableId(mContext, mLoginThemeConfig.getLoginImgPathForDisableState()));
                }
                rlParams = (RelativeLayout.LayoutParams) mSubmitLayout.getLayoutParams();
                rlParams.width = DensityUtil.dp2px(mLoginThemeConfig.getLogBtnWidth());
                rlParams.height = DensityUtil.dp2px(mLoginThemeConfig.getLogBtnHeight());
                if (mLoginThemeConfig.getLogBtnOffsetX() != 0) {
                    rlParams.leftMargin = DensityUtil.dp2px(mLoginThemeConfig.getLogBtnOffsetX());
                    if (mLoginThemeConfig.getLogBtnOffsetY_B() == 0) {
                        rlParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                        rlParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        rlParams.topMargin = DensityUtil.dp2px(mLoginThemeConfig.getLogBtnOffsetY());
                    } else {
                        rlParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        rlParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        rlParams.bottomMargin = DensityUtil.dp2px(mLoginThemeConfig.getLogBtnOffsetY_B());
                    }
                } else {
                    // Unlike number and slogan, a zero X for the login button explicitly centres
                    // it horizontally.
                    rlParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    if (mLoginThemeConfig.getLogBtnOffsetY_B() == 0) {
                        rlParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                        rlParams.topMargin = DensityUtil.dp2px(mLoginThemeConfig.getLogBtnOffsetY());
                    } else {
                        rlParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        rlParams.bottomMargin = DensityUtil.dp2px(mLoginThemeConfig.getLogBtnOffsetY_B());
                    }
                }

                mSubmitLayout.setLayoutParams(rlParams);

                //登录加载图标设置
                mLoadingView.setImageResource(ResourceUtil.getDrawableId(mContext, mLoginThemeConfig.getLoadingView()));
                rlParams = (RelativeLayout.LayoutParams) mLoadingView.getLayoutParams();
                rlParams.width = DensityUtil.dp2px(mLoginThemeConfig.getLoadingViewWidth());
                rlParams.rightMargin = DensityUtil.dp2px(mLoginThemeConfig.getLoadingViewOffsetRight());
                rlParams.height = DensityUtil.dp2px(mLoginThemeConfig.getLoadingViewHeight());
                mLoadingView.setLayoutParams(rlParams);

                //logo设置
                ImageView logo_iv = (ImageView) findViewById(ResourceUtil.getId(mContext, "unicom_one_login_logo"));
                // INVISIBLE keeps the logo's space, so views placed around it do not move.
                if (mLoginThemeConfig.isLogoHidden()) {
                    logo_iv.setVisibility(View.INVISIBLE);
                } else {
                    logo_iv.setImageResource(ResourceUtil.getDrawableId(mContext, mLoginThemeConfig.getLogoImgPath()));
                    rlParams = (RelativeLayout.LayoutParams) logo_iv.getLayoutParams();
                    rlParams.width = DensityUtil.dp2px(mLoginThemeConfig.getLogoWidthDip());
                    rlParams.height = DensityUtil.dp2px(mLoginThemeConfig.getLogoHeightDip());
                    if (mLoginThemeConfig.getLogoOffsetX() != 0) {
                        rlParams.leftMargin = DensityUtil.dp2px(mLoginThemeConfig.getLogoOffsetX());
                        if (mLoginThemeConfig.getLogoOffsetY_B() == 0) {
                            rlParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                            rlParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                            rlParams.topMargin = DensityUtil.dp2px(mLoginThemeConfig.getLogoOffsetY());
                        } else {
                            rlParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                            rlParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                            rlParams.bottomMargin = DensityUtil.dp2px(mLoginThemeConfig.getLogoOffsetY_B());
                        }
                    } else {
                        if (mLoginThemeConfig.getLogoOffsetY_B() == 0) {
                            rlParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                            rlParams.topMargin = DensityUtil.dp2px(mLoginThemeConfig.getLogoOffsetY());
                        } else {
                            rlParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                            rlParams.bottomMargin = DensityUtil.dp2px(mLoginThemeConfig.getLogoOffsetY_B());
                        }
                    }
                    logo_iv.setLayoutParams(rlParams);
                }


                //切换账号设置
                ((TextView) mTv_switch).setTextColor(mLoginThemeConfig.getSwitchColor());
                ((TextView) mTv_switch).setText(mLoginThemeConfig.getSwitchText());
                ((TextView) mTv_switch).setTextSize(mLoginThemeConfig.getSwitchSize());
                ((TextView) mTv_switch).setTypeface(mLoginThemeConfig.getSwitchViewTypeface());
                // The text and style are applied even when the switch view is then hidden.
                if (mLoginThemeConfig.isSwitchAccHidden()) {
                    mTv_switch.setVisibility(View.INVISIBLE);
                } else {
                    rlParams = (RelativeLayout.LayoutParams) mTv_switch.getLayoutParams();
                    rlParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                    rlParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                    if (mLoginThemeConfig.getSwitchOffsetX() != 0) {
                        rlParams.leftMargin = DensityUtil.dp2px(mLoginThemeConfig.getSwitchOffsetX());
                        if (mLoginThemeConfig.getSwitchOffsetY_B() == 0) {
                            rlParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                            rlParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                            // The top margin comes from getSwitchAccOffsetY, while the bottom case
                            // uses getSwitchOffsetY_B.
                            rlParams.topMargin = DensityUtil.dp2px(mLoginThemeConfig.getSwitchAccOffsetY());
                        } else {
                            rlParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                            rlParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                            rlParams.bottomMargin = DensityUtil.dp2px(mLoginThemeConfig.getSwitchOffsetY_B());
                        }
                    } else {
                        if (mLoginThemeConfig.getSwitchOffsetY_B() == 0) {
                            rlParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                            rlParams.topMargin = DensityUtil.dp2px(mLoginThemeConfig.getSwitchAccOffsetY());
                        } else {
                            rlParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                            rlParams.bottomMargin = DensityUtil.dp2px(mLoginThemeConfig.getSwitchOffsetY_B());
                        }
                    }
                    mTv_switch.setLayoutParams(rlParams);
                }


                //登录按钮文字设置
                TextView mtv_submitTv = (TextView) findViewById(ResourceUtil.getId(mContext, "unicom_one_login_submit_tv"));
                mtv_submitTv.setText(mLoginThemeConfig.getLoginButtonText());
                mtv_submitTv.setTextColor(mLoginThemeConfig.getLoginButtonColor());
                mtv_submitTv.setTextSize(mLoginThemeConfig.getLogBtnTextSize());
                mtv_submitTv.setTypeface(mLoginThemeConfig.getLogBtnTextViewTypeface());
            }

            // The switch view may be absent in a layout resource, where findViewById gives null.
            // The submit view must exist, or the exception ends setup here.
            if (mTv_switch != null) {
                mTv_switch.setOnClickListener(new LogOneKeyAltClickListener(this));
            }
            mSubmitLayout.setOnClickListener(new QuickLoginClickListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initTitle() {
        try {
            if (useXml) {
                mImg_back = findViewById(mLoginPageConfig.getNavGobackId());
            } else {
                mTitlelayout = (RelativeLayout) findViewById(ResourceUtil.getId(mContext, "unicom_one_login_nav_layout"));
                // GONE removes the nav bar's space entirely, so the content moves up. This is
                // unlike the INVISIBLE used for its children.
                if (mLoginThemeConfig.isAuthNavGone()) {
                    mTitlelayout.setVisibility(View.GONE);
                } else {
                    mTitlelayout.setBackgroundColor(mLoginThemeConfig.getNavColor());
                    if (mLoginThemeConfig.isAuthNavTransparent()) {
                        // Zero alpha on the background drawable makes the bar transparent while
                        // keeping its height and children.
                        mTitlelayout.getBackground().setAlpha(0);
                    }
                    ViewGroup.LayoutParams lp = (ViewGroup.LayoutParams) mTitlelayout.getLayoutParams();
                    lp.height = DensityUtil.dp2px(mLoginThemeConfig.getAuthNavHeight());
                    mTitlelayout.setLayoutParams(lp);
                }
                //头部图标;
                mImg_back = (ImageButton) findViewById(ResourceUtil.getId(mContext, "unicom_one_login_nav_iv"));
                mImg_back.setBackgroundColor(Color.TRANSPARENT);
                if (mLoginThemeConfig.isNavReturnImgHidden()) {
                    mImg_back.setVisibility(View.INVISIBLE);
                } else {
                    rlParams = (RelativeLayout.LayoutParams) mImg_back.getLayoutParams();
                    rlParams.width = DensityUtil.dp2px(mLoginThemeConfig.getReturnImgWidth());
                    rlParams.height = DensityUtil.dp2px(mLoginThemeConfig.getReturnImgHeight());
                    rlParams.leftMargin = DensityUtil.dp2px(mLoginThemeConfig.getReturnImgOffsetX());
                    rlParams.addRule(RelativeLayout.CENTER_VERTICAL);
                    mImg_back.setLayoutParams(rlParams);
                    ((ImageButton) mImg_back).setImageResource(ResourceUtil.getDrawableId(mContext, mLoginThemeConfig.getNavReturnImgPath()));
                }


                //标题
                TextView img_back_tv = (TextView) findViewById(ResourceUtil.getId(mContext, "unicom_one_login_nav_title"));
                img_back_tv.setText(mLoginThemeConfig.getNavText());
                img_back_tv.setTextColor(mLoginThemeConfig.getNavTextColor());
                img_back_tv.setTextSize(mLoginThemeConfig.getNavTextSize());
                img_back_tv.setTypeface(mLoginThemeConfig.getNavTextTypeface());
            }

            // The back view may be missing from a layout resource.
            if (mImg_back != null) {
                mImg_back.setOnClickListener(new LogOneKeyClickListener(this));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * initTitle and initContent must run before bindView, because they assign the title and
     * content layouts it adds to.
     */
    private void initView() {
        initTitle();

        // main layout
        initContent();

        // bottom
        initBottom();


        if (useXml) {
            setViewClickListener();
        } else {
            bindView(mContext);
        }
    }

    /**
     * Logs the id of the first hidden view found, so a rejected page can be traced to one view.
     */
    private boolean isViewVisible(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            Logger.error(new StringBuilder("view")
                    .append(view.getId())
                    .append(" is invisible.").toString());
            return false;
        }
        return true;
    }

    /**
     * custom view 显示回调
     */
    private void onCustomViewShowEvent() {
        // Skips the four required views and zero or null entries. Ids not found in the current
        // layout are ignored.
        try {
            SparseArray<CustomInterface> viewIds = mLoginPageConfig.getViewArray();
            for (int i = 0; i < viewIds.size(); i++) {
                int key = viewIds.keyAt(i);
                if (key == mLoginPageConfig.getLoginBtnId() || key == mLoginPageConfig.getPrivacyTxtId() ||
                        key == mLoginPageConfig.getPhoneTxtId() || key == mLoginPageConfig.getPrivacyCbId()) {
                    continue;
                }
                CustomInterface customInterface = viewIds.valueAt(i);
                if (key == 0 || customInterface == null) {
                    continue;
                }
                View view = findViewById(key);
                if (view != null) {
                    customInterface.onShow(this, view);
                }
            }
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }

    /**
     * Order: log the click, show loading, notify the host listener, then request the token. The
     * result arrives through ResultInvocationHandler.
     */
    final void quickLogin(Context context) {
        try {
            uploadLog(mContext, "1009");
            startLoading();
            if (AuthCallback.getInstance().getLoginListener() != null) {
                AuthCallback.getInstance().getLoginListener().onUserClickLoginBtn(context);
            }

            refRequestToken(new ResultInvocationHandler(this));

        } catch (Exception e) {
            Logger.error(new StringBuilder("requestToken error:")
                    .append(e.getMessage()).toString());
        }
    }

    /**
     * The listener interface lives only in the plugin class loader, so it is implemented by a
     * dynamic Proxy built on that same loader. A proxy from another loader would not match
     * requestToken's parameter type, and the invoke would fail. The token result reaches the given
     * handler, not a return value.
     */
    private void refRequestToken(InvocationHandler callback) {
        try {
            ClassLoader classLoader = PluginClassLoader.getClassLoader();
            Class clazz = classLoader.loadClass("com.unicom.xiaowo.login.UniAuthHelper");
            Class listener = classLoader.loadClass("com.unicom.xiaowo.login.ResultListener");
            //获取类的实例对象
            Object object = clazz.getMethod("getInstance").invoke(clazz);

            Method requestTokenMethod = clazz.getMethod("requestToken", listener);
            Object proxy = Proxy.newProxyInstance(classLoader, new Class[]{listener}, callback);
            requestTokenMethod.invoke(object, proxy);
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }

    /**
     * Mirrors bindView's parent choice, so each view is detached from the same layout it was added
     * to. A View holds only one parent, and detaching lets it be attached again later.
     */
    private void removeView(Context mContext) {
        try {
            if (useXml) {
                return;
            }

            HashMap<String, LoginRegisterViewConfig> views = AuthCallback.getInstance().getCustomViews();
            if (views == null) {
                return;
            }

            Set<String> keySet = views.keySet();
            for (String key : keySet) {
                try {
                    final View view = views.get(key).getView();
                    if (views.get(key).getRootViewId() == 1) {
                        mTitlelayout.removeView(view);
                    } else {
                        mContentLayout.removeView(view);
                    }
                } catch (Exception e) {
                    Logger.error(e.getMessage());
                }
            }
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }

    /**
     * setting custom view click listener
     */
    private void setViewClickListener() {
        try {
            SparseArray<CustomInterface> viewIds = mLoginPageConfig.getViewArray();
            for (int i = 0; i < viewIds.size(); i++) {
                int key = viewIds.keyAt(i);
                // The four required views keep their own handlers, so custom click listeners are
                // never attached to them.
                if (key == mLoginPageConfig.getLoginBtnId() ||
                        key == mLoginPageConfig.getPrivacyTxtId() ||
                        key == mLoginPageConfig.getPhoneTxtId() ||
                        key == mLoginPageConfig.getPrivacyCbId()
                ) {
                    continue;
                }
                CustomInterface customInterface = viewIds.valueAt(i);
                if (key == 0 || customInterface == null) {
                    continue;
                }

                View view = findViewById(key);
                view.setOnClickListener(new CustomInterfaceClickListener(this, customInterface));
            }
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }

    /**
     * When the host has registered a login listener, the loading view is left to the host. Posting
     * to the main-looper handler keeps view changes on the UI thread, whichever thread calls this.
     */
    private void startLoading() {
        if (AuthCallback.getInstance().getLoginListener() != null) {
            return;
        }

        try {
            uiHandler.post(new LoadingStartTask(this));
        } catch (Exception e) {
        }
    }

    /**
     * Same rule as startLoading: a no-op whenever a login listener is registered.
     */
    final void stopLoading() {
        if (AuthCallback.getInstance().getLoginListener() != null) {
            return;
        }

        try {
            uiHandler.post(new LoadingStopTask(this));
        } catch (Exception e) {
        }
    }

    /**
     * Returns the plugin's reply, or an empty string if the reflective call fails.
     */
    final String uploadLog(Context context, String s) {
        try {
            ClassLoader classLoader = PluginClassLoader.getClassLoader();
            Class clazz = classLoader.loadClass("com.unicom.xiaowo.login.UniAuthHelper");
            Object object = clazz.getMethod("getInstance").invoke(clazz);
            Method checkAuthValidMethod = clazz.getMethod("uploadLog", Context.class, String.class);
            return (String) checkAuthValidMethod.invoke(object, context, s);
        } catch (Exception e) {
            Logger.error(e.getMessage());
            return "";
        }
    }

    /**
     * The cancel is dispatched before the host hook runs and before the page finishes. In check
     * mode only the default back handling happens.
     */
    @Override
    public void onBackPressed() {
        if (normalLoginMode) {
            // back button pressed.
            CallbackDispatcher.getInstance().notifyCancel();
            callLocalMethod("onBackPressed", new Class[]{Context.class}, new Object[]{this});
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        localActivity = AuthCallback.getInstance().getLocalActivity();

        Intent intent = getIntent();
        String authcheck = intent.getStringExtra("authcheck");
        // A non-empty "authcheck" extra switches to check mode. normalLoginMode then stays false,
        // so no layout is set, no callback is registered, and every lifecycle forward, the
        // back-button cancel and the onDestroy release are skipped.
        if (!TextUtils.isEmpty(authcheck)) {
            // authcheck 校验模式
            normalLoginMode = false;
            try {
                // checkAuthAblity returns false on any reflection failure, so a missing plugin
                // class closes the page just like a rejected value.
                if (!checkAuthAblity(this, authcheck)) {
                    finish();
                }
            } catch (Exception e) {
                finish();
            }
        } else {
            // normal 登录模式
            if (Build.VERSION.SDK_INT >= 21) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            }
            try {
                mLoginPageConfig = AuthCallback.getInstance().getLoginPageConfig();
                mLoginThemeConfig = AuthCallback.getInstance().getLoginThemeConfig();
                // The layout-resource path wins whenever a page config exists. The theme config is
                // read either way but is then only used for nothing but the theme path.
                if (mLoginPageConfig != null) {
                    useXml = true;
                }
                if (useXml) {
                    setContentView(mLoginPageConfig.getAuthLayoutId());
                } else {
                    setContentView(ResourceUtil.getLayoutId(mContext, "unicom_activity_one_login"));
                }

                // Any exception while building the page closes it and reports the failure. The
                // early return keeps the page callback unregistered and the host onCreate
                // uncalled.
                initView();
            } catch (Exception e) {
                Logger.error(e.getMessage());
                finish();
                CallbackDispatcher.getInstance().dispatchProxyFail("登录异常终止");
                return;
            }

            Callbacks.getInstance().register(new AuthPageCallback(this));

            callLocalMethod("onCreate", new Class[]{Context.class}, new Object[]{this});
        }
    }

    @Override
    protected void onDestroy() {
        // Views are detached before release, and all failures are swallowed, so the host onDestroy
        // forward and super.onDestroy always run.
        if (normalLoginMode) {
            try {
                removeView(mContext);
                AuthCallback.getInstance().release();
                if (mLoadingView != null) {
                    mLoadingView.stopAnimation();
                }
            } catch (Exception e) {
            }

            callLocalMethod("onDestroy", new Class[]{Context.class}, new Object[]{this});
        }
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (normalLoginMode) {
            callLocalMethod("onNewIntent", new Class[]{Context.class, Intent.class}, new Object[]{this, intent});
        }
    }

    @Override
    protected void onPause() {
        if (normalLoginMode) {
            callLocalMethod("onPause", new Class[]{Context.class}, new Object[]{this});
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (normalLoginMode) {
            // Exactly one of the two configs is passed, and the other is null, according to the
            // current mode.
            if (useXml){
                PrivacyTextUtil.applyPageStyle(this,null,mLoginPageConfig);
            }else {
                PrivacyTextUtil.applyPageStyle(this,mLoginThemeConfig,null);
            }
            if (useXml) {
                onCustomViewShowEvent();
                // Layout-resource mode requires the button, number, checkbox and privacy text to
                // be visible. If any of them is hidden, the page is closed and the failure is
                // dispatched. The check short-circuits, so only the first hidden view is logged.
                if (!isViewVisible(mSubmitLayout) || !isViewVisible(mTv_number) || !isViewVisible(mCb_check) || !isViewVisible(mTv_agree)) {
                    finish();
                    CallbackDispatcher.getInstance().dispatchProxyFail("UI不符合规范");
                }
            }

            callLocalMethod("onResume", new Class[]{Context.class}, new Object[]{this});
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (normalLoginMode) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Window window = getWindow();
                    window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

                    int statusbarColor = 0;
                    if (useXml) {
                        statusbarColor = mLoginPageConfig.getStatusBarColor();
                    } else {
                        statusbarColor = mLoginThemeConfig.getStatusBarColor();
                    }

                    // A colour of 0 keeps the translucent status bar. Because 0 is also fully
                    // transparent, that exact colour cannot be set this way.
                    if (statusbarColor != 0) {
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                        window.setStatusBarColor(statusbarColor);
                    }


                    int navigationBarColor = 0;
                    if (useXml) {
                        navigationBarColor = mLoginPageConfig.getNavigationBarColor();
                    } else {
                        navigationBarColor = mLoginThemeConfig.getNavigationBarColor();
                    }

                    if (navigationBarColor != 0) {
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                        window.setNavigationBarColor(navigationBarColor);
                    }
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    boolean isLightColor = false;
                    if (useXml) {
                        isLightColor = mLoginPageConfig.isLightColor();
                    } else {
                        isLightColor = mLoginThemeConfig.isLightColor();
                    }
                    if (isLightColor) {
                        // setSystemUiVisibility replaces all previous flags. A light status bar
                        // turns the status icons dark, and otherwise every flag is cleared.
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    } else {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                    }
                }
            } catch (Exception e) {
            }
            callLocalMethod("onStart", new Class[]{Context.class}, new Object[]{this});
        }
    }
}

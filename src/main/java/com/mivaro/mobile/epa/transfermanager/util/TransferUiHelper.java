package com.mivaro.mobile.epa.transfermanager.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.util.Util;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EPABean;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.pagerouter.PageRouterProxy;
import com.mivaro.mobile.epa.transfermanager.R;
import com.mivaro.mobile.epa.transfermanager.util.navigation.TransferNavigator;
import com.mivaro.mobile.epa.transfermanager.widget.dialog.MyHintDialog;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import text.CommonUtils2;

public class TransferUiHelper {


    public static void openPageRouter(Activity mContext, String pageKey, Map<String, String> pageParam) {  //打开其他界面。
        // Each entry becomes "&key=value" after the page key. Example: key "a" with {"x":"1"}
        // gives "...?key=a&x=1". A null or empty map leaves only the key. Parameter order follows
        // the map's iteration.
        StringBuilder sb = CommonUtils2.newBuilderTwo("com.mivaro.jr://t.suning.cn?key=", pageKey);
        if (pageParam != null && !pageParam.isEmpty()) {
            for (String key : pageParam.keySet()) {
                CommonUtils2.appendFourStrings(sb, "&", key, "=", pageParam.get(key));
            }
        }
        // The router result is not needed here, so a listener that ignores it is passed.
        PageRouterProxy.getInstance().gotoPageRouter(mContext, sb.toString(), new NoOpRouterListener());
    }

    public static void loadImage(Context context, ImageView from, String url) {
        // Loading stops when the context is null or its Activity is no longer alive.
        if(!isActivityAlive(context)) return;
        Glide.with(context).load(url).into(from);
    }

    public static void loadImageWithPlaceholder(Context context, ImageView from, String url, int holder, int errorHolder) {
        if(!isActivityAlive(context)) return;
        RequestOptions opitons = new RequestOptions();
        opitons.placeholder(holder);
        opitons.error(errorHolder);
        Glide.with(context).load(url).apply(opitons).into(from);
    }

    /**
     * Returns false only when getIsSuccess() is exactly "F", after showing a dialog or toast. Any
     * other value, including null, returns true and shows nothing.
     */
    public static boolean handleOverLimit(EPABean epaBean, final FragmentActivity fragmentActivity) {
        JSONObject responseJson = epaBean.getJSONObjectData();
        if ("F".equals(epaBean.getIsSuccess())) {
            // responseMsg must also be present. Otherwise the JSONException path logs it, returns
            // false, and shows nothing to the user.
            if (responseJson.has("overLimitCode")) {
                try {
                    String overLimitCode = responseJson.getString("overLimitCode");
                    String responseMsg = responseJson.getString("responseMsg");
                    // both groups of limit codes lead the user to real-name verification
                    if (overLimitCode.equals("0P_1D_2WRZ")
                            || overLimitCode.equals("0P_1M_2WRZ")
                            || overLimitCode.equals("NONE_SINGLE")) {

                        showRealNameDialog(responseMsg, fragmentActivity);
                    } else if (overLimitCode.equals("0P_1D_2CJRZ")
                            || overLimitCode.equals("0P_1M_2CJRZ")
                            || overLimitCode.equals("PRIMARY_SINGLE")) {

                        showRealNameDialog(responseMsg, fragmentActivity);
                    } else {
                        // Any other limit code only shows the server message.
                        ToastUtil.showMessage(responseMsg);
                    }
                } catch (JSONException e) {
                    LogUtils.logException(e);
                    return false;
                }
            } else {
                // A failure without overLimitCode falls back to the bean's generic error message.
                ToastUtil.showMessage(epaBean.getErrorMessage());
            }
            return false;
        }
        return true;
    }

    /**
     * 判断Activity是否Destroy
     */
    private static boolean isActivityAlive(Context ctx) {
        if(ctx == null) {
            return false;
        }
        // The destroyed/finishing check applies only when Util.isOnMainThread() holds. Otherwise any non-null
        // context counts as alive.
        if (Util.isOnMainThread()) {
            // Non-Activity contexts have no lifecycle to check, so they always count as alive.
            if (!(ctx instanceof Activity)) {
                return true;
            }
            // isDestroyed() exists only from API 17. Older devices fall back to isFinishing().
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (((Activity) ctx).isDestroyed()) {
                    return false;
                }
            } else {
                if (((Activity) ctx).isFinishing()) {
                    return false;
                }

            }
        }
        return true;
    }

    private static void showRealNameDialog(String responseMsg, final FragmentActivity fragmentActivity) {
        Resources resources = fragmentActivity.getResources();
        MyHintDialog.showWithButtons(responseMsg, resources.getString(R.string.cancel), resources.getString(R.string.dialog_verify), null, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyHintDialog.dismissDialog();
                TransferNavigator.startActivityByName(fragmentActivity,
                        "com.mivaro.mobile.epa.account.auth.RealNameAuthStatusActivity"
                );

                // After opening verification, one back-stack entry is popped if the confirm
                // fragment is present. Returning then does not land on the stale confirmation.
                if (null != fragmentActivity && !fragmentActivity.isFinishing()) {
                    FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
                    Fragment fragment = fragmentManager.findFragmentByTag("TransferToCardConfirmFragment");
                    if (null != fragment) {
                        fragmentManager.popBackStack();
                    }
                }
            }
        }, fragmentActivity.getSupportFragmentManager(), false);
    }
}

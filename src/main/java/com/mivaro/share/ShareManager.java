package com.mivaro.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.Toast;

import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.StringUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.share.bean.ShareBean;
import com.mivaro.share.bean.ShareWXminiParamsBean;
import com.mivaro.share.ui.ShareActivity;
import com.mivaro.share.cache.ShareFileUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShareManager {
    /**
     * Holds only the latest callback; each share call replaces it.
     */
    public static ShareCallback callback;
    private static IWXAPI wxApi;

    /**
     * Empty names, names not in ShareChannelRegistry, and repeats are dropped, keeping first-seen
     * order. If none remain, all five channels are offered.
     */
    public static void share(Activity activity, int type, String title,
                             String text, String url, Object thumbImage, Object shareImage, ShareWXminiParamsBean wxParamsBean, ShareCallback callback, String... channels) {
        if (channels != null && channels.length > 0) {
            List<String> list = Arrays.asList(channels);
            List<String> canonicalChannels = new ArrayList<>();
            for (String channel : list) {
                if (!StringUtil.isEmptyOrNull(channel)
                        && ShareChannelRegistry.channels.containsKey(channel)
                        && !canonicalChannels.contains(channel)) {
                    canonicalChannels.add(channel);
                }
            }
            if (!canonicalChannels.isEmpty()) {
                channels = canonicalChannels.toArray(new String[canonicalChannels.size()]);
            } else {
                channels = null;
            }
        }
        if(channels==null || channels.length==0){
            channels = new String[]{"WXChat", "WXFriends", "Weibo", "QQChat", "QQZone"};
        }

        ShareManager.callback = callback;
        ProgressViewDialog.getInstance().showProgressDialog(activity);
        // The bean is built before type is checked, so it is created even when no task starts.
        ShareBean shareBean = ShareBean.create(activity, type, title, text, url, String.valueOf(System.currentTimeMillis()));
        if (type == 0) {
            // An empty thumbnail falls back to the resource id stored as defaultThumbImage, read
            // with 0 when none was saved.
            if (thumbImage == null || (thumbImage instanceof String && "".equals(thumbImage))) {
                SharedPreferences sp = activity.getSharedPreferences("share_keys", Context.MODE_PRIVATE);
                int defaultThumbImage = sp.getInt("defaultThumbImage", 0);
                thumbImage = BitmapFactory.decodeResource(activity.getResources(), defaultThumbImage);
            }
            // ShareTask reads its arguments by position: activity, bean, mini-program params,
            // image, channels. Any change here must match both of its methods.
            new ShareTask().execute(activity, shareBean, wxParamsBean,thumbImage, channels);
        } else if (type == 1) {
            if (shareImage == null || (shareImage instanceof String && "".equals(shareImage))) {
                ProgressViewDialog.getInstance().dismissProgressDialog();
                Toast.makeText(activity, R.string.share_sdk_pic_param_error, Toast.LENGTH_LONG).show();
            } else {
                new ShareTask().execute(activity, shareBean, wxParamsBean,shareImage, channels);
            }

        }

    }

    /**
     * scope is required. The callback receives ERR_ERROR when the scope is empty, sendReq returns
     * false, or it throws.
     */
    public static void sendAuth(String scope, String state, AuthCallback authCallback) {

        if (StringUtil.isEmptyOrNull(scope)) {
            if (authCallback != null) {
                authCallback.onAuthResult(AuthErrorCode.ERR_ERROR, new AuthResult2());
            }
            LogUtils.i("SNWXP", "scope is null");
            return;
        }


        if (wxApi == null) {
            // The shared API is created once from the stored app id, so ShareConfig must be
            // applied before the first call.
            wxApi = WXAPIFactory.createWXAPI(EpaKitsApplication.getInstance(), ShareConfig.getWxAppId(EpaKitsApplication.getInstance()), false);
            wxApi.registerApp(ShareConfig.getWxAppId(EpaKitsApplication.getInstance()));
        }
        SendAuth.Req req = new SendAuth.Req();
        //授权读取用户信息
        req.scope = scope;
        //自定义信息
        req.state = state;

        // 调起微信授权
        boolean reqResult = false;
        try {
            reqResult = wxApi.sendReq(req);
            if (reqResult) {
                // The callback is registered only after a request is actually sent.
                com.mivaro.share.cache.ShareManager.getInstance().setWxShare(authCallback);
            }
        } catch (Exception e) {
            LogUtils.logException(e);
            reqResult = false;
        }

        if (!reqResult) {
            if (authCallback != null) {
                authCallback.onAuthResult(AuthErrorCode.ERR_ERROR, new AuthResult2());
            }
            LogUtils.i("SNWXP", "auth reqResult is false");
        }
    }

    /**
     * miniState: 0 release, 1 development, 2 preview.
     */
    public static void launchMiniProgram(String gh, String miniPath, int miniState, String extData, MiniProgramCallback miniProgramCallback) {
        //gh为小程序原始id;miniPath为小程序路径;miniState为版本类型。0正式版；1开发版；2预览版。extData扩展信息
        //判断是否已安装微信，如果没有安装就不跳转
        if (!isWxInstalled()) {
            if (miniProgramCallback != null) {
                miniProgramCallback.onError(MiniProgramErrorCode.ERR_NO_INSTALLED, "");
            }
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        // 填小程序原始id
        req.userName = gh;
        // 填小程序页面路径
        req.path = miniPath;
        // 可选打开 开发版，体验版和正式版
        req.miniprogramType = miniState;
        // 扩展信息
        req.extData = extData;
        if (!req.checkArgs()) {
            if (miniProgramCallback != null) {
                miniProgramCallback.onError(MiniProgramErrorCode.ERR_CHECK_ARGS_FAIL, "");
            }
            return;
        }
        // 调起小程序
        boolean reqResult = false;
        try {
            reqResult = wxApi.sendReq(req);
            if (reqResult) {
                com.mivaro.share.cache.ShareManager.getInstance().setOtherShare(miniProgramCallback);
            }
        } catch (Exception e) {
            LogUtils.logException(e);
            reqResult = false;
        }
        // A failed or throwing send is reported as ERR_CHECK_ARGS_FAIL, the same code as invalid
        // arguments.
        if (!reqResult) {
            if (miniProgramCallback != null) {
                miniProgramCallback.onError(MiniProgramErrorCode.ERR_CHECK_ARGS_FAIL, "");
            }
            LogUtils.i("SNWXP", "open mini reqResult is false");
        }
    }

    public static boolean isWxInstalled() {
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(EpaKitsApplication.getInstance(), ShareConfig.getWxAppId(EpaKitsApplication.getInstance()), false);
            wxApi.registerApp(ShareConfig.getWxAppId(EpaKitsApplication.getInstance()));
        }
        return wxApi.isWXAppInstalled();
    }


    static class ShareTask extends AsyncTask<Object, Integer, Object[]> {

        @Override
        protected Object[] doInBackground(Object... params) {
            ShareBean bean;
            bean = (ShareBean) params[1];
            ShareWXminiParamsBean wxminiParamsBean = (ShareWXminiParamsBean) params[2];
            try {
                // A caching IOException is only logged; the share screen still opens.
                ShareFileUtils.cacheBitmap((Activity) params[0], params[3], bean.imageUrl);
                if (wxminiParamsBean != null && !StringUtil.isEmptyOrNull(wxminiParamsBean.hdImageUrl)) {
                    ShareFileUtils.cacheBitmapIfAbsent((Activity) params[0], wxminiParamsBean.hdImageUrl, wxminiParamsBean.hdImageUrl);
                }
            } catch (IOException e) {
                LogUtils.e(e);
            }
            // Returns the same array so onPostExecute sees the same positions.
            return params;
        }

        @Override
        protected void onPostExecute(Object[] result) {
            // Closes the dialog shown in share before leaving for ShareActivity.
            ProgressViewDialog.getInstance().dismissProgressDialog();

            Activity activity = (Activity) result[0];
            // The channel list is passed as the "sharePath" extra.
            String[] paths = (String[]) result[4];
            ShareBean shareBean = (ShareBean) result[1];
            ShareWXminiParamsBean wxminiParamsBean = (ShareWXminiParamsBean) result[2];

            Intent intent = new Intent(activity, ShareActivity.class);
            intent.putExtra("sharePath", paths);
            intent.putExtra("shareBean", shareBean);
            intent.putExtra("WXMiniParamsBean", wxminiParamsBean);
            activity.startActivity(intent);
        }
    }


    public interface ShareCallback {
        void callBack(int errCode, String extraJsonResult);
    }

}

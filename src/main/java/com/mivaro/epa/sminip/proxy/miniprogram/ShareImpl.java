package com.mivaro.epa.sminip.proxy.miniprogram;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.facebook.react.bridge.Callback;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.mp.snmodule.share.ShareInterface;
import com.mivaro.mobile.mp.util.SMPLog;
import com.mivaro.share.bean.ShareWXminiParamsBean;
import com.mivaro.share.ShareManager;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses share parameters out of a query-like string and passes them to ShareManager.
 */
public class ShareImpl implements ShareInterface {

    //1微信聊天 2微信朋友圈 3QQ聊天 4QQ空间 6微博
    public enum SharePathEnum {
        /**
         * Maps the numeric codes used in shareWays to path names. Code 5 has no entry.
         */
        WXChat("1", "WXChat"),
        WXFriends("2", "WXFriends"),
        QQChat("3", "QQChat"),
        QQZone("4", "QQZone"),
        Weibo("6", "Weibo");

        private String shareWay;
        private String sharePath;

        SharePathEnum(String shareWay, String sharePath) {
            this.shareWay = shareWay;
            this.sharePath = sharePath;
        }

        /**
         * Returns null for an unknown or null code, without throwing.
         */
        public static String getSharePath(String shareWay) {
            for(SharePathEnum shareWayEnum:values()) {
                if (shareWayEnum.shareWay.equals(shareWay)){
                    return shareWayEnum.getSharePath();
                }
            }
            return null;
        }

        public String getSharePath(){
            return sharePath;
        }
    }

    //错误信息
    //不支持的分享类型！
    private static final String ERROR_INFO_UNSUPPORT_TYPE = "不支持的分享类型！";
    //要分享图片的图片地址不能为空
    private static final String ERROR_INFO_EMPTY_URL = "要分享图片的图片地址不能为空";

    //分享失败
    private static final String ERROR_INFO_DEFAULT = "分享失败";


    @Override
    public void share(Activity activity, String shareUrl, final Callback callback, final Callback callback2) {
            if (!TextUtils.isEmpty(shareUrl)) {
                // Keys are found by plain substring search, so the first occurrence anywhere in
                // the string wins.
                String shareType = getParam(shareUrl, "shareType=");
                String title = getParam(shareUrl, "title=");
                String desc = getParam(shareUrl, "content=");
                String logoUrl = getParam(shareUrl, "iconpath=");
                String imageUrl = getParam(shareUrl, "imageUrl=");
                String linkUrl = getParam(shareUrl, "targeturl=");
                String shareWays = getParam(shareUrl, "shareWays=");
                String mpUserName = getParam(shareUrl, "mpUserName=");
                String mpPath = getParam(shareUrl, "mpPath=");
                String withShareTicket = getParam(shareUrl, "withShareTicket=");
                String miniprogramType = getParam(shareUrl, "miniprogramType=");
                ShareWXminiParamsBean miniProgramParams = getShareWXminiParamsBean(mpUserName, mpPath, logoUrl, withShareTicket, miniprogramType);
                //只支持0和1两种分享类型，解析失败按0处理
                int mShareType = 0;
                try {
                    mShareType = Integer.parseInt(shareType);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // An image share (type 1) needs imageUrl. A missing one is reported through
                // callback2.
                if (mShareType == 1 && TextUtils.isEmpty(imageUrl)) {
                    callback2.invoke(ERROR_INFO_EMPTY_URL);
                    return;
                }
                // Any type other than 0 or 1 is rejected through callback2.
                if (mShareType == 0 || mShareType == 1) {
                    ShareManager.share(activity, mShareType, title, desc,
                            logoUrl, imageUrl, linkUrl, miniProgramParams,
                            new ShareManager.ShareCallback() {
                                @Override
                                public void callBack(int i, String s) {
                                    ToastUtil.showMessage(s);
                                    callback.invoke();
                                }
                            }, getSharePaths(shareWays));
                } else {
                    callback2.invoke(ERROR_INFO_UNSUPPORT_TYPE);
                }
            } else {
                // An empty shareUrl is reported with the default share error.
                callback2.invoke(ERROR_INFO_DEFAULT);
            }
        }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    /**
     * Takes the text after key up to the next '&' or the end, then URL-decodes it, so '+' becomes
     * a space. Example: "a=1&title=Hi%20there&b=2" with key "title=" gives "Hi there". A missing
     * key gives null.
     */
    private String getParam(String url, String key) {
        String value = null;
        int startPos = -1;
        int endPos;
        if (!TextUtils.isEmpty(url)) {
            startPos = url.indexOf(key);
            if (startPos > -1) {
                startPos += key.length();
                // If the key ends the string, the value stays null rather than "".
                if (startPos < url.length()) {
                    endPos = url.indexOf("&", startPos);
                    if (endPos < 0) {
                        endPos = url.length();
                    }
                    if (endPos <= url.length()) {
                        value = url.substring(startPos, endPos);
                        try {
                            value = URLDecoder.decode(value, "utf-8");
                        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                            e.printStackTrace();
                            SMPLog.e(e.getMessage());
                            value= null;
                        }
                    }
                }
            }
        }
        return value;
    }

    /**
     * logoUrl is reused as hdImageUrl. withShareTicket is "true" unless it is exactly "false",
     * including when absent. miniprogramType keeps "1" or "2"; anything else becomes 0.
     */
    private ShareWXminiParamsBean getShareWXminiParamsBean(String miniProgramUserName, String miniProgramPath, String imageUrl,String withShareTicket,String miniProgramType){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userName",miniProgramUserName);
            jsonObject.put("path",miniProgramPath);
            jsonObject.put("hdImageUrl",imageUrl);
            withShareTicket = "false".equals(withShareTicket)?"false":"true";
            int type = 0;
            if ("1".equals(miniProgramType)){
                type = 1;
            }else if ("2".equals(miniProgramType)){
                type = 2;
            }
            jsonObject.put("withShareTicket",withShareTicket);
            jsonObject.put("miniprogramType",type);
        }catch (JSONException json){
            // On a JSON error, the partly filled object is still wrapped and returned.
            json.printStackTrace();
        }
        return new ShareWXminiParamsBean(jsonObject);

    }

    /**
     *
     * @param paths 分享方式（1只显示微信聊天，2显示微信朋友圈，3显示QQ聊天，4显示QQ空间，6显示微博)
     * @return 分享路径
     */
    public String[] getSharePaths(String paths) {
        // Example: "1,6,9" gives ["WXChat", "Weibo"]; unknown codes are dropped. Empty input, or
        // input with no valid code, returns all five paths, with WXFriends first.
        String[] shareWays = null;
        if (!TextUtils.isEmpty(paths)) {
            shareWays = paths.split(",");
        }
        List<String> shareTypeList = new ArrayList<String>();
        String shareWayPath = "";
        if (shareWays != null && shareWays.length > 0) {
            int length = shareWays.length;
            for (int i = 0; i < length; i++) {
                shareWayPath = SharePathEnum.getSharePath(shareWays[i]);
                if (!TextUtils.isEmpty(shareWayPath)) {
                    shareTypeList.add(shareWayPath);
                }
            }
            if (shareTypeList != null && shareTypeList.size() > 0) {
                String[] shareTypeArray = new String[shareTypeList.size()];
                return shareTypeList.toArray(shareTypeArray);
            }
        }
        return new String[]{
                SharePathEnum.WXFriends.getSharePath(), SharePathEnum.WXChat.getSharePath(),
                SharePathEnum.QQChat.getSharePath(), SharePathEnum.QQZone.getSharePath(),
                SharePathEnum.Weibo.getSharePath()
        };
    }

}

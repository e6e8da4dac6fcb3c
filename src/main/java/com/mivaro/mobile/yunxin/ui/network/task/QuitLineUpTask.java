package com.mivaro.mobile.yunxin.ui.network.task;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.ProductsInfoEntity;
import com.mivaro.mobile.yunxin.ui.bean.YXUserInfo;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.ui.utils.ChatUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.PinYinUtils;

import text.CommonUtils2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Posts the user, conversation and product fields to the quit-line-up URL. The reply counts as
 * successful only when "ret" is "1".
 */
public class QuitLineUpTask extends SuningJsonTask {

    private static final String TAG = "QuitLineUpTask";

    private Context context;
    private String channelId = "";
    private String companyId = "";
    private String custNo = "";
    /**
     * No setter changes this, so every request sends code "2".
     */
    private String code = "2";
    private String ip = "";
    private String nick = "";
    private String name = "";
    private String account = "";
    private String level = "";
    private String contact = "";
    private String pn = "";
    private String pno = "";
    private String r = "";
    private String or = "";
    /**
     * This default only lasts until setParams runs, which overwrites it even with null.
     */
    private String accessSource = "移动端_Android";
    private String b2cGroupId = "";
    private String cityCode = "";
    private String accessUrl = "";
    private String custTags = "";


    /**
     * A null entity, userInfo or bean leaves its fields at their earlier values: "" on first use,
     * or whatever a previous call set.
     */
    public void setParams(YXUserInfo userInfo, ConversationEntity entity, ProductsInfoEntity bean, String accessSource, String cityCode) {
        if (entity != null) {
            channelId = TextUtils.isEmpty(entity.getChannelId()) ? "" : entity.getChannelId();
            companyId = TextUtils.isEmpty(entity.getCompanyID()) ? "" : entity.getCompanyID();
        }
        if (userInfo != null) {
            custNo = TextUtils.isEmpty(userInfo.custNum) ? "" : userInfo.custNum;
            // Prefers yxNickName, falls back to nickName, and ends up "" if both are empty.
            String nick = userInfo.yxNickName;
            if (TextUtils.isEmpty(nick)) {
                nick = TextUtils.isEmpty(userInfo.nickName) ? "" : userInfo.nickName;
            }
            this.nick = nick;
            account = TextUtils.isEmpty(userInfo.logonId) ? "" : userInfo.logonId;
            contact = TextUtils.isEmpty(userInfo.mobileNum) ? "" : userInfo.mobileNum;
            name = TextUtils.isEmpty(userInfo.userName) ? "" : userInfo.userName;
            level = TextUtils.isEmpty(userInfo.custLevelNum) ? "" : userInfo.custLevelNum;
        }
        // The IP is read when setParams runs, not when the request is built, so a later network
        // change is not reflected.
        ip = context == null ? "" : ChatUtils.getLocalIpAddress(context);
        if (bean != null) {
            pn = TextUtils.isEmpty(bean.getGoodsName()) ? "" : bean.getGoodsName();
            pno = TextUtils.isEmpty(bean.getPno()) ? "" : bean.getPno();
            or = TextUtils.isEmpty(bean.getOr()) ? "" : bean.getOr();
            // r always carries the same value as or, and both are sent.
            r = or;
            b2cGroupId = TextUtils.isEmpty(bean.getB2cGroupId()) ? "" : bean.getB2cGroupId();
            accessUrl = TextUtils.isEmpty(bean.getGoodsUrl()) ? "" : bean.getGoodsUrl();
            // custTags is built from the product's city name run through getFirstUpperCasePinYin.
            // An empty city name gives "".
            String custTags = TextUtils.isEmpty(bean.getCityName()) ? "" : bean.getCityName();
            this.custTags = TextUtils.isEmpty(custTags) ? "" : PinYinUtils.getFirstUpperCasePinYin(custTags);
        }
        // accessSource and cityCode are stored without the null-to-"" guard used above.
        this.accessSource = accessSource;
        this.cityCode = cityCode;
    }

    public QuitLineUpTask(Context context) {
        this.context = context;
    }

    @Override
    public int getMethod() {
        // POST
        return 1;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> parameters = new ArrayList<NameValuePair>();
        parameters.add(new BasicNameValuePair("companyId", companyId));
        parameters.add(new BasicNameValuePair("channelId", channelId));
        parameters.add(new BasicNameValuePair("custNo", custNo));
        parameters.add(new BasicNameValuePair("code", code));
        parameters.add(new BasicNameValuePair("nick", nick));
        parameters.add(new BasicNameValuePair("contact", contact));
        parameters.add(new BasicNameValuePair("level", level));
        parameters.add(new BasicNameValuePair("account", account));
        parameters.add(new BasicNameValuePair("name", name));
        parameters.add(new BasicNameValuePair("ip", ip));
        parameters.add(new BasicNameValuePair("pn", pn));
        parameters.add(new BasicNameValuePair("pno", pno));
        parameters.add(new BasicNameValuePair("or", or));
        parameters.add(new BasicNameValuePair("r", r));
        parameters.add(new BasicNameValuePair("accessSource", accessSource));
        parameters.add(new BasicNameValuePair("b2cGroupId", b2cGroupId));
        parameters.add(new BasicNameValuePair("cityCode", cityCode));
        parameters.add(new BasicNameValuePair("accessUrl", accessUrl));
        parameters.add(new BasicNameValuePair("custTags", custTags));
        // chatFrom is always "2". appCode is read each time the body is built.
        parameters.add(new BasicNameValuePair("chatFrom", "2"));
        parameters.add(new BasicNameValuePair("appCode", YunXinConfig.getInstance().getAppCode()));
        return parameters;
    }

    @Override
    public String getUrl() {
        return YunxinChatConfig.getInstance(context).getChatTimelyYunXinQuitLineUpUrl();
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        SuningLog.w(TAG, "_fun#onNetResponse jsonObject = " + response);
        if (response == null) {
            SuningLog.w(TAG, "_fun#onNetResponse:response is null");
            return null;
        }
        try {
            // optString gives "" when "ret" is absent. Any value other than "1" yields a failed
            // result carrying ret, so null is left for a null response or an exception.
            String ret = response.optString("ret");
            if ("1".equals(ret)) {
                return new CommonNetResult<>(true, ret);
            }
            SuningLog.w(TAG, "_fun#onNetResponse:ret = " + ret);
            return new CommonNetResult<>(false, ret);
        } catch (Exception e) {
            CommonUtils2.logExceptionWithPrefix("_fun#onNetResponse:json exception = ", e, TAG);
        }
        return null;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        SuningLog.w(TAG, "_fun#onNetErrorResponse");
        return null;
    }

    @Override
    public String toString() {
        return "QuitLineUpTask{" +
                "channelId='" + channelId + '\'' +
                ", companyId='" + companyId + '\'' +
                ", custNo='" + custNo + '\'' +
                ", code='" + code + '\'' +
                ", ip='" + ip + '\'' +
                ", nick='" + nick + '\'' +
                ", name='" + name + '\'' +
                ", account='" + account + '\'' +
                ", level='" + level + '\'' +
                ", contact='" + contact + '\'' +
                ", pn='" + pn + '\'' +
                ", pno='" + pno + '\'' +
                ", r='" + r + '\'' +
                ", or='" + or + '\'' +
                ", accessSource='" + accessSource + '\'' +
                ", b2cGroupId='" + b2cGroupId + '\'' +
                ", cityCode='" + cityCode + '\'' +
                ", accessUrl='" + accessUrl + '\'' +
                ", custTags='" + custTags + '\'' +
                '}';
    }
}

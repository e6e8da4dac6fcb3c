package com.mivaro.service.ebuy.service.user.task;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.service.ebuy.config.SuningUrl;
import com.mivaro.service.ebuy.service.location.LocationService;
import com.mivaro.service.ebuy.service.user.UserService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The account log-on: name, password, the picture or slide verify code with its key, the SMS
 * snapshot, an invitation code and the client it logs on for, with the city the location service holds. Success carries
 * whether the phone still needs activating; a refusal carries the response (UserService reads its
 * errorCode); a network failure has no data and the type LOGIN_FAIL_BAD_NETWORK.
 */
public class LoginTask extends SuningJsonTask {

    private final String loginName;
    private final String password;
    private final String verifyCode;
    private final String verifyCodeKey;
    private final String snapshot;
    private final String invitationCode;
    private final String thirdClient;
    private LocationService locationService;
    private Context context;

    public LoginTask(String loginName, String password, String verifyCode, String verifyCodeKey,
                     LocationService locationService) {
        this(loginName, password, verifyCode, verifyCodeKey, null, null, locationService);
    }

    public LoginTask(String loginName, String password, String verifyCode, String verifyCodeKey,
                     String snapshot, LocationService locationService) {
        this(loginName, password, verifyCode, verifyCodeKey, snapshot, null, locationService);
    }

    public LoginTask(String loginName, String password, String verifyCode, String verifyCodeKey,
                     String snapshot, String invitationCode, LocationService locationService) {
        this(loginName, password, verifyCode, verifyCodeKey, snapshot, invitationCode, null, locationService);
    }

    public LoginTask(String loginName, String password, String verifyCode, String verifyCodeKey,
                     String snapshot, String invitationCode, String thirdClient,
                     LocationService locationService) {
        this.loginName = loginName;
        this.password = password;
        this.verifyCode = verifyCode;
        this.verifyCodeKey = verifyCodeKey;
        this.snapshot = snapshot;
        this.invitationCode = invitationCode;
        this.thirdClient = thirdClient;
        this.locationService = locationService;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setLocationService(LocationService locationService) {
        this.locationService = locationService;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> body = new ArrayList<NameValuePair>();
        body.add(new BasicNameValuePair("jsonViewType", "true"));
        body.add(new BasicNameValuePair("username", loginName));
        body.add(new BasicNameValuePair("password", password));
        body.add(new BasicNameValuePair("rememberMe", "true"));
        if (!TextUtils.isEmpty(verifyCode)) {
            body.add(new BasicNameValuePair("verifyCode", verifyCode));
            body.add(new BasicNameValuePair("uuid", verifyCodeKey));
        }
        if (!TextUtils.isEmpty(snapshot)) {
            body.add(new BasicNameValuePair("snapshotId", snapshot));
        }
        if (!TextUtils.isEmpty(invitationCode)) {
            body.add(new BasicNameValuePair("invitationCode", invitationCode));
        }
        if (!TextUtils.isEmpty(thirdClient)) {
            body.add(new BasicNameValuePair("thirdClient", thirdClient));
        }
        if (locationService != null && !TextUtils.isEmpty(locationService.getCityB2CCode())) {
            body.add(new BasicNameValuePair("cityCode", locationService.getCityB2CCode()));
        }
        return body;
    }

    @Override
    public String getUrl() {
        return SuningUrl.PASSPORT_SUNING_COM + "ids/login";
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        if (jsonObject.optBoolean("success")) {
            return new BasicNetResult(true, Boolean.valueOf(jsonObject.optBoolean("needPhoneActive")));
        }
        return new BasicNetResult(false, jsonObject);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        BasicNetResult result = new BasicNetResult(UserService.LOGIN_FAIL_BAD_NETWORK, error.errorType,
                error.getMessage());
        return result;
    }
}

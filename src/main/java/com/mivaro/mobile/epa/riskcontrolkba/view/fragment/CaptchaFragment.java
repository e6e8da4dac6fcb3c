package com.mivaro.mobile.epa.riskcontrolkba.view.fragment;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.mivaro.captcha.SnCaptchaApp;
import com.mivaro.mobile.epa.riskcontrolkba.R;
import com.mivaro.mobile.epa.riskcontrolkba.RiskControlKbaApplication;
import com.mivaro.mobile.epa.riskcontrolkba.RiskControlKbaManager;
import com.mivaro.mobile.epa.riskcontrolkba.base.RiskControlKbaBaseFragment;
import com.mivaro.mobile.epa.riskcontrolkba.bean.captcha.CaptchaResult;
import com.mivaro.mobile.epa.riskcontrolkba.bean.captcha.CaptchaTicket;
import com.mivaro.mobile.epa.riskcontrolkba.constants.UrlConsts;
import com.mivaro.mobile.epa.riskcontrolkba.utils.LogUtils;
import com.mivaro.mobile.epa.riskcontrolkba.utils.RoutingUtils;
import com.mivaro.mobile.epa.riskcontrolkba.utils.net.NetRequestUtils;
import com.mivaro.mobile.epa.symencrypt.SymCrypto;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Slide captcha step: registers to get a ticket, shows the captcha dialog, validates the resulting
 * token, then routes to the next page.
 */
public class CaptchaFragment extends RiskControlKbaBaseFragment {

    private static final String TAG = "CaptchaFragment";

    private TextView tvSlideVerify;

    @Override
    protected int getLayoutResID() {
        return R.layout.rckba_fragment_captcha;
    }

    @Override
    protected void initData() {

        refreshTitle(true,getString(R.string.rckba_complete_verification));

        requestToken();

    }

    /**
     * Environment name passed to the captcha SDK, which lowercases it. PREJB becomes "PRE" and
     * PREXG becomes "XGPRE"; others use the enum name, e.g. PRD gives "prd".
     */
    private String getEnv(){
        RiskControlKbaManager.Environment environment = RiskControlKbaApplication.getInstance().getEnvironment();
        if (environment == RiskControlKbaManager.Environment.PREJB){
            return "PRE";
        }else if (environment == RiskControlKbaManager.Environment.PREXG) {
            return "XGPRE";
        } else {
            return environment.toString();
        }
    }

    private void requestToken(){

        String url = UrlConsts.getftpgsHttpsUrl()+"rc/csivisGateway/IarServiceRegister";

        // A fresh pair is generated on every registration and stored, so validToken sends the same
        // values.
        String serialNumber = SymCrypto.generateRandomKey();
        String valiNo = SymCrypto.generateRandomKey();
        RiskControlKbaApplication.getInstance().setSerialNumber(serialNumber);
        RiskControlKbaApplication.getInstance().setValiNo(valiNo);

        JSONObject object = new JSONObject();
        try {
            object.put("serialNumber",serialNumber);
            object.put("valiNo",valiNo);

            // Registration carries no appKey; only validation adds it.
            processParamsByEnv(object, false);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body is one form field, data=<URL-encoded JSON>; e.g. {"a":"b"} becomes
        // data=%7B%22a%22%3A%22b%22%7D. If encoding fails, the body stays "data=".
        String noEncryptStr = "data=";
        try {
            noEncryptStr += URLEncoder.encode(object.toString(), "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        NetRequestUtils.getInstance().doHttpsPostRequest(url, noEncryptStr,
                new NetRequestUtils.NetRequestListener<CaptchaTicket>() {
                    @Override
                    public void onResponse(boolean isSuccess, CaptchaTicket data) {
                        if (isSuccess){
                            // The code is compared as the string "200". A failed request shows
                            // nothing.
                            if ("200".equals(data.responseCode)){
                                // The server's serial number replaces the local one and is what
                                // validToken sends.
                                RiskControlKbaApplication.getInstance().setSerialNumber(data.serialNumber);
                                showCaptcha(data.ticket);
                            } else {
                                Toast.makeText(getContext(), data.responseMsg, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }

    private void showCaptcha(String ticket){
        SnCaptchaApp.getInstance().init(getActivity(),ticket,100,100,getEnv().toLowerCase());
        SnCaptchaApp.getInstance().setDialogTextView("正在检测","您的操作环境");
        SnCaptchaApp.getInstance().setSnListener(new SnCaptchaApp.SnListener() {
            @Override
            public void snGetDialogResult(String result) {
                LogUtils.e(TAG, "snGetDialogResult: ");
                // Only this callback moves the flow forward; the others just log.
                validToken(result);
            }

            @Override
            public void snCancelDialog() {
                LogUtils.e(TAG, "snCancelDialog");
            }

            @Override
            public void snDialogSuccess() {
                LogUtils.e(TAG, "snDialogSuccess: ");
            }

            @Override
            public void snDialogOnError() {
                LogUtils.e(TAG, "snDialogOnError: ");
            }

            @Override
            public void snDialogClose() {
                LogUtils.e(TAG, "snDialogClose: ");
            }

            @Override
            public void snDialogReady() {
                LogUtils.e(TAG, "snDialogReady");
            }
        });
    }

    private void toNext() {
        RoutingUtils.computerHumanIdentifySuccess();

        RoutingUtils.toNextPage(getUpdateViewCallback());
    }

    private void validToken(String token){
        String url = UrlConsts.getftpgsHttpsUrl()+"rc/csivisGateway/IarServiceValidateToken";
        JSONObject object = new JSONObject();
        try {
            object.put("token",token);
            object.put("serialNumber",RiskControlKbaApplication.getInstance().getSerialNumber());
            object.put("valiNo",RiskControlKbaApplication.getInstance().getValiNo());

            processParamsByEnv(object, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String noEncryptStr = "data=";
        try {
            noEncryptStr += URLEncoder.encode(object.toString(), "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        NetRequestUtils.getInstance().doHttpsPostRequest(url, noEncryptStr,
                new NetRequestUtils.NetRequestListener<CaptchaResult>() {
                    @Override
                    public void onResponse(boolean isSuccess, CaptchaResult data) {
                        if (isSuccess){
                            if ("200".equals(data.responseCode)){
                                // Only result "0" moves on. Any other result under a 200 code
                                // leaves the page as it is.
                                if ("0".equals(data.result)){
                                    toNext();
                                }
                            } else {
                                Toast.makeText(getContext(), data.responseMsg, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }

    /**
     * A null object is ignored. PRD and PREXG put the same values. The default branch covers every
     * other environment, and appKey is added only when hasAppKey is true.
     */
    private void processParamsByEnv(JSONObject object, boolean hasAppKey) throws JSONException {

        if (object == null){
            return;
        }
        switch (RiskControlKbaApplication.getInstance().getEnvironment()) {
            case PRD:// 生产
                object.put("sceneId","YOUR_SCENE_ID_A");
                object.put("appCode","YOUR_APP_CODE_A");
                if (hasAppKey){
                    object.put("appKey","YOUR_APP_KEY_A");
                }
                break;
            case PREXG:
                object.put("sceneId","YOUR_SCENE_ID_A");
                object.put("appCode","YOUR_APP_CODE_A");
                if (hasAppKey){
                    object.put("appKey","YOUR_APP_KEY_A");
                }
                break;
            case PREJB:
                object.put("sceneId","YOUR_SCENE_ID_B");
                object.put("appCode","YOUR_APP_CODE_B");
                if (hasAppKey){
                    object.put("appKey","YOUR_APP_KEY_B");
                }
                break;
            default: // 测试环境
                object.put("sceneId","YOUR_SCENE_ID_C");
                object.put("appCode","YOUR_APP_CODE_C");
                if (hasAppKey){
                    object.put("appKey","YOUR_APP_KEY_C");
                }
        }
    }

}

package com.mivaro.mobile.yunxin.ui.service.helper;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.bean.CouponReceiptEntity;
import com.mivaro.mobile.yunxin.ui.bean.DelayDeliveryMsgEntity;
import com.mivaro.mobile.yunxin.ui.bean.InvitationEvaluateMsgEntity;
import com.mivaro.mobile.yunxin.ui.bean.MarketingRecommendEntity;
import com.mivaro.mobile.yunxin.ui.bean.RelevantCouponEntity;
import com.mivaro.mobile.yunxin.ui.bean.Template2MsgEntity;
import com.mivaro.mobile.yunxin.ui.bean.robot.RobotMsgTemplate;

import text.CommonUtils2;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

/**
 * Gson-based conversions for template and robot messages. Decoders return null for empty input or
 * malformed JSON, and log the exception.
 */
public class Template2MsgHelper {

    private static final String TAG = "Template2MsgHelper";

    /**
     * Returns null when the string is empty or cannot be parsed into the entity.
     */
    public static RelevantCouponEntity relevantCouponFromJsonStr(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        RelevantCouponEntity relevantCouponEntity = null;
        try {
            relevantCouponEntity = new Gson().fromJson(jsonStr, RelevantCouponEntity.class);
        } catch (Exception e) {
            CommonUtils2.logErrorException(e, CommonUtils2.newBuilderString("_fun#relevantCouponFromJsonStr exception : "), TAG);
        }
        return relevantCouponEntity;
    }


    /**
     * Same contract as the other decoders: null for empty input or a parse failure.
     */
    public static Template2MsgEntity decodeTemplateFromJsonStr(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        Template2MsgEntity template2MsgEntity = null;
        try {
            template2MsgEntity = new Gson().fromJson(jsonStr, Template2MsgEntity.class);
        } catch (Exception e) {
            CommonUtils2.logErrorException(e, CommonUtils2.newBuilderString("_fun#decodeTemplateFromJsonStr exception : "), TAG);
        }
        return template2MsgEntity;
    }

    public static InvitationEvaluateMsgEntity decodeInvitationEvaluateFromJsonStr(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        InvitationEvaluateMsgEntity msgEntity = null;
        try {
            msgEntity = new Gson().fromJson(jsonStr, InvitationEvaluateMsgEntity.class);
        } catch (Exception e) {
            CommonUtils2.logErrorException(e, CommonUtils2.newBuilderString("_fun#decodeInvitationEvaluateFromJsonStr exception : "), TAG);
        }
        return msgEntity;
    }

    public static DelayDeliveryMsgEntity decodeDelayDeliveryFromJsonStr(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        DelayDeliveryMsgEntity msgEntity = null;
        try {
            msgEntity = new Gson().fromJson(jsonStr, DelayDeliveryMsgEntity.class);
        } catch (Exception e) {
            CommonUtils2.logErrorException(e, CommonUtils2.newBuilderString("_fun#decodeTemplateFromJsonStr exception : "), TAG);
        }
        return msgEntity;
    }

    /**
     * Parses only the Dialog part of a template message, using the same null-on-failure rule.
     */
    public static Template2MsgEntity.Dialog decodeTemplateDialogFromJsonStr(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        Template2MsgEntity.Dialog dialog = null;
        try {
            dialog = new Gson().fromJson(jsonStr, Template2MsgEntity.Dialog.class);
        } catch (Exception e) {
            CommonUtils2.logErrorException(e, CommonUtils2.newBuilderString("_fun#decodeTemplateDialogFromJsonStr exception : "), TAG);
        }
        return dialog;
    }

    /**
     * Returns "" if dialogMsg is not a JSON object or has no templateCode field.
     */
    public static String getCode(String dialogMsg) {
        String code = "";
        try {
            // The constructor throws for null or non-object input; that exception is caught below.
            JSONObject jsonObject = new JSONObject(dialogMsg);
            code = jsonObject.optString("templateCode");
        } catch (Exception e) {
            CommonUtils2.logExceptionWithPrefix("_fun#new JSONObject() e = ", e, TAG);
        }
        return code;
    }

    /**
     * 机器人对话数据转换：RobotMsgTemplate --> Template2MsgEntity
     */
    public static List<Template2MsgEntity.StrObj> robotMsgToMsgTemplate2(List<RobotMsgTemplate.StrObj> jsonObjectRobot) {
        // Converts by writing the robot objects to JSON and reading them back as the other type.
        // Fields are matched by JSON name, unmatched ones are dropped or left at their defaults,
        // and null is returned if conversion fails.
        List<Template2MsgEntity.StrObj> jsonObjectTemplate2List = null;
        Gson gson = new Gson();

        try {
            String str = gson.toJson(jsonObjectRobot);
            // A TypeToken is needed so Gson keeps the element type of the generic list.
            Type type = new TypeToken<List<Template2MsgEntity.StrObj>>() {
            }.getType();
            jsonObjectTemplate2List = gson.fromJson(str, type);
        } catch (Exception e) {
            CommonUtils2.logExceptionWithPrefix("jsonChangeToMsgTemplate Exception: ", e, TAG);
        }

        return jsonObjectTemplate2List;
    }

    /**
     * 获券回执消息体构造
     *
     * @param bizType     业务类型
     * @param result      返回结果Y/N
     * @param errorCode   错误码
     * @param errMsg      失败原因
     * @param name        优惠券名
     * @param promotionId 促销ID
     * @param showMsg     用户提示文案
     */
    public static String createRobotReceiptMsgContent(String bizType, boolean result, String errorCode, String errMsg, String name,
                                                      String promotionId, String showMsg) {
        String content = "";

        CouponReceiptEntity entity = new CouponReceiptEntity();

        entity.setBizType(bizType);
        // The boolean result is written as the string "Y" or "N".
        entity.setReturnFlag(result ? "Y" : "N");
        entity.setErrorCode(errorCode);
        entity.setErrorMsg(errMsg);
        CouponReceiptEntity.CouponInfo couponInfo = new CouponReceiptEntity.CouponInfo();
        couponInfo.setCouponRuleName(name);
        // The promotion id is stored in the promotionLabel field.
        couponInfo.setPromotionLabel(promotionId);
        entity.setCouponInfo(couponInfo);
        entity.setShowMsg(showMsg);

        try {
            // Returns "" if serialization fails. With Gson defaults, null fields are left out of
            // the JSON.
            content = new Gson().toJson(entity, CouponReceiptEntity.class);
        } catch (Exception e) {
            SuningLog.e(TAG, CommonUtils2.newBuilderString("#fun_CouponReceiptEntity parse error :").append(e.getMessage()).toString());
        }

        return content;
    }

    /**
     * 优惠券领取消息体构造
     */
    public static String createCouponRobotReceiptMsgContent(boolean result, String errorCode, String errMsg, String title,
                                                            String promotionId) {
        // Coupon receipts carry no showMsg, so it is passed as null and omitted from the JSON.
        return Template2MsgHelper.createRobotReceiptMsgContent(CouponReceiptEntity.BIZ_TYPE_COUPON,
                result, errorCode, errMsg, title, promotionId, null);
    }

    public static String createRefundRobotReceiptMsgContent(boolean result, String errorCode, String errMsg, String showMsg) {
        // Refund receipts carry no coupon name or promotion id.
        return Template2MsgHelper.createRobotReceiptMsgContent(CouponReceiptEntity.BIZ_TYPE_REFUND,
                result, errorCode, errMsg, null, null, showMsg);
    }

    public static String createGoodsWithCouponMsgContent(MarketingRecommendEntity entity) {
        String content = "";

        try {
            // Returns "" if serialization fails. Unlike the other methods, the exception is not
            // logged.
            content = new Gson().toJson(entity, MarketingRecommendEntity.class);
        } catch (Exception e) {
        }

        return content;
    }
}

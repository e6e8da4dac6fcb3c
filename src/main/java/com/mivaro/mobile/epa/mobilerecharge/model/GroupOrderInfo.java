package com.mivaro.mobile.epa.mobilerecharge.model;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.epa.kits.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 团购订单详情
 */
public class GroupOrderInfo extends JsonBean {
    public String groupOrderNo; //团购单编号
    public String userOrderNo; //用户单编号
    public String mobileNo;
    public String groupOrderStatus;
    public String orderStatus; // 用户订单状态（0：待支付，1：已支付，2：交易成功）

    public String payTime; // 支付时间（yyyy-MM-dd HH:mm:ss）
    public String validityTime; //支付结束的时间（yyyy-MM-dd HH:mm:ss）剩余时间start

    public String labelPrice;
    public String salePrice; //单人拼团的时候需要这个
    public String personNum;
    public String inviteeNumTitle;
    public String invitationTitle;
    public String shareLink;
    /**
     * Null when "joinUserList" is missing, unlike the list classes here that always create their
     * list; callers must null-check.
     */
    public List<JoinUserInfo> joinUsers; //参团用户列表

    public String iconUrl;
    public Boolean prizeFlag;   //抽奖标志，status==2 且 prizeFlag==1 才写着已中奖

    public Boolean paymentFlag; //是否需要调起收银台 当页面是 待支付状态时显示

    public String joinUserStats;

    public String couponAmount;//优惠金额
    public String actualPayAmount;//实际支付金额

    // 拼话费团单详情页读取的字段
    public String childOrderNo;     // 子订单号
    public String childStatus;      // 子订单状态
    public String orderTime;        // 下单时间
    public String phone;            // 充值号码
    public String status;           // 团单状态
    public String remainingTime;    // 剩余秒数
    public String surplusText;      // 剩余人数提示
    public String shareUrl;         // 分享地址
    public String priceIconUrl;     // 面额图标
    public String originalPrice;    // 原价（分）
    public String groupPrice;       // 拼团价（分）
    public String newcomerPrice;    // 新人价（分）
    public String actualPay;        // 实付（分）
    public String groupCount;       // 成团人数
    public String couponTip;        // 优惠券提示
    public String requestTip;       // 邀请好友提示
    public boolean canReceiveCoupon; // 可以领取优惠券
    public boolean showPayButton;   // 显示去支付按钮

    /**
     * Parses at once; a JSONException is only logged, and the fields after the failure stay null.
     */
    public GroupOrderInfo(JSONObject json) {
        super(json);
    }

    /**
     * None of these fields has an initializer, since this runs from the super constructor and an
     * initializer would erase the parsed values.
     */
    @Override
    protected void parseJson(JSONObject json) throws JSONException {

        groupOrderNo = EpaCommonUtils.getJsonString( json, "groupOrderNo");
        userOrderNo = EpaCommonUtils.getJsonString( json, "userOrderNo");
        mobileNo = EpaCommonUtils.getJsonString( json, "mobileNo");
        payTime = EpaCommonUtils.getJsonString( json, "payTime");
        orderStatus = EpaCommonUtils.getJsonString( json, "orderStatus");
        validityTime = EpaCommonUtils.getJsonString( json, "validityTime");
        String remainder = EpaCommonUtils.getJsonString( json, "remainder");
        groupOrderStatus = EpaCommonUtils.getJsonString( json, "groupOrderStatus");
        String groupOrderName = EpaCommonUtils.getJsonString( json, "groupOrderName");
        String groupStatus = EpaCommonUtils.getJsonString( json, "groupStatus");
        labelPrice = EpaCommonUtils.getJsonString( json, "labelPrice");

        // -1 stands for an absent or unreadable orderCreateTime.
        Long orderCreateTime = -1L;
        // Caught here so that a bad orderCreateTime is logged without ending parseJson; otherwise
        // every field read after this point would stay null.
        try {
            if (json != null && !TextUtils.isEmpty("orderCreateTime") && !json.isNull("orderCreateTime")) {
                orderCreateTime = json.getLong("orderCreateTime");
            }
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }

        String overLongTime = EpaCommonUtils.getJsonString( json, "overLongTime");
        String payAmount = EpaCommonUtils.getJsonString( json, "payAmount");
        String payType = EpaCommonUtils.getJsonString( json, "payType");
        personNum = EpaCommonUtils.getJsonString( json, "personNum");
        salePrice = EpaCommonUtils.getJsonString( json, "salePrice");
        prizeFlag = EpaCommonUtils.getJsonBoolean(json, "prizeFlag");   //抽奖标志，status==2 且 prizeFlag==1 才写着已中奖
        inviteeNumTitle = EpaCommonUtils.getJsonString( json, "inviteeNumTitle");         //已邀请用户数
        invitationTitle = EpaCommonUtils.getJsonString( json, "invitationTitle");         //活动时间
        iconUrl = EpaCommonUtils.getJsonString( json, "iconUrl");       //礼物图标；拼团中显示
        shareLink = EpaCommonUtils.getJsonString( json, "shareLink");            //分享地址
        boolean groupHolderFlag = EpaCommonUtils.getJsonBoolean( json, "groupHolderFlag");
        paymentFlag = EpaCommonUtils.getJsonBoolean( json, "paymentFlag");
        couponAmount = EpaCommonUtils.getJsonString( json, "couponAmount");
        actualPayAmount = EpaCommonUtils.getJsonString( json, "actualPayAmount");
        childOrderNo = EpaCommonUtils.getJsonString(json, "childOrderNo");
        childStatus = EpaCommonUtils.getJsonString(json, "childStatus");
        orderTime = EpaCommonUtils.getJsonString(json, "orderTime");
        phone = EpaCommonUtils.getJsonString(json, "phone");
        status = EpaCommonUtils.getJsonString(json, "status");
        remainingTime = EpaCommonUtils.getJsonString(json, "remainingTime");
        surplusText = EpaCommonUtils.getJsonString(json, "surplusText");
        shareUrl = EpaCommonUtils.getJsonString(json, "shareUrl");
        priceIconUrl = EpaCommonUtils.getJsonString(json, "priceIconUrl");
        originalPrice = EpaCommonUtils.getJsonString(json, "originalPrice");
        groupPrice = EpaCommonUtils.getJsonString(json, "groupPrice");
        newcomerPrice = EpaCommonUtils.getJsonString(json, "newcomerPrice");
        actualPay = EpaCommonUtils.getJsonString(json, "actualPay");
        groupCount = EpaCommonUtils.getJsonString(json, "groupCount");
        couponTip = EpaCommonUtils.getJsonString(json, "couponTip");
        requestTip = EpaCommonUtils.getJsonString(json, "requestTip");
        canReceiveCoupon = EpaCommonUtils.getJsonBoolean(json, "canReceiveCoupon");
        showPayButton = EpaCommonUtils.getJsonBoolean(json, "showPayButton");
        String groupOpeningFlag = EpaCommonUtils.getJsonString( json, "groupOpeningFlag");

        //参团用户列表 当status==2 且 prizeFlag==0 显示等待开奖和后面列表
        joinUserStats = EpaCommonUtils.getJsonString( json, "joinUserStats");

        JSONArray array2 = EpaCommonUtils.getJsonArray(json,"joinUserList");
        if (array2 != null && !TextUtils.isEmpty(array2.toString())) {
            // Created lazily because this runs inside the super constructor.
            if (joinUsers == null) {
                joinUsers = new ArrayList<>();
            }
            joinUsers.clear();
            for (int i = 0; i < array2.length(); i++){
                // A non-object element throws; JsonBean logs it, and the users added before it
                // stay.
                joinUsers.add(new JoinUserInfo(array2.getJSONObject(i)));
            }
        }
    }

    /**
     * A plain holder, not a JsonBean; the JSON constructor reads six string keys and does not
     * catch errors.
     */
    public static class JoinUserInfo {

        public String crOrderNo;        // string 抽奖订单编号
        public String userHeadImage;    //string 用户头像URL
        public String userName;         //string 用户名
        public String crOrderStatus;    //用户抽奖订单状态（1：待开奖，2：中奖，3：未中奖，4：已失效）
        public String crOrderStatusCN; //Int 用户抽奖订单状态文字描述
        public String removeFlag;      //是否单独处理[0:不需要单独处理 1:发送了退款请求 2:查看券码 3:从列表移出 4:正在排队退款请求处理中] 默认0

        /**
         * Empty entry; all fields null.
         */
        public JoinUserInfo() {}

        public JoinUserInfo(JSONObject object) {
            crOrderNo = EpaCommonUtils.getJsonString(object, "crOrderNo");
            userHeadImage = EpaCommonUtils.getJsonString(object, "userHeadImage");
            userName = EpaCommonUtils.getJsonString(object, "userName");
            crOrderStatus = EpaCommonUtils.getJsonString(object, "crOrderStatus");
            crOrderStatusCN = EpaCommonUtils.getJsonString(object, "crOrderStatusCN");
            removeFlag = EpaCommonUtils.getJsonString(object, "removeFlag");
        }
    }
}

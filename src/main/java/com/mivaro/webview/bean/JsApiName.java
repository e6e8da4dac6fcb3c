package com.mivaro.webview.bean;

import java.util.HashMap;
import java.util.Map;

/**
 * 互调方法的名称在此列表定义名称
 * 
 */
public enum JsApiName {

    /**
     * 检测互调方法是否存在
     */
    checkJsApi("checkJsApi"),

    /**
     * 检测支付互调方法是否存在
     */
    checkPaySDKJsApi("checkPaySDKJsApi"),

    /**
     * 统计H5性能
     */
    statH5Performance("statH5Performance"),

    /**
     * 控制右上边的按钮显示与内容
     */
    showRightButtonMenu("showRightButtonMenu"),

    /**
     * H5 统一调用打开SDK的接口
     */
    openSDK("openSDK"),

    /**
     * H5 调用打开SDK的接口
     */
    openSDK2_0("openSDK2_0"),

    /**
     * 打开SDK业务接口
     */
    openSDK2_business("openSDK2_business"),

    /**
     * H5 调用打开SDK收银台接口
     */
    openSDK2_paywithCashier3("openSDK2_paywithCashier3"),

    /**
     * H5 调用打开SDK添加银行卡接口
     */
    openSDK2_addBankCard("openSDK2_addBankCard"),

    /**
     * H5 调用打开SDK支付的接口
     */
    openSDK2_paywithPengHuaChannel("openSDK2_paywithPengHuaChannel"),

    /**
     * 同步Cookie
     */
    syncCookie("syncCookie"),

    /**
     * 向H5返回当前手机系统的IMEI号
     */
    getIMEI("getIMEI"),

    /**
     * 获取设备信息
     */
    getDeviceInfo("getDeviceInfo"),

    /**
     * 返回加密后的IMEI号
     */
    getIMEIByEncrypt("getIMEIByEncrypt"),

    /**
     * 拨打电话
     */
    callPhoneNumber("callPhoneNumber"),

    /**
     * 余额首页接口
     */
    gotoYifubaoBalance("gotoYifubaoBalance"),

    /**
     * 我的红包接口
     */
    openMyRedpacket("openMyRedpacket"),

    /**
     * 关闭当前H5窗口
     */
    closeWebView("closeWebView"),

    /**
     * 当前手机操作系统
     */
    getOS("getOS"),

    /**
     * 右上角显示按钮区
     */
    showRightButtons("showRightButtons"),

    /**
     * 返回首页
     */
    toHomeActivity("toHomeActivity"),

    /**
     * 调用端原生分享
     */
    callNativeShare("callNativeShare"),

    /**
     * 调用端原生分享2
     */
    callNativeShare2("callNativeShare2"),

    /**
     * 调用端原生分享3
     */
    callNativeShare3("callNativeShare3"),

    /**
     * 调用端原生分享链接
     */
    callNativeShareUrl("callNativeShareUrl"),
    /**
     * 调用原生分享图片
     */
    callNativeShareImage("callNativeShareImage"),

    /**
     * 调用实名认证
     */
    callRealName("callRealName"),

    /**
     * 调用新实名认证
     */
    callNewRealName("callNewRealName"),

    /**
     * 设置标题内容
     */
    updateTitle("updateTitle"),

    /**
     * 获取当前网络类型
     */
    getNetworkType("getNetworkType"),

    /**
     * 打开指定activity
     */
    openUnit("openUnit"),

    /**
     * 打开扫一扫
     */
    scanQRCode("scanQRCode"),

    /**
     * 返回根页面
     */
    backToRootViewCtr("backToRootViewCtr"),

    /**
     * 调用云开户服务
     */
    callCloudOpenAccountService("callCloudOpenAccountService"),

    /**
     * 进入高级实名认证界面
     */
    advancedRealName("advancedRealName"),

    /**
     * 解冻
     */
    freedomUnfreeze("freedomUnfreeze"),

    /**
     * 退出登录
     */
    logonOut("logonOut"),

    /**
     * 跳转到注册页面
     */
    registerAccount("registerAccount"),

    /**
     * 打开在线客服
     */
    openOnlineService("openOnlineService"),

    /**
     * 跳转会话列表展示
     */
    showConversationList("showConversationList"),

    /**
     * 获取相机权限
     */
    getCameraPermission("getCameraPermission"),

    /**
     * face识别
     */
    FaceIdcheck("FaceIdcheck"),

    /**
     * 进入高级认证界面
     */
    advancedAuth("advancedAuth"),

    /**
     * 跳转到短信页面
     */
    openSMSMessage("openSMSMessage"),

    /**
     * 获取完整设备信息
     */
    getFullDeviceInfo("getFullDeviceInfo"),

    /**
     * 打开转账账单详情
     */
    openTransferBillDetail("openTransferBillDetail"),

    /**
     * 转账明细分享
     */
    transferDetailShare("transferDetailShare"),

    /**
     * 打开收款码页面
     */
    openPaymentCode("openPaymentCode"),

    /**
     * 联系人转账
     */
    openContactTransfer("openContactTransfer"),

    /**
     * 获取手机联系人
     */
    getMobileContact("getMobileContact"),

    /**
     * 获取风控token
     */
    getRiskToken("getRiskToken"),

    /**
     * 控制导航栏的显示
     */
    showOrHiddenNavigationBar("showOrHiddenNavigationBar"),

    /**
     * 手机流量充值
     */
    openMobileFlowRecharge("openMobileFlowRecharge"),

    /**
     * 从手机相册或相机选择图片
     */
    chooseImage("chooseImage"),

    /**
     * 银行卡添加
     */
    openAddBankCard("openAddBankCard"),

    /**
     * 查询实名状态
     */
    getRealNameStatus("getRealNameStatus"),
    /**
     * 扫二维码
     */
    openScanQRCode("openScanQRCode"),
    /**
     * 获取定位许可
     */
    getLocationPermission("getLocationPermission"),
    /**
     * 为贷款业务获取定位许可
     */
    getLocationPermissionForLoan("getLocationPermissionForLoan"),

    /**
     * 显示或隐藏返回按钮
     */
    showOrHiddenBkBtn("showOrHiddenBkBtn"),
    /**
     * 选择并上传图片
     */
    chooseImageAndUpload("chooseImageAndUpload"),
    /**
     * 打开图片预览
     */
    openPicPreview("openPicPreview"),
    /**
     * 打开任性贷
     */
    openRenXingLoan("openRenXingLoan"),
    /**
     * 调用账单模块的接口
     */
    callBillModule("callBillModule"),
    /**
     * 获取登录状态
     */
    getLoginStatus("getLoginStatus"),
    /**
     * call修改绑定手机
     */
    callModifyBindMobile("callModifyBindMobile"),
    /**
     * call支付设置页面
     */
    callPaymentSetting("callPaymentSetting"),
    /**
     * call重置登录密码
     */
    callResetLoginPwd("callResetLoginPwd"),
    /**
     * call重置支付密码
     */
    callResetPayPwd("callResetPayPwd"),
    /**
     * call用户反馈页面
     */
    callUserFeedback("callUserFeedback"),
    /**
     * 保存图片到相册
     */
    saveImgToAlbum("saveImgToAlbum"),
    /**
     * 跳转会员积分
     */
    openMembershipScore("openMembershipScore"),
    /**
     * 红包感谢
     */
    callThanksForTheRedEnvelope("callThanksForTheRedEnvelope"),

    /**
     * 获取风险信息
     */
    snBankGetRiskInfo("snBankGetRiskInfo"),
    /**
     * 调用银行上传身份证
     */
    snBankCallUploadIDCard("snBankCallUploadIDCard"),
    /**
     * 打开购物红包
     */
    openEBuyRedpacket("openEBuyRedpacket"),

    /**
     * call账单详情
     */
    callBillDetail("callBillDetail"),
    /**
     * 获取定位详情信息
     */
    getLocationInfo("getLocationInfo"),
    /**
     * call会员任务中心
     */
    callMemberTaskCenter("callMemberTaskCenter"),
    /**
     * 判断设备是否支持指纹
     */
    deviceIsSupportTouchID("deviceIsSupportTouchID"),
    /**
     * 判断用户是否支持开通指纹支付
     */
    isSupportOpenTouchIDPay("isSupportOpenTouchIDPay"),
    /**
     * 开通指纹支付
     */
    callOpenTouchIDPay("callOpenTouchIDPay"),
    /**
     * 可视电话
     */
    callVisualTelephone("callVisualTelephone"),

    /**
     * 判断设备是否支持生物认证支付
     */
    deviceIsSupportBioAuthPay("deviceIsSupportBioAuthPay"),
    /**
     * 判断用户是否开通生物认证支付
     */
    isUserOpenBioAuthPay("isUserOpenBioAuthPay"),
    /**
     * 开通生物认证支付
     */
    callOpenBioAuthPay("callOpenBioAuthPay"),
    /**
     * 生物认证初始化
     */
    callBioAuthenticateInit("callBioAuthenticateInit"),
    /**
     * As with every constant, the string argument is the exact name the page calls, and it is what
     * fromName matches.
     */
    callAudioPlayerSDK("callAudioPlayerSDK"),
    /**
     * call改变音频播放状态
     */
    callChangeAudioPlayerStatus("callChangeAudioPlayerStatus"),
    /**
     * 检查客户端app是否安装
     */
    checkAppIsInstalled("checkAppIsInstalled"),
    /**
     * call客户端关闭按钮功能方法
     */
    callCustomCloseAction("callCustomCloseAction"),
    /**
     * 获取通讯录权限
     */
    getContactsPermission("getContactsPermission"),

    /**
     * 获取网页需要的用户信息
     */
    getNativePrivateData("getNativePrivateData"),
    /**
     * 获取APP渠道号信息
     */
    getAppChannel("getAppChannel"),
    /**
     * 检测更新
     */
    callUpdateApp("callUpdateApp"),
    /**
     * call自定义相机
     */
    callCustomCamera("callCustomCamera"),
    /**
     * 更多弹层-消息红点
     */
    showNavRightButtonRedDot("showNavRightButtonRedDot"),
    /**
     * H5页面日志采集到客户端
     */
    collectH5LogInfo("collectH5LogInfo"),
    /**
     * 加载通讯录联系人
     */
    getAddressBook("getAddressBook"),
    /**
     * 手机通讯录
     */
    callSystemAddressBook("callSystemAddressBook"),
    /**
     * 查询常用设备
     */
    checkCommonlyUsedKey("checkCommonlyUsedKey"),
    /**
     * 添加常用设备
     */
    addCommonlyUsedKey("addCommonlyUsedKey"),
    /**
     * 自动登录
     */
    callAutoLogin("callAutoLogin"),
    /**
     * 人脸识别
     */
    FaceIdcheckSNBank("FaceIdcheckSNBank"),
    /**
     * 通过token打开SDK
     */
    openSDKByToken("openSDKByToken"),
    /**
     * 查询推荐支付方式
     */
    page4QueryRecommendPayMode("page4QueryRecommendPayMode"),
    /**
     * 查询可用支付方式
     */
    cart2QueryAvailablePayMode("cart2QueryAvailablePayMode"),
    /**
     * 预查询支付方式
     */
    page3EbuyPreQueryPayMode("page3EbuyPreQueryPayMode"),
    /**
     * 认证登录鉴权
     */
    jsyktAuthLogin("jsyktAuthLogin"),
    /**
     * 检查发卡条件
     */
    jsyktCheckIssueConditions("jsyktCheckIssueConditions"),
    /**
     * 发卡
     */
    jsyktIssuerCard("jsyktIssuerCard"),
    /**
     * 充值卡
     */
    jsyktRechargeCard("jsyktRechargeCard"),
    /**
     * 查询卡信息
     */
    jsyktQueryCardInfo("jsyktQueryCardInfo"),
    /**
     * 查询SEID
     */
    jsyktQuerySeid("jsyktQuerySeid"),
    /**
     * 跳转身份认证页面
     */
    identityVerification("identityVerification"),

    /**
     * call客户端返回按钮功能方法
     */
    callCustomBackAction("callCustomBackAction"),
    /**
     * call客户端返回按钮功能方法
     */
    callBackAction("callBackAction"),
    /**
     * 任务倒计时
     */
    callTaskCountdown("callTaskCountdown"),
    /**
     * 统计自定义事件
     */
    statSNFCustomEvent("statSNFCustomEvent"),
    /**
     * 获取安全信息
     */
    getEBuySafeInfo("getEBuySafeInfo"),
    /**
     * 打开外部浏览器
     */
    openLinkInExternalBrowsers("openLinkInExternalBrowsers"),
    /**
     * set标题栏背景和文字颜色
     */
    setTitleBarBgAndTextColor("setTitleBarBgAndTextColor"),

    /**
     * 按身份证姓名进行人脸校验
     */
    callFaceCheckByIdName("callFaceCheckByIdName"),
    /**
     * Call可视电话
     */
    callVisualTel("callVisualTel"),
    /**
     * 上传应用信息列表
     */
    uploadAppInfoList("uploadAppInfoList"),
    /**
     * call原生跳转小程序
     */
    callWeChatMiniProgram("callWeChatMiniProgram"),
    /**
     * 身份证识别
     */
    callIDCheckFviss("callIDCheckFviss"),
    /**
     * 上传多图到SNB
     */
    uploadMorePicturesToSNB("uploadMorePicturesToSNB"),
    /**
     * 查询音频播放状态
     */
    queryNewAudioPlayerStatusForContentId("queryNewAudioPlayerStatusForContentId"),
    /**
     * 开始播放音频
     */
    startNewAudioPlayer("startNewAudioPlayer"),
    /**
     * 暂停播放音频
     */
    pauseNewAudioPlayer("pauseNewAudioPlayer"),
    /**
     * This semicolon ends the constant list, so new APIs go above it. Each new constant needs a
     * string argument, which becomes its lookup key.
     */
    ;

    /**
     * Filled once when the class initializes and only read afterwards. Enum constants are built
     * before this static block runs, so values() is complete here.
     */
    private static final Map<String, JsApiName> NAME_MAP = new HashMap<String, JsApiName>();

    static {
        for (JsApiName constant : JsApiName.values()) {
            // The key is the constructor string, not the Java identifier. If two constants share a
            // string, the one declared later replaces the earlier in the map.
            NAME_MAP.put(constant.name, constant);
        }
    }

    /**
     * Currently every string equals its identifier, so name() and toString() agree. Lookups depend
     * only on this field, so renaming an identifier without changing its string keeps pages
     * working.
     */
    private String name;

    /**
     * The string is stored as given; nothing checks that it is unique or non-empty.
     */
    JsApiName(String name) {
        this.name = name;
    }

    /**
     * Exact, case-sensitive match. Unlike valueOf, an unknown or null name returns null instead of
     * throwing, so callers must check for null.
     */
    public static JsApiName fromName(String name) {
        return NAME_MAP.get(name);
    }

    /**
     * Returns the page-facing name, so logging or string concatenation shows the API name rather
     * than calling name().
     */
    @Override
    public String toString() {
        return name;
    }
}

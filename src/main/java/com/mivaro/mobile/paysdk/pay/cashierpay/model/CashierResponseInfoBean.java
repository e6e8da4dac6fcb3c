package com.mivaro.mobile.paysdk.pay.cashierpay.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivaro.mobile.paysdk.pay.cashierpay.model.directpay.DirectPayModeBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.PreSingleClickPayInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.SingleClickPayInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.SingleClickPayLeadInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPayResult;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.recommend.PayRecomChannelDocBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.salse.RandomSalse;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.ticket.EppCombPayInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.ticket.VirtualTicketBean;
import com.mivaro.mobile.paysdk.pay.qpayfirst.model.BannerInfo;
import com.mivaro.mobile.paysdk.pay.qpayfirst.model.CardBinCheck;
import com.mivaro.mobile.paysdk.pay.qpayfirst.model.CashierSendSms;

import java.util.ArrayList;

/**
 * Response model for the cashier screen, passed between Android components as a Parcelable. Every
 * field may be null (or false or 0) because nothing here is required. Fields that were null when
 * written come back null when read.
 */
public class CashierResponseInfoBean implements Parcelable {

    /**
     * Declaration order here does not define the parcel layout. For example, singleClickPayScene
     * is declared near the top but is written and read after preSingleClickPayResult. Only the
     * order inside writeToParcel and readFromParcel matters.
     */
    private ArrayList<SalesModeBean> salesModeStamp;
    private ArrayList<SalesModeBean> channelSalesModeStamp;
    private OrderInfoBean orderInfo;
    private ArrayList<AccountInfoBean> eppAccountUserInfoList;

    private ArrayList<PayChannelInfoBean> payModeStamp;

    private SecurityInfoBean security;

    private DefaultPayMode defaultPayMode;
    private ArrayList<SalesModeBean> channelSalesModeOutCardStamp;
    private RandomSalse orderRandomSales;
    private String notice;
    private String noticeList;
    private String noSalseMoney;
    private boolean showResetPayPwd;
    private String helpLink;
    private boolean fingerprint;
    private String ifaaServerResponse;
    private String fingerPrintToken;
    private String simplePass;
    private String payModeKey;
    private String bindCardDoc;

    private String securityTipsLink;

    private boolean singleClickPayFail;
    private String singleClickPayScene;

    private String useCopper;
    private String redPointFlag;
    private String signScene;

    private SingleClickPayInfo singleClickPayInfo;
    private SingleClickPayLeadInfo singleClickPayBackLeadInfo;

    //设备指纹返回开通快捷所需要的字段
    private String signTypeFlag;
    private String cardType;
    private String bankCardNum;

    private String propCheckResult;

    private CardBinCheck signBankPropertyDto;
    //三方认证短信信息
    private CashierSendSms signSmsResultDto;
    private int instalments;

    private DirectPayModeBean currentPayMode;

    private ArrayList<VirtualTicketBean> selectedCoupons;

    //电子账户组合支付
    private ArrayList<EppCombPayInfo> eppCombPayInfo;

    private PreSingleClickPayInfo preSingleClickPayResult;

    //FF闪付引导语新增参数
    private AddCardShowCashierStamp addCardShowCashierStamp;
    private String addCardTipsLabel;

    private String paySuccessUrl;

    private String payResultScene;

    private SingleClickPayResult singleClickPayResult;

    private String operationTokenNo;

    private ChangePwdInfo changePwdInfo;

    private ArrayList<PayAddCardSaleInfos> bindCardDocList;

    private boolean needChooseChannel;

    private String overSeaRealGuideDoc;

    private PayRecomChannelDocBean alterPayModeDocInfo;

    private NoCardAddCardInfo noCardAddCardInfo;
    private ArrayList<NoCardBankInfo> noCardBankInfo;
    private NoCardIdInfo noCardIdInfo;

    private String needJumpToAddCard;

    private UnfreezeInfo unfreezeInfo;

    private VisitorUpgradeInfo visitorUpgradeInfo;
    //weex落地页跳转（需要跳转的无卡快捷支付的scene）
    private String jumpNoCardAddCard;

    //无卡支付场景访客升级所需参数
    private String sliderTicket;
    private String verifyFlag;
    //快钱认证信息输入提示语
    private String inputTips;

    private String showCashierSerialNo;
    private ArrayList<BannerInfo> bannerInfo;

    //银行状态结构
    private BankStatusInfo bankStatusInfo;
    //天天有花埋点需要的参数
    private LoanPayMentInfo loanPayMentInfo;

    /**
     * Used only by CREATOR. It rebuilds the bean from bytes produced by writeToParcel in the same
     * layout.
     */
    public CashierResponseInfoBean(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. The parcel carries no field
     * names, so one skipped, extra or swapped read shifts every later field onto the wrong bytes.
     * That produces wrong values or a read of the wrong type. A new field must be added at the
     * same position in both methods, conventionally at the end.
     */
    private void readFromParcel(Parcel in) {
        // readArrayList returns a raw ArrayList, so assigning it to the typed field is unchecked,
        // and the element types are not verified here. A list written as null comes back null and
        // an empty list comes back empty. The class loader given is used to resolve every
        // element's class.
        this.salesModeStamp = in.readArrayList(SalesModeBean.class.getClassLoader());
        this.channelSalesModeStamp = in.readArrayList(SalesModeBean.class.getClassLoader());
        // readParcelable returns null when writeParcelable was given null. Otherwise it needs the
        // loader to find the concrete class named in the parcel.
        this.orderInfo = in.readParcelable(OrderInfoBean.class.getClassLoader());
        this.eppAccountUserInfoList = in.readArrayList(AccountInfoBean.class.getClassLoader());
        this.payModeStamp = in.readArrayList(PayChannelInfoBean.class.getClassLoader());
        this.security = in.readParcelable(SecurityInfoBean.class.getClassLoader());
        this.defaultPayMode = in.readParcelable(DefaultPayMode.class.getClassLoader());
        this.channelSalesModeOutCardStamp = in.readArrayList(SalesModeBean.class.getClassLoader());
        this.orderRandomSales = in.readParcelable(RandomSalse.class.getClassLoader());
        this.notice = in.readString();
        noticeList = in.readString();
        noSalseMoney = in.readString();
        // Booleans travel as ints. Any nonzero value reads as true, which matches the 1 or 0 that
        // writeToParcel writes.
        showResetPayPwd = in.readInt() != 0;
        helpLink = in.readString();
        fingerprint = in.readInt() != 0;
        ifaaServerResponse = in.readString();
        fingerPrintToken = in.readString();
        simplePass = in.readString();
        payModeKey = in.readString();
        bindCardDoc = in.readString();
        securityTipsLink = in.readString();
        singleClickPayInfo = in.readParcelable(SingleClickPayInfo.class.getClassLoader());
        singleClickPayBackLeadInfo = in.readParcelable(SingleClickPayLeadInfo.class.getClassLoader());
        signTypeFlag = in.readString();
        cardType = in.readString();
        bankCardNum = in.readString();
        propCheckResult = in.readString();

        signBankPropertyDto = in.readParcelable(CardBinCheck.class.getClassLoader());
        signSmsResultDto = in.readParcelable(CashierSendSms.class.getClassLoader());
        // A plain int with no null marker. A bean built with the no-arg constructor writes and
        // reads back 0.
        instalments = in.readInt();
        currentPayMode = in.readParcelable(DirectPayModeBean.class.getClassLoader());
        selectedCoupons = in.readArrayList(VirtualTicketBean.class.getClassLoader());

        //电子账户组合支付
        eppCombPayInfo = in.readArrayList(EppCombPayInfo.class.getClassLoader());

        preSingleClickPayResult = in.readParcelable(PreSingleClickPayInfo.class.getClassLoader());
        singleClickPayScene = in.readString();
        useCopper = in.readString();
        redPointFlag = in.readString();
        signScene = in.readString();
        singleClickPayFail = in.readInt() != 0;
        addCardShowCashierStamp = in.readParcelable(AddCardShowCashierStamp.class.getClassLoader());
        addCardTipsLabel = in.readString();
        paySuccessUrl = in.readString();
        payResultScene = in.readString();
        singleClickPayResult = in.readParcelable(SingleClickPayResult.class.getClassLoader());
        operationTokenNo = in.readString();

        changePwdInfo = in.readParcelable(ChangePwdInfo.class.getClassLoader());
        bindCardDocList = in.readArrayList(PayAddCardSaleInfos.class.getClassLoader());
        // Read as an int and compared with 0, the same encoding as the other booleans.
        needChooseChannel = (in.readInt() != 0);
        overSeaRealGuideDoc = in.readString();
        alterPayModeDocInfo = in.readParcelable(PayRecomChannelDocBean.class.getClassLoader());
        noCardAddCardInfo = in.readParcelable(NoCardAddCardInfo.class.getClassLoader());
        noCardBankInfo = in.readArrayList(NoCardBankInfo.class.getClassLoader());
        noCardIdInfo = in.readParcelable(NoCardIdInfo.class.getClassLoader());
        needJumpToAddCard = in.readString();
        unfreezeInfo = in.readParcelable(UnfreezeInfo.class.getClassLoader());
        visitorUpgradeInfo = in.readParcelable(VisitorUpgradeInfo.class.getClassLoader());
        jumpNoCardAddCard = in.readString();
        sliderTicket = in.readString();
        verifyFlag = in.readString();
        inputTips = in.readString();
        showCashierSerialNo = in.readString();
        bannerInfo = in.readArrayList(BannerInfo.class.getClassLoader());
        bankStatusInfo = in.readParcelable(BankStatusInfo.class.getClassLoader());
        loanPayMentInfo = in.readParcelable(LoanPayMentInfo.class.getClassLoader());
    }

    /**
     * Leaves every reference field null, every boolean false and instalments at 0. All of these
     * parcel without error.
     */
    public CashierResponseInfoBean() {

    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this bean and in
     * what is parcelled later.
     */
    public ArrayList<SalesModeBean> getSalesModeStamp() {
        return salesModeStamp;
    }

    /**
     * Stores the caller's list reference as is. Later changes the caller makes to that list are
     * seen here.
     */
    public void setSalesModeStamp(ArrayList<SalesModeBean> salesModeStamp) {
        this.salesModeStamp = salesModeStamp;
    }

    public OrderInfoBean getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(OrderInfoBean orderInfo) {
        this.orderInfo = orderInfo;
    }

    public ArrayList<AccountInfoBean> getEppAccountUserInfoList() {
        return eppAccountUserInfoList;
    }

    public void setEppAccountUserInfoList(ArrayList<AccountInfoBean> eppAccountUserInfoList) {
        this.eppAccountUserInfoList = eppAccountUserInfoList;
    }

    public ArrayList<PayChannelInfoBean> getPayModeStamp() {
        return payModeStamp;
    }

    public void setPayModeStamp(ArrayList<PayChannelInfoBean> payModeStamp) {
        this.payModeStamp = payModeStamp;
    }

    public SecurityInfoBean getSecurity() {
        return security;
    }

    public void setSecurity(SecurityInfoBean security) {
        this.security = security;
    }

    public DefaultPayMode getDefaultPayMode() {
        return defaultPayMode;
    }

    public void setDefaultPayMode(DefaultPayMode defaultPayMode) {
        this.defaultPayMode = defaultPayMode;
    }

    public ArrayList<SalesModeBean> getChannelSalesModeStamp() {
        return channelSalesModeStamp;
    }

    public void setChannelSalesModeStamp(ArrayList<SalesModeBean> channelSalesModeStamp) {
        this.channelSalesModeStamp = channelSalesModeStamp;
    }

    public ArrayList<SalesModeBean> getChannelSalesModeOutCardStamp() {
        return channelSalesModeOutCardStamp;
    }

    /**
     * Despite the parameter name, this sets only channelSalesModeOutCardStamp.
     * channelSalesModeStamp is left unchanged.
     */
    public void setChannelSalesModeOutCardStamp(ArrayList<SalesModeBean> channelSalesModeStamp) {
        this.channelSalesModeOutCardStamp = channelSalesModeStamp;
    }

    public RandomSalse getOrderRandomSales() {
        return orderRandomSales;
    }

    public void setOrderRandomSales(RandomSalse orderRandomSales) {
        this.orderRandomSales = orderRandomSales;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getNoticeList() {
        return noticeList;
    }

    public void setNoticeList(String noticeList) {
        this.noticeList = noticeList;
    }

    public String getNoSalseMoney() {
        return noSalseMoney;
    }

    public void setNoSalseMoney(String noSalseMoney) {
        this.noSalseMoney = noSalseMoney;
    }

    public boolean isShowResetPayPwd() {
        return showResetPayPwd;
    }

    public void setShowResetPayPwd(boolean showResetPayPwd) {
        this.showResetPayPwd = showResetPayPwd;
    }

    public String getHelpLink() {
        return helpLink;
    }

    public void setHelpLink(String helpLink) {
        this.helpLink = helpLink;
    }

    public boolean isFingerprint() {
        return fingerprint;
    }

    public void setFingerprint(boolean fingerprint) {
        this.fingerprint = fingerprint;
    }

    public String getIfaaServerResponse() {
        return ifaaServerResponse;
    }

    public void setIfaaServerResponse(String ifaaServerResponse) {
        this.ifaaServerResponse = ifaaServerResponse;
    }

    public String getFingerPrintToken() {
        return fingerPrintToken;
    }

    public void setFingerPrintToken(String fingerPrintToken) {
        this.fingerPrintToken = fingerPrintToken;
    }

    public String getSimplePass() {
        return simplePass;
    }

    public void setSimplePass(String simplePass) {
        this.simplePass = simplePass;
    }

    public String getSecurityTipsLink() {
        return securityTipsLink;
    }

    public void setSecurityTipsLink(String securityTipsLink) {
        this.securityTipsLink = securityTipsLink;
    }

    public boolean isSingleClickPayFail() {
        return singleClickPayFail;
    }

    public void setSingleClickPayFail(boolean singleClickPayFail) {
        this.singleClickPayFail = singleClickPayFail;
    }

    public SingleClickPayInfo getSingleClickPayInfo() {
        return singleClickPayInfo;
    }

    public void setSingleClickPayInfo(SingleClickPayInfo singleClickPayInfo) {
        this.singleClickPayInfo = singleClickPayInfo;
    }

    public SingleClickPayLeadInfo getSingleClickPayBackLeadInfo() {
        return singleClickPayBackLeadInfo;
    }

    public void setSingleClickPayBackLeadInfo(SingleClickPayLeadInfo singleClickPayBackLeadInfo) {
        this.singleClickPayBackLeadInfo = singleClickPayBackLeadInfo;
    }


    public String getSignTypeFlag() {
        return signTypeFlag;
    }

    public void setSignTypeFlag(String signTypeFlag) {
        this.signTypeFlag = signTypeFlag;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getBankCardNum() {
        return bankCardNum;
    }

    public void setBankCardNum(String bankCardNum) {
        this.bankCardNum = bankCardNum;
    }

    public String getBindCardDoc() {
        return bindCardDoc;
    }

    public void setBindCardDoc(String bindCardDoc) {
        this.bindCardDoc = bindCardDoc;
    }

    public String getPropCheckResult() {
        return propCheckResult;
    }

    public void setPropCheckResult(String propCheckResult) {
        this.propCheckResult = propCheckResult;
    }

    public CardBinCheck getSignBankPropertyDto() {
        return signBankPropertyDto;
    }

    public void setSignBankPropertyDto(CardBinCheck signBankPropertyDto) {
        this.signBankPropertyDto = signBankPropertyDto;
    }

    public CashierSendSms getSignSmsResultDto() {
        return signSmsResultDto;
    }

    public void setSignSmsResultDto(CashierSendSms signSmsResultDto) {
        this.signSmsResultDto = signSmsResultDto;
    }

    public String getPayModeKey() {
        return payModeKey;
    }

    public void setPayModeKey(String payModeKey) {
        this.payModeKey = payModeKey;
    }

    public int getInstalments() {
        return instalments;
    }

    public void setInstalments(int instalments) {
        this.instalments = instalments;
    }

    public DirectPayModeBean getCurrentPayMode() {
        return currentPayMode;
    }

    public void setCurrentPayMode(DirectPayModeBean currentPayMode) {
        this.currentPayMode = currentPayMode;
    }


    public ArrayList<VirtualTicketBean> getSelectedCoupons() {
        return selectedCoupons;
    }

    public void setSelectedCoupons(ArrayList<VirtualTicketBean> selectedCoupons) {
        this.selectedCoupons = selectedCoupons;
    }

    public ArrayList<EppCombPayInfo> getEppCombPayInfo() {
        return eppCombPayInfo;
    }

    public void setEppCombPayInfo(ArrayList<EppCombPayInfo> eppCombPayInfo) {
        this.eppCombPayInfo = eppCombPayInfo;
    }

    public PreSingleClickPayInfo getPreSingleClickPayResult() {
        return preSingleClickPayResult;
    }

    public void setPreSingleClickPayResult(PreSingleClickPayInfo preSingleClickPayResult) {
        this.preSingleClickPayResult = preSingleClickPayResult;
    }

    public String getSingleClickPayScene() {
        return singleClickPayScene;
    }

    public void setSingleClickPayScene(String singleClickPayScene) {
        this.singleClickPayScene = singleClickPayScene;
    }

    public String getUseCopper() {
        return useCopper;
    }

    public void setUseCopper(String useCopper) {
        this.useCopper = useCopper;
    }

    public String getRedPointFlag() {
        return redPointFlag;
    }

    public void setRedPointFlag(String redPointFlag) {
        this.redPointFlag = redPointFlag;
    }

    public String getSignScene() {
        return signScene;
    }

    public void setSignScene(String signScene) {
        this.signScene = signScene;
    }

    public AddCardShowCashierStamp getAddCardShowCashierStamp() {
        return addCardShowCashierStamp;
    }

    public void setAddCardShowCashierStamp(AddCardShowCashierStamp addCardShowCashierStamp) {
        this.addCardShowCashierStamp = addCardShowCashierStamp;
    }

    public String getAddCardTipsLabel() {
        return addCardTipsLabel;
    }

    public void setAddCardTipsLabel(String addCardTipsLabel) {
        this.addCardTipsLabel = addCardTipsLabel;
    }

    public String getPaySuccessUrl() {
        return paySuccessUrl;
    }

    public void setPaySuccessUrl(String paySuccessUrl) {
        this.paySuccessUrl = paySuccessUrl;
    }

    public String getPayResultScene() {
        return payResultScene;
    }

    public void setPayResultScene(String payResultScene) {
        this.payResultScene = payResultScene;
    }

    public SingleClickPayResult getSingleClickPayResult() {
        return singleClickPayResult;
    }

    public void setSingleClickPayResult(SingleClickPayResult singleClickPayResult) {
        this.singleClickPayResult = singleClickPayResult;
    }

    public String getOperationTokenNo() {
        return operationTokenNo;
    }

    public void setOperationTokenNo(String operationTokenNo) {
        this.operationTokenNo = operationTokenNo;
    }

    public ChangePwdInfo getChangePwdInfo() {
        return changePwdInfo;
    }

    public void setChangePwdInfo(ChangePwdInfo changePwdInfo) {
        this.changePwdInfo = changePwdInfo;
    }

    public ArrayList<PayAddCardSaleInfos> getBindCardDocList() {
        return bindCardDocList;
    }

    public void setBindCardDocList(ArrayList<PayAddCardSaleInfos> bindCardDocList) {
        this.bindCardDocList = bindCardDocList;
    }

    public boolean isNeedChooseChannel() {
        return needChooseChannel;
    }

    public void setNeedChooseChannel(boolean needChooseChannel) {
        this.needChooseChannel = needChooseChannel;
    }

    public String getOverSeaRealGuideDoc() {
        return overSeaRealGuideDoc;
    }

    public void setOverSeaRealGuideDoc(String overSeaRealGuideDoc) {
        this.overSeaRealGuideDoc = overSeaRealGuideDoc;
    }

    public PayRecomChannelDocBean getAlterPayModeDocInfo() {
        return alterPayModeDocInfo;
    }

    public void setAlterPayModeDocInfo(PayRecomChannelDocBean alterPayModeDocInfo) {
        this.alterPayModeDocInfo = alterPayModeDocInfo;
    }

    public NoCardAddCardInfo getNoCardAddCardInfo() {
        return noCardAddCardInfo;
    }

    public void setNoCardAddCardInfo(NoCardAddCardInfo noCardAddCardInfo) {
        this.noCardAddCardInfo = noCardAddCardInfo;
    }

    public ArrayList<NoCardBankInfo> getNoCardBankInfo() {
        return noCardBankInfo;
    }

    public void setNoCardBankInfo(ArrayList<NoCardBankInfo> noCardBankInfo) {
        this.noCardBankInfo = noCardBankInfo;
    }

    public NoCardIdInfo getNoCardIdInfo() {
        return noCardIdInfo;
    }

    public void setNoCardIdInfo(NoCardIdInfo noCardIdInfo) {
        this.noCardIdInfo = noCardIdInfo;
    }

    public String getNeedJumpToAddCard() {
        return needJumpToAddCard;
    }

    public void setNeedJumpToAddCard(String needJumpToAddCard) {
        this.needJumpToAddCard = needJumpToAddCard;
    }

    public UnfreezeInfo getUnfreezeInfo() {
        return unfreezeInfo;
    }

    public void setUnfreezeInfo(UnfreezeInfo unfreezeInfo) {
        this.unfreezeInfo = unfreezeInfo;
    }

    public VisitorUpgradeInfo getVisitorUpgradeInfo() {
        return visitorUpgradeInfo;
    }

    public void setVisitorUpgradeInfo(VisitorUpgradeInfo visitorUpgradeInfo) {
        this.visitorUpgradeInfo = visitorUpgradeInfo;
    }

    public String getJumpNoCardAddCard() {
        return jumpNoCardAddCard;
    }

    public void setJumpNoCardAddCard(String jumpNoCardAddCard) {
        this.jumpNoCardAddCard = jumpNoCardAddCard;
    }
    public String getSliderTicket() {
        return sliderTicket;
    }

    public void setSliderTicket(String sliderTicket) {
        this.sliderTicket = sliderTicket;
    }

    public String getVerifyFlag() {
        return verifyFlag;
    }

    public void setVerifyFlag(String verifyFlag) {
        this.verifyFlag = verifyFlag;
    }

    public String getInputTips() {
        return inputTips;
    }

    public void setInputTips(String inputTips) {
        this.inputTips = inputTips;
    }

    public String getShowCashierSerialNo() {
        return showCashierSerialNo;
    }

    public void setShowCashierSerialNo(String showCashierSerialNo) {
        this.showCashierSerialNo = showCashierSerialNo;
    }

    public ArrayList<BannerInfo> getBannerInfo() {
        return bannerInfo;
    }

    public void setBannerInfo(ArrayList<BannerInfo> bannerInfo) {
        this.bannerInfo = bannerInfo;
    }


    public BankStatusInfo getBankStatusInfo() {
        return bankStatusInfo;
    }

    public void setBankStatusInfo(BankStatusInfo bankStatusInfo) {
        this.bankStatusInfo = bankStatusInfo;
    }
    public LoanPayMentInfo getLoanPayMentInfo() {
        return loanPayMentInfo;
    }

    public void setLoanPayMentInfo(LoanPayMentInfo loanPayMentInfo) {
        this.loanPayMentInfo = loanPayMentInfo;
    }
    /**
     * Returns 0, reporting no special contents such as file descriptors for this bean.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in the same order readFromParcel reads them, and the two must change together.
     * Parcel data is meant for passing between components of the same build, not for storage, so
     * there is no version field to tell layouts apart.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList writes -1 as the length for a null list, which readArrayList turns back into
        // null. Each element goes through writeValue, which throws at write time for a type Parcel
        // cannot write.
        dest.writeList(this.salesModeStamp);
        dest.writeList(this.channelSalesModeStamp);
        // flags is passed on to every nested Parcelable so they write under the same conditions as
        // this bean. Passing null writes a marker that reads back as null.
        dest.writeParcelable(this.orderInfo, flags);
        dest.writeList(this.eppAccountUserInfoList);
        dest.writeList(this.payModeStamp);
        dest.writeParcelable(this.security, flags);
        dest.writeParcelable(this.defaultPayMode, flags);
        dest.writeList(this.channelSalesModeOutCardStamp);
        dest.writeParcelable(this.orderRandomSales, flags);
        // writeString accepts null, and readString returns it as null.
        dest.writeString(this.notice);
        dest.writeString(this.noticeList);
        dest.writeString(this.noSalseMoney);
        // true is written as 1 and false as 0. Reading treats any nonzero value as true.
        dest.writeInt(this.showResetPayPwd ? 1 : 0);
        dest.writeString(this.helpLink);
        dest.writeInt(this.fingerprint ? 1 : 0);
        dest.writeString(this.ifaaServerResponse);
        dest.writeString(this.fingerPrintToken);
        dest.writeString(this.simplePass);
        dest.writeString(this.payModeKey);
        dest.writeString(this.bindCardDoc);
        dest.writeString(this.securityTipsLink);

        dest.writeParcelable(this.singleClickPayInfo, flags);
        dest.writeParcelable(this.singleClickPayBackLeadInfo, flags);
        dest.writeString(this.signTypeFlag);
        dest.writeString(this.cardType);
        dest.writeString(this.bankCardNum);
        dest.writeString(this.propCheckResult);


        // From here on, several writes drop "this." but still write the same instance fields. Only
        // the order matters.
        dest.writeParcelable(signBankPropertyDto, flags);
        dest.writeParcelable(signSmsResultDto, flags);
        // Written without a null marker because it is a primitive int.
        dest.writeInt(instalments);
        dest.writeParcelable(currentPayMode, flags);
        dest.writeList(selectedCoupons);
        dest.writeList(eppCombPayInfo);
        dest.writeParcelable(preSingleClickPayResult, flags);

        dest.writeString(this.singleClickPayScene);
        dest.writeString(this.useCopper);
        dest.writeString(this.redPointFlag);
        dest.writeString(this.signScene);
        // singleClickPayFail is written after signScene, not next to singleClickPayInfo where it
        // is declared. The read side follows this position.
        dest.writeInt(this.singleClickPayFail ? 1 : 0);

        dest.writeParcelable(addCardShowCashierStamp, flags);
        dest.writeString(addCardTipsLabel);
        dest.writeString(paySuccessUrl);
        dest.writeString(payResultScene);
        dest.writeParcelable(singleClickPayResult, flags);
        dest.writeString(this.operationTokenNo);

        dest.writeParcelable(changePwdInfo, flags);
        dest.writeList(bindCardDocList);
        // Same 1 or 0 encoding as the other booleans.
        dest.writeInt(needChooseChannel ? 1 : 0);
        dest.writeString(overSeaRealGuideDoc);
        dest.writeParcelable(alterPayModeDocInfo, flags);
        dest.writeParcelable(noCardAddCardInfo, flags);
        dest.writeList(noCardBankInfo);
        dest.writeParcelable(noCardIdInfo, flags);
        dest.writeString(needJumpToAddCard);
        dest.writeParcelable(unfreezeInfo, flags);
        dest.writeParcelable(visitorUpgradeInfo, flags);
        dest.writeString(jumpNoCardAddCard);
        dest.writeString(sliderTicket);
        dest.writeString(verifyFlag);
        dest.writeString(inputTips);
        dest.writeString(showCashierSerialNo);
        dest.writeList(bannerInfo);

        // bankStatusInfo and loanPayMentInfo are the last two entries. Any field added later goes
        // after them, in both methods.
        dest.writeParcelable(bankStatusInfo, flags);
        dest.writeParcelable(loanPayMentInfo, flags);
    }

    /**
     * Android looks up this public static final field named CREATOR to rebuild the bean from a
     * parcel. Renaming it or making it non-static breaks unparcelling.
     */
    public static final Creator<CashierResponseInfoBean> CREATOR = new Creator<CashierResponseInfoBean>() {
        @Override
        public CashierResponseInfoBean createFromParcel(Parcel in) {
            return new CashierResponseInfoBean(in);
        }

        @Override
        public CashierResponseInfoBean[] newArray(int size) {
            // Returns an array of the requested size filled with nulls. The framework fills the
            // slots.
            return new CashierResponseInfoBean[size];
        }
    };
}

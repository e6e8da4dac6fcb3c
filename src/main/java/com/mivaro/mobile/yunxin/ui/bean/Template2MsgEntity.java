package com.mivaro.mobile.yunxin.ui.bean;

import com.google.gson.annotations.SerializedName;
import com.mivaro.mobile.yunxin.ui.bean.robot.RobotMsgTemplate;

import java.util.List;

/**
 * Root of a template message as mapped from JSON. Field names are the JSON keys: Gson matches them
 * by name through reflection, not through the getters and setters, so renaming a field changes
 * which key it reads. No field has a default value, so any key absent from the payload leaves its
 * field null. All nested types are static, so each can be built on its own without an enclosing
 * instance. None declares a constructor, and adding one with parameters removes the implicit
 * no-argument constructor that reflective mappers use.
 */
public class Template2MsgEntity {
    private String templateCode;
    private Dialog dialog;

    public Dialog getDialog() {
        return dialog;
    }

    public String getTemplateCode() {
        return templateCode;
    }

    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    public void setTemplateCode(String templateCode) {
        this.templateCode = templateCode;
    }

    /**
     * Collects every part a template message may carry. Only keys present in the payload are set
     * and the rest stay null. Any getter here may return null, and a list getter returns null
     * rather than an empty list, so callers check before iterating.
     */
    public static class Dialog{
        private List<StrObj> content;
        private List<StrObj> hint;
        private List<BtnObj> btnList;
        private List<BtnObj> hotWordList;
        private List<ProductObj> productList;
        private ExtendObj extendObj;
        private EventCardObj eventCardObj;
        private List<CouponObj> couponList;
        private List<ActivityObj> activityList;
        private AppraiseBean appraiseBean;
        private UrgeLogisticObj urgeLogisticObj;
        /**
         * The list keeps the order of the JSON array. Nothing here sorts it by eventTime.
         */
        private List<LogEventObj> eventRecords;
        private String url;
        private FilterBean filterBean;
        /**
         * ActionObj entries carry only text and an event, without the display field that BtnObj
         * has.
         */
        private List<ActionObj> actList;
        private InvoiceObj invoiceObj;
        private String packageCode;
        private String shipmentNO;

        public List<StrObj> getContent() {
            return content;
        }

        public List<BtnObj> getBtnList() {
            return btnList;
        }

        public List<BtnObj> getHotWordList() {
            return hotWordList;
        }

        public EventCardObj getEventCardObj() {
            return eventCardObj;
        }

        public String getUrl() {
            return url;
        }

        public List<StrObj> getHint() {
            return hint;
        }

        public ExtendObj getExtendObj() {
            return extendObj;
        }

        public FilterBean getFilterBean() {
            return filterBean;
        }

        public AppraiseBean getAppraiseBean() {
            return appraiseBean;
        }

        public List<LogEventObj> getEventRecords() {
            return eventRecords;
        }

        public List<ProductObj> getProductList() {
            return productList;
        }

        public List<ActionObj> getActList() {
            return actList;
        }

        public List<ActivityObj> getActivityList() {
            return activityList;
        }

        public UrgeLogisticObj getUrgeLogisticObj() {
            return urgeLogisticObj;
        }

        public List<CouponObj> getCouponList() {
            return couponList;
        }

        public InvoiceObj getInvoiceObj() {
            return invoiceObj;
        }

        public String getPackageCode() {
            return packageCode;
        }

        public String getShipmentNO() {
            return shipmentNO;
        }

        public void setPackageCode(String packageCode) {
            this.packageCode = packageCode;
        }

        public void setShipmentNO(String shipmentNO) {
            this.shipmentNO = shipmentNO;
        }

        public void setActList(List<ActionObj> actList) {
            this.actList = actList;
        }

        public void setActivityList(List<ActivityObj> activityList) {
            this.activityList = activityList;
        }

        /**
         * Keeps the caller's list reference without copying, as do the other list setters. Later
         * changes to that list show through the getter.
         */
        public void setContent(List<StrObj> content) {
            this.content = content;
        }

        public void setCouponList(List<CouponObj> couponList) {
            this.couponList = couponList;
        }

        public void setAppraiseBean(AppraiseBean appraiseBean) {
            this.appraiseBean = appraiseBean;
        }

        public void setInvoiceObj(InvoiceObj invoiceObj) {
            this.invoiceObj = invoiceObj;
        }

        public void setUrgeLogisticObj(UrgeLogisticObj urgeLogisticObj) {
            this.urgeLogisticObj = urgeLogisticObj;
        }

        public void setEventCardObj(EventCardObj eventCardObj) {
            this.eventCardObj = eventCardObj;
        }

        public void setEventRecords(List<LogEventObj> eventRecords) {
            this.eventRecords = eventRecords;
        }

        public void setFilterBean(FilterBean filterBean) {
            this.filterBean = filterBean;
        }

        public void setHint(List<StrObj> hint) {
            this.hint = hint;
        }

        public void setProductList(List<ProductObj> productList) {
            this.productList = productList;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setExtendObj(ExtendObj extendObj) {
            this.extendObj = extendObj;
        }

        public void setBtnList(List<BtnObj> btnList) {
            this.btnList = btnList;
        }

        public void setHotWordList(List<BtnObj> hotWordList) {
            this.hotWordList = hotWordList;
        }
    }



    /**
     * Shape of a tappable entry. Dialog uses it for both btnList and hotWordList, so a field added
     * here is read for both lists.
     */
    public static class BtnObj{
        private String text;
        private String disPlay;
        private EventObj event;

        public String getDisPlay() {
            return disPlay;
        }

        public EventObj getEvent() {
            return event;
        }

        public String getText() {
            return text;
        }

        public void setDisPlay(String disPlay) {
            this.disPlay = disPlay;
        }

        public void setEvent(EventObj event) {
            this.event = event;
        }

        public void setText(String text) {
            this.text = text;
        }

        @Override
        public String toString() {
            // With text "OK" and nothing else set, this gives BtnObj{text='OK',
            // disPlay='null',event='null'}. Unset fields print as 'null' inside the quotes, and
            // event is rendered through EventObj.toString.
            return "BtnObj{" +
                    "text='" + text + '\'' +
                    ", disPlay='" + disPlay + '\'' +
                    ",event='" + event +'\'' +
                    '}';
        }
    }

    public static class ActionObj{

        private String text;
        private EventObj event;

        public String getText() {
            return text;
        }

        public EventObj getEvent() {
            return event;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setEvent(EventObj event) {
            this.event = event;
        }
    }

    /**
     * One logged event. eventTime stays the text that was sent and is never parsed here, so
     * ordering or comparing records by time needs parsing by the caller.
     */
    public static class LogEventObj{
        private String eventTime;
        /**
         * 事件描述
         */
        private String eventDesc;

        public String getEventDesc() {
            return eventDesc;
        }

        public String getEventTime() {
            return eventTime;
        }

        public void setEventDesc(String eventDesc) {
            this.eventDesc = eventDesc;
        }

        public void setEventTime(String eventTime) {
            this.eventTime = eventTime;
        }
    }

    /**
     * One styled text run. bold, strong, underline and size are all kept as strings, so any
     * numeric or boolean meaning is left to the reader, which must parse them. Gson reads a JSON
     * number or boolean for such a key as its text: true gives "true" and 14 gives "14".
     */
    public static class StrObj{
        /**
         * Prints all nine fields, with event rendered through EventObj.toString.
         */
        @Override
        public String toString() {
            return "StrObj{" +
                    "text='" + text + '\'' +
                    ", color='" + color + '\'' +
                    ", bold='" + bold + '\'' +
                    ", strong='" + strong +'\'' +
                    ", underline='" + underline + '\'' +
                    ", size='" + size + '\'' +
                    ", event='" + event + '\'' +
                    ", companyId='" + companyId + '\'' +
                    ", from='" + from + '\'' +
                    '}';
        }

        private String text;
        private String color;
        private String bold;
        private String strong;
        private String underline;
        private String size;
        private EventObj event;
        private String companyId;
        private String from;

        public String getBold() {
            return bold;
        }

        public String getColor() {
            return color;
        }

        public EventObj getEvent() {
            return event;
        }

        public String getSize() {
            return size;
        }

        public String getText() {
            return text;
        }

        public String getUnderline() {
            return underline;
        }

        public String getStrong() {
            return strong;
        }

        public String getCompanyId() {
            return companyId;
        }

        public String getFrom() {
            return from;
        }

        public void setStrong(String strong) {
            this.strong = strong;
        }

        public void setBold(String bold) {
            this.bold = bold;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setEvent(EventObj event) {
            this.event = event;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setUnderline(String underline) {
            this.underline = underline;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public void setFrom(String from) {
            this.from = from;
        }
    }

    public static class EventObj {
        @Override
        public String toString() {
            // Prints every string field but not command. A command set on this object does not
            // show in anything built from toString.
            return "EventObj{" +
                    "type='" + type + '\'' +
                    ", url='" + url + '\'' +
                    ", sendText='" + sendText + '\'' +
                    ", action='" + action + '\'' +
                    ", adTypeCode='" + adTypeCode + '\'' +
                    ", adId='" + adId + '\'' +
                    ", openBottomType='" + openBottomType + '\'' +
                    ", bpType='" + bpType + '\'' +
                    ", bpKeys='" + bpKeys + '\'' +
                    ", bpValues='" + bpValues + '\'' +
                    '}';
        }

        private String type;
        private String url;
        private String sendText;

        private String action;
        private String adTypeCode;
        private String adId;

        private String openBottomType;
        private String bpType;
        private String bpKeys;
        private String bpValues;

        /**
         * Typed from RobotMsgTemplate, so the JSON shape accepted under "command" is whatever that
         * type maps.
         */
        private RobotMsgTemplate.Command command;

        public void setCommand(RobotMsgTemplate.Command command) {
            this.command = command;
        }

        public String getAction() {
            return action;
        }

        public String getAdId() {
            return adId;
        }

        public String getAdTypeCode() {
            return adTypeCode;
        }

        public String getOpenBottomType() {
            return openBottomType;
        }

        public String getSendText() {
            return sendText;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public String getBpType() {
            return bpType;
        }

        public String getBpKeys() {
            return bpKeys;
        }

        public String getBpValues() {
            return bpValues;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public void setAdId(String adId) {
            this.adId = adId;
        }

        public void setAdTypeCode(String adTypeCode) {
            this.adTypeCode = adTypeCode;
        }

        public void setOpenBottomType(String openBottomType) {
            this.openBottomType = openBottomType;
        }

        public void setSendText(String sendText) {
            this.sendText = sendText;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setBpType(String bpType) {
            this.bpType = bpType;
        }

        public void setBpKeys(String bpKeys) {
            this.bpKeys = bpKeys;
        }

        public void setBpValues(String bpValues) {
            this.bpValues = bpValues;
        }

        public RobotMsgTemplate.Command getCommand() {
            return command;
        }
    }

    public static class ProductObj{
        @Override
        public String toString() {
            // Leaves out event and description, so two products that differ only in those fields
            // print the same.
            return "ProductObj{" +
                    "title='" + title + '\'' +
                    ", imgUrl='" + imgUrl + '\'' +
                    ", price='" + price + '\'' +
                    ", starLevel='" + starLevel + '\'' +
                    ", qualityStar='" + qualityStar + '\'' +
                    ", appraise='" + appraise + '\'' +
                    ", priceRange='" + priceRange + '\'' +
                    '}';
        }

        private String title;
        private String imgUrl;
        private String price;
        private String starLevel;
        private String qualityStar;
        /**
         * Uses the FilterObj shape, the same one as the entries of FilterBean.filterList. A change
         * to FilterObj affects both.
         */
        private FilterObj appraise;
        private EventObj event;

        public String getTitle() {
            return title;
        }

        public String getImgUrl() {
            return imgUrl;
        }




        public void setTitle(String title) {
            this.title = title;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        /**
         * Declared between methods, but Gson maps it like any other field. Where a field sits in
         * the class has no effect on the key it reads.
         */
        private String description;

        private String priceRange;

        public void setStarLevel(String starLevel) {
            this.starLevel = starLevel;
        }

        public void setQualityStar(String qualityStar) {
            this.qualityStar = qualityStar;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getStarLevel() {
            return starLevel;
        }

        public String getQualityStar() {
            return qualityStar;
        }

        public String getDescription() {
            return description;
        }

        public String getPriceRange() {
            return priceRange;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setPriceRange(String priceRange) {
            this.priceRange = priceRange;
        }

        public void setAppraise(FilterObj appraise) {
            this.appraise = appraise;
        }

        public FilterObj getAppraise() {
            return appraise;
        }

        public EventObj getEvent() {
            return event;
        }

        public void setEvent(EventObj event) {
            this.event = event;
        }
    }

    public static class ExtendObj{
        @Override
        public String toString() {
            return "ExtendObj{" +
                    "storeId='" + storeId + '\'' +
                    ", productId='" + productId + '\'' +
                    '}';
        }

        /**
         * Both ids are strings. Nothing here checks their format or ties them to the ids in
         * FilterObj.
         */
        private String storeId;
        private String productId;

        public String getProductId() {
            return productId;
        }

        public String getStoreId() {
            return storeId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setStoreId(String storeId) {
            this.storeId = storeId;
        }
    }

    /**
     * Card data for a return or refund item, all as strings. errorCode and errorMsg sit beside the
     * item data in the same object and are not split into a separate error type.
     */
    public static class EventCardObj{
        @Override
        public String toString() {
            // Prints the twelve string fields but not returnReasons.
            return "EventCardObj{" +
                    "quantity='" + quantity + '\'' +
                    ", returnAmount='" + returnAmount + '\'' +
                    ",refundFlagDesc='" + refundFlagDesc + '\'' +
                    ",commodityName='" + commodityName + '\'' +
                    ",commodityPicUrl='" + commodityPicUrl + '\'' +
                    ",retReasonCode='" + retReasonCode + '\'' +
                    ", returnDesc='" + returnDesc + '\'' +
                    ",returnFlag='" + returnFlag + '\'' +
                    ",errorCode='" + errorCode + '\'' +
                    ",errorMsg='" + errorMsg + '\'' +
                    ",omsOrderId='" + omsOrderId + '\'' +
                    ",omsOrderItemId='" + omsOrderItemId + '\'' +
                    '}';
        }

        /**
         * quantity : string
         * returnAmount : string
         * refundFlagDesc : string
         * commodityName : string
         * commodityPicUrl : string
         * retReasonCode : string
         * returnDesc : string
         * returnFlag : string
         * errorCode : string
         * errorMsg : string
         * omsOrderId : string
         * omsOrderItemId : string
         */

        private String quantity;
        private String returnAmount;
        private String refundFlagDesc;
        private String commodityName;
        private String commodityPicUrl;
        private String retReasonCode;
        private String returnDesc;
        private String returnFlag;
        private String errorCode;
        private String errorMsg;
        private String omsOrderId;
        private String omsOrderItemId;
        /**
         * Each entry repeats the key names retReasonCode and returnDesc used by the card itself.
         * The card's own pair and the list entries are stored separately, and nothing here keeps
         * them in step.
         */
        private List<ReturnReasonsBean> returnReasons;

        public String getQuantity() {
            return quantity;
        }

        public String getReturnAmount() {
            return returnAmount;
        }

        public String getRefundFlagDesc() {
            return refundFlagDesc;
        }

        public String getCommodityName() {
            return commodityName;
        }

        public String getCommodityPicUrl() {
            return commodityPicUrl;
        }

        public String getRetReasonCode() {
            return retReasonCode;
        }

        public String getReturnDesc() {
            return returnDesc;
        }

        public String getReturnFlag() {
            return returnFlag;
        }

        public String getErrorCode() {
            return errorCode;
        }

        public String getErrorMsg() {
            return errorMsg;
        }

        public String getOmsOrderId() {
            return omsOrderId;
        }

        public String getOmsOrderItemId() {
            return omsOrderItemId;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public void setReturnAmount(String returnAmount) {
            this.returnAmount = returnAmount;
        }

        public void setRefundFlagDesc(String refundFlagDesc) {
            this.refundFlagDesc = refundFlagDesc;
        }

        public void setCommodityName(String commodityName) {
            this.commodityName = commodityName;
        }

        public void setCommodityPicUrl(String commodityPicUrl) {
            this.commodityPicUrl = commodityPicUrl;
        }

        public void setRetReasonCode(String retReasonCode) {
            this.retReasonCode = retReasonCode;
        }

        public void setReturnDesc(String returnDesc) {
            this.returnDesc = returnDesc;
        }

        public void setReturnFlag(String returnFlag) {
            this.returnFlag = returnFlag;
        }

        public void setErrorCode(String errorCode) {
            this.errorCode = errorCode;
        }

        public void setErrorMsg(String errorMsg) {
            this.errorMsg = errorMsg;
        }

        public void setOmsOrderId(String omsOrderId) {
            this.omsOrderId = omsOrderId;
        }

        public void setOmsOrderItemId(String omsOrderItemId) {
            this.omsOrderItemId = omsOrderItemId;
        }

        public void setReturnReasons(List<ReturnReasonsBean> returnReasons) {
            this.returnReasons = returnReasons;
        }

        public List<ReturnReasonsBean> getReturnReasons() {
            return returnReasons;
        }

        /**
         * Static and nested inside EventCardObj, so it is referenced as
         * EventCardObj.ReturnReasonsBean.
         */
        public static class ReturnReasonsBean{
            private String retReasonCode;
            private String returnDesc;

            public String getRetReasonCode() {
                return retReasonCode;
            }

            public String getReturnDesc() {
                return returnDesc;
            }
            public void setRetReasonCode(String retReasonCode) {
                this.retReasonCode = retReasonCode;
            }

            public void setReturnDesc(String returnDesc) {
                this.returnDesc = returnDesc;
            }
        }
    }

    /**
     * Every coupon value is kept as a string, including times, status and amount. Comparing
     * couponStartTime against couponEndTime, or using couponValue in arithmetic, needs parsing by
     * the caller.
     */
    public static class CouponObj{
        @Override
        public String toString() {
            // Prints activityKey under its Java name, not under the JSON key it is read from.
            return "CouponObj{" +
                    "couponNo='" + couponNo + '\'' +
                    ", activityId='" + activityId + '\'' +
                    ", activityKey='" + activityKey + '\'' +
                    ", couponRulesName='" + couponRulesName + '\'' +
                    ", couponName='" + couponName + '\'' +
                    ", couponStartTime='" + couponStartTime + '\'' +
                    ", couponEndTime='" + couponEndTime + '\'' +
                    ", couponShowType='" + couponShowType + '\'' +
                    ", couponTypeNumber='" + couponTypeNumber + '\'' +
                    ", couponStatus='" + couponStatus + '\'' +
                    ", couponValue='" + couponValue + '\'' +
                    ", isReceive='" + isReceive + '\'' +
                    ", couponRulesId='" + couponRulesId + '\'' +
                    ", bonusTrigerId='" + bonusTrigerId + '\'' +
                    ", activityType='" + activityType + '\'' +
                    '}';
        }

        private String couponNo;
        private String activityId;
        /**
         * Gson reads and writes this field under the JSON key "activitySecretKey", not
         * "activityKey". The Java field, getter and setter can be renamed freely. Changing the
         * annotation value changes which key is read, and existing payloads then leave the field
         * null.
         */
        @SerializedName("activitySecretKey")
        private String activityKey;
        private String couponRulesName;
        private String couponName;
        private String couponStartTime;
        private String couponEndTime;
        private String couponShowType;
        private String couponTypeNumber;
        private String couponStatus;
        private String couponValue;
        private String isReceive;
        private String couponRulesId;
        private String bonusTrigerId;
        private String activityType;

        public String getCouponNo() {
            return couponNo;
        }

        public String getActivityId() {
            return activityId;
        }

        public String getActivityKey() {
            return activityKey;
        }

        public String getCouponRulesName() {
            return couponRulesName;
        }

        public String getCouponName() {
            return couponName;
        }

        public String getCouponStartTime() {
            return couponStartTime;
        }

        public String getCouponEndTime() {
            return couponEndTime;
        }

        public String getCouponShowType() {
            return couponShowType;
        }

        public String getCouponTypeNumber() {
            return couponTypeNumber;
        }

        public String getCouponStatus() {
            return couponStatus;
        }

        public String getCouponValue() {
            return couponValue;
        }

        public String getIsReceive() {
            return isReceive;
        }

        public String getCouponRulesId() {
            return couponRulesId;
        }

        public String getBonusTrigerId() {
            return bonusTrigerId;
        }

        public String getActivityType() {
            return activityType;
        }

        public void setCouponNo(String couponNo) {
            this.couponNo = couponNo;
        }

        public void setActivityId(String activityId) {
            this.activityId = activityId;
        }

        public void setActivityKey(String activityKey) {
            this.activityKey = activityKey;
        }

        public void setCouponRulesName(String couponRulesName) {
            this.couponRulesName = couponRulesName;
        }

        public void setCouponName(String couponName) {
            this.couponName = couponName;
        }

        public void setCouponStartTime(String couponStartTime) {
            this.couponStartTime = couponStartTime;
        }

        public void setCouponEndTime(String couponEndTime) {
            this.couponEndTime = couponEndTime;
        }

        public void setCouponShowType(String couponShowType) {
            this.couponShowType = couponShowType;
        }

        public void setCouponTypeNumber(String couponTypeNumber) {
            this.couponTypeNumber = couponTypeNumber;
        }

        public void setCouponStatus(String couponStatus) {
            this.couponStatus = couponStatus;
        }

        public void setCouponValue(String couponValue) {
            this.couponValue = couponValue;
        }

        public void setIsReceive(String isReceive) {
            this.isReceive = isReceive;
        }

        public void setCouponRulesId(String couponRulesId) {
            this.couponRulesId = couponRulesId;
        }

        public void setBonusTrigerId(String bonusTrigerId) {
            this.bonusTrigerId = bonusTrigerId;
        }

        public void setActivityType(String activityType) {
            this.activityType = activityType;
        }
    }

    /**
     * Has the same fields as ActivityObj.HintBean, but the two types are independent. Dialog.hint
     * is typed as a list of StrObj, not of this class.
     */
    public static class Hint{
        private String text;
        private String bold;
        private String color;
        private EventObj event;

        public String getBold() {
            return bold;
        }

        public String getColor() {
            return color;
        }

        public EventObj getEvent() {
            return event;
        }

        public String getText() {
            return text;
        }

        public void setBold(String bold) {
            this.bold = bold;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setEvent(EventObj event) {
            this.event = event;
        }

        public void setText(String text) {
            this.text = text;
        }

        @Override
        public String toString() {
            // Prints the fields in the order bold, color, event, text, which differs from the
            // order they are declared in.
            return "Hint{" +
                    "bold='" + bold + '\'' +
                    ", color='" + color + '\'' +
                    ",event='" + event +'\'' +
                    ", text='" + text + '\'' +
                    '}';
        }
    }

    public static class ActivityObj {
        @Override
        public String toString() {
            // Prints only imgUrl and title, leaving out hint, event and goodsList. imgUrl goes
            // through its own toString, so an image that arrived as a map prints in map form.
            return "ActivityObj{" +
                    "imgUrl='" + imgUrl + '\'' +
                    ", title='" + title + '\'' +
                    '}';
        }

        /**
         * Declared as Object, so with Gson the runtime type follows the JSON. A string stays a
         * String, a number becomes a Double, an object becomes a map and an array becomes a list.
         * Code reading it must check the type before casting, because a cast to String fails
         * whenever the payload sends anything but a string.
         */
        private Object imgUrl;
        private String title;
        private HintBean hint;
        /**
         * Also an Object rather than EventObj. A JSON event object arrives here as a map, not as
         * an EventObj, unlike the event fields of HintBean and GoodsListBean below.
         */
        private Object event;
        private List<GoodsListBean> goodsList;

        public Object getImgUrl() {
            return imgUrl;
        }

        public String getTitle() {
            return title;
        }

        public HintBean getHint() {
            return hint;
        }

        public Object getEvent() {
            return event;
        }

        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }

        public void setImgUrl(Object imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setHint(HintBean hint) {
            this.hint = hint;
        }

        public void setEvent(Object event) {
            this.event = event;
        }

        public void setGoodsList(List<GoodsListBean> goodsList) {
            this.goodsList = goodsList;
        }

        /**
         * Same four fields as the top-level Hint, but a separate type. A change to one is not seen
         * by the other.
         */
        public static class HintBean {
            /**
             * Leaves out event.
             */
            @Override
            public String toString() {
                return "HintBean{" +
                        "bold='" + bold + '\'' +
                        ", color='" + color + '\'' +
                        ", text='" + text + '\'' +
                        '}';
            }

            private String text;
            private String color;
            private String bold;
            private EventObj event;

            public String getText() {
                return text;
            }

            public String getColor() {
                return color;
            }

            public String getBold() {
                return bold;
            }

            public EventObj getEvent() {
                return event;
            }

            public void setText(String text) {
                this.text = text;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public void setBold(String bold) {
                this.bold = bold;
            }

            public void setEvent(EventObj event) {
                this.event = event;
            }

        }

        public static class GoodsListBean {
            /**
             * Leaves out event, so entries differing only in their event print the same.
             */
            @Override
            public String toString() {
                return "GoodsListBean{" +
                        "imgUrl='" + imgUrl + '\'' +
                        ", title='" + title + '\'' +
                        '}';
            }

            private String imgUrl;
            private String title;
            private EventObj event;

            public String getImgUrl() {
                return imgUrl;
            }

            public String getTitle() {
                return title;
            }

            public EventObj getEvent() {
                return event;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setEvent(EventObj event) {
                this.event = event;
            }
        }
    }

    /**
     * Every value is kept as a string, including identifiers that may look numeric. Leading zeros
     * and long digit runs therefore survive unchanged.
     */
    public static class UrgeLogisticObj{
        @Override
        public String toString() {
            // Prints customerName, customerMobileNum and address as they are. Any text built from
            // this object carries those values.
            return "UrgeLogisticObj{" +
                    "deliveryId='" + deliveryId + '\'' +
                    ", omsOrderItemId='" + omsOrderItemId + '\'' +
                    ",b2cOrderId='" + b2cOrderId + '\'' +
                    ", customerName='" + customerName + '\'' +
                    ",customerMobileNum='" + customerMobileNum + '\'' +
                    ", address='" + address + '\'' +
                    ",property='" + property + '\'' +
                    '}';
        }

        /**
         * deliveryId : string
         * omsOrderItemId : string
         * b2cOrderId : string
         * customerName : string
         * customerMobileNum : string
         * address : string
         * property : string
         */

        private String deliveryId;
        private String omsOrderItemId;
        private String b2cOrderId;
        private String customerName;
        private String customerMobileNum;
        private String address;
        private String property;

        public String getDeliveryId() {
            return deliveryId;
        }

        public String getOmsOrderItemId() {
            return omsOrderItemId;
        }

        public String getB2cOrderId() {
            return b2cOrderId;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getCustomerMobileNum() {
            return customerMobileNum;
        }

        public String getAddress() {
            return address;
        }

        public String getProperty() {
            return property;
        }

        public void setDeliveryId(String deliveryId) {
            this.deliveryId = deliveryId;
        }

        public void setOmsOrderItemId(String omsOrderItemId) {
            this.omsOrderItemId = omsOrderItemId;
        }

        public void setB2cOrderId(String b2cOrderId) {
            this.b2cOrderId = b2cOrderId;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public void setCustomerMobileNum(String customerMobileNum) {
            this.customerMobileNum = customerMobileNum;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setProperty(String property) {
            this.property = property;
        }
    }

    /**
     * Both fields are strings, so any sum or comparison on amount needs parsing first. A JSON
     * number sent for amount is kept as its literal text, e.g. 12.5 becomes "12.5".
     */
    public static class InvoiceObj {
        @Override
        public String toString() {
            return "InvoiceObj{" +
                    "type='" + type + '\'' +
                    ", amount='" + amount + '\'' +
                    '}';
        }

        /**
         * type : string
         * amount : string
         */

        private String type;
        private String amount;

        public String getType() {
            return type;
        }

        public String getAmount() {
            return amount;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }
    }

    /**
     * Pairs written reviews with label counts. Either list may be null independently of the other.
     */
    public static class AppraiseBean{
        private List<CommodityReview> commodityReviewList;
        private List<AppraiseLabelObj> labelList;

        public List<CommodityReview> getCommodityReviewList() {
            return commodityReviewList;
        }

        public List<AppraiseLabelObj> getLabelList() {
            return labelList;
        }

        public void setCommodityReviewList(List<CommodityReview> commodityReviewList) {
            this.commodityReviewList = commodityReviewList;
        }

        public void setLabelList(List<AppraiseLabelObj> labelList) {
            this.labelList = labelList;
        }
    }

    public static class AppraiseLabelObj{
        @Override
        public String toString() {
            return "AppraiseLabelObj{" +
                    "labelName='" + labelName + '\'' +
                    ", labelCnt='" + labelCnt + '\'' +
                    '}';
        }

        private String labelName;
        /**
         * The count arrives as text. Callers parse it before any arithmetic and have to handle an
         * empty or non-numeric value themselves.
         */
        private String labelCnt;

        public String getLabelCnt() {
            return labelCnt;
        }

        public String getLabelName() {
            return labelName;
        }

        public void setLabelCnt(String labelCnt) {
            this.labelCnt = labelCnt;
        }

        public void setLabelName(String labelName) {
            this.labelName = labelName;
        }
    }

    /**
     * One review entry. content here is the review text, not the Dialog content list.
     */
    public static class CommodityReview{
        @Override
        public String toString() {
            return "CommodityReview{" +
                    "nickName='" + nickName + '\'' +
                    ", imgUrl='" + imgUrl + '\'' +
                    ", content='" + content + '\'' +
                    '}';
        }

        private String nickName;
        private String imgUrl;
        private String content;

        public String getContent() {
            return content;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getNickName() {
            return nickName;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }
    }

    /**
     * type applies to the whole filter group and is stored apart from each entry's filterType. The
     * two are read from different keys and can differ.
     */
    public static class FilterBean{
        private List<FilterObj> filterList;

        private String type;

        public List<FilterObj> getFilterList() {
            return filterList;
        }

        public String getType() {
            return type;
        }

        public void setFilterList(List<FilterObj> filterList) {
            this.filterList = filterList;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * One filter entry. It can carry a label, an image, an event and a filter key and value, all
     * plain strings. The same shape also serves as ProductObj.appraise.
     */
    public static class FilterObj{
        @Override
        public String toString() {
            return "FilterObj{" +
                    "text='" + text + '\'' +
                    ", image='" + image + '\'' +
                    ",event='" + event + '\'' +
                    ", filterValue='" + filterValue + '\'' +
                    ",filterName='" + filterName + '\'' +
                    ", filterType='" + filterType + '\'' +
                    ",filterFlag='" + filterFlag + '\'' +
                    ", keyWord='" + keyWord + '\'' +
                    ",appraiseStoreId='" + appraiseStoreId +'\'' +
                    ", appraiseProductId='" + appraiseProductId + '\'' +
                    '}';
        }

        /**
         * text and image are independent. An entry may carry either one, both or neither, and each
         * left out of the payload stays null.
         */
        private String text;
        private String image;

        /**
         * A nested EventObj. When the payload omits it, the field is null, not an empty EventObj.
         */
        private EventObj event;
        private String filterValue;
        private String filterName;
        private String filterType;
        private String filterFlag;
        private String keyWord;

        /**
         * These two ids are read only from their own keys and are not filled from
         * ExtendObj.storeId or ExtendObj.productId.
         */
        private String appraiseStoreId;
        private String appraiseProductId;

        public String getText() {
            return text;
        }

        public String getImage() {
            return image;
        }

        public String getFilterType() {
            return filterType;
        }

        public String getFilterValue() {
            return filterValue;
        }

        public String getKeyWord() {
            return keyWord;
        }

        public String getFilterFlag() {
            return filterFlag;
        }

        public String getFilterName() {
            return filterName;
        }

        public EventObj getEvent() {
            return event;
        }

        public String getAppraiseProductId() {
            return appraiseProductId;
        }

        public String getAppraiseStoreId() {
            return appraiseStoreId;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setFilterType(String filterType) {
            this.filterType = filterType;
        }

        public void setFilterValue(String filterValue) {
            this.filterValue = filterValue;
        }

        public void setKeyWord(String keyWord) {
            this.keyWord = keyWord;
        }

        public void setFilterFlag(String filterFlag) {
            this.filterFlag = filterFlag;
        }

        public void setFilterName(String filterName) {
            this.filterName = filterName;
        }

        public void setEvent(EventObj event) {
            this.event = event;
        }

        public void setAppraiseProductId(String appraiseProductId) {
            this.appraiseProductId = appraiseProductId;
        }

        public void setAppraiseStoreId(String appraiseStoreId) {
            this.appraiseStoreId = appraiseStoreId;
        }
    }
}

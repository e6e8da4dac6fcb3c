package com.mivaro.mobile.yunxin.ui.service.helper;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.bean.TemplateMsgEntity;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.database.DataBaseManager;
import com.mivaro.mobile.yunxin.ui.helper.switcher.YxSwitchManager;

import text.CommonUtils2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 模板消息辅助类
 */
public class TemplateMsgHelper {

    private static String TAG = "TemplateMsgHelper";

    public static final String TYPE_TEMPLATE_ONE = "1001";
    public static final String TYPE_TEMPLATE_TWO = "1002";
    private static final String TYPE_TEMPLATE_THR = "1003";
    private static final String TYPE_TEMPLATE_FOU = "1004";
    public static final String TYPE_TEMPLATE_FIV = "1005";
    public static final String TYPE_TEMPLATE_SIX = "1006";
    public static final String TYPE_TEMPLATE_SEVEN = "1007";
    private static final String CLICK_NO = "";

    /**
     * 创建模板信息(预约信息)
     * @param context 上下文
     * @param shopName 店名
     * @param staffName 售货员姓名
     * @param custNum 客户号
     * @param staffId 售货员工号
     * @param bookCode 预约单号
     * @return 模板类实体的json串
     */
    public static String createAppointMsgContent(Context context, String shopName, String staffName, String custNum, String staffId, String bookCode) {
        if (!TextUtils.isEmpty(shopName) && !TextUtils.isEmpty(staffName) && context != null && !TextUtils.isEmpty(bookCode)) {
            TemplateMsgEntity.ContentObj customerContent = new TemplateMsgEntity.ContentObj();

            //TITLE
            TemplateMsgEntity.TextObj title = createSingleTextObj("到店预约信息", "", "1");
            if (title == null) {
                return null;
            }
            customerContent.setTitle(title);

            //descrip
            List<TemplateMsgEntity.TextObj> description = new ArrayList<>();
            TemplateMsgEntity.TextObj shopNameObj = createSingleTextObj(shopName + "", "", "0");
            if (shopNameObj != null) {
                description.add(shopNameObj);
            }
            TemplateMsgEntity.TextObj staffNamehObj = createSingleTextObj(staffName + "", "", "0");
            if (staffNamehObj != null) {
                description.add(staffNamehObj);
            }
            customerContent.setDescription(description);

            //event
            TemplateMsgEntity.EventObj event = new TemplateMsgEntity.EventObj();
            event.setType("url");
            String bpValueCust = CommonUtils2.concatFour("", custNum, "$@$", "");
            event.setBpType("click");
            event.setBpKeys("clickno" + "$@$" + "custNum" + "$@$" + "appCode");
            event.setBpValues(bpValueCust);
            StringBuilder url = new StringBuilder();
            url.append(YunxinChatConfig.getInstance(context).getSNMDAppointDetailUrl()).append("?bookCode=").append(bookCode);
            url.append("").append("&channel=33");// 渠道号
            event.setUrl(url.toString());
            customerContent.setEvent(event);//顾客端点击按钮或content的event


            //button
            TemplateMsgEntity.ButtonObj button = new TemplateMsgEntity.ButtonObj();
            button.setText("");
            button.setEvent(event);
            List<TemplateMsgEntity.ButtonObj> buttonObjs = new ArrayList<>();
            buttonObjs.add(button);
            customerContent.setButtons(buttonObjs);

            //final
            TemplateMsgEntity product = new TemplateMsgEntity();
            product.setTemplateCode(TYPE_TEMPLATE_SEVEN);//模板编码1007
            product.setCustomerContent(customerContent);

            //下面为员工信息
            TemplateMsgEntity.EventObj eventStaffer = event.copy();//售货员端点击按钮或content的event
            String bpValueStaff = CommonUtils2.concatFour("", staffId, "$@$", "");
            eventStaffer.setBpKeys("clickno" + "$@$" + "staffId" + "$@$" + "appCode");
            eventStaffer.setBpValues(bpValueStaff);
            eventStaffer.setType("route");
            eventStaffer.setAdCode("");
            TemplateMsgEntity.ContentObj serverContent = customerContent.copy();
            List<TemplateMsgEntity.ButtonObj> buttons = serverContent.getButtons();
            if (buttons != null && buttons.size() > 0 && buttons.get(0) != null) {
                buttons.get(0).setEvent(eventStaffer);
            } else {
                TemplateMsgEntity.ButtonObj buttonS = new TemplateMsgEntity.ButtonObj();
                buttonS.setText("");
                buttonS.setEvent(eventStaffer);
                List<TemplateMsgEntity.ButtonObj> buttonObjz = new ArrayList<>();
                buttonObjz.add(buttonS);
                serverContent.setButtons(buttonObjz);
                serverContent.setEvent(eventStaffer);//店员端点击按钮或content的event
            }
            product.setServerContent(serverContent);
            return convertTemplateToJsonStr(product);
        }
        return null;

    }

    /**
     * 由模板json串获取跟模板有关的消息概述
     */
    public static String createMsgContent1(String templateMsgContent) {
        if (templateMsgContent != null && !TextUtils.isEmpty(templateMsgContent)) {
            return createMsgContent1(decodeTemplateFromJsonStr(templateMsgContent));
        }
        return "";
    }

    /**
     * 单个文本类实体
     * @param text 文本内容，为空时返回null
     * @param textColor 颜色
     * @param maxlines 最大行数，为空时为"0"
     * @return 文本类实体
     */
    public static TemplateMsgEntity.TextObj createSingleTextObj(String text, String textColor, String maxlines) {
        if (TextUtils.isEmpty(text))
            return null;
        TemplateMsgEntity.TextObj textObj = new TemplateMsgEntity.TextObj();
        textObj.setMaxLines(TextUtils.isEmpty(maxlines) ? "0" : maxlines);
        List<TemplateMsgEntity.StringObj> text1 = new ArrayList<>();
        TemplateMsgEntity.StringObj stringObj1 = new TemplateMsgEntity.StringObj();
        stringObj1.setText(text);
        stringObj1.setColor(TextUtils.isEmpty(textColor) ? "" : textColor);
        text1.add(stringObj1);
        textObj.setText(text1);
        return textObj;
    }

    /**
     * 带样式的文本类实体
     * @param text 文本内容，空项会被跳过
     * @param textColor 颜色，需与text长度相同
     * @param maxlines 最大行数，为空时为"0"
     * @return 文本类实体
     */
    private static TemplateMsgEntity.TextObj createTextObj(String[] text, String[] textColor, String maxlines) {
        if (text == null || text.length == 0)
            return null;
        if (text.length != textColor.length)
            return null;
        TemplateMsgEntity.TextObj textObj = new TemplateMsgEntity.TextObj();
        textObj.setMaxLines(TextUtils.isEmpty(maxlines) ? "0" : maxlines);
        List<TemplateMsgEntity.StringObj> text1 = new ArrayList<>();
        for (int i = 0; i < text.length; i++) {
            if (!TextUtils.isEmpty(text[i])) {
                TemplateMsgEntity.StringObj stringObj = new TemplateMsgEntity.StringObj();
                stringObj.setText(text[i]);
                stringObj.setColor(TextUtils.isEmpty(textColor[i]) ? "" : textColor[i]);
                text1.add(stringObj);
            }
        }
        textObj.setText(text1);
        return textObj;
    }

    /**
     * 创建商品模板信息
     * @param commodityCode 商品编码
     * @param supplierCode 供应商编码，不为空时拼在adId后
     * @param custNum 客户号
     * @param staffId 店员工号
     * @param imageUrl 商品图片url
     * @param commodityTitle 商品标题
     * @param commodityFirmPrice 商品价格
     * @param evaluate 评价状态，为空时为"0"
     * @return 模板类实体的json串
     */
    public static String createProductMsgContent(String commodityCode, String supplierCode, String custNum, String staffId, String imageUrl, String commodityTitle, String commodityFirmPrice, String evaluate) {
        if (!TextUtils.isEmpty(commodityCode) && !TextUtils.isEmpty(commodityTitle)) {
            TemplateMsgEntity.ContentObj customerContent = new TemplateMsgEntity.ContentObj();

            //TITLE
            String specialString = "";
            TemplateMsgEntity.TextObj title1 = createSingleTextObj("我对这件商品感兴趣", "", "1");
            if (title1 == null) {
                return null;
            }
            customerContent.setTitle(title1);

            //图片
            customerContent.setImageUrl(TextUtils.isEmpty(imageUrl) ? "" : imageUrl);
            //descrip
            TemplateMsgEntity.TextObj titleObj = createSingleTextObj(commodityTitle, "", "2");
            String priceS = specialString;
            if (!TextUtils.isEmpty(commodityFirmPrice)) {
                priceS = CommonUtils2.concatTwo("", commodityFirmPrice);
            }
            TemplateMsgEntity.TextObj price = createSingleTextObj(priceS, "", "1");
            List<TemplateMsgEntity.TextObj> description = new ArrayList<>();
            if (titleObj != null) {
                description.add(titleObj);
            }
            if (price != null) {
                description.add(price);
            }
            customerContent.setDescription(description);

            customerContent.setEvaluate(TextUtils.isEmpty(evaluate) ? "0" : evaluate);

            //event
            TemplateMsgEntity.EventObj event = new TemplateMsgEntity.EventObj();
            event.setAdCode("1013");
            event.setType("route");
            event.setAdId(TextUtils.isEmpty(supplierCode) ? commodityCode : commodityCode + "_" + supplierCode);
            StringBuilder bpValueCust = new StringBuilder().append(CLICK_NO).append(custNum).append("$@$");
            String bpValueCustStr = CommonUtils2.appendThreeToString(bpValueCust, commodityCode, "$@$", "");
            event.setBpType("onclick");
            event.setBpKeys("clickno" + "$@$" + "custNum" + "$@$" + "commodityCode" + "$@$" + "appCode");
            event.setBpValues(bpValueCustStr);
            customerContent.setEvent(event);//顾客端点击按钮或content的event

            //button
            TemplateMsgEntity.ButtonObj button = new TemplateMsgEntity.ButtonObj();
            button.setText("");
            button.setEvent(event);
            List<TemplateMsgEntity.ButtonObj> buttonObjs = new ArrayList<>();
            buttonObjs.add(button);
            customerContent.setButtons(buttonObjs);

            //final
            TemplateMsgEntity product = new TemplateMsgEntity();
            product.setTemplateCode(TYPE_TEMPLATE_TWO);//商品模板编码
            product.setId(commodityCode);
            product.setCustomerContent(customerContent);

            //下面为店员信息
            TemplateMsgEntity.EventObj eventStaffer = event.copy();//售货员端点击按钮或content的event
            eventStaffer.setAdCode(CLICK_NO);
            eventStaffer.setAdId(String.valueOf(commodityCode + "_" + custNum));//商品编码_客户号

            StringBuilder bpValueStaff = new StringBuilder();
            CommonUtils2.appendFour(bpValueStaff, CLICK_NO, staffId, "", commodityCode);
            bpValueStaff.append("$@$").append("");
            eventStaffer.setBpKeys("clickno" + "$@$" + "staffId" + "$@$" + "commodityCode" + "$@$" + "appCode");
            eventStaffer.setBpValues(bpValueStaff.toString());
            TemplateMsgEntity.ContentObj serverContent = customerContent.copy();
            List<TemplateMsgEntity.ButtonObj> buttons = serverContent.getButtons();
            if (buttons != null && buttons.size() > 0 && buttons.get(0) != null) {
                buttons.get(0).setEvent(eventStaffer);
            } else {
                TemplateMsgEntity.ButtonObj button1 = new TemplateMsgEntity.ButtonObj();
                button1.setText("");
                button1.setEvent(eventStaffer);
                List<TemplateMsgEntity.ButtonObj> buttonObjz = new ArrayList<>();
                buttonObjz.add(button1);
                serverContent.setButtons(buttonObjz);
                serverContent.setEvent(eventStaffer);//店员端点击按钮或content的event
            }
            product.setServerContent(serverContent);

            product.setId(commodityCode);//编码（商品信息）

            return convertTemplateToJsonStr(product);
        }
        return null;
    }

    /**
     * 由实体类转json串
     */
    public static String convertTemplateToJsonStr(TemplateMsgEntity templateMsgEntity) {
        if (templateMsgEntity == null)
            return "";
        String contentStr = null;
        try {
            Gson gson = new Gson();
            contentStr = gson.toJson(templateMsgEntity);
        } catch (Exception e) {
            CommonUtils2.logError(e, CommonUtils2.newBuilderString(""), TAG);
        }
        return contentStr;
    }


    /**
     * 由模板消息类解析模板对象类
     * @param msgEntity 数据库取出的模板消息类
     * @return 自定义模板处理类
     */
    public static TemplateMsgEntity decodeTemplateFromMsgEntity(com.mivaro.mobile.yunxin.ui.bean.MsgEntity msgEntity) {
        if (msgEntity == null)
            return null;
        if (TextUtils.isEmpty(msgEntity.getMsgContent()))
            return null;
        if (!("142".equals(msgEntity.getMsgType()) || "143".equals(msgEntity.getMsgType())))
            return null;
        //解析json串
        String msgContent = msgEntity.getMsgContent();
        return decodeTemplateFromJsonStr(msgContent);
    }

    /**
     * 由json串解析模板对象类
     */
    private static TemplateMsgEntity decodeTemplateFromJsonStr(String templateMsgContent) {
        if (TextUtils.isEmpty(templateMsgContent)) {
            return null;
        }
        TemplateMsgEntity template = null;
        try {
            Gson gson = new Gson();
            template = gson.fromJson(templateMsgContent, TemplateMsgEntity.class);
        } catch (Exception e) {
            CommonUtils2.logError(e, CommonUtils2.newBuilderString(""), TAG);
        }
        return template;
    }

    /**
     * 由模板json串解析模板的type类（1002，1005...）
     */
    public static String decodeTemplateTypeFromJsonStr(String templateMsgContent) {
        if (TextUtils.isEmpty(templateMsgContent)) {
            return "";
        }

        String type = "";
        try {
            JSONObject jsonObject = new JSONObject(templateMsgContent);
            type = jsonObject.optString("templateCode");
        } catch (Exception e) {
            CommonUtils2.logError(e, CommonUtils2.newBuilderString(""), TAG);
        }
        return type;
    }

    /**
     * 模板开关是否关闭
     */
    public static boolean isTemplateSwitchClosed(Context context) {
        return !YxSwitchManager.getInstance().getNeedTemplateSwitch(context);
    }

    /**
     * 由模板消息ID,模板类型和模板消息列表，筛选符合ID和模板类型的模板消息列表
     * @param templateId 模板消息ID
     * @param templateType 模板类型
     * @param msgList 模板消息列表
     * @return 符合条件的模板消息列表
     */
    private static List<MsgEntity> queryMsgByTemplateId(String templateId, String templateType, List<MsgEntity> msgList) {
        if (TextUtils.isEmpty(templateId) || TextUtils.isEmpty(templateType) || msgList == null || msgList.size() == 0) {
            return null;
        }
        List<MsgEntity> uiList = new ArrayList<>();
        for (MsgEntity entity : msgList) {
            if (entity == null) {
                continue;
            }
            if ("142".equals(entity.getMsgType())) {
                String msgContent = entity.getMsgContent();
                if (TextUtils.isEmpty(msgContent)) {
                    continue;
                }
                TemplateMsgEntity templateMsg = decodeTemplateFromJsonStr(msgContent);
                if (templateMsg == null) {
                    continue;
                }
                if (templateId.equals(templateMsg.getId()) && templateType.equals(templateMsg.getTemplateCode())) {
                    uiList.add(entity);
                }

            }
        }
        return uiList;
    }

    /**
     * 创建模板消息更新信息
     * 更新相同id的模板消息的状态
     * @param custNum 客户号
     * @param orderId 订单号，即模板消息ID
     * @param status 模板更新状态：0 对应模板1006；1 对应模板1005
     * @param extn 模板1005的正文内容，多项时用"|"隔开
     * @return 更新后的模板类实体的json串
     */
    public static String createUpdateTemplateInfo(String custNum, String orderId, String status, String extn, Context context, List<MsgEntity> msgList) {
        if (TextUtils.isEmpty(orderId)) {
            return null;
        }
        if (TextUtils.isEmpty(status) || TextUtils.isEmpty(custNum)) {
            return null;
        }
        String tempType = null;//模板类型:1006或1005
        if ("0".equals(status)) {
            tempType = TYPE_TEMPLATE_SIX;
        } else if ("1".equals(status)) {
            tempType = TYPE_TEMPLATE_FIV;
        } else {
            return null;
        }
        List<MsgEntity> uiList = queryMsgByTemplateId(orderId, tempType, msgList);
        if (uiList == null || uiList.size() == 0) {
            uiList = queryMsgByTemplateId(orderId, tempType, DataBaseManager.queryTemplateMessage(context, custNum, orderId));
        }
        if (uiList == null || uiList.size() == 0) {
            return null;
        }
        MsgEntity msgEntity = uiList.get(0);
        TemplateMsgEntity templateMsgEntity = decodeTemplateFromMsgEntity(msgEntity);
        if (templateMsgEntity == null) {
            return null;
        }
        TemplateMsgEntity.ContentObj serverContent = templateMsgEntity.getCustomerContent();
        if (serverContent == null) {
            return null;
        }
        boolean shouldUpdate = false;
        if (TYPE_TEMPLATE_SIX.equals(tempType)) {
            serverContent.setEvent(null);
            serverContent.setButtons(null);
            serverContent.setState(createSingleTextObj("", "", "1"));
            templateMsgEntity.setServerContent(serverContent);
            shouldUpdate = true;
        } else if (TYPE_TEMPLATE_FIV.equals(tempType)) {
            serverContent.setEvent(null);
            serverContent.setButtons(null);
            serverContent.setState(createSingleTextObj("", "", "1"));
            if (!TextUtils.isEmpty(extn)) {
                String[] split = extn.split("\\|");
                if (split != null && split.length > 0) {
                    List<TemplateMsgEntity.TextObj> description = new ArrayList<>();
                    int maxLines = -1;
                    for (int index = 0; index < split.length; index++) {
                        String[] content = {"", split[index]};//正文内容；可为空
                        String[] color = {"", ""};//正文颜色；可为空
                        switch (index) {
                            case 0:
                                maxLines = 1;//最多可展示的行数
                                content[0] = "";
                                break;
                            case 1:
                                maxLines = 1;
                                content[0] = "";
                                break;
                            case 2:
                                maxLines = 0;
                                content[0] = "";
                                break;
                        }
                        description.add(createTextObj(content, color, maxLines + ""));
                    }
                    serverContent.setDescription(description);
                }

            }
            templateMsgEntity.setServerContent(serverContent);
            shouldUpdate = true;
        }
        if (shouldUpdate) {
            return convertTemplateToJsonStr(templateMsgEntity);
        }
        return null;

    }


    /**
     * 更新模板数据库
     * 更新相同id的模板消息的内容
     * @param context 上下文
     * @param templateMsg 模板更新消息
     */
    public static void updateTemplateInDB(Context context, MsgEntity templateMsg) {
        if (templateMsg == null || TextUtils.isEmpty(templateMsg.getMsgContent()) ||
                !"143".equals(templateMsg.getMsgType())) {
            return;
        }
        TemplateMsgEntity templateMsgEntity = decodeTemplateFromMsgEntity(templateMsg);
        if (templateMsgEntity == null) {
            return;
        }
        String msgContent = templateMsg.getMsgContent();
        String id = templateMsgEntity.getId();
        String custNum = TextUtils.isEmpty(templateMsg.getContactNo()) ? "" : templateMsg.getContactNo();
        List<MsgEntity> uiList = queryMsgByTemplateId(id, templateMsgEntity.getTemplateCode(), DataBaseManager.queryTemplateMessage(context, custNum, templateMsgEntity.getId()));

        if (uiList != null) {
            for (MsgEntity ui : uiList) {
                if (ui != null) {
                    ui.setMsgContent(msgContent);
                    DataBaseManager.updatePointMessage(context, ui);
                }
            }
        }

    }

    /**
     * 由模板类获取跟模板有关的消息概述
     */
    private static String createMsgContent1(TemplateMsgEntity templateMsgEntity) {
        if (templateMsgEntity == null)
            return "";
        if (TYPE_TEMPLATE_ONE.equals(templateMsgEntity.getTemplateCode())) {
            return "";
        } else if (TYPE_TEMPLATE_TWO.equals(templateMsgEntity.getTemplateCode())) {
            return "";
        } else if (TYPE_TEMPLATE_THR.equals(templateMsgEntity.getTemplateCode())) {
            return "";
        } else if (TYPE_TEMPLATE_FOU.equals(templateMsgEntity.getTemplateCode())) {
            return "";
        } else if (TYPE_TEMPLATE_FIV.equals(templateMsgEntity.getTemplateCode())) {
            return "[核对地址卡片]";
        } else if (TYPE_TEMPLATE_SIX.equals(templateMsgEntity.getTemplateCode())) {
            return "";
        }else if(TYPE_TEMPLATE_SEVEN.equals(templateMsgEntity.getTemplateCode())){
            return "";
        }
        return "";
    }



}

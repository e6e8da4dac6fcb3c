package com.mivaro.mobile.yunxin.ui.bean.robot;

import com.mivaro.mobile.yunxin.ui.bean.OrderItemInfoDetailEntity;
import com.mivaro.mobile.yunxin.ui.bean.OrderItemInfoTitleEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 机器人消息模板: the JSON template of a robot message (read with Gson).
 */
public class RobotMsgTemplate implements Serializable {

    private Dialog dialog;
    private String init;
    private String isClick;
    private String selectPosition;
    private String setting;
    private String templateCode;
    private boolean upOrDownAble;

    public Dialog getDialog() {
        return dialog;
    }

    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    public String getInit() {
        return init;
    }

    public void setInit(String init) {
        this.init = init;
    }

    public String getIsClick() {
        return isClick;
    }

    public void setIsClick(String isClick) {
        this.isClick = isClick;
    }

    public String getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(String selectPosition) {
        this.selectPosition = selectPosition;
    }

    public String getSetting() {
        return setting;
    }

    public void setSetting(String setting) {
        this.setting = setting;
    }

    public String getTemplateCode() {
        return templateCode;
    }

    public void setTemplateCode(String templateCode) {
        this.templateCode = templateCode;
    }

    public boolean isUpOrDownAble() {
        return upOrDownAble;
    }

    public void setUpOrDownAble(boolean upOrDownAble) {
        this.upOrDownAble = upOrDownAble;
    }

    public static class ButtonObj implements Serializable {

        private EventObj event;
        private String text;

        public EventObj getEvent() {
            return event;
        }

        public void setEvent(EventObj event) {
            this.event = event;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    public static class ChannelObj implements Serializable {

        private EventObj event;
        private String id;
        private String image;
        private String name;

        public EventObj getEvent() {
            return event;
        }

        public void setEvent(EventObj event) {
            this.event = event;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public static class Command implements Serializable {
    }

    public static class Dialog implements Serializable {

        private List<ButtonObj> buttonList;
        private List<RobotMsgTemplate.ChannelObj> channelList;
        private List<RobotMsgTemplate.StrObj> content;
        private RobotMsgTemplate.FilterBean filterBean;
        private List<RobotMsgTemplate.StrObj> hint;
        private List<RobotMsgTemplate.IconList> iconList;
        private List<TextLinkedObj> linkedList;
        private RobotMsgTemplate.LogDialog logDialog;
        private RobotMsgTemplate.OrderPageBean orderPageBean;
        private List<RobotMsgTemplate.OrderObj> orderList;
        private List<ProductObj> productList;
        private RobotMsgTemplate.SaleProductBean saleProductBean;
        private RobotMsgTemplate.SxyProductBean sxyProductBean;
        private List<RobotMsgTemplate.TabObj> tabList;
        private List<StrObj> title;
        private String url;
        private String userQuestion;

        public List<ButtonObj> getButtonList() {
            return buttonList;
        }

        public void setButtonList(List<ButtonObj> buttonList) {
            this.buttonList = buttonList;
        }

        public List<RobotMsgTemplate.ChannelObj> getChannelList() {
            return channelList;
        }

        public void setChannelList(List<RobotMsgTemplate.ChannelObj> channelList) {
            this.channelList = channelList;
        }

        public List<RobotMsgTemplate.StrObj> getContent() {
            return content;
        }

        public void setContent(List<RobotMsgTemplate.StrObj> content) {
            this.content = content;
        }

        public RobotMsgTemplate.FilterBean getFilterBean() {
            return filterBean;
        }

        public void setFilterBean(RobotMsgTemplate.FilterBean filterBean) {
            this.filterBean = filterBean;
        }

        public List<RobotMsgTemplate.StrObj> getHint() {
            return hint;
        }

        public void setHint(List<RobotMsgTemplate.StrObj> hint) {
            this.hint = hint;
        }

        public List<RobotMsgTemplate.IconList> getIconList() {
            return iconList;
        }

        public void setIconList(List<RobotMsgTemplate.IconList> iconList) {
            this.iconList = iconList;
        }

        public List<TextLinkedObj> getLinkedList() {
            return linkedList;
        }

        public void setLinkedList(List<TextLinkedObj> linkedList) {
            this.linkedList = linkedList;
        }

        public RobotMsgTemplate.LogDialog getLogDialog() {
            return logDialog;
        }

        public void setLogDialog(RobotMsgTemplate.LogDialog logDialog) {
            this.logDialog = logDialog;
        }

        public RobotMsgTemplate.OrderPageBean getOrderPageBean() {
            return orderPageBean;
        }

        public void setOrderPageBean(RobotMsgTemplate.OrderPageBean orderPageBean) {
            this.orderPageBean = orderPageBean;
        }

        public List<RobotMsgTemplate.OrderObj> getOrderList() {
            return orderList;
        }

        public List<ProductObj> getProductList() {
            return productList;
        }

        public void setProductList(List<ProductObj> productList) {
            this.productList = productList;
        }

        public RobotMsgTemplate.SaleProductBean getSaleProductBean() {
            return saleProductBean;
        }

        public void setSaleProductBean(RobotMsgTemplate.SaleProductBean saleProductBean) {
            this.saleProductBean = saleProductBean;
        }

        public RobotMsgTemplate.SxyProductBean getSxyProductBean() {
            return sxyProductBean;
        }

        public void setSxyProductBean(RobotMsgTemplate.SxyProductBean sxyProductBean) {
            this.sxyProductBean = sxyProductBean;
        }

        public List<RobotMsgTemplate.TabObj> getTabList() {
            return tabList;
        }

        public void setTabList(List<RobotMsgTemplate.TabObj> tabList) {
            this.tabList = tabList;
        }

        public List<StrObj> getTitle() {
            return title;
        }

        public void setTitle(List<StrObj> title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUserQuestion() {
            return userQuestion;
        }

        public void setUserQuestion(String userQuestion) {
            this.userQuestion = userQuestion;
        }

        private List<RList> rList;
        private List<SMenu> sMenuList;

        public List<RList> getrList() {
            return rList;
        }

        public void setrList(List<RList> rList) {
            this.rList = rList;
        }

        public List<SMenu> getsMenuList() {
            return sMenuList;
        }

        public void setsMenuList(List<SMenu> sMenuList) {
            this.sMenuList = sMenuList;
        }
    }

    public static class EventObj implements Serializable {

        private String adTypeCode;
        private String bpKeys;
        private String bpType;
        private String bpValues;
        private String channelId;
        private String type;
        private String url;

        public String getAdTypeCode() {
            return adTypeCode;
        }

        public void setAdTypeCode(String adTypeCode) {
            this.adTypeCode = adTypeCode;
        }

        public String getBpKeys() {
            return bpKeys;
        }

        public void setBpKeys(String bpKeys) {
            this.bpKeys = bpKeys;
        }

        public String getBpType() {
            return bpType;
        }

        public void setBpType(String bpType) {
            this.bpType = bpType;
        }

        public String getBpValues() {
            return bpValues;
        }

        public void setBpValues(String bpValues) {
            this.bpValues = bpValues;
        }

        public String getChannelId() {
            return channelId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    public static class FilterBean implements Serializable {

        private List<RobotMsgTemplate.FilterObj> filterList;
        private String type;

        public List<RobotMsgTemplate.FilterObj> getFilterList() {
            return filterList;
        }

        public void setFilterList(List<RobotMsgTemplate.FilterObj> filterList) {
            this.filterList = filterList;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    public static class FilterObj implements Serializable {

        private EventObj event;
        private String image;
        private String text;

        public EventObj getEvent() {
            return event;
        }

        public void setEvent(EventObj event) {
            this.event = event;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    public static class IconList implements Serializable {

        private EventObj event;
        private String icon;
        private String text;

        public EventObj getEvent() {
            return event;
        }

        public void setEvent(EventObj event) {
            this.event = event;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    public static class ImgObj implements Serializable {

        private String src;

        public String getSrc() {
            return src;
        }

        public void setSrc(String src) {
            this.src = src;
        }
    }

    public static class LogDialog implements Serializable {

        private List<ButtonObj> buttonList;
        private List<StrObj> content;
        private List<StrObj> hint;
        private List<LogObj> logList;
        private ButtonObj rightBut;

        public List<ButtonObj> getButtonList() {
            return buttonList;
        }

        public void setButtonList(List<ButtonObj> buttonList) {
            this.buttonList = buttonList;
        }

        public List<StrObj> getContent() {
            return content;
        }

        public void setContent(List<StrObj> content) {
            this.content = content;
        }

        public List<StrObj> getHint() {
            return hint;
        }

        public void setHint(List<StrObj> hint) {
            this.hint = hint;
        }

        public List<LogObj> getLogList() {
            return logList;
        }

        public void setLogList(List<LogObj> logList) {
            this.logList = logList;
        }

        public ButtonObj getRightBut() {
            return rightBut;
        }

        public void setRightBut(ButtonObj rightBut) {
            this.rightBut = rightBut;
        }
    }

    public static class LogObj implements Serializable {

        private String text;
        private String time;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }

    /**
     * One order of the robot's order list: its title line and its goods lines.
     */
    public static class OrderObj extends OrderItemInfoTitleEntity {

        private List<OrderItemInfoDetailEntity> itemList;

        public List<OrderItemInfoDetailEntity> getItemList() {
            return itemList;
        }
    }

    public static class OrderPageBean implements Serializable {

        private String countPage;
        private String currentPage;
        private String pageSize;

        public String getCountPage() {
            return countPage;
        }

        public void setCountPage(String countPage) {
            this.countPage = countPage;
        }

        public String getCurrentPage() {
            return currentPage;
        }

        public void setCurrentPage(String currentPage) {
            this.currentPage = currentPage;
        }

        public String getPageSize() {
            return pageSize;
        }

        public void setPageSize(String pageSize) {
            this.pageSize = pageSize;
        }
    }

    public static class ProductObj implements Serializable {

        private EventObj event;
        private String hot;
        private String image;
        private String price;
        private String productName;
        private String qualityStar;
        private String starLevel;

        public EventObj getEvent() {
            return event;
        }

        public void setEvent(EventObj event) {
            this.event = event;
        }

        public String getHot() {
            return hot;
        }

        public void setHot(String hot) {
            this.hot = hot;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getQualityStar() {
            return qualityStar;
        }

        public void setQualityStar(String qualityStar) {
            this.qualityStar = qualityStar;
        }

        public String getStarLevel() {
            return starLevel;
        }

        public void setStarLevel(String starLevel) {
            this.starLevel = starLevel;
        }
    }

    public static class RList implements Serializable {

        private List<RobotMsgTemplate.StrObj> content;
        private RobotMsgTemplate.ImgObj img;

        public List<RobotMsgTemplate.StrObj> getContent() {
            return content;
        }

        public void setContent(List<RobotMsgTemplate.StrObj> content) {
            this.content = content;
        }

        public RobotMsgTemplate.ImgObj getImg() {
            return img;
        }

        public void setImg(RobotMsgTemplate.ImgObj img) {
            this.img = img;
        }
    }

    public static class SMenu implements Serializable {

        private RobotMsgTemplate.EventObj event;
        private String text;

        public RobotMsgTemplate.EventObj getEvent() {
            return event;
        }

        public void setEvent(RobotMsgTemplate.EventObj event) {
            this.event = event;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    public static class SaleProductBean implements Serializable {

        private String countPage;
        private String currentPage;
        private String queryCondition;
        private List<RobotMsgTemplate.SaleProductObj> saleProductList;

        public String getCountPage() {
            return countPage;
        }

        public void setCountPage(String countPage) {
            this.countPage = countPage;
        }

        public String getCurrentPage() {
            return currentPage;
        }

        public void setCurrentPage(String currentPage) {
            this.currentPage = currentPage;
        }

        public String getQueryCondition() {
            return queryCondition;
        }

        public void setQueryCondition(String queryCondition) {
            this.queryCondition = queryCondition;
        }

        public List<RobotMsgTemplate.SaleProductObj> getSaleProductList() {
            return saleProductList;
        }

        public void setSaleProductList(List<RobotMsgTemplate.SaleProductObj> saleProductList) {
            this.saleProductList = saleProductList;
        }
    }

    public static class SaleProductObj implements Serializable {

        private EventObj event;
        private String image;
        private String maxPrice;
        private String minPrice;
        private String price;
        private String productName;

        public EventObj getEvent() {
            return event;
        }

        public void setEvent(EventObj event) {
            this.event = event;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getMaxPrice() {
            return maxPrice;
        }

        public void setMaxPrice(String maxPrice) {
            this.maxPrice = maxPrice;
        }

        public String getMinPrice() {
            return minPrice;
        }

        public void setMinPrice(String minPrice) {
            this.minPrice = minPrice;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }
    }

    public static class StrObj implements Serializable {

        private String color;
        private EventObj event;
        private String text;

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public EventObj getEvent() {
            return event;
        }

        public void setEvent(EventObj event) {
            this.event = event;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    public static class SxyProductBean implements Serializable {

        private String countPage;
        private String currentPage;
        private String queryCondition;
        private List<RobotMsgTemplate.SxyProductObj> sxyProductList;

        public String getCountPage() {
            return countPage;
        }

        public void setCountPage(String countPage) {
            this.countPage = countPage;
        }

        public String getCurrentPage() {
            return currentPage;
        }

        public void setCurrentPage(String currentPage) {
            this.currentPage = currentPage;
        }

        public String getQueryCondition() {
            return queryCondition;
        }

        public void setQueryCondition(String queryCondition) {
            this.queryCondition = queryCondition;
        }

        public List<RobotMsgTemplate.SxyProductObj> getSxyProductList() {
            return sxyProductList;
        }

        public void setSxyProductList(List<RobotMsgTemplate.SxyProductObj> sxyProductList) {
            this.sxyProductList = sxyProductList;
        }
    }

    public static class SxyProductObj implements Serializable {

        private EventObj event;
        private String image;
        private String oldPrice;
        private String price;
        private String productName;

        public EventObj getEvent() {
            return event;
        }

        public void setEvent(EventObj event) {
            this.event = event;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getOldPrice() {
            return oldPrice;
        }

        public void setOldPrice(String oldPrice) {
            this.oldPrice = oldPrice;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }
    }

    public static class TabObj implements Serializable {

        private ButtonObj button;
        private String text;

        public ButtonObj getButton() {
            return button;
        }

        public void setButton(ButtonObj button) {
            this.button = button;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    public static class TextLinkedObj implements Serializable {

        private EventObj event;
        private String text;

        public EventObj getEvent() {
            return event;
        }

        public void setEvent(EventObj event) {
            this.event = event;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}

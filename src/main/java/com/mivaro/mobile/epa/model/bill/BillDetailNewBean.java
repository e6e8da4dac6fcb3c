package com.mivaro.mobile.epa.model.bill;

import text.CommonUtils2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable holder of payment summary fields plus an ordered list of title/content rows.
 */
public class BillDetailNewBean implements Serializable {

    private static final long serialVersionUID = 1L;

    // 付款金额
    private String payAmount;

    private String payStatus;
    // 交易状态
    private String payStatusName;
    // 付款人
    private String payerUserNo;

    private List<ContentBean> contentBeanlist = new ArrayList<ContentBean>();

    /**
     * A null or empty list is ignored. Entries are appended in order and duplicates are kept.
     */
    public void addAllContentBeanlist(List<ContentBean> lists) {
        if (lists != null && lists.size() > 0) {
            contentBeanlist.addAll(lists);
        }
    }

    /**
     * Null beans are skipped, so this method never adds null to the list.
     */
    public void addContentBean(ContentBean bean) {
        if (bean != null) {
            contentBeanlist.add(bean);
        }
    }

    /**
     * Non-static inner class, so each row holds a reference to its enclosing bean. It has no
     * toString, so rows print with the default object text.
     */
    class ContentBean implements Serializable {
        public ContentBean(String title, String content) {
            super();
            this.title = title;
            this.content = content;
        }

        public String title;
        public String content;
    }

    /**
     * @return the contentBeanlist
     */
    public List<ContentBean> getContentBeanlist() {
        // Returns the live list. Changes made by the caller show up in this bean.
        return contentBeanlist;
    }

    /**
     * @param payAmount
     *            the payAmount to set
     */
    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    /**
     * @param payStatus
     *            the payStatus to set
     */
    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    /**
     * @param payStatusName
     *            the payStatusName to set
     */
    public void setPayStatusName(String payStatusName) {
        this.payStatusName = payStatusName;
    }

    /**
     * @param payerUserNo
     *            the payerUserNo to set
     */
    public void setPayerUserNo(String payerUserNo) {
        this.payerUserNo = payerUserNo;
    }

    /**
     * @return the payAmount
     */
    public String getPayAmount() {
        return payAmount;
    }

    /**
     * @return the payStatus
     */
    public String getPayStatus() {
        return payStatus;
    }

    /**
     * @return the payStatusName
     */
    public String getPayStatusName() {
        return payStatusName;
    }

    /**
     * @return the payerUserNo
     */
    public String getPayerUserNo() {
        return payerUserNo;
    }

    /**
     * Removing the list from itself empties it while keeping the same list object, so references
     * obtained from getContentBeanlist also see it empty.
     */
    public void removeAll() {
        contentBeanlist.removeAll(contentBeanlist);
    }

    @Override
    public String toString() {
        final StringBuilder sb = CommonUtils2.newBuilderString("BillDetailNewBean{payAmount='");
        CommonUtils2.appendStrCharStr(sb, payAmount, '\'', ", payStatus='");
        CommonUtils2.appendStrCharStr(sb, payStatus, '\'', ", payStatusName='");
        CommonUtils2.appendStrCharStr(sb, payStatusName, '\'', ", payerUserNo='");
        CommonUtils2.appendStrCharStr(sb, payerUserNo, '\'', ", contentBeanlist=");
        return sb.append(contentBeanlist).append('}').toString();
    }
}

package com.mivaro.mobile.epa.ui.mybills.cells;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.mivaro.mobile.epa.model.bill.BillDetail;
import com.mivaro.mobile.epa.model.bill.IBillData;
import com.mivaro.mobile.epa.model.bill.IBillDataNew;

/**
 * Base for bill-list cells. Results go out on two separate channels, legacy IBillData and
 * IBillDataNew, each with its own listener.
 */
public abstract class BillsBaseCell {
    /**
     * 返回每页数据的条数
     */
    public int getPageSize() {
        return pageSize;
    }

    public abstract void setRequest(Bundle bundle);

    private BillsBaseCell.onBillsRequestListener requestListener;

    public abstract void gotoBillsDetail(BillDetail mode, Fragment fragment);

    /**
     * Silently dropped when no legacy listener is set.
     */
    protected void onUpdata(IBillData data) {
        if (requestListener != null) {
            requestListener.onUpdata(data);
        }
    }

    /**
     * Only one listener is held; a new one replaces the old, and null stops delivery.
     */
    public void setOnBillsRequestListener(BillsBaseCell.onBillsRequestListener listener) {
        this.requestListener = listener;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    /**
     * Default page size, which subclasses may override in their constructors.
     */
    protected int pageSize = 20;
    protected int billType;
    protected String productType;
    private onBillsRequestListenerNew requestListenerNew;

    public void setRequestListenerNew(onBillsRequestListenerNew requestListenerNew) {
        this.requestListenerNew = requestListenerNew;
    }

    protected void onUpdata(IBillDataNew data) {
        if (requestListenerNew != null) {
            requestListenerNew.onUpdata(data);
        }
    }

    public interface onBillsRequestListener {
        void onUpdata(IBillData mode);
    }

    public interface onBillsRequestListenerNew {
        void onUpdata(IBillDataNew mode);
    }
}

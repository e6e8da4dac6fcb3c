package com.mivaro.mobile.epa.account.autodebit.model;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.view.recycler.BaseListItem;

import java.util.List;

/**
 * Row model for the merchant list. Each merchant carries its own pay channels.
 */
public class MerchantModel extends BaseListItem {
    public String signTitle;
    public String merchantNo;
    public String merchantName;
    public String signLogo;
    public String signContent;
    public String contractNo;
    public String signTime;
    public String note;
    public List<PayChannelModel> payChannels;
    public String mContractNo;

    @Override
    public int getLayout() {
        return R.layout.auto_debit_merchant_item;
    }
}

package com.mivaro.mobile.epa.paymentcode;

import com.mivaro.mobile.epa.model.moreinfo.PayOrderBean;

import java.util.ArrayList;

public class PayOrderList {
    public  PayOrderList(ArrayList<PayOrderBean> payOrderList){
    }
}

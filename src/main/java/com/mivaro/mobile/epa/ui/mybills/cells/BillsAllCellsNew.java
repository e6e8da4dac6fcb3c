package com.mivaro.mobile.epa.ui.mybills.cells;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.mivaro.mobile.epa.campus.ui.CampusRecordInfoActivity;
import com.mivaro.mobile.epa.cardpay.creditcard.RepaymentHistoryDetailActivity;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.lifepayment.LifePaymentBillDetailActivity;
import com.mivaro.mobile.epa.lifepayment.PayTuitionDetailActivity;
import com.mivaro.mobile.epa.lifepayment.phone.PhoneRechargeBillDetailActivity;
import com.mivaro.mobile.epa.model.bill.BillDetail;
import com.mivaro.mobile.epa.model.bill.IBillDataNew;
import com.mivaro.mobile.epa.model.bill.ShoppingBillListModelNew;
import com.mivaro.mobile.epa.redpacket.MybillRedPacketDetailActivity;
import com.mivaro.mobile.epa.transfer.tocard.TransferToCardDetailActivity;
import com.mivaro.mobile.epa.ui.mybills.MyBillsDetailActivity;
import com.mivaro.mobile.epa.ui.mybills.net.BillCommonPresenter;

import text.CommonUtils2;

public class BillsAllCellsNew extends BillsBaseCell {
    protected BillCommonPresenter mBillCommonPresenter;
    private BillCommonPresenter.BillListQueryCallBack mBillListQueryCallBack = new BillCommonPresenter.BillListQueryCallBack() {
        @Override
        public void queryFail(String errorCode, String errorMsg) {
            ToastUtil.showMessage(errorMsg);
            // The cast picks the IBillDataNew overload, since a bare null would match both
            // onUpdata overloads. A failure is reported to the new-style listener with null data
            // after the toast.
            onUpdata((IBillDataNew) null);
        }

        @Override
        public void querySuccess(ShoppingBillListModelNew model) {
            if (model != null) {
                // Tags the result with this cell's billType (0) before handing it on. A null model
                // is still forwarded.
                model.setType(billType);
            }
            onUpdata(model);
        }
    };

    /**
     * Defaults for the "all bills" cell are 20 rows per page, product type "0" and bill type 0.
     */
    public BillsAllCellsNew() {
        pageSize = 20;
        productType = String.valueOf(0);
        billType = 0;
    }

    @Override
    public void gotoBillsDetail(BillDetail mode, Fragment fragment) {
        gotoBillsDetail(mode, null, fragment);
    }

    @Override
    public void setRequest(Bundle bundle) {
        // The presenter is created once and reused for every later request.
        if (mBillCommonPresenter == null) {
            mBillCommonPresenter = new BillCommonPresenter();
        }
        // An empty bundle only makes sure the presenter exists: no query is sent and no listener
        // is called. The bundle must not be null.
        if (bundle.isEmpty()) {
            return;
        }
        // pageNo has no default and goes through as null when absent. The filter fields fall back
        // to "".
        mBillCommonPresenter.sendQueryBillListReq(bundle.getString("pageNo"),
                productType,
                bundle.getString("orderStatus", ""),
                bundle.getString("minAmount", ""),
                bundle.getString("maxAmount", ""),
                bundle.getString("orderStartTime", ""),
                bundle.getString("orderEndTime", ""),
                mBillListQueryCallBack);
    }

    /**
     * With a null context nothing is launched.
     */
    public void gotoBillsDetail(BillDetail mode, Context context) {
        if (context == null) {
            return;
        }
        gotoBillsDetail(mode, context, null);
    }

    /**
     * Either context or fragment must be non-null. When a fragment is given, its activity replaces
     * the context and the launch goes through the fragment. mode must not be null.
     */
    private void gotoBillsDetail(BillDetail mode, Context context, Fragment fragment) {
        if (context == null && fragment == null) {
            return;
        }
        Intent intent;
        if (fragment != null) {
            context = fragment.getActivity();
        }
        // Goods-type checks run before the billType checks, so a matching goods type decides the
        // screen whatever the billType is.
        if ("021033".equals(mode.getGoodsType()) || "310022".equals(mode.getGoodsType())) {
            intent = new Intent(context, TransferToCardDetailActivity.class);
            // The three transfer branches open the same activity and differ in the "fragment"
            // value: "efb", "bankcard" or "regular".
            Bundle bundle = CommonUtils2.createSingleBundle("fragment", "efb");
            bundle.putString("payerUserNo", mode.getPayeeUserNo());
            bundle.putString("orderNo", mode.getMerOrderNo());
            bundle.putString("payStatusName", mode.getPayStatusName());
            bundle.putInt("statusColor", mode.getStatusColor());
            bundle.putString("iconUrl", mode.getIconUrl());
            bundle.putString("payType", mode.getPayTypeDesc());
            bundle.putString("listPayStatus", mode.getPayStatus());
            bundle.putString("inExpFlag", mode.getInOrEx());
            bundle.putString("helpUrl", mode.getHelpUrl());
            bundle.putString("inExpFlag", mode.getInOrEx());
            intent.putExtras(bundle);
        } else if ("021017".equals(mode.getGoodsType()) || "631114".equals(mode.getGoodsType())) {
            intent = new Intent(context, TransferToCardDetailActivity.class);
            Bundle bundle = new Bundle();
            intent.putExtras(bundle);
            bundle.putString("fragment", "bankcard");
            bundle.putString("orderNo", mode.getMerOrderNo());
            bundle.putString("merOrderNo", mode.getMerOrderNo());
            bundle.putString("payStatus", mode.getPayStatus());
            bundle.putString("payStatusName", mode.getPayStatusName());
            bundle.putString("payType", mode.getPayTypeDesc());
            bundle.putInt("statusColor", mode.getStatusColor());
            bundle.putString("inExpFlag", mode.getInOrEx());
            bundle.putString("listPayStatus", mode.getPayStatus());
            bundle.putString("payAmount", mode.getPayAmount());
            bundle.putString("helpUrl", mode.getHelpUrl());
            intent.putExtras(bundle);
        } else if ("021288".equals(mode.getGoodsType())) {
            intent = new Intent(context, TransferToCardDetailActivity.class);
            Bundle bundle = new Bundle();
            intent.putExtras(bundle);
            bundle.putString("fragment", "regular");
            bundle.putString("orderNo", mode.getMerOrderNo());
            bundle.putString("payStatus", mode.getPayStatus());
            bundle.putString("payStatusName", mode.getPayStatusName());
            bundle.putString("payType", mode.getPayTypeDesc());
            bundle.putInt("statusColor", mode.getStatusColor());
            bundle.putString("inExpFlag", mode.getInOrEx());
            bundle.putString("listPayStatus", mode.getPayStatus());
            bundle.putString("payAmount", mode.getPayAmount());
            bundle.putString("helpUrl", mode.getHelpUrl());
            intent.putExtras(bundle);
        } else if ("091034".equals(mode.getGoodsType())) {
            intent = new Intent(context, CampusRecordInfoActivity.class);
            Bundle bundle = new Bundle();
            bundle.putCharSequence("orderNo", mode.getMerOrderNo());
            bundle.putString("payStatusName", mode.getPayStatusName());
            bundle.putInt("statusColor", mode.getStatusColor());
            bundle.putString("listPayStatus", mode.getPayStatus());
            bundle.putString("helpUrl", mode.getHelpUrl());
            intent.putExtras(bundle);

        } else if ("031295".equals(mode.getGoodsType())
                || "701369".equals(mode.getGoodsType())
                || "701370".equals(mode.getGoodsType())
                || "701371".equals(mode.getGoodsType())) {
            intent = new Intent(context, PayTuitionDetailActivity.class);
            Bundle bundle = new Bundle();
            // Tuition, credit-card repayment, life-payment and phone-recharge screens get
            // getOrderNo() as "orderNo". The transfer and campus branches pass getMerOrderNo()
            // under that key instead.
            bundle.putString("orderNo", mode.getOrderNo());
            bundle.putString("payStatusName", mode.getPayStatusName());
            bundle.putInt("statusColor", mode.getStatusColor());
            bundle.putString("iconUrl", mode.getIconUrl());
            bundle.putString("listPayStatus", mode.getPayStatus());
            bundle.putString("payType", mode.getPayTypeDesc());
            bundle.putString("payAmount", mode.getPayAmount());
            bundle.putString("helpUrl", mode.getHelpUrl());
            intent.putExtras(bundle);

        } else if ("021016".equals(mode.getGoodsType()) || "021537".equals(mode.getGoodsType())) {
            // 信用卡还款
            intent = new Intent(context, RepaymentHistoryDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("orderNo", mode.getOrderNo());
            bundle.putString("merOrderNo", mode.getMerOrderNo());
            bundle.putString("payStatusName", mode.getPayStatusName());
            bundle.putInt("statusColor", mode.getStatusColor());
            bundle.putString("payType", mode.getPayTypeDesc());
            bundle.putString("listPayStatus", mode.getPayStatus());
            bundle.putString("payAmount", mode.getPayAmount());
            bundle.putString("inExpFlag", mode.getInOrEx());
            bundle.putString("helpUrl", mode.getHelpUrl());
            intent.putExtras(bundle);
        } else if (2002 == mode.getBillType()) {
            intent = new Intent(context, LifePaymentBillDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("orderNo", mode.getOrderNo());
            bundle.putString("payStatusName", mode.getPayStatusName());
            bundle.putString("iconUrl", mode.getIconUrl());
            bundle.putInt("statusColor", mode.getStatusColor());
            bundle.putString("listPayStatus", mode.getPayStatus());
            bundle.putString("payType", mode.getPayTypeDesc());
            bundle.putString("payAmount", mode.getPayAmount());
            bundle.putString("helpUrl", mode.getHelpUrl());
            intent.putExtras(bundle);

        } else if (2001 == mode.getBillType()) {
            intent = new Intent(context, PhoneRechargeBillDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("orderNo", mode.getOrderNo());
            bundle.putString("payStatusName", mode.getPayStatusName());
            bundle.putInt("statusColor", mode.getStatusColor());
            bundle.putString("listPayStatus", mode.getPayStatus());
            bundle.putString("payAmount", mode.getPayAmount());
            bundle.putString("amount", mode.getAmount());
            bundle.putString("discountAmount", mode.getDiscountAmount());
            bundle.putString("helpUrl", mode.getHelpUrl());
            intent.putExtras(bundle);
        } else if (2006 == mode.getBillType()) {
            intent = new Intent(context, MybillRedPacketDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putCharSequence("businessOrderNo", mode.getMerOrderNo());
            bundle.putCharSequence("businessType", mode.getBusinessType());
            bundle.putString("payStatusName", mode.getPayStatusName());
            bundle.putInt("statusColor", mode.getStatusColor());
            bundle.putString("helpUrl", mode.getHelpUrl());
            intent.putExtras(bundle);
        } else {

            // Any bill not matched above opens the generic detail screen with the whole BillDetail
            // under "bill".
            intent = new Intent(context, MyBillsDetailActivity.class);
            intent.putExtra("bill", mode);
        }

        if (fragment != null) {
            // Request code 1 sends the result back to the fragment's onActivityResult.
            fragment.startActivityForResult(intent, 1);
        } else {
            context.startActivity(intent);
        }
    }

}

package com.mivaro.mobile.paysdk.pay.pdp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.pay.PayChooseState;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.cashierpay.PayBaseSheetActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.gfapi.PayModesPDPResponseBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.gfapi.PayModesPDPSecResponseBean;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.pdp.channel.InstallmentListFragment;
import com.mivaro.mobile.paysdk.pay.pdp.channel.PayChannelFragment;
import com.mivaro.mobile.paysdk.pay.pdp.channel.PromotionListFragment;

/**
 * Bottom-sheet host for choosing a pay mode. The type of the "recommendInfo" parcelable decides
 * which of three list fragments is shown first.
 */
public class PayPDPChooseActivity extends PayBaseSheetActivity {

    private PayModesPDPSecResponseBean secResponse;
    private PayModesPDPResponseBean channelResponse;

    private Bundle extras;

    int margin;

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, Intent intent) {
        // Request code 1 is what the promotion adapter uses to open its coupon web page. A cancel
        // from it goes straight to super. Any other result of 1 ends the pay flow with UPDATE
        // first.
        if (requestCode == 1 && resultCode == Activity.RESULT_CANCELED) {
            super.onActivityResult(requestCode, resultCode, intent);
        } else {
            if (resultCode == 1) {
                PayResultUtils.finishPay(RenbeNix.SDKResult.UPDATE);
            }
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void onBackPressed() {

        // Back pops one fragment while the back stack has entries. The pay flow ends with ABORT
        // only when nothing is left to pop.
        int stackCount = getSupportFragmentManager().getBackStackEntryCount();

        if (stackCount != 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            PayResultUtils.finishPay(RenbeNix.SDKResult.ABORT);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On re-creation the saved bundle replaces the intent extras. onSaveInstanceState writes
        // "recommendInfo" back under the same key.
        if (savedInstanceState == null) {
            extras = getIntent().getExtras();
        } else {
            extras = savedInstanceState;
        }
        // 5dp left, right and bottom padding, converted to pixels for setContainerPadding.
        margin = DeviceStatisticsUtil.dpToPx(5.0F);
        Parcelable responseParcelabel = extras.getParcelable("recommendInfo");
        // A missing entry also fails instanceof and reaches the cast below, leaving secResponse
        // null.
        if (responseParcelabel instanceof PayModesPDPResponseBean) {
            channelResponse = (PayModesPDPResponseBean) responseParcelabel;
            // EPP_CREDITPAYS opens the installment list. Every other label code opens the
            // promotion list.
            if (channelResponse != null && "EPP_CREDITPAYS".equals(channelResponse.getPayLabelCode())) {
                InstallmentListFragment rxfFragment = new InstallmentListFragment();
                setContainerPadding(margin, 0, margin, margin);
                replaceFragmentWithEnterAnim(rxfFragment, InstallmentListFragment.class.getSimpleName(), false, R.anim.paysdk_down_up);
            } else {
                PromotionListFragment promotionListFragment = new PromotionListFragment();
                setContainerPadding(margin, 0, margin, margin);
                replaceFragmentWithEnterAnim(promotionListFragment, PromotionListFragment.class.getSimpleName(), false, R.anim.paysdk_down_up);
            }

        } else {
            secResponse = (PayModesPDPSecResponseBean) responseParcelabel;
            PayChannelFragment payFragment = new PayChannelFragment();
            setContainerPadding(margin, 0, margin, margin);
            replaceFragmentWithEnterAnim(payFragment, PayChannelFragment.class.getSimpleName(), false, R.anim.paysdk_down_up);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared PayChooseState singleton when this sheet goes away.
        PayChooseState.getInstance().release();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both fields share one key. onCreate sets only one of them, so the key round-trips
        // whichever was read.
        if (channelResponse != null) {
            outState.putParcelable("recommendInfo", channelResponse);
        }
        if (secResponse != null) {
            outState.putParcelable("recommendInfo", secResponse);
        }
    }
}

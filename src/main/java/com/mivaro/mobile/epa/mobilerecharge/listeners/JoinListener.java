package com.mivaro.mobile.epa.mobilerecharge.listeners;

import android.text.TextUtils;
import android.view.View;

import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.epa.mobilerecharge.R;
import com.mivaro.mobile.epa.mobilerecharge.adapter.SpellOfferedAdapter;
import com.mivaro.mobile.epa.mobilerecharge.common.ChargeHelper;
import com.mivaro.mobile.epa.mobilerecharge.model.GroupProductDetail;
import com.mivaro.mobile.epa.mobilerecharge.view.AgreementDialog;

class JoinListener implements SpellOfferedAdapter.OfferedItemListener {

    final SpellChargeFragment owner;

    JoinListener(SpellChargeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(View view, int position, GroupProductDetail groupProductDetail) {
        owner.queryMobileInfo();
    }

    @Override
    public void onButtonClick(View view, int position, GroupProductDetail groupProductDetail) {
        if (owner.offeredList != null && owner.offeredList.size() > 0) {
            ChargeHelper.reportPageClick("Pchomepage", owner.getString(R.string.mobile_spell_charge_icon_join), owner.getString(R.string.mobile_spell_charge_join_eleid));
            final GroupProductDetail payItem = owner.offeredList.get(position);
            if (owner.rechargeConfig != null) {
                if (TextUtils.isEmpty(EpaCommonUtils.getMobileRechargeString(owner.getActivity(), EpaCommonUtils.xorHexStrings(owner.rechargeConfig, "")))) {
                    AgreementDialog.newInstance().setAgreement(owner.rechargeConfig).setPreferenceKey("2").show(owner.getFragmentManager());
                    return;
                }
            }
            owner.purchaseOffer(payItem);
        }
    }
}

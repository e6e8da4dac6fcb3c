package com.mivaro.mobile.epa.mobilerecharge.listeners;

import android.text.TextUtils;
import android.view.View;

import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.epa.mobilerecharge.R;
import com.mivaro.mobile.epa.mobilerecharge.adapter.SpellOfferedAdapter;
import com.mivaro.mobile.epa.mobilerecharge.common.ChargeHelper;
import com.mivaro.mobile.epa.mobilerecharge.model.GroupProductDetail;
import com.mivaro.mobile.epa.mobilerecharge.view.AgreementDialog;

class JoinListener2 implements SpellOfferedAdapter.OfferedItemListener {

    final SpellChargeFragment2 owner;

    JoinListener2(SpellChargeFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(View view, int position, GroupProductDetail groupProductDetail) {
        owner.queryGroupStatus();
    }

    @Override
    public void onButtonClick(View view, int position, GroupProductDetail groupProductDetail) {
        if (owner.offeredItems != null && owner.offeredItems.size() > 0) {
            ChargeHelper.reportPageClick("Pchomepage", owner.getString(R.string.mobile_spell_charge_icon_join), owner.getString(R.string.mobile_spell_charge_join_eleid));
            final GroupProductDetail payItem = owner.offeredItems.get(position);
            if (owner.cardInfo != null) {
                if (TextUtils.isEmpty(EpaCommonUtils.getMobileRechargeString(owner.getActivity(), EpaCommonUtils.xorHexStrings(owner.cardInfo, "")))) {
                    AgreementDialog.newInstance().setAgreement(owner.cardInfo).setPreferenceKey("4").show(owner.getFragmentManager());
                    return;
                }
            }
            owner.purchaseOffered(payItem);
        }
    }
}

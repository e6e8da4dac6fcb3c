package com.mivaro.mobile.epa.mobilerecharge.listeners;

import android.text.TextUtils;
import android.view.View;

import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.epa.mobilerecharge.R;
import com.mivaro.mobile.epa.mobilerecharge.adapter.SpellSelectAdapter;
import com.mivaro.mobile.epa.mobilerecharge.common.ChargeHelper;
import com.mivaro.mobile.epa.mobilerecharge.common.RepeatClickGuard;
import com.mivaro.mobile.epa.mobilerecharge.model.GroupSummaryList;
import com.mivaro.mobile.epa.mobilerecharge.view.AgreementDialog;

class ChargeIconListener2 implements SpellSelectAdapter.OnItemClickListener {

    final SpellChargeFragment2 owner;

    ChargeIconListener2(SpellChargeFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(View view, int position, GroupSummaryList.GroupSummary payMethod) {
        owner.payMethod = payMethod;
        if (!RepeatClickGuard.isRepeated(view.getId())) {
            ChargeHelper.reportPageClick("Pchomepage", owner.getString(R.string.mobile_spell_charge_icon_open), owner.getString(R.string.mobile_spell_charge_open_eleid));
            if (owner.cardInfo != null) {
                // 当存入的值为空时，表明首次点击弹出弹窗。
                if (TextUtils.isEmpty(EpaCommonUtils.getMobileRechargeString(owner.getActivity(), EpaCommonUtils.xorHexStrings(owner.cardInfo, "")))) {
                    AgreementDialog.newInstance().setAgreement(owner.cardInfo).setPreferenceKey("4").show(owner.getFragmentManager());
                    return;
                }
            }
            // 协议已阅读，不弹窗，进行拼团操作。
            owner.submitOrder();
        }
    }
}

package com.mivaro.mobile.epa.mobilerecharge.activity;

import android.content.Intent;

class RedirectToSpellChargeTask implements Runnable {

    private final SpellChargeGroupOderDetailsActivity.SpellChargeGroupDetailsTask activity;

    RedirectToSpellChargeTask(SpellChargeGroupOderDetailsActivity.SpellChargeGroupDetailsTask spellChargeGroupDetailsTask) {
        this.activity = spellChargeGroupDetailsTask;
    }

    /**
     * Skips the redirect if the details screen is already finishing; otherwise opens
     * SpellChargeActivity and finishes the details screen so it leaves the back stack.
     */
    @Override
    public void run() {
        SpellChargeGroupOderDetailsActivity spellChargeGroupOderDetailsActivity = activity.activity;
        if (spellChargeGroupOderDetailsActivity.isFinishing()) {
            return;
        }
        Intent intent = new Intent(spellChargeGroupOderDetailsActivity, SpellChargeActivity.class);
        spellChargeGroupOderDetailsActivity.startActivity(intent);
        spellChargeGroupOderDetailsActivity.finish();
    }
}

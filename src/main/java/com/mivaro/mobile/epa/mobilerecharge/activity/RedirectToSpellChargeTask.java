package com.mivaro.mobile.epa.mobilerecharge.activity;

import android.content.Intent;

class RedirectToSpellChargeTask implements Runnable {

    private final SpellChargeGroupOderDetailsActivity activity;

    RedirectToSpellChargeTask(SpellChargeGroupOderDetailsActivity activity) {
        this.activity = activity;
    }

    /**
     * Skips the redirect if the details screen is already finishing; otherwise opens
     * SpellChargeActivity and finishes the details screen so it leaves the back stack.
     */
    @Override
    public void run() {
        SpellChargeGroupOderDetailsActivity spellChargeGroupOderDetailsActivity = activity;
        if (spellChargeGroupOderDetailsActivity.isFinishing()) {
            return;
        }
        Intent intent = new Intent(spellChargeGroupOderDetailsActivity, SpellChargeActivity.class);
        spellChargeGroupOderDetailsActivity.startActivity(intent);
        spellChargeGroupOderDetailsActivity.finish();
    }
}

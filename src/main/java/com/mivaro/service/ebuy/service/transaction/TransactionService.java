package com.mivaro.service.ebuy.service.transaction;

import android.content.Context;
import android.os.Bundle;

import com.mivaro.mobile.task.TaskCallback;
import com.mivaro.service.ebuy.SNApplication;
import com.mivaro.service.ebuy.service.base.SuningService;

/**
 * The shopping cart service, registered under SuningService.SHOP_CART. It serves no action code
 * here: serve answers false for every one.
 */
public class TransactionService implements SuningService {

    @Override
    public void onApplicationCreate(SNApplication application) {
    }

    @Override
    public void onApplicationDestroy(SNApplication application) {
    }

    @Override
    public void onApplicationExit(SNApplication application) {
    }

    @Override
    public boolean serve(Context context, String actionCode, Bundle bundle) {
        return false;
    }

    @Override
    public boolean serve(Context context, String actionCode, Bundle bundle, TaskCallback task) {
        return false;
    }
}

package com.mivaro.mobile.epa.account.myaccount.withdraw;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.mivaro.mobile.epa.dialog.CrossProgressDialog;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.model.withdraw.WithdrawCardList;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.ui.view.ProgressDialogManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The withdrawal card list reply (WithdrawNetDataHelper.sendQueryWithdrawBankCardListRequest,
 * successful replies, or null when the request fails): closes the progress the screens show
 * before asking, reads the cards under cardList and hands them to the screen's listener, unless
 * the screen is gone or the request failed.
 */
public class BindWithDrawCardListObserver implements UpdateCallback<ApiResponse> {

    private final Activity activity;
    private final Fragment fragment;
    private final BindWithDrawCardListListener listener;

    public BindWithDrawCardListObserver(Activity activity, Fragment fragment, BindWithDrawCardListListener listener) {
        this.activity = activity;
        this.fragment = fragment;
        this.listener = listener;
    }

    @Override
    public void onUpdate(ApiResponse response) {
        ProgressDialogManager.getInstance().dismissProgress();
        CrossProgressDialog.dismissProgress();
        if (response == null || ActivityLifeCycleUtil.isFragmentDestory(activity, fragment)) {
            return;
        }
        WithdrawCardList cards = new WithdrawCardList();
        JSONObject data = response.getJSONObjectData();
        if (data != null) {
            try {
                cards.parseCards(data.optJSONArray("cardList"));
            } catch (JSONException e) {
                LogUtils.logException(e);
            }
        }
        listener.onRefresh(cards.getCards());
    }
}

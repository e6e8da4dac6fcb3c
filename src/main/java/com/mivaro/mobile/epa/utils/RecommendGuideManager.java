/*
 * Shows a full-screen guide asking a user to authorize, limited by day and by month. It acts only
 * for a user whose auth status is false and whose session token is "recommend". Two preference
 * records keyed by logon ID hold the last shown day string and a JSON count for the current month.
 * The guide needs a count of 0 to 3 and the recommendAuth switch open, and both records are
 * updated after it shows. The singleton keeps the current dialog so the click listener can dismiss
 * it.
 */
package com.mivaro.mobile.epa.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.config2.CommonPreferences;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.model.moreinfo.SwitchConfigManager2;

import java.util.Calendar;

import org.json.JSONObject;

import text.CommonUtils2;

public class RecommendGuideManager {

    private static RecommendGuideManager instance;

    Dialog guideDialog;

    // 读取本月已展示引导的次数，按月份保存在 JSON 中
    private int getMonthCount() {
        try {
            // Missing or malformed JSON, or any other failure, falls through to 0, so a first run
            // counts as no shows.
            String str = (String) CommonPreferences.getInstance().getValue(((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getLogonId() + "RECOMMEND_MONTH_TIME", "");
            JSONObject jsonObject = new JSONObject(str);
            // Calendar.MONTH is zero-based, so January is stored under key "0".
            String month = Calendar.getInstance().get(Calendar.MONTH) + "";
            if (jsonObject.has(month)) {
                return jsonObject.getInt(month);
            }
        } catch (Exception exception) {
        }
        return 0;
    }

    public void showGuideIfNeeded(Activity activity, String day) {
        if (((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).isAuthStatus() || !"recommend".equals(((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getSessionToken())) {
            return;
        }
        String str = (String) CommonPreferences.getInstance().getValue(((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getLogonId() + "RECOMMEND_DAY_TIME", "");
        if (day.equals(str)) {
            return;
        }
        int count = getMonthCount();
        boolean flag = true;
        // A count of four or more, or a negative stored value, blocks the guide; e.g. a count of 3
        // still shows it and then writes 4.
        if (count >= 4 || count < 0) {
            flag = false;
        }

        if (flag && SwitchConfigManager2.getInstance().isItemOpen("recommendAuth", true)) {
            // Prevents a second dialog while one is visible; neither record is updated in that
            // case.
            if (guideDialog != null && guideDialog.isShowing()) {
                return;
            }
            guideDialog = new Dialog(activity, R.style.dialog_fullscreen);
            // Feature 1 is Window.FEATURE_NO_TITLE.
            guideDialog.requestWindowFeature(1);
            guideDialog.setCancelable(true);
            View inflate = activity.getLayoutInflater().inflate(R.layout.dialog_recemond_guide, null);
            RecommendGuideClickListener listener = new RecommendGuideClickListener(this, activity);
            inflate.findViewById(R.id.close).setOnClickListener(listener);
            inflate.findViewById(R.id.to_auth).setOnClickListener(listener);

            guideDialog.setContentView(inflate);
            guideDialog.show();

            String text = CommonUtils2.appendCalendarFields(Calendar.getInstance(), 1, CommonUtils2.newBuilderString(""), Calendar.MONTH, 5);
            CommonPreferences.getInstance().putValue(((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getLogonId() + "RECOMMEND_DAY_TIME", text);
            try {
                // A fresh object holds only the current month, so other months' counts are dropped
                // on each write; getMonthCount is read again, giving the earlier count plus one.
                JSONObject jSONObject = new JSONObject();
                jSONObject.put(Calendar.getInstance().get(Calendar.MONTH) + "", getMonthCount() + 1);
                CommonPreferences.getInstance().putValue(((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getLogonId() + "RECOMMEND_MONTH_TIME", jSONObject.toString());
            } catch (Exception exception) {
            }
        }
    }

    public static RecommendGuideManager getInstance() {
        if (instance == null) {
            synchronized (RecommendGuideManager.class) {
                if (instance == null)
                    instance = new RecommendGuideManager();
            }
        }
        return instance;
    }
}

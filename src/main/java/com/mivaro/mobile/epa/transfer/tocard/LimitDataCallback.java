package com.mivaro.mobile.epa.transfer.tocard;

import android.os.Message;

import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.transfer.tocard.limitmodel.AccountLimit;
import com.mivaro.mobile.epa.transfer.tocard.limitmodel.LimitItem;
import com.mivaro.mobile.epa.ui.view.ProgressDialogManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Appends each responseData group, with its limitDatas items, to the activity's list, then posts
 * requestWhat to refresh it.
 */
class LimitDataCallback implements UpdateCallback {
    final LimitExplainActivity activity;

    LimitDataCallback(LimitExplainActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onUpdate(Object data) {
		ApiResponse response = (ApiResponse) data;
		ProgressDialogManager.getInstance().dismissProgress();
		JSONObject jsObj = response.getJSONObjectData();
		// Without responseData nothing is added, but the refresh message is still sent.
		if (jsObj.has("responseData")) {
			// A JSONException stops parsing, and groups added before it stay in the list.
			try {
				JSONArray results = jsObj.getJSONArray("responseData");
				for (int i = 0; i < results.length(); i++) {
					JSONObject limitJson = results.getJSONObject(i);
					JSONArray limitDatas = limitJson.getJSONArray("limitDatas");
					List<LimitItem> items = new ArrayList<LimitItem>();
					AccountLimit limit = new AccountLimit(limitJson);
					for (int j = 0; j < limitDatas.length(); j++) {
						JSONObject itemJson = limitDatas.getJSONObject(j);
						LimitItem item = new LimitItem(itemJson);
						items.add(item);
					}
					limit.items = items;
					activity.limitGroups.add(limit);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		// Posted through the handler so the adapter refresh runs on the main thread.
		Message msg = new Message();
		msg.what = activity.requestWhat;
		activity.handler.sendMessage(msg);
	}
}

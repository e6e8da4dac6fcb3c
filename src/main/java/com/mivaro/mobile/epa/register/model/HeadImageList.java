package com.mivaro.mobile.epa.register.model;

import android.text.TextUtils;

import com.mivaro.mobile.epa.kits.utils.LogUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HeadImageList implements Serializable {
	private List<HeadImageItem> headList;

	/**
	 * Parses the headList array and drops entries whose headCode or headUrl is missing, null or
	 * empty. A parse failure is logged and keeps the items already read, so getHeadList never
	 * returns null.
	 */
	public HeadImageList(final JSONObject response) {
		headList = new ArrayList<HeadImageItem>();
		LogUtils.d("RmHeadImageModule", response.toString());
		if (response.has("headList") && !response.isNull("headList")) {
			try {
				final JSONArray headArray = response.getJSONArray("headList");
				if (headArray != null && headArray.length() > 0) {
					int count = headArray.length();
					for (int i = 0; i < count; i++) {
						final JSONObject headObj = headArray.getJSONObject(i);
						HeadImageItem head = new HeadImageItem();
						if (headObj.has("headCode")
								&& !headObj.isNull("headCode")) {
							head.code = headObj.getString("headCode");
						}
						if (headObj.has("headUrl")
								&& !headObj.isNull("headUrl")) {
							head.url = headObj.getString("headUrl");
						}
						if (!TextUtils.isEmpty(head.code)
								&& !TextUtils.isEmpty(head.url)) {
							headList.add(head);
						}
					}
				}
			} catch (Exception e) {
				LogUtils.logException(e);
			}
		}
	}

	public List<HeadImageItem> getHeadList() {
		return headList;
	}
}

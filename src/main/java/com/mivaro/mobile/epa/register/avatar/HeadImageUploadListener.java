package com.mivaro.mobile.epa.register.avatar;

import com.mivaro.mobile.epa.NetworkKits.net.NetDataListener;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.oss.e.BasicBean;
import com.mivaro.mobile.epa.register.model.HeadImageItem;
import com.mivaro.mobile.epa.register.support.HeadImagePrefs;

import org.json.JSONObject;

class HeadImageUploadListener implements NetDataListener {
    final HeadImageFragment fragment;
    HeadImageUploadListener(HeadImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUpdate(Object obj) {
        // The response has to be a BasicBean carrying a JSON body.
        JSONObject json = ((BasicBean)obj).getJson();
        if("0000".equals(json.optString("responseCode"))) {
            String url = json.optString("headUrl");
            HeadImagePrefs.saveHeadImageUrl(fragment.getActivity(),url);
            // When no preset was chosen, an item is created so finishWithResult can return the
            // uploaded url. The url is saved to prefs first.
            if(fragment.headImageInfo == null) {
                fragment.headImageInfo = new HeadImageItem();
            }
            fragment.headImageInfo.url = url;
            fragment.finishWithResult();
        } else {
            ToastUtil.showMessage("头像上传失败，请再试一次");
        }
    }
}

package com.mivaro.mobile.epa.mobilerecharge.presenter2;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;

import android.text.TextUtils;

import com.mivaro.mobile.epa.mobilerecharge.contract.RegularListPresenter;
import com.mivaro.mobile.epa.mobilerecharge.contract.RegularListView;
import com.mivaro.mobile.epa.mobilerecharge.regulartask.api.RegularTaskApi;
import com.mivaro.mobile.epa.mobilerecharge.regulartask.api.RegularTaskUrls;
import com.mivaro.mobile.epa.mobilerecharge.regulartask.api.net.RequestParams;
import com.mivaro.mobile.epa.mobilerecharge.regulartask.api.net.RequestSender;
import com.mivaro.mobile.epa.mobilerecharge.regulartask.api.net.SimpleResponseListener;
import com.mivaro.mobile.epa.mobilerecharge.response.AdvertResponse;
import com.mivaro.mobile.epa.mobilerecharge.response.PlaceholderResponse;
import com.mivaro.mobile.epa.mobilerecharge.response.RegularTaskListResponse;

public class RegularListPresenterImpl extends BasePresenter<RegularListView> implements RegularListPresenter {

    /**
     * <p>刷新用户定期业务服务定期列表</p>
     */
    public void loadRegularTasks(boolean showLoading) {

        if (showLoading) {
            view.showLoading();
        }

        // The callback keeps this presenter and checks attachment before it touches the view.
        RegularTaskApi.listMonthlyTasks(new RegularListCallback(this, RegularTaskListResponse.class));
    }

    /**
     * A banner failure never raises an error; the promotion area is just hidden.
     */
    public void loadBanners() {
        SimpleResponseListener<AdvertResponse> listener = new SimpleResponseListener<AdvertResponse>(AdvertResponse.class) {
            @Override
            public void onSuccess(AdvertResponse data) {
                // 判断界面是否存在
                if (isViewAttached()) {
                    // 推广内容显示或隐藏
                    if (data.adverts != null && data.adverts.size() > 0) {
                        view.showBanners(data.adverts);
                    } else {
                        // 隐藏推广内容
                        view.showEmptyBanners();
                    }
                }
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                // 判断界面是否存在
                if (isViewAttached()) {
                    // 隐藏推广内容
                    view.showEmptyBanners();
                }
            }
        };

        // 构建广告URL
        RequestParams params = new RequestParams();
        // These params are encoded together into one "data" query value.
        params.put("channel", "1");
        params.put("cityCode", "");
        params.put("types", "RegularRecharge");

        String url = RegularTaskUrls.getInstance().baseUrl;
        // With an empty base URL, the request is sent without the query string.
        if (!TextUtils.isEmpty(url)) {
            List<NameValuePair> paires = new ArrayList<>();
            paires.add(new BasicNameValuePair("data", params.encodeParams()));
            // Appended with no separator, so baseUrl itself has to end where a query can start.
            url = url + URLEncodedUtils.format(paires, HTTP.UTF_8);
        }
        RequestSender.send(url, listener);
    }

    /**
     * The response body is not read; any success just shows the recharge entry.
     */
    public void checkRechargeStatus() {
        view.showLoading();

        RegularTaskApi.countTasks(new SimpleResponseListener<PlaceholderResponse>(PlaceholderResponse.class) {

            @Override
            public void onSuccess(PlaceholderResponse response) {
                if (isViewAttached()) {

                    view.hideLoading();
                    view.showRechargeEntry();
                }
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                if (isViewAttached()) {

                    view.hideLoading();
                    view.onError(errCode, errMsg);
                }
            }
        });
    }
}

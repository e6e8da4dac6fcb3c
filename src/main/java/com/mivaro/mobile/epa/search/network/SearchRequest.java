package com.mivaro.mobile.epa.search.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.search.callback.HotWordsCallback;
import com.mivaro.mobile.epa.search.callback.SearchResultCallback;
import com.mivaro.mobile.epa.search.manager.SearchUrlProvider;
import com.mivaro.mobile.epa.search.model.HotWords;
import com.mivaro.mobile.epa.search.model.ResponseResult;
import com.mivaro.mobile.epa.search.model.SearchResult;
import com.mivaro.mobile.epa.search.net.SearchException;
import com.mivaro.mobile.epa.search.net.SearchNetRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * 搜索请求
 */
public class SearchRequest {

    /**
     * 搜索请求
     */
    public void searchByKeyword(Map<String, String> param, final SearchResultCallback callback){

        List<NameValuePair> list = new ArrayList<>();
        // The whole parameter map is serialized into one JSON string and sent as the single "data"
        // query parameter.
        JSONObject jsonObject = new JSONObject(param);
        list.add(new BasicNameValuePair("data", jsonObject.toString()));

        SearchUrlProvider urlProvider = SearchUrlProvider.getInstance();
        String url = urlProvider.getSearchUrl();

        StringBuffer stringBuffer = new StringBuffer(url);
        // The encoded pair is appended as is, with no separator added, so the provider's URL must
        // already end where a parameter can start. For example, {"k":"v"} becomes
        // data=%7B%22k%22%3A%22v%22%7D.
        stringBuffer.append(URLEncodedUtils.format(list, "UTF-8"));
        url = stringBuffer.toString();

        SearchNetRequest searchRequest = new SearchNetRequest(url,
                new Response.Listener<NetworkBean>() {

                    @Override
                    public void onResponse(NetworkBean response) {
                        // A null response or null result goes to onError, not onFailure.
                        if (response == null) {
                            callback.onError(new SearchException("response为空"));
                            return;
                        }
                        JSONObject result = response.result;
                        if (result == null) {
                            callback.onError(new SearchException("result为空"));
                            return;
                        }
                        // 统一处理错误码
                        ResponseResult responseResult = new ResponseResult(result);
                        // Only "0000" counts as success. Any other code, including "" when the
                        // field is absent, goes to onFailure with the server message.
                        if ("0000".equals(responseResult.getResponseCode())) {
                            SearchResult searchResult = new SearchResult(result);
                            callback.onSearchResult(searchResult);
                        } else {
                            callback.onFailure(responseResult.getResponseMsg(), responseResult.getResponseCode());
                        }
                    }

                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network errors reach the callback and also show a toast. The hot words
                        // request does not toast.
                        callback.onError(error);
                        ToastUtil.showMessage(VolleyErrorHelper.getMessage(error));
                    }
                });
        // Queued without caching and tagged with this instance.
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(searchRequest, this);
    }

    /**
     * 查询默认热词
     */
    public void queryDefaultHotWords(final HotWordsCallback callback) {

        SearchUrlProvider urlProvider = SearchUrlProvider.getInstance();
        // This request has no parameters. The provider URL is used unchanged.
        String url = urlProvider.getQueryDefaultHotWordsUrl();

        SearchNetRequest searchRequest = new SearchNetRequest(url,
                new Response.Listener<NetworkBean>() {

                    @Override
                    public void onResponse(NetworkBean response) {
                        if (response == null) {
                            callback.onError(new SearchException("response为空"));
                            return;
                        }
                        JSONObject result = response.result;
                        if (result == null) {
                            callback.onError(new SearchException("result为空"));
                            return;
                        }
                        // 统一处理错误码
                        ResponseResult responseResult = new ResponseResult(result);
                        // Same success rule as the search request: only "0000" builds HotWords.
                        if ("0000".equals(responseResult.getResponseCode())) {
                            HotWords hotWords = new HotWords(result);
                            callback.onHotWords(hotWords);
                        } else {
                            callback.onFailure(responseResult.getResponseMsg(), responseResult.getResponseCode());
                        }
                    }

                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Only the callback is told. No toast is shown here.
                        callback.onError(error);
                    }
                });
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(searchRequest, this);
    }

}

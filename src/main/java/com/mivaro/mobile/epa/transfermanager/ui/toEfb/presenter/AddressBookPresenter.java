package com.mivaro.mobile.epa.transfermanager.ui.toEfb.presenter;

import com.android.volley.Response;
import com.mivaro.mobile.epa.NetworkKits.net.EpaBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EPABean;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EpaEncrypt;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.transfermanager.R;
import com.mivaro.mobile.epa.transfermanager.urls.UrlConfig;
import com.mivaro.mobile.epa.transfermanager.net.TransferBaseRequest;
import com.mivaro.mobile.epa.transfermanager.ui.toEfb.bean.AddressBookBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Looks up which phone numbers are EPP members; batch results go to BatchResultListener, single
 * lookups go to SingleAddressCallback.
 */
public class AddressBookPresenter extends TransferBaseRequest{
    private Response.Listener<EPABean> batchListener =  new Response.Listener<EPABean>() {
        @Override
        public void onResponse(EPABean response) {
            // A null response shows a network toast; missing data or any response code other than
            // "0000" is dropped without a callback.
            if (response == null) {
                ToastUtil.showMessage(EpaKitsApplication.getInstance().getResources().getString(R.string.network_not_normal));
                return;
            } else if (response.getJSONObjectData() != null&&"0000".equals(response.getResponseCode())) {
                try {

                    List<String> myEPP = new ArrayList<>();
                    // getJSONObject throws when responseData is absent; the catch below logs it
                    // and no callback fires.
                    JSONObject jsonObject = response.getJSONObjectData().getJSONObject("responseData");
                    LogUtils.e("jsonObject is ===========" + jsonObject);
                    if (null != jsonObject ) {
                        if (jsonObject.has("userList")) {
                            JSONArray addressBookList = jsonObject.getJSONArray("userList");
                            for (int i = 0; i < addressBookList.length(); i++) {
                                AddressBookBean addressBook = new AddressBookBean(addressBookList.getJSONObject(i));
                                // Only numbers flagged as members are collected, in response
                                // order; an empty userList yields an empty list.
                                if(addressBook.isEppMember()){
                                    myEPP.add(addressBook.getPhoneNumber());
                                }
                                LogUtils.d("AddressBookBean is :"+ addressBook.getPhoneNumber() + addressBook.isEppMember());
                            }
                            // The callback runs before existingPhones is updated, and not at all
                            // when userList is missing.
                            if(batchCallback != null){
                                batchCallback.onBatchResult(myEPP);
                            }
                            // Remember these members so later batch queries skip them; the
                            // contains check keeps the list free of duplicates.
                            for (int i = 0; i < myEPP.size(); i++) {
                                if(!existingPhones.contains(myEPP.get(i))){
                                    existingPhones.add(myEPP.get(i));
                                }
                            }
                        }
                    }
                } catch (Exception ex) {
                    LogUtils.logException(ex);
                }
            }
        }
    };

    private Response.Listener<EPABean> singleListener = new Response.Listener<EPABean>() {
        @Override
        public void onResponse(EPABean response) {
            if (response == null) {
                ToastUtil.showMessage(EpaKitsApplication.getInstance().getResources().getString(R.string.network_not_normal));
                return;
            } else if (response.getJSONObjectData() != null&&"0000".equals(response.getResponseCode())) {
                try {
                    List<String> myEPP = new ArrayList<>();
                    JSONObject jsonObject = response.getJSONObjectData().getJSONObject("responseData");
                    LogUtils.e("jsonObject is ===========" + jsonObject);
                    AddressBookBean addressBook;

                    if (null != jsonObject) {
                        if (jsonObject.has("userList")) {
                            JSONArray addressBookList = jsonObject.getJSONArray("userList");

                            // Only the first entry is reported and an empty list reports null; a
                            // missing userList calls nothing.
                            if(addressBookList.length() > 0){
                                addressBook = new AddressBookBean(addressBookList.getJSONObject(0));
                                if(singleCallback != null){
                                    singleCallback.onSingleResult(addressBook);
                                }
                            }
                            else if(singleCallback != null){
                                singleCallback.onSingleResult(null);
                            }
                        }
                    }
                } catch (Exception ex) {
                    LogUtils.logException(ex);
                }
            }
        }
    };

    private SingleAddressCallback singleCallback;
    private BatchResultListener batchCallback;
    /**
     * Numbers already seen as members; it only grows, and its numbers are left out of later batch
     * requests.
     */
    private List<String> existingPhones;

    public AddressBookPresenter() {
        existingPhones = new ArrayList<>();
        int size = existingPhones.size();
    }

    public List<String> getContacts(){
        List<String> contacts = new ArrayList<>();
        return contacts;
    }

    public void release(){

    }

    public void setSingleCallback(SingleAddressCallback singleCallback) {
        this.singleCallback = singleCallback;
    }

    public void setBatchCallback(BatchResultListener batchCallback) {
        this.batchCallback = batchCallback;
    }

    public void batchQueryAlias(List<String> phoneNumbers) {
        final int efb = 0;
        // phoneNumbers must be non-null, since this line runs outside the try.
        LogUtils.d("batchRequest:="+phoneNumbers.toString());
        Map<String, Object> parmMap = new HashMap<>();
        List<Map<String, String>> addressList = new ArrayList<>();
        String phoneParams = null;
        try {
            // Numbers already in existingPhones are skipped; if every number is skipped, an empty
            // phoneNumberList is still sent.
            for(int i = 0; i < phoneNumbers.size(); i++) {
                if(!existingPhones.contains(phoneNumbers.get(i))) {
                    Map<String, String> phoneMap = new HashMap<>();
                    phoneMap.put("phoneNumber", phoneNumbers.get(i));
                    addressList.add(phoneMap);
                }
            }
            parmMap.put("phoneNumberList", addressList);
            // Body is {"phoneNumberList":[{"phoneNumber":...}]}, encrypted and sent as the data
            // query parameter.
            phoneParams = EpaEncrypt.pbeLocalEncrypt(new JSONObject(parmMap).toString());
            final String url = UrlConfig.getInstance().baseUrl + "mtQueryAliasListByBindMobile?" + "data=" + phoneParams;
            LogUtils.d("URL = " + url);

            EpaBeanRequest request = new EpaBeanRequest(efb, url, null, batchListener, this);
            VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void queryAlias(String myPhoneNumber) {
        final int efb = 0;
        List<Map<String, String>> addressList = new ArrayList<>();
        List<AddressBookBean> addressBooks = new ArrayList<>();
        Map<String, Object> parmMap = new HashMap<>();
        String phoneParams = null;
        try {
            Map<String, String> phoneMap = new HashMap<>();
            // Same request shape as the batch query, but with one number and no existingPhones
            // filter.
            phoneMap.put("phoneNumber",myPhoneNumber);
            addressList.add(phoneMap);
            parmMap.put("phoneNumberList",addressList);
            phoneParams = EpaEncrypt.pbeLocalEncrypt(new JSONObject(parmMap).toString());
            final String url = UrlConfig.getInstance().baseUrl + "mtQueryAliasListByBindMobile?" + "data=" + phoneParams;
            LogUtils.d("URL = " + url);

            EpaBeanRequest request = new EpaBeanRequest(efb, url, null, singleListener, this);
            VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

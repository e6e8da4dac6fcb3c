package com.mivaro.mobile.epa.transfermanager.ui.toEfb;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.mivaro.mobile.epa.NetworkKits.net.NetDataListener;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EPABean;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.transfermanager.R;
import com.mivaro.mobile.epa.transfermanager.history.BankCardAdapter;
import com.mivaro.mobile.epa.transfermanager.base.BaseRefreshFragment;
import com.mivaro.mobile.epa.transfermanager.model2.ContactInfo;
import com.mivaro.mobile.epa.transfermanager.network.TransferRequestService;
import com.mivaro.mobile.epa.transfermanager.paging.counter.PageCounter;
import com.mivaro.mobile.epa.transfermanager.widget.ptr.PullDownView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the contact list with a single request into a BankCardAdapter. ContactDataListener posts
 * message 1 to uiHandler after parsing data, or message 2 when the load ends without data.
 */
public class ContactListFragment extends BaseRefreshFragment{

    private boolean showLoadingDelay = false;
    private boolean loading = false;
    private BankCardAdapter contactAdapter;
    private TransferRequestService dataLoader;
    private ContactDataListener dataListener;
    private ArrayList<ContactInfo> contacts;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        listView.setOnItemClickListener(itemClickListener);

        dataLoader = new TransferRequestService();
        dataListener = new ContactDataListener();
        dataLoader.setResultListener(dataListener);
        startLoading();
    }

    @Override
    public BaseAdapter setListAdapter() {

        contactAdapter = new BankCardAdapter(getActivity());
        return contactAdapter;
    }

    @Override
    public PullDownView.OnPullDownListener setOnPullDownListener() {
        return new PullDownView.OnPullDownListener() {
            @Override
            public void onRefresh() {
                startLoading();
            }

            @Override
            public void onLoadMore() {
            }
        };
    }

    private void startLoading() {
        loading = true;

        // The footer is added only once. Setting the adapter again lets the list pick up the new
        // footer view.
        if(((PageCounter) dataSource).getPageCount() > 1){
            if(listView.getFooterViewsCount() == 0){
                listView.addFooterView(pullDownView.getFooterView());
                listView.setAdapter(contactAdapter);
            }
        }

        ((PageCounter) dataSource).reset();
        dataLoader.queryContactInfo();

        // When showLoadingDelay is on, a second message 1 fires 1500 ms later and appends the
        // sample entries.
        if(showLoadingDelay){
            uiHandler.sendEmptyMessageDelayed(1, 1500);
        }
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        }
    };

    private class ContactDataListener implements NetDataListener {

        @Override
        public void onUpdate(Object o) {

            // isNetError stays true on every path except a "0000" response, so only that path
            // parses data.
            boolean isNetError = true;
            EPABean httpResp = (EPABean) o;

            FragmentActivity fragmentActivity = getActivity();
            // A response that arrives after the fragment is detached or the activity is finishing
            // is dropped. No view is touched and no message is sent, so loading stays true.
            if (fragmentActivity != null && !isDetached() && !getActivity().isFinishing()) {
                if (httpResp == null) {
                    ToastUtil.showMessage(CommonUtils2.getStringById(R.string.networkerror));
                    showNoData();
                    uiHandler.sendEmptyMessage(2);
                }else if ("5015".equals(httpResp.getErrorCode())) {
                    uiHandler.sendEmptyMessage(2);
                    CommonUtils2.showProgressAndLogon(getActivity());
                } else if (!"0000".equals(httpResp.getResponseCode())) {
                    // Response code "1008" shows the empty-contacts panel instead of an error
                    // toast.
                    if (!"1008".equals(httpResp.getResponseCode())) {
                        if (TextUtils.isEmpty(httpResp.getErrorMessage())) {
                            ToastUtil.showMessage(CommonUtils2.getStringById(R.string.server_bussy_please_try_later));
                        } else {
                            ToastUtil.showMessage(httpResp.getErrorMessage());
                        }
                        uiHandler.sendEmptyMessage(2);
                    } else {
                        pullDownView.setVisibility(View.GONE);
                        noDataLayout.setVisibility(View.VISIBLE);
                        noDataView.setVisibility(View.VISIBLE);
                        netErrorLayout.setVisibility(View.GONE);
                        String msg = "没有联系人记录";
                        if (!TextUtils.isEmpty(msg)) {
                            noDataView.setText(msg);
                        }
                        uiHandler.sendEmptyMessage(2);
                    }
                } else {
                    isNetError = false;
                }
            } else {
                isNetError = true;
            }

            if (!isNetError) {
                try {
                    // A missing "responseData" or a non-object entry throws JSONException, and the
                    // load ends with message 2. If this happens mid-loop, contacts keeps the
                    // entries parsed so far.
                    JSONArray array = httpResp.getJSONObjectData().getJSONArray("responseData");
                    contacts = new ArrayList<ContactInfo>();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.getJSONObject(i);
                        ContactInfo info = new ContactInfo(obj);
                        contacts.add(info);
                    }
                    uiHandler.sendEmptyMessage(1);
                } catch (JSONException e) {
                    LogUtils.e(e);
                   uiHandler.sendEmptyMessage(2);
                }
            }
        }
    }

    /**
     * Message 1 applies the parsed contacts. Message 2 ends the pull-down state without adding
     * rows. Both mark one page as loaded and clear loading.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Rows are cleared only while loading is true. Because loading is reset below,
                    // a later delayed message 1 appends to the rows already shown.
                    if(loading)
                        contactAdapter.clearItems();

                    // Appends four references to one ContactInfo object to contacts itself, so
                    // every repeat of this message adds four more.
                    if(showLoadingDelay){
                        // sample entries shown in delayed-loading mode
                        if (contacts == null) {
                            contacts = new ArrayList<ContactInfo>();
                        }
                        ContactInfo examples = new ContactInfo();
                        examples.contactUserName = "user123@mail.example";
                        examples.contactName = "testname";
                        contacts.add(examples);
                        contacts.add(examples);
                        contacts.add(examples);
                        contacts.add(examples);
                    }
                    ((PageCounter) dataSource).onPageLoaded(1);

                    contactAdapter.addItems(contacts);
                    contactAdapter.notifyDataSetChanged();

                    // startLoading always sets loading, so finishLoadingMore runs only for a
                    // message that arrives after the first one has finished.
                    if (!loading) {
                        pullDownView.finishLoadingMore(((PageCounter) dataSource).isAllLoaded());
                    } else {
                        pullDownView.finishRefreshing(((PageCounter) dataSource).isAllLoaded());
                    }
                    loading = false;
                    pullDownView.enableLoadMore(((PageCounter) dataSource).isAllLoaded());
                    break;
                case 2:
                    ((PageCounter)dataSource).onPageLoaded(1);
                    if (!loading) {
                        pullDownView.finishLoadingMore(((PageCounter) dataSource).isAllLoaded());
                    } else {
                        pullDownView.finishRefreshing(((PageCounter) dataSource).isAllLoaded());
                    }
                    loading = false;
                    pullDownView.enableLoadMore(((PageCounter) dataSource).isAllLoaded());
                    break;
            }
        }
    };
}

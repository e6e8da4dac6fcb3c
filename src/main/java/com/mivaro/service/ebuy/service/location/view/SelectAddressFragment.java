package com.mivaro.service.ebuy.service.location.view;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.mivaro.service.ebuy.R;
import com.mivaro.service.ebuy.SNApplication;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;
import com.mivaro.service.ebuy.service.user.UserService;
import com.mivaro.service.ebuy.service.user.model.SNReceiver;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择地址
 */
public class SelectAddressFragment extends Fragment implements AdapterView.OnItemClickListener {

    public static final String KEY_SNRECEIVER = "sn_receiver";

    private Activity mActivity;
    private AddressAdapter mAdapter;
    private View mView;
    private UserService userService;
    private SelectOtherAddressListener mSelectOtherListener;
    private OnAddressSelectedListener mAddressSelectedListener;

    private SNReceiver mSelectReceiver;

    /**
     * Guards the asynchronous query callback against running after the host is gone. mActivity is
     * only set by init.
     */
    private boolean hasDetached(){
        return isDetached() || mActivity == null;
    }

    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mSelectReceiver = bundle.getParcelable(KEY_SNRECEIVER);
        }
        // The result arrives through the callback. A failure goes straight to the area picker as
        // the empty case.
        userService.queryReceiverList2(false, new UserService.QueryReceiverListCallback() {
            @Override
            public void onQueryFail(int code, String errorMsg) {
                seletOtherAddress(true);
            }

            @Override
            public void onQuerySuccess(List<SNReceiver> addresses) {
                if(hasDetached()){
                    return;
                }
                if (addresses == null || addresses.isEmpty()) {
                    seletOtherAddress(true);
                } else {
                    // Only receivers that are neither illegal nor self-pickup are listed. If none
                    // remain, it counts as having no address.
                    List<SNReceiver> tempList = new ArrayList<>();
                    for (SNReceiver receiver : addresses) {
                        if (!receiver.isIllegal() && !receiver.isSelfPick()) {
                            tempList.add(receiver);
                        }
                    }
                    if (tempList.isEmpty()) {
                        seletOtherAddress(true);
                    } else {
                        // mSelectReceiver, if present, is highlighted by equals() match.
                        mAdapter.notify(tempList, mSelectReceiver);
                    }
                }
            }
        });
    }

    /**
     * The statistics event is recorded even without a listener. The switch is posted to mView, so
     * it runs on the UI thread after the current event. onCreateView must therefore have run
     * first.
     */
    private void seletOtherAddress(final boolean isEmpty) {
        StatisticsTools.setClickEvent("14000510");
        if (mSelectOtherListener != null) {
            mView.post(new Runnable() {
                @Override
                public void run() {
                    mSelectOtherListener.selectOtherAddress(isEmpty);
                }
            });
        }
    }

    /**
     * Must run before onCreateView, which needs mActivity for the adapter and userService for the
     * query. Throws if activity is null or the application is not an SNApplication.
     */
    protected void init(Activity activity, Bundle bundle) {
        if (activity == null) {
            throw new IllegalStateException("activity can not be null.");
        }
        mActivity = activity;
        Application application = mActivity.getApplication();
        if (application != null && application instanceof SNApplication) {
            userService = ((SNApplication) application).getUserService();
        } else {
            throw new IllegalStateException("the application should implements SNApplication.");
        }
        setArguments(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mView = inflater.inflate(R.layout.cpt_fragment_select_address, container, false);
        mView.findViewById(R.id.btn_dsa_select_other).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                seletOtherAddress(false);
            }
        });
        mAdapter = new AddressAdapter(mActivity);
        ListView listView = (ListView) mView.findViewById(R.id.lv_dialog_select_address);
        listView.setOnItemClickListener(this);
        // The empty view also shows while the query is still pending.
        listView.setEmptyView(mView.findViewById(R.id.view_dsa_empty));
        listView.setAdapter(mAdapter);
        // This must run after the adapter is created, because the success callback writes into
        // mAdapter.
        initData();
        return mView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mAddressSelectedListener != null) {
            SNReceiver address = mAdapter.getItem(position);
            mAddressSelectedListener.onAddressSelected(address);
        }
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        mAddressSelectedListener = listener;
    }

    public void setSeletOtherAddressListener(SelectOtherAddressListener listener) {
        mSelectOtherListener = listener;
    }

    public interface OnAddressSelectedListener {
        void onAddressSelected(SNReceiver address);
    }

    public interface SelectOtherAddressListener {
        /**
         * left is true when no usable address exists, and false when the user chose to pick
         * another area.
         */
        void selectOtherAddress(boolean left);
    }
}

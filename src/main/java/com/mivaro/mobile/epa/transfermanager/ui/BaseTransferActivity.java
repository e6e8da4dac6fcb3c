package com.mivaro.mobile.epa.transfermanager.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.epa.NetworkKits.net.NetDataListener;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EPABean;
import com.mivaro.mobile.epa.transfermanager.R;
import com.mivaro.mobile.epa.transfermanager.base.BaseFragment;
import com.mivaro.mobile.epa.transfermanager.history.SlideListAdapter;
import com.mivaro.mobile.epa.transfermanager.model2.TransferTarget;
import com.mivaro.mobile.epa.transfermanager.network.TransferRequestService;
import com.mivaro.mobile.epa.transfermanager.ui.export.history.ContactHistoryFetcher;
import com.mivaro.mobile.epa.transfermanager.ui.toAddressBook.TransferToAddressBookActivity;
import com.mivaro.mobile.epa.transfermanager.ui.toEfb.TransferToEfbActivity;
import com.mivaro.mobile.epa.transfermanager.ui.toEfb.bean.FeeTipBean;
import com.mivaro.mobile.epa.transfermanager.ui.tocard.TransferToCardActivity;
import com.mivaro.mobile.epa.transfermanager.util.verify.ResponseValidator;
import com.mivaro.mobile.epa.transfermanager.widget.ptr.minimalism.PullRefushListView;

import org.json.JSONObject;

import java.util.List;

/**
 * The transfer home that TransferMainActivity hosts: the ways to transfer (to an account, to a
 * bank card, to a phone contact) over the list of recent payees. A row opens its transfer again,
 * and sliding it open offers to delete it. The transfer settings are asked for once; their fee
 * notice and activity bubble go to the host through listener.
 */
public class BaseTransferActivity extends BaseFragment implements View.OnClickListener {

    /**
     * What the host shows of the transfer settings.
     */
    public interface transferFragmentListener {
        void onActivityBubbleLoaded(FeeTipBean feeBean);

        void onFeeTipLoaded(FeeTipBean feeBean);
    }

    public transferFragmentListener listener;

    private SlideListAdapter adapter;
    private TransferRequestService historyService;

    /**
     * The adapter sends what 3 with the deleted payee once a row is deleted.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 3 && adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PullRefushListView listView = new PullRefushListView(getActivity());
        View head = inflater.inflate(R.layout.transfer_manager_t_account_headview, listView, false);
        head.findViewById(R.id.to_efb_layout).setOnClickListener(this);
        head.findViewById(R.id.to_bankCard_layout).setOnClickListener(this);
        head.findViewById(R.id.layout_to_addressBook).setOnClickListener(this);
        listView.addHeaderView(head);
        adapter = new SlideListAdapter(getActivity(), handler, this);
        listView.setAdapter(adapter);
        return listView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ContactHistoryFetcher fetcher = new ContactHistoryFetcher(getActivity());
        fetcher.setListener(new ContactHistoryFetcher.HistoryCallback() {
            @Override
            public void onSuccess(List<TransferTarget> targets) {
                adapter.clearItems();
                adapter.addItems(targets);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed() {
            }
        });
        historyService = new TransferRequestService();
        historyService.setResultListener(fetcher);
        historyService.queryTransferHistoryList();

        TransferRequestService configService = new TransferRequestService();
        configService.setConfigListener(new NetDataListener<EPABean>() {
            @Override
            public void onUpdate(EPABean bean) {
                if (getActivity() == null || isDetached() || listener == null
                        || ResponseValidator.interceptResponse(bean, getActivity())
                        || !"0000".equals(bean.getResponseCode())) {
                    return;
                }
                JSONObject response = bean.getJSONObjectData().optJSONObject("response");
                if (response == null) {
                    return;
                }
                FeeTipBean feeBean = new FeeTipBean(response);
                listener.onFeeTipLoaded(feeBean);
                listener.onActivityBubbleLoaded(feeBean);
            }
        });
        configService.queryTransferConfig();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        Class<?> target;
        if (id == R.id.to_efb_layout) {
            target = TransferToEfbActivity.class;
        } else if (id == R.id.to_bankCard_layout) {
            target = TransferToCardActivity.class;
        } else {
            target = TransferToAddressBookActivity.class;
        }
        startActivity(new Intent(getActivity(), target));
    }

    /**
     * Back from a transfer opened from a row (10008 account, 10009 card, 10028 contact): the
     * recent payees are asked for again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (historyService != null) {
            historyService.queryTransferHistoryList();
        }
    }
}

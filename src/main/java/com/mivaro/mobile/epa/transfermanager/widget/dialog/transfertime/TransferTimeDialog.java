package com.mivaro.mobile.epa.transfermanager.widget.dialog.transfertime;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.transfermanager.R;
import com.mivaro.mobile.epa.transfermanager.typechoose.TransferTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 到账时间弹层
 * 
 *
 */
public class TransferTimeDialog extends DialogFragment {
    private static TransferTimeDialog instance;
    private static FragmentManager fragmentManager;
    private static List<TimeOption> items;
    private static int type;
    private static List<String> options;

    private static int accountType;
    private TransferTypeAdapter adapter;
    private TimeSelectListener listener;
    private ListView listView;

    public void setListener(TimeSelectListener listener) {
        this.listener = listener;
    }

    public interface TimeSelectListener {
        void onTimeSelected(TimeOption option);
    }

    public void setAdapter(TransferTypeAdapter adapter) {
        this.adapter = adapter;
    }

    public static void dismissCurrent() {
        if (instance != null) {
            instance.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        items = new ArrayList<TimeOption>();
        if (accountType == 1) {
            items.add(new TimeOption(1, "", "资金将实时转入对方帐户"));
            items.add(new TimeOption(3, "", "次日23:59分前到账"));
        } else if (accountType == 2) {
            items.add(new TimeOption(1, "", options.get(0)));
            items.add(new TimeOption(3, "", options.get(2)));
        }

        if (adapter != null) {
            adapter.addItems(items);
            adapter.setSelectedType(type);//设置默认选项
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.transfer_manager_dlg_t_time_type_list, container, false);
        listView = (ListView) rootView.findViewById(R.id.list_transfer_time_type);
        listView.setDivider(null);
        if (adapter != null) {
            listView.setAdapter(adapter);
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    listener.onTimeSelected(items.get(position));
                }
            }
        });
        ImageView back = (ImageView) rootView.findViewById(R.id.btn_back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TransferTimeDialog.this.dismiss();
            }
        });
        return rootView;
    }

    public void showDialog() {
        instance.show(fragmentManager, "transfer_time_list_dialog");
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    public static TransferTimeDialog create(FragmentManager manager, int timeType, int timeAccountType, List<String> timeOptions) {
        TransferTimeDialog.type = timeType;
        TransferTimeDialog.fragmentManager = manager;
        TransferTimeDialog.accountType = timeAccountType;
        TransferTimeDialog.options = timeOptions;
        TransferTimeDialog lastFragment = (TransferTimeDialog) manager.findFragmentByTag("transfer_time_list_dialog");
        try {
            manager.executePendingTransactions();
            FragmentTransaction transaction = null;
            if (lastFragment != null) {
                transaction = manager.beginTransaction();
            }
            if (transaction != null) {
                transaction.remove(lastFragment).commitAllowingStateLoss();
            }
        } catch (IllegalStateException e) {
            LogUtils.w("Double remove of transfer_manager_error dialog fragment: " + lastFragment);
        }
        instance = new TransferTimeDialog();
        instance.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Dialog_Fullscreen);
        instance.setCancelable(true);
        return instance;
    }

    public class TimeOption {
        public TimeOption(int type, String title, String subtitle) {
            this.type = type;
            this.title = title;
            this.subtitle = subtitle;
        }

        public int type;
        public String title;
        public String subtitle;
    }

}

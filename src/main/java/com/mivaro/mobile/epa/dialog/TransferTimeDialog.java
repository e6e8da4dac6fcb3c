package com.mivaro.mobile.epa.dialog;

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

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.lifepayment.adapter.TransferTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * One list dialog per screen. The static fields are written by create() and read by the next
 * onCreate(), so the most recent create() call sets the mode, list and selection for whatever
 * instance is shown.
 */
public class TransferTimeDialog extends DialogFragment {

    private static int selectedPosition;
    private static int mode;
    private static List<String> infoList;
    private TransferTypeAdapter adapter;
    private ListView listView;
    private OnTimeTypeSelectedListener listener;
    private static TransferTimeDialog instance;
    private static FragmentManager fragmentManager;
    private static List<TransferTimeType> timeTypes;

    public static void dismissInstance() {
        if (instance != null) {
            instance.dismissAllowingStateLoss();
        }
    }

    /**
     * Builds the two options. Codes are 1 and 3, and click handlers receive them through
     * onTypeSelected. Mode 2 needs infoList to have at least three entries: it reads indexes 0 and
     * 2 and never index 1. Any other mode leaves the list empty.
     */
    private void createData() {
        timeTypes = new ArrayList<TransferTimeType>();
        if (mode == 1) {
            timeTypes.add(new TransferTimeType(1, "实时到账", "资金将实时转入对方帐户"));
            timeTypes.add(new TransferTimeType(3, "次日到账", "次日23:59分前到账"));
        } else if (mode == 2) {
            timeTypes.add(new TransferTimeType(1, "快速到账", infoList.get(0)));
            timeTypes.add(new TransferTimeType(3, "次日到账", infoList.get(2)));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Closes any progress indicator before the list appears.
        ProgressDialog2.dismissProgress();
        createData();
        // setAdapter() must be called before this fragment is created. Otherwise no data is
        // loaded, and onCreateView will not bind a list either.
        if (adapter != null) {
            adapter.addAll(timeTypes);
            adapter.setSelectedType(selectedPosition);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_transfer_time_type_list, container, false);
        listView = (ListView) view.findViewById(R.id.list_transfer_time_type);
        listView.setDivider(null);
        if (adapter != null) {
            listView.setAdapter(adapter);
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    // The position indexes timeTypes directly, so the adapter must keep the rows
                    // in the same order they were added in createData().
                    listener.onTypeSelected(timeTypes.get(position));
                }
            }
        });
        ImageView backView = (ImageView) view.findViewById(R.id.btn_back);
        backView.setVisibility(View.VISIBLE);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    /**
     * Shows the static instance on the static manager from create(), not necessarily this object.
     */
    public void showDialog() {
        instance.show(fragmentManager, "transfer_time_list_dialog");
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // commitAllowingStateLoss lets the dialog be added after the host has saved its state, at
        // the cost of losing it on restore.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    public static TransferTimeDialog create(FragmentManager manager, int position, int type, List<String> list) {
        selectedPosition = position;

        TransferTimeDialog oldDialog = null;
        fragmentManager = manager;
        mode = type;
        infoList = list;

        // Any dialog still attached under this tag is removed before a new one is built, so only
        // one is listed per manager.
        oldDialog = (TransferTimeDialog) manager.findFragmentByTag("transfer_time_list_dialog");
        try {
            // executePendingTransactions throws IllegalStateException if called while the manager
            // is already running transactions. That case is caught and the removal is skipped.
            manager.executePendingTransactions();
            FragmentTransaction transaction = null;
            if (oldDialog != null) {
                transaction = manager.beginTransaction();
            }
            if (transaction != null) {
                transaction.remove(oldDialog).commitAllowingStateLoss();
            }
        } catch (IllegalStateException e) {
            String log = "Double remove of error dialog fragment: " + oldDialog;
        }
        instance = new TransferTimeDialog();
        instance.setStyle(STYLE_NO_FRAME, R.style.Dialog_Fullscreen);
        instance.setCancelable(true);
        return instance;
    }

    public void setAdapter(TransferTypeAdapter adapter) {
        this.adapter = adapter;
    }

    public interface OnTimeTypeSelectedListener {
        void onTypeSelected(TransferTimeType type);
    }

    public void setTimeTypeListener(OnTimeTypeSelectedListener listener) {
        this.listener = listener;
    }

    public class TransferTimeType {
        public String title;
        public String description;
        public int code;

        public TransferTimeType(int code, String title, String description) {
            this.code = code;
            this.title = title;
            this.description = description;
        }
    }
}

package com.mivaro.mobile.epa.transfermanager.widget.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.transfermanager.R;
import com.mivaro.mobile.epa.transfermanager.adapter.account.EfbAccountAdapter;
import com.mivaro.mobile.epa.transfermanager.model.UserAuthInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * One shared dialog whose accounts, click listener and adapter are held in static fields. Call
 * addAccounts and setItemClickListener before show, because every dismissal clears them, except
 * one caused by a configuration change.
 */
public class EfbAccountListDialog extends DialogFragment {
    private static EfbAccountListDialog instance;

    static List<UserAuthInfo> accountItems;
    static AdapterView.OnItemClickListener itemClickListener;
    static EfbAccountAdapter adapter;

    public static void setItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
        EfbAccountListDialog.itemClickListener = itemClickListener;
    }


    /**
     * Appends to any accounts already added and does not replace them. A null list is skipped, but
     * the empty backing list is still created.
     */
    public static void addAccounts(List<UserAuthInfo> item) {
        if (accountItems == null) {
            accountItems = new ArrayList<UserAuthInfo>();
        }
        if (item != null) {
            accountItems.addAll(item);
        }

    }


    /**
     * Drops the listener, the adapter and the list, so the next show starts empty unless
     * addAccounts is called again.
     */
    private static void reset() {
        itemClickListener = null;

        if (adapter != null) {
            adapter.clearItems();
            adapter = null;
        }

        if (accountItems != null) {
            accountItems.clear();
        }

        accountItems = null;
    }


    public static EfbAccountListDialog show(FragmentManager fm) {
        EfbAccountListDialog existing = null;

        // Removes any fragment already under the tag so at most one copy is attached. An
        // IllegalStateException from a second remove is only logged.
        try {
            fm.executePendingTransactions();
            existing = (EfbAccountListDialog) fm.findFragmentByTag("EfbAccountListDialog");
            FragmentTransaction ft = null;

            if (existing != null) {
                ft = fm.beginTransaction();
            }

            if (ft != null) {
                ft.remove(existing).commitAllowingStateLoss();

            }
        } catch (IllegalStateException e) {
            LogUtils.w("Double remove of transfer_manager_error dialog fragment: " + existing);
        }

        // The fragment object is reused across shows, so the style is set only when it is first
        // created.
        if (instance == null) {
            instance = new EfbAccountListDialog();
            instance.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.dialog);
        }

        instance = instance;

        instance.setCancelable(true);
        instance.show(fm, "EfbAccountListDialog");

        return instance;
    }

    public static void dismissInstance() {

        if (instance != null && instance.getActivity() != null && !instance.getActivity().isFinishing()) {
            instance.dismissAllowingStateLoss();
        }

        reset();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        instance = this;
        View view = inflater.inflate(R.layout.transfer_manager_dialog_efb_list, container, false);

        ListView listView = (ListView) view.findViewById(R.id.account_lv);

        if (adapter == null) {
            adapter = new EfbAccountAdapter(getActivity());

        }
        // The reused adapter is cleared before the current list is added, so items are not shown
        // twice.
        adapter.clearItems();

        adapter.addItems(accountItems);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // The selection is recorded before the caller's listener runs. dismissInstance
                // then resets all static state, so the listener must read what it needs during
                // this call.
                adapter.setSelectedPosition(pos);
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(parent, view, pos, id);
                }

                dismissInstance();

            }
        });

        return view;

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Back press and outside taps also pass through here, so every way of closing clears the
        // shared state, except teardown for a configuration change.
        if (getActivity() == null || !getActivity().isChangingConfigurations()) {
            reset();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();

        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            Window window = dialog.getWindow();

            // The width is 85% of the screen, e.g. 1080 px gives 918 px, and the height fits the
            // list.
            window.setLayout((int) (dm.widthPixels * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);

        }
    }

    /**
     * Committing with state loss allowed means showing after the state is saved does not throw,
     * but the dialog may not be restored.
     */
    @Override
    public void show(FragmentManager fm, String tag) {

        FragmentTransaction trans = fm.beginTransaction();
        trans.add(this, tag);
        trans.commitAllowingStateLoss();

    }
}

package com.mivaro.mobile.epa.lifepaycost.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.lifepaycost.R;
import com.mivaro.mobile.epa.lifepaycost.view.adapter.ProviderChooseAdapter;

import java.util.List;

/**
 * 选项弹出框
 */
public class OptionPickerDialog extends DialogFragment {
    private static final String TAG = "company_list_dialog";

    /**
     * These are static: only one picker exists at a time, and each create call replaces the last.
     */
    private static FragmentManager fragmentManager;
    private static OptionPickerDialog instance;

    private ProviderChooseAdapter adapter;
    private ListView listView;
    private AdapterView.OnItemClickListener itemClickListener;
    private List<String> companyNames;

    /**
     * Removes any earlier fragment under TAG and builds a new one; it is not shown until
     * showDialog.
     */
    public static OptionPickerDialog create(FragmentManager fm) {
        fragmentManager = fm;
        OptionPickerDialog fragment = (OptionPickerDialog) fm.findFragmentByTag(TAG);
        try {
            fm.executePendingTransactions();
            FragmentTransaction fragmentTransaction = null;
            if (fragment != null) {
                fragmentTransaction = fm.beginTransaction();
            }
            if (fragmentTransaction != null) {
                fragmentTransaction.remove(fragment).commitAllowingStateLoss();
            }
        } catch (IllegalStateException e) {
            LogUtils.w("Double remove of error dialog fragment: " + fragment);
        }
        fragment = new OptionPickerDialog();
        fragment.setStyle(STYLE_NO_FRAME, R.style.dialog);
        // dismissDialog and showDialog always act on this newest instance.
        instance = fragment;
        instance.setCancelable(true);
        return instance;
    }

    public static void dismissDialog() {
        if (instance != null) {
            instance.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Call setAdapter and setCompanyNames before showDialog; values set after the fragment is
        // created are not loaded.
        if (adapter != null) {
            if (companyNames != null) {
                adapter.addItems(companyNames);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.lifepaycost_dialog_company_list, container, false);
        listView = (ListView) view.findViewById(R.id.list_payment_company);
        //设置adapter
        if (adapter != null) {
            listView.setAdapter(adapter);
        }
        if (itemClickListener != null) {
            listView.setOnItemClickListener(itemClickListener);
        }

        view.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OptionPickerDialog.dismissDialog();
            }
        });
        return view;
    }


    @Override
    public void onStart() {
        super.onStart();
        // This changes only the dialog's window, not the host activity's.
        Window window = getDialog().getWindow();
        window.getDecorView().setLayoutParams(
                new WindowManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        // 设置宽度
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // 设置高
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Width becomes the full screen width in pixels; height keeps its current value.
        getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Committing with state loss lets this run after state is saved without throwing, but the
        // dialog may not return after a restore.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    public void setAdapter(ProviderChooseAdapter adapter) {
        this.adapter = adapter;
    }

    public void setCompanyNames(List<String> companyNames) {
        this.companyNames = companyNames;
    }

    public void setItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * create must run first, or instance and fragmentManager are null.
     */
    public void showDialog() {
        instance.show(fragmentManager, TAG);
    }
}

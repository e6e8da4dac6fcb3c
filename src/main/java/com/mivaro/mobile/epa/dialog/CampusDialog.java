package com.mivaro.mobile.epa.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.campus.adapter.PaymentCompanyAdapter;
import com.mivaro.mobile.epa.model.campus.CampusBean;
import com.mivaro.mobile.epa.ui.base.BaseFragment;

import java.util.List;

/**
 * Campus picker. The chosen CampusBean is sent back to the fragment found under the tag given to
 * setTag().
 */
public class CampusDialog extends DialogFragment {
	
	private List<CampusBean> servers;
	private ListView listView;
	private TextView titleView;
	private PaymentCompanyAdapter adapter;
	private static CampusDialog instance;
	private static FragmentManager fragmentManager;
	private View rootView;
	/**
	 * An empty tag finds no fragment, so a click only closes the dialog.
	 */
	private String tag = "";
	
	public void setCampuses(List<CampusBean> servers) {
		this.servers = servers;
	}
	
	public void setTag(String tag) {
		this.tag = tag;
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setAdapter() and setCampuses() must both be called before the fragment is created;
        // a recreated dialog has no adapter and shows an empty list.
        if (adapter != null) {
            adapter.addAll(servers);
            adapter.notifyDataSetChanged();
        }
    }
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.dialog_company_list, null);
		listView = (ListView) rootView.findViewById(R.id.list_payment_company);
		titleView = (TextView) rootView.findViewById(R.id.company_dialog_title);
		titleView.setText("学校选择");
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new CampusClickListener());
		return rootView;
	}

	public void showDialog(){
		// Uses the static instance and manager from the latest create() call.
		instance.show(fragmentManager, "TAGSchool");
	}

	@Override
	public void show(FragmentManager manager, String tag) {
		FragmentTransaction ft = manager.beginTransaction();
		ft.add(this, tag);
        ft.commitAllowingStateLoss();
	}

    public static CampusDialog create(FragmentManager manager) {
		fragmentManager = manager;

        // A picker left under "TAGSchool" is removed first. If the manager is mid-transaction, the
        // IllegalStateException is swallowed and the removal is skipped.
        CampusDialog oldDialog = (CampusDialog) manager.findFragmentByTag("TAGSchool");
        try {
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
		instance = new CampusDialog();
		instance.setStyle(STYLE_NO_FRAME, R.style.dialog);
		instance.setCancelable(true);
		return instance;
	}

	public void setAdapter(PaymentCompanyAdapter adapter) {
		this.adapter = adapter;
	}
	
	class CampusClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// The receiving fragment must be a BaseFragment, and it gets the campus under the
			// "school" key. If no fragment has that tag, nothing is delivered, but the dialog
			// still closes.
			BaseFragment fragment = (BaseFragment) fragmentManager.findFragmentByTag(tag);
			CampusBean campus = (CampusBean) parent.getItemAtPosition(position);
			Bundle bundle = new Bundle();
			bundle.putSerializable("school", campus);
			if (fragment != null) {
				fragment.refreshFragment(bundle);
			}
			instance.dismissAllowingStateLoss();
		}
	}

}

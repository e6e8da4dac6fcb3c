package com.mivaro.mobile.epa.transfermanager.ui.toEfb;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.mivaro.mobile.epa.NetworkKits.net.NetDataListener;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.transfermanager.R;
import com.mivaro.mobile.epa.transfermanager.base.BaseActivity;
import com.mivaro.mobile.epa.transfermanager.model.protocol.ProtocolSetting;
import com.mivaro.mobile.epa.transfermanager.statistics.StatisticsTracker;
import com.mivaro.mobile.epa.transfermanager.ui.contacts.ContactsFetcher;
import com.mivaro.mobile.epa.transfermanager.ui.toEfb.bean.AddressBookBean;
import com.mivaro.mobile.epa.transfermanager.ui.toEfb.presenter.AddressBookPresenter;
import com.mivaro.mobile.epa.transfermanager.ui.toEfb.presenter.BatchResultListener;
import com.mivaro.mobile.epa.transfermanager.ui.toEfb.presenter.SingleAddressCallback;
import com.mivaro.mobile.epa.transfermanager.widget.dialog.MyHintDialog;
import com.mivaro.mobile.epa.transfermanager.widget.letter.LetterListView;
import com.mivaro.mobile.permission2.PermissionResult;
import com.mivaro.mobile.permission2.PermissionResultListener;

import java.util.ArrayList;
import java.util.List;

public class AddressBookListActivity extends BaseActivity implements AbsListView.OnScrollListener {
	public int visibleItemCount;

	public int firstVisibleItem;
	private ContactsFetcher contactsReader;
	private AutoCompleteTextView searchEdit;
	private ArrayList<ProtocolSetting> allContacts = new ArrayList<ProtocolSetting>();// 第一次获取到的
	private ArrayList<ProtocolSetting> filteredContacts = new ArrayList<ProtocolSetting>();// 过滤得到的
	private boolean searching = false;// 搜索状态
	private TextView emptyView;

	private ContactLetterAdapter adapter;
	private boolean pickerMode = false;
	private boolean skipNextScroll = false;

	private AddressBookPresenter contactsManager;
	private Handler mainHandler;

	private static final String TAG8 = AddressBookListActivity.class
			.getSimpleName();

	private TextWatcher searchWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			String toFind = s.toString().trim();
			if (toFind.length() > 0) {
				searching = true;
				filteredContacts.clear();
				ProtocolSetting contact;
				for (int i = 0; i < allContacts.size(); i++) {
					contact = allContacts.get(i);
					String number = contact.getUrl();
					String name = contact.getName();
					if (number.contains(toFind) || name.contains(toFind)) {
						filteredContacts.add(contact);
					}
				}
				adapter.setData(filteredContacts);
			} else {
				searching = false;
				adapter.setData(allContacts);
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	};

	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			if (adapter.getItem(position) == null)
				return;
			final ProtocolSetting protocol = (ProtocolSetting) adapter.getItem(position);

			if (pickerMode) {
				Intent intent = new Intent();
				Bundle bu = new Bundle();
				bu.putString("numberStr", protocol.getUrl());
				intent.putExtras(bu);
				setResult(RESULT_OK, intent);
				AddressBookListActivity.this.finish();
				return;
			}

			if (!protocol.isAgreed()) {
				StatisticsTracker.sendClick("", "", "");
				// 单个用户查重
				ProgressViewDialog.getInstance().showProgressDialog(
						AddressBookListActivity.this);
				contactsManager.setSingleCallback(new SingleAddressCallback() {
					@Override
					public void onSingleResult(AddressBookBean addressBookBean) {
						ProgressViewDialog.getInstance().dismissProgressDialog();
						if (addressBookBean != null
								&& addressBookBean.isEppMember()) {
							// isEppMember
							Intent intent = new Intent();
							Bundle bu = new Bundle();
							bu.putString("numberStr", protocol.getUrl());
							intent.putExtras(bu);
							setResult(RESULT_OK, intent);
							AddressBookListActivity.this.finish();
						} else if (addressBookBean != null) {
							showInviteDialog(protocol);
						}
					}
				});
				contactsManager.queryAlias(protocol.getUrl());

			} else {
				StatisticsTracker.sendClick("", "", "");
				Intent intent = new Intent();
				Bundle bu = new Bundle();
				bu.putString("numberStr", protocol.getUrl());
				intent.putExtras(bu);
				setResult(RESULT_OK, intent);
				AddressBookListActivity.this.finish();
			}
		}
	};

	private View.OnKeyListener keyListener = new View.OnKeyListener() {
		public boolean onKey(View view, int keyCode, KeyEvent event) {
			if (keyCode == KeyEvent.KEYCODE_ENTER) {
				InputMethodManager mInputMethodManager = (InputMethodManager) view
						.getContext().getSystemService(
								Context.INPUT_METHOD_SERVICE);
				if (mInputMethodManager.isActive()) {
					mInputMethodManager.hideSoftInputFromWindow(
							view.getApplicationWindowToken(), 0);
				}
				return true;
			}
			return false;
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.transfer_manager_contact_view);
		setHeadTitle("");
		setHeadLeftBtn(R.drawable.transfer_manager_title_back, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		}, "");

		pickerMode = getIntent().getBooleanExtra("picker", false);
		searchEdit = (AutoCompleteTextView) findViewById(R.id.edit);
		searchEdit.setOnKeyListener(keyListener);

		emptyView = (TextView) findViewById(R.id.empty);
		emptyView.setVisibility(View.GONE);

		LetterListView listView = (LetterListView) findViewById(R.id.llv_contacts);
		listView.setOnItemClickListener(itemClickListener);
		adapter = new ContactLetterAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(this);

		ContactsUpdateListener updateListener = new ContactsUpdateListener();
		contactsReader = new ContactsFetcher(this, updateListener);

		contactsManager = new AddressBookPresenter();
		mainHandler = new Handler(Looper.getMainLooper());

		searchEdit.postDelayed(new Runnable() {
			@Override
			public void run() {
				checkContactsPermission();
			}
		},200);

	}

	@Override
	protected void onDestroy() {
		if (contactsManager != null) {
			contactsManager.release();
		}
		super.onDestroy();
	}

	@Override
	public void onScroll(AbsListView view, int first, int visible, int total) {
		this.firstVisibleItem = first;
		this.visibleItemCount = visible;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			LogUtils.e("", firstVisibleItem + "   " + visibleItemCount);
			if (skipNextScroll) {
				skipNextScroll = false;
				return;
			}
			loadVisibleNames(firstVisibleItem, visibleItemCount);
		}
	}

	@Override
	public void setHeadTitle(String str) {
		((TextView) findViewById(R.id.title)).setText(str);
	}

	private void checkContactsPermission() {
		LogUtils.e(TAG8, "开始校验权限");
		requestContactsPermission(new PermissionResultListener() {
			@Override
			public void onPermissionResult(PermissionResult result) {
				LogUtils.e(TAG8, text.CommonUtils2.newBuilderString("").append(result.code).toString());
				if(result.code == 10010){
					contactsReader.loadContacts();
				}else{
					emptyView.setVisibility(View.VISIBLE);
				}
			}
		}, new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				emptyView.setVisibility(View.VISIBLE);
			}
		});
	}

	/**
	 * 联系人列表获取
	 */
	private class ContactsUpdateListener implements
			NetDataListener<Object> {
		@Override
		public void onUpdate(Object netBean) {
			if (AddressBookListActivity.this != null
					&& !AddressBookListActivity.this.isFinishing()) {
				allContacts = contactsReader.getContacts();
				if (allContacts == null || allContacts.size() == 0) {
					com.mivaro.mobile.epa.mobilerecharge.view.MyHintDialog.showWithListeners("",
							getResources().getString(
									R.string.fail_display_addressbook),
							getSupportFragmentManager(), "", "", null,
							new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									Intent intent = new Intent(
											Settings.ACTION_SETTINGS);
									startActivity(intent);
									com.mivaro.mobile.epa.mobilerecharge.view.MyHintDialog.dismissCurrent();
								}
							});
				}
				if (allContacts == null || allContacts.size() == 0) {
					emptyView.setVisibility(View.VISIBLE);
					return;
				}
				markSelected(allContacts, contactsManager.getContacts());
				adapter.setData(allContacts);
				searchEdit.addTextChangedListener(searchWatcher);
				skipNextScroll = true;
				loadVisibleNames(0, 15);
			}
		}
	}

	/**
	 * 检测屏幕内部显示的联系人
	 */
	private void loadVisibleNames(int start, int count) {
		if (allContacts.size() <= 20) {
			List<String> numbers = new ArrayList<String>();
			for (int i = 0; i < allContacts.size(); i++) {
				numbers.add(allContacts.get(i).getUrl());
			}
			contactsManager.setBatchCallback(selectionListener);
			contactsManager.batchQueryAlias(numbers);
		} else {
			if (adapter != null) {
				List<String> numbers = new ArrayList<String>();
				for (int i = start; i < (start + count); i++) {
					if (adapter.getItem(i) != null) {
						numbers.add(((ProtocolSetting) adapter.getItem(i)).getUrl());
					}
				}
				contactsManager.setBatchCallback(selectionListener);
				contactsManager.batchQueryAlias(numbers);
				numbers.clear();
			}
		}
	}

	/**
	 * 将已注册的用户标记出来
	 */
	private ArrayList<ProtocolSetting> markSelected(
			ArrayList<ProtocolSetting> protocolSettingsList, List<String> filterNumbers) {
		for (int i = 0; i < protocolSettingsList.size(); i++) {
			if (filterNumbers.contains(protocolSettingsList.get(i).getUrl())) {
				protocolSettingsList.get(i).setAgreed(true);
			}
		}
		return protocolSettingsList;
	}

	BatchResultListener selectionListener = new BatchResultListener() {
		@Override
		public void onBatchResult(final List<String> registeredNumbers) {
			if (searching) {
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						markSelected(filteredContacts, registeredNumbers);
						adapter.setData(filteredContacts);
					}
				});
			} else {
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						markSelected(allContacts, registeredNumbers);
						adapter.setData(allContacts);
					}
				});
			}
		}
	};

	private void showInviteDialog(final ProtocolSetting protocol) {
		Bundle bundle = new Bundle();
		bundle.putString("content", CommonUtils2.getStringById(R.string.dilaog_share_infomation));
		bundle.putString("leftBtnTxt", CommonUtils2.getStringById(R.string.cancel));
		bundle.putString("rightBtnTxt", CommonUtils2.getStringById(R.string.invitation_register));
		MyHintDialog.showHintDialog(getSupportFragmentManager(), bundle);
		MyHintDialog.setRightClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				StatisticsTracker.sendClick("", "", "");
				MyHintDialog.dismissDialog();
				ShareDialogFragment.createShareDialog(
						AddressBookListActivity.this,
						getSupportFragmentManager(), false, protocol.getUrl());
			}
		});
		MyHintDialog.setLeftClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MyHintDialog.dismissDialog();
			}
		});
	}
}

package com.mivaro.mobile.epa.transfermanager.ui.toEfb;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mivaro.mobile.permission2.PermissionResult;
import com.mivaro.mobile.permission2.PermissionResultListener;
import com.mivaro.mobile.epa.NetworkKits.net.NetDataListener;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EPABean;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.common.SprefsCommon;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.PermissionUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.CommEdit;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.kits.view.ScrollOverListView;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.transfermanager.R;
import com.mivaro.mobile.epa.transfermanager.base.BaseActivity;
import com.mivaro.mobile.epa.transfermanager.base.PermissionFragment;
import com.mivaro.mobile.epa.transfermanager.callback.TransferCallback;
import com.mivaro.mobile.epa.transfermanager.model.UserAuthInfo;
import com.mivaro.mobile.epa.transfermanager.model.UserInfoListResponse;
import com.mivaro.mobile.epa.transfermanager.model2.ContactInfo;
import com.mivaro.mobile.epa.transfermanager.network.TransferRequestService;
import com.mivaro.mobile.epa.transfermanager.statistics.StatisticsTracker;
import com.mivaro.mobile.epa.mobilerecharge.model.ContactEntry;
import com.mivaro.mobile.epa.transfermanager.ui.toEfb.presenter.SessionManager;
import com.mivaro.mobile.epa.transfermanager.util.verify.ResponseValidator;
import com.mivaro.mobile.epa.transfermanager.widget.dialog.EfbAccountListDialog;
import com.mivaro.mobile.epa.transfermanager.widget.dialog.MyHintDialog;


import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 转账输入账号页
 */
public class AccountTransferFragment extends PermissionFragment {
    public static final String TAG4 = AccountTransferFragment.class.getSimpleName();
    /**
     * 是否需要电话号码输入框的字段
     */
    public static String KEY_IS_NEED_TEL_INPUT = "isNeedTelInput";
    public static int MSG_SET_TEXT = 0x01;
    List<UserAuthInfo> accountList;
    UserAuthInfo selectedAccount;
    EditText accountInput;
    public ScrollOverListView contactsListView;
    private Button nextButton;
    private ContactsLoader contactsLoader;
    private SimpleContactAdapter suggestionAdapter;
    private PopupWindow popupWindow;
    private TextView mobileLayoutLine;
    private ArrayList<ContactEntry> contacts = new ArrayList<>();
    private ImageView clearImage;
    private ImageView showImage;
    private TransferRequestService queryTask;
    private AccountQueryListener queryListener;

    private Handler suggestionHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (msg.what == MSG_SET_TEXT) {
                accountInput.setText((String) msg.obj);
                submitAccount();
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.transfer_manager_t_to_efb_check;
    }

    @Override
    protected void initData() {
        queryTask = new TransferRequestService();
        queryListener = new AccountQueryListener();

        boolean fileFlag = false;
        try {
            File file = new File(SessionManager.timestampFilePath);
            if (file.exists()) {
                fileFlag = true;
            }
        } catch (Exception e) {
        }
        if (fileFlag) {
            String filePath = SessionManager.timestampFilePath;
            String time = "";
            try {
                FileReader fr = new FileReader(filePath);
                BufferedReader br = new BufferedReader(fr);
                String line;
                while ((line = br.readLine()) != null) {
                    time = line;
                }
                fr.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            long l = System.currentTimeMillis() - Long.parseLong(time);
            // 缓存超过15天则清除
            if (l > 1296000000L) {
                SessionManager.deleteCacheFile(SessionManager.cacheDirPath);
                SessionManager.deleteCacheFile(SessionManager.timestampFilePath);
            }
        }
    }

    @Override
    protected void initListener() {
        accountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    CommonUtils2.setButtonEnabled(nextButton, true);
                } else {
                    CommonUtils2.setButtonEnabled(nextButton, false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                if (!accountInput.isClickable()) {
                    clearImage.setVisibility(View.GONE);
                }

                ArrayList<ContactEntry> list = new ArrayList<>();
                if (s.length() > 0 && s.length() < 11) {
                    List<ContactEntry> searchList = searchContacts(s.toString());
                    if (searchList.size() > 0) {
                        if (popupWindow == null || !popupWindow.isShowing()) {
                            popupWindow = new PopupWindow(contactsListView,
                                    mobileLayoutLine.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
                            popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                            popupWindow.showAsDropDown(mobileLayoutLine);
                        }
                        suggestionAdapter.setContacts(searchList);
                    } else if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                } else {
                    suggestionAdapter.setContacts(list);
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }
            }
        });
        showImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomStatisticsProxy.setCustomEventOnClick("clickno",
                        CommonUtils2.getString(R.string.statistics_transfer_to_efb_addressbook));
                StatisticsTracker.sendClick("", "", "");
                navHandler.sendEmptyMessage(MSG_OPEN_ADDRESS_BOOK);
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomStatisticsProxy.setCustomEventOnClick("clickno",
                        CommonUtils2.getString(R.string.statistics_transfer_to_efb_next));
                submitAccount();
                StatisticsTracker.sendClick("", "", "");
                CommonUtils2.hideKeyboard(getActivity());
            }
        });

    }

    @Override
    protected void initView(View v) {
        new SprefsCommon(getActivity());
        CommEdit accountEdit = (CommEdit) v.findViewById(R.id.fillinfo_account);
        nextButton = (Button) v.findViewById(R.id.next_btn);
        accountInput = accountEdit.getEditText();
        CommonUtils2.setButtonEnabled(nextButton, false);
        clearImage = accountEdit.getEditDelImg();
        clearImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                accountInput.setText("");
                CommonUtils2.setButtonEnabled(nextButton, false);
            }
        });
        showImage = accountEdit.getShowImg();
        mobileLayoutLine = (TextView) v.findViewById(R.id.mobile_layout_line);
        accountInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    StatisticsTracker.sendClick("", "", "");
                }

            }
        });


        // 设置下拉列表键值对数据
        suggestionAdapter = new SimpleContactAdapter(getActivity(), contacts, suggestionHandler);
        contactsListView = new ScrollOverListView(getActivity());
        contactsListView.setAdapter(suggestionAdapter);
        contactsListView.setBackgroundResource(R.drawable.transfer_manager_frame_bg);
        contactsListView.setDivider(null);

        NetDataListener<Object> refreshListener = new ContactsRefreshListener();
        contactsLoader = new ContactsLoader(getActivity(), refreshListener);

        v.postDelayed(new Runnable() {
            @Override
            public void run() {
                checkContactsPermission();
            }
        }, 500);

    }

    /**
     * 联系人数据更新回调
     */
    private class ContactsRefreshListener implements NetDataListener<Object> {

        @Override
        public void onUpdate(Object object) {
            if (getActivity() == null
                    || getActivity().isFinishing()
                    || isDetached()) {
                return;
            }

            contacts = contactsLoader.getContacts();
        }
    }

    private List<ContactEntry> searchContacts(String str) {
        List<ContactEntry> list = new ArrayList<ContactEntry>();

        str = str.replaceAll(" ", ""); // 去除空格
        int position = str.length();
        boolean strisNumber = true; // 标志：判断 输入的是数字
        for (int j = 0; j < str.length(); j++) {
            if (!Character.isDigit(str.charAt(j))) {
                strisNumber = false;
                break;
            }
        }
        if (strisNumber) { // 输入的是数字
            if (str.length() > 3) {
                for (int i = 0; i < contacts.size(); i++) {
                    if (contacts.get(i).getPhoneNumber().length() >= position
                            && str.equals(contacts.get(i).getPhoneNumber().substring(0,
                            position))) {
                        list.add(contacts.get(i));
                    }
                }
            }
        } else if (CommonUtils2.isChineseText(str)) { // 判断输入是否为汉字
            for (int i = 0; i < contacts.size(); i++) {
                if (contacts.get(i).getDisplayName().contains(str)) {
                    list.add(contacts.get(i));
                }
            }
        } else { // 判断输入的是拼音简写
            for (int i = 0; i < contacts.size(); i++) {
                if (contacts.get(i).getPinyin().length() >= position
                        && str.equals(contacts.get(i).getPinyin().substring(0,
                        position))) {
                    list.add(contacts.get(i));
                }
            }
        }
        return list;
    }

    private void checkContactsPermission() {
        LogUtils.e(TAG4, "开始校验权限");
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        boolean hasPermission = PermissionUtil.hasSelfPermissions(getActivity(), Manifest.permission.READ_CONTACTS);
        if (!hasPermission) {
            return;
        }
        ((TransferToEfbActivity) getActivity()).requestContactsPermission(new PermissionResultListener() {
            @Override
            public void onPermissionResult(final PermissionResult result) {
                LogUtils.e(TAG4, result.code + "");
                if (result.code == 10010) {
                    contactsLoader.loadContacts();
                }
            }
        });
    }

    private static final int MSG_OPEN_ADDRESS_BOOK = 0x68;

    /**
     * 唤起系统通讯录
     */
    private void openAddressBook() {
        requestPermission(new TransferCallback() {
            @Override
            public void onTransferDone() {
                startActivityForResult(new Intent(getActivity(), AddressBookListActivity.class), 103);
            }
        }, Manifest.permission.READ_CONTACTS, "transfer_to_efb_input", R.string.transfer_product_permission_key_contact);
    }

    private Handler navHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 3:
                    Intent intent = new Intent(getActivity(), ContactsEfbListActivity.class);
                    startActivityForResult(intent, 101);
                    break;
                case MSG_OPEN_ADDRESS_BOOK:
                    openAddressBook();
                    break;
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 103
                && resultCode == Activity.RESULT_OK) {

            if (data != null && resultCode == Activity.RESULT_OK) {
                Bundle extras = data.getExtras();
                String numberStr = null;
                if (extras != null)
                    numberStr = extras.getString("numberStr");
                accountInput.setText(numberStr);
                submitAccount();
            }
        } else if (requestCode == 101
                && resultCode == 102) {
            Bundle extras = data.getExtras();
            ContactInfo contactInfo = (ContactInfo) extras.getSerializable("");
            accountInput.setText(contactInfo.contactUserName);
                submitAccount();
        }
    }

    private void submitAccount() {
        String value = text.CommonUtils2.textOf(accountInput);
        boolean isValidated = false;
        if (!TextUtils.isEmpty(value) && !CommonUtils2.isEmail(value)) {
            value = value.replaceAll(" +", "");
            value = value.replaceAll("[^0-9]","");
        }
        if (TextUtils.isEmpty(value) ||
                !(CommonUtils2.isEmail(value) || CommonUtils2.isMobile(value))) {
            isValidated = false;
        } else {
            isValidated = true;
        }

        if (!isValidated) {
            showConfirmDialog(null, new InputFocusClickListener(this),
                    "", false);
        } else {
            ExchangeRmdNumBean currentInfo = (ExchangeRmdNumBean) RandomPassManager
                    .getCurrentInfo();
            String loginId = currentInfo.getLogonId();
            if (loginId != null && loginId.contains("@") && loginId.equals(value)) {
                ToastUtil.showMessage("不能给自己转账");
                isValidated = false;
            }
        }

        if (!isValidated) {
            ProgressViewDialog.getInstance().dismissProgressDialog();
            return;
        }
        ProgressViewDialog.getInstance().showProgressDialog(getActivity());
        ProgressViewDialog.getInstance().setCannotDissmis();
        queryTask.setResultListener(queryListener);
        queryTask.checkUserByEmailOrMobile(value, null);
    }

    private class AccountQueryListener implements NetDataListener {

        @Override
        public void onUpdate(Object object) {
            EPABean bean = (EPABean) object;

            boolean isError = false;
            if (getActivity() == null || isDetached() || getActivity().isFinishing()) {
                isError = true;
            } else if (ResponseValidator.interceptResponse(bean, getActivity())) {
                isError = true;
            } else if (!"0000".equals(bean.getResponseCode())) {
                isError = true;
                if ("7401".equals(bean.getResponseCode())) {
                    showConfirmDialog(null,
                            new TransferToCardClickListener(AccountTransferFragment.this),
                            "该收款账户不是示例平台会员，可使用转账到卡服务给对方银行卡转账",
                            true);
                } else if (!TextUtils.isEmpty(bean.getResponseMsg())) {
                    ToastUtil.showMessage(bean.getResponseMsg());
                } else {
                    ToastUtil.showMessage(CommonUtils2.getString(R.string.server_bussy_please_try_later));
                }
            }
            if (isError) {
                ProgressViewDialog.getInstance().dismissProgressDialog();
                return;
            }
            LogUtils.e(text.CommonUtils2.newBuilder("").append(bean.getJSONObjectData()).toString());
            try {
                handleAccountList(bean);
            } catch (JSONException e) {
                logJsonError(e);
            }
        }

    }

    private void handleAccountList(EPABean bean) throws JSONException {
        UserInfoListResponse listResponse = new UserInfoListResponse(bean
                .getJSONObjectData());
        accountList = listResponse.getList();
        String loginId = accountInput.getText().toString().trim();
        if (accountList != null &&
                accountList.size() != 0) {

            if (accountList.size() == 1) {
                selectedAccount = accountList.get(0);
                proceedTransfer();
            } else {
                CommonUtils2.hideKeyboard(getActivity());
                EfbAccountListDialog.addAccounts(accountList);
                EfbAccountListDialog
                        .setItemClickListener(new AccountItemClickListener(this));
                EfbAccountListDialog.show(getChildFragmentManager());
            }
        }
        ProgressViewDialog.getInstance().dismissProgressDialog();
    }

    private void logJsonError(JSONException e) {
        LogUtils.e(e);
    }

    final void proceedTransfer() {
        ExchangeRmdNumBean currentInfo = (ExchangeRmdNumBean) RandomPassManager
                .getCurrentInfo();
        String loginId = currentInfo.getLogonId();
        if (loginId != null && loginId.equals(selectedAccount.userAlias)) {
            ToastUtil.showMessage("不能给自己转账");
            return;
        }
        if (selectedAccount.frozen) {
            ToastUtil.showMessage("对方账户已冻结，不能对其转账");
            return;
        }
        if (selectedAccount.authenticated) {
            if (getActivity() == null || getActivity().isFinishing() || isDetached()) {
                return;
            }
            TransferToEfbFillInfoFragment fragment = new TransferToEfbFillInfoFragment();
            Bundle argument = new Bundle();
            argument.putSerializable("", selectedAccount);
            argument.putBoolean(KEY_IS_NEED_TEL_INPUT, false);
            fragment.setArguments(argument);
            ((BaseActivity) getActivity()).replaceFragment(fragment, TransferToEfbFillInfoFragment.TAG5,
                    true);
        } else {
            queryTask.setAuthListener(queryCallback);
            queryTask.queryRealAuthInfo(selectedAccount.userNo);
        }
    }

    NetDataListener<EPABean> queryCallback = new NetDataListener<EPABean>() {

        @Override
        public void onUpdate(EPABean bean) {
            ProgressViewDialog.getInstance().dismissProgressDialog();
            if (bean == null) {
                ToastUtil.showMessage(CommonUtils2
                        .getString(R.string.server_bussy_please_try_later));
            } else {
                if ("0000".equals(bean.getResponseCode())) {
                    showConfirmDialog(
                            null,
                            null,
                            "您输入的账号是未实名认证的企业账号，暂不支持转账到该账户",
                            false);
                    CommonUtils2.setButtonEnabled(nextButton, true);
                } else if ("7401".equals(bean.getResponseCode())) {
                    showConfirmDialog(null, null,
                            "您输入的账号不存在，请核实后重新输入", false);
                    CommonUtils2.setButtonEnabled(nextButton, false);
                }
                if ("7709".equals(bean.getResponseCode())) {
                    StatisticsTracker.sendClick(
                            "",
                            "",
                            "");
                    showConfirmDialog(null,new ActionClickListener(AccountTransferFragment.this),
                            getString(R.string.transfer_manager_efb_not_auth),false);
                    CommonUtils2.setButtonEnabled(nextButton, false);
                }

            }
        }

    };

    protected void showConfirmDialog(View.OnClickListener leftListener, View.OnClickListener rightListener,
                                     String msg, boolean withCancel) {
        Bundle args = new Bundle();
        if (withCancel) {
            MyHintDialog.putLeftButtonText(args, R.string.cancel);
        }
        MyHintDialog.putRightButtonText(args, R.string.ok);
        args.putString("content", msg);
        MyHintDialog.setRightClickListener(rightListener);
        MyHintDialog.setLeftClickListener(leftListener);
        MyHintDialog.showHintDialogCancelable(getFragmentManager(), args, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        StatisticsTracker.onResumePage(
                this,
                "02原生转账到宝_输入账号页",
                ""
        );


    }

    @Override
    public void onPause() {
        super.onPause();
        StatisticsTracker.onPausePage(
                this,
                "",
                ""
        );

    }
}

package com.mivaro.mobile.epa.ui.moreinfo.account;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;

/**
 * Edits the detailed address of the account page. Confirm hands the text to the callback, which
 * sends it; the dialog stays open until the reply (AccountInfoFragment's address detail listeners
 * close it).
 */
public class AddressDialogFragment extends DialogFragment implements View.OnClickListener {

    public interface AccountInfoCallback {
        void responseSuccess(String address);
    }

    private static AddressDialogFragment instance;
    private static AccountInfoCallback callback;

    private EditText addressEdit;

    public static void setCallback(AccountInfoCallback accountInfoCallback) {
        callback = accountInfoCallback;
    }

    public static void showAddressDialog(FragmentManager manager, CharSequence address) {
        dismissAddressDialog();
        instance = new AddressDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putCharSequence("address", address);
        instance.setArguments(bundle);
        instance.show(manager, "AddressDialogFragment");
    }

    public static void dismissAddressDialog() {
        if (instance != null) {
            instance.dismissAllowingStateLoss();
            instance = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_address_detail, container, false);
        addressEdit = (EditText) view.findViewById(R.id.address_detail_edit);
        addressEdit.setText(getArguments().getCharSequence("address"));
        view.findViewById(R.id.address_detail_confirm).setOnClickListener(this);
        view.findViewById(R.id.address_detail_cancel).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.address_detail_confirm) {
            ProgressViewDialog.getInstance().showProgressDialog(getActivity());
            if (callback != null) {
                callback.responseSuccess(addressEdit.getText().toString().trim());
            }
        } else {
            dismissAddressDialog();
        }
    }
}

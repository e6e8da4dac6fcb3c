package com.mivaro.mobile.epa.transfermanager.ui.toAddressBook;

import android.os.Bundle;
import android.view.View;

import com.mivaro.mobile.epa.transfermanager.R;
import com.mivaro.mobile.epa.transfermanager.base.BaseActivity;

/**
 * 转账到通讯录联系人: the extras (the contact under "toContact") go on to the fill-in page.
 */
public class TransferToAddressBookActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeadTitle("转账到通讯录");
        setHeadLeftBtn(R.drawable.transfer_manager_title_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TransferToAddressBookActivity.this.onBackPressed();
            }
        }, "");
        TransferToAddressBookFragment fragment = new TransferToAddressBookFragment();
        // Opened bare (the transfer home's row, TransferManagerProxy), the page gets an empty bundle.
        Bundle extras = getIntent() != null ? getIntent().getExtras() : null;
        fragment.setArguments(extras != null ? extras : new Bundle());
        initFragment(fragment);
    }
}

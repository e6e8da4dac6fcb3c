package com.mivaro.mobile.epa.transfermanager.ui.toEfb;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.kits.utils.FunctionUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.transfermanager.R;
import com.mivaro.mobile.epa.transfermanager.base.BaseActivity;
import com.mivaro.mobile.epa.transfermanager.model2.ContactInfo;

/**
 * Hosts a TransferHistoryFragment for one contact and remembers whether a refresh happened, so its
 * own caller can be told about it on back.
 */
public class TransferToEfbHistoryActivity extends BaseActivity {


    TransferHistoryFragment historyFragment;
    public boolean refreshPending = false;



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        LogUtils.d("refresh TransferToEfbHistoryActivity req = " + requestCode + ", res = " + resultCode);

        // Only request code 101 answered with result 103 reloads the list; the flag then makes a
        // system back press pass 103 on to this activity's caller.
        if(requestCode == 101 && resultCode == 103){
            LogUtils.d("onActivityResult refresh activity");
            refreshPending = true;
            historyFragment.refreshData();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {

        // Result 103 is set only on a system back press. The title-bar back button calls finish()
        // directly, so the caller gets no 103 from that path.
        if(refreshPending){
            setResult(103);
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        historyFragment = new TransferHistoryFragment();
        if (getIntent() != null) {
            historyFragment.setArguments(getIntent().getExtras());
        }
        replaceFragment(historyFragment, null, false);
        Bundle bundle = getIntent().getExtras();
        ContactInfo execute = null;
        if (bundle != null) {
            execute = (ContactInfo) bundle.getSerializable("toEfb");
        }
        if (execute != null) {
            setHeadTitle(FunctionUtil.getFormatLogonId(execute.contactUserName));
            // An empty real name shows "-- (未实名)"; otherwise the name is shown masked through
            // CommonUtils2.maskName.
            if (TextUtils.isEmpty(execute.contactName)) {
                setHeadTitle("-- (未实名)");
            } else {
                String string = execute.contactName;
                setHeadTitle(TextUtils.isEmpty(string) ? "--" : CommonUtils2.maskName(string));
            }
        }

        setHeadLeftBtn(R.drawable.transfer_manager_title_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, "");
    }
}

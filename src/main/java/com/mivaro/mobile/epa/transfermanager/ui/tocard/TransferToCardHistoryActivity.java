package com.mivaro.mobile.epa.transfermanager.ui.tocard;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.transfermanager.R;
import com.mivaro.mobile.epa.transfermanager.base.BaseActivity;

/**
 * 转账到银行卡历史记录主Activity
 */
public class TransferToCardHistoryActivity extends BaseActivity {

    public boolean refreshNeeded = false;
    TransferToCardHistoryFragment listFragment;
    private FragmentManager fragmentManager2;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.d("refresh TransferToEfbHistoryActivity req = " + requestCode + ", res = " + resultCode);
        // Request 101 returning 103 reloads the list; the flag is kept so this activity also
        // returns 103 when backed out.
        if (requestCode == 101 && resultCode == 103) {
            LogUtils.d("onActivityResult refresh activity");
            refreshNeeded = true;
            listFragment.loadPage(true,false);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // 103 is passed up only after a child asked for a refresh; the title back button finishes
        // without setting a result.
        if (refreshNeeded) {
            setResult(103);
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.transfer_manager_t_to_bankcard_history);
        fragmentManager2=getSupportFragmentManager();
        listFragment = new TransferToCardHistoryFragment();
        if (getIntent() != null) {
            listFragment.setArguments(getIntent().getExtras());
        }
        replaceFragment(listFragment, null, false);
        setHeadTitle(R.string.transfer_to_card_history_list);
        setHeadLeftBtn(R.drawable.transfer_manager_title_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TransferToCardHistoryActivity.this.finish();
            }
        }, "");
    }

    @Override
    public void replaceFragment(final Fragment fragment, String tag, boolean isFromPageRoot) {
        FragmentTransaction fragmentTransaction = fragmentManager2.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_layout, fragment, tag);
        if (isFromPageRoot) {
            fragmentTransaction.addToBackStack(null);
        }
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void setHeadTitle(String text){
        TextView title = (TextView)findViewById(R.id.title);
        title.setText(text);
    }
}

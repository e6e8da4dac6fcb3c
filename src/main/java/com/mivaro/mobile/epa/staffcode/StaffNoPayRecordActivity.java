package com.mivaro.mobile.epa.staffcode;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.dialog.HotLineDialog;
import com.mivaro.mobile.epa.ui.base.BaseActivity;
import com.mivaro.mobile.epa.ui.base.BaseFragment;

public class StaffNoPayRecordActivity extends BaseActivity {

    /**
     * Static, so the value is shared by every instance. It is the result returned when the user
     * confirms leaving.
     */
    public static int resultCode;
    private BaseFragment fragment;

    View.OnClickListener backClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            HotLineDialog.showContentDialog("您可能还有欠款未支付，在支付之前将不能使用员工码", "继续支付", "取消支付", null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setResult(resultCode);
                    onBackPressed();
                }
            }, getSupportFragmentManager());
        }
    };

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back is caught on key down and repeats, then consumed, so it never reaches the default
        // handling. The dialog's listener leaves through onBackPressed, which does not pass
        // through here again.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() != KeyEvent.ACTION_UP) {
            HotLineDialog.showContentDialog("您可能还有欠款未支付，在支付之前将不能使用员工码", "继续支付", "取消支付", null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setResult(resultCode);
                    onBackPressed();
                }
            }, getSupportFragmentManager());
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setHeadTitle(R.string.staff_code_no_pay_record);
        this.setTitleBackground(R.color.staff_code_home_title_color);
        this.setHeadLeftBtn(R.drawable.title_exit_white, backClickListener, "");
        fragment = new NoPayRecordFragment();
        initFragment(fragment);
    }

}

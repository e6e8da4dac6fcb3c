package com.mivaro.mobile.epa.activity.lottery.lottery;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.RootActivity;
import com.mivaro.mobile.epa.activity.lottery.LotteryHomeActivity;
import com.mivaro.mobile.epa.activity.lottery.mylottery.LotteryOrderDetailActivity;

/**
 * 支付成功界面
 */
public class PaySuccessActivity extends RootActivity implements View.OnClickListener {
    /**
     * 查看订单或返回购彩大厅
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();

        // The order detail screen gets the project id as "hid", along with gid and flag from the
        // launching intent.
        if (v.getId() == R.id.btn_check) {
            intent.putExtra("hid", this.getIntent().getExtras().getString("projid"));
            intent.putExtra("gid", this.getIntent().getExtras().getString("gid"));
            intent.putExtra("flag", this.getIntent().getExtras().getString("flag"));
            intent.putExtra("isFromPaySuccess", true);
            intent.setClass(this, LotteryOrderDetailActivity.class);
        } else {
            //返回购彩大厅,去掉历史的购彩流程
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setClass(this, LotteryHomeActivity.class);
        }
        this.startActivity(intent);
        this.finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_pay_success);

        TextView titleText = (TextView) this.findViewById(R.id.tv_title_bar_title);
        Button checkButton = (Button) this.findViewById(R.id.btn_check);
        Button moreButton = (Button) this.findViewById(R.id.btn_more);
        titleText.setText(R.string.success_title);
        checkButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
    }

    /**
     * 返回键 返回购彩大厅
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Repeated back key events are ignored so the home screen is opened only once. Returning
        // false hands every key, including back, on to normal handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setClass(this, LotteryHomeActivity.class);
            this.startActivity(intent);
            finish();
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}

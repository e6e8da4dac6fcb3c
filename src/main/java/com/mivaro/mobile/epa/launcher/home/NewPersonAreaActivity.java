package com.mivaro.mobile.epa.launcher.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.logon.session.LogonProxyUtil;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.launcher.home.net.TiroTicketNetHelper;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.screeninsurance.share.sharing.ShareManager;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.ui.base.BaseActivity;
import com.mivaro.mobile.epa.ui.view.ProgressDialogManager;
import com.mivaro.mobile.epa.webview.H5UCBaseActivity;

import java.util.HashMap;

/**
 * New-user ticket page. It loads the page background from the network, then reveals the claim
 * button and rule link.
 */
public class NewPersonAreaActivity extends BaseActivity {

    private TextView share_tv;
    private LinearLayout btnLayout;
    private Button ticketBtn;
    private ImageView imageView;
    private ImageView rule;
    private String activeUrl = "";
    private FrameLayout mainLayout;
    private RelativeLayout noActiveLayout;

    private TiroTicketNetHelper ticketNetHelper;
    private UpdateCallback<ApiResponse> ticketBgListener = new UpdateCallback<ApiResponse>() {
        @Override
        public void onUpdate(ApiResponse apiResponse) {
            // Skips all view work once the activity is closing. Every path past this check
            // dismisses the progress dialog opened in initNetHelper.
            if (isFinishing()) {
                return;
            }
            ProgressDialogManager.getInstance().dismissProgress();
            if (apiResponse != null && apiResponse.getData() != null) {
                // Any response code other than "0000" switches to the no-activity layout.
                if(!"0000".equals(apiResponse.getResponseCode())){
                    mainLayout.setVisibility(View.GONE);
                    noActiveLayout.setVisibility(View.VISIBLE);
                    return;
                }

                // Data must be a HashMap, or this cast throws. "url" is required and "activeUrl"
                // is optional; activeUrl stays "" when absent.
                HashMap dataMap = (HashMap) apiResponse.getData();
                if(dataMap != null && dataMap.containsKey("url")){
                    EPApp.instance.getImageLoader().loadImage((String) dataMap.get("url"), imageView);
                    if(dataMap.containsKey("activeUrl")){
                        activeUrl = (String) dataMap.get("activeUrl");
                    }
                    // Reveals the button and rule 500 ms after the image load starts. onDestroy
                    // removes this callback.
                    handler.postDelayed(runnable,500);
                }else{
                    mainLayout.setVisibility(View.GONE);
                    noActiveLayout.setVisibility(View.VISIBLE);
                }
            }else{
                mainLayout.setVisibility(View.GONE);
                noActiveLayout.setVisibility(View.VISIBLE);
            }
        }
    };

    private Handler handler = new Handler();
    Runnable runnable = new Runnable(){

        @Override
        public void run() {
            btnLayout.setVisibility(View.VISIBLE);
            rule.setVisibility(View.VISIBLE);
        }
    };
    /**
     * Receives the getTicket result, which this screen ignores.
     */
    private UpdateCallback<ApiResponse> getTicketListener = new UpdateCallback<ApiResponse>() {
        @Override
        public void onUpdate(ApiResponse apiResponse) {

        }
    };

    private void initNetHelper() {
        // Stays open until ticketBgListener dismisses it.
        ProgressDialogManager.getInstance().showProgressDialog(this, -1, true);
        ticketNetHelper = new TiroTicketNetHelper();
        // Both listeners are attached before the request so the response always has a receiver.
        ticketNetHelper.setmTicketPageBg(ticketBgListener);
        ticketNetHelper.setmGetTicket(getTicketListener);
        ticketNetHelper.requestTicketPageBg();
    }

    private void initView() {
        share_tv = (TextView) findViewById(R.id.share_tv);
        share_tv.setClickable(true);
        share_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareManager.getInstance().requestShareModule(NewPersonAreaActivity.this, getSupportFragmentManager(), "fresherZone");
                ProgressDialogManager.getInstance().showProgress(NewPersonAreaActivity.this);
            }
        });
        imageView = (ImageView) findViewById(R.id.ticket_pic);
        rule = (ImageView) findViewById(R.id.active_rule);
        btnLayout = (LinearLayout) findViewById(R.id.btn_layout);

        mainLayout = (FrameLayout) findViewById(R.id.main_layout);
        noActiveLayout = (RelativeLayout) findViewById(R.id.no_active_layout);

        ticketBtn = (Button) findViewById(R.id.btn_get_ticket);
        ticketBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomStatisticsProxy.setCustomEvent("click", "clickno", CommonUtils2.getAppStringById(R.string.statistics_active_btn));
                // A ticket is requested only when the logon check returns "0000". Otherwise the
                // response message is toasted.
                LogonProxyUtil.getInstance().checkLogon(NewPersonAreaActivity.this, new UpdateCallback<ApiResponse>() {
                    @Override
                    public void onUpdate(ApiResponse apiResponse) {
                        if ( isFinishing() || apiResponse == null) {
                            return;
                        }
                        if ("0000".equals(apiResponse.getResponseCode())) {
                            ticketNetHelper.getTicket();
                        }else{
                            ToastUtil.showMessage(apiResponse.getResponseMsg());
                        }
                    }
                }, "NewPersonArea");
            }
        });
        rule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewPersonAreaActivity.this, H5UCBaseActivity.class);
                // activeUrl is still "" if the background response has not arrived or lacked the
                // key.
                intent.putExtra("url", activeUrl);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ticket_for_tiro);
        // Views are bound before the request starts because ticketBgListener uses them.
        initView();
        initNetHelper();
    }

    @Override
    protected void onDestroy() {
        if(handler != null){
            // Keeps the delayed runnable from touching views after destruction.
            handler.removeCallbacks(runnable);
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        CustomStatisticsProxy.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        CustomStatisticsProxy.onResume(this, CommonUtils2.getAppStringById(R.string.life_tiro_ticket));
    }

}

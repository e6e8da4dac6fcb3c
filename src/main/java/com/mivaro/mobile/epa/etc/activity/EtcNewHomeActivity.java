package com.mivaro.mobile.epa.etc.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.etc.R;
import com.mivaro.mobile.epa.etc.callback.RecordView;
import com.mivaro.mobile.epa.etc.callback2.BoolCallback;
import com.mivaro.mobile.epa.etc.model.EtcHomePresenter;
import com.mivaro.mobile.epa.etc.recharge.DeviceConnectFragment;
import com.mivaro.mobile.epa.etc.response.PayParams;
import com.mivaro.mobile.epa.etc.response.TextPair;
import com.mivaro.mobile.epa.etc.util.EtcPageRouterUtil;
import com.mivaro.mobile.epa.etc.view.HomeTopAdsLayout;

import java.util.List;

/**
 * The ETC home: the banners and notice of the etcBanner and etcNotice adverts, and the way into
 * recharging the card and depositing onto it. Both go through the device connection screen once
 * the user is logged on and named.
 */
public class EtcNewHomeActivity extends FragmentActivity implements RecordView, View.OnClickListener {

    private EtcHomePresenter presenter;
    private HomeTopAdsLayout bannerLayout;
    private TextView noticeText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.snetc_activity_new_home);
        bannerLayout = (HomeTopAdsLayout) findViewById(R.id.snetc_home_banner);
        noticeText = (TextView) findViewById(R.id.snetc_home_notice);
        findViewById(R.id.snetc_home_recharge).setOnClickListener(this);
        findViewById(R.id.snetc_home_deposit).setOnClickListener(this);
        findViewById(R.id.snetc_container_back).setOnClickListener(this);

        presenter = new EtcHomePresenter(this);
        presenter.attach();
        presenter.loadBanner();
        presenter.loadNotice();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.snetc_container_back) {
            finish();
        } else if (id == R.id.snetc_home_recharge) {
            connectDevice("RECHARGE");
        } else if (id == R.id.snetc_home_deposit) {
            connectDevice("DEPOSIT");
        }
    }

    private void connectDevice(final String action) {
        presenter.verifyAndProceed(new BoolCallback() {
            @Override
            public void onResult(Boolean ok) {
                if (Boolean.TRUE.equals(ok)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("ACTION", action);
                    EtcContainerActivity.startContainer(EtcNewHomeActivity.this, DeviceConnectFragment.class,
                            bundle, 0);
                }
            }
        });
    }

    /** The notices: the first one's name shows, a tap opens its address. */
    @Override
    public void showRecords(List<PayParams> list) {
        if (list == null || list.isEmpty()) {
            noticeText.setVisibility(View.GONE);
            return;
        }
        final PayParams notice = list.get(0);
        noticeText.setText(notice.paramName);
        noticeText.setVisibility(View.VISIBLE);
        noticeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EtcPageRouterUtil.routeToPage(EtcNewHomeActivity.this, notice.paramValue);
            }
        });
    }

    /** The banners: first is the address a tap opens, second the image. */
    @Override
    public void showHistory(List<TextPair> list) {
        bannerLayout.removeAllViews();
        if (list == null || list.isEmpty()) {
            bannerLayout.setVisibility(View.GONE);
            return;
        }
        ImageLoader imageLoader = VolleyRequestController.getInstance().getImageLoader();
        for (final TextPair banner : list) {
            ImageView image = new ImageView(this);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setImageResource(R.drawable.snetc_banner_one);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EtcPageRouterUtil.routeToPage(EtcNewHomeActivity.this, banner.getFirst());
                }
            });
            bannerLayout.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            imageLoader.get(banner.getSecond(), ImageLoader.getImageListener(image,
                    R.drawable.snetc_banner_one, R.drawable.snetc_banner_one));
        }
        bannerLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public Activity getCurrentActivity() {
        return this;
    }

    @Override
    protected void onDestroy() {
        presenter.release();
        super.onDestroy();
    }
}

package com.mivaro.mobile.epa.redpacket.hall;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.kits.common.App_Config;
import com.mivaro.mobile.epa.kits.utils.BitmapUtil;
import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.mobilerecharge.common.RechargeUtil;
import com.mivaro.mobile.epa.redpacket.R;
import com.mivaro.mobile.epa.redpacket.model.AmountLimitModel;
import com.mivaro.mobile.epa.redpacket.request.PlayHelpPresenter;

/**
 * Shows one help topic picked by the "type" argument: cipher, number or time. Any other value is
 * treated as the limit topic, which loads the limits from the server.
 */
public class PlayHelpDetailFragment extends BaseRedPacketFragment {
    String helpType;
    PlayHelpPresenter helpPresenter;
    ImageView titleImage;
    View cipherLayout;
    View numberLayout;
    View timeLayout;
    View limitLayout;
    TextView introduceText;
    AmountLimitModel helpInfo;

    @Override
    protected void onFragmentTouch(MotionEvent event) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.redpackets_fragment_playhelp_detail;
    }

    @Override
    protected void initData() {
        helpPresenter = new PlayHelpPresenter();
        // The context is set before any query runs.
        helpPresenter.context = getActivity();
        Bitmap originBitmap;
        Bitmap bitmap;
        if (helpType.equals("cipher")) {
            originBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.redpackets_playhelp_cipher_img);
            cipherLayout.setVisibility(View.VISIBLE);
        } else if (helpType.equals("number")) {
            originBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.redpackets_playhelp_number_img);
            numberLayout.setVisibility(View.VISIBLE);
        } else if (helpType.equals("time")) {
            originBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.redpackets_playhelp_time_img);
            timeLayout.setVisibility(View.VISIBLE);
        } else {
            originBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.redpackets_playhelp_limit_img);
            // The limit layout appears only once the query answers; on a code other than 0000 it
            // stays hidden.
            helpPresenter.queryDayAndMonthLimitAmt(new Response.Listener<NetworkBean>() {
                @Override
                public void onResponse(NetworkBean response) {
                    if (RechargeUtil.isActivityOrFragmentInvalid(getActivity(), PlayHelpDetailFragment.this)) {
                        return;
                    }
                    if (response == null) {
                        limitLayout.setVisibility(View.VISIBLE);
                        // With no response, the defaults 5000 (monthly, "####") and 500 (daily,
                        // "***") fill the template.
                        introduceText.setText(ResUtil.getString(getActivity(), R.string.red_packet_redpackets_playhelp_limit2_str).replace("####", "5000").replace("***", "500"));
                    } else if ("0000".equals(response.getResponseCode())) {
                        limitLayout.setVisibility(View.VISIBLE);
                        helpInfo = new AmountLimitModel(response.getResult());
                        introduceText.setText(ResUtil.getString(getActivity(), R.string.red_packet_redpackets_playhelp_limit2_str).replace("####", helpInfo.monthLimitAmt).replace("***", helpInfo.dayLimitAmt));
                    }
                }
            });
        }
        // Scales the header image to the app width; for example, a 720 px bitmap on a 1080 px
        // width is scaled by 1.5.
        bitmap = BitmapUtil.zoom(originBitmap, ((float) App_Config.APP_MOBILE_WIDTH) / originBitmap.getWidth());
        titleImage.setImageBitmap(bitmap);
    }

    @Override
    protected void initViews(View rootView) {
        Bundle bundle = getArguments();
        // Arguments with a "type" string are required, because initData compares helpType without
        // a null check.
        helpType = bundle.getString("type");
        titleImage = (ImageView) rootView.findViewById(R.id.titleDetailImg);
        cipherLayout = rootView.findViewById(R.id.cipherLay);
        numberLayout = rootView.findViewById(R.id.numberLay);
        timeLayout = rootView.findViewById(R.id.timeLay);
        limitLayout = rootView.findViewById(R.id.limitLay);
        introduceText = (TextView) rootView.findViewById(R.id.introduce);
    }

    @Override
    protected void bindListeners() {

    }
}

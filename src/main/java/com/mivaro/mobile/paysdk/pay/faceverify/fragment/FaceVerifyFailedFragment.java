package com.mivaro.mobile.paysdk.pay.faceverify.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.common.PayBaseFragment;

import java.util.Map;

import text.CommonUtils2;

/**
 * 人脸识别失败界面
 */
public class FaceVerifyFailedFragment extends PayBaseFragment {
    private TextView retestButton;
    private Button goBackButton;
    /**
     * Package-private so both click listeners can pass it on. It is only set in onCreateView.
     */
    Bundle arguments;

    /**
     * Builds click statistics with fixed page and module ids. The element id tells retest apart
     * from go-back, and both listeners call this.
     */
    final Map<String, String> buildStatParams(boolean isRetestClick) {
        Map<String, String> params = CommonUtils2.twoEntryMap("pageid", "JR010101003100090008",
                "modid", "div20200211175702353");
        if (isRetestClick) {
            params.put("eleid", "pit20200211175806249");
        } else {
            params.put("eleid", "pit20200211175835392");
        }
        return params;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.paysdk_fragment_face_verify_failed, container, false);
        interceptViewClickListener(view);
        // Assigned before the listeners are attached, so any click sees the fragment arguments.
        arguments = getArguments();
        ImageView failedIcon = (ImageView) view.findViewById(R.id.face_verify_failed_icon);
        TextView failedTips = (TextView) view.findViewById(R.id.face_verify_failed_trips);
        goBackButton = (Button) view.findViewById(R.id.face_verify_failed_goback);
        goBackButton.setOnClickListener(new GoBackClickListener(this));
        retestButton = (TextView) view.findViewById(R.id.face_verify_failed_retest);
        retestButton.setOnClickListener(new RetestClickListener(this));
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause and resume report the same page name so the two events pair up.
        DeviceStatisticsUtil.pauseFragmentPage(this, VoiceUtils.getPayString(R.string.paysdk_static_face_fail));
    }

    @Override
    public void onResume() {
        super.onResume();
        DeviceStatisticsUtil.reportFragmentResume(this, VoiceUtils.getPayString(R.string.paysdk_static_face_fail));
    }
}

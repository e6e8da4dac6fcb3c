package com.mivaro.mobile.paysdk.pay.password.fingerprint;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.fingerprintsdk.util.FpProxyUtils;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.PayLoadManager;
import com.mivaro.mobile.paysdk.kernel.channel.SdkType;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.kernel.utils.IfaaSdkHelper;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;
import com.mivaro.mobile.paysdk.kernel.view.CustomDialog2;
import com.mivaro.mobile.paysdk.kernel.wap.CommonWapActivity;
import com.mivaro.mobile.paysdk.pay.PayLeadHelper;
import com.mivaro.mobile.paysdk.pay.PaySdkContext;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.common.PayBaseFragment;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;
import text.CommonUtils2;

import java.util.Map;

/**
 * Fingerprint-pay guide. With "isOpened" it offers to turn the service off using "mToken".
 * Otherwise it offers to turn it on once the agreement is checked. "from" decides whether cancel
 * and no-ask are shown and how a success exits.
 */
public class FingerPrintGuideFragment extends PayBaseFragment implements View.OnClickListener {

    private Button fingerPrintButton;
    private TextView tipLabel;
    private TextView cancelLabel;
    private TextView noAskLabel;
    private TextView protocolLabel;
    private ImageView protocolCheckBox;
    private LinearLayout protocolLayout;
    private boolean protocolChecked = false;
    private boolean isOpened;
    PayLeadHelper.GuideSource comeFrom = PayLeadHelper.GuideSource.FROM_PAYSUCCESS_GUIDE;
    private String token = "";
    private Bundle arguments;

	/**
	 * Shared base for every statistics report on this page. Callers add modid, eleid and results
	 * to the returned map before sending it.
	 */
	final Map<String, String> getStatisticsMap() {
		Map<String, String> params = CommonUtils2.singleEntryMap("pageid", "JR010101003100090019");
		params.put("pageName", VoiceUtils.getPayString(R.string.paysdk_static_pay_guidefinger));
		return params;
	}

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View fingerPrintView = inflater.inflate(R.layout.paysdk2_fragment_fingerprint_guide, null);
        interceptViewClickListener(fingerPrintView);
		// getArguments() must be non-null here, or containsKey throws. Missing keys keep the
		// defaults: FROM_PAYSUCCESS_GUIDE, not opened, empty token.
		arguments = getArguments();
		if (arguments.containsKey("from")) {
			comeFrom = (PayLeadHelper.GuideSource) arguments.get("from");
		}
		if (arguments.containsKey("isOpened")) {
			isOpened = arguments.getBoolean("isOpened");
		}
		if (arguments.containsKey("mToken")) {
			token = arguments.getString("mToken");
		}
		LogUtils2.logInfo("EPA_","comeFrom:"+comeFrom+"============" + "isOpened:"+isOpened+"------------------" + "mToken:"+token);
        fingerPrintButton = (Button) fingerPrintView.findViewById(R.id.paysdk_fingerprint_btn);
        tipLabel = (TextView) fingerPrintView.findViewById(R.id.paysdk_fingerprint_lab);
        fingerPrintButton.setOnClickListener(this);
        // The cancel and no-ask labels are only bound and shown for the pay-success source.
        // Otherwise both fields stay null.
        if (comeFrom == PayLeadHelper.GuideSource.FROM_PAYSUCCESS_GUIDE) {
            cancelLabel = (TextView) fingerPrintView.findViewById(R.id.paysdk_cancle_lab);
            noAskLabel = (TextView) fingerPrintView.findViewById(R.id.paysdk_noask_lab);
            cancelLabel.setOnClickListener(this);
            noAskLabel.setOnClickListener(this);
            cancelLabel.setVisibility(View.VISIBLE);
            noAskLabel.setVisibility(View.VISIBLE);
        }
        protocolLayout = (LinearLayout) fingerPrintView.findViewById(R.id.paysdk_fingerprint_protocol_layout);
        // Opened mode hides the agreement but keeps its space (INVISIBLE), and the button closes
        // the service. protocolCheckBox and protocolLabel are never bound in this mode.
        if (isOpened){
			protocolLayout.setVisibility(View.INVISIBLE);
			fingerPrintButton.setEnabled(true);
			fingerPrintButton.setText("关闭服务");
			tipLabel.setText("指纹验证快速完成支付，更安全快捷");
		}else{
			protocolCheckBox = (ImageView) fingerPrintView.findViewById(R.id.protocol_cb_checke);
			protocolCheckBox.setOnClickListener(this);
			protocolLabel = (TextView) fingerPrintView.findViewById(R.id.protocol);
			protocolLabel.setOnClickListener(this);
			protocolLayout.setVisibility(View.VISIBLE);
			fingerPrintButton.setText("确认开启");
			tipLabel.setText("开启指纹支付，可通过验证指纹快速完成付款，安全便捷。");
			// protocolChecked starts false, so the open button starts disabled until the agreement
			// is ticked.
			refreshProtocolState();
		}
		FpProxyUtils.getInstance().getIfaaDeviceId();
		return (View) fingerPrintView;
	}

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.paysdk_cancle_lab) {
				DeviceStatisticsUtil.reportClickEvent("clickno",VoiceUtils.getPayString(R.string.paysdk2_ebuy_statistics_finger_lead_cancel));// 自定义变量
				Map<String, String> cancelParams = getStatisticsMap();
				cancelParams.put("modid", "div20200921115609001");
				cancelParams.put("eleid", "pit20200921132424962");
				DeviceStatisticsUtil.reportClickMap(cancelParams);
				PayResultUtils.exitSdk(RenbeNix.SDKResult.SUCCESS);
        } else if (id == R.id.paysdk_fingerprint_btn) {
				DeviceStatisticsUtil.reportClickEvent("clickno",VoiceUtils.getPayString(R.string.paysdk2_ebuy_statistics_finger_lead_open));// 自定义变量
				Map<String, String> openParams = getStatisticsMap();
				openParams.put("modid", "div20200921115609001");
				openParams.put("eleid", "pit20200921132414255");
				DeviceStatisticsUtil.reportClickMap(openParams);
				// Turning off asks for confirmation first. The left button closes the service with
				// the saved token, then dismisses the dialog.
				if (isOpened){
					Bundle bundle = CommonUtils2.createSingleBundle("content", "确定要关闭指纹验证支付服务吗？");
					CustomDialog2.putLeftBtnText(bundle,VoiceUtils.getPayString(R.string.paysdk_confrim));
					CustomDialog2.putLeftBtnColor(bundle, R.color.paysdk_color_333333);
					bundle.putString("rightBtnTxt",VoiceUtils.getPayString(R.string.paysdk_cancel));
					CustomDialog2.setLeftClickListener(new View.OnClickListener(){
						@Override
						public void onClick(View v) {
							IfaaSdkHelper.closeFpPayWithCallback(token, new FingerPrintCloseListener(FingerPrintGuideFragment.this));
							CustomDialog2.dismissDialog();
						}
					});
					CustomDialog2.setRightClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							CustomDialog2.dismissDialog();
						}
					});
					CustomDialog2.showDialog(getFragmentManager(), bundle);
				}else {
					// An EPA host opens fingerprint pay directly. Other hosts first load IFAASDK
					// and open it from the load callback.
					if (RenbeNix.getInstance().isEpa()){
						IfaaSdkHelper.openFpPay(getActivity(), new FingerPrintOpenListener(FingerPrintGuideFragment.this));
					}else {
						PayLoadManager.getInstance().submitDefaultRequest(getActivity(), SdkType.IFAASDK,new FingerPrintEnableListener(FingerPrintGuideFragment.this));
					}
				}
        } else if (id == R.id.paysdk_noask_lab) {
                Map<String, String> noasyParams = getStatisticsMap();
                noasyParams.put("modid", "div20200921115609001");
                noasyParams.put("eleid", "pit20200921132435699");
                DeviceStatisticsUtil.reportClickMap(noasyParams);
                // "fingerPaySwitch" is stored as true, and the SDK then exits with SUCCESS.
                VoiceUtils.putSdkBoolean(PaySdkContext.getApplication(), "fingerPaySwitch", true);
				PayResultUtils.exitSdk(RenbeNix.SDKResult.SUCCESS);
        } else if (id == R.id.protocol_cb_checke) {
				Map<String, String> checkParams = getStatisticsMap();
				checkParams.put("modid", "div20200921115609001");
				checkParams.put("eleid", "pit20200921132346704");
				DeviceStatisticsUtil.reportClickMap(checkParams);
				// The button's enabled state follows the checkbox after each toggle.
				protocolChecked = !protocolChecked;
				refreshProtocolState();
        } else if (id == R.id.protocol) {
				Map<String, String> detailParams = getStatisticsMap();
				detailParams.put("modid", "div20200921115609001");
				detailParams.put("eleid", "pit20200921132403651");
				DeviceStatisticsUtil.reportClickMap(detailParams);
                Activity activity = getActivity();
                // The page title is the label text without the angle brackets, so a label of
                // "<<A>>" gives the title "A".
                String title = protocolLabel.getText().toString().replace("<<", "").replace(">>", "");;
                Intent intent = new Intent(activity, CommonWapActivity.class);
                intent.putExtra("url", "https://pay.example/eppClientApp/html/fingerprint/protocol.html");
                intent.putExtra("defTitle", title);
                activity.startActivity(intent);
        }
	}

	@Override
	public void onResume() {
		super.onResume();
		DeviceStatisticsUtil.resumeSaPage(this, getStatisticsMap());
	}

	@Override
	public void onPause() {
		// Reported before super.onPause, mirroring onResume, which reports after super.onResume.
		DeviceStatisticsUtil.pauseSaPage(this, getStatisticsMap());
		super.onPause();
	}

	/**
	 * Only valid in not-opened mode. protocolCheckBox is only bound there, so a call in opened
	 * mode throws.
	 */
	public void refreshProtocolState() {
		if (protocolChecked) {
			protocolCheckBox.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.paysdk_protocol_checked));
			fingerPrintButton.setEnabled(true);
		} else {
			protocolCheckBox.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.paysdk_protocol_unchecked));
			fingerPrintButton.setEnabled(false);
		}
	}

}

package com.mivaro.mobile.paysdk.pay.qpayfirst;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.adapter.InstallmentAdapter;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.creditpay.InstallmentItem;
import com.mivaro.mobile.paysdk.pay.common.PayBaseFragment;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayTitleBar;

import java.util.ArrayList;
import java.util.Map;

import text.CommonUtils2;

/**
 * Sheet page that lists installment options. Reads the list, the preselected index and an optional
 * disclaimer from its arguments.
 */
public class InstallmentListFragment extends PayBaseFragment {
    private SheetPayTitleBar titleBar;
    private ListView listView;
    ArrayList<InstallmentItem> installments;
    InstallmentAdapter installmentAdapter;
    int index;
    OnInstallmentListener listener;
    private String disclaimer;

    public void setListener(OnInstallmentListener listener) {
        this.listener = listener;
    }

    /**
     * Page tracking parameters, sent on pause and resume. The map is built on each call, so extra
     * keys a caller adds stay in that caller's map.
     */
    final Map<String , String> getTrackingParams() {
        Map<String, String> trackingParams = CommonUtils2.singleEntryMap("pageid","JR010101003100050005");
        trackingParams.put("pageName", VoiceUtils.getPayString(R.string.paysdk_static_signinfo_installment));
        return trackingParams;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Without arguments the adapter stays null, and onCreateView then skips the whole list and
        // footer setup.
        if(arguments != null) {
            installments = arguments.getParcelableArrayList("installments");
            index = arguments.getInt("index");
            disclaimer = arguments.getString("disclaimer");
            installmentAdapter = new InstallmentAdapter(getActivity(),
                                                        false, installments, index, null);
        }
    }




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with a null parent, so the root's layout_ attributes in XML are
        // not applied.
        View ret = inflater.inflate(R.layout.paysdk2_credit_card_install, null);
        interceptViewClickListener(ret);
        titleBar = (SheetPayTitleBar)ret.findViewById(R.id.credit_card_install_titlebar);
        listView = (ListView)ret.findViewById(R.id.credit_card_install_lv);
        titleBar.setTitleBar(R.string.paysdk2_installment_title, R.drawable.paysdk2_back, 1001);
        titleBar.setOnTitleBarListener(new InstallmentTitleBarListener(this));
        if(listView != null && installmentAdapter != null) {
            // The footer is added only for a non-empty disclaimer. It is added before setAdapter,
            // which older ListView versions require for footers.
            if (!TextUtils.isEmpty(disclaimer)){
                // The built-in footer divider is turned off because the 0.5dp view below draws the
                // separator instead.
                listView.setFooterDividersEnabled(false);
                LinearLayout linearLayout = new LinearLayout(getContext());
                linearLayout.setOrientation(LinearLayout.VERTICAL);

                View v = new View(getContext());
                v.setBackgroundColor(getActivity().getResources().getColor(R.color.paysdk_color_DCDCDC));
                // A full-width hairline, 0.5dp converted to pixels, sits above the disclaimer
                // text.
                ViewGroup.LayoutParams mParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, VoiceUtils.dpToPx2(getContext(),0.5f));
                v.setLayoutParams(mParams);
                linearLayout.addView(v);

                // Margins are given in dp and converted to pixels: left 14, top 10, right 20,
                // bottom 14.
                int marginLeftSize = VoiceUtils.dpToPx2(getContext(),14);
                int marginTopSize = VoiceUtils.dpToPx2(getContext(),10);
                int marginRightSize = VoiceUtils.dpToPx2(getContext(),20);
                int marginBottomSize = VoiceUtils.dpToPx2(getContext(),14);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT
                        , LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(marginLeftSize,marginTopSize,marginRightSize,marginBottomSize);
                TextView textView = new TextView(getContext());
                textView.setText(disclaimer);
                textView.setTextColor(VoiceUtils.getPayColor(R.color.paysdk_color_little_gray));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
                textView.setLayoutParams(layoutParams);
                linearLayout.addView(textView);
                listView.addFooterView(linearLayout);
            }
            listView.setAdapter(installmentAdapter);
            listView.setOnItemClickListener(new InstallmentItemClickListener(this));
        }
        return ret;
    }


    public interface OnInstallmentListener {
        void onInstallmentSelected(int index, InstallmentItem installmentItem);
    }

    @Override
    public void onPause() {
        // The pause is reported before super.onPause, and the resume after super.onResume, so the
        // two calls mirror each other.
        DeviceStatisticsUtil.pauseSaPage(this,getTrackingParams());
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        DeviceStatisticsUtil.resumeSaPage(this,getTrackingParams());
    }
}

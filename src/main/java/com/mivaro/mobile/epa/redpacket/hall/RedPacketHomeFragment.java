package com.mivaro.mobile.epa.redpacket.hall;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.mivaro.mobile.epa.NetworkKits.net.NetDataListener;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.accountmodule.accountdagger.EPAModule;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.common.App_Config;
import com.mivaro.mobile.epa.kits.utils.BitmapUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.PreferencesUtils;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.mobilerecharge.common.RechargeUtil;
import com.mivaro.mobile.epa.redpacket.R;
import com.mivaro.mobile.epa.redpacket.activity.PlayHelpActivity;
import com.mivaro.mobile.epa.redpacket.activity.PublishActivity;
import com.mivaro.mobile.epa.redpacket.activity.RedPacketsDetailActivity;
import com.mivaro.mobile.epa.redpacket.activity.RedPacketsHomeActivity;
import com.mivaro.mobile.epa.redpacket.activity.TaskHallActivity;
import com.mivaro.mobile.epa.redpacket.model.QueryTaskOrderNoBySecretCodeBean;
import com.mivaro.mobile.epa.redpacket.model.QueryTaskStatusReachCountBean;
import com.mivaro.mobile.epa.redpacket.request.HomeRedPacketRequest;
import com.mivaro.mobile.epa.redpacket.request.TaskStatusCountRequest;
import com.mivaro.mobile.epa.redpacket.service.SycTimeService;
import com.mivaro.mobile.epa.redpacket.util.RedPacketToast;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;

import org.json.JSONException;

/**
 * Home screen with publish, task hall, help and secret-code search. It shows the count badge on
 * the host activity and keeps SycTimeService running while the fragment exists.
 */
@Deprecated
public class RedPacketHomeFragment extends BaseRedPacketFragment implements
        View.OnClickListener {

    Button publishButton;
    Button taskButton;
    Button helpButton;
    ImageView titleImage;

    private EditText signalEdit;
    private Button goButton;

    private HomeRedPacketRequest secretCodeRequest;
    public RedPacketsHomeActivity activity;

    private TaskStatusCountRequest statusRequest;

    private NetDataListener<NetworkBean> searchListener = new NetDataListener<NetworkBean>() {

        @Override
        public void onUpdate(NetworkBean result) {
            // Dismissed first, so the dialog closes on every outcome, including a null result or a
            // screen that is gone.
            ProgressViewDialog.getInstance().dismissProgressDialog();
            if (result == null || result.getResult() == null) {
                return;
            }
            if (RechargeUtil.isActivityOrFragmentInvalid(
                    getActivity(), RedPacketHomeFragment.this)) {
                return;
            }
            QueryTaskOrderNoBySecretCodeBean codeBean = new QueryTaskOrderNoBySecretCodeBean();
            LogUtils.e("searchFromCountersignCallbackListener---->", result.getResult().toString());
            // A parse failure is only logged. The code checks below still run.
            try {
                codeBean.parseJson(result.getResult());
            } catch (JSONException e) {
                LogUtils.logException(e);
            }
            // The outcome follows the NetworkBean response code. "0000" opens the detail, "5015"
            // sends the user to log in, and anything else shows the server message if there is
            // one.
            if ("0000".equals(result.getResponseCode())) {
                if (!TextUtils.isEmpty(codeBean.data.taskOrderNo)) {
                    // Cleared before leaving, so the box is empty on return.
                    signalEdit.setText("");
                    Intent intent = new Intent(getActivity(),
                            RedPacketsDetailActivity.class);
                    intent.putExtra("orderNo", codeBean.data.taskOrderNo);
                    startActivity(intent);

                } else {
                    // A "0000" response with no orderNo counts as not found.
                    RedPacketToast.showToastRes(getActivity(), R.string.red_packet_redpacket_home_signal_search_msg);
                }
            } else if ("5015".equals(result.getResponseCode())) {
                EPAModule.getIntance(getActivity())
                        .getAccount_interface().gotoNeedLogon(getActivity());
            } else if (!TextUtils.isEmpty(result.getResponseMsg())) {
                RedPacketToast.showToast(getActivity(), result.getResponseMsg());

            } else if (!TextUtils.isEmpty(result.getResponseMsg())) {
                RedPacketToast.showToast(getActivity(), result.getResponseMsg());
            }

        }
    };


    /**
     * A missing isOpenNum sends 0, which hides the badge. This differs from the hall, which then
     * sends nothing.
     */
    Response.Listener<NetworkBean> numberListener = new Response.Listener<NetworkBean>() {

        @Override
        public void onResponse(NetworkBean result) {
            if (result != null && result.getResult() != null) {

                if (RechargeUtil.isActivityOrFragmentInvalid(
                        getActivity(), RedPacketHomeFragment.this)) {
                    return;
                }
                QueryTaskStatusReachCountBean countBean = new QueryTaskStatusReachCountBean();
                try {
                    countBean.parseJson(result.getResult());
                    if ("0000".equals(countBean.code)) {
                        int status0Integer = 0;
                        if (!TextUtils.isEmpty(countBean.data.isOpenNum)) {
                            status0Integer = Integer.valueOf(countBean.data.isOpenNum);
                        }
                        Message message = new Message();
                        message.what = 1;
                        message.arg1 = status0Integer;
                        numberHandler.sendMessage(message);

                    }
                } catch (Exception e) {
                    LogUtils.logException(e);
                }
            }
        }
    };

    /**
     * 消息处理，处理numberListener发出的消息
     */
    Handler numberHandler = new Handler() {
        // Badge rules: zero or less hides it, 1–99 shows the number, and above 99 shows "···".
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    if (activity == null || RechargeUtil.isActivityOrFragmentInvalid(
                            getActivity(), RedPacketHomeFragment.this)) {
                        return;
                    }
                    TextView refreshView = activity.getRedPacketNumberView();
                    refreshView.setVisibility(View.GONE);
                    if (msg.arg1 > 0) {
                        refreshView.setVisibility(View.VISIBLE);
                        if (msg.arg1 > 99) {
                            refreshView.setText("···");
                        } else {
                            refreshView.setText(String.valueOf(msg.arg1));
                        }

                    }
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.redpackets_fragment_home;
    }

    @Override
    protected void initViews(View view) {
        publishButton = (Button) view.findViewById(R.id.publish);
        taskButton = (Button) view.findViewById(R.id.btnTask);
        helpButton = (Button) view.findViewById(R.id.btn_help);
        titleImage = (ImageView) view.findViewById(R.id.titleImg);
        signalEdit = (EditText) view.findViewById(R.id.editSignal);
        goButton = (Button) view.findViewById(R.id.btnGo);
    }

    @Override
    protected void initData() {
        // The flag is written before the dialog is shown, so the help dialog appears only on the
        // first visit.
        if (!PreferencesUtils.getBoolean(getActivity(), "redpackets_first")) {
            PreferencesUtils.putBoolean(getActivity(), "redpackets_first", true);
            HelpDialogFragment.showHelpDialog(getFragmentManager(), false);
        }

        // 伸缩图片
        Bitmap orig = BitmapFactory.decodeResource(getResources(), R.drawable.redpackets_home_bg_title);
        // The float cast avoids integer division: a 1080-wide screen and a 720-wide image give
        // 1.5, where int division would give 1. The image is scaled to the full screen width.
        float wf = (float) App_Config.APP_MOBILE_WIDTH / orig.getWidth();
        LogUtils.d("RedPacketsHomeFragment", "App_Config.APP_MOBILE_WIDTH=" + App_Config.APP_MOBILE_WIDTH + " orig.getWidth()=" + orig.getWidth() + " wf=" + wf);
        Bitmap bitmap = BitmapUtil.zoom(orig, wf);
        titleImage.setImageBitmap(bitmap);

    }

    @Override
    protected void bindListeners() {
        publishButton.setOnClickListener(this);
        taskButton.setOnClickListener(this);
        helpButton.setOnClickListener(this);
        goButton.setOnClickListener(this);

        signalEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typed text is bold at 30sp. An empty box goes back to normal 17sp.
                if (signalEdit.getText().length() > 0) {
                    signalEdit.setTypeface(Typeface.DEFAULT_BOLD, Typeface.BOLD);
                    signalEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30.f);

                } else {
                    signalEdit.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                    signalEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.f);
                }
            }
        });

        signalEdit.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    CustomStatisticsProxy.setCustomEventOnClick("clickno",
                            getString(R.string.statistics_redpackets_ahsrk));
                }
                // Returns false so the EditText still handles the touch, taking focus and the
                // keyboard. Only the tap is recorded, on ACTION_UP.
                return false;
            }
        });

        // Runs on every view creation. The share-version query is sent each time, before any
        // listener is set.
        if (secretCodeRequest == null) {
            secretCodeRequest = new HomeRedPacketRequest();
            secretCodeRequest.context = getActivity();
        }
        secretCodeRequest.queryShareVersion();
    }

    @Override
    protected void onFragmentTouch(MotionEvent event) {

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        Intent intent = null;

        if (id == R.id.publish) {
            CustomStatisticsProxy.setCustomEventOnClick("clickno",
                    getString(R.string.statistics_redpackets_wyfq));

            intent = new Intent(getActivity(), PublishActivity.class);
            getActivity().startActivity(intent);


        } else if (id == R.id.btnTask) {
            CustomStatisticsProxy.setCustomEventOnClick("clickno",
                    getString(R.string.statistics_redpackets_rwdt));

            intent = new Intent(getActivity(), TaskHallActivity.class);
            getActivity().startActivity(intent);


        } else if (id == R.id.btn_help) {
            CustomStatisticsProxy.setCustomEventOnClick("clickno",
                    getString(R.string.statistics_redpackets_wfjs));

            intent = new Intent(getActivity(), PlayHelpActivity.class);
            getActivity().startActivity(intent);


        } else if (id == R.id.btnGo) {
            CustomStatisticsProxy.setCustomEventOnClick("clickno",
                    getString(R.string.statistics_redpackets_ahping));

            String secretCode = signalEdit.getText().toString().trim();
            LogUtils.d("RedPacketsHomeFragment", secretCode);
            // The code is trimmed first. Codes shorter than 4 characters are rejected locally and
            // no request is sent.
            if (secretCode.length() < 4) {
                RedPacketToast.showToastRes(getActivity(), R.string.red_packet_redpacket_home_signal_search_msg);
                return;
            }

            if (secretCodeRequest == null) {
                secretCodeRequest = new HomeRedPacketRequest();
                secretCodeRequest.context = getActivity();
            }
            // Set before each search. The progress dialog shown next is closed in
            // searchListener.onUpdate.
            secretCodeRequest.setDataListener(searchListener);

            ProgressViewDialog.getInstance().showProgressDialog(getActivity(), EpaKitsApplication.getInstance(),-1);
            secretCodeRequest.queryTaskOrderNo(secretCode, null);

        }


    }

    /**
     * SycTimeService is started here and stopped in onDestroy, so it runs for the fragment's
     * lifetime.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 启动服务，校准手机系统时间
        getActivity().startService(new Intent(getActivity(), SycTimeService.class));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // 停止服务
        getActivity().stopService(new Intent(getActivity(), SycTimeService.class));
    }

    /**
     * The page statistics are paired: onResume starts tracking this page, and onPause ends it.
     */
    @Override
    public void onPause() {
        CustomStatisticsProxy.onPause(getActivity());
        super.onPause();

    }

    @Override
    public void onResume() {
        CustomStatisticsProxy.onResume(getActivity(),
                getString(R.string.red_packet_redpackets_page_statistics_home));
        super.onResume();

        // Created once and then reused. The badge count is queried again on every resume.
        if (statusRequest == null) {
            statusRequest = new TaskStatusCountRequest();
            statusRequest.context = getActivity();
        }
        statusRequest.queryTaskStatusReachCount("JR010505001100090001", "3", numberListener);


    }


}

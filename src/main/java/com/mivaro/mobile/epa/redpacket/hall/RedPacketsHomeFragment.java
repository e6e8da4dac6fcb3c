package com.mivaro.mobile.epa.redpacket.hall;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EPABean;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.utils.FunctionUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.mobilerecharge.common.RechargeUtil;
import com.mivaro.mobile.epa.redpacket.R;
import com.mivaro.mobile.epa.redpacket.activity.PublishActivity;
import com.mivaro.mobile.epa.redpacket.activity.RedPacketsAgreementActivity;
import com.mivaro.mobile.epa.redpacket.model.QueryPersonTypeConfigBean;
import com.mivaro.mobile.epa.redpacket.model.RedPacketConfig;
import com.mivaro.mobile.epa.redpacket.request.HomeRedPacketRequest;
import com.mivaro.mobile.epa.redpacket.view.PublishTimeView;
import com.mivaro.mobile.epa.redpacket.view.RedPacketPublishView;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;

/**
 * 功能：发红包
 */
public class RedPacketsHomeFragment extends BaseRedPacketFragment {


    /**
     * Must stay in step with the ViewFlipper's shown child. The tabs move it with showNext and
     * showPrevious, not by index.
     */
    public boolean isPeoplePublish = true; // 默认为按人发布

    private ViewFlipper viewFlipper = null;

    private RedPacketPublishView normalTaskView; //按人发布
    private PublishTimeView timeTaskView; //按时间 先抢先得
    private TextView personTab;
    private TextView timeTab;

    private HomeRedPacketRequest publishRequest;

    public PublishActivity publishActivity;

    /**
     * The selected tab gets white text and the "_one"/"_two" shapes; the other tab gets red text.
     */
    private void updateTabStyle() {
        if (isPeoplePublish) {//按人发布
            personTab.setTextColor(getResources().getColor(R.color.color_ffffff));
            setBackground(personTab, R.drawable.redpackets_publish_shape_left_one);
            timeTab.setTextColor(getResources().getColor(R.color.bg_title_red));
            setBackground(timeTab, R.drawable.redpackets_publish_shape_right_one);
        } else {//按时间发布
            personTab.setTextColor(getResources().getColor(R.color.bg_title_red));
            setBackground(personTab, R.drawable.redpackets_publish_shape_left_two);
            timeTab.setTextColor(getResources().getColor(R.color.color_ffffff));
            setBackground(timeTab, R.drawable.redpackets_publish_shape_right_two);
        }

    }

    @Override
    protected void bindListeners() {
        // Each tab returns early when it is already selected. A second showPrevious or showNext
        // would move the flipper off the matching child.
        personTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //按人发布
                if (isPeoplePublish) { //已是按人发布，不切换
                    return;
                }
                isPeoplePublish = true;
                updateTabStyle();
                viewFlipper.showPrevious();
            }
        });
        timeTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isPeoplePublish) { //已是按时间发布，不切换
                    return;
                }
                isPeoplePublish = false;
                updateTabStyle();
                viewFlipper.showNext();
            }
        });
        // The config is queried once per fragment instance. The progress dialog stays up until
        // handleHomeResponse dismisses it on either success or error.
        if (publishRequest == null) {
            publishRequest = new HomeRedPacketRequest();
            publishRequest.context = getActivity();
            ProgressViewDialog.getInstance().showProgressDialog(getActivity(), EpaKitsApplication.getInstance(), -1);
            publishRequest.queryPersonTypeConfig(successListener, errorListener);
        }
    }

    @Override
    public void onPause() {
        CustomStatisticsProxy.onPause(getActivity());
        super.onPause();
    }

    @Override
    public void onResume() {
        CustomStatisticsProxy.onResume(getActivity(), ResUtil.getString(getActivity(), R.string.red_packet_redpackets_page_statistics_publish));
        super.onResume();
    }

    @Override
    protected void initData() {
        // The intent extra picks the starting tab and defaults to by-person. The flipper starts on
        // its first child, so only the by-time case needs a flip.
        isPeoplePublish = getActivity().getIntent().getBooleanExtra("isPeoplePublish",true);
        updateTabStyle();
        if(!isPeoplePublish){
            viewFlipper.showNext();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.redpackets_fragment_redpackets_publish;
    }

    @Override
    protected void initViews(View view) {
        viewFlipper = (ViewFlipper) view.findViewById(R.id.viewFlipper);
        normalTaskView = new RedPacketPublishView(view.findViewById(R.id.normalTask), getActivity());
        timeTaskView = new PublishTimeView(view.findViewById(R.id.timeTask), getActivity());

        personTab = (TextView) view.findViewById(R.id.publish_person_text);
        timeTab = (TextView) view.findViewById(R.id.publish_time_text);

    }


    /**
     * 打开服务协议页
     */
    public void showAgreementPage() {
        startActivity(new Intent(getActivity(), RedPacketsAgreementActivity.class));
    }

    private void setBackground(View view, int drawRes) {
        // setBackground exists only from API 16. On older devices only the tab text colour
        // changes.
        if (Build.VERSION.SDK_INT > 15) {
            view.setBackground((getResources().getDrawable(drawRes)));
        }
    }

    /**
     * Shared by the success and error listeners; a null bean means the request failed. A server
     * value replaces the RedPacketConfig value only when it is positive or non-empty, so zero or
     * missing fields keep the current one. A parse exception is logged, and the fields set before
     * it stay set.
     */
    private void handleHomeResponse(EPABean bean) {
        ProgressViewDialog.getInstance().dismissProgressDialog();
        RedPacketConfig redPacketConfig = RedPacketConfig.getInstance();
        if (bean != null && bean.getJSONObjectData() != null) {
            QueryPersonTypeConfigBean configBean = new QueryPersonTypeConfigBean();
            try {
                configBean.parseJson(bean.getJSONObjectData());
                if (configBean.data.peopleMaxPerson > 0) {
                    redPacketConfig.maxCount = configBean.data.peopleMaxPerson;
                }
                if (configBean.data.peopleMaxMoney > 0) {
                    redPacketConfig.minAmount = configBean.data.peopleMaxMoney;
                }
                if (configBean.data.timeMaxMoney > 0) {
                    redPacketConfig.maxAmount = configBean.data.timeMaxMoney;
                }
                if (!TextUtils.isEmpty(configBean.data.timeOptions)) {
                    redPacketConfig.timeOptions = configBean.data.timeOptions;
                }
                // Inside the try, so a parse exception skips the time-option refresh.
                timeTaskView.refreshTimeOptions();
            } catch (Exception e) {
                LogUtils.logException(e);
            }
        }

        // The response can arrive after the fragment is gone. The progress dialog was already
        // dismissed above, so it never stays up here.
        if (RechargeUtil.isActivityOrFragmentInvalid(getActivity(), this)) return;
        normalTaskView.editPeople.setHint(ResUtil.getString(getActivity(), R.string.red_packet_task_input_tip1,
                redPacketConfig.maxCount + ""));

    }


    /**
     * what == 1 updates the count badge in publishActivity, with the count in arg1. A count of 0
     * or less hides the badge; 7 shows "7"; 100 or more shows "···".
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (RechargeUtil.isActivityOrFragmentInvalid(getActivity(), RedPacketsHomeFragment.this))
                    return;
                if (publishActivity != null) {
                    TextView redPacketNumber = publishActivity.getRedPacketNumberView();
                    redPacketNumber.setVisibility(View.GONE);
                    if (msg.arg1 > 0) {
                        redPacketNumber.setVisibility(View.VISIBLE);
                        int fg = msg.arg1;
                        if(fg > 99){
                            redPacketNumber.setText("···");
                        }else{
                            String str = String.valueOf(fg);
                            redPacketNumber.setText(str);
                        }
                    }
                }
            }
        }
    };

    private Response.Listener<EPABean> successListener = new Response.Listener<EPABean>() {
        @Override
        public void onResponse(EPABean bean) {
            // Only responses that carry a JSON data object reach handleHomeResponse.
            if (bean != null && bean.getJSONObjectData() != null) {
                LogUtils.d("RedPacketsHomeFragment", bean.getJSONObjectData().toString());
                handleHomeResponse(bean);
            }
        }
    };
    private Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            // Errors still run handleHomeResponse(null) to dismiss the progress dialog and set the
            // hint from the stored config.
            LogUtils.d("RedPacketsHomeFragment", error.getMessage());
            handleHomeResponse(null);
        }
    };

    @Override
    protected void onFragmentTouch(MotionEvent event) {
        // Lifting a finger anywhere on the fragment hides the soft keyboard.
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_UP:
                FunctionUtil.hideSoftInputFromWindow(getActivity());
                break;
            default:
                break;
        }
    }

}

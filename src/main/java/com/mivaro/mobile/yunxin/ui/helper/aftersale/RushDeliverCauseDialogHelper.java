package com.mivaro.mobile.yunxin.ui.helper.aftersale;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.ui.activity.adapter.AlterationCauseAdapter;
import com.mivaro.mobile.yunxin.ui.bean.Template2MsgEntity;
import com.mivaro.mobile.yunxin.ui.database.DataBaseManager;
import com.mivaro.mobile.yunxin.ui.helper.BaseDialogHelper;
import com.mivaro.mobile.yunxin.ui.network.logical.RushDeliverProcessor;

import java.util.ArrayList;
import java.util.List;

/**
 * 催促发货原因选择Dialog
 */
public class RushDeliverCauseDialogHelper extends BaseDialogHelper {
    /**
     * 机器人消息
     */
    private Template2MsgEntity mRobotMsg;
    /**
     * 催货Processor
     */
    private RushDeliverProcessor mRushDeliverProcessor;
    /**
     * Tag
     */
    private static final String TAG = "RushDeliverCauseDialogHelper";
    /**
     * 选项Dialog布局
     */
    private View contentView;
    /**
     * 关闭按钮
     */
    private ImageView closeIv;
    /**
     * 提交按钮
     */
    private Button mCommitBtn;
    /**
     * serviceCode1
     */
    private final String serviceCode1 = "36-3603-360304-36030404";
    /**
     * serviceCode2
     */
    private final String serviceCode2 = "36-3603-360304-36030403";
    /**
     * consultCategory1
     */
    private final String consultCategory1 = "确认具体送货时间";
    /**
     * consultCategory2
     */
    private final String consultCategory2 = "联系不上送货小哥";
    /**
     * 选项集合
     */
    private List<Template2MsgEntity.EventCardObj.ReturnReasonsBean> mOrderList = new ArrayList<>();
    /**
     * 当前选项
     */
    private String currentServiceCode = "";
    /**
     * 点击事件监听
     */
    View.OnClickListener closeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            closeDialog();
        }
    };
    /**
     * 选项RecyclerView
     */
    private RecyclerView causeRecyclerView;
    /**
     * 选项适配器
     */
    private AlterationCauseAdapter causeAdapter;
    /**
     * memberId
     */
    private String mMemberId;
    /**
     * 消息发送回调接口
     */
    public interface SendMsgListener {
        /**
         * 发送机器人消息
         */
        void sendMsg(String msgContent);

    }

    @Override
    public View setContentView() {
        contentView = LayoutInflater.from(mThat).inflate(R.layout.dialog_rush_deliver_cause, null);
        return contentView;
    }

    /**
     * The order matters here. The member id and listener must be set before initNet builds
     * callbacks that use them. initListData fills mOrderList, whose initializer has already run
     * after super, before initView passes it to the adapter.
     */
    public RushDeliverCauseDialogHelper(Activity context, RushDeliverCauseDialogHelper.SendMsgListener sendMsgListener) {
        super(context);
        // If the login id is empty, submit returns without a message.
        this.mMemberId = DataBaseManager.getLoginId(context);
        this.mSendMsgListener = sendMsgListener;
        initListData();
        initNet();
        initView();
    }

    /**
     * 初始化选项
     */
    private void initListData() {

        // The two fixed options reuse the return-reason bean: the service code goes in
        // RetReasonCode and the label in ReturnDesc.
        Template2MsgEntity.EventCardObj.ReturnReasonsBean causeBean1 = new Template2MsgEntity.EventCardObj.ReturnReasonsBean();
        causeBean1.setRetReasonCode(serviceCode1);
        causeBean1.setReturnDesc(consultCategory1);
        mOrderList.add(causeBean1);

        Template2MsgEntity.EventCardObj.ReturnReasonsBean causeBean2 = new Template2MsgEntity.EventCardObj.ReturnReasonsBean();
        causeBean2.setRetReasonCode(serviceCode2);
        causeBean2.setReturnDesc(consultCategory2);
        mOrderList.add(causeBean2);
    }

    /**
     * 回调消息发送接口
     */
    private SendMsgListener mSendMsgListener;

    /**
     * 催货Processor监听并处理网络请求
     */
    private void initNet() {
        // On success the dialog closes. On failure it shows the message and stays open so the user
        // can submit again.
        mRushDeliverProcessor = new RushDeliverProcessor(mThat, new RushDeliverProcessor.RushDeliverBack() {

            @Override
            public void success(String msg) {
                closeDialog();
            }

            @Override
            public void failure(String msg) {
                showToast(msg);
            }

            @Override
            public void sendRobotMsg(Template2MsgEntity.Dialog body) {
                if (mSendMsgListener != null) {
                    // Any exception while wrapping, serialising or forwarding is only logged, and
                    // the dialog still closes.
                    try {
                        Template2MsgEntity entity = new Template2MsgEntity();
                        entity.setDialog(body);
                        // Only the dialog body is carried over; it is wrapped in a new
                        // Template2MsgEntity before serialising.
                        String s = new Gson().toJson(entity, Template2MsgEntity.class);
                        mSendMsgListener.sendMsg(s);
                    } catch (Exception e) {
                        SuningLog.i(TAG, "sendRobotMsg Exception");
                    }
                }
                closeDialog();
            }
        });
    }

    /**
     * 点击提交
     */
    private void submit() {
        // Missing processor, member id or order data make the submit return silently. Only a
        // missing reason shows a toast.
        if (mRushDeliverProcessor == null || TextUtils.isEmpty(mMemberId) || mRobotMsg == null || mRobotMsg.getDialog() == null || mRobotMsg.getDialog()
                .getUrgeLogisticObj() == null) {
            return;
        } else {
            if (TextUtils.isEmpty(currentServiceCode)) {
                showToast("请选择您的催送货原因");
                return;
            }
            // The third argument is "1" for serviceCode1 and "2" for any other code. Only
            // serviceCode2 can be picked besides serviceCode1.
            mRushDeliverProcessor.post(mMemberId, currentServiceCode, serviceCode1.equals(currentServiceCode) ? "1" : "2", mRobotMsg.getDialog().getUrgeLogisticObj());
        }
    }

    /**
     * 初始化View
     */
    public void initView() {
        if (contentView == null) {
            return;
        }
        closeIv = (ImageView) contentView.findViewById(R.id.close);
        closeIv.setOnClickListener(closeListener);
        mCommitBtn = (Button) contentView.findViewById(R.id.commit_btn);
        mCommitBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                submit();
            }
        });
        causeRecyclerView = (RecyclerView) contentView.findViewById(R.id.cause_recycler_view);
        LinearLayoutManager causeLayoutManager = new LinearLayoutManager(mThat);
        causeLayoutManager.setOrientation(RecyclerView.VERTICAL);
        causeRecyclerView.setLayoutManager(causeLayoutManager);
        causeAdapter = new AlterationCauseAdapter(mThat, mOrderList, new AlterationCauseAdapter.CallBackListener() {
            @Override
            public void checkCause(Template2MsgEntity.EventCardObj.ReturnReasonsBean returnReasonsBean) {
                // A null choice keeps the previously selected code.
                if (returnReasonsBean != null) {
                    currentServiceCode = returnReasonsBean.getRetReasonCode();
                }
            }
        });
        causeRecyclerView.setAdapter(causeAdapter);
    }

    /**
     * 重置样式（恢复未选中状态）
     */
    public void resetCurrentCause() {
        if (causeAdapter != null) {
            causeAdapter.resetCurrentCause();
        }
        // An empty code means nothing is selected, and submit refuses to post.
        currentServiceCode = "";
    }

    /**
     * 初始化数据源
     */
    public void setData(Template2MsgEntity robotMsg) {
        // Each new message clears any earlier selection. A null robotMsg is accepted, but submit
        // will then return without posting.
        mRobotMsg = robotMsg;
        resetCurrentCause();
    }
}

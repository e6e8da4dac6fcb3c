package com.mivaro.mobile.yunxin.ui.view.message;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.ucwv.ui.BusyWebView;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.depend.impl.YunXinDepend;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.base.YXChatPresenter;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.bean.RobotGuidanceEntity;
import com.mivaro.mobile.yunxin.ui.network.logical.RobotGuidanceProcessor;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;
import com.mivaro.mobile.yunxin.ui.view.message.robot.RobotEvaluationView;

import java.util.List;

/**
 * <p>Class: BaseRobotGuidanceMessageView </p>
 * <p>Description: 机器人引导View </p>
 */
public abstract class BaseRobotGuidanceMessageView extends BaseHeaderMessageView {

    private static final String TAG = "BaseRobotGuidanceMessageView";

    public BaseRobotGuidanceMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private RobotEvaluationView robotEvaluateView;
    private LinearLayout msgContent;
    /**
     * good
     */
    public static final int ROBOT_GOOD = 1;
    /**
     * bad
     */
    public static final int ROBOT_BAD = 2;
    /**
     * 显示默认评价
     */
    public static final int ROBOT_EVALUATE_MSG = 3;

    @Override
    protected void findView() {
        super.findView();
        robotEvaluateView = (RobotEvaluationView) findViewById(R.id.robot_evaluate_view);
        msgContent = (LinearLayout) findViewById(R.id.msg_content);
    }


    /**
     * Only server messages get the evaluation bar. The message's robot state picks which bar to
     * draw, and any value other than the three constants hides it.
     */
    @Override
    protected void showMessage(final SuningBaseActivity activity, final MsgEntity msgEntity, ConversationEntity conversation, List<MsgEntity> messageList, int position) {
        super.showMessage(activity, msgEntity, conversation, messageList, position);
        //机器人引导
        if (isServerMsg() && robotEvaluateView != null && msgEntity != null) {
            int robotState = msgEntity.getRobotState();
            // The 82 minimum height applies to all three evaluation states. Only the fallback
            // branch puts it back to 0.
            ViewUtils.setViewMinimumHeight(activity, msgContent, 82);
            if (ROBOT_GOOD == robotState) {
                robotEvaluateView.showGoodEvaluation();
            } else if (ROBOT_BAD == robotState) {
                robotEvaluateView.showBadEvaluation();
            } else if (ROBOT_EVALUATE_MSG == robotState) {
                // For app codes "SNLM" and "XSD" the default evaluation is not drawn and no click
                // listener is attached.
                if ("SNLM".equals(YunXinConfig.getInstance().getAppCode()) || "XSD".equals(YunXinConfig.getInstance().getAppCode())) {
                    return;
                }
                robotEvaluateView.showDefaultEvaluation();
                // The listener captures this bind's activity and msgEntity, so a reply updates the
                // entity it was posted for.
                robotEvaluateView.setOnClickListener(new RobotEvaluationView.OnClickListener() {
                    @Override
                    public void onGoodClick() {
                        RobotGuidanceProcessor processor = new RobotGuidanceProcessor(activity);
                        processor.setListener(new RobotGuidanceProcessor.OnRobotGuidanceListener() {
                            @Override
                            public void succeed(RobotGuidanceEntity result) {
                                if (result == null) {
                                    return;
                                }
                                SuningLog.d(TAG, "_fun#onGoodClick:result = " + result.toString());
                                // A good vote counts only on return code "1000". View and entity
                                // are both updated so a later bind reads ROBOT_GOOD and draws the
                                // finished state instead of the default buttons.
                                if ("1000".equals(result.getReturnCode())) {
                                    robotEvaluateView.showGoodEvaluation();
                                    msgEntity.setRobotState(ROBOT_GOOD);
                                    String text = result.getText();
                                    // A toast appears only when the server sent text.
                                    if (null != text) {
                                        activity.displayToast(text);
                                    }
                                }
                            }

                            @Override
                            public void failed() {
                                SuningLog.d(TAG, "_fun#onGoodClick:failed");
                            }
                        });
                        // The vote flag is "1" for good and "2" for bad, and both carry the
                        // message's id, sender and receiver.
                        processor.post(msgEntity.getMsgId(), "1", msgEntity.getFrom(), msgEntity.getTo());

                    }

                    @Override
                    public void onBadClick() {
                        RobotGuidanceProcessor processor = new RobotGuidanceProcessor(activity);
                        processor.setListener(new RobotGuidanceProcessor.OnRobotGuidanceListener() {
                            @Override
                            public void succeed(RobotGuidanceEntity result) {
                                if (result == null) {
                                    return;
                                }
                                SuningLog.d(TAG, "_fun#onBadClick:result = " + result.toString());
                                result.isReturnFlag();
                                // A bad vote succeeds on "1001", not the "1000" used for a good
                                // vote.
                                if ("1001".equals(result.getReturnCode())) {
                                    robotEvaluateView.showBadEvaluation();
                                    msgEntity.setRobotState(ROBOT_BAD);
                                    String url = result.getUrl();
                                    // For app code "SNYFB" the url goes to YunXinDepend as is.
                                    // Every other app opens it through the presenter, and only
                                    // when both presenter and url are non-null.
                                    if ("SNYFB".equals(YunXinConfig.getInstance().getAppCode())) {
                                        YunXinDepend.getInstance().goWebView(url);
                                    } else {
                                    YXChatPresenter mPresenter = BaseRobotGuidanceMessageView.this.mPresenter;
                                    if (mPresenter != null && null != url) {
                                        mPresenter.goWebView(url, new BusyWebView.YunXinCallBack() {
                                            @Override
                                            public void invokeCallBack(Intent intent) {
                                                if (intent != null) {
                                                    // Missing extras read as 0, and value may be null.
                                                    int type = intent.getIntExtra("type", 0);
                                                    int id = intent.getIntExtra("id", 0);
                                                    String value = intent.getStringExtra("value");
                                                    SuningLog.d(TAG, "type=" + type + ",id=" + id + ",value=" + value);
                                                    // The presenter is read again when the page calls
                                                    // back rather than reusing the reference taken
                                                    // before goWebView.
                                                    YXChatPresenter presenter = BaseRobotGuidanceMessageView.this.mPresenter;
                                                    if (presenter != null) {
                                                        presenter.displayToast(value);
                                                        BaseRobotGuidanceMessageView.this.mPresenter.closeWebView();
                                                    }
                                                }
                                            }
                                        });
                                        }
                                    }
                                }
                            }

                            @Override
                            public void failed() {
                                SuningLog.d(TAG, "_fun#onBadClick:failed");
                            }
                        });
                        processor.post(msgEntity.getMsgId(), "2", msgEntity.getFrom(), msgEntity.getTo());

                    }
                });
            } else {
                ViewUtils.setViewMinimumHeight(activity, msgContent, 0);
                robotEvaluateView.unShowEvaluation();
            }
        }
    }
}

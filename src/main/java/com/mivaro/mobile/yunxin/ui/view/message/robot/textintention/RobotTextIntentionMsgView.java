package com.mivaro.mobile.yunxin.ui.view.message.robot.textintention;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.bean.robot.RobotMsgTemplate;
import com.mivaro.mobile.yunxin.ui.database.DataBaseManager;
import com.mivaro.mobile.yunxin.ui.service.im.event.EventNotifier;
import com.mivaro.mobile.yunxin.ui.service.im.event.MsgAction;
import com.mivaro.mobile.yunxin.ui.service.im.event.ReceiveMsgEvent;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;
import com.mivaro.mobile.yunxin.ui.utils.biz.MessageUtils;
import com.mivaro.mobile.yunxin.ui.view.message.BaseHeaderMessageView;
import com.mivaro.mobile.yunxin.ui.view.textview.EmojiTextView;

import java.util.List;

/**
 * Function: 机器客服回复的意图文本和按钮消息View
 */
public class RobotTextIntentionMsgView extends BaseHeaderMessageView {

    private static final String TAG = "RobotTextIntentionMsgView";

    public EmojiTextView robotContentTV;
    private RecyclerView mIntentionRV;
    private RobotTextIntentionAdapter mRobotTextIntentionAdapter;
    private List<RobotMsgTemplate.ButtonObj> mButtonList;
    private RobotMsgTemplate mRobotMsg;

    private String mUserQuestion;
    private MsgEntity mMsgEntity;

    public RobotTextIntentionMsgView(Context context) {
        super(context, null);
    }

    public RobotTextIntentionMsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Records the chosen button on the message, then sends its text as the user's reply. Clicks
     * are ignored while the list is empty.
     */
    private RobotTextIntentionAdapter.OnItemClickListener itemClick = new RobotTextIntentionAdapter
            .OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            if (mButtonList == null || mButtonList.size() <= 0) {
                return;
            }

            RobotMsgTemplate.ButtonObj mButtonObj = mButtonList.get(position);

            if (mPresenter != null) {
                // 记录已点击及选中位置，更新消息内容并通知、入库
                mRobotMsg.setIsClick("true");
                // The position is stored as a string, which is the form the adapter compares
                // against when the message is shown again.
                mRobotMsg.setSelectPosition(String.valueOf(position));
                String msgStr = MessageUtils.createRobotMsgTemplate(mRobotMsg);

                // The entity content is replaced before the event and the database update, so both
                // carry the same new template JSON.
                mMsgEntity.setMsgContent(msgStr);
                ReceiveMsgEvent event = new ReceiveMsgEvent(MsgAction.ACTION_INTENTION_MSG, mMsgEntity.getMsgId());
                event.setMsgEntity(mMsgEntity);
                EventNotifier.getInstance().notifyEvent(event);
                DataBaseManager.updateMessageContent(mActivity, msgStr, mMsgEntity.getMsgContent1(), mMsgEntity.getMsgId());

                // With mPresenter null, nothing is recorded or sent. The button text goes in both
                // text arguments, along with the stored user question.
                mPresenter.sendMessage(11, MessageUtils.createRobotSentTextIntentionJson(
                        mButtonObj.getText(), mButtonObj.getText(), mUserQuestion, "1"), null, null);
            }
        }
    };

    @Override
    public void showMessage(SuningBaseActivity activity, MsgEntity msgEntity, ConversationEntity conversation, List<MsgEntity> msgList, int position) {
        super.showMessage(activity, msgEntity, conversation, msgList, position);
        mMsgEntity = null;
        mRobotMsg = null;
        mButtonList = null;
        mUserQuestion = null;
        robotContentTV.setText("");
        if (mIntentionRV != null) {
            mIntentionRV.setAdapter(null);
        }
        // Only new robot messages with a template and valid list parameters are rendered.
        // Otherwise the fields stay cleared from the start of this bind.
        if (isServerMsg() && msgEntity != null && msgEntity.isNewRobotMsg()
                && msgEntity.getRobotMsgTemplate() != null && MessageUtils.checkMsgListParams(msgList, position)) {
            // Templates whose init is not "show" leave the content and buttons cleared.
            if ("show".equals(msgEntity.getRobotMsgTemplate().getInit())) {
                mMsgEntity = msgEntity;
                mRobotMsg = msgEntity.getRobotMsgTemplate();
                handleRobotTemplateTwoMessage(mRobotMsg);
            }
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.item_chat_root_text_intention_msg;
    }

    @Override
    public int[] getMenuItems() {
        return new int[]{};
    }

    /**
     * 目前仅机器消息
     *
     * @return true
     */
    @Override
    protected boolean isServerMsg() {
        return true;
    }

    @Override
    protected void findView() {
        super.findView();

        robotContentTV = (EmojiTextView) findViewById(R.id.robot_item_chat_content_tv);
        mIntentionRV = (RecyclerView) findViewById(R.id.mRecycler);
        if (mIntentionRV != null) {
            // Two columns with spacing 40 and no edge give 20 on each inner side of a column and
            // 40 between rows.
            GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 2);
            mIntentionRV.setLayoutManager(layoutManager);
            GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(2, 40, false);
            mIntentionRV.addItemDecoration(itemDecoration);
        }
    }

    @Override
    protected int getDefaultHeaderRes() {
        return R.drawable.ic_conversation_robot;
    }

    /*处理机器人模板消息中的对话内容*/
    private void handleRobotTemplateTwoMessage(RobotMsgTemplate robotMsg) {
        SuningLog.i(TAG, "fun#handleRobotTemplateTwoMessage");

        RobotMsgTemplate.Dialog mDialog = robotMsg.getDialog();
        if (mDialog != null) {
            handleNewRobotContentAndButton(mDialog.getContent(), mDialog.getUserQuestion(), mDialog.getButtonList());
        }
    }

    /*设置文本内容以及按钮文字*/
    private void handleNewRobotContentAndButton(List<RobotMsgTemplate.StrObj> msgContent, String question,
                                                List<RobotMsgTemplate.ButtonObj> buttons) {
        ViewUtils.setViewVisibility(robotContentTV, View.VISIBLE);
        // Only the first entry with non-empty text is shown. If there is none, the text view stays
        // empty.
        if (msgContent != null && msgContent.size() > 0) {
            for (RobotMsgTemplate.StrObj strObj : msgContent) {
                if (!TextUtils.isEmpty(strObj.getText())) {
                    robotContentTV.setText(strObj.getText());
                    break;
                }
            }
        }

        // 设置按钮文字
        mButtonList = buttons;
        mUserQuestion = question;
        // With null or empty buttons, no adapter is set and the grid stays without an adapter.
        if (mButtonList != null && !mButtonList.isEmpty()) {
            // mRobotMsg is already assigned in showMessage before this runs. Its selection and
            // click state decide each button's look.
            mRobotTextIntentionAdapter = new RobotTextIntentionAdapter(mActivity,
                    buttons, mRobotMsg.getSelectPosition(), mRobotMsg.getIsClick());
            mIntentionRV.setAdapter(mRobotTextIntentionAdapter);
            mRobotTextIntentionAdapter.setOnItemClickListener(itemClick);
        }
    }
}

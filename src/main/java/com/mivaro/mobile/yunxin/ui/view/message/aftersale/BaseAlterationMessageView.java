package com.mivaro.mobile.yunxin.ui.view.message.aftersale;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.TextView;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.ui.activity.adapter.AlterationProgressAdapter;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.bean.Template2MsgEntity;
import com.mivaro.mobile.yunxin.ui.service.helper.Template2MsgHelper;
import com.mivaro.mobile.yunxin.ui.utils.biz.MessageUtils;
import com.mivaro.mobile.yunxin.ui.view.message.BaseHeaderMessageView;
import com.mivaro.mobile.yunxin.ui.view.textview.CustomTagView;

import java.util.List;

/**
 * 进度卡片
 */

public abstract class BaseAlterationMessageView extends BaseHeaderMessageView {

    protected static final String TAG = "BaseAlterationMessageView";

    protected TextView titleTv;

    protected TextView tagTv;

    protected RecyclerView progressRecyclerView;

    protected AlterationProgressAdapter progressAdapter;

    protected CustomTagView tagView;

    //消息详情
    private Template2MsgEntity mRobotMsg;

    /**
     * Called from showMessage once it has set mRobotMsg. It does nothing if decoding gave null.
     */
    private void initView() {
        if (mRobotMsg == null) {
            return;
        }
        LinearLayoutManager lm = new LinearLayoutManager(context);
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        progressRecyclerView.setLayoutManager(lm);
        // getDialog() is not checked here, so a decoded message without a dialog throws.
        progressAdapter = new AlterationProgressAdapter(context, mRobotMsg.getDialog().getEventRecords());
        progressRecyclerView.setAdapter(progressAdapter);
        // The listener is empty, so tapping a button on this card does nothing.
        tagView.setOnItemClickListener(new CustomTagView.OnItemClickListener() {

            @Override
            public void onItemClick(Template2MsgEntity.BtnObj item) {
            }
        });
        // Clearing first keeps repeated calls from stacking the same buttons twice.
        tagView.clear();
        tagView.addItemList(mRobotMsg.getDialog().getBtnList());

        // The title is set only when there is content; otherwise it keeps its previous text.
        if (mRobotMsg.getDialog().getContent() != null && !mRobotMsg.getDialog().getContent().isEmpty()) {
            StringBuilder builder = new StringBuilder();
            for (Template2MsgEntity.StrObj item : mRobotMsg.getDialog().getContent()) {
                builder.append(item.getText());
            }
            titleTv.setText(builder);

        }

    }

    public BaseAlterationMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void findView() {
        super.findView();
        titleTv = (TextView) findViewById(R.id.title_tv);
        tagTv = (TextView) findViewById(R.id.tag_tv);
        progressRecyclerView = (RecyclerView) findViewById(R.id.progress_recycler_view);
        tagView = (CustomTagView) findViewById(R.id.tag);
    }

    @Override
    public void showMessage(SuningBaseActivity suningBaseActivity, MsgEntity msgEntity, ConversationEntity theSession, List<MsgEntity> messageList, int position) {
        super.showMessage(suningBaseActivity, msgEntity, theSession, messageList, position);

        // Only new-style robot messages that carry a template are decoded.
        if (!isServerMsg() || msgEntity == null || !msgEntity.isNewRobotMsg() || msgEntity.getRobotMsgTemplate() == null || !MessageUtils.checkMsgListParams(messageList, position)) {
            return;
        }

        // Only templates whose init is "show" replace mRobotMsg. The views are then filled
        // in initView.
        if ("show".equals(msgEntity.getRobotMsgTemplate().getInit())) {
            mRobotMsg = Template2MsgHelper.decodeTemplateFromJsonStr(msgEntity.getMsgContent());
            initView();
        }

    }

    @Override
    public int[] getMenuItems() {
        return new int[0];
    }

}

package com.mivaro.mobile.yunxin.ui.view.message.robot;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.depend.impl.YunXinDepend;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.bean.Template2MsgEntity;
import com.mivaro.mobile.yunxin.ui.bean.robot.RobotMsgTemplate;
import com.mivaro.mobile.yunxin.ui.network.logical.TransferChatByChannelProcessor;
import com.mivaro.mobile.yunxin.ui.service.helper.Template2MsgHelper;
import com.mivaro.mobile.yunxin.ui.service.im.manager.ConnectionManager;
import com.mivaro.mobile.yunxin.ui.utils.ListUtil;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;
import com.mivaro.mobile.yunxin.ui.utils.biz.MessageUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.StringUtils;
import com.mivaro.mobile.yunxin.ui.view.message.BaseHeaderMessageView;
import com.mivaro.mobile.yunxin.ui.view.textview.EmojiTextView;

import java.util.List;

/**
 * @Desc 机器人消息View
 */
public class SxyRobotMessageView extends BaseHeaderMessageView {
    private EmojiTextView robotContentTV;
    private RecyclerView robotSxyRV;
    private LinearLayout robotSxyChannelLL;
    private LinearLayout robotSxyFistChannelLL;
    private TextView robotSxyFistChannelTV;
    private ImageView robotSxyFistChannelIV;
    public RecyclerView robotSxyChannelRV;
    private String TAG = "SxyRobotMessageView";

    public SxyRobotMessageView(Context context) {
        this(context, null);
    }

    public SxyRobotMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int[] getMenuItems() {
        return null;
    }

    @Override
    protected int getDefaultHeaderRes() {
        return R.drawable.ic_conversation_robot;
    }

    @Override
    protected boolean isServerMsg() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_chat_sxy_robot_view;
    }

    @Override
    protected void findView() {
        super.findView();
        robotContentTV = (EmojiTextView) findViewById(R.id.robot_item_chat_content_tv);
        robotSxyRV = (RecyclerView) findViewById(R.id.sxy_recycler_view);
        robotSxyChannelLL = (LinearLayout) findViewById(R.id.channel_layout);
        robotSxyFistChannelLL = (LinearLayout) findViewById(R.id.first_channel_ll);
        robotSxyFistChannelIV = (ImageView) findViewById(R.id.first_channel_iv);
        robotSxyFistChannelTV = (TextView) findViewById(R.id.first_channel_tv);
        robotSxyChannelRV = (RecyclerView) findViewById(R.id.sxy_channel_recycler_view);

    }

    /**
     * Renders the robot's rich text. Empty input or a missing text view only logs and leaves the
     * current text unchanged.
     */
    public void handlerNewRobotTextContent(List<RobotMsgTemplate.StrObj> strObjList) {
        if (robotContentTV == null || ListUtil.isEmpty(strObjList)) {
            SuningLog.e(TAG, "fun#handlerNewRobotTextContent: params is empty");
            return;
        }
        // Converts the robot text objects into a template-2 message so the shared span builder can
        // be reused.
        List<Template2MsgEntity.StrObj> msgEntity = Template2MsgHelper.robotMsgToMsgTemplate2(strObjList);
        SpannableStringBuilder builder = StringUtils.getContentByMsgEntity(mActivity, msgEntity, new StringUtils.SpannableClickListener() {
            @Override
            public void onClick(Template2MsgEntity.StrObj strObj) {
                // Clicking a span passes its event and text to the presenter. Nothing happens
                // without a presenter.
                if (mPresenter != null && strObj != null) {
                    mPresenter.doRobotClickEvent(strObj.getEvent(), strObj.getText());
                }
            }
        });
        ViewUtils.setViewText(robotContentTV, builder);
        // LinkMovementMethod is needed so the clickable spans receive taps.
        robotContentTV.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * The base call runs first. The checks below read mMessage, not the message argument.
     */
    @Override
    public void showMessage(SuningBaseActivity activity, final MsgEntity message, ConversationEntity conversation, List<MsgEntity> msgList, int messageIndex) {
        super.showMessage(activity, message, conversation, msgList, messageIndex);
        if (mMessage == null || !mMessage.isSxyRobotMsg() || !isServerMsg() || !MessageUtils.checkMsgListParams(msgList, messageIndex)) {
            return;
        }
        RobotMsgTemplate template = mMessage.getRobotMsgTemplate();
        if (template == null || template.getDialog() == null) {
            return;
        }
        String templateCode = template.getTemplateCode();
        RobotMsgTemplate.Dialog dialog = template.getDialog();

        // Text is rendered before the template dispatch, so every template code shows its text
        // above its list.
        List<RobotMsgTemplate.StrObj> strObjList = dialog.getContent();
        if (!MessageUtils.isRobotStrObjListEmpty(strObjList) && robotContentTV != null) {
            handlerNewRobotTextContent(strObjList);
        }
        // Template codes: 1013 channel guide, 1015 filter, 1016 product, 1017 sale product. Only
        // 1013 uses the channel layout. All others hide it and use robotSxyRV.
        if("1013".equals(templateCode)) {//渠道引导
            showChannelList(dialog);
        }else{
            ViewUtils.setViewVisibility(robotSxyChannelLL, View.GONE);
            if (robotSxyRV == null) {
                return;
            }
            ViewUtils.setViewVisibility(robotSxyRV, View.VISIBLE);
            if ("1015".equals(templateCode)) {//筛选
                showFilterList(dialog);
            } else if ("1016".equals(templateCode)) {
                showProductList(dialog);
            } else if ("1017".equals(templateCode)) {
                showSaleProductList(dialog);
            }
        }
    }

    /**
     * The first channel gets its own fixed row. The remaining channels go into a three-column
     * grid.
     */
    private void showChannelList(RobotMsgTemplate.Dialog dialog) {
        if (dialog == null) {
            return;
        }
        // The product/filter list is hidden so only the channel block shows.
        ViewUtils.setViewVisibility(robotSxyRV, View.GONE);
        final List<RobotMsgTemplate.ChannelObj> allList = dialog.getChannelList();
        if(allList!=null && allList.size()>0){
            final RobotMsgTemplate.ChannelObj firstChannelObj = allList.get(0);
            ViewUtils.setViewVisibility(robotSxyChannelLL, View.VISIBLE);
            if (robotSxyChannelLL != null) {
                robotSxyChannelLL.setOnClickListener(null);
            }
            // A null first entry hides only the fixed row. The grid still starts at the second
            // entry.
            if(firstChannelObj != null){//第一个固定放在最前面
                ViewUtils.setViewVisibility(robotSxyFistChannelLL, View.VISIBLE);
                ViewUtils.setViewText(robotSxyFistChannelTV, firstChannelObj.getName());
                if(!TextUtils.isEmpty(firstChannelObj.getImage()) && robotSxyFistChannelIV !=null){
                    Meteor.with(context).loadImage(firstChannelObj.getImage(), robotSxyFistChannelIV, R.drawable.icon_channel_item_default);//加载图片
                } else if (robotSxyFistChannelIV != null) {
                    robotSxyFistChannelIV.setImageResource(R.drawable.icon_channel_item_default);
                }
                // The listener is set only when the first channel has an event. It is attached to
                // the whole channel layout.
                if(firstChannelObj.getEvent() != null && robotSxyChannelLL!=null){
                    robotSxyChannelLL.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            sxyTransferOtherChannel(firstChannelObj, mMessage);
                        }
                    });
                }
            }else{
                ViewUtils.setViewVisibility(robotSxyFistChannelLL, View.GONE);
            }

            // subList is a view of allList, not a copy. With a single channel it is empty, so the
            // grid has no items.
            List<RobotMsgTemplate.ChannelObj> realList = allList.subList(1, allList.size());

            if (robotSxyChannelRV == null || allList.size() <= 0) {
                ViewUtils.setViewVisibility(robotSxyChannelRV, View.GONE);
                return;
            }

            ViewUtils.setViewVisibility(robotSxyChannelRV, View.VISIBLE);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
            robotSxyChannelRV.setLayoutManager(gridLayoutManager);
            SxyChannelListAdapter adapter = new SxyChannelListAdapter(context, realList, mMessage, this);
            robotSxyChannelRV.setAdapter(adapter);
        }else{
            ViewUtils.setViewVisibility(robotSxyChannelLL, View.GONE);
        }
    }
    private void showFilterList(RobotMsgTemplate.Dialog dialog){
        if (dialog == null) {
            return;
        }

        RobotMsgTemplate.FilterBean filterBean = dialog.getFilterBean();
        if(filterBean!=null){
            // Type "2" is passed to the adapter as isComApp.
            boolean isComApp = "2".equals(filterBean.getType());
            List<RobotMsgTemplate.FilterObj> filterObjList = filterBean.getFilterList();
            // An empty filter list returns without touching the list, so robotSxyRV stays visible.
            if (filterObjList == null || filterObjList.size() <= 0) {
                return;
            }
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            robotSxyRV.setLayoutManager(layoutManager);

            SxyFilterListAdapter adapter = new SxyFilterListAdapter(context, mPresenter, filterObjList, isComApp, mMessage);
            robotSxyRV.setAdapter(adapter);

        }else{
            ViewUtils.setViewVisibility(robotSxyRV, View.GONE);
        }

    }

    private void showProductList(RobotMsgTemplate.Dialog dialog) {
        if (dialog == null) {
            return;
        }

        RobotMsgTemplate.SxyProductBean sxyProductBean = dialog.getSxyProductBean();
        if(sxyProductBean!=null){
            List<RobotMsgTemplate.SxyProductObj> sxyProductList = sxyProductBean.getSxyProductList();
            // An empty product list returns early, leaving robotSxyRV visible with whatever it
            // held before.
            if (sxyProductList == null || sxyProductList.size() <= 0) {
                return;
            }
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            robotSxyRV.setLayoutManager(layoutManager);

            SxyProductListAdapter adapter = new SxyProductListAdapter(context, mPresenter, sxyProductList, sxyProductBean, mMessage, mActivity);
            robotSxyRV.setAdapter(adapter);

        }else{
            ViewUtils.setViewVisibility(robotSxyRV, View.GONE);
        }


    }

    private void showSaleProductList(RobotMsgTemplate.Dialog dialog) {
        if (dialog == null) {
            return;
        }

        RobotMsgTemplate.SaleProductBean saleProductBean = dialog.getSaleProductBean();
        if(saleProductBean!=null){
            List<RobotMsgTemplate.SaleProductObj> saleProductList = saleProductBean.getSaleProductList();
            // An empty sale list returns early, the same as the other lists.
            if (saleProductList == null || saleProductList.size() <= 0) {
                return;
            }
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            robotSxyRV.setLayoutManager(layoutManager);

            SaleProductListAdapter adapter = new SaleProductListAdapter(context, mPresenter, saleProductList, saleProductBean, mMessage, mActivity);
            robotSxyRV.setAdapter(adapter);

        }else{
            ViewUtils.setViewVisibility(robotSxyRV, View.GONE);
        }
    }

    /**
     * Moves the chat to the given channel. A channel without an id is ignored.
     */
    public void sxyTransferOtherChannel(RobotMsgTemplate.ChannelObj channelObj, final MsgEntity message){
        if(channelObj == null || TextUtils.isEmpty(channelObj.getId())){
            return;
        }
        RobotMsgTemplate.EventObj eventObj = channelObj.getEvent();
        // The custom event is reported only when type, keys and values are all non-empty.
        if(eventObj!=null && !(TextUtils.isEmpty(eventObj.getBpType())||TextUtils.isEmpty(eventObj.getBpKeys())||TextUtils.isEmpty(eventObj.getBpValues()))){
            YunXinDepend.getInstance().setCustomEvent(eventObj.getBpType(), eventObj.getBpKeys(), eventObj.getBpValues());
        }

        String sessionId = ConnectionManager.getInstance().getSessionId();
        String chatId = mCurConversation!=null?mCurConversation.getChatId():"";
        final String channelId = channelObj.getId();
        String curChannelId = mCurConversation!=null?mCurConversation.getChannelId():"";
        // A missing current channel becomes "" so the equals check below cannot see a null
        // receiver.
        if(TextUtils.isEmpty(curChannelId)){
            curChannelId = "";
        }

        String flowSource = "";
        // flowSource is "3" when the target is the channel the conversation is already in,
        // otherwise empty. For example, current "A" and target "A" give "3". Current "" and target
        // "A" give "".
        if(curChannelId.equals(channelId)){
            flowSource = "3";
        }else{
            flowSource = "";
        }
        TransferChatByChannelProcessor transferChatByChannelProcessor  = new TransferChatByChannelProcessor(context, new TransferChatByChannelProcessor.TransferChannelListener() {
            @Override
            public void result(boolean resultSuc, String failedMes) {

                // On success the channel list is removed from the template and written back into
                // the message content. When the view next renders this message, showChannelList
                // takes its empty branch and hides the channel block.
                if (resultSuc) {
                    if(message.getRobotMsgTemplate() != null && message.getRobotMsgTemplate().getDialog() != null){
                        message.getRobotMsgTemplate().getDialog().setChannelList(null);
                        try{
                            String msgTemplate2String = new Gson().toJson(message.getRobotMsgTemplate());
                            message.setMsgContent(msgTemplate2String);
                        }catch(Exception e){
                            SuningLog.w("SxyRobotMessageView","_fun#showChannelList: MalformedJsonException");
                        }

                        if(mPresenter != null){
                            mPresenter.updateMessage(message);
                        }
                    }
                    // The switch is requested even when the message has no template to update.
                    if(mPresenter != null){
                        mPresenter.changeToTransferOtherChannel(channelId, false);
                    }
                } else {
                    // On failure only the server's message is shown. The message itself is left
                    // unchanged.
                    if(mActivity != null){
                        mActivity.displayToast(failedMes);
                    }

                }
            }
        });
        // The last argument is always passed as an empty string here.
        transferChatByChannelProcessor.post(sessionId, chatId, channelId, flowSource, "");
    }

}

package com.mivaro.mobile.yunxin.ui.view.message.template;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.depend.impl.YunXinDepend;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.bean.template.TenthTemplateEntitiy;
import com.mivaro.mobile.yunxin.ui.utils.ActivityJumpUtils;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;
import com.mivaro.mobile.yunxin.ui.utils.imageloader.YXImageUtils;
import com.mivaro.mobile.yunxin.ui.view.message.BaseStateMessageView;

import text.CommonUtils2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * 视图模板 - 10
 * 
 */
public class TenthTemplateMessageView extends BaseStateMessageView {
    /**
     * 标题
     */
    private TextView mTitleTv;
    /**
     * 内容图片
     */
    private ImageView mImage;
    /**
     * 主内容文本
     */
    private TextView mMainContentTv;
    /**
     * 子内容文本
     */
    private TextView mSubContentTv;
    /**
     * 内容事件响应布局
     */
    private ConstraintLayout mSubSontentCl;
    /**
     * 内容描述文本列表
     */
    private List<TextView> mDescContentList;
    /**
     * 子按钮
     */
    private TextView mSubBtnTv;
    /**
     * 主按钮
     */
    private TextView mMainBtnTv;

    public TenthTemplateMessageView(Context context) {
        this(context, null);
    }
    
    public TenthTemplateMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void findView() {
        super.findView();
        mTitleTv = (TextView) findViewById(R.id.tv_title);
        mSubSontentCl = (ConstraintLayout) findViewById(R.id.cl_sub_content);
        mImage = (ImageView) findViewById(R.id.riv_image);
        mMainContentTv = (TextView) findViewById(R.id.tv_main_content);
        mSubContentTv = (TextView) findViewById(R.id.tv_sub_content);
        // List order maps index i to introduce entry i. At most five entries are shown and any
        // beyond that are ignored.
        mDescContentList = new ArrayList<TextView>();
        mDescContentList.add((TextView) findViewById(R.id.tv_one_desc_content));
        mDescContentList.add((TextView) findViewById(R.id.tv_two_desc_content));
        mDescContentList.add((TextView) findViewById(R.id.tv_three_desc_content));
        mDescContentList.add((TextView) findViewById(R.id.tv_four_desc_content));
        mDescContentList.add((TextView) findViewById(R.id.tv_five_desc_content));
        mSubBtnTv = (TextView) findViewById(R.id.tv_sub_button);
        mMainBtnTv = (TextView) findViewById(R.id.tv_main_button);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_tenth_template_view;
    }

    @Override
    public void showMessage(SuningBaseActivity activity, MsgEntity msgEntity, ConversationEntity conversationEntity, List<MsgEntity> msgEntities, int position) {
        super.showMessage(activity, msgEntity, conversationEntity, msgEntities, position);
        // Missing context, message or activity hides the whole item instead of showing partial
        // content.
        if (context == null || mMessage == null || mActivity == null) {
            setVisibility(GONE);
            return;
        }
        final String msgContent = mMessage.getMsgContent();
        if (TextUtils.isEmpty(msgContent)) {
            setVisibility(GONE);
            return;
        }

        TenthTemplateEntitiy parsedEntitiy = null;
        // Malformed JSON makes Gson throw. That is handled like empty content and hides the item.
        try {
            parsedEntitiy = new Gson().fromJson(msgContent, TenthTemplateEntitiy.class);
        } catch (Exception e) {
            // 解析失败按无内容处理
        }
        if (parsedEntitiy == null) {
            setVisibility(GONE);
            return;
        }
        final TenthTemplateEntitiy tenthTemplateEntitiy = parsedEntitiy;
        setVisibility(VISIBLE);
        // 标题
        mTitleTv.setText(tenthTemplateEntitiy.getTitle());
        // 内容
        String imageUrl, mainContent, subContent, actionType, action, actionParam;
        Map<String, String> contentMap = tenthTemplateEntitiy.getContent();
        // With no content map every field is "", so tapping the content area does nothing. A
        // present map with a missing key yields null, which handleClick treats like "".
        if (contentMap != null && !contentMap.isEmpty()) {
            imageUrl = contentMap.get("imageUrl");
            mainContent = contentMap.get("mainContent");
            subContent = contentMap.get("subContent");
            actionType = contentMap.get("actionType");
            action = contentMap.get("action");
            actionParam = contentMap.get("actionParam");
        } else {
            imageUrl = "";
            mainContent = "";
            subContent = "";
            actionType = "";
            action = "";
            actionParam = "";
        }
        YXImageUtils.loadImageWithDefault(context, mImage, imageUrl, R.drawable.default_background_small);
        mMainContentTv.setText(mainContent);
        mSubContentTv.setText(subContent);
        // Final copies are needed for capture by the anonymous listener.
        final String finalActionType = actionType, finalAction = action, finalActionParam = actionParam;
        mSubSontentCl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleClick(finalActionType, finalAction, finalActionParam, tenthTemplateEntitiy.getPointCode());
            }
        });
        // 描述
        List<String> descList = tenthTemplateEntitiy.getIntroduce();
        if (descList == null || descList.isEmpty()) {
            ViewUtils.setViewsVisibility(GONE, mDescContentList.get(0), mDescContentList.get(1), mDescContentList.get(2),
                    mDescContentList.get(3), mDescContentList.get(4));
        } else {
            // For example, 3 entries show the first three views and hide and clear the last two. 7
            // entries show only the first five.
            int sizeOfData = descList.size(), sizeOfDesc = mDescContentList.size();
            for (int i = 0; i < sizeOfDesc; i++) {
                String desc = i < sizeOfData ? descList.get(i) : "";
                mDescContentList.get(i).setVisibility(i < sizeOfData ? VISIBLE : GONE);
                mDescContentList.get(i).setText(desc);
            }
        }
        // 主按钮
        final Map<String, String> mainBtn = tenthTemplateEntitiy.getMainBtn();
        if (mainBtn == null || mainBtn.isEmpty()) {
            mMainBtnTv.setVisibility(GONE);
        } else {
            mMainBtnTv.setVisibility(VISIBLE);
            mMainBtnTv.setText(mainBtn.get("text"));
            String btnStateStr = mainBtn.get("status");
            // Only status "0" or "1" enables the button. Any other or missing status leaves it
            // visible but disabled.
            mMainBtnTv.setEnabled("0".equals(btnStateStr) || "1".equals(btnStateStr));
            mMainBtnTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Buttons pass no actionParam, so type "2" opens the action without a query
                    // part.
                    handleClick(mainBtn.get("actionType"), mainBtn.get("action"), null, tenthTemplateEntitiy.getPointCode());
                }
            });
        }
        // 子按钮
        final Map<String, String> subBtn = tenthTemplateEntitiy.getSubBtn();
        if (subBtn == null || subBtn.isEmpty()) {
            mSubBtnTv.setVisibility(GONE);
        } else {
            mSubBtnTv.setVisibility(VISIBLE);
            mSubBtnTv.setText(subBtn.get("text"));
            String bServiceStr = subBtn.get("status");
            mSubBtnTv.setEnabled("0".equals(bServiceStr) || "1".equals(bServiceStr));
            mSubBtnTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleClick(subBtn.get("actionType"), subBtn.get("action"), null, tenthTemplateEntitiy.getPointCode());
                }
            });
        }
    }

    /**
     * actionType "" or "0" does nothing. "1" routes to action unchanged. "2" adds actionParam as a
     * query. Other types, or an empty action, do nothing. The click event is only reported when
     * navigation happens.
     */
    private void handleClick(String actionType, String action, String actionParam, String code) {
        if (TextUtils.isEmpty(actionType) || "0".equals(actionType)) {
            return;
        }
        if ("1".equals(actionType) && !TextUtils.isEmpty(action)) {
            doHindPoint(code);
            ActivityJumpUtils.jumpPageRouter(mActivity, action);
            return;

        }
        if ("2".equals(actionType) && !TextUtils.isEmpty(action)) {
            doHindPoint(code);
            // With action "page" and actionParam "id=5", the route becomes "page?id=5". An empty
            // param leaves the action unchanged.
            ActivityJumpUtils.jumpPageRouter(mActivity, CommonUtils2.builderOf(action).append(TextUtils.isEmpty(actionParam) ? "" : CommonUtils2.concat("?", actionParam)).toString());
        }
    }

    /**
     * Fields are joined with "$@$". The point code fills the third position after the fixed page
     * and module values, and an empty code reports nothing.
     */
    private void doHindPoint(String code){
        if (!TextUtils.isEmpty(code)) {
            YunXinDepend.getInstance().setCustomEvent("comclick",
                    "pageid$@$modid$@$eleid$@$targeturl",
                    "14306$@$1430600$@$" + code);
        }
    }

    @Override
    protected boolean isServerMsg() {
        return true;
    }

    @Override
    protected void showHeaderImageView(SuningBaseActivity activity, MsgEntity msg) {
        // The header shows the conversation's contact image, not the sender's. It is skipped when
        // either the conversation or the header view is null.
        if(mCurConversation != null && mHeaderView != null){
            YXImageUtils.loadImageWithDefault(context, mHeaderView, mCurConversation.getContactUrl(), R.drawable.default_background_small);
        }
    }

    @Override
    public int[] getMenuItems() {

        return null;
    }
}

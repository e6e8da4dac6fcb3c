package com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.materialshare;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.module.BaseModule;
import com.mivaro.mobile.yunxin.depend.impl.YunXinDepend;
import com.mivaro.mobile.yunxin.groupchat.R;
import com.mivaro.mobile.yunxin.groupchat.bean.GroupMemberEntity;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.BaseGroupStateMessageView;
import com.mivaro.mobile.yunxin.groupchat.groupmember.GroupMemberCheckHelper;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.utils.biz.DecodeURLUtils;
import com.mivaro.mobile.yunxin.ui.utils.biz.GoodsUrlUtil;
import com.mivaro.mobile.yunxin.ui.utils.biz.MessageUtils;
import com.mivaro.mobile.yunxin.ui.utils.imageloader.YXImageUtils;
import com.mivaro.mobile.yunxin.ui.view.common.image.ProRoundImageView;

import text.CommonUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 素材分享消息视图基类
 *
 */

public abstract class BaseMaterialMessageView extends BaseGroupStateMessageView {
    protected ProRoundImageView mIV;
    protected TextView mTitleTV;
    protected TextView mContentTV;
    private ImageView mPlayIV;
    private GroupMemberEntity mMessageFrom;
    private int mGroupType;
    private TextView mTvName;
    private TextView mTvRole;

    public BaseMaterialMessageView(Context context) {
        super(context, null);
    }

    public BaseMaterialMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void findView() {
        super.findView();
        mTitleTV = (TextView) findViewById(R.id.two_title_TV);
        mContentTV = (TextView) findViewById(R.id.two_content_TV);
        mIV = (ProRoundImageView) findViewById(R.id.two_one_IV);
        mPlayIV = (ImageView) findViewById(R.id.video_type_IV);
        mTvName = (TextView) findViewById(R.id.item_name);
        mTvRole = (TextView) findViewById(R.id.item_role);
    }

    @Override
    public int[] getMenuItems() {
        if (mMessage != null) {
            if (!isServerMsg()) {
                if (MessageUtils.isShowCancelOption(mMessage)) {
                    return new int[]{2, 1};
                }
                return new int[]{1};
            } else {
                if (GroupMemberCheckHelper.userIsManager(currentMember)) {
                    return new int[]{
                            1,
                            5};
                } else {
                    return new int[]{1};
                }
            }
        }
        return null;
    }

    @Override
    protected void confirmDelete() {
        executeDeleteMsg();
    }

    @Override
    protected void forceDelete() {
        executeForceDeleteMsg();
    }

    @Override
    protected void onAvatarClick() {
        executeClickAvatar(mMessageFrom);
    }

    public void setGroupType(int mGroupType) {
        this.mGroupType = mGroupType;
    }

    @Override
    public void showMessage(SuningBaseActivity activity, final MsgEntity message, ConversationEntity conversation, List<MsgEntity> msgList, int streamFlag) {
        super.showMessage(activity, message, conversation, msgList, streamFlag);

        if (message == null || conversation == null || msgList == null) {
            return;
        }

        mMessageFrom = handleNameAndAvatar(message, mTvName, mTvRole, mHeaderView);
        if (!TextUtils.isEmpty(message.getMsgContent())) {
            try {
                final YXMaterialShareEntity entity = new Gson().fromJson(message.getMsgContent(), YXMaterialShareEntity.class);
                if (entity != null) {
                    final YXMaterialShareEntity.ContentBean info = entity.getContent();
                    if (info != null) {
                        mTitleTV.setText(info.getMaterialTitle());
                        mContentTV.setText(info.getContentLabel());
                        YXImageUtils.loadImageWithDefault(context, mIV, info.getCoverImage(),
                                R.drawable.default_background_small);
                        if ("1".equals(info.getContentType())) {
                            mPlayIV.setVisibility(VISIBLE);
                        } else {
                            mPlayIV.setVisibility(GONE);
                        }

                        mLayoutView.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (entity.getYG_XD_Event() != null && !TextUtils.isEmpty(entity.getYG_XD_Event().getUrl())) {
                                    if ("1".equals(entity.getChannel())) {
                                        addContentTextStatistics(entity.getYG_XD_Event().getUrl(), "", "comclick");
                                    } else {
                                        addContentMaterialStatistics(entity.getYG_XD_Event().getUrl(), "", "comclick");
                                    }
                                    BaseModule.homeBtnForward(mActivity.that, entity.getYG_XD_Event().getUrl());
                                }
                            }
                        });
                    }
                    if (!message.isExposeured() && mGroupType == 2) {
                        if ("1".equals(entity.getChannel())) {
                            addContentTextStatistics(entity.getYG_XD_Event().getUrl(),"", "exposure");
                        } else {
                            addContentMaterialStatistics(entity.getYG_XD_Event().getUrl(), "", "exposure");
                        }
                        message.setExposeured(true);
                    }
                }

                mLayoutView.setOnLongClickListener(new OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        showMenu();
                        return true;
                    }
                });
            } catch (Exception e) {
                SuningLog.e("BasePicAndTextMessageView", e);
            }
        }
    }

    private void addContentMaterialStatistics(String content_url, String actionId, String type) {
        String contentId = DecodeURLUtils.decodeURLRequest(content_url).get("contentid");

        YunXinDepend.getInstance().setCustomEvent(type,
                "pageid$@$modid$@$eleid$@$sopcontentid$@$shopid$@$groupid$@$targeturl",
                CommonUtils2.buildQuad(actionId, "", contentId, "")
                        .append(mCurConversation.getShopCode()).append("$@$")
                        .append(currentMember.getGroupId()).append("$@$")
                        .append(content_url).toString());
    }

    private void addContentTextStatistics(String content_url, String actionId, String type) {
        String contentId = "";
        String shopId = null;
        ArrayList<String> list = GoodsUrlUtil.clipGoodsInfoFromUrl(content_url);
        if (list != null && list.size() > 1) {
            if(list.size() == 2){
                contentId = list.get(1);
            }

            if(list.size() == 3){
                shopId = list.get(1);
                contentId = list.get(2);
            }
        }
        if (!TextUtils.isEmpty(contentId)) {
            YunXinDepend.getInstance().setCustomEvent(type,
                    "pageid$@$modid$@$eleid$@$eletp$@$prdid$@$shopid$@$groupid$@$targeturl",
                    CommonUtils2.buildQuint(actionId, "", contentId, "", shopId)
                            .append("$@$")
                            .append(currentMember.getGroupId()).append("$@$")
                            .append(content_url).toString());
        } else {
            YunXinDepend.getInstance().setCustomEvent(type,
                    "pageid$@$modid$@$eleid$@$groupid$@$targeturl",
                    CommonUtils2.newBuilderTwo(actionId, "$@$")
                            .append(currentMember.getGroupId()).append("$@$")
                            .append(content_url).toString());
        }
    }

}

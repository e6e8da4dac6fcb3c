package com.mivaro.mobile.yunxin.ui.view.message.picturechain;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.ebuy.snsdk.meteor.source.ImageInfo;
import com.mivaro.mobile.ebuy.snsdk.meteor.source.LoadListener;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.bean.PictureChainEntity;
import com.mivaro.mobile.yunxin.ui.bean.robot.RobotMsgTemplate;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;
import com.mivaro.mobile.yunxin.ui.view.common.image.ProRoundImageView;
import com.mivaro.mobile.yunxin.ui.view.message.BaseHeaderMessageView;

import java.util.List;

public class PictureChainMessageView extends BaseHeaderMessageView {

    private static final String TAG = "PictureChainMessageView";

    private LinearLayout chatPictureChainLL;
    private TextView pictureChainTV;
    private ProRoundImageView pictureChainImg;

    public PictureChainMessageView(Context context) {
        this(context,null);
    }

    public PictureChainMessageView(Context context, AttributeSet attrs) {
        super(context,attrs);
    }

    @Override
    protected boolean isServerMsg() {
        return true;
    }

    @Override
    public int[] getMenuItems() {
        return null;
    }

    @Override
    protected void findView() {
        super.findView();
        pictureChainImg = (ProRoundImageView) findViewById(R.id.picture_chain_img);
        pictureChainTV = (TextView) findViewById(R.id.picture_chain_tv);
        chatPictureChainLL = (LinearLayout) findViewById(R.id.chat_picture_chain);
    }

    @Override
    protected int getDefaultHeaderRes() {
        return R.drawable.ic_conversation_robot;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_picture_chain_view;
    }

    @Override
    public void showMessage(SuningBaseActivity activity, MsgEntity msgEntity, ConversationEntity conversationEntity, List<MsgEntity> msgEntities, int position) {
        super.showMessage(activity, msgEntity, conversationEntity, msgEntities, position);
        if(null == msgEntity || null == context) {
            return;
        }
        final PictureChainEntity pictureChainEntity = msgEntity.getPictureChainEntity();
        if(null == pictureChainEntity) {
            return;
        }
        PictureChainEntity.DialogBean dialogBean = pictureChainEntity.getDialog();
        if(null == dialogBean) {
            return;
        }

        List<PictureChainEntity.DialogBean.TitleBean> titleBeans = dialogBean.getTitle();
        List<PictureChainEntity.DialogBean.ImgListBean> imgListBeans = dialogBean.getImgList();

        if(null != titleBeans && titleBeans.size() > 0) {
            PictureChainEntity.DialogBean.TitleBean titleBean = titleBeans.get(0);
            if(null != titleBean) {
                ViewUtils.setViewText(pictureChainTV,titleBean.getText());
            }
        }

        if(null == imgListBeans || imgListBeans.size() <= 0) {
            return;
        }
        PictureChainEntity.DialogBean.ImgListBean imgListBean = imgListBeans.get(0);
        if(null == imgListBean) {
            return;
        }
        final String pictureChainImgUrl = imgListBean.getImgUrl();
        PictureChainEntity.DialogBean.ImgListBean.EventBean eventBean = imgListBean.getEvent();
        if(null == eventBean || TextUtils.isEmpty(pictureChainImgUrl)) {
            return;
        }
        String urlStr = eventBean.getUrl();
        if(TextUtils.isEmpty(urlStr)) {
            return;
        }
        if(null != pictureChainImg) {
            pictureChainImg.setTag(pictureChainImgUrl);
            Meteor.with(context)
                    .loadImage(pictureChainImgUrl,
                            pictureChainImg,
                            R.drawable.default_background_band_edge_small,
                            new LoadListener() {
                                @Override
                                public void onLoadCompleted(View view, ImageInfo imageInfo) {
                                    if(pictureChainImgUrl.equals(pictureChainImg.getTag())
                                            &&null != imageInfo
                                            && null != imageInfo.getBitmap()) {
                                        pictureChainImg.setImageBitmap(imageInfo.getBitmap());
                                    } else {
                                        pictureChainImg.setImageResource(R.drawable.default_background_band_edge_small);
                                    }
                                }
                            });
            final RobotMsgTemplate.EventObj eventObj = new RobotMsgTemplate.EventObj();
            eventObj.setType("url");
            eventObj.setUrl(urlStr);
            chatPictureChainLL.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mPresenter != null && eventObj != null) {
                        mPresenter.doRobotClickEvent(eventObj,null);
                    }
                }
            });

            chatPictureChainLL.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return true;
                }
            });
        }
    }
}

package com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.groupimage;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.mivaro.mobile.yunxin.groupchat.R;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;

import java.util.List;

/**
 * Row for images received from other members; isServerMsg() is true.
 */
public class GroupImageLeftMessageView extends BaseGroupImageMessageView {
	
	public GroupImageLeftMessageView(Context context, AttributeSet attrs) {
			super(context, attrs);
	}
	
	public GroupImageLeftMessageView(Context context) {
		super(context);
	}

	@Override
	protected boolean isServerMsg() {
		return true;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.item_chat_group_image_left_view;
	}
	
	/**
	 * Does nothing; the avatar comes from handleNameAndAvatar in showMessage.
	 */
	@Override
	protected void showHeaderImageView(SuningBaseActivity aty, MsgEntity msg) {
		
	}

	@Override
	public void showMessage(SuningBaseActivity aty, MsgEntity msg, ConversationEntity conv, List<MsgEntity> msgList, int position) {
		super.showMessage(aty, msg, conv, msgList, position);
		if (mMessage != null) {
			if (mChatImageView != null) {
				String imageUrl = mMessage.getMsgContent1();
				// Received images have no upload, so progress is always full.
				int pressValue = 100;
				mChatImageView.setProgress(pressValue);
				if(!TextUtils.isEmpty(imageUrl)) {
					// The tag holds the last loaded URL, so rebinding the same row does not load
					// the image again.
					if(mChatImageView.getTag() == null || !imageUrl.equals(mChatImageView.getTag().toString())) {
						if (context != null) {
							loadImage(mChatImageView, imageUrl);
						}
					}
				}else{
					mChatImageView.setImageResource(com.mivaro.mobile.yunxin.R.drawable.default_background_small);
				}
				// The tag is updated even for an empty URL, so a later real URL always differs and
				// loads.
				mChatImageView.setTag(imageUrl);
			}
		}
	}
}

package com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.groupimage;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.mivaro.mobile.yunxin.groupchat.R;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.utils.common.BitmapUtils;

import java.util.List;

/**
 * Row for images the user sent; isServerMsg() is false.
 */
public class GroupImageRightMessageView extends BaseGroupImageMessageView {

	public GroupImageRightMessageView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	public GroupImageRightMessageView(Context context) {
		super(context);
	}

	@Override
	protected boolean isServerMsg() {
		return false;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.item_chat_group_image_right_view;
	}

	@Override
	public void showMessage(SuningBaseActivity aty, MsgEntity msg, ConversationEntity conv, List<MsgEntity> msgList, int position) {
		super.showMessage(aty, msg, conv, msgList, position);
		if (mMessage != null) {
			if (mChatImageView != null) {
				String url = mMessage.getMsgContent();
				int pressValue = mMessage.getProgress();
				int status = mMessage.getMsgStatus();
				// Progress comes from the message only while status is 1; any other status shows
				// 100.
				if(status != 1) {
					pressValue = 100;
				}
				mChatImageView.setProgress(pressValue);
				// The local file path is tried first. If it is empty or the file is gone,
				// msgContent1 is shown with progress 100. For example, a deleted local file at
				// status 1 shows 100, not the stored progress.
				if (TextUtils.isEmpty(url) || !BitmapUtils.fileIsExists(url)) {
					mChatImageView.setProgress(100);
					url = mMessage.getMsgContent1();
				}
				if (!TextUtils.isEmpty(url)) {
					// Skips reloading when the tag already holds this URL.
					if(mChatImageView.getTag() == null || !url.equals(mChatImageView.getTag().toString())) {
						if (context != null) {
							loadImage(mChatImageView, url);
						}
					}
				}else{
					mChatImageView.setImageResource(com.mivaro.mobile.yunxin.R.drawable.default_background_small);
				}
				mChatImageView.setTag(url);
			}
		}
	}
}

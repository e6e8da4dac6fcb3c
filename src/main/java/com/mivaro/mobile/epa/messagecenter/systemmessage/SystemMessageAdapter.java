package com.mivaro.mobile.epa.messagecenter.systemmessage;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.swipelayout.adapter.SwipeAdapter;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.storage.LocalDataStore;
import com.mivaro.mobile.epa.messagecenter.MessageManager;
import com.mivaro.mobile.epa.model.notification.Message;
import com.mivaro.mobile.epa.utils.image.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统消息列表adapter
 */

public class SystemMessageAdapter extends SwipeAdapter {
	private Context context;
	private List<Message> messages = new ArrayList<Message>();

	public SystemMessageAdapter(Context ct, List<Message> dataSource) {
		this.context = ct;
		// Copies the caller's items into the adapter's own list, so later changes to dataSource
		// show only after setMessages is called.
		messages.addAll(dataSource);
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View newView(int position, ViewGroup parent) {
		return LayoutInflater.from(context).inflate(R.layout.system_msg_item, null);
	}

	public Message getMessageAt(int position) {
		return messages.get(position);
	}
	/**
	 * A null list keeps the current items but still asks the view to refresh.
	 */
	public void setMessages(List<Message> messages) {
		if (messages != null) {
			this.messages.clear();
			this.messages.addAll(messages);
		}
		notifyDataSetChanged();
	}

	@Override
	public void bindView(int position, View convertView) {
		final Message message = messages.get(position);
		final TextView txt_content = (TextView) convertView.findViewById(R.id.system_msg_content);
		// The list-specific text wins; the full message text is used when listMessage is null or
		// empty. The title below follows the same rule.
		if (!TextUtils.isEmpty(message.listMessage)) {
			txt_content.setText(message.listMessage);
		} else {
			txt_content.setText(message.message);
		}
		final TextView txt_title = (TextView) convertView.findViewById(R.id.system_msg_title);
		if (!TextUtils.isEmpty(message.listTitle)) {
			txt_title.setText(message.listTitle);
		} else {
			txt_title.setText(message.title);
		}

		final ImageView system_msg_tag = (ImageView) convertView.findViewById(R.id.system_msg_tag);
		// The unread tag shows only when the message is neither read nor expired. Any value other
		// than 1 counts as not set.
		if (message.read != 1 && message.expired != 1) {
			// 未读
			system_msg_tag.setVisibility(View.VISIBLE);
		} else {
			// 已读
			system_msg_tag.setVisibility(View.GONE);
		}

		TextView date = (TextView) convertView.findViewById(R.id.system_msg_date);
		date.setText(MessageManager.getInstance().formatTime(message));
		ImageView system_msg_img = (ImageView) convertView.findViewById(R.id.system_msg_img);
		// An icon is loaded only when typeImg is non-empty; otherwise the ImageView is left as it
		// is.
		if (!TextUtils.isEmpty(message.typeImg)) {
			ImageLoaderUtils.loadImageWithTransition(context, message.typeImg, system_msg_img);
		}
		TextView textview_delete = (TextView) convertView.findViewById(R.id.textview_delete);
		textview_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reports the delete click, then closes the swipe, removes the stored copy under
				// the current logon id, and drops the row from the list.
				MessageManager.getInstance().reportStatistic("comclick", "EV89V", "messagelist", "delete",
						String.valueOf(message.messageId), message.listTitle);
				//删除消息
				close();
				LocalDataStore.getInstance().deleteMessage(((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getLogonId(),
						 String.valueOf(message.messageId));
				// Removes by the position this row was bound with.
				messages.remove(position);
				notifyDataSetChanged();
			}
		});
	}


	@Override
	public int getSwipeLayoutId(int position) {
		return R.id.swipelayout_system_message;
	}

}

package com.mivaro.mobile.yunxin.ui.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.depend.impl.YunXinSwitch;
import com.mivaro.mobile.yunxin.ui.utils.SelectorUtils;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Drives the "more" panel of a chat screen: a grid of action items whose set depends on the chat
 * type string and the video, coupon and SNMD flags.
 */
public class MoreChatItemViewMgr {

    private static final String TAG = "MoreChatItemViewMgr";

	/**
	 * Item ids. setItemEnable matches on these ids, and an item's position in the grid shifts with
	 * the flags, so ids are stable and positions are not.
	 */
	public static final int ITEM_ID_PHOTO = 0;//图片
	public static final int ITEM_ID_CAMERA = 1;//拍照
	public static final int ITEM_ID_ORDER = 2;//订单
	public static final int ITEM_ID_ARBITRATION = 3;//平台仲裁
	public static final int ITEM_ID_EVALUATION = 4;//评价
	public static final int ITEM_ID_VIDEO = 5;//小视频
	public static final int ITEM_ID_RED_PACKET = 6;//红包
	public static final int ITEM_ID_PRODUCT = 7;//商品
    public static final int ITEM_ID_APPOINT = 8;	//预约到店
    public static final int ITEM_ID_COUPON = 9;	//优惠券
    public static final int ITEM_GIVE_RED_PACKET = 10;//发红包

	/**
	 * Defaults are video off, SNMD off and coupon on. They only take effect if set before
	 * initData, which reads them once.
	 */
	private boolean isNeedVideo = false;
	private boolean isFromSNMD = false;
	private boolean isNeedCoupon = true;

	private GridView gvItems;
	private View rlMoreItem;
	private ChatItemShowListener mChatItemShowListener;

	public MoreChatItemViewMgr(View view) {
		initView(view);
	}

	public void setNeedVideo(boolean isNeedVideo) {
		this.isNeedVideo = isNeedVideo;
	}

	public void setNeedCoupon(boolean isNeedCoupon) {
		this.isNeedCoupon = isNeedCoupon;
	}

	public void setFromSNMD(boolean fromSNMD) {
		isFromSNMD = fromSNMD;
	}

	public boolean isShow() {
		return rlMoreItem.getVisibility() == View.VISIBLE;
	}

	public int getHeight() {
		return rlMoreItem.getHeight();
	}

	public void setOnChatItemShowListener(ChatItemShowListener mChatItemShowListener) {
		this.mChatItemShowListener = mChatItemShowListener;
	}

	public static class ItemButtonAdapter extends BaseAdapter {

		List<Item> items;
		Context context;

		public ItemButtonAdapter(List<Item> items, Context context) {
			super();
			this.items = items;
			this.context = context;
		}

		public void setItems(List<Item> items) {
			this.items = items;
		}

		@Override
		public int getCount() {
			// A null list counts as empty here, but getItem and getView still index the list
			// directly.
			return items == null ? 0 : items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

        public List<Item> getItems() {
            return items;
        }

        @Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			if (view == null) {
				// Recycled views keep whatever an earlier position set on them. Only the
				// properties set below are refreshed per position.
				view = LayoutInflater.from(context).inflate(R.layout.item_chat_online_gridview, null);
			}
			Item item = items.get(position);
            view.setEnabled(item.enable);
			ImageView iv = (ImageView) view.findViewById(R.id.ivImg);
			// This matches on the display label, not the id, so renaming the label changes which
			// items show the red point.
			if (!TextUtils.isEmpty(item.itemName) && "红包".equals(item.itemName)) {
				ImageView redIv = (ImageView) view.findViewById(R.id.red_point);
				redIv.setVisibility(View.VISIBLE);
			}
			((TextView) view.findViewById(R.id.tvStr)).setText(item.itemName);
			iv.setEnabled(item.enable);
			// The evaluation icon also matches on the label. When disabled it always uses the _d
			// drawable. When enabled it uses the same _d drawable if the dynamic expression switch
			// is on, and the item's own selector otherwise.
			if ("评价".equals(item.itemName) && !item.enable) {
				iv.setBackgroundResource(R.drawable.chat_online_evaluation_d);
			} else if ("评价".equals(item.itemName) && item.enable) {
				if (YunXinSwitch.getConfigSupportDynamicExpressionSwitch(context)) {
					iv.setBackgroundResource(R.drawable.chat_online_evaluation_d);
				} else {
					ViewUtils.setBackgroundDrawable(iv, item.drawable);
				}
			} else {
				ViewUtils.setBackgroundDrawable(iv, item.drawable);
			}
			return view;
		}

	}

    /**
     * Sets the flag on every item with this id, then redraws the grid even if nothing matched. For
     * the evaluation id the listener is told as well, even when the grid has no adapter.
     */
    public void setItemEnable(int itemId, boolean enable) {
        if (gvItems != null) {
            ItemButtonAdapter adapter = (ItemButtonAdapter) gvItems.getAdapter();
            if (adapter != null) {
                List<Item> items = adapter.getItems();
                if (items != null && !items.isEmpty()) {
                    for (Item item : items) {
                        if (item != null && item.getId() == itemId) {
                            item.setEnable(enable);
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }
        if (itemId == ITEM_ID_EVALUATION && mChatItemShowListener != null) {
            mChatItemShowListener.onUpdateCommentLabelEnable(enable);
        }
    }

	/**
	 * The comment label visibility is reported before the context check, so it is updated even
	 * when a null context builds no items. "4" and "10" count as order chats and hide the label.
	 */
	public void initData(Context context, String chatTypeStr, boolean isShowCoupon) {
        boolean isOrder = !TextUtils.isEmpty(chatTypeStr) && ("4".equals(chatTypeStr) || "10".equals(chatTypeStr));
        if (mChatItemShowListener != null) {
            mChatItemShowListener.onUpdateCommentLabelVisibility(!isOrder);
        }
        if (context == null) {
            return;
        }
		List<Item> items = new ArrayList<Item>();
		// Branches are tested in order. A null or empty type, or one not listed, falls to the last
		// branch.
		if (!TextUtils.isEmpty(chatTypeStr) && "8".equals(chatTypeStr)) {
			items.add(new Item("图片", SelectorUtils.newSelector(context, R.drawable.chat_online_album_n,
					R.drawable.chat_online_album_p, R.drawable.chat_online_album_p, R.drawable.chat_online_album_p), ITEM_ID_PHOTO));
			items.add(new Item("拍照", SelectorUtils.newSelector(context, R.drawable.chat_online_camera_n,
					R.drawable.chat_online_camera_p, R.drawable.chat_online_camera_p, R.drawable.chat_online_camera_p), ITEM_ID_CAMERA));
			if (isNeedVideo) {
				items.add(new Item("小视频", SelectorUtils.newSelector(context, R.drawable.chat_online_video_n,
						R.drawable.chat_online_video_p, R.drawable.chat_online_video_p, R.drawable.chat_online_video_p), ITEM_ID_VIDEO));
			}
			// 添加优惠券
			if (isShowCoupon) {
				// Only this branch gates the coupon on the isShowCoupon argument. The other
				// branches use the isNeedCoupon field.
				items.add(new Item("优惠券", SelectorUtils.newSelector(context, R.drawable.chat_online_coupon_n,
						R.drawable.chat_online_coupon_n, R.drawable.chat_online_coupon_n, R.drawable.chat_online_coupon_n), ITEM_ID_COUPON));
			}
			items.add(new Item("发红包", SelectorUtils.newSelector(context, R.drawable.chat_online_send_red_packet_n,
					R.drawable.chat_online_send_red_packet_p, R.drawable.chat_online_send_red_packet_p, R.drawable.chat_online_send_red_packet_p), ITEM_GIVE_RED_PACKET));
        } else if (!TextUtils.isEmpty(chatTypeStr) && "10".equals(chatTypeStr)) {
            items.add(new Item("商品", SelectorUtils.newSelector(context, R.drawable.chat_online_product_select_n,
                    R.drawable.chat_online_product_select_p, R.drawable.chat_online_product_select_p, R.drawable.chat_online_product_select_p), ITEM_ID_PRODUCT));
		} else if ((!TextUtils.isEmpty(chatTypeStr) && ("3".equals(chatTypeStr) || "2".equals(chatTypeStr))) || "9".equals(chatTypeStr)) {
			items.add(new Item("图片", SelectorUtils.newSelector(context, R.drawable.chat_online_album_n,
					R.drawable.chat_online_album_p, R.drawable.chat_online_album_p, R.drawable.chat_online_album_p), ITEM_ID_PHOTO));
			items.add(new Item("拍照", SelectorUtils.newSelector(context, R.drawable.chat_online_camera_n,
					R.drawable.chat_online_camera_p, R.drawable.chat_online_camera_p, R.drawable.chat_online_camera_p), ITEM_ID_CAMERA));
			if (isNeedVideo) {
				items.add(new Item("小视频", SelectorUtils.newSelector(context, R.drawable.chat_online_video_n,
						R.drawable.chat_online_video_p, R.drawable.chat_online_video_p, R.drawable.chat_online_video_p), ITEM_ID_VIDEO));
			}
			if (YunXinSwitch.isSNYG()) {
				items.add(new Item("商品", SelectorUtils.newSelector(context, R.drawable.chat_online_product_select_n,
						R.drawable.chat_online_product_select_p, R.drawable.chat_online_product_select_p, R.drawable.chat_online_product_select_p), ITEM_ID_PRODUCT));
				items.add(new Item("平台仲裁", SelectorUtils.newSelector(context, R.drawable.chat_online_arbitration_n,
						R.drawable.chat_online_arbitration_p, R.drawable.chat_online_arbitration_p, R.drawable.chat_online_arbitration_p), ITEM_ID_ARBITRATION));
				items.add(new Item("订单", SelectorUtils.newSelector(context, R.drawable.chat_online_order_n,
						R.drawable.chat_online_order_p, R.drawable.chat_online_order_p, R.drawable.chat_online_order_p), ITEM_ID_ORDER));
				if (isNeedCoupon) {
					items.add(new Item("优惠券", SelectorUtils.newSelector(context, R.drawable.chat_online_coupon_n,
							R.drawable.chat_online_coupon_n, R.drawable.chat_online_coupon_n, R.drawable.chat_online_coupon_n), ITEM_ID_COUPON));
				}
			}
		} else if (isOrder) {
			items.add(new Item("图片", SelectorUtils.newSelector(context, R.drawable.chat_online_album_n,
					R.drawable.chat_online_album_p, R.drawable.chat_online_album_p, R.drawable.chat_online_album_p), ITEM_ID_PHOTO));
			items.add(new Item("拍照", SelectorUtils.newSelector(context, R.drawable.chat_online_camera_n,
					R.drawable.chat_online_camera_p, R.drawable.chat_online_camera_p, R.drawable.chat_online_camera_p), ITEM_ID_CAMERA));
			if (isNeedVideo) {
				items.add(new Item("小视频", SelectorUtils.newSelector(context, R.drawable.chat_online_video_n,
						R.drawable.chat_online_video_p, R.drawable.chat_online_video_p, R.drawable.chat_online_video_p), ITEM_ID_VIDEO));
			}
			if (isFromSNMD) {
				items.add(new Item("预约到店", SelectorUtils.newSelector(context, R.drawable.chat_online_appoint_n,
						R.drawable.chat_online_appoint_p, R.drawable.chat_online_appoint_p, R.drawable.chat_online_appoint_p), ITEM_ID_APPOINT));
			}
		} else {
			items.add(new Item("图片", SelectorUtils.newSelector(context, R.drawable.chat_online_album_n,
					R.drawable.chat_online_album_p, R.drawable.chat_online_album_p, R.drawable.chat_online_album_p), ITEM_ID_PHOTO));
			items.add(new Item("拍照", SelectorUtils.newSelector(context, R.drawable.chat_online_camera_n,
					R.drawable.chat_online_camera_p, R.drawable.chat_online_camera_p, R.drawable.chat_online_camera_p), ITEM_ID_CAMERA));
			if (isNeedVideo) {
				items.add(new Item("小视频", SelectorUtils.newSelector(context, R.drawable.chat_online_video_n,
						R.drawable.chat_online_video_p, R.drawable.chat_online_video_p, R.drawable.chat_online_video_p), ITEM_ID_VIDEO));
			}
			if (YunXinSwitch.isSNYG()) {
				items.add(new Item("商品", SelectorUtils.newSelector(context, R.drawable.chat_online_product_select_n,
						R.drawable.chat_online_product_select_p, R.drawable.chat_online_product_select_p, R.drawable.chat_online_product_select_p), ITEM_ID_PRODUCT));
				items.add(new Item("订单", SelectorUtils.newSelector(context, R.drawable.chat_online_order_n,
						R.drawable.chat_online_order_p, R.drawable.chat_online_order_p, R.drawable.chat_online_order_p), ITEM_ID_ORDER));
				if (isNeedCoupon) {
					items.add(new Item("优惠券", SelectorUtils.newSelector(context, R.drawable.chat_online_coupon_n,
							R.drawable.chat_online_coupon_n, R.drawable.chat_online_coupon_n, R.drawable.chat_online_coupon_n), ITEM_ID_COUPON));
				}
			}
        }
		// Each call installs a new adapter, so enable states set earlier through setItemEnable are
		// lost. gvItems is used without a null check here.
		ItemButtonAdapter adapter = new ItemButtonAdapter(items, context);
		gvItems.setAdapter(adapter);
	}

    public void initData(Context context, String chatTypeStr) {
        // Passes isShowCoupon as false, so chat type "8" never gets a coupon item through this
        // overload.
        initData(context, chatTypeStr, false);
    }

	public void initView(Activity rootVew) {
		rlMoreItem = rootVew.findViewById(R.id.rl_more_item);
		gvItems = (GridView) rootVew.findViewById(R.id.gv_items);
	}

    /**
     * Both views must be found by these ids. show, dismiss and isShow dereference them without
     * null checks.
     */
    public void initView(View rootVew) {
        rlMoreItem = rootVew.findViewById(R.id.rl_more_item);
        gvItems = (GridView) rootVew.findViewById(R.id.gv_items);
    }
	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		if (gvItems == null) {
			return;
		}
		gvItems.setOnItemClickListener(listener);
	}
	/**
	 * isShow is read before the panel is made visible, so the scroll callback fires only when the
	 * panel goes from hidden to shown.
	 */
	public void show(boolean isShowGridView) {
		if(mChatItemShowListener != null && !isShow()) {
			mChatItemShowListener.onScrollToBottom();
		}
		if(isShowGridView){
			gvItems.setVisibility(View.VISIBLE);
		}else{
			gvItems.setVisibility(View.GONE);
		}
		rlMoreItem.setVisibility(View.VISIBLE);
	}

	public void dismiss() {
		rlMoreItem.setVisibility(View.GONE);
	}
	/**
	 * Hides only the grid. The panel stays visible, so isShow still returns true.
	 */
	public void toolsDismiss() {
		gvItems.setVisibility(View.GONE);
	}
	
	public ItemButtonAdapter getAdapter(){
		if(gvItems != null){
			return (ItemButtonAdapter) gvItems.getAdapter();
		}
		return null;
	}

	public static class Item {
		private String itemName;
		private Drawable drawable;
		private int id;
        private boolean enable = true;

		public Item(String itemName, Drawable drawable, int id) {
			this.itemName = itemName;
			this.drawable = drawable;
			this.id = id;
		}

		public int getId() {
			return id;
		}

        public boolean isEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }
    }

    public static interface ChatItemShowListener {
        void onScrollToBottom();
        void onUpdateCommentLabelVisibility(boolean show);
        void onUpdateCommentLabelEnable(boolean enable);
    }
}

package com.mivaro.mobile.epa.launcher.home;

import android.content.Context;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.launcher.home.icon.Icon;
import com.mivaro.mobile.epa.launcher.home.icon.IconUtil;
import com.mivaro.mobile.epa.launcher.home.net.LoadImageSetBackground;
import com.mivaro.mobile.epa.utils.image.ImageLoaderUtils;

import java.util.List;

/**
 * Shows the user's own icons in a reorderable grid. The list passed in is kept as is, not copied,
 * so moves made by dragging reorder the caller's list too.
 */
class MyAppUnfoldAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemTouchHelperAdapter{
	private final Context mContext;
	private final List<Icon> mMyIconList;
	private boolean mEditMode;
	private RecyclerItemClickListener mItemClickListener;
	private int mItemHeight;

	/**
	 * Time of the last press on any row. All rows share this one field, so a release is timed
	 * against whichever row was pressed most recently.
	 */
	private long downMillis = 0;

	MyAppUnfoldAdapter(Context context, List<Icon> myAppList, boolean editMode){
		mContext = context;
		mMyIconList = myAppList;
		mEditMode = editMode;
	}

	@Override
	public int getItemCount() {
		return mMyIconList != null ? mMyIconList.size() : 0;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		final IconHolder iconHolder = (IconHolder)holder;
		iconHolder.outer.setTag(iconHolder);
		// A stale or out-of-range position leaves the holder as it was recycled.
		if (position < 0 || position >= mMyIconList.size()) {
			return;
		}
		final Icon icon = mMyIconList.get(position);
		String title = icon.getAppFunctionName();
		if (TextUtils.isEmpty(title)){
			title = icon.getTitle();
		}
		iconHolder.title.setText(title);
		// Looks up a bundled drawable by the icon's resource name. It is the placeholder while a
		// remote picture loads, and the fallback when there is no picture URL.
		int viewid = mContext.getResources().getIdentifier(icon.getIcon(),
				"drawable", mContext.getApplicationContext().getPackageName());
		if (!TextUtils.isEmpty(icon.getAppPicUrl())){
			ImageLoaderUtils.loadImageWithPlaceholder(
					mContext, icon.getAppPicUrl(), iconHolder.icon, viewid);
		} else if (viewid != -1) {
			iconHolder.icon.setBackgroundResource(viewid);
		}
		if (!TextUtils.isEmpty(icon.getAppPicUrl())){
			ImageLoaderUtils.loadImageWithTransition(mContext, icon.getAppPicUrl(), iconHolder.icon);
		}
		// The badge is only ever shown outside edit mode. The flag's tag records either the badge
		// URL or "gone".
		if (!mEditMode) {
			if(TextUtils.isEmpty(icon.getSignUrl()) || icon.getIconSubNeedShow()==0){
				iconHolder.flag.setVisibility(View.GONE);
				iconHolder.flag.setTag("gone");
			} else if(icon.getSignUrl() != null && icon.getSignUrl().length() > 0
					&& icon.getIconSubNeedShow() == 1){
				iconHolder.flag.setVisibility(View.VISIBLE);
				iconHolder.flag.setTag(icon.getSignUrl());
				//获取角标
				LoadImageSetBackground.loadImageByVolley(iconHolder.flag, icon.getSignUrl());
			}
		}
		if (mEditMode) {
			iconHolder.flag.setVisibility(View.GONE);
			iconHolder.outer.setBackgroundResource(R.drawable.dashed_bg);
			iconHolder.editIcon.setVisibility(View.VISIBLE);
			iconHolder.editIcon.setImageResource(R.drawable.edit_delete);
		} else {
			iconHolder.outer.setBackground(null);
			iconHolder.editIcon.setVisibility(View.GONE);
		}
		// Returning true consumes every event, so no ordinary click listener on this view would
		// fire. Clicks are detected only here.
		iconHolder.outer.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// a release within 500 ms of the press counts as a click
				switch (event.getAction()){
					case MotionEvent.ACTION_DOWN:
						downMillis = SystemClock.uptimeMillis();
						break;
					case MotionEvent.ACTION_UP:
						long millis = SystemClock.uptimeMillis();
						if (millis - downMillis <= 500){
							if (mItemClickListener != null){
								// The position is read at release time, so a row that was dragged
								// reports its current index.
								mItemClickListener.onItemClick(iconHolder.outer, iconHolder.getAdapterPosition());

								// The badge is cleared only when saving succeeds. Setting the flag
								// to 0 keeps it hidden on later binds.
								if (IconUtil.saveIconSubData(icon.getAppFunction())) {
									//隐藏
									iconHolder.flag.setVisibility(View.GONE);
									//更新当前图标的角标显示属性
									icon.setIconSubNeedShow(0);
								}
							}
						}
						break;
				}
				return true;
			}
		});
		// Recorded once, from the first holder bound with a non-zero height. Before layout the
		// height is 0, so this stays 0 until a bind after layout.
		if (mItemHeight == 0){
			mItemHeight = iconHolder.outer.getHeight();
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View outter = LayoutInflater.from(mContext).inflate(R.layout.item_app_home_icon, parent, false);
		return new IconHolder(outter);
	}

	@Override
	public void onItemMove(int srcPos, int destPos) {
		if (srcPos == destPos){
			return;
		}
		// destPos indexes the list after the removal. Moving 1 to 3 in [A,B,C,D] gives [A,C,D,B].
		Icon item = mMyIconList.remove(srcPos);
		mMyIconList.add(destPos, item);
		notifyItemMoved(srcPos, destPos);
	}

	@Override
	public void onItemDismiss(int position) {
	}

	private class IconHolder extends RecyclerView.ViewHolder{
		private View outer;
		private View content;
		private ImageView icon;
		public ImageView flag;
		private ImageView editIcon;
		private TextView title;

		private IconHolder(View itemView) {
			super(itemView);
			outer = itemView.findViewById(R.id.outer);
			content = itemView.findViewById(R.id.content);
			icon = itemView.findViewById(R.id.icon);
			flag = itemView.findViewById(R.id.flag);
			editIcon = itemView.findViewById(R.id.edit_icon);
			title = itemView.findViewById(R.id.title);
		}
	}

	public void setOnItemClickListener(RecyclerItemClickListener listener){
		mItemClickListener = listener;
	}
}

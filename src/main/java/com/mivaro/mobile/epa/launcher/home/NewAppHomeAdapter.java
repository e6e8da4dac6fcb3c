package com.mivaro.mobile.epa.launcher.home;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.launcher.home.icon.Icon;
import com.mivaro.mobile.epa.launcher.home.icon.IconUtil;
import com.mivaro.mobile.epa.launcher.home.model.IconBanner;
import com.mivaro.mobile.epa.launcher.home.net.LoadImageSetBackground;
import com.mivaro.mobile.epa.launcher.home.view.AppHomeBannerScrollView;
import com.mivaro.mobile.epa.launcher.home.view.AppHomeHorizontalImgFloor;
import com.mivaro.mobile.epa.utils.image.ImageLoaderUtils;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;

import java.util.List;

/**
 * Home grid. Position 0 is always the folded row of the user's apps. Every other row's type comes
 * from the group name stored at that position.
 */
class NewAppHomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private static final int TYPE_USUAL_GROUP = 0;
	private static final int TYPE_GROUP_NAME = 1;
	private static final int TYPE_ICON = 2;
	private static final int TYPE_AD = 3;
	private final Context mContext;
	private final Resources mResources;
	private AppHomeData appHomeData;
	private boolean mEditMode;
	private final String mUsualGroupName;
	private RecyclerItemClickListener mItemClickListener;
	private View.OnClickListener editClickListener;
	private AdvertisementHolder mAdvertisementHolder;
	private View.OnClickListener mAdClickListener;

	NewAppHomeAdapter(Context ctx, AppHomeData originalData, String defaultGroupName){
		mContext = ctx;
		mResources = mContext.getResources();
		appHomeData = originalData;
		mUsualGroupName = defaultGroupName;
	}

	/**
	 * In edit mode the header collapses to zero height and the method returns before the icon
	 * strip is rebuilt. The strip keeps the icons from the previous bind, and the listeners below
	 * are not reattached.
	 */
	private void showFoldIcons(MyFoldHolder iconHolder){
		if (mEditMode){
			iconHolder.foldHead.setVisibility(View.GONE);
			ViewGroup.LayoutParams params = iconHolder.foldHead.getLayoutParams();
			params.height = 0;
			iconHolder.foldHead.setLayoutParams(params);
			return;
		} else {
			iconHolder.foldHead.setVisibility(View.VISIBLE);
			ViewGroup.LayoutParams params = iconHolder.foldHead.getLayoutParams();
			params.height = mResources.getDimensionPixelSize(R.dimen.apphome_myapp_fold_height);
			iconHolder.foldHead.setLayoutParams(params);
			iconHolder.groupName.setText(mUsualGroupName);
		}
		// The holder is recycled, so the old icons must be removed before adding new ones, or they
		// would pile up.
		iconHolder.iconGroup.removeAllViews();
		// This is the number of slots that fit across the screen, capped at 8. With a width of
		// 1080 and a dimension of 120, (1080 - 120) / 120 = 8.
		int maxFullIcons = Math.min(8,
				(mResources.getDisplayMetrics().widthPixels
						- mResources.getDimensionPixelSize(R.dimen.comm_padding_size_6))
						/ mResources.getDimensionPixelSize(R.dimen.comm_padding_size_6));
		// There are three cases. With none, a placeholder invites editing. With fewer than the
		// slots, every icon is shown. Otherwise slots - 1 icons are shown, followed by a "more"
		// tile.
		int usualCount = appHomeData.getMyAppsCount();
		if (usualCount == 0){
			iconHolder.iconGroup.setVisibility(View.GONE);
			iconHolder.edit.setVisibility(View.GONE);
			iconHolder.iconGroupNone.setVisibility(View.VISIBLE);

			CommonUtils2.trackCommonExposure("uPue", "iconarrange", "3",
					null, null, null, null, null);
		} else if (usualCount < maxFullIcons){
			iconHolder.iconGroup.setVisibility(View.VISIBLE);
			iconHolder.edit.setVisibility(View.VISIBLE);
			iconHolder.iconGroupNone.setVisibility(View.GONE);

			CommonUtils2.trackCommonExposure("uPue", "iconarrange", "iconarrangeedit",
					null, null, null, null, null);
			// Null icons are skipped, so the strip can hold fewer views than usualCount.
			for (int i = 0; i < usualCount ; i++) {
				Icon icon = appHomeData.getMyAppIcon(i);
				if (icon == null) {
					continue;
				}
				View viewGroup = LayoutInflater.from(mContext)
						.inflate(R.layout.item_app_home_my_fold_icon, iconHolder.iconGroup, false);
				iconHolder.iconGroup.addView(viewGroup);
				ImageView iconImage = viewGroup.findViewById(R.id.fold_icon);
				iconImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

				int viewid = mResources.getIdentifier(icon.getIcon(),
						"drawable", mContext.getApplicationContext().getPackageName());

				String url = icon.getAppPicUrl();
				if (!TextUtils.isEmpty(url)){
					// Non-GIF URLs go through the Volley loader. GIFs go through ImageLoaderUtils,
					// which takes the drawable as its placeholder.
					if (!url.endsWith(".gif")) {
						LoadImageSetBackground.loadGridImageByVolley(iconImage, url, viewid);
					} else {
						ImageLoaderUtils.loadImageWithPlaceholder(
								mContext, url, iconImage, viewid);
					}
				} else if (viewid != -1) {
					iconImage.setBackgroundResource(viewid);
				}
			}
		} else {
			iconHolder.iconGroup.setVisibility(View.VISIBLE);
			iconHolder.edit.setVisibility(View.VISIBLE);
			iconHolder.iconGroupNone.setVisibility(View.GONE);

			CommonUtils2.trackCommonExposure("uPue", "iconarrange", "iconarrangeedit",
					null, null, null, null, null);
			// One slot is left for the "more" tile. With 8 slots, that is 7 icons plus "more".
			for (int i = 0; i < maxFullIcons - 1; i++) {
				Icon icon = appHomeData.getMyAppIcon(i);
				if (icon == null) {
					continue;
				}
				View viewGroup = LayoutInflater.from(mContext)
						.inflate(R.layout.item_app_home_my_fold_icon, iconHolder.iconGroup, false);
				iconHolder.iconGroup.addView(viewGroup);
				ImageView iconImage = viewGroup.findViewById(R.id.fold_icon);

				int viewid = mResources.getIdentifier(icon.getIcon(),
						"drawable", mContext.getApplicationContext().getPackageName());

				String url = icon.getAppPicUrl();
				if (!TextUtils.isEmpty(url)){
					if (!url.endsWith(".gif")) {
						LoadImageSetBackground.loadGridImageByVolley(iconImage, url, viewid);
					} else {
						ImageLoaderUtils.loadImageWithPlaceholder(
								mContext, url, iconImage, viewid);
					}
				} else if (viewid != -1) {
					iconImage.setBackgroundResource(viewid);
				}
			}
			View viewGroup = LayoutInflater.from(mContext)
					.inflate(R.layout.item_app_home_my_fold_icon, iconHolder.iconGroup, false);
			iconHolder.iconGroup.addView(viewGroup);
			ImageView iconImage = viewGroup.findViewById(R.id.fold_icon);
			iconImage.setImageResource(R.drawable.icon_more);
			// The "more" tile opens the same editor as the edit button.
			viewGroup.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (editClickListener != null){
						editClickListener.onClick(v);
					}
				}
			});
		}
		// The exposure and click events are both reported under "3" for the empty placeholder and
		// under "iconarrangeedit" when icons are present.
		iconHolder.iconGroupNone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				CommonUtils2.trackCommonClick("uPue", "iconarrange", "3",
						null, null, null, null);
				if (editClickListener != null){
					editClickListener.onClick(view);
				}
			}
		});
		iconHolder.edit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				CommonUtils2.trackCommonClick("uPue", "iconarrange", "iconarrangeedit",
						null, null, null, null);
				
				if (editClickListener != null){
					editClickListener.onClick(view);
				}
			}
		});
	}

	public void addOnScrollListenerForRecycler(RecyclerView recyclerView) {
		recyclerView.addItemDecoration(itemDecoration);
	}

	private RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {

		@Override
		public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
			super.getItemOffsets(outRect, view, parent, state);
			// Rows with a non-empty group name, meaning headers and the fold row, get a top gap.
			// The ad row and icon rows get none.
			if (!TextUtils.isEmpty(appHomeData.getGroupName(parent.getChildAdapterPosition(view)))) {
				if (!appHomeData.getGroupName(parent.getChildAdapterPosition(view)).equals("advertisement of app home"))
					outRect.top = mResources.getDimensionPixelSize(R.dimen.item_padding);
			}

		}

		@Override
		public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
			super.onDrawOver(c, parent, state);
			Paint paint = new Paint();
			paint.setColor(mResources.getColor(R.color.bg_light_gray));
			for (int i = 0; i < parent.getChildCount(); i++) {
				View view = parent.getChildAt(i);
				if ((appHomeData.getGroupName(parent.getChildAdapterPosition(view)) == null || !appHomeData.getGroupName(parent.getChildAdapterPosition(view)).equals("advertisement of app home")) &&
						!TextUtils.isEmpty(appHomeData.getGroupName(parent.getChildAdapterPosition(view)))) {
					if (parent.getChildAdapterPosition(view) == TYPE_GROUP_NAME && !mEditMode) {
						int top = view.getTop() - mResources.getDimensionPixelSize(R.dimen.item_padding);
						int bottom = view.getTop();
						c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), bottom, paint);
					}
				}
			}


		}
	};

	@Override
	public int getItemCount() {
		return appHomeData.getTotalItemsCount();
	}

	@Override
	public int getItemViewType(int position) {
		// Position 0 is tested first, so the group name stored there never affects its type. An
		// empty name marks an icon, and the ad row is recognised by its fixed name.
		return position == 0 ? TYPE_USUAL_GROUP :
				TextUtils.isEmpty(appHomeData.getGroupName(position)) ? TYPE_ICON :
						appHomeData.getGroupName(position).equals("advertisement of app home") ? TYPE_AD : TYPE_GROUP_NAME;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		if (getItemViewType(position) == TYPE_USUAL_GROUP){
			showFoldIcons((MyFoldHolder)holder);
		} else if (getItemViewType(position) == TYPE_GROUP_NAME){
			((GroupNameHolder)holder).groupName.setText(appHomeData.getGroupName(position));
		} else if (getItemViewType(position) == TYPE_AD){
			// The most recently bound ad holder is kept so that resetBannerShown and
			// setIconBannerData can reach the banner without a rebind.
			mAdvertisementHolder = ((AdvertisementHolder)holder);
			mAdvertisementHolder.mScrollView.setBannerScrollListener(mAdvertisementHolder.horizontalImg.mBannerScrollListener);
			mAdvertisementHolder.horizontalImg.setClickCallBack(mAdClickListener);
			mAdvertisementHolder.horizontalImg.setFloorData(appHomeData.getIconBannerList());
		} else {
			final IconHolder iconHolder = (IconHolder)holder;
			iconHolder.outer.setTag(iconHolder);
			// Icon data, the statistics key and the group name are all read at the holder's
			// current adapter position.
			int pos = iconHolder.getAdapterPosition();
			final Icon icon = appHomeData.getIcon(pos);
			iconHolder.iconStat = appHomeData.getIconStat(pos);
			iconHolder.iconGroupName = appHomeData.getIconGroupName(pos);
			// Exposure is reported on every bind, so scrolling a row back into view reports it
			// again.
			CommonUtils2.trackCommonExposure("uPue", "icon", iconHolder.iconStat,
					null, iconHolder.iconGroupName, null, null, null);
			String title = icon.getAppFunctionName();
			if (TextUtils.isEmpty(title)){
				title = icon.getTitle();
			}
			iconHolder.title.setText(title);

			int viewid = mContext.getResources().getIdentifier(icon.getIcon(),
					"drawable", mContext.getApplicationContext().getPackageName());
			String url = icon.getAppPicUrl();
			if (!TextUtils.isEmpty(url)){
				if (!url.endsWith(".gif")) {
					LoadImageSetBackground.loadGridImageByVolley(iconHolder.icon, url, viewid);
				} else {
					ImageLoaderUtils.loadImageWithPlaceholder(
							mContext, url, iconHolder.icon, viewid);
				}
			} else if (viewid != -1) {
				iconHolder.icon.setBackgroundResource(viewid);
			}

			if (!mEditMode) {
				if(TextUtils.isEmpty(icon.getSignUrl()) || icon.getIconSubNeedShow()==0){
					iconHolder.flag.setVisibility(View.GONE);
					iconHolder.flag.setTag("gone");
				} else if(!TextUtils.isEmpty(icon.getSignUrl()) && icon.getIconSubNeedShow() == 1){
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
				// In edit mode the corner icon shows whether this app is already among the user's
				// apps.
				if (appHomeData.iconInMyApps(icon)){ //已经存在于常用应用中
					iconHolder.editIcon.setImageResource(R.drawable.edit_added);
				} else {
					iconHolder.editIcon.setImageResource(R.drawable.edit_add);
				}
			} else {
				// Resource id 0 removes the dashed edit-mode background from a recycled holder.
				iconHolder.outer.setBackgroundResource(0);
				iconHolder.editIcon.setVisibility(View.GONE);
			}
			iconHolder.outer.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (mItemClickListener != null){
						mItemClickListener.onItemClick(iconHolder.outer, iconHolder.getAdapterPosition());
					}

					// In edit mode the click only reaches the listener. Tracking and badge
					// clearing happen only in normal mode.
					if (!mEditMode) {
						CommonUtils2.trackCommonClick("uPue", "icon", iconHolder.iconStat, null,
								iconHolder.iconGroupName, null, null);

						// The badge hides only when saving succeeds. Resetting the flag keeps it
						// hidden when the row is rebound.
						if (IconUtil.saveIconSubData(icon.getAppFunction())) {
							//隐藏
							iconHolder.flag.setVisibility(View.GONE);
							//更新当前图标的角标显示属性
							icon.setIconSubNeedShow(0);
						}
					}
				}
			});
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder holder;
		if (viewType == TYPE_USUAL_GROUP) {
			View outer = LayoutInflater.from(mContext).inflate(R.layout.item_app_home_my_fold, parent, false);
			holder = new MyFoldHolder(outer);
		} else if (viewType == TYPE_GROUP_NAME){
			View outer = LayoutInflater.from(mContext).inflate(R.layout.item_app_home_group_name, parent, false);
			holder = new GroupNameHolder(outer);
		} else if (viewType == TYPE_AD) {
			View outer = LayoutInflater.from(mContext).inflate(R.layout.horizontal_img_item, parent, false);
			holder = new AdvertisementHolder(outer);
		} else {
			View outter = LayoutInflater.from(mContext).inflate(R.layout.item_app_home_icon, parent, false);
			holder = new IconHolder(outter);
		}
		return holder;
	}

	/**
	 * This does nothing until an ad row has been bound at least once.
	 */
	public void resetBannerShown() {
		if (mAdvertisementHolder != null) {
			mAdvertisementHolder.horizontalImg.resetShown();
		}
	}

	public void setAdClickListener(View.OnClickListener listener) {
		mAdClickListener = listener;
	}

	private class IconHolder extends RecyclerView.ViewHolder{
		private View outer;
		private View content;
		private ImageView icon;
		public ImageView flag;
		private ImageView editIcon;
		private TextView title;
		private String iconStat;
		private String iconGroupName;

		IconHolder(View itemView) {
			super(itemView);
			outer = itemView.findViewById(R.id.outer);
			content = itemView.findViewById(R.id.content);
			icon = itemView.findViewById(R.id.icon);
			flag = itemView.findViewById(R.id.flag);
			editIcon = itemView.findViewById(R.id.edit_icon);
			title = itemView.findViewById(R.id.title);
		}

	}

	private class MyFoldHolder extends RecyclerView.ViewHolder{
		View foldHead;
		LinearLayout iconGroup;
		LinearLayout iconGroupNone;
		TextView groupName;
		View edit;

		public MyFoldHolder(View itemView) {
			super(itemView);
			foldHead = itemView.findViewById(R.id.fold_head);
			iconGroup = itemView.findViewById(R.id.icon_group);
			iconGroupNone = itemView.findViewById(R.id.icon_group_none);
			groupName = itemView.findViewById(R.id.group_name);
			edit = itemView.findViewById(R.id.edit);

		}
	}

	private class GroupNameHolder extends RecyclerView.ViewHolder{
		private View outer;
		private TextView groupName;

		private GroupNameHolder(View itemView) {
			super(itemView);
			outer = itemView.findViewById(R.id.outer_group_name);
			groupName = itemView.findViewById(R.id.group_name);
		}

	}

	public class AdvertisementHolder extends RecyclerView.ViewHolder{
		private AppHomeHorizontalImgFloor horizontalImg;
		private AppHomeBannerScrollView mScrollView;

		private AdvertisementHolder(View itemView) {
			super(itemView);
			mScrollView = (AppHomeBannerScrollView) itemView.findViewById(R.id.horizontal_scrollView);
			horizontalImg = (AppHomeHorizontalImgFloor) itemView.findViewById(R.id.horizontal_img_container);
		}
	}

	public void setOnItemClickListener(RecyclerItemClickListener mItemClickListener){
		this.mItemClickListener = mItemClickListener;
	}

	public void setEditBtnClickListener(View.OnClickListener listener){
		this.editClickListener = listener;
	}

	/**
	 * Every row is rebound so that badges, backgrounds, corner icons and the fold header all
	 * switch together.
	 */
	void setEditMode(boolean editMode, RecyclerView view) {
		mEditMode = editMode;
		notifyDataSetChanged();
	}

	/**
	 * New banner data is pushed straight into the bound ad row, then all rows are rebound.
	 */
	public void setIconBannerData(List<IconBanner> data) {
		appHomeData.setIconBannerList(data);
		if (mAdvertisementHolder != null) {
			mAdvertisementHolder.horizontalImg.setFloorData(appHomeData.getIconBannerList());
		}
		notifyDataSetChanged();
	}
}

package com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.informationcard.factory;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.meteor.source.ImageInfo;
import com.mivaro.mobile.yunxin.groupchat.R;
import com.mivaro.mobile.yunxin.groupchat.bean.CardMessageEntity;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.informationcard.OnChatViewLongClickListener;
import com.mivaro.mobile.yunxin.groupchat.grouputils.InterestGroupHidePointUtils;
import com.mivaro.mobile.yunxin.groupchat.grouputils.recyclerview.AssemblyRecyclerItem;
import com.mivaro.mobile.yunxin.ui.utils.ActivityJumpUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.BitmapUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.DimenUtils;
import com.mivaro.mobile.yunxin.ui.utils.imageloader.YXImageUtils;
import com.mivaro.mobile.yunxin.ui.view.common.image.YXImageView;

/**
 * 群视频类型
 */
public class GroupVideoItemFactory extends BaseGroupRecyclerItemFactory<GroupVideoItemFactory.GroupVideoItem> {

    public GroupVideoItemFactory(OnChatViewLongClickListener mLongClickListener) {
        super(mLongClickListener);
    }

    @Override
    public boolean isTarget(Object o) {
        return o instanceof CardMessageEntity.Video;
    }

    @Override
    public GroupVideoItem createAssemblyItem(ViewGroup parent) {
        return new GroupVideoItem(R.layout.item_information_video, parent);
    }

    /**
     *    群视频消息类型
     */
    public class GroupVideoItem extends AssemblyRecyclerItem<CardMessageEntity.Video> {

        private RelativeLayout mLayout;

        private YXImageView mYxImageView;

        private TextView mTvTime;

        private TextView mTvDesc;

        private Context mContext;

        GroupVideoItem(int layoutResId, ViewGroup parent) {
            super(layoutResId, parent);
        }

        @Override
        protected void onConfigViews(Context context) {
            mContext = context;
        }

        @Override
        protected void onFindViews() {
            super.onFindViews();
            mLayout = (RelativeLayout) itemView.findViewById(R.id.rl_video_layout);
            mYxImageView = (YXImageView) itemView.findViewById(R.id.iv_group_video_title);
            mTvTime = (TextView) itemView.findViewById(R.id.tv_group_video_time);
            mTvDesc = (TextView) itemView.findViewById(R.id.tv_group_video_desc);
        }

        @Override
        protected void onSetData(final int position, CardMessageEntity.Video data) {
            String imageUrls = data.getImageUrls();
            YXImageUtils.loadImageWithCallback(mContext, mYxImageView, imageUrls, R.drawable.default_background_small,
                    new YXImageUtils.LoadCallback() {
                        @Override
                        public void onLoadCompleted(ImageView iv, ImageInfo info) {
                            if(info != null && iv != null){
                                Bitmap bitmap = BitmapUtils.cropBitmap(info.getBitmap(),
                                        DimenUtils.dip2px(mContext, 175), DimenUtils.dip2px(mContext, 225));
                                if (bitmap != null && !bitmap.isRecycled()) {
                                    iv.setImageBitmap(bitmap);
                                }
                            }
                        }
                    });

            String videoDuration = data.getVideoDuration();
            mTvTime.setText(videoDuration);
            mTvDesc.setText(data.getTitle());

            final String routeUrl = data.getRouteUrl();
            mLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(routeUrl)) {
                        ActivityJumpUtils.jumpPageRouter((Activity) mContext, routeUrl);
                        InterestGroupHidePointUtils.shareProductCardClickHidePoints(12, groupId, catalogId, routeUrl);
                    }
                }
            });

            mLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mLongClickListener != null) {
                        mLongClickListener.onLongClicked(position);
                    }
                    return true;
                }
            });
        }
    }
}

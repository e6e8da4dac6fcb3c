package com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.informationcard.factory;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.yunxin.groupchat.R;
import com.mivaro.mobile.yunxin.groupchat.bean.CardMessageEntity;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.informationcard.OnChatViewLongClickListener;
import com.mivaro.mobile.yunxin.groupchat.grouputils.InterestGroupHidePointUtils;
import com.mivaro.mobile.yunxin.groupchat.grouputils.recyclerview.AssemblyRecyclerItem;
import com.mivaro.mobile.yunxin.ui.utils.ActivityJumpUtils;
import com.mivaro.mobile.yunxin.ui.utils.imageloader.YXImageUtils;
import com.mivaro.mobile.yunxin.ui.view.common.image.RoundImageView;

public class GroupMaterialItemFactory
    extends BaseGroupRecyclerItemFactory<GroupMaterialItemFactory.MaterialItem> {

    public GroupMaterialItemFactory(OnChatViewLongClickListener onLongClickListener) {
        super(onLongClickListener);
    }

    @Override
    public boolean isTarget(Object o) {
        return o instanceof CardMessageEntity.Advertorial;
    }

    @Override
    public MaterialItem createAssemblyItem(ViewGroup viewGroup) {
        return new MaterialItem(R.layout.item_information_material, viewGroup);
    }

    public class MaterialItem extends AssemblyRecyclerItem<CardMessageEntity.Advertorial> {

        private RoundImageView mImageView;
        private TextView mTitle;
        private TextView mContent;
        private RelativeLayout mLayout;
        private Context mContext;

        MaterialItem(int layoutResId, ViewGroup parent) {
            super(layoutResId, parent);
        }

        @Override
        protected void onConfigViews(Context context) {
            this.mContext = context;
        }

        @Override
        protected void onFindViews() {
            super.onFindViews();
            mLayout = itemView.findViewById(R.id.rl_material);
            mImageView = itemView.findViewById(R.id.iv_material_pic);
            mTitle = itemView.findViewById(R.id.item_material_title);
            mContent = itemView.findViewById(R.id.item_material_content);
        }

        @Override
        protected void onSetData(final int position, CardMessageEntity.Advertorial data) {
            String title = data.getTitle();
            mTitle.setText(title);
            String content = data.getDesc();
            mContent.setText(content);
            String imageUrl = (String) data.getImageUrls().get(0);
            if (!TextUtils.isEmpty(imageUrl)) {
                YXImageUtils.loadImageWithDefault(mContext, mImageView,
                    imageUrl, R.drawable.default_background_small);
            } else {
                mImageView.setImageResource(R.drawable.default_background_small);
            }
            final String routeUrl = data.getRouteUrl();
            mLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!TextUtils.isEmpty(routeUrl)) {
                        ActivityJumpUtils.jumpPageRouter((Activity) mContext, routeUrl);
                        // 商品卡片点击打点
                        InterestGroupHidePointUtils.shareProductCardClickHidePoints(11, groupId,
                            catalogId, routeUrl);
                    }
                }
            });

            mLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (null != mLongClickListener) {
                        mLongClickListener.onLongClicked(position);
                    }
                    return true;
                }
            });
        }
    }
}

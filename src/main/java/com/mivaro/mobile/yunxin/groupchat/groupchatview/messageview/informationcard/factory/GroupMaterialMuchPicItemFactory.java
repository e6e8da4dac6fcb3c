package com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.informationcard.factory;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.yunxin.groupchat.R;
import com.mivaro.mobile.yunxin.groupchat.bean.CardMessageEntity;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.informationcard.OnChatViewLongClickListener;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.informationcard.bean.MaterialMuchPicBean;
import com.mivaro.mobile.yunxin.groupchat.grouputils.InterestGroupHidePointUtils;
import com.mivaro.mobile.yunxin.groupchat.grouputils.recyclerview.AssemblyRecyclerItem;
import com.mivaro.mobile.yunxin.ui.utils.ActivityJumpUtils;
import com.mivaro.mobile.yunxin.ui.utils.imageloader.YXImageUtils;
import com.mivaro.mobile.yunxin.ui.view.common.image.RoundImageView;

public class GroupMaterialMuchPicItemFactory extends BaseGroupRecyclerItemFactory<GroupMaterialMuchPicItemFactory.MaterialMuchPicItem> {

    public GroupMaterialMuchPicItemFactory(OnChatViewLongClickListener mLongClickListener) {
        super(mLongClickListener);
    }

    @Override
    public boolean isTarget(Object o) {
        return o instanceof MaterialMuchPicBean;
    }

    @Override
    public MaterialMuchPicItem createAssemblyItem(ViewGroup parent) {
        return new MaterialMuchPicItem(R.layout.item_information_material_much_pic, parent);
    }

    public class MaterialMuchPicItem extends AssemblyRecyclerItem<MaterialMuchPicBean> {

        private LinearLayout mLayout;

        private TextView mTitle;

        private TextView mContent;

        private RoundImageView mImageView1;
        private RoundImageView mImageView2;
        private RoundImageView mImageView3;

        private Context mContext;

        MaterialMuchPicItem(int layoutResId, ViewGroup parent) {
            super(layoutResId, parent);
        }

        @Override
        protected void onConfigViews(Context context) {
            mContext = context;
        }

        @Override
        protected void onFindViews() {
            super.onFindViews();
            mLayout = (LinearLayout) itemView.findViewById(R.id.ll_material_much_layout);
            mTitle = (TextView) itemView.findViewById(R.id.tv_material_much_title);
            mContent = (TextView) itemView.findViewById(R.id.tv_material_much_desc);
            mImageView1 = (RoundImageView) itemView.findViewById(R.id.material_much_iv1);
            mImageView2 = (RoundImageView) itemView.findViewById(R.id.material_much_iv2);
            mImageView3 = (RoundImageView) itemView.findViewById(R.id.material_much_iv3);
        }

        @Override
        protected void onSetData(final int position, MaterialMuchPicBean data) {
            CardMessageEntity.Advertorial advertorial = data.getAdvertorial();
            String title = advertorial.getTitle();
            mTitle.setText(title);
            String desc = advertorial.getDesc();
            mContent.setText(desc);

            if (advertorial.getImageUrls() != null && advertorial.getImageUrls().size() >= 3) {
                String iv1 = advertorial.getImageUrls().get(0);
                if (!TextUtils.isEmpty(iv1)) {
                    YXImageUtils.loadImageWithDefault(mContext, mImageView1, iv1, R.drawable.default_background_small);
                } else {
                    mImageView1.setImageResource(R.drawable.default_background_small);
                }
                String iv2 = advertorial.getImageUrls().get(1);
                if (!TextUtils.isEmpty(iv2)) {
                    YXImageUtils.loadImageWithDefault(mContext, mImageView2, iv2, R.drawable.default_background_small);
                } else {
                    mImageView2.setImageResource(R.drawable.default_background_small);
                }
                String iv3 = advertorial.getImageUrls().get(2);
                if (!TextUtils.isEmpty(iv3)) {
                    YXImageUtils.loadImageWithDefault(mContext, mImageView3, iv3, R.drawable.default_background_small);
                } else {
                    mImageView3.setImageResource(R.drawable.default_background_small);
                }
            }

            final String routeUrl = advertorial.getRouteUrl();
            mLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(routeUrl)) {
                        ActivityJumpUtils.jumpPageRouter((Activity) mContext, routeUrl);
                        InterestGroupHidePointUtils.shareProductCardClickHidePoints(11, groupId, catalogId, routeUrl);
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

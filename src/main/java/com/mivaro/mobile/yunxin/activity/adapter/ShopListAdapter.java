package com.mivaro.mobile.yunxin.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.bean.SubscriptionListEntity;
import com.mivaro.mobile.yunxin.ui.utils.imageloader.YXImageUtils;
import com.mivaro.mobile.yunxin.ui.view.common.image.RoundImageView;

import text.CommonUtils2;

import java.util.List;

/**
 * Adapter for the shop list; each row shows the shop avatar, name and follower count. A null list
 * shows as no rows.
 */
public class ShopListAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<SubscriptionListEntity> mArrays;
    private SuningBaseActivity mActivity;
    private boolean hideDvider = false;

    public ShopListAdapter(Context context, List<SubscriptionListEntity> arrays, SuningBaseActivity activity) {
        mArrays = arrays;
        mContext = context;
        mActivity = activity;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the adapter can be built before the data arrives.
        return mArrays == null ? 0 : mArrays.size();
    }

    @Override
    public Object getItem(int position) {
        return mArrays.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        final SubscriptionListEntity entity = mArrays.get(position);
        // Views are looked up once per inflated row and kept in the tag. Recycled rows reuse the
        // holder.
        if (convertView == null) {
            mHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.shop_listview_item, null);
            mHolder.llShop = (LinearLayout) convertView.findViewById(R.id.ll_shop);
            mHolder.shopImage = (RoundImageView) convertView.findViewById(R.id.imgAvatar);
            mHolder.shopName = (TextView) convertView.findViewById(R.id.shop_name);
            mHolder.shopNum = (TextView) convertView.findViewById(R.id.shop_num);
            mHolder.shopDivider = convertView.findViewById(R.id.view_divider);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        // Image loading needs a context, so it is skipped when none was passed in.
        if(mContext != null) {
            YXImageUtils.loadImage(mContext,mHolder.shopImage,entity.getImage(), R.drawable.manyi_n);
        }
        mHolder.shopName.setText(entity.getName());
        // The follower count is appended after the label prefix, so a count of 12 shows the prefix
        // followed by "12".
        mHolder.shopNum.setText(CommonUtils2.newBuilderString("粉丝：").append(entity.getFollowCount()).toString());
        // The divider is hidden only on the last row, and only after setHideDvider(true).
        if(mArrays != null && position == mArrays.size() - 1 && hideDvider){
            mHolder.shopDivider.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * This takes effect when rows are next bound.
     */
    public void setHideDvider(boolean hideDvider){
        this.hideDvider = hideDvider;
    }

    static class ViewHolder {
        RoundImageView shopImage;
        TextView shopName;
        TextView shopNum;
        View shopDivider;
        LinearLayout llShop;
    }
}

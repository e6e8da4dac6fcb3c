package com.mivaro.mobile.yunxin.activity.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.bean.SubscriptionListEntity;
import com.mivaro.mobile.yunxin.ui.utils.ActivityJumpUtils;
import com.mivaro.mobile.yunxin.ui.utils.imageloader.YXImageUtils;
import com.mivaro.mobile.yunxin.ui.view.common.image.RoundImageView;

import text.CommonUtils2;

import java.util.List;

/**
 * List of subscription entries showing avatar, name and follower count. Tapping a row opens the
 * entry's page.
 */
public class DaRenListAdapter extends BaseAdapter {

    private List<SubscriptionListEntity> mArrays;

    private Context mContext;
    private SuningBaseActivity mActivity;
    private LayoutInflater mInflater;
    private boolean hideDvider = false;

    public DaRenListAdapter(Context context, List<SubscriptionListEntity> mDeliveryEntry, SuningBaseActivity activity) {
        this.mArrays = mDeliveryEntry;
        this.mContext = context;
        this.mActivity = activity;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // The entity is read before the view is set up. The click listener is set again on every
        // call, so a recycled row always routes to its current entity.
        final SubscriptionListEntity subscriptionListEntity = mArrays.get(position);
        if (null == convertView) {

            holder = new ViewHolder();
            // Inflated with a null root, so the row's layout params come from the ListView rather
            // than the XML parent.
            convertView = mInflater.inflate(R.layout.daren_listview_item, null);
            holder.llDaren = (LinearLayout) convertView.findViewById(R.id.ll_daren);
            holder.daRenImage = (RoundImageView) convertView.findViewById(R.id.imgAvatar);
            holder.daRenName = (TextView) convertView.findViewById(R.id.daren_name);
            holder.daRenNum = (TextView) convertView.findViewById(R.id.daren_num);
            holder.daRenDivider = convertView.findViewById(R.id.view_divider);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.llDaren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null==subscriptionListEntity){
                    return;
                }
                // 优先判断之前的跳转方式
                if (!TextUtils.isEmpty(subscriptionListEntity.getAction())){
                    ActivityJumpUtils.jumpPageRouter(mActivity, subscriptionListEntity.getAction());
                }else {
                    ActivityJumpUtils.pageRouter(mContext, 0, subscriptionListEntity.getAction(), subscriptionListEntity.getActionType(), null);
                }
            }
        });

        // manyi_n is the placeholder. Nothing is loaded when the context is null.
        if (null != mContext) {
            YXImageUtils.loadImage(mContext, holder.daRenImage,subscriptionListEntity.getImage(),R.drawable.manyi_n );
        }
        holder.daRenName.setText(subscriptionListEntity.getName());
        // Label followed by the raw count, e.g. a count of 120 shows "粉丝：120".
        holder.daRenNum.setText(CommonUtils2.newBuilderString("粉丝：").append(subscriptionListEntity.getFollowCount()).toString());
        // The divider is hidden only on the last row, and only after setHideDvider(true).
        if (null!=mArrays&&position == mArrays.size() - 1 && hideDvider){
            holder.daRenDivider.setVisibility(View.GONE);
        }

        return convertView;
    }

    public void setHideDvider(boolean hideDvider) {
        this.hideDvider = hideDvider;
    }

    static class ViewHolder {
        LinearLayout llDaren;
        RoundImageView daRenImage;
        TextView daRenName;
        TextView daRenNum;
        View daRenDivider;
    }
}

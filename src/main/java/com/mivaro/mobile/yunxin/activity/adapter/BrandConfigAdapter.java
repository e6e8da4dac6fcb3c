package com.mivaro.mobile.yunxin.activity.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.bean.FeedEachPageInfoEntity;
import com.mivaro.mobile.yunxin.ui.utils.ActivityJumpUtils;

import java.util.List;

/**
 * Shows each CustomArea as a named entry. Tapping its image opens the page the entry points to.
 * The list is kept as passed in.
 */
public class BrandConfigAdapter extends RecyclerView.Adapter<BrandConfigAdapter.BrandConfigViewHolder> {

    private Context mContext;
    private List<FeedEachPageInfoEntity.CustomArea> mCustomeAreas;

    private SuningBaseActivity mActivity;

    public BrandConfigAdapter(List<FeedEachPageInfoEntity.CustomArea> customeAreas, SuningBaseActivity activity) {
        this.mCustomeAreas = customeAreas;

        this.mActivity = activity;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows, so it is never dereferenced here.
        return mCustomeAreas == null ? 0 : mCustomeAreas.size();
    }

    @Override
    public BrandConfigViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is taken from the first parent and reused for every later inflation.
        if (mContext == null) {
            mContext = parent.getContext();
        }
        // The parent is passed so the row's layout params resolve, but attachToRoot is false
        // because RecyclerView attaches the view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.yx_brand_config_view, parent, false);
        return new BrandConfigViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BrandConfigViewHolder holder, int position) {
        final FeedEachPageInfoEntity.CustomArea customArea = mCustomeAreas.get(position);
        // A null entry returns before any view or listener is touched.
        if (customArea == null) {
            return;
        }
        holder.configName.setText(customArea.getItemName());
        holder.configImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null==customArea){
                    return;
                }
                // 优先判断之前的跳转方式
                if (!TextUtils.isEmpty(customArea.getAction())){
                    // A non-empty action string wins over the actionParam/actionType pair.
                    ActivityJumpUtils.jumpPageRouter(mActivity.that, customArea.getAction());
                }else {
                    ActivityJumpUtils.pageRouter(mActivity.that, 0, customArea.getActionParam(), customArea.getActionType(), null);
                }
            }
        });
        // Only the last row hides its bottom divider.
        if(position == mCustomeAreas.size() -1 ){
            holder.bottomDivider.setVisibility(View.GONE);
        }
    }

    static class BrandConfigViewHolder extends RecyclerView.ViewHolder {

        View configView;
        TextView configName;
        RelativeLayout configImage;
        View bottomDivider;

        private BrandConfigViewHolder(View view) {
            super(view);
            configView = view;
            configName = (TextView) view.findViewById(R.id.config_name);
            configImage = (RelativeLayout) view.findViewById(R.id.config_img);
            bottomDivider = view.findViewById(R.id.bottom_divider);

        }
    }
}

package com.mivaro.mobile.yunxin.ui.view.message.robot;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.ui.base.YXChatPresenter;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.bean.robot.RobotMsgTemplate;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;

import java.util.List;

/**
 * 筛选类列表
 *
 */
public class SxyFilterListAdapter extends RecyclerView.Adapter<SxyFilterListAdapter.ViewHolder> {
    /**
     * Filter options of one robot message; the entity is kept so a click can clear its filter and
     * save it again.
     */
    private List<RobotMsgTemplate.FilterObj> mFilterList ;
    private YXChatPresenter mPresenter;
    private Context mContext;
    private boolean mHasImg;
    private MsgEntity msgEntity;

    public SxyFilterListAdapter(@NonNull Context context, YXChatPresenter presenter, @NonNull List<RobotMsgTemplate.FilterObj> list, boolean hasImg, MsgEntity entity){
        mFilterList = list;
        mContext = context;
        mPresenter = presenter;
        mHasImg = hasImg;
        msgEntity = entity;
    }

    @Override
    public int getItemCount() {
        return null == mFilterList ? 0 : mFilterList.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A null entry binds nothing, so a recycled holder keeps the text and image it showed
        // before.
        final RobotMsgTemplate.FilterObj obj = mFilterList.get(position);
        if(null == obj){
            return;
        }
        ViewUtils.setViewText(holder.filterTV,obj.getText());
        // The image is loaded only when images are enabled for this list, the entry has an image
        // URL and the layout has the view. Otherwise the image container is hidden.
        if(mHasImg && !TextUtils.isEmpty(obj.getImage()) && null != holder.filterIV){
            ViewUtils.setViewVisibility(holder.filterImgRL,View.VISIBLE);
            Meteor.with(mContext).loadImage(obj.getImage(),holder.filterIV,R.drawable.default_background_band_edge_small);
        }else{
            ViewUtils.setViewVisibility(holder.filterImgRL,View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A click sends the option's event and text to the presenter first. It then
                // removes the filter from the stored template, so the saved message no longer
                // offers these options.
                if(null != mPresenter && null != obj ){
                    mPresenter.doRobotClickEvent(obj.getEvent(),obj.getText());
                    // 清除筛选条件并更新消息内容
                    if(null !=msgEntity.getRobotMsgTemplate() && null != msgEntity.getRobotMsgTemplate().getDialog()){
                        msgEntity.getRobotMsgTemplate().getDialog().setFilterBean(null);
                        try{
                            // The message content is the template serialized as JSON. If
                            // serializing throws, the old content stays, but the entity is still
                            // passed to updateMessage.
                            msgEntity.setMsgContent(new Gson().toJson(msgEntity.getRobotMsgTemplate()));
                        }catch (Exception e){
                            SuningLog.w("SxyFilterListAdapter","_fun#onBindViewHolder: MalformedJsonException");
                        }
                        mPresenter.updateMessage(msgEntity);
                    }
                }
            }
        });

        // Only the first item shows the left spacer. The else branch is needed because holders are
        // reused at other positions.
        if (position == 0) {
            ViewUtils.setViewVisibility(holder.firstLeftBlankV,View.VISIBLE);
        } else {
            ViewUtils.setViewVisibility(holder.firstLeftBlankV,View.GONE);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_sxy_filter_list,parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.filterImgRL = (RelativeLayout)view.findViewById(R.id.image_rl);
        viewHolder.filterIV = (ImageView) view.findViewById(R.id.filter_iv);
        viewHolder.filterTV = (TextView) view.findViewById(R.id.filter_tv);
        viewHolder.firstLeftBlankV = view.findViewById(R.id.first_left_blank_v);
        return viewHolder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        RelativeLayout filterImgRL;
        ImageView filterIV;
        TextView filterTV;
        View firstLeftBlankV;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}

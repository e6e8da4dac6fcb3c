package com.mivaro.mobile.yunxin.ui.activity.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.ui.bean.Template2MsgEntity;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.DimenUtils;
import com.mivaro.mobile.yunxin.ui.utils.imageloader.YXImageUtils;

import java.util.List;

public class HorizontalTagViewAdapter extends RecyclerView.Adapter<HorizontalTagViewAdapter.ViewHolder> {

    private Context mContext;
    private List<Template2MsgEntity.FilterObj> mArrays;
    private ClickCallBackListener mClickCallBackListener;
    /**
     * When true, every tag shows an image and its text width is capped.
     */
    private boolean mHasImg;

    public HorizontalTagViewAdapter(Context context, ClickCallBackListener callBackListener) {
        this.mContext = context;
        this.mClickCallBackListener = callBackListener;
    }

    @Override
    public int getItemCount() {
        return mArrays == null ? 0 : mArrays.size();
    }

    /**
     * The list and the image mode are replaced together, then every row is redrawn.
     */
    public void setData(List<Template2MsgEntity.FilterObj> objs, boolean hasImg) {
        this.mArrays = objs;
        this.mHasImg = hasImg;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_horizontal_tagview, parent, false);
        ViewHolder holder = new ViewHolder(view);
        holder.tagTv = (TextView) view.findViewById(R.id.tag_tv);
        holder.tagIv = (ImageView) view.findViewById(R.id.tag_iv);
        holder.tagLayout = (RelativeLayout) view.findViewById(R.id.tag_layout);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // A null entry returns before the text, the click listener or the image is bound.
        final Template2MsgEntity.FilterObj obj = mArrays.get(position);
        if (obj == null) {
            return;
        }

        ViewUtils.setViewText(holder.tagTv, obj.getText());

        // The click hands back the bound FilterObj rather than its position.
        holder.tagLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickCallBackListener != null) {
                    mClickCallBackListener.onClick(obj);
                }
            }
        });

        // Image mode caps the text at 60dp converted to pixels. The else branch resets the width,
        // the image and the visibility because holders are recycled.
        if (mHasImg) {
            holder.tagTv.setMaxWidth(DimenUtils.dip2px(mContext, 60));
            YXImageUtils.loadImageWithDefault(mContext, holder.tagIv, obj.getImage(), R.drawable.default_background_band_edge_small);
            ViewUtils.setViewVisibility(holder.tagIv, View.VISIBLE);
        } else {
            // Integer.MAX_VALUE removes any cap left over from an earlier image-mode bind.
            holder.tagTv.setMaxWidth(Integer.MAX_VALUE);
            holder.tagIv.setImageDrawable(null);
            ViewUtils.setViewVisibility(holder.tagIv, View.GONE);
        }
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout tagLayout;
        ImageView tagIv;
        TextView tagTv;

        public ViewHolder(View v) {
            super(v);
        }
    }

    public interface ClickCallBackListener {
        void onClick(Template2MsgEntity.FilterObj object);
    }

}

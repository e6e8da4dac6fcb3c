package com.mivaro.mobile.yunxin.ui.view.message.robot.presale;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.bean.Template2MsgEntity;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;

import java.util.List;

/**
 * Each card shows an activity title, an optional hint link and up to three product images.
 */
public class RobotPreSaleHotActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;

    private List<Template2MsgEntity.ActivityObj> mList;

    private IRobotPreSaleClickListener mListener;

    public RobotPreSaleHotActivityAdapter(Context context, List<Template2MsgEntity.ActivityObj> list, SuningBaseActivity activity) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ItemHolder) {
            final ItemHolder itemHolder = (ItemHolder) holder;

            final Template2MsgEntity.ActivityObj entity = mList.get(position);
            if (entity != null) {
                itemHolder.title.setText(entity.getTitle());
                // Without a hint, the text is cleared and the click handler removed, so a recycled
                // holder does not keep the previous card's hint.
                if (entity.getHint() != null) {
                    // Example: a hint text "More" is shown as "More >".
                    itemHolder.content.setText(entity.getHint().getText() + " >");
                    itemHolder.contentRL.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (mListener != null) {
                                mListener.onClick(entity.getHint().getEvent(), entity.getHint().getText());
                            }
                        }
                    });
                } else {
                    itemHolder.content.setText("");
                    itemHolder.contentRL.setOnClickListener(null);
                }
                final List<Template2MsgEntity.ActivityObj.GoodsListBean> mProductList = entity.getGoodsList();
                // Hide all three images before showing any. Otherwise a card with fewer products
                // would keep images from a recycled holder. Each slot is shown again only when its
                // product exists and is non-null, and products past the third are not shown.
                ViewUtils.setViewsVisibility(View.GONE, itemHolder.oneImage, itemHolder.twoImage, itemHolder.threeImage);
                if (mProductList != null) {
                    int size = mProductList.size();
                    if (size > 0 && mProductList.get(0) != null) {
                        Meteor.with(mContext).loadImage(mProductList.get(0).getImgUrl(), itemHolder.oneImage, R.drawable.default_notice_background_small);
                        itemHolder.oneImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (mListener != null) {
                                    // Product taps pass null as the text, while hint taps pass the
                                    // hint text.
                                    mListener.onClick(mProductList.get(0).getEvent(), null);
                                }
                            }
                        });
                        ViewUtils.setViewVisibility(itemHolder.oneImage, View.VISIBLE);
                    }
                    if (size > 1 && mProductList.get(1) != null) {
                        Meteor.with(mContext).loadImage(mProductList.get(1).getImgUrl(), itemHolder.twoImage, R.drawable.default_notice_background_small);
                        itemHolder.twoImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (mListener != null) {
                                    mListener.onClick(mProductList.get(1).getEvent(), null);
                                }
                            }
                        });
                        ViewUtils.setViewVisibility(itemHolder.twoImage, View.VISIBLE);
                    }
                    if (size > 2 && mProductList.get(2) != null) {
                        Meteor.with(mContext).loadImage(mProductList.get(2).getImgUrl(), itemHolder.threeImage, R.drawable.default_notice_background_small);
                        itemHolder.threeImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (mListener != null) {
                                    mListener.onClick(mProductList.get(2).getEvent(), null);
                                }
                            }
                        });
                        ViewUtils.setViewVisibility(itemHolder.threeImage, View.VISIBLE);
                    }
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_robot_pre_sale_hot_activity, parent, false);
        ItemHolder mHolder = new ItemHolder(view);
        mHolder.title = (TextView) view.findViewById(R.id.title_TV);
        mHolder.content = (TextView) view.findViewById(R.id.content_TV);
        mHolder.oneImage = (ImageView) view.findViewById(R.id.one_IV);
        mHolder.twoImage = (ImageView) view.findViewById(R.id.two_IV);
        mHolder.threeImage = (ImageView) view.findViewById(R.id.three_IV);
        mHolder.contentRL = (RelativeLayout) view.findViewById(R.id.content_RL);
        return mHolder;
    }

    public void setClickListener(IRobotPreSaleClickListener listener) {
        this.mListener = listener;
    }

    /**
     * The event to handle, plus the hint text for hint taps or null for product image taps.
     */
    interface IRobotPreSaleClickListener {
        void onClick(Template2MsgEntity.EventObj event, String text);
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView content;
        ImageView oneImage;
        ImageView twoImage;
        ImageView threeImage;
        RelativeLayout contentRL;

        public ItemHolder(View itemView) {
            super(itemView);
        }
    }

}

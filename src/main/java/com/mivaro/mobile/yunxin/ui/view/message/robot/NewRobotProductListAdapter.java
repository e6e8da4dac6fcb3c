package com.mivaro.mobile.yunxin.ui.view.message.robot;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.ui.bean.robot.RobotMsgTemplate;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.StringUtils;

import text.CommonUtils2;

import java.util.List;

public class NewRobotProductListAdapter extends BaseAdapter {

    private Context context;
    private List<RobotMsgTemplate.ProductObj> mList;

    public NewRobotProductListAdapter(Context context, @NonNull final List<RobotMsgTemplate.ProductObj> list) {
        this.context = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return null == mList ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private int[] starRes = new int[]{
            R.drawable.ratingbar_full_empty, R.drawable.ratingbar_full_one, R.drawable.ratingbar_full_two, R.drawable.ratingbar_full_three,
            R.drawable.ratingbar_full_four, R.drawable.ratingbar_full_half, R.drawable.ratingbar_full_six, R.drawable.ratingbar_full_serven
            , R.drawable.ratingbar_full_eight, R.drawable.ratingbar_full_nine, R.drawable.ratingbar_selector
    };

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.chatting_item_msg_xiaobing_product_list_item, null);

            holder.goodsImageIV = (ImageView) convertView.findViewById(R.id.robot_item_goods_image_iv);
            holder.goodsNameTV = (TextView) convertView.findViewById(R.id.robot_item_goods_name);
            holder.goodsHotTV = (TextView) convertView.findViewById(R.id.robot_item_goods_hot);
            holder.goodsSplitLine = convertView.findViewById(R.id.robot_item_goods_split_line);
            holder.goodsPriceTV = (TextView) convertView.findViewById(R.id.robot_item_goods_price);
            holder.goodsStarOne = (ImageView) convertView.findViewById(R.id.robot_item_goods_star_one);
            holder.goodsStarTwo = (ImageView) convertView.findViewById(R.id.robot_item_goods_star_two);
            holder.goodsStarThr = (ImageView) convertView.findViewById(R.id.robot_item_goods_star_three);
            holder.goodsStarFou = (ImageView) convertView.findViewById(R.id.robot_item_goods_star_four);
            holder.goodsStarFiv = (ImageView) convertView.findViewById(R.id.robot_item_goods_star_five);
            holder.goodsEvaluateTV = (TextView) convertView.findViewById(R.id.robot_item_goods_evaluate);
            holder.bottomBlankView = convertView.findViewById(R.id.robot_item_goods_blank);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final RobotMsgTemplate.ProductObj item = mList.get(position);
        if (item != null) {
            Meteor.with(context).loadImage(item.getImage(), holder.goodsImageIV, R.drawable.default_background_band_edge_small);
            holder.goodsNameTV.setText(item.getProductName());

            if (TextUtils.isEmpty(item.getPrice())) {
                holder.goodsPriceTV.setText("");
                holder.goodsPriceTV.setTextColor(context.getResources().getColor(R.color.yx_public_text_color));
            } else {
                StringBuilder sb = CommonUtils2.newStringBuilder("");
                String price = sb.append(item.getPrice()).toString();
                holder.goodsPriceTV.setText(price);
                holder.goodsPriceTV.setTextColor(context.getResources().getColor(R.color.yx_commodity_price));
            }
            String evaluate = item.getQualityStar() + "";
            holder.goodsEvaluateTV.setText(evaluate);
            if (TextUtils.isEmpty(item.getHot())) {
                ViewUtils.setViewVisibility(holder.goodsSplitLine, View.GONE);
                ViewUtils.setViewVisibility(holder.goodsHotTV, View.GONE);
            } else {
                ViewUtils.setViewVisibility(holder.goodsSplitLine, View.VISIBLE);
                ViewUtils.setViewVisibility(holder.goodsHotTV, View.VISIBLE);
                holder.goodsHotTV.setText(item.getHot());
            }

            //服务评分
            String serviceScore = item.getStarLevel();
            int star5Num = 50;
            if (!TextUtils.isEmpty(serviceScore)) {
                float score = StringUtils.parseFloatValue(serviceScore);
                if (score >= 0 && score <= 50) {
                    star5Num = (int) score;
                }
            }
            if (star5Num >= 50) {
                holder.goodsStarOne.setImageResource(starRes[10]);
                holder.goodsStarTwo.setImageResource(starRes[10]);
                holder.goodsStarThr.setImageResource(starRes[10]);
                holder.goodsStarFou.setImageResource(starRes[10]);
                holder.goodsStarFiv.setImageResource(starRes[10]);
            } else if (star5Num >= 40) {
                holder.goodsStarOne.setImageResource(starRes[10]);
                holder.goodsStarTwo.setImageResource(starRes[10]);
                holder.goodsStarThr.setImageResource(starRes[10]);
                holder.goodsStarFou.setImageResource(starRes[10]);
                holder.goodsStarFiv.setImageResource(starRes[star5Num - 40]);
            } else if (star5Num >= 30) {
                holder.goodsStarOne.setImageResource(starRes[10]);
                holder.goodsStarTwo.setImageResource(starRes[10]);
                holder.goodsStarThr.setImageResource(starRes[10]);
                holder.goodsStarFou.setImageResource(starRes[star5Num - 30]);
                holder.goodsStarFiv.setImageResource(starRes[0]);
            } else if (star5Num >= 20) {
                holder.goodsStarOne.setImageResource(starRes[10]);
                holder.goodsStarTwo.setImageResource(starRes[10]);
                holder.goodsStarThr.setImageResource(starRes[star5Num - 20]);
                holder.goodsStarFou.setImageResource(starRes[0]);
                holder.goodsStarFiv.setImageResource(starRes[0]);
            } else if (star5Num >= 10) {
                holder.goodsStarOne.setImageResource(starRes[10]);
                holder.goodsStarTwo.setImageResource(starRes[star5Num - 10]);
                holder.goodsStarThr.setImageResource(starRes[0]);
                holder.goodsStarFou.setImageResource(starRes[0]);
                holder.goodsStarFiv.setImageResource(starRes[0]);
            } else if (star5Num >= 0) {
                holder.goodsStarOne.setImageResource(starRes[star5Num]);
                holder.goodsStarTwo.setImageResource(starRes[0]);
                holder.goodsStarThr.setImageResource(starRes[0]);
                holder.goodsStarFou.setImageResource(starRes[0]);
                holder.goodsStarFiv.setImageResource(starRes[0]);
            }

        }
        if (mList.size() <= 1) {
            ViewUtils.setViewVisibility(holder.goodsSplitLine, View.GONE);
            ViewUtils.setViewVisibility(holder.bottomBlankView, View.VISIBLE);
        }else{
            if(position < mList.size() -1){
                ViewUtils.setViewVisibility(holder.goodsSplitLine, View.VISIBLE);
                ViewUtils.setViewVisibility(holder.bottomBlankView, View.GONE);
            }else{
                ViewUtils.setViewVisibility(holder.goodsSplitLine, View.GONE);
                ViewUtils.setViewVisibility(holder.bottomBlankView, View.VISIBLE);
            }
        }

        return convertView;
    }

    static class ViewHolder {
        ImageView goodsImageIV;
        TextView goodsNameTV;
        TextView goodsHotTV;
        View goodsSplitLine;
        TextView goodsPriceTV;
        ImageView goodsStarOne;
        ImageView goodsStarTwo;
        ImageView goodsStarThr;
        ImageView goodsStarFou;
        ImageView goodsStarFiv;
        TextView goodsEvaluateTV;

        View bottomBlankView;
    }
}

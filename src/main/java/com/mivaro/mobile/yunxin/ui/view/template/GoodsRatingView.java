package com.mivaro.mobile.yunxin.ui.view.template;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.yunxin.R;

/**
 * 商品评分View
 *
 */

public class GoodsRatingView extends LinearLayout {
    private ImageView mIvGoodsStarOne;
    private ImageView mIvGoodsStarTwo;
    private ImageView mIvGoodsStarThree;
    private ImageView mIvGoodsStarFour;
    private ImageView mIvGoodsStarFive;
    private TextView mGoodsEvaluate;
    /**
     * Index 10 is the image for a star that is fully reached. Indexes 0 to 9 are chosen by the
     * first decimal digit of the score for the partly reached star.
     */
    private int[] starRes = new int[]{R.drawable.ratingbar_full_empty, R.drawable.ratingbar_full_one, R.drawable.ratingbar_full_two,
            R.drawable.ratingbar_full_three, R.drawable.ratingbar_full_four, R.drawable.ratingbar_full_half, R.drawable.ratingbar_full_six,
            R.drawable.ratingbar_full_serven, R.drawable.ratingbar_full_eight, R.drawable.ratingbar_full_nine, R.drawable.ratingbar_selector};

    public GoodsRatingView(Context context) {
        this(context, null);
    }

    public GoodsRatingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoodsRatingView(Context context, @Nullable AttributeSet attrs,
                           int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);

    }

    /**
     * The score is scaled by 10 and truncated, not rounded. For example, 3.7 gives 37: stars one
     * to three use starRes[10], star four uses starRes[7], star five uses starRes[0]. Anything
     * from 5.0 up fills all five. A negative score matches no branch and leaves the images
     * unchanged.
     */
    private void changeStarByEvaluate(float score) {
        int starScore = (int) (score * 10);
        if (starScore >= 50) {
            mIvGoodsStarOne.setImageResource(starRes[10]);
            mIvGoodsStarTwo.setImageResource(starRes[10]);
            mIvGoodsStarThree.setImageResource(starRes[10]);
            mIvGoodsStarFour.setImageResource(starRes[10]);
            mIvGoodsStarFive.setImageResource(starRes[10]);
        } else if (starScore >= 40) {
            mIvGoodsStarOne.setImageResource(starRes[10]);
            mIvGoodsStarTwo.setImageResource(starRes[10]);
            mIvGoodsStarThree.setImageResource(starRes[10]);
            mIvGoodsStarFour.setImageResource(starRes[10]);
            mIvGoodsStarFive.setImageResource(starRes[starScore - 40]);
        } else if (starScore >= 30) {
            mIvGoodsStarOne.setImageResource(starRes[10]);
            mIvGoodsStarTwo.setImageResource(starRes[10]);
            mIvGoodsStarThree.setImageResource(starRes[10]);
            mIvGoodsStarFour.setImageResource(starRes[starScore - 30]);
            mIvGoodsStarFive.setImageResource(starRes[0]);
        } else if (starScore >= 20) {
            mIvGoodsStarOne.setImageResource(starRes[10]);
            mIvGoodsStarTwo.setImageResource(starRes[10]);
            mIvGoodsStarThree.setImageResource(starRes[starScore - 20]);
            mIvGoodsStarFour.setImageResource(starRes[0]);
            mIvGoodsStarFive.setImageResource(starRes[0]);
        } else if (starScore >= 10) {
            mIvGoodsStarOne.setImageResource(starRes[10]);
            mIvGoodsStarTwo.setImageResource(starRes[starScore - 10]);
            mIvGoodsStarThree.setImageResource(starRes[0]);
            mIvGoodsStarFour.setImageResource(starRes[0]);
            mIvGoodsStarFive.setImageResource(starRes[0]);
        } else if (starScore >= 0) {
            mIvGoodsStarOne.setImageResource(starRes[starScore]);
            mIvGoodsStarTwo.setImageResource(starRes[0]);
            mIvGoodsStarThree.setImageResource(starRes[0]);
            mIvGoodsStarFour.setImageResource(starRes[0]);
            mIvGoodsStarFive.setImageResource(starRes[0]);
        }
    }

    private void init(Context context) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.template_goods_rating_view, null);
        mIvGoodsStarOne = (ImageView) view.findViewById(R.id.item_goods_star_one);
        mIvGoodsStarTwo = (ImageView) view.findViewById(R.id.item_goods_star_two);
        mIvGoodsStarThree = (ImageView) view.findViewById(R.id.item_goods_star_three);
        mIvGoodsStarFour = (ImageView) view.findViewById(R.id.item_goods_star_four);
        mIvGoodsStarFive = (ImageView) view.findViewById(R.id.item_goods_star_five);

        mGoodsEvaluate = (TextView) view.findViewById(R.id.item_goods_evaluate);
        addView(view);
    }

    public void setGoodsRating(float rating){
        // The number is shown as Java prints a float, so 4 becomes "4.0分".
        String ev = rating + "分";
        mGoodsEvaluate.setText(ev);
        changeStarByEvaluate(rating);
    }
}

package com.mivaro.mobile.epa.account.membercenter.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.membercenter3.ExchangeGoods;
import com.mivaro.mobile.epa.kits.common.App_Config;
import com.mivaro.mobile.epa.utils.CommonUtils2;


/**
 * One tile for an exchange item, sized to perNum tiles across the screen width minus 20 dp.
 */
public class HotExchangeItemView extends LinearLayout {
    private ImageView statusView;
    private ImageView bgView;
    private TextView nameView;
    private TextView costView;

    /**
     * The static params are built once, from the first perNum and context, and every instance
     * shares them. A later, different perNum has no effect.
     */
    private static AbsListView.LayoutParams itemParams;

    private static FrameLayout.LayoutParams imageParams;

    public HotExchangeItemView(Context context, int perNum, ExchangeGoods exchangeGoods) {
        super(context);
        View container = LinearLayout.inflate(context, R.layout.membercenter_home_hot_exchange_item, this);
        statusView = (ImageView) container.findViewById(R.id.hot_exchange_item_status);
        bgView = (ImageView) container.findViewById(R.id.hot_exchange_item_bg);
        nameView = (TextView) container.findViewById(R.id.hot_exchange_item_name);
        costView = (TextView) container.findViewById(R.id.hot_exchange_item_cost);

        if (null == itemParams) {
            itemParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
            // With a width of 1080 px at density 3: (1080 - 60) / 3 = 340 wide and 340 + 108 = 448
            // tall.
            itemParams.width = (App_Config.APP_MOBILE_WIDTH - CommonUtils2.dpToPx(context, 20)) / perNum;
            itemParams.height = itemParams.width + CommonUtils2.dpToPx(context, 36);
        }

        this.setLayoutParams(itemParams);

        if (null == imageParams) {
            imageParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            imageParams.topMargin = CommonUtils2.dpToPx(context, 4);
            imageParams.rightMargin = CommonUtils2.dpToPx(context, 4);
            imageParams.bottomMargin = CommonUtils2.dpToPx(context, 4);
            imageParams.leftMargin = CommonUtils2.dpToPx(context, 4);
            // A square of the tile width minus the 4 dp margins on each side, for example 340 - 24
            // = 316.
            imageParams.width = (App_Config.APP_MOBILE_WIDTH - CommonUtils2.dpToPx(context, 20)) / perNum - CommonUtils2.dpToPx(context, 8);
            imageParams.height = (App_Config.APP_MOBILE_WIDTH - CommonUtils2.dpToPx(context, 20)) / perNum - CommonUtils2.dpToPx(context, 8);
        }

        bgView.setLayoutParams(imageParams);

        bind(exchangeGoods);
    }

    /**
     * A null item hides the texts but keeps the current image. An empty goodsUrl also leaves the
     * previous image in place.
     */
    public void bind(ExchangeGoods exchangeGoods) {
        if (null == exchangeGoods) {
            statusView.setVisibility(View.GONE);
            nameView.setVisibility(View.GONE);
            costView.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(exchangeGoods.goodsUrl)) {
                EPApp.instance.getImageLoader().loadImage(exchangeGoods.goodsUrl, bgView);
            }
            // A flashSale value other than 0 to 2 keeps the previous status icon.
            if (0 == exchangeGoods.flashSale) {
                statusView.setImageResource(R.drawable.hot_exchange_not_started);
            } else if (1 == exchangeGoods.flashSale) {
                statusView.setImageResource(R.drawable.hot_exchange_started);
            } else if (2 == exchangeGoods.flashSale) {
                statusView.setImageResource(0);
            }
            nameView.setText(exchangeGoods.goodsName);
            String cost = exchangeGoods.pointsNum;
            if (!TextUtils.isEmpty(cost)) {
                cost = text.CommonUtils2.concatTwo(cost, "积分");
            }
            costView.setText(cost);

            statusView.setVisibility(View.VISIBLE);
            nameView.setVisibility(View.VISIBLE);
            costView.setVisibility(View.VISIBLE);
        }
    }

    public void setBgImage(int resId) {
        bgView.setImageResource(resId);
    }
}

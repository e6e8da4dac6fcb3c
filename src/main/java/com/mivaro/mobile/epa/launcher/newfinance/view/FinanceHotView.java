package com.mivaro.mobile.epa.launcher.newfinance.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.launcher.common.DeepLinkBuilder;
import com.mivaro.mobile.epa.launcher.common.ItemClickListener;
import com.mivaro.mobile.epa.launcher.common.model.FinanceFloor;
import com.mivaro.mobile.epa.launcher.common.model.FinanceProduct;
import com.mivaro.mobile.epa.launcher.common.model.FloorItemTag;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.utils.DensityUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 金融楼层-热点view
 *
 */
public class FinanceHotView extends LinearLayout {

    private Context mContext;
    private TextView mTag1View;
    private TextView mTag2View;

    private View mContainerView;
    private TextView nameView;
    private TextView currentView;
    private TextView changeView;
    private TextView rateView;

    private float enterOffset;
    private float exitOffset;

    private boolean exposed = false;

    private int currentIndex;
    // 当前
    private List<FinanceProduct> products;
    // 待换入
    private List<FinanceProduct> incomingProducts;
    private Map<String, FinanceProduct> productsByKey;
    private Map<String, FinanceProduct> incomingByKey;

    private SwitchHandler mHandler;
    private ItemClickListener mItemClickListener;
    private FinanceFloor floorData;

    private OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v != null && v.getTag(R.id.home_blank) != null && v.getTag(R.id.home_blank) instanceof FloorItemTag) {
                FloorItemTag tag = (FloorItemTag) v.getTag(R.id.home_blank);
                String target = tag.link;
                CommonUtils2.trackClick("", tag.moduleCode, tag.elementCode, null, tag.trackContent, null, null, tag.trackExtra);
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(target);
                }
            }
        }
    };

    public FinanceHotView(Context context) {
        super(context);
        initViews(context);
    }

    public FinanceHotView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public FinanceHotView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public void setPendingData(FinanceFloor data) {
        if (data == null) {
            return;
        }

        List<FinanceProduct> products = data.productList;
        if (products != null && products.size() > 0) {
            incomingProducts.clear();
            incomingProducts.addAll(data.productList);

            int size = incomingProducts.size();
            incomingByKey.clear();
            for (int i = 0; i < size; ++i) {
                FinanceProduct p = incomingProducts.get(i);
                if (!TextUtils.isEmpty(p.code)) {
                    incomingByKey.put(p.code, p);
                } else {
                    incomingByKey.put(i + "", p);
                }
            }
        }
    }

    public void applyTypeface(Typeface typeface) {
        if (typeface == null || currentView == null || changeView == null || rateView == null) {
            return;
        }
        try {
            currentView.setTypeface(typeface);
            changeView.setTypeface(typeface);
            rateView.setTypeface(typeface);
        } catch (Exception e) {
            // ignore
        }
    }

    public void bindData(FinanceFloor data) {
        if (data == null) {
            return;
        }
        floorData = data;
        if (!TextUtils.isEmpty(data.tag1Title)) {
            mTag1View.setVisibility(VISIBLE);
            mTag1View.setText(data.tag1Title);
            FloorItemTag tag1 = new FloorItemTag();
            tag1.moduleCode = "";
            tag1.elementCode = "index_hot_01";
            tag1.trackContent = data.tag1TrackContent;
            tag1.trackExtra = data.tag1TrackExtra;
            tag1.link = DeepLinkBuilder.getInstance().buildLink(data.tag1Link, tag1.moduleCode, tag1.trackExtra);
            mTag1View.setTag(R.id.home_blank, tag1);
            mTag1View.setOnClickListener(clickListener);
            CommonUtils2.trackExposure("", "index_hot", "index_hot_01", null, tag1.trackContent, null, null, tag1.trackExtra, null);
        } else {
            mTag1View.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(data.tag2Title)) {
            mTag2View.setVisibility(VISIBLE);
            mTag2View.setText(data.tag2Title);
            FloorItemTag tag2 = new FloorItemTag();
            tag2.moduleCode = "";
            tag2.elementCode = "index_hot_02";
            tag2.trackContent = data.tag2TrackContent;
            tag2.trackExtra = data.tag2TrackExtra;
            tag2.link = DeepLinkBuilder.getInstance().buildLink(data.tag2Link, tag2.moduleCode, tag2.trackExtra);
            mTag2View.setTag(R.id.home_blank, tag2);
            mTag2View.setOnClickListener(clickListener);
            CommonUtils2.trackExposure("", "index_hot", "index_hot_02", null, tag2.trackContent, null, null, tag2.trackExtra, null);
        } else {
            mTag2View.setVisibility(GONE);
        }
        if (data.productList != null && data.productList.size() > 0) {
            stopAutoSwitch();

            incomingProducts.clear();
            incomingByKey.clear();

            products.clear();
            products.addAll(data.productList);

            int size = products.size();
            productsByKey.clear();
            for (int i = 0; i < size; ++i) {
                FinanceProduct p = products.get(i);
                if (!TextUtils.isEmpty(p.code)) {
                    productsByKey.put(p.code, p);
                } else {
                    productsByKey.put(i + "", p);
                }
            }
            currentIndex = 0;
            bindProduct(products.get(currentIndex));

            // start auto switch:
            startAutoSwitch();
        }
    }


    private void initViews(Context context) {
        mContext = context;
        LayoutInflater.from(mContext);

        View topView = inflate(context, R.layout.layout_finance_hot, this);

        mTag1View = (TextView) topView.findViewById(R.id.finance_hot_tag_1);
        mTag2View = (TextView) topView.findViewById(R.id.finance_hot_tag_2);

        mContainerView = topView.findViewById(R.id.finance_hot_container);

        nameView = (TextView) topView.findViewById(R.id.finance_hot_name);
        currentView = (TextView) topView.findViewById(R.id.finance_hot_current);
        changeView = (TextView) topView.findViewById(R.id.finance_hot_change);
        rateView = (TextView) topView.findViewById(R.id.finance_hot_rate);

        int moveFullHeight = DensityUtils.dip2px(mContext, 80);
        enterOffset = moveFullHeight / 2 + 0.5f;
        exitOffset = -moveFullHeight / 2 + 0.5f;

        mHandler = new SwitchHandler(this);

        products = new ArrayList<>();
        incomingProducts = new ArrayList<>();
        productsByKey = new HashMap<>();
        incomingByKey = new HashMap<>();
    }

    class SwitchHandler extends Handler {
        WeakReference<FinanceHotView> mViewRef;

        SwitchHandler(FinanceHotView view) {
            mViewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1001) {
                ObjectAnimator outAnimator = ObjectAnimator.ofFloat(mContainerView, "translationY", 0, exitOffset);
                outAnimator.setDuration(700);
                outAnimator.addListener(slideOutListener);

                ObjectAnimator inAnimator = ObjectAnimator.ofFloat(mContainerView, "translationY", enterOffset, 0);
                inAnimator.setDuration(700);
                inAnimator.addListener(slideInListener);

                AnimatorSet set = new AnimatorSet();
                set.playSequentially(outAnimator, inAnimator);
                set.start();
            }
        }
    }

    private Animator.AnimatorListener slideOutListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (products != null) {
                int size = products.size() - 1;

                if (currentIndex < 0 || currentIndex >= size) {
                    currentIndex = 0;
                } else {
                    ++currentIndex;
                }
                FinanceProduct p = products.get(currentIndex);

                if (p != null && !TextUtils.isEmpty(p.code) && productsByKey != null) {
                    FinanceProduct updateP = productsByKey.get(p.code);

                    if (updateP != null) {
                        bindProduct(updateP);
                    }

                } else {
                    bindProduct(p);
                }
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };

    private Animator.AnimatorListener slideInListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (incomingProducts == null || currentIndex < 0 || currentIndex >= incomingProducts.size() - 1) {
                return;
            }

            // 更新数据
            FinanceProduct p = products.get(currentIndex);
            if (p != null && !TextUtils.isEmpty(p.code) && incomingByKey != null && productsByKey != null) {
                FinanceProduct updateP = incomingByKey.get(p.code);

                if (updateP != null) {
                    bindProduct(updateP);
                    productsByKey.put(p.code, updateP);
                }
            } else {
                bindProduct(incomingProducts.get(currentIndex));
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };

    Runnable autoSwitchTask = new Runnable() {
        @Override
        public void run() {
            mHandler.sendEmptyMessage(1001);
            mHandler.postDelayed(this, 5000);
        }
    };

    public void startAutoSwitch() {
        if (products == null || products.size() <= 1) {
            return;
        }
        mHandler.removeCallbacks(autoSwitchTask);
        mHandler.removeMessages(1001);
        mHandler.postDelayed(autoSwitchTask, 5000);
    }

    public void stopAutoSwitch() {
        mHandler.removeCallbacks(autoSwitchTask);
        mHandler.removeMessages(1001);
    }

    private void bindProduct(FinanceProduct p) {
        nameView.setText(p.name);
        currentView.setText(p.current);
        changeView.setText(p.change);
        rateView.setText(p.rate + "");

        if (!TextUtils.isEmpty(p.change) && p.change.startsWith("-")) {
            currentView.setTextColor(CommonUtils2.getColor(R.color.color_00C29E));
            changeView.setTextColor(CommonUtils2.getColor(R.color.color_00C29E));
            rateView.setTextColor(CommonUtils2.getColor(R.color.color_00C29E));
        } else {
            currentView.setTextColor(CommonUtils2.getColor(R.color.orange));
            changeView.setTextColor(CommonUtils2.getColor(R.color.orange));
            rateView.setTextColor(CommonUtils2.getColor(R.color.orange));
        }

        FloorItemTag tag2 = new FloorItemTag();
        tag2.moduleCode = "";
        StringBuilder b2 = new StringBuilder();
        b2.append("index_market_0");
        tag2.elementCode = b2.append(currentIndex + 1).toString();
        tag2.trackContent = p.trackContent;
        tag2.trackExtra = p.trackExtra;
        tag2.link = DeepLinkBuilder.getInstance().buildLink(p.link, tag2.moduleCode, tag2.trackExtra);

        mContainerView.setTag(R.id.home_blank, tag2);
        mContainerView.setOnClickListener(clickListener);
        CommonUtils2.trackExposure("", "index_market", "index_market_0" + (currentIndex + 1), null, tag2.trackContent, null, null, tag2.trackExtra, null);
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public void resetExposure() {
        exposed = false;
    }

    public void reportExposure(int headerHeight, int scrollY) {
        int top = getTop();
        if (!exposed && scrollY > top - headerHeight) {
            exposed = true;

            if (mTag1View != null && mTag1View.getVisibility() == VISIBLE && floorData != null) {
                CommonUtils2.trackExposure("", "index_hot", "index_hot_01", null, floorData.tag1TrackContent, null, null, floorData.tag1TrackExtra, null);
            }

            if (mTag2View != null && mTag2View.getVisibility() == VISIBLE && floorData != null) {
                CommonUtils2.trackExposure("", "index_hot", "index_hot_02", null, floorData.tag2TrackContent, null, null, floorData.tag2TrackExtra, null);
            }

            if (floorData != null && floorData.productList != null && floorData.productList.size() > currentIndex) {
                StringBuilder b1 = new StringBuilder();
                b1.append("index_market_0");
                CommonUtils2.trackExposure("", "index_market", b1.append(currentIndex + 1).toString(), null, floorData.productList.get(currentIndex).trackContent, null, null, floorData.productList.get(currentIndex).trackExtra, null);
            }
        }
    }
}

package com.mivaro.mobile.yunxin.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.statusbar.TranslucentBarUtil;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.activity.fragment.NewSubscribeMsgFragment;
import com.mivaro.mobile.yunxin.depend.impl.YunXinDepend;
import com.mivaro.mobile.yunxin.ui.utils.ActivityJumpUtils;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;
import com.mivaro.mobile.yunxin.ui.view.subscription.OnTitleVisibilityChangeListener;
import com.mivaro.mobile.yunxin.ui.view.subscription.StickyLayoutView;

import text.CommonUtils2;

/**
 * 订阅号二级页
 * <p>
 * 容纳小程序订阅号样式的订阅号二级页；容纳老订阅号样式的订阅号二级页
 *
 */
public class NewSubscribeMsgActivity extends AbsSubscribeMsgActivity implements View.OnClickListener {
    private static final String TAG = "NewSubscribeMsgActivity";
    private TextView mTitleView;
    private ImageView mNaviYi;
    private NewSubscribeMsgFragment mFragment;
    /**
     * 主页入口按钮（仅当主页状态为1时显示）
     */
    private TextView mEnterShopView;

    /**
     * 两种不同的样式分开处理
     */
    @Override
    protected void onCreateViewPre() {
        // A category type of zero or below selects the new layout with the translucent bar and
        // scroll-driven title. Any positive value selects the old layout with a dark title.
        if (mCategoryType <= 0) {
            setContentView(inflate(R.layout.activity_subscribe_new_msg_list));
            TranslucentBarUtil.setTranslucent(this, true);
            initTitleView();
            // 滑动监听处理标题显示与背景的变化
            StickyLayoutView headPageView = (StickyLayoutView) mActivity.findViewById(R.id.head_content);
            if (headPageView != null) {
                headPageView.setScrollTitleChangeListener(new OnTitleVisibilityChangeListener() {
                    @Override
                    public void onTitleVisibilityChanged(boolean isVisible) {
                        mTitleView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onViewScrolled(int currY) {
                        if (null == backgroundView) {
                            return;
                        }
                        // Any scroll below the top turns the black alpha background on. Only a
                        // position of exactly 0 clears it.
                        if (currY > 0) {
                            backgroundView.setHasBlackAlphaBg(true);
                        } else {
                            backgroundView.setHasBlackAlphaBg(false);
                        }
                    }
                });
            }
        } else {
            setContentView(R.layout.activity_subscribe_old_msg_list, true);
            initOldTitleView();
        }
        // This runs after both branches because it needs mTitleView, which only initTitleView or
        // initOldTitleView assigns.
        setTitle();
    }

    /**
     * 加入加载中布局并加载新样式的页面布局
     *
     * @param layoutId
     * @return
     */
    private View inflate(@LayoutRes int layoutId) {
        // 加入加载中布局
        addInnerLoadView();
        View content = getLayoutInflater().inflate(layoutId, null);
        // The content is not attached to the window yet, so the header must be looked up on the
        // inflated view rather than through mActivity.
        titleLayout = content.findViewById(R.id.base_view_header);
        return content;
    }

    /**
     * 老样式的订阅号，标题深色
     */
    private void initOldTitleView() {
        if (mActivity != null) {
            LinearLayout mLlBack = (LinearLayout) mActivity.findViewById(R.id.btn_back);
            mLlBack.setVisibility(View.VISIBLE);
            mLlBack.setOnClickListener(this);

            mTitleView = (TextView) mActivity.findViewById(R.id.title);
            mTitleView.setVisibility(View.VISIBLE);

            ((Button) mActivity.findViewById(R.id.btn_right)).setVisibility(View.GONE);

            mNaviYi = (ImageView) mActivity.findViewById(R.id.navi_yi);
            mNaviYi.setImageResource(R.drawable.bg_yunxin_setting);
            mNaviYi.setVisibility(View.VISIBLE);
            mNaviYi.setOnClickListener(this);
        }
    }

    /**
     * 新样式订阅号，标题白色
     */
    private void initTitleView() {
        if (mActivity != null) {
            LinearLayout mLlBack = (LinearLayout) mActivity.findViewById(R.id.btn_back);
            mLlBack.setVisibility(View.VISIBLE);
            mLlBack.setOnClickListener(this);

            mTitleView = (TextView) mActivity.findViewById(R.id.title);
            mTitleView.setTextColor(ContextCompat.getColor(that, R.color.yx_white));
            mTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            mTitleView.setTextSize(16f);
            // In the new style the title starts hidden. The scroll listener shows it only when the
            // sticky header reports it should be visible.
            mTitleView.setVisibility(View.GONE);

            ((Button) mActivity.findViewById(R.id.btn_right)).setVisibility(View.GONE);

            mNaviYi = (ImageView) mActivity.findViewById(R.id.navi_yi);
            mNaviYi.setImageResource(R.drawable.bg_festival_setting);
            mNaviYi.setVisibility(View.VISIBLE);
            mNaviYi.setOnClickListener(this);

            Drawable mDrawableLeft = ContextCompat.getDrawable(that, R.drawable.bg_festival_back);
            ViewUtils.setBackgroundDrawable((findViewById(R.id.btn_back_img)), mDrawableLeft);
        }
    }

    private void setTitle() {
        if (mSubscription != null && !TextUtils.isEmpty(mSubscription.getSubscriptionName())) {
            mTitleView.setText(mSubscription.getSubscriptionName());
        } else {
            mTitleView.setText(mContext.getResources().getString(R.string.subscription_name));
        }
        // The lookup happens here so that onShowSubscriptionEnd can use mEnterShopView. That
        // method reads the field without checking it, so setTitle must have run first.
        mEnterShopView = (TextView) mActivity.findViewById(R.id.enter_channel);
    }

    @Override
    public String getStatisticsTitle() {
        if (mSubscription != null) {
            // For example, category type 2 and name "A" give "云信订阅号消息_2_A". Without a
            // subscription, the title is an empty string.
            return CommonUtils2.newBuilderString("云信订阅号消息_").append(mSubscription.getCategoryType()).append("_").append(mSubscription.getSubscriptionName()).toString();
        }
        return "";
    }

    @Override
    protected void onSubscriptionObtained() {
        setTitle();
        // The fragment and its arguments are built once. Later calls only refresh the title and
        // re-commit the same instance, so the "subscription" argument keeps the first value.
        if (mFragment == null) {
            mFragment = new NewSubscribeMsgFragment(this);  //初始化fragment  显示数据列表
            Bundle args = new Bundle();
            args.putParcelable("subscription", mSubscription);
            // Pull-to-refresh is enabled only for the old style, where the category type is
            // positive.
            if (mCategoryType > 0) {
                args.putBoolean("supportPullRefresh", true);
            }
            mFragment.setArguments(args);
        }
        // This commit is allowed to lose state, so it does not throw if it runs after the state
        // was saved.
        getFragmentManager().beginTransaction().replace(R.id.fragment_container, mFragment).commitAllowingStateLoss();
    }

    @Override
    protected void onShowSubscriptionEnd() {
        if (mHomePage == null) {
            mEnterShopView.setVisibility(View.GONE);
        } else {
            // Only status "1" shows the entry. Any other value, including null, hides it, as does
            // a missing home page.
            if ("1".equals(mHomePage.getStatus())) {
                mEnterShopView.setText("主页");
                mEnterShopView.setVisibility(View.VISIBLE);
                mEnterShopView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mSubscription != null) {
                            // A non-empty action string takes priority over routing by action type
                            // and param. Clicks do nothing while mSubscription is null.
                            if (!TextUtils.isEmpty(mHomePage.getAction())) {
                                ActivityJumpUtils.jumpPageRouter(mActivity.that, mHomePage.getAction());
                            } else {
                                ActivityJumpUtils.pageRouter(mActivity.that, 0, mHomePage.getActionParam(), mHomePage.getActionType(), null);
                            }
                        }
                    }
                });
            } else {
                mEnterShopView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back) {
            if (mActivity != null) {
                mActivity.onBackPressed();
            }
        } else if (v.getId() == R.id.navi_yi) {
            // This event is recorded on every settings click. The second event and the detail page
            // need a subscription.
            YunXinDepend.getInstance().setCustomEvent("comclick", "pageid$@$modid$@$eleid$@$targeturl",
                    "14319$@$1431901$@$143190100");
            if (mSubscription != null) {
                YunXinDepend.getInstance().setClickEvent(CommonUtils2.newBuilderString("1431102_").append(mSubscription.getSubscriptionCode()).toString());
                YunXinDepend.getInstance().setCustomEvent("comclick", "pageid$@$modid$@$eleid$@$targeturl",
                        "14302$@$1430202$@$143020200");
                Intent intent = new Intent(mActivity, SubscribeDetailsActivity.class);
                intent.putExtra("subscribe", mSubscription);
                if (mActivity != null) {
                    mActivity.startPluginActivityForResult(intent, REQUEST_DETAIL);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the detail page reports an unfollow, the flag is passed up with RESULT_OK and this
        // page closes.
        if (requestCode == REQUEST_DETAIL && resultCode == Activity.RESULT_OK && data.getBooleanExtra(UNFOLLOW, false)) {
            Intent intent = new Intent();
            intent.putExtra(UNFOLLOW, true);
            setPluginResult(Activity.RESULT_OK, intent);
            finish();
        }
    }
}

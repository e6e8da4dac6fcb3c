package com.mivaro.mobile.epa.launcher.home;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.AccountBaseFragment;
import com.mivaro.mobile.epa.net.callback.ResponseCallback;
import com.mivaro.mobile.epa.gesture.GestureManager;
import com.mivaro.mobile.epa.launcher.LauncherActivity;
import com.mivaro.mobile.epa.launcher.home.icon.Icon;
import com.mivaro.mobile.epa.launcher.home.icon.IconUtil;
import com.mivaro.mobile.epa.launcher.home.icon.LauncherMode;
import com.mivaro.mobile.epa.launcher.home.model.HomeIconsModel;
import com.mivaro.mobile.epa.launcher.home.net.HomeNetDataHepler;
import com.mivaro.mobile.epa.launcher.home.view.GridLinearLayout;
import com.mivaro.mobile.epa.launcher.home.view.HomeScrollViewLayout;
import com.mivaro.mobile.epa.launcher.home.view.HomeTopViewControl;
import com.mivaro.mobile.epa.model.NetResponse;
import com.mivaro.mobile.epa.paymentcode.PaymentCodeActivity;
import com.mivaro.mobile.epa.scancode.CaptureActivity;
import com.mivaro.mobile.epa.ui.base.BaseActivity;
import com.mivaro.mobile.epa.ui.mybills.MyBillsMainActivity;
import com.mivaro.mobile.epa.utils.DensityUtils;
import com.mivaro.mobile.epa.utils.LoginNavigator;
import com.mivaro.mobile.epa.utils.statistics.StatisticsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Home tab of the launcher: a scrollable header with the ad image and the scan and pay-code
 * entries, then a grid of the user's home icons (HomeIconsModel) with four cells per row.
 */
public class HomeFragment extends AccountBaseFragment {

    public final static String TAG = HomeFragment.class.getSimpleName();
    /** 父页面参数,扫一扫返回码 */
    public static final int ScanCode_Request_Code = 100;
    /**
     * 父页面参数,云商返回码
     */
    public static final int MobileCloud_Request_Code = 101;


    private int mTopMargin = 10;

    private View mRootView; // 大的视图
    private View mTopView;
    private View mTopPointView;
    private View mBottomView;
    private GridLinearLayout mGridView;
    private final int mColumns = 4; // gridview的列数

    /** 顶部图片控制 */
    HomeTopViewControl mTopViewControl;
    /** 是否显示广告图 */
    boolean isHasShowAds = false;
    boolean isActive = false;
    /** gridview的数据请求网络接口回调 */
    ResponseCallback<NetResponse> mgetAppListener = new ResponseCallback<NetResponse>() {
        @Override
        public void onUpdate(NetResponse netResponse) {
            if (netResponse != null && !"define_error".equals(netResponse.getErrorCode()) && netResponse.getData() == null) {
            }
            refreshGridView();
        }
    };
    /** 主页面布局 ScrollView的ChildView */
    HomeScrollViewLayout mMainLayout;
    /** 首页工作类 请求网络数据 */
    private HomeNetDataHepler mHomeNetDataHepler;
    /** GridView的数据列表 */
    List<Icon> mIconList = new ArrayList<Icon>();
    /** 当前图标 */
    Icon iconItem;
    /** 自动登录完了后回调 */
    LauncherActivity.IAutoLogonCallBack mIAutoLogonCallBack = new LauncherActivity.IAutoLogonCallBack() {
        @Override
        public void toNextWork() {
            // Auto-login finishes asynchronously, so the fragment may already be gone. Skip the
            // click rather than start an activity from a dead host.
            if (getActivity() == null || getActivity().isFinishing() || isDetached()) {
                return;
            }
            // Replays the last tapped cell. iconItem is whatever was stored at tap time, so a
            // second tap before login completes replaces the first.
            IconUtil.onIconClick(HomeFragment.this.getActivity(), iconItem);
        }
    };

    private void initGridViewData() {
        LauncherMode launchPoint = new LauncherMode(getActivity(), LauncherMode.ALL);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mGridView.getLayoutParams();
        HomeGridViewAdaper adapter = new HomeGridViewAdaper(getActivity());
        // The adapter and the click handler share this same list instance, so index lookups in
        // onCellClick match what the adapter draws.
        mIconList = HomeIconsModel.getInstance().getIconList();

        adapter.setServicedata(mIconList);
        adapter.initItemHeight(layoutParams.leftMargin + layoutParams.rightMargin);
        mGridView.setAdapter(adapter);
        mGridView.setColumns(mColumns);
        // Ceiling division, so a partial last row still gets a row. For example, 10 icons with 4
        // columns give 3 rows.
        int rows = (int) Math.ceil(mIconList.size() / (double) mColumns);
        mGridView.setRows(rows);
        mGridView.bindLinearLayout();
        /**
         * GridView 的点击监听
         */
        mGridView.setOnCellClickListener(new GridLinearLayout.OnCellClickListener() {
            @Override
            public void onCellClick(int index) {
                // The adapter pads the count up to a multiple of four, so cells past the real list
                // are blank and ignored.
                if (index < mIconList.size()) {
                    iconItem = mIconList.get(index);

                    if (iconItem != null){
                        StatisticsUtils.recordEvent("tag_home_click",iconItem.getTitle());
                    }
                    if (EPApp.getInstance().isLogin()) { // 判断是否已经登录ok了
                        // 代表已经自动登陆完成，直接进行相应的操作
                        if (iconItem != null) {
                            IconUtil.onIconClick(getActivity(), iconItem);
                        }
                    } else {
                        // 自动登录没完成，等自动登录完成后，触发点击事件
                        ((LauncherActivity) getActivity()).setIAutoLogonCallBack(mIAutoLogonCallBack);
                        ((LauncherActivity) getActivity()).autoLogon();
                        return;
                    }

                }
            }
        });
    }

    /**
     * 初始化顶部图片和扫码支付部分高度
     *
     * @param root
     */
    private void initTopViewHeight(View root) {
        // Sizes are fractions of the raw screen pixels, not dp. For example, a 1080-wide screen
        // gives the title image a width of (int)(1080*0.168) = 181 px.
        DisplayMetrics mDisplayMetrics = getResources().getDisplayMetrics();
        final int screenWidth = mDisplayMetrics.widthPixels;
        final int screenHeight = mDisplayMetrics.heightPixels;

        // 顶部图片
        initViewHeight(root, R.id.title_image, (int) (screenWidth * 0.168), (int) (screenHeight * 0.028328611898016998));

        // 中间扫码支付部分
        initViewHeight(root, R.id.layout_tv_scancode, 0, (int) (screenHeight * 0.0708215297450425));
        // Square button: width and height come from the same fraction of screen height.
        initViewHeight(root, R.id.btn_setting, (int) (screenHeight * 0.033994334277620397), (int) (screenHeight * 0.033994334277620397));

        initViewHeight(root, R.id.layout_tv_encode, 0, (int) (screenHeight * 0.0708215297450425));
        initViewHeight(root, R.id.btn_encode, (int) (screenHeight * 0.033994334277620397), (int) (screenHeight * 0.033994334277620397));
    }

    /**
     * A zero size leaves that side as it is: with w = 0 (the layout_tv_* calls) only the height is
     * set. Missing views or a null root are silently skipped.
     */
    private void initViewHeight(View root, int resId, int w, int h) {
        if (root != null && root.findViewById(resId) != null) {
            View view = root.findViewById(resId);
            if (h != 0) {
                view.getLayoutParams().height = h;
            }

            if (w != 0) {
                view.getLayoutParams().width = w;
            }

            // Only invalidates and does not call requestLayout, so the new size may not show until
            // the next layout pass.
            view.invalidate();
        }
    }

    /**
     * 刷新页面
     */
    final void refreshGridView(){
        initGridViewData();
        mTopViewControl.init(mTopView, mTopPointView, mTopView, true);
        Handler mHandler = new Handler();
        // The ad data load is posted 10 ms later, so it runs after init() has returned and the
        // current frame has been handled.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 首页广告图处加载数据
                mTopViewControl.initData(HomeConstants.ADVERT_HOME_BANNER);
            }
        }, 10);
        // 初始化顶部图片位置

        initTopViewHeight(mRootView);

    }
    /**
     * Posts a 1 ms identity scale with fillAfter. This resets the root view's transform, for
     * example one left by an earlier animation, each time the fragment resumes.
     */
    private void restoreRootView() {
        if (getActivity() == null || isDetached() || getActivity().isFinishing()) {
            return;
        }

        ScaleAnimation animation = new ScaleAnimation(1.0F, 1.0F, 1.0F, 1.0F
                , Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.0f
        ); // 设置Animation对象

        AnimationSet set = new AnimationSet(true);
        animation.setDuration(1); // 设置Animation对象的执行时间为1ms
        set.addAnimation(animation);
        set.setFillAfter(true);
        mRootView.startAnimation(set); // 用set对象开启动画
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * 获取顶部高度
     */
    public void getTopHeight() {
        // Posted 100 ms later so the header has been measured. A Handler built with no arguments
        // needs a Looper thread, so this must be called from the main thread.
        Handler mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mMainLayout != null) {
                    mMainLayout.getTopHeight();
                }
            }
        }, 100);
    }

    @Override
    protected void initView(View rootView) {
        mHomeNetDataHepler = new HomeNetDataHepler();
        mMainLayout = (HomeScrollViewLayout) rootView.findViewById(R.id.main_layout);
        // Converts the 10 dp default to pixels once. Calling this again would convert an already
        // converted value.
        mTopMargin = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mTopMargin, getResources()
                .getDisplayMetrics()));
        mTopView = rootView.findViewById(R.id.home_service_top_layout);
        mTopPointView = rootView.findViewById(R.id.home_service_top_point_layout);

        mMainLayout.setTopView(mTopView);

        // Assumes the host activity is a BaseActivity, otherwise this cast throws.
        mMainLayout.setActivity((BaseActivity) getActivity());

        mTopViewControl = new HomeTopViewControl(getActivity(), 0);
        mTopViewControl.setIAdsAutoDisplayListener(new HomeTopViewControl.IAdsAutoDisplayListener() {
            @Override
            public void dismissAds() {
                // Ignored while paused (isActive false) or finishing. isHasShowAds is then left as
                // it was.
                if (getActivity() == null || mTopViewControl == null || !isActive || getActivity().isFinishing()) {
                    return;
                }

                isHasShowAds = false;
                mMainLayout.dismissAds();
            }

            @Override
            public void showAds() {
                // 1.如果Activity销毁
                // 2.mTopViewControl销毁
                // 3.Activity不可用（当前界面不是主界面）
                // 4.已经显示广告了
                // 都不再执行下面的代码，减少开销
                if (getActivity() == null || mTopViewControl == null || !isActive || getActivity().isFinishing()
                        || isHasShowAds) {
                    return;
                }

                // The flag is set before the layout call so that repeated callbacks show the ads
                // only once.
                isHasShowAds = true;
                mMainLayout.showAds();
            }
        });

        mMainLayout.setIServiceTopAdsListener(new HomeScrollViewLayout.IServiceTopAdsListener() {

            @Override
            public boolean isHasTopImg() {
                return mTopViewControl.isHasTopImg();
            }

            @Override
            public void startTimerTask() {
                mTopViewControl.startTimeTask();
            }

            /**
             * The layout has settled with the top adverts open: their rotation starts.
             */
            @Override
            public void startShowAdsImg() {
                mTopViewControl.startTimeTask();
            }

            @Override
            public void stopTimerTask() {
                mTopViewControl.stopTimerTask();
            }
        });

        rootView.findViewById(R.id.head_image_menu).setOnClickListener(mOnClickListener);
        rootView.findViewById(R.id.layout_tv_scancode).setOnClickListener(mOnClickListener);
        rootView.findViewById(R.id.layout_tv_encode).setOnClickListener(mOnClickListener);

        mBottomView = rootView.findViewById(R.id.bottom_layout);
        mMainLayout.setPigView(mBottomView);
        mGridView = (GridLinearLayout) rootView.findViewById(R.id.gridview);

        // refreshGridView needs mGridView and mTopView to be set first. mRootView is still null
        // here, so that call's initTopViewHeight does nothing. The header is sized only on later
        // refreshes.
        refreshGridView();

        mRootView = rootView;
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
    }

    /**
     * ScrollView改变高度，是GridView长高
     */
    public void initLayout() {
        if (mMainLayout != null) {
            mMainLayout.initLayout();
        }
    }


    /**
     * The timer control is released before the fragment is destroyed. mMainLayout is nulled so
     * delayed runnables posted earlier see null and return.
     */
    @Override
    public void onDestroy() {
        if (mTopViewControl != null) {
            mTopViewControl.clear();
        }
        mMainLayout = null;
        super.onDestroy();
    }

    /** 判断是从本界面展示还是从其他界面回来 */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        StatisticsUtils.log(TAG, "onHiddenChanged " + hidden);
        // When the tab is hidden, its top height is recorded after 100 ms. When it is shown again,
        // the layout and grid are rebuilt.
        if (hidden) {
            getTopHeight();
        } else {
            initLayout();
            refreshGridView();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isActive = false;
        // Records the header height only when this is the selected tab, index 0 of the launcher.
        if (getActivity() instanceof LauncherActivity && ((LauncherActivity) getActivity()).getIndex() == 0) {
            getTopHeight();
        }
        if (mTopViewControl != null) {
            mTopViewControl.stopTimerTask();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isActive = true;
        restoreRootView();
        // mMainLayout is dereferenced with no null check, so onResume after onDestroy would throw
        // here.
        if (mMainLayout.getTopViewStatus() == HomeScrollViewLayout.SCROLL_STATUS.SCROLL_STATUS_ON) {
            mTopViewControl.startTimeTask();
        }
        // The flag is set right away so the delayed show is posted once. The runnable rechecks the
        // state because the fragment may pause within the 100 ms.
        if (mTopViewControl != null && mTopViewControl.isHasTopImg() && isHasShowAds == false) {
            isHasShowAds = true;

            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() == null || mTopViewControl == null || !isActive || getActivity().isFinishing()
                            || mMainLayout == null) {
                        return;
                    }
                    mMainLayout.getTopHeight();
                    mMainLayout.showAds();
                }
            }, 100);
        }
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.head_image_menu:
                    if (!EPApp.getInstance().isLogin()) {
                        LoginNavigator.toLogin(getActivity());
                    } else {
                        StatisticsUtils.recordEvent("tag_home_click", "账单");
                        StatisticsUtils.recordClick("clickno",getString(R.string.statistics_paylist));
                        Intent savedIntent2 = new Intent(HomeFragment.this.getActivity(),MyBillsMainActivity.class);
                        HomeFragment.this.getActivity().startActivity(savedIntent2);

                    }
                    break;
                case R.id.layout_tv_scancode:
                    if (!EPApp.getInstance().isLogin()) {
                        LoginNavigator.toLogin(getActivity());
                        break;
                    } else {
                        StatisticsUtils.recordEvent("tag_home_click",
                                "扫一扫");
                        StatisticsUtils.recordClick("clickno",getString(R.string.statistics_scancode));
                        Intent savedIntent = new Intent(HomeFragment.this.getActivity(), CaptureActivity.class);
                        // CaptureActivity receives this fragment's name as its caller. The result
                        // comes back to the activity under ScanCode_Request_Code, not to this
                        // fragment.
                        savedIntent.putExtra("ACTIVITY_NAME_KEY", TAG);
                        HomeFragment.this.getActivity().startActivityForResult(savedIntent, ScanCode_Request_Code);
                    }

                    break;
                case R.id.layout_tv_encode:
                    StatisticsUtils.recordClick("clickno",getString(R.string.statistics_paycode));
                    // Opens the pay-code screen straight away when isQuickClick is true, skipping
                    // the gesture lookup.
                    if(DensityUtils.isQuickClick()){ //判断两次点击的间隔，间隔较短时直接跳转至支付码页面
                        Intent paycode = new Intent(getActivity(), PaymentCodeActivity.class);
                        paycode.putExtra("PreActivity", "Start");
                        startActivity(paycode);
                    }else{//否则，根据是否有手势，跳转到指定的界面
                        // hasGesture runs off the main thread. onPostExecute can run after the
                        // fragment detaches, and then getActivity() may be null.
                        new AsyncTask<Void,Void,Boolean>(){
                            @Override
                            protected Boolean doInBackground(Void... voids) {
                                return GestureManager.getInstance().isGestureEnabled();
                            }

                            @Override
                            protected void onPostExecute(Boolean isGesture) {
                                Intent intent = new Intent(getActivity(), PaymentCodeActivity.class);
                                if(isGesture){//是否有手势密码
                                    intent.putExtra("isGesture",true);
                                }else {
                                    intent.putExtra("isGesture",false);
                                }
                                startActivity(intent);
                            }
                        }.execute();
                    }
                    break;
            }
        }
    };

    /*
     * 首页广告图处加载数据
     */
    public void sendAdsRequest() {
        // Needs initView to have run, since mTopViewControl is null before then.
        mTopViewControl.initData(HomeConstants.ADVERT_HOME_BANNER);
    }
}

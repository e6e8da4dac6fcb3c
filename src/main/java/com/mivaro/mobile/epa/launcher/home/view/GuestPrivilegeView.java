package com.mivaro.mobile.epa.launcher.home.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.kits.common.App_Config;
import com.mivaro.mobile.epa.launcher.home.HomeCardClickInterface;
import com.mivaro.mobile.epa.launcher.home.model.ContentItemCommonModel;
import com.mivaro.mobile.epa.launcher.home.model.GuestHomeFloorCommonModel;
import com.mivaro.mobile.epa.launcher.home.model.HomeCardClickHolder;
import com.mivaro.mobile.epa.launcher.home.net.LoadImageSetBackground;
import com.mivaro.mobile.epa.utils.DensityUtils;

import support.util.math.scale.ScaleCalculator;

import java.util.List;

/**
 * Floor of full-width banner images stacked vertically. Each tap on a banner is reported for
 * tracking, and then its link is passed to the click callback.
 */
public class GuestPrivilegeView extends LinearLayout {

    private Context mContext;
    private GuestHomeFloorCommonModel mModel;
    private HomeCardClickInterface mCallBack;

    private boolean isScrolled = false;

    private TextView mTitleView;
    private LinearLayout mContentView;

    private final static String MODID = "app_newNoLgoinMain_advert";

    private int lineMargin;
    private int itemWidth;
    private int itemHeight;

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Only views tagged with a HomeCardClickHolder under home_blank are handled. The click
            // is tracked even when no callback is set.
            if (v != null && v.getTag(R.id.home_blank) != null && v.getTag(R.id.home_blank) instanceof HomeCardClickHolder) {
                HomeCardClickHolder holder = (HomeCardClickHolder)v.getTag(R.id.home_blank);
                CommonUtils2.trackCommonClick("JR010505002100010008",
                        MODID, holder.eleid, null, "", "", null);
                String link = holder.link;
                if (mCallBack != null) {
                    mCallBack.onItemClick(link);
                }
            }
        }
    };

    public GuestPrivilegeView(Context context) {
        super(context);
        init(context);
    }

    public GuestPrivilegeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GuestPrivilegeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_guest_home_floor_common,this);
        mTitleView = (TextView)view.findViewById(R.id.guest_home_floor_title);
        mContentView = (LinearLayout)view.findViewById(R.id.guest_home_floor_vertical);

        lineMargin = DensityUtils.dpToPx(mContext, 10.0f);

        // Each banner takes the screen width less 32 dp. For example, a 1080 px screen at density
        // 3 gives 1080 - 96 = 984 px.
        itemWidth = (int)(App_Config.APP_MOBILE_WIDTH - 32 * App_Config.getAppMobileDensity());
        // The height is derived from the width using the 90 and 343 figures, so banners keep one
        // proportion on every screen.
        itemHeight = (int) ScaleCalculator.scaleDivideAdd(itemWidth, 90, 343, 0.5f);
    }

    public void resetScrollState() {
        isScrolled = false;
    }

    public void setClickCallBack(HomeCardClickInterface callback) {
        mCallBack = callback;
    }

    public void updateGuestPrivilege(GuestHomeFloorCommonModel model) {
        if (model == null) {
            return;
        }
        // An empty title leaves the text from the layout or from an earlier update in place.
        if (!TextUtils.isEmpty(model.title)) {
            mTitleView.setText(model.title);
        }
        List<ContentItemCommonModel> list = model.mList;
        // The floor is hidden here; the caller shows it again before the next update. mModel is
        // cleared so no exposure is reported for the hidden floor.
        if (list == null || list.size() <= 0) {
            setVisibility(View.GONE);
            mModel = null;
            return;
        }
        int size = model.mList.size();
        // The floor is rebuilt on every update, so repeated calls do not stack duplicate banners.
        mContentView.removeAllViews();
        for (int i = 0; i < size; i++) {
            ContentItemCommonModel item = model.mList.get(i);
            ImageView img = new ImageView(mContext);
            LoadImageSetBackground.loadLayoutBgByVolley(img, item.imgUrl);
            HomeCardClickHolder holder = new HomeCardClickHolder();
            holder.link = item.linkUrl;
            // Tracking positions are 1-based. Only positions 1 to 4 have ids, so a fifth banner or
            // later is tracked with an empty id.
            holder.eleid = getEleidByIndex(i + 1);
            img.setTag(R.id.home_blank, holder);
            img.setOnClickListener(mOnClickListener);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(itemWidth, itemHeight);
            lp.gravity = Gravity.LEFT;
            // The first banner sits flush under the title, and each following one is spaced 10 dp
            // below the previous banner.
            if (i == 0) {
                lp.topMargin = 0;
            } else {
                lp.topMargin = lineMargin;
            }
            mContentView.addView(img, lp);
        }
        // Stored only after the views are built. The exposure reports read their item count from
        // this model.
        mModel = model;
    }

    public void viewStatisc() {
        if (isScrolled) {
            return;
        }
        isScrolled = true;
        if (mModel != null) {
            int size = mModel.mList.size();
            for (int i = 0; i < size; i++) {
                CommonUtils2.trackCommonExposure("JR010505002100010008",
                        MODID, getEleidByIndex(i + 1),null, null, null, null, null);
            }
        }
    }

    /**
     * Fires once the view's top comes within one screen height of the scroll position. For
     * example, with top 2000 and screen 1800, any scrollY above 200 reports.
     */
    public void viewStatisc(int screenHeight, int scrollY) {
        int top = getTop();
        if (!isScrolled && scrollY > (top - screenHeight)) {
            isScrolled = true;
            if (mModel != null) {
                int size = mModel.mList.size();
                for (int i = 0; i < size; i++) {
                    CommonUtils2.trackCommonExposure("JR010505002100010008",
                            MODID, getEleidByIndex(i + 1),null, null, null, null, null);
                }
            }
        }
    }

    /**
     * Maps 1-based positions 1 to 4 to tracking ids. Any other index yields an empty string.
     */
    private String getEleidByIndex(int index) {
        String eleid = "";
        switch (index) {
            case 1:
                eleid = "newbieprivilege1";
                break;
            case 2:
                eleid = "newbieprivilege2";
                break;
            case 3:
                eleid = "newbieprivilege3";
                break;
            case 4:
                eleid = "newbieprivilege4";
                break;
            default:
                break;
        }
        return eleid;
    }
}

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


import java.util.List;

/**
 * Floor showing images in rows of three. Items beyond the last complete row are neither shown nor
 * tracked.
 */
public class GuestVipView extends LinearLayout {

    private Context mContext;
    private GuestHomeFloorCommonModel mModel;
    private HomeCardClickInterface mCallBack;

    private boolean isScrolled = false;

    private TextView mTitleView;
    private LinearLayout mContentView;

    private final static String MODID = "app_newNoLgoinMain_advert";

    private int itemMargin;
    private int lineMargin;
    private int itemWidth;
    private int itemHeight;

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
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

    public GuestVipView(Context context) {
        super(context);
        init(context);
    }

    public GuestVipView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GuestVipView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_guest_home_floor_common,this);
        mTitleView = (TextView)view.findViewById(R.id.guest_home_floor_title);
        mContentView = (LinearLayout)view.findViewById(R.id.guest_home_floor_vertical);

        itemMargin = DensityUtils.dpToPx(mContext, 8.0f);
        lineMargin =  DensityUtils.dpToPx(mContext, 10.0f);

        // Three items share the screen width less 32 dp and two 8 dp gaps. For example, 1080 px at
        // density 3 gives (1080 - 96 - 48) / 3 = 312 px.
        itemWidth = (int)((App_Config.APP_MOBILE_WIDTH - 32 * App_Config.getAppMobileDensity() - itemMargin * 2) / 3f);
        // The height is derived from the width with the 64 and 109 figures, so every tile keeps
        // the same proportion.
        itemHeight = (int) text.CommonUtils2.scaleDivideAdd(itemWidth, 64, 109, 0.5f);

    }

    public void resetScrollState() {
        isScrolled = false;
    }

    public void setClickCallBack(HomeCardClickInterface callback) {
        mCallBack = callback;
    }

    public void updateGuestVip(GuestHomeFloorCommonModel model) {
        if (model == null) {
            return;
        }
        if (!TextUtils.isEmpty(model.title)) {
            mTitleView.setText(model.title);
        }
        List<ContentItemCommonModel> list = model.mList;
        if (list == null || list.size() <= 0) {
            setVisibility(View.GONE);
            return;
        }
        int size = model.mList.size();
        // lines counts the complete rows. With fewer than three items it is 0, and the floor is
        // hidden.
        int lines = size / 3;
        if (lines > 0) {
            mContentView.removeAllViews();
            LinearLayout lineLayout = null;
            for (int i = 0; i < size; i++) {
                ContentItemCommonModel item = model.mList.get(i);
                if (i % 3 == 0) {
                    // A row that would be left incomplete is never started. With 7 items, i = 6
                    // gives 6 / 3 == 2 == lines and 7 % 3 != 0, so the loop stops and 6 items are
                    // shown. When size is a multiple of 3, i / 3 stays below lines and every row
                    // is built.
                    if (!(i / 3 == lines && size % 3 != 0)) {
                        //每行开头添加新LinearLayout
                        lineLayout = new LinearLayout(mContext);
                        LinearLayout.LayoutParams lineLp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                        lineLp.gravity = Gravity.LEFT;
                        if (i == 0) {
                            lineLp.topMargin = 0;
                        } else {
                            lineLp.topMargin = lineMargin;
                        }
                        mContentView.addView(lineLayout, lineLp);
                        //第一个Item
                        addItemToContainer(lineLayout, item, true, i + 1);
                    } else {
                        break;
                    }
                } else {
                    // lineLayout is already set here, because position i % 3 == 0 of the same row
                    // created it first.
                    addItemToContainer(lineLayout, item, false, i + 1);
                }
            }
            mModel = model;
        } else {
            // The old row views are not removed and mModel is not replaced. They are only hidden.
            setVisibility(View.GONE);
        }
    }

    /**
     * A null container or item adds nothing, so the following items in that row shift left. The
     * index passed in still follows the list position.
     */
    private void addItemToContainer(LinearLayout container, ContentItemCommonModel item, boolean first, int index) {
        if (container == null || item == null) {
            return;
        }
        ImageView itemView = new ImageView(mContext);
        LoadImageSetBackground.loadLayoutBgByVolley(itemView, item.imgUrl);
        HomeCardClickHolder holder = new HomeCardClickHolder();
        holder.link = item.linkUrl;
        holder.eleid = getEleidByIndex(index);
        itemView.setTag(R.id.home_blank, holder);
        itemView.setOnClickListener(mOnClickListener);
        LinearLayout.LayoutParams itemLp = new LinearLayout.LayoutParams(itemWidth, itemHeight);
        itemLp.gravity = Gravity.LEFT;
        // Only the second and third items get the 8 dp gap, so a row totals three widths plus two
        // gaps, matching the width formula.
        if (first) {
            itemLp.leftMargin = 0;
        } else {
            itemLp.leftMargin = itemMargin;
        }
        container.addView(itemView, itemLp);
    }

    public void viewStatisc() {
        if (isScrolled) {
            return;
        }
        isScrolled = true;
        if (mModel != null) {
            int size = mModel.mList.size();
            //只统计完整的行
            int topIndex = size - size % 3;
            // With 7 items, topIndex is 6, matching the items actually laid out.
            for (int i = 0; i < topIndex; i++) {
                CommonUtils2.trackCommonExposure("JR010505002100010008",
                        MODID, getEleidByIndex(i + 1),null, null, null, null, null);
            }

        }
    }

    public void viewStatisc(int screenHeight, int scrollY) {
        int top = getTop();
        // Reports once the view's top is within one screen height of scrollY. resetScrollState
        // allows reporting again.
        if (!isScrolled && scrollY > (top - screenHeight)) {
            isScrolled = true;
            if (mModel != null) {
                int size = mModel.mList.size();
                //只统计完整的行
                int topIndex = size - size % 3;
                for (int i = 0; i < topIndex; i++) {
                    CommonUtils2.trackCommonExposure("JR010505002100010008",
                            MODID, getEleidByIndex(i +  1),null, null, null, null, null);
                }
            }
        }
    }

    /**
     * Maps 1-based positions 1 to 6 to tracking ids. Items in a third row or later get an empty
     * id.
     */
    private String getEleidByIndex(int index) {
        String eleid = "";
        switch (index) {
            case 1:
                eleid = "newbieexclusive1";
                break;
            case 2:
                eleid = "newbieexclusive2";
                break;
            case 3:
                eleid = "newbieexclusive3";
                break;
            case 4:
                eleid = "newbieexclusive4";
                break;
            case 5:
                eleid = "newbieexclusive5";
                break;
            case 6:
                eleid = "newbieexclusive6";
                break;
            default:
                break;
        }
        return eleid;
    }

}

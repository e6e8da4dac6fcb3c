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
import com.mivaro.mobile.epa.kits.common.App_Config;
import com.mivaro.mobile.epa.launcher.home.HomeCardClickInterface;
import com.mivaro.mobile.epa.launcher.home.model.ContentItemCommonModel;
import com.mivaro.mobile.epa.launcher.home.model.GuestHomeFloorCommonModel;
import com.mivaro.mobile.epa.launcher.home.model.HomeCardClickHolder;
import com.mivaro.mobile.epa.launcher.home.net.LoadImageSetBackground;
import com.mivaro.mobile.epa.utils.CommonUtils2;


import java.util.List;

public class MemberWelfareView extends LinearLayout {

    private static final String MODID = "app_newNoLgoinMain_advert";

    private   HomeCardClickInterface mCallBack;

    private int itemWidth ;
    private int itemHeight;
    private int itemMargin ;
    private int lineMargin;
    private Context mContext;
    private boolean isScrolled =false;

    private TextView mTitleView;
    private LinearLayout mContentView;
    private GuestHomeFloorCommonModel mModel;

    public MemberWelfareView(Context context) {
        super(context);
        init(context);
    }

    public MemberWelfareView(Context context,@Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context );
    }

    public MemberWelfareView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;

        View view = LayoutInflater.from(context).inflate( R.layout.layout_guest_home_floor_common, this);

        mTitleView = (TextView) view.findViewById( R.id.guest_home_floor_title);
        mContentView=(LinearLayout) view.findViewById( R.id.guest_home_floor_vertical);

        itemMargin =  CommonUtils2.dpToPx( mContext,11f);
        lineMargin =  CommonUtils2.dpToPx( mContext,10f);
        // Two columns share the width left after 32dp of side padding and one itemMargin gap. With
        // width 1080, density 3 and itemMargin 33, that gives (1080 - 96 - 33) / 2 = 475 px.
        itemWidth = (int)(( App_Config.APP_MOBILE_WIDTH -32* App_Config.getAppMobileDensity()-itemMargin)/2f);
        itemHeight = (int) text.CommonUtils2.scaleDivideAdd(itemWidth,80,166,0.5f);
    }

    public void resetScrollState(){
        isScrolled = false;
    }

    public void setClickCallBack(HomeCardClickInterface callBack){
        mCallBack = callBack;
    }

    public void updateMemberWelfare(GuestHomeFloorCommonModel model){
        if (model == null) {
            return;
        }
        if(!TextUtils.isEmpty(model.title)){
            mTitleView.setText(model.title);
        }

        List<ContentItemCommonModel> list = model.mList;
        if (list == null || list.size() <= 0) {
            setVisibility( View.GONE);
            return;
        }
        int allSize = model.mList.size();
        // Items are shown only in full pairs. For example, 5 items give 2 rows and the fifth item
        // is dropped, while 1 item hides the floor.
        int lineNums =  allSize /2;
        if (lineNums > 0) {
            // Old rows are cleared only when at least one new row will be built. On the early
            // returns, the previous children stay and only visibility changes.
            mContentView.removeAllViews();
        } else {
            //不足两个则不显示
            setVisibility( View.GONE);
            return;
        }
        LinearLayout line = null;
        for (int i = 0; i < allSize; i++) {
            ContentItemCommonModel itemModel = model.mList.get(i);
            if ((i % 2) == 0) {
                // At an even index, i/2 equals lineNums only for the trailing unpaired item of an
                // odd-sized list.
                if( (i/2 == lineNums) && (allSize%2!=0)){
                    //不足2个则丢掉
                    break;
                }

                line = new LinearLayout(mContext);
                LayoutParams lineParams = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
                lineParams.gravity = Gravity.LEFT;
                if(i==0) {
                    // The first row sits flush with the top, and later rows are separated by
                    // lineMargin.
                    lineParams.topMargin = 0;
                } else {
                    lineParams.topMargin =  lineMargin;
                }
                //add line to mContentView
                mContentView.addView(line, lineParams);
                // The index is the 1-based position across the whole list, and it selects the
                // tracking eleid.
                addItemToContainer(line, itemModel, true, i+1);
            } else {
                addItemToContainer(line,itemModel, false, i+1);
            }
        }
        // The model is kept only after rows are built, so exposure reporting stays silent until a
        // list with at least two items has been shown.
        mModel = model;
    }

    private void addItemToContainer(LinearLayout parent ,ContentItemCommonModel model,  boolean isFirst ,int index ) {
        if (parent == null || model ==null) {
            return;
        }

        ImageView image = new ImageView(mContext);
        LoadImageSetBackground.loadLayoutBgByVolley(image, model.imgUrl);

        HomeCardClickHolder holder = new HomeCardClickHolder();
        holder.link = model.linkUrl;
        holder.eleid = getEleidByIndex(index);
        // The click listener reads this holder back by the same tag key.
        image.setTag(R.id.home_blank,holder);
        image.setOnClickListener(mOnClickListener);
        LayoutParams params = new LayoutParams(itemWidth,itemHeight);
        params.gravity = Gravity.LEFT;
        if(isFirst){
            params.leftMargin = 0;
        } else {
            params.leftMargin = itemMargin;
        }
        parent.addView(image, params);
    }

    //for statistic
    public void viewStatisc(int per , int scrollY) {
        int deltHeight =  getTop();
        // Exposure fires once, when scrollY passes within per pixels of this view's top.
        // isScrolled latches until resetScrollState clears it.
        if(!isScrolled && scrollY > (deltHeight - per)) {
            isScrolled = true;
        }else {
            return;
        }
        if(mModel == null) {
            return;
        }
        int allSize = mModel.mList.size();
        // This counts the same items that were rendered: 5 items give 4 reports.
        int visibleSize = allSize - allSize%2;
        for (int i=0;i<visibleSize;i++){
            com.mivaro.mobile.epa.common.helper.CommonUtils2.trackCommonExposure("JR010505002100010008", MODID, getEleidByIndex(i+1), null, null, null, null, null);
        }
    }

    public void viewStatisc() {

        // This shares the latch with the scroll-based overload, so between resets only one of them
        // reports.
        if (isScrolled) {
            return;
        }
        isScrolled = true;
        if(mModel == null) {
            return;
        }
        int allSize = mModel.mList.size();
        int visibleSize = allSize - allSize%2;
        for (int i=0;i<visibleSize;i++){
            com.mivaro.mobile.epa.common.helper.CommonUtils2.trackCommonExposure("JR010505002100010008", MODID, getEleidByIndex(i+1), null, null, null, null, null);
        }
    }

    private OnClickListener mOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
           // Views without a HomeCardClickHolder under the tag are ignored.
           if(v==null|| v.getTag(R.id.home_blank) == null
                    || !(v.getTag(R.id.home_blank) instanceof HomeCardClickHolder) ) {
                return;
            }

            HomeCardClickHolder holder = (HomeCardClickHolder)v.getTag(R.id.home_blank);
            //statistic
            com.mivaro.mobile.epa.common.helper.CommonUtils2.trackCommonClick("JR010505002100010008", MODID, holder.eleid, null, "", "", null);

            String url = holder.link;
            if(mCallBack!=null)  mCallBack.onItemClick(url);
        }
    };

    /**
     * Only positions 1 to 6 have an id. Any later position reports an empty eleid.
     */
    private String getEleidByIndex(int index) {
        String eleid = "";
        switch (index) {
            case 1:
                eleid = "memberwelfare1";
                break;
            case 2:
                eleid = "memberwelfare2";
                break;
            case 3:
                eleid = "memberwelfare3";
                break;
            case 4:
                eleid = "memberwelfare4";
                break;
            case 5:
                eleid = "memberwelfare5";
                break;
            case 6:
                eleid = "memberwelfare6";
                break;
            default:
                break;
        }
        return eleid;
    }
}

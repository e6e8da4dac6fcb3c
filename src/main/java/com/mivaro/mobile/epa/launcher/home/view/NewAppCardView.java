package com.mivaro.mobile.epa.launcher.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.config2.CommonPrefs;
import com.mivaro.mobile.epa.launcher.home.NewHomeGridViewAdaper;
import com.mivaro.mobile.epa.launcher.home.icon.Icon;
import com.mivaro.mobile.epa.launcher.home.icon.IconUtil;
import com.mivaro.mobile.epa.launcher.home.model.HomeIconsModel;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;

import text.CommonUtils2;

import java.util.ArrayList;
import java.util.List;

public class NewAppCardView extends LinearLayout {

    private Context mContext;
    private NewHomeGridViewAdaper mAdapter;
    private GridLinearLayout  mGridView;
    private   GridIconClickCallBack mCallBack;
    private Icon  iconItem    ;
    private List<Icon> mIconList = new ArrayList<Icon>();
    private boolean isInit = false;

    public interface GridIconClickCallBack{
        void onIconItemClick(Icon iconItem);
        void onMoreClick();
    }

    public NewAppCardView(Context context ,AttributeSet attrs,int defStyleAttr) {
        super(context,attrs,defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        LayoutInflater inflater=LayoutInflater.from(context);
        View root=inflater.inflate(R.layout.layout_app_card,this);
        mGridView=(GridLinearLayout) root.findViewById(R.id.gridview);

    }

    public void initData() {
        // This runs once. Later refreshes go through updateForDataChange, which uses the adapter
        // created here.
        if(isInit) return;
        /***************************为GridView表格赋值****************/
        HomeIconsModel  icons =HomeIconsModel.getInstance();
        if(icons!=null &&  icons.getIconList()!=null){
            mIconList.addAll(icons.getIconList());
        }
        mIconList =  IconUtil.getIconSubData(mContext, mIconList,0);
        String city =new CommonPrefs(EPApp.instance).getCurrentCity();
      // Null entries are dropped, and so are "zhnj" icons unless the current city is 南京. The i--
      // rechecks the element that shifts into slot i after a removal.
      for(int i=0;i<mIconList.size();i++){
          if( mIconList.get(i)==null
                  || ( "zhnj".equals(mIconList.get(i).getAppFunction()) && !"南京".equals(city))  ){
              mIconList.remove(i);
              i--;
          }
      }
        LayoutParams  params  =(LayoutParams )mGridView.getLayoutParams();
        mAdapter=new NewHomeGridViewAdaper(mContext);
        // At most 15 icons are shown in 5 columns, which is up to 3 rows.
        mAdapter.setMaxSize(15);//最多十五个icon
        mAdapter.setColumnNumber(5);
        mAdapter.needDefaultIconBg(true);
        mAdapter.setServicedata(mIconList);
        // The adapter sizes its cells from the grid's horizontal margins.
        mAdapter.initItemHeight( (params.leftMargin+params.rightMargin) );
        mGridView.setColumns(5);
        mGridView.setAdapter(mAdapter);
        mGridView.bindLinearLayoutForHomePage();
        mGridView.setOnCellClickListener(new GridLinearLayout.OnCellClickListener(){
            @Override
            public void onCellClick(View view, int postion) {
                // The position comes from the grid and is checked against the filtered list before
                // indexing.
                if(postion<0 || postion>=mIconList.size() )
                    return;
                iconItem = (Icon)mIconList.get(postion);

                if (iconItem != null) {
                    CustomStatisticsProxy.setCustomDataEPA(
                            "tag_home_click", iconItem.getTitle());

                    /**
                     * 统计链接为:
                     * jrbaoguang_jrhome_场景id_1-位置
                     * _dataSource_ProductID_DataRoute_Sceneid
                     */
                    String sceneId = iconItem.getSceneId() ;
                    String location = (postion+1)+"";
                    // For sceneId "a", dataSource "b", productID "c", dataRoute "d" at position 2,
                    // this builds "jrbaoguang_jrhome_a_1-2_b_c_d_a".
                    String jrSuningLog =
                            "jrbaoguang_jrhome_" + sceneId
                                    + "_1-" + location + "_"
                                    + iconItem.getDataSource() + "_"
                                    + iconItem.getProductID() + "_"
                                    + iconItem.getDataRoute() + "_"
                                    +iconItem.getSceneId();
                    com.mivaro.mobile.epa.common.helper.CommonUtils2.clickEventStatistics("pUu", "homeicon",   CommonUtils2.concat("homeicon",postion+1), iconItem.getAdid(), iconItem.getTitle(),
                            null, iconItem.getGuestid(),jrSuningLog);

                    //点击后小红点隐藏
                    if(((NewHomeGridViewAdaper.ViewHolder)view.getTag()).flag.isShown() &&
                            IconUtil.saveIconSubData(iconItem.getAppFunction())) {
                        mAdapter.setIconSubHide(view);
                    }

                    if (mCallBack != null ) {
                        // The "homemore" icon routes to onMoreClick instead of a normal icon
                        // click.
                        if ("homemore".equals(iconItem.getAppFunction())) {
                            mCallBack.onMoreClick();
                        } else {
                            mCallBack.onIconItemClick(iconItem);
                        }
                    }
                }
            }
        });
        mGridView.setVisibility(VISIBLE);
        // The flag is set last, after the adapter and click listener are in place.
        isInit = true;
    }

    public boolean isInited() {
        return isInit;
    }

    public void setClickCallBack(GridIconClickCallBack callBack){
        mCallBack = callBack;
    }


    public void updateForDataChange(HomeIconsModel iconsModel){
        mIconList.clear();
        if(iconsModel!=null && iconsModel.getIconList()!=null) {
            mIconList.addAll(iconsModel.getIconList());
        }
        mIconList =  IconUtil.getIconSubData(mContext,mIconList,0);

        String city =new CommonPrefs(EPApp.instance).getCurrentCity();
        for(int i=0;i<mIconList.size();i++){
            // This applies the same city filter as initData to the fresh list.
            if( mIconList.get(i)==null
                    || ( "zhnj".equals(mIconList.get(i).getAppFunction()) && !"南京".equals(city))  ){
                mIconList.remove(i);
                i--;
            }
        }
        if(mIconList!=null &&mIconList.size()>0){
            int size = mIconList.size();
            for(int i=0;i<size;i++) {
                Icon icon = mIconList.get(i);
                String jrSuningLog = "jrbaoguang_jrhome_" + icon.getSceneId()
                        + "_1-" + (i + 1) + "_" + icon.getDataSource() + "_"
                        + icon.getProductID() + "_"
                        + icon.getDataRoute() + "_"
                        + icon.getSceneId();
                // Every data change reports exposure for all icons again, using 1-based positions.
                com.mivaro.mobile.epa.common.helper.CommonUtils2.trackCommonExposure("pUu","homeicon",CommonUtils2.concat("homeicon",i+1),icon.getAdid(),icon.getTitle(),null, icon.getGuestid(),jrSuningLog);
            }
        }
        // This relies on initData having run, since that is where mAdapter is created.
        mAdapter.notifyDataSetChanged();
        mGridView.bindLinearLayoutForHomePage();
        mGridView.setVisibility(VISIBLE);
    }

    /**
     * Unlike MemberWelfareView, there is no once-only latch here: each call reports every icon
     * again.
     */
    public void viewStatisc(){
        if(mIconList!=null &&mIconList.size()>0){
            int size = mIconList.size();
            for(int i=0;i<size;i++) {
                Icon icon = mIconList.get(i);
                String jrSuningLog = "jrbaoguang_jrhome_" + icon.getSceneId()
                        + "_1-" + (i + 1) + "_" + icon.getDataSource() + "_"
                        + icon.getProductID() + "_"
                        + icon.getDataRoute() + "_"
                        + icon.getSceneId();
                com.mivaro.mobile.epa.common.helper.CommonUtils2.trackCommonExposure("pUu","homeicon",CommonUtils2.concat("homeicon",i+1),icon.getAdid(),icon.getTitle(),null, icon.getGuestid(),jrSuningLog);
            }
        }
    }

    public NewAppCardView(Context context , AttributeSet attrs) {
        super(context, attrs);
        init(context );
    }

    public NewAppCardView(Context context) {
        super(context);
        init(context);
    }
}

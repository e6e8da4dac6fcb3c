package com.mivaro.mobile.epa.launcher.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.launcher.home.icon.Icon;
import com.mivaro.mobile.epa.launcher.home.net.LoadImageSetBackground;
import com.mivaro.mobile.epa.utils.image.ImageLoaderUtils;

import text.CommonUtils2;

import java.util.List;

/**
 * Adapter for the home icon grid. It pads the item count to whole rows and caps it at mMaxSize.
 * Positions past the list render as blank cells.
 */
public class NewHomeGridViewAdaper extends BaseAdapter {

    /**
     * Static, so every instance shares this value, and the last initItemHeight call on any
     * instance sets it.
     */
    public static int getmItemheight() {
        return mItemheight;
    }

    public class ViewHolder {

        private ImageView icon;

        public ImageView flag;

        private TextView title;
    }

    private LayoutInflater inflater;

    private Context context;

    private int numColumns = 5;

    private int gridViewWidth;

    private int iconImageHeight;

    private double fivePerLineRate = (double) 210 / 180;

    private double fourPerLineRate = (double) 256 / 320;

    private static int mItemheight;

    private int mMaxSize = 15;

    private List<Icon> servicedata;

    private boolean needBg = true;

    public NewHomeGridViewAdaper(Context context) {
        if (context != null) {
            this.context = context;
            inflater = LayoutInflater.from(context);
        } else {
            this.context = EPApp.instance;
            inflater = LayoutInflater.from(this.context);
        }
    }

    @Override
    public int getCount() {
        int conut = 0;
        if (servicedata != null) {
            // round up to a full row
            if (servicedata.size() % numColumns == 0) {
                conut = servicedata.size();
            } else {
                // Example: 7 icons in 5 columns gives 7 + (5 - 2) = 10 cells. numColumns must be
                // non-zero, or the modulo throws ArithmeticException.
                conut = servicedata.size() + (numColumns - servicedata.size() % numColumns);
            }
        }
        // The cap applies after rounding: 17 icons round to 20 and are cut to 15. A cap that is
        // not a multiple of numColumns leaves a partial last row.
        return conut > mMaxSize ? mMaxSize : conut;
    }

    @Override
    public Object getItem(int arg0) {
        Object object = null;
        // Padding positions at or beyond the list size return null.
        if (arg0 < servicedata.size()) {
            object = servicedata.get(arg0);
        }
        return object;
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int arg0, View arg1, ViewGroup arg2) {
        ViewHolder holder;
        if (arg1 == null) {
            arg1 = inflater.inflate(R.layout.item_new_home_gridview, null);
            holder = new ViewHolder();
            holder.icon = (ImageView) arg1.findViewById(R.id.icon);
            // The icon is sized as a square from iconImageHeight, so initItemHeight must run
            // before the first cell is inflated or the icon gets size 0.
            holder.icon.getLayoutParams().height = iconImageHeight;
            holder.icon.getLayoutParams().width = iconImageHeight;
            holder.flag = (ImageView) arg1.findViewById(R.id.flag);
            holder.title = (TextView) arg1.findViewById(R.id.title);
            arg1.setTag(holder);
        } else
            holder = (ViewHolder) arg1.getTag();
        CommonUtils2.newBuilderString("").append(mItemheight).toString();

        if (arg0 < servicedata.size()) {
            if (servicedata.get(arg0) != null) {

                String name = servicedata.get(arg0).getAppFunctionName();
                holder.title.setText(TextUtils.isEmpty(name) ? servicedata.get(arg0).getTitle() : name);
                int id = -1;
                // A local drawable is resolved when needBg is set or no remote picture exists. It
                // serves as placeholder or fallback. getIdentifier returns 0 for an unknown name.
                if (needBg || TextUtils.isEmpty(servicedata.get(arg0).getAppPicUrl())) {
                    String icon = servicedata.get(arg0).getIcon();
                    if (TextUtils.isEmpty(icon))
                        icon = "icon_home_eppbuy";
                    id = context.getResources().getIdentifier(icon, "drawable",
                            context.getApplicationContext().getPackageName());
                }
                String bgUrl = servicedata.get(arg0).getAppPicUrl();
                if (!TextUtils.isEmpty(bgUrl)) {
                    // GIF URLs go through ImageLoaderUtils and other URLs through the Volley
                    // loader. Both get id as the placeholder, which is -1 when none was resolved.
                    if (bgUrl.endsWith(".gif")) {
                        ImageLoaderUtils.loadImageWithPlaceholder(context, bgUrl, holder.icon, id);
                    } else {
                        LoadImageSetBackground.loadGridImageByVolley(holder.icon, bgUrl, id);
                    }
                } else {
                    if (id != -1) {
                        // An id of 0 from an unknown drawable name removes the background instead
                        // of setting one.
                        holder.icon.setBackgroundResource(id);
                    }
                }
                String cocrnerUrl = servicedata.get(arg0).getSignUrl();
                if (!TextUtils.isEmpty(cocrnerUrl) && cocrnerUrl.length() > 0) {

                    int needshow = servicedata.get(arg0).getIconSubNeedShow();
                    if (needshow == 1) {
                        holder.flag.setVisibility(View.VISIBLE);
                        if (cocrnerUrl.endsWith(".gif")) {
                            ImageLoaderUtils.loadImageWithTransition(context, cocrnerUrl, holder.flag);
                        } else {
                            LoadImageSetBackground.loadGridImageByVolley(holder.flag, cocrnerUrl, -1);
                        }
                    }
                }

                // Final flag visibility depends only on getIconSubNeedShow: 0 hides it, any other
                // value shows it.
                if(servicedata.get(arg0).getIconSubNeedShow() == 0){
                    holder.flag.setVisibility(View.GONE);
                }else {
                    holder.flag.setVisibility(View.VISIBLE);
                }
            }

        } else {
            holder.title.setText("");
            holder.icon.setImageDrawable(null);
            holder.icon.setBackgroundResource(0);
            holder.flag.setVisibility(View.GONE);
        }
        return arg1;
    }

    public void initItemHeight(int width) {
        // Example: 1080 px screen, width 80, 5 columns gives 200 per cell. Item height is 200 *
        // 210 / 180 = 233. Icon is 0.2667 / 0.8 * 233 = 77. setColumnNumber must come first.
        gridViewWidth = (context.getResources().getDisplayMetrics().widthPixels - width) / numColumns;
        if (numColumns == 5) {
            mItemheight = (int) (gridViewWidth * fivePerLineRate);
        } else {
            mItemheight = (int) (gridViewWidth * fourPerLineRate);
        }
        iconImageHeight = (int) ((double) 0.26666666666666666 / fourPerLineRate * mItemheight);
    }

    /**
     * When false, the local drawable is looked up only for items with no remote picture URL.
     */
    public void needDefaultIconBg(boolean needBg) {
        this.needBg = needBg;
    }

    /**
     * Call before initItemHeight and before data is set. 0 makes getCount divide by zero.
     */
    public void setColumnNumber(int number) {
        numColumns = number;
    }

    public void setIconSubHide(View v) {
        ViewHolder holder = (ViewHolder) v.getTag();
        holder.flag.setVisibility(View.GONE);
    }

    public void setMaxSize(int size) {
        mMaxSize = size;
    }

    /**
     * Replaces the list reference and refreshes the grid. null yields zero items.
     */
    public void setServicedata(List<Icon> data) {
        servicedata = data;
        this.notifyDataSetChanged();
    }

}

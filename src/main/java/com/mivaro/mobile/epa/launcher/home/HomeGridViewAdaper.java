package com.mivaro.mobile.epa.launcher.home;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.launcher.home.icon.Icon;
import com.mivaro.mobile.epa.launcher.home.net.LoadImageSetBackground;
import com.mivaro.mobile.epa.utils.statistics.StatisticsUtils;

import java.util.List;

/**
 * Adapter for the home grid. It pads the count to whole rows of four and sizes each cell from the
 * screen width.
 */
public class HomeGridViewAdaper extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /** gridview网格布局 一行4个 */
    private static final int numColumns = 4;
    private List<Icon> servicedata; // 数据
    private int gridViewWidth;
    private int mItemheight;
    /** 图标的宽高 */
    private int iconImageHeight;

    public HomeGridViewAdaper(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }
    /**
     * The duration is set twice with the same value. The second call changes nothing.
     */
    private Animation getAnimationController(int durationMillis,int startOffset) {

        Animation translateAnimation = AnimationUtils.loadAnimation(context, R.anim.left_in);
        translateAnimation.setDuration(durationMillis);
        translateAnimation.setDuration(durationMillis);
        translateAnimation.setStartOffset(startOffset);
        return translateAnimation;

    }

    @Override
    public int getCount() {
        int count = 0;
        if (servicedata != null) {
            // Padding to a multiple of four makes the last row complete. For example, 10 items
            // give a count of 12, and positions 10 and 11 show empty cells.
            if (servicedata.size() % 4 == 0) {
                count = servicedata.size();
            } else {
                count = servicedata.size() + (4 - servicedata.size() % 4);
            }

        }

        return count;

    }


    @Override
    public Object getItem(int position) {
        // Padding positions return null. servicedata must be set before this is called.
        return position < servicedata.size()?servicedata.get(position):null;

    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    class ViewHolder {
        View topView;
        ImageView icon;
        /** 图片上的标记 */
        ImageView flag;
        TextView title;
        TextView subtitle;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_home_gridview, null);
            holder = new ViewHolder();
            RelativeLayout mrllayout = (RelativeLayout) convertView.findViewById(R.id.grid_view_layout);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    mItemheight);
            mrllayout.setLayoutParams(layoutParams);
            // The animation delay grows by column plus row: duration = (col+row)*200+400. A
            // negative offset per column starts the later columns early. Position 5 gives 800 ms
            // with an offset of -100. It is applied only when a view is inflated, not when one is
            // reused.
            convertView.setAnimation(getAnimationController((position %4 + position / 4)  * 200 + 400, - (position % 4) * 100));
            holder.topView = convertView.findViewById(R.id.top_view);

            holder.icon = (ImageView) convertView.findViewById(R.id.icon);
            holder.icon.getLayoutParams().height = iconImageHeight;
            holder.icon.getLayoutParams().width = iconImageHeight;

            holder.flag = (ImageView) convertView.findViewById(R.id.flag);
            // The flag is about 36% of the cell height. For a 284 px cell it is 102 px.
            holder.flag.getLayoutParams().width = mItemheight*102/284;
            holder.flag.getLayoutParams().height = mItemheight*102/284;

            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.subtitle = (TextView) convertView.findViewById(R.id.subtitle);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Only the first row (positions 0 to 3) hides topView. A reused view keeps whatever state
        // it had before.
        if(position <= 3){
            holder.topView.setVisibility(View.GONE);
        }
        StatisticsUtils.log("HomeServiceAdaper",""+mItemheight);
        if (position < servicedata.size()) {
            String appFunctionName = servicedata.get(position).getAppFunctionName();
            holder.title.setText(TextUtils.isEmpty(appFunctionName) ? servicedata.get(position).getTitle() : appFunctionName);
            holder.subtitle.setText(servicedata.get(position).getImgWord());


            // The icon name is resolved to a drawable id at runtime. An unknown name gives 0, and
            // that leaves no background.
            int resid = context.getResources().getIdentifier(servicedata.get(position).getIcon(), "drawable",
                    context.getApplicationContext().getPackageName());

            holder.icon.setBackgroundResource(resid);

            if (!TextUtils.isEmpty(servicedata.get(position).getAppPicUrl())) {
                LoadImageSetBackground.loadImageByVolley(holder.icon, servicedata.get(position).getAppPicUrl());
            }

            if (servicedata.get(position).getSignUrl() != null && servicedata.get(position).getSignUrl().length() > 0) {
                // This lookup result is discarded.
                context.getResources().getIdentifier(servicedata.get(position).getIcon(), "drawable",
                        context.getApplicationContext().getPackageName());
                LoadImageSetBackground.loadImageByVolley(holder.flag, servicedata.get(position).getSignUrl());
            } else {
                holder.flag.setBackgroundResource(0);
                holder.flag.setImageDrawable(null);
            }
        } else {
            holder.title.setText("");
            holder.subtitle.setText("");
            holder.icon.setBackgroundResource(0);
            holder.icon.setImageDrawable(null);
            holder.flag.setBackgroundResource(0);
            holder.flag.setImageDrawable(null);
        }


        // 调整分割线显示
        convertView.findViewById(R.id.line_top).setVisibility(View.VISIBLE);
        convertView.findViewById(R.id.line_bottom).setVisibility(View.VISIBLE);
        convertView.findViewById(R.id.line_left).setVisibility(View.VISIBLE);
        convertView.findViewById(R.id.line_right).setVisibility(View.VISIBLE);

        // Lines are reset to visible first because views are reused. Then the top line is hidden
        // below the first row and the left line off the first column, so shared borders are drawn
        // only once.
        if (position+1 > numColumns) {
            convertView.findViewById(R.id.line_top).setVisibility(View.GONE);
        }
        if( (position) % numColumns != 0) {
            convertView.findViewById(R.id.line_left).setVisibility(View.GONE);
        }

        return convertView;
    }

    public void initItemHeight(int leftRightMargin) {

        DisplayMetrics mDisplayMetrics = context.getResources().getDisplayMetrics();
        final int screenWidth = mDisplayMetrics.widthPixels;
        // The cell width is the screen width minus the side margins, divided by four. 1080 px with
        // 40 px of margins gives 260 px.
        gridViewWidth = (screenWidth - leftRightMargin) / numColumns;

        // The height is width * 1.0519. With a 260 px width this gives 273 px, and the icon gets
        // (int)(273*0.2993) = 81 px.
        mItemheight = (int) (gridViewWidth * 1.0518518518518518);
        iconImageHeight = (int) (( mItemheight*0.2992957746478873));

    }

    /**
     * Must be called before initItemHeight takes effect, since getView uses both. The list is kept
     * by reference, not copied.
     */
    public void setServicedata(List<Icon> servicedata) {
        this.servicedata = servicedata;
        notifyDataSetChanged();
    }
}

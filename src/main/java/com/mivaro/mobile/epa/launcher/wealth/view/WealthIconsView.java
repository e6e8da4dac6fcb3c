package com.mivaro.mobile.epa.launcher.wealth.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.launcher.home.icon.Icon;
import com.mivaro.mobile.epa.launcher.home.net.LoadImageSetBackground;
import com.mivaro.mobile.epa.launcher.newfinance.ItemClickListener;
import com.mivaro.mobile.epa.launcher.wealth.model.HomeIconList;
import com.mivaro.mobile.epa.launcher.wealth.model.IconTag;
import com.mivaro.mobile.epa.utils.image.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of equal-width icon cells. Each cell's tag is an IconTag whose url, pitId and title the
 * shared click listener reads. init adds two fixed cells; a non-empty setData replaces them.
 */
public class WealthIconsView extends LinearLayout {

    private Context context;
    private ItemClickListener listener;
    private List<Icon> icons;
    /**
     * Makes reportExposure fire once until resetExposure is called.
     */
    private boolean exposed = false;
    private HomeIconList data;

    public WealthIconsView(Context context) {
        super(context);
        init(context);
    }

    public WealthIconsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WealthIconsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Builds the two fixed cells, whose url is empty. Their exposure is tracked here, at
     * construction. Drawables are looked up by name, and a name that is not found gives id 0,
     * which leaves the image with no background.
     */
    private void init(Context context) {
        this.context = context;
        icons = new ArrayList<>();
        View itemView = LinearLayout.inflate(this.context, R.layout.layout_wealth_icon_item, null);
        TextView textView = (TextView) itemView.findViewById(R.id.wealth_icon_item_title);
        textView.setText("大V");
        ImageView imageView = (ImageView) itemView.findViewById(R.id.wealth_icon_item_img);
        imageView.setBackgroundResource(context.getResources().getIdentifier(
                "wealth_icon_bigv", "drawable", context.getPackageName()));
        View flag = itemView.findViewById(R.id.wealth_icon_item_flag);
        flag.setVisibility(GONE);
        IconTag tag1 = new IconTag();
        tag1.url = "";
        tag1.pitId = getPitCode(1);
        tag1.title = "大V";
        itemView.setTag(tag1);
        itemView.setOnClickListener(tagClickListener);
        // Width 0 with weight 1 splits the row equally: two cells get half each, five get a fifth
        // each.
        LayoutParams params1 = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        params1.weight = 1;
        addView(itemView, params1);
        CommonUtils2.trackCommonExposure("JR010505002100030007", "div20200617115158976", tag1.pitId,
                null, tag1.title, null, null, null);

        itemView = LinearLayout.inflate(this.context, R.layout.layout_wealth_icon_item, null);
        textView = (TextView) itemView.findViewById(R.id.wealth_icon_item_title);
        textView.setText("问答广场");
        imageView = (ImageView) itemView.findViewById(R.id.wealth_icon_item_img);
        imageView.setBackgroundResource(context.getResources().getIdentifier(
                "wealth_icon_qa", "drawable", context.getPackageName()));
        flag = itemView.findViewById(R.id.wealth_icon_item_flag);
        flag.setVisibility(GONE);
        IconTag tag2 = new IconTag();
        tag2.url = "";
        tag2.pitId = getPitCode(2);
        tag2.title = "问答广场";
        itemView.setTag(tag2);
        itemView.setOnClickListener(tagClickListener);
        LayoutParams params2 = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        params2.weight = 1;
        addView(itemView, params2);
        CommonUtils2.trackCommonExposure("JR010505002100030007", "div20200617115158976", tag2.pitId,
                null, tag2.title, null, null, null);
    }

    // [start] 点击事件托管
    private OnClickListener tagClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only views tagged with an IconTag react; the url goes to the listener unchanged,
            // even if empty.
            if (v != null && v.getTag() != null && v.getTag() instanceof IconTag) {
                IconTag tag = (IconTag) v.getTag();
                CommonUtils2.trackCommonClick("JR010505002100030007", "div20200617115158976",
                        tag.pitId, null, tag.title, null, null);
                String url = tag.url;
                if (listener != null) {
                    listener.onItemClick(url);
                }
            }
        }
    };
    // [end]

    public void setData(HomeIconList data) {
        // A null or empty list leaves the current cells, including the fixed ones, untouched.
        // Otherwise every existing cell is removed first.
        if (data != null && data.icons != null && data.icons.size() >= 1) {
            this.data = data;
            icons.clear();
            removeAllViews();
            icons.addAll(data.icons);
            int count = icons.size();
            // 最多展示5个图标
            if (count > 5) count = 5;
            // The cap of five matches the positions getPitCode knows.
            for (int i = 0; i < count; i++) {
                Icon icon = icons.get(i);
                View itemView = LinearLayout.inflate(context, R.layout.layout_wealth_icon_item, null);
                TextView textView = (TextView) itemView.findViewById(R.id.wealth_icon_item_title);
                textView.setText(icon.getAppFunctionName());
                ImageView imageView = (ImageView) itemView.findViewById(R.id.wealth_icon_item_img);
                String appPicUrl = icon.getAppPicUrl();
                if (!TextUtils.isEmpty(appPicUrl)) {
                    // Gif urls load through ImageLoaderUtils and others through Volley; an empty
                    // url leaves the image blank.
                    if (appPicUrl.endsWith(".gif")) {
                        ImageLoaderUtils.loadImageWithTransition(context, appPicUrl, imageView);
                    } else {
                        LoadImageSetBackground.loadFloorImageByVolley(imageView, appPicUrl);
                    }
                }
                ImageView flag = (ImageView) itemView.findViewById(R.id.wealth_icon_item_flag);
                String signUrl = icon.getSignUrl();
                // The flag is hidden explicitly when there is no sign url.
                if (!TextUtils.isEmpty(signUrl)) {
                    flag.setVisibility(VISIBLE);
                    if (signUrl.endsWith(".gif")) {
                        ImageLoaderUtils.loadImageWithTransition(context, signUrl, flag);
                    } else {
                        LoadImageSetBackground.loadFloorImageByVolley(flag, signUrl);
                    }
                } else {
                    flag.setVisibility(GONE);
                }
                IconTag tag = new IconTag();
                tag.url = icon.getUrl();
                // Positions are 1-based, so the first icon gets code 1.
                tag.pitId = getPitCode(i + 1);
                tag.title = icon.getAppFunctionName();
                itemView.setTag(tag);
                itemView.setOnClickListener(tagClickListener);
                LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
                params.weight = 1;
                addView(itemView, params);
                CommonUtils2.trackCommonExposure("JR010505002100030007", "div20200617115158976", tag.pitId,
                        null, tag.title, null, null, null);
            }
        }
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public void resetExposure(){
        exposed = false;
    }

    /**
     * Reports once the view's top, less the scroll, is above h. Example: top 1200, scrollY 400, h
     * 900 gives 800 < 900, so it reports.
     */
    public void reportOnScroll(int scrollY, int h) {
        int top = getTop();
        if (!exposed && h > top - scrollY) {
            reportExposure();
        }
    }

    /**
     * The flag is set before the data check, so a call with no data still uses up the report.
     * Every non-null icon is reported, including those past the fifth, which get an empty pit
     * code.
     */
    public void reportExposure() {
        if (exposed) return;
        exposed = true;
        HomeIconList localData = data;
        if (localData != null && localData.icons != null && localData.icons.size() > 0) {
            int maxCount = localData.icons.size();
            for (int i = 0; i < maxCount; i++) {
                Icon icon = localData.icons.get(i);
                if (icon != null) {
                    CommonUtils2.trackCommonExposure("JR010505002100030007", "div20200617115158976",
                            getPitCode(i+1), null, icon.getAppFunctionName(), null, null, null);
                }
            }
        }
    }

    /**
     * Maps positions 1 to 5 to fixed codes; any other position returns an empty string.
     */
    private String getPitCode(int position) {
        switch (position) {
            case 1:
                return "pit20200617151652063";
            case 2:
                return "pit20200617151756178";
            case 3:
                return "pit20200617151808106";
            case 4:
                return "pit20200617151820544";
            case 5:
                return "pit20200617151833608";
        }
        return "";
    }
}

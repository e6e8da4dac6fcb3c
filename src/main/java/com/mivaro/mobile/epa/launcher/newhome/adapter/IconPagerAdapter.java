package com.mivaro.mobile.epa.launcher.newhome.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.launcher.home.icon.Icon;
import com.mivaro.mobile.epa.launcher.home.icon.IconUtil;
import com.mivaro.mobile.epa.launcher.home.model.HomeIconsModel;
import com.mivaro.mobile.epa.launcher.LauncherPagerAdapter;
import com.mivaro.mobile.epa.launcher.home.net.LoadImageSetBackground;
import com.mivaro.mobile.epa.launcher.newhome.model.ItemClickListener;
import com.mivaro.mobile.epa.utils.image.ImageLoaderUtils;

import util.text.builder.concat.StringConcatHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IconPagerAdapter extends LauncherPagerAdapter {
    private final Context context;
    //icon缓存
    private final Map<String, LinearLayout> layoutCache = new HashMap<>();
    private List<Icon> icons = new ArrayList<>();
    private int iconWidth = 0;
    private ItemClickListener listener;
    private LayoutInflater inflater;
    private List<String> exposedKeys = new ArrayList<>();

    public IconPagerAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Pages hold ten icons each, rounded up: 23 icons give 3 pages, and 20 icons give 2.
        if (icons != null && icons.size() > 0) {
            int size = icons.size();
            int sum;
            if (size % 10 > 0) {
                sum = size / 10 + 1;
            } else {
                sum = size / 10;
            }
            return sum;
        }
        return 0;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public int getItemPosition(Object object) {
        // An emptied cache makes every page report POSITION_NONE, so notifyDataSetChanged rebuilds
        // them all.
        if (layoutCache != null && layoutCache.size() != 0)
            return super.getItemPosition(object);
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if ((null != object) && (object instanceof View)) {
            container.removeView((View) object);
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        IconHolder holder;
        int tempSize = icons.size();
        int start = position * 10;
        int end = (position + 1) * 10;
        // size is the last index, inclusive. With 23 icons, page 2 covers indexes 20 to 22.
        int size = end > tempSize ? tempSize - 1 : end - 1;
        LinearLayout row;
        LinearLayout layout1 = null;
        LinearLayout layout2 = null;
        LinearLayout layout0;
        int count = 2;
        // Only a first page with at most five icons uses a single row. Every other page gets two
        // rows, even if it holds five or fewer icons.
        if (position == 0 && tempSize <= 5) {
            count = 1;
        }
        synchronized (layoutCache) {
            if (position < layoutCache.size() && layoutCache.get(String.valueOf(position)) != null) {
                layout0 = layoutCache.get(String.valueOf(position));
            } else {
                layout0 = new LinearLayout(context);
                layout0.setOrientation(LinearLayout.VERTICAL);
            }
        }
        // A new LinearLayout has no layout params until addView assigns ViewPager's defaults. The
        // cast below depends on this order.
        container.addView(layout0);
        ViewPager.LayoutParams layoutParams = (ViewPager.LayoutParams) layout0.getLayoutParams();
        layoutParams.width = ViewPager.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewPager.LayoutParams.MATCH_PARENT;
        layout0.setLayoutParams(layoutParams);

        // Clears any earlier rows, so rebinding a page never stacks a second set of icons.
        layout0.removeAllViews();

        //根据行数预定义layout
        if (count == 1) {
            layout1 = new LinearLayout(context);
            layout1.setOrientation(LinearLayout.HORIZONTAL);
            layout1.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            layout0.addView(layout1, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
        } else {
            layout1 = new LinearLayout(context);
            layout1.setOrientation(LinearLayout.HORIZONTAL);
            layout1.setGravity(Gravity.LEFT | Gravity.TOP);

            layout2 = new LinearLayout(context);
            layout2.setOrientation(LinearLayout.HORIZONTAL);
            layout2.setGravity(Gravity.LEFT | Gravity.TOP);

            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    0);
            // Both rows share one weighted, zero-height param, so each takes half of the page
            // height.
            layoutParams2.weight = 1.0f;
            layout0.addView(layout1, layoutParams2);
            layout0.addView(layout2, layoutParams2);
        }

        // iconWidth stays 0 until setIconWidth is given a positive width.
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(iconWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        for (int i = start; i < (size + 1); i++) {
            //根据不同的行数选择layout
            if(i - start < 5) {
                row = layout1;
            } else {
                row = layout2;
            }

            Icon homeIcon = icons.get(i);
            if (row != null && homeIcon != null) {
                View view = inflater.inflate(R.layout.item_new_home_icon, null);
                row.addView(view, linearParams);
                holder = new IconHolder();
                View icon = view.findViewById(R.id.icon);
                View icon_newbg = view.findViewById(R.id.flag);
                TextView text = (TextView) view.findViewById(R.id.title);

                holder.flagView = (ImageView) icon_newbg;
                holder.icon = homeIcon;
                holder.url = homeIcon.getUrl();
                holder.appFunctionName = homeIcon.getAppFunctionName();
                holder.appFunction = homeIcon.getAppFunction();
                // The index is 1-based across all pages. Only icons 1 to 20 have a pit code, and
                // later icons get "".
                holder.pitCode = pitCodeAt(i+1);
                holder.guestId = homeIcon.getGuestid();
                // Exposure is reported every time the page is built, independently of viewStatisc.
                CommonUtils2.trackCommonExposure("JR010505002100010002", "div20200721105542980", holder.pitCode,
                        null, holder.appFunctionName, holder.appFunction, holder.guestId, null);
                String name = homeIcon.getAppFunctionName();
                if(CommonUtils2.isNullOrEmpty(name)){
                    name = homeIcon.getTitle();
                }
                text.setText(name);

                String iconUrl = homeIcon.getAppPicUrl();
                // Without a picture URL, a local drawable is looked up by name. If the name is not
                // found, getIdentifier returns 0 and the background is cleared.
                if (CommonUtils2.isNullOrEmpty(iconUrl)) {
                    String iconS = homeIcon.getIcon();
                    if (CommonUtils2.isNullOrEmpty(iconS)) {
                        iconS = "icon_home_eppbuy";
                    }
                    int identifier = context.getResources().getIdentifier(iconS, "drawable", context.getApplicationContext().getPackageName());
                    icon.setBackgroundResource(identifier);
                }
                if(!CommonUtils2.isNullOrEmpty(iconUrl)){
                    if (iconUrl.endsWith(".gif")) {
                        ImageLoaderUtils.loadGif(context, iconUrl, (ImageView) icon);
                    } else {
                        LoadImageSetBackground.loadLayoutBgByVolley((ImageView) icon, iconUrl);
                    }
                }
                String newBgUrl = homeIcon.getSignUrl();
                // The final visibility is set just below. Any getIconSubNeedShow other than 0
                // shows the flag, even when no sign image was loaded.
                if (!CommonUtils2.isNullOrEmpty(newBgUrl) && newBgUrl.length() > 0 && homeIcon.getIconSubNeedShow() == 1) {
                    icon_newbg.setVisibility(View.VISIBLE);
                    if (newBgUrl.endsWith(".gif")) {
                        ImageLoaderUtils.loadGif(context, newBgUrl, (ImageView) icon_newbg);
                    } else {
                        LoadImageSetBackground.loadLayoutBgByVolley((ImageView) icon_newbg, newBgUrl);
                    }

                }
                if (homeIcon.getIconSubNeedShow()==0) {
                    icon_newbg.setVisibility(View.GONE);
                }else {
                    icon_newbg.setVisibility(View.VISIBLE);
                }
                view.setTag(R.id.home_blank, holder);
                view.setOnClickListener(clickListener);
            }
        }
        return layout0;
    }
    /**
     * Maps a 1-based global icon index to its pit code. Indexes outside 1 to 20 return "".
     */
    private String pitCodeAt(int i){
        switch (i){
            case 1:
                return "pit20200721105658155";
            case 2:
                return "pit20200721105725498";
            case 3:
                return "pit20200721105735200";
            case 4:
                return "pit20200721105747093";
            case 5:
                return "pit20200721105754254";
            case 6:
                return "pit20200721105801918";
            case 7:
                return "pit20200721105808689";
            case 8:
                return "pit20200721105815935";
            case 9:
                return "pit20200721105826591";
            case 10:
                return "pit20200721105833917";
            case 11:
                return "pit20200721105840959";
            case 12:
                return "pit20200721105847555";
            case 13:
                return "pit20200721105854921";
            case 14:
                return "pit20200721105902198";
            case 15:
                return "pit20200721105910942";
            case 16:
                return "pit20200721105922932";
            case 17:
                return "pit20200721105931165";
            case 18:
                return "pit20200721105937891";
            case 19:
                return "pit20200721105945463";
            case 20:
                return "pit20200721105953951";
        }
        return "";
    }
    @Override
    public void resetScrollState() {
        if(exposedKeys != null) {
            exposedKeys.clear();
        }
    }

    @Override
    public void viewStatisc(int position) {
        if(icons != null && icons.size() > 0){
            int tempSize = icons.size();
            int total = 0;
            if (tempSize % 10 > 0) {
                total = tempSize / 10 + 1;
            } else {
                total = tempSize / 10;
            }
            if(position < 0 || position >= total)
                return;
            int start = position * 10;
            int size = (position + 1) * 10;
            int end = size > tempSize ? tempSize - 1 : size - 1;
            for (int i = start; i < (end + 1); i++) {
                Icon homeIcon = icons.get(i);
                if (homeIcon != null) {
                    CommonUtils2.trackCommonExposure("JR010505002100010002", "div20200721105542980", pitCodeAt(i+1),
                            null, homeIcon.getAppFunctionName(), homeIcon.getAppFunction(), homeIcon.getGuestid(), null);
                }
            }
        }
    }


    /**
     * Null or empty data keeps the current icons. The cache is still cleared, and getIconSubData
     * is applied to whichever list remains.
     */
    public void setData(HomeIconsModel data) {
        synchronized (icons) {
            if (data != null && data.getIconList() != null && data.getIconList().size() > 0) {
                icons.clear();
                icons.addAll(data.getIconList());
            }
        }
        synchronized (layoutCache) {
            layoutCache.clear();
        }
        icons = IconUtil.getIconSubData(context, icons, 0);

    }

    /**
     * The flag is hidden only when saveIconSubData reports the click as saved. The "homemore"
     * function goes to onMoreClick, and everything else opens the holder's url.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            StringConcatHelper.newBuilderString("onClick = ").append(v.getTag(R.id.home_blank)).toString();
            if(v.getTag(R.id.home_blank) != null && v.getTag(R.id.home_blank) instanceof IconHolder){
                IconHolder holder = (IconHolder)v.getTag(R.id.home_blank);
                ImageView flagView = holder.flagView;
                if(flagView != null && flagView.isShown()){
                    Icon icon = holder.icon;
                    if(icon != null){
                        boolean isClick = IconUtil.saveIconSubData(icon.getAppFunction());
                        if(isClick){
                            flagView.setVisibility(View.INVISIBLE);
                        }
                    }
                }
                CommonUtils2.trackCommonClick("JR010505002100010002", "div20200721105542980", holder.pitCode,
                        null, holder.appFunctionName, holder.appFunction, holder.guestId);
                String url = holder.url;
                if (listener != null) {
                    Icon icon = holder.icon;
                    if(icon != null && "homemore".equals(icon.getAppFunction())){
                        listener.onMoreClick();
                    }else{
                        listener.onItemClick(url);
                    }
                }
            }
        }
    };
    public void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Sizes one icon as a fifth of the width: 1080 gives 216, and 1079 gives 215 after truncation.
     * Non-positive widths leave the old value.
     */
    public void setIconWidth(int screenWidth) {
        if (screenWidth > 0) {
            iconWidth = (int) (screenWidth / 5f);
        }
    }
    /**
     * Captured at bind time, so a click reports the same pit code and function fields as the
     * exposure did.
     */
    public class IconHolder {
        public String url;
        public ImageView flagView;
        public Icon icon;
        public String appFunctionName;
        public String appFunction;
        public String pitCode;
        public String guestId;
    }
}

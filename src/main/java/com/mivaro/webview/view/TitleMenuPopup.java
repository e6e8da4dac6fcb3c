package com.mivaro.webview.view;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mivaro.webview.R;
import com.mivaro.webview.bean.RedDotInfo;
import com.mivaro.webview.bean.ShareParams;
import com.mivaro.webview.bean.WebViewParams;
import com.mivaro.webview.imageload.ImageLoadHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Items pile up across addItems calls and are never removed. showAt requires at least one.
 */
public class TitleMenuPopup {

    /**
     * In dp, scaled by scaledDensity, which includes the user's font scale: 150 × 3.0 gives 450
     * px.
     */
    private int menuWidthDp = 150;
    private Context context;

    private LayoutInflater inflater;
    private WindowManager windowManager;
    private float density;

    private List<WebViewParams> items;

    private PopupWindow popupWindow;
    private ListView listView;
    private OnMenuItemClickListener itemClickListener;
    private List<RedDotInfo> redDotItems;

    public TitleMenuPopup(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        density = displayMetrics.scaledDensity;

        items = new ArrayList<>();

        popupWindow = new PopupWindow(context);
        // ACTION_OUTSIDE arrives only after setOutsideTouchable(true), which showAt sets.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popupWindow.dismiss();
                    return true;
                }
                return false;
            }
        });

        View view = inflater.inflate(R.layout.web_popup_menu, null);
        listView = (ListView) view.findViewById(R.id.items);
        popupWindow.setContentView(view);
    }

    /**
     * Maps title to value, callBack to url and params to label. A null list adds nothing.
     */
    public void addItems(List<ShareParams> data) {

        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                WebViewParams item = new WebViewParams();
                item.setValue(data.get(i).getTitle());
                item.setUrl(data.get(i).getCallBack());
                item.setLabel(data.get(i).getParams());
                items.add(item);
            }
        }
    }

    /**
     * Replaces the red-dot list, which may be null, then appends items as addItems does.
     */
    public void addItemsWithRedDots(List<ShareParams> data, List<RedDotInfo> redDotItems) {

        this.redDotItems = redDotItems;
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                WebViewParams item = new WebViewParams();
                item.setValue(data.get(i).getTitle());
                item.setUrl(data.get(i).getCallBack());
                item.setLabel(data.get(i).getParams());
                items.add(item);
            }
        }
    }

    public void showAt(View anchor) {

        if (items.size() == 0) {
            throw new IllegalStateException("PopupMenu#add was not called with a menu item to display.");
        }

        int widthPx = (int) (menuWidthDp * density);
        popupWindow.setWidth(widthPx);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        popupWindow.setAnimationStyle(android.R.style.Widget_PopupWindow);
        // On older platform versions a PopupWindow without a background does not close on outside
        // touch or back.
        popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.web_bg_title_transparent));

        // A new adapter on each show reflects the current items. It wraps the same list, so
        // position indexes items directly.
        ArrayAdapter adapter = new MenuItemAdapter(context, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (itemClickListener != null) {
                    itemClickListener.onItemSelected(items.get(position));
                }
                popupWindow.dismiss();
            }
        });

        // Show the menu.
        if (anchor == null) {
            // With no anchor, context must be an Activity; the menu is placed at the top right of
            // the decor view.
            anchor = ((Activity) context).getWindow().getDecorView();
            popupWindow.showAtLocation(anchor, Gravity.RIGHT | Gravity.TOP, 0, 0);
        } else {
            popupWindow.showAsDropDown(anchor);
        }
    }

    public void setItemClickListener(OnMenuItemClickListener listener) {
        itemClickListener = listener;
    }

    public interface OnMenuItemClickListener {
        void onItemSelected(WebViewParams item);
    }

    private class MenuItemAdapter extends ArrayAdapter<WebViewParams> {
        public MenuItemAdapter(Context context, List<WebViewParams> items) {
            super(context, 0, items);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MenuItemViewHolder holder;
            View view = convertView;
            if (view == null) {
                view = inflater.inflate(R.layout.web_menu_list_item, null);

                holder = new MenuItemViewHolder();
                holder.icon = (ImageView) view.findViewById(R.id.icon);
                holder.redDotImg = (ImageView) view.findViewById(R.id.redDotImg);
                holder.title = (TextView) view.findViewById(R.id.title);
                view.setTag(holder);
            } else {
                holder = (MenuItemViewHolder) view.getTag();
            }
            WebViewParams item = getItem(position);
            // The label picks the icon: an http(s) URL is loaded, "102" shows the refresh icon,
            // otherwise getIndex is used as a resource unless it is -1, which hides the icon.
            if (item.getLabel() != null && (item.getLabel().startsWith("http://") || item.getLabel().startsWith("https://"))) {
                holder.icon.setBackgroundDrawable(null);
                ImageLoadHelper.loadImage(holder.icon, item.getLabel(), -1);
                holder.icon.setVisibility(View.VISIBLE);
            } else if (item.getLabel() != null && "102".equals(item.getLabel())) { // 刷新图标
                holder.icon.setBackgroundResource(R.drawable.web_refresh);
                holder.icon.setVisibility(View.VISIBLE);
            } else {
                if (item.getIndex() != -1) {
                    holder.icon.setBackgroundResource(item.getIndex());
                } else {
                    holder.icon.setVisibility(View.GONE);
                }
            }
            holder.title.setText(item.getValue());

            // This only turns the dot on; it never hides it.
            if (redDotItems != null && hasRedDot(item, redDotItems)) {
                holder.redDotImg.setVisibility(View.VISIBLE);
            }
            return view;
        }
    }

    private boolean hasRedDot(WebViewParams item, List<RedDotInfo> items) {

        for (RedDotInfo redDotItem : items) {
            // A match needs the item value equal to the title and the dot flag set. getValue must
            // be non-null.
            if (item.getValue().equals(redDotItem.getTitle()) && redDotItem.getRedDotVisible()) {
                return true;
            }

        }
        return false;
    }

    static class MenuItemViewHolder {
        ImageView icon;
        ImageView redDotImg;
        TextView title;
    }

}

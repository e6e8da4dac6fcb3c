package com.mivaro.mobile.epa.creditcard.widget;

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

import com.mivaro.mobile.epa.creditcard.R;
import com.mivaro.mobile.epa.creditcard.helper.BankIconLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 弹出框控件
 */
public class PopupMenu {

    private Context context;
    private LayoutInflater inflater;
    private PopupWindow popupWindow;

    private WindowManager windowManager;
    private float density;
    private List<SelectionModel> items;
    private ListView listView;
    private PopupMenuItemListener listener;

    // 菜单的宽度
    private int menuWidthDp = 150;

    public PopupMenu(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        // scaledDensity includes the user's font scale, so the menu width follows text size as
        // well as screen density.
        density = dm.scaledDensity;
        items = new ArrayList<>();
        popupWindow = new PopupWindow(context);
        // An outside touch closes the menu and is consumed. ACTION_OUTSIDE only arrives because
        // show() enables outside touches.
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

        View view = inflater.inflate(R.layout.creditcard_repayment_popup_menu, null);
        listView = (ListView) view.findViewById(R.id.items);
        popupWindow.setContentView(view);
    }

    /**
     * 配置菜单项
     *
     * @param contents
     */
    public void setItems(List<SelectionModel> contents) {
        // Appends to any items already set, so calling this twice shows both lists. Only label and
        // selection are copied, and each copy's index is its position in contents.
        if (contents != null) {
            for (int i = 0; i < contents.size(); i++) {
                SelectionModel selectionModel = new SelectionModel();
                selectionModel.setIndex(i);
                selectionModel.setLabel(contents.get(i).getLabel());
                selectionModel.setSelection(contents.get(i).getSelection());
                items.add(selectionModel);
            }
        }
    }

    public void show(View anchor) {
        // The menu must hold at least one item before it is shown.
        if (items.size() == 0) {
            throw new IllegalStateException("PopupMenu#add was not called"
                    + " with a menu item to display.");
        }

        // Width in px is 150 times scaledDensity, e.g. 150 * 2.0 = 300 px.
        int w = (int) (menuWidthDp * density);
        popupWindow.setWidth(w);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(android.R.style.Widget_PopupWindow);
        popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.creditcard_repayment_bg_title_blue));
        // The adapter and click listener are rebuilt on every show, over the same items list.
        MenuItemAdapter theAdapter = new MenuItemAdapter(context, items);
        listView.setAdapter(theAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    // The position indexes items directly, because the adapter was built on that
                    // same list.
                    listener.onItemSelected(items.get(position));
                }
                popupWindow.dismiss();
            }
        });
        // With no anchor the context must be an Activity. The menu is then pinned to the top-right
        // of its decor view.
        if (null == anchor) {
            View rootView = ((Activity) context).getWindow().getDecorView();
            popupWindow.showAtLocation(rootView, Gravity.RIGHT | Gravity.TOP, 0, 0);
        } else {
            popupWindow.showAsDropDown(anchor);
        }
    }

    public void setOnMenuItemClickListener(PopupMenuItemListener listener) {
        this.listener = listener;
    }

    private class MenuItemAdapter extends ArrayAdapter<SelectionModel> {

        public MenuItemAdapter(Context context, List<SelectionModel> objects) {
            super(context, 0, objects);
        }

        // 使用自定义列表项布局
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // New rows are inflated once and tagged with a holder; recycled rows reuse that
            // holder.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.creditcard_repayment_menu_list_item, null);
                ViewHolder holder = new ViewHolder();
                holder.icon = (ImageView) convertView.findViewById(R.id.icon);
                holder.title = (TextView) convertView.findViewById(R.id.title);
                convertView.setTag(holder);
            }
            ViewHolder holder = (ViewHolder) convertView.getTag();
            SelectionModel item = getItem(position);
            // Icon choice: an http(s) subtitle is loaded as an image, subtitle "102" uses the
            // refresh drawable, otherwise selection is a drawable id and -1 means no icon.
            if ((null != item.getSubtitle()) && (item.getSubtitle().startsWith("http://") || item.getSubtitle().startsWith("https://"))) {
                // Clears the background left by a recycled row before the image loads.
                holder.icon.setBackgroundDrawable(null);
                BankIconLoader.loadIcon(holder.icon, item.getSubtitle());
                holder.icon.setVisibility(View.VISIBLE);
            } else if ((null != item.getSubtitle()) && "102".equals(item.getSubtitle())) {
                holder.icon.setBackgroundResource(R.drawable.creditcard_repayment_refresh);
                holder.icon.setVisibility(View.VISIBLE);
            } else {
                if (item.getSelection() != -1) {
                    holder.icon.setBackgroundResource(item.getSelection());
                } else {
                    holder.icon.setVisibility(View.GONE);
                }
            }
            holder.title.setText(item.getLabel());
            return convertView;
        }

    }

    static class ViewHolder {
        ImageView icon;
        TextView title;
    }

    /**
     * 对外开放的事件监听器
     */
    public interface PopupMenuItemListener {
        void onItemSelected(SelectionModel item);
    }
}

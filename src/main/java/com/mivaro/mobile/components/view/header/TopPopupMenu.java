package com.mivaro.mobile.components.view.header;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.components.R;
import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Full-screen popup menu with a row of main items (mItems) and an optional share/refresh strip
 * (mTopItems). Items live only in the lists, and every show call rebuilds their views.
 */
public class TopPopupMenu {
    private Context mContext;
    private PopupWindow mPopupWindow;
    private OnItemSelectedListener mListener;
    private View mViewOut;
    private LinearLayout mItemContainer;
    private RelativeLayout mLayoutShareRefresh;
    private LinearLayout mShareRefreshContainer;
    private List<MenuItem> mItems;
    private List<MenuItem> mTopItems;
    /**
     * This is only a fallback, because the constructor always replaces it with a fifth of the
     * screen width.
     */
    private int mWidth = 145;

    private static final int SMNU_ID_SHARE = 7;
    private static final int SMNU_ID_REFRESH = 8;

    public interface OnItemSelectedListener {
        void onItemSelected(MenuItem item);
    }

    @SuppressLint("InflateParams")
    public TopPopupMenu(final Context context) {
        mContext = context;

        // 菜单项宽度为屏幕宽度的五分之一
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
        // For example, a 1080 px wide screen gives 216 px per item cell. Integer division drops
        // any remainder.
        mWidth = displayMetrics.widthPixels / 5;

        mItems = new ArrayList<MenuItem>();
        mTopItems = new ArrayList<MenuItem>();
        mPopupWindow = new PopupWindow(context);
        mPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touches outside the window arrive as ACTION_OUTSIDE, so consuming them here
                // closes the menu instead of passing them through.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    mPopupWindow.dismiss();
                    return true;
                }
                return false;
            }
        });

        // This must run after the PopupWindow is created, because setContentView hands the view to
        // it.
        View view = LayoutInflater.from(context).inflate(R.layout.cpt_layout_satellite_menu_top, null);
        setContentView(view);
    }

    /**
     * Rebuilds the share/refresh strip from mTopItems and hides the strip when that list is empty.
     */
    private void addShareAndRefresh() {
        if (mTopItems != null && !mTopItems.isEmpty()) {
            // Cleared first so that repeated show calls do not stack duplicate views.
            mShareRefreshContainer.removeAllViews();
            MenuRefreshItemAdapter shareRefreshAdapter = new MenuRefreshItemAdapter(mContext, mTopItems);
            int itemCount = mTopItems.size();
            for (int i = 0; i < itemCount; i++) {
                View viewItem = shareRefreshAdapter.getView(i, null, null);
                final int position = i;
                viewItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener must be set before the user taps, since it is called
                        // without a check.
                        mListener.onItemSelected(mTopItems.get(position));
                        dismiss();
                    }
                });
                // A blank 150x10 px spacer goes in before the second item only. With a single top
                // item no spacer is added.
                if (i == 1) {
                    View view = new View(mContext);
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(150, 10);
                    mShareRefreshContainer.addView(view, layoutParams);
                }
                mShareRefreshContainer.addView(viewItem);
            }
            mLayoutShareRefresh.setVisibility(View.VISIBLE);
        } else {
            mLayoutShareRefresh.setVisibility(View.GONE);
        }
    }

    /**
     * Applied on every show. MATCH_PARENT on both axes makes the popup cover the screen, so taps
     * on the translucent background reach mViewOut and dismiss it.
     */
    private void preShow() {
        mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setAnimationStyle(android.R.style.Widget_PopupWindow);
        // A background drawable is set so the window handles outside-touch and back-key dismissal.
        mPopupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.color.cpt_transparent));
    }

    public MenuItem add(int itemId, int titleId) {
        return add(itemId, mContext.getString(titleId));
    }

    public MenuItem addTop(int itemId, int titleId) {
        return addTop(itemId, mContext.getString(titleId));
    }

    /**
     * Does nothing when the popup is not showing, so it can be called repeatedly.
     */
    public void dismiss() {
        if ((mPopupWindow != null) && (mPopupWindow.isShowing())) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * Clears only the lists. The views are rebuilt at the next show.
     */
    public void removeAllMenuItems() {
        mItems.clear();
        mTopItems.clear();
    }

    /**
     * The layout must contain all four ids, since the casts and the click listener use them
     * directly.
     */
    protected void setContentView(View view) {
        mItemContainer = (LinearLayout) view.findViewById(R.id.layout_cpt_top_menu_container);
        mViewOut = view.findViewById(R.id.cpt_view_translucent_bg);
        mLayoutShareRefresh = (RelativeLayout) view.findViewById(R.id.rl_cpt_share_refresh);
        mShareRefreshContainer = (LinearLayout) view.findViewById(R.id.ll_cpt_share_refresh_container);

        mViewOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mPopupWindow.setContentView(view);
    }

    /**
     * Changes only the first main item with a matching id. Top items are not searched, and an
     * unknown id does nothing.
     */
    public void setMenuItemVisible(int menuResId, boolean visible) {
        if (mItems != null && !mItems.isEmpty()) {
            Iterator<MenuItem> iterator = mItems.iterator();
            MenuItem menuItem;
            while (iterator.hasNext()) {
                menuItem = iterator.next();
                if (menuItem.getItemId() == menuResId) {
                    menuItem.setVisible(visible);
                    return;
                }
            }
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    /**
     * Returns without showing when there are no main items, even if top items exist.
     */
    public void show(View anchor) {
        if (mItems.size() == 0) {
            if (SuningLog.logEnabled) {
                SuningLog.e("PopupMenu", "No menu to display.");
            }
            return;
        }
        preShow();

        addShareAndRefresh();

        TopMenuItemAdapter itemAdapter = new TopMenuItemAdapter(mContext, mItems);
        int itemCount = mItems.size();
        // Cleared so that each show rebuilds the row from the current list.
        mItemContainer.removeAllViews();

        for (int i = 0; i < itemCount; i++) {
            if (!mItems.get(i).isVisible()) {
                continue;
            }
            View picoviewFunction = itemAdapter.getView(i, null, null);
            final int position = i;
            picoviewFunction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onItemSelected(mItems.get(position));
                    dismiss();
                }
            });
            mItemContainer.addView(picoviewFunction);
        }

        // The popup is placed at the top of the activity's decor view, so the constructor's
        // context must be an Activity.
        View parentView = ((Activity) mContext).getWindow().getDecorView();
        mPopupWindow.showAtLocation(parentView, Gravity.TOP, 0, 0);
    }

    /**
     * Sets the mark text on the first main item with a matching id. An unknown id changes nothing.
     */
    public void updateMessageItem(int messageWhat, String message) {
        if (mItems != null && !mItems.isEmpty()) {
            Iterator<MenuItem> iterator = mItems.iterator();
            MenuItem menuItem;
            while (iterator.hasNext()) {
                menuItem = iterator.next();
                if (menuItem.getItemId() == messageWhat) {
                    menuItem.setMarkText(message);
                    return;
                }
            }
        }
    }

    /**
     * An empty icon URL means the adapter shows no icon unless a drawable is also set.
     */
    public MenuItem add(int itemId, String title) {
        return add(itemId, title, "");
    }

    public MenuItem addTop(int itemId, String title) {
        return addTop(itemId, title, "");
    }

    public MenuItem add(int itemId, int titleId, int iconId) {
        return add(itemId, mContext.getString(titleId), mContext.getResources().getDrawable(iconId));
    }

    public MenuItem addTop(int itemId, int titleId, int iconId) {
        return addTop(itemId, mContext.getString(titleId),
                mContext.getResources().getDrawable(iconId));
    }

    /**
     * Duplicate ids are accepted, but the id lookups only ever reach the first match.
     */
    public MenuItem add(int itemId, String title, Drawable icon) {
        MenuItem menuItem = new MenuItem();
        menuItem.setItemId(itemId);
        menuItem.setTitle(title);
        menuItem.setIcon(icon);
        mItems.add(menuItem);
        return menuItem;
    }

    public MenuItem addTop(int itemId, String title, Drawable icon) {
        MenuItem menuItem = new MenuItem();
        menuItem.setItemId(itemId);
        menuItem.setTitle(title);
        menuItem.setIcon(icon);
        mTopItems.add(menuItem);
        return menuItem;
    }

    public MenuItem add(int itemId, String title, String iconUrl) {
        MenuItem menuItem = new MenuItem();
        menuItem.setItemId(itemId);
        menuItem.setTitle(title);
        menuItem.setIconUrl(iconUrl);
        mItems.add(menuItem);
        return menuItem;
    }

    public MenuItem addTop(int itemId, String title, String iconUrl) {
        MenuItem menuItem = new MenuItem();
        menuItem.setItemId(itemId);
        menuItem.setTitle(title);
        menuItem.setIconUrl(iconUrl);
        mTopItems.add(menuItem);
        return menuItem;
    }

    static class ViewHolder {
        LinearLayout container;
        ImageView icon;
        TextView mark;
        TextView title;
    }

    /**
     * Builds one cell per item. Each getView call with a null convertView inflates a fresh view.
     */
    private class TopMenuItemAdapter extends ArrayAdapter<MenuItem> {
        public TopMenuItemAdapter(Context context, List<MenuItem> items) {
            super(context, 0, items);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;

            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.cpt_list_item_satellite_menu_top, parent, false);
                viewHolder.container = (LinearLayout) convertView.findViewById(R.id.layout_cpt_list_top_menu_container);
                viewHolder.icon = (ImageView) convertView.findViewById(R.id.cpt_icon_top);
                viewHolder.mark = (TextView) convertView.findViewById(R.id.cpt_mark_top);
                viewHolder.title = (TextView) convertView.findViewById(R.id.cpt_title_top);
                // Forces every cell to a fifth of the screen width, so five items span one row.
                viewHolder.container.getLayoutParams().width = mWidth;
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            MenuItem menuItem = getItem(position);
            if (menuItem == null) {
                viewHolder.icon.setVisibility(View.GONE);
                viewHolder.mark.setVisibility(View.GONE);
                viewHolder.title.setVisibility(View.GONE);
            } else {
                // A drawable takes precedence over an icon URL.
                if (menuItem.getIcon() != null) {
                    viewHolder.icon.setImageDrawable(menuItem.getIcon());
                    viewHolder.icon.setVisibility(View.VISIBLE);
                } else if (!TextUtils.isEmpty(menuItem.getIconUrl())) {
                    Meteor.with(mContext).loadImage(menuItem.getIconUrl(), viewHolder.icon);
                    viewHolder.icon.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.icon.setVisibility(View.GONE);
                }
                if (menuItem.getMarkText() == null) {
                    // INVISIBLE rather than GONE keeps the mark's space, so titles stay aligned
                    // across cells.
                    viewHolder.mark.setVisibility(View.INVISIBLE);
                } else {
                    viewHolder.mark.setVisibility(View.VISIBLE);
                    if (menuItem.getMarkText() == "") {
                        viewHolder.mark.setText("");
                    } else {
                        viewHolder.mark.setText(menuItem.getMarkText());
                    }
                }
                viewHolder.title.setText(menuItem.getTitle());
            }

            return convertView;
        }
    }
}

package com.mivaro.mobile.components.view.tabmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.components.R;

/**
 * Default tab item: a title with a background highlight plus a line view that shows only until the
 * first selection change.
 */
public class DefaultMenuItemView extends MenuItemView {
    private ViewHolder mViewHolder;

    class ViewHolder
    {
        LinearLayout mMenuLayout;
        TextView mTextTitle;
        TextView mTextLine;
        ImageView mImageView;
    }
    
    public DefaultMenuItemView(Context context)
    {
        super(context);
    }
    
    public DefaultMenuItemView(Context context,AttributeSet attrs)
    {
        super(context, attrs);
    }

    public DefaultMenuItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void buildView() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Inflated with a null root, so the params passed here decide the item's size. The
        // findViewById calls below search this view's new children.
        addView(View.inflate(getContext(), R.layout.cpt_djh_main_title_menu, null), params);
        mViewHolder = new ViewHolder();
        mViewHolder.mMenuLayout = (LinearLayout)findViewById(R.id.djh_main_title_menu_layout);
        mViewHolder.mTextTitle = (TextView)findViewById(R.id.djh_menu_one_text);
        mViewHolder.mTextLine = (TextView)findViewById(R.id.djh_menu_one_line);
        mViewHolder.mImageView = (ImageView)findViewById(R.id.djh_menu_one_img);
        // Only the title forwards clicks, and they go to MenuItemView.onClick, which reports this
        // item's index.
        mViewHolder.mTextTitle.setOnClickListener(this);
        mViewHolder.mTextLine.setVisibility(LinearLayout.VISIBLE);
        mViewHolder.mTextTitle.setText(this.getMenuItem().getCategName());
    }

    @Override
    public void onSelectChanged(boolean isSelect) {
        // Every selection change hides the line, selected or not. It is visible only between
        // buildView and the first select call.
        mViewHolder.mTextLine.setVisibility(LinearLayout.INVISIBLE);
        if(isSelect)
        {
            mViewHolder.mTextTitle.setBackgroundResource(R.drawable.djh_bg_brand_hot_goods);
            mViewHolder.mTextTitle.setTextColor(getResources().getColor(R.color.cpt_no_transparent_white));
        }
        else
        {
            mViewHolder.mTextTitle.setTextColor(getResources().getColor(R.color.cpt_djh_title_normal));
            mViewHolder.mTextTitle.setBackgroundColor(getResources().getColor(R.color.cpt_djh_color_transparent_100));
        }
    }
}

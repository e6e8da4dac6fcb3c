package com.mivaro.mobile.yunxin.ui.base;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivaro.mobile.yunxin.R;

import java.util.List;

/**
 * 智能联想适配器
 */
public class SmartAssociationAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> mList;
    private String mKey;

    public SmartAssociationAdapter(Context context,List<String> list) {
        this.mContext = context;
        this.mList = list;
    }

    /**
     * The list stays null, so getCount returns 0 until replaceAll is called.
     */
    public SmartAssociationAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Does not notify. The key only decides whether row text is set; it is not applied to the
     * text.
     */
    public void changeKey(String key){
        mKey = key;
    }

    public static class ViewHolder {
         TextView nameView;
    }

    @Override
    public int getCount() {
        if (mList == null) {
            return 0;
        }
        // At most three suggestions are shown; for example, 7 matches still give 3 rows.
        return Math.min(3, mList.size());
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view =null;
        ViewHolder holder = null;
        if(convertView == null) {
            holder = new ViewHolder();
            // Inflating with a null parent means the layout params on the item's root are not
            // applied.
            view = LayoutInflater.from(mContext).inflate(R.layout.smart_association_item,null);
            holder.nameView = view.findViewById(R.id.name_view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder)view.getTag();
        }

        // With an empty key the row text is not set at all.
        if(!TextUtils.isEmpty(mKey)){
            String content = mList.get(position);
            try {
                // Content is parsed as HTML. If parsing throws, the raw string is shown instead.
                holder.nameView.setText(Html.fromHtml(content));
            } catch (Exception e){
                holder.nameView.setText(content);
            }
        }

        return view;
    }

    public void replaceAll(List<String> list){
        this.mList = list;
        this.notifyDataSetChanged();
    }
}

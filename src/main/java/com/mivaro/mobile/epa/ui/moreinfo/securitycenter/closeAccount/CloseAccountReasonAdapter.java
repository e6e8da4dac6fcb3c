package com.mivaro.mobile.epa.ui.moreinfo.securitycenter.closeAccount;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.ui.moreinfo.securitycenter.bean.GuideResultBean;
import com.mivaro.mobile.epa.utils.PageRouterUtil;

import java.util.List;

/**
 * Lists the reasons an account cannot be closed. Each row shows the message and an optional guide
 * line; when a target URL exists, it also shows an arrow and opens the URL on tap.
 */
public class CloseAccountReasonAdapter extends BaseAdapter {

    private List<GuideResultBean> reasons;
    private Activity activity;

    public CloseAccountReasonAdapter(Activity activity, List<GuideResultBean> reasons) {
        this.activity = activity;
        this.reasons = reasons;
    }

    @Override
    public int getCount() {
        // reasons must not be null.
        return reasons.size();
    }

    @Override
    public Object getItem(int position) {
        return reasons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // Rows are recycled. The holder stored in the view's tag avoids repeating findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.closeaccnount_error_reason, parent, false);
            holder = new ViewHolder();
            holder.detailGuide = (TextView) convertView.findViewById(R.id.reason_detail_guide);
            holder.detailMsg = (TextView) convertView.findViewById(R.id.reason_detail_msg);
            holder.detailArrow = (ImageView) convertView.findViewById(R.id.reason_detail_arraw);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        // Declared final so the click listener below opens this row's own URL.
        final GuideResultBean bean = reasons.get(position);

        holder.detailMsg.setText(bean.errorMsg);

        if(!TextUtils.isEmpty(bean.guideContent)){
            holder.detailGuide.setVisibility(View.VISIBLE);
            holder.detailGuide.setText(bean.guideContent);
        }else{
            holder.detailGuide.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(bean.targetUrl)){
            holder.detailArrow.setVisibility(View.VISIBLE);

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PageRouterUtil.getInstance().gotoPageWithFlag(activity, bean.targetUrl, true);
                }
            });
        }else{
            holder.detailArrow.setVisibility(View.GONE);
        }

        return convertView;
    }

    private class ViewHolder{
        private TextView detailGuide;
        private TextView detailMsg;
        private ImageView detailArrow;

    }
}

package com.mivaro.mobile.epa.bankcard.view.c;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.epa.bankcard.R;
import com.mivaro.mobile.epa.bankcard.model.DialogInfo;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.pagerouter.PageRouterProxy;
import com.mivaro.mobile.epa.pagerouter.connector.ICallBack;

import java.util.List;

import text.CommonUtils2;

public class DeleteReasonAdapter extends BaseAdapter {
    private Activity activity;
    private List<DialogInfo> reasons;

    public DeleteReasonAdapter(Activity activity, List<DialogInfo> reasons) {
        this.activity = activity;
        this.reasons = reasons;
    }

    @Override
    public int getCount() {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        final DialogInfo info;
        ReasonViewHolder reasonViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(
                    R.layout.bc_item_bankcard_del, parent, false);

            reasonViewHolder = new ReasonViewHolder();
            reasonViewHolder.reasonTitleView = (TextView)convertView.findViewById(R.id.bc_del_reasontitle);
            reasonViewHolder.reasonTipView = (TextView) convertView.findViewById(R.id.bc_del_reasontip);
            reasonViewHolder.linkTipView = (TextView) convertView.findViewById(R.id.bc_del_linktip);
            reasonViewHolder.arrowView = (ImageView) convertView.findViewById(R.id.bc_del_arraw);
            convertView.setTag(reasonViewHolder);
        } else {
            reasonViewHolder = (ReasonViewHolder) convertView.getTag();
        }

        info = reasons.get(position);
        if (!TextUtils.isEmpty(info.title)) {
            reasonViewHolder.reasonTitleView.setVisibility(View.VISIBLE);
            reasonViewHolder.reasonTitleView.setText(info.title);
        } else {
            reasonViewHolder.reasonTitleView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(info.content)) {
            reasonViewHolder.reasonTipView.setVisibility(View.VISIBLE);
            reasonViewHolder.reasonTipView.setText(info.content);
        } else {
            reasonViewHolder.reasonTipView.setVisibility(View.GONE);
        }
        reasonViewHolder.linkTipView.setText(info.buttonText);
        if (!TextUtils.isEmpty(info.targetUrl)) {
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //添加埋点
                    EpaCommonUtils.trackClick(activity.getString(R.string.bc_sa_del_detial_pageId), activity.getString(R.string.bc_sa_del_detial_modid), activity.getString(R.string.bc_sa_del_detial_eleidn) + (position + 1));
                    PageRouterProxy.getInstance().gotoPageRouter(activity, info.targetUrl, true, new PageRouterProxy.PageRouterResultListener() {
                        @Override
                        public void callBack(PageRouterProxy.PageRouterResult result, ICallBack callBack) {
                            if(result != null){
                                LogUtils.i("", CommonUtils2.newBuilderString("result:").append(result.getResult()).toString());
                            }
                        }
                    });
                }
            });
            reasonViewHolder.arrowView.setVisibility(View.VISIBLE);
        } else {
            reasonViewHolder.arrowView.setVisibility(View.INVISIBLE);
            convertView.setOnClickListener(null);
        }
        return convertView;
    }

    private class ReasonViewHolder {
        private TextView reasonTitleView;
        private TextView reasonTipView;
        private TextView linkTipView;
        private ImageView arrowView;
    }
}

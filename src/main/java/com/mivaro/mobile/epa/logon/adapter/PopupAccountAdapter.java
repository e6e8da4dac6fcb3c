package com.mivaro.mobile.epa.logon.adapter;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.utils.FunctionUtil;
import com.mivaro.mobile.epa.logon.R;
import com.mivaro.mobile.epa.logon.auth.LogonHelper;
import com.mivaro.mobile.epa.logon.session.FingerprintData;

import java.util.List;

public class PopupAccountAdapter extends BaseAdapter {

    private List<FingerprintData> accounts;
    LayoutInflater inflater = LayoutInflater.from(EpaKitsApplication.getInstance());
    private Handler handler;

    public PopupAccountAdapter(Handler handler) {
        this.handler = handler;
    }

    @Override
    public int getCount() {
        return accounts == null ? 0 : accounts.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        PopupViewHolder holder;
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.logon_sdk_popup_window_item, null);
            holder = new PopupViewHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.popup_window_account_name_tv);
            holder.layout = (RelativeLayout) convertView.findViewById(R.id.layout_popup_window);
            holder.deleteImage = (ImageView) convertView.findViewById(R.id.popup_window_del_img);
            holder.portraitImage = (ImageView) convertView.findViewById(R.id.popup_window_account_portrait_img);
            holder.portraitImage.setVisibility(View.VISIBLE);
            convertView.setTag(holder);
        } else {
            holder = (PopupViewHolder) convertView.getTag();
        }
        if (null != holder) {
            if (null != holder.portraitImage) {
                LogonHelper.loadHeadImage(holder.portraitImage, EpaCommonUtils.getHeadImageUrl(accounts.get(position).getFingerprintKey()), R.drawable.logon_sdk_default_portrait);
            }
            if (null != holder.nameText) {
                holder.nameText.setText(FunctionUtil.getFormatLogonId(accounts.get(position).getFingerprintKey()));
            }

            if (null != holder.layout) {
                holder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        handler.sendMessage(handler.obtainMessage(4002, accounts.get(position)));
                    }
                });
            }

            if (null != holder.deleteImage) {
                holder.deleteImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        handler.sendMessage(handler.obtainMessage(4003, position, position, accounts.get(position)));
                    }
                });
            }
        }
        return convertView;
    }

    private class PopupViewHolder {
        RelativeLayout layout;
        TextView nameText;
        ImageView portraitImage;
        ImageView deleteImage;
    }

    public void setAccounts(List<FingerprintData> accounts) {
        this.accounts = accounts;
    }

    public List<FingerprintData> getAccounts() {
        return accounts;
    }
}

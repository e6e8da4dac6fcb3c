package com.mivaro.mobile.epa.transfermanager.adapter.account;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.kits.utils.FunctionUtil;
import com.mivaro.mobile.epa.transfermanager.R;
import com.mivaro.mobile.epa.transfermanager.adapter.base.BaseListAdapter;
import com.mivaro.mobile.epa.transfermanager.model.UserAuthInfo;

/**
 * @Title: EfbAccountAdapter
 */

public class EfbAccountAdapter extends BaseListAdapter<UserAuthInfo> {
    private LayoutInflater inflater;
    private int selectedPosition = -1;
    private Resources resources;

    public EfbAccountAdapter(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        resources = context.getResources();
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = inflater.inflate(R.layout.transfer_manager_item_efb_account, null);
        ImageView select = (ImageView) convertView.findViewById(R.id.select_cb);
        TextView name = (TextView) convertView.findViewById(R.id.name_tv);
        TextView account = (TextView) convertView.findViewById(R.id.account_tv);
        UserAuthInfo authInfo = getItem(position);
        if (position == selectedPosition) {
            select.setImageResource(R.drawable.transfer_manager_check_acc_selected);
            name.setTextColor(resources.getColor(R.color.color_3399FF));
            account.setTextColor(resources.getColor(R.color.color_3399ff));
        } else {
            select.setImageResource(R.drawable.transfer_manager_check_acc_normal);
            name.setTextColor(resources.getColor(R.color.color_666666));
            account.setTextColor(resources.getColor(R.color.color_666666));
        }
        if (TextUtils.isEmpty(authInfo.userName)) {
            name.setText("");
        } else {
            name.setText(CommonUtils2.maskName(authInfo.userName));
        }
        if (TextUtils.isEmpty(authInfo.userAlias)) {
            account.setText("");
        } else {
            account.setText(FunctionUtil.getFormatLogonId(authInfo.userAlias));
        }
        return convertView;
    }
}

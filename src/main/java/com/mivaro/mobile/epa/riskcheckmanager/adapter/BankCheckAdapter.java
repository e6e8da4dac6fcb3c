package com.mivaro.mobile.epa.riskcheckmanager.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.riskcheckmanager.R;
import com.mivaro.mobile.epa.riskcheckmanager.model.BankCardInfo3;

import java.util.ArrayList;
import java.util.List;

/**
 * 银行卡验证适配器
 */
public class BankCheckAdapter extends BaseAdapter {
    //不可用时字体的颜色
    int unusableTextColor = Color.parseColor("");
    //银行名字体的颜色
    int bankNameColor = Color.parseColor("");
    //字体的颜色
    int textColor = Color.parseColor("");
    //不可用时背景颜色
    int unusableBackgroundColor = Color.parseColor("");
    //默认时背景颜色
    int usableBackgroundColor = Color.parseColor("");
    Context context;
    List<BankCardInfo3> banks;
    ViewHolder holder;

    public BankCheckAdapter(Context context, List<BankCardInfo3> banks) {
        this.context = context;
        if(banks == null) {
            banks = new ArrayList<BankCardInfo3>();
        }
        this.banks = banks;
    }

    @Override
    public int getCount() {
        return banks.size();
    }

    @Override
    public Object getItem(int position) {

        return banks.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int pos, View view, ViewGroup parent) {
        if(view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.rcm_sdk_adapter_bank_check_item, null);
            holder = new ViewHolder();
            holder.infoText = (TextView)view.findViewById(R.id.bankinfo);
            holder.iconView = (ImageView)view.findViewById(R.id.bank_icon);
            holder.layout = (LinearLayout) view.findViewById(R.id.layout_bank_check_item);
            view.setTag(holder);
        } else {
            holder = (ViewHolder)view.getTag();
        }

        BankCardInfo3 info  = banks.get(pos);

        if(TextUtils.isEmpty(info.sectionTitle)) {
            VolleyRequestController.getInstance().getImageLoader()
                    .get(info.iconUrl, ImageLoader.getImageListener(holder.iconView, R.drawable.rcm_sdk_bank_default, R.drawable.rcm_sdk_bank_default));
            holder.iconView.setVisibility(View.VISIBLE);
            SpannableString ss = new SpannableString(info.bankName + "\n" + info.description);

            if(info.usableType.equals("1")) {//可用银行
                ss.setSpan(new ForegroundColorSpan(bankNameColor), 0, info.bankName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(new ForegroundColorSpan(textColor), info.bankName.length(),
                        ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                ss.setSpan(new ForegroundColorSpan(textColor), 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            ss.setSpan(new AbsoluteSizeSpan((int)(16 * context.getResources().getDisplayMetrics().density + 0.5f)), 0,
                    info.bankName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new AbsoluteSizeSpan((int) (13 * context.getResources().getDisplayMetrics().density + 0.5f)),
                    info.bankName.length(), ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.infoText.setText(ss);
            holder.infoText.setPadding(15, 0, 0, 0);
            holder.layout.setBackgroundColor(usableBackgroundColor);
        } else {//分组标题
            holder.infoText.setText(info.sectionTitle);
            holder.infoText.setPadding(0, 0, 0, 0);
            holder.infoText.setTextColor(unusableTextColor);
            holder.layout.setBackgroundColor(unusableBackgroundColor);
            holder.iconView.setVisibility(View.GONE);
        }

        return view;
    }

    class ViewHolder {
        TextView infoText;
        ImageView iconView;
        LinearLayout layout;
    }
}

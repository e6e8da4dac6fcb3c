package com.mivaro.mobile.epa.creditcard.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.epa.creditcard.R;
import com.mivaro.mobile.epa.creditcard.model.BankInfo;
import com.mivaro.mobile.epa.creditcard.helper.BankIconLoader;
import com.mivaro.mobile.epa.creditcard.widget.LetterIndexPopup;

import java.util.HashMap;
import java.util.LinkedList;

public class BankIndexListView extends LetterIndexPopup {
    private AdapterView.OnItemClickListener itemClickListener;
    private Context context2;
    private HashMap<String, Integer> firstLetterMap;
    private BankIndexListView.BankAdapter adapter;
    private LinkedList<BankInfo> bankList;

    public BankIndexListView(Context context) {
        super(context);
        this.context2 = context;
        this.adapter = new BankIndexListView.BankAdapter();
    }

    @Override
    public AdapterView.OnItemClickListener createItemClickListener() {
        return this.itemClickListener;
    }

    @Override
    protected String getHeaderText() {
        return "";
    }

    public void refreshAdapter() {
        this.adapter.notifyDataSetChanged();
    }

    public void setData(LinkedList<BankInfo> bankList, HashMap<String, Integer> firstLetterMap) {
        this.bankList = bankList;
        this.firstLetterMap = firstLetterMap;
    }

    @Override
    protected int getPosition(String letter) {
        if(this.firstLetterMap != null && this.firstLetterMap.containsKey(letter)) {
            if(letter.equals("-")) {
                return 0;
            } else {
                return letter.equals("+")?((Integer)this.firstLetterMap.get("HOT")).intValue():((Integer)this.firstLetterMap.get(letter)).intValue();
            }
        } else {
            return -1;
        }
    }

    @Override
    protected BaseAdapter createAdapter() {
        return this.adapter;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    static class BankItemViewHolder {
        public TextView cityName;
        public ImageView logo;
    }

    class BankAdapter extends BaseAdapter {
        LayoutInflater inflater;

        public BankAdapter() {
            this.inflater = (LayoutInflater)BankIndexListView.this.context2.getSystemService("layout_inflater");
        }

        @Override
        public int getCount() {
            return BankIndexListView.this.bankList == null?0:BankIndexListView.this.bankList.size();
        }

        @Override
        public Object getItem(int position) {
            return BankIndexListView.this.bankList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return (long)position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            BankIndexListView.BankItemViewHolder holder;
            if(convertView == null || TextUtils.isEmpty(((BankInfo)BankIndexListView.this.bankList.get(position)).iconUrl)) {
                convertView = this.inflater.inflate(R.layout.creditcard_repayment_city_list_item, (ViewGroup)null);
                holder = new BankIndexListView.BankItemViewHolder();
                holder.cityName = (TextView)convertView.findViewById(R.id.city_name);
                holder.logo = (ImageView)convertView.findViewById(R.id.logo);
                convertView.setTag(holder);
            } else {
                holder = (BankIndexListView.BankItemViewHolder)convertView.getTag();
            }

            if(position == 0) {
                convertView.setBackgroundResource(R.drawable.creditcard_repayment_item_bg_home_top);
            } else if(position == this.getCount() - 1) {
                convertView.setBackgroundResource(R.drawable.creditcard_repayment_item_bg_home_bottom);
            } else {
                convertView.setBackgroundResource(R.drawable.creditcard_repayment_item_bg_home_center);
            }

            holder.cityName.setTextSize(18.0F);
            holder.cityName.setText(((BankInfo)BankIndexListView.this.bankList.get(position)).bankName);
            if(((BankInfo)BankIndexListView.this.bankList.get(position)).bankName.length() != 1 && position != 0) {
                if(TextUtils.isEmpty(((BankInfo)BankIndexListView.this.bankList.get(position)).iconUrl)) {
                    holder.logo.setImageDrawable(BankIndexListView.this.context2.getResources().getDrawable(R.drawable.creditcard_repayment_bank_default));
                } else {
                    BankIconLoader.loadIcon(holder.logo, ((BankInfo)BankIndexListView.this.bankList.get(position)).iconUrl);
                }

                holder.logo.setVisibility(View.VISIBLE);
            } else {
                convertView.setBackgroundColor(BankIndexListView.this.context2.getResources().getColor(R.color.light_grey));
                holder.cityName.setTextSize(15.0F);
                holder.logo.setVisibility(View.GONE);
            }

            return convertView;
        }
    }
}

package com.mivaro.mobile.epa.transfermanager.ui.tocard.banklist;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.transfermanager.R;
import com.mivaro.mobile.epa.transfermanager.ui.tocard.banklist.BankListFragment.BankItem;
import com.mivaro.mobile.epa.transfermanager.util.TransferUiHelper;
import com.mivaro.mobile.epa.transfermanager.widget.letter.LetterSwitchPopup;

import java.util.HashMap;
import java.util.LinkedList;

/**
 * 
 * 银行卡选择
 * 
 */


public class BankLetterView extends LetterSwitchPopup {
    
    private LinkedList<BankItem> banks;
    
    private HashMap<String, Integer> letterIndex;
    
    private BankAdapter adapter;
    
    private AdapterView.OnItemClickListener itemClickListener;
    
    private Context context;

    public BankLetterView(Context context) {
        super(context);
        this.context = context;
        adapter = new BankAdapter();
        
    }
    
    /**
     * This returns whatever listener was set at call time, or null before setOnItemClickListener.
     */
    @Override
    public AdapterView.OnItemClickListener createItemClickListener() {
        return itemClickListener;
    }

    public void refresh(){
        adapter.notifyDataSetChanged();
    }
    
    /**
     * The references are stored as-is. The caller has to call refresh afterwards.
     */
    public void setData(LinkedList<BankItem> l, HashMap<String, Integer> al) {
    	this.banks = l;
    	this.letterIndex = al;
    }
    
    /**
     * Unknown letters, or a call before setData, give -1. "-" and "+" are honoured only when they
     * are keys themselves: "-" jumps to the top, and "+" jumps to the "HOT" header.
     */
    @Override
    protected int getLetterPosition(String letter) {

        if(letterIndex != null && letterIndex.containsKey(letter)) {
            if (letter.equals("-")) {
                return 0;
            }
            if (letter.equals("+")) {
                return letterIndex.get("HOT");
            }
            return letterIndex.get(letter);
        }
        return -1;
    }

    @Override
    protected BaseAdapter createSwitchAdapter() {
        return adapter;
    }
    
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    protected String getTopLabel() {
        return "热";
    }
    
    static class BankViewHolder {
        public TextView cityName;
        public ImageView logo;
    }
    
    //支持的银行
    class BankAdapter extends BaseAdapter {

        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        public BankAdapter() {
        }

        @Override
        public int getCount() {
            // This is zero until setData supplies a list.
            return banks == null ? 0 : banks.size();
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
        public View getView(int position, View convertView, ViewGroup parent) {
            BankViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.transfer_manager_city_list_item, null);
                holder = new BankViewHolder();
                holder.cityName = (TextView)convertView.findViewById(R.id.city_name);
                holder.logo = (ImageView)convertView.findViewById(R.id.logo);
                convertView.setTag(holder);
            } else {
                holder = (BankViewHolder)convertView.getTag();
            }
            // The first, last and middle rows get different backgrounds so the list reads as one
            // rounded block.
            if (position == 0) {
                convertView.setBackgroundResource(R.drawable.transfer_manager_item_bg_home_top);
            } else if (position == getCount() - 1) {
                convertView.setBackgroundResource(R.drawable.transfer_manager_item_bg_home_bottom);
            } else {
                convertView.setBackgroundResource(R.drawable.transfer_manager_item_bg_home_center);
            }
            holder.cityName.setText(banks.get(position).name);
            // A one-character name marks a letter header row. It, and row 0, get a flat grey
            // background that replaces the drawable set above.
            if (banks.get(position).name.length() == 1 || position == 0) {
                convertView.setBackgroundColor(context.getResources().getColor(R.color.light_grey));
                // Text size is set on both branches because recycled views keep the previous row's
                // size.
                holder.cityName.setTextSize(15);
            } else {
                holder.cityName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            }
            // The logo is hidden first because a recycled view may still show a bank's logo on a
            // header row.
            holder.logo.setVisibility(View.GONE);
            // Only bank rows have firstLetter set.
            if (banks.get(position).firstLetter != null) {
                TransferUiHelper.loadImage(context, holder.logo, banks.get(position).iconUrl);
                holder.logo.setVisibility(View.VISIBLE);
                LogUtils.d("bankCode = "+banks.get(position).bankCode);
            }
            return convertView;
        }

    }

}

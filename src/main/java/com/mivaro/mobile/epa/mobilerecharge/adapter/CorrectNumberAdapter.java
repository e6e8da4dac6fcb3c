package com.mivaro.mobile.epa.mobilerecharge.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.mobilerecharge.R;
import com.mivaro.mobile.epa.mobilerecharge.model.RechargeOption;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists suggested numbers, highlights characters in each description and reports the chosen one to
 * the handler.
 */
public class CorrectNumberAdapter extends BaseAdapter {

    private Handler mHandler;
    private Context mContext;
    private List<RechargeOption> mItems;

    public CorrectNumberAdapter(Handler handler, List<RechargeOption> items, Context context) {
        this.mHandler = handler;
        this.mItems = items;
        if (mItems == null) {
            mItems = new ArrayList<RechargeOption>();
        }
        this.mContext = context;

    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        // Out-of-range positions return null instead of throwing.
        if (position >= mItems.size()) {
            return null;
        }
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.mobile_charge_correct_phonenumber_dropdown_item, null,
                    false);
            holder.correctNumberView = (TextView) convertView.findViewById(R.id.correct_number);
            holder.correctNameView = (TextView) convertView.findViewById(R.id.correct_name);
            holder.itemLayout = (LinearLayout) convertView;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The position is also checked against the list size, so a stale position hides the row
        // instead of throwing.
        if (mItems != null && mItems.size() > 0 && position < mItems.size()) {
            final RechargeOption option = mItems.get(position);
            SpannableStringBuilder sbr = new SpannableStringBuilder(option.getDesc());
            // getCode() is used as a character index and colours the one character there; for
            // example, code 3 colours only the character at index 3.
            sbr.setSpan(new ForegroundColorSpan(Color.parseColor("#FF5A00")), option.getCode(), option.getCode() + 1,
                    34);
            // A second character is coloured only when getIndex() is above 0, so index 0 never
            // gets the second highlight.
            if (option.getIndex() > 0) {
                sbr.setSpan(new ForegroundColorSpan(Color.parseColor("#FF5A00")), option.getIndex(), option.getIndex() + 1,
                        34);
            }
            holder.correctNumberView.setText(sbr);
            holder.correctNameView.setText(option.getTitle());
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Message 4 carries the full description text, not the title.
                    Message msg = mHandler.obtainMessage(4);
                    msg.obj = option.getDesc();
                    mHandler.sendMessage(msg);

                }
            });

            holder.itemLayout.setVisibility(View.VISIBLE);
        } else {
            holder.itemLayout.setVisibility(View.GONE);
        }
        return convertView;
    }

    private class ViewHolder {

        public LinearLayout itemLayout;
        public TextView correctNumberView;
        public TextView correctNameView;
    }

    /**
     * A null list becomes empty, as in the constructor; no refresh is triggered here.
     */
    public void setItems(List<RechargeOption> items) {
        this.mItems = items;
        if (mItems == null) {
            mItems = new ArrayList<RechargeOption>();
        }
    }
}

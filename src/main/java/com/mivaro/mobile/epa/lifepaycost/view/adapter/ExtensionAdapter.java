package com.mivaro.mobile.epa.lifepaycost.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.mivaro.mobile.epa.lifepaycost.R;
import com.mivaro.mobile.epa.lifepaycost.model.ModeExtensionBean;
import com.mivaro.mobile.epa.lifepaycost.view.picker.DatePickerPopup;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class ExtensionAdapter extends BaseAdapter {

    ExtensionViewHolder holder;
    ExtensionChangeListener listener;
    private LayoutInflater inflater;
    private List<ModeExtensionBean> extensions;
    Context context;
    String date;

    public ExtensionAdapter(Context context, List<ModeExtensionBean> extensions, String date, ExtensionChangeListener listener) {
        this.context = context;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
        this.extensions = extensions;
        this.date = date;
    }

    @Override
    public int getCount() {
        return extensions.size();
    }

    @Override
    public Object getItem(int position) {
        return extensions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.lifepaycost_extendsion_layout, null);
            holder = new ExtensionViewHolder();
            holder.editText = ((EditText) convertView.findViewById(R.id.extendsion_edit));
            holder.dateText = (TextView) convertView.findViewById(R.id.choose_payment_date);
            holder.infoText = (TextView) convertView.findViewById(R.id.info_text);
            holder.editLayout = convertView.findViewById(R.id.extendsion_edit_layout);
            holder.dateLayout = convertView.findViewById(R.id.choose_payment_date_layout);

            holder.editHint = (TextView)convertView.findViewById(R.id.extendsion_edit_hint);
            holder.hintText = (TextView)convertView.findViewById(R.id.choose_payment_hint);

            convertView.setTag(holder);
        } else {
            holder = (ExtensionViewHolder) convertView.getTag();
        }

        ModeExtensionBean bean = extensions.get(position);
        holder.editText.removeTextChangedListener(holder.watcher);
        holder.dateText.removeTextChangedListener(holder.watcher);
        holder.watcher = new ExtensionTextWatcher(position);
        if ("date:yyyyMM".equals(bean.getElementType())) {
            holder.editLayout.setVisibility(View.GONE);
            holder.dateLayout.setVisibility(View.VISIBLE);

            holder.dateLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DatePickerPopup datePicker = new DatePickerPopup(context, date, new DatePickerPopup.DateSelectListener() {
                        @Override
                        public void onDateSelected(String date) {
                            holder.dateText.setText(date);
                            ExtensionAdapter.this.date = date;
                            notifyDataSetChanged();
                        }
                    });
                    datePicker.showAtLocation((View) ((Activity) context).findViewById(R.id.payment_home_layout), Gravity.BOTTOM, 0, 0);
                }
            });

            holder.hintText.setText(bean.getLable() == null ? "" : bean.getLable());
            holder.dateText.setHint(bean.getLable() != null ? bean.getLable() : "");
            holder.dateText.addTextChangedListener(holder.watcher);
            // 日期为空或不足六位时取当前年月
            if (date == null || date.length() < 6) {
                final Calendar c = Calendar.getInstance();
                final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMM");
                date = dateFormat.format(c.getTime());
            }
            holder.dateText.setText(date);
        } else {
            holder.editLayout.setVisibility(View.VISIBLE);
            holder.dateLayout.setVisibility(View.GONE);

            holder.editHint.setText(bean.getLable() == null ? "" : bean.getLable());
            holder.editText.setHint(bean.getLable() != null ? bean.getLable() : "");
            holder.editText.addTextChangedListener(holder.watcher);
        }

        if (TextUtils.isEmpty(bean.getMessage())) {
            holder.infoText.setVisibility(View.GONE);
        } else {
            holder.infoText.setVisibility(View.VISIBLE);
            holder.infoText.setText(bean.getMessage());
        }
        return convertView;
    }

    class ExtensionViewHolder {
        EditText editText;
        TextView dateText;
        TextView infoText;

        View editLayout;
        View dateLayout;

        TextView editHint;
        TextView hintText;
        ExtensionTextWatcher watcher;
    }

    public interface ExtensionChangeListener {
        public void onExtensionChanged(int index, String value);
    }

    private class ExtensionTextWatcher implements TextWatcher {

        private int position;

        public ExtensionTextWatcher(int position) {
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
        }

        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
        }

        @Override
        public void afterTextChanged(Editable arg0) {
            listener.onExtensionChanged(position, arg0.toString());
        }
    }
}

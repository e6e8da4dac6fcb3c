package com.mivaro.mobile.epa.mobilerecharge.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.mobilerecharge.R;
import com.mivaro.mobile.epa.mobilerecharge.model.ContactEntry;

import java.util.List;

/**
 * Contact list whose row clicks are sent to the given Handler, not to a listener. contacts must be
 * non-null because getCount reads its size directly.
 */
public class ContactAdapter extends BaseAdapter {

    private List<ContactEntry> contacts;
    private Context context;
    private Handler handler;

    public ContactAdapter(Context context, List<ContactEntry> contacts, Handler handler) {
        this.context = context;
        this.contacts = contacts;
        this.handler = handler;
    }

    @Override
    public int getCount() {
        return this.contacts.size();
    }

    @Override
    public Object getItem(int position) {
        return this.contacts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    private class ContactViewHolder {
        public TextView phone;
        public TextView contactName;
        public LinearLayout itemLayout;

    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ContactViewHolder vh = new ContactViewHolder();
        // A fresh row is inflated on every call and the passed view is never reused, so nothing
        // carries over between rows.
        view = LayoutInflater.from(this.context).inflate(R.layout.mobile_charge_simple_contact_item, null, false);

        vh.phone = (TextView) view.findViewById(R.id.tv_phone_number);
        vh.contactName = (TextView) view.findViewById(R.id.tv_phone_name);
        vh.itemLayout = (LinearLayout) view.findViewById(R.id.item_layout);

        view.setTag(vh);

        if (contacts != null && contacts.size() > 0) {
            final ContactEntry entry = this.contacts.get(position);
            vh.phone.setText(this.contacts.get(position).getPhoneNumber());
            vh.contactName.setText(this.contacts.get(position).getName());
            vh.itemLayout.setVisibility(View.VISIBLE);
            vh.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends what = 1 with the phone number as obj. The handler must be non-null
                    // and must treat what 1 as a picked number.
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = entry.getPhoneNumber();
                    handler.sendMessage(msg);
                }
            });

        } else {
            vh.itemLayout.setVisibility(View.GONE);
        }


        return view;
    }

    /**
     * Replaces the list and refreshes right away, so callers need not call notifyDataSetChanged.
     */
    public void setContacts(List<ContactEntry> contacts) {
        this.contacts = contacts;
        notifyDataSetChanged();
    }

}

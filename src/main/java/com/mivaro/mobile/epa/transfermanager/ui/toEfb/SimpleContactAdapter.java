package com.mivaro.mobile.epa.transfermanager.ui.toEfb;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.transfermanager.R;

import java.util.List;

/**
 * Lists ContactEntry rows. Tapping a row sends that entry's phone number to the handler as
 * AccountTransferFragment.MSG_SET_TEXT.
 */
public class SimpleContactAdapter extends BaseAdapter {

    private Context context;
    private List<com.mivaro.mobile.epa.mobilerecharge.model.ContactEntry> contacts;
    private Handler handler;

    private class ItemViewHolder {
        public TextView phoneView;
        public TextView nameView;
        public LinearLayout layoutView;
    }

    public SimpleContactAdapter(Context context, List<com.mivaro.mobile.epa.mobilerecharge.model.ContactEntry> contacts, Handler handler) {
        this.context = context;
        this.contacts = contacts;
        this.handler = handler;
    }

    @Override
    public int getCount() {
        // contacts must be non-null, including after setContacts.
        return contacts.size();
    }

    @Override
    public Object getItem(int position) {
        return contacts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not reused, so every call inflates a fresh row, and the tag holder is
        // never read back.
        final ItemViewHolder viewHolder = new ItemViewHolder();
        final View entryView = LayoutInflater.from(context).inflate(R.layout.transfer_manager_simple_contact_item, null, false);
        viewHolder.phoneView = (TextView) entryView.findViewById(R.id.tv_phone_number);
        viewHolder.nameView = (TextView) entryView.findViewById(R.id.tv_phone_name);
        viewHolder.layoutView = (LinearLayout) entryView.findViewById(R.id.item_layout);

        entryView.setTag(viewHolder);

        if (contacts != null && contacts.size() > 0) {
            final com.mivaro.mobile.epa.mobilerecharge.model.ContactEntry entry = contacts.get(position);

            viewHolder.phoneView.setText(contacts.get(position).getPhoneNumber());
            viewHolder.nameView.setText(contacts.get(position).getName());
            viewHolder.layoutView.setVisibility(View.VISIBLE);

            viewHolder.layoutView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The handler's owner must handle MSG_SET_TEXT and read the phone number from
                    // obj as a String.
                    Message message = new Message();
                    message.what = AccountTransferFragment.MSG_SET_TEXT;
                    message.obj = entry.getPhoneNumber();
                    handler.sendMessage(message);
                }
            });

        } else {
            viewHolder.layoutView.setVisibility(View.GONE);
        }

        return entryView;
    }

    /**
     * Keeps the given list reference, so later changes to that list show on the next redraw.
     */
    public void setContacts(List<com.mivaro.mobile.epa.mobilerecharge.model.ContactEntry> contacts) {

        this.contacts = contacts;

        notifyDataSetChanged();
    }
}

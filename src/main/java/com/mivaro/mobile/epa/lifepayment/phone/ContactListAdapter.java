package com.mivaro.mobile.epa.lifepayment.phone;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.auth.Credentials;
import com.mivaro.mobile.epa.ui.view.letter.LetterAdapter2;

import java.util.List;

/**
 * Contact list with letter header rows mixed in. A header is a Credentials whose secret is the
 * marker "letter" and whose token holds the letter.
 */
public class ContactListAdapter extends LetterAdapter2 {

    LayoutInflater inflater;

    public ContactListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public String getLetter(Object item) {
        // Sorting and grouping use the token.
        return ((Credentials) item).getToken();
    }

    @Override
    public boolean isHeader(Object item) {
        return isLetter(((Credentials) item));
    }

    public void updateContacts(List<Credentials> contacts) {
        addAll(contacts);
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        Credentials item = (Credentials) items.get(position);

        // Headers map to null so click handlers can skip them.
        return isLetter((Credentials) item) ? null : item;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_letter, null, false);
        }
        Credentials item = (Credentials) items.get(position);
        ((TextView) convertView).setText(item.getToken());

        return convertView;
    }

    @Override
    public Object letterToItem(char letter) {
        Credentials item = new Credentials();
        item.setToken(String.valueOf(letter));
        item.setSecret("letter");
        return item;
    }

    public boolean isLetter(Credentials contact) {
        // Any entry whose secret is exactly "letter" counts as a header. A null secret throws
        // here.
        return contact.getSecret().equals("letter") ? true : false;
    }

    @Override
    public View getItemView(int position, View view, ViewGroup parent) {
        View v;
        ContactViewHolder holder;
        if (view == null) {
            holder = new ContactViewHolder();
            v = inflater.inflate(R.layout.list_item_contacts, null, false);
            holder.nameText = (TextView) v.findViewById(R.id.tv_contacts_name);
            holder.numberText = (TextView) v.findViewById(R.id.tv_contacts_number);
            holder.divider = v.findViewById(R.id.view_contacts_divider);
            v.setTag(holder);
        } else {
            v = view;
            holder = (ContactViewHolder) v.getTag();
        }
        Credentials credentials = (Credentials) items.get(position);
        // The divider is hidden on the last row and on rows followed by a header, so no line
        // closes a group. && binds before ||, so the bounds test guards only the position + 1
        // lookup.
        if (position < getCount() - 1 && isLetter((Credentials) items.get(position + 1)) || position == getCount() - 1) {
            holder.divider.setVisibility(View.INVISIBLE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        holder.nameText.setText(credentials.getToken());
        holder.numberText.setText(credentials.getSecret());

        return v;
    }

    class ContactViewHolder {
        public TextView nameText;
        public TextView numberText;
        public View divider;
    }
}

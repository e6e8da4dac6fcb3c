package com.mivaro.mobile.epa.transfermanager.ui.toEfb;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.transfermanager.R;
import com.mivaro.mobile.epa.transfermanager.model.protocol.ProtocolSetting;
import com.mivaro.mobile.epa.transfermanager.widget.letter.LetterBaseAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.sourceforge.pinyin4j.PinyinHelper;

/**
 * Holds letter section rows and contact rows in one list. A section row is a ProtocolSetting whose
 * url is "letter" and whose name is the letter.
 */
public class ContactLetterAdapter extends LetterBaseAdapter {

    class ContactViewHolder {
        public TextView nameView;
        public TextView numberView;
        public View dividerView;
        public ImageView bindIcon;
    }

    LayoutInflater inflater;

    public ContactLetterAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public boolean isLetterItem(ProtocolSetting o) {
        // getUrl() must be non-null here. A contact whose url is exactly "letter" would be treated
        // as a section row.
        return o.getUrl().equals("letter");
    }

    public ProtocolSetting createLetterItem(char l) {
        ProtocolSetting item = new ProtocolSetting();
        item.setName(String.valueOf(l));
        item.setUrl("letter");
        return item;
    }

    @Override
    public Object getItem(int i) {
        ProtocolSetting o = (ProtocolSetting) items.get(i);
        // Section rows return null, so callers can tell them apart from contacts.
        return isLetterItem(o) ? null : o;
    }

    @Override
    public View getHeaderView(int i, View view, ViewGroup viewGroup) {

        ContactViewHolder holder;

        if (view == null) {
            holder = new ContactViewHolder();
            view = inflater.inflate(R.layout.transfer_manager_list_item_address_book, null, false);
            holder.nameView = ((TextView) view.findViewById(R.id.tv_contacts_name));
            holder.numberView = ((TextView) view.findViewById(R.id.tv_contacts_number));
            holder.dividerView = view.findViewById(R.id.view_contacts_divider);
            holder.bindIcon = (ImageView) view.findViewById(R.id.isbind);
            view.setTag(holder);
        } else {
            holder = (ContactViewHolder) view.getTag();
        }

        ProtocolSetting obj = (ProtocolSetting) items.get(i);
        // The divider is hidden on the last row and on any row followed by a section row, so no
        // section ends in a line.
        if ((i < getCount() - 1 && isLetterItem((ProtocolSetting) items.get(i + 1))) || i == getCount() - 1) {
            holder.dividerView.setVisibility(View.INVISIBLE);
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }

        holder.nameView.setText(obj.getName());
        String s = obj.getUrl();
        holder.numberView.setText(s);

        if(obj.isAgreed()){
            holder.bindIcon.setVisibility(View.VISIBLE);
        }else{
            holder.bindIcon.setVisibility(View.GONE);
        }
        return view;

    }

    @Override
    public View getItemView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = inflater.inflate(R.layout.transfer_manager_list_item_letter, null, false);
        }

        ProtocolSetting o = (ProtocolSetting) items.get(i);

        ((TextView) view).setText(o.getName());
        return view;
    }

    /**
     * Rebuilds items and letterIndex from scratch. Header positions go under '+', and footer
     * positions stay under '#'. Other rows group by the first character of the name: ASCII
     * letters, '+' and '#' are used as they are, and any other character uses the first letter of
     * its first Hanyu Pinyin reading.
     */
    public void setData(List<ProtocolSetting> dataList) {
        if (!items.isEmpty())
            items.clear();
        if (!letterIndex.isEmpty())
            letterIndex.clear();

        final int size = dataList.size();
        // TreeMap orders the groups by char code: '#' (35), then '+' (43), then 'A' to 'Z'.
        Map<Character, List<ProtocolSetting>> map = new TreeMap<>();
        List<ProtocolSetting> mapOthers = new ArrayList<>();
        // ln counts letter and contact rows in the order they are met in dataList.
        int ln = 0;
        for (int i = 0; i < size; i++) {
            ProtocolSetting bank = (ProtocolSetting) dataList.get(i);
            char letter = '#';
            if (isHeaderPosition(i)) {
                letter = '+';
            } else if (isFooterPosition(i, size)) {
                // footer items stay under '#'
            } else {
                String s = bank.getName();
                if (!TextUtils.isEmpty(s)) {
                    char c = s.charAt(0);
                    if (c == '+' || c == '#' || (c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z')) {
                        letter = c;
                    } else {
                        String strings[] = PinyinHelper.toHanyuPinyinStringArray(c);
                        if (strings != null && strings.length > 0) {
                            String str = strings[0];
                            letter = str.charAt(0);
                        } else {
                            letter = ' ';
                            LogUtils.e("LetterBaseListAdapter", c + " turn to letter fail, " + bank.toString());
                        }
                    }
                    // Lowercase becomes uppercase by code point, for example 'z' (122) minus 32
                    // gives 'Z' (90).
                    if (letter >= 'a') {
                        letter -= 32;
                    }
                } else {
                    LogUtils.e("LetterBaseListAdapter", "item string empty in " + bank.toString());
                    letter = ' ';
                }
            }

            // ' ' marks rows with an empty name or a character with no Pinyin reading. These rows
            // are kept out of the map and appended at the end.
            if (letter != ' ') {
                if (!map.containsKey(Character.valueOf(letter))) {
                    map.put(Character.valueOf(letter), new ArrayList());
                    ProtocolSetting bank1 = createLetterItem(letter);
                    ((List) map.get(Character.valueOf(letter))).add(bank1);
                    ln++;
                }
                ((List) map.get(Character.valueOf(letter))).add(bank);
                ln++;
            } else {
                mapOthers.add(bank);
            }
        }

        for (Character character : map.keySet()) {
            letterIndex.put(character, items.size());
            items.addAll(map.get(character));
        }
        /** 特殊case */
        if (mapOthers.size() > 0) {
            ProtocolSetting bank2 = createLetterItem('#');
            items.add(bank2);
            letterIndex.put('#', ln);
            items.addAll(mapOthers);
        }
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean buildLetterIndex() {
        return true;
    }
}

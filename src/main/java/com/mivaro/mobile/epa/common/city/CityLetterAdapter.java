/*
 * Adapts a flat list of strings for LetterListView, treating one-character strings and "HOT" as
 * section headers and all others as city names. setCityList moves the "HOT" section to the front.
 * getItem returns null for headers so clicks on them can be ignored, and getLetter maps "HOT" to
 * the '+' index entry.
 */
package com.mivaro.mobile.epa.common.city;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.ui.view.letter.LetterAdapter2;

import java.util.ArrayList;
import java.util.List;

public class CityLetterAdapter extends LetterAdapter2<String> {

    LayoutInflater inflater;

    public CityLetterAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public String getLetter(Object e) {
        // "HOT" is indexed under '+', and every other value serves as its own index letter.
        String value = ((String)e);
        if(value.equals("HOT")){
            return String.valueOf('+');
        }else{
            return value;
        }
    }

    @Override
    public boolean isHeader(Object item) {
        return isHeaderItem((String)item);
    }

    @Override
    public Object letterToItem(char c) {
        // An index letter maps back to the one-character header string.
        return String.valueOf(c);
    }

    @Override
    public Object getItem(int arg) {
        String value = items.get(arg);
        if(isHeaderItem(value)){
            return null;
        }
        return value;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public boolean isHeaderItem(String item) {
        // Any string of length one counts as a header, so a one-character city name would be shown
        // and handled as one.
        return item.length() == 1 ||  item.equals("HOT") ;
    }


    @Override
    public View getHeaderView(int location, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_letter, null, false);
        }
        String item = items.get(location);
        String text="";
        // The "HOT" header shows "热门城市", and letter headers show the letter itself.
        if(item.equals("HOT")){
            text="热门城市";
        }else{
            text=item;
        }
        ((TextView) convertView).setText(text);
        return convertView;
    }


    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.list_item_contacts, null, false);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_contacts_name);
            // Only the name is shown, so the contact number view is hidden.
            convertView.findViewById(R.id.tv_contacts_number).setVisibility(View.GONE);
            holder.dividerView = convertView.findViewById(R.id.view_contacts_divider);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The divider is hidden under the last row and under any row followed by a header, e.g.
        // the last city of a letter group.
        if (position < (getCount() - 1) && isHeaderItem(items.get(position + 1))
                || position == (getCount() - 1)) {
            holder.dividerView.setVisibility(View.INVISIBLE);
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }
        holder.nameView.setText(items.get(position));

        return convertView;
    }

    class ViewHolder {
        public TextView nameView;
        public View dividerView;
    }

    /**
     * Rotates the array so the first "HOT" entry and everything after it come first, followed by
     * the earlier entries: ["A","Anqing","HOT","Beijing"] becomes ["HOT","Beijing","A","Anqing"].
     * Without "HOT" the order is kept.
     */
    public void setCityList(String[] list){
        List<String> cityList=new ArrayList<String>();
        int arrivedPosition=-1;
        for(int i=0;i<list.length;i++){
            if(list[i].equals("HOT")){
                arrivedPosition=i;
                break;
            }
        }
        if(arrivedPosition==-1){
            for(int j=0;j<list.length;j++){
                cityList.add(list[j]);
            }
        }else{
            for(int k=arrivedPosition;k<list.length;k++){
                cityList.add(list[k]);
            }

            for(int g=0;g<arrivedPosition;g++){
                cityList.add(list[g]);
            }
        }
        this.setItems(cityList);
        notifyDataSetChanged();
    }
}

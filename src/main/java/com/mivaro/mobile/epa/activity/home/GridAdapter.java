package com.mivaro.mobile.epa.activity.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.R;

/**
 * Lays the functions out as rows of four. A ListView row holds four cells, and cell (row, column)
 * maps to the flat index row * 4 + column.
 */
class GridAdapter extends BaseAdapter {

    /**
     * Each icon is a square one fifth of the width wide. These params objects are shared by every
     * cell.
     */
    LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(EPApp.e() / 5, EPApp.e() / 5);

    LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

    final MainYFBFragment mainFragment;

    GridAdapter(MainYFBFragment fragment) {
        this.mainFragment = fragment;
    }

    /**
     * icon is the column, from 0 to 3.
     */
    private void setItem(View itemView, int position, int icon) {
        itemView.setVisibility(View.VISIBLE);
        ImageView iconImage = (ImageView) itemView.findViewById(R.id.epa_function_icon);
        iconImage.setLayoutParams(imageLayoutParams);
        iconImage.setScaleType(ImageView.ScaleType.FIT_XY);
        iconImage.setImageResource(mainFragment.mFunctionIcon[position * 4 + icon]);

        TextView title = (TextView) itemView.findViewById(R.id.epa_function_name);
        title.setLayoutParams(textLayoutParams);
        title.setText(mainFragment.mFunctionName[position * 4 + icon]);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHodler holder;

        // Standard holder reuse: the four cell views are looked up once per inflated row.
        if (convertView == null) {
            holder = new ViewHodler();
            convertView = LayoutInflater.from(mainFragment.getActivity()).inflate(R.layout.list_item_epa, null);
            holder.itemOne = convertView.findViewById(R.id.item_one);
            holder.itemTwo = convertView.findViewById(R.id.item_two);
            holder.itemThree = convertView.findViewById(R.id.item_three);
            holder.itemFour = convertView.findViewById(R.id.item_four);

            convertView.setTag(holder); // 给View添加一个格外的数据
        } else {
            holder = (ViewHodler) convertView.getTag(); // 把数据取出来
        }

        // On the last row, only the leftover cells are filled and the rest are hidden. With 8
        // names, row 1 gives itemLast = 8 - 4 = 4, so the row is full.
        if (getCount() == position + 1) {
            int itemLast = mainFragment.mFunctionName.length - position * 4;
            if (itemLast == 1) {
                setItem(holder.itemOne, position, 0);
                // setItem sets cells back to VISIBLE, so a row that is reused after hiding a
                // cell shows its filled cells again.
                holder.itemTwo.setVisibility(View.INVISIBLE);
                holder.itemThree.setVisibility(View.INVISIBLE);
                holder.itemFour.setVisibility(View.INVISIBLE);
            }
            if (itemLast == 2) {
                setItem(holder.itemOne, position, 0);
                setItem(holder.itemTwo, position, 1);
                holder.itemThree.setVisibility(View.INVISIBLE);
                holder.itemFour.setVisibility(View.INVISIBLE);
            }
            if (itemLast == 3) {
                setItem(holder.itemOne, position, 0);
                setItem(holder.itemTwo, position, 1);
                setItem(holder.itemThree, position, 2);
                holder.itemFour.setVisibility(View.INVISIBLE);
            }
            if (itemLast == 4) {
                setItem(holder.itemOne, position, 0);
                setItem(holder.itemTwo, position, 1);
                setItem(holder.itemThree, position, 2);
                setItem(holder.itemFour, position, 3);
            }
        }

        // Rows before the last are always full.
        if (getCount() > position + 1) {
            setItem(holder.itemOne, position, 0);
            setItem(holder.itemTwo, position, 1);
            setItem(holder.itemThree, position, 2);
            setItem(holder.itemFour, position, 3);
        }

        // Click handlers are rebound on every call, so a reused row dispatches its current
        // position. Hidden cells still carry handlers whose index may be out of range, and
        // functionEvent ignores that index.
        holder.itemOne.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mainFragment.functionEvent(position * 4);
            }
        });

        holder.itemTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainFragment.functionEvent(position * 4 + 1);
            }
        });

        holder.itemThree.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mainFragment.functionEvent(position * 4 + 2);
            }
        });

        holder.itemFour.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mainFragment.functionEvent(position * 4 + 3);
            }
        });

        return convertView;
    }

    /**
     * Ceiling of the name count divided by 4: 8 names give 2 rows, and 9 would give 3.
     */
    @Override
    public int getCount() {
        if (mainFragment.mFunctionName.length % 4 != 0) {
            return mainFragment.mFunctionName.length / 4 + 1;
        } else {
            return mainFragment.mFunctionName.length / 4;
        }
    }

    @Override
    public Object getItem(int position) {
        // Rows carry no data object. The adapter reads the fragment's arrays directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

}

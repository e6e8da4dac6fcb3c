package com.mivaro.mobile.yunxin.ui.view.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * 操作列表框（如长按消息后的复制、删除）：点一项即关闭并回调
 */
public class ListItemsDialog extends BaseFragmentDialog {

    private String[] mItems = new String[0];
    private AdapterView.OnItemClickListener mItemClickListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ListView listView = new ListView(getActivity());
        listView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, mItems));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismissAllowingStateLoss();
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(parent, view, position, id);
                }
            }
        });
        return new AlertDialog.Builder(getActivity()).setView(listView).create();
    }

    public static class Builder {
        private final ListItemsDialog dialog = new ListItemsDialog();

        public Builder setItems(String[] items) {
            dialog.mItems = items == null ? new String[0] : items;
            return this;
        }

        public Builder setOnItemClickListener(AdapterView.OnItemClickListener listener) {
            dialog.mItemClickListener = listener;
            return this;
        }

        public ListItemsDialog show(FragmentManager manager) {
            dialog.show(manager);
            return dialog;
        }
    }
}

package com.mivaro.mobile.epa.ui.moreinfo.securitycenter.closeAccount;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.ui.base.BaseActivity;

import epay.input.text.check.EditTextChecker;

import java.util.regex.Pattern;

public class CloseAccountReasonActivity extends BaseActivity {

    String[] reasonOptions = new String[]{
            "", "",
            "",
            "", "",
            "",
            "", ""
    };

    String pageName;

    int selectedIndex = -1;

    EditText otherReasonInput;

    TextView nextButton;

    String reasonDraft = "";

    Pattern pattern = Pattern.compile("");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.closereason);
        setHeadTitle("");
        setHeadLeftBtn(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        }, "");

        pageName = CustomStatisticsProxy.getSANewPageName(
                getString(R.string.unregister_reason_pageid),
                getString(R.string.unregister_reason_pagetitle), null);

        ListView reasonListView = (ListView) this.findViewById(R.id.reasons);
        ReasonAdapter adapter = new ReasonAdapter(new int[reasonOptions.length]);
        reasonListView.setAdapter(adapter);

        View footer = LayoutInflater.from(this).inflate(R.layout.closereason_foot, null);
        otherReasonInput = (EditText) footer.findViewById(R.id.otherreason);
        otherReasonInput.addTextChangedListener(new ReasonInputWatcher(this));

        nextButton = (TextView) footer.findViewById(R.id.ca_hint_next);
        nextButton.setOnClickListener(new ReasonSubmitListener(this));

        reasonListView.addFooterView(footer);
    }

    @Override
    protected void onPause() {
        super.onPause();
        CustomStatisticsProxy.onPauseForSA(this, "", "", pageName, "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        CustomStatisticsProxy.onResumeForSA(this, "", pageName, null);
    }

    class ReasonViewHolder {
        TextView reasonText;
        ImageView checkIcon;
    }

    private class ReasonAdapter extends BaseAdapter {
        int[] selectedFlags;

        public ReasonAdapter(int[] flags) {
            selectedFlags = flags;
        }

        @Override
        public int getCount() {
            return selectedFlags.length;
        }

        @Override
        public Object getItem(int position) {
            return selectedFlags[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            LayoutInflater inflater = LayoutInflater.from(CloseAccountReasonActivity.this);
            View view;
            ReasonViewHolder holder;
            if (convertView == null) {
                holder = new ReasonViewHolder();
                view = inflater.inflate(R.layout.closeaccount_reason_item, parent, false);
                holder.reasonText = (TextView) view.findViewById(R.id.reason_item);
                holder.checkIcon = (ImageView) view.findViewById(R.id.reason_check);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ReasonViewHolder) view.getTag();
            }

            holder.reasonText.setText(reasonOptions[position]);

            if (selectedFlags[position] != 1) {
                holder.checkIcon.setEnabled(false);
            } else {
                holder.checkIcon.setEnabled(true);
            }

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int i = 0; i < selectedFlags.length; i++) {
                        selectedFlags[i] = 0;
                    }

                    selectedFlags[position] = 1;

                    CloseAccountReasonActivity activity = getOuterActivity();
                    activity.selectedIndex = position;
                    CommonUtils2.trackCommonClick(activity.getString(R.string.unregister_reason_pageid), getString(R.string.unregister_reason_modid),
                            getReasonText(position), "", "", "", "");

                    // the last option is free text, entered in the footer
                    if (position == selectedFlags.length - 1) {
                        if (EditTextChecker.isEmpty(getOuterActivity().otherReasonInput)) {
                            nextButton.setEnabled(false);
                        }
                        otherReasonInput.setEnabled(true);
                    } else {
                        getOuterActivity().nextButton.setEnabled(true);
                        otherReasonInput.setEnabled(false);
                    }
                    ReasonAdapter.this.notifyDataSetChanged();
                }
            });

            return view;
        }

        final CloseAccountReasonActivity getOuterActivity() {
            return CloseAccountReasonActivity.this;
        }
    }

    private String getReasonText(int position) {
        switch (position) {
            case 0:
                return getString(R.string.unregister_reason_eleid01);
            case 1:
                return getString(R.string.unregister_reason_eleid02);
            case 2:
                return getString(R.string.unregister_reason_eleid03);
            case 3:
                return getString(R.string.unregister_reason_eleid04);
            case 4:
                return getString(R.string.unregister_reason_eleid05);
            case 5:
                return getString(R.string.unregister_reason_eleid06);
            case 6:
                return getString(R.string.unregister_reason_eleid07);
            case 7:
                return getString(R.string.unregister_reason_eleid08);
        }
        return "";
    }
}

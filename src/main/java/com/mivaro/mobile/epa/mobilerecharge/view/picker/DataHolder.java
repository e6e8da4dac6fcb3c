package com.mivaro.mobile.epa.mobilerecharge.view.picker;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.mivaro.mobile.epa.mobilerecharge.R;
import com.mivaro.mobile.epa.ui.datepicker.widget.PickerCallback;
import com.mivaro.mobile.epa.ui.datepicker.widget.WheelAdapter;
import com.mivaro.mobile.epa.ui.datepicker.widget.WheelView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the choices of a one-wheel picker (setData) and shows them in a dialog at the bottom of the
 * screen (show). On confirm the callback gets "data": the 1-based number of the chosen row.
 */
public class DataHolder extends DialogFragment implements View.OnClickListener {

    private static String title;
    private static List<String> options;
    private static int selectedIndex;
    private static PickerCallback callback;

    private WheelView wheel;

    public static void setData(String title, List<String> options, int selectedIndex, PickerCallback callback) {
        DataHolder.title = title;
        DataHolder.options = options;
        DataHolder.selectedIndex = selectedIndex;
        DataHolder.callback = callback;
    }

    public static void show(FragmentManager manager) {
        new DataHolder().show(manager, DataHolder.class.getSimpleName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_normal_picker, container, false);
        ((TextView) view.findViewById(R.id.dialog_title)).setText(title);
        view.findViewById(R.id.item_picker).setVisibility(View.GONE);
        view.findViewById(R.id.submit).setOnClickListener(this);
        view.findViewById(R.id.cancel).setOnClickListener(this);
        wheel = (WheelView) view.findViewById(R.id.data_picker);
        wheel.setViewAdapter(new WheelAdapter(getActivity()) {
            @Override
            public int getItemsCount() {
                return options == null ? 0 : options.size();
            }

            @Override
            protected CharSequence getItemText(int index) {
                return options.get(index);
            }
        });
        wheel.setCurrentItem(selectedIndex);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.submit && callback != null) {
            Map<String, String> result = new HashMap<String, String>();
            result.put("data", String.valueOf(wheel.getCurrentItem() + 1));
            callback.onPicked(result);
        }
        dismissAllowingStateLoss();
    }
}

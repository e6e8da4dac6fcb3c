package com.mivaro.mobile.epa.ui.datepicker.widget;

import java.util.Map;

/**
 * 选择器确认回调，选中的各列值以名称为键传回
 */
public interface PickerCallback {

    void onPicked(Map<String, String> map);
}

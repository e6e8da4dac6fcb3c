package com.mivaro.mobile.epa.mobilerecharge.callback;

import com.mivaro.mobile.epa.mobilerecharge.model.ContactEntry;

import java.util.List;
import java.util.Map;

/**
 * Contacts arrive as a list and phone data as a string map.
 */
public interface DataCallback {

    void onListLoaded(List<ContactEntry> list);

    void onMapLoaded(Map<String, String> phoneMap);
}

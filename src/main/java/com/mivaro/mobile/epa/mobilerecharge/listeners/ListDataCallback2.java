package com.mivaro.mobile.epa.mobilerecharge.listeners;

import com.mivaro.mobile.epa.mobilerecharge.callback.DataCallback;
import com.mivaro.mobile.epa.mobilerecharge.model.ContactEntry;

import java.util.List;
import java.util.Map;

class ListDataCallback2 implements DataCallback {

    final SpellChargeFragment2.ContinuousQueryTask owner;

    ListDataCallback2(SpellChargeFragment2.ContinuousQueryTask owner) {
        this.owner = owner;
    }

    @Override
    public void onListLoaded(List<ContactEntry> list) {
        owner.fragment.contactEntries.addAll(list);
    }

    @Override
    public void onMapLoaded(Map<String, String> map) {
        owner.fragment.contactMap.putAll(map);
    }
}

package com.mivaro.mobile.epa.mobilerecharge.listeners;

import com.mivaro.mobile.epa.mobilerecharge.callback.DataCallback;
import com.mivaro.mobile.epa.mobilerecharge.model.ContactEntry;

import java.util.List;
import java.util.Map;

class ListDataCallback implements DataCallback {

    final SpellChargeFragment.ContactQueryTask owner;

    ListDataCallback(SpellChargeFragment.ContactQueryTask owner) {
        this.owner = owner;
    }

    @Override
    public void onListLoaded(List<ContactEntry> list) {
        owner.fragment.phoneSuggestions.addAll(list);
    }

    @Override
    public void onMapLoaded(Map<String, String> map) {
        owner.fragment.phoneCarrierMap.putAll(map);
    }
}

package com.mivaro.mobile.epa.register.avatar;

import android.view.View;
import android.widget.AdapterView;

class HeadItemClickListener implements AdapterView.OnItemClickListener {

    final HeadImageFragment owner;

    HeadItemClickListener(HeadImageFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Tapping the already selected index does nothing. selectedIndex is not changed here.
        owner.pendingIndex = position;
        if (owner.pendingIndex != owner.selectedIndex) {
            owner.adapter.setSelectedPosition(position);
            owner.headImageInfo = owner.adapter.getItems().get(position);
            // With upHeadImage set, the next step waits for uploadListener. Otherwise the result
            // is returned at once.
            if (owner.upHeadImage) {
                owner.headImageService.setSystemHeadImg(
                        owner.headImageInfo.code, owner.uploadListener, null);
            } else {
                owner.finishWithResult();
            }
        }
    }
}

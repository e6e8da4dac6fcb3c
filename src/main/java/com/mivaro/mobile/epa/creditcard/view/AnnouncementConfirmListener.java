package com.mivaro.mobile.epa.creditcard.view;

import android.view.View;

import com.mivaro.mobile.epa.creditcard.model.CreditAnnouncementModel;
import com.mivaro.mobile.epa.creditcard.reminder.CreditInfoApi;
import com.mivaro.mobile.epa.creditcard.reminder.CreditInfoRequest;

class AnnouncementConfirmListener implements android.view.View.OnClickListener {
    final AnnouncementCallback announcementOwner;
    final CreditAnnouncementModel announcement;

    AnnouncementConfirmListener(AnnouncementCallback announcementOwner, CreditAnnouncementModel announcement) {
        this.announcementOwner = announcementOwner;
        this.announcement = announcement;
    }

    @Override
    public void onClick(View view) {
        CreditInfoApi api = this.announcementOwner.presenter.repository;
        String id = this.announcement.getId();
        ((CreditInfoRequest)api).queryAnnouncementDetail(id, null);
    }
}

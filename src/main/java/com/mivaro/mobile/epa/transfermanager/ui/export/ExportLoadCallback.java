package com.mivaro.mobile.epa.transfermanager.ui.export;

import com.mivaro.mobile.epa.transfermanager.model2.TransferTarget;
import com.mivaro.mobile.epa.transfermanager.ui.export.history.ContactHistoryFetcher;
import com.mivaro.mobile.epa.transfermanager.statistics.StatisticsTracker;

import java.util.List;

/**
 * Forwards fetch results to the presenter and sends exposure events for the rows shown.
 */
class ExportLoadCallback implements ContactHistoryFetcher.HistoryCallback {
    final ExportTransferPresenter presenter;

    ExportLoadCallback(ExportTransferPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(List<TransferTarget> items) {
        presenter.updateData(items);
        // 这里做一次曝光埋点
        if (items != null) {
            // count = min(size, maxItemCount). With 5 items and a cap of 3 it is 3, giving the
            // section event plus one event per row 0 to 2. A count of 0 sends the empty-state
            // event, and a null list sends none.
            int count = items.size() < presenter.maxItemCount ? items.size() : presenter.maxItemCount;
            if (count > 0) {
                StatisticsTracker.sendExposure("UsmyU", "4bhaD", "947035", null);
                if (count <= 1) {
                    StatisticsTracker.sendExposure("UsmyU", "4bhaD", "947032", null);
                } else if (count <= 2) {
                    StatisticsTracker.sendExposure("UsmyU", "4bhaD", "947032", null);
                    StatisticsTracker.sendExposure("UsmyU", "4bhaD", "947033", null);
                } else {
                    StatisticsTracker.sendExposure("UsmyU", "4bhaD", "947032", null);
                    StatisticsTracker.sendExposure("UsmyU", "4bhaD", "947033", null);
                    StatisticsTracker.sendExposure("UsmyU", "4bhaD", "947034", null);
                }

            } else {
                StatisticsTracker.sendExposure("UsmyU", "4bhaD", "947036", null);
            }
        }


    }

    @Override
    public void onFailed() {
        // A failure is handled as no data, so the view shows the entry layout.
        presenter.updateData(null);
    }
}

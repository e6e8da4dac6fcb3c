package com.mivaro.mobile.epa.transfermanager.ui.export;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.transfermanager.R;
import com.mivaro.mobile.epa.transfermanager.model2.TransferTarget;
import com.mivaro.mobile.epa.transfermanager.network.TransferRequestService;
import com.mivaro.mobile.epa.transfermanager.ui.TransferMainActivity;
import com.mivaro.mobile.epa.transfermanager.ui.export.history.ContactHistoryFetcher;
import com.mivaro.mobile.epa.transfermanager.ui.toAddressBook.TransferToAddressBookActivity;
import com.mivaro.mobile.epa.transfermanager.ui.tocard.TransferToCardActivity;
import com.mivaro.mobile.epa.transfermanager.util.navigation.TransferNavigator;
import com.mivaro.mobile.epa.transfermanager.statistics.StatisticsTracker;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Owns the export view and its data fetch. Reattaching shows cached results instead of querying
 * again.
 */
public class ExportTransferPresenter {
    private SoftReference<Context> contextRef;
    private LayoutInflater inflater;
    private ContactHistoryFetcher dataSource;
    private ExportTransferView exportView;
    private ArrayList<TransferTarget> cachedItems;
    private TransferRequestService transferService;
    private ContactHistoryFetcher.HistoryCallback dataSourceCallback;
    private boolean attached;
    private ViewGroup container;

    /**
     * Passed to the view in attachTo and used for exposure counts, so set it before the first
     * attachTo.
     */
    int maxItemCount = 3;

    /**
     * Only an Activity is accepted. Otherwise contextRef and inflater stay null and attachTo must
     * not be called.
     */
    public ExportTransferPresenter(Context context) {
        if (!(context instanceof Activity)) {
            LogUtils.e("d", "context need be activity");
            return;
        }

        this.contextRef = new SoftReference<>(context);
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Must remain an ExportActionHandler, since the view casts listeners to that type.
     */
    ExportTransferView.ExportActionListener itemListener = new ExportActionHandler();


    final void openTransferMain() {
        // 点击“更多”进入页面
        StatisticsTracker.sendClickWithText("UsmyU", "4bhaD", "947035", null);
        Bundle bundle = new Bundle();
        bundle.putString("from", "from_more");
        Activity activity = getActivity();
        // Skips navigation when the soft-referenced Activity is gone or finishing.
        if (activity != null && !activity.isFinishing()) {
            Intent intent = new Intent(activity, TransferMainActivity.class);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
    }

    final void openEfbTransfer() {
        StatisticsTracker.sendClickWithText("UsmyU", "4bhaD", "947036", null);
        TransferNavigator.navigate(getActivity(), null);
    }

    private Activity getActivity() {
        Context context = contextRef.get();
        if (context != null && context instanceof Activity) {
            return (Activity) context;
        }

        return null;
    }

    /**
     * True only when the cached list exists and is not empty.
     */
    private boolean hasCachedItems() {
        return cachedItems != null && cachedItems.size() > 0;
    }


    /**
     * A second call while attached returns at once. The view and the fetch wiring are built once
     * and reused.
     */
    public void attachTo(ViewGroup container) {
        if (attached) {
            return;
        }

        if (exportView == null) {
            exportView = (ExportTransferView) inflater.inflate(R.layout
                    .transfer_manager_export_comp_container_layout, container, false);
            exportView.initViews();
            exportView.setMaxItemCount(maxItemCount);
            exportView.setActionListener(itemListener);
        }

        Activity activity = getActivity();

        // Chain: the request service reports to the fetcher, and the fetcher reports to
        // ExportLoadCallback, which calls updateData.
        if (transferService == null) {
            transferService = new TransferRequestService();
            dataSource = new ContactHistoryFetcher(activity);
            dataSourceCallback = new ExportLoadCallback(this);
            dataSource.setListener(dataSourceCallback);

            transferService.setResultListener(dataSource);
        }

        this.container = container;
        // The int argument is an index, not a size. MATCH_PARENT is -1, which appends the view at
        // the end.
        this.container.addView(exportView, ViewGroup.LayoutParams.MATCH_PARENT);
        attached = true;

        //如果之前有数据，则直接使用之前的就行了
        if (hasCachedItems()) {
            // Cached results are shown directly, with no new request.
            exportView.updateData(cachedItems);
        } else {
            // Shows loading until ExportLoadCallback delivers a result or a failure.
            exportView.setLoading(true);
            transferService.queryTransferHistoryList();
        }


    }

    /**
     * Receives fetch results, or null on failure. Null leaves the cache unchanged and makes the
     * view show the entry layout.
     */
    public void updateData(List<TransferTarget> items) {
        LogUtils.d("d", "updateData");
        if (cachedItems == null) {
            cachedItems = new ArrayList<TransferTarget>();
        }

        if (items != null) {
            cachedItems.addAll(items);
        }

        exportView.updateData(items);
    }

    /**
     * Sends nothing before the first updateData. Otherwise count is min(cached size,
     * maxItemCount), so 4 cached items with a cap of 3 give 3.
     */
    public void reportExposure() {
        if (cachedItems == null) {
            return;
        }

        int count = 0;

        if (!hasCachedItems()) {
            count = exportView.getItemCount();
        } else {
            count = cachedItems.size();
            if (count > maxItemCount) {
                count = maxItemCount;
            }
        }

        if (count > 0) {
            StatisticsTracker.sendExposure("UsmyU", "4bhaD", "947035", null);
            if (count <= 1) {
                StatisticsTracker.sendExposure("UsmyU", "4bhaD", "947032", null);

            } else if (count <= 2) {

                StatisticsTracker.sendExposure("UsmyU", "4bhaD", "947032", null);
                StatisticsTracker.sendExposure("UsmyU", "4bhaD", "947033", null);
            } else if (count <= 3) {
                StatisticsTracker.sendExposure("UsmyU", "4bhaD", "947032", null);

                StatisticsTracker.sendExposure("UsmyU", "4bhaD", "947033", null);
                StatisticsTracker.sendExposure("UsmyU", "4bhaD", "947034", null);
            } else {
                StatisticsTracker.sendExposure("UsmyU", "4bhaD", "947032", null);

                StatisticsTracker.sendExposure("UsmyU", "4bhaD", "947033", null);
                StatisticsTracker.sendExposure("UsmyU", "4bhaD", "947034", null);
            }
        } else {
            StatisticsTracker.sendExposure("UsmyU", "4bhaD", "947036", null);
        }
    }

    class ExportActionHandler implements ExportTransferView.ExportActionListener {
        // 供视图回调到所属的Presenter
        final ExportTransferPresenter presenter = ExportTransferPresenter.this;

        /**
         * Only positions 0 to 2 have click events. Later rows navigate without one.
         */
        public void onItemClicked(int position, TransferTarget target) {
            if (position == 0) {
                StatisticsTracker.sendClickWithText("UsmyU", "4bhaD", "947032", null);
            } else if (position == 1) {
                StatisticsTracker.sendClickWithText("UsmyU", "4bhaD", "947033", null);
            } else if (position == 2) {
                StatisticsTracker.sendClickWithText("UsmyU", "4bhaD", "947034", null);
            }

            handleItemClick(target);
        }
    }

    private void handleItemClick(TransferTarget target) {
        Bundle bundle = null;
        // Each target type passes its model under a key equal to its title. A null title throws.
        switch (target.title) {
            case "toEfb":
                //传参
                bundle = new Bundle();
                bundle.putSerializable("toEfb", target.contact);
                // Navigation is delegated to TransferNavigator with the Activity, which may be
                // null.
                TransferNavigator.navigate(getActivity(), bundle);
                break;
            case "toCard":
                //进入Activity
                //传递BankCardInfo字段
                bundle = new Bundle();
                bundle.putSerializable("toCard", target.bankCard);

                Activity activity = getActivity();
                if (activity != null && !activity.isFinishing()) {
                    Intent intent = new Intent(activity, TransferToCardActivity.class);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                }

                break;
            case "toContact":
                // 传递参数
                bundle = new Bundle();
                bundle.putSerializable("toContact", target.bankDetail);

                Activity hostActivity = getActivity();
                if (hostActivity != null && !hostActivity.isFinishing()) {
                    Intent intent = new Intent(hostActivity, TransferToAddressBookActivity.class);
                    intent.putExtras(bundle);
                    hostActivity.startActivity(intent);
                }

                break;
        }
    }
}

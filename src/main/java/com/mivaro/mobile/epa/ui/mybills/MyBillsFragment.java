package com.mivaro.mobile.epa.ui.mybills;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pal.oa.nzl.util.ui.taskmodel.UpLoadPinnedHeaderListView;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.adapter.bill.BillListAdapter;
import com.mivaro.mobile.epa.common.counter.PageCounter;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.kits.common.App_Config;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.launcher.home.HomeCardClickInterface;
import com.mivaro.mobile.epa.launcher.home.HomeNoticeActivity;
import com.mivaro.mobile.epa.launcher.home.model.CommonAdvertInfo;
import com.mivaro.mobile.epa.model.bill.BillDetail;
import com.mivaro.mobile.epa.model.bill.IBillDataNew;
import com.mivaro.mobile.epa.model.bill.NewBillGroupBean;
import com.mivaro.mobile.epa.model.sdmbean.NoticeResponse;
import com.mivaro.mobile.epa.net.request.PreferenceUtil;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.ui.base.BaseActivity;
import com.mivaro.mobile.epa.ui.base.BaseFragment;
import com.mivaro.mobile.epa.ui.mybills.cells.BillsAllCellsNew;
import com.mivaro.mobile.epa.ui.mybills.cells.BillsBaseCell;
import com.mivaro.mobile.epa.ui.mybills.net.BillAdvertPresenter;
import com.mivaro.mobile.epa.ui.mybills.net.BillCommonPresenter;
import com.mivaro.mobile.epa.utils.ClipboardHelper;
import com.mivaro.mobile.epa.utils.DateUtils;
import com.mivaro.mobile.epa.utils.PageRouterUtil;
import com.mivaro.mobile.epa.dialog.CrossProgressDialog;

import java.util.List;

/**
 * Bill list screen. Every network result is handed to the main-thread handler, which alone updates
 * the views; the list supports pull-to-refresh and load-more.
 */
public class MyBillsFragment extends BaseFragment implements UpLoadPinnedHeaderListView.OnRefreshLoadListener {

    private boolean inited = false;
    private View mainLayout;
    private PageCounter pager = new PageCounter();
    private BillListAdapter.OnBillClickListener itemClickListener = new BillListAdapter.OnBillClickListener() {
        @Override
        public void onBillClick(int groupPosition, int childPosition) {
            BillDetail bill = billsAdapter.getBill(groupPosition, childPosition);
            billsCell.gotoBillsDetail(bill, MyBillsFragment.this);
        }
    };
    private TextView conditionText;
    private TextView statusText;

    // 100: open date picker, 101: date filter changed, 102: condition filter changed,
    // 103: advert result, 104: bill list result
    Handler handler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            if (CommonUtils2.isActivityGone(getActivity())) {
                return;
            }
            switch (msg.what) {
                case 100:
                    if (getTitleView() != null) {
                        final BillDateSelectFragment fragment = new BillDateSelectFragment();
                        // With no date range set, the month picker opens; once a start or end date
                        // exists, the range picker opens pre-filled with it.
                        if (TextUtils.isEmpty(filterState.startDate) && TextUtils.isEmpty(filterState.endDate)) {
                            fragment.openMonthPicker(filterState.month, filterCallback);
                            ((BaseActivity) getActivity()).addFragment(fragment, true);
                        } else {
                            fragment.openRangePicker(filterState.startDate, filterState.endDate, filterCallback);
                            ((BaseActivity) getActivity()).addFragment(fragment, true);
                        }
                    }
                    break;
                // A date change always reloads from the first page, replacing the current list.
                case 101:
                    updateBottomRemind();
                    billsAdapter.setDateLabels(filterState.month, filterState.startDate, filterState.endDate);
                    loadBills(true, false);
                    break;
                case 102:
                    updateBottomRemind();
                    updateFilterText();
                    loadBills(true, false);
                    break;
                case 103:
                    Object obj = msg.obj;
                    if (obj != null && obj instanceof AdvertData) {
                        AdvertData advertData = (AdvertData) obj;
                        showAdverts(advertData);
                        break;
                    } else {
                        showAdverts(null);
                    }
                    break;
                case 104:
                    // Only an IBillDataNew counts as a response; null or anything else is treated
                    // as a network failure below.
                    Object obj_ = msg.obj;
                    if (obj_ != null && obj_ instanceof IBillDataNew) {

                        IBillDataNew response = (IBillDataNew) obj_;
                        // The main layout stays hidden from creation until the first real response
                        // arrives.
                        mainLayout.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.VISIBLE);
                        noDataLayout.setVisibility(View.GONE);
                        netErrorLayout.setVisibility(View.GONE);

                        // The server marks success with "T"; any other value shows its description
                        // and error code.
                        if (IS_SUCCESS.equals(response.getIsSuccess())) {
                            List<NewBillGroupBean> newGroups = response.getData();

                            // On a refresh the old groups go before the new ones are added; on
                            // load-more the new groups are appended.
                            if (isRefresh) {
                                billsAdapter.clearGroups();
                            }
                            // Bills are counted across all groups because the page size applies to
                            // bills, not groups.
                            int count = 0;
                            if (newGroups != null && newGroups.size() > 0) {
                                for (NewBillGroupBean bean : newGroups) {
                                    count += bean.getGroupBillList().size();
                                }
                                billsAdapter.addGroups(newGroups);
                                billsAdapter.notifyDataSetChanged();

                                if (isRefresh) {
                                    listView.setSelection(0);
                                }
                                noDataLayout.setVisibility(View.GONE);

                                // A full page (count at least the page size) means more may
                                // follow, so the total is set one past the current page. For
                                // example, with a page size of 20, 20 bills raise it and 7 bills
                                // leave it where it is.
                                int pageIndex = pager.getCount();
                                if (count >= billsCell.getPageSize()) {
                                    pageIndex++;
                                }
                                pager.setTotalAndAdvance(pageIndex);
                                // Load-more stays on only while the pager is within its total;
                                // otherwise the list is marked as ended.
                                if (pager.isWithinTotal()) {
                                    setListLoading(false);
                                } else {
                                    setListLoading(true);
                                }
                            } else if (isRefresh) {
                                showNoData();
                            } else {
                                setListLoading(true);
                            }
                        } else {
                            Toast.makeText(getActivity(), response.getDesc() + "(" + response.getErrorCode() + ")", Toast.LENGTH_SHORT).show();
                            showNoData();
                        }
                        // Cleared after every parsed response, so later loads append until the
                        // next refresh sets it again.
                        isRefresh = false;
                    } else {
                        // A failed refresh swaps the list for the network error view, which
                        // reloads on tap. A failed load-more re-enables load-more so the user can
                        // retry.
                        if (isRefresh) {
                            CrossProgressDialog.dismissProgress();
                            if (isRefresh) {
                                noDataLayout.setVisibility(View.GONE);
                                listView.setVisibility(View.GONE);
                                netErrorLayout.setVisibility(View.VISIBLE);
                                netErrorLayout.setOnClickListener(new ReloadClickListener(MyBillsFragment.this));
                            }
                        } else {
                            setListLoading(false);
                        }
                    }
                    break;
            }
        }
    };
    public boolean hasInited() {
        return inited;
    }
    private boolean isRefresh = true;

    /**
     * Marks the fragment as initialised before the background thread runs, so hasInited is true
     * even if the thread later returns early.
     */
    public void initDelay() {
        inited = true;

        new Thread(
                new Runnable() {
                    @Override
                    public void run() {
                        // The fragment may be detached by the time the thread runs.
                        if (getActivity() == null || isDetached()) {
                            return;
                        }
                        advertPresenter.sendBillAdvertReq(advertQueryCallback);
                        loadBills(true, true);
                    }
                }
        ).start();
    }

    void openConditionFilter() {
        View titleView = getTitleView();
        BillFilterFragment filterFragment = new BillFilterFragment();
        filterFragment.withArgs(filterState.typeCode, filterState.subTypeCode, filterState.minAmount,
                filterState.maxAmount, filterState.statusCode);
        filterFragment.showMenu(titleView, billTypeMenu, billStatusMenu, productCallback);
        ((BaseActivity) getActivity()).addFragment(filterFragment, true);
    }

    void openStatusFilter() {
        View titleView = getTitleView();
        BillFilterFragment filterFragment = new BillFilterFragment();
        filterFragment.withArgs(filterState.typeCode, filterState.subTypeCode, filterState.minAmount,
                filterState.maxAmount, filterState.statusCode);
        filterFragment.showStatus(titleView, billTypeMenu, billStatusMenu, productCallback);
        ((BaseActivity) getActivity()).addFragment(filterFragment, true);
    }

    /**
     * true disables load-more at the end of the data; false re-enables it and resets its state.
     * Either way the refresh indicator stops.
     */
    private void setListLoading(boolean endOfList) {
        if (endOfList) {
            listView.setLoadMoreEnable(false);
        } else {
            listView.setLoadMoreEnable(true);
            listView.resetLoadMore();
        }
        listView.stopRefresh();
    }

    /**
     * Only a refresh replaces the list with the no-data view; on load-more this only re-enables
     * loading.
     */
    private void showNoData() {
        if (isRefresh) {
            netErrorLayout.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
            LayoutInflater inflater = getActivity().getLayoutInflater();
            // A fresh view is inflated each time and replaces any earlier one in noDataLayout.
            View mView = inflater.inflate(R.layout.my_bills_no_order, null);
            TextView detailTextView = (TextView) mView.findViewById(R.id.no_data_textview);
            noDataLayout.removeAllViews();
            noDataLayout.addView(mView);

            View mainGroup = mView.findViewById(R.id.my_bill_main_group);
            // With no date filter, the date group is hidden and the default no-data text is shown.
            if (TextUtils.isEmpty(filterState.month) && TextUtils.isEmpty(filterState.startDate) && TextUtils.isEmpty(filterState.endDate)) {
                mainGroup.setVisibility(View.GONE);
                detailTextView.setText(CommonUtils2.getAppStringById(R.string.my_bills_ninety_no_date));
            } else {
                detailTextView.setText(CommonUtils2.getAppStringById(R.string.my_bills_no_data_for_filter));
                TextView dateTv = (TextView) mainGroup.findViewById(R.id.date_text);

                if (!TextUtils.isEmpty(filterState.month)) {
                    dateTv.setText(filterState.month);
                    dateTv.setTextColor(CommonUtils2.getAppColorById(R.color.color_247cf0));
                } else {
                    if (!TextUtils.isEmpty(filterState.startDate) && !TextUtils.isEmpty(filterState.endDate)) {
                        // Identical start and end dates show as one date; otherwise they are
                        // stacked on two lines.
                        if (filterState.startDate.equalsIgnoreCase(filterState.endDate)) {
                            dateTv.setText(filterState.startDate);
                        } else {
                            dateTv.setText(filterState.startDate + "\n" + filterState.endDate);
                        }
                        dateTv.setTextColor(CommonUtils2.getAppColorById(R.color.color_247cf0));
                    } else if (!TextUtils.isEmpty(filterState.startDate)) {
                        dateTv.setText(filterState.startDate);
                        dateTv.setTextColor(CommonUtils2.getAppColorById(R.color.color_247cf0));
                    } else if (!TextUtils.isEmpty(filterState.endDate)) {
                        dateTv.setText(filterState.endDate);
                        dateTv.setTextColor(CommonUtils2.getAppColorById(R.color.color_247cf0));
                    }
                }

                // Tapping the date opens the picker through the same path as a group header tap.
                mainGroup.findViewById(R.id.date_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (filterClickListener != null) {
                            filterClickListener.onHeaderClick();
                        }
                    }
                });
                mainGroup.setVisibility(View.VISIBLE);
            }
            noDataLayout.setVisibility(View.VISIBLE);
        } else {
            setListLoading(false);
        }
    }

    /**
     * Returns early until the filter state and both labels exist.
     */
    private void updateFilterText() {
        if (this.filterState == null || conditionText == null || statusText == null) {
            return;
        }
        // The condition label is highlighted when a type or either amount bound is set, and shows
        // the sub type name in preference to the type name.
        if (TextUtils.isEmpty(filterState.typeCode)) {
            conditionText.setText(CommonUtils2.getAppStringById(R.string.my_bill_condition_default));
            if (TextUtils.isEmpty(filterState.minAmount) && TextUtils.isEmpty(filterState.maxAmount)) {
                conditionText.setTextColor(CommonUtils2.getAppColorById(R.color.color_333333));
            } else {
                conditionText.setTextColor(CommonUtils2.getAppColorById(R.color.color_247cf0));
            }
        } else {
            if (!TextUtils.isEmpty(filterState.subTypeCode)) {
                conditionText.setText(filterState.subTypeName);
            } else {
                conditionText.setText(filterState.typeName);
            }
            conditionText.setTextColor(CommonUtils2.getAppColorById(R.color.color_247cf0));
        }
        if (TextUtils.isEmpty(filterState.statusCode)) {
            statusText.setText(CommonUtils2.getAppStringById(R.string.my_bill_status_default));
            statusText.setTextColor(CommonUtils2.getAppColorById(R.color.color_333333));
        } else {
            statusText.setText(filterState.statusName);
            statusText.setTextColor(CommonUtils2.getAppColorById(R.color.color_247cf0));
        }
    }
    /**
     * The footer hint appears only when no filter at all is applied. Type "0" counts as no type,
     * matching the "0" sent when the type is empty.
     */
    private void updateBottomRemind() {
        if (this.filterState != null
                && (TextUtils.isEmpty(filterState.typeCode) || "0".equalsIgnoreCase(filterState.typeCode))
                && TextUtils.isEmpty(filterState.subTypeCode)
                && TextUtils.isEmpty(filterState.startDate)
                && TextUtils.isEmpty(filterState.endDate)
                && TextUtils.isEmpty(filterState.minAmount) && TextUtils.isEmpty(filterState.maxAmount)
                && TextUtils.isEmpty(filterState.statusCode)
                && TextUtils.isEmpty(filterState.month)) {
            listView.setFooterHint(CommonUtils2.getAppStringById(R.string.mybills_list_bottom_remind));
        } else {
            listView.setFooterHint(" ");
        }


    }

    private BillListAdapter.OnGroupHeaderClickListener filterClickListener = new BillListAdapter.OnGroupHeaderClickListener() {
        @Override
        public void onHeaderClick() {
            // Skips the send when a message is already queued, so repeated taps open only one
            // picker.
            if (!handler.hasMessages(100)) {
                handler.sendEmptyMessage(100);
            }
        }
    };

    private BillDateSelectFragment.DateSelectCallback filterCallback = new BillDateSelectFragment.DateSelectCallback() {
        public void onMonthSelected(String month) {
            filterState.month = month;
            filterState.startDate = "";
            filterState.endDate = "";
            if (handler.hasMessages(101)) {
                handler.removeMessages(101);
            }
            handler.sendEmptyMessage(101);
        }

        public void onDayRangeSelected(String start, String end) {
            // The month is cleared because a month takes precedence over start and end dates when
            // the request is built.
            filterState.month = "";
            filterState.startDate = start;
            filterState.endDate = end;
            // A pending reload is replaced, so several quick changes cause one reload.
            if (handler.hasMessages(101)) {
                handler.removeMessages(101);
            }
            handler.sendEmptyMessage(101);
        }

        public void onNothingSelected() {
            filterState.month = "";
            filterState.startDate = "";
            filterState.endDate = "";
            if (handler.hasMessages(101)) {
                handler.removeMessages(101);
            }
            handler.sendEmptyMessage(101);
        }
    };

    BillFilterFragment.Callback2 productCallback = new BillFilterCallback(this);

    private BillsBaseCell.onBillsRequestListenerNew requestListener = new BillsBaseCell.onBillsRequestListenerNew() {

        @Override
        public void onUpdata(IBillDataNew obj) {
            // The progress dialog is dismissed before the lifecycle checks so it does not stay up
            // if the fragment is gone.
            CrossProgressDialog.dismissProgress();
            if (getActivity() == null || isDetached()) {
                return;
            }
            if (getActivity().isFinishing()) {
                return;
            }

            // Only the latest bill result is kept in the queue.
            if ( handler.hasMessages(104)) {
                handler.removeMessages(104);
            }
            Message msg = handler.obtainMessage(104);
            msg.obj = obj;
            handler.sendMessage(msg);

        }
    };

    BillFilterState filterState;
    private BillsBaseCell billsCell;
    BillOptionData billStatusMenu;
    BillTypeMenu billTypeMenu;
    private UpLoadPinnedHeaderListView listView;
    private BillListAdapter billsAdapter;
    private LinearLayout noDataLayout;
    private View netErrorLayout;

    private static final String IS_SUCCESS = "T";

    LinearLayout noticeLayout;

    private BillCarouselView carouselView;
    private CommonAdvertInfo advertInfo;

    private HomeCardClickInterface cardClickListener = new HomeCardClickInterface() {
        @Override
        public void onItemClick(String url) {
            // Empty links and clicks after the fragment is invalid are ignored.
            if (CommonUtils2.isActivityOrFragmentInvalid(getActivity(), MyBillsFragment.this) || TextUtils.isEmpty(url)) {
                return;
            }
            PageRouterUtil.getInstance().gotoPageWithFlag(getActivity(),url,true);
        }
        @Override
        public void onMoreClick(String url) {
        }
    };
    private AdvertCarouselAdapter advertAdapter;
    private BillAdvertPresenter advertPresenter;
    private BillAdvertPresenter.BillAdvertQueryCallBack advertQueryCallback = new BillAdvertPresenter.BillAdvertQueryCallBack() {
        @Override
        public void querySuccess(AdvertData adv) {
            if (ActivityLifeCycleUtil.isActivityDestory(getActivity()) || isDetached()) {
                return;
            }
            // Only the latest advert result is kept in the queue.
            if ( handler.hasMessages(103)) {
                handler.removeMessages(103);
            }
            Message msg = handler.obtainMessage(103);
            msg.obj = adv;
            handler.sendMessage(msg);
        }

        // A failed query leaves the notice and the carousel hidden, as set in onCreateView.
        @Override
        public void queryFail(String code, String msg) {
        }
    };

    private String pageName = "";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainFrament = inflater.inflate(R.layout.fragment_mybill_main, null, true);
        setHeadTitle(R.string.my_bills);
        pageName = CustomStatisticsProxy.getSANewPageName(getString(R.string.sa_billlist_pageid), getString(R.string.sa_billlist_pagetitle),null);

        // Falls back to the bundled menu when nothing is stored or the stored text is the literal
        // "null", and requests the type list from the server.
        String json = PreferenceUtil.getPreferenceString(getActivity(), "billd_classify_json_key");
        if (TextUtils.isEmpty(json) || "null".equals(json)) {
            json = ClipboardHelper.readAssetText(getActivity(),"bills_menu_data.json");
            BillCommonPresenter presenter = new BillCommonPresenter();
            presenter.sendBillTypeListReq();
        }

        billTypeMenu = new BillTypeMenu();
        billTypeMenu.parseMenu(json);
        billStatusMenu = new BillOptionData();
        String statusJson = PreferenceUtil.getPreferenceString(getActivity(), "bills_status_json_key");
        // Status options are parsed only when a stored list exists.
        if (!TextUtils.isEmpty(statusJson)) {
            billStatusMenu.parseOptions(statusJson);
        }

        billsCell = new BillsAllCellsNew();

        filterState = new BillFilterState();

        Bundle bundle = getArguments();
        String primaryType = "";
        String secondaryType = "";
        // The type from the arguments is used only if the menu knows it; the sub type only if it
        // belongs to that type.
        if (bundle != null){
            String productType = bundle.getString("bill_type_code");
            String subProductType = bundle.getString("bill_type_subcode");
            if (!TextUtils.isEmpty(productType)) {
                BillTypeInfo productInfo = billTypeMenu.findType(productType);
            if (productInfo != null) {
                if (TextUtils.isEmpty(subProductType) || productInfo.findSubItem(subProductType) == null) {
                    primaryType = productType;
                } else {
                    primaryType = productType;
                    secondaryType = subProductType;
                }
            } else if (productType.length() == 6) {
                // a six-digit code is a sub type whose first four digits are its parent type
                String parentType = productType.substring(0, 4);
                productInfo = billTypeMenu.findType(parentType);
                if (productInfo != null) {
                    if (!TextUtils.isEmpty(productType) && productInfo.findSubItem(productType) != null) {
                        primaryType = parentType;
                        secondaryType = productType;
                    } else {
                        primaryType = parentType;
                    }
                }
            }
        }
        }

        // Product type priority: sub type, then type, then "0" when no type is set.
        if (!TextUtils.isEmpty(secondaryType)) {
            billsCell.setProductType(secondaryType);
        } else if (TextUtils.isEmpty(primaryType)) {
            billsCell.setProductType("0");
        } else {
            billsCell.setProductType(primaryType);
        }

        filterState.typeCode = primaryType;
        BillTypeInfo productInfo = billTypeMenu.findType(filterState.typeCode);
        if (productInfo != null) {
            filterState.typeName = productInfo.name;
        }
        // The sub type name is looked up only when a sub type was resolved.
        if (!TextUtils.isEmpty(secondaryType)) {
            filterState.subTypeCode = secondaryType;
            BillSubmenuItem subMenu = productInfo.findSubItem(filterState.subTypeCode);
            if (subMenu != null) {
                filterState.subTypeName = subMenu.name;
            }
        }
        // All other filters start empty, so the first load is filtered by type alone.
        filterState.statusCode = "";
        filterState.statusName = "";
        filterState.minAmount = "";
        filterState.maxAmount = "";
        filterState.month = "";
        filterState.startDate = "";
        filterState.endDate = "";

        noticeLayout = (LinearLayout) mainFrament.findViewById(R.id.bill_notice_layout);
        noticeLayout.findViewById(R.id.bill_notice_close).setOnClickListener(new NoticeCloseClickListener(this));
        noticeLayout.setVisibility(View.GONE);

        carouselView = (BillCarouselView) mainFrament.findViewById(R.id.advert_layout);
        carouselView.getLayoutParams().width = App_Config.APP_MOBILE_WIDTH;
        ViewGroup.LayoutParams rp = carouselView.getLayoutParams();
        // The height follows the screen width by a fixed factor. For example, 1080 px wide gives
        // 201 px, since the int cast truncates 201.6.
        rp.height = (int) (App_Config.APP_MOBILE_WIDTH * 0.18666666666666668d);
        carouselView.invalidate();
        advertAdapter = new AdvertCarouselAdapter(getActivity());
        advertAdapter.setLinkClickListener(cardClickListener);
        carouselView.initViews();
        // The carousel starts empty and hidden until an advert result arrives.
        advertAdapter.setAdvertData(null);
        carouselView.setAdapter(advertAdapter);
        carouselView.setVisibility(View.GONE);

        View.OnClickListener conditionListener = new ResetClickListener(MyBillsFragment.this);
        View.OnClickListener statusListener = new EditFocusListener(MyBillsFragment.this);
        mainFrament.findViewById(R.id.condition_layout).setOnClickListener(conditionListener);
        mainFrament.findViewById(R.id.status_layout).setOnClickListener(statusListener);

        conditionText = (TextView) mainFrament.findViewById(R.id.condition_text);
        statusText = (TextView) mainFrament.findViewById(R.id.status_text);


        mainLayout = mainFrament.findViewById(R.id.my_bill_main_layout);
        mainLayout.setVisibility(View.GONE);

        netErrorLayout = mainFrament.findViewById(R.id.neterror_layout);
        noDataLayout = (LinearLayout) mainFrament.findViewById(R.id.no_datalayout);
        listView = (UpLoadPinnedHeaderListView) mainFrament.findViewById(R.id.pinnedListView);

        // Pull and load-more gestures call onRefresh and onLoadMore.
        listView.setRefreshLoadListener(MyBillsFragment.this);
        listView.setLoadMoreEnable(true);
        updateBottomRemind();
        billsAdapter = new BillListAdapter(getActivity());
        listView.setAdapter(billsAdapter);
        billsAdapter.setOnBillClickListener(itemClickListener);
        billsAdapter.setOnGroupHeaderClickListener(filterClickListener);

        updateFilterText();
        advertPresenter = new BillAdvertPresenter();
        return mainFrament;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result for request code 1 other than cancel reloads from the first page with
        // progress.
        if (requestCode == 1) {
            if(resultCode != Activity.RESULT_CANCELED) {
                // The reload runs 500 ms later, so the fragment is checked again before loading.
                new Handler().postDelayed(new Runnable(){

                    @Override
                    public void run() {
                        if(getActivity() == null || isDetached()){
                            return;
                        }
                        loadBills(true, true);
                    }

                }, 500);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        CustomStatisticsProxy.onResumeForSA(this,CommonUtils2.getAppStringById(R.string.mybills_all_bill),pageName,null);
        // Auto-scroll runs only while the fragment is shown; onPause stops it.
        if(!this.isHidden() && carouselView != null) {
            carouselView.startAutoScroll();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        CustomStatisticsProxy.onPauseForSA(this,CommonUtils2.getAppStringById(R.string.mybills_all_bill),"",pageName,"");
        if(carouselView != null) {
            carouselView.stopAutoScroll();
        }
    }

    /**
     * clearList restarts paging from the first page and marks the response as a refresh.
     * showProgress closes any open dialog before showing a new one, so they never stack.
     */
    public void loadBills(boolean clearList, boolean showProgress) {
        isRefresh = clearList;
        if (clearList) {
            pager.reset();
            pager.onPageChanged(billsCell.getPageSize());
        }

        if (showProgress) {
            CrossProgressDialog.dismissProgress();
            CrossProgressDialog.show(getFragmentManager());
        }

        billsCell.setRequestListenerNew(requestListener);

            // Same product type priority as in onCreateView.
            if (!TextUtils.isEmpty(filterState.subTypeCode)) {
                billsCell.setProductType(filterState.subTypeCode);
            } else if (TextUtils.isEmpty(filterState.typeCode)) {
                billsCell.setProductType("0");
            } else {
                billsCell.setProductType(filterState.typeCode);
            }

            // 发送请求
            Bundle request = new Bundle();
            // Page number comes from the pager, which a refresh has already reset.
            request.putString("pageNo", String.valueOf(pager.getCount()));
            request.putString("orderStatus", filterState.statusCode);
            request.putString("minAmount", CommonUtils2.yuanToFen(filterState.minAmount));
            request.putString("maxAmount", CommonUtils2.yuanToFen(filterState.maxAmount));
            String month = filterState.month;// 年月
            // A month becomes "YYYY-MM" → "YYYYMM01" for the start, with the end from
            // DateUtils.getMonthEndDate.
            if (!TextUtils.isEmpty(month)) {
                request.putString("orderStartTime", month.replace("-", "") + "01");
                request.putString("orderEndTime", DateUtils.getMonthEndDate(month));
            } else {// 日期段
                String start = filterState.startDate;
                String end = filterState.endDate;
                // A single start or end date gives a one-day range. With no date at all, no time
                // bounds are sent.
                if (!TextUtils.isEmpty(start) && TextUtils.isEmpty(end)) {
                    request.putString("orderStartTime", start.replace("-", ""));
                    request.putString("orderEndTime", start.replace("-", ""));
                } else if (TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)) {
                    request.putString("orderStartTime", end.replace("-", ""));
                    request.putString("orderEndTime", end.replace("-", ""));
                } else if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)) {
                    request.putString("orderStartTime", start.replace("-", ""));
                    request.putString("orderEndTime", end.replace("-", ""));
                }
            }
            billsCell.setRequest(request);
    }

    @Override
    public void onLoadMore() {
        loadBills(false, false);
    }

    @Override
    public void onRefresh() {
        loadBills(true, false);
    }

    /**
     * A null argument hides the notice and empties and hides the carousel.
     */
    private void showAdverts(AdvertData adv) {
        if (adv != null && adv.noticeInfo != null) {
            advertInfo = adv.noticeInfo;
            ((TextView)noticeLayout.findViewById(R.id.bill_notice_message)).setText(advertInfo.contentDesc);
            noticeLayout.setVisibility(View.VISIBLE);
            noticeLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The click is tracked first. A link opens its page; without one, the notice
                    // title and text open in HomeNoticeActivity.
                    CommonUtils2.trackCommonClick("jw1","Kag8","gonggao",null,null,null,null);
                    if (advertInfo != null && !TextUtils.isEmpty(advertInfo.linkUrl)) {
                        PageRouterUtil.getInstance().gotoPageWithFlag(getActivity(),advertInfo.linkUrl,true);
                    } else if (advertInfo != null) {
                        NoticeResponse noticeBean = new NoticeResponse();
                        noticeBean.setNoticeTitle(advertInfo.contentTitle);
                        noticeBean.setNoticeInfo(advertInfo.contentDesc);
                        Intent intent = new Intent(getActivity(), HomeNoticeActivity.class);
                        intent.putExtra("noticeBean", noticeBean);
                        startActivity(intent);
                    }
                }
            });
        } else {
            noticeLayout.setVisibility(View.GONE);
        }

        // The adapter always receives the new data, even null, so stale adverts are cleared.
        advertAdapter.setAdvertData(adv);
        advertAdapter.notifyDataSetChanged();
        // The carousel is shown only when at least one advert exists.
        if (adv != null && adv.advertList != null && adv.advertList.size() > 0) {
            carouselView.setVisibility(View.VISIBLE);
        } else {
            carouselView.setVisibility(View.GONE);
        }
    }
}

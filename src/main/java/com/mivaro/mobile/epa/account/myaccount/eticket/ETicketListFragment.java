package com.mivaro.mobile.epa.account.myaccount.eticket;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.ui.base.BaseFragment;
import com.mivaro.mobile.epa.ui.refreshlistview.OnRefreshLoadMoreListener;
import com.mivaro.mobile.epa.ui.refreshlistview.PullRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the coupon list for a single status, with pull-to-refresh and pull-up paging.
 */
public class ETicketListFragment extends BaseFragment implements OnRefreshLoadMoreListener {

    PullRefreshListView mListView;
    private ETicketNetHelper mNetHelper;
    private View mView;
    /**
     * These static fields are shared by every instance, so the last list laid out sets the size
     * seen by all three tabs.
     */
    public static int listviewHeight;
    public static int listviewWidth;
    private TicketListCallback ticketListListenr;
    private View footerView;
    String couponStatus;
    ETicketAdapter eTicketAdapter;
    int totalPage;
    Boolean mRefreshFlag = false;
    List<ETicketBean> couponList = new ArrayList<>();
    int currentPage = 1;

    public ETicketListFragment() {
        ticketListListenr = new TicketListCallbackImpl(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mListView = (PullRefreshListView) mView.findViewById(R.id.ticket_list);
        mListView.setDivider(null);
        mListView.setBackgroundColor(0xfff1f1f1);
        mListView.setVerticalScrollBarEnabled(false);
        mListView.setPullLoadEnabled(true);
        mListView.setOnRefreshListener(this);
        ViewTreeObserver viewTreeObserver = mListView.getViewTreeObserver();
        Bundle arg = getArguments();
        // With no arguments the list falls back to unused coupons.
        if (arg == null) {
            couponStatus = "2";
        } else {
            couponStatus = arg.getString("couponStatus");
        }

        // The listener stays registered, so the stored size is updated after every layout pass,
        // not just the first.
        viewTreeObserver.addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        listviewHeight = mListView.getMeasuredHeight();
                        listviewWidth = mListView.getMeasuredWidth();
                    }
                });
        mNetHelper = new ETicketNetHelper();
        // The first page is requested before the adapter is attached; results go through
        // ticketListListenr.
        mNetHelper.getETicketListRequest(couponStatus, currentPage + "", ticketListListenr);
        eTicketAdapter = new ETicketAdapter(getActivity(), couponStatus);
        mListView.setAdapter(eTicketAdapter);

        TranslateAnimation translateAnimation1 = new TranslateAnimation(0, 0, 300, 0);
        translateAnimation1.setDuration(500);
        translateAnimation1.setFillAfter(true);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // Position 0 is the pull-to-refresh header, so list rows start at 1 and adapter
                // index is position minus 1.
                if (position != 0) {
                    Intent detail = new Intent(getActivity(), ETicketDetailPage.class);
                    ETicketBean eTicketBean = eTicketAdapter.getList().get(position - 1);
                    detail.putExtra("couponNo", eTicketBean.getCouponId());
                    detail.putExtra("eTicketBean", eTicketBean);
                    startActivity(detail);
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        footerView = inflater.inflate(R.layout.footer_detail, null);
        TextView footerTxt = (TextView) footerView.findViewById(R.id.foot_detail);
        footerTxt.setText("更多电子券请去网页版查询");
        mView = inflater.inflate(R.layout.electronic_ticket_list_page, container, false);
        interceptViewClickListener(mView);
        return mView;
    }

    /**
     * 上拉获取下一页
     */
    @Override
    public void onLoadMore() {
        // The page is advanced before the request, with no check against totalPage.
        currentPage++;
        mNetHelper.getETicketListRequest(couponStatus, currentPage + "", ticketListListenr);
    }

    /**
     * 下拉刷新加载最新一页
     */
    @Override
    public void onRefresh() {
        // Both the local list and the adapter are cleared and paging returns to 1, so refreshed
        // results don't append to old ones.
        couponList.clear();
        eTicketAdapter.clear();
        currentPage = 1;
        mNetHelper.getETicketListRequest(couponStatus, currentPage + "", ticketListListenr);
    }
}

package com.mivaro.mobile.yunxin.ui.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.depend.impl.YunXinDepend;
import com.mivaro.mobile.yunxin.ui.base.YXChatPresenter;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.bean.OrderCardInfoEntity;
import com.mivaro.mobile.yunxin.ui.bean.OrderInfoDialogEntity;
import com.mivaro.mobile.yunxin.ui.bean.OrderItemInfoDetailEntity;
import com.mivaro.mobile.yunxin.ui.bean.OrderListDTO;
import com.mivaro.mobile.yunxin.ui.bean.robot.RobotMsgTemplate;
import com.mivaro.mobile.yunxin.ui.bean.robot.RobotOrderItemCard;
import com.mivaro.mobile.yunxin.ui.bean.robot.RobotServiceMsgTemplate;
import com.mivaro.mobile.yunxin.ui.network.http.result.RobotServiceResult;
import com.mivaro.mobile.yunxin.ui.network.logical.QueryCrmOrderListByCustNumProcessor;
import com.mivaro.mobile.yunxin.ui.network.logical.QueryRobotOrderListProcessor;
import com.mivaro.mobile.yunxin.ui.utils.InputManagerUtils;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;
import com.mivaro.mobile.yunxin.ui.utils.biz.MessageUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.DataUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.NetworkUtil;
import com.mivaro.mobile.yunxin.ui.utils.common.StringUtils;

import text.CommonUtils2;

import java.util.ArrayList;
import java.util.List;

public class OrderListDialogHelper {
    private static final String TAG = OrderListDialogHelper.class.getSimpleName();
    //数据
    private List<OrderInfoDialogEntity> mOrderList = new ArrayList<>();
    /**
     * Pages start at 1, and restoreData resets them to 1.
     */
    private int mCurrentPage = 1;
    private int mTotalPage = 1;
    /**
     * The number of CRM rows counted so far; the paging checks compare it with page * 10.
     */
    private int mTotalCount = 0;
    /**
     * Robot page data can overwrite this value, but the paging checks use a fixed 10.
     */
    private int mCurrentPageSize = 10;
    private String mTitle, mCustomerNum, mChatId, mSetting = "";
    /**
     * Whether reopening the reused dialog plays the open animation.
     */
    private boolean isOpenAnim = true;

    //标识
    private boolean isFromRobot;
    private boolean isFromSelectChannel;
    private boolean isLoading = false;

    private Activity that;
    private OrderListDialogListener mListener;
    private OrderListDialogAdapter mAdapter;
    private AlertDialog mDialogWindow;
    private YXChatPresenter mChatPresenter;
    private View contentView;

    private TextView titleTV;
    private LinearLayout searchLL;
    private EditText searchET;
    private TextView searchTV;
    private LinearLayout searchImg;
    private ListView listView;
    private LinearLayout loadingPromptLL, noOrderLL;
    private RelativeLayout searchEmptyPromptLL;
    private LinearLayout emptyPromptLL;
    private LinearLayout footerNoMorePromptLL;
    private LinearLayout footerLoadingPromptLL;
    private View noOrderView;
    private TextView noOrderTV;
    private LinearLayout mHasNoneOrdersLayout;
    private Animation showAnim;
    private Animation closeAnim;
    private InputMethodManager mInputMethodManager;

    /**
     * If the activity is null, no input method manager is kept, and hideKeyboard does nothing.
     */
    public OrderListDialogHelper(Activity that, OrderListDialogListener listener) {
        this.that = that;
        this.mListener = listener;
        if ( that != null) {
            mInputMethodManager = (InputMethodManager) that.getSystemService(Context.INPUT_METHOD_SERVICE);
        }
    }

    /**
     * 展示订单
     *
     * @param customerNum        用户名
     * @param isFromSelectChannel 来源于选择通道页面
     */
    public void showOrders(String customerNum, boolean isFromSelectChannel, YXChatPresenter presenter) {
        this.mCustomerNum = customerNum;
        this.isFromRobot = false;
        this.isFromSelectChannel = isFromSelectChannel;
        this.mChatPresenter = presenter;

        clearEditText();

        isOpenAnim = true;
        initOrderListDialog();
        showOrderListDialog(true);
        loadOrders(true);
    }


    /**
     * The keyboard is toggled only when it is showing, because toggling it while hidden would open
     * it.
     */
    private void hideKeyboard() {
        if (mInputMethodManager != null) {
            if (InputManagerUtils.isInputMethodShow()) {

                mInputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * 展示机器人订单
     *
     * @param jsonData 消息模板
     */
    public void showRobotOrders(String customerNum, String chatId, RobotMsgTemplate jsonData, YXChatPresenter presenter) {
        if (jsonData == null) {
            return;
        }
        this.isFromRobot = true;
        initRobotParams(customerNum, chatId, presenter);

        restoreData();
        clearEditText();

        isOpenAnim = true;
        initOrderListDialog();
        showOrderListDialog(true);
        analysisRobotData(jsonData, true);
    }

    private void clearEditText() {
        if (searchET != null && searchET.getText() != null) {
            searchET.getText().clear();
        }
    }

    private void initRobotParams(String customerNum, String chatId, YXChatPresenter presenter) {
        this.mCustomerNum = customerNum;
        this.mChatId = chatId;
        this.mChatPresenter = presenter;

    }

    /***
     * 加载订单
     */
    private void loadOrders(final boolean isRefresh) {
        // A refresh empties the list and goes back to page 1. Paging moves to the next page before
        // the request is sent and turns off the open animation for that pass.
        if (mOrderList == null) {
            mOrderList = new ArrayList<>();
        }
        if (isRefresh) {
            restoreData();
        } else {//分页
            ++mCurrentPage;
            isOpenAnim = false;
        }

        // With no network, the only feedback is a toast; the list and the loading views stay as
        // they are.
        if (NetworkUtil.isNetworkAvailable(that)) {
            displayDialogLoadView(isRefresh);
            if (isFromRobot) {
                // The robot query sends back the setting and chat id from the last template,
                // together with the current search keyword.
                new QueryRobotOrderListProcessor(that, new QueryRobotOrderListProcessor.OnRobotOrderListQueryListener() {
                    @Override
                    public void onResult(RobotServiceResult result) {
                        hideDialogLoadView(isRefresh);
                        if (result != null) {
                            RobotServiceMsgTemplate robotServiceMsgTemplate = result.getRobotServiceMsg();

                            if (robotServiceMsgTemplate != null) {
                                // A result without a template only hides the loading view and
                                // changes nothing else.
                                analysisRobotData(robotServiceMsgTemplate.getTemplateObj(), isRefresh);
                            }
                        } else {//暂无订单
                            noResultLoadView(isRefresh);
                        }
                    }
                }).get(mCustomerNum, mCurrentPage, mCurrentPageSize, mSetting, mChatId, getKeywords());
            } else {
                new QueryCrmOrderListByCustNumProcessor(that, new QueryCrmOrderListByCustNumProcessor.OnCrmOrderListQueryListener() {
                    @Override
                    public void onResult(OrderListDTO orders) {
                        hideDialogLoadView(isRefresh);
                        if (orders == null || orders.getOrderInfoDialogEntityList() == null || orders.getOrderInfoDialogEntityList().size() <= 0) {//暂无订单
                            noResultLoadView(isRefresh);
                        } else {
                            // New rows are appended after the existing ones, so pages add up in
                            // order.
                            mOrderList.addAll(mOrderList.size(), orders.getOrderInfoDialogEntityList());
                            try {
                                // The page number returned by the server replaces the local one.
                                // If parsing throws, the error is logged and this page's rows are
                                // not added to mTotalCount.
                                mCurrentPage = StringUtils.parseIntValue(orders.getCurrentPageNumber());
                                int currentCount = orders.getOrderInfoDialogEntityList().size();
                                mTotalCount += currentCount;
                            } catch (Exception e) {
                                SuningLog.e(TAG, "_fun#analysisRobotData: parseIntValue to page");
                            }
                            showOrderListDialog(isRefresh);
                        }
                    }
                }).get(mCustomerNum, getKeywords(), CommonUtils2.appendToString(new StringBuilder(), mCurrentPage, ""));
            }

        } else {
            if (mListener != null) {
                mListener.doDisplayToast("网络连接失败，请检查网络设置");
            }
        }
    }

    /**
     * 数据解析
     *
     * @param orderMsg 订单消息
     */
    private void analysisRobotData(RobotMsgTemplate orderMsg, boolean isRefresh) {

        if (orderMsg == null) {
            return;
        }

        if (mOrderList == null) {
            mOrderList = new ArrayList<>();
        }

        // The setting is kept so that the next robot page request can send it back.
        mSetting = orderMsg.getSetting();

        //dialog信息
        RobotMsgTemplate.Dialog dialog = orderMsg.getDialog();
        if (dialog != null) {
            //标题相信息
            List<RobotMsgTemplate.StrObj> list_title = dialog.getHint();
            if (list_title != null && list_title.size() > 0) {
                // Only the first hint is used as the title.
                mTitle = list_title.get(0).getText();
            }
            //分页相关信息
            RobotMsgTemplate.OrderPageBean page = dialog.getOrderPageBean();
            if (page != null) {
                // The page values are parsed one by one, so if one fails, the values parsed before
                // it are kept and the rest stay as they were.
                try {
                    mTotalPage = StringUtils.parseIntValue(page.getCountPage());
                    mCurrentPage = StringUtils.parseIntValue(page.getCurrentPage());
                    mCurrentPageSize = StringUtils.parseIntValue(page.getPageSize());
                } catch (Exception e) {
                    SuningLog.e(TAG, "_fun#analysisRobotData: parseIntValue to page");
                }
            }
        }

        //订单信息
        List<OrderInfoDialogEntity> orders = MessageUtils.getRobotOrdersFromRobotMsg(orderMsg);
        if (orders != null && orders.size() > 0) {
            mOrderList.addAll(mOrderList.size(), orders);
            showOrderListDialog(isRefresh);
        } else {
            noResultLoadView(isRefresh);
        }
    }

    /**
     * 暂无订单
     */
    private void noResultLoadView(boolean isRefresh) {

        // On a refresh with no rows, the list is replaced by a prompt. A search keyword selects
        // the "no search result" prompt, and no keyword selects the plain empty prompt. When
        // paging runs out, only the footer changes.
        if (isRefresh) {
            ViewUtils.setViewVisibility(listView, View.GONE);
            String keyword = getKeywords();
            if (!TextUtils.isEmpty(keyword)) {
                ViewUtils.setViewVisibility(emptyPromptLL, View.GONE);
                ViewUtils.setViewVisibility(searchEmptyPromptLL, View.VISIBLE);
                try{
                    View searchEmptyNoDataIV = searchEmptyPromptLL.findViewById(R.id.search_empty_no_data_IV) ;
                    Drawable drawable = ContextCompat.getDrawable(that.getApplication(), VoiceUtils.getComResId(100008)) ;
                    searchEmptyNoDataIV.setBackground(drawable);
                }catch (Exception e){
                    SuningLog.w(TAG,e);
                }
                // Only robot mode offers the "no matching order" entry, which sends a message to
                // the chat.
                if (isFromRobot){
                    ViewUtils.setViewVisibility(mHasNoneOrdersLayout,View.VISIBLE);
                }else{
                    ViewUtils.setViewVisibility(mHasNoneOrdersLayout,View.GONE);
                }
            } else {
                ViewUtils.setViewVisibility(emptyPromptLL, View.VISIBLE);
                try{
                    View searchEmptyNoDataIV = emptyPromptLL.findViewById(R.id.empty_no_data_IV) ;
                    Drawable drawable = ContextCompat.getDrawable(that.getApplication(), VoiceUtils.getComResId(100006)) ;
                    searchEmptyNoDataIV.setBackground(drawable);
                }catch (Exception e){
                    SuningLog.w(TAG,e);
                }
                ViewUtils.setViewVisibility(searchEmptyPromptLL, View.GONE);
            }
        } else {
            ViewUtils.setViewVisibility(footerNoMorePromptLL, View.VISIBLE);
            ViewUtils.setViewVisibility(footerLoadingPromptLL, View.GONE);
        }

    }


    /**
     * 加载框
     */
    private void displayDialogLoadView(boolean isRefresh) {
        // isLoading blocks scroll-triggered paging until hideDialogLoadView runs.
        isLoading = true;
        if (isRefresh) {
            ViewUtils.setViewVisibility(loadingPromptLL, View.VISIBLE);
            ViewUtils.setViewVisibility(listView, View.GONE);
            ViewUtils.setViewVisibility(emptyPromptLL, View.GONE);
            ViewUtils.setViewVisibility(searchEmptyPromptLL, View.GONE);
        } else {
            ViewUtils.setViewVisibility(footerNoMorePromptLL, View.GONE);
            ViewUtils.setViewVisibility(footerLoadingPromptLL, View.VISIBLE);
        }
    }


    /**
     * loading消失
     */
    private void hideDialogLoadView(boolean isRefresh) {
        isLoading = false;
        // This hides the list as well; showOrderListDialog or noResultLoadView, called after it,
        // decides which view appears next.
        if (isRefresh) {
            ViewUtils.setViewVisibility(loadingPromptLL, View.GONE);
            ViewUtils.setViewVisibility(listView, View.GONE);
            ViewUtils.setViewVisibility(emptyPromptLL, View.GONE);
            ViewUtils.setViewVisibility(searchEmptyPromptLL, View.GONE);
        } else {
            ViewUtils.setViewVisibility(footerNoMorePromptLL, View.GONE);
            ViewUtils.setViewVisibility(footerLoadingPromptLL, View.GONE);
        }
    }

    /**
     * 恢复数据源
     */
    private void restoreData() {
        // The adapter is notified straight away so it does not keep drawing rows that have been
        // cleared.
        if (mOrderList != null) {
            mOrderList.clear();
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }

        mCurrentPage = 1;//当前页
        mTotalPage = 1;//总页数
        mTotalCount = 0;
    }

    /**
     * 初始化订单查询框
     */
    private void initOrderListDialog() {
        if (that == null || that.isFinishing()) {
            return;
        }
        // The dialog is built once and then reused. Reopening plays showAnim only when isOpenAnim
        // is set, but the first build always plays it.
        if (mDialogWindow != null && contentView != null && showAnim != null) {
            if (!mDialogWindow.isShowing()) {
                if (isOpenAnim) {
                    contentView.startAnimation(showAnim);
                }
                mDialogWindow.show();
            }
        } else {
            contentView = LayoutInflater.from(that).inflate(R.layout.chatting_item_msg_xiaobing_two, null);
            showAnim = AnimationUtils.loadAnimation(that, R.anim.order_list_bottom_in);
            contentView.startAnimation(showAnim);

            closeAnim = AnimationUtils.loadAnimation(that, R.anim.order_list_bottom_out);
            closeAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Cancelling is posted so the dialog closes after the animation callback has
                    // returned. Every close path in this class goes through closeAnim, so the chat
                    // scroll and keyboard hiding always run before the dialog is cancelled.
                    contentView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mChatPresenter != null){
                                mChatPresenter.onSelectToBottom();
                            }
                            hideKeyboard();
                            mDialogWindow.cancel();
                            contentView.clearAnimation();
                        }
                    });


                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            titleTV = (TextView) contentView.findViewById(R.id.robot_open_dialog_title);

            searchLL = (LinearLayout)contentView.findViewById(R.id.ll_search);
            searchTV = (TextView)contentView.findViewById(R.id.search_text);
            searchImg = (LinearLayout)contentView.findViewById(R.id.search_img);
            searchET = (EditText)contentView.findViewById(R.id.search_edit_text);
            final LinearLayout clearLL = (LinearLayout)contentView.findViewById(R.id.clear_ll);
            final TextView searchBT = (TextView)contentView.findViewById(R.id.search_button);
            // Search stays disabled until the field has text; the text watcher below enables it.
            searchBT.setEnabled(false);
            searchBT.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideKeyboard();
                    searchET.setVisibility(View.GONE);
                    searchImg.setVisibility(View.GONE);
                    searchBT.setVisibility(View.GONE);
                    clearLL.setVisibility(View.GONE);
                    searchLL.setVisibility(View.VISIBLE);
                    // The input row is swapped for a read-only label showing the query, and the
                    // list is reloaded with it.
                    searchTV.setText(searchET.getText());

                    loadOrders(true);
                }
            });
            searchLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the query label clears the keyword and reloads the full list.
                    clearEditText();
                    searchET.setVisibility(View.VISIBLE);
                    searchImg.setVisibility(View.VISIBLE);
                    clearLL.setVisibility(View.GONE);
                    searchBT.setVisibility(View.VISIBLE);
                    searchLL.setVisibility(View.GONE);

                    loadOrders(true);
                }
            });
            clearLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clearEditText();
                }
            });
            searchET.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    clearLL.setVisibility(TextUtils.isEmpty(s)? View.GONE : View.VISIBLE);
                    int searchTextColor = ContextCompat.getColor(that, R.color.yx_color_222222);
                    if(TextUtils.isEmpty(s)){
                        searchTextColor = ContextCompat.getColor(that, R.color.yx_color_AEAEAE);
                    }
                    searchBT.setTextColor(searchTextColor);
                    searchBT.setEnabled(!TextUtils.isEmpty(s));
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            //暂无结果重新填写
            LinearLayout searchEmpty = (LinearLayout) contentView.findViewById(R.id.search_empty);
            searchEmpty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    searchET.setVisibility(View.VISIBLE);
                    searchET.setFocusable(true);
                    searchET.requestFocus();
                    // The last query is put back for editing with the cursor at its end, and the
                    // keyboard is toggled open.
                    searchET.setText(searchTV.getText());
                    if (that != null) {
                        mInputMethodManager = (InputMethodManager) that.getSystemService(Context.INPUT_METHOD_SERVICE);
                        mInputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                    searchET.setSelection(searchET.getText().length());
                    searchImg.setVisibility(View.VISIBLE);
                    clearLL.setVisibility(View.GONE);
                    searchBT.setVisibility(View.VISIBLE);
                    searchLL.setVisibility(View.GONE);
                }
            });
            //暂无结果返回全部订单
            TextView selectAllOrdersLL = (TextView) contentView.findViewById(R.id.back_all_orders);
            selectAllOrdersLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clearEditText();

                    // Returning to all orders reloads the list without playing the open animation.
                    isOpenAnim = false;
                    searchET.setVisibility(View.VISIBLE);
                    searchImg.setVisibility(View.VISIBLE);
                    clearLL.setVisibility(View.GONE);
                    searchBT.setVisibility(View.VISIBLE);
                    searchLL.setVisibility(View.GONE);

                    loadOrders(true);
                }
            });
            //暂无相应订单，请重新
            mHasNoneOrdersLayout = (LinearLayout) contentView.findViewById(R.id.has_none_orders_layout) ;
            TextView hasNoneOrdersTV = (TextView) contentView.findViewById(R.id.has_none_orders);
            hasNoneOrdersTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clearEditText();

                    if (mDialogWindow != null && contentView != null && closeAnim != null) {
                        contentView.startAnimation(closeAnim);
                    }
                    if (mListener != null) {
                        // Type 0 sends plain text to the chat, in the same way as noOrderTV below.
                        mListener.sendMsg(0, "无对应订单");
                    }
                }
            });
            //关闭窗口
            LinearLayout outAreaBtn = (LinearLayout) contentView.findViewById(R.id.out_area_btn);
            outAreaBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (that != null && !that.isFinishing() && mDialogWindow != null &&  contentView != null && closeAnim != null) {
                        contentView.startAnimation(closeAnim);
                    }
                    searchET.setVisibility(View.VISIBLE);
                    searchImg.setVisibility(View.VISIBLE);
                    clearLL.setVisibility(View.GONE);
                    searchBT.setVisibility(View.VISIBLE);
                    searchLL.setVisibility(View.GONE);
                }
            });
            RelativeLayout outArea = (RelativeLayout) contentView.findViewById(R.id.out_area);
            outArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (that != null && !that.isFinishing() && mDialogWindow != null &&  contentView != null && closeAnim != null) {
                        contentView.startAnimation(closeAnim);
                    }
                    searchET.setVisibility(View.VISIBLE);
                    searchImg.setVisibility(View.VISIBLE);
                    clearLL.setVisibility(View.GONE);
                    searchBT.setVisibility(View.VISIBLE);
                    searchLL.setVisibility(View.GONE);
                }
            });


            //底部加载更多
            View footerView = LayoutInflater.from(that).inflate(R.layout.chatting_robot_orders_dialog_window_footer, null);
            footerNoMorePromptLL = (LinearLayout) footerView.findViewById(R.id.footer_no_load_ll);
            footerLoadingPromptLL = (LinearLayout) footerView.findViewById(R.id.footer_loading_ll);
            footerNoMorePromptLL.setVisibility(View.GONE);
            footerLoadingPromptLL.setVisibility(View.GONE);

            listView = (ListView) contentView.findViewById(R.id.listView);
            listView.addFooterView(footerView);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The bounds check skips taps on the footer, whose position equals
                    // mOrderList.size(), and rows that have no detail entity.
                    if (position >= 0 && position < mOrderList.size() && mOrderList.get(position).getDetailEntity() != null) {
                        hideKeyboard();
                        if (isFromRobot) {
                            showRobotOrderDialog(mOrderList.get(position).getDetailEntity());
                        } else if (isFromSelectChannel) {
                            // When opened from channel selection, picking an order closes the list
                            // and hands the order to the chat page instead of showing a detail
                            // dialog.
                            if (that != null && !that.isFinishing() && mDialogWindow != null &&  mDialogWindow != null && contentView != null && closeAnim != null) {
                                contentView.startAnimation(closeAnim);
                            }
                            if (mListener != null) {
                                mListener.goChatFragment(mOrderList.get(position).getDetailEntity());
                            }
                        } else {
                            showOrderDialog(mOrderList.get(position).getDetailEntity());
                        }
                    }
                }
            });
            listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    //滑到底部，继续加载
                    if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                        // getCount() includes the footer view, so this fires only when the footer
                        // itself has scrolled into view.
                        if (view.getLastVisiblePosition() == view.getCount() - 1) {
                            // In robot mode a further page is requested while the current page is
                            // below the total page count. Otherwise it is requested only while the
                            // list looks full: page 2 with 20 rows counted gives 20 <= 20 and loads
                            // more, but 15 rows gives 20 > 15 and stops. The isLoading check keeps
                            // a second scroll from starting a request while one is still running.
                            if (((isFromRobot ? mCurrentPage < mTotalPage : mCurrentPage * 10 <= mTotalCount) && !isLoading)) {
                                ViewUtils.setViewVisibility(footerNoMorePromptLL, View.GONE);
                                ViewUtils.setViewVisibility(footerLoadingPromptLL, View.VISIBLE);
                                loadOrders(false);
                            }

                        }

                    }
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                }
            });

            loadingPromptLL = (LinearLayout) contentView.findViewById(R.id.loading_prompt);
            searchEmptyPromptLL = (RelativeLayout)contentView.findViewById(R.id.default_prompt);
            emptyPromptLL = (LinearLayout) contentView.findViewById(R.id.empty_prompt);//暂无订单
            noOrderLL = (LinearLayout) contentView.findViewById(R.id.no_order_ll);
            noOrderView = contentView.findViewById(R.id.no_order_view);
            noOrderTV = (TextView) contentView.findViewById(R.id.no_order_tv);
            // This listener is attached only once, when the views are first built, based on the
            // mode at that time.
            if (isFromRobot) {
                noOrderTV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (that == null || that.isFinishing() || contentView == null || closeAnim == null) {
                            return;
                        }
                        contentView.startAnimation(closeAnim);
                        if (mListener != null) {
                            mListener.sendMsg(0, "无对应订单");
                        }
                    }
                });
            }

            mAdapter = new OrderListDialogAdapter(that, mOrderList);
            listView.setAdapter(mAdapter);

            mDialogWindow = new AlertDialog.Builder(that).create();
            // setContentView comes after show() so that the layout AlertDialog installs on first
            // show does not replace contentView.
            mDialogWindow.show();
            mDialogWindow.setContentView(contentView);
            mDialogWindow.getWindow().getDecorView().setPadding(0, 0, 0, 0);
            mDialogWindow.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#99000000")));
            // Full-screen size lets out_area fill the space around the panel, so a tap outside it
            // closes the list.
            mDialogWindow.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The dim flag is cleared because the translucent background set above already darkens
            // the screen.
            mDialogWindow.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            // AlertDialog blocks the soft keyboard when it has no text editor of its own; clearing
            // this flag lets searchET open it.
            mDialogWindow.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
    }

    /**
     * Returns an empty string until the search field has been built.
     */
    private String getKeywords(){
        return  searchET != null && searchET.getText() != null? CommonUtils2.getInputText(searchET) : "";
    }

    /**
     * 展示dialog
     */
    private void showOrderListDialog(boolean isRefresh) {

        // A default title is used when the robot data gave none or on the CRM path.
        mTitle = TextUtils.isEmpty(mTitle) ? "请您选择需要查询的订单" : mTitle;
        if (titleTV != null) {
            titleTV.setText(mTitle);
        }
        //暂无订单
        if (mOrderList.size() > 0) {
            ViewUtils.setViewVisibility(emptyPromptLL, View.GONE);
            ViewUtils.setViewVisibility(searchEmptyPromptLL, View.GONE);
            ViewUtils.setViewVisibility(listView, View.VISIBLE);

            if (mAdapter != null) {
                mAdapter.setList(mOrderList);
                mAdapter.notifyDataSetChanged();
            }

            if (isRefresh && listView != null) {
                // The jump to the top is delayed so that it runs after the list has laid out the
                // refreshed rows.
                listView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listView.setSelection(0);
                    }
                }, 100);
            }

            // The same rule as the scroll listener. When it fails, this is treated as
            // the last page: the footer shows "no more", and robot mode also shows the "no
            // matching order" entry.
            if (isFromRobot ? mCurrentPage < mTotalPage : mCurrentPage * 10 <= mTotalCount) {
                ViewUtils.setViewVisibility(footerNoMorePromptLL, View.GONE);
                ViewUtils.setViewVisibility(noOrderLL, View.GONE);
                ViewUtils.setViewVisibility(noOrderView, View.GONE);
            } else {
                ViewUtils.setViewVisibility(footerNoMorePromptLL, View.VISIBLE);
                if (isFromRobot) {
                    ViewUtils.setViewVisibility(noOrderLL, View.VISIBLE);
                    ViewUtils.setViewVisibility(noOrderView, View.VISIBLE);
                } else {
                    ViewUtils.setViewVisibility(noOrderLL, View.GONE);
                    ViewUtils.setViewVisibility(noOrderView, View.GONE);
                }
            }
        } else {
            noResultLoadView(isRefresh);
        }

        // The keyboard is hidden through the listener only when the activity contains the order
        // popup parent view.
        if (mDialogWindow != null && that != null && that.findViewById(R.id.order_popup_window_parent) != null) {
            if (that != null && !that.isFinishing()) {
                if (mListener != null) {
                    mListener.doHideKeyboard();
                }
            }
        }
    }

    /**
     * 展示订单详情
     */
    private void showOrderDialog(final OrderItemInfoDetailEntity order) {

        if (that == null || that.isFinishing()) {
            return;
        }
        LayoutInflater layoutInflater = that.getLayoutInflater();
        View alertDialogView = layoutInflater.inflate(R.layout.chatting_item_msg_xiaobing_two_item_o_dialog, null);

        //订单图片
        final ImageView chat_order_img = (ImageView) alertDialogView.findViewById(R.id.chat_order_img);
        //订单编号
        TextView chat_order_no_value = (TextView) alertDialogView.findViewById(R.id.chat_order_no_value);
        //订单金额
        TextView chat_order_price_value = (TextView) alertDialogView.findViewById(R.id.chat_order_price_value);
        //下单时间
        TextView chat_order_time_value = (TextView) alertDialogView.findViewById(R.id.chat_order_time_value);
        //个数
        TextView orderQuantity = (TextView) alertDialogView.findViewById(R.id.chat_order_quantity);

        Meteor.with(that).loadImage(order.getImgUrl(), chat_order_img, R.drawable.default_background_band_edge_small);
        chat_order_no_value.setText(order.getOrderId());
        // An empty amount is shown as ¥0.00; otherwise the amount is shown after the ¥ sign as it
        // comes.
        chat_order_price_value.setText(TextUtils.isEmpty(order.getPriceAmount()) ? "¥0.00" : CommonUtils2.newBuilder("¥")
                .append(order.getPriceAmount()).toString());
        chat_order_time_value.setText(order.getOrderTime());
        // The quantity line is hidden when there is no count, and otherwise reads, for example,
        // 3种商品.
        if(TextUtils.isEmpty(order.getCount())){
            ViewUtils.setViewVisibility(orderQuantity, View.GONE);
        }else{
            ViewUtils.setViewVisibility(orderQuantity, View.VISIBLE);
            orderQuantity.setText(order.getCount() + "种商品");
        }

        final AlertDialog dialog = new AlertDialog.Builder(that, R.style.XDialogStyle).create();
        dialog.show();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setContentView(alertDialogView);
        }

        //确定
        View alert_dialog_new_btn = alertDialogView.findViewById(R.id.btn_ok);
        alert_dialog_new_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (that != null && !that.isFinishing()) {
                    // Confirming also closes the order list itself through the close animation.
                    if (mDialogWindow != null && contentView != null && closeAnim != null) {
                        contentView.startAnimation(closeAnim);
                    }
                    dialog.dismiss();
                }

                OrderCardInfoEntity orderCard = new OrderCardInfoEntity();

                try {
                    orderCard.setOrderImageUrl(order.getImgUrl());
                    orderCard.setOrderNo(order.getOrderId());
                    orderCard.setOrderPrice(order.getPriceAmount());
                    orderCard.setOrderDate(order.getOrderTime());
                    orderCard.setQuantity(order.getCount());
                    orderCard.setOmsOrderId(order.getOmsOrderId());
                    orderCard.setProductNo(order.getPartNumber());
                    orderCard.setOmsOrderItemId(order.getOmsOrderItemId());
                    // Self-operated orders get a fixed vendor code in both fields; other orders
                    // use their own vendor code for both.
                    if ("苏宁自营".equals(order.getOrderType())) {
                        orderCard.setVendorCode("0000000000");
                        orderCard.setVendorNo("0000000000");
                    } else {
                        orderCard.setVendorCode(order.getVendorCode());
                        orderCard.setVendorNo(order.getVendorCode());
                    }

                } catch (Exception e) {
                    orderCard = null;
                }

                String orderCardJson = MessageUtils.convertOrderEntityToJson(orderCard);

                if (!TextUtils.isEmpty(orderCardJson)) {
                    /** 酷云统计 点击订单详情 **/
                    YunXinDepend.getInstance().setClickEvent("1430221");
                    if (mListener != null) {
                        // Type 7 sends the order card JSON to the chat.
                        mListener.sendMsg(7, orderCardJson);
                    }
                }

            }
        });

        View alert_dialog_new_btn_cancel = alertDialogView.findViewById(R.id.btn_cancel);
        alert_dialog_new_btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (that == null || that.isFinishing()) {
                    return;
                }
                dialog.dismiss();
            }
        });
    }


    /**
     * 机器人展示商品信息
     */
    private void showRobotOrderDialog(final OrderItemInfoDetailEntity order) {
        if (that == null || that.isFinishing()) {
            return;
        }

        LayoutInflater layoutInflater = that.getLayoutInflater();
        View alertDialogView = layoutInflater.inflate(R.layout.chatting_item_msg_xiaobing_two_item_d_dialog, null);

        //商品图片
        ImageView product_icon = (ImageView) alertDialogView.findViewById(R.id.product_icon);
        //商品名称
        TextView product_name = (TextView) alertDialogView.findViewById(R.id.product_name);
        //商品价格
        TextView product_price = (TextView) alertDialogView.findViewById(R.id.product_price);
        TextView product_price_dot = (TextView) alertDialogView.findViewById(R.id.product_price_dot);
        TextView product_num = (TextView) alertDialogView.findViewById(R.id.product_num);
        TextView product_state = (TextView) alertDialogView.findViewById(R.id.product_state);

        Meteor.with(that).loadImage(order.getImgUrl(), product_icon, R.drawable.default_background_band_edge_small);
        product_name.setText(order.getProdName());
        if (TextUtils.isEmpty(order.getPrice())) {
            product_price.setText("0");
            product_price_dot.setText(".00");
        } else {
            // The price is shown as integer and decimal parts: "12.5" gives "12" and ".5", "12"
            // gives "12" and ".00", and an empty price gives "0" and ".00".
            String[] prices = order.getPrice().split("\\.");
            product_price.setText(prices[0]);
            if (prices.length == 1) {
                product_price_dot.setText(".00");
            } else {
                CommonUtils2.appendAndSetText(CommonUtils2.newBuilder("."), prices[1], product_price_dot);
            }
        }
        product_num.setText(CommonUtils2.newBuilder("x").append(order.getQuantity()).toString());
        ViewUtils.showOrderStateView(that, order.getOrderStatus(), product_state);

        final AlertDialog dialog = new AlertDialog.Builder(that, R.style.XDialogStyle).create();
        dialog.show();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setContentView(alertDialogView);
        }

        //确定
        View alert_dialog_new_btn = alertDialogView.findViewById(R.id.btn_ok);
        alert_dialog_new_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming closes both this dialog and the order list before the button event is
                // handled.
                if (that != null && !that.isFinishing()) {
                    if (mDialogWindow != null && contentView != null && closeAnim != null) {
                        contentView.startAnimation(closeAnim);
                    }
                    dialog.dismiss();
                }

                if (order.getButton() != null) {
                    RobotMsgTemplate.ButtonObj button = order.getButton();

                    if (button.getEvent() != null) {
                        RobotMsgTemplate.EventObj eventObj = button.getEvent();
                        if (mChatPresenter != null) {
                            mChatPresenter.doRobotClickEvent(eventObj, button.getText());
                        }

                        // For events that are not url events, a local product card message of type
                        // 141 is also created and handed to the listener.
                        if (!"url".equals(eventObj.getType())) {
                            MsgEntity msg = new MsgEntity();
                            msg.setMsgType("141");
                            msg.setRobotOrderItemCard(new RobotOrderItemCard(
                                    order.getProdName(),
                                    order.getImgUrl(),
                                    order.getPrice(),
                                    order.getOrderStatus(),
                                    order.getQuantity()
                            ));
                            msg.setMsgContent1("[机器人商品卡片]");
                            msg.setMsgTime(DataUtils.getStepMessageTime());
                            msg.setAppCode(YunXinConfig.getInstance().getAppCode());

                            if (mListener != null) {
                                mListener.createRobotEntity(msg);
                            }
                        }
                    }
                }

            }
        });

        View alert_dialog_new_btn_cancel = alertDialogView.findViewById(R.id.btn_cancel);
        alert_dialog_new_btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (that == null || that.isFinishing()) {
                    return;
                }
                dialog.dismiss();
            }
        });
    }

    public boolean isShow() {
        return mDialogWindow != null && mDialogWindow.isShowing();
    }


    /**
     * Callbacks the host screen uses to show toasts, hide its keyboard, send chat messages and
     * move to the chat page.
     */
    public interface OrderListDialogListener {
        void doDisplayToast(String text);

        void doHideKeyboard();

        void sendMsg(int type, String msg);

        void createRobotEntity(MsgEntity entity);

        void goChatFragment(OrderItemInfoDetailEntity order);
    }
}

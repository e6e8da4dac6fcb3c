package com.mivaro.mobile.yunxin.ui.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import com.mivaro.mobile.yunxin.ui.bean.ProductListDTO;
import com.mivaro.mobile.yunxin.ui.bean.ProductListDialogEntity;
import com.mivaro.mobile.yunxin.ui.bean.robot.RobotMsgTemplate;
import com.mivaro.mobile.yunxin.ui.bean.robot.RobotOrderItemCard;
import com.mivaro.mobile.yunxin.ui.network.logical.QueryCrmOrderListByCustNumProcessor;
import com.mivaro.mobile.yunxin.ui.network.logical.QueryProcudtListByCustNumProcessor;
import com.mivaro.mobile.yunxin.ui.utils.InputManagerUtils;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;
import com.mivaro.mobile.yunxin.ui.utils.biz.MessageUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.DataUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.NetworkUtil;
import com.mivaro.mobile.yunxin.ui.utils.common.StringUtils;

import text.CommonUtils2;

import java.util.ArrayList;
import java.util.List;

public class ProductSelectListDialogHelper {
    private static final String TAG = "ProductSelectListDialogHelper";

    /**
     * In this class, type 0 carries a plain text reply, type 2 a product URL, and type 7 an order
     * card as JSON.
     */
    public interface IProductListDialogListener {
        /**
         * 发送消息
         */
        void sendMsg(int msgType, String msgBody);

        void goChatFragment(OrderItemInfoDetailEntity orderEntity);

        void goChatByProduct(ProductListDialogEntity productListDialogEntity);
    }

    //订单list
    private List<OrderInfoDialogEntity> mOrderList = new ArrayList<>();
    private List<ProductListDialogEntity> mProductList = new ArrayList<>();
    private ProductListDTO dto = new ProductListDTO();
    private ListView listView;
    private String mTitle;
    private LinearLayout footerLoadingPromptLL;
    private LinearLayout footerNoMorePromptLL;
    private AlertDialog mDialogWindow;
    private TextView titleTV;
    private boolean isFromRobot;
    private String mCustomerNum;
    private String mChatId;
    /**
     * Pages are numbered from 1. Every paging check assumes 10 rows per page.
     */
    private int mCurrentPage = 1;
    private int mTotalCount = 0;
    private int mCurrentPageSize = 10;
    private String mSetting = "";
    private boolean isOpenAnim = true;
    private EditText searchET;
    private LinearLayout searchLL;
    private RelativeLayout searchRL;
    private TextView searchTV;
    private LinearLayout searchImg;
    private LinearLayout clearLL;
    private TextView searchBT;
    private View contentView;
    private LinearLayout loadingPromptLL;
    private RelativeLayout searchEmptyPromptLL;
    private LinearLayout emptyPromptLL;
    private LinearLayout noOrderLL;
    private View noOrderView;
    private TextView noOrderTV;
    private ProductListDialogAdapter mProductAdapter;
    private boolean isLoading = false;
    private boolean isFromSelectChannel;
    private Animation showAnim;
    private Animation closeAnim;
    private IProductListDialogListener mListener;
    //输入法管理
    private InputMethodManager mInputMethodManager;
    private LinearLayout mHasNoneOrdersLayout;
    private YXChatPresenter mChatPresenter;
    private TextView mCar;
    private View mCarSelected;
    private TextView mTrace;
    private View mTraceSelected;
    private TextView mCollection;
    private View mCollectionSelected;
    private TextView mOrder;
    private View mOrderSelected;
    /**
     * 0 until a tab is chosen. 1 to 4 follow the tab buttons, with 3 as collection and 4 as
     * orders.
     */
    private int mTab = 0;
    private boolean mIsOrder;
    private boolean mCollectHasMore = false;
    private Activity that;

    public ProductSelectListDialogHelper(Activity that, IProductListDialogListener listener) {
        this.that = that;
        mListener = listener;
        // The constructor hands these same list fields to dto. Loading appends through
        // dto.getOrderList() at index mOrderList.size(), and restoreData clears the fields
        // directly. Both only work if dto keeps these list instances rather than copies, so do not
        // give the fields new lists without also passing them to dto.
        dto.setOrderList(mOrderList);
        dto.setProductList(mProductList);

        if (that != null) {
            mInputMethodManager = (InputMethodManager) that.getSystemService(Context.INPUT_METHOD_SERVICE);
        }
    }

    /**
     * 从Robot消息中解析数据
     *
     * @param orderTemplate 订单模板
     */
    private void analysisRobotData(RobotMsgTemplate orderTemplate, boolean isRefreshed) {
        // Robot orders are appended to whatever mOrderList already holds; this method never clears
        // it. The title comes from the first hint only.
        if (orderTemplate == null) {
            return;
        }

        if (mOrderList == null) {
            mOrderList = new ArrayList<>();
        }

        mSetting = orderTemplate.getSetting();
        RobotMsgTemplate.Dialog dialog = orderTemplate.getDialog();
        if (dialog != null) {
            final List<RobotMsgTemplate.StrObj> hintList = dialog.getHint();
            if (hintList != null && hintList.size() > 0) {
                mTitle = hintList.get(0).getText();
            }

            RobotMsgTemplate.OrderPageBean pageBean = dialog.getOrderPageBean();
            if (pageBean != null) {
                try {
                    // The page and page size are parsed one after the other. If the first parse
                    // throws, the page size keeps its previous value.
                    mCurrentPage = StringUtils.parseIntValue(pageBean.getCurrentPage());
                    mCurrentPageSize = StringUtils.parseIntValue(pageBean.getPageSize());
                } catch (Exception e) {
                    SuningLog.e(TAG, "_fun#analysisRobotData: parseIntValue to page");
                }
            }
        }

        // Rows are shown on success. An empty or missing result shows the no-result state for the
        // given refresh flag.
        final List<OrderInfoDialogEntity> orderInfoDialogEntityList = MessageUtils.getRobotOrdersFromRobotMsg(orderTemplate);
        if (orderInfoDialogEntityList != null && orderInfoDialogEntityList.size() > 0) {
            mOrderList.addAll(mOrderList.size(), orderInfoDialogEntityList);
            showOrderListDialog(isRefreshed);
        } else {
            noResultLoadView(isRefreshed);
        }
    }

    private void clearEditText() {
        if (searchET != null && searchET.getText() != null) {
            searchET.getText().clear();
        }
    }

    /**
     * isLoading blocks scroll-triggered loads while a request is out. A refresh hides the list and
     * prompts behind the main loading view, while an append only swaps the footer to its loading
     * state.
     */
    private void displayDialogLoadView(boolean refreshed) {
        isLoading = true;
        if (refreshed) {
            ViewUtils.setViewVisibility(loadingPromptLL, View.VISIBLE);
            ViewUtils.setViewVisibility(listView, View.GONE);
            ViewUtils.setViewVisibility(emptyPromptLL, View.GONE);
            ViewUtils.setViewVisibility(searchEmptyPromptLL, View.GONE);
        } else {
            ViewUtils.setViewVisibility(footerNoMorePromptLL, View.GONE);
            ViewUtils.setViewVisibility(footerLoadingPromptLL, View.VISIBLE);
        }
    }

    private String getKeywords() {
        String keywords = "";
        if (searchET != null && searchET.getText() != null) {
            keywords = CommonUtils2.trimmedTextOf(searchET);
        }

        return keywords;
    }

    /**
     * On a refresh the list is left hidden here. showOrderListDialog or noResultLoadView, which
     * the callers run next, decide what becomes visible.
     */
    private void hideDialogLoadView(boolean refreshed) {
        isLoading = false;
        if (refreshed) {
            ViewUtils.setViewVisibility(loadingPromptLL, View.GONE);
            ViewUtils.setViewVisibility(listView, View.GONE);
            ViewUtils.setViewVisibility(emptyPromptLL, View.GONE);
            ViewUtils.setViewVisibility(searchEmptyPromptLL, View.GONE);
        } else {
            ViewUtils.setViewVisibility(footerNoMorePromptLL, View.GONE);
            ViewUtils.setViewVisibility(footerLoadingPromptLL, View.GONE);
        }
    }

    private void hideKeyboard() {
        if (mInputMethodManager != null) {
            // toggleSoftInput toggles, so it is only called when the keyboard is showing.
            // Otherwise it would open it.
            if (InputManagerUtils.isInputMethodShow()) {
                mInputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * 弹出订单列表提示框
     */
    private void initOrderListDialog() {
        if (that == null || that.isFinishing()) {
            return;
        }

        // The dialog and its views are built once and reused afterwards. Later calls only re-show
        // it, with the open animation only when isOpenAnim is set.
        if (mDialogWindow != null && contentView != null && showAnim != null) {
            if (!mDialogWindow.isShowing()) {
                if (isOpenAnim) {
                    contentView.startAnimation(showAnim);
                }
                mDialogWindow.show();
            }
        } else {
            contentView = LayoutInflater.from(that)
                    .inflate(R.layout.chatting_item_msg_product_select, null);

            showAnim = AnimationUtils.loadAnimation(that, R.anim.order_list_bottom_in);
            // The first build always plays the open animation, whatever isOpenAnim says.
            contentView.startAnimation(showAnim);
            closeAnim = AnimationUtils.loadAnimation(that, R.anim.order_list_bottom_out);
            closeAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Every close path starts closeAnim. Its end is what cancels the dialog, hides
                    // the keyboard and moves the chat to the bottom. The work is posted so it runs
                    // after the animation callback returns, not inside it.
                    contentView.post(new Runnable() {
                        @Override
                        public void run() {
                            if(mChatPresenter != null){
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

            titleTV = contentView.findViewById(R.id.robot_open_dialog_title);
            searchLL = contentView.findViewById(R.id.ll_search);
            searchTV = contentView.findViewById(R.id.search_text);
            searchImg = contentView.findViewById(R.id.search_img);
            searchET = contentView.findViewById(R.id.search_edit_text);
            clearLL = contentView.findViewById(R.id.clear_ll);
            searchBT = contentView.findViewById(R.id.search_button);
            // The search button stays disabled until the field has text. The watcher below enables
            // it and darkens its colour.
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
                    // Searching collapses the field into a label that shows the query. searchET
                    // keeps its text while hidden, and loadOrders reads its keywords from it.
                    searchTV.setText(searchET.getText());
                    loadOrders(true);
                }
            });

            searchLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the collapsed label drops the query and reloads the unfiltered list.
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
                    clearLL.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
                    int mColor;
                    if (TextUtils.isEmpty(s)) {
                        mColor = ContextCompat.getColor(that, R.color.yx_color_AEAEAE);
                    } else {
                        mColor = ContextCompat.getColor(that, R.color.yx_color_222222);
                    }

                    searchBT.setTextColor(mColor);
                    searchBT.setEnabled(!TextUtils.isEmpty(s));
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            LinearLayout searchEmpty = contentView.findViewById(R.id.search_empty);
            searchEmpty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    searchET.setVisibility(View.VISIBLE);
                    searchET.setFocusable(true);
                    searchET.requestFocus();
                    // Puts the last query back into the field for editing and moves the cursor to
                    // its end. Nothing is reloaded until the search button is pressed.
                    searchET.setText(searchTV.getText());
                    if (that != null) {
                        mInputMethodManager = (InputMethodManager) that.getSystemService(Context.INPUT_METHOD_SERVICE);
                        // Here the same toggle is used to bring the keyboard up for the refocused
                        // field.
                        mInputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                    searchET.setSelection(searchET.getText().length());
                    searchImg.setVisibility(View.VISIBLE);
                    clearLL.setVisibility(View.GONE);
                    searchBT.setVisibility(View.VISIBLE);
                    searchLL.setVisibility(View.GONE);
                }
            });

            TextView allOrders = contentView.findViewById(R.id.back_all_orders);
            allOrders.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clearEditText();
                    // Returning to all orders clears the query and reloads without replaying the
                    // open animation.
                    isOpenAnim = false;
                    searchET.setVisibility(View.VISIBLE);
                    searchImg.setVisibility(View.VISIBLE);
                    clearLL.setVisibility(View.GONE);
                    searchBT.setVisibility(View.VISIBLE);
                    searchLL.setVisibility(View.GONE);
                    loadOrders(true);
                }
            });

            mHasNoneOrdersLayout = contentView.findViewById(R.id.has_none_orders_layout);
            TextView hasNoneOrders = contentView.findViewById(R.id.has_none_orders);
            hasNoneOrders.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clearEditText();
                    if (mDialogWindow != null && contentView != null && closeAnim != null) {
                        contentView.startAnimation(closeAnim);
                    }
                    if (mListener != null) {
                        // Sends the fixed reply text as a type 0 message and closes the panel.
                        mListener.sendMsg(0, "无对应订单");
                    }
                }
            });

            LinearLayout outBtn = contentView.findViewById(R.id.out_area_btn);
            outBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (that != null && !that.isFinishing()) {
                        if (mDialogWindow != null && contentView != null && closeAnim != null) {
                            contentView.startAnimation(closeAnim);
                        }
                    }
                    searchET.setVisibility(View.VISIBLE);
                    searchImg.setVisibility(View.VISIBLE);
                    clearLL.setVisibility(View.GONE);
                    searchBT.setVisibility(View.VISIBLE);
                    searchLL.setVisibility(View.GONE);
                }
            });

            RelativeLayout outLayout = contentView.findViewById(R.id.out_area);
            outLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (that != null && !that.isFinishing()) {
                        if (mDialogWindow != null && contentView != null && closeAnim != null) {
                            contentView.startAnimation(closeAnim);
                        }
                    }
                    searchET.setVisibility(View.VISIBLE);
                    searchImg.setVisibility(View.VISIBLE);
                    clearLL.setVisibility(View.GONE);
                    searchBT.setVisibility(View.VISIBLE);
                    searchLL.setVisibility(View.GONE);
                }
            });

            LayoutInflater inflater = LayoutInflater.from(that);
            View view = inflater.inflate(R.layout.chatting_robot_orders_dialog_window_footer, null);
            footerNoMorePromptLL = view.findViewById(R.id.footer_no_load_ll);
            footerLoadingPromptLL = view.findViewById(R.id.footer_loading_ll);
            footerNoMorePromptLL.setVisibility(View.GONE);
            footerLoadingPromptLL.setVisibility(View.GONE);

            listView = contentView.findViewById(R.id.listView);
            // The footer is added before setAdapter, which older platform versions require for
            // addFooterView.
            listView.addFooterView(view);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Each branch checks its index against the list it reads, so taps on the
                    // footer row, whose position equals the row count, match neither branch. Order
                    // rows are used only while the order tab is active (mIsOrder); every other tab
                    // falls through to the product list.
                    if (position >= 0 && position < mOrderList.size()
                            && mOrderList.get(position).getDetailEntity() != null && mIsOrder) {
                        hideKeyboard();
                        if (isFromRobot) {
                            showRobotOrderDialog(mOrderList.get(position).getDetailEntity());
                        } else if (isFromSelectChannel) {
                            if (that != null && !that.isFinishing()) {
                                if (mDialogWindow != null && mDialogWindow != null && contentView != null && closeAnim != null) {
                                    contentView.startAnimation(closeAnim);
                                }
                            }
                            if (mListener != null) {
                                mListener.goChatFragment(mOrderList.get(position).getDetailEntity());
                            }
                        } else {
                            showOrderDialog(mOrderList.get(position).getDetailEntity());
                        }
                    } else if (position >= 0 && position < mProductList.size()
                            && mProductList.get(position) != null && mListener != null) {
                        // A product tap closes the panel first. It then opens a chat for that
                        // product when picking a channel, or otherwise sends its URL, but only if
                        // the URL is non-empty.
                        if (that != null && !that.isFinishing()) {
                            if (mDialogWindow != null && contentView != null && closeAnim != null) {
                                contentView.startAnimation(closeAnim);
                            }
                        }

                        if (isFromSelectChannel) {
                            if (that != null && !that.isFinishing()) {
                                if (mDialogWindow != null && mDialogWindow != null && contentView != null && closeAnim != null) {
                                    contentView.startAnimation(closeAnim);
                                }
                            }

                            if (mListener != null) {
                                mListener.goChatByProduct(mProductList.get(position));
                            }

                        } else {
                            if (!TextUtils.isEmpty(mProductList.get(position).getCmmdtyUrl())) {
                                mListener.sendMsg(2, mProductList.get(position).getCmmdtyUrl());
                            }
                        }
                    }
                }
            });

            listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    // getCount() includes the footer view, so this fires only once the user has
                    // scrolled the footer into view and the list has stopped.
                    if ((scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1)) {
                        // Orders page by count. mTotalCount grows by each page's size, and another
                        // page is requested while mCurrentPage * 10 <= mTotalCount. For example,
                        // page 1 returns 10 orders, so 1*10 <= 10 and page 2 loads. Page 2 returns
                        // 4, so 20 > 14 and loading stops. Product tabs never add to mTotalCount,
                        // so of those only the collection tab (3) pages, through mCollectHasMore.
                        if (((mCurrentPage * 10 <= mTotalCount) || ((mTab == 3) && (mCollectHasMore))) && (!isLoading)) {
                            ViewUtils.setViewVisibility(footerNoMorePromptLL, View.GONE);
                            ViewUtils.setViewVisibility(footerLoadingPromptLL, View.VISIBLE);
                            loadOrders(false);
                        }
                    }
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                }
            });
            loadingPromptLL = contentView.findViewById(R.id.loading_prompt);
            searchEmptyPromptLL = contentView.findViewById(R.id.default_prompt);
            emptyPromptLL = contentView.findViewById(R.id.empty_prompt);
            noOrderLL = contentView.findViewById(R.id.no_order_ll);
            noOrderView = contentView.findViewById(R.id.no_order_view);
            noOrderTV = contentView.findViewById(R.id.no_order_tv);
            if (isFromRobot) {
                noOrderTV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (that != null && !that.isFinishing()) {
                            if (contentView != null && closeAnim != null) {
                                contentView.startAnimation(closeAnim);
                                if (mListener != null) {
                                    mListener.sendMsg(0, "无对应订单");
                                }
                            }
                        }
                    }
                });
            }
            mProductAdapter = new ProductListDialogAdapter(that, dto);
            listView.setAdapter(mProductAdapter);

            mDialogWindow = new AlertDialog.Builder(that).create();
            // AlertDialog installs its own layout when first shown, so the custom content is set
            // after show() to replace it.
            mDialogWindow.show();
            mDialogWindow.setContentView(contentView);
            mDialogWindow.getWindow().getDecorView().setPadding(0, 0, 0, 0);
            // The half-transparent background colour supplies the dimming, so the window's own dim
            // is turned off on the next lines.
            mDialogWindow.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#99000000")));
            mDialogWindow.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mDialogWindow.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            // Clearing ALT_FOCUSABLE_IM lets the search EditText inside this AlertDialog raise the
            // soft keyboard.
            mDialogWindow.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);


            searchRL = contentView.findViewById(R.id.search_area);
            // mTab is still 0 on first build, so the search area starts visible until
            // refreshSelected below switches to tab 2 and hides it.
            if (mTab == 3) {
                searchRL.setVisibility(View.GONE);
            } else {
                searchRL.setVisibility(View.VISIBLE);
            }
            mCar = contentView.findViewById(R.id.car);
            mCarSelected = contentView.findViewById(R.id.car_selected);
            mTrace = contentView.findViewById(R.id.trace);
            mTraceSelected = contentView.findViewById(R.id.trace_selected);
            mCollection = contentView.findViewById(R.id.collection);
            mCollectionSelected = contentView.findViewById(R.id.collection_selected);
            mOrder = contentView.findViewById(R.id.order);
            mOrderSelected = contentView.findViewById(R.id.order_selected);

            // Tab buttons: the active one is disabled and its marker shown. Each sets mTab (car 1,
            // trace 2, collection 3, order 4), tells dto the tab type and reloads from page 1.
            // Only the order tab shows search and reads order rows.
            mCar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCar.setEnabled(false);
                    mTrace.setEnabled(true);
                    mCollection.setEnabled(true);
                    mOrder.setEnabled(true);
                    ViewUtils.setViewVisibility(mCarSelected, View.VISIBLE);
                    ViewUtils.setViewsVisibility(View.GONE, mTraceSelected, mCollectionSelected, mOrderSelected);
                    mTab = 1;
                    mIsOrder = false;
                    dto.setTabType(mTab);
                    searchRL.setVisibility(View.GONE);
                    loadOrders(true);
                }
            });
            mTrace.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCar.setEnabled(true);
                    mTrace.setEnabled(false);
                    mCollection.setEnabled(true);
                    mOrder.setEnabled(true);
                    ViewUtils.setViewVisibility(mTraceSelected, View.VISIBLE);
                    ViewUtils.setViewsVisibility(View.GONE, mCarSelected, mCollectionSelected, mOrderSelected);
                    mTab = 2;
                    mIsOrder = false;
                    dto.setTabType(mTab);
                    searchRL.setVisibility(View.GONE);
                    loadOrders(true);
                }
            });
            mCollection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCar.setEnabled(true);
                    mTrace.setEnabled(true);
                    mCollection.setEnabled(false);
                    mOrder.setEnabled(true);
                    ViewUtils.setViewVisibility(mCollectionSelected, View.VISIBLE);
                    ViewUtils.setViewsVisibility(View.GONE, mTraceSelected, mCarSelected, mOrderSelected);
                    mTab = 3;
                    mIsOrder = false;
                    dto.setTabType(mTab);
                    searchRL.setVisibility(View.GONE);
                    loadOrders(true);
                    // Set after the refresh is issued. The result callback sets it again from the
                    // size of the page it receives.
                    mCollectHasMore = true;
                }
            });
            mOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCar.setEnabled(true);
                    mTrace.setEnabled(true);
                    mCollection.setEnabled(true);
                    mOrder.setEnabled(false);
                    ViewUtils.setViewVisibility(mOrderSelected, View.VISIBLE);
                    ViewUtils.setViewsVisibility(View.GONE, mTraceSelected, mCollectionSelected, mCarSelected);
                    mTab = 4;
                    mIsOrder = true;
                    dto.setTabType(mTab);
                    searchRL.setVisibility(View.VISIBLE);
                    loadOrders(true);

                }
            });
            refreshSelected();
        }
    }

    private void initRobotParams(String customerNum, String chatId, YXChatPresenter presenter) {
        mCustomerNum = customerNum;
        mChatId = chatId;
        mChatPresenter = presenter;
    }

    private void loadOrders(final boolean operation) {
        if (mOrderList == null) {
            mOrderList = new ArrayList<>();
        }

        if (operation) {
            // A refresh empties both lists and goes back to page 1 before the request, so results
            // never mix with an earlier tab or query.
            restoreData();
        } else {
            // An append advances to the next page before the request is made, and keeps a later
            // reopen from replaying the open animation.
            ++mCurrentPage;
            isOpenAnim = false;
        }

        // With no network nothing is requested, and the loading views and isLoading are left as
        // they were. On an append, mCurrentPage has already been advanced.
        if (NetworkUtil.isNetworkAvailable(that)) {
            displayDialogLoadView(operation);
            if (!mIsOrder) {
                QueryProcudtListByCustNumProcessor processor = new QueryProcudtListByCustNumProcessor(that, new QueryProcudtListByCustNumProcessor.OnCrmOrderListQueryListener() {
                    @Override
                    public void onResult(ProductListDTO productListDTO) {
                        hideDialogLoadView(operation);
                        if (productListDTO == null || productListDTO.getProductList() == null || productListDTO.getProductList().size() <= 0) {
                            noResultLoadView(operation);
                        } else {
                            if (mTab == 3) {
                                // A collection page with fewer than 10 items is taken as the last
                                // one. On an append this shows the no-more footer. On a refresh
                                // the empty prompt it shows is hidden again by
                                // showOrderListDialog, because the list is non-empty.
                                if (productListDTO.getProductList().size() != 10) {
                                    noResultLoadView(operation);
                                    mCollectHasMore = false;
                                } else {
                                    mCollectHasMore = true;
                                }
                            }
                            dto.getProductList().addAll(dto.getProductList().size(), productListDTO.getProductList());
                            showOrderListDialog(operation);
                        }
                    }
                });

                // The tab is sent as "0" followed by the tab number, e.g. mTab 3 gives "03". The
                // page is sent as text, starting at "1".
                processor.get(mCustomerNum, mCurrentPage + "", "0" + mTab);
            } else {
                QueryCrmOrderListByCustNumProcessor processor = new QueryCrmOrderListByCustNumProcessor(that, new QueryCrmOrderListByCustNumProcessor.OnCrmOrderListQueryListener() {
                    @Override
                    public void onResult(OrderListDTO orderListDTO) {
                        hideDialogLoadView(operation);
                        if (orderListDTO == null || orderListDTO.getOrderInfoDialogEntityList() == null || orderListDTO.getOrderInfoDialogEntityList().size() <= 0) {
                            noResultLoadView(operation);
                        } else {
                            // Appending at mOrderList.size() puts the new page after the rows
                            // already loaded. Refreshes start empty because restoreData ran first.
                            dto.getOrderList().addAll(mOrderList.size(), orderListDTO.getOrderInfoDialogEntityList());
                            try {
                                // The server's page number replaces the local counter. mTotalCount
                                // is updated in the same try block, so if parsing throws, neither
                                // value changes for this page.
                                mCurrentPage = StringUtils.parseIntValue(orderListDTO.getCurrentPageNumber());
                                int tmp = orderListDTO.getOrderInfoDialogEntityList().size();
                                mTotalCount += tmp;
                            } catch (Exception e) {
                                SuningLog.e(TAG, "_fun#analysisRobotData: parseIntValue to page");
                            }
                            showOrderListDialog(operation);
                        }
                    }
                });
                processor.get(mCustomerNum, getKeywords(), mCurrentPage + "");
            }
        }
    }

    /**
     * A refresh with no rows shows the search-empty prompt only for a non-empty query on the order
     * tab, and the plain empty prompt otherwise. An append with no rows only switches the footer
     * to no-more.
     */
    private void noResultLoadView(boolean operation) {
        if (operation) {
            ViewUtils.setViewVisibility(listView, View.GONE);
            if (!TextUtils.isEmpty(getKeywords()) && mTab == 4) {
                ViewUtils.setViewVisibility(emptyPromptLL, View.GONE);
                ViewUtils.setViewVisibility(searchEmptyPromptLL, View.VISIBLE);
                try {
                    ImageView imageView = searchEmptyPromptLL.findViewById(R.id.search_empty_no_data_IV);
                    imageView.setBackground(ContextCompat.getDrawable(that.getApplication(), VoiceUtils.getComResId(100008)));
                } catch (Exception e) {
                    SuningLog.w(TAG, e);
                }
                // Only robot sessions may answer that no order matches.
                if (isFromRobot) {
                    ViewUtils.setViewVisibility(mHasNoneOrdersLayout, View.VISIBLE);
                } else {
                    ViewUtils.setViewVisibility(mHasNoneOrdersLayout, View.GONE);
                }
            } else {
                ViewUtils.setViewVisibility(emptyPromptLL, View.VISIBLE);
                try {
                    ImageView imageView = emptyPromptLL.findViewById(R.id.empty_no_data_IV);
                    imageView.setBackground(ContextCompat.getDrawable(that.getApplication(), VoiceUtils.getComResId(100006)));
                } catch (Exception e) {
                    SuningLog.w(TAG, e);
                }
                ViewUtils.setViewVisibility(searchEmptyPromptLL, View.GONE);
            }
        } else {
            ViewUtils.setViewVisibility(footerNoMorePromptLL, View.VISIBLE);
            ViewUtils.setViewVisibility(footerLoadingPromptLL, View.GONE);
        }
    }

    /**
     * Resets to the default trace tab (2) with an empty, expanded search field. It assumes
     * initOrderListDialog has already found every view it touches.
     */
    private void refreshSelected() {
        mCar.setEnabled(true);
        mTrace.setEnabled(false);
        mCollection.setEnabled(true);
        mOrder.setEnabled(true);
        mTab = 2;
        mIsOrder = false;
        ViewUtils.setViewVisibility(mTraceSelected, View.VISIBLE);
        ViewUtils.setViewsVisibility(View.GONE, mCarSelected, mCollectionSelected, mOrderSelected);
        dto.setTabType(mTab);
        searchRL.setVisibility(View.GONE);
        clearEditText();
        searchET.setVisibility(View.VISIBLE);
        searchImg.setVisibility(View.VISIBLE);
        clearLL.setVisibility(View.GONE);
        searchBT.setVisibility(View.VISIBLE);
        searchLL.setVisibility(View.GONE);
    }


    /**
     * The adapter is notified right after clearing so it does not keep drawing rows that no longer
     * exist.
     */
    private void restoreData() {
        if (mOrderList != null) {
            mOrderList.clear();
            mProductList.clear();
            if (mProductAdapter != null) {
                mProductAdapter.notifyDataSetChanged();
            }
        }
        mCurrentPage = 1;
        mTotalCount = 0;
    }

    /**
     * 弹出订单
     */
    private void showOrderDialog(final OrderItemInfoDetailEntity itemOrder) {
        if (that == null || that.isFinishing()) {
            return;
        }
        View v = that.getLayoutInflater().inflate(R.layout.chatting_item_msg_xiaobing_two_item_o_dialog, null);
        ImageView orderIV = v.findViewById(R.id.chat_order_img);
        TextView orderNoTV = v.findViewById(R.id.chat_order_no_value);

        TextView orderPriceTV = v.findViewById(R.id.chat_order_price_value);
        TextView orderTimeTV = v.findViewById(R.id.chat_order_time_value);
        TextView orderQuantityTV = v.findViewById(R.id.chat_order_quantity);
        Meteor.with(that).loadImage(itemOrder.getImgUrl(), orderIV, R.drawable.default_background_band_edge_small);
        orderNoTV.setText(itemOrder.getOrderId());
        // An empty amount shows as ¥0.00 rather than a bare symbol.
        orderPriceTV.setText(TextUtils.isEmpty(itemOrder.getPriceAmount()) ? "¥0.00" : ("¥" + itemOrder.getPriceAmount()));
        orderTimeTV.setText(itemOrder.getOrderTime());
        if (TextUtils.isEmpty(itemOrder.getCount())) {
            ViewUtils.setViewVisibility(orderQuantityTV, View.GONE);
        } else {
            ViewUtils.setViewVisibility(orderQuantityTV, View.VISIBLE);
            orderQuantityTV.setText(itemOrder.getCount() + "种商品");
        }
        final AlertDialog dialog = new AlertDialog.Builder(that, R.style.XDialogStyle).create();
        dialog.show();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setContentView(v);
        }

        v.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirming closes both the order list panel and this popup before the card is
                // sent.
                if (that != null && !that.isFinishing()) {
                    if (mDialogWindow != null && contentView != null && closeAnim != null) {
                        contentView.startAnimation(closeAnim);
                    }
                    dialog.dismiss();
                }

                OrderCardInfoEntity orderCardInfo = new OrderCardInfoEntity();
                try {
                    orderCardInfo.setOrderImageUrl(itemOrder.getImgUrl());
                    orderCardInfo.setOrderNo(itemOrder.getOrderId());
                    orderCardInfo.setOrderPrice(itemOrder.getPriceAmount());
                    orderCardInfo.setOrderDate(itemOrder.getOrderTime());
                    orderCardInfo.setQuantity(itemOrder.getCount());
                    orderCardInfo.setOmsOrderId(itemOrder.getOmsOrderId());
                    orderCardInfo.setProductNo(itemOrder.getPartNumber());
                    orderCardInfo.setOrderItemId(itemOrder.getOrderItemId());
                    orderCardInfo.setOmsOrderItemId(itemOrder.getOmsOrderItemId());

                    // When the order type equals this fixed label, both vendor fields get the
                    // fixed code. Otherwise both take the item's vendor code.
                    if ("苏宁自营".equals(itemOrder.getOrderType())) {
                        orderCardInfo.setVendorCode("0000000000");
                        orderCardInfo.setVendorNo("0000000000");
                    } else {
                        orderCardInfo.setVendorCode(itemOrder.getVendorCode());
                        orderCardInfo.setVendorNo(itemOrder.getVendorCode());
                    }

                } catch (Exception e) {
                    // Any failure while copying fields leaves no card. A message goes out only
                    // when the conversion returns non-empty text.
                    orderCardInfo = null;
                }
                String orderMsg = MessageUtils.convertOrderEntityToJson(orderCardInfo);
                if (!TextUtils.isEmpty(orderMsg)) {
                    YunXinDepend.getInstance().setClickEvent("1430221");
                    if (mListener != null) {
                        mListener.sendMsg(7, orderMsg);
                    }
                }
            }
        });
        v.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (that != null && !that.isFinishing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Shows the list if either list has rows, otherwise the empty state. Callers pass true for a
     * refresh and false for an append.
     */
    private void showOrderListDialog(boolean operation) {

        if ((dto.getOrderList().size() > 0) || (dto.getProductList().size() > 0)) {
            ViewUtils.setViewVisibility(emptyPromptLL, View.GONE);
            ViewUtils.setViewVisibility(searchEmptyPromptLL, View.GONE);
            ViewUtils.setViewVisibility(listView, View.VISIBLE);
            if (mProductAdapter != null) {
                mProductAdapter.setList(dto);
                mProductAdapter.notifyDataSetChanged();
            }

            if (operation && listView != null) {
                // The jump back to the top is delayed 100 ms so it applies after the adapter
                // change has been laid out.
                listView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listView.setSelection(0);
                    }
                }, 100);
            }

            // Same rule as the scroll listener. When page * 10 exceeds the loaded order count, the
            // no-more footer shows, and robot sessions also get the no-matching-order entry.
            int total = mCurrentPage * 10;
            if (total <= mTotalCount) {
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
            noResultLoadView(operation);
        }
    }


    private void showRobotOrderDialog(final OrderItemInfoDetailEntity itemOrder) {
        if (that == null || that.isFinishing()) {
            return;
        }
        View v = that.getLayoutInflater().inflate(R.layout.chatting_item_msg_xiaobing_two_item_d_dialog, null);
        ImageView product_icon = v.findViewById(R.id.product_icon);
        TextView product_name = v.findViewById(R.id.product_name);
        TextView product_price = v.findViewById(R.id.product_price);
        TextView product_price_dot = v.findViewById(R.id.product_price_dot);
        TextView product_num = v.findViewById(R.id.product_num);
        TextView product_state = v.findViewById(R.id.product_state);

        Meteor.with(that).loadImage(itemOrder.getImgUrl(), product_icon, R.drawable.default_background_band_edge_small);
        product_name.setText(itemOrder.getProdName());
        if (TextUtils.isEmpty(itemOrder.getPrice())) {
            product_price.setText("0");
            product_price_dot.setText(".00");
        } else {
            // split takes a regular expression, so the dot is escaped. For example, "12.5" gives
            // "12" and "5", and "12" has no decimal part, so ".00" is shown.
            String[] price = itemOrder.getPrice().split("\\.");
            product_price.setText(price[0]);
            if (price.length == 1) {
                product_price_dot.setText(".00");
            } else {
                CommonUtils2.appendAndSetText(CommonUtils2.newBuilderWith(".")
                        , price[1], product_price_dot);
            }
        }
        product_num.setText(CommonUtils2.newBuilderWith("x").append(itemOrder.getQuantity()).toString());
        ViewUtils.showOrderStateView(that, itemOrder.getOrderStatus(), product_state);
        final AlertDialog dialog = new AlertDialog.Builder(that, R.style.XDialogStyle).create();
        dialog.show();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setContentView(v);
        }

        v.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (that != null && !that.isFinishing()) {
                    if (mDialogWindow != null && contentView != null && closeAnim != null) {
                        contentView.startAnimation(closeAnim);
                    }
                    dialog.dismiss();
                }

                if (itemOrder.getButton() != null) {
                    RobotMsgTemplate.ButtonObj button = itemOrder.getButton();
                    if (button.getEvent() != null) {
                        RobotMsgTemplate.EventObj event = button.getEvent();

                        // The presenter handles the button's event before anything else is done
                        // with it.
                        if (mChatPresenter != null) {
                            mChatPresenter.doRobotClickEvent(event, button.getText());
                        }

                        if (!"url".equals(event.getType())) {
                            MsgEntity msgEntity = new MsgEntity();
                            msgEntity.setMsgType("141");
                            msgEntity.setRobotOrderItemCard(new RobotOrderItemCard(itemOrder.getProdName()
                                    , itemOrder.getImgUrl()
                                    , itemOrder.getPrice()
                                    , itemOrder.getOrderStatus()
                                    , itemOrder.getQuantity()));

                            msgEntity.setMsgContent1("[机器人商品卡片]");
                            msgEntity.setMsgTime(DataUtils.getStepMessageTime());
                            msgEntity.setAppCode(YunXinConfig.getInstance().getAppCode());
                        }
                    }
                }
            }
        });
        v.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (that != null && !that.isFinishing()) {
                    dialog.dismiss();
                }
            }
        });
    }


    public boolean isShow() {
        return mDialogWindow != null && mDialogWindow.isShowing();
    }

    /**
     * Builds or re-shows the panel, shows whatever rows are still held, and resets to the default
     * trace tab. It then reloads page 1 for that tab.
     */
    public void showOrders(String customerNum, YXChatPresenter presenter) {
        this.mCustomerNum = customerNum;
        this.isFromRobot = false;
        this.mChatPresenter = presenter;
        clearEditText();
        isOpenAnim = true;
        initOrderListDialog();
        showOrderListDialog(true);
        refreshSelected();
        loadOrders(true);
    }

    /**
     * Unlike showOrders, this keeps the tab already selected when the panel is reused. The first
     * build starts on the trace tab because initOrderListDialog calls refreshSelected.
     */
    public void showProductList(String customerNum, boolean isFromSelectChannel, YXChatPresenter presenter) {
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
}

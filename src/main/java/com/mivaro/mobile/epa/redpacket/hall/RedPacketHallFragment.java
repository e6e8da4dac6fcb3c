package com.mivaro.mobile.epa.redpacket.hall;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.mobilerecharge.common.RechargeUtil;
import com.mivaro.mobile.epa.redpacket.R;
import com.mivaro.mobile.epa.redpacket.activity.TaskHallActivity;
import com.mivaro.mobile.epa.redpacket.model.QueryTaskStatusReachCountBean;
import com.mivaro.mobile.epa.redpacket.request.TaskStatusCountRequest;

/**
 * Hosts three tabs (unjoined, created, joined) as child fragments in one frame and switches
 * between them with show and hide. It also shows a pending count badge on the host activity.
 */
public class RedPacketHallFragment extends BaseRedPacketFragment {

    private View unjoinedLayout;
    private View createdLayout;//发起的
    private View joinedLayout;
    private ImageView unjoinedIcon;
    private ImageView joinedIcon;
    private ImageView createdIcon;
    private TextView unjoinedText;
    private TextView createdText;
    private TextView joinedText;
    /**
     * 1, 2 or 3 for unjoined, created and joined. Any other value selects no tab.
     */
    private int tabIndex = 1;



    /**
     * Must be set by the host. While it is null, the badge handler does nothing.
     */
    public TaskHallActivity activity;

    private TaskStatusCountRequest request;

    static {
        String[] units = new String[]{"未参与的",
                "我发起的", "我参与的"};

        int[] appIcons = new int[]{
                R.drawable.redpackets_btn_tab_redpackets_unjoined,
                R.drawable.redpackets_btn_tab_redpackets_created,
                R.drawable.redpackets_btn_tab_redpackets_joined};
    }

    /**
     * Only isOpenNum drives the badge. A non-numeric count throws, and the catch below logs it and
     * skips every field after it.
     */
    Response.Listener<NetworkBean> numberListener = new Response.Listener<NetworkBean>() {

        @Override
        public void onResponse(NetworkBean result) {
            if (result != null && result.getResult() != null) {
                if (RechargeUtil.isActivityOrFragmentInvalid(
                        getActivity(), RedPacketHallFragment.this)) {
                    return;
                }
                QueryTaskStatusReachCountBean countBean = new QueryTaskStatusReachCountBean();
                LogUtils.e("numberListener--->", "" + result.getResult().toString());
                try {
                    countBean.parseJson(result.getResult());
                    // Counts are applied only when code is "0000". Otherwise the badge keeps its
                    // last state.
                    if ("0000".equals(countBean.code)) {
                        if (!TextUtils.isEmpty(countBean.data.isOpenNum)) {
                            Integer status0Integer = Integer.valueOf(countBean.data.isOpenNum);
                            // Goes through numberHandler with what = 1, the only value the handler
                            // acts on.
                            Message message = new Message();
                            message.what = 1;
                            message.arg1 = status0Integer;
                            numberHandler.sendMessage(message);

                        }
                        if (!TextUtils.isEmpty(countBean.data.myCreateOpenNum)) {
                            // The count is parsed only to check it. Non-numeric text throws before
                            // updateNumberView.
                            Integer.valueOf(countBean.data.myCreateOpenNum);

                            updateNumberView();
                        }
                        if (!TextUtils.isEmpty(countBean.data.myPartedOpenNum)) {
                            Integer.valueOf(countBean.data.myPartedOpenNum);
                            updateNumberView();
                        }
                    }
                } catch (Exception e) {
                    LogUtils.logException(e);
                }
            }
        }
    };
    /**
     * 消息处理，处理numberListener发出的消息
     */
    Handler numberHandler = new Handler() {
        // Badge rules: zero or less hides it, 1–99 shows the number, and above 99 shows "···". For
        // example, 5 shows "5" and 120 shows "···".
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    // Checked again here because the message is handled after the response
                    // callback has returned.
                    if (activity == null || RechargeUtil.isActivityOrFragmentInvalid(
                            getActivity(), RedPacketHallFragment.this)) {
                        return;
                    }
                    TextView refreshView = activity.getRedPacketNumberView();
                    refreshView.setVisibility(View.GONE);
                    if (msg.arg1 > 0) {
                        refreshView.setVisibility(View.VISIBLE);
                        if (msg.arg1 > 99) {
                            refreshView.setText("···");
                        } else {
                            refreshView.setText(String.valueOf(msg.arg1));
                        }
                    }
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps this instance across configuration changes, so its fields, including the request,
        // survive activity recreation.
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Counts are queried again on every resume.
        requestNumbers();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.redpackets_fragment_redpackets_hall;
    }

    @Override
    protected void initViews(View view) {

        unjoinedLayout = view.findViewById(R.id.layout_unjoined);
        createdLayout = view.findViewById(R.id.layout_created);
        joinedLayout = view.findViewById(R.id.layout_joined);

        unjoinedIcon = (ImageView) view.findViewById(R.id.img_unjoined);
        createdIcon = (ImageView) view.findViewById(R.id.img_created);
        joinedIcon = (ImageView) view.findViewById(R.id.img_joined);

        unjoinedText = (TextView) view.findViewById(R.id.tv_unjoined);
        createdText = (TextView) view.findViewById(R.id.tv_created);
        joinedText = (TextView) view.findViewById(R.id.tv_joined);

    }

    /**
     * Runs after initViews and bindListeners, so updateTabs can use the views. All three children
     * are added to layout_frame, and only the unjoined one is visible.
     */
    @Override
    protected void initData() {
        // 初始化
        tabIndex = 1;
        updateTabs();

        //加载tab对应的fragment
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.add(R.id.layout_frame, UnjoinedHallFragment.showNetworkError());
        ft.add(R.id.layout_frame, HallCreateFragment.showNetworkError());
        ft.add(R.id.layout_frame, JoinedHallFragment.getInstance());
        ft.show(UnjoinedHallFragment.showNetworkError());
        ft.hide(HallCreateFragment.showNetworkError());
        ft.hide(JoinedHallFragment.getInstance());
        // Each commit adds a back-stack entry. commitAllowingStateLoss lets it go through after
        // state is saved, but such a change can be lost on restore.
        ft.addToBackStack(null);
        ft.commitAllowingStateLoss();
        // Loads data for the tab shown first (1).
        refreshTab(tabIndex);
    }

    @Override
    protected void bindListeners() {
        unjoinedLayout.setOnClickListener(tabClickListener);
        createdLayout.setOnClickListener(tabClickListener);
        joinedLayout.setOnClickListener(tabClickListener);
    }

    @Override
    protected void onFragmentTouch(MotionEvent event) {

    }

    private View.OnClickListener tabClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // flag always equals the new tabIndex. A click on any other view returns before any
            // transaction.
            int flag = 0;
            final int viewId = v.getId();
            if (viewId == R.id.layout_unjoined) {
                flag = 1;
                tabIndex = 1;
                updateTabs();

            } else if (viewId == R.id.layout_created) {
                flag = 2;
                tabIndex = 2;
                updateTabs();

            } else if (viewId == R.id.layout_joined) {
                flag = 3;
                tabIndex = 3;
                updateTabs();

            } else {
                return;
            }

            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            if (1 == tabIndex) {
                ft.show(UnjoinedHallFragment.showNetworkError());
                ft.hide(HallCreateFragment.showNetworkError());
                ft.hide(JoinedHallFragment.getInstance());
            } else if (2 == tabIndex) {
                ft.hide(UnjoinedHallFragment.showNetworkError());
                ft.show(HallCreateFragment.showNetworkError());
                ft.hide(JoinedHallFragment.getInstance());
            } else if (3 == tabIndex) {
                ft.hide(UnjoinedHallFragment.showNetworkError());
                ft.hide(HallCreateFragment.showNetworkError());
                ft.show(JoinedHallFragment.getInstance());
            }
            ft.addToBackStack(null);
            ft.commitAllowingStateLoss();
            // Every tab switch asks the newly shown child for fresh data.
            refreshTab(flag);

        }
    };

    /**
     * Exactly one tab's icon and label end up selected. Values outside 1–3 leave the selection
     * unchanged.
     */
    private void updateTabs() {
        if (1 == tabIndex) {
            unjoinedIcon.setSelected(true);
            createdIcon.setSelected(false);
            joinedIcon.setSelected(false);

            unjoinedText.setSelected(true);
            createdText.setSelected(false);
            joinedText.setSelected(false);


        } else if (2 == tabIndex) {
            unjoinedIcon.setSelected(false);
            createdIcon.setSelected(true);
            joinedIcon.setSelected(false);

            unjoinedText.setSelected(false);
            createdText.setSelected(true);
            joinedText.setSelected(false);

        } else if (3 == tabIndex) {
            unjoinedIcon.setSelected(false);
            createdIcon.setSelected(false);
            joinedIcon.setSelected(true);

            unjoinedText.setSelected(false);
            createdText.setSelected(false);
            joinedText.setSelected(true);
        }

    }

    // 在刷新
    private void refreshTab(int flag) {
        // flag 1–3 maps to unjoined, created and joined. Other values do nothing. Exceptions from
        // requestData are printed and not passed on.
        try {
            if (flag == 1) {
                UnjoinedHallFragment.showNetworkError().requestData(true, true);
            } else if (flag == 2) {
                HallCreateFragment.showNetworkError().requestData(true, true);
            } else if (flag == 3) {
                JoinedHallFragment.getInstance().requestData(true, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //监听接口查询
    private void requestNumbers() {
        // Created once and then reused. Its context is the activity at the time of the first call.
        if (request == null) {
            request = new TaskStatusCountRequest();
            request.context = getActivity();
        }
        request.queryTaskStatusReachCount("JR010505001100090004", "3", numberListener);
    }

    public void refresh() {
        requestNumbers();
    }


    public void updateNumberView() {
        LogUtils.e("update number view");
    }


}

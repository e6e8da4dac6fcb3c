package com.mivaro.mobile.yunxin.activity.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.SuningNetworkActivity;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.activity.adapter.FeedbackListAdapter;
import com.mivaro.mobile.yunxin.base.PreviewUtils;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.base.YunxinBaseFragment;
import com.mivaro.mobile.yunxin.ui.bean.feedback.FeedbackListEntity;
import com.mivaro.mobile.yunxin.ui.database.DataBaseManager;
import com.mivaro.mobile.yunxin.ui.network.logical.FeedbackListProcessor;

import java.util.ArrayList;

public class FeedbackListFragment extends YunxinBaseFragment implements FeedbackListAdapter.OnOperateListener, View.OnClickListener {
    private static final String TAG = "FeedbackListFragment";

    private RecyclerView mFeedbackList;

    private FeedbackListAdapter mAdapter;

    private LinearLayout mEmptyLayout;

    private TextView mFeedbackEmptyDes;

    private TextView mGoSubmit;

    private TextView mGoHome;

    private FeedbackStatusType mFeedbackStatus = FeedbackStatusType.ALL;

    public enum FeedbackStatusType {

        ALL(-1), FINISH(0), ACCEPT(1);

        private int value;

        FeedbackStatusType(int value) {
            this.value = value;

        }

        /**
         * Maps a status code back to its constant; any code with no match falls back to ALL rather
         * than failing.
         */
        public static FeedbackStatusType value(int value) {
            for (FeedbackStatusType status : values()) {
                if (value == status.value) {
                    return status;
                }
            }
            return ALL;
        }
    }

    /**
     * Must be called before the view is created: initView and requestFeedbackList each read the
     * status only once, when the view is built.
     */
    public void setFeedbackStatus(FeedbackStatusType feedbackStatus) {

        this.mFeedbackStatus = feedbackStatus;
    }

    @SuppressLint("ValidFragment")
    public FeedbackListFragment(SuningBaseActivity mActivity) {
        super(mActivity);
        this.mActivity = mActivity;
    }

    private MyHandler mHandler = new MyHandler(this);

    public FeedbackListFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.yx_fragment_my_feedback, container, false);
        // Without a host activity the fragment asks its Android activity to finish, but still
        // builds the view and runs the request path.
        if (mActivity == null) {
            SuningLog.i(TAG, "mActivity is null");
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
        initView(v);
        requestFeedbackList();
        return v;
    }

    private void initView(View v) {
        mEmptyLayout = (LinearLayout) v.findViewById(R.id.empty_layout);
        mFeedbackEmptyDes = (TextView) v.findViewById(R.id.feedback_empty_des);
        switch (mFeedbackStatus) {
            case ALL:
                mFeedbackEmptyDes.setText(R.string.feedback_no_submit);
                break;
            case FINISH:
                mFeedbackEmptyDes.setText(R.string.feedback_no_finish);
                break;
            case ACCEPT:
                mFeedbackEmptyDes.setText(R.string.feedback_no_accept);
                break;
        }
        mGoSubmit = (TextView) v.findViewById(R.id.go_submit);
        mGoHome = (TextView) v.findViewById(R.id.go_home);
        mGoSubmit.setOnClickListener(this);
        mGoHome.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mGoHome.getPaint().setAntiAlias(true);
        mGoHome.setOnClickListener(this);
        mFeedbackList = (RecyclerView) v.findViewById(R.id.feedback_list);
        mFeedbackList.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        mAdapter = new FeedbackListAdapter();
        mAdapter.setOnOperateListener(this);
        mFeedbackList.setAdapter(mAdapter);
    }

    /**
     * ALL sends -1 to the processor, FINISH sends 0 and ACCEPT sends 1.
     */
    private void requestFeedbackList() {
        String loginId = DataBaseManager.getLoginId(mActivity);
        // With no logged-in id no request is sent, so neither the list nor the empty layout gets
        // updated.
        if (TextUtils.isEmpty(loginId)) {
            return;
        }
        FeedbackListProcessor processor = new FeedbackListProcessor(mActivity, mHandler);
        processor.request(loginId, mFeedbackStatus.value);
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Results can arrive after the host starts finishing; touching the views then is skipped.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        switch (msg.what) {
            // feedback list result delivered by FeedbackListProcessor
            case 458866:
                FeedbackListEntity entity = (FeedbackListEntity) msg.obj;
                // Only a non-empty result fills the adapter; a null entity, null data or an empty
                // list shows the empty layout instead.
                if (entity != null && entity.getResData() != null && entity.getResData().size() > 0) {
                    mAdapter.setData(entity.getResData());
                    mAdapter.notifyDataSetChanged();
                } else {
                    mEmptyLayout.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.go_submit == id) {
            // "Go submit" returns to the previous screen by finishing the host activity.
            mActivity.finish();
        } else if (R.id.go_home == id) {
            enterHome();
        }
    }

    @Override
    public String getStatisticsTitle() {
        return null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public String getPagerStatistics() {
        return null;
    }

    @Override
    public void previewImage(ArrayList<String> imgList, int position) {
        PreviewUtils.previewImage(mActivity, imgList, position);
    }

    @Override
    public void previewVideo(String url) {
        // Video preview opens only while the host is resumed, so a late tap does not launch it
        // from a background or finishing screen.
        if (mActivity == null || mActivity.isFinishing() || !mActivity.isMyResumed()) {
            return;
        }
        PreviewUtils.previewVideo(mActivity, url);
    }

    private void enterHome() {
        Intent intent = new Intent();
        // The home screen is started by explicit package and class name through the host's plugin
        // launcher.
        intent.setClassName("com.mivaro.mobile.ebuy", "com.mivaro.mobile.ebuy.host.MainActivity");
        mActivity.startPluginActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches this fragment from the adapter so later item callbacks cannot reach a destroyed
        // view.
        mAdapter.setOnOperateListener(null);
    }
}

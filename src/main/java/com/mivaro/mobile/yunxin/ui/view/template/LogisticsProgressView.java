package com.mivaro.mobile.yunxin.ui.view.template;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.ui.activity.adapter.AlterationProgressAdapter;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.bean.Template2MsgEntity;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;
import com.mivaro.mobile.yunxin.ui.utils.style.ChatUrlClickSpan;
import com.mivaro.mobile.yunxin.ui.view.textview.EmojiTextView;

/**
 * 物流进度View
 *
 */

public class LogisticsProgressView extends LinearLayout{
    private static final String TAG = "LogisticsProgressView";
    private LinearLayout mTitleLayout;
    private RecyclerView mProgressRecyclerView;
    private TextView mShortcutButton;
    private LinearLayout mMoreLayout;
    private EmojiTextView mExpressNoTv;
    private AlterationProgressAdapter mProgressAdapter;
    private TextView mTitleView;
    private ShowMoreClickListener mShowMoreClickListener;
    private Template2MsgEntity mRobotMsg;

    public LogisticsProgressView(Context context) {
        this(context, null);
    }

    public LogisticsProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LogisticsProgressView(Context context, @Nullable AttributeSet attrs,
                           int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    private void initView(Context context) {
        // Inflated with this as root, so the layout becomes this view's own content.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_logistics_progress, this);
        mTitleLayout = (LinearLayout) view.findViewById(R.id.title_layout);
        mTitleView = (TextView) view.findViewById(R.id.title_tv);
        mExpressNoTv=(EmojiTextView)view.findViewById(R.id.express_no_tv);
        mShortcutButton = (TextView) view.findViewById(R.id.shortcut_button);
        mMoreLayout = (LinearLayout) view.findViewById(R.id.more_layout);
        mProgressRecyclerView = (RecyclerView) view.findViewById(R.id.progress_recycler_view);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mProgressRecyclerView.setLayoutManager(layoutManager);
        // Starts with no data. Items appear only after initData calls setData.
        mProgressAdapter=new AlterationProgressAdapter(context,null);
        mProgressRecyclerView.setAdapter(mProgressAdapter);

        mShortcutButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mShowMoreClickListener!=null){
                    // Passes the message from the most recent initData call at the moment of the
                    // click, which may be null.
                    mShowMoreClickListener.onClick(mRobotMsg);
                }
            }
        });
    }

    public interface ShowMoreClickListener{
        public void onClick(Template2MsgEntity robotMsg);
    }

    public void setMoreClickListener(ShowMoreClickListener showMoreClickListener){
        this.mShowMoreClickListener=showMoreClickListener;
    }

    private boolean isShowMoreBtn(){
        // True only when there are more records than the adapter's maximum and the full list is
        // not yet being shown.
        return (mProgressAdapter.getDataSize()>mProgressAdapter.getMaxItem()) && !mProgressAdapter.isShowAll();
    }

    public void hideMoreBtnView(){
        ViewUtils.setViewVisibility(mMoreLayout,View.GONE);
    }

    public void hideTitleView(){
        ViewUtils.setViewVisibility(mTitleLayout,View.GONE);
    }

    public void setTextTitle(String title){
        ViewUtils.setViewText(mTitleView,title);
    }

    public void showAll(){
        if(mProgressAdapter!=null){
            mProgressAdapter.setIsShowAll(true);
            ViewUtils.setViewVisibility(mMoreLayout,View.GONE);
        }
    }

    /**
     * The message is stored even when it or its dialog is null. In that case the views are not
     * changed.
     */
    public void initData(Template2MsgEntity robotMsg){
        this.mRobotMsg=robotMsg;
        if(robotMsg!=null&&robotMsg.getDialog()!=null){
            String expressNo="";
            if (!TextUtils.isEmpty(robotMsg.getDialog().getPackageCode())) {
                expressNo= robotMsg.getDialog().getPackageCode();
            }
            // When both are present, the shipment number replaces the package code.
            if (!TextUtils.isEmpty(robotMsg.getDialog().getShipmentNO())) {
                expressNo= robotMsg.getDialog().getShipmentNO();
            }
            if(!TextUtils.isEmpty(expressNo)) {
                // The context is cast to SuningBaseActivity, so this view must be created with
                // such an activity. Otherwise the cast throws.
                ChatUrlClickSpan urlSpan3 = new ChatUrlClickSpan((SuningBaseActivity)getContext(),true,expressNo, true,true);
                SpannableStringBuilder spannableStringBuilder=new SpannableStringBuilder(expressNo);
                // The span covers the whole number, from 0 to its length.
                spannableStringBuilder.setSpan(urlSpan3, 0, expressNo.length(),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                mExpressNoTv.setText(spannableStringBuilder);
                // Without LinkMovementMethod the span would receive no clicks.
                mExpressNoTv.setMovementMethod(LinkMovementMethod.getInstance());
            }
            mProgressAdapter.setData(robotMsg.getDialog().getEventRecords());
            // Runs after every load, so the more layout stays hidden whatever the data size.
            hideMoreBtnView();
        }
    }
}

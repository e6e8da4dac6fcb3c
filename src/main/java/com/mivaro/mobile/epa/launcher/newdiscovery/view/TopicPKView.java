package com.mivaro.mobile.epa.launcher.newdiscovery.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.launcher.newdiscovery.d.DiscoveryEvent;
import com.mivaro.mobile.epa.launcher.newdiscovery.d.Marker2;

public class TopicPKView extends LinearLayout{
    private Context context;
    private Marker2 topicData;

    private TextView moreView;

    private String topicText;

    /**
     * Handles clicks on topic items tagged with a DiscoveryEvent; untagged views do nothing.
     */
    private OnClickListener onTopicClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if(v != null && v.getTag() != null && v.getTag() instanceof DiscoveryEvent){
                DiscoveryEvent events = (DiscoveryEvent)v.getTag();
                CommonUtils2.trackCommonClick("JR010505002100030005", "div20191010113504551",
                        events.trackCode,null,null,null,null);
                String titleText = events.title;
                String id = events.itemId;
                if(null != topicData){

                }
            }
        }
    };

    /**
     * Vote clicks use the same page and div codes as topic clicks, so the two are told apart in
     * tracking only by the item's trackCode.
     */
    private OnClickListener onVoteClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if(v != null && v.getTag() != null && v.getTag() instanceof DiscoveryEvent){
                DiscoveryEvent events = (DiscoveryEvent)v.getTag();
                CommonUtils2.trackCommonClick("JR010505002100030005", "div20191010113504551",
                        events.trackCode,null,null,null,null);
                String titleText = events.title;
                if(null != topicData){

                }
            }
        }
    };


    public TopicPKView(Context context) {
        super(context);
        init(context);
    }

    public TopicPKView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TopicPKView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Finds the views for both the not-yet-voted and the voted layouts; all are kept as locals.
     */
    private void init(Context context){
        this.context = context;
        // Inflated with this view as root, so the layout's views become children of TopicPKView.
        View rootView = LayoutInflater.from(this.context).inflate(R.layout.layout_pk,this);
        TextView titleView = (TextView)rootView.findViewById(R.id.newdis_topicpk_title);
        moreView = (TextView)rootView.findViewById(R.id.newdis_topicpk_more);
        moreView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The more button acts only when topicText is non-empty and topicData is set.
                if(!TextUtils.isEmpty(topicText)){
                    if(null != topicData){

                    }
                }
            }
        });

        View topicDetailLayout = rootView.findViewById(R.id.newdis_topicpk_topic_detail);
        TextView topicContentView = (TextView)rootView.findViewById(R.id.newdis_topicpk_topic_content);
        TextView joinNumView = (TextView)rootView.findViewById(R.id.newdis_topicpk_join_num);

        //话题未投票时布局
        View optionLayout = rootView.findViewById(R.id.newdis_topicpk_pk_options);
        TextView pkLeftView = (TextView)rootView.findViewById(R.id.newdis_topicpk_pk_left);
        TextView pkRightView = (TextView)rootView.findViewById(R.id.newdis_topicpk_pk_right);

        //话题已投票时的布局
        View resultLayout = rootView.findViewById(R.id.newdis_topicpk_pk_result);
        TextView topicResultLeftCheckedView = (TextView)rootView.findViewById(R.id.newdis_topicpk_result_left_checked);
        TextView topicResultLeftUnCheckedView = (TextView)rootView.findViewById(R.id.newdis_topicpk_result_left_uncheck);
        TextView topicResultRightCheckedView = (TextView)rootView.findViewById(R.id.newdis_topicpk_result_right_checked);
        TextView topicResultRightUnCheckedView = (TextView)rootView.findViewById(R.id.newdis_topicpk_result_right_uncheck);
        // The layout must declare this view as TopicPKProgressView, otherwise the cast throws
        // ClassCastException.
        TopicPKProgressView progressView = (TopicPKProgressView)rootView.findViewById(R.id.newdis_topicpk_result_progress);

        TextView viewMoreView = (TextView)rootView.findViewById(R.id.newdis_topicpk_result_view_more);
    }
}

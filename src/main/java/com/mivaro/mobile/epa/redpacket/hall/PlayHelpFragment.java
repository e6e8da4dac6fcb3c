package com.mivaro.mobile.epa.redpacket.hall;

import android.app.Fragment;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.redpacket.R;
import com.mivaro.mobile.epa.redpacket.activity.PlayHelpActivity;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;

/**
 * Lists four help topics. Each one opens PlayHelpDetailFragment with a type string that matches
 * its branches.
 */
public class PlayHelpFragment extends BaseRedPacketFragment {
    View firstItemView;
    View secondItemView;
    View thirdItemView;
    View fourthItemView;
    /**
     * Set by the hosting PlayHelpActivity; taps do nothing while it is null.
     */
    public PlayHelpActivity activity;

    @Override
    protected void onFragmentTouch(MotionEvent event) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.redpackets_fragment_playhelp;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews(View rootView) {

        firstItemView = rootView.findViewById(R.id.firstLayout);
        secondItemView = rootView.findViewById(R.id.secondLayout);
        thirdItemView = rootView.findViewById(R.id.thirdLayout);
        fourthItemView = rootView.findViewById(R.id.forthLayout);

        firstItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Fragment newFragment = new PlayHelpDetailFragment();
                Bundle bundle = new Bundle();
                bundle.putString("type", "cipher");
                newFragment.setArguments(bundle);
                if (activity != null) {
                    activity.replaceFragment(newFragment, PlayHelpDetailFragment.class.getName(), true);
                }
            }
        });
        secondItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Fragment newFragment = new PlayHelpDetailFragment();
                Bundle bundle = new Bundle();
                bundle.putString("type", "number");
                newFragment.setArguments(bundle);
                if (activity != null) {
                    activity.replaceFragment(newFragment, PlayHelpDetailFragment.class.getName(), true);
                }
            }
        });
        thirdItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Fragment newFragment = new PlayHelpDetailFragment();
                Bundle bundle = new Bundle();
                bundle.putString("type", "time");
                newFragment.setArguments(bundle);
                if (activity != null) {
                    activity.replaceFragment(newFragment, PlayHelpDetailFragment.class.getName(), true);
                }
            }
        });
        fourthItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Fragment newFragment = new PlayHelpDetailFragment();
                Bundle bundle = new Bundle();
                // Any type other than cipher, number or time reaches the limit branch of the
                // detail page.
                bundle.putString("type", "limit");
                newFragment.setArguments(bundle);
                if (activity != null) {
                    activity.replaceFragment(newFragment, PlayHelpDetailFragment.class.getName(), true);
                }
            }
        });
    }

    @Override
    public void onPause() {
        // The statistics pause and resume calls are paired, and the page is reported under the
        // help statistics name.
        CustomStatisticsProxy.onPause(getActivity());
        super.onPause();
    }

    @Override
    public void onResume() {
        CustomStatisticsProxy.onResume(getActivity(), ResUtil.getString(getActivity(), R.string.red_packet_redpackets_page_statistics_help));
        super.onResume();
    }

    @Override
    protected void bindListeners() {

    }

}

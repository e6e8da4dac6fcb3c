/*
 * Base for fragments on these screens. It logs each lifecycle step under a fixed tag with the
 * concrete class's simple name and reports page views to CustomStatisticsProxy. A page counts as
 * resumed on onResume or when shown again, and as paused on onPause or when hidden. No report is
 * sent once ActivityLifeCycleUtil says the activity is destroyed. The header helpers forward to
 * RedPacketEnvelopeBaseActivity when attached to one and do nothing otherwise.
 */
package com.mivaro.mobile.epa.redpacketenvelope.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;

public abstract class RedPacketEnvelopeBaseFragment extends Fragment{

    /**
     * Set at construction from the runtime subclass, so the logs name the concrete fragment.
     */
    private String className = getClass().getSimpleName();

    /**
     * The full class name is sent as the page name with resume reports; subclasses can override
     * it.
     */
    public String getPageName() {
        return this.getClass().getName();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtils.i("CreditCardBaseFragment", String.format("onActivityCreated %s", className));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        LogUtils.i("CreditCardBaseFragment", String.format("onAttach %s", className));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.i("CreditCardBaseFragment", String.format("onCreate %s", className));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.i("CreditCardBaseFragment", String.format("onDestroy %s", className));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        LogUtils.i("CreditCardBaseFragment", String.format("onDetach %s", className));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Hiding or showing a fragment through a transaction does not pause or resume it, so the
        // visibility change is reported as a pause or resume here.
        if (!ActivityLifeCycleUtil.isActivityDestory(getActivity())) {
            if (!hidden) {
                CustomStatisticsProxy.onResume(getActivity(), getPageName());
            } else {
                CustomStatisticsProxy.onPause(getActivity());
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.i("CreditCardBaseFragment", String.format("onPause %s", className));

        if (!ActivityLifeCycleUtil.isActivityDestory(getActivity())) {
            CustomStatisticsProxy.onPause(getActivity());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.i("CreditCardBaseFragment", String.format("onResume %s", className));

        if (!ActivityLifeCycleUtil.isActivityDestory(getActivity())) {
            CustomStatisticsProxy.onResume(getActivity(), getPageName());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtils.i("CreditCardBaseFragment", String.format("onStart %s", className));

    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtils.i("CreditCardBaseFragment", String.format("onStop %s", className));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogUtils.i("CreditCardBaseFragment", String.format("onViewCreated %s", className));
    }

    /**
     * Does nothing when detached, because a null getActivity() fails instanceof, or when the host
     * is another kind of activity.
     */
    public void dismissHeadTitle() {
        Activity attachedActivity = getActivity();
        if (attachedActivity instanceof RedPacketEnvelopeBaseActivity) {
            ((RedPacketEnvelopeBaseActivity) attachedActivity).dismissHeadTitle();
        }
    }

    public void  setHeadTitle(String title) {
        Activity attachedActivity = getActivity();
        if(attachedActivity instanceof RedPacketEnvelopeBaseActivity) {
            ((RedPacketEnvelopeBaseActivity) attachedActivity).setHeadTitle(title);
        }
    }

}

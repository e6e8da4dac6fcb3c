package com.mivaro.mobile.epa.raffle;

import android.text.TextUtils;
import android.view.View;

import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.raffle.result.ShareContentBean;
import com.mivaro.mobile.epa.response.ApiResponse;

/**
 * Share-setting result for RaffleResultActivity. The share button is hidden on no
 * response, on success "false", or when title, content or url is empty.
 */
class RaffleResultUpdateListener implements UpdateCallback
{
    final RaffleResultActivity activity;

    RaffleResultUpdateListener(RaffleResultActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onUpdate(Object rspData)
    {
        ApiResponse resp = (ApiResponse)rspData;
        String str = RaffleResultActivity.TAG;
        (new StringBuilder("data = ")).append(resp).toString();
        if(rspData == null)
        {
            activity.shareButton.setVisibility(View.GONE);
            return;
        } else
        {
            String unused = RaffleResultActivity.TAG;
            resp.getJSONObjectData().toString();
            activity.raffleRequest = new ShareContentBean(resp.getJSONObjectData());
            if("false".equals(activity.raffleRequest.success) || TextUtils.isEmpty(activity.raffleRequest.activityTitle) || TextUtils.isEmpty(activity.raffleRequest.activityContent) || TextUtils.isEmpty(activity.raffleRequest.url))
            {
                activity.shareButton.setVisibility(View.GONE);
                return;
            }
            // The activity title goes into shareDesc and the content into shareTitle.
            activity.shareDesc= activity.raffleRequest.activityTitle;
            activity.shareTitle= activity.raffleRequest.activityContent;
            activity.shareLink= activity.raffleRequest.url;
            activity.prizeImageUrl = activity.raffleRequest.imgUrl;
            // The image url is optional; only when it is present is it downloaded by
            // BitmapLoadTask.
            if(!TextUtils.isEmpty(activity.prizeImageUrl))
            {
                (activity.new BitmapLoadTask()).execute(new String[] {
                    activity.prizeImageUrl
                });
                return;
            }
        }
    }
}

package com.mivaro.mobile.epa.mpc.bill.io

import android.view.View
import android.widget.ImageView
import com.mivaro.mobile.epa.mpc.R
import com.mivaro.mobile.epa.mpc.api.RequestCallback2
import com.mivaro.mobile.epa.mpc.model.ContentPackage
import com.mivaro.mobile.epa.mpc.util.ImageLoader2

/**
 * Only success changes the view; finish, error, partial and fail leave the ad untouched.
 */
class AdvertLoadListener(private val fragment: TravelCancelFragment) : RequestCallback2 {

    override fun onFinish() {
    }

    override fun onError(error: Any, msg: String) {
    }

    override fun onPartialResult(code: String, response: Any) {
    }

    override fun onFail(code: String, msg: String) {
    }

    /**
     * Other response types, or a package with no content info, are ignored.
     */
    override fun onSuccess(code: String, response: Any) {
        if (response is ContentPackage) {
            if (response.getContentInfo() != null) {
                // Skipped when the fragment's view no longer exists.
                val view = fragment.view ?: return
                ImageLoader2.load(
                    response.getContentInfo()!!.repoUrl,
                    view.findViewById<ImageView>(R.id.advertIv)
                )
                view.findViewById<ImageView>(R.id.advertIv).setOnClickListener(
                    View.OnClickListener {
                        // Opens activityUrl only inside MpcIOStatusActivity, reading the content
                        // info at click time.
                        val activity = fragment.getActivity()
                        if (activity is MpcIOStatusActivity) {
                            val url = response.getContentInfo()!!.activityUrl
                            val jumpType = response.getContentInfo()!!.jumpType
                            activity.openUrl(url)
                        }
                    })
            }
        }
    }

}

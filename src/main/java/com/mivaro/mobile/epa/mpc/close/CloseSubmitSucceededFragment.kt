package com.mivaro.mobile.epa.mpc.close

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.mivaro.mobile.epa.mpc.R
import com.mivaro.mobile.epa.mpc.base.BaseFragment

/**
 * Shown after a close request is submitted. Its only action returns RESULT_OK to the host activity
 * and finishes it.
 */
class CloseSubmitSucceededFragment : BaseFragment() {

    companion object {

        val TAG = CloseSubmitSucceededFragment::class.java.simpleName
    }

    private val clickListener: View.OnClickListener = object : View.OnClickListener {

        override fun onClick(view: View) {
            when (view.id) {
                R.id.tvCloseSubmitSucceededBackToHome -> {
                    // The result has to be set before finish() so the caller receives it.
                    activity?.setResult(Activity.RESULT_OK)
                    activity?.finish()
                }
            }
        }
    }

    private lateinit var rootView: View
    private var viewCache: HashMap<Int, View?>? = null

    override fun clearViewCache() {
        viewCache?.let { cache ->
            cache.clear()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.mpc_fragment_close_submit_succeeded, container, false) ?: rootView
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val id = R.id.tvCloseSubmitSucceededBackToHome
        // The map is created on the first view creation and kept across view rebuilds. Only its
        // entries are ever cleared.
        if (viewCache == null) viewCache = HashMap()

        // Looked up in the fragment's root view and cached; nothing is cached while there is no root view
        val backToHomeView = viewCache!![id] ?: this.view?.let { root -> root.findViewById<View>(id).also { viewCache!![id] = it } }
        (backToHomeView as TextView).setOnClickListener(clickListener)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cached views belong to the destroyed view hierarchy, so they are dropped before a new
        // view is inflated and looked up again.
        clearViewCache()
    }
}

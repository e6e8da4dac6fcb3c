// Stand-in for the view properties that the Kotlin Android Extensions plugin (kotlinx.android.synthetic)
// generates for the layout mpc_fragment_ride_bill_list: each looks its view up by id in the fragment's
// view, as the plugin does (null once the fragment has no view).
package kotlinx.android.synthetic.main.mpc_fragment_ride_bill_list

import android.support.v4.app.Fragment
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.mivaro.mobile.epa.R
import kotlinx.android.synthetic.FragmentViews
import com.pal.oa.nzl.util.ui.taskmodel.UpLoadPinnedHeaderListView

val Fragment.mBillFilterDateView get() = FragmentViews.find<LinearLayout>(this, R.id.mBillFilterDateView)
val Fragment.mBillFilterDateText get() = FragmentViews.find<TextView>(this, R.id.mBillFilterDateText)
val Fragment.mBillFilterDateImg get() = FragmentViews.find<ImageView>(this, R.id.mBillFilterDateImg)
val Fragment.mBillFilterStatusView get() = FragmentViews.find<LinearLayout>(this, R.id.mBillFilterStatusView)
val Fragment.mBillFilterStatusText get() = FragmentViews.find<TextView>(this, R.id.mBillFilterStatusText)
val Fragment.mBillFilterStatusImg get() = FragmentViews.find<ImageView>(this, R.id.mBillFilterStatusImg)
val Fragment.mBillListCoverView get() = FragmentViews.find<View>(this, R.id.mBillListCoverView)
val Fragment.mBusBillFilterView get() = FragmentViews.find<LinearLayout>(this, R.id.mBusBillFilterView)
val Fragment.mRideBillListView get() = FragmentViews.find<UpLoadPinnedHeaderListView>(this, R.id.mRideBillListView)
val Fragment.mBillListEmptyView get() = FragmentViews.find<LinearLayout>(this, R.id.mBillListEmptyView)
val Fragment.mBillListEmptyText get() = FragmentViews.find<TextView>(this, R.id.mBillListEmptyText)
val Fragment.mBillListFailView get() = FragmentViews.find<LinearLayout>(this, R.id.mBillListFailView)
val Fragment.mBillListFailNetErrorView get() = FragmentViews.find<LinearLayout>(this, R.id.mBillListFailNetErrorView)
val Fragment.mBillListFailRefreshText get() = FragmentViews.find<TextView>(this, R.id.mBillListFailRefreshText)
val Fragment.btnRequestFailedRefresh get() = FragmentViews.find<Button>(this, R.id.btnRequestFailedRefresh)

// Stand-in for the view properties that the Kotlin Android Extensions plugin (kotlinx.android.synthetic)
// generates for the layout mpc_fragment_ride_bill_list: each looks its view up by id in the fragment's
// view, as the plugin does.
package kotlinx.android.synthetic.main.mpc_fragment_ride_bill_list

import android.support.v4.app.Fragment
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.mivaro.mobile.epa.R
import com.pal.oa.nzl.util.ui.taskmodel.UpLoadPinnedHeaderListView

val Fragment.mBillFilterDateView: LinearLayout get() = view!!.findViewById(R.id.mBillFilterDateView)
val Fragment.mBillFilterDateText: TextView get() = view!!.findViewById(R.id.mBillFilterDateText)
val Fragment.mBillFilterDateImg: ImageView get() = view!!.findViewById(R.id.mBillFilterDateImg)
val Fragment.mBillFilterStatusView: LinearLayout get() = view!!.findViewById(R.id.mBillFilterStatusView)
val Fragment.mBillFilterStatusText: TextView get() = view!!.findViewById(R.id.mBillFilterStatusText)
val Fragment.mBillFilterStatusImg: ImageView get() = view!!.findViewById(R.id.mBillFilterStatusImg)
val Fragment.mBillListCoverView: View get() = view!!.findViewById(R.id.mBillListCoverView)
val Fragment.mBusBillFilterView: LinearLayout get() = view!!.findViewById(R.id.mBusBillFilterView)
val Fragment.mRideBillListView: UpLoadPinnedHeaderListView get() = view!!.findViewById(R.id.mRideBillListView)
val Fragment.mBillListEmptyView: LinearLayout get() = view!!.findViewById(R.id.mBillListEmptyView)
val Fragment.mBillListEmptyText: TextView get() = view!!.findViewById(R.id.mBillListEmptyText)
val Fragment.mBillListFailView: LinearLayout get() = view!!.findViewById(R.id.mBillListFailView)
val Fragment.mBillListFailNetErrorView: LinearLayout get() = view!!.findViewById(R.id.mBillListFailNetErrorView)
val Fragment.mBillListFailRefreshText: TextView get() = view!!.findViewById(R.id.mBillListFailRefreshText)
val Fragment.btnRequestFailedRefresh: Button get() = view!!.findViewById(R.id.btnRequestFailedRefresh)

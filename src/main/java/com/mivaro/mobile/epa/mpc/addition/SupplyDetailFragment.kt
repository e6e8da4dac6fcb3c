package com.mivaro.mobile.epa.mpc.addition

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.mivaro.mobile.epa.common.helper.CommonUtils2
import com.mivaro.mobile.epa.kits.utils.ToastUtil
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog
import com.mivaro.mobile.epa.mpc.R
import com.mivaro.mobile.epa.mpc.base.BaseFragment
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy

class SupplyDetailFragment : BaseFragment() {

    /**
     * These defaults apply until readArguments replaces them, and again whenever an argument is
     * absent.
     */
    private var tripType = "2"
    private var cityNo = "515"
    private var acqId = "02576cb73747c4491cad6d"
    private var tripRecord: TripRecord? = null

    private lateinit var rootView: View
    private lateinit var getInButton: TextView
    private lateinit var getOutButton: TextView
    private lateinit var getInName: TextView
    private lateinit var getOutName: TextView
    private lateinit var commit: TextView

    private lateinit var additionContractIPresenter: AdditionItem

    /**
     * Only the left button acts; the two close-home ids are accepted and do nothing.
     */
    private val backClickListener = View.OnClickListener {
        when (it.id) {
            R.id.btnCloseHomeCancel -> {
            }
            R.id.btnCloseHomeConfirm -> {
            }
            R.id.mLeftBtn -> {
                activity!!.finish()
            }
        }
    }

    private val supplyCallback: AdditionView = AdditionViewCallback()

    // Named so the presenter can reach the hosting fragment.
    inner class AdditionViewCallback : AdditionView {
        // Used by the presenter to finish the hosting activity after a successful submit.
        val fragment: SupplyDetailFragment
            get() = this@SupplyDetailFragment

        override fun setPresenter(iPresenter: AdditionItem) {
            additionContractIPresenter = iPresenter as AdditionItem
        }

        override fun onTripInfoLoaded(record: TripRecord?) {
            // The callback can arrive after the fragment has detached or its activity is
            // finishing. In that case no view work is done, and the progress dialog is not
            // dismissed here.
            if (context == null || CommonUtils2.isActivityFinished(activity)) {
                return
            }
            dismissProgress()
            tripRecord = record

            // An empty upStation means the entry tap is the missing one; any other record is
            // treated as missing the exit tap.
            view!!.findViewById<TextView>(R.id.sub_title).text = if (TextUtils.isEmpty(record!!.upStation)) "未检测到进站记录" else "未检测到出站记录"

            val string = SpannableString(StringBuilder("请您在").append(record.deadline).append("前，完成补票").toString())
            // The span starts at 3, the length of the "请您在" prefix, and covers exactly the
            // deadline text. For example, a 10-character deadline colours indices 3 to 12.
            string.setSpan(ForegroundColorSpan(Color.parseColor("#FF8000")), 3, 3 + record.deadline.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            view!!.findViewById<TextView>(R.id.supply_time_limit).text = string

            // Stations already on the record are shown as text, while a missing one shows a button
            // that opens the picker over record.stationList.
            if (TextUtils.isEmpty(record.upStation)) {
                getInName.visibility = View.GONE
                getInButton.visibility = View.VISIBLE
                getInButton.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        val dialog = SiteSelectDialog.newInstance()
                        dialog.setItems(record.stationList)
                        dialog.setOnSelectedListener(object : SiteSelectDialog.OnSiteSelectedListener {
                            override fun onSiteSelected(i: Int, model: LineStation) {
                                // A pick whose id is null is ignored, leaving the button, name and
                                // commit state unchanged.
                                if (model.id != null) {
                                    getInName.visibility = View.VISIBLE
                                    getInName.text = model.name
                                    getInButton.visibility = View.GONE
                                    // Any successful pick enables commit and writes the code and
                                    // name into tripRecord, which commit later submits.
                                    commit.setEnabled(true)
                                    tripRecord!!.upStation = model.code
                                    tripRecord!!.upStationName = model.name
                                }
                            }
                        })
                        dialog.show(fragmentManager, "")
                    }
                })
            } else {
                getInName.visibility = View.VISIBLE
                getInButton.visibility = View.GONE
                getInName.text = record.upStationName
            }

            if (TextUtils.isEmpty(record.downStation)) {
                getOutName.visibility = View.GONE
                getOutButton.visibility = View.VISIBLE
                getOutButton.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        val dialog = SiteSelectDialog.newInstance()
                        dialog.setItems(record.stationList)
                        dialog.setOnSelectedListener(object : SiteSelectDialog.OnSiteSelectedListener {
                            override fun onSiteSelected(i: Int, model: LineStation) {
                                if (model.id != null) {
                                    getOutName.visibility = View.VISIBLE
                                    getOutName.text = model.name
                                    getOutButton.visibility = View.GONE
                                    commit.setEnabled(true)
                                    tripRecord!!.downStation = model.code
                                    tripRecord!!.downStationName = model.name
                                }
                            }
                        })
                        dialog.show(fragmentManager, "")
                    }
                })
            } else {
                getOutName.visibility = View.VISIBLE
                getOutButton.visibility = View.GONE
                getOutName.text = record.downStationName
            }

            // Names stay clickable, so a recorded or picked entry station can be replaced by
            // picking again.
            getInName.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val dialog = SiteSelectDialog.newInstance()
                    dialog.setItems(record.stationList)
                    dialog.setOnSelectedListener(object : SiteSelectDialog.OnSiteSelectedListener {
                        override fun onSiteSelected(i: Int, model: LineStation) {
                            if (model.id != null) {
                                getInName.visibility = View.VISIBLE
                                getInName.text = model.name
                                getInButton.visibility = View.GONE
                                commit.setEnabled(true)
                                tripRecord!!.upStation = model.code
                                tripRecord!!.upStationName = model.name
                            }
                        }
                    })
                    dialog.show(fragmentManager, "")
                }
            })

            // Same as the entry name: the exit station can be re-picked at any time.
            getOutName.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val dialog = SiteSelectDialog.newInstance()
                    dialog.setItems(record.stationList)
                    dialog.setOnSelectedListener(object : SiteSelectDialog.OnSiteSelectedListener {
                        override fun onSiteSelected(i: Int, model: LineStation) {
                            if (model.id != null) {
                                getOutName.visibility = View.VISIBLE
                                getOutName.text = model.name
                                getOutButton.visibility = View.GONE
                                commit.setEnabled(true)
                                tripRecord!!.downStation = model.code
                                tripRecord!!.downStationName = model.name
                            }
                        }
                    })
                    dialog.show(fragmentManager, "")
                }
            })
        }

        override fun onLoadFinished() {
            if (context == null || CommonUtils2.isActivityFinished(activity)) {
                return
            }
            dismissProgress()
        }

        // A null or empty message falls back to the generic failure text.
        override fun onSupplyFailed(message: String?) {
            ToastUtil.showMessage(if (TextUtils.isEmpty(message)) "补录失败，请稍后重试" else message)
        }

        override fun onMessage(msg: String) {
            ToastUtil.showMessage(msg)
        }
    }

    private fun dismissProgress() {
        ProgressViewDialog.getInstance().dismissProgressDialog()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.mpc_fragment_addition, container, false) ?: rootView
        getInButton = rootView.findViewById(R.id.get_in_button)
        getOutButton = rootView.findViewById(R.id.get_out_button)
        getInName = rootView.findViewById(R.id.get_in_name)
        getOutName = rootView.findViewById(R.id.get_out_name)
        commit = rootView.findViewById(R.id.commit)
        // Sends whatever stations tripRecord holds at tap time, including picks made through the
        // dialogs. It requires that onTripInfoLoaded has already stored a record.
        commit.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                (additionContractIPresenter as TripSupplyPresenter).submitSupplyRecord(tripType, cityNo, acqId, tripRecord!!.upStation, tripRecord!!.upStationName, tripRecord!!.downStation, tripRecord!!.downStationName)
            }
        })
        return rootView
    }

    override fun onPause() {
        super.onPause()
        // Throws if the fragment has no activity when paused.
        CustomStatisticsProxy.onPause(activity ?: throw NullPointerException("null cannot be cast to non-null type android.app.Activity"))
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle("补录详情")
        setBackListener(backClickListener)
        // Constructing the presenter assigns additionContractIPresenter through setPresenter
        // in its init block, so this must run before the next line reads that lateinit field.
        TripSupplyPresenter(supplyCallback)
        (additionContractIPresenter as TripSupplyPresenter).queryRecord(cityNo, tripType, acqId)
        // Shown after the query is queued. It is dismissed by onTripInfoLoaded, onLoadFinished or
        // the presenter's onErrorResponse.
        ProgressViewDialog.getInstance().showProgressDialog(context as Activity)
    }

    override fun initArguments() {
        // Each value falls back to its field default when the bundle or key is missing.
        tripType = arguments?.getString("tripType") ?: "2";
        cityNo = arguments?.getString("cityNo") ?: "515";
        acqId = arguments?.getString("acqId") ?: "02576cb73747c4491cad6d";
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

package com.mivaro.mobile.epa.mpc.citylist

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.mivaro.mobile.epa.mpc.R
import com.mivaro.mobile.epa.mpc.view.MpcCardView
import com.mivaro.mobile.epa.mpc.view.MpcNotSupportView
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy
import org.json.JSONObject
import java.net.URLEncoder

/**
 * Group 0 is always a recommendation header that rebuildIndex() inserts into the given list
 * itself, so the caller's list grows by one item. Real cities start at group 1.
 */
class CityListAdapter(private val context: Context?, private var isSupported: Boolean, private var cityName: String, private var defaultCityItem: CityListData.CityItem?, private var citylist: ArrayList<CityListData.CityItem>) : BaseExpandableListAdapter() {

    private val inflater = LayoutInflater.from(context)
    private val letterPositions = HashMap<String, Int>()
    private val letters = ArrayList<String>()

    init {
        rebuildIndex()
    }
    /**
     * Neither inserts the header nor rebuilds the index. Call rebuildIndex() afterwards, or group
     * 0 will be a real city drawn as the header.
     */
    fun setCityList(citylist:ArrayList<CityListData.CityItem>) {
        this.citylist = citylist
    }

    fun setCityName(cityName: String) {
        this.cityName = cityName
    }

    override fun getChild(groupPosition: Int, childPosition: Int): CityListData.CityItem.TripCard {
        return citylist[groupPosition].trips[childPosition]
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup): View {
        val finalView = convertView ?: inflater.inflate(R.layout.mpc_item, null)
        val card = finalView.findViewById<MpcCardView>(R.id.item)
        card.setCardBackground(R.color.color_card_bg)
        // List children pass -1 as the position. Header cards pass their index 0..n-1.
        card.bindOpenTrip(getChild(groupPosition, childPosition), getGroup(groupPosition).cityNo, getGroup(groupPosition).cityName, -1)
        return finalView
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        return citylist[groupPosition].trips.size
    }

    override fun getGroup(groupPosition: Int): CityListData.CityItem {
        return citylist[groupPosition]
    }

    override fun getGroupCount(): Int {
        return citylist.size
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, mconvertView: View?, parent: ViewGroup): View {
        // The header is inflated fresh on every call and never reuses convertView, because cards
        // are appended to onlineContent and a reused view would stack duplicates.
        if (groupPosition == 0) {
            // 0组 显示定位城市以及可乘坐的开通城市
            val view1 = inflater.inflate(R.layout.mpc_view_recommond, parent, false)
            val mCityName = view1.findViewById<TextView>(R.id.location_city)
            val onlineContent = view1.findViewById<LinearLayout>(R.id.onlineContent)
            val changeCity = view1.findViewById<TextView>(R.id.city_label)
            // "Change city" is shown only when at least one real city follows the header.
            if (citylist.size > 1) {
                changeCity.visibility = View.VISIBLE
            } else {
                changeCity.visibility = View.GONE
            }
            mCityName.text = cityName
            if (!isSupported) {
                val mpcNotSupportView = MpcNotSupportView(context!!)
                if (defaultCityItem != null) {
                    mpcNotSupportView.setRecommandVisible(true)
                    mpcNotSupportView.setCityName(defaultCityItem!!.cityName)
                } else {
                    mpcNotSupportView.setRecommandVisible(false)
                }
                // An empty located name hides both the name and the not-supported text.
                if (TextUtils.isEmpty(cityName)) {
                    mCityName.visibility = View.GONE
                    mpcNotSupportView.setNotSupportVisible(false)
                } else {
                    mCityName.visibility = View.VISIBLE
                    mpcNotSupportView.setNotSupportVisible(true)
                }
                onlineContent.addView(mpcNotSupportView)
            } else {
                // When supported, the header shows the default city's name instead of the located
                // one.
                if (defaultCityItem != null) {
                    mCityName.text = defaultCityItem!!.cityName
                }
            }
            if (defaultCityItem != null) {
                val openSize = defaultCityItem!!.trips.size
                for (i in 0 until openSize) {
                    val mpcCardView = MpcCardView(context!!)
                    val tripCard = defaultCityItem!!.trips[i]
                    mpcCardView.bindOpenTrip(tripCard, defaultCityItem!!.cityNo, defaultCityItem!!.cityName, i)
                    onlineContent.addView(mpcCardView)
                    // Exposure events are sent for the first two cards only (eleid 1 and 3), and
                    // again each time group 0 is redrawn.
                    if (i == 0){
                        val map = HashMap<String, String>()
                        map["pageid"] = "ah30vMAAaa"
                        map["modid"] = "0lf38aw"
                        map["eleid"] = "1"
                        if (!TextUtils.isEmpty("")) {
                            map["adid"] = ""
                        }
                        if (!TextUtils.isEmpty("")) {
                            var text = ""
                            try {
                                text = URLEncoder.encode("", "UTF-8")
                            } catch (e: Exception) {
                            }
                            map["text"] = text
                        }
                        if (map.isNotEmpty()) {
                            CustomStatisticsProxy.setCustomEvent("exposure", map)
                        }
                    } else if (i == 1){
                        val map = HashMap<String, String>()
                        map["pageid"] = "ah30vMAAaa"
                        map["modid"] = "0lf38aw"
                        map["eleid"] = "3"
                        if (!TextUtils.isEmpty("")) {
                            map["adid"] = ""
                        }
                        if (!TextUtils.isEmpty("")) {
                            var text = ""
                            try {
                                text = URLEncoder.encode("", "UTF-8")
                            } catch (e: Exception) {
                            }
                            map["text"] = text
                        }
                        if (map.isNotEmpty()) {
                            CustomStatisticsProxy.setCustomEvent("exposure", map)
                        }
                    }
                }
            }
            return view1
        } else {
            // 其它组 显示城市名及展开状态
            var groupHolder: GroupHolder
            val view: View
            // The header view carries no tag. When it comes back as convertView for a city row, a
            // new row is inflated instead.
            if (mconvertView == null || mconvertView.tag == null) {
                groupHolder = GroupHolder()
                view = inflater.inflate(R.layout.mpc_group, null)
                groupHolder.titleView = view.findViewById(R.id.group)
                groupHolder.arrowView = view.findViewById(R.id.image)
                val groupDivider = view.findViewById<View>(R.id.group_divider)
                groupHolder.titleView!!.textSize = 15f
                view.tag = groupHolder
            } else {
                view = mconvertView
                groupHolder = view.tag as GroupHolder
            }

            groupHolder.titleView!!.text = getGroup(groupPosition).cityName
            if (isExpanded) {
                groupHolder.arrowView!!.setImageResource(R.drawable.mpc_expanded)
            } else {
                groupHolder.arrowView!!.setImageResource(R.drawable.mpc_collapse)
            }
            return view
        }
    }

    internal inner class GroupHolder {
        var titleView: TextView? = null
        var arrowView: ImageView? = null
    }

    override fun hasStableIds(): Boolean {
        return true
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }
    fun setSupported(isSupported:Boolean) {
        this.isSupported = isSupported
    }
    /**
     * Each call inserts one more empty item at index 0. Letters are taken only where an initial
     * differs from the previous item, so cities must be sorted by initial. For example, with
     * initials A, A, B at groups 1..3, "A" maps to 1 and "B" to 3.
     */
    fun rebuildIndex() {
        letterPositions.clear()
        letters.clear()
        // 首位插入推荐组
        citylist.add(0, CityListData.CityItem(JSONObject()))
        val size = citylist.size
        for (i in 0 until size) {
            val letter = citylist[i].cityInitial
            // The first item is compared with an empty string, so it gets an entry unless its own
            // initial is empty.
            val prefixLetter = if (i >= 1) citylist[i - 1].cityInitial else ""
            if (!TextUtils.equals(letter, prefixLetter)) {
                letterPositions[letter] = i
                letters.add(letter)
            }
        }
    }

    fun setDefaultCityItem(cityItem: CityListData.CityItem?) {
        this.defaultCityItem = cityItem
    }

    /**
     * Returns the live list, not a copy, so a later rebuildIndex() changes what callers hold.
     */
    fun getLetters(): MutableList<String> {
        return letters
    }

    fun getPositionForLetter(letter: String): Int {
        // Returns -1 for a letter with no group.
        return letterPositions[letter] ?: -1
    }
}

package com.mivaro.mobile.epa.mpc.station

import android.content.Context
import com.mivaro.mobile.epa.kits.utils.FileUtil
import org.json.JSONObject

object StationLoader {
    fun findStation(context: Context, stationName: String): StationCollection.Station? {
        var result: StationCollection.Station? = null
        try {
            val json = FileUtil.readAssetsfile(context, "mpcStation.json")
            val jsonObject = JSONObject(json)
            val collection = StationCollection(jsonObject, stationName)
            // The last matching station wins
            for (station in collection.stations) {
                if (stationName.contains(station.name)) {
                    result = station
                }
            }
        } catch (ignored: Exception) {
        }
        return result
    }

    fun findRoutes(context: Context, stationName: String): ArrayList<SurroundingItem> {
        val data = ArrayList<SurroundingItem>()
        try {
            val json = FileUtil.readAssetsfile(context, "mpcStation.json")
            val jsonObject = JSONObject(json)
            val collection = StationCollection(jsonObject, stationName)
            for (station in collection.stations) {
                if (stationName.contains(station.name)) {
                    for (entrance in station.entrances) {
                        for (exit in entrance.exits) {
                            val originAddr = exit.name
                            val destAddr = stationName + entrance.name
                            SurroundingAdapter.reportRoute()
                            data.add(SurroundingItem(originAddr, destAddr, false, 1))
                        }
                    }
                }
            }
        } catch (ignored: Exception) {
        }
        return data
    }
}

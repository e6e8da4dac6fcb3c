package com.mivaro.mobile.epa.mpc.station

import android.text.TextUtils
import org.json.JSONException
import org.json.JSONObject

class StationCollection(jsonObject: JSONObject, stationName: String) {

    val stations = ArrayList<Station>()

    init {
        try {
            val stationArray = jsonObject.getJSONArray("stationList")
            if (stationArray != null && stationArray.length() > 0) {
                for (i in 0..(stationArray.length()-1)) {
                    stations.add(Station(stationArray.getJSONObject(i), stationName))
                }
            }
        } catch (ignored: JSONException) {
        }
    }

    class Station(jsonObject: JSONObject, stationName: String) {

        var name = ""
            private set

        private val transfers = ArrayList<TransferInfo>()
        val entrances = ArrayList<Entrance>()

        init {
            try {
                if (!TextUtils.isEmpty(stationName)) {
                    name = jsonObject.optString("name")
                    if (stationName.contains(name)) {
                        val chiName = jsonObject.optString("chinese")

                        val hasToilet = jsonObject.optBoolean("hasToilet")
                        val hasRecharge = jsonObject.optBoolean("hasRecharge")
                        val isTransfer = jsonObject.optBoolean("isTransfer")
                        val isTerminal = jsonObject.optBoolean("isTerminal")

                        val transferArray = jsonObject.optJSONArray("transferList")
                        if (transferArray != null && transferArray.length() > 0) {
                            for (i in 0..(transferArray.length() - 1)) {
                                transfers.add(TransferInfo(transferArray.getJSONObject(i)))
                            }
                        }
                        val enterArray = jsonObject.optJSONArray("entranceList")
                        if (enterArray != null && enterArray.length() > 0) {
                            for (i in 0..(enterArray.length() - 1)) {
                                entrances.add(Entrance(enterArray.getJSONObject(i)))
                            }
                        }
                    }
                }
            } catch (ignored: JSONException) {
            }

        }

        class TransferInfo(jsonObject: JSONObject) {
            init {
                try {
                    val metroId = jsonObject.optString("metroId")
                    val metroDirection = jsonObject.optString("metroDirection")
                    val startTime = jsonObject.optString("startTime")
                    val endTime = jsonObject.optString("endTime")
                    val nextStation = jsonObject.optString("nextStation")
                } catch (ignored: JSONException) {
                }
            }
        }

        class Entrance(jsonObject: JSONObject) {

            var name = ""
                private set
            val exits = ArrayList<Exit>()

            init {
                try {
                    name = jsonObject.optString("entranceName")
                    val exitArray = jsonObject.getJSONArray("surroundList")
                    if (exitArray != null && exitArray.length() > 0) {
                        for (i in 0..(exitArray.length() - 1)) {
                            exits.add(Exit(exitArray.getJSONObject(i)))
                        }
                    }
                } catch (ignored: JSONException) {
                }
            }

            class Exit(jsonObject: JSONObject) {
                var name = ""
                    private set

                init {
                    try {
                        val surroundName = jsonObject.optString("surroundName")
                        name = surroundName
                    } catch (ignored: JSONException) {
                    }
                }
            }
        }
    }
}

package com.mivaro.mobile.epa.mpc.model

import org.json.JSONObject

/**
 * 进出站路线信息：queryEntryExitRouteInfo 接口返回的 result。
 */
class EntryExitRouteInfo(val result: JSONObject)

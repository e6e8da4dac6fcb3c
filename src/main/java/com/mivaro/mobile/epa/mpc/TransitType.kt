package com.mivaro.mobile.epa.mpc

/**
 * 类描述：公交 val METRO(1)地铁  val TRANSIT(2)公交
 */
enum class TransitType(val type: Int, private val typeName: String) {
    /**
     * Trip items carry their type as text, so compare them with getTypeCode, e.g. METRO gives "1".
     */
    METRO(1, "地铁"), TRANSIT(2, "公交");

    fun getName(): String {
        return typeName
    }
    fun getTypeCode(): String {
        return type.toString()
    }
}

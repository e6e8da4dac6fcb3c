package com.mivaro.mobile.epa.mpc

/**
 * 类描述：公交 val METRO(1)地铁  val TRANSIT(2)公交
 */
enum class TransitType(val type: Int, private val typeName: String) {
    /**
     * Trip items carry their type as text, so compare them with typeCode, e.g. METRO gives "1".
     */
    METRO(1, "地铁"), TRANSIT(2, "公交");

    val label: String
        get() = typeName
    val typeCode: String
        get() = type.toString()
}

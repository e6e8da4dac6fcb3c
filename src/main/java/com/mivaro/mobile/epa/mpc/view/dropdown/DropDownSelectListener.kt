package com.mivaro.mobile.epa.mpc.view.dropdown

/**
 * Marker listener that gives the adapter a way back to its menu. The internal constructor limits
 * creation to this module.
 */
class DropDownSelectListener internal constructor(internal val menu: DropDownMenu) : DropDownMenu.MenuAdapter.OnMenuClickListener

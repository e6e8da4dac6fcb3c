package com.mivaro.mobile.epa.mpc.view.dropdown

/**
 * Only DropDownMenu.selectItem changes selected. It leaves exactly one item with selected set to
 * true.
 */
class DropDownItem(val itemId: String, val itemContent: String, var selected: Boolean, itemAdapterId: Int? = null)

package com.mivaro.mobile.epa.housingloan.view.dialog

internal class WheelListener(private val owner: PickerDialog) : WheelChangedListener {

    override fun onWheelScroll(scrollOffsetY: Int) {}

    /**
     * Keeps the owner's index and result in step with the wheel. newPosition must lie inside the
     * owner's data list.
     */
    override fun onWheelItemChanged(oldPosition: Int, newPosition: Int) {
        owner.setSelectedIndex(newPosition)
        owner.setResult(owner.getDataList()!![newPosition])
    }

    override fun onWheelSelected(position: Int) {}

    override fun onWheelScrollStateChanged(state: Int) {}
}

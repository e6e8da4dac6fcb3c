package com.mivaro.mobile.epa.launcher.newfinance.model;

/**
 * Carries the position given to FinanceApi.updateTopic back with the refreshed topic.
 */
public class PositionedItem {
    public int position;
    public FinanceItem item;
}

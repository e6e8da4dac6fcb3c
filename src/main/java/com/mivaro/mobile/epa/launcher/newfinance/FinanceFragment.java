package com.mivaro.mobile.epa.launcher.newfinance;

import com.mivaro.mobile.epa.launcher.finance.FinanceHomeFragment;

/**
 * The finance tab of the launcher's newer tab set: the same finance page as the older set, which
 * loads the link the tab bar gives for the finance tab.
 */
public class FinanceFragment extends FinanceHomeFragment {
}

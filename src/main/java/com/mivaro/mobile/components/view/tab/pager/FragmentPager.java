package com.mivaro.mobile.components.view.tab.pager;

import android.app.Fragment;

import com.mivaro.mobile.components.view.tab.base.OnPageChangedCallback;

/**
 * A fragment shown as one page of a FragmentTab; the tab shows and hides it.
 */
public abstract class FragmentPager extends Fragment implements OnPageChangedCallback {
}

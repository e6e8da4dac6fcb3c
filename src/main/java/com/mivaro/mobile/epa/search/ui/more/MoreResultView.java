package com.mivaro.mobile.epa.search.ui.more;

import com.mivaro.mobile.epa.search.mvp.view.MvpView;
import com.mivaro.mobile.epa.search.ui.more.result.MoreResultPresenter;

/**
 * View contract for the result fragment, bound to MoreResultPresenter.
 */
public interface MoreResultView extends MvpView<MoreResultPresenter> {
}

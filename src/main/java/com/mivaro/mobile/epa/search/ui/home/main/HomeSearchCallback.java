package com.mivaro.mobile.epa.search.ui.home.main;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.search.callback.HotWordsCallback;
import com.mivaro.mobile.epa.search.model.HotWords;

/**
 * Routes hot-word query results to the presenter's fragment.
 */
class HomeSearchCallback implements HotWordsCallback{

    final HomePresenter presenter;

    HomeSearchCallback(HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onHotWords(HotWords hotWords) {
        // A null result is ignored and leaves the current view as it is.
        if(hotWords == null){
            return;
        }
        if (presenter.view != null && !presenter.view.isViewAttached()) {
            if (hotWords.getHotWords() != null && hotWords.getHotWords().size() != 0) {
                ((HomeMainFragment) presenter.view).showHotWords(hotWords);
            } else {
                ((HomeMainFragment) presenter.view).hideHotWords();
            }
        }
    }

    @Override
    public void onFailure(String msg, String errorCode) {
        if (presenter.view != null && !presenter.view.isViewAttached()) {
            // GS_0008 shows the empty-state stub instead of a toast. The hot words are hidden in
            // both cases.
            if ("GS_0008".equals(errorCode)) {
                ((HomeMainFragment) presenter.view).showEmptyStub();
            } else {
                ToastUtil.showMessage(msg);
            }
            ((HomeMainFragment) presenter.view).hideHotWords();
        }
    }

    @Override
    public void onError(Exception error) {
        if (presenter.view != null && !presenter.view.isViewAttached()) {
            // Errors are only printed; the view is not changed.
            error.printStackTrace();
        }
    }
}

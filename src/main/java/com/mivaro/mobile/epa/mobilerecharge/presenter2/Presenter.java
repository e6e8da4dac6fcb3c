package com.mivaro.mobile.epa.mobilerecharge.presenter2;

import com.mivaro.mobile.epa.mobilerecharge.regulartask.view.TaskView;

/**
 * <p>Presenter基类</p>
 */
public interface Presenter<T extends TaskView> {
}

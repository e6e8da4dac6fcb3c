package com.mivaro.mobile.epa.mobilerecharge.contract;

import java.util.List;

import com.mivaro.mobile.epa.mobilerecharge.regulartask.view.TaskView;
import com.mivaro.mobile.epa.mobilerecharge.model2.TextItem;

/**
 * Adds only showChannels; loading and error calls come from TaskView.
 */
public interface ChannelView extends TaskView {
    void showChannels(List<TextItem> channels);
}

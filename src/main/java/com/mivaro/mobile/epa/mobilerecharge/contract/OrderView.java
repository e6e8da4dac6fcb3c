package com.mivaro.mobile.epa.mobilerecharge.contract;

import com.mivaro.mobile.epa.mobilerecharge.regulartask.view.TaskView;
import com.mivaro.mobile.epa.mobilerecharge.model2.CategoryGroup;

public interface OrderView extends TaskView {
    void showOrderId(String orderId);

    /**
     * Receives the first recharge date text, or an empty string after a failed lookup.
     */
    void showOrderStatus(String data);

    void showMessage(String message);

    void showOrderDetail(CategoryGroup info, String message);

}

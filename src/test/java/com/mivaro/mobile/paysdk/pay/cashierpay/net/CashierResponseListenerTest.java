package com.mivaro.mobile.paysdk.pay.cashierpay.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.kernel.utils.network.UpdateCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * A cashier reply without response data (a bean whose JSON object is null) still ends the
 * request: the caller's callback gets null, as for a reply that fails to parse.
 */
@RunWith(RobolectricTestRunner.class)
public class CashierResponseListenerTest {

    @Test
    public void replyWithoutDataReachesTheCallbackAsNull() {
        final List<Object> results = new ArrayList<>();
        UpdateCallback<CashierBean> callback = new UpdateCallback<CashierBean>() {
            @Override
            public void onUpdate(CashierBean bean) {
                results.add(bean);
            }
        };
        new CashierResponseListener(null, callback, Object.class).onResponse(new CashierBean());
        assertEquals(1, results.size());
        assertNull(results.get(0));
    }
}

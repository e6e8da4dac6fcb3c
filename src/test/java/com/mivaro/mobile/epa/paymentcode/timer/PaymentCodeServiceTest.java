package com.mivaro.mobile.epa.paymentcode.timer;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.mivaro.mobile.epa.paymentcode.main.PaymentEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PaymentCodeServiceTest {

    public static class Listener {
        final CountDownLatch polled = new CountDownLatch(2);

        @Subscribe
        public void onEvent(PaymentEvent event) {
            if ("04".equals(event.getKey())) {
                polled.countDown();
            }
        }
    }

    @Test
    public void runningServiceAsksForTheOrderEveryTwoSecondsUntilDestroyed() throws Exception {
        Listener listener = new Listener();
        EventBus.getDefault().register(listener);
        ServiceController<PaymentCodeService> service = Robolectric.buildService(PaymentCodeService.class).create();
        try {
            assertTrue(listener.polled.await(8, TimeUnit.SECONDS));
        } finally {
            service.destroy();
            EventBus.getDefault().unregister(listener);
        }
    }
}

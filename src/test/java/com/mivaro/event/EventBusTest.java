package com.mivaro.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Delivery by event type and by the method name's thread suffix, the background one going through
 * BackgroundPoster.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EventBusTest {

    static class Subscriber {
        final List<Object> posted = new CopyOnWriteArrayList<>();
        final List<String> background = new CopyOnWriteArrayList<>();
        final CountDownLatch backgroundDone = new CountDownLatch(2);

        public void onSuningEvent(CharSequence text) {
            posted.add(text);
        }

        public void onSuningEventBackgroundThread(String text) {
            background.add(text + "@" + Thread.currentThread().getName());
            backgroundDone.countDown();
        }
    }

    @Test
    public void postsReachSupertypeAndBackgroundSubscribers() throws Exception {
        EventBus bus = new EventBus();
        Subscriber subscriber = new Subscriber();
        bus.register(subscriber);
        assertTrue(bus.isRegistered(subscriber));

        bus.post("a");
        bus.post("b");
        bus.post(new StringBuilder("c"));
        bus.post(Integer.valueOf(1));

        assertEquals(3, subscriber.posted.size());
        assertTrue(subscriber.backgroundDone.await(5, TimeUnit.SECONDS));
        assertTrue(subscriber.background.get(0).startsWith("a@"));
        assertTrue(subscriber.background.get(1).startsWith("b@"));
        assertFalse(subscriber.background.get(0).endsWith("@" + Thread.currentThread().getName()));

        bus.unregister(subscriber);
        bus.post("d");
        assertEquals(3, subscriber.posted.size());
    }

    @Test(expected = IllegalArgumentException.class)
    public void objectWithoutSubscriberMethodsIsRefused() {
        new EventBus().register(new Object());
    }
}

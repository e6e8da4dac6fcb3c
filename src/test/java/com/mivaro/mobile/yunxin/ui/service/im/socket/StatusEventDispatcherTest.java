package com.mivaro.mobile.yunxin.ui.service.im.socket;

import static org.junit.Assert.assertEquals;

import com.mivaro.mobile.yunxin.ui.service.im.socket.core.Status;
import com.mivaro.mobile.yunxin.ui.service.im.socket.listener.StatusListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The connection's status changes reach the chat service through this dispatcher: only for the
 * statuses a listener registered, once even when registered twice, and no more after it leaves.
 */
@RunWith(RobolectricTestRunner.class)
public class StatusEventDispatcherTest {

    @Test
    public void deliversOnlyRegisteredStatusesUntilUnregistered() {
        final List<Status> heard = new ArrayList<>();
        StatusListener listener = new StatusListener() {
            @Override
            public void onChanged(Status status) {
                heard.add(status);
            }
        };
        StatusEventDispatcher dispatcher = StatusEventDispatcher.getInstance();
        dispatcher.registerStatusListener(new Status[]{Status.ESTABLISHED, Status.CLOSED}, listener);
        dispatcher.registerStatusListener(Status.CLOSED, listener);
        try {
            dispatcher.dispatch(Status.CONNECTING);
            dispatcher.dispatch(Status.ESTABLISHED);
            dispatcher.dispatch(Status.CLOSED);
            dispatcher.dispatch(null);
            assertEquals(Arrays.asList(Status.ESTABLISHED, Status.CLOSED), heard);
        } finally {
            dispatcher.unregisterStatusListener(listener);
        }
        dispatcher.dispatch(Status.ESTABLISHED);
        assertEquals(2, heard.size());
    }
}

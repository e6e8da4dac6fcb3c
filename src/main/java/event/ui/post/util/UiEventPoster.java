package event.ui.post.util;

import com.altevan.bean.UiEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts a UiEvent to the given bus.
 */
public class UiEventPoster {

    public static void post(String message, boolean success, String act, EventBus bus) {
        bus.post(new UiEvent(message, success, act));
    }
}

package com.mivaro.event;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Delivers posted events to the registered objects' public one-argument methods named
 * onSuningEvent, by the event's class and its superclasses and interfaces. The method name's
 * suffix chooses the thread: none runs on the posting thread, MainThread on the main thread,
 * BackgroundThread on one background thread in posting order, Async on a thread of its own.
 * Subscribers with a higher priority get an event first. Sticky events are kept per class and
 * handed to objects registered sticky.
 */
public class EventBus {

    private static final String METHOD_PREFIX = "onSuningEvent";

    private static volatile EventBus defaultInstance;

    private final Map<Class<?>, CopyOnWriteArrayList<Subscription>> subscriptionsByType =
            new HashMap<Class<?>, CopyOnWriteArrayList<Subscription>>();

    private final Map<Object, List<Subscription>> subscriptionsBySubscriber = new HashMap<Object, List<Subscription>>();

    private final Map<Class<?>, Object> stickyEvents = new ConcurrentHashMap<Class<?>, Object>();

    private final ExecutorService executorService = Executors.newCachedThreadPool();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final BackgroundPoster backgroundPoster = new BackgroundPoster(this);

    public static EventBus getDefault() {
        if (defaultInstance == null) {
            synchronized (EventBus.class) {
                if (defaultInstance == null) {
                    defaultInstance = new EventBus();
                }
            }
        }
        return defaultInstance;
    }

    ExecutorService getExecutorService() {
        return executorService;
    }

    public void register(Object subscriber) {
        register(subscriber, false, 0);
    }

    public void register(Object subscriber, int priority) {
        register(subscriber, false, priority);
    }

    public void registerSticky(Object subscriber) {
        register(subscriber, true, 0);
    }

    public void registerSticky(Object subscriber, int priority) {
        register(subscriber, true, priority);
    }

    private void register(Object subscriber, boolean sticky, int priority) {
        List<Subscription> found = findSubscriptions(subscriber, priority);
        if (found.isEmpty()) {
            throw new IllegalArgumentException("Subscriber " + subscriber.getClass()
                    + " has no public methods called " + METHOD_PREFIX);
        }
        synchronized (this) {
            if (subscriptionsBySubscriber.containsKey(subscriber)) {
                throw new IllegalStateException("Subscriber " + subscriber.getClass() + " already registered");
            }
            for (Subscription subscription : found) {
                CopyOnWriteArrayList<Subscription> list = subscriptionsByType.get(subscription.eventType);
                if (list == null) {
                    list = new CopyOnWriteArrayList<Subscription>();
                    subscriptionsByType.put(subscription.eventType, list);
                }
                int index = 0;
                while (index < list.size() && list.get(index).priority >= priority) {
                    index++;
                }
                list.add(index, subscription);
            }
            subscriptionsBySubscriber.put(subscriber, found);
        }
        if (sticky) {
            for (Subscription subscription : found) {
                for (Map.Entry<Class<?>, Object> entry : stickyEvents.entrySet()) {
                    if (subscription.eventType.isAssignableFrom(entry.getKey())) {
                        postToSubscription(subscription, entry.getValue(), Looper.myLooper() == Looper.getMainLooper());
                    }
                }
            }
        }
    }

    private static List<Subscription> findSubscriptions(Object subscriber, int priority) {
        List<Subscription> found = new ArrayList<Subscription>();
        Set<String> seen = new LinkedHashSet<String>();
        for (Class<?> c = subscriber.getClass(); c != null && !c.getName().startsWith("java.")
                && !c.getName().startsWith("android."); c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                String name = method.getName();
                int modifiers = method.getModifiers();
                if (!name.startsWith(METHOD_PREFIX) || !Modifier.isPublic(modifiers) || Modifier.isStatic(modifiers)
                        || method.isBridge() || method.isSynthetic() || method.getParameterTypes().length != 1) {
                    continue;
                }
                String suffix = name.substring(METHOD_PREFIX.length());
                Subscription.Mode mode;
                if (suffix.isEmpty()) {
                    mode = Subscription.Mode.POSTING;
                } else if ("MainThread".equals(suffix)) {
                    mode = Subscription.Mode.MAIN;
                } else if ("BackgroundThread".equals(suffix)) {
                    mode = Subscription.Mode.BACKGROUND;
                } else if ("Async".equals(suffix)) {
                    mode = Subscription.Mode.ASYNC;
                } else {
                    continue;
                }
                Class<?> eventType = method.getParameterTypes()[0];
                // a method overridden in a subclass is taken once, from the subclass
                if (seen.add(name + ">" + eventType.getName())) {
                    found.add(new Subscription(subscriber, method, eventType, mode, priority));
                }
            }
        }
        return found;
    }

    public synchronized boolean isRegistered(Object subscriber) {
        return subscriptionsBySubscriber.containsKey(subscriber);
    }

    public synchronized void unregister(Object subscriber) {
        List<Subscription> subscriptions = subscriptionsBySubscriber.remove(subscriber);
        if (subscriptions == null) {
            return;
        }
        for (Subscription subscription : subscriptions) {
            subscription.active = false;
            List<Subscription> list = subscriptionsByType.get(subscription.eventType);
            if (list != null) {
                list.remove(subscription);
            }
        }
    }

    /**
     * Hands the event to every subscription of its class and supertypes.
     */
    public void post(Object event) {
        boolean onMain = Looper.myLooper() == Looper.getMainLooper();
        for (Class<?> type : typesOf(event.getClass())) {
            List<Subscription> list;
            synchronized (this) {
                list = subscriptionsByType.get(type);
            }
            if (list == null) {
                continue;
            }
            for (Subscription subscription : list) {
                postToSubscription(subscription, event, onMain);
            }
        }
    }

    public void postSticky(Object event) {
        stickyEvents.put(event.getClass(), event);
        post(event);
    }

    public <T> T getStickyEvent(Class<T> eventType) {
        return eventType.cast(stickyEvents.get(eventType));
    }

    public <T> T removeStickyEvent(Class<T> eventType) {
        return eventType.cast(stickyEvents.remove(eventType));
    }

    public boolean removeStickyEvent(Object event) {
        Class<?> type = event.getClass();
        if (event.equals(stickyEvents.get(type))) {
            stickyEvents.remove(type);
            return true;
        }
        return false;
    }

    public void removeAllStickyEvents() {
        stickyEvents.clear();
    }

    private static List<Class<?>> typesOf(Class<?> eventClass) {
        Set<Class<?>> types = new LinkedHashSet<Class<?>>();
        for (Class<?> c = eventClass; c != null; c = c.getSuperclass()) {
            types.add(c);
            addInterfaces(types, c.getInterfaces());
        }
        return new ArrayList<Class<?>>(types);
    }

    private static void addInterfaces(Set<Class<?>> types, Class<?>[] interfaces) {
        for (Class<?> i : interfaces) {
            if (types.add(i)) {
                addInterfaces(types, i.getInterfaces());
            }
        }
    }

    private void postToSubscription(final Subscription subscription, final Object event, boolean onMain) {
        switch (subscription.mode) {
            case MAIN:
                if (onMain) {
                    invokeSubscriber(subscription, event);
                } else {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            invokeSubscriber(PendingPost.obtainPendingPost(subscription, event));
                        }
                    });
                }
                break;
            case BACKGROUND:
                if (onMain) {
                    backgroundPoster.enqueue(subscription, event);
                } else {
                    invokeSubscriber(subscription, event);
                }
                break;
            case ASYNC:
                executorService.execute(new Runnable() {
                    @Override
                    public void run() {
                        invokeSubscriber(PendingPost.obtainPendingPost(subscription, event));
                    }
                });
                break;
            default:
                invokeSubscriber(subscription, event);
                break;
        }
    }

    /**
     * Delivers a queued post, unless its subscriber has been unregistered since.
     */
    void invokeSubscriber(PendingPost pendingPost) {
        Subscription subscription = pendingPost.subscription;
        if (subscription.active) {
            invokeSubscriber(subscription, pendingPost.event);
        }
    }

    private void invokeSubscriber(Subscription subscription, Object event) {
        try {
            subscription.method.invoke(subscription.subscriber, event);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new RuntimeException("Subscriber " + subscription.subscriber.getClass() + " failed on " + event, cause);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("Subscriber method is not accessible", e);
        }
    }
}

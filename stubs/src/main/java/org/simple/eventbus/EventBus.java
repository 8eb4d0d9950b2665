// Stand-in for AndroidEventBus (org.simple.eventbus, not served here): delivers a posted event to
// the registered objects' @Subscriber methods with the same tag whose parameter accepts it.
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class EventBus {
    public static final String DEFAULT_TAG = "default_tag";

    private static final EventBus DEFAULT = new EventBus();

    /** Registered objects and their subscriber methods. */
    private final Map<Object, List<Method>> subscribers = new IdentityHashMap<>();
    private final ExecutorService asyncExecutor = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "simple-eventbus-async");
        thread.setDaemon(true);
        return thread;
    });

    public static EventBus getDefault() {
        return DEFAULT;
    }

    /** Registers the subscriber's @Subscriber methods (its own and inherited ones); a second call does nothing. */
    public void register(Object subscriber) {
        if (subscriber == null) {
            return;
        }
        synchronized (subscribers) {
            if (subscribers.containsKey(subscriber)) {
                return;
            }
            subscribers.put(subscriber, findSubscriberMethods(subscriber.getClass()));
        }
    }

    public void unregister(Object subscriber) {
        if (subscriber == null) {
            return;
        }
        synchronized (subscribers) {
            subscribers.remove(subscriber);
        }
    }

    /** Posts the event to every registered method with this tag whose parameter type accepts it. */
    public void post(Object event, String tag) {
        if (event == null) {
            return;
        }
        List<Object> targets = new ArrayList<>();
        List<Method> methods = new ArrayList<>();
        synchronized (subscribers) {
            for (Map.Entry<Object, List<Method>> entry : subscribers.entrySet()) {
                for (Method method : entry.getValue()) {
                    if (method.getAnnotation(Subscriber.class).tag().equals(tag)
                            && method.getParameterTypes()[0].isInstance(event)) {
                        targets.add(entry.getKey());
                        methods.add(method);
                    }
                }
            }
        }
        for (int i = 0; i < targets.size(); i++) {
            Object target = targets.get(i);
            Method method = methods.get(i);
            switch (method.getAnnotation(Subscriber.class).mode()) {
                case POST:
                    invoke(target, method, event);
                    break;
                case ASYNC:
                    asyncExecutor.execute(() -> deliverIfRegistered(target, method, event));
                    break;
                case MAIN:
                default:
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        invoke(target, method, event);
                    } else {
                        new Handler(Looper.getMainLooper())
                                .post(() -> deliverIfRegistered(target, method, event));
                    }
                    break;
            }
        }
    }

    /** For deliveries that run later: skipped if the subscriber was unregistered in between. */
    private void deliverIfRegistered(Object target, Method method, Object event) {
        synchronized (subscribers) {
            if (!subscribers.containsKey(target)) {
                return;
            }
        }
        invoke(target, method, event);
    }

    private static void invoke(Object target, Method method, Object event) {
        try {
            method.invoke(target, event);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("Cannot call subscriber method " + method, e);
        }
    }

    private static List<Method> findSubscriberMethods(Class<?> type) {
        List<Method> found = new ArrayList<>();
        Set<String> signatures = new HashSet<>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            String name = c.getName();
            if (name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.")
                    || name.startsWith("androidx.")) {
                break;
            }
            for (Method method : c.getDeclaredMethods()) {
                Subscriber annotation = method.getAnnotation(Subscriber.class);
                if (annotation == null || method.isBridge() || method.isSynthetic()) {
                    continue;
                }
                Class<?>[] params = method.getParameterTypes();
                if (params.length != 1 || Modifier.isStatic(method.getModifiers())) {
                    throw new IllegalArgumentException("@Subscriber method " + method
                            + " must be an instance method with exactly one parameter");
                }
                // A method overridden in a subclass is called once, through the subclass.
                if (signatures.add(method.getName() + "(" + params[0].getName() + ")")) {
                    method.setAccessible(true);
                    found.add(method);
                }
            }
        }
        return found;
    }
}

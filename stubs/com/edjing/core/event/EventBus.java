package com.edjing.core.event;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the maker's core library (not served): the app's event bus; it keeps its
 * registered listeners. Nothing in the project posts to it.
 */
public class EventBus {
    private static final EventBus INSTANCE = new EventBus();
    private final List<Listener> listeners = new ArrayList<>();

    public interface Listener {
    }

    public static EventBus getInstance() {
        return INSTANCE;
    }

    public void register(Listener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregister(Listener listener) {
        listeners.remove(listener);
    }
}

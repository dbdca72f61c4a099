package com.google.common.util.concurrent;

/**
 * Holds no state of its own, so one instance can be delivered to any number of listeners.
 */
final class v extends cb<Service.Listener> {
    v(String str) {
        super(str);
    }

    // Delivers the "running" event to the listener
    @Override
    void a(Service.Listener listener) {
        listener.running();
    }
}

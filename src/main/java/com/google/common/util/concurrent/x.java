package com.google.common.util.concurrent;

/**
 * Keeps the state passed in so every listener receives the same value.
 */
final class x extends cb<Service.Listener> {
    final Service.State a;

    x(String str, Service.State state) {
        super(str);
        this.a = state;
    }

    // Delivers the "stopping" event with the stored state to the listener
    @Override
    void a(Service.Listener listener) {
        listener.stopping(this.a);
    }
}

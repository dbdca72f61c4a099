package com.google.common.util.concurrent;

/**
 * Keeps the state passed in so every listener receives the same value.
 */
final class w extends cb<Service.Listener> {
    final Service.State a;

    w(String str, Service.State state) {
        super(str);
        this.a = state;
    }

    // Delivers the "terminated" event with the stored state to the listener
    @Override
    void a(Service.Listener listener) {
        listener.terminated(this.a);
    }
}

package com.google.common.util.concurrent;

/**
 * Keeps the state passed in so every listener receives the same value.
 */
final class TerminatedEvent implements ListenerCallQueue.Event<Service.Listener> {
    private final String methodCall;
    final Service.State state;

    TerminatedEvent(String methodCall, Service.State state) {
        this.methodCall = methodCall;
        this.state = state;
    }

    // Delivers the "terminated" event with the stored state to the listener
    @Override
    public void call(Service.Listener listener) {
        listener.terminated(this.state);
    }

    @Override
    public String toString() {
        return methodCall;
    }
}

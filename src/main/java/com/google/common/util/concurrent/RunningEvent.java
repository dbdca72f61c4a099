package com.google.common.util.concurrent;

/**
 * Holds no state of its own, so one instance can be delivered to any number of listeners.
 */
final class RunningEvent implements ListenerCallQueue.Event<Service.Listener> {
    private final String methodCall;

    RunningEvent(String methodCall) {
        this.methodCall = methodCall;
    }

    // Delivers the "running" event to the listener
    @Override
    public void call(Service.Listener listener) {
        listener.running();
    }

    @Override
    public String toString() {
        return methodCall;
    }
}

package com.google.common.util.concurrent;

/**
 * Guard whose condition Monitor checks only while holding the monitor lock.
 */
class y extends Monitor.Guard {
    final AbstractService a;

    y(AbstractService abstractService, Monitor monitor) {
        super(monitor);
        this.a = abstractService;
    }

    // Satisfied while the service is still in the NEW state
    @Override
    public boolean isSatisfied() {
        return this.a.state() == Service.State.NEW;
    }
}

package com.google.common.util.concurrent;

/**
 * Guard whose condition Monitor checks only while holding the monitor lock.
 */
class IsStartableGuard extends Monitor.Guard {
    final AbstractService service;

    IsStartableGuard(AbstractService service, Monitor monitor) {
        super(monitor);
        this.service = service;
    }

    // Satisfied while the service is still in the NEW state
    @Override
    public boolean isSatisfied() {
        return this.service.state() == Service.State.NEW;
    }
}

package com.google.common.util.concurrent;

class IsStoppableGuard extends Monitor.Guard {
    final AbstractService service;

    IsStoppableGuard(AbstractService service, Monitor monitor) {
        super(monitor);
        this.service = service;
    }

    // Satisfied while the service has not gone past the RUNNING state
    @Override
    public boolean isSatisfied() {
        // Relies on the State declaration order: NEW, STARTING and RUNNING pass, STOPPING and
        // every later state fail.
        return this.service.state().compareTo(Service.State.RUNNING) <= 0;
    }
}

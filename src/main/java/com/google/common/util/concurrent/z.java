package com.google.common.util.concurrent;

class z extends Monitor.Guard {
    final AbstractService a;

    z(AbstractService abstractService, Monitor monitor) {
        super(monitor);
        this.a = abstractService;
    }

    // Satisfied while the service has not gone past the RUNNING state
    @Override
    public boolean isSatisfied() {
        // Relies on the State declaration order: NEW, STARTING and RUNNING pass, STOPPING and
        // every later state fail.
        return this.a.state().compareTo(Service.State.RUNNING) <= 0;
    }
}

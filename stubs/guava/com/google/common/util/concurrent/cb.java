package com.google.common.util.concurrent;

/**
 * Stand-in for Guava's internal listener-call class that v, w and x extend; no served Guava
 * holds it. Each subclass delivers one Service event to a listener.
 */
abstract class cb<L> {
    final String name;

    cb(String name) {
        this.name = name;
    }

    abstract void a(L listener);
}

// Stand-in for AndroidEventBus (org.simple.eventbus, not served here): the thread a subscriber runs on.
package org.simple.eventbus;

public enum ThreadMode {
    /** The main (UI) thread. */
    MAIN,
    /** The thread that posts the event. */
    POST,
    /** A background thread. */
    ASYNC
}

/*
 * Holds one process-wide Dispatcher in a static field, which is null until something assigns it.
 */
package app.task;

import app.core.Dispatcher;

public abstract class DispatcherHolder {
    public static Dispatcher dispatcher = null;
}

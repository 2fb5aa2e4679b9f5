package app.core;

/**
 * Something that runs tasks for the app; DispatcherHolder keeps the process-wide one.
 */
public interface Dispatcher {
}

/*
 * Extends the architecture-components default executor; secondary exposes postToMainThread as a
 * plain Executor.
 */
package app.executor;

import androidx.arch.core.executor.DefaultTaskExecutor;

import java.util.concurrent.Executor;

/**
 * The default task executor; secondary runs each command on the main thread.
 */
public class TaskExecutor extends DefaultTaskExecutor {
    public final Executor secondary = this::postToMainThread;
}

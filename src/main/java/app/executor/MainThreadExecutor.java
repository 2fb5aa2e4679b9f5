/*
 * Routes androidx arch TaskExecutor calls for disk IO and main-thread posting through one lazily
 * created process-wide instance. That instance hands both calls to a TaskExecutor built in its
 * constructor. PostingExecutor exposes the same delegate as a plain java.util.concurrent.Executor
 * by going through getInstance, so callers never hold the singleton themselves.
 */
package app.executor;

import android.os.Looper;

import java.util.Objects;
import java.util.concurrent.Executor;

public final class MainThreadExecutor extends androidx.arch.core.executor.TaskExecutor {
    public TaskExecutor primary;
    public TaskExecutor secondary;

    public static final PostingExecutor EXECUTOR = new PostingExecutor();

    public MainThreadExecutor() {
        // One TaskExecutor is shared by both fields, so primary and secondary start out as the
        // same object.
        TaskExecutor parent = new TaskExecutor();
        this.secondary = parent;
        this.primary = parent;
    }

    @Override // androidx.arch.core.executor.TaskExecutor
    public final void executeOnDiskIO(Runnable runnable) {
        primary.executeOnDiskIO(runnable);
    }

    @Override // androidx.arch.core.executor.TaskExecutor
    public final void postToMainThread(Runnable runnable) {
        primary.postToMainThread(runnable);
    }

    @Override // androidx.arch.core.executor.TaskExecutor
    public final boolean isMainThread() {
        // isMainThread() throws if primary has been cleared. Otherwise it is true only on the main
        // looper's thread.
        Objects.requireNonNull(primary);
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    public static final class PostingExecutor implements Executor {
        @Override // java.util.concurrent.Executor
        public final void execute(Runnable command) {
            MainThreadExecutor instance = MainThreadExecutor.getInstance();
            instance.primary.secondary.execute(command);
        }
    }

    public static volatile MainThreadExecutor INSTANCE;

    /**
     * Double-checked locking: the volatile read skips the lock once INSTANCE is set, and the
     * second null check under the lock stops two racing threads from each building an instance.
     */
    public static MainThreadExecutor getInstance() {
        MainThreadExecutor result = INSTANCE;
        if (result != null) {
            return result;
        }
        synchronized (MainThreadExecutor.class) {
            if (INSTANCE == null) {
                INSTANCE = new MainThreadExecutor();
            }
            result = INSTANCE;
        }
        return result;
    }
}

package app.task;

/**
 * Runs {@link #execute()} with the current thread renamed, restoring the old name afterwards.
 */
public abstract class NamedRunnable implements Runnable {
    public final String threadName;

    public NamedRunnable(String format, Object... args) {
        // The name is formatted once here, so later changes to the args do not change it.
        threadName = StringFormatter.format(format, args);
    }

    @Override public final void run() {
        Thread currentThread = Thread.currentThread();
        String name = currentThread.getName();
        // The old name is restored in finally, so a reused thread keeps its own name even when
        // execute() throws.
        currentThread.setName(threadName);
        try {
            execute();
        } finally {
            currentThread.setName(name);
        }
    }

    public abstract void execute();
}

/*
 * Implements a pausable countdown by reposting one Runnable on a main-thread Handler. Each tick
 * subtracts the uptime that has passed since lastTick, so late posts do not make the total drift.
 * pause folds the partial interval into remainingMillis, and resume restarts from there.
 */
package app.common;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Countdown on the main thread: onTick(millisLeft) about once a second, then onFinish. The time left
 * is the field remainingMillis, so adding to it lengthens a running countdown.
 */
public abstract class CountdownTimer {
    public long remainingMillis;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long lastTick;
    private boolean running;
    private boolean paused;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long now = SystemClock.uptimeMillis();
            // Example: start(3) ticks at once with 3000 ms left. If each later post runs 5 ms
            // late, the ticks read 2995 and 1990, and the final wait shrinks to 985 ms before
            // onFinish.
            remainingMillis -= now - lastTick;
            lastTick = now;
            if (remainingMillis <= 0) {
                remainingMillis = 0;
                running = false;
                onFinish();
            } else {
                onTick(remainingMillis);
                // Waiting no longer than the time left makes the last tick land at the end instead
                // of up to a second past it.
                handler.postDelayed(this, Math.min(1000L, remainingMillis));
            }
        }
    };

    public abstract void onTick(long millisLeft);

    public abstract void onFinish();

    public final void start(int seconds) {
        // Cancelling first keeps a restart from leaving two tick chains posted at once.
        cancel();
        remainingMillis = seconds * 1000L;
        run();
    }

    public final void pause() {
        if (running) {
            handler.removeCallbacks(tick);
            remainingMillis -= SystemClock.uptimeMillis() - lastTick;
            running = false;
            paused = true;
        }
    }

    public final void resume() {
        if (paused) {
            paused = false;
            run();
        }
    }

    public final void cancel() {
        handler.removeCallbacks(tick);
        running = false;
        paused = false;
    }

    private void run() {
        running = true;
        lastTick = SystemClock.uptimeMillis();
        handler.post(tick);
    }
}

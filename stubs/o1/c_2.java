// Stand-in for the billing client's own members that the purchase flow of
// app.startup.ActionClickListener (slide menu, buy premium) reads: the readiness check p(), the
// result report r(), the task runner t(), the capability flags (the stand-in store has none) and
// the library version, handler and context. com.android.billingclient.api.BillingClient is its
// public form.
package o1;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

public class c_2 {
    /** Library version sent with a buy request. */
    public final String b = "stand-in";
    /** Handler handed to t(). */
    public final Handler c = new Handler(Looper.getMainLooper());
    public final Context e;
    /**
     * Capabilities: subscriptions (h), extra buy params (j), API 9 (k), offer tokens (m), API 15
     * (n), multi-item purchases (o), product details (p), alternative billing (r).
     */
    public boolean h, j, k, m, n, o, p, r;
    /** Pending purchases enabled. */
    public boolean q;
    protected final PurchasesUpdatedListener listener;
    protected volatile boolean connected;

    protected c_2(Context context, PurchasesUpdatedListener listener, boolean pendingPurchases) {
        this.e = context;
        this.listener = listener;
        this.q = pendingPurchases;
    }

    /** Whether the client is connected and ready. */
    public boolean p() {
        return connected;
    }

    /** Reports a purchase flow that ended without a purchase to the purchases listener. */
    public void r(i_2 result) {
        listener.onPurchasesUpdated(result, null);
    }

    /** Runs the task at once on the calling thread and returns its future. */
    public <T> Future<T> t(Callable<T> task, long timeoutMillis, Runnable onTimeout, Handler handler) {
        FutureTask<T> future = new FutureTask<>(task);
        future.run();
        return future;
    }
}

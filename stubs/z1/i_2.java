// Stand-in for the billing client's logging and response helpers that the purchase flow of
// app.startup.ActionClickListener calls.
package z1;

import android.os.Bundle;
import android.util.Log;

public final class i_2 {
    /** Read by the flow and not used further. */
    public static final int a = 0;

    /** The response code of a buy request's answer. */
    public static int a(Bundle response, String tag) {
        return response.getInt("RESPONSE_CODE");
    }

    /** The debug message of a buy request's answer. */
    public static String d(Bundle response, String tag) {
        return response.getString("DEBUG_MESSAGE");
    }

    public static void f(String tag, String message) {
        Log.w(tag, message);
    }

    public static void g(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }
}

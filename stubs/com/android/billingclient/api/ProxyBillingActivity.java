// Stand-in for the billing library's ProxyBillingActivity, which app.startup.ActionClickListener
// would start with a buy intent. The stand-in store never hands out a buy intent, so it is never
// started.
package com.android.billingclient.api;

import android.app.Activity;

/**
 * The body is empty here; the billing library's activity launches the purchase flow and returns
 * its result.
 */
public class ProxyBillingActivity extends Activity {
}

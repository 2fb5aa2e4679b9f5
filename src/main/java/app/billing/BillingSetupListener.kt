/*
 * Connects billing results to startup. On an OK setup response it launches a main-thread coroutine
 * that queries product details, refreshes purchases, marks the helper ready and then invokes the
 * startup callback, in that order. Any other response, or a disconnect, changes nothing.
 */
package app.billing

import android.util.Log
import app.common.DebugFlags
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.garvomex.pushup.ui.StartUpActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class BillingSetupListener(private val helper: IAPLocalHelper) :
    BillingClientStateListener {

    /**
     * Read once when the listener is built and invoked only after a successful setup.
     */
    private val readyCallback = StartUpActivity.IapLoadedCallback

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (DebugFlags.enabled) {
            Log.i("TAG", "@@@@@@ onBillingSetupFinished")
        }
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            GlobalScope.launch(Dispatchers.Main) {
                helper.querySkuDetails2()
                helper.refreshPurchases2()
                // The flag is set only after both helper calls have returned, so readers of ready
                // see queried details and refreshed purchases.
                helper.ready = true
                readyCallback()
            }
        }
    }

    override fun onBillingServiceDisconnected() {
    }
}

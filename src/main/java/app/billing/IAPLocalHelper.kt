/*
 * Wraps the Play Billing client around one ad-free in-app product: it looks up the product's
 * details and confirms ownership. Building the object creates a billing client that reports to
 * this class and starts connecting at once. querySkuDetails2 fills skuDetails. refreshPurchases2
 * reads already-owned purchases, and onPurchasesUpdated receives the results of a purchase flow.
 * Both purchase paths go through processPurchaseList, which reports each outcome through AdUtils
 * and acknowledges any unacknowledged purchase in a background coroutine.
 */
package app.billing

import android.util.Log
import app.exercise.FragmentSwitcher
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.queryPurchasesAsync
import com.android.billingclient.api.querySkuDetails
import com.garvomex.absworkout.R
import app.common.DebugFlags
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ads.AdUtils
import java.util.ArrayList

/**
 * Implements PurchasesUpdatedListener because the client is built with setListener(this), so new
 * purchase results arrive in onPurchasesUpdated.
 */
class IAPLocalHelper(baseActivity: FragmentSwitcher) : PurchasesUpdatedListener {

    @JvmField
    val activity: FragmentSwitcher = baseActivity
    @JvmField
    var billingClient: BillingClient =
        BillingClient.newBuilder(activity).setListener(this).enablePendingPurchases().build()
    @JvmField
    var skuDetails: SkuDetails? = null
    @JvmField
    var ready = false
    private val adFreePproductId = "com.rowdy.abs_adfree"

    init {
        // Field initializers run before init, so billingClient already exists when the connection
        // starts here.
        billingClient.startConnection(BillingSetupListener(this))
    }

    /**
     * Query the play store for the details of the ad-free In-App product.
     */
    internal suspend fun querySkuDetails2() {
        if (DebugFlags.enabled) Log.i("TAG", "@@@@@@ querySkuDetails()")
        val skuList = ArrayList<String>()
        skuList.add(adFreePproductId)
        val params = SkuDetailsParams.newBuilder()
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP)
        // The caller suspends until the details query returns, so skuDetails is set once this
        // method completes.
        val skuDetailsResult = withContext(Dispatchers.IO) {
            billingClient.querySkuDetails(params.build())
        }
        if (skuDetailsResult.billingResult.responseCode == BillingResponseCode.OK) {
            val mySkuDetailsList = skuDetailsResult.skuDetailsList
            if (mySkuDetailsList != null && mySkuDetailsList.isNotEmpty()) {
                // Only one id was requested, so the first entry is that product; on an error or an
                // empty list, the earlier value is kept.
                skuDetails = mySkuDetailsList[0]
            }
        }
    }

    internal suspend fun refreshPurchases2() {
        if (DebugFlags.enabled) Log.i("TAG", "@@@@@@ Refreshing purchases.")
        val purchasesResult = withContext(Dispatchers.IO) {
            billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP)
        }

        // When the response is not OK, no purchase is processed and no result is shown.
        if (purchasesResult.billingResult.responseCode == BillingResponseCode.OK) {
            processPurchaseList(purchasesResult.purchasesList, false)
        }

        // This check runs whatever the response code was, so it only logs.
        if (purchasesResult.purchasesList.isEmpty()) {
            if (DebugFlags.enabled) Log.i("TAG", "@@@@@@ refreshPurchases() User is NOT PREMIUM")
        }
        if (DebugFlags.enabled) Log.i("TAG", "@@@@@@ Refreshing purchases finished.")
    }

    override fun onPurchasesUpdated(
        billingResult: BillingResult, purchases: MutableList<Purchase>?
    ) {
        DebugFlags.log("onPurchasesUpdated()")
        val responseCode = billingResult.responseCode
        when {
            // An OK code with a null list does not match here and falls through to the else
            // branch.
            responseCode == BillingResponseCode.OK && purchases != null -> {
                processPurchaseList(purchases, true)
            }
            responseCode == BillingResponseCode.USER_CANCELED -> {
                DebugFlags.log("user cancelling the purchase flow")
            }
            else -> {
                DebugFlags.log("other error codes")
            }
        }
    }

    private fun processPurchaseList(purchases: List<Purchase>, jestShowingResult: Boolean) {
        DebugFlags.log("processPurchaseList() :: " + purchases.count())
        // An empty list reports "failed" once, and the loop below then does nothing.
        if (purchases.isEmpty()) {
            AdUtils.showResult(activity, "failed")
        }
        for (purchase in purchases) {
            val purchaseState = purchase.purchaseState
            if (purchaseState == Purchase.PurchaseState.PURCHASED) {
                val skuList = purchase.skus

                // A purchase can carry several product ids; it only has to contain the ad-free
                // one.
                if (skuList.contains(adFreePproductId)) {
                    AdUtils.showResult(activity, "Success")
                    if (DebugFlags.enabled) Log.i("TAG", "@@@@@@ User is PREMIUM")
                    DebugFlags.log(
                        "purchase.isAcknowledged : " + purchase.isAcknowledged + ""
                    )

                    // The flag is true only when called from onPurchasesUpdated, so the
                    // congratulations dialog appears after a new purchase and not on a refresh.
                    if (jestShowingResult) {
                        val title = activity.getString(R.string.congrats)
                        val body = activity.getString(R.string.in_app_success_message)
                        AdUtils.showDialog(activity, title, body)
                    }

                    // Acknowledge each purchase
                    GlobalScope.launch {
                        if (DebugFlags.enabled) {
                            Log.i("TAG", "@@@@@@ GlobalScope.launch")
                        }
                        // Acknowledge purchase to google play store.
                        if (purchase.isAcknowledged) {
                            // Already Acknowledged.
                            return@launch
                        }

                        val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.purchaseToken)

                        // The response is only logged; a failed acknowledgement is not retried
                        // here.
                        val result = billingClient.acknowledgePurchase(acknowledgePurchaseParams.build())
                        DebugFlags.log("result : " + result.responseCode)
                        DebugFlags.log("debugMessage : " + result.debugMessage)
                    }

                } else {
                    AdUtils.showResult(activity, "failed")
                    if (DebugFlags.enabled) Log.i("TAG", "@@@@@@ User is NOT PREMIUM")
                }
            } else {
                // Any state other than PURCHASED, such as pending, is reported as "failed" and is
                // never acknowledged.
                AdUtils.showResult(activity, "failed")
                if (DebugFlags.enabled) Log.i("TAG", "@@@@@@ purchase state not PURCHASED")
            }
        }
    }
}

// Stand-in for the billing library's Kotlin extensions (billing-ktx) that app.billing.IAPLocalHelper
// calls. A connected client (only after a test's BillingClient.connectForTest(true)) is offered the
// products it asks about, owns the purchases a test handed in and acknowledges them; any other
// client answers SERVICE_DISCONNECTED.
package com.android.billingclient.api

import org.json.JSONObject

class SkuDetailsResult(val billingResult: BillingResult, val skuDetailsList: List<SkuDetails>?)

class PurchasesResult(val billingResult: BillingResult, val purchasesList: List<Purchase>)

private fun BillingClient.answer() =
    if (p()) BillingResult(BillingClient.BillingResponseCode.OK, "")
    else BillingResult(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED, "Not connected")

suspend fun BillingClient.querySkuDetails(params: SkuDetailsParams): SkuDetailsResult =
    SkuDetailsResult(answer(), if (!p()) null else params.skusList.map {
        SkuDetails(JSONObject().put("productId", it).put("type", params.type))
    })

/**
 * skuType is ignored here, so every owned purchase comes back; the billing library returns only
 * purchases of the asked type.
 */
suspend fun BillingClient.queryPurchasesAsync(skuType: String): PurchasesResult =
    PurchasesResult(answer(), if (!p()) emptyList() else BillingClient.ownedPurchases.toList())

suspend fun BillingClient.acknowledgePurchase(params: AcknowledgePurchaseParams): BillingResult {
    if (p()) BillingClient.ownedPurchases.filter { it.purchaseToken == params.purchaseToken }
        .forEach { it.acknowledged = true }
    return answer()
}

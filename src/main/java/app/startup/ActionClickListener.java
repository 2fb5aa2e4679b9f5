/*
 * Turns a tap on a slide-menu entry into an action on SlideMenuFragment's activity, and the
 * purchase branch holds most of the code. That branch first checks AdUtils.isAdFree, then the
 * activity's IAPLocalHelper, and builds purchase-flow parameters for the helper's single stored
 * SkuDetails. It runs the billing client's capability checks in a fixed order and packs a Bundle
 * of buy-intent extras. It then waits up to 5000 ms for the client's response, and on a zero
 * response code starts ProxyBillingActivity with the returned BUY_INTENT. Each failure that sets a
 * result passes it to the client's r method, and a toast is shown when billing is not ready or no
 * SkuDetails is stored.
 */
package app.startup;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.garvomex.absworkout.R;
import com.garvomex.pushup.ui.StartUpActivity;

import base.BaseActivity;
import app.billing.IAPLocalHelper;
import kotlin.jvm.internal.Intrinsics;
import app.ads.AdUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import o1.y;

import z1.t_2;

/**
 * Handles the slide menu entries, chosen by action: 0 starts the purchase flow, 1 calls
 * Utility.share, 2 calls AdUtils.launchOtherApp, and any other value opens the privacy
 * policy in a browser. Each case reads owner.activity again and fails fast if it was never set.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; any value other than 0, 1 or 2, negatives included, falls to the
     * default branch.
     */
    public final int action;
    /**
     * Source of the activity that every branch works with; it must be non-null, since each branch
     * null-checks it first.
     */
    public final SlideMenuFragment owner;

    public ActionClickListener(SlideMenuFragment slideMenuFragment, int action) {
        this.action = action;
        this.owner = slideMenuFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                SlideMenuFragment slideMenuFragment = owner;
                int defaultMenu = SlideMenuFragment.DEFAULT_MENU;
                Intrinsics.checkNotNullParameter(slideMenuFragment, "this$0");
                StartUpActivity startUpActivity = slideMenuFragment.activity;
                if (startUpActivity == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("activity");
                    throw null;
                }
                // A user who already has ad-free gets the already-purchased dialog in the else
                // branch below instead of a second purchase attempt.
                if (!AdUtils.isAdFree(startUpActivity)) {
                    StartUpActivity startUpActivity2 = slideMenuFragment.activity;
                    if (startUpActivity2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("activity");
                        throw null;
                    }
                    // The activity's IAPLocalHelper supplies the billing client, the ready flag,
                    // the SkuDetails being sold and the activity the flow launches from.
                    IAPLocalHelper iabHelper = startUpActivity2.activityHelper;
                    if (iabHelper == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("activityHelper");
                        throw null;
                    }
                    // Both the client's p() and the helper's ready flag must be true; otherwise
                    // the else branch shows the setup-not-finished toast and no flow starts.
                    if (iabHelper.billingClient.p() && iabHelper.ready) {
                        SkuDetails skuDetails = iabHelper.skuDetails;
                        o1.i_2 billingResult;
                        // With no SkuDetails stored, billingResult stays null, and the check after
                        // this block shows the setup-not-finished toast.
                        if (skuDetails == null) {
                            billingResult = null;
                        } else {
                            // The single SKU is wrapped in a list so the checks below apply the
                            // same rules as a list of several SKUs.
                            ArrayList arrayList = new ArrayList();
                            arrayList.add(skuDetails);
                            boolean hasDetails = !arrayList.isEmpty();
                            if (!hasDetails) {
                                throw new IllegalArgumentException("Details of the products must be provided.");
                            }
                            if (!hasDetails) {
                                throw null;
                            }
                            if (arrayList.contains(null)) {
                                throw new IllegalArgumentException("SKU cannot be null.");
                            }
                            // With exactly one SKU added above, size is 1, so these same-type and
                            // same-package loops are skipped; they only matter for a longer list.
                            if (arrayList.size() > 1) {
                                SkuDetails firstDetails = (SkuDetails) arrayList.get(0);
                                String firstType = firstDetails.a();
                                int size = arrayList.size();
                                for (int index = 0; index < size; index++) {
                                    SkuDetails otherDetails = (SkuDetails) arrayList.get(index);
                                    // A play_pass_subs SKU on either side of a pair exempts that
                                    // pair from the type match.
                                    if (!firstType.equals("play_pass_subs") && !otherDetails.a().equals("play_pass_subs") && !firstType.equals(otherDetails.a())) {
                                        throw new IllegalArgumentException("SKUs should have the same type.");
                                    }
                                }
                                String firstPackage = firstDetails.b();
                                int size2 = arrayList.size();
                                for (int index2 = 0; index2 < size2; index2++) {
                                    SkuDetails otherDetails2 = (SkuDetails) arrayList.get(index2);
                                    if (!firstType.equals("play_pass_subs") && !otherDetails2.a().equals("play_pass_subs") && !firstPackage.equals(otherDetails2.b())) {
                                        throw new IllegalArgumentException("All SKUs must have the same package name.");
                                    }
                                }
                            }
                            // Purchase flow parameters for the single SKU
                            o1.h_2 flowParams = new o1.h_2();
                            // a becomes true when the first SKU's b() is non-empty, and that alone
                            // makes the extra-params check below fail when the client's j flag is
                            // false.
                            flowParams.a = hasDetails && !((SkuDetails) arrayList.get(0)).b().isEmpty();
                            flowParams.b = null;
                            flowParams.c = null;
                            boolean hasOldSku = !TextUtils.isEmpty(null) || !TextUtils.isEmpty(null);
                            boolean hasExternalTransactionId = !TextUtils.isEmpty(null);
                            if (hasOldSku && hasExternalTransactionId) {
                                throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                            }
                            // The update parameters carry a null token and a zero mode, so neither
                            // prorationMode nor oldSkuPurchaseToken is put into the bundle later.
                            o1.h_2.b_2 updateParams = new o1.h_2.b_2();
                            updateParams.a = null;
                            updateParams.b = 0;
                            flowParams.d = updateParams;
                            // f gets its own copy of the list, so later reads of f do not depend
                            // on arrayList.
                            flowParams.f = new ArrayList(arrayList);
                            flowParams.g = false;
                            z1.r_2 emptyIterator = t_2.e;
                            flowParams.e = z1.b_2.h;
                            o1.c_2 billingClient = iabHelper.billingClient;
                            Activity activity = iabHelper.activity;
                            // p() is checked again at launch time; if it is false now, the result
                            // is y.k.
                            if (!billingClient.p()) {
                                billingResult = y.k;
                                billingClient.r(billingResult);
                            } else {
                                ArrayList skuList = new ArrayList();
                                skuList.addAll(flowParams.f);
                                t_2 productParamsList = flowParams.e;
                                Iterator skuIterator = skuList.iterator();
                                // skuList holds exactly the one SKU, so firstSku is that SKU.
                                SkuDetails firstSku = (SkuDetails) (skuIterator.hasNext() ? skuIterator.next() : null);
                                z1.r_2 productIterator = (z1.r_2) productParamsList.listIterator(0);
                                o1.h_2.a_2 firstProduct = (o1.h_2.a_2) (productIterator.hasNext() ? productIterator.next() : null);
                                if (firstSku == null) {
                                    Objects.requireNonNull(firstProduct);
                                    throw null;
                                }
                                // The product id and type come from the first SKU, and both go to
                                // the launch task.
                                String productId = firstSku.b.optString("productId");
                                String skuType = firstSku.a();
                                // The capability checks run in this order, and the first one that
                                // fails sets the result and skips the launch. For example, a subs
                                // SKU on a client whose h flag is false ends with y.m, even if
                                // later checks would also fail.
                                if (skuType.equals("subs") && !billingClient.h) {
                                    z1.i_2.f("BillingClient", "Current client doesn't support subscriptions.");
                                    billingResult = y.m;
                                    billingClient.r(billingResult);
                                } else if ((flowParams.b != null || flowParams.c != null || flowParams.d.b != 0 || flowParams.a || flowParams.g) && !billingClient.j) {
                                    z1.i_2.f("BillingClient", "Current client doesn't support extra params for buy intent.");
                                    billingResult = y.g;
                                    billingClient.r(billingResult);
                                } else if (skuList.size() > 1 && !billingClient.o) {
                                    z1.i_2.f("BillingClient", "Current client doesn't support multi-item purchases.");
                                    billingResult = y.n;
                                    billingClient.r(billingResult);
                                } else if (!productParamsList.isEmpty() && !billingClient.p) {
                                    z1.i_2.f("BillingClient", "Current client doesn't support purchases with ProductDetails.");
                                    billingResult = y.p;
                                    billingClient.r(billingResult);
                                } else {
                                    // The labeled block lets each failure inside it leave with
                                    // break launch, which skips the success assignment of y.j at
                                    // its end.
                                    launch:
                                    {
                                        Future future;
                                        // When the client's j flag is set, a buy-intent bundle is
                                        // built and sent with the q_2 task; otherwise the r_2 task
                                        // gets only the product id and type, with no extras.
                                        if (billingClient.j) {
                                            boolean supportsApi9 = billingClient.k;
                                            boolean pendingPurchasesEnabled = billingClient.q;
                                            boolean alternativeBillingEnabled = billingClient.r;
                                            String libraryVersion = billingClient.b;
                                            int helperConstant = z1.i_2.a;
                                            // Extra parameters for the buy intent
                                            Bundle bundle = new Bundle();
                                            // The library version is put unconditionally; most
                                            // keys below are added only when their value is
                                            // non-empty or their flags are set.
                                            bundle.putString("playBillingLibraryVersion", libraryVersion);
                                            int prorationMode = flowParams.d.b;
                                            if (prorationMode != 0) {
                                                bundle.putInt("prorationMode", prorationMode);
                                            }
                                            if (!TextUtils.isEmpty(flowParams.b)) {
                                                bundle.putString("accountId", flowParams.b);
                                            }
                                            if (!TextUtils.isEmpty(flowParams.c)) {
                                                bundle.putString("obfuscatedProfileId", flowParams.c);
                                            }
                                            if (flowParams.g) {
                                                bundle.putBoolean("isOfferPersonalizedByDeveloper", true);
                                            }
                                            if (!TextUtils.isEmpty(null)) {
                                                bundle.putStringArrayList("skusToReplace", new ArrayList<>(Arrays.asList(new String[]{null})));
                                            }
                                            if (!TextUtils.isEmpty(flowParams.d.a)) {
                                                bundle.putString("oldSkuPurchaseToken", flowParams.d.a);
                                            }
                                            if (!TextUtils.isEmpty(null)) {
                                                bundle.putString("oldSkuPurchaseId", null);
                                            }
                                            if (!TextUtils.isEmpty(null)) {
                                                bundle.putString("originalExternalTransactionId", null);
                                            }
                                            if (!TextUtils.isEmpty(null)) {
                                                bundle.putString("paymentsPurchaseParams", null);
                                            }
                                            // Pending purchases are flagged only when both the k
                                            // and q flags are true.
                                            if (supportsApi9 && pendingPurchasesEnabled) {
                                                bundle.putBoolean("enablePendingPurchases", true);
                                            }
                                            if (alternativeBillingEnabled) {
                                                bundle.putBoolean("enableAlternativeBilling", true);
                                            }
                                            List productList;
                                            if (!skuList.isEmpty()) {
                                                ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                                ArrayList<String> offerIdTokens = new ArrayList<>();
                                                ArrayList<String> offerIds = new ArrayList<>();
                                                ArrayList<Integer> offerTypes = new ArrayList<>();
                                                ArrayList<String> serializedDocIds = new ArrayList<>();
                                                boolean hasOfferIdToken = false;
                                                boolean hasOfferId = false;
                                                int offerTypeFlags = 0;
                                                boolean hasSerializedDocId = false;
                                                // Each SKU adds one entry to the offer-token,
                                                // offer-id, offer-type and doc-id lists even when
                                                // the value is empty, which keeps those lists
                                                // index-aligned with skuList; skuDetailsTokens skips
                                                // empty tokens instead.
                                                for (SkuDetails details : (ArrayList<SkuDetails>) skuList) {
                                                    if (!details.b.optString("skuDetailsToken").isEmpty()) {
                                                        skuDetailsTokens.add(details.b.optString("skuDetailsToken"));
                                                    }
                                                    // An empty offerIdToken falls back to the
                                                    // offer_id_token key.
                                                    String offerIdToken = details.b.optString("offerIdToken");
                                                    if (offerIdToken.isEmpty()) {
                                                        offerIdToken = details.b.optString("offer_id_token");
                                                    }
                                                    String offerId = details.b.optString("offer_id");
                                                    int offerType = details.b.optInt("offer_type");
                                                    String serializedDocId = details.b.optString("serializedDocid");
                                                    offerIdTokens.add(offerIdToken);
                                                    hasOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
                                                    offerIds.add(offerId);
                                                    hasOfferId |= !TextUtils.isEmpty(offerId);
                                                    offerTypes.add(Integer.valueOf(offerType));
                                                    // offerTypeFlags becomes 1 once any SKU has a
                                                    // non-zero offer type. For types 0 and 2 the list
                                                    // [0, 2] is sent, while all zeros leave the list
                                                    // out.
                                                    offerTypeFlags |= offerType != 0 ? 1 : 0;
                                                    hasSerializedDocId |= !TextUtils.isEmpty(serializedDocId);
                                                    serializedDocIds.add(serializedDocId);
                                                }
                                                productList = productParamsList;
                                                // Each aligned list is put only when at least one
                                                // SKU gave a non-empty value for it.
                                                if (!skuDetailsTokens.isEmpty()) {
                                                    bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                                }
                                                if (hasOfferIdToken) {
                                                    bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                                }
                                                if (hasOfferId) {
                                                    bundle.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                                                }
                                                if (offerTypeFlags != 0) {
                                                    bundle.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                                                }
                                                if (hasSerializedDocId) {
                                                    bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                                                }
                                                // SKUs after the first go into additionalSkus and
                                                // additionalSkuTypes; with one SKU, nothing is added
                                                // here.
                                                if (skuList.size() > 1) {
                                                    ArrayList<String> additionalSkus = new ArrayList<>(skuList.size() - 1);
                                                    ArrayList<String> additionalSkuTypes = new ArrayList<>(skuList.size() - 1);
                                                    for (int position = 1; position < skuList.size(); position++) {
                                                        additionalSkus.add(((SkuDetails) skuList.get(position)).b.optString("productId"));
                                                        additionalSkuTypes.add(((SkuDetails) skuList.get(position)).a());
                                                    }
                                                    bundle.putStringArrayList("additionalSkus", additionalSkus);
                                                    bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                                }
                                            } else {
                                                productList = productParamsList;
                                                ArrayList<String> additionalProducts = new ArrayList<>(productList.size() - 1);
                                                ArrayList<String> additionalProductTypes = new ArrayList<>(productList.size() - 1);
                                                ArrayList<String> detailsTokens = new ArrayList<>();
                                                ArrayList<String> offerTokens = new ArrayList<>();
                                                if (productList.size() > 0) {
                                                    Objects.requireNonNull((o1.h_2.a_2) productList.get(0));
                                                    throw null;
                                                }
                                                // On this path the offer-token list is put even when
                                                // empty, so the m-flag check below applies whenever
                                                // this branch runs.
                                                bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerTokens);
                                                if (!detailsTokens.isEmpty()) {
                                                    bundle.putStringArrayList("skuDetailsTokens", detailsTokens);
                                                }
                                                if (!additionalProducts.isEmpty()) {
                                                    bundle.putStringArrayList("additionalSkus", additionalProducts);
                                                    bundle.putStringArrayList("additionalSkuTypes", additionalProductTypes);
                                                }
                                            }
                                            // When the bundle carries offer tokens and the
                                            // client's m flag is false, the launch stops with y.o.
                                            if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !billingClient.m) {
                                                billingResult = y.o;
                                                billingClient.r(billingResult);
                                                break launch;
                                            }
                                            boolean hasPackageName;
                                            // A non-empty b() on the first SKU is sent as
                                            // skuPackageName and sets hasPackageName, which can
                                            // select version 15 below.
                                            if (!TextUtils.isEmpty(firstSku.b())) {
                                                bundle.putString("skuPackageName", firstSku.b());
                                                hasPackageName = true;
                                            } else {
                                                if (firstProduct != null) {
                                                    throw null;
                                                }
                                                hasPackageName = false;
                                            }
                                            if (!TextUtils.isEmpty(null)) {
                                                bundle.putString("accountName", null);
                                            }
                                            // A null intent is only logged and the launch goes on.
                                            // If the activity was started with a PROXY_PACKAGE
                                            // extra, that name and its installed versionName are
                                            // forwarded, and a missing package sends the text
                                            // "package not found" instead of failing the launch.
                                            Intent intent = activity.getIntent();
                                            if (intent == null) {
                                                z1.i_2.f("BillingClient", "Activity's intent is null.");
                                            } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                                                String stringExtra = intent.getStringExtra("PROXY_PACKAGE");
                                                bundle.putString("proxyPackage", stringExtra);
                                                try {
                                                    bundle.putString("proxyPackageVersion", billingClient.e.getPackageManager().getPackageInfo(stringExtra, 0).versionName);
                                                } catch (PackageManager.NameNotFoundException unused) {
                                                    bundle.putString("proxyPackageVersion", "package not found");
                                                }
                                            }
                                            // Billing API version used for the buy intent
                                            int apiVersion = billingClient.p && !productList.isEmpty() ? 17
                                                    : billingClient.n && hasPackageName ? 15 : billingClient.k ? 9 : 6;
                                            // apiVersion takes the first match: 17 when the p flag
                                            // is set and productList is non-empty, else 15 when n
                                            // is set and a package name was sent, else 9 when k is
                                            // set, else 6. For example, p false, n true and a
                                            // non-empty b() give 15. The task goes through t, and
                                            // its Future is awaited below.
                                            future = billingClient.t(new o1.q_2(billingClient, apiVersion, productId, skuType, flowParams, bundle), 5000L, null, billingClient.c);
                                        } else {
                                            future = billingClient.t(new o1.r_2(billingClient, productId, skuType, 0), 5000L, null, billingClient.c);
                                        }
                                        try {
                                            // get blocks the UI thread running this click for up
                                            // to 5000 ms; a longer wait raises TimeoutException,
                                            // which is handled below.
                                            Bundle response = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                            // A non-zero code becomes a new result holding that
                                            // code and the debug message, and no purchase screen
                                            // opens.
                                            int responseCode = z1.i_2.a(response, "BillingClient");
                                            String debugMessage = z1.i_2.d(response, "BillingClient");
                                            if (responseCode != 0) {
                                                z1.i_2.f("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                                                billingResult = new o1.i_2();
                                                billingResult.a = responseCode;
                                                billingResult.b = debugMessage;
                                                billingClient.r(billingResult);
                                                break launch;
                                            }
                                            // On code 0, the BUY_INTENT PendingIntent from the
                                            // response is handed to ProxyBillingActivity, which is
                                            // started from the helper's activity.
                                            Intent proxyIntent = new Intent(activity, ProxyBillingActivity.class);
                                            proxyIntent.putExtra("BUY_INTENT", (PendingIntent) response.getParcelable("BUY_INTENT"));
                                            activity.startActivity(proxyIntent);
                                        } catch (TimeoutException | CancellationException timeoutException) {
                                            z1.i_2.g("BillingClient", "Time out while launching billing flow. Try to reconnect", timeoutException);
                                            billingResult = y.l;
                                            billingClient.r(billingResult);
                                            break launch;
                                        } catch (Exception exception) {
                                            z1.i_2.g("BillingClient", "Exception while launching billing flow. Try to reconnect", exception);
                                            billingResult = y.k;
                                            billingClient.r(billingResult);
                                            break launch;
                                        }
                                        // Reached only after ProxyBillingActivity has been
                                        // started.
                                        billingResult = y.j;
                                    }
                                }
                            }
                        }
                        // Every path that had SkuDetails assigns billingResult or throws, so null
                        // here means no SkuDetails was stored.
                        if (billingResult == null) {
                            BaseActivity helperActivity = iabHelper.activity;
                            String string = helperActivity.getString(R.string.billing_setup_not_finished);
                            Intrinsics.checkNotNullExpressionValue(string, "activity.getString(R.str\u2026lling_setup_not_finished)");
                            AdUtils.showToast(helperActivity, string);
                        }
                    } else {
                        // Reached when p() or the helper's ready flag is false.
                        BaseActivity helperActivity2 = iabHelper.activity;
                        String string2 = helperActivity2.getString(R.string.billing_setup_not_finished);
                        Intrinsics.checkNotNullExpressionValue(string2, "activity.getString(R.str\u2026lling_setup_not_finished)");
                        AdUtils.showToast(helperActivity2, string2);
                    }
                } else {
                    StartUpActivity startUpActivity3 = slideMenuFragment.activity;
                    if (startUpActivity3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("activity");
                        throw null;
                    }
                    // An ad-free user sees a dialog with the message title and the
                    // already-purchased text instead of the purchase flow.
                    String string3 = slideMenuFragment.getString(R.string.message);
                    Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.message)");
                    String string4 = slideMenuFragment.getString(R.string.you_have_already_purchased);
                    Intrinsics.checkNotNullExpressionValue(string4, "getString(R.string.you_have_already_purchased)");
                    AdUtils.showDialog(startUpActivity3, string3, string4);
                }
                // Each case returns, so control never falls through into the next case.
                return;
            case 1:
                SlideMenuFragment slideMenuFragment2 = owner;
                Intrinsics.checkNotNullParameter(slideMenuFragment2, "this$0");
                StartUpActivity startUpActivity4 = slideMenuFragment2.activity;
                if (startUpActivity4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("activity");
                    throw null;
                }
                Utility.share(startUpActivity4);
                return;
            case 2:
                SlideMenuFragment slideMenuFragment3 = owner;
                Intrinsics.checkNotNullParameter(slideMenuFragment3, "this$0");
                StartUpActivity startUpActivity5 = slideMenuFragment3.activity;
                if (startUpActivity5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("activity");
                    throw null;
                }
                // The target package is a fixed literal, so pointing this entry at another app
                // means editing this string.
                AdUtils.launchOtherApp(startUpActivity5, "com.fit.cardiac30");
                return;
            default:
                SlideMenuFragment slideMenuFragment4 = owner;
                Intrinsics.checkNotNullParameter(slideMenuFragment4, "this$0");
                StartUpActivity startUpActivity6 = slideMenuFragment4.activity;
                if (startUpActivity6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("activity");
                    throw null;
                }
                // startActivity throws ActivityNotFoundException when no app handles ACTION_VIEW;
                // any exception here becomes the "No browser found" toast instead of a crash.
                try {
                    startUpActivity6.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://studio.example/privacy-policy.html")));
                } catch (Exception e) {
                    AdUtils.showToast(startUpActivity6, "No browser found");
                }
                return;
        }
    }
}

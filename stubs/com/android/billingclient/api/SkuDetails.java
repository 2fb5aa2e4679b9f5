// Stand-in for the billing library's SkuDetails: the product's JSON (field b), with its type a()
// and package name b() as app.startup.ActionClickListener reads them.
package com.android.billingclient.api;

import org.json.JSONObject;

public class SkuDetails {
    public final JSONObject b;

    public SkuDetails(JSONObject json) {
        b = json;
    }

    public String a() {
        return b.optString("type");
    }

    public String b() {
        return b.optString("packageName");
    }
}

// Imports that only the inlined billing code below used.
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import com.android.billingclient.api.ProxyBillingActivity;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

// The inlined SKU query parameters (now SkuDetailsParams.newBuilder().setSkusList(list).setType(str).build()).
        y1.i_2 params = new y1.i_2();
        /**
         * params.a holds the type string and params.b the SKU list.
         */
        params.a = str;
        params.b = list;

// The inlined purchase-flow validation and parameters (now BillingFlowParams.newBuilder().setSkuDetails(skuDetail).build()).
                    ArrayList<SkuDetails> skuDetails = new ArrayList<>();
                    /**
                     * The list gets exactly one entry here. The type and package loops below run
                     * only for lists longer than one.
                     */
                    skuDetails.add(skuDetail);

                    // Validation of the purchase parameters
                    if (skuDetails.isEmpty()) {
                        throw new IllegalArgumentException("SkuDetails must be provided.");
                    }
                    int size = skuDetails.size();
                    for (int i = 0; i < size; i++) {
                        // A null skuDetail passes the emptiness check, since the list still has
                        // one element, and is rejected here instead.
                        if (skuDetails.get(i) == null) {
                            throw new IllegalArgumentException("SKU cannot be null.");
                        }
                    }
                    if (skuDetails.size() > 1) {
                        SkuDetails first = skuDetails.get(0);
                        String firstType = first.c();
                        int typeCount = skuDetails.size();
                        // Index 0 is compared with itself as well, and that comparison always
                        // passes.
                        for (int i = 0; i < typeCount; i++) {
                            SkuDetails other = skuDetails.get(i);
                            // Mixed types are allowed when either side is play_pass_subs, and
                            // otherwise every SKU must share the first one's type. The package
                            // check below uses the same exemption.
                            if (!firstType.equals("play_pass_subs") && !other.c().equals("play_pass_subs")
                                    && !firstType.equals(other.c())) {
                                throw new IllegalArgumentException("SKUs should have the same type.");
                            }
                        }
                        // Packages are checked the same way as types. For example, two SKUs of
                        // type subs with different d() values throw, while a play_pass_subs SKU on
                        // either side skips both checks.
                        String firstPackage = first.d();
                        int packageCount = skuDetails.size();
                        for (int i = 0; i < packageCount; i++) {
                            SkuDetails other = skuDetails.get(i);
                            if (!firstType.equals("play_pass_subs") && !other.c().equals("play_pass_subs")
                                    && !firstPackage.equals(other.d())) {
                                throw new IllegalArgumentException("All SKUs must have the same package name.");
                            }
                        }
                    }
                    /**
                     * Fields b, c and d stay null, e stays 0 and g stays false, so in the launch
                     * below only flowParams.a can make hasExtraParams true.
                     */
                    y1.d_2 flowParams = new y1.d_2();
                    // A non-empty d() on the first SKU is enough on its own to make hasExtraParams
                    // true below.
                    flowParams.a = !skuDetails.get(0).d().isEmpty();
                    flowParams.b = null;
                    flowParams.d = null;
                    flowParams.c = null;
                    flowParams.e = 0;
                    flowParams.f = skuDetails;
                    flowParams.g = false;

// The inlined purchase-flow launch (now BillingManager.billingClient.launchBillingFlow(loader.activity, flowParams)).
                    // Launch of the purchase flow
                    com.android.billingclient.api.b_2 client =
                            (com.android.billingclient.api.b_2) BillingManager.billingClient;
                    /**
                     * client is the same object as BillingManager.billingClient, cast to b_2. Its
                     * flags h, j, k, m, n, o and p gate the checks below.
                     */
                    Activity activity = loader.activity;
                    y1.e_2 result;
                    // Outcomes: break notifyResult reports the result already set, while break
                    // failed and a false client.b() report p_2.m. A non-zero buy code reports its
                    // own result and returns, and a launched flow returns without reporting.
                    notifyResult: {
                        failed: {
                            if (client.b()) {
                                ArrayList items = new ArrayList<>();
                                items.addAll(flowParams.f);
                                // items is a copy of flowParams.f. Its first element supplies the
                                // item type, the package name and the SKU that is passed to the
                                // callable separately.
                                SkuDetails first = (SkuDetails) items.get(0);
                                String itemType = first.c();
                                // A subs item stops here with p_2.o when client.h is false.
                                if (itemType.equals("subs") && !client.h) {
                                    z4.a_2.f("BillingClient", "Current client doesn't support subscriptions.");
                                    result = y1.p_2.o;
                                    break notifyResult;
                                }
                                // True when any flow parameter differs from its default, and then
                                // client.j is required.
                                boolean hasExtraParams = flowParams.g || flowParams.b != null || flowParams.d != null
                                        || flowParams.e != 0 || flowParams.a;
                                if (hasExtraParams && !client.j) {
                                    z4.a_2.f("BillingClient",
                                            "Current client doesn't support extra params for buy intent.");
                                    result = y1.p_2.g;
                                    break notifyResult;
                                }
                                // Multi-item purchases need client.o, and a single item never gets
                                // this result.
                                if (items.size() > 1 && !client.o) {
                                    z4.a_2.f("BillingClient", "Current client doesn't support multi-item purchases.");
                                    result = y1.p_2.p;
                                    break notifyResult;
                                }
                                // Joins the items with ", " between them, so two items give "A, B"
                                // with no trailing separator.
                                String skusText = "";
                                for (int i = 0; i < items.size(); i++) {
                                    String prefix = String.valueOf(skusText);
                                    String item = String.valueOf(items.get(i));
                                    // The builder is sized to the prefix length plus the item
                                    // length. Each item enters the text through String.valueOf, so
                                    // its toString form is what gets logged.
                                    skusText = e.i_2.a(new StringBuilder(prefix.length() + item.length()), prefix, item);
                                    if (i < items.size() - 1) {
                                        skusText = String.valueOf(skusText).concat(", ");
                                    }
                                }
                                // Capacity 41 is the two fixed fragments, 28 + 13 characters, plus
                                // the variable parts.
                                z4.a_2.e("BillingClient",
                                        e.n_2.a(new StringBuilder(String.valueOf(skusText).length() + 41 + itemType.length()),
                                        "Constructing buy intent for ", skusText, ", item type: ", itemType));
                                Callable callable;
                                // With client.j, the extras are gathered into a Bundle and an
                                // apiVersion is chosen. Otherwise the call gets only the first SKU
                                // and its type.
                                if (client.j) {
                                    // Both flags are read up front, and enablePendingPurchases
                                    // below depends on them together.
                                    boolean pendingSupported = client.k;
                                    boolean pendingRequested = client.p;
                                    // The starting Bundle comes from a1.q_2.a with the key
                                    // playBillingLibraryVersion and client.b. Each later key is
                                    // added only when its value is non-empty, non-zero or true.
                                    Bundle extras = a1.q_2.a("playBillingLibraryVersion", client.b);
                                    int prorationMode = flowParams.e;
                                    // A prorationMode of 0 leaves the key out of the bundle.
                                    if (prorationMode != 0) {
                                        extras.putInt("prorationMode", prorationMode);
                                    }
                                    if (!TextUtils.isEmpty(flowParams.b)) {
                                        extras.putString("accountId", flowParams.b);
                                    }
                                    if (!TextUtils.isEmpty(flowParams.d)) {
                                        extras.putString("obfuscatedProfileId", flowParams.d);
                                    }
                                    if (flowParams.g) {
                                        extras.putBoolean("vr", true);
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        extras.putStringArrayList("skusToReplace",
                                                new ArrayList<>(Arrays.asList(new String[]{null})));
                                    }
                                    if (!TextUtils.isEmpty(flowParams.c)) {
                                        extras.putString("oldSkuPurchaseToken", flowParams.c);
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        extras.putString("oldSkuPurchaseId", null);
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        extras.putString("paymentsPurchaseParams", null);
                                    }
                                    // Added only when both flags are set.
                                    if (pendingSupported && pendingRequested) {
                                        extras.putBoolean("enablePendingPurchases", true);
                                    }
                                    // Every list except detailsTokens gets one entry per item,
                                    // even an empty one, so its indices stay aligned with items.
                                    // Each list is attached only if some entry is non-empty or
                                    // non-zero.
                                    ArrayList<String> detailsTokens = new ArrayList<>();
                                    ArrayList<String> offerIdTokens = new ArrayList<>();
                                    ArrayList<String> offerIds = new ArrayList<>();
                                    ArrayList<Integer> offerTypes = new ArrayList<>();
                                    ArrayList<String> serializedDocids = new ArrayList<>();
                                    int itemCount = items.size();
                                    boolean hasOfferIdToken = false;
                                    boolean hasOfferId = false;
                                    boolean hasOfferType = false;
                                    boolean hasDocid = false;
                                    // One pass over items fills all five lists in item order, so
                                    // index i of each aligned list describes items.get(i).
                                    for (int i = 0; i < itemCount; i++) {
                                        SkuDetails item = (SkuDetails) items.get(i);
                                        // Only non-empty skuDetailsToken values are collected, so
                                        // two items where only the second has a token give a
                                        // one-element list.
                                        if (!item.b.optString("skuDetailsToken").isEmpty()) {
                                            detailsTokens.add(item.b.optString("skuDetailsToken"));
                                        }
                                        String originalJson = item.a;
                                        String offerIdToken = "";
                                        // A string that is not valid JSON leaves the token empty
                                        // rather than failing the purchase.
                                        try {
                                            // offer_id_token is read by parsing item.a again,
                                            // while offer_id, offer_type and serializedDocid come
                                            // from item.b.
                                            offerIdToken = new JSONObject(originalJson).optString("offer_id_token");
                                        } catch (JSONException ignored) {}
                                        String offerId = item.b.optString("offer_id");
                                        int offerType = item.b.optInt("offer_type");
                                        String serializedDocid = item.b.optString("serializedDocid");
                                        offerIdTokens.add(offerIdToken);
                                        // Each flag ORs across items, so one non-empty value
                                        // attaches the whole list with its empty entries. For
                                        // offer ids "" and "x", SKU_OFFER_ID_LIST is attached as
                                        // ["", "x"].
                                        hasOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
                                        offerIds.add(offerId);
                                        hasOfferId |= !TextUtils.isEmpty(offerId);
                                        offerTypes.add(Integer.valueOf(offerType));
                                        // optInt returns 0 when offer_type is absent, so an item
                                        // without it never sets hasOfferType.
                                        hasOfferType |= offerType != 0;
                                        hasDocid |= !TextUtils.isEmpty(serializedDocid);
                                        serializedDocids.add(serializedDocid);
                                    }
                                    if (!detailsTokens.isEmpty()) {
                                        extras.putStringArrayList("skuDetailsTokens", detailsTokens);
                                    }
                                    // Any offer id token needs client.m, and without it the flow
                                    // stops with p_2.h before a request is sent.
                                    if (hasOfferIdToken) {
                                        if (!client.m) {
                                            result = y1.p_2.h;
                                            break notifyResult;
                                        }
                                        // The token list is attached only after the client.m check
                                        // has passed.
                                        extras.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                    }
                                    if (hasOfferId) {
                                        extras.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                                    }
                                    if (hasOfferType) {
                                        extras.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                                    }
                                    if (hasDocid) {
                                        extras.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocids);
                                    }
                                    boolean hasPackageName;
                                    // hasPackageName records whether skuPackageName was added, and
                                    // the apiVersion choice below depends on it.
                                    if (!TextUtils.isEmpty(first.d())) {
                                        extras.putString("skuPackageName", first.d());
                                        hasPackageName = true;
                                    } else {
                                        hasPackageName = false;
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        extras.putString("accountName", null);
                                    }
                                    // The first item goes separately in the callable and the rest
                                    // go here in matching order, so three items give two
                                    // additional SKUs and two types.
                                    if (items.size() > 1) {
                                        // Both lists are sized items.size() - 1 because index 0 is
                                        // skipped.
                                        ArrayList<String> additionalSkus = new ArrayList<>(items.size() - 1);
                                        ArrayList<String> additionalTypes = new ArrayList<>(items.size() - 1);
                                        for (int i = 1; i < items.size(); i++) {
                                            // Each later item's b() goes to additionalSkus and its
                                            // c() to additionalSkuTypes, so item i lands at
                                            // position i - 1 in both lists.
                                            additionalSkus.add(((SkuDetails) items.get(i)).b());
                                            additionalTypes.add(((SkuDetails) items.get(i)).c());
                                        }
                                        extras.putStringArrayList("additionalSkus", additionalSkus);
                                        extras.putStringArrayList("additionalSkuTypes", additionalTypes);
                                    }
                                    // The proxy package comes from the intent that launched the
                                    // activity. If it is not installed, its version is recorded as
                                    // "package not found".
                                    if (!TextUtils.isEmpty(activity.getIntent().getStringExtra("PROXY_PACKAGE"))) {
                                        // The extra is read again from the same launching intent,
                                        // so it is the value that passed the isEmpty check.
                                        String proxyPackage = activity.getIntent().getStringExtra("PROXY_PACKAGE");
                                        extras.putString("proxyPackage", proxyPackage);
                                        try {
                                            extras.putString("proxyPackageVersion",
                                                    client.e.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                                        } catch (PackageManager.NameNotFoundException ex) {
                                            extras.putString("proxyPackageVersion", "package not found");
                                        }
                                    }
                                    // Checked in order: client.n together with a package name,
                                    // then client.k, and otherwise flowParams.g picks between 7
                                    // and 6.
                                    int apiVersion;
                                    // With client.n true and a package name present, apiVersion is
                                    // 15 even when client.k is also true. With neither condition
                                    // met, a false flowParams.g gives 6.
                                    if (client.n && hasPackageName) {
                                        apiVersion = 15;
                                    } else if (client.k) {
                                        apiVersion = 9;
                                    } else {
                                        apiVersion = flowParams.g ? 7 : 6;
                                    }
                                    // y1.y_2 receives the chosen apiVersion, the first SKU, its
                                    // type, the parameters and the finished extras bundle.
                                    callable = new y1.y_2(client, apiVersion, first, itemType, flowParams, extras);
                                } else {
                                    // Without client.j no extras bundle is built, and the
                                    // offer-token and package checks never run.
                                    callable = new y1.k_2(client, first, itemType);
                                }
                                // The task and the wait below both use a limit of 5000 ms.
                                Future future = client.f(callable, 5000L, null, client.c);
                                try {
                                    // get blocks the calling thread for up to 5000 ms while it
                                    // waits for the buy bundle.
                                    Bundle buyBundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                    // z4.a_2.a gives the response code that is checked below, and
                                    // z4.a_2.d is called on the same bundle first.
                                    int buyResponseCode = z4.a_2.a(buyBundle, "BillingClient");
                                    z4.a_2.d(buyBundle, "BillingClient");
                                    // Capacity 52 fits the 41-character prefix plus up to 11
                                    // characters of an int, as in -2147483648.
                                    if (buyResponseCode != 0) {
                                        z4.a_2.f("BillingClient",
                                                new StringBuilder(52)
                                                .append("Unable to buy item, Error response code: ").append(buyResponseCode)
                                                .toString());
                                        y1.e_2 errorResult = new y1.e_2();
                                        errorResult.a = buyResponseCode;
                                        // A non-zero code is reported through client.d as a new
                                        // result carrying that code. The return that follows skips
                                        // both the p_2.m fallback and the report at the end.
                                        client.d(errorResult);
                                        return;
                                    }
                                    // The pending buy intent is passed to ProxyBillingActivity,
                                    // which the calling activity starts.
                                    Intent intent = new Intent(activity, ProxyBillingActivity.class);
                                    // BUY_INTENT is read from the bundle as a PendingIntent and
                                    // placed on the proxy activity's intent under the same key.
                                    intent.putExtra("BUY_INTENT", (PendingIntent) buyBundle.getParcelable("BUY_INTENT"));
                                    activity.startActivity(intent);
                                } catch (TimeoutException | CancellationException ex) {
                                    // A timeout or cancellation reports p_2.n. Capacity 68 is the
                                    // two fixed fragments, 50 + 18 characters.
                                    z4.a_2.f("BillingClient",
                                            new StringBuilder(String.valueOf(skusText).length() + 68)
                                            .append("Time out while launching billing flow: ; for sku: ").append(skusText)
                                            .append("; try to reconnect").toString());
                                    result = y1.p_2.n;
                                    break notifyResult;
                                } catch (Exception ex) {
                                    // Any other exception reports p_2.m through the failed label.
                                    // Capacity is 69 because "Exception" is one character longer
                                    // than "Time out".
                                    z4.a_2.f("BillingClient",
                                            new StringBuilder(String.valueOf(skusText).length() + 69)
                                            .append("Exception while launching billing flow: ; for sku: ").append(skusText)
                                            .append("; try to reconnect").toString());
                                    break failed;
                                }
                                y1.e_2 success = y1.p_2.l;
                                return;
                            }
                        }
                        // Both break failed and a false client.b() land here and set p_2.m, which
                        // then falls through to the single report below.
                        result = y1.p_2.m;
                    }
                    /**
                     * Every break notifyResult and the p_2.m fallback end here, so each early exit
                     * reports exactly one result. The paths that return earlier never call
                     * client.d at this point.
                     */
                    client.d(result);

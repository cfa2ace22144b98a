/*
 * Receives Play Billing purchase updates, checks each purchase's signature against a key rebuilt
 * at run time, acknowledges new purchases, stores the pro-version flag in shared preferences and
 * asks a remote endpoint to confirm pro purchases. A single shared instance works with the static
 * billingClient and context, which must be assigned before connect, isProVersion or verifyPurchase
 * run. connect starts the client and, once setup succeeds, runs a caller's callback. Every
 * registered PurchaseListener is told of each setup result and each purchase update, and receives
 * only the purchases whose signature passed.
 */
package com.quatetor.fotos3x4;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BillingManager implements PurchasesUpdatedListener {
    /**
     * Registered observers; addListener and removeListener keep each one at most once, and both
     * setup and purchase events go to all of them.
     */
    public List<PurchaseListener> listeners;
    /**
     * Stays -1 until the first setup callback, then holds the code of the latest setup attempt,
     * whether it succeeded or not.
     */
    public int lastResponseCode = -1;
    /**
     * Set to true only when setup reports OK; BillingReadyRunnable reads it to decide whether to
     * connect first.
     */
    public boolean connected;

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // Collects only purchases whose signature checks out; listeners get this list, which stays
        // empty for cancelled or failed results.
        List<Purchase> validPurchases = new ArrayList<>();
        int responseCode = billingResult.getResponseCode();
        switch (responseCode) {
            // 0 is BillingResponseCode.OK, the only case in which purchases are examined.
            case 0:
                if (purchases != null) {
                    // Handle purchases
                    for (final Purchase purchase : purchases) {
                        boolean trustworthyPurchase = false;
                        try {
                            // Rebuild the key: swap letter case and remap digits and '%'..'.'
                            String decodedKey = "";
                            // The loop reads exactly 392 characters, so the literal must be at
                            // least that long or charAt throws; characters outside the remapped
                            // classes are copied unchanged.
                            for (int i = 0; i < 392; i++) {
                                char character = "miibiJanbGKQHKIg.W%baqefaaocaq-amiibcGkcaqeaQ+PN%pyl%(yfNSAj&O-KppB-vJ-L)N,eIAEIvvUHVgdUUn+DyvcmOx+JjB*jwIc/G*t.xVIArnipe'(ovkbNiq%iADAZ(jaiGNk+f&QRoRcJagj.ubSn.aNdUwrNCFarJ'HXbTH.QKaHK'djcfYQ,qacBKNHGvBPjOXsvjZAppUBPo)DloonruzEjBRFQNHnb.v,y,jYixf%svlBjWNNuEmnipZSDlHhtuvEcIx)wx/X,ebN)HbBhBLMceMUYZghYCME&lFCz&BHbdwG'o-vAxe%JUINok6jGi.UsKjLdbJq%ieW,pFAvqHkItePqO)RKhtlwfvwXs%n%tGHKK%qxqidaqab"
                                        .charAt(i);

                                if (Character.isUpperCase(character)) {
                                    character = Character.toLowerCase(character);
                                } else if (Character.isLowerCase(character)) {
                                    character = Character.toUpperCase(character);
                                } else if (Character.isDigit(character)) {
                                    character = (char) (character - '0');
                                    character = (char) (character + '%');
                                } else if (Character.isDefined(character) && (character >= '%' && character <= '.')) {
                                    character = (char) (character - '%');
                                    character = (char) (character + '0');
                                }

                                decodedKey = decodedKey.concat(Character.toString(character));
                            }
                            // The rebuilt string is the key that the purchase's original JSON and
                            // signature are checked against; an IOException leaves the purchase
                            // treated as failing the check.
                            trustworthyPurchase = PurchaseSignatureVerifier.verifyPurchase(decodedKey, purchase.getOriginalJson(), purchase.getSignature());
                        } catch (IOException e) {
                            Log.e("BillingManager", "Got an exception trying to validate a purchase: " + e);
                        }
                        if (trustworthyPurchase) {
                            // Captured before the acknowledge call below, so verifyPurchase later
                            // learns whether this is the first time the purchase was seen.
                            boolean notAcknowledged = !purchase.isAcknowledged();
                            int purchaseState = purchase.getPurchaseState();
                            // Pending purchases are not acknowledged, but they still reach the
                            // product check and the valid list.
                            if (purchaseState == Purchase.PurchaseState.PURCHASED) {
                                if (!purchase.isAcknowledged()) {
                                    String purchaseToken = purchase.getPurchaseToken();
                                    if (purchaseToken == null) {
                                        // Nothing here catches this exception, so it ends the
                                        // whole callback, skipping the remaining purchases and the
                                        // listener notification.
                                        throw new IllegalArgumentException("Purchase token must be set");
                                    }
                                    AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build();
                                    BillingListenerStub listener = new BillingListenerStub(BillingManager.this);

                                    // Acknowledgement runs asynchronously, and its result goes to
                                    // BillingListenerStub, which holds this manager.
                                    BillingManager.billingClient.acknowledgePurchase(params, listener);
                                }
                            }

                            // Either of the two pro product ids unlocks the pro version, and the
                            // flag is written at once, before the server verification answers.
                            if (purchase.getSkus().contains("com.quatetor.fotos3x4.versaopro") || purchase.getSkus().contains("com.quatetor.fotos3x4.versaoprodesconto")) {
                                SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.preferences), Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = prefs.edit();
                                editor.putBoolean("versionpro", true);
                                editor.apply();
                                // The editor goes to ProStatusSaver so the verification result can
                                // update the same preferences.
                                verifyPurchase(purchase, null, notAcknowledged, new ProStatusSaver(BillingManager.this, editor));
                            }

                            validPurchases.add(purchase);
                        } else {
                            Log.i("BillingManager", "Got a purchase: " + purchase + "; but signature is bad. Skipping...");
                        }
                    }
                }
                break;
            // 1 is BillingResponseCode.USER_CANCELED.
            case 1:
                Log.i("BillingManager", "onPurchasesUpdated() - user cancelled the purchase flow - skipping");
                break;
            default:
                Log.w("BillingManager", "onPurchasesUpdated() got unknown resultCode: " + billingResult.getResponseCode());
        }
        if (this.listeners.size() > 0) {
            // A copy, as a one-shot listener removes itself while it is told.
            for (final PurchaseListener listener : new ArrayList<>(this.listeners))
                listener.onPurchasesUpdated2(billingResult, validPurchases);
        }
    }

    /**
     * connect to billing service
     */
    public final void connect(final Runnable onReady) {
        // Reads the static billingClient, which must be assigned before connect is called.
        BillingClient client = billingClient;
        BillingClientStateListener setupListener = new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResponse) {
                if (billingResponse.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // The billing client is ready.
                    connected = true;
                    // onReady runs only on OK; on any other code it is dropped and is not retried
                    // here.
                    if (onReady != null)
                        onReady.run();
                }
                lastResponseCode = billingResponse.getResponseCode();
                // Listeners hear about every setup result, failures included, after
                // lastResponseCode has been updated.
                if (listeners.size() > 0) {
                    for (final PurchaseListener listener : listeners) {
                        listener.onBillingSetup(billingResponse);
                    }
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        };
        client.startConnection(setupListener);
    }

    /**
     * Sends the token, isNewPurchase and the first SKU to a verification endpoint through Volley
     * and reports through callback. purchase takes priority, and purchaseHistoryRecord is read
     * only when purchase is null, so at least one must be non-null.
     */
    public final void verifyPurchase(Purchase purchase, PurchaseHistoryRecord purchaseHistoryRecord, boolean isNewPurchase, VerificationCallback callback) {
        try {
            JSONObject params = new JSONObject();
            String token;
            if (purchase == null) {
                token = purchaseHistoryRecord.getPurchaseToken();
            } else {
                token = purchase.getPurchaseToken();
            }
            params.put("token", token);
            params.put("isNewPurchase", isNewPurchase);
            String productId;
            if (purchase == null) {
                // Only the first SKU is sent, so a purchase covering several products is verified
                // under its first id.
                productId = (String) purchaseHistoryRecord.getSkus().get(0);
            } else {
                productId = (String) purchase.getSkus().get(0);
            }
            params.put("productId", productId);
            // Method 1 is Volley's POST, and the body is params serialized as JSON.
            JsonObjectRequest request = new JsonObjectRequest(1, "https://purchases.example/verifyAndroidPurchase", params, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject o) {
                    JSONObject json = o;
                    try {
                        // The callback is called only when the reply has all four fields; a reply
                        // missing any of them produces no callback.
                        if (json.has("statusCode") && json.has("purchaseResponse") && json.has("errorCode") && json.has("errorDescription")) {
                            if (!json.has("statusCode")) {
                                if (callback != null) {
                                    callback.onVerificationResult(false, false);
                                }
                                return;
                            }
                            int code = json.getInt("statusCode");
                            // A reply with statusCode 200 yields (true, true), while statusCode
                            // 400 yields (true, false): the server answered but rejected the
                            // purchase.
                            if (code == 200) {
                                if (callback != null) {
                                    callback.onVerificationResult(true, true);
                                }
                            } else {
                                if (callback != null) {
                                    callback.onVerificationResult(true, false);
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (callback != null) {
                            callback.onVerificationResult(false, false);
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // serverSide false means no usable answer came back, and success is false as
                    // well.
                    if (callback != null) {
                        callback.onVerificationResult(false, false);
                    }
                }
            });

            // Creates a new request queue for each verification, using the static context.
            Volley.newRequestQueue(context).add(request);

        } catch (JSONException e) {
            e.printStackTrace();
            if (callback != null)
                callback.onVerificationResult(false, false);
        }
    }

    /**
     * interface to listen to purchase related events
     */
    public interface PurchaseListener {
        void onPurchasesUpdated2(BillingResult billingResponse, List<Purchase> purchases);

        void onBillingSetup(BillingResult billingResponse);

        void onPurchaseVerified(boolean serverSide, boolean success);
    }

    public interface VerificationCallback {
        void onVerificationResult(boolean serverSide, boolean success);

    }

    /**
     * These statics are assigned outside this class; instance is created when the class loads, so
     * its constructor runs before they have values.
     */
    public static BillingClient billingClient;
    public static Context context;
    public static BillingManager instance = new BillingManager();

    /**
     * @param listener to add
     */
    public void addListener(PurchaseListener listener) {
        // Duplicate registrations are ignored, so each listener is notified once per event.
        if (this.listeners.contains(listener))
            return;
        this.listeners.add(listener);
    }

    /**
     * @return if there is a pro version purchase in the account or not
     */
    public boolean isProVersion() {
        // Reads the flag that onPurchasesUpdated writes, and returns false when it was never
        // stored.
        SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.preferences), Context.MODE_PRIVATE);
        return prefs.getBoolean("versionpro", false);
    }

    /**
     * stop listener from receiving notifications
     *
     * @param listener
     */
    public void removeListener(PurchaseListener listener) {
        if (!this.listeners.contains(listener))
            return;
        this.listeners.remove(listener);
    }

    public BillingManager() {
        this.listeners = new ArrayList<>();
    }
}

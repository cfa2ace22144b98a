package com.quatetor.fotos3x4;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.text.TextUtils;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BillingManager implements y1.h_2 {
    public List<PurchaseListener> listeners;
    public int lastResponseCode = -1;
    public boolean connected;

    @Override
    public void c(y1.e_2 billingResult, List<Purchase> purchases) {
        List<Purchase> validPurchases = new ArrayList<>();
        int responseCode = billingResult.a;
        switch (responseCode) {
            case 0:
                if (purchases != null) {
                    // Handle purchases
                    for (final Purchase purchase : purchases) {
                        boolean trustworthyPurchase = false;
                        try {
                            // Rebuild the key: swap letter case and remap digits and '%'..'.'
                            String decodedKey = "";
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
                            trustworthyPurchase = k6.w0_2.b(decodedKey, purchase.a, purchase.b);
                        } catch (IOException e) {
                            Log.e("BillingManager", "Got an exception trying to validate a purchase: " + e);
                        }
                        if (trustworthyPurchase) {
                            boolean notAcknowledged = !purchase.c.optBoolean("acknowledged", true);
                            int purchaseState = purchase.c.optInt("purchaseState", 1) == 4 ? 2 : 1;
                            if (purchaseState == 1) {
                                if (!purchase.c.optBoolean("acknowledged", true)) {
                                    String purchaseToken = purchase.a();
                                    if (purchaseToken == null) {
                                        throw new IllegalArgumentException("Purchase token must be set");
                                    }
                                    y1.a_2 params = new y1.a_2();
                                    params.a = purchaseToken;
                                    BillingListenerStub listener = new BillingListenerStub(BillingManager.this);

                                    BillingClientImpl billingClient = (BillingClientImpl) BillingManager.billingClient;
                                    if (!billingClient.b()) {
                                        y1.e_2 result = y1.p_2.m;
                                    } else if (TextUtils.isEmpty(params.a)) {
                                        z4.a_2.f("BillingClient", "Please provide a valid purchase token.");
                                        y1.e_2 result = y1.p_2.j;
                                    } else if (!billingClient.k) {
                                        y1.e_2 result = y1.p_2.b;
                                    } else if (billingClient.f(new y1.k_2(billingClient, params, listener), 30000L, new y1.m_2(listener), billingClient.c()) == null) {
                                        billingClient.e();
                                    }
                                }
                            }

                            if (purchase.b().contains("com.quatetor.fotos3x4.versaopro") || purchase.b().contains("com.quatetor.fotos3x4.versaoprodesconto")) {
                                SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.preferences), Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = prefs.edit();
                                editor.putBoolean("versionpro", true);
                                editor.apply();
                                verifyPurchase(purchase, null, notAcknowledged, new ProStatusSaver(BillingManager.this, editor));
                            }

                            validPurchases.add(purchase);
                        } else {
                            Log.i("BillingManager", "Got a purchase: " + purchase + "; but signature is bad. Skipping...");
                        }
                    }
                }
                break;
            case 1:
                Log.i("BillingManager", "onPurchasesUpdated() - user cancelled the purchase flow - skipping");
                break;
            default:
                Log.w("BillingManager", "onPurchasesUpdated() got unknown resultCode: " + billingResult.a);
        }
        if (this.listeners.size() > 0) {
            for (final PurchaseListener listener : this.listeners)
                listener.onPurchasesUpdated2(billingResult, validPurchases);
        }
    }

    /**
     * connect to billing service
     */
    public final void connect(final Runnable onReady) {
        BillingClient client = billingClient;
        y1.c_2 setupListener = new y1.c_2() {
            @Override
            public void a(y1.e_2 billingResponse) {
                if (billingResponse.a == 0) {
                    // The billing client is ready.
                    connected = true;
                    if (onReady != null)
                        onReady.run();
                }
                lastResponseCode = billingResponse.a;
                if (listeners.size() > 0) {
                    for (final PurchaseListener listener : listeners) {
                        listener.onBillingSetup(billingResponse);
                    }
                }
            }
        };
        BillingClientImpl clientImpl = (BillingClientImpl) client;
        y1.e_2 result;
        if (clientImpl.b()) {
            z4.a_2.e("BillingClient", "Service connection is valid. No need to re-initialize.");
            result = y1.p_2.l;
        } else if (clientImpl.a == 1) {
            z4.a_2.f("BillingClient", "Client is already in the process of connecting to billing service.");
            result = y1.p_2.d;
        } else if (clientImpl.a == 3) {
            z4.a_2.f("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
            result = y1.p_2.m;
        } else {
            clientImpl.a = 1;
            a1.r_2 broadcastManager = clientImpl.d;
            y1.u_2 receiver = (y1.u_2) broadcastManager.t;
            Context receiverContext = (Context) broadcastManager.s;
            IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
            if (!receiver.b) {
                receiverContext.registerReceiver((y1.u_2) receiver.c.t, filter);
                receiver.b = true;
            }
            z4.a_2.e("BillingClient", "Starting in-app billing setup.");
            clientImpl.g = new y1.o_2(clientImpl, setupListener);
            Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
            intent.setPackage("com.android.vending");
            List<ResolveInfo> services = clientImpl.e.getPackageManager().queryIntentServices(intent, 0);
            if (services != null && !services.isEmpty()) {
                ServiceInfo serviceInfo = services.get(0).serviceInfo;
                if (serviceInfo != null) {
                    String packageName = serviceInfo.packageName;
                    String name = serviceInfo.name;
                    String message;
                    if ("com.android.vending".equals(packageName) && name != null) {
                        ComponentName component = new ComponentName(packageName, name);
                        Intent explicitIntent = new Intent(intent);
                        explicitIntent.setComponent(component);
                        explicitIntent.putExtra("playBillingLibraryVersion", clientImpl.b);
                        if (clientImpl.e.bindService(explicitIntent, clientImpl.g, 1)) {
                            z4.a_2.e("BillingClient", "Service was bonded successfully.");
                            return;
                        }
                        message = "Connection to Billing service is blocked.";
                    } else {
                        message = "The device doesn't have valid Play Store.";
                    }
                    z4.a_2.f("BillingClient", message);
                }
            }
            clientImpl.a = 0;
            z4.a_2.e("BillingClient", "Billing service unavailable on device.");
            result = y1.p_2.c;
        }
        setupListener.a(result);
    }

    public final void verifyPurchase(Purchase purchase, PurchaseHistoryRecord purchaseHistoryRecord, boolean isNewPurchase, VerificationCallback callback) {
        try {
            JSONObject params = new JSONObject();
            String token;
            if (purchase == null) {
                JSONObject jsonObject = purchaseHistoryRecord.c;
                token = jsonObject.optString("token", jsonObject.optString("purchaseToken"));
            } else {
                token = purchase.a();
            }
            params.put("token", token);
            params.put("isNewPurchase", isNewPurchase);
            String productId;
            if (purchase == null) {
                productId = (String) purchaseHistoryRecord.a().get(0);
            } else {
                productId = (String) purchase.b().get(0);
            }
            params.put("productId", productId);
            b2.h_2 request = new b2.h_2(1, "https://purchases.example/verifyAndroidPurchase", params, new a2.q_2.b_2() {
                @Override
                public void a(Object o) {
                    JSONObject json = (JSONObject) o;
                    try {
                        if (json.has("statusCode") && json.has("purchaseResponse") && json.has("errorCode") && json.has("errorDescription")) {
                            if (!json.has("statusCode")) {
                                if (callback != null) {
                                    callback.onVerificationResult(false, false);
                                }
                                return;
                            }
                            int code = json.getInt("statusCode");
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
            }, new a2.q_2.a_2() {
                @Override
                public void a(a2.u_2 error) {
                    if (callback != null) {
                        callback.onVerificationResult(false, false);
                    }
                }
            });

            b2.n_2.a(context).a(request);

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
        void onPurchasesUpdated2(y1.e_2 billingResponse, List<Purchase> purchases);

        void onBillingSetup(y1.e_2 billingResponse);

        void onPurchaseVerified(boolean serverSide, boolean success);
    }

    public interface VerificationCallback {
        void onVerificationResult(boolean serverSide, boolean success);

    }

    public static BillingClient billingClient;
    public static Context context;
    public static BillingManager instance = new BillingManager();

    /**
     * @param listener to add
     */
    public void addListener(PurchaseListener listener) {
        if (this.listeners.contains(listener))
            return;
        this.listeners.add(listener);
    }

    /**
     * @return if there is a pro version purchase in the account or not
     */
    public boolean isProVersion() {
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

// Imports that only the inlined billing code below used.
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.text.TextUtils;
import com.android.billingclient.api.BillingClientImpl;

// The inlined acknowledgement parameters (now AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build()).
                                    y1.a_2 params = new y1.a_2();
                                    /**
                                     * The token is the only field set on the parameters, and an
                                     * empty token is rejected below before any request.
                                     */
                                    params.a = purchaseToken;

// The inlined acknowledgement (now BillingManager.billingClient.acknowledgePurchase(params, listener)).
                                    BillingClientImpl billingClient = (BillingClientImpl) BillingManager.billingClient;
                                    /**
                                     * The checks run in order: a client that is not ready gives
                                     * p_2.m, an empty token gives p_2.j, and a false
                                     * billingClient.k gives p_2.b.
                                     */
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

// The inlined connection (now client.startConnection(setupListener)).
        BillingClientImpl clientImpl = (BillingClientImpl) client;
        /**
         * The connection state a chooses the result reported to setupListener at the end: b() true
         * gives p_2.l, state 1 gives p_2.d and state 3 gives p_2.m. Every other state tries to
         * bind.
         */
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
            // State 1 is set before binding, so a second call made during setup takes the
            // already-connecting branch.
            clientImpl.a = 1;
            a1.r_2 broadcastManager = clientImpl.d;
            y1.u_2 receiver = (y1.u_2) broadcastManager.t;
            Context receiverContext = (Context) broadcastManager.s;
            IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
            // receiver.b records that registration happened, so repeated connection attempts
            // register the purchases-updated receiver at most once.
            if (!receiver.b) {
                receiverContext.registerReceiver((y1.u_2) receiver.c.t, filter);
                receiver.b = true;
            }
            z4.a_2.e("BillingClient", "Starting in-app billing setup.");
            // clientImpl.g is built from clientImpl and setupListener, and is the connection
            // passed to bindService below.
            clientImpl.g = new y1.o_2(clientImpl, setupListener);
            Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
            intent.setPackage("com.android.vending");
            List<ResolveInfo> services = clientImpl.e.getPackageManager().queryIntentServices(intent, 0);
            // Only the first resolved service is considered. It must belong to com.android.vending
            // and have a non-null class name.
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
                        // Flag 1 is Context.BIND_AUTO_CREATE. A successful bind returns at once
                        // without calling setupListener here, so the outcome is left to
                        // clientImpl.g.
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
            // Every failed path resets the state to 0 so that a later call can try again, then
            // reports p_2.c.
            clientImpl.a = 0;
            z4.a_2.e("BillingClient", "Billing service unavailable on device.");
            result = y1.p_2.c;
        }
        setupListener.a(result);

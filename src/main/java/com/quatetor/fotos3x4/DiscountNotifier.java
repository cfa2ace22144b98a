/*
 * Turns a billing SKU-details reply into a discount notification. onSkuDetailsResponse needs an OK
 * result and exactly two items with nonzero prices. It works out the percentage the cheaper price
 * saves against the dearer one, then builds a notification whose tap opens MainActivity with
 * StoreActivity on top. The notification is posted only when the notification service is
 * available, and in that case the stored storeVisitCount is removed first.
 */
package com.quatetor.fotos3x4;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.BitmapFactory;

import androidx.core.app.NotificationCompat;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

/**
 * Notifies the user about latest discount.
 */
public class DiscountNotifier implements SkuDetailsResponseListener
{
    /**
     * Application object that supplies the resources, the strings, the notification channel id and
     * the system notification service.
     */
    public final AppDelegate context;
    /**
     * Preferences whose storeVisitCount entry is cleared whenever a notification is posted.
     */
    public final SharedPreferences preferences;

    public DiscountNotifier(AppDelegate context, SharedPreferences preferences)
    {
        this.context = context;
        this.preferences = preferences;
    }

    /**
     * Computes discount and shows a notification.
     */
    @Override
    public void onSkuDetailsResponse(final BillingResult billingResult, final List<SkuDetails> skuDetailsList)
    {
        // Only an OK result continues; anything else returns without notifying or touching
        // preferences.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK)
            return;

        // Exactly two items are compared; with none, one or three the method returns without
        // notifying.
        if (skuDetailsList.size() != 2)
            return;

        final long price1 = skuDetailsList.get(0).getPriceAmountMicros();
        final long price2 = skuDetailsList.get(1).getPriceAmountMicros();

        // min and max make the result independent of list order, so the two prices may arrive
        // either way round.
        final long minPrice = Math.min(price1, price2);
        final long maxPrice = Math.max(price1, price2);

        // A zero price on either side stops here; besides skipping a free item, this keeps the
        // divisor below from being zero.
        if (minPrice == 0 || maxPrice == 0)
            return;

        // Prices are in micros: 4,990,000 and 2,990,000 give (1 - 0.5992) × 100 ≈ 40.08, and equal
        // prices give 0.
        final double percent = (1.0 - (double) minPrice / maxPrice) * 100.0;
        // The cast truncates, so 40.08 becomes 40 and 59.9 becomes 59; that integer fills both
        // message strings.
        final int intPercent = (int) percent;

        // Resources holding the launcher icon used as large icon.
        final Resources res = context.getResources();

        // Open the application's main activity.
        final Intent mainIntent = new Intent(context, MainActivity.class);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // Open the StoreActivity directly.
        final Intent storeIntent = new Intent(context, StoreActivity.class);
        // The showDiscount flag travels inside the pending intent, so StoreActivity sees it when
        // it is opened from the notification.
        storeIntent.putExtra("showDiscount", true);
        // The back stack opens MainActivity with StoreActivity on top. FLAG_UPDATE_CURRENT keeps
        // an existing pending intent with request code 0 but replaces its extras; FLAG_IMMUTABLE
        // is required from target 31 on.
        PendingIntent pendingStoreIntent = PendingIntent.getActivities(context, 0, new Intent[] {mainIntent, storeIntent}, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // Build the notification
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, context.notificationChannelId);
        notificationBuilder.setSmallIcon(R.drawable.ic_notifications);
        notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(res, R.mipmap.ic_launcher));
        // The title joins the app name and the pro-version title with " - ".
        notificationBuilder.setContentTitle(String.format("%s - %s", context.getString(R.string.app_name),
                                                       context.getString(R.string.store_version_pro_title)));
        notificationBuilder.setContentText(context.getString(R.string.store_discount_short_message, intPercent));
        // Auto-cancel removes the notification once the user taps it.
        notificationBuilder.setAutoCancel(true);
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(context.getString(R.string.store_discount_message, intPercent));
        notificationBuilder.setStyle(bigTextStyle);
        // PRIORITY_MAX applies on systems without notification channels; on newer ones the
        // channel's importance decides instead.
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
        notificationBuilder.setContentIntent(pendingStoreIntent);

        // Notify on the notification service.
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null)
        {
            SharedPreferences.Editor editor = preferences.edit();
            editor.remove("storeVisitCount");
            // apply() writes asynchronously, so the removal does not block this callback.
            editor.apply();

            // The fixed id 0 means a later discount notification replaces one still showing
            // instead of stacking beside it.
            notificationManager.notify(0, notificationBuilder.build());
        }
    }
}

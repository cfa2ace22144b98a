/*
 * Store screen that lists the pro features and a purchase row. onCreate picks the full or
 * discounted product from the "showDiscount" extra and queries billing for both products.
 * SkuResultListener stores the chosen product's details and the discount computed from the two
 * prices, then installs a new StoreAdapter so the buttons row rebinds with the price. Until those
 * details arrive, the buttons row shows spinners with its buttons disabled, and failed queries
 * open an error dialog.
 */
package com.quatetor.fotos3x4;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class StoreActivity extends AppCompatActivity {

    /**
     * Set from the launch extra; it picks the discounted product and allows the discount badge.
     */
    public boolean showDiscount;
    public RecyclerView recyclerView;
    public SkuDetails skuDetails;
    public String productId;
    /**
     * Stays 0 until both prices are known, and the badge is shown only when this is above 0.
     */
    public int discountPercent = 0;

    public class StoreAdapter extends RecyclerView.Adapter {
        public final StoreActivity activity = StoreActivity.this;

        public int TYPE_DESCRIPTION = 1;
        public int TYPE_FEATURE = 2;
        public int TYPE_BUTTONS = 3;

        /**
         * Read again each time an adapter is built, so it decides whether the extra
         * background-removal feature row exists.
         */
        public boolean removeBackground = ((AppDelegate)getApplication()).remoteConfig.getBoolean("remove_background_show_android");

        public class StoreViewHolder extends RecyclerView.ViewHolder {

            public StoreViewHolder(View view) {
                super(view);
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Without background removal the rows are header 0, description 1, features 2–3 and
            // buttons 4. With it, the features run 2–4 and the buttons move to 5.
            int offset = removeBackground ? 1 : 0;
            if (position == 0) { //Header
                return 0;
            } else if (position == 1) { // Description
                return TYPE_DESCRIPTION;
            } else if (position >= 2 && position <= 3 + offset) { //Feature
                return TYPE_FEATURE;
            } else if (position == 4 + offset) { //Buttons
                return TYPE_BUTTONS;
            }
            // Positions outside the layout fall back to the header type.
            return 0;
        }

        @Override
        public int getItemCount() {
            // One extra row is added for the background-removal feature.
            return removeBackground ? 6 : 5;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Every type in use maps to a layout here; id stays 0 only for a type the adapter
            // never returns.
            int id = 0;
            if (viewType == 0) {
                id = R.layout.recycler_view_store_header;
            } else if (viewType == TYPE_DESCRIPTION) {
                id = R.layout.recycler_view_store_description;
            } else if (viewType == TYPE_FEATURE) {
                id = R.layout.recycler_view_store_feature;
            } else if (viewType == TYPE_BUTTONS) {
                id = R.layout.recycler_view_store_buttons;
            }
            View view = LayoutInflater.from(parent.getContext()).inflate(id, parent, false);
            return new StoreViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            StoreViewHolder holder = (StoreViewHolder) viewHolder;
            int offset = removeBackground ? 1 : 0;
            if (position == 0) {
                ImageView buttonClose = holder.itemView.findViewById(R.id.imageViewStoreHeaderClose);
                buttonClose.setOnClickListener(new StoreCloseClickListener(this));
            } else if (position >= 2 && position <= 3 + offset){
                TextView titleTextView = holder.itemView.findViewById(R.id.textViewStoreFeatureTitle);
                TextView descriptionTextView = holder.itemView.findViewById(R.id.textViewStoreFeatureDescription);
                ImageView imageView = holder.itemView.findViewById(R.id.imageViewStoreFeature);

                // The background-removal feature takes position 2, pushing the watermark and ads
                // rows down by one.
                if (position == 2 && removeBackground) {
                    titleTextView.setText(R.string.store_feature_remove_background_title);
                    descriptionTextView.setText(R.string.store_feature_remove_background_description);
                    imageView.setImageResource(R.drawable.ic_background_remove);

                } else if (position == 2 + offset) {
                    titleTextView.setText(R.string.store_feature_watermark_title);
                    descriptionTextView.setText(R.string.store_feature_watermark_description);
                    imageView.setImageResource(R.drawable.ic_watermark);

                } else if (position == 3 + offset) {
                    titleTextView.setText(R.string.store_feature_ads_title);
                    descriptionTextView.setText(R.string.store_feature_ads_description);
                    imageView.setImageResource(R.drawable.ic_ads);
                }

            } else if (position == 4 + offset) {
                ProgressBar purchaseProgressBar = holder.itemView.findViewById(R.id.buttonStoreProgressBar);
                ProgressBar restoreProgressBar = holder.itemView.findViewById(R.id.buttonStoreRestoreProgressBar);
                restoreProgressBar.setVisibility(View.INVISIBLE);
                Button buttonPurchase = holder.itemView.findViewById(R.id.buttonStorePurchase);
                Button buttonAlreadyPurchased = holder.itemView.findViewById(R.id.buttonStoreAlreadyPurchased);
                TextView textViewDiscount = holder.itemView.findViewById(R.id.textViewDiscount);

                // The badge needs both the discounted screen and a computed percent. For example,
                // 33 prints as "33%" over "off" on a pill with 20dp corners.
                if (showDiscount && discountPercent > 0) {
                    float cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());

                    GradientDrawable badgeBackground = new GradientDrawable();
                    badgeBackground.setColor(Color.argb(255, 239, 93, 108));
                    badgeBackground.setCornerRadius(cornerRadius);
                    textViewDiscount.setBackground(badgeBackground);
                    textViewDiscount.setText(String.format(Locale.getDefault(), "%d%%\noff", discountPercent));
                    textViewDiscount.setVisibility(View.VISIBLE);

                } else {
                    textViewDiscount.setVisibility(View.INVISIBLE);
                }

                String buyButtonTitle = null;
                // With details loaded, the buy button shows the localized price and both buttons
                // are enabled. Without them, the buttons are blank and disabled and the purchase
                // spinner runs.
                if (skuDetails != null) {
                    buyButtonTitle = String.format("%s (%s)", getString(R.string.store_button_buy_title), skuDetails.getPrice());
                    buttonPurchase.setText(buyButtonTitle);
                    purchaseProgressBar.setVisibility(View.INVISIBLE);
                    buttonPurchase.setEnabled(true);
                    buttonAlreadyPurchased.setText(R.string.store_button_purchased_title);
                    buttonAlreadyPurchased.setEnabled(true);
                } else {
                    buttonPurchase.setText(null);
                    purchaseProgressBar.setVisibility(View.VISIBLE);
                    buttonPurchase.setEnabled(false);
                    buttonAlreadyPurchased.setText(null);
                    buttonAlreadyPurchased.setEnabled(false);
                }

                // buyButtonTitle is null while details have not loaded.
                buttonPurchase.setOnClickListener(new PurchaseClickListener(this, buttonPurchase, purchaseProgressBar, buyButtonTitle));
                buttonAlreadyPurchased.setOnClickListener(new RestorePurchaseClickListener(this, buttonAlreadyPurchased, restoreProgressBar));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store);

        if (getIntent().getExtras() != null) {
            showDiscount = getIntent().getExtras().getBoolean("showDiscount");
        }

        // Only visits to the full-price store are counted in the preferences.
        if (!showDiscount) {
            SharedPreferences sharedPreferences = getSharedPreferences(getString(R.string.preferences), Context.MODE_PRIVATE);
            int visitCount = sharedPreferences.getInt("storeVisitCount", 0);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("storeVisitCount", visitCount + 1);
            editor.apply();
        }
        productId = showDiscount ? "com.quatetor.fotos3x4.versaoprodesconto" : "com.quatetor.fotos3x4.versaopro";

        recyclerView = findViewById(R.id.recyclerViewStore);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new StoreAdapter());

        // Both products are always queried, whichever one is sold, so the listener can compare
        // their prices.
        List<String> skuList = new ArrayList<String>();
        skuList.add("com.quatetor.fotos3x4.versaopro");
        skuList.add("com.quatetor.fotos3x4.versaoprodesconto");

        BillingManager manager = BillingManager.instance;
        SkuDetailsResponseListener listener = new SkuResultListener();


        SkuQueryTask task = new SkuQueryTask(manager, skuList, BillingClient.SkuType.INAPP, listener);
        // When billing is already connected the query runs right away on this thread; otherwise it
        // is handed to connect.
        if (manager.connected) {
            task.run();
        } else {
            manager.connect(task);
        }
    }

    /**
     * Hears both products' details: keeps the one this screen sells, the discount, and shows the
     * error dialog when there are none.
     */
    public class SkuResultListener implements SkuDetailsResponseListener {
        public final StoreActivity storeActivity = StoreActivity.this;

        @Override
        public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                if (skuDetailsList != null && skuDetailsList.size() > 0) {
                    // Prices are in micros, and 0 marks a product missing from the response.
                    long fullPrice = 0;
                    long discountedPrice = 0;
                    for (SkuDetails s : skuDetailsList) {
                        if (s.getSku().equals("com.quatetor.fotos3x4.versaopro")) {
                            fullPrice = s.getPriceAmountMicros();
                        } else if (s.getSku().equals("com.quatetor.fotos3x4.versaoprodesconto")) {
                            discountedPrice = s.getPriceAmountMicros();
                        }
                        // Only the product this screen sells is kept for the buy button.
                        if (s.getSku().equals(productId)) {
                            skuDetails = s;
                        }
                    }
                    if (fullPrice > 0 && discountedPrice > 0) {
                        // min/max makes the result independent of which product costs more. For
                        // example, 9,000,000 and 6,000,000 give a ratio of 0.667, so (1 − 0.667) ×
                        // 100 = 33.3, which the int cast truncates to 33.
                        double priceRatio = (double)Math.min(fullPrice, discountedPrice) / (double)Math.max(fullPrice, discountedPrice);
                        discountPercent = (int)((1 - priceRatio) * 100);
                    }
                    // A new adapter rebinds every row, so the buttons row picks up skuDetails and
                    // the discount.
                    recyclerView.setAdapter(new StoreAdapter());
                } else {
                    // No dialog is shown for a screen that is closing. The two error codes tell an
                    // empty product list (0) from a failed response (1).
                    if (isFinishing()) {
                        return;
                    }
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new ErrorDialogTask(this, 0));
                }
            } else {
                if (isFinishing()) {
                    return;
                }
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new ErrorDialogTask(this, 1));
            }
        }
    }
}

/*
 * Shows the saved photos in a grid of rounded thumbnails and adds an edit mode that selects every
 * photo for deletion. loadPhotos fills a list on a worker thread, waits for it, and installs a new
 * PhotoAdapter, whose bind step wires each cell to click, delete, long-click and rename listeners.
 * selectedPositions, editMode and editMenuItem are shared state that toggleEditMode and
 * clearSelection keep in step, while flipping the visible cells between photo and delete icon.
 * Banner and interstitial ads load unless BillingManager reports the pro version, and go away once
 * it does; billing callbacks, screen results and PhotoEvent posts drive these refreshes.
 */
package com.quatetor.fotos3x4;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered with BillingManager in onCreate and removed in onDestroy, so purchase and setup
 * callbacks reach it only between those two calls.
 */
public class MainActivity extends AppCompatActivity implements BillingManager.PurchaseListener {
    /**
     * Adapter positions whose cell shows the delete icon instead of the photo; onBindViewHolder
     * reads it so a recycled cell shows the same face as before it scrolled away.
     */
    public final List<Integer> selectedPositions = new ArrayList<>();
    public AdView adView;
    public RecyclerView recyclerView;
    public boolean editMode = false;
    public MenuItem editMenuItem;
    /**
     * Pixel width forced onto every cell during binding; this class never assigns it, so it is 0
     * until set from outside.
     */
    public int thumbnailWidth;
    /**
     * Ready-to-show interstitial, or null when none has loaded yet or the last load failed.
     */
    public InterstitialAd interstitialAd;


    /**
     * Evaluates to 0 (MAX_PRIORITY minus itself) and serves as zero for the view type, empty
     * counts, padding and size checks.
     */
    public static final int ZERO = java.lang.Thread.MAX_PRIORITY - java.lang.Thread.MAX_PRIORITY ;

    // This adapter is in charge of displaying all the photos that are been saved on the file system
    public class PhotoAdapter extends RecyclerView.Adapter {

        public List<Photo> items;
        public final MainActivity activity = MainActivity.this;

        public PhotoAdapter(List<Photo> items) {
            this.items = items;
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.recycler_view_photos_item, parent, false);

            return new PhotoViewHolder(view);
        }

        @Override
        public long getItemId(int position) {
            // Every position reports NO_ID, so the adapter has no stable ids.
            return RecyclerView.NO_ID;
        }

        @Override
        public int getItemViewType(int position) {
            return ZERO;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            PhotoViewHolder photoHolder = (PhotoViewHolder) holder;
            Photo p = items.get(position);
            photoHolder.titleView.setText(p.name);
            String filePath = PhotoManager.getPhotosDirectory(photoHolder.itemView.getContext()) + p.fileName;
            // A borderless photo uses its "_noBackground" variant when hasNoBackgroundFile
            // confirms one exists, so a fileName of "abc" becomes "abc_noBackground"; otherwise
            // the plain file is used.
            if (p.borderless) {
                if (PhotoManager.hasNoBackgroundFile(MainActivity.this, p, ZERO)) {
                    filePath += "_noBackground";
                }
            }

            // The thumbnail loader is posted to the view's queue only when the chosen file exists
            // on disk.
            if (new File(filePath).exists()) {
                photoHolder.imageView.post(new ThumbnailLoader(photoHolder,p));
            }

            photoHolder.itemView.getLayoutParams().width = thumbnailWidth;
            // The selection decides which of the two stacked views is visible, matching the faces
            // that playFlipAnimation toggles.
            boolean selected = selectedPositions.contains(position);
            photoHolder.imageView.setVisibility(selected ? View.INVISIBLE : View.VISIBLE);
            photoHolder.deleteImageView.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);

            // Listeners are created anew on each bind, replacing those left on a recycled holder
            // by a previous photo.
            photoHolder.imageView.setOnClickListener(new PrintClickListener(this, p));

            // Setup click listener for the delete image view
            photoHolder.deleteImageView.setOnClickListener(new DeletePhotoClickListener(this,p,photoHolder));

            // One long-click listener is shared by both faces, so a long press works whether the
            // photo or the delete icon is showing.
            PhotoLongClickListener photoLongClickListener = new PhotoLongClickListener(this, photoHolder);
            photoHolder.imageView.setOnLongClickListener(photoLongClickListener);
            photoHolder.deleteImageView.setOnLongClickListener(photoLongClickListener);

            photoHolder.titleView.setOnClickListener(new RenamePhotoClickListener(this, photoHolder));

        }

        @Override
        public int getItemCount() {
            // A null list counts as empty rather than failing.
            if (items == null) {
                return ZERO;
            }
            return items.size();
        }


        public class PhotoViewHolder extends RecyclerView.ViewHolder {

            public TextView titleView;
            public ImageView imageView;
            public AppCompatImageView deleteImageView;
            public ViewGroup imageContainer;

            public PhotoViewHolder(View itemView) {
                super(itemView);

                // A 500-pixel corner radius exceeds half of any normal thumbnail size, so both
                // backgrounds render as pills or circles, and setClipToOutline crops the image
                // content to that shape.
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                gradientDrawable.setColor(ContextCompat.getColor(MainActivity.this, R.color.recyclerViewBackgroundColor));
                gradientDrawable.setCornerRadius(500f);

                GradientDrawable deleteGradientDrawable = new GradientDrawable();
                deleteGradientDrawable.setShape(GradientDrawable.RECTANGLE);
                deleteGradientDrawable.setColor(ContextCompat.getColor(MainActivity.this, R.color.colorSecondary));
                deleteGradientDrawable.setCornerRadius(500f);

                titleView = itemView.findViewById(R.id.textViewPhotoItem);

                imageView = itemView.findViewById(R.id.imageViewPhotoItem);
                imageView.setBackground(gradientDrawable);
                imageView.setClipToOutline(true);

                deleteImageView = itemView.findViewById(R.id.imageViewPhotoDeleteItem);
                deleteImageView.setBackground(deleteGradientDrawable);
                deleteImageView.setClipToOutline(true);

                imageContainer = itemView.findViewById(R.id.imageViewContainer);


            }

            /**
             * Scales the container's X from 1 to 0 over 200 ms, swaps the visible face at the
             * edge-on midpoint, then scales back from 0 to 1 over 200 ms, 400 ms in all. The swap
             * reads the current visibility, not selectedPositions, so callers must change the
             * selection alongside each flip.
             */
            public void playFlipAnimation() {
                ObjectAnimator shrinkAnimator = ObjectAnimator.ofFloat(imageContainer, "scaleX", 1f, 0f);
                ObjectAnimator growAnimator = ObjectAnimator.ofFloat(imageContainer, "scaleX", 0f, 1f);

                shrinkAnimator.setDuration(200);
                shrinkAnimator.setInterpolator(new AccelerateInterpolator());
                growAnimator.setInterpolator(new DecelerateInterpolator());
                growAnimator.setDuration(200);
                shrinkAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);

                        if (imageView.getVisibility() == View.VISIBLE) {
                            imageView.setVisibility(View.INVISIBLE);
                            deleteImageView.setVisibility(View.VISIBLE);
                        } else {
                            imageView.setVisibility(View.VISIBLE);
                            deleteImageView.setVisibility(View.INVISIBLE);
                        }

                        // Growing starts only after shrinking ends, so the face swap is hidden
                        // while the container has zero width.
                        growAnimator.start();
                    }
                });

                shrinkAnimator.start();

            }
        }

    }


    /**
     * Flips back only cells that are currently laid out; findViewByPosition returns null for
     * off-screen positions, which show the photo face when rebound because the list is cleared
     * below. With no selection it returns at once, leaving editMode and the menu title as they
     * are.
     */
    public final void clearSelection() {
        if (selectedPositions.size() == 0) return;
        if (recyclerView.getLayoutManager() == null) return;

        for (int i = 0; i < selectedPositions.size(); i++) {
            int position = selectedPositions.get(i);
            View view = recyclerView.getLayoutManager().findViewByPosition(position);
            if (view != null) {
                PhotoAdapter.PhotoViewHolder photoViewHolder = (PhotoAdapter.PhotoViewHolder) recyclerView.getChildViewHolder(view);
                if (photoViewHolder != null) {
                    photoViewHolder.playFlipAnimation();
                }
            }
        }

        // Cleared only after the loop, which reads the positions it must flip.
        selectedPositions.clear();
        editMode = false;
        editMenuItem.setTitle(R.string.action_edit);
    }

    /**
     * Entering edit mode marks every position from 0 to itemCount-1 as selected, so with 5 photos
     * positions 0 to 4 are added; leaving it hands off to clearSelection. The title and flag
     * change before the adapter checks, so without an adapter edit mode turns on with nothing
     * selected.
     */
    public final void toggleEditMode() {
        if (editMode) {
            editMenuItem.setTitle(R.string.action_edit);
            editMode = false;
            clearSelection();
        } else {
            editMenuItem.setTitle(R.string.action_done);
            editMode = true;
            if (recyclerView.getAdapter() == null) return;
            if (recyclerView.getLayoutManager() == null) return;

            for (int i = 0; i < recyclerView.getAdapter().getItemCount(); i++) {
                // The contains check keeps duplicates out and stops a cell from flipping twice.
                if (!selectedPositions.contains(i)) {
                    selectedPositions.add(i);
                    View view = recyclerView.getLayoutManager().findViewByPosition(i);
                    if (view != null) {
                        PhotoAdapter.PhotoViewHolder photoViewHolder = (PhotoAdapter.PhotoViewHolder) recyclerView.getChildViewHolder(view);
                        if (photoViewHolder != null) {
                            photoViewHolder.playFlipAnimation();
                        }
                    }
                }
            }
        }
    }

    /**
     * join blocks the caller until DataLoadTask has finished with the list, so the adapter is
     * built from the complete result; if interrupted, it goes on with whatever the list holds.
     * Each call replaces the adapter outright.
     */
    public void loadPhotos() {
        PhotoManager photoManager = PhotoManager.instance;
        ArrayList<Photo> photos = new ArrayList<>();

        // Loads the photos on a worker thread and waits for it to finish
        Thread t = new Thread(new DataLoadTask(photoManager,photos, 2));
        t.start();

        try {
            t.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        recyclerView.setAdapter(new PhotoAdapter(photos));
        if (editMenuItem != null) {
            // The edit action is enabled only when at least one photo exists; the null check
            // covers calls made before the options menu is created.
            editMenuItem.setEnabled(photos.size() > ZERO);
        }

        updateInstructionsVisibility();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only OK results act: code 1 reloads and shows the interstitial if one is ready,
        // otherwise starts a load for next time; code 2 only reloads; all else just reaches super.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                loadPhotos();
                if (interstitialAd != null) {
                    interstitialAd.show(this);
                } else {
                    loadInterstitialAd();
                }
            } else if (requestCode == 2) {
                loadPhotos();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        // Necessary for receive events from eventBus
        EventBus.getDefault().register(this);

        // Setup Toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.app_name);
        }

        // Setup FAB
        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new MainFabClickListener(this));

        // Set up the recycler view
        recyclerView = findViewById(R.id.recyclerViewMain);
        recyclerView.setHasFixedSize(true);
        // 150 dp is converted to pixels for the screen density, e.g. 300 px at density 2.0; the
        // grid task is posted so it runs after the recycler view has been laid out.
        float targetWidthPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150, getResources().getDisplayMetrics());
        recyclerView.post(new MainGridLayoutTask(this, targetWidthPx));

        adView = findViewById(R.id.adView);

        // -1 means billing setup has not reported yet; if a result already exists, onBillingSetup
        // may have fired before this listener was added, so ads are updated now.
        if (BillingManager.instance.lastResponseCode != -1) {
            updateAds();
        }
        BillingManager.instance.addListener(this);
    }

    @Override
    public void onDestroy() {
        BillingManager.instance.removeListener(this);

        // Unregisters this activity from the event bus
        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PhotoEvent event) {
        Log.d("MESSAGE EVENT", "photoId: " + event.photoId);
        loadPhotos();
    }

    @Override
    public void onPurchaseVerified(boolean proItemPurchased, boolean success) {
        hideAdView();
    }

    @Override
    public void onPurchasesUpdated2(BillingResult billingResult, List<Purchase> purchases) {
        hideAdView();
    }


    // We update ads visibility/configuration when the billing client info is ready.
    @Override
    public void onBillingSetup(BillingResult response) {
        updateAds();
    }

    /**
     * Non-pro users get an interstitial load and a banner request; adView is null after hideAdView
     * has run, so the banner is then skipped.
     */
    public void updateAds() {
        if (!BillingManager.instance.isProVersion()) {
            loadInterstitialAd();
            if (adView != null) {
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
                adView.setAdListener(new MainActivityHolder(this));
            }
        } else {
            hideAdView();
        }
    }

    public void hideAdView() {
        // Acts only for pro users with a banner still visible: destroys it, hides it, drops the
        // reference and removes the recycler view's padding; later calls find adView null and do
        // nothing.
        if (BillingManager.instance.isProVersion()) {
            if (adView != null) {
                if (adView.getVisibility() == View.VISIBLE) {
                    adView.destroy();
                    adView.setVisibility(View.GONE);
                    adView = null;
                    recyclerView.setPadding(ZERO, ZERO, ZERO, ZERO);
                }
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // The first menu item is taken as the edit action that toggleEditMode and loadPhotos
        // retitle and enable.
        editMenuItem = menu.getItem(0);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_edit) {
            toggleEditMode();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public void updateInstructionsVisibility() {
        // Shows/hides the instruction text, depending on how many items we have on the adapter.
        PhotoAdapter photoAdapter = (PhotoAdapter) recyclerView.getAdapter();
        // Returns before any adapter is set; after that, the instructions show only when the
        // adapter holds no photos.
        if (photoAdapter == null) return;

        TextView textViewInstructions = findViewById(R.id.textViewInstructionsMain);
        textViewInstructions.setVisibility(photoAdapter.items.size() > ZERO ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Loads an interstitial ad and stores it in interstitialAd once it is loaded.
     */
    public void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", adRequest, new InterstitialLoadCallback());
    }

    /**
     * Stores its outcome in the activity's interstitialAd field, which onActivityResult reads to
     * choose between showing an ad and starting a new load.
     */
    public class InterstitialLoadCallback extends InterstitialAdLoadCallback {
        public final MainActivity activity = MainActivity.this;

        @Override
        public void onAdFailedToLoad(LoadAdError adError) {
            Log.i("TAG", adError.getMessage());
            // Clearing the field makes the next qualifying result start a fresh load instead of
            // showing a stale ad.
            interstitialAd = null;
        }

        @Override
        public void onAdLoaded(InterstitialAd ad) {
            interstitialAd = ad;
            Log.i("TAG", "onAdLoaded");
            // The full-screen callback is attached as soon as the ad loads, before it can be
            // shown.
            interstitialAd.setFullScreenContentCallback(new InterstitialAdCallback(this));
        }
    }

    @Override
    public void onResume() {
        // Runs on every resume, so a purchase made while away removes the banner on return; a
        // review request follows each resume.
        hideAdView();
        super.onResume();
        RateManager.INSTANCE.requestReview(this);
    }

}

/*
 * Shows an editable preview of a print sheet or a single photo, lets the user tune copies,
 * spacing, margins, date labels and calibration, and exports the result as a JPEG or PDF file.
 * onCreate reads the Photo parcel and posts PhotoLoadRunnable, which loads the photo on a
 * background thread through MultiCallRunnable. After a reload, syncPhotoCounts recomputes the grid
 * and trims copies, layoutPreviewSheet sizes the header preview and places one bordered frame per
 * copy, and the options adapter is refreshed. The shared fields photo, imageSize, paperSize,
 * photoUnit, paperUnit, landscape, rows and columns feed the preview, the option rows and
 * exportSheet alike. stateSaved keeps dialogs from being shown after the instance state has been
 * saved, and the BillingManager listener loads or removes the banner ad.
 */
package com.quatetor.fotos3x4;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.tasks.MultiCallRunnable;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.auth.FirebaseAuth;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.yalantis.ucrop.UCrop;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.RoundingMode;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PhotoActivity extends AppCompatActivity
        implements BillingManager.PurchaseListener,
        PhotoPicker.ResultCallback {

    /**
     * Starting value of selectedIndex; in single-photo mode selectedIndex 0 to 3 chooses which of
     * the up to four pictures is drawn.
     */
    public static final int DEFAULT_INDEX = 0;

    /**
     * onCreate sets this to the return value of an inflate call that attaches to
     * headerViewContainer, so it refers to that container; the four fields below are children
     * found through it and are resized by layoutPreviewSheet.
     */
    public View customSizeView;
    public TextView customSizeHeightText = null;
    public ImageView customSizeImage = null;
    public ViewGroup customSizeImageContainer = null;
    public ViewGroup customSizeContainer = null;
    /**
     * Header area whose height layoutPreviewSheet sets to the sheet's aspect ratio;
     * onActivityResult hides it while the photo reloads.
     */
    public FrameLayout headerViewContainer;

    /**
     * Option list; loadAds and removeAdsIfPurchased change its bottom padding so the ad banner
     * does not cover the last rows.
     */
    public RecyclerView recyclerView;

    /**
     * Stays null when the intent carries no "photo" extra; getItemCount returns 0 in that case,
     * but most other methods dereference it directly.
     */
    public Photo photo = null;
    /**
     * Bottom sheet currently on screen, if any; it is set back to null when it was not shown
     * because state was saved, and onPause dismisses it.
     */
    public BottomMenuDialog exportDialog;

    /**
     * Photo size in photoUnit units: exportSheet divides each side by photoUnit.ratio and
     * multiplies by pixels per centimetre, so the quotient is treated as centimetres.
     */
    public Dimension imageSize = null;
    public PaperSize photoUnit = null;
    /**
     * Paper width, height and marginLeft in paperUnit units; its margin is used for all four edges
     * of the printable area.
     */
    public Callback paperSize = null;
    /**
     * layoutPreviewSheet and the inline preview do nothing while this is null.
     */
    public PaperSize paperUnit = null;
    /**
     * Copied from photo.sheetRotated. When false the preview's horizontal axis stands for the
     * paper's long side, and when true for its short side; exportSheet swaps its output size to
     * match.
     */
    public boolean landscape;
    /**
     * rows, columns and maxPhotos are copies of the grid that photo.calculatePrintSheet produced,
     * refreshed by syncPhotoCounts.
     */
    public int selectedIndex;
    public int maxPhotos;
    public int rows;
    public int columns;
    /**
     * True from onSaveInstanceState until the next onStart or onResume; while it is true dialogs
     * are not shown and rating events are not recorded.
     */
    public boolean stateSaved;
    /**
     * Image path kept while the storage permission request with code 124 is pending, retried and
     * cleared in onRequestPermissionsResult.
     */
    public String pendingSavePath;
    /**
     * Set to null once removeAdsIfPurchased destroys it, so every later use checks for null first.
     */
    public AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);

        headerViewContainer = findViewById(R.id.header_view_container);

        //Configuración inicial del viewCustomSize
        LayoutInflater inflater = LayoutInflater.from(this);
        // With attachToRoot true, inflate returns the root, so the findViewById calls below search
        // the header container for the inflated children.
        customSizeView = inflater.inflate(R.layout.view_custom_size, headerViewContainer, true);
        customSizeHeightText = customSizeView.findViewById(R.id.textViewCustomSizeHeight);
        TextView customSizeWidthText = customSizeView.findViewById(R.id.textViewCustomSizeWidth);
        // Only the dashed outline and the photos are shown in this header; the dimension labels
        // stay hidden.
        customSizeWidthText.setVisibility(View.INVISIBLE);
        customSizeHeightText.setVisibility(View.INVISIBLE);
        customSizeImage = customSizeView.findViewById(R.id.imageViewCustomSize);
        // Dashed outline drawn behind customSizeImage, which layoutPreviewSheet sizes to the
        // printable area inside the margins.
        Drawable d = getResources().getDrawable(R.drawable.view_custom_size_dashed_border_background, null);
        customSizeImage.setBackground(d);
        customSizeImageContainer = customSizeView.findViewById(R.id.imageViewContainerCustomSize);
        customSizeContainer = customSizeView.findViewById(R.id.constraintLayoutContainerCustomSize);

        // Layout manager that always answers false to canScrollVertically, so the option list does
        // not scroll vertically by itself.
        class NonScrollingLayoutManager extends LinearLayoutManager {

            public NonScrollingLayoutManager(PhotoActivity photoActivity, Context context, int orientation, boolean reverseLayout) {
                super(context, orientation, reverseLayout);
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        }

        //Recycler options list
        recyclerView = findViewById(R.id.recyclerViewPhoto);
        // Vertical list in normal order.
        recyclerView.setLayoutManager(new NonScrollingLayoutManager(this, this, RecyclerView.VERTICAL, false));

        //Recibir parámetros del padre
        if (getIntent().getExtras() != null) {
            // The parcelled Photo is the only input; if the extras lack it, photo stays null.
            photo = getIntent().getExtras().getParcelable("photo");
        }

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setElevation(0.0f);
        }

        selectedIndex = DEFAULT_INDEX;

        // Posting to the header container delays the load until the view is attached and its
        // message runs, after onCreate has returned.
        headerViewContainer.post(new PhotoLoadRunnable());

        adView = findViewById(R.id.adView);

        // Loads ads immediately only when lastResponseCode differs from -1; otherwise loadAds runs
        // when onBillingSetup is called.
        if (BillingManager.instance.lastResponseCode != -1)
            loadAds();

        // Registered here and removed in onDestroy, so billing callbacks reach this activity only
        // while it exists.
        BillingManager.instance.addListener(this);
    }

    /**
     * Pairs this activity with a MultiActionHandler inside a PhotoListenerBinding and starts
     * MultiCallRunnable on a new thread with PhotoManager.instance and the current photo, keeping
     * the load off the UI thread.
     */
    public class PhotoLoadRunnable implements Runnable {

        public final PhotoActivity activity = PhotoActivity.this;

        @Override
        public void run() {
            PhotoListenerBinding binding = new PhotoListenerBinding(PhotoActivity.this, new MultiActionHandler(this));
            new Thread(new MultiCallRunnable(PhotoManager.instance, photo, binding)).start();
        }
    }

    @Override
    public void onDestroy() {
        // The shared BillingManager holds its listeners, so removing this one first stops
        // callbacks into a destroyed activity and keeps the singleton from holding on to it.
        BillingManager.instance.removeListener(this);
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_photo, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The options and icons lists are built in parallel and in the same order, and the icons
        // list is handed to PhotoOptionClickListener with the options. For example, a user without
        // the pro version on a sheet sees watermark removal, PDF and JPEG; a pro user in
        // single-photo mode sees only JPEG.
        if (id == R.id.action_save) {
            //Elegir tipo de fichero
            boolean isPurchased = BillingManager.instance.isProVersion();
            ArrayList<String> options = new ArrayList<>();
            ArrayList<Integer> icons = new ArrayList<>();
            if (!isPurchased) {
                options.add(getString(R.string.photo_remove_watermark));
                icons.add(R.drawable.ic_watermark);
            }
            // PDF export is offered only for sheets, never for a single photo.
            if (!photo.singlePhoto) {
                options.add(getString(R.string.photo_photo_sheet_pdf));
                icons.add(R.drawable.ic_pdf);
            }
            options.add(getString((photo.singlePhoto ? R.string.photo_single_photo_jpeg : R.string.photo_photo_sheet_jpeg)));
            icons.add(R.drawable.ic_gallery);

            // When purchased, no title is passed and the message asks for a file format; otherwise
            // both title and message use the not-purchased texts.
            exportDialog = BottomMenuDialog.newInstance(
                    (isPurchased ? null : getString(R.string.photo_export_file_title_not_purchased)),
                    (isPurchased ? getString(R.string.photo_select_file_format) : getString(R.string.photo_export_file_message_not_purchased)),
                    options,
                    icons,
                    new PhotoOptionClickListener(this, icons),
                    new PhotoActivityReleaser(this));
            // The dialog is shown only while state is not saved; otherwise the reference is
            // cleared so onPause has nothing to dismiss.
            if (!stateSaved)
                exportDialog.show(getSupportFragmentManager(), "add_photo_dialog_fragment");
            else
                exportDialog = null;

            return true;
        }
        else {
            // Every other item, including the home-up arrow, leaves the screen before the call
            // falls through to the superclass.
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {

        // Dismisses and clears both the picker's dialog and the export dialog when the activity
        // pauses, so neither stays open across the pause.
        PhotoPicker instance = PhotoPicker.instance;
        if (instance.addPhotoDialog != null) {
            instance.addPhotoDialog.dismiss();
            instance.addPhotoDialog = null;
        }

        if (exportDialog != null) {
            exportDialog.dismiss();
            exportDialog = null;
        }

        super.onPause();
    }

    /**
     * Sizes the header preview in two phases: right away it sets the heights and the printable
     * rectangle from the sheet's aspect ratio, then a posted runnable reads the resulting measured
     * sizes and places one bordered frame per copy. It returns at once while paperUnit is null and
     * expects photo, paperSize, imageSize and photoUnit to be set.
     */
    public final void layoutPreviewSheet() {
        if (paperUnit == null) {
            return;
        }

        // Refreshes landscape, rows and columns first, because every size computed below depends
        // on them.
        syncPhotoCounts();

        if (paperUnit != null) {
            // Margins apply only to sheets with useMargins on; a single photo fills its whole
            // preview.
            final float marginCm = (photo.useMargins && !photo.singlePhoto ? paperSize.marginLeft : 0.0f);

            final float sheetWidth = (photo.singlePhoto ? imageSize.width : paperSize.width);
            final float sheetHeight = (photo.singlePhoto ? imageSize.height : paperSize.height);

            // Short side divided by long side, so the preview is never taller than it is wide. For
            // example, 21 by 29.7 gives 0.707, and a 1000 px wide container gets a 707 px tall
            // preview.
            final float ratio = Math.min(sheetWidth, sheetHeight) / Math.max(sheetWidth, sheetHeight);

            final float previewWidth = customSizeContainer.getMeasuredWidth();
            final float previewHeight = ratio * previewWidth;

            headerViewContainer.getLayoutParams().height = (int)previewHeight;
            customSizeContainer.getLayoutParams().height = (int)previewHeight;

            // El ratio entre el tamaño de la foto y el borde interior del papel
            final float printableWidthRatio = 1.0f - (marginCm * 2) / sheetWidth;
            final float printableHeightRatio = 1.0f - (marginCm * 2) / sheetHeight;

            int imageContainerWidth;
            int imageContainerHeight;
            int imageWidth;
            int imageHeight;

            // Portrait branch: the width is the full preview minus two fab margins and stands for
            // the paper's long side, so it takes the larger printable ratio; the height follows
            // from the short/long ratio and takes the smaller one.
            if (!landscape) {
                imageContainerWidth = (int) (previewWidth - (getResources().getDimensionPixelSize(R.dimen.fab_margin) * 2));
                imageWidth = (int) (Math.max(printableWidthRatio, printableHeightRatio) * imageContainerWidth);

                imageContainerHeight = (int) ((Math.min(sheetHeight, sheetWidth) / Math.max(sheetWidth, sheetHeight)) * imageContainerWidth);
                imageHeight = (int) ((Math.min(printableWidthRatio, printableHeightRatio) * imageContainerHeight));
            }
            else {
                imageContainerHeight = (int) (previewHeight - (getResources().getDimensionPixelSize(R.dimen.fab_margin) * 2));
                imageHeight = (int) (Math.max(printableWidthRatio, printableHeightRatio) * imageContainerHeight);

                imageContainerWidth = (int) (Math.min(sheetHeight, sheetWidth) / Math.max(sheetWidth, sheetHeight) * imageContainerHeight);
                imageWidth = (int) ((Math.min(printableWidthRatio, printableHeightRatio) * imageContainerWidth));
            }
            // A single photo has no margins, so the inner image matches its container exactly.
            if (photo.singlePhoto) {
                imageWidth = imageContainerWidth;
                imageHeight = imageContainerHeight;
            }
            customSizeImageContainer.getLayoutParams().width = imageContainerWidth;
            customSizeImageContainer.getLayoutParams().height = imageContainerHeight;
            customSizeImage.getLayoutParams().width = imageWidth;
            customSizeImage.getLayoutParams().height = imageHeight;

            // Both views must lay out again before the posted runnable below can read measured
            // sizes that reflect the new parameters.
            customSizeImage.requestLayout();
            customSizeImageContainer.requestLayout();
        }

        // Runs after the layout requested above, when the container's measured size matches the
        // new parameters.
        customSizeImageContainer.post(new Runnable() {
            @Override
            public void run() {
                final int widthPx = customSizeImageContainer.getMeasuredWidth();
                final int heightPx = customSizeImageContainer.getMeasuredHeight();

                // A zero width means the container has not been laid out yet, so no frames are
                // placed.
                if (widthPx == 0)
                    return;

                //Limpiar contenedor de fotos
                final int count = customSizeImageContainer.getChildCount();
                if (count > 0) {
                    for (int i = count - 1; i >= 0; i--) {
                        final View child = customSizeImageContainer.getChildAt(i);
                        if (!child.equals(customSizeImage)) {
                            customSizeImageContainer.removeView(child);
                        }
                    }
                }

                // Every stored paper has four equal margins, so the same margin borders the short
                // and the long side
                final float shortSideMarginRatio = paperSize.marginLeft / Math.min(paperSize.width, paperSize.height);
                final float longSideMarginRatio = paperSize.marginLeft / Math.max(paperSize.width, paperSize.height);

                // Both values convert the spacing and the paper sides to centimetres and give
                // spacing as a fraction of the short side and of the long side. One of them is
                // then replaced by a pixel length, so spacingPx is always the fraction for one
                // axis times the pixel extent of that axis.
                float sizeRatio_1 = (photo.spacing / photoUnit.ratio) / (Math.min(paperSize.width, paperSize.height) / paperUnit.ratio);
                float sizeRatio_2 = (photo.spacing / photoUnit.ratio) / (Math.max(paperSize.width, paperSize.height) / paperUnit.ratio);

                // Landscape keeps the short-side fraction and multiplies it by the short pixel
                // side. Portrait keeps the long-side fraction and multiplies it by the long pixel
                // side. Example with both unit ratios 1: spacing 0.2 on a 21 short side is
                // 0.00952, and times 600 px that is about 5.7 px.
                if (landscape) {
                    sizeRatio_2 = Math.min(widthPx, heightPx);
                }
                else {
                    sizeRatio_1 = Math.max(widthPx, heightPx);
                }
                final float spacingPx = sizeRatio_1 * sizeRatio_2;
                // Photo width in pixels is its share of the paper side on the horizontal axis
                // times that axis in pixels; for example, 3 / 29.7 x 1000 px rounds to 101 px. In
                // single-photo mode it is simply the container width.
                int photoWidthPx = (photo.singlePhoto ? widthPx : Math.round((imageSize.width / photoUnit.ratio) /
                        ((landscape ? Math.min(paperSize.width, paperSize.height) : Math.max(paperSize.width, paperSize.height)) / paperUnit.ratio) *
                        (landscape ? Math.min(widthPx, heightPx) : Math.max(widthPx, heightPx))));

                // Same rule on the vertical axis; for example, 4 / 21 x 700 px rounds to 133 px.
                int photoHeightPx = (photo.singlePhoto ? heightPx : Math.round((imageSize.height / photoUnit.ratio) /
                        ((landscape ? Math.max(paperSize.height, paperSize.width) : Math.min(paperSize.width, paperSize.height)) / paperUnit.ratio) *
                        (landscape ? Math.max(heightPx, widthPx) : Math.min(widthPx, heightPx))));

                // The X offset uses the margin ratio of whichever paper side lies on the
                // horizontal axis: the short side in landscape and the long side in portrait. The
                // Y offset uses the other side. Both offsets are zero without margins or in
                // single-photo mode.
                final int marginOffsetX = (photo.useMargins && !photo.singlePhoto ? Math.round(landscape ? shortSideMarginRatio * Math.min(widthPx, heightPx) : longSideMarginRatio * Math.max(widthPx, heightPx)) : 0);
                final int marginOffsetY = (photo.useMargins && !photo.singlePhoto ? Math.round(landscape ? longSideMarginRatio * Math.max(widthPx, heightPx) : shortSideMarginRatio * Math.min(widthPx, heightPx)) : 0);

                final int totalPhotos = photo.count + photo.count2 + photo.count3 + photo.count4;

                // The grid is trimmed to the copies actually used. For example, 5 copies with 4
                // columns give 2 rows of up to 4, and 3 copies give 1 row of 3, so the block is
                // centred on what is really drawn.
                final int sheetRows = (photo.singlePhoto ? 1 : (int) Math.ceil((double) totalPhotos / columns));
                final int sheetColumns = (photo.singlePhoto ? 1 : Math.min(totalPhotos, columns));

                // Centres the block inside the printable image. For example, a 900 px image with 3
                // photos of 100 px and 6 px spacing gives (900 - 312) / 2 = 294.
                final int offsetX = (photo.singlePhoto ? 0 : (int) Math.round((customSizeImage.getMeasuredWidth() - (((sheetColumns - 1) * spacingPx) + (sheetColumns * photoWidthPx))) / 2.0));
                final int offsetY = (photo.singlePhoto ? 0 : (int) Math.round((customSizeImage.getMeasuredHeight() - (((sheetRows - 1) * spacingPx) + (sheetRows * photoHeightPx))) / 2.0));

                // Bounds passed to the bitmap loader. They are swapped when the photo is wider
                // than tall but the box is taller than wide, so the requested size follows the
                // photo's orientation.
                int boxWidth = customSizeImageContainer.getMeasuredWidth();
                int boxHeight = customSizeImageContainer.getMeasuredHeight();

                if (imageSize.width > imageSize.height && boxWidth < boxHeight) {
                    int b = boxHeight;
                    boxHeight = boxWidth;
                    boxWidth = b;
                }

                final ConstraintSet constraintSet = new ConstraintSet();

                // A 1 px border shows the frame's background colour around each sheet copy; a
                // single photo has none.
                final int borderWidth = (photo.singlePhoto ? 0 : 1);

                Context context = customSizeImageContainer.getContext();

                int index = 0;

                // Each picture is decoded once and reused for all its copies; slots 2 to 4 are
                // decoded only when their file name is set, and a null bitmap leaves a cell
                // unfilled.
                Bitmap bitmap1 = PhotoManager.loadPhotoBitmap(context, photo, 0, boxWidth, boxHeight);
                Bitmap bitmap2 = photo.fileName2 == null ? null : PhotoManager.loadPhotoBitmap(context, photo, 1, boxWidth, boxHeight);
                Bitmap bitmap3 = photo.fileName3 == null ? null : PhotoManager.loadPhotoBitmap(context, photo, 2, boxWidth, boxHeight);
                Bitmap bitmap4 = photo.fileName4 == null ? null : PhotoManager.loadPhotoBitmap(context, photo, 3, boxWidth, boxHeight);

                // Walks the grid from syncPhotoCounts; index counts the frames actually placed,
                // not the cells visited.
                for (int i = 0; i < rows; i++) {

                    boolean forceBreak = false;

                    for (int j = 0; j < columns; j++) {

                        Bitmap selectedBitmap = null;
                        int photoIndex = 0;

                        // In single-photo mode only the picture at selectedIndex is drawn,
                        // whatever the counts are.
                        if (photo.singlePhoto) {
                            photoIndex = selectedIndex;
                            if (selectedIndex == 0) {
                                selectedBitmap = bitmap1;
                            }
                            else if (selectedIndex == 1) {
                                selectedBitmap = bitmap2;
                            }
                            else if (selectedIndex == 2) {
                                selectedBitmap = bitmap3;
                            }
                            else if (selectedIndex == 3) {
                                selectedBitmap = bitmap4;
                            }
                        }
                        else {
                            if (index < photo.count) {
                                selectedBitmap = bitmap1;
                                photoIndex = 0;
                            }
                            else if (index < photo.count + photo.count2) {
                                selectedBitmap = bitmap2;
                                photoIndex = 1;
                            }
                            else if (index < photo.count + photo.count2 + photo.count3) {
                                selectedBitmap = bitmap3;
                                photoIndex = 2;
                            }
                            else if (index < photo.count + photo.count2 + photo.count3 + photo.count4) {
                                selectedBitmap = bitmap4;
                                photoIndex = 3;
                            }
                        }
                        // index is not advanced here, so the next cell tries the same slot again.
                        if (selectedBitmap == null)
                            continue;

                        FrameLayout frameLayout = new FrameLayout(customSizeView.getContext());
                        // The frame is the photo size plus the border on each side, and its
                        // background colour forms the visible border around the inset image.
                        frameLayout.setLayoutParams(new FrameLayout.LayoutParams(photoWidthPx + (borderWidth * 2), photoHeightPx + (borderWidth * 2)));
                        frameLayout.setBackgroundColor(ContextCompat.getColor(PhotoActivity.this, R.color.borderColor));
                        frameLayout.setId(View.generateViewId());

                        ImageView imageView = new ImageView(customSizeView.getContext());
                        FrameLayout.LayoutParams photoParams = new FrameLayout.LayoutParams(photoWidthPx, photoHeightPx);
                        photoParams.leftMargin = borderWidth;
                        photoParams.topMargin = borderWidth;
                        imageView.setLayoutParams(photoParams);
                        imageView.setImageBitmap(selectedBitmap);
                        imageView.setBackground(PhotoActivity.this.getDrawable(R.drawable.imageview_border_line));
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        imageView.setId(View.generateViewId());
                        // Calibration scales the whole frame around its pivot, which for a view
                        // defaults to its centre, while layout positions stay unscaled.
                        frameLayout.setScaleX(photo.calibration);
                        frameLayout.setScaleY(photo.calibration);

                        frameLayout.addView(imageView);

                        // The date label is 8% of the photo height and its text 70% of that. It is
                        // centred horizontally, and its top is at height minus 1.5 labels, so it
                        // ends half a label above the bottom edge. For a 133 px photo: label 10
                        // px, text about 7.4 px, top at 117 px.
                        if (photo.includeDate) {
                            String date_text = null;

                            if (photoIndex == 0) {
                                date_text = DateFormat.getDateInstance(DateFormat.SHORT).format(photo.creationDate);
                            }
                            else if (photoIndex == 1) {
                                date_text = DateFormat.getDateInstance(DateFormat.SHORT).format(photo.creationDate2);
                            }
                            else if (photoIndex == 2) {
                                date_text = DateFormat.getDateInstance(DateFormat.SHORT).format(photo.creationDate3);
                            }
                            else if (photoIndex == 3) {
                                date_text = DateFormat.getDateInstance(DateFormat.SHORT).format(photo.creationDate4);
                            }

                            float dateTextHeight = photoHeightPx * 0.08f;
                            float textSize = dateTextHeight * 0.7f;
                            TextView dateTextView = new TextView(customSizeView.getContext());
                            dateTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                            dateTextView.setBackgroundColor(Color.BLACK);
                            dateTextView.setText(date_text);
                            dateTextView.setSingleLine(true);
                            dateTextView.setTextColor(Color.WHITE);
                            dateTextView.setGravity(Gravity.CENTER);
                            frameLayout.addView(dateTextView);
                            // Measuring with no limits gives the natural width of the text, and
                            // the black background is 10% wider than that.
                            dateTextView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

                            final int dateTextBackgroundWidth = (int)(dateTextView.getMeasuredWidth() * 1.1f);
                            final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(dateTextBackgroundWidth, (int)dateTextHeight);
                            layoutParams.leftMargin = (int)((photoWidthPx - dateTextBackgroundWidth) / 2.0f);
                            layoutParams.topMargin = (int)(photoHeightPx - (dateTextHeight * 1.5f));
                            dateTextView.setLayoutParams(layoutParams);
                        }

                        // The frame is added before cloning, so the cloned set knows the new view;
                        // each apply then fixes only that frame's top and start.
                        customSizeImageContainer.addView(frameLayout);
                        constraintSet.clone(((ConstraintLayout)customSizeImageContainer));
                        // Each step is ceil(spacingPx) plus the photo size minus one pixel. For
                        // example, with 5.7 px spacing and a 101 px photo the step is 106 px, so
                        // the third column starts 212 px after the first.
                        constraintSet.connect(frameLayout.getId(), ConstraintSet.TOP, customSizeImageContainer.getId(), ConstraintSet.TOP, offsetY + marginOffsetY + ((int)Math.ceil(spacingPx) + photoHeightPx - 1) * i);
                        constraintSet.connect(frameLayout.getId(), ConstraintSet.START, customSizeImageContainer.getId(), ConstraintSet.START, offsetX + marginOffsetX + ((int)Math.ceil(spacingPx) + photoWidthPx - 1) * j);
                        constraintSet.applyTo(((ConstraintLayout)customSizeImageContainer));

                        index++;

                        // Stops after the last copy (or after one in single-photo mode);
                        // forceBreak leaves the outer loop as well.
                        if (index >= (photo.singlePhoto ? 1 : totalPhotos)) {
                            forceBreak = true;
                            break;
                        }
                    }

                    if (forceBreak) {
                        break;
                    }
                }
            }
        });
    }

    @Override
    public void onBillingSetup(BillingResult result) {
        // Runs when billing setup reports back, covering the case where onCreate skipped loadAds.
        loadAds();
    }

    /**
     * Without the pro version it loads a banner and, once the ad loads or fails, pads the bottom
     * of the list by the ad's height. The padding is set in a posted runnable so the ad's height
     * has been measured first. With the pro version it removes the ad instead.
     */
    public void loadAds() {
        if (!BillingManager.instance.isProVersion()) {
            if (adView != null) {
                AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
                AdRequest adRequest = adRequestBuilder.build();
                adView.loadAd(adRequest);
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        adView.post(new Runnable() {
                            @Override
                            public void run() {
                                recyclerView.setPadding(0, 0, 0, adView.getMeasuredHeight());
                            }
                        });
                    }

                    @Override
                    public void onAdLoaded() {
                        adView.post(new Runnable() {
                            @Override
                            public void run() {
                                recyclerView.setPadding(0, 0, 0, adView.getMeasuredHeight());
                            }
                        });
                    }
                });
            }
        }
        else {
            removeAdsIfPurchased();
        }
    }

    @Override
    public void onPurchaseVerified(boolean isPurchased, boolean hasBackgroundRemoverFeature) {
        // Every purchase callback re-checks the pro status and removes the ad when it now applies.
        removeAdsIfPurchased();
    }

    @Override
    public void onPurchasesUpdated2(BillingResult billingResult, List<Purchase> list) {
        removeAdsIfPurchased();
    }

    /**
     * Acts only for pro users with a visible ad: it destroys the ad, hides it, clears the
     * reference and resets the list padding. Later calls return early because adView is null.
     */
    public void removeAdsIfPurchased() {
        if (BillingManager.instance.isProVersion()) {
            if (adView == null) return;
            if (adView.getVisibility() == View.VISIBLE) {
                adView.destroy();
                adView.setVisibility(View.GONE);
                adView = null;
                recyclerView.setPadding(0, 0, 0, 0);
            }
        }
    }

    /**
     * Builds the option rows from position arithmetic. offset adds 2 rows when the
     * remove-background switch and its disclaimer are shown, and photoOffset adds one stepper row
     * for each extra picture 2 to 4. getItemCount, getItemViewType and onBindViewHolder must
     * follow the same layout.
     */
    public class PhotoOptionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public final PhotoActivity activity = PhotoActivity.this;

        /**
         * Read once, when the adapter is created; a later change to the remote config does not
         * move the rows of this adapter.
         */
        public boolean showRemoveBackground = ((AppDelegate)getApplication()).remoteConfig.getBoolean("remove_background_show_android");

        @Override
        public int getItemCount() {
            if (photo == null)
                return 0;
            // Single-photo mode keeps only the first section, the add-photos section and its
            // footer. That is 6 rows, or 8 with the remove-background pair.
            if (photo.singlePhoto) {
                return (!showRemoveBackground ? 6 : 8);
            }
            else {
                // A sheet with two pictures and no remove-background rows has 18 rows, the last at
                // offset + 16 + photoOffset = 17.
                int count = (showRemoveBackground ? 19 : 17);
                if (photo.fileName2 != null) count += 1;
                if (photo.fileName3 != null) count += 1;
                if (photo.fileName4 != null) count += 1;
                return count;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {

            // View types 0 to 7 pick a layout; type 4 and any other value use the single-item
            // layout.
            int resId;
            if (type == 0) {
                resId = R.layout.view_custom_size;
            }
            else if (type == 1) {
                resId = R.layout.recycler_view_switch_item;
            }
            else if (type == 2) {
                resId = R.layout.recycler_view_section_title;
            }
            else if (type == 3) {
                resId = R.layout.recycler_view_section_footer;
            }
            else if (type == 5) {
                resId = R.layout.recycler_view_stepper_item;
            }
            else if (type == 6) {
                resId = R.layout.recycler_view_slider_item;
            }
            else if (type == 7) {
                resId = R.layout.recycler_view_photos_thumbnails;
            }
            else {
                resId = R.layout.recycler_view_single_item;
            }


            // The parent is passed for layout parameters only, because RecyclerView attaches the
            // row itself.
            View v = LayoutInflater.from(parent.getContext()).inflate(resId, parent, false);
            return new OptionViewHolder(v, type);
        }

        @Override
        public int getItemViewType(int position) {
            // The order of the checks matters. With showRemoveBackground on, positions 3 and 4 are
            // the switch and the disclaimer before the offset rules apply. For example, with
            // offset 0 and photoOffset 1, the types run 0 title, 1 and 2 switches, 3 title, 4
            // thumbnails, 5 footer, 6 title, 7 paper, 8 title, 9 and 10 steppers, 11 title, 12
            // slider, 13 title, 14 switch, 15 title, 16 stepper, 17 footer.
            int offset = (showRemoveBackground ? 2 : 0);
            int photoOffset = 0;
            if (photo.fileName2 != null) photoOffset += 1;
            if (photo.fileName3 != null) photoOffset += 1;
            if (photo.fileName4 != null) photoOffset += 1;
            if (position == 0) {
                return 2;
            }
            else if (position == 1 || position == 2 || position == offset + 13 + photoOffset) {
                return 1;
            }
            else if (showRemoveBackground && position == 3) {
                return 1;
            }
            else if (position == offset + 7) {
                return 4;
            }
            else if (position >= offset + 9 && position <= offset + 9 + photoOffset || position == offset + 15 + photoOffset) {
                return 5;
            }
            else if (position == offset + 11 + photoOffset) {
                return 6;
            }
            else if ((showRemoveBackground && position == 4) || position == offset + 5 || position == offset + 16 + photoOffset) {
                return 3;
            }
            else if (position == offset + 4) {
                return 7;
            }
            else if (position == offset + 3 || position == offset + 6 || position == offset + 8 || position == offset + 10 + photoOffset || position == offset + 12 + photoOffset || position == offset + 14 + photoOffset) {
                return 2;
            }
            else{
                return 4;
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

            OptionViewHolder holder = (OptionViewHolder) viewHolder;

            // Recycled rows keep the listeners from their last binding, so they are cleared before
            // setChecked or setProgress runs below, which keeps earlier listeners from firing. The
            // separator is hidden unless a branch shows it.
            if (holder.lineSeparator != null)
                holder.lineSeparator.setVisibility(View.INVISIBLE);
            if (holder.viewSwitch != null)
                holder.viewSwitch.setOnCheckedChangeListener(null);
            if (holder.viewButtonMinus != null)
                holder.viewButtonMinus.setOnClickListener(null);
            if (holder.viewButtonPlus != null)
                holder.viewButtonPlus.setOnClickListener(null);
            if (holder.viewSeekBar != null)
                holder.viewSeekBar.setOnSeekBarChangeListener(null);

            final int offset = (showRemoveBackground ? 2 : 0);
            int photoOffset = 0;
            if (photo.fileName2 != null) photoOffset += 1;
            if (photo.fileName3 != null) photoOffset += 1;
            if (photo.fileName4 != null) photoOffset += 1;

            if (i == 0) {
                holder.viewSectionTitleTextView.setText(R.string.photo_section_title_photos_sheet);
            }
            else if (i == 1) {
                holder.lineSeparator.setVisibility(View.VISIBLE);
                holder.viewSectionTitleTextView.setText(R.string.photo_item_title_single_photo);
                holder.viewSwitch.setChecked(photo.singlePhoto);
                holder.viewSwitch.setOnCheckedChangeListener(new PhotoCheckedChangeListener(this));
            }
            else if (i == 2) {
                // The separator shows only when the remove-background row follows.
                holder.lineSeparator.setVisibility(showRemoveBackground ? View.VISIBLE : View.INVISIBLE);
                holder.viewSectionTitleTextView.setText(R.string.photo_item_title_include_date);
                holder.viewSwitch.setChecked(photo.includeDate);
                holder.viewSwitch.setOnCheckedChangeListener(new SettingToggleListener(this));
            }
            else if (i == 3 && showRemoveBackground) {
                holder.viewSectionTitleTextView.setText(R.string.photo_item_title_remove_background);
                holder.viewSwitch.setChecked(photo.borderless);
                holder.viewSwitch.setOnCheckedChangeListener(new RemoveBackgroundToggleListener(this, holder));
            }
            else if (i == 4 && showRemoveBackground) {
                holder.viewSectionTitleTextView.setText(R.string.photo_item_remove_background_disclaimer);
            }
            else if (i == offset + 3) {
                holder.viewSectionTitleTextView.setText(R.string.photo_section_title_add_more_photos);
            }
            else if (i == offset + 4) {

                // Fills the four thumbnails in two steps: a MultiCallRunnable posted to the first
                // thumbnail with the image views, and another started on a new thread with the
                // context and holder.
                final Context context = holder.itemView.getContext();
                List<ImageView> imageViews = new ArrayList<>();
                imageViews.add(holder.viewPhotoThumbnail1);
                imageViews.add(holder.viewPhotoThumbnail2);
                imageViews.add(holder.viewPhotoThumbnail3);
                imageViews.add(holder.viewPhotoThumbnail4);

                holder.viewPhotoThumbnail1.post(new MultiCallRunnable(this, holder, imageViews));

                // The plus label marks the first empty slot: no second file shows label 1, no
                // third shows label 2, no fourth shows label 3, and with all four present none is
                // shown.
                if (photo.fileName2 == null) {
                    holder.viewPlusLabel1.setVisibility(View.VISIBLE);
                    holder.viewPlusLabel2.setVisibility(View.INVISIBLE);
                    holder.viewPlusLabel3.setVisibility(View.INVISIBLE);
                }
                else if (photo.fileName3 == null) {
                    holder.viewPlusLabel1.setVisibility(View.INVISIBLE);
                    holder.viewPlusLabel2.setVisibility(View.VISIBLE);
                    holder.viewPlusLabel3.setVisibility(View.INVISIBLE);
                }
                else if (photo.fileName4 == null) {
                    holder.viewPlusLabel1.setVisibility(View.INVISIBLE);
                    holder.viewPlusLabel2.setVisibility(View.INVISIBLE);
                    holder.viewPlusLabel3.setVisibility(View.VISIBLE);
                }
                else {
                    holder.viewPlusLabel1.setVisibility(View.INVISIBLE);
                    holder.viewPlusLabel2.setVisibility(View.INVISIBLE);
                    holder.viewPlusLabel3.setVisibility(View.INVISIBLE);
                }

                new Thread(new MultiCallRunnable(this, context, holder)).start();
            }
            else if (i == offset + 5) {
                holder.viewSectionTitleTextView.setText(R.string.photo_section_footer_more_photos);
            }
            else if (i == offset + 6) {
                holder.viewSectionTitleTextView.setText(R.string.photo_section_title_paper_size);
            }
            else if (i == offset + 7) {

                // The paper name is black and the dimensions in the border colour are appended to
                // it. The number format keeps at most two decimals and at least one integer digit,
                // so 21 by 29.7 reads " (21 x 29.7 " followed by the unit symbol and ")".
                String fullname = PhotoManager.getPaperSizeLabel(PhotoActivity.this, paperSize);
                SpannableString name = new SpannableString(fullname);
                name.setSpan(new ForegroundColorSpan(Color.BLACK), 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.viewSectionTitleTextView.setText(name);

                NumberFormat nf = NumberFormat.getInstance();
                nf.setMaximumFractionDigits(2);
                nf.setMinimumIntegerDigits(1);
                nf.setRoundingMode(RoundingMode.HALF_DOWN);
                String dimensions = String.format(" (%s x %s %s)", nf.format(paperSize.width), nf.format(paperSize.height), PhotoManager.getUnitSymbolLabel(PhotoActivity.this, paperUnit));
                SpannableString s = new SpannableString(dimensions);
                int color = ContextCompat.getColor(PhotoActivity.this, R.color.borderColor);
                s.setSpan(new ForegroundColorSpan(color), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.viewSectionTitleTextView.append(s);

                holder.viewSingleItemCheckBox.setVisibility(View.INVISIBLE);
                // The row's check box is hidden, and tapping the row goes to
                // OpenPaperSizeClickListener.
                holder.itemView.setOnClickListener(new OpenPaperSizeClickListener(this));
            }
            else if (i == offset + 8) {
                holder.viewSectionTitleTextView.setText(R.string.photo_section_title_number_photos_paper);
            }
            else if (i >= offset + 9 && i <= offset + 9 + photoOffset) {
                holder.lineSeparator.setVisibility(View.VISIBLE);
                if (i == offset + 9 + photoOffset) {
                    holder.lineSeparator.setVisibility(View.INVISIBLE);
                }
                final Context context = holder.viewStepperItemImageView.getContext();
                final int index = i - (offset + 9);
                final Bitmap bitmap = PhotoManager.loadPhotoBitmap(context, photo, index, 150, 150);
                if (bitmap != null) {
                    holder.viewStepperItemImageView.setImageBitmap(bitmap);
                    holder.viewStepperItemImageView.setVisibility(View.VISIBLE);
                }
                else {
                    holder.viewStepperItemImageView.setVisibility(View.GONE);
                }
                if (index == 0) {
                    holder.viewSectionTitleTextView.setText(String.valueOf(photo.count));
                }
                else if (index == 1) {
                    holder.viewSectionTitleTextView.setText(String.valueOf(photo.count2));
                }
                else if (index == 2) {
                    holder.viewSectionTitleTextView.setText(String.valueOf(photo.count3));
                }
                else if (index == 3) {
                    holder.viewSectionTitleTextView.setText(String.valueOf(photo.count4));
                }
                holder.viewButtonPlus.setOnClickListener(new ProcessPhotoClickListener(this, offset, holder));
                holder.viewButtonMinus.setOnClickListener(new StepperDecrementListener(this, offset, holder));
            }
            else if (i == offset + 10 + photoOffset) {
                holder.viewSectionTitleTextView.setText(R.string.photo_section_title_space_between_photos);
            }
            else if (i == offset + 11 + photoOffset) {
                holder.viewStepperItemContainer.setVisibility(View.GONE);
                // The slider stores spacing times 10000 as an integer, and its maximum is two
                // centimetres in photo units. With unit ratio 1, the maximum is 20000 and a
                // spacing of 0.25 sets progress to 2500.
                holder.viewSeekBar.setMax((int)(photoUnit.ratio * 2.0f * 10000.0f));
                holder.viewSeekBar.setProgress((int)(photo.spacing * 10000.0f));
                holder.viewSeekBar.setOnSeekBarChangeListener(new PhotoSeekListener(this, holder, photoOffset, offset));
            }
            else if (i == offset + 12 + photoOffset) {
                holder.viewSectionTitleTextView.setText(R.string.photo_section_title_print_margins);
            }
            else if (i == offset + 13 + photoOffset) {
                holder.viewSectionTitleTextView.setText(R.string.photo_item_title_use_print_margins);
                holder.viewSwitch.setChecked(photo.useMargins);
                holder.viewSwitch.setOnCheckedChangeListener(new PhotoCheckedListener(this, photoOffset, offset));
            }
            else if (i == offset + 14 + photoOffset) {
                holder.viewSectionTitleTextView.setText(R.string.photo_section_title_calibration);
            }
            else if (i == offset + 15 + photoOffset) {
                // Shows calibration as a percentage with at most two decimals; 1.0 reads "100%"
                // and 0.985 reads "98.5%". The same format is passed to both button listeners.
                NumberFormat nf = NumberFormat.getInstance();
                nf.setMaximumFractionDigits(2);
                holder.viewStepperItemImageView.setVisibility(View.GONE);
                holder.viewSectionTitleTextView.setText(String.format("%s%%", nf.format(photo.calibration * 100)));
                holder.viewButtonMinus.setOnClickListener(new RatioDecrementListener(this, holder, nf));
                holder.viewButtonPlus.setOnClickListener(new ZoomStepClickListener(this, holder, nf));
            }
            else if (i == offset + 16 + photoOffset) {
                holder.viewSectionTitleTextView.setText(R.string.photo_footer_title_wrong_size);
            }
        }

        /**
         * Looks up the child views that belong to its view type; fields for other types stay null,
         * which is why onBindViewHolder checks for null before clearing listeners.
         */
        public class OptionViewHolder extends RecyclerView.ViewHolder {

            public final PhotoOptionsAdapter adapter = PhotoOptionsAdapter.this;
            public int viewType;
            //Custom size
            public TextView customSizeHeightText = null;
            public ImageView customSizeImage = null;
            public ViewGroup imageContainer = null;
            public ViewGroup constraintContainer = null;
            public ImageView viewStepperItemImageView = null;
            public TextView viewSectionTitleTextView = null;
            public ImageButton viewButtonMinus = null;
            public ImageButton viewButtonPlus = null;
            public CheckBox viewSingleItemCheckBox = null;
            public Switch viewSwitch = null;
            public ViewGroup viewStepperItemContainer = null;
            public SeekBar viewSeekBar = null;
            public ViewGroup lineSeparator = null;
            public ImageView viewPhotoThumbnail1 = null;
            public ImageView viewPhotoThumbnail2 = null;
            public ImageView viewPhotoThumbnail3 = null;
            public ImageView viewPhotoThumbnail4 = null;
            public ImageView viewPhotoThumbnailBorder1 = null;
            public ImageView viewPhotoThumbnailBorder2 = null;
            public ImageView viewPhotoThumbnailBorder3 = null;
            public ImageView viewPhotoThumbnailBorder4 = null;
            public TextView viewPlusLabel1 = null;
            public TextView viewPlusLabel2 = null;
            public TextView viewPlusLabel3 = null;

            public OptionViewHolder(View view, int type) {
                super(view);
                viewType = type;

                // A type 0 row repeats the layoutPreviewSheet sizing on its own views, then hands
                // frame placement to PhotoGridLayoutTask.
                if (viewType == 0) {
                    customSizeHeightText = view.findViewById(R.id.textViewCustomSizeHeight);
                    TextView customSizeWidthText = view.findViewById(R.id.textViewCustomSizeWidth);
                    customSizeWidthText.setVisibility(View.INVISIBLE);
                    customSizeHeightText.setVisibility(View.INVISIBLE);
                    customSizeImage = view.findViewById(R.id.imageViewCustomSize);
                    Drawable d = getResources().getDrawable(R.drawable.view_custom_size_dashed_border_background, null);
                    customSizeImage.setBackground(d);
                    imageContainer = view.findViewById(R.id.imageViewContainerCustomSize);
                    // Setting a click listener makes the container clickable, so taps on the
                    // preview are consumed there and do not reach the row below.
                    imageContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    constraintContainer = view.findViewById(R.id.constraintLayoutContainerCustomSize);
                    // Posted so the container has a measured width before the preview height is
                    // derived from it.
                    constraintContainer.post(new Runnable() {
                        @Override
                        public void run() {
                            if (viewType == 0) {

                                if (paperUnit == null) {
                                    return;
                                }

                                final float marginCm = (photo.useMargins && !photo.singlePhoto ? paperSize.marginLeft : 0.0f);

                                final float sheetWidth = (photo.singlePhoto ? imageSize.width : paperSize.width);
                                final float sheetHeight = (photo.singlePhoto ? imageSize.height : paperSize.height);

                                final float ratio = Math.min(sheetWidth, sheetHeight) / Math.max(sheetWidth, sheetHeight);

                                final float previewWidth = constraintContainer.getMeasuredWidth();
                                final float previewHeight = ratio * previewWidth;

                                // Only this container's height is set here; the activity header is
                                // left to layoutPreviewSheet.
                                constraintContainer.getLayoutParams().height = (int) previewHeight;

                                // El ratio entre el tamaño de la foto y el borde interior del papel
                                final float printableWidthRatio = 1.0f - (marginCm * 2) / sheetWidth;
                                final float printableHeightRatio = 1.0f - (marginCm * 2) / sheetHeight;

                                int imageContainerWidth;
                                int imageContainerHeight;
                                int imageWidth;
                                int imageHeight;

                                if (!landscape) {
                                    imageContainerWidth = (int) (previewWidth - (getResources().getDimensionPixelSize(R.dimen.fab_margin) * 2));
                                    imageWidth = (int) (Math.max(printableWidthRatio, printableHeightRatio) * imageContainerWidth);

                                    imageContainerHeight = (int) ((Math.min(sheetHeight, sheetWidth) / Math.max(sheetWidth, sheetHeight)) * imageContainerWidth);
                                    imageHeight = (int) ((Math.min(printableWidthRatio, printableHeightRatio) * imageContainerHeight));
                                } else {
                                    imageContainerHeight = (int) (previewHeight - (getResources().getDimensionPixelSize(R.dimen.fab_margin) * 2));
                                    imageHeight = (int) (Math.max(printableWidthRatio, printableHeightRatio) * imageContainerHeight);

                                    imageContainerWidth = (int) (Math.min(sheetHeight, sheetWidth) / Math.max(sheetWidth, sheetHeight) * imageContainerHeight);
                                    imageWidth = (int) ((Math.min(printableWidthRatio, printableHeightRatio) * imageContainerWidth));
                                }
                                if (photo.singlePhoto) {
                                    imageWidth = imageContainerWidth;
                                    imageHeight = imageContainerHeight;
                                }
                                imageContainer.getLayoutParams().width = imageContainerWidth;
                                imageContainer.getLayoutParams().height = imageContainerHeight;
                                customSizeImage.getLayoutParams().width = imageWidth;
                                customSizeImage.getLayoutParams().height = imageHeight;

                                customSizeImage.requestLayout();
                                imageContainer.requestLayout();
                            }
                            // Posted again after requestLayout, so the grid task sees the new
                            // sizes.
                            if (viewType == 0 && paperUnit != null) {
                                imageContainer.post(new PhotoGridLayoutTask(OptionViewHolder.this));
                            }
                        }
                    });
                }
                else if (viewType == 2) {
                    viewSectionTitleTextView = view.findViewById(R.id.sectionTitleTextView);
                }
                else if (viewType == 3) {
                    viewSectionTitleTextView = view.findViewById(R.id.sectionFooterTextView);
                }
                else if (viewType == 4) {
                    viewSectionTitleTextView = view.findViewById(R.id.singleItemTextView);
                    viewSingleItemCheckBox = view.findViewById(R.id.singleItemCheckBox);
                }
                else if (viewType == 5) {
                    viewStepperItemImageView = view.findViewById(R.id.stepperItemImageView);
                    // The thumbnail is hidden by default; onBindViewHolder shows it only for
                    // picture steppers that get a bitmap.
                    viewStepperItemImageView.setVisibility(View.GONE);
                    viewSectionTitleTextView = view.findViewById(R.id.stepperItemTextView);
                    viewButtonMinus = view.findViewById(R.id.stepperItemButtonMinus);
                    viewButtonPlus = view.findViewById(R.id.stepperItemButtonPlus);
                    viewStepperItemContainer = view.findViewById(R.id.stepperItemStepperContainer);
                }
                else if (viewType == 1) {
                    viewSectionTitleTextView = view.findViewById(R.id.switchItemTextView);
                    viewSwitch = view.findViewById(R.id.switchItemSwitch);
                }
                else if (viewType == 6) {
                    viewSeekBar = view.findViewById(R.id.sliderItemSeekBar);
                    viewButtonMinus = view.findViewById(R.id.sliderItemButtonMinus);
                    viewButtonPlus = view.findViewById(R.id.sliderItemButtonPlus);
                    viewStepperItemContainer = view.findViewById(R.id.sliderItemStepperContainer);
                }
                else if (viewType == 7) {
                    viewPhotoThumbnail1 = view.findViewById(R.id.imageView1);
                    viewPhotoThumbnail2 = view.findViewById(R.id.imageView2);
                    viewPhotoThumbnail3 = view.findViewById(R.id.imageView3);
                    viewPhotoThumbnail4 = view.findViewById(R.id.imageView4);
                    viewPhotoThumbnailBorder1 = view.findViewById(R.id.imageViewBorder1);
                    viewPhotoThumbnailBorder2 = view.findViewById(R.id.imageViewBorder2);
                    viewPhotoThumbnailBorder3 = view.findViewById(R.id.imageViewBorder3);
                    viewPhotoThumbnailBorder4 = view.findViewById(R.id.imageViewBorder4);
                    viewPlusLabel1 = view.findViewById(R.id.textViewPlus1);
                    viewPlusLabel2 = view.findViewById(R.id.textViewPlus2);
                    viewPlusLabel3 = view.findViewById(R.id.textViewPlus3);
                }
                // Every layout is searched for a separator; those without one leave the field
                // null.
                lineSeparator = view.findViewById(R.id.lineSeparator);
                if (lineSeparator != null) {
                    lineSeparator.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    public final void postRecyclerRefresh(int position) {
        if (recyclerView != null) {
            // Posts a PhotoAdapterUpdater with the given position; onActivityResult and
            // startSaveFlow pass -1.
            recyclerView.post(new PhotoAdapterUpdater(this, position));
        }
    }

    /**
     * Recomputes the sheet grid, copies it into the activity fields, and trims copies that no
     * longer fit. Copies come off the last picture first, and the first picture never drops below
     * one. Example: max 4 with counts 2, 2, 1 takes count3 from 1 to 0; max 2 with count 3 and
     * nothing else takes count to 2.
     */
    public final void syncPhotoCounts() {

        photo.calculatePrintSheet();

        maxPhotos = photo.maxPhotos;
        landscape = photo.sheetRotated;
        rows = photo.sheetRows;
        columns = photo.sheetColumns;

        int totalPhotos = photo.count + photo.count2 + photo.count3 + photo.count4;

        // A total of zero with room on the sheet enters the branch without running the loop, so it
        // only persists.
        if (totalPhotos > maxPhotos || (totalPhotos == 0 && maxPhotos > 0)) {
            for (; totalPhotos > maxPhotos; totalPhotos--) {
                if (photo.count4 > 0) {
                    photo.count4 -= 1;
                }
                else if (photo.count3 > 0) {
                    photo.count3 -= 1;
                }
                else if (photo.count2 > 0) {
                    photo.count2 -= 1;
                }
                else if (photo.count > 1) {
                    photo.count -= 1;
                }
            }
            // Any change to the counts is saved, and the save marks the activity result as OK.
            persistPhoto();
        }
    }

    public final void shareFile(Uri uri, String type) {
        Intent i = new Intent();
        i.setAction(Intent.ACTION_SEND);
        i.putExtra(Intent.EXTRA_STREAM, uri);
        i.setType(type);
        // Request code 1234 lets onActivityResult count a completed share as a rating event.
        startActivityForResult(Intent.createChooser(i, getString(R.string.photo_export_file_generated_title)), 1234);
    }

    public final void persistPhoto() {
        // Saves through PhotoManager; the callback sets RESULT_OK so the caller sees that the
        // photo changed.
        PhotoManager.instance.savePhoto(photo, new Runnable() {
            @Override
            public void run() {
                PhotoActivity.this.setResult(RESULT_OK);
            }
        });
    }

    /**
     * On Android 6 and later without write permission, it shows a rationale dialog or requests
     * permission with code 124, keeps the path and returns. onRequestPermissionsResult retries
     * with the kept path. Otherwise it inserts a MediaStore row, writes the decoded image as a
     * JPEG at quality 50, and reports the outcome in a dialog.
     */
    public final void saveToGallery(String imagePath) {
        boolean hasPermission = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                hasPermission = false;
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    AlertDialog.Builder b = new AlertDialog.Builder(this);
                    b.setCancelable(true);
                    b.setTitle(R.string.permission_request_external_storage_title);
                    b.setMessage(R.string.permission_request_external_storage_message);
                    b.setPositiveButton(android.R.string.yes, new StoragePermissionClickListener(this, this));
                    b.create().show();
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 124);
                }
            }
        }
        if (!hasPermission) {
            pendingSavePath = imagePath;
            return;
        }
        // No dialog is built for an activity that is already finishing.
        if (isFinishing()) {
            return;
        }
        // Save image to gallery
        Bitmap b = BitmapFactory.decodeFile(imagePath);
        String savedImageURL = null;
        // A file that cannot be decoded leaves savedImageURL null, so the error message is shown.
        if (b != null) {

            ContentResolver contentResolver = getContentResolver();
            Uri resultImageUri = null;
            String mTitle = photo.name;
            String mDescription = getString(R.string.app_name);

            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.TITLE, mTitle);
            values.put(MediaStore.Images.Media.DISPLAY_NAME, mTitle);
            values.put(MediaStore.Images.Media.DESCRIPTION, mDescription);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            // DATE_ADDED is in seconds, while DATE_TAKEN, set only from Android 10, is in
            // milliseconds.
            values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
            }

            try {
                resultImageUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                OutputStream imageOut = contentResolver.openOutputStream(resultImageUri);
                try {
                    b.compress(Bitmap.CompressFormat.JPEG, 50, imageOut);

                } finally {
                    imageOut.close();
                }

                // parseId throws when the last path segment is not a number, which sends the flow
                // into the catch block below.
                ContentUris.parseId(resultImageUri);
            } catch (Exception e) {
                // On any failure the inserted row is deleted and the URI cleared, so the dialog
                // reports an error and no partial entry is left.
                if (resultImageUri != null) {
                    contentResolver.delete(resultImageUri, null, null);
                    resultImageUri = null;
                }
            }

            if (resultImageUri != null) {
                savedImageURL = resultImageUri.toString();
            }
        }
        final String resultUri = savedImageURL;
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.photo_save_in_gallery)
                .setMessage(savedImageURL == null ? R.string.photo_save_error : R.string.photo_save_successfully)
                .setPositiveButton(R.string.generic_ok, null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        if (resultUri == null)
                            return;
                        // A rating event is recorded only after a successful save and while state
                        // is not saved.
                        if (!stateSaved)
                            RateManager.INSTANCE.recordEvent(PhotoActivity.this, true);
                    }
                })
                .create();
        dialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Retries only when the first result was granted; the pending path is cleared either way.
        if (requestCode == 124) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                saveToGallery(pendingSavePath);
            }
            pendingSavePath = null;
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        // Removes the ad when a purchase finished while the activity was paused.
        removeAdsIfPurchased();
        super.onResume();
        stateSaved = false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Codes 2, 3 and UCrop.REQUEST_CROP belong to the picker, which also receives the current
        // photo size.
        if (requestCode == 3 || requestCode == 2 || requestCode == UCrop.REQUEST_CROP) {
            PhotoPicker.instance.onActivityResult(requestCode, resultCode, data, this, imageSize);
        }
        else {
            if (resultCode == RESULT_OK) {
                // Code 1 replaces the photo with the returned one when present, hides the header,
                // reloads on a new thread, then re-syncs, re-lays the preview, refreshes the list
                // and shows the header again 250 ms later.
                if (requestCode == 1) {
                    if (data != null && data.getExtras() != null)
                        photo = data.getExtras().getParcelable("photo");
                    headerViewContainer.setVisibility(View.INVISIBLE);
                    OnLoadFinishedListener listener = new OnLoadFinishedListener() {
                        @Override
                        public void onLoaded() {
                            syncPhotoCounts();
                            layoutPreviewSheet();
                            postRecyclerRefresh(-1);
                            headerViewContainer.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    headerViewContainer.setVisibility(View.VISIBLE);
                                }
                            }, 250);
                        }
                    };
                    new Thread(new MultiCallRunnable(PhotoManager.instance, photo, new PhotoListenerBinding(this, listener))).start();
                }
                else if (requestCode == 1234) {
                    // A completed share from shareFile counts as a rating event unless state has
                    // been saved.
                    if (!stateSaved)
                        RateManager.INSTANCE.recordEvent(this, true);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Set after super, so any show call made after this point is skipped until onStart or
        // onResume clears it.
        stateSaved = true;
    }

    @Override
    public void onStart() {
        super.onStart();
        stateSaved = false;
    }

    @Override
    public void onResult(Exception exception, String newPhotoName) {

    }

    public static void postPhotoChangedEvent(final PhotoActivity activity) {
        // Announces a change to the photo on the default EventBus with its photoId.
        EventBus.getDefault().post(new PhotoEvent(activity.photo.photoId));
    }

    /**
     * Static form of postRecyclerRefresh that takes the activity as an argument.
     */
    public static void postRecyclerRefreshFor(final PhotoActivity activity, final int index) {
        if (activity.recyclerView != null) {
            activity.recyclerView.post(new PhotoAdapterUpdater(activity, index));
        }
    }

    /**
     * Without the pro version it asks the user to upgrade. Yes goes to StoreRedirectListener;
     * cancel goes to UncheckSwitchClickListener, and both get the switch. With the pro version it
     * collects the pictures that still lack a no-background file and starts processing them behind
     * a progress overlay.
     */
    public static void startSaveFlow(final PhotoActivity activity, final Switch viewSwitch) {
        if (!BillingManager.instance.isProVersion()) {
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.store_version_pro_title)
                    .setMessage(R.string.photo_item_version_pro_feature_message)
                    .setPositiveButton(R.string.generic_yes, new StoreRedirectListener(activity, viewSwitch))
                    .setNegativeButton(R.string.generic_cancel, new UncheckSwitchClickListener(activity, viewSwitch))
                    .create()
                    .show();
            return;
        }

        final List<Integer> indexList = new ArrayList<>();
        // Slot 0 is always checked; slots 1 to 3 only when their file name is non-empty.
        if (!PhotoManager.hasNoBackgroundFile(activity, activity.photo, 0))
            indexList.add(0);
        if (activity.photo.fileName2 != null && activity.photo.fileName2.length() > 0 && !PhotoManager.hasNoBackgroundFile(activity, activity.photo, 1))
            indexList.add(1);
        if (activity.photo.fileName3 != null && activity.photo.fileName3.length() > 0 && !PhotoManager.hasNoBackgroundFile(activity, activity.photo, 2))
            indexList.add(2);
        if (activity.photo.fileName4 != null && activity.photo.fileName4.length() > 0 && !PhotoManager.hasNoBackgroundFile(activity, activity.photo, 3))
            indexList.add(3);

        // When every picture already has its version, the photo is marked borderless, saved,
        // re-laid, announced and the list refreshed, with no processing at all.
        if (indexList.size() <= 0) {
            activity.photo.borderless = true;
            activity.persistPhoto();
            activity.layoutPreviewSheet();
            EventBus.getDefault().post(new PhotoEvent(activity.photo.photoId));
            activity.postRecyclerRefresh(-1);
        }
        else {
            final KProgressHUD hud = KProgressHUD.create(activity);
            hud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
            String label = activity.getString(R.string.photo_removing_background_message_1);
            hud.setLabel(label, Color.BLACK);
            hud.setBackgroundColor(Color.WHITE);
            hud.setCancellable(false);
            hud.setDimAmount(0.5f);
            hud.setMaxProgress(100);
            hud.setSize(210, 100);
            hud.show();

            final ProgressBar progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleLarge);
            progressBar.getIndeterminateDrawable().setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
            hud.setCustomView(progressBar);

            DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
            // The spinner is sized to 30 dp on both sides.
            int width = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, metrics);
            int height = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, metrics);
            progressBar.getLayoutParams().width = width;
            progressBar.getLayoutParams().height = height;

            String[] texts = {
                    activity.getString(R.string.photo_removing_background_message_2),
                    activity.getString(R.string.photo_removing_background_message_3),
                    activity.getString(R.string.photo_removing_background_message_4),
                    activity.getString(R.string.photo_removing_background_message_5),
                    activity.getString(R.string.photo_removing_background_message_6),
                    activity.getString(R.string.photo_removing_background_message_7),
                    activity.getString(R.string.photo_removing_background_message_5),
                    activity.getString(R.string.photo_removing_background_message_6),
                    activity.getString(R.string.photo_removing_background_message_7),
                    activity.getString(R.string.photo_removing_background_message_5),
                    activity.getString(R.string.photo_removing_background_message_6),
                    activity.getString(R.string.photo_removing_background_message_7)
            };
            // Spreads the 12 messages evenly over 300 seconds: message i is shown after (i + 1) x
            // 25 s, so the first appears at 25000 ms and the last at 300000 ms. These posts are
            // not cancelled by anything here.
            double totalTime = 300;
            for (int i = 0; i < texts.length; i++) {
                Handler handler = new Handler(Looper.getMainLooper());
                Runnable runnable = new ProgressHudTextUpdater(activity, hud, texts, i);
                handler.postDelayed(runnable, (long)(( ((double) (i + 1)) * (totalTime / texts.length) * 1000)));
            }

            final List<Integer> successIndexList = new ArrayList<>();
            final List<Integer> existingIndexList = new ArrayList<>();
            final List<Integer> errorIndexList = new ArrayList<>();

            // One error handler is shared by the whole run and receives the list of successful
            // indices.
            final BackgroundRemoveErrorRunnable onErrorActionHandler = new BackgroundRemoveErrorRunnable(activity, hud, successIndexList, viewSwitch);

            for (int i : indexList) {
                // Only pictures whose file exists in the photos directory go on to processing.
                String filename = (i == 0 ? activity.photo.fileName : (i == 1 ? activity.photo.fileName2 : (i == 2 ? activity.photo.fileName3 : activity.photo.fileName4)));
                String path = PhotoManager.getPhotosDirectory(activity) + filename;
                File file = new File(path);
                if (file.exists()) {
                    existingIndexList.add(i);
                }
            }

            if (existingIndexList.size() > 0) {
                // Processing starts only after verifyAdminLogin reports back;
                // BackgroundRemovalCallback gets the index lists, the error handler, the overlay
                // and the switch.
                activity.verifyAdminLogin(new BackgroundRemovalCallback(activity, existingIndexList, successIndexList, errorIndexList, onErrorActionHandler, hud, viewSwitch));
            }
            else {
                // Nothing to process: the overlay is closed and the switch is turned back off.
                hud.dismiss();
                if (viewSwitch != null) {
                    viewSwitch.setChecked(false);
                }
            }
        }
    }

    /**
     * Calls listener.onVerified on the main thread in every path. It passes true when a user is
     * already signed in and false when either remote config value equals its fixed comparison
     * string. Otherwise it signs in with the two values and passes completion to
     * PhotoResultCallback on the main thread.
     */
    public final void verifyAdminLogin(final LicenseCallback listener) {
        if (FirebaseAuth.getInstance().getCurrentUser() == null) {
            String username = ((AppDelegate)getApplication()).remoteConfig.getString("admin_user");
            String password = ((AppDelegate)getApplication()).remoteConfig.getString("admin_password");
            if (username.equals("admin@company.example") || password.equals("ADMIN_PASSWORD_PLACEHOLDER")) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onVerified(false);
                    }
                });

                return;
            }
            // Sign in with the admin account from remote config
            Task task = FirebaseAuth.getInstance().signInWithEmailAndPassword(username, password);
            task.addOnCompleteListener(TaskExecutors.MAIN_THREAD, new PhotoResultCallback(this, listener));
        }
        else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null)
                        listener.onVerified(true);
                }
            });
        }
    }

    /**
     * Recomputes the grid and removes the whole excess in one pass, taking from picture 4 down to
     * picture 1. Pictures 2 to 4 are reduced only when their file name is set, and unlike
     * syncPhotoCounts the first picture may reach zero. Example: max 4 with counts 3, 2, 1 takes
     * count3 to 0 and count2 to 1. It returns true when it trimmed and saved.
     */
    public static boolean trimPhotoCounts(PhotoActivity activity) {

        activity.photo.calculatePrintSheet();

        boolean modified = false;
        int totalPhotos = activity.photo.count + activity.photo.count2 + activity.photo.count3 + activity.photo.count4;
        if (activity.photo.maxPhotos < totalPhotos) {
            int count = totalPhotos - activity.photo.maxPhotos;
            if (activity.photo.fileName4 != null && activity.photo.count4 > 0) {
                int subtract = Math.min(activity.photo.count4, count);
                activity.photo.count4 -= subtract;
                count -= subtract;
            }
            if (count > 0 && activity.photo.fileName3 != null && activity.photo.count3 > 0) {
                int subtract = Math.min(activity.photo.count3, count);
                activity.photo.count3 -= subtract;
                count -= subtract;
            }
            if (count > 0 && activity.photo.fileName2 != null && activity.photo.count2 > 0) {
                int subtract = Math.min(activity.photo.count2, count);
                activity.photo.count2 -= subtract;
                count -= subtract;
            }
            if (count > 0 && activity.photo.count > 0) {
                int subtract = Math.min(activity.photo.count, count);
                activity.photo.count -= subtract;
            }
            activity.persistPhoto();
            modified = true;
        }

        return modified;
    }

    /**
     * Draws the sheet on a canvas, either a PDF page or a white bitmap. A single reusable frame is
     * moved to each cell and the container is drawn once per copy, then a watermark is tiled over
     * it for non-pro users. The file is written to the cache directory and then shared, or offered
     * for the gallery.
     */
    public static void exportSheet(PhotoActivity activity, final boolean generatePdf) {

        // Single photos render at 450 dpi and sheets at 300 dpi. A PDF uses 72, so its page size
        // is in points. An A4 sheet as JPEG is 21 x 118.11 = 2480 by 29.7 x 118.11 = 3508 pixels.
        int sheetDpi = (activity.photo.singlePhoto ? 450 : 300);
        int targetDpi = (generatePdf ? 72 : sheetDpi);
        float pixelsPerCm = (targetDpi / 2.54f);
        int width = Math.round(((activity.photo.singlePhoto ? activity.imageSize.width : activity.paperSize.width) / (activity.photo.singlePhoto ? activity.photoUnit.ratio : activity.paperUnit.ratio)) * pixelsPerCm);
        int height = Math.round(((activity.photo.singlePhoto ? activity.imageSize.height : activity.paperSize.height) / (activity.photo.singlePhoto ? activity.photoUnit.ratio : activity.paperUnit.ratio)) * pixelsPerCm);

        //Controlar orientación vertical / horizontal
        if ((!activity.landscape && height > width) || (activity.landscape && width > height)) {
            int tempHeight = height;
            height = width;
            width = tempHeight;
        }

        // Same spacing rule as the preview: the fraction of the side lying on the chosen axis
        // times that axis in output pixels.
        final float shortSideSpacingRatio = ((activity.photo.spacing / activity.photoUnit.ratio) / (Math.min(activity.paperSize.width, activity.paperSize.height) / activity.paperUnit.ratio));
        final float longSideSpacingRatio = ((activity.photo.spacing / activity.photoUnit.ratio) / (Math.max(activity.paperSize.width, activity.paperSize.height) / activity.paperUnit.ratio));

        float spacingPx = (activity.landscape ? shortSideSpacingRatio : longSideSpacingRatio) * ((activity.landscape ? Math.min(width, height) : Math.max(width, height)));

        // Photo cell sizes follow the same axis rules as the preview, scaled to the output size
        // instead of the screen.
        int photoWidthPx = (activity.photo.singlePhoto ? width : Math.round((activity.imageSize.width / activity.photoUnit.ratio) /
                ((activity.landscape ? Math.min(activity.paperSize.width, activity.paperSize.height) : Math.max(activity.paperSize.width, activity.paperSize.height)) / activity.paperUnit.ratio) *
                (activity.landscape ? Math.min(width, height) : Math.max(width, height))));

        int photoHeightPx = (activity.photo.singlePhoto ? height : Math.round((activity.imageSize.height / activity.photoUnit.ratio) /
                ((activity.landscape ? Math.max(activity.paperSize.height, activity.paperSize.width) : Math.min(activity.paperSize.width, activity.paperSize.height)) / activity.paperUnit.ratio) *
                (activity.landscape ? Math.max(height, width) : Math.min(width, height))));

        final int totalPhotos = activity.photo.count + activity.photo.count2 + activity.photo.count3 + activity.photo.count4;

        // Rows and columns are trimmed to the copies actually drawn, so the offsets below centre
        // the used block on the page.
        final int rows = (activity.photo.singlePhoto ? 1 : (int) Math.ceil((double) totalPhotos / activity.columns));
        final int columns = (activity.photo.singlePhoto ? 1 : Math.min(totalPhotos, activity.columns));

        final int offsetX = (activity.photo.singlePhoto ? 0 : (int) Math.round(((width - (((columns - 1) * spacingPx) + (columns * photoWidthPx))) / 2.0)));
        final int offsetY = (activity.photo.singlePhoto ? 0 : (int) Math.round(((height - (((rows - 1) * spacingPx) + (rows * photoHeightPx))) / 2.0)));

        //Canvas
        Bitmap bitmap = null;
        Canvas canvas = null;
        PdfDocument pdfDocument = null;
        PdfDocument.Page pdfPage = null;

        // The PDF page is started before drawing and finished before writing; the bitmap is filled
        // white first so untouched areas are not transparent.
        if (generatePdf) {
            pdfDocument = new PdfDocument();
            PdfDocument.PageInfo pdfPageInfo = new PdfDocument.PageInfo.Builder(width, height, 1).create();
            pdfPage = pdfDocument.startPage(pdfPageInfo);
            canvas = pdfPage.getCanvas();
        }
        else {
            bitmap= Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);
        }

        //Rellenar en canvas las imágenes
        FrameLayout viewContainer = new FrameLayout(activity);
        viewContainer.setLayoutParams(new FrameLayout.LayoutParams(width, height));
        viewContainer.setBackgroundColor(Color.WHITE);
        // Ratio of the sheet dpi to 72, about 4.17 at 300 dpi. It enlarges the decode bounds and,
        // truncated to an integer, the watermark.
        float scale = sheetDpi / 72.0f;
        final int borderWidth = (activity.photo.singlePhoto ? 0 : 1);
        FrameLayout frameLayout = new FrameLayout(activity);
        frameLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.borderColor));
        frameLayout.setScaleX(activity.photo.calibration);
        frameLayout.setScaleY(activity.photo.calibration);
        ImageView imageView = new ImageView(activity);
        // The image view is sized from the photo size at the target dpi plus the border inset.
        FrameLayout.LayoutParams photoParams = new FrameLayout.LayoutParams((int) ((activity.imageSize.width / activity.photoUnit.ratio) * pixelsPerCm), (int) ((activity.imageSize.height / activity.photoUnit.ratio) * pixelsPerCm));
        photoParams.leftMargin = borderWidth;
        photoParams.topMargin = borderWidth;
        imageView.setLayoutParams(photoParams);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        frameLayout.addView(imageView);
        viewContainer.addView(frameLayout);

        // The date label follows the preview rule: 8% of the cell height, text at 70% of that.
        float dateTextHeight = photoHeightPx * 0.08f;
        float dateTextSize = dateTextHeight * 0.7f;
        TextView textView = null;
        if (activity.photo.includeDate) {
            String date_text = DateFormat.getDateInstance(DateFormat.SHORT).format(activity.photo.creationDate);
            textView = new TextView(activity);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, dateTextSize);
            textView.setBackgroundColor(Color.BLACK);
            textView.setText(date_text);
            textView.setTextColor(Color.WHITE);
            textView.setGravity(Gravity.CENTER);
            frameLayout.addView(textView);
            textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

            final int dateTextBackgroundWidth = (int)(textView.getMeasuredWidth() * 1.1f);
            final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(dateTextBackgroundWidth, (int)dateTextHeight);
            layoutParams.leftMargin = photoParams.leftMargin + (int)((photoParams.width - dateTextBackgroundWidth) / 2.0f);
            layoutParams.topMargin = photoParams.topMargin + (int)(photoParams.height - (dateTextHeight * 1.5f));
            textView.setLayoutParams(layoutParams);
        }

        // Bitmaps are requested at the cell size times scale; for example, a 101 px cell at 300
        // dpi asks for 420 px.
        Bitmap bitmap1 = PhotoManager.loadPhotoBitmap(activity, activity.photo, 0, (int)Math.floor(photoWidthPx * scale), (int)Math.floor(photoHeightPx * scale));
        Bitmap bitmap2 = activity.photo.fileName2 == null ? null : PhotoManager.loadPhotoBitmap(activity, activity.photo, 1, (int)Math.floor(photoWidthPx * scale), (int)Math.floor(photoHeightPx * scale));
        Bitmap bitmap3 = activity.photo.fileName3 == null ? null : PhotoManager.loadPhotoBitmap(activity, activity.photo, 2, (int)Math.floor(photoWidthPx * scale), (int)Math.floor(photoHeightPx * scale));
        Bitmap bitmap4 = activity.photo.fileName4 == null ? null : PhotoManager.loadPhotoBitmap(activity, activity.photo, 3, (int)Math.floor(photoWidthPx * scale), (int)Math.floor(photoHeightPx * scale));

        int index = 0;

        for (int i = 0; i < activity.rows; i++) {

            boolean forceBreak = false;

            for (int j = 0; j < activity.columns; j++) {

                int dateTextIndex = 0;

                Bitmap selectedBitmap = null;

                // Copies are assigned to pictures by the same rule as the preview: selectedIndex
                // in single-photo mode, cumulative counts otherwise.
                if (activity.photo.singlePhoto) {
                    dateTextIndex = activity.selectedIndex;
                    if (activity.selectedIndex == 0) {
                        selectedBitmap = bitmap1;
                    }
                    else if (activity.selectedIndex == 1) {
                        selectedBitmap = bitmap2;
                    }
                    else if (activity.selectedIndex == 2) {
                        selectedBitmap = bitmap3;
                    }
                    else if (activity.selectedIndex == 3) {
                        selectedBitmap = bitmap4;
                    }
                }
                else {
                    if (index < activity.photo.count) {
                        selectedBitmap = bitmap1;
                        dateTextIndex = 0;
                    }
                    else if (index < activity.photo.count + activity.photo.count2) {
                        selectedBitmap = bitmap2;
                        dateTextIndex = 1;
                    }
                    else if (index < activity.photo.count + activity.photo.count2 + activity.photo.count3) {
                        selectedBitmap = bitmap3;
                        dateTextIndex = 2;
                    }
                    else if (index < activity.photo.count + activity.photo.count2 + activity.photo.count3 + activity.photo.count4) {
                        selectedBitmap = bitmap4;
                        dateTextIndex = 3;
                    }
                }

                if (selectedBitmap == null)
                    continue;

                // The shared image view gets the bitmap for this cell before the next draw.
                imageView.setImageBitmap(selectedBitmap);

                // The label's text changes per picture, so it is re-measured and re-centred for
                // every copy.
                if (activity.photo.includeDate && textView != null) {
                    String dateText = null;
                    if (dateTextIndex == 0) {
                        dateText = DateFormat.getDateInstance(DateFormat.SHORT).format(activity.photo.creationDate);
                    }
                    else if (dateTextIndex == 1) {
                        dateText = DateFormat.getDateInstance(DateFormat.SHORT).format(activity.photo.creationDate2);
                    }
                    else if (dateTextIndex == 2) {
                        dateText = DateFormat.getDateInstance(DateFormat.SHORT).format(activity.photo.creationDate3);
                    }
                    else if (dateTextIndex == 3) {
                        dateText = DateFormat.getDateInstance(DateFormat.SHORT).format(activity.photo.creationDate4);
                    }
                    textView.setText(dateText);
                    textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

                    final int dateTextBackgroundWidth = (int)(textView.getMeasuredWidth() * 1.1f);
                    final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(dateTextBackgroundWidth, (int)dateTextHeight);
                    layoutParams.leftMargin = photoParams.leftMargin + (int)((photoParams.width - dateTextBackgroundWidth) / 2.0f);
                    layoutParams.topMargin = photoParams.topMargin + (int)(photoParams.height - (dateTextHeight * 1.5f));
                    textView.setLayoutParams(layoutParams);
                }

                // Positions this copy: its margins are the centring offset plus (cell size +
                // truncated spacing) times the row or column index.
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams((int) ((activity.imageSize.width / activity.photoUnit.ratio) * pixelsPerCm) + (borderWidth * 2), (int) ((activity.imageSize.height / activity.photoUnit.ratio) * pixelsPerCm) + (borderWidth * 2));
                lp.topMargin = (offsetY + ((photoHeightPx + (int)spacingPx) * i));
                lp.leftMargin = (offsetX + ((photoWidthPx + (int)spacingPx) * j));
                frameLayout.setLayoutParams(lp);

                // The container is measured and drawn after each move, so the frame at its new
                // position is painted onto the canvas.
                viewContainer.measure(View.MeasureSpec.getSize(viewContainer.getMeasuredWidth()), View.MeasureSpec.getSize(viewContainer.getMeasuredHeight()));
                viewContainer.layout(0, 0, 0, 0);
                viewContainer.draw(canvas);

                index += 1;

                if (index >= (activity.photo.singlePhoto ? 1 : totalPhotos)) {
                    forceBreak = true;
                    break;
                }
            }

            if (forceBreak) {
                break;
            }
        }
        // The frame is removed so the watermark passes below paint only the watermark.
        viewContainer.removeView(frameLayout);

        if (!BillingManager.instance.isProVersion()) {

            // Tiles are 75 by 50, times 4 at 300 dpi or 1 for a PDF. A 3508 by 2480 sheet needs
            // ceil(3508 / 300) = 12 columns and ceil(2480 / 200) = 13 rows of tiles.
            int watermarkScale = (generatePdf ? 1 : (int) scale);
            int watermark_width = watermarkScale * 75;
            int watermark_height = watermarkScale * 50;
            int watermarkX = (int)(Math.ceil((double)width / (double)watermark_width));
            int watermarkY = (int)(Math.ceil((double)height / (double)watermark_height));

            float densityMultiplier = activity.getResources().getDisplayMetrics().density;

            TextView textViewWatermark = new TextView(activity);
            textViewWatermark.setTextSize(TypedValue.COMPLEX_UNIT_PX, watermarkScale * 14);
            textViewWatermark.setText(R.string.generic_watermark_text);
            textViewWatermark.setSingleLine(true);
            int terraColor = ContextCompat.getColor(activity, R.color.colorPrimary);
            textViewWatermark.setTextColor(terraColor);
            // Each tile's text is turned 45 degrees and drawn once per grid position.
            textViewWatermark.setRotation(-45);
            viewContainer.addView(textViewWatermark);

            for (int i = 0; i < watermarkX; i++) {
                for (int j = 0; j < watermarkY; j++) {
                    FrameLayout.LayoutParams wlp = new FrameLayout.LayoutParams(watermark_width, watermark_height);
                    wlp.leftMargin = i * watermark_width;
                    wlp.topMargin = j * watermark_height;
                    textViewWatermark.setLayoutParams(wlp);

                    viewContainer.measure(View.MeasureSpec.getSize(viewContainer.getMeasuredWidth()), View.MeasureSpec.getSize(viewContainer.getMeasuredHeight()));
                    viewContainer.layout(0, 0, 0, 0);
                    viewContainer.draw(canvas);
                }
            }
            viewContainer.removeView(textViewWatermark);
        }

        // Replaces characters listed in the pattern with underscores, so "a/b:c" becomes "a_b_c"
        // and the file name stays valid.
        String filename = activity.photo.name.replaceAll("[:\\\\/*\"?|<>']", "_");
        // Each export writes the photo's name to the cache directory with a .pdf or .jpg
        // extension, replacing any earlier file of the same name.
        File sheetFile = new File(activity.getCacheDir().getPath() + "/" + filename + (generatePdf ? ".pdf" : ".jpg"));
        String sheetPath = sheetFile.toString();
        boolean written = true;

        if (!generatePdf) {

            FileOutputStream fos = null;
            try
            {
                fos = new FileOutputStream(sheetFile);
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // Compress with 100% JPEG quality
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                byte[] byteArray = stream.toByteArray();
                // Write the resolution into the JFIF header: units = dpi, then X and Y density
                byteArray[13] = 1;
                // At 300 dpi the two density bytes are 1 and 44; at 450 dpi they are 1 and 194.
                byteArray[14] = (byte) (sheetDpi >> 8);
                byteArray[15] = (byte) (sheetDpi & 0xff);
                byteArray[16] = byteArray[14];
                byteArray[17] = byteArray[15];
                // Writes the patched bytes, not the bitmap itself, so the file carries the
                // resolution set above.
                fos.write(byteArray);
                fos.flush();
            }
            catch(IOException ioException)
            {
                ioException.printStackTrace();
                written = false;
            }
            finally
            {
                try
                {
                    // The stream is closed in finally whether or not writing failed; a close error
                    // is only printed.
                    if(fos != null) fos.close();
                }
                catch(IOException ioException)
                {
                    ioException.printStackTrace();
                }
            }
        }
        else {
            // The page must be finished before writeTo; the document is closed even when writing
            // failed.
            pdfDocument.finishPage(pdfPage);
            try (FileOutputStream out = new FileOutputStream(sheetFile)) {
                pdfDocument.writeTo(out);
            } catch (IOException ie) {
                written = false;
            }
            pdfDocument.close();
        }
        // A sheet that could not be written is neither shared nor offered.
        if (!written) {
            new AlertDialog.Builder(activity).setTitle(R.string.generic_error).setMessage(R.string.photo_save_error).setPositiveButton(R.string.generic_ok, null).show();
            return;
        }

        // Turns the cache file into a content URI under the app's FileProvider authority, which is
        // what is shared or handed to the dialog below.
        Uri sheetUri = FileProvider.getUriForFile(activity, "com.quatetor.fotos3x4.fileprovider", sheetFile);

        // A PDF goes straight to the share chooser. A JPEG first offers saving to the gallery or
        // sharing, with its path and URI passed to PhotoOptionListener.
        if (generatePdf) {
            activity.shareFile(sheetUri, "application/pdf");
        }
        else {
            ArrayList<String> options = new ArrayList<>();
            ArrayList<Integer> icons = new ArrayList<>();
            options.add(activity.getString(R.string.photo_save_in_gallery));
            options.add(activity.getString(R.string.photo_share));
            icons.add(R.drawable.ic_gallery);
            icons.add(R.drawable.ic_share);

            activity.exportDialog = BottomMenuDialog.newInstance(null, null, options, icons, new PhotoOptionListener(activity, sheetPath, sheetUri), new PhotoActivityClearListener(activity));
            if (!activity.stateSaved)
                activity.exportDialog.show(activity.getSupportFragmentManager(), "add_photo_dialog_fragment");
            else
                activity.exportDialog = null;
        }
    }

    /**
     * Passes verifyAdminLogin's outcome to its caller; onVerified always runs on the main thread.
     */
    public interface LicenseCallback {
        void onVerified(boolean logged);
    }

    public interface PhotoMarker { }

    /**
     * Completion hook for a photo reload; onActivityResult uses it to re-sync and re-lay the
     * preview.
     */
    public interface OnLoadFinishedListener {
        void onLoaded();
    }
}

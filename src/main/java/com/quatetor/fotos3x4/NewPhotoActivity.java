/*
 * Drives the screen that starts a new photo. One vertical RecyclerView holds a name field, the
 * standard and custom photo sizes with a checkbox on the chosen one, an entry for creating a
 * custom size, and a button that starts taking the photo. loadDimensions reads every size on a
 * joined worker thread, splits the sizes into standard and custom lists, restores the choice saved
 * under selectedDimensionId, and installs a fresh adapter. Gallery, picker and crop results go to
 * PhotoPicker, which reports back through onResult; onResult inserts a Photo row on a background
 * thread, then either finishes with RESULT_OK or shows an error. Custom sizes can be swiped left
 * to delete them, unless photos still use them.
 */
package com.quatetor.fotos3x4;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yalantis.ucrop.UCrop;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Shares selectedSize and photoName with a worker thread in onResult. Binding, selectDimension and
 * onResult all read selectedSize.uid, so selectedSize must be set (normally by loadDimensions)
 * before they run.
 */
public class NewPhotoActivity extends AppCompatActivity implements PhotoPicker.ResultCallback {
    public Dimension selectedSize = null;
    public RecyclerView recyclerView;
    /**
     * An empty name is replaced by the new_photo_no_name string when the photo is saved.
     */
    public String photoName = "";
    /**
     * Rows by position, with S standard and C custom sizes: 0 is the name title, 1 the name field,
     * 2 the size title, 3..2+S the standard sizes, 3+S the custom title, 4+S..3+S+C the custom
     * sizes, 4+S+C the create-custom entry and 5+S+C the button.
     */
    public class PhotoSizeAdapter extends RecyclerView.Adapter<PhotoSizeAdapter.ViewHolder> {
        /**
         * View type codes; section titles use the literal 0. The holder constructor,
         * onCreateViewHolder, onBindViewHolder and getItemViewType all compare against these
         * values, so the four places must agree.
         */
        public int editType = 1;
        public int singleItemType = 2;
        public int buttonType = 3;
        public List<Dimension> standardSizes;
        public List<Dimension> customSizes;
        public TextWatcher nameWatcher;
        /**
         * Both fields refer to the same enclosing activity as getActivity().
         */
        public final NewPhotoActivity activity = NewPhotoActivity.this;
        public final NewPhotoActivity outer = NewPhotoActivity.this;

        public class ViewHolder extends RecyclerView.ViewHolder {
            public boolean swipeable = false;
            public int viewType;
            public TextView sectionTitle;
            public TextView itemText;
            public TextView buttonText;
            public CheckBox itemCheckBox;
            public EditText editText;
            public ViewGroup lineSeparator;
            /**
             * Looks up only the views that belong to its view type and leaves the other fields
             * null, so binding code may touch only the fields matching holder.viewType.
             */
            public ViewHolder(@NonNull View itemView, int viewType) {
                super(itemView);
                this.viewType = viewType;
                if (viewType == 0) {
                    sectionTitle = itemView.findViewById(R.id.sectionTitleTextView);
                } else if (viewType == singleItemType) {
                    itemText = itemView.findViewById(R.id.singleItemTextView);
                    itemCheckBox = itemView.findViewById(R.id.singleItemCheckBox);
                } else if (viewType == editType) {
                    editText = itemView.findViewById(R.id.editItemEditText);
                } else if (viewType == buttonType) {
                    buttonText = itemView.findViewById(R.id.buttonItemTextView);
                }
                // Searched in every layout; a layout without a separator leaves this null, and
                // setSeparatorVisible then does nothing.
                lineSeparator = itemView.findViewById(R.id.lineSeparator);
            }
            public void setSeparatorVisible(boolean v) {
                if (lineSeparator == null) return;
                // INVISIBLE rather than GONE, so hiding the line does not change the row height.
                lineSeparator.setVisibility(v ? View.VISIBLE : View.INVISIBLE);
            }
        }
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = null;
            if (viewType == 0) {
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_view_section_title, parent, false);
            } else if (viewType == singleItemType) {
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_view_single_item, parent, false);
            } else if (viewType == editType) {
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_view_edit_item, parent, false);
            } else if (viewType == buttonType) {
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_view_button_item, parent, false);
            }

            return new ViewHolder(itemView, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
            // Holders are recycled across positions, so the flag is cleared on every bind.
            // Otherwise a holder that once showed a custom size would stay swipeable after being
            // reused for a standard row.
            holder.swipeable = false;
            if (holder.viewType == 0) {
                // Titles are chosen by position. With S=2, positions 0 and 2 get the name and size
                // titles, and position 5 (3+S) gets the custom-sizes title; any other title
                // position falls back to a blank.
                if (position == 0) {
                    holder.sectionTitle.setText(R.string.new_photo_section_title_name);
                } else if (position == 2) {
                    holder.sectionTitle.setText(R.string.new_photo_section_title_photo_size);
                } else {
                    int standardSize = 0;
                    if (standardSizes != null) standardSize=standardSizes.size();
                    if (position == 3 + standardSize) {
                        holder.sectionTitle.setText(R.string.new_photo_section_title_custom_sizes);
                    } else {
                        holder.sectionTitle.setText(" ");
                    }
                }
            } else if (holder.viewType == editType) {
                holder.editText.setHint(R.string.new_photo_edit_text_hint_type_name);
                holder.editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
                holder.editText.setInputType(InputType.TYPE_CLASS_TEXT);
                holder.editText.setOnKeyListener(new EnterKeyListener(NewPhotoActivity.PhotoSizeAdapter.this, holder));
                // Attach the name watcher only once
                if (nameWatcher == null) {
                    nameWatcher = new NameTextWatcher(this);
                    holder.editText.addTextChangedListener(nameWatcher);
                }
            } else if (holder.viewType == buttonType) {
                holder.buttonText.setText(R.string.new_photo_take_photo);
                holder.buttonText.setOnClickListener(new SaveClickListener(this));
            } else if (holder.viewType == singleItemType) {
                holder.itemCheckBox.setVisibility(View.VISIBLE);
                // Standard rows occupy positions 3 through 2+S and map to index position-3. With
                // S=2, positions 3 and 4 give indices 0 and 1.
                if (standardSizes != null && standardSizes.size()>0 && position>=3 && position <= 2+standardSizes.size()) {
                    final Dimension dimension = standardSizes.get(position-3);
                    SpannableString title = new SpannableString(PhotoManager.getPhotoSizeLabel(getActivity(), dimension));
                    ForegroundColorSpan black = new ForegroundColorSpan(Color.BLACK);
                    title.setSpan(black, 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    holder.itemText.setText(title);
                    final PaperSize unit = PhotoManager.instance.findUnitById(dimension.unitId);
                    // The size details, click listener, checkbox state and separator are set only
                    // when the unit id resolves and the list has a layout manager; otherwise the
                    // row shows just the label.
                    if (unit != null && recyclerView.getLayoutManager() != null) {
                        // Uses the default locale with at most two fraction digits and at least
                        // one integer digit. For example, 0.5 prints as "0.5" rather than ".5",
                        // and 4.0 prints as "4". A width of 3.5 and height of 4 therefore give "
                        // (3.5 x 4 " followed by the unit symbol and ")" in an English locale.
                        NumberFormat nf = NumberFormat.getInstance();
                        nf.setMaximumFractionDigits(2);
                        nf.setMinimumIntegerDigits(1);
                        nf.setRoundingMode(RoundingMode.HALF_DOWN);
                        final SpannableString details = new SpannableString(String.format(" (%s x %s %s)", nf.format(dimension.width), nf.format(dimension.height), PhotoManager.getUnitSymbolLabel(NewPhotoActivity.this, unit)));
                        ForegroundColorSpan itemSpan = new ForegroundColorSpan(ContextCompat.getColor(NewPhotoActivity.this, R.color.borderColor));
                        details.setSpan(itemSpan, 0, details.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        holder.itemText.append(details);
                        holder.itemView.setOnClickListener(new PhotoSelectListener(NewPhotoActivity.PhotoSizeAdapter.this, dimension));
                        // The checkbox reflects a uid match with the activity's current selection,
                        // so the selection must be non-null here.
                        holder.itemCheckBox.setChecked(dimension.uid == selectedSize.uid);

                        // The last standard row, at position 2+S, hides its separator so the
                        // custom-sizes title follows without a line.
                        if (position == 2 + standardSizes.size()) {
                            holder.setSeparatorVisible(false);
                        } else {
                            holder.setSeparatorVisible(true);
                        }
                    }

                } else if (customSizes != null && customSizes.size() > 0 &&
                        position < 4 + standardSizes.size() + customSizes.size()
                ) {
                    // Custom rows start after the custom title at 4+S. With S=2, position 6 maps
                    // to customSizes index 0.
                    final Dimension dimension = customSizes.get(position-(4 + standardSizes.size()));
                    SpannableString title = new SpannableString(PhotoManager.getPhotoSizeLabel(getActivity(), dimension));
                    ForegroundColorSpan black = new ForegroundColorSpan(Color.BLACK);
                    title.setSpan(black, 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    holder.itemText.setText(title);
                    final PaperSize unit = PhotoManager.instance.findUnitById(dimension.unitId);
                    if (unit != null && recyclerView.getLayoutManager() != null) {
                        NumberFormat nf = NumberFormat.getInstance();
                        nf.setMaximumFractionDigits(2);
                        nf.setMinimumIntegerDigits(1);
                        nf.setRoundingMode(RoundingMode.HALF_DOWN);
                        final SpannableString details = new SpannableString(String.format(" (%s x %s %s)", nf.format(dimension.width), nf.format(dimension.height), PhotoManager.getUnitSymbolLabel(NewPhotoActivity.this, unit)));
                        ForegroundColorSpan itemSpan = new ForegroundColorSpan(ContextCompat.getColor(NewPhotoActivity.this, R.color.borderColor));
                        details.setSpan(itemSpan, 0, details.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        holder.itemText.append(details);

                        holder.itemCheckBox.setChecked(dimension.uid == selectedSize.uid);
                        // Marking the row swipeable is what allows getSwipeDirs to enable
                        // swipe-to-delete for it.
                        holder.swipeable = true;
                        holder.setSeparatorVisible(true);
                        // Custom rows get PaperClickListener, whereas standard rows use
                        // PhotoSelectListener.
                        holder.itemView.setOnClickListener(new PaperClickListener(PhotoSizeAdapter.this, dimension));
                    }

                } else {
                    // The only single-item position left after both size ranges is 4+S+C, the
                    // create-custom entry. Its checkbox is hidden but still takes up space.
                    holder.itemText.setText(R.string.new_photo_create_custom_size);
                    holder.itemCheckBox.setVisibility(View.INVISIBLE);
                    holder.setSeparatorVisible(false);
                    holder.itemView.setOnClickListener(new CustomSizeClickListener(this));
                }
            }
        }

        @Override
        public int getItemCount() {
            // Adds six fixed rows to the sizes. With S=2 and C=1 the list has 9 rows; with both
            // lists null (the placeholder adapter) it has 6.
            int size = (standardSizes != null ? standardSizes.size() : 0) +
                    (customSizes != null ? customSizes.size() : 0);
            return 3+3+size;  // three section titles, the name field, the create-custom item and the button
        }

        @Override
        public int getItemViewType(int position) {
            int standardSize = 0;
            if (standardSizes != null) standardSize=standardSizes.size();
            int customSize = 0;
            if (customSizes != null) customSize=customSizes.size();

            if (position == 0) {
                return 0;
            } else if (position == 1) {
                return editType;
            } else if (position == 2) {
                return 0;
            } else if ((standardSize > 0 && position >  2 && position <= 2+standardSize)){
                return singleItemType;
            } else if (position == 3+standardSize) {
                return 0;
            } else if ((position >  3 + standardSize  && position <= 3+standardSize+customSize+1)){
                return singleItemType;
            } else {
                return buttonType;
            }
        }

        /**
         * Keeps the given lists by reference. onSwiped removes entries from customSizes directly,
         * and getItemCount follows that change. Both lists may be null.
         */
        public PhotoSizeAdapter(List<Dimension> standardSizes, List<Dimension> customSizes) {
            this.standardSizes = standardSizes;
            this.customSizes = customSizes;
        }

        @Override
        public long getItemId(int position) {
            // No stable ids are reported, so RecyclerView tracks rows by position only.
            return RecyclerView.NO_ID;
        }

        /**
         * Does nothing when the tapped size already has the selected uid. Otherwise it updates
         * selectedSize, saves the uid so loadDimensions restores it later, and posts
         * DeferredActionRunnable on the main looper to run 250 ms later.
         */
        public static void selectDimension(final PhotoSizeAdapter adapter, final Dimension dimension) {
            NewPhotoActivity activity = adapter.getActivity();
            if (activity.selectedSize.uid != dimension.uid) {
                activity.selectedSize = dimension;
                // Uses the same preference file and key that loadDimensions reads and onSwiped
                // clears.
                SharedPreferences sharedPreferences = activity.getSharedPreferences("sharedPreferences", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt("selectedDimensionId", dimension.uid);
                editor.apply();
                new Handler(Looper.getMainLooper()).postDelayed(new DeferredActionRunnable(adapter),
                        250L
                );
            }
        }

        private NewPhotoActivity getActivity() {
            return NewPhotoActivity.this;
        }
    };

    /**
     * Blocks the calling thread until the load task finishes, then installs a new adapter. The
     * callback runs synchronously on the same thread afterwards, so by then selectedSize and the
     * adapter are already updated.
     */
    public final void loadDimensions(ActionCallback callback) {
        PhotoManager photoManager = PhotoManager.instance;
        List<Dimension> result = new ArrayList<>();
        Thread thread = new Thread(new DataLoadTask(photoManager, result, 1));

        thread.start();
        try {
            // Waiting for the thread ensures result is only read after the task has finished with
            // it.
            thread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        };

        List<Dimension> standardSizes = new ArrayList<>();
        List<Dimension> customSizes = new ArrayList<>();
        SharedPreferences sharedPreferences = getSharedPreferences("sharedPreferences", Context.MODE_PRIVATE);
        // -1 means no choice has been saved.
        int selected = sharedPreferences.getInt("selectedDimensionId", -1);
        if (result.size() > 0) {
            for (int i=0; i<result.size(); i++) {
                Dimension d = result.get(i);
                if (d.custom == true) {
                    customSizes.add(d);
                } else {
                    // With nothing saved, the first standard size seen becomes the selection if
                    // none exists yet. A saved uid that matches any size, standard or custom,
                    // overrides that: saved 7 with standard sizes 1 and 2 and custom size 7
                    // selects 7. A saved uid that matches nothing leaves selectedSize as it was.
                    if (selectedSize == null && selected == -1) {
                        selectedSize = d;
                    }
                    standardSizes.add(d);
                }
                if (d.uid == selected) {
                    selectedSize = d;
                }
            }
        }

        // A new adapter replaces the previous one on each load, so every row is rebound from the
        // fresh lists.
        PhotoSizeAdapter adapter = new PhotoSizeAdapter(standardSizes, customSizes);
        recyclerView.setAdapter(adapter);
        if (callback != null) {
            callback.call();
        }
    }
    @Override
    public void onPause() {
        // Dismisses any dialog PhotoPicker still has open when the screen leaves the foreground.
        PhotoPicker instance = PhotoPicker.instance;
        // The dialog reference is cleared after dismiss() so a later pause does not act on it again.
        if (instance.addPhotoDialog != null) {
            instance.addPhotoDialog.dismiss();
            instance.addPhotoDialog=null;
        }
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 123 is also used for the follow-up request below, so the storage answer comes back
        // to this same method.
        if (requestCode == 123) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                boolean canProceed = false;
                // Below Android M there are no runtime permissions, so the gallery opens right
                // away.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int hasExternalStoragePermission = ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE);
                    if (hasExternalStoragePermission != PackageManager.PERMISSION_GRANTED) {
                        // With no rationale needed, storage access is requested directly.
                        // Otherwise a dialog explains the request, and
                        // ReadStoragePermissionClickListener handles the user's answer.
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, 123);
                        } else {
                            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
                            alertBuilder.setCancelable(true);
                            alertBuilder.setTitle(R.string.permission_request_external_storage_title);
                            alertBuilder.setMessage(R.string.permission_request_external_storage_message);
                            alertBuilder.setPositiveButton(android.R.string.yes, new ReadStoragePermissionClickListener(this));
                            AlertDialog alert = alertBuilder.create();
                            alert.show();
                        }
                    } else {
                        canProceed = true;
                    }
                } else {
                    canProceed = true;
                }
                if (canProceed) {
                    AppDelegate app = (AppDelegate) getApplication();
                    if (app != null) {
                        app.skipStoreQuery = true;
                    }
                    Intent pickPhoto = new Intent(Intent.ACTION_PICK);
                    pickPhoto.setType("image/*");
                    // Request code 2 is forwarded to PhotoPicker in onActivityResult.
                    startActivityForResult(Intent.createChooser(pickPhoto, getString(R.string.new_photo_gallery)), 2);
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResult(Exception e, final String fileName) {
        // A null file name means nothing was picked or produced, so only the error dialog is
        // shown.
        if (fileName != null) {
            final Thread worker = new Thread(new Runnable() {
                @Override
                public void run() {
                    PhotoManager photoManager = PhotoManager.instance;
                    // The name and selection are read when the worker runs, not when the worker is
                    // created.
                    String name = photoName;
                    if (name == null || name.length() == 0) {
                        name = getString(R.string.new_photo_no_name);
                    }
                    Dimension dimension = selectedSize;
                    // Takes the first unit returned for the size's unit id, and the first stored
                    // paper as the print paper. Both lookups assume the tables are not empty.
                    PaperSize unit = photoManager.database.getUnitDao().getByIds(new int[]{dimension.unitId}).get(0);
                    Callback printPaper = photoManager.database.getPaperDao().getAll().get(0);
                    // A null path from the import means no Photo is inserted, and the main thread
                    // shows the error dialog instead of finishing.
                    String filePath = photoManager.importImageFile(NewPhotoActivity.this, fileName);
                    Photo photo;
                    if (filePath == null) {
                        photo = null;
                    } else {
                        Photo newPhoto = new Photo();
                        newPhoto.name = name;
                        newPhoto.count = 1;
                        newPhoto.dimensionId = dimension.uid;
                        newPhoto.creationDate = new Date();
                        // The epoch date stands for an empty slot.
                        newPhoto.creationDate2 = new Date(0L);
                        newPhoto.creationDate3 = new Date(0L);
                        newPhoto.creationDate4 = new Date(0L);
                        newPhoto.fileName = filePath;
                        // Spacing is a quarter of the unit's ratio, e.g. ratio 4 gives 1.0.
                        newPhoto.spacing = unit.ratio * 0.25F;
                        newPhoto.useMargins = true;
                        newPhoto.singlePhoto = false;
                        newPhoto.borderless = false;
                        newPhoto.calibration = 1.0F;
                        newPhoto.paperId = printPaper.uid;
                        photoManager.database.photoDao().insertPhoto(newPhoto);
                        photo = newPhoto;
                    }
                    // Dialogs and finish() must run on the main thread, so the outcome is posted
                    // back to it.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (photo != null) {
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                new AlertDialog.Builder(NewPhotoActivity.this)
                                        .setTitle(R.string.generic_error)
                                        .setMessage(R.string.new_photo_error_cant_create_photo)
                                        .setPositiveButton(R.string.generic_ok, null).create().show();
                            }
                        }
                    });
                }
            });
            // If no size is selected yet, the sizes are loaded first. loadDimensions calls the
            // callback only after assigning selectedSize, so the worker never starts before the
            // selection exists.
            if (selectedSize == null) {
                loadDimensions(new ActionCallback() {
                    @Override
                    public void call() {
                        worker.start();
                    }
                });
            } else {
                worker.start();
            }
        } else {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.generic_error)
                    .setMessage(R.string.new_photo_error_cant_create_photo)
                    .setPositiveButton(R.string.generic_ok, null).create().show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Gallery, camera and crop results go to PhotoPicker whatever their result code, along
        // with the current selection.
        if (requestCode == 2 || requestCode == 3 || requestCode == UCrop.REQUEST_CROP) {
            PhotoPicker.instance.onActivityResult(requestCode, resultCode, data, this, selectedSize);
        }
        else if (resultCode == RESULT_OK) {
            // A successful result with data for request code 1 reloads the sizes, so any new size
            // appears in the list.
            if (requestCode == 1) {
                if (data != null) {
                    loadDimensions(null);
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_photo);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.new_photo_activity_title);
        }
        recyclerView = findViewById(R.id.recylerViewNewPhoto);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // A placeholder adapter with null lists gives six rows until loadDimensions installs the
        // real one.
        recyclerView.setAdapter(new PhotoSizeAdapter(null,null));
        loadDimensions(null);

        // Rows can only be swiped to the left, and getSwipeDirs further limits this to custom-size
        // rows.
        ItemTouchHelper.SimpleCallback swipeToDeleteCallback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {
            // The icon and colors are loaded once in the initializer and reused on every swipe
            // frame.
            public Drawable deleteIcon;
            public int iconWidth;
            public int iconHeight;
            public ColorDrawable background;
            public int backgroundColor;
            {
                deleteIcon = ContextCompat.getDrawable(NewPhotoActivity.this, R.drawable.ic_delete);
                iconWidth = deleteIcon.getIntrinsicWidth();
                iconHeight = deleteIcon.getIntrinsicHeight();
                background = new ColorDrawable();
                backgroundColor = Color.parseColor("#f44336");
            }
            @Override
            public void onSwiped(@NonNull final RecyclerView.ViewHolder viewHolder, int direction) {
                if (recyclerView.getAdapter() != null) {
                    PhotoSizeAdapter adapter = (PhotoSizeAdapter) recyclerView.getAdapter();
                    final NewPhotoActivity activity = adapter.getActivity();
                    int position = viewHolder.getAdapterPosition();
                    if (adapter.customSizes != null && adapter.customSizes.size() > 0
                            && position < 4 + adapter.standardSizes.size() + adapter.customSizes.size()
                    ) {
                        final Dimension dimension = adapter.customSizes.get(position-(4 + adapter.standardSizes.size()));

                        final int dimensionId = dimension.uid;
                        List<Photo> photos = new ArrayList<>();
                        // Collects the photos that use this size on a separate thread and joins
                        // it, so the UI thread waits for the answer.
                        Thread thread = new Thread(new ResultCollectorTask(PhotoManager.instance, dimensionId, photos, 2));

                        thread.start();
                        try {
                            thread.join();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                        // While photos still use the size, the row is kept. Cancelling the dialog
                        // rebinds the row so it slides back, and the OK button is handled by
                        // AdapterItemClickListener for the same position.
                        if (photos.size() > 0) {
                            //Tell the user that cant be deleted
                            new AlertDialog.Builder(activity)
                                    .setTitle(R.string.new_photo_delete_custom_photo_size_title)
                                    .setMessage(R.string.new_photo_delete_custom_photo_size_message)
                                    .setPositiveButton(R.string.generic_ok, new AdapterItemClickListener(adapter, position))
                                    .setOnCancelListener(dialog -> adapter.notifyItemChanged(position)).create().show();
                        } else {
                            if (activity.selectedSize.uid == dimension.uid) {
                                //remove the selected size
                                //immediate select the first standard size dimension
                                activity.selectedSize = adapter.standardSizes.get(0);
                                // Position 3 is the first standard row, so rebinding it shows its
                                // checkmark right away.
                                adapter.notifyItemChanged(3);
                            }
                            SharedPreferences sharedPreferences = adapter.getActivity().getSharedPreferences("sharedPreferences", Context.MODE_PRIVATE);
                            int selected = sharedPreferences.getInt("selectedDimensionId", -1);
                            // The saved id is cleared only if it was the deleted size. -1 makes
                            // the next loadDimensions fall back to the first standard size.
                            if (selected == dimensionId) {
                                SharedPreferences.Editor edit = sharedPreferences.edit();
                                edit.putInt("selectedDimensionId", -1);
                                edit.apply();
                            }
                            // The list is shortened before the removal is announced, so
                            // getItemCount already matches. With S=2 and C=1 the count drops from
                            // 9 to 8.
                            adapter.customSizes.remove(dimension);
                            adapter.notifyItemRemoved(position);

                            // The in-memory list and screen are updated first; BackgroundStarter
                            // then gets the adapter and size on its own thread.
                            Thread threadRemove = new Thread(new BackgroundStarter(adapter, dimension));
                            threadRemove.start();
                        }
                    }
                }
            }

            @Override
            public int getSwipeDirs(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                // Reads the flag set in onBindViewHolder; the cast assumes every holder comes from
                // PhotoSizeAdapter.
                boolean canSwipe = ((PhotoSizeAdapter.ViewHolder) viewHolder).swipeable;
                // --- Disable swipe ---
                if (canSwipe == false) {
                    return 0;
                }
                // For swipeable rows this returns the LEFT direction passed to the constructor.
                return super.getSwipeDirs(recyclerView, viewHolder);
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                //we are not implementing onMove() here
                return false;
            }

            @Override
            public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
                View itemView = viewHolder.itemView;

                int itemHeight = itemView.getBottom() - itemView.getTop();
                // A swipe counts as cancelled once the row is back at dX 0 and no longer being
                // dragged.
                boolean isCanceled = dX == 0f && !isCurrentlyActive;

                if (isCanceled) {
                    Paint clearPaint = new Paint();
                    clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                    c.drawRect(itemView.getRight() + dX, itemView.getTop(), itemView.getRight(), itemView.getBottom(), clearPaint);

                } else {

                    background.setColor(backgroundColor);
                    // dX is negative during a left swipe, so the red area runs from right+dX to
                    // the right edge. For example, dX -200 paints a 200-pixel strip.
                    background.setBounds((int) (itemView.getRight() + dX), itemView.getTop(), itemView.getRight(), itemView.getBottom());
                    background.draw(c);

                    // The icon is centered vertically and inset from the right edge. With
                    // itemHeight 120 and iconHeight 48, the gap is 36; if fab_margin is 16 px,
                    // 16/2.2 truncates to 7, so the margin is 43 and the icon ends 43 px from the
                    // right.
                    int deleteIconTop = itemView.getTop() + (itemHeight - iconHeight) / 2;
                    int deleteIconMargin = (itemHeight - iconHeight) / 2 + (int) (getResources().getDimensionPixelSize(R.dimen.fab_margin) / 2.2f);
                    int deleteIconLeft = itemView.getRight() - deleteIconMargin - iconWidth;
                    int deleteIconRight = itemView.getRight() - deleteIconMargin;
                    int deleteIconBottom = deleteIconTop + iconHeight;

                    deleteIcon.setBounds(deleteIconLeft, deleteIconTop, deleteIconRight, deleteIconBottom);
                    deleteIcon.draw(c);

                }

                // The default drawing still translates the row by dX; only the area behind the row
                // is painted here.
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            }
        };
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(swipeToDeleteCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Every menu item, including the Up arrow enabled in onCreate, acts as back.
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }
}

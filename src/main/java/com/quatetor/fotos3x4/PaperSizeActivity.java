/*
 * Shows the paper sizes for one photo as a list: the user can pick a size, open the custom-size
 * flow, or swipe a custom size away. loadSizes fetches every size on a worker thread and waits for
 * it, splits the sizes into standard and custom lists, reads the units and installs a fresh
 * PaperSizeAdapter. The adapter and the swipe handler read those activity fields directly and use
 * the same position arithmetic, so any change to the lists must be followed by a new adapter or a
 * notify call. The photo from the "photo" extra supplies paperId, which marks the checked row and
 * is reassigned when its custom size is deleted.
 */
package com.quatetor.fotos3x4;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class PaperSizeActivity extends AppCompatActivity {

    /**
     * View type of the two section-title rows; every other row uses the adapter's itemViewType.
     */
    public static final int TYPE_SECTION = 0;

    /**
     * Units are matched to sizes by uid when a row builds its dimension label.
     */
    public List<PaperSize> units;
    /**
     * Both lists are null until loadSizes runs, and while they are null the adapter reports zero
     * rows.
     */
    public List<Callback> standardSizes, customSizes;

    public Photo photo;
    public RecyclerView recyclerView;

    public class PaperSizeAdapter extends RecyclerView.Adapter {

        public final PaperSizeActivity activity = PaperSizeActivity.this;
        /**
         * Size rows and the "create custom size" row share this one type and layout, and
         * onBindViewHolder tells them apart by position.
         */
        public int itemViewType = 1;

        @Override
        public int getItemViewType(int position) {
            // Rows are laid out as: title, standard sizes, title, custom sizes, create row. With 4
            // standard and 2 custom sizes, the titles fall at positions 0 and 5.
            if (position == 0 || position == standardSizes.size() + 1) {
                return TYPE_SECTION; //Section title
            } else {
                return itemViewType; //Single item
            }
        }

        @Override
        public int getItemCount() {
            // Nothing is shown until both the standard sizes and the units are loaded; an empty
            // standard list hides the custom sizes as well.
            if (standardSizes == null || standardSizes.size() == 0 || units == null || units.size() == 0)
                return 0;
            int sizes = standardSizes.size();
            sizes += (customSizes == null ? 0 : customSizes.size());

            // The extra 3 rows are the two section titles and the create row. For example, 4
            // standard and 2 custom sizes give 9 rows: 0 is a title, 1–4 are standard, 5 is a
            // title, 6–7 are custom and 8 is the create row.
            return sizes + 3;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v;
            switch (viewType) {
                case TYPE_SECTION:
                    v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_view_section_title, parent, false);
                    break;

                default:
                    v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_view_single_item, parent, false);
                    break;
            }
            // The holder keeps the view type so that binding can branch on it; the constructor
            // also looks up different child views for each type.
            return new PaperSizeViewHolder(v, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            PaperSizeViewHolder viewHolder = (PaperSizeViewHolder)holder;
            switch (viewHolder.viewType) {
                case TYPE_SECTION:
                    if (position == 0) {
                        // The top section gets a blank title, and only the custom section is
                        // labelled.
                        viewHolder.titleText.setText(" ");
                    } else {
                        viewHolder.titleText.setText(R.string.paper_size_section_title_custom_sizes);
                    }
                    break;

                default: {
                    // True for standard rows 1..n and for custom rows n+2..n+1+m. The only other
                    // non-title row, the last one, is the create row handled in the else branch.
                    if (position <= standardSizes.size() || ((customSizes != null && customSizes.size() > 0 && position > standardSizes.size() + 1) && position < (standardSizes.size() + 2) + customSizes.size())) {
                        // This flag is what getSwipeDirs checks, so only rows past the standard
                        // block can be swiped.
                        viewHolder.isCustom = position > standardSizes.size();
                        // The last standard row sits directly above the custom section title, so
                        // its separator is hidden.
                        if (position == standardSizes.size()) {
                            viewHolder.setSeparatorVisible(false);
                        } else {
                            viewHolder.setSeparatorVisible(true);
                        }

                        Callback sizeItem;
                        if (position <= standardSizes.size()) {
                            sizeItem = standardSizes.get(position - 1);
                        } else {
                            // Custom rows start after the n standard rows and two titles. With n =
                            // 4, position 6 maps to customSizes.get(0).
                            sizeItem = customSizes.get(position - (standardSizes.size() + 2));
                        }
                        // If no unit has a matching uid, unit stays null and is passed as null to
                        // getUnitSymbolLabel.
                        PaperSize unit = null;

                        // Linear search for the unit whose uid matches the size. If nothing
                        // matches, unit stays null.
                        for (PaperSize ps : units) {
                            if (ps.uid == sizeItem.unitId) {
                                unit = ps;
                                break;
                            }
                        }

                        // The label is drawn in black, and the dimensions are appended after it in
                        // the border color.
                        SpannableString title = new SpannableString(PhotoManager.getPaperSizeLabel(PaperSizeActivity.this, sizeItem));
                        title.setSpan(new ForegroundColorSpan(Color.BLACK), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        viewHolder.titleText.setText(title);
                        // Uses the default locale, at most two decimals and at least one integer
                        // digit. For example, 0.5 prints as "0.5", 3.456 as "3.46", and 2.125 as
                        // "2.12" because of HALF_DOWN.
                        NumberFormat formatter = NumberFormat.getInstance();
                        formatter.setMaximumFractionDigits(2);
                        formatter.setMinimumIntegerDigits(1);
                        formatter.setRoundingMode(RoundingMode.HALF_DOWN);
                        SpannableString subTitle = new SpannableString(String.format(" (%s x %s %s)", formatter.format(sizeItem.width), formatter.format(sizeItem.height), PhotoManager.getUnitSymbolLabel(PaperSizeActivity.this, unit)));
                        subTitle.setSpan(new ForegroundColorSpan(ContextCompat.getColor(PaperSizeActivity.this, R.color.borderColor)), 0, subTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        viewHolder.titleText.append(subTitle);

                        // The size currently assigned to the photo is the one shown as checked.
                        viewHolder.checkBox.setChecked(sizeItem.uid == photo.paperId);
                        viewHolder.checkBox.setVisibility(View.VISIBLE);
                        viewHolder.itemView.setOnClickListener(new PaperSizeClickListener(this, sizeItem));
                    } else {
                        // A holder recycled from a custom row must not stay swipeable.
                        viewHolder.isCustom = false;
                        // The create row hides its checkbox and opens the custom-size flow on
                        // click.
                        viewHolder.titleText.setText(R.string.paper_size_item_title_create_custom_size);
                        viewHolder.checkBox.setVisibility(View.INVISIBLE);
                        viewHolder.setSeparatorVisible(false);

                        viewHolder.itemView.setOnClickListener(new CustomPaperSizeClickListener(this));
                    }
                    break;
                }
            }
        }

        public class PaperSizeViewHolder extends RecyclerView.ViewHolder {

            public TextView titleText;
            public ViewGroup separator;
            public CheckBox checkBox;

            public boolean isCustom = false;
            public int viewType;

            public PaperSizeViewHolder(@NonNull View itemView, int viewType) {
                super(itemView);
                this.viewType = viewType;

                if (viewType == TYPE_SECTION) {
                    titleText = itemView.findViewById(R.id.sectionTitleTextView);
                } else {
                    titleText = itemView.findViewById(R.id.singleItemTextView);
                    checkBox = itemView.findViewById(R.id.singleItemCheckBox);
                }
                // The separator is looked up for both types, and setSeparatorVisible does nothing
                // when a layout lacks it.
                separator = itemView.findViewById(R.id.lineSeparator);
            }

            public void setSeparatorVisible(boolean val) {
                if (separator == null)
                    return;
                separator.setVisibility(val ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }

    /**
     * Runs DataLoadTask on a worker thread and joins it, so the caller blocks until the data list
     * is filled. If interrupted, it goes on with whatever data holds.
     */
    public final void loadSizes() {
        List<Callback> data = new ArrayList<Callback>();
        Thread t = new Thread(new DataLoadTask(PhotoManager.instance, data, 0));
        t.start();
        try {
            t.join();
        }
        catch (InterruptedException ex) { ex.printStackTrace(); }

        // The task fills a single list, and each size's custom flag decides which section it lands
        // in.
        List<Callback> standard = new ArrayList<Callback>();
        List<Callback> custom = new ArrayList<Callback>();
        for (Callback c : data) {
            if (c.custom) {
                custom.add(c);
            } else {
                standard.add(c);
            }
        }

        // The fields are replaced only after the worker finishes, so the adapter never sees a list
        // that is still filling.
        standardSizes = standard;
        customSizes = custom;

        units = PhotoManager.instance.getAllUnits();

        // A new adapter rebinds every row against the new lists.
        recyclerView.setAdapter(new PaperSizeAdapter());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // Only a successful result for request code 1 reloads the sizes, so the list shows
            // whatever that screen saved.
            if (requestCode == 1) {
                loadSizes();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paper_size);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.paper_size_activity_title);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        if (getIntent().getExtras() != null) {
            // photo stays null when the activity is started without extras.
            photo = getIntent().getExtras().getParcelable("photo");
        }

        overridePendingTransition(R.anim.slide_in, R.anim.no_animation);

        recyclerView = findViewById(R.id.recyclerViewPaperSize);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // This first adapter has zero rows because the lists are still null; loadSizes at the end
        // of onCreate replaces it.
        recyclerView.setAdapter(new PaperSizeAdapter());

        // Drag is disabled (0) and only left swipes are allowed, further restricted per row by
        // getSwipeDirs.
        ItemTouchHelper.SimpleCallback swipeHandler = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

            Drawable deleteIcon = ContextCompat.getDrawable(PaperSizeActivity.this, R.drawable.ic_delete);
            int iconWidth, iconHeight;
            ColorDrawable background = new ColorDrawable();
            int backgroundColor = Color.parseColor("#f44336");

            {
                // The icon's intrinsic size is read once and reused to place it on every draw.
                iconWidth = deleteIcon.getIntrinsicWidth();
                iconHeight = deleteIcon.getIntrinsicHeight();
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
                if (recyclerView.getAdapter() == null)
                    return;
                final PaperSizeAdapter adapter = (PaperSizeAdapter) recyclerView.getAdapter();
                // The same range test as in onBindViewHolder, so only custom rows can reach the
                // deletion path.
                int position = viewHolder.getAdapterPosition();
                if (customSizes != null && customSizes.size() > 0 && position > standardSizes.size() + 1 && position < (standardSizes.size() + 2) + customSizes.size()) {
                    final Callback c = customSizes.get(position - (standardSizes.size() + 2));
                    List<Photo> photos = new ArrayList<>();
                    // Runs the collection for this size's uid on a worker thread and waits until
                    // the photos list is filled.
                    Thread t = new Thread(new ResultCollectorTask(PhotoManager.instance, c.uid, photos, 0));
                    t.start();
                    try {
                        t.join();
                    } catch (InterruptedException ex) { ex.printStackTrace(); }

                    // Photos still use this size, so it is not deleted: the dialog's OK
                    // (PaperSizeDeleteListener) and leaving it both put the row back.
                    if (photos.size() > 0) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(PaperSizeActivity.this)
                                .setTitle(R.string.new_photo_delete_custom_photo_size_title)
                                .setMessage(R.string.new_photo_delete_custom_photo_size_message)
                                .setPositiveButton(R.string.generic_ok, new PaperSizeDeleteListener(adapter, position))
                                .setOnCancelListener(dialog -> adapter.notifyItemChanged(position));
                        AlertDialog alert = builder.create();
                        alert.show();

                    } else {
                        // If the open photo uses the deleted size, it falls back to the first
                        // standard size. Row 1 shows that size, so it is refreshed to show the new
                        // check mark.
                        if (photo.paperId == c.uid) {
                            photo.paperId = standardSizes.get(0).uid;
                            new Thread(new PaperSizeResultTask(PaperSizeActivity.this)).start();
                            adapter.notifyItemChanged(1);
                        }
                        // The size is removed from the list before notifyItemRemoved, so the item
                        // count already matches when the RecyclerView asks for it.
                        customSizes.remove(c);
                        adapter.notifyItemRemoved(position);

                        // The export runs on a background thread, after the list and UI have
                        // already dropped the size.
                        new Thread(new PaperSizeExportTask(adapter, c)).start();
                    }
                }
            }

            @Override
            public int getSwipeDirs(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                PaperSizeAdapter.PaperSizeViewHolder holder = (PaperSizeAdapter.PaperSizeViewHolder)viewHolder;
                // Only custom sizes can be swiped away
                if (!holder.isCustom) {
                    return 0;
                }
                return super.getSwipeDirs(recyclerView, viewHolder);
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
                View itemView = viewHolder.itemView;
                int itemHeight = itemView.getBottom() - itemView.getTop();
                // dX returns to 0 with no active touch when a swipe is released without
                // completing, and the drawn strip is then cleared.
                boolean isCanceled = dX == 0f && !isCurrentlyActive;

                if (isCanceled) {
                    Paint clearPaint = new Paint();
                    clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                    c.drawRect(itemView.getRight() + dX, itemView.getTop(), itemView.getRight(), itemView.getBottom(), clearPaint);
                } else {
                    background.setColor(backgroundColor);
                    // dX is negative for a left swipe, so the background covers the strip from
                    // right + dX to the right edge.
                    background.setBounds((int)(itemView.getRight() + dX), itemView.getTop(), itemView.getRight(), itemView.getBottom());
                    background.draw(c);

                    // The icon is centered vertically. For example, a 56px row and a 24px icon
                    // give an offset of 16. The same offset plus fab_margin/2.2 sets the gap from
                    // the right edge: 16 + (int)(16/2.2) = 23 when fab_margin is 16px.
                    int iconOffset = (itemHeight - iconHeight) / 2;
                    int deleteIconTop = itemView.getTop() + iconOffset;
                    int deleteIconMargin = iconOffset + (int)(getResources().getDimensionPixelSize(R.dimen.fab_margin) / 2.2f);
                    int deleteIconLeft = itemView.getRight() - deleteIconMargin - iconWidth;
                    int deleteIconRight = itemView.getRight() - deleteIconMargin;
                    int deleteIconBottom = deleteIconTop + iconHeight;

                    deleteIcon.setBounds(deleteIconLeft, deleteIconTop, deleteIconRight, deleteIconBottom);
                    deleteIcon.draw(c);
                }

                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            }
        };

        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(swipeHandler);
        itemTouchHelper.attachToRecyclerView(recyclerView);

        // Runs after the adapter and swipe handler are attached, and fills the list with real
        // data.
        loadSizes();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Every menu item, including the home/up arrow, goes back with the slide-out animation.
        onBackPressed();
        overridePendingTransition(R.anim.no_animation, R.anim.slide_out);
        return super.onOptionsItemSelected(item);
    }
}

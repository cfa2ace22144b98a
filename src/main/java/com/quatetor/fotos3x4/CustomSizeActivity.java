/*
 * Lets the user pick a custom width, a height and, for customSizeType 1, a print margin. The
 * screen shows a scaled preview above a list of sliders, section titles, a unit row and a create
 * button. The activity holds the current values in its public fields, in the selected unit's
 * scale. The inner adapter reads these fields while binding each row and writes corrected values
 * back through its clamp helpers. Sliders store lengths times 10000: width and height are offset
 * by minSide, and margin counts from zero. When onActivityResult receives a new unit, every length
 * is rescaled and the whole list rebinds, so labels, preview and slider ranges follow the new
 * unit.
 */
package com.quatetor.fotos3x4;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.List;

public class CustomSizeActivity extends AppCompatActivity {

    /**
     * View type for slider rows. The adapter's other view types use 1 to 4, so 0 stays distinct.
     */
    public static final int SLIDER_TYPE = 0;

    public RecyclerView recyclerView;
    /**
     * Unit in which width, height, margin, minSide and maxSide are expressed. It is set from the
     * first unit in onCreate and replaced in onActivityResult; the preview, label and slider
     * binding code returns early while it is null.
     */
    public PaperSize selectedUnit = null;
    /**
     * 0 gives the seven-row layout; 1 adds the margin title and slider rows, a dashed preview
     * background and a preview image inset by the margin. Read from the launching intent.
     */
    public int customSizeType;
    /**
     * Current lengths in the selected unit's scale. clampMarginToLimit keeps margin at or below a
     * quarter of the shorter side.
     */
    public float width;
    public float height;
    public float margin;
    // largest selectable side
    public float maxSide;
    // smallest selectable side, also the slider offset
    public float minSide;
    /**
     * Upper bound on the longer side divided by the shorter side, enforced by the two ratio
     * clamps. Unlike the lengths, it is not scaled by the unit.
     */
    public float maxRatio;

    /**
     * Builds a fixed list of rows from the position alone, with no backing data set; the layout
     * depends only on customSizeType. It also keeps references to the preview holder and the three
     * seek bars as they are bound, so the static clamp helpers can push corrected values back into
     * sliders on screen.
     */
    public class CustomSizeAdapter extends RecyclerView.Adapter {

        public final CustomSizeActivity activity = CustomSizeActivity.this;

        /**
         * Set whenever the preview row is bound, replacing any earlier holder; null until then.
         */
        public CustomSizeViewHolder customSizeViewHolder;
        /**
         * Seek bars captured in onBindViewHolder at positions 2, 3 and 5. They stay null until
         * their rows are bound, which is why the clamp helpers check them.
         */
        public SeekBar widthSeekBar;
        public SeekBar heightSeekBar;
        public SeekBar marginSeekBar;

        public int singleItemType = 1;
        public int sectionTitleType = 2;
        public int buttonType = 3;
        public int customSizeViewType = 4;
        /**
         * Slider indexes passed to bindSliderValue; the width slider uses the literal 0 instead.
         */
        public int heightSliderIndex = 1;
        public int marginSliderIndex = 2;

        /**
         * Keeps width fixed and moves height so the sides respect maxRatio. Example with maxRatio
         * about 1.667, width 3 and height 8: 8/3 is about 2.67, which is too large, and width is
         * the shorter side. Height therefore becomes about 5, and with minSide 2 the height slider
         * goes to about 30000.
         */
        public static void clampHeightToRatio(CustomSizeAdapter adapter) {
            float maxSize = Math.max(adapter.getActivity().width, adapter.getActivity().height);
            float minSize = Math.min(adapter.getActivity().width, adapter.getActivity().height);
            if (maxSize/minSize > adapter.getActivity().maxRatio) {
                // Slider progress counts from minSide, not from zero, so the same offset has
                // to be taken off here.
                int offset = (int)(adapter.getActivity().minSide * 10000.f);
                // When width is the longer side, height becomes width / maxRatio; otherwise it
                // becomes width * maxRatio, so the ratio lands on the limit.
                adapter.getActivity().height = adapter.getActivity().width > adapter.getActivity().height
                        ? adapter.getActivity().width / adapter.getActivity().maxRatio
                        : adapter.getActivity().width * adapter.getActivity().maxRatio;
                if (adapter.heightSeekBar != null) {
                    adapter.heightSeekBar.setProgress((int)(adapter.getActivity().height * 10000.f) - offset);
                }
            }
        }

        /**
         * Mirror of clampHeightToRatio: height stays fixed and width moves. Example: height 4 and
         * width 9 give ratio 2.25 and height is the shorter side, so width becomes about 6.67. The
         * width slider then moves to that value times 10000, less the minSide offset.
         */
        public static void clampWidthToRatio(CustomSizeAdapter adapter) {
            float maxSize = Math.max(adapter.getActivity().height, adapter.getActivity().width);
            float minSize = Math.min(adapter.getActivity().height, adapter.getActivity().width);
            if (maxSize/minSize > adapter.getActivity().maxRatio) {
                int offset = (int)(adapter.getActivity().minSide * 10000.f);
                adapter.getActivity().width = adapter.getActivity().height > adapter.getActivity().width
                        ? adapter.getActivity().height / adapter.getActivity().maxRatio
                        : adapter.getActivity().height * adapter.getActivity().maxRatio;
                if (adapter.widthSeekBar != null) {
                    adapter.widthSeekBar.setProgress((int)(adapter.getActivity().width * 10000.f) - offset);
                }
            }
        }

        /**
         * Caps margin at a quarter of the shorter side and resets the margin slider's range to
         * that cap. Example: width 3, height 4 and margin 1.5 give a cap of 0.75. Margin becomes
         * 0.75, and the slider gets progress 7500 and max 7500, with no minSide offset.
         */
        public static void clampMarginToLimit(CustomSizeAdapter adapter) {

            if (adapter.getActivity().margin > Math.min(adapter.getActivity().width, adapter.getActivity().height) * 0.25f) {
                adapter.getActivity().margin = Math.min(adapter.getActivity().width, adapter.getActivity().height) * 0.25f;
                if (adapter.marginSeekBar != null) {
                    adapter.marginSeekBar.setProgress((int)(adapter.getActivity().margin * 10000.f));
                }
            }
            // The range is updated even when nothing was clamped, so a larger shorter side also
            // widens the slider.
            if (adapter.marginSeekBar != null) {
                adapter.marginSeekBar.setMax((int)(Math.min(adapter.getActivity().width, adapter.getActivity().height) * 0.25f * 10000.f));
            }

        }

        /**
         * Returns 7 rows for customSizeType 0 and 9 for type 1, since marginRows adds the
         * margin title and margin slider.
         */
        @Override
        public int getItemCount() {
            int marginRows = customSizeType == 1 ? 2 : 0;
            return marginRows + 7;
        }

        /**
         * Row order for type 0 is preview, title, width, height, title, unit row, button. Type 1
         * inserts a margin title and slider at 4 and 5, pushing the unit title, unit row and
         * button to 6, 7 and 8. The checks against 4 + marginRows and 5 + marginRows come first,
         * so for type 0 positions 4 and 5 resolve to the unit title and unit row.
         */
        @Override
        public int getItemViewType(int position) {
            int marginRows = customSizeType == 1 ? 2 : 0;
            if (position == 0) {
                return customSizeViewType;
            } else if (position == 1 || position == 4 + marginRows) {
                return sectionTitleType;
            } else if (position == 2 || position == 3) {
                return SLIDER_TYPE;
            } else if (position == 5 + marginRows) {
                return singleItemType;
            } else if (position == 4) {
                // Only type 1 reaches here: 4 is its margin title and 5 its margin slider.
                return sectionTitleType;
            } else if (position == 5) {
                return SLIDER_TYPE;
            }
            // Remaining position: 6 for type 0, 8 for type 1.
            return buttonType;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Every holder comes from onCreateViewHolder, so the cast holds.
            CustomSizeViewHolder viewHolder = (CustomSizeViewHolder) holder;

            // Only the width slider row at position 2 shows its separator. Layouts without one
            // return null from findViewById, hence the check.
            if (viewHolder.lineSeparator != null) {
                viewHolder.lineSeparator.setVisibility(position == 2 ? View.VISIBLE : View.INVISIBLE);
            }

            // The holder keeps the view type given at creation, not the adapter
            // position.
            if (viewHolder.viewType == customSizeViewType) {
                this.customSizeViewHolder = viewHolder;
                viewHolder.updateSizeLabels();
                if (CustomSizeActivity.this.customSizeType == 1) {
                    // Only type 1 gets this background, matching the margin-inset image size that
                    // updatePreviewSize computes for that type.
                    Drawable drawable = getResources().getDrawable(R.drawable.view_custom_size_dashed_border_background, null);
                    viewHolder.imageView.setBackground(drawable);
                }
                // Uses the container's measured size, which is zero before the first layout; the
                // Runnable posted in the constructor runs it again later.
                viewHolder.updatePreviewSize();
                viewHolder.updateSizeLabels();
            } else if (viewHolder.viewType == sectionTitleType) {

                // Titles depend on both position and type: type 0 has its unit title at 4, while
                // type 1 has margins at 4 and units at 6.
                if (position == 1) {
                    viewHolder.sectionTitleLabel.setText(R.string.custom_size_section_title_width_height);
                } else {
                    if (position == 4) {
                        if (CustomSizeActivity.this.customSizeType == 0) {
                            viewHolder.sectionTitleLabel.setText(R.string.custom_size_section_title_unit_measure);
                            return;
                        }
                    }
                    if (position == 6) {
                        if (CustomSizeActivity.this.customSizeType == 0) {
                            viewHolder.sectionTitleLabel.setText(" ");
                            return;
                        }
                    }

                    if (position == 4) {
                        viewHolder.sectionTitleLabel.setText(R.string.custom_size_section_title_print_margins);
                    } else if (position == 6) {
                        viewHolder.sectionTitleLabel.setText(R.string.custom_size_section_title_unit_measure);
                    }
                }

            } else if (viewHolder.viewType == buttonType) {

                // A new listener is attached on every bind, replacing the previous one.
                viewHolder.buttonLabel.setText(R.string.custom_size_button_title_create);
                viewHolder.buttonLabel.setOnClickListener(new CustomSizeNameClickListener(this));

            } else if (viewHolder.viewType == singleItemType) {

                // The shared single-item layout has a check box that this row never uses.
                // INVISIBLE hides it but keeps its space.
                viewHolder.singleItemCheckBox.setVisibility(View.INVISIBLE);
                // Shows the unit symbol followed by the unit name in parentheses, or a blank when
                // no unit is selected.
                viewHolder.singleItemLabel.setText(
                        getActivity().selectedUnit == null ? " "
                                : String.format("%s (%s)", PhotoManager.getUnitSymbolLabel(CustomSizeActivity.this, getActivity().selectedUnit),
                                PhotoManager.getUnitNameLabel(CustomSizeActivity.this, getActivity().selectedUnit)));

                viewHolder.itemView.setOnClickListener(new OpenUnitsClickListener(this));

            } else if (viewHolder.viewType == SLIDER_TYPE) {

                // Maps positions to slider indexes: 2 is width (0), 3 is height, and any other
                // slider position, which can only be 5, is the margin.
                viewHolder.bindSliderValue(position == 2 ? 0 : (position == 3 ? heightSliderIndex : marginSliderIndex));

                // Stored so the clamp helpers can move whichever slider is on screen; a recycled
                // holder overwrites the reference on rebind.
                if (position == 2) {
                    widthSeekBar = viewHolder.sliderSeekBar;
                } else if (position == 3) {
                    heightSeekBar = viewHolder.sliderSeekBar;
                } else if (position == 5) {
                    marginSeekBar = viewHolder.sliderSeekBar;
                }

                // The listeners receive the adapter position rather than the slider index; the
                // step buttons also receive the holder.
                viewHolder.sliderSeekBar.setOnSeekBarChangeListener(new SizeSeekBarListener(this, position));
                viewHolder.sliderMinusButton.setOnClickListener(new SizeDecrementListener(this, position, viewHolder));
                viewHolder.sliderPlusButton.setOnClickListener(new SizeIncrementListener(this, position, viewHolder));
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = null;

            if (viewType == customSizeViewType) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_custom_size, parent, false);
            } else if (viewType == sectionTitleType) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_view_section_title, parent, false);
            } else if (viewType == buttonType) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_view_button_item, parent, false);
            } else if (viewType == SLIDER_TYPE) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_view_slider_item, parent, false);
            } else if (viewType == singleItemType) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_view_single_item, parent, false);
            }

            // The holder looks up only the child views its type needs.
            return new CustomSizeViewHolder(view, viewType);
        }

        private CustomSizeActivity getActivity() {
            return CustomSizeActivity.this;
        }

        public class CustomSizeViewHolder extends RecyclerView.ViewHolder {

            public int viewType;
            public View itemView;
            public ViewGroup imageContainer;
            public ViewGroup lineSeparator;
            public ImageView imageView;
            public View layoutContainer;
            public TextView heightLabel;
            public TextView widthLabel;
            public TextView sectionTitleLabel;
            public TextView singleItemLabel;
            public TextView buttonLabel;
            public CheckBox singleItemCheckBox;
            public SeekBar sliderSeekBar;
            public ImageButton sliderMinusButton;
            public ImageButton sliderPlusButton;

            /**
             * Scales the preview to 80% of the container along the side that constrains it and
             * keeps width:height on the other side. When height/width is below the container's own
             * ratio, width fits first; otherwise height does. For type 1 the image view is shrunk
             * inside its container by each side's margin share. Example: type 1, 21 by 29.7,
             * margin 1.5, container 1000 by 1000. Height fits, so the container is 800 tall and
             * 565 wide, and the image is 719 by 484.
             */
            public void updatePreviewSize() {
                if (viewType != customSizeViewType)
                    return;
                if (getOuterActivity().selectedUnit == null)
                    return;

                float adaptLayoutWidth = layoutContainer.getMeasuredWidth();
                float adaptLayoutHeight = layoutContainer.getMeasuredHeight();

                // Share of each side left after a margin on both edges; margin 1.5 on width 21
                // leaves 1 - 3/21, about 0.857.
                float photoAreaPercentageWidth = 1f - margin * 2 / width;
                float photoAreaPercentageHeight = 1f - margin * 2 / height;
                if (height/width < adaptLayoutHeight/adaptLayoutWidth) {
                    int containerWidth = (int)(adaptLayoutWidth * 0.8f);
                    imageContainer.getLayoutParams().width = containerWidth;
                    imageView.getLayoutParams().width = customSizeType == 0 ? containerWidth : (int)(photoAreaPercentageWidth * containerWidth);
                    int containerHeight = (int)(height / width * containerWidth);
                    imageContainer.getLayoutParams().height = containerHeight;
                    imageView.getLayoutParams().height = customSizeType == 0 ? (int)(height / width * containerWidth) : (int)(photoAreaPercentageHeight * containerHeight);

                } else {
                    int containerHeight = (int)(adaptLayoutHeight * 0.8f);
                    imageContainer.getLayoutParams().height = containerHeight;
                    imageView.getLayoutParams().height = customSizeType == 0 ? containerHeight : (int)(photoAreaPercentageHeight * containerHeight);
                    int containerWidth = (int)(width / height * containerHeight);
                    imageContainer.getLayoutParams().width = containerWidth;
                    imageView.getLayoutParams().width = customSizeType == 0 ? (int)(width / height * containerHeight) : (int)(photoAreaPercentageWidth * containerWidth);
                }

                // The layout params were changed in place, so a new layout pass is requested for
                // both views.
                imageContainer.requestLayout();
                imageView.requestLayout();
            }

            public void updateSizeLabels() {
                if (viewType != customSizeViewType)
                    return;
                if (getOuterActivity().selectedUnit == null)
                    return;
                // Lengths show at most two decimals in the default locale, with a leading zero
                // below one. HALF_DOWN makes 2.125 print as 2.12.
                NumberFormat nf = NumberFormat.getInstance();
                nf.setMaximumFractionDigits(2);
                nf.setMinimumIntegerDigits(1);
                nf.setRoundingMode(RoundingMode.HALF_DOWN);

                widthLabel.setText(String.format("%s %s", nf.format(width), PhotoManager.getUnitSymbolLabel(CustomSizeActivity.this, getActivity().selectedUnit)));
                heightLabel.setText(String.format("%s %s", nf.format(height), PhotoManager.getUnitSymbolLabel(CustomSizeActivity.this, getActivity().selectedUnit)));
            }

            /**
             * Width and height sliders run from minSide to maxSide, scaled by 10000.
             * Example: minSide 2, maxSide 8 and width 3 give max 60000 and progress 10000.
             */
            public void bindSliderValue(int sliderIndex) {

                if (this.viewType != SLIDER_TYPE) {
                    return;
                }

                CustomSizeAdapter adapter = CustomSizeAdapter.this;
                CustomSizeActivity activity = adapter.getOuterActivity();

                if (activity.selectedUnit == null) {
                    return;
                }

                int minSideProgress = (int)(activity.minSide * 10000.f);
                int maxSideProgress = (int)(activity.maxSide * 10000.f);

                int max = maxSideProgress - minSideProgress;

                // For any index other than 0 the height is used here; the margin branch below
                // overrides both values for index 2.
                int progress = sliderIndex == 0
                        ? (int)(activity.width * 10000.f) - minSideProgress
                        : (int)(activity.height * 10000.f) - minSideProgress;

                // The margin slider's range is a quarter of the shorter side, with no minSide
                // offset. Example: type 1 defaults with unit ratio 1 (width 21, margin 1.5) give
                // max 52500 and progress 15000.
                if (sliderIndex == adapter.marginSliderIndex) {
                    max = (int)(Math.min(activity.width, activity.height) * 0.25f * 10000.f);
                    progress = (int)(activity.margin * 10000.f);
                }

                sliderSeekBar.setMax(max);
                sliderSeekBar.setProgress(progress);
            }

            /**
             * Only the child views for this holder's type are looked up, so fields for other types
             * stay null; lineSeparator is looked up for every type.
             */
            public CustomSizeViewHolder(View itemView, int viewType) {
                super(itemView);
                this.viewType = viewType;
                this.itemView = itemView;
                if (viewType == customSizeViewType) {
                    heightLabel = itemView.findViewById(R.id.textViewCustomSizeHeight);
                    widthLabel = itemView.findViewById(R.id.textViewCustomSizeWidth);
                    imageView = itemView.findViewById(R.id.imageViewCustomSize);
                    imageContainer = itemView.findViewById(R.id.imageViewContainerCustomSize);
                    layoutContainer = itemView.findViewById(R.id.constraintLayoutContainerCustomSize);
                    // Measured sizes are zero while the holder is being created, so the first
                    // preview sizing is deferred to a Runnable on the view's queue.
                    layoutContainer.post(new Runnable() {
                        @Override
                        public void run() {
                            updatePreviewSize();
                        }
                    });
                } else if (viewType == sectionTitleType) {
                    sectionTitleLabel = itemView.findViewById(R.id.sectionTitleTextView);
                } else if (viewType == singleItemType) {
                    singleItemLabel = itemView.findViewById(R.id.singleItemTextView);
                    singleItemCheckBox = itemView.findViewById(R.id.singleItemCheckBox);
                } else if (viewType == buttonType) {
                    buttonLabel = itemView.findViewById(R.id.buttonItemTextView);
                } else if (viewType == SLIDER_TYPE) {
                    sliderSeekBar = itemView.findViewById(R.id.sliderItemSeekBar);
                    sliderMinusButton = itemView.findViewById(R.id.sliderItemButtonMinus);
                    sliderPlusButton = itemView.findViewById(R.id.sliderItemButtonPlus);
                }

                lineSeparator = itemView.findViewById(R.id.lineSeparator);
            }
        }

        final CustomSizeActivity getOuterActivity() {
            return CustomSizeActivity.this;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Other request codes only reach the super call.
        if (requestCode == 1) {
            // Select units
            if (resultCode == Activity.RESULT_OK && data != null) {

                // A missing extra gives -1, and findUnitById decides what that matches; a null
                // unit leaves every value unchanged.
                int unitId = data.getIntExtra("unitId", -1);

                PaperSize unit = PhotoManager.instance.findUnitById(unitId);
                if (unit != null) {
                    // Converts every length by dividing out the old unit factor and applying the
                    // new one. Example: old factor 1, new factor 10 turns width 3 into 30. A unit
                    // with the same uid leaves all values unchanged.
                    if (unit.uid != selectedUnit.uid) {
                        width /= selectedUnit.ratio;
                        height /= selectedUnit.ratio;
                        margin /= selectedUnit.ratio;
                        minSide /= selectedUnit.ratio;
                        maxSide /= selectedUnit.ratio;

                        width *= unit.ratio;
                        height *= unit.ratio;
                        margin *= unit.ratio;
                        minSide *= unit.ratio;
                        maxSide *= unit.ratio;

                        selectedUnit = unit;

                        // Rebinding every row rewrites the labels, the preview, and the slider
                        // ranges and progress in the new scale.
                        CustomSizeAdapter adapter = (CustomSizeAdapter)recyclerView.getAdapter();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_size);

        // Without extras, customSizeType keeps its default of 0.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            customSizeType = getIntent().getIntExtra("customSizeType", 0);
        }

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(customSizeType == 0 ? R.string.custom_size_activity_photo_title : R.string.custom_size_activity_paper_size);
        }

        // Slides this screen in; onOptionsItemSelected plays the matching slide-out.
        overridePendingTransition(R.anim.slide_in, R.anim.no_animation);
        recyclerView = findViewById(R.id.recyclerViewCustomSize);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(new CustomSizeAdapter());

        // The first unit in the list becomes the starting unit. Every default below but maxRatio
        // is scaled by the unit's ratio.
        List<PaperSize> units = PhotoManager.instance.getAllUnits();

        if (units.size() > 0) {
            selectedUnit = units.get(0);
        }

        // Type 0 starts as 3 by 4 with sides from 2 to 8; type 1 starts as 21 by 29.7 with sides
        // from 5 to 40; margin is 1.5 for both. With unit ratio 10, type 1 starts at 210 by 297.
        // Both default shapes stay under maxRatio, at 4/3 and about 1.41.
        float unitRatio = selectedUnit.ratio;
        maxRatio = 1.6666666f;
        maxSide = (customSizeType == 0 ? 8 : 40) * unitRatio;
        minSide = (customSizeType == 0 ? 2 : 5) * unitRatio;
        width = (customSizeType == 0 ? 3 : 21) * unitRatio;
        height = (customSizeType == 0 ? 4.0f : 29.7f) * unitRatio;
        margin = unitRatio * 1.5f;

        // A fresh adapter binds its rows against the values set just above.
        recyclerView.setAdapter(new CustomSizeAdapter());

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the up arrow enabled in onCreate, closes the screen with the
        // slide-out animation.
        onBackPressed();
        overridePendingTransition(R.anim.no_animation, R.anim.slide_out);
        return super.onOptionsItemSelected(item);
    }

}

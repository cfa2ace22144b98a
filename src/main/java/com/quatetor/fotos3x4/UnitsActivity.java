/*
 * A vertical RecyclerView shows a blank section header followed by one row per unit from
 * PhotoManager; row clicks go to UnitSelectListener with the adapter and that row's unit. Entry
 * slides in with slide_in and leaving plays slide_out.
 */
package com.quatetor.fotos3x4;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Screen listing the available units, with a check on the one whose uid matches the "unitId"
 * extra.
 */
public class UnitsActivity extends AppCompatActivity {
    public RecyclerView recyclerView =null;
    /**
     * -1 leaves every box unchecked when no extras arrive; Bundle.getInt returns 0 when extras
     * exist but lack unitId.
     */
    public int selectedUnitId =-1;
    public final static int SECTION_VIEW_TYPE =0;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the up arrow enabled in onCreate, acts as Back; the slide_out
        // transition is set right after so it replaces the default exit animation.
        onBackPressed();
        overridePendingTransition(R.anim.no_animation, R.anim.slide_out);
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_units);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.units_activity_title);
        }

        overridePendingTransition(R.anim.slide_in, R.anim.no_animation);

        if(getIntent()!=null){
            Bundle extras = getIntent().getExtras();
            if(extras!=null){
                selectedUnitId=extras.getInt("unitId");
            }
        }

        recyclerView=findViewById(R.id.recyclerViewUnits);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(UnitsActivity.this, LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(linearLayoutManager);

        // An adapter with a null list reports zero items, so the list shows nothing until the
        // loaded units replace it.
        recyclerView.setAdapter(new UnitsAdapter(null));
        List<PaperSize> unitsList= PhotoManager.instance.getAllUnits();
        UnitsAdapter adapter= new UnitsAdapter(unitsList);
        recyclerView.setAdapter(adapter);
    }

    public class UnitsAdapter extends RecyclerView.Adapter {
        public final UnitsActivity activity = UnitsActivity.this;
        public List<PaperSize> units;
        /**
         * Equals 1, so unit rows use a type distinct from the header's 0.
         */
        public int itemViewType=SECTION_VIEW_TYPE+1;

        public UnitsAdapter(List<PaperSize> units) {
            this.units = units;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view=null;
            // getItemViewType only returns 0 or 1, so view is set in both reachable branches.
            if(viewType==SECTION_VIEW_TYPE){
                view = LayoutInflater.from(parent
                        .getContext()).inflate(R.layout.recycler_view_section_title,parent,false);
            }else if(viewType==itemViewType){
                view = LayoutInflater.from(parent
                        .getContext()).inflate(R.layout.recycler_view_single_item,parent,false);
            }
            return new UnitViewHolder(view,viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            UnitViewHolder unitViewHolder = (UnitViewHolder) holder;
            if(unitViewHolder.viewType==SECTION_VIEW_TYPE){
                unitViewHolder.sectionTitleView.setText(" ");
            }else if(unitViewHolder.viewType==itemViewType){
                // Position 0 is the header, so the list index is position minus one: with 3 units,
                // positions 1 to 3 map to indices 0 to 2.
                PaperSize unit=units.get(position-1);
                unitViewHolder.itemTextView.setText(String.format("%s (%s)", PhotoManager.getUnitSymbolLabel(UnitsActivity.this, unit), PhotoManager.getUnitNameLabel(UnitsActivity.this, unit)));
                unitViewHolder.checkBox.setChecked(selectedUnitId==unit.uid);
                unitViewHolder.itemView.setOnClickListener(new UnitSelectListener(this,unit));
                // The last row has a position equal to units.size(), e.g. 3 of 3, so only that row
                // hides its separator; INVISIBLE keeps its space.
                boolean showSeparator=position!=units.size();
                if(unitViewHolder.separatorView!=null){
                    unitViewHolder.separatorView.setVisibility(showSeparator? View.VISIBLE : View.INVISIBLE);
                }
            }
        }

        @Override
        public int getItemViewType(int position) {
            if(position==0){
                return SECTION_VIEW_TYPE;
            }else{
                return itemViewType;
            }
        }

        @Override
        public int getItemCount() {
            // One header row plus one row per unit; a null list yields no rows at all, not even
            // the header.
            return units==null? 0 : 1+units.size();
        }

        public class UnitViewHolder extends RecyclerView.ViewHolder {
            public TextView sectionTitleView;
            public ViewGroup separatorView;
            public TextView itemTextView;
            public CheckBox checkBox;
            public int viewType;
            /**
             * Fields for the other view type stay null, so callers branch on viewType before using
             * them.
             */
            public UnitViewHolder(View itemView,int viewType) {
                super(itemView);
                this.viewType=viewType;
                if(viewType==SECTION_VIEW_TYPE){
                    sectionTitleView=itemView.findViewById(R.id.sectionTitleTextView);
                }else if(viewType==itemViewType){
                    itemTextView=itemView.findViewById(R.id.singleItemTextView);
                    checkBox=itemView.findViewById(R.id.singleItemCheckBox);
                }
                // This view is looked up for both view types; it stays null if the inflated layout
                // lacks lineSeparator, which the bind step checks for.
                separatorView=itemView.findViewById(R.id.lineSeparator);
            }
        }
    }

}

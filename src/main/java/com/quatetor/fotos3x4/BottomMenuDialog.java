/*
 * Shows a bottom sheet listing options in a RecyclerView, with an optional header row for the
 * title and subtitle. newInstance stores the texts, lists and listeners in fields, and
 * onCreateView attaches a MenuAdapter that reads those fields from the enclosing dialog each time
 * it counts or binds rows. When the title or subtitle is non-empty, row 0 is the header and every
 * option row moves down by one. Each option row gets a BottomMenuClickListener holding its index
 * into items, and closing the sheet calls dismissListener before the base dismiss handling.
 */
package com.quatetor.fotos3x4;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.List;

public class BottomMenuDialog extends BottomSheetDialogFragment {

    /**
     * Option labels. Null is allowed, and getItemCount then counts zero options.
     */
    public List<String> items;
    /**
     * Drawable resource ids matched to items by index. Null or a shorter list is allowed, and rows
     * past its end show no icon.
     */
    public List<Integer> icons;
    /**
     * Receives the index into items, not the adapter position, when an option row is tapped. May
     * be null.
     */
    public OnOptionSelectedListener itemSelectedListener;
    public DismissListener dismissListener;
    public String title;
    public String subtitle;

    public RecyclerView recyclerView;

    /**
     * Sets the fields directly on a new instance. Any argument may be null, and a null or empty
     * title and subtitle means no header row.
     */
    public static BottomMenuDialog newInstance(String title, String subtitle, List<String> items, List<Integer> icons, OnOptionSelectedListener itemSelectedListener, DismissListener dismissListener) {
        BottomMenuDialog dialog = new BottomMenuDialog();
        dialog.itemSelectedListener = itemSelectedListener;
        dialog.dismissListener = dismissListener;
        dialog.title = title;
        dialog.subtitle = subtitle;
        dialog.items = items;
        dialog.icons = icons;
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_menu_dialog_list, container, false);
        recyclerView = view.findViewById(R.id.recyclerViewBottomMenu);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        // MenuAdapter is an inner class, so it sees later changes to items, icons, title and
        // subtitle without being rebuilt.
        recyclerView.setAdapter(new MenuAdapter());
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Optional. It is called before super.onDismiss.
        if (dismissListener != null) {
            dismissListener.onDismissed();
        }
        super.onDismiss(dialog);
    }

    /**
     * Uses two view types that share one item layout: 0 for the header, and the viewType field for
     * option rows. Binding hides the views a type does not use.
     */
    public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuViewHolder> {
        // Enclosing dialog, used by the item click listeners.
        public final BottomMenuDialog dialog = BottomMenuDialog.this;
        /**
         * Returned by getItemViewType for every row that is not the header. It must stay non-zero,
         * or option rows would be bound as headers.
         */
        public int viewType = 1;

        public class MenuViewHolder extends RecyclerView.ViewHolder {
            public TextView titleView;
            public TextView subtitleView;
            public ImageView iconView;
            /**
             * Kept from onCreateViewHolder so onBindViewHolder can tell a header from an option
             * without checking title and subtitle again.
             */
            public int viewType;

            public MenuViewHolder(@NonNull View itemView, int viewType) {
                super(itemView);
                this.viewType = viewType;
                titleView = itemView.findViewById(R.id.textViewTitleBottomMenuItem);
                subtitleView = itemView.findViewById(R.id.textViewBottomMenuItem);
                iconView = itemView.findViewById(R.id.imageViewBottomMenuItem);
            }
        }

        @NonNull
        @Override
        public MenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.bottom_menu_dialog_list_item, parent, false);
            return new MenuViewHolder(view, viewType);
        }

        @Override
        public int getItemViewType(int position) {
            // The header exists when either text is non-null and non-empty. For example, a null
            // title and subtitle "Pick" still make position 0 type 0.
            if (title != null && title.length() > 0 || subtitle != null && subtitle.length() > 0) {
                if (position == 0) return 0;
            }
            return viewType;
        }

        @Override
        public void onBindViewHolder(@NonNull MenuViewHolder holder, int position) {
            if (holder.viewType == 0) {
                if (title != null && title.length() > 0) {
                    holder.titleView.setVisibility(View.VISIBLE);
                    holder.titleView.setTextColor(Color.GRAY);
                    holder.titleView.setText(title);
                    if (subtitle != null && subtitle.length() > 0) {
                        // The cast works only while the title view's parent in the item layout is
                        // a LinearLayout.
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.titleView.getLayoutParams();
                        // 10 dp converted to pixels with the display density. At density 2.0 this
                        // gives 20 px.
                        params.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, getResources().getDisplayMetrics());
                    }
                }else{
                    holder.titleView.setVisibility(View.GONE);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.titleView.getLayoutParams();
                    // With no title, a top margin of 8 dp sits above the subtitle.
                    params.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, getResources().getDisplayMetrics());
                }
                if (subtitle != null && subtitle.length() > 0) {
                    holder.subtitleView.setVisibility(View.VISIBLE);
                    holder.subtitleView.setText(subtitle);
                    holder.subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    holder.subtitleView.setTextColor(Color.GRAY);
                    holder.subtitleView.setFocusable(true);
                    holder.subtitleView.setClickable(true);
                    if (title != null && title.length() > 0) {
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.subtitleView.getLayoutParams();
                        params.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, getResources().getDisplayMetrics());
                    }
                }else{
                    holder.subtitleView.setVisibility(View.GONE);
                }
                // The header row takes no taps and no focus, and its icon is cleared and hidden.
                holder.itemView.setClickable(false);
                holder.itemView.setFocusable(false);
                holder.iconView.setImageDrawable(null);
                holder.iconView.setVisibility(View.GONE);
            }else{
                // Removes the header slot from the position. For example, with a header, adapter
                // position 3 reads items index 2.
                int offset = 0;
                if (title != null && title.length() > 0 || subtitle != null && subtitle.length() > 0) offset = 1;
                position = position - offset;
                String item = items.get(position);
                holder.titleView.setVisibility(View.GONE);
                holder.subtitleView.setVisibility(View.VISIBLE);
                holder.subtitleView.setText(item);
                // The index is checked against icons.size(), so a short icon list can't throw
                // here.
                if (icons != null && position < icons.size()) {
                    holder.iconView.setImageResource(icons.get(position));
                    holder.iconView.setVisibility(View.VISIBLE);
                }else{
                    holder.iconView.setImageDrawable(null);
                    holder.iconView.setVisibility(View.GONE);
                }
                // setOnClickListener also makes itemView clickable again after a recycled header
                // row turned that off.
                holder.itemView.setOnClickListener(new BottomMenuClickListener(this, position));
                // A recycled header leaves the subtitle clickable. It is turned off here so taps
                // reach itemView and its listener.
                holder.subtitleView.setFocusable(false);
                holder.subtitleView.setClickable(false);
            }
        }

        @Override
        public int getItemCount() {
            // One row per option, plus one when the header condition in getItemViewType holds.
            int size = items == null ? 0 : items.size();
            if (title != null && title.length() > 0 || subtitle != null && subtitle.length() > 0) {
                size++;
            }
            return size;
        }
    }
}

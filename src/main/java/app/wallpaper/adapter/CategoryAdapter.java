/*
 * Shows WallpaperCategory names as selectable options, keeping one selected position.
 * onCreateViewHolder inflates an option row, and bindOption fills in the name, the divider and the
 * selected colours. A click on a row records its position, tells the CategoryListener, and redraws
 * every row through notifyDataSetChanged.
 */
package app.wallpaper.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import model.WallpaperCategory;

import com.example.zipscreenlock.R;

public class CategoryAdapter extends RecyclerView.Adapter {
    private Context context;
    ArrayList items;
    CategoryAdapter.CategoryListener listener;
    /**
     * Index of the highlighted option. It is set by the constructor and replaced on each click,
     * and a value outside the list highlights no row.
     */
    int selectedPosition;

    public CategoryAdapter(Context context, ArrayList items, CategoryAdapter.CategoryListener listener, int position, String label) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.selectedPosition = position;
        this.label = label;
    }

    /**
     * Marks the clicked holder as selected at once; the full refresh then rebinds every row, so
     * only the new position keeps the selected styling and colour.
     */
    private void selectOption(int position, CategoryAdapter.OptionViewHolder holder, View view) {
        this.selectedPosition = position;
        holder.titleView.setSelected(true);
        holder.container.setSelected(true);
        this.listener.onOptionSelected(position);
        notifyDataSetChanged();
    }

    String label;


    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Exceptions thrown while binding are printed and swallowed, which can leave the row
        // partly bound.
        try {
            bindOption(position, (CategoryAdapter.OptionViewHolder) holder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wallpaper_options, parent, false);
            return new CategoryAdapter.OptionViewHolder(v);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    public class OptionViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private LinearLayout container;
        private View divider;

        public OptionViewHolder(View v) {
            super(v);
            titleView = (TextView) v.findViewById(R.id.option_name);
            container = (LinearLayout) v.findViewById(R.id.option_container);
            divider = v.findViewById(R.id.option_divider);
        }
    }

    public void bindOption(int position, CategoryAdapter.OptionViewHolder holder) {
        try {
            WallpaperCategory category = (WallpaperCategory) items.get(position);

            // Only the last row hides its divider; for example, with 5 items, position 4 gets
            // GONE.
            if (position == items.size() - 1) {
                holder.divider.setVisibility(View.GONE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
            }

            holder.titleView.setText(category.getName());

            // The lambda captures the position from this bind, so a click reports the position the
            // row had when it was last bound.
            holder.itemView.setOnClickListener(view -> selectOption(position, holder, view));

            // Both branches set the selected state and the text colour, so a recycled row never
            // keeps the previous item's styling.
            if (this.selectedPosition == position) {
                holder.titleView.setSelected(true);
                holder.titleView.setTextColor(this.context.getResources().getColor(R.color.selected_text));
                holder.container.setSelected(true);
            } else {
                holder.titleView.setSelected(false);
                holder.titleView.setTextColor(this.context.getResources().getColor(R.color.unselected_text));
                holder.container.setSelected(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the clicked position before the adapter refreshes its rows.
     */
    public interface CategoryListener {
        void onOptionSelected(int position);
    }
}

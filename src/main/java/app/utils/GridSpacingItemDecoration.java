/*
 * Gives evenly spaced grid cells: each item's column comes from its adapter position, and the
 * spacing is split between left and right so every column gets equal insets. With includeEdge,
 * outer edges get spacing too; without it, only gaps between items do.
 */
package app.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final boolean includeEdge;
    private final int spacing;
    private final int spanCount;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % this.spanCount;
        if (this.includeEdge) {
            // Example: spanCount 3, spacing 30: column 0 gets 30/10, column 1 gets 20/20, column 2
            // gets 10/30, so each gap sums to 30.
            outRect.left = this.spacing - ((column * this.spacing) / this.spanCount);
            outRect.right = ((column + 1) * this.spacing) / this.spanCount;
            if (position < this.spanCount) {
                outRect.top = this.spacing;
            }
            outRect.bottom = this.spacing;
            return;
        }
        // With spanCount 3 and spacing 30, the columns get 0/20, 10/10 and 20/0, so inner gaps
        // stay 30 and the outer edges get none.
        outRect.left = (column * this.spacing) / this.spanCount;
        outRect.right = this.spacing - (((column + 1) * this.spacing) / this.spanCount);
        // Here only rows after the first get top spacing; with includeEdge the first row gets top
        // spacing and every row gets bottom spacing.
        if (position >= this.spanCount) {
            outRect.top = this.spacing;
        }
    }
}

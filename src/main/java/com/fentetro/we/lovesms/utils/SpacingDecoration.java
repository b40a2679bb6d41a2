/*
 * Converts the dp gap to pixels once, using the display density. Every item gets the same trailing
 * offset, including the last, so the list ends with a gap too.
 */
package com.fentetro.we.lovesms.utils;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves a gap of the given dp after each row, below it in a vertical list (orientation
 * LinearLayoutManager.VERTICAL, 1) and to its right in a horizontal one.
 */
public class SpacingDecoration extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final int spacing;

    public SpacingDecoration(Context context, int orientation, int spacingDp) {
        this.orientation = orientation;
        // Rounded to whole pixels: 8 dp at density 1.5 gives 12 px, and 5 dp at 1.5 gives 7.5,
        // which rounds to 8.
        this.spacing = Math.round(spacingDp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Any other value, such as HORIZONTAL (0), takes the right-hand gap.
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, spacing);
        } else {
            outRect.set(0, 0, spacing, 0);
        }
    }
}

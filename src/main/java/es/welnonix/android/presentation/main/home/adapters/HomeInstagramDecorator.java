/*
 * Adds a fixed left gap before each RecyclerView item, sized by the instagram_feed_margin
 * dimension read once in pixels.
 */
package es.welnonix.android.presentation.main.home.adapters;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import es.welnonix.android.R;

public class HomeInstagramDecorator extends RecyclerView.ItemDecoration {
    private int margin;

    public HomeInstagramDecorator(Context context) {
        // With a null context the margin stays 0, so no offset is applied.
        if (context != null) {
            margin = context.getResources().getDimensionPixelSize(R.dimen.instagram_feed_margin);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(margin, 0, 0, 0);
    }
}

/*
 * Forwards a tap to the adapter's clickListener, read at tap time, with the position fixed when
 * this listener was made.
 */
package unnamed;

import android.view.View;

/**
 * A tap on a grid cell, handed to the adapter's listener with the position bound to the cell.
 */
public class GridItemClickListener implements View.OnClickListener {
    public final MediaGridAdapter adapter;
    public final int position;

    public GridItemClickListener(MediaGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.clickListener.onItemClick(position, view);
    }
}

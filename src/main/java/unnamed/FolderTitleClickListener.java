/*
 * Picks the direction from the list's current visibility, so each tap flips its state, and swaps
 * the arrow drawable to match. The animations come from the activity's TopDown and TopUp; the
 * protected constructor leaves the activity null, so a subclass built through it must override
 * showList and hideList.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.valvatec.android.apps.calc.thevault.R;
import com.valvatec.android.apps.calc.thevault.Utils.activity.galleryView.activity.GalleryActivity;

/**
 * A tap on the picker's title opens the list of device folders below it, or closes it when open;
 * the arrow beside the title points up while the list is open.
 */
public class FolderTitleClickListener implements View.OnClickListener {
    public GalleryActivity activity;
    public View categoryLayout;
    public ImageView upButton;

    public FolderTitleClickListener(GalleryActivity activity) {
        this(activity.categoryLayout, activity.upButton);
        this.activity = activity;
    }

    /** For the video twin, which hands in its own screen's views. */
    protected FolderTitleClickListener(View categoryLayout, ImageView upButton) {
        this.categoryLayout = categoryLayout;
        this.upButton = upButton;
    }

    @Override
    public void onClick(View view) {
        // Anything not VISIBLE, such as INVISIBLE or GONE, counts as closed, so the tap opens it.
        if (categoryLayout.getVisibility() == View.VISIBLE) {
            hideList(categoryLayout);
            upButton.setImageResource(R.drawable.down);
        } else {
            showList(categoryLayout);
            upButton.setImageResource(R.drawable.up);
        }
    }

    /** Drops the list down from the title bar with the screen's animation. */
    protected void showList(View list) {
        activity.TopDown(list);
    }

    protected void hideList(View list) {
        activity.TopUp(list);
    }
}

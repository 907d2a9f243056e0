/*
 * Backs a ViewPager: instantiateItem inflates a page, fills it from the item at that position,
 * wires its listeners and adds it to the container, and destroyItem removes it again. The page
 * view itself is the key object, which is why isViewFromObject compares by identity. The items
 * list is held by reference, so the pager sees changes only after it is notified.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.valvatec.android.apps.calc.thevault.R;

import java.util.ArrayList;

/**
 * One page per hidden item: its decrypted picture, with a play mark on videos. A tap or a long
 * press on a page goes to the listener.
 */
public class FullScreenPagerAdapter extends PagerAdapter {
    public Activity activity;
    public ArrayList<MediaItem> items;
    public ItemListener listener;

    public interface ItemListener {
        void onItemClick(int position, View view);

        void onItemLongClick(int position, View view);
    }

    public FullScreenPagerAdapter(Activity activity, ArrayList<MediaItem> items, ItemListener listener) {
        this.activity = activity;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View page = activity.getLayoutInflater().inflate(R.layout.item_full_screen, container, false);
        MediaItem item = items.get(position);
        ((ImageView) page.findViewById(R.id.img_full)).setImageBitmap(item.thumbnail);
        // The play mark shows only when type equals "video" exactly; a null type hides it, since
        // equals is called on the literal.
        page.findViewById(R.id.img_play).setVisibility("video".equals(item.type) ? View.VISIBLE : View.GONE);
        page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the final parameter captured when the page was made, so it stays the
                // page's index at inflation.
                listener.onItemClick(position, view);
            }
        });
        page.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                listener.onItemLongClick(position, view);
                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        });
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}

/*
 * Selection lives in the shared AppState.selectedPaths rather than in the adapter, so it survives
 * rebinding and other screens can read it; each bind reads it to set the overlay, and each tap
 * toggles it. Thumbnails are loaded from the file path with Glide. The items list is held by
 * reference.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valvatec.android.apps.calc.thevault.R;

import java.io.File;
import java.util.ArrayList;

/**
 * The picker's grid of device photos or videos. A tap adds the item's path to
 * AppState.selectedPaths (or removes it), shows (or hides) the tick overlay, then tells the
 * listener.
 */
public class MediaAdapter extends RecyclerView.Adapter<MediaAdapter.MediaViewHolder> {
    public Context context;
    public ArrayList<MediaItem> items;
    public MediaItemListener listener;

    public MediaAdapter(Context context, ArrayList<MediaItem> items, MediaItemListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public MediaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MediaViewHolder(LayoutInflater.from(context).inflate(R.layout.item_gallery_media, parent, false));
    }

    @Override
    public void onBindViewHolder(final MediaViewHolder holder, int position) {
        // final, so the click listener captures the path of this binding.
        final String path = items.get(position).path;
        // Holders are reused, so the overlay is set from the selection on every bind.
        holder.overlayImage.setVisibility(AppState.selectedPaths.contains(path) ? View.VISIBLE : View.GONE);
        try {
            // Errors thrown while starting the load are only logged, so binding continues.
            Glide.with(context).load(new File(path)).into(holder.thumbnail);
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // remove returns true only when the path was selected, so one call both tests and
                // deselects; otherwise the path is added.
                if (AppState.selectedPaths.remove(path)) {
                    holder.overlayImage.setVisibility(View.GONE);
                } else {
                    AppState.selectedPaths.add(path);
                    holder.overlayImage.setVisibility(View.VISIBLE);
                }
                // The listener is told after the selection changes, so it sees the updated
                // AppState.selectedPaths.
                listener.onItemClick(view);
            }
        });
    }

    public class MediaViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public ImageView overlayImage;

        public MediaViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.img_custome);
            overlayImage = view.findViewById(R.id.img_click);
        }
    }

    /**
     * Gets only the tapped view; the selection itself is read from AppState.selectedPaths.
     */
    public interface MediaItemListener {
        void onItemClick(View view);
    }
}

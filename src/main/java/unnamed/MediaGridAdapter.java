/*
 * RecyclerView adapter that shows a grid of media thumbnails loaded with Glide. For paths
 * containing ".mp4" it reads the video length with MediaMetadataRetriever on every bind and shows
 * it as HH:MM:SS, while other items show blank text. Each bound row gets a GridItemClickListener
 * built from the adapter and its position. setItems swaps the whole list and redraws.
 */
package unnamed;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.valvatec.android.apps.calc.thevault.R;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class MediaGridAdapter extends RecyclerView.Adapter {
    public ArrayList<MediaItem> items;
    public Context context;
    public LayoutInflater inflater;
    public OnItemClickListener clickListener;
    /**
     * Holds only the view from the latest onCreateViewHolder call.
     */
    public View itemView;

    //Video Duration
    public long duration;

    public MediaGridAdapter(Context applicationContext, ArrayList<MediaItem> items, OnItemClickListener onItemClickListener) {
        this.context = applicationContext;
        this.items = items;
        this.clickListener = onItemClickListener;
        this.inflater = (LayoutInflater) applicationContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself.
        itemView = inflater.inflate(R.layout.image_grid_s, viewGroup, false);
        return new MediaViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        MediaViewHolder holder = (MediaViewHolder) viewHolder;


        // The check is a case-sensitive substring test. Non-video rows clear the text so a
        // recycled holder does not keep an earlier video's duration.
        if(items.get(i).path.contains(".mp4")) {
            String path = items.get(i).path;

            //duration video
            try {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                retriever.setDataSource(context, Uri.parse(path));
                // Missing metadata makes parseLong throw. A failed read shows 00:00:00, not the
                // value from an earlier bind.
                this.duration = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                retriever.release();
            } catch (Exception e) {
                this.duration = 0;
            }

            long millis = this.duration;
            // Example: 3725000 ms gives 01:02:05. Hours wrap at 24, so 90000000 ms (25 hours)
            // shows 01:00:00.
            String hms = String.format("%02d:%02d:%02d",
                    (int) TimeUnit.MILLISECONDS.toHours(millis) % 24,
                    (int) TimeUnit.MILLISECONDS.toMinutes(millis) % 60,
                    (int) TimeUnit.MILLISECONDS.toSeconds(millis) % 60);

            holder.durationText.setText(hms);
        } else{
            holder.durationText.setText("");
        }


        try {
            // The overlay is hidden on every bind, so recycled rows start without it.
            holder.overlayImage.setVisibility(View.GONE);
            Glide.with(this.context).load(this.items.get(i).thumbnail).into(holder.thumbnail);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The listener is rebuilt on every bind and gets the position as of this bind.
        holder.itemView.setOnClickListener(new GridItemClickListener(this, i));
    }

    public class MediaViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public ImageView overlayImage;
        public TextView durationText;

        public MediaViewHolder(View view) {
            super(view);
            this.thumbnail = (ImageView) view.findViewById(R.id.img_custome);
            this.overlayImage = (ImageView) view.findViewById(R.id.img_click);
            this.durationText = (TextView) view.findViewById(R.id.imgname);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int i, View view);
    }

    /**
     * Replaces the list reference and redraws every row, with no per-item change events.
     */
    public void setItems(ArrayList<MediaItem> items){
        this.items = items;
        notifyDataSetChanged();
    }

}

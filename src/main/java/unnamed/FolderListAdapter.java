/*
 * Holds the caller's list by reference; whoever changes it must notify the adapter, since nothing
 * here watches the list. The position passed on is the holder's adapter position, read at tap time
 * rather than at bind time.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valvatec.android.apps.calc.thevault.R;

import java.util.ArrayList;

/**
 * The picker's list of device folders: each row shows a folder's name and item count; a tap hands
 * the row's position to the listener.
 */
public class FolderListAdapter extends RecyclerView.Adapter<FolderListAdapter.FolderViewHolder> {
    public Context context;
    public ArrayList<FolderInfo> folders;
    public FolderItemListener listener;

    public FolderListAdapter(Context context, ArrayList<FolderInfo> folders, FolderItemListener listener) {
        this.context = context;
        this.folders = folders;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    @Override
    public FolderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching because RecyclerView attaches rows itself.
        return new FolderViewHolder(LayoutInflater.from(context).inflate(R.layout.item_gallery_folder, parent, false));
    }

    @Override
    public void onBindViewHolder(final FolderViewHolder holder, int position) {
        FolderInfo folder = folders.get(position);
        holder.nameText.setText(folder.name);
        // String.valueOf keeps setText from treating the int count as a resource id.
        holder.countText.setText(String.valueOf(folder.count));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read at tap time so it follows moves since binding; while the row is being
                // removed it is NO_POSITION (-1), which the listener then receives.
                listener.onFolderClick(view, holder.getAdapterPosition());
            }
        });
    }

    public class FolderViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView countText;

        public FolderViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.txt_folder_name);
            countText = view.findViewById(R.id.txt_size);
        }
    }

    /**
     * Receives the tapped row view and its position in the list.
     */
    public interface FolderItemListener {
        void onFolderClick(View view, int position);
    }
}

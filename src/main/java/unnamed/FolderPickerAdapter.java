/*
 * Holds the caller's list of strings by reference and draws one row per entry; it never changes
 * the list, so whoever appends to it must notify the adapter. The listener receives that same list
 * object, so it can look the tapped entry up by position.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valvatec.android.apps.calc.thevault.R;

import java.io.File;
import java.util.List;

/**
 * The list of hidden folders to put items into: row 0 is "Create Folder", the other rows are
 * folder paths (or bare names), shown by their last segment. A tap hands the list, the row and its
 * position to the listener.
 */
public class FolderPickerAdapter extends RecyclerView.Adapter<FolderPickerAdapter.PickerViewHolder> {
    public Context context;
    public List<String> paths;
    public OnItemClickListener listener;

    public FolderPickerAdapter(Context context, List<String> paths, OnItemClickListener listener) {
        this.context = context;
        this.paths = paths;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    @Override
    public PickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PickerViewHolder(LayoutInflater.from(context).inflate(R.layout.item_folder_picker, parent, false));
    }

    @Override
    public void onBindViewHolder(final PickerViewHolder holder, int position) {
        String path = paths.get(position);
        // Row 0 is shown as stored, others by last segment: "/x/VideoHide/Trips" shows "Trips",
        // and a bare name such as "Trips" shows unchanged.
        holder.nameText.setText(position == 0 ? path : new File(path).getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read at tap time, so it is current after inserts; it is NO_POSITION (-1) while
                // the row is being removed.
                listener.onItemClick(paths, view, holder.getAdapterPosition());
            }
        });
    }

    public class PickerViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;

        public PickerViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.txt_folder_name);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(List<String> list, View view, int position);
    }
}

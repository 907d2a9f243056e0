/*
 * Feeds a RecyclerView of hidden folders from a list of FolderInfo: each row shows the folder's
 * last path segment and its item count, and a tap goes to a FolderClickListener bound to that
 * row's position. The constructor takes its LayoutInflater from the activity, onCreateViewHolder
 * inflates one item layout per row into a FolderViewHolder, and onBindViewHolder then fills it.
 * setFolders swaps the list and redraws every row.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valvatec.android.apps.calc.thevault.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Adapter displaying the folders in the folder view
 *
 *
 */
public class FolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
	public static FolderAdapter folderListAdapter;
	public ArrayList<FolderInfo> folders;
	public Activity activity;
	public LayoutInflater inflater;
	/**
	 * Holds the view inflated most recently; each onCreateViewHolder call overwrites it.
	 */
	public View itemView;
	
	@Override
	public int getItemCount() {
		// The list must be non-null; its size is the row count, so an empty list shows no rows.
		return this.folders.size();
	}
	
	/**
	 * Change the adapter's folder list
	 *
	 * @param folders Array list of folders to display.
	 */
	public void setFolders(ArrayList<FolderInfo> folders)
	{
		// The caller's list is kept by reference, so later changes to it show up here.
		this.folders = folders;
		notifyDataSetChanged();
	}
	
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		// The cast always holds, because onCreateViewHolder only ever returns a FolderViewHolder.
		FolderViewHolder viewHolder = (FolderViewHolder) holder;
		try{
			// Appending "" turns the size into a String, so setText shows the number itself rather
			// than, for an int size, looking it up as a string resource id.
			viewHolder.sizeView.setText(folders.get(position).count+"");
		}catch (Exception e){}
		
		// Only the last path segment is shown, e.g. "/a/b/Photos" displays "Photos".
		viewHolder.nameView.setText((new File(folders.get(position).path)).getName());
		// The position is fixed at bind time, and the listener reads the adapter's list at that
		// index when tapped.
		holder.itemView.setOnClickListener(new FolderClickListener(FolderAdapter.this, position));
	}
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// attachToRoot is false because RecyclerView attaches the item view itself.
		itemView = inflater.inflate(R.layout.item_folder, parent, false);
		return new FolderViewHolder(itemView);
	}
	
	/**
	 * Create a new Adapter
	 *
	 * @param act activity that will display the content of this adapter
	 * @param folders An Array list of folders to display
	 */
	public FolderAdapter(Activity act, ArrayList<FolderInfo> folders)
	{
		activity = act;
		this.folders = folders;
		// The inflater comes from the activity, so rows are inflated with that activity's theme.
		inflater = (LayoutInflater) act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	/**
	 * Holder used to display the content of the folder list
	 *
	 */
	public class FolderViewHolder extends RecyclerView.ViewHolder {
		public TextView nameView;
		public TextView sizeView;
		
		public FolderViewHolder(View view)
		{
			super(view);
			// The item layout must contain txt_name and txt_size, or these fields stay null and
			// binding fails.
			nameView = (TextView) view.findViewById(R.id.txt_name);
			sizeView = (TextView) view.findViewById(R.id.txt_size);
		}
	}
}

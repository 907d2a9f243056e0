/*
 * Both a row tap and a successful create end in choose, which writes AppState.folderName and
 * mirrors the name in the screen's text view, so the two stay in step. Every tap hides the picker
 * layout before acting. folderPaths is shared by reference with the picker's adapter, so a path
 * appended here becomes a row once that adapter is told to redraw. The public constructor reads
 * the picker views from a GalleryActivity; the protected one lets another screen hand in its own.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.valvatec.android.apps.calc.thevault.R;
import com.valvatec.android.apps.calc.thevault.Utils.activity.galleryView.activity.GalleryActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Taps on the picker's hidden-folder list. Row 0 opens the create-folder dialog; another row makes
 * its folder AppState.folderName, the folder that Hide puts the picked items into.
 */
public class FolderCreateCallback implements FolderPickerAdapter.OnItemClickListener {
    public Activity activity;
    /** The hidden root; folders are made under its VideoHide. */
    public String rootPath;
    /** The picker's rows, which a new folder is added to. */
    public ArrayList<String> folderPaths;
    public View pickerLayout;
    public RecyclerView pickerRecycler;
    public TextView folderNameText;

    public FolderCreateCallback(GalleryActivity activity, String rootPath, ArrayList<String> folderPaths) {
        this(activity, rootPath, folderPaths, activity.folderOpenLayout, activity.folderRecycler, activity.nameText);
    }

    protected FolderCreateCallback(Activity activity, String rootPath, ArrayList<String> folderPaths,
                                   View pickerLayout, RecyclerView pickerRecycler, TextView folderNameText) {
        this.activity = activity;
        this.rootPath = rootPath;
        this.folderPaths = folderPaths;
        this.pickerLayout = pickerLayout;
        this.pickerRecycler = pickerRecycler;
        this.folderNameText = folderNameText;
    }

    @Override
    public void onItemClick(List<String> list, View view, int position) {
        // Hidden first, so the picker is closed whichever branch runs, including when the dialog
        // is shown next.
        pickerLayout.setVisibility(View.GONE);
        if (position == 0) {
            showCreateDialog();
        } else {
            // Only the last segment is chosen, e.g. "/root/VideoHide/Trips" chooses "Trips".
            choose(new File(list.get(position)).getName());
        }
    }

    public void choose(String name) {
        AppState.folderName = name;
        folderNameText.setText(name);
    }

    /**
     * Asks for a name. An empty name or one that exists under VideoHide is refused with a toast
     * and the dialog stays open; otherwise the folder is made, listed and chosen.
     */
    public void showCreateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCancelable(true);
        // Inflated with no parent because the AlertDialog hosts the view itself.
        View dialogLayout = activity.getLayoutInflater().inflate(R.layout.dialog_create_folder, null);
        builder.setView(dialogLayout);
        final EditText nameEdit = dialogLayout.findViewById(R.id.edit_text);
        final AlertDialog dialog = builder.create();
        dialogLayout.findViewById(R.id.txt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialogLayout.findViewById(R.id.txt_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String name = nameEdit.getText().toString();
                File folder = new File(rootPath + "/VideoHide/" + name + "/");
                // Checked first, so an empty name never reaches exists or mkdirs.
                if (name.equals("")) {
                    Toast.makeText(activity, "Please Enter Folder Name", Toast.LENGTH_SHORT).show();
                } else if (folder.exists()) {
                    Toast.makeText(activity, "Folder Already Exists", Toast.LENGTH_SHORT).show();
                } else {
                    // mkdirs also creates VideoHide itself when it does not yet exist.
                    folder.mkdirs();
                    // The absolute path goes into the shared list, which the picker shows by its
                    // last segment.
                    folderPaths.add(folder.getAbsolutePath());
                    // Full redraw; the recycler must already have an adapter, or getAdapter
                    // returns null here.
                    pickerRecycler.getAdapter().notifyDataSetChanged();
                    choose(name);
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }
}

/*
 * Lists the files in the save folder under external storage and shows each one as a cell in a
 * grid. The listing is taken once when the screen is created and does not refresh while it stays
 * open.
 */
package garnotix.couplephotosuit.editor.Activity;

import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import garnotix.couplephotosuit.editor.R;
import garnotix.couplephotosuit.editor.Tokandata.Glob;

import java.io.File;

/**
 * Shows in a grid the pictures saved so far in the save folder.
 */
public class MyCreation extends AppCompatActivity {
    /**
     * Read on every call by the grid adapter's methods, so it must never be null once onCreate has
     * run.
     */
    File[] saved;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The folder that Sec_EditImage_Activity.saveImage writes to; a missing one lists nothing.
        saved = new File(Environment.getExternalStorageDirectory(), Glob.Edit_Folder_name).listFiles();
        // listFiles returns null when the folder is missing or cannot be listed, and the empty
        // array then gives the grid zero cells.
        if (saved == null) {
            saved = new File[0];
        }
        GridView grid_creation = findViewById(R.id.grid_creation);
        grid_creation.setAdapter(new BaseAdapter() {
            public int getCount() {
                return saved.length;
            }

            public Object getItem(int position) {
                return saved[position];
            }

            public long getItemId(int position) {
                return position;
            }

            public View getView(int position, View convertView, ViewGroup parent) {
                // Grid cells are recycled, so a new one is inflated only when there is no old view
                // to reuse.
                if (convertView == null) {
                    convertView = LayoutInflater.from(MyCreation.this).inflate(R.layout.bg_itm, parent, false);
                }
                ImageView image = convertView.findViewById(R.id.overlay_img);
                // Glide decodes the file into the cell and replaces any load still pending on a
                // reused view.
                Glide.with(MyCreation.this).load(saved[position]).into(image);
                return convertView;
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}

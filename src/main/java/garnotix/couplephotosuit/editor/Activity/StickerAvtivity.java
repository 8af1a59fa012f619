package garnotix.couplephotosuit.editor.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import garnotix.couplephotosuit.editor.Adapter.StickerAdapter1;
import garnotix.couplephotosuit.editor.R;

import java.util.ArrayList;

/**
 * Sticker picker screen. A pick is handed back through the static fields sticnot and stiker_image,
 * not through result Intent extras; the result itself carries only RESULT_OK.
 */
public class StickerAvtivity extends AppCompatActivity {
    LinearLayout Couple, emoji, Flowers;
    public static Activity activity;
    public static boolean sticnot;
    public static int stiker_image;
    GridView recy_pimple_scar;
    ArrayList<Integer> pipmle_Image = new ArrayList<>();
    ImageView imgBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sticker_activity);
        // 1024 is WindowManager.LayoutParams.FLAG_FULLSCREEN, so the status bar is hidden while
        // the picker is open.
        getWindow().setFlags(1024, 1024);
        activity = this;

        // Runs before the tab listeners are set up, so the emoji set is what the grid shows when
        // the screen opens.
        recy_Pimple_Scar();

        imgBack = (ImageView) findViewById(R.id.imgBack);
        imgBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                StickerAvtivity.this.onBackPressed();
            }
        });

        // Each tab swaps both the grid adapter and pipmle_Image. The click handlers index
        // pipmle_Image, so the two must always change together.
        emoji = (LinearLayout) findViewById(R.id.emoji);
        emoji.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                StickerAvtivity.this.recy_Pimple_Scar();
            }
        });

        Couple = (LinearLayout) findViewById(R.id.Couple);
        Couple.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                StickerAvtivity.this.recy_Pimple_Scar1();
            }
        });

        Flowers = (LinearLayout) findViewById(R.id.Flowers);
        Flowers.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                StickerAvtivity.this.recy_Pimple_Scar2();
            }
        });
    }

    /**
     * Fills the grid with the emoji set. A tapped cell's drawable id goes into stiker_image,
     * sticnot becomes true and the screen closes with RESULT_OK.
     */
    private void recy_Pimple_Scar() {
        recy_pimple_scar = (GridView) findViewById(R.id.recy_pimple_scar);
        pipmle_Image = getPimpleImage();
        StickerAdapter1 adapter_msg = new StickerAdapter1(this, pipmle_Image);
        recy_pimple_scar.setAdapter(adapter_msg);
        recy_pimple_scar.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int Position, long id) {
                StickerAvtivity.sticnot = true;
                // This reads the field at click time, not a captured copy. Position is therefore
                // valid only while pipmle_Image is the list behind the current adapter.
                StickerAvtivity.stiker_image = pipmle_Image.get(Position).intValue();
                StickerAvtivity.this.setResult(-1);
                StickerAvtivity.this.finish();
            }
        });
    }

    /**
     * Grid order follows list order: emoji1 is cell 0 and emoji21 is cell 20. Adding or reordering
     * entries changes which id a cell returns.
     */
    private ArrayList<Integer> getPimpleImage() {
        ArrayList<Integer> list = new ArrayList<>();
        list.add(Integer.valueOf(R.drawable.emoji1));
        list.add(Integer.valueOf(R.drawable.emoji2));
        list.add(Integer.valueOf(R.drawable.emoji3));
        list.add(Integer.valueOf(R.drawable.emoji4));
        list.add(Integer.valueOf(R.drawable.emoji5));
        list.add(Integer.valueOf(R.drawable.emoji6));
        list.add(Integer.valueOf(R.drawable.emoji7));
        list.add(Integer.valueOf(R.drawable.emoji8));
        list.add(Integer.valueOf(R.drawable.emoji9));
        list.add(Integer.valueOf(R.drawable.emoji10));
        list.add(Integer.valueOf(R.drawable.emoji11));
        list.add(Integer.valueOf(R.drawable.emoji12));
        list.add(Integer.valueOf(R.drawable.emoji13));
        list.add(Integer.valueOf(R.drawable.emoji14));
        list.add(Integer.valueOf(R.drawable.emoji15));
        list.add(Integer.valueOf(R.drawable.emoji16));
        list.add(Integer.valueOf(R.drawable.emoji17));
        list.add(Integer.valueOf(R.drawable.emoji18));
        list.add(Integer.valueOf(R.drawable.emoji19));
        list.add(Integer.valueOf(R.drawable.emoji20));
        list.add(Integer.valueOf(R.drawable.emoji21));
        return list;
    }


    /**
     * Same as recy_Pimple_Scar but with the love set.
     */
    private void recy_Pimple_Scar1() {
        recy_pimple_scar = (GridView) findViewById(R.id.recy_pimple_scar);
        pipmle_Image = getPimpleImage1();
        StickerAdapter1 adapter_msg = new StickerAdapter1(this, pipmle_Image);
        recy_pimple_scar.setAdapter(adapter_msg);
        recy_pimple_scar.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int Position, long id) {
                StickerAvtivity.sticnot = true;
                StickerAvtivity.stiker_image = pipmle_Image.get(Position).intValue();
                StickerAvtivity.this.setResult(-1);
                StickerAvtivity.this.finish();
            }
        });
    }

    private ArrayList<Integer> getPimpleImage1() {
        ArrayList<Integer> list = new ArrayList<>();
        list.add(Integer.valueOf(R.drawable.love1));
        list.add(Integer.valueOf(R.drawable.love2));
        list.add(Integer.valueOf(R.drawable.love3));
        list.add(Integer.valueOf(R.drawable.love4));
        list.add(Integer.valueOf(R.drawable.love5));
        list.add(Integer.valueOf(R.drawable.love6));
        list.add(Integer.valueOf(R.drawable.love7));
        list.add(Integer.valueOf(R.drawable.love8));
        list.add(Integer.valueOf(R.drawable.love9));
        list.add(Integer.valueOf(R.drawable.love10));
        list.add(Integer.valueOf(R.drawable.love11));
        list.add(Integer.valueOf(R.drawable.love12));
        list.add(Integer.valueOf(R.drawable.love13));
        list.add(Integer.valueOf(R.drawable.love14));
        list.add(Integer.valueOf(R.drawable.love15));
        list.add(Integer.valueOf(R.drawable.love16));
        list.add(Integer.valueOf(R.drawable.love17));
        list.add(Integer.valueOf(R.drawable.love18));
        list.add(Integer.valueOf(R.drawable.love19));
        list.add(Integer.valueOf(R.drawable.love20));
        list.add(Integer.valueOf(R.drawable.love21));
        return list;
    }

    /**
     * Same as recy_Pimple_Scar but with the all set.
     */
    private void recy_Pimple_Scar2() {
        recy_pimple_scar = (GridView) findViewById(R.id.recy_pimple_scar);
        pipmle_Image = getPimpleImage2();
        StickerAdapter1 adapter_msg = new StickerAdapter1(this, pipmle_Image);
        recy_pimple_scar.setAdapter(adapter_msg);
        recy_pimple_scar.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int Position, long id) {
                StickerAvtivity.sticnot = true;
                StickerAvtivity.stiker_image = pipmle_Image.get(Position).intValue();
                StickerAvtivity.this.setResult(-1);
                StickerAvtivity.this.finish();
            }
        });
    }

    private ArrayList<Integer> getPimpleImage2() {
        ArrayList<Integer> list = new ArrayList<>();
        list.add(Integer.valueOf(R.drawable.all1));
        list.add(Integer.valueOf(R.drawable.all2));
        list.add(Integer.valueOf(R.drawable.all3));
        list.add(Integer.valueOf(R.drawable.all4));
        list.add(Integer.valueOf(R.drawable.all5));
        list.add(Integer.valueOf(R.drawable.all6));
        list.add(Integer.valueOf(R.drawable.all7));
        list.add(Integer.valueOf(R.drawable.all8));
        list.add(Integer.valueOf(R.drawable.all9));
        list.add(Integer.valueOf(R.drawable.all10));
        list.add(Integer.valueOf(R.drawable.all11));
        list.add(Integer.valueOf(R.drawable.all12));
        list.add(Integer.valueOf(R.drawable.all13));
        list.add(Integer.valueOf(R.drawable.all14));
        list.add(Integer.valueOf(R.drawable.all15));
        list.add(Integer.valueOf(R.drawable.all16));
        list.add(Integer.valueOf(R.drawable.all17));
        list.add(Integer.valueOf(R.drawable.all18));
        list.add(Integer.valueOf(R.drawable.all19));
        list.add(Integer.valueOf(R.drawable.all20));
        list.add(Integer.valueOf(R.drawable.all21));
        return list;
    }


    public void onBackPressed() {
        super.onBackPressed();
        // Leaving with the back key leaves sticnot false. Only an item click ever sets it true.
        sticnot = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static reference is set in onCreate; releasing it here lets the finished screen go.
        activity = null;
    }
}

package garnotix.couplephotosuit.editor.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import garnotix.couplephotosuit.editor.Adapter.StickerAdapter1;
import garnotix.couplephotosuit.editor.R;

import java.util.ArrayList;

/**
 * Sticker picker screen. A pick is handed back through the static fields stickerPicked and
 * stickerImage, not through result Intent extras; the result itself carries only RESULT_OK.
 */
public class StickerAvtivity extends AppCompatActivity {
    LinearLayout Couple, emoji, Flowers;
    public static Activity activity;
    public static boolean stickerPicked;
    public static int stickerImage;
    GridView stickerGrid;
    ArrayList<Integer> stickerImages = new ArrayList<>();
    ImageView imgBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sticker_activity);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity = this;

        // Runs before the tab listeners are set up, so the emoji set is what the grid shows when
        // the screen opens.
        showEmojiStickers();

        imgBack = findViewById(R.id.imgBack);
        imgBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                StickerAvtivity.this.onBackPressed();
            }
        });

        // Each tab swaps both the grid adapter and stickerImages. The click handlers index
        // stickerImages, so the two must always change together.
        emoji = findViewById(R.id.emoji);
        emoji.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showEmojiStickers();
            }
        });

        Couple = findViewById(R.id.Couple);
        Couple.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showLoveStickers();
            }
        });

        Flowers = findViewById(R.id.Flowers);
        Flowers.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showAllStickers();
            }
        });
    }

    /**
     * Fills the grid with the emoji set. A tapped cell's drawable id goes into stickerImage,
     * stickerPicked becomes true and the screen closes with RESULT_OK.
     */
    private void showEmojiStickers() {
        stickerGrid = findViewById(R.id.recy_pimple_scar);
        stickerImages = getEmojiStickers();
        StickerAdapter1 adapter = new StickerAdapter1(this, stickerImages);
        stickerGrid.setAdapter(adapter);
        stickerGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                stickerPicked = true;
                // This reads the field at click time, not a captured copy. The position is
                // therefore valid only while stickerImages is the list behind the current adapter.
                stickerImage = stickerImages.get(position);
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    /**
     * Grid order follows list order: emoji1 is cell 0 and emoji21 is cell 20. Adding or reordering
     * entries changes which id a cell returns.
     */
    private ArrayList<Integer> getEmojiStickers() {
        ArrayList<Integer> list = new ArrayList<>();
        list.add(R.drawable.emoji1);
        list.add(R.drawable.emoji2);
        list.add(R.drawable.emoji3);
        list.add(R.drawable.emoji4);
        list.add(R.drawable.emoji5);
        list.add(R.drawable.emoji6);
        list.add(R.drawable.emoji7);
        list.add(R.drawable.emoji8);
        list.add(R.drawable.emoji9);
        list.add(R.drawable.emoji10);
        list.add(R.drawable.emoji11);
        list.add(R.drawable.emoji12);
        list.add(R.drawable.emoji13);
        list.add(R.drawable.emoji14);
        list.add(R.drawable.emoji15);
        list.add(R.drawable.emoji16);
        list.add(R.drawable.emoji17);
        list.add(R.drawable.emoji18);
        list.add(R.drawable.emoji19);
        list.add(R.drawable.emoji20);
        list.add(R.drawable.emoji21);
        return list;
    }


    /**
     * Same as showEmojiStickers but with the love set.
     */
    private void showLoveStickers() {
        stickerGrid = findViewById(R.id.recy_pimple_scar);
        stickerImages = getLoveStickers();
        StickerAdapter1 adapter = new StickerAdapter1(this, stickerImages);
        stickerGrid.setAdapter(adapter);
        stickerGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                stickerPicked = true;
                stickerImage = stickerImages.get(position);
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    private ArrayList<Integer> getLoveStickers() {
        ArrayList<Integer> list = new ArrayList<>();
        list.add(R.drawable.love1);
        list.add(R.drawable.love2);
        list.add(R.drawable.love3);
        list.add(R.drawable.love4);
        list.add(R.drawable.love5);
        list.add(R.drawable.love6);
        list.add(R.drawable.love7);
        list.add(R.drawable.love8);
        list.add(R.drawable.love9);
        list.add(R.drawable.love10);
        list.add(R.drawable.love11);
        list.add(R.drawable.love12);
        list.add(R.drawable.love13);
        list.add(R.drawable.love14);
        list.add(R.drawable.love15);
        list.add(R.drawable.love16);
        list.add(R.drawable.love17);
        list.add(R.drawable.love18);
        list.add(R.drawable.love19);
        list.add(R.drawable.love20);
        list.add(R.drawable.love21);
        return list;
    }

    /**
     * Same as showEmojiStickers but with the all set.
     */
    private void showAllStickers() {
        stickerGrid = findViewById(R.id.recy_pimple_scar);
        stickerImages = getAllStickers();
        StickerAdapter1 adapter = new StickerAdapter1(this, stickerImages);
        stickerGrid.setAdapter(adapter);
        stickerGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                stickerPicked = true;
                stickerImage = stickerImages.get(position);
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    private ArrayList<Integer> getAllStickers() {
        ArrayList<Integer> list = new ArrayList<>();
        list.add(R.drawable.all1);
        list.add(R.drawable.all2);
        list.add(R.drawable.all3);
        list.add(R.drawable.all4);
        list.add(R.drawable.all5);
        list.add(R.drawable.all6);
        list.add(R.drawable.all7);
        list.add(R.drawable.all8);
        list.add(R.drawable.all9);
        list.add(R.drawable.all10);
        list.add(R.drawable.all11);
        list.add(R.drawable.all12);
        list.add(R.drawable.all13);
        list.add(R.drawable.all14);
        list.add(R.drawable.all15);
        list.add(R.drawable.all16);
        list.add(R.drawable.all17);
        list.add(R.drawable.all18);
        list.add(R.drawable.all19);
        list.add(R.drawable.all20);
        list.add(R.drawable.all21);
        return list;
    }


    public void onBackPressed() {
        super.onBackPressed();
        // Leaving with the back key leaves stickerPicked false; only an item click sets it true.
        stickerPicked = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static reference is set in onCreate; releasing it here lets the finished screen go.
        activity = null;
    }
}

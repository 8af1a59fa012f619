/*
 * Builds a two-photo collage. Each of two gallery buttons picks a photo into its own slot, and the
 * bitmaps are kept in Glob.bmp1 and Glob.bmp2 so other screens share them. A pair of flags records
 * which button was tapped last, and onActivityResult reads them to choose which slot the returned
 * image fills. The user can swap the two photos, pick a frame from a horizontal list that replaces
 * the background drawable, and save. Saving renders FLmain to a bitmap, trims its transparent
 * margins, stores it in Glob.finalBitmap and starts Erase_Lasso_Activity. onCreate calls bind()
 * before attaching listeners because those listeners use the views that bind() looks up.
 */
package garnotix.couplephotosuit.editor.Activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import garnotix.couplephotosuit.editor.Adapter.FrameAdapter;
import garnotix.couplephotosuit.editor.R;
import garnotix.couplephotosuit.editor.TextAdd.StickerView;
import garnotix.couplephotosuit.editor.Tokandata.Glob;
import garnotix.couplephotosuit.editor.Touch.HorizontalListView;
import garnotix.couplephotosuit.editor.Touch.MultiTouchListener;
import garnotix.couplephotosuit.editor.Touch.OnTouch;

import java.io.IOException;
import java.util.ArrayList;

public class Edit_activity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Views are assigned in bind(). displayimage2 shows Glob.bmp1 and displayimage shows
     * Glob.bmp2, so the first button's photo appears in img2.
     */
    ImageView displayimage2, displayimage, Iv_back_creation, background,imgglry1,imgglry2,save;
    /**
     * This request code is used only for the storage permission request; gallery picks use request
     * code 20.
     */
    private static final int MY_REQUEST_CODE = 3;
    /**
     * These are the slot flags. A gallery button sets its own flag to true and the other to false,
     * and a successful load in onActivityResult sets it back to false.
     */
    boolean blnIsSelected1 = false,blnIsSelected2 = false;
    /**
     * These are static, so every instance of the screen shares them; each gallery button sets its
     * own flag to true when tapped.
     */
    public static boolean flag = true, flag2 = true;
    FrameLayout FLmain;
    RelativeLayout mc_tb;
    ImageView border1;
    /**
     * Static holder for the URI of the most recent gallery pick; each load in onActivityResult
     * overwrites it.
     */
    public static Uri fileUri;
    /**
     * setFrameImage rebuilds this list on each call, and the frame list's click position is used
     * directly as an index into it.
     */
    ArrayList<Framemodel> framemodel;
    FrameAdapter frameAdapter;
    public HorizontalListView framelist;
    Animation animation1;
    LinearLayout flip_layout,frame;
    /**
     * Request code passed when the erase screen is started on save.
     */
    private int IMG_ERS = 8;
    /**
     * The StickerView currently in edit mode, or null; setCurrentEdit replaces it and removeBorder
     * takes it out of edit mode.
     */
    private StickerView mCurrentView;

    /**
     * The frame-area tap, the frame button, the swap handler and save all call this, so the
     * current sticker leaves edit mode before the layout changes or is drawn; it does nothing
     * while mCurrentView is null.
     */
    OnTouch onTouch = new OnTouch() {
        @Override
        public void removeBorder() {
            if (mCurrentView != null) {
                mCurrentView.setInEdit(false);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_activity);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        bind();

        imgglry1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                flag = true;

                // From API 23 on, reading storage needs a runtime grant, so the check runs first;
                // on older versions the gallery opens directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED) {
                        openGallery();
                    } else if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        // This branch only asks for the permission; the gallery is not opened from
                        // here.
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, MY_REQUEST_CODE);
                    }

                } else {
                    openGallery();
                }

                // Set even when only the permission was requested, so a later pick result still
                // fills this slot. The other slot's flag is cleared, so a pick fills this slot alone.
                blnIsSelected1 = true;
                blnIsSelected2 = false;
            }
        });

        imgglry2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // flag2 does for the second button what flag does for the first.
                flag2 = true;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED) {
                        openGallery();

                    } else if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {

                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, MY_REQUEST_CODE);
                    }
                } else {
                    openGallery();
                }
                // Same pattern as the first button: this slot is marked even when only the
                // permission was requested, and the first slot is cleared so the next result fills
                // slot two alone.
                blnIsSelected2 = true;
                blnIsSelected1 = false;
            }
        });


        Iv_back_creation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        // A tap on the collage area outside any child takes the current sticker out of edit mode.
        FLmain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTouch.removeBorder();
            }
        });
    }

    private void bind() {
        displayimage2 = findViewById(R.id.img2);
        displayimage = findViewById(R.id.img1);

        imgglry1 = findViewById(R.id.imgglry1);
        // Each button gets its own loaded copy of blink_anim, so animation1 ends up holding only
        // the second one.
        animation1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink_anim);
        imgglry1.startAnimation(animation1);

        imgglry2 = findViewById(R.id.imgglry2);
        animation1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink_anim);
        imgglry2.startAnimation(animation1);

        Iv_back_creation = findViewById(R.id.ic_back);

        background = findViewById(R.id.background);
        // The background starts from the drawable id in Glob.img, and choosing a frame later
        // replaces it.
        background.setImageResource(Glob.img);

        frame = findViewById(R.id.frame_button);
        frame.setOnClickListener(this);

        save = findViewById(R.id.save_button);
        save.setOnClickListener(this);

        framelist = findViewById(R.id.framelist);
        FLmain = findViewById(R.id.FLmain);
        mc_tb = findViewById(R.id.mc_tb);
        border1 = findViewById(R.id.border1);

        flip_layout = findViewById(R.id.flip_layout);

        flip_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The swap handler hides the frame list and clears sticker edit mode before it
                // checks the slots.
                framelist.setVisibility(View.GONE);
                onTouch.removeBorder();
                // The four branches cover every null combination of the two slots. Only when both
                // hold bitmaps are the references exchanged. Example: bmp1=A shown in img2 and
                // bmp2=B shown in img1 become bmp1=B in img2 and bmp2=A in img1, so the photos
                // trade places on screen.
                if (Glob.bmp1 != null && Glob.bmp2 == null) {
                    Toast.makeText(Edit_activity.this, "Please Select Right side Photo!!!", Toast.LENGTH_SHORT).show();
                } else if (Glob.bmp1 == null && Glob.bmp2 != null) {
                    Toast.makeText(Edit_activity.this, "Please Select Left side Photo!!!", Toast.LENGTH_SHORT).show();
                } else if (Glob.bmp1 == null && Glob.bmp2 == null) {
                    Toast.makeText(Edit_activity.this, "Please Select Both Side Photo!!!", Toast.LENGTH_SHORT).show();
                } else if (Glob.bmp1 != null && Glob.bmp2 != null) {
                    Bitmap bitmap = Glob.bmp1;
                    Glob.bmp1 = Glob.bmp2;
                    Glob.bmp2 = bitmap;
                    displayimage2.setImageBitmap(Glob.bmp1);
                    displayimage.setImageBitmap(Glob.bmp2);
                }
            }
        });
    }

    private void openGallery() {
        // ACTION_PICK on the external images content URI; the chosen image returns to
        // onActivityResult under request code 20.
        Intent it = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(it, 20);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.frame_button:
                // Toggles the list's visibility. setFrameImage runs on every tap, so the list and
                // its adapter are rebuilt whether the list is being shown or hidden.
                if (framelist.getVisibility() == View.VISIBLE) {
                    framelist.setVisibility(View.GONE);
                } else {
                    framelist.setVisibility(View.VISIBLE);
                }
                onTouch.removeBorder();
                setFrameImage();
                break;

            case R.id.save_button:
            // Same four-way null check as the swap handler; the save goes ahead only when both
            // photos are present.
            if (Glob.bmp1 != null && Glob.bmp2 == null) {
                Toast.makeText(Edit_activity.this, "Please Select Right side Photo!!!", Toast.LENGTH_SHORT).show();
            } else if (Glob.bmp1 == null && Glob.bmp2 != null) {
                Toast.makeText(Edit_activity.this, "Please Select Left side Photo!!!", Toast.LENGTH_SHORT).show();
            } else if (Glob.bmp1 == null && Glob.bmp2 == null) {
                Toast.makeText(Edit_activity.this, "Please Select Both Side Photo!!!", Toast.LENGTH_SHORT).show();
            }
            else if (Glob.bmp1 != null && Glob.bmp2 != null) {
                // The sticker edit state is cleared and the list hidden before FLmain is drawn
                // into the bitmap.
                onTouch.removeBorder();
                framelist.setVisibility(View.GONE);
                // Glob.finalBitmap becomes null when every pixel of FLmain is transparent, because
                // CropBitmapTransparency returns null in that case.
                Glob.finalBitmap = getbitmap(FLmain);
                // The rendered collage is shared through Glob.finalBitmap; the intent carries no
                // extras.
                startActivityForResult(new Intent(Edit_activity.this, Erase_Lasso_Activity.class), IMG_ERS);
            }
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The null check guards data.getData() below. A pick that does not return RESULT_OK skips
        // the whole block and leaves the slot flag set.
        if (requestCode == 20 && resultCode == RESULT_OK && null != data) {

            // The first button's photo goes to Glob.bmp1 but is shown in displayimage2 (img2). The
            // second goes to Glob.bmp2 and displayimage. Only the slot whose button was tapped last
            // has its flag set.
            if (blnIsSelected1) {
                // The picked URI is decoded at full size through the content resolver. On
                // IOException a toast is shown and the flag stays true, so the extras branch below
                // gets a chance with the same result.
                fileUri = data.getData();try {
                Glob.bmp1 = MediaStore.Images.Media.getBitmap(this.getContentResolver(), fileUri);
                displayimage2.setImageBitmap(Glob.bmp1);
                displayimage2.setVisibility(View.VISIBLE);
                // Each successful load attaches a new MultiTouchListener to the view.
                displayimage2.setOnTouchListener(new MultiTouchListener());
                blnIsSelected1 = false;

            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, "Could not open this photo", Toast.LENGTH_SHORT).show();
            }
            }

            if (blnIsSelected2) {
                // Same steps as the first slot, but into Glob.bmp2 and displayimage.
                fileUri = data.getData();
                try {
                    Glob.bmp2 = MediaStore.Images.Media.getBitmap(this.getContentResolver(), fileUri);
                    displayimage.setImageBitmap(Glob.bmp2);
                    displayimage.setVisibility(View.VISIBLE);
                    displayimage.setOnTouchListener(new MultiTouchListener());
                    blnIsSelected2 = false;

                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(this, "Could not open this photo", Toast.LENGTH_SHORT).show();
                }
            }


           // checking camera images...

            if (blnIsSelected1 && data.getExtras() != null) {
                // Reached only when the gallery load above left the flag set. It reads a bitmap
                // passed in the "data" extra, if the result has extras.
                Glob.bmp1 = (Bitmap) data.getExtras().get("data");

                displayimage2.setImageBitmap(Glob.bmp1);
                displayimage2.setVisibility(View.VISIBLE);
                displayimage2.setOnTouchListener(new MultiTouchListener());
                blnIsSelected1 = false;
            }

            // Mirrors the first-slot extras branch for Glob.bmp2 and displayimage.
            if (blnIsSelected2 && data.getExtras() != null) {
                Glob.bmp2 = (Bitmap) data.getExtras().get("data");
                displayimage.setImageBitmap(Glob.bmp2);
                displayimage.setVisibility(View.VISIBLE);
                displayimage.setOnTouchListener(new MultiTouchListener());
                blnIsSelected2 = false;
            }
        }
    }

    /**
     * Builds 42 entries, each pairing a thumbnail drawable with its full frame drawable; thumb43
     * follows thumb41.
     */
    private void setFrameImage() {
        framemodel = new ArrayList<>();
        framemodel.add(new Framemodel(R.drawable.couple_thumb1, R.drawable.couple_frm1));
        framemodel.add(new Framemodel(R.drawable.couple_thumb2, R.drawable.couple_frm2));
        framemodel.add(new Framemodel(R.drawable.couple_thumb3, R.drawable.couple_frm3));
        framemodel.add(new Framemodel(R.drawable.couple_thumb4, R.drawable.couple_frm4));
        framemodel.add(new Framemodel(R.drawable.couple_thumb5, R.drawable.couple_frm5));
        framemodel.add(new Framemodel(R.drawable.couple_thumb6, R.drawable.couple_frm6));
        framemodel.add(new Framemodel(R.drawable.couple_thumb7, R.drawable.couple_frm7));
        framemodel.add(new Framemodel(R.drawable.couple_thumb8, R.drawable.couple_frm8));
        framemodel.add(new Framemodel(R.drawable.couple_thumb9, R.drawable.couple_frm9));
        framemodel.add(new Framemodel(R.drawable.couple_thumb10, R.drawable.couple_frm10));
        framemodel.add(new Framemodel(R.drawable.couple_thumb11, R.drawable.couple_frm11));
        framemodel.add(new Framemodel(R.drawable.couple_thumb12, R.drawable.couple_frm12));
        framemodel.add(new Framemodel(R.drawable.couple_thumb13, R.drawable.couple_frm13));
        framemodel.add(new Framemodel(R.drawable.couple_thumb14, R.drawable.couple_frm14));
        framemodel.add(new Framemodel(R.drawable.couple_thumb15, R.drawable.couple_frm15));
        framemodel.add(new Framemodel(R.drawable.couple_thumb16, R.drawable.couple_frm16));
        framemodel.add(new Framemodel(R.drawable.couple_thumb17, R.drawable.couple_frm17));
        framemodel.add(new Framemodel(R.drawable.couple_thumb18, R.drawable.couple_frm18));
        framemodel.add(new Framemodel(R.drawable.couple_thumb19, R.drawable.couple_frm19));
        framemodel.add(new Framemodel(R.drawable.couple_thumb20, R.drawable.couple_frm20));
        framemodel.add(new Framemodel(R.drawable.couple_thumb21, R.drawable.couple_frm21));
        framemodel.add(new Framemodel(R.drawable.couple_thumb22, R.drawable.couple_frm22));
        framemodel.add(new Framemodel(R.drawable.couple_thumb23, R.drawable.couple_frm23));
        framemodel.add(new Framemodel(R.drawable.couple_thumb24, R.drawable.couple_frm24));
        framemodel.add(new Framemodel(R.drawable.couple_thumb25, R.drawable.couple_frm25));
        framemodel.add(new Framemodel(R.drawable.couple_thumb26, R.drawable.couple_frm26));
        framemodel.add(new Framemodel(R.drawable.couple_thumb27, R.drawable.couple_frm27));
        framemodel.add(new Framemodel(R.drawable.couple_thumb28, R.drawable.couple_frm28));
        framemodel.add(new Framemodel(R.drawable.couple_thumb29, R.drawable.couple_frm29));
        framemodel.add(new Framemodel(R.drawable.couple_thumb30, R.drawable.couple_frm30));
        framemodel.add(new Framemodel(R.drawable.couple_thumb31, R.drawable.couple_frm31));
        framemodel.add(new Framemodel(R.drawable.couple_thumb32, R.drawable.couple_frm32));
        framemodel.add(new Framemodel(R.drawable.couple_thumb33, R.drawable.couple_frm33));
        framemodel.add(new Framemodel(R.drawable.couple_thumb34, R.drawable.couple_frm34));
        framemodel.add(new Framemodel(R.drawable.couple_thumb35, R.drawable.couple_frm35));
        framemodel.add(new Framemodel(R.drawable.couple_thumb36, R.drawable.couple_frm36));
        framemodel.add(new Framemodel(R.drawable.couple_thumb37, R.drawable.couple_frm37));
        framemodel.add(new Framemodel(R.drawable.couple_thumb38, R.drawable.couple_frm38));
        framemodel.add(new Framemodel(R.drawable.couple_thumb39, R.drawable.couple_frm39));
        framemodel.add(new Framemodel(R.drawable.couple_thumb40, R.drawable.couple_frm40));
        framemodel.add(new Framemodel(R.drawable.couple_thumb41, R.drawable.couple_frm41));
        framemodel.add(new Framemodel(R.drawable.couple_thumb43, R.drawable.couple_frm43));

        // Each call makes a new adapter and sets it on the list, replacing the previous one.
        frameAdapter = new FrameAdapter(Edit_activity.this, framemodel);
        framelist.setAdapter(frameAdapter);

        framelist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every child currently in the list gets the tran colour as its background before
                // the frame is applied; the tapped item gets no separate colour here.
                for (int i = 0; i < parent.getChildCount(); i++) {
                    parent.getChildAt(i).setBackgroundColor(getResources().getColor(R.color.tran));
                }

                // The position indexes framemodel, so position 0 applies couple_frm1 and position
                // 41 applies couple_frm43.
                int frameRes = framemodel.get(position).getFrame();
                background.setImageResource(frameRes);
            }
        });
    }


    /**
     * Keeps at most one StickerView in edit mode: the previous one leaves edit mode before the new
     * one enters it. A null argument throws at the setInEdit call, after mCurrentView has already
     * been set to null.
     */
    private void setCurrentEdit(StickerView stickerView) {
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
        mCurrentView = stickerView;
        stickerView.setInEdit(true);
    }
    /**
     * Draws the view into a new ARGB_8888 bitmap of its current size and then crops it. The view
     * must already be laid out, because Bitmap.createBitmap rejects a zero width or height.
     */
    private Bitmap getbitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return CropBitmapTransparency(bitmap);
    }

    /**
     * Finds the bounding box of pixels whose alpha is above zero and copies that region. The
     * minimums start at the width and height and the maximums at -1, so the first such pixel sets
     * all four. Example: a 4x3 source where only (1,1) and (2,1) have alpha gives minX 1, maxX 2,
     * minY and maxY 1, and a 2x1 crop at (1,1).
     */
    Bitmap CropBitmapTransparency(Bitmap sourceBitmap) {
        int minX = sourceBitmap.getWidth();
        int minY = sourceBitmap.getHeight();
        int maxX = -1, maxY = -1;
        for (int y = 0; y < sourceBitmap.getHeight(); y++) {
            for (int x = 0; x < sourceBitmap.getWidth(); x++) {
                // getPixel returns packed ARGB, so shifting right by 24 and masking with 255
                // yields alpha in 0..255; the mask drops the sign bits that the arithmetic shift
                // copies in.
                int alpha = (sourceBitmap.getPixel(x, y) >> 24) & 255;
                if (alpha > 0) {
                    if (x < minX)
                        minX = x;
                    if (x > maxX)
                        maxX = x;
                    if (y < minY)
                        minY = y;
                    if (y > maxY)
                        maxY = y;
                }
            }
        }
        // If no pixel had alpha above zero, the maximums stayed at -1 below the minimums, and null
        // is returned instead of asking createBitmap for a zero-size region.
        if ((maxX < minX) || (maxY < minY))
            return null;
        // The +1 turns the inclusive maximum coordinates into sizes; a single opaque pixel at
        // (5,5) gives a 1x1 crop.
        return Bitmap.createBitmap(sourceBitmap, minX, minY, (maxX - minX) + 1, (maxY - minY) + 1);
    }

    @Override
    public void onBackPressed() {
        // Closes this screen; Glob.bmp1 and Glob.bmp2 keep their bitmaps afterwards because they
        // are static.
        super.onBackPressed();
        finish();
    }
}

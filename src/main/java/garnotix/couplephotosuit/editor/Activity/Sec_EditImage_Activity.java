/*
 * Hosts the second editing screen, where the photo in Glob.bmpFinalSave is placed on a frame and
 * decorated with a background image or gradient, an overlay with adjustable opacity, an opacity
 * level for the photo, and image or text stickers. Toolbar clicks all pass through one onClick
 * switch, which hides the other option panels and then shows or toggles the chosen one. Stickers
 * come back from StickerAvtivity or Act_TextEffect through onActivityResult and become StickerView
 * children of main_frame. Only one sticker is in edit mode at a time, tracked in mCurrentView.
 * Saving draws main_frame into a bitmap, writes it as a JPEG under Glob.Edit_Folder_name and opens
 * ShareActivity only if the write succeeded.
 */
package garnotix.couplephotosuit.editor.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import garnotix.couplephotosuit.editor.Adapter.BgAdapter;
import garnotix.couplephotosuit.editor.Adapter.GradientAdapter;
import garnotix.couplephotosuit.editor.Adapter.OverlayAdpter;
import garnotix.couplephotosuit.editor.Model.bgmodal;
import garnotix.couplephotosuit.editor.Model.overlayModel;
import garnotix.couplephotosuit.editor.R;
import garnotix.couplephotosuit.editor.TextAdd.Act_TextEffect;
import garnotix.couplephotosuit.editor.TextAdd.StickerView;
import garnotix.couplephotosuit.editor.Tokandata.Glob;
import garnotix.couplephotosuit.editor.Touch.HorizontalListView;
import garnotix.couplephotosuit.editor.Touch.ItemClickSupport;
import garnotix.couplephotosuit.editor.Touch.MultiTouchListener;
import garnotix.couplephotosuit.editor.Touch.OnTouch;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class Sec_EditImage_Activity extends AppCompatActivity implements View.OnClickListener{
    ImageView frame_bg,back_imh,save_btn,background1,overlay1;
    Button background,grident_color;
    private LinearLayout ll_brightness;
    /**
     * Static, so it outlives this activity; the save case sets it to true and nothing in this
     * class sets it back to false.
     */
    public   static   boolean ThirdFb = false;
    LinearLayout bg_btn, sticker, Opecity,overlay,overlay_ll_Footer,Text_btn;
    int stickerRequestCode;
    FrameLayout main_frame;
    RecyclerView recyel_view_gradients;
    RelativeLayout listframe,background_layout,rl_gradient;

    HorizontalListView framelist;
    private HorizontalListView grid_Overlay;
    ArrayList<bgmodal> backgrlist;
    private ArrayList<overlayModel> overlaylist;
    private OverlayAdpter overlayAdapter;

    /**
     * Sticker views in the order they were added; onTop moves a sticker to the end of this list,
     * and delete removes it from both the list and main_frame.
     */
    public ArrayList<View> mViews = new ArrayList<>();
    /**
     * The one sticker in edit mode, or null before the first sticker is added.
     */
    public  StickerView mCurrentView;

    /**
     * Called first in every toolbar action and on a tap on the background, so no sticker is left
     * in edit mode when another tool opens or main_frame is drawn for saving.
     */
    OnTouch onTouch = new OnTouch() {
        @Override
        public void removeBorder() {
            if (mCurrentView != null) {
                mCurrentView.setInEdit(false);
            }
        }
    };

    /**
     * Twenty gradient drawables; their order here is the order of the gradient strip and of the
     * positions its click handler receives.
     */
    int[] gradientColors = new int[]{
            R.drawable.gradient1,
            R.drawable.gradient2,
            R.drawable.gradient3,
            R.drawable.gradient4,
            R.drawable.gradient5,
            R.drawable.gradient6,
            R.drawable.gradient7,
            R.drawable.gradient8,
            R.drawable.gradient9,
            R.drawable.gradient10,

            R.drawable.gradient11,
            R.drawable.gradient12,
            R.drawable.gradient13,
            R.drawable.gradient14,
            R.drawable.gradient15,
            R.drawable.gradient16,
            R.drawable.gradient17,
            R.drawable.gradient18,
            R.drawable.gradient19,
            R.drawable.gradient20};

    /**
     * Filled from gradientColors by loadGradients and handed to GradientAdapter, so it must hold
     * the same entries in the same order as the strip the user sees.
     */
    ArrayList<Integer> arrayList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.second_editimage_activity);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        bind();
    }

    private void bind() {

        frame_bg = findViewById(R.id.frame_bg);
        // The photo arrives through the shared static Glob.bmpFinalSave, not through the intent,
        // so it must be set before this activity starts.
        frame_bg.setImageBitmap(Glob.bmpFinalSave);

        // The photo view gets its own MultiTouchListener; the background and overlay views get
        // none here.
        frame_bg.setOnTouchListener(new MultiTouchListener());

        background1 = findViewById(R.id.background1);
        background1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTouch.removeBorder();
            }
        });



        main_frame = findViewById(R.id.main_frame);


        sticker = findViewById(R.id.sticker);
        sticker.setOnClickListener(this);

        back_imh = findViewById(R.id.back_imh);
        back_imh.setOnClickListener(this);
        //    ==============Text Button ===========
        Text_btn = findViewById(R.id.Text_btn);
        Text_btn.setOnClickListener(this);

        bg_btn = findViewById(R.id.bg_btn);
        bg_btn.setOnClickListener(this);

        listframe = findViewById(R.id.listframe);

        framelist = findViewById(R.id.framelist);

        background = findViewById(R.id.background);
        background.setOnClickListener(this);

        grident_color = findViewById(R.id.grident_color);
        grident_color.setOnClickListener(this);
        recyel_view_gradients = findViewById(R.id.recyel_view_gradients);
        rl_gradient = findViewById(R.id.rl_gradient);
        background_layout = findViewById(R.id.background_layout);

        save_btn = findViewById(R.id.save_btn);
        save_btn.setOnClickListener(this);



        Opecity = findViewById(R.id.Opecity);
        Opecity.setOnClickListener(this);

        ll_brightness = findViewById(R.id.ll_brightness);
        seek_pic = findViewById(R.id.seek_pic);
        // Must run after seek_pic is found, since it attaches the listener to that field.
        seek_Pic_change();

        overlay_ll_Footer = findViewById(R.id.overlay_ll_Footer);
        overlay = findViewById(R.id.overlay_button);
        overlay.setOnClickListener(this);

        overlay1 = findViewById(R.id.overlay1);
    }
    private SeekBar seek_pic;
    private void seek_Pic_change() {
        seek_pic.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // setImageAlpha takes 0 to 255, so progress is applied as an alpha directly; at
                // progress 255 the photo is fully opaque and at 0 it is invisible.
                frame_bg.setImageAlpha(i);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }


    @Override
    public void onClick(View toolIcon) {
        // Each case first hides the panels it does not own, so at most one option panel is open
        // after a click.
        switch (toolIcon.getId()) {


            case R.id.back_imh:
                onTouch.removeBorder();
                background_layout.setVisibility(View.GONE);
                rl_gradient.setVisibility(View.GONE);
                overlay_ll_Footer.setVisibility(View.GONE);
                ll_brightness.setVisibility(View.GONE);
                listframe.setVisibility(View.GONE);
                // The panels are hidden before leaving, so the back icon closes this screen rather
                // than only closing an open panel.
                onBackPressed();
                break;

            case R.id.Opecity:
                onTouch.removeBorder();
                background_layout.setVisibility(View.GONE);
                overlay_ll_Footer.setVisibility(View.GONE);
                rl_gradient.setVisibility(View.GONE);
                listframe.setVisibility(View.GONE);
                // Toggle: a second tap on the opacity tool closes the slider panel.
                if (ll_brightness.getVisibility() == View.VISIBLE) {
                    ll_brightness.setVisibility(View.GONE);
                }
                else
                {
                    ll_brightness.setVisibility(View.VISIBLE);

                }


                break;
            case R.id.bg_btn:
                onTouch.removeBorder();
                overlay_ll_Footer.setVisibility(View.GONE);
                // Toggles the background panel; the image list and the gradient strip live inside
                // it and are switched by the next two cases.
                if (background_layout.getVisibility() == View.VISIBLE) {
                    background_layout.setVisibility((View.GONE));
                    ll_brightness.setVisibility(View.GONE);
                }
                else
                {
                    background_layout.setVisibility(View.VISIBLE);
                    overlay_ll_Footer.setVisibility(View.GONE);
                }


                break;
            case R.id.background:
                onTouch.removeBorder();
                overlay_ll_Footer.setVisibility(View.GONE);
                // Switches between the image list and the gradient strip: if the list is open, the
                // tap shows the gradients instead, otherwise it shows the list and hides the
                // gradients.
                if (listframe.getVisibility() == View.VISIBLE) {
                    listframe.setVisibility(View.GONE);
                    ll_brightness.setVisibility(View.GONE);
                    rl_gradient.setVisibility(View.VISIBLE);
                }
                else
                {
                    listframe.setVisibility(View.VISIBLE);
                    rl_gradient.setVisibility(View.GONE);

                }
                // Runs on every tap, so the list and its adapter are rebuilt even when the tap has
                // just hidden the list.
                ShowDialogBackground();

                break;


            case R.id.grident_color:
                onTouch.removeBorder();
                overlay_ll_Footer.setVisibility(View.GONE);
                // Mirrors the background case: an open gradient strip gives way to the image list,
                // otherwise the strip opens and the list closes.
                if (rl_gradient.getVisibility() == View.VISIBLE) {
                    rl_gradient.setVisibility(View.GONE);
                    listframe.setVisibility(View.VISIBLE);
                    ll_brightness.setVisibility(View.GONE);
                }
                else
                {
                    rl_gradient.setVisibility(View.VISIBLE);
                    listframe.setVisibility(View.GONE);
                }
                loadGradients();


                break;

            case R.id.overlay_button:
                onTouch.removeBorder();
                ll_brightness.setVisibility(View.GONE);
                background_layout.setVisibility(View.GONE);
                rl_gradient.setVisibility(View.GONE);
                listframe.setVisibility(View.GONE);
                // The footer is shown only through ShowDialogOverlay, which rebuilds the overlay
                // list on each opening; a second tap only hides it.
                if (overlay_ll_Footer.getVisibility() == View.GONE) {
                    ShowDialogOverlay();

                } else {
                    overlay_ll_Footer.setVisibility(View.GONE);
                }
                break;


                // ======= Text Button=====
            case R.id.Text_btn:
                onTouch.removeBorder();
                rl_gradient.setVisibility(View.GONE);
                listframe.setVisibility(View.GONE);
                overlay_ll_Footer.setVisibility(View.GONE);
                ll_brightness.setVisibility(View.GONE);
                background_layout.setVisibility(View.GONE);
                Intent textEffect = new Intent(Sec_EditImage_Activity.this, Act_TextEffect.class);
                // Request code 200 is what onActivityResult checks to add the returned text as a
                // sticker.
                startActivityForResult(textEffect, 200);

                break;


            case R.id.save_btn:
                // Set before the save is attempted, so it is true even when saving fails.
                ThirdFb = true;
                onTouch.removeBorder();
                overlay_ll_Footer.setVisibility(View.GONE);
                ll_brightness.setVisibility(View.GONE);
                background_layout.setVisibility(View.GONE);
                rl_gradient.setVisibility(View.GONE);
                listframe.setVisibility(View.GONE);
                // The bitmap is kept in Glob.bmpFinalSave1 whether or not the write below
                // succeeds.
                Glob.bmpFinalSave1 = getbitmap(main_frame);
                if (!saveImage(Glob.bmpFinalSave1)) {
                    Toast.makeText(this, "Could not save the image", Toast.LENGTH_SHORT).show();
                    // On a failed write the user stays on this screen and ShareActivity is not
                    // started.
                    break;
                }
                Intent intent = new Intent(Sec_EditImage_Activity.this, ShareActivity.class);
                startActivity(intent);
                break;
            case R.id.sticker:
                onTouch.removeBorder();
                rl_gradient.setVisibility(View.GONE);
                ll_brightness.setVisibility(View.GONE);
                listframe.setVisibility(View.GONE);
                overlay_ll_Footer.setVisibility(View.GONE);
                background_layout.setVisibility(View.GONE);
                Intent i = new Intent(getApplicationContext(), StickerAvtivity.class);
                // The result is handled in onActivityResult by comparing against this same field.
                startActivityForResult(i, stickerRequestCode);
                break;

        }
    }




    /**
     * Opens the overlay footer, resets its opacity slider and rebuilds the overlay list, adapter
     * and click handler on every opening.
     */
    private void ShowDialogOverlay() {
        overlay_ll_Footer.setVisibility(View.VISIBLE);
        SeekBar opacityBar = findViewById(R.id.opacity);
        // Progress 100 maps to alpha 100 / 255, about 0.39, through the listener below; the reset
        // runs before this opening's listener is attached.
        opacityBar.setProgress(100);
        opacityBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Progress is scaled into the 0.0 to 1.0 range of setAlpha, so progress 255 gives
                // 1.0 and progress 51 gives 0.2.
                overlay1.setAlpha(i / 255.0f);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        grid_Overlay = findViewById(R.id.grid_Overlay);
        overlayArrayList();
        overlayAdapter = new OverlayAdpter(this, overlaylist);
        grid_Overlay.setAdapter(overlayAdapter);
        grid_Overlay.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                // The adapter is told which item is selected and redrawn before the overlay image
                // changes.
                overlayAdapter.setSelectedItem(i);
                overlayAdapter.notifyDataSetChanged();
                // frame() is the second argument of each overlayModel entry, the drawable shown
                // over the photo.
                overlay1.setImageResource(overlaylist.get(i).frame());
            }
        });
    }

    /**
     * Replaces the list on each call, so repeated openings never duplicate entries; it holds 17
     * entries, and entry 0 pairs none with trans.
     */
    private void overlayArrayList() {
        this.overlaylist = new ArrayList<>();

        overlaylist.add(new overlayModel(R.drawable.none,R.drawable.trans));
        overlaylist.add(new overlayModel(R.drawable.effect_bg1,R.drawable.effect1));
        overlaylist.add(new overlayModel(R.drawable.effect_bg2,R.drawable.effect2));
        overlaylist.add(new overlayModel(R.drawable.effect_bg3,R.drawable.effect3));

        overlaylist.add(new overlayModel(R.drawable.effect_bg4,R.drawable.effect4));
        overlaylist.add(new overlayModel(R.drawable.effect_bg5,R.drawable.effect5));
        overlaylist.add(new overlayModel(R.drawable.effect_bg6,R.drawable.effect6));
        overlaylist.add(new overlayModel(R.drawable.effect_bg7,R.drawable.effect7));

        overlaylist.add(new overlayModel(R.drawable.effect_bg8,R.drawable.effect8));
        overlaylist.add(new overlayModel(R.drawable.effect_bg9,R.drawable.effect9));
        overlaylist.add(new overlayModel(R.drawable.effect_bg10,R.drawable.effect10));
        overlaylist.add(new overlayModel(R.drawable.effect_bg11,R.drawable.effect11));

        overlaylist.add(new overlayModel(R.drawable.effect_bg12,R.drawable.effect12));
        overlaylist.add(new overlayModel(R.drawable.effect_bg13,R.drawable.effect13));
        overlaylist.add(new overlayModel(R.drawable.effect_bg14,R.drawable.effect14));
        overlaylist.add(new overlayModel(R.drawable.effect_bg15,R.drawable.effect15));

        overlaylist.add(new overlayModel(R.drawable.effect_bg16,R.drawable.effect16));
    }

    /**
     * Rebuilds the background list and attaches a new adapter and click handler each time the
     * background tab is tapped.
     */
    private void ShowDialogBackground() {
        BackgroundArrayList();
        framelist.setAdapter(new BgAdapter(this, backgrlist));
        framelist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                int item_frame = backgrlist.get(position).getFrame();

                // The chosen drawable goes into background1, the same view the gradient strip
                // writes to, so the last pick of either kind wins.
                background1.setImageResource(item_frame);
            }
        });
    }

    private void loadGradients() {
        // rebuilt on every open, so drop the entries from the previous one
        arrayList.clear();
        for (int i : gradientColors) {
            arrayList.add(i);
        }
        GradientAdapter gradientAdapter = new GradientAdapter(arrayList);
        // One row in horizontal orientation, so the gradients form a single scrolling strip.
        recyel_view_gradients.setLayoutManager(new GridLayoutManager(getApplicationContext(),1,GridLayoutManager.HORIZONTAL,false));
        recyel_view_gradients.setItemAnimator(new DefaultItemAnimator());
        recyel_view_gradients.setAdapter(gradientAdapter);

        ItemClickSupport.addTo(recyel_view_gradients).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {

                // Positions in arrayList follow the order of gradientColors.
                background1.setImageResource(arrayList.get(position));
            }
        });
    }


    /**
     * Replaces backgrlist with 22 entries, bg1 to bg21 then bg25, each using the same drawable for
     * both constructor arguments.
     */
    private void BackgroundArrayList() {

        backgrlist = new ArrayList<>();
        backgrlist.add(new bgmodal(R.drawable.bg1, R.drawable.bg1));
        backgrlist.add(new bgmodal(R.drawable.bg2, R.drawable.bg2));

        backgrlist.add(new bgmodal(R.drawable.bg3, R.drawable.bg3));
        backgrlist.add(new bgmodal(R.drawable.bg4, R.drawable.bg4));
        backgrlist.add(new bgmodal(R.drawable.bg5, R.drawable.bg5));
        backgrlist.add(new bgmodal(R.drawable.bg6, R.drawable.bg6));
        backgrlist.add(new bgmodal(R.drawable.bg7, R.drawable.bg7));
        backgrlist.add(new bgmodal(R.drawable.bg8, R.drawable.bg8));
        backgrlist.add(new bgmodal(R.drawable.bg9, R.drawable.bg9));
        backgrlist.add(new bgmodal(R.drawable.bg10, R.drawable.bg10));
        backgrlist.add(new bgmodal(R.drawable.bg11, R.drawable.bg11));
        backgrlist.add(new bgmodal(R.drawable.bg12, R.drawable.bg12));
        backgrlist.add(new bgmodal(R.drawable.bg13, R.drawable.bg13));
        backgrlist.add(new bgmodal(R.drawable.bg14, R.drawable.bg14));
        backgrlist.add(new bgmodal(R.drawable.bg15, R.drawable.bg15));
        backgrlist.add(new bgmodal(R.drawable.bg16, R.drawable.bg16));
        backgrlist.add(new bgmodal(R.drawable.bg17, R.drawable.bg17));
        backgrlist.add(new bgmodal(R.drawable.bg18, R.drawable.bg18));
        backgrlist.add(new bgmodal(R.drawable.bg19, R.drawable.bg19));
        backgrlist.add(new bgmodal(R.drawable.bg20, R.drawable.bg20));
        backgrlist.add(new bgmodal(R.drawable.bg21, R.drawable.bg21));
        backgrlist.add(new bgmodal(R.drawable.bg25, R.drawable.bg25));


    }


    // save Image Method. Returns whether the file was written.
    private boolean saveImage(Bitmap finalBitmap) {

        Log.v("TAG", "saveImageInCache is called");
        File rootPath = Environment.getExternalStorageDirectory();
        // The folder lives directly under the external storage root; mkdirs creates it if missing,
        // and its result is not checked, so a failure shows up at the write.
        File root = new File(rootPath.getAbsolutePath()+"/"+ Glob.Edit_Folder_name);
        root.mkdirs();
        SimpleDateFormat s = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String format = s.format(new Date());
        // The name has one-second resolution, so two saves within the same second get the same
        // name and the second write replaces the first file.
        String fname =  format+".jpeg";
        File file = new File(root, fname);
        file.renameTo(file);
        // Built only for the log line below; the sharing path is the plain one stored in
        // Glob.shareuri.
        String cacheResultFile = "file://" + rootPath.getAbsolutePath()+"/"+Glob.Edit_Folder_name+"/" + fname;
        // Assigned before the write is attempted, so it already holds the new path when this
        // method returns false.
        Glob.shareuri = rootPath.getAbsolutePath()+"/"+ Glob.Edit_Folder_name+"/" + fname;

        Log.d("cache uri=", cacheResultFile);

        // On a failure while writing, no media scan is sent and the caller does not open
        // ShareActivity.
        try {
            // try-with-resources closes the stream whether compress succeeds or throws.
            try (FileOutputStream out = new FileOutputStream(file)) {
                // compress returns false rather than throwing when it cannot encode; turning that
                // into an IOException sends it to the same catch as any other failure.
                if (!finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                    throw new IOException("JPEG not written");
                }
                out.flush();
            }
            // Asks the media scanner to index the new file so gallery apps can list it; sent only
            // after the stream has closed.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            return true;

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * Draws the view and all its children, including every sticker added to main_frame, into a new
     * ARGB bitmap the size of the view; the view must be laid out, since a zero width or height
     * makes createBitmap throw.
     */
    private Bitmap getbitmap(View v) {
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reads the pick from StickerAvtivity's static fields rather than the result intent, and
        // does not check resultCode; a zero stickerImage is taken as no pick.
        if (requestCode == stickerRequestCode && StickerAvtivity.stickerPicked && StickerAvtivity.stickerImage != 0) {
            initStickerBitmap(BitmapFactory.decodeResource(getResources(), StickerAvtivity.stickerImage));
        }

        // Text stickers need both request code 200 and RESULT_OK, so backing out of Act_TextEffect
        // adds nothing.
        if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
            addStickerView1();
        }

    }





    /**
     * Adds the bitmap left in Act_TextEffect.finalBitmapText as a new sticker, filling main_frame
     * and centered, and puts it in edit mode.
     */
    public void addStickerView1() {
        final StickerView stickerView = new StickerView(this);
        try {
            // An exception from setBitmap is only printed; the sticker view is still added below.
            stickerView.setBitmap(Act_TextEffect.finalBitmapText);
        }catch (Exception e){
            e.printStackTrace();
        }
        stickerView.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                mViews.remove(stickerView);
                main_frame.removeView(stickerView);
            }

            @Override
            public void onEdit(StickerView stickerView) {
                mCurrentView.setInEdit(false);
                // Moves edit mode to the sticker that was tapped, so only one sticker shows it at
                // a time.
                mCurrentView = stickerView;
                mCurrentView.setInEdit(true);
            }

            @Override
            public void onTop(StickerView stickerView) {
                int position = mViews.indexOf(stickerView);
                // Already last in mViews, so nothing to move.
                if (position == mViews.size() - 1) {
                    return;
                }
                // Remove then add moves the sticker to the end of mViews; for three stickers [A,
                // B, C], onTop(A) gives [B, C, A].
                mViews.add(mViews.remove(position));
            }
        });
        // MATCH_PARENT on both sides lets the sticker view cover all of main_frame.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        main_frame.addView(stickerView, params);
        // Added to mViews in the same order as the views were added to main_frame.
        mViews.add(stickerView);

        setCurrentEdit(stickerView);
    }




    /**
     * Same setup as addStickerView1, but with a bitmap decoded from the drawable picked in
     * StickerAvtivity.
     */
    private void initStickerBitmap(Bitmap bitmap) {
        final StickerView stickerView = new StickerView(this);

        stickerView.setBitmap(bitmap);

        stickerView.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                mViews.remove(stickerView);
                main_frame.removeView(stickerView);
            }

            @Override
            public void onEdit(StickerView stickerView) {

                mCurrentView.setInEdit(false);
                mCurrentView = stickerView;
                mCurrentView.setInEdit(true);

            }

            @Override
            public void onTop(StickerView stickerView) {
                int position = mViews.indexOf(stickerView);
                if (position == mViews.size() - 1) {
                    return;
                }
                // Same reordering as in addStickerView1: the sticker moves to the end of mViews.
                mViews.add(mViews.remove(position));
            }
        });

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        main_frame.addView(stickerView, params);
        mViews.add(stickerView);

        setCurrentEdit(stickerView);

    }

    /**
     * Ends edit mode on the previous sticker before starting it on the new one; the null check
     * covers the first sticker, when mCurrentView is still null.
     */
    private void setCurrentEdit(StickerView stickerView) {
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
        mCurrentView = stickerView;
        stickerView.setInEdit(true);
    }



    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}

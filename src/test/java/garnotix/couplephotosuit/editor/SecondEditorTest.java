/*
 * Tests the second editor, reached in setUp through Screens.secondEditor on frame 0, by tapping
 * its tools and reading what lands in its views. Backgrounds, gradients and overlays are checked
 * by the resource id their ImageView was created from. Stickers and texts are checked by the
 * children of main_frame, which holds three views before any is added. Tool screens opened for a
 * result are built from the started intent and their result is handed back by hand, while the
 * picked sticker and the typed text travel through static fields.
 */
package garnotix.couplephotosuit.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import garnotix.couplephotosuit.editor.Activity.Sec_EditImage_Activity;
import garnotix.couplephotosuit.editor.Activity.ShareActivity;
import garnotix.couplephotosuit.editor.Activity.StickerAvtivity;
import garnotix.couplephotosuit.editor.TextAdd.Act_TextEffect;
import garnotix.couplephotosuit.editor.TextAdd.StickerView;
import garnotix.couplephotosuit.editor.Tokandata.Glob;
import garnotix.couplephotosuit.editor.Touch.HorizontalListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Screens.ShadowMedia.class)
public class SecondEditorTest {
    Sec_EditImage_Activity editor;
    FrameLayout mainFrame;

    @Before
    public void setUp() throws Exception {
        // The read permission is granted before any screen is built, so the chain in
        // Screens.secondEditor starts with it held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        editor = Screens.secondEditor();
        mainFrame = editor.findViewById(R.id.main_frame);
    }

    int shownIn(int imageView) {
        return shadowOf(((ImageView) editor.findViewById(imageView)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Idling the main looper lets the list lay out its children first. The tap goes to the list at
     * the child's centre x, so the list itself resolves the item from the touch point; child index
     * equals adapter position only while the list is scrolled to its start.
     */
    void tapItem(HorizontalListView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        View item = list.getChildAt(position);
        Screens.tap(list, (item.getLeft() + item.getRight()) / 2f, 10);
    }

    @Test
    public void aTappedBackgroundAndATappedGradientLandInTheBackground() {
        editor.findViewById(R.id.bg_btn).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.background_layout).getVisibility());
        editor.findViewById(R.id.background).performClick();
        HorizontalListView backgrounds = editor.findViewById(R.id.framelist);
        assertEquals(22, backgrounds.getAdapter().getCount());
        tapItem(backgrounds, 1);
        assertEquals(R.drawable.bg2, shownIn(R.id.background1));

        editor.findViewById(R.id.grident_color).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.rl_gradient).getVisibility());
        RecyclerView gradients = editor.findViewById(R.id.recyel_view_gradients);
        // The gradients are a RecyclerView, whose children exist only once the looper has run its
        // layout pass.
        shadowOf(Looper.getMainLooper()).idle();
        gradients.getChildAt(2).performClick();
        assertEquals(R.drawable.gradient3, shownIn(R.id.background1));
    }

    @Test
    public void aTappedOverlayIsMarkedAndLaidOverThePictureAndFades() {
        editor.findViewById(R.id.overlay_button).performClick();
        HorizontalListView overlays = editor.findViewById(R.id.grid_Overlay);
        assertEquals(17, overlays.getAdapter().getCount());
        tapItem(overlays, 3);
        assertEquals(R.drawable.effect3, shownIn(R.id.overlay1));
        // The list redraws its item backgrounds after the tap, and idling lets that happen before
        // the marks are read: item 2 stays transparent while the tapped item 3 gets the marking
        // colour.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.TRANSPARENT, ((android.graphics.drawable.ColorDrawable) overlays.getChildAt(2).getBackground()).getColor());
        assertEquals(0xFFFFC107, ((android.graphics.drawable.ColorDrawable) overlays.getChildAt(3).getBackground()).getColor());

        ((SeekBar) editor.findViewById(R.id.opacity)).setProgress(51);
        // Progress 51 gives alpha 0.2, which is 51 / 255, so the bar's value is divided by 255.
        assertEquals(0.2f, editor.findViewById(R.id.overlay1).getAlpha(), 0.001f);
    }

    @Test
    public void theOpacityBarFadesThePhotoAndBackLeaves() {
        editor.findViewById(R.id.Opecity).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.ll_brightness).getVisibility());
        ((SeekBar) editor.findViewById(R.id.seek_pic)).setProgress(128);
        // Here the bar's value passes straight to setImageAlpha: progress 128 gives image alpha
        // 128 on frame_bg.
        assertEquals(128, ((ImageView) editor.findViewById(R.id.frame_bg)).getImageAlpha());

        editor.findViewById(R.id.back_imh).performClick();
        assertTrue(editor.isFinishing());
    }

    /** Opens a screen from the editor for a result, and hands that screen's result back. */
    <T extends Activity> T open(int tool, Class<T> type, int requestCode) {
        // The tool must start its screen for a result with the given request code and class;
        // getNextStartedActivityForResult takes that record off the shadow's queue, so each call
        // sees the next one.
        editor.findViewById(tool).performClick();
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, started.intent).setup().visible().get();
    }

    @Test
    public void aPickedStickerIsAddedAndItsDeleteHandleRemovesIt() {
        StickerAvtivity stickers = open(R.id.sticker, StickerAvtivity.class, 0);
        stickers.findViewById(R.id.Couple).performClick();
        GridView grid = stickers.findViewById(R.id.recy_pimple_scar);
        assertEquals(21, grid.getAdapter().getCount());
        grid.performItemClick(null, 5, 5);
        assertTrue(stickers.isFinishing());
        // The pick is passed through the static stickerImage, not through result data: position 5
        // sets love6.
        assertEquals(R.drawable.love6, StickerAvtivity.stickerImage);
        // receiveResult calls the editor's onActivityResult with null data, so the sticker it adds
        // as child 3 of main_frame comes from that static field.
        shadowOf(editor).receiveResult(new Intent(editor, StickerAvtivity.class), Activity.RESULT_OK, null);
        assertEquals(4, mainFrame.getChildCount());
        StickerView sticker = (StickerView) mainFrame.getChildAt(3);

        // The 96 pixel sticker sits in the middle of the 300 pixel frame; its delete handle is on
        // the top-left corner.
        shadowOf(Looper.getMainLooper()).idle();
        // 102 is (300 - 96) / 2, the sticker's top-left corner; a touch there on the delete handle
        // removes the view on ACTION_DOWN alone.
        Screens.touch(sticker, MotionEvent.ACTION_DOWN, 102, 102);
        assertEquals(3, mainFrame.getChildCount());

        // Leaving the sticker screen by its back control adds nothing, after a pick as before.
        StickerAvtivity again = open(R.id.sticker, StickerAvtivity.class, 0);
        again.findViewById(R.id.imgBack).performClick();
        assertTrue(again.isFinishing());
        // The back control's own result code is passed on, so the test follows whatever that
        // screen set instead of assuming RESULT_CANCELED.
        shadowOf(editor).receiveResult(new Intent(editor, StickerAvtivity.class), shadowOf(again).getResultCode(), null);
        assertEquals(3, mainFrame.getChildCount());
    }

    @Test
    public void aStickerIsDraggedScaledAndRotatedAndLosesItsBorderOnAnotherTap() {
        StickerAvtivity stickers = open(R.id.sticker, StickerAvtivity.class, 0);
        ((GridView) stickers.findViewById(R.id.recy_pimple_scar)).performItemClick(null, 0, 0);
        shadowOf(editor).receiveResult(new Intent(editor, StickerAvtivity.class), Activity.RESULT_OK, null);
        StickerView sticker = (StickerView) mainFrame.getChildAt(3);
        shadowOf(Looper.getMainLooper()).idle();
        // The round 96 pixel sticker starts at (102, 102); its delete handle on that corner shows.
        assertEquals(Color.RED, Screens.draw(sticker).getPixel(102, 102));

        Screens.touch(sticker, MotionEvent.ACTION_DOWN, 150, 150);
        Screens.touch(sticker, MotionEvent.ACTION_MOVE, 200, 150);
        Screens.touch(sticker, MotionEvent.ACTION_UP, 200, 150);
        Bitmap moved = Screens.draw(sticker);
        // Dragging from the centre (150, 150) by 50 pixels moves the sticker from 102..198 to
        // 152..248 across, so x 240 is now opaque and x 112 transparent.
        assertEquals(255, moved.getPixel(240, 150) >>> 24);
        assertEquals(0, moved.getPixel(112, 150) >>> 24);

        // The handle on the bottom-right corner, pulled twice as far from the centre, doubles it.
        Screens.touch(sticker, MotionEvent.ACTION_DOWN, 248, 198);
        // The moved bottom-right corner (248, 198) is 48 pixels each way from the centre (200,
        // 150); pulling it to (296, 246) makes that 96, so the sticker spans 104..296 and x 112 is
        // opaque again.
        Screens.touch(sticker, MotionEvent.ACTION_MOVE, 296, 246);
        Screens.touch(sticker, MotionEvent.ACTION_UP, 296, 246);
        assertEquals(255, Screens.draw(sticker).getPixel(112, 150) >>> 24);

        // Pulled round a quarter turn about the centre, the handle turns it: the delete handle
        // goes from the top-left corner to the top-right one.
        Screens.touch(sticker, MotionEvent.ACTION_DOWN, 296, 246);
        // About the centre, the handle goes from (96, 96) to (-96, 96), a quarter turn; the delete
        // handle's corner (-96, -96) turns with it to (96, -96), which is (296, 54).
        Screens.touch(sticker, MotionEvent.ACTION_MOVE, 104, 246);
        Screens.touch(sticker, MotionEvent.ACTION_UP, 104, 246);
        assertEquals(Color.RED, Screens.draw(sticker).getPixel(296, 54));

        // A touch at (5, 5), outside the sticker, is not consumed, so it is left to the views
        // beneath.
        assertFalse(sticker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0)));
        editor.findViewById(R.id.background1).performClick();
        // Clicking background1 clears the border: where the delete handle was drawn is now fully
        // transparent.
        assertEquals(0, Screens.draw(sticker).getPixel(296, 54) >>> 24);
    }

    @Test
    public void aTypedTextIsAddedAndAnEmptyOneIsRefused() {
        Act_TextEffect text = open(R.id.Text_btn, Act_TextEffect.class, 200);
        text.findViewById(R.id.btn_done).performClick();
        assertEquals("Please enter text", ShadowToast.getTextOfLatestToast());
        assertFalse(text.isFinishing());

        ((EditText) text.findViewById(R.id.et_text)).setText("Us");
        text.findViewById(R.id.btn_done).performClick();
        assertTrue(text.isFinishing());
        // The rendered text bitmap is handed over through the static finalBitmapText, so its width
        // is checked before the result is delivered.
        assertTrue(Act_TextEffect.finalBitmapText.getWidth() > 0);
        shadowOf(editor).receiveResult(new Intent(editor, Act_TextEffect.class), shadowOf(text).getResultCode(), null);
        assertTrue(mainFrame.getChildAt(3) instanceof StickerView);

        // A cancelled result adds no view: the count stays at four, the three base children plus
        // the text.
        shadowOf(editor).receiveResult(new Intent(editor, Act_TextEffect.class), Activity.RESULT_CANCELED, null);
        assertEquals(4, mainFrame.getChildCount());
    }

    @Test
    public void saveWritesTheFrameAsAJpegAndOpensShare() {
        editor.findViewById(R.id.save_btn).performClick();
        // Glob.shareuri holds the saved file's path; its folder must be the one My Creation lists,
        // and the decoded JPEG has main_frame's exact size.
        File saved = new File(Glob.shareuri);
        assertEquals(Glob.Edit_Folder_name, saved.getParentFile().getName());
        Bitmap picture = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(mainFrame.getWidth(), picture.getWidth());
        assertEquals(mainFrame.getHeight(), picture.getHeight());
        Screens.next(editor, ShareActivity.class);
    }

    @Test
    public void aSaveThatCannotBeWrittenIsReportedAndShareStaysClosed() throws Exception {
        // A plain file put where the save folder goes keeps that folder from being made, so
        // writing fails; the editor then toasts and starts no screen.
        assertTrue(new File(Environment.getExternalStorageDirectory(), Glob.Edit_Folder_name).createNewFile());
        editor.findViewById(R.id.save_btn).performClick();
        assertEquals("Could not save the image", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(editor).getNextStartedActivity());
    }
}

/*
 * Robolectric tests that drive the editor screen through the Screens helpers. They cover picking a
 * photo for each side, flipping, the permission path, the missing-side messages, the scrolling
 * frame list, dragging and two-finger scaling and rotation of a photo, and saving followed by the
 * lasso cut. Results are checked through Glob's static bitmaps, the views, toasts and the next
 * started activity.
 */
package garnotix.couplephotosuit.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import garnotix.couplephotosuit.editor.Activity.Edit_activity;
import garnotix.couplephotosuit.editor.Activity.Erase_Lasso_Activity;
import garnotix.couplephotosuit.editor.Activity.Sec_EditImage_Activity;
import garnotix.couplephotosuit.editor.Tokandata.Glob;
import garnotix.couplephotosuit.editor.Touch.HorizontalListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Screens.ShadowMedia.class)
public class EditActivityTest {
    /**
     * Opaque colours in ARGB form, so a pixel read back can be compared directly.
     */
    static final int RED = 0xFFFF0000, BLUE = 0xFF0000FF;
    Edit_activity edit;
    ImageView left, right;

    @Before
    public void setUp() {
        // Granted before each test so that tapping a side opens the picker; one test revokes it
        // again.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        edit = Screens.editor(0);
        // img2 is the left view and img1 the right, as the layout check below confirms.
        left = edit.findViewById(R.id.img2);
        right = edit.findViewById(R.id.img1);
    }

    @Test
    public void bothSidesArePickedAndFlipSwapsThem() throws Exception {
        Screens.pick(edit, R.id.imgglry1, Screens.photo(RED, 40, 60));
        Screens.pick(edit, R.id.imgglry2, Screens.photo(BLUE, 40, 60));
        assertEquals(RED, Glob.bmp1.getPixel(5, 5));
        assertEquals(RED, Screens.shown(left));
        assertEquals(BLUE, Screens.shown(right));
        // The left photo must lie wholly left of the right one.
        assertTrue(left.getRight() <= right.getLeft());

        // Flip swaps both the stored bitmaps and the pictures shown.
        edit.findViewById(R.id.flip_layout).performClick();
        assertEquals(BLUE, Glob.bmp1.getPixel(5, 5));
        assertEquals(BLUE, Screens.shown(left));
        assertEquals(RED, Screens.shown(right));
    }

    @Test
    public void aPickFillsOnlyTheSideTappedLastAndAnUnreadablePhotoIsReported() throws Exception {
        edit.findViewById(R.id.imgglry1).performClick();
        // The first side was tapped and the pick cancelled, so the next pick must fill only the
        // side tapped after it.
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        Screens.pick(edit, R.id.imgglry2, Screens.photo(BLUE, 40, 60));
        assertNull(Glob.bmp1);
        assertNull(left.getDrawable());
        assertEquals(BLUE, Screens.shown(right));

        // A file that does not exist cannot be decoded, so the side stays empty and a toast says
        // so.
        Screens.pick(edit, R.id.imgglry1, Uri.fromFile(new File(edit.getCacheDir(), "gone.png")));
        assertNull(Glob.bmp1);
        assertEquals("Could not open this photo", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutThePermissionOnlyTheRequestIsMade() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        edit.findViewById(R.id.imgglry1).performClick();
        // With the permission denied, the only activity started is the system permission request.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(edit).getNextStartedActivity().getAction());
        assertNull(shadowOf(edit).getNextStartedActivity());
        // The request uses code 3.
        assertEquals(3, shadowOf(edit).getLastRequestedPermission().requestCode);
    }

    @Test
    public void eachMissingSideIsNamed() throws Exception {
        edit.findViewById(R.id.save_button).performClick();
        assertEquals("Please Select Both Side Photo!!!", ShadowToast.getTextOfLatestToast());
        Screens.pick(edit, R.id.imgglry1, Screens.photo(RED, 40, 60));
        // Flip also checks both sides, and with only the left chosen it names the right one.
        edit.findViewById(R.id.flip_layout).performClick();
        assertEquals("Please Select Right side Photo!!!", ShadowToast.getTextOfLatestToast());
        // The photo is moved directly into bmp2, leaving only the left side missing.
        Glob.bmp2 = Glob.bmp1;
        Glob.bmp1 = null;
        edit.findViewById(R.id.save_button).performClick();
        assertEquals("Please Select Left side Photo!!!", ShadowToast.getTextOfLatestToast());
        // None of the refused actions started another screen.
        assertNull(shadowOf(edit).getNextStartedActivity());
    }

    @Test
    public void aFrameTappedInTheScrolledListLandsInTheBackground() {
        edit.findViewById(R.id.frame_button).performClick();
        HorizontalListView frames = edit.findViewById(R.id.framelist);
        assertEquals(View.VISIBLE, frames.getVisibility());
        // Lets the pending layout run so the list creates its children.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(42, frames.getChildCount());
        int cell = frames.getChildAt(0).getWidth();

        // A drag scrolls the row: the second frame then lies under x = 10.
        Screens.touch(frames, MotionEvent.ACTION_DOWN, 200, 10);
        // Moving the finger left by cell + 20 scrolls the row by that much, so the first item
        // starts at −cell − 20.
        Screens.touch(frames, MotionEvent.ACTION_MOVE, 200 - cell - 20, 10);
        Screens.touch(frames, MotionEvent.ACTION_UP, 200 - cell - 20, 10);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(-cell - 20, frames.getChildAt(0).getLeft());
        // The second item spans −20 to cell − 20, so x = 10 falls on it.
        Screens.tap(frames, 10, 10);
        ImageView background = edit.findViewById(R.id.background);
        assertEquals(R.drawable.couple_frm2, shadowOf(background.getDrawable()).getCreatedFromResId());
        // A second tap on the button hides the list again.
        edit.findViewById(R.id.frame_button).performClick();
        assertEquals(View.GONE, frames.getVisibility());

        edit.findViewById(R.id.ic_back).performClick();
        assertTrue(edit.isFinishing());
    }

    @Test
    public void photosMoveWithOneFingerAndScaleAndRotateWithTwo() throws Exception {
        Screens.pick(edit, R.id.imgglry1, Screens.photo(RED, 40, 60));
        Screens.touch(left, MotionEvent.ACTION_DOWN, 10, 10);
        Screens.touch(left, MotionEvent.ACTION_MOVE, 40, 30);
        // A one-finger drag from (10, 10) to (40, 30) moves the photo by (30, 20).
        assertEquals(30f, left.getTranslationX(), 0.01f);
        assertEquals(20f, left.getTranslationY(), 0.01f);

        // Fingers at (0, 0) and (100, 0): a span of 100 at 0°.
        left.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 100, 0));
        // The second finger moves to (0, 200): the span grows to 200 (scale 2) and the angle
        // becomes 90°.
        left.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, 0, 200));
        assertEquals(2f, left.getScaleX(), 0.01f);
        assertEquals(90f, left.getRotation(), 0.01f);
    }

    /** One finger at (0, 0) and the other at (x, y). */
    static MotionEvent twoFingers(int action, float x, float y) {
        MotionEvent.PointerCoords first = new MotionEvent.PointerCoords(), second = new MotionEvent.PointerCoords();
        second.x = x;
        second.y = y;
        // Pointer ids 0 and 1, with the pointer coordinates given in the view's own space.
        return MotionEvent.obtain(0, 0, action, 2, new int[]{0, 1}, new MotionEvent.PointerCoords[]{first, second}, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void saveCropsThePictureAndTheLassoKeepsWhatLiesInside() throws Exception {
        Screens.pick(edit, R.id.imgglry1, Screens.photo(RED, 40, 60));
        Screens.pick(edit, R.id.imgglry2, Screens.photo(BLUE, 40, 60));
        edit.findViewById(R.id.save_button).performClick();
        // The frame's ring spans 30 to 270 of the 300 pixel square; around it all is transparent.
        assertEquals(240, Glob.finalBitmap.getWidth());
        assertEquals(240, Glob.finalBitmap.getHeight());

        Erase_Lasso_Activity lasso = Screens.next(edit, Erase_Lasso_Activity.class);
        ImageView picture = lasso.findViewById(R.id.lasso_image);
        // A square from 60 to 180 in picture coordinates, mapped into view coordinates so the
        // touches land on those picture points.
        float[] square = {60, 60, 180, 60, 180, 180, 60, 180};
        picture.getImageMatrix().mapPoints(square);
        Screens.touch(picture, MotionEvent.ACTION_DOWN, square[0], square[1]);
        // Moves to the three remaining corners; the lift at the last corner closes nothing itself,
        // because the clip closes the outline.
        for (int i = 2; i < 8; i += 2) {
            Screens.touch(picture, MotionEvent.ACTION_MOVE, square[i], square[i + 1]);
        }
        Screens.touch(picture, MotionEvent.ACTION_UP, square[6], square[7]);
        lasso.findViewById(R.id.btn_done).performClick();

        Bitmap cut = Glob.bmpFinalSave;
        // Inside the square the pixel is copied unchanged and is fully opaque.
        assertEquals(Glob.finalBitmap.getPixel(100, 100), cut.getPixel(100, 100));
        assertEquals(255, cut.getPixel(100, 100) >>> 24);
        // (10, 120) lies left of the square and (200, 200) below and right of it, so both are
        // transparent.
        assertEquals(0, cut.getPixel(10, 120) >>> 24);
        assertEquals(0, cut.getPixel(200, 200) >>> 24);
        Screens.next(lasso, Sec_EditImage_Activity.class);
    }

    @Test
    public void withoutALassoThePictureGoesOnWhole() throws Exception {
        // A small blank picture with no touch at all leaves the lasso empty.
        Glob.finalBitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        Erase_Lasso_Activity lasso = org.robolectric.Robolectric.buildActivity(Erase_Lasso_Activity.class).setup().get();
        lasso.findViewById(R.id.btn_done).performClick();
        // With no lasso drawn, the very same bitmap object is handed on.
        assertSame(Glob.finalBitmap, Glob.bmpFinalSave);
        lasso.findViewById(R.id.btn_back).performClick();
        assertTrue(lasso.isFinishing());
    }
}

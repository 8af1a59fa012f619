package garnotix.couplephotosuit.editor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import garnotix.couplephotosuit.editor.Activity.Edit_activity;
import garnotix.couplephotosuit.editor.Activity.Erase_Lasso_Activity;
import garnotix.couplephotosuit.editor.Activity.Home_Activity;
import garnotix.couplephotosuit.editor.Activity.Sec_EditImage_Activity;
import garnotix.couplephotosuit.editor.Activity.Select_activity;
import garnotix.couplephotosuit.editor.Splash.Activity.SecondStart_Activity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/** Walks the app from its start screen the way a user does, and reads what the screens show. */
public final class Screens {

    /** The screen that the last one started, with the intent it was started with. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().visible().get();
    }

    public static Home_Activity home() {
        SecondStart_Activity start = Robolectric.buildActivity(SecondStart_Activity.class).setup().visible().get();
        start.findViewById(R.id.btn_start).performClick();
        return next(start, Home_Activity.class);
    }

    /** The couple editor on the frame at this position of the frame grid. */
    public static Edit_activity editor(int frame) {
        Home_Activity home = home();
        home.findViewById(R.id.gallery).performClick();
        Select_activity select = next(home, Select_activity.class);
        ((GridView) select.findViewById(R.id.gridview)).performItemClick(null, frame, frame);
        return next(select, Edit_activity.class);
    }

    /** The second editor on the couple editor's picture, cut out without a lasso. */
    public static Sec_EditImage_Activity secondEditor() throws IOException {
        Edit_activity edit = editor(0);
        pick(edit, R.id.imgglry1, photo(0xFFFF0000, 40, 60));
        pick(edit, R.id.imgglry2, photo(0xFF0000FF, 40, 60));
        edit.findViewById(R.id.save_button).performClick();
        Erase_Lasso_Activity lasso = next(edit, Erase_Lasso_Activity.class);
        lasso.findViewById(R.id.btn_done).performClick();
        return next(lasso, Sec_EditImage_Activity.class);
    }

    /** Taps a photo button and answers the picker it opens with this photo. */
    public static void pick(Activity edit, int button, Uri photo) {
        edit.findViewById(button).performClick();
        Intent picker = shadowOf(edit).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, picker.getAction());
        shadowOf(edit).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(photo));
    }

    /** A photo file of one colour. */
    public static Uri photo(int color, int width, int height) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = File.createTempFile("photo", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    public static Bitmap draw(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The colour in the middle of what an ImageView shows. */
    public static int shown(ImageView view) {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    public static void touch(View view, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    public static void tap(View view, float x, float y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
    }

    /** Robolectric's own getBitmap hands back a fixed 100x100 bitmap: this one reads the photo. */
    @Implements(MediaStore.Images.Media.class)
    public static class ShadowMedia {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            try (InputStream in = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }
}

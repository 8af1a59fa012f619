/*
 * Tests the share screen against the state a save leaves: a file in the save folder, its path in
 * Glob.shareuri and a 30x20 picture in Glob.bmpFinalSave1. Each button is clicked, and the intent
 * it starts, the dialog it shows or the toast it raises is read back. Both share paths send a
 * content URI from the app's FileProvider rather than the plain file path.
 */
package garnotix.couplephotosuit.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import garnotix.couplephotosuit.editor.Activity.MyCreation;
import garnotix.couplephotosuit.editor.Activity.ShareActivity;
import garnotix.couplephotosuit.editor.Tokandata.Glob;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {
    ShareActivity share;
    File saved;

    /** The state that Sec_EditImage_Activity's save leaves before it opens this screen. */
    @Before
    public void setUp() throws Exception {
        // FileProvider keeps the roots it read in a static cache; each test has its own storage.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // sCache is private, so it is opened by reflection and emptied before the provider is used
        // again.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        File folder = new File(Environment.getExternalStorageDirectory(), Glob.Edit_Folder_name);
        folder.mkdirs();
        saved = new File(folder, "20261217_120000.jpeg");
        saved.createNewFile();
        Glob.shareuri = saved.getAbsolutePath();
        // The picture's 30 pixel width is what the full-screen preview is checked against.
        Glob.bmpFinalSave1 = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        share = Robolectric.buildActivity(ShareActivity.class).setup().visible().get();
    }

    @Test
    public void showsThePictureAndItsPathPreviewsItFullScreenAndBackLeaves() {
        // The path shown is Glob.shareuri exactly as set here.
        assertEquals(saved.getAbsolutePath(), ((TextView) share.findViewById(R.id.tvFinalImagePath)).getText().toString());
        share.findViewById(R.id.finalimg).performClick();
        Dialog preview = ShadowDialog.getLatestDialog();
        assertTrue(preview.isShowing());
        ImageView image = preview.findViewById(R.id.iv_image);
        assertEquals(30, image.getDrawable().getIntrinsicWidth());

        share.findViewById(R.id.Iv_back_save).performClick();
        assertTrue(share.isFinishing());
    }

    @Test
    public void whatsAppGetsTheFileThroughTheProviderOrAToastWhereItIsMissing() throws Exception {
        // With activity checking on, the send intent to the messaging package cannot resolve, so
        // the click must end in the toast rather than in a started intent.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        share.findViewById(R.id.iv_whatsapp).performClick();
        assertEquals("WhatsApp doesn't installed", ShadowToast.getTextOfLatestToast());

        ComponentName whatsApp = new ComponentName("com.whatsapp", "com.whatsapp.ContactPicker");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("image/*");
        shadowOf(share.getPackageManager()).addActivityIfNotPresent(whatsApp);
        shadowOf(share.getPackageManager()).addIntentFilterForActivity(whatsApp, filter);
        share.findViewById(R.id.iv_whatsapp).performClick();
        Intent sent = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.whatsapp", sent.getPackage());
        Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream is a content URI under the app's provider authority that still ends in the
        // saved file's name, so the receiver reads it through the provider.
        assertEquals("content", stream.getScheme());
        assertEquals("garnotix.couplephotosuit.editor.provider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith("/20261217_120000.jpeg"));
    }

    @Test
    public void moreOpensAChooserAndHomeOpensMyCreationAsANewTask() {
        share.findViewById(R.id.iv_more).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT; its stream is checked there.
        Intent inner = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("content", ((Uri) inner.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());

        share.findViewById(R.id.Iv_home).performClick();
        Intent home = shadowOf(share).getNextStartedActivity();
        assertEquals(MyCreation.class.getName(), home.getComponent().getClassName());
        // Exactly NEW_TASK and CLEAR_TASK: My Creation starts on a cleared task, and the share
        // screen finishes too.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
        assertTrue(share.isFinishing());
    }
}

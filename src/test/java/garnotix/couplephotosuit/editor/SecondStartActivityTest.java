/*
 * Opens the start screen on its own, checks its two app lists, saves a picture of it and follows
 * its links and start button. Link taps are read from the started intents; once activity checking
 * is on, a link that nothing can open yields a toast instead.
 */
package garnotix.couplephotosuit.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import garnotix.couplephotosuit.editor.Activity.Home_Activity;
import garnotix.couplephotosuit.editor.Splash.Activity.SecondStart_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class SecondStartActivityTest {

    /** Also the README's start command: it writes target/start-screen.png. */
    @Test
    public void startScreenShowsBothListsAndOpensHome() throws Exception {
        SecondStart_Activity activity = Robolectric.buildActivity(SecondStart_Activity.class).setup().visible().get();
        // Idling lets both RecyclerViews lay out, since they have no children before that pass.
        ShadowLooper.idleMainLooper();
        RecyclerView list1 = activity.findViewById(R.id.app_list1);
        RecyclerView list2 = activity.findViewById(R.id.app_list2);
        assertTrue(list1.getChildCount() > 0);
        assertEquals(4, list2.getChildCount());

        View root = activity.getWindow().getDecorView();
        // The decor view is drawn at its laid-out size into a bitmap, which is written as a PNG
        // under target/ relative to the working directory.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream(new File("target/start-screen.png"))) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        list2.getChildAt(2).performClick();
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(Uri.parse("market://search?q=text+on+photo"), link.getData());
        // Where nothing can open the link, the adapter says so.
        shadowOf(activity.getApplication()).checkActivities(true);
        list1.getChildAt(0).performClick();
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.btn_start).performClick();
        assertEquals(Home_Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The start button both opens home and finishes the start screen.
        assertTrue(activity.isFinishing());
    }
}

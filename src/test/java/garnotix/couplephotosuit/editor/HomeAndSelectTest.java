/*
 * Drives the home screen and the frame grid through Screens, which reaches home from the start
 * screen and builds each next screen from the intent the last one started. Each test clicks a
 * control, then checks which screen was started and what it shows. The gallery button clears both
 * Glob photos and opens a 42-cell frame grid whose cells open the editor, and My Creation lists
 * the files in the save folder.
 */
package garnotix.couplephotosuit.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.GridView;
import android.widget.ImageView;

import garnotix.couplephotosuit.editor.Activity.Edit_activity;
import garnotix.couplephotosuit.editor.Activity.Home_Activity;
import garnotix.couplephotosuit.editor.Activity.MyCreation;
import garnotix.couplephotosuit.editor.Activity.Select_activity;
import garnotix.couplephotosuit.editor.Splash.Activity.SecondStart_Activity;
import garnotix.couplephotosuit.editor.Tokandata.Glob;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class HomeAndSelectTest {

    @Test
    public void homeOpensTheFrameGridWithNoPhotosAndMyCreationAndBackGoesToStart() {
        Home_Activity home = Screens.home();
        // Both photos are set to a 1x1 bitmap first, so the null checks below prove that the
        // gallery click cleared them rather than finding them unset.
        Glob.bmp1 = Glob.bmp2 = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        home.findViewById(R.id.gallery).performClick();
        assertNull(Glob.bmp1);
        assertNull(Glob.bmp2);
        Screens.next(home, Select_activity.class);

        home.findViewById(R.id.my_creation).performClick();
        Screens.next(home, MyCreation.class);

        home.onBackPressed();
        Screens.next(home, SecondStart_Activity.class);
        assertTrue(home.isFinishing());
    }

    @Test
    public void lastGridCellOpensTheEditorOnFrame43() {
        Home_Activity home = Screens.home();
        home.findViewById(R.id.gallery).performClick();
        Select_activity select = Screens.next(home, Select_activity.class);
        GridView grid = select.findViewById(R.id.gridview);
        assertEquals(42, grid.getAdapter().getCount());

        // Position 41 is the last of the 42 cells, counting from 0; its frame id is stored in
        // Glob.img and then drawn by the editor.
        grid.performItemClick(null, 41, 41);
        assertEquals(R.drawable.couple_frm43, Glob.img);
        Edit_activity edit = Screens.next(select, Edit_activity.class);
        assertEquals(R.drawable.couple_frm43, shadowOf(((ImageView) edit.findViewById(R.id.background)).getDrawable()).getCreatedFromResId());

        select.findViewById(R.id.Iv_back).performClick();
        assertTrue(select.isFinishing());
    }

    @Test
    public void myCreationShowsTheSavedPictures() throws Exception {
        Home_Activity home = Screens.home();
        home.findViewById(R.id.my_creation).performClick();
        MyCreation empty = Screens.next(home, MyCreation.class);
        assertEquals(0, ((GridView) empty.findViewById(R.id.grid_creation)).getCount());

        File folder = new File(Environment.getExternalStorageDirectory(), Glob.Edit_Folder_name);
        folder.mkdirs();
        new File(folder, "20261217_100000.jpeg").createNewFile();
        new File(folder, "20261217_100001.jpeg").createNewFile();
        // My Creation is opened again so the new screen reads the folder after both files exist;
        // the first one saw it empty.
        home.findViewById(R.id.my_creation).performClick();
        MyCreation two = Screens.next(home, MyCreation.class);
        GridView grid = two.findViewById(R.id.grid_creation);
        assertEquals(2, grid.getCount());
        // getChildCount checks that both cells were laid out as views, not only counted by the
        // adapter.
        assertEquals(2, grid.getChildCount());
        two.onBackPressed();
        assertTrue(two.isFinishing());
    }
}

package garnotix.couplephotosuit.editor.Tokandata;

import android.graphics.Bitmap;

/**
 * What the screens hand over to each other: the two photos, the captured and cut-out pictures,
 * the chosen frame and the saved file.
 */
public class Glob {
    public static Bitmap bmp1, bmp2, finalBitmap, bmpFinalSave, bmpFinalSave1;
    public static int img;
    public static String shareuri;
    /** The folder under external storage that the saves go to and My Creation reads. */
    public static String Edit_Folder_name = "CouplePhotoEditor";
    public static String app_name = "Couple Photo Editor";
    public static String app_link = "https://play.google.com/store/apps/details?id=garnotix.couplephotosuit.editor";
}

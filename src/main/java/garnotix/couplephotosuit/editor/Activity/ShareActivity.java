/*
 * Shows the finished image and its saved path, and offers ways to share or leave. Everything it
 * displays comes from static state filled in earlier: Glob.bmpFinalSave1 for the bitmap and
 * Glob.shareuri for the file path. Tapping the image opens it in a full-screen dialog. Each app
 * button builds its own ACTION_SEND intent pinned to one package, using a FileProvider content URI
 * on API 24 and above and a file URI below that; a missing app is reported with a toast. The home
 * button clears the task, opens MyCreation and then shows an interstitial, which reloads itself
 * after each close.
 */
package garnotix.couplephotosuit.editor.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import garnotix.couplephotosuit.editor.R;
import garnotix.couplephotosuit.editor.Tokandata.Glob;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;

public class ShareActivity extends AppCompatActivity implements View.OnClickListener {

    ImageView Iv_home;
    private ImageView Iv_back_save, finalimg;
    TextView tvFinalImagePath;
    private ImageView iv_whatsapp;
    private ImageView iv_facebook;
    private ImageView iv_instragram;
    private ImageView iv_Hike;
    private ImageView iv_more, iv_tiwetter;
    /**
     * Rebuilt at the start of every click, including back and home, but each share case sends its
     * own separately built intent.
     */
    Intent shareIntent;
    /**
     * Built from Glob.shareuri in onCreate; the app-specific cases pass it to
     * FileProvider.getUriForFile.
     */
    public File outputFile;
    private InterstitialAd mInterstitialAdMob;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The ad object exists before any listener is attached, so showAdmobInterstitial never
        // runs against an unassigned field.
        mInterstitialAdMob = createAdmobFullAd();
        loadAdmobAd();
        bindview();
        // Glob.shareuri must be set before this activity starts: new File(null) throws a
        // NullPointerException, and setText on the path view would show nothing.
        outputFile = new File(Glob.shareuri);
    }

    private void bindview() {
        Iv_back_save = findViewById(R.id.Iv_back_save);
        Iv_back_save.setOnClickListener(this);

        Iv_home = findViewById(R.id.Iv_home);
        Iv_home.setOnClickListener(this);

        finalimg = findViewById(R.id.finalimg);
        // The preview and the full-screen dialog both draw the same Glob.bmpFinalSave1 bitmap.
        finalimg.setImageBitmap(Glob.bmpFinalSave1);
        finalimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A translucent theme keeps the screen behind visible wherever the dialog layout
                // leaves areas transparent.
                Dialog dialog = new Dialog(ShareActivity.this, android.R.style.Theme_Translucent);
                DisplayMetrics displaymetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
                int deviceHeight = displaymetrics.heightPixels;
                int deviceWidth = displaymetrics.widthPixels;
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // The title feature is requested before setContentView, which Android requires for
                // requestWindowFeature to take effect.
                dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                dialog.setContentView(R.layout.activity_full_screen_view);
                // The factor 1f sizes the dialog to the full display; for example, a 1080x2340
                // display gives a 1080x2340 window.
                dialog.getWindow().setLayout((int) (deviceWidth * 1f), (int) (deviceHeight * 1f));
                dialog.setCanceledOnTouchOutside(true);
                ImageView iv_image = dialog.findViewById(R.id.iv_image);
                iv_image.setImageBitmap(Glob.bmpFinalSave1);
                dialog.show();
            }
        });

        tvFinalImagePath = findViewById(R.id.tvFinalImagePath);
        // Selecting the view is what lets marquee scrolling run, if the layout sets it, so a long
        // path can scroll.
        tvFinalImagePath.setSelected(true);
        tvFinalImagePath.setText(Glob.shareuri);

        iv_whatsapp = findViewById(R.id.iv_whatsapp);
        iv_whatsapp.setOnClickListener(this);

        iv_facebook = findViewById(R.id.iv_facebook);
        iv_facebook.setOnClickListener(this);

        iv_instragram = findViewById(R.id.iv_instragram);
        iv_instragram.setOnClickListener(this);

        iv_Hike = findViewById(R.id.iv_Hike);
        iv_Hike.setOnClickListener(this);

        iv_more = findViewById(R.id.iv_more);
        iv_more.setOnClickListener(this);

        iv_tiwetter = findViewById(R.id.iv_tiwetter);
        iv_tiwetter.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_TEXT, Glob.app_name+" Created By : "+Glob.app_link);
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(Glob.shareuri)));
        switch (view.getId()) {
            case R.id.Iv_back_save:
                finish();
                break;

            case R.id.Iv_home:
                Intent intent = new Intent(ShareActivity.this, MyCreation.class);
                // NEW_TASK together with CLEAR_TASK removes every activity in the current task, so
                // back from MyCreation cannot return here or to the editor.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                // The ad is shown after the navigation has been started, so it appears over
                // MyCreation.
                showAdmobInterstitial();
                break;
            case R.id.iv_tiwetter:
                Uri shareFileUri2;
                // The authority string must match a FileProvider declared in the manifest, and
                // getUriForFile throws IllegalArgumentException if the file lies outside its
                // configured paths. The call runs before the version check, so it runs on every
                // API level.
                shareFileUri2 = FileProvider.getUriForFile(this, "garnotix.couplephotosuit.editor.provider", outputFile);
                Intent intent3 = new Intent(Intent.ACTION_SEND);
                intent3.setType("image/*");
                intent3.putExtra(Intent.EXTRA_TEXT, Glob.app_name + " Created By : " + Glob.app_link);
                // From API 24 (N) a content URI from FileProvider is sent, and below that a plain
                // file URI.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent3.putExtra(Intent.EXTRA_STREAM, shareFileUri2);
                } else {
                    intent3.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(Glob.shareuri)));
                }
                // setPackage limits resolution to one app; if that app is absent, startActivity
                // throws ActivityNotFoundException, and the catch turns it into a toast.
                try {
                    intent3.setPackage("com.twitter.android");
                    startActivity(intent3);
                } catch (Exception exception) {
                    Toast.makeText(getApplicationContext(), "Twitter doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;
            // Same steps as the case above, aimed at a different package name.
            case R.id.iv_whatsapp:
                Uri shareFileUri;

                shareFileUri = FileProvider.getUriForFile(this, "garnotix.couplephotosuit.editor.provider", outputFile);
                Intent intent5 = new Intent(Intent.ACTION_SEND);
                intent5.setType("image/*");
                intent5.putExtra(Intent.EXTRA_TEXT, Glob.app_name + " Created By : " + Glob.app_link);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent5.putExtra(Intent.EXTRA_STREAM, shareFileUri);
                } else {
                    intent5.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(Glob.shareuri)));
                }

                try {
                    intent5.setPackage("com.whatsapp");
                    startActivity(intent5);
                } catch (Exception exception) {
                    Toast.makeText(getApplicationContext(), "WhatsApp doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;

            // Same steps as the previous share cases, with its own package and toast text.
            case R.id.iv_facebook:
                Uri   shareFileUri1 = FileProvider.getUriForFile(this, "garnotix.couplephotosuit.editor.provider",
                        outputFile);
                Intent intent2 = new Intent(Intent.ACTION_SEND);
                intent2.setType("image/*");
                intent2.putExtra(Intent.EXTRA_TEXT, Glob.app_name + " Created By : " +Glob.app_link);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent2.putExtra(Intent.EXTRA_STREAM, shareFileUri1);
                } else {
                    intent2.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(Glob.shareuri)));
                }
                try {
                    intent2.setPackage("com.facebook.katana");
                    startActivity(intent2);
                } catch (Exception exception) {
                    Toast.makeText(getApplicationContext(), "Facebook doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;

            // Same pattern again; only the package name and the toast message differ.
            case R.id.iv_instragram:
                Uri shareFileUri3 = FileProvider.getUriForFile(this, "garnotix.couplephotosuit.editor.provider",
                        outputFile);
                Intent intent1 = new Intent(Intent.ACTION_SEND);
                intent1.setType("image/*");
                intent1.putExtra(Intent.EXTRA_TEXT, Glob.app_name + " Created By : " + Glob.app_link);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent1.putExtra(Intent.EXTRA_STREAM, shareFileUri3);
                } else {
                    intent1.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(Glob.shareuri)));
                }
                try {
                    intent1.setPackage("com.instagram.android");
                    startActivity(intent1);
                } catch (Exception exception) {
                    Toast.makeText(getApplicationContext(), "Instragram doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;

            // Same pattern again, aimed at its own package.
            case R.id.iv_Hike:
                Uri shareFileUri4 = FileProvider.getUriForFile(this, "garnotix.couplephotosuit.editor.provider", outputFile);
                Intent intent4 = new Intent(Intent.ACTION_SEND);
                intent4.setType("image/*");
                intent4.putExtra(Intent.EXTRA_TEXT, Glob.app_name + " Created By : " + Glob.app_link);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent4.putExtra(Intent.EXTRA_STREAM, shareFileUri4);
                } else {
                    intent4.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(Glob.shareuri)));
                }
                try {
                    intent4.setPackage("com.bsb.hike");
                    startActivity(intent4);
                } catch (Exception exception) {
                    Toast.makeText(getApplicationContext(), "Hike doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.iv_more:

                FileProvider.getUriForFile(this, "garnotix.couplephotosuit.editor.provider",
                        outputFile);

                Intent intent_share = new Intent(Intent.ACTION_SEND);
                intent_share.setType("image/*");
                // The caption here uses Glob.Edit_Folder_name, whereas every other case uses
                // Glob.app_name.
                intent_share.putExtra(Intent.EXTRA_TEXT, Glob.Edit_Folder_name + " Create By : "
                        + Glob.app_link);
                // Here the content URI is sent on every API level and is built from a fresh File
                // of Glob.shareuri rather than from outputFile.
                intent_share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(getApplicationContext(), "garnotix.couplephotosuit.editor.provider",
                        new File(Glob.shareuri)));

                // The chooser lists every installed app that accepts ACTION_SEND with an image
                // type, and unlike the other cases it needs no package check or toast.
                startActivity(Intent.createChooser(intent_share, "Share Image using"));
                break;
        }
    }
    /**
     * Creates the same kind of interstitial as the selection screen: the unit id comes from
     * resources, and closing an ad triggers the next load.
     */
    private InterstitialAd createAdmobFullAd() {
        InterstitialAd mInterstitialAd = new InterstitialAd(this);
        // set the ad unit ID
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }
            @Override
            public void onAdOpened() {

            }
            @Override
            public void onAdClosed() {
                loadAdmobAd();

            }
        });
        return mInterstitialAd;
    }
    private void loadAdmobAd() {
        // The request runs asynchronously; showAdmobInterstitial relies on isLoaded rather than
        // waiting for it.
        mInterstitialAdMob.loadAd(new AdRequest.Builder().build());
    }
    private void showAdmobInterstitial() {
        // A missing or unready ad is skipped silently, so the home navigation never depends on it.
        if (mInterstitialAdMob != null && mInterstitialAdMob.isLoaded()) {
            mInterstitialAdMob.show();
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}

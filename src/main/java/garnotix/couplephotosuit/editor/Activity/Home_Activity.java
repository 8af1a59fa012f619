/*
 * Acts as the home screen. One button clears the shared photo slots in Glob and opens
 * Select_activity, and the other opens MyCreation. After each button starts its screen, an AdMob
 * interstitial is shown if one has finished loading. The ad is created and loaded in onCreate and
 * reloaded each time one is closed. Back opens SecondStart_Activity and closes this screen.
 */
package garnotix.couplephotosuit.editor.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import garnotix.couplephotosuit.editor.R;
import garnotix.couplephotosuit.editor.Splash.Activity.SecondStart_Activity;
import garnotix.couplephotosuit.editor.Tokandata.Glob;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Home_Activity extends AppCompatActivity{

    ImageView gallery, my_creation;
    private InterstitialAd mInterstitialAdMob;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The ad must be created before loadAdmobAd runs, because that method calls loadAd on this
        // field.
        mInterstitialAdMob = createAdmobFullAd();
        loadAdmobAd();

        gallery = findViewById(R.id.gallery);
        gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing both shared bitmaps means the next editing session starts with neither
                // photo slot filled.
                Glob.bmp1 = null;
                Glob.bmp2 = null;
                startActivity(new Intent(Home_Activity.this, Select_activity.class));
                // The next screen is started first, and the ad, if loaded, is then shown over it.
                showAdmobInterstitial();
            }
        });

        my_creation = findViewById(R.id.my_creation);
        my_creation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Home_Activity.this, MyCreation.class));
                showAdmobInterstitial();
            }
        });
    }

    private InterstitialAd createAdmobFullAd() {

        InterstitialAd admobAd = new InterstitialAd(Home_Activity.this);
        admobAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        admobAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClosed() {
                // Loading again after each close lets a later tap show another ad.
                loadAdmobAd();
            }
        });
        return admobAd;
    }

    private void loadAdmobAd() {
        mInterstitialAdMob.loadAd(new AdRequest.Builder().build());
    }

    private void showAdmobInterstitial() {
        if (mInterstitialAdMob != null) {
            // If no ad has finished loading, the tap goes ahead without one.
            if (mInterstitialAdMob.isLoaded()) {
                mInterstitialAdMob.show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back opens SecondStart_Activity and then finishes this screen.
        startActivity(new Intent(Home_Activity.this, SecondStart_Activity.class));
        finish();
    }
}

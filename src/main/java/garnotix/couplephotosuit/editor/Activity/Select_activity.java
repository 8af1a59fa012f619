/*
 * Shows a grid of selectable frames and opens the editor with the chosen one. The list of frames
 * is built once in onCreate and handed to GirdView_Adapter. A tap writes that entry's frame
 * resource into the static Glob.img and starts Edit_activity, so the choice travels through shared
 * static state rather than through the intent. A full-screen AdMob interstitial is created and
 * loaded at startup, shown after a selection if it is ready, and reloaded each time it closes.
 */
package garnotix.couplephotosuit.editor.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import garnotix.couplephotosuit.editor.R;
import garnotix.couplephotosuit.editor.Tokandata.Glob;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class Select_activity extends AppCompatActivity {
    ImageView back;
    /**
     * Grid position i maps to element i of this list, so the order of the adds in setframe is the
     * order shown on screen and the index used on tap.
     */
    ArrayList<Framemodel> framemodel;
    GridView gridView;
    GirdView_Adapter frameAdapter;
    /**
     * One interstitial instance is kept for the activity's lifetime and reloaded after each close
     * instead of being recreated.
     */
    private InterstitialAd mInterstitialAdMob;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_activity);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // bind must run before setframe, because setframe calls gridView.setAdapter and gridView
        // is null until bind assigns it.
        bind();
        setframe();
        // The field must be assigned before loadAdmobAd, which dereferences it without a null
        // check.
        mInterstitialAdMob = createAdmobFullAd();
        loadAdmobAd();
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routing through onBackPressed gives the back icon and the system back key the
                // same finish behaviour.
                onBackPressed();

            }
        });
    }
    /**
     * Adds 42 entries, so valid positions are 0 to 41; tapping position 0 selects the entry built
     * from couple_frm1. Calling this again would replace both the list and the adapter.
     */
    private void setframe() {   framemodel = new ArrayList<>();
        framemodel.add(new Framemodel(R.drawable.couple_thumb1, R.drawable.couple_frm1));
        framemodel.add(new Framemodel(R.drawable.couple_thumb2, R.drawable.couple_frm2));
        framemodel.add(new Framemodel(R.drawable.couple_thumb3, R.drawable.couple_frm3));
        framemodel.add(new Framemodel(R.drawable.couple_thumb4, R.drawable.couple_frm4));
        framemodel.add(new Framemodel(R.drawable.couple_thumb5, R.drawable.couple_frm5));
        framemodel.add(new Framemodel(R.drawable.couple_thumb6, R.drawable.couple_frm6));
        framemodel.add(new Framemodel(R.drawable.couple_thumb7, R.drawable.couple_frm7));
        framemodel.add(new Framemodel(R.drawable.couple_thumb8, R.drawable.couple_frm8));
        framemodel.add(new Framemodel(R.drawable.couple_thumb9, R.drawable.couple_frm9));
        framemodel.add(new Framemodel(R.drawable.couple_thumb10, R.drawable.couple_frm10));
        framemodel.add(new Framemodel(R.drawable.couple_thumb11, R.drawable.couple_frm11));
        framemodel.add(new Framemodel(R.drawable.couple_thumb12, R.drawable.couple_frm12));
        framemodel.add(new Framemodel(R.drawable.couple_thumb13, R.drawable.couple_frm13));
        framemodel.add(new Framemodel(R.drawable.couple_thumb14, R.drawable.couple_frm14));
        framemodel.add(new Framemodel(R.drawable.couple_thumb15, R.drawable.couple_frm15));
        framemodel.add(new Framemodel(R.drawable.couple_thumb16, R.drawable.couple_frm16));
        framemodel.add(new Framemodel(R.drawable.couple_thumb17, R.drawable.couple_frm17));
        framemodel.add(new Framemodel(R.drawable.couple_thumb18, R.drawable.couple_frm18));
        framemodel.add(new Framemodel(R.drawable.couple_thumb19, R.drawable.couple_frm19));
        framemodel.add(new Framemodel(R.drawable.couple_thumb20, R.drawable.couple_frm20));
        framemodel.add(new Framemodel(R.drawable.couple_thumb21, R.drawable.couple_frm21));
        framemodel.add(new Framemodel(R.drawable.couple_thumb22, R.drawable.couple_frm22));
        framemodel.add(new Framemodel(R.drawable.couple_thumb23, R.drawable.couple_frm23));
        framemodel.add(new Framemodel(R.drawable.couple_thumb24, R.drawable.couple_frm24));
        framemodel.add(new Framemodel(R.drawable.couple_thumb25, R.drawable.couple_frm25));
        framemodel.add(new Framemodel(R.drawable.couple_thumb26, R.drawable.couple_frm26));
        framemodel.add(new Framemodel(R.drawable.couple_thumb27, R.drawable.couple_frm27));
        framemodel.add(new Framemodel(R.drawable.couple_thumb28, R.drawable.couple_frm28));
        framemodel.add(new Framemodel(R.drawable.couple_thumb29, R.drawable.couple_frm29));
        framemodel.add(new Framemodel(R.drawable.couple_thumb30, R.drawable.couple_frm30));
        framemodel.add(new Framemodel(R.drawable.couple_thumb31, R.drawable.couple_frm31));
        framemodel.add(new Framemodel(R.drawable.couple_thumb32, R.drawable.couple_frm32));
        framemodel.add(new Framemodel(R.drawable.couple_thumb33, R.drawable.couple_frm33));
        framemodel.add(new Framemodel(R.drawable.couple_thumb34, R.drawable.couple_frm34));
        framemodel.add(new Framemodel(R.drawable.couple_thumb35, R.drawable.couple_frm35));
        framemodel.add(new Framemodel(R.drawable.couple_thumb36, R.drawable.couple_frm36));
        framemodel.add(new Framemodel(R.drawable.couple_thumb37, R.drawable.couple_frm37));
        framemodel.add(new Framemodel(R.drawable.couple_thumb38, R.drawable.couple_frm38));
        framemodel.add(new Framemodel(R.drawable.couple_thumb39, R.drawable.couple_frm39));
        framemodel.add(new Framemodel(R.drawable.couple_thumb40, R.drawable.couple_frm40));
        framemodel.add(new Framemodel(R.drawable.couple_thumb41, R.drawable.couple_frm41));
        framemodel.add(new Framemodel(R.drawable.couple_thumb43, R.drawable.couple_frm43));
        // The adapter receives this same list, so later changes to framemodel would need the
        // adapter to be notified.
        frameAdapter = new GirdView_Adapter(this, framemodel);
        gridView.setAdapter(frameAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Nothing is put into the intent; the selection is handed over only
                        // through Glob.img.
                        Intent intent = new Intent(Select_activity.this, Edit_activity.class);
                        // Glob.img is set before startActivity, so it already holds the new frame
                        // when the editor starts.
                        Glob.img = framemodel.get(position).getFrame();
                        startActivity(intent);
                        // The ad is requested after the editor has been started, so it appears
                        // over the new screen; if no ad is loaded yet, the tap just navigates.
                        showAdmobInterstitial();
                    }

        });
    }

    private void bind() {
        gridView = findViewById(R.id.gridview);
        back = findViewById(R.id.Iv_back);
    }
    @Override
    public void onBackPressed() {
        // Calling finish() after the superclass call ends the activity whichever way the
        // superclass handled the back press.
        super.onBackPressed();
        finish();
    }
    /**
     * Builds the interstitial with its ad unit id from string resources. Only onAdClosed does
     * work: it starts the next load so that a later selection can show an ad again.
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
                // An interstitial that has been shown cannot be shown again, so a new request is
                // needed before isLoaded can return true again.
                loadAdmobAd();

            }
        });
        return mInterstitialAd;
    }
    private void loadAdmobAd() {
        // Loading is asynchronous; this returns at once, and readiness is checked later through
        // isLoaded.
        mInterstitialAdMob.loadAd(new AdRequest.Builder().build());

    }
    private void showAdmobInterstitial() {
        // Showing is skipped while a load is still pending or has failed, so ads never hold up
        // navigation.
        if (mInterstitialAdMob != null && mInterstitialAdMob.isLoaded()) {
            mInterstitialAdMob.show();
        }
    }
}

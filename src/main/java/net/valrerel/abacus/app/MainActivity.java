/*
 * Hosts the game, sets up interstitial ads and drives the menu theme's playback. getInitScreen
 * starts ads, loads the first ad, loads Assets once and returns the splash screen. The theme's
 * volume follows the is_sound_playing preference, which is true when unset. onResume applies it,
 * showAd mutes it while an ad shows, and the ad's close callback restores it and starts loading
 * the next ad.
 */
package net.valrerel.abacus.app;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import net.valrerel.abacus.R;
import net.valrerel.abacus.framework.Screen;
import net.valrerel.abacus.implementation.GameImpt;

/**
 * The main activity of the app.
 */
public class MainActivity extends GameImpt {
    private InterstitialAd mInterstitialAd;
    public static final String APP_PREFS = "app_prefs";
    public static final String IS_SOUND_PLAYING = "is_sound_playing";
    boolean firstTimeCreate = true;
    @Override
    public Screen getInitScreen() {
        MobileAds.initialize(this, getString(R.string.admob_app_id));
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                SharedPreferences sharedPrefs = getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE);
                boolean sound_is_playing = sharedPrefs.getBoolean(IS_SOUND_PLAYING, true);
                if (sound_is_playing) {
                    Assets.theme.setVolume(0.85F);
                }
                // Reloads only when no ad is loading or loaded, so closing an ad never stacks a
                // second request on one in flight.
                if(!mInterstitialAd.isLoading() && !mInterstitialAd.isLoaded()) {
                    AdRequest adRequest = new AdRequest.Builder().build();
                    mInterstitialAd.loadAd(adRequest);
                }
            }
        });
        // Guards Assets.load so the theme is created and started once per activity instance even
        // if getInitScreen runs again.
        if (firstTimeCreate) {
            Assets.load(this);
            firstTimeCreate = false;
        }
        return new SplashLoadingScreen(this);
    }

    @Override
    public void onBackPressed() {
        getCurrentScreen(). backButton();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Assets.theme must already exist here, so Assets.load has to have run before the first
        // resume.
        Assets.theme.play();
        SharedPreferences sharedPrefs = getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE);
        boolean sound_is_playing = sharedPrefs.getBoolean(IS_SOUND_PLAYING, true);
        if (sound_is_playing) {
            Assets.theme.setVolume(0.85F);
        } else {
            Assets.theme.setVolume(0.0F);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Assets.theme.pause();
    }
    /**
     * Method gets called from screens to show the ad.
     */
    public void showAd() {
        // Posts the work to the UI thread. If no ad has loaded yet, nothing is shown and the
        // volume is left as it was.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    Assets.theme.setVolume(0.0f);
                    mInterstitialAd.show();
                }
            }
        });
    }

}

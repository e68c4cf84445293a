/*
 * Shows a second screen whose ads are picked at runtime from the Firebase Realtime Database node
 * database/PART2. NEMARO_ADS numbers choose the network for the interstitial and for the banner,
 * and the ADS_FACEBOOK and ADS_ADMOB children supply the unit ids. onCreate registers a listener
 * that sets up ads each time that data arrives. Tapping the button (acvitylayot) fades it, then
 * after 500 ms opens MainActivity, finishes this screen and shows the interstitial picked by the
 * same number. AdMob ads also start a consent lookup whose answer sets the request the banner
 * loads with, and onDestroy detaches the listener and destroys the ad objects it still holds.
 */
package com.el.kasem.TipeGam1;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.net.MalformedURLException;
import java.net.URL;

public class safha2 extends AppCompatActivity {

    // admob
    private LinearLayout adView;
    /**
     * Banner built in show_banner_admob; kept so a later call or onDestroy can destroy it.
     */
    public AdView admob_mBannerAd;
    /**
     * Set only in the branch where the inter number is 2, the same number that makes acvitylayot
     * call admob_loadInterstitialAd.
     */
    public InterstitialAd admob_mInterstitialAd;
    /**
     * Starts as a plain request; initializeAds replaces it with one matching the consent answer,
     * and show_banner_admob loads with whatever it holds at that moment.
     */
    private AdRequest adRequestInter = new AdRequest.Builder().build();
    // firebase
    DatabaseReference databaseReference;
    /**
     * Kept so onDestroy can detach this exact listener from databaseReference.
     */
    ValueEventListener valueEventListener;
    // facebook_ads
    private NativeBannerAd nativeBannerAd;
    /**
     * Loaded in onDataChange when the inter number is 1 and shown by fb_loadInterstitialAd.
     */
    public com.facebook.ads.InterstitialAd fb_mInterstitialAd;
    private NativeAdLayout nativeAdLayout;
    Animation Fade_out;
    ViewParent parent = (ViewParent) getParent();
    String manif_admob_id;
    /**
     * Interstitial network from NEMARO_ADS/nemaroshow_ads_inter: 1 Facebook, 2 AdMob, 3 AppLovin.
     * It stays 0 until the first read, so a tap before then shows no interstitial.
     */
    int ads_nemaroshow_inter;
    /**
     * Banner network: 1 Facebook native banner, 2 AdMob, 3 AppLovin; any other value shows no
     * banner.
     */
    int ads_nemaroshoow_banner;
    private final String TAG = safha1.class.getSimpleName();
    /**
     * Built once by displayConsentForm; non-null means a form was already created for this screen.
     */
    private ConsentForm form;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safha2);

        Animatoo.animateShrink(this);
        TextView textbtn = findViewById(R.id.textbtn);
        textbtn.setAnimation(AnimationUtils.loadAnimation(this, R.anim.show_down_btn));

        // Every key read in the listener below lives under database/PART2.
        databaseReference = FirebaseDatabase.getInstance().getReference().child("database");
        valueEventListener = databaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Runs on the first read and again on every later change under "database" until
                // onDestroy removes it, so the ads below can be set up more than once per screen. Any missing key makes
                // getValue() null and toString() throws; a non-numeric value makes parseInt throw.
                String ads_nemaroshow_inter_push = dataSnapshot.child("PART2").child("NEMARO_ADS").child("nemaroshow_ads_inter").getValue().toString();
                ads_nemaroshow_inter = Integer.parseInt(ads_nemaroshow_inter_push);

                String ads_nemaroshoow_banner_push = dataSnapshot.child("PART2").child("NEMARO_ADS").child("ads_nemaroshoow_banner").getValue().toString();
                ads_nemaroshoow_banner = Integer.parseInt(ads_nemaroshoow_banner_push);

                // facebook ads inter loud ////////////////////
                if (ads_nemaroshow_inter == 1) {
                    AudienceNetworkAds.initialize(safha2.this);
                    String manif_fb_inter = dataSnapshot.child("PART2").child("ADS_FACEBOOK").child("facebook_inter").getValue().toString();
                    // The listener can run again on a later change, so the ad from the earlier
                    // pass is destroyed before it is replaced.
                    if (fb_mInterstitialAd != null) {
                        fb_mInterstitialAd.destroy();
                    }
                    fb_mInterstitialAd = new com.facebook.ads.InterstitialAd(safha2.this,
                            manif_fb_inter);
                    // Loads with no listener; isInterLoaded checks the outcome before the ad is
                    // shown.
                    fb_mInterstitialAd.loadAd();
                }
                if (ads_nemaroshow_inter == 2) {
                    // manif_admob_id(...) keeps the fetched id in the field, which this call
                    // reads, and writes it into a TextView.
                    String manif_admob_id_push = dataSnapshot.child("PART2").child("ADS_ADMOB").child("admob_id").getValue().toString();
                    manif_admob_id(manif_admob_id_push);
                    MobileAds.initialize(safha2.this, manif_admob_id);

                    String manif_admob_publisherIds = dataSnapshot.child("PART2").child("ADS_ADMOB").child("admob_publisherIds").getValue().toString();
                    // The consent reply comes through a callback, so the interstitial requested
                    // below does not wait for it.
                    getConsentStatus(manif_admob_publisherIds);
                    // Sets the stored status to PERSONALIZED only outside the EEA, where no consent
                    // is asked; elsewhere it stays the user's answer.
                    if (!ConsentInformation.getInstance(safha2.this).isRequestLocationInEeaOrUnknown()) {
                        ConsentInformation.getInstance(safha2.this).setConsentStatus(ConsentStatus.PERSONALIZED);
                    }

                    String admob_inter = dataSnapshot.child("PART2").child("ADS_ADMOB").child("admob_inter").getValue().toString();
                    show_inter_admob(admob_inter);
                }


                // facebook show banner ads id
                if (ads_nemaroshoow_banner == 1) {
                    AudienceNetworkAds.initialize(safha2.this);
                    String facebook_bannernative = dataSnapshot.child("PART2").child("ADS_FACEBOOK").child("facebook_bannernative").getValue().toString();
                    showfacebookBannerAd(facebook_bannernative);
                }
                // admob show banner ads id
                if (ads_nemaroshoow_banner == 2) {
                    // Repeats the AdMob setup from the inter branch, so with both numbers at 2 it
                    // runs twice per data change.
                    String manif_admob_id_push = dataSnapshot.child("PART2").child("ADS_ADMOB").child("admob_id").getValue().toString();
                    manif_admob_id(manif_admob_id_push);
                    MobileAds.initialize(safha2.this, manif_admob_id);

                    String manif_admob_publisherIds = dataSnapshot.child("PART2").child("ADS_ADMOB").child("admob_publisherIds").getValue().toString();
                    getConsentStatus(manif_admob_publisherIds);
                    if (!ConsentInformation.getInstance(safha2.this).isRequestLocationInEeaOrUnknown()) {
                        ConsentInformation.getInstance(safha2.this).setConsentStatus(ConsentStatus.PERSONALIZED);
                    }

                    String admob_Banner = dataSnapshot.child("PART2").child("ADS_ADMOB").child("admob_banner").getValue().toString();
                    // Uses adRequestInter as it stands now; if the consent callback has not run
                    // yet, that is the initial plain request.
                    show_banner_admob(admob_Banner);
                }
                if (ads_nemaroshoow_banner == 3) {
                    // The AppLovin banner takes no unit id from the database.
                    aplovin_load_banner();
                }


            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // Failed to read value
                Log.w(TAG, "Failed to read value.", databaseError.toException());
            }
        });

    }

    /**
     * Receives the tapped view but ignores it and looks up textbtn again.
     */
    public void acvitylayot(View view) {
        Fade_out = AnimationUtils.loadAnimation(this, R.anim.fade_out);
        TextView textbtn = findViewById(R.id.textbtn);
        textbtn.startAnimation(Fade_out);
        textbtn.setText("wait...");
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                Intent mainIntent = new Intent(safha2.this, MainActivity.class);
                safha2.this.startActivity(mainIntent);
                // finish() only schedules the teardown, so onDestroy has not run inside this
                // callback and the ad objects used below are still alive.
                safha2.this.finish();
                if (ads_nemaroshow_inter == 1) {
                    fb_loadInterstitialAd();
                }
                if (ads_nemaroshow_inter == 2) {
                    admob_loadInterstitialAd();
                }
                if (ads_nemaroshow_inter == 3) {
                    // Nothing in onDataChange preloads an AppLovin interstitial; it is created and
                    // shown here in one step.
                    aplovin_loadInterstitialAd();
                }
            }
        }, 500);


    }

    @Override
    protected void onDestroy() {
        // Detaching first stops onDataChange from building new ads after the ones below are
        // destroyed.
        databaseReference.removeEventListener(valueEventListener);
        if (fb_mInterstitialAd != null) {
            fb_mInterstitialAd.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        if (admob_mBannerAd != null) {
            admob_mBannerAd.destroy();
        }

        super.onDestroy();
    }

    // facebook inter
    public void fb_loadInterstitialAd() {
        // Shows only an ad that has finished loading and is still valid; otherwise the tap shows
        // nothing.
        if (isInterLoaded()) {
            fb_mInterstitialAd.show();
            // After showing, the same object starts another load, this time with a listener that
            // only logs each event.
            InterstitialAdListener FBinterstitialAdListener = new InterstitialAdListener() {

                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    Log.e(TAG, "Interstitial ad displayed.");
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    Log.e(TAG, "Interstitial ad dismissed.");
                }

                @Override
                public void onError(Ad ad, AdError adError) {

                    Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
                }

                @Override
                public void onAdClicked(Ad ad) {

                    Log.d(TAG, "Interstitial ad clicked!");
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    Log.d(TAG, "Interstitial ad impression logged!");
                }
            };
            fb_mInterstitialAd.loadAd(
                    fb_mInterstitialAd.buildLoadAdConfig()
                            .withAdListener(FBinterstitialAdListener)
                            .build());

        }
    }


    private boolean isInterLoaded() {
        // False when the inter number was never 1 (no ad created), while the ad is still loading,
        // or once it has been invalidated.
        return fb_mInterstitialAd != null && fb_mInterstitialAd.isAdLoaded() && !fb_mInterstitialAd.isAdInvalidated();
    }

    // facebook banner ads
    public void showfacebookBannerAd(String facebook_bannernative) {
        // Each data change builds a new banner, so the previous one is destroyed first.
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        nativeBannerAd = new NativeBannerAd(this, facebook_bannernative);
        NativeAdListener facebookNativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Rendering happens only after a successful load; the 120-height view replaces
                // whatever the container held. Load errors are ignored, leaving the container
                // unchanged.
                View adView = NativeBannerAdView.render(safha2.this, nativeBannerAd, NativeBannerAdView.Type.HEIGHT_120);
                NativeAdLayout bannerContainer = findViewById(R.id.native_banner_ad_container);
                bannerContainer.removeAllViews();
                bannerContainer.addView(adView);




            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

        };

        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig()
                        .withAdListener(facebookNativeAdListener)
                        .build());
    }


    // start admob config

    private void getConsentStatus(String admob_publisherIds) {
        ConsentInformation consentInformation = ConsentInformation.getInstance(this);
        // The one id from the database forms the whole publisher list.
        String[] publisherIds = {admob_publisherIds};
        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                // The status decides only in the EEA or where the location is unknown; elsewhere
                // ads are personalized whatever the status.
                if (ConsentInformation.getInstance(getBaseContext()).isRequestLocationInEeaOrUnknown()) {
                    switch (consentStatus) {
                        case PERSONALIZED:
                            initializeAds(true);
                            break;
                        case NON_PERSONALIZED:
                            initializeAds(false);
                            break;
                        case UNKNOWN:
                            // UNKNOWN means the user has not chosen yet, so the form is shown and
                            // its close callback calls initializeAds.
                            displayConsentForm();
                            break;
                    }
                } else {
                    Log.d(TAG, "Not in EU, displaying normal ads");
                    initializeAds(true);
                }
            }

            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {
                // User's consent status failed to update: no consent is known, so non-personalized.
                Log.e(TAG, "Error updating consent info: " + errorDescription);
                initializeAds(false);
            }
        });
    }

    private void displayConsentForm() {
        // One form per screen: a second lookup that still finds no answer leaves it to the first.
        if (form != null) {
            return;
        }
        URL privacyUrl = null;

        try {
            // If the string is not a valid URL, the error is logged and the form is still built
            // with a null URL.
            privacyUrl = new URL(getString(R.string.lien_privacy_policy));
        } catch (MalformedURLException e) {
            // Handle error.
            Log.e(TAG, "Error processing privacy policy url", e);
        }

        // Flow: load(), then onConsentFormLoaded shows it, then onConsentFormClosed maps the
        // choice to initializeAds.
        form = new ConsentForm.Builder(this, privacyUrl)
                .withListener(new ConsentFormListener() {
                    @Override
                    public void onConsentFormLoaded() {
                        // Consent form loaded successfully.
                        form.show();
                    }

                    @Override
                    public void onConsentFormOpened() {
                        // Consent form was displayed.
                    }

                    @Override
                    public void onConsentFormClosed(
                            ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                        // Any status other than PERSONALIZED gives non-personalized ads, whatever
                        // userPrefersAdFree holds.
                        if (consentStatus.equals(ConsentStatus.PERSONALIZED)) {
                            initializeAds(true);
                        } else {
                            initializeAds(false);
                        }
                    }

                    @Override
                    public void onConsentFormError(String errorDescription) {
                        // Consent form error.
                        Log.e(TAG, "Error loading consent form: " + errorDescription);
                    }
                })
                .withPersonalizedAdsOption()
                .withNonPersonalizedAdsOption()
                .build();

        // Loading is asynchronous; the form appears only from onConsentFormLoaded.
        form.load();
    }

    /**
     * Builds a request for the consent choice: "npa" set to "1" asks AdMob for non-personalized
     * ads. It becomes adRequestInter, which the banner loads with; the interstitial builds its own
     * request.
     */
    public void initializeAds(boolean isAccpted) {
        AdRequest adRequest;
        if (isAccpted) {
            adRequest = new AdRequest.Builder().build();

        } else {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
        }
        // Only later banner loads use this; a banner already loaded keeps its earlier request.
        adRequestInter = adRequest;
        Log.e(TAG, "ads khdaaam");

    }

    // manif_admob_id
    private void manif_admob_id(String manig) {
        // Keeps the AdMob app id for MobileAds and displays it in a TextView.
        manif_admob_id = manig;
        // Reads R.id.manif_admob_id from activity_safha2 on each call.
        TextView tv = findViewById(R.id.manif_admob_id);
        tv.setText(manig);
    }

    // show banner admob
    public void show_banner_admob(String admob_banner_id_push) {
        // Builds the banner in code and nests it inside the AdView already in the layout, in place
        // of the previous one.
        if (admob_mBannerAd != null) {
            admob_mBannerAd.destroy();
        }
        admob_mBannerAd = new AdView(this);
        // SMART_BANNER lets the SDK size the banner to the screen width.
        admob_mBannerAd.setAdSize(AdSize.SMART_BANNER);
        admob_mBannerAd.setAdUnitId(admob_banner_id_push);
        AdView adView = findViewById(R.id.adView_admob);
        // Clears the banner left by an earlier call so only one stays nested.
        adView.removeAllViews();
        adView.addView(admob_mBannerAd);
        admob_mBannerAd.loadAd(adRequestInter);
    }

    // show inter admob
    public void show_inter_admob(String admob_inter) {
        // Each data change with inter number 2 replaces the earlier ad object, which is not
        // destroyed, and this one loads with a plain request, not the consent-based
        // adRequestInter.
        admob_mInterstitialAd = new InterstitialAd(this);
        admob_mInterstitialAd.setAdUnitId(admob_inter);
        AdRequest adRequest = new AdRequest.Builder().build();
        admob_mInterstitialAd.loadAd(adRequest);
    }

    public void admob_loadInterstitialAd() {
        // isLoaded is false while the request is still pending or after it failed; then the tap
        // only logs.
        if (admob_mInterstitialAd.isLoaded()) {
            admob_mInterstitialAd.show();
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }
    }

    // apoLoudBanner
    public void aplovin_load_banner()
    {
        // Runs on every data change where the banner number reads 3.
        AppLovinSdk.initializeSdk( this );

        final AppLovinAdView adView = new AppLovinAdView(AppLovinAdSize.BANNER, this);

        // The layout's AppLovinAdView serves as a container; its children are replaced by the new
        // banner.
        AppLovinAdView aplovinAdView = findViewById( R.id.bannerAdContainer_aplovin );
        aplovinAdView.removeAllViews();
        aplovinAdView.addView( adView );

        // Load a banner ad
        adView.loadNextAd();

        adView.isShown();
    }

    public void aplovin_loadInterstitialAd() {
        // The SDK instance is fetched here, and the interstitial is created and shown in the same
        // call.
        AppLovinInterstitialAd.create( AppLovinSdk.getInstance( this ), this ).show();
    }




}

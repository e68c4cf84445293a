/*
 * Shows one guide entry (image, title and body text) passed in the launching intent, lets the user
 * enlarge or shrink the body text, and places banner and interstitial ads whose network is chosen
 * remotely. onCreate fills the views from the Serializable extra, wires the two zoom buttons, then
 * registers a Firebase listener whose PAGE_EXPORT branch supplies four integer selectors and the
 * ad unit ids. Each snapshot recreates the chosen ad objects, and later zoom taps read the
 * selectors to show the interstitial prepared for that network. For AdMob, a consent lookup,
 * possibly through a consent form, decides whether adRequestInter asks for personalized ads, and
 * each AdMob load uses whatever request is current at that moment.
 */
package com.el.kasem.TipeGam1;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.el.kasem.TipeGam1.iteam.iteam_position;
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

/**
 * Ad fields are created inside the Firebase callback and read by the click handlers, so they stay
 * null until a snapshot picks a network for them.
 */
public class page_export extends AppCompatActivity {

    private ImageView imageView;
    private LinearLayout adView;
    /**
     * Shared by all three Facebook interstitial slots; the last block with a selector of 1 in a
     * snapshot owns it.
     */
    public com.facebook.ads.InterstitialAd fb_mInterstitialAd;
    public com.google.android.gms.ads.AdView admob_mBannerAd;
    /**
     * Replaced on each show_inter_admob call; admob_loadInterstitialAd dereferences it, so it must
     * be set before a zoom selector equals 2, which onDataChange does before any tap can see that
     * value.
     */
    public InterstitialAd admob_mInterstitialAd;

    //fb
    private NativeBannerAd nativeBannerAd;

    // firebase
    DatabaseReference databaseReference;
    /**
     * Kept so onDestroy can detach this same listener instance.
     */
    ValueEventListener valueEventListener;
    ViewParent parent = (ViewParent) getParent();
    private final String TAG = safha1.class.getSimpleName();
    //
    private AdRequest adRequestInter = new AdRequest.Builder().build();

    /**
     * Network selectors read from Firebase: 1 is Facebook, 2 AdMob, 3 AppLovin (banner and zoom
     * selectors only); any other value, including the 0 they hold before the first snapshot, shows
     * nothing.
     */
    int ads_nemaroshow_inter, ads_nemaroshoow_banner, ads_btnzoom_grande, ads_btnzoom_mini;

    ImageView zoom_grande, zoom_mini;
    Animation Fade_out;
    TextView textView;

    /**
     * Set by manif_admob_id just before each MobileAds.initialize call that reads it.
     */
    String manif_admob_id;
    /**
     * Stays non-null after the first displayConsentForm call, so the form is built at most once
     * per activity instance.
     */
    private ConsentForm form;

    //text size
    static int textsize =25;

    //native
    private NativeAdLayout nativeAdLayout ;
    @Override
    protected void onCreate (Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page_export);

        Animatoo.animateShrink(this);

        TextView title = findViewById(R.id.name_lyout_text);
        TextView text_export = findViewById(R.id.text_export);


        // The launching intent must carry an iteam_position under "data_Guide"; getExtras gives
        // null when no extras were added, and the cast needs the stored object to be that type.
        Bundle extras = getIntent().getExtras();
        iteam_position helper = (iteam_position) extras.getSerializable("data_Guide");

        imageView = findViewById(R.id.id_image_export);
        // The helper supplies a drawable resource id for the image and the strings for the title
        // and body.
        imageView.setImageResource(helper.getArray_image1_1());
        title.setText(helper.getText_array_name());
        text_export.setText(helper.getText_array_object1());
        LinearLayout linearLayout = findViewById(R.id.top_linear);
        // setAnimation attaches the animation so the panel animates when the layout is first
        // drawn.
        linearLayout.setAnimation(AnimationUtils.loadAnimation(this, R.anim.show_down_image));
        LinearLayout linearLayoutbtn = findViewById(R.id.bottom_linear);
        linearLayoutbtn.setAnimation(AnimationUtils.loadAnimation(this, R.anim.show_down_btn));


        // zoom buttons change the text size
        zoom_grande = findViewById(R.id.zoom_grande);
        zoom_mini = findViewById(R.id.zoom_mini);
        // Same view as text_export, looked up again into the field that the click handlers use.
        textView = findViewById(R.id.text_export);

        zoom_grande.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Fade_out = AnimationUtils.loadAnimation(page_export.this,R.anim.fade_out);
                zoom_grande.startAnimation(Fade_out);

                // textsize is static, so it carries over between openings of this page while the
                // process lives; since the body starts at its layout size, the first tap after
                // reopening jumps to the stored value plus 2, for example 31 after three earlier
                // grande taps.
                textsize += 2;
                // There is no upper bound on textsize; mini keeps it above zero.
                textView.setTextSize(textsize);


                // The selector decides which network's interstitial this tap shows; it is 0 until
                // the first snapshot, so early taps only resize the text.
                if (ads_btnzoom_grande == 1){
                    fb_loadInterstitialAd();
                    databaseReference.onDisconnect().cancel().equals(ads_btnzoom_grande);
                }
                if (ads_btnzoom_grande == 2){
                    admob_loadInterstitialAd();
                    databaseReference.onDisconnect().cancel().equals(ads_btnzoom_grande);
                }
                if (ads_btnzoom_grande == 3){
                    aplovin_loadInterstitialAd();
                    databaseReference.onDisconnect().cancel().equals(ads_btnzoom_grande);
                }
            }
        });

        zoom_mini.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fade_out = AnimationUtils.loadAnimation(page_export.this,R.anim.fade_out);
                zoom_mini.startAnimation(Fade_out);
                // textsize stops above zero; from 25, twelve taps on mini give 1, and more keep it.
                if (textsize > 2) {
                    textsize -= 2;
                }
                // setTextSize with a plain number treats it as scaled pixels (sp).
                textView.setTextSize(textsize);


                // Same network dispatch as the grande button, driven by the mini button's own
                // selector.
                if (ads_btnzoom_mini == 1){
                    fb_loadInterstitialAd();
                    databaseReference.onDisconnect().cancel().equals(ads_btnzoom_mini);
                }
                if (ads_btnzoom_mini == 2){
                    admob_loadInterstitialAd();
                    databaseReference.onDisconnect().cancel().equals(ads_btnzoom_mini);
                }
                if (ads_btnzoom_mini == 3){
                    aplovin_loadInterstitialAd();
                    databaseReference.onDisconnect().cancel().equals(ads_btnzoom_mini);
                }
            }
        });


        //start ads firebase
        FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance();
        // The listener is attached to the whole "database" subtree, so a change under any of its
        // branches, not only PAGE_EXPORT, reruns the full ad setup.
        databaseReference = firebaseDatabase.getReference().child("database");
        // Read from the database
        valueEventListener = databaseReference.addValueEventListener(new ValueEventListener() {
            // The listener stays registered until onDestroy removes it, so this runs once with the
            // initial data and again on every change under "database", re-creating the
            // interstitial objects each time.
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // This method is called once with the initial value and again
                // whenever data at this location is updated.

                String nemaroshow_ads_inter = dataSnapshot.child("PAGE_EXPORT").child("NEMARO_ADS").child("nemaroshow_ads_inter").getValue().toString();
                // Each selector child must exist and hold an integer as text: getValue() gives
                // null for a missing child, and Integer.parseInt throws NumberFormatException on
                // non-numeric text.
                ads_nemaroshow_inter = Integer.parseInt(nemaroshow_ads_inter);

                String ads_nemaroshoow_banner2 = dataSnapshot.child("PAGE_EXPORT").child("NEMARO_ADS").child("ads_nemaroshoow_banner").getValue().toString();
                ads_nemaroshoow_banner = Integer.parseInt(ads_nemaroshoow_banner2);

                String btn_zoom_grande = dataSnapshot.child("PAGE_EXPORT").child("NEMARO_ADS").child("btn_txt_grande_object_ads_inter").getValue().toString();
                ads_btnzoom_grande = Integer.parseInt(btn_zoom_grande);

                String btn_zoom_mini = dataSnapshot.child("PAGE_EXPORT").child("NEMARO_ADS").child("btn_txt_mini_object_ads_inter").getValue().toString();
                ads_btnzoom_mini = Integer.parseInt(btn_zoom_mini);



                // The grande, mini and page-level inter slots each repeat the same setup, so when
                // two slots choose the same network the last block wins and its ad object replaces
                // (for Facebook, after releasing) the earlier one.
                if (ads_btnzoom_grande == 1) {
                    // Facebook Audience Network
                    AudienceNetworkAds.initialize(page_export.this);
                    // All three Facebook interstitial blocks read the same facebook_inter id.
                    String fb_inter = dataSnapshot.child("PAGE_EXPORT").child("ADS_FACEBOOK").child("facebook_inter").getValue().toString();

                    if (fb_mInterstitialAd != null) {
                        fb_mInterstitialAd.destroy();
                    }
                    fb_mInterstitialAd = new com.facebook.ads.InterstitialAd(page_export.this, fb_inter);
                    // This first load has no listener; fb_loadInterstitialAd attaches one only to
                    // the reloads it starts.
                    fb_mInterstitialAd.loadAd(); // loading

                }

                if (ads_btnzoom_grande == 2) {
                    // AdMob
                    String admob_app_id = dataSnapshot.child("PAGE_EXPORT").child("ADS_ADMOB").child("admob_id").getValue().toString();
                    // Must come before MobileAds.initialize, which reads the field set here; on
                    // the first snapshot that field would otherwise still be null.
                    manif_admob_id(admob_app_id);
                    MobileAds.initialize(page_export.this,manif_admob_id);

                    // Only one publisher id is sent: getConsentStatus wraps the whole string in a
                    // one-element array.
                    String admob_publisher_id_names = dataSnapshot.child("PAGE_EXPORT").child("ADS_ADMOB").child("admob_publisherIds").getValue().toString();

                    // The consent lookup runs asynchronously; the status is set to PERSONALIZED
                    // only outside the EEA, where no consent is asked.
                    getConsentStatus(admob_publisher_id_names);
                    if (!ConsentInformation.getInstance(page_export.this).isRequestLocationInEeaOrUnknown()) {
                        ConsentInformation.getInstance(page_export.this)
                                .setConsentStatus(ConsentStatus.PERSONALIZED);
                    }

                    String admob_ad_id = dataSnapshot.child("PAGE_EXPORT").child("ADS_ADMOB").child("admob_inter").getValue().toString();

                    // Loads the AdMob interstitial with adRequestInter, which reflects the consent
                    // result once initializeAds has run.
                    show_inter_admob(admob_ad_id);

                }



                if (ads_btnzoom_mini == 1) {
                    // Facebook Audience Network
                    AudienceNetworkAds.initialize(page_export.this);
                    String fb_inter = dataSnapshot.child("PAGE_EXPORT").child("ADS_FACEBOOK").child("facebook_inter").getValue().toString();

                    if (fb_mInterstitialAd != null) {
                        fb_mInterstitialAd.destroy();
                    }
                    fb_mInterstitialAd = new com.facebook.ads.InterstitialAd(page_export.this, fb_inter);
                    fb_mInterstitialAd.loadAd(); // loading

                }

                if (ads_btnzoom_mini == 2) {
                    // AdMob
                    String admob_app_id = dataSnapshot.child("PAGE_EXPORT").child("ADS_ADMOB").child("admob_id").getValue().toString();
                    manif_admob_id(admob_app_id);
                    MobileAds.initialize(page_export.this,manif_admob_id);

                    String admob_publisher_id_names = dataSnapshot.child("PAGE_EXPORT").child("ADS_ADMOB").child("admob_publisherIds").getValue().toString();

                    getConsentStatus(admob_publisher_id_names);
                    if (!ConsentInformation.getInstance(page_export.this).isRequestLocationInEeaOrUnknown()) {
                        ConsentInformation.getInstance(page_export.this)
                                .setConsentStatus(ConsentStatus.PERSONALIZED);
                    }

                    String admob_ad_id = dataSnapshot.child("PAGE_EXPORT").child("ADS_ADMOB").child("admob_inter").getValue().toString();

                    show_inter_admob(admob_ad_id);

                }



                // The page-level interstitial selector has no AppLovin branch, so a value of 3
                // here loads nothing.
                if (ads_nemaroshow_inter == 1) {
                    //Facebook Audience Network
                    AudienceNetworkAds.initialize(page_export.this);
                    String fb_inter = dataSnapshot.child("PAGE_EXPORT").child("ADS_FACEBOOK").child("facebook_inter").getValue().toString();

                    if (fb_mInterstitialAd != null) {
                        fb_mInterstitialAd.destroy();
                    }
                    fb_mInterstitialAd = new com.facebook.ads.InterstitialAd(page_export.this, fb_inter);
                    fb_mInterstitialAd.loadAd(); // loading

                }

                if (ads_nemaroshow_inter == 2) {
                    // AdMob
                    String admob_app_id = dataSnapshot.child("PAGE_EXPORT").child("ADS_ADMOB").child("admob_id").getValue().toString();
                    manif_admob_id(admob_app_id);
                    MobileAds.initialize(page_export.this,manif_admob_id);

                    String admob_publisher_id_names = dataSnapshot.child("PAGE_EXPORT").child("ADS_ADMOB").child("admob_publisherIds").getValue().toString();

                    getConsentStatus(admob_publisher_id_names);
                    if (!ConsentInformation.getInstance(page_export.this).isRequestLocationInEeaOrUnknown()) {
                        ConsentInformation.getInstance(page_export.this)
                                .setConsentStatus(ConsentStatus.PERSONALIZED);
                    }

                    String admob_ad_id = dataSnapshot.child("PAGE_EXPORT").child("ADS_ADMOB").child("admob_inter").getValue().toString();


                    show_inter_admob(admob_ad_id);

                }





                // The banner selector prepares its banner at once instead of on a tap; each
                // snapshot replaces the banner in its container.
                if (ads_nemaroshoow_banner == 1) {
                    // Facebook Audience Network
                    AudienceNetworkAds.initialize(page_export.this);
                    String fb_banner = dataSnapshot.child("PAGE_EXPORT").child("ADS_FACEBOOK").child("facebook_bannernative").getValue().toString();

                    showfacebookBannerAd(fb_banner); // loading

                }

                if (ads_nemaroshoow_banner == 2) {
                    // AdMob
                    String admob_app_id = dataSnapshot.child("PAGE_EXPORT").child("ADS_ADMOB").child("admob_id").getValue().toString();
                    manif_admob_id(admob_app_id);
                    MobileAds.initialize(page_export.this,manif_admob_id);

                    String admob_publisher_id_names = dataSnapshot.child("PAGE_EXPORT").child("ADS_ADMOB").child("admob_publisherIds").getValue().toString();

                    getConsentStatus(admob_publisher_id_names);
                    if (!ConsentInformation.getInstance(page_export.this).isRequestLocationInEeaOrUnknown()) {
                        ConsentInformation.getInstance(page_export.this)
                                .setConsentStatus(ConsentStatus.PERSONALIZED);
                    }

                    // The banner uses the admob_banner unit but the same consent-dependent
                    // adRequestInter as the interstitials.
                    String admob_ad_id = dataSnapshot.child("PAGE_EXPORT").child("ADS_ADMOB").child("admob_banner").getValue().toString();

                    show_banner_admob(admob_ad_id);

                }



                // No AppLovin id is read from the snapshot; aplovin_load_banner works only with
                // the SDK and the layout container.
                if (ads_nemaroshoow_banner == 3) {
                    // Applovin

                    aplovin_load_banner();

                }

            }

            // Only logs; the selectors keep their last values, so taps behave as they did before
            // the failure.
            @Override
            public void onCancelled(DatabaseError error) {
                // Failed to read value
                Log.w(TAG, "Failed to read value.", error.toException());
            }
        });
        //end ads firebase

    }

    /**
     * Stops the database listener and destroys the ad objects before calling super.onDestroy().
     */
    @Override
    protected void onDestroy() {
        // Detaching first stops later snapshots from reaching the views and ad objects of a
        // destroyed activity.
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

    /**
     * Shows the Facebook interstitial only when isInterLoaded agrees; otherwise the tap shows
     * nothing and starts no load.
     */
    public void fb_loadInterstitialAd() {
        if (isInterLoaded()) {

            fb_mInterstitialAd.show();

            // This listener is attached only to the reload below, so its callbacks report on the
            // next ad, not the one just shown.
            InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    // Interstitial displayed callback
                    Log.e(TAG, "Interstitial ad displayed.");

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Interstitial dismissed callback
                    Log.e(TAG, "Interstitial ad dismissed.");
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Ad error callback
                    Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());

                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Interstitial ad is loaded and ready to be displayed
                    Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");

                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Ad clicked callback
                    Log.d(TAG, "Interstitial ad clicked!");
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                    Log.d(TAG, "Interstitial ad impression logged!");
                }
            };

            // Load the next ad after showing the current one
            fb_mInterstitialAd.loadAd(
                    fb_mInterstitialAd.buildLoadAdConfig()
                            .withAdListener(interstitialAdListener)
                            .build());
        }

    }

    private boolean isInterLoaded() {
        // Each check rules out one case in which show cannot be used: no object before the first
        // snapshot, an ad still loading, or an invalidated ad.
        return fb_mInterstitialAd != null && fb_mInterstitialAd.isAdLoaded() && !fb_mInterstitialAd.isAdInvalidated();
    }

    /**
     * Each call destroys the previous NativeBannerAd and creates a new one, whose banner replaces
     * the previous one; onDestroy destroys the last one.
     */
    public void showfacebookBannerAd(String id) {
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        nativeBannerAd = new NativeBannerAd(this, id);

        NativeAdListener nativeAdListener = new NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                View adView = NativeBannerAdView.render(page_export.this, nativeBannerAd, NativeBannerAdView.Type.HEIGHT_120);
                NativeAdLayout nativeAdLayout = findViewById(R.id.native_banner_ad_container);
                // Clearing first keeps a single banner in the container when a later snapshot
                // loads another.
                nativeAdLayout.removeAllViews();
                nativeAdLayout.addView(adView);

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked

            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression

            }
        };

        // Request an ad
        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }

    private void getConsentStatus(String admob_publisher_id_names) {
        ConsentInformation consentInformation = ConsentInformation.getInstance(this);
        String[] publisherIds = {admob_publisher_id_names};
        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                // User's consent status successfully updated.

                // check if in EU before choosing how to initialize ads
                if (ConsentInformation.getInstance(getBaseContext()).isRequestLocationInEeaOrUnknown()) {
                    // Inside the EEA or at an unknown location, PERSONALIZED and NON_PERSONALIZED
                    // build the matching request and UNKNOWN asks the user; outside it,
                    // personalized ads are used.
                    switch (consentStatus) {
                        case PERSONALIZED:
                            initializeAds(true);
                            break;
                        case NON_PERSONALIZED:
                            initializeAds(false);
                            break;
                        case UNKNOWN:
                            // adRequestInter stays as it was until the form closes and
                            // initializeAds runs from its callback.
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
        // Stays null when the string resource is not a valid URL, and the builder still receives
        // it.
        URL privacyUrl = null;
        try {
            privacyUrl = new URL(getString(R.string.lien_privacy_policy));
        } catch (MalformedURLException e) {
            Log.e(TAG, "Error processing privacy policy url", e);
        }
        form = new ConsentForm.Builder(this, privacyUrl).withListener(new ConsentFormListener() {
            @Override
            public void onConsentFormLoaded() {
                //show the consent form to user when it's loaded and ready to be displayed.
                form.show();
            }

            @Override
            public void onConsentFormOpened() {
                //called when the form is opened.
            }

            @Override
            public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                //called when the form closes,

                if (consentStatus.equals(ConsentStatus.PERSONALIZED)){
                    // Any answer other than PERSONALIZED, whatever the ad-free preference, leads
                    // to the npa request.
                    initializeAds(true);
                }else {
                    initializeAds(false);
                }
            }

            // On a form error no request is rebuilt, so AdMob keeps using the current
            // adRequestInter.
            @Override
            public void onConsentFormError(String errorDescription) {
                //called when a form fails to load or is unavailable
                Log.e(TAG, "Error loading consent form: " + errorDescription);

            }
        })
                .withPersonalizedAdsOption()
                .withNonPersonalizedAdsOption()
                .build();
        // Loading is asynchronous; the form is shown from onConsentFormLoaded, by which time the
        // field has already been assigned.
        form.load();
    }

    /**
     * Builds an AdRequest for the chosen mode, with "npa" set to "1" for non-personalized, as the
     * adRequestInter that later ad loads use.
     */
    public void initializeAds(boolean isPersonalized) {

        // Only later loads see the new request; ads already requested keep the request they were
        // given.
        if(isPersonalized) {
            adRequestInter = new AdRequest.Builder().build();
        }
        else{
            // non-personalized ads request
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            adRequestInter = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
        }
        Log.e(TAG,"ads khdaaam");
    }

    /**
     * Keeps the id in the field of the same name and writes it into the R.id.manif_admob_id
     * TextView.
     */
    private void manif_admob_id(String admob_app_id) {
        manif_admob_id = admob_app_id;
        // admob app id
        TextView manifest_id = findViewById(R.id.manif_admob_id);
        manifest_id.setText(admob_app_id);
    }


    /**
     * Creates the banner in code and nests it inside the layout's AdView container, in place of the
     * previous one, which it destroys, before loading it.
     */
    public void show_banner_admob(String admob_ad_id) {
        if (admob_mBannerAd != null) {
            admob_mBannerAd.destroy();
        }
        // A new AdView is built on each call because an AdView's ad size and unit id can each be
        // set only once.
        admob_mBannerAd = new com.google.android.gms.ads.AdView(this);
        admob_mBannerAd.setAdSize(AdSize.SMART_BANNER);
        admob_mBannerAd.setAdUnitId(admob_ad_id);

        // The layout view is itself an AdView, used here only as a container for the banner built
        // in code.
        AdView adView = findViewById(R.id.adView_admob);
        adView.removeAllViews();
        adView.addView(admob_mBannerAd);
        admob_mBannerAd.loadAd(adRequestInter);

    }

    /**
     * Each call replaces the previous interstitial object and starts loading with the request
     * current now, so a request rebuilt later by the consent flow applies only to reloads.
     */
    public void show_inter_admob(String admob_ad_id) {
        admob_mInterstitialAd = new InterstitialAd(this);
        admob_mInterstitialAd.setAdUnitId(admob_ad_id);
        admob_mInterstitialAd.loadAd(adRequestInter);

    }

    public void admob_loadInterstitialAd() {
        // Taps reach this only when a zoom selector was 2, which made onDataChange run
        // show_inter_admob first.
        if (admob_mInterstitialAd.isLoaded()) {
            admob_mInterstitialAd.show();
            // Load the next ad after showing the current one, so later taps can show another ad
            admob_mInterstitialAd.loadAd(adRequestInter);
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }
    }

    // applovin
    public void aplovin_load_banner() {

        // Initializes the SDK on every banner load; the new banner then replaces any earlier one
        // in the container.
        AppLovinSdk.initializeSdk(this);

        AppLovinAdView adView = new AppLovinAdView( AppLovinAdSize.BANNER, this);

        AppLovinAdView ads_aplovin = findViewById(R.id.bannerAdContainer_aplovin);
        ads_aplovin.removeAllViews();
        ads_aplovin.addView(adView);
        adView.loadNextAd();
        // Reads visibility right after requesting the ad; the result is not used.
        adView.isShown();
    }

    public void aplovin_loadInterstitialAd() {
        // Creates and shows the interstitial in one step on each tap; nothing is preloaded for it
        // in this class.
        AppLovinInterstitialAd.create(AppLovinSdk.getInstance(this), this).show();
    }

    @Override
    public void onBackPressed() {
        // Back always starts MainActivity and finishes this page, instead of returning to whatever
        // screen launched it.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}

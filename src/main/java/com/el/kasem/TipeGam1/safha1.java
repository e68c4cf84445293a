/*
 * Sets up a start screen whose ads are configured by values read from a Firebase Realtime Database
 * node, and moves on to safha2 when acvitylayot runs. The database listener parses two mode
 * numbers: one chooses the interstitial network and the other the banner network. It then reads
 * the matching ad unit ids and creates, loads and places those ads. For AdMob it also sends a
 * consent lookup whose answer rebuilds the shared adRequestInter. acvitylayot later reads the
 * stored interstitial mode to decide which interstitial to show, and onDestroy releases the
 * listener and the created ads.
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
import com.applovin.adview.AppLovinInterstitialAdDialog;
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

public class safha1 extends AppCompatActivity {

    Animation Fade_out;

    DatabaseReference databaseReference;
    ValueEventListener valueEventListener;
    ViewParent parent = (ViewParent) getParent();

    private final String TAG = safha1.class.getSimpleName();
    private ConsentForm form;

    //fb banner
    private NativeBannerAd nativeBannerAd;

    private NativeAdLayout nativeAdLayout;    private LinearLayout adView;
    //admob
    public InterstitialAd admob_mInterstitialAd;
    public AdView admob_mBannerAd;
    /**
     * Starts as a plain request, so any AdMob load made before initializeAds runs carries no
     * non-personalized flag. initializeAds replaces this object rather than changing it.
     */
    private AdRequest adRequestInter = new AdRequest.Builder().build();

    String manif_admob_id;

    /**
     * Fully qualified because the AdMob InterstitialAd import already holds the simple name.
     */
    public com.facebook.ads.InterstitialAd fb_mInterstitialAd;
    /**
     * Interstitial network chosen by the database: 1 is Facebook Audience Network, 2 is AdMob and
     * 3 is AppLovin. Any other value, including the default 0 before the first snapshot arrives,
     * shows no interstitial in acvitylayot.
     */
    int ads_nemaroshow_inter;
    /**
     * Banner network chosen by the database: 1 is a Facebook native banner, 2 is AdMob and 3 is
     * AppLovin. Other values place no banner.
     */
    int ads_nemaroshoow_banner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safha1);
        // Plays the library's shrink transition as this screen opens.
        Animatoo.animateShrink(this);

        TextView textbtn = findViewById(R.id.textbtn);
        // setAnimation attaches the entry animation to the button text so it runs when the view is
        // drawn.
        textbtn.setAnimation(AnimationUtils.loadAnimation(this, R.anim.show_down_btn));

        // All values below are read from paths under the child PART1 of this node.
        databaseReference = FirebaseDatabase.getInstance().getReference().child("database");
        // The returned listener is kept so that onDestroy can remove exactly this one.
        valueEventListener = databaseReference.addValueEventListener(new ValueEventListener() {

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                // This listener runs once with the current data and again on every later change
                // under "database" until onDestroy removes it, so every step below repeats each
                // time the remote values change.
                String RR_nemaroshow_inter = dataSnapshot.child("PART1").child("NEMARO_ADS").child("nemaroshow_ads_inter").getValue().toString();
                // The stored value is read as text and parsed, so it must be a whole number: a
                // stored 2 gives "2" and then 2, while 2.0 would give "2.0" and make parseInt
                // throw.
                ads_nemaroshow_inter = Integer.parseInt(RR_nemaroshow_inter);

                String RR_nemaroshoow_banner = dataSnapshot.child("PART1").child("NEMARO_ADS").child("ads_nemaroshoow_banner").getValue().toString();
                ads_nemaroshoow_banner = Integer.parseInt(RR_nemaroshoow_banner);

                // Mode 1 preloads a Facebook interstitial here so fb_loadInterstitialAd can show
                // it later. Each data change creates a new one, so the previous one is destroyed
                // first.
                if (ads_nemaroshow_inter ==1){
                    AudienceNetworkAds.initialize(safha1.this);



                    String ip_interstitial_fb = dataSnapshot.child("PART1").child("ADS_FACEBOOK").child("facebook_inter").getValue().toString();
                    if (fb_mInterstitialAd != null) {
                        fb_mInterstitialAd.destroy();
                    }
                    // loadAd here has no listener, so readiness is checked later through
                    // isInterLoaded.
                    fb_mInterstitialAd = new com.facebook.ads.InterstitialAd(safha1.this,ip_interstitial_fb);

                    fb_mInterstitialAd.loadAd();
                }

                // Mode 2 needs the app id, a consent lookup and the interstitial unit. Mode 3
                // loads nothing here, because the AppLovin interstitial is only created when it is
                // shown.
                if (ads_nemaroshow_inter ==2){

                    // manif_admob_id(...) keeps the id in the field of the same name, which this
                    // initialize call reads, and writes it into the TextView of that name.
                    String RR_ads_admob_id = dataSnapshot.child("PART1").child("ADS_ADMOB").child("admob_id").getValue().toString();
                    manif_admob_id(RR_ads_admob_id);
                    MobileAds.initialize(safha1.this, manif_admob_id);

                    String RR_admob_publisherIds = dataSnapshot.child("PART1").child("ADS_ADMOB").child("admob_publisherIds").getValue().toString();
                    // The consent request runs asynchronously. The status is set to PERSONALIZED
                    // only outside the EEA, where no consent is asked.
                    getConsentStatus(RR_admob_publisherIds);

                    ConsentInformation consentInformation = ConsentInformation.getInstance(safha1.this);
                    if (!consentInformation.isRequestLocationInEeaOrUnknown()) {
                        consentInformation.setConsentStatus(ConsentStatus.PERSONALIZED);
                    }

                    String RR_admob_inter = dataSnapshot.child("PART1").child("ADS_ADMOB").child("admob_inter").getValue().toString();
                    // Runs right after the consent request is sent, so the load gets whichever
                    // adRequestInter exists at that moment. A later consent answer only affects
                    // loads made afterwards.
                    show_inter_admob(RR_admob_inter);

                }




                //fb_banner
                if (ads_nemaroshoow_banner ==1){
                    AudienceNetworkAds.initialize(safha1.this);
                    // The placement id read here decides which Facebook native banner unit
                    // showfacebookBannerAd loads.
                    String placement_id_fb_banner_all = dataSnapshot.child("PART1").child("ADS_FACEBOOK").child("facebook_bannernative").getValue().toString();
                    showfacebookBannerAd(placement_id_fb_banner_all);
                }

                //admob_banner
                if (ads_nemaroshoow_banner ==2){

                    // Same setup as interstitial mode 2. When both modes are 2, the id is written,
                    // the SDK is initialized and a consent lookup is sent twice per data change.
                    String RR_ads_admob_id = dataSnapshot.child("PART1").child("ADS_ADMOB").child("admob_id").getValue().toString();
                    manif_admob_id(RR_ads_admob_id);
                    MobileAds.initialize(safha1.this, manif_admob_id);

                    String RR_admob_publisherIds = dataSnapshot.child("PART1").child("ADS_ADMOB").child("admob_publisherIds").getValue().toString();
                    getConsentStatus(RR_admob_publisherIds);

                    ConsentInformation consentInformation = ConsentInformation.getInstance(safha1.this);
                    if (!consentInformation.isRequestLocationInEeaOrUnknown()) {
                        consentInformation.setConsentStatus(ConsentStatus.PERSONALIZED);
                    }
                    String ip_banner_admob = dataSnapshot.child("PART1").child("ADS_ADMOB").child("admob_banner").getValue().toString();
                    show_banner_admob(ip_banner_admob);


                }
                //aplovin_banner
                if (ads_nemaroshoow_banner ==3){
                    // AppLovin needs no remote ids here. The SDK is started inside
                    // aplovin_load_banner.
                    aplovin_load_banner();

                }



            }

            // Only logs the error. The modes and ad fields keep their earlier values, or 0 and
            // null if no snapshot ever arrived.
            @Override
            public void onCancelled(DatabaseError error) {
                // Failed to read value
                Log.w(TAG, "Failed to read value.", error.toException());
            }
        });


    }
    //animation
    public void acvitylayot(View v) {
        // inflating the animation objects
        Fade_out = AnimationUtils.loadAnimation(this, R.anim.fade_out);
        TextView textbtn = findViewById(R.id.textbtn);
        textbtn.startAnimation(Fade_out);

        // The text change and the fade start at once, and the next screen opens 500 ms later.
        textbtn.setText("wait...");


        // open the next screen after a short delay, then show the interstitial
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(safha1.this, safha2.class);
                startActivity(intent);
                // finish() only schedules this activity's destruction, so onDestroy has not yet
                // released the ads when the lines below use them.
                finish();

                // Modes 1 and 2 show an ad only if one has finished loading. Mode 3 creates and
                // shows an AppLovin dialog on the spot.
                if (ads_nemaroshow_inter==1) {
                    fb_loadInterstitialAd();
                }
                if (ads_nemaroshow_inter==2) {
                    admob_loadInterstitialAd();
                }
                if (ads_nemaroshow_inter==3) {
                    aplovin_loadInterstitialAd();
                }
            }
        }, 500);
    }
    @Override
    protected void onDestroy() {
        // Removing the listener stops later database changes from creating ads for a destroyed
        // screen.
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
    public void fb_loadInterstitialAd() {
        // Does nothing when the ad is not ready, for example if it is still loading or was never
        // created. No load is started in that case.
        if (isInterLoaded()){
            fb_mInterstitialAd.show();

            // After showing, the same object is loaded again, this time with a listener that only
            // logs its events.
            InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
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

            fb_mInterstitialAd.loadAd(
                    fb_mInterstitialAd.buildLoadAdConfig()
                            .withAdListener(interstitialAdListener)
                            .build());
        }


    }
    private boolean isInterLoaded() {
        // All three checks must pass: the object exists, its load has finished, and the loaded ad
        // has not been invalidated.
        return fb_mInterstitialAd != null && fb_mInterstitialAd.isAdLoaded() && !fb_mInterstitialAd.isAdInvalidated();
    }

    public void showfacebookBannerAd(String fb_banner) {
        // Release the previous NativeBannerAd, if any, and instantiate a new one.
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        nativeBannerAd = new NativeBannerAd(this, fb_banner);
        // The listener reads the nativeBannerAd field when a load succeeds, so the ad it renders
        // is whichever one this method assigned last.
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
                // Inflate Native Banner Ad into Container
                // Native ad is loaded, show it
                    View adView = NativeBannerAdView.render(safha1.this, nativeBannerAd, NativeBannerAdView.Type.HEIGHT_120);
                    // Renders with the fixed 120 height template into the container taken from the
                    // layout, which is looked up again on each load.
                    NativeAdLayout nativeBannerAdContainer = findViewById(R.id.native_banner_ad_container);
                    // A second successful load replaces the first banner in the container.
                    nativeBannerAdContainer.removeAllViews();
                    nativeBannerAdContainer.addView(adView);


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

        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }
    //getConsentStatus
    private void getConsentStatus(String RR_admob_publisherIds) {
        ConsentInformation consentInformation = ConsentInformation.getInstance(safha1.this);
        // The SDK takes an array, and only the single id from the database is sent.
        String[] publisherIds = {RR_admob_publisherIds};

        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                // Location is checked again inside the callback. In the EEA or where location is
                // unknown, PERSONALIZED and NON_PERSONALIZED rebuild the request, while UNKNOWN
                // asks the user through the form.
                if (ConsentInformation.getInstance(getBaseContext()).isRequestLocationInEeaOrUnknown()) {
                    switch (consentStatus) {
                        case PERSONALIZED:
                            initializeAds(true);
                            break;
                        case NON_PERSONALIZED:
                            initializeAds(false);
                            break;
                        case UNKNOWN:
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
                // No consent is known, so non-personalized.
                Log.e(TAG, "Error updating consent info: " + errorDescription);
                initializeAds(false);
            }
        });
    }
    //displayConsentForm
    private void displayConsentForm() {
        // One form per screen: a second lookup that still finds no answer leaves it to the first.
        if (form != null) {
            return;
        }
        // If the string resource is not a valid URL, privacyUrl stays null and that null is passed
        // to the builder.
        URL privacyUrl = null;
        try {
            privacyUrl = new URL(getString(R.string.lien_privacy_policy));
        } catch (MalformedURLException e) {
            Log.e(TAG, "Error processing privacy policy url", e);
        }
        form = new ConsentForm.Builder(safha1.this, privacyUrl)
                .withListener(new ConsentFormListener() {
                    // The form is shown only once loading has finished, which form.load() starts
                    // below.
                    @Override
                    public void onConsentFormLoaded() {
                        // Consent form loaded successfully.
                        form.show();
                    }

                    @Override
                    public void onConsentFormOpened() {
                        // Consent form was displayed.
                    }

                    // Any answer other than PERSONALIZED leads to non-personalized requests.
                    @Override
                    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                        // Consent form was closed.
                        if (consentStatus.equals(ConsentStatus.PERSONALIZED)) {
                            initializeAds(true);
                        } else {
                            // Non-personalized
                            initializeAds(false);
                        }
                    }

                    // After an error the form field stays set, so later UNKNOWN answers on this
                    // screen return early and the request is not rebuilt.
                    @Override
                    public void onConsentFormError(String errorDescription) {
                        Log.e(TAG, "Error loading consent form: " + errorDescription);
                        // Consent form error.
                    }
                })
                .withPersonalizedAdsOption()
                .withNonPersonalizedAdsOption()
                .build();
        form.load();
    }
    //initializeAds
    public void initializeAds(boolean personalizedAds) {
        // Only replaces adRequestInter and loads no ad. The choice takes effect at the next
        // show_banner_admob or show_inter_admob call, which comes with the next data change.
        if (personalizedAds) {
            adRequestInter = new AdRequest.Builder()
                    .build();
        } else {
            Bundle extras = new Bundle();
            // An "npa" extra of "1" is the AdMob adapter's flag asking for non-personalized ads.
            extras.putString("npa", "1");
            adRequestInter = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
        }
        Log.e(TAG, "ads khdaaam");
    }
    /**
     * This keeps the id in the field of the same name and writes it into the layout's TextView.
     */
    private void manif_admob_id(String RR_ads_admob_id) {
        this.manif_admob_id = RR_ads_admob_id;
        TextView manif_admob_id = findViewById(R.id.manif_admob_id);
        manif_admob_id.setText(RR_ads_admob_id);

    }
    //admob_banner
    public void show_banner_admob(String ip_banner_admob) {
        // Each data change builds a new banner. The old one is destroyed and the container emptied
        // before the new one is added, so only one banner is shown.
        if (admob_mBannerAd != null) {
            admob_mBannerAd.destroy();
        }
        admob_mBannerAd = new AdView(this);
        admob_mBannerAd.setAdSize(AdSize.SMART_BANNER);
        admob_mBannerAd.setAdUnitId(ip_banner_admob);

        AdView adContainer = findViewById(R.id.adView_admob);
        adContainer.removeAllViews();
        adContainer.addView(admob_mBannerAd);


        // The banner and the interstitial both use the shared adRequestInter, which carries the
        // consent answer once initializeAds has run.
        admob_mBannerAd.loadAd(adRequestInter);

    }

    //admob_inter
    public void show_inter_admob(String ip_inter_admob) {
        // A new interstitial object replaces the previous reference on every data change in mode
        // 2.
        admob_mInterstitialAd = new InterstitialAd(this);
        admob_mInterstitialAd.setAdUnitId(ip_inter_admob);
        admob_mInterstitialAd.loadAd(adRequestInter);
    }
    //admob_inter
    public void admob_loadInterstitialAd() {
        // Shows only if loading has finished. Otherwise no ad is shown for this screen change and
        // nothing retries.
        if (admob_mInterstitialAd.isLoaded()) {
            admob_mInterstitialAd.show();
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }
    }
    public void aplovin_load_banner(){
        // Starts the SDK each time a banner is placed. Banner mode 3 relies on this, as
        // onDataChange starts nothing else for AppLovin.
        AppLovinSdk.initializeSdk(this);

        // The banner view is created in code and placed inside the layout's AppLovinAdView
        // container. The container's old children are cleared first, so repeated data changes
        // leave a single banner.
        final AppLovinAdView adView = new AppLovinAdView(AppLovinAdSize.BANNER, this);
        final AppLovinAdView adContainer = findViewById(R.id.bannerAdContainer_aplovin);
        adContainer.removeAllViews();
        adContainer.addView(adView);

        adView.loadNextAd();
        adView.isShown();
    }
    public void aplovin_loadInterstitialAd() {
        // Created and shown in one step from the SDK instance, without the load and ready checks
        // used for the other two networks.
        final AppLovinInterstitialAdDialog interstitialAd = AppLovinInterstitialAd.create( AppLovinSdk.getInstance( this ), this );

        interstitialAd.show();

    }


}

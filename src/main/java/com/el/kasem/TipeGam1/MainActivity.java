package com.el.kasem.TipeGam1;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import java.util.ArrayList;
import java.util.List;

/**
 * Shows a list built from string and image resource arrays. The ad network for banners and
 * interstitials is picked at runtime from values stored in Firebase under database/MAINACTIVITY.
 */
public class MainActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

    public InterstitialAd admob_mInterstitialAd;
    private LinearLayout adView;
    ListView listView;
    String[] text_array_object1;
    String[] text_array_name;
    TypedArray array_image1_1;
    Animation Fade_out;
    ViewParent parent = (ViewParent) getParent();

    private NativeAdLayout nativeAdLayout;
    private NativeBannerAd nativeBannerAd;
    /**
     * The log tag is taken from safha1's simple name, not from this class.
     */
    private final String TAG = safha1.class.getSimpleName();
    List<iteam_position> liste_mains;
    public com.facebook.ads.InterstitialAd fb_mInterstitialAd;
    public AdView admob_mBannerAd;

    DatabaseReference databaseReference;
    ValueEventListener valueEventListener;
    /**
     * Banner network selector read from Firebase: 1 is the Facebook native banner, 2 is the AdMob
     * banner and 3 is the AppLovin banner. Any other value shows no banner.
     */
    int ads_nemaroshoow_banner;
    /**
     * Interstitial network selector read from Firebase: 1 is Facebook, 2 is AdMob and 3 is
     * AppLovin, chosen on each item click. Any other value shows no interstitial.
     */
    int ads_nemaroshow_inter;
    String manif_admob_id;
    private ConsentForm form;

    /**
     * The request that both the AdMob banner load and the AdMob interstitial load use;
     * initializeAds replaces it with one for the consent answer.
     */
    private AdRequest adRequestInter = new AdRequest.Builder().build();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Animatoo.animateZoom(MainActivity.this);

        listView = findViewById(R.id.listView); // referense to ListView
        listView.setOnItemClickListener(this);  //  -.-.-.-.-.-. main sctivity implement OnItemClickListener

        liste_mains = new ArrayList<>();   // inisializing list
        text_array_object1 = getResources().getStringArray(R.array.text_array_object1); // for Object name of main activity
        text_array_name = getResources().getStringArray(R.array.text_array_name); // for Name of main activity
        array_image1_1 = getResources().obtainTypedArray(R.array.array_image1_1);   // for image of main activity

        // The loop bound comes from text_array_object1 only. text_array_name and array_image1_1
        // must have at least as many entries, or the index goes out of bounds. getResourceId
        // yields -1 where an entry holds no resource.
        for (int i = 0; i < text_array_object1.length; i++) {  // for loop on text_array_object1
            iteam_position iteam_position = new iteam_position(text_array_object1[i], text_array_name[i], array_image1_1.getResourceId(i, -1));
            liste_mains.add(iteam_position); // add teams to liste_mains
        }
        array_image1_1.recycle();
        MyAdapter myAdapter = new MyAdapter(getApplicationContext(), liste_mains);
        myAdapter.notifyDataSetChanged();
        listView.setAdapter(myAdapter); // .-.-.-.-.-. End list Activity ----


        //databae sttup start
        databaseReference = FirebaseDatabase.getInstance()
                .getReference().child("database");
        // This listener stays registered until onDestroy removes it, so it runs again on every
        // change under "database" while the screen is open. Each run repeats the ad setup.
        valueEventListener = databaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

            /*
            .-.-.-.-.-. ADs inter .-.-.-.-.-.-.-.-.-.-.-.-.-.-.-.-.-.-.-.-.-.-.-.-.-.-.-.-.-.-
            * */

                String ads_nemaroshow_inter1 = dataSnapshot
                        .child("MAINACTIVITY")
                        .child("NEMARO_ADS")
                        .child("nemaroshow_ads_inter")
                        .getValue().toString();
                // The node must exist and hold an integer. A missing node makes getValue() return
                // null and toString() throw. Non-numeric text makes parseInt throw.
                ads_nemaroshow_inter = Integer.parseInt(ads_nemaroshow_inter1);

    /*banner start ads
             *
             *                                     .-.-.-.-.-. ADs   Custom banner start
             *                     .-.-.-.-.-.-.-.-.-.-.-.-.-.-.-.-.-.-.-.-.-.-.-.-.-.-.-.-.-.-.-.
             * */
                String ads_nemaroshow_banner = dataSnapshot
                        .child("MAINACTIVITY")
                        .child("NEMARO_ADS")
                        .child("ads_nemaroshoow_banner")
                        .getValue().toString();
                ads_nemaroshoow_banner = Integer.parseInt(ads_nemaroshow_banner);
                //.-.-.-.-.-. Custom banner end ----
                //.-.-.-.-.-. Initi Ads -----------


                if (ads_nemaroshow_inter == 1) {

                    // Facebook Audience Network is initialised before the interstitial is created
                    // and preloaded, so it can be shown later on an item click.
                    AudienceNetworkAds.initialize(MainActivity.this);
                    // create an interstitial ad.
                    String facebook_inter = dataSnapshot
                            .child("MAINACTIVITY")
                            .child("ADS_FACEBOOK")
                            .child("facebook_inter")
                            .getValue().toString();


                    if (fb_mInterstitialAd != null) {
                        fb_mInterstitialAd.destroy();
                    }
                    fb_mInterstitialAd = new com.facebook.ads.InterstitialAd(MainActivity.this, facebook_inter);
                    fb_mInterstitialAd.loadAd();
                }

                // Mode 2 reads the AdMob ids from Firebase, requests consent and preloads the
                // AdMob interstitial.
                if (ads_nemaroshow_inter == 2) {

                    String  admob_id = dataSnapshot
                            .child("MAINACTIVITY")
                            .child("ADS_ADMOB")
                            .child("admob_id")
                            .getValue().toString();
                    // Keeps the id in manif_admob_id and writes it into a TextView in the layout.
                    // The layout must contain manif_admob_id.
                    manif_admob_id(admob_id);
                    MobileAds.initialize(MainActivity.this, manif_admob_id);



                    String admob_publisherIds = dataSnapshot
                            .child("MAINACTIVITY")
                            .child("ADS_ADMOB")
                            .child("admob_publisherIds")
                            .getValue().toString();

                    getConsentStatus(admob_publisherIds);
                    // The stored consent status is set to PERSONALIZED only outside the EEA, where
                    // no consent is asked; elsewhere it stays the user's answer.
                    if (!ConsentInformation.getInstance(MainActivity.this).isRequestLocationInEeaOrUnknown()) {
                        ConsentInformation.getInstance(MainActivity.this).setConsentStatus(ConsentStatus.PERSONALIZED);
                    }
                    String admob_inter = dataSnapshot
                            .child("MAINACTIVITY")
                            .child("ADS_ADMOB")
                            .child("admob_inter")
                            .getValue().toString();

                    show_inter_admob(admob_inter);

                }

                //.-.-.-.-.-. ADs inter end ----
                /*
            .-.-.-.-.-. ADs Banner Start.-.-.-.-.-.-.-.-.-.-.-.-.-.-.-.-.-.-.-.-.-.-.-.-.-.-.-.-.-.-.-
            */
                if (ads_nemaroshoow_banner == 1) {
                    AudienceNetworkAds.initialize(MainActivity.this);
                    // create an  BANNER ad.
                    String facebook_bannernative = dataSnapshot
                            .child("MAINACTIVITY")
                            .child("ADS_FACEBOOK")
                            .child("facebook_bannernative")
                            .getValue().toString();

                    // The Facebook banner id comes from Firebase. The view is added to the
                    // container only once the ad loads.
                    showfacebookBannerAd(facebook_bannernative);

                }

                if (ads_nemaroshoow_banner == 2) {


                    String admob_id = dataSnapshot
                            .child("MAINACTIVITY")
                            .child("ADS_ADMOB")
                            .child("admob_id")
                            .getValue().toString();
                    manif_admob_id(admob_id);
                    MobileAds.initialize(MainActivity.this, manif_admob_id);

                    String admob_publisherIds = dataSnapshot
                            .child("MAINACTIVITY")
                            .child("ADS_ADMOB")
                            .child("admob_publisherIds")
                            .getValue().toString();

                    getConsentStatus(admob_publisherIds);
                    if (!ConsentInformation.getInstance(MainActivity.this).isRequestLocationInEeaOrUnknown()) {
                        ConsentInformation.getInstance(MainActivity.this).setConsentStatus(ConsentStatus.PERSONALIZED);
                    }

                    String admob_banner = dataSnapshot
                            .child("MAINACTIVITY")
                            .child("ADS_ADMOB")
                            .child("admob_banner")
                            .getValue().toString();

                    show_banner_admob(admob_banner);

                }

                // Mode 3 reads no ids from Firebase. AppLovin is set up entirely inside
                // aplovin_load_banner.
                if (ads_nemaroshoow_banner == 3) {

                    aplovin_load_banner();

                }


                //.-.-.-.-.-. ads Banner end
            }


            @Override
            public void onCancelled(DatabaseError databaseError) {
                // Failed to read value
                Log.w(TAG, "Failed to read value.", databaseError.toException());
            }

        });

    }


    //  -.-.-.-.-.-. Override onItemClick -.-.-.-.-.-. implement OnItemClickListener start --------
    @Override
    public void onItemClick(final AdapterView<?> parent, View view, final int position, long id) {
        // The row layout must contain main_btn1, which gets the fade animation as click feedback.
        Fade_out = AnimationUtils.loadAnimation(MainActivity.this, R.anim.fade_out);
        LinearLayout main_btn1 = view.findViewById(R.id.main_btn1);
        main_btn1.startAnimation(Fade_out);
        // The 300 ms delay lets the fade play before the next screen opens.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                Intent intent = new Intent(MainActivity.this, page_export.class);
                // pass the clicked item to page_export activity
                intent.putExtra("data_Guide", liste_mains.get(position));
                startActivity(intent);
                // The ad calls below run after finish() has been requested on this activity.
                finish();
                if (ads_nemaroshow_inter == 1) {  // .-.-.-.-.-. call facebook Interstitial Ads on item click -.-.-.-.-.-.-.-.-.-.-.-
                    fb_loadInterstitialAd();
                }

                if (ads_nemaroshow_inter == 2) { // .-.-.-.-.-. call Admob Interstitial  Ads on item click -.-.-.-.-.-.-.-.-.-.-.-.-.-.-.-.-.-.-.

                    admob_loadInterstitialAd();

                }

                if (ads_nemaroshow_inter == 3) { // .-.-.-.-.-. call AppLovin Interstitial  Ads on item click -.-.-.-.-.-.-.-.-.-.-.-.-.-.-.-.-.-.-.


                    aplovin_loadInterstitialAd();
                }

                //------.-.-.-.-.-. end call Ads on item click -.-.-.-.-.-.


            }
        }, 300);
    }
// .-.-.-.-.-. end Override onItemClick -.-.-.-.-.-. implement OnItemClickListener end  --------


    //
    //                                     .-.-.-.-.-   ads   facebook  start   .-.-.-.-.-
    //
    @Override
    protected void onDestroy() {
        databaseReference.removeEventListener(valueEventListener);
        // Each ad object exists only when its network was chosen, hence the null checks before
        // releasing it.
        if (this.fb_mInterstitialAd != null) {
            this.fb_mInterstitialAd.destroy();
        }

        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }

        if (this.admob_mBannerAd != null) {
            this.admob_mBannerAd.destroy();
        }

        super.onDestroy();
    }

    /**
     * The ad shows only when one is loaded and still valid. After showing, it loads the next ad
     * with a logging listener. When nothing is loaded, it does nothing and starts no new load.
     */
    public void fb_loadInterstitialAd() {

        if (isInterLoaded()) {

            // Showing the ad
            fb_mInterstitialAd.show();


            InterstitialAdListener adListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    // Interstitial ad displayed callback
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

            // Load the next ad
            fb_mInterstitialAd.loadAd(
                    fb_mInterstitialAd.buildLoadAdConfig()
                            .withAdListener(adListener)
                            .build());
        }
    }

    /**
     * The ad must be created, loaded and not invalidated. An invalidated ad cannot be shown.
     */
    private boolean isInterLoaded() {
        return fb_mInterstitialAd != null
                && fb_mInterstitialAd.isAdLoaded()
                && !fb_mInterstitialAd.isAdInvalidated();
    }

    public void showfacebookBannerAd(String facebook_bannernative) { ////.-.-.-. banner atart   .-.-.-.-.-

        // Each call releases the previous NativeBannerAd and makes a new one. onDestroy releases
        // the latest one.
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        nativeBannerAd = new NativeBannerAd(this, facebook_bannernative);

        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Add the Ad view into the ad container.
                View adView = NativeBannerAdView.render(MainActivity.this, nativeBannerAd, NativeBannerAdView.Type.HEIGHT_120);

                // Each successful load replaces the banner in native_banner_ad_container, so
                // repeated Firebase updates do not stack banners.
                NativeAdLayout nativeAdLayout = findViewById(R.id.native_banner_ad_container);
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
        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener)

                .build());

    }


    //
    //  .-.-.-.-.-.-.-.-.-.-.-.-.-.-        ads admob start    .-.-.-.-.-.-.-.-.-.-.-.-.-.-.-
    //
    private void getConsentStatus(String admob_publisherIds) {
        ConsentInformation consentInformation = ConsentInformation.getInstance(this);

        // The consent status is requested for one publisher id, the one read from Firebase.
        consentInformation.requestConsentInfoUpdate(new String[]{admob_publisherIds}, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                // User's consent status successfully updated.

                if (ConsentInformation.getInstance(getBaseContext())
                        .isRequestLocationInEeaOrUnknown()) {
                    switch (consentStatus) {
                        case UNKNOWN:
                            displayConsentForm();

                            break;
                        case PERSONALIZED:
                            initializeAds(true);

                            break;
                        case NON_PERSONALIZED:
                            initializeAds(false);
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
        // privacyUrl stays null when the policy string is not a valid URL.
        URL privacyUrl = null;
        try {

            privacyUrl = new URL(getString(R.string.lien_privacy_policy));
        } catch (MalformedURLException e) {
            Log.e(TAG, "Error processing privacy policy url", e);
        }
        form = new ConsentForm.Builder(MainActivity.this, privacyUrl)
                .withListener(new ConsentFormListener() {
                    @Override
                    public void onConsentFormLoaded() {

                        // The form can only be shown after it has loaded, so show() is called from
                        // this callback.
                        form.show();
                    }

                    @Override
                    public void onConsentFormOpened() {
                    }

                    @Override
                    public void onConsentFormClosed(ConsentStatus consentStatus,
                                                    Boolean userPrefersAdFree) {
                        if (consentStatus.equals(ConsentStatus.PERSONALIZED)) {
                            initializeAds(true);

                        } else {
                            initializeAds(false);

                        }

                    }

                    @Override
                    public void onConsentFormError(String errorDescription) {
                        Log.e(TAG, "Error loading consent form: " + errorDescription);
                    }
                })
                .withPersonalizedAdsOption()
                .withNonPersonalizedAdsOption()

                .build();

        form.load();

    }

    /**
     * The "npa" = "1" network extra marks an AdMob request as non-personalized.
     */
    public void initializeAds(boolean isPersonalized) {
        if (isPersonalized) {

            adRequestInter = new AdRequest.Builder()


                    .build();
        } else {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            adRequestInter = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)

                    .build();

        }

        Log.e(TAG, "ads khdaaam");


    }


    private void manif_admob_id(String admob_id) {
        manif_admob_id = admob_id;

        TextView Manif_admob_id = findViewById(R.id.manif_admob_id);
        Manif_admob_id.setText(admob_id);

    }


    public void show_banner_admob(String ads_link) {
        //.-.-.-. banner atart   .-.-.-.-.-
        if (admob_mBannerAd != null) {
            admob_mBannerAd.destroy();
        }
        admob_mBannerAd = new AdView(MainActivity.this);
        // SMART_BANNER adapts to the screen width. The banner replaces the one in the adView_admob
        // container.
        admob_mBannerAd.setAdSize(AdSize.SMART_BANNER);
        admob_mBannerAd.setAdUnitId(ads_link);
        AdView adContainerView = findViewById(R.id.adView_admob);
        adContainerView.removeAllViews();
        adContainerView.addView(admob_mBannerAd);

        admob_mBannerAd.loadAd(adRequestInter);


    }

    public void show_inter_admob(String admob_inter) {

        admob_mInterstitialAd = new InterstitialAd(this);
        admob_mInterstitialAd.setAdUnitId(admob_inter);

        admob_mInterstitialAd.loadAd(adRequestInter);
    }


    public void admob_loadInterstitialAd() {
        // admob_mInterstitialAd is assigned only in show_inter_admob, in mode 2. In other modes
        // this field is still null here.
        if (admob_mInterstitialAd.isLoaded()) {
            admob_mInterstitialAd.show();
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }
    }


    /**
     * Initialises AppLovin, puts a standard banner in place of any in bannerAdContainer_aplovin and
     * requests its first ad.
     */
    public void aplovin_load_banner() {
        AppLovinSdk.initializeSdk(this);

        AppLovinAdView smaaf_banner = new AppLovinAdView(AppLovinAdSize.BANNER, this);


        AppLovinAdView banner = findViewById(R.id.bannerAdContainer_aplovin);
        banner.removeAllViews();
        banner.addView(smaaf_banner);
        smaaf_banner.loadNextAd();
        smaaf_banner.isShown();
    }


    public void aplovin_loadInterstitialAd() {

        AppLovinSdk sdk = AppLovinSdk.getInstance(this);


        // Creates a new AppLovin interstitial and shows it on every call, with no check that an ad
        // has loaded.
        AppLovinInterstitialAd.create(sdk, this)
                .show();
    }


    @Override
    public void onStart() {
        super.onStart();
    }

}

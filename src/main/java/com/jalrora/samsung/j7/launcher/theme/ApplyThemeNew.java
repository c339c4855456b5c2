/*
 * Shows a screen that lists nine home-screen launchers, marks each as installed or not, and on a
 * tap either applies this app's theme through PkApplyLauncher or offers to open that launcher's
 * Play Store page. onCreate binds the views, starts loading a banner, two native ads and an
 * interstitial, gets one Launcher descriptor per row, and runs the first installed-status pass.
 * onResume repeats that pass. onClick stores the tapped launcher's display name and package in
 * fields, which Launcher_not_present reads when its dialog is built and when its Yes button is
 * pressed later. The back key shows the interstitial when one is loaded, and closing it finishes
 * the activity.
 */
package com.jalrora.samsung.j7.launcher.theme;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrora.samsung.j7.launcher.theme.library.Launcher;
import com.jalrora.samsung.j7.launcher.theme.library.PkApplyLauncher;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;

/**
 * Each launcher row is a clickable layout, so this activity is its own click listener and tells
 * rows apart by view id in onClick.
 */
public class ApplyThemeNew extends Activity implements View.OnClickListener {
    /**
     * Set to this instance in onCreate and cleared in onDestroy, so a finished activity and its
     * views are not kept alive.
     */
    public static Activity sa;
    /**
     * Replaced in onCreate with the interst_adv string resource before the interstitial is given
     * its unit id.
     */
    private static String AD_UNIT_ID = "";
    /**
     * Loaded once in onCreate and again after each close while the onCreate listener is attached;
     * onBackPressed shows it only if a load has finished.
     */
    private InterstitialAd interstitialAd;
    /**
     * Descriptors come from PkApplyLauncher in onCreate and are passed back to
     * PkApplyLauncher.applyLauncher on a tap.
     */
    private Launcher ACTION, smartLauncher, apexLauncher, novaLauncher, aviateLauncher, TSF, GO, Line, nextLauncherLite,
            adwLauncher, KK;
    /**
     * Each launcher has a row layout (the click target), a button image, a banner image and a
     * status text, all found by id in onCreate; check_launcher_is_present rewrites the images and
     * texts.
     */
    LinearLayout smartlayout, apexlayout, novalayout, adwlayout, tsflayout, golayout, avaitelayout, linelayout,
            nextlayout;
    ImageView smartinstallbtn, apexinstallbtn, novainstallbtn, adwinstallbtn, tsfinstallbtn, goinstallbtn,
            lineinstallbtn, avaiteinstallbtn, nextinstallbtn, smart_image, apex_image, nova_image, adw_image, go_image,
            tsf_image, line_image, avaite_image, next_image;

    TextView smart_txt, apex_txt, nova_txt, adw_txt, go_txt, tsf_txt, line_txt, avaite_txt, next_txt;
    /**
     * Boxed result of the last applyLauncher call; it is always assigned just before the unboxing
     * test in onClick, so it is never null when read.
     */
    private Boolean luncher_present;
    /**
     * One builder is reused for every dialog; each Launcher_not_present call sets its title,
     * message and buttons again before show().
     */
    private AlertDialog.Builder alertBuilder;
    /**
     * Written by onClick before Launcher_not_present runs and read again when the dialog's Yes
     * button is pressed, so they always describe the last tapped launcher.
     */
    String launchername, launcher_package_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requestWindowFeature must come before setContentView, which is called next; Android
        // throws if a window feature is requested after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_apply_theme_new);
        // Published here so other screens can reach this instance; onDestroy clears it.
        sa = this;
        final NativeExpressAdView native_ad = (NativeExpressAdView) findViewById(R.id.nativeadview1);
        final NativeExpressAdView native_ad2=(NativeExpressAdView)findViewById(R.id.nativeadview2);
        final AdView mAdView = (AdView) findViewById(R.id.adView);
        // One request object is shared by the banner, both native ads and every retry below.
        final AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        native_ad.loadAd(adRequest);
        native_ad2.loadAd(adRequest);
        // Each ad view is shown only after a successful load and hidden on failure, so empty ad
        // slots take no space.
        native_ad.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                native_ad.setVisibility(View.VISIBLE);
            }
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // getActiveNetworkInfo returns null when no network is active, which is why
                // netInfo is checked before its state is read.
                ConnectivityManager conMgr = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
                // Retry only while a network connection is up
                if (netInfo != null && netInfo.getState() == NetworkInfo.State.CONNECTED) {
                    // Each retry can fail again and call this method again, so loading repeats for
                    // as long as the device stays connected and loads keep failing.
                    native_ad.loadAd(adRequest);
                }
                // Hidden even when a retry was started; a later successful load makes it visible
                // again through onAdLoaded.
                native_ad.setVisibility(View.GONE);
            }
        });
        // Same show-on-load, retry-while-connected, hide-on-failure handling as the first native
        // ad.
        native_ad2.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                native_ad2.setVisibility(View.VISIBLE);
            }
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                ConnectivityManager conMgr = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
                if (netInfo != null && netInfo.getState() == NetworkInfo.State.CONNECTED) {
                    native_ad2.loadAd(adRequest);
                }
                native_ad2.setVisibility(View.GONE);
            }
        });
        // The banner follows the same handling as the native ads above.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                ConnectivityManager conMgr = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
                if (netInfo != null && netInfo.getState() == NetworkInfo.State.CONNECTED) {
                    mAdView.loadAd(adRequest);
                }
                mAdView.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                mAdView.setVisibility(View.VISIBLE);
            }
        });
        // The unit id has to be set before the first loadAd call made by requestNewInterstitial
        // below.
        AD_UNIT_ID=getResources().getString(R.string.interst_adv);
        interstitialAd = new InterstitialAd(ApplyThemeNew.this);
        interstitialAd.setAdUnitId(AD_UNIT_ID);
        // Reloading on close keeps an ad ready for the next back press; onBackPressed replaces
        // this listener.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });
        requestNewInterstitial();
        apexlayout = (LinearLayout) findViewById(R.id.apexlayout);
        avaitelayout = (LinearLayout) findViewById(R.id.avaitelayout);
        novalayout = (LinearLayout) findViewById(R.id.novalayout);
        smartlayout = (LinearLayout) findViewById(R.id.smartlayout);
        adwlayout = (LinearLayout) findViewById(R.id.adwlayout);
        golayout = (LinearLayout) findViewById(R.id.golayout);
        tsflayout = (LinearLayout) findViewById(R.id.tsflayout);
        linelayout = (LinearLayout) findViewById(R.id.linelayout);
        nextlayout = (LinearLayout) findViewById(R.id.nextlayout);
        apexinstallbtn = (ImageView) findViewById(R.id.apexinstallbtn);
        novainstallbtn = (ImageView) findViewById(R.id.novainstallbtn);
        smartinstallbtn = (ImageView) findViewById(R.id.smartinstallbtn);
        nextinstallbtn = (ImageView) findViewById(R.id.nextinstallbtn);
        adwinstallbtn = (ImageView) findViewById(R.id.adwinstallbtn);
        goinstallbtn = (ImageView) findViewById(R.id.goinstallbtn);
        tsfinstallbtn = (ImageView) findViewById(R.id.tsfinstallbtn);
        lineinstallbtn = (ImageView) findViewById(R.id.lineinstallbtn);
        avaiteinstallbtn = (ImageView) findViewById(R.id.avaiteinstallbtn);
        apex_image = (ImageView) findViewById(R.id.apex_image);
        nova_image = (ImageView) findViewById(R.id.nova_image);
        smart_image = (ImageView) findViewById(R.id.smart_image);
        next_image = (ImageView) findViewById(R.id.next_image);
        adw_image = (ImageView) findViewById(R.id.adw_image);
        go_image = (ImageView) findViewById(R.id.go_image);
        tsf_image = (ImageView) findViewById(R.id.tsf_image);
        line_image = (ImageView) findViewById(R.id.line_image);
        avaite_image = (ImageView) findViewById(R.id.avaite_image);
        apex_txt = (TextView) findViewById(R.id.apex_txt);
        nova_txt = (TextView) findViewById(R.id.nova_txt);
        smart_txt = (TextView) findViewById(R.id.smart_txt);
        next_txt = (TextView) findViewById(R.id.next_txt);
        adw_txt = (TextView) findViewById(R.id.adw_txt);
        go_txt = (TextView) findViewById(R.id.go_txt);
        tsf_txt = (TextView) findViewById(R.id.tsf_txt);
        line_txt = (TextView) findViewById(R.id.line_txt);
        avaite_txt = (TextView) findViewById(R.id.avaite_txt);
        // Only the nine row layouts get this listener; every row leads to a case in onClick with
        // the matching id.
        apexlayout.setOnClickListener(this);
        avaitelayout.setOnClickListener(this);
        novalayout.setOnClickListener(this);
        smartlayout.setOnClickListener(this);
        adwlayout.setOnClickListener(this);
        golayout.setOnClickListener(this);
        tsflayout.setOnClickListener(this);
        linelayout.setOnClickListener(this);
        nextlayout.setOnClickListener(this);
        alertBuilder = new AlertDialog.Builder(this);
        // Apex, Aviate, Nova, Smart, ADW, GO, TSF, LINE and Next get descriptors; ACTION,
        // smartLauncher's siblings aside, no other Launcher field is assigned here.
        apexLauncher = PkApplyLauncher.getApexLauncher();
        aviateLauncher = PkApplyLauncher.getAviateLauncher();
        novaLauncher = PkApplyLauncher.getNovaLauncher();
        smartLauncher = PkApplyLauncher.getSmartLauncher();
        adwLauncher = PkApplyLauncher.getAdwLauncher();
        GO = PkApplyLauncher.getGoLauncher();
        TSF = PkApplyLauncher.getTSFLauncher();
        Line = PkApplyLauncher.getLineLauncher();
        nextLauncherLite = PkApplyLauncher.getNextLauncherLite();
        // First status pass; onResume runs it again so a launcher installed from the Play Store
        // shows as installed on return.
        check_launcher_is_present();
    }

    private void requestNewInterstitial() {
        // A fresh request is built for each load instead of reusing the one from onCreate.
        AdRequest adRequest = new AdRequest.Builder().build();

        interstitialAd.loadAd(adRequest);
    }
    /**
     * Resets every row to not installed, then marks the launchers that are present, so a launcher
     * removed while this screen is paused shows as not installed on resume.
     */
    private void check_launcher_is_present() {
        // Reset pass: every row first gets the red not-installed text, the install button and the
        // not-installed banner, so the checks below only need to handle the installed case.
        for (TextView txt : new TextView[]{apex_txt, nova_txt, smart_txt, next_txt, adw_txt, go_txt, tsf_txt, line_txt, avaite_txt}) {
            txt.setText(R.string.not_installed);
            txt.setTextColor(getResources().getColor(R.color.red));
        }
        for (ImageView btn : new ImageView[]{apexinstallbtn, novainstallbtn, smartinstallbtn, nextinstallbtn, adwinstallbtn, goinstallbtn, tsfinstallbtn, lineinstallbtn, avaiteinstallbtn}) {
            btn.setImageDrawable(getResources().getDrawable(R.drawable.install_button));
        }
        for (ImageView image : new ImageView[]{apex_image, nova_image, smart_image, next_image, adw_image, go_image, tsf_image, line_image, avaite_image}) {
            image.setImageDrawable(getResources().getDrawable(R.drawable.banner_not_installed));
        }
        // Each check switches one row to the green "Installed" text, the apply button and that
        // launcher's banner. These package names must match the ones onClick passes to the Play
        // Store dialog, so the status and the store link name the same app.
        if (appInstalledOrNot("com.anddoes.launcher")) {
            apex_txt.setText("Installed");
            apex_txt.setTextColor(getResources().getColor(R.color.green));
            apexinstallbtn.setImageDrawable(getResources().getDrawable(R.drawable.apply_now_button));
            apex_image.setImageDrawable(getResources().getDrawable(R.drawable.banner_apex_aviate));
        }
        if (appInstalledOrNot("com.teslacoilsw.launcher")) {

            nova_txt.setText("Installed");
            nova_txt.setTextColor(getResources().getColor(R.color.green));
            novainstallbtn.setImageDrawable(getResources().getDrawable(R.drawable.apply_now_button));
            nova_image.setImageDrawable(getResources().getDrawable(R.drawable.banner_novaaviate));
        }
        if (appInstalledOrNot("ginlemon.flowerfree")) {

            smart_txt.setText("Installed");
            smart_txt.setTextColor(getResources().getColor(R.color.green));
            smartinstallbtn.setImageDrawable(getResources().getDrawable(R.drawable.apply_now_button));
            smart_image.setImageDrawable(getResources().getDrawable(R.drawable.banner_slaviate));

        }
        if (appInstalledOrNot("com.gtp.nextlauncher.trial")) {
            next_txt.setText("Installed");
            next_txt.setTextColor(getResources().getColor(R.color.green));
            nextinstallbtn.setImageDrawable(getResources().getDrawable(R.drawable.apply_now_button));
            next_image.setImageDrawable(getResources().getDrawable(R.drawable.banner_next_aviate));
        }
        if (appInstalledOrNot("org.adw.launcher")) {
            adw_txt.setText("Installed");
            adw_txt.setTextColor(getResources().getColor(R.color.green));
            adwinstallbtn.setImageDrawable(getResources().getDrawable(R.drawable.apply_now_button));
            adw_image.setImageDrawable(getResources().getDrawable(R.drawable.banner_adw_aviate));
        }
        if (appInstalledOrNot("com.gau.go.launcherex")) {
            go_txt.setText("Installed");
            go_txt.setTextColor(getResources().getColor(R.color.green));
            goinstallbtn.setImageDrawable(getResources().getDrawable(R.drawable.apply_now_button));
            go_image.setImageDrawable(getResources().getDrawable(R.drawable.banner_go_aviate));
        }
        if (appInstalledOrNot("com.tsf.shell")) {
            tsf_txt.setText("Installed");
            tsf_txt.setTextColor(getResources().getColor(R.color.green));
            tsfinstallbtn.setImageDrawable(getResources().getDrawable(R.drawable.apply_now_button));
            tsf_image.setImageDrawable(getResources().getDrawable(R.drawable.tsf1));

        }
        if (appInstalledOrNot("com.campmobile.launcher")) {
            line_txt.setText("Installed");
            line_txt.setTextColor(getResources().getColor(R.color.green));
            lineinstallbtn.setImageDrawable(getResources().getDrawable(R.drawable.apply_now_button));
            line_image.setImageDrawable(getResources().getDrawable(R.drawable.line1));
        }
        if (appInstalledOrNot("com.tul.aviate")) {
            avaite_txt.setText("Installed");
            avaite_txt.setTextColor(getResources().getColor(R.color.green));
            avaiteinstallbtn.setImageDrawable(getResources().getDrawable(R.drawable.apply_now_button));
            avaite_image.setImageDrawable(getResources().getDrawable(R.drawable.banner_aviate));
        }
    }

    /**
     * NameNotFoundException is the only signal for absent; any other exception propagates.
     */
    private boolean appInstalledOrNot(String packageName) {
        PackageManager pm = getPackageManager();
        boolean app_installed;
        try {
            // Only whether this call throws matters; the returned PackageInfo is discarded. For
            // example, "com.tsf.shell" not installed makes it throw NameNotFoundException, and the
            // method returns false.
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);

            app_installed = true;

        } catch (PackageManager.NameNotFoundException e) {

            app_installed = false;

        }
        return app_installed;
    }

    @Override
    public void onClick(View v) {
        // Every case asks PkApplyLauncher.applyLauncher to apply the theme, passing this activity
        // and this app's own package name. A false result opens the install dialog; in most cases
        // a true result closes this screen.
        switch (v.getId()) {

            case R.id.apexlayout:
                launchername = "Apex";
                launcher_package_name = "com.anddoes.launcher";
                // For a tap on the Apex row, the name is "Apex" and the package is
                // "com.anddoes.launcher"; if applyLauncher returns false, the dialog asks to
                // install Apex and links to that package.
                luncher_present = PkApplyLauncher.applyLauncher(apexLauncher, ApplyThemeNew.this, getPackageName());
                if (!luncher_present) {
                    Launcher_not_present();
                } else {
                    // NewMainAct.fa is dereferenced before this activity finishes, so it has to be
                    // non-null at this point.
                    NewMainAct.fa.finish();
                    finish();
                }
                break;
            case R.id.avaitelayout:
                // Here the name and package are set only after applyLauncher returns false;
                // Launcher_not_present reads them afterwards, so the dialog still names Aviate.
                luncher_present = PkApplyLauncher.applyLauncher(aviateLauncher, ApplyThemeNew.this, getPackageName());
                if (!luncher_present) {
                    launchername = "Aviate";
                    launcher_package_name = "com.tul.aviate";

                    Launcher_not_present();
                } else {
                    NewMainAct.fa.finish();
                    finish();
                }
                break;
            case R.id.novalayout:
                launchername = "Nova";
                launcher_package_name = "com.teslacoilsw.launcher";

                luncher_present = PkApplyLauncher.applyLauncher(novaLauncher, ApplyThemeNew.this, getPackageName());
                if (!luncher_present) {
                    Launcher_not_present();
                } else {
                    NewMainAct.fa.finish();
                    finish();
                }
                break;

            case R.id.smartlayout:

                    launchername = "Smart";
                    launcher_package_name = "ginlemon.flowerfree";
                    luncher_present = PkApplyLauncher.applyLauncher(smartLauncher, ApplyThemeNew.this, getPackageName());
                    if (!luncher_present) {

                        Launcher_not_present();
                    } else {
                        NewMainAct.fa.finish();
                        finish();
                    }
                break;
            case R.id.nextlayout:
                // Like the Aviate case, the name and package are set only on a false result, just
                // before the dialog reads them.
                luncher_present = PkApplyLauncher.applyLauncher(nextLauncherLite, ApplyThemeNew.this, getPackageName());
                if (!luncher_present) {

                    launchername = "Next";
                    launcher_package_name = "com.gtp.nextlauncher.trial";
                    Launcher_not_present();
                } else {
                    NewMainAct.fa.finish();
                    finish();
                }
                break;
            case R.id.adwlayout:


                    launchername = "Adw";
                    launcher_package_name = "org.adw.launcher";
                    luncher_present = PkApplyLauncher.applyLauncher(adwLauncher, ApplyThemeNew.this, getPackageName());
                    if (!luncher_present) {

                        Launcher_not_present();
                    } else {
                        NewMainAct.fa.finish();
                        finish();
                    }

                break;
            case R.id.golayout:

                    launchername = "GO";
                    launcher_package_name = "com.gau.go.launcherex";
                    luncher_present = PkApplyLauncher.applyLauncher(GO, ApplyThemeNew.this, getPackageName());
                    if (!luncher_present) {

                        Launcher_not_present();
                    } else {
                        NewMainAct.fa.finish();
                        finish();
                    }
                break;
            case R.id.tsflayout:

                    launchername = "TSF";
                    launcher_package_name = "com.tsf.shell";

                    // Unlike the cases above, a true result here runs nothing further, so both
                    // screens stay open; the LINE case below behaves the same.
                    luncher_present = PkApplyLauncher.applyLauncher(TSF, ApplyThemeNew.this, getPackageName());
                    if (!luncher_present) {

                        Launcher_not_present();
                    }

                break;
            case R.id.linelayout:

                    launchername = "LINE";
                    launcher_package_name = "com.campmobile.launcher";
                    luncher_present = PkApplyLauncher.applyLauncher(Line, ApplyThemeNew.this, getPackageName());
                    if (!luncher_present) {

                        Launcher_not_present();
                    }

                break;


        }
    }

    private void Launcher_not_present() {
        // The message embeds launchername twice; for the Nova row it reads "You have to install
        // Nova launcher from Google play…".
        alertBuilder.setTitle("Launcher not installed")
                .setMessage(
                        "You have to install " + launchername + " launcher from Google play in order to apply this theme. Do you want to install "
                                + launchername + " Launcher from Play Store ?").setIcon(R.mipmap.ic_launcher)
                .setCancelable(true)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri
                                    .parse("market://details?id=" + launcher_package_name)));
                        } catch (ActivityNotFoundException e) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri
                                    .parse("http://play.google.com/store/apps/details?id=" + launcher_package_name)));
                        }
                    }
                }).setNegativeButton("No", null).show();

    }
    @Override
    public void onBackPressed() {
        // When an interstitial is ready it takes the place of the normal back action; otherwise
        // super.onBackPressed handles the key.
        if(interstitialAd.isLoaded())
            interstitialAd.show();
        else
            super.onBackPressed();
        // Set on every back press, whether or not the ad was shown. It replaces the onCreate
        // listener, so from then on closing the interstitial finishes this activity and no new ad
        // is requested.
        interstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rerun on every resume, including the first resume after onCreate, so returning from the
        // Play Store updates the rows.
        check_launcher_is_present();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared only when sa still points to this instance, so a newer instance that has already
        // stored itself is not wiped.
        if (sa == this) sa = null;
    }
}

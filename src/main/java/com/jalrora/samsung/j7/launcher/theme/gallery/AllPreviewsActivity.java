/*
 * Shows a full-screen, swipeable gallery of preview drawables, chosen by the int "check" extra in
 * the launching intent. A value of 2 shows the wallpaper set with ZoomOutPageTransformer, and 1
 * shows the theme set with ZoomInTransformer. The forward and back arrow images move the pager one
 * page either way. An interstitial ad is loaded when the activity is created and reloaded after
 * each close. A back press shows the ad if it is ready and finishes once the ad is closed, or
 * finishes at once if no ad is loaded.
 */
package com.jalrora.samsung.j7.launcher.theme.gallery;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.jalrora.samsung.j7.launcher.theme.R;
import com.jalrora.samsung.j7.launcher.theme.ZoomInTransformer;
import com.jalrora.samsung.j7.launcher.theme.ZoomOutPageTransformer;
import com.jalrora.samsung.j7.launcher.theme.adapter.AllPreviewAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AllPreviewsActivity extends Activity {

   private AllPreviewAdapter adapter;
   private ViewPager viewPager;
   private InterstitialAd interstitialAd;
   private int check;
   private int[] wallpaperPreview;
   private int[] appPreview;
   private int[] themePreview;
   /**
    * Replaced in onCreate by the interst_adv string resource before the ad unit is configured.
    */
   private static String AD_UNIT_ID = "";

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
      setContentView(R.layout.all_preview);

      final ImageView forwardbtn = (ImageView) findViewById(R.id.forwardbtn);
      final ImageView backbtn = (ImageView) findViewById(R.id.backbtn);
      forwardbtn.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            // Moves past either end are clamped by ViewPager, so no bounds check is needed here.
            viewPager.setCurrentItem(getItem(+1), true);
         }
      });
      backbtn.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            viewPager.setCurrentItem(getItem(-1), true);
         }
      });

      AD_UNIT_ID = getResources().getString(R.string.interst_adv);
      interstitialAd = new InterstitialAd(this);
      interstitialAd.setAdUnitId(AD_UNIT_ID);
      // Each closed ad starts a fresh load, so one can be ready at the next back press.
      // onBackPressed swaps this listener for one that also finishes the activity.
      interstitialAd.setAdListener(new AdListener() {
         @Override
         public void onAdClosed() {
            requestNewInterstitial();
         }
      });
      requestNewInterstitial();

      Bundle bundle = getIntent().getExtras();
      if (bundle != null) {
         // getInt returns 0 when the key is absent, and check stays 0 when there are no extras.
         // Any value other than 1 or 2 leaves the pager without an adapter.
         check = bundle.getInt("check");
      }

      wallpaperPreview = new int[] { R.drawable.wallpaper_pre1, R.drawable.wallpaper_pre2, R.drawable.wallpaper_pre3,
            R.drawable.wallpaper_pre4, R.drawable.wallpaper_pre5, R.drawable.wallpaper_pre6 };
      appPreview = new int[] { R.drawable.theme_preview_01, R.drawable.theme_preview_02, R.drawable.theme_preview_03,
            R.drawable.theme_preview_04, R.drawable.theme_preview_05, R.drawable.theme_preview_06, };
      themePreview = new int[] { R.drawable.theme_preview_01, R.drawable.theme_preview_02, R.drawable.theme_preview_03,
            R.drawable.theme_preview_04, R.drawable.theme_preview_05, R.drawable.theme_preview_06 };
      viewPager = (ViewPager) findViewById(R.id.viewPager);
      // Passing true to setPageTransformer makes the pager draw its pages in reverse order while
      // the transformer runs.
      if (check == 2) {
         adapter = new AllPreviewAdapter(this, wallpaperPreview);
         viewPager.setAdapter(adapter);
         ZoomOutPageTransformer zoom = new ZoomOutPageTransformer();
         viewPager.setPageTransformer(true, zoom);
      } else if (check == 1) {
         adapter = new AllPreviewAdapter(this, themePreview);
         viewPager.setAdapter(adapter);
         ZoomInTransformer zoom = new ZoomInTransformer();
         viewPager.setPageTransformer(true, zoom);
      }
   }

   private void requestNewInterstitial() {
      AdRequest adRequest = new AdRequest.Builder().build();
      interstitialAd.loadAd(adRequest);
   }

   private int getItem(int i) {
      // The target index is relative to the current page. For example, on page 2 the back arrow
      // asks for page 1 and the forward arrow asks for page 3.
      return viewPager.getCurrentItem() + i;
   }

   Animation animDownRight;
   Animation animDownLeft;
   Animation animUpRight;
   Animation animUpLeft;

   @Override
   public void onBackPressed() {

      // When an ad is ready, it is shown and the activity stays open until the ad is dismissed.
      // Otherwise a new load starts and the activity finishes straight away.
      if (interstitialAd.isLoaded()) {
         interstitialAd.show();
      } else {

         requestNewInterstitial();
         finish();
      }

      // This listener is set after show() is called, but it still receives the later close when
      // the user dismisses the ad. It reloads, then finishes the activity.
      interstitialAd.setAdListener(new AdListener() {
         @Override
         public void onAdClosed() {
            requestNewInterstitial();
            finish();
            super.onAdClosed();

         }
      });
   }

}

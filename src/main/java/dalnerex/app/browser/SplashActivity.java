/*
 * Splash screen that tries to load a splash interstitial and then moves to MainActivity. It moves
 * on when the ad loads, when loading fails, or when a 20-second wait message fires, whichever
 * comes first. loadSplashAd requests the ad at most once. It runs from initViews if the ads module
 * is already initialized, otherwise later on the SDK-init-finished event or the animation-delay
 * status. Every exit goes through openMainActivity, which passes the showAd choice as the
 * "splash_show" extra and finishes the splash.
 */
package dalnerex.app.browser;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.NonNull;

import anon.browser.protecc.app.R;

import dalnerex.app.browser.common.BaseAppActivity;

import app.browser.vpn.dialogs.AdPlacement;
import app.browser.vpn.dialogs.MessageEvent;
import app.browser.vpn.dialogs.TaskSign;

@SuppressLint({"CustomSplashScreen"})
public class SplashActivity extends BaseAppActivity {
   // Static flag that is true from onCreate until onDestroy of a splash instance.
   public static boolean isRunning;
   // Set once a load request is accepted, so later triggers such as the SDK-init event do not
   // request the ad again.
   public boolean adRequested;

   @Override
   public int getLayoutResId() {
      return R.layout.activity_splash;
   }

   @Override
   public void initViews() {
      if (app.getAdsModule().isInitialized()) {
         this.loadSplashAd();
      }

      // Fallback: after 20000 ms, msg_splash_wait_delay navigates on without an ad, whatever state
      // the ad is in.
      this.sendDelayedMessage(20000L, R.id.msg_splash_wait_delay);
   }

   // Empty override, so the back key cannot leave the splash before it navigates.
   @Override
   public void onBackPressed() {
   }

   @Override
   public void initData() {
   }

   @Override
   public void onMessageEvent(@NonNull MessageEvent event) {
   }

   @Override
   public void onTaskSign(TaskSign sign) {
   }

   @Override
   public void onStatusChanged(int msgId) {
      // openMainActivity calls finish, so this check stops a late message from starting
      // MainActivity a second time.
      if (!this.isFinishing()) {
         if (msgId == R.id.msg_splash_wait_delay) {
            navigateNext(false);
         } else if (msgId == R.id.msg_app_splash_anim_delay) {
            if (ProVpnApplication.getInstance().isAdFree()) {
               navigateNext(false);
            } else {
               if (ProVpnApplication.getInstance().getAdsModule().isInitialized()) {
                  this.loadSplashAd();
               }

            }
         }
      }
   }

   @Override
   public void onEvent(int msgId, String adPosition) {
      if (!this.isFinishing()) {
         if (msgId == R.id.msg_ad_sdk_init_finish) {
            this.loadSplashAd();
         } else if (msgId == R.id.msg_ad_interstitial_loaded) {
            if (AdPlacement.SPLASH.getKey().equals(adPosition)) {
               // MainActivity is started with showAd true before the splash ad's show is called.
               this.navigateNext(true);
               AdPlacement.SPLASH.show();
            }
         } else if (msgId == R.id.msg_ad_interstitial_all_failed) {
            if (AdPlacement.SPLASH.getKey().equals(adPosition)) {
               navigateNext(false);
            }
         }

      }
   }

   public final void navigateNext(boolean showAd) {
      this.openMainActivity(showAd);
   }

   public final void loadSplashAd() {
      // If load returns true, the flag is set and the break skips the fallback. If load returns
      // false, control falls through to navigateNext(false). An exception also navigates on
      // without an ad.
      if (!this.adRequested) {
         loadAd: {
            try {
               if (AdPlacement.SPLASH.getAd().load(false)) {
                  this.adRequested = true;
                  break loadAd;
               }
            } catch (Exception e) {
               navigateNext(false);
               return;
            }

            navigateNext(false);
         }

      }
   }

   public final void openMainActivity(boolean showAd) {
      Intent intent = new Intent(this, MainActivity.class);
      intent.putExtra("splash_show", showAd);
      this.startActivity(intent);
      this.finish();
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      // The feature must be requested before the content view is set, so it comes before
      // super.onCreate.
      this.requestWindowFeature(Window.FEATURE_NO_TITLE);
      super.onCreate(savedInstanceState);
      waitingForAd = true;
      setAdEnabled(false);
      isRunning = true;
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      isRunning = false;
   }
}

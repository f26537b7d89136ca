/*
 * Common base for the app's activities that sets up the status bar. initStatusBar sets the
 * light-status-bar flag when isTransparentStatusBar is true, which it is by default. It then
 * returns getStatusBarColor, white by default, as the colour resource. Subclasses override these
 * two hooks. fullscreen is only a flag set by enterFullscreen, cleared by exitFullscreen and read
 * by isFullscreenEnabled.
 */
package dalnerex.app.browser.common;

import android.view.View;

import anon.browser.protecc.app.R;

import dalnerex.app.browser.ProVpnApplication;
import dalnerex.base.BaseActivity;

import java.util.LinkedHashMap;

public abstract class BaseAppActivity extends BaseActivity<ProVpnApplication> {
   public boolean fullscreen;

   public BaseAppActivity() {
      new LinkedHashMap<>();
   }

   @Override
   public int initStatusBar() {
      if (this.isTransparentStatusBar()) {
         // Dark status bar icons
         this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
      }

      return this.getStatusBarColor();
   }

   public final boolean isFullscreenEnabled() {
      return this.fullscreen;
   }

   public final void enterFullscreen() {
      this.fullscreen = true;
   }

   public final void exitFullscreen() {
      this.fullscreen = false;
   }

   public boolean isTransparentStatusBar() {
      return true;
   }

   public int getStatusBarColor() {
      return R.color.white;
   }
}

/*
 * Shows three switches bound to the application's settings for ad blocking, location and cookies,
 * along with a back button and a blocked-ad counter. initViews sets each switch from the stored
 * setting before attaching its listener, so the initial setChecked does not write the value back.
 * Each listener then calls a static handler that stores the new state through app.getSettings().
 * Views are looked up through findCachedView and kept in viewCache. The message, task-sign and
 * event hooks do nothing beyond a null check.
 */
package dalnerex.app.browser;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import anon.browser.protecc.app.R;

import dalnerex.app.browser.common.BaseAppActivity;

import app.browser.vpn.dialogs.MessageEvent;
import app.browser.vpn.dialogs.Preconditions;
import app.browser.vpn.dialogs.TaskSign;
import app.browser.vpn.dialogs.ViewIds;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SettingActivity extends BaseAppActivity {
   /**
    * Holds findViewById results keyed by resource id, so repeated lookups in initViews do not
    * search the hierarchy again.
    */
   public Map<Integer, View> viewCache = new LinkedHashMap<>();

   /**
    * The ad-block switch listener calls this with the activity it belongs to. The new checked
    * state becomes the stored ad-block setting at once, so there is no separate save step.
    */
   public static final void onAdBlockToggled(SettingActivity activity, CompoundButton button, boolean isChecked) {
      Preconditions.checkParameterNotNull(activity, "activity");
      activity.app.getSettings().setAdBlockEnabled(isChecked);
   }

   public static final void onLocationToggled(SettingActivity activity, CompoundButton button, boolean isChecked) {
      Preconditions.checkParameterNotNull(activity, "activity");
      activity.app.getSettings().setLocationEnabled(isChecked);
   }

   public static final void onCookiesToggled(SettingActivity activity, CompoundButton button, boolean isChecked) {
      Preconditions.checkParameterNotNull(activity, "activity");
      activity.app.getSettings().setCookiesEnabled(isChecked);
   }

   /**
    * Closes the screen by finishing the activity. Settings were already stored as each switch
    * changed.
    */
   public static final void onBackClicked(SettingActivity activity, View view) {
      Preconditions.checkParameterNotNull(activity, "activity");
      activity.finish();
   }

   /**
    * On a cache miss it calls findViewById and stores a non-null result. A missing view returns
    * null without being cached, so the next call searches again.
    */
   public View findCachedView(int resId) {
      Map<Integer, View> cache = this.viewCache;
      View cached = cache.get(resId);
      if (cached == null) {
         View found = this.findViewById(resId);
         if (found == null) {
            return null;
         } else {
            cache.put(resId, found);
            return found;
         }
      } else {
         return cached;
      }
   }

   @Override
   public int getLayoutResId() {
      return R.layout.activity_setting;
   }

   @Override
   public int getStatusBarColor() {
      return R.color.status_bar;
   }

   /**
    * Returning true makes BaseAppActivity.initStatusBar request the light status bar, which draws
    * dark icons over the status_bar colour.
    */
   @Override
   public boolean isTransparentStatusBar() {
      return true;
   }

   @Override
   public void initViews() {
      ((SwitchCompat)this.findCachedView(ViewIds.setting_ad_block_toggle)).setChecked(app.getSettings().isAdBlockEnabled());
      ((SwitchCompat)this.findCachedView(ViewIds.setting_ad_block_toggle)).setOnCheckedChangeListener((button, isChecked) -> onAdBlockToggled(this, button, isChecked));
      ((SwitchCompat)this.findCachedView(ViewIds.setting_location_toggle)).setChecked(app.getSettings().isLocationEnabled());
      ((SwitchCompat)this.findCachedView(ViewIds.setting_location_toggle)).setOnCheckedChangeListener((button, isChecked) -> onLocationToggled(this, button, isChecked));
      ((SwitchCompat)this.findCachedView(ViewIds.setting_cookies_toggle)).setChecked(app.getSettings().isCookiesEnabled());
      ((SwitchCompat)this.findCachedView(ViewIds.setting_cookies_toggle)).setOnCheckedChangeListener((button, isChecked) -> onCookiesToggled(this, button, isChecked));
      this.findCachedView(ViewIds.back).setOnClickListener(view -> onBackClicked(this, view));
      // The label keeps its layout-defined visibility unless at least one ad was blocked. For
      // example, a count of 3 makes it visible and shows "3 ad blocked".
      if (app.getSettings().getBlockedAdCount() > 0) {
         this.findCachedView(ViewIds.setting_ad_num).setVisibility(View.VISIBLE);
         ((TextView)this.findCachedView(ViewIds.setting_ad_num)).setText(app.getSettings().getBlockedAdCount() + " ad blocked");
      }

   }

   @Override
   public void initData() {
   }

   @Override
   public void onMessageEvent(MessageEvent event) {
      Preconditions.checkParameterNotNull(event, "event");
   }

   @Override
   public void onTaskSign(TaskSign sign) {
   }

   @Override
   public void onEvent(int msgId, String adPosition) {
   }
}

/*
 * Plays an animation while the trigger interstitial loads and shows the close button after six
 * seconds. Once that interstitial is closed, it replaces the animation with a dialog. The ad is
 * requested in initViews and destroyed in onDestroy. waitingForAd is set true at start and cleared
 * once the interstitial loads or fails. The close button and the dialog's OK button both finish
 * the activity.
 */
package dalnerex.app.browser;

import android.view.View;

import anon.browser.protecc.app.R;

import com.airbnb.lottie.LottieAnimationView;

import dalnerex.base.BaseActivity;

import app.browser.vpn.dialogs.AdPlacement;
import app.browser.vpn.dialogs.CustomDialog;
import app.browser.vpn.dialogs.MessageEvent;
import app.browser.vpn.dialogs.TaskSign;

public class TriggerActivity extends BaseActivity<ProVpnApplication> {

   @Override
   public int getLayoutResId() {
      return R.layout.activity_trigger;
   }

   public final void checkTrigger() {
   }

   @Override
   public void initViews() {
      AdPlacement.TRIGGER.getAd().load(false);
      this.checkTrigger();
      findViewById(R.id.iv_close).setOnClickListener(view -> onCloseClicked(view));
      // After 6000 ms, msg_app_trigger_outtime makes iv_close visible, so the screen can be left
      // even if the ad never arrives.
      this.sendDelayedMessage(6000L, R.id.msg_app_trigger_outtime);
      waitingForAd = true;
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      AdPlacement.TRIGGER.getAd().destroy();
   }

   @Override
   public void initData() {
   }

   @Override
   public void onMessageEvent(MessageEvent event) {
   }

   @Override
   public void onTaskSign(TaskSign sign) {
   }

   @Override
   public void onStatusChanged(int msgId) {
      if (msgId == R.id.msg_app_trigger_outtime) {
         findViewById(R.id.iv_close).setVisibility(View.VISIBLE);
      }
   }

   @Override
   public void onEvent(int msgId, String adPosition) {
      // Loaded and failed events clear waitingForAd for any placement. Only a closed event whose
      // key matches TRIGGER opens the dialog.
      if (msgId != R.id.msg_ad_interstitial_loaded) {
         if (msgId == R.id.msg_ad_interstitial_failed) {
            waitingForAd = false;
            AdPlacement.TRIGGER.getKey().equals(adPosition);
         } else if (msgId == R.id.msg_ad_interstitial_closed) {
            if (AdPlacement.TRIGGER.getKey().equals(adPosition)) {
               this.showTriggerDialog();
            }
         }
      } else {
         waitingForAd = false;
      }

   }

   /**
    * Hides the animation view (INVISIBLE, so it keeps its space) before showing the dialog.
    * Its OK button finishes the activity.
    */
   public final void showTriggerDialog() {
      LottieAnimationView animationView = findViewById(R.id.lav_trigger);
      animationView.cancelAnimation();
      animationView.setVisibility(View.INVISIBLE);
      CustomDialog dialog = createDialog(R.layout.dialog_trigger, true);
      dialog.show();
      // The OK listener is attached after show, on the dialog's content view.
      dialog.getContentView().findViewById(R.id.tv_ok).setOnClickListener(view -> onOkClicked(view));
   }

   private void onCloseClicked(View view) {
      finish();
   }

   private void onOkClicked(View view) {
      finish();
   }
}

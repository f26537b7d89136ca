/*
 * Shows the OPEN-placement ad from an otherwise empty screen and closes itself as soon as the ad
 * is shown, fails, closes, or 6 seconds pass. initViews shows an already loaded ad or requests a
 * load, and load outcomes arrive in onEvent.
 */
package dalnerex.app.browser;

import anon.browser.protecc.app.R;

import dalnerex.base.BaseActivity;

import app.browser.vpn.dialogs.OpenAd;
import app.browser.vpn.dialogs.AdPlacement;
import app.browser.vpn.dialogs.Preconditions;
import app.browser.vpn.dialogs.MessageEvent;
import app.browser.vpn.dialogs.TaskSign;

public final class OpenActivity extends BaseActivity<ProVpnApplication> {

    @Override
    public int getLayoutResId() {
        return R.layout.activity_open;
    }

    @Override
    public void initViews() {
        isAdPage = true;

        AdPlacement open = AdPlacement.OPEN;
        if (open.isLoaded()) {
            ((OpenAd) open.getAd()).showIn(this);
        } else {
            // A refused load request leaves nothing to wait for, so the screen closes at once
            // without scheduling the timeout.
            boolean requested = open.load(false);
            if (!requested) {
                this.finish();
                return;
            }
        }
        // Caps the wait at 6 seconds on both paths, including after showIn.
        sendDelayedMessage(6000L, R.id.msg_ad_open_wait_delay);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onStatusChanged(int msgId) {
        if (msgId == R.id.msg_ad_open_wait_delay) {
            finish();
        }
    }

    @Override
    public void onMessageEvent(MessageEvent messageEvent) {
        Preconditions.checkParameterNotNull(messageEvent, "messageEvent");
    }

    @Override
    public void onEvent(int msgId, String name) {
        Preconditions.checkParameterNotNull(name, "name");
        switch (msgId) {
            case R.id.msg_ad_open_loaded:
                // finish is called before the ad is shown, so this screen does not stay behind it.
                finish();
                AdPlacement.OPEN.getAd().show();
                break;
            case R.id.msg_ad_open_failed:
                finish();
                break;
            case R.id.msg_ad_open_closed: {
                finish();
                break;
            }
        }
    }

    @Override
    public void onTaskSign(TaskSign corTaskSign) {
        Preconditions.checkParameterNotNull(corTaskSign, "corTaskSign");
    }

    public static final class Companion {
    }
}

/*
 * Home screen of a browser with a built-in VPN. It shows the VPN state and the time left, starts
 * and stops the connection, and opens sites, first showing a site interstitial ad when one is
 * loaded. App-wide state reports reach onVpnStateChanged through onMessageEvent, and ad callbacks
 * reach onEvent; together they decide when LinkActivity or the web view is launched. They share
 * the flags linkLaunched, skipAdLaunch and canShowAd and the field pendingUrl. While the screen is
 * resumed, a self-rescheduling 5-second message redraws the remaining-time ring and stops the
 * service when the session has expired.
 */
package dalnerex.app.browser;

import android.animation.LayoutTransition;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.net.VpnService;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.PopupMenu;

import anon.browser.protecc.app.R;

import com.dinuscxj.progressbar.CircleProgressBar;
import com.google.android.material.appbar.AppBarLayout;
import com.galdetia.shadowsocks.Core;
import com.galdetia.shadowsocks.bg.ServiceState;

import dalnerex.app.browser.ui.VpnActivity;

import dalnerex.app.browser.common.BaseAppActivity;

import app.browser.vpn.dialogs.MenuDialog;
import app.browser.vpn.dialogs.BaseAd;
import app.browser.vpn.dialogs.GuidePopup;
import app.browser.vpn.dialogs.ExitAppAd;
import app.browser.vpn.dialogs.PromptDialog;
import app.browser.vpn.dialogs.StringUtils;
import app.browser.vpn.dialogs.InitTask;
import app.browser.vpn.dialogs.ResultListener;
import app.browser.vpn.dialogs.EventLogger;
import app.browser.vpn.dialogs.AdPlacement;
import app.browser.vpn.dialogs.Preconditions;
import app.browser.vpn.dialogs.MessageEvent;
import app.browser.vpn.dialogs.VpnConnectingDialog;
import app.browser.vpn.dialogs.TaskSign;
import app.browser.vpn.dialogs.ViewIds;
import app.browser.vpn.dialogs.VpnDisconnectDialog;

import kotlin.jvm.internal.Ref;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MainActivity extends BaseAppActivity implements ResultListener<Object>, VpnActivity {
    /**
     * Set when LinkActivity was started without waiting for the connected ad, either because the
     * 20-second wait ran out or because the ad failed. A later ad-loaded event then only clears it
     * instead of launching a second LinkActivity. Reset when the state becomes Stopped.
     */
    public boolean linkLaunched;
    public VpnConnectingDialog connectingDialog;
    public VpnDisconnectDialog vpnNoticeDialog;
    public boolean guideShown;
    /**
     * Set when LinkActivity was launched with the connected ad loaded, which turns the pending
     * 20-second wait message into a no-op. Cleared each time a new connected-ad wait starts.
     */
    public boolean skipAdLaunch;
    public GuidePopup guideDialog;
    /**
     * Filled by findViewCached, and only with lookups that found a view.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * State read at the end of the previous onVpnStateChanged, used to tell a fresh Connecting
     * from a repeated Connecting report.
     */
    public ServiceState lastVpnState = ServiceState.Idle;

    /**
     * Cleared whenever the web view is launched directly, so ad callbacks that arrive while it is
     * in front neither launch LinkActivity nor disconnect. Set again in onStart and onResume.
     */
    public boolean canShowAd = true;
    /**
     * URL waiting for the site ad to close; written only when openUrl actually showed the ad.
     */
    public String pendingUrl = "";

    @Override
    public boolean isHomePage() {
        return true;
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_main;
    }

    /**
     * Exceptions from connect are printed and swallowed, so a failed start leaves the UI as it
     * was, with no state change to react to.
     */
    public final void startVpnConnect() {
        EventLogger.getInstance(app).log("start_connect");
        try {
            app.getVpnManager().connect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResult(Object obj) {
    }

    public final void requestVpnPermission() {
        // VpnService.prepare returns null once VPN permission is already granted; the direct
        // onActivityResult call then sends both paths through the same connect step.
        Intent intent = VpnService.prepare(this);
        if (intent != null) {
            // Request code 1 must match the check in onActivityResult, or a granted permission
            // would never start the connection.
            startActivityForResult(intent, 1);
        } else {
            onActivityResult(1, Activity.RESULT_OK, null);
        }
    }

    @Override
    public void onStatusChanged(int msgId) {
        // Handles delayed messages this activity sent to itself.
        switch (msgId) {
            case R.id.msg_app_vpn_countdown: {
                updateVpnProgress();
                // Rescheduling here makes a loop that runs every 5 seconds until onPause removes
                // the message.
                sendDelayedMessage(5000L, R.id.msg_app_vpn_countdown);
                return;
            }
            // End of the 20-second wait after connecting. It acts only if the VPN is still up and
            // no ad-backed LinkActivity was launched, in which case it opens LinkActivity without
            // the ad and marks linkLaunched so a late ad load does not open it again.
            case R.id.msg_app_connected_wait_ad: {
                if (!app.isConnected()) return;
                if (!skipAdLaunch) {
                    this.setIntent(new Intent(MainActivity.this, LinkActivity.class));
                    getIntent().putExtra("WITH_IN", false);
                    startActivity(getIntent());
                    VpnConnectingDialog dialog = this.connectingDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    this.linkLaunched = true;
                }
            }
        }
    }

    /**
     * Fills the ring with the share of the session left. Example: 30 connect minutes give a total
     * of 1,800,000 ms; 450,000 ms remaining gives 100 × 0.25 = 25. An expired session sets 0,
     * stops the service and returns before the notice dialog is refreshed. A total of zero returns
     * early rather than dividing by it.
     */
    public final void updateVpnProgress() {
        if (app.isConnected()) {
            findViewCached(ViewIds.vpn_progress).setVisibility(View.VISIBLE);
            ((CircleProgressBar) findViewCached(ViewIds.vpn_progress)).setProgressFormatter(null);
            long remain = app.getPrefManager().getConnectExpireTime() - System.currentTimeMillis();
            if (remain <= 0) {
                ((CircleProgressBar) findViewCached(ViewIds.vpn_progress)).setProgress(0);
                Core.stopService();
                return;
            } else {
                long total = app.getPrefManager().getConnectMinutes() * 60 * 1000L;
                if (total == 0) {
                    return;
                } else {
                    ((CircleProgressBar) findViewCached(ViewIds.vpn_progress)).setMax(100);
                    ((CircleProgressBar) findViewCached(ViewIds.vpn_progress)).setProgress((int) (100 * ((float) remain / total)));
                }
            }
        } else {
            findViewCached(ViewIds.vpn_progress).setVisibility(View.INVISIBLE);
        }
        // The open disconnect notice refreshes its time-left text on each tick, including while
        // disconnected.
        VpnDisconnectDialog dialog = this.vpnNoticeDialog;
        if (dialog != null) {
            dialog.updateTimeLeft();
        }
    }

    /**
     * Maps the manager's current state onto the spinner, the connect icon and the dialogs. States
     * other than Connecting, Stopped and Connected change no views.
     */
    public final void onVpnStateChanged() {
        ServiceState state = app.getVpnManager().getState();
        switch (state) {
            case Connecting:
                findViewCached(ViewIds.loadingView).setVisibility(View.VISIBLE);
                findViewCached(ViewIds.iv_vpn_connect).setVisibility(View.INVISIBLE);
                // The connecting dialog only appears on a fresh start from Idle or Stopped, not on
                // each repeated Connecting report.
                if (this.lastVpnState == ServiceState.Idle || this.lastVpnState == ServiceState.Stopped) {
                    this.showConnectingDialog();
                }
                break;
            default:
                break;
            case Stopped:
                findViewCached(ViewIds.loadingView).setVisibility(View.INVISIBLE);
                findViewCached(ViewIds.iv_vpn_connect).setVisibility(View.VISIBLE);
                ((AppCompatImageView) findViewCached(ViewIds.iv_vpn_connect)).setImageResource(R.drawable.vpn_warning);
                VpnConnectingDialog dialog = this.connectingDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }

                // Redraws the ring right away so it is hidden without waiting for the next
                // countdown tick.
                this.updateVpnProgress();
                // Lets the next connection launch LinkActivity again.
                this.linkLaunched = false;
                break;
            case Connected:
                // Preloads the connected-state site ad so openUrl can find it ready.
                this.enableWebSiteOn();
                findViewCached(ViewIds.loadingView).setVisibility(View.INVISIBLE);
                findViewCached(ViewIds.iv_vpn_connect).setVisibility(View.VISIBLE);
                ((AppCompatImageView) findViewCached(ViewIds.iv_vpn_connect)).setImageResource(R.drawable.vpn_connected);
                // When the load call returns true, the launch of LinkActivity is deferred to the
                // ad callbacks in onEvent, with a 20-second fallback. Otherwise LinkActivity opens
                // at once.
                if (AdPlacement.CONNECTED.load(false)) {
                    this.skipAdLaunch = false;
                    this.sendDelayedMessage(20000L, R.id.msg_app_connected_wait_ad);
                } else {
                    this.setIntent(new Intent(MainActivity.this, LinkActivity.class));
                    startActivity(getIntent());
                    VpnConnectingDialog connecting = this.connectingDialog;
                    if (connecting != null) {
                        connecting.dismiss();
                    }
                }
        }

        // Read again from the manager, so the next call compares against the state as it stands
        // after this handling.
        this.lastVpnState = app.getVpnManager().getState();
    }

    public final void disconnectVpn() {
        EventLogger.getInstance(app)
                .log("disconnect_down"); //断开vpn连接
        app.getVpnManager().disconnect();
    }

    /**
     * The set-default prompt sends the user to this system page for the app. Failures, such as no
     * activity handling the intent, are logged instead of thrown.
     */
    public final void openAppSettings() {
        try {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse(Preconditions.concat("package:", this.getPackageName())));
            this.startActivity(intent);
        } catch (Exception e) {
            Preconditions.logMessage(e.getLocalizedMessage());
        }

    }

    /**
     * Dismisses any earlier notice first, so only one is shown and vpnNoticeDialog points at the
     * visible one, which updateVpnProgress refreshes.
     */
    public final void showVpnNotice() {
        VpnDisconnectDialog oldDialog = this.vpnNoticeDialog;
        if (oldDialog != null) {
            oldDialog.dismiss();
        }
        this.vpnNoticeDialog = new VpnDisconnectDialog(MainActivity.this);
        VpnDisconnectDialog newDialog = this.vpnNoticeDialog;
        if (newDialog != null) {
            newDialog.show();
        }

    }

    /**
     * Ad callbacks, keyed by message id and by the placement key passed as name.
     */
    @Override
    public void onEvent(int msgId, String name) {
        switch (msgId) {
            case R.id.msg_ad_common_scene_loaded: {
                if (Preconditions.areEqual(AdPlacement.MAIN_CARD.getKey(), name)) {
                    this.loadMainAd();
                }
                break;
            }
            // The connected ad could not be loaded. Unless the user has left for the web view or
            // LinkActivity is already open, this cancels the 20-second wait and opens LinkActivity
            // without the ad.
            case R.id.msg_ad_interstitial_all_failed: {
                if (Preconditions.areEqual(name, AdPlacement.CONNECTED.getKey())) {
                    if (!canShowAd) return;
                    if (!this.linkLaunched) {
                        removeMessage(R.id.msg_app_connected_wait_ad);
                        Intent intent = new Intent(MainActivity.this, LinkActivity.class);
                        setIntent(intent);
                        getIntent().putExtra("WITH_IN", false);
                        startActivity(getIntent());
                        VpnConnectingDialog dialog = this.connectingDialog;
                        if (dialog != null) {
                            dialog.dismiss();
                        }

                        this.linkLaunched = true;
                    }
                }
                break;
            }
            case R.id.msg_ad_interstitial_closed: {
                // Closing the disconnect ad is what actually stops the VPN on the ad-backed
                // disconnect path started in onMessageEvent.
                if (Preconditions.areEqual(name, AdPlacement.DISCONNECTED.getKey())) {
                    if (!canShowAd) return;
                    this.disconnectVpn();
                    break;
                } else if (Preconditions.areEqual(name, AdPlacement.SPLASH.getKey())) {
                    // After the splash ad, the guide opens with auto-connect, provided the guide
                    // placement is enabled.
                    if (!AdPlacement.FUNCTION_VPN_GUIDE.getAd().isEnabled()) return;
                    showGuideDialog(true);
                }
                break;
            }
            case R.id.msg_ad_web_site_close: {
                // Cleared before launching, so ad events that arrive while the web view is in
                // front are ignored.
                this.canShowAd = false;
                VpnWebContentUI.Companion.launch(pendingUrl);
                break;
            }
            // The connected ad is ready. The dialog is dismissed and the 20-second wait cancelled
            // even when canShowAd is false.
            case R.id.msg_ad_interstitial_loaded: {
                if (Preconditions.areEqual(name, AdPlacement.CONNECTED.getKey())) {
                    VpnConnectingDialog dialogFragment = this.connectingDialog;
                    if (dialogFragment != null) {
                        dialogFragment.dismiss();
                    }

                    removeMessage(R.id.msg_app_connected_wait_ad);
                    if (!this.canShowAd) return;
                    // If the fallback already opened LinkActivity, only the flag is cleared.
                    // Otherwise LinkActivity opens with WITH_IN true and state 0, and skipAdLaunch
                    // blocks the wait message.
                    if (this.linkLaunched) {
                        this.linkLaunched = false;
                    } else {
                        Intent linkIntent = new Intent(MainActivity.this, LinkActivity.class);
                        linkIntent.putExtra("WITH_IN", true);
                        linkIntent.putExtra("WITH_STATE", 0);
                        startActivity(linkIntent);
                        skipAdLaunch = true;
                    }
                }
            }
        }
    }

    /**
     * Replaces any existing guide popup with a new one. autoConnect is passed on before it is
     * shown.
     */
    public final void showGuideDialog(boolean autoConnect) {
        GuidePopup dialog = this.guideDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        this.guideDialog = new GuidePopup(this);
        GuidePopup newDialog = this.guideDialog;
        if (newDialog != null) {
            newDialog.setAutoConnect(autoConnect);
        }

        dialog = this.guideDialog;
        if (dialog != null) {
            dialog.show();
        }

    }

    /**
     * One connecting dialog is reused across connects, unlike the guide and notice dialogs, which
     * are recreated.
     */
    public final void showConnectingDialog() {
        if (this.connectingDialog == null) {
            this.connectingDialog = new VpnConnectingDialog(this);
        }

        VpnConnectingDialog dialog = this.connectingDialog;
        if (dialog != null) {
            dialog.show();
        }

    }

    /**
     * App-wide events. Each branch checks the foreground activity so that only the visible screen
     * reacts.
     */
    @Override
    public void onMessageEvent(MessageEvent event) {
        Preconditions.checkParameterNotNull(event, "event");
        switch (event.getWhat()) {
            case R.id.msg_app_vpn_guide_request: {
                if (app.getActivityTracker().getCurrentActivity() == this) {
                    // Permission request, and on success the connection, through
                    // requestVpnPermission.
                    this.onVpnGuideRequest();
                }
                break;
            }
            case R.id.msg_app_vpn_disconnect_request: {
                // Only the screen in front answers, so a request from the browser screen is not
                // handled twice.
                if (app.isConnected() && app.getActivityTracker().getCurrentActivity() == this) {
                    // With the disconnect ad loaded, the VPN is not stopped here; that happens
                    // when that ad's closed event reaches onEvent. Without it, LinkActivity opens
                    // with WITH_IN false and the VPN disconnects at once.
                    if (AdPlacement.DISCONNECTED.isLoaded()) {
                        Intent linkIntent = new Intent(MainActivity.this, LinkActivity.class);
                        linkIntent.putExtra("WITH_IN", true);
                        linkIntent.putExtra("WITH_STATE", 1);
                        startActivity(linkIntent);
                    } else {
                        Intent linkIntent = new Intent(MainActivity.this, LinkActivity.class);
                        linkIntent.putExtra("WITH_IN", false);
                        linkIntent.putExtra("WITH_STATE", 1);
                        startActivity(linkIntent);
                        this.disconnectVpn();
                    }
                }
                break;
            }
            case R.id.msg_app_vpn_state_update: {
                // Checked by type rather than identity, unlike the other branches.
                if (app.getActivityTracker().getCurrentActivity() instanceof MainActivity) {
                    this.onVpnStateChanged();
                }
                break;
            }
        }
    }

    /**
     * Clears the container first so that repeated loaded events do not stack ads. The
     * LayoutTransition animates the insertion.
     */
    public final void loadMainAd() {
        ((LinearLayout) findViewCached(ViewIds.main_ad_container)).removeAllViews();
        View adView = AdPlacement.MAIN_CARD.getAd().getAdView();
        ((LinearLayout) findViewCached(ViewIds.main_ad_container))
                .setLayoutTransition(new LayoutTransition());
        ((LinearLayout) findViewCached(ViewIds.main_ad_container)).addView(adView);
    }

    /**
     * Maps menu items to screens; the speed test opens LinkActivity with state 2. Returns true for
     * every item, including unmatched ones.
     */
    public static final boolean onPopupMenuItemClick(MainActivity activity, MenuItem item) {
        Preconditions.checkParameterNotNull(activity, "activity");
        switch (item.getItemId()) {
            case R.id.setting:
                activity.setIntent(new Intent(activity, SettingActivity.class));
                activity.startActivity(activity.getIntent());
                break;
            case R.id.iv_menu:
                new MenuDialog(activity).show();
                break;
            case R.id.speed_test:
                activity.startActivity(new Intent(activity, LinkActivity.class).putExtra("WITH_STATE", 2));
                break;
        }
        return true;
    }

    public static final void onPopupDismiss(PopupMenu it) {
    }

    public final void showMenu(View anchor) {
        PopupMenu popup = new PopupMenu(this, anchor);
        popup.getMenuInflater().inflate(R.menu.main_menu, popup.getMenu());
        popup.show();
        popup.setOnMenuItemClickListener((item) -> {
            return onPopupMenuItemClick(this, item);
        });
        popup.setOnDismissListener(MainActivity::onPopupDismiss);
    }

    /**
     * Taps during Connecting or Stopping are ignored. Connected shows the disconnect notice;
     * otherwise the guide opens without auto-connect.
     */
    public final void toggleVpn() {
        if (app.getVpnManager().getState() == ServiceState.Connecting || app.getVpnManager().getState() == ServiceState.Stopping) return;
        if (app.isConnected()) {
            this.showVpnNotice();
        } else {
            this.showGuideDialog(false);
        }

    }

    /**
     * Wires the clicks, preloads the site ad for the current state and the main card, and runs
     * InitTask. The guide is shown automatically only when no splash was shown (the splash-ad
     * close path shows it instead), none is open, the VPN is down and the guide placement is
     * enabled.
     */
    @Override
    public void initViews() {
        // -1 marks the scale ratio as not yet measured. It is a FloatRef so the listener lambda
        // can store the ratio.
        Ref.FloatRef scaleDx = new Ref.FloatRef();
        scaleDx.element = -1.0F;
        ((AppBarLayout) findViewCached(ViewIds.app_bar)).addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (layout, offset) -> onAppBarOffsetChanged(scaleDx, this, layout, offset));
        findViewCached(ViewIds.cv_main_search).setOnClickListener((view) -> {
            onSearchBarClick(this, view);
        });
        findViewCached(ViewIds.iv_vpn_connect).setOnClickListener((view) -> onVpnToggleClick(this, view));
        findViewCached(ViewIds.iv_trigger).setOnClickListener((view) -> {
            onTriggerClick(this, view);
        });
        findViewCached(ViewIds.iv_menu).setOnClickListener((view) -> {
            onMenuIconClick(this, view);
        });
        setupLinkClicks();
        updateDefaultBrowserPrompt();
        this.setupHook();
        AdPlacement placement;
        if (app.getVpnManager().getState() == ServiceState.Connected) {
            placement = AdPlacement.WEB_SITE_ON;
        } else {
            placement = AdPlacement.WEB_SITE_OFF;
        }
        placement.getAd().load(false);
        AdPlacement.MAIN_CARD.load(false);
        new InitTask(this, app.getConfig()).execute(null);
        if (!getIntent().getBooleanExtra("splash_show", false) && this.guideDialog == null && !app.isConnected() && AdPlacement.FUNCTION_VPN_GUIDE.getAd().isEnabled()) {
            this.showGuideDialog(true);
        }
    }

    /**
     * The ratio of app bar width to search bar width is measured on the first callback, once both
     * have been laid out. The search bar's horizontal scale then grows linearly from 1 when
     * expanded to that ratio when fully collapsed. Example: widths 1080 and 720 give 1.5; heights
     * 600 and 120 give a range of 480; offset -240 gives 240/480 × 0.5 + 1 = 1.25.
     */
    public static final void onAppBarOffsetChanged(Ref.FloatRef scale, MainActivity activity, AppBarLayout layout, int offset) {
        Preconditions.checkParameterNotNull(scale, "$scaleDx");
        Preconditions.checkParameterNotNull(activity, "activity");
        if (scale.element < 0.0F) {
            scale.element = (float) layout.getWidth() / (float) activity.findViewCached(ViewIds.cv_main_search).getWidth();
        }

        float scrolled = -offset;
        float v = scrolled / (float) (layout.getHeight() - activity.findViewCached(ViewIds.cv_main_search).getHeight()) * (scale.element - 1f) + 1f;
        activity.findViewCached(ViewIds.cv_main_search).setScaleX(v);
    }

    /**
     * Opens the web view directly with no site ad, disabling ad reactions first.
     */
    public static final void onSearchBarClick(MainActivity activity, View it) {
        Preconditions.checkParameterNotNull(activity, "activity");
        activity.canShowAd = false;
        VpnWebContentUI.Companion.launch("https://www.google.com");
        EventLogger.getInstance(activity.app).log("click_search_bar");
    }

    public static final void onVpnToggleClick(MainActivity activity, View it) {
        Preconditions.checkParameterNotNull(activity, "activity");
        EventLogger.getInstance(activity.app).log("toggle_sign");
        activity.toggleVpn();
    }

    public static final void onTriggerClick(MainActivity activity, View it) {
        Preconditions.checkParameterNotNull(activity, "activity");
        EventLogger.getInstance(activity.app).log("trigger");
        activity.launchActivity(TriggerActivity.class);
    }

    /**
     * Anchors the popup menu to the menu icon.
     */
    public static final void onMenuIconClick(MainActivity activity, View it) {
        Preconditions.checkParameterNotNull(activity, "activity");
        AppCompatImageView menuIcon = (AppCompatImageView) activity.findViewCached(ViewIds.iv_menu);
        Preconditions.checkExpressionNotNull(menuIcon, "iv_menu");
        activity.showMenu(menuIcon);
    }

    /**
     * Lets the prompt dialog appear again at the next onReady.
     */
    public final void clearGuideShown() {
        this.guideShown = false;
    }

    /**
     * The prompt dialog appears once until clearGuideShown, and never in fullscreen mode.
     */
    @Override
    public void onReady() {
        super.onReady();
        if (this.isFullscreenEnabled()) return;
        if (!this.guideShown) {
            this.guideShown = true;
            (new PromptDialog(this)).show();
        }

    }

    /**
     * Views are looked up once and then served from viewCache. Misses are not cached, so a later
     * call retries. A cached entry would keep pointing at the old view if the content view were
     * replaced.
     */
    public View findViewCached(int resId) {
        View v;
        if (this.viewCache.containsKey(resId)) {
            v = this.viewCache.get(resId);
            return v;
        }

        v = this.findViewById(resId);
        if (v == null) {
            return null;
        } else {
            this.viewCache.put(resId, v);
            return v;
        }
    }

    public final void setupHook() {
    }

    /**
     * Resolves a generic https VIEW intent and returns the package of the first matching activity,
     * or an empty string when nothing matches.
     */
    @SuppressLint("WrongConstant")
    public final String getDefaultBrowserPackage(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setDataAndType(Uri.parse("https://"), null);
        List<ResolveInfo> resolveInfo = context.getPackageManager().queryIntentActivities(intent, PackageManager.GET_INTENT_FILTERS);
        Preconditions.checkExpressionNotNull(resolveInfo, "context.packageManager.q…nager.GET_INTENT_FILTERS)");
        String packageName;
        if (!resolveInfo.isEmpty()) {
            packageName = resolveInfo.get(0).activityInfo.packageName;
            Preconditions.checkExpressionNotNull(packageName, "{\n            resolveInf…nfo.packageName\n        }");
        } else {
            packageName = "";
        }

        return packageName;
    }

    /**
     * Hides the set-default prompt when the resolved package contains this app's package name.
     * Otherwise it shows the prompt and wires its button.
     */
    public final void updateDefaultBrowserPrompt() {
        String defaultBrowser = getDefaultBrowserPackage(this);
        String ownPackage = this.getPackageName();
        Preconditions.checkExpressionNotNull(ownPackage, "packageName");
        if (StringUtils.contains(defaultBrowser, ownPackage, false, 2, null)) {
            findViewCached(ViewIds.default_layout).setVisibility(View.GONE);
        } else {
            findViewCached(ViewIds.default_layout).setVisibility(View.VISIBLE);
            findViewCached(ViewIds.tv_set_default).setOnClickListener((view) -> {
                onSetDefaultClick(this, view);
            });
        }
    }

    public static final void onSetDefaultClick(MainActivity activity, View it) {
        Preconditions.checkParameterNotNull(activity, "activity");
        activity.openAppSettings();
    }

    /**
     * Each site shortcut opens its page through openUrl, so the site ad may come first, and then
     * logs its own click event.
     */
    public static final void onInstagramClick(MainActivity activity, View it) {
        Preconditions.checkParameterNotNull(activity, "activity");
        activity.openUrl("https://www.instagram.com");
        EventLogger.getInstance(activity.app).log("click_web_ins");
    }

    public static final void onYoutubeClick(MainActivity activity, View it) {
        Preconditions.checkParameterNotNull(activity, "activity");
        activity.openUrl("https://www.youtube.com");
        EventLogger.getInstance(activity.app).log("click_web_ytb");
    }

    public static final void onTwitterClick(MainActivity activity, View it) {
        Preconditions.checkParameterNotNull(activity, "activity");
        activity.openUrl("https://www.twitter.com");
        EventLogger.getInstance(activity.app).log("click_web_twi");
    }

    public static final void onBigoClick(MainActivity activity, View it) {
        Preconditions.checkParameterNotNull(activity, "activity");
        activity.openUrl("https://bigo.tv");
        EventLogger.getInstance(activity.app).log("click_web_bigo");
    }

    public static final void onKittyClick(MainActivity activity, View it) {
        Preconditions.checkParameterNotNull(activity, "activity");
        activity.openUrl("https://www.kitty.live");
        EventLogger.getInstance(activity.app).log("click_web_kitty");
    }

    public static final void onGoogleClick(MainActivity activity, View it) {
        Preconditions.checkParameterNotNull(activity, "activity");
        activity.openUrl("https://www.google.com");
        EventLogger.getInstance(activity.app).log("click_web_gg");
    }

    public static final void onFacebookClick(MainActivity activity, View it) {
        Preconditions.checkParameterNotNull(activity, "activity");
        activity.openUrl("https://www.facebook.com");
        EventLogger.getInstance(activity.app).log("click_web_fb");
    }

    public static final void onBookingClick(MainActivity activity, View it) {
        Preconditions.checkParameterNotNull(activity, "activity");
        activity.openUrl("https://www.booking.com");
        EventLogger.getInstance(activity.app).log("click_web_booking");
    }

    /**
     * Binds each site shortcut on the home page to its handler.
     */
    public final void setupLinkClicks() {
        findViewCached(ViewIds.layout_google_in).setOnClickListener((view) -> {
            onGoogleClick(this, view);
        });
        findViewCached(ViewIds.layout_fb_in).setOnClickListener((view) -> {
            onFacebookClick(this, view);
        });
        findViewCached(ViewIds.layout_booking_in).setOnClickListener((view) -> {
            onBookingClick(this, view);
        });
        findViewCached(ViewIds.layout_ins_in).setOnClickListener((view) -> {
            onInstagramClick(this, view);
        });
        findViewCached(ViewIds.layout_youtube_in).setOnClickListener((view) -> {
            onYoutubeClick(this, view);
        });
        findViewCached(ViewIds.layout_twitter_in).setOnClickListener((view) -> {
            onTwitterClick(this, view);
        });
        findViewCached(ViewIds.layout_bigo_in).setOnClickListener((view) -> {
            onBigoClick(this, view);
        });
        findViewCached(ViewIds.layout_kitty_in).setOnClickListener((view) -> {
            onKittyClick(this, view);
        });
    }

    @Override
    public void onTaskSign(TaskSign corTaskSign) {
    }

    @Override
    public void onTaskFinished(TaskSign corTaskSign) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 starts the connection only when the permission was granted.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            this.startVpnConnect();
        }

    }

    /**
     * Stops the countdown loop while the screen is hidden; onResume restarts it.
     */
    @Override
    public void onPause() {
        super.onPause();
        this.removeMessage(R.id.msg_app_vpn_countdown);
    }

    /**
     * Only hides the set-default prompt here, never shows it, since showing happens in initViews.
     * Re-preloads the site ad for the current state, resets the icon, redraws the ring at once,
     * restarts the countdown and preloads the exit ad.
     */
    @Override
    public void onResume() {
        super.onResume();
        String defaultBrowser = this.getDefaultBrowserPackage(this);
        String ownPackage = this.getPackageName();
        Preconditions.checkExpressionNotNull(ownPackage, "packageName");
        if (StringUtils.contains(defaultBrowser, ownPackage, false, 2, null)) {
            findViewCached(ViewIds.default_layout).setVisibility(View.GONE);
        }

        BaseAd webSiteAd;
        if (app.getVpnManager().getState() == ServiceState.Connected) {
            webSiteAd = AdPlacement.WEB_SITE_ON.getAd();
        } else {
            webSiteAd = AdPlacement.WEB_SITE_OFF.getAd();
        }

        if (!webSiteAd.isLoaded()) {
            webSiteAd.load(false);
        }

        if (app.isConnected()) {
            findViewCached(ViewIds.iv_vpn_connect).setVisibility(View.VISIBLE);
            ((AppCompatImageView) findViewCached(ViewIds.iv_vpn_connect)).setImageResource(R.drawable.vpn_connected);
        } else {
            findViewCached(ViewIds.iv_vpn_connect).setVisibility(View.VISIBLE);
            ((AppCompatImageView) findViewCached(ViewIds.iv_vpn_connect)).setImageResource(R.drawable.vpn_warning);
        }

        this.canShowAd = true;
        this.updateVpnProgress();
        this.sendDelayedMessage(5000L, R.id.msg_app_vpn_countdown);
        // The cast assumes the EXIT_APP placement holds an ExitAppAd; any other type would throw
        // ClassCastException.
        ExitAppAd exitAd = (ExitAppAd) AdPlacement.EXIT_APP.getAd();
        if (!exitAd.isLoaded()) {
            exitAd.load(false);
        }

    }

    public final void onVpnGuideRequest() {
        this.requestVpnPermission();
    }

    /**
     * Loads the connected-state site ad only if it is not already loaded.
     */
    public final void enableWebSiteOn() {
        AdPlacement placement = AdPlacement.WEB_SITE_ON;
        if (!placement.isLoaded()) {
            placement.load(false);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        this.canShowAd = true;
    }

    @Override
    public void onTextReceived(final String s) {
    }

    @Override
    public void initData() {
    }

    /**
     * Picks the site ad by VPN state, the same choice onResume preloads. If the ad is loaded and
     * show reports success, the URL waits in pendingUrl; otherwise the page opens at once.
     */
    public final void openUrl(String url) {
        BaseAd webSiteAd;
        if (app.getVpnManager().getState() == ServiceState.Connected) {
            webSiteAd = AdPlacement.WEB_SITE_ON.getAd();
        } else {
            webSiteAd = AdPlacement.WEB_SITE_OFF.getAd();
        }
        if (webSiteAd.isLoaded() && webSiteAd.show()) {
            // the page is opened once the ad is closed (msg_ad_web_site_close)
            this.pendingUrl = url;
        } else {
            this.canShowAd = false;
            VpnWebContentUI.Companion.launch(url);
        }
    }

    public static final class Companion {
    }
}

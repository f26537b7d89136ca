/*
 * Result screen shown after a VPN connect (state 0), a disconnect (state 1), or for a speed test
 * (state 2), chosen by the "WITH_STATE" intent extra. initViews reads the state, may show an
 * interstitial or check for reward time, and fills the views. Ad events arrive in onEvent, which
 * can start a one-second RxJava countdown; each tick goes through onTimerTick to updateTimer,
 * which shows the reward ad on the last tick. The state, the countdown disposable and the view
 * cache are shared across these paths, and onDestroy disposes any running countdown.
 */
package dalnerex.app.browser;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;


import anon.browser.protecc.app.R;

import com.galdetia.bean.VpnServerBean;

import dalnerex.app.browser.common.BaseAppActivity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import app.browser.vpn.dialogs.StringUtils;
import app.browser.vpn.dialogs.ValueListener;
import app.browser.vpn.dialogs.EventLogger;
import app.browser.vpn.dialogs.CollectionUtils;
import app.browser.vpn.dialogs.AdPlacement;
import app.browser.vpn.dialogs.Preconditions;
import app.browser.vpn.dialogs.MessageEvent;
import app.browser.vpn.dialogs.TimeFormatter;
import app.browser.vpn.dialogs.SpStore;
import app.browser.vpn.dialogs.TaskSign;
import app.browser.vpn.dialogs.ViewIds;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public final class LinkActivity extends BaseAppActivity implements ValueListener<String> {
    /**
     * Read from "WITH_IN" only when state is not 2; when true, initViews shows the connected or
     * disconnected interstitial instead of checking reward time.
     */
    public boolean withIn;
    /**
     * 0 connected, 1 disconnected, 2 speed test, defaulting to 0; any other value matches no
     * switch case, so the title is not set.
     */
    public int state;
    /**
     * Set in onSubscribe once a countdown starts; while non-null, onEvent will not start another,
     * and onDestroy disposes it.
     */
    public Disposable countdown;
    /**
     * Caches views by id for findViewCached; only non-null lookups are stored.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();


    public static final class Companion {
        public Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    static {
        // The instance is created and discarded.
        new Companion(null);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_link;
    }

    @Override
    public void onMessageEvent(MessageEvent messageEvent) {
        Preconditions.checkParameterNotNull(messageEvent, "messageEvent");
    }

    @Override
    public void onReady() {
        // Only the speed-test screen reacts to readiness.
        if (this.state == 2) {
            runSpeedTest();
        }
    }

    @Override
    public void onStatusChanged(int n) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.countdown != null) {
            this.countdown.dispose();
        }
    }

    @Override
    public void onTaskFinished(TaskSign taskSign) {
    }

    @Override
    public void onEvent(int eventId, String sceneName) {
        Preconditions.checkParameterNotNull(sceneName, "sceneName");
        // Closing the connected-screen interstitial leads to the reward check, which either starts
        // the countdown or shows only the add-time prompt.
        if (eventId == R.id.msg_ad_interstitial_closed && Preconditions.areEqual(sceneName, AdPlacement.CONNECTED.getKey())) {
            checkRewardTime();
        } else if (eventId == R.id.msg_ad_in_reward_reward) {
            // Shown for a reward event from any placement name.
            Toast.makeText(this, "Add Time Successfully.", Toast.LENGTH_SHORT).show();
        } else if (eventId == R.id.msg_ad_in_reward_loaded || eventId == R.id.msg_ad_reward_time_in_loaded) {
            if (Preconditions.areEqual(AdPlacement.REWARD_TIME.getKey(), sceneName)) {
                // A loaded reward starts the countdown only on the connected screen, only when none
                // runs yet, and never after finish() has begun.
                if (this.state != 0) {
                    return;
                }
                boolean finished = isFinishing();
                if (!finished && this.countdown == null) {
                    findViewCached(ViewIds.tv_skip).setVisibility(View.VISIBLE);
                    startCountdown();
                }
            }
        } else if (eventId == R.id.msg_ad_interstitial_all_failed) {
            // When every interstitial fails for the reward placement, the description and timer
            // are hidden but skip stays visible so the screen can still be left.
            if (Preconditions.areEqual(AdPlacement.REWARD_TIME.getKey(), sceneName)) {
                findViewCached(ViewIds.tv_desc).setVisibility(View.GONE);
                findViewCached(ViewIds.tv_add_time).setVisibility(View.GONE);
                findViewCached(ViewIds.tv_skip).setVisibility(View.VISIBLE);
            }
        }
    }

    public final void checkRewardTime() {
        // Starts the countdown if the caller reports a reward already came in, or the reward ad is
        // loaded; otherwise auto-show is switched off for that ad and only the add-time view stays
        // visible.
        if (getIntent().getBooleanExtra("WITH_REWARD_IN", false) || AdPlacement.REWARD_TIME.isLoaded()) {
            startCountdown();
        } else {
            AdPlacement.REWARD_TIME.getAd().setAutoShow(false);
            findViewCached(ViewIds.tv_add_time).setVisibility(View.VISIBLE);
            findViewCached(ViewIds.tv_desc).setVisibility(View.GONE);
            findViewCached(ViewIds.tv_skip).setVisibility(View.GONE);
        }
    }

    // Replaces every octet except the fourth with "***"
    public final String maskIp(String ip) {
        Iterator iterator = StringUtils.split(ip, new String[]{"."}, false, 0, 6, null).iterator();
        String temp = "";
        int indexOfIteration = 0;
        while (iterator.hasNext()) {
            boolean keepOctet;
            Object iterationValue = iterator.next();
            int nextIndex = indexOfIteration + 1;
            // The index goes negative only after int overflow, which throws through
            // CollectionUtils.
            if (indexOfIteration < 0) {
                CollectionUtils.throwIndexOverflow();
            }
            if (indexOfIteration != 3) {
                keepOctet = false;
            } else {
                keepOctet = true;
            }
            // Masked parts add no dot; the kept part is followed by one.
            temp = temp + (keepOctet ? ((String) iterationValue) + "." : "***");
            indexOfIteration = nextIndex;
        }
        return temp;
    }


    public final void bindTestButtons() {
        // Close leaves the screen; retry runs a new random result without leaving.
        findViewCached(ViewIds.tv_close_test).setOnClickListener(view -> LinkActivity.onCloseTestClick(LinkActivity.this, view));
        findViewCached(ViewIds.tv_retry_test).setOnClickListener(view -> LinkActivity.onRetryTestClick(LinkActivity.this, view));
    }

    /**
     * Free servers give 120–400 ms: nextInt(400) % 281 is 0–280, plus 120. Other servers, or
     * none, give 70–120 ms: nextInt(120) % 51 is 0–50, plus 70.
     */
    public final void runSpeedTest() {
        ((TextView) findViewCached(ViewIds.tv_title)).setText("Testing ... ");
        VpnServerBean serverBean = app.getVpnManager().getServer();
        // The handshake time is randomly generated, not measured
        long result = serverBean != null && serverBean.isFree() ? new Random().nextInt(400) % 281 + 120 : new Random().nextInt(120) % 51 + 70;
        ((TextView) findViewCached(ViewIds.tv_title)).setText("Result");
        ((TextView) findViewCached(ViewIds.tv_test_desc)).setText("Success! \nHTTPS handshake took " + result + " ms");
        // The result layout is revealed only after the text is set.
        findViewCached(ViewIds.layout_test).setVisibility(View.VISIBLE);
    }


    /**
     * n is the tick count from 0 up to the configured total; each tick before the last shows the
     * seconds left, for example total "30" and tick 5 give "25 s".
     */
    public final void updateTimer(long n) {
        String extra = AdPlacement.FUNCTION_EXTRA_TIME.getAd().getHmAdUnionPlace().getExtra();
        Preconditions.checkExpressionNotNull(extra, "FUNCTION_EXTRA_TIME.adScene.hmAdUnionPlace.extra");
        // A non-numeric extra makes parseInt throw NumberFormatException.
        long totalSeconds = Integer.parseInt(extra);
        // On the last tick the reward ad is shown only if loaded and the activity is not
        // finishing; otherwise nothing happens and the last remaining time stays on screen.
        if (n == totalSeconds) {
            AdPlacement adScene = AdPlacement.REWARD_TIME;
            boolean finished = isFinishing();
            if (adScene.isLoaded() && !finished) {
                adScene.show();
                return;
            }
            return;
        }
        ((TextView) findViewCached(ViewIds.tv_add_time)).setText(totalSeconds - n + " s");
    }

    public final void startCountdown() {
        String extraTime = AdPlacement.FUNCTION_EXTRA_TIME.getAd().getHmAdUnionPlace().getExtra();
        Preconditions.checkExpressionNotNull(extraTime, "FUNCTION_EXTRA_TIME.adScene.hmAdUnionPlace.extra");
        // Arguments are start 0, count total+1, initial delay 0 and period 1 s, so total "30"
        // emits 0 through 30 over thirty seconds, ending on the value updateTimer treats as
        // finished; ticks are timed on the io scheduler and delivered on the main thread for view
        // updates.
        Observable.intervalRange(0L, Integer.parseInt(extraTime) + 1L, 0L, 1L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        Preconditions.checkParameterNotNull(d, "d");
                        // Storing the disposable lets onDestroy cancel the ticks and lets onEvent
                        // see that a countdown already runs.
                        countdown = d;
                    }

                    @Override
                    public void onNext(Object n) {
                        handleTick(((Number) n).longValue());
                    }

                    public void handleTick(long n) {
                        boolean finished = LinkActivity.this.isFinishing();
                        // Ticks arriving after finish() has begun are dropped.
                        if (!finished) {
                            LinkActivity.onTimerTick(LinkActivity.this, n);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only null-checked, so the countdown simply stops.
                        Preconditions.checkParameterNotNull(e, "e");
                    }
                });
        // Description, timer and skip become visible as soon as the countdown is subscribed.
        findViewCached(ViewIds.tv_desc).setVisibility(View.VISIBLE);
        findViewCached(ViewIds.tv_add_time).setVisibility(View.VISIBLE);
        findViewCached(ViewIds.tv_skip).setVisibility(View.VISIBLE);
    }

    @Override
    public void initViews() {
        // A missing extra means the connected screen.
        this.state = getIntent().getIntExtra("WITH_STATE", 0);
        if (this.state == 2) {
            bindTestButtons();
        } else {
            this.withIn = getIntent().getBooleanExtra("WITH_IN", false);
            if (this.withIn) {
                int currentState = this.state;
                if (currentState == 0) {
                    // The logged event name joins "connected_ad" with the current server name
                    // before the interstitial shows.
                    EventLogger.getInstance(app).log(Preconditions.concat("connected_ad", app.getVpnManager().getServerName()));
                    AdPlacement.CONNECTED.show();
                } else if (currentState == 1) {
                    AdPlacement.DISCONNECTED.show();
                }
            } else if (this.state == 0) {
                // Without "WITH_IN", the connected screen checks for reward time directly.
                checkRewardTime();
            }
        }
        VpnServerBean bean = app.getVpnManager().getServer();
        ((TextView) findViewCached(ViewIds.tv_ip)).setText(Preconditions.concat("IP -> ", bean != null ? maskIp(bean.getIp()) : null));
        switch (this.state) {
            case 0:
                ((TextView) findViewCached(ViewIds.tv_title)).setText("Success");
                findViewCached(ViewIds.layout_last_time).setVisibility(View.VISIBLE);
                findViewCached(ViewIds.layout_duration_time).setVisibility(View.GONE);
                findViewCached(ViewIds.layout_c).setVisibility(View.VISIBLE);
                findViewCached(ViewIds.tv_get).setVisibility(View.GONE);
                TextView textView = (TextView) findViewCached(ViewIds.tv_last_time);
                StringBuilder sb = new StringBuilder();

                // Shows the server's connect minutes, or the literal text "null" when there is no
                // server.
                sb.append(app.getVpnManager().getServer()!=null?app.getVpnManager().getServer().getConnectMinutes() + "" : "null");
                sb.append(" minutes");
                textView.setText(sb.toString());
                findViewCached(ViewIds.tv_skip).setOnClickListener(view -> LinkActivity.onSkipClick(LinkActivity.this, view));
                break;
            case 1:
                ((TextView) findViewCached(ViewIds.tv_title)).setText("Service disconnected");
                findViewCached(ViewIds.layout_last_time).setVisibility(View.GONE);
                findViewCached(ViewIds.layout_duration_time).setVisibility(View.VISIBLE);
                findViewCached(ViewIds.layout_c).setVisibility(View.GONE);
                findViewCached(ViewIds.tv_get).setVisibility(View.VISIBLE);
                TextView durationView = (TextView) findViewCached(ViewIds.tv_duration_time);
                // Elapsed time since "CONNECTED_TIME" in SpStore; the current time is the default,
                // so a missing value gives about zero.
                durationView.setText(TimeFormatter.formatDuration(System.currentTimeMillis() - ((Number) SpStore.get("CONNECTED_TIME", System.currentTimeMillis())).longValue()));
                findViewCached(ViewIds.tv_get).setOnClickListener(view -> LinkActivity.onGetTimeClick(LinkActivity.this, view));
                findViewCached(ViewIds.tv_desc).setVisibility(View.GONE);
                break;
            case 2:
                ((TextView) findViewCached(ViewIds.tv_title)).setText("Testing ... ");
                findViewCached(ViewIds.layout_last_time).setVisibility(View.GONE);
                findViewCached(ViewIds.layout_duration_time).setVisibility(View.GONE);
                findViewCached(ViewIds.layout_c).setVisibility(View.GONE);
                findViewCached(ViewIds.tv_get).setVisibility(View.GONE);
                findViewCached(ViewIds.tv_test_desc).setVisibility(View.VISIBLE);
                ((TextView) findViewCached(ViewIds.tv_test_desc)).setText("Testing ... ! (up to few minutes))");
                break;
        }
        // Back finishes the screen in every state.
        findViewCached(ViewIds.iv_back).setOnClickListener(view -> LinkActivity.onBackClick(this, view));
    }

    @Override
    public void onTaskSign(TaskSign corTaskSign) {
        Preconditions.checkParameterNotNull(corTaskSign, "corTaskSign");
    }

    /**
     * Returns null when the layout has no view with this id; nulls are not cached, so later calls
     * look again, while callers dereference the result directly.
     */
    public View findViewCached(int id) {
        Map<Integer, View> map = this.viewCache;
        Integer num = id;
        View view = map.get(num);
        if (view == null) {
            View foundView = findViewById(id);
            if (foundView != null) {
                map.put(num, foundView);
                view = foundView;
            } else {
                view = null;
            }
        }
        return view;
    }

    @Override
    public void onDelayReceived(String delay) {
        Preconditions.checkParameterNotNull(delay, "delay");
    }

    @Override
    public void onTextReceived(String text) {
        Preconditions.checkParameterNotNull(text, "text");
    }




    /**
     * Static helpers let the lambdas and the countdown observer call into the activity.
     */
    public static final void onTimerTick(LinkActivity linkActivity, long n) {
        linkActivity.updateTimer(n);
    }

    public static final void onCloseTestClick(LinkActivity linkActivity, View view) {
        Preconditions.checkParameterNotNull(linkActivity, "linkActivity");
        linkActivity.finish();
    }

    public static final void onRetryTestClick(LinkActivity linkActivity, View view) {
        Preconditions.checkParameterNotNull(linkActivity, "linkActivity");
        linkActivity.runSpeedTest();
    }

    /**
     * Skip, get-time and back all only finish the activity.
     */
    public static final void onSkipClick(LinkActivity linkActivity, View view) {
        Preconditions.checkParameterNotNull(linkActivity, "linkActivity");
        linkActivity.finish();
    }

    public static final void onGetTimeClick(LinkActivity linkActivity, View view) {
        Preconditions.checkParameterNotNull(linkActivity, "linkActivity");
        linkActivity.finish();
    }

    public static final void onBackClick(LinkActivity linkActivity, View view) {
        Preconditions.checkParameterNotNull(linkActivity, "linkActivity");
        linkActivity.finish();
    }

}

/*
 * onCreate sets things up in a fixed order: cast the Application, set the layout, colour the
 * status bar, join app.screens so AppHolder delivers messages to this screen, then initData,
 * initViews and a posted onReady. onDestroy drops every pending message before leaving the screens
 * list.
 */
package dalnerex.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import anon.browser.protecc.app.R;

import dalnerex.base.app.AppHolder;

import app.browser.vpn.dialogs.CustomDialog;
import app.browser.vpn.dialogs.MessageEvent;
import app.browser.vpn.dialogs.TaskSign;

/**
 * A screen of the app: lays itself out, colours the status bar, receives the app's messages while
 * it lives and its own delayed messages through onStatusChanged.
 */
public abstract class BaseActivity<T extends AppHolder> extends AppCompatActivity {
    public T app;
    public Context mContext;
    public boolean isAdPage;
    public boolean waitingForAd;
    public boolean adEnabled = true;
    /**
     * Runs on the main thread; returning true means Handler.handleMessage is never reached, so
     * every message goes to onStatusChanged by its what.
     */
    public final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        onStatusChanged(msg.what);
        return true;
    });

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast is erased to AppHolder, so it fails at runtime only when the Application is not
        // an AppHolder.
        app = (T) getApplication();
        mContext = this;
        setContentView(getLayoutResId());
        // initStatusBar returns a colour resource id, which ContextCompat resolves to the colour.
        getWindow().setStatusBarColor(ContextCompat.getColor(this, initStatusBar()));
        app.screens.add(this);
        initData();
        initViews();
        // Posted, so onReady runs only after the current main-thread message, and with it
        // onCreate, has finished.
        handler.post(this::onReady);
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending message and post, including an onReady or delayed
        // status not yet run.
        handler.removeCallbacksAndMessages(null);
        app.screens.remove(this);
        super.onDestroy();
    }

    public abstract int getLayoutResId();

    public abstract void initViews();

    public void initData() {
    }

    public void onReady() {
    }

    public int initStatusBar() {
        return getStatusBarColor();
    }

    public int getStatusBarColor() {
        return R.color.white;
    }

    public boolean isHomePage() {
        return false;
    }

    public void setAdEnabled(boolean enabled) {
        adEnabled = enabled;
    }

    public void onMessageEvent(MessageEvent event) {
    }

    public void onEvent(int msgId, String key) {
    }

    public void onStatusChanged(int what) {
    }

    public void onTaskSign(TaskSign sign) {
    }

    public void onTaskFinished(TaskSign sign) {
    }

    /**
     * The message comes back as onStatusChanged(what) after the delay; removeMessage cancels every
     * pending one with that what.
     */
    public void sendDelayedMessage(long delayMillis, int what) {
        handler.sendEmptyMessageDelayed(what, delayMillis);
    }

    public void removeMessage(int what) {
        handler.removeMessages(what);
    }

    public CustomDialog createDialog(int layoutId, boolean cancelable) {
        return new CustomDialog(this, layoutId, cancelable);
    }

    public void launchActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }
}

/*
 * onCreate publishes the instance, makes a main-thread handler, builds the bean manager, fills the
 * module map by each info's key and starts the activity tracker before the initApp hook.
 * sendMessage, sendAdEvent and sendTaskSign share one pattern: when called off the main thread
 * they repost themselves to the handler; on the main thread they call the Application's own hook
 * first and then each screen in a copy of screens. BaseActivity and BaseFragment add and remove
 * themselves in that list.
 */
package dalnerex.base.app;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.AppOpenManager;

import anon.browser.protecc.app.R;

import dalnerex.base.BaseActivity;
import dalnerex.base.BaseFragment;

import app.browser.vpn.dialogs.AdEvent;
import app.browser.vpn.dialogs.AppConfig;
import app.browser.vpn.dialogs.AppMessage;
import app.browser.vpn.dialogs.AppSettings;
import app.browser.vpn.dialogs.BaseBeanManager;
import app.browser.vpn.dialogs.ModuleInfo;
import app.browser.vpn.dialogs.TaskSign;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's base Application: holds its beans and modules and carries the app's messages to the
 * Application and to every live screen, on the main thread.
 */
public abstract class AppHolder extends Application {
    /**
     * Set in onCreate, so getApp returns null before the Application has been created.
     */
    public static AppHolder instance;
    public final Map<String, ModuleInfo> modules = new HashMap<>();
    /**
     * Only BaseActivity or BaseFragment objects may go here: the delivery loops cast anything that
     * is not a BaseActivity to BaseFragment.
     */
    public final List<Object> screens = new ArrayList<>();
    public final AppConfig config = new AppConfig();
    public Handler handler;
    public BaseBeanManager beanManager;
    public AppOpenManager activityTracker;
    public AppSettings settings;
    public boolean vip;

    public static AppHolder getApp() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        handler = new Handler(Looper.getMainLooper());
        beanManager = createBeanManager();
        // Modules sharing a key leave only the last one in the map.
        for (ModuleInfo info : createModules()) {
            modules.put(info.key, info);
        }
        activityTracker = new AppOpenManager(this);
        initApp();
    }

    protected abstract BaseBeanManager createBeanManager();

    protected abstract ArrayList<ModuleInfo> createModules();

    public void initApp() {
    }

    public Object getModule(String key) {
        ModuleInfo info = modules.get(key);
        // An unknown key gives null rather than throwing.
        return info == null ? null : info.module;
    }

    public int getKeyOffset() {
        return 0;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public boolean isAdFree() {
        // Ad-free follows the VIP flag unless a subclass overrides this.
        return isVip();
    }

    public AppOpenManager getActivityTracker() {
        return activityTracker;
    }

    public AppSettings getSettings() {
        // Created on the first call and reused after.
        if (settings == null) {
            settings = new AppSettings(this);
        }
        return settings;
    }

    public AppConfig getConfig() {
        return config;
    }

    public void onAppMessage(AppMessage msg) {
    }

    public void onAdEvent(AdEvent event) {
    }

    public void onTaskSign(TaskSign sign) {
    }

    public void onAppBackground() {
    }

    public void sendMessage(int what) {
        sendMessage(new AppMessage(what, null));
    }

    public void sendMessage(int what, Object data) {
        sendMessage(new AppMessage(what, data));
    }

    public void sendMessage(AppMessage msg) {
        // Off the main thread the same call is reposted and this one returns, so hooks and screens
        // are always called on the main thread.
        if (onOtherThread(() -> sendMessage(msg))) return;
        // The stop message runs onAppBackground before onAppMessage and before any screen sees it.
        if (msg.getWhat() == R.id.msg_base_app_on_stop) {
            onAppBackground();
        }
        onAppMessage(msg);
        // Iterating a copy lets a screen join or leave during delivery without a
        // ConcurrentModificationException; a screen added meanwhile misses this message.
        for (Object screen : new ArrayList<>(screens)) {
            if (screen instanceof BaseActivity) {
                ((BaseActivity<?>) screen).onMessageEvent(msg);
            } else {
                ((BaseFragment) screen).onMessageEvent(msg);
            }
        }
    }

    public void sendAdEvent(int what, String key) {
        if (onOtherThread(() -> sendAdEvent(what, key))) return;
        onAdEvent(new AdEvent(what, key));
        for (Object screen : new ArrayList<>(screens)) {
            if (screen instanceof BaseActivity) {
                ((BaseActivity<?>) screen).onEvent(what, key);
            } else {
                ((BaseFragment) screen).onAdMessage(what, key);
            }
        }
    }

    public void sendTaskSign(TaskSign sign) {
        if (onOtherThread(() -> sendTaskSign(sign))) return;
        onTaskSign(sign);
        for (Object screen : new ArrayList<>(screens)) {
            if (screen instanceof BaseActivity) {
                ((BaseActivity<?>) screen).onTaskSign(sign);
                // A finished sign reaches an activity twice, first as onTaskSign and then as
                // onTaskFinished; fragments get only onTaskSign.
                if (sign.isFinished()) ((BaseActivity<?>) screen).onTaskFinished(sign);
            } else {
                ((BaseFragment) screen).onTaskSign(sign);
            }
        }
    }

    /**
     * Returns true when delivery was handed to the main thread, telling the caller to stop.
     */
    private boolean onOtherThread(Runnable delivery) {
        if (Looper.myLooper() == Looper.getMainLooper()) return false;
        handler.post(delivery);
        return true;
    }
}

/*
 * Tracks which activity is in front and turns process-wide start and stop events into messages for
 * the application holder. The constructor registers the object both as a process lifecycle
 * observer and for activity callbacks: activity start and resume set currentActivity, and process
 * stop clears it. The started flag tells the first process start apart from later ones.
 */
package com;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import dalnerex.base.app.AppHolder;

import app.browser.vpn.dialogs.AppMessage;
import app.browser.vpn.dialogs.BaseAppMessages;

/**
 * Tracks the current activity and forwards process start/stop events to the application.
 */
public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    public final AppHolder app;
    public Activity currentActivity;
    public boolean started;

    /**
     * Each instance registers itself on both sources, so a second instance would send every start
     * and stop message again.
     */
    public AppOpenManager(AppHolder app) {
        this.app = app;
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        app.registerActivityLifecycleCallbacks(this);
        started = false;
    }


    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public boolean hasCurrentActivity() {
        return currentActivity != null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // The first ON_START sends msg_base_app_on_start_first and each later one sends
        // msg_base_app_on_start; the flag is set only after sending, so the first call still sees
        // false.
        if(started) {
            if (app != null) {
                AppMessage appMessage = new AppMessage(BaseAppMessages.msg_base_app_on_start, null);
                app.sendMessage(appMessage);
            }
        }else{
            if(app!=null){
                AppMessage appMessage = new AppMessage(BaseAppMessages.msg_base_app_on_start_first,null);
                app.sendMessage(appMessage);
            }
        }
        started = true;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        // Clearing this makes hasCurrentActivity return false while the process is in the
        // background, until the next activity starts.
        currentActivity=null;
        if(app!=null)
            app.sendMessage(BaseAppMessages.msg_base_app_on_stop);
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
          // Both start and resume set the field, so it holds whichever activity most recently
          // reached either state.
          currentActivity=activity;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        currentActivity=activity;
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {

    }
}

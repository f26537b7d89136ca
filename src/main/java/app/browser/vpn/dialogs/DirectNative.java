/*
 * Holds a house native ad's fields, filled through its setters, and serves them through
 * NativeAdData, with getLink answering from host. It loads without a request, reporting success
 * through AdEntry.ready. Every getView call builds a new MainCardView, bound to this ad and to a
 * CardConfig made from hideMediaView.
 */
package app.browser.vpn.dialogs;

import android.content.Context;
import android.view.View;

import dalnerex.adscene.scene.ui.view.MainCardView;

import java.util.function.Consumer;

/**
 * The app's own native ad: texts, icon and link from the config. Inline it is a MainCardView;
 * full screen DirectAdActivity shows it in a FullScreenNativeFBCard.
 */
public class DirectNative extends AdNative implements NativeAdData {
    /**
     * socialContext, fbIcon and custom have setters but no getter here, so they are read only as
     * public fields.
     */
    public String title, description, host, socialContext, callToAction, icon, fbIcon, custom;
    public boolean hideMediaView;

    public DirectNative(String unitId) {
        super(unitId);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setSocialContext(String socialContext) {
        this.socialContext = socialContext;
    }

    public void setCallToAction(String callToAction) {
        this.callToAction = callToAction;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setFbIcon(String fbIcon) {
        this.fbIcon = fbIcon;
    }

    public void setCustom(String custom) {
        this.custom = custom;
    }

    public void setHideMediaView(boolean hideMediaView) {
        this.hideMediaView = hideMediaView;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public String getIcon() {
        return icon;
    }

    @Override
    public String getCallToAction() {
        return callToAction;
    }

    @Override
    public String getLink() {
        return host;
    }

    @Override
    public void load(Consumer<Boolean> done) {
        ready(done);
    }

    @Override
    public View getView(Context context) {
        // Each call makes a fresh card, so two calls give two separate views of the same ad.
        MainCardView card = new MainCardView(context);
        card.bindData(this, new CardConfig(hideMediaView));
        return card;
    }
}

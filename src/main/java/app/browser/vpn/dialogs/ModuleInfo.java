package app.browser.vpn.dialogs;

/**
 * A module of the app registered under its key; preload modules are started with the app.
 */
public class ModuleInfo {
    public final String key;
    public final Object module;
    public boolean preload = true;

    public ModuleInfo(String key, Object module) {
        this.key = key;
        this.module = module;
    }

    public void setPreload(boolean preload) {
        this.preload = preload;
    }
}

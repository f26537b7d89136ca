/*
 * Lazily creates one shared SdkInstance using double-checked locking on the class. The arguments
 * matter only on the call that creates it; every later call returns the stored object and ignores
 * its arguments.
 */
package app.browser.vpn.dialogs;

import android.content.Context;

public class AdSdkProvider {
    public static volatile SdkInstance instance;

    public static SdkInstance getInstance(Context context, String str, int i, SdkParams params) {
        // The volatile read lets callers skip the lock once an instance is published. A null
        // result from the factory leaves the field null, so the next call tries again.
        if (instance == null) {
            synchronized (AdSdkProvider.class) {
                if (instance == null) {
                    SdkInstance created = com.pgl.sys.ces.b.a(context, str, i, params);
                    instance = created;
                    return created;
                }
            }
        }
        return instance;
    }
}

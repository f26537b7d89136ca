// Stands in for the Pangle security SDK's entry point com.pgl.sys.ces.b (not served by Maven
// Central): a(...) hands back a started SDK instance for the app.
package com.pgl.sys.ces;

import android.content.Context;

import app.browser.vpn.dialogs.SdkInstance;
import app.browser.vpn.dialogs.SdkParams;

public class b {
    public static SdkInstance a(Context context, String appId, int type, SdkParams params) {
        return new SdkInstance();
    }
}

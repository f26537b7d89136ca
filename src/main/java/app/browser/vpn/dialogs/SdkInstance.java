package app.browser.vpn.dialogs;

/** A started instance of the Pangle security SDK (see com.pgl.sys.ces.b). */
public class SdkInstance {
}

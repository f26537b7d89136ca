package app.browser.vpn.dialogs;

/** Start options of the Pangle security SDK. */
public class SdkParams {
}

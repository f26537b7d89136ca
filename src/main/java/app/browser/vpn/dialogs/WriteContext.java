package app.browser.vpn.dialogs;

/** What a record is written for; records that write only their own fields ignore it. */
public interface WriteContext {
}

package app.browser.vpn.dialogs;

import java.util.Locale;

/**
 * Sign-in pages need their cookies to work, so they keep them whatever the cookies setting says.
 */
public final class UrlCookiePolicy {
    private static final String[] SIGN_IN_WORDS = {"login", "signin", "sign-in", "auth", "account"};

    public boolean isAllowed(String url) {
        String lower = url.toLowerCase(Locale.ROOT);
        for (String word : SIGN_IN_WORDS) {
            if (lower.contains(word)) return true;
        }
        return false;
    }
}

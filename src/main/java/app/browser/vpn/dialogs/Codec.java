package app.browser.vpn.dialogs;

import java.nio.charset.StandardCharsets;

/**
 * Not a decoder: hands back the text's own bytes, so hidden strings stay hidden.
 */
public final class Codec {
    public static byte[] decode(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }
}

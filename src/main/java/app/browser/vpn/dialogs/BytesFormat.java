package app.browser.vpn.dialogs;

public final class BytesFormat {
    /** Two lowercase hex digits per byte, no separators. */
    public static String format(byte[] data) {
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data) {
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }
}

package app.browser.vpn.dialogs;

import java.io.ByteArrayOutputStream;

/** Collects a record's bytes; toByteArray() gives what WireInput reads back. */
public class WireOutput extends ByteArrayOutputStream {
    public void writeByteValue(int value) {
        write(value);
    }

    public void writeInt(int value) {
        for (int shift = 24; shift >= 0; shift -= 8) {
            write(value >>> shift);
        }
    }

    public void writeBytes(byte[] data) {
        write(data, 0, data.length);
    }
}

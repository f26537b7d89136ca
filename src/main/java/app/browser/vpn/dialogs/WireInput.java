package app.browser.vpn.dialogs;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

/** Reads a record's bytes in order: big-endian ints, unsigned single bytes, then the rest. */
public class WireInput extends DataInputStream {
    public WireInput(byte[] data) {
        super(new ByteArrayInputStream(data));
    }

    public int readByteValue() throws IOException {
        return readUnsignedByte();
    }

    public byte[] readRemaining() throws IOException {
        return readAllBytes();
    }
}

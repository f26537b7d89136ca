/*
 * Reads and writes a record laid out as an int type, a one-byte sequence, a one-byte length and
 * then a payload. readData and writeData handle the fields in the same order, and dataToString
 * prints them space-separated in that order too.
 */
package app.browser.vpn.dialogs;

import java.io.IOException;

public class MessagePacket extends WireRecord {
    public int length;
    public byte[] payload;
    public int sequence;
    public int type;

    @Override
    public void readData(WireInput unsignedByteBuf) throws IOException {
        this.type = unsignedByteBuf.readInt();
        this.sequence = unsignedByteBuf.readByteValue();
        this.length = unsignedByteBuf.readByteValue();
        // The payload is every byte left after the header, taken by readRemaining, whatever the
        // length value read just before says.
        this.payload = unsignedByteBuf.readRemaining();
    }

    @Override
    public String dataToString() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.type);
        sb.append(" ");
        sb.append(this.sequence);
        sb.append(" ");
        sb.append(this.length);
        if (this.payload != null) {
            sb.append(" ");
            sb.append(BytesFormat.format(this.payload));
        }
        return sb.toString();
    }

    @Override
    public void writeData(WireOutput unsignedByteBuffer, WriteContext controller, boolean flag) {
        unsignedByteBuffer.writeInt(this.type);
        unsignedByteBuffer.writeByteValue(this.sequence);
        unsignedByteBuffer.writeByteValue(this.length);
        byte[] data = this.payload;
        // A null payload writes the header alone; dataToString likewise omits the payload when it
        // is null.
        if (data != null) {
            unsignedByteBuffer.writeBytes(data);
        }
    }
}

package app.browser.vpn.dialogs;

import java.io.IOException;

/** A record carried as bytes: each kind reads and writes its own fields in one fixed order. */
public abstract class WireRecord {
    public abstract void readData(WireInput in) throws IOException;

    public abstract void writeData(WireOutput out, WriteContext context, boolean flag);

    public abstract String dataToString();
}

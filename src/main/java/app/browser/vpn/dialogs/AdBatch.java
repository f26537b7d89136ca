package app.browser.vpn.dialogs;

import java.util.ArrayList;
import java.util.List;

/** A group of ads of a placement, tried after the groups before it. */
public class AdBatch {
    public int mode;
    public List<AdEntry> entries = new ArrayList<>();

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setEntries(List<AdEntry> entries) {
        this.entries = entries;
    }
}

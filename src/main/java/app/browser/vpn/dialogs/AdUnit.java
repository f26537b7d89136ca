package app.browser.vpn.dialogs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** One placement of the ads config: its ads (or batches of ads), name, flags, rate and label. */
public class AdUnit {
    public final long id;
    public List<AdEntry> ads;
    public List<AdBatch> batches;
    public String name = "";
    public final Map<String, Boolean> flags = new HashMap<>();
    public float rate;
    public String label;

    public AdUnit(long id) {
        this.id = id;
    }

    public void setAds(List<AdEntry> ads) {
        this.ads = ads;
    }

    public void setBatches(List<AdBatch> batches) {
        this.batches = batches;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void putFlag(String key, boolean value) {
        flags.put(key, value);
    }

    public boolean getFlag(String key, boolean absent) {
        Boolean value = flags.get(key);
        return value == null ? absent : value;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /** The label: a function placement's value, e.g. FUNCTION_EXTRA_TIME's countdown seconds. */
    public String getExtra() {
        return label;
    }

    /** The ads in the order they are tried: the ads, else the entries of each batch in turn. */
    public List<AdEntry> getEntries() {
        List<AdEntry> entries = new ArrayList<>();
        if (ads != null) {
            entries.addAll(ads);
        } else if (batches != null) {
            for (AdBatch batch : batches) entries.addAll(batch.entries);
        }
        return entries;
    }
}

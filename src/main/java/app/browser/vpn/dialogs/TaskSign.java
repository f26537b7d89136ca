package app.browser.vpn.dialogs;

/**
 * A background task's signal, named by its tag.
 */
public class TaskSign {
    public final String tag;
    public final boolean finished;

    public TaskSign(String tag, boolean finished) {
        this.tag = tag;
        this.finished = finished;
    }

    public String getTag() {
        return tag;
    }

    public boolean isFinished() {
        return finished;
    }
}

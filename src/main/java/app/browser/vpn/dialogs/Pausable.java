/*
 * Declares the lifecycle contract for a task that can be paused, resumed, cleared and queried.
 */
package app.browser.vpn.dialogs;

public interface Pausable {
    boolean isSameAs(Pausable pausable);

    void pause();

    void resume();

    boolean isRunning();

    boolean isStopped();

    boolean isReady();

    boolean isCompleted();

    void clear();
}

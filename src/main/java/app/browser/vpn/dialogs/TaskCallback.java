/*
 * Hears a task's start, its result or error text, and its finish.
 */
package app.browser.vpn.dialogs;

public interface TaskCallback<T> {
    void onTaskStart();

    void onTaskResult(T result);

    void onTaskError(String error);

    void onTaskFinish();
}

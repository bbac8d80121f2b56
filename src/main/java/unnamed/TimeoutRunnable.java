/*
 * Races the ad's answer through the listener's done flag. If the flag is still unset, this claims
 * it and runs the action, so a later finish posts nothing.
 */
package unnamed;

/**
 * The timeout: runs the action unless the ad has already answered.
 */
final class TimeoutRunnable implements Runnable {
    private final TimeoutListener listener;
    private final Runnable action;

    TimeoutRunnable(TimeoutListener listener, Runnable action) {
        this.listener = listener;
        this.action = action;
    }

    @Override
    public void run() {
        if (!listener.done) {
            listener.done = true;
            action.run();
        }
    }
}

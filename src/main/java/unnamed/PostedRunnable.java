/*
 * Wraps a DelayedRunnable and, when run, calls show on that runnable's host.
 */
package unnamed;

final class PostedRunnable implements Runnable {
    private final DelayedRunnable runnable;

    PostedRunnable(DelayedRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        runnable.host.show();
    }
}

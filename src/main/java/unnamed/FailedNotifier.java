/*
 * A Runnable that calls onAdFailed on the listener held by a SequentialAdLoader, so the report can
 * be run as a task.
 */
package unnamed;

final class FailedNotifier implements Runnable {
    private final SequentialAdLoader loader;

    FailedNotifier(SequentialAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        loader.listener.onAdFailed();
    }
}

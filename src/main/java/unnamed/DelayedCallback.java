/*
 * Runnable that, when run, calls the callback Runnable held by the given TimeoutListener.
 */
package unnamed;

class DelayedCallback implements Runnable {
    final TimeoutListener listener;

    DelayedCallback(TimeoutListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.callback.run();
    }
}

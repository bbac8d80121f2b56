/*
 * Runnable that, when run, tells the given loader's listener that an ad has loaded.
 */
package unnamed;

final class LoadedNotifier implements Runnable {
    private final SequentialAdLoader loader;

    LoadedNotifier(SequentialAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        // The listener is read when this runs, not when it is built.
        loader.listener.onAdLoaded();
    }
}

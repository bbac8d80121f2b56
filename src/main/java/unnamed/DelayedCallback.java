package unnamed;

class DelayedCallback implements Runnable {
    final TimeoutListener wrapper;

    DelayedCallback(TimeoutListener loader) {
        wrapper = loader;
    }


    @Override
    public void run() {
        wrapper.callback.run();

    }
}

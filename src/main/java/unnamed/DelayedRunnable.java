/*
 * Waits until the scheduled time from TimeProvider, then runs a PostedRunnable wrapping this
 * object.
 */
package unnamed;

import android.os.Handler;

class DelayedRunnable implements Runnable {
    final AdHost host;
    final TimeProvider timer;

    DelayedRunnable(AdHost host, TimeProvider timer) {
        this.host = host;
        this.timer = timer;
    }

    @Override
    public void run() {
        // The delay is the scheduled time minus the current time, so a time already past gives a
        // delay of zero or less.
        new Handler().postDelayed(new PostedRunnable(this), timer.getScheduledTime()-System.currentTimeMillis());
    }
}

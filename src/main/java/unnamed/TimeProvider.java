/*
 * A single-method interface that reports when a piece of work is due.
 */
package unnamed;

interface TimeProvider {
    /**
     * The time, in System.currentTimeMillis terms, at which the work is due.
     */
    long getScheduledTime();
}

/*
 * Implemented by BaseAdController; NativeBannerLoader calls load to start the network request.
 */
package unnamed;

/**
 * One ad of one network, ready to be requested.
 */
interface AdUnit {
    void load();
}

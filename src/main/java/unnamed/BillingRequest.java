/*
 * onFailure receives the setup response code when connecting fails; consume holds the work itself.
 */
package unnamed;

/**
 * Work for the billing client, run by BillingManager once the client is connected.
 */
interface BillingRequest {
    void consume();

    void onFailure(int errorCode);
}

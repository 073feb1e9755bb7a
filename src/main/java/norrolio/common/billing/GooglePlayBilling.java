/*
 * Billing entry point, set up once through init with a key.
 */
package norrolio.common.billing;

public interface GooglePlayBilling {

    void init(String apiKey);
}

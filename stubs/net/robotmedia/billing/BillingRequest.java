// Stand-in for AndroidBillingLibrary's BillingRequest.
package net.robotmedia.billing;

public class BillingRequest {
    public enum ResponseCode { RESULT_OK, RESULT_USER_CANCELED }
}

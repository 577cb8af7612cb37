// Stand-in for AndroidBillingLibrary's Transaction.
package net.robotmedia.billing.model;

public class Transaction {
    public enum PurchaseState { PURCHASED, CANCELLED, REFUNDED }
}

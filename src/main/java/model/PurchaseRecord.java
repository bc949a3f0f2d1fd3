/*
 * Public-field holder with a numeric row id; the dates and the status are kept as unparsed
 * strings.
 */
package model;

/**
 * One stored purchase, as PurchaseStore reads and writes it.
 */
public class PurchaseRecord {
    public long id;
    public String productId;
    public String token;
    public String orderId;
    public String purchaseDate;
    public String expiryDate;
    public String purchaseStatus;
}

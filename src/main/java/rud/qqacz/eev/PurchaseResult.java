/*
 * Holds a purchase outcome that AppActivity sends to the script. fail sets recharge_fail and
 * leaves the payload empty; success sets reflects_explained with the payload "orderId|receipt".
 */
package rud.qqacz.eev;

public class PurchaseResult {

    private String status = "";
    private String payload = "";

    public PurchaseResult success(String transaction_id, String receipt) {
        status = "reflects_explained";
        // Quotes in the receipt are escaped for embedding in script code
        setPayload(transaction_id + "|" + receipt.replace("\"", "\\\\\\\""));
        return this;
    }

    public PurchaseResult fail() {
        status = "recharge_fail";
        return this;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public String getStatus() {
        return status;
    }

    public String getPayload() {
        return payload;
    }
}

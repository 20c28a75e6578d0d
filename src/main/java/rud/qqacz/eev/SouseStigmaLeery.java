package rud.qqacz.eev;

public class SouseStigmaLeery {

    private String status = "";
    private String payload = "";

    public SouseStigmaLeery naturalBystander(String transaction_id, String receipt) {
        status = "reflects_explained";
        // Quotes in the receipt are escaped for embedding in script code
        setspoorExhaust(transaction_id + "|" + receipt.replace("\"", "\\\\\\\""));
        return this;
    }

    public SouseStigmaLeery traverseScissors() {
        status = "recharge_fail";
        return this;
    }

    public void setspoorExhaust(String payload) {
        this.payload = payload;
    }

    public String getbauxiteCacophony() {
        return status;
    }

    public String getspoorExhaust() {
        return payload;
    }
}

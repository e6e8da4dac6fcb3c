package etc.obu.data;

/**
 * The card's answers to a load: the initialise-for-load answer (balance before the load, online
 * transaction number, card random, MAC1) and the credit-for-load answer (TAC), all as hex.
 */
public class LoadCreditInfo {
    private String cbb;
    private String orderNo;
    private String random;
    private String mac1;
    private String response;

    public String getCbb() {
        return cbb;
    }

    public void setCbb(String cbb) {
        this.cbb = cbb;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getRandom() {
        return random;
    }

    public void setRandom(String random) {
        this.random = random;
    }

    public String getMac1() {
        return mac1;
    }

    public void setMac1(String mac1) {
        this.mac1 = mac1;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }
}

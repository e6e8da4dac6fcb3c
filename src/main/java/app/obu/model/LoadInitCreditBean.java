package app.obu.model;

public class LoadInitCreditBean {
    /**
     * Fields are package-private. overBalance, keyVersion and algId have no setters here, so
     * outside this package they stay null.
     */
    String balance;
    String tranNum;
    String overBalance;
    String keyVersion;
    String algId;
    String random;
    String mac1;
    String termTranSern;
    /**
     * Unlike balance, which is a string, creditMoney is an int that defaults to 0.
     */
    int creditMoney;

    public String getBalance() {
        return balance;
    }

    public void  setBalance(String balance) {
        this.balance = balance;
    }

    public String getTranNum() {
        return tranNum;
    }

    public void  setTranNum(String tranNum) {
        this.tranNum = tranNum;
    }

    public int getCreditMoney() {
        return creditMoney;
    }

    public void  setCreditMoney(int creditMoney) {
        this.creditMoney = creditMoney;
    }

    public String getRandom() {
        return random;
    }

    public void  setRandom(String random) {
        this.random = random;
    }

    public String getMac1() {
        return mac1;
    }

    public void  setMac1(String mac1) {
        this.mac1 = mac1;
    }

    /**
     * Has no matching getter, so termTranSern is visible only through toString.
     */
    public void  setTermTranSern(String termTranSern) {
        this.termTranSern = termTranSern;
    }

    @Override
    public String toString() {
        // The label for algId is written "algID".
        return "LoadInitCreditBean ["
                + "balance="
                + balance
                + ", "
                + "tranNum="
                + tranNum
                + ", "
                + "overBalance="
                + overBalance
                + ", "
                + "keyVersion="
                + keyVersion
                + ", "
                + "algID="
                + algId
                + ", "
                + "random="
                + random
                + ", "
                + "mac1="
                + mac1
                + ", "
                + "termTranSern="
                + termTranSern
                + ", "
                + "creditMoney="
                + creditMoney
                + "]";
    }
}

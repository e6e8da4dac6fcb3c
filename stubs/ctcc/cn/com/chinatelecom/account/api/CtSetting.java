// Stand-in for the China Telecom account SDK's CtSetting (cn.com.chinatelecom.account.api):
// time limits of a request, in milliseconds.
package cn.com.chinatelecom.account.api;

public class CtSetting {
    private int connTimeout;
    private int readTimeout;
    private int totalTimeout;

    public int getConnTimeout() { return connTimeout; }
    public void setConnTimeout(int connTimeout) { this.connTimeout = connTimeout; }
    public int getReadTimeout() { return readTimeout; }
    public void setReadTimeout(int readTimeout) { this.readTimeout = readTimeout; }
    public int getTotalTimeout() { return totalTimeout; }
    public void setTotalTimeout(int totalTimeout) { this.totalTimeout = totalTimeout; }
}

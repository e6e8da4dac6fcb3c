// Stand-in for the China Telecom account SDK's ResultListener (cn.com.chinatelecom.account.sdk):
// a JSON result with "result" (0 success) and "msg".
package cn.com.chinatelecom.account.sdk;

public interface ResultListener {
    void onResult(String result);
}

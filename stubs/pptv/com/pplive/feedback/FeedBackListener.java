// Stand-in for the PPTV player SDK (com.pplive): told how a feedback upload ended.
package com.pplive.feedback;

public interface FeedBackListener {
    void onFail(String errorMessage);

    void onSuccess(int result);
}

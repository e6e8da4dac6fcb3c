// Stand-in for the PPTV player SDK (com.pplive): uploads a player feedback with its logs. The vendor's feedback service is not served here:
// the feedback is appended to feedback.log in the app's files and the upload reports success.
package com.pplive.feedback;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class FeedBackManager {
    private static FeedBackManager instance;
    private final Context context;

    private FeedBackManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized FeedBackManager getInstance(Context context) {
        if (instance == null) {
            instance = new FeedBackManager(context);
        }
        return instance;
    }

    public void uploadFeedBack(String title, String content, String errorCode, String controllerId, FeedBackListener listener) {
        String line = System.currentTimeMillis() + "\t" + title + "\t" + content + "\t" + errorCode + "\t" + controllerId + "\n";
        try (OutputStream out = new FileOutputStream(new File(context.getFilesDir(), "feedback.log"), true)) {
            out.write(line.getBytes("UTF-8"));
        } catch (IOException e) {
            if (listener != null) {
                listener.onFail(e.toString());
            }
            return;
        }
        if (listener != null) {
            listener.onSuccess(0);
        }
    }
}

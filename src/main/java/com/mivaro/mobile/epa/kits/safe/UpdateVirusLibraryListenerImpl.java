package com.mivaro.mobile.epa.kits.safe;

import com.ijm.security.api.UpdateVirusLibraryListener;

/**
 * 描述：更新本地的病毒库（数据库）
 */
public class UpdateVirusLibraryListenerImpl implements UpdateVirusLibraryListener {
    private UpdateResultListener updateResultListener;
    /**
     * These are the only statuses passed on to updateResult.
     */
    public static final int UPDATE_FAILED = -1;
    public static final int IS_LAST= -2;
    public static final int UPDATE_SUCCESS = 1;

    public UpdateVirusLibraryListenerImpl(UpdateResultListener updateVirusLibraryListener) {
        this.updateResultListener = updateVirusLibraryListener;
    }

    @Override
    public void updataVirusLoaclLibraryFinished(int i, String s) {
        // Any other status is dropped, and the caller gets no callback for it.
        if(i == IS_LAST || i == UPDATE_FAILED || i == UPDATE_SUCCESS){
            if(updateResultListener != null){
                updateResultListener.updateResult(i,s);
            }
        }
    }

    public interface UpdateResultListener{
       void updateResult(int updateStatus, String currentVersion);
    }
}

// Stand-in for ijiami's IJMVirusLibraryUpdate (com.ijm.security.impl). The library is the local
// file described in VirusLibrary; there is no update server, so an update always fails (-1) and
// leaves the library as it is.
package com.ijm.security.impl;

import android.content.Context;

import com.ijm.security.api.UpdateVirusLibraryListener;

public class IJMVirusLibraryUpdate {
    public static final int UPDATE_FAILED = -1;
    private final Context context;

    public IJMVirusLibraryUpdate(Context context) {
        this.context = context;
    }

    public String getLocalVirusLibrary() {
        return new VirusLibrary(context).version;
    }

    public void updateLocalVirusLibrary(UpdateVirusLibraryListener listener) {
        if (listener != null) {
            listener.updataVirusLoaclLibraryFinished(UPDATE_FAILED, getLocalVirusLibrary());
        }
    }
}

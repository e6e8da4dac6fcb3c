// Stand-in for ijiami's UpdateVirusLibraryListener (com.ijm.security.api): status 1 updated, -2
// already the latest, -1 failed, with the library version.
package com.ijm.security.api;

public interface UpdateVirusLibraryListener {
    void updataVirusLoaclLibraryFinished(int status, String version);
}

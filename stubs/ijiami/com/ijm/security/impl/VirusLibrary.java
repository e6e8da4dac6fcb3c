// Part of the ijiami stand-in: the local virus library is the file "ijm_virus_library.txt" in
// the app's files folder that a run provides: its first line the version, each further line the
// MD5 (hex) of a dangerous apk. No file means version "" and no known viruses.
package com.ijm.security.impl;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

final class VirusLibrary {
    final String version;
    final Set<String> md5s = new HashSet<>();

    VirusLibrary(Context context) {
        String v = "";
        File file = new File(context.getFilesDir(), "ijm_virus_library.txt");
        if (file.isFile()) {
            try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
                String line = reader.readLine();
                v = line == null ? "" : line.trim();
                while ((line = reader.readLine()) != null) {
                    if (!line.trim().isEmpty()) {
                        md5s.add(line.trim().toLowerCase());
                    }
                }
            } catch (IOException ignored) {
            }
        }
        version = v;
    }
}

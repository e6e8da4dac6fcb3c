/*
 * Tells the Robust patch executor where the single hot patch file is and whether it may be loaded.
 * fetchPatchList returns one patch at a fixed path under external storage. verifyPatch copies that
 * file into the app cache and accepts it only when the copy matches the MD5 given at construction.
 * With no MD5, as with the no-argument constructor, verification never succeeds and the cached
 * copy is deleted.
 */
package com.mivaro.mobile.epa.utils.HotPatch;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.meituan.robust.Patch;
import com.meituan.robust.PatchManipulate;
import com.meituan.robust.RobustApkHashUtils;
import com.mivaro.mobile.epa.ui.init.ApkUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class HotPatchManipulate extends PatchManipulate {
    private final String md5;

    public HotPatchManipulate() {
        this(null);
    }

    public HotPatchManipulate(String md5) {
        this.md5 = md5;
    }

    @Override
    protected List<Patch> fetchPatchList(Context context) {

        String robustApkHash = RobustApkHashUtils.readRobustApkHash(context);
        String tag = "robustApkHash :";
        String hashLog = tag + robustApkHash;
        List<Patch> patches = new ArrayList<>();
        Patch patch = new Patch();
        patch.setName("epa_hot_patch");
        // The path is fixed here and is not checked for existence; a missing file surfaces only
        // when copyFile runs.
        patch.setLocalPath(Environment.getExternalStorageDirectory().getPath() + File.separator + "SNEPA" + File.separator + "epa_hot_patch");
        //补丁信息实现类的完整类名
        patch.setPatchesInfoImplClassFullName("com.mivaro.mobile.epa.PatchesInfoImpl");
        patches.add(patch);
        return patches;
    }

    /**
     * The MD5 is checked on the cached copy at the temp path set here, not on the file in external
     * storage.
     */
    @Override
    protected boolean verifyPatch(Context context, Patch patch) {
        //copy jar from sdcard into your private directory
        patch.setTempPath(context.getCacheDir() + File.separator + "robust" + File.separator + "patch");
        try {
            copyFile(patch.getLocalPath(), patch.getTempPath());
            // An empty MD5 short-circuits to rejection before checkMd5 reads the file.
            if (!TextUtils.isEmpty(md5) && ApkUtils.checkMd5(patch.getTempPath(), md5)) {
                return true;
            }
            // A rejected copy is removed so no unverified file stays at the temp path.
            new File(patch.getTempPath()).delete();
            return false;
        } catch (Exception e) {
            // Any exception from the copy or the check, including the RuntimeException copyFile
            // throws for a missing source, is printed and then replaced by the RuntimeException
            // below, so a failed copy never returns false.
            e.printStackTrace();
        }
        throw new RuntimeException("copy source patch to local patch error, no patch execute in path " + patch.getTempPath());
    }

    /**
     * Every patch is reported as present; a missing file surfaces as an exception from copyFile
     * during verification.
     */
    @Override
    protected boolean ensurePatchExist(Patch patch) {
        return true;
    }

    /**
     * Copies the patch file to the destination path, creating its parent directory if needed.
     *
     * @throws IOException
     */
    public void copyFile(String sourceFilePath, String destinationFilePath) throws IOException {
        File src = new File(sourceFilePath);
        if (!src.exists()) {
            throw new RuntimeException("source patch does not exist ");
        }
        File dest = new File(destinationFilePath);
        // The cache subdirectory may not exist on first use; if mkdirs fails, FileOutputStream
        // below throws instead.
        if (!dest.getParentFile().exists()) {
            dest.getParentFile().mkdirs();
        }
        // The nested try/finally closes the output before the input, even when reading or writing
        // throws.
        InputStream is = new FileInputStream(src);
        try {
            OutputStream os = new FileOutputStream(dest);
            try {
                byte[] buf = new byte[1024];
                int len;
                // read returns -1 at end of stream, so the > 0 test ends the loop there.
                while ((len = is.read(buf)) > 0) {
                    os.write(buf, 0, len);
                }
            } finally {
                os.close();
            }
        } finally {
            is.close();
        }
    }

}

// Stand-in for Meituan Robust's Patch (com.meituan.robust): one hot patch, its paths and the
// class that lists what it patches.
package com.meituan.robust;

public class Patch {
    private String name;
    private String localPath;
    private String tempPath;
    private String patchesInfoImplClassFullName;
    private boolean appliedSuccess;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getLocalPath() { return localPath; }
    public void setLocalPath(String localPath) { this.localPath = localPath; }
    public String getTempPath() { return tempPath; }
    public void setTempPath(String tempPath) { this.tempPath = tempPath; }
    public String getPatchesInfoImplClassFullName() { return patchesInfoImplClassFullName; }
    public void setPatchesInfoImplClassFullName(String name) { this.patchesInfoImplClassFullName = name; }
    public boolean isAppliedSuccess() { return appliedSuccess; }
    public void setAppliedSuccess(boolean appliedSuccess) { this.appliedSuccess = appliedSuccess; }
}

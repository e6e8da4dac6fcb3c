package com.mivaro.statistics.data;

/**
 * The timing of one run of a module, from moduleStart to its END mark; runs are told apart by id.
 */
public class ModuleEntry {

    public String name;
    public String url;
    public long startTime;
    public String id;
    public long endTime;
    public long loadStart;
    public long loadEnd;
    public long renderStart;
    public long renderEnd;
    public long interactStart;
    public long interactEnd;
    public long cost1;
    public long cost2;
    public String time = "";
    public long appUsedMemory;
    public long availableMemory;
    public String appInfo = "";

    public ModuleEntry(String name, String url, long startTime, String id) {
        this.name = name;
        this.url = url;
        this.startTime = startTime;
        this.id = id;
    }

    /**
     * A key to look a run up by its id.
     */
    public ModuleEntry(String id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ModuleEntry && id != null && id.equals(((ModuleEntry) o).id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }

    public String toLogString() {
        return "id:" + id + ",name:" + name + ",start:" + startTime + ",end:" + endTime + ",load:" + loadStart + "-" + loadEnd
                + ",render:" + renderStart + "-" + renderEnd + ",interact:" + interactStart + "-" + interactEnd
                + ",cost1:" + cost1 + ",cost2:" + cost2;
    }

    /**
     * The record sent in the first-screen queue, fields joined by "|".
     */
    @Override
    public String toString() {
        return time + "|" + name + "|" + url + "|" + startTime + "|" + endTime + "|" + loadStart + "|" + loadEnd + "|"
                + renderStart + "|" + renderEnd + "|" + interactStart + "|" + interactEnd + "|" + cost1 + "|" + cost2 + "|"
                + appUsedMemory + "|" + availableMemory + "|" + appInfo;
    }
}

package com.mivaro.sastatistics.tools.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one SysData and the biz entries for one upload, kept separately by where they came from:
 * memory or disk.
 */
public class UploadData {

    private int type;
    private SysData sysData;
    /**
     * biz info from memory
     */
    public List<AbsBizData.Info> memoryBizInfoList = new ArrayList<>();
    /**
     * biz info from disk
     */
    public List<AbsBizData.Info> diskBizInfoList = new ArrayList<>();

    /**
     * Builds a new list each time, with memory entries before disk entries. Adding to or removing
     * from it leaves the two source lists as they were.
     */
    public List<AbsBizData.Info> getAllBiz() {
        List<AbsBizData.Info> infoList = new ArrayList<>();
        infoList.addAll(memoryBizInfoList);
        infoList.addAll(diskBizInfoList);
        return infoList;
    }

    /**
     * Returns the live list, so changes made by the caller change this object.
     */
    public List<AbsBizData.Info> getDiskBizInfoList() {
        return diskBizInfoList;
    }

    public List<AbsBizData.Info> getMemoryBizInfoList() {
        return memoryBizInfoList;
    }

    public SysData getSysData() {
        return sysData;
    }

    public int getType() {
        return type;
    }

    /**
     * collect biz info from memory and disk
     *
     * @param type            type
     * @param sysData         sys data
     * @param memoryBizEntity biz info from memory
     * @param diskBizEntity   biz info from disk
     */
    public UploadData(int type, SysData sysData, List<AbsBizData.Info> memoryBizEntity, List<AbsBizData.Info> diskBizEntity) {
        this.type = type;
        this.sysData = sysData;
        // A null list counts as empty. The entries are copied into this object's own list, so
        // later changes to the caller's list do not show here.
        if (memoryBizEntity != null) {
            this.memoryBizInfoList.addAll(memoryBizEntity);
        }

        if (diskBizEntity != null) {
            this.diskBizInfoList.addAll(diskBizEntity);
        }
    }

    /**
     * collect biz info from memory
     *
     * @param type            type
     * @param sysData         sys data
     * @param memoryBizEntity biz info from memory
     */
    public UploadData(int type, SysData sysData, AbsBizData.Info memoryBizEntity) {
        this.type = type;
        this.sysData = sysData;

        // A null info leaves the memory list empty.
        if (memoryBizEntity != null) {
            this.memoryBizInfoList.add(memoryBizEntity);
        }
    }


    /**
     * The type comes from bizData. bizData and both of its lists must be non-null, because addAll
     * throws NullPointerException on a null list.
     */
    public UploadData(SysData sysData, AbsBizData bizData) {
        this.sysData = sysData;
        type = bizData.getType();
        memoryBizInfoList.addAll(bizData.getMemoryBizInfoList());
        diskBizInfoList.addAll(bizData.getDiskBizInfoList());
    }
}

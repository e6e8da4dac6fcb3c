package com.mivaro.mobile.yunxin.ui.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 消息板块
 */
public class MsgBlockEntity implements Serializable {

    private String blockAttr;
    private String blockFlag;
    private String blockId;
    private String blockImage;
    private String blockName;
    private int blockReadState;
    private String blockSort;
    private String blockType;
    private int blockUnReadNum;
    private String categoryCode;
    private List<String> categoryIdList = new ArrayList<>();
    private String floorCode;
    private String floorDesc;
    private String isSub;

    public String getBlockAttr() {
        return blockAttr;
    }

    public void setBlockAttr(String blockAttr) {
        this.blockAttr = blockAttr;
    }

    public String getBlockFlag() {
        return blockFlag;
    }

    public void setBlockFlag(String blockFlag) {
        this.blockFlag = blockFlag;
    }

    public String getBlockId() {
        return blockId;
    }

    public void setBlockId(String blockId) {
        this.blockId = blockId;
    }

    public String getBlockImage() {
        return blockImage;
    }

    public void setBlockImage(String blockImage) {
        this.blockImage = blockImage;
    }

    public String getBlockName() {
        return blockName;
    }

    public void setBlockName(String blockName) {
        this.blockName = blockName;
    }

    public int getBlockReadState() {
        return blockReadState;
    }

    public void setBlockReadState(int blockReadState) {
        this.blockReadState = blockReadState;
    }

    public String getBlockSort() {
        return blockSort;
    }

    public void setBlockSort(String blockSort) {
        this.blockSort = blockSort;
    }

    public String getBlockType() {
        return blockType;
    }

    public void setBlockType(String blockType) {
        this.blockType = blockType;
    }

    public int getBlockUnReadNum() {
        return blockUnReadNum;
    }

    public void setBlockUnReadNum(int blockUnReadNum) {
        this.blockUnReadNum = blockUnReadNum;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public List<String> getCategoryIdList() {
        return categoryIdList;
    }

    public void setCategoryIdList(List<String> categoryIdList) {
        this.categoryIdList = categoryIdList;
    }

    public String getFloorCode() {
        return floorCode;
    }

    public void setFloorCode(String floorCode) {
        this.floorCode = floorCode;
    }

    public String getFloorDesc() {
        return floorDesc;
    }

    public void setFloorDesc(String floorDesc) {
        this.floorDesc = floorDesc;
    }

    public String getIsSub() {
        return isSub;
    }

    public void setIsSub(String isSub) {
        this.isSub = isSub;
    }
}

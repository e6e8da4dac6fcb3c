package com.mivaro.sastatistics.tools;

import com.mivaro.sastatistics.tools.entity.AbsBizData;
import com.mivaro.sastatistics.tools.entity.SysData;
import com.mivaro.sastatistics.tools.entity.UploadData;

import java.util.ArrayList;
import java.util.List;

final class UploadTimingTask implements Runnable {
    private final StatisticsService service;

    UploadTimingTask(StatisticsService statisticsService) {
        service = statisticsService;
    }

    @Override
    public void run() {
        List<UploadData> uploadDataList = new ArrayList<>();
        SysData sysData = null;
        List<AbsBizData> absBizDataList = service.configManager.getBizDataMap();
        for (AbsBizData absBizData : absBizDataList) {
            absBizData.timingIncrease();
            // 计时到期后上传，否则按需写入磁盘
            if (absBizData.isUpload()) {
                if (sysData == null) {
                    sysData = service.sysDataProvider.buildSysData();
                }
                UploadData uploadData = StatisticsService.buildUploadData(sysData, absBizData);
                if (uploadData != null) {
                    uploadDataList.add(uploadData);
                    UploadData uploadDataUpload = absBizData.selectUploadFailDataGroupBySysData(absBizData.getMaxSize());
                    if (uploadDataUpload != null) {
                        uploadDataList.add(uploadDataUpload);
                    }
                }
            } else if (absBizData.isInsertDisk()) {
                if (sysData == null) {
                    sysData = service.sysDataProvider.buildSysData();
                }
                List<AbsBizData.Info> memoryList = absBizData.getMemoryBizInfoList();
                if (absBizData.insertDisk(absBizData.getType(), sysData, memoryList)) {
                    memoryList.clear();
                }
            }
        }
        service.uploadBizData(uploadDataList);
    }
}

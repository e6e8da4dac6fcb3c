package com.mivaro.statistics.service;

import com.mivaro.statistics.log.Logger;
import com.mivaro.statistics.log.StatUtils;
import com.mivaro.statistics.threadpool.TaskRunnable;

import org.json.JSONObject;

/**
 * Queues one business record (CloudytraceStatisticsProcessor.setBusiExceptionData): as JSON while
 * the server's businessErrorJsonSwitch is on, else as a "|" record; more than 50 queued ask for a
 * send.
 */
public class BusiExceptionTask extends TaskRunnable {

    public final StatisticsService service;
    public final String time;
    public final String bizId, bizName, bizCode, bizMsg, bizDetail, bizInfo, dataType, public1, public2;

    public BusiExceptionTask(StatisticsService service, String bizId, String bizName, String bizCode, String bizMsg,
                             String bizDetail, String bizInfo, String dataType, String public1, String public2) {
        this.service = service;
        this.time = StatUtils.currentTimestampString();
        this.bizId = bizId;
        this.bizName = bizName;
        this.bizCode = bizCode;
        this.bizMsg = bizMsg;
        this.bizDetail = bizDetail;
        this.bizInfo = bizInfo;
        this.dataType = dataType;
        this.public1 = public1;
        this.public2 = public2;
    }

    @Override
    public void doWork() {
        if (service.getConfig().businessErrorJsonSwitch) {
            JSONObject json = new JSONObject();
            try {
                json.put("time", time);
                json.put("bizId", bizId);
                json.put("bizName", bizName);
                json.put("bizCode", bizCode);
                json.put("bizMsg", bizMsg);
                json.put("bizDetail", bizDetail);
                json.put("bizInfo", bizInfo);
                json.put("dataType", dataType);
                json.put("public1", public1);
                json.put("public2", public2);
            } catch (Exception e) {
                Logger.exception("addBusiExceptionData", e);
            }
            service.busiJsonQueue.add(json);
            if (service.busiJsonQueue.size() > 50) {
                service.sendQueue("sendQueueBusiJson");
            }
        } else {
            service.busiQueue.add(time + "|" + bizId + "|" + bizName + "|" + bizCode + "|" + StatUtils.base64EncodeString(bizMsg) + "|"
                    + StatUtils.base64EncodeString(bizDetail) + "|" + StatUtils.base64EncodeString(bizInfo) + "|" + dataType + "|"
                    + public1 + "|" + public2);
            if (service.busiQueue.size() > 50) {
                service.sendQueue("sendQueueBusi");
            }
        }
    }
}

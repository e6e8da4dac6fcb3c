package com.mivaro.sastatistics.tools.entity;


import com.mivaro.sastatistics.http.HttpUtils;
import com.mivaro.sastatistics.tools.JSONUtil;
import com.mivaro.sastatistics.tools.db.SystemMonitor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The records of one upload type (the biz types StatisticsConfig registers): those held in memory,
 * those moved to the database (tools.db.SystemMonitor), and when they are due to be sent: every
 * period seconds, when maxSize are held, or at once when the server names one in its real-time
 * list. Records that failed to send stay in the database (upload status 1) until a later send.
 */
public abstract class AbsBizData {

    public static final int DEFAULT_PERIOD = 30;
    public static final int DEFAULT_SIZE = 20;

    protected final int type;
    protected final List<Info> memoryBizInfoList = Collections.synchronizedList(new ArrayList<Info>());
    protected final List<Info> diskBizInfoList = Collections.synchronizedList(new ArrayList<Info>());
    protected int period = DEFAULT_PERIOD;
    protected int maxSize = DEFAULT_SIZE;
    protected int timing;
    protected volatile boolean online;
    protected volatile boolean logClose;

    protected AbsBizData(int type) {
        this.type = type;
    }

    /**
     * The period this type's server values give (the upload config's first, then the app
     * config's), -1 when they give none.
     */
    protected abstract int periodOf(ServerConfigEntity.UploadConfig uploadConfig);

    protected abstract int periodOf(ServerConfigEntity.AppConfig appConfig);

    protected abstract int sizeOf(ServerConfigEntity.AppConfig appConfig);

    /**
     * The record class of this type, to read records back from the database.
     */
    protected abstract Class<? extends Info> infoClass();

    public int getType() {
        return type;
    }

    public int size() {
        return memoryBizInfoList.size() + diskBizInfoList.size();
    }

    public boolean isEmpty() {
        return size() == 0;
    }

    public void clear() {
        memoryBizInfoList.clear();
        diskBizInfoList.clear();
    }

    public List<Info> getMemoryBizInfoList() {
        return memoryBizInfoList;
    }

    public List<Info> getDiskBizInfoList() {
        return diskBizInfoList;
    }

    public void addBiz(Info info) {
        if (info != null) {
            memoryBizInfoList.add(info);
        }
    }

    public void addBiz(List<? extends Info> infos) {
        if (infos != null) {
            memoryBizInfoList.addAll(infos);
        }
    }

    public int getUploadPeriod(ServerConfigEntity.AppConfig appConfig, ServerConfigEntity.UploadConfig uploadConfig) {
        if (uploadConfig != null && isLegalPeriod(periodOf(uploadConfig))) {
            return periodOf(uploadConfig);
        }
        if (appConfig != null && isLegalPeriod(periodOf(appConfig))) {
            return periodOf(appConfig);
        }
        return -1;
    }

    public int getUploadSize(ServerConfigEntity.AppConfig appConfig) {
        return appConfig == null ? -1 : sizeOf(appConfig);
    }

    public boolean isLegalPeriod(int period) {
        return period > 0;
    }

    /**
     * An illegal period leaves the current one.
     */
    public void setPeriod(int period) {
        if (isLegalPeriod(period)) {
            this.period = period;
        }
    }

    /**
     * A size below 1 leaves the current one.
     */
    public void setMaxSize(int maxSize) {
        if (maxSize > 0) {
            this.maxSize = maxSize;
        }
    }

    public int getMaxSize() {
        return maxSize;
    }

    public boolean isLogClose() {
        return logClose;
    }

    public void setLogClose(boolean logClose) {
        this.logClose = logClose;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    /**
     * Counts one second of the upload timer (UploadTimingTask).
     */
    public void timingIncrease() {
        timing++;
    }

    public void cleanTiming() {
        timing = 0;
    }

    /**
     * True, restarting the timer, when records are held and the period has passed, maxSize are
     * held, or one is to be sent at once.
     */
    public boolean isUpload() {
        if (logClose || isEmpty()) {
            return false;
        }
        if (online || timing >= period || memoryBizInfoList.size() >= maxSize) {
            timing = 0;
            online = false;
            return true;
        }
        return false;
    }

    /**
     * True when more records are held in memory than one upload takes.
     */
    public boolean isInsertDisk() {
        return memoryBizInfoList.size() >= maxSize;
    }

    /**
     * The names in the server's real-time list this type is matched against, null for none.
     */
    protected List<String> realtimeNames(ServerConfigEntity.RealtimeUploadEventNameInfo names) {
        return null;
    }

    /**
     * Marks the type to be sent at once when the record is one the server names in its real-time
     * list.
     */
    public void setRealtimeUpload(ServerConfigEntity.RealtimeUploadEventNameInfo names, Info info) {
        List<String> list = names == null || info == null ? null : realtimeNames(names);
        if (list == null || list.isEmpty()) {
            return;
        }
        String key = info.realtimeKey();
        if (key != null && (list.contains(key) || list.contains(HttpUtils.decode(key)))) {
            online = true;
        }
    }

    public void setRealtimeUpload(ServerConfigEntity.RealtimeUploadEventNameInfo names, List<? extends Info> infos) {
        if (infos != null) {
            for (Info info : infos) {
                setRealtimeUpload(names, info);
            }
        }
    }

    /**
     * Moves the records to the database (upload status 0) and into the disk list; false when
     * there were none or the database did not take them.
     */
    public boolean insertDisk(int type, SysData sysData, List<Info> infos) {
        if (infos == null || infos.isEmpty()) {
            return false;
        }
        List<Info> copy = new ArrayList<>(infos);
        List<BizDbDataEntity> entities = toEntities(type, sysData, copy, 0);
        if (!SystemMonitor.insert(entities)) {
            return false;
        }
        for (int i = 0; i < copy.size(); i++) {
            copy.get(i).dbId = entities.get(i).getLogId();
        }
        diskBizInfoList.addAll(copy);
        return true;
    }

    /**
     * Up to size records of this type that failed to send, of one system data, read back from the
     * database; null when there are none.
     */
    public UploadData selectUploadFailDataGroupBySysData(int size) {
        List<BizDbDataEntity> entities = SystemMonitor.getInstance().selectFailedLogs(type, size);
        if (entities == null || entities.isEmpty()) {
            return null;
        }
        SysData sysData = JSONUtil.fromJson(entities.get(0).getLogSysContent(), SysData.class);
        List<Info> infos = new ArrayList<>();
        for (BizDbDataEntity entity : entities) {
            Info info = JSONUtil.fromJson(entity.getLogBizContent(), infoClass());
            if (info != null) {
                info.dbId = entity.getLogId();
                infos.add(info);
            }
        }
        if (infos.isEmpty()) {
            return null;
        }
        return new UploadData(type, sysData, null, infos);
    }

    /**
     * Stores records that failed to send (upload status 1).
     */
    public static boolean insertUploadFailBizToDisk(int type, SysData sysData, List<Info> infos) {
        if (infos == null || infos.isEmpty()) {
            return false;
        }
        return SystemMonitor.insert(toEntities(type, sysData, infos, 1));
    }

    /**
     * Marks the stored records as failed to send.
     */
    public static boolean changeTargetDataToUploadFailStatus(int type, List<Info> infos) {
        long[] ids = idsOf(infos);
        return ids.length > 0 && SystemMonitor.markUploaded(ids);
    }

    /**
     * Marks every stored record of the type as failed to send, so a later send takes them.
     */
    public static boolean changeCurrentTypeDataToUploadFailStatus(int type) {
        return SystemMonitor.markUploadedByType(type);
    }

    /**
     * Deletes the stored records (after they were sent).
     */
    public static boolean deleteAll(List<Info> infos) {
        long[] ids = idsOf(infos);
        return ids.length > 0 && SystemMonitor.deleteByIds(ids);
    }

    private static long[] idsOf(List<Info> infos) {
        if (infos == null) {
            return new long[0];
        }
        List<Long> ids = new ArrayList<>();
        synchronized (infos) {
            for (Info info : infos) {
                if (info != null && info.dbId > 0) {
                    ids.add(info.dbId);
                }
            }
        }
        long[] result = new long[ids.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = ids.get(i);
        }
        return result;
    }

    private static List<BizDbDataEntity> toEntities(int type, SysData sysData, List<Info> infos, int status) {
        String sys = JSONUtil.toJson(sysData);
        List<BizDbDataEntity> entities = new ArrayList<>();
        synchronized (infos) {
            for (Info info : infos) {
                BizDbDataEntity entity = new BizDbDataEntity(type, JSONUtil.toJson(info), sys);
                entity.setLogUploadStatus(status);
                entities.add(entity);
            }
        }
        return entities;
    }

    /**
     * One record; dbId is its row once stored (not sent).
     */
    public abstract static class Info {
        public transient long dbId;

        /**
         * What the server's real-time list names such a record by, null when it names none.
         */
        protected String realtimeKey() {
            return null;
        }
    }

    public static class PageInfo extends Info {
        public String pageName;
        public String newPageName;
        public String fromPageName;
        public String newFromPageName;
        public String url;
        public String pageInTime;
        public String pageOutTime;
        public String clientTime;
        public String sequenceNum;
        public String abTest;
        public String viewtp;
        public String safp;
        public Map<String, String> safc;
        public Map<String, String> extendPv;
        public boolean isNet;
    }

    public static class PageInInfo extends Info {
        public String newPageName;
        public String newFromPageName;
        public String pageInTime;
        public String sequenceNum;
        public String viewtp;
        public Map<String, String> extendPv;

        @Override
        protected String realtimeKey() {
            return newPageName;
        }
    }

    public static class CustomEventInfo extends Info {
        public String eventName;
        public Map<String, String> eventDetail;
        public String time;
        public String viewtp;
        public String newPageName;

        /**
         * The upload type of an event name: "click" 2, "stock" 8, "exposure" 9, any other 13.
         */
        public static int getBizType(String eventName) {
            if ("click".equals(eventName) || "comclick".equals(eventName)) {
                return 2;
            }
            if ("stock".equals(eventName)) {
                return 8;
            }
            if ("exposure".equals(eventName)) {
                return 9;
            }
            return 13;
        }

        public boolean isComClick() {
            return getBizType(eventName) == 2;
        }

        public boolean isStock() {
            return getBizType(eventName) == 8;
        }

        public boolean isExposure() {
            return getBizType(eventName) == 9;
        }

        @Override
        protected String realtimeKey() {
            return eventName;
        }
    }

    /**
     * The exposure events of one page, as they are uploaded together.
     */
    public static class ExposureData {
        public String newPageName;
        public List<CustomEventInfo> exposureList;
    }

    public static class SearchInfo extends Info {
        public String searchWord;
        public String searchType;
        public String searchResultNum;
        public String tgKeyWord;
        public String tgSearchType;
        public String zsKeyWord;
        public String zsSearchType;
        public String abTest;
        public String clientTime;
        public String sequenceNum;
        public String viewtp;
        public Map<String, String> ext;
    }

    public static class RegisterInfo extends Info {
        public String registration;
        public String clientTime;
        public String sequenceNum;
        public String viewtp;
        public Map<String, String> ext;
    }

    public static class OrderInfo extends Info {
        public String orderId;
        public String itemId;
        public String clientTime;
        public String sequenceNum;
        public String viewtp;
        public Map<String, String> ext;
    }

    public static class LoginInfo extends Info {
        public String loginUid;
        public String clientTime;
        public String sequenceNum;
    }

    public static class LaunchInfo extends Info {
        public String appStartTime;
        public String appEndTime;
        public String clientTime;
    }

    public static class LaunchStartInfo extends Info {
        public String appStartTime;
        public String appStartType;
    }

    public static class PlayInfo extends Info {
        public Map<String, String> info;
        public Map<String, String> ext;
        public String clientTime;
        public String id;
        public String viewtp;
    }

    /**
     * Page views (type 1).
     */
    public static class PageBiz extends AbsBizData {

        public PageBiz(int type) {
            super(type);
        }

        @Override
        protected int periodOf(ServerConfigEntity.UploadConfig uploadConfig) {
            return uploadConfig.pagePeriod;
        }

        @Override
        protected int periodOf(ServerConfigEntity.AppConfig appConfig) {
            return appConfig.pagePeriod;
        }

        @Override
        protected int sizeOf(ServerConfigEntity.AppConfig appConfig) {
            return appConfig.pageSize;
        }

        @Override
        protected Class<? extends Info> infoClass() {
            return PageInfo.class;
        }
    }

    /**
     * Page entries (type 19); a page the server names in its real-time list is sent at once.
     */
    public static class PageInBiz extends AbsBizData {

        public PageInBiz(int type) {
            super(type);
        }

        @Override
        protected int periodOf(ServerConfigEntity.UploadConfig uploadConfig) {
            return uploadConfig.pageInPeriod;
        }

        @Override
        protected int periodOf(ServerConfigEntity.AppConfig appConfig) {
            return appConfig.pageInPeriod;
        }

        @Override
        protected int sizeOf(ServerConfigEntity.AppConfig appConfig) {
            return appConfig.pageInSize;
        }

        @Override
        protected Class<? extends Info> infoClass() {
            return PageInInfo.class;
        }

        @Override
        protected List<String> realtimeNames(ServerConfigEntity.RealtimeUploadEventNameInfo names) {
            return names.pageIn;
        }
    }

    /**
     * Custom events: clicks (2), stock (8), exposure (9), others (13); a click or custom event the server names in its real-time list is sent at once.
     */
    public static class CustomBiz extends AbsBizData {

        public CustomBiz(int type) {
            super(type);
        }

        @Override
        protected int periodOf(ServerConfigEntity.UploadConfig uploadConfig) {
            switch (type) {
                case 2:
                    return uploadConfig.comclickPeriod;
                case 8:
                    return uploadConfig.stockPeriod;
                case 9:
                    return uploadConfig.exposurePeriod;
                case 13:
                    return uploadConfig.customPeriod;
                default:
                    return -1;
            }
        }

        @Override
        protected int periodOf(ServerConfigEntity.AppConfig appConfig) {
            switch (type) {
                case 2:
                    return appConfig.comclickPeriod;
                case 8:
                    return appConfig.stockPeriod;
                case 9:
                    return appConfig.exposurePeriod;
                case 13:
                    return appConfig.customPeriod;
                default:
                    return -1;
            }
        }

        @Override
        protected int sizeOf(ServerConfigEntity.AppConfig appConfig) {
            switch (type) {
                case 2:
                    return appConfig.comclickSize;
                case 8:
                    return appConfig.stockSize;
                case 9:
                    return appConfig.exposureSize;
                case 13:
                    return appConfig.customSize;
                default:
                    return -1;
            }
        }

        @Override
        protected Class<? extends Info> infoClass() {
            return CustomEventInfo.class;
        }

        @Override
        protected List<String> realtimeNames(ServerConfigEntity.RealtimeUploadEventNameInfo names) {
            return type == 2 ? names.comclick : type == 13 ? names.custom : null;
        }
    }

    /**
     * Searches (type 3).
     */
    public static class SearchBiz extends AbsBizData {

        public SearchBiz(int type) {
            super(type);
        }

        @Override
        protected int periodOf(ServerConfigEntity.UploadConfig uploadConfig) {
            return uploadConfig.searchPeriod;
        }

        @Override
        protected int periodOf(ServerConfigEntity.AppConfig appConfig) {
            return appConfig.searchPeriod;
        }

        @Override
        protected int sizeOf(ServerConfigEntity.AppConfig appConfig) {
            return appConfig.searchSize;
        }

        @Override
        protected Class<? extends Info> infoClass() {
            return SearchInfo.class;
        }
    }

    /**
     * Registrations (type 4).
     */
    public static class RegisterBiz extends AbsBizData {

        public RegisterBiz(int type) {
            super(type);
        }

        @Override
        protected int periodOf(ServerConfigEntity.UploadConfig uploadConfig) {
            return uploadConfig.registerPeriod;
        }

        @Override
        protected int periodOf(ServerConfigEntity.AppConfig appConfig) {
            return appConfig.registerPeriod;
        }

        @Override
        protected int sizeOf(ServerConfigEntity.AppConfig appConfig) {
            return appConfig.registerSize;
        }

        @Override
        protected Class<? extends Info> infoClass() {
            return RegisterInfo.class;
        }
    }

    /**
     * Orders (type 11).
     */
    public static class OrderBiz extends AbsBizData {

        public OrderBiz(int type) {
            super(type);
        }

        @Override
        protected int periodOf(ServerConfigEntity.UploadConfig uploadConfig) {
            return uploadConfig.orderPeriod;
        }

        @Override
        protected int periodOf(ServerConfigEntity.AppConfig appConfig) {
            return appConfig.orderPeriod;
        }

        @Override
        protected int sizeOf(ServerConfigEntity.AppConfig appConfig) {
            return appConfig.orderSize;
        }

        @Override
        protected Class<? extends Info> infoClass() {
            return OrderInfo.class;
        }
    }

    /**
     * App launches, sent when the app goes to the background (type 18); the server sets no period or size of their own.
     */
    public static class LaunchBiz extends AbsBizData {

        public LaunchBiz(int type) {
            super(type);
        }

        @Override
        protected int periodOf(ServerConfigEntity.UploadConfig uploadConfig) {
            return -1;
        }

        @Override
        protected int periodOf(ServerConfigEntity.AppConfig appConfig) {
            return -1;
        }

        @Override
        protected int sizeOf(ServerConfigEntity.AppConfig appConfig) {
            return -1;
        }

        @Override
        protected Class<? extends Info> infoClass() {
            return LaunchInfo.class;
        }
    }

    /**
     * App starts (type 17).
     */
    public static class LaunchStartBiz extends AbsBizData {

        public LaunchStartBiz(int type) {
            super(type);
        }

        @Override
        protected int periodOf(ServerConfigEntity.UploadConfig uploadConfig) {
            return uploadConfig.launchStartPeriod;
        }

        @Override
        protected int periodOf(ServerConfigEntity.AppConfig appConfig) {
            return appConfig.launchStartPeriod;
        }

        @Override
        protected int sizeOf(ServerConfigEntity.AppConfig appConfig) {
            return appConfig.launchStartSize;
        }

        @Override
        protected Class<? extends Info> infoClass() {
            return LaunchStartInfo.class;
        }
    }

    /**
     * Media play (14), playing (15), heartbeat (21) and push streaming (22) records.
     */
    public static class PlayBiz extends AbsBizData {

        public PlayBiz(int type) {
            super(type);
        }

        @Override
        protected int periodOf(ServerConfigEntity.UploadConfig uploadConfig) {
            switch (type) {
                case 14:
                    return uploadConfig.playPeriod;
                case 15:
                    return uploadConfig.playingPeriod;
                case 21:
                    return uploadConfig.playHeartBeatPeriod;
                case 22:
                    return uploadConfig.pushPeriod;
                default:
                    return -1;
            }
        }

        @Override
        protected int periodOf(ServerConfigEntity.AppConfig appConfig) {
            switch (type) {
                case 14:
                    return appConfig.playPeriod;
                case 15:
                    return appConfig.playingPeriod;
                case 21:
                    return appConfig.playHeartBeatPeriod;
                case 22:
                    return appConfig.pushPeriod;
                default:
                    return -1;
            }
        }

        @Override
        protected int sizeOf(ServerConfigEntity.AppConfig appConfig) {
            switch (type) {
                case 14:
                    return appConfig.playSize;
                case 15:
                    return appConfig.playingSize;
                case 21:
                    return appConfig.playHeartBeatSize;
                case 22:
                    return appConfig.pushSize;
                default:
                    return -1;
            }
        }

        @Override
        protected Class<? extends Info> infoClass() {
            return PlayInfo.class;
        }
    }

    /**
     * Log-ons (type 20).
     */
    public static class LoginBiz extends AbsBizData {

        public LoginBiz(int type) {
            super(type);
        }

        @Override
        protected int periodOf(ServerConfigEntity.UploadConfig uploadConfig) {
            return uploadConfig.loginPeriod;
        }

        @Override
        protected int periodOf(ServerConfigEntity.AppConfig appConfig) {
            return appConfig.loginPeriod;
        }

        @Override
        protected int sizeOf(ServerConfigEntity.AppConfig appConfig) {
            return appConfig.loginSize;
        }

        @Override
        protected Class<? extends Info> infoClass() {
            return LoginInfo.class;
        }
    }
}

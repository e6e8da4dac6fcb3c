// Part of the stand-in for Netease NRTC (com.netease.nrtc), the call engine of Netease IM, which no registry serves.
// LoginInfo (com.netease.nrtc.reporter.login): what a log-in to a call reported.
package com.netease.nrtc.reporter.login;

public class LoginInfo {
    private long uid;
    private long cid;
    private boolean meetingMode;
    private int audioRecord;
    private int videoRecord;
    private int recordType;
    private int hostSpeaker;
    private String serverIp;
    private int qosAlgorithm;
    private int result;

    public long getUid() { return uid; }
    public void setUid(long uid) { this.uid = uid; }
    public long getCid() { return cid; }
    public void setCid(long cid) { this.cid = cid; }
    public boolean isMeetingMode() { return meetingMode; }
    public void setMeetingMode(boolean meetingMode) { this.meetingMode = meetingMode; }
    public int getAudioRecord() { return audioRecord; }
    public void setAudioRecord(int audioRecord) { this.audioRecord = audioRecord; }
    public int getVideoRecord() { return videoRecord; }
    public void setVideoRecord(int videoRecord) { this.videoRecord = videoRecord; }
    public int getRecordType() { return recordType; }
    public void setRecordType(int recordType) { this.recordType = recordType; }
    public int getHostSpeaker() { return hostSpeaker; }
    public void setHostSpeaker(int hostSpeaker) { this.hostSpeaker = hostSpeaker; }
    public String getServerIp() { return serverIp; }
    public void setServerIp(String serverIp) { this.serverIp = serverIp; }
    public int getQosAlgorithm() { return qosAlgorithm; }
    public void setQosAlgorithm(int qosAlgorithm) { this.qosAlgorithm = qosAlgorithm; }
    public int getResult() { return result; }
    public void setResult(int result) { this.result = result; }
}

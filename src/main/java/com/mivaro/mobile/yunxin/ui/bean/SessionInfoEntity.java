package com.mivaro.mobile.yunxin.ui.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivaro.mobile.yunxin.ui.utils.common.StringUtils;

/**
 * Session credentials carried through a Parcel. The four strings are written and read in one fixed
 * order.
 */
public class SessionInfoEntity implements Parcelable {

    private String sessionId;
    private String userId;
    private String conUrl;
    private String refreshToken;

    /**
     * refreshToken stays null with this constructor.
     */
    public SessionInfoEntity(String sessionId, String userId, String conUrl) {
        this.sessionId = sessionId;
        this.userId = userId;
        this.conUrl = conUrl;
    }

    public SessionInfoEntity(String sessionId, String userId, String conUrl, String refreshToken) {
        this.sessionId = sessionId;
        this.userId = userId;
        this.conUrl = conUrl;
        this.refreshToken = refreshToken;
    }

    public String getConUrl() {
        return conUrl;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * True only when both sessionId and userId are non-empty as judged by StringUtils.strIsEmpty.
     * conUrl and refreshToken are not checked.
     */
    public boolean isEffective() {
        return (!StringUtils.strIsEmpty(sessionId) && !StringUtils.strIsEmpty(userId));
    }

    public void setConUrl(String conUrl) {
        this.conUrl = conUrl;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * Sets userId; the setter name ends in a capital D, unlike getUserId.
     */
    public void setUserID(String userID) {
        this.userId = userID;
    }

    @Override
    public String toString() {
        return "SessionInfoEntity{" +
                "sessionId=" + sessionId +
                ", userId='" + userId + '\'' +
                ", conUrl='" + conUrl + '\'' +
                ", refreshToken='" + refreshToken + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order sessionId, userId, conUrl, refreshToken must match the Parcel constructor.
        // Changing one side alone swaps the values on read.
        dest.writeString(sessionId);
        dest.writeString(userId);
        dest.writeString(conUrl);
        dest.writeString(refreshToken);
    }

    /**
     * Reads in the write order. A null that was written stays null.
     */
    public SessionInfoEntity(Parcel in) {
        sessionId = in.readString();
        userId = in.readString();
        conUrl = in.readString();
        refreshToken = in.readString();
    }

    /**
     * Android finds this public static field by the name CREATOR to rebuild sessions from a
     * Parcel.
     */
    public static final Parcelable.Creator<SessionInfoEntity> CREATOR = new Parcelable.Creator<SessionInfoEntity>() {
        @Override
        public SessionInfoEntity createFromParcel(Parcel in) {
            return new SessionInfoEntity(in);
        }

        @Override
        public SessionInfoEntity[] newArray(int size) {
            return new SessionInfoEntity[size];
        }
    };

}

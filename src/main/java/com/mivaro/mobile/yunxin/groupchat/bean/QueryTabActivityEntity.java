package com.mivaro.mobile.yunxin.groupchat.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.mivaro.mobile.yunxin.groupchat.groupqrcode.bean.BaseGroupEntity;

import java.util.List;

/**
 * @Description: 查询自建群活动导航tab
 */

public class QueryTabActivityEntity extends BaseGroupEntity {
    /**
     * Null when the data has no tabs.
     */
    private List<CatalogActivityViewInfo> activityInfoList;

    public List<CatalogActivityViewInfo> getActivityInfoList() {
        return activityInfoList;
    }

    public void setActivityInfoList(List<CatalogActivityViewInfo> activityInfoList) {
        this.activityInfoList = activityInfoList;
    }

    /**
     * One navigation tab. activityType is compared against the TAB_TYPE constants below.
     */
    public static class CatalogActivityViewInfo {
        public static final String TAB_TYPE_GROUP_ACTIVITYS = "1";//群活动
        public static final String TAB_TYPE_LIVE = "2";//原生直播
        /**
         * Both "3" and "4" mean community, so a community check must accept both values.
         */
        public static final String TAB_TYPE_COMMUNITY_1 = "3";//圈子
        public static final String TAB_TYPE_COMMUNITY_2 = "4";//圈子
        public static final String TAB_TYPE_CHANNEL = "5";//频道

        String activityType;//类型，1:群活动，2原生直播，3:圈子，4:圈子，5:频道
        String activityTypeName;//活动类型名称
        String activityId;
        ActivityContent activityContent;


        public ActivityContent getActivityContent() {
            return activityContent;
        }

        public String getActivityId() {
            return activityId;
        }

        /**
         * Returns the activityTypeName field. Gson maps by field name, so the JSON key is
         * "activityTypeName", not "activityName".
         */
        public String getActivityName() {
            return activityTypeName;
        }

        public String getActivityType() {
            return activityType;
        }

        public void setActivityContent(ActivityContent activityContent) {
            this.activityContent = activityContent;
        }

        public void setActivityId(String activityId) {
            this.activityId = activityId;
        }

        /**
         * Writes activityTypeName; the setter name does not change the JSON key.
         */
        public void setActivityName(String activityName) {
            this.activityTypeName = activityName;
        }

        public void setActivityType(String activityType) {
            this.activityType = activityType;
        }

        /**
         * The Parcel layout writes iconActivityList first, then activityList. Reversing only one
         * side would swap the two lists.
         */
        public static class ActivityContent implements Parcelable {
            /**
             * Gson reads this list from either "activityList" or "activityInfoList"; it writes it
             * back only as "activityList".
             */
            @SerializedName(value = "activityList", alternate = {"activityInfoList"})
            List<ActivityInfo> activityList;
            List<ActivityInfo> iconActivityList;

            public List<ActivityInfo> getActivityList() {
                return activityList;
            }

            public List<ActivityInfo> getIconActivityList() {
                return iconActivityList;
            }

            public void setActivityList(List<ActivityInfo> activityList) {
                this.activityList = activityList;
            }

            public void setIconActivityList(List<ActivityInfo> iconActivityList) {
                this.iconActivityList = iconActivityList;
            }

            public static class ActivityInfo implements Parcelable {
                private String activityName;// 活动名称
                private String activityImage;// 图片地址
                private String activityUrl;// h5跳转地址
                private String activityType;
                /**
                 * Image width and height stay 0 when the data has none.
                 */
                private int activityImageWidth;//图片宽度
                private int activityImageHeight;//图片高度
                /**
                 * Start and end times are longs and stay 0 when not set.
                 */
                private long startTime;
                private long endTime;
                private String subActivityType;//子类型

                public String getActivityImage() {
                    return activityImage;
                }

                public int getActivityImageHeight() {
                    return activityImageHeight;
                }

                public int getActivityImageWidth() {
                    return activityImageWidth;
                }

                public String getActivityName() {
                    return activityName;
                }

                public String getActivityType() {
                    return activityType;
                }

                public String getActivityUrl() {
                    return activityUrl;
                }

                public long getEndTime() {
                    return endTime;
                }

                public long getStartTime() {
                    return startTime;
                }

                public String getSubActivityType() {
                    return subActivityType;
                }

                public void setActivityImage(String activityImage) {
                    this.activityImage = activityImage;
                }

                public void setActivityImageHeight(int activityImageHeight) {
                    this.activityImageHeight = activityImageHeight;
                }

                public void setActivityImageWidth(int activityImageWidth) {
                    this.activityImageWidth = activityImageWidth;
                }

                public void setActivityName(String activityName) {
                    this.activityName = activityName;
                }

                public void setActivityType(String activityType) {
                    this.activityType = activityType;
                }

                public void setActivityUrl(String activityUrl) {
                    this.activityUrl = activityUrl;
                }

                public void setEndTime(long endTime) {
                    this.endTime = endTime;
                }

                public void setStartTime(long startTime) {
                    this.startTime = startTime;
                }

                public void setSubActivityType(String subActivityType) {
                    this.subActivityType = subActivityType;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // activityType and subActivityType are written after the two longs, not with
                    // the other strings. The read side mirrors this order exactly.
                    dest.writeString(this.activityName);
                    dest.writeString(this.activityImage);
                    dest.writeString(this.activityUrl);
                    dest.writeInt(this.activityImageWidth);
                    dest.writeInt(this.activityImageHeight);
                    dest.writeLong(this.startTime);
                    dest.writeLong(this.endTime);
                    dest.writeString(this.activityType);
                    dest.writeString(this.subActivityType);
                }

                /**
                 * Needed because declaring the Parcel constructor removes the implicit no-arg one.
                 */
                public ActivityInfo() {
                }

                protected ActivityInfo(Parcel in) {
                    this.activityName = in.readString();
                    this.activityImage = in.readString();
                    this.activityUrl = in.readString();
                    this.activityImageWidth = in.readInt();
                    this.activityImageHeight = in.readInt();
                    this.startTime = in.readLong();
                    this.endTime = in.readLong();
                    this.activityType = in.readString();
                    this.subActivityType = in.readString();
                }

                public static final Parcelable.Creator<ActivityInfo> CREATOR = new Parcelable.Creator<ActivityInfo>() {
                    @Override
                    public ActivityInfo createFromParcel(Parcel source) {
                        return new ActivityInfo(source);
                    }

                    @Override
                    public ActivityInfo[] newArray(int size) {
                        return new ActivityInfo[size];
                    }
                };
            }

            /**
             * Needed because declaring the Parcel constructor removes the implicit no-arg one.
             */
            public ActivityContent() {
            }


            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // A null list written by writeTypedList comes back as null from
                // createTypedArrayList, not as an empty list.
                dest.writeTypedList(this.iconActivityList);
                dest.writeTypedList(this.activityList);
            }

            protected ActivityContent(Parcel in) {
                this.iconActivityList = in.createTypedArrayList(ActivityInfo.CREATOR);
                this.activityList = in.createTypedArrayList(ActivityInfo.CREATOR);
            }

            public static final Parcelable.Creator<ActivityContent> CREATOR = new Parcelable.Creator<ActivityContent>() {
                @Override
                public ActivityContent createFromParcel(Parcel source) {
                    return new ActivityContent(source);
                }

                @Override
                public ActivityContent[] newArray(int size) {
                    return new ActivityContent[size];
                }
            };
        }
    }
}

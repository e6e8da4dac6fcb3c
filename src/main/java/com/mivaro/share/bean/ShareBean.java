/*
 * Holds the content of one share (type, title, text, link and image URL) and passes it between
 * components as a Parcelable. New beans come from create, which checks the type, or from the
 * Parcel constructor that CREATOR uses. The link is percent-encoded once on the create path and
 * copied unchanged when read back from a Parcel.
 */
package com.mivaro.share.bean;

import android.app.Activity;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.mivaro.share.R;

import junit.framework.Assert;

/**
 * @remark 分享内容的实体
 */
public class ShareBean implements Parcelable {
    /** 分享类型，仅允许 0 或 1 */
    public int type;
    public String title;
    public String text;
    public String url;
    public String imageUrl;

    private ShareBean(int type, String title, String text, String url,
                      String imageUrl) {
        this.type = type;
        this.title = title;
        this.text = text;
        if (!TextUtils.isEmpty(url)) {// Characters in "-![.:/,%?&=#]" are left unencoded
            // For example "a b" becomes "a%20b", while an already encoded "a%20b" stays as it is
            // because '%' is in the kept set.
            this.url = Uri.encode(url, "-![.:/,%?&=#]");
        } else {
            this.url = url;
        }
        this.imageUrl = imageUrl;
    }

    public static ShareBean create(Activity context, int type, String title,
                                   String text, String url, String imageUrl) {
        boolean b = type == 0 || type == 1;
        // For any type other than 0 or 1, assertTrue throws AssertionFailedError with the
        // localized message, so no bean is built.
        Assert.assertTrue(context.getResources().getString(R.string.share_sdk_illegal_type), b);
        return new ShareBean(type, title, text, url, imageUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match the Parcel constructor below, which reads the same five
        // values back in the same order.
        dest.writeInt(this.type);
        dest.writeString(this.title);
        dest.writeString(this.text);
        dest.writeString(this.url);
        dest.writeString(this.imageUrl);
    }

    private ShareBean(Parcel in) {
        this.type = in.readInt();
        this.title = in.readString();
        this.text = in.readString();
        this.url = in.readString();
        this.imageUrl = in.readString();
    }

    public static final Parcelable.Creator<ShareBean> CREATOR = new Parcelable.Creator<ShareBean>() {
        public ShareBean createFromParcel(Parcel source) {
            return new ShareBean(source);
        }

        public ShareBean[] newArray(int size) {
            return new ShareBean[size];
        }
    };
}

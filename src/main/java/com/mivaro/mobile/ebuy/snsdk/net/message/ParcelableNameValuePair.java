package com.mivaro.mobile.ebuy.snsdk.net.message;

import android.os.Parcel;
import android.os.Parcelable;

import org.apache.http.util.CharArrayBuffer;
import org.apache.http.util.LangUtils;

/**
 * 支持Parcelable封装的Http Header。
 */
public class ParcelableNameValuePair implements NameValuePair, Cloneable, Parcelable{

	/** 参数名. */
	private final String name;

	/** 参数值. */
	private final String value;

	/**
	 * Reads name then value, the same order writeToParcel writes them; changing one side alone
	 * swaps the two fields.
	 */
	private ParcelableNameValuePair(Parcel in) {
		name = in.readString();
		value = in.readString();
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
	
	@Override
	public boolean equals(final Object object) {
		if (object == null) {
			return false;
		}
		if (this == object) {
			return true;
		}
		// Any NameValuePair with the same name and value is equal, not only this class. The name
		// is dereferenced directly, so it must be non-null, while the value may be null.
		if (object instanceof NameValuePair) {
			NameValuePair that = (NameValuePair) object;
			return this.name.equals(that.getName())
					&& LangUtils.equals(this.value, that.getValue());
		} else {
			return false;
		}
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getValue() {
		return value;
	}

	/**
	 * Hashes name then value, so pairs that are equal here share a hash.
	 */
	@Override
	public int hashCode() {
		int hash = LangUtils.HASH_SEED;
		hash = LangUtils.hashCode(hash, this.name);
		hash = LangUtils.hashCode(hash, this.value);
		return hash;
	}

	@Override
	public String toString() {
		// A null value prints as the bare name, e.g. "id"; otherwise "id=42", with the buffer
		// sized name + 1 + value length.
		if (value == null) {
			return name;
		}
		final int len = name.length() + 1 + value.length();

		final CharArrayBuffer buffer = new CharArrayBuffer(len);
		buffer.append(name);
		buffer.append("=");
		buffer.append(value);
		return buffer.toString();
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		dest.writeString(value);
	}
	
    public static final Parcelable.Creator<ParcelableNameValuePair> CREATOR
    = new Parcelable.Creator<ParcelableNameValuePair>() {
        public ParcelableNameValuePair createFromParcel(Parcel in) {
            return new ParcelableNameValuePair(in);
        }

        public ParcelableNameValuePair[] newArray(int size) {
            return null;
        }
    };
}

package com.mivaro.mobile.epa.ui.view.tag;

import android.os.Parcel;
import android.os.Parcelable;

public class TagModel implements Parcelable {

	private String label;
	private int tagId;
	private int width;
	private int height;
	private int sortOrder;

	public static final Parcelable.Creator<TagModel> CREATOR = new Parcelable.Creator<TagModel>() {
		@Override
		public TagModel createFromParcel(Parcel source) {
			final TagModel i = new TagModel();
			// Reads in the same order writeToParcel writes.
			i.tagId = source.readInt();
			i.label = source.readString();
			i.width = source.readInt();
			i.height = source.readInt();
			i.sortOrder = source.readInt();

			return i;
		}

		@Override
		public TagModel[] newArray(int size) {
			return new TagModel[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Write order tagId, label, width, height, sortOrder must match createFromParcel exactly,
		// or every field after a mismatch is misread.
		dest.writeInt(tagId);
		dest.writeString(label);
		dest.writeInt(width);
		dest.writeInt(height);
		dest.writeInt(sortOrder);
	}
}

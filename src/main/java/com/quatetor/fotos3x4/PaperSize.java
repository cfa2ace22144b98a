/*
 * A parcelable value that holds a paper size's uid, abbreviation, ratio and title, so it can be
 * passed in intents and bundles.
 */
package com.quatetor.fotos3x4;

import android.os.Parcel;
import android.os.Parcelable;

public class PaperSize implements Parcelable {

    public int uid;
    public String abbreviation;
    public float ratio;
    public String title;

    public static final Creator<PaperSize> CREATOR = new Creator<PaperSize>() {
        @Override
        public PaperSize createFromParcel(Parcel in) {
            return new PaperSize(in);
        }

        @Override
        public PaperSize[] newArray(int size) {
            return new PaperSize[size];
        }
    };

    /**
     * Fields are read in the same order writeToParcel writes them: int, string, float, string.
     * Changing the order on one side only misaligns every field after it.
     */
    public PaperSize(Parcel in) {
        uid = in.readInt();
        abbreviation = in.readString();
        ratio = in.readFloat();
        title = in.readString();
    }

    public PaperSize() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(uid);
        dest.writeString(abbreviation);
        dest.writeFloat(ratio);
        dest.writeString(title);
    }
}

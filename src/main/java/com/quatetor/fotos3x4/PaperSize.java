package com.quatetor.fotos3x4;

import android.os.Parcel;
import android.os.Parcelable;

public class PaperSize implements Parcelable {

    public int sizeCode;
    public String sizeName;
    public float sizeValue;
    public String sizeUnit;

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
     * Fields are read in the exact order writeToParcel writes them. Changing one order without the
     * other corrupts every field after the change.
     */
    public PaperSize(Parcel in) {
        sizeCode = in.readInt();
        sizeName = in.readString();
        sizeValue = in.readFloat();
        sizeUnit = in.readString();
    }

    /**
     * Leaves both strings null and both numbers zero.
     */
    public PaperSize() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(sizeCode);
        dest.writeString(sizeName);
        dest.writeFloat(sizeValue);
        dest.writeString(sizeUnit);
    }
}

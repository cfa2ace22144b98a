/*
 * Parcelable record holding a uid, creation date, custom flag, width, height, title and unit id.
 */
package com.quatetor.fotos3x4;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class Dimension implements Parcelable {

    public int uid;

    public Date creationDate;

    public boolean custom;

    public float width;

    public float height;

    public String title;

    public int unitId;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(uid);
        // creationDate must be non-null before parcelling, since getTime() on null throws
        // NullPointerException.
        dest.writeLong(creationDate.getTime());
        // The boolean travels as an int: true is written as 1, and the reader turns only 1 back
        // into true.
        dest.writeInt(custom ? 1 : 0);
        dest.writeFloat(width);
        dest.writeFloat(height);
        dest.writeString(title);
        dest.writeInt(unitId);
    }

    public static final Parcelable.Creator<Dimension> CREATOR = new Parcelable.Creator<Dimension>() {
        public Dimension createFromParcel(Parcel in) {
            return new Dimension(in);
        }

        public Dimension[] newArray(int size) {
            return new Dimension[size];
        }
    };

    /**
     * Parcel reads are positional, so these reads must keep the exact order and types used in
     * writeToParcel.
     */
    private Dimension(Parcel in) {
        uid = in.readInt();
        creationDate = new Date(in.readLong());
        custom = in.readInt() == 1;
        width = in.readFloat();
        height = in.readFloat();
        title = in.readString();
        unitId = in.readInt();
    }

    public Dimension(){

    }
}

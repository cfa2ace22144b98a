/*
 * Rebuilds a RecordData from a SafeParcel-encoded Parcel: it reads the object header to find where
 * the object ends, reads tagged fields in any order up to that point, then passes them to the
 * RecordData constructor.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class RecordCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int firstValue = 0;
        byte[] picture = null;
        int lastValue = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of the header hold the field id; ids 1 to 3 are read, others
            // skipped, and absent fields keep 0 or null.
            switch ((char) header) {
                case 1:
                    firstValue = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    picture = SafeParcelReader.createByteArray(parcel, header);
                    break;
                case 3:
                    lastValue = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if reading stopped anywhere other than the object's end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new RecordData(firstValue, picture, lastValue);
    }

    @Override
    public final Object[] newArray(int size) {
        return new RecordData[size];
    }
}

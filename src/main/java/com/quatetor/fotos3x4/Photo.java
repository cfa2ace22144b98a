/*
 * Holds one photo's print settings and travels between screens as a Parcelable. writeToParcel and
 * the Parcel constructor read and write the same fields in the same order. maxPhotos,
 * sheetRotated, sheetColumns and sheetRows are not parceled, so a copy holds 0 and false there
 * until calculatePrintSheet runs again. calculatePrintSheet looks up the photo size and paper by
 * id on helper threads that it joins at once, then puts both in one unit and works out how many
 * photos fit in either orientation.
 */
package com.quatetor.fotos3x4;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Photo implements Parcelable {
    public int photoId;
    public String name;
    public Date creationDate;
    public Date creationDate2;
    public Date creationDate3;
    public Date creationDate4;
    public String fileName;
    public int paperId;
    public int dimensionId;
    public String fileName3;
    /**
     * Print scale factor. ZoomStepClickListener raises it in steps of 0.001 while it is below
     * 1.25.
     */
    public float calibration;

    public float spacing;
    public boolean singlePhoto;
    public boolean borderless;
    public boolean useMargins;

    /**
     * Copy counts for four slots. MarginStepRunnable keeps count at least 1 and the other three at
     * least 0.
     */
    public int count;
    public int count2;
    public int count3;
    public int count4;

    /**
     * Set only by calculatePrintSheet, and not written to the parcel.
     */
    public int maxPhotos;
    public boolean sheetRotated;
    public int sheetColumns;
    public int sheetRows;

    public String fileName2;
    public boolean includeDate;
    public String fileName4;

    /**
     * 0 because the parcel carries no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Each Date field must be non-null, since getTime is called on each one. Any change to the
     * order here must also be made in Photo(Parcel).
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.photoId);
        dest.writeString(this.name);
        dest.writeLong(this.creationDate.getTime());
        dest.writeLong(this.creationDate2.getTime());
        dest.writeLong(this.creationDate3.getTime());
        dest.writeLong(this.creationDate4.getTime());
        dest.writeString(this.fileName);
        dest.writeString(this.fileName2);
        dest.writeString(this.fileName3);
        dest.writeString(this.fileName4);
        dest.writeFloat(this.spacing);
        dest.writeInt(this.singlePhoto ? 1 : 0);
        dest.writeInt(this.borderless ? 1 : 0);
        dest.writeInt(this.useMargins ? 1 : 0);
        dest.writeFloat(this.calibration);
        dest.writeInt(this.count);
        dest.writeInt(this.count2);
        dest.writeInt(this.count3);
        dest.writeInt(this.count4);
        dest.writeInt(this.includeDate ? 1 : 0);
        dest.writeInt(this.paperId);
        dest.writeInt(this.dimensionId);
    }

    /**
     * Reads in the order of writeToParcel. Booleans come back true only for the int 1.
     */
    private Photo(Parcel in) {
        photoId = in.readInt();
        name = in.readString();
        creationDate = new Date(in.readLong());
        creationDate2 = new Date(in.readLong());
        creationDate3 = new Date(in.readLong());
        creationDate4 = new Date(in.readLong());
        fileName = in.readString();
        fileName2 = in.readString();
        fileName3 = in.readString();
        fileName4 = in.readString();
        spacing = in.readFloat();
        singlePhoto = in.readInt() == 1;
        borderless = in.readInt() == 1;
        useMargins = in.readInt() == 1;
        calibration = in.readFloat();
        count = in.readInt();
        count2 = in.readInt();
        count3 = in.readInt();
        count4 = in.readInt();
        includeDate = in.readInt() == 1;
        paperId = in.readInt();
        dimensionId = in.readInt();
    }

    /**
     * Returns early and leaves maxPhotos and the sheet fields unchanged when a lookup doesn't give
     * exactly one match or a unit is not found.
     */
    public void calculatePrintSheet() {
        Log.d("PHOTO", "CALCULATE PRINT SHEET STARTED");
        PhotoManager manager = PhotoManager.instance;
        List<Dimension> photoSizes = new ArrayList<>();
        Thread sizeQueryThread = new Thread(new ResultCollectorTask(manager, this.dimensionId, photoSizes, 3));
        sizeQueryThread.start();
        try {
            // Joined at once, so the query is effectively synchronous. An interrupt only prints
            // the trace and carries on with whatever photoSizes holds.
            sizeQueryThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Dimension photoSize = null;
        // Exactly one match is required. Zero or several results leave photoSize null.
        if (photoSizes.size() == 1) photoSize = photoSizes.get(0);
        if (null == photoSize) return;
        List<Callback> papers = new ArrayList<>();
        Thread paperSizeThread = new Thread(new PaperSizeQueryTask(manager, this.paperId, papers));
        paperSizeThread.start();
        try {
            paperSizeThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Callback paper = null;
        if (papers.size() == 1) paper = papers.get(0);
        if (null == paper) return;
        PaperSize paperUnit = manager.findUnitById(paper.unitId);
        if (null == paperUnit) return;
        PaperSize photoSizeUnit = manager.findUnitById(photoSize.unitId);
        if (null == photoSizeUnit) return;

        // Later steps use only the min and max of the two. Margins are subtracted only when
        // useMargins is set.
        float contentWidth = paper.width - (this.useMargins ? paper.marginLeft + paper.marginRight : 0.0f);
        float contentHeight = paper.height - (this.useMargins ? paper.marginTop + paper.marginBottom : 0.0f);
        // Paper and photo are each divided by their own unit's ratio, so both are compared in
        // one unit.
        float contentWidthDecimal = (contentWidth / paperUnit.ratio);
        float contentHeightDecimal = (contentHeight / paperUnit.ratio);
        // Spacing is added to each side of the photo before the unit is converted, so each cell
        // includes one gap.
        float dimensionWidth = (photoSize.width + spacing) / photoSizeUnit.ratio;
        float dimensionHeight = (photoSize.height + spacing) / photoSizeUnit.ratio;
        // Layout Ax puts the photo height across the paper's short side and its width along the
        // long side, and Ay swaps them. For example, with a 20 by 30 content area and a 3 by 4
        // photo, both at ratio 1 with no spacing, Ax gives 5 rows by 10 columns (50) and Ay gives
        // 6 by 7 (42).
        int possibleRowCountAx = (int) Math.floor(Math.min(contentWidthDecimal, contentHeightDecimal) / dimensionHeight);
        int possibleColumnCountAx = (int) Math.floor(Math.max(contentWidthDecimal, contentHeightDecimal) / dimensionWidth);

        int possibleRowCountAy = (int) Math.floor(Math.min(contentWidthDecimal, contentHeightDecimal) / dimensionWidth);
        int possibleColumnCountAy = (int) Math.floor(Math.max(contentWidthDecimal, contentHeightDecimal) / dimensionHeight);
        int totalAx = (possibleColumnCountAx * possibleRowCountAx);
        int totalAy = (possibleColumnCountAy * possibleRowCountAy);
        // In that example maxPhotos is 50.
        this.maxPhotos = Math.max(totalAx, totalAy);
        // With singlePhoto, rotation follows the photo's shape and not which layout fits
        // more. The counts still come from the larger layout.
        this.sheetRotated = (singlePhoto ? 
            (dimensionWidth < dimensionHeight)
            : 
            (totalAx < totalAy));
        // Taken from the layout that fits more, with Ax kept on a tie. In the example Ax wins, so
        // sheetColumns is 5 and sheetRows is 10, and sheetRotated is false unless singlePhoto is
        // set.
        this.sheetColumns = totalAx < totalAy ? possibleColumnCountAy : possibleRowCountAx;
        this.sheetRows = totalAx < totalAy ? possibleRowCountAy : possibleColumnCountAx;
        Log.d("PHOTO", "CALCULATE PRINT SHEET FINISHED");
    }

    public static final Creator<Photo> CREATOR = new Creator<Photo>() {
        public Photo createFromParcel(Parcel in) {
            return new Photo(in);
        }

        public Photo[] newArray(int size) {
            return new Photo[size];
        }
    };

    public Photo() {
    }
}

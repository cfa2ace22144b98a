/*
 * Photos are stored as bare file names inside the photos directory under the app's files dir;
 * loadPhotoBitmap and hasNoBackgroundFile resolve them through getPhotoFileName and
 * getPhotosDirectory, adding "_noBackground" for the background-free copy. Database access comes
 * in two forms: static helpers that run the DAO call on the calling thread, and instance wrappers
 * that run it on a new thread, either joining it to return a value or returning at once. The
 * database field must be set before any of them runs. The two Room migrations add the columns of
 * schema versions 2 and 3.
 */
package com.quatetor.fotos3x4;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * Process-wide holder for the database plus file and lookup helpers. The instance methods that
 * spawn a thread and then join it block the caller until the query finishes.
 */
public class PhotoManager {
    /**
     * This shared instance is created eagerly, but its database field starts null, and every DAO
     * helper here dereferences it, so it must be assigned before use.
     */
    public static final PhotoManager instance = new PhotoManager();

    public AppDatabase database;

    /**
     * Every stored photo file lives directly in this directory. The file names saved on Photo
     * (fileName to fileName4) are bare, so they must be joined with this path.
     */
    public static String getPhotosDirectory(Context ctx) {return ctx.getFilesDir().getPath() + "/photos/";}

    /**
     * Returns 0 for a missing or unreadable file and for any orientation other than the three
     * plain rotations, mirrored ones included.
     */
    public static int readExifRotation(String path) {
        int rotation = 0;

        try {
            File imageFile = new File(path);
            // ExifInterface throws IOException for an unreadable file, and the broad catch below
            // turns that into the default.
            ExifInterface exif = new ExifInterface(imageFile.getAbsolutePath());
            // A file without the tag reads as ORIENTATION_NORMAL, which matches no case and leaves
            // 0.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            switch(orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
            }
        } catch(Exception e) { e.printStackTrace(); }

        return rotation;
    }

    /**
     * Returns null when the target size is 0, so the sample division below never divides by zero.
     */
    public static Bitmap loadPhotoBitmap(Context ctx, Photo photo, int slot, int width, int height) {
        if(height == 0 || width == 0) return null;

        // The "_noBackground" variant is used only when the photo is borderless and that file
        // actually exists on disk.
        String realFileName = photo.borderless && hasNoBackgroundFile(ctx, photo, slot) ?
                String.format("%s_noBackground", getPhotoFileName(photo, slot)) :
                getPhotoFileName(photo, slot);
        // When the variant is missing, the path falls back to the plain file, so a failed removal
        // still shows the original.
        String filePath = getPhotosDirectory(ctx) + realFileName;

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This first decode only fills outWidth and outHeight; bmp is replaced by the real decode
        // below.
        Bitmap bmp = BitmapFactory.decodeFile(filePath, options);

        // When the file can't be decoded these are -1, and the second decode then returns null as
        // well.
        int photoWidth = options.outWidth;
        int photoHeight = options.outHeight;

        // The smaller ratio keeps both decoded sides at or above the target. For example,
        // 4000x3000 into 1000x1000 gives ratios 4 and 3, so the sample size is 3. A photo smaller
        // than the target gives 0, which the decoder treats as 1.
        int samplingX = photoWidth / width;
        int samplingY = photoHeight / height;
        int sizeReduction = Math.min(samplingX, samplingY);

        options.inJustDecodeBounds = false;
        // The decoder rounds inSampleSize down to a power of two, so the example's 3 decodes at
        // half size per side; both sides still stay at or above the target.
        options.inSampleSize = sizeReduction;
        bmp = BitmapFactory.decodeFile(filePath, options);

        // BitmapFactory does not apply EXIF orientation, so the pixels are rotated here. For 90
        // and 270 degrees the width and height swap.
        int rotation = readExifRotation(filePath);
        if(rotation != 0) {
            Matrix m = new Matrix();
            m.postRotate(rotation);
            // Creates a new bitmap from the whole decoded one; with filtering on, the rotated
            // pixels are interpolated.
            bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), m, true);
        }

        return bmp;
    }



    // Returns the stored file name of the given photo slot (0 to 3)
    public static String getPhotoFileName(Photo photo, int slot) {
        // Any other value, negative ones included, falls through to fileName4.
        if(slot == 0) return photo.fileName;
        else if(slot == 1) return photo.fileName2;
        else if(slot == 2) return photo.fileName3;
        else return photo.fileName4;
    }

    public static boolean hasNoBackgroundFile(Context ctx, Photo photo, int slot) {
        // A null context or photo reports no file rather than throwing.
        if(ctx == null || photo == null) return false;

        // Only the file's existence is tested, so an empty file with this name still counts.
        String filePath = getPhotosDirectory(ctx) + getPhotoFileName(photo, slot) + "_noBackground";

        File f = new File(filePath);
        return f.exists();
    }


    /**
     * Running the query on its own thread lets this be called from the main thread, where Room
     * refuses queries by default. The list is shared with the worker and read only after join.
     */
    public List<PaperSize> getAllUnits() {
        List<PaperSize> result = new ArrayList<>();
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                // A null result from the query leaves the list empty. If join is interrupted, the
                // list may come back empty or partly filled.
                List<PaperSize> tmpResult = database.getUnitDao().getAll();
                if(tmpResult != null)
                    result.addAll(tmpResult);
            }
        });
        t.start();
        try {
            t.join();
        } catch(InterruptedException e) { e.printStackTrace(); }
        return result;
    }

    // Moves the file into the photos directory under a random name
    public final String importImageFile(Context ctx, String origPath) {
        // The returned value is only the random name, not a full path.
        String name = UUID.randomUUID().toString();
        // The directory is created first, even when the source turns out to be missing.
        File dir = new File(getPhotosDirectory(ctx));
        dir.mkdirs();
        File des = new File(dir, name);
        File origFile = new File(origPath);
        // Returns null before creating anything when the source file is missing.
        if(!origFile.exists()) return null;

        try(InputStream in = new FileInputStream(origFile)) {
            try(OutputStream out = new FileOutputStream(des)) {
                // Copies in 1 KB chunks; an empty source yields an empty destination, and the
                // original is still deleted.
                byte[] buff = new byte[1024];
                int read;
                // read returns -1 at end of stream, which ends the loop.
                while ((read = in.read(buff)) > 0) {
                    out.write(buff, 0, read);
                }
            }
        } catch(IOException e) {
            e.printStackTrace();
            // On a failed copy the original file is kept.
            return null;
        }
        // The original is deleted only after the whole copy succeeded.
        origFile.delete();
        // Joined with getPhotosDirectory, this name gives the file's full path, the same way slot
        // names are resolved.
        return name;

    }

    /**
     * unit must not be null, because its uid becomes unitId. The insert runs on the calling
     * thread.
     */
    public Dimension createPhotoSize(float width, float height, PaperSize unit, String title, boolean custom) {
        Dimension photoSize = new Dimension();
        photoSize.width = width;
        photoSize.height = height;
        photoSize.unitId = unit.uid;
        photoSize.title = title;
        photoSize.custom = custom;
        photoSize.creationDate = new Date();

        // The insert runs on the calling thread. The built object is returned as created here.
        database.dimensionDao().insert(photoSize);


        return photoSize;
    }

    /**
     * Works like createPhotoSize, but the unit comes as a bare id, so no object or null check is
     * involved. The insert runs on the calling thread, so Room requires that thread to be off the
     * main thread.
     */
    public Callback createPaperSize(float width, float height, float marginLeft, float marginTop, float marginRight, float marginBottom, int unitId, String title, boolean custom) {
        Callback paperSize = new Callback();
        paperSize.width = width;
        paperSize.height = height;
        paperSize.marginLeft = marginLeft;
        paperSize.marginTop = marginTop;
        paperSize.marginRight = marginRight;
        paperSize.marginBottom = marginBottom;
        paperSize.title = title;
        paperSize.unitId = unitId;
        paperSize.custom = custom;
        paperSize.creationDate = new Date();

        database.getPaperDao().insert(paperSize);


        return paperSize;
    }

    /**
     * The static form takes the manager explicitly, so the instance wrapper below can call it from
     * its worker thread.
     */
    public static void savePhoto(PhotoManager dbh, Photo photo, Runnable callback) {

        // The update runs on the calling thread. The callback is posted to the main looper only
        // after it completes.
        dbh.database.photoDao().updatePhoto(photo);
        // A null callback only skips the notification.
        if(callback != null) {
            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(callback);
        }
    }

    /**
     * Symbols other than in, cm and mm yield an empty string. abbreviation must not be null.
     */
    public static String getUnitNameLabel(Context ctx, PaperSize u) {
        int resId = 0;
        if(u.abbreviation.equals("in")) resId = R.string.unit_inches;
        else if(u.abbreviation.equals("cm")) resId = R.string.unit_centimeters;
        else if(u.abbreviation.equals("mm")) resId = R.string.unit_millimeters;

        // resId 0 marks no match, since 0 is never a valid resource id.
        return (resId != 0) ? ctx.getString(resId) : "";
    }

    /**
     * Same mapping as getUnitNameLabel but to the short symbol strings, and unknown symbols also
     * give an empty string.
     */
    public static String getUnitSymbolLabel(Context ctx, PaperSize u) {
        int resId = 0;
        if(u.abbreviation.equals("in")) resId = R.string.unit_in;
        else if(u.abbreviation.equals("cm")) resId = R.string.unit_cm;
        else if(u.abbreviation.equals("mm")) resId = R.string.unit_mm;

        return (resId != 0) ? ctx.getString(resId) : "";
    }

    /**
     * Custom sizes show their stored title. Built-in titles must match the seed labels in
     * DataSeeder exactly, or an empty string is returned.
     */
    public static String getPaperSizeLabel(Context ctx, Callback p) {
        int resId = 0;
        // Custom titles return before any equals call, so only built-in sizes need a non-null
        // title.
        if(p.custom) return p.title;
        if(p.title.equals("A4")) resId = R.string.paper_size_A4;
        else if(p.title.equals("Letter")) resId = R.string.paper_size_letter;
        else if(p.title.equals("Photo")) resId = R.string.paper_size_photo;

        return (resId != 0) ? ctx.getString(resId) : "";
    }

    /**
     * Built-in titles must match the seed labels in DataSeeder exactly, or an empty string is
     * returned.
     */
    public static String getPhotoSizeLabel(Context ctx, Dimension p) {
        int resId = 0;
        if(p.custom) return p.title;
        if(p.title.equals("Photo 3x4")) resId = R.string.dimension_size_photo3x4;
        else if(p.title.equals("Passport")) resId = R.string.dimension_size_passport;
        else if(p.title.equals("Visa")) resId = R.string.dimension_size_visa;

        return (resId != 0) ? ctx.getString(resId) : "";
    }

    /**
     * Both delete helpers run on the calling thread; callers supply their own background thread.
     */
    public static void deletePaperSize(PhotoManager dbh, Callback p) {
        dbh.database.getPaperDao().delete(p);
    }


    public static void deletePhotoSize(PhotoManager dbh, Dimension size) {
        dbh.database.dimensionDao().delete(size);
    }

    /**
     * Four lookups chain: the photo's dimension leads to its unit, and the photo's paper leads to
     * the paper's unit. Each get(0) needs the row to exist; an empty result throws
     * IndexOutOfBoundsException before anything is posted. The database work stays on the caller's
     * thread, and only the view update through PhotoSetupTask is posted to the main thread.
     */
    public static void loadPhotoDetails(PhotoManager dbh, Photo photo, MarkerInterface view) {
        // Get PhotoSize from Photo
        Dimension photoSize = dbh.database.dimensionDao().getByUids(new int[] {photo.dimensionId}).get(0);
        PaperSize unit = dbh.database.getUnitDao().getByIds(new int[] {photoSize.unitId}).get(0);
        Callback pSize = dbh.database.getPaperDao().getByUids(new int[] {photo.paperId}).get(0);
        PaperSize pUnit = dbh.database.getUnitDao().getByIds(new int[] {pSize.unitId}).get(0);
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new PhotoSetupTask(dbh, view, photoSize, unit, pSize, pUnit));
    }

    /**
     * Adds nothing when no unit has this symbol, so the caller can tell a miss from the list's
     * size; the raw List type accepts any element.
     */
    public static void collectUnitBySymbol(PhotoManager dbh, String symbol, List list) {
        PaperSize unit = dbh.database.getUnitDao().findByName(symbol);
        if(unit != null)
            list.add(unit);
    }

    /**
     * Returns at once without joining, so the update and the posted callback happen later, and the
     * row isn't necessarily written when this returns.
     */
    public void savePhoto(final Photo photo, final Runnable callback) {
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                savePhoto(PhotoManager.this, photo, callback);
            }
        });
        t.start();
    }

    /**
     * The worker thread can read symbol because it is effectively final.
     */
    public PaperSize findUnitBySymbol(String symbol) {
        final List<PaperSize> result = new ArrayList<>();
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                collectUnitBySymbol(PhotoManager.this, symbol, result);
            }
        });
        // join makes the worker's writes to result visible to this thread before the size check.
        t.start();
        try {
            t.join();
        } catch(InterruptedException e) { e.printStackTrace(); }

        // Returns null when no unit matches or the wait was interrupted.
        if(result.size() == 1) return result.get(0);
        else return null;
    }

    /**
     * Unlike getAllUnits, a null or multi-row result gives null rather than a partial list.
     */
    public PaperSize findUnitById(int unitId) {
        final List<PaperSize> result = new ArrayList<>();
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                List<PaperSize> units = database.getUnitDao().getByIds(new int[] {unitId});
                // Accepts the row only when exactly one matches the id.
                if(units != null && units.size() == 1)
                    result.add(units.get(0));
            }
        });
        t.start();

        try {
            t.join();
        } catch(InterruptedException e) { e.printStackTrace(); }

        if(result.size() == 1) return result.get(0);
        else return null;
    }


    /**
     * Room applies this when it opens a version 1 database with the version 2 schema.
     */
    public static final Migration firstMigration = new Migration(1, 2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase db) {
            // NOT NULL needs a DEFAULT so that existing rows receive 0.
            String s = "ALTER TABLE Photo  ADD COLUMN show_no_background INTEGER NOT NULL DEFAULT 0";
            db.execSQL(s);
        }
    };

    /**
     * Adds, in one step, the file name, count and date columns for slots 2 to 4 plus the
     * include_date flag. Existing rows get 0 for the counts and the flag, and NULL for the names.
     */
    public static final Migration secondMigration = new Migration(2, 3) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase db) {
            db.execSQL("ALTER TABLE Photo  ADD COLUMN file_name_2 TEXT DEFAULT NULL");
            db.execSQL("ALTER TABLE Photo  ADD COLUMN file_name_3 TEXT DEFAULT NULL");
            db.execSQL("ALTER TABLE Photo  ADD COLUMN file_name_4 TEXT DEFAULT NULL");
            db.execSQL("ALTER TABLE Photo  ADD COLUMN count_2 INTEGER NOT NULL DEFAULT 0");
            db.execSQL("ALTER TABLE Photo  ADD COLUMN count_3 INTEGER NOT NULL DEFAULT 0");
            db.execSQL("ALTER TABLE Photo  ADD COLUMN count_4 INTEGER NOT NULL DEFAULT 0");
            db.execSQL("ALTER TABLE Photo  ADD COLUMN include_date INTEGER NOT NULL DEFAULT 0");
            // The date columns are nullable with no default, so existing rows hold NULL.
            db.execSQL("ALTER TABLE Photo  ADD COLUMN creation_date_2 INTEGER");
            db.execSQL("ALTER TABLE Photo  ADD COLUMN creation_date_3 INTEGER");
            db.execSQL("ALTER TABLE Photo  ADD COLUMN creation_date_4 INTEGER");
        }
    };
}

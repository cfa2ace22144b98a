/*
 * Seeds the database with default rows: three measurement units, then three photo sizes and three
 * paper sizes that look those units up by symbol, so the unit block has to run first. Each block
 * is skipped when its table already has any rows, so running the seeder again adds no duplicates.
 * When a callback is set it then gets true.
 */
package com.quatetor.fotos3x4;

public class DataSeeder implements Runnable {

    public final BooleanCallback callback;
    public final PhotoManager photoManager;

    public DataSeeder(PhotoManager photoManager, BooleanCallback callback) {
        this.photoManager = photoManager;
        this.callback = callback;
    }

    @Override
    public void run() {
        if(PhotoManager.instance.database.getUnitDao().getAll().size() == 0) {
            // Add measurements
            String measurementSymbols[] = {"cm", "mm", "in"};
            String measurementNames[] = {"centimeters", "millimeters", "inches"};
            // Each ratio is how many of that unit make one centimetre: 1 cm is 10 mm and about
            // 0.3937 in.
            Float measurementValues[] = {1.0f, 10.0f, 0.3937f};
            for(int i = 0; i < 3; i ++) {
                String name = measurementNames[i];
                String symbol = measurementSymbols[i];
                float ratio = measurementValues[i];
                PaperSize unit = new PaperSize();
                unit.title = name;
                unit.abbreviation = symbol;
                unit.ratio = ratio;
                photoManager.database.getUnitDao().insert(unit);

            }
        }


        if(PhotoManager.instance.database.dimensionDao().getAll().size() == 0) {
            Float photoWidth[] = {3.0f, 35.0f, 2.0f};
            Float photoHeight[] = {4.0f, 45.0f, 2.0f};
            // These labels must match the ones getPhotoSizeLabel compares: 3x4 cm, 35x45 mm and
            // 2x2 in.
            String photoLabel[] = {"Photo 3x4", "Passport", "Visa"};
            String system[] = {"cm", "mm", "in"};
            for(int i = 0; i < 3; i ++)
            {
                // Resolves to a unit row inserted above, e.g. index 1 pairs 35 by 45 with the mm
                // row.
                PaperSize unit = photoManager.findUnitBySymbol(system[i]);
                photoManager.createPhotoSize(photoWidth[i], photoHeight[i], unit, photoLabel[i], false);
            }

        }

        if(PhotoManager.instance.database.getPaperDao().getAll().size() == 0) {
            String label[] = {"A4", "Letter", "Photo"};
            Float margin[] = { 12.7f, 0.5f, 0.318f };
            Float pW[] = {210.0f, 8.5f, 10.0f};
            Float pH[] = {297.0f, 11.0f, 15.0f};
            PaperSize millimeters = photoManager.findUnitBySymbol("mm");
            PaperSize inches = photoManager.findUnitBySymbol("in");
            PaperSize centimeters = photoManager.findUnitBySymbol("cm");
            // Each paper uses its own unit: A4 is 210x297 mm, Letter 8.5x11 in, Photo 10x15 cm.
            // The single margin value is passed for all four sides.
            Integer unitIds[] = { millimeters.uid, inches.uid, centimeters.uid };
            for(int i = 0; i < 3; i ++) {
                photoManager.createPaperSize(pW[i], pH[i], margin[i], margin[i], margin[i], margin[i], unitIds[i], label[i], false);
            }
        }

        if(callback != null)
            callback.onComplete(true);
    }
}

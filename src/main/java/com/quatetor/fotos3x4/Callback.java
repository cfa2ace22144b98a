/*
 * Plain data holder with public fields and no behaviour; PhotoManager.createPaperSize fills every
 * field except uid before inserting it.
 */
package com.quatetor.fotos3x4;

import java.util.Date;

/**
 * A paper size (Paper table). Sizes and margins are in the unit unitId names.
 */
public class Callback {
    public int uid;

    public Date creationDate;

    public float marginBottom;

    public float marginLeft;

    public float marginRight;

    public float marginTop;

    public float width;

    public float height;

    public String title;

    public boolean custom;

    public int unitId;
}

/*
 * Backs PdfDocument for Robolectric tests. startPage lets the real method build each page, then
 * gives its canvas a page-sized bitmap and records that canvas. nativeWriteTo later walks the
 * recorded canvases alongside real.getPages() by index, emitting one page entry with its drawn
 * images and text. The shadow is only valid if every page was started through startPage, because
 * the two lists must stay the same length and order.
 */
package com.quatetor.fotos3x4;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Robolectric has no PdfDocument: this shadow stands in for its native part. writeTo writes a bare
 * PDF: each page's size (points) and a line for each photo file and text drawn on it.
 */
@Implements(PdfDocument.class)
public class ShadowPdfDocument {
    /**
     * The PdfDocument this shadow is attached to; nativeWriteTo reads page sizes from its page
     * list.
     */
    @RealObject PdfDocument real;
    /**
     * Canvases in the order pages were started; index i pairs with real.getPages().get(i) when
     * writing.
     */
    final List<Canvas> pages = new ArrayList<>();

    @ForType(PdfDocument.class)
    interface Original {
        @Direct
        PdfDocument.Page startPage(PdfDocument.PageInfo info);
    }

    @Implementation
    protected PdfDocument.Page startPage(PdfDocument.PageInfo info) {
        PdfDocument.Page page = reflector(Original.class, real).startPage(info);
        // A page-sized target gives the canvas the clip bounds that text layouts draw within
        ReflectionHelpers.setField(Shadow.extract(page.getCanvas()), "targetBitmap",
                Bitmap.createBitmap(info.getPageWidth(), info.getPageHeight(), Bitmap.Config.ARGB_8888));
        pages.add(page.getCanvas());
        return page;
    }

    @Implementation
    protected long nativeCreateDocument() {
        // A fixed handle; no method here reads the doc argument.
        return 1;
    }

    @Implementation
    protected static long nativeStartPage(long doc, int width, int height, int left, int top, int right, int bottom) {
        // Hands the page the native handle of a fresh Canvas. The size and content-rect arguments
        // are ignored; the page size reaches the canvas only through startPage's bitmap.
        return ReflectionHelpers.callInstanceMethod(new Canvas(), "getNativeCanvasWrapper");
    }

    @Implementation
    protected void nativeWriteTo(long doc, OutputStream out, byte[] chunk) throws java.io.IOException {
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        for (int i = 0; i < pages.size(); i++) {
            PdfDocument.PageInfo info = real.getPages().get(i);
            pdf.append("<< /Type /Page /MediaBox [0 0 " + info.getPageWidth() + " " + info.getPageHeight() + "] >>\n");
            ShadowLegacyCanvas page = Shadow.extract(pages.get(i));
            // Bitmap draws appear in the canvas description as "Bitmap for ..." entries, and each
            // one starting with "file:" adds one "/Image Do" line. For example, two file bitmaps
            // give two lines, while other bitmaps add none.
            for (String drawn : page.getDescription().split("Bitmap for ")) if (drawn.startsWith("file:")) pdf.append("/Image Do\n");
            // Each drawn text event becomes one "(text) Tj" line, with the text inserted as is.
            for (int t = 0; t < page.getTextHistoryCount(); t++) pdf.append("(" + page.getDrawnTextEvent(t).text + ") Tj\n");
        }
        // The whole PDF goes out in one UTF-8 write; chunk is not used.
        out.write((pdf + "%%EOF\n").getBytes("UTF-8"));
    }
}

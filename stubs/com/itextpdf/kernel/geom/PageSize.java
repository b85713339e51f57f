// Stand-in for the iText 7.1 class of the same name, written for this project: only the members
// HerramientaECSEFXMLController calls; the work is done by OpenPDF.
package com.itextpdf.kernel.geom;

import com.lowagie.text.Rectangle;

public class PageSize {
    public static final PageSize A4 = new PageSize(com.lowagie.text.PageSize.A4);

    private final Rectangle rectangle;

    private PageSize(Rectangle rectangle) {
        this.rectangle = rectangle;
    }

    /** Landscape copy (width and height swapped, like iText: a real 842x595 page, no /Rotate); A4 is unchanged. */
    public PageSize rotate() {
        return new PageSize(new Rectangle(rectangle.getHeight(), rectangle.getWidth()));
    }

    /** The OpenPDF page rectangle (glue for PdfDocument). */
    public Rectangle toOpenPdf() {
        return rectangle;
    }
}

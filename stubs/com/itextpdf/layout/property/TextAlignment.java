// Stand-in for the iText 7.1 class of the same name, written for this project: only the members
// HerramientaECSEFXMLController calls; the work is done by OpenPDF.
package com.itextpdf.layout.property;

import com.lowagie.text.Element;

public enum TextAlignment {
    RIGHT(Element.ALIGN_RIGHT);

    /** The matching OpenPDF Element.ALIGN_* value. */
    public final int openPdfAlignment;

    TextAlignment(int openPdfAlignment) {
        this.openPdfAlignment = openPdfAlignment;
    }
}

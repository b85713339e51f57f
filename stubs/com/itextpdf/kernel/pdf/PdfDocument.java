// Stand-in for the iText 7.1 class of the same name, written for this project: only the members
// HerramientaECSEFXMLController calls; the work is done by OpenPDF.
package com.itextpdf.kernel.pdf;

import com.itextpdf.kernel.geom.PageSize;

public class PdfDocument {
    private final com.lowagie.text.Document document =
            new com.lowagie.text.Document(com.lowagie.text.PageSize.A4, 36, 36, 36, 36);

    public PdfDocument(PdfWriter writer) {
        com.lowagie.text.pdf.PdfWriter.getInstance(document, writer.out);
    }

    /** Applies to the pages created after this call (the first page too if nothing was added yet). */
    public void setDefaultPageSize(PageSize pageSize) {
        document.setPageSize(pageSize.toOpenPdf());
    }

    /** The OpenPDF document, opened lazily so that a page size set before the first add applies to page 1. */
    public com.lowagie.text.Document openPdfDocument() {
        if (!document.isOpen()) {
            document.open();
        }
        return document;
    }
}

// Stand-in for the iText 7.1 class of the same name, written for this project: only the members
// HerramientaECSEFXMLController calls; the work is done by OpenPDF.
package com.itextpdf.layout;

import com.itextpdf.kernel.pdf.PdfDocument;
import com.itextpdf.layout.element.AreaBreak;
import com.itextpdf.layout.element.IBlockElement;

public class Document {
    private final PdfDocument pdfDocument;

    public Document(PdfDocument pdfDocument) {
        this.pdfDocument = pdfDocument;
    }

    public PdfDocument getPdfDocument() {
        return pdfDocument;
    }

    public Document add(IBlockElement element) {
        pdfDocument.openPdfDocument().add(element.toOpenPdf());
        return this;
    }

    /** Only AreaBreakType.NEXT_PAGE exists: start a new page (in the current default page size). */
    public Document add(AreaBreak areaBreak) {
        pdfDocument.openPdfDocument().newPage();
        return this;
    }

    /** Finishes the PDF and closes the file. */
    public void close() {
        pdfDocument.openPdfDocument().close();
    }
}

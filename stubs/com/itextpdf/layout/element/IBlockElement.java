// Stand-in for the iText 7.1 class of the same name, written for this project: only the members
// HerramientaECSEFXMLController calls; the work is done by OpenPDF.
package com.itextpdf.layout.element;

public interface IBlockElement {
    /** Builds the OpenPDF element for Document.add (glue, not an iText member). */
    com.lowagie.text.Element toOpenPdf();
}

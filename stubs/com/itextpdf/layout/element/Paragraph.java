// Stand-in for the iText 7.1 class of the same name, written for this project: only the members
// HerramientaECSEFXMLController calls; the work is done by OpenPDF.
package com.itextpdf.layout.element;

import com.itextpdf.layout.property.HorizontalAlignment;
import com.itextpdf.layout.property.TextAlignment;
import com.lowagie.text.Element;
import com.lowagie.text.Font;

/** Plain state holder; the OpenPDF objects are built when the paragraph (or its table) is added. */
public class Paragraph implements IBlockElement {
    final String text;
    float fontSize;                      // 0 = not set: the table's size in a cell, iText's default 12 on the page
    int alignment = Element.ALIGN_LEFT;

    /** A null text (e.g. an empty getter) is printed as an empty paragraph. */
    public Paragraph(String text) {
        this.text = text == null ? "" : text;
    }

    public Paragraph setFontSize(float fontSize) {
        this.fontSize = fontSize;
        return this;
    }

    public Paragraph setTextAlignment(TextAlignment alignment) {
        this.alignment = alignment.openPdfAlignment;
        return this;
    }

    public Paragraph setHorizontalAlignment(HorizontalAlignment alignment) {
        this.alignment = alignment.openPdfAlignment;
        return this;
    }

    static Font font(float size) {
        return new Font(Font.HELVETICA, size);  // standard Helvetica, Cp1252: covers á é ñ ó ² º
    }

    @Override
    public Element toOpenPdf() {
        float size = fontSize > 0 ? fontSize : 12;
        // iText's defaults: leading 1.35 x font size, 4 pt above and below.
        com.lowagie.text.Paragraph paragraph = new com.lowagie.text.Paragraph(size * 1.35f, text, font(size));
        paragraph.setAlignment(alignment);
        paragraph.setSpacingBefore(4);
        paragraph.setSpacingAfter(4);
        return paragraph;
    }
}

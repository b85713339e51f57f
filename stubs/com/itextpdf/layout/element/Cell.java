// Stand-in for the iText 7.1 class of the same name, written for this project: only the members
// HerramientaECSEFXMLController calls; the work is done by OpenPDF.
package com.itextpdf.layout.element;

import com.itextpdf.layout.property.HorizontalAlignment;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfPCell;

/** Plain state holder; the PdfPCell is built when its table is added, with the table's font size. */
public class Cell {
    final int rowspan;
    final int colspan;
    private Paragraph content;
    private java.awt.Color background;
    private int alignment = -1;          // -1 = not set: use the paragraph's alignment

    public Cell() {
        this(1, 1);
    }

    /** Spans below 1 (e.g. from an empty list) are clamped to 1, as iText does. */
    public Cell(int rowspan, int colspan) {
        this.rowspan = Math.max(rowspan, 1);
        this.colspan = Math.max(colspan, 1);
    }

    /** The report puts exactly one Paragraph in a cell; that is all this stand-in supports. */
    public Cell add(Paragraph paragraph) {
        if (content != null) {
            throw new UnsupportedOperationException("only one Paragraph per Cell");
        }
        content = paragraph;
        return this;
    }

    public Cell setBackgroundColor(java.awt.Color color) {
        background = color;
        return this;
    }

    public Cell setHorizontalAlignment(HorizontalAlignment alignment) {
        this.alignment = alignment.openPdfAlignment;
        return this;
    }

    private float fontSize(float tableFontSize) {
        return content != null && content.fontSize > 0 ? content.fontSize : tableFontSize;
    }

    /** Width in points of the widest line of text (for Table's column widths). */
    float textWidth(float tableFontSize) {
        if (content == null) {
            return 0;
        }
        float size = fontSize(tableFontSize);
        com.lowagie.text.pdf.BaseFont baseFont = Paragraph.font(size).getCalculatedBaseFont(false);
        float width = 0;
        for (String line : content.text.split("\n")) {
            width = Math.max(width, baseFont.getWidthPoint(line, size));
        }
        return width;
    }

    PdfPCell toOpenPdf(float tableFontSize) {
        float size = fontSize(tableFontSize);
        // Text mode (PdfPCell(Phrase)), so that the cell's horizontal alignment is honoured; "\n" breaks lines.
        PdfPCell cell = new PdfPCell(new Phrase(content == null ? "" : content.text, Paragraph.font(size)));
        cell.setRowspan(rowspan);
        cell.setColspan(colspan);
        if (background != null) {
            cell.setBackgroundColor(background);
        }
        cell.setHorizontalAlignment(alignment >= 0 ? alignment
                : content != null ? content.alignment : com.lowagie.text.Element.ALIGN_LEFT);
        cell.setLeading(0, 1.35f);       // border 0.5 and padding 2 are already OpenPDF's defaults
        cell.setUseAscender(true);
        cell.setUseDescender(true);
        return cell;
    }
}

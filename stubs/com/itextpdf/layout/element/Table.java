// Stand-in for the iText 7.1 class of the same name, written for this project: only the members
// HerramientaECSEFXMLController calls; the work is done by OpenPDF.
package com.itextpdf.layout.element;

import com.lowagie.text.Element;
import com.lowagie.text.pdf.PdfPTable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Collects the cells; the PdfPTable is built when the table is added to the Document. */
public class Table implements IBlockElement {
    private static final float MIN_COLUMN_WIDTH = 20;
    private static final float MAX_COLUMN_WIDTH = 150;

    private final int numColumns;
    private final List<Cell> cells = new ArrayList<>();
    private float fontSize = 12;
    private float widthPercentage = 80;  // OpenPDF's default; the report always asks for 100

    public Table(int numColumns) {
        this.numColumns = numColumns;
    }

    /** Font size of every cell's text (iText lets the cells inherit it). */
    public Table setFontSize(float fontSize) {
        this.fontSize = fontSize;
        return this;
    }

    public Table useAllAvailableWidth() {
        widthPercentage = 100;
        return this;
    }

    public Table addCell(Cell cell) {
        cells.add(cell);
        return this;
    }

    public Table addCell(String text) {
        return addCell(new Cell().add(new Paragraph(text)));
    }

    @Override
    public Element toOpenPdf() {
        PdfPTable table = new PdfPTable(numColumns);
        table.setWidthPercentage(widthPercentage);
        table.setWidths(columnWidths());
        for (Cell cell : cells) {
            table.addCell(cell.toOpenPdf(fontSize));
        }
        table.completeRow();             // PdfPTable would drop an unfinished last row; iText prints it
        return table;
    }

    /**
     * Rough stand-in for iText's automatic column widths: each column is as wide as the widest line of
     * its single-column cells (capped), and PdfPTable scales the widths to the table width.
     */
    private float[] columnWidths() {
        float[] widths = new float[numColumns];
        Arrays.fill(widths, MIN_COLUMN_WIDTH);
        int[] rowsTaken = new int[numColumns];   // rows (from the current one) that a placed cell covers
        int col = 0;
        for (Cell cell : cells) {
            while (col == numColumns || rowsTaken[col] > 0) {
                if (col < numColumns) {
                    col++;
                } else {                         // next row
                    for (int i = 0; i < numColumns; i++) {
                        rowsTaken[i] = Math.max(rowsTaken[i] - 1, 0);
                    }
                    col = 0;
                }
            }
            int span = Math.min(cell.colspan, numColumns - col);
            if (span == 1) {
                widths[col] = Math.max(widths[col], Math.min(cell.textWidth(fontSize) + 5, MAX_COLUMN_WIDTH));
            }
            for (int i = col; i < col + span; i++) {
                rowsTaken[i] = cell.rowspan;
            }
            col += span;
        }
        return widths;
    }
}

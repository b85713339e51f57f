// Stand-in for the iText 7.1 class of the same name, written for this project: only the members
// HerramientaECSEFXMLController calls; the work is done by OpenPDF.
package com.itextpdf.kernel.pdf;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class PdfWriter {
    final FileOutputStream out;

    /** Opens the file at once, like iText; the stream is closed by Document.close(). */
    public PdfWriter(File file) throws FileNotFoundException {
        out = new FileOutputStream(file);
    }
}

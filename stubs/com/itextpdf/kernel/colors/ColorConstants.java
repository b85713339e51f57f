// Stand-in for the iText 7.1 class of the same name, written for this project: only the members
// HerramientaECSEFXMLController calls; the work is done by OpenPDF.
package com.itextpdf.kernel.colors;

public final class ColorConstants {
    /** RGB 192,192,192, as in iText; typed as the java.awt.Color that OpenPDF takes. */
    public static final java.awt.Color LIGHT_GRAY = java.awt.Color.LIGHT_GRAY;
}

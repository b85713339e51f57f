// Stand-in for the iText 7.1 class of the same name, written for this project: only the members
// HerramientaECSEFXMLController calls; the work is done by OpenPDF.
package com.itextpdf.layout.element;

import com.itextpdf.layout.property.AreaBreakType;

public class AreaBreak {
    /** The only type is NEXT_PAGE, so nothing needs to be kept. */
    public AreaBreak(AreaBreakType type) {
    }
}

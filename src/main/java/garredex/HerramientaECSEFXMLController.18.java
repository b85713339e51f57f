package garredex;
import com.itextpdf.layout.element.Cell;
import com.itextpdf.layout.element.IBlockElement;
import com.itextpdf.layout.element.Paragraph;
import com.itextpdf.layout.element.Table;
import com.itextpdf.layout.property.TextAlignment;
import java.text.DecimalFormat;
import java.util.ArrayList;
import javafx.fxml.Initializable;

/*
 * Private helpers that fill rows of PDF report tables with envelope, glazing,
 * solar protection, installation, maintenance and cost figures.
 */
public class HerramientaECSEFXMLController implements Initializable, Constantes{
    
    /**
     * Adds one seven-cell row per envelope element: label, construction, insulation, area, cost
     * per m², then the same total cost in the last two columns. An empty list adds no rows.
     */
    private void rellenarTablaCerr(Table tabla, ArrayList<Cerramiento> cerr, DecimalFormat df, String tipoCerr, boolean social) {
                
            for (int i=0; i<cerr.size(); i++) {
                // Rows are numbered from 1, so the first element prints as "<tipoCerr> 1".
                tabla.addCell(new Cell().add(new Paragraph(tipoCerr+" "+(i+1))));
                tabla.addCell(new Cell().add(new Paragraph(cerr.get(i).getSolConstr())));
                // The match is exact and case-sensitive. Only this name is printed without a
                // thickness; any other name gets " - <espesor>mm" appended.
                if (cerr.get(i).getAislacion().getNombre().equals("Sin aislación"))
                    tabla.addCell(new Cell().add(new Paragraph(cerr.get(i).getAislacion().getNombre())));
                else
                    tabla.addCell(new Cell().add(new Paragraph(cerr.get(i).getAislacion().getNombre()+" - "+cerr.get(i).getAislacion().getEspesor()+"mm")));
                tabla.addCell(new Cell().add(new Paragraph(df.format(cerr.get(i).getSupTot())).setTextAlignment(TextAlignment.RIGHT)));
                // The social flag swaps getCosto() for getCostoSocial() in all three cost cells.
                // Both branches must add the same number of cells or the row misaligns.
                if (social) {
                    // This divides by getSupTot() with no zero check. A zero area gives infinity
                    // or NaN from double division rather than an exception, and DecimalFormat
                    // prints that symbol in the cell.
                    tabla.addCell(new Cell().add(new Paragraph(df.format(cerr.get(i).getAislacion().getCostoSocial()/cerr.get(i).getSupTot())).setTextAlignment(TextAlignment.RIGHT)));
                    tabla.addCell(new Cell().add(new Paragraph(df.format(cerr.get(i).getAislacion().getCostoSocial())).setTextAlignment(TextAlignment.RIGHT)));
                    tabla.addCell(new Cell().add(new Paragraph(df.format(cerr.get(i).getAislacion().getCostoSocial())).setTextAlignment(TextAlignment.RIGHT)));
                }
                else {
                    // Cost per m² is total cost over area, e.g. 1500 / 30 = 50.
                    tabla.addCell(new Cell().add(new Paragraph(df.format(cerr.get(i).getAislacion().getCosto()/cerr.get(i).getSupTot())).setTextAlignment(TextAlignment.RIGHT)));
                    tabla.addCell(new Cell().add(new Paragraph(df.format(cerr.get(i).getAislacion().getCosto())).setTextAlignment(TextAlignment.RIGHT)));
                    tabla.addCell(new Cell().add(new Paragraph(df.format(cerr.get(i).getAislacion().getCosto())).setTextAlignment(TextAlignment.RIGHT)));
                }
            }
        
    }
    /**
     * Adds one seven-cell row per facade for its glazed openings. A facade with no opening area
     * still gets a row, with placeholders and zeros.
     */
    private void rellenarTablaVanos(Table tabla, ArrayList<Fachada> fach, DecimalFormat df, String tipoCerr, boolean social) {
        for (int i=0; i<fach.size(); i++) {
            tabla.addCell(new Cell().add(new Paragraph(tipoCerr+" "+(i+1))));
            // This zero check keeps the per-m² division below from dividing by zero. Exact
            // equality is enough only while an empty facade stores exactly 0.
            if (fach.get(i).getSupVanos()==0) {
                // Two placeholder cells stand in for frame and glass so the row keeps its seven
                // columns.
                tabla.addCell(new Cell().add(new Paragraph("---")));
                tabla.addCell(new Cell().add(new Paragraph("---")));
                // Prints the zero area itself, which formats the same as df.format(0).
                tabla.addCell(new Cell().add(new Paragraph(df.format(fach.get(i).getSupVanos())).setTextAlignment(TextAlignment.RIGHT)));
                tabla.addCell(new Cell().add(new Paragraph(df.format(0)).setTextAlignment(TextAlignment.RIGHT)));
                tabla.addCell(new Cell().add(new Paragraph(df.format(0)).setTextAlignment(TextAlignment.RIGHT)));
                tabla.addCell(new Cell().add(new Paragraph(df.format(0)).setTextAlignment(TextAlignment.RIGHT)));
            }           
            else {
                if (social) {
                    tabla.addCell(new Cell().add(new Paragraph(fach.get(i).getVanos().getMarco())));
                    tabla.addCell(new Cell().add(new Paragraph(fach.get(i).getVanos().getVidrio())));
                    tabla.addCell(new Cell().add(new Paragraph(df.format(fach.get(i).getSupVanos())).setTextAlignment(TextAlignment.RIGHT)));
                    tabla.addCell(new Cell().add(new Paragraph(df.format(fach.get(i).getVanos().getCostoSocial()/fach.get(i).getSupVanos())).setTextAlignment(TextAlignment.RIGHT)));
                    tabla.addCell(new Cell().add(new Paragraph(df.format(fach.get(i).getVanos().getCostoSocial())).setTextAlignment(TextAlignment.RIGHT)));
                    tabla.addCell(new Cell().add(new Paragraph(df.format(fach.get(i).getVanos().getCostoSocial())).setTextAlignment(TextAlignment.RIGHT)));
                } else {
                    tabla.addCell(new Cell().add(new Paragraph(fach.get(i).getVanos().getMarco())));
                    tabla.addCell(new Cell().add(new Paragraph(fach.get(i).getVanos().getVidrio())));
                    tabla.addCell(new Cell().add(new Paragraph(df.format(fach.get(i).getSupVanos())).setTextAlignment(TextAlignment.RIGHT)));
                    tabla.addCell(new Cell().add(new Paragraph(df.format(fach.get(i).getVanos().getCosto()/fach.get(i).getSupVanos())).setTextAlignment(TextAlignment.RIGHT)));
                    tabla.addCell(new Cell().add(new Paragraph(df.format(fach.get(i).getVanos().getCosto())).setTextAlignment(TextAlignment.RIGHT)));
                    tabla.addCell(new Cell().add(new Paragraph(df.format(fach.get(i).getVanos().getCosto())).setTextAlignment(TextAlignment.RIGHT)));
                }
             } 
        }  
    }
    /**
     * Same layout as the openings table, but the type cell spans two columns. The row count stays
     * at seven cells wide.
     */
    private void rellenarTablaProtSol(Table tabla, ArrayList<Fachada> fach, DecimalFormat df, boolean social) { 
        for (int i=0; i<fach.size(); i++) {
            tabla.addCell(new Cell().add(new Paragraph("Fachada "+(i+1))));
            // Prevents dividing protection cost by a zero opening area.
            if (fach.get(i).getSupVanos()==0) {               
                // A single cell spanning two columns replaces the two description cells, so the
                // widths match the non-empty branch.
                tabla.addCell(new Cell(1,2).add(new Paragraph("---")));
                tabla.addCell(new Cell().add(new Paragraph(df.format(fach.get(i).getSupVanos())).setTextAlignment(TextAlignment.RIGHT)));
                tabla.addCell(new Cell().add(new Paragraph(df.format(0)).setTextAlignment(TextAlignment.RIGHT)));
                tabla.addCell(new Cell().add(new Paragraph(df.format(0)).setTextAlignment(TextAlignment.RIGHT)));
                tabla.addCell(new Cell().add(new Paragraph(df.format(0)).setTextAlignment(TextAlignment.RIGHT)));
            }           
            else {
                if (social) {
                    tabla.addCell(new Cell(1,2).add(new Paragraph(fach.get(i).getProtSolar().getTipo())));
                    tabla.addCell(new Cell().add(new Paragraph(df.format(fach.get(i).getSupVanos())).setTextAlignment(TextAlignment.RIGHT)));
                    tabla.addCell(new Cell().add(new Paragraph(df.format(fach.get(i).getProtSolar().getCostoSocial()/fach.get(i).getSupVanos())).setTextAlignment(TextAlignment.RIGHT)));
                    tabla.addCell(new Cell().add(new Paragraph(df.format(fach.get(i).getProtSolar().getCostoSocial())).setTextAlignment(TextAlignment.RIGHT)));
                    tabla.addCell(new Cell().add(new Paragraph(df.format(fach.get(i).getProtSolar().getCostoSocial())).setTextAlignment(TextAlignment.RIGHT)));
                } else {
                    tabla.addCell(new Cell(1,2).add(new Paragraph(fach.get(i).getProtSolar().getTipo())));
                    tabla.addCell(new Cell().add(new Paragraph(df.format(fach.get(i).getSupVanos())).setTextAlignment(TextAlignment.RIGHT)));
                    tabla.addCell(new Cell().add(new Paragraph(df.format(fach.get(i).getProtSolar().getCosto()/fach.get(i).getSupVanos())).setTextAlignment(TextAlignment.RIGHT)));
                    tabla.addCell(new Cell().add(new Paragraph(df.format(fach.get(i).getProtSolar().getCosto())).setTextAlignment(TextAlignment.RIGHT)));
                    tabla.addCell(new Cell().add(new Paragraph(df.format(fach.get(i).getProtSolar().getCosto())).setTextAlignment(TextAlignment.RIGHT)));
                }
            }
        } 
    }
    /**
     * Writes a single airtightness row. supUtil must be non-zero for the per-m² cell to be a
     * finite number.
     */
    private void rellenarTablaHermet(Table tabla, String hermetTDRe, double supUtil, double costoTotHermet, DecimalFormat df) {
        tabla.addCell(new Cell().add(new Paragraph("Mejoras de hermeticidad TDRe")));
        tabla.addCell(new Cell(1,2).add(new Paragraph(hermetTDRe)));
        tabla.addCell(new Cell().add(new Paragraph(df.format(supUtil)).setTextAlignment(TextAlignment.RIGHT)));
        tabla.addCell(new Cell().add(new Paragraph(df.format(costoTotHermet/supUtil)).setTextAlignment(TextAlignment.RIGHT)));
        tabla.addCell(new Cell().add(new Paragraph(df.format(costoTotHermet)).setTextAlignment(TextAlignment.RIGHT)));
        tabla.addCell(new Cell().add(new Paragraph(df.format(costoTotHermet)).setTextAlignment(TextAlignment.RIGHT)));
    }
    /**
     * When contarCosto is false, the label says this row shares the other system's equipment, and
     * all three cost cells print zero.
     */
    private void rellenarTablaInst(Table tabla, String inst, Equipo eq, double sup, DecimalFormat df, boolean contarCosto, boolean social) {
        tabla.addCell(new Cell().add(new Paragraph(inst)));
        if (contarCosto)
            tabla.addCell(new Cell(1,2).add(new Paragraph(eq.getNombre())));
        else if (inst.equals("Calefacción"))
            tabla.addCell(new Cell(1,2).add(new Paragraph("Mismo equipo que en ACS")));
        else
            tabla.addCell(new Cell(1,2).add(new Paragraph("Mismo equipo que en calefacción")));
        // The area is printed even when the cost is not counted, so the row stays seven cells
        // wide.
        tabla.addCell(new Cell().add(new Paragraph(df.format(sup)).setTextAlignment(TextAlignment.RIGHT)));
        if (contarCosto) {
            if (social) {
                // There is no zero check on sup here, so a zero area gives infinity or NaN in this
                // cell.
                tabla.addCell(new Cell().add(new Paragraph(df.format(eq.getCostoSocial()/sup)).setTextAlignment(TextAlignment.RIGHT)));
                tabla.addCell(new Cell().add(new Paragraph(df.format(eq.getCostoSocial())).setTextAlignment(TextAlignment.RIGHT)));
                tabla.addCell(new Cell().add(new Paragraph(df.format(eq.getCostoSocial())).setTextAlignment(TextAlignment.RIGHT)));
            } else {
                tabla.addCell(new Cell().add(new Paragraph(df.format(eq.getCosto()/sup)).setTextAlignment(TextAlignment.RIGHT)));
                tabla.addCell(new Cell().add(new Paragraph(df.format(eq.getCosto())).setTextAlignment(TextAlignment.RIGHT)));
                tabla.addCell(new Cell().add(new Paragraph(df.format(eq.getCosto())).setTextAlignment(TextAlignment.RIGHT)));
            }
        }
        else {
            tabla.addCell(new Cell().add(new Paragraph(df.format(0)).setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(0)).setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(0)).setTextAlignment(TextAlignment.RIGHT)));
        }
    }
    /**
     * Lighting rows always count their cost; there is no shared-equipment case as in
     * rellenarTablaInst.
     */
    private void rellenarTablaSistIlum(Table tabla, String inst, SistemaIluminacion eq, double sup, DecimalFormat df, boolean social) {
        tabla.addCell(new Cell().add(new Paragraph(inst)));
        tabla.addCell(new Cell(1,2).add(new Paragraph(eq.getNombre())));
        tabla.addCell(new Cell().add(new Paragraph(df.format(sup)).setTextAlignment(TextAlignment.RIGHT)));
        if (social) { 
            tabla.addCell(new Cell().add(new Paragraph(df.format(eq.getCostoSocial()/sup)).setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(eq.getCostoSocial())).setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(eq.getCostoSocial())).setTextAlignment(TextAlignment.RIGHT)));
        } else {
            tabla.addCell(new Cell().add(new Paragraph(df.format(eq.getCosto()/sup)).setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(eq.getCosto())).setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(eq.getCosto())).setTextAlignment(TextAlignment.RIGHT)));
        }
    }
    /**
     * Ventilation rows have the same layout and zero-area behaviour as lighting rows.
     */
    private void rellenarTablaSistVent(Table tabla, String inst, SistemaVentilacion eq, double sup, DecimalFormat df, boolean social) {
        tabla.addCell(new Cell().add(new Paragraph(inst)));
        tabla.addCell(new Cell(1,2).add(new Paragraph(eq.getNombre())));
        tabla.addCell(new Cell().add(new Paragraph(df.format(sup)).setTextAlignment(TextAlignment.RIGHT)));
        if (social) {
            tabla.addCell(new Cell().add(new Paragraph(df.format(eq.getCostoSocial()/sup)).setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(eq.getCostoSocial())).setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(eq.getCostoSocial())).setTextAlignment(TextAlignment.RIGHT)));
        } else {
            tabla.addCell(new Cell().add(new Paragraph(df.format(eq.getCosto()/sup)).setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(eq.getCosto())).setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(eq.getCosto())).setTextAlignment(TextAlignment.RIGHT)));
        }
    }
    /**
     * A collector named exactly "Sin equipo" prints zeros instead of its costs, and skips the
     * per-m² division.
     */
    private void rellenarTablaColector(Table tabla, String inst, ColectorSolar eq, double sup, DecimalFormat df, boolean social) {
        tabla.addCell(new Cell().add(new Paragraph(inst)));
        tabla.addCell(new Cell(1,2).add(new Paragraph(eq.getNombre())));
        tabla.addCell(new Cell().add(new Paragraph(df.format(sup)).setTextAlignment(TextAlignment.RIGHT)));
        // The name check comes before the social choice, so "Sin equipo" shows zero under both
        // cost bases.
        if (eq.getNombre().equals("Sin equipo")) {
            tabla.addCell(new Cell().add(new Paragraph(df.format(0)).setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(0)).setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(0)).setTextAlignment(TextAlignment.RIGHT)));
        }
        else {
            if (social) {
                tabla.addCell(new Cell().add(new Paragraph(df.format(eq.getCostoSocial()/sup)).setTextAlignment(TextAlignment.RIGHT)));
                tabla.addCell(new Cell().add(new Paragraph(df.format(eq.getCostoSocial())).setTextAlignment(TextAlignment.RIGHT)));
                tabla.addCell(new Cell().add(new Paragraph(df.format(eq.getCostoSocial())).setTextAlignment(TextAlignment.RIGHT)));
            } else {
                tabla.addCell(new Cell().add(new Paragraph(df.format(eq.getCosto()/sup)).setTextAlignment(TextAlignment.RIGHT)));
                tabla.addCell(new Cell().add(new Paragraph(df.format(eq.getCosto())).setTextAlignment(TextAlignment.RIGHT)));
                tabla.addCell(new Cell().add(new Paragraph(df.format(eq.getCosto())).setTextAlignment(TextAlignment.RIGHT)));
            }
        }
    }
    /**
     * The title spans four columns and four value cells follow, so this row is eight columns wide.
     * The per-m², annual and total figures are printed as given, with no division.
     */
    private void rellenarTablaMant(Table tabla, String titulo, double sup, double costoM2, double costoAnual, double costoTot, DecimalFormat df) {
        tabla.addCell(new Cell(1,4).add(new Paragraph(titulo)));
        tabla.addCell(new Cell().add(new Paragraph(df.format(sup)).setTextAlignment(TextAlignment.RIGHT)));
        tabla.addCell(new Cell().add(new Paragraph(df.format(costoM2)).setTextAlignment(TextAlignment.RIGHT)));
        tabla.addCell(new Cell().add(new Paragraph(df.format(costoAnual)).setTextAlignment(TextAlignment.RIGHT)));
        tabla.addCell(new Cell().add(new Paragraph(df.format(costoTot)).setTextAlignment(TextAlignment.RIGHT)));
    }
    /**
     * The label spans three columns, followed by area and three cost cells, so this row is seven
     * columns wide.
     */
    private void rellenarTablaMantInst(Table tabla, String inst, Equipo eq, double sup, DecimalFormat df, boolean contarCosto, boolean social) {
        tabla.addCell(new Cell(1,3).add(new Paragraph(inst)));
        tabla.addCell(new Cell().add(new Paragraph(df.format(sup)).setTextAlignment(TextAlignment.RIGHT)));
        if (contarCosto) {
            if (social) {
                tabla.addCell(new Cell().add(new Paragraph(df.format(eq.getCostoSocialMantM2())).setTextAlignment(TextAlignment.RIGHT)));
                tabla.addCell(new Cell().add(new Paragraph(df.format(eq.getCostoSocialMantAnual())).setTextAlignment(TextAlignment.RIGHT)));
                // The total column is derived via Calculos.toTotal, while the per-m² and annual
                // columns come straight from the equipment getters.
                tabla.addCell(new Cell().add(new Paragraph(df.format(Calculos.toTotal(eq.getCostoSocialMant()))).setTextAlignment(TextAlignment.RIGHT)));
            } else {
                tabla.addCell(new Cell().add(new Paragraph(df.format(eq.getCostoMantM2())).setTextAlignment(TextAlignment.RIGHT)));
                tabla.addCell(new Cell().add(new Paragraph(df.format(eq.getCostoMantAnual())).setTextAlignment(TextAlignment.RIGHT)));
                tabla.addCell(new Cell().add(new Paragraph(df.format(Calculos.toTotal(eq.getCostoMant()))).setTextAlignment(TextAlignment.RIGHT)));
            }
        }
        else {
            // When the cost is not counted, zeros fill the three maintenance cost cells in place
            // of the shared equipment's figures.
            tabla.addCell(new Cell().add(new Paragraph(df.format(0)).setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(0)).setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(0)).setTextAlignment(TextAlignment.RIGHT)));
        }
    }
}

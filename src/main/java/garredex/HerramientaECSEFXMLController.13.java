package garredex;

import com.itextpdf.kernel.colors.ColorConstants;
import com.itextpdf.kernel.geom.PageSize;
import com.itextpdf.kernel.pdf.PdfDocument;
import com.itextpdf.kernel.pdf.PdfWriter;
import com.itextpdf.layout.Document;
import com.itextpdf.layout.element.AreaBreak;
import com.itextpdf.layout.element.Cell;
import com.itextpdf.layout.element.IBlockElement;
import com.itextpdf.layout.element.Paragraph;
import com.itextpdf.layout.element.Table;
import com.itextpdf.layout.property.AreaBreakType;
import com.itextpdf.layout.property.HorizontalAlignment;
import com.itextpdf.layout.property.TextAlignment;
import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.ComboBox;
import javafx.stage.FileChooser;

/**
 * JavaFX controller behind the FXML view. It writes a PDF report comparing a base building with an
 * improved and an optimized variant. Implementing Constantes makes that interface's constants
 * usable here without qualification.
 */
public class HerramientaECSEFXMLController implements Initializable, Constantes {
    
    /**
     * These are the three building variants the report compares. All three must be set before the
     * report button is pressed, because every section dereferences them.
     */
    Edificio ediBase;
    Edificio ediMej;
    Edificio ediOpt;
    
    /**
     * Injected by the FXML loader from the view. It is raw-typed, so getValue() returns Object,
     * and the report turns it into text with toString().
     */
    @FXML
    private ComboBox comboHermet;
    
    /**
     * These hold the results per variant. Only element 0 of each list is read, so each list needs
     * at least one entry; an empty list makes get(0) throw IndexOutOfBoundsException, which
     * escapes the handler.
     */
    private ArrayList<Resultado> resBase, resMej, resOpt;
    
    NumberFormat format;
    
        /**
         * Click handler for the report button. It asks for a target file and then appends sections
         * in a fixed order:
         */
        @FXML
    private void btnInformeClick(ActionEvent event) {
        try {
            FileChooser fileChooser = new FileChooser();
            fileChooser.getExtensionFilters().add(new FileChooser.ExtensionFilter("PDF Files", "*.pdf"));
            File f = fileChooser.showSaveDialog(null);
            // PdfWriter(File) opens the chosen file for writing straight away. A path that cannot
            // be opened throws FileNotFoundException, a subclass of IOException, which the catch
            // at the end logs.
            PdfWriter pdfWriter = new PdfWriter(f);
            PdfDocument pdfDoc = new PdfDocument(pdfWriter);
            // Document lays elements out one after another on the pages of pdfDoc. The A4 default
            // is set next, before any element is added, so the first page gets that size.
            Document doc = new Document(pdfDoc);
            
            // Elaboración del informe
            
            doc.getPdfDocument().setDefaultPageSize(PageSize.A4);
            
            // Datos generales
            
            doc.add(new Paragraph("Informe de análisis de Herramienta ECSE").setFontSize(14).setHorizontalAlignment(HorizontalAlignment.CENTER));
            
            // Font sizes follow three levels: 14 for the title, 10 for body text and section
            // headings, and 8 for table contents.
            doc.add(new Paragraph("El presente informe es el resultado del análisis del edificio base frente al mejorado y el optimizado"
                        + " llevado a cabo por la Herramienta ECSE.").setFontSize(10));
            
            doc.add(new Paragraph("Datos generales del edificio:").setFontSize(10));

            // Four columns of label/value pairs, two pairs per row. Cells are placed row by row,
            // so each group of four addCell calls below fills exactly one row. addCell(String)
            // wraps the text in a plain cell with no background.
            Table tabla = new Table(4).setFontSize(8)
                    .useAllAvailableWidth();
            tabla.addCell(new Cell().add(new Paragraph("Región:")).setBackgroundColor(ColorConstants.LIGHT_GRAY)); // Etiqueta
            // General data is read only from ediBase; the improved and optimized buildings are not
            // consulted for this table.
            tabla.addCell(ediBase.getComuna().getRegion());
            tabla.addCell(new Cell().add(new Paragraph("Superficie útil:")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            // This uses plain string concatenation, not df, so a double shows Java's default text:
            // 120.0 prints as "120.0 m²".
            tabla.addCell(ediBase.getSupUtil() + " m²");
            
            tabla.addCell(new Cell().add(new Paragraph("Provincia:")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(ediBase.getComuna().getProvincia());
            tabla.addCell(new Cell().add(new Paragraph("Altura de plantas:")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(ediBase.getAltPlantas() + " m");
            
            tabla.addCell(new Cell().add(new Paragraph("Comuna:")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(ediBase.getComuna().getNombre());
            tabla.addCell(new Cell().add(new Paragraph("Número de plantas:")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            // Concatenating "" turns the number into the String that addCell(String) accepts.
            tabla.addCell(ediBase.getNumPlantas() + "");
            
            tabla.addCell(new Cell().add(new Paragraph("Dirección:")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(ediBase.getDireccion());
            tabla.addCell(new Cell().add(new Paragraph("Superficie calefactada:")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(ediBase.getSupCalef() + " m²");
            
            tabla.addCell(new Cell().add(new Paragraph("Latitud:")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(ediBase.getComuna().getLatitudTexto());
            tabla.addCell(new Cell().add(new Paragraph("Superficie refrigerada:")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(ediBase.getSupRefri() + " m²");
            
            tabla.addCell(new Cell().add(new Paragraph("Longitud:")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(ediBase.getComuna().getLongitudTexto());
            tabla.addCell(new Cell().add(new Paragraph("Superficie disponible SST:")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(ediBase.getSupDispSST() + " m²");
            
            tabla.addCell(new Cell().add(new Paragraph("Zona climática:")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            // The climate zone is shown as its code and its name joined by " - ".
            tabla.addCell(ediBase.getZona().getCodigo() + " - " + ediBase.getZona().getNombre());
            tabla.addCell(new Cell().add(new Paragraph("Superficie disponible SSF:")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(ediBase.getSupDispSSF() + " m²");
            
            // The table is added only after all its cells exist, so the whole grid is laid out at
            // once.
            doc.add(tabla);
            
            
            // Perfil de uso y ocupación
            
            doc.add(new Paragraph("\nPerfil de uso y ocupación:").setFontSize(10));

            // Same four-column grid, now used as two independent halves. Columns 1–2 carry
            // building type, use, occupants and the monthly and weekly profiles. Columns 3–4 carry
            // the hourly profile.
            tabla = new Table(4).setFontSize(8)
                    .useAllAvailableWidth();
            
            tabla.addCell(new Cell().add(new Paragraph("Tipo de edificio:")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(ediBase.getPerfil().getTipoEdif());
            // Title of the hourly half. It spans columns 3–4 of the first row, beside the building
            // type.
            tabla.addCell(new Cell(1,2).add(new Paragraph("Ocupación horaria:")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Uso:")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(ediBase.getPerfil().getUso());
            
            // Cells fill the four-column table row by row, so the source grouping here is
            // misleading. This hour pair finishes the row that "Uso:" began. Each later "hour,
            // month" block splits across two rows: the hour closes one row in columns 3–4 and the
            // month opens the next row in columns 1–2. Adding or removing one cell anywhere in
            // this table shifts every later label into the wrong column.
            tabla.addCell(new Cell().add(new Paragraph("00h:")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            // The ×100 treats profile entries as fractions, so 0.25 prints as "25.0%".
            // getPerfilHora is indexed by hour from 0 and needs 24 entries. A shorter list throws
            // IndexOutOfBoundsException, which escapes the IOException handler.
            tabla.addCell((ediBase.getPerfil().getPerfilHora().get(0) * 100) + "%");
            tabla.addCell(new Cell().add(new Paragraph("Núm. máx. ocupantes:")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(ediBase.getNumOcup() + "");
            
            tabla.addCell(new Cell().add(new Paragraph("01h:")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell((ediBase.getPerfil().getPerfilHora().get(1) * 100) + "%");
            // The monthly title spans columns 1–2 of the fourth row. Months run from index 0
            // (Enero) to 11 (Diciembre), so getPerfilMes needs 12 entries.
            tabla.addCell(new Cell(1,2).add(new Paragraph("Ocupación mensual:")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            
            tabla.addCell(new Cell().add(new Paragraph("02h:")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell((ediBase.getPerfil().getPerfilHora().get(2) * 100) + "%");
            tabla.addCell(new Cell().add(new Paragraph("Enero:")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell((ediBase.getPerfil().getPerfilMes().get(0) * 100) + "%");
            
            tabla.addCell(new Cell().add(new Paragraph("03h:")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell((ediBase.getPerfil().getPerfilHora().get(3) * 100) + "%");
            tabla.addCell(new Cell().add(new Paragraph("Febrero:")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell((ediBase.getPerfil().getPerfilMes().get(1) * 100) + "%");
            
            tabla.addCell(new Cell().add(new Paragraph("04h:")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell((ediBase.getPerfil().getPerfilHora().get(4) * 100) + "%");
            tabla.addCell(new Cell().add(new Paragraph("Marzo:")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell((ediBase.getPerfil().getPerfilMes().get(2) * 100) + "%");
            
            tabla.addCell(new Cell().add(new Paragraph("05h:")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell((ediBase.getPerfil().getPerfilHora().get(5) * 100) + "%");
            tabla.addCell(new Cell().add(new Paragraph("Abril:")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell((ediBase.getPerfil().getPerfilMes().get(3) * 100) + "%");
            
            tabla.addCell(new Cell().add(new Paragraph("06h:")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell((ediBase.getPerfil().getPerfilHora().get(6) * 100) + "%");
            tabla.addCell(new Cell().add(new Paragraph("Mayo:")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell((ediBase.getPerfil().getPerfilMes().get(4) * 100) + "%");
            
            tabla.addCell(new Cell().add(new Paragraph("07h:")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell((ediBase.getPerfil().getPerfilHora().get(7) * 100) + "%");
            tabla.addCell(new Cell().add(new Paragraph("Junio:")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell((ediBase.getPerfil().getPerfilMes().get(5) * 100) + "%");
            
            tabla.addCell(new Cell().add(new Paragraph("08h:")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell((ediBase.getPerfil().getPerfilHora().get(8) * 100) + "%");
            tabla.addCell(new Cell().add(new Paragraph("Julio:")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell((ediBase.getPerfil().getPerfilMes().get(6) * 100) + "%");
            
            tabla.addCell(new Cell().add(new Paragraph("09h:")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell((ediBase.getPerfil().getPerfilHora().get(9) * 100) + "%");
            tabla.addCell(new Cell().add(new Paragraph("Agosto:")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell((ediBase.getPerfil().getPerfilMes().get(7) * 100) + "%");
            
            tabla.addCell(new Cell().add(new Paragraph("10h:")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell((ediBase.getPerfil().getPerfilHora().get(10) * 100) + "%");
            tabla.addCell(new Cell().add(new Paragraph("Septiembre:")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell((ediBase.getPerfil().getPerfilMes().get(8) * 100) + "%");
            
            tabla.addCell(new Cell().add(new Paragraph("11h:")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell((ediBase.getPerfil().getPerfilHora().get(11) * 100) + "%");
            tabla.addCell(new Cell().add(new Paragraph("Octubre:")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell((ediBase.getPerfil().getPerfilMes().get(9) * 100) + "%");
            
            tabla.addCell(new Cell().add(new Paragraph("12h:")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell((ediBase.getPerfil().getPerfilHora().get(12) * 100) + "%");
            tabla.addCell(new Cell().add(new Paragraph("Noviembre:")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell((ediBase.getPerfil().getPerfilMes().get(10) * 100) + "%");
            
            tabla.addCell(new Cell().add(new Paragraph("13h:")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell((ediBase.getPerfil().getPerfilHora().get(13) * 100) + "%");
            tabla.addCell(new Cell().add(new Paragraph("Diciembre:")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell((ediBase.getPerfil().getPerfilMes().get(11) * 100) + "%");
            
            tabla.addCell(new Cell().add(new Paragraph("14h:")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell((ediBase.getPerfil().getPerfilHora().get(14) * 100) + "%");
            // Weekly title. getPerfilDia is indexed from 0 for Lunes to 6 for Domingo and needs
            // seven entries.
            tabla.addCell(new Cell(1,2).add(new Paragraph("Ocupación semanal:")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            
            tabla.addCell(new Cell().add(new Paragraph("15h:")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell((ediBase.getPerfil().getPerfilHora().get(15) * 100) + "%");
            tabla.addCell(new Cell().add(new Paragraph("Lunes:")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell((ediBase.getPerfil().getPerfilDia().get(0) * 100) + "%");
            
            tabla.addCell(new Cell().add(new Paragraph("16h:")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell((ediBase.getPerfil().getPerfilHora().get(16) * 100) + "%");
            tabla.addCell(new Cell().add(new Paragraph("Martes:")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell((ediBase.getPerfil().getPerfilDia().get(1) * 100) + "%");
            
            tabla.addCell(new Cell().add(new Paragraph("17h:")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell((ediBase.getPerfil().getPerfilHora().get(17) * 100) + "%");
            tabla.addCell(new Cell().add(new Paragraph("Miércoles:")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell((ediBase.getPerfil().getPerfilDia().get(2) * 100) + "%");
            
            tabla.addCell(new Cell().add(new Paragraph("18h:")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell((ediBase.getPerfil().getPerfilHora().get(18) * 100) + "%");
            tabla.addCell(new Cell().add(new Paragraph("Jueves:")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell((ediBase.getPerfil().getPerfilDia().get(3) * 100) + "%");
            
            tabla.addCell(new Cell().add(new Paragraph("19h:")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell((ediBase.getPerfil().getPerfilHora().get(19) * 100) + "%");
            tabla.addCell(new Cell().add(new Paragraph("Viernes:")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell((ediBase.getPerfil().getPerfilDia().get(4) * 100) + "%");
            
            tabla.addCell(new Cell().add(new Paragraph("20h:")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell((ediBase.getPerfil().getPerfilHora().get(20) * 100) + "%");
            tabla.addCell(new Cell().add(new Paragraph("Sábado:")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell((ediBase.getPerfil().getPerfilDia().get(5) * 100) + "%");
            
            tabla.addCell(new Cell().add(new Paragraph("21h:")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell((ediBase.getPerfil().getPerfilHora().get(21) * 100) + "%");
            tabla.addCell(new Cell().add(new Paragraph("Domingo:")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell((ediBase.getPerfil().getPerfilDia().get(6) * 100) + "%");
            
            tabla.addCell(new Cell().add(new Paragraph("22h:")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell((ediBase.getPerfil().getPerfilHora().get(22) * 100) + "%");
            // This is a blank two-column filler for the left half of the last row. Without it,
            // "23h:" would start a new row in columns 1–2 instead of sitting under the other hours
            // in columns 3–4. The left half holds 24 rows of content: type, use, occupants, the
            // monthly title, 12 months, the weekly title and 7 days. The right half holds the
            // hourly title plus 24 hours, which is 25 rows. One filler makes both halves 25 rows.
            tabla.addCell(new Cell(1,2));
            
            tabla.addCell(new Cell().add(new Paragraph("23h:")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell((ediBase.getPerfil().getPerfilHora().get(23) * 100) + "%");
            
            doc.add(tabla);
            
            // Resumen comparativo
            
            doc.getPdfDocument().setDefaultPageSize(PageSize.A4.rotate());
            // The landscape default set on the line above must come before this break. Only pages
            // created after the change take the new size, so this break opens the landscape page
            // for the two 13-column tables. If the two lines are swapped, the wide tables land on
            // a portrait page.
            doc.add(new AreaBreak(AreaBreakType.NEXT_PAGE));

            // "#0.00" always prints two decimals and at least one integer digit, with no thousands
            // grouping. So 0.5 gives "0.50", 1234.567 gives "1234.57" and -20 gives "-20.00".
            // Rounding is HALF_EVEN, so 0.125 gives "0.12". The decimal separator comes from the
            // default locale, so a Spanish locale prints "0,12".
            DecimalFormat df = new DecimalFormat("#0.00");
            
            // The leading "\n" puts an empty line above the heading text inside the same
            // paragraph.
            doc.add(new Paragraph("\nResumen de resultados comparativos:").setFontSize(10));
            
            doc.add(new Paragraph("\nEnergía y emisiones:").setFontSize(10));
            
            // Thirteen columns: one row label plus twelve figures. Each building row below must
            // add exactly thirteen cells, or its trailing cells spill into the next row.
            tabla = new Table(13).setFontSize(8).useAllAvailableWidth();
            tabla.addCell(new Cell().add(new Paragraph("Energía\n(totales)")).setBackgroundColor(ColorConstants.LIGHT_GRAY).setHorizontalAlignment(HorizontalAlignment.CENTER));
            tabla.addCell(new Cell().add(new Paragraph("Demanda\ncalefacción\n(kWh/año)")).setBackgroundColor(ColorConstants.LIGHT_GRAY).setHorizontalAlignment(HorizontalAlignment.CENTER));
            tabla.addCell(new Cell().add(new Paragraph("Demanda\nrefrigeración\n(kWh/año)")).setBackgroundColor(ColorConstants.LIGHT_GRAY).setHorizontalAlignment(HorizontalAlignment.CENTER));
            tabla.addCell(new Cell().add(new Paragraph("Demanda\nACS\n(kWh/año)")).setBackgroundColor(ColorConstants.LIGHT_GRAY).setHorizontalAlignment(HorizontalAlignment.CENTER));
            tabla.addCell(new Cell().add(new Paragraph("Consumo\nilum. + eq.\n(kWh/año)")).setBackgroundColor(ColorConstants.LIGHT_GRAY).setHorizontalAlignment(HorizontalAlignment.CENTER));
            tabla.addCell(new Cell().add(new Paragraph("Consumo\ncalefacción\n(kWh/año)")).setBackgroundColor(ColorConstants.LIGHT_GRAY).setHorizontalAlignment(HorizontalAlignment.CENTER));
            tabla.addCell(new Cell().add(new Paragraph("Consumo\nrefrigeración\n(kWh/año)")).setBackgroundColor(ColorConstants.LIGHT_GRAY).setHorizontalAlignment(HorizontalAlignment.CENTER));
            tabla.addCell(new Cell().add(new Paragraph("Consumo ACS\n(kWh/año)")).setBackgroundColor(ColorConstants.LIGHT_GRAY).setHorizontalAlignment(HorizontalAlignment.CENTER));
            tabla.addCell(new Cell().add(new Paragraph("Aporte SST\n(kWh/año)")).setBackgroundColor(ColorConstants.LIGHT_GRAY).setHorizontalAlignment(HorizontalAlignment.CENTER));
            tabla.addCell(new Cell().add(new Paragraph("Aporte SSF\n(kWh/año)")).setBackgroundColor(ColorConstants.LIGHT_GRAY).setHorizontalAlignment(HorizontalAlignment.CENTER));
            tabla.addCell(new Cell().add(new Paragraph("Remanente SSF\n(kWh/año)")).setBackgroundColor(ColorConstants.LIGHT_GRAY).setHorizontalAlignment(HorizontalAlignment.CENTER));
            tabla.addCell(new Cell().add(new Paragraph("Consumo\nneto\n(kWh/año)")).setBackgroundColor(ColorConstants.LIGHT_GRAY).setHorizontalAlignment(HorizontalAlignment.CENTER));
            tabla.addCell(new Cell().add(new Paragraph("Emisiones CO2\n(tCO2/año)")).setBackgroundColor(ColorConstants.LIGHT_GRAY).setHorizontalAlignment(HorizontalAlignment.CENTER));
            tabla.addCell(new Cell().add(new Paragraph("Edificio base")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            // The summary reads its annual figures from Resultado, while the later breakdowns read
            // from the Edificio objects.
            tabla.addCell(new Cell().add(new Paragraph(df.format(resBase.get(0).getDemandaCalefAnual()))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            tabla.addCell(new Cell().add(new Paragraph(df.format(resBase.get(0).getDemandaRefriAnual()))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            tabla.addCell(new Cell().add(new Paragraph(df.format(resBase.get(0).getDemandaACSAnual()))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            tabla.addCell(new Cell().add(new Paragraph(df.format(resBase.get(0).getConsumoIlumEqsAnual()))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            tabla.addCell(new Cell().add(new Paragraph(df.format(resBase.get(0).getConsumoCalefAnual()))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            tabla.addCell(new Cell().add(new Paragraph(df.format(resBase.get(0).getConsumoRefriAnual()))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            tabla.addCell(new Cell().add(new Paragraph(df.format(resBase.get(0).getConsumoACSAnual()))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            tabla.addCell(new Cell().add(new Paragraph(df.format(resBase.get(0).getAporteSSTAnual()))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            tabla.addCell(new Cell().add(new Paragraph(df.format(resBase.get(0).getAporteSSFAnual()))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            tabla.addCell(new Cell().add(new Paragraph(df.format(resBase.get(0).getRemanenteSSFAnual()))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            tabla.addCell(new Cell().add(new Paragraph(df.format(resBase.get(0).getConsumoNetoAnual()))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            tabla.addCell(new Cell().add(new Paragraph(df.format(resBase.get(0).getEmisCO2Anual()))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            
            // The improved row keeps the header's column order exactly: demands, consumptions,
            // solar contributions, net consumption and emissions.
            tabla.addCell(new Cell().add(new Paragraph("Edificio mejorado")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph(df.format(resMej.get(0).getDemandaCalefAnual()))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            tabla.addCell(new Cell().add(new Paragraph(df.format(resMej.get(0).getDemandaRefriAnual()))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            tabla.addCell(new Cell().add(new Paragraph(df.format(resMej.get(0).getDemandaACSAnual()))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            tabla.addCell(new Cell().add(new Paragraph(df.format(resMej.get(0).getConsumoIlumEqsAnual()))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            tabla.addCell(new Cell().add(new Paragraph(df.format(resMej.get(0).getConsumoCalefAnual()))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            tabla.addCell(new Cell().add(new Paragraph(df.format(resMej.get(0).getConsumoRefriAnual()))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            tabla.addCell(new Cell().add(new Paragraph(df.format(resMej.get(0).getConsumoACSAnual()))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            tabla.addCell(new Cell().add(new Paragraph(df.format(resMej.get(0).getAporteSSTAnual()))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            tabla.addCell(new Cell().add(new Paragraph(df.format(resMej.get(0).getAporteSSFAnual()))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            tabla.addCell(new Cell().add(new Paragraph(df.format(resMej.get(0).getRemanenteSSFAnual()))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            tabla.addCell(new Cell().add(new Paragraph(df.format(resMej.get(0).getConsumoNetoAnual()))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            tabla.addCell(new Cell().add(new Paragraph(df.format(resMej.get(0).getEmisCO2Anual()))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            
            // The optimized row follows the same thirteen-cell order.
            tabla.addCell(new Cell().add(new Paragraph("Edificio optimizado")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph(df.format(resOpt.get(0).getDemandaCalefAnual()))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            tabla.addCell(new Cell().add(new Paragraph(df.format(resOpt.get(0).getDemandaRefriAnual()))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            tabla.addCell(new Cell().add(new Paragraph(df.format(resOpt.get(0).getDemandaACSAnual()))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            tabla.addCell(new Cell().add(new Paragraph(df.format(resOpt.get(0).getConsumoIlumEqsAnual()))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            tabla.addCell(new Cell().add(new Paragraph(df.format(resOpt.get(0).getConsumoCalefAnual()))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            tabla.addCell(new Cell().add(new Paragraph(df.format(resOpt.get(0).getConsumoRefriAnual()))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            tabla.addCell(new Cell().add(new Paragraph(df.format(resOpt.get(0).getConsumoACSAnual()))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            tabla.addCell(new Cell().add(new Paragraph(df.format(resOpt.get(0).getAporteSSTAnual()))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            tabla.addCell(new Cell().add(new Paragraph(df.format(resOpt.get(0).getAporteSSFAnual()))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            tabla.addCell(new Cell().add(new Paragraph(df.format(resOpt.get(0).getRemanenteSSFAnual()))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            tabla.addCell(new Cell().add(new Paragraph(df.format(resOpt.get(0).getConsumoNetoAnual()))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            tabla.addCell(new Cell().add(new Paragraph(df.format(resOpt.get(0).getEmisCO2Anual()))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            
            doc.add(tabla);
            
            doc.add(new Paragraph("\nCostos sociales y privados:").setFontSize(10));
            
            // Cost summary under the same thirteen-column rule. Units are UF, except payback in
            // years and private energy cost in UF/año.
            tabla = new Table(13).setFontSize(8).useAllAvailableWidth();
            tabla.addCell(new Cell().add(new Paragraph("Costos\n(totales)")).setBackgroundColor(ColorConstants.LIGHT_GRAY).setHorizontalAlignment(HorizontalAlignment.CENTER));
            tabla.addCell(new Cell().add(new Paragraph("Costo social\ncarbono\n(UF)")).setBackgroundColor(ColorConstants.LIGHT_GRAY).setHorizontalAlignment(HorizontalAlignment.CENTER));
            tabla.addCell(new Cell().add(new Paragraph("Costo social\ninicial\n(UF)")).setBackgroundColor(ColorConstants.LIGHT_GRAY).setHorizontalAlignment(HorizontalAlignment.CENTER));
            tabla.addCell(new Cell().add(new Paragraph("Costo social\nmantenimiento\n(UF)")).setBackgroundColor(ColorConstants.LIGHT_GRAY).setHorizontalAlignment(HorizontalAlignment.CENTER));
            tabla.addCell(new Cell().add(new Paragraph("Costo social\nciclo vida (LCC)\n(UF)")).setBackgroundColor(ColorConstants.LIGHT_GRAY).setHorizontalAlignment(HorizontalAlignment.CENTER));
            tabla.addCell(new Cell().add(new Paragraph("Pay-back\nsocial\n(años)")).setBackgroundColor(ColorConstants.LIGHT_GRAY).setHorizontalAlignment(HorizontalAlignment.CENTER));
            tabla.addCell(new Cell().add(new Paragraph("VAN social\n(UF)")).setBackgroundColor(ColorConstants.LIGHT_GRAY).setHorizontalAlignment(HorizontalAlignment.CENTER));
            tabla.addCell(new Cell().add(new Paragraph("Costo privado\nenergía\n(UF/año)")).setBackgroundColor(ColorConstants.LIGHT_GRAY).setHorizontalAlignment(HorizontalAlignment.CENTER));
            tabla.addCell(new Cell().add(new Paragraph("Costo privado\ninicial\n(UF)")).setBackgroundColor(ColorConstants.LIGHT_GRAY).setHorizontalAlignment(HorizontalAlignment.CENTER));
            tabla.addCell(new Cell().add(new Paragraph("Costo privado\nmantenimiento\n(UF)")).setBackgroundColor(ColorConstants.LIGHT_GRAY).setHorizontalAlignment(HorizontalAlignment.CENTER));
            tabla.addCell(new Cell().add(new Paragraph("Costo privado\nciclo vida (LCC)\n(UF)")).setBackgroundColor(ColorConstants.LIGHT_GRAY).setHorizontalAlignment(HorizontalAlignment.CENTER));
            tabla.addCell(new Cell().add(new Paragraph("Pay-back\nprivado\n(años)")).setBackgroundColor(ColorConstants.LIGHT_GRAY).setHorizontalAlignment(HorizontalAlignment.CENTER));
            tabla.addCell(new Cell().add(new Paragraph("VAN privado\n(UF)")).setBackgroundColor(ColorConstants.LIGHT_GRAY).setHorizontalAlignment(HorizontalAlignment.CENTER));
            tabla.addCell(new Cell().add(new Paragraph("Edificio base")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph(df.format(resBase.get(0).getCostoSocialCO2()))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            tabla.addCell(new Cell().add(new Paragraph(df.format(resBase.get(0).getCostoSocialIni()))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            tabla.addCell(new Cell().add(new Paragraph(df.format(resBase.get(0).getCostoSocialMant()))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            tabla.addCell(new Cell().add(new Paragraph(df.format(resBase.get(0).getCostoSocialLCC()))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            // The base is the reference the other two are compared against, so its social payback
            // and VAN columns show "-" and no getter is called for them.
            tabla.addCell(new Cell().add(new Paragraph("-")).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            tabla.addCell(new Cell().add(new Paragraph("-")).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            tabla.addCell(new Cell().add(new Paragraph(df.format(resBase.get(0).getCostoEnergia()))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            tabla.addCell(new Cell().add(new Paragraph(df.format(resBase.get(0).getCostoIni()))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            tabla.addCell(new Cell().add(new Paragraph(df.format(resBase.get(0).getCostoMant()))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            tabla.addCell(new Cell().add(new Paragraph(df.format(resBase.get(0).getCostoLCC()))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            // The private payback and VAN also show "-" for the base, for the same reason.
            tabla.addCell(new Cell().add(new Paragraph("-")).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            tabla.addCell(new Cell().add(new Paragraph("-")).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            
            tabla.addCell(new Cell().add(new Paragraph("Edificio mejorado")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph(df.format(resMej.get(0).getCostoSocialCO2()))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            tabla.addCell(new Cell().add(new Paragraph(df.format(resMej.get(0).getCostoSocialIni()))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            tabla.addCell(new Cell().add(new Paragraph(df.format(resMej.get(0).getCostoSocialMant()))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            tabla.addCell(new Cell().add(new Paragraph(df.format(resMej.get(0).getCostoSocialLCC()))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            // getPaybackSocial returns text. Only the exact, case-sensitive string "No viable" is
            // printed as it is; anything else is parsed as a number and formatted with df.
            // Double.parseDouble ignores the locale and accepts only '.' as the decimal point. Any
            // other text throws NumberFormatException, which the IOException handler at the end
            // does not catch.
            if (resMej.get(0).getPaybackSocial().equals("No viable"))
                tabla.addCell(new Cell().add(new Paragraph(resMej.get(0).getPaybackSocial())).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            else
                tabla.addCell(new Cell().add(new Paragraph(df.format(Double.parseDouble(resMej.get(0).getPaybackSocial())))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            // The social VAN text is parsed with no "No viable" check, so it must always hold a
            // number written with '.' as the decimal point.
            tabla.addCell(new Cell().add(new Paragraph(df.format(Double.parseDouble(resMej.get(0).getVanSocial())))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            tabla.addCell(new Cell().add(new Paragraph(df.format(resMej.get(0).getCostoEnergia()))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            tabla.addCell(new Cell().add(new Paragraph(df.format(resMej.get(0).getCostoIni()))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            tabla.addCell(new Cell().add(new Paragraph(df.format(resMej.get(0).getCostoMant()))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            tabla.addCell(new Cell().add(new Paragraph(df.format(resMej.get(0).getCostoLCC()))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            // Private payback uses the same exact "No viable" test and the same parse rule as the
            // social payback above.
            if (resMej.get(0).getPayback().equals("No viable"))
                tabla.addCell(new Cell().add(new Paragraph(resMej.get(0).getPayback())).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            else
                tabla.addCell(new Cell().add(new Paragraph(df.format(Double.parseDouble(resMej.get(0).getPayback())))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            // Like the social one, the private VAN text is always parsed and must be numeric.
            tabla.addCell(new Cell().add(new Paragraph(df.format(Double.parseDouble(resMej.get(0).getVan())))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            
            tabla.addCell(new Cell().add(new Paragraph("Edificio optimizado")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph(df.format(resOpt.get(0).getCostoSocialCO2()))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            tabla.addCell(new Cell().add(new Paragraph(df.format(resOpt.get(0).getCostoSocialIni()))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            tabla.addCell(new Cell().add(new Paragraph(df.format(resOpt.get(0).getCostoSocialMant()))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            tabla.addCell(new Cell().add(new Paragraph(df.format(resOpt.get(0).getCostoSocialLCC()))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            // The optimized row repeats the improved row's rules. Only the exact "No viable" text
            // passes through unparsed.
            if (resOpt.get(0).getPaybackSocial().equals("No viable"))
                tabla.addCell(new Cell().add(new Paragraph(resOpt.get(0).getPaybackSocial())).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            else
                tabla.addCell(new Cell().add(new Paragraph(df.format(Double.parseDouble(resOpt.get(0).getPaybackSocial())))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            tabla.addCell(new Cell().add(new Paragraph(df.format(Double.parseDouble(resOpt.get(0).getVanSocial())))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            tabla.addCell(new Cell().add(new Paragraph(df.format(resOpt.get(0).getCostoEnergia()))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            tabla.addCell(new Cell().add(new Paragraph(df.format(resOpt.get(0).getCostoIni()))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            tabla.addCell(new Cell().add(new Paragraph(df.format(resOpt.get(0).getCostoMant()))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            tabla.addCell(new Cell().add(new Paragraph(df.format(resOpt.get(0).getCostoLCC()))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            if (resOpt.get(0).getPayback().equals("No viable"))
                tabla.addCell(new Cell().add(new Paragraph(resOpt.get(0).getPayback())).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            else
                tabla.addCell(new Cell().add(new Paragraph(df.format(Double.parseDouble(resOpt.get(0).getPayback())))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            tabla.addCell(new Cell().add(new Paragraph(df.format(Double.parseDouble(resOpt.get(0).getVan())))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            
            doc.add(tabla);
            
            // This switches back to A4 portrait before the break, so the eight-column breakdowns
            // start on portrait pages. All later breaks inherit this size.
            doc.getPdfDocument().setDefaultPageSize(PageSize.A4);
            doc.add(new AreaBreak(AreaBreakType.NEXT_PAGE));

            // Desglose de costos privados
            doc.add(new Paragraph("\nDESGLOSE DE COSTOS PRIVADOS PARA EL EDIFICIO BASE:").setFontSize(10));
            
            // Eight-column breakdown. The column spans of every row must add up to 8: titles span
            // 8, parameter rows 2+6, and totals 7+1, 6+1+1 or 5+1+1+1 depending on how many
            // figures they carry.
            tabla = new Table(8).setFontSize(8).useAllAvailableWidth();
            
            // These three counts come from ediBase only, yet they also set the row spans of the
            // category cells in the mejorado and optimizado tables. The spans fit only while those
            // buildings have the same list sizes as the base, and only while the fill calls add
            // one row per element. Worked example: 4 getFachadas, 1 getMns, 1 getTch, 1 getPct, 0
            // getCct and 0 getPv give numCerr 7, numFachMNS 5 and numFach 4.
            int numCerr = ediBase.getFachadas().size() + ediBase.getMns().size() + ediBase.getTch().size()
                    + ediBase.getPct().size() + ediBase.getCct().size() + ediBase.getPv().size();
            int numFachMNS = ediBase.getFachadas().size() + ediBase.getMns().size();
            int numFach = ediBase.getFachadas().size();
            
            // Parámetros
            tabla.addCell(new Cell(1,2).add(new Paragraph("Tasa de descuento")));
            // This is literal text, not read from any value in this method. Keep it in step by
            // hand with the rate and period the figures were computed with. The same literals
            // repeat on every breakdown page.
            tabla.addCell(new Cell(1,6).add(new Paragraph("5.5%")));
            tabla.addCell(new Cell(1,2).add(new Paragraph("Periodo de estudio")));
            tabla.addCell(new Cell(1,6).add(new Paragraph("10 años")));

            // Inversión inicial
            tabla.addCell(new Cell(1,8).add(new Paragraph("INVERSIÓN INICIAL")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            // Column headings for the investment block. The rows below must keep this order, with
            // the category cell on the left spanning its rows.
            tabla.addCell(new Cell().add(new Paragraph("Categoría")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Elemento")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Solución")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Solución (2)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Superficie (m²)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Costo (UF/m²)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Costo inicial (UF)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Costo total (UF)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));

            // Cerramientos
            tabla.addCell(new Cell(numCerr,1).add(new Paragraph("Cerramientos")));
            // The last argument is false on the three private-cost pages and true on the three
            // social-cost pages. Otherwise the calls match between the two.
            rellenarTablaFach(tabla, ediBase.getFachadas(), df, false);
            rellenarTablaMNS(tabla, ediBase.getMns(), df, false);
            rellenarTablaCerr(tabla, ediBase.getTch(), df, "Techumbre", false);
            rellenarTablaCerr(tabla, ediBase.getPct(), df, "Piso en contacto con el terreno", false);
            rellenarTablaCerr(tabla, ediBase.getCct(), df, "Cerramiento en contacto con el terreno", false);
            rellenarTablaCerr(tabla, ediBase.getPv(), df, "Piso ventilado", false);
            
            // Vanos
            tabla.addCell(new Cell(numFachMNS,1).add(new Paragraph("Vanos")));
            // Vanos rows cover only the getFachadas and getMns lists, which matches the numFachMNS
            // span.
            rellenarTablaVanos(tabla, ediBase.getFachadas(), df, "Fachada", false);
            rellenarTablaVanos(tabla, ediBase.getMns(), df, "Muro no soleado", false);
            
            // Protecciones solares
            tabla.addCell(new Cell(numFach,1).add(new Paragraph("Protecciones solares")));
            // Sun-protection rows exist for getFachadas only, which matches the numFach span.
            rellenarTablaProtSol(tabla, ediBase.getFachadas(), df, false);
            
            // Hermeticidad
            tabla.addCell(new Cell().add(new Paragraph("Hermeticidad")));
            // The base always shows "No" at zero cost. The UF figure is the literal 0, not read
            // from ediBase.
            rellenarTablaHermet(tabla, "No", ediBase.getSupUtil(), 0, df);
            
            // Instalaciones
            tabla.addCell(new Cell(6,1).add(new Paragraph("Instalaciones")));
            // ACS always passes true in the sixth argument. Heating and cooling pass the negation
            // of isShareCalefACS and isShareRefriCalef, so a system marked as shared gets false.
            rellenarTablaInst(tabla, "Agua Caliente Sanitaria (ACS)", ediBase.getEqACS(), ediBase.getSupUtil(), df, true, false);
            rellenarTablaInst(tabla, "Calefacción", ediBase.getEqCalef(), ediBase.getSupCalef(), df, !ediBase.isShareCalefACS(), false);
            rellenarTablaInst(tabla, "Refrigeración", ediBase.getEqRefri(), ediBase.getSupRefri(), df, !ediBase.isShareRefriCalef(), false);
            rellenarTablaSistIlum(tabla, "Iluminación", ediBase.getSistIlum(), ediBase.getSupUtil(), df, false);
            rellenarTablaColector(tabla, "Sistema solar térmico", ediBase.getColSST(), ediBase.getSupInstSST(), df, false);
            rellenarTablaColector(tabla, "Sistema solar fotovoltaico", ediBase.getColSSF(), ediBase.getSupInstSSF(), df, false);
            
            // Totales
            tabla.addCell(new Cell(1,7).add(new Paragraph("TOTAL COSTOS DE INVERSIÓN INICIAL")));
            // A seven-column label plus one figure completes the row. The total is read from
            // getCostoIni, not summed from the rows above.
            tabla.addCell(new Cell().add(new Paragraph(df.format(ediBase.getCostoIni()))
                    .setTextAlignment(TextAlignment.RIGHT)));

            // Mantenimiento
            tabla.addCell(new Cell(1,8).add(new Paragraph("MANTENIMIENTO")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Categoría")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Elemento")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Solución")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Solución (2)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Superficie (m²)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Costo (UF/m²)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Costo anual (UF)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Costo total (UF)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            
            // Cerramientos
            rellenarTablaMant(tabla, "Fachadas", ediBase.getSupTotCerrFach(), ediBase.getCostoMantCerrM2(),
                    ediBase.getCostoMantCerrAnual(), Calculos.toTotal(ediBase.getCostoMantCerr()), df);

            // Instalaciones
            tabla.addCell(new Cell(6,1).add(new Paragraph("Instalaciones")));
            // Six installation rows, matching the six-row category cell above: ACS, heating,
            // cooling, lighting and the two solar systems.
            rellenarTablaMantInst(tabla, "Agua Caliente Sanitaria (ACS)", ediBase.getEqACS(), ediBase.getSupUtil(), df, true, false);
            rellenarTablaMantInst(tabla, "Calefacción", ediBase.getEqCalef(), ediBase.getSupCalef(), df, !ediBase.isShareCalefACS(), false);
            rellenarTablaMantInst(tabla, "Refrigeración", ediBase.getEqRefri(), ediBase.getSupRefri(), df, !ediBase.isShareRefriCalef(), false);
            rellenarTablaMantSistIlum(tabla, "Iluminación", ediBase.getSistIlum(), ediBase.getSupUtil(), df, false);
            rellenarTablaMantColectores(tabla, "Sistema solar térmico", ediBase.getColSST(), ediBase.getSupInstSST(), df, false);
            rellenarTablaMantColectores(tabla, "Sistema solar fotovoltáico", ediBase.getColSSF(), ediBase.getSupInstSSF(), df, false);
            
            // Totales
            tabla.addCell(new Cell(1,6).add(new Paragraph("TOTAL COSTOS DE MANTENIMIENTO")));
            // A six-column label plus the annual and total figures. This base private table prints
            // no per-m² maintenance total, so its label spans one column more than the optimized
            // table's.
            tabla.addCell(new Cell().add(new Paragraph(df.format(ediBase.getCostoMantAnual()))
                    .setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(Calculos.toTotal(ediBase.getCostoMant())))
                    .setTextAlignment(TextAlignment.RIGHT)));
            
            // Consumo energético
            tabla.addCell(new Cell(1,8).add(new Paragraph("CONSUMO ENERGÉTICO Y APORTE RENOVABLES")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Categoría")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Elemento")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Solución")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Solución (2)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Superficie (m²)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Costo (UF/m²)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Costo anual (UF)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Costo total (UF)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            
            // Instalaciones
            tabla.addCell(new Cell(7,1).add(new Paragraph("Instalaciones")));
            // Seven rows fall under the seven-row category cell: five consumption rows and two
            // solar-contribution rows.
            rellenarTablaEner(tabla, "Agua Caliente Sanitaria (ACS)", ediBase.getEnerACS(), ediBase.getSupUtil(), ediBase.getCostoEnerACSM2(), ediBase.getCostoAnualEnerACS(), Calculos.toTotal(ediBase.getCostoEnerACS()), df);
            rellenarTablaEner(tabla, "Calefacción", ediBase.getEnerCalef(), ediBase.getSupCalef(), ediBase.getCostoEnerCalefM2(), ediBase.getCostoAnualEnerCalef(), Calculos.toTotal(ediBase.getCostoEnerCalef()), df);
            rellenarTablaEner(tabla, "Refrigeración", ediBase.getEnerRefri(), ediBase.getSupRefri(), ediBase.getCostoEnerRefriM2(), ediBase.getCostoAnualEnerRefri(), Calculos.toTotal(ediBase.getCostoEnerRefri()), df);
            // Iluminación and Equipos both pass getEnerElect. Only their cost getters tell the two
            // rows apart.
            rellenarTablaEner(tabla, "Iluminación", ediBase.getEnerElect(), ediBase.getSupUtil(), ediBase.getCostoEnerIlumM2(), ediBase.getCostoAnualEnerIlum(), Calculos.toTotal(ediBase.getCostoEnerIlum()), df);
            rellenarTablaEner(tabla, "Equipos", ediBase.getEnerElect(), ediBase.getSupUtil(), ediBase.getCostoEnerEqsM2(), ediBase.getCostoAnualEnerEqs(), Calculos.toTotal(ediBase.getCostoEnerEqs()), df);
            // The solar rows use the installed areas getSupInstSST and getSupInstSSF as their
            // surface, not a floor area.
            rellenarTablaAhorro(tabla, "Aporte del sistema solar térmico", ediBase.getSupInstSST(), ediBase.getAhorroEnerACSM2(),
                    ediBase.getAhorroAnualEnerACS(), Calculos.toTotal(ediBase.getAhorroEnerACS()), df);
            rellenarTablaAhorro(tabla, "Aporte del sistema solar fotovoltáico", ediBase.getSupInstSSF(), ediBase.getAhorroEnerElectM2(),
                    ediBase.getAhorroAnualEnerElect(), Calculos.toTotal(ediBase.getAhorroEnerElect()), df);
            
            // Totales
            tabla.addCell(new Cell(1,5).add(new Paragraph("TOTAL COSTOS CONSUMO ENERGÉTICO")));
            // A five-column label plus the per-m², annual and total figures fills the eight
            // columns.
            tabla.addCell(new Cell().add(new Paragraph(df.format(ediBase.getCostoEnergiaM2()))
                    .setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(ediBase.getCostoEnergiaAnual()))
                    .setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(Calculos.toTotal(ediBase.getCostoEnergia())))
                    .setTextAlignment(TextAlignment.RIGHT)));

            // LCCA
            tabla.addCell(new Cell(1,7).add(new Paragraph("COSTOS TOTALES DE CICLO DE VIDA (LCCA)")));
            // The base's private life-cycle total, read from getCostoLCC.
            tabla.addCell(new Cell().add(new Paragraph(df.format(ediBase.getCostoLCC()))
                    .setTextAlignment(TextAlignment.RIGHT)));
            
            doc.add(tabla);
            // The page size has not changed since the switch back to A4, so this and every later
            // breakdown page is portrait.
            doc.add(new AreaBreak(AreaBreakType.NEXT_PAGE));
            
            // Desglose de costos privados
            doc.add(new Paragraph("\nDESGLOSE DE COSTOS PRIVADOS PARA EL EDIFICIO MEJORADO:").setFontSize(10));
            
            // A fresh Table for each page. The variable is reassigned after each doc.add, so
            // earlier tables are not touched again.
            tabla = new Table(8).setFontSize(8).useAllAvailableWidth();
            
            // Parámetros
            tabla.addCell(new Cell(1,2).add(new Paragraph("Tasa de descuento")));
            // The same literal parameters as on the base page, kept by hand.
            tabla.addCell(new Cell(1,6).add(new Paragraph("5.5%")));
            tabla.addCell(new Cell(1,2).add(new Paragraph("Periodo de estudio")));
            tabla.addCell(new Cell(1,6).add(new Paragraph("10 años")));

            // Inversión inicial
            tabla.addCell(new Cell(1,8).add(new Paragraph("INVERSIÓN INICIAL")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Categoría")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Elemento")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Solución")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Solución (2)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Superficie (m²)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Costo (UF/m²)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Costo inicial (UF)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Costo total (UF)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));

            // Cerramientos
            tabla.addCell(new Cell(numCerr,1).add(new Paragraph("Cerramientos")));
            // This reuses the spans counted on ediBase, so the ediMej lists must have the same
            // sizes as the base lists for the rows to line up.
            rellenarTablaFach(tabla, ediMej.getFachadas(), df, false);
            rellenarTablaMNS(tabla, ediMej.getMns(), df, false);
            rellenarTablaCerr(tabla, ediMej.getTch(), df, "Techumbre", false);
            rellenarTablaCerr(tabla, ediMej.getPct(), df, "Piso en contacto con el terreno", false);
            rellenarTablaCerr(tabla, ediMej.getCct(), df, "Cerramiento en contacto con el terreno", false);
            rellenarTablaCerr(tabla, ediMej.getPv(), df, "Piso ventilado", false);
            
            // Vanos
            tabla.addCell(new Cell(numFachMNS,1).add(new Paragraph("Vanos")));
            // These vanos rows sit under the span counted on ediBase.
            rellenarTablaVanos(tabla, ediMej.getFachadas(), df, "Fachada", false);
            rellenarTablaVanos(tabla, ediMej.getMns(), df, "Muro no soleado", false);
            
            // Protecciones solares
            tabla.addCell(new Cell(numFach,1).add(new Paragraph("Protecciones solares")));
            // The sun-protection rows for ediMej depend on its getFachadas size matching the
            // base's.
            rellenarTablaProtSol(tabla, ediMej.getFachadas(), df, false);
            
            // Hermeticidad
            tabla.addCell(new Cell().add(new Paragraph("Hermeticidad")));
            // comboHermet.getValue() is null when nothing is selected, and calling toString() on
            // it then throws NullPointerException. A selection is therefore a precondition for the
            // report. The base always passes "No" at zero cost and the optimized building always
            // passes "Sí", so only the improved building reflects the combo.
            rellenarTablaHermet(tabla, comboHermet.getValue().toString(), ediMej.getSupUtil(), ediMej.getCostoHermetTDRe(), df);
            
            // Instalaciones
            tabla.addCell(new Cell(6,1).add(new Paragraph("Instalaciones")));
            // Same flags as the base: true for ACS and the negated share flags for heating and
            // cooling, read this time from ediMej.
            rellenarTablaInst(tabla, "Agua Caliente Sanitaria (ACS)", ediMej.getEqACS(), ediMej.getSupUtil(), df, true, false);
            rellenarTablaInst(tabla, "Calefacción", ediMej.getEqCalef(), ediMej.getSupCalef(), df, !ediMej.isShareCalefACS(), false);
            rellenarTablaInst(tabla, "Refrigeración", ediMej.getEqRefri(), ediMej.getSupRefri(), df, !ediMej.isShareRefriCalef(), false);
            rellenarTablaSistIlum(tabla, "Iluminación", ediMej.getSistIlum(), ediMej.getSupUtil(), df, false);
            rellenarTablaColector(tabla, "Sistema solar térmico", ediMej.getColSST(), ediMej.getSupInstSST(), df, false);
            rellenarTablaColector(tabla, "Sistema solar fotovoltáico", ediMej.getColSSF(), ediMej.getSupInstSSF(), df, false);
            
            // Totales
            tabla.addCell(new Cell(1,7).add(new Paragraph("TOTAL COSTOS DE INVERSIÓN INICIAL")));
            tabla.addCell(new Cell().add(new Paragraph(df.format(ediMej.getCostoIni()))
                    .setTextAlignment(TextAlignment.RIGHT)));

            // Mantenimiento
            tabla.addCell(new Cell(1,8).add(new Paragraph("MANTENIMIENTO")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Categoría")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Elemento")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Solución")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Solución (2)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Superficie (m²)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Costo (UF/m²)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Costo anual (UF)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Costo total (UF)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            
            // Cerramientos
            rellenarTablaMant(tabla, "Fachadas", ediMej.getSupTotCerrFach(), ediMej.getCostoMantCerrM2(),
                    ediMej.getCostoMantCerrAnual(), Calculos.toTotal(ediMej.getCostoMantCerr()), df);

            // Instalaciones
            tabla.addCell(new Cell(6,1).add(new Paragraph("Instalaciones")));
            // Maintenance rows for the six improved installations, matching the six-row category
            // cell.
            rellenarTablaMantInst(tabla, "Agua Caliente Sanitaria (ACS)", ediMej.getEqACS(), ediMej.getSupUtil(), df, true, false);
            rellenarTablaMantInst(tabla, "Calefacción", ediMej.getEqCalef(), ediMej.getSupCalef(), df, !ediMej.isShareCalefACS(), false);
            rellenarTablaMantInst(tabla, "Refrigeración", ediMej.getEqRefri(), ediMej.getSupRefri(), df, !ediMej.isShareRefriCalef(), false);
            rellenarTablaMantSistIlum(tabla, "Iluminación", ediMej.getSistIlum(), ediMej.getSupUtil(), df, false);
            rellenarTablaMantColectores(tabla, "Sistema solar térmico", ediMej.getColSST(), ediMej.getSupInstSST(), df, false);
            rellenarTablaMantColectores(tabla, "Sistema solar fotovoltáico", ediMej.getColSSF(), ediMej.getSupInstSSF(), df, false);
            
            // Totales
            tabla.addCell(new Cell(1,6).add(new Paragraph("TOTAL COSTOS DE MANTENIMIENTO")));
            tabla.addCell(new Cell().add(new Paragraph(df.format(ediMej.getCostoMantAnual()))
                    .setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(Calculos.toTotal(ediMej.getCostoMant())))
                    .setTextAlignment(TextAlignment.RIGHT)));
            
            // Diferencia
            tabla.addCell(new Cell(1,6).add(new Paragraph("DIFERENCIA RESPECTO A EDIFICIO BASE")));
            // Differences are always variant minus base, so a negative value means the variant
            // costs less. For example, 80.00 − 100.00 prints "-20.00".
            tabla.addCell(new Cell().add(new Paragraph(df.format(ediMej.getCostoMantAnual() - ediBase.getCostoMantAnual()))
                    .setTextAlignment(TextAlignment.RIGHT)));
            // The life-span total difference uses the same sign convention.
            tabla.addCell(new Cell().add(new Paragraph(df.format(Calculos.toTotal(ediMej.getCostoMant()) - Calculos.toTotal(ediBase.getCostoMant())))
                    .setTextAlignment(TextAlignment.RIGHT)));
            
            // Consumo energético
            tabla.addCell(new Cell(1,8).add(new Paragraph("CONSUMO ENERGÉTICO Y APORTE RENOVABLES")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Categoría")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Elemento")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Solución")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Solución (2)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Superficie (m²)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Costo (UF/m²)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Costo anual (UF)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Costo total (UF)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            
            // Instalaciones
            tabla.addCell(new Cell(7,1).add(new Paragraph("Instalaciones")));
            // Energy rows for ediMej. The areas match the base page: getSupCalef for heating,
            // getSupRefri for cooling and getSupUtil for the rest.
            rellenarTablaEner(tabla, "Agua Caliente Sanitaria (ACS)", ediMej.getEnerACS(), ediMej.getSupUtil(), ediMej.getCostoEnerACSM2(), ediMej.getCostoAnualEnerACS(), Calculos.toTotal(ediMej.getCostoEnerACS()), df);
            rellenarTablaEner(tabla, "Calefacción", ediMej.getEnerCalef(), ediMej.getSupCalef(), ediMej.getCostoEnerCalefM2(), ediMej.getCostoAnualEnerCalef(), Calculos.toTotal(ediMej.getCostoEnerCalef()), df);
            rellenarTablaEner(tabla, "Refrigeración", ediMej.getEnerRefri(), ediMej.getSupRefri(), ediMej.getCostoEnerRefriM2(), ediMej.getCostoAnualEnerRefri(), Calculos.toTotal(ediMej.getCostoEnerRefri()), df);
            rellenarTablaEner(tabla, "Iluminación", ediMej.getEnerElect(), ediMej.getSupUtil(), ediMej.getCostoEnerIlumM2(), ediMej.getCostoAnualEnerIlum(), Calculos.toTotal(ediMej.getCostoEnerIlum()), df);
            rellenarTablaEner(tabla, "Equipos", ediMej.getEnerElect(), ediMej.getSupUtil(), ediMej.getCostoEnerEqsM2(), ediMej.getCostoAnualEnerEqs(), Calculos.toTotal(ediMej.getCostoEnerEqs()), df);
            rellenarTablaAhorro(tabla, "Aporte del sistema solar térmico", ediMej.getSupInstSST(), ediMej.getAhorroEnerACSM2(),
                    ediMej.getAhorroAnualEnerACS(), Calculos.toTotal(ediMej.getAhorroEnerACS()), df);
            rellenarTablaAhorro(tabla, "Aporte del sistema solar fotovoltáico", ediMej.getSupInstSSF(), ediMej.getAhorroEnerElectM2(),
                    ediMej.getAhorroAnualEnerElect(), Calculos.toTotal(ediMej.getAhorroEnerElect()), df);
            
            // Totales
            tabla.addCell(new Cell(1,5).add(new Paragraph("TOTAL COSTOS CONSUMO ENERGÉTICO")));
            // The energy totals carry the per-m² column, so the label above spans five columns.
            tabla.addCell(new Cell().add(new Paragraph(df.format(ediMej.getCostoEnergiaM2()))
                    .setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(ediMej.getCostoEnergiaAnual()))
                    .setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(Calculos.toTotal(ediMej.getCostoEnergia())))
                    .setTextAlignment(TextAlignment.RIGHT)));
            
            // Diferencia
            tabla.addCell(new Cell(1,5).add(new Paragraph("DIFERENCIA RESPECTO A EDIFICIO BASE")));
            // Each of the three columns is differenced separately with the same sign convention.
            tabla.addCell(new Cell().add(new Paragraph(df.format(ediMej.getCostoEnergiaM2() - ediBase.getCostoEnergiaM2()))
                    .setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(ediMej.getCostoEnergiaAnual() - ediBase.getCostoEnergiaAnual()))
                    .setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(Calculos.toTotal(ediMej.getCostoEnergia()) - Calculos.toTotal(ediBase.getCostoEnergia())))
                    .setTextAlignment(TextAlignment.RIGHT)));
            
            // LCCA y payback
            tabla.addCell(new Cell(1,7).add(new Paragraph("COSTOS TOTALES DE CICLO DE VIDA (LCCA)")));
            // The improved building's private LCC.
            tabla.addCell(new Cell().add(new Paragraph(df.format(ediMej.getCostoLCC()))
                    .setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell(1,7).add(new Paragraph("DIFERENCIA RESPECTO A EDIFICIO BASE")));
            // Life-cycle difference, variant minus base. A negative result means lower life-cycle
            // cost than the base.
            tabla.addCell(new Cell().add(new Paragraph(df.format(ediMej.getCostoLCC() - ediBase.getCostoLCC()))
                    .setTextAlignment(TextAlignment.RIGHT)));
            
            // Private VAN of the improved building, printed whatever its sign.
            tabla.addCell(new Cell(1,7).add(new Paragraph("VAN")));
            tabla.addCell(new Cell().add(new Paragraph(df.format(ediMej.getVan()))
                    .setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell(1,7).add(new Paragraph("Payback (años)")));
            // Payback is printed only when VAN is strictly positive. With a VAN of 0 or below, the
            // cell reads "No viable" whatever getPayback returns. Here VAN and payback are numbers
            // on Edificio, unlike the strings read from Resultado in the summary.
            if (ediMej.getVan() > 0)
                tabla.addCell(new Cell().add(new Paragraph(df.format(ediMej.getPayback()))
                    .setTextAlignment(TextAlignment.RIGHT)));
            else
                tabla.addCell(new Cell().add(new Paragraph("No viable")
                    .setTextAlignment(TextAlignment.RIGHT)));
                
            doc.add(tabla);
            doc.add(new AreaBreak(AreaBreakType.NEXT_PAGE));
            
            // Desglose de costos privados
            doc.add(new Paragraph("\nDESGLOSE DE COSTOS PRIVADOS PARA EL EDIFICIO OPTIMIZADO:").setFontSize(10));
            
            // The optimized building's private page. Its layout rules are those of the improved
            // page.
            tabla = new Table(8).setFontSize(8).useAllAvailableWidth();
            
            // Parámetros
            tabla.addCell(new Cell(1,2).add(new Paragraph("Tasa de descuento")));
            tabla.addCell(new Cell(1,6).add(new Paragraph("5.5%")));
            tabla.addCell(new Cell(1,2).add(new Paragraph("Periodo de estudio")));
            tabla.addCell(new Cell(1,6).add(new Paragraph("10 años")));

            // Inversión inicial
            tabla.addCell(new Cell(1,8).add(new Paragraph("INVERSIÓN INICIAL")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Categoría")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Elemento")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Solución")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Solución (2)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Superficie (m²)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Costo (UF/m²)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Costo inicial (UF)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Costo total (UF)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));

            // Cerramientos
            tabla.addCell(new Cell(numCerr,1).add(new Paragraph("Cerramientos")));
            // These cerramiento rows sit under the span counted on ediBase, so the ediOpt lists
            // must have the same sizes.
            rellenarTablaFach(tabla, ediOpt.getFachadas(), df, false);
            rellenarTablaMNS(tabla, ediOpt.getMns(), df, false);
            rellenarTablaCerr(tabla, ediOpt.getTch(), df, "Techumbre", false);
            rellenarTablaCerr(tabla, ediOpt.getPct(), df, "Piso en contacto con el terreno", false);
            rellenarTablaCerr(tabla, ediOpt.getCct(), df, "Cerramiento en contacto con el terreno", false);
            rellenarTablaCerr(tabla, ediOpt.getPv(), df, "Piso ventilado", false);
            
            // Vanos
            tabla.addCell(new Cell(numFachMNS,1).add(new Paragraph("Vanos")));
            rellenarTablaVanos(tabla, ediOpt.getFachadas(), df, "Fachada", false);
            rellenarTablaVanos(tabla, ediOpt.getMns(), df, "Muro no soleado", false);
            
            // Protecciones solares
            tabla.addCell(new Cell(numFach,1).add(new Paragraph("Protecciones solares")));
            rellenarTablaProtSol(tabla, ediOpt.getFachadas(), df, false);
            
            // Hermeticidad
            tabla.addCell(new Cell().add(new Paragraph("Hermeticidad")));
            // The optimized building always shows "Sí" regardless of the combo. Its cost comes
            // from getCostoHermetTDRe.
            rellenarTablaHermet(tabla, "Sí", ediOpt.getSupUtil(), ediOpt.getCostoHermetTDRe(), df);
            
            // Instalaciones
            tabla.addCell(new Cell(6,1).add(new Paragraph("Instalaciones")));
            // Installation rows for ediOpt use the same flag rule as the other two buildings.
            rellenarTablaInst(tabla, "Agua Caliente Sanitaria (ACS)", ediOpt.getEqACS(), ediOpt.getSupUtil(), df, true, false);
            rellenarTablaInst(tabla, "Calefacción", ediOpt.getEqCalef(), ediOpt.getSupCalef(), df, !ediOpt.isShareCalefACS(), false);
            rellenarTablaInst(tabla, "Refrigeración", ediOpt.getEqRefri(), ediOpt.getSupRefri(), df, !ediOpt.isShareRefriCalef(), false);
            rellenarTablaSistIlum(tabla, "Iluminación", ediOpt.getSistIlum(), ediOpt.getSupUtil(), df, false);
            rellenarTablaColector(tabla, "Sistema solar térmico", ediOpt.getColSST(), ediOpt.getSupInstSST(), df, false);
            rellenarTablaColector(tabla, "Sistema solar fotovoltáico", ediOpt.getColSSF(), ediOpt.getSupInstSSF(), df, false);
            
            // Totales
            tabla.addCell(new Cell(1,7).add(new Paragraph("TOTAL COSTOS DE INVERSIÓN INICIAL")));
            tabla.addCell(new Cell().add(new Paragraph(df.format(ediOpt.getCostoIni()))
                    .setTextAlignment(TextAlignment.RIGHT)));

            // Mantenimiento
            tabla.addCell(new Cell(1,8).add(new Paragraph("MANTENIMIENTO")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Categoría")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Elemento")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Solución")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Solución (2)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Superficie (m²)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Costo (UF/m²)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Costo anual (UF)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Costo total (UF)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            
            // Cerramientos
            rellenarTablaMant(tabla, "Fachadas", ediOpt.getSupTotCerrFach(), ediOpt.getCostoMantCerrM2(),
                    ediOpt.getCostoMantCerrAnual(), Calculos.toTotal(ediOpt.getCostoMantCerr()), df);

            // Instalaciones
            tabla.addCell(new Cell(6,1).add(new Paragraph("Instalaciones")));
            // Six maintenance rows under the six-row category cell.
            rellenarTablaMantInst(tabla, "Agua Caliente Sanitaria (ACS)", ediOpt.getEqACS(), ediOpt.getSupUtil(), df, true, false);
            rellenarTablaMantInst(tabla, "Calefacción", ediOpt.getEqCalef(), ediOpt.getSupCalef(), df, !ediOpt.isShareCalefACS(), false);
            rellenarTablaMantInst(tabla, "Refrigeración", ediOpt.getEqRefri(), ediOpt.getSupRefri(), df, !ediOpt.isShareRefriCalef(), false);
            rellenarTablaMantSistIlum(tabla, "Iluminación", ediOpt.getSistIlum(), ediOpt.getSupUtil(), df, false);
            rellenarTablaMantColectores(tabla, "Sistema solar térmico", ediOpt.getColSST(), ediOpt.getSupInstSST(), df, false);
            rellenarTablaMantColectores(tabla, "Sistema solar fotovoltáico", ediOpt.getColSSF(), ediOpt.getSupInstSSF(), df, false);
            
            // Totales
            tabla.addCell(new Cell(1,5).add(new Paragraph("TOTAL COSTOS DE MANTENIMIENTO")));
            // This table carries a per-m² maintenance total from getCostoMantM2, so its label
            // spans five columns instead of the six used on the base and improved private pages.
            tabla.addCell(new Cell().add(new Paragraph(df.format(ediOpt.getCostoMantM2()))
                    .setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(ediOpt.getCostoMantAnual()))
                    .setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(Calculos.toTotal(ediOpt.getCostoMant())))
                    .setTextAlignment(TextAlignment.RIGHT)));
            
            // Diferencia
            tabla.addCell(new Cell(1,5).add(new Paragraph("DIFERENCIA RESPECTO A EDIFICIO BASE")));
            // The per-m² difference reads ediBase.getCostoMantM2 even though the base private page
            // does not print that figure.
            tabla.addCell(new Cell().add(new Paragraph(df.format(ediOpt.getCostoMantM2() - ediBase.getCostoMantM2()))
                    .setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(ediOpt.getCostoMantAnual() - ediBase.getCostoMantAnual()))
                    .setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(Calculos.toTotal(ediOpt.getCostoMant()) - Calculos.toTotal(ediBase.getCostoMant())))
                    .setTextAlignment(TextAlignment.RIGHT)));
            
            // Consumo energético
            tabla.addCell(new Cell(1,8).add(new Paragraph("CONSUMO ENERGÉTICO Y APORTE RENOVABLES")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Categoría")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Elemento")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Solución")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Solución (2)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Superficie (m²)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Costo (UF/m²)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Costo anual (UF)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Costo total (UF)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            
            // Instalaciones
            tabla.addCell(new Cell(7,1).add(new Paragraph("Instalaciones")));
            // Energy rows for ediOpt, with the same surface choice per row as on the other pages.
            rellenarTablaEner(tabla, "Agua Caliente Sanitaria (ACS)", ediOpt.getEnerACS(), ediOpt.getSupUtil(), ediOpt.getCostoEnerACSM2(), ediOpt.getCostoAnualEnerACS(), Calculos.toTotal(ediOpt.getCostoEnerACS()), df);
            rellenarTablaEner(tabla, "Calefacción", ediOpt.getEnerCalef(), ediOpt.getSupCalef(), ediOpt.getCostoEnerCalefM2(), ediOpt.getCostoAnualEnerCalef(), Calculos.toTotal(ediOpt.getCostoEnerCalef()), df);
            rellenarTablaEner(tabla, "Refrigeración", ediOpt.getEnerRefri(), ediOpt.getSupRefri(), ediOpt.getCostoEnerRefriM2(), ediOpt.getCostoAnualEnerRefri(), Calculos.toTotal(ediOpt.getCostoEnerRefri()), df);
            rellenarTablaEner(tabla, "Iluminación", ediOpt.getEnerElect(), ediOpt.getSupUtil(), ediOpt.getCostoEnerIlumM2(), ediOpt.getCostoAnualEnerIlum(), Calculos.toTotal(ediOpt.getCostoEnerIlum()), df);
            rellenarTablaEner(tabla, "Equipos", ediOpt.getEnerElect(), ediOpt.getSupUtil(), ediOpt.getCostoEnerEqsM2(), ediOpt.getCostoAnualEnerEqs(), Calculos.toTotal(ediOpt.getCostoEnerEqs()), df);
            rellenarTablaAhorro(tabla, "Aporte del sistema solar térmico", ediOpt.getSupInstSST(), ediOpt.getAhorroEnerACSM2(),
                    ediOpt.getAhorroAnualEnerACS(), Calculos.toTotal(ediOpt.getAhorroEnerACS()), df);
            rellenarTablaAhorro(tabla, "Aporte del sistema solar fotovoltáico", ediOpt.getSupInstSSF(), ediOpt.getAhorroEnerElectM2(),
                    ediOpt.getAhorroAnualEnerElect(), Calculos.toTotal(ediOpt.getAhorroEnerElect()), df);
            
            // Totales
            tabla.addCell(new Cell(1,5).add(new Paragraph("TOTAL COSTOS CONSUMO ENERGÉTICO")));
            // Per-m², annual and total energy figures, five-column label.
            tabla.addCell(new Cell().add(new Paragraph(df.format(ediOpt.getCostoEnergiaM2()))
                    .setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(ediOpt.getCostoEnergiaAnual()))
                    .setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(Calculos.toTotal(ediOpt.getCostoEnergia())))
                    .setTextAlignment(TextAlignment.RIGHT)));
            
            // Diferencia
            tabla.addCell(new Cell(1,5).add(new Paragraph("DIFERENCIA RESPECTO A EDIFICIO BASE")));
            tabla.addCell(new Cell().add(new Paragraph(df.format(ediOpt.getCostoEnergiaM2() - ediBase.getCostoEnergiaM2()))
                    .setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(ediOpt.getCostoEnergiaAnual() - ediBase.getCostoEnergiaAnual()))
                    .setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(Calculos.toTotal(ediOpt.getCostoEnergia()) - Calculos.toTotal(ediBase.getCostoEnergia())))
                    .setTextAlignment(TextAlignment.RIGHT)));
            
            // LCCA y payback
            tabla.addCell(new Cell(1,7).add(new Paragraph("COSTOS TOTALES DE CICLO DE VIDA (LCCA)")));
            // The optimized building's private LCC.
            tabla.addCell(new Cell().add(new Paragraph(df.format(ediOpt.getCostoLCC()))
                    .setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell(1,7).add(new Paragraph("DIFERENCIA RESPECTO A EDIFICIO BASE")));
            // Optimized LCC minus base LCC. A negative value means the optimized building is
            // cheaper over its life cycle.
            tabla.addCell(new Cell().add(new Paragraph(df.format(ediOpt.getCostoLCC() - ediBase.getCostoLCC()))
                    .setTextAlignment(TextAlignment.RIGHT)));
            
            // Private VAN of the optimized building, printed whatever its sign.
            tabla.addCell(new Cell(1,7).add(new Paragraph("VAN")));
            tabla.addCell(new Cell().add(new Paragraph(df.format(ediOpt.getVan()))
                    .setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell(1,7).add(new Paragraph("Payback (años)")));
            // Payback appears only with a strictly positive VAN, the same rule as for the improved
            // building.
            if (ediOpt.getVan() > 0)
                tabla.addCell(new Cell().add(new Paragraph(df.format(ediOpt.getPayback()))
                    .setTextAlignment(TextAlignment.RIGHT)));
            else
                tabla.addCell(new Cell().add(new Paragraph("No viable")
                    .setTextAlignment(TextAlignment.RIGHT)));
                
            doc.add(tabla);
            doc.add(new AreaBreak(AreaBreakType.NEXT_PAGE));
            
            // Desglose de costos sociales
            doc.add(new Paragraph("\nDESGLOSE DE COSTOS SOCIALES PARA EL EDIFICIO BASE:").setFontSize(10));
            
            // First social page. It has the same eight-column layout as the private pages, but its
            // figures come from the Social getters.
            tabla = new Table(8).setFontSize(8).useAllAvailableWidth();
            
            // Parámetros
            tabla.addCell(new Cell(1,2).add(new Paragraph("Tasa de descuento")));
            tabla.addCell(new Cell(1,6).add(new Paragraph("5.5%")));
            tabla.addCell(new Cell(1,2).add(new Paragraph("Periodo de estudio")));
            tabla.addCell(new Cell(1,6).add(new Paragraph("10 años")));

            // Inversión inicial
            tabla.addCell(new Cell(1,8).add(new Paragraph("INVERSIÓN INICIAL")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Categoría")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Elemento")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Solución")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Solución (2)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Superficie (m²)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Costo (UF/m²)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Costo inicial (UF)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Costo total (UF)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));

            // Cerramientos
            tabla.addCell(new Cell(numCerr,1).add(new Paragraph("Cerramientos")));
            // From here on, every fill call passes true.
            rellenarTablaFach(tabla, ediBase.getFachadas(), df, true);
            rellenarTablaMNS(tabla, ediBase.getMns(), df, true);
            rellenarTablaCerr(tabla, ediBase.getTch(), df, "Techumbre", true);
            rellenarTablaCerr(tabla, ediBase.getPct(), df, "Piso en contacto con el terreno", true);
            rellenarTablaCerr(tabla, ediBase.getCct(), df, "Cerramiento en contacto con el terreno", true);
            rellenarTablaCerr(tabla, ediBase.getPv(), df, "Piso ventilado", true);
            
            // Vanos
            tabla.addCell(new Cell(numFachMNS,1).add(new Paragraph("Vanos")));
            // Vanos rows for the base on the social page, under the numFachMNS span.
            rellenarTablaVanos(tabla, ediBase.getFachadas(), df, "Fachada", true);
            rellenarTablaVanos(tabla, ediBase.getMns(), df, "Muro no soleado", true);
            
            // Protecciones solares
            tabla.addCell(new Cell(numFach,1).add(new Paragraph("Protecciones solares")));
            rellenarTablaProtSol(tabla, ediBase.getFachadas(), df, true);
            
            // Hermeticidad
            tabla.addCell(new Cell().add(new Paragraph("Hermeticidad")));
            // The base again shows "No" at a literal zero cost.
            rellenarTablaHermet(tabla, "No", ediBase.getSupUtil(), 0, df);
            
            // Instalaciones
            tabla.addCell(new Cell(6,1).add(new Paragraph("Instalaciones")));
            // Same install flags as on the private page; only the last argument changes to true.
            rellenarTablaInst(tabla, "Agua Caliente Sanitaria (ACS)", ediBase.getEqACS(), ediBase.getSupUtil(), df, true, true);
            rellenarTablaInst(tabla, "Calefacción", ediBase.getEqCalef(), ediBase.getSupCalef(), df, !ediBase.isShareCalefACS(), true);
            rellenarTablaInst(tabla, "Refrigeración", ediBase.getEqRefri(), ediBase.getSupRefri(), df, !ediBase.isShareRefriCalef(), true);
            rellenarTablaSistIlum(tabla, "Iluminación", ediBase.getSistIlum(), ediBase.getSupUtil(), df, true);
            rellenarTablaColector(tabla, "Sistema solar térmico", ediBase.getColSST(), ediBase.getSupInstSST(), df, true);
            rellenarTablaColector(tabla, "Sistema solar fotovoltáico", ediBase.getColSSF(), ediBase.getSupInstSSF(), df, true);
            
            // Totales
            tabla.addCell(new Cell(1,7).add(new Paragraph("TOTAL COSTOS DE INVERSIÓN INICIAL")));
            // Social initial total from getCostoSocialIni, not from a sum of the rows.
            tabla.addCell(new Cell().add(new Paragraph(df.format(ediBase.getCostoSocialIni()))
                    .setTextAlignment(TextAlignment.RIGHT)));
            
            // Mantenimiento
            tabla.addCell(new Cell(1,8).add(new Paragraph("MANTENIMIENTO")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Categoría")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Elemento")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Solución")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Solución (2)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Superficie (m²)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Costo (UF/m²)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Costo anual (UF)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Costo total (UF)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            
            // Cerramientos
            rellenarTablaMant(tabla, "Fachadas", ediBase.getSupTotCerrFach(), ediBase.getCostoSocialMantCerrM2(),
                    ediBase.getCostoSocialMantCerrAnual(), Calculos.toTotal(ediBase.getCostoSocialMantCerr()), df);

            // Instalaciones
            tabla.addCell(new Cell(6,1).add(new Paragraph("Instalaciones")));
            // Social maintenance rows for the six base installations.
            rellenarTablaMantInst(tabla, "Agua Caliente Sanitaria (ACS)", ediBase.getEqACS(), ediBase.getSupUtil(), df, true, true);
            rellenarTablaMantInst(tabla, "Calefacción", ediBase.getEqCalef(), ediBase.getSupCalef(), df, !ediBase.isShareCalefACS(), true);
            rellenarTablaMantInst(tabla, "Refrigeración", ediBase.getEqRefri(), ediBase.getSupRefri(), df, !ediBase.isShareRefriCalef(), true);
            rellenarTablaMantSistIlum(tabla, "Iluminación", ediBase.getSistIlum(), ediBase.getSupUtil(), df, true);
            rellenarTablaMantColectores(tabla, "Sistema solar térmico", ediBase.getColSST(), ediBase.getSupInstSST(), df, true);
            rellenarTablaMantColectores(tabla, "Sistema solar fotovoltáico", ediBase.getColSSF(), ediBase.getSupInstSSF(), df, true);
            
            // Totales
            tabla.addCell(new Cell(1,5).add(new Paragraph("TOTAL COSTOS DE MANTENIMIENTO")));
            // Social maintenance totals include the per-m² figure, so the label spans five
            // columns.
            tabla.addCell(new Cell().add(new Paragraph(df.format(ediBase.getCostoSocialMantM2()))
                    .setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(ediBase.getCostoSocialMantAnual()))
                    .setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(Calculos.toTotal(ediBase.getCostoSocialMant())))
                    .setTextAlignment(TextAlignment.RIGHT)));
            
            // Consumo energético
            tabla.addCell(new Cell(1,8).add(new Paragraph("CONSUMO ENERGÉTICO")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Categoría")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Elemento")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Solución")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Solución (2)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Superficie (m²)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Costo (UF/m²)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Costo anual (UF)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Costo total (UF)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            
            // Instalaciones
            tabla.addCell(new Cell(7,1).add(new Paragraph("Instalaciones")));
            // Social energy rows for the base. Their row order and surfaces match the private
            // energy block.
            rellenarTablaEner(tabla, "Agua Caliente Sanitaria (ACS)", ediBase.getEnerACS(), ediBase.getSupUtil(), ediBase.getCostoSocialEnerACSM2(), ediBase.getCostoSocialAnualEnerACS(), Calculos.toTotal(ediBase.getCostoSocialEnerACS()), df);
            rellenarTablaEner(tabla, "Calefacción", ediBase.getEnerCalef(), ediBase.getSupCalef(), ediBase.getCostoSocialEnerCalefM2(), ediBase.getCostoSocialAnualEnerCalef(), Calculos.toTotal(ediBase.getCostoSocialEnerCalef()), df);
            rellenarTablaEner(tabla, "Refrigeración", ediBase.getEnerRefri(), ediBase.getSupRefri(), ediBase.getCostoSocialEnerRefriM2(), ediBase.getCostoSocialAnualEnerRefri(), Calculos.toTotal(ediBase.getCostoSocialEnerRefri()), df);
            rellenarTablaEner(tabla, "Iluminación", ediBase.getEnerElect(), ediBase.getSupUtil(), ediBase.getCostoSocialEnerIlumM2(), ediBase.getCostoSocialAnualEnerIlum(), Calculos.toTotal(ediBase.getCostoSocialEnerIlum()), df);
            rellenarTablaEner(tabla, "Equipos", ediBase.getEnerElect(), ediBase.getSupUtil(), ediBase.getCostoSocialEnerEqsM2(), ediBase.getCostoSocialAnualEnerEqs(), Calculos.toTotal(ediBase.getCostoSocialEnerEqs()), df);
            // Solar rows here use the Ahorro Social getters for the value of the energy they
            // supply.
            rellenarTablaAhorro(tabla, "Aporte del sistema solar térmico", ediBase.getSupInstSST(), ediBase.getAhorroSocialEnerACSM2(),
                    ediBase.getAhorroSocialAnualEnerACS(), Calculos.toTotal(ediBase.getAhorroSocialEnerACS()), df);
            rellenarTablaAhorro(tabla, "Aporte del sistema solar fotovoltáico", ediBase.getSupInstSSF(), ediBase.getAhorroSocialEnerElectM2(),
                    ediBase.getAhorroSocialAnualEnerElect(), Calculos.toTotal(ediBase.getAhorroSocialEnerElect()), df);
            
            // Totales
            tabla.addCell(new Cell(1,5).add(new Paragraph("TOTAL COSTOS CONSUMO ENERGÉTICO")));
            // Social energy totals: per-m², annual and total.
            tabla.addCell(new Cell().add(new Paragraph(df.format(ediBase.getCostoSocialEnergiaM2()))
                    .setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(ediBase.getCostoSocialEnergiaAnual()))
                    .setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(Calculos.toTotal(ediBase.getCostoSocialEnergia())))
                    .setTextAlignment(TextAlignment.RIGHT)));
            
            // Costo social del carbono
            tabla.addCell(new Cell(1,5).add(new Paragraph("COSTO SOCIAL DEL CARBONO")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            // In this block the sixth column holds annual emissions in tCO2/año. rellenarTablaEner
            // is reused, and the emission figure goes in the argument slot that the energy tables
            // fill with the per-m² cost. The five-column title replaces Categoría through
            // Superficie, so these three labels sit over columns 6 to 8.
            tabla.addCell(new Cell().add(new Paragraph("Emisiones anuales (tCO2/año)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Costo anual (UF)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Costo total (UF)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            
            // Instalaciones
            tabla.addCell(new Cell(7,1).add(new Paragraph("Instalaciones")));
            // Seven carbon rows under the seven-row category cell. The energy argument matches the
            // consumption block.
            rellenarTablaEner(tabla, "Agua Caliente Sanitaria (ACS)", ediBase.getEnerACS(), ediBase.getSupUtil(), ediBase.getEmisAnualCO2ACS(), ediBase.getCostoSocialAnualCO2ACS(), Calculos.toTotal(ediBase.getCostoSocialCO2ACS()), df);
            rellenarTablaEner(tabla, "Calefacción", ediBase.getEnerCalef(), ediBase.getSupUtil(), ediBase.getEmisAnualCO2Calef(), ediBase.getCostoSocialAnualCO2Calef(), Calculos.toTotal(ediBase.getCostoSocialCO2Calef()), df);
            rellenarTablaEner(tabla, "Refrigeración", ediBase.getEnerRefri(), ediBase.getSupUtil(), ediBase.getEmisAnualCO2Refri(), ediBase.getCostoSocialAnualCO2Refri(), Calculos.toTotal(ediBase.getCostoSocialCO2Refri()), df);
            rellenarTablaEner(tabla, "Iluminación", ediBase.getEnerElect(), ediBase.getSupUtil(), ediBase.getEmisAnualCO2Ilum(), ediBase.getCostoSocialAnualCO2Ilum(), Calculos.toTotal(ediBase.getCostoSocialCO2Ilum()), df);
            rellenarTablaEner(tabla, "Equipos", ediBase.getEnerElect(), ediBase.getSupUtil(), ediBase.getEmisAnualCO2Eqs(), ediBase.getCostoSocialAnualCO2Eqs(), Calculos.toTotal(ediBase.getCostoSocialCO2Eqs()), df);
            // The solar rows here carry avoided emissions and their social value, read from the
            // AhorroEmis getters.
            rellenarTablaAhorro(tabla, "Aporte del sistema solar térmico", ediBase.getSupInstSST(), ediBase.getAhorroEmisAnualCO2ACS(),
                    ediBase.getAhorroSocialEmisAnualCO2ACS(), Calculos.toTotal(ediBase.getAhorroSocialEmisCO2ACS()), df);
            rellenarTablaAhorro(tabla, "Aporte del sistema solar fotovoltáico", ediBase.getSupInstSSF(), ediBase.getAhorroEmisAnualCO2Elect(),
                    ediBase.getAhorroSocialEmisAnualCO2Elect(), Calculos.toTotal(ediBase.getAhorroSocialEmisCO2Elect()), df);
            
            // Totales
            tabla.addCell(new Cell(1,6).add(new Paragraph("TOTAL COSTOS SOCIALES DEL CARBONO")));
            // A six-column label plus the annual and total figures. The carbon total has no
            // emissions sum in column 6.
            tabla.addCell(new Cell().add(new Paragraph(df.format(ediBase.getCostoSocialCO2Anual()))
                    .setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(Calculos.toTotal(ediBase.getCostoSocialCO2())))
                    .setTextAlignment(TextAlignment.RIGHT)));
            
            // LCCA
            tabla.addCell(new Cell(1,7).add(new Paragraph("COSTOS TOTALES DE CICLO DE VIDA (LCCA) INCL. COSTO SOCIAL CARBONO")));
            // Social LCC including the carbon cost.
            tabla.addCell(new Cell().add(new Paragraph(df.format(ediBase.getCostoSocialLCC()))
                    .setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell(1,7).add(new Paragraph("COSTOS TOTALES DE CICLO DE VIDA (LCCA) SIN COSTO SOCIAL CARBONO")));
            // This row shows the social LCC minus the carbon total printed above it. Worked
            // example: 1500.00 − 200.00 prints "1300.00".
            tabla.addCell(new Cell().add(new Paragraph(df.format(ediBase.getCostoSocialLCC() - Calculos.toTotal(ediBase.getCostoSocialCO2())))
                    .setTextAlignment(TextAlignment.RIGHT)));
            
            doc.add(tabla);
            doc.add(new AreaBreak(AreaBreakType.NEXT_PAGE));
            
            // Desglose de costos sociales
            doc.add(new Paragraph("\nDESGLOSE DE COSTOS SOCIALES PARA EL EDIFICIO MEJORADO:").setFontSize(10));
            
            // The improved building's social page, with the same layout rules as the base social
            // page.
            tabla = new Table(8).setFontSize(8).useAllAvailableWidth();
            
            // Parámetros
            tabla.addCell(new Cell(1,2).add(new Paragraph("Tasa de descuento")));
            tabla.addCell(new Cell(1,6).add(new Paragraph("5.5%")));
            tabla.addCell(new Cell(1,2).add(new Paragraph("Periodo de estudio")));
            tabla.addCell(new Cell(1,6).add(new Paragraph("10 años")));

            // Inversión inicial
            tabla.addCell(new Cell(1,8).add(new Paragraph("INVERSIÓN INICIAL")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Categoría")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Elemento")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Solución")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Solución (2)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Superficie (m²)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Costo (UF/m²)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Costo inicial (UF)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Costo total (UF)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));

            // Cerramientos
            tabla.addCell(new Cell(numCerr,1).add(new Paragraph("Cerramientos")));
            // These cerramiento rows reuse the spans counted on ediBase.
            rellenarTablaFach(tabla, ediMej.getFachadas(), df, true);
            rellenarTablaMNS(tabla, ediMej.getMns(), df, true);
            rellenarTablaCerr(tabla, ediMej.getTch(), df, "Techumbre", true);
            rellenarTablaCerr(tabla, ediMej.getPct(), df, "Piso en contacto con el terreno", true);
            rellenarTablaCerr(tabla, ediMej.getCct(), df, "Cerramiento en contacto con el terreno", true);
            rellenarTablaCerr(tabla, ediMej.getPv(), df, "Piso ventilado", true);
            
            // Vanos
            tabla.addCell(new Cell(numFachMNS,1).add(new Paragraph("Vanos")));
            rellenarTablaVanos(tabla, ediMej.getFachadas(), df, "Fachada", true);
            rellenarTablaVanos(tabla, ediMej.getMns(), df, "Muro no soleado", true);
            
            // Protecciones solares
            tabla.addCell(new Cell(numFach,1).add(new Paragraph("Protecciones solares")));
            rellenarTablaProtSol(tabla, ediMej.getFachadas(), df, true);
            
            // Hermeticidad
            tabla.addCell(new Cell().add(new Paragraph("Hermeticidad")));
            // This is the social counterpart of the combo row. It has the same non-null selection
            // precondition, and its cost comes from getCostoSocialHermetTDRe instead of
            // getCostoHermetTDRe.
            rellenarTablaHermet(tabla, comboHermet.getValue().toString(), ediMej.getSupUtil(), ediMej.getCostoSocialHermetTDRe(), df);
            
            // Instalaciones
            tabla.addCell(new Cell(6,1).add(new Paragraph("Instalaciones")));
            // Social install rows for ediMej; only the last argument differs from the private
            // page.
            rellenarTablaInst(tabla, "Agua Caliente Sanitaria (ACS)", ediMej.getEqACS(), ediMej.getSupUtil(), df, true, true);
            rellenarTablaInst(tabla, "Calefacción", ediMej.getEqCalef(), ediMej.getSupCalef(), df, !ediMej.isShareCalefACS(), true);
            rellenarTablaInst(tabla, "Refrigeración", ediMej.getEqRefri(), ediMej.getSupRefri(), df, !ediMej.isShareRefriCalef(), true);
            rellenarTablaSistIlum(tabla, "Iluminación", ediMej.getSistIlum(), ediMej.getSupUtil(), df, true);
            rellenarTablaColector(tabla, "Sistema solar térmico", ediMej.getColSST(), ediMej.getSupInstSST(), df, true);
            rellenarTablaColector(tabla, "Sistema solar fotovoltáico", ediMej.getColSSF(), ediMej.getSupInstSSF(), df, true);
            
            // Totales
            tabla.addCell(new Cell(1,7).add(new Paragraph("TOTAL COSTOS DE INVERSIÓN INICIAL")));
            // Improved social initial total from getCostoSocialIni.
            tabla.addCell(new Cell().add(new Paragraph(df.format(ediMej.getCostoSocialIni()))
                    .setTextAlignment(TextAlignment.RIGHT)));
            
            // Mantenimiento
            tabla.addCell(new Cell(1,8).add(new Paragraph("MANTENIMIENTO")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Categoría")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Elemento")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Solución")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Solución (2)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Superficie (m²)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Costo (UF/m²)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Costo anual (UF)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Costo total (UF)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            
            // Cerramientos
            rellenarTablaMant(tabla, "Fachadas", ediMej.getSupTotCerrFach(), ediMej.getCostoSocialMantCerrM2(),
                    ediMej.getCostoSocialMantCerrAnual(), Calculos.toTotal(ediMej.getCostoSocialMantCerr()), df);

            // Instalaciones
            tabla.addCell(new Cell(6,1).add(new Paragraph("Instalaciones")));
            // Social maintenance rows for the six improved installations.
            rellenarTablaMantInst(tabla, "Agua Caliente Sanitaria (ACS)", ediMej.getEqACS(), ediMej.getSupUtil(), df, true, true);
            rellenarTablaMantInst(tabla, "Calefacción", ediMej.getEqCalef(), ediMej.getSupCalef(), df, !ediMej.isShareCalefACS(), true);
            rellenarTablaMantInst(tabla, "Refrigeración", ediMej.getEqRefri(), ediMej.getSupRefri(), df, !ediMej.isShareRefriCalef(), true);
            rellenarTablaMantSistIlum(tabla, "Iluminación", ediMej.getSistIlum(), ediMej.getSupUtil(), df, true);
            rellenarTablaMantColectores(tabla, "Sistema solar térmico", ediMej.getColSST(), ediMej.getSupInstSST(), df, true);
            rellenarTablaMantColectores(tabla, "Sistema solar fotovoltáico", ediMej.getColSSF(), ediMej.getSupInstSSF(), df, true);
            
            // Totales
            tabla.addCell(new Cell(1,5).add(new Paragraph("TOTAL COSTOS DE MANTENIMIENTO")));
            // Per-m², annual and total social maintenance figures.
            tabla.addCell(new Cell().add(new Paragraph(df.format(ediMej.getCostoSocialMantM2()))
                    .setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(ediMej.getCostoSocialMantAnual()))
                    .setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(Calculos.toTotal(ediMej.getCostoSocialMant())))
                    .setTextAlignment(TextAlignment.RIGHT)));
            
            // Diferencia
            tabla.addCell(new Cell(1,5).add(new Paragraph("DIFERENCIA RESPECTO A EDIFICIO BASE")));
            // Social maintenance differences, variant minus base, column by column.
            tabla.addCell(new Cell().add(new Paragraph(df.format(ediMej.getCostoSocialMantM2() - ediBase.getCostoSocialMantM2()))
                    .setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(ediMej.getCostoSocialMantAnual() - ediBase.getCostoSocialMantAnual()))
                    .setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(Calculos.toTotal(ediMej.getCostoSocialMant()) - Calculos.toTotal(ediBase.getCostoSocialMant())))
                    .setTextAlignment(TextAlignment.RIGHT)));
            
            // Consumo energético
            tabla.addCell(new Cell(1,8).add(new Paragraph("CONSUMO ENERGÉTICO Y APORTE RENOVABLES")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Categoría")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Elemento")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Solución")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Solución (2)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Superficie (m²)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Costo (UF/m²)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Costo anual (UF)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Costo total (UF)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            
            // Instalaciones
            tabla.addCell(new Cell(7,1).add(new Paragraph("Instalaciones")));
            // Social energy rows for ediMej.
            rellenarTablaEner(tabla, "Agua Caliente Sanitaria (ACS)", ediMej.getEnerACS(), ediMej.getSupUtil(), ediMej.getCostoSocialEnerACSM2(), ediMej.getCostoSocialAnualEnerACS(), Calculos.toTotal(ediMej.getCostoSocialEnerACS()), df);
            rellenarTablaEner(tabla, "Calefacción", ediMej.getEnerCalef(), ediMej.getSupCalef(), ediMej.getCostoSocialEnerCalefM2(), ediMej.getCostoSocialAnualEnerCalef(), Calculos.toTotal(ediMej.getCostoSocialEnerCalef()), df);
            rellenarTablaEner(tabla, "Refrigeración", ediMej.getEnerRefri(), ediMej.getSupRefri(), ediMej.getCostoSocialEnerRefriM2(), ediMej.getCostoSocialAnualEnerRefri(), Calculos.toTotal(ediMej.getCostoSocialEnerRefri()), df);
            rellenarTablaEner(tabla, "Iluminación", ediMej.getEnerElect(), ediMej.getSupUtil(), ediMej.getCostoSocialEnerIlumM2(), ediMej.getCostoSocialAnualEnerIlum(), Calculos.toTotal(ediMej.getCostoSocialEnerIlum()), df);
            rellenarTablaEner(tabla, "Equipos", ediMej.getEnerElect(), ediMej.getSupUtil(), ediMej.getCostoSocialEnerEqsM2(), ediMej.getCostoSocialAnualEnerEqs(), Calculos.toTotal(ediMej.getCostoSocialEnerEqs()), df);
            rellenarTablaAhorro(tabla, "Aporte del sistema solar térmico", ediMej.getSupInstSST(), ediMej.getAhorroSocialEnerACSM2(),
                    ediMej.getAhorroSocialAnualEnerACS(), Calculos.toTotal(ediMej.getAhorroSocialEnerACS()), df);
            rellenarTablaAhorro(tabla, "Aporte del sistema solar fotovoltaico", ediMej.getSupInstSSF(), ediMej.getAhorroSocialEnerElectM2(),
                    ediMej.getAhorroSocialAnualEnerElect(), Calculos.toTotal(ediMej.getAhorroSocialEnerElect()), df);
            
            // Totales
            tabla.addCell(new Cell(1,5).add(new Paragraph("TOTAL COSTOS CONSUMO ENERGÉTICO")));
            // Social energy totals for the improved building.
            tabla.addCell(new Cell().add(new Paragraph(df.format(ediMej.getCostoSocialEnergiaM2()))
                    .setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(ediMej.getCostoSocialEnergiaAnual()))
                    .setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(Calculos.toTotal(ediMej.getCostoSocialEnergia())))
                    .setTextAlignment(TextAlignment.RIGHT)));
            
            // Diferencia
            tabla.addCell(new Cell(1,5).add(new Paragraph("DIFERENCIA RESPECTO A EDIFICIO BASE")));
            // Social energy differences, variant minus base.
            tabla.addCell(new Cell().add(new Paragraph(df.format(ediMej.getCostoSocialEnergiaM2() - ediBase.getCostoSocialEnergiaM2()))
                    .setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(ediMej.getCostoSocialEnergiaAnual() - ediBase.getCostoSocialEnergiaAnual()))
                    .setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(Calculos.toTotal(ediMej.getCostoSocialEnergia()) - Calculos.toTotal(ediBase.getCostoSocialEnergia())))
                    .setTextAlignment(TextAlignment.RIGHT)));
            
            // Costo social del carbono
            tabla.addCell(new Cell(1,5).add(new Paragraph("COSTO SOCIAL DEL CARBONO")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Emisiones anuales (tCO2/año)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Costo anual (UF)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Costo total (UF)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            
            // Instalaciones
            tabla.addCell(new Cell(7,1).add(new Paragraph("Instalaciones")));
            // Carbon rows for ediMej. The emission figure again goes in the slot that the energy
            // blocks use for the per-m² cost.
            rellenarTablaEner(tabla, "Agua Caliente Sanitaria (ACS)", ediMej.getEnerACS(), ediMej.getSupUtil(), ediMej.getEmisAnualCO2ACS(), ediMej.getCostoSocialAnualCO2ACS(), Calculos.toTotal(ediMej.getCostoSocialCO2ACS()), df);
            rellenarTablaEner(tabla, "Calefacción", ediMej.getEnerCalef(), ediMej.getSupUtil(), ediMej.getEmisAnualCO2Calef(), ediMej.getCostoSocialAnualCO2Calef(), Calculos.toTotal(ediMej.getCostoSocialCO2Calef()), df);
            rellenarTablaEner(tabla, "Refrigeración", ediMej.getEnerRefri(), ediMej.getSupUtil(), ediMej.getEmisAnualCO2Refri(), ediMej.getCostoSocialAnualCO2Refri(), Calculos.toTotal(ediMej.getCostoSocialCO2Refri()), df);
            rellenarTablaEner(tabla, "Iluminación", ediMej.getEnerElect(), ediMej.getSupUtil(), ediMej.getEmisAnualCO2Ilum(), ediMej.getCostoSocialAnualCO2Ilum(), Calculos.toTotal(ediMej.getCostoSocialCO2Ilum()), df);
            rellenarTablaEner(tabla, "Equipos", ediMej.getEnerElect(), ediMej.getSupUtil(), ediMej.getEmisAnualCO2Eqs(), ediMej.getCostoSocialAnualCO2Eqs(), Calculos.toTotal(ediMej.getCostoSocialCO2Eqs()), df);
            rellenarTablaAhorro(tabla, "Aporte del sistema solar térmico", ediMej.getSupInstSST(), ediMej.getAhorroEmisAnualCO2ACS(),
                    ediMej.getAhorroSocialEmisAnualCO2ACS(), Calculos.toTotal(ediMej.getAhorroSocialEmisCO2ACS()), df);
            rellenarTablaAhorro(tabla, "Aporte del sistema solar fotovoltáico", ediMej.getSupInstSSF(), ediMej.getAhorroEmisAnualCO2Elect(),
                    ediMej.getAhorroSocialEmisAnualCO2Elect(), Calculos.toTotal(ediMej.getAhorroSocialEmisCO2Elect()), df);
            
            // Totales
            tabla.addCell(new Cell(1,6).add(new Paragraph("TOTAL COSTOS SOCIALES DEL CARBONO")));
            // Annual and total carbon cost of the improved building.
            tabla.addCell(new Cell().add(new Paragraph(df.format(ediMej.getCostoSocialCO2Anual()))
                    .setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(Calculos.toTotal(ediMej.getCostoSocialCO2())))
                    .setTextAlignment(TextAlignment.RIGHT)));
            
            // LCCA
            tabla.addCell(new Cell(1,7).add(new Paragraph("COSTOS TOTALES DE CICLO DE VIDA (LCCA) INCL. COSTO SOCIAL CARBONO")));
            // Improved social LCC including carbon.
            tabla.addCell(new Cell().add(new Paragraph(df.format(ediMej.getCostoSocialLCC()))
                    .setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell(1,7).add(new Paragraph("COSTOS TOTALES DE CICLO DE VIDA (LCCA) SIN COSTO SOCIAL CARBONO")));
            // Social LCC minus the carbon total shown just above.
            tabla.addCell(new Cell().add(new Paragraph(df.format(ediMej.getCostoSocialLCC() - Calculos.toTotal(ediMej.getCostoSocialCO2())))
                    .setTextAlignment(TextAlignment.RIGHT)));
            
            // Diferencia respecto al edificio base
            
            tabla.addCell(new Cell(1,7).add(new Paragraph("DIFERENCIA RESPECTO A EDIFICIO BASE")));
            // Social LCC difference, variant minus base. The base page has no such row, because
            // the base is the reference.
            tabla.addCell(new Cell().add(new Paragraph(df.format(ediMej.getCostoSocialLCC() - ediBase.getCostoSocialLCC()))
                    .setTextAlignment(TextAlignment.RIGHT)));
            
            // Social VAN of the improved building, printed whatever its sign.
            tabla.addCell(new Cell(1,7).add(new Paragraph("VAN")));
            tabla.addCell(new Cell().add(new Paragraph(df.format(ediMej.getVanSocial()))
                    .setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell(1,7).add(new Paragraph("Payback (años)")));
            // The same rule applies to the social figures. A social VAN of exactly 0 still gives
            // "No viable", and the payback value is then not shown.
            if (ediMej.getVanSocial() > 0)
                tabla.addCell(new Cell().add(new Paragraph(df.format(ediMej.getPaybackSocial()))
                    .setTextAlignment(TextAlignment.RIGHT)));
            else
                tabla.addCell(new Cell().add(new Paragraph("No viable")
                    .setTextAlignment(TextAlignment.RIGHT)));
            
            doc.add(tabla);
            doc.add(new AreaBreak(AreaBreakType.NEXT_PAGE));
            
            // Desglose de costos sociales
            doc.add(new Paragraph("\nDESGLOSE DE COSTOS SOCIALES PARA EL EDIFICIO OPTIMIZADO:").setFontSize(10));
            
            // The optimized building's social page, under the same layout rules.
            tabla = new Table(8).setFontSize(8).useAllAvailableWidth();
            
            // Parámetros
            tabla.addCell(new Cell(1,2).add(new Paragraph("Tasa de descuento")));
            tabla.addCell(new Cell(1,6).add(new Paragraph("5.5%")));
            tabla.addCell(new Cell(1,2).add(new Paragraph("Periodo de estudio")));
            tabla.addCell(new Cell(1,6).add(new Paragraph("10 años")));

            // Inversión inicial
            tabla.addCell(new Cell(1,8).add(new Paragraph("INVERSIÓN INICIAL")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Categoría")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Elemento")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Solución")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Solución (2)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Superficie (m²)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Costo (UF/m²)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Costo inicial (UF)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Costo total (UF)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));

            // Cerramientos
            tabla.addCell(new Cell(numCerr,1).add(new Paragraph("Cerramientos")));
            // These cerramiento rows also depend on the spans counted on ediBase.
            rellenarTablaFach(tabla, ediOpt.getFachadas(), df, true);
            rellenarTablaMNS(tabla, ediOpt.getMns(), df, true);
            rellenarTablaCerr(tabla, ediOpt.getTch(), df, "Techumbre", true);
            rellenarTablaCerr(tabla, ediOpt.getPct(), df, "Piso en contacto con el terreno", true);
            rellenarTablaCerr(tabla, ediOpt.getCct(), df, "Cerramiento en contacto con el terreno", true);
            rellenarTablaCerr(tabla, ediOpt.getPv(), df, "Piso ventilado", true);
            
            // Vanos
            tabla.addCell(new Cell(numFachMNS,1).add(new Paragraph("Vanos")));
            rellenarTablaVanos(tabla, ediOpt.getFachadas(), df, "Fachada", true);
            rellenarTablaVanos(tabla, ediOpt.getMns(), df, "Muro no soleado", true);
            
            // Protecciones solares
            tabla.addCell(new Cell(numFach,1).add(new Paragraph("Protecciones solares")));
            rellenarTablaProtSol(tabla, ediOpt.getFachadas(), df, true);
            
            // Hermeticidad
            tabla.addCell(new Cell().add(new Paragraph("Hermeticidad")));
            // Fixed "Sí", with the cost from getCostoSocialHermetTDRe.
            rellenarTablaHermet(tabla, "Sí", ediOpt.getSupUtil(), ediOpt.getCostoSocialHermetTDRe(), df);
            
            // Instalaciones
            tabla.addCell(new Cell(6,1).add(new Paragraph("Instalaciones")));
            // Social install rows for ediOpt.
            rellenarTablaInst(tabla, "Agua Caliente Sanitaria (ACS)", ediOpt.getEqACS(), ediOpt.getSupUtil(), df, true, true);
            rellenarTablaInst(tabla, "Calefacción", ediOpt.getEqCalef(), ediOpt.getSupCalef(), df, !ediOpt.isShareCalefACS(), true);
            rellenarTablaInst(tabla, "Refrigeración", ediOpt.getEqRefri(), ediOpt.getSupRefri(), df, !ediOpt.isShareRefriCalef(), true);
            rellenarTablaSistIlum(tabla, "Iluminación", ediOpt.getSistIlum(), ediOpt.getSupUtil(), df, true);
            rellenarTablaColector(tabla, "Sistema solar térmico", ediOpt.getColSST(), ediOpt.getSupInstSST(), df, true);
            rellenarTablaColector(tabla, "Sistema solar fotovoltáico", ediOpt.getColSSF(), ediOpt.getSupInstSSF(), df, true);
            
            // Totales
            tabla.addCell(new Cell(1,7).add(new Paragraph("TOTAL COSTOS DE INVERSIÓN INICIAL")));
            // Optimized social initial total.
            tabla.addCell(new Cell().add(new Paragraph(df.format(ediOpt.getCostoSocialIni()))
                    .setTextAlignment(TextAlignment.RIGHT)));
            
            // Mantenimiento
            tabla.addCell(new Cell(1,8).add(new Paragraph("MANTENIMIENTO")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Categoría")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Elemento")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Solución")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Solución (2)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Superficie (m²)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Costo (UF/m²)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Costo anual (UF)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Costo total (UF)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            
            // Cerramientos
            rellenarTablaMant(tabla, "Fachadas", ediOpt.getSupTotCerrFach(), ediOpt.getCostoSocialMantCerrM2(),
                    ediOpt.getCostoSocialMantCerrAnual(), Calculos.toTotal(ediOpt.getCostoSocialMantCerr()), df);

            // Instalaciones
            tabla.addCell(new Cell(6,1).add(new Paragraph("Instalaciones")));
            // Social maintenance rows for ediOpt.
            rellenarTablaMantInst(tabla, "Agua Caliente Sanitaria (ACS)", ediOpt.getEqACS(), ediOpt.getSupUtil(), df, true, true);
            rellenarTablaMantInst(tabla, "Calefacción", ediOpt.getEqCalef(), ediOpt.getSupCalef(), df, !ediOpt.isShareCalefACS(), true);
            rellenarTablaMantInst(tabla, "Refrigeración", ediOpt.getEqRefri(), ediOpt.getSupRefri(), df, !ediOpt.isShareRefriCalef(), true);
            rellenarTablaMantSistIlum(tabla, "Iluminación", ediOpt.getSistIlum(), ediOpt.getSupUtil(), df, true);
            rellenarTablaMantColectores(tabla, "Sistema solar térmico", ediOpt.getColSST(), ediOpt.getSupInstSST(), df, true);
            rellenarTablaMantColectores(tabla, "Sistema solar fotovoltáico", ediOpt.getColSSF(), ediOpt.getSupInstSSF(), df, true);
            
            // Totales
            tabla.addCell(new Cell(1,5).add(new Paragraph("TOTAL COSTOS DE MANTENIMIENTO")));
            // Per-m², annual and total social maintenance of the optimized building.
            tabla.addCell(new Cell().add(new Paragraph(df.format(ediOpt.getCostoSocialMantM2()))
                    .setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(ediOpt.getCostoSocialMantAnual()))
                    .setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(Calculos.toTotal(ediOpt.getCostoSocialMant())))
                    .setTextAlignment(TextAlignment.RIGHT)));
            
            // Diferencia
            tabla.addCell(new Cell(1,5).add(new Paragraph("DIFERENCIA RESPECTO A EDIFICIO BASE")));
            // Optimized minus base, per column.
            tabla.addCell(new Cell().add(new Paragraph(df.format(ediOpt.getCostoSocialMantM2() - ediBase.getCostoSocialMantM2()))
                    .setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(ediOpt.getCostoSocialMantAnual() - ediBase.getCostoSocialMantAnual()))
                    .setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(Calculos.toTotal(ediOpt.getCostoSocialMant()) - Calculos.toTotal(ediBase.getCostoSocialMant())))
                    .setTextAlignment(TextAlignment.RIGHT)));
            
            // Consumo energético
            tabla.addCell(new Cell(1,8).add(new Paragraph("CONSUMO ENERGÉTICO Y APORTE RENOVABLES")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Categoría")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Elemento")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Solución")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Solución (2)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Superficie (m²)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Costo (UF/m²)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Costo anual (UF)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Costo total (UF)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            
            // Instalaciones
            tabla.addCell(new Cell(7,1).add(new Paragraph("Instalaciones")));
            // Social energy rows for ediOpt.
            rellenarTablaEner(tabla, "Agua Caliente Sanitaria (ACS)", ediOpt.getEnerACS(), ediOpt.getSupUtil(), ediOpt.getCostoSocialEnerACSM2(), ediOpt.getCostoSocialAnualEnerACS(), Calculos.toTotal(ediOpt.getCostoSocialEnerACS()), df);
            rellenarTablaEner(tabla, "Calefacción", ediOpt.getEnerCalef(), ediOpt.getSupCalef(), ediOpt.getCostoSocialEnerCalefM2(), ediOpt.getCostoSocialAnualEnerCalef(), Calculos.toTotal(ediOpt.getCostoSocialEnerCalef()), df);
            rellenarTablaEner(tabla, "Refrigeración", ediOpt.getEnerRefri(), ediOpt.getSupRefri(), ediOpt.getCostoSocialEnerRefriM2(), ediOpt.getCostoSocialAnualEnerRefri(), Calculos.toTotal(ediOpt.getCostoSocialEnerRefri()), df);
            rellenarTablaEner(tabla, "Iluminación", ediOpt.getEnerElect(), ediOpt.getSupUtil(), ediOpt.getCostoSocialEnerIlumM2(), ediOpt.getCostoSocialAnualEnerIlum(), Calculos.toTotal(ediOpt.getCostoSocialEnerIlum()), df);
            rellenarTablaEner(tabla, "Equipos", ediOpt.getEnerElect(), ediOpt.getSupUtil(), ediOpt.getCostoSocialEnerEqsM2(), ediOpt.getCostoSocialAnualEnerEqs(), Calculos.toTotal(ediOpt.getCostoSocialEnerEqs()), df);
            rellenarTablaAhorro(tabla, "Aporte del sistema solar térmico", ediOpt.getSupInstSST(), ediOpt.getAhorroSocialEnerACSM2(),
                    ediOpt.getAhorroSocialAnualEnerACS(), Calculos.toTotal(ediOpt.getAhorroSocialEnerACS()), df);
            rellenarTablaAhorro(tabla, "Aporte del sistema solar fotovoltáico", ediOpt.getSupInstSSF(), ediOpt.getAhorroSocialEnerElectM2(),
                    ediOpt.getAhorroSocialAnualEnerElect(), Calculos.toTotal(ediOpt.getAhorroSocialEnerElect()), df);
            
            // Totales
            tabla.addCell(new Cell(1,5).add(new Paragraph("TOTAL COSTOS CONSUMO ENERGÉTICO")));
            // Social energy totals for the optimized building.
            tabla.addCell(new Cell().add(new Paragraph(df.format(ediOpt.getCostoSocialEnergiaM2()))
                    .setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(ediOpt.getCostoSocialEnergiaAnual()))
                    .setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(Calculos.toTotal(ediOpt.getCostoSocialEnergia())))
                    .setTextAlignment(TextAlignment.RIGHT)));
            
            // Diferencia
            tabla.addCell(new Cell(1,5).add(new Paragraph("DIFERENCIA RESPECTO A EDIFICIO BASE")));
            // Social energy differences, optimized minus base.
            tabla.addCell(new Cell().add(new Paragraph(df.format(ediOpt.getCostoSocialEnergiaM2() - ediBase.getCostoSocialEnergiaM2()))
                    .setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(ediOpt.getCostoSocialEnergiaAnual() - ediBase.getCostoSocialEnergiaAnual()))
                    .setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(Calculos.toTotal(ediOpt.getCostoSocialEnergia()) - Calculos.toTotal(ediBase.getCostoSocialEnergia())))
                    .setTextAlignment(TextAlignment.RIGHT)));
            
            // Costo social del carbono
            tabla.addCell(new Cell(1,5).add(new Paragraph("COSTO SOCIAL DEL CARBONO")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Emisiones anuales (tCO2/año)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Costo anual (UF)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Costo total (UF)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            
            // Instalaciones
            tabla.addCell(new Cell(7,1).add(new Paragraph("Instalaciones")));
            // Carbon rows for ediOpt. Emissions go in the slot used for per-m² cost elsewhere.
            rellenarTablaEner(tabla, "Agua Caliente Sanitaria (ACS)", ediOpt.getEnerACS(), ediOpt.getSupUtil(), ediOpt.getEmisAnualCO2ACS(), ediOpt.getCostoSocialAnualCO2ACS(), Calculos.toTotal(ediOpt.getCostoSocialCO2ACS()), df);
            rellenarTablaEner(tabla, "Calefacción", ediOpt.getEnerCalef(), ediOpt.getSupUtil(), ediOpt.getEmisAnualCO2Calef(), ediOpt.getCostoSocialAnualCO2Calef(), Calculos.toTotal(ediOpt.getCostoSocialCO2Calef()), df);
            rellenarTablaEner(tabla, "Refrigeración", ediOpt.getEnerRefri(), ediOpt.getSupUtil(), ediOpt.getEmisAnualCO2Refri(), ediOpt.getCostoSocialAnualCO2Refri(), Calculos.toTotal(ediOpt.getCostoSocialCO2Refri()), df);
            rellenarTablaEner(tabla, "Iluminación", ediOpt.getEnerElect(), ediOpt.getSupUtil(), ediOpt.getEmisAnualCO2Ilum(), ediOpt.getCostoSocialAnualCO2Ilum(), Calculos.toTotal(ediOpt.getCostoSocialCO2Ilum()), df);
            rellenarTablaEner(tabla, "Equipos", ediOpt.getEnerElect(), ediOpt.getSupUtil(), ediOpt.getEmisAnualCO2Eqs(), ediOpt.getCostoSocialAnualCO2Eqs(), Calculos.toTotal(ediOpt.getCostoSocialCO2Eqs()), df);
            rellenarTablaAhorro(tabla, "Aporte del sistema solar térmico", ediOpt.getSupInstSST(), ediOpt.getAhorroEmisAnualCO2ACS(),
                    ediOpt.getAhorroSocialEmisAnualCO2ACS(), Calculos.toTotal(ediOpt.getAhorroSocialEmisCO2ACS()), df);
            rellenarTablaAhorro(tabla, "Aporte del sistema solar fotovoltáico", ediOpt.getSupInstSSF(), ediOpt.getAhorroEmisAnualCO2Elect(),
                    ediOpt.getAhorroSocialEmisAnualCO2Elect(), Calculos.toTotal(ediOpt.getAhorroSocialEmisCO2Elect()), df);
            
            // Totales
            tabla.addCell(new Cell(1,6).add(new Paragraph("TOTAL COSTOS SOCIALES DEL CARBONO")));
            // Annual and total carbon cost of the optimized building.
            tabla.addCell(new Cell().add(new Paragraph(df.format(ediOpt.getCostoSocialCO2Anual()))
                    .setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(Calculos.toTotal(ediOpt.getCostoSocialCO2())))
                    .setTextAlignment(TextAlignment.RIGHT)));
            
            // LCCA
            tabla.addCell(new Cell(1,7).add(new Paragraph("COSTOS TOTALES DE CICLO DE VIDA (LCCA) INCL. COSTO SOCIAL CARBONO")));
            // Optimized social LCC including carbon.
            tabla.addCell(new Cell().add(new Paragraph(df.format(ediOpt.getCostoSocialLCC()))
                    .setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell(1,7).add(new Paragraph("COSTOS TOTALES DE CICLO DE VIDA (LCCA) SIN COSTO SOCIAL CARBONO")));
            // Optimized social LCC minus its carbon total.
            tabla.addCell(new Cell().add(new Paragraph(df.format(ediOpt.getCostoSocialLCC() - Calculos.toTotal(ediOpt.getCostoSocialCO2())))
                    .setTextAlignment(TextAlignment.RIGHT)));
            
            // Diferencia respecto al edificio base
            
            tabla.addCell(new Cell(1,7).add(new Paragraph("DIFERENCIA RESPECTO A EDIFICIO BASE")));
            // Optimized social LCC minus base social LCC.
            tabla.addCell(new Cell().add(new Paragraph(df.format(ediOpt.getCostoSocialLCC() - ediBase.getCostoSocialLCC()))
                    .setTextAlignment(TextAlignment.RIGHT)));
            
            // Social VAN of the optimized building, printed whatever its sign.
            tabla.addCell(new Cell(1,7).add(new Paragraph("VAN")));
            tabla.addCell(new Cell().add(new Paragraph(df.format(ediOpt.getVanSocial()))
                    .setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell(1,7).add(new Paragraph("Payback (años)")));
            // Payback appears only when the social VAN is above zero.
            if (ediOpt.getVanSocial() > 0)
                tabla.addCell(new Cell().add(new Paragraph(df.format(ediOpt.getPaybackSocial()))
                    .setTextAlignment(TextAlignment.RIGHT)));
            else
                tabla.addCell(new Cell().add(new Paragraph("No viable")
                    .setTextAlignment(TextAlignment.RIGHT)));
            
            // Last table of the report. No page break follows it.
            doc.add(tabla);
            
            // Closing the Document finishes and closes the PDF and its underlying file. Until this
            // call the output on disk is incomplete.
            doc.close();
            
        } catch (IOException ex) {
            // Logs the I/O failure at SEVERE with no message text, then the handler returns.
            Logger.getLogger(HerramientaECSEFXMLController.class.getName()).log(Level.SEVERE, null, ex);
        }
            
    }
    
}

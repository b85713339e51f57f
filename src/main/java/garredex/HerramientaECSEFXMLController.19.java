package garredex;
import com.itextpdf.layout.element.Cell;
import com.itextpdf.layout.element.Paragraph;
import com.itextpdf.layout.element.Table;
import com.itextpdf.layout.property.TextAlignment;

import java.io.BufferedWriter;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.logging.Level;
import java.util.logging.Logger;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Slider;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;

public class HerramientaECSEFXMLController implements Initializable, Constantes{

    @FXML
    private ComboBox comboRegion;
    @FXML
    private ComboBox comboProvincia;
    @FXML
    private ComboBox comboComuna;
    @FXML
    private TextArea textDireccion;
    @FXML
    private TextField textLatitud;
    @FXML
    private TextField textLongitud;
    @FXML
    private ComboBox comboZona;
    @FXML
    private TextField textSupUtil;
    @FXML
    private TextField textAltPlantas;
    @FXML
    private TextField textNumPlantas;
    @FXML
    private TextField textSupCalef;
    @FXML
    private TextField textSupRefri;
    @FXML
    private TextField textSupDispSST;
    @FXML
    private TextField textSupDispSSF;
    @FXML
    private ComboBox comboPerfilUso;
    @FXML
    private TextField textNumOcup;
    @FXML
    private ComboBox comboSolConstrFach1;
    @FXML
    private ComboBox comboSolConstrFach2;
    @FXML
    private ComboBox comboSolConstrFach3;
    @FXML
    private ComboBox comboSolConstrFach4;
    @FXML
    private ComboBox comboTIFach1;
    @FXML
    private ComboBox comboTIFach2;
    @FXML
    private ComboBox comboTIFach3;
    @FXML
    private ComboBox comboTIFach4;
    @FXML
    private ComboBox comboTIFachMej1;
    @FXML
    private ComboBox comboTIFachMej2;
    @FXML
    private ComboBox comboTIFachMej3;
    @FXML
    private ComboBox comboTIFachMej4;
    @FXML
    private ComboBox comboEspTIFachMej1;
    @FXML
    private ComboBox comboEspTIFachMej2;
    @FXML
    private ComboBox comboEspTIFachMej3;
    @FXML
    private ComboBox comboEspTIFachMej4;    
    @FXML
    private TextField textAngNorte1;
    @FXML
    private TextField textAngNorte2;
    @FXML
    private TextField textAngNorte3;
    @FXML
    private TextField textAngNorte4;
    @FXML
    private TextField textSupFach1;
    @FXML
    private TextField textSupFach2;
    @FXML
    private TextField textSupFach3;
    @FXML
    private TextField textSupFach4;
    @FXML
    private TextField textPorcVanosFach1;
    @FXML
    private TextField textPorcVanosFach2;
    @FXML
    private TextField textPorcVanosFach3;
    @FXML
    private TextField textPorcVanosFach4;
    @FXML
    private TextField textUbaseFach1;
    @FXML
    private TextField textUbaseFach2;
    @FXML
    private TextField textUbaseFach3;
    @FXML
    private TextField textUbaseFach4;
    @FXML
    private TextField textUtotalFach1;
    @FXML
    private TextField textUtotalFach2;
    @FXML
    private TextField textUtotalFach3;
    @FXML
    private TextField textUtotalFach4;
    @FXML
    private TextField textUtotalFachMej1;
    @FXML
    private TextField textUtotalFachMej2;
    @FXML
    private TextField textUtotalFachMej3;
    @FXML
    private TextField textUtotalFachMej4;
    @FXML
    private ComboBox comboMarcoFach1;
    @FXML
    private ComboBox comboMarcoFach2;
    @FXML
    private ComboBox comboMarcoFach3;
    @FXML
    private ComboBox comboMarcoFach4;
    @FXML
    private ComboBox comboVidrioFach1;
    @FXML
    private ComboBox comboVidrioFach2;
    @FXML
    private ComboBox comboVidrioFach3;
    @FXML
    private ComboBox comboVidrioFach4;
    @FXML
    private ComboBox comboProtSolarMejF1;
    @FXML
    private ComboBox comboProtSolarMejF2;
    @FXML
    private ComboBox comboProtSolarMejF3;
    @FXML
    private ComboBox comboProtSolarMejF4;
    @FXML
    private TextField textFSVanosFachMej1;
    @FXML
    private TextField textFSVanosFachMej2;
    @FXML
    private TextField textFSVanosFachMej4;
    @FXML
    private TextField textUtotalVanosFach1;
    @FXML
    private TextField textUtotalVanosFach2;
    @FXML
    private TextField textUtotalVanosFach3;
    @FXML
    private TextField textUtotalVanosFach4;
    @FXML
    private ComboBox comboSolTCH1;
    @FXML
    private ComboBox comboSolPCT1;
    @FXML
    private ComboBox comboTITCH1;
    @FXML
    private ComboBox comboTIPCT1;
    @FXML
    private ComboBox comboTITCHMej1;
    @FXML
    private ComboBox comboTIPCTMej1;
    @FXML
    private ComboBox comboEspTITCHMej1;
    @FXML
    private ComboBox comboEspTIPCTMej1;
    @FXML
    private TextField textSupTCH1;
    @FXML
    private TextField textSupPCT1;
    @FXML
    private TextField textUbaseTCH1;
    @FXML
    private TextField textUbasePCT1;
    @FXML
    private TextField textUtotalTCH1;
    @FXML
    private CheckBox checkSST;
    
    /**
     * Each row spans seven columns: the name over three, then surface, cost per m2, annual cost
     * and total cost. The table must have been built with seven columns, or the cells wrap onto
     * the next row.
     */
    private void rellenarTablaMantSistIlum(Table tabla, String inst, SistemaIluminacion eq, double sup, DecimalFormat df, boolean social){
        tabla.addCell(new Cell(1,3).add(new Paragraph(inst)));
        tabla.addCell(new Cell().add(new Paragraph(df.format(sup)).setTextAlignment(TextAlignment.RIGHT)));      
        if (social){
            tabla.addCell(new Cell().add(new Paragraph(df.format(eq.getCostoSocialMantM2())).setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(eq.getCostoSocialMantAnual())).setTextAlignment(TextAlignment.RIGHT)));
            // The total is passed through Calculos.toTotal, unlike the per-m2 and annual figures,
            // which are printed straight from the getters.
            tabla.addCell(new Cell().add(new Paragraph(df.format(Calculos.toTotal(eq.getCostoSocialMant()))).setTextAlignment(TextAlignment.RIGHT)));
        }
        else{
            tabla.addCell(new Cell().add(new Paragraph(df.format(eq.getCostoMantM2())).setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(eq.getCostoMantAnual())).setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(Calculos.toTotal(eq.getCostoMant()))).setTextAlignment(TextAlignment.RIGHT)));
        }
    }
    
    private void rellenarTablaMantSistVent(Table tabla, String inst, SistemaVentilacion eq, double sup, DecimalFormat df, boolean social){
        tabla.addCell(new Cell(1,3).add(new Paragraph(inst)));
        tabla.addCell(new Cell().add(new Paragraph(df.format(sup)).setTextAlignment(TextAlignment.RIGHT)));
        if (social){
            tabla.addCell(new Cell().add(new Paragraph(df.format(eq.getCostoSocialMantM2())).setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(eq.getCostoSocialMantAnual())).setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(Calculos.toTotal(eq.getCostoSocialMant()))).setTextAlignment(TextAlignment.RIGHT)));
        }
        else{
            tabla.addCell(new Cell().add(new Paragraph(df.format(eq.getCostoMantM2())).setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(eq.getCostoMantAnual())).setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(Calculos.toTotal(eq.getCostoMant()))).setTextAlignment(TextAlignment.RIGHT)));        
        }        
    }
    
    private void rellenarTablaMantColectores(Table tabla, String inst, ColectorSolar eq, double sup, DecimalFormat df, boolean social){
        tabla.addCell(new Cell(1,3).add(new Paragraph(inst)));
        // A collector named exactly "Sin equipo" prints zero in all four numeric cells, including
        // the surface, so the sup argument is ignored for it. The match is exact and
        // case-sensitive.
        if(eq.getNombre().equals("Sin equipo")){
            tabla.addCell(new Cell().add(new Paragraph(df.format(0)).setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(0)).setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(0)).setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(0)).setTextAlignment(TextAlignment.RIGHT)));
        }
        else if (social){
            tabla.addCell(new Cell().add(new Paragraph(df.format(sup)).setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(eq.getCostoSocialMantM2())).setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(eq.getCostoSocialMantAnual())).setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(Calculos.toTotal(eq.getCostoSocialMant()))).setTextAlignment(TextAlignment.RIGHT)));
        }
        else{
            tabla.addCell(new Cell().add(new Paragraph(df.format(sup)).setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(eq.getCostoMantM2())).setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(eq.getCostoMantAnual())).setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(Calculos.toTotal(eq.getCostoMant()))).setTextAlignment(TextAlignment.RIGHT)));
        }
    }
    
    /**
     * This row is also seven columns wide, but laid out as one cell for the installation, two for
     * the energy name, then the four figures. This keeps it aligned with the maintenance rows.
     */
    private void rellenarTablaEner(Table tabla, String inst, Energia ener, double sup , double costoM2, double costoAnual, double costoTot, DecimalFormat df){
        tabla.addCell(new Cell().add(new Paragraph(inst)));
        tabla.addCell(new Cell(1,2).add(new Paragraph(ener.getNombre())));
        tabla.addCell(new Cell().add(new Paragraph(df.format(sup)).setTextAlignment(TextAlignment.RIGHT)));
        tabla.addCell(new Cell().add(new Paragraph(df.format(costoM2)).setTextAlignment(TextAlignment.RIGHT)));
        tabla.addCell(new Cell().add(new Paragraph(df.format(costoAnual)).setTextAlignment(TextAlignment.RIGHT)));
        tabla.addCell(new Cell().add(new Paragraph(df.format(costoTot)).setTextAlignment(TextAlignment.RIGHT)));
    }
    
    /**
     * Savings are printed negated, so a saving of 12.5 per m2 shows as -12.5 under the given
     * format.
     */
    private void rellenarTablaAhorro(Table tabla, String inst, double sup, double ahorroM2, double ahorroAnual, double ahorroTot, DecimalFormat df){
        tabla.addCell(new Cell(1,3).add(new Paragraph(inst)));
        // A surface of exactly 0 prints four zeros whatever savings were passed in. Any nonzero
        // surface, even a tiny one, prints the negated figures.
        if (sup != 0){
            tabla.addCell(new Cell().add(new Paragraph(df.format(sup)).setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(-ahorroM2)).setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(-ahorroAnual)).setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(-ahorroTot)).setTextAlignment(TextAlignment.RIGHT)));
        }
        else{
            tabla.addCell(new Cell().add(new Paragraph(df.format(0)).setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(0)).setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(0)).setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(0)).setTextAlignment(TextAlignment.RIGHT)));
        }
    }
    
    /**
     * Fills the form with one fixed example building. Decimal values are written with a comma, as
     * in "2,70", and combo values as the exact display strings.
     */
    private void cargarTesteo(){
        comboRegion.setValue("Valparaíso");
        comboProvincia.setValue("San Antonio");
        comboComuna.setValue("Algarrobo");
        textDireccion.setText("Avenida Ficticia 100");
        textLatitud.setText("33º 22' 00\"");
        textLongitud.setText("71º 40' 00\"");
        comboZona.setValue("4CL - Central Litoral");
        // With 3 floors of 2.70 m the building is 8.1 m tall, and 1000 m2 of floor gives about 333
        // m2 per floor. The roof and ground floor below use that figure.
        textSupUtil.setText("1000");
        textAltPlantas.setText("2,70");
        textNumPlantas.setText("3");
        textSupCalef.setText("1000");
        textSupRefri.setText("1000");
        textSupDispSST.setText("100");
        textSupDispSSF.setText("100");
        comboPerfilUso.setValue("Oficinas - Oficina jornada diurna");
        textNumOcup.setText("100");
        // Fachada norte
        textAngNorte1.setText("0");
        // The north and south faces are 270 m2, i.e. 8.1 m tall by 33.3 m long. The east and west
        // faces are 81 m2, i.e. 8.1 m by 10 m. Together the four give a 33.3 by 10 m footprint,
        // about 333 m2.
        textSupFach1.setText("270");
        textPorcVanosFach1.setText("40");
        comboSolConstrFach1.setValue("Muro de hormigón armado. Sin terminación");
        textUbaseFach1.setText("4,0");
        comboTIFach1.setValue("Sin aislación");
        // With "Sin aislación" the total U is set equal to the base U, here 4,0 on every face.
        textUtotalFach1.setText("4,0");
        // Fachada este
        textAngNorte2.setText("90");
        textSupFach2.setText("81");
        textPorcVanosFach2.setText("40");
        comboSolConstrFach2.setValue("Muro de hormigón armado. Sin terminación");
        textUbaseFach2.setText("4,0");
        comboTIFach2.setValue("Sin aislación");
        textUtotalFach2.setText("4,0");
        // Fachada sur
        textAngNorte3.setText("180");
        textSupFach3.setText("270");
        textPorcVanosFach3.setText("40");
        comboSolConstrFach3.setValue("Muro de hormigón armado. Sin terminación");
        textUbaseFach3.setText("4,0");
        comboTIFach3.setValue("Sin aislación");
        textUtotalFach3.setText("4,0");
        // Fachada oeste
        textAngNorte4.setText("270");
        textSupFach4.setText("81");
        textPorcVanosFach4.setText("40");
        comboSolConstrFach4.setValue("Muro de hormigón armado. Sin terminación");
        textUbaseFach4.setText("4,0");
        comboTIFach4.setValue("Sin aislación");
        textUtotalFach4.setText("4,0");
        // Términos generales vanos
        comboMarcoFach1.setValue("Aluminio (15% M - 85% V)");
        comboVidrioFach1.setValue("Vidrio simple 6 mm");
        textUtotalVanosFach1.setText("5,7");
        comboMarcoFach2.setValue("Aluminio (15% M - 85% V)");
        comboVidrioFach2.setValue("Vidrio simple 6 mm");
        textUtotalVanosFach2.setText("5,7");
        comboMarcoFach3.setValue("Aluminio (15% M - 85% V)");
        comboVidrioFach3.setValue("Vidrio simple 6 mm");
        textUtotalVanosFach3.setText("5,7");
        comboMarcoFach4.setValue("Aluminio (15% M - 85% V)");
        comboVidrioFach4.setValue("Vidrio simple 6 mm");
        textUtotalVanosFach4.setText("5,7");
        // Techumbre
        textSupTCH1.setText("333");
        comboSolTCH1.setValue("Techumbre de losa de hormigón impermeabilizada. Terminación exterior cerámico");
        textUbaseTCH1.setText("2,85");
        comboTITCH1.setValue("Sin aislación");
        textUtotalTCH1.setText("2,85");
        // PCT
        textSupPCT1.setText("333");
        comboSolPCT1.setValue("Piso en contacto con terreno de losa de hormigón. Sin terminación");
        textUbasePCT1.setText("2,5");
        comboTIPCT1.setValue("Sin aislación");
        textUtotalPCT1.setText("2,50");
        //Sistemas
        comboEqACS.setValue("Caldera");
        comboEnerACS.setValue("Gas licuado");
        comboEqCalef.setValue("Bomba de calor agua-aire");
        comboEnerCalef.setValue("Electricidad");
        comboTempCalef.setValue("20");
        checkRefriCalef.setSelected(true);
        comboEqRefri.setValue("Bomba de calor agua-aire");
        comboEnerRefri.setValue("Electricidad");
        comboTempRefri.setValue("24");
        checkSST.setSelected(true);
        checkSSF.setSelected(true);
        comboTipoColSST.setValue("Colector solar (plano) forzado (2 m2)");
        sliderSupInstSST.setValue(66);
        sliderPotInstSSF.setValue(9.9);
        comboSistIlum.setValue("Lámpara fluorescente tubular");
        comboSistMecVent.setValue("Sí");
        // Cerramientos mejorados
        // Fachada norte
        comboTIFachMej1.setValue("E.I.F.S."); 
        comboEspTIFachMej1.setValue("40");
        textUtotalFachMej1.setText("0,78");
        // Fachada este
        comboTIFachMej2.setValue("E.I.F.S."); 
        comboEspTIFachMej2.setValue("40");
        textUtotalFachMej2.setText("0,78");
        // Fachada sur
        comboTIFachMej3.setValue("E.I.F.S."); 
        comboEspTIFachMej3.setValue("40");
        textUtotalFachMej3.setText("0,78");
        // Fachada oeste
        comboTIFachMej4.setValue("E.I.F.S."); 
        comboEspTIFachMej4.setValue("40");
        textUtotalFachMej4.setText("0,78");
        // Protección solar
        comboProtSolarMejF1.setValue("Alero");
        textFSVanosFachMej1.setText("0,49");
        comboProtSolarMejF2.setValue("Celosía");
        textFSVanosFachMej2.setText("0,35");
        // Facade 3 keeps "Sin protección", so no solar factor text is set for it. Facades 1, 2 and
        // 4 each get one.
        comboProtSolarMejF3.setValue("Sin protección");
        comboProtSolarMejF4.setValue("Vidrio de control solar");
        textFSVanosFachMej4.setText("0,35");
        // Techumbre
        comboTITCHMej1.setValue("Lana mineral");
        comboEspTITCHMej1.setValue("70");
        textUtotalTCHMej1.setText("0,49");
        // PCT
        comboTIPCTMej1.setValue("P. expandido alta densidad");
        comboEspTIPCTMej1.setValue("40");
        textUtotalPCTMej1.setText("0,69");
        // Hermeticidad
        comboHermet.setValue("Sí");
        
    }
    
    
    /**
     * Writes one line per control, so a reader of the file must ask for the controls in the same
     * order they were saved. A null combo value or empty text becomes the word null, which reads
     * the same as a field actually holding that text. A control of any other type writes nothing,
     * so no line is added for it.
     */
    private void guardar(BufferedWriter bf, Object o){
        try {
            if (o instanceof ComboBox){
                ComboBox cb = (ComboBox) o;
                if (cb.getValue() != null){
                    bf.write(cb.getValue().toString() + "\n");
                }
                else{
                    bf.write("null" + "\n");
                }
            }
            else if (o instanceof TextField){
                TextField tf = (TextField) o;
                // Only emptiness is checked. Whitespace is written as is, and so is text
                // containing a line break, which then spans more than one line of the file.
                if (!tf.getText().isEmpty()){
                    bf.write(tf.getText() + "\n");
                }
                else{
                    bf.write("null" + "\n");
                }
            }
            else if (o instanceof TextArea){
                TextArea ta = (TextArea) o;
                if (!ta.getText().isEmpty()){
                    bf.write(ta.getText() + "\n");
                }                
                else{
                    bf.write("null" + "\n");
                }                
            }
            else if (o instanceof CheckBox){
                CheckBox chk = (CheckBox) o;
                if (chk.isSelected()){
                    bf.write("true" + "\n");
                }
                else{
                    bf.write("false" + "\n");
                }
            }
            else if (o instanceof Slider){
                Slider sl = (Slider) o;
                // The slider value is a double, so string concatenation writes it with a dot and
                // at least one decimal, e.g. 66 becomes "66.0". This differs from the comma used
                // in the text fields.
                bf.write(sl.getValue() + "\n");
            }
            
        } catch (IOException ex) {
            Logger.getLogger(HerramientaECSEFXMLController.class.getName()).log(Level.SEVERE, null, ex);
        }
    }    
}

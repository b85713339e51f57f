package garredex;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.Slider;
import javafx.scene.control.TextField;

/**
 *
 * FXML Controller class
 *
 */
public class HerramientaECSEFXMLController implements Initializable, Constantes {
    
    /**
     * Must be open before any handler runs. Every query in this class uses it.
     */
    Connection con;
    
    @FXML
    private ComboBox comboRegion;
    @FXML
    private ComboBox comboProvincia;
    @FXML
    private ComboBox comboComuna;
    @FXML
    private TextField textLatitud;
    @FXML
    private TextField textLongitud;
    @FXML
    private TextField textSupUtil;
    @FXML
    private TextField textSupDispSST;
    @FXML
    private TextField textSupDispSSF;
    @FXML
    private ComboBox comboPerfilUso;
    @FXML
    private TextField textNumOcup;
    /**
     * Index order is read directly by the handler: months 0 to 11, weekdays 0 to 6, hours 0 to 23.
     */
    private ArrayList<Slider> slidersUsoMensual = new ArrayList<>();
    private ArrayList<Slider> slidersUsoSemanal = new ArrayList<>();    
    private ArrayList<Slider> slidersUsoHorario = new ArrayList<>();    
    @FXML
    private ComboBox comboEqACS;
    @FXML
    private ComboBox comboTipoColSST;
    @FXML
    private CheckBox checkSST;
    @FXML
    private Slider sliderSupInstSST;
    @FXML
    private Slider sliderPotInstSSF;
    @FXML
    private Slider sliderSupInstSSTMej;
    @FXML
    private Slider sliderPotInstSSFMej;
    @FXML
    private Label lblPanelesSST;
    @FXML
    private Label lblPanelesSSF;
    @FXML
    private Label lblPanelesSSTMej;
    
    /**
     * Must be set before any handler runs. It parses every numeric text field.
     */
    NumberFormat format;
    
    
    @FXML
    private void handleComboTipoColSSTAction(ActionEvent event) {
        try {
            // NumberFormat.parse reads only a leading number, so "12abc" passes as 12. Empty or
            // non-positive area only sets the label, and unparseable text goes to the outer catch.
            if(textSupDispSST.getText().isEmpty() == false && format.parse(textSupDispSST.getText()).doubleValue() > 0){
                if(comboTipoColSST.getValue() != null){
                    try {
                        // This Statement is reused for every query below. Each new executeQuery
                        // closes the ResultSet it returned before.
                        Statement stmt = con.createStatement();
                        double supDispSST = Calculos.roundDecimal(format.parse(textSupDispSST.getText()).doubleValue(), 2);
                        //REC. DATOS DE COMUNA SELECCIONADA EN UNA INSTANCIA DE OBJETO COMUNA
                        String cod = "";
                        int altitud = 0;
                        double contribucion = 0;
                        PreparedStatement pstmt = con.prepareStatement("SELECT Codigo, Altitud, Contribucion FROM ROOTECSEDB.Comunas WHERE Nombre=?");
                        pstmt.setString(1, comboComuna.getValue().toString());
                        ResultSet rs = pstmt.executeQuery();
                        // If no row matches, cod stays "" and altitud and contribucion stay 0, and
                        // the Comuna is still built with those values.
                        if(rs.next()){
                            cod = rs.getString("Codigo");
                            altitud = rs.getInt("Altitud");
                            contribucion = rs.getDouble("Contribucion");
                        }
                        String nomComuna = comboComuna.getValue().toString();
                        // The commune name is used as a column name in the hourly tables, so
                        // spaces become underscores to match those columns.
                        nomComuna = nomComuna.replace(" ", "_");
                        ArrayList<Double> temp = getArrayDoubleFromDB(stmt, "SELECT " + nomComuna + " FROM ROOTECSEDB.Temp", 8760);
                        ArrayList<Double> ghi = getArrayDoubleFromDB(stmt, "SELECT " + nomComuna + " FROM ROOTECSEDB.GHI", 8760);
                        ArrayList<Double> radWRF = getArrayDoubleFromDB(stmt, "SELECT " + nomComuna + " FROM ROOTECSEDB.Rad_WRF", 8760);
                        ArrayList<Double> radS = getArrayDoubleFromDB(stmt, "SELECT " + nomComuna + " FROM ROOTECSEDB.Rad_S", 8760);
                        ArrayList<Double> radO = getArrayDoubleFromDB(stmt, "SELECT " + nomComuna + " FROM ROOTECSEDB.Rad_O", 8760);
                        ArrayList<Double> radNO = getArrayDoubleFromDB(stmt, "SELECT " + nomComuna + " FROM ROOTECSEDB.Rad_NO", 8760);
                        ArrayList<Double> radN = getArrayDoubleFromDB(stmt, "SELECT " + nomComuna + " FROM ROOTECSEDB.Rad_N", 8760);
                        ArrayList<Double> radNE = getArrayDoubleFromDB(stmt, "SELECT " + nomComuna + " FROM ROOTECSEDB.Rad_NE", 8760);
                        ArrayList<Double> radE = getArrayDoubleFromDB(stmt, "SELECT " + nomComuna + " FROM ROOTECSEDB.Rad_E", 8760);
                        ArrayList<Double> pvSSF = getArrayDoubleFromDB(stmt, "SELECT " + nomComuna + " FROM ROOTECSEDB.PV", 8760);
                        HashMap<Integer,ArrayList<Double>> fCorrecRadIncl = new HashMap<>();
                        // Latitude is rounded to whole degrees to match the Latitud key, for
                        // example 33.46 gives 33.
                        int latitudInt = (int)Calculos.roundDecimal(Calculos.transfCoord(textLatitud.getText()),0);
                        rs = stmt.executeQuery("SELECT * FROM ROOTECSEDB.F_Correc_Rad_Incl WHERE Latitud=" + latitudInt);
                        while(rs.next()){
                            // Values are read by position, columns 3 to 14, so this depends on the
                            // column order of F_Correc_Rad_Incl. A repeated Inclinacion overwrites
                            // the earlier entry.
                            fCorrecRadIncl.put(rs.getInt("Inclinacion"), new ArrayList<>(Arrays.asList(rs.getDouble(3), rs.getDouble(4), rs.getDouble(5), rs.getDouble(6), rs.getDouble(7), rs.getDouble(8), rs.getDouble(9), rs.getDouble(10), rs.getDouble(11), rs.getDouble(12), rs.getDouble(13), rs.getDouble(14))));
                        }
                        Comuna comuna = new Comuna(comboComuna.getValue().toString(), comboProvincia.getValue().toString(), comboRegion.getValue().toString(), cod, textLatitud.getText(), textLongitud.getText(), altitud, temp, ghi, radWRF, radS, radO, radNO, radN, radNE, radE, pvSSF, contribucion, fCorrecRadIncl);
                        //REC. PARAMETROS USO RELACIONADOS A LA DEMANDA DE ACS Y CALEFACCION
                        int numOcup = Integer.parseInt(textNumOcup.getText());
                        String valPerfil = comboPerfilUso.getValue().toString();
                        // The profile text must look like "A - B". tipoEdif takes what comes
                        // before " -" and uso what follows "- ". Text without "-" throws
                        // StringIndexOutOfBoundsException, which neither catch handles.
                        String tipoEdif = valPerfil.substring(0, valPerfil.indexOf("-")-1).trim();
                        String uso = valPerfil.substring(valPerfil.indexOf("-")+2, valPerfil.length()).trim();
                        //TRANSFORMO LOS VALORES A QUE SE NORMALICE A 1 AL MOMENTO DE CREAR LOS PERFILES DE USO
                        ArrayList<Double> perfilMes = new ArrayList<>(12);
                        ArrayList<Double> perfilDia = new ArrayList<>(7);
                        ArrayList<Double> perfilHora = new ArrayList<>(24);
                        // Each slider value is divided by 100 and rounded to 2 decimals, for
                        // example 75 gives 0.75. The lists need at least 12, 7 and 24 sliders,
                        // otherwise get throws.
                        for (int i=0; i<12; i++) {perfilMes.add(i, Calculos.roundDecimal((double)slidersUsoMensual.get(i).getValue()/100,2));}
                        for (int i=0; i<7; i++) {perfilDia.add(i, Calculos.roundDecimal((double)slidersUsoSemanal.get(i).getValue()/100,2));}
                        for (int i=0; i<24; i++) {perfilHora.add(i, Calculos.roundDecimal((double)slidersUsoHorario.get(i).getValue()/100,2));}
                        int aguaPers = 0;
                        double ventPers = 0, ventSup = 0;
                        pstmt = con.prepareStatement("SELECT * FROM ROOTECSEDB.Usos WHERE Uso=?");
                        pstmt.setString(1, uso);
                        rs = pstmt.executeQuery();
                        if(rs.next()){
                            aguaPers = rs.getInt("Agua_Pers");
                            ventPers = rs.getDouble("Vent_Pers");
                            ventSup = rs.getDouble("Vent_Sup");
                        }
                        PerfilUso perfilEdif = new PerfilUso(tipoEdif, uso, perfilMes, perfilDia, perfilHora, aguaPers, ventPers, ventSup);
                        double supUtil = Calculos.roundDecimal(format.parse(textSupUtil.getText()).doubleValue(), 2);
                        //DEFINO EQUIPO ACS
                        String nombreEqACS = comboEqACS.getValue().toString();
                        // supUtil is parsed before this call, so a bad area skips the whole slider
                        // update.
                        Equipo eqACS = crearEquipo(stmt, nombreEqACS, "ACS", comuna, supUtil);
                        //DEF. EQUIPO SST SEGUN USUARIO
                        ColectorSolar colSST = null;
                        double supInstSST = 0;
                        if(checkSST.isSelected()){
                            String tipoCol = comboTipoColSST.getValue().toString();
                            colSST = crearColectorSolar(stmt, checkSST.isSelected(), tipoCol, supInstSST, comuna);
                        }
                        else{
                            colSST = crearColectorSolar(stmt, checkSST.isSelected(), "Sin equipo", 0, null);
                        }
                        double supInstMax = optimizarSST(colSST, supDispSST, comuna, numOcup, perfilEdif, eqACS);
                        double supPanel = colSST.getSuperficie();
                        // Each panel is counted at 1.5 times its area. For example, supInstMax 30
                        // and supPanel 2.0 give 30/3 = 10 panels, so the slider max is 20.0.
                        int maxNumPaneles = (int)Calculos.roundDecimal(supInstMax/(supPanel*1.5),0);
                        double maxSupPaneles = Calculos.roundDecimal(maxNumPaneles*supPanel, 1);
                        sliderSupInstSST.setMax(maxSupPaneles);
                        sliderSupInstSSTMej.setMax(maxSupPaneles);
                        sliderSupInstSST.setBlockIncrement(supPanel);
                        sliderSupInstSSTMej.setBlockIncrement(supPanel);
                        //DEFINO TICKS SEGUN EL NUMERO MAXIMO DE PANELES
                        if(maxNumPaneles >= 4){
                            if(maxNumPaneles%2 == 1){
                                sliderSupInstSST.setMajorTickUnit(Calculos.roundDecimal(maxSupPaneles/3, 1));
                                sliderSupInstSSTMej.setMajorTickUnit(Calculos.roundDecimal(maxSupPaneles/3, 1));
                            }
                            else{
                                sliderSupInstSST.setMajorTickUnit(Calculos.roundDecimal(maxSupPaneles/2, 1));
                                sliderSupInstSSTMej.setMajorTickUnit(Calculos.roundDecimal(maxSupPaneles/2, 1));
                            }
                            sliderSupInstSST.setMinorTickCount((int)(Calculos.roundDecimal(sliderSupInstSST.getMajorTickUnit()/supPanel, 0)-1));
                            sliderSupInstSSTMej.setMinorTickCount((int)(Calculos.roundDecimal(sliderSupInstSSTMej.getMajorTickUnit()/supPanel, 0)-1));
                        }
                        else if(maxNumPaneles > 0){
                            sliderSupInstSST.setMajorTickUnit(Calculos.roundDecimal(maxSupPaneles/maxNumPaneles, 1));
                            sliderSupInstSSTMej.setMajorTickUnit(Calculos.roundDecimal(maxSupPaneles/maxNumPaneles, 1));
                            sliderSupInstSST.setMinorTickCount(0);
                            sliderSupInstSSTMej.setMinorTickCount(0);
                        }
                        else{
                            sliderSupInstSST.setValue(0);
                            lblPanelesSST.setText("Demanda insuficiente");
                            sliderSupInstSSTMej.setValue(0);
                            lblPanelesSSTMej.setText("Demanda insuficiente");
                        }
                    } 
                    catch (SQLException ex) {
                        Logger.getLogger(HerramientaECSEFXMLController.class.getName()).log(Level.SEVERE, null, ex);
                    }            
                }
                else{
                    lblPanelesSST.setText("Tipo de colector no seleccionado");
                }
            }
            else{
                lblPanelesSST.setText("Sin superficie disponible");
            }
        } 
        catch (ParseException ex) {
            Logger.getLogger(HerramientaECSEFXMLController.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    @FXML
    private void handleCheckSSFAction(ActionEvent event) {
        try {
            if(textSupDispSSF.getText().isEmpty() == false && format.parse(textSupDispSSF.getText()).doubleValue() > 0){
                double supDispSSF = format.parse(textSupDispSSF.getText()).doubleValue();
                try {
                    Statement stmt = con.createStatement();
                    ResultSet rs = stmt.executeQuery("SELECT Superficie, Potencia FROM ROOTECSEDB.Colectores_Solares WHERE Colector='Sistema fotovoltaico (2 m2)'");
                    // If the named collector row is missing, the sliders keep their previous
                    // settings.
                    if(rs.next()){
                        int maxNumPaneles;
                        double supPanel = Calculos.roundDecimal(rs.getDouble("Superficie"), 1);
                        double potPanel = Calculos.roundDecimal(rs.getDouble("Potencia"), 1);
                        // Floor keeps the panels within the available area. For example,
                        // 10.0/(2.0*1.5) = 3.33 gives 3 panels.
                        maxNumPaneles = (int) Math.floor(supDispSSF/(supPanel*1.5));
                        double maxPotPaneles = Calculos.roundDecimal(maxNumPaneles*potPanel, 1);
                        sliderPotInstSSF.setMax(maxPotPaneles);
                        sliderPotInstSSFMej.setMax(maxPotPaneles);
                        sliderPotInstSSF.setBlockIncrement((Calculos.roundDecimal(potPanel,1)));
                        sliderPotInstSSFMej.setBlockIncrement((Calculos.roundDecimal(potPanel,1)));
                        if((maxNumPaneles % 2) == 1){
                            sliderPotInstSSF.setMajorTickUnit(Calculos.roundDecimal(maxPotPaneles/3, 1));
                            sliderPotInstSSFMej.setMajorTickUnit(Calculos.roundDecimal(maxPotPaneles/3, 1));
                        }
                        else{
                            sliderPotInstSSF.setMajorTickUnit(Calculos.roundDecimal(maxPotPaneles/2, 1));
                            sliderPotInstSSFMej.setMajorTickUnit(Calculos.roundDecimal(maxPotPaneles/2, 1));
                        }
                        // One minor tick per panel, for example 4 panels of 0.5 give max 2.0,
                        // major 1.0 and 1 minor tick.
                        sliderPotInstSSF.setMinorTickCount((int)(Calculos.roundDecimal(sliderPotInstSSF.getMajorTickUnit()/potPanel, 0)-1));
                        sliderPotInstSSFMej.setMinorTickCount((int)(Calculos.roundDecimal(sliderPotInstSSFMej.getMajorTickUnit()/potPanel, 0)-1));
                    }
                } 
                catch (SQLException ex) {
                    Logger.getLogger(HerramientaECSEFXMLController.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
            else{
                lblPanelesSSF.setText("Sin superficie disponible");
            }    
        } 
        catch (ParseException ex) {
            Logger.getLogger(HerramientaECSEFXMLController.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}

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
 * Controller for the improvement ("Mej") options. Linked combos and check boxes copy values from
 * one service to another (hot water to heating, heating to cooling). A tick box only stays
 * selected when the source service has what it needs.
 */
public class HerramientaECSEFXMLController implements Initializable, Constantes {
    Connection con;
    
    /**
     * Gate for handleComboProtSolarAction. While false, changing a solar-protection combo leaves
     * the facade factor fields untouched.
     */
    boolean runHandler;
    
    @FXML private ComboBox comboRegion;
    @FXML private ComboBox comboProvincia;
    @FXML private ComboBox comboComuna;
    @FXML private ComboBox comboZona;
    @FXML private TextField textLatitud;
    @FXML private TextField textLongitud;
    @FXML private TextField textSupUtil;
    @FXML private TextField textSupDispSST;
    
    @FXML private ComboBox comboPerfilUso;
    @FXML private TextField textNumOcup;
    
    private ArrayList<Slider> slidersUsoMensual = new ArrayList<>();
    private ArrayList<Slider> slidersUsoSemanal = new ArrayList<>();
    private ArrayList<Slider> slidersUsoHorario = new ArrayList<>();
    
    private ArrayList<TextField> textsAngNorte = new ArrayList<>();
    private ArrayList<TextField> textsPorcVanosFach = new ArrayList<>();
    
    private ArrayList<ComboBox> combosProtSolarMejF = new ArrayList<>();
    private ArrayList<TextField> textsFSVanosFachMej = new ArrayList<>();
    
    @FXML private ComboBox comboTempRefri;
    
    @FXML private ComboBox comboEqACSMej;
    @FXML private ComboBox comboEnerACSMej;    
    @FXML private ComboBox comboEqCalefMej;
    @FXML private ComboBox comboEnerCalefMej;
    @FXML private ComboBox comboTempCalefMej;
    @FXML private ComboBox comboEqRefriMej;
    @FXML private ComboBox comboEnerRefriMej;
    @FXML private ComboBox comboTempRefriMej;
    
    @FXML private ComboBox comboTipoColSSTMej;
    
    @FXML private CheckBox checkCalefACSMej;
    @FXML private CheckBox checkRefriCalefMej;
    @FXML private CheckBox checkSSTMej;
    @FXML private Slider sliderSupInstSST;
    @FXML private Slider sliderSupInstSSTMej;
    
    @FXML private Label lblPanelesSSTMej;
        
    NumberFormat format;
    
  
    @FXML
    private void handleComboProtSolarAction(ActionEvent event) {
        if(runHandler){
            ComboBox cmb = (ComboBox) event.getSource();
            String nomProt = cmb.getValue().toString();
            if(!nomProt.equals("Sin protección")){
                try {
                    Statement stmt = con.createStatement();

                    // The combo's position in combosProtSolarMejF is the facade index.
                    // textsAngNorte, textsPorcVanosFach and textsFSVanosFachMej must stay in the
                    // same order. A combo missing from the list gives -1 and get() throws.
                    int numFach = combosProtSolarMejF.indexOf(cmb);
                    double ang = format.parse(textsAngNorte.get(numFach).getText()).doubleValue();
                    // Facade orientation from its angle to the north
                    String orientacion;
                    // Bands in degrees: N is 0–18 and 342 and up, NE is over 18 to 69, E is over
                    // 69 to 120, S is over 120 to under 240, O is 240 to under 291, NO is 291 to
                    // under 342. For example, 120 gives E, 240 gives O and 300 gives NO.
                    if(ang<=18 || ang>=342){
                        orientacion = "N";
                    } else if(ang>18 && ang<=69){
                        orientacion = "NE";
                    } else if(ang>69 && ang<=120){
                        orientacion = "E";
                    } else if(ang>120 && ang<240){
                        orientacion = "S";
                    } else if(ang>=240 && ang<291){
                        orientacion = "O";
                    } else {
                        orientacion = "NO";
                    }
                    double pVanos = format.parse(textsPorcVanosFach.get(numFach).getText()).doubleValue();
                    
                    String valZona = comboZona.getValue().toString();
                    // The zone value must contain "-". The code is the text before the character
                    // ahead of the first hyphen, so "A - x" gives "A". It names the column
                    // FSM_<code>, which must exist in both FSM tables.
                    String codZona = valZona.substring(0,valZona.indexOf("-")-1).trim();
                    
                    int numOcup = Integer.parseInt(textNumOcup.getText());
                    double supUtil = Calculos.roundDecimal(format.parse(textSupUtil.getText()).doubleValue(),2);
                    boolean cargaInternaAlta = true;
                    // Occupants per m² rounded to 2 decimals, with 0.1 as the threshold. 10 people
                    // over 120 m² gives 0.08, so the low table is used. 12 over 120 gives 0.10, so
                    // the high table is used. A zero area divides to Infinity and counts as high.
                    if(Calculos.roundDecimal((double) numOcup/supUtil,2) < 0.1){
                        cargaInternaAlta = false;
                    }
                    // Kept when no band matches or the matching cell is 0.
                    double fsmLimTDRe = 0.85;
                    ResultSet rs;
                    if(cargaInternaAlta){
                        // Band bounds: the minimum is exclusive and the maximum inclusive. A
                        // percentage equal to one band's maximum belongs to that band, not the
                        // next.
                        rs = stmt.executeQuery("SELECT FSM_"+codZona+" FROM ROOTECSEDB.FSM_Vanos_Alta WHERE Orientacion='"+orientacion+"' AND Porc_Vanos_Min<"+pVanos+" AND Porc_Vanos_Max>="+pVanos);
                        if(rs.next()){
                            if(rs.getDouble("FSM_"+codZona)!=0){
                                fsmLimTDRe = rs.getDouble("FSM_"+codZona); 
                            }
                        }
                    } else {
                        rs = stmt.executeQuery("SELECT FSM_"+codZona+" FROM ROOTECSEDB.FSM_Vanos_Baja WHERE Orientacion='"+orientacion+"' AND Porc_Vanos_Min<"+pVanos+" AND Porc_Vanos_Max>="+pVanos);
                        if(rs.next()){
                            if(rs.getDouble("FSM_"+codZona)!=0){
                                fsmLimTDRe = rs.getDouble("FSM_"+codZona); 
                            }
                        }
                    }
                    // Written with a comma as the decimal separator, so 0.85 becomes "0,85".
                    textsFSVanosFachMej.get(numFach).setText((""+fsmLimTDRe).replace('.',','));
                    // The green background marks the field as filled by this calculation.
                    textsFSVanosFachMej.get(numFach).setStyle("-fx-control-inner-background: #a6ff94");
                } catch (SQLException | ParseException ex) {
                    Logger.getLogger(HerramientaECSEFXMLController.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }
    }    
    
    @FXML
    private void handleComboEqACSMejAction(ActionEvent event) {
        // Equipment with efficiency below 1 gets fuel energies. Pellet and oil boilers are each
        // limited to their own fuel. Other fuel equipment gets every non-electric energy with a
        // cost in the selected region, with quotes doubled for SQL. Efficiency 1 or more offers
        // electricity only.
        if(comboEqACSMej.getValue()!=null && !comboEqACSMej.getValue().toString().equals("Sin equipo")){
            comboEnerACSMej.setDisable(false);
            try {
                PreparedStatement pstmt = con.prepareStatement("SELECT Rendimiento FROM ROOTECSEDB.Eqs_ACS WHERE Equipo=?");
                pstmt.setString(1, comboEqACSMej.getValue().toString());
                ResultSet rs = pstmt.executeQuery();
                if(rs.next()){
                    double r = rs.getDouble("Rendimiento");
                    if(r<1.0){
                        if(comboEqACSMej.getValue().equals("Caldera a pellet")){
                            initCombo(comboEnerACSMej,"SELECT DISTINCT Energia FROM ROOTECSEDB.Energias WHERE Energia='Pellets'");
                        } else if(comboEqACSMej.getValue().equals("Caldera a petróleo")){
                            initCombo(comboEnerACSMej,"SELECT DISTINCT Energia FROM ROOTECSEDB.Energias WHERE Energia='Petróleo'");
                        } else {
                            initCombo(comboEnerACSMej,"SELECT DISTINCT Energia FROM ROOTECSEDB.Energias WHERE Energia<>'Electricidad' AND Region='"+comboRegion.getValue().toString().replace("'", "''")+"' AND Costo IS NOT NULL");
                        }
                    } else {
                        initCombo(comboEnerACSMej,"SELECT DISTINCT Energia FROM ROOTECSEDB.Energias WHERE Energia='Electricidad'");
                    }
                    // While heating follows hot water, a new equipment choice is copied to heating
                    // along with the refreshed energy.
                    if(checkCalefACSMej.isSelected()){
                        comboEqCalefMej.setValue(comboEqACSMej.getValue());
                        comboEnerCalefMej.setValue(comboEnerACSMej.getValue());
                    }
                }
            } catch (SQLException ex) {
                Logger.getLogger(HerramientaECSEFXMLController.class.getName()).log(Level.SEVERE, null, ex);
            }
        } else {
            comboEnerACSMej.setDisable(true);
        }
    }      

    @FXML
    private void handleComboEnerACSMejAction(ActionEvent event) {
        if(comboEnerACSMej.getValue()!=null && checkCalefACSMej.isSelected()){
            comboEnerCalefMej.setValue(comboEnerACSMej.getValue());
        }
    } 

    @FXML
    private void handleCheckCalefACSMejAction(ActionEvent event) {
        // The tick only sticks when hot water has real equipment and an energy. While ticked, the
        // heating combos are locked to the hot-water values.
        if(checkCalefACSMej.isSelected()){
            if(comboEqACSMej.getValue()!=null && comboEnerACSMej.getValue()!=null && !comboEqACSMej.getValue().toString().equals("Sin equipo")){
                comboEqCalefMej.setValue(comboEqACSMej.getValue());
                comboEnerCalefMej.setValue(comboEnerACSMej.getValue());
                comboEqCalefMej.setDisable(true);
                comboEnerCalefMej.setDisable(true);
            } else {
                checkCalefACSMej.setSelected(false);
            }
        } else {
            comboEqCalefMej.setDisable(false);
            comboEnerCalefMej.setDisable(false);
        }
    }

    @FXML
    private void handleCheckRefriCalefMejAction(ActionEvent event) {
        // Heating is copied to cooling only when heating has equipment and runs on electricity.
        // Otherwise the tick is undone.
        if(checkRefriCalefMej.isSelected()){
            if(comboEqCalefMej.getValue()!=null && comboEnerCalefMej.getValue()!=null && !comboEqCalefMej.getValue().toString().equals("Sin equipo") && comboEnerCalefMej.getValue().toString().equals("Electricidad")){
                comboEqRefriMej.setValue(comboEqCalefMej.getValue());
                comboEnerRefriMej.setValue(comboEnerCalefMej.getValue());
                comboEqRefriMej.setDisable(true);
                comboEnerRefriMej.setDisable(true);
            } else {
                checkRefriCalefMej.setSelected(false);
            }
        } else {
            comboEqRefriMej.setDisable(false);
            comboEnerRefriMej.setDisable(false);
        }
    }
    
    @FXML
    private void handleComboEqCalefMejAction(ActionEvent event) {
        if(comboEqCalefMej.getValue()!=null && !comboEqCalefMej.getValue().toString().equals("Sin equipo")){
            comboEnerCalefMej.setDisable(false);
            try {
                PreparedStatement pstmt = con.prepareStatement("SELECT Rendimiento FROM ROOTECSEDB.Eqs_Calef WHERE Equipo=?");
                pstmt.setString(1, comboEqCalefMej.getValue().toString());
                ResultSet rs = pstmt.executeQuery();
                if(rs.next()){
                    double r = rs.getDouble("Rendimiento");
                    if(r<1.0){
                        if(comboEqCalefMej.getValue().equals("Caldera a pellet")){
                            initCombo(comboEnerCalefMej,"SELECT DISTINCT Energia FROM ROOTECSEDB.Energias WHERE Energia='Pellets'");
                        } else if(comboEqCalefMej.getValue().equals("Caldera a petróleo")){
                            initCombo(comboEnerCalefMej,"SELECT DISTINCT Energia FROM ROOTECSEDB.Energias WHERE Energia='Petróleo'");
                        } else {
                            initCombo(comboEnerCalefMej,"SELECT DISTINCT Energia FROM ROOTECSEDB.Energias WHERE Energia<>'Electricidad' AND Region='"+comboRegion.getValue().toString().replace("'", "''")+"' AND Costo IS NOT NULL");
                        }
                    } else {
                        initCombo(comboEnerCalefMej,"SELECT DISTINCT Energia FROM ROOTECSEDB.Energias WHERE Energia='Electricidad'");
                    }
                    if(checkRefriCalefMej.isSelected()){
                        comboEqRefriMej.setValue(comboEqCalefMej.getValue());
                        comboEnerRefriMej.setValue(comboEnerCalefMej.getValue());
                    }
                }
            } catch (SQLException ex) {
                Logger.getLogger(HerramientaECSEFXMLController.class.getName()).log(Level.SEVERE, null, ex);
            }
        } else {
            // With no heating equipment, energy and temperature are cleared so no stale pair stays
            // behind.
            comboEnerCalefMej.setValue(null);
            comboEnerCalefMej.setDisable(true);
            comboTempCalefMej.setValue(null);
        }
    }      

    @FXML
    private void handleComboEqRefriMejAction(ActionEvent event) {
        if(comboEqRefriMej.getValue()!=null && !comboEqRefriMej.getValue().toString().equals("Sin equipo")){
            comboEnerRefriMej.setDisable(false);
            // Cooling temperature starts from the base-case temperature whenever equipment is
            // chosen.
            comboTempRefriMej.setValue(comboTempRefri.getValue());
        } else {
            comboEnerRefriMej.setValue(null);
            comboEnerRefriMej.setDisable(true);
            comboTempRefriMej.setValue(null);
        }
    }   
    
    @FXML
    private void handleCheckSSTMejAction(ActionEvent event) {
        // On ticking, a failed base-case check falls back to the improvement check, and the tick
        // is undone if both fail. In every other case the collector type is cleared.
        if(checkSSTMej.isSelected() && !checkArgumentsOptSST(checkSSTMej)){
            if(!checkArgumentsOptSSTMej(checkSSTMej)){
                checkSSTMej.setSelected(false);
            }
        } else {
            comboTipoColSSTMej.setValue(null);
        }
    }       

    @FXML
    private void handleComboTipoColSSTMejAction(ActionEvent event) {
        // A ParseException from any field, including those parsed inside the inner try, is caught
        // here. SQLException is caught by the inner catch.
        try {
            // !(x > 0) also treats NaN as having no area.
            if(textSupDispSST.getText().isEmpty() || !(format.parse(textSupDispSST.getText()).doubleValue()>0)){
                lblPanelesSSTMej.setText("Sin superficie disponible");
            } else if(comboTipoColSSTMej.getValue()!=null){
                try {
                    Statement stmt = con.createStatement();
                    
                    double supDispSST = Calculos.roundDecimal(format.parse(textSupDispSST.getText()).doubleValue(), 2);
                    
                    // These stay as empty or zero if the comuna has no row.
                    String cod="";
                    int altitud=0;
                    double contribucion=0;
                    PreparedStatement pstmtComuna = con.prepareStatement("SELECT Codigo, Altitud, Contribucion FROM ROOTECSEDB.Comunas WHERE Nombre=?");
                    pstmtComuna.setString(1, comboComuna.getValue().toString());
                    ResultSet rs = pstmtComuna.executeQuery();
                    if(rs.next()){
                        cod = rs.getString("Codigo");
                        altitud = rs.getInt("Altitud");
                        contribucion = rs.getDouble("Contribucion");
                    }
                    String nomComuna = comboComuna.getValue().toString();
                    // The comuna name is used as a column name in each hourly table, so spaces
                    // become underscores. 8760 is 365 × 24 hours.
                    nomComuna = nomComuna.replace(" ", "_");
                    ArrayList<Double> temp = getArrayDoubleFromDB(stmt,"SELECT "+nomComuna+" FROM ROOTECSEDB.Temp",8760);
                    ArrayList<Double> ghi = getArrayDoubleFromDB(stmt,"SELECT "+nomComuna+" FROM ROOTECSEDB.GHI",8760);
                    ArrayList<Double> radWRF = getArrayDoubleFromDB(stmt,"SELECT "+nomComuna+" FROM ROOTECSEDB.Rad_WRF",8760);
                    ArrayList<Double> radS = getArrayDoubleFromDB(stmt,"SELECT "+nomComuna+" FROM ROOTECSEDB.Rad_S",8760);
                    ArrayList<Double> radO = getArrayDoubleFromDB(stmt,"SELECT "+nomComuna+" FROM ROOTECSEDB.Rad_O",8760);
                    ArrayList<Double> radNO = getArrayDoubleFromDB(stmt,"SELECT "+nomComuna+" FROM ROOTECSEDB.Rad_NO",8760);
                    ArrayList<Double> radN = getArrayDoubleFromDB(stmt,"SELECT "+nomComuna+" FROM ROOTECSEDB.Rad_N",8760);
                    ArrayList<Double> radNE = getArrayDoubleFromDB(stmt,"SELECT "+nomComuna+" FROM ROOTECSEDB.Rad_NE",8760);
                    ArrayList<Double> radE = getArrayDoubleFromDB(stmt,"SELECT "+nomComuna+" FROM ROOTECSEDB.Rad_E",8760);
                    ArrayList<Double> pvSSF = getArrayDoubleFromDB(stmt,"SELECT "+nomComuna+" FROM ROOTECSEDB.PV",8760);
                    HashMap<Integer,ArrayList<Double>> fCorrecRadIncl = new HashMap<>();
                    // Latitude is rounded to whole degrees to select rows. Each row's columns 3 to
                    // 14 (twelve values) are keyed by its Inclinacion.
                    int latitudInt = (int) Calculos.roundDecimal(Calculos.transfCoord(textLatitud.getText()),0);
                    rs=stmt.executeQuery("SELECT * FROM ROOTECSEDB.F_Correc_Rad_Incl WHERE Latitud="+latitudInt);
                    while(rs.next()){
                        fCorrecRadIncl.put(rs.getInt("Inclinacion"), new ArrayList<Double>(Arrays.asList(rs.getDouble(3),rs.getDouble(4),rs.getDouble(5),rs.getDouble(6),rs.getDouble(7),rs.getDouble(8),rs.getDouble(9),rs.getDouble(10),rs.getDouble(11),rs.getDouble(12),rs.getDouble(13),rs.getDouble(14))));
                    }
                    Comuna comuna = new Comuna(comboComuna.getValue().toString(),comboProvincia.getValue().toString(),comboRegion.getValue().toString(),cod,
                                               textLatitud.getText(),textLongitud.getText(),altitud,temp,ghi,radWRF,radS,radO,radNO,radN,radNE,radE,pvSSF,contribucion,fCorrecRadIncl); 
                    
                    int numOcup = Integer.parseInt(textNumOcup.getText());
                    
                    String valPerfil = comboPerfilUso.getValue().toString();
                    // "Tipo - Uso" is split at the first hyphen, so "X - Y" gives "X" and "Y". A
                    // hyphen inside the type would split in the wrong place.
                    String tipoEdif = valPerfil.substring(0, valPerfil.indexOf("-")-1).trim();
                    String uso = valPerfil.substring(valPerfil.indexOf("-")+2, valPerfil.length()).trim();
                    
                    ArrayList<Double> perfilMes = new ArrayList<>(12);
                    ArrayList<Double> perfilDia = new ArrayList<>(7);
                    ArrayList<Double> perfilHora = new ArrayList<>(24);
                    // Slider percentages become fractions rounded to 2 decimals, so 75 becomes
                    // 0.75. There must be 12, 7 and 24 sliders.
                    for(int i=0;i<12;i++){
                        perfilMes.add(i, Calculos.roundDecimal(slidersUsoMensual.get(i).getValue()/100,2));
                    }
                    for(int i=0;i<7;i++){
                        perfilDia.add(i, Calculos.roundDecimal(slidersUsoSemanal.get(i).getValue()/100,2));
                    }
                    for(int i=0;i<24;i++){
                        perfilHora.add(i, Calculos.roundDecimal(slidersUsoHorario.get(i).getValue()/100,2));
                    }
                    
                    // Zero defaults apply when the use has no row.
                    int aguaPers=0;
                    double ventPers=0,ventSup=0;
                    PreparedStatement pstmtUso = con.prepareStatement("SELECT * FROM ROOTECSEDB.Usos WHERE Uso=?");
                    pstmtUso.setString(1, uso);
                    rs = pstmtUso.executeQuery();
                    if(rs.next()){
                        aguaPers=rs.getInt("Agua_Pers");
                        ventPers=rs.getDouble("Vent_Pers");
                        ventSup=rs.getDouble("Vent_Sup");
                    }
                    PerfilUso perfilEdif = new PerfilUso(tipoEdif,uso,perfilMes,perfilDia,perfilHora,aguaPers,ventPers,ventSup);
                    
                    double supUtil = Calculos.roundDecimal(format.parse(textSupUtil.getText()).doubleValue(),2);
                    
                    // Hot-water equipment must be chosen before this runs.
                    String nombreEqACS = comboEqACSMej.getValue().toString();
                    Equipo eqACS = crearEquipo(stmt, nombreEqACS, "ACS", comuna, supUtil);
                    
                    ColectorSolar colSST=null;
                    double supInstSST=0;
                    // The starting area comes from the base-case slider. Without solar heating, a
                    // "Sin equipo" collector with zero area is passed instead.
                    if(checkSSTMej.isSelected()){
                        String tipoCol = comboTipoColSSTMej.getValue().toString();

                        supInstSST = sliderSupInstSST.getValue();

                        colSST = crearColectorSolar(stmt,checkSSTMej.isSelected(),tipoCol,supInstSST,comuna);
                    } else {
                        colSST = crearColectorSolar(stmt,checkSSTMej.isSelected(),"Sin equipo",0,null);
                    }
                    
                    double supInstMax = optimizarSST(colSST, supDispSST, comuna, numOcup, perfilEdif, eqACS);                    
                    
                    double supPanel = colSST.getSuperficie();
                    // Panel count is the rounded result of the maximum area divided by 1.5 panel
                    // areas. A 30 m² maximum with 2 m² panels gives 10 panels. The slider maximum
                    // is then 20.0 m², with one panel per keyboard step.
                    int maxNumPaneles = (int) (Calculos.roundDecimal(supInstMax/(supPanel*1.5),0));
                    double maxSupPaneles = Calculos.roundDecimal(maxNumPaneles*supPanel,1);                    
                    sliderSupInstSSTMej.setMax(maxSupPaneles);
                    sliderSupInstSSTMej.setBlockIncrement(supPanel);
                    // With 4 or more panels, an odd count gives major ticks at thirds and an even
                    // count at halves, with minor ticks one panel apart. For 10 panels of 2 m²,
                    // the major tick is 10.0 with 4 minor ticks.
                    if(maxNumPaneles>=4){
                        if(maxNumPaneles%2==1){
                            sliderSupInstSSTMej.setMajorTickUnit(Calculos.roundDecimal(maxSupPaneles/3,1));
                        } else {
                            sliderSupInstSSTMej.setMajorTickUnit(Calculos.roundDecimal(maxSupPaneles/2,1));
                        }
                        sliderSupInstSSTMej.setMinorTickCount((int)(Calculos.roundDecimal(sliderSupInstSSTMej.getMajorTickUnit()/supPanel,0)-1));
                    } else if(maxNumPaneles>0) {
                        sliderSupInstSSTMej.setMajorTickUnit(Calculos.roundDecimal(maxSupPaneles/maxNumPaneles,1));
                        sliderSupInstSSTMej.setMinorTickCount(0);
                    } else {
                        sliderSupInstSSTMej.setValue(0);
                        lblPanelesSSTMej.setText("Demanda insuficiente");
                    }
                } catch (SQLException ex) {
                    Logger.getLogger(HerramientaECSEFXMLController.class.getName()).log(Level.SEVERE, null, ex);
                }
            } else {
                lblPanelesSSTMej.setText("Tipo de colector no seleccionado");
            }
        } catch (ParseException ex) {
            Logger.getLogger(HerramientaECSEFXMLController.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
}

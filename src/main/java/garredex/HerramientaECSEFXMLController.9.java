package garredex;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.Slider;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;

/**
 * FXML Controller class
 *
 */
public class HerramientaECSEFXMLController implements Initializable, Constantes{

    /**
     * Used for the FSM limit lookups, so it must be open before either transfer method runs.
     */
    Connection con;
    
    /**
     * These counts bound the copy loops, so each related base and Mej list must have at least this
     * many entries.
     */
    int numFachadas;
    int numMNS;
    int numTCH;
    int numPCT;
    int numPV;
    int numCCT;
    
    @FXML
    private ComboBox comboRegion;
    @FXML
    private ComboBox comboProvincia;
    @FXML
    private ComboBox comboComuna;
    @FXML
    private ComboBox comboZona;
    @FXML
    private TextField textLatitud;
    @FXML
    private TextField textLongitud;
    @FXML
    private TextArea textDireccion;
    @FXML
    private Label lblRegion;
    @FXML
    private Label lblProvincia;
    @FXML
    private Label lblComuna;
    @FXML
    private Label lblZona;
    @FXML
    private Label lblLatitud;
    @FXML
    private Label lblLongitud;
    @FXML
    private Label lblDireccion;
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
    private Label lblSupUtil;
    @FXML
    private Label lblAltPlantas;
    @FXML
    private Label lblNumPlantas;
    @FXML
    private Label lblSupCalef;
    @FXML
    private Label lblSupRefri;
    @FXML
    private Label lblSupDispSST;
    @FXML
    private Label lblSupDispSSF;
    @FXML
    private ComboBox comboPerfilUso;
    @FXML
    private TextField textNumOcup;
    private ArrayList<Slider> slidersUsoMensual=new ArrayList<>();
    private ArrayList<Slider> slidersUsoSemanal=new ArrayList<>();
    private ArrayList<Slider> slidersUsoHorario=new ArrayList<>();
    @FXML
    private Label lblPerfilUso;
    @FXML
    private Label lblNumOcup;
    private ArrayList<Label> labelsUsoMensual=new ArrayList<>();
    private ArrayList<Label> labelsUsoSemanal=new ArrayList<>();
    private ArrayList<Label> labelsUsoHorario=new ArrayList<>();
    
    
    private ArrayList<ComboBox> combosSolConstrFach=new ArrayList<>();
    private ArrayList<ComboBox> combosSolConstrMNS=new ArrayList<>();
    
    private ArrayList<ComboBox> combosSolConstrFachMej=new ArrayList<>();
    private ArrayList<ComboBox> combosSolConstrMNSMej=new ArrayList<>();
    
    private ArrayList<TextField> textsAngNorte=new ArrayList<>();
    private ArrayList<TextField> textsAngNorteFachMej=new ArrayList<>();
    
    private ArrayList<TextField> textsSupFach=new ArrayList<>();
    private ArrayList<TextField> textsSupMNS=new ArrayList<>();
    private ArrayList<TextField> textsSupFachMej=new ArrayList<>();
    private ArrayList<TextField> textsSupMNSMej=new ArrayList<>();
    
    private ArrayList<TextField> textsPorcVanosFach=new ArrayList<>();
    private ArrayList<TextField> textsPorcVanosMNS=new ArrayList<>();
    
    private ArrayList<TextField> textsPorcVanosFachMej=new ArrayList<>();
    private ArrayList<TextField> textsPorcVanosMNSMej=new ArrayList<>();
    
    private ArrayList<TextField> textsUbaseFach=new ArrayList<>();
    private ArrayList<TextField> textsUbaseMNS=new ArrayList<>();
    
    private ArrayList<TextField> textsUbaseFachMej=new ArrayList<>();
    private ArrayList<TextField> textsUbaseMNSMej=new ArrayList<>();
    
    @FXML
    private CheckBox checkMNS;
    
    private ArrayList<ComboBox> combosMarcoFach=new ArrayList<>();
    private ArrayList<ComboBox> combosMarcoMNS=new ArrayList<>();
    
    private ArrayList<ComboBox> combosVidrioFach=new ArrayList<>();
    private ArrayList<ComboBox> combosVidrioMNS=new ArrayList<>();
    
    private ArrayList<ComboBox> combosMarcoFachMej=new ArrayList<>();
    private ArrayList<ComboBox> combosMarcoMNSMej=new ArrayList<>();
    
    private ArrayList<ComboBox> combosVidrioFachMej=new ArrayList<>();
    private ArrayList<ComboBox> combosVidrioMNSMej=new ArrayList<>();
    
    private ArrayList<TextField> textsFSVanosFach=new ArrayList<>();
    private ArrayList<TextField> textsFSVanosFachMej=new ArrayList<>();
    
    private ArrayList<ComboBox> combosSolTCH=new ArrayList<>();
    private ArrayList<ComboBox> combosSolPCT=new ArrayList<>();
    private ArrayList<ComboBox> combosSolPV=new ArrayList<>();
    private ArrayList<ComboBox> combosSolCCT=new ArrayList<>();
    
    private ArrayList<ComboBox> combosSolTCHMej=new ArrayList<>();
    
    /**
     * Parses every numeric text field here, so the text must follow this format's number style.
     * Text it cannot parse raises ParseException.
     */
    NumberFormat format;
    
    /**
     * Copies every base-case input into the improved-case (Mej) controls and labels, then colours
     * each facade's solar-factor field against its limit from the FSM tables. comboRegion,
     * comboProvincia, comboComuna, comboZona and comboPerfilUso must have a value, because
     * getValue().toString() throws NullPointerException on an empty combo.
     */
    private void transferBaseToMejorado(){
        
        lblRegion.setText(comboRegion.getValue().toString());
        lblProvincia.setText(comboProvincia.getValue().toString());
        lblComuna.setText(comboComuna.getValue().toString());
        lblDireccion.setText(textDireccion.getText());
        lblLatitud.setText(textLatitud.getText());
        lblLongitud.setText(textLongitud.getText());
        lblZona.setText(comboZona.getValue().toString());
        lblSupUtil.setText(textSupUtil.getText());
        lblAltPlantas.setText(textAltPlantas.getText());
        lblNumPlantas.setText(textNumPlantas.getText());
        lblSupCalef.setText(textSupCalef.getText());
        lblSupRefri.setText(textSupRefri.getText());
        lblSupDispSST.setText(textSupDispSST.getText());
        lblSupDispSSF.setText(textSupDispSSF.getText());
        lblPerfilUso.setText(comboPerfilUso.getValue().toString());
        lblNumOcup.setText(textNumOcup.getText());

        // The loops run over the label lists, so each slider list needs at least as many entries
        // as its label list, paired by index. Each value goes through Calculos.roundDecimal with 0
        // decimals and is cast to int before the percent sign is added.
        for(int i=0;i<labelsUsoMensual.size();i++){
            labelsUsoMensual.get(i).setText(""+(int)Calculos.roundDecimal(slidersUsoMensual.get(i).getValue(),0)+"%");
        }
        
        for(int i=0;i<labelsUsoSemanal.size();i++){
            labelsUsoSemanal.get(i).setText(""+(int)Calculos.roundDecimal(slidersUsoSemanal.get(i).getValue(),0)+"%");
        }
        
        for(int i=0;i<labelsUsoHorario.size();i++){
            labelsUsoHorario.get(i).setText(""+(int)Calculos.roundDecimal(slidersUsoHorario.get(i).getValue(),0)+"%");
        }
        
        //FACHADA
        for(int i=0;i<numFachadas;i++){
            // Each Mej list must hold at least numFachadas entries, matched to its base list by
            // index.
            textsAngNorteFachMej.get(i).setText(textsAngNorte.get(i).getText());
            textsSupFachMej.get(i).setText(textsSupFach.get(i).getText());
            textsPorcVanosFachMej.get(i).setText(textsPorcVanosFach.get(i).getText());
            combosSolConstrFachMej.get(i).setValue(combosSolConstrFach.get(i).getValue());
            textsUbaseFachMej.get(i).setText(textsUbaseFach.get(i).getText());
        }
        
        //FACHADA MNS
        if(checkMNS.isSelected()){
            // MNS rows are copied only when checkMNS is selected. Otherwise the improved fields
            // keep their previous content.
            for(int i=0;i<numMNS;i++){
                textsSupMNSMej.get(i).setText(textsSupMNS.get(i).getText());
                textsPorcVanosMNSMej.get(i).setText(textsPorcVanosMNS.get(i).getText());
                combosSolConstrMNSMej.get(i).setValue(combosSolConstrMNS.get(i).getValue());
                textsUbaseMNSMej.get(i).setText(textsUbaseMNS.get(i).getText());
            }
        }
        
        //VENTANA
        for(int i=0;i<numFachadas;i++){
            combosMarcoFachMej.get(i).setValue(combosMarcoFach.get(i).getValue());
            combosVidrioFachMej.get(i).setValue(combosVidrioFach.get(i).getValue());
            // This is copied before the try, so the improved facade gets the base values even when
            // the limit lookup fails. The comparison below reads this copied field, so it always
            // checks the base solar factor.
            textsFSVanosFachMej.get(i).setText(textsFSVanosFach.get(i).getText());
            //codigo para pintar de colores segun FSM
            try {
                // The zone code is the text before "-", minus the one character right before it,
                // then trimmed. For "X1 - text", indexOf("-") is 3, so substring(0, 2) gives "X1".
                // A value with no "-" makes substring throw StringIndexOutOfBoundsException, which
                // the catch below does not handle. The code becomes part of the column name
                // FSM_<code>, so it must match a column in both FSM tables.
                String codZona = comboZona.getValue().toString().substring(0,comboZona.getValue().toString().indexOf("-")-1).trim();
                int numOcup = Integer.parseInt(textNumOcup.getText());
                double supUtil = Calculos.roundDecimal(format.parse(textSupUtil.getText()).doubleValue(),2);
                boolean cargaInternaAlta = true;
                // Occupants per unit of useful area decide which table is read, and below 0.1
                // counts as low internal load. For 12 occupants over 150, 12/150 = 0.08, so
                // FSM_Vanos_Baja is used. The division is done in double because supUtil is a
                // double. A zero area gives Infinity, which keeps the high-load table.
                if(Calculos.roundDecimal((numOcup/supUtil),2)<0.1){
                    cargaInternaAlta = false;
                }
                double ang = format.parse(textsAngNorte.get(i).getText()).doubleValue();
                String orientacion;
                // Sectors in degrees from north: N is up to 18 or from 342, NE is (18, 69], E is
                // (69, 120], S is (120, 240), O is [240, 291) and NO is [291, 342). The boundary
                // 120 goes to E and 240 goes to O. Negative angles land in N, and so does any
                // angle of 342 or more, including values beyond 360.
                if(ang<=18 || ang >= 342){
                    orientacion = "N";
                }else if(ang>18.0 && ang<=69.0){
                    orientacion = "NE";
                }else if(ang>69.0 && ang<=120.0){
                    orientacion = "E";
                }else if(ang>120.0 && ang<240.0){
                    orientacion = "S";
                }else if(ang>=240.0 && ang<291){
                    orientacion = "O";
                }else{
                    orientacion = "NO";
                }
                double pVanos = format.parse(textsPorcVanosFach.get(i).getText()).doubleValue();
                // This limit is used when no table row matches the zone, orientation and window
                // percentage.
                double fsmLimTDRe=1.0;
                Statement stmt = con.createStatement();
                if(cargaInternaAlta){
                    // A row matches when Porc_Vanos_Min < pVanos <= Porc_Vanos_Max, and only the
                    // first returned row is read. Rows whose zone column is null are excluded, so
                    // a missing cell falls back to the 1.0 default.
                    ResultSet rs = stmt.executeQuery("SELECT FSM_"+codZona+" FROM ROOTECSEDB.FSM_Vanos_Alta WHERE Orientacion='"+orientacion+"' AND Porc_Vanos_Min<"+pVanos+" AND Porc_Vanos_Max>="+pVanos+" AND FSM_"+codZona+" IS NOT NULL");
                    if(rs.next()){
                        fsmLimTDRe = rs.getDouble("FSM_"+codZona);
                    }
                }else{
                    ResultSet rs = stmt.executeQuery("SELECT FSM_"+codZona+" FROM ROOTECSEDB.FSM_Vanos_Baja WHERE Orientacion='"+orientacion+"' AND Porc_Vanos_Min<"+pVanos+" AND Porc_Vanos_Max>="+pVanos+" AND FSM_"+codZona+" IS NOT NULL");
                    if(rs.next()){
                        fsmLimTDRe = rs.getDouble("FSM_"+codZona);
                    }
                }
                // An empty solar factor skips the colouring, so the field keeps whatever style it
                // had.
                if(!(textsFSVanosFachMej.get(i).getText().isEmpty())){
                    double fsmVano = format.parse(textsFSVanosFachMej.get(i).getText()).doubleValue();
                    // The field turns red when the window's solar factor exceeds the table limit,
                    // and green when it is at or below it.
                    if(fsmLimTDRe<fsmVano){
                        textsFSVanosFachMej.get(i).setStyle("-fx-control-inner-background: #ff7b7b");
                    }else{
                        textsFSVanosFachMej.get(i).setStyle("-fx-control-inner-background: #a6ff94");
                    }
                }
            } catch (SQLException | ParseException ex) {
                Logger.getLogger(HerramientaECSEFXMLController.class.getName()).log(Level.SEVERE, null, ex);
            }
            
        }
        
        //VENTANA MNS
        if(checkMNS.isSelected()){
            for(int i=0;i<numMNS;i++){
                combosMarcoMNSMej.get(i).setValue(combosMarcoMNS.get(i).getValue());
                combosVidrioMNSMej.get(i).setValue(combosVidrioMNS.get(i).getValue());
            }
        }
        
        //TCH
        for(int i=0;i<numTCH;i++){
            textsSupTCHMej.get(i).setText(textsSupTCH.get(i).getText());
            combosSolTCHMej.get(i).setValue(combosSolTCH.get(i).getValue());
            textsUbaseTCHMej.get(i).setText(textsUbaseTCH.get(i).getText());
        }
        
        //PCT
        for(int i=0;i<numPCT;i++){
            textsSupPCTMej.get(i).setText(textsSupPCT.get(i).getText());
            combosSolPCTMej.get(i).setValue(combosSolPCT.get(i).getValue());
            textsUbasePCTMej.get(i).setText(textsUbasePCT.get(i).getText());
        }
        
        //PV
        if(checkPV.isSelected()){
            for(int i=0;i<numPV;i++){
                textsSupPVMej.get(i).setText(textsSupPV.get(i).getText());
                combosSolPVMej.get(i).setValue(combosSolPV.get(i).getValue());
                textsUbasePVMej.get(i).setText(textsUbasePV.get(i).getText());
            }
        }
        
        //CCT
        if(this.checkCCT.isSelected()){
            for(int i=0;i<numCCT;i++){
                textsSupCCTMej.get(i).setText(textsSupCCT.get(i).getText());
                combosSolCCTMej.get(i).setValue(combosSolCCT.get(i).getValue());
                textsUbaseCCTMej.get(i).setText(textsUbaseCCT.get(i).getText());
            }
        }
        
        //SISTEMA ACS
        comboEqACSMej.setValue(comboEqACS.getValue());
        comboEnerACSMej.setValue(comboEnerACS.getValue());
        //SISTEMA CALEFACCION
        checkCalefACSMej.setSelected(checkCalefACS.isSelected());
        comboEqCalefMej.setValue(comboEqCalef.getValue());
        comboEnerCalefMej.setValue(comboEnerCalef.getValue());
        comboTempCalefMej.setValue(comboTempCalef.getValue());
        //SISTEMA REFRIGERACION
        checkRefriCalefMej.setSelected(checkRefriCalef.isSelected());
        comboEqRefriMej.setValue(comboEqRefri.getValue());
        comboEnerRefriMej.setValue(comboEnerRefri.getValue());
        comboTempRefriMej.setValue(comboTempRefri.getValue());
        // This only disables the combos. When the box is clear, the combos keep whatever disabled
        // state they already had.
        if(this.checkCalefACSMej.isSelected()){
            this.comboEqCalefMej.setDisable(true);
            this.comboEnerCalefMej.setDisable(true);
        }
        if(this.checkRefriCalefMej.isSelected()){
            this.comboEqRefriMej.setDisable(true);
            this.comboEnerRefriMej.setDisable(true);
        }
        //SISTEMA SST
        checkSSTMej.setSelected(checkSST.isSelected());
        comboTipoColSSTMej.setValue(comboTipoColSST.getValue());
        sliderSupInstSSTMej.setValue(sliderSupInstSST.getValue());
        lblPanelesSSTMej.setText(lblPanelesSST.getText());
        //SISTEMA SSF
        checkSSFMej.setSelected(checkSSF.isSelected());
        sliderPotInstSSFMej.setValue(sliderPotInstSSF.getValue());
        lblPanelesSSFMej.setText(lblPanelesSSF.getText());
        //ILUMINACIÓN
        comboSistIlumMej.setValue(comboSistIlum.getValue());
        //VENT MECANICA
        comboSistMecVentMej.setValue(comboSistMecVent.getValue());
        
        
    }
    
    /**
     * Same copy as transferBaseToMejorado for location, use profile, envelope and windows. Of the
     * system settings, only the heating and cooling temperatures are copied.
     */
    private void transferBaseToMejoradoCarga(){
        
        lblRegion.setText(comboRegion.getValue().toString());
        lblProvincia.setText(comboProvincia.getValue().toString());
        lblComuna.setText(comboComuna.getValue().toString());
        lblDireccion.setText(textDireccion.getText());
        lblLatitud.setText(textLatitud.getText());
        lblLongitud.setText(textLongitud.getText());
        lblZona.setText(comboZona.getValue().toString());
        lblSupUtil.setText(textSupUtil.getText());
        lblAltPlantas.setText(textAltPlantas.getText());
        lblNumPlantas.setText(textNumPlantas.getText());
        lblSupCalef.setText(textSupCalef.getText());
        lblSupRefri.setText(textSupRefri.getText());
        lblSupDispSST.setText(textSupDispSST.getText());
        lblSupDispSSF.setText(textSupDispSSF.getText());
        lblPerfilUso.setText(comboPerfilUso.getValue().toString());
        lblNumOcup.setText(textNumOcup.getText());

        for(int i=0;i<labelsUsoMensual.size();i++){
            labelsUsoMensual.get(i).setText(""+(int)Calculos.roundDecimal(slidersUsoMensual.get(i).getValue(),0)+"%");
        }
        
        for(int i=0;i<labelsUsoSemanal.size();i++){
            labelsUsoSemanal.get(i).setText(""+(int)Calculos.roundDecimal(slidersUsoSemanal.get(i).getValue(),0)+"%");
        }
        
        for(int i=0;i<labelsUsoHorario.size();i++){
            labelsUsoHorario.get(i).setText(""+(int)Calculos.roundDecimal(slidersUsoHorario.get(i).getValue(),0)+"%");
        }
        
        //FACHADA
        for(int i=0;i<numFachadas;i++){
            textsAngNorteFachMej.get(i).setText(textsAngNorte.get(i).getText());
            textsSupFachMej.get(i).setText(textsSupFach.get(i).getText());
            textsPorcVanosFachMej.get(i).setText(textsPorcVanosFach.get(i).getText());
            combosSolConstrFachMej.get(i).setValue(combosSolConstrFach.get(i).getValue());
            textsUbaseFachMej.get(i).setText(textsUbaseFach.get(i).getText());
        }
        
        //FACHADA MNS
        if(checkMNS.isSelected()){
            for(int i=0;i<numMNS;i++){
                textsSupMNSMej.get(i).setText(textsSupMNS.get(i).getText());
                textsPorcVanosMNSMej.get(i).setText(textsPorcVanosMNS.get(i).getText());
                combosSolConstrMNSMej.get(i).setValue(combosSolConstrMNS.get(i).getValue());
                textsUbaseMNSMej.get(i).setText(textsUbaseMNS.get(i).getText());
            }
        }
        
        //VENTANA
        for(int i=0;i<numFachadas;i++){
            combosMarcoFachMej.get(i).setValue(combosMarcoFach.get(i).getValue());
            combosVidrioFachMej.get(i).setValue(combosVidrioFach.get(i).getValue());
            textsFSVanosFachMej.get(i).setText(textsFSVanosFach.get(i).getText());
            //codigo para pintar de colores segun FSM
            try {
                // Same zone-code, load and orientation rules as in transferBaseToMejorado.
                String codZona = comboZona.getValue().toString().substring(0,comboZona.getValue().toString().indexOf("-")-1).trim();
                int numOcup = Integer.parseInt(textNumOcup.getText());
                double supUtil = Calculos.roundDecimal(format.parse(textSupUtil.getText()).doubleValue(),2);
                boolean cargaInternaAlta = true;
                if(Calculos.roundDecimal((numOcup/supUtil),2)<0.1){
                    cargaInternaAlta = false;
                }
                double ang = format.parse(textsAngNorte.get(i).getText()).doubleValue();
                String orientacion;
                if(ang<=18 || ang >= 342){
                    orientacion = "N";
                }else if(ang>18.0 && ang<=69.0){
                    orientacion = "NE";
                }else if(ang>69.0 && ang<=120.0){
                    orientacion = "E";
                }else if(ang>120.0 && ang<240.0){
                    orientacion = "S";
                }else if(ang>=240.0 && ang<291){
                    orientacion = "O";
                }else{
                    orientacion = "NO";
                }
                double pVanos = format.parse(textsPorcVanosFach.get(i).getText()).doubleValue();
                double fsmLimTDRe=1.0;
                Statement stmt = con.createStatement();
                if(cargaInternaAlta){
                    ResultSet rs = stmt.executeQuery("SELECT FSM_"+codZona+" FROM ROOTECSEDB.FSM_Vanos_Alta WHERE Orientacion='"+orientacion+"' AND Porc_Vanos_Min<"+pVanos+" AND Porc_Vanos_Max>="+pVanos+" AND FSM_"+codZona+" IS NOT NULL");
                    if(rs.next()){
                        fsmLimTDRe = rs.getDouble("FSM_"+codZona);
                    }
                }else{
                    ResultSet rs = stmt.executeQuery("SELECT FSM_"+codZona+" FROM ROOTECSEDB.FSM_Vanos_Baja WHERE Orientacion='"+orientacion+"' AND Porc_Vanos_Min<"+pVanos+" AND Porc_Vanos_Max>="+pVanos+" AND FSM_"+codZona+" IS NOT NULL");
                    if(rs.next()){
                        fsmLimTDRe = rs.getDouble("FSM_"+codZona);
                    }
                }
                // Unlike transferBaseToMejorado, there is no empty check here. An empty solar
                // factor throws ParseException, which is logged, and the field keeps its previous
                // style.
                double fsmVano = format.parse(textsFSVanosFachMej.get(i).getText()).doubleValue(); 
                if(fsmLimTDRe<fsmVano){
                    textsFSVanosFachMej.get(i).setStyle("-fx-control-inner-background: #ff7b7b");
                }else{
                    textsFSVanosFachMej.get(i).setStyle("-fx-control-inner-background: #a6ff94");
                }
            } catch (SQLException | ParseException ex) {
                Logger.getLogger(HerramientaECSEFXMLController.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        
        //VENTANA MNS
        if(checkMNS.isSelected()){
            for(int i=0;i<numMNS;i++){
                combosMarcoMNSMej.get(i).setValue(combosMarcoMNS.get(i).getValue());
                combosVidrioMNSMej.get(i).setValue(combosVidrioMNS.get(i).getValue());
            }
        }
        
        //TCH
        for(int i=0;i<numTCH;i++){
            textsSupTCHMej.get(i).setText(textsSupTCH.get(i).getText());
            combosSolTCHMej.get(i).setValue(combosSolTCH.get(i).getValue());
            textsUbaseTCHMej.get(i).setText(textsUbaseTCH.get(i).getText());
        }
        
        //PCT
        for(int i=0;i<numPCT;i++){
            textsSupPCTMej.get(i).setText(textsSupPCT.get(i).getText());
            combosSolPCTMej.get(i).setValue(combosSolPCT.get(i).getValue());
            textsUbasePCTMej.get(i).setText(textsUbasePCT.get(i).getText());
        }
        
        //PV
        if(checkPV.isSelected()){
            for(int i=0;i<numPV;i++){
                textsSupPVMej.get(i).setText(textsSupPV.get(i).getText());
                combosSolPVMej.get(i).setValue(combosSolPV.get(i).getValue());
                textsUbasePVMej.get(i).setText(textsUbasePV.get(i).getText());
            }
        }
        
        //CCT
        if(this.checkCCT.isSelected()){
            for(int i=0;i<numCCT;i++){
                textsSupCCTMej.get(i).setText(textsSupCCT.get(i).getText());
                combosSolCCTMej.get(i).setValue(combosSolCCT.get(i).getValue());
                textsUbaseCCTMej.get(i).setText(textsUbaseCCT.get(i).getText());
            }
        }
        
        //SISTEMA CALEFACCION
        comboTempCalefMej.setValue(comboTempCalef.getValue());
        //SISTEMA REFRIGERACION
        comboTempRefriMej.setValue(comboTempRefri.getValue());
        
    }
    
    
}

package garredex;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.TextField;
import javafx.scene.control.Tooltip;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

public class HerramientaECSEFXMLController implements Initializable, Constantes {
    
    Connection con;
    /**
     * Row counters: TCH and PCT stay between 1 and 15; PV and CCT stay between 0 and 15 and are
     * reset to 0 when their checkbox is unticked.
     */
    int numTCH, numPCT, numPV, numCCT;
    Tooltip t;
    
    @FXML private ComboBox comboRegion;
    @FXML private ComboBox comboZona;
    /**
     * These lists are indexed by facade number minus 1 and supply the angle and window percentage
     * for the facade limit check.
     */
    private ArrayList<TextField> textsAngNorteFachMej = new ArrayList<>();
    private ArrayList<TextField> textsPorcVanosFachMej = new ArrayList<>();
    @FXML private VBox vBoxTCH;
    @FXML private VBox vBoxPV;
    @FXML private VBox vBoxPVMej;
    @FXML private VBox vBoxPCT;
    @FXML private VBox vBoxCCT;
    @FXML private VBox vBoxCCTMej;
    @FXML private CheckBox checkPV;
    @FXML private CheckBox checkCCT;
    @FXML private Button buttonNuevoPV;
    @FXML private Button buttonElimPV;
    @FXML private Button buttonNuevoCCT;
    @FXML private Button buttonElimCCT;
    @FXML private ComboBox comboEqACS;
    @FXML private ComboBox comboEnerACS;
    @FXML private ComboBox comboEqCalef;
    @FXML private ComboBox comboEnerCalef;
    @FXML private ComboBox comboTempCalef;
    @FXML private ComboBox comboEqRefri;
    @FXML private ComboBox comboEnerRefri;
    @FXML private ComboBox comboTempRefri;
    @FXML private ComboBox comboTipoColSST;
    @FXML private CheckBox checkCalefACS;
    @FXML private CheckBox checkRefriCalef;
    @FXML private CheckBox checkSST;
    NumberFormat format;
    
    @FXML
        private void handleComboVidrioAction(ActionEvent event) {
            ComboBox cmbv = (ComboBox)event.getSource();
            if (cmbv.getValue() != null) {
                HBox hbv = (HBox)cmbv.getParent();
                VBox vb = (VBox)hbv.getParent();
                // This relies on the row layout: the frame combo is child 1 of the first HBox in
                // the VBox, and the U field is child 1 of the last HBox.
                HBox hbm = (HBox)vb.getChildren().get(0);
                ComboBox cmbm = (ComboBox)hbm.getChildren().get(1);
                if (cmbm.getValue() != null) {
                    try {
                        // This statement is kept for the limit query below, which reuses rs after
                        // the U value has been read.
                        Statement stmt = con.createStatement();
                        PreparedStatement pstmt = con.prepareStatement("SELECT U FROM ROOTECSEDB.Vanos WHERE Marco=? AND Vidrio=?");
                        pstmt.setString(1, cmbm.getValue().toString());
                        pstmt.setString(2, cmbv.getValue().toString());
                        ResultSet rs = pstmt.executeQuery();
                        if (rs.next()) {
                            double u = rs.getDouble("U");
                            HBox hbu = (HBox)vb.getChildren().get(vb.getChildren().size()-1);
                            TextField tf = (TextField)hbu.getChildren().get(1);
                            // U is rounded to two decimals and written with a comma separator, so
                            // format can parse it back. For example, 2.836 becomes "2,84".
                            tf.setText((""+Calculos.roundDecimal(u,2)).replace('.', ','));
                            // Only fields whose id contains "Mej" are coloured against a limit.
                            // Only facade closures are checked.
                            if (tf.getId().contains("Mej")) {
                                // The id is read as a fixed 15-character prefix, then the closure
                                // type, then "Mej", then a 1-based facade number. For example, an
                                // id whose text from position 15 up to "Mej" is "Fach" and that
                                // ends in "Mej3" selects facade 3, which is index 2 in
                                // textsAngNorteFachMej and textsPorcVanosFachMej.
                                String tipoCerr = tf.getId().substring(15,tf.getId().indexOf("Mej"));
                                if (tipoCerr.equals("Fach")) {
                                    int numFachada = format.parse(tf.getId().substring(tf.getId().indexOf("Mej")+3, tf.getId().length())).intValue();
                                    double ang = format.parse(textsAngNorteFachMej.get(numFachada-1).getText()).doubleValue();
                                    String orientacion = "";                            
                                    // The angle from north maps to six sectors: N is 18 or less,
                                    // or 342 or more; NE is above 18 up to 69; E is above 69 up to
                                    // 120; S is above 120 and below 240; O is 240 up to but not
                                    // including 291; NO covers the rest, so 300 gives "NO".
                                    if (ang <= 18 || ang >= 342) {
                                        orientacion = "N";
                                    } else {
                                        if (ang > 18 && ang <= 69) {
                                            orientacion = "NE";
                                        } else {
                                            if (ang > 69 && ang <= 120) {
                                                orientacion = "E";
                                            } else {
                                                if (ang > 120 && ang < 240) {
                                                    orientacion = "S";
                                                } else {
                                                    if (ang >= 240 && ang < 291) {
                                                        orientacion = "O";
                                                    } else {
                                                        orientacion = "NO";
                                                    }
                                                }
                                            }
                                        }
                                    }     
                                    double pVanos = format.parse(textsPorcVanosFachMej.get(numFachada-1).getText()).doubleValue();
                                    // If no limit row matches, this default of 10 applies, so any
                                    // U of 10 or less is shown as meeting the limit.
                                    double uLim = 10;
                                    // The zone code is the zone text before the first "-", with
                                    // one more character dropped and then trimmed. For example, "A
                                    // - Norte" gives "A", which selects the column Ulim_A.
                                    String codZona = comboZona.getValue().toString().substring(0, comboZona.getValue().toString().indexOf("-")-1).trim();
                                    // A window percentage matches the row whose range excludes its
                                    // minimum and includes its maximum. For example, 20 matches a
                                    // row from 10 to 20 but not a row from 20 to 30.
                                    rs = stmt.executeQuery("SELECT Ulim_"+codZona+" FROM ROOTECSEDB.Ulim_Vanos WHERE Orientacion='"+orientacion+"' AND Porc_Vanos_Min<"+pVanos+" AND Porc_Vanos_Max>="+pVanos);
                                    if (rs.next()) {
                                        uLim = rs.getDouble("Ulim_"+codZona);
                                    }
                                    if (u > uLim) {
                                        tf.setStyle("-fx-control-inner-background: #ff7b7b");
                                    } else {
                                        tf.setStyle("-fx-control-inner-background: #a6ff94");
                                    }
                                }
                            }
                        }
                    }
                    catch (SQLException sqlex) {
                        Logger.getLogger(HerramientaECSEFXMLController.class.getName()).log(Level.SEVERE, null, sqlex);
                    }
                    catch (ParseException pex) {
                        Logger.getLogger(HerramientaECSEFXMLController.class.getName()).log(Level.SEVERE, null, pex);
                    }
                }
            }
        }
        
    @FXML
        private void handleTextFSVanosAction(ActionEvent event) {
            try {
                TextField tf = (TextField)event.getSource();
                double fs = format.parse(tf.getText()).doubleValue();
                // Any value other than exactly 0.85 shows the warning icon, which is child 2 of
                // the same HBox, with tooltip t. Entering 0.85 removes the icon and the tooltip.
                if (fs != 0.85) {
                    HBox hb = (HBox)tf.getParent();
                    ImageView iv = (ImageView)hb.getChildren().get(2);
                    iv.setImage(new Image(HerramientaECSEFXMLController.class.getResourceAsStream("./images/warning.png")));
                    Tooltip.install(iv, t);
                } else {
                    HBox hb = (HBox)tf.getParent();
                    ImageView iv = (ImageView)hb.getChildren().get(2);
                    Tooltip.uninstall(iv, t);
                    iv.setImage(null);
                }
            } catch (ParseException ex) {
                Logger.getLogger(HerramientaECSEFXMLController.class.getName()).log(Level.SEVERE, null, ex);
            }
        }

    @FXML
        private void buttonNuevaTCHClick(ActionEvent event) {
            // Between 1 and 15 TCH rows are visible, and row n is child n-1 of vBoxTCH.
            if (numTCH < 15) {
                numTCH++;
                vBoxTCH.getChildren().get(numTCH-1).setVisible(true);
            }
        }
        
    @FXML
        private void buttonElimTCHClick(ActionEvent event) {
            // The first row is never hidden.
            if (numTCH > 1) {
                numTCH--;
                vBoxTCH.getChildren().get(numTCH).setVisible(false);
            }
        }
        
    @FXML
        private void buttonNuevoPCTClick(ActionEvent event) {
            if (numPCT < 15) {
                numPCT++;
                vBoxPCT.getChildren().get(numPCT-1).setVisible(true);
            }
        }
        
    @FXML
        private void buttonElimPCTClick(ActionEvent event) {
            if (numPCT > 1) {
                numPCT--;
                vBoxPCT.getChildren().get(numPCT).setVisible(false);
            }
        }
        
    @FXML
        private void buttonNuevoPVClick(ActionEvent event) {
            // numPV ranges from 0 to 15. Child numPV of vBoxPV pairs with child numPV-1 of
            // vBoxPVMej.
            if (numPV < 15) {
                numPV++;
                vBoxPV.getChildren().get(numPV).setVisible(true);
                vBoxPV.getChildren().get(numPV).setDisable(false);
                vBoxPVMej.getChildren().get(numPV-1).setDisable(false);
            }
        }
        
    @FXML
        private void buttonElimPVClick(ActionEvent event) {
            if (numPV > 0) {
                numPV--;
                vBoxPV.getChildren().get(numPV+1).setVisible(false);
                vBoxPV.getChildren().get(numPV+1).setDisable(true);
                vBoxPVMej.getChildren().get(numPV).setDisable(true);
            }
        }
        
    @FXML
        private void buttonNuevoCCTClick(ActionEvent event) {
            // numCCT ranges from 0 to 15, using the same child offset as the PV rows.
            if (numCCT < 15) {
                numCCT++;
                vBoxCCT.getChildren().get(numCCT).setVisible(true);
                vBoxCCT.getChildren().get(numCCT).setDisable(false);
                vBoxCCTMej.getChildren().get(numCCT-1).setDisable(false);
            }
        }
        
    @FXML
        private void buttonElimCCTClick(ActionEvent event) {
            if (numCCT > 0) {
                numCCT--;
                vBoxCCT.getChildren().get(numCCT+1).setVisible(false);
                vBoxCCT.getChildren().get(numCCT+1).setDisable(true);
                vBoxCCTMej.getChildren().get(numCCT).setDisable(true);
            }
        }
        
    @FXML
        private void handleCheckPVAction(ActionEvent event) {
            if (checkPV.isSelected()) {
                numPV = 0;
                // The bound grows with numPV, so the loop scans consecutive visible rows from
                // index 1 and stops at the first hidden one. Child 0 of vBoxPV is not a row, so
                // vBoxPVMej row i-1 pairs with vBoxPV child i.
                for (int i = 1; i < (numPV+2); i++) {
                    if (vBoxPV.getChildren().get(i).isVisible()) {
                        numPV++;
                        vBoxPV.getChildren().get(i).setDisable(false);
                        vBoxPVMej.getChildren().get(i-1).setDisable(false);
                    }
                }
                buttonNuevoPV.setDisable(false);
                buttonElimPV.setDisable(false);
            } else {
                // Rows stay visible but become disabled, so ticking the box again recounts them
                // with the loop above.
                for (int i = 1; i < (numPV+2); i++) {
                    if (vBoxPV.getChildren().get(i).isVisible()) {
                        vBoxPV.getChildren().get(i).setDisable(true);
                        vBoxPVMej.getChildren().get(i-1).setDisable(true);
                    }
                }
                numPV = 0;
                buttonNuevoPV.setDisable(true);
                buttonElimPV.setDisable(true);
            }
        }
    
    @FXML
        private void handleCheckCCTAction(ActionEvent event) {
            if (checkCCT.isSelected()) {
                numCCT = 0;
                // The bound grows with numCCT, so the scan stops at the first hidden row. vBoxCCT
                // rows start at child 1 and pair with vBoxCCTMej child i-1.
                for (int i = 1; i < (numCCT+2); i++) {
                    if (vBoxCCT.getChildren().get(i).isVisible()) {
                        numCCT++;
                        vBoxCCT.getChildren().get(i).setDisable(false);
                        vBoxCCTMej.getChildren().get(i-1).setDisable(false);
                    }
                }
                buttonNuevoCCT.setDisable(false);
                buttonElimCCT.setDisable(false);
            } else {
                for (int i = 1; i < (numCCT+2); i++) {
                    if (vBoxCCT.getChildren().get(i).isVisible()) {
                        vBoxCCT.getChildren().get(i).setDisable(true);
                        vBoxCCTMej.getChildren().get(i-1).setDisable(true);
                    }
                }
                numCCT = 0;
                buttonNuevoCCT.setDisable(true);
                buttonElimCCT.setDisable(true);
            }
        }
    
    @FXML
        private void handleComboEqACSAction(ActionEvent event) {
            if ((comboEqACS.getValue() != null) && (!comboEqACS.getValue().toString().equals("Sin equipo"))) {
                try {
                    comboEnerACS.setDisable(false);
                    PreparedStatement stmt = con.prepareStatement("SELECT Rendimiento FROM ROOTECSEDB.Eqs_ACS WHERE Equipo=?");
                    stmt.setString(1, comboEqACS.getValue().toString());
                    ResultSet rs = stmt.executeQuery();
                    if (rs.next()) {
                        double r = rs.getDouble("Rendimiento");
                        // An efficiency below 1 offers fuels. Pellet and petroleum boilers are
                        // fixed to their single energy. Other equipment gets every non-electric
                        // energy that has a cost in the selected region. An efficiency of 1 or
                        // more offers only "Electricidad".
                        if (r < 1) {
                            switch (comboEqACS.getValue().toString()) {
                                case "Caldera a pellet":
                                    initCombo(comboEnerACS, "SELECT DISTINCT Energia FROM ROOTECSEDB.Energias WHERE Energia='Pellets'");
                                    break;
                                case "Caldera a petróleo":
                                    initCombo(comboEnerACS, "SELECT DISTINCT Energia FROM ROOTECSEDB.Energias WHERE Energia='Petróleo'");
                                    break;
                                default:
                                    // Single quotes in the region name are doubled so they stay
                                    // inside the SQL literal.
                                    initCombo(comboEnerACS, "SELECT DISTINCT Energia FROM ROOTECSEDB.Energias WHERE Energia<>'Electricidad' AND Region='"+comboRegion.getValue().toString().replace("'", "''")+"' AND Costo IS NOT NULL");
                                    break;
                            }
                        } else {
                            initCombo(comboEnerACS, "SELECT DISTINCT Energia FROM ROOTECSEDB.Energias WHERE Energia='Electricidad'");
                        }
                        // While heating is linked to hot water, heating follows the hot-water
                        // equipment and energy.
                        if (checkCalefACS.isSelected()) {
                            comboEqCalef.setValue(comboEqACS.getValue());
                            comboEnerCalef.setValue(comboEnerACS.getValue());
                        }
                    }
                }
                catch (SQLException ex) {
                    Logger.getLogger(HerramientaECSEFXMLController.class.getName()).log(Level.SEVERE, null, ex);
                }
            } else {
                // Without equipment, the hot-water energy is cleared and locked.
                comboEnerACS.setValue(null);
                comboEnerACS.setDisable(true);
            }
        }
    
    @FXML
        private void handleComboEnerACSAction(ActionEvent event) {
            // Energy changes are passed on to heating only while the two are linked.
            if ((comboEnerACS.getValue() != null) && (checkCalefACS.isSelected())) {
                comboEnerCalef.setValue(comboEnerACS.getValue());
            }
        }
    
    @FXML
        private void handleCheckCalefACSAction(ActionEvent event) {
            if (checkCalefACS.isSelected()) {
                // Linking is accepted only when hot water has both a real piece of equipment and
                // an energy. Otherwise the box is unticked again. While linked, the heating combos
                // are locked.
                if ((comboEqACS.getValue() != null) && (comboEnerACS.getValue() != null) && (!comboEqACS.getValue().toString().equals("Sin equipo"))) {
                    comboEqCalef.setValue(comboEqACS.getValue());
                    comboEnerCalef.setValue(comboEnerACS.getValue());
                    comboEqCalef.setDisable(true);
                    comboEnerCalef.setDisable(true);
                } else {
                    checkCalefACS.setSelected(false);
                }
            } else {
                comboEqCalef.setDisable(false);
                comboEnerCalef.setDisable(false);
            }
        }
    
    @FXML
        private void handleCheckRefriCalefAction(ActionEvent event) {
            if (checkRefriCalef.isSelected()) {
                // Cooling can follow heating only when the heating energy is "Electricidad".
                // Otherwise the box is unticked.
                if ((comboEqCalef.getValue() != null) && (comboEnerCalef.getValue() != null) && (!comboEqCalef.getValue().toString().equals("Sin equipo")) && comboEnerCalef.getValue().toString().equals("Electricidad")) {
                    comboEqRefri.setValue(comboEqCalef.getValue());
                    comboEnerRefri.setValue(comboEnerCalef.getValue());
                    comboEqRefri.setDisable(true);
                    comboEnerRefri.setDisable(true);
                } else {
                    checkRefriCalef.setSelected(false);
                }
            } else {
                comboEqRefri.setDisable(false);
                comboEnerRefri.setDisable(false);
            }
        }
    
    @FXML
        private void handleComboEqCalefAction(ActionEvent event) {
            if ((comboEqCalef.getValue() != null) && (!comboEqCalef.getValue().toString().equals("Sin equipo"))) {
                comboEnerCalef.setDisable(false);
                comboTempCalef.setDisable(false);
                try {
                    PreparedStatement stmt = con.prepareStatement("SELECT Rendimiento FROM ROOTECSEDB.Eqs_Calef WHERE Equipo=?");
                    stmt.setString(1, comboEqCalef.getValue().toString());
                    ResultSet rs = stmt.executeQuery();
                    if (rs.next()) {
                        double r = rs.getDouble("Rendimiento");
                        if (r < 1) {
                            switch (comboEqCalef.getValue().toString()) {
                                case "Caldera a pellet":
                                    initCombo(comboEnerCalef, "SELECT DISTINCT Energia FROM ROOTECSEDB.Energias WHERE Energia='Pellets'");
                                    break;
                                case "Caldera a petróleo":
                                    initCombo(comboEnerCalef, "SELECT DISTINCT Energia FROM ROOTECSEDB.Energias WHERE Energia='Petróleo'");
                                    break;
                                default:
                                    initCombo(comboEnerCalef, "SELECT DISTINCT Energia FROM ROOTECSEDB.Energias WHERE Energia<>'Electricidad' AND Region='"+comboRegion.getValue().toString().replace("'", "''")+"' AND Costo IS NOT NULL");
                                    break;
                            }
                        } else {
                            initCombo(comboEnerCalef, "SELECT DISTINCT Energia FROM ROOTECSEDB.Energias WHERE Energia='Electricidad'");
                        }
                        // While cooling is linked to heating, cooling follows the heating
                        // equipment and energy.
                        if (checkRefriCalef.isSelected()) {
                            comboEqRefri.setValue(comboEqCalef.getValue());
                            comboEnerRefri.setValue(comboEnerCalef.getValue());
                        }
                    }
                }
                catch (SQLException ex) {
                    Logger.getLogger(HerramientaECSEFXMLController.class.getName()).log(Level.SEVERE, null, ex);
                }
            } else {
                // With no heating equipment, the energy and temperature selections are cleared and
                // locked, so no stale value remains.
                comboEnerCalef.setValue(null);
                comboEnerCalef.setDisable(true);
                comboTempCalef.setValue(null);
                comboTempCalef.setDisable(true);
            }
        }
    
    @FXML
        private void handleComboEqRefriAction(ActionEvent event) {
            if ((comboEqRefri.getValue() != null) && (!comboEqRefri.getValue().toString().equals("Sin equipo"))) {
                comboEnerRefri.setDisable(false);
                comboTempRefri.setDisable(false);
            } else {
                // With no cooling equipment, the energy and temperature selections are cleared and
                // locked.
                comboEnerRefri.setValue(null);
                comboEnerRefri.setDisable(true);
                comboTempRefri.setValue(null);
                comboTempRefri.setDisable(true);
            }
        }
    
    @FXML
        private void handleCheckSSTAction(ActionEvent event) {
            // Ticking is undone when checkArgumentsOptSST rejects the current inputs.
            if (checkSST.isSelected() && !checkArgumentsOptSST(checkSST)) {
                if (!checkArgumentsOptSST(checkSST)) {
                    checkSST.setSelected(false);
                }
            } else {
                // This branch runs both when the box is unticked and when it is ticked with
                // accepted inputs. In both cases the collector type is reset.
                comboTipoColSST.setValue(null);
            }
        }
}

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

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Slider;
import javafx.scene.control.TextField;
import javafx.scene.control.Tooltip;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

/**
 * JavaFX controller for the form: each handler fills combos, text fields and sliders from the
 * ROOTECSEDB tables through con. checksUso*, slidersUso* and imagesUso* are parallel lists, so
 * index i in one matches index i in the others.
 */
public class HerramientaECSEFXMLController implements Initializable, Constantes {
    
    Connection con;
    /**
     * Cleared only around programmatic changes to comboComuna, so handleComboComunaAction skips
     * its lookup while the value is null.
     */
    boolean runHandler;
    Tooltip t;
    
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
    private TextField textSupDispSST;
    @FXML
    private TextField textSupDispSSF;
    
    @FXML
    private ComboBox comboPerfilUso;
    
    private ArrayList<CheckBox> checksUsoMensual = new ArrayList<>();
    private ArrayList<CheckBox> checksUsoSemanal = new ArrayList<>();
    private ArrayList<CheckBox> checksUsoHorario = new ArrayList<>();
    private ArrayList<Slider> slidersUsoMensual = new ArrayList<>();
    private ArrayList<Slider> slidersUsoSemanal = new ArrayList<>();
    private ArrayList<Slider> slidersUsoHorario = new ArrayList<>();
    private ArrayList<ImageView> imagesUsoMensual = new ArrayList<>();
    private ArrayList<ImageView> imagesUsoSemanal = new ArrayList<>();
    private ArrayList<ImageView> imagesUsoHorario = new ArrayList<>();
    
    @FXML
    private ComboBox comboEnerACS;
    @FXML
    private ComboBox comboEnerCalef;
    
    @FXML
    private ComboBox comboTipoColSST;
    
    @FXML
    private CheckBox checkSST;
    @FXML
    private CheckBox checkSSF;
    
    @FXML
    private Slider sliderSupInstSST;
    @FXML
    private Slider sliderPotInstSSF;
    
    @FXML
    private Slider sliderSupInstSSTMej;
    @FXML
    private Slider sliderPotInstSSFMej;
    
    NumberFormat format;
    
    /**
     * Shows the warning icon on img and attaches the shared tooltip t whenever s changes.
     * handleComboPerfilUsoAction removes them again after it loads values from the database.
     */
    private void modChangeListener(Slider s, ImageView img){
        s.valueProperty().addListener(new ChangeListener<Number>(){
            @Override
            public void changed(ObservableValue <? extends Number> observableValue, Number oldValue, Number newValue){
                if(newValue != oldValue){
                    img.setImage(new Image(HerramientaECSEFXMLController.class.getResourceAsStream("images/warning.png")));
                    Tooltip.install(img, t);
                }
            }
        });
    }
    
    /**
     * Replaces c's items with one entry per row, with the columns joined by " - ", so a row (A, B)
     * becomes "A - B". The selection is always reset to null. On SQLException the error is logged
     * and c keeps only the rows added before the failure.
     */
    private void initCombo(ComboBox c, String q){
        try {
            c.getItems().clear();
            Statement stmt = con.createStatement();
            ResultSet rs = stmt.executeQuery(q);
            while(rs.next()){
                String s = "";
                s += rs.getString(1);
                int numCols = rs.getMetaData().getColumnCount();
                for(int i = 2; i <= numCols; i++){
                    s += " - " + rs.getString(i);
                }
                c.getItems().add(s);
            }
            c.setValue(null);
        } catch (SQLException ex){
            Logger.getLogger(HerramientaECSEFXMLController.class.getName()).log(Level.SEVERE, null, ex);
       }
    }
    
    /**
     * Accepts digits with an optional comma and at most two decimals. "12,5" passes, "12.5" and
     * "1,234" are rejected and the previous text is restored. Empty text passes.
     */
    private void initDecimalTextFields(ArrayList<TextField> tf){
        tf.forEach((c) -> {
            c.textProperty().addListener(new ChangeListener<String>(){
                @Override
                public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue){
                    if(!newValue.matches("\\d*(\\,\\d{0,2})?")){
                        c.setText(oldValue);
                    }
                }
            });
        });
    }
    
    /**
     * Only digits or empty text. Any other edit restores the previous text.
     */
    private void initIntegerTextFields(ArrayList<TextField> tf){
        tf.forEach((c) -> {
            c.textProperty().addListener(new ChangeListener<String>(){
                @Override
                public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue){
                    if(!newValue.matches("\\d*")){
                        c.setText(oldValue);
                    }
                }
            });
        });
    }
    
    @FXML
    private void handleComboRegionAction(ActionEvent event){
        // Latitude and longitude belong to a comuna, so any region change clears them. Comuna
        // stays disabled until a province is chosen.
        textLatitud.setText(null);
        textLongitud.setText(null);
        comboProvincia.setDisable(false);
        comboProvincia.getItems().clear();
        comboComuna.getItems().clear();
        comboComuna.setDisable(true);
        comboZona.getItems().clear();
        initCombo(comboZona,"SELECT * FROM ROOTECSEDB.Zonas_Climaticas");
        // single quotes are doubled so names such as O'Higgins stay inside the SQL literal
        initCombo(comboProvincia,"SELECT DISTINCT Provincia FROM ROOTECSEDB.Comunas WHERE Region='" + comboRegion.getValue().toString().replace("'", "''") + "'");
        // The energy lists reload for the new region only while "Gas natural" is selected. The
        // reload keeps energies that have a cost and clears the selection.
        if(comboEnerACS.getValue() != null){
            if(comboEnerACS.getValue().equals("Gas natural")){
                initCombo(comboEnerACS,"SELECT DISTINCT Energia FROM ROOTECSEDB.Energias WHERE Region='" + comboRegion.getValue().toString().replace("'", "''") + "' AND Costo IS NOT NULL");
            }
        }
        if(comboEnerCalef.getValue() != null){
            if(comboEnerCalef.getValue().equals("Gas natural")){
                initCombo(comboEnerCalef,"SELECT DISTINCT Energia FROM ROOTECSEDB.Energias WHERE Region='" + comboRegion.getValue().toString().replace("'", "''") + "' AND Costo IS NOT NULL");
            }
        }
    }

    @FXML
    private void handleComboProvinciaAction(ActionEvent event){
        textLatitud.setText(null);
        textLongitud.setText(null);
        comboComuna.setDisable(false);
        // setValue fires the combo's action handler. The flag makes that handler skip its lookup,
        // which would otherwise run on a null comuna. The value is already null when initCombo
        // below resets it, so no second event fires.
        runHandler = false;
        comboComuna.setValue(null);
        runHandler = true;
        comboComuna.getItems().clear();
        comboZona.getItems().clear();
        initCombo(comboZona,"SELECT * FROM ROOTECSEDB.Zonas_Climaticas");
        initCombo(comboComuna,"SELECT Nombre FROM ROOTECSEDB.Comunas WHERE Provincia='" + String.valueOf(comboProvincia.getValue()).replace("'", "''") + "'");
    }
    
    @FXML
    private void handleComboComunaAction(ActionEvent event){
        // Fills the coordinates and selects the climate zone as "code - name", the form initCombo
        // gives each item.
        if(runHandler){
            try {
                PreparedStatement stmt = con.prepareStatement("SELECT Latitud, Longitud, Zona FROM ROOTECSEDB.Comunas WHERE Nombre=?");
                stmt.setString(1, comboComuna.getValue().toString());
                ResultSet rs = stmt.executeQuery();
                if(rs.next()){
                    String latitud = rs.getString("Latitud");
                    String longitud = rs.getString("Longitud");
                    String codZona = rs.getString("Zona");
                    textLatitud.setText(latitud);
                    textLongitud.setText(longitud);
                    PreparedStatement stmt2 = con.prepareStatement("SELECT Nombre FROM ROOTECSEDB.Zonas_Climaticas WHERE Codigo=?");
                    stmt2.setString(1, codZona);
                    ResultSet rs2 = stmt2.executeQuery();
                    if(rs2.next()){
                        String nomZona = rs2.getString("Nombre");
                        comboZona.setValue(codZona + " - " + nomZona);
                    }
                }
            } catch(SQLException ex){
                Logger.getLogger(HerramientaECSEFXMLController.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }
    
    /**
     * Sizes both solar thermal sliders from the available area. Nothing changes unless the parsed
     * value is above zero, checkSST is selected and a collector type is chosen. Parse failures are
     * logged and the sliders keep their old settings.
     */
    @FXML
    private void handleTextSupDispSSTAction(ActionEvent event){
        try {
            double supDispSST = format.parse(textSupDispSST.getText()).doubleValue();
            if(supDispSST > 0.){
                if(checkSST.isSelected()){
                    if(comboTipoColSST.getValue() != null){
                        try {
                            PreparedStatement stmt = con.prepareStatement("SELECT Superficie FROM ROOTECSEDB.Colectores_Solares WHERE Colector=?");
                            stmt.setString(1, comboTipoColSST.getValue().toString());
                            ResultSet rs = stmt.executeQuery();
                            if(rs.next()){
                                double supPanel = rs.getDouble("Superficie");
                                // Each panel takes 1.5 times its own area.
                                int maxNumPaneles = (int) Calculos.roundDecimal((supDispSST/(supPanel*1.5)), 0);
                                double maxSupPaneles = Calculos.roundDecimal((maxNumPaneles*supPanel*1.5), 2);
                                sliderSupInstSST.setMax(maxSupPaneles);
                                sliderSupInstSSTMej.setMax(maxSupPaneles);
                                sliderSupInstSST.setBlockIncrement(supPanel);
                                sliderSupInstSSTMej.setBlockIncrement(supPanel);
                                // An odd panel count splits the maximum into 5 major ticks and an
                                // even count into 4. The minor ticks are then spaced about one
                                // panel apart.
                                if(maxNumPaneles%2 == 1){
                                    sliderSupInstSST.setMajorTickUnit(Calculos.roundDecimal((maxSupPaneles/5),2));
                                    sliderSupInstSSTMej.setMajorTickUnit(Calculos.roundDecimal((maxSupPaneles/5),2));
                                } else {
                                    sliderSupInstSST.setMajorTickUnit(Calculos.roundDecimal((maxSupPaneles/4),2));
                                    sliderSupInstSSTMej.setMajorTickUnit(Calculos.roundDecimal((maxSupPaneles/4),2));
                                }
                                sliderSupInstSST.setMinorTickCount((int)(sliderSupInstSST.getMajorTickUnit()/supPanel));
                                sliderSupInstSSTMej.setMinorTickCount((int)(sliderSupInstSSTMej.getMajorTickUnit()/supPanel));
                            }
                        } catch(SQLException ex){
                            Logger.getLogger(HerramientaECSEFXMLController.class.getName()).log(Level.SEVERE, null, ex);
                        }
                    }
                }
            }
        } catch(ParseException ex) {
            Logger.getLogger(HerramientaECSEFXMLController.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    /**
     * PV version of the sizing above, using the fixed collector row for power per panel. Example:
     * area 20, panel 2 m2 and 0.5 power: floor(20/3) = 6 panels, max 3.0, even count so major tick
     * 0.75, minor tick count (int)(0.75/0.5) = 1.
     */
    @FXML
    private void handleTextSupDispSSFAction(ActionEvent event){
        try {
            double supDispSSF = format.parse(textSupDispSSF.getText()).doubleValue();
            if(supDispSSF > 0.){
                if(checkSSF.isSelected()){
                    try {
                        Statement stmt = con.createStatement();
                        ResultSet rs = stmt.executeQuery("SELECT Superficie, Potencia FROM ROOTECSEDB.Colectores_Solares WHERE Colector='Sistema fotovoltaico (2 m2)'");
                        if(rs.next()){
                            double supPanel = rs.getDouble("Superficie");
                            double potPanel = rs.getDouble("Potencia");
                            int maxNumPaneles = (int)Math.floor(supDispSSF/(supPanel*1.5));
                            double maxPotPaneles = Calculos.roundDecimal((maxNumPaneles*potPanel), 2);
                            sliderPotInstSSF.setMax(maxPotPaneles);
                            sliderPotInstSSFMej.setMax(maxPotPaneles);
                            sliderPotInstSSF.setBlockIncrement(potPanel);
                            sliderPotInstSSFMej.setBlockIncrement(potPanel);
                            if(maxNumPaneles%2 == 1){
                                sliderPotInstSSF.setMajorTickUnit(Calculos.roundDecimal((maxPotPaneles/5), 2));
                                sliderPotInstSSFMej.setMajorTickUnit(Calculos.roundDecimal((maxPotPaneles/5), 2));
                            } else {
                                sliderPotInstSSF.setMajorTickUnit(Calculos.roundDecimal((maxPotPaneles/4), 2));
                                sliderPotInstSSFMej.setMajorTickUnit(Calculos.roundDecimal((maxPotPaneles/4), 2));
                            }
                            sliderPotInstSSF.setMinorTickCount((int)(sliderPotInstSSF.getMajorTickUnit()/potPanel));
                            sliderPotInstSSFMej.setMinorTickCount((int)(sliderPotInstSSFMej.getMajorTickUnit()/potPanel));
                        }
                    } catch(SQLException ex){
                        Logger.getLogger(HerramientaECSEFXMLController.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
            }
        } catch(ParseException ex){
            Logger.getLogger(HerramientaECSEFXMLController.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    /**
     * The profile text after the first "-" and one more character is the Uso key, so "A - B" gives
     * "B". All checks and sliders are reset first, so months, days or hours with no positive share
     * in the tables stay unchecked and disabled.
     */
    @FXML
    private void handleComboPerfilUsoAction(ActionEvent event){
        String uso = comboPerfilUso.getValue().toString().substring(comboPerfilUso.getValue().toString().indexOf("-")+2).trim();
        checksUsoMensual.forEach((c) -> {
            int i = checksUsoMensual.indexOf(c);
            c.setSelected(false);
            slidersUsoMensual.get(i).setValue(0.);
            slidersUsoMensual.get(i).setDisable(true);
        });
        checksUsoSemanal.forEach((c) -> {
            int i = checksUsoSemanal.indexOf(c);
            c.setSelected(false);
            slidersUsoSemanal.get(i).setValue(0.);
            slidersUsoSemanal.get(i).setDisable(true);
        });
        checksUsoHorario.forEach((c) -> {
            int i = checksUsoHorario.indexOf(c);
            c.setSelected(false);
            slidersUsoHorario.get(i).setValue(0.);
            slidersUsoHorario.get(i).setDisable(true);
        });

        try {
            PreparedStatement stmt = con.prepareStatement("SELECT * FROM ROOTECSEDB.Ocup_Mensual WHERE Uso=?");
            stmt.setString(1, uso);
            ResultSet rs = stmt.executeQuery();
            while(rs.next()){
                // Column 1 is Uso. Columns 2..n map to checkbox index 0..n-2. Shares are stored as
                // fractions and shown as percentages, so 0.25 becomes 25.
                for(int i = 1; i < rs.getMetaData().getColumnCount(); i++){
                    double porc = rs.getDouble(i+1);
                    if(porc > 0.){
                        checksUsoMensual.get(i-1).setSelected(true);
                        slidersUsoMensual.get(i-1).setDisable(false);
                        slidersUsoMensual.get(i-1).setValue(porc*100);
                    }
                }
            }
            stmt = con.prepareStatement("SELECT * FROM ROOTECSEDB.Ocup_Semanal WHERE Uso=?");
            stmt.setString(1, uso);
            rs = stmt.executeQuery();
            while(rs.next()){
                for(int i = 1; i < rs.getMetaData().getColumnCount(); i++){
                    double porc = rs.getDouble(i+1);
                    if(porc > 0){
                        checksUsoSemanal.get(i-1).setSelected(true);
                        slidersUsoSemanal.get(i-1).setDisable(false);
                        slidersUsoSemanal.get(i-1).setValue(porc*100);
                    }
                }
            }
            stmt = con.prepareStatement("SELECT * FROM ROOTECSEDB.Ocup_Horaria WHERE Uso=?");
            stmt.setString(1, uso);
            rs = stmt.executeQuery();
            while(rs.next()){
                for(int i = 1; i < rs.getMetaData().getColumnCount(); i++){
                    double porc = rs.getDouble(i+1);
                    if(porc > 0){
                        checksUsoHorario.get(i-1).setSelected(true);
                        slidersUsoHorario.get(i-1).setDisable(false);
                        slidersUsoHorario.get(i-1).setValue(porc*100);
                    }
                }
            }
        } catch(SQLException ex){
            Logger.getLogger(HerramientaECSEFXMLController.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        // This must run after the loading above. Each setValue there fires the listener from
        // modChangeListener, which would leave a warning icon on every slider that was loaded.
        checksUsoMensual.forEach((c) -> {
            int i = checksUsoMensual.indexOf(c);
            Tooltip.uninstall(imagesUsoMensual.get(i), t);
            imagesUsoMensual.get(i).setImage(null);
        });
        checksUsoSemanal.forEach((c) -> {
            int i = checksUsoSemanal.indexOf(c);
            Tooltip.uninstall(imagesUsoSemanal.get(i),t);
            imagesUsoSemanal.get(i).setImage(null);
        });
        checksUsoHorario.forEach((c) -> {
            int i = checksUsoHorario.indexOf(c);
            Tooltip.uninstall(imagesUsoHorario.get(i), t);
            imagesUsoHorario.get(i).setImage(null);
        });
    }
    
    /**
     * Unchecking disables the slider and sets it to 0. Checking only enables it, so it starts at
     * 0.
     */
    @FXML
    private void handleCheckMesAction(ActionEvent event){
        CheckBox cb = (CheckBox) event.getSource();
        int i = checksUsoMensual.indexOf(cb);
        if(cb.isSelected()){
            slidersUsoMensual.get(i).setDisable(false);
        } else {
            slidersUsoMensual.get(i).setDisable(true);
            slidersUsoMensual.get(i).setValue(0.);
        }
    }
    
    @FXML
    private void handleCheckDiaAction(ActionEvent event){
        CheckBox cb = (CheckBox) event.getSource();
        int i = checksUsoSemanal.indexOf(cb);
        if(cb.isSelected()){
            slidersUsoSemanal.get(i).setDisable(false);
            slidersUsoSemanal.get(i).setValue(100);
        } else {
            slidersUsoSemanal.get(i).setDisable(true);
            slidersUsoSemanal.get(i).setValue(0.);
        }
    }
    
    @FXML
    private void handleCheckHoraAction(ActionEvent event){
        CheckBox cb = (CheckBox) event.getSource();
        int i = checksUsoHorario.indexOf(cb);
        if(cb.isSelected()){
            slidersUsoHorario.get(i).setDisable(false);
        } else {
            slidersUsoHorario.get(i).setDisable(true);
            slidersUsoHorario.get(i).setValue(0.);
        }
    }
    
    /**
     * Depends on the row layout inside the parent VBox, counted from the HBox holding the combo:
     * i+1 holds the base U field (child 1) and its warning image (child 2), i+2 the insulation
     * material combo, i+3 the thickness combo, and i+4 the resulting U field.
     */
    @FXML
    private void handleComboSolAction(ActionEvent event){
        ComboBox cmb = (ComboBox) event.getSource();
        if(cmb.getValue() != null){
            HBox hb = (HBox) cmb.getParent();
            VBox vb = (VBox) hb.getParent();
            int i = vb.getChildren().indexOf(hb);
            hb = (HBox) vb.getChildren().get(i+1);
            TextField tf = (TextField) hb.getChildren().get(1);
            double uBase = 0.;
            try {
                PreparedStatement stmt = con.prepareStatement("SELECT U_base FROM ROOTECSEDB.Soluciones WHERE Solucion=?");
                stmt.setString(1, cmb.getValue().toString());
                ResultSet rs = stmt.executeQuery();
                if(rs.next()){
                    uBase = rs.getDouble("U_base");
                    // The decimal point is replaced with a comma to match the comma format the
                    // decimal fields accept.
                    tf.setText((""+Calculos.roundDecimal(uBase,2)).replace('.', ','));
                }
            } catch (SQLException ex) {
                Logger.getLogger(HerramientaECSEFXMLController.class.getName()).log(Level.SEVERE, null, ex);
            }
            ImageView iv = (ImageView) hb.getChildren().get(2);
            Tooltip.uninstall(iv, t);
            iv.setImage(null);
            // A base U of 0 means no row or a zero value. That case skips the insulation step,
            // which divides by uBase.
            if(uBase != 0){
                hb = (HBox) vb.getChildren().get(i+2);
                cmb = (ComboBox) hb.getChildren().get(1);
                // With no insulation, the resulting U equals the base U.
                if(cmb.getValue() == null || cmb.getValue().toString().equals("Sin aislación térmica")){
                    hb = (HBox) vb.getChildren().get(i+4);
                    tf = (TextField) hb.getChildren().get(1);
                    tf.setText((""+Calculos.roundDecimal(uBase,2)).replace('.', ','));
                } else {
                    HBox hbEsp = (HBox) vb.getChildren().get(i+3);
                    ComboBox cmbEsp = (ComboBox) hbEsp.getChildren().get(1);
                    if(cmbEsp.getValue() != null){
                        try {
                            PreparedStatement stmt = con.prepareStatement("SELECT RT FROM ROOTECSEDB.Aislaciones WHERE Material=? AND Espesor=" + cmbEsp.getValue().toString());
                            stmt.setString(1, cmb.getValue().toString());
                            ResultSet rs = stmt.executeQuery();
                            if(rs.next()){
                                double rt = rs.getDouble("RT");
                                hb = (HBox) vb.getChildren().get(i+4);
                                tf = (TextField) hb.getChildren().get(1);
                                // Resistances in series: U = 1/(1/uBase + RT). For uBase 2 and RT
                                // 0.5: 1/(0.5 + 0.5) = 1.0, shown as "1,0".
                                tf.setText((""+Calculos.roundDecimal(1/((1/uBase)+rt),2)).replace('.', ','));
                            }
                        } catch (SQLException ex) {
                            Logger.getLogger(HerramientaECSEFXMLController.class.getName()).log(Level.SEVERE, null, ex);
                        }
                    }
                }
            }
        }
    }

}

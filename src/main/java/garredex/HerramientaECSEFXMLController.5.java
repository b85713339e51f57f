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

/**
 * Controller for the enclosure forms. Each handler finds its neighbours by position: rows are
 * HBoxes stacked in a VBox, and child 1 of each row holds the input control. Reordering rows in
 * the layout changes which control each handler reads.
 */
public class HerramientaECSEFXMLController implements Initializable, Constantes{    
    Connection con;
    
    @FXML
    private ComboBox comboZona;
    
    int numFachadas;
    @FXML
    private VBox vBoxFachadas;
    
    int numMNS;
    @FXML
    private VBox vBoxMNS;
    @FXML
    private VBox vBoxMNSMej;
    
    /**
     * These lists are indexed by facade or MNS number minus one, so entry 0 belongs to element 1.
     */
    private ArrayList<TextField> textsAngNorteFachMej=new ArrayList();
    private ArrayList<TextField> textsPorcVanosFachMej=new ArrayList();
    @FXML
    private CheckBox checkMNS;
    @FXML
    private Button buttonNuevoMNS;
    @FXML
    private Button buttonElimMNS;
    @FXML
    private VBox vBoxVanosMNS;
    @FXML
    private VBox vBoxVanosMNSMej;
    private ArrayList<ComboBox> combosMarcoFach=new ArrayList();
    private ArrayList<ComboBox> combosMarcoMNS=new ArrayList();
    private ArrayList<ComboBox> combosVidrioFach=new ArrayList();
    private ArrayList<ComboBox> combosVidrioMNS=new ArrayList();
    private ArrayList<ComboBox> combosMarcoFachMej=new ArrayList();
    private ArrayList<ComboBox> combosMarcoMNSMej=new ArrayList();
    private ArrayList<ComboBox> combosVidrioFachMej=new ArrayList();
    private ArrayList<ComboBox> combosVidrioMNSMej=new ArrayList();
    private ArrayList<ComboBox> combosProtSolarMejF=new ArrayList();
    private ArrayList<TextField> textsFSVanosFach=new ArrayList();
    
    
    /**
     * Held false while a control is reset from code. ComboBox.setValue fires its action event
     * right away, so that event runs while the flag is false.
     */
    boolean runHandler;
    /**
     * Tooltip shown on the warning icon next to a U base field.
     */
    Tooltip t;
    
    /**
     * Values are written back with ',' as the decimal separator and read again through this
     * format, so it must accept a comma decimal.
     */
    NumberFormat format;
    
       
    
    @FXML
    private void handleTextUbaseAction(ActionEvent event) {
        TextField tf=(TextField)event.getSource();
        if (!tf.getText().trim().isEmpty()){
            try {
                double uBase=format.parse(tf.getText()).doubleValue();
                HBox hb=(HBox)tf.getParent();
                VBox vb=(VBox)hb.getParent();
                int i=vb.getChildren().indexOf(hb);
                HBox hbs=(HBox)vb.getChildren().get(i-1);
                ComboBox cmb=(ComboBox)hbs.getChildren().get(1);
                if (cmb.getValue()!=null){
                    try {
                        PreparedStatement stmt=con.prepareStatement("SELECT U_base FROM ROOTECSEDB.Soluciones WHERE Solucion=?");
                        stmt.setString(1, cmb.getValue().toString());
                        ResultSet rs=stmt.executeQuery();
                        if (rs.next()){
                            double uBaseOrig=rs.getDouble("U_base");
                            // Any U base that differs from the stored value for the chosen
                            // solution shows the warning. No solution selected also shows it.
                            if (uBase!=uBaseOrig){
                                ImageView iv=(ImageView) hb.getChildren().get(2);
                                iv.setImage(new Image(HerramientaECSEFXMLController.class.getResourceAsStream("images/warning.png")));
                                Tooltip.install(iv, t);
                            }else{
                                ImageView iv=(ImageView) hb.getChildren().get(2);
                                Tooltip.uninstall(iv, t);
                                iv.setImage(null);
                            }
                        }
                    } catch (SQLException ex) {
                        Logger.getLogger(HerramientaECSEFXMLController.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }else{
                    ImageView iv=(ImageView) hb.getChildren().get(2);
                    iv.setImage(new Image(HerramientaECSEFXMLController.class.getResourceAsStream("images/warning.png")));
                    Tooltip.install(iv, t);
                }
                hb=(HBox)vb.getChildren().get(i+1);
                cmb=(ComboBox)hb.getChildren().get(1);
                if (cmb.getValue()!=null){
                    HBox hbEsp=(HBox)vb.getChildren().get(i+2);
                    ComboBox cmbEsp=(ComboBox)hbEsp.getChildren().get(1);
                    if (cmbEsp.getValue()!=null){
                        try {
                            PreparedStatement stmt=con.prepareStatement("SELECT RT FROM ROOTECSEDB.Aislaciones WHERE Material=?"
                                                           +" AND Espesor="+cmbEsp.getValue().toString());
                            stmt.setString(1, cmb.getValue().toString());
                            ResultSet rs=stmt.executeQuery();
                            if (rs.next()){
                                double rt=rs.getDouble("RT");
                                hb=(HBox)vb.getChildren().get(i+3);
                                tf=(TextField)hb.getChildren().get(1);
                                // Total U adds the insulation resistance in series, for example U
                                // base 2.0 and RT 1.5 give 1/(0.5+1.5) = 0.5, shown as "0,5".
                                tf.setText((""+Calculos.roundDecimal(1/((1/uBase)+rt),2)).replace('.', ','));
                            }
                        } catch (SQLException ex) {
                            Logger.getLogger(HerramientaECSEFXMLController.class.getName()).log(Level.SEVERE, null, ex);
                        }
                    }
                }else{
                    // With no insulation type chosen, the total equals the base rounded to two
                    // decimals.
                    hb=(HBox)vb.getChildren().get(i+3);
                    tf=(TextField)hb.getChildren().get(1);
                    tf.setText((""+Calculos.roundDecimal(uBase,2)).replace('.', ','));
                }
            } catch (ParseException ex) {
                Logger.getLogger(HerramientaECSEFXMLController.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    @FXML
    private void handleComboTIAction(ActionEvent event) {
        ComboBox cmb=(ComboBox)event.getSource();
        if (cmb.getValue()!=null){
            HBox hb=(HBox)cmb.getParent();
            VBox vb=(VBox)hb.getParent();
            int i=vb.getChildren().indexOf(hb);
            // With no insulation there is no thickness and no added resistance, so the base U is
            // copied to the total unchanged.
            if (cmb.getValue().toString().equals("Sin aislación")){
                HBox hbEsp=(HBox)vb.getChildren().get(i+1);
                ComboBox cmbEsp=(ComboBox)hbEsp.getChildren().get(1);
                cmbEsp.setValue(null);
                cmbEsp.setDisable(true);
                HBox hbU=(HBox)vb.getChildren().get(i-1);
                TextField tfUbase=(TextField)hbU.getChildren().get(1);
                hbU=(HBox)vb.getChildren().get(i+2);
                TextField tfUtotal=(TextField)hbU.getChildren().get(1);
                tfUtotal.setText(tfUbase.getText().replace('.', ','));
            }else{
                HBox hbEsp=(HBox)vb.getChildren().get(i+1);
                ComboBox cmbEsp=(ComboBox)hbEsp.getChildren().get(1);
                cmbEsp.setDisable(false);
                // Refills the thickness choices for the newly chosen material. The previous
                // thickness no longer applies.
                initCombo(cmbEsp, "SELECT Espesor FROM ROOTECSEDB.Aislaciones WHERE Material='"+cmb.getValue().toString()+"'");
            }        
        }        
    }

    @FXML
    private void handleComboEspTIAction(ActionEvent event) {
        ComboBox cmbEsp=(ComboBox)event.getSource();
        if (cmbEsp.getValue()!=null){
            HBox hb=(HBox)cmbEsp.getParent();
            VBox vb=(VBox)hb.getParent();
            int i=vb.getChildren().indexOf(hb);
            hb=(HBox)vb.getChildren().get(i-2);
            TextField tf=(TextField) hb.getChildren().get(1);
            if (!tf.getText().isEmpty()){
                try {
                    double uBase=format.parse(tf.getText()).doubleValue();
                    hb=(HBox)vb.getChildren().get(i-1);
                    ComboBox cmbTI=(ComboBox) hb.getChildren().get(1);
                    try {
                        PreparedStatement stmt=con.prepareStatement("SELECT RT FROM ROOTECSEDB.Aislaciones WHERE Material=?" +
                                                        " AND Espesor="+cmbEsp.getValue().toString());
                        stmt.setString(1, cmbTI.getValue().toString());
                        ResultSet rs=stmt.executeQuery();
                        if (rs.next()){
                            double rt=rs.getDouble("RT");
                            hb=(HBox)vb.getChildren().get(i+1);
                            tf=(TextField)hb.getChildren().get(1);
                            tf.setText((""+Calculos.roundDecimal(1/((1/uBase)+rt),2)).replace('.', ','));
                        }
                    } catch (SQLException ex) {
                        Logger.getLogger(HerramientaECSEFXMLController.class.getName()).log(Level.SEVERE, null, ex);
                    }
                } catch (ParseException ex) {
                    Logger.getLogger(HerramientaECSEFXMLController.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }        
    }

    @FXML
    private void handleComboEspTIMejAction(ActionEvent event) {
        ComboBox cmbEsp=(ComboBox)event.getSource();
        if (cmbEsp.getValue()!=null){
            HBox hb=(HBox)cmbEsp.getParent();
            VBox vb=(VBox)hb.getParent();
            int i=vb.getChildren().indexOf(hb);
            hb=(HBox)vb.getChildren().get(i-2);
            TextField tfb=(TextField) hb.getChildren().get(1);
            if (!tfb.getText().isEmpty()){
                try {
                    double uBase=format.parse(tfb.getText()).doubleValue();
                    hb=(HBox)vb.getChildren().get(i-1);
                    ComboBox cmbTI=(ComboBox) hb.getChildren().get(1);
                    try {
                        // Second statement for the limit query. Running it replaces rs, so the
                        // vanos row must already be read.
                        Statement stmt=con.createStatement();
                        PreparedStatement pstmt=con.prepareStatement("SELECT RT FROM ROOTECSEDB.Aislaciones WHERE Material=?" +
                                                        " AND Espesor="+cmbEsp.getValue().toString());
                        pstmt.setString(1, cmbTI.getValue().toString());
                        ResultSet rs=pstmt.executeQuery();
                        if (rs.next()){
                            double rt=rs.getDouble("RT");
                            double uTotal=Calculos.roundDecimal(1/((1/uBase)+rt),2);
                            hb=(HBox)vb.getChildren().get(i+1);
                            TextField tf=(TextField)hb.getChildren().get(1);
                            tf.setText((""+uTotal).replace('.', ','));
                            //Cambio de color del campo de texto
                            double uLim=10;
                            // Zone code is the text before the character that precedes the first
                            // '-'. For example "A - Norte" gives "A". It becomes a column-name
                            // suffix, so it must match an existing Ulim_ column.
                            String codZona=comboZona.getValue().toString().substring(0,comboZona.getValue().toString().indexOf("-")-1).trim();
                            // Characters of the field id from position 10 up to "Mej" name the
                            // enclosure type.
                            String tipoCerr=tf.getId().substring(10,tf.getId().indexOf("Mej"));
                            switch (tipoCerr){
                                // Facades and MNS both use the wall limit.
                                case "Fach":
                                    rs=stmt.executeQuery("SELECT Ulim_"+codZona+" FROM ROOTECSEDB.Ulim_Cerr WHERE Cerramiento='Muros'");
                                    if (rs.next()){
                                        uLim=rs.getDouble("Ulim_"+codZona);
                                    }
                                    break;
                                case "MNS":
                                    rs=stmt.executeQuery("SELECT Ulim_"+codZona+" FROM ROOTECSEDB.Ulim_Cerr WHERE Cerramiento='Muros'");
                                    if (rs.next()){
                                        uLim=rs.getDouble("Ulim_"+codZona);
                                    }
                                    break;
                                case "TCH":
                                    rs=stmt.executeQuery("SELECT Ulim_"+codZona+" FROM ROOTECSEDB.Ulim_Cerr WHERE Cerramiento='Cubierta'");
                                    if (rs.next()){
                                        uLim=rs.getDouble("Ulim_"+codZona);
                                    }
                                    break;
                                case "PCT":
                                    rs=stmt.executeQuery("SELECT Ulim_"+codZona+" FROM ROOTECSEDB.Ulim_Cerr WHERE Cerramiento='Piso-Terr'");
                                    if (rs.next()){
                                        uLim=rs.getDouble("Ulim_"+codZona);
                                    }
                                    break;
                                case "CCT":
                                    rs=stmt.executeQuery("SELECT Ulim_"+codZona+" FROM ROOTECSEDB.Ulim_Cerr WHERE Cerramiento='Cerr-Terr'");
                                    if (rs.next()){
                                        uLim=rs.getDouble("Ulim_"+codZona);
                                    }
                                    break;
                                case "PV":
                                    rs=stmt.executeQuery("SELECT Ulim_"+codZona+" FROM ROOTECSEDB.Ulim_Cerr WHERE Cerramiento='Piso-Vent'");
                                    if (rs.next()){
                                        uLim=rs.getDouble("Ulim_"+codZona);
                                    }
                                    break;
                            }
                            if (uTotal>uLim){
                                tf.setStyle("-fx-control-inner-background: #ff7b7b");
                            }else{
                                tf.setStyle("-fx-control-inner-background: #a6ff94");
                            }
                        }
                    } catch (SQLException ex) {
                        Logger.getLogger(HerramientaECSEFXMLController.class.getName()).log(Level.SEVERE, null, ex);
                    }
                } catch (ParseException ex) {
                    Logger.getLogger(HerramientaECSEFXMLController.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }        
    }

    @FXML
    private void handleTextPorcVanosFachAction(ActionEvent event) {
        TextField tf=(TextField)event.getSource();
        if (!tf.getText().isEmpty()){
            // Parsed with Double.parseDouble rather than format, so this field expects a '.'
            // decimal. A comma or other text throws NumberFormatException, which nothing here
            // catches.
            double porcVanos=Double.parseDouble(tf.getText());
            // Id characters from position 17 on are the 1-based facade number.
            int num=Integer.parseInt(tf.getId().substring(17))-1;
            // With no openings, every window control of this facade is cleared and disabled in
            // both the current and improved columns.
            if (porcVanos==0){
                combosMarcoFach.get(num).setValue(null);
                combosMarcoFach.get(num).setDisable(true);
                combosVidrioFach.get(num).setValue(null);
                combosVidrioFach.get(num).setDisable(true);
                textsFSVanosFach.get(num).setText("");
                textsFSVanosFach.get(num).setDisable(true);
                combosMarcoFachMej.get(num).setValue(null);
                combosMarcoFachMej.get(num).setDisable(true);
                combosVidrioFachMej.get(num).setValue(null);
                combosVidrioFachMej.get(num).setDisable(true);
                runHandler=false;
                combosProtSolarMejF.get(num).setValue(null);
                runHandler=true;
                combosProtSolarMejF.get(num).setDisable(true);
            }else{
                combosMarcoFach.get(num).setDisable(false);
                combosVidrioFach.get(num).setDisable(false);
                textsFSVanosFach.get(num).setDisable(false);
                combosMarcoFachMej.get(num).setDisable(false);
                combosVidrioFachMej.get(num).setDisable(false);
                combosProtSolarMejF.get(num).setDisable(false);
            }
        }
    }

    @FXML
    private void handleTextPorcVanosMNSAction(ActionEvent event) {
        TextField tf=(TextField)event.getSource();
        if (!tf.getText().isEmpty()){
            double porcVanos=Double.parseDouble(tf.getText());
            // Id characters from position 16 on are the 1-based MNS number. MNS rows have no solar
            // factor or solar-protection controls.
            int num=Integer.parseInt(tf.getId().substring(16))-1;
            if (porcVanos==0){
                combosMarcoMNS.get(num).setValue(null);
                combosMarcoMNS.get(num).setDisable(true);
                combosVidrioMNS.get(num).setValue(null);
                combosVidrioMNS.get(num).setDisable(true);
                combosMarcoMNSMej.get(num).setValue(null);
                combosMarcoMNSMej.get(num).setDisable(true);
                combosVidrioMNSMej.get(num).setValue(null);
                combosVidrioMNSMej.get(num).setDisable(true);
            }else{
                combosMarcoMNS.get(num).setDisable(false);
                combosVidrioMNS.get(num).setDisable(false);
                combosMarcoMNSMej.get(num).setDisable(false);
                combosVidrioMNSMej.get(num).setDisable(false);
            }
        }
    }

    @FXML
    private void buttonNuevaFachClick(ActionEvent event) {
        // Facade rows are pre-built in vBoxFachadas and only shown or hidden. Between 3 and 15
        // stay visible.
        if (numFachadas<15){
            numFachadas++;
            vBoxFachadas.getChildren().get(numFachadas-1).setVisible(true);
        }
    }

    @FXML
    private void buttonElimFachClick(ActionEvent event) {
        if (numFachadas>3){
            numFachadas--;
            vBoxFachadas.getChildren().get(numFachadas).setVisible(false);
        }
    }

    @FXML
    private void handleCheckMNSAction(ActionEvent event) {
        if (checkMNS.isSelected()){
            numMNS=0;
            // The bound grows with each visible row found, so this counts consecutive visible rows
            // from child 1. It stops one step after the first hidden row. Example: rows 1 and 2
            // visible, row 3 hidden gives numMNS = 2.
            for (int i=1;i<numMNS+2;i++){
                if (vBoxMNS.getChildren().get(i).isVisible()){
                    numMNS++;
                    vBoxMNS.getChildren().get(i).setDisable(false);
                    vBoxVanosMNS.getChildren().get(i-1).setDisable(false);                    
                    vBoxMNSMej.getChildren().get(i-1).setDisable(false);
                    vBoxVanosMNSMej.getChildren().get(i-1).setDisable(false);
                }
            }
            buttonNuevoMNS.setDisable(false);
            buttonElimMNS.setDisable(false);
        }else{
            // Rows are disabled but stay visible, so checking the box again recounts them.
            for (int i=1;i<numMNS+2;i++){
                if (vBoxMNS.getChildren().get(i).isVisible()){
                    vBoxMNS.getChildren().get(i).setDisable(true);
                    vBoxVanosMNS.getChildren().get(i-1).setDisable(true);                    
                    vBoxMNSMej.getChildren().get(i-1).setDisable(true);
                    vBoxVanosMNSMej.getChildren().get(i-1).setDisable(true);
                }
            }
            numMNS=0;
            buttonNuevoMNS.setDisable(true);
            buttonElimMNS.setDisable(true);
        }
    }
    
    @FXML
    private void buttonNuevoMNSClick(ActionEvent event) {
        // At most 15 MNS. The new row is child numMNS of vBoxMNS and child numMNS-1 of the other
        // boxes.
        if (numMNS<15){
            numMNS++;
            vBoxMNS.getChildren().get(numMNS).setVisible(true);
            vBoxMNS.getChildren().get(numMNS).setDisable(false);
            vBoxVanosMNS.getChildren().get(numMNS-1).setDisable(false);
            vBoxMNSMej.getChildren().get(numMNS-1).setDisable(false);
            vBoxVanosMNSMej.getChildren().get(numMNS-1).setDisable(false);
        }
    }

    @FXML
    private void buttonElimMNSClick(ActionEvent event) {
        // Hides the last MNS row and disables its matching rows in the other boxes. The count
        // never goes below 0.
        if (numMNS>0){
            numMNS--;
            vBoxMNS.getChildren().get(numMNS+1).setDisable(true);
            vBoxMNS.getChildren().get(numMNS+1).setVisible(false);
            vBoxVanosMNS.getChildren().get(numMNS).setDisable(true);
            vBoxMNSMej.getChildren().get(numMNS).setDisable(true);
            vBoxVanosMNSMej.getChildren().get(numMNS).setDisable(true);
        }
    }

    @FXML
    private void handleComboMarcoAction(ActionEvent event) {
        ComboBox cmbm=(ComboBox)event.getSource();
        if (cmbm.getValue()!=null){
            HBox hbm=(HBox)cmbm.getParent();
            VBox vb=(VBox)hbm.getParent();
            HBox hbv=(HBox)vb.getChildren().get(1);
            ComboBox cmbv=(ComboBox)hbv.getChildren().get(1);
            if (cmbv.getValue()!=null){
                try {
                    Statement stmt=con.createStatement();
                    PreparedStatement pstmt=con.prepareStatement("SELECT U FROM ROOTECSEDB.Vanos WHERE Marco=? AND Vidrio=?");
                    pstmt.setString(1, cmbm.getValue().toString());
                    pstmt.setString(2, cmbv.getValue().toString());
                    ResultSet rs=pstmt.executeQuery();
                    if (rs.next()){
                        double u=rs.getDouble("U");
                        HBox hbu=(HBox)vb.getChildren().get(vb.getChildren().size()-1);
                        TextField tf=(TextField)hbu.getChildren().get(1);
                        tf.setText((""+Calculos.roundDecimal(u, 2)).replace('.', ','));
                        //Cambio de color del campo de texto si corresponde                        
                        if (tf.getId().contains("Mej")){
                            String tipoCerr=tf.getId().substring(15,tf.getId().indexOf("Mej"));
                            if (tipoCerr.equals("Fach")){
                                int numFachada=format.parse(tf.getId().substring(tf.getId().indexOf("Mej")+3, tf.getId().length())).intValue();
                                double ang=format.parse(textsAngNorteFachMej.get(numFachada-1).getText()).doubleValue();
                                String orientacion="";
                                // Angle from north in degrees binned into orientation: N up to 18
                                // or from 342, NE to 69, E to 120, S below 240, O below 291, NO
                                // the rest. For example 300 gives NO.
                                if (ang<=18||ang>=342){
                                    orientacion="N";
                                }else if (ang>18&&ang<=69){
                                    orientacion="NE";
                                }else if (ang>69&&ang<=120){
                                    orientacion="E";
                                }else if (ang>120&&ang<240){
                                    orientacion="S";
                                }else if (ang>=240&&ang<291){
                                    orientacion="O";
                                }else{
                                    orientacion="NO";
                                }
                                double pVanos=format.parse(textsPorcVanosFachMej.get(numFachada-1).getText()).doubleValue();
                                double uLim=10;
                                String codZona=comboZona.getValue().toString().substring(0,comboZona.getValue().toString().indexOf("-")-1).trim();
                                // Percentage bands exclude the minimum and include the maximum.
                                // For example 20 falls in a 10–20 band, not a 20–30 one.
                                rs=stmt.executeQuery("SELECT Ulim_"+codZona+" FROM ROOTECSEDB.Ulim_Vanos WHERE Orientacion='"+
                                                     orientacion+"' AND Porc_Vanos_Min<"+pVanos+" AND Porc_Vanos_Max>="+pVanos);
                                if (rs.next()){
                                    uLim=rs.getDouble("Ulim_"+codZona);
                                }
                                if (u>uLim){
                                    tf.setStyle("-fx-control-inner-background: #ff7b7b");
                                }else{
                                    tf.setStyle("-fx-control-inner-background: #a6ff94");
                                }
                            }
                        }
                    }
                } catch (SQLException sqlex) {
                    Logger.getLogger(HerramientaECSEFXMLController.class.getName()).log(Level.SEVERE, null, sqlex);
                } catch (ParseException pex){
                    Logger.getLogger(HerramientaECSEFXMLController.class.getName()).log(Level.SEVERE, null, pex);
                }
            }
        }
    }
    
}

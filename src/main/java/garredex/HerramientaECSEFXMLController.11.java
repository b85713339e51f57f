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
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.Slider;
import javafx.scene.control.TextField;

public class HerramientaECSEFXMLController implements Initializable, Constantes {

    /**
     * Must be assigned before handleCheckSSFMejAction runs.
     */
    Connection con;
    /* Número de cada tipo de cerramiento del edificio */
    int numFachadas;
    /**
     * Each count must not exceed the size of the matching field lists.
     */
    int numMNS;
    int numTCH;
    int numPCT;
    int numPV;
    int numCCT;
    
    /* Edificio mejorado validado, pudiendo calcular */
    boolean mejoradoValidado;

    @FXML
    private Button btnCalcular;

    @FXML
    private TextField textSupDispSSF;

    /* Rellenos con los campos de cada pestaña */
    private ArrayList<ComboBox> combosTIFachMej = new ArrayList<>();
    private ArrayList<ComboBox> combosTIMNSMej = new ArrayList<>();
    private ArrayList<ComboBox> combosEspTIFachMej = new ArrayList<>();
    private ArrayList<ComboBox> combosEspTIMNSMej = new ArrayList<>();
    private ArrayList<TextField> textsPorcVanosFachMej = new ArrayList<>();
    private ArrayList<TextField> textsPorcVanosMNSMej = new ArrayList<>();

    @FXML
    private CheckBox checkMNS;

    private ArrayList<ComboBox> combosMarcoFachMej = new ArrayList<>();
    private ArrayList<ComboBox> combosMarcoMNSMej = new ArrayList<>();
    private ArrayList<ComboBox> combosVidrioFachMej = new ArrayList<>();
    private ArrayList<ComboBox> combosVidrioMNSMej = new ArrayList<>();

    private ArrayList<ComboBox> combosProtSolarMejF = new ArrayList<>();

    private ArrayList<TextField> textsFSVanosFach = new ArrayList<>();

    private ArrayList<ComboBox> combosTITCHMej = new ArrayList<>();
    private ArrayList<ComboBox> combosTIPCTMej = new ArrayList<>();

    private ArrayList<ComboBox> combosTIPVMej = new ArrayList<>();
    private ArrayList<ComboBox> combosTICCTMej = new ArrayList<>();

    private ArrayList<ComboBox> combosEspTITCHMej = new ArrayList<>();
    private ArrayList<ComboBox> combosEspTIPCTMej = new ArrayList<>();

    private ArrayList<ComboBox> combosEspTIPVMej = new ArrayList<>();
    private ArrayList<ComboBox> combosEspTICCTMej = new ArrayList<>();

    @FXML
    private CheckBox checkPV;

    @FXML
    private CheckBox checkCCT;

    @FXML
    private ComboBox comboEqACSMej;

    @FXML
    private ComboBox comboEnerACSMej;

    @FXML
    private ComboBox comboEqCalefMej;

    @FXML
    private ComboBox comboEnerCalefMej;

    @FXML
    private ComboBox comboEqRefriMej;

    @FXML
    private ComboBox comboEnerRefriMej;

    @FXML
    private ComboBox comboTipoColSSTMej;

    @FXML
    private ComboBox comboSistIlumMej;

    @FXML
    private ComboBox comboSistMecVentMej;

    @FXML
    private ComboBox comboHermet;

    @FXML
    private CheckBox checkSSTMej;

    @FXML
    private Slider sliderPotInstSSFMej;

    @FXML
    private Label lblPanelesSSFMej;

    /**
     * Must be assigned before either handler parses text.
     */
    NumberFormat format;

    /* Ajusta el valor máximo de la potencia a instalar por sistema fotovoltaico
    * según la superficie disponible, cada salto y el número de marcas del eje
    * del slider de la potencia de los paneles. Sin superficie disponible,
    * lo indica en la etiqueta.
     */
    @FXML
    private void handleCheckSSFMejAction(ActionEvent event) {
        double supDispSSF;
        try {
            // Emptiness is checked before parsing, because NumberFormat.parse throws
            // ParseException on empty text. Zero or negative surface goes to the label branch, and
            // unparseable text ends in the outer catch with the slider left unchanged.
            if (!textSupDispSSF.getText().isEmpty() && format.parse(textSupDispSSF.getText()).doubleValue() > 0) {
                supDispSSF = format.parse(textSupDispSSF.getText()).doubleValue();
                try {
                    Statement stmt = con.createStatement();
                    ResultSet rs = stmt.executeQuery("SELECT Superficie, Potencia FROM ROOTECSEDB.Colectores_Solares "
                            + "WHERE Colector='Sistema fotovoltaico (2 m2)'");
                    // If no row matches this collector, the slider keeps its previous limits.
                    if (rs.next()) {
                        double supPanel = Calculos.roundDecimal(rs.getDouble("Superficie"), 1);
                        double potPanel = Calculos.roundDecimal(rs.getDouble("Potencia"), 1);
                        // Each panel reserves 1.5 times its own surface. For example, 20 m2
                        // available with 2 m2 panels gives floor(20 / 3) = 6 panels. When less
                        // than 1.5 panel surfaces are available, the count is 0.
                        int maxNumPaneles = (int) Math.floor(supDispSSF / (supPanel * 1.5));
                        double maxPotPaneles = Calculos.roundDecimal(maxNumPaneles * potPanel, 1);

                        sliderPotInstSSFMej.setMax(maxPotPaneles);
                        
                        /* La flecha de acción vale 1 panel */
                        sliderPotInstSSFMej.setBlockIncrement(potPanel);

                        /* Las marcas valen 1/3 o 1/2 de la potencia máxima,
                        ajustado a un decimal */
                        if (maxNumPaneles % 2 == 1) {
                            // With 3 panels of 0.3, the maximum is 0.9 and the major unit is 0.3.
                            // With 6 panels, the maximum is 1.8 and the unit is 0.9. The rounding
                            // to one decimal means odd counts not divisible by 3 give marks off
                            // panel boundaries.
                            sliderPotInstSSFMej.setMajorTickUnit(Calculos.roundDecimal(maxPotPaneles / 3, 1));
                        } else {
                            sliderPotInstSSFMej.setMajorTickUnit(Calculos.roundDecimal(maxPotPaneles / 2, 1));
                        }

                        /* El número de subdivisiones entre marcas, ajustado a 0 decimales */
                        sliderPotInstSSFMej.setMinorTickCount((int) (Calculos.roundDecimal(sliderPotInstSSFMej.getMajorTickUnit() / potPanel, 0) - 1));
                    }
                } catch (SQLException ex) {
                    // A database failure is only logged, and the slider keeps its previous limits.
                    Logger.getLogger(HerramientaECSEFXMLController.class.getName()).log(Level.SEVERE, null, ex);
                }
            } else {
                // The label is only written here, so a later valid surface does not clear this
                // text.
                lblPanelesSSFMej.setText("Sin superficie disponible");
            }
        } catch (ParseException ex) {
            Logger.getLogger(HerramientaECSEFXMLController.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /* Se llama al validar las situaciones mejoradas. Revisa que todos los
    * campos necesarios estén seleccionados y añade avisos en cada una de las
    * pestañas, a través de los arrays dónde se incluyen las referencias a
    * todos los campos de cada pestaña.
     */
    @FXML
    private void btnValMejoradoClick(ActionEvent event) {
        String msgFach = "";
        // Each list is read by index up to its count, so every list must hold at least numFachadas
        // entries. Otherwise get throws IndexOutOfBoundsException.
        for (int i = 0; i < numFachadas; i++) {
            if (combosTIFachMej.get(i).getValue() == null) {
                msgFach += "\tAislación térmica de fachada " + (i + 1) + "\n";
            } else if (!combosTIFachMej.get(i).getValue().toString().equals("Sin aislación")
                    && combosEspTIFachMej.get(i).getValue() == null) {
                msgFach += "\tEspesor de aislación térmica de fachada " + (i + 1) + "\n";
            }
        }
        // Non-sunlit walls are checked only while checkMNS is selected, whatever their count.
        if (checkMNS.isSelected()) {
            for (int i = 0; i < numMNS; i++) {
                if (combosTIMNSMej.get(i).getValue() == null) {
                    msgFach += "\tAislación térmica de muro no soleado " + (i + 1) + "\n";
                } else if (!combosTIMNSMej.get(i).getValue().toString().equals("Sin aislación")
                        && combosEspTIMNSMej.get(i).getValue() == null) {
                    msgFach += "\tEspesor de aislación térmica de muro no soleado " + (i + 1) + "\n";
                }
            }
        }
        // The tab header is added only when at least one line was collected, so an empty message
        // means nothing is missing.
        if (!msgFach.isEmpty()) {
            msgFach = "Pestaña fachadas:\n" + msgFach;
        }

        String msgVan = "";
        for (int i = 0; i < numFachadas; i++) {
            // Only the exact text "0" skips the openings. Empty text or "0,0" still requires
            // frame, glass and, for façades, solar protection.
            if (!textsPorcVanosFachMej.get(i).getText().equals("0")) {
                if (combosMarcoFachMej.get(i).getValue() == null) {
                    msgVan += "\tMarco de vanos de fachada " + (i + 1) + "\n";
                }
                if (combosVidrioFachMej.get(i).getValue() == null) {
                    msgVan += "\tVidrio de vanos de fachada " + (i + 1) + "\n";
                }
                if (combosProtSolarMejF.get(i).getValue() == null) {
                    msgVan += "\tProtección solar de vanos de fachada " + (i + 1) + "\n";
                }
            }
        }
        if (checkMNS.isSelected()) {
            // Non-sunlit walls are not asked for solar protection.
            for (int i = 0; i < numMNS; i++) {
                if (!textsPorcVanosMNSMej.get(i).getText().equals("0")) {
                    if (combosMarcoMNSMej.get(i).getValue() == null) {
                        msgVan += "\tMarco de vanos de muro no soleado " + (i + 1) + "\n";
                    }
                    if (combosVidrioMNSMej.get(i).getValue() == null) {
                        msgVan += "\tVidrio de vanos de muro no soleado " + (i + 1) + "\n";
                    }
                }
            }
        }
        if (!msgVan.isEmpty()) {
            msgVan = "Pestaña vanos:\n" + msgVan;
        }

        String msgOtr = "";
        for (int i = 0; i < numTCH; i++) {
            if (combosTITCHMej.get(i).getValue() == null) {
                msgOtr += "\tAislación térmica de techumbre " + (i + 1) + "\n";
            } else if (!combosTITCHMej.get(i).getValue().toString().equals("Sin aislación")
                    && combosEspTITCHMej.get(i).getValue() == null) {
                msgOtr += "\tEspesor de aislación térmica de techumbre " + (i + 1) + "\n";
            }
        }
        for (int i = 0; i < numPCT; i++) {
            if (combosTIPCTMej.get(i).getValue() == null) {
                msgOtr += "\tAislación térmica de piso en contacto con el terreno " + (i + 1) + "\n";
            } else if (!combosTIPCTMej.get(i).getValue().toString().equals("Sin aislación")
                    && combosEspTIPCTMej.get(i).getValue() == null) {
                msgOtr += "\tEspesor de aislación térmica de piso en contacto con el terreno " + (i + 1) + "\n";
            }
        }
        // Ventilated floors and ground-contact enclosures are checked only when their check boxes
        // are selected.
        if (checkPV.isSelected()) {
            for (int i = 0; i < numPV; i++) {
                if (combosTIPVMej.get(i).getValue() == null) {
                    msgOtr += "\tAislación térmica de piso ventilado " + (i + 1) + "\n";
                } else if (!combosTIPVMej.get(i).getValue().toString().equals("Sin aislación")
                        && combosEspTIPVMej.get(i).getValue() == null) {
                    msgOtr += "\tEspesor de aislación térmica de piso ventilado " + (i + 1) + "\n";
                }
            }
        }
        if (checkCCT.isSelected()) {
            for (int i = 0; i < numCCT; i++) {
                if (combosTICCTMej.get(i).getValue() == null) {
                    msgOtr += "\tAislación térmica de cerramiento en contacto con el terreno " + (i + 1) + "\n";
                } else if (!combosTICCTMej.get(i).getValue().toString().equals("Sin aislación")
                        && combosEspTICCTMej.get(i).getValue() == null) {
                    msgOtr += "\tEspesor de aislación térmica de cerramiento en contacto con el terreno " + (i + 1) + "\n";
                }
            }
        }
        if (!msgOtr.isEmpty()) {
            msgOtr = "Pestaña otros cerramientos:\n" + msgOtr;
        }

        String msgEner = "";
        if (comboEqACSMej.getValue() == null) {
            msgEner += "\tEquipo de agua caliente sanitaria (ACS)\n";
        } else if (!comboEqACSMej.getValue().toString().equals("Sin equipo")
                && comboEnerACSMej.getValue() == null) {
            msgEner += "\tEnergía de agua caliente sanitaria (ACS)\n";
        }
        if (comboEqCalefMej.getValue() == null) {
            msgEner += "\tEquipo de calefacción\n";
        } else if (!comboEqCalefMej.getValue().toString().equals("Sin equipo")
                && comboEnerCalefMej.getValue() == null) {
            msgEner += "\tEnergía de calefacción\n";
        }
        if (comboEqRefriMej.getValue() == null) {
            msgEner += "\tEquipo de refrigeración\n";
        } else if (!comboEqRefriMej.getValue().toString().equals("Sin equipo")
                && comboEnerRefriMej.getValue() == null) {
            msgEner += "\tEnergía de refrigeración\n";
        }
        // The collector type is required only while the solar thermal check box is selected.
        if (checkSSTMej.isSelected()
                && comboTipoColSSTMej.getValue() == null) {
            msgEner += "\tTipo de colector de sistema solar térmico para ACS\n";
        }
        if (comboSistIlumMej.getValue() == null) {
            msgEner += "\tSistema de iluminación\n";
        }
        if (comboSistMecVentMej.getValue() == null) {
            msgEner += "\tSistema mecánico de ventilación\n";
        }
        if (comboHermet.getValue() == null) {
            msgEner += "\tMejoras de hermeticidad según TDRe\n";
        }
        if (!msgEner.isEmpty()) {
            msgEner = "Pestaña energía:\n" + msgEner;
        }

        try {
            String msg = msgFach + msgVan + msgOtr + msgEner;

            // Validation runs in two stages. Range checks on solar factors run only once no
            // required field is missing, so a single click shows at most one warning.
            if (!msg.isEmpty()) {
                Alert a = new Alert(Alert.AlertType.WARNING);
                a.setHeaderText("Faltan por especificar algunos datos");
                a.setContentText(msg + "\nMientras no los rellene, no podrá continuar.");
                a.show();
            } else {
                String msg2van = "";
                for (int i = 0; i < numFachadas; i++) {
                    // Only values greater than 1 are reported, and empty fields are skipped. Text
                    // that fails to parse jumps to the catch below.
                    if (!textsFSVanosFach.get(i).getText().isEmpty()
                            && format.parse(textsFSVanosFach.get(i).getText()).doubleValue() > 1) {
                        msg2van += "El factor solar de vanos de la fachada " + (i + 1) + " debe estar entre 0 y 1\n";
                    }
                }
                if (!msg2van.isEmpty()) {
                    msg2van = "Pestaña vanos:\n" + msg2van;
                }

                String msg2 = msg2van;

                if (!msg2.isEmpty()) {
                    Alert a = new Alert(Alert.AlertType.WARNING);
                    a.setHeaderText("Los datos introducidos contienen algunos errores");
                    a.setContentText(msg2 + "\nDeberá subsanarlos antes de continuar.");
                    a.show();
                } else {
                    Alert a = new Alert(Alert.AlertType.INFORMATION);
                    a.setHeaderText("Información validada");
                    a.setContentText("La entrada de datos sobre el edificio mejorado ha sido validada. Ahora puede continuar pulsando el botón Calcular para obtener los resultados del análisis.");
                    a.show();

                    // In the shown code, this is the only place that sets the flag and enables the
                    // button. Nothing here sets them back after later edits.
                    mejoradoValidado = true;
                    btnCalcular.setDisable(false);
                }
            }
        } catch (ParseException ex) {
            // A parse failure here shows no alert and leaves mejoradoValidado and btnCalcular
            // unchanged.
            Logger.getLogger(HerramientaECSEFXMLController.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}

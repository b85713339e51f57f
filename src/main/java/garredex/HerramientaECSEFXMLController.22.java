package garredex;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Scanner;
import java.util.logging.Level;
import java.util.logging.Logger;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Accordion;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.MenuItem;
import javafx.scene.control.Slider;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.control.TitledPane;
import javafx.stage.FileChooser;
import javafx.stage.Stage;

/**
 * Controller for the main window. Loading reads a project file by position, so each line's meaning
 * depends only on the lines read before it.
 */
public class HerramientaECSEFXMLController implements Initializable, Constantes {
    /**
     * Element counts, taken from the first six lines of a loaded file. Each one sets how many
     * entries of the matching per-element lists are read. A count larger than its list's size
     * throws IndexOutOfBoundsException from get(i).
     */
    int numFachadas;
    int numMNS;
    int numTCH;
    int numPCT;
    int numPV;
    int numCCT;
    /**
     * Only ever set to true, and only when a loaded file marks the base case as validated. It is
     * never reset to false.
     */
    boolean baseValidado;
    /**
     * Absolute path of the last loaded file. It is set as soon as a file is chosen, before any
     * line is read.
     */
    String rutaGuardado;
    @FXML
    private MenuItem menuGuardar;
    @FXML
    private Button btnValMejorado;
    @FXML
    private Accordion mainAccordion;
    @FXML
    private TitledPane mejoradoAccordion;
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
    /**
     * Each check list is paired by index with the slider list of the same period. The file holds a
     * check line and then a slider line for each index, so each slider list needs at least as many
     * entries as its check list.
     */
    private ArrayList<CheckBox> checksUsoMensual = new ArrayList<>();
    private ArrayList<CheckBox> checksUsoSemanal = new ArrayList<>();
    private ArrayList<CheckBox> checksUsoHorario = new ArrayList<>();
    private ArrayList<Slider> slidersUsoMensual = new ArrayList<>();
    private ArrayList<Slider> slidersUsoSemanal = new ArrayList<>();
    private ArrayList<Slider> slidersUsoHorario = new ArrayList<>();
    /**
     * Per-element lists are indexed by element number. Before a file is loaded, each must already
     * hold at least as many controls as the count read for its element type.
     */
    private ArrayList<ComboBox> combosSolConstrFach = new ArrayList<>();
    private ArrayList<ComboBox> combosSolConstrMNS = new ArrayList<>();
    private ArrayList<ComboBox> combosTIFach = new ArrayList<>();
    private ArrayList<ComboBox> combosTIMNS = new ArrayList<>();
    private ArrayList<ComboBox> combosTIFachMej = new ArrayList<>();
    private ArrayList<ComboBox> combosTIMNSMej = new ArrayList<>();
    private ArrayList<ComboBox> combosEspTIFach = new ArrayList<>();
    private ArrayList<ComboBox> combosEspTIMNS = new ArrayList<>();
    private ArrayList<ComboBox> combosEspTIFachMej = new ArrayList<>();
    private ArrayList<ComboBox> combosEspTIMNSMej = new ArrayList<>();
    private ArrayList<TextField> textsAngNorte = new ArrayList<>();
    private ArrayList<TextField> textsSupFach = new ArrayList<>();
    private ArrayList<TextField> textsSupMNS = new ArrayList<>();
    private ArrayList<TextField> textsPorcVanosFach = new ArrayList<>();
    private ArrayList<TextField> textsPorcVanosMNS = new ArrayList<>();
    private ArrayList<TextField> textsUbaseFach = new ArrayList<>();
    private ArrayList<TextField> textsUbaseMNS = new ArrayList<>();
    private ArrayList<TextField> textsUtotalFach = new ArrayList<>();
    private ArrayList<TextField> textsUtotalMNS = new ArrayList<>();
    private ArrayList<TextField> textsUtotalFachMej = new ArrayList<>();
    private ArrayList<TextField> textsUtotalMNSMej = new ArrayList<>();
    @FXML
    private CheckBox checkMNS;
    private ArrayList<ComboBox> combosMarcoFach = new ArrayList<>();
    private ArrayList<ComboBox> combosMarcoMNS = new ArrayList<>();
    private ArrayList<ComboBox> combosVidrioFach = new ArrayList<>();
    private ArrayList<ComboBox> combosVidrioMNS = new ArrayList<>();
    private ArrayList<ComboBox> combosMarcoFachMej = new ArrayList<>();
    private ArrayList<ComboBox> combosMarcoMNSMej = new ArrayList<>();
    private ArrayList<ComboBox> combosVidrioFachMej = new ArrayList<>();
    private ArrayList<ComboBox> combosVidrioMNSMej = new ArrayList<>();
    private ArrayList<ComboBox> combosProtSolarMejF = new ArrayList<>();
    private ArrayList<TextField> textsFSVanosFach = new ArrayList<>();
    private ArrayList<TextField> textsFSVanosFachMej = new ArrayList<>();
    private ArrayList<TextField> textsUtotalVanosFach = new ArrayList<>();
    private ArrayList<TextField> textsUtotalVanosMNS = new ArrayList<>();
    private ArrayList<TextField> textsUtotalVanosFachMej = new ArrayList<>();
    private ArrayList<TextField> textsUtotalVanosMNSMej = new ArrayList<>();
    private ArrayList<ComboBox> combosSolTCH = new ArrayList<>();
    private ArrayList<ComboBox> combosSolPCT = new ArrayList<>();
    private ArrayList<ComboBox> combosSolPV = new ArrayList<>();

    // Loads a saved project file line by line into the input controls
    @FXML
    private void menuCargarAction(ActionEvent event) {
        FileChooser chooser = new FileChooser();
        FileChooser.ExtensionFilter filter = new FileChooser.ExtensionFilter("Text file", new String[]{"txt"});
        chooser.setSelectedExtensionFilter(filter);
        // Only this "*.txt" filter is in the list the dialog offers.
        chooser.getExtensionFilters().add(new FileChooser.ExtensionFilter("Text file(*.txt)", new String[]{"*.txt"}));
        // With no owner window the dialog is not tied to the main stage. It returns null on
        // cancel, and the method then returns with nothing changed.
        File file = chooser.showOpenDialog(null);
        if (file == null) {
            return;
        }
        // The path, the enabled save item and the window title are updated before reading. If
        // reading fails partway, they still point at the chosen file.
        rutaGuardado = file.getAbsolutePath();
        menuGuardar.setDisable(false);
        Stage stage = (Stage) (Object) borderPanePpal.getScene().getWindow();
        stage.setTitle("Herramienta ECSE - Eficiencia y Costos Sociales en Edificios - " + file.getName());
        try {
            // The file is read as UTF-8, so that saved text with accents matches the combo values
            // exactly, for example "Sin protección".
            Scanner s = new Scanner(file, "UTF-8");
            // One pass consumes one full record. If lines remain afterwards, the next pass reads
            // them as a new record, starting again with the six counts.
            while (s.hasNextLine()) {
                // A line that does not parse throws ParseException and stops the load. intValue()
                // drops any fractional part.
                numFachadas = format.parse(s.nextLine()).intValue();
                numMNS = format.parse(s.nextLine()).intValue();
                numTCH = format.parse(s.nextLine()).intValue();
                numPCT = format.parse(s.nextLine()).intValue();
                numPV = format.parse(s.nextLine()).intValue();
                numCCT = format.parse(s.nextLine()).intValue();
                cargar(s.nextLine(), comboRegion);
                cargar(s.nextLine(), comboProvincia);
                cargar(s.nextLine(), comboComuna);
                cargar(s.nextLine(), textDireccion);
                cargar(s.nextLine(), textLatitud);
                cargar(s.nextLine(), textLongitud);
                cargar(s.nextLine(), comboZona);
                cargar(s.nextLine(), textSupUtil);
                cargar(s.nextLine(), textAltPlantas);
                cargar(s.nextLine(), textNumPlantas);
                cargar(s.nextLine(), textSupCalef);
                cargar(s.nextLine(), textSupRefri);
                cargar(s.nextLine(), textSupDispSST);
                cargar(s.nextLine(), textSupDispSSF);
                cargar(s.nextLine(), comboPerfilUso);
                cargar(s.nextLine(), textNumOcup);
                // These loops run on the current list sizes, not on counts from the file. A file
                // saved with a different number of use-profile controls shifts every later line.
                for (int i = 0; i < checksUsoMensual.size(); i++) {
                    cargar(s.nextLine(), checksUsoMensual.get(i));
                    cargar(s.nextLine(), slidersUsoMensual.get(i));
                }
                for (int i = 0; i < checksUsoSemanal.size(); i++) {
                    cargar(s.nextLine(), checksUsoSemanal.get(i));
                    cargar(s.nextLine(), slidersUsoSemanal.get(i));
                }
                for (int i = 0; i < checksUsoHorario.size(); i++) {
                    cargar(s.nextLine(), checksUsoHorario.get(i));
                    cargar(s.nextLine(), slidersUsoHorario.get(i));
                }
                // Facades appear twice: wall data here, and window data after the MNS walls. The
                // file order is facade walls, checkMNS, MNS walls, facade windows, MNS windows.
                for (int i = 0; i < numFachadas; i++) {
                    cargar(s.nextLine(), textsAngNorte.get(i));
                    cargar(s.nextLine(), textsSupFach.get(i));
                    cargar(s.nextLine(), textsPorcVanosFach.get(i));
                    cargar(s.nextLine(), combosSolConstrFach.get(i));
                    cargar(s.nextLine(), textsUbaseFach.get(i));
                    cargar(s.nextLine(), combosTIFach.get(i));
                    cargar(s.nextLine(), combosEspTIFach.get(i));
                    cargar(s.nextLine(), textsUtotalFach.get(i));
                }
                // This line is always present, even when numMNS is zero.
                cargar(s.nextLine(), checkMNS);
                for (int i = 0; i < numMNS; i++) {
                    cargar(s.nextLine(), textsSupMNS.get(i));
                    cargar(s.nextLine(), textsPorcVanosMNS.get(i));
                    cargar(s.nextLine(), combosSolConstrMNS.get(i));
                    cargar(s.nextLine(), textsUbaseMNS.get(i));
                    cargar(s.nextLine(), combosTIMNS.get(i));
                    cargar(s.nextLine(), combosEspTIMNS.get(i));
                    cargar(s.nextLine(), textsUtotalMNS.get(i));
                }
                for (int i = 0; i < numFachadas; i++) {
                    cargar(s.nextLine(), combosMarcoFach.get(i));
                    cargar(s.nextLine(), combosVidrioFach.get(i));
                    cargar(s.nextLine(), textsFSVanosFach.get(i));
                    cargar(s.nextLine(), textsUtotalVanosFach.get(i));
                }
                for (int i = 0; i < numMNS; i++) {
                    cargar(s.nextLine(), combosMarcoMNS.get(i));
                    cargar(s.nextLine(), combosVidrioMNS.get(i));
                    cargar(s.nextLine(), textsUtotalVanosMNS.get(i));
                }
                for (int i = 0; i < numTCH; i++) {
                    cargar(s.nextLine(), textsSupTCH.get(i));
                    cargar(s.nextLine(), combosSolTCH.get(i));
                    cargar(s.nextLine(), textsUbaseTCH.get(i));
                    cargar(s.nextLine(), combosTITCH.get(i));
                    cargar(s.nextLine(), combosEspTITCH.get(i));
                    cargar(s.nextLine(), textsUtotalTCH.get(i));
                }
                for (int i = 0; i < numPCT; i++) {
                    cargar(s.nextLine(), textsSupPCT.get(i));
                    cargar(s.nextLine(), combosSolPCT.get(i));
                    cargar(s.nextLine(), textsUbasePCT.get(i));
                    cargar(s.nextLine(), combosTIPCT.get(i));
                    cargar(s.nextLine(), combosEspTIPCT.get(i));
                    cargar(s.nextLine(), textsUtotalPCT.get(i));
                }
                // Like checkMNS and checkCCT, this check line is present whatever the count that
                // follows.
                cargar(s.nextLine(), checkPV);
                for (int i = 0; i < numPV; i++) {
                    cargar(s.nextLine(), textsSupPV.get(i));
                    cargar(s.nextLine(), combosSolPV.get(i));
                    cargar(s.nextLine(), textsUbasePV.get(i));
                    cargar(s.nextLine(), combosTIPV.get(i));
                    cargar(s.nextLine(), combosEspTIPV.get(i));
                    cargar(s.nextLine(), textsUtotalPV.get(i));
                }
                cargar(s.nextLine(), checkCCT);
                for (int i = 0; i < numCCT; i++) {
                    cargar(s.nextLine(), textsSupCCT.get(i));
                    cargar(s.nextLine(), combosSolCCT.get(i));
                    cargar(s.nextLine(), textsUbaseCCT.get(i));
                    cargar(s.nextLine(), combosTICCT.get(i));
                    cargar(s.nextLine(), combosEspTICCT.get(i));
                    cargar(s.nextLine(), textsUtotalCCT.get(i));
                }
                cargar(s.nextLine(), comboEqACS);
                cargar(s.nextLine(), comboEnerACS);
                cargar(s.nextLine(), checkCalefACS);
                // When the check is set, the handler runs with a null event, so it must not use
                // its argument. The two equipment lines are still read so that later lines stay
                // aligned, but their values are discarded.
                if (checkCalefACS.isSelected()) {
                    handleCheckCalefACSAction(null);
                    s.nextLine();
                    s.nextLine();
                } else {
                    cargar(s.nextLine(), comboEqCalef);
                    cargar(s.nextLine(), comboEnerCalef);
                }
                cargar(s.nextLine(), comboTempCalef);
                cargar(s.nextLine(), checkRefriCalef);
                if (checkRefriCalef.isSelected()) {
                    handleCheckRefriCalefAction(null);
                    s.nextLine();
                    s.nextLine();
                } else {
                    cargar(s.nextLine(), comboEqRefri);
                    cargar(s.nextLine(), comboEnerRefri);
                }
                cargar(s.nextLine(), comboTempRefri);
                cargar(s.nextLine(), checkSST);
                cargar(s.nextLine(), comboTipoColSST);
                cargar(s.nextLine(), sliderSupInstSST);
                cargar(s.nextLine(), checkSSF);
                // Runs right after checkSSF is restored and before the slider line. The slider
                // value loaded next therefore overrides anything the handler sets on it.
                handleCheckSSFAction(null);
                cargar(s.nextLine(), sliderPotInstSSF);
                cargar(s.nextLine(), comboSistIlum);
                cargar(s.nextLine(), comboSistMecVent);
                // Only the exact text "true" counts. Any other value leaves baseValidado, the
                // validate button and the improved pane as they were.
                if (s.nextLine().equals("true")) {
                    baseValidado = true;
                    btnValMejorado.setDisable(false);
                    mejoradoAccordion.setDisable(false);
                }
                // Runs before the improved-case lines are read. Those lines therefore take
                // precedence over any values it sets.
                transferBaseToMejoradoCarga();
                mainAccordion.setExpandedPane(mejoradoAccordion);
                // Improved-case sections follow the same element order as the base case, but with
                // fewer lines per element.
                for (int i = 0; i < numFachadas; i++) {
                    cargar(s.nextLine(), combosTIFachMej.get(i));
                    cargar(s.nextLine(), combosEspTIFachMej.get(i));
                    cargar(s.nextLine(), textsUtotalFachMej.get(i));
                }
                for (int i = 0; i < numMNS; i++) {
                    cargar(s.nextLine(), combosTIMNSMej.get(i));
                    cargar(s.nextLine(), combosEspTIMNSMej.get(i));
                    cargar(s.nextLine(), textsUtotalMNSMej.get(i));
                }
                for (int i = 0; i < numFachadas; i++) {
                    cargar(s.nextLine(), combosMarcoFachMej.get(i));
                    cargar(s.nextLine(), combosVidrioFachMej.get(i));
                    cargar(s.nextLine(), combosProtSolarMejF.get(i));
                    // The value tested is the one just loaded on the line above. This highlight is
                    // only ever added here and never cleared. A field highlighted earlier stays
                    // highlighted when a later file has "Sin protección".
                    if (!combosProtSolarMejF.get(i).getValue().equals("Sin protección")) {
                        textsFSVanosFachMej.get(i).setStyle("-fx-control-inner-background: #a6ff94");
                    }
                    // The style is applied before the text is loaded, so it does not depend on the
                    // value of this field.
                    cargar(s.nextLine(), textsFSVanosFachMej.get(i));
                    cargar(s.nextLine(), textsUtotalVanosFachMej.get(i));
                }
                for (int i = 0; i < numMNS; i++) {
                    cargar(s.nextLine(), combosMarcoMNSMej.get(i));
                    cargar(s.nextLine(), combosVidrioMNSMej.get(i));
                    cargar(s.nextLine(), textsUtotalVanosMNSMej.get(i));
                }
                for (int i = 0; i < numTCH; i++) {
                    cargar(s.nextLine(), combosTITCHMej.get(i));
                    cargar(s.nextLine(), combosEspTITCHMej.get(i));
                    cargar(s.nextLine(), textsUtotalTCHMej.get(i));
                }
                for (int i = 0; i < numPCT; i++) {
                    cargar(s.nextLine(), combosTIPCTMej.get(i));
                    cargar(s.nextLine(), combosEspTIPCTMej.get(i));
                    cargar(s.nextLine(), textsUtotalPCTMej.get(i));
                }
                for (int i = 0; i < numPV; i++) {
                    cargar(s.nextLine(), combosTIPVMej.get(i));
                    cargar(s.nextLine(), combosEspTIPVMej.get(i));
                    cargar(s.nextLine(), textsUtotalPVMej.get(i));
                }
                for (int i = 0; i < numCCT; i++) {
                    cargar(s.nextLine(), combosTICCTMej.get(i));
                    cargar(s.nextLine(), combosEspTICCTMej.get(i));
                    cargar(s.nextLine(), textsUtotalCCTMej.get(i));
                }
                cargar(s.nextLine(), comboEqACSMej);
                cargar(s.nextLine(), comboEnerACSMej);
                cargar(s.nextLine(), checkCalefACSMej);
                // Same rule as the base case: the handler runs with a null event, and the two
                // skipped lines keep later lines aligned.
                if (checkCalefACSMej.isSelected()) {
                    handleCheckCalefACSMejAction(null);
                    s.nextLine();
                    s.nextLine();
                } else {
                    cargar(s.nextLine(), comboEqCalefMej);
                    cargar(s.nextLine(), comboEnerCalefMej);
                }
                cargar(s.nextLine(), checkRefriCalefMej);
                if (checkRefriCalefMej.isSelected()) {
                    handleCheckRefriCalefMejAction(null);
                    s.nextLine();
                    s.nextLine();
                } else {
                    cargar(s.nextLine(), comboEqRefriMej);
                    cargar(s.nextLine(), comboEnerRefriMej);
                }
                cargar(s.nextLine(), checkSSTMej);
                cargar(s.nextLine(), comboTipoColSSTMej);
                cargar(s.nextLine(), sliderSupInstSSTMej);
                cargar(s.nextLine(), checkSSFMej);
                cargar(s.nextLine(), sliderPotInstSSFMej);
                cargar(s.nextLine(), comboSistIlumMej);
                cargar(s.nextLine(), comboSistMecVentMej);
                // Last line of a record. The next line, if any, starts a new record with its
                // counts.
                cargar(s.nextLine(), comboHermet);
            }
            // Reached only when reading finishes without an exception.
            s.close();
        } catch (IOException ex) {
            // After an error, controls already filled stay as loaded. Nothing is rolled back.
            Logger.getLogger(HerramientaECSEFXMLController.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ParseException ex) {
            Logger.getLogger(HerramientaECSEFXMLController.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}

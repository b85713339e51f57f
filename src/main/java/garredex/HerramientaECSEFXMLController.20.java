package garredex;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Slider;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;

/**
 * <p>Controlador para la vista principal del programa.</p>
 * 
 */
public class HerramientaECSEFXMLController implements Initializable, Constantes {
    
    // Número de elementos del proyecto
    int numFachadas;
    int numMNS;
    int numTCH;
    int numPCT;
    int numPV;
    int numCCT;
    
    /**
     * Saved as its own true or false line between the base data and the improvement data.
     */
    boolean baseValidado;
    /**
     * Path that menuGuardarAction appends the project record to.
     */
    String rutaGuardado;
    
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
    private ArrayList<CheckBox> checksUsoMensual = new ArrayList<>();
    private ArrayList<CheckBox> checksUsoSemanal = new ArrayList<>();
    private ArrayList<CheckBox> checksUsoHorario = new ArrayList<>();
    private ArrayList<Slider> slidersUsoMensual = new ArrayList<>();
    private ArrayList<Slider> slidersUsoSemanal = new ArrayList<>();
    private ArrayList<Slider> slidersUsoHorario = new ArrayList<>();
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
    private ArrayList<ComboBox> combosSolCCT = new ArrayList<>();
    private ArrayList<ComboBox> combosTITCH = new ArrayList<>();
    @FXML
    private CheckBox checkPV;
    
    /**
     * Guarda todos los datos actuales del proyecto en un fichero.
     */
    @FXML
    private void menuGuardarAction(ActionEvent event) {
        File file;
        
        // If rutaGuardado is null, the File constructor throws NullPointerException, which the
        // IOException handler below does not catch.
        file = new File(rutaGuardado);
        // The stream opens in append mode, so bytes already in the file stay ahead of this record,
        // and saving twice to the same path leaves two records back to back. The writer encodes as
        // UTF-8, and any loader must read it the same way.
        try (BufferedWriter bf = new BufferedWriter(new OutputStreamWriter(new FileOutputStream
                    (file, true), StandardCharsets.UTF_8))) {
            
            // The six element counts go first, one per line, because each per-element block below
            // repeats exactly that many times. A reader needs them before it can tell where each
            // block ends. This method defines a positional format, so moving, adding or dropping
            // any write shifts every value after it.
            bf.write(numFachadas + "\n");
            bf.write(numMNS + "\n");
            bf.write(numTCH + "\n");
            bf.write(numPCT + "\n");
            bf.write(numPV + "\n");
            bf.write(numCCT + "\n");
            
            // Parte Datos Generales
            guardar(bf, comboRegion);
            guardar(bf, comboProvincia);
            guardar(bf, comboComuna);
            guardar(bf, textDireccion);
            guardar(bf, textLatitud);
            guardar(bf, textLongitud);            
            guardar(bf, comboZona);
            guardar(bf, textSupUtil);
            guardar(bf, textAltPlantas);
            guardar(bf, textNumPlantas);
            guardar(bf, textSupCalef);
            guardar(bf, textSupRefri);
            guardar(bf, textSupDispSST);
            guardar(bf, textSupDispSSF);
                   
            // Parte Perfil de Uso
            guardar(bf, comboPerfilUso);
            guardar(bf, textNumOcup);
            // Loop bounds come from the check list, and the slider at the same index is written
            // right after each check. Each slider list must be at least as long as its check list,
            // or get throws IndexOutOfBoundsException.
            for(int i = 0; i < checksUsoMensual.size(); i++) {
                guardar(bf, checksUsoMensual.get(i));
                guardar(bf, slidersUsoMensual.get(i));
            }
            for(int i = 0; i < checksUsoSemanal.size(); i++) {
                guardar(bf, checksUsoSemanal.get(i));
                guardar(bf, slidersUsoSemanal.get(i));
            }
            for(int i = 0; i < checksUsoHorario.size(); i++) {
                guardar(bf, checksUsoHorario.get(i));
                guardar(bf, slidersUsoHorario.get(i));
            }
            
            // Parte Envolvente
            for(int i = 0; i < numFachadas; i++) {
                // Envolvente blocks are bounded by numFachadas, numMNS and the other counts, not
                // by list sizes. Each list must hold at least that many entries, and a count of
                // zero writes nothing for that block.
                guardar(bf, textsAngNorte.get(i));
                guardar(bf, textsSupFach.get(i));
                guardar(bf, textsPorcVanosFach.get(i));
                guardar(bf, combosSolConstrFach.get(i));
                guardar(bf, textsUbaseFach.get(i));
                guardar(bf, combosTIFach.get(i));
                guardar(bf, combosEspTIFach.get(i));
                guardar(bf, textsUtotalFach.get(i));
            }
            // The MNS check is written even when numMNS is zero, so its line is always present in
            // the record.
            guardar(bf, checkMNS);
            for(int i = 0; i < numMNS; i++) {
                guardar(bf, textsSupMNS.get(i));
                guardar(bf, textsPorcVanosMNS.get(i));
                guardar(bf, combosSolConstrMNS.get(i));
                guardar(bf, textsUbaseMNS.get(i));
                guardar(bf, combosTIMNS.get(i));
                guardar(bf, combosEspTIMNS.get(i));
                guardar(bf, textsUtotalMNS.get(i));
            }
            // Façade window rows carry four values but MNS window rows carry three, with no FS
            // value, so the two blocks have different widths.
            for(int i = 0; i < numFachadas; i++) {
                guardar(bf, combosMarcoFach.get(i));
                guardar(bf, combosVidrioFach.get(i));
                guardar(bf, textsFSVanosFach.get(i));
                guardar(bf, textsUtotalVanosFach.get(i));
            }
            for(int i = 0; i < numMNS; i++) {
                guardar(bf, combosMarcoMNS.get(i));
                guardar(bf, combosVidrioMNS.get(i));
                guardar(bf, textsUtotalVanosMNS.get(i));
            }
            for(int i = 0; i < numTCH; i++) {
                guardar(bf, textsSupTCH.get(i));
                guardar(bf, combosSolTCH.get(i));
                guardar(bf, textsUbaseTCH.get(i));
                guardar(bf, combosTITCH.get(i));
                guardar(bf, combosEspTITCH.get(i));
                guardar(bf, textsUtotalTCH.get(i));
            }
            for(int i = 0; i < numPCT; i++) {
                guardar(bf, textsSupPCT.get(i));
                guardar(bf, combosSolPCT.get(i));
                guardar(bf, textsUbasePCT.get(i));
                guardar(bf, combosTIPCT.get(i));
                guardar(bf, combosEspTIPCT.get(i));
                guardar(bf, textsUtotalPCT.get(i));
            }
            // Like checkMNS, the PV and CCT checks are written unconditionally before their
            // blocks.
            guardar(bf, checkPV);
            for(int i = 0; i < numPV; i++) {
                guardar(bf, textsSupPV.get(i));
                guardar(bf, combosSolPV.get(i));
                guardar(bf, textsUbasePV.get(i));
                guardar(bf, combosTIPV.get(i));
                guardar(bf, combosEspTIPV.get(i));
                guardar(bf, textsUtotalPV.get(i));
            }
            guardar(bf, checkCCT);
            for(int i = 0; i < numCCT; i++) {
                guardar(bf, textsSupCCT.get(i));
                guardar(bf, combosSolCCT.get(i));
                guardar(bf, textsUbaseCCT.get(i));
                guardar(bf, combosTICCT.get(i));
                guardar(bf, combosEspTICCT.get(i));
                guardar(bf, textsUtotalCCT.get(i));
            }
            
            // Parte Instalaciones
            guardar(bf, comboEqACS);
            guardar(bf, comboEnerACS);
            guardar(bf, checkCalefACS);
            guardar(bf, comboEqCalef);
            guardar(bf, comboEnerCalef);
            guardar(bf, comboTempCalef);
            guardar(bf, checkRefriCalef);
            guardar(bf, comboEqRefri);
            guardar(bf, comboEnerRefri);
            guardar(bf, comboTempRefri);
            guardar(bf, checkSST);
            guardar(bf, comboTipoColSST);
            guardar(bf, sliderSupInstSST);
            guardar(bf, checkSSF);
            guardar(bf, sliderPotInstSSF);
            guardar(bf, comboSistIlum);
            guardar(bf, comboSistMecVent);
            
            // Parte Base Validado
            if(baseValidado)
                bf.write("true\n");
            else
                bf.write("false\n");
            
            // Parte Envolvente (mejora)
            for(int i = 0; i < numFachadas; i++) {
                // The validation flag above is written as the literal line true or false, between
                // the base data and the improvement data. The improvement blocks repeat the base
                // counts and order, but with fewer values per row. For example, each façade row
                // here has three values against eight in the base block.
                guardar(bf, combosTIFachMej.get(i));
                guardar(bf, combosEspTIFachMej.get(i));
                guardar(bf, textsUtotalFachMej.get(i));
            }
            for(int i = 0; i < numMNS; i++) {
                guardar(bf, combosTIMNSMej.get(i));
                guardar(bf, combosEspTIMNSMej.get(i));
                guardar(bf, textsUtotalMNSMej.get(i));
            }
            for(int i = 0; i < numFachadas; i++) {
                guardar(bf, combosMarcoFachMej.get(i));
                guardar(bf, combosVidrioFachMej.get(i));
                // Improvement window rows for façades add a solar protection combo, giving five
                // values against four in the base block.
                guardar(bf, combosProtSolarMejF.get(i));
                guardar(bf, textsFSVanosFachMej.get(i));
                guardar(bf, textsUtotalVanosFachMej.get(i));
            }
            for(int i = 0; i < numMNS; i++) {
                guardar(bf, combosMarcoMNSMej.get(i));
                guardar(bf, combosVidrioMNSMej.get(i));
                guardar(bf, textsUtotalVanosMNSMej.get(i));
            }
            for(int i = 0; i < numTCH; i++) {
                guardar(bf, combosTITCHMej.get(i));
                guardar(bf, combosEspTITCHMej.get(i));
                guardar(bf, textsUtotalTCHMej.get(i));
            }
            for(int i = 0; i < numPCT; i++) {
                guardar(bf, combosTIPCTMej.get(i));
                guardar(bf, combosEspTIPCTMej.get(i));
                guardar(bf, textsUtotalPCTMej.get(i));
            }
            for(int i = 0; i < numPV; i++) {
                guardar(bf, combosTIPVMej.get(i));
                guardar(bf, combosEspTIPVMej.get(i));
                guardar(bf, textsUtotalPVMej.get(i));
            }
            for(int i = 0; i < numCCT; i++) {
                guardar(bf, combosTICCTMej.get(i));
                guardar(bf, combosEspTICCTMej.get(i));
                guardar(bf, textsUtotalCCTMej.get(i));
            }
            
            // Parte Instalaciones (mejora)
            guardar(bf, comboEqACSMej);
            guardar(bf, comboEnerACSMej);
            guardar(bf, checkCalefACSMej);
            guardar(bf, comboEqCalefMej);
            guardar(bf, comboEnerCalefMej);
            guardar(bf, checkRefriCalefMej);
            guardar(bf, comboEqRefriMej);
            guardar(bf, comboEnerRefriMej);
            guardar(bf, checkSSTMej);
            guardar(bf, comboTipoColSSTMej);
            guardar(bf, sliderSupInstSSTMej);
            guardar(bf, checkSSFMej);
            guardar(bf, sliderPotInstSSFMej);
            guardar(bf, comboSistIlumMej);
            guardar(bf, comboSistMecVentMej);
            // comboHermet is the last line of the record and has no base counterpart.
            guardar(bf, comboHermet);
            
            // Any IOException is only logged at SEVERE, and the user gets no message. Lines
            // already flushed stay in the file, so a failed save can leave a truncated record
            // after any earlier content.
            bf.close();
        } catch (IOException ex) { Logger.getLogger
                (HerramientaECSEFXMLController.class.getName()).
                log(Level.SEVERE, null, ex); }
    }

}

package garredex;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.MenuItem;
import javafx.scene.control.Slider;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.stage.FileChooser;
import javafx.stage.Stage;

/**
 * Controller for the main window. It saves every control's value as one positional line of text,
 * which cargar puts back into a control.
 */
public class HerramientaECSEFXMLController implements Initializable, Constantes {
    
    /**
     * Row counts per envelope component. They bound the save loops, so each related list must hold
     * at least this many entries.
     */
    int numFachadas, numMNS, numTCH, numPCT, numPV, numCCT;
    boolean baseValidado;   //Indica si ya se han validado las variables del diseño base
    /**
     * Absolute path of the last file chosen in Save As.
     */
    String rutaGuardado;
    
    @FXML
    private MenuItem menuGuardar;
    @FXML
    private ComboBox comboRegion, comboProvincia, comboComuna, comboZona;
    @FXML
    private TextField textLatitud, textLongitud;
    @FXML
    private TextArea textDireccion;
    @FXML
    private TextField textSupUtil, textAltPlantas, textNumPlantas;
    @FXML
    private TextField textSupCalef, textSupRefri, textSupDispSST, textSupDispSSF;
    @FXML
    private ComboBox comboPerfilUso;    //Uso de la envolvente
    @FXML
    private TextField textNumOcup;  //Número de ocupantes 
    //ArrayList de valores de perfil de uso
    private ArrayList<CheckBox> checksUsoMensual = new ArrayList(); 
    /**
     * Check boxes and sliders of the same period are paired by index.
     */
    private ArrayList<CheckBox> checksUsoSemanal = new ArrayList();
    private ArrayList<CheckBox> checksUsoHorario = new ArrayList();
    private ArrayList<Slider> slidersUsoMensual = new ArrayList();
    private ArrayList<Slider> slidersUsoSemanal = new ArrayList();
    private ArrayList<Slider> slidersUsoHorario = new ArrayList();
    //ArrayList de componentes de fachada
    private ArrayList<ComboBox> combosSolConstrFach = new ArrayList();
    private ArrayList<ComboBox> combosSolConstrMNS = new ArrayList();
    private ArrayList<ComboBox> combosTIFach = new ArrayList();
    private ArrayList<ComboBox> combosTIMNS = new ArrayList();
    private ArrayList<ComboBox> combosTIFachMej = new ArrayList();
    private ArrayList<ComboBox> combosTIMNSMej = new ArrayList();
    private ArrayList<ComboBox> combosEspTIFach = new ArrayList();
    private ArrayList<ComboBox> combosEspTIMNS = new ArrayList();
    private ArrayList<ComboBox> combosEspTIFachMej = new ArrayList();
    private ArrayList<ComboBox> combosEspTIMNSMej = new ArrayList();
    private ArrayList<TextField> textsAngNorte = new ArrayList();
    private ArrayList<TextField> textsSupFach = new ArrayList();
    private ArrayList<TextField> textsSupMNS = new ArrayList();
    private ArrayList<TextField> textsPorcVanosFach = new ArrayList();
    private ArrayList<TextField> textsPorcVanosMNS = new ArrayList();
    private ArrayList<TextField> textsUbaseFach = new ArrayList();
    private ArrayList<TextField> textsUbaseMNS = new ArrayList();
    private ArrayList<TextField> textsUtotalFach = new ArrayList();
    private ArrayList<TextField> textsUtotalMNS = new ArrayList();
    private ArrayList<TextField> textsUtotalFachMej = new ArrayList();
    private ArrayList<TextField> textsUtotalMNSMej = new ArrayList();
    //ArrayList de vanos
    @FXML
    private CheckBox checkMNS;
    private ArrayList<ComboBox> combosMarcoFach = new ArrayList();
    private ArrayList<ComboBox> combosMarcoMNS = new ArrayList();
    private ArrayList<ComboBox> combosVidrioFach = new ArrayList();
    private ArrayList<ComboBox> combosVidrioMNS = new ArrayList();
    private ArrayList<ComboBox> combosMarcoFachMej = new ArrayList();
    private ArrayList<ComboBox> combosMarcoMNSMej = new ArrayList();
    private ArrayList<ComboBox> combosVidrioFachMej = new ArrayList();
    private ArrayList<ComboBox> combosVidrioMNSMej = new ArrayList();
    private ArrayList<ComboBox> combosProtSolarMejF = new ArrayList();
    private ArrayList<TextField> textsFSVanosFach = new ArrayList();
    private ArrayList<TextField> textsFSVanosFachMej = new ArrayList();
    private ArrayList<TextField> textsUtotalVanosFach = new ArrayList();
    private ArrayList<TextField> textsUtotalVanosMNS = new ArrayList();
    private ArrayList<TextField> textsUtotalVanosFachMej = new ArrayList();
    private ArrayList<TextField> textsUtotalVanosMNSMej = new ArrayList();
    //ArrayList de componentes de techumbre
    private ArrayList<ComboBox> combosSolTCH = new ArrayList();
    private ArrayList<ComboBox> combosSolPCT = new ArrayList();
    private ArrayList<ComboBox> combosSolPV = new ArrayList();
    private ArrayList<ComboBox> combosSolCCT = new ArrayList();
    private ArrayList<ComboBox> combosTITCH = new ArrayList();
    
    /**
     * Guarda todos los parámetros y valores de las variables en un archivo de texto
     * @param event
     */
    @FXML
    private void menuGuardarComoAction(ActionEvent event) {
            FileChooser chooser = new FileChooser();    //Abre la ventana para guardar el archivo
            FileChooser.ExtensionFilter filter = new FileChooser.ExtensionFilter("Text file", "text");
            chooser.setSelectedExtensionFilter(filter);
            //Filtros de extensiones para agregar y seleccionar en el combo box
            chooser.getExtensionFilters().add(new FileChooser.ExtensionFilter("Text file(*.txt)", "*.txt"));
            chooser.setInitialFileName("Proyecto.txt");    //Nombre predeterminado del archivo a guardar
            File file = chooser.showSaveDialog(null);   //Muestra la ventana
            // On cancel, the path, title and menu keep their previous state.
            if (file == null) { //El usuario canceló el diálogo
                return;
            }
            // The path, the title and the enabled menuGuardar are set before anything is written,
            // so they stay set even if the write then fails.
            rutaGuardado = file.getAbsolutePath();
            menuGuardar.setDisable(false);  //Activa el menuGuardar
            //Actualiza el nombre del fichero en el título
            Stage stage = (Stage) borderPanePpal.getScene().getWindow();
            stage.setTitle("Herramienta ECSE - Eficiencia y Costos Sociales en Edificios - " + file.getName());
            //Forma de guardar los datos
            try (BufferedWriter bf = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file, true), 
                            StandardCharsets.UTF_8))) { //Objeto para crear el archivo que guarde los datos
                // The file has no keys and one value per line, so each value is known only by its
                // position. Adding, removing or reordering any write here moves every later value
                // when the file is read back through cargar.
                bf.write(numFachadas + "\n");   //Escribe el número de fachadas
                bf.write(numMNS + "\n");    //Escribe el número de muros no soportantes
                bf.write(numTCH + "\n");    //Escribe el número de TCH
                bf.write(numPCT + "\n");    //Escribe el número de PCT
                bf.write(numPV + "\n"); //Escribe el número de PV
                bf.write(numCCT + "\n");   //Escribe el número de CCT
                //Pestaña Base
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
                //Pestaña Perfil de uso
                guardar(bf, comboPerfilUso);
                guardar(bf, textNumOcup);
                // The slider at index i is written with the check box at index i. Each slider list
                // must be at least as long as its check box list.
                for(int i = 0; i < checksUsoMensual.size(); i++){
                    guardar(bf, checksUsoMensual.get(i));
                    guardar(bf, slidersUsoMensual.get(i));
                }
                for(int i = 0; i < checksUsoSemanal.size(); i++){
                    guardar(bf, checksUsoSemanal.get(i));
                    guardar(bf, slidersUsoSemanal.get(i));
                }
                for(int i = 0; i < checksUsoHorario.size(); i++){
                    guardar(bf, checksUsoHorario.get(i));
                    guardar(bf, slidersUsoHorario.get(i));
                }
                //Envolvente
                for(int i = 0; i < numFachadas; i++){
                    guardar(bf, textsAngNorte.get(i));
                    guardar(bf, textsSupFach.get(i));
                    guardar(bf, textsPorcVanosFach.get(i));
                    guardar(bf, combosSolConstrFach.get(i));
                    guardar(bf, textsUbaseFach.get(i));
                    guardar(bf, combosTIFach.get(i));
                    guardar(bf, combosEspTIFach.get(i));
                    guardar(bf, textsUtotalFach.get(i));
                }
                // The check box is written even when numMNS is 0, so its line is always present.
                guardar(bf, checkMNS);  //Guarda el valor de selección del checkBox
                for(int i = 0; i < numMNS; i++){
                    guardar(bf, textsSupMNS.get(i));
                    guardar(bf, textsPorcVanosMNS.get(i));
                    guardar(bf, combosSolConstrMNS.get(i));
                    guardar(bf, textsUbaseMNS.get(i));
                    guardar(bf, combosTIMNS.get(i));
                    guardar(bf, combosEspTIMNS.get(i));
                    guardar(bf, textsUtotalMNS.get(i));
                }
                // Facade windows write four values, including the solar factor, while the windows
                // of non-bearing walls write three. With 2 facades and 1 wall, these two loops
                // give 2 * 4 + 1 * 3 = 11 lines.
                for(int i = 0; i < numFachadas; i++){
                    guardar(bf, combosMarcoFach.get(i));
                    guardar(bf, combosVidrioFach.get(i));
                    guardar(bf, textsFSVanosFach.get(i));
                    guardar(bf, textsUtotalVanosFach.get(i));
                }
                for(int i = 0; i < numMNS; i++){
                    guardar(bf, combosMarcoMNS.get(i));
                    guardar(bf, combosVidrioMNS.get(i));
                    guardar(bf, textsUtotalVanosMNS.get(i));
                }
                //Techumbre
                for(int i = 0; i < numTCH; i++){
                    guardar(bf, textsSupTCH.get(i));
                    guardar(bf, combosSolTCH.get(i));
                    guardar(bf, textsUbaseTCH.get(i));
                    guardar(bf, combosTITCH.get(i));
                    guardar(bf, combosEspTITCH.get(i));
                    guardar(bf, textsUtotalTCH.get(i));
                }
                for(int i = 0; i < numPCT; i++){
                    guardar(bf, textsSupPCT.get(i));
                    guardar(bf, combosSolPCT.get(i));
                    guardar(bf, textsUbasePCT.get(i));
                    guardar(bf, combosTIPCT.get(i));
                    guardar(bf, combosEspTIPCT.get(i));
                    guardar(bf, textsUtotalPCT.get(i));
                }
                // This line is always written, even when numPV is 0.
                guardar(bf, checkPV);
                for(int i = 0; i < numPV; i++){
                    guardar(bf, textsSupPV.get(i));
                    guardar(bf, combosSolPV.get(i));
                    guardar(bf, textsUbasePV.get(i));
                    guardar(bf, combosTIPV.get(i));
                    guardar(bf, combosEspTIPV.get(i));
                    guardar(bf, textsUtotalPV.get(i));
                }
                // This line is always written, even when numCCT is 0.
                guardar(bf, checkCCT);
                for(int i = 0; i < numCCT; i++){
                    guardar(bf, textsSupCCT.get(i));
                    guardar(bf, combosSolCCT.get(i));
                    guardar(bf, textsUbaseCCT.get(i));
                    guardar(bf, combosTICCT.get(i));
                    guardar(bf, combosEspTICCT.get(i));
                    guardar(bf, textsUtotalCCT.get(i));
                }
                //Sistemas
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
                //Guarda si las variables del diseño base han sido validadas
                if(baseValidado)    //Si se llegó a validar, entonces almacena true en el archivo
                    bf.write("true\n");
                else    //Si nunca estuvo validado, entonces almacena false
                    bf.write("false\n");
                //Fachadas
                for(int i = 0; i < numFachadas; i++){
                    guardar(bf, combosTIFachMej.get(i));
                    guardar(bf, combosEspTIFachMej.get(i));
                    guardar(bf, textsUtotalFachMej.get(i));
                }
                for(int i = 0; i < numMNS; i++){
                    guardar(bf, combosTIMNSMej.get(i));
                    guardar(bf, combosEspTIMNSMej.get(i));
                    guardar(bf, textsUtotalMNSMej.get(i));
                }
                for(int i = 0; i < numFachadas; i++){
                    guardar(bf, combosMarcoFachMej.get(i));
                    guardar(bf, combosVidrioFachMej.get(i));
                    guardar(bf, combosProtSolarMejF.get(i));
                    guardar(bf, textsFSVanosFachMej.get(i));
                    guardar(bf, textsUtotalVanosFachMej.get(i));
                }
                for(int i = 0; i < numMNS; i++){
                    guardar(bf, combosMarcoMNSMej.get(i));
                    guardar(bf, combosVidrioMNSMej.get(i));
                    guardar(bf, textsUtotalVanosMNSMej.get(i));
                }
                //Techumbre
                for(int i = 0; i < numTCH; i++){
                    guardar(bf, combosTITCHMej.get(i));
                    guardar(bf, combosEspTITCHMej.get(i));
                    guardar(bf, textsUtotalTCHMej.get(i));
                }
                for(int i = 0; i < numPCT; i++){
                    guardar(bf, combosTIPCTMej.get(i));
                    guardar(bf, combosEspTIPCTMej.get(i));
                    guardar(bf, textsUtotalPCTMej.get(i));
                }
                for(int i = 0; i < numPV; i++){
                    guardar(bf, combosTIPVMej.get(i));
                    guardar(bf, combosEspTIPVMej.get(i));
                    guardar(bf, textsUtotalPVMej.get(i));
                }
                for(int i = 0; i < numCCT; i++){
                    guardar(bf, combosTICCTMej.get(i));
                    guardar(bf, combosEspTICCTMej.get(i));
                    guardar(bf, textsUtotalCCTMej.get(i));
                }
                //Sistema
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
                guardar(bf, comboHermet);
            } catch (IOException ex) {
                Logger.getLogger(HerramientaECSEFXMLController.class.getName()).log(Level.SEVERE, null, ex);
            }
    }
    
    /**
     * Asigna el valor del objeto a enviar
     * @param s: valor 
     * @param o: objeto Object
     */
    private void cargar(String s, Object o){
        // The text null marks an entry with no value, and the control keeps its current content. s
        // itself must not be null, because equals is called on it.
        if(!s.equals("null")){ //Si encontró un objeto en el archivo entonces hay que agregarlo al control Javafx    
            // A control of any type not tested here is left unchanged.
            if(o instanceof ComboBox){  //Verifica si se trata de un combobox
                ComboBox cb = (ComboBox)o;
                cb.setValue(s); //Muestra el valor seleccionado 
            } else if(o instanceof TextField){ //Verifica si se trata de un textField
                TextField tf = (TextField) o;
                tf.setText(s);  //Muestra el valor en el TextField
            } else if(o instanceof TextArea){   //Verifica si se trata de un textarea
                TextArea ta = (TextArea)o;
                ta.setText(s);  //Muestra el valor en el TextArea
            } else if(o instanceof CheckBox){   //Verifica si el elemento a leer es un checkbox
                CheckBox chk = (CheckBox) o;
                // Any text other than exactly true clears the check box, including an empty line.
                if(s.equals("true"))
                    chk.setSelected(true);
                else 
                    chk.setSelected(false);
            } else if(o instanceof Slider){
                // The text is parsed with format. If parsing fails, the error is logged and the
                // slider keeps its value. A parsed value outside the slider's min and max is
                // clamped by the Slider.
                try { //Carga los deslizadores, desde el último valor guardado, tomando en cuenta el formato local
                    Slider sl = (Slider) o;
                    sl.setValue(format.parse(s).doubleValue());
                } catch (ParseException ex) {
                    Logger.getLogger(HerramientaECSEFXMLController.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }
    }
    
}

package garredex;
import java.text.NumberFormat;
import java.util.ArrayList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.Slider;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.TitledPane;
import javafx.scene.layout.BorderPane;

public class HerramientaECSEFXMLController implements Initializable, Constantes {
    
    @FXML
    private TextField textUbaseTCHMej14,textUbaseTCHMej15,
            textUbasePCTMej1,textUbasePCTMej2,textUbasePCTMej3,textUbasePCTMej4,textUbasePCTMej5,textUbasePCTMej6,textUbasePCTMej7,textUbasePCTMej8,textUbasePCTMej9,
            textUbasePCTMej10,textUbasePCTMej11,textUbasePCTMej12,textUbasePCTMej13,textUbasePCTMej14,textUbasePCTMej15,
            textUbasePVMej1,textUbasePVMej2,textUbasePVMej3,textUbasePVMej4,textUbasePVMej5,textUbasePVMej6,textUbasePVMej7,textUbasePVMej8,textUbasePVMej9,
            textUbasePVMej10,textUbasePVMej11,textUbasePVMej12,textUbasePVMej13,textUbasePVMej14,textUbasePVMej15,
            textUbaseCCTMej1,textUbaseCCTMej2,textUbaseCCTMej3,textUbaseCCTMej4,textUbaseCCTMej5,textUbaseCCTMej6,textUbaseCCTMej7,textUbaseCCTMej8,textUbaseCCTMej9,
            textUbaseCCTMej10,textUbaseCCTMej11,textUbaseCCTMej12,textUbaseCCTMej13,textUbaseCCTMej14,textUbaseCCTMej15;
    /**
     * Each total group holds fifteen fields numbered 1 to 15, and the Mej groups repeat the same
     * numbering.
     */
    @FXML
    private TextField textUtotalTCH1,textUtotalTCH2,textUtotalTCH3,textUtotalTCH4,textUtotalTCH5,textUtotalTCH6,textUtotalTCH7,textUtotalTCH8,textUtotalTCH9,
            textUtotalTCH10,textUtotalTCH11,textUtotalTCH12,textUtotalTCH13,textUtotalTCH14,textUtotalTCH15;
    @FXML
    private TextField textUtotalPCT1,textUtotalPCT2,textUtotalPCT3,textUtotalPCT4,textUtotalPCT5,textUtotalPCT6,textUtotalPCT7,textUtotalPCT8,textUtotalPCT9,
            textUtotalPCT10,textUtotalPCT11,textUtotalPCT12,textUtotalPCT13,textUtotalPCT14,textUtotalPCT15;
    @FXML
    private TextField textUtotalPV1,textUtotalPV2,textUtotalPV3,textUtotalPV4,textUtotalPV5,textUtotalPV6,textUtotalPV7,textUtotalPV8,textUtotalPV9,
            textUtotalPV10,textUtotalPV11,textUtotalPV12,textUtotalPV13,textUtotalPV14,textUtotalPV15;
    @FXML
    private TextField textUtotalCCT1,textUtotalCCT2,textUtotalCCT3,textUtotalCCT4,textUtotalCCT5,textUtotalCCT6,textUtotalCCT7,textUtotalCCT8,textUtotalCCT9,
            textUtotalCCT10,textUtotalCCT11,textUtotalCCT12,textUtotalCCT13,textUtotalCCT14,textUtotalCCT15;
    @FXML
    private TextField textUtotalTCHMej1,textUtotalTCHMej2,textUtotalTCHMej3,textUtotalTCHMej4,textUtotalTCHMej5,textUtotalTCHMej6,textUtotalTCHMej7,textUtotalTCHMej8,textUtotalTCHMej9,
            textUtotalTCHMej10,textUtotalTCHMej11,textUtotalTCHMej12,textUtotalTCHMej13,textUtotalTCHMej14,textUtotalTCHMej15;
    @FXML
    private TextField textUtotalPCTMej1,textUtotalPCTMej2,textUtotalPCTMej3,textUtotalPCTMej4,textUtotalPCTMej5,textUtotalPCTMej6,textUtotalPCTMej7,textUtotalPCTMej8,textUtotalPCTMej9,
            textUtotalPCTMej10,textUtotalPCTMej11,textUtotalPCTMej12,textUtotalPCTMej13,textUtotalPCTMej14,textUtotalPCTMej15;
    @FXML
    private TextField textUtotalPVMej1,textUtotalPVMej2,textUtotalPVMej3,textUtotalPVMej4,textUtotalPVMej5,textUtotalPVMej6,textUtotalPVMej7,textUtotalPVMej8,textUtotalPVMej9,
            textUtotalPVMej10,textUtotalPVMej11,textUtotalPVMej12,textUtotalPVMej13,textUtotalPVMej14,textUtotalPVMej15;
    @FXML
    private TextField textUtotalCCTMej1,textUtotalCCTMej2,textUtotalCCTMej3,textUtotalCCTMej4,textUtotalCCTMej5,textUtotalCCTMej6,textUtotalCCTMej7,textUtotalCCTMej8,textUtotalCCTMej9,
            textUtotalCCTMej10,textUtotalCCTMej11,textUtotalCCTMej12,textUtotalCCTMej13,textUtotalCCTMej14,textUtotalCCTMej15;
    
    
    private ArrayList<TextField> textsSupTCH = new ArrayList<TextField>();
    private ArrayList<TextField> textsSupPCT = new ArrayList<TextField>();
    private ArrayList<TextField> textsSupPV = new ArrayList<TextField>();
    private ArrayList<TextField> textsSupCCT = new ArrayList<TextField>();
    private ArrayList<TextField> textsUbaseTCH = new ArrayList<TextField>();
    private ArrayList<TextField> textsUbasePCT = new ArrayList<TextField>();
    private ArrayList<TextField> textsUbasePV = new ArrayList<TextField>();
    private ArrayList<TextField> textsUbaseCCT = new ArrayList<TextField>();
    private ArrayList<TextField> textsUtotalTCH = new ArrayList<TextField>();
    private ArrayList<TextField> textsUtotalPCT = new ArrayList<TextField>();
    private ArrayList<TextField> textsUtotalPV = new ArrayList<TextField>();
    private ArrayList<TextField> textsUtotalCCT = new ArrayList<TextField>();
    
    /**
     * These Mej lists mirror the lists above one for one, so any code that walks both sets in
     * parallel depends on keeping the two sets in step.
     */
    private ArrayList<TextField> textsSupTCHMej = new ArrayList<TextField>();
    private ArrayList<TextField> textsSupPCTMej = new ArrayList<TextField>();
    private ArrayList<TextField> textsSupPVMej = new ArrayList<TextField>();
    private ArrayList<TextField> textsSupCCTMej = new ArrayList<TextField>();
    private ArrayList<TextField> textsUbaseTCHMej = new ArrayList<TextField>();
    private ArrayList<TextField> textsUbasePCTMej = new ArrayList<TextField>();
    private ArrayList<TextField> textsUbasePVMej = new ArrayList<TextField>();
    private ArrayList<TextField> textsUbaseCCTMej = new ArrayList<TextField>();
    private ArrayList<TextField> textsUtotalTCHMej = new ArrayList<TextField>();
    private ArrayList<TextField> textsUtotalPCTMej = new ArrayList<TextField>();
    private ArrayList<TextField> textsUtotalPVMej = new ArrayList<TextField>();
    private ArrayList<TextField> textsUtotalCCTMej = new ArrayList<TextField>();
    
    @FXML
    private CheckBox checkPV,checkCCT;
    @FXML
    private Button buttonNuevoPV,buttonElimPV,buttonNuevoCCT,buttonElimCCT;
    @FXML
    private ComboBox comboEqACS,comboEnerACS,comboEqCalef,comboEnerCalef,comboTempCalef,comboEqRefri,comboEnerRefri,
            comboTempRefri,comboSistIlum,comboSistMecVent;
    @FXML
    private ComboBox comboEqACSMej,comboEnerACSMej,comboEqCalefMej,comboEnerCalefMej,comboTempCalefMej,comboEqRefriMej,comboEnerRefriMej,
            comboTempRefriMej,comboTipoColSST,comboTipoColSSTMej,comboSistIlumMej,comboSistMecVentMej,comboHermet;
    @FXML
    private CheckBox checkCalefACS,checkCalefACSMej,checkRefriCalef,checkRefriCalefMej,checkSST,checkSSTMej,checkSSF,checkSSFMej;
    
    @FXML
    private TitledPane titledSST,titledSSTMej,titledSSF,titledSSFMej;
    @FXML
    private Slider sliderSupInstSST,sliderPotInstSSF,sliderSupInstSSTMej,sliderPotInstSSFMej;
    @FXML
    private Label lblPanelesSST,lblPanelesSSF,lblPanelesSSTMej,lblPanelesSSFMej;
    @FXML
    private TableView tablaResBase,tablaResMej,tablaResOpt,tablaResComp,tablaResBaseCostos,tablaResMejCostos,tablaResOptCostos,tablaResCompCostos;
    /**
     * There are eight tables and eight column groups, each indexed 0 to 12. That makes 13 columns
     * per table and 8 × 13 = 104 columns, each needing its own fx:id.
     */
    @FXML
    private TableColumn colBase0,colBase1,colBase2,colBase3,colBase4,colBase5,colBase6,colBase7,colBase8,colBase9,colBase10,colBase11,colBase12,
            colBaseCostos0,colBaseCostos1,colBaseCostos2,colBaseCostos3,colBaseCostos4,colBaseCostos5,colBaseCostos6,colBaseCostos7,colBaseCostos8,colBaseCostos9,colBaseCostos10,colBaseCostos11,colBaseCostos12,
            colMej0,colMej1,colMej2,colMej3,colMej4,colMej5,colMej6,colMej7,colMej8,colMej9,colMej10,colMej11,colMej12,
            colMejCostos0,colMejCostos1,colMejCostos2,colMejCostos3,colMejCostos4,colMejCostos5,colMejCostos6,colMejCostos7,colMejCostos8,colMejCostos9,colMejCostos10,colMejCostos11,colMejCostos12,
            colOpt0,colOpt1,colOpt2,colOpt3,colOpt4,colOpt5,colOpt6,colOpt7,colOpt8,colOpt9,colOpt10,colOpt11,colOpt12,
            colOptCostos0,colOptCostos1,colOptCostos2,colOptCostos3,colOptCostos4,colOptCostos5,colOptCostos6,colOptCostos7,colOptCostos8,colOptCostos9,colOptCostos10,colOptCostos11,colOptCostos12,
            colComp0,colComp1,colComp2,colComp3,colComp4,colComp5,colComp6,colComp7,colComp8,colComp9,colComp10,colComp11,colComp12,
            colCompCostos0,colCompCostos1,colCompCostos2,colCompCostos3,colCompCostos4,colCompCostos5,colCompCostos6,colCompCostos7,colCompCostos8,colCompCostos9,colCompCostos10,colCompCostos11,colCompCostos12;
    
    @FXML
    private Label lblFSocMaestro,lblFSocAyudante,lblFSocJornal,lblCSocCarbono;
    
    private ArrayList<Resultado> resBase, resMej, resOpt, compMejVSBase, compOptVSMej, compOptVSBase;
    
    /**
     * This field is null until assigned. NumberFormat instances are not synchronized, so one
     * shared formatter should only be used from the JavaFX application thread.
     */
    NumberFormat format;

    @FXML
    BorderPane borderPanePpal;

}

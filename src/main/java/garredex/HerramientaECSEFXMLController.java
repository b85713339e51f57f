package garredex;
import java.util.ArrayList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.ComboBox;
import javafx.scene.control.TextField;
import javafx.scene.layout.VBox;

public class HerramientaECSEFXMLController implements Initializable, Constantes {
    
    @FXML
    private ComboBox comboMarcoFachMej7;

    @FXML
    private ComboBox comboMarcoFachMej8;

    @FXML
    private ComboBox comboMarcoFachMej9;

    @FXML
    private ComboBox comboMarcoFachMej10;

    @FXML
    private ComboBox comboMarcoFachMej11;

    @FXML
    private ComboBox comboMarcoFachMej12;

    @FXML
    private ComboBox comboMarcoFachMej13;

    @FXML
    private ComboBox comboMarcoFachMej14;

    @FXML
    private ComboBox comboMarcoFachMej15;

    @FXML
    private ComboBox comboMarcoMNSMej1;

    @FXML
    private ComboBox comboMarcoMNSMej2;

    @FXML
    private ComboBox comboMarcoMNSMej3;

    @FXML
    private ComboBox comboMarcoMNSMej4;

    @FXML
    private ComboBox comboMarcoMNSMej5;

    @FXML
    private ComboBox comboMarcoMNSMej6;

    @FXML
    private ComboBox comboMarcoMNSMej7;

    @FXML
    private ComboBox comboMarcoMNSMej8;

    @FXML
    private ComboBox comboMarcoMNSMej9;

    @FXML
    private ComboBox comboMarcoMNSMej10;

    @FXML
    private ComboBox comboMarcoMNSMej11;

    @FXML
    private ComboBox comboMarcoMNSMej12;

    @FXML
    private ComboBox comboMarcoMNSMej13;

    @FXML
    private ComboBox comboMarcoMNSMej14;

    @FXML
    private ComboBox comboMarcoMNSMej15;

    @FXML
    private ComboBox comboVidrioFachMej1;

    @FXML
    private ComboBox comboVidrioFachMej2;

    @FXML
    private ComboBox comboVidrioFachMej3;

    @FXML
    private ComboBox comboVidrioFachMej4;

    @FXML
    private ComboBox comboVidrioFachMej5;

    @FXML
    private ComboBox comboVidrioFachMej6;

    @FXML
    private ComboBox comboVidrioFachMej7;

    @FXML
    private ComboBox comboVidrioFachMej8;

    @FXML
    private ComboBox comboVidrioFachMej9;

    @FXML
    private ComboBox comboVidrioFachMej10;

    @FXML
    private ComboBox comboVidrioFachMej11;

    @FXML
    private ComboBox comboVidrioFachMej12;

    @FXML
    private ComboBox comboVidrioFachMej13;

    @FXML
    private ComboBox comboVidrioFachMej14;

    @FXML
    private ComboBox comboVidrioFachMej15;

    @FXML
    private ComboBox comboVidrioMNSMej1;

    @FXML
    private ComboBox comboVidrioMNSMej2;

    @FXML
    private ComboBox comboVidrioMNSMej3;

    @FXML
    private ComboBox comboVidrioMNSMej4;

    @FXML
    private ComboBox comboVidrioMNSMej5;

    @FXML
    private ComboBox comboVidrioMNSMej6;

    @FXML
    private ComboBox comboVidrioMNSMej7;

    @FXML
    private ComboBox comboVidrioMNSMej8;

    @FXML
    private ComboBox comboVidrioMNSMej9;

    @FXML
    private ComboBox comboVidrioMNSMej10;

    @FXML
    private ComboBox comboVidrioMNSMej11;

    @FXML
    private ComboBox comboVidrioMNSMej12;

    @FXML
    private ComboBox comboVidrioMNSMej13;

    @FXML
    private ComboBox comboVidrioMNSMej14;

    @FXML
    private ComboBox comboVidrioMNSMej15;

    @FXML
    private ComboBox comboProtSolarMejF1;

    @FXML
    private ComboBox comboProtSolarMejF2;

    @FXML
    private ComboBox comboProtSolarMejF3;

    @FXML
    private ComboBox comboProtSolarMejF4;

    @FXML
    private ComboBox comboProtSolarMejF5;

    @FXML
    private ComboBox comboProtSolarMejF6;

    @FXML
    private ComboBox comboProtSolarMejF7;

    @FXML
    private ComboBox comboProtSolarMejF8;

    @FXML
    private ComboBox comboProtSolarMejF9;

    @FXML
    private ComboBox comboProtSolarMejF10;

    @FXML
    private ComboBox comboProtSolarMejF11;

    @FXML
    private ComboBox comboProtSolarMejF12;

    @FXML
    private ComboBox comboProtSolarMejF13;

    @FXML
    private ComboBox comboProtSolarMejF14;

    @FXML
    private ComboBox comboProtSolarMejF15;
    
    private ArrayList<ComboBox> combosMarcoFach = new ArrayList<ComboBox>();
    private ArrayList<ComboBox> combosMarcoMNS = new ArrayList<ComboBox>();
    private ArrayList<ComboBox> combosVidrioFach = new ArrayList<ComboBox>();
    private ArrayList<ComboBox> combosVidrioMNS = new ArrayList<ComboBox>();
    private ArrayList<ComboBox> combosMarcoFachMej = new ArrayList<ComboBox>();
    private ArrayList<ComboBox> combosMarcoMNSMej = new ArrayList<ComboBox>();
    private ArrayList<ComboBox> combosVidrioFachMej = new ArrayList<ComboBox>();
    private ArrayList<ComboBox> combosVidrioMNSMej = new ArrayList<ComboBox>();
    private ArrayList<ComboBox> combosProtSolarMejF = new ArrayList<ComboBox>();
    
     /**
      * A TextField with no matching fx:id stays null, so a call such as getText on it throws
      * NullPointerException instead of returning empty text.
      */
     @FXML
    private TextField textFSVanosFach1;

    @FXML
    private TextField textFSVanosFach2;

    @FXML
    private TextField textFSVanosFach3;

    @FXML
    private TextField textFSVanosFach4;

    @FXML
    private TextField textFSVanosFach5;

    @FXML
    private TextField textFSVanosFach6;

    @FXML
    private TextField textFSVanosFach7;

    @FXML
    private TextField textFSVanosFach8;

    @FXML
    private TextField textFSVanosFach9;

    @FXML
    private TextField textFSVanosFach10;

    @FXML
    private TextField textFSVanosFach11;

    @FXML
    private TextField textFSVanosFach12;

    @FXML
    private TextField textFSVanosFach13;

    @FXML
    private TextField textFSVanosFach14;

    @FXML
    private TextField textFSVanosFach15;

    @FXML
    private TextField textFSVanosFachMej1;

    @FXML
    private TextField textFSVanosFachMej2;

    @FXML
    private TextField textFSVanosFachMej3;

    @FXML
    private TextField textFSVanosFachMej4;

    @FXML
    private TextField textFSVanosFachMej5;

    @FXML
    private TextField textFSVanosFachMej6;

    @FXML
    private TextField textFSVanosFachMej7;

    @FXML
    private TextField textFSVanosFachMej8;

    @FXML
    private TextField textFSVanosFachMej9;

    @FXML
    private TextField textFSVanosFachMej10;

    @FXML
    private TextField textFSVanosFachMej11;

    @FXML
    private TextField textFSVanosFachMej12;

    @FXML
    private TextField textFSVanosFachMej13;

    @FXML
    private TextField textFSVanosFachMej14;

    @FXML
    private TextField textFSVanosFachMej15;

    @FXML
    private TextField textUtotalVanosFach1;

    @FXML
    private TextField textUtotalVanosFach2;

    @FXML
    private TextField textUtotalVanosFach3;

    @FXML
    private TextField textUtotalVanosFach4;

    @FXML
    private TextField textUtotalVanosFach5;

    @FXML
    private TextField textUtotalVanosFach6;

    @FXML
    private TextField textUtotalVanosFach7;

    @FXML
    private TextField textUtotalVanosFach8;

    @FXML
    private TextField textUtotalVanosFach9;

    @FXML
    private TextField textUtotalVanosFach10;

    @FXML
    private TextField textUtotalVanosFach11;

    @FXML
    private TextField textUtotalVanosFach12;

    @FXML
    private TextField textUtotalVanosFach13;

    @FXML
    private TextField textUtotalVanosFach14;

    @FXML
    private TextField textUtotalVanosFach15;

    @FXML
    private TextField textUtotalVanosMNS1;

    @FXML
    private TextField textUtotalVanosMNS2;

    @FXML
    private TextField textUtotalVanosMNS3;

    @FXML
    private TextField textUtotalVanosMNS4;

    @FXML
    private TextField textUtotalVanosMNS5;

    @FXML
    private TextField textUtotalVanosMNS6;

    @FXML
    private TextField textUtotalVanosMNS7;

    @FXML
    private TextField textUtotalVanosMNS8;

    @FXML
    private TextField textUtotalVanosMNS9;

    @FXML
    private TextField textUtotalVanosMNS10;

    @FXML
    private TextField textUtotalVanosMNS11;

    @FXML
    private TextField textUtotalVanosMNS12;

    @FXML
    private TextField textUtotalVanosMNS13;

    @FXML
    private TextField textUtotalVanosMNS14;

    @FXML
    private TextField textUtotalVanosMNS15;

    @FXML
    private TextField textUtotalVanosFachMej1;

    @FXML
    private TextField textUtotalVanosFachMej2;

    @FXML
    private TextField textUtotalVanosFachMej3;

    @FXML
    private TextField textUtotalVanosFachMej4;

    @FXML
    private TextField textUtotalVanosFachMej5;

    @FXML
    private TextField textUtotalVanosFachMej6;

    @FXML
    private TextField textUtotalVanosFachMej7;

    @FXML
    private TextField textUtotalVanosFachMej8;

    @FXML
    private TextField textUtotalVanosFachMej9;

    @FXML
    private TextField textUtotalVanosFachMej10;

    @FXML
    private TextField textUtotalVanosFachMej11;

    @FXML
    private TextField textUtotalVanosFachMej12;

    @FXML
    private TextField textUtotalVanosFachMej13;

    @FXML
    private TextField textUtotalVanosFachMej14;

    @FXML
    private TextField textUtotalVanosFachMej15;

    @FXML
    private TextField textUtotalVanosMNSMej1;

    @FXML
    private TextField textUtotalVanosMNSMej2;

    @FXML
    private TextField textUtotalVanosMNSMej3;

    @FXML
    private TextField textUtotalVanosMNSMej4;

    @FXML
    private TextField textUtotalVanosMNSMej5;

    @FXML
    private TextField textUtotalVanosMNSMej6;

    @FXML
    private TextField textUtotalVanosMNSMej7;

    @FXML
    private TextField textUtotalVanosMNSMej8;

    @FXML
    private TextField textUtotalVanosMNSMej9;

    @FXML
    private TextField textUtotalVanosMNSMej10;

    @FXML
    private TextField textUtotalVanosMNSMej11;

    @FXML
    private TextField textUtotalVanosMNSMej12;

    @FXML
    private TextField textUtotalVanosMNSMej13;

    @FXML
    private TextField textUtotalVanosMNSMej14;

    @FXML
    private TextField textUtotalVanosMNSMej15;
    

    /**
     * These lists follow the same construction-time rule as the combo lists: they are non-null and
     * empty until filled after injection. The number suffixes on the TextField fields match those
     * on the ComboBox fields. Any code that pairs controls across groups by position relies on
     * both series keeping the same numbering and insertion order.
     */
    private ArrayList<TextField> textsFSVanosFach = new ArrayList<TextField>();
    private ArrayList<TextField> textsFSVanosFachMej = new ArrayList<TextField>();
    private ArrayList<TextField> textsUtotalVanosFach = new ArrayList<TextField>();
    private ArrayList<TextField> textsUtotalVanosMNS = new ArrayList<TextField>();
    private ArrayList<TextField> textsUtotalVanosFachMej = new ArrayList<TextField>();
    private ArrayList<TextField> textsUtotalVanosMNSMej = new ArrayList<TextField>();
    
   
    
    /**
     * The containers come in pairs, a plain one and a Mej one, for each of TCH, PV, PCT and CCT.
     * The comboSol and comboTI families below use the same four names with the same plain/Mej
     * split.
     */
    @FXML
    private VBox vBoxTCH;

    @FXML
    private VBox vBoxTCHMej;

    @FXML
    private VBox vBoxPV;

    @FXML
    private VBox vBoxPVMej;

    @FXML
    private VBox vBoxPCT;

    @FXML
    private VBox vBoxPCTMej;

    @FXML
    private VBox vBoxCCT;

    @FXML
    private VBox vBoxCCTMej;

    @FXML
    private ComboBox comboSolTCH1;

    @FXML
    private ComboBox comboSolTCH2;

    @FXML
    private ComboBox comboSolTCH3;

    @FXML
    private ComboBox comboSolTCH4;

    @FXML
    private ComboBox comboSolTCH5;

    @FXML
    private ComboBox comboSolTCH6;

    @FXML
    private ComboBox comboSolTCH7;

    @FXML
    private ComboBox comboSolTCH8;

    @FXML
    private ComboBox comboSolTCH9;

    @FXML
    private ComboBox comboSolTCH10;

    @FXML
    private ComboBox comboSolTCH11;

    @FXML
    private ComboBox comboSolTCH12;

    @FXML
    private ComboBox comboSolTCH13;

    @FXML
    private ComboBox comboSolTCH14;

    @FXML
    private ComboBox comboSolTCH15;

    @FXML
    private ComboBox comboSolPCT1;

    @FXML
    private ComboBox comboSolPCT2;

    @FXML
    private ComboBox comboSolPCT3;

    @FXML
    private ComboBox comboSolPCT4;

    @FXML
    private ComboBox comboSolPCT5;

    @FXML
    private ComboBox comboSolPCT6;

    @FXML
    private ComboBox comboSolPCT7;

    @FXML
    private ComboBox comboSolPCT8;

    @FXML
    private ComboBox comboSolPCT9;

    @FXML
    private ComboBox comboSolPCT10;

    @FXML
    private ComboBox comboSolPCT11;

    @FXML
    private ComboBox comboSolPCT12;

    @FXML
    private ComboBox comboSolPCT13;

    @FXML
    private ComboBox comboSolPCT14;

    @FXML
    private ComboBox comboSolPCT15;

    @FXML
    private ComboBox comboSolPV1;

    @FXML
    private ComboBox comboSolPV2;

    @FXML
    private ComboBox comboSolPV3;

    @FXML
    private ComboBox comboSolPV4;

    @FXML
    private ComboBox comboSolPV5;

    @FXML
    private ComboBox comboSolPV6;

    @FXML
    private ComboBox comboSolPV7;

    @FXML
    private ComboBox comboSolPV8;

    @FXML
    private ComboBox comboSolPV9;

    @FXML
    private ComboBox comboSolPV10;

    @FXML
    private ComboBox comboSolPV11;

    @FXML
    private ComboBox comboSolPV12;

    @FXML
    private ComboBox comboSolPV13;

    @FXML
    private ComboBox comboSolPV14;

    @FXML
    private ComboBox comboSolPV15;

    @FXML
    private ComboBox comboSolCCT1;

    @FXML
    private ComboBox comboSolCCT2;

    @FXML
    private ComboBox comboSolCCT3;

    @FXML
    private ComboBox comboSolCCT4;

    @FXML
    private ComboBox comboSolCCT5;

    @FXML
    private ComboBox comboSolCCT6;

    @FXML
    private ComboBox comboSolCCT7;

    @FXML
    private ComboBox comboSolCCT8;

    @FXML
    private ComboBox comboSolCCT9;

    @FXML
    private ComboBox comboSolCCT10;

    @FXML
    private ComboBox comboSolCCT11;

    @FXML
    private ComboBox comboSolCCT12;

    @FXML
    private ComboBox comboSolCCT13;

    @FXML
    private ComboBox comboSolCCT14;

    @FXML
    private ComboBox comboSolCCT15;

    @FXML
    private ComboBox comboSolTCHMej1;

    @FXML
    private ComboBox comboSolTCHMej2;

    @FXML
    private ComboBox comboSolTCHMej3;

    @FXML
    private ComboBox comboSolTCHMej4;

    @FXML
    private ComboBox comboSolTCHMej5;

    @FXML
    private ComboBox comboSolTCHMej6;

    @FXML
    private ComboBox comboSolTCHMej7;

    @FXML
    private ComboBox comboSolTCHMej8;

    @FXML
    private ComboBox comboSolTCHMej9;

    @FXML
    private ComboBox comboSolTCHMej10;

    @FXML
    private ComboBox comboSolTCHMej11;

    @FXML
    private ComboBox comboSolTCHMej12;

    @FXML
    private ComboBox comboSolTCHMej13;

    @FXML
    private ComboBox comboSolTCHMej14;

    @FXML
    private ComboBox comboSolTCHMej15;

    @FXML
    private ComboBox comboSolPCTMej1;

    @FXML
    private ComboBox comboSolPCTMej2;

    @FXML
    private ComboBox comboSolPCTMej3;

    @FXML
    private ComboBox comboSolPCTMej4;

    @FXML
    private ComboBox comboSolPCTMej5;

    @FXML
    private ComboBox comboSolPCTMej6;

    @FXML
    private ComboBox comboSolPCTMej7;

    @FXML
    private ComboBox comboSolPCTMej8;

    @FXML
    private ComboBox comboSolPCTMej9;

    @FXML
    private ComboBox comboSolPCTMej10;

    @FXML
    private ComboBox comboSolPCTMej11;

    @FXML
    private ComboBox comboSolPCTMej12;

    @FXML
    private ComboBox comboSolPCTMej13;

    @FXML
    private ComboBox comboSolPCTMej14;

    @FXML
    private ComboBox comboSolPCTMej15;

    @FXML
    private ComboBox comboSolPVMej1;

    @FXML
    private ComboBox comboSolPVMej2;

    @FXML
    private ComboBox comboSolPVMej3;

    @FXML
    private ComboBox comboSolPVMej4;

    @FXML
    private ComboBox comboSolPVMej5;

    @FXML
    private ComboBox comboSolPVMej6;

    @FXML
    private ComboBox comboSolPVMej7;

    @FXML
    private ComboBox comboSolPVMej8;

    @FXML
    private ComboBox comboSolPVMej9;

    @FXML
    private ComboBox comboSolPVMej10;

    @FXML
    private ComboBox comboSolPVMej11;

    @FXML
    private ComboBox comboSolPVMej12;

    @FXML
    private ComboBox comboSolPVMej13;

    @FXML
    private ComboBox comboSolPVMej14;

    @FXML
    private ComboBox comboSolPVMej15;

    @FXML
    private ComboBox comboSolCCTMej1;

    @FXML
    private ComboBox comboSolCCTMej2;

    @FXML
    private ComboBox comboSolCCTMej3;

    @FXML
    private ComboBox comboSolCCTMej4;

    @FXML
    private ComboBox comboSolCCTMej5;

    @FXML
    private ComboBox comboSolCCTMej6;

    @FXML
    private ComboBox comboSolCCTMej7;

    @FXML
    private ComboBox comboSolCCTMej8;

    @FXML
    private ComboBox comboSolCCTMej9;

    @FXML
    private ComboBox comboSolCCTMej10;

    @FXML
    private ComboBox comboSolCCTMej11;

    @FXML
    private ComboBox comboSolCCTMej12;

    @FXML
    private ComboBox comboSolCCTMej13;

    @FXML
    private ComboBox comboSolCCTMej14;

    @FXML
    private ComboBox comboSolCCTMej15;

    @FXML
    private ComboBox comboTITCH1;

    @FXML
    private ComboBox comboTITCH2;

    @FXML
    private ComboBox comboTITCH3;

    @FXML
    private ComboBox comboTITCH4;

    @FXML
    private ComboBox comboTITCH5;

    @FXML
    private ComboBox comboTITCH6;

    @FXML
    private ComboBox comboTITCH7;

    @FXML
    private ComboBox comboTITCH8;

    @FXML
    private ComboBox comboTITCH9;

    @FXML
    private ComboBox comboTITCH10;

    @FXML
    private ComboBox comboTITCH11;

    @FXML
    private ComboBox comboTITCH12;

    @FXML
    private ComboBox comboTITCH13;

    @FXML
    private ComboBox comboTITCH14;

    @FXML
    private ComboBox comboTITCH15;

    @FXML
    private ComboBox comboTIPCT1;

    @FXML
    private ComboBox comboTIPCT2;

    @FXML
    private ComboBox comboTIPCT3;

    @FXML
    private ComboBox comboTIPCT4;

    @FXML
    private ComboBox comboTIPCT5;

    @FXML
    private ComboBox comboTIPCT6;

    @FXML
    private ComboBox comboTIPCT7;

    @FXML
    private ComboBox comboTIPCT8;

    @FXML
    private ComboBox comboTIPCT9;

    @FXML
    private ComboBox comboTIPCT10;

    @FXML
    private ComboBox comboTIPCT11;

    @FXML
    private ComboBox comboTIPCT12;

    @FXML
    private ComboBox comboTIPCT13;

    @FXML
    private ComboBox comboTIPCT14;

    @FXML
    private ComboBox comboTIPCT15;

    @FXML
    private ComboBox comboTIPV1;

    @FXML
    private ComboBox comboTIPV2;

    @FXML
    private ComboBox comboTIPV3;

    @FXML
    private ComboBox comboTIPV4;

    @FXML
    private ComboBox comboTIPV5;

    @FXML
    private ComboBox comboTIPV6;

    @FXML
    private ComboBox comboTIPV7;

    @FXML
    private ComboBox comboTIPV8;

    @FXML
    private ComboBox comboTIPV9;

    @FXML
    private ComboBox comboTIPV10;

    @FXML
    private ComboBox comboTIPV11;

    @FXML
    private ComboBox comboTIPV12;

    @FXML
    private ComboBox comboTIPV13;

    @FXML
    private ComboBox comboTIPV14;

    @FXML
    private ComboBox comboTIPV15;

    @FXML
    private ComboBox comboTICCT1;

    @FXML
    private ComboBox comboTICCT2;

    @FXML
    private ComboBox comboTICCT3;

    @FXML
    private ComboBox comboTICCT4;

    @FXML
    private ComboBox comboTICCT5;

    @FXML
    private ComboBox comboTICCT6;

    @FXML
    private ComboBox comboTICCT7;

    @FXML
    private ComboBox comboTICCT8;

    @FXML
    private ComboBox comboTICCT9;

    @FXML
    private ComboBox comboTICCT10;

    @FXML
    private ComboBox comboTICCT11;

    @FXML
    private ComboBox comboTICCT12;

    @FXML
    private ComboBox comboTICCT13;

    @FXML
    private ComboBox comboTICCT14;

    @FXML
    private ComboBox comboTICCT15;

    @FXML
    private ComboBox comboTITCHMej1;

    @FXML
    private ComboBox comboTITCHMej2;

    @FXML
    private ComboBox comboTITCHMej3;

    @FXML
    private ComboBox comboTITCHMej4;

    @FXML
    private ComboBox comboTITCHMej5;

    @FXML
    private ComboBox comboTITCHMej6;

    @FXML
    private ComboBox comboTITCHMej7;

    @FXML
    private ComboBox comboTITCHMej8;

    @FXML
    private ComboBox comboTITCHMej9;
    
}

package garredex;

import com.itextpdf.kernel.colors.ColorConstants;
import com.itextpdf.kernel.geom.PageSize;
import com.itextpdf.kernel.pdf.PdfDocument;
import com.itextpdf.kernel.pdf.PdfWriter;
import com.itextpdf.layout.Document;
import com.itextpdf.layout.element.AreaBreak;
import com.itextpdf.layout.element.Cell;
import com.itextpdf.layout.element.Paragraph;
import com.itextpdf.layout.element.Table;
import com.itextpdf.layout.property.AreaBreakType;
import com.itextpdf.layout.property.HorizontalAlignment;
import com.itextpdf.layout.property.TextAlignment;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.Scanner;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Accordion;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonType;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.MenuItem;
import javafx.scene.control.Slider;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.control.TitledPane;
import javafx.scene.control.Tooltip;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.scene.text.Font;
import javafx.stage.FileChooser;
import javafx.stage.Stage;
import static java.lang.Math.floor;
import static java.lang.Math.log;
import static java.lang.Math.pow;

/**
 * Controller for the main window. It holds two parallel sets of inputs: the base building and the
 * improved one, whose widgets carry the "Mej" suffix. Each element group has 15 numbered rows, and
 * every list built in initialize keeps row n at index n-1. The flags below enforce the workflow
 * order: validate the base, then the improved building, then calculate and produce the report.
 */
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
    
    //ArrayLists para guardar conjuntos de ComboBox y TextField de Fachada (base y mejorada) y MNS (base y mejorada)
    private ArrayList<ComboBox> combosMarcoFach = new ArrayList<>();
    private ArrayList<ComboBox> combosMarcoMNS = new ArrayList<ComboBox>();
    private ArrayList<ComboBox> combosVidrioFach = new ArrayList<ComboBox>();
    private ArrayList<ComboBox> combosVidrioMNS = new ArrayList<ComboBox>();
    private ArrayList<ComboBox> combosMarcoFachMej = new ArrayList<ComboBox>();
    private ArrayList<ComboBox> combosMarcoMNSMej = new ArrayList<ComboBox>();
    private ArrayList<ComboBox> combosVidrioFachMej = new ArrayList<ComboBox>();
    private ArrayList<ComboBox> combosVidrioMNSMej = new ArrayList<ComboBox>();
    
    /**
     * Read only for facades with openings, and only in the improved variant.
     */
    private ArrayList<ComboBox> combosProtSolarMejF = new ArrayList<>();
    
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
    
    //TextFields para la superficie de cada piso ventilado
    private ArrayList<TextField> textsSupPV = new ArrayList<>();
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
    @FXML private ComboBox comboEqACS; // energia
    @FXML
    private ComboBox comboEnerACS, comboEqCalef, comboEnerCalef, comboTempCalef, comboEqRefri, comboEnerRefri, comboTempRefri, comboSistIlum, comboSistMecVent;
    @FXML private ComboBox comboEqACSMej; // energia
    @FXML
    private ComboBox comboEnerACSMej, comboEqCalefMej, comboEnerCalefMej, comboTempCalefMej, comboEqRefriMej, comboEnerRefriMej, comboTempRefriMej, comboTipoColSST, comboTipoColSSTMej, comboSistIlumMej, comboSistMecVentMej;
    
    /**
     * Injected by the FXML loader from the view. It is raw-typed, so getValue() returns Object,
     * and the report turns it into text with toString().
     */
    @FXML
    private ComboBox comboHermet;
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
    
    /**
     * These hold the results per variant. Only element 0 of each list is read, so each list needs
     * at least one entry; an empty list makes get(0) throw IndexOutOfBoundsException, which
     * escapes the handler.
     */
    private ArrayList<Resultado> resBase, resMej, resOpt;
    
    private ArrayList<Resultado> compMejVSBase, compOptVSMej, compOptVSBase;
    
    /**
     * This field is null until assigned. NumberFormat instances are not synchronized, so one
     * shared formatter should only be used from the JavaFX application thread.
     */
    NumberFormat format;

    @FXML
    BorderPane borderPanePpal;

    @FXML
    private Button btnValBase;
    /**
     * Disabled as soon as a calculation starts.
     */
    @FXML private Button btnValMejorado;
    @FXML
    private Button btnCalcular;
    /**
     * Enabled at the end of btnCalcularClick once the handler has run.
     */
    @FXML private Button btnInforme;
    @FXML
    private Accordion mainAccordion;
    @FXML
    private TitledPane baseAccordion;
    @FXML
    private TitledPane mejoradoAccordion;
    /**
     * Enabled and expanded at the start of each calculation, before any result exists.
     */
    @FXML private TitledPane resultadosAccordion;
    
    //Pestaña 1: Datos del edificio
    @FXML private ComboBox comboRegion;
    @FXML
    private ComboBox comboZona;
    @FXML private TextField textSupUtil; // edificio
    @FXML
    private TextField textAltPlantas;
    @FXML
    private TextField textNumPlantas;
    @FXML
    private TextField textSupCalef;
    @FXML
    private TextField textSupRefri;
    @FXML private TextField textSupDispSST; // edificio
    @FXML
    private TextField textSupDispSSF;
    @FXML
    private ComboBox comboPerfilUso;    //Uso de la envolvente
    @FXML
    private TextField textNumOcup;  //Número de ocupantes 
    @FXML
    private CheckBox checkEne;
    @FXML
    private CheckBox checkFeb;
    @FXML
    private CheckBox checkMar;
    @FXML
    private CheckBox checkAbr;
    @FXML
    private CheckBox checkMay;
    @FXML
    private CheckBox checkJun;
    @FXML
    private CheckBox checkJul;
    @FXML
    private CheckBox checkAgo;
    @FXML
    private CheckBox checkSep;
    @FXML
    private CheckBox checkOct;
    @FXML
    private CheckBox checkNov;
    @FXML
    private CheckBox checkDic;
    @FXML
    private Slider sliderEne;
    @FXML
    private Slider sliderFeb;
    @FXML
    private Slider sliderMar;
    @FXML
    private Slider sliderAbr;
    @FXML
    private Slider sliderMay;
    @FXML
    private Slider sliderJun;
    @FXML
    private Slider sliderJul;
    @FXML
    private Slider sliderAgo;
    @FXML
    private Slider sliderSep;
    @FXML
    private Slider sliderOct;
    @FXML
    private Slider sliderNov;
    @FXML
    private Slider sliderDic;
    @FXML
    private ImageView imgEne;
    @FXML
    private ImageView imgFeb;
    @FXML
    private ImageView imgMar;
    @FXML
    private ImageView imgAbr;
    @FXML
    private ImageView imgMay;
    @FXML
    private ImageView imgJun;
    @FXML
    private ImageView imgJul;
    @FXML
    private ImageView imgAgo;
    @FXML
    private ImageView imgSep;
    @FXML
    private ImageView imgOct;
    @FXML
    private ImageView imgNov;
    @FXML
    private ImageView imgDic;
    @FXML
    private CheckBox checkLunes;
    @FXML
    private CheckBox checkMartes;
    @FXML
    private CheckBox checkMierc;
    @FXML
    private CheckBox checkJueves;
    @FXML
    private CheckBox checkViernes;
    @FXML
    private CheckBox checkSabado;
    @FXML
    private CheckBox checkDomingo;
    @FXML
    private Slider sliderLunes;
    @FXML
    private Slider sliderMartes;
    @FXML
    private Slider sliderMierc;
    @FXML
    private Slider sliderJueves;
    @FXML
    private Slider sliderViernes;
    @FXML
    private Slider sliderSabado;
    @FXML
    private Slider sliderDomingo;
    @FXML
    private ImageView imgLunes;
    @FXML
    private ImageView imgMartes;
    @FXML
    private ImageView imgMierc;
    @FXML
    private ImageView imgJueves;
    @FXML
    private ImageView imgViernes;
    @FXML
    private ImageView imgSabado;
    @FXML
    private ImageView imgDomingo;
    @FXML
    private CheckBox check00h;
    @FXML
    private CheckBox check01h;
    @FXML
    private CheckBox check02h;
    @FXML
    private CheckBox check03h;
    @FXML
    private CheckBox check04h;
    @FXML
    private CheckBox check05h;
    @FXML
    private CheckBox check06h;
    @FXML
    private CheckBox check07h;
    @FXML
    private CheckBox check08h;
    @FXML
    private CheckBox check09h;
    @FXML
    private CheckBox check10h;
    @FXML
    private CheckBox check11h;
    @FXML
    private CheckBox check12h;
    @FXML
    private CheckBox check13h;
    @FXML
    private CheckBox check14h;
    @FXML
    private CheckBox check15h;
    @FXML
    private CheckBox check16h;
    @FXML
    private CheckBox check17h;
    @FXML
    private CheckBox check18h;
    @FXML
    private CheckBox check19h;
    @FXML
    private CheckBox check20h;
    @FXML
    private CheckBox check21h;
    @FXML
    private CheckBox check22h;
    /**
     * The one connection shared by the whole controller. It is opened in initialize and queried on
     * every combo fill and slider move.
     */
    Connection con;
    /**
     * Element counts, taken from the first six lines of a loaded file. Each one sets how many
     * entries of the matching per-element lists are read. A count larger than its list's size
     * throws IndexOutOfBoundsException from get(i).
     */
    int numFachadas;
    
    /**
     * Row counts for each kind of element. Every loop below reads its lists with get(i) up to
     * these counts, so each parallel list must hold at least that many entries. Otherwise get(i)
     * throws IndexOutOfBoundsException.
     */
    int numMNS, numTCH, numPCT, numPV, numCCT;
    /**
     * baseValidado must be true before mejoradoValidado can be, and both before calculado. The
     * accordion listeners reset them in that same dependency order.
     */
    boolean baseValidado, mejoradoValidado, calculado, runHandler;
    /**
     * Absolute path of the last loaded file. It is set as soon as a file is chosen, before any
     * line is read.
     */
    String rutaGuardado;
    /**
     * Tooltip shown on the warning icon next to a U base field.
     */
    Tooltip tooltipModificado;
    @FXML
    private CheckBox check23h;
    @FXML
    private ComboBox comboEspTICCT1;
    @FXML
    private ComboBox comboEspTICCT10;
    @FXML
    private ComboBox comboEspTICCT11;
    @FXML
    private ComboBox comboEspTICCT12;
    @FXML
    private ComboBox comboEspTICCT13;
    @FXML
    private ComboBox comboEspTICCT14;
    @FXML
    private ComboBox comboEspTICCT15;
    @FXML
    private ComboBox comboEspTICCT2;
    @FXML
    private ComboBox comboEspTICCT3;
    @FXML
    private ComboBox comboEspTICCT4;
    @FXML
    private ComboBox comboEspTICCT5;
    @FXML
    private ComboBox comboEspTICCT6;
    @FXML
    private ComboBox comboEspTICCT7;
    @FXML
    private ComboBox comboEspTICCT8;
    @FXML
    private ComboBox comboEspTICCT9;
    @FXML
    private ComboBox comboEspTICCTMej1;
    @FXML
    private ComboBox comboEspTICCTMej10;
    @FXML
    private ComboBox comboEspTICCTMej11;
    @FXML
    private ComboBox comboEspTICCTMej12;
    @FXML
    private ComboBox comboEspTICCTMej13;
    @FXML
    private ComboBox comboEspTICCTMej14;
    @FXML
    private ComboBox comboEspTICCTMej15;
    @FXML
    private ComboBox comboEspTICCTMej2;
    @FXML
    private ComboBox comboEspTICCTMej3;
    @FXML
    private ComboBox comboEspTICCTMej4;
    @FXML
    private ComboBox comboEspTICCTMej5;
    @FXML
    private ComboBox comboEspTICCTMej6;
    @FXML
    private ComboBox comboEspTICCTMej7;
    @FXML
    private ComboBox comboEspTICCTMej8;
    @FXML
    private ComboBox comboEspTICCTMej9;
    @FXML
    private ComboBox comboEspTIFach1;
    @FXML
    private ComboBox comboEspTIFach10;
    @FXML
    private ComboBox comboEspTIFach11;
    @FXML
    private ComboBox comboEspTIFach12;
    @FXML
    private ComboBox comboEspTIFach13;
    @FXML
    private ComboBox comboEspTIFach14;
    @FXML
    private ComboBox comboEspTIFach15;
    @FXML
    private ComboBox comboEspTIFach2;
    @FXML
    private ComboBox comboEspTIFach3;
    @FXML
    private ComboBox comboEspTIFach4;
    @FXML
    private ComboBox comboEspTIFach5;
    @FXML
    private ComboBox comboEspTIFach6;
    @FXML
    private ComboBox comboEspTIFach7;
    @FXML
    private ComboBox comboEspTIFach8;
    @FXML
    private ComboBox comboEspTIFach9;
    @FXML
    private ComboBox comboEspTIFachMej10;
    @FXML
    private ComboBox comboEspTIFachMej11;
    @FXML
    private ComboBox comboEspTIFachMej12;
    @FXML
    private ComboBox comboEspTIFachMej13;
    @FXML
    private ComboBox comboEspTIFachMej14;
    @FXML
    private ComboBox comboEspTIFachMej15;
    @FXML
    private ComboBox comboEspTIFachMej5;
    @FXML
    private ComboBox comboEspTIFachMej6;
    @FXML
    private ComboBox comboEspTIFachMej7;
    @FXML
    private ComboBox comboEspTIFachMej8;
    @FXML
    private ComboBox comboEspTIFachMej9;
    @FXML
    private ComboBox comboEspTIMNS1;
    @FXML
    private ComboBox comboEspTIMNS10;
    @FXML
    private ComboBox comboEspTIMNS11;
    @FXML
    private ComboBox comboEspTIMNS12;
    @FXML
    private ComboBox comboEspTIMNS13;
    @FXML
    private ComboBox comboEspTIMNS14;
    @FXML
    private ComboBox comboEspTIMNS15;
    @FXML
    private ComboBox comboEspTIMNS2;
    @FXML
    private ComboBox comboEspTIMNS3;
    @FXML
    private ComboBox comboEspTIMNS4;
    @FXML
    private ComboBox comboEspTIMNS5;
    @FXML
    private ComboBox comboEspTIMNS6;
    @FXML
    private ComboBox comboEspTIMNS7;
    @FXML
    private ComboBox comboEspTIMNS8;
    @FXML
    private ComboBox comboEspTIMNS9;
    @FXML
    private ComboBox comboEspTIMNSMej1;
    @FXML
    private ComboBox comboEspTIMNSMej10;
    @FXML
    private ComboBox comboEspTIMNSMej11;
    @FXML
    private ComboBox comboEspTIMNSMej12;
    @FXML
    private ComboBox comboEspTIMNSMej13;
    @FXML
    private ComboBox comboEspTIMNSMej14;
    @FXML
    private ComboBox comboEspTIMNSMej15;
    @FXML
    private ComboBox comboEspTIMNSMej2;
    @FXML
    private ComboBox comboEspTIMNSMej3;
    @FXML
    private ComboBox comboEspTIMNSMej4;
    @FXML
    private ComboBox comboEspTIMNSMej5;
    @FXML
    private ComboBox comboEspTIMNSMej6;
    @FXML
    private ComboBox comboEspTIMNSMej7;
    @FXML
    private ComboBox comboEspTIMNSMej8;
    @FXML
    private ComboBox comboEspTIMNSMej9;
    @FXML
    private ComboBox comboEspTIPCT1;
    @FXML
    private ComboBox comboEspTIPCT10;
    @FXML
    private ComboBox comboEspTIPCT11;
    @FXML
    private ComboBox comboEspTIPCT12;
    @FXML
    private ComboBox comboEspTIPCT13;
    @FXML
    private ComboBox comboEspTIPCT14;
    @FXML
    private ComboBox comboEspTIPCT15;
    @FXML
    private ComboBox comboEspTIPCT2;
    @FXML
    private ComboBox comboEspTIPCT3;
    @FXML
    private ComboBox comboEspTIPCT4;
    @FXML
    private ComboBox comboEspTIPCT5;
    @FXML
    private ComboBox comboEspTIPCT6;
    @FXML
    private ComboBox comboEspTIPCT7;
    @FXML
    private ComboBox comboEspTIPCT8;
    @FXML
    private ComboBox comboEspTIPCT9;
    @FXML
    private ComboBox comboEspTIPCTMej10;
    @FXML
    private ComboBox comboEspTIPCTMej11;
    @FXML
    private ComboBox comboEspTIPCTMej12;
    @FXML
    private ComboBox comboEspTIPCTMej13;
    @FXML
    private ComboBox comboEspTIPCTMej14;
    @FXML
    private ComboBox comboEspTIPCTMej15;
    @FXML
    private ComboBox comboEspTIPCTMej2;
    @FXML
    private ComboBox comboEspTIPCTMej3;
    @FXML
    private ComboBox comboEspTIPCTMej4;
    @FXML
    private ComboBox comboEspTIPCTMej5;
    @FXML
    private ComboBox comboEspTIPCTMej6;
    @FXML
    private ComboBox comboEspTIPCTMej7;
    @FXML
    private ComboBox comboEspTIPCTMej8;
    @FXML
    private ComboBox comboEspTIPCTMej9;
    @FXML
    private ComboBox comboEspTIPV1;
    @FXML
    private ComboBox comboEspTIPV10;
    @FXML
    private ComboBox comboEspTIPV11;
    @FXML
    private ComboBox comboEspTIPV12;
    @FXML
    private ComboBox comboEspTIPV13;
    @FXML
    private ComboBox comboEspTIPV14;
    @FXML
    private ComboBox comboEspTIPV15;
    @FXML
    private ComboBox comboEspTIPV2;
    @FXML
    private ComboBox comboEspTIPV3;
    @FXML
    private ComboBox comboEspTIPV4;
    @FXML
    private ComboBox comboEspTIPV5;
    @FXML
    private ComboBox comboEspTIPV6;
    @FXML
    private ComboBox comboEspTIPV7;
    @FXML
    private ComboBox comboEspTIPV8;
    @FXML
    private ComboBox comboEspTIPV9;
    @FXML
    private ComboBox comboEspTIPVMej1;
    @FXML
    private ComboBox comboEspTIPVMej10;
    @FXML
    private ComboBox comboEspTIPVMej11;
    @FXML
    private ComboBox comboEspTIPVMej12;
    @FXML
    private ComboBox comboEspTIPVMej13;
    @FXML
    private ComboBox comboEspTIPVMej14;
    @FXML
    private ComboBox comboEspTIPVMej15;
    @FXML
    private ComboBox comboEspTIPVMej2;
    @FXML
    private ComboBox comboEspTIPVMej3;
    @FXML
    private ComboBox comboEspTIPVMej4;
    @FXML
    private ComboBox comboEspTIPVMej5;
    @FXML
    private ComboBox comboEspTIPVMej6;
    @FXML
    private ComboBox comboEspTIPVMej7;
    @FXML
    private ComboBox comboEspTIPVMej8;
    @FXML
    private ComboBox comboEspTIPVMej9;
    @FXML
    private ComboBox comboEspTITCH1;
    @FXML
    private ComboBox comboEspTITCH10;
    @FXML
    private ComboBox comboEspTITCH11;
    @FXML
    private ComboBox comboEspTITCH12;
    @FXML
    private ComboBox comboEspTITCH13;
    @FXML
    private ComboBox comboEspTITCH14;
    @FXML
    private ComboBox comboEspTITCH15;
    @FXML
    private ComboBox comboEspTITCH2;
    @FXML
    private ComboBox comboEspTITCH3;
    @FXML
    private ComboBox comboEspTITCH4;
    @FXML
    private ComboBox comboEspTITCH5;
    @FXML
    private ComboBox comboEspTITCH6;
    @FXML
    private ComboBox comboEspTITCH7;
    @FXML
    private ComboBox comboEspTITCH8;
    @FXML
    private ComboBox comboEspTITCH9;
    @FXML
    private ComboBox comboEspTITCHMej10;
    @FXML
    private ComboBox comboEspTITCHMej11;
    @FXML
    private ComboBox comboEspTITCHMej12;
    @FXML
    private ComboBox comboEspTITCHMej13;
    @FXML
    private ComboBox comboEspTITCHMej14;
    @FXML
    private ComboBox comboEspTITCHMej15;
    @FXML
    private ComboBox comboEspTITCHMej2;
    @FXML
    private ComboBox comboEspTITCHMej3;
    @FXML
    private ComboBox comboEspTITCHMej4;
    @FXML
    private ComboBox comboEspTITCHMej5;
    @FXML
    private ComboBox comboEspTITCHMej6;
    @FXML
    private ComboBox comboEspTITCHMej7;
    @FXML
    private ComboBox comboEspTITCHMej8;
    @FXML
    private ComboBox comboEspTITCHMej9;
    @FXML
    private ComboBox comboMarcoFach10;
    @FXML
    private ComboBox comboMarcoFach11;
    @FXML
    private ComboBox comboMarcoFach12;
    @FXML
    private ComboBox comboMarcoFach13;
    @FXML
    private ComboBox comboMarcoFach14;
    @FXML
    private ComboBox comboMarcoFach15;
    @FXML
    private ComboBox comboMarcoFach5;
    @FXML
    private ComboBox comboMarcoFach6;
    @FXML
    private ComboBox comboMarcoFach7;
    @FXML
    private ComboBox comboMarcoFach8;
    @FXML
    private ComboBox comboMarcoFach9;
    @FXML
    private ComboBox comboMarcoFachMej1;
    @FXML
    private ComboBox comboMarcoFachMej2;
    @FXML
    private ComboBox comboMarcoFachMej3;
    @FXML
    private ComboBox comboMarcoFachMej4;
    @FXML
    private ComboBox comboMarcoFachMej5;
    @FXML
    private ComboBox comboMarcoFachMej6;
    @FXML
    private ComboBox comboMarcoMNS1;
    @FXML
    private ComboBox comboMarcoMNS10;
    @FXML
    private ComboBox comboMarcoMNS11;
    @FXML
    private ComboBox comboMarcoMNS12;
    @FXML
    private ComboBox comboMarcoMNS13;
    @FXML
    private ComboBox comboMarcoMNS14;
    @FXML
    private ComboBox comboMarcoMNS15;
    @FXML
    private ComboBox comboMarcoMNS2;
    @FXML
    private ComboBox comboMarcoMNS3;
    @FXML
    private ComboBox comboMarcoMNS4;
    @FXML
    private ComboBox comboMarcoMNS5;
    @FXML
    private ComboBox comboMarcoMNS6;
    @FXML
    private ComboBox comboMarcoMNS7;
    @FXML
    private ComboBox comboMarcoMNS8;
    @FXML
    private ComboBox comboMarcoMNS9;
    @FXML
    private ComboBox comboSolConstrFach10;
    @FXML
    private ComboBox comboSolConstrFach11;
    @FXML
    private ComboBox comboSolConstrFach12;
    @FXML
    private ComboBox comboSolConstrFach13;
    @FXML
    private ComboBox comboSolConstrFach14;
    @FXML
    private ComboBox comboSolConstrFach15;
    @FXML
    private ComboBox comboSolConstrFach5;
    @FXML
    private ComboBox comboSolConstrFach6;
    @FXML
    private ComboBox comboSolConstrFach7;
    @FXML
    private ComboBox comboSolConstrFach8;
    @FXML
    private ComboBox comboSolConstrFach9;
    @FXML
    private ComboBox comboSolConstrFachMej1;
    @FXML
    private ComboBox comboSolConstrFachMej10;
    @FXML
    private ComboBox comboSolConstrFachMej11;
    @FXML
    private ComboBox comboSolConstrFachMej12;
    @FXML
    private ComboBox comboSolConstrFachMej13;
    @FXML
    private ComboBox comboSolConstrFachMej14;
    @FXML
    private ComboBox comboSolConstrFachMej15;
    @FXML
    private ComboBox comboSolConstrFachMej2;
    @FXML
    private ComboBox comboSolConstrFachMej3;
    @FXML
    private ComboBox comboSolConstrFachMej4;
    @FXML
    private ComboBox comboSolConstrFachMej5;
    @FXML
    private ComboBox comboSolConstrFachMej6;
    @FXML
    private ComboBox comboSolConstrFachMej7;
    @FXML
    private ComboBox comboSolConstrFachMej8;
    @FXML
    private ComboBox comboSolConstrFachMej9;
    @FXML
    private ComboBox comboSolConstrMNS1;
    @FXML
    private ComboBox comboSolConstrMNS10;
    @FXML
    private ComboBox comboSolConstrMNS11;
    @FXML
    private ComboBox comboSolConstrMNS12;
    @FXML
    private ComboBox comboSolConstrMNS13;
    @FXML
    private ComboBox comboSolConstrMNS14;
    @FXML
    private ComboBox comboSolConstrMNS15;
    @FXML
    private ComboBox comboSolConstrMNS2;
    @FXML
    private ComboBox comboSolConstrMNS3;
    @FXML
    private ComboBox comboSolConstrMNS4;
    @FXML
    private ComboBox comboSolConstrMNS5;
    @FXML
    private ComboBox comboSolConstrMNS6;
    @FXML
    private ComboBox comboSolConstrMNS7;
    @FXML
    private ComboBox comboSolConstrMNS8;
    @FXML
    private ComboBox comboSolConstrMNS9;
    @FXML
    private ComboBox comboSolConstrMNSMej1;
    @FXML
    private ComboBox comboSolConstrMNSMej10;
    @FXML
    private ComboBox comboSolConstrMNSMej11;
    @FXML
    private ComboBox comboSolConstrMNSMej12;
    @FXML
    private ComboBox comboSolConstrMNSMej13;
    @FXML
    private ComboBox comboSolConstrMNSMej14;
    @FXML
    private ComboBox comboSolConstrMNSMej15;
    @FXML
    private ComboBox comboSolConstrMNSMej2;
    @FXML
    private ComboBox comboSolConstrMNSMej3;
    @FXML
    private ComboBox comboSolConstrMNSMej4;
    @FXML
    private ComboBox comboSolConstrMNSMej5;
    @FXML
    private ComboBox comboSolConstrMNSMej6;
    @FXML
    private ComboBox comboSolConstrMNSMej7;
    @FXML
    private ComboBox comboSolConstrMNSMej8;
    @FXML
    private ComboBox comboSolConstrMNSMej9;
    @FXML
    private ComboBox comboTICCTMej1;
    @FXML
    private ComboBox comboTICCTMej10;
    @FXML
    private ComboBox comboTICCTMej11;
    @FXML
    private ComboBox comboTICCTMej12;
    @FXML
    private ComboBox comboTICCTMej13;
    @FXML
    private ComboBox comboTICCTMej14;
    @FXML
    private ComboBox comboTICCTMej15;
    @FXML
    private ComboBox comboTICCTMej2;
    @FXML
    private ComboBox comboTICCTMej3;
    @FXML
    private ComboBox comboTICCTMej4;
    @FXML
    private ComboBox comboTICCTMej5;
    @FXML
    private ComboBox comboTICCTMej6;
    @FXML
    private ComboBox comboTICCTMej7;
    @FXML
    private ComboBox comboTICCTMej8;
    @FXML
    private ComboBox comboTICCTMej9;
    @FXML
    private ComboBox comboTIFach10;
    @FXML
    private ComboBox comboTIFach11;
    @FXML
    private ComboBox comboTIFach12;
    @FXML
    private ComboBox comboTIFach13;
    @FXML
    private ComboBox comboTIFach14;
    @FXML
    private ComboBox comboTIFach15;
    @FXML
    private ComboBox comboTIFach5;
    @FXML
    private ComboBox comboTIFach6;
    @FXML
    private ComboBox comboTIFach7;
    @FXML
    private ComboBox comboTIFach8;
    @FXML
    private ComboBox comboTIFach9;
    @FXML
    private ComboBox comboTIFachMej10;
    @FXML
    private ComboBox comboTIFachMej11;
    @FXML
    private ComboBox comboTIFachMej12;
    @FXML
    private ComboBox comboTIFachMej13;
    @FXML
    private ComboBox comboTIFachMej14;
    @FXML
    private ComboBox comboTIFachMej15;
    @FXML
    private ComboBox comboTIFachMej5;
    @FXML
    private ComboBox comboTIFachMej6;
    @FXML
    private ComboBox comboTIFachMej7;
    @FXML
    private ComboBox comboTIFachMej8;
    @FXML
    private ComboBox comboTIFachMej9;
    @FXML
    private ComboBox comboTIMNS1;
    @FXML
    private ComboBox comboTIMNS10;
    @FXML
    private ComboBox comboTIMNS11;
    @FXML
    private ComboBox comboTIMNS12;
    @FXML
    private ComboBox comboTIMNS13;
    @FXML
    private ComboBox comboTIMNS14;
    @FXML
    private ComboBox comboTIMNS15;
    @FXML
    private ComboBox comboTIMNS2;
    @FXML
    private ComboBox comboTIMNS3;
    @FXML
    private ComboBox comboTIMNS4;
    @FXML
    private ComboBox comboTIMNS5;
    @FXML
    private ComboBox comboTIMNS6;
    @FXML
    private ComboBox comboTIMNS7;
    @FXML
    private ComboBox comboTIMNS8;
    @FXML
    private ComboBox comboTIMNS9;
    @FXML
    private ComboBox comboTIMNSMej1;
    @FXML
    private ComboBox comboTIMNSMej10;
    @FXML
    private ComboBox comboTIMNSMej11;
    @FXML
    private ComboBox comboTIMNSMej12;
    @FXML
    private ComboBox comboTIMNSMej13;
    @FXML
    private ComboBox comboTIMNSMej14;
    @FXML
    private ComboBox comboTIMNSMej15;
    @FXML
    private ComboBox comboTIMNSMej2;
    @FXML
    private ComboBox comboTIMNSMej3;
    @FXML
    private ComboBox comboTIMNSMej4;
    @FXML
    private ComboBox comboTIMNSMej5;
    @FXML
    private ComboBox comboTIMNSMej6;
    @FXML
    private ComboBox comboTIMNSMej7;
    @FXML
    private ComboBox comboTIMNSMej8;
    @FXML
    private ComboBox comboTIMNSMej9;
    @FXML
    private ComboBox comboTIPCTMej10;
    @FXML
    private ComboBox comboTIPCTMej11;
    @FXML
    private ComboBox comboTIPCTMej12;
    @FXML
    private ComboBox comboTIPCTMej13;
    @FXML
    private ComboBox comboTIPCTMej14;
    @FXML
    private ComboBox comboTIPCTMej15;
    @FXML
    private ComboBox comboTIPCTMej2;
    @FXML
    private ComboBox comboTIPCTMej3;
    @FXML
    private ComboBox comboTIPCTMej4;
    @FXML
    private ComboBox comboTIPCTMej5;
    @FXML
    private ComboBox comboTIPCTMej6;
    @FXML
    private ComboBox comboTIPCTMej7;
    @FXML
    private ComboBox comboTIPCTMej8;
    @FXML
    private ComboBox comboTIPCTMej9;
    @FXML
    private ComboBox comboTIPVMej1;
    @FXML
    private ComboBox comboTIPVMej10;
    @FXML
    private ComboBox comboTIPVMej11;
    @FXML
    private ComboBox comboTIPVMej12;
    @FXML
    private ComboBox comboTIPVMej13;
    @FXML
    private ComboBox comboTIPVMej14;
    @FXML
    private ComboBox comboTIPVMej15;
    @FXML
    private ComboBox comboTIPVMej2;
    @FXML
    private ComboBox comboTIPVMej3;
    @FXML
    private ComboBox comboTIPVMej4;
    @FXML
    private ComboBox comboTIPVMej5;
    @FXML
    private ComboBox comboTIPVMej6;
    @FXML
    private ComboBox comboTIPVMej7;
    @FXML
    private ComboBox comboTIPVMej8;
    @FXML
    private ComboBox comboTIPVMej9;
    @FXML
    private ComboBox comboTITCHMej10;
    @FXML
    private ComboBox comboTITCHMej11;
    @FXML
    private ComboBox comboTITCHMej12;
    @FXML
    private ComboBox comboTITCHMej13;
    @FXML
    private ComboBox comboTITCHMej14;
    @FXML
    private ComboBox comboTITCHMej15;
    @FXML
    private ComboBox comboVidrioFach10;
    @FXML
    private ComboBox comboVidrioFach11;
    @FXML
    private ComboBox comboVidrioFach12;
    @FXML
    private ComboBox comboVidrioFach13;
    @FXML
    private ComboBox comboVidrioFach14;
    @FXML
    private ComboBox comboVidrioFach15;
    @FXML
    private ComboBox comboVidrioFach5;
    @FXML
    private ComboBox comboVidrioFach6;
    @FXML
    private ComboBox comboVidrioFach7;
    @FXML
    private ComboBox comboVidrioFach8;
    @FXML
    private ComboBox comboVidrioFach9;
    @FXML
    private ComboBox comboVidrioMNS1;
    @FXML
    private ComboBox comboVidrioMNS10;
    @FXML
    private ComboBox comboVidrioMNS11;
    @FXML
    private ComboBox comboVidrioMNS12;
    @FXML
    private ComboBox comboVidrioMNS13;
    @FXML
    private ComboBox comboVidrioMNS14;
    @FXML
    private ComboBox comboVidrioMNS15;
    @FXML
    private ComboBox comboVidrioMNS2;
    @FXML
    private ComboBox comboVidrioMNS3;
    @FXML
    private ComboBox comboVidrioMNS4;
    @FXML
    private ComboBox comboVidrioMNS5;
    @FXML
    private ComboBox comboVidrioMNS6;
    @FXML
    private ComboBox comboVidrioMNS7;
    @FXML
    private ComboBox comboVidrioMNS8;
    @FXML
    private ComboBox comboVidrioMNS9;
    @FXML
    private ImageView img00h;
    @FXML
    private ImageView img01h;
    @FXML
    private ImageView img02h;
    @FXML
    private ImageView img03h;
    @FXML
    private ImageView img04h;
    @FXML
    private ImageView img05h;
    @FXML
    private ImageView img06h;
    @FXML
    private ImageView img07h;
    @FXML
    private ImageView img08h;
    @FXML
    private ImageView img09h;
    @FXML
    private ImageView img10h;
    @FXML
    private ImageView img11h;
    @FXML
    private ImageView img12h;
    @FXML
    private ImageView img13h;
    @FXML
    private ImageView img14h;
    @FXML
    private ImageView img15h;
    @FXML
    private ImageView img16h;
    @FXML
    private ImageView img17h;
    @FXML
    private ImageView img18h;
    @FXML
    private ImageView img19h;
    @FXML
    private ImageView img20h;
    @FXML
    private ImageView img21h;
    @FXML
    private ImageView img22h;
    @FXML
    private ImageView img23h;
    @FXML
    private Label lblOcup00h;
    @FXML
    private Label lblOcup01h;
    @FXML
    private Label lblOcup02h;
    @FXML
    private Label lblOcup03h;
    @FXML
    private Label lblOcup04h;
    @FXML
    private Label lblOcup05h;
    @FXML
    private Label lblOcup06h;
    @FXML
    private Label lblOcup07h;
    @FXML
    private Label lblOcup08h;
    @FXML
    private Label lblOcup09h;
    @FXML
    private Label lblOcup10h;
    @FXML
    private Label lblOcup11h;
    @FXML
    private Label lblOcup12h;
    @FXML
    private Label lblOcup13h;
    @FXML
    private Label lblOcup14h;
    @FXML
    private Label lblOcup15h;
    @FXML
    private Label lblOcup16h;
    @FXML
    private Label lblOcup17h;
    @FXML
    private Label lblOcup18h;
    @FXML
    private Label lblOcup19h;
    @FXML
    private Label lblOcup20h;
    @FXML
    private Label lblOcup21h;
    @FXML
    private Label lblOcup22h;
    @FXML
    private Label lblOcup23h;
    @FXML
    private Label lblOcupAbr;
    @FXML
    private Label lblOcupAgo;
    @FXML
    private Label lblOcupDic;
    @FXML
    private Label lblOcupDomingo;
    @FXML
    private Label lblOcupEne;
    @FXML
    private Label lblOcupFeb;
    @FXML
    private Label lblOcupJueves;
    @FXML
    private Label lblOcupJul;
    @FXML
    private Label lblOcupJun;
    @FXML
    private Label lblOcupLunes;
    @FXML
    private Label lblOcupMar;
    @FXML
    private Label lblOcupMartes;
    @FXML
    private Label lblOcupMay;
    @FXML
    private Label lblOcupMierc;
    @FXML
    private Label lblOcupNov;
    @FXML
    private Label lblOcupOct;
    @FXML
    private Label lblOcupSabado;
    @FXML
    private Label lblOcupSep;
    @FXML
    private Label lblOcupViernes;
    @FXML
    private Slider slider00h;
    @FXML
    private Slider slider01h;
    @FXML
    private Slider slider02h;
    @FXML
    private Slider slider03h;
    @FXML
    private Slider slider04h;
    @FXML
    private Slider slider05h;
    @FXML
    private Slider slider06h;
    @FXML
    private Slider slider07h;
    @FXML
    private Slider slider08h;
    @FXML
    private Slider slider09h;
    @FXML
    private Slider slider10h;
    @FXML
    private Slider slider11h;
    @FXML
    private Slider slider12h;
    @FXML
    private Slider slider13h;
    @FXML
    private Slider slider14h;
    @FXML
    private Slider slider15h;
    @FXML
    private Slider slider16h;
    @FXML
    private Slider slider17h;
    @FXML
    private Slider slider18h;
    @FXML
    private Slider slider19h;
    @FXML
    private Slider slider20h;
    @FXML
    private Slider slider21h;
    @FXML
    private Slider slider22h;
    @FXML
    private Slider slider23h;
    @FXML
    private TextField textAngNorte10;
    @FXML
    private TextField textAngNorte11;
    @FXML
    private TextField textAngNorte12;
    @FXML
    private TextField textAngNorte13;
    @FXML
    private TextField textAngNorte14;
    @FXML
    private TextField textAngNorte15;
    @FXML
    private TextField textAngNorte5;
    @FXML
    private TextField textAngNorte6;
    @FXML
    private TextField textAngNorte7;
    @FXML
    private TextField textAngNorte8;
    @FXML
    private TextField textAngNorte9;
    @FXML
    private TextField textAngNorteFachMej1;
    @FXML
    private TextField textAngNorteFachMej10;
    @FXML
    private TextField textAngNorteFachMej11;
    @FXML
    private TextField textAngNorteFachMej12;
    @FXML
    private TextField textAngNorteFachMej13;
    @FXML
    private TextField textAngNorteFachMej14;
    @FXML
    private TextField textAngNorteFachMej15;
    @FXML
    private TextField textAngNorteFachMej2;
    @FXML
    private TextField textAngNorteFachMej3;
    @FXML
    private TextField textAngNorteFachMej4;
    @FXML
    private TextField textAngNorteFachMej5;
    @FXML
    private TextField textAngNorteFachMej6;
    @FXML
    private TextField textAngNorteFachMej7;
    @FXML
    private TextField textAngNorteFachMej8;
    @FXML
    private TextField textAngNorteFachMej9;
    @FXML
    private TextField textPorcVanosFach10;
    @FXML
    private TextField textPorcVanosFach11;
    @FXML
    private TextField textPorcVanosFach12;
    @FXML
    private TextField textPorcVanosFach13;
    @FXML
    private TextField textPorcVanosFach14;
    @FXML
    private TextField textPorcVanosFach15;
    @FXML
    private TextField textPorcVanosFach5;
    @FXML
    private TextField textPorcVanosFach6;
    @FXML
    private TextField textPorcVanosFach7;
    @FXML
    private TextField textPorcVanosFach8;
    @FXML
    private TextField textPorcVanosFach9;
    @FXML
    private TextField textPorcVanosFachMej1;
    @FXML
    private TextField textPorcVanosFachMej10;
    @FXML
    private TextField textPorcVanosFachMej11;
    @FXML
    private TextField textPorcVanosFachMej12;
    @FXML
    private TextField textPorcVanosFachMej13;
    @FXML
    private TextField textPorcVanosFachMej14;
    @FXML
    private TextField textPorcVanosFachMej15;
    @FXML
    private TextField textPorcVanosFachMej2;
    @FXML
    private TextField textPorcVanosFachMej3;
    @FXML
    private TextField textPorcVanosFachMej4;
    @FXML
    private TextField textPorcVanosFachMej5;
    @FXML
    private TextField textPorcVanosFachMej6;
    @FXML
    private TextField textPorcVanosFachMej7;
    @FXML
    private TextField textPorcVanosFachMej8;
    @FXML
    private TextField textPorcVanosFachMej9;
    @FXML
    private TextField textPorcVanosMNS1;
    @FXML
    private TextField textPorcVanosMNS10;
    @FXML
    private TextField textPorcVanosMNS11;
    @FXML
    private TextField textPorcVanosMNS12;
    @FXML
    private TextField textPorcVanosMNS13;
    @FXML
    private TextField textPorcVanosMNS14;
    @FXML
    private TextField textPorcVanosMNS15;
    @FXML
    private TextField textPorcVanosMNS2;
    @FXML
    private TextField textPorcVanosMNS3;
    @FXML
    private TextField textPorcVanosMNS4;
    @FXML
    private TextField textPorcVanosMNS5;
    @FXML
    private TextField textPorcVanosMNS6;
    @FXML
    private TextField textPorcVanosMNS7;
    @FXML
    private TextField textPorcVanosMNS8;
    @FXML
    private TextField textPorcVanosMNS9;
    @FXML
    private TextField textPorcVanosMNSMej1;
    @FXML
    private TextField textPorcVanosMNSMej10;
    @FXML
    private TextField textPorcVanosMNSMej11;
    @FXML
    private TextField textPorcVanosMNSMej12;
    @FXML
    private TextField textPorcVanosMNSMej13;
    @FXML
    private TextField textPorcVanosMNSMej14;
    @FXML
    private TextField textPorcVanosMNSMej15;
    @FXML
    private TextField textPorcVanosMNSMej2;
    @FXML
    private TextField textPorcVanosMNSMej3;
    @FXML
    private TextField textPorcVanosMNSMej4;
    @FXML
    private TextField textPorcVanosMNSMej5;
    @FXML
    private TextField textPorcVanosMNSMej6;
    @FXML
    private TextField textPorcVanosMNSMej7;
    @FXML
    private TextField textPorcVanosMNSMej8;
    @FXML
    private TextField textPorcVanosMNSMej9;
    @FXML
    private TextField textSupCCT1;
    @FXML
    private TextField textSupCCT10;
    @FXML
    private TextField textSupCCT11;
    @FXML
    private TextField textSupCCT12;
    @FXML
    private TextField textSupCCT13;
    @FXML
    private TextField textSupCCT14;
    @FXML
    private TextField textSupCCT15;
    @FXML
    private TextField textSupCCT2;
    @FXML
    private TextField textSupCCT3;
    @FXML
    private TextField textSupCCT4;
    @FXML
    private TextField textSupCCT5;
    @FXML
    private TextField textSupCCT6;
    @FXML
    private TextField textSupCCT7;
    @FXML
    private TextField textSupCCT8;
    @FXML
    private TextField textSupCCT9;
    @FXML
    private TextField textSupCCTMej1;
    @FXML
    private TextField textSupCCTMej10;
    @FXML
    private TextField textSupCCTMej11;
    @FXML
    private TextField textSupCCTMej12;
    @FXML
    private TextField textSupCCTMej13;
    @FXML
    private TextField textSupCCTMej14;
    @FXML
    private TextField textSupCCTMej15;
    @FXML
    private TextField textSupCCTMej2;
    @FXML
    private TextField textSupCCTMej3;
    @FXML
    private TextField textSupCCTMej4;
    @FXML
    private TextField textSupCCTMej5;
    @FXML
    private TextField textSupCCTMej6;
    @FXML
    private TextField textSupCCTMej7;
    @FXML
    private TextField textSupCCTMej8;
    @FXML
    private TextField textSupCCTMej9;
    @FXML
    private TextField textSupFach10;
    @FXML
    private TextField textSupFach11;
    @FXML
    private TextField textSupFach12;
    @FXML
    private TextField textSupFach13;
    @FXML
    private TextField textSupFach14;
    @FXML
    private TextField textSupFach15;
    @FXML
    private TextField textSupFach5;
    @FXML
    private TextField textSupFach6;
    @FXML
    private TextField textSupFach7;
    @FXML
    private TextField textSupFach8;
    @FXML
    private TextField textSupFach9;
    @FXML
    private TextField textSupFachMej1;
    @FXML
    private TextField textSupFachMej10;
    @FXML
    private TextField textSupFachMej11;
    @FXML
    private TextField textSupFachMej12;
    @FXML
    private TextField textSupFachMej13;
    @FXML
    private TextField textSupFachMej14;
    @FXML
    private TextField textSupFachMej15;
    @FXML
    private TextField textSupFachMej2;
    @FXML
    private TextField textSupFachMej3;
    @FXML
    private TextField textSupFachMej4;
    @FXML
    private TextField textSupFachMej5;
    @FXML
    private TextField textSupFachMej6;
    @FXML
    private TextField textSupFachMej7;
    @FXML
    private TextField textSupFachMej8;
    @FXML
    private TextField textSupFachMej9;
    @FXML
    private TextField textSupMNS1;
    @FXML
    private TextField textSupMNS10;
    @FXML
    private TextField textSupMNS11;
    @FXML
    private TextField textSupMNS12;
    @FXML
    private TextField textSupMNS13;
    @FXML
    private TextField textSupMNS14;
    @FXML
    private TextField textSupMNS15;
    @FXML
    private TextField textSupMNS2;
    @FXML
    private TextField textSupMNS3;
    @FXML
    private TextField textSupMNS4;
    @FXML
    private TextField textSupMNS5;
    @FXML
    private TextField textSupMNS6;
    @FXML
    private TextField textSupMNS7;
    @FXML
    private TextField textSupMNS8;
    @FXML
    private TextField textSupMNS9;
    @FXML
    private TextField textSupMNSMej1;
    @FXML
    private TextField textSupMNSMej10;
    @FXML
    private TextField textSupMNSMej11;
    @FXML
    private TextField textSupMNSMej12;
    @FXML
    private TextField textSupMNSMej13;
    @FXML
    private TextField textSupMNSMej14;
    @FXML
    private TextField textSupMNSMej15;
    @FXML
    private TextField textSupMNSMej2;
    @FXML
    private TextField textSupMNSMej3;
    @FXML
    private TextField textSupMNSMej4;
    @FXML
    private TextField textSupMNSMej5;
    @FXML
    private TextField textSupMNSMej6;
    @FXML
    private TextField textSupMNSMej7;
    @FXML
    private TextField textSupMNSMej8;
    @FXML
    private TextField textSupMNSMej9;
    @FXML
    private TextField textSupPCT10;
    @FXML
    private TextField textSupPCT11;
    @FXML
    private TextField textSupPCT12;
    @FXML
    private TextField textSupPCT13;
    @FXML
    private TextField textSupPCT14;
    @FXML
    private TextField textSupPCT15;
    @FXML
    private TextField textSupPCT2;
    @FXML
    private TextField textSupPCT3;
    @FXML
    private TextField textSupPCT4;
    @FXML
    private TextField textSupPCT5;
    @FXML
    private TextField textSupPCT6;
    @FXML
    private TextField textSupPCT7;
    @FXML
    private TextField textSupPCT8;
    @FXML
    private TextField textSupPCT9;
    @FXML
    private TextField textSupPCTMej1;
    @FXML
    private TextField textSupPCTMej10;
    @FXML
    private TextField textSupPCTMej11;
    @FXML
    private TextField textSupPCTMej12;
    @FXML
    private TextField textSupPCTMej13;
    @FXML
    private TextField textSupPCTMej14;
    @FXML
    private TextField textSupPCTMej15;
    @FXML
    private TextField textSupPCTMej2;
    @FXML
    private TextField textSupPCTMej3;
    @FXML
    private TextField textSupPCTMej4;
    @FXML
    private TextField textSupPCTMej5;
    @FXML
    private TextField textSupPCTMej6;
    @FXML
    private TextField textSupPCTMej7;
    @FXML
    private TextField textSupPCTMej8;
    @FXML
    private TextField textSupPCTMej9;
    @FXML
    private TextField textSupPV1;
    @FXML
    private TextField textSupPV10;
    @FXML
    private TextField textSupPV11;
    @FXML
    private TextField textSupPV12;
    @FXML
    private TextField textSupPV13;
    @FXML
    private TextField textSupPV14;
    @FXML
    private TextField textSupPV15;
    @FXML
    private TextField textSupPV2;
    @FXML
    private TextField textSupPV3;
    @FXML
    private TextField textSupPV4;
    @FXML
    private TextField textSupPV5;
    @FXML
    private TextField textSupPV6;
    @FXML
    private TextField textSupPV7;
    @FXML
    private TextField textSupPV8;
    @FXML
    private TextField textSupPV9;
    @FXML
    private TextField textSupPVMej1;
    @FXML
    private TextField textSupPVMej10;
    @FXML
    private TextField textSupPVMej11;
    @FXML
    private TextField textSupPVMej12;
    @FXML
    private TextField textSupPVMej13;
    @FXML
    private TextField textSupPVMej14;
    @FXML
    private TextField textSupPVMej15;
    @FXML
    private TextField textSupPVMej2;
    @FXML
    private TextField textSupPVMej3;
    @FXML
    private TextField textSupPVMej4;
    @FXML
    private TextField textSupPVMej5;
    @FXML
    private TextField textSupPVMej6;
    @FXML
    private TextField textSupPVMej7;
    @FXML
    private TextField textSupPVMej8;
    @FXML
    private TextField textSupPVMej9;
    @FXML
    private TextField textSupTCH10;
    @FXML
    private TextField textSupTCH11;
    @FXML
    private TextField textSupTCH12;
    @FXML
    private TextField textSupTCH13;
    @FXML
    private TextField textSupTCH14;
    @FXML
    private TextField textSupTCH15;
    @FXML
    private TextField textSupTCH2;
    @FXML
    private TextField textSupTCH3;
    @FXML
    private TextField textSupTCH4;
    @FXML
    private TextField textSupTCH5;
    @FXML
    private TextField textSupTCH6;
    @FXML
    private TextField textSupTCH7;
    @FXML
    private TextField textSupTCH8;
    @FXML
    private TextField textSupTCH9;
    @FXML
    private TextField textSupTCHMej1;
    @FXML
    private TextField textSupTCHMej10;
    @FXML
    private TextField textSupTCHMej11;
    @FXML
    private TextField textSupTCHMej12;
    @FXML
    private TextField textSupTCHMej13;
    @FXML
    private TextField textSupTCHMej14;
    @FXML
    private TextField textSupTCHMej15;
    @FXML
    private TextField textSupTCHMej2;
    @FXML
    private TextField textSupTCHMej3;
    @FXML
    private TextField textSupTCHMej4;
    @FXML
    private TextField textSupTCHMej5;
    @FXML
    private TextField textSupTCHMej6;
    @FXML
    private TextField textSupTCHMej7;
    @FXML
    private TextField textSupTCHMej8;
    @FXML
    private TextField textSupTCHMej9;
    @FXML
    private TextField textUbaseCCT1;
    @FXML
    private TextField textUbaseCCT10;
    @FXML
    private TextField textUbaseCCT11;
    @FXML
    private TextField textUbaseCCT12;
    @FXML
    private TextField textUbaseCCT13;
    @FXML
    private TextField textUbaseCCT14;
    @FXML
    private TextField textUbaseCCT15;
    @FXML
    private TextField textUbaseCCT2;
    @FXML
    private TextField textUbaseCCT3;
    @FXML
    private TextField textUbaseCCT4;
    @FXML
    private TextField textUbaseCCT5;
    @FXML
    private TextField textUbaseCCT6;
    @FXML
    private TextField textUbaseCCT7;
    @FXML
    private TextField textUbaseCCT8;
    @FXML
    private TextField textUbaseCCT9;
    @FXML
    private TextField textUbaseFach10;
    @FXML
    private TextField textUbaseFach11;
    @FXML
    private TextField textUbaseFach12;
    @FXML
    private TextField textUbaseFach13;
    @FXML
    private TextField textUbaseFach14;
    @FXML
    private TextField textUbaseFach15;
    @FXML
    private TextField textUbaseFach5;
    @FXML
    private TextField textUbaseFach6;
    @FXML
    private TextField textUbaseFach7;
    @FXML
    private TextField textUbaseFach8;
    @FXML
    private TextField textUbaseFach9;
    @FXML
    private TextField textUbaseFachMej1;
    @FXML
    private TextField textUbaseFachMej10;
    @FXML
    private TextField textUbaseFachMej11;
    @FXML
    private TextField textUbaseFachMej12;
    @FXML
    private TextField textUbaseFachMej13;
    @FXML
    private TextField textUbaseFachMej14;
    @FXML
    private TextField textUbaseFachMej15;
    @FXML
    private TextField textUbaseFachMej2;
    @FXML
    private TextField textUbaseFachMej3;
    @FXML
    private TextField textUbaseFachMej4;
    @FXML
    private TextField textUbaseFachMej5;
    @FXML
    private TextField textUbaseFachMej6;
    @FXML
    private TextField textUbaseFachMej7;
    @FXML
    private TextField textUbaseFachMej8;
    @FXML
    private TextField textUbaseFachMej9;
    @FXML
    private TextField textUbaseMNS1;
    @FXML
    private TextField textUbaseMNS10;
    @FXML
    private TextField textUbaseMNS11;
    @FXML
    private TextField textUbaseMNS12;
    @FXML
    private TextField textUbaseMNS13;
    @FXML
    private TextField textUbaseMNS14;
    @FXML
    private TextField textUbaseMNS15;
    @FXML
    private TextField textUbaseMNS2;
    @FXML
    private TextField textUbaseMNS3;
    @FXML
    private TextField textUbaseMNS4;
    @FXML
    private TextField textUbaseMNS5;
    @FXML
    private TextField textUbaseMNS6;
    @FXML
    private TextField textUbaseMNS7;
    @FXML
    private TextField textUbaseMNS8;
    @FXML
    private TextField textUbaseMNS9;
    @FXML
    private TextField textUbaseMNSMej1;
    @FXML
    private TextField textUbaseMNSMej10;
    @FXML
    private TextField textUbaseMNSMej11;
    @FXML
    private TextField textUbaseMNSMej12;
    @FXML
    private TextField textUbaseMNSMej13;
    @FXML
    private TextField textUbaseMNSMej14;
    @FXML
    private TextField textUbaseMNSMej15;
    @FXML
    private TextField textUbaseMNSMej2;
    @FXML
    private TextField textUbaseMNSMej3;
    @FXML
    private TextField textUbaseMNSMej4;
    @FXML
    private TextField textUbaseMNSMej5;
    @FXML
    private TextField textUbaseMNSMej6;
    @FXML
    private TextField textUbaseMNSMej7;
    @FXML
    private TextField textUbaseMNSMej8;
    @FXML
    private TextField textUbaseMNSMej9;
    @FXML
    private TextField textUbasePCT10;
    @FXML
    private TextField textUbasePCT11;
    @FXML
    private TextField textUbasePCT12;
    @FXML
    private TextField textUbasePCT13;
    @FXML
    private TextField textUbasePCT14;
    @FXML
    private TextField textUbasePCT15;
    @FXML
    private TextField textUbasePCT2;
    @FXML
    private TextField textUbasePCT3;
    @FXML
    private TextField textUbasePCT4;
    @FXML
    private TextField textUbasePCT5;
    @FXML
    private TextField textUbasePCT6;
    @FXML
    private TextField textUbasePCT7;
    @FXML
    private TextField textUbasePCT8;
    @FXML
    private TextField textUbasePCT9;
    @FXML
    private TextField textUbasePV1;
    @FXML
    private TextField textUbasePV10;
    @FXML
    private TextField textUbasePV11;
    @FXML
    private TextField textUbasePV12;
    @FXML
    private TextField textUbasePV13;
    @FXML
    private TextField textUbasePV14;
    @FXML
    private TextField textUbasePV15;
    @FXML
    private TextField textUbasePV2;
    @FXML
    private TextField textUbasePV3;
    @FXML
    private TextField textUbasePV4;
    @FXML
    private TextField textUbasePV5;
    @FXML
    private TextField textUbasePV6;
    @FXML
    private TextField textUbasePV7;
    @FXML
    private TextField textUbasePV8;
    @FXML
    private TextField textUbasePV9;
    @FXML
    private TextField textUbaseTCH10;
    @FXML
    private TextField textUbaseTCH11;
    @FXML
    private TextField textUbaseTCH12;
    @FXML
    private TextField textUbaseTCH13;
    @FXML
    private TextField textUbaseTCH14;
    @FXML
    private TextField textUbaseTCH15;
    @FXML
    private TextField textUbaseTCH2;
    @FXML
    private TextField textUbaseTCH3;
    @FXML
    private TextField textUbaseTCH4;
    @FXML
    private TextField textUbaseTCH5;
    @FXML
    private TextField textUbaseTCH6;
    @FXML
    private TextField textUbaseTCH7;
    @FXML
    private TextField textUbaseTCH8;
    @FXML
    private TextField textUbaseTCH9;
    @FXML
    private TextField textUbaseTCHMej1;
    @FXML
    private TextField textUbaseTCHMej10;
    @FXML
    private TextField textUbaseTCHMej11;
    @FXML
    private TextField textUbaseTCHMej12;
    @FXML
    private TextField textUbaseTCHMej13;
    @FXML
    private TextField textUbaseTCHMej2;
    @FXML
    private TextField textUbaseTCHMej3;
    @FXML
    private TextField textUbaseTCHMej4;
    @FXML
    private TextField textUbaseTCHMej5;
    @FXML
    private TextField textUbaseTCHMej6;
    @FXML
    private TextField textUbaseTCHMej7;
    @FXML
    private TextField textUbaseTCHMej8;
    @FXML
    private TextField textUbaseTCHMej9;
    @FXML
    private TextField textUtotalFach10;
    @FXML
    private TextField textUtotalFach11;
    @FXML
    private TextField textUtotalFach12;
    @FXML
    private TextField textUtotalFach13;
    @FXML
    private TextField textUtotalFach14;
    @FXML
    private TextField textUtotalFach15;
    @FXML
    private TextField textUtotalFach5;
    @FXML
    private TextField textUtotalFach6;
    @FXML
    private TextField textUtotalFach7;
    @FXML
    private TextField textUtotalFach8;
    @FXML
    private TextField textUtotalFach9;
    @FXML
    private TextField textUtotalFachMej10;
    @FXML
    private TextField textUtotalFachMej11;
    @FXML
    private TextField textUtotalFachMej12;
    @FXML
    private TextField textUtotalFachMej13;
    @FXML
    private TextField textUtotalFachMej14;
    @FXML
    private TextField textUtotalFachMej15;
    @FXML
    private TextField textUtotalFachMej5;
    @FXML
    private TextField textUtotalFachMej6;
    @FXML
    private TextField textUtotalFachMej7;
    @FXML
    private TextField textUtotalFachMej8;
    @FXML
    private TextField textUtotalFachMej9;
    @FXML
    private TextField textUtotalMNS1;
    @FXML
    private TextField textUtotalMNS10;
    @FXML
    private TextField textUtotalMNS11;
    @FXML
    private TextField textUtotalMNS12;
    @FXML
    private TextField textUtotalMNS13;
    @FXML
    private TextField textUtotalMNS14;
    @FXML
    private TextField textUtotalMNS15;
    @FXML
    private TextField textUtotalMNS2;
    @FXML
    private TextField textUtotalMNS3;
    @FXML
    private TextField textUtotalMNS4;
    @FXML
    private TextField textUtotalMNS5;
    @FXML
    private TextField textUtotalMNS6;
    @FXML
    private TextField textUtotalMNS7;
    @FXML
    private TextField textUtotalMNS8;
    @FXML
    private TextField textUtotalMNS9;
    @FXML
    private TextField textUtotalMNSMej1;
    @FXML
    private TextField textUtotalMNSMej10;
    @FXML
    private TextField textUtotalMNSMej11;
    @FXML
    private TextField textUtotalMNSMej12;
    @FXML
    private TextField textUtotalMNSMej13;
    @FXML
    private TextField textUtotalMNSMej14;
    @FXML
    private TextField textUtotalMNSMej15;
    @FXML
    private TextField textUtotalMNSMej2;
    @FXML
    private TextField textUtotalMNSMej3;
    @FXML
    private TextField textUtotalMNSMej4;
    @FXML
    private TextField textUtotalMNSMej5;
    @FXML
    private TextField textUtotalMNSMej6;
    @FXML
    private TextField textUtotalMNSMej7;
    @FXML
    private TextField textUtotalMNSMej8;
    @FXML
    private TextField textUtotalMNSMej9;
    @FXML
    private VBox vBoxFachadasMej;
    @FXML
    private VBox vBoxVanos;
    @FXML
    private VBox vBoxVanosMej;
    private ArrayList<ComboBox> combosSolPVMej = new ArrayList<>();
    private ArrayList<ComboBox> combosSolPCTMej = new ArrayList<>();
    private ArrayList<ComboBox> combosSolCCTMej = new ArrayList<>();

    /**
     * Initializes the controller class.
     */
    public void initialize(URL url, ResourceBundle rb) {

        // Order matters in this method. The connection must be opened before any initCombo call,
        // and each list must be filled before the loops that index it.
        rutaGuardado = "";
        // The French locale uses a comma as the decimal separator. This matches literals such as
        // "0,85" written into the fields below.
        format = NumberFormat.getInstance(Locale.FRANCE);

        //Ajustar el tamaño preferido de la ventana al tamaño de la fuente por defecto
        double rem = Font.getDefault().getSize();
        // Window size scales with the default font size so the layout keeps its proportions. For
        // example, a 13 px font gives a preferred size of 1300 x 780.
        int width = (int) Calculos.roundDecimal(rem * 100, 0);
        int height = (int) Calculos.roundDecimal(rem * 60, 0);
        borderPanePpal.setPrefWidth(width);
        borderPanePpal.setPrefHeight(height);

        //Definir tamaño de las tablas de resultados
        tablaResBase.setMinWidth(rem * 99);
        // With a 13 px font, the single-building tables get at least 1287 x 117. The comparison
        // tables below use 17 rem, so 221 px high.
        tablaResBase.setMinHeight(rem * 9);
        tablaResBaseCostos.setMinWidth(rem * 99);
        tablaResBaseCostos.setMinHeight(rem * 9);
        tablaResMej.setMinWidth(rem * 99);
        tablaResMej.setMinHeight(rem * 9);
        tablaResMejCostos.setMinWidth(rem * 99);
        tablaResMejCostos.setMinHeight(rem * 9);
        tablaResOpt.setMinWidth(rem * 99);
        tablaResOpt.setMinHeight(rem * 9);
        tablaResOptCostos.setMinWidth(rem * 99);
        tablaResOptCostos.setMinHeight(rem * 9);
        tablaResComp.setMinWidth(rem * 99);
        tablaResComp.setMinHeight(rem * 17);
        tablaResCompCostos.setMinWidth(rem * 99);
        tablaResCompCostos.setMinHeight(rem * 17);

        //Inicialización de variables
        numFachadas = 4;
        numMNS = 0;
        numTCH = 1;
        numPCT = 1;
        numPV = 0;
        numCCT = 0;
        // These flags gate the accordion listeners below. Both start unvalidated, and the improved
        // building can only be validated after the base one.
        baseValidado = false;
        mejoradoValidado = false;
        calculado = false;
        runHandler = true;
        // A single tooltip instance, created once here and available to every field the user
        // overrides.
        tooltipModificado = new Tooltip("Este valor ha sido modificado por el usuario");

        //Conexión con la base de datos de soluciones constructivas
        try {
            // Resolves the file-system location of the running code, such as a jar inside a "dist"
            // folder or a classes directory. The database location is derived from this path, not
            // from the working directory.
            String appPath = new File(HerramientaECSEFXMLController.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
            System.out.println(appPath);
            // The code location must contain "dist". The prefix before it is kept; for example,
            // "C:\app\dist\Herramienta.jar" becomes "C:\app\". With no match, indexOf returns -1
            // and substring throws StringIndexOutOfBoundsException. The catch below does not list
            // that exception, so initialize stops there.
            appPath = appPath.substring(0, appPath.indexOf("dist"));
            // Matcher.quoteReplacement turns the single backslash into a two-character escaped
            // form. Used as a regex, that form matches one literal backslash, so "C:\app\" becomes
            // "C:/app/" before it is joined into the JDBC URL.
            appPath = appPath.replaceAll(Matcher.quoteReplacement("\\"), "/");
            // Loads the Derby embedded driver class so DriverManager can resolve the "jdbc:derby:"
            // URL built next.
            java.lang.Class.forName("org.apache.derby.jdbc.EmbeddedDriver");
            // The database directory ECSEdb is expected directly under the prefix computed above.
            // For example, "C:/app/" gives "jdbc:derby:C:/app/ECSEdb;...". The URL options open it
            // as an encrypted database.
            String sURL = "jdbc:derby:" + appPath + "ECSEdb;encryptedData=true;encryptionKey=ENCRYPTION_KEY_PLACEHOLDER";
            con = DriverManager.getConnection(sURL, "RootECSEdb", "ROOT_PASSWORD_PLACEHOLDER");

            // This runs on the first connection, before that connection is closed. The second
            // connection below logs in as readonlyECSE with the password set here, so the two
            // steps must stay in this order.
            CallableStatement cs = con.prepareCall("CALL SYSCS_UTIL.SYSCS_RESET_PASSWORD(?, ?)");
            cs.setString(1, "readonlyECSE");
            cs.setString(2, "READONLY_PASSWORD_PLACEHOLDER");
            cs.execute();
            cs.close();
            con.close();
            // From here on, every query in the controller uses this second connection: the combo
            // fills and the slider listeners alike. If an earlier step throws, con is either null
            // (the first getConnection failed) or still the first connection.
            con = DriverManager.getConnection(sURL, "readonlyECSE", "READONLY_PASSWORD_PLACEHOLDER");
        } catch (SQLException | ClassNotFoundException | URISyntaxException ex) {
            // Failures are only logged, and initialize carries on. All initCombo calls and
            // listener queries below then run against whatever con holds at this point.
            Logger.getLogger(HerramientaECSEFXMLController.class.getName()).log(Level.SEVERE, null, ex);
        }

        //Inicialización de listas: Existen "ensambles" de TextFields, CheckBoxes, ComboBoxes, etc., que permiten agruparlos en listas para un uso más eficaz
        initDecimalTextFields(new ArrayList<>(Arrays.asList(textSupUtil, textAltPlantas, textSupCalef, textSupRefri,
                textSupDispSST, textSupDispSSF, textAngNorte1, textAngNorte2, textAngNorte3, textAngNorte4, textAngNorte5,
                textAngNorte6, textAngNorte7, textAngNorte8, textAngNorte9, textAngNorte10, textAngNorte11, textAngNorte12,
                textAngNorte13, textAngNorte14, textAngNorte15, textSupFach1, textSupFach2, textSupFach3, textSupFach4,
                textSupFach5, textSupFach6, textSupFach7, textSupFach8, textSupFach9, textSupFach10, textSupFach11,
                textSupFach12, textSupFach13, textSupFach14, textSupFach15, textSupMNS1, textSupMNS2, textSupMNS3, textSupMNS4,
                textSupMNS5, textSupMNS6, textSupMNS7, textSupMNS8, textSupMNS9, textSupMNS10, textSupMNS11, textSupMNS12,
                textSupMNS13, textSupMNS14, textSupMNS15, textPorcVanosFach1, textPorcVanosFach2, textPorcVanosFach3, textPorcVanosFach4,
                textPorcVanosFach5, textPorcVanosFach6, textPorcVanosFach7, textPorcVanosFach8, textPorcVanosFach9, textPorcVanosFach10,
                textPorcVanosFach11, textPorcVanosFach12, textPorcVanosFach13, textPorcVanosFach14, textPorcVanosFach15, textPorcVanosMNS1,
                textPorcVanosMNS2, textPorcVanosMNS3, textPorcVanosMNS4, textPorcVanosMNS5, textPorcVanosMNS6, textPorcVanosMNS7, textPorcVanosMNS8,
                textPorcVanosMNS9, textPorcVanosMNS10, textPorcVanosMNS11, textPorcVanosMNS12, textPorcVanosMNS13, textPorcVanosMNS14, textPorcVanosMNS15,
                textUbaseFach1, textUbaseFach2, textUbaseFach3, textUbaseFach4, textUbaseFach5, textUbaseFach6, textUbaseFach7, textUbaseFach8, textUbaseFach9,
                textUbaseFach10, textUbaseFach11, textUbaseFach12, textUbaseFach13, textUbaseFach14, textUbaseFach15, textUbaseMNS1, textUbaseMNS2, textUbaseMNS3,
                textUbaseMNS4, textUbaseMNS5, textUbaseMNS6, textUbaseMNS7, textUbaseMNS8, textUbaseMNS9, textUbaseMNS10, textUbaseMNS11, textUbaseMNS12,
                textUbaseMNS13, textUbaseMNS14, textUbaseMNS15, textFSVanosFach1, textFSVanosFach2, textFSVanosFach3, textFSVanosFach4, textFSVanosFach5, textFSVanosFach6,
                textFSVanosFach7, textFSVanosFach8, textFSVanosFach9, textFSVanosFach10, textFSVanosFach11, textFSVanosFach12, textFSVanosFach13, textFSVanosFach14,
                textFSVanosFach15, textSupTCH1, textSupTCH2, textSupTCH3, textSupTCH4, textSupTCH5, textSupTCH6, textSupTCH7, textSupTCH8, textSupTCH9,
                textSupTCH10, textSupTCH11, textSupTCH12, textSupTCH13, textSupTCH14, textSupTCH15, textSupPCT1, textSupPCT2, textSupPCT3, textSupPCT4,
                textSupPCT5, textSupPCT6, textSupPCT7, textSupPCT8, textSupPCT9, textSupPCT10, textSupPCT11, textSupPCT12, textSupPCT13, textSupPCT14, textSupPCT15,
                textSupPV1, textSupPV2, textSupPV3, textSupPV4, textSupPV5, textSupPV6, textSupPV7, textSupPV8, textSupPV9, textSupPV10,
                textSupPV11, textSupPV12, textSupPV13, textSupPV14, textSupPV15, textSupCCT1, textSupCCT2, textSupCCT3, textSupCCT4, textSupCCT5,
                textSupCCT6, textSupCCT7, textSupCCT8, textSupCCT9, textSupCCT10, textSupCCT11, textSupCCT12, textSupCCT13, textSupCCT14, textSupCCT15, textUbaseTCH1, textUbaseTCH2, textUbaseTCH3,
                textUbaseTCH4, textUbaseTCH5, textUbaseTCH6, textUbaseTCH7, textUbaseTCH8, textUbaseTCH9, textUbaseTCH10, textUbaseTCH11, textUbaseTCH12, textUbaseTCH13,
                textUbaseTCH14, textUbaseTCH15, textUbasePCT1, textUbasePCT2, textUbasePCT3, textUbasePCT4, textUbasePCT5, textUbasePCT6, textUbasePCT7, textUbasePCT8,
                textUbasePCT9, textUbasePCT10, textUbasePCT11, textUbasePCT12, textUbasePCT13, textUbasePCT14, textUbasePCT15, textUbasePV1, textUbasePV2, textUbasePV3, textUbasePV4,
                textUbasePV5, textUbasePV6, textUbasePV7, textUbasePV8, textUbasePV9, textUbasePV10, textUbasePV11, textUbasePV12, textUbasePV13, textUbasePV14, textUbasePV15, textUbaseCCT1,
                textUbaseCCT2, textUbaseCCT3, textUbaseCCT4, textUbaseCCT5, textUbaseCCT6, textUbaseCCT7, textUbaseCCT8, textUbaseCCT9, textUbaseCCT10, textUbaseCCT11, textUbaseCCT12,
                textUbaseCCT13, textUbaseCCT14, textUbaseCCT15)));

        // Each of these lists holds exactly 15 fields, row 1 at index 0. The 0..14 loops below
        // index them directly, so adding or removing a row means updating every list and loop
        // together.
        textsAngNorte.addAll(Arrays.asList(textAngNorte1, textAngNorte2, textAngNorte3, textAngNorte4, textAngNorte5,
                textAngNorte6, textAngNorte7, textAngNorte8, textAngNorte9, textAngNorte10, textAngNorte11, textAngNorte12,
                textAngNorte13, textAngNorte14, textAngNorte15));
        textsSupFach.addAll(Arrays.asList(textSupFach1, textSupFach2, textSupFach3, textSupFach4, textSupFach5,
                textSupFach6, textSupFach7, textSupFach8, textSupFach9, textSupFach10, textSupFach11, textSupFach12,
                textSupFach13, textSupFach14, textSupFach15));
        textsSupMNS.addAll(Arrays.asList(textSupMNS1, textSupMNS2, textSupMNS3, textSupMNS4, textSupMNS5,
                textSupMNS6, textSupMNS7, textSupMNS8, textSupMNS9, textSupMNS10, textSupMNS11, textSupMNS12, textSupMNS13,
                textSupMNS14, textSupMNS15));
        textsPorcVanosFach.addAll(Arrays.asList(textPorcVanosFach1, textPorcVanosFach2, textPorcVanosFach3, textPorcVanosFach4,
                textPorcVanosFach5, textPorcVanosFach6, textPorcVanosFach7, textPorcVanosFach8, textPorcVanosFach9,
                textPorcVanosFach10, textPorcVanosFach11, textPorcVanosFach12, textPorcVanosFach13, textPorcVanosFach14,
                textPorcVanosFach15));
        textsPorcVanosMNS.addAll(Arrays.asList(textPorcVanosMNS1, textPorcVanosMNS2, textPorcVanosMNS3, textPorcVanosMNS4,
                textPorcVanosMNS5, textPorcVanosMNS6, textPorcVanosMNS7, textPorcVanosMNS8, textPorcVanosMNS9, textPorcVanosMNS10,
                textPorcVanosMNS11, textPorcVanosMNS12, textPorcVanosMNS13, textPorcVanosMNS14, textPorcVanosMNS15));
        textsUbaseFach.addAll(Arrays.asList(textUbaseFach1, textUbaseFach2, textUbaseFach3, textUbaseFach4, textUbaseFach5,
                textUbaseFach6, textUbaseFach7, textUbaseFach8, textUbaseFach9, textUbaseFach10, textUbaseFach11, textUbaseFach12,
                textUbaseFach13, textUbaseFach14, textUbaseFach15));
        textsUbaseMNS.addAll(Arrays.asList(textUbaseMNS1, textUbaseMNS2, textUbaseMNS3, textUbaseMNS4, textUbaseMNS5,
                textUbaseMNS6, textUbaseMNS7, textUbaseMNS8, textUbaseMNS9, textUbaseMNS10, textUbaseMNS11, textUbaseMNS12, textUbaseMNS13,
                textUbaseMNS14, textUbaseMNS15));
        textsUtotalFach.addAll(Arrays.asList(textUtotalFach1, textUtotalFach2, textUtotalFach3, textUtotalFach4, textUtotalFach5,
                textUtotalFach6, textUtotalFach7, textUtotalFach8, textUtotalFach9, textUtotalFach10, textUtotalFach11, textUtotalFach12,
                textUtotalFach13, textUtotalFach14, textUtotalFach15));
        textsUtotalMNS.addAll(Arrays.asList(textUtotalMNS1, textUtotalMNS2, textUtotalMNS3, textUtotalMNS4, textUtotalMNS5,
                textUtotalMNS6, textUtotalMNS7, textUtotalMNS8, textUtotalMNS9, textUtotalMNS10, textUtotalMNS11, textUtotalMNS12, textUtotalMNS13,
                textUtotalMNS14, textUtotalMNS15));
        textsAngNorteFachMej.addAll(Arrays.asList(textAngNorteFachMej1, textAngNorteFachMej2, textAngNorteFachMej3, textAngNorteFachMej4, textAngNorteFachMej5,
                textAngNorteFachMej6, textAngNorteFachMej7, textAngNorteFachMej8, textAngNorteFachMej9, textAngNorteFachMej10, textAngNorteFachMej11, textAngNorteFachMej12,
                textAngNorteFachMej13, textAngNorteFachMej14, textAngNorteFachMej15));
        textsSupFachMej.addAll(Arrays.asList(textSupFachMej1, textSupFachMej2, textSupFachMej3, textSupFachMej4, textSupFachMej5,
                textSupFachMej6, textSupFachMej7, textSupFachMej8, textSupFachMej9, textSupFachMej10, textSupFachMej11, textSupFachMej12,
                textSupFachMej13, textSupFachMej14, textSupFachMej15));
        textsSupMNSMej.addAll(Arrays.asList(textSupMNSMej1, textSupMNSMej2, textSupMNSMej3, textSupMNSMej4, textSupMNSMej5,
                textSupMNSMej6, textSupMNSMej7, textSupMNSMej8, textSupMNSMej9, textSupMNSMej10, textSupMNSMej11, textSupMNSMej12, textSupMNSMej13,
                textSupMNSMej14, textSupMNSMej15));
        textsPorcVanosFachMej.addAll(Arrays.asList(textPorcVanosFachMej1, textPorcVanosFachMej2, textPorcVanosFachMej3, textPorcVanosFachMej4,
                textPorcVanosFachMej5, textPorcVanosFachMej6, textPorcVanosFachMej7, textPorcVanosFachMej8, textPorcVanosFachMej9, textPorcVanosFachMej10,
                textPorcVanosFachMej11, textPorcVanosFachMej12, textPorcVanosFachMej13, textPorcVanosFachMej14, textPorcVanosFachMej15));
        textsPorcVanosMNSMej.addAll(Arrays.asList(textPorcVanosMNSMej1, textPorcVanosMNSMej2, textPorcVanosMNSMej3, textPorcVanosMNSMej4,
                textPorcVanosMNSMej5, textPorcVanosMNSMej6, textPorcVanosMNSMej7, textPorcVanosMNSMej8, textPorcVanosMNSMej9, textPorcVanosMNSMej10,
                textPorcVanosMNSMej11, textPorcVanosMNSMej12, textPorcVanosMNSMej13, textPorcVanosMNSMej14, textPorcVanosMNSMej15));
        textsUbaseFachMej.addAll(Arrays.asList(textUbaseFachMej1, textUbaseFachMej2, textUbaseFachMej3, textUbaseFachMej4, textUbaseFachMej5,
                textUbaseFachMej6, textUbaseFachMej7, textUbaseFachMej8, textUbaseFachMej9, textUbaseFachMej10, textUbaseFachMej11, textUbaseFachMej12,
                textUbaseFachMej13, textUbaseFachMej14, textUbaseFachMej15));
        textsUbaseMNSMej.addAll(Arrays.asList(textUbaseMNSMej1, textUbaseMNSMej2, textUbaseMNSMej3, textUbaseMNSMej4, textUbaseMNSMej5,
                textUbaseMNSMej6, textUbaseMNSMej7, textUbaseMNSMej8, textUbaseMNSMej9, textUbaseMNSMej10, textUbaseMNSMej11, textUbaseMNSMej12,
                textUbaseMNSMej13, textUbaseMNSMej14, textUbaseMNSMej15));
        textsUtotalFachMej.addAll(Arrays.asList(textUtotalFachMej1, textUtotalFachMej2, textUtotalFachMej3, textUtotalFachMej4, textUtotalFachMej5,
                textUtotalFachMej6, textUtotalFachMej7, textUtotalFachMej8, textUtotalFachMej9, textUtotalFachMej10, textUtotalFachMej11, textUtotalFachMej12,
                textUtotalFachMej13, textUtotalFachMej14, textUtotalFachMej15));
        textsUtotalMNSMej.addAll(Arrays.asList(textUtotalMNSMej1, textUtotalMNSMej2, textUtotalMNSMej3, textUtotalMNSMej4, textUtotalMNSMej5,
                textUtotalMNSMej6, textUtotalMNSMej7, textUtotalMNSMej8, textUtotalMNSMej9, textUtotalMNSMej10, textUtotalMNSMej11, textUtotalMNSMej12,
                textUtotalMNSMej13, textUtotalMNSMej14, textUtotalMNSMej15));
        textsFSVanosFach.addAll(Arrays.asList(textFSVanosFach1, textFSVanosFach2, textFSVanosFach3, textFSVanosFach4, textFSVanosFach5,
                textFSVanosFach6, textFSVanosFach7, textFSVanosFach8, textFSVanosFach9, textFSVanosFach10, textFSVanosFach11, textFSVanosFach12,
                textFSVanosFach13, textFSVanosFach14, textFSVanosFach15));
        textsFSVanosFachMej.addAll(Arrays.asList(textFSVanosFachMej1, textFSVanosFachMej2, textFSVanosFachMej3, textFSVanosFachMej4, textFSVanosFachMej5,
                textFSVanosFachMej6, textFSVanosFachMej7, textFSVanosFachMej8, textFSVanosFachMej9, textFSVanosFachMej10, textFSVanosFachMej11,
                textFSVanosFachMej12, textFSVanosFachMej13, textFSVanosFachMej14, textFSVanosFachMej15));

        textsSupTCH.addAll(Arrays.asList(textSupTCH1, textSupTCH2, textSupTCH3, textSupTCH4, textSupTCH5,
                textSupTCH6, textSupTCH7, textSupTCH8, textSupTCH9, textSupTCH10, textSupTCH11, textSupTCH12,
                textSupTCH13, textSupTCH14, textSupTCH15));
        textsSupPCT.addAll(Arrays.asList(textSupPCT1, textSupPCT2, textSupPCT3, textSupPCT4, textSupPCT5,
                textSupPCT6, textSupPCT7, textSupPCT8, textSupPCT9, textSupPCT10, textSupPCT11, textSupPCT12,
                textSupPCT13, textSupPCT14, textSupPCT15));
        textsSupPV.addAll(Arrays.asList(textSupPV1, textSupPV2, textSupPV3, textSupPV4, textSupPV5,
                textSupPV6, textSupPV7, textSupPV8, textSupPV9, textSupPV10, textSupPV11, textSupPV12,
                textSupPV13, textSupPV14, textSupPV15));
        textsSupCCT.addAll(Arrays.asList(textSupCCT1, textSupCCT2, textSupCCT3, textSupCCT4, textSupCCT5,
                textSupCCT6, textSupCCT7, textSupCCT8, textSupCCT9, textSupCCT10, textSupCCT11, textSupCCT12,
                textSupCCT13, textSupCCT14, textSupCCT15));
        textsUbaseTCH.addAll(Arrays.asList(textUbaseTCH1, textUbaseTCH2, textUbaseTCH3, textUbaseTCH4, textUbaseTCH5,
                textUbaseTCH6, textUbaseTCH7, textUbaseTCH8, textUbaseTCH9, textUbaseTCH10, textUbaseTCH11, textUbaseTCH12,
                textUbaseTCH13, textUbaseTCH14, textUbaseTCH15));
        textsUbasePCT.addAll(Arrays.asList(textUbasePCT1, textUbasePCT2, textUbasePCT3, textUbasePCT4, textUbasePCT5,
                textUbasePCT6, textUbasePCT7, textUbasePCT8, textUbasePCT9, textUbasePCT10, textUbasePCT11, textUbasePCT12,
                textUbasePCT13, textUbasePCT14, textUbasePCT15));
        textsUbasePV.addAll(Arrays.asList(textUbasePV1, textUbasePV2, textUbasePV3, textUbasePV4, textUbasePV5,
                textUbasePV6, textUbasePV7, textUbasePV8, textUbasePV9, textUbasePV10, textUbasePV11, textUbasePV12,
                textUbasePV13, textUbasePV14, textUbasePV15));
        textsUbaseCCT.addAll(Arrays.asList(textUbaseCCT1, textUbaseCCT2, textUbaseCCT3, textUbaseCCT4, textUbaseCCT5,
                textUbaseCCT6, textUbaseCCT7, textUbaseCCT8, textUbaseCCT9, textUbaseCCT10, textUbaseCCT11, textUbaseCCT12,
                textUbaseCCT13, textUbaseCCT14, textUbaseCCT15));
        textsUtotalTCH.addAll(Arrays.asList(textUtotalTCH1, textUtotalTCH2, textUtotalTCH3, textUtotalTCH4, textUtotalTCH5,
                textUtotalTCH6, textUtotalTCH7, textUtotalTCH8, textUtotalTCH9, textUtotalTCH10, textUtotalTCH11, textUtotalTCH12,
                textUtotalTCH13, textUtotalTCH14, textUtotalTCH15));
        textsUtotalPCT.addAll(Arrays.asList(textUtotalPCT1, textUtotalPCT2, textUtotalPCT3, textUtotalPCT4, textUtotalPCT5,
                textUtotalPCT6, textUtotalPCT7, textUtotalPCT8, textUtotalPCT9, textUtotalPCT10, textUtotalPCT11, textUtotalPCT12,
                textUtotalPCT13, textUtotalPCT14, textUtotalPCT15));
        textsUtotalPV.addAll(Arrays.asList(textUtotalPV1, textUtotalPV2, textUtotalPV3, textUtotalPV4, textUtotalPV5,
                textUtotalPV6, textUtotalPV7, textUtotalPV8, textUtotalPV9, textUtotalPV10, textUtotalPV11, textUtotalPV12,
                textUtotalPV13, textUtotalPV14, textUtotalPV15));
        textsUtotalCCT.addAll(Arrays.asList(textUtotalCCT1, textUtotalCCT2, textUtotalCCT3, textUtotalCCT4, textUtotalCCT5,
                textUtotalCCT6, textUtotalCCT7, textUtotalCCT8, textUtotalCCT9, textUtotalCCT10, textUtotalCCT11, textUtotalCCT12,
                textUtotalCCT13, textUtotalCCT14, textUtotalCCT15));
        textsSupTCHMej.addAll(Arrays.asList(textSupTCHMej1, textSupTCHMej2, textSupTCHMej3, textSupTCHMej4,
                textSupTCHMej5, textSupTCHMej6, textSupTCHMej7, textSupTCHMej8, textSupTCHMej9, textSupTCHMej10,
                textSupTCHMej11, textSupTCHMej12, textSupTCHMej13, textSupTCHMej14, textSupTCHMej15));
        textsSupPCTMej.addAll(Arrays.asList(textSupPCTMej1, textSupPCTMej2, textSupPCTMej3, textSupPCTMej4,
                textSupPCTMej5, textSupPCTMej6, textSupPCTMej7, textSupPCTMej8, textSupPCTMej9, textSupPCTMej10,
                textSupPCTMej11, textSupPCTMej12, textSupPCTMej13, textSupPCTMej14, textSupPCTMej15));
        textsSupPVMej.addAll(Arrays.asList(textSupPVMej1, textSupPVMej2, textSupPVMej3, textSupPVMej4,
                textSupPVMej5, textSupPVMej6, textSupPVMej7, textSupPVMej8, textSupPVMej9, textSupPVMej10,
                textSupPVMej11, textSupPVMej12, textSupPVMej13, textSupPVMej14, textSupPVMej15));
        textsSupCCTMej.addAll(Arrays.asList(textSupCCTMej1, textSupCCTMej2, textSupCCTMej3, textSupCCTMej4,
                textSupCCTMej5, textSupCCTMej6, textSupCCTMej7, textSupCCTMej8, textSupCCTMej9, textSupCCTMej10,
                textSupCCTMej11, textSupCCTMej12, textSupCCTMej13, textSupCCTMej14, textSupCCTMej15));
        textsUbaseTCHMej.addAll(Arrays.asList(textUbaseTCHMej1, textUbaseTCHMej2, textUbaseTCHMej3, textUbaseTCHMej4,
                textUbaseTCHMej5, textUbaseTCHMej6, textUbaseTCHMej7, textUbaseTCHMej8, textUbaseTCHMej9, textUbaseTCHMej10,
                textUbaseTCHMej11, textUbaseTCHMej12, textUbaseTCHMej13, textUbaseTCHMej14, textUbaseTCHMej15));
        textsUbasePCTMej.addAll(Arrays.asList(textUbasePCTMej1, textUbasePCTMej2, textUbasePCTMej3, textUbasePCTMej4,
                textUbasePCTMej5, textUbasePCTMej6, textUbasePCTMej7, textUbasePCTMej8, textUbasePCTMej9, textUbasePCTMej10,
                textUbasePCTMej11, textUbasePCTMej12, textUbasePCTMej13, textUbasePCTMej14, textUbasePCTMej15));
        textsUbasePVMej.addAll(Arrays.asList(textUbasePVMej1, textUbasePVMej2, textUbasePVMej3, textUbasePVMej4,
                textUbasePVMej5, textUbasePVMej6, textUbasePVMej7, textUbasePVMej8, textUbasePVMej9, textUbasePVMej10,
                textUbasePVMej11, textUbasePVMej12, textUbasePVMej13, textUbasePVMej14, textUbasePVMej15));
        textsUbaseCCTMej.addAll(Arrays.asList(textUbaseCCTMej1, textUbaseCCTMej2, textUbaseCCTMej3, textUbaseCCTMej4,
                textUbaseCCTMej5, textUbaseCCTMej6, textUbaseCCTMej7, textUbaseCCTMej8, textUbaseCCTMej9, textUbaseCCTMej10,
                textUbaseCCTMej11, textUbaseCCTMej12, textUbaseCCTMej13, textUbaseCCTMej14, textUbaseCCTMej15));
        textsUtotalTCHMej.addAll(Arrays.asList(textUtotalTCHMej1, textUtotalTCHMej2, textUtotalTCHMej3, textUtotalTCHMej4,
                textUtotalTCHMej5, textUtotalTCHMej6, textUtotalTCHMej7, textUtotalTCHMej8, textUtotalTCHMej9, textUtotalTCHMej10,
                textUtotalTCHMej11, textUtotalTCHMej12, textUtotalTCHMej13, textUtotalTCHMej14, textUtotalTCHMej15));
        textsUtotalPCTMej.addAll(Arrays.asList(textUtotalPCTMej1, textUtotalPCTMej2, textUtotalPCTMej3, textUtotalPCTMej4,
                textUtotalPCTMej5, textUtotalPCTMej6, textUtotalPCTMej7, textUtotalPCTMej8, textUtotalPCTMej9, textUtotalPCTMej10,
                textUtotalPCTMej11, textUtotalPCTMej12, textUtotalPCTMej13, textUtotalPCTMej14, textUtotalPCTMej15));
        textsUtotalPVMej.addAll(Arrays.asList(textUtotalPVMej1, textUtotalPVMej2, textUtotalPVMej3, textUtotalPVMej4,
                textUtotalPVMej5, textUtotalPVMej6, textUtotalPVMej7, textUtotalPVMej8, textUtotalPVMej9, textUtotalPVMej10,
                textUtotalPVMej11, textUtotalPVMej12, textUtotalPVMej13, textUtotalPVMej14, textUtotalPVMej15));
        textsUtotalCCTMej.addAll(Arrays.asList(textUtotalCCTMej1, textUtotalCCTMej2, textUtotalCCTMej3, textUtotalCCTMej4,
                textUtotalCCTMej5, textUtotalCCTMej6, textUtotalCCTMej7, textUtotalCCTMej8, textUtotalCCTMej9, textUtotalCCTMej10,
                textUtotalCCTMej11, textUtotalCCTMej12, textUtotalCCTMej13, textUtotalCCTMej14, textUtotalCCTMej15));

        // These two fields take whole numbers only, unlike the decimal fields set up above.
        initIntegerTextFields(new ArrayList<>(Arrays.asList(textNumPlantas, textNumOcup)));

        // Filled from the database through the connection opened above, so they must come after
        // that block.
        initCombo(comboRegion, "SELECT DISTINCT Region FROM ROOTECSEDB.Comunas");
        initCombo(comboZona, "SELECT * FROM ROOTECSEDB.Zonas_Climaticas");
        initCombo(comboPerfilUso, "SELECT Tipo_Edif, Uso FROM ROOTECSEDB.Usos");

        //Ligar componentes de usos mensual, semanal y horario en listas y añadir listeners a sus sliders
        checksUsoMensual.addAll(Arrays.asList(checkEne, checkFeb, checkMar, checkAbr, checkMay, checkJun,
                checkJul, checkAgo, checkSep, checkOct, checkNov, checkDic));
        slidersUsoMensual.addAll(Arrays.asList(sliderEne, sliderFeb, sliderMar, sliderAbr, sliderMay, sliderJun,
                sliderJul, sliderAgo, sliderSep, sliderOct, sliderNov, sliderDic));
        imagesUsoMensual.addAll(Arrays.asList(imgEne, imgFeb, imgMar, imgAbr, imgMay, imgJun,
                imgJul, imgAgo, imgSep, imgOct, imgNov, imgDic));
        labelsUsoMensual.addAll(Arrays.asList(lblOcupEne, lblOcupFeb, lblOcupMar, lblOcupAbr, lblOcupMay, lblOcupJun,
                lblOcupJul, lblOcupAgo, lblOcupSep, lblOcupOct, lblOcupNov, lblOcupDic));
        checksUsoSemanal.addAll(Arrays.asList(checkLunes, checkMartes, checkMierc, checkJueves, checkViernes, checkSabado, checkDomingo));
        slidersUsoSemanal.addAll(Arrays.asList(sliderLunes, sliderMartes, sliderMierc, sliderJueves, sliderViernes, sliderSabado, sliderDomingo));
        imagesUsoSemanal.addAll(Arrays.asList(imgLunes, imgMartes, imgMierc, imgJueves, imgViernes, imgSabado, imgDomingo));
        labelsUsoSemanal.addAll(Arrays.asList(lblOcupLunes, lblOcupMartes, lblOcupMierc, lblOcupJueves, lblOcupViernes, lblOcupSabado, lblOcupDomingo));
        checksUsoHorario.addAll(Arrays.asList(check00h, check01h, check02h, check03h, check04h, check05h, check06h, check07h, check08h,
                check09h, check10h, check11h, check12h, check13h, check14h, check15h, check16h, check17h, check18h, check19h,
                check20h, check21h, check22h, check23h));
        slidersUsoHorario.addAll(Arrays.asList(slider00h, slider01h, slider02h, slider03h, slider04h, slider05h, slider06h, slider07h,
                slider08h, slider09h, slider10h, slider11h, slider12h, slider13h, slider14h, slider15h, slider16h, slider17h, slider18h,
                slider19h, slider20h, slider21h, slider22h, slider23h));
        imagesUsoHorario.addAll(Arrays.asList(img00h, img01h, img02h, img03h, img04h, img05h, img06h, img07h, img08h, img09h, img10h,
                img11h, img12h, img13h, img14h, img15h, img16h, img17h, img18h, img19h, img20h, img21h, img22h, img23h));
        labelsUsoHorario.addAll(Arrays.asList(lblOcup00h, lblOcup01h, lblOcup02h, lblOcup03h, lblOcup04h, lblOcup05h, lblOcup06h, lblOcup07h,
                lblOcup08h, lblOcup09h, lblOcup10h, lblOcup11h, lblOcup12h, lblOcup13h, lblOcup14h, lblOcup15h, lblOcup16h, lblOcup17h, lblOcup18h,
                lblOcup19h, lblOcup20h, lblOcup21h, lblOcup22h, lblOcup23h));

        // Slider i is paired with the image at the same index. The slider and image lists must
        // keep the same order and length: 12 months, 7 days, 24 hours.
        for (int i = 0; i < slidersUsoMensual.size(); i++) {
            modChangeListener(slidersUsoMensual.get(i), imagesUsoMensual.get(i));
        }
        for (int i = 0; i < slidersUsoSemanal.size(); i++) {
            modChangeListener(slidersUsoSemanal.get(i), imagesUsoSemanal.get(i));
        }
        for (int i = 0; i < slidersUsoHorario.size(); i++) {
            modChangeListener(slidersUsoHorario.get(i), imagesUsoHorario.get(i));
        }

        //Ligar combos de soluciones, tipos y espesores de aislación de fachadas y MNS en listas, y llenar los de soluciones y tipos de aislación
        combosSolConstrFach.addAll(Arrays.asList(comboSolConstrFach1, comboSolConstrFach2, comboSolConstrFach3, comboSolConstrFach4, comboSolConstrFach5,
                comboSolConstrFach6, comboSolConstrFach7, comboSolConstrFach8, comboSolConstrFach9, comboSolConstrFach10, comboSolConstrFach11,
                comboSolConstrFach12, comboSolConstrFach13, comboSolConstrFach14, comboSolConstrFach15));
        combosSolConstrMNS.addAll(Arrays.asList(comboSolConstrMNS1, comboSolConstrMNS2, comboSolConstrMNS3, comboSolConstrMNS4, comboSolConstrMNS5,
                comboSolConstrMNS6, comboSolConstrMNS7, comboSolConstrMNS8, comboSolConstrMNS9, comboSolConstrMNS10, comboSolConstrMNS11,
                comboSolConstrMNS12, comboSolConstrMNS13, comboSolConstrMNS14, comboSolConstrMNS15));
        combosTIFach.addAll(Arrays.asList(comboTIFach1, comboTIFach2, comboTIFach3, comboTIFach4, comboTIFach5, comboTIFach6,
                comboTIFach7, comboTIFach8, comboTIFach9, comboTIFach10, comboTIFach11, comboTIFach12, comboTIFach13,
                comboTIFach14, comboTIFach15));
        combosEspTIFach.addAll(Arrays.asList(comboEspTIFach1, comboEspTIFach2, comboEspTIFach3, comboEspTIFach4, comboEspTIFach5, comboEspTIFach6,
                comboEspTIFach7, comboEspTIFach8, comboEspTIFach9, comboEspTIFach10, comboEspTIFach11, comboEspTIFach12, comboEspTIFach13,
                comboEspTIFach14, comboEspTIFach15));
        combosTIMNS.addAll(Arrays.asList(comboTIMNS1, comboTIMNS2, comboTIMNS3, comboTIMNS4, comboTIMNS5, comboTIMNS6,
                comboTIMNS7, comboTIMNS8, comboTIMNS9, comboTIMNS10, comboTIMNS11, comboTIMNS12, comboTIMNS13,
                comboTIMNS14, comboTIMNS15));
        combosEspTIMNS.addAll(Arrays.asList(comboEspTIMNS1, comboEspTIMNS2, comboEspTIMNS3, comboEspTIMNS4, comboEspTIMNS5, comboEspTIMNS6,
                comboEspTIMNS7, comboEspTIMNS8, comboEspTIMNS9, comboEspTIMNS10, comboEspTIMNS11, comboEspTIMNS12, comboEspTIMNS13,
                comboEspTIMNS14, comboEspTIMNS15));
        combosSolConstrFachMej.addAll(Arrays.asList(comboSolConstrFachMej1, comboSolConstrFachMej2, comboSolConstrFachMej3, comboSolConstrFachMej4, comboSolConstrFachMej5,
                comboSolConstrFachMej6, comboSolConstrFachMej7, comboSolConstrFachMej8, comboSolConstrFachMej9, comboSolConstrFachMej10, comboSolConstrFachMej11,
                comboSolConstrFachMej12, comboSolConstrFachMej13, comboSolConstrFachMej14, comboSolConstrFachMej15));
        combosSolConstrMNSMej.addAll(Arrays.asList(comboSolConstrMNSMej1, comboSolConstrMNSMej2, comboSolConstrMNSMej3, comboSolConstrMNSMej4, comboSolConstrMNSMej5,
                comboSolConstrMNSMej6, comboSolConstrMNSMej7, comboSolConstrMNSMej8, comboSolConstrMNSMej9, comboSolConstrMNSMej10, comboSolConstrMNSMej11,
                comboSolConstrMNSMej12, comboSolConstrMNSMej13, comboSolConstrMNSMej14, comboSolConstrMNSMej15));
        combosTIFachMej.addAll(Arrays.asList(comboTIFachMej1, comboTIFachMej2, comboTIFachMej3, comboTIFachMej4, comboTIFachMej5, comboTIFachMej6,
                comboTIFachMej7, comboTIFachMej8, comboTIFachMej9, comboTIFachMej10, comboTIFachMej11, comboTIFachMej12, comboTIFachMej13,
                comboTIFachMej14, comboTIFachMej15));
        combosEspTIFachMej.addAll(Arrays.asList(comboEspTIFachMej1, comboEspTIFachMej2, comboEspTIFachMej3, comboEspTIFachMej4, comboEspTIFachMej5, comboEspTIFachMej6,
                comboEspTIFachMej7, comboEspTIFachMej8, comboEspTIFachMej9, comboEspTIFachMej10, comboEspTIFachMej11, comboEspTIFachMej12, comboEspTIFachMej13,
                comboEspTIFachMej14, comboEspTIFachMej15));
        combosTIMNSMej.addAll(Arrays.asList(comboTIMNSMej1, comboTIMNSMej2, comboTIMNSMej3, comboTIMNSMej4, comboTIMNSMej5, comboTIMNSMej6,
                comboTIMNSMej7, comboTIMNSMej8, comboTIMNSMej9, comboTIMNSMej10, comboTIMNSMej11, comboTIMNSMej12, comboTIMNSMej13,
                comboTIMNSMej14, comboTIMNSMej15));
        combosEspTIMNSMej.addAll(Arrays.asList(comboEspTIMNSMej1, comboEspTIMNSMej2, comboEspTIMNSMej3, comboEspTIMNSMej4, comboEspTIMNSMej5, comboEspTIMNSMej6,
                comboEspTIMNSMej7, comboEspTIMNSMej8, comboEspTIMNSMej9, comboEspTIMNSMej10, comboEspTIMNSMej11, comboEspTIMNSMej12, comboEspTIMNSMej13,
                comboEspTIMNSMej14, comboEspTIMNSMej15));
        // Assumes exactly 15 entries in every combo list built above.
        for (int i = 0; i < NUM_MAX_ELEM_ENVOLV; i++) {
            // Façade and MNS solution combos both list solutions of type 'F'.
            initCombo(combosSolConstrFach.get(i), "SELECT Solucion FROM ROOTECSEDB.Soluciones WHERE Tipo_Sol='F'");
            initCombo(combosSolConstrMNS.get(i), "SELECT Solucion FROM ROOTECSEDB.Soluciones WHERE Tipo_Sol='F'");
            initCombo(combosTIFach.get(i), "SELECT DISTINCT Material FROM ROOTECSEDB.Aislaciones");
            // The no-insulation choice is inserted at index 0 after the database items are loaded,
            // so it appears first in the list.
            combosTIFach.get(i).getItems().add(0, "Sin aislación");
            initCombo(combosTIMNS.get(i), "SELECT DISTINCT Material FROM ROOTECSEDB.Aislaciones");
            combosTIMNS.get(i).getItems().add(0, "Sin aislación");
            initCombo(combosTIFachMej.get(i), "SELECT DISTINCT Material FROM ROOTECSEDB.Aislaciones");
            combosTIFachMej.get(i).getItems().add(0, "Sin aislación");
            initCombo(combosTIMNSMej.get(i), "SELECT DISTINCT Material FROM ROOTECSEDB.Aislaciones");
            combosTIMNSMej.get(i).getItems().add(0, "Sin aislación");
        }

        //Enlazar visibilidad y participación en el layout de los hijos de los VBoxes con las de sus similares
        for (int i = 0; i < NUM_MAX_ELEM_ENVOLV; i++) {
            // Binding managed to visible makes a hidden row also give up its layout space, instead
            // of leaving a blank gap. Only the base façade row's visibility needs to be toggled.
            // The lines below make its window row and both improved rows follow it.
            vBoxFachadas.getChildren().get(i).managedProperty().bind(vBoxFachadas.getChildren().get(i).visibleProperty());
            vBoxVanos.getChildren().get(i).visibleProperty().bind(vBoxFachadas.getChildren().get(i).visibleProperty());
            vBoxVanos.getChildren().get(i).managedProperty().bind(vBoxFachadas.getChildren().get(i).visibleProperty());

            // The improved building never sets row visibility on its own. Each improved row is
            // bound to the matching base row, so both buildings always show the same number of
            // façades. Because these properties are bound, calling setVisible on them directly
            // would throw.
            vBoxFachadasMej.getChildren().get(i).visibleProperty().bind(vBoxFachadas.getChildren().get(i).visibleProperty());
            vBoxFachadasMej.getChildren().get(i).managedProperty().bind(vBoxFachadas.getChildren().get(i).visibleProperty());
            vBoxVanosMej.getChildren().get(i).visibleProperty().bind(vBoxFachadas.getChildren().get(i).visibleProperty());
            vBoxVanosMej.getChildren().get(i).managedProperty().bind(vBoxFachadas.getChildren().get(i).visibleProperty());

            // Offset by one. In vBoxMNS, row i is child i+1, so child 0 is not one of the 15 rows.
            // vBoxVanosMNS and the Mej boxes have no such leading child, so they use index i.
            // vBoxMNS therefore needs at least 16 children, or get throws
            // IndexOutOfBoundsException.
            vBoxMNS.getChildren().get(i + 1).managedProperty().bind(vBoxMNS.getChildren().get(i + 1).visibleProperty());
            vBoxVanosMNS.getChildren().get(i).visibleProperty().bind(vBoxMNS.getChildren().get(i + 1).visibleProperty());
            vBoxVanosMNS.getChildren().get(i).managedProperty().bind(vBoxMNS.getChildren().get(i + 1).visibleProperty());

            vBoxMNSMej.getChildren().get(i).visibleProperty().bind(vBoxMNS.getChildren().get(i + 1).visibleProperty());
            vBoxMNSMej.getChildren().get(i).managedProperty().bind(vBoxMNS.getChildren().get(i + 1).visibleProperty());
            vBoxVanosMNSMej.getChildren().get(i).visibleProperty().bind(vBoxMNS.getChildren().get(i + 1).visibleProperty());
            vBoxVanosMNSMej.getChildren().get(i).managedProperty().bind(vBoxMNS.getChildren().get(i + 1).visibleProperty());

            vBoxTCH.getChildren().get(i).managedProperty().bind(vBoxTCH.getChildren().get(i).visibleProperty());
            vBoxTCHMej.getChildren().get(i).visibleProperty().bind(vBoxTCH.getChildren().get(i).visibleProperty());
            vBoxTCHMej.getChildren().get(i).managedProperty().bind(vBoxTCH.getChildren().get(i).visibleProperty());

            vBoxPCT.getChildren().get(i).managedProperty().bind(vBoxPCT.getChildren().get(i).visibleProperty());
            vBoxPCTMej.getChildren().get(i).visibleProperty().bind(vBoxPCT.getChildren().get(i).visibleProperty());
            vBoxPCTMej.getChildren().get(i).managedProperty().bind(vBoxPCT.getChildren().get(i).visibleProperty());

            // Same one-child offset as vBoxMNS: row i of vBoxPV is child i+1, while vBoxPVMej row
            // i is child i.
            vBoxPV.getChildren().get(i+1).managedProperty().bind(vBoxPV.getChildren().get(i + 1).visibleProperty());
            vBoxPVMej.getChildren().get(i).visibleProperty().bind(vBoxPV.getChildren().get(i + 1).visibleProperty());
            vBoxPVMej.getChildren().get(i).managedProperty().bind(vBoxPV.getChildren().get(i + 1).visibleProperty());

            // Same one-child offset as vBoxMNS: row i of vBoxCCT is child i+1, while vBoxCCTMej
            // row i is child i.
            vBoxCCT.getChildren().get(i+1).managedProperty().bind(vBoxCCT.getChildren().get(i + 1).visibleProperty());
            vBoxCCTMej.getChildren().get(i).visibleProperty().bind(vBoxCCT.getChildren().get(i + 1).visibleProperty());
            vBoxCCTMej.getChildren().get(i).managedProperty().bind(vBoxCCT.getChildren().get(i + 1).visibleProperty());
        }

        //Ligar combos de marcos, vidrios y protección solar y campos de U total de vanos en listas, y llenar los combos
        combosMarcoFach.addAll(Arrays.asList(comboMarcoFach1, comboMarcoFach2, comboMarcoFach3,
                comboMarcoFach4, comboMarcoFach5, comboMarcoFach6, comboMarcoFach7, comboMarcoFach8,
                comboMarcoFach9, comboMarcoFach10, comboMarcoFach11, comboMarcoFach12, comboMarcoFach13,
                comboMarcoFach14, comboMarcoFach15));
        combosMarcoMNS.addAll(Arrays.asList(comboMarcoMNS1, comboMarcoMNS2, comboMarcoMNS3, comboMarcoMNS4, comboMarcoMNS5,
                comboMarcoMNS6, comboMarcoMNS7, comboMarcoMNS8, comboMarcoMNS9, comboMarcoMNS10, comboMarcoMNS11, comboMarcoMNS12, comboMarcoMNS13,
                comboMarcoMNS14, comboMarcoMNS15));
        combosVidrioFach.addAll(Arrays.asList(comboVidrioFach1, comboVidrioFach2, comboVidrioFach3,
                comboVidrioFach4, comboVidrioFach5, comboVidrioFach6, comboVidrioFach7, comboVidrioFach8,
                comboVidrioFach9, comboVidrioFach10, comboVidrioFach11, comboVidrioFach12, comboVidrioFach13,
                comboVidrioFach14, comboVidrioFach15));
        combosVidrioMNS.addAll(Arrays.asList(comboVidrioMNS1, comboVidrioMNS2, comboVidrioMNS3, comboVidrioMNS4, comboVidrioMNS5,
                comboVidrioMNS6, comboVidrioMNS7, comboVidrioMNS8, comboVidrioMNS9, comboVidrioMNS10, comboVidrioMNS11, comboVidrioMNS12, comboVidrioMNS13,
                comboVidrioMNS14, comboVidrioMNS15));
        combosMarcoFachMej.addAll(Arrays.asList(comboMarcoFachMej1, comboMarcoFachMej2, comboMarcoFachMej3,
                comboMarcoFachMej4, comboMarcoFachMej5, comboMarcoFachMej6, comboMarcoFachMej7, comboMarcoFachMej8,
                comboMarcoFachMej9, comboMarcoFachMej10, comboMarcoFachMej11, comboMarcoFachMej12, comboMarcoFachMej13,
                comboMarcoFachMej14, comboMarcoFachMej15));
        combosMarcoMNSMej.addAll(Arrays.asList(comboMarcoMNSMej1, comboMarcoMNSMej2, comboMarcoMNSMej3, comboMarcoMNSMej4, comboMarcoMNSMej5, comboMarcoMNSMej6,
                comboMarcoMNSMej7, comboMarcoMNSMej8, comboMarcoMNSMej9, comboMarcoMNSMej10, comboMarcoMNSMej11, comboMarcoMNSMej12, comboMarcoMNSMej13,
                comboMarcoMNSMej14, comboMarcoMNSMej15));
        combosVidrioFachMej.addAll(Arrays.asList(comboVidrioFachMej1, comboVidrioFachMej2, comboVidrioFachMej3,
                comboVidrioFachMej4, comboVidrioFachMej5, comboVidrioFachMej6, comboVidrioFachMej7, comboVidrioFachMej8,
                comboVidrioFachMej9, comboVidrioFachMej10, comboVidrioFachMej11, comboVidrioFachMej12, comboVidrioFachMej13,
                comboVidrioFachMej14, comboVidrioFachMej15));
        combosVidrioMNSMej.addAll(Arrays.asList(comboVidrioMNSMej1, comboVidrioMNSMej2, comboVidrioMNSMej3, comboVidrioMNSMej4,
                comboVidrioMNSMej5, comboVidrioMNSMej6, comboVidrioMNSMej7, comboVidrioMNSMej8, comboVidrioMNSMej9, comboVidrioMNSMej10,
                comboVidrioMNSMej11, comboVidrioMNSMej12, comboVidrioMNSMej13, comboVidrioMNSMej14, comboVidrioMNSMej15));
        combosProtSolarMejF.addAll(Arrays.asList(comboProtSolarMejF1, comboProtSolarMejF2, comboProtSolarMejF3, comboProtSolarMejF4,
                comboProtSolarMejF5, comboProtSolarMejF6, comboProtSolarMejF7, comboProtSolarMejF8, comboProtSolarMejF9, comboProtSolarMejF10,
                comboProtSolarMejF11, comboProtSolarMejF12, comboProtSolarMejF13, comboProtSolarMejF14, comboProtSolarMejF15));
        textsUtotalVanosFach.addAll(Arrays.asList(textUtotalVanosFach1, textUtotalVanosFach2, textUtotalVanosFach3, textUtotalVanosFach4, textUtotalVanosFach5, textUtotalVanosFach6,
                textUtotalVanosFach7, textUtotalVanosFach8, textUtotalVanosFach9, textUtotalVanosFach10, textUtotalVanosFach11, textUtotalVanosFach12, textUtotalVanosFach13,
                textUtotalVanosFach14, textUtotalVanosFach15));
        textsUtotalVanosMNS.addAll(Arrays.asList(textUtotalVanosMNS1, textUtotalVanosMNS2, textUtotalVanosMNS3, textUtotalVanosMNS4, textUtotalVanosMNS5, textUtotalVanosMNS6, textUtotalVanosMNS7,
                textUtotalVanosMNS8, textUtotalVanosMNS9, textUtotalVanosMNS10, textUtotalVanosMNS11, textUtotalVanosMNS12, textUtotalVanosMNS13, textUtotalVanosMNS14, textUtotalVanosMNS15));
        textsUtotalVanosFachMej.addAll(Arrays.asList(textUtotalVanosFachMej1, textUtotalVanosFachMej2, textUtotalVanosFachMej3, textUtotalVanosFachMej4, textUtotalVanosFachMej5, textUtotalVanosFachMej6,
                textUtotalVanosFachMej7, textUtotalVanosFachMej8, textUtotalVanosFachMej9, textUtotalVanosFachMej10, textUtotalVanosFachMej11, textUtotalVanosFachMej12, textUtotalVanosFachMej13,
                textUtotalVanosFachMej14, textUtotalVanosFachMej15));
        textsUtotalVanosMNSMej.addAll(Arrays.asList(textUtotalVanosMNSMej1, textUtotalVanosMNSMej2, textUtotalVanosMNSMej3, textUtotalVanosMNSMej4, textUtotalVanosMNSMej5, textUtotalVanosMNSMej6, textUtotalVanosMNSMej7,
                textUtotalVanosMNSMej8, textUtotalVanosMNSMej9, textUtotalVanosMNSMej10, textUtotalVanosMNSMej11, textUtotalVanosMNSMej12, textUtotalVanosMNSMej13, textUtotalVanosMNSMej14, textUtotalVanosMNSMej15));

        for (int i = 0; i < NUM_MAX_ELEM_ENVOLV; i++) {
            initCombo(combosMarcoFach.get(i), "SELECT DISTINCT Marco FROM ROOTECSEDB.Vanos");
            initCombo(combosMarcoMNS.get(i), "SELECT DISTINCT Marco FROM ROOTECSEDB.Vanos");
            initCombo(combosVidrioFach.get(i), "SELECT DISTINCT Vidrio FROM ROOTECSEDB.Vanos");
            initCombo(combosVidrioMNS.get(i), "SELECT DISTINCT Vidrio FROM ROOTECSEDB.Vanos");
            initCombo(combosMarcoFachMej.get(i), "SELECT DISTINCT Marco FROM ROOTECSEDB.Vanos");
            initCombo(combosMarcoMNSMej.get(i), "SELECT DISTINCT Marco FROM ROOTECSEDB.Vanos");
            initCombo(combosVidrioFachMej.get(i), "SELECT DISTINCT Vidrio FROM ROOTECSEDB.Vanos");
            initCombo(combosVidrioMNSMej.get(i), "SELECT DISTINCT Vidrio FROM ROOTECSEDB.Vanos");
            // The no-protection option is added at index 0, ahead of the database entries.
            initCombo(combosProtSolarMejF.get(i), "SELECT DISTINCT Proteccion FROM ROOTECSEDB.Costos_Prot_Sol");
            combosProtSolarMejF.get(i).getItems().add(0, "Sin protección");
            // Every base façade starts with a solar factor of 0,85, written with a comma to match
            // the French number format.
            textsFSVanosFach.get(i).setText("0,85");
        }

        //Ligar combos de soluciones, tipos y espesores de aislación de TCH, PV, PCT y CCT en listas, y llenar los de soluciones y tipos de aislación
        combosSolTCH.addAll(Arrays.asList(comboSolTCH1, comboSolTCH2, comboSolTCH3, comboSolTCH4, comboSolTCH5,
                comboSolTCH6, comboSolTCH7, comboSolTCH8, comboSolTCH9, comboSolTCH10, comboSolTCH11, comboSolTCH12,
                comboSolTCH13, comboSolTCH14, comboSolTCH15));
        combosSolPV.addAll(Arrays.asList(comboSolPV1, comboSolPV2, comboSolPV3, comboSolPV4, comboSolPV5,
                comboSolPV6, comboSolPV7, comboSolPV8, comboSolPV9, comboSolPV10, comboSolPV11, comboSolPV12,
                comboSolPV13, comboSolPV14, comboSolPV15));
        combosSolPCT.addAll(Arrays.asList(comboSolPCT1, comboSolPCT2, comboSolPCT3, comboSolPCT4, comboSolPCT5,
                comboSolPCT6, comboSolPCT7, comboSolPCT8, comboSolPCT9, comboSolPCT10, comboSolPCT11, comboSolPCT12,
                comboSolPCT13, comboSolPCT14, comboSolPCT15));
        combosSolCCT.addAll(Arrays.asList(comboSolCCT1, comboSolCCT2, comboSolCCT3, comboSolCCT4, comboSolCCT5,
                comboSolCCT6, comboSolCCT7, comboSolCCT8, comboSolCCT9, comboSolCCT10, comboSolCCT11, comboSolCCT12,
                comboSolCCT13, comboSolCCT14, comboSolCCT15));
        combosTITCH.addAll(Arrays.asList(comboTITCH1, comboTITCH2, comboTITCH3, comboTITCH4, comboTITCH5, comboTITCH6,
                comboTITCH7, comboTITCH8, comboTITCH9, comboTITCH10, comboTITCH11, comboTITCH12, comboTITCH13,
                comboTITCH14, comboTITCH15));
        combosEspTITCH.addAll(Arrays.asList(comboEspTITCH1, comboEspTITCH2, comboEspTITCH3, comboEspTITCH4, comboEspTITCH5, comboEspTITCH6,
                comboEspTITCH7, comboEspTITCH8, comboEspTITCH9, comboEspTITCH10, comboEspTITCH11, comboEspTITCH12, comboEspTITCH13,
                comboEspTITCH14, comboEspTITCH15));
        combosTIPV.addAll(Arrays.asList(comboTIPV1, comboTIPV2, comboTIPV3, comboTIPV4, comboTIPV5, comboTIPV6,
                comboTIPV7, comboTIPV8, comboTIPV9, comboTIPV10, comboTIPV11, comboTIPV12, comboTIPV13, comboTIPV14,
                comboTIPV15));
        combosEspTIPV.addAll(Arrays.asList(comboEspTIPV1, comboEspTIPV2, comboEspTIPV3, comboEspTIPV4, comboEspTIPV5, comboEspTIPV6,
                comboEspTIPV7, comboEspTIPV8, comboEspTIPV9, comboEspTIPV10, comboEspTIPV11, comboEspTIPV12, comboEspTIPV13,
                comboEspTIPV14, comboEspTIPV15));
        combosTIPCT.addAll(Arrays.asList(comboTIPCT1, comboTIPCT2, comboTIPCT3, comboTIPCT4, comboTIPCT5, comboTIPCT6,
                comboTIPCT7, comboTIPCT8, comboTIPCT9, comboTIPCT10, comboTIPCT11, comboTIPCT12, comboTIPCT13,
                comboTIPCT14, comboTIPCT15));
        combosEspTIPCT.addAll(Arrays.asList(comboEspTIPCT1, comboEspTIPCT2, comboEspTIPCT3, comboEspTIPCT4, comboEspTIPCT5, comboEspTIPCT6,
                comboEspTIPCT7, comboEspTIPCT8, comboEspTIPCT9, comboEspTIPCT10, comboEspTIPCT11, comboEspTIPCT12, comboEspTIPCT13,
                comboEspTIPCT14, comboEspTIPCT15));
        combosTICCT.addAll(Arrays.asList(comboTICCT1, comboTICCT2, comboTICCT3, comboTICCT4, comboTICCT5, comboTICCT6,
                comboTICCT7, comboTICCT8, comboTICCT9, comboTICCT10, comboTICCT11, comboTICCT12, comboTICCT13,
                comboTICCT14, comboTICCT15));
        combosEspTICCT.addAll(Arrays.asList(comboEspTICCT1, comboEspTICCT2, comboEspTICCT3, comboEspTICCT4, comboEspTICCT5, comboEspTICCT6,
                comboEspTICCT7, comboEspTICCT8, comboEspTICCT9, comboEspTICCT10, comboEspTICCT11, comboEspTICCT12, comboEspTICCT13,
                comboEspTICCT14, comboEspTICCT15));
        combosSolTCHMej.addAll(Arrays.asList(comboSolTCHMej1, comboSolTCHMej2, comboSolTCHMej3, comboSolTCHMej4, comboSolTCHMej5,
                comboSolTCHMej6, comboSolTCHMej7, comboSolTCHMej8, comboSolTCHMej9, comboSolTCHMej10, comboSolTCHMej11, comboSolTCHMej12,
                comboSolTCHMej13, comboSolTCHMej14, comboSolTCHMej15));
        combosSolPVMej.addAll(Arrays.asList(comboSolPVMej1, comboSolPVMej2, comboSolPVMej3, comboSolPVMej4, comboSolPVMej5,
                comboSolPVMej6, comboSolPVMej7, comboSolPVMej8, comboSolPVMej9, comboSolPVMej10, comboSolPVMej11, comboSolPVMej12,
                comboSolPVMej13, comboSolPVMej14, comboSolPVMej15));
        combosSolPCTMej.addAll(Arrays.asList(comboSolPCTMej1, comboSolPCTMej2, comboSolPCTMej3, comboSolPCTMej4, comboSolPCTMej5,
                comboSolPCTMej6, comboSolPCTMej7, comboSolPCTMej8, comboSolPCTMej9, comboSolPCTMej10, comboSolPCTMej11, comboSolPCTMej12,
                comboSolPCTMej13, comboSolPCTMej14, comboSolPCTMej15));
        combosSolCCTMej.addAll(Arrays.asList(comboSolCCTMej1, comboSolCCTMej2, comboSolCCTMej3, comboSolCCTMej4, comboSolCCTMej5,
                comboSolCCTMej6, comboSolCCTMej7, comboSolCCTMej8, comboSolCCTMej9, comboSolCCTMej10, comboSolCCTMej11, comboSolCCTMej12,
                comboSolCCTMej13, comboSolCCTMej14, comboSolCCTMej15));
        combosTITCHMej.addAll(Arrays.asList(comboTITCHMej1, comboTITCHMej2, comboTITCHMej3, comboTITCHMej4, comboTITCHMej5,
                comboTITCHMej6, comboTITCHMej7, comboTITCHMej8, comboTITCHMej9, comboTITCHMej10, comboTITCHMej11, comboTITCHMej12,
                comboTITCHMej13, comboTITCHMej14, comboTITCHMej15));
        combosEspTITCHMej.addAll(Arrays.asList(comboEspTITCHMej1, comboEspTITCHMej2, comboEspTITCHMej3, comboEspTITCHMej4, comboEspTITCHMej5,
                comboEspTITCHMej6, comboEspTITCHMej7, comboEspTITCHMej8, comboEspTITCHMej9, comboEspTITCHMej10, comboEspTITCHMej11, comboEspTITCHMej12,
                comboEspTITCHMej13, comboEspTITCHMej14, comboEspTITCHMej15));
        combosTIPVMej.addAll(Arrays.asList(comboTIPVMej1, comboTIPVMej2, comboTIPVMej3, comboTIPVMej4, comboTIPVMej5,
                comboTIPVMej6, comboTIPVMej7, comboTIPVMej8, comboTIPVMej9, comboTIPVMej10, comboTIPVMej11, comboTIPVMej12,
                comboTIPVMej13, comboTIPVMej14, comboTIPVMej15));
        combosEspTIPVMej.addAll(Arrays.asList(comboEspTIPVMej1, comboEspTIPVMej2, comboEspTIPVMej3, comboEspTIPVMej4, comboEspTIPVMej5,
                comboEspTIPVMej6, comboEspTIPVMej7, comboEspTIPVMej8, comboEspTIPVMej9, comboEspTIPVMej10, comboEspTIPVMej11, comboEspTIPVMej12,
                comboEspTIPVMej13, comboEspTIPVMej14, comboEspTIPVMej15));
        combosTIPCTMej.addAll(Arrays.asList(comboTIPCTMej1, comboTIPCTMej2, comboTIPCTMej3, comboTIPCTMej4, comboTIPCTMej5,
                comboTIPCTMej6, comboTIPCTMej7, comboTIPCTMej8, comboTIPCTMej9, comboTIPCTMej10, comboTIPCTMej11, comboTIPCTMej12,
                comboTIPCTMej13, comboTIPCTMej14, comboTIPCTMej15));
        combosEspTIPCTMej.addAll(Arrays.asList(comboEspTIPCTMej1, comboEspTIPCTMej2, comboEspTIPCTMej3, comboEspTIPCTMej4, comboEspTIPCTMej5,
                comboEspTIPCTMej6, comboEspTIPCTMej7, comboEspTIPCTMej8, comboEspTIPCTMej9, comboEspTIPCTMej10, comboEspTIPCTMej11, comboEspTIPCTMej12,
                comboEspTIPCTMej13, comboEspTIPCTMej14, comboEspTIPCTMej15));
        combosTICCTMej.addAll(Arrays.asList(comboTICCTMej1, comboTICCTMej2, comboTICCTMej3, comboTICCTMej4, comboTICCTMej5,
                comboTICCTMej6, comboTICCTMej7, comboTICCTMej8, comboTICCTMej9, comboTICCTMej10, comboTICCTMej11, comboTICCTMej12,
                comboTICCTMej13, comboTICCTMej14, comboTICCTMej15));
        combosEspTICCTMej.addAll(Arrays.asList(comboEspTICCTMej1, comboEspTICCTMej2, comboEspTICCTMej3, comboEspTICCTMej4, comboEspTICCTMej5,
                comboEspTICCTMej6, comboEspTICCTMej7, comboEspTICCTMej8, comboEspTICCTMej9, comboEspTICCTMej10, comboEspTICCTMej11, comboEspTICCTMej12,
                comboEspTICCTMej13, comboEspTICCTMej14, comboEspTICCTMej15));
        for (int i = 0; i < NUM_MAX_ELEM_ENVOLV; i++) {
            initCombo(combosSolTCH.get(i), "SELECT Solucion FROM ROOTECSEDB.Soluciones WHERE Tipo_Sol='TCH'");
            initCombo(combosSolPV.get(i), "SELECT Solucion FROM ROOTECSEDB.Soluciones WHERE Tipo_Sol='PV'");
            initCombo(combosSolPCT.get(i), "SELECT Solucion FROM ROOTECSEDB.Soluciones WHERE Tipo_Sol='PCT'");
            initCombo(combosSolCCT.get(i), "SELECT Solucion FROM ROOTECSEDB.Soluciones WHERE Tipo_Sol='CCT'");
            // TCH and CCT insulation lists leave out E.I.F.S. PCT below offers a single material,
            // and PV offers them all.
            initCombo(combosTITCH.get(i), "SELECT DISTINCT Material FROM ROOTECSEDB.Aislaciones WHERE Material<>'E.I.F.S.'");
            combosTITCH.get(i).getItems().add(0, "Sin aislación");
            initCombo(combosTIPV.get(i), "SELECT DISTINCT Material FROM ROOTECSEDB.Aislaciones");
            combosTIPV.get(i).getItems().add(0, "Sin aislación");
            // PCT offers only one insulation material besides the "Sin aislación" entry added
            // next.
            initCombo(combosTIPCT.get(i), "SELECT DISTINCT Material FROM ROOTECSEDB.Aislaciones WHERE Material='P. expandido alta dens.'");
            combosTIPCT.get(i).getItems().add(0, "Sin aislación");
            initCombo(combosTICCT.get(i), "SELECT DISTINCT Material FROM ROOTECSEDB.Aislaciones WHERE Material<>'E.I.F.S.'");
            combosTICCT.get(i).getItems().add(0, "Sin aislación");
            
            initCombo(combosTITCHMej.get(i), "SELECT DISTINCT Material FROM ROOTECSEDB.Aislaciones WHERE Material<>'E.I.F.S.'");
            combosTITCHMej.get(i).getItems().add(0, "Sin aislación");
            initCombo(combosTIPVMej.get(i), "SELECT DISTINCT Material FROM ROOTECSEDB.Aislaciones");
            combosTIPVMej.get(i).getItems().add(0, "Sin aislación");
            initCombo(combosTIPCTMej.get(i), "SELECT DISTINCT Material FROM ROOTECSEDB.Aislaciones WHERE Material='P. expandido alta dens.'");
            combosTIPCTMej.get(i).getItems().add(0, "Sin aislación");
            initCombo(combosTICCTMej.get(i), "SELECT DISTINCT Material FROM ROOTECSEDB.Aislaciones WHERE Material<>'E.I.F.S.'");
            combosTICCTMej.get(i).getItems().add(0, "Sin aislación");
        }

        //Llenar combos de equipos, energías y otros
        initCombo(comboEqACS, "SELECT Equipo FROM ROOTECSEDB.Eqs_ACS");
        // "Sin equipo" is placed first, so a building can be defined with no equipment for this
        // service.
        comboEqACS.getItems().add(0, "Sin equipo");
        initCombo(comboEqCalef, "SELECT Equipo FROM ROOTECSEDB.Eqs_Calef");
        comboEqCalef.getItems().add(0, "Sin equipo");
        initCombo(comboEqRefri, "SELECT Equipo FROM ROOTECSEDB.Eqs_Refri");
        comboEqRefri.getItems().add(0, "Sin equipo");
        // Electricity is not offered as the energy for hot water.
        initCombo(comboEnerACS, "SELECT DISTINCT Energia FROM ROOTECSEDB.Energias WHERE Energia<>'Electricidad'");
        initCombo(comboEnerCalef, "SELECT DISTINCT Energia FROM ROOTECSEDB.Energias");
        // Electricity is the only energy offered for cooling.
        initCombo(comboEnerRefri, "SELECT DISTINCT Energia FROM ROOTECSEDB.Energias WHERE Energia='Electricidad'");
        // Heating setpoints are fixed choices stored as strings, not read from the database.
        comboTempCalef.getItems().addAll("19", "20", "21", "22");
        comboTempRefri.getItems().addAll("22", "23", "24");
        // The photovoltaic row of this table is kept out of the thermal collector list. It is used
        // only by the photovoltaic power sliders.
        initCombo(comboTipoColSST, "SELECT Colector FROM ROOTECSEDB.Colectores_Solares WHERE Colector<>'Sistema fotovoltaico (2 m2)'");
        initCombo(comboSistIlum, "SELECT Sistema FROM ROOTECSEDB.Luminarias");
        initCombo(comboSistMecVent, "SELECT Sist_Vent FROM ROOTECSEDB.Sist_Vent");

        initCombo(comboEqACSMej, "SELECT Equipo FROM ROOTECSEDB.Eqs_ACS");
        comboEqACSMej.getItems().add(0, "Sin equipo");
        initCombo(comboEqCalefMej, "SELECT Equipo FROM ROOTECSEDB.Eqs_Calef");
        comboEqCalefMej.getItems().add(0, "Sin equipo");
        initCombo(comboEqRefriMej, "SELECT Equipo FROM ROOTECSEDB.Eqs_Refri");
        comboEqRefriMej.getItems().add(0, "Sin equipo");
        initCombo(comboEnerACSMej, "SELECT DISTINCT Energia FROM ROOTECSEDB.Energias WHERE Energia<>'Electricidad'");
        initCombo(comboEnerCalefMej, "SELECT DISTINCT Energia FROM ROOTECSEDB.Energias");
        initCombo(comboEnerRefriMej, "SELECT DISTINCT Energia FROM ROOTECSEDB.Energias WHERE Energia='Electricidad'");
        initCombo(comboTipoColSSTMej, "SELECT Colector FROM ROOTECSEDB.Colectores_Solares WHERE Colector<>'Sistema fotovoltaico (2 m2)'");
        initCombo(comboSistIlumMej, "SELECT Sistema FROM ROOTECSEDB.Luminarias");
        initCombo(comboSistMecVentMej, "SELECT Sist_Vent FROM ROOTECSEDB.Sist_Vent");
        comboHermet.getItems().addAll("Sí", "No");

        //Enlazar comprobantes de habilitación de equipos y componentes con sus TitledPanes y estos con sus sliders y labels
        titledSST.disableProperty().bind(checkSST.selectedProperty().not());
        titledSSTMej.disableProperty().bind(checkSSTMej.selectedProperty().not());
        // The slider is disabled until a collector type is chosen. Its listener calls toString on
        // comboTipoColSST.getValue() with no null check.
        sliderSupInstSST.disableProperty().bind(comboTipoColSST.valueProperty().isNull());
        sliderSupInstSSTMej.disableProperty().bind(comboTipoColSSTMej.valueProperty().isNull());
        titledSSF.disableProperty().bind(checkSSF.selectedProperty().not());
        titledSSFMej.disableProperty().bind(checkSSFMej.selectedProperty().not());
        sliderSupInstSST.valueProperty().addListener(new ChangeListener<Number>() {
            @Override
            public void changed(ObservableValue<? extends Number> observableValue, Number oldValue, Number newValue) {
                // Requires a selected collector. A null value here throws NullPointerException
                // inside the listener.
                String tipoCol = comboTipoColSST.getValue().toString();
                try {
                    PreparedStatement stmt = con.prepareStatement("SELECT Superficie FROM ROOTECSEDB.Colectores_Solares WHERE Colector=?");
                    stmt.setString(1, tipoCol);
                    ResultSet rs = stmt.executeQuery();
                    // Defaults to 2 m2 per collector when the query finds no row for the selected
                    // type.
                    double sup=2;
                    if (rs.next()) {sup=rs.getDouble("Superficie");}
                    // Rounded to the nearest whole collector. For example, 10 m2 at 2 m2 per
                    // collector shows 5 colectores.
                    int numPaneles = (int)Calculos.roundDecimal(newValue.doubleValue()/sup, 0);
                    // The point from the rounded number is swapped for a comma, matching the
                    // comma-decimal format used in the input fields.
                    lblPanelesSST.textProperty().setValue(String.valueOf(Calculos.roundDecimal(newValue.doubleValue(),1)).replace('.', ',')+"m2 = "+numPaneles+" colectores");
                } catch (SQLException ex) {
                    Logger.getLogger(HerramientaECSEFXMLController.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        });
        // Mirror of the base listener above, reading the improved building's collector combo and
        // writing the improved label.
        sliderSupInstSSTMej.valueProperty().addListener(new ChangeListener<Number>() {
            @Override
            public void changed(ObservableValue<? extends Number> observableValue, Number oldValue, Number newValue) {
                String tipoCol = comboTipoColSSTMej.getValue().toString();
                try {
                    PreparedStatement stmt = con.prepareStatement("SELECT Superficie FROM ROOTECSEDB.Colectores_Solares WHERE Colector=?");
                    stmt.setString(1, tipoCol);
                    ResultSet rs = stmt.executeQuery();
                    double sup=2;
                    if (rs.next()) {sup=rs.getDouble("Superficie");}
                    int numPaneles = (int)Calculos.roundDecimal(newValue.doubleValue()/sup, 0);
                    lblPanelesSSTMej.textProperty().setValue(String.valueOf(Calculos.roundDecimal(newValue.doubleValue(),1)).replace('.', ',')+"m2 = "+numPaneles+" colectores");
                } catch (SQLException ex) {
                    Logger.getLogger(HerramientaECSEFXMLController.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        });
        sliderPotInstSSF.valueProperty().addListener(new ChangeListener<Number>() {
            @Override
            public void changed(ObservableValue<? extends Number> observableValue, Number oldValue, Number newValue) {
                // Fixed collector name for photovoltaics. The same row is left out of the thermal
                // collector combos, so it cannot be chosen there.
                String tipoCol = "Sistema fotovoltaico (2 m2)";
                try {
                    Statement stmt = con.createStatement();
                    ResultSet rs = stmt.executeQuery("SELECT Potencia FROM ROOTECSEDB.Colectores_Solares WHERE Colector='"+tipoCol+"'");
                    // Defaults to 0.3 kW per panel when no matching row is found.
                    double pot=POTENCIA_PANEL_SSF;
                    if (rs.next()) {pot=rs.getDouble("Potencia");}
                    // Installed power divided by power per panel, rounded. For example, 3 kW at
                    // 0.3 kW per panel shows 10 colectores.
                    int numPaneles = (int)Calculos.roundDecimal(newValue.doubleValue()/pot, 0);
                    lblPanelesSSF.textProperty().setValue(String.valueOf(Calculos.roundDecimal(newValue.doubleValue(),1)).replace('.', ',')+"kW = "+numPaneles+" colectores");
                } catch (SQLException ex) {
                    Logger.getLogger(HerramientaECSEFXMLController.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        });
        // Mirror of the base photovoltaic listener, writing the improved building's label.
        sliderPotInstSSFMej.valueProperty().addListener(new ChangeListener<Number>() {
            @Override
            public void changed(ObservableValue<? extends Number> observableValue, Number oldValue, Number newValue) {
                String tipoCol = "Sistema fotovoltaico (2 m2)";
                try {
                    Statement stmt = con.createStatement();
                    ResultSet rs = stmt.executeQuery("SELECT Potencia FROM ROOTECSEDB.Colectores_Solares WHERE Colector='"+tipoCol+"'");
                    double pot=POTENCIA_PANEL_SSF;
                    if (rs.next()) {pot=rs.getDouble("Potencia");}
                    int numPaneles = (int)Calculos.roundDecimal(newValue.doubleValue()/pot, 0);
                    lblPanelesSSFMej.textProperty().setValue(String.valueOf(Calculos.roundDecimal(newValue.doubleValue(),1)).replace('.', ',')+"kW = "+numPaneles+" colectores");
                } catch (SQLException ex) {
                    Logger.getLogger(HerramientaECSEFXMLController.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        });

        //Definir expansión de accordions
        mainAccordion.setExpandedPane(baseAccordion);
        // The base pane is expanded above, before this listener is attached, so startup never
        // triggers the confirmation dialog.
        baseAccordion.expandedProperty().addListener(new ChangeListener<Boolean>() {
            @Override
            public void changed(ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue) {
                // Acts only when the pane goes from collapsed to expanded while the base is
                // validated. The collapse issued in the cancel branch arrives with oldValue true,
                // so it does not prompt again.
                if (!oldValue && baseValidado) {
                    Alert a = new Alert(Alert.AlertType.CONFIRMATION);
                    a.setTitle("Confirmación");
                    a.setHeaderText("Modificar edificio base");
                    a.setContentText("El edificio base se encuentra validado actualmente. ¿Está seguro de que desea volver para modificar algún dato? "
                            + "Si decide hacerlo, deberá validar de nuevo el edificio base.");
                    Optional<ButtonType> result = a.showAndWait();
                    // The improved building depends on the base one. Reopening the base therefore
                    // clears both validations and locks the improved pane, calculation, report and
                    // results until the base is validated again.
                    if (result.get() == ButtonType.OK) {
                        baseValidado = false;
                        mejoradoValidado = false;
                        btnValBase.setDisable(false);
                        btnValMejorado.setDisable(true);
                        mejoradoAccordion.setDisable(true);
                        btnCalcular.setDisable(true);
                        btnInforme.setDisable(true);
                        resultadosAccordion.setDisable(true);
                    } else {
                        // On cancel, the base pane is collapsed and the furthest stage already
                        // unlocked is opened: results if the improved building is validated,
                        // otherwise the improved pane.
                        baseAccordion.setExpanded(false);
                        if (mejoradoValidado) {
                            mainAccordion.setExpandedPane(resultadosAccordion);
                        } else {
                            mainAccordion.setExpandedPane(mejoradoAccordion);
                        }
                    }
                }
            }
        });
        // Same collapsed-to-expanded check as the base pane, but this one guards only the improved
        // building's validation.
        mejoradoAccordion.expandedProperty().addListener(new ChangeListener<Boolean>() {
            @Override
            public void changed(ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue) {
                if (!oldValue && mejoradoValidado) {
                    Alert a = new Alert(Alert.AlertType.CONFIRMATION);
                    a.setTitle("Confirmación");
                    a.setHeaderText("Modificar edificio mejorado");
                    a.setContentText("El edificio mejorado se encuentra validado actualmente. ¿Está seguro de que desea volver para modificar algún dato? "
                            + "Si decide hacerlo, deberá validar de nuevo el edificio mejorado.");
                    Optional<ButtonType> result = a.showAndWait();
                    // Only the improved validation is cleared. The base stays validated, so the
                    // improved pane remains enabled and only calculation, report and results are
                    // locked.
                    if (result.get() == ButtonType.OK) {
                        mejoradoValidado = false;
                        btnValMejorado.setDisable(false);
                        btnCalcular.setDisable(true);
                        btnInforme.setDisable(true);
                        resultadosAccordion.setDisable(true);
                    } else {
                        mejoradoAccordion.setExpanded(false);
                        if (mejoradoValidado) {
                            mainAccordion.setExpandedPane(resultadosAccordion);
                        }
                    }
                }
            }
        });
        
        //Mostrar factores sociales y costo social del carbono
        lblFSocMaestro.setText("Factor social de maestro: 0.97");
        // These texts are display-only literals and use a point as the decimal separator, unlike
        // the comma format in the input fields.
        lblFSocAyudante.setText("Factor social de ayudante: 0.95");
        lblFSocJornal.setText("Factor social de jornal: 0.91");
        lblCSocCarbono.setText("Costo social del carbono: 1.524 UF/tCO2");
        
    }
    @FXML
    private ComboBox comboProvincia;

    @FXML private ComboBox comboComuna; // localizacion
    
    @FXML
    private TextField textLatitud;
    @FXML
    private TextField textLongitud;
    /**
     * Each check list is paired by index with the slider list of the same period. The file holds a
     * check line and then a slider line for each index, so each slider list needs at least as many
     * entries as its check list.
     */
    private ArrayList<CheckBox> checksUsoMensual = new ArrayList<>();
    /**
     * Check boxes and sliders of the same period are paired by index.
     */
    private ArrayList<CheckBox> checksUsoSemanal = new ArrayList();
    private ArrayList<CheckBox> checksUsoHorario = new ArrayList<>();
    /**
     * Index order is read directly by the handler: months 0 to 11, weekdays 0 to 6, hours 0 to 23.
     */
    private ArrayList<Slider> slidersUsoMensual = new ArrayList<>();
    /**
     * The weekly list must hold at least 7 sliders and the hourly one 24; the monthly list above
     * needs 12.
     */
    private ArrayList<Slider> slidersUsoSemanal = new ArrayList<>();
    private ArrayList<Slider> slidersUsoHorario = new ArrayList<>();
    private ArrayList<ImageView> imagesUsoMensual = new ArrayList<>();
    private ArrayList<ImageView> imagesUsoSemanal = new ArrayList<>();
    private ArrayList<ImageView> imagesUsoHorario = new ArrayList<>();
    
    /**
     * Shows the warning icon on img and attaches the shared tooltip tooltipModificado whenever s
     * changes.
     * handleComboPerfilUsoAction removes them again after it loads values from the database.
     */
    private void modChangeListener(Slider s, ImageView img){
        s.valueProperty().addListener(new ChangeListener<Number>(){
            @Override
            public void changed(ObservableValue <? extends Number> observableValue, Number oldValue, Number newValue){
                if(newValue != oldValue){
                    img.setImage(new Image(HerramientaECSEFXMLController.class.getResourceAsStream("images/warning.png")));
                    Tooltip.install(img, tooltipModificado);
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
                                // Each panel takes 1.5 times its own area; only whole panels fit.
                                int maxNumPaneles = (int) Math.floor(supDispSST/(supPanel*1.5));
                                double maxSupPaneles = Calculos.roundDecimal((maxNumPaneles*supPanel*1.5), 2);
                                sliderSupInstSST.setMax(maxSupPaneles);
                                sliderSupInstSSTMej.setMax(maxSupPaneles);
                                sliderSupInstSST.setBlockIncrement(supPanel);
                                sliderSupInstSSTMej.setBlockIncrement(supPanel);
                                // An odd panel count splits the maximum into 5 major ticks and an
                                // even count into 4; with no panel the ticks stay as they were. The
                                // minor ticks are then spaced about one panel apart.
                                if(maxNumPaneles%2 == 1){
                                    sliderSupInstSST.setMajorTickUnit(Calculos.roundDecimal((maxSupPaneles/5),2));
                                    sliderSupInstSSTMej.setMajorTickUnit(Calculos.roundDecimal((maxSupPaneles/5),2));
                                } else if (maxNumPaneles > 0) {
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
                            } else if (maxNumPaneles > 0) {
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
            Tooltip.uninstall(imagesUsoMensual.get(i), tooltipModificado);
            imagesUsoMensual.get(i).setImage(null);
        });
        checksUsoSemanal.forEach((c) -> {
            int i = checksUsoSemanal.indexOf(c);
            Tooltip.uninstall(imagesUsoSemanal.get(i),tooltipModificado);
            imagesUsoSemanal.get(i).setImage(null);
        });
        checksUsoHorario.forEach((c) -> {
            int i = checksUsoHorario.indexOf(c);
            Tooltip.uninstall(imagesUsoHorario.get(i), tooltipModificado);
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
            Tooltip.uninstall(iv, tooltipModificado);
            iv.setImage(null);
            // A base U of 0 means no row or a zero value. That case skips the insulation step,
            // which divides by uBase.
            if(uBase != 0){
                hb = (HBox) vb.getChildren().get(i+2);
                cmb = (ComboBox) hb.getChildren().get(1);
                // With no insulation, the resulting U equals the base U.
                if(cmb.getValue() == null || cmb.getValue().toString().equals("Sin aislación")){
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
    @FXML
    private VBox vBoxFachadas;
    @FXML
    private VBox vBoxMNS;
    @FXML
    private VBox vBoxMNSMej;
    /**
     * These lists are indexed by facade number minus 1 and supply the angle and window percentage
     * for the facade limit check.
     */
    private ArrayList<TextField> textsAngNorteFachMej = new ArrayList<>();
    private ArrayList<TextField> textsPorcVanosFachMej=new ArrayList();

    /**
     * Controls whether walls not touching the ground are read and built in all three variants;
     * when it is unticked, numMNS is ignored.
     */
    @FXML private CheckBox checkMNS;
    @FXML
    private Button buttonNuevoMNS;
    @FXML
    private Button buttonElimMNS;
    @FXML
    private VBox vBoxVanosMNS;
    @FXML
    private VBox vBoxVanosMNSMej;
    
       
    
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
                                Tooltip.install(iv, tooltipModificado);
                            }else{
                                ImageView iv=(ImageView) hb.getChildren().get(2);
                                Tooltip.uninstall(iv, tooltipModificado);
                                iv.setImage(null);
                            }
                        }
                    } catch (SQLException ex) {
                        Logger.getLogger(HerramientaECSEFXMLController.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }else{
                    ImageView iv=(ImageView) hb.getChildren().get(2);
                    iv.setImage(new Image(HerramientaECSEFXMLController.class.getResourceAsStream("images/warning.png")));
                    Tooltip.install(iv, tooltipModificado);
                }
                hb=(HBox)vb.getChildren().get(i+1);
                cmb=(ComboBox)hb.getChildren().get(1);
                if (cmb.getValue()!=null && !cmb.getValue().toString().equals("Sin aislación")){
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
                    // With no insulation type chosen, or "Sin aislación", the total equals the base
                    // rounded to two decimals.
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
            double porcVanos;
            try {
                porcVanos=format.parse(tf.getText()).doubleValue();
            } catch (ParseException ex) {
                Logger.getLogger(HerramientaECSEFXMLController.class.getName()).log(Level.SEVERE, null, ex);
                return;
            }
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
            double porcVanos;
            try {
                porcVanos=format.parse(tf.getText()).doubleValue();
            } catch (ParseException ex) {
                Logger.getLogger(HerramientaECSEFXMLController.class.getName()).log(Level.SEVERE, null, ex);
                return;
            }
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
        if (numFachadas<NUM_MAX_ELEM_ENVOLV){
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
        if (numMNS<NUM_MAX_ELEM_ENVOLV){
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
                // the same HBox, with tooltip tooltipModificado. Entering 0.85 removes the icon and the
                // tooltip.
                if (fs != 0.85) {
                    HBox hb = (HBox)tf.getParent();
                    ImageView iv = (ImageView)hb.getChildren().get(2);
                    iv.setImage(new Image(HerramientaECSEFXMLController.class.getResourceAsStream("images/warning.png")));
                    Tooltip.install(iv, tooltipModificado);
                } else {
                    HBox hb = (HBox)tf.getParent();
                    ImageView iv = (ImageView)hb.getChildren().get(2);
                    Tooltip.uninstall(iv, tooltipModificado);
                    iv.setImage(null);
                }
            } catch (ParseException ex) {
                Logger.getLogger(HerramientaECSEFXMLController.class.getName()).log(Level.SEVERE, null, ex);
            }
        }

    @FXML
        private void buttonNuevaTCHClick(ActionEvent event) {
            // Between 1 and 15 TCH rows are visible, and row n is child n-1 of vBoxTCH.
            if (numTCH < NUM_MAX_ELEM_ENVOLV) {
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
            if (numPCT < NUM_MAX_ELEM_ENVOLV) {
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
            if (numPV < NUM_MAX_ELEM_ENVOLV) {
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
            if (numCCT < NUM_MAX_ELEM_ENVOLV) {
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
                            // Fuel heating cannot carry cooling, so the link is undone.
                            checkRefriCalef.setSelected(false);
                            handleCheckRefriCalefAction(null);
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
                // With no heating equipment, the energy selection is cleared and locked, so no
                // stale value remains. The set-point stays: the demand calculation reads it.
                comboEnerCalef.setValue(null);
                comboEnerCalef.setDisable(true);
            }
        }
    
    @FXML
        private void handleComboEqRefriAction(ActionEvent event) {
            if ((comboEqRefri.getValue() != null) && (!comboEqRefri.getValue().toString().equals("Sin equipo"))) {
                comboEnerRefri.setDisable(false);
                comboTempRefri.setDisable(false);
            } else {
                // With no cooling equipment, the energy selection is cleared and locked. The
                // set-point stays: the demand calculation reads it.
                comboEnerRefri.setValue(null);
                comboEnerRefri.setDisable(true);
            }
        }
    
    @FXML
        private void handleCheckSSTAction(ActionEvent event) {
            // Ticking is undone when checkArgumentsOptSST rejects the current inputs.
            if (checkSST.isSelected() && !checkArgumentsOptSST(checkSST)) {
                checkSST.setSelected(false);
            } else {
                // This branch runs both when the box is unticked and when it is ticked with
                // accepted inputs. In both cases the collector type is reset.
                comboTipoColSST.setValue(null);
            }
        }
    
    
    @FXML
    private void handleComboTipoColSSTAction(ActionEvent event) {
        try {
            // NumberFormat.parse reads only a leading number, so "12abc" passes as 12. Empty or
            // non-positive area only sets the label, and unparseable text goes to the outer catch.
            if(textSupDispSST.getText().isEmpty() == false && format.parse(textSupDispSST.getText()).doubleValue() > 0){
                if(comboTipoColSST.getValue() != null){
                    try {
                        // This Statement is reused for every query below. Each new executeQuery
                        // closes the ResultSet it returned before.
                        Statement stmt = con.createStatement();
                        double supDispSST = Calculos.roundDecimal(format.parse(textSupDispSST.getText()).doubleValue(), 2);
                        //REC. DATOS DE COMUNA SELECCIONADA EN UNA INSTANCIA DE OBJETO COMUNA
                        String cod = "";
                        int altitud = 0;
                        double contribucion = 0;
                        PreparedStatement pstmt = con.prepareStatement("SELECT Codigo, Altitud, Contribucion FROM ROOTECSEDB.Comunas WHERE Nombre=?");
                        pstmt.setString(1, comboComuna.getValue().toString());
                        ResultSet rs = pstmt.executeQuery();
                        // If no row matches, cod stays "" and altitud and contribucion stay 0, and
                        // the Comuna is still built with those values.
                        if(rs.next()){
                            cod = rs.getString("Codigo");
                            altitud = rs.getInt("Altitud");
                            contribucion = rs.getDouble("Contribucion");
                        }
                        String nomComuna = comboComuna.getValue().toString();
                        // The commune name is used as a column name in the hourly tables, so
                        // spaces become underscores to match those columns.
                        nomComuna = nomComuna.replace(" ", "_");
                        ArrayList<Double> temp = getArrayDoubleFromDB(stmt, "SELECT " + nomComuna + " FROM ROOTECSEDB.Temp", NUMHORAS);
                        ArrayList<Double> ghi = getArrayDoubleFromDB(stmt, "SELECT " + nomComuna + " FROM ROOTECSEDB.GHI", NUMHORAS);
                        ArrayList<Double> radWRF = getArrayDoubleFromDB(stmt, "SELECT " + nomComuna + " FROM ROOTECSEDB.Rad_WRF", NUMHORAS);
                        ArrayList<Double> radS = getArrayDoubleFromDB(stmt, "SELECT " + nomComuna + " FROM ROOTECSEDB.Rad_S", NUMHORAS);
                        ArrayList<Double> radO = getArrayDoubleFromDB(stmt, "SELECT " + nomComuna + " FROM ROOTECSEDB.Rad_O", NUMHORAS);
                        ArrayList<Double> radNO = getArrayDoubleFromDB(stmt, "SELECT " + nomComuna + " FROM ROOTECSEDB.Rad_NO", NUMHORAS);
                        ArrayList<Double> radN = getArrayDoubleFromDB(stmt, "SELECT " + nomComuna + " FROM ROOTECSEDB.Rad_N", NUMHORAS);
                        ArrayList<Double> radNE = getArrayDoubleFromDB(stmt, "SELECT " + nomComuna + " FROM ROOTECSEDB.Rad_NE", NUMHORAS);
                        ArrayList<Double> radE = getArrayDoubleFromDB(stmt, "SELECT " + nomComuna + " FROM ROOTECSEDB.Rad_E", NUMHORAS);
                        ArrayList<Double> pvSSF = getArrayDoubleFromDB(stmt, "SELECT " + nomComuna + " FROM ROOTECSEDB.PV", NUMHORAS);
                        HashMap<Integer,ArrayList<Double>> fCorrecRadIncl = new HashMap<>();
                        // Latitude is rounded to whole degrees to match the Latitud key, for
                        // example 33.46 gives 33.
                        int latitudInt = (int)Calculos.roundDecimal(Calculos.transfCoord(textLatitud.getText()),0);
                        rs = stmt.executeQuery("SELECT * FROM ROOTECSEDB.F_Correc_Rad_Incl WHERE Latitud=" + latitudInt);
                        while(rs.next()){
                            // Values are read by position, columns 3 to 14, so this depends on the
                            // column order of F_Correc_Rad_Incl. A repeated Inclinacion overwrites
                            // the earlier entry.
                            fCorrecRadIncl.put(rs.getInt("Inclinacion"), new ArrayList<>(Arrays.asList(rs.getDouble(3), rs.getDouble(4), rs.getDouble(5), rs.getDouble(6), rs.getDouble(7), rs.getDouble(8), rs.getDouble(9), rs.getDouble(10), rs.getDouble(11), rs.getDouble(12), rs.getDouble(13), rs.getDouble(14))));
                        }
                        Comuna comuna = new Comuna(comboComuna.getValue().toString(), comboProvincia.getValue().toString(), comboRegion.getValue().toString(), cod, textLatitud.getText(), textLongitud.getText(), altitud, temp, ghi, radWRF, radS, radO, radNO, radN, radNE, radE, pvSSF, contribucion, fCorrecRadIncl);
                        //REC. PARAMETROS USO RELACIONADOS A LA DEMANDA DE ACS Y CALEFACCION
                        int numOcup = Integer.parseInt(textNumOcup.getText());
                        String valPerfil = comboPerfilUso.getValue().toString();
                        // The profile text must look like "A - B". tipoEdif takes what comes
                        // before " -" and uso what follows "- ". Text without "-" throws
                        // StringIndexOutOfBoundsException, which neither catch handles.
                        String tipoEdif = valPerfil.substring(0, valPerfil.indexOf("-")-1).trim();
                        String uso = valPerfil.substring(valPerfil.indexOf("-")+2, valPerfil.length()).trim();
                        //TRANSFORMO LOS VALORES A QUE SE NORMALICE A 1 AL MOMENTO DE CREAR LOS PERFILES DE USO
                        ArrayList<Double> perfilMes = new ArrayList<>(MESES_AÑO);
                        ArrayList<Double> perfilDia = new ArrayList<>(DIAS_SEMANA);
                        ArrayList<Double> perfilHora = new ArrayList<>(HORAS_DIA);
                        // Each slider value is divided by 100 and rounded to 2 decimals, for
                        // example 75 gives 0.75. The lists need at least 12, 7 and 24 sliders,
                        // otherwise get throws.
                        for (int i=0; i<MESES_AÑO; i++) {perfilMes.add(i, Calculos.roundDecimal(slidersUsoMensual.get(i).getValue()/100,2));}
                        for (int i=0; i<DIAS_SEMANA; i++) {perfilDia.add(i, Calculos.roundDecimal(slidersUsoSemanal.get(i).getValue()/100,2));}
                        for (int i=0; i<HORAS_DIA; i++) {perfilHora.add(i, Calculos.roundDecimal(slidersUsoHorario.get(i).getValue()/100,2));}
                        int aguaPers = 0;
                        double ventPers = 0, ventSup = 0;
                        pstmt = con.prepareStatement("SELECT * FROM ROOTECSEDB.Usos WHERE Uso=?");
                        pstmt.setString(1, uso);
                        rs = pstmt.executeQuery();
                        if(rs.next()){
                            aguaPers = rs.getInt("Agua_Pers");
                            ventPers = rs.getDouble("Vent_Pers");
                            ventSup = rs.getDouble("Vent_Sup");
                        }
                        PerfilUso perfilEdif = new PerfilUso(tipoEdif, uso, perfilMes, perfilDia, perfilHora, aguaPers, ventPers, ventSup);
                        double supUtil = Calculos.roundDecimal(format.parse(textSupUtil.getText()).doubleValue(), 2);
                        //DEFINO EQUIPO ACS
                        String nombreEqACS = comboEqACS.getValue().toString();
                        // supUtil is parsed before this call, so a bad area skips the whole slider
                        // update.
                        Equipo eqACS = crearEquipo(stmt, nombreEqACS, "ACS", comuna, supUtil);
                        //DEF. EQUIPO SST SEGUN USUARIO
                        ColectorSolar colSST = null;
                        double supInstSST = 0;
                        if(checkSST.isSelected()){
                            String tipoCol = comboTipoColSST.getValue().toString();
                            colSST = crearColectorSolar(stmt, checkSST.isSelected(), tipoCol, supInstSST, comuna);
                        }
                        else{
                            colSST = crearColectorSolar(stmt, checkSST.isSelected(), "Sin equipo", 0, null);
                        }
                        double supInstMax = optimizarSST(colSST, supDispSST, comuna, numOcup, perfilEdif, eqACS);
                        double supPanel = colSST.getSuperficie();
                        // Each panel is counted at 1.5 times its area. For example, supInstMax 30
                        // and supPanel 2.0 give 30/3 = 10 panels, so the slider max is 20.0.
                        int maxNumPaneles = (int)Calculos.roundDecimal(supInstMax/(supPanel*1.5),0);
                        double maxSupPaneles = Calculos.roundDecimal(maxNumPaneles*supPanel, 1);
                        sliderSupInstSST.setMax(maxSupPaneles);
                        sliderSupInstSSTMej.setMax(maxSupPaneles);
                        sliderSupInstSST.setBlockIncrement(supPanel);
                        sliderSupInstSSTMej.setBlockIncrement(supPanel);
                        //DEFINO TICKS SEGUN EL NUMERO MAXIMO DE PANELES
                        if(maxNumPaneles >= 4){
                            if(maxNumPaneles%2 == 1){
                                sliderSupInstSST.setMajorTickUnit(Calculos.roundDecimal(maxSupPaneles/3, 1));
                                sliderSupInstSSTMej.setMajorTickUnit(Calculos.roundDecimal(maxSupPaneles/3, 1));
                            }
                            else{
                                sliderSupInstSST.setMajorTickUnit(Calculos.roundDecimal(maxSupPaneles/2, 1));
                                sliderSupInstSSTMej.setMajorTickUnit(Calculos.roundDecimal(maxSupPaneles/2, 1));
                            }
                            sliderSupInstSST.setMinorTickCount((int)(Calculos.roundDecimal(sliderSupInstSST.getMajorTickUnit()/supPanel, 0)-1));
                            sliderSupInstSSTMej.setMinorTickCount((int)(Calculos.roundDecimal(sliderSupInstSSTMej.getMajorTickUnit()/supPanel, 0)-1));
                        }
                        else if(maxNumPaneles > 0){
                            sliderSupInstSST.setMajorTickUnit(Calculos.roundDecimal(maxSupPaneles/maxNumPaneles, 1));
                            sliderSupInstSSTMej.setMajorTickUnit(Calculos.roundDecimal(maxSupPaneles/maxNumPaneles, 1));
                            sliderSupInstSST.setMinorTickCount(0);
                            sliderSupInstSSTMej.setMinorTickCount(0);
                        }
                        else{
                            sliderSupInstSST.setValue(0);
                            lblPanelesSST.setText("Demanda insuficiente");
                            sliderSupInstSSTMej.setValue(0);
                            lblPanelesSSTMej.setText("Demanda insuficiente");
                        }
                    } 
                    catch (SQLException ex) {
                        Logger.getLogger(HerramientaECSEFXMLController.class.getName()).log(Level.SEVERE, null, ex);
                    }            
                }
                else{
                    lblPanelesSST.setText("Tipo de colector no seleccionado");
                }
            }
            else{
                lblPanelesSST.setText("Sin superficie disponible");
            }
        } 
        catch (ParseException ex) {
            Logger.getLogger(HerramientaECSEFXMLController.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    @FXML
    private void handleCheckSSFAction(ActionEvent event) {
        try {
            if(textSupDispSSF.getText().isEmpty() == false && format.parse(textSupDispSSF.getText()).doubleValue() > 0){
                double supDispSSF = format.parse(textSupDispSSF.getText()).doubleValue();
                try {
                    Statement stmt = con.createStatement();
                    ResultSet rs = stmt.executeQuery("SELECT Superficie, Potencia FROM ROOTECSEDB.Colectores_Solares WHERE Colector='Sistema fotovoltaico (2 m2)'");
                    // If the named collector row is missing, the sliders keep their previous
                    // settings.
                    if(rs.next()){
                        int maxNumPaneles;
                        double supPanel = Calculos.roundDecimal(rs.getDouble("Superficie"), 1);
                        double potPanel = Calculos.roundDecimal(rs.getDouble("Potencia"), 1);
                        // Floor keeps the panels within the available area. For example,
                        // 10.0/(2.0*1.5) = 3.33 gives 3 panels.
                        maxNumPaneles = (int) Math.floor(supDispSSF/(supPanel*1.5));
                        double maxPotPaneles = Calculos.roundDecimal(maxNumPaneles*potPanel, 1);
                        sliderPotInstSSF.setMax(maxPotPaneles);
                        sliderPotInstSSFMej.setMax(maxPotPaneles);
                        sliderPotInstSSF.setBlockIncrement((Calculos.roundDecimal(potPanel,1)));
                        sliderPotInstSSFMej.setBlockIncrement((Calculos.roundDecimal(potPanel,1)));
                        if((maxNumPaneles % 2) == 1){
                            sliderPotInstSSF.setMajorTickUnit(Calculos.roundDecimal(maxPotPaneles/3, 1));
                            sliderPotInstSSFMej.setMajorTickUnit(Calculos.roundDecimal(maxPotPaneles/3, 1));
                        }
                        else if (maxNumPaneles > 0) {
                            sliderPotInstSSF.setMajorTickUnit(Calculos.roundDecimal(maxPotPaneles/2, 1));
                            sliderPotInstSSFMej.setMajorTickUnit(Calculos.roundDecimal(maxPotPaneles/2, 1));
                        }
                        // One minor tick per panel, for example 4 panels of 0.5 give max 2.0,
                        // major 1.0 and 1 minor tick.
                        sliderPotInstSSF.setMinorTickCount((int)(Calculos.roundDecimal(sliderPotInstSSF.getMajorTickUnit()/potPanel, 0)-1));
                        sliderPotInstSSFMej.setMinorTickCount((int)(Calculos.roundDecimal(sliderPotInstSSFMej.getMajorTickUnit()/potPanel, 0)-1));
                    }
                } 
                catch (SQLException ex) {
                    Logger.getLogger(HerramientaECSEFXMLController.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
            else{
                lblPanelesSSF.setText("Sin superficie disponible");
            }    
        } 
        catch (ParseException ex) {
            Logger.getLogger(HerramientaECSEFXMLController.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    @FXML private TextArea textDireccion;
    /**
     * Per-element lists are indexed by element number. Before a file is loaded, each must already
     * hold at least as many controls as the count read for its element type.
     */
    private ArrayList<ComboBox> combosSolConstrFach = new ArrayList<>();
    private ArrayList<ComboBox> combosSolConstrMNS = new ArrayList<>();
    
    //ComboBox para el tipo de aislación de faachada y MNS (actual y mejorada)
    private ArrayList<ComboBox> combosTIFach = new ArrayList<>();
    private ArrayList<ComboBox> combosTIMNS = new ArrayList<>();
    
    //ComboBox para el espesor de la aislación de faachada y MNS (actual y mejorada)
    private ArrayList<ComboBox> combosEspTIFach = new ArrayList<>();
    private ArrayList<ComboBox> combosEspTIMNS = new ArrayList<>();
    
    //Datos Fachadas ------------------------------------------------------
    //TextBoxes para el ángulo con respecto al N geográfico de cada Fachada
    private ArrayList<TextField> textsAngNorte = new ArrayList<>();
    
    //TextBoxes para la superficie de cada fachada
    private ArrayList<TextField> textsSupFach = new ArrayList<>();
    
    //TextBoxes para la superficie de cada MNS
    private ArrayList<TextField> textsSupMNS = new ArrayList<>();
    
    //TextBoxes para el porcentaje de vanos de cada fachada
    private ArrayList<TextField> textsPorcVanosFach = new ArrayList<>();
    /**
     * These hold percentages; the envelope loops divide them by 100 to split the opaque and glazed
     * areas.
     */
    private ArrayList<TextField> textsPorcVanosMNS = new ArrayList<>();
    private ArrayList<TextField> textsUbaseFach = new ArrayList<>();
    private ArrayList<TextField> textsUbaseMNS = new ArrayList<>();
    
    //ComboBox para la solución constructiva de cada cerramiento (TCH, PCT, PV y CCT)
    private ArrayList<ComboBox> combosSolTCH = new ArrayList<>();
    private ArrayList<ComboBox> combosSolPCT = new ArrayList<>();
    private ArrayList<ComboBox> combosSolPV = new ArrayList<>();
    private ArrayList<ComboBox> combosSolCCT = new ArrayList<>();
    
    //ComboBox para el tipo de aislación de cada cerramiento (TCH, PCT y PV)
    private ArrayList<ComboBox> combosTITCH = new ArrayList<>();
    private ArrayList<ComboBox> combosTIPCT = new ArrayList<>();
    private ArrayList<ComboBox> combosTIPV = new ArrayList<>();
    private ArrayList<ComboBox> combosTICCT = new ArrayList<>();
    private ArrayList<ComboBox> combosEspTITCH = new ArrayList<>();
    private ArrayList<ComboBox> combosEspTIPCT = new ArrayList<>();
    private ArrayList<ComboBox> combosEspTIPV = new ArrayList<>();
    private ArrayList<ComboBox> combosEspTICCT = new ArrayList<>();

    /**
     * Validates in two phases. First it lists every empty required field, grouped by tab. Only
     * when nothing is missing does it parse values and check ranges. Keeping the phases in this
     * order is what makes the later parses and the getValue().equals call safe from empty text and
     * null values.
     */
    @FXML
    private void btnValBaseClick(ActionEvent event){
    
        String msgLoc="";     
        if (comboRegion.getValue()==null) msgLoc+="\tRegión\n";
        if (comboProvincia.getValue()==null) msgLoc+="\tProvincia\n";
        if (comboComuna.getValue()==null) msgLoc+="\tComuna\n";
        if (textDireccion.getText().isEmpty()) msgLoc+="\tDirección\n";
        if (comboZona.getValue()==null) msgLoc+="\tZona climática\n";
        if (!msgLoc.isEmpty()) msgLoc="Pestaña localización:\n"+msgLoc;
        
        String msgEdi="";        
        if (textSupUtil.getText().isEmpty()) msgEdi+="\tSuperficie útil\n";
        if (textAltPlantas.getText().isEmpty()) msgEdi+="\tAltura de plantas\n";
        if (textNumPlantas.getText().isEmpty()) msgEdi+="\tNúmero de plantas\n";
        if (textSupCalef.getText().isEmpty()) msgEdi+="\tSuperficie calefactada\n";
        if (textSupRefri.getText().isEmpty()) msgEdi+="\tSuperficie refrigerada\n";
        if (textSupDispSST.getText().isEmpty()) msgEdi+="\tSuperficie disponible para sistemas solares térmicos\n";
        if (textSupDispSSF.getText().isEmpty()) msgEdi+="\tSuperficie disponible para sistemas solares fotovoltáicos\n";
        if (!msgEdi.isEmpty()) msgEdi="Pestaña edificio:\n"+msgEdi;
        
        String msgUso="";
        if (comboPerfilUso.getValue()==null) msgUso+="\tUso del edificio\n";
        if (textNumOcup.getText().isEmpty()) msgUso+="\tNúmero de ocupantes\n";
        if (!msgUso.isEmpty()) msgUso="Pestaña uso:\n"+msgUso;

        String msgFach="";
        // A thickness is required only when the insulation choice is something other than the
        // exact item text "Sin aislación". Renaming that combo item changes this rule.
        for (int i=0;i<numFachadas;i++){
            if (textsAngNorte.get(i).getText().isEmpty()) msgFach+="\tÁngulo al norte fachada "+(i+1)+"\n";
            if (textsSupFach.get(i).getText().isEmpty()) msgFach+="\tSuperficie de fachada "+(i+1)+"\n";
            if (textsPorcVanosFach.get(i).getText().isEmpty()) msgFach+="\tPorcentaje de vanos de fachada "+(i+1)+"\n";
            if (combosSolConstrFach.get(i).getValue()==null) msgFach+="\tSolución constructiva de fachada "+(i+1)+"\n";
            if (textsUbaseFach.get(i).getText().isEmpty()) msgFach+="\tTransmitancia térmica base de fachada "+(i+1)+"\n";
            if (combosTIFach.get(i).getValue()==null) msgFach+="\tAislación térmica de fachada "+(i+1)+"\n";
            else if (!combosTIFach.get(i).getValue().toString().equals("Sin aislación")){
                if (combosEspTIFach.get(i).getValue()==null) msgFach+="\tEspesor de aislación térmica de fachada "+(i+1)+"\n";
            }
        }
        // Rows of an unchecked section are not validated, whatever they hold.
        if (checkMNS.isSelected()){
            for (int i=0;i<numMNS;i++){
                if (textsSupMNS.get(i).getText().isEmpty()) msgFach+="\tSuperficie de muro no soleado "+(i+1)+"\n";
                if (textsPorcVanosMNS.get(i).getText().isEmpty()) msgFach+="\tPorcentaje de vanos de muro no soleado "+(i+1)+"\n";
                if (combosSolConstrMNS.get(i).getValue()==null) msgFach+="\tSolución constructiva de muro no soleado "+(i+1)+"\n";
                if (textsUbaseMNS.get(i).getText().isEmpty()) msgFach+="\tTransmitancia térmica base de muro no soleado "+(i+1)+"\n";
                if (combosTIMNS.get(i).getValue()==null) msgFach+="\tAislación térmica de muro no soleado "+(i+1)+"\n";
                else if (!combosTIMNS.get(i).getValue().toString().equals("Sin aislación")){
                    if (combosEspTIMNS.get(i).getValue()==null) msgFach+="\tEspesor de aislación térmica de muro no soleado "+(i+1)+"\n";
                }
            }
        }
        if (!msgFach.isEmpty()) msgFach="Pestaña fachadas:\n"+msgFach;
        
        String msgVan=""; 
        // Only the exact text "0" skips the window fields. Any other text requires frame, glass
        // and solar factor, including "0.0" and "00".
        for (int i=0;i<numFachadas;i++){
            if (!textsPorcVanosFach.get(i).getText().equals("0")){
                if (combosMarcoFach.get(i).getValue()==null) msgVan+="\tMarco de vanos de fachada "+(i+1)+"\n";
                if (combosVidrioFach.get(i).getValue()==null) msgVan+="\tVidrio de vanos de fachada "+(i+1)+"\n";
                if (textsFSVanosFach.get(i).getText().isEmpty()) msgVan+="\tFactor solar de vanos de fachada "+(i+1)+"\n";
            }
        }
        // For these rows only frame and glass are required. No solar factor is checked.
        if (checkMNS.isSelected()){
            for (int i=0;i<numMNS;i++){
                if (!textsPorcVanosMNS.get(i).getText().equals("0")){
                    if (combosMarcoMNS.get(i).getValue()==null) msgVan+="\tMarco de vanos de muro no soleado "+(i+1)+"\n";
                    if (combosVidrioMNS.get(i).getValue()==null) msgVan+="\tVidrio de vanos de muro no soleado "+(i+1)+"\n";
                }
            }
        }
        if (!msgVan.isEmpty()) msgVan="Pestaña vanos:\n"+msgVan;
        
        String msgOtr=""; 
        for (int i=0;i<numTCH;i++){
            if (textsSupTCH.get(i).getText().isEmpty()) msgOtr+="\tSuperficie de techumbre "+(i+1)+"\n";            
            if (combosSolTCH.get(i).getValue()==null) msgOtr+="\tSolución constructiva de techumbre "+(i+1)+"\n";
            if (textsUbaseTCH.get(i).getText().isEmpty()) msgOtr+="\tTransmitancia térmica base de techumbre "+(i+1)+"\n";
            if (combosTITCH.get(i).getValue()==null) msgOtr+="\tAislación térmica de techumbre "+(i+1)+"\n";
            else if (!combosTITCH.get(i).getValue().toString().equals("Sin aislación")){
                if (combosEspTITCH.get(i).getValue()==null) msgOtr+="\tEspesor de aislación térmica de techumbre "+(i+1)+"\n";
            }
        }       
        for (int i=0;i<numPCT;i++){
            if (textsSupPCT.get(i).getText().isEmpty()) msgOtr+="\tSuperficie de piso en contacto con el terreno "+(i+1)+"\n";
            if (combosSolPCT.get(i).getValue()==null) msgOtr+="\tSolución constructiva de piso en contacto con el terreno "+(i+1)+"\n";
            if (textsUbasePCT.get(i).getText().isEmpty()) msgOtr+="\tTransmitancia térmica base de piso en contacto con el terreno "+(i+1)+"\n";
            if (combosTIPCT.get(i).getValue()==null) msgOtr+="\tAislación térmica de piso en contacto con el terreno "+(i+1)+"\n";
            else if (!combosTIPCT.get(i).getValue().toString().equals("Sin aislación")){
                if (combosEspTIPCT.get(i).getValue()==null) msgOtr+="\tEspesor de aislación térmica de piso en contacto con el terreno "+(i+1)+"\n";
            }
        }
        if (checkPV.isSelected()){
            for (int i=0;i<numPV;i++){
                if (textsSupPV.get(i).getText().isEmpty()) msgOtr+="\tSuperficie de piso ventilado "+(i+1)+"\n";
                if (combosSolPV.get(i).getValue()==null) msgOtr+="\tSolución constructiva de piso ventilado "+(i+1)+"\n";
                if (textsUbasePV.get(i).getText().isEmpty()) msgOtr+="\tTransmitancia térmica base de piso ventilado "+(i+1)+"\n";
                if (combosTIPV.get(i).getValue()==null) msgOtr+="\tAislación térmica de piso ventilado "+(i+1)+"\n";
                else if (!combosTIPV.get(i).getValue().toString().equals("Sin aislación")){
                    if (combosEspTIPV.get(i).getValue()==null) msgOtr+="\tEspesor de aislación térmica de piso ventilado "+(i+1)+"\n";
                }
            }
        }
        if (checkCCT.isSelected()){
            for (int i=0;i<numCCT;i++){
                if (textsSupCCT.get(i).getText().isEmpty()) msgOtr+="\tSuperficie de cerramiento en contacto con el terreno "+(i+1)+"\n"; 
                if (combosSolCCT.get(i).getValue()==null) msgOtr+="\tSolución constructiva de cerramiento en contacto con el terreno "+(i+1)+"\n";
                if (textsUbaseCCT.get(i).getText().isEmpty()) msgOtr+="\tTransmitancia térmica base de cerramiento en contacto con el terreno "+(i+1)+"\n";
                if (combosTICCT.get(i).getValue()==null) msgOtr+="\tAislación térmica de cerramiento en contacto con el terreno "+(i+1)+"\n";
                else if (!combosTICCT.get(i).getValue().toString().equals("Sin aislación")){
                    if (combosEspTICCT.get(i).getValue()==null) msgOtr+="\tEspesor de aislación térmica de cerramiento en contacto con el terreno "+(i+1)+"\n";
                }
            }
        }
        if (!msgOtr.isEmpty()) msgOtr="Pestaña otros cerramientos:\n"+msgOtr;
        
        String msgEner=""; 
        if (comboEqACS.getValue()==null) msgEner+="\tEquipo de agua caliente sanitaria (ACS)\n";
        else if (!comboEqACS.getValue().toString().equals("Sin equipo")){
            if (comboEnerACS.getValue()==null) msgEner+="\tEnergía de agua caliente sanitaria (ACS)\n";
        }
        if (comboEqCalef.getValue()==null) msgEner+="\tEquipo de calefacción\n";
        else if (!comboEqCalef.getValue().toString().equals("Sin equipo")){
            if (comboEnerCalef.getValue()==null) msgEner+="\tEnergía de calefacción\n";
        }
        if (comboTempCalef.getValue()==null) msgEner+="\tTemperatura de consigna de calefacción\n";
        if (comboEqRefri.getValue()==null) msgEner+="\tEquipo de refrigeración\n";
        else if (!comboEqRefri.getValue().toString().equals("Sin equipo")){
            if (comboEnerRefri.getValue()==null) msgEner+="\tEnergía de refrigeración\n";
        }
        if (comboTempRefri.getValue()==null) msgEner+="\tTemperatura de consigna de refrigeración\n";
        if (checkSST.isSelected()){ if (comboTipoColSST.getValue()==null) msgEner+="\tTipo de colectores de sistema solar térmico\n";}
        if (comboSistIlum.getValue()==null) msgEner+="\tSistema de iluminación\n";
        if (comboSistMecVent.getValue()==null) msgEner+="\tSistema mecánico de ventilación\n";
        if (!msgEner.isEmpty()) msgEner="Pestaña energía:\n"+msgEner;
        
        // Tab blocks are joined in tab order. Each block got its heading only if it had entries,
        // so an empty msg means nothing is missing.
        String msg=msgLoc+msgEdi+msgUso+msgFach+msgVan+msgOtr+msgEner;
        if (!msg.isEmpty()){
            Alert a=new Alert(Alert.AlertType.WARNING);
            a.setHeaderText("Faltan por especificar algunos datos");
            a.setContentText(msg+"\nMientras no los rellene, no podrá continuar.");
            // show() does not block. The handler returns while the dialog is open, and all buttons
            // and panes keep their state.
            a.show();
        } else {
        
            // Any ParseException thrown directly in this block ends the whole second phase. It is
            // logged, no dialog is shown, and the base stays unvalidated.
            try {
                
                String msg2edi="";
                
                // Surfaces are compared after parsing, not as text. For example "1.000" against
                // "900" compares 1000 with 900 in a locale that uses "." for grouping.
                if (format.parse(textSupCalef.getText()).doubleValue()>format.parse(textSupUtil.getText()).doubleValue())
                    msg2edi+="\tLa superficie calefactada no puede ser superior a la superficie útil\n";
                if (format.parse(textSupRefri.getText()).doubleValue()>format.parse(textSupUtil.getText()).doubleValue())
                    msg2edi+="\tLa superficie refrigerada no puede ser superior a la superficie útil\n";
                if (!msg2edi.isEmpty()) msg2edi="Pestaña edificio:\n"+msg2edi;
                
                String msg2fach="";
                for (int i = 0;i<numFachadas;i++){
                    // Only the upper bound is tested here, and 360 itself is accepted.
                    if (format.parse(textsAngNorte.get(i).getText()).doubleValue()>360)
                        msg2fach+="El ángulo con respecto al norte de la fachada "+(i+1)+" debe estar entre 0 y 360 grados\n";
                    // Values up to and including 60 pass.
                    if (format.parse(textsPorcVanosFach.get(i).getText()).doubleValue()>60)
                        msg2fach+="El porcentaje de vanos de la fachada "+(i+1)+" tiene un rango permitido entre 0 y 60%\n";
                }
                if (checkMNS.isSelected()){
                    for (int i=0;i<numMNS;i++) {
                        if (format.parse(textsPorcVanosMNS.get(i).getText()).doubleValue()>60)
                            msg2fach+="El porcentaje de vanos del muro no soleado "+(i+1)+" tiene un rango permitido entre 0 y 60%\n";
                    }
                }
                if (!msg2fach.isEmpty()) msg2fach="Pestaña fachadas:\n"+msg2fach;
                
                String msg2van="";
                for (int i=0;i<numFachadas;i++){
                    // This guard is needed because the factor may legitimately be empty when the
                    // facade's window percentage is "0".
                    if (!textsFSVanosFach.get(i).getText().isEmpty()){
                        // This inner catch keeps a bad factor on one facade from stopping the
                        // checks of the other facades and of the energy tab. That facade gets the
                        // same message as a factor out of range.
                        try {
                            // A factor of exactly 1 is accepted.
                            if (format.parse(textsFSVanosFach.get(i).getText()).doubleValue()>1)
                                msg2van+="El factor solar de vanos de la fachada "+(i+1)+" debe estar entre 0 y 1\n";
                        } catch (ParseException ex) {
                            Logger.getLogger(HerramientaECSEFXMLController.class.getName()).log(Level.SEVERE, null, ex);
                            msg2van+="El factor solar de vanos de la fachada "+(i+1)+" debe estar entre 0 y 1\n";
                        }
                    }
                }
                
                if (!msg2van.isEmpty()) msg2van="Pestaña vanos:\n"+msg2van;
                
                String msg2ener="";
                // Neither value can be null here, because the first phase required both
                // temperatures. Values are compared with equals, not by their text.
                if (comboTempCalef.getValue().equals(comboTempRefri.getValue()))
                    msg2ener+="Las temperaturas de consigna de calefacción y refrigeración no pueden ser iguales\n";
                if (!msg2ener.isEmpty()) msg2ener="Pestaña energía:\n"+msg2ener;
                
                String msg2=msg2edi+msg2fach+msg2van+msg2ener;
                // Range errors block progress in the same way missing data does. No state changes
                // until msg2 is empty.
                if (!msg2.isEmpty()){
                    Alert a=new Alert(Alert.AlertType.WARNING);
                    a.setHeaderText("Los datos introducidos contienen algunos errores");
                    a.setContentText(msg2+"\nDeberá subsanarlos antes de continuar.");
                    a.show();
                } else {
                    Alert a=new Alert(Alert.AlertType.INFORMATION);
                    a.setHeaderText("Información validada");
                    a.setContentText("La entrada de datos sobre el edificio base ha sido validada. "
                            + "Ahora puede continuar definiendo las mejoras a implementar. ");
                    a.show();
                    // Order matters here. The improved pane and its button are enabled and the
                    // base button disabled before the flag is set and the data is transferred.
                    // After this point the base cannot be validated again from this handler.
                    mejoradoAccordion.setDisable(false);
                    btnValMejorado.setDisable(false);
                    btnValBase.setDisable(true);
                    // This expands the improved pane, so the user lands on the next step.
                    mainAccordion.setExpandedPane(mejoradoAccordion);
                    baseValidado=true;
                    // Runs last, after baseValidado is true and the improved pane is enabled.
                    transferBaseToMejorado();
                }
            } catch (ParseException ex) {
                Logger.getLogger(HerramientaECSEFXMLController.class.getName()).log(Level.SEVERE, null, ex);
            }            
        }
    }   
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
    private Label lblPerfilUso;
    @FXML
    private Label lblNumOcup;
    private ArrayList<Label> labelsUsoMensual=new ArrayList<>();
    private ArrayList<Label> labelsUsoSemanal=new ArrayList<>();
    private ArrayList<Label> labelsUsoHorario=new ArrayList<>();
    
    private ArrayList<ComboBox> combosSolConstrFachMej=new ArrayList<>();
    private ArrayList<ComboBox> combosSolConstrMNSMej=new ArrayList<>();
    private ArrayList<TextField> textsSupFachMej=new ArrayList<>();
    private ArrayList<TextField> textsSupMNSMej=new ArrayList<>();
    private ArrayList<TextField> textsPorcVanosMNSMej=new ArrayList<>();
    
    private ArrayList<TextField> textsUbaseFachMej=new ArrayList<>();
    private ArrayList<TextField> textsUbaseMNSMej=new ArrayList<>();
    
    private ArrayList<ComboBox> combosSolTCHMej=new ArrayList<>();
    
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
            } catch (SQLException | ParseException | NumberFormatException ex) {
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
            } catch (SQLException | ParseException | NumberFormatException ex) {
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
    
  
    @FXML
    private void handleComboProtSolarAction(ActionEvent event) {
        if(runHandler){
            ComboBox cmb = (ComboBox) event.getSource();
            String nomProt = cmb.getValue().toString();
            if(!nomProt.equals("Sin protección")){
                try {
                    Statement stmt = con.createStatement();

                    // The combo's position in combosProtSolarMejF is the facade index.
                    // textsAngNorte, textsPorcVanosFach and textsFSVanosFachMej must stay in the
                    // same order. A combo missing from the list gives -1 and get() throws.
                    int numFach = combosProtSolarMejF.indexOf(cmb);
                    double ang = format.parse(textsAngNorte.get(numFach).getText()).doubleValue();
                    // Facade orientation from its angle to the north
                    String orientacion;
                    // Bands in degrees: N is 0–18 and 342 and up, NE is over 18 to 69, E is over
                    // 69 to 120, S is over 120 to under 240, O is 240 to under 291, NO is 291 to
                    // under 342. For example, 120 gives E, 240 gives O and 300 gives NO.
                    if(ang<=18 || ang>=342){
                        orientacion = "N";
                    } else if(ang>18 && ang<=69){
                        orientacion = "NE";
                    } else if(ang>69 && ang<=120){
                        orientacion = "E";
                    } else if(ang>120 && ang<240){
                        orientacion = "S";
                    } else if(ang>=240 && ang<291){
                        orientacion = "O";
                    } else {
                        orientacion = "NO";
                    }
                    double pVanos = format.parse(textsPorcVanosFach.get(numFach).getText()).doubleValue();
                    
                    String valZona = comboZona.getValue().toString();
                    // The zone value must contain "-". The code is the text before the character
                    // ahead of the first hyphen, so "A - x" gives "A". It names the column
                    // FSM_<code>, which must exist in both FSM tables.
                    String codZona = valZona.substring(0,valZona.indexOf("-")-1).trim();
                    
                    int numOcup = Integer.parseInt(textNumOcup.getText());
                    double supUtil = Calculos.roundDecimal(format.parse(textSupUtil.getText()).doubleValue(),2);
                    boolean cargaInternaAlta = true;
                    // Occupants per m² rounded to 2 decimals, with 0.1 as the threshold. 10 people
                    // over 120 m² gives 0.08, so the low table is used. 12 over 120 gives 0.10, so
                    // the high table is used. A zero area divides to Infinity and counts as high.
                    if(Calculos.roundDecimal(numOcup/supUtil,2) < 0.1){
                        cargaInternaAlta = false;
                    }
                    // Kept when no band matches or the matching cell is 0.
                    double fsmLimTDRe = 0.85;
                    ResultSet rs;
                    if(cargaInternaAlta){
                        // Band bounds: the minimum is exclusive and the maximum inclusive. A
                        // percentage equal to one band's maximum belongs to that band, not the
                        // next.
                        rs = stmt.executeQuery("SELECT FSM_"+codZona+" FROM ROOTECSEDB.FSM_Vanos_Alta WHERE Orientacion='"+orientacion+"' AND Porc_Vanos_Min<"+pVanos+" AND Porc_Vanos_Max>="+pVanos);
                        if(rs.next()){
                            if(rs.getDouble("FSM_"+codZona)!=0){
                                fsmLimTDRe = rs.getDouble("FSM_"+codZona); 
                            }
                        }
                    } else {
                        rs = stmt.executeQuery("SELECT FSM_"+codZona+" FROM ROOTECSEDB.FSM_Vanos_Baja WHERE Orientacion='"+orientacion+"' AND Porc_Vanos_Min<"+pVanos+" AND Porc_Vanos_Max>="+pVanos);
                        if(rs.next()){
                            if(rs.getDouble("FSM_"+codZona)!=0){
                                fsmLimTDRe = rs.getDouble("FSM_"+codZona); 
                            }
                        }
                    }
                    // Written with a comma as the decimal separator, so 0.85 becomes "0,85".
                    textsFSVanosFachMej.get(numFach).setText((""+fsmLimTDRe).replace('.',','));
                    // The green background marks the field as filled by this calculation.
                    textsFSVanosFachMej.get(numFach).setStyle("-fx-control-inner-background: #a6ff94");
                } catch (SQLException | ParseException ex) {
                    Logger.getLogger(HerramientaECSEFXMLController.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }
    }    
    
    @FXML
    private void handleComboEqACSMejAction(ActionEvent event) {
        // Equipment with efficiency below 1 gets fuel energies. Pellet and oil boilers are each
        // limited to their own fuel. Other fuel equipment gets every non-electric energy with a
        // cost in the selected region, with quotes doubled for SQL. Efficiency 1 or more offers
        // electricity only.
        if(comboEqACSMej.getValue()!=null && !comboEqACSMej.getValue().toString().equals("Sin equipo")){
            comboEnerACSMej.setDisable(false);
            try {
                PreparedStatement pstmt = con.prepareStatement("SELECT Rendimiento FROM ROOTECSEDB.Eqs_ACS WHERE Equipo=?");
                pstmt.setString(1, comboEqACSMej.getValue().toString());
                ResultSet rs = pstmt.executeQuery();
                if(rs.next()){
                    double r = rs.getDouble("Rendimiento");
                    if(r<1.0){
                        if(comboEqACSMej.getValue().equals("Caldera a pellet")){
                            initCombo(comboEnerACSMej,"SELECT DISTINCT Energia FROM ROOTECSEDB.Energias WHERE Energia='Pellets'");
                        } else if(comboEqACSMej.getValue().equals("Caldera a petróleo")){
                            initCombo(comboEnerACSMej,"SELECT DISTINCT Energia FROM ROOTECSEDB.Energias WHERE Energia='Petróleo'");
                        } else {
                            initCombo(comboEnerACSMej,"SELECT DISTINCT Energia FROM ROOTECSEDB.Energias WHERE Energia<>'Electricidad' AND Region='"+comboRegion.getValue().toString().replace("'", "''")+"' AND Costo IS NOT NULL");
                        }
                    } else {
                        initCombo(comboEnerACSMej,"SELECT DISTINCT Energia FROM ROOTECSEDB.Energias WHERE Energia='Electricidad'");
                    }
                    // While heating follows hot water, a new equipment choice is copied to heating
                    // along with the refreshed energy.
                    if(checkCalefACSMej.isSelected()){
                        comboEqCalefMej.setValue(comboEqACSMej.getValue());
                        comboEnerCalefMej.setValue(comboEnerACSMej.getValue());
                    }
                }
            } catch (SQLException ex) {
                Logger.getLogger(HerramientaECSEFXMLController.class.getName()).log(Level.SEVERE, null, ex);
            }
        } else {
            comboEnerACSMej.setDisable(true);
        }
    }      

    @FXML
    private void handleComboEnerACSMejAction(ActionEvent event) {
        if(comboEnerACSMej.getValue()!=null && checkCalefACSMej.isSelected()){
            comboEnerCalefMej.setValue(comboEnerACSMej.getValue());
        }
    } 

    @FXML
    private void handleCheckCalefACSMejAction(ActionEvent event) {
        // The tick only sticks when hot water has real equipment and an energy. While ticked, the
        // heating combos are locked to the hot-water values.
        if(checkCalefACSMej.isSelected()){
            if(comboEqACSMej.getValue()!=null && comboEnerACSMej.getValue()!=null && !comboEqACSMej.getValue().toString().equals("Sin equipo")){
                comboEqCalefMej.setValue(comboEqACSMej.getValue());
                comboEnerCalefMej.setValue(comboEnerACSMej.getValue());
                comboEqCalefMej.setDisable(true);
                comboEnerCalefMej.setDisable(true);
            } else {
                checkCalefACSMej.setSelected(false);
            }
        } else {
            comboEqCalefMej.setDisable(false);
            comboEnerCalefMej.setDisable(false);
        }
    }

    @FXML
    private void handleCheckRefriCalefMejAction(ActionEvent event) {
        // Heating is copied to cooling only when heating has equipment and runs on electricity.
        // Otherwise the tick is undone.
        if(checkRefriCalefMej.isSelected()){
            if(comboEqCalefMej.getValue()!=null && comboEnerCalefMej.getValue()!=null && !comboEqCalefMej.getValue().toString().equals("Sin equipo") && comboEnerCalefMej.getValue().toString().equals("Electricidad")){
                comboEqRefriMej.setValue(comboEqCalefMej.getValue());
                comboEnerRefriMej.setValue(comboEnerCalefMej.getValue());
                comboEqRefriMej.setDisable(true);
                comboEnerRefriMej.setDisable(true);
            } else {
                checkRefriCalefMej.setSelected(false);
            }
        } else {
            comboEqRefriMej.setDisable(false);
            comboEnerRefriMej.setDisable(false);
        }
    }
    
    @FXML
    private void handleComboEqCalefMejAction(ActionEvent event) {
        if(comboEqCalefMej.getValue()!=null && !comboEqCalefMej.getValue().toString().equals("Sin equipo")){
            comboEnerCalefMej.setDisable(false);
            try {
                PreparedStatement pstmt = con.prepareStatement("SELECT Rendimiento FROM ROOTECSEDB.Eqs_Calef WHERE Equipo=?");
                pstmt.setString(1, comboEqCalefMej.getValue().toString());
                ResultSet rs = pstmt.executeQuery();
                if(rs.next()){
                    double r = rs.getDouble("Rendimiento");
                    if(r<1.0){
                        // Fuel heating cannot carry cooling, so the link is undone.
                        checkRefriCalefMej.setSelected(false);
                        handleCheckRefriCalefMejAction(null);
                        if(comboEqCalefMej.getValue().equals("Caldera a pellet")){
                            initCombo(comboEnerCalefMej,"SELECT DISTINCT Energia FROM ROOTECSEDB.Energias WHERE Energia='Pellets'");
                        } else if(comboEqCalefMej.getValue().equals("Caldera a petróleo")){
                            initCombo(comboEnerCalefMej,"SELECT DISTINCT Energia FROM ROOTECSEDB.Energias WHERE Energia='Petróleo'");
                        } else {
                            initCombo(comboEnerCalefMej,"SELECT DISTINCT Energia FROM ROOTECSEDB.Energias WHERE Energia<>'Electricidad' AND Region='"+comboRegion.getValue().toString().replace("'", "''")+"' AND Costo IS NOT NULL");
                        }
                    } else {
                        initCombo(comboEnerCalefMej,"SELECT DISTINCT Energia FROM ROOTECSEDB.Energias WHERE Energia='Electricidad'");
                    }
                    if(checkRefriCalefMej.isSelected()){
                        comboEqRefriMej.setValue(comboEqCalefMej.getValue());
                        comboEnerRefriMej.setValue(comboEnerCalefMej.getValue());
                    }
                }
            } catch (SQLException ex) {
                Logger.getLogger(HerramientaECSEFXMLController.class.getName()).log(Level.SEVERE, null, ex);
            }
        } else {
            // With no heating equipment, energy and temperature are cleared so no stale pair stays
            // behind.
            comboEnerCalefMej.setValue(null);
            comboEnerCalefMej.setDisable(true);
            comboTempCalefMej.setValue(null);
        }
    }      

    @FXML
    private void handleComboEqRefriMejAction(ActionEvent event) {
        if(comboEqRefriMej.getValue()!=null && !comboEqRefriMej.getValue().toString().equals("Sin equipo")){
            comboEnerRefriMej.setDisable(false);
            // Cooling temperature starts from the base-case temperature whenever equipment is
            // chosen.
            comboTempRefriMej.setValue(comboTempRefri.getValue());
        } else {
            comboEnerRefriMej.setValue(null);
            comboEnerRefriMej.setDisable(true);
            comboTempRefriMej.setValue(null);
        }
    }   
    
    @FXML
    private void handleCheckSSTMejAction(ActionEvent event) {
        // On ticking, a failed base-case check falls back to the improvement check, and the tick
        // is undone if both fail. In every other case the collector type is cleared.
        if(checkSSTMej.isSelected() && !checkArgumentsOptSST(checkSSTMej)){
            if(!checkArgumentsOptSSTMej(checkSSTMej)){
                checkSSTMej.setSelected(false);
            }
        } else {
            comboTipoColSSTMej.setValue(null);
        }
    }       

    @FXML
    private void handleComboTipoColSSTMejAction(ActionEvent event) {
        // A ParseException from any field, including those parsed inside the inner try, is caught
        // here. SQLException is caught by the inner catch.
        try {
            // !(x > 0) also treats NaN as having no area.
            if(textSupDispSST.getText().isEmpty() || !(format.parse(textSupDispSST.getText()).doubleValue()>0)){
                lblPanelesSSTMej.setText("Sin superficie disponible");
            } else if(comboTipoColSSTMej.getValue()!=null){
                try {
                    Statement stmt = con.createStatement();
                    
                    double supDispSST = Calculos.roundDecimal(format.parse(textSupDispSST.getText()).doubleValue(), 2);
                    
                    // These stay as empty or zero if the comuna has no row.
                    String cod="";
                    int altitud=0;
                    double contribucion=0;
                    PreparedStatement pstmtComuna = con.prepareStatement("SELECT Codigo, Altitud, Contribucion FROM ROOTECSEDB.Comunas WHERE Nombre=?");
                    pstmtComuna.setString(1, comboComuna.getValue().toString());
                    ResultSet rs = pstmtComuna.executeQuery();
                    if(rs.next()){
                        cod = rs.getString("Codigo");
                        altitud = rs.getInt("Altitud");
                        contribucion = rs.getDouble("Contribucion");
                    }
                    String nomComuna = comboComuna.getValue().toString();
                    // The comuna name is used as a column name in each hourly table, so spaces
                    // become underscores. 8760 is 365 × 24 hours.
                    nomComuna = nomComuna.replace(" ", "_");
                    ArrayList<Double> temp = getArrayDoubleFromDB(stmt,"SELECT "+nomComuna+" FROM ROOTECSEDB.Temp",NUMHORAS);
                    ArrayList<Double> ghi = getArrayDoubleFromDB(stmt,"SELECT "+nomComuna+" FROM ROOTECSEDB.GHI",NUMHORAS);
                    ArrayList<Double> radWRF = getArrayDoubleFromDB(stmt,"SELECT "+nomComuna+" FROM ROOTECSEDB.Rad_WRF",NUMHORAS);
                    ArrayList<Double> radS = getArrayDoubleFromDB(stmt,"SELECT "+nomComuna+" FROM ROOTECSEDB.Rad_S",NUMHORAS);
                    ArrayList<Double> radO = getArrayDoubleFromDB(stmt,"SELECT "+nomComuna+" FROM ROOTECSEDB.Rad_O",NUMHORAS);
                    ArrayList<Double> radNO = getArrayDoubleFromDB(stmt,"SELECT "+nomComuna+" FROM ROOTECSEDB.Rad_NO",NUMHORAS);
                    ArrayList<Double> radN = getArrayDoubleFromDB(stmt,"SELECT "+nomComuna+" FROM ROOTECSEDB.Rad_N",NUMHORAS);
                    ArrayList<Double> radNE = getArrayDoubleFromDB(stmt,"SELECT "+nomComuna+" FROM ROOTECSEDB.Rad_NE",NUMHORAS);
                    ArrayList<Double> radE = getArrayDoubleFromDB(stmt,"SELECT "+nomComuna+" FROM ROOTECSEDB.Rad_E",NUMHORAS);
                    ArrayList<Double> pvSSF = getArrayDoubleFromDB(stmt,"SELECT "+nomComuna+" FROM ROOTECSEDB.PV",NUMHORAS);
                    HashMap<Integer,ArrayList<Double>> fCorrecRadIncl = new HashMap<>();
                    // Latitude is rounded to whole degrees to select rows. Each row's columns 3 to
                    // 14 (twelve values) are keyed by its Inclinacion.
                    int latitudInt = (int) Calculos.roundDecimal(Calculos.transfCoord(textLatitud.getText()),0);
                    rs=stmt.executeQuery("SELECT * FROM ROOTECSEDB.F_Correc_Rad_Incl WHERE Latitud="+latitudInt);
                    while(rs.next()){
                        fCorrecRadIncl.put(rs.getInt("Inclinacion"), new ArrayList<Double>(Arrays.asList(rs.getDouble(3),rs.getDouble(4),rs.getDouble(5),rs.getDouble(6),rs.getDouble(7),rs.getDouble(8),rs.getDouble(9),rs.getDouble(10),rs.getDouble(11),rs.getDouble(12),rs.getDouble(13),rs.getDouble(14))));
                    }
                    Comuna comuna = new Comuna(comboComuna.getValue().toString(),comboProvincia.getValue().toString(),comboRegion.getValue().toString(),cod,
                                               textLatitud.getText(),textLongitud.getText(),altitud,temp,ghi,radWRF,radS,radO,radNO,radN,radNE,radE,pvSSF,contribucion,fCorrecRadIncl); 
                    
                    int numOcup = Integer.parseInt(textNumOcup.getText());
                    
                    String valPerfil = comboPerfilUso.getValue().toString();
                    // "Tipo - Uso" is split at the first hyphen, so "X - Y" gives "X" and "Y". A
                    // hyphen inside the type would split in the wrong place.
                    String tipoEdif = valPerfil.substring(0, valPerfil.indexOf("-")-1).trim();
                    String uso = valPerfil.substring(valPerfil.indexOf("-")+2, valPerfil.length()).trim();
                    
                    ArrayList<Double> perfilMes = new ArrayList<>(MESES_AÑO);
                    ArrayList<Double> perfilDia = new ArrayList<>(DIAS_SEMANA);
                    ArrayList<Double> perfilHora = new ArrayList<>(HORAS_DIA);
                    // Slider percentages become fractions rounded to 2 decimals, so 75 becomes
                    // 0.75. There must be 12, 7 and 24 sliders.
                    for(int i=0;i<MESES_AÑO;i++){
                        perfilMes.add(i, Calculos.roundDecimal(slidersUsoMensual.get(i).getValue()/100,2));
                    }
                    for(int i=0;i<DIAS_SEMANA;i++){
                        perfilDia.add(i, Calculos.roundDecimal(slidersUsoSemanal.get(i).getValue()/100,2));
                    }
                    for(int i=0;i<HORAS_DIA;i++){
                        perfilHora.add(i, Calculos.roundDecimal(slidersUsoHorario.get(i).getValue()/100,2));
                    }
                    
                    // Zero defaults apply when the use has no row.
                    int aguaPers=0;
                    double ventPers=0,ventSup=0;
                    PreparedStatement pstmtUso = con.prepareStatement("SELECT * FROM ROOTECSEDB.Usos WHERE Uso=?");
                    pstmtUso.setString(1, uso);
                    rs = pstmtUso.executeQuery();
                    if(rs.next()){
                        aguaPers=rs.getInt("Agua_Pers");
                        ventPers=rs.getDouble("Vent_Pers");
                        ventSup=rs.getDouble("Vent_Sup");
                    }
                    PerfilUso perfilEdif = new PerfilUso(tipoEdif,uso,perfilMes,perfilDia,perfilHora,aguaPers,ventPers,ventSup);
                    
                    double supUtil = Calculos.roundDecimal(format.parse(textSupUtil.getText()).doubleValue(),2);
                    
                    // Hot-water equipment must be chosen before this runs.
                    String nombreEqACS = comboEqACSMej.getValue().toString();
                    Equipo eqACS = crearEquipo(stmt, nombreEqACS, "ACS", comuna, supUtil);
                    
                    ColectorSolar colSST=null;
                    double supInstSST=0;
                    // The starting area comes from the base-case slider. Without solar heating, a
                    // "Sin equipo" collector with zero area is passed instead.
                    if(checkSSTMej.isSelected()){
                        String tipoCol = comboTipoColSSTMej.getValue().toString();

                        supInstSST = sliderSupInstSST.getValue();

                        colSST = crearColectorSolar(stmt,checkSSTMej.isSelected(),tipoCol,supInstSST,comuna);
                    } else {
                        colSST = crearColectorSolar(stmt,checkSSTMej.isSelected(),"Sin equipo",0,null);
                    }
                    
                    double supInstMax = optimizarSST(colSST, supDispSST, comuna, numOcup, perfilEdif, eqACS);                    
                    
                    double supPanel = colSST.getSuperficie();
                    // Panel count is the rounded result of the maximum area divided by 1.5 panel
                    // areas. A 30 m² maximum with 2 m² panels gives 10 panels. The slider maximum
                    // is then 20.0 m², with one panel per keyboard step.
                    int maxNumPaneles = (int) (Calculos.roundDecimal(supInstMax/(supPanel*1.5),0));
                    double maxSupPaneles = Calculos.roundDecimal(maxNumPaneles*supPanel,1);                    
                    sliderSupInstSSTMej.setMax(maxSupPaneles);
                    sliderSupInstSSTMej.setBlockIncrement(supPanel);
                    // With 4 or more panels, an odd count gives major ticks at thirds and an even
                    // count at halves, with minor ticks one panel apart. For 10 panels of 2 m²,
                    // the major tick is 10.0 with 4 minor ticks.
                    if(maxNumPaneles>=4){
                        if(maxNumPaneles%2==1){
                            sliderSupInstSSTMej.setMajorTickUnit(Calculos.roundDecimal(maxSupPaneles/3,1));
                        } else {
                            sliderSupInstSSTMej.setMajorTickUnit(Calculos.roundDecimal(maxSupPaneles/2,1));
                        }
                        sliderSupInstSSTMej.setMinorTickCount((int)(Calculos.roundDecimal(sliderSupInstSSTMej.getMajorTickUnit()/supPanel,0)-1));
                    } else if(maxNumPaneles>0) {
                        sliderSupInstSSTMej.setMajorTickUnit(Calculos.roundDecimal(maxSupPaneles/maxNumPaneles,1));
                        sliderSupInstSSTMej.setMinorTickCount(0);
                    } else {
                        sliderSupInstSSTMej.setValue(0);
                        lblPanelesSSTMej.setText("Demanda insuficiente");
                    }
                } catch (SQLException ex) {
                    Logger.getLogger(HerramientaECSEFXMLController.class.getName()).log(Level.SEVERE, null, ex);
                }
            } else {
                lblPanelesSSTMej.setText("Tipo de colector no seleccionado");
            }
        } catch (ParseException ex) {
            Logger.getLogger(HerramientaECSEFXMLController.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /* Rellenos con los campos de cada pestaña */
    private ArrayList<ComboBox> combosTIFachMej = new ArrayList<>();
    private ArrayList<ComboBox> combosTIMNSMej = new ArrayList<>();
    private ArrayList<ComboBox> combosEspTIFachMej = new ArrayList<>();
    private ArrayList<ComboBox> combosEspTIMNSMej = new ArrayList<>();

    private ArrayList<ComboBox> combosTITCHMej = new ArrayList<>();
    private ArrayList<ComboBox> combosTIPCTMej = new ArrayList<>();

    private ArrayList<ComboBox> combosTIPVMej = new ArrayList<>();
    private ArrayList<ComboBox> combosTICCTMej = new ArrayList<>();

    private ArrayList<ComboBox> combosEspTITCHMej = new ArrayList<>();
    private ArrayList<ComboBox> combosEspTIPCTMej = new ArrayList<>();

    private ArrayList<ComboBox> combosEspTIPVMej = new ArrayList<>();
    private ArrayList<ComboBox> combosEspTICCTMej = new ArrayList<>();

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
                        // than 1.5 panel surfaces are available, the count is 0 and the marks keep
                        // their previous unit.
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
                        } else if (maxNumPaneles > 0) {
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
                    if (!textsFSVanosFachMej.get(i).getText().isEmpty()
                            && format.parse(textsFSVanosFachMej.get(i).getText()).doubleValue() > 1) {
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
    
    /**
     * These are the three building variants the report compares. All three must be set before the
     * report button is pressed, because every section dereferences them.
     */
    Edificio ediBase;
    
    //Edificios base, mejorado y óptimo
    Edificio ediMej, ediOpt;
    
    //TextBoxes para el Utotal de cada fachada
    private ArrayList<TextField> textsUtotalFach = new ArrayList<>();
    private ArrayList<TextField> textsUtotalMNS = new ArrayList<>();
    //TextBoxes para el Utotal de cada fachada mejorada
    private ArrayList<TextField> textsUtotalFachMej = new ArrayList<>();
    private ArrayList<TextField> textsUtotalMNSMej = new ArrayList<>();

    /**
     * Builds and calculates three buildings from the form: the base as entered, the improved with
     * the user's improvements, and the optimized with fixed choices. The base must be calculated
     * first, because the improved and optimized buildings are calculated against ediBase.
     */
    @FXML
    private void btnCalcularClick(ActionEvent event) {
        
        //Habilitar el panel con los resultados y deshabilitar el botón de validar mejorado
        resultadosAccordion.setDisable(false);
        // These UI changes happen before any calculation, so the results pane opens even when the
        // calculation later fails.
        btnValMejorado.setDisable(true);
        
        //Cambiar el panel abierto a resultados
        mainAccordion.setExpandedPane(resultadosAccordion);
        
        //Cálculo de demandas y consumos energéticos
        try {
            //Declaración de variables para guardar los datos de cada etapa del cálculo
            String cod = "";
            int altitud = 0;
            double contribucion = 0;
            
            //Consulta a la base de datos por varios datos necesarios para crear el objeto Comuna
            Statement stmt = con.createStatement();
            // One Statement serves many queries in this method. JDBC keeps only one open ResultSet
            // per Statement, so each stmt query closes the previous result. Every rs taken from
            // stmt must be fully read before the next stmt query, including those run inside the
            // crear helpers that receive stmt.
            PreparedStatement ps = con.prepareStatement("SELECT Codigo, Altitud, Contribucion FROM ROOTECSEDB.Comunas WHERE Nombre=?");
            ps.setString(1, comboComuna.getValue().toString());
            ResultSet rs = ps.executeQuery();
            // If the commune is missing from Comunas, the code stays "" and altitude and
            // contribution stay 0. The calculation still continues with those values.
            if (rs.next()) {                
                cod = rs.getString("Codigo");
                altitud = rs.getInt("Altitud");
                contribucion = rs.getDouble("Contribucion");
            }
            
            String nomComuna = comboComuna.getValue().toString();
            // Only spaces are replaced, so "San X" becomes the column "San_X". Every other
            // character of the commune name goes into the column name unchanged.
            nomComuna = nomComuna.replace(" ", "_"); //Los espacios se reemplazan por guiones bajos para formar el nombre de la columna
            
            //Consultas a la base de datos por todos los datos restantes necesarios para crear el objeto Comuna
            ArrayList<Double> temp = getArrayDoubleFromDB(stmt, "SELECT " + nomComuna + " FROM ROOTECSEDB.Temp", NUMHORAS);
            // The hourly series for the commune come from the same column name in separate tables.
            // 8760 is 365 × 24, one value per hour.
            ArrayList<Double> ghi = getArrayDoubleFromDB(stmt, "SELECT " + nomComuna + " FROM ROOTECSEDB.GHI", NUMHORAS);
            ArrayList<Double> radWRF = getArrayDoubleFromDB(stmt, "SELECT " + nomComuna + " FROM ROOTECSEDB.Rad_WRF", NUMHORAS);
            
            //Radiación por orientación
            ArrayList<Double> radS = getArrayDoubleFromDB(stmt, "SELECT " + nomComuna + " FROM ROOTECSEDB.Rad_S", NUMHORAS);
            ArrayList<Double> radO = getArrayDoubleFromDB(stmt, "SELECT " + nomComuna + " FROM ROOTECSEDB.Rad_O", NUMHORAS);
            ArrayList<Double> radNO = getArrayDoubleFromDB(stmt, "SELECT " + nomComuna + " FROM ROOTECSEDB.Rad_NO", NUMHORAS);
            ArrayList<Double> radN = getArrayDoubleFromDB(stmt, "SELECT " + nomComuna + " FROM ROOTECSEDB.Rad_N", NUMHORAS);
            ArrayList<Double> radNE = getArrayDoubleFromDB(stmt, "SELECT " + nomComuna + " FROM ROOTECSEDB.Rad_NE", NUMHORAS);
            ArrayList<Double> radE = getArrayDoubleFromDB(stmt, "SELECT " + nomComuna + " FROM ROOTECSEDB.Rad_E", NUMHORAS);
            
            ArrayList<Double> pvSSF = getArrayDoubleFromDB(stmt, "SELECT " + nomComuna + " FROM ROOTECSEDB.PV", NUMHORAS);
            
            HashMap<Integer,ArrayList<Double>> fCorrecRadIncl = new HashMap<>();
            // The latitude is rounded to whole degrees to select rows of the correction table. A
            // latitude with no rows leaves the map empty, and the calculation continues.
            int latitudInt = (int) Calculos.roundDecimal(Calculos.transfCoord(textLatitud.getText()), 0);
            rs = stmt.executeQuery("SELECT * FROM ROOTECSEDB.F_Correc_Rad_Incl WHERE Latitud=" + latitudInt);
            while (rs.next()) {
                // There is one map entry per inclination, holding columns 3 to 14 read by
                // position, so the column order of the table matters. If an inclination repeats,
                // the last row read replaces the earlier one.
                fCorrecRadIncl.put(rs.getInt("Inclinacion"), new ArrayList<Double>(Arrays.asList(rs.getDouble(3),
                                                                                                 rs.getDouble(4),
                                                                                                 rs.getDouble(5),
                                                                                                 rs.getDouble(6),
                                                                                                 rs.getDouble(7),
                                                                                                 rs.getDouble(8),
                                                                                                 rs.getDouble(9),
                                                                                                 rs.getDouble(10),
                                                                                                 rs.getDouble(11),
                                                                                                 rs.getDouble(12),
                                                                                                 rs.getDouble(13),
                                                                                                 rs.getDouble(14))));
            }
            
            //Creación del objeto Comuna
            Comuna comuna = new Comuna(comboComuna.getValue().toString(), comboProvincia.getValue().toString(), comboRegion.getValue().toString(),
                                       cod, textLatitud.getText(), textLongitud.getText(), altitud,
                                       temp, ghi, radWRF, radS, radO, radNO, radN, radNE, radE, pvSSF, contribucion, fCorrecRadIncl);
            
            //Cálculo de demandas de energía para el edificio base----------------------------------------------------------------------------------------------------
            //Variables generales del edificio
            String direccion = textDireccion.getText().trim();
            String valZona = comboZona.getValue().toString();
            // The zone combo value must read "code - name", with one space on each side of the
            // dash. Minus 1 drops the space before the dash, and plus 2 skips the dash and the
            // space after it, so "X - Name" gives code "X" and name "Name". Without a dash,
            // indexOf returns -1 and substring throws StringIndexOutOfBoundsException, which the
            // handler below does not catch. codZona becomes the suffix of the FSM_, Ulim_ and
            // Infilt_ column names, so it must match those columns exactly.
            String codZona = valZona.substring(0, valZona.indexOf("-")-1).trim();
            String nomZona = valZona.substring(valZona.indexOf("-")+2, valZona.length()).trim();
            ZonaClimatica zona = new ZonaClimatica(codZona, nomZona);
            // Areas are parsed with format and rounded to 2 decimals. A failed parse throws
            // ParseException, which is logged at the end and stops the rest of the calculation.
            double supUtil = Calculos.roundDecimal(format.parse(textSupUtil.getText()).doubleValue(),2);
            double altPlantas = Calculos.roundDecimal(format.parse(textAltPlantas.getText()).doubleValue(),2);
            // numPlantas and numOcup use Integer.parseInt. Its NumberFormatException is not among
            // the caught exceptions, so it leaves the method before btnInforme is enabled.
            int numPlantas = Integer.parseInt(textNumPlantas.getText());
            double supCalef = Calculos.roundDecimal(format.parse(textSupCalef.getText()).doubleValue(),2);
            double supRefri = Calculos.roundDecimal(format.parse(textSupRefri.getText()).doubleValue(),2);
            double supDispSST = Calculos.roundDecimal(format.parse(textSupDispSST.getText()).doubleValue(),2);
            double supDispSSF = Calculos.roundDecimal(format.parse(textSupDispSSF.getText()).doubleValue(),2);
            
            String valPerfil = comboPerfilUso.getValue().toString();
            // The use-profile combo follows the same "type - use" format as the zone combo; a
            // value without a dash throws the same uncaught exception.
            String tipoEdif = valPerfil.substring(0, valPerfil.indexOf("-")-1).trim();
            String uso = valPerfil.substring(valPerfil.indexOf("-")+2, valPerfil.length()).trim();
            ArrayList<Double> perfilMes = new ArrayList(MESES_AÑO);
            ArrayList<Double> perfilDia = new ArrayList(DIAS_SEMANA);
            ArrayList<Double> perfilHora = new ArrayList(HORAS_DIA);
            
            //Rellenar perfiles yendo a buscar los valores de los sliders
            for (int i=0 ; i<MESES_AÑO ; i++) {
                // Slider values are divided by 100 and rounded to 2 decimals, so 75 becomes 0.75.
                // The monthly, weekly and hourly slider lists must hold at least 12, 7 and 24
                // sliders, or get throws.
                perfilMes.add(i, Calculos.roundDecimal(slidersUsoMensual.get(i).getValue()/100,2));
            }
            for (int i=0 ; i<DIAS_SEMANA ; i++) {
                perfilDia.add(i, Calculos.roundDecimal(slidersUsoSemanal.get(i).getValue()/100,2));
            }
            for (int i=0 ; i<HORAS_DIA ; i++) {
                perfilHora.add(i, Calculos.roundDecimal(slidersUsoHorario.get(i).getValue()/100,2));
            }
                        
            //Obtener datos para crear al objeto Perfil de Uso
            int aguaPers;
            double ventPers;
            double ventSup;
            ps = con.prepareStatement("SELECT * FROM ROOTECSEDB.Usos WHERE Uso=?");
            ps.setString(1, uso);
            rs = ps.executeQuery();
            // A use missing from Usos gives zero water and ventilation rates, and the profile is
            // still created.
            if (rs.next()) {
                aguaPers = rs.getInt("Agua_Pers");
                ventPers = rs.getDouble("Vent_Pers");
                ventSup = rs.getDouble("Vent_Sup");
            } else {
                aguaPers = 0;
                ventPers = 0;
                ventSup = 0;
            }
            PerfilUso perfilEdif = new PerfilUso(tipoEdif, uso, perfilMes, perfilDia, perfilHora, aguaPers, ventPers, ventSup);
            
            //Determinación de carga interna a partir de la densidad de personas
            int numOcup = Integer.parseInt(textNumOcup.getText());
            boolean cargaInternaAlta = true;
            // Density is occupants per m2 of useful area, rounded to 2 decimals; below 0.1 the
            // building counts as low internal load. For example, 20 occupants on 250 m2 give 0.08,
            // so the FSM_Vanos_Baja table is used. numOcup is an int but supUtil is a double, so
            // the division is not truncated.
            if ((Calculos.roundDecimal(numOcup/supUtil,2)) < 0.1) {
                cargaInternaAlta = false;
            }
            
            //ArrayLists para contener los elementos de la envolvente
            ArrayList<Fachada> fachadas = new ArrayList<>();
            ArrayList<Fachada> mns = new ArrayList<>();
            ArrayList<Cerramiento> tch = new ArrayList<>();
            ArrayList<Cerramiento> pct = new ArrayList<>();
            ArrayList<Cerramiento> pv = new ArrayList<>();
            ArrayList<Cerramiento> cct = new ArrayList<>();
            
            //Ciclo for para crear todos los objetos Fachada (conteniendo todos sus elementos) y agregarlos a las respectivas listas (fachadas y mns)
            for (int i=0 ; i<numFachadas ; i++) {
                //Variables específicas del objeto Fachada
                double ang = format.parse(textsAngNorte.get(i).getText()).doubleValue();
                String orientacion = "";
                // The angle is the bearing from geographic north in degrees. North takes 18 or
                // less and 342 or more, so negative values and values above 360 also land there.
                // 18 itself is N, 69 is NE, 120 is E and 240 is O; anything from 291 up to 342 is
                // NO. For example, 200 gives S and 300 gives NO. The improved and optimized loops
                // repeat this mapping and must stay identical, because the FSM and window-limit
                // lookups match rows on the label.
                if (ang<=18 || ang>=342) {
                    orientacion = "N";
                } else if (ang>18 && ang<=69) {
                    orientacion = "NE";
                } else if (ang>69 && ang<=120) {
                    orientacion = "E";
                } else if (ang>120 && ang<240) {
                    orientacion = "S";
                } else if (ang>=240 && ang<291) {
                    orientacion = "O";
                } else {
                    orientacion = "NO";
                }
                double sup = format.parse(textsSupFach.get(i).getText()).doubleValue();
                double pVanos = format.parse(textsPorcVanosFach.get(i).getText()).doubleValue();
                // The opening percentage splits the facade into opaque and glazed areas; 40 m2 at
                // 25 % gives 30.00 and 10.00. Each part is rounded on its own, so their sum can
                // differ from sup by 0.01.
                double supCerr = Calculos.roundDecimal(sup*(1-pVanos/100),2);
                double supVanos = Calculos.roundDecimal(sup*(pVanos/100),2);
                double uCerr = format.parse(textsUtotalFach.get(i).getText()).doubleValue();
                double fsVanos = 1;
                // These placeholders are used when the facade has no openings. The solar-factor
                // and U fields of the openings are then never read, so they may be left empty.
                double uVanos = 100;
                if (supVanos > 0) {
                    fsVanos = format.parse(textsFSVanosFach.get(i).getText()).doubleValue();
                    uVanos = format.parse(textsUtotalVanosFach.get(i).getText()).doubleValue();
                }
                
                //Obtener datos faltantes (hermeticidad, aislación, vanos) desde la base de datos.
                //Obtener solución de la fachada
                String solFach = combosSolConstrFach.get(i).getValue().toString();
                
                //Obtener la hermeticidad de la solución de la fachada
                double hermet = 0.00;                
                // A solution missing from Soluciones leaves hermet at 0.00 instead of stopping the
                // calculation.
                ps = con.prepareStatement("SELECT Hermeticidad FROM ROOTECSEDB.Soluciones WHERE Solucion=?");
                ps.setString(1, solFach);
                rs = ps.executeQuery();
                if (rs.next()) {
                    hermet = rs.getDouble("Hermeticidad");
                }
                
                //Obtener el factor solar máximo límite para TDRe de los vanos de la fachada
                double fsmLimTDRe = 1;
                // The FSM limit is looked up only for facades with openings and stays 1 otherwise.
                // The internal load picks the table, the zone code picks the column, and
                // orientation plus the range Porc_Vanos_Min < pVanos <= Porc_Vanos_Max pick the
                // row. Only the first matching row is used. Rows whose zone column is NULL are
                // excluded, because getDouble would read a NULL as 0.
                if (supVanos > 0) {
                    if (cargaInternaAlta) {
                        // pVanos is concatenated as a Java double, so the SQL always sees a dot
                        // decimal point, for example 25.0.
                        rs = stmt.executeQuery("SELECT FSM_" + codZona + " FROM ROOTECSEDB.FSM_Vanos_Alta WHERE Orientacion='" + orientacion + "'"
                            + " AND Porc_Vanos_Min<" + pVanos + " AND Porc_Vanos_Max>=" + pVanos + " AND FSM_" + codZona + " IS NOT NULL");
                        if (rs.next()) {
                            fsmLimTDRe = rs.getDouble("FSM_" + codZona);
                        }                        
                    } else {
                        rs = stmt.executeQuery("SELECT FSM_" + codZona + " FROM ROOTECSEDB.FSM_Vanos_Baja WHERE Orientacion='" + orientacion + "'"
                            + " AND Porc_Vanos_Min<" + pVanos + " AND Porc_Vanos_Max>=" + pVanos + " AND FSM_" + codZona + " IS NOT NULL");
                        if (rs.next()) {
                            fsmLimTDRe = rs.getDouble("FSM_" + codZona);
                        } 
                    }
                }
                
                //Obtener aislación de la fachada
                String aislacion = combosTIFach.get(i).getValue().toString();
                int espAislacion = 0;
                // The thickness combo is read only when an insulation is chosen, and its value
                // must be an integer string. Its NumberFormatException is not caught by the
                // handler below.
                if (!aislacion.equals("Sin aislación")) {
                    espAislacion = Integer.parseInt(combosEspTIFach.get(i).getValue().toString());
                }      
                // Facade insulation is sized on the opaque area only, while the hermeticity below
                // uses the whole facade area.
                Aislacion ti = crearAislacion(stmt, aislacion, espAislacion, codZona, comuna, supCerr, "Muros");
                         
                //Obtener los vanos, si corresponde
                Vano vanos = null;
                if (supVanos > 0) {
                    String marco = combosMarcoFach.get(i).getValue().toString();
                    String vidrio = combosVidrioFach.get(i).getValue().toString();
                    vanos = crearVano(stmt, marco, vidrio, pVanos, codZona, comuna, supVanos);
                }
                
                //Crear la protección solar (sin protección en el edificio base)
                ProteccionSolar protSolar = crearProtSolar(stmt, 0, 0, supVanos, 0, orientacion, altPlantas, numPlantas, "Sin protección", codZona, comuna);
                
                //Obtener la hermeticidad                
                Hermeticidad hermeticidad = crearHermet(stmt, "No" ,hermet, solFach, codZona, comuna, sup);
                // Base hermeticity is always created with "No". The improved loops pass the text
                // of comboHermet, and the optimized loops pass "Sí".
                fachadas.add(crearFachada(stmt, codZona, comuna, solFach, orientacion, sup, pVanos, uCerr, fsVanos, uVanos, fsmLimTDRe, hermeticidad, ti, vanos, protSolar));
                
            }
            
            //Preguntar por cuáles muros zarpas posee el edificio
            if (checkMNS.isSelected()) {
                // Walls not in contact with the ground are built only when checkMNS is ticked;
                // numMNS alone does not include them. In the base building they have no
                // orientation, a solar factor of 0, an FSM limit of 0 and no solar protection.
                for (int i=0 ; i<numMNS ; i++) {
                    //Variables específicas de los muros no en contacto con el suelo
                    String orientacion = "";
                    double sup = format.parse(textsSupMNS.get(i).getText()).doubleValue();
                    double pVanos = format.parse(textsPorcVanosMNS.get(i).getText()).doubleValue();
                    double supCerr = Calculos.roundDecimal(sup*(1-pVanos/100),2);
                    double supVanos = Calculos.roundDecimal(sup*(pVanos/100),2);
                    double uCerr = format.parse(textsUtotalMNS.get(i).getText()).doubleValue();
                    double fsVanos = 0;
                    double uVanos = 100;
                    if (supVanos > 0) {                
                        uVanos = format.parse(textsUtotalVanosMNS.get(i).getText()).doubleValue();                    
                    }
                        
                    //Obtener datos faltantes (hermeticidad, aislación, vanos) desde la base de datos.
                    //Obtener solución del MNS
                    String solMNS = combosSolConstrMNS.get(i).getValue().toString();
                    
                    //Obtener la hermeticidad de la solución del MNS
                    double hermet = 0.00;                    
                    ps = con.prepareStatement("SELECT Hermeticidad FROM ROOTECSEDB.Soluciones WHERE Solucion=?");
                    ps.setString(1, solMNS);
                    rs = ps.executeQuery();
                    if (rs.next()) {
                        hermet = rs.getDouble("Hermeticidad");
                    }
                                        
                    //Obtener aislación del MNS
                    double fsmLimTDRe = 0;
                    String aislacion = combosTIMNS.get(i).getValue().toString();
                    int espAislacion = 0;
                    if (!aislacion.equals("Sin aislación")) {
                        espAislacion = Integer.parseInt(combosEspTIMNS.get(i).getValue().toString());
                    }      
                    Aislacion ti = crearAislacion(stmt, aislacion, espAislacion, codZona, comuna, supCerr, "Muros");

                    //Obtener los vanos, si corresponde
                    Vano vanos = null;
                    if (supVanos > 0) {
                        String marco = combosMarcoMNS.get(i).getValue().toString();
                        String vidrio = combosVidrioMNS.get(i).getValue().toString();
                        vanos = crearVano(stmt, marco, vidrio, pVanos, codZona, comuna, supVanos);
                    }
                    
                    //Declaración de la protección solar en los vanos de los MNS
                    ProteccionSolar protSolar = null;
                    
                    //Obtener la hermeticidad                
                    Hermeticidad hermeticidad = crearHermet(stmt, "No" ,hermet, solMNS, codZona, comuna, sup);
                    
                    mns.add(crearFachada(stmt, codZona, comuna, solMNS, orientacion, sup, pVanos, uCerr, fsVanos, uVanos, fsmLimTDRe, hermeticidad, ti, vanos, protSolar));
                
                }
            }
            
            //Ciclos for para crear todos los objetos Cerramiento (conteniendo todos sus elementos) y agregarlos a las respectivas listas (tch, pct, pv y cct)
            //Lista TCH
            for (int i=0 ; i<numTCH ; i++) {
                // Roofs are built for every entry up to numTCH with no checkbox, unlike ventilated
                // floors and ground-contact walls.
                double sup = format.parse(textsSupTCH.get(i).getText()).doubleValue();
                double uCerr = format.parse(textsUtotalTCH.get(i).getText()).doubleValue();
                
                String solTCH = combosSolTCH.get(i).getValue().toString();
                
                double hermet = 0.00;                
                ps = con.prepareStatement("SELECT Hermeticidad FROM ROOTECSEDB.Soluciones WHERE Solucion=?");
                ps.setString(1, solTCH);
                rs = ps.executeQuery();
                if (rs.next()) {
                    hermet = rs.getDouble("Hermeticidad");
                }
                
                String aislacion = combosTITCH.get(i).getValue().toString();
                int espAislacion = 0;
                if (!aislacion.equals("Sin aislación")) {
                    espAislacion = Integer.parseInt(combosEspTITCH.get(i).getValue().toString());
                }
                Aislacion ti = crearAislacion(stmt, aislacion, espAislacion, codZona, comuna, sup, "TCH");
                
                Hermeticidad hermeticidad = crearHermet(stmt, "No" ,hermet, solTCH, codZona, comuna, sup);
                tch.add(crearCerramiento(stmt, codZona, comuna, solTCH, sup, uCerr, hermeticidad, ti));
            }
            
            //Lista PCT
            for (int i=0 ; i<numPCT ; i++) {
                double sup = format.parse(textsSupPCT.get(i).getText()).doubleValue();
                double uCerr = format.parse(textsUtotalPCT.get(i).getText()).doubleValue();
                
                String solPCT = combosSolPCT.get(i).getValue().toString();
                // In the base building, ground floors skip the Soluciones lookup, so hermet stays
                // 0.00 for every one of them.
                double hermet = 0.00;
                
                String aislacion = combosTIPCT.get(i).getValue().toString();
                int espAislacion = 0;
                if (!aislacion.equals("Sin aislación")) {
                    espAislacion = Integer.parseInt(combosEspTIPCT.get(i).getValue().toString());
                }
                Aislacion ti = crearAislacion(stmt, aislacion, espAislacion, codZona, comuna, sup, "PCT");
                
                Hermeticidad hermeticidad = crearHermet(stmt, "No" ,hermet, solPCT, codZona, comuna, sup);
                pct.add(crearCerramiento(stmt, codZona, comuna, solPCT, sup, uCerr, hermeticidad, ti));
            }
            
            //Lista PV
            if (checkPV.isSelected()) {
                for (int i=0 ; i<numPV ; i++) {
                    double sup = format.parse(textsSupPV.get(i).getText()).doubleValue();
                    double uCerr = format.parse(textsUtotalPV.get(i).getText()).doubleValue();

                    String solPV = combosSolPV.get(i).getValue().toString();

                    double hermet = 0.00;                
                    ps = con.prepareStatement("SELECT Hermeticidad FROM ROOTECSEDB.Soluciones WHERE Solucion=?");
                    ps.setString(1, solPV);
                    rs = ps.executeQuery();
                    if (rs.next()) {
                        hermet = rs.getDouble("Hermeticidad");
                    }

                    String aislacion = combosTIPV.get(i).getValue().toString();
                    int espAislacion = 0;
                    if (!aislacion.equals("Sin aislación")) {
                        espAislacion = Integer.parseInt(combosEspTIPV.get(i).getValue().toString());
                    }
                    Aislacion ti = crearAislacion(stmt, aislacion, espAislacion, codZona, comuna, sup, "PV");

                    Hermeticidad hermeticidad = crearHermet(stmt, "No" ,hermet, solPV, codZona, comuna, sup);
                    pv.add(crearCerramiento(stmt, codZona, comuna, solPV, sup, uCerr, hermeticidad, ti));

                }
            }
            
            //Lista CCT
            if (checkCCT.isSelected()) {
                for (int i=0 ; i<numCCT ; i++) {
                    double sup = format.parse(textsSupCCT.get(i).getText()).doubleValue();
                    double uCerr = format.parse(textsUtotalCCT.get(i).getText()).doubleValue();

                    String solCCT = combosSolCCT.get(i).getValue().toString();
                    // As with ground floors, base ground-contact walls skip the Soluciones lookup
                    // and keep hermet at 0.00.
                    double hermet = 0.00;

                    String aislacion = combosTICCT.get(i).getValue().toString();
                    int espAislacion = 0;
                    if (!aislacion.equals("Sin aislación")) {
                        espAislacion = Integer.parseInt(combosEspTICCT.get(i).getValue().toString());
                    }
                    // Ground-contact walls use the "Muros" insulation category, like facades, on
                    // their whole area.
                    Aislacion ti = crearAislacion(stmt, aislacion, espAislacion, codZona, comuna, sup, "Muros");

                    Hermeticidad hermeticidad = crearHermet(stmt, "No" ,hermet, solCCT, codZona, comuna, sup);
                    cct.add(crearCerramiento(stmt, codZona, comuna, solCCT, sup, uCerr, hermeticidad, ti));
                }
            }
            
            //Obtener los datos de la energía eléctrica y recuperar para los demás sistemas las energías declaradas
            Energia enerElect = null;
            
            // If the region has no electricity row, enerElect stays null and is still passed to
            // the building.
            ps = con.prepareStatement("SELECT Costo, Tasa_Escal, Fact_Emis FROM ROOTECSEDB.Energias WHERE Energia='Electricidad' AND Region=?");
            ps.setString(1, comboRegion.getValue().toString());
            rs = ps.executeQuery();
            if (rs.next()) {
                enerElect = new Energia("Electricidad", rs.getDouble("Costo"), rs.getDouble("Tasa_Escal"), rs.getDouble("Fact_Emis"));
            }
            
            //Sistema de ACS y variables asociadas
            String nombreEqACS = comboEqACS.getValue().toString();
            // Hot-water equipment is created with the useful area, heating with the heated area
            // and cooling with the cooled area. The improved and optimized buildings pass the same
            // three areas.
            Equipo eqACS = crearEquipo(stmt, nombreEqACS, "ACS", comuna, supUtil);
            Energia enerACS = null;
            String valEnerACS = null;
            // The energy combo is read only when equipment is chosen. If equipment is chosen but
            // Energias has no row for that energy and region, enerACS stays null. With "Sin
            // equipo" it becomes a placeholder with zero cost, escalation and emission factor.
            if (!nombreEqACS.equals("Sin equipo")) {
                valEnerACS = comboEnerACS.getValue().toString();
                ps = con.prepareStatement("SELECT Costo, Tasa_Escal, Fact_Emis FROM ROOTECSEDB.Energias WHERE Energia=? AND Region=?");
                ps.setString(1, valEnerACS);
                ps.setString(2, comboRegion.getValue().toString());
                rs = ps.executeQuery();
                if (rs.next()) {
                    enerACS = new Energia(valEnerACS, rs.getDouble("Costo"), rs.getDouble("Tasa_Escal"), rs.getDouble("Fact_Emis"));
                }
            } else {
                valEnerACS = "Sin Equipo";
                enerACS = new Energia(valEnerACS, 0, 0, 0);
            }
            
            boolean shareCalefACS = checkCalefACS.isSelected();
            boolean shareRefriCalef = checkRefriCalef.isSelected();
            
            //Sistema de calefacción y variables asociadas
            String nombreEqCalef = comboEqCalef.getValue().toString();
            Equipo eqCalef = crearEquipo(stmt, nombreEqCalef, "Calef", comuna, supCalef);
            Energia enerCalef = null;
            String valEnerCalef = null;
            if (!nombreEqCalef.equals("Sin equipo")) {
                valEnerCalef = comboEnerCalef.getValue().toString();
                ps = con.prepareStatement("SELECT Costo, Tasa_Escal, Fact_Emis FROM ROOTECSEDB.Energias WHERE Energia=? AND Region=?");
                ps.setString(1, valEnerCalef);
                ps.setString(2, comboRegion.getValue().toString());
                rs = ps.executeQuery();
                if (rs.next()) {
                    enerCalef = new Energia(valEnerCalef, rs.getDouble("Costo"), rs.getDouble("Tasa_Escal"), rs.getDouble("Fact_Emis"));
                }                
            } else {
                valEnerCalef = "Sin equipo";
                enerCalef = new Energia(valEnerCalef, 0, 0, 0);
            }
            // The setpoint comes from a combo and is parsed with format, so a non-numeric entry
            // raises ParseException and ends the calculation.
            double tempCalef = format.parse(comboTempCalef.getValue().toString()).doubleValue();
            
            //Sistema de refrigeración y variables asociadas
            String nombreEqRefri = comboEqRefri.getValue().toString();
            Equipo eqRefri = crearEquipo(stmt, nombreEqRefri, "Refri", comuna, supRefri);
            Energia enerRefri = null;
            String valEnerRefri = null;
            if (!nombreEqRefri.equals("Sin equipo")) {
                valEnerRefri = comboEnerRefri.getValue().toString();
                ps = con.prepareStatement("SELECT Costo, Tasa_Escal, Fact_Emis FROM ROOTECSEDB.Energias WHERE Energia=? AND Region=?");
                ps.setString(1, valEnerRefri);
                ps.setString(2, comboRegion.getValue().toString());
                rs = ps.executeQuery();
                if (rs.next()) {
                    enerRefri = new Energia(valEnerRefri, rs.getDouble("Costo"), rs.getDouble("Tasa_Escal"), rs.getDouble("Fact_Emis"));
                }                
            } else {
                valEnerRefri = "Sin equipo";
                enerRefri = new Energia(valEnerRefri, 0, 0, 0);
            }
            double tempRefri = format.parse(comboTempRefri.getValue().toString()).doubleValue();
            
            //Sistema Solar Térmico y variables asociadas
            ColectorSolar colSST = null;
            double supInstSST = 0.0;
            if (checkSST.isSelected()) {
                String tipoCol = comboTipoColSST.getValue().toString();
                // The installed solar thermal area comes straight from the slider, with no
                // rounding.
                supInstSST = sliderSupInstSST.getValue();
                colSST = crearColectorSolar(stmt, checkSST.isSelected(), tipoCol, supInstSST, comuna);
            } else {
                // An unticked system becomes a "Sin equipo" collector with area 0 and a null
                // commune.
                colSST = crearColectorSolar(stmt, checkSST.isSelected(), "Sin equipo", 0, null);
            }
            
            //Sistema Solar Fotovoltaico y variables asociadas
            ColectorSolar colSSF = null;
            double potInstSSF = 0.0;
            double supInstSSF = 0.0;
            if (checkSSF.isSelected()) {
                String tipoCol = "Sistema fotovoltaico (2 m2)";
                potInstSSF = sliderPotInstSSF.getValue();
                // Installed photovoltaic area is derived from power: each 2 m2 panel counts for
                // 0.3 of power, so 1.5 gives 5 panels and 10.00 m2.
                supInstSSF = Calculos.roundDecimal(potInstSSF/POTENCIA_PANEL_SSF*SUPERF_PANEL_SSF,2);
                colSSF = crearColectorSolar(stmt, checkSSF.isSelected(), tipoCol, supInstSSF, comuna);
            } else {
                colSSF = crearColectorSolar(stmt, checkSSF.isSelected(), "Sin equipo", 0, null);
            }
            
            //Sistemas mecánicos de iluminación y ventilación y variables asociadas
            String nomSistIlum = comboSistIlum.getValue().toString();
            SistemaIluminacion sistIlum = crearSistIlum(stmt, nomSistIlum, perfilEdif, supUtil, comuna);
            
            String nomSistVent = comboSistMecVent.getValue().toString();            
            SistemaVentilacion sistVent = crearSistVent(stmt, nomSistVent, codZona, supUtil, comuna);
            
            //Guardar objeto Edificio con todos los datos del edificio actual que fueron ingresados y calculados a partir de éstos
            ediBase = new Edificio(comuna, direccion, zona, supUtil, altPlantas, numPlantas, supCalef, supRefri, supDispSST, supDispSSF,
                                   perfilEdif, numOcup,
                                   fachadas, mns, tch, pct, pv, cct,
                                   enerElect, eqACS, enerACS, shareCalefACS,
                                   eqCalef, enerCalef, tempCalef,
                                   eqRefri, enerRefri, tempRefri, shareRefriCalef,
                                   colSST, supInstSST, colSSF, potInstSSF,
                                   sistIlum, sistVent);
            
            //Calcular todos los resultados correspondientes al edificio anterior               
            resBase = ediBase.calcular(false, null);
            
            //Actualizar la tabla con los resultados base
            colBase0.setCellValueFactory(new PropertyValueFactory("tituloFila"));
            
            // PropertyValueFactory finds each name by reflection on the row, through a property
            // method or a getter. Renaming a Resultado accessor leaves that column empty without
            // an error.
            colBase1.setCellValueFactory(new PropertyValueFactory("demandaCalefAnual"));
            colBase2.setCellValueFactory(new PropertyValueFactory("demandaRefriAnual"));
            colBase3.setCellValueFactory(new PropertyValueFactory("demandaACSAnual"));
            
            colBase4.setCellValueFactory(new PropertyValueFactory("consumoIlumEqsAnual"));
            colBase5.setCellValueFactory(new PropertyValueFactory("consumoCalefAnual"));
            colBase6.setCellValueFactory(new PropertyValueFactory("consumoRefriAnual"));
            colBase7.setCellValueFactory(new PropertyValueFactory("consumoACSAnual"));
            
            colBase8.setCellValueFactory(new PropertyValueFactory("aporteSSTAnual"));
            colBase9.setCellValueFactory(new PropertyValueFactory("aporteSSFAnual"));
            colBase10.setCellValueFactory(new PropertyValueFactory("remanenteSSFAnual"));
            colBase11.setCellValueFactory(new PropertyValueFactory("consumoNetoAnual"));
            colBase12.setCellValueFactory(new PropertyValueFactory("emisCO2Anual"));
            
            tablaResBase.getItems().clear();
            // Only the first two result rows are shown. Clearing first keeps repeated clicks from
            // stacking rows.
            tablaResBase.getItems().addAll(resBase.get(0), resBase.get(1));
            
            //Costos base           
            colBaseCostos0.setCellValueFactory(new PropertyValueFactory("tituloFila"));
            colBaseCostos1.setCellValueFactory(new PropertyValueFactory("costoSocialCO2"));
            colBaseCostos2.setCellValueFactory(new PropertyValueFactory("costoSocialIni"));
            colBaseCostos3.setCellValueFactory(new PropertyValueFactory("costoSocialMant"));
            colBaseCostos4.setCellValueFactory(new PropertyValueFactory("costoSocialLCC"));
            colBaseCostos5.setCellValueFactory(new PropertyValueFactory("paybackSocial"));
            colBaseCostos6.setCellValueFactory(new PropertyValueFactory("vanSocial"));
            
            colBaseCostos7.setCellValueFactory(new PropertyValueFactory("costoEnergia"));
            colBaseCostos8.setCellValueFactory(new PropertyValueFactory("costoIni"));
            colBaseCostos9.setCellValueFactory(new PropertyValueFactory("costoMant"));
            colBaseCostos10.setCellValueFactory(new PropertyValueFactory("costoLCC"));
            colBaseCostos11.setCellValueFactory(new PropertyValueFactory("payback"));
            colBaseCostos12.setCellValueFactory(new PropertyValueFactory("van"));
            
            tablaResBaseCostos.getItems().clear();
            tablaResBaseCostos.getItems().addAll(resBase.get(0), resBase.get(1));
            
            //Cálculo de demandas y consumos energéticos mejorados
            //Creación de nuevas listas de componentes Mejorados
            ArrayList<Fachada> fachadasMej = new ArrayList<>();
            ArrayList<Fachada> mnsMej = new ArrayList<>();
            ArrayList<Cerramiento> tchMej = new ArrayList<>();
            ArrayList<Cerramiento> pctMej = new ArrayList<>();
            ArrayList<Cerramiento> pvMej = new ArrayList<>();
            ArrayList<Cerramiento> cctMej = new ArrayList<>();
            
            //Hermeticidad mejorada y nombre del sistema de ventilación mejorado
            boolean mejHermet = false;
            // Improved hermeticity applies only when the combo reads exactly "Sí".
            if (comboHermet.getValue().toString().equals("Sí")) {
                mejHermet = true;
            }
            String sistMecVent = comboSistMecVentMej.getValue().toString();
            
            //Ciclo para determinar todos los datos de la mejora
            //Lista Fachadas mejoradas
            for (int i=0 ; i<numFachadas ; i++) {
                //Variables y estados mejorados
                double ang = format.parse(textsAngNorte.get(i).getText()).doubleValue();
                String orientacion;
                if (ang<=18 || ang>=342) {
                    orientacion = "N";
                } else if (ang>18 && ang<=69) {
                    orientacion = "NE";
                } else if (ang>69 && ang<=120) {
                    orientacion = "E";
                } else if (ang>120 && ang<240) {
                    orientacion = "S";
                } else if (ang>=240 && ang<291) {
                    orientacion = "O";
                } else {
                    orientacion = "NO";
                }
                
                double sup = format.parse(textsSupFach.get(i).getText()).doubleValue();
                double pVanos = format.parse(textsPorcVanosFach.get(i).getText()).doubleValue();
                double supCerr = Calculos.roundDecimal(sup*(1-pVanos/100),2);
                double supVanos = Calculos.roundDecimal(sup*(pVanos/100),2);
                // U values come from the improved fields, while area, opening percentage and
                // orientation come from the shared base fields, so the improved facade has the
                // same geometry as the base one.
                double uCerr = format.parse(textsUtotalFachMej.get(i).getText()).doubleValue();
                String protSolVanos = "Sin protección";
                // Without openings, the protection label stays "Sin protección", and the improved
                // protection combo and fields are never read.
                double fsVanos = 0;
                double uVanos = 100;
                if (supVanos > 0) {
                    protSolVanos = combosProtSolarMejF.get(i).getValue().toString();
                    fsVanos = format.parse(textsFSVanosFachMej.get(i).getText()).doubleValue();
                    uVanos = format.parse(textsUtotalVanosFachMej.get(i).getText()).doubleValue();
                }                 
                
                //Obtener datos faltantes (hermeticidad, aislación mejorada y vanos) desde la base de datos.
                //Obtener solución de la fachada (no será ni optimizada ni mejorada)
                String solFach = combosSolConstrFach.get(i).getValue().toString();
                
                //Obtener la hermeticidad de la solución de la fachada
                double hermet = 0.00;                
                ps = con.prepareStatement("SELECT Hermeticidad FROM ROOTECSEDB.Soluciones WHERE Solucion=?");
                ps.setString(1, solFach);
                rs = ps.executeQuery();
                if (rs.next()) {
                    hermet = rs.getDouble("Hermeticidad");
                }
                // With improved hermeticity, the Soluciones value is replaced by the infiltration
                // that the chosen improved ventilation system has in this zone's column. If that
                // system has no row, the Soluciones value is kept.
                if (mejHermet) {
                    ps = con.prepareStatement("SELECT Infilt_" + codZona + " FROM ROOTECSEDB.Sist_Vent WHERE Sist_Vent=?");
                    ps.setString(1, sistMecVent);
                    rs = ps.executeQuery();
                    if (rs.next()) {
                        hermet = rs.getDouble("Infilt_" + codZona);
                    }
                }
                
                //Obtener el factor solar máximo límite para TDRe de los vanos de la fachada
                double fsmLimTDRe = 1;
                
                // Unlike the base loop, this FSM lookup runs even when the facade has no openings.
                // A missing row leaves the limit at 1.
                if (cargaInternaAlta) {
                        rs = stmt.executeQuery("SELECT FSM_" + codZona + " FROM ROOTECSEDB.FSM_Vanos_Alta WHERE Orientacion='" + orientacion + "'"
                            + " AND Porc_Vanos_Min<" + pVanos + " AND Porc_Vanos_Max>=" + pVanos + " AND FSM_" + codZona + " IS NOT NULL");
                        if (rs.next()) {
                        fsmLimTDRe = rs.getDouble("FSM_" + codZona);
                        }                        
                } else {
                    rs = stmt.executeQuery("SELECT FSM_" + codZona + " FROM ROOTECSEDB.FSM_Vanos_Baja WHERE Orientacion='" + orientacion + "'"
                        + " AND Porc_Vanos_Min<" + pVanos + " AND Porc_Vanos_Max>=" + pVanos + " AND FSM_" + codZona + " IS NOT NULL");
                    if (rs.next()) {
                        fsmLimTDRe = rs.getDouble("FSM_" + codZona);
                    }
                }
                
                //Obtener aislación mejorada de la fachada
                String aislacion = combosTIFachMej.get(i).getValue().toString();
                int espAislacion = 0;
                if (!aislacion.equals("Sin aislación")) {
                    espAislacion = Integer.parseInt(combosEspTIFachMej.get(i).getValue().toString());
                }      
                Aislacion ti = crearAislacion(stmt, aislacion, espAislacion, codZona, comuna, supCerr, "Muros");
                         
                //Obtener los vanos mejorados, si corresponde
                Vano vanos = null;
                if (supVanos > 0) {
                    String marco = combosMarcoFachMej.get(i).getValue().toString();
                    String vidrio = combosVidrioFachMej.get(i).getValue().toString();
                    vanos = crearVano(stmt, marco, vidrio, pVanos, codZona, comuna, supVanos);
                }
                
                //Crear protección solar mejorada, si corresponde
                ProteccionSolar protSolar = null;
                if (supVanos > 0) {
                    // Whenever the facade has openings, both the improved and the base
                    // solar-factor fields must hold numbers, because both are passed to the
                    // protection.
                    double fsmMej = Calculos.roundDecimal(format.parse(textsFSVanosFachMej.get(i).getText()).doubleValue(),2);
                    double fsmBase = Calculos.roundDecimal(format.parse(textsFSVanosFach.get(i).getText()).doubleValue(),2);
                    protSolar = crearProtSolar(stmt, fsmMej, fsmBase, supVanos, sup, orientacion, altPlantas, numPlantas, protSolVanos, codZona, comuna);
                }
                                
                //Obtener la hermeticidad                
                String hermetTDRe = comboHermet.getValue().toString();
                // hermetTDRe carries the combo text itself into the hermeticity, so any value
                // other than "Sí" is passed through as it is.
                Hermeticidad hermeticidad = crearHermet(stmt, hermetTDRe, hermet, solFach, codZona, comuna, sup);
                fachadasMej.add(crearFachada(stmt, codZona, comuna, solFach, orientacion, sup, pVanos, uCerr, fsVanos, uVanos, fsmLimTDRe, hermeticidad, ti, vanos, protSolar));
                
            }
            
            //Preguntar por cuáles muros zarpas posee el edificio
            if (checkMNS.isSelected()) {
                for (int i=0 ; i<numMNS ; i++) {
                    //Variables mejoradas de los muros no en contacto con el suelo
                    String orientacion = "";
                    double sup = format.parse(textsSupMNS.get(i).getText()).doubleValue();
                    double pVanos = format.parse(textsPorcVanosMNS.get(i).getText()).doubleValue();
                    double supCerr = Calculos.roundDecimal(sup*(1-pVanos/100),2);
                    double supVanos = Calculos.roundDecimal(sup*(pVanos/100),2);
                    double uCerr = format.parse(textsUtotalMNSMej.get(i).getText()).doubleValue();
                    double fsVanos = 0;
                    double uVanos = 100;
                    if (supVanos > 0) {                
                        uVanos = format.parse(textsUtotalVanosMNSMej.get(i).getText()).doubleValue();                    
                    }
                
                    //Obtener datos faltantes (hermeticidad, aislación mejorada) desde la base de datos.
                    //Obtener solución del MNS (no será ni optimizado ni mejorado)
                    String solMNS = combosSolConstrMNS.get(i).getValue().toString();
                    
                    //Obtener la hermeticidad base de la solución del MNS
                    double hermet = 0.00;                    
                    ps = con.prepareStatement("SELECT Hermeticidad FROM ROOTECSEDB.Soluciones WHERE Solucion=?");
                    ps.setString(1, solMNS);
                    rs = ps.executeQuery();
                    if (rs.next()) {
                        hermet = rs.getDouble("Hermeticidad");
                    }
                    // As for facades, the chosen improved system's infiltration replaces the
                    // Soluciones value only when improved hermeticity is selected.
                    if (mejHermet) {
                        ps = con.prepareStatement("SELECT Infilt_" + codZona + " FROM ROOTECSEDB.Sist_Vent WHERE Sist_Vent=?");
                        ps.setString(1, sistMecVent);
                        rs = ps.executeQuery();
                        if (rs.next()) {
                        hermet = rs.getDouble("Infilt_" + codZona);
                        }
                    }
                                            
                    //Obtener aislación del MNS
                    double fsmLimTDRe = 0;
                    String aislacion = combosTIMNSMej.get(i).getValue().toString();
                    int espAislacion = 0;
                    if (!aislacion.equals("Sin aislación")) {
                        espAislacion = Integer.parseInt(combosEspTIMNSMej.get(i).getValue().toString());
                    }      
                    Aislacion ti = crearAislacion(stmt, aislacion, espAislacion, codZona, comuna, supCerr, "Muros");

                    //Obtener los vanos, si corresponde
                    Vano vanos = null;
                    if (supVanos > 0) {
                        String marco = combosMarcoMNSMej.get(i).getValue().toString();
                        String vidrio = combosVidrioMNSMej.get(i).getValue().toString();
                        vanos = crearVano(stmt, marco, vidrio, pVanos, codZona, comuna, supVanos);
                    }
                    
                    //Declaración de la protección solar en los vanos de los MNS
                    ProteccionSolar protSolar = null;
                    
                    //Obtener la hermeticidad                
                    String hermetTDRe = comboHermet.getValue().toString();
                    Hermeticidad hermeticidad = crearHermet(stmt, hermetTDRe, hermet, solMNS, codZona, comuna, sup);
                    
                    mnsMej.add(crearFachada(stmt, codZona, comuna, solMNS, orientacion, sup, pVanos, uCerr, fsVanos, uVanos, fsmLimTDRe, hermeticidad, ti, vanos, protSolar));
                }
            }
            
            //Ciclos para determinar los Cerramientos mejorados
            //Lista TCH Mejorada
            for (int i=0 ; i<numTCH ; i++) {
                //Variables mejoradas del Cerramiento
                double sup = format.parse(textsSupTCH.get(i).getText()).doubleValue();
                // The roof's improved U comes from its improved field, while its area is shared
                // with the base roof.
                double uCerr = format.parse(textsUtotalTCHMej.get(i).getText()).doubleValue();
                
                String solTCH = combosSolTCH.get(i).getValue().toString();
                
                //Obtener la hermeticidad del cielo
                double hermet = 0.00;                
                ps = con.prepareStatement("SELECT Hermeticidad FROM ROOTECSEDB.Soluciones WHERE Solucion=?");
                ps.setString(1, solTCH);
                rs = ps.executeQuery();
                if (rs.next()) {
                    hermet = rs.getDouble("Hermeticidad");
                }
                // The same infiltration replacement applies to roofs, using the one improved
                // ventilation system chosen for the whole building.
                if (mejHermet) {
                    ps = con.prepareStatement("SELECT Infilt_" + codZona + " FROM ROOTECSEDB.Sist_Vent WHERE Sist_Vent=?");
                    ps.setString(1, sistMecVent);
                    rs = ps.executeQuery();
                    if (rs.next()) {
                        hermet = rs.getDouble("Infilt_" + codZona);
                    }
                }
                
                //Obtener aislación del cielo
                String aislacion = combosTITCHMej.get(i).getValue().toString();
                int espAislacion = 0;
                if (!aislacion.equals("Sin aislación")) {
                    espAislacion = Integer.parseInt(combosEspTITCHMej.get(i).getValue().toString());
                }
                Aislacion ti = crearAislacion(stmt, aislacion, espAislacion, codZona, comuna, sup, "TCH");
                
                //Obtener la hermeticidad                
                String hermetTDRe = comboHermet.getValue().toString();
                Hermeticidad hermeticidad = crearHermet(stmt, hermetTDRe, hermet, solTCH, codZona, comuna, sup);
                tchMej.add(crearCerramiento(stmt, codZona, comuna, solTCH, sup, uCerr, hermeticidad, ti));
            }
            
            //Lista PCT Mejorados
            for (int i=0 ; i<numPCT ; i++) {
                //Variables mejoradas del Cerramiento
                double sup = format.parse(textsSupPCT.get(i).getText()).doubleValue();
                double uCerr = format.parse(textsUtotalPCTMej.get(i).getText()).doubleValue();
                
                String solPCT = combosSolPCT.get(i).getValue().toString();
                
                //Obtener la hermeticidad del piso terreno
                double hermet = 0.00;                
                ps = con.prepareStatement("SELECT Hermeticidad FROM ROOTECSEDB.Soluciones WHERE Solucion=?");
                ps.setString(1, solPCT);
                rs = ps.executeQuery();
                if (rs.next()) {
                    hermet = rs.getDouble("Hermeticidad");
                }
                // Ground floors get the Soluciones lookup here, unlike the base loop, plus the
                // same infiltration replacement.
                if (mejHermet) {
                    ps = con.prepareStatement("SELECT Infilt_" + codZona + " FROM ROOTECSEDB.Sist_Vent WHERE Sist_Vent=?");
                    ps.setString(1, sistMecVent);
                    rs = ps.executeQuery();
                    if (rs.next()) {
                        hermet = rs.getDouble("Infilt_" + codZona);
                    }
                }
                
                //Obtener aislación del piso terreno
                String aislacion = combosTIPCTMej.get(i).getValue().toString();
                int espAislacion = 0;
                if (!aislacion.equals("Sin aislación")) {
                    espAislacion = Integer.parseInt(combosEspTIPCTMej.get(i).getValue().toString());
                }
                Aislacion ti = crearAislacion(stmt, aislacion, espAislacion, codZona, comuna, sup, "PCT");
                
                //Obtener la hermeticidad                
                String hermetTDRe = comboHermet.getValue().toString();
                Hermeticidad hermeticidad = crearHermet(stmt, hermetTDRe, hermet, solPCT, codZona, comuna, sup);
                pctMej.add(crearCerramiento(stmt, codZona, comuna, solPCT, sup, uCerr, hermeticidad, ti));
            }
            
            //Lista PV Mejorados (si corresponde)
            if (checkPV.isSelected()) {
                for (int i=0 ; i<numPV ; i++) {
                    //Variables mejoradas del Cerramiento
                    double sup = format.parse(textsSupPV.get(i).getText()).doubleValue();
                    double uCerr = format.parse(textsUtotalPVMej.get(i).getText()).doubleValue();

                    String solPV = combosSolPV.get(i).getValue().toString();

                    //Obtener la hermeticidad del piso ventilado
                    double hermet = 0.00;                
                    ps = con.prepareStatement("SELECT Hermeticidad FROM ROOTECSEDB.Soluciones WHERE Solucion=?");
                    ps.setString(1, solPV);
                    rs = ps.executeQuery();
                    if (rs.next()) {
                        hermet = rs.getDouble("Hermeticidad");
                    }
                    if (mejHermet) {
                        ps = con.prepareStatement("SELECT Infilt_" + codZona + " FROM ROOTECSEDB.Sist_Vent WHERE Sist_Vent=?");
                        ps.setString(1, sistMecVent);
                        rs = ps.executeQuery();
                        if (rs.next()) {
                            hermet = rs.getDouble("Infilt_" + codZona);
                        }
                    }

                    //Obtener aislación del piso ventilado
                    String aislacion = combosTIPVMej.get(i).getValue().toString();
                    int espAislacion = 0;
                    if (!aislacion.equals("Sin aislación")) {
                        espAislacion = Integer.parseInt(combosEspTIPVMej.get(i).getValue().toString());
                    }
                    Aislacion ti = crearAislacion(stmt, aislacion, espAislacion, codZona, comuna, sup, "PV");

                    //Obtener la hermeticidad                
                    String hermetTDRe = comboHermet.getValue().toString();
                    Hermeticidad hermeticidad = crearHermet(stmt, hermetTDRe, hermet, solPV, codZona, comuna, sup);
                    pvMej.add(crearCerramiento(stmt, codZona, comuna, solPV, sup, uCerr, hermeticidad, ti));
                }
            }
            
            //Lista CCT Mejorados (si corresponde)
            if (checkCCT.isSelected()) {
                for (int i=0 ; i<numCCT ; i++) {
                    //Variables mejoradas del Cerramiento
                    double sup = format.parse(textsSupCCT.get(i).getText()).doubleValue();
                    double uCerr = format.parse(textsUtotalCCTMej.get(i).getText()).doubleValue();

                    String solCCT = combosSolCCT.get(i).getValue().toString();

                    //Obtener la hermeticidad
                    double hermet = 0.00;                
                    ps = con.prepareStatement("SELECT Hermeticidad FROM ROOTECSEDB.Soluciones WHERE Solucion=?");
                    ps.setString(1, solCCT);
                    rs = ps.executeQuery();
                    if (rs.next()) {
                        hermet = rs.getDouble("Hermeticidad");
                    }
                    // Ground-contact walls get the Soluciones lookup here too, unlike the base
                    // loop, followed by the infiltration replacement.
                    if (mejHermet) {
                        ps = con.prepareStatement("SELECT Infilt_" + codZona + " FROM ROOTECSEDB.Sist_Vent WHERE Sist_Vent=?");
                        ps.setString(1, sistMecVent);
                        rs = ps.executeQuery();
                        if (rs.next()) {
                            hermet = rs.getDouble("Infilt_" + codZona);
                        }
                    }

                    //Obtener aislación de la fachada contra el terreno
                    String aislacion = combosTICCTMej.get(i).getValue().toString();
                    int espAislacion = 0;
                    if (!aislacion.equals("Sin aislación")) {
                        espAislacion = Integer.parseInt(combosEspTICCTMej.get(i).getValue().toString());
                    }
                    Aislacion ti = crearAislacion(stmt, aislacion, espAislacion, codZona, comuna, sup, "Muros");

                    //Obtener la hermeticidad                
                    String hermetTDRe = comboHermet.getValue().toString();
                    Hermeticidad hermeticidad = crearHermet(stmt, hermetTDRe, hermet, solCCT, codZona, comuna, sup);
                    cctMej.add(crearCerramiento(stmt, codZona, comuna, solCCT, sup, uCerr, hermeticidad, ti));
                }
            }
            
            //Obtener los datos de la energía eléctrica y recuperar para los demás sistemas las energías declaradas
            Energia enerElectMej = null;
            
            ps = con.prepareStatement("SELECT Costo, Tasa_Escal, Fact_Emis FROM ROOTECSEDB.Energias WHERE Energia='Electricidad' AND Region=?");
            ps.setString(1, comboRegion.getValue().toString());
            rs = ps.executeQuery();
            if (rs.next()) {
                enerElectMej = new Energia("Electricidad", rs.getDouble("Costo"), rs.getDouble("Tasa_Escal"), rs.getDouble("Fact_Emis"));
            }
            
            //Sistema de ACS y variables asociadas
            String nombreEqACSMej = comboEqACSMej.getValue().toString();
            Equipo eqACSMej = crearEquipo(stmt, nombreEqACSMej, "ACS", comuna, supUtil);
            Energia enerACSMej = null;
            String valEnerACSMej = null;
            if (!nombreEqACSMej.equals("Sin equipo")) {
                valEnerACSMej = comboEnerACSMej.getValue().toString();
                ps = con.prepareStatement("SELECT Costo, Tasa_Escal, Fact_Emis FROM ROOTECSEDB.Energias WHERE Energia=? AND Region=?");
                ps.setString(1, valEnerACSMej);
                ps.setString(2, comboRegion.getValue().toString());
                rs = ps.executeQuery();
                if (rs.next()) {
                    enerACSMej = new Energia(valEnerACSMej, rs.getDouble("Costo"), rs.getDouble("Tasa_Escal"), rs.getDouble("Fact_Emis"));
                }                
            } else {
                valEnerACSMej = "Sin equipo";
                enerACSMej = new Energia(valEnerACSMej, 0, 0, 0);
            }
            
            boolean shareCalefACSMej = checkCalefACSMej.isSelected();
            boolean shareRefriCalefMej = checkRefriCalefMej.isSelected();
            
            //Sistema de calefacción y variables asociadas
            String nombreEqCalefMej = comboEqCalefMej.getValue().toString();
            Equipo eqCalefMej = crearEquipo(stmt, nombreEqCalefMej, "Calef", comuna, supCalef);
            Energia enerCalefMej = null;
            String valEnerCalefMej = null;
            if (!nombreEqCalefMej.equals("Sin equipo")) {
                valEnerCalefMej = comboEnerCalefMej.getValue().toString();
                ps = con.prepareStatement("SELECT Costo, Tasa_Escal, Fact_Emis FROM ROOTECSEDB.Energias WHERE Energia=? AND Region=?");
                ps.setString(1, valEnerCalefMej);
                ps.setString(2, comboRegion.getValue().toString());
                rs = ps.executeQuery();
                if (rs.next()) {
                    enerCalefMej = new Energia(valEnerCalefMej, rs.getDouble("Costo"), rs.getDouble("Tasa_Escal"), rs.getDouble("Fact_Emis"));
                }                
            } else {
                valEnerCalefMej = "Sin equipo";
                enerCalefMej = new Energia(valEnerCalefMej, 0, 0, 0);
            }
            
            //Sistema de refrigeración y variables asociadas
            String nombreEqRefriMej = comboEqRefriMej.getValue().toString();
            Equipo eqRefriMej = crearEquipo(stmt, nombreEqRefriMej, "Refri", comuna, supRefri);
            Energia enerRefriMej = null;
            String valEnerRefriMej = null;
            if (!nombreEqRefriMej.equals("Sin equipo")) {
                valEnerRefriMej = comboEnerRefriMej.getValue().toString();
                ps = con.prepareStatement("SELECT Costo, Tasa_Escal, Fact_Emis FROM ROOTECSEDB.Energias WHERE Energia=? AND Region=?");
                ps.setString(1, valEnerRefriMej);
                ps.setString(2, comboRegion.getValue().toString());
                rs = ps.executeQuery();
                if (rs.next()) {
                    enerRefriMej = new Energia(valEnerRefriMej, rs.getDouble("Costo"), rs.getDouble("Tasa_Escal"), rs.getDouble("Fact_Emis"));
                }                
            } else {
                valEnerRefriMej = "Sin equipo";
                enerRefriMej = new Energia(valEnerRefriMej, 0, 0, 0);
            }
            
            //Sistema Solar Térmico y variables asociadas
            ColectorSolar colSSTMej = null;
            double supInstSSTMej = 0.0;
            if (checkSSTMej.isSelected()) {
                String tipoCol = comboTipoColSSTMej.getValue().toString();
                supInstSSTMej = sliderSupInstSSTMej.getValue();
                colSSTMej = crearColectorSolar(stmt, checkSSTMej.isSelected(), tipoCol, supInstSSTMej, comuna);
            } else {
                // As in the base building, an unticked system becomes "Sin equipo" with area 0 and
                // a null commune.
                colSSTMej = crearColectorSolar(stmt, checkSSTMej.isSelected(), "Sin equipo", 0, null);
            }
            
            //Sistema Solar Fotovoltaico y variables asociadas
            ColectorSolar colSSFMej = null;
            double potInstSSFMej = 0.0;
            if (checkSSFMej.isSelected()) {
                String tipoCol = "Sistema fotovoltaico (2 m2)";
                potInstSSFMej = sliderPotInstSSFMej.getValue();
                // The collector takes the installed area, derived from power as in the base building.
                colSSFMej = crearColectorSolar(stmt, checkSSFMej.isSelected(), tipoCol, Calculos.roundDecimal(potInstSSFMej/POTENCIA_PANEL_SSF*SUPERF_PANEL_SSF,2), comuna);
            } else {
                colSSFMej = crearColectorSolar(stmt, checkSSFMej.isSelected(), "Sin equipo", 0, null);
            }
            
            //Sistemas mecánicos de iluminación y ventilación y variables asociadas
            String nomSistIlumMej = comboSistIlumMej.getValue().toString();            
            SistemaIluminacion sistIlumMej = crearSistIlum(stmt, nomSistIlumMej, perfilEdif, supUtil, comuna);
            
            // This is the same combo read into sistMecVent above, which also feeds every
            // infiltration lookup. Ventilation and hermeticity therefore always refer to one
            // system.
            String nomSistVentMej = comboSistMecVentMej.getValue().toString();            
            SistemaVentilacion sistVentMej = crearSistVent(stmt, nomSistVentMej, codZona, supUtil, comuna);
            
            //Guardar objeto EdificioMej con todos los datos del edificio actual que fue mejorado
            ediMej = new Edificio(comuna, direccion, zona, supUtil, altPlantas, numPlantas, supCalef, supRefri, supDispSST, supDispSSF,
                                  perfilEdif, numOcup,
                                  fachadasMej, mnsMej, tchMej, pctMej, pvMej, cctMej,
                                  enerElectMej, eqACSMej, enerACSMej, shareCalefACSMej,
                                  eqCalefMej, enerCalefMej, tempCalef,
                                  eqRefriMej, enerRefriMej, tempRefri, shareRefriCalefMej,
                                  colSSTMej, supInstSSTMej, colSSFMej, potInstSSFMej,
                                  sistIlumMej, sistVentMej);
                        
            //Calcular los datos de energía y costos de la propuesta del edificio mejorado
            resMej = ediMej.calcular(true, ediBase);
            
            //Actualizar la tabla con los resultados mejorados
            colMej0.setCellValueFactory(new PropertyValueFactory("tituloFila"));
            
            colMej1.setCellValueFactory(new PropertyValueFactory("demandaCalefAnual"));
            colMej2.setCellValueFactory(new PropertyValueFactory("demandaRefriAnual"));
            colMej3.setCellValueFactory(new PropertyValueFactory("demandaACSAnual"));
            
            colMej4.setCellValueFactory(new PropertyValueFactory("consumoIlumEqsAnual"));
            colMej5.setCellValueFactory(new PropertyValueFactory("consumoCalefAnual"));
            colMej6.setCellValueFactory(new PropertyValueFactory("consumoRefriAnual"));
            colMej7.setCellValueFactory(new PropertyValueFactory("consumoACSAnual"));
            
            colMej8.setCellValueFactory(new PropertyValueFactory("aporteSSTAnual"));
            colMej9.setCellValueFactory(new PropertyValueFactory("aporteSSFAnual"));
            colMej10.setCellValueFactory(new PropertyValueFactory("remanenteSSFAnual"));
            colMej11.setCellValueFactory(new PropertyValueFactory("consumoNetoAnual"));
            colMej12.setCellValueFactory(new PropertyValueFactory("emisCO2Anual"));
            
            tablaResMej.getItems().clear();
            tablaResMej.getItems().addAll(resMej.get(0), resMej.get(1));
            
            //Costos Mejorados
            colMejCostos0.setCellValueFactory(new PropertyValueFactory("tituloFila"));
            colMejCostos1.setCellValueFactory(new PropertyValueFactory("costoSocialCO2"));
            colMejCostos2.setCellValueFactory(new PropertyValueFactory("costoSocialIni"));
            colMejCostos3.setCellValueFactory(new PropertyValueFactory("costoSocialMant"));
            colMejCostos4.setCellValueFactory(new PropertyValueFactory("costoSocialLCC"));
            colMejCostos5.setCellValueFactory(new PropertyValueFactory("paybackSocial"));
            colMejCostos6.setCellValueFactory(new PropertyValueFactory("vanSocial"));
            
            colMejCostos7.setCellValueFactory(new PropertyValueFactory("costoEnergia"));
            colMejCostos8.setCellValueFactory(new PropertyValueFactory("costoIni"));
            colMejCostos9.setCellValueFactory(new PropertyValueFactory("costoMant"));
            colMejCostos10.setCellValueFactory(new PropertyValueFactory("costoLCC"));
            colMejCostos11.setCellValueFactory(new PropertyValueFactory("payback"));
            colMejCostos12.setCellValueFactory(new PropertyValueFactory("van"));
            
            tablaResMejCostos.getItems().clear();
            tablaResMejCostos.getItems().addAll(resMej.get(0), resMej.get(1));
            
            //Cálculo de demandas y consumos energéticos optimizados
            //Creación de nuevas listas de componentes optimizados
            ArrayList<Fachada> fachadasOpt = new ArrayList<>();
            ArrayList<Fachada> mnsOpt = new ArrayList<>();
            ArrayList<Cerramiento> tchOpt = new ArrayList<>();
            ArrayList<Cerramiento> pctOpt = new ArrayList<>();
            ArrayList<Cerramiento> pvOpt = new ArrayList<>();
            ArrayList<Cerramiento> cctOpt = new ArrayList<>();
            
            //Hermeticidad mejorada y nombre del sistema de ventilación mejorado
            mejHermet = true;
            sistMecVent = "Sí";
            
            //Ciclo para determinar todos los datos de la optimización
            //Lista Fachadas optimizadas
            for (int i=0 ; i<numFachadas ; i++) {
                //Variables y estados mejorados
                double ang = format.parse(textsAngNorte.get(i).getText()).doubleValue();
                String orientacion;
                if (ang<=18 || ang>=342) {
                    orientacion = "N";
                } else if (ang>18 && ang<=69) {
                    orientacion = "NE";
                } else if (ang>69 && ang<=120) {
                    orientacion = "E";
                } else if (ang>120 && ang<240) {
                    orientacion = "S";
                } else if (ang>=240 && ang<291) {
                    orientacion = "O";
                } else {
                    orientacion = "NO";
                }
                
                double sup = format.parse(textsSupFach.get(i).getText()).doubleValue();
                double pVanos = format.parse(textsPorcVanosFach.get(i).getText()).doubleValue();
                double supCerr = Calculos.roundDecimal(sup*(1-pVanos/100),2);
                double supVanos = Calculos.roundDecimal(sup*(pVanos/100),2);
                // uCerr keeps the base U whenever no insulation is sized for this facade.
                double uCerr = 0;
                String solFach = combosSolConstrFach.get(i).getValue().toString();
                double uBase = 0;
                double uLim = 0;
                String aislacion = "Sin aislación";
                int espAislacion = 0;
                // Optimized walls keep the base construction solution and take its TI_Optimo
                // material. A solution missing from Soluciones leaves uBase at 0, so no insulation
                // is sized and uCerr takes that 0.
                ps = con.prepareStatement("SELECT U_Base, TI_Optimo FROM ROOTECSEDB.Soluciones WHERE Solucion=?");
                ps.setString(1, solFach);
                rs = ps.executeQuery();
                if (rs.next()) {
                    // JDBC column labels are case-insensitive, so reading "U_base" returns the
                    // U_Base column selected above.
                    uBase = rs.getDouble("U_base");
                    aislacion = rs.getString("TI_Optimo");
                }
                // Only the first row for the element category is used, in the column for the zone
                // code. Facades and walls not touching the ground use "Muros"; roofs, ground
                // floors, ventilated floors and ground-contact walls use their own categories
                // below.
                rs = stmt.executeQuery("SELECT Ulim_" + codZona + " FROM ROOTECSEDB.Ulim_Cerr WHERE Cerramiento='Muros'");
                if (rs.next()) {
                    uLim = rs.getDouble("Ulim_" + codZona);
                }
                //Determinación de los datos de TI óptimo si es posible mejorarlo (solución base no cumple el estándar)
                uCerr = uBase;
                if (uBase > uLim) {
                    double rtBase = Calculos.roundDecimal(1/uBase,2);
                    double rtLim = Calculos.roundDecimal(1/uLim-rtBase,2);
                    // rtLim is concatenated as a Java double, so its text always uses a dot as
                    // decimal point, whatever the locale.
                    ps = con.prepareStatement("SELECT * FROM ROOTECSEDB.Aislaciones WHERE Material=? AND RT>=" + rtLim + " ORDER BY RT ASC");
                    ps.setString(1, aislacion);
                    rs = ps.executeQuery();
                    if (rs.next()) {
                        espAislacion = rs.getInt("Espesor");
                        uCerr = Calculos.roundDecimal(1/(rtBase+rs.getDouble("RT")),2);
                    }
                }
                
                //Obtener el factor solar máximo límite y el U de los vanos optimizados de la fachada y si posee protección solar o debe ser incluída, y
                //las características de los vidrios óptimos de la fachada
                double fsmVanos = 1;
                double fsmLimTDRe = 1;
                double uVanos = 100;
                Vano vanos = null;
                ProteccionSolar protSolar = null;                
                if (supVanos > 0) {
                    double fsmVanosBase = format.parse(textsFSVanosFach.get(i).getText()).doubleValue();
                    // 1 is the fallback when no FSM row matches. It never triggers the
                    // solar-control switch below unless the base factor exceeds 1.
                    fsmLimTDRe = 1;
                    fsmVanos = fsmVanosBase;
                    String protSolVanos = "Sin protección";
                    if (cargaInternaAlta) {
                        rs = stmt.executeQuery("SELECT FSM_" + codZona + " FROM ROOTECSEDB.FSM_Vanos_Alta WHERE Orientacion='" + orientacion + "'"
                            + " AND Porc_Vanos_Min<" + pVanos + " AND Porc_Vanos_Max>=" + pVanos + " AND FSM_" + codZona + " IS NOT NULL");
                        if (rs.next()) {
                            fsmLimTDRe = rs.getDouble("FSM_" + codZona);
                        }                        
                    } else {
                        rs = stmt.executeQuery("SELECT FSM_" + codZona + " FROM ROOTECSEDB.FSM_Vanos_Baja WHERE Orientacion='" + orientacion + "'"
                            + " AND Porc_Vanos_Min<" + pVanos + " AND Porc_Vanos_Max>=" + pVanos + " AND FSM_" + codZona + " IS NOT NULL");
                        if (rs.next()) {
                            fsmLimTDRe = rs.getDouble("FSM_" + codZona);
                        }
                    }
                    // If the zone limit is below the facade's current solar factor, the openings
                    // switch to solar-control glazing at exactly the limit. For example, a base
                    // factor of 0.80 against a limit of 0.60 gives fsmVanos 0.60. A limit at or
                    // above the base factor leaves the openings without protection.
                    if (fsmLimTDRe < fsmVanosBase) {
                        protSolVanos = "Vidrio de control solar";
                        fsmVanos = fsmLimTDRe;
                    }
                    
                    String marco = "Aluminio (15% M - 85% V)";
                    String vidrio = "Vidrio simple 6 mm";
                    uVanos = 5.7;
                    double uLimVanos = 0;
                    rs = stmt.executeQuery("SELECT Ulim_" + codZona + " FROM ROOTECSEDB.Ulim_Vanos WHERE Orientacion='" + orientacion + "' "
                            + "AND Porc_Vanos_Min<" + pVanos + " AND Porc_Vanos_Max>=" + pVanos);
                    // If no limit row matches this orientation and opening percentage, uLimVanos
                    // stays 0 and the default window is kept.
                    if (rs.next()) {
                        uLimVanos = rs.getDouble("Ulim_" + codZona);
                        if (uLimVanos < uVanos) {
                            // Among windows whose U does not exceed the limit, ascending order
                            // puts the lowest U first, not the one closest to the limit. If none
                            // qualifies, the single-glazed aluminium default with U 5.7 is kept.
                            rs = stmt.executeQuery("SELECT Marco, Vidrio, U FROM ROOTECSEDB.Vanos WHERE U<=" + uLimVanos + " ORDER BY U ASC");
                            if (rs.next()) {
                                marco = rs.getString("Marco");
                                vidrio = rs.getString("Vidrio");
                                uVanos = rs.getDouble("U");
                            }
                        }  
                    }
                    // Openings are always rebuilt from the chosen window, even when it is still
                    // the default.
                    vanos = crearVano(stmt, marco, vidrio, pVanos, codZona, comuna, supVanos);
                    // fsmVanos and the base factor go in the improved and base positions of the
                    // protection, so an unchanged factor means equal values.
                    protSolar = crearProtSolar(stmt, fsmVanos, fsmVanosBase, supVanos, sup, orientacion, altPlantas, numPlantas, protSolVanos, codZona, comuna);
                }
                
                //Obtener la hermeticidad de la solución de la fachada optimizada
                double hermet = 0.00;                
                // Every optimized element takes the infiltration of the ventilation system "Sí"
                // for this zone instead of the Soluciones hermeticity. That name must match
                // nomSistVentOpt further down.
                rs = stmt.executeQuery("SELECT Infilt_" + codZona + " FROM ROOTECSEDB.Sist_Vent WHERE Sist_Vent='Sí'");
                if (rs.next()) {
                    hermet = rs.getDouble("Infilt_" + codZona);
                }                
                
                //Se crea el aislamiento óptimo de la fachada
                Aislacion ti = crearAislacion(stmt, aislacion, espAislacion, codZona, comuna, supCerr, "Muros");
                
                //Se crea la hermeticidad de la fachada                
                Hermeticidad hermeticidad = crearHermet(stmt, "Sí", hermet, solFach, codZona, comuna, sup);
                
                //Se crea la fachada optimizada, con vanos y protección solar si es que existía un valor de superficie de vanos inicial
                fachadasOpt.add(crearFachada(stmt, codZona, comuna, solFach, orientacion, sup, pVanos, uCerr, fsmVanos, uVanos, fsmLimTDRe, hermeticidad, ti, vanos, protSolar));
            }
            
            //Preguntar por cuáles muros zarpas posee el edificio
            if (checkMNS.isSelected()) {
                for (int i=0 ; i<numMNS ; i++) {
                    //Variables optimizadas de los muros no en contacto con el suelo
                    String orientacion = "";
                    double sup = format.parse(textsSupMNS.get(i).getText()).doubleValue();
                    double pVanos = format.parse(textsPorcVanosMNS.get(i).getText()).doubleValue();
                    double supCerr = Calculos.roundDecimal(sup*(1-pVanos/100),2);
                    double supVanos = Calculos.roundDecimal(sup*(pVanos/100),2);
                    double uCerr = 0;                
                    String solMNS = combosSolConstrMNS.get(i).getValue().toString();                    
                    double uBase = 0;
                    double uLim = 0;
                    String aislacion = "Sin aislación";
                    int espAislacion = 0;
                    ps = con.prepareStatement("SELECT U_Base, TI_Optimo FROM ROOTECSEDB.Soluciones WHERE Solucion=?");
                    ps.setString(1, solMNS);
                    rs = ps.executeQuery();
                    if (rs.next()) {
                        uBase = rs.getDouble("U_base");
                        aislacion = rs.getString("TI_Optimo");
                    }
                    rs = stmt.executeQuery("SELECT Ulim_" + codZona + " FROM ROOTECSEDB.Ulim_Cerr WHERE Cerramiento='Muros'");
                    if (rs.next()) {
                        uLim = rs.getDouble("Ulim_" + codZona);
                    }
                    //Determinación de los datos de TI óptimo si es posible mejorarlo
                    uCerr = uBase;
                    if (uBase > uLim) {
                        // This is the same insulation sizing as for facades, with the same
                        // rounding.
                        double rtBase = Calculos.roundDecimal(1/uBase,2);
                        double rtLim = Calculos.roundDecimal(1/uLim-rtBase,2);
                        ps = con.prepareStatement("SELECT * FROM ROOTECSEDB.Aislaciones WHERE Material=? AND RT>=" + rtLim + " ORDER BY RT ASC");
                        ps.setString(1, aislacion);
                        rs = ps.executeQuery();
                        if (rs.next()) {
                            espAislacion = rs.getInt("Espesor");
                            uCerr = Calculos.roundDecimal(1/(rtBase+rs.getDouble("RT")),2);
                        }
                    }
                
                    //Datos de los vanos y hermeticidad del MNS optimizado
                    double fsVanos = 0.85;
                    double fsmLimTDRe = 1;
                    String protSolVanos = "Sin protección";
                    String marco = "Aluminio (15% M - 85% V)";
                    String vidrio = "Vidrio simple 6 mm";
                    double uVanos = 5.7;
                    double hermet = 0.00;                
                    rs = stmt.executeQuery("SELECT Infilt_" + codZona + " FROM ROOTECSEDB.Sist_Vent WHERE Sist_Vent='Sí'");
                    if (rs.next()) {
                        hermet = rs.getDouble("Infilt_" + codZona);
                    } 

                    //Se crea el aislamiento mejorado del MNS
                    Aislacion ti = crearAislacion(stmt, aislacion, espAislacion, codZona, comuna, supCerr, "Muros");

                    //Se crean los vanos del MNS
                    Vano vanos = crearVano(stmt, marco, vidrio, pVanos, codZona, comuna, supVanos);
                    
                    //Se crea la protección solar
                    ProteccionSolar protSolar = crearProtSolar(stmt, fsVanos, fsmLimTDRe, supVanos, sup, orientacion, altPlantas, numPlantas, protSolVanos, codZona, comuna);
                    
                    //Se crea la nueva hermeticidad luego de mejorar el sistema de ventilación
                    Hermeticidad hermeticidad = crearHermet(stmt, "Sí", hermet, solMNS, codZona, comuna, sup);
                    
                    mnsOpt.add(crearFachada(stmt, codZona, comuna, solMNS, orientacion, sup, pVanos, uCerr, fsVanos, uVanos, fsmLimTDRe, hermeticidad, ti, vanos, protSolar));
                }
            }
            
            //Ciclos para determinar los Cerramientos optimizados
            //Lista TCH optimizada
            for (int i=0 ; i<numTCH ; i++) {
                //Variables optimizadas del Cerramiento
                double sup = format.parse(textsSupTCH.get(i).getText()).doubleValue();
                double uCerr = 0;
                
                String solTCH = combosSolTCH.get(i).getValue().toString();
                
                double uBase = 0;
                double uLim = 0;
                String aislacion = "Sin aislación";
                int espAislacion = 0;
                ps = con.prepareStatement("SELECT U_Base, TI_Optimo FROM ROOTECSEDB.Soluciones WHERE Solucion=?");
                ps.setString(1, solTCH);
                rs = ps.executeQuery();
                if (rs.next()) {
                    uBase = rs.getDouble("U_base");
                    aislacion = rs.getString("TI_Optimo");
                }
                // Roofs are checked against the "Cubierta" limit, with the same sizing rule as
                // walls.
                rs = stmt.executeQuery("SELECT Ulim_" + codZona + " FROM ROOTECSEDB.Ulim_Cerr WHERE Cerramiento='Cubierta'");
                if (rs.next()) {
                    uLim = rs.getDouble("Ulim_" + codZona);
                }
                //Determinación de los datos de TI óptimo si es posible mejorarlo (solución base no cumple el estándar)
                uCerr = uBase;
                if (uBase > uLim) {
                    double rtBase = Calculos.roundDecimal(1/uBase,2);
                    double rtLim = Calculos.roundDecimal(1/uLim-rtBase,2);
                    ps = con.prepareStatement("SELECT * FROM ROOTECSEDB.Aislaciones WHERE Material=? AND RT>=" + rtLim + " ORDER BY RT ASC");
                    ps.setString(1, aislacion);
                    rs = ps.executeQuery();
                    if (rs.next()) {
                        espAislacion = rs.getInt("Espesor");
                        uCerr = Calculos.roundDecimal(1/(rtBase+rs.getDouble("RT")),2);
                    }
                }
                                
                double hermet = 0.00;                
                rs = stmt.executeQuery("SELECT Infilt_" + codZona + " FROM ROOTECSEDB.Sist_Vent WHERE Sist_Vent='Sí'");
                if (rs.next()) {
                    hermet = rs.getDouble("Infilt_" + codZona);
                }                
                                
                // Roof insulation uses the "TCH" category and the whole roof area.
                Aislacion ti = crearAislacion(stmt, aislacion, espAislacion, codZona, comuna, sup, "TCH");
                
                Hermeticidad hermeticidad = crearHermet(stmt, "Sí", hermet, solTCH, codZona, comuna, sup);
                tchOpt.add(crearCerramiento(stmt, codZona, comuna, solTCH, sup, uCerr, hermeticidad, ti));
            }
            
            //Lista PCT optimizados
            for (int i=0 ; i<numPCT ; i++) {
                //Variables optimizadas del Cerramiento
                double sup = format.parse(textsSupPCT.get(i).getText()).doubleValue();
                double uCerr = 0;
                
                String solPCT = combosSolPCT.get(i).getValue().toString();
                
                double uBase = 0;
                double uLim = 0;
                String aislacion = "Sin aislación";
                int espAislacion = 0;
                ps = con.prepareStatement("SELECT U_Base, TI_Optimo FROM ROOTECSEDB.Soluciones WHERE Solucion=?");
                ps.setString(1, solPCT);
                rs = ps.executeQuery();
                if (rs.next()) {
                    uBase = rs.getDouble("U_base");
                    aislacion = rs.getString("TI_Optimo");
                }
                // Ground floors are checked against the "Piso-Terr" limit.
                rs = stmt.executeQuery("SELECT Ulim_" + codZona + " FROM ROOTECSEDB.Ulim_Cerr WHERE Cerramiento='Piso-Terr'");
                if (rs.next()) {
                    uLim = rs.getDouble("Ulim_" + codZona);
                }
                //Determinación de los datos de TI óptimo si es posible mejorarlo (solución base no cumple el estándar)
                uCerr = uBase;
                if (uBase > uLim) {
                    double rtBase = Calculos.roundDecimal(1/uBase,2);
                    double rtLim = Calculos.roundDecimal(1/uLim-rtBase,2);
                    ps = con.prepareStatement("SELECT * FROM ROOTECSEDB.Aislaciones WHERE Material=? AND RT>=" + rtLim + " ORDER BY RT ASC");
                    ps.setString(1, aislacion);
                    rs = ps.executeQuery();
                    if (rs.next()) {
                        espAislacion = rs.getInt("Espesor");
                        uCerr = Calculos.roundDecimal(1/(rtBase+rs.getDouble("RT")),2);
                    }
                }
                                
                double hermet = 0.00;                
                rs = stmt.executeQuery("SELECT Infilt_" + codZona + " FROM ROOTECSEDB.Sist_Vent WHERE Sist_Vent='Sí'");
                if (rs.next()) {
                    hermet = rs.getDouble("Infilt_" + codZona);
                }                
                                
                Aislacion ti = crearAislacion(stmt, aislacion, espAislacion, codZona, comuna, sup, "PCT");
                
                Hermeticidad hermeticidad = crearHermet(stmt, "Sí", hermet, solPCT, codZona, comuna, sup);
                pctOpt.add(crearCerramiento(stmt, codZona, comuna, solPCT, sup, uCerr, hermeticidad, ti));
            }
            
            //Lista PV optimizados (si corresponde)
            if (checkPV.isSelected()) {
                for (int i=0 ; i<numPV ; i++) {
                    //Variables optimizadas del Cerramiento
                    double sup = format.parse(textsSupPV.get(i).getText()).doubleValue();
                    double uCerr = 0;

                    String solPV = combosSolPV.get(i).getValue().toString();

                    double uBase = 0;
                    double uLim = 0;
                    String aislacion = "Sin aislación";
                    int espAislacion = 0;
                    ps = con.prepareStatement("SELECT U_Base, TI_Optimo FROM ROOTECSEDB.Soluciones WHERE Solucion=?");
                    ps.setString(1, solPV);
                    rs = ps.executeQuery();
                    if (rs.next()) {
                        uBase = rs.getDouble("U_base");
                        aislacion = rs.getString("TI_Optimo");
                    }
                    // Ventilated floors are checked against the "Piso-Vent" limit and are built
                    // only when checkPV is ticked.
                    rs = stmt.executeQuery("SELECT Ulim_" + codZona + " FROM ROOTECSEDB.Ulim_Cerr WHERE Cerramiento='Piso-Vent'");
                    if (rs.next()) {
                        uLim = rs.getDouble("Ulim_" + codZona);
                    }
                    //Determinación de los datos de TI óptimo si es posible mejorarlo (solución base no cumple el estándar)
                    uCerr = uBase;
                    if (uBase > uLim) {
                        double rtBase = Calculos.roundDecimal(1/uBase,2);
                        double rtLim = Calculos.roundDecimal(1/uLim-rtBase,2);
                        ps = con.prepareStatement("SELECT * FROM ROOTECSEDB.Aislaciones WHERE Material=? AND RT>=" + rtLim + " ORDER BY RT ASC");
                        ps.setString(1, aislacion);
                        rs = ps.executeQuery();
                        if (rs.next()) {
                            espAislacion = rs.getInt("Espesor");
                            uCerr = Calculos.roundDecimal(1/(rtBase+rs.getDouble("RT")),2);
                        }
                    }

                    double hermet = 0.00;                
                    rs = stmt.executeQuery("SELECT Infilt_" + codZona + " FROM ROOTECSEDB.Sist_Vent WHERE Sist_Vent='Sí'");
                    if (rs.next()) {
                        hermet = rs.getDouble("Infilt_" + codZona);
                    }                

                    Aislacion ti = crearAislacion(stmt, aislacion, espAislacion, codZona, comuna, sup, "PV");

                    Hermeticidad hermeticidad = crearHermet(stmt, "Sí", hermet, solPV, codZona, comuna, sup);
                    pvOpt.add(crearCerramiento(stmt, codZona, comuna, solPV, sup, uCerr, hermeticidad, ti));
                }
            }
            
            //Lista CCT optimizados (si corresponde)
            if (checkCCT.isSelected()) {
                for (int i=0 ; i<numCCT ; i++) {
                    //Variables optimizadas del Cerramiento
                    double sup = format.parse(textsSupCCT.get(i).getText()).doubleValue();
                    double uCerr = 0;

                    String solCCT = combosSolCCT.get(i).getValue().toString();

                    double uBase = 0;
                    double uLim = 0;
                    String aislacion = "Sin aislación";
                    int espAislacion = 0;
                    ps = con.prepareStatement("SELECT U_Base, TI_Optimo FROM ROOTECSEDB.Soluciones WHERE Solucion=?");
                    ps.setString(1, solCCT);
                    rs = ps.executeQuery();
                    if (rs.next()) {
                        uBase = rs.getDouble("U_base");
                        aislacion = rs.getString("TI_Optimo");
                    }
                    // Ground-contact walls are checked against the "Cerr-Terr" limit but insulated
                    // with the "Muros" category below.
                    rs = stmt.executeQuery("SELECT Ulim_" + codZona + " FROM ROOTECSEDB.Ulim_Cerr WHERE Cerramiento='Cerr-Terr'");
                    if (rs.next()) {
                        uLim = rs.getDouble("Ulim_" + codZona);
                    }
                    //Determinación de los datos de TI óptimo si es posible mejorarlo (solución base no cumple el estándar)
                    uCerr = uBase;
                    if (uBase > uLim) {
                        double rtBase = Calculos.roundDecimal(1/uBase,2);
                        double rtLim = Calculos.roundDecimal(1/uLim-rtBase,2);
                        ps = con.prepareStatement("SELECT * FROM ROOTECSEDB.Aislaciones WHERE Material=? AND RT>=" + rtLim + " ORDER BY RT ASC");
                        ps.setString(1, aislacion);
                        rs = ps.executeQuery();
                        if (rs.next()) {
                            espAislacion = rs.getInt("Espesor");
                            uCerr = Calculos.roundDecimal(1/(rtBase+rs.getDouble("RT")),2);
                        }
                    }

                    double hermet = 0.00;                
                    rs = stmt.executeQuery("SELECT Infilt_" + codZona + " FROM ROOTECSEDB.Sist_Vent WHERE Sist_Vent='Sí'");
                    if (rs.next()) {
                        hermet = rs.getDouble("Infilt_" + codZona);
                    }                

                    Aislacion ti = crearAislacion(stmt, aislacion, espAislacion, codZona, comuna, sup, "Muros");

                    Hermeticidad hermeticidad = crearHermet(stmt, "Sí", hermet, solCCT, codZona, comuna, sup);
                    cctOpt.add(crearCerramiento(stmt, codZona, comuna, solCCT, sup, uCerr, hermeticidad, ti));
                }
            }
            
            //Obtener los datos de la energía eléctrica y recuperar para los demás sistemas las energías declaradas
            Energia enerElectOpt = null;
            
            ps = con.prepareStatement("SELECT Costo, Tasa_Escal, Fact_Emis FROM ROOTECSEDB.Energias WHERE Energia='Electricidad' AND Region=?");
            ps.setString(1, comboRegion.getValue().toString());
            rs = ps.executeQuery();
            if (rs.next()) {
                enerElectOpt = new Energia("Electricidad", rs.getDouble("Costo"), rs.getDouble("Tasa_Escal"), rs.getDouble("Fact_Emis"));
            }
            
            //Sistema de ACS y variables asociadas
            String nombreEqACSOpt = "Caldera a pellet";
            // The optimized hot water always uses a pellet boiler with the "Pellets" energy of the
            // region, whatever the user entered.
            Equipo eqACSOpt = crearEquipo(stmt, nombreEqACSOpt, "ACS", comuna, supUtil);
            Energia enerACSOpt = null;
            String valEnerACSOpt = null;
            // With a fixed equipment name this condition is always true. The "Sin equipo" branch
            // runs only if the constant is changed to that exact text; the same holds for heating
            // and cooling below.
            if (!nombreEqACSOpt.equals("Sin equipo")) {
                valEnerACSOpt = "Pellets";
                ps = con.prepareStatement("SELECT Costo, Tasa_Escal, Fact_Emis FROM ROOTECSEDB.Energias WHERE Energia=? AND Region=?");
                ps.setString(1, valEnerACSOpt);
                ps.setString(2, comboRegion.getValue().toString());
                rs = ps.executeQuery();
                if (rs.next()) {
                    enerACSOpt = new Energia(valEnerACSOpt, rs.getDouble("Costo"), rs.getDouble("Tasa_Escal"), rs.getDouble("Fact_Emis"));
                }
            } else {
                valEnerACSOpt = "Sin equipo";
                enerACSOpt = new Energia(valEnerACSOpt, 0, 0, 0);
            }
            
            // These are fixed choices for the optimized building: hot water does not share the
            // heating system, while cooling does.
            boolean shareCalefACSOpt = false;
            boolean shareRefriCalefOpt = true;
            
            //Sistema de calefacción y variables asociadas
            String nombreEqCalefOpt = "VRV";
            Equipo eqCalefOpt = crearEquipo(stmt, nombreEqCalefOpt, "Calef", comuna, supCalef);
            Energia enerCalefOpt = null;
            String valEnerCalefOpt = null;
            if (!nombreEqCalefOpt.equals("Sin equipo")) {
                valEnerCalefOpt = "Electricidad";
                ps = con.prepareStatement("SELECT Costo, Tasa_Escal, Fact_Emis FROM ROOTECSEDB.Energias WHERE Energia=? AND Region=?");
                ps.setString(1, valEnerCalefOpt);
                ps.setString(2, comboRegion.getValue().toString());
                rs = ps.executeQuery();
                if (rs.next()) {
                    enerCalefOpt = new Energia(valEnerCalefOpt, rs.getDouble("Costo"), rs.getDouble("Tasa_Escal"), rs.getDouble("Fact_Emis"));
                }                
            } else {
                valEnerCalefOpt = "Sin equipo";
                enerCalefOpt = new Energia(valEnerCalefOpt, 0, 0, 0);
            }            
                        
            //Sistema de refrigeración y variables asociadas
            String nombreEqRefriOpt = "VRV";
            Equipo eqRefriOpt = crearEquipo(stmt, nombreEqRefriOpt, "Refri", comuna, supRefri);
            Energia enerRefriOpt = null;
            String valEnerRefriOpt = null;
            if (!nombreEqRefriOpt.equals("Sin equipo")) {
                valEnerRefriOpt = "Electricidad";
                ps = con.prepareStatement("SELECT Costo, Tasa_Escal, Fact_Emis FROM ROOTECSEDB.Energias WHERE Energia=? AND Region=?");
                ps.setString(1, valEnerRefriOpt);
                ps.setString(2, comboRegion.getValue().toString());
                rs = ps.executeQuery();
                if (rs.next()) {
                    enerRefriOpt = new Energia(valEnerRefriOpt, rs.getDouble("Costo"), rs.getDouble("Tasa_Escal"), rs.getDouble("Fact_Emis"));
                }                
            } else {
                valEnerRefriOpt = "Sin equipo";
                enerRefriOpt = new Energia(valEnerRefriOpt, 0, 0, 0);
            }
            
            //Sistema Solar Térmico y variables asociadas (optimizado según la superficie disponible)
            ColectorSolar colSSTOpt = null;
            double supInstSSTOpt = 0.0;
            // In the optimized building, solar thermal is installed whenever any area is
            // available. optimizarSST sizes it against occupancy, the use profile and the pellet
            // hot-water equipment.
            if (supDispSST > 0) {
                String tipoCol = "Colector solar (tubo de vacío) forzado (2 m2)";
                // This collector exists only to be passed to optimizarSST. The building's
                // collector is created next through crearColectorSolar with the resulting area.
                ColectorSolar colSSTAux = new ColectorSolar(tipoCol, 2, 0.7, 0.3, 2, 0, 0, 0, 0, 0, 0, null, null);
                supInstSSTOpt = optimizarSST(colSSTAux, supDispSST, comuna, numOcup, perfilEdif, eqACSOpt);
                colSSTOpt = crearColectorSolar(stmt, true, tipoCol, supInstSSTOpt, comuna);
            } else {
                colSSTOpt = crearColectorSolar(stmt, false, "Sin equipo", 0, null);
            }
            
            //Sistema Solar Fotovoltaico y variables asociadas
            double potInstSSFOpt = 0.0;
            // The optimized building is first calculated without photovoltaics, because the sizing
            // below needs its consumption before any photovoltaic contribution.
            ColectorSolar colSSFOpt = crearColectorSolar(stmt, false, "Sin equipo", 0, null);
            
            //Sistemas mecánicos de iluminación y ventilación y variables asociadas
            String nomSistIlumOpt = "Lámpara LED 18W";
            SistemaIluminacion sistIlumOpt = crearSistIlum(stmt, nomSistIlumOpt, perfilEdif, supUtil, comuna);
            
            // This name must match the Sist_Vent='Sí' used in the optimized infiltration lookups.
            String nomSistVentOpt = "Sí";            
            SistemaVentilacion sistVentOpt = crearSistVent(stmt, nomSistVentOpt, codZona, supUtil, comuna);
            
            //Guardar objeto Edificio con todos los datos del edificio actual que fue optimizado
            ediOpt = new Edificio(comuna, direccion, zona, supUtil, altPlantas, numPlantas, supCalef, supRefri, supDispSST, supDispSSF,
                                  perfilEdif, numOcup,
                                  fachadasOpt, mnsOpt, tchOpt, pctOpt, pvOpt, cctOpt,
                                  enerElectOpt, eqACSOpt, enerACSOpt, shareCalefACSOpt,
                                  eqCalefOpt, enerCalefOpt, tempCalef,
                                  eqRefriOpt, enerRefriOpt, tempRefri, shareRefriCalefOpt,
                                  colSSTOpt, supInstSSTOpt, colSSFOpt, potInstSSFOpt,
                                  sistIlumOpt, sistVentOpt);
            
            //Calcular los datos de energía y costos de la propuesta del edificio optimizado
            resOpt = ediOpt.calcular(true, ediBase);
            
            //Optimización del sistema solar fotovoltaico según el consumo eléctrico y la superficie disponible
            if (supDispSSF > 0) {
                // With no available area this block is skipped, and the optimized building keeps
                // the "Sin equipo" photovoltaic system created above.
                String tipoCol = "Sistema fotovoltaico (2 m2)";
                
                //Número máximo de paneles de 2 m2 en la superficie disponible
                int maxNumPaneles = (int) Math.floor(supDispSSF/SUPERF_PANEL_SSF);
                
                //Consumo eléctrico del edificio optimizado: iluminación y equipos, refrigeración, y ACS y calefacción si usan electricidad
                double consumoElectOpt = resOpt.get(0).getConsumoIlumEqsAnual() + resOpt.get(0).getConsumoRefriAnual();
                if (ediOpt.getEnerACS().getNombre().equals("Electricidad"))
                    consumoElectOpt+=resOpt.get(0).getConsumoACSAnual();
                if (ediOpt.getEnerCalef().getNombre().equals("Electricidad"))
                    consumoElectOpt+=resOpt.get(0).getConsumoCalefAnual();
                ArrayList<Double> aporteHoraSSFporPanel = new ArrayList<>(NUMHORAS);
                // This is the hourly output of a single panel of power 0.3. The same per-panel
                // power converts panel counts into installed power below, so both must change
                // together.
                aporteHoraSSFporPanel = Calculos.aporteSSF(POTENCIA_PANEL_SSF, comuna.getPV());
                double aporteTotalSSFporPanel = Calculos.toTotal(aporteHoraSSFporPanel);
                //Si el consumo cubre el aporte de todos los paneles posibles se instala el máximo; si no, los paneles necesarios para cubrirlo
                if (consumoElectOpt >= aporteTotalSSFporPanel*maxNumPaneles) {
                    potInstSSFOpt = maxNumPaneles*POTENCIA_PANEL_SSF;
                    colSSFOpt = crearColectorSolar(stmt, true, tipoCol, Calculos.roundDecimal(potInstSSFOpt/POTENCIA_PANEL_SSF*SUPERF_PANEL_SSF,2), comuna);
                }
                else {
                    int numPanelesSSF = (int) Math.ceil(consumoElectOpt/aporteTotalSSFporPanel);
                    potInstSSFOpt = numPanelesSSF*POTENCIA_PANEL_SSF;
                    colSSFOpt = crearColectorSolar(stmt, true, tipoCol, Calculos.roundDecimal(potInstSSFOpt/POTENCIA_PANEL_SSF*SUPERF_PANEL_SSF,2), comuna);
                }
                //Crear el edificio optimizado con el nuevo SSF y volver a calcular todo
                ediOpt = new Edificio(comuna, direccion, zona, supUtil, altPlantas, numPlantas, supCalef, supRefri, supDispSST, supDispSSF,
                                  perfilEdif, numOcup,
                                  fachadasOpt, mnsOpt, tchOpt, pctOpt, pvOpt, cctOpt,
                                  enerElectOpt, eqACSOpt, enerACSOpt, shareCalefACSOpt,
                                  eqCalefOpt, enerCalefOpt, tempCalef,
                                  eqRefriOpt, enerRefriOpt, tempRefri, shareRefriCalefOpt,
                                  colSSTOpt, supInstSSTOpt, colSSFOpt, potInstSSFOpt,
                                  sistIlumOpt, sistVentOpt);
                // The building is rebuilt because the photovoltaic collector and its power are
                // constructor arguments. The recalculated results replace the ones used for
                // sizing, and only these reach the tables.
                resOpt = ediOpt.calcular(true, ediBase);
            }
            
            //Actualizar la tabla con los resultados optimizados
            colOpt0.setCellValueFactory(new PropertyValueFactory("tituloFila"));
            
            colOpt1.setCellValueFactory(new PropertyValueFactory("demandaCalefAnual"));
            colOpt2.setCellValueFactory(new PropertyValueFactory("demandaRefriAnual"));
            colOpt3.setCellValueFactory(new PropertyValueFactory("demandaACSAnual"));
            
            colOpt4.setCellValueFactory(new PropertyValueFactory("consumoIlumEqsAnual"));
            colOpt5.setCellValueFactory(new PropertyValueFactory("consumoCalefAnual"));
            colOpt6.setCellValueFactory(new PropertyValueFactory("consumoRefriAnual"));
            colOpt7.setCellValueFactory(new PropertyValueFactory("consumoACSAnual"));
            
            colOpt8.setCellValueFactory(new PropertyValueFactory("aporteSSTAnual"));
            colOpt9.setCellValueFactory(new PropertyValueFactory("aporteSSFAnual"));
            colOpt10.setCellValueFactory(new PropertyValueFactory("remanenteSSFAnual"));
            colOpt11.setCellValueFactory(new PropertyValueFactory("consumoNetoAnual"));
            colOpt12.setCellValueFactory(new PropertyValueFactory("emisCO2Anual"));
            
            tablaResOpt.getItems().clear();
            tablaResOpt.getItems().addAll(resOpt.get(0), resOpt.get(1));
            
            //Costos Optimizados
            colOptCostos0.setCellValueFactory(new PropertyValueFactory("tituloFila"));
            colOptCostos1.setCellValueFactory(new PropertyValueFactory("costoSocialCO2"));
            colOptCostos2.setCellValueFactory(new PropertyValueFactory("costoSocialIni"));
            colOptCostos3.setCellValueFactory(new PropertyValueFactory("costoSocialMant"));
            colOptCostos4.setCellValueFactory(new PropertyValueFactory("costoSocialLCC"));
            colOptCostos5.setCellValueFactory(new PropertyValueFactory("paybackSocial"));
            colOptCostos6.setCellValueFactory(new PropertyValueFactory("vanSocial"));
            
            colOptCostos7.setCellValueFactory(new PropertyValueFactory("costoEnergia"));
            colOptCostos8.setCellValueFactory(new PropertyValueFactory("costoIni"));
            colOptCostos9.setCellValueFactory(new PropertyValueFactory("costoMant"));
            colOptCostos10.setCellValueFactory(new PropertyValueFactory("costoLCC"));
            colOptCostos11.setCellValueFactory(new PropertyValueFactory("payback"));
            colOptCostos12.setCellValueFactory(new PropertyValueFactory("van"));
            
            tablaResOptCostos.getItems().clear();
            tablaResOptCostos.getItems().addAll(resOpt.get(0), resOpt.get(1));
            
            //Comparar los resultados mejorado vs base, óptimo vs mejorado y óptimo vs base. Se muestran en
            //la tabla de resultados comparativos
            compMejVSBase = compararResultados(resMej.get(0),resBase.get(0),supUtil,"Mej","Base");
            compOptVSMej = compararResultados(resOpt.get(0),resMej.get(0),supUtil,"Opt","Mej");
            compOptVSBase = compararResultados(resOpt.get(0),resBase.get(0),supUtil,"Opt","Base");
            
            colComp0.setCellValueFactory(new PropertyValueFactory("tituloFila"));
            
            colComp1.setCellValueFactory(new PropertyValueFactory("demandaCalefAnual"));
            colComp2.setCellValueFactory(new PropertyValueFactory("demandaRefriAnual"));
            colComp3.setCellValueFactory(new PropertyValueFactory("demandaACSAnual"));
            
            colComp4.setCellValueFactory(new PropertyValueFactory("consumoIlumEqsAnual"));
            colComp5.setCellValueFactory(new PropertyValueFactory("consumoCalefAnual"));
            colComp6.setCellValueFactory(new PropertyValueFactory("consumoRefriAnual"));
            colComp7.setCellValueFactory(new PropertyValueFactory("consumoACSAnual"));
            
            colComp8.setCellValueFactory(new PropertyValueFactory("aporteSSTAnual"));
            colComp9.setCellValueFactory(new PropertyValueFactory("aporteSSFAnual"));
            colComp10.setCellValueFactory(new PropertyValueFactory("remanenteSSFAnual"));
            colComp11.setCellValueFactory(new PropertyValueFactory("consumoNetoAnual"));
            colComp12.setCellValueFactory(new PropertyValueFactory("emisCO2Anual"));
            
            tablaResComp.getItems().clear();
            // The table lists the three first-row comparisons, then the three second-row ones,
            // always in the order improved vs base, optimized vs improved, optimized vs base.
            tablaResComp.getItems().addAll(compMejVSBase.get(0), compOptVSMej.get(0), compOptVSBase.get(0),
                                           compMejVSBase.get(1), compOptVSMej.get(1), compOptVSBase.get(1));
            
            //Costos Comparativos
            colCompCostos0.setCellValueFactory(new PropertyValueFactory("tituloFila"));
            colCompCostos1.setCellValueFactory(new PropertyValueFactory("costoSocialCO2"));
            colCompCostos2.setCellValueFactory(new PropertyValueFactory("costoSocialIni"));
            colCompCostos3.setCellValueFactory(new PropertyValueFactory("costoSocialMant"));
            colCompCostos4.setCellValueFactory(new PropertyValueFactory("costoSocialLCC"));
            colCompCostos5.setCellValueFactory(new PropertyValueFactory("paybackSocial"));
            colCompCostos6.setCellValueFactory(new PropertyValueFactory("vanSocial"));
            
            colCompCostos7.setCellValueFactory(new PropertyValueFactory("costoEnergia"));
            colCompCostos8.setCellValueFactory(new PropertyValueFactory("costoIni"));
            colCompCostos9.setCellValueFactory(new PropertyValueFactory("costoMant"));
            colCompCostos10.setCellValueFactory(new PropertyValueFactory("costoLCC"));
            colCompCostos11.setCellValueFactory(new PropertyValueFactory("payback"));
            colCompCostos12.setCellValueFactory(new PropertyValueFactory("van"));
            
            tablaResCompCostos.getItems().clear();
            tablaResCompCostos.getItems().addAll(compMejVSBase.get(0), compOptVSMej.get(0), compOptVSBase.get(0),
                                           compMejVSBase.get(1), compOptVSMej.get(1), compOptVSBase.get(1));

            // These numeric columns get two-decimal formatting. Column 0 of each table holds
            // titles, and columns 5, 6, 11 and 12 of the cost tables hold text, so they are left
            // out here.
            ArrayList<TableColumn> colsResultados = new ArrayList<>(Arrays.asList(colBase1, colBase2, colBase3, colBase4, 
                                                     colBase5, colBase6, colBase7, colBase8, colBase9, colBase10, colBase11, colBase12,
                                                     colBaseCostos1, colBaseCostos2, colBaseCostos3, colBaseCostos4,
                                                     colBaseCostos7, colBaseCostos8, colBaseCostos9, colBaseCostos10, 
                                                     
                                                     colMej1, colMej2, colMej3, colMej4, colMej5, colMej6, colMej7, colMej8, colMej9, colMej10,
                                                     colMej11, colMej12, 
                                                     colMejCostos1, colMejCostos2, colMejCostos3, colMejCostos4,
                                                     colMejCostos7, colMejCostos8, colMejCostos9, colMejCostos10,
                                                     
                                                     colOpt1, colOpt2, colOpt3, colOpt4, colOpt5, colOpt6, colOpt7,
                                                     colOpt8, colOpt9, colOpt10, colOpt11, colOpt12,
                                                     colOptCostos1, colOptCostos2, colOptCostos3, colOptCostos4,
                                                     colOptCostos7, colOptCostos8, colOptCostos9, colOptCostos10,
                                                     
                                                     colComp1, colComp2,
                                                     colComp3, colComp4, colComp5, colComp6, colComp7, colComp8, colComp9, colComp10, colComp11, colComp12,
                                                     colCompCostos1, colCompCostos2, colCompCostos3, colCompCostos4,
                                                     colCompCostos7, colCompCostos8, colCompCostos9, colCompCostos10));
           
            
            for (int i=0 ; i<colsResultados.size() ; i++) {
                colsResultados.get(i).setCellFactory(col -> {
                //A simple cell factory which sets the text to the value formatted with 2 decimals:
                return new TableCell<Resultado, Double>() {

                    @Override
                    public void updateItem(Double value, boolean empty) {
                        super.updateItem(value, empty);
                        // String.format uses the JVM default locale, so the decimal separator
                        // shown follows that locale.
                        if (empty) {
                            setText(null);
                        }else {
                           // format all our doubles to 2 decimal places
                            setText(String.format("%.2f", value));
                        }
                    }

                };
                });
            }
                       
            // These cost columns hold text, either a number or a marker, and get their own
            // formatter.
            ArrayList<TableColumn> colsResultadosString = new ArrayList<>(Arrays.asList(colBaseCostos5, colBaseCostos6, colMejCostos5, colMejCostos6,
                    colOptCostos5, colOptCostos6, colCompCostos5, colCompCostos6, colBaseCostos11, colBaseCostos12, colMejCostos11, colMejCostos12,
                    colOptCostos11, colOptCostos12, colCompCostos11, colCompCostos12));
            
            for (int i=0 ; i<colsResultadosString.size() ; i++) {
                colsResultadosString.get(i).setCellFactory(col -> {
                //A simple cell factory which formats numeric text with 2 decimals and leaves "-" and "No viable" as they are:
                return new TableCell<Resultado, String>() {

                    @Override
                    public void updateItem(String value, boolean empty) {
                        super.updateItem(value, empty);
                        if (empty) {
                            setText(null);
                        }else {
                            // Any value other than "-" or "No viable" must be a number
                            // Double.parseDouble accepts, with a dot decimal point. Otherwise the
                            // cell update throws NumberFormatException.
                            if (!value.equals("-") && !value.equals("No viable")) {
                                setText(String.format("%.2f", Double.parseDouble(value)));
                            } else {
                                setText(value);
                            }
                        }
                    }

                };
                });
            }
            
        } catch (SQLException | ParseException ex) {
            // Only SQL and parse failures are caught. They are logged and shown, and btnInforme
            // stays disabled, since the tables may hold rows from an earlier or partly finished
            // run. Any other runtime exception leaves the method before btnInforme is enabled.
            Logger.getLogger(HerramientaECSEFXMLController.class.getName()).log(Level.SEVERE, null, ex);
            Alert a = new Alert(Alert.AlertType.WARNING);
            a.setHeaderText("No se pudo completar el cálculo");
            a.setContentText(ex.getMessage());
            a.showAndWait();
            btnInforme.setDisable(true);
            return;
        }
        
        
        // Reached only when the calculation finished.
        btnInforme.setDisable(false);
    }
    
        /**
         * Click handler for the report button. It asks for a target file and then appends sections
         * in a fixed order:
         */
        @FXML
    private void btnInformeClick(ActionEvent event) {
        try {
            FileChooser fileChooser = new FileChooser();
            fileChooser.getExtensionFilters().add(new FileChooser.ExtensionFilter("PDF Files", "*.pdf"));
            File f = fileChooser.showSaveDialog(null);
            // On cancel there is no file and no report.
            if (f == null) {
                return;
            }
            // PdfWriter(File) opens the chosen file for writing straight away. A path that cannot
            // be opened throws FileNotFoundException, a subclass of IOException, which the catch
            // at the end logs.
            PdfWriter pdfWriter = new PdfWriter(f);
            PdfDocument pdfDoc = new PdfDocument(pdfWriter);
            // Document lays elements out one after another on the pages of pdfDoc. The A4 default
            // is set next, before any element is added, so the first page gets that size.
            Document doc = new Document(pdfDoc);
            
            // Elaboración del informe
            
            doc.getPdfDocument().setDefaultPageSize(PageSize.A4);
            
            // Datos generales
            
            doc.add(new Paragraph("Informe de análisis de Herramienta ECSE").setFontSize(14).setHorizontalAlignment(HorizontalAlignment.CENTER));
            
            // Font sizes follow three levels: 14 for the title, 10 for body text and section
            // headings, and 8 for table contents.
            doc.add(new Paragraph("El presente informe es el resultado del análisis del edificio base frente al mejorado y el optimizado"
                        + " llevado a cabo por la Herramienta ECSE.").setFontSize(10));
            
            doc.add(new Paragraph("Datos generales del edificio:").setFontSize(10));

            // Four columns of label/value pairs, two pairs per row. Cells are placed row by row,
            // so each group of four addCell calls below fills exactly one row. addCell(String)
            // wraps the text in a plain cell with no background.
            Table tabla = new Table(4).setFontSize(8)
                    .useAllAvailableWidth();
            tabla.addCell(new Cell().add(new Paragraph("Región:")).setBackgroundColor(ColorConstants.LIGHT_GRAY)); // Etiqueta
            // General data is read only from ediBase; the improved and optimized buildings are not
            // consulted for this table.
            tabla.addCell(ediBase.getComuna().getRegion());
            tabla.addCell(new Cell().add(new Paragraph("Superficie útil:")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            // This uses plain string concatenation, not df, so a double shows Java's default text:
            // 120.0 prints as "120.0 m²".
            tabla.addCell(ediBase.getSupUtil() + " m²");
            
            tabla.addCell(new Cell().add(new Paragraph("Provincia:")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(ediBase.getComuna().getProvincia());
            tabla.addCell(new Cell().add(new Paragraph("Altura de plantas:")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(ediBase.getAltPlantas() + " m");
            
            tabla.addCell(new Cell().add(new Paragraph("Comuna:")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(ediBase.getComuna().getNombre());
            tabla.addCell(new Cell().add(new Paragraph("Número de plantas:")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            // Concatenating "" turns the number into the String that addCell(String) accepts.
            tabla.addCell(ediBase.getNumPlantas() + "");
            
            tabla.addCell(new Cell().add(new Paragraph("Dirección:")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(ediBase.getDireccion());
            tabla.addCell(new Cell().add(new Paragraph("Superficie calefactada:")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(ediBase.getSupCalef() + " m²");
            
            tabla.addCell(new Cell().add(new Paragraph("Latitud:")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(ediBase.getComuna().getLatitudTexto());
            tabla.addCell(new Cell().add(new Paragraph("Superficie refrigerada:")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(ediBase.getSupRefri() + " m²");
            
            tabla.addCell(new Cell().add(new Paragraph("Longitud:")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(ediBase.getComuna().getLongitudTexto());
            tabla.addCell(new Cell().add(new Paragraph("Superficie disponible SST:")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(ediBase.getSupDispSST() + " m²");
            
            tabla.addCell(new Cell().add(new Paragraph("Zona climática:")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            // The climate zone is shown as its code and its name joined by " - ".
            tabla.addCell(ediBase.getZona().getCodigo() + " - " + ediBase.getZona().getNombre());
            tabla.addCell(new Cell().add(new Paragraph("Superficie disponible SSF:")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(ediBase.getSupDispSSF() + " m²");
            
            // The table is added only after all its cells exist, so the whole grid is laid out at
            // once.
            doc.add(tabla);
            
            
            // Perfil de uso y ocupación
            
            doc.add(new Paragraph("\nPerfil de uso y ocupación:").setFontSize(10));

            // Same four-column grid, now used as two independent halves. Columns 1–2 carry
            // building type, use, occupants and the monthly and weekly profiles. Columns 3–4 carry
            // the hourly profile.
            tabla = new Table(4).setFontSize(8)
                    .useAllAvailableWidth();
            
            tabla.addCell(new Cell().add(new Paragraph("Tipo de edificio:")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(ediBase.getPerfil().getTipoEdif());
            // Title of the hourly half. It spans columns 3–4 of the first row, beside the building
            // type.
            tabla.addCell(new Cell(1,2).add(new Paragraph("Ocupación horaria:")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Uso:")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(ediBase.getPerfil().getUso());
            
            // Cells fill the four-column table row by row, so the source grouping here is
            // misleading. This hour pair finishes the row that "Uso:" began. Each later "hour,
            // month" block splits across two rows: the hour closes one row in columns 3–4 and the
            // month opens the next row in columns 1–2. Adding or removing one cell anywhere in
            // this table shifts every later label into the wrong column.
            tabla.addCell(new Cell().add(new Paragraph("00h:")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            // The ×100 treats profile entries as fractions, so 0.25 prints as "25.0%".
            // getPerfilHora is indexed by hour from 0 and needs 24 entries. A shorter list throws
            // IndexOutOfBoundsException, which escapes the IOException handler.
            tabla.addCell((ediBase.getPerfil().getPerfilHora().get(0) * 100) + "%");
            tabla.addCell(new Cell().add(new Paragraph("Núm. máx. ocupantes:")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(ediBase.getNumOcup() + "");
            
            tabla.addCell(new Cell().add(new Paragraph("01h:")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell((ediBase.getPerfil().getPerfilHora().get(1) * 100) + "%");
            // The monthly title spans columns 1–2 of the fourth row. Months run from index 0
            // (Enero) to 11 (Diciembre), so getPerfilMes needs 12 entries.
            tabla.addCell(new Cell(1,2).add(new Paragraph("Ocupación mensual:")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            
            tabla.addCell(new Cell().add(new Paragraph("02h:")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell((ediBase.getPerfil().getPerfilHora().get(2) * 100) + "%");
            tabla.addCell(new Cell().add(new Paragraph("Enero:")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell((ediBase.getPerfil().getPerfilMes().get(0) * 100) + "%");
            
            tabla.addCell(new Cell().add(new Paragraph("03h:")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell((ediBase.getPerfil().getPerfilHora().get(3) * 100) + "%");
            tabla.addCell(new Cell().add(new Paragraph("Febrero:")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell((ediBase.getPerfil().getPerfilMes().get(1) * 100) + "%");
            
            tabla.addCell(new Cell().add(new Paragraph("04h:")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell((ediBase.getPerfil().getPerfilHora().get(4) * 100) + "%");
            tabla.addCell(new Cell().add(new Paragraph("Marzo:")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell((ediBase.getPerfil().getPerfilMes().get(2) * 100) + "%");
            
            tabla.addCell(new Cell().add(new Paragraph("05h:")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell((ediBase.getPerfil().getPerfilHora().get(5) * 100) + "%");
            tabla.addCell(new Cell().add(new Paragraph("Abril:")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell((ediBase.getPerfil().getPerfilMes().get(3) * 100) + "%");
            
            tabla.addCell(new Cell().add(new Paragraph("06h:")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell((ediBase.getPerfil().getPerfilHora().get(6) * 100) + "%");
            tabla.addCell(new Cell().add(new Paragraph("Mayo:")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell((ediBase.getPerfil().getPerfilMes().get(4) * 100) + "%");
            
            tabla.addCell(new Cell().add(new Paragraph("07h:")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell((ediBase.getPerfil().getPerfilHora().get(7) * 100) + "%");
            tabla.addCell(new Cell().add(new Paragraph("Junio:")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell((ediBase.getPerfil().getPerfilMes().get(5) * 100) + "%");
            
            tabla.addCell(new Cell().add(new Paragraph("08h:")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell((ediBase.getPerfil().getPerfilHora().get(8) * 100) + "%");
            tabla.addCell(new Cell().add(new Paragraph("Julio:")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell((ediBase.getPerfil().getPerfilMes().get(6) * 100) + "%");
            
            tabla.addCell(new Cell().add(new Paragraph("09h:")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell((ediBase.getPerfil().getPerfilHora().get(9) * 100) + "%");
            tabla.addCell(new Cell().add(new Paragraph("Agosto:")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell((ediBase.getPerfil().getPerfilMes().get(7) * 100) + "%");
            
            tabla.addCell(new Cell().add(new Paragraph("10h:")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell((ediBase.getPerfil().getPerfilHora().get(10) * 100) + "%");
            tabla.addCell(new Cell().add(new Paragraph("Septiembre:")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell((ediBase.getPerfil().getPerfilMes().get(8) * 100) + "%");
            
            tabla.addCell(new Cell().add(new Paragraph("11h:")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell((ediBase.getPerfil().getPerfilHora().get(11) * 100) + "%");
            tabla.addCell(new Cell().add(new Paragraph("Octubre:")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell((ediBase.getPerfil().getPerfilMes().get(9) * 100) + "%");
            
            tabla.addCell(new Cell().add(new Paragraph("12h:")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell((ediBase.getPerfil().getPerfilHora().get(12) * 100) + "%");
            tabla.addCell(new Cell().add(new Paragraph("Noviembre:")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell((ediBase.getPerfil().getPerfilMes().get(10) * 100) + "%");
            
            tabla.addCell(new Cell().add(new Paragraph("13h:")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell((ediBase.getPerfil().getPerfilHora().get(13) * 100) + "%");
            tabla.addCell(new Cell().add(new Paragraph("Diciembre:")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell((ediBase.getPerfil().getPerfilMes().get(11) * 100) + "%");
            
            tabla.addCell(new Cell().add(new Paragraph("14h:")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell((ediBase.getPerfil().getPerfilHora().get(14) * 100) + "%");
            // Weekly title. getPerfilDia is indexed from 0 for Lunes to 6 for Domingo and needs
            // seven entries.
            tabla.addCell(new Cell(1,2).add(new Paragraph("Ocupación semanal:")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            
            tabla.addCell(new Cell().add(new Paragraph("15h:")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell((ediBase.getPerfil().getPerfilHora().get(15) * 100) + "%");
            tabla.addCell(new Cell().add(new Paragraph("Lunes:")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell((ediBase.getPerfil().getPerfilDia().get(0) * 100) + "%");
            
            tabla.addCell(new Cell().add(new Paragraph("16h:")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell((ediBase.getPerfil().getPerfilHora().get(16) * 100) + "%");
            tabla.addCell(new Cell().add(new Paragraph("Martes:")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell((ediBase.getPerfil().getPerfilDia().get(1) * 100) + "%");
            
            tabla.addCell(new Cell().add(new Paragraph("17h:")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell((ediBase.getPerfil().getPerfilHora().get(17) * 100) + "%");
            tabla.addCell(new Cell().add(new Paragraph("Miércoles:")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell((ediBase.getPerfil().getPerfilDia().get(2) * 100) + "%");
            
            tabla.addCell(new Cell().add(new Paragraph("18h:")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell((ediBase.getPerfil().getPerfilHora().get(18) * 100) + "%");
            tabla.addCell(new Cell().add(new Paragraph("Jueves:")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell((ediBase.getPerfil().getPerfilDia().get(3) * 100) + "%");
            
            tabla.addCell(new Cell().add(new Paragraph("19h:")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell((ediBase.getPerfil().getPerfilHora().get(19) * 100) + "%");
            tabla.addCell(new Cell().add(new Paragraph("Viernes:")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell((ediBase.getPerfil().getPerfilDia().get(4) * 100) + "%");
            
            tabla.addCell(new Cell().add(new Paragraph("20h:")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell((ediBase.getPerfil().getPerfilHora().get(20) * 100) + "%");
            tabla.addCell(new Cell().add(new Paragraph("Sábado:")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell((ediBase.getPerfil().getPerfilDia().get(5) * 100) + "%");
            
            tabla.addCell(new Cell().add(new Paragraph("21h:")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell((ediBase.getPerfil().getPerfilHora().get(21) * 100) + "%");
            tabla.addCell(new Cell().add(new Paragraph("Domingo:")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell((ediBase.getPerfil().getPerfilDia().get(6) * 100) + "%");
            
            tabla.addCell(new Cell().add(new Paragraph("22h:")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell((ediBase.getPerfil().getPerfilHora().get(22) * 100) + "%");
            // This is a blank two-column filler for the left half of the last row. Without it,
            // "23h:" would start a new row in columns 1–2 instead of sitting under the other hours
            // in columns 3–4. The left half holds 24 rows of content: type, use, occupants, the
            // monthly title, 12 months, the weekly title and 7 days. The right half holds the
            // hourly title plus 24 hours, which is 25 rows. One filler makes both halves 25 rows.
            tabla.addCell(new Cell(1,2));
            
            tabla.addCell(new Cell().add(new Paragraph("23h:")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell((ediBase.getPerfil().getPerfilHora().get(23) * 100) + "%");
            
            doc.add(tabla);
            
            // Resumen comparativo
            
            doc.getPdfDocument().setDefaultPageSize(PageSize.A4.rotate());
            // The landscape default set on the line above must come before this break. Only pages
            // created after the change take the new size, so this break opens the landscape page
            // for the two 13-column tables. If the two lines are swapped, the wide tables land on
            // a portrait page.
            doc.add(new AreaBreak(AreaBreakType.NEXT_PAGE));

            // "#0.00" always prints two decimals and at least one integer digit, with no thousands
            // grouping. So 0.5 gives "0.50", 1234.567 gives "1234.57" and -20 gives "-20.00".
            // Rounding is HALF_EVEN, so 0.125 gives "0.12". The decimal separator comes from the
            // default locale, so a Spanish locale prints "0,12".
            DecimalFormat df = new DecimalFormat("#0.00");
            
            // The leading "\n" puts an empty line above the heading text inside the same
            // paragraph.
            doc.add(new Paragraph("\nResumen de resultados comparativos:").setFontSize(10));
            
            doc.add(new Paragraph("\nEnergía y emisiones:").setFontSize(10));
            
            // Thirteen columns: one row label plus twelve figures. Each building row below must
            // add exactly thirteen cells, or its trailing cells spill into the next row.
            tabla = new Table(13).setFontSize(8).useAllAvailableWidth();
            tabla.addCell(new Cell().add(new Paragraph("Energía\n(totales)")).setBackgroundColor(ColorConstants.LIGHT_GRAY).setHorizontalAlignment(HorizontalAlignment.CENTER));
            tabla.addCell(new Cell().add(new Paragraph("Demanda\ncalefacción\n(kWh/año)")).setBackgroundColor(ColorConstants.LIGHT_GRAY).setHorizontalAlignment(HorizontalAlignment.CENTER));
            tabla.addCell(new Cell().add(new Paragraph("Demanda\nrefrigeración\n(kWh/año)")).setBackgroundColor(ColorConstants.LIGHT_GRAY).setHorizontalAlignment(HorizontalAlignment.CENTER));
            tabla.addCell(new Cell().add(new Paragraph("Demanda\nACS\n(kWh/año)")).setBackgroundColor(ColorConstants.LIGHT_GRAY).setHorizontalAlignment(HorizontalAlignment.CENTER));
            tabla.addCell(new Cell().add(new Paragraph("Consumo\nilum. + eq.\n(kWh/año)")).setBackgroundColor(ColorConstants.LIGHT_GRAY).setHorizontalAlignment(HorizontalAlignment.CENTER));
            tabla.addCell(new Cell().add(new Paragraph("Consumo\ncalefacción\n(kWh/año)")).setBackgroundColor(ColorConstants.LIGHT_GRAY).setHorizontalAlignment(HorizontalAlignment.CENTER));
            tabla.addCell(new Cell().add(new Paragraph("Consumo\nrefrigeración\n(kWh/año)")).setBackgroundColor(ColorConstants.LIGHT_GRAY).setHorizontalAlignment(HorizontalAlignment.CENTER));
            tabla.addCell(new Cell().add(new Paragraph("Consumo ACS\n(kWh/año)")).setBackgroundColor(ColorConstants.LIGHT_GRAY).setHorizontalAlignment(HorizontalAlignment.CENTER));
            tabla.addCell(new Cell().add(new Paragraph("Aporte SST\n(kWh/año)")).setBackgroundColor(ColorConstants.LIGHT_GRAY).setHorizontalAlignment(HorizontalAlignment.CENTER));
            tabla.addCell(new Cell().add(new Paragraph("Aporte SSF\n(kWh/año)")).setBackgroundColor(ColorConstants.LIGHT_GRAY).setHorizontalAlignment(HorizontalAlignment.CENTER));
            tabla.addCell(new Cell().add(new Paragraph("Remanente SSF\n(kWh/año)")).setBackgroundColor(ColorConstants.LIGHT_GRAY).setHorizontalAlignment(HorizontalAlignment.CENTER));
            tabla.addCell(new Cell().add(new Paragraph("Consumo\nneto\n(kWh/año)")).setBackgroundColor(ColorConstants.LIGHT_GRAY).setHorizontalAlignment(HorizontalAlignment.CENTER));
            tabla.addCell(new Cell().add(new Paragraph("Emisiones CO2\n(tCO2/año)")).setBackgroundColor(ColorConstants.LIGHT_GRAY).setHorizontalAlignment(HorizontalAlignment.CENTER));
            tabla.addCell(new Cell().add(new Paragraph("Edificio base")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            // The summary reads its annual figures from Resultado, while the later breakdowns read
            // from the Edificio objects.
            tabla.addCell(new Cell().add(new Paragraph(df.format(resBase.get(0).getDemandaCalefAnual()))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            tabla.addCell(new Cell().add(new Paragraph(df.format(resBase.get(0).getDemandaRefriAnual()))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            tabla.addCell(new Cell().add(new Paragraph(df.format(resBase.get(0).getDemandaACSAnual()))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            tabla.addCell(new Cell().add(new Paragraph(df.format(resBase.get(0).getConsumoIlumEqsAnual()))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            tabla.addCell(new Cell().add(new Paragraph(df.format(resBase.get(0).getConsumoCalefAnual()))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            tabla.addCell(new Cell().add(new Paragraph(df.format(resBase.get(0).getConsumoRefriAnual()))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            tabla.addCell(new Cell().add(new Paragraph(df.format(resBase.get(0).getConsumoACSAnual()))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            tabla.addCell(new Cell().add(new Paragraph(df.format(resBase.get(0).getAporteSSTAnual()))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            tabla.addCell(new Cell().add(new Paragraph(df.format(resBase.get(0).getAporteSSFAnual()))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            tabla.addCell(new Cell().add(new Paragraph(df.format(resBase.get(0).getRemanenteSSFAnual()))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            tabla.addCell(new Cell().add(new Paragraph(df.format(resBase.get(0).getConsumoNetoAnual()))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            tabla.addCell(new Cell().add(new Paragraph(df.format(resBase.get(0).getEmisCO2Anual()))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            
            // The improved row keeps the header's column order exactly: demands, consumptions,
            // solar contributions, net consumption and emissions.
            tabla.addCell(new Cell().add(new Paragraph("Edificio mejorado")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph(df.format(resMej.get(0).getDemandaCalefAnual()))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            tabla.addCell(new Cell().add(new Paragraph(df.format(resMej.get(0).getDemandaRefriAnual()))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            tabla.addCell(new Cell().add(new Paragraph(df.format(resMej.get(0).getDemandaACSAnual()))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            tabla.addCell(new Cell().add(new Paragraph(df.format(resMej.get(0).getConsumoIlumEqsAnual()))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            tabla.addCell(new Cell().add(new Paragraph(df.format(resMej.get(0).getConsumoCalefAnual()))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            tabla.addCell(new Cell().add(new Paragraph(df.format(resMej.get(0).getConsumoRefriAnual()))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            tabla.addCell(new Cell().add(new Paragraph(df.format(resMej.get(0).getConsumoACSAnual()))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            tabla.addCell(new Cell().add(new Paragraph(df.format(resMej.get(0).getAporteSSTAnual()))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            tabla.addCell(new Cell().add(new Paragraph(df.format(resMej.get(0).getAporteSSFAnual()))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            tabla.addCell(new Cell().add(new Paragraph(df.format(resMej.get(0).getRemanenteSSFAnual()))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            tabla.addCell(new Cell().add(new Paragraph(df.format(resMej.get(0).getConsumoNetoAnual()))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            tabla.addCell(new Cell().add(new Paragraph(df.format(resMej.get(0).getEmisCO2Anual()))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            
            // The optimized row follows the same thirteen-cell order.
            tabla.addCell(new Cell().add(new Paragraph("Edificio optimizado")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph(df.format(resOpt.get(0).getDemandaCalefAnual()))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            tabla.addCell(new Cell().add(new Paragraph(df.format(resOpt.get(0).getDemandaRefriAnual()))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            tabla.addCell(new Cell().add(new Paragraph(df.format(resOpt.get(0).getDemandaACSAnual()))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            tabla.addCell(new Cell().add(new Paragraph(df.format(resOpt.get(0).getConsumoIlumEqsAnual()))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            tabla.addCell(new Cell().add(new Paragraph(df.format(resOpt.get(0).getConsumoCalefAnual()))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            tabla.addCell(new Cell().add(new Paragraph(df.format(resOpt.get(0).getConsumoRefriAnual()))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            tabla.addCell(new Cell().add(new Paragraph(df.format(resOpt.get(0).getConsumoACSAnual()))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            tabla.addCell(new Cell().add(new Paragraph(df.format(resOpt.get(0).getAporteSSTAnual()))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            tabla.addCell(new Cell().add(new Paragraph(df.format(resOpt.get(0).getAporteSSFAnual()))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            tabla.addCell(new Cell().add(new Paragraph(df.format(resOpt.get(0).getRemanenteSSFAnual()))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            tabla.addCell(new Cell().add(new Paragraph(df.format(resOpt.get(0).getConsumoNetoAnual()))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            tabla.addCell(new Cell().add(new Paragraph(df.format(resOpt.get(0).getEmisCO2Anual()))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            
            doc.add(tabla);
            
            doc.add(new Paragraph("\nCostos sociales y privados:").setFontSize(10));
            
            // Cost summary under the same thirteen-column rule. Units are UF, except payback in
            // years and private energy cost in UF/año.
            tabla = new Table(13).setFontSize(8).useAllAvailableWidth();
            tabla.addCell(new Cell().add(new Paragraph("Costos\n(totales)")).setBackgroundColor(ColorConstants.LIGHT_GRAY).setHorizontalAlignment(HorizontalAlignment.CENTER));
            tabla.addCell(new Cell().add(new Paragraph("Costo social\ncarbono\n(UF)")).setBackgroundColor(ColorConstants.LIGHT_GRAY).setHorizontalAlignment(HorizontalAlignment.CENTER));
            tabla.addCell(new Cell().add(new Paragraph("Costo social\ninicial\n(UF)")).setBackgroundColor(ColorConstants.LIGHT_GRAY).setHorizontalAlignment(HorizontalAlignment.CENTER));
            tabla.addCell(new Cell().add(new Paragraph("Costo social\nmantenimiento\n(UF)")).setBackgroundColor(ColorConstants.LIGHT_GRAY).setHorizontalAlignment(HorizontalAlignment.CENTER));
            tabla.addCell(new Cell().add(new Paragraph("Costo social\nciclo vida (LCC)\n(UF)")).setBackgroundColor(ColorConstants.LIGHT_GRAY).setHorizontalAlignment(HorizontalAlignment.CENTER));
            tabla.addCell(new Cell().add(new Paragraph("Pay-back\nsocial\n(años)")).setBackgroundColor(ColorConstants.LIGHT_GRAY).setHorizontalAlignment(HorizontalAlignment.CENTER));
            tabla.addCell(new Cell().add(new Paragraph("VAN social\n(UF)")).setBackgroundColor(ColorConstants.LIGHT_GRAY).setHorizontalAlignment(HorizontalAlignment.CENTER));
            tabla.addCell(new Cell().add(new Paragraph("Costo privado\nenergía\n(UF/año)")).setBackgroundColor(ColorConstants.LIGHT_GRAY).setHorizontalAlignment(HorizontalAlignment.CENTER));
            tabla.addCell(new Cell().add(new Paragraph("Costo privado\ninicial\n(UF)")).setBackgroundColor(ColorConstants.LIGHT_GRAY).setHorizontalAlignment(HorizontalAlignment.CENTER));
            tabla.addCell(new Cell().add(new Paragraph("Costo privado\nmantenimiento\n(UF)")).setBackgroundColor(ColorConstants.LIGHT_GRAY).setHorizontalAlignment(HorizontalAlignment.CENTER));
            tabla.addCell(new Cell().add(new Paragraph("Costo privado\nciclo vida (LCC)\n(UF)")).setBackgroundColor(ColorConstants.LIGHT_GRAY).setHorizontalAlignment(HorizontalAlignment.CENTER));
            tabla.addCell(new Cell().add(new Paragraph("Pay-back\nprivado\n(años)")).setBackgroundColor(ColorConstants.LIGHT_GRAY).setHorizontalAlignment(HorizontalAlignment.CENTER));
            tabla.addCell(new Cell().add(new Paragraph("VAN privado\n(UF)")).setBackgroundColor(ColorConstants.LIGHT_GRAY).setHorizontalAlignment(HorizontalAlignment.CENTER));
            tabla.addCell(new Cell().add(new Paragraph("Edificio base")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph(df.format(resBase.get(0).getCostoSocialCO2()))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            tabla.addCell(new Cell().add(new Paragraph(df.format(resBase.get(0).getCostoSocialIni()))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            tabla.addCell(new Cell().add(new Paragraph(df.format(resBase.get(0).getCostoSocialMant()))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            tabla.addCell(new Cell().add(new Paragraph(df.format(resBase.get(0).getCostoSocialLCC()))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            // The base is the reference the other two are compared against, so its social payback
            // and VAN columns show "-" and no getter is called for them.
            tabla.addCell(new Cell().add(new Paragraph("-")).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            tabla.addCell(new Cell().add(new Paragraph("-")).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            tabla.addCell(new Cell().add(new Paragraph(df.format(resBase.get(0).getCostoEnergia()))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            tabla.addCell(new Cell().add(new Paragraph(df.format(resBase.get(0).getCostoIni()))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            tabla.addCell(new Cell().add(new Paragraph(df.format(resBase.get(0).getCostoMant()))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            tabla.addCell(new Cell().add(new Paragraph(df.format(resBase.get(0).getCostoLCC()))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            // The private payback and VAN also show "-" for the base, for the same reason.
            tabla.addCell(new Cell().add(new Paragraph("-")).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            tabla.addCell(new Cell().add(new Paragraph("-")).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            
            tabla.addCell(new Cell().add(new Paragraph("Edificio mejorado")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph(df.format(resMej.get(0).getCostoSocialCO2()))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            tabla.addCell(new Cell().add(new Paragraph(df.format(resMej.get(0).getCostoSocialIni()))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            tabla.addCell(new Cell().add(new Paragraph(df.format(resMej.get(0).getCostoSocialMant()))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            tabla.addCell(new Cell().add(new Paragraph(df.format(resMej.get(0).getCostoSocialLCC()))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            // getPaybackSocial returns text. Only the exact, case-sensitive string "No viable" is
            // printed as it is; anything else is parsed as a number and formatted with df.
            // Double.parseDouble ignores the locale and accepts only '.' as the decimal point. Any
            // other text throws NumberFormatException, which the IOException handler at the end
            // does not catch.
            if (resMej.get(0).getPaybackSocial().equals("No viable"))
                tabla.addCell(new Cell().add(new Paragraph(resMej.get(0).getPaybackSocial())).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            else
                tabla.addCell(new Cell().add(new Paragraph(df.format(Double.parseDouble(resMej.get(0).getPaybackSocial())))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            // The social VAN text is parsed with no "No viable" check, so it must always hold a
            // number written with '.' as the decimal point.
            tabla.addCell(new Cell().add(new Paragraph(df.format(Double.parseDouble(resMej.get(0).getVanSocial())))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            tabla.addCell(new Cell().add(new Paragraph(df.format(resMej.get(0).getCostoEnergia()))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            tabla.addCell(new Cell().add(new Paragraph(df.format(resMej.get(0).getCostoIni()))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            tabla.addCell(new Cell().add(new Paragraph(df.format(resMej.get(0).getCostoMant()))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            tabla.addCell(new Cell().add(new Paragraph(df.format(resMej.get(0).getCostoLCC()))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            // Private payback uses the same exact "No viable" test and the same parse rule as the
            // social payback above.
            if (resMej.get(0).getPayback().equals("No viable"))
                tabla.addCell(new Cell().add(new Paragraph(resMej.get(0).getPayback())).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            else
                tabla.addCell(new Cell().add(new Paragraph(df.format(Double.parseDouble(resMej.get(0).getPayback())))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            // Like the social one, the private VAN text is always parsed and must be numeric.
            tabla.addCell(new Cell().add(new Paragraph(df.format(Double.parseDouble(resMej.get(0).getVan())))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            
            tabla.addCell(new Cell().add(new Paragraph("Edificio optimizado")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph(df.format(resOpt.get(0).getCostoSocialCO2()))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            tabla.addCell(new Cell().add(new Paragraph(df.format(resOpt.get(0).getCostoSocialIni()))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            tabla.addCell(new Cell().add(new Paragraph(df.format(resOpt.get(0).getCostoSocialMant()))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            tabla.addCell(new Cell().add(new Paragraph(df.format(resOpt.get(0).getCostoSocialLCC()))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            // The optimized row repeats the improved row's rules. Only the exact "No viable" text
            // passes through unparsed.
            if (resOpt.get(0).getPaybackSocial().equals("No viable"))
                tabla.addCell(new Cell().add(new Paragraph(resOpt.get(0).getPaybackSocial())).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            else
                tabla.addCell(new Cell().add(new Paragraph(df.format(Double.parseDouble(resOpt.get(0).getPaybackSocial())))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            tabla.addCell(new Cell().add(new Paragraph(df.format(Double.parseDouble(resOpt.get(0).getVanSocial())))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            tabla.addCell(new Cell().add(new Paragraph(df.format(resOpt.get(0).getCostoEnergia()))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            tabla.addCell(new Cell().add(new Paragraph(df.format(resOpt.get(0).getCostoIni()))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            tabla.addCell(new Cell().add(new Paragraph(df.format(resOpt.get(0).getCostoMant()))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            tabla.addCell(new Cell().add(new Paragraph(df.format(resOpt.get(0).getCostoLCC()))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            if (resOpt.get(0).getPayback().equals("No viable"))
                tabla.addCell(new Cell().add(new Paragraph(resOpt.get(0).getPayback())).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            else
                tabla.addCell(new Cell().add(new Paragraph(df.format(Double.parseDouble(resOpt.get(0).getPayback())))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            tabla.addCell(new Cell().add(new Paragraph(df.format(Double.parseDouble(resOpt.get(0).getVan())))).setHorizontalAlignment(HorizontalAlignment.RIGHT));
            
            doc.add(tabla);
            
            // This switches back to A4 portrait before the break, so the eight-column breakdowns
            // start on portrait pages. All later breaks inherit this size.
            doc.getPdfDocument().setDefaultPageSize(PageSize.A4);
            doc.add(new AreaBreak(AreaBreakType.NEXT_PAGE));

            // Desglose de costos privados
            doc.add(new Paragraph("\nDESGLOSE DE COSTOS PRIVADOS PARA EL EDIFICIO BASE:").setFontSize(10));
            
            // Eight-column breakdown. The column spans of every row must add up to 8: titles span
            // 8, parameter rows 2+6, and totals 7+1, 6+1+1 or 5+1+1+1 depending on how many
            // figures they carry.
            tabla = new Table(8).setFontSize(8).useAllAvailableWidth();
            
            // These three counts come from ediBase only, yet they also set the row spans of the
            // category cells in the mejorado and optimizado tables. The spans fit only while those
            // buildings have the same list sizes as the base, and only while the fill calls add
            // one row per element. Worked example: 4 getFachadas, 1 getMns, 1 getTch, 1 getPct, 0
            // getCct and 0 getPv give numCerr 7, numFachMNS 5 and numFach 4.
            int numCerr = ediBase.getFachadas().size() + ediBase.getMns().size() + ediBase.getTch().size()
                    + ediBase.getPct().size() + ediBase.getCct().size() + ediBase.getPv().size();
            int numFachMNS = ediBase.getFachadas().size() + ediBase.getMns().size();
            int numFach = ediBase.getFachadas().size();
            
            // Parámetros
            tabla.addCell(new Cell(1,2).add(new Paragraph("Tasa de descuento")));
            // This is literal text, not read from any value in this method. Keep it in step by
            // hand with the rate and period the figures were computed with. The same literals
            // repeat on every breakdown page.
            tabla.addCell(new Cell(1,6).add(new Paragraph("5.5%")));
            tabla.addCell(new Cell(1,2).add(new Paragraph("Periodo de estudio")));
            tabla.addCell(new Cell(1,6).add(new Paragraph("10 años")));

            // Inversión inicial
            tabla.addCell(new Cell(1,8).add(new Paragraph("INVERSIÓN INICIAL")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            // Column headings for the investment block. The rows below must keep this order, with
            // the category cell on the left spanning its rows.
            tabla.addCell(new Cell().add(new Paragraph("Categoría")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Elemento")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Solución")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Solución (2)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Superficie (m²)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Costo (UF/m²)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Costo inicial (UF)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Costo total (UF)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));

            // Cerramientos
            tabla.addCell(new Cell(numCerr,1).add(new Paragraph("Cerramientos")));
            // The last argument is false on the three private-cost pages and true on the three
            // social-cost pages. Otherwise the calls match between the two.
            rellenarTablaFach(tabla, ediBase.getFachadas(), df, false);
            rellenarTablaMNS(tabla, ediBase.getMns(), df, false);
            rellenarTablaCerr(tabla, ediBase.getTch(), df, "Techumbre", false);
            rellenarTablaCerr(tabla, ediBase.getPct(), df, "Piso en contacto con el terreno", false);
            rellenarTablaCerr(tabla, ediBase.getCct(), df, "Cerramiento en contacto con el terreno", false);
            rellenarTablaCerr(tabla, ediBase.getPv(), df, "Piso ventilado", false);
            
            // Vanos
            tabla.addCell(new Cell(numFachMNS,1).add(new Paragraph("Vanos")));
            // Vanos rows cover only the getFachadas and getMns lists, which matches the numFachMNS
            // span.
            rellenarTablaVanos(tabla, ediBase.getFachadas(), df, "Fachada", false);
            rellenarTablaVanos(tabla, ediBase.getMns(), df, "Muro no soleado", false);
            
            // Protecciones solares
            tabla.addCell(new Cell(numFach,1).add(new Paragraph("Protecciones solares")));
            // Sun-protection rows exist for getFachadas only, which matches the numFach span.
            rellenarTablaProtSol(tabla, ediBase.getFachadas(), df, false);
            
            // Hermeticidad
            tabla.addCell(new Cell().add(new Paragraph("Hermeticidad")));
            // The base always shows "No" at zero cost. The UF figure is the literal 0, not read
            // from ediBase.
            rellenarTablaHermet(tabla, "No", ediBase.getSupUtil(), 0, df);
            
            // Instalaciones
            tabla.addCell(new Cell(7,1).add(new Paragraph("Instalaciones")));
            // ACS always passes true in the sixth argument. Heating and cooling pass the negation
            // of isShareCalefACS and isShareRefriCalef, so a system marked as shared gets false.
            rellenarTablaInst(tabla, "Agua Caliente Sanitaria (ACS)", ediBase.getEqACS(), ediBase.getSupUtil(), df, true, false);
            rellenarTablaInst(tabla, "Calefacción", ediBase.getEqCalef(), ediBase.getSupCalef(), df, !ediBase.isShareCalefACS(), false);
            rellenarTablaInst(tabla, "Refrigeración", ediBase.getEqRefri(), ediBase.getSupRefri(), df, !ediBase.isShareRefriCalef(), false);
            rellenarTablaSistIlum(tabla, "Iluminación", ediBase.getSistIlum(), ediBase.getSupUtil(), df, false);
            rellenarTablaSistVent(tabla, "Ventilación", ediBase.getSistVent(), ediBase.getSupUtil(), df, false);
            rellenarTablaColector(tabla, "Sistema solar térmico", ediBase.getColSST(), ediBase.getSupInstSST(), df, false);
            rellenarTablaColector(tabla, "Sistema solar fotovoltaico", ediBase.getColSSF(), ediBase.getSupInstSSF(), df, false);
            
            // Totales
            tabla.addCell(new Cell(1,7).add(new Paragraph("TOTAL COSTOS DE INVERSIÓN INICIAL")));
            // A seven-column label plus one figure completes the row. The total is read from
            // getCostoIni, not summed from the rows above.
            tabla.addCell(new Cell().add(new Paragraph(df.format(ediBase.getCostoIni()))
                    .setTextAlignment(TextAlignment.RIGHT)));

            // Mantenimiento
            tabla.addCell(new Cell(1,8).add(new Paragraph("MANTENIMIENTO")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Categoría")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Elemento")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Solución")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Solución (2)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Superficie (m²)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Costo (UF/m²)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Costo anual (UF)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Costo total (UF)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            
            // Cerramientos
            rellenarTablaMant(tabla, "Fachadas", ediBase.getSupTotCerrFach(), ediBase.getCostoMantCerrM2(),
                    ediBase.getCostoMantCerrAnual(), Calculos.toTotal(ediBase.getCostoMantCerr()), df);

            // Instalaciones
            tabla.addCell(new Cell(7,1).add(new Paragraph("Instalaciones")));
            // Seven installation rows, matching the seven-row category cell above: ACS, heating,
            // cooling, lighting, ventilation and the two solar systems.
            rellenarTablaMantInst(tabla, "Agua Caliente Sanitaria (ACS)", ediBase.getEqACS(), ediBase.getSupUtil(), df, true, false);
            rellenarTablaMantInst(tabla, "Calefacción", ediBase.getEqCalef(), ediBase.getSupCalef(), df, !ediBase.isShareCalefACS(), false);
            rellenarTablaMantInst(tabla, "Refrigeración", ediBase.getEqRefri(), ediBase.getSupRefri(), df, !ediBase.isShareRefriCalef(), false);
            rellenarTablaMantSistIlum(tabla, "Iluminación", ediBase.getSistIlum(), ediBase.getSupUtil(), df, false);
            rellenarTablaMantSistVent(tabla, "Ventilación", ediBase.getSistVent(), ediBase.getSupUtil(), df, false);
            rellenarTablaMantColectores(tabla, "Sistema solar térmico", ediBase.getColSST(), ediBase.getSupInstSST(), df, false);
            rellenarTablaMantColectores(tabla, "Sistema solar fotovoltáico", ediBase.getColSSF(), ediBase.getSupInstSSF(), df, false);
            
            // Totales
            tabla.addCell(new Cell(1,6).add(new Paragraph("TOTAL COSTOS DE MANTENIMIENTO")));
            // A six-column label plus the annual and total figures. This base private table prints
            // no per-m² maintenance total, so its label spans one column more than the optimized
            // table's.
            tabla.addCell(new Cell().add(new Paragraph(df.format(ediBase.getCostoMantAnual()))
                    .setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(Calculos.toTotal(ediBase.getCostoMant())))
                    .setTextAlignment(TextAlignment.RIGHT)));
            
            // Consumo energético
            tabla.addCell(new Cell(1,8).add(new Paragraph("CONSUMO ENERGÉTICO Y APORTE RENOVABLES")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Categoría")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Elemento")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Solución")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Solución (2)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Superficie (m²)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Costo (UF/m²)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Costo anual (UF)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Costo total (UF)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            
            // Instalaciones
            tabla.addCell(new Cell(7,1).add(new Paragraph("Instalaciones")));
            // Seven rows fall under the seven-row category cell: five consumption rows and two
            // solar-contribution rows.
            rellenarTablaEner(tabla, "Agua Caliente Sanitaria (ACS)", ediBase.getEnerACS(), ediBase.getSupUtil(), ediBase.getCostoEnerACSM2(), ediBase.getCostoAnualEnerACS(), Calculos.toTotal(ediBase.getCostoEnerACS()), df);
            rellenarTablaEner(tabla, "Calefacción", ediBase.getEnerCalef(), ediBase.getSupCalef(), ediBase.getCostoEnerCalefM2(), ediBase.getCostoAnualEnerCalef(), Calculos.toTotal(ediBase.getCostoEnerCalef()), df);
            rellenarTablaEner(tabla, "Refrigeración", ediBase.getEnerRefri(), ediBase.getSupRefri(), ediBase.getCostoEnerRefriM2(), ediBase.getCostoAnualEnerRefri(), Calculos.toTotal(ediBase.getCostoEnerRefri()), df);
            // Iluminación and Equipos both pass getEnerElect. Only their cost getters tell the two
            // rows apart.
            rellenarTablaEner(tabla, "Iluminación", ediBase.getEnerElect(), ediBase.getSupUtil(), ediBase.getCostoEnerIlumM2(), ediBase.getCostoAnualEnerIlum(), Calculos.toTotal(ediBase.getCostoEnerIlum()), df);
            rellenarTablaEner(tabla, "Equipos", ediBase.getEnerElect(), ediBase.getSupUtil(), ediBase.getCostoEnerEqsM2(), ediBase.getCostoAnualEnerEqs(), Calculos.toTotal(ediBase.getCostoEnerEqs()), df);
            // The solar rows use the installed areas getSupInstSST and getSupInstSSF as their
            // surface, not a floor area.
            rellenarTablaAhorro(tabla, "Aporte del sistema solar térmico", ediBase.getSupInstSST(), ediBase.getAhorroEnerACSM2(),
                    ediBase.getAhorroAnualEnerACS(), Calculos.toTotal(ediBase.getAhorroEnerACS()), df);
            rellenarTablaAhorro(tabla, "Aporte del sistema solar fotovoltáico", ediBase.getSupInstSSF(), ediBase.getAhorroEnerElectM2(),
                    ediBase.getAhorroAnualEnerElect(), Calculos.toTotal(ediBase.getAhorroEnerElect()), df);
            
            // Totales
            tabla.addCell(new Cell(1,5).add(new Paragraph("TOTAL COSTOS CONSUMO ENERGÉTICO")));
            // A five-column label plus the per-m², annual and total figures fills the eight
            // columns.
            tabla.addCell(new Cell().add(new Paragraph(df.format(ediBase.getCostoEnergiaM2()))
                    .setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(ediBase.getCostoEnergiaAnual()))
                    .setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(Calculos.toTotal(ediBase.getCostoEnergia())))
                    .setTextAlignment(TextAlignment.RIGHT)));

            // LCCA
            tabla.addCell(new Cell(1,7).add(new Paragraph("COSTOS TOTALES DE CICLO DE VIDA (LCCA)")));
            // The base's private life-cycle total, read from getCostoLCC.
            tabla.addCell(new Cell().add(new Paragraph(df.format(ediBase.getCostoLCC()))
                    .setTextAlignment(TextAlignment.RIGHT)));
            
            doc.add(tabla);
            // The page size has not changed since the switch back to A4, so this and every later
            // breakdown page is portrait.
            doc.add(new AreaBreak(AreaBreakType.NEXT_PAGE));
            
            // Desglose de costos privados
            doc.add(new Paragraph("\nDESGLOSE DE COSTOS PRIVADOS PARA EL EDIFICIO MEJORADO:").setFontSize(10));
            
            // A fresh Table for each page. The variable is reassigned after each doc.add, so
            // earlier tables are not touched again.
            tabla = new Table(8).setFontSize(8).useAllAvailableWidth();
            
            // Parámetros
            tabla.addCell(new Cell(1,2).add(new Paragraph("Tasa de descuento")));
            // The same literal parameters as on the base page, kept by hand.
            tabla.addCell(new Cell(1,6).add(new Paragraph("5.5%")));
            tabla.addCell(new Cell(1,2).add(new Paragraph("Periodo de estudio")));
            tabla.addCell(new Cell(1,6).add(new Paragraph("10 años")));

            // Inversión inicial
            tabla.addCell(new Cell(1,8).add(new Paragraph("INVERSIÓN INICIAL")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Categoría")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Elemento")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Solución")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Solución (2)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Superficie (m²)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Costo (UF/m²)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Costo inicial (UF)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Costo total (UF)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));

            // Cerramientos
            tabla.addCell(new Cell(numCerr,1).add(new Paragraph("Cerramientos")));
            // This reuses the spans counted on ediBase, so the ediMej lists must have the same
            // sizes as the base lists for the rows to line up.
            rellenarTablaFach(tabla, ediMej.getFachadas(), df, false);
            rellenarTablaMNS(tabla, ediMej.getMns(), df, false);
            rellenarTablaCerr(tabla, ediMej.getTch(), df, "Techumbre", false);
            rellenarTablaCerr(tabla, ediMej.getPct(), df, "Piso en contacto con el terreno", false);
            rellenarTablaCerr(tabla, ediMej.getCct(), df, "Cerramiento en contacto con el terreno", false);
            rellenarTablaCerr(tabla, ediMej.getPv(), df, "Piso ventilado", false);
            
            // Vanos
            tabla.addCell(new Cell(numFachMNS,1).add(new Paragraph("Vanos")));
            // These vanos rows sit under the span counted on ediBase.
            rellenarTablaVanos(tabla, ediMej.getFachadas(), df, "Fachada", false);
            rellenarTablaVanos(tabla, ediMej.getMns(), df, "Muro no soleado", false);
            
            // Protecciones solares
            tabla.addCell(new Cell(numFach,1).add(new Paragraph("Protecciones solares")));
            // The sun-protection rows for ediMej depend on its getFachadas size matching the
            // base's.
            rellenarTablaProtSol(tabla, ediMej.getFachadas(), df, false);
            
            // Hermeticidad
            tabla.addCell(new Cell().add(new Paragraph("Hermeticidad")));
            // comboHermet.getValue() is null when nothing is selected, and calling toString() on
            // it then throws NullPointerException. A selection is therefore a precondition for the
            // report. The base always passes "No" at zero cost and the optimized building always
            // passes "Sí", so only the improved building reflects the combo.
            rellenarTablaHermet(tabla, comboHermet.getValue().toString(), ediMej.getSupUtil(), ediMej.getCostoHermetTDRe(), df);
            
            // Instalaciones
            tabla.addCell(new Cell(7,1).add(new Paragraph("Instalaciones")));
            // Same flags as the base: true for ACS and the negated share flags for heating and
            // cooling, read this time from ediMej.
            rellenarTablaInst(tabla, "Agua Caliente Sanitaria (ACS)", ediMej.getEqACS(), ediMej.getSupUtil(), df, true, false);
            rellenarTablaInst(tabla, "Calefacción", ediMej.getEqCalef(), ediMej.getSupCalef(), df, !ediMej.isShareCalefACS(), false);
            rellenarTablaInst(tabla, "Refrigeración", ediMej.getEqRefri(), ediMej.getSupRefri(), df, !ediMej.isShareRefriCalef(), false);
            rellenarTablaSistIlum(tabla, "Iluminación", ediMej.getSistIlum(), ediMej.getSupUtil(), df, false);
            rellenarTablaSistVent(tabla, "Ventilación", ediMej.getSistVent(), ediMej.getSupUtil(), df, false);
            rellenarTablaColector(tabla, "Sistema solar térmico", ediMej.getColSST(), ediMej.getSupInstSST(), df, false);
            rellenarTablaColector(tabla, "Sistema solar fotovoltáico", ediMej.getColSSF(), ediMej.getSupInstSSF(), df, false);
            
            // Totales
            tabla.addCell(new Cell(1,7).add(new Paragraph("TOTAL COSTOS DE INVERSIÓN INICIAL")));
            tabla.addCell(new Cell().add(new Paragraph(df.format(ediMej.getCostoIni()))
                    .setTextAlignment(TextAlignment.RIGHT)));

            // Mantenimiento
            tabla.addCell(new Cell(1,8).add(new Paragraph("MANTENIMIENTO")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Categoría")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Elemento")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Solución")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Solución (2)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Superficie (m²)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Costo (UF/m²)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Costo anual (UF)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Costo total (UF)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            
            // Cerramientos
            rellenarTablaMant(tabla, "Fachadas", ediMej.getSupTotCerrFach(), ediMej.getCostoMantCerrM2(),
                    ediMej.getCostoMantCerrAnual(), Calculos.toTotal(ediMej.getCostoMantCerr()), df);

            // Instalaciones
            tabla.addCell(new Cell(7,1).add(new Paragraph("Instalaciones")));
            // Maintenance rows for the seven improved installations, matching the seven-row
            // category cell.
            rellenarTablaMantInst(tabla, "Agua Caliente Sanitaria (ACS)", ediMej.getEqACS(), ediMej.getSupUtil(), df, true, false);
            rellenarTablaMantInst(tabla, "Calefacción", ediMej.getEqCalef(), ediMej.getSupCalef(), df, !ediMej.isShareCalefACS(), false);
            rellenarTablaMantInst(tabla, "Refrigeración", ediMej.getEqRefri(), ediMej.getSupRefri(), df, !ediMej.isShareRefriCalef(), false);
            rellenarTablaMantSistIlum(tabla, "Iluminación", ediMej.getSistIlum(), ediMej.getSupUtil(), df, false);
            rellenarTablaMantSistVent(tabla, "Ventilación", ediMej.getSistVent(), ediMej.getSupUtil(), df, false);
            rellenarTablaMantColectores(tabla, "Sistema solar térmico", ediMej.getColSST(), ediMej.getSupInstSST(), df, false);
            rellenarTablaMantColectores(tabla, "Sistema solar fotovoltáico", ediMej.getColSSF(), ediMej.getSupInstSSF(), df, false);
            
            // Totales
            tabla.addCell(new Cell(1,6).add(new Paragraph("TOTAL COSTOS DE MANTENIMIENTO")));
            tabla.addCell(new Cell().add(new Paragraph(df.format(ediMej.getCostoMantAnual()))
                    .setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(Calculos.toTotal(ediMej.getCostoMant())))
                    .setTextAlignment(TextAlignment.RIGHT)));
            
            // Diferencia
            tabla.addCell(new Cell(1,6).add(new Paragraph("DIFERENCIA RESPECTO A EDIFICIO BASE")));
            // Differences are always variant minus base, so a negative value means the variant
            // costs less. For example, 80.00 − 100.00 prints "-20.00".
            tabla.addCell(new Cell().add(new Paragraph(df.format(ediMej.getCostoMantAnual() - ediBase.getCostoMantAnual()))
                    .setTextAlignment(TextAlignment.RIGHT)));
            // The life-span total difference uses the same sign convention.
            tabla.addCell(new Cell().add(new Paragraph(df.format(Calculos.toTotal(ediMej.getCostoMant()) - Calculos.toTotal(ediBase.getCostoMant())))
                    .setTextAlignment(TextAlignment.RIGHT)));
            
            // Consumo energético
            tabla.addCell(new Cell(1,8).add(new Paragraph("CONSUMO ENERGÉTICO Y APORTE RENOVABLES")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Categoría")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Elemento")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Solución")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Solución (2)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Superficie (m²)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Costo (UF/m²)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Costo anual (UF)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Costo total (UF)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            
            // Instalaciones
            tabla.addCell(new Cell(7,1).add(new Paragraph("Instalaciones")));
            // Energy rows for ediMej. The areas match the base page: getSupCalef for heating,
            // getSupRefri for cooling and getSupUtil for the rest.
            rellenarTablaEner(tabla, "Agua Caliente Sanitaria (ACS)", ediMej.getEnerACS(), ediMej.getSupUtil(), ediMej.getCostoEnerACSM2(), ediMej.getCostoAnualEnerACS(), Calculos.toTotal(ediMej.getCostoEnerACS()), df);
            rellenarTablaEner(tabla, "Calefacción", ediMej.getEnerCalef(), ediMej.getSupCalef(), ediMej.getCostoEnerCalefM2(), ediMej.getCostoAnualEnerCalef(), Calculos.toTotal(ediMej.getCostoEnerCalef()), df);
            rellenarTablaEner(tabla, "Refrigeración", ediMej.getEnerRefri(), ediMej.getSupRefri(), ediMej.getCostoEnerRefriM2(), ediMej.getCostoAnualEnerRefri(), Calculos.toTotal(ediMej.getCostoEnerRefri()), df);
            rellenarTablaEner(tabla, "Iluminación", ediMej.getEnerElect(), ediMej.getSupUtil(), ediMej.getCostoEnerIlumM2(), ediMej.getCostoAnualEnerIlum(), Calculos.toTotal(ediMej.getCostoEnerIlum()), df);
            rellenarTablaEner(tabla, "Equipos", ediMej.getEnerElect(), ediMej.getSupUtil(), ediMej.getCostoEnerEqsM2(), ediMej.getCostoAnualEnerEqs(), Calculos.toTotal(ediMej.getCostoEnerEqs()), df);
            rellenarTablaAhorro(tabla, "Aporte del sistema solar térmico", ediMej.getSupInstSST(), ediMej.getAhorroEnerACSM2(),
                    ediMej.getAhorroAnualEnerACS(), Calculos.toTotal(ediMej.getAhorroEnerACS()), df);
            rellenarTablaAhorro(tabla, "Aporte del sistema solar fotovoltáico", ediMej.getSupInstSSF(), ediMej.getAhorroEnerElectM2(),
                    ediMej.getAhorroAnualEnerElect(), Calculos.toTotal(ediMej.getAhorroEnerElect()), df);
            
            // Totales
            tabla.addCell(new Cell(1,5).add(new Paragraph("TOTAL COSTOS CONSUMO ENERGÉTICO")));
            // The energy totals carry the per-m² column, so the label above spans five columns.
            tabla.addCell(new Cell().add(new Paragraph(df.format(ediMej.getCostoEnergiaM2()))
                    .setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(ediMej.getCostoEnergiaAnual()))
                    .setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(Calculos.toTotal(ediMej.getCostoEnergia())))
                    .setTextAlignment(TextAlignment.RIGHT)));
            
            // Diferencia
            tabla.addCell(new Cell(1,5).add(new Paragraph("DIFERENCIA RESPECTO A EDIFICIO BASE")));
            // Each of the three columns is differenced separately with the same sign convention.
            tabla.addCell(new Cell().add(new Paragraph(df.format(ediMej.getCostoEnergiaM2() - ediBase.getCostoEnergiaM2()))
                    .setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(ediMej.getCostoEnergiaAnual() - ediBase.getCostoEnergiaAnual()))
                    .setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(Calculos.toTotal(ediMej.getCostoEnergia()) - Calculos.toTotal(ediBase.getCostoEnergia())))
                    .setTextAlignment(TextAlignment.RIGHT)));
            
            // LCCA y payback
            tabla.addCell(new Cell(1,7).add(new Paragraph("COSTOS TOTALES DE CICLO DE VIDA (LCCA)")));
            // The improved building's private LCC.
            tabla.addCell(new Cell().add(new Paragraph(df.format(ediMej.getCostoLCC()))
                    .setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell(1,7).add(new Paragraph("DIFERENCIA RESPECTO A EDIFICIO BASE")));
            // Life-cycle difference, variant minus base. A negative result means lower life-cycle
            // cost than the base.
            tabla.addCell(new Cell().add(new Paragraph(df.format(ediMej.getCostoLCC() - ediBase.getCostoLCC()))
                    .setTextAlignment(TextAlignment.RIGHT)));
            
            // Private VAN of the improved building, printed whatever its sign.
            tabla.addCell(new Cell(1,7).add(new Paragraph("VAN")));
            tabla.addCell(new Cell().add(new Paragraph(df.format(ediMej.getVan()))
                    .setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell(1,7).add(new Paragraph("Payback (años)")));
            // Payback is printed only when VAN is strictly positive. With a VAN of 0 or below, the
            // cell reads "No viable" whatever getPayback returns. Here VAN and payback are numbers
            // on Edificio, unlike the strings read from Resultado in the summary.
            if (ediMej.getVan() > 0)
                tabla.addCell(new Cell().add(new Paragraph(df.format(ediMej.getPayback()))
                    .setTextAlignment(TextAlignment.RIGHT)));
            else
                tabla.addCell(new Cell().add(new Paragraph("No viable")
                    .setTextAlignment(TextAlignment.RIGHT)));
                
            doc.add(tabla);
            doc.add(new AreaBreak(AreaBreakType.NEXT_PAGE));
            
            // Desglose de costos privados
            doc.add(new Paragraph("\nDESGLOSE DE COSTOS PRIVADOS PARA EL EDIFICIO OPTIMIZADO:").setFontSize(10));
            
            // The optimized building's private page. Its layout rules are those of the improved
            // page.
            tabla = new Table(8).setFontSize(8).useAllAvailableWidth();
            
            // Parámetros
            tabla.addCell(new Cell(1,2).add(new Paragraph("Tasa de descuento")));
            tabla.addCell(new Cell(1,6).add(new Paragraph("5.5%")));
            tabla.addCell(new Cell(1,2).add(new Paragraph("Periodo de estudio")));
            tabla.addCell(new Cell(1,6).add(new Paragraph("10 años")));

            // Inversión inicial
            tabla.addCell(new Cell(1,8).add(new Paragraph("INVERSIÓN INICIAL")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Categoría")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Elemento")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Solución")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Solución (2)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Superficie (m²)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Costo (UF/m²)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Costo inicial (UF)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Costo total (UF)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));

            // Cerramientos
            tabla.addCell(new Cell(numCerr,1).add(new Paragraph("Cerramientos")));
            // These cerramiento rows sit under the span counted on ediBase, so the ediOpt lists
            // must have the same sizes.
            rellenarTablaFach(tabla, ediOpt.getFachadas(), df, false);
            rellenarTablaMNS(tabla, ediOpt.getMns(), df, false);
            rellenarTablaCerr(tabla, ediOpt.getTch(), df, "Techumbre", false);
            rellenarTablaCerr(tabla, ediOpt.getPct(), df, "Piso en contacto con el terreno", false);
            rellenarTablaCerr(tabla, ediOpt.getCct(), df, "Cerramiento en contacto con el terreno", false);
            rellenarTablaCerr(tabla, ediOpt.getPv(), df, "Piso ventilado", false);
            
            // Vanos
            tabla.addCell(new Cell(numFachMNS,1).add(new Paragraph("Vanos")));
            rellenarTablaVanos(tabla, ediOpt.getFachadas(), df, "Fachada", false);
            rellenarTablaVanos(tabla, ediOpt.getMns(), df, "Muro no soleado", false);
            
            // Protecciones solares
            tabla.addCell(new Cell(numFach,1).add(new Paragraph("Protecciones solares")));
            rellenarTablaProtSol(tabla, ediOpt.getFachadas(), df, false);
            
            // Hermeticidad
            tabla.addCell(new Cell().add(new Paragraph("Hermeticidad")));
            // The optimized building always shows "Sí" regardless of the combo. Its cost comes
            // from getCostoHermetTDRe.
            rellenarTablaHermet(tabla, "Sí", ediOpt.getSupUtil(), ediOpt.getCostoHermetTDRe(), df);
            
            // Instalaciones
            tabla.addCell(new Cell(7,1).add(new Paragraph("Instalaciones")));
            // Installation rows for ediOpt use the same flag rule as the other two buildings.
            rellenarTablaInst(tabla, "Agua Caliente Sanitaria (ACS)", ediOpt.getEqACS(), ediOpt.getSupUtil(), df, true, false);
            rellenarTablaInst(tabla, "Calefacción", ediOpt.getEqCalef(), ediOpt.getSupCalef(), df, !ediOpt.isShareCalefACS(), false);
            rellenarTablaInst(tabla, "Refrigeración", ediOpt.getEqRefri(), ediOpt.getSupRefri(), df, !ediOpt.isShareRefriCalef(), false);
            rellenarTablaSistIlum(tabla, "Iluminación", ediOpt.getSistIlum(), ediOpt.getSupUtil(), df, false);
            rellenarTablaSistVent(tabla, "Ventilación", ediOpt.getSistVent(), ediOpt.getSupUtil(), df, false);
            rellenarTablaColector(tabla, "Sistema solar térmico", ediOpt.getColSST(), ediOpt.getSupInstSST(), df, false);
            rellenarTablaColector(tabla, "Sistema solar fotovoltáico", ediOpt.getColSSF(), ediOpt.getSupInstSSF(), df, false);
            
            // Totales
            tabla.addCell(new Cell(1,7).add(new Paragraph("TOTAL COSTOS DE INVERSIÓN INICIAL")));
            tabla.addCell(new Cell().add(new Paragraph(df.format(ediOpt.getCostoIni()))
                    .setTextAlignment(TextAlignment.RIGHT)));

            // Mantenimiento
            tabla.addCell(new Cell(1,8).add(new Paragraph("MANTENIMIENTO")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Categoría")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Elemento")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Solución")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Solución (2)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Superficie (m²)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Costo (UF/m²)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Costo anual (UF)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Costo total (UF)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            
            // Cerramientos
            rellenarTablaMant(tabla, "Fachadas", ediOpt.getSupTotCerrFach(), ediOpt.getCostoMantCerrM2(),
                    ediOpt.getCostoMantCerrAnual(), Calculos.toTotal(ediOpt.getCostoMantCerr()), df);

            // Instalaciones
            tabla.addCell(new Cell(7,1).add(new Paragraph("Instalaciones")));
            // Seven maintenance rows under the seven-row category cell.
            rellenarTablaMantInst(tabla, "Agua Caliente Sanitaria (ACS)", ediOpt.getEqACS(), ediOpt.getSupUtil(), df, true, false);
            rellenarTablaMantInst(tabla, "Calefacción", ediOpt.getEqCalef(), ediOpt.getSupCalef(), df, !ediOpt.isShareCalefACS(), false);
            rellenarTablaMantInst(tabla, "Refrigeración", ediOpt.getEqRefri(), ediOpt.getSupRefri(), df, !ediOpt.isShareRefriCalef(), false);
            rellenarTablaMantSistIlum(tabla, "Iluminación", ediOpt.getSistIlum(), ediOpt.getSupUtil(), df, false);
            rellenarTablaMantSistVent(tabla, "Ventilación", ediOpt.getSistVent(), ediOpt.getSupUtil(), df, false);
            rellenarTablaMantColectores(tabla, "Sistema solar térmico", ediOpt.getColSST(), ediOpt.getSupInstSST(), df, false);
            rellenarTablaMantColectores(tabla, "Sistema solar fotovoltáico", ediOpt.getColSSF(), ediOpt.getSupInstSSF(), df, false);
            
            // Totales
            tabla.addCell(new Cell(1,5).add(new Paragraph("TOTAL COSTOS DE MANTENIMIENTO")));
            // This table carries a per-m² maintenance total from getCostoMantM2, so its label
            // spans five columns instead of the six used on the base and improved private pages.
            tabla.addCell(new Cell().add(new Paragraph(df.format(ediOpt.getCostoMantM2()))
                    .setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(ediOpt.getCostoMantAnual()))
                    .setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(Calculos.toTotal(ediOpt.getCostoMant())))
                    .setTextAlignment(TextAlignment.RIGHT)));
            
            // Diferencia
            tabla.addCell(new Cell(1,5).add(new Paragraph("DIFERENCIA RESPECTO A EDIFICIO BASE")));
            // The per-m² difference reads ediBase.getCostoMantM2 even though the base private page
            // does not print that figure.
            tabla.addCell(new Cell().add(new Paragraph(df.format(ediOpt.getCostoMantM2() - ediBase.getCostoMantM2()))
                    .setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(ediOpt.getCostoMantAnual() - ediBase.getCostoMantAnual()))
                    .setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(Calculos.toTotal(ediOpt.getCostoMant()) - Calculos.toTotal(ediBase.getCostoMant())))
                    .setTextAlignment(TextAlignment.RIGHT)));
            
            // Consumo energético
            tabla.addCell(new Cell(1,8).add(new Paragraph("CONSUMO ENERGÉTICO Y APORTE RENOVABLES")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Categoría")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Elemento")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Solución")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Solución (2)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Superficie (m²)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Costo (UF/m²)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Costo anual (UF)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Costo total (UF)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            
            // Instalaciones
            tabla.addCell(new Cell(7,1).add(new Paragraph("Instalaciones")));
            // Energy rows for ediOpt, with the same surface choice per row as on the other pages.
            rellenarTablaEner(tabla, "Agua Caliente Sanitaria (ACS)", ediOpt.getEnerACS(), ediOpt.getSupUtil(), ediOpt.getCostoEnerACSM2(), ediOpt.getCostoAnualEnerACS(), Calculos.toTotal(ediOpt.getCostoEnerACS()), df);
            rellenarTablaEner(tabla, "Calefacción", ediOpt.getEnerCalef(), ediOpt.getSupCalef(), ediOpt.getCostoEnerCalefM2(), ediOpt.getCostoAnualEnerCalef(), Calculos.toTotal(ediOpt.getCostoEnerCalef()), df);
            rellenarTablaEner(tabla, "Refrigeración", ediOpt.getEnerRefri(), ediOpt.getSupRefri(), ediOpt.getCostoEnerRefriM2(), ediOpt.getCostoAnualEnerRefri(), Calculos.toTotal(ediOpt.getCostoEnerRefri()), df);
            rellenarTablaEner(tabla, "Iluminación", ediOpt.getEnerElect(), ediOpt.getSupUtil(), ediOpt.getCostoEnerIlumM2(), ediOpt.getCostoAnualEnerIlum(), Calculos.toTotal(ediOpt.getCostoEnerIlum()), df);
            rellenarTablaEner(tabla, "Equipos", ediOpt.getEnerElect(), ediOpt.getSupUtil(), ediOpt.getCostoEnerEqsM2(), ediOpt.getCostoAnualEnerEqs(), Calculos.toTotal(ediOpt.getCostoEnerEqs()), df);
            rellenarTablaAhorro(tabla, "Aporte del sistema solar térmico", ediOpt.getSupInstSST(), ediOpt.getAhorroEnerACSM2(),
                    ediOpt.getAhorroAnualEnerACS(), Calculos.toTotal(ediOpt.getAhorroEnerACS()), df);
            rellenarTablaAhorro(tabla, "Aporte del sistema solar fotovoltáico", ediOpt.getSupInstSSF(), ediOpt.getAhorroEnerElectM2(),
                    ediOpt.getAhorroAnualEnerElect(), Calculos.toTotal(ediOpt.getAhorroEnerElect()), df);
            
            // Totales
            tabla.addCell(new Cell(1,5).add(new Paragraph("TOTAL COSTOS CONSUMO ENERGÉTICO")));
            // Per-m², annual and total energy figures, five-column label.
            tabla.addCell(new Cell().add(new Paragraph(df.format(ediOpt.getCostoEnergiaM2()))
                    .setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(ediOpt.getCostoEnergiaAnual()))
                    .setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(Calculos.toTotal(ediOpt.getCostoEnergia())))
                    .setTextAlignment(TextAlignment.RIGHT)));
            
            // Diferencia
            tabla.addCell(new Cell(1,5).add(new Paragraph("DIFERENCIA RESPECTO A EDIFICIO BASE")));
            tabla.addCell(new Cell().add(new Paragraph(df.format(ediOpt.getCostoEnergiaM2() - ediBase.getCostoEnergiaM2()))
                    .setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(ediOpt.getCostoEnergiaAnual() - ediBase.getCostoEnergiaAnual()))
                    .setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(Calculos.toTotal(ediOpt.getCostoEnergia()) - Calculos.toTotal(ediBase.getCostoEnergia())))
                    .setTextAlignment(TextAlignment.RIGHT)));
            
            // LCCA y payback
            tabla.addCell(new Cell(1,7).add(new Paragraph("COSTOS TOTALES DE CICLO DE VIDA (LCCA)")));
            // The optimized building's private LCC.
            tabla.addCell(new Cell().add(new Paragraph(df.format(ediOpt.getCostoLCC()))
                    .setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell(1,7).add(new Paragraph("DIFERENCIA RESPECTO A EDIFICIO BASE")));
            // Optimized LCC minus base LCC. A negative value means the optimized building is
            // cheaper over its life cycle.
            tabla.addCell(new Cell().add(new Paragraph(df.format(ediOpt.getCostoLCC() - ediBase.getCostoLCC()))
                    .setTextAlignment(TextAlignment.RIGHT)));
            
            // Private VAN of the optimized building, printed whatever its sign.
            tabla.addCell(new Cell(1,7).add(new Paragraph("VAN")));
            tabla.addCell(new Cell().add(new Paragraph(df.format(ediOpt.getVan()))
                    .setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell(1,7).add(new Paragraph("Payback (años)")));
            // Payback appears only with a strictly positive VAN, the same rule as for the improved
            // building.
            if (ediOpt.getVan() > 0)
                tabla.addCell(new Cell().add(new Paragraph(df.format(ediOpt.getPayback()))
                    .setTextAlignment(TextAlignment.RIGHT)));
            else
                tabla.addCell(new Cell().add(new Paragraph("No viable")
                    .setTextAlignment(TextAlignment.RIGHT)));
                
            doc.add(tabla);
            doc.add(new AreaBreak(AreaBreakType.NEXT_PAGE));
            
            // Desglose de costos sociales
            doc.add(new Paragraph("\nDESGLOSE DE COSTOS SOCIALES PARA EL EDIFICIO BASE:").setFontSize(10));
            
            // First social page. It has the same eight-column layout as the private pages, but its
            // figures come from the Social getters.
            tabla = new Table(8).setFontSize(8).useAllAvailableWidth();
            
            // Parámetros
            tabla.addCell(new Cell(1,2).add(new Paragraph("Tasa de descuento")));
            tabla.addCell(new Cell(1,6).add(new Paragraph("5.5%")));
            tabla.addCell(new Cell(1,2).add(new Paragraph("Periodo de estudio")));
            tabla.addCell(new Cell(1,6).add(new Paragraph("10 años")));

            // Inversión inicial
            tabla.addCell(new Cell(1,8).add(new Paragraph("INVERSIÓN INICIAL")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Categoría")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Elemento")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Solución")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Solución (2)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Superficie (m²)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Costo (UF/m²)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Costo inicial (UF)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Costo total (UF)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));

            // Cerramientos
            tabla.addCell(new Cell(numCerr,1).add(new Paragraph("Cerramientos")));
            // From here on, every fill call passes true.
            rellenarTablaFach(tabla, ediBase.getFachadas(), df, true);
            rellenarTablaMNS(tabla, ediBase.getMns(), df, true);
            rellenarTablaCerr(tabla, ediBase.getTch(), df, "Techumbre", true);
            rellenarTablaCerr(tabla, ediBase.getPct(), df, "Piso en contacto con el terreno", true);
            rellenarTablaCerr(tabla, ediBase.getCct(), df, "Cerramiento en contacto con el terreno", true);
            rellenarTablaCerr(tabla, ediBase.getPv(), df, "Piso ventilado", true);
            
            // Vanos
            tabla.addCell(new Cell(numFachMNS,1).add(new Paragraph("Vanos")));
            // Vanos rows for the base on the social page, under the numFachMNS span.
            rellenarTablaVanos(tabla, ediBase.getFachadas(), df, "Fachada", true);
            rellenarTablaVanos(tabla, ediBase.getMns(), df, "Muro no soleado", true);
            
            // Protecciones solares
            tabla.addCell(new Cell(numFach,1).add(new Paragraph("Protecciones solares")));
            rellenarTablaProtSol(tabla, ediBase.getFachadas(), df, true);
            
            // Hermeticidad
            tabla.addCell(new Cell().add(new Paragraph("Hermeticidad")));
            // The base again shows "No" at a literal zero cost.
            rellenarTablaHermet(tabla, "No", ediBase.getSupUtil(), 0, df);
            
            // Instalaciones
            tabla.addCell(new Cell(7,1).add(new Paragraph("Instalaciones")));
            // Same install flags as on the private page; only the last argument changes to true.
            rellenarTablaInst(tabla, "Agua Caliente Sanitaria (ACS)", ediBase.getEqACS(), ediBase.getSupUtil(), df, true, true);
            rellenarTablaInst(tabla, "Calefacción", ediBase.getEqCalef(), ediBase.getSupCalef(), df, !ediBase.isShareCalefACS(), true);
            rellenarTablaInst(tabla, "Refrigeración", ediBase.getEqRefri(), ediBase.getSupRefri(), df, !ediBase.isShareRefriCalef(), true);
            rellenarTablaSistIlum(tabla, "Iluminación", ediBase.getSistIlum(), ediBase.getSupUtil(), df, true);
            rellenarTablaSistVent(tabla, "Ventilación", ediBase.getSistVent(), ediBase.getSupUtil(), df, true);
            rellenarTablaColector(tabla, "Sistema solar térmico", ediBase.getColSST(), ediBase.getSupInstSST(), df, true);
            rellenarTablaColector(tabla, "Sistema solar fotovoltáico", ediBase.getColSSF(), ediBase.getSupInstSSF(), df, true);
            
            // Totales
            tabla.addCell(new Cell(1,7).add(new Paragraph("TOTAL COSTOS DE INVERSIÓN INICIAL")));
            // Social initial total from getCostoSocialIni, not from a sum of the rows.
            tabla.addCell(new Cell().add(new Paragraph(df.format(ediBase.getCostoSocialIni()))
                    .setTextAlignment(TextAlignment.RIGHT)));
            
            // Mantenimiento
            tabla.addCell(new Cell(1,8).add(new Paragraph("MANTENIMIENTO")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Categoría")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Elemento")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Solución")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Solución (2)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Superficie (m²)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Costo (UF/m²)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Costo anual (UF)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Costo total (UF)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            
            // Cerramientos
            rellenarTablaMant(tabla, "Fachadas", ediBase.getSupTotCerrFach(), ediBase.getCostoSocialMantCerrM2(),
                    ediBase.getCostoSocialMantCerrAnual(), Calculos.toTotal(ediBase.getCostoSocialMantCerr()), df);

            // Instalaciones
            tabla.addCell(new Cell(7,1).add(new Paragraph("Instalaciones")));
            // Social maintenance rows for the six base installations.
            rellenarTablaMantInst(tabla, "Agua Caliente Sanitaria (ACS)", ediBase.getEqACS(), ediBase.getSupUtil(), df, true, true);
            rellenarTablaMantInst(tabla, "Calefacción", ediBase.getEqCalef(), ediBase.getSupCalef(), df, !ediBase.isShareCalefACS(), true);
            rellenarTablaMantInst(tabla, "Refrigeración", ediBase.getEqRefri(), ediBase.getSupRefri(), df, !ediBase.isShareRefriCalef(), true);
            rellenarTablaMantSistIlum(tabla, "Iluminación", ediBase.getSistIlum(), ediBase.getSupUtil(), df, true);
            rellenarTablaMantSistVent(tabla, "Ventilación", ediBase.getSistVent(), ediBase.getSupUtil(), df, true);
            rellenarTablaMantColectores(tabla, "Sistema solar térmico", ediBase.getColSST(), ediBase.getSupInstSST(), df, true);
            rellenarTablaMantColectores(tabla, "Sistema solar fotovoltáico", ediBase.getColSSF(), ediBase.getSupInstSSF(), df, true);
            
            // Totales
            tabla.addCell(new Cell(1,5).add(new Paragraph("TOTAL COSTOS DE MANTENIMIENTO")));
            // Social maintenance totals include the per-m² figure, so the label spans five
            // columns.
            tabla.addCell(new Cell().add(new Paragraph(df.format(ediBase.getCostoSocialMantM2()))
                    .setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(ediBase.getCostoSocialMantAnual()))
                    .setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(Calculos.toTotal(ediBase.getCostoSocialMant())))
                    .setTextAlignment(TextAlignment.RIGHT)));
            
            // Consumo energético
            tabla.addCell(new Cell(1,8).add(new Paragraph("CONSUMO ENERGÉTICO")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Categoría")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Elemento")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Solución")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Solución (2)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Superficie (m²)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Costo (UF/m²)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Costo anual (UF)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Costo total (UF)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            
            // Instalaciones
            tabla.addCell(new Cell(7,1).add(new Paragraph("Instalaciones")));
            // Social energy rows for the base. Their row order and surfaces match the private
            // energy block.
            rellenarTablaEner(tabla, "Agua Caliente Sanitaria (ACS)", ediBase.getEnerACS(), ediBase.getSupUtil(), ediBase.getCostoSocialEnerACSM2(), ediBase.getCostoSocialAnualEnerACS(), Calculos.toTotal(ediBase.getCostoSocialEnerACS()), df);
            rellenarTablaEner(tabla, "Calefacción", ediBase.getEnerCalef(), ediBase.getSupCalef(), ediBase.getCostoSocialEnerCalefM2(), ediBase.getCostoSocialAnualEnerCalef(), Calculos.toTotal(ediBase.getCostoSocialEnerCalef()), df);
            rellenarTablaEner(tabla, "Refrigeración", ediBase.getEnerRefri(), ediBase.getSupRefri(), ediBase.getCostoSocialEnerRefriM2(), ediBase.getCostoSocialAnualEnerRefri(), Calculos.toTotal(ediBase.getCostoSocialEnerRefri()), df);
            rellenarTablaEner(tabla, "Iluminación", ediBase.getEnerElect(), ediBase.getSupUtil(), ediBase.getCostoSocialEnerIlumM2(), ediBase.getCostoSocialAnualEnerIlum(), Calculos.toTotal(ediBase.getCostoSocialEnerIlum()), df);
            rellenarTablaEner(tabla, "Equipos", ediBase.getEnerElect(), ediBase.getSupUtil(), ediBase.getCostoSocialEnerEqsM2(), ediBase.getCostoSocialAnualEnerEqs(), Calculos.toTotal(ediBase.getCostoSocialEnerEqs()), df);
            // Solar rows here use the Ahorro Social getters for the value of the energy they
            // supply.
            rellenarTablaAhorro(tabla, "Aporte del sistema solar térmico", ediBase.getSupInstSST(), ediBase.getAhorroSocialEnerACSM2(),
                    ediBase.getAhorroSocialAnualEnerACS(), Calculos.toTotal(ediBase.getAhorroSocialEnerACS()), df);
            rellenarTablaAhorro(tabla, "Aporte del sistema solar fotovoltáico", ediBase.getSupInstSSF(), ediBase.getAhorroSocialEnerElectM2(),
                    ediBase.getAhorroSocialAnualEnerElect(), Calculos.toTotal(ediBase.getAhorroSocialEnerElect()), df);
            
            // Totales
            tabla.addCell(new Cell(1,5).add(new Paragraph("TOTAL COSTOS CONSUMO ENERGÉTICO")));
            // Social energy totals: per-m², annual and total.
            tabla.addCell(new Cell().add(new Paragraph(df.format(ediBase.getCostoSocialEnergiaM2()))
                    .setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(ediBase.getCostoSocialEnergiaAnual()))
                    .setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(Calculos.toTotal(ediBase.getCostoSocialEnergia())))
                    .setTextAlignment(TextAlignment.RIGHT)));
            
            // Costo social del carbono
            tabla.addCell(new Cell(1,5).add(new Paragraph("COSTO SOCIAL DEL CARBONO")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            // In this block the sixth column holds annual emissions in tCO2/año. rellenarTablaEner
            // is reused, and the emission figure goes in the argument slot that the energy tables
            // fill with the per-m² cost. The five-column title replaces Categoría through
            // Superficie, so these three labels sit over columns 6 to 8.
            tabla.addCell(new Cell().add(new Paragraph("Emisiones anuales (tCO2/año)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Costo anual (UF)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Costo total (UF)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            
            // Instalaciones
            tabla.addCell(new Cell(7,1).add(new Paragraph("Instalaciones")));
            // Seven carbon rows under the seven-row category cell. The energy argument matches the
            // consumption block.
            rellenarTablaEner(tabla, "Agua Caliente Sanitaria (ACS)", ediBase.getEnerACS(), ediBase.getSupUtil(), ediBase.getEmisAnualCO2ACS(), ediBase.getCostoSocialAnualCO2ACS(), Calculos.toTotal(ediBase.getCostoSocialCO2ACS()), df);
            rellenarTablaEner(tabla, "Calefacción", ediBase.getEnerCalef(), ediBase.getSupUtil(), ediBase.getEmisAnualCO2Calef(), ediBase.getCostoSocialAnualCO2Calef(), Calculos.toTotal(ediBase.getCostoSocialCO2Calef()), df);
            rellenarTablaEner(tabla, "Refrigeración", ediBase.getEnerRefri(), ediBase.getSupUtil(), ediBase.getEmisAnualCO2Refri(), ediBase.getCostoSocialAnualCO2Refri(), Calculos.toTotal(ediBase.getCostoSocialCO2Refri()), df);
            rellenarTablaEner(tabla, "Iluminación", ediBase.getEnerElect(), ediBase.getSupUtil(), ediBase.getEmisAnualCO2Ilum(), ediBase.getCostoSocialAnualCO2Ilum(), Calculos.toTotal(ediBase.getCostoSocialCO2Ilum()), df);
            rellenarTablaEner(tabla, "Equipos", ediBase.getEnerElect(), ediBase.getSupUtil(), ediBase.getEmisAnualCO2Eqs(), ediBase.getCostoSocialAnualCO2Eqs(), Calculos.toTotal(ediBase.getCostoSocialCO2Eqs()), df);
            // The solar rows here carry avoided emissions and their social value, read from the
            // AhorroEmis getters.
            rellenarTablaAhorro(tabla, "Aporte del sistema solar térmico", ediBase.getSupInstSST(), ediBase.getAhorroEmisAnualCO2ACS(),
                    ediBase.getAhorroSocialEmisAnualCO2ACS(), Calculos.toTotal(ediBase.getAhorroSocialEmisCO2ACS()), df);
            rellenarTablaAhorro(tabla, "Aporte del sistema solar fotovoltáico", ediBase.getSupInstSSF(), ediBase.getAhorroEmisAnualCO2Elect(),
                    ediBase.getAhorroSocialEmisAnualCO2Elect(), Calculos.toTotal(ediBase.getAhorroSocialEmisCO2Elect()), df);
            
            // Totales
            tabla.addCell(new Cell(1,6).add(new Paragraph("TOTAL COSTOS SOCIALES DEL CARBONO")));
            // A six-column label plus the annual and total figures. The carbon total has no
            // emissions sum in column 6.
            tabla.addCell(new Cell().add(new Paragraph(df.format(ediBase.getCostoSocialCO2Anual()))
                    .setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(Calculos.toTotal(ediBase.getCostoSocialCO2())))
                    .setTextAlignment(TextAlignment.RIGHT)));
            
            // LCCA
            tabla.addCell(new Cell(1,7).add(new Paragraph("COSTOS TOTALES DE CICLO DE VIDA (LCCA) INCL. COSTO SOCIAL CARBONO")));
            // Social LCC including the carbon cost.
            tabla.addCell(new Cell().add(new Paragraph(df.format(ediBase.getCostoSocialLCC()))
                    .setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell(1,7).add(new Paragraph("COSTOS TOTALES DE CICLO DE VIDA (LCCA) SIN COSTO SOCIAL CARBONO")));
            // This row shows the social LCC minus the carbon total printed above it. Worked
            // example: 1500.00 − 200.00 prints "1300.00".
            tabla.addCell(new Cell().add(new Paragraph(df.format(ediBase.getCostoSocialLCC() - Calculos.toTotal(ediBase.getCostoSocialCO2())))
                    .setTextAlignment(TextAlignment.RIGHT)));
            
            doc.add(tabla);
            doc.add(new AreaBreak(AreaBreakType.NEXT_PAGE));
            
            // Desglose de costos sociales
            doc.add(new Paragraph("\nDESGLOSE DE COSTOS SOCIALES PARA EL EDIFICIO MEJORADO:").setFontSize(10));
            
            // The improved building's social page, with the same layout rules as the base social
            // page.
            tabla = new Table(8).setFontSize(8).useAllAvailableWidth();
            
            // Parámetros
            tabla.addCell(new Cell(1,2).add(new Paragraph("Tasa de descuento")));
            tabla.addCell(new Cell(1,6).add(new Paragraph("5.5%")));
            tabla.addCell(new Cell(1,2).add(new Paragraph("Periodo de estudio")));
            tabla.addCell(new Cell(1,6).add(new Paragraph("10 años")));

            // Inversión inicial
            tabla.addCell(new Cell(1,8).add(new Paragraph("INVERSIÓN INICIAL")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Categoría")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Elemento")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Solución")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Solución (2)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Superficie (m²)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Costo (UF/m²)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Costo inicial (UF)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Costo total (UF)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));

            // Cerramientos
            tabla.addCell(new Cell(numCerr,1).add(new Paragraph("Cerramientos")));
            // These cerramiento rows reuse the spans counted on ediBase.
            rellenarTablaFach(tabla, ediMej.getFachadas(), df, true);
            rellenarTablaMNS(tabla, ediMej.getMns(), df, true);
            rellenarTablaCerr(tabla, ediMej.getTch(), df, "Techumbre", true);
            rellenarTablaCerr(tabla, ediMej.getPct(), df, "Piso en contacto con el terreno", true);
            rellenarTablaCerr(tabla, ediMej.getCct(), df, "Cerramiento en contacto con el terreno", true);
            rellenarTablaCerr(tabla, ediMej.getPv(), df, "Piso ventilado", true);
            
            // Vanos
            tabla.addCell(new Cell(numFachMNS,1).add(new Paragraph("Vanos")));
            rellenarTablaVanos(tabla, ediMej.getFachadas(), df, "Fachada", true);
            rellenarTablaVanos(tabla, ediMej.getMns(), df, "Muro no soleado", true);
            
            // Protecciones solares
            tabla.addCell(new Cell(numFach,1).add(new Paragraph("Protecciones solares")));
            rellenarTablaProtSol(tabla, ediMej.getFachadas(), df, true);
            
            // Hermeticidad
            tabla.addCell(new Cell().add(new Paragraph("Hermeticidad")));
            // This is the social counterpart of the combo row. It has the same non-null selection
            // precondition, and its cost comes from getCostoSocialHermetTDRe instead of
            // getCostoHermetTDRe.
            rellenarTablaHermet(tabla, comboHermet.getValue().toString(), ediMej.getSupUtil(), ediMej.getCostoSocialHermetTDRe(), df);
            
            // Instalaciones
            tabla.addCell(new Cell(7,1).add(new Paragraph("Instalaciones")));
            // Social install rows for ediMej; only the last argument differs from the private
            // page.
            rellenarTablaInst(tabla, "Agua Caliente Sanitaria (ACS)", ediMej.getEqACS(), ediMej.getSupUtil(), df, true, true);
            rellenarTablaInst(tabla, "Calefacción", ediMej.getEqCalef(), ediMej.getSupCalef(), df, !ediMej.isShareCalefACS(), true);
            rellenarTablaInst(tabla, "Refrigeración", ediMej.getEqRefri(), ediMej.getSupRefri(), df, !ediMej.isShareRefriCalef(), true);
            rellenarTablaSistIlum(tabla, "Iluminación", ediMej.getSistIlum(), ediMej.getSupUtil(), df, true);
            rellenarTablaSistVent(tabla, "Ventilación", ediMej.getSistVent(), ediMej.getSupUtil(), df, true);
            rellenarTablaColector(tabla, "Sistema solar térmico", ediMej.getColSST(), ediMej.getSupInstSST(), df, true);
            rellenarTablaColector(tabla, "Sistema solar fotovoltáico", ediMej.getColSSF(), ediMej.getSupInstSSF(), df, true);
            
            // Totales
            tabla.addCell(new Cell(1,7).add(new Paragraph("TOTAL COSTOS DE INVERSIÓN INICIAL")));
            // Improved social initial total from getCostoSocialIni.
            tabla.addCell(new Cell().add(new Paragraph(df.format(ediMej.getCostoSocialIni()))
                    .setTextAlignment(TextAlignment.RIGHT)));
            
            // Mantenimiento
            tabla.addCell(new Cell(1,8).add(new Paragraph("MANTENIMIENTO")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Categoría")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Elemento")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Solución")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Solución (2)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Superficie (m²)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Costo (UF/m²)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Costo anual (UF)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Costo total (UF)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            
            // Cerramientos
            rellenarTablaMant(tabla, "Fachadas", ediMej.getSupTotCerrFach(), ediMej.getCostoSocialMantCerrM2(),
                    ediMej.getCostoSocialMantCerrAnual(), Calculos.toTotal(ediMej.getCostoSocialMantCerr()), df);

            // Instalaciones
            tabla.addCell(new Cell(7,1).add(new Paragraph("Instalaciones")));
            // Social maintenance rows for the six improved installations.
            rellenarTablaMantInst(tabla, "Agua Caliente Sanitaria (ACS)", ediMej.getEqACS(), ediMej.getSupUtil(), df, true, true);
            rellenarTablaMantInst(tabla, "Calefacción", ediMej.getEqCalef(), ediMej.getSupCalef(), df, !ediMej.isShareCalefACS(), true);
            rellenarTablaMantInst(tabla, "Refrigeración", ediMej.getEqRefri(), ediMej.getSupRefri(), df, !ediMej.isShareRefriCalef(), true);
            rellenarTablaMantSistIlum(tabla, "Iluminación", ediMej.getSistIlum(), ediMej.getSupUtil(), df, true);
            rellenarTablaMantSistVent(tabla, "Ventilación", ediMej.getSistVent(), ediMej.getSupUtil(), df, true);
            rellenarTablaMantColectores(tabla, "Sistema solar térmico", ediMej.getColSST(), ediMej.getSupInstSST(), df, true);
            rellenarTablaMantColectores(tabla, "Sistema solar fotovoltáico", ediMej.getColSSF(), ediMej.getSupInstSSF(), df, true);
            
            // Totales
            tabla.addCell(new Cell(1,5).add(new Paragraph("TOTAL COSTOS DE MANTENIMIENTO")));
            // Per-m², annual and total social maintenance figures.
            tabla.addCell(new Cell().add(new Paragraph(df.format(ediMej.getCostoSocialMantM2()))
                    .setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(ediMej.getCostoSocialMantAnual()))
                    .setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(Calculos.toTotal(ediMej.getCostoSocialMant())))
                    .setTextAlignment(TextAlignment.RIGHT)));
            
            // Diferencia
            tabla.addCell(new Cell(1,5).add(new Paragraph("DIFERENCIA RESPECTO A EDIFICIO BASE")));
            // Social maintenance differences, variant minus base, column by column.
            tabla.addCell(new Cell().add(new Paragraph(df.format(ediMej.getCostoSocialMantM2() - ediBase.getCostoSocialMantM2()))
                    .setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(ediMej.getCostoSocialMantAnual() - ediBase.getCostoSocialMantAnual()))
                    .setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(Calculos.toTotal(ediMej.getCostoSocialMant()) - Calculos.toTotal(ediBase.getCostoSocialMant())))
                    .setTextAlignment(TextAlignment.RIGHT)));
            
            // Consumo energético
            tabla.addCell(new Cell(1,8).add(new Paragraph("CONSUMO ENERGÉTICO Y APORTE RENOVABLES")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Categoría")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Elemento")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Solución")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Solución (2)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Superficie (m²)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Costo (UF/m²)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Costo anual (UF)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Costo total (UF)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            
            // Instalaciones
            tabla.addCell(new Cell(7,1).add(new Paragraph("Instalaciones")));
            // Social energy rows for ediMej.
            rellenarTablaEner(tabla, "Agua Caliente Sanitaria (ACS)", ediMej.getEnerACS(), ediMej.getSupUtil(), ediMej.getCostoSocialEnerACSM2(), ediMej.getCostoSocialAnualEnerACS(), Calculos.toTotal(ediMej.getCostoSocialEnerACS()), df);
            rellenarTablaEner(tabla, "Calefacción", ediMej.getEnerCalef(), ediMej.getSupCalef(), ediMej.getCostoSocialEnerCalefM2(), ediMej.getCostoSocialAnualEnerCalef(), Calculos.toTotal(ediMej.getCostoSocialEnerCalef()), df);
            rellenarTablaEner(tabla, "Refrigeración", ediMej.getEnerRefri(), ediMej.getSupRefri(), ediMej.getCostoSocialEnerRefriM2(), ediMej.getCostoSocialAnualEnerRefri(), Calculos.toTotal(ediMej.getCostoSocialEnerRefri()), df);
            rellenarTablaEner(tabla, "Iluminación", ediMej.getEnerElect(), ediMej.getSupUtil(), ediMej.getCostoSocialEnerIlumM2(), ediMej.getCostoSocialAnualEnerIlum(), Calculos.toTotal(ediMej.getCostoSocialEnerIlum()), df);
            rellenarTablaEner(tabla, "Equipos", ediMej.getEnerElect(), ediMej.getSupUtil(), ediMej.getCostoSocialEnerEqsM2(), ediMej.getCostoSocialAnualEnerEqs(), Calculos.toTotal(ediMej.getCostoSocialEnerEqs()), df);
            rellenarTablaAhorro(tabla, "Aporte del sistema solar térmico", ediMej.getSupInstSST(), ediMej.getAhorroSocialEnerACSM2(),
                    ediMej.getAhorroSocialAnualEnerACS(), Calculos.toTotal(ediMej.getAhorroSocialEnerACS()), df);
            rellenarTablaAhorro(tabla, "Aporte del sistema solar fotovoltaico", ediMej.getSupInstSSF(), ediMej.getAhorroSocialEnerElectM2(),
                    ediMej.getAhorroSocialAnualEnerElect(), Calculos.toTotal(ediMej.getAhorroSocialEnerElect()), df);
            
            // Totales
            tabla.addCell(new Cell(1,5).add(new Paragraph("TOTAL COSTOS CONSUMO ENERGÉTICO")));
            // Social energy totals for the improved building.
            tabla.addCell(new Cell().add(new Paragraph(df.format(ediMej.getCostoSocialEnergiaM2()))
                    .setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(ediMej.getCostoSocialEnergiaAnual()))
                    .setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(Calculos.toTotal(ediMej.getCostoSocialEnergia())))
                    .setTextAlignment(TextAlignment.RIGHT)));
            
            // Diferencia
            tabla.addCell(new Cell(1,5).add(new Paragraph("DIFERENCIA RESPECTO A EDIFICIO BASE")));
            // Social energy differences, variant minus base.
            tabla.addCell(new Cell().add(new Paragraph(df.format(ediMej.getCostoSocialEnergiaM2() - ediBase.getCostoSocialEnergiaM2()))
                    .setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(ediMej.getCostoSocialEnergiaAnual() - ediBase.getCostoSocialEnergiaAnual()))
                    .setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(Calculos.toTotal(ediMej.getCostoSocialEnergia()) - Calculos.toTotal(ediBase.getCostoSocialEnergia())))
                    .setTextAlignment(TextAlignment.RIGHT)));
            
            // Costo social del carbono
            tabla.addCell(new Cell(1,5).add(new Paragraph("COSTO SOCIAL DEL CARBONO")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Emisiones anuales (tCO2/año)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Costo anual (UF)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Costo total (UF)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            
            // Instalaciones
            tabla.addCell(new Cell(7,1).add(new Paragraph("Instalaciones")));
            // Carbon rows for ediMej. The emission figure again goes in the slot that the energy
            // blocks use for the per-m² cost.
            rellenarTablaEner(tabla, "Agua Caliente Sanitaria (ACS)", ediMej.getEnerACS(), ediMej.getSupUtil(), ediMej.getEmisAnualCO2ACS(), ediMej.getCostoSocialAnualCO2ACS(), Calculos.toTotal(ediMej.getCostoSocialCO2ACS()), df);
            rellenarTablaEner(tabla, "Calefacción", ediMej.getEnerCalef(), ediMej.getSupUtil(), ediMej.getEmisAnualCO2Calef(), ediMej.getCostoSocialAnualCO2Calef(), Calculos.toTotal(ediMej.getCostoSocialCO2Calef()), df);
            rellenarTablaEner(tabla, "Refrigeración", ediMej.getEnerRefri(), ediMej.getSupUtil(), ediMej.getEmisAnualCO2Refri(), ediMej.getCostoSocialAnualCO2Refri(), Calculos.toTotal(ediMej.getCostoSocialCO2Refri()), df);
            rellenarTablaEner(tabla, "Iluminación", ediMej.getEnerElect(), ediMej.getSupUtil(), ediMej.getEmisAnualCO2Ilum(), ediMej.getCostoSocialAnualCO2Ilum(), Calculos.toTotal(ediMej.getCostoSocialCO2Ilum()), df);
            rellenarTablaEner(tabla, "Equipos", ediMej.getEnerElect(), ediMej.getSupUtil(), ediMej.getEmisAnualCO2Eqs(), ediMej.getCostoSocialAnualCO2Eqs(), Calculos.toTotal(ediMej.getCostoSocialCO2Eqs()), df);
            rellenarTablaAhorro(tabla, "Aporte del sistema solar térmico", ediMej.getSupInstSST(), ediMej.getAhorroEmisAnualCO2ACS(),
                    ediMej.getAhorroSocialEmisAnualCO2ACS(), Calculos.toTotal(ediMej.getAhorroSocialEmisCO2ACS()), df);
            rellenarTablaAhorro(tabla, "Aporte del sistema solar fotovoltáico", ediMej.getSupInstSSF(), ediMej.getAhorroEmisAnualCO2Elect(),
                    ediMej.getAhorroSocialEmisAnualCO2Elect(), Calculos.toTotal(ediMej.getAhorroSocialEmisCO2Elect()), df);
            
            // Totales
            tabla.addCell(new Cell(1,6).add(new Paragraph("TOTAL COSTOS SOCIALES DEL CARBONO")));
            // Annual and total carbon cost of the improved building.
            tabla.addCell(new Cell().add(new Paragraph(df.format(ediMej.getCostoSocialCO2Anual()))
                    .setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(Calculos.toTotal(ediMej.getCostoSocialCO2())))
                    .setTextAlignment(TextAlignment.RIGHT)));
            
            // LCCA
            tabla.addCell(new Cell(1,7).add(new Paragraph("COSTOS TOTALES DE CICLO DE VIDA (LCCA) INCL. COSTO SOCIAL CARBONO")));
            // Improved social LCC including carbon.
            tabla.addCell(new Cell().add(new Paragraph(df.format(ediMej.getCostoSocialLCC()))
                    .setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell(1,7).add(new Paragraph("COSTOS TOTALES DE CICLO DE VIDA (LCCA) SIN COSTO SOCIAL CARBONO")));
            // Social LCC minus the carbon total shown just above.
            tabla.addCell(new Cell().add(new Paragraph(df.format(ediMej.getCostoSocialLCC() - Calculos.toTotal(ediMej.getCostoSocialCO2())))
                    .setTextAlignment(TextAlignment.RIGHT)));
            
            // Diferencia respecto al edificio base
            
            tabla.addCell(new Cell(1,7).add(new Paragraph("DIFERENCIA RESPECTO A EDIFICIO BASE")));
            // Social LCC difference, variant minus base. The base page has no such row, because
            // the base is the reference.
            tabla.addCell(new Cell().add(new Paragraph(df.format(ediMej.getCostoSocialLCC() - ediBase.getCostoSocialLCC()))
                    .setTextAlignment(TextAlignment.RIGHT)));
            
            // Social VAN of the improved building, printed whatever its sign.
            tabla.addCell(new Cell(1,7).add(new Paragraph("VAN")));
            tabla.addCell(new Cell().add(new Paragraph(df.format(ediMej.getVanSocial()))
                    .setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell(1,7).add(new Paragraph("Payback (años)")));
            // The same rule applies to the social figures. A social VAN of exactly 0 still gives
            // "No viable", and the payback value is then not shown.
            if (ediMej.getVanSocial() > 0)
                tabla.addCell(new Cell().add(new Paragraph(df.format(ediMej.getPaybackSocial()))
                    .setTextAlignment(TextAlignment.RIGHT)));
            else
                tabla.addCell(new Cell().add(new Paragraph("No viable")
                    .setTextAlignment(TextAlignment.RIGHT)));
            
            doc.add(tabla);
            doc.add(new AreaBreak(AreaBreakType.NEXT_PAGE));
            
            // Desglose de costos sociales
            doc.add(new Paragraph("\nDESGLOSE DE COSTOS SOCIALES PARA EL EDIFICIO OPTIMIZADO:").setFontSize(10));
            
            // The optimized building's social page, under the same layout rules.
            tabla = new Table(8).setFontSize(8).useAllAvailableWidth();
            
            // Parámetros
            tabla.addCell(new Cell(1,2).add(new Paragraph("Tasa de descuento")));
            tabla.addCell(new Cell(1,6).add(new Paragraph("5.5%")));
            tabla.addCell(new Cell(1,2).add(new Paragraph("Periodo de estudio")));
            tabla.addCell(new Cell(1,6).add(new Paragraph("10 años")));

            // Inversión inicial
            tabla.addCell(new Cell(1,8).add(new Paragraph("INVERSIÓN INICIAL")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Categoría")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Elemento")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Solución")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Solución (2)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Superficie (m²)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Costo (UF/m²)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Costo inicial (UF)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Costo total (UF)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));

            // Cerramientos
            tabla.addCell(new Cell(numCerr,1).add(new Paragraph("Cerramientos")));
            // These cerramiento rows also depend on the spans counted on ediBase.
            rellenarTablaFach(tabla, ediOpt.getFachadas(), df, true);
            rellenarTablaMNS(tabla, ediOpt.getMns(), df, true);
            rellenarTablaCerr(tabla, ediOpt.getTch(), df, "Techumbre", true);
            rellenarTablaCerr(tabla, ediOpt.getPct(), df, "Piso en contacto con el terreno", true);
            rellenarTablaCerr(tabla, ediOpt.getCct(), df, "Cerramiento en contacto con el terreno", true);
            rellenarTablaCerr(tabla, ediOpt.getPv(), df, "Piso ventilado", true);
            
            // Vanos
            tabla.addCell(new Cell(numFachMNS,1).add(new Paragraph("Vanos")));
            rellenarTablaVanos(tabla, ediOpt.getFachadas(), df, "Fachada", true);
            rellenarTablaVanos(tabla, ediOpt.getMns(), df, "Muro no soleado", true);
            
            // Protecciones solares
            tabla.addCell(new Cell(numFach,1).add(new Paragraph("Protecciones solares")));
            rellenarTablaProtSol(tabla, ediOpt.getFachadas(), df, true);
            
            // Hermeticidad
            tabla.addCell(new Cell().add(new Paragraph("Hermeticidad")));
            // Fixed "Sí", with the cost from getCostoSocialHermetTDRe.
            rellenarTablaHermet(tabla, "Sí", ediOpt.getSupUtil(), ediOpt.getCostoSocialHermetTDRe(), df);
            
            // Instalaciones
            tabla.addCell(new Cell(7,1).add(new Paragraph("Instalaciones")));
            // Social install rows for ediOpt.
            rellenarTablaInst(tabla, "Agua Caliente Sanitaria (ACS)", ediOpt.getEqACS(), ediOpt.getSupUtil(), df, true, true);
            rellenarTablaInst(tabla, "Calefacción", ediOpt.getEqCalef(), ediOpt.getSupCalef(), df, !ediOpt.isShareCalefACS(), true);
            rellenarTablaInst(tabla, "Refrigeración", ediOpt.getEqRefri(), ediOpt.getSupRefri(), df, !ediOpt.isShareRefriCalef(), true);
            rellenarTablaSistIlum(tabla, "Iluminación", ediOpt.getSistIlum(), ediOpt.getSupUtil(), df, true);
            rellenarTablaSistVent(tabla, "Ventilación", ediOpt.getSistVent(), ediOpt.getSupUtil(), df, true);
            rellenarTablaColector(tabla, "Sistema solar térmico", ediOpt.getColSST(), ediOpt.getSupInstSST(), df, true);
            rellenarTablaColector(tabla, "Sistema solar fotovoltáico", ediOpt.getColSSF(), ediOpt.getSupInstSSF(), df, true);
            
            // Totales
            tabla.addCell(new Cell(1,7).add(new Paragraph("TOTAL COSTOS DE INVERSIÓN INICIAL")));
            // Optimized social initial total.
            tabla.addCell(new Cell().add(new Paragraph(df.format(ediOpt.getCostoSocialIni()))
                    .setTextAlignment(TextAlignment.RIGHT)));
            
            // Mantenimiento
            tabla.addCell(new Cell(1,8).add(new Paragraph("MANTENIMIENTO")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Categoría")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Elemento")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Solución")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Solución (2)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Superficie (m²)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Costo (UF/m²)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Costo anual (UF)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Costo total (UF)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            
            // Cerramientos
            rellenarTablaMant(tabla, "Fachadas", ediOpt.getSupTotCerrFach(), ediOpt.getCostoSocialMantCerrM2(),
                    ediOpt.getCostoSocialMantCerrAnual(), Calculos.toTotal(ediOpt.getCostoSocialMantCerr()), df);

            // Instalaciones
            tabla.addCell(new Cell(7,1).add(new Paragraph("Instalaciones")));
            // Social maintenance rows for ediOpt.
            rellenarTablaMantInst(tabla, "Agua Caliente Sanitaria (ACS)", ediOpt.getEqACS(), ediOpt.getSupUtil(), df, true, true);
            rellenarTablaMantInst(tabla, "Calefacción", ediOpt.getEqCalef(), ediOpt.getSupCalef(), df, !ediOpt.isShareCalefACS(), true);
            rellenarTablaMantInst(tabla, "Refrigeración", ediOpt.getEqRefri(), ediOpt.getSupRefri(), df, !ediOpt.isShareRefriCalef(), true);
            rellenarTablaMantSistIlum(tabla, "Iluminación", ediOpt.getSistIlum(), ediOpt.getSupUtil(), df, true);
            rellenarTablaMantSistVent(tabla, "Ventilación", ediOpt.getSistVent(), ediOpt.getSupUtil(), df, true);
            rellenarTablaMantColectores(tabla, "Sistema solar térmico", ediOpt.getColSST(), ediOpt.getSupInstSST(), df, true);
            rellenarTablaMantColectores(tabla, "Sistema solar fotovoltáico", ediOpt.getColSSF(), ediOpt.getSupInstSSF(), df, true);
            
            // Totales
            tabla.addCell(new Cell(1,5).add(new Paragraph("TOTAL COSTOS DE MANTENIMIENTO")));
            // Per-m², annual and total social maintenance of the optimized building.
            tabla.addCell(new Cell().add(new Paragraph(df.format(ediOpt.getCostoSocialMantM2()))
                    .setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(ediOpt.getCostoSocialMantAnual()))
                    .setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(Calculos.toTotal(ediOpt.getCostoSocialMant())))
                    .setTextAlignment(TextAlignment.RIGHT)));
            
            // Diferencia
            tabla.addCell(new Cell(1,5).add(new Paragraph("DIFERENCIA RESPECTO A EDIFICIO BASE")));
            // Optimized minus base, per column.
            tabla.addCell(new Cell().add(new Paragraph(df.format(ediOpt.getCostoSocialMantM2() - ediBase.getCostoSocialMantM2()))
                    .setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(ediOpt.getCostoSocialMantAnual() - ediBase.getCostoSocialMantAnual()))
                    .setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(Calculos.toTotal(ediOpt.getCostoSocialMant()) - Calculos.toTotal(ediBase.getCostoSocialMant())))
                    .setTextAlignment(TextAlignment.RIGHT)));
            
            // Consumo energético
            tabla.addCell(new Cell(1,8).add(new Paragraph("CONSUMO ENERGÉTICO Y APORTE RENOVABLES")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Categoría")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Elemento")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Solución")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Solución (2)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Superficie (m²)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Costo (UF/m²)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Costo anual (UF)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Costo total (UF)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            
            // Instalaciones
            tabla.addCell(new Cell(7,1).add(new Paragraph("Instalaciones")));
            // Social energy rows for ediOpt.
            rellenarTablaEner(tabla, "Agua Caliente Sanitaria (ACS)", ediOpt.getEnerACS(), ediOpt.getSupUtil(), ediOpt.getCostoSocialEnerACSM2(), ediOpt.getCostoSocialAnualEnerACS(), Calculos.toTotal(ediOpt.getCostoSocialEnerACS()), df);
            rellenarTablaEner(tabla, "Calefacción", ediOpt.getEnerCalef(), ediOpt.getSupCalef(), ediOpt.getCostoSocialEnerCalefM2(), ediOpt.getCostoSocialAnualEnerCalef(), Calculos.toTotal(ediOpt.getCostoSocialEnerCalef()), df);
            rellenarTablaEner(tabla, "Refrigeración", ediOpt.getEnerRefri(), ediOpt.getSupRefri(), ediOpt.getCostoSocialEnerRefriM2(), ediOpt.getCostoSocialAnualEnerRefri(), Calculos.toTotal(ediOpt.getCostoSocialEnerRefri()), df);
            rellenarTablaEner(tabla, "Iluminación", ediOpt.getEnerElect(), ediOpt.getSupUtil(), ediOpt.getCostoSocialEnerIlumM2(), ediOpt.getCostoSocialAnualEnerIlum(), Calculos.toTotal(ediOpt.getCostoSocialEnerIlum()), df);
            rellenarTablaEner(tabla, "Equipos", ediOpt.getEnerElect(), ediOpt.getSupUtil(), ediOpt.getCostoSocialEnerEqsM2(), ediOpt.getCostoSocialAnualEnerEqs(), Calculos.toTotal(ediOpt.getCostoSocialEnerEqs()), df);
            rellenarTablaAhorro(tabla, "Aporte del sistema solar térmico", ediOpt.getSupInstSST(), ediOpt.getAhorroSocialEnerACSM2(),
                    ediOpt.getAhorroSocialAnualEnerACS(), Calculos.toTotal(ediOpt.getAhorroSocialEnerACS()), df);
            rellenarTablaAhorro(tabla, "Aporte del sistema solar fotovoltáico", ediOpt.getSupInstSSF(), ediOpt.getAhorroSocialEnerElectM2(),
                    ediOpt.getAhorroSocialAnualEnerElect(), Calculos.toTotal(ediOpt.getAhorroSocialEnerElect()), df);
            
            // Totales
            tabla.addCell(new Cell(1,5).add(new Paragraph("TOTAL COSTOS CONSUMO ENERGÉTICO")));
            // Social energy totals for the optimized building.
            tabla.addCell(new Cell().add(new Paragraph(df.format(ediOpt.getCostoSocialEnergiaM2()))
                    .setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(ediOpt.getCostoSocialEnergiaAnual()))
                    .setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(Calculos.toTotal(ediOpt.getCostoSocialEnergia())))
                    .setTextAlignment(TextAlignment.RIGHT)));
            
            // Diferencia
            tabla.addCell(new Cell(1,5).add(new Paragraph("DIFERENCIA RESPECTO A EDIFICIO BASE")));
            // Social energy differences, optimized minus base.
            tabla.addCell(new Cell().add(new Paragraph(df.format(ediOpt.getCostoSocialEnergiaM2() - ediBase.getCostoSocialEnergiaM2()))
                    .setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(ediOpt.getCostoSocialEnergiaAnual() - ediBase.getCostoSocialEnergiaAnual()))
                    .setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(Calculos.toTotal(ediOpt.getCostoSocialEnergia()) - Calculos.toTotal(ediBase.getCostoSocialEnergia())))
                    .setTextAlignment(TextAlignment.RIGHT)));
            
            // Costo social del carbono
            tabla.addCell(new Cell(1,5).add(new Paragraph("COSTO SOCIAL DEL CARBONO")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Emisiones anuales (tCO2/año)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Costo anual (UF)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            tabla.addCell(new Cell().add(new Paragraph("Costo total (UF)")).setBackgroundColor(ColorConstants.LIGHT_GRAY));
            
            // Instalaciones
            tabla.addCell(new Cell(7,1).add(new Paragraph("Instalaciones")));
            // Carbon rows for ediOpt. Emissions go in the slot used for per-m² cost elsewhere.
            rellenarTablaEner(tabla, "Agua Caliente Sanitaria (ACS)", ediOpt.getEnerACS(), ediOpt.getSupUtil(), ediOpt.getEmisAnualCO2ACS(), ediOpt.getCostoSocialAnualCO2ACS(), Calculos.toTotal(ediOpt.getCostoSocialCO2ACS()), df);
            rellenarTablaEner(tabla, "Calefacción", ediOpt.getEnerCalef(), ediOpt.getSupUtil(), ediOpt.getEmisAnualCO2Calef(), ediOpt.getCostoSocialAnualCO2Calef(), Calculos.toTotal(ediOpt.getCostoSocialCO2Calef()), df);
            rellenarTablaEner(tabla, "Refrigeración", ediOpt.getEnerRefri(), ediOpt.getSupUtil(), ediOpt.getEmisAnualCO2Refri(), ediOpt.getCostoSocialAnualCO2Refri(), Calculos.toTotal(ediOpt.getCostoSocialCO2Refri()), df);
            rellenarTablaEner(tabla, "Iluminación", ediOpt.getEnerElect(), ediOpt.getSupUtil(), ediOpt.getEmisAnualCO2Ilum(), ediOpt.getCostoSocialAnualCO2Ilum(), Calculos.toTotal(ediOpt.getCostoSocialCO2Ilum()), df);
            rellenarTablaEner(tabla, "Equipos", ediOpt.getEnerElect(), ediOpt.getSupUtil(), ediOpt.getEmisAnualCO2Eqs(), ediOpt.getCostoSocialAnualCO2Eqs(), Calculos.toTotal(ediOpt.getCostoSocialCO2Eqs()), df);
            rellenarTablaAhorro(tabla, "Aporte del sistema solar térmico", ediOpt.getSupInstSST(), ediOpt.getAhorroEmisAnualCO2ACS(),
                    ediOpt.getAhorroSocialEmisAnualCO2ACS(), Calculos.toTotal(ediOpt.getAhorroSocialEmisCO2ACS()), df);
            rellenarTablaAhorro(tabla, "Aporte del sistema solar fotovoltáico", ediOpt.getSupInstSSF(), ediOpt.getAhorroEmisAnualCO2Elect(),
                    ediOpt.getAhorroSocialEmisAnualCO2Elect(), Calculos.toTotal(ediOpt.getAhorroSocialEmisCO2Elect()), df);
            
            // Totales
            tabla.addCell(new Cell(1,6).add(new Paragraph("TOTAL COSTOS SOCIALES DEL CARBONO")));
            // Annual and total carbon cost of the optimized building.
            tabla.addCell(new Cell().add(new Paragraph(df.format(ediOpt.getCostoSocialCO2Anual()))
                    .setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(Calculos.toTotal(ediOpt.getCostoSocialCO2())))
                    .setTextAlignment(TextAlignment.RIGHT)));
            
            // LCCA
            tabla.addCell(new Cell(1,7).add(new Paragraph("COSTOS TOTALES DE CICLO DE VIDA (LCCA) INCL. COSTO SOCIAL CARBONO")));
            // Optimized social LCC including carbon.
            tabla.addCell(new Cell().add(new Paragraph(df.format(ediOpt.getCostoSocialLCC()))
                    .setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell(1,7).add(new Paragraph("COSTOS TOTALES DE CICLO DE VIDA (LCCA) SIN COSTO SOCIAL CARBONO")));
            // Optimized social LCC minus its carbon total.
            tabla.addCell(new Cell().add(new Paragraph(df.format(ediOpt.getCostoSocialLCC() - Calculos.toTotal(ediOpt.getCostoSocialCO2())))
                    .setTextAlignment(TextAlignment.RIGHT)));
            
            // Diferencia respecto al edificio base
            
            tabla.addCell(new Cell(1,7).add(new Paragraph("DIFERENCIA RESPECTO A EDIFICIO BASE")));
            // Optimized social LCC minus base social LCC.
            tabla.addCell(new Cell().add(new Paragraph(df.format(ediOpt.getCostoSocialLCC() - ediBase.getCostoSocialLCC()))
                    .setTextAlignment(TextAlignment.RIGHT)));
            
            // Social VAN of the optimized building, printed whatever its sign.
            tabla.addCell(new Cell(1,7).add(new Paragraph("VAN")));
            tabla.addCell(new Cell().add(new Paragraph(df.format(ediOpt.getVanSocial()))
                    .setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell(1,7).add(new Paragraph("Payback (años)")));
            // Payback appears only when the social VAN is above zero.
            if (ediOpt.getVanSocial() > 0)
                tabla.addCell(new Cell().add(new Paragraph(df.format(ediOpt.getPaybackSocial()))
                    .setTextAlignment(TextAlignment.RIGHT)));
            else
                tabla.addCell(new Cell().add(new Paragraph("No viable")
                    .setTextAlignment(TextAlignment.RIGHT)));
            
            // Last table of the report. No page break follows it.
            doc.add(tabla);
            
            // Closing the Document finishes and closes the PDF and its underlying file. Until this
            // call the output on disk is incomplete.
            doc.close();
            
        } catch (IOException ex) {
            // Logs the I/O failure at SEVERE with no message text, then the handler returns.
            Logger.getLogger(HerramientaECSEFXMLController.class.getName()).log(Level.SEVERE, null, ex);
        }
            
    }
    
    /**
     * Collects the missing inputs grouped by tab and shows either a warning listing them or a
     * notice to pick a collector type. Returns true only when all are set. Text fields count as
     * filled when not empty, so blanks pass. show() does not block, so the return comes before the
     * alert is closed.
     */
    private boolean checkArgumentsOptSST(CheckBox cb){
        String msgLoc = "";
        if(comboComuna.getValue()==null){
            msgLoc += "\tComuna\n";
        }
        if(!msgLoc.isEmpty()){
            msgLoc = "Pestaña localización:\n"+msgLoc;
        }
        String msgEdi = "";
        if(textSupUtil.getText().isEmpty()){
            msgEdi += "\tSuperficie útil\n";
        }
        if(textSupDispSST.getText().isEmpty()){
            msgEdi += "\tSuperficie disponible para sistemas solares térmicos\n";
        }
        if(!msgEdi.isEmpty()){
            msgEdi = "Pestaña edificio:\n"+msgEdi;
        }
        String msgUso = "";
        if(comboPerfilUso.getValue()==null){
            msgUso += "\tUso del edificio\n";
        }
        if(textNumOcup.getText().isEmpty()){
            msgUso += "\tNúmero de ocupantes\n";
        }
        if(!msgUso.isEmpty()){
            msgUso = "Pestaña uso:\n"+msgUso;
        }
        String msgEner = "";
        if(comboEqACS.getValue()==null){
            msgEner += "\tEquipo de agua caliente sanitaria (ACS)\n";
        }
        if(!msgEner.isEmpty()){
            msgEner = "Pestaña energía:\n"+msgEner;
        }
        
        String msg = msgLoc+msgEdi+msgUso+msgEner;
        if(!msg.isEmpty()){
            Alert a = new Alert(Alert.AlertType.WARNING);
            a.setHeaderText("Faltan por especificar algunos datos para poder activar el selector de"
                + " superficie instalada de SST.");
            a.setContentText(msg + "\nUna vez que los haya rellenado, por favor vuelva a activar esta "
            + "casilla y seleccione un tipo de colector de SST.");
            a.show();
            return false;
        }
        else{
            Alert a = new Alert(Alert.AlertType.INFORMATION);
            a.setHeaderText("Activación de SST");
            a.setContentText("Para activar el selector de superficie instalada deberá seleccionar"
            +" primero un tipo de colector de SST.");
            a.show();
            return true;
        }
    }
    
    /**
     * Only the improved ACS equipment is required here; the other inputs are not checked.
     */
    private boolean checkArgumentsOptSSTMej(CheckBox cb){
        String msgEner = "";
        if(comboEqACSMej.getValue()==null){
            msgEner += "\tEquipo de agua caliente sanitaria (ACS)\n";
        }
        if(!msgEner.isEmpty()){
            msgEner = "Pestaña energía:\n"+msgEner;
        }
        
        String msg = msgEner;
        if(!msg.isEmpty()){
            Alert a = new Alert(Alert.AlertType.WARNING);
            a.setHeaderText("Faltan por especificar algunos datos para poder activar el selector de"
                + " superficie instalada de SST.");
            a.setContentText(msg + "\nUna vez que los haya rellenado, por favor vuelva a activar esta "
            + "casilla y seleccione un tipo de colector de SST.");
            a.show();
            return false;
        }
        else{
            Alert a = new Alert(Alert.AlertType.INFORMATION);
            a.setHeaderText("Activación de SST");
            a.setContentText("Para activar el selector de superficie instalada deberá seleccionar"
            +" primero un tipo de colector de SST.");
            a.show();
            return true;
        }
    }
    
    /**
     * Returns the installed solar thermal surface, a multiple of the collector area, for which
     * every month's f-chart value stays at or below 1.
     */
    private double optimizarSST(ColectorSolar colSST, double supDisp, Comuna comuna, int numOcup,
        PerfilUso perfil, Equipo eqACS){
        int latitudRed = (int) Math.round(comuna.getLatitud());
        double avgTemp = Calculos.promedioAnual(comuna.getTemp());
        
        // Integer product, so fractional litres per person cannot occur here.
        int consumoDiarioAgua = numOcup*perfil.getAguaPers();
        ArrayList<Integer> diasLabMes = Calculos.diasLabMes(perfil.getPerfilDia());
        ArrayList<Double> avgTempMes = Calculos.byMonthAvg(comuna.getTemp()); // Da = df
        ArrayList<Double> tempAguaMes = Calculos.tempAguaMes(avgTempMes,avgTemp); // TACS
        
        ArrayList<Double> volAguaMes = Calculos.volumenAguaMes(consumoDiarioAgua,diasLabMes,
        perfil.getPerfilMes()); // VACS
        ArrayList<Double> demandaACSMes = Calculos.demandaACS(eqACS.getNombre(),volAguaMes,
        tempAguaMes); // DACS
        ArrayList<Double> consumoACSMes = Calculos.consumoACS(eqACS.getNombre(),demandaACSMes,
        eqACS.getRendimiento()); // CACS
        // This is the same list as consumoACSMes, not a copy, so changing either changes both.
        ArrayList<Double> aporteCombustMes = consumoACSMes; // ACH
        // Twelve zeros, one per month, stand until the first pass replaces the list.
        ArrayList<Double> aporteSSTMes = new ArrayList<>(MESES_AÑO);
        for(int i=0;i<MESES_AÑO;i++){
            aporteSSTMes.add(i, 0.);
        }
        // SST
        double supInstSST = Math.floor(supDisp/(colSST.getSuperficie()*1.5)) *
            colSST.getSuperficie() + colSST.getSuperficie(); // SST
        boolean optimo = false;
        
        // Reduce the installed surface one collector at a time until no month exceeds f = 1
        while(supInstSST>=0 && !optimo){
            supInstSST-=colSST.getSuperficie();
            // Storage grows with the tested surface; 12 m2 gives 75*12/1000 = 0.9.
            double capAcum = Calculos.roundDecimal(VOL_ACUM_ACS_M2*supInstSST/1000,2); // CAsst
            // Nearest multiple of 5: 32 gives 30, 33 and 37 give 35. The result must be a key that
            // getFCorrecRadIncl() holds.
            int inclCols = (int) Math.round(latitudRed/5.0)*5; // Inclinación asociada a latitud
            
            // RADIACION
            ArrayList<Double> radHorizMes = Calculos.byMonthAvg(comuna.getRadWRF()); // Rg
            ArrayList<Double> fCorrecRadIncl = comuna.getFCorrecRadIncl().get(inclCols); // Fc(L)
            ArrayList<Double> radInclDiaMes = Calculos.radInclDiaMes(radHorizMes,
                fCorrecRadIncl); // Hc(L)
            ArrayList<Double> radAcumInclMes = Calculos.radAcumInclMes(radInclDiaMes); // HC(L)

            ArrayList<Double> eq1SST = Calculos.eq1SST(avgTempMes,radInclDiaMes);
            ArrayList<Double> eq2SST = Calculos.eq2SST(avgTempMes,radInclDiaMes);
            ArrayList<Double> rendSST = Calculos.rendimientoColector(eq1SST,colSST);
            
            ArrayList<Double> corrVolK1 = Calculos.corrVolK1(capAcum,supInstSST);
            ArrayList<Double> corrTempK2 = Calculos.corrTempK2(tempAguaMes,avgTempMes);
            ArrayList<Double> cartaFcoefX = Calculos.cartaFcoefX(colSST.getFactGlobPerd(),
                avgTempMes, diasLabMes, supInstSST, consumoACSMes, corrVolK1, corrTempK2);
            ArrayList<Double> cartaFcoefY = Calculos.cartaFcoefY(colSST.getEficOptic(),
                radAcumInclMes,supInstSST, consumoACSMes);
            ArrayList<Double> cartaF = Calculos.cartaF(cartaFcoefX, cartaFcoefY);
            aporteSSTMes = Calculos.aporteSSTMes(cartaF, consumoACSMes); // ASST
            
            // Comprobación
            double max = 0.;
            // max starts at 0, so negative monthly f values never raise it.
            for(int i=0;i<MESES_AÑO;i++){
                if(cartaF.get(i)>max){
                    max = cartaF.get(i);
                }
            }
            // The loop stops at the first, and so largest, collector multiple where no month's f
            // exceeds 1.
            if(max<=1){
                optimo = true;
            }
        }
        
        return supInstSST;
    }
    
    /**
     * Reads the first column of up to size rows. Fewer rows give a shorter list, and on
     * SQLException the error is logged and whatever was read so far is returned.
     */
    private ArrayList<Double> getArrayDoubleFromDB(Statement stmt, String query, int size){
        ArrayList<Double> array = new ArrayList<>(size);
        try {
            ResultSet rs = stmt.executeQuery(query);
            for(int i=0;i<size;i++){
                if(rs.next()){
                    array.add(i, rs.getDouble(1));
                }
            }
        } catch (SQLException ex) {
            Logger.getLogger(HerramientaECSEFXMLController.class.getName()).log(Level.SEVERE, null, ex);
        }
        return array;
    }
    
    /**
     * Builds a facade whose maintenance costs apply only to the opaque share of its area. On
     * SQLException the values read so far are kept and the rest stay 0.
     */
    private Fachada crearFachada(Statement stmt, String codZona, Comuna comuna, String solFach, String orientacion,
        double sup, double pVanos, double uCerr, double fsVanos, double uVanos,
        double fsmLimTDRe, Hermeticidad hermeticidad, Aislacion ti,
        Vano vanos, ProteccionSolar protSolar){

        // Opaque and glazed areas are rounded separately; sup 100 with pVanos 20 gives 80 and 20.
        double supCerr = Calculos.roundDecimal(sup*(1-pVanos/100),2); // Stn
        double supVanos = Calculos.roundDecimal(sup*(pVanos/100),2); // Sen
        double cm = 0.;
        double am = 0.;
        double costoMantMT = 0.;
        double costoSocialMantMT = 0.;
        double hdMantMaestro = 0.;
        double hdMantAyte = 0.;
        double hdMantJornal = 0.;
        double costoMantM2 = 0;
        double costoSocialMantM2 = 0;
        double costoMantAnual = 0;
        double costoSocialMantAnual = 0;
        ArrayList<Double> costoMantFach = new ArrayList<>(PERIODO_ESTUDIO);
        ArrayList<Double> costoSocialMantFach = new ArrayList<>(PERIODO_ESTUDIO);
        for (int j=0;j<PERIODO_ESTUDIO;j++){
            costoMantFach.add(j, 0.);
            costoSocialMantFach.add(j, 0.);
        }
        double periodMant = 0;
        try{
            // Column names cannot be bound as parameters, so codZona picks the Costo_Mant_ and
            // Costo_Social_Mant_ columns by concatenation; only the solution name is bound.
            PreparedStatement ps = stmt.getConnection().prepareStatement("SELECT "
                + "Inercia_Cm, Inercia_Am, Mant_HD_Maestro, Mant_HD_Ayte, Mant_HD_Jornal, Costo_Mant_"+codZona+
                ", Costo_Social_Mant_"+codZona+", Period_Mant "
                + "FROM ROOTECSEDB.Soluciones WHERE Solucion=?");
            ps.setString(1, solFach);
            ResultSet rs = ps.executeQuery();
            // With no matching row, inertia, costs and period stay 0 and the facade is still
            // built.
            if(rs.next()){
                // cm
                cm = rs.getDouble("Inercia_Cm");
                // am
                am= rs.getDouble("Inercia_Am");
                // costoMantMT
                costoMantMT = Calculos.roundDecimal(rs.getDouble("Costo_Mant_"+codZona)*PERDIDAS_MT,2);
                // costoSocialMantMT
                costoSocialMantMT = Calculos.roundDecimal(rs.getDouble("Costo_Social_Mant_"+codZona)*PERDIDAS_MT,2);
                // hdMantMaestro
                hdMantMaestro = rs.getDouble("Mant_HD_Maestro");
                // hdMantAyte
                hdMantAyte = rs.getDouble("Mant_HD_Ayte");
                // hdMantJornal
                hdMantJornal = rs.getDouble("Mant_HD_Jornal");
                // period
                periodMant = rs.getDouble("Period_Mant");
            }
            // Closing the statement also closes its result set, which is why rs is then reused for
            // the labour-price query.
            ps.close();
            // costoMant
            //  mano de obra mantencion
            String nomRegion = comuna.getRegion().replaceAll(" ","_");
            // The region name, with spaces turned to underscores, is used as a column name. The
            // first three rows are read as jornal, ayudante and maestro prices in the order
            // returned, and a missing row leaves that price at 0.
            rs = stmt.executeQuery("SELECT "+nomRegion+" FROM ROOTECSEDB.Costos_MO");
            double precioJornal=0.;
            double precioAyte=0.;
            double precioMaestro=0.;
            if(rs.next()){
                precioJornal = rs.getDouble(1);
            }
            if(rs.next()){
                precioAyte = rs.getDouble(1);
            }
            if(rs.next()){
                precioMaestro = rs.getDouble(1);
            }
            // Annual costs below are recomputed from unrounded sums times supCerr, not from the
            // rounded per-m2 value, so they can differ from costoMantM2*supCerr in the last cents.
            // Social costs omit the 1.21 factor.
            double costoMantMO = Calculos.roundDecimal((hdMantJornal*precioJornal+hdMantAyte*precioAyte+
                hdMantMaestro*precioMaestro)*PORC_LLSS,2);
            // The social labour cost weights each role's wage separately before the shared 1.3
            // factor.
            double costoSocialMantMO = Calculos.roundDecimal((hdMantJornal*precioJornal*F_SOCIAL_JORNAL+hdMantAyte*precioAyte*F_SOCIAL_AYTE+
                hdMantMaestro*precioMaestro*F_SOCIAL_MAESTRO)*PORC_LLSS,2);
            // costoMantM2
            costoMantM2 = Calculos.roundDecimal((costoMantMT+costoMantMO)*UTIL_GG*IVA,2);
            // costoSocialMantM2
            costoSocialMantM2 = Calculos.roundDecimal((costoSocialMantMT+costoSocialMantMO)*UTIL_GG,2);
            // costoMantAnual
            costoMantAnual = Calculos.roundDecimal((costoMantMT+costoMantMO)*UTIL_GG*IVA*supCerr,2);
            // costoSocialMantAnual
            costoSocialMantAnual = Calculos.roundDecimal((costoSocialMantMT+costoSocialMantMO)*UTIL_GG*supCerr,2);
            // costoMantFach
            double periodMantAux = periodMant;
            // Years 1..10 get a discounted cost only where a maintenance falls. periodMant 3 fills
            // years 3, 6 and 9; 2.5 fills 2, 5, 7 and 10. A period below 1 or above 10 leaves
            // every year at 0, because floor never matches and the running total never advances.
            for(int j=1;j<=PERIODO_ESTUDIO;j++){
                if(Math.floor(periodMantAux)==j){
                    // Cost is discounted by 1.055^j, so year 3 carries 1/1.055^3, about 0.85, of
                    // the annual amount.
                    costoMantFach.set(j-1, (Calculos.roundDecimal(
                        ((costoMantMT+costoMantMO)*UTIL_GG*IVA*supCerr) /
                        Math.pow(1.055, j),2)));
                    costoSocialMantFach.set(j-1, (Calculos.roundDecimal(
                        ((costoSocialMantMT+costoSocialMantMO)*UTIL_GG*supCerr) /
                        Math.pow(1.055, j),2)));
                    periodMantAux+=periodMant;
                }
                else{
                    costoMantFach.set(j-1, 0.);
                    costoSocialMantFach.set(j-1, 0.);
                }
            }
        }
        catch(SQLException ex){
            Logger.getLogger(HerramientaECSEFXMLController.class.getName())
                .log(Level.SEVERE, null, ex);
        }
        
        return new Fachada(solFach, orientacion, sup, pVanos, uCerr, fsVanos, fsmLimTDRe, uVanos, 
            hermeticidad, cm, am, ti, vanos, protSolar, costoMantM2, costoSocialMantM2,
            costoMantAnual, costoSocialMantAnual, costoMantFach, costoSocialMantFach, periodMant);
    }
    
    /**
     * Builds an enclosure with the same maintenance-cost steps as crearFachada, over supCerr as
     * given.
     */
    private Cerramiento crearCerramiento(Statement stmt, String codZona, Comuna comuna, String solCerr,
        double supCerr, double uCerr, Hermeticidad hermeticidad, Aislacion ti){
        
        double cm = 0.;
        double am = 0.;
        double costoMantMT = 0.;
        double costoSocialMantMT = 0.;
        double hdMantMaestro = 0.;
        double hdMantAyte = 0.;
        double hdMantJornal = 0.;
        double costoMantM2 = 0;
        double costoSocialMantM2 = 0;
        double costoMantAnual = 0;
        double costoSocialMantAnual = 0;
        ArrayList<Double> costoMantCerr = new ArrayList<>(PERIODO_ESTUDIO);
        ArrayList<Double> costoSocialMantCerr = new ArrayList<>(PERIODO_ESTUDIO);
        for (int j=0;j<PERIODO_ESTUDIO;j++){
            costoMantCerr.add(j, 0.);
            costoSocialMantCerr.add(j, 0.);
        }
        double periodMant = 0;
        try{
            PreparedStatement ps = stmt.getConnection().prepareStatement("SELECT "
                + "Inercia_Cm, Inercia_Am, Mant_HD_Maestro, Mant_HD_Ayte, Mant_HD_Jornal, Costo_Mant_"+codZona+
                ", Costo_Social_Mant_"+codZona+", Period_Mant "
                + "FROM ROOTECSEDB.Soluciones WHERE Solucion=?");
            ps.setString(1, solCerr);
            ResultSet rs = ps.executeQuery();
            if(rs.next()){
                // cm
                cm = rs.getDouble("Inercia_Cm");
                // am
                am= rs.getDouble("Inercia_Am");
                // costoMantMT
                costoMantMT = Calculos.roundDecimal(rs.getDouble("Costo_Mant_"+codZona),2);
                // costoSocialMantMT
                costoSocialMantMT = Calculos.roundDecimal(rs.getDouble("Costo_Social_Mant_"+codZona),2);
                // hdMantMaestro
                hdMantMaestro = rs.getDouble("Mant_HD_Maestro");
                // hdMantAyte
                hdMantAyte = rs.getDouble("Mant_HD_Ayte");
                // hdMantJornal
                hdMantJornal = rs.getDouble("Mant_HD_Jornal");
                // period
                periodMant = rs.getDouble("Period_Mant");
            }
            ps.close();
            // costoMant
            //  mano de obra mantencion
            String nomRegion = comuna.getRegion().replaceAll(" ","_");
            rs = stmt.executeQuery("SELECT "+nomRegion+" FROM ROOTECSEDB.Costos_MO");
            double precioJornal=0.;
            double precioAyte=0.;
            double precioMaestro=0.;
            if(rs.next()){
                precioJornal = rs.getDouble(1);
            }
            if(rs.next()){
                precioAyte = rs.getDouble(1);
            }
            if(rs.next()){
                precioMaestro = rs.getDouble(1);
            }
            double costoMantMO = Calculos.roundDecimal((hdMantJornal*precioJornal+hdMantAyte*precioAyte+
                hdMantMaestro*precioMaestro)*PORC_LLSS,2);
            double costoSocialMantMO = Calculos.roundDecimal((hdMantJornal*precioJornal*F_SOCIAL_JORNAL+hdMantAyte*precioAyte*F_SOCIAL_AYTE+
                hdMantMaestro*precioMaestro*F_SOCIAL_MAESTRO)*PORC_LLSS,2);
            // costoMantM2
            costoMantM2 = Calculos.roundDecimal((costoMantMT+costoMantMO)*UTIL_GG*IVA,2);
            // costoSocialMantM2
            costoSocialMantM2 = Calculos.roundDecimal((costoSocialMantMT+costoSocialMantMO)*UTIL_GG,2);
            // costoMantAnual
            costoMantAnual = Calculos.roundDecimal((costoMantMT+costoMantMO)*UTIL_GG*IVA*supCerr,2);
            // costoSocialMantAnual
            costoSocialMantAnual = Calculos.roundDecimal((costoSocialMantMT+costoSocialMantMO)*UTIL_GG*supCerr,2);
            // costoMantCerr
            double periodMantAux = periodMant;
            // Same yearly spread as in crearFachada: a cost only in years reached by adding
            // periodMant, discounted by 1.055^j, and all zeros for a period below 1.
            for(int j=1;j<=PERIODO_ESTUDIO;j++){
                if(Math.floor(periodMantAux)==j){
                    costoMantCerr.set(j-1, (Calculos.roundDecimal(
                        ((costoMantMT+costoMantMO)*UTIL_GG*IVA*supCerr) /
                        Math.pow(1.055, j),2)));
                    costoSocialMantCerr.set(j-1, (Calculos.roundDecimal(
                        ((costoSocialMantMT+costoSocialMantMO)*UTIL_GG*supCerr) /
                        Math.pow(1.055, j),2)));
                    periodMantAux+=periodMant;
                }
                else{
                    costoMantCerr.set(j-1, 0.);
                    costoSocialMantCerr.set(j-1, 0.);
                }
            }
        }
        catch(SQLException ex){
            Logger.getLogger(HerramientaECSEFXMLController.class.getName())
                .log(Level.SEVERE, null, ex);
        }
        
        return new Cerramiento(solCerr, supCerr, uCerr, hermeticidad, cm, am, ti, costoMantM2, costoSocialMantM2,
            costoMantAnual, costoSocialMantAnual, costoMantCerr, costoSocialMantCerr, periodMant);
    }
    /**
     * Builds the insulation for one envelope surface of supCerr square metres. Column names are
     * formed from codZona and tipoSol, so both must match existing column suffixes and prefixes.
     * The returned object always carries the given material and thickness. Costs stay zero when no
     * row matches or a query fails.
     */
    private Aislacion crearAislacion(Statement stmt, String aislacion, int espAislacion, String codZona, Comuna comuna, double supCerr, String tipoSol){
        double costoTI = 0;
        double costoSocialTI = 0;
        double costoMantM2 = 0;
        double costoSocialMantM2 = 0;
        double costoMantAnual = 0;
        double costoSocialMantAnual = 0;
        // Both lists are filled with ten zeros first, because set(j-1, ...) below would throw on
        // an empty ArrayList. They are returned as ten zeros when no schedule is computed.
        ArrayList<Double> costoMantTI = new ArrayList<>(PERIODO_ESTUDIO);
        ArrayList<Double> costoSocialMantTI = new ArrayList<>(PERIODO_ESTUDIO);
        for(int j = 0; j < PERIODO_ESTUDIO; j++){
            costoMantTI.add(j, 0.0);
            costoSocialMantTI.add(j, 0.0);
        }
        double periodMant = 0;
        
        // This exact label means no insulation. The object then has all-zero costs, zero-filled
        // schedules and periodMant 0.
        if (!aislacion.equals("Sin aislaci\u00f3n")) {
            
            double costoMT = 0;
            double costoSocialMT = 0;
            double hdMaestro = 0;
            double hdAyte = 0;
            double hdJornal = 0;
            double costoMantMT = 0;
            double costoSocialMantMT = 0;
            double hdMantMaestro = 0;
            double hdMantAyte = 0;
            double hdMantJornal = 0;

            try {
                PreparedStatement ps = stmt.getConnection().prepareStatement("SELECT Costo_MT_" + codZona + ", Costo_Social_MT_" + codZona +
                        ", " + tipoSol + "_HD_Maestro, " + tipoSol + "_HD_Ayte, " + tipoSol + "_HD_Jornal" +
                        ", Costo_Mant_MT_" + codZona + ", Costo_Social_Mant_MT_" + codZona +
                        ", " + tipoSol + "_Mant_HD_Maestro, " + tipoSol + "_Mant_HD_Ayte, " + tipoSol + "_Mant_HD_Jornal" +
                        ", Period_Mant FROM ROOTECSEDB.Aislaciones WHERE Material=? AND Espesor=?");
                ps.setString(1, aislacion);
                ps.setInt(2, espAislacion);
                ResultSet rs = ps.executeQuery();

                // With no matching material and thickness row, all quantities stay zero. The wage
                // query still runs, but every cost works out to zero.
                if (rs.next()) {
                    // Material costs of insulation are raised by 1.05 and rounded before labour is
                    // added.
                    costoMT = Calculos.roundDecimal(rs.getDouble("Costo_MT_" + codZona)*PERDIDAS_MT,2);
                    costoSocialMT = Calculos.roundDecimal(rs.getDouble("Costo_Social_MT_" + codZona)*PERDIDAS_MT,2);
                    hdMaestro = rs.getDouble(tipoSol + "_HD_Maestro");
                    hdAyte = rs.getDouble(tipoSol + "_HD_Ayte");
                    hdJornal = rs.getDouble(tipoSol + "_HD_Jornal");
                    costoMantMT = Calculos.roundDecimal(rs.getDouble("Costo_Mant_MT_" + codZona)*PERDIDAS_MT,2);
                    costoSocialMantMT = Calculos.roundDecimal(rs.getDouble("Costo_Social_Mant_MT_" + codZona)*PERDIDAS_MT,2);
                    hdMantMaestro = rs.getDouble(tipoSol + "_Mant_HD_Maestro");
                    hdMantAyte = rs.getDouble(tipoSol + "_Mant_HD_Ayte");
                    hdMantJornal = rs.getDouble(tipoSol + "_Mant_HD_Jornal");
                    periodMant = rs.getDouble("Period_Mant");
                }
                
                // The region name becomes a column of Costos_MO with spaces turned into
                // underscores, so a region "A B" reads column A_B.
                String nomRegion = comuna.getRegion().replaceAll(" ", "_");
                ps.close();
                rs = stmt.executeQuery("SELECT " +  nomRegion + " FROM ROOTECSEDB.Costos_MO");

                double precioJornal = 0;
                double precioAyte = 0;
                double precioMaestro = 0;

                // Wage rows are taken by position: the first row read is the jornal rate, the
                // second the ayte rate, the third the maestro rate. Any missing row leaves that
                // rate at zero.
                if (rs.next()) {
                    precioJornal = rs.getDouble(1);
                }
                if (rs.next()) {
                    precioAyte = rs.getDouble(1);
                }
                if (rs.next()) {
                    precioMaestro = rs.getDouble(1);
                }
                // Labour is hours times rate, times 1.3. The social variant weights the three
                // rates by 0.91, 0.95 and 0.97. For example, one hour of each at rates 100, 200
                // and 300 gives 780 private and 743.6 social.
                double costoMO = Calculos.roundDecimal((hdJornal * precioJornal + hdAyte * precioAyte + hdMaestro * precioMaestro)*PORC_LLSS,2);
                double costoSocialMO = Calculos.roundDecimal((hdJornal * precioJornal * F_SOCIAL_JORNAL + hdAyte * precioAyte * F_SOCIAL_AYTE 
                        + hdMaestro * precioMaestro * F_SOCIAL_MAESTRO)*PORC_LLSS,2);
                double costoMantMO = Calculos.roundDecimal((hdMantJornal * precioJornal + hdMantAyte * precioAyte + hdMantMaestro * precioMaestro)*PORC_LLSS,2);
                double costoSocialMantMO = Calculos.roundDecimal((hdMantJornal * precioJornal * F_SOCIAL_JORNAL + hdMantAyte * precioAyte * F_SOCIAL_AYTE 
                        + hdMantMaestro * precioMaestro * F_SOCIAL_MAESTRO)*PORC_LLSS,2);

                // The TI and annual figures are scaled by supCerr, while the M2 figures are per
                // square metre. For example, material 100 plus labour 50 on 10 m² gives
                // 150*1.3211*1.21*10 = 2397.80. The social figures omit the 1.21 factor.
                costoTI =  Calculos.roundDecimal((costoMT + costoMO)*UTIL_GG*IVA*supCerr,2);
                costoSocialTI = Calculos.roundDecimal((costoSocialMT + costoSocialMO)*UTIL_GG*supCerr,2);
                costoMantM2 = Calculos.roundDecimal((costoMantMT + costoMantMO)*UTIL_GG*IVA,2);
                costoSocialMantM2 = Calculos.roundDecimal((costoSocialMantMT + costoSocialMantMO)*UTIL_GG,2);
                costoMantAnual= Calculos.roundDecimal((costoMantMT + costoMantMO)*UTIL_GG*IVA*supCerr,2);
                costoSocialMantAnual = Calculos.roundDecimal((costoSocialMantMT + costoSocialMantMO)*UTIL_GG*supCerr,2);
            
                double periodMantAux = periodMant;
                // Years 1..10 get the maintenance cost only where floor of a running multiple of
                // periodMant lands on j. Each such cost is divided by 1.055^j. For example,
                // periodMant = 2.5 fills years 2, 5, 7 and 10; a cost of 1000 in year 2 becomes
                // 1000/1.113025 = 898.45. A period of 0, below 1 or above 10 leaves every year at
                // zero.
                for (int j = 1; j <= PERIODO_ESTUDIO; j++) {
                    if (Math.floor(periodMantAux) == j) {
                    costoMantTI.set(j-1, Calculos.roundDecimal((costoMantMT + costoMantMO)*UTIL_GG*IVA*supCerr/Math.pow(1.055,j),2));
                    costoSocialMantTI.set(j-1, Calculos.roundDecimal((costoSocialMantMT + costoSocialMantMO)*UTIL_GG*supCerr/Math.pow(1.055,j),2));
                    //agrega al precio para el periodo j con aplicación de la tasa
                    periodMantAux += periodMant;
                    } 
                    else {
                        costoMantTI.set(j-1, 0.0);
                        costoSocialMantTI.set(j-1, 0.0);
                    }
                }    
            } catch (SQLException ex) {
                // On a failure the error is only logged. Values set before the failing query, such
                // as periodMant, are still returned alongside zero costs.
                Logger.getLogger(HerramientaECSEFXMLController.class.getName()).
                        log(Level.SEVERE, null, ex);
            }
        }
        return new Aislacion(aislacion, espAislacion, costoTI, costoSocialTI, costoMantM2,
                costoSocialMantM2, costoMantAnual,costoSocialMantAnual,costoMantTI, costoSocialMantTI, periodMant);
    }
    
    /**
     * Builds the window and door openings of supVanos square metres for a frame and glass pair. It
     * follows the same query, labour and schedule rules as crearAislacion, with columns chosen by
     * codZona only.
     */
    private Vano crearVano(Statement stmt, String marco, String vidrio, double pVanos, String codZona, Comuna comuna, double supVanos){
        double costoVanos = 0;
        double costoSocialVanos = 0;
        double costoMantM2 = 0;
        double costoSocialMantM2 = 0;
        double costoMantAnual= 0;
        double costoSocialMantAnual = 0;
        ArrayList<Double> costoMantVanos = new ArrayList<>(PERIODO_ESTUDIO); 
        ArrayList<Double> costoSocialMantVanos = new ArrayList<>(PERIODO_ESTUDIO); 
        for (int j = 0; j < PERIODO_ESTUDIO; j++) {
            costoMantVanos.add(j, 0.0);
            costoSocialMantVanos.add(j,0.0);
        }
        double periodMant = 0;
        
        // A share of openings of zero or less skips all queries and yields zero costs and zero
        // schedules.
        if (pVanos > 0.0) {
            double costoMT = 0;
            double costoSocialMT = 0;
            double hdMaestro = 0;
            double hdAyte = 0;
            double hdJornal = 0;
            double costoMantMT = 0;
            double costoSocialMantMT = 0;
            double hdMantMaestro = 0;
            double hdMantAyte = 0;
            double hdMantJornal = 0;
            try {
                    PreparedStatement ps = stmt.getConnection().prepareStatement("SELECT Costo_" + codZona + ", Costo_Social_" + codZona +
                            ", Ejec_HD_Maestro, Ejec_HD_Ayte, Ejec_HD_Jornal" +
                            ", Costo_Mant_" + codZona + ", Costo_Social_Mant_" + codZona + 
                            ", Mant_HD_Maestro, Mant_HD_Ayte, Mant_HD_Jornal" +
                            ", Period_Mant FROM ROOTECSEDB.Vanos WHERE Marco=? AND Vidrio=?");
                    ps.setString(1, marco);
                    ps.setString(2, vidrio);
                    ResultSet rs = ps.executeQuery();

                    if (rs.next()) {
                        costoMT = rs.getDouble("Costo_" + codZona);
                        costoSocialMT = rs.getDouble("Costo_Social_" + codZona);
                        hdMaestro = rs.getDouble("Ejec_HD_Maestro");
                        hdAyte = rs.getDouble("Ejec_HD_Ayte");
                        hdJornal = rs.getDouble("Ejec_HD_Jornal");
                        costoMantMT = rs.getDouble("Costo_Mant_" + codZona);
                        costoSocialMantMT = rs.getDouble("Costo_Social_Mant_" + codZona);
                        hdMantMaestro = rs.getDouble("Mant_HD_Maestro");
                        hdMantAyte = rs.getDouble("Mant_HD_Ayte");
                        hdMantJornal = rs.getDouble("Mant_HD_Jornal");
                        periodMant = rs.getDouble("Period_Mant");
                    }
                    String nomRegion = comuna.getRegion().replaceAll(" ", "_");
                    ps.close();
                    rs = stmt.executeQuery("SELECT " +  nomRegion + " FROM ROOTECSEDB.Costos_MO");

                    double precioJornal = 0;
                    double precioAyte = 0;
                    double precioMaestro = 0;

                    if (rs.next()) {
                        precioJornal = rs.getDouble(1);
                    }
                    if (rs.next()) {
                        precioAyte = rs.getDouble(1);
                    }
                    if (rs.next()) {
                        precioMaestro = rs.getDouble(1);
                    }
                    double costoMO = Calculos.roundDecimal((hdJornal * precioJornal + hdAyte * precioAyte + hdMaestro * precioMaestro)*PORC_LLSS,2);
                    
                    double costoSocialMO = Calculos.roundDecimal((hdJornal * precioJornal * F_SOCIAL_JORNAL + hdAyte * precioAyte * F_SOCIAL_AYTE 
                            + hdMaestro * precioMaestro * F_SOCIAL_MAESTRO)*PORC_LLSS,2);
                    double costoMantMO = Calculos.roundDecimal((hdMantJornal * precioJornal + hdMantAyte * precioAyte + hdMantMaestro * precioMaestro)*PORC_LLSS,2);
                    double costoSocialMantMO = Calculos.roundDecimal((hdMantJornal * precioJornal * F_SOCIAL_JORNAL + hdMantAyte * precioAyte * F_SOCIAL_AYTE 
                            + hdMantMaestro * precioMaestro * F_SOCIAL_MAESTRO)*PORC_LLSS,2);                    
                    // Installation totals are material plus labour times 1.21 and supVanos, read
                    // without the 1.05 and 1.3211 factors. The maintenance figures below do carry
                    // 1.3211.
                    costoVanos =  Calculos.roundDecimal((costoMT + costoMO)*IVA*supVanos,2);
                    costoSocialVanos = Calculos.roundDecimal((costoSocialMT + costoSocialMO)*supVanos,2);
                    costoMantM2 = Calculos.roundDecimal((costoMantMT + costoMantMO)*UTIL_GG*IVA,2);
                    costoSocialMantM2 = Calculos.roundDecimal((costoSocialMantMT + costoSocialMantMO)*UTIL_GG,2);
                    costoMantAnual = Calculos.roundDecimal((costoMantMT + costoMantMO)*UTIL_GG*IVA*supVanos,2);
                    costoSocialMantAnual= Calculos.roundDecimal((costoSocialMantMT + costoSocialMantMO)*UTIL_GG*supVanos,2);
                    
                // The same ten-year schedule as for insulation, scaled by supVanos.
                double periodMantAux = periodMant;
                for (int j = 1; j <= PERIODO_ESTUDIO; j++) {
                    if (Math.floor(periodMantAux) == j) {
                        costoMantVanos.set(j-1, Calculos.roundDecimal((costoMantMT + costoMantMO)*UTIL_GG*IVA*supVanos/Math.pow(1.055,j),2));
                        costoSocialMantVanos.set(j-1,Calculos.roundDecimal((costoSocialMantMT + costoSocialMantMO)*UTIL_GG*supVanos/Math.pow(1.055,j),2) );
                        periodMantAux += periodMant;
                        } 
                    else {
                        costoMantVanos.set(j-1, 0.0);
                        costoSocialMantVanos.set(j-1, 0.0);
                    }
                }
            } catch (SQLException ex) {
                Logger.getLogger(HerramientaECSEFXMLController.class.getName()).
                        log(Level.SEVERE, null, ex);
            }
        }
        return new Vano(marco, vidrio, costoVanos, costoSocialVanos, costoMantM2,
                costoSocialMantM2, costoMantAnual,costoSocialMantAnual, costoMantVanos, costoSocialMantVanos, periodMant);
    }
    
    /**
     * Builds a piece of equipment from table Eqs_ plus tipoEq. It returns the performance and the
     * A, B, C and temp values along with costs scaled by sup. No 1.05 or 1.3211 factor is applied
     * here.
     */
    private Equipo crearEquipo(Statement stmt, String nombreEq, String tipoEq, Comuna comuna, double sup){
        double rendimiento = 0;
        double coefA = 0;
        double coefB = 0;
        double coefC = 0;
        double temperatura = 0;
        double costoEq = 0;
        double costoSocialEq = 0;
        double costoMantM2 = 0;
        double costoSocialMantM2 = 0;
        double costoMantAnual= 0;
        double costoSocialMantAnual = 0;
        
        ArrayList<Double> costoMantEq = new ArrayList<>(PERIODO_ESTUDIO); 
        ArrayList<Double> costoSocialMantEq = new ArrayList<>(PERIODO_ESTUDIO); 
        for (int j = 0; j < PERIODO_ESTUDIO; j++) {
            costoMantEq.add(j, 0.0);
            costoSocialMantEq.add(j, 0.0);
        }
        double periodMant = 0;
        
        // This exact name means no equipment. Every field of the result, including the performance
        // and the coefficients, is then zero.
        if(!nombreEq.equals("Sin equipo")){
            try {
                PreparedStatement ps = stmt.getConnection().prepareStatement("SELECT * FROM ROOTECSEDB.Eqs_"  + tipoEq + " WHERE Equipo=?");
                ps.setString(1, nombreEq);
                ResultSet rs = ps.executeQuery();
                // Unlike the other builders, the wage query runs only when the equipment row
                // exists. A missing row therefore costs one query less and still returns zeros.
                if(rs.next()){
                    rendimiento = rs.getDouble("Rendimiento");
                    coefA = rs.getDouble("A");
                    coefB = rs.getDouble("B");
                    coefC = rs.getDouble("C");
                    temperatura = rs.getDouble("temp");
                    
                    double costoMT = rs.getDouble("Costo");
                    double costoSocialMT = rs.getDouble("Costo_Social");
                    double hdMaestro = rs.getDouble("Ejec_HD_Maestro");
                    double hdAyte = rs.getDouble("Ejec_HD_Ayte");
                    double hdJornal = rs.getDouble("Ejec_HD_Jornal");
                    double costoMantMT = rs.getDouble("Costo_Mant");
                    double costoSocialMantMT = rs.getDouble("Costo_Social_Mant");
                    double hdMantMaestro = rs.getDouble("Mant_HD_Maestro");
                    double hdMantAyte = rs.getDouble("Mant_HD_Ayte");
                    double hdMantJornal = rs.getDouble("Mant_HD_Jornal");
                    periodMant = rs.getDouble("Period_Mant");
                    
                    String nomRegion = comuna.getRegion().replaceAll(" ", "_");
                    ps.close();
                    rs = stmt.executeQuery("SELECT " +  nomRegion + " FROM ROOTECSEDB.Costos_MO");

                    double precioJornal = 0;
                    double precioAyte = 0;
                    double precioMaestro = 0;

                    if (rs.next()) {
                        precioJornal = rs.getDouble(1);
                    }
                    if (rs.next()) {
                        precioAyte = rs.getDouble(1);
                    }
                    if (rs.next()) {
                        precioMaestro = rs.getDouble(1);
                    }
                    double costoMO = Calculos.roundDecimal((hdJornal * precioJornal + hdAyte * precioAyte + hdMaestro * precioMaestro)*PORC_LLSS,2);
                    
                    double costoSocialMO = Calculos.roundDecimal((hdJornal * precioJornal * F_SOCIAL_JORNAL + hdAyte * precioAyte * F_SOCIAL_AYTE 
                            + hdMaestro * precioMaestro * F_SOCIAL_MAESTRO)*PORC_LLSS,2);
                    
                    double costoMantMO = Calculos.roundDecimal((hdMantJornal * precioJornal + hdMantAyte * precioAyte + hdMantMaestro * precioMaestro)*PORC_LLSS,2);
                    
                    double costoSocialMantMO = Calculos.roundDecimal((hdMantJornal * precioJornal * F_SOCIAL_JORNAL + hdMantAyte * precioAyte * F_SOCIAL_AYTE 
                            + hdMantMaestro * precioMaestro * F_SOCIAL_MAESTRO)*PORC_LLSS,2);                    
                    costoEq = Calculos.roundDecimal((costoMT + costoMO)*IVA*sup,2);
                    costoSocialEq = Calculos.roundDecimal((costoSocialMT + costoSocialMO)*sup,2);
                    costoMantM2 = Calculos.roundDecimal((costoMantMT + costoMantMO)*IVA,2);
                    costoSocialMantM2= Calculos.roundDecimal((costoSocialMantMT + costoSocialMantMO),2);
                    costoMantAnual = Calculos.roundDecimal((costoMantMT + costoMantMO)*IVA*sup,2);
                    costoSocialMantAnual = Calculos.roundDecimal((costoSocialMantMT + costoSocialMantMO)*sup,2);
                    
                    // The same ten-year schedule as for insulation, with no 1.3211 factor.
                    double periodMantAux = periodMant;
                    for (int j = 1; j <= PERIODO_ESTUDIO; j++) {
                        if (Math.floor(periodMantAux) == j) {
                                costoMantEq.set(j-1, Calculos.roundDecimal((costoMantMT + costoMantMO)*IVA*sup/Math.pow(1.055,j),2));
                                costoSocialMantEq.set(j-1, Calculos.roundDecimal((costoSocialMantMT + costoSocialMantMO)*sup/Math.pow(1.055,j),2));
                                periodMantAux += periodMant;
                            }
                        else {
                            costoMantEq.set(j-1, 0.0);
                            costoSocialMantEq.set(j-1,0.0);
                        }
                    }
                }
            } catch (SQLException ex) {
                Logger.getLogger(HerramientaECSEFXMLController.class.getName()).
                        log(Level.SEVERE, null, ex);
            }
        
        }
        
        return new Equipo(nombreEq, rendimiento, costoEq, costoSocialEq, costoMantM2,
                costoSocialMantM2, costoMantAnual, costoSocialMantAnual, costoMantEq, costoSocialMantEq, coefA, coefB, coefC, temperatura);
    }
    
    /**
     * Builds the airtightness item. hermet is passed through unchanged. The improvement cost for
     * solution solConstr is computed only when requested, and no maintenance schedule is kept.
     */
    private Hermeticidad crearHermet(Statement stmt, String mejTDRe, double hermet, 
            String solConstr, String codZona, Comuna comuna, double sup){
        double costoHermetTDRe = 0;
        double costoSocialHermetTDRe = 0;
        
        // Only the exact string "Sí" triggers the cost lookup. Any other value, including a
        // different case, returns zero costs.
        if(mejTDRe.equals("S\u00ed")){
            double costoMT = 0;
            double costoSocialMT = 0;
            double hdMaestro = 0;
            double hdAyte = 0;
            double hdJornal = 0;
            try {
                PreparedStatement ps = stmt.getConnection().prepareStatement("SELECT Costo_Hermet_TDRe_" + codZona + 
                            ", Costo_Social_Hermet_TDRe_" + codZona + 
                            ", Ejec_HD_Maestro, Ejec_HD_Ayte, Ejec_HD_Jornal FROM ROOTECSEDB.Soluciones" +
                            " WHERE Solucion=?");
                ps.setString(1, solConstr);
                ResultSet rs = ps.executeQuery();
                if (rs.next()) {
                    costoMT = Calculos.roundDecimal(rs.getDouble("Costo_Hermet_TDRe_" + codZona),2); 
                    costoSocialMT = Calculos.roundDecimal(rs.getDouble("Costo_Social_Hermet_TDRe_" + codZona),2);
                    hdMaestro = rs.getDouble("Ejec_HD_Maestro");
                    hdAyte = rs.getDouble("Ejec_HD_Ayte");
                    hdJornal = rs.getDouble("Ejec_HD_Jornal");
                }
                String nomRegion = comuna.getRegion().replaceAll(" ", "_");
                ps.close();
                rs = stmt.executeQuery("SELECT " +  nomRegion + " FROM ROOTECSEDB.Costos_MO");

                double precioJornal = 0;
                double precioAyte = 0;
                double precioMaestro = 0;

                if (rs.next()) {
                    precioJornal = rs.getDouble(1);
                }
                if (rs.next()) {
                    precioAyte = rs.getDouble(1);
                }
                if (rs.next()) {
                    precioMaestro = rs.getDouble(1);
                }
                double costoMO = Calculos.roundDecimal((hdJornal * precioJornal + hdAyte * precioAyte + hdMaestro * precioMaestro)*PORC_LLSS,2);
                double costoSocialMO = Calculos.roundDecimal((hdJornal * precioJornal * F_SOCIAL_JORNAL + hdAyte * precioAyte * F_SOCIAL_AYTE + hdMaestro * precioMaestro * F_SOCIAL_MAESTRO)*PORC_LLSS,2);
                // Cost over sup square metres, using the same factors as the insulation
                // installation cost but with no 1.05 on the material.
                costoHermetTDRe =  Calculos.roundDecimal((costoMT + costoMO)*UTIL_GG*IVA*sup,2);
                costoSocialHermetTDRe = Calculos.roundDecimal((costoSocialMT + costoSocialMO)*UTIL_GG*sup, 2);
            } catch (SQLException ex) {
                Logger.getLogger(HerramientaECSEFXMLController.class.getName()).
                        log(Level.SEVERE, null, ex);
            }
        }
        return new Hermeticidad(hermet,costoHermetTDRe, costoSocialHermetTDRe);
    }
    
    /**
     * Builds a ColectorSolar from the Colectores_Solares row for tipoCol. When check is false, no
     * row matches, or a SQLException occurs, the object keeps the zero or partial values set so
     * far.
     */
    private ColectorSolar crearColectorSolar(Statement stmt, boolean check, String tipoCol, 
            double supInst, Comuna comuna) {
        
        // Parametros del sistema
        double perdida = 0.0;
        double potencia = 0.0;
        double eficiencia = 0.0;
        double superficie = 0.0;

        // Soluciones Tecnicas
        double costoEq = 0.0;
        double costoSocialEq = 0.0;
        
        // Costos de Mantencion
        double costoMantM2 = 0.0;
        double costoSocialMantM2 = 0.0;
        double costoMantAnual = 0.0;
        double costoSocialMantAnual = 0.0;

        ArrayList<Double> costoMantEq = new ArrayList<Double>(PERIODO_ESTUDIO);
        ArrayList<Double> costoSocialMantEq = new ArrayList<Double>(PERIODO_ESTUDIO);

        // Inicializo listas
        for (int j = 0; j < PERIODO_ESTUDIO; j++) {
            // ArrayList(10) only reserves capacity, so the lists are filled with ten zeros first.
            // The set(j - 1, ...) calls below would otherwise throw IndexOutOfBoundsException.
            // Index j - 1 holds year j.
            costoMantEq.add(j, 0.0);
            costoSocialMantEq.add(j, 0.0);
        }

        // Auxiliares
        double periodMant = 0.0;

        // Without check, no query runs and every figure stays at 0.0.
        if (check) {
            try {
                PreparedStatement ps = stmt.getConnection().prepareStatement(
                        "SELECT * FROM ROOTECSEDB.Colectores_Solares WHERE Colector=?");
                ps.setString(1, tipoCol);
                ResultSet rs = ps.executeQuery();

                if (rs.next()) {
                    superficie = rs.getDouble("Superficie");
                    // Perdida is read as an int, so any fractional part in the column is dropped.
                    perdida = rs.getInt("Perdida");
                    eficiencia = rs.getDouble("Eficiencia");
                    potencia = rs.getDouble("Potencia");
                    // Installed power scales the unit power by the number of collector units that
                    // fit the area. For example, supInst 4 / superficie 2 * potencia 250 = 500.
                    // superficie must be nonzero.
                    double potInst = Calculos.roundDecimal(supInst / superficie * potencia, 2);

                    double coefA = rs.getDouble("A");
                    double coefB = rs.getDouble("B");
                    rs.getDouble("C");
                    rs.getDouble("D");

                    double coefASocial = rs.getDouble("A_Social");
                    double coefBSocial = rs.getDouble("B_Social");
                    rs.getDouble("C_Social");
                    rs.getDouble("D_Social");

                    double hdMaestro = rs.getDouble("Ejec_HD_Maestro");
                    double hdAyte = rs.getDouble("Ejec_HD_Ayte");
                    double hdJornal = rs.getDouble("Ejec_HD_Jornal");

                    double hdMantMaestro = rs.getDouble("Mant_HD_Maestro");
                    double hdMantAyte = rs.getDouble("Mant_HD_Ayte");
                    double hdMantJornal = rs.getDouble("Mant_HD_Jornal");

                    periodMant = rs.getDouble("Period_Mant");

                    double costoMT = 0.0;
                    double costoSocialMT = 0.0;

                    double costoMantMT = 0.0;
                    double costoSocialMantMT = 0.0;

                    switch (tipoCol) {
                        // Equipo de produccion - Materiales y Transporte
                        case "Sistema fotovoltaico (2 m2)":
                            // Costo en base a los coeficientes A y B, con la UF a 28.300
                            costoMT = Calculos.roundDecimal(coefA * pow(potInst, coefB) * potInst
                                    / VALOR_UF, 2);
                            // 28300 converts the result to UF at the rate stated above. The same
                            // divisor is used for the social cost.
                            costoSocialMT = Calculos.roundDecimal(coefASocial * pow(potInst, coefBSocial)
                                    * potInst / VALOR_UF, 2);

                            // Costos de Mantencion - Materiales y Transporte (0.5 % costo total)
                            costoMantMT = Calculos.roundDecimal(costoMT * PORC_MANT_COLS, 2);
                            costoSocialMantMT = Calculos.roundDecimal(costoSocialMT * PORC_MANT_COLS, 2);

                            break;

                        default:
                            // Non photovoltaic collectors use a logarithmic unit cost, A *
                            // ln(potInst) + B, times potInst. This needs potInst > 0.
                            costoMT = Calculos.roundDecimal((coefA * log(potInst) + coefB)
                                    * potInst / VALOR_UF, 2);
                            costoSocialMT = Calculos.roundDecimal((coefASocial * log(potInst) + coefBSocial)
                                    * potInst / VALOR_UF, 2);

                            // Costos de Mantencion - Materiales y Transporte (0.5 % costo total)
                            costoMantMT = Calculos.roundDecimal(costoMT * PORC_MANT_COLS, 2);
                            costoSocialMantMT = Calculos.roundDecimal(costoSocialMT * PORC_MANT_COLS, 2);
                    }

                    // Precios de mano de obra de la region
                    String nomRegion = comuna.getRegion().replaceAll(" ", "_");
                    ps.close();
                    rs = stmt.executeQuery("SELECT " + nomRegion + " FROM ROOTECSEDB.Costos_MO");

                    double precioJornal = 0.0;
                    double precioAyte = 0.0;
                    double precioMaestro = 0.0;

                    // El modificador de labor (RC + BU) corresponde a la multiplicacion por 1,14*1,14
                    if (rs.next()) {
                        precioJornal = rs.getDouble(1);
                    }
                    if (rs.next()) {
                        precioAyte = rs.getDouble(1);
                    }
                    if (rs.next()) {
                        precioMaestro = rs.getDouble(1);
                    }

                    // Mano de obra de ejecucion (HH jornal, ayudante y maestro)
                    double costoMO = Calculos.roundDecimal((hdJornal * precioJornal + hdAyte * precioAyte
                            + hdMaestro * precioMaestro) * PORC_LLSS, 2);
                    // Social labor cost weights each category separately: jornal by 0.91, ayudante
                    // by 0.95 and maestro by 0.97, before the same 1.3 factor.
                    double costoSocialMO = Calculos.roundDecimal((hdJornal * precioJornal * F_SOCIAL_JORNAL
                            + hdAyte * precioAyte * F_SOCIAL_AYTE + hdMaestro * precioMaestro * F_SOCIAL_MAESTRO) * PORC_LLSS, 2);

                    // Costos de Mantencion - Mantencion de Obras (HH jornal, ayudante y maestro)
                    double costoMantMO = Calculos.roundDecimal((hdMantJornal * precioJornal + hdMantAyte
                            * precioAyte + hdMantMaestro * precioMaestro) * PORC_LLSS, 2);
                    double costoSocialMantMO = Calculos.roundDecimal((hdMantJornal * precioJornal * F_SOCIAL_JORNAL
                            + hdMantAyte * precioAyte * F_SOCIAL_AYTE + hdMantMaestro * precioMaestro * F_SOCIAL_MAESTRO) * PORC_LLSS, 2);

                    // Soluciones Tecnicas
                    costoEq = Calculos.roundDecimal(costoMT + costoMO, 2);
                    // Only the social figures are divided by 1.21 here. costoEq stays as materials
                    // plus labor.
                    costoSocialEq = Calculos.roundDecimal((costoSocialMT + costoSocialMO) / IVA, 2);
                    
                    // Costos de Mantencion
                    costoMantM2 = Calculos.roundDecimal((costoMantMT + costoMantMO) / supInst, 2);
                    costoSocialMantM2 = Calculos.roundDecimal((costoSocialMantMT + costoSocialMantMO)
                            / supInst / IVA, 2);
                    costoMantAnual = Calculos.roundDecimal(costoMantMT + costoMantMO, 2);
                    costoSocialMantAnual = Calculos.roundDecimal((costoSocialMantMT + costoSocialMantMO)
                            / IVA, 2);

                    double periodMantAux = periodMant;
                    for (int j = 1; j <= PERIODO_ESTUDIO; j++) {
                        // Each year j from 1 to 10 gets a cost only when the floored running
                        // multiple of periodMant equals j, so a period of 2.5 fills years 2, 5, 7
                        // and 10 and zeroes the rest. A period below 1 never matches year 1, never
                        // advances, and leaves all ten years at zero. A period above 10 also
                        // leaves them all at zero.
                        if (floor(periodMantAux) == j) {
                            costoMantEq.set(j - 1, Calculos.roundDecimal((costoMantMT + costoMantMO)
                                    / pow(1.055, j), 2));
                            costoSocialMantEq.set(j - 1, Calculos.roundDecimal((costoSocialMantMT
                                    + costoSocialMantMO) / IVA / pow(1.055, j), 2));

                            periodMantAux += periodMant;
                        } else {
                            costoMantEq.set(j - 1, 0.0);
                            costoSocialMantEq.set(j - 1, 0.0);
                        }
                    }
                }
            } catch (SQLException ex) {
                // The exception is only logged. The method still returns an object built from
                // whatever values were set before the failure.
                Logger.getLogger(HerramientaECSEFXMLController.class.getName()).log(Level.SEVERE, null, ex);
            }
        }

        return new ColectorSolar(tipoCol, perdida, eficiencia, potencia, superficie, costoEq,
                costoSocialEq, costoMantM2, costoSocialMantM2, costoMantAnual, costoSocialMantAnual,
                costoMantEq, costoSocialMantEq);
    }

    /**
     * Builds a SistemaIluminacion from the Luminarias row for nomSistIlum. Load and area per
     * fixture come from columns named after the building type.
     */
    private SistemaIluminacion crearSistIlum(Statement stmt, String nomSistIlum, PerfilUso perfilEdif, 
            double supUtil, Comuna comuna) {
        
        // Parametros del sistema
        double cargaUnit = 0.0;
        double areaIlum = 0.0;
        int numLuminarias = 0;
        double periodMant = 0.0;
        double vidaUtil = 0.0;

        // Soluciones Tecnicas
        double costoEq = 0.0;
        double costoSocialEq = 0.0;

        // Costos de Mantencion
        double costoMantM2 = 0.0;
        double costoSocialMantM2 = 0.0;
        double costoMantAnual = 0.0;
        double costoSocialMantAnual = 0.0;

        ArrayList<Double> costoMantEq = new ArrayList<Double>(PERIODO_ESTUDIO);
        ArrayList<Double> costoSocialMantEq = new ArrayList<Double>(PERIODO_ESTUDIO);

        // Inicializo listas
        for (int j = 0; j < PERIODO_ESTUDIO; j++) {
            costoMantEq.add(j, 0.0);
            costoSocialMantEq.add(j, 0.0);
        }

        // Levanto los datos JDBC para los parametros de luminarias
        try {
            PreparedStatement ps = stmt.getConnection().prepareStatement(
                    "SELECT * FROM ROOTECSEDB.Luminarias WHERE Sistema=?");
            ps.setString(1, nomSistIlum);
            ResultSet rs = ps.executeQuery();

            if (rs.next()) {
                cargaUnit = rs.getDouble("Q_" + perfilEdif.getTipoEdif());
                areaIlum = rs.getDouble("Area_" + perfilEdif.getTipoEdif());// [m2]
                vidaUtil = rs.getDouble("Vida_Util");                       // [h]

                // The fixture count is the useful area over the area one fixture lights, rounded,
                // so 100 / 12 = 8.33 gives 8.
                numLuminarias = (int) Calculos.roundDecimal(supUtil / areaIlum, 0);
                // The maintenance period in years is lamp life in hours over the total of the
                // usage profile. For example, 10000 / 2500 = 4 fills years 4 and 8.
                periodMant = Calculos.roundDecimal(vidaUtil / Calculos.toTotal(Calculos.perfil(
                        perfilEdif.getPerfilHora(), perfilEdif.getPerfilDia(), perfilEdif.getPerfilMes())), 2);
                
                // Equipo de produccion
                double costoMT = (rs.getDouble("Costo_Lamp") + rs.getDouble("Costo_Lum")) / VALOR_UF;          // [UF / luminaria]
                double costoSocialMT = (rs.getDouble("Costo_Social_Lamp")
                        + rs.getDouble("Costo_Social_Lum")) / VALOR_UF;                                        // [UF / luminaria]

                double hdMaestro = rs.getDouble("Ejec_HD_Maestro");
                double hdAyte = rs.getDouble("Ejec_HD_Ayte");
                double hdJornal = rs.getDouble("Ejec_HD_Jornal");

                // Costos de Mantencion - Reposicion de lampara
                double costoMantMT = rs.getDouble("Costo_Lamp") / VALOR_UF;                          // [UF / luminaria]
                double costoSocialMantMT = rs.getDouble("Costo_Social_Lamp") / VALOR_UF;             // [UF / luminaria]

                // Costos de Mantencion - Mantencion de Obras (HH jornal, ayudante y maestro)
                double hdMantMaestro = rs.getDouble("Rep_HD_Maestro");
                double hdMantAyte = rs.getDouble("Rep_HD_Ayte");
                double hdMantJornal = rs.getDouble("Rep_HD_Jornal");

                // Precios de mano de obra de la region
                String nomRegion = comuna.getRegion().replaceAll(" ", "_");
                ps.close();
                rs = stmt.executeQuery("SELECT " + nomRegion + " FROM ROOTECSEDB.Costos_MO");

                double precioJornal = 0.0;
                double precioAyte = 0.0;
                double precioMaestro = 0.0;

                // El modificador de labor (RC + BU) corresponde a la multiplicacion por 1,14*1,14
                if (rs.next()) {
                    precioJornal = rs.getDouble(1);
                }
                if (rs.next()) {
                    precioAyte = rs.getDouble(1);
                }
                if (rs.next()) {
                    precioMaestro = rs.getDouble(1);
                }

                // Mano de obra de ejecucion (HH jornal, ayudante y maestro)
                double costoMO = (hdJornal * precioJornal + hdAyte * precioAyte + hdMaestro * precioMaestro) * PORC_LLSS;
                double costoSocialMO = (hdJornal * precioJornal * F_SOCIAL_JORNAL + hdAyte * precioAyte * F_SOCIAL_AYTE
                        + hdMaestro * precioMaestro * F_SOCIAL_MAESTRO) * PORC_LLSS;

                // Costos de Mantencion - Mantencion de Obras (HH jornal, ayudante y maestro)
                double costoMantMO = (hdMantJornal * precioJornal + hdMantAyte * precioAyte
                        + hdMantMaestro * precioMaestro) * PORC_LLSS;
                double costoSocialMantMO = (hdMantJornal * precioJornal * F_SOCIAL_JORNAL + hdMantAyte * precioAyte
                        * F_SOCIAL_AYTE + hdMantMaestro * precioMaestro * F_SOCIAL_MAESTRO) * PORC_LLSS;

                // Soluciones Tecnicas
                costoEq = (costoMT + costoMO) * UTIL_GG * IVA * numLuminarias;                      // [UF] - Se considera el IVA (21%)
                costoSocialEq = (costoSocialMT + costoSocialMO) * UTIL_GG * numLuminarias;           // Precios Sociales (sin IVA)

                // Costos de Mantencion
                costoMantM2 = Calculos.roundDecimal((costoMantMT + costoMantMO) * UTIL_GG * IVA
                        * numLuminarias / supUtil, 2);
                costoSocialMantM2 = Calculos.roundDecimal((costoSocialMantMT + costoSocialMantMO) * UTIL_GG
                        * numLuminarias / supUtil, 2);
                costoMantAnual = Calculos.roundDecimal((costoMantMT + costoMantMO) * UTIL_GG
                        * IVA * numLuminarias, 2);
                costoSocialMantAnual = Calculos.roundDecimal((costoSocialMantMT + costoSocialMantMO)
                        * UTIL_GG * numLuminarias, 2);

                double periodMantAux = periodMant;
                for (int j = 1; j <= PERIODO_ESTUDIO; j++) {
                    if (floor(periodMantAux) == j) {
                        costoMantEq.set(j - 1, Calculos.roundDecimal((costoMantMT + costoMantMO) * UTIL_GG
                                * IVA * numLuminarias / pow(1.055, j), 2));
                        costoSocialMantEq.set(j - 1, Calculos.roundDecimal((costoSocialMantMT
                                + costoSocialMantMO) * UTIL_GG * numLuminarias / pow(1.055, j), 2));

                        periodMantAux += periodMant;
                    } else {
                        costoMantEq.set(j - 1, 0.0);
                        costoSocialMantEq.set(j - 1, 0.0);
                    }
                }
            }
        } catch (SQLException ex) {
            Logger.getLogger(HerramientaECSEFXMLController.class.getName()).log(Level.SEVERE, null, ex);
        }

        return new SistemaIluminacion(nomSistIlum, cargaUnit, areaIlum, vidaUtil, costoEq,
                costoSocialEq, costoMantM2, costoSocialMantM2, costoMantAnual, costoSocialMantAnual,
                costoMantEq, costoSocialMantEq);
    }

    /**
     * Builds a SistemaVentilacion from the Sist_Vent row for nomSistVent. Infiltration is read
     * from the column for codZona. periodMant is also passed to the result.
     */
    private SistemaVentilacion crearSistVent(Statement stmt, String nomSistVent, String codZona, 
            double supUtil, Comuna comuna) {
        
        // Parametros del Sistema
        double infiltraciones = 0.0;
        double areaIlum = 0.0;
        double vidaUtil = 0.0;

        // Soluciones Tecnicas
        double costoEq = 0.0;
        double costoSocialEq = 0.0;

        // Costos de Mantencion
        double costoMantM2 = 0.0;
        double costoSocialMantM2 = 0.0;
        double costoMantAnual = 0.0;
        double costoSocialMantAnual = 0.0;

        ArrayList<Double> costoMantEq = new ArrayList<Double>(PERIODO_ESTUDIO);
        ArrayList<Double> costoSocialMantEq = new ArrayList<Double>(PERIODO_ESTUDIO);

        // Inicializo listas
        for (int j = 0; j < PERIODO_ESTUDIO; j++) {
            costoMantEq.add(j, 0.0);
            costoSocialMantEq.add(j, 0.0);
        }

        // Auxiliares
        double periodMant = 0.0;
        
        try {
            PreparedStatement ps = stmt.getConnection().prepareStatement(
                    "SELECT * FROM ROOTECSEDB.Sist_Vent WHERE Sist_Vent=?");
            ps.setString(1, nomSistVent);
            ResultSet rs = ps.executeQuery();

            if (rs.next()) {
                // The column name is built from codZona, so it must match an existing Infilt_
                // column.
                infiltraciones = rs.getDouble("Infilt_" + codZona);

                // Equipo de produccion - Materiales y Transporte
                double costoMT = rs.getDouble("Costo");
                double costoSocialMT = rs.getDouble("Costo_Social");

                double hdMaestro = rs.getDouble("Ejec_HD_Maestro");
                double hdAyte = rs.getDouble("Ejec_HD_Ayte");
                double hdJornal = rs.getDouble("Ejec_HD_Jornal");

                // Costos de Mantencion - Materiales y Transporte
                double costoMantMT = rs.getDouble("Costo_Mant");
                double costoSocialMantMT = rs.getDouble("Costo_Social_Mant");

                // Costos de Mantencion - Mantencion de Obras (HH jornal, ayudante y maestro)
                double hdMantMaestro = rs.getDouble("Mant_HD_Maestro");
                double hdMantAyte = rs.getDouble("Mant_HD_Ayte");
                double hdMantJornal = rs.getDouble("Mant_HD_Jornal");

                periodMant = rs.getDouble("Period_Mant");

                // Precios de mano de obra de la region
                String nomRegion = comuna.getRegion().replaceAll(" ", "_");
                ps.close();
                rs = stmt.executeQuery("SELECT " + nomRegion + " FROM ROOTECSEDB.Costos_MO");

                double precioJornal = 0.0;
                double precioAyte = 0.0;
                double precioMaestro = 0.0;

                // El modificador de labor (RC + BU) corresponde a la multiplicacion por 1,14*1,14
                if (rs.next()) {
                    precioJornal = rs.getDouble(1);
                }
                if (rs.next()) {
                    precioAyte = rs.getDouble(1);
                }
                if (rs.next()) {
                    precioMaestro = rs.getDouble(1);
                }

                // Mano de obra de ejecucion (HH jornal, ayudante y maestro)
                double costoMO = Calculos.roundDecimal((hdJornal * precioJornal + hdAyte * precioAyte
                        + hdMaestro * precioMaestro) * PORC_LLSS, 2);
                double costoSocialMO = Calculos.roundDecimal((hdJornal * precioJornal * F_SOCIAL_JORNAL
                        + hdAyte * precioAyte * F_SOCIAL_AYTE + hdMaestro * precioMaestro * F_SOCIAL_MAESTRO) * PORC_LLSS, 2);

                // Costos de Mantencion - Mantencion de Obras (HH jornal, ayudante y maestro)
                double costoMantMO = Calculos.roundDecimal((hdMantJornal * precioJornal + hdMantAyte
                        * precioAyte + hdMantMaestro * precioMaestro) * PORC_LLSS, 2);
                double costoSocialMantMO = Calculos.roundDecimal((hdMantJornal * precioJornal * F_SOCIAL_JORNAL
                        + hdMantAyte * precioAyte * F_SOCIAL_AYTE + hdMantMaestro * precioMaestro * F_SOCIAL_MAESTRO) * PORC_LLSS, 2);

                // Soluciones Tecnicas
                costoEq = Calculos.roundDecimal((costoMT + costoMO) * UTIL_GG * IVA * supUtil, 2);           // [UF] - Se considera el IVA (21%)
                costoSocialEq = Calculos.roundDecimal((costoSocialMT + costoSocialMO) * UTIL_GG * supUtil, 2);    // [UF] - Precios sociales (sin IVA)

                // Costos de Mantencion
                costoMantM2 = Calculos.roundDecimal((costoMantMT + costoMantMO) * UTIL_GG * IVA, 2);
                costoSocialMantM2 = Calculos.roundDecimal((costoSocialMantMT + costoSocialMantMO)
                        * UTIL_GG, 2);
                costoMantAnual = Calculos.roundDecimal((costoMantMT + costoMantMO)
                        * UTIL_GG * IVA * supUtil, 2);
                costoSocialMantAnual = Calculos.roundDecimal((costoSocialMantMT + costoSocialMantMO)
                        * UTIL_GG * supUtil, 2);
                
                double periodMantAux = periodMant;
                for (int j = 1; j <= PERIODO_ESTUDIO; j++) {
                    if (floor(periodMantAux) == j) {
                        costoMantEq.set(j - 1, Calculos.roundDecimal((costoMantMT + costoMantMO) * UTIL_GG
                                * IVA * supUtil / pow(1.055, j), 2));
                        costoSocialMantEq.set(j - 1, Calculos.roundDecimal((costoSocialMantMT
                                + costoSocialMantMO) * UTIL_GG * supUtil / pow(1.055, j), 2));

                        periodMantAux += periodMant;
                    } else {
                        costoMantEq.set(j - 1, 0.0);
                        costoSocialMantEq.set(j - 1, 0.0);
                    }
                }
            }
        } catch (SQLException ex) {
            Logger.getLogger(HerramientaECSEFXMLController.class.getName()).log(Level.SEVERE, null, ex);
        }

        return new SistemaVentilacion(nomSistVent, infiltraciones, costoEq, costoSocialEq,
                costoMantM2, costoSocialMantM2, costoMantAnual, costoSocialMantAnual, 
                costoMantEq, costoSocialMantEq, periodMant);
    }    

	/**
	 * Builds the solar protection for one façade and prices it per m2 of protected area. South
	 * façades, façades without glazing and "Sin protección" keep every cost at zero, ten zero
	 * maintenance years and periodMant 0. On SQLException the values computed so far are returned.
	 */
	private ProteccionSolar crearProtSolar(Statement stmt, double fsmLimTDRe, double fsmBase, double supVanos,
			double sup, String orientacion, double altPlantas, double numPlantas, String protSolVanos, String codZona, Comuna comuna) {
		double supProt = 0.0;
		double costoProtSolar = 0.0;
		double costoSocialProtSolar = 0.0;
		double costoMantM2 = 0.0;
		double costoSocialMantM2 = 0.0;
		double costoMantAnual = 0.0;
		double costoSocialMantAnual = 0.0;
		// Ten slots are pre-filled so that set(j - 1, ...) works. Index 0 is year 1.
		ArrayList<Double> costoMantProtSolar = new ArrayList<>(PERIODO_ESTUDIO);
		ArrayList<Double> costoSocialMantProtSolar = new ArrayList<>(PERIODO_ESTUDIO);
		for (int j = 0; j < PERIODO_ESTUDIO; j++) {
			costoMantProtSolar.add(j, 0.0);
			costoSocialMantProtSolar.add(j, 0.0);
		}
		double periodMant = 0.0;
		double angCelosia = 0.0;
		double longAlero = 0.0;
		double capAlero = 0.0;

		if (!orientacion.equals("S") && supVanos > 0 && !protSolVanos.equals("Sin protección")) {
			ResultSet rs;
			double costoMT = 0.0;
			double costoSocialMT = 0.0;
			double hdMaestro = 0.0;
			double hdAyte = 0.0;
			double hdJornal = 0.0;
			double costoMantMT = 0.0;
			double costoSocialMantMT = 0.0;
			double hdMantMaestro = 0.0;
			double hdMantAyte = 0.0;
			double hdMantJornal = 0.0;
			periodMant = 0.0;
			try {

				// Column names are built from codZona, so it must match an existing column suffix.
				// Only protSolVanos is bound as a parameter. If no row matches, every cost and
				// hour count stays 0.
				try (PreparedStatement psProt = stmt.getConnection().prepareStatement("SELECT Costo_" + codZona + ", Costo_Social_" + codZona
						+ ", Ejec_HD_Maestro, Ejec_HD_Ayte, Ejec_HD_Jornal, Costo_Mant_" + codZona
						+ ", Costo_Social_Mant_" + codZona
						+ ", Mant_HD_Maestro, Mant_HD_Ayte, Mant_HD_Jornal, Period_Mant FROM ROOTECSEDB.Costos_Prot_Sol WHERE Proteccion=?")) {
					psProt.setString(1, protSolVanos);
					rs = psProt.executeQuery();
					if (rs.next()) {
						costoMT = Calculos.roundDecimal(rs.getDouble("Costo_" + codZona), 2);
						costoSocialMT = Calculos.roundDecimal(rs.getDouble("Costo_Social_" + codZona), 2);
						hdMaestro = rs.getDouble("Ejec_HD_Maestro");
						hdAyte = rs.getDouble("Ejec_HD_Ayte");
						hdJornal = rs.getDouble("Ejec_HD_Jornal");
						costoMantMT = rs.getDouble("Costo_Mant_" + codZona);
						costoSocialMantMT = rs.getDouble("Costo_Social_Mant_" + codZona);
						hdMantMaestro = rs.getDouble("Mant_HD_Maestro");
						hdMantAyte = rs.getDouble("Mant_HD_Ayte");
						hdMantJornal = rs.getDouble("Mant_HD_Jornal");
						periodMant = rs.getDouble("Period_Mant");
					}
				}

				String nomRegion = comuna.getRegion().replaceAll(" ", "_");

				// The three labour prices are read by row position, so the rows must come back as
				// jornal, ayudante and maestro, in that order. A missing row leaves that price at
				// 0. Spaces in the region name become underscores to match the column name.
				rs = stmt.executeQuery("SELECT " + nomRegion + " FROM ROOTECSEDB.Costos_MO");
				double precioJornal = 0.0;
				double precioAyte = 0.0;
				double precioMaestro = 0.0;
				if (rs.next())
					precioJornal = rs.getDouble(1);
				if (rs.next())
					precioAyte = rs.getDouble(1);
				if (rs.next())
					precioMaestro = rs.getDouble(1);

				// Labour cost is hours times regional price, scaled by 1.3. The social version
				// weights each category separately. For 2 jornal hours at 10000 the private cost
				// is 26000 and the social cost is 23660.
				double costoMO = Calculos.roundDecimal(
						((hdJornal * precioJornal) + (hdAyte * precioAyte) + (hdMaestro * precioMaestro)) * PORC_LLSS, 2);
				double costoSocialMO = Calculos.roundDecimal(
						((hdJornal * precioJornal * F_SOCIAL_JORNAL) + (hdAyte * precioAyte * F_SOCIAL_AYTE) + (hdMaestro * precioMaestro * F_SOCIAL_MAESTRO)) * PORC_LLSS, 2);

				double costoMantMO = Calculos.roundDecimal(((hdMantJornal * precioJornal) + (hdMantAyte * precioAyte)
						+ (hdMantMaestro * precioMaestro)) * PORC_LLSS, 2);
				double costoSocialMantMO = Calculos.roundDecimal(
						((hdMantJornal * precioJornal * F_SOCIAL_JORNAL) + (hdMantAyte * precioAyte * F_SOCIAL_AYTE)
								+ (hdMantMaestro * precioMaestro * F_SOCIAL_MAESTRO)) * PORC_LLSS,
						2);

				// The protected area is the glazing area unless the alero branch replaces it.
				supProt = supVanos;
				if (protSolVanos.equals("Alero")) {
					// Façade length and window height are derived from areas, each rounded to 2
					// decimals. For sup=300, altPlantas=2.5 and numPlantas=4, longFach is 30. With
					// supVanos=60, altVanos is 0.5 and anchoTotVanos is 120. Zero floors or floor
					// height give infinite or NaN values.
					double longFach = Calculos.roundDecimal(sup / (altPlantas * numPlantas), 2);
					double altVanos = Calculos.roundDecimal((supVanos / numPlantas / longFach), 2);
					double anchoTotVanos = Calculos.roundDecimal(supVanos / altVanos, 2);
					Calculos.roundDecimal((altPlantas - altVanos) / 2, 2);

					// Keeps the row with the largest FS that does not exceed fsmLimTDRe. On a tie,
					// the first row wins because the test is a strict >. If no row has FS above 0,
					// both factors stay 0, so longAlero, capAlero and supProt all become 0.
					rs = stmt.executeQuery("SELECT Factor_L, Factor_D, FS_" + orientacion
							+ " FROM ROOTECSEDB.Dim_Aleros WHERE FS_" + orientacion + " IS NOT NULL AND FS_"
							+ orientacion + "<=" + fsmLimTDRe);
					double fsTabla = 0.0;
					double factorL = 0.0;
					double factorD = 0.0;

					while (rs.next()) {
						if (rs.getDouble("FS_" + orientacion) > fsTabla) {
							fsTabla = rs.getDouble("FS_" + orientacion);
							factorL = rs.getDouble("Factor_L");
							factorD = rs.getDouble("Factor_D");
						}
					}
					// Factor_L and Factor_D are ratios to the window height.
					longAlero = Calculos.roundDecimal(factorL * altVanos, 2);
					capAlero = Calculos.roundDecimal(factorD * altVanos, 2);
					supProt = Calculos.roundDecimal(longAlero * anchoTotVanos, 2);
				} else if (protSolVanos.equals("Celosía")) {
					// Unlike the alero lookup, the table is compared against the ratio fsmLimTDRe
					// / fsmBase. angCelosia stays 0 when no row has FS above 0.
					double fSombra = Calculos.roundDecimal(fsmLimTDRe / fsmBase, 2);

					rs = stmt.executeQuery("SELECT Angulo, FS_" + orientacion
							+ " FROM ROOTECSEDB.Ang_Celosias WHERE FS_" + orientacion + "<=" + fSombra);
					double fsTabla = 0.0;
					while (rs.next()) {
						if (rs.getDouble("FS_" + orientacion) > fsTabla) {
							fsTabla = rs.getDouble("FS_" + orientacion);
							angCelosia = rs.getDouble("Angulo");
						}
					}
				}

				// Installation and annual maintenance scale with supProt, while the per-m2
				// maintenance figures do not. The social variants never apply the 1.21 factor.
				costoProtSolar = Calculos
						.roundDecimal((costoMT + costoMO) * UTIL_GG * IVA * supProt, 2);
				costoSocialProtSolar = Calculos
						.roundDecimal((costoSocialMT + costoSocialMO) * UTIL_GG * supProt, 2);
				costoMantM2 = Calculos.roundDecimal((costoMantMT + costoMantMO) * UTIL_GG * IVA, 2);
				costoSocialMantM2 = Calculos
						.roundDecimal((costoSocialMantMT + costoSocialMantMO) * UTIL_GG, 2);
				costoMantAnual = Calculos.roundDecimal((costoMantMT + costoMantMO) * UTIL_GG * IVA * supProt, 2);
				costoSocialMantAnual = Calculos
						.roundDecimal((costoSocialMantMT + costoSocialMantMO) * UTIL_GG * supProt, 2);

				// Maintenance cost discounted to present value in each year it falls due
				double periodMantAux = periodMant;
				// Maintenance falls due at each whole multiple of periodMant within ten years.
				// With 3 the years are 3, 6 and 9. With 2.5 the running sum 2.5, 5, 7.5, 10 is
				// floored, giving years 2, 5, 7 and 10. A periodMant of 0 or above 10 leaves all
				// ten years at zero.
				for (int j = 1; j <= PERIODO_ESTUDIO; j++) {
					if (Math.floor(periodMantAux) == j) {
						// Each due year is discounted by 1.055^j. At year 2 the annual cost is
						// divided by 1.113025.
						costoMantProtSolar.set(j - 1, Calculos
								.roundDecimal((costoMantMT + costoMantMO) * UTIL_GG * IVA * supProt / Math.pow(1.055, j), 2));
						costoSocialMantProtSolar.set(j - 1, Calculos
								.roundDecimal((costoSocialMantMT + costoSocialMantMO) * UTIL_GG * supProt / Math.pow(1.055, j), 2));
						periodMantAux += periodMant;
					} else {
						costoMantProtSolar.set(j - 1, 0.0);
						costoSocialMantProtSolar.set(j - 1, 0.0);
					}
				}

			} catch (SQLException ex) {
				Logger.getLogger(HerramientaECSEFXMLController.class.getName()).log(Level.SEVERE, null, ex);
			}

		}

		// The returned type depends only on protSolVanos. A south façade with "Alero" still yields
		// an Alero, with zero costs and dimensions. Any unrecognised name becomes "Vidrio de
		// control solar".
		switch (protSolVanos) {
			case "Sin protección":
				return new ProteccionSolar("Sin protección", supProt, fsmLimTDRe , costoProtSolar,
						costoSocialProtSolar, costoMantM2, costoSocialMantM2,
						costoMantAnual, costoSocialMantAnual, costoMantProtSolar,
						costoSocialMantProtSolar, periodMant);
			case "Alero":
				return new Alero("Alero", supProt, fsmLimTDRe , costoProtSolar, costoSocialProtSolar, costoMantM2, costoSocialMantM2,
						costoMantAnual, costoSocialMantAnual, costoMantProtSolar,
						costoSocialMantProtSolar, periodMant, longAlero, capAlero);
			case "Celosía":
				return new Celosia("Celosía", supProt, fsmLimTDRe , costoProtSolar, costoSocialProtSolar, costoMantM2, costoSocialMantM2,
						costoMantAnual, costoSocialMantAnual, costoMantProtSolar,
						costoSocialMantProtSolar, periodMant, angCelosia);
			default:
				return new ProteccionSolar("Vidrio de control solar", supProt, fsmLimTDRe , costoProtSolar,
						costoSocialProtSolar, costoMantM2, costoSocialMantM2, costoMantAnual,
						costoSocialMantAnual, costoMantProtSolar,
						costoSocialMantProtSolar, periodMant);
		}
	}

	/**
	 * Returns [total difference, difference per m2 of supUtil]. A "No viable" payback on either
	 * side becomes 21.0. Any other non-numeric VAN or payback text throws NumberFormatException. A
	 * supUtil of zero makes the per-m2 values infinite or NaN.
	 */
	private ArrayList<Resultado> compararResultados(Resultado resSup, Resultado resInf, double supUtil, String textSup,
			String textInf) {
		double paybackSocial;
		double payback;
		double vanSocial;
		double van;
		// Against "Base", VAN and payback come from resSup alone. The energy and cost fields below
		// are still differences against resInf.
		if (textInf.equals("Base")) {
			vanSocial = Double.parseDouble(resSup.getVanSocial());
			van = Double.parseDouble(resSup.getVan());
			if (resSup.getPaybackSocial().equals("No viable")) {
				paybackSocial = 21.0;
			} else {
				paybackSocial = Double.parseDouble(resSup.getPaybackSocial());
			}
			if (resSup.getPayback().equals("No viable")) {
				payback = 21.0;
			} else {
				payback = Double.parseDouble(resSup.getPayback());
			}
		} else {
			vanSocial = Double.parseDouble(resSup.getVanSocial()) - Double.parseDouble(resInf.getVanSocial());
			van = Double.parseDouble(resSup.getVan()) - Double.parseDouble(resInf.getVan());
			if (resSup.getPaybackSocial().equals("No viable") || resInf.getPaybackSocial().equals("No viable")) {
				paybackSocial = 21.0;
			} else {
				paybackSocial = Double.parseDouble(resSup.getPaybackSocial()) - Double.parseDouble(resInf.getPaybackSocial());
			}
			if (resSup.getPayback().equals("No viable") || resInf.getPayback().equals("No viable")) {
				payback = 21.0;
			} else {
				payback = Double.parseDouble(resSup.getPayback()) - Double.parseDouble(resInf.getPayback());
			}
		}

		Resultado resTot = new Resultado("Total " + textSup + " vs. " + textInf,
				resSup.getDemandaCalefAnual() - resInf.getDemandaCalefAnual(),
				resSup.getDemandaRefriAnual() - resInf.getDemandaRefriAnual(),
				resSup.getDemandaACSAnual() - resInf.getDemandaACSAnual(),
				resSup.getConsumoIlumAnual() - resInf.getConsumoIlumAnual(),
				resSup.getConsumoEqsAnual() - resInf.getConsumoEqsAnual(),
				resSup.getConsumoCalefAnual() - resInf.getConsumoCalefAnual(),
				resSup.getConsumoRefriAnual() - resInf.getConsumoRefriAnual(),
				resSup.getConsumoACSAnual() - resInf.getConsumoACSAnual(),
				resSup.getAporteSSTAnual() - resInf.getAporteSSTAnual(),
				resSup.getAporteSSFAnual() - resInf.getAporteSSFAnual(),
				resSup.getRemanenteSSFAnual() - resInf.getRemanenteSSFAnual(),
				resSup.getConsumoNetoAnual() - resInf.getConsumoNetoAnual(),
				resSup.getEmisCO2Anual() - resInf.getEmisCO2Anual(), resSup.getCostoSocialCO2() - resInf.getCostoSocialCO2(),
				resSup.getCostoSocialIni() - resInf.getCostoSocialIni(), resSup.getCostoSocialMant() - resInf.getCostoSocialMant(),
				resSup.getCostoSocialLCC() - resInf.getCostoSocialLCC(),
				paybackSocial, vanSocial, resSup.getCostoEnergia() - resInf.getCostoEnergia(),
				resSup.getCostoIni() - resInf.getCostoIni(), resSup.getCostoMant() - resInf.getCostoMant(),
				resSup.getCostoLCC() - resInf.getCostoLCC(), payback, van, true);

		Resultado resM2 = new Resultado("Por m2 " + textSup + " vs. " + textInf,
				Calculos.roundDecimal(resTot.getDemandaCalefAnual() / supUtil, 2),
				Calculos.roundDecimal(resTot.getDemandaRefriAnual() / supUtil, 2),
				Calculos.roundDecimal(resTot.getDemandaACSAnual() / supUtil, 2),
				Calculos.roundDecimal(resTot.getConsumoIlumAnual() / supUtil, 2),
				Calculos.roundDecimal(resTot.getConsumoEqsAnual() / supUtil, 2),
				Calculos.roundDecimal(resTot.getConsumoCalefAnual() / supUtil, 2),
				Calculos.roundDecimal(resTot.getConsumoRefriAnual() / supUtil, 2),
				Calculos.roundDecimal(resTot.getConsumoACSAnual() / supUtil, 2),
				Calculos.roundDecimal(resTot.getAporteSSTAnual() / supUtil, 2),
				Calculos.roundDecimal(resTot.getAporteSSFAnual() / supUtil, 2),
				Calculos.roundDecimal(resTot.getRemanenteSSFAnual() / supUtil, 2),
				Calculos.roundDecimal(resTot.getConsumoNetoAnual() / supUtil, 2),
				Calculos.roundDecimal(resTot.getEmisCO2Anual() / supUtil, 2), Calculos.roundDecimal(resTot.getCostoSocialCO2() / supUtil, 2),
				Calculos.roundDecimal(resTot.getCostoSocialIni() / supUtil, 2), Calculos.roundDecimal(resTot.getCostoSocialMant() / supUtil, 2),
				Calculos.roundDecimal(resTot.getCostoSocialLCC() / supUtil, 2), Calculos.roundDecimal(paybackSocial / supUtil, 2),
				Calculos.roundDecimal(vanSocial / supUtil, 2),
				Calculos.roundDecimal(resTot.getCostoEnergia() / supUtil, 2),
				Calculos.roundDecimal(resTot.getCostoIni() / supUtil, 2),
				Calculos.roundDecimal(resTot.getCostoMant() / supUtil, 2),
				Calculos.roundDecimal(resTot.getCostoLCC() / supUtil, 2),
				Calculos.roundDecimal(payback / supUtil, 2),
				Calculos.roundDecimal(van / supUtil, 2), true);

		return new ArrayList<>(Arrays.asList(resTot, resM2));
	}

	/**
	 * Adds seven cells per façade, so the table needs seven columns to keep rows aligned. social
	 * selects social cost instead of private cost. A zero closed area makes the per-m2 cell
	 * infinite or NaN.
	 */
	private void rellenarTablaFach(Table tabla, ArrayList<Fachada> fach, DecimalFormat df, boolean social) {
		for (int i = 0; i < fach.size(); i++) {
			tabla.addCell(new Cell().add(new Paragraph("Fachada " + (i + 1))));
			tabla.addCell(new Cell().add(new Paragraph(fach.get(i).getSolConstr())));
			if (fach.get(i).getAislacion().getNombre().equals("Sin aislación")) {
				tabla.addCell(new Cell().add(new Paragraph(fach.get(i).getAislacion().getNombre())));
			} else {
				tabla.addCell(new Cell().add(new Paragraph(
						fach.get(i).getAislacion().getNombre() + " - " + fach.get(i).getAislacion().getEspesor() + "mm")));
			}
			tabla.addCell(new Cell().add(new Paragraph(df.format(fach.get(i).getSupCerr())).setTextAlignment(TextAlignment.RIGHT)));
			if (social) {
				tabla.addCell(new Cell().add(new Paragraph(
						df.format(fach.get(i).getAislacion().getCostoSocial() / fach.get(i).getSupCerr())).setTextAlignment(TextAlignment.RIGHT)));
				tabla.addCell(new Cell().add(new Paragraph(
						df.format(fach.get(i).getAislacion().getCostoSocial())).setTextAlignment(TextAlignment.RIGHT)));
				tabla.addCell(new Cell().add(new Paragraph(
						df.format(fach.get(i).getAislacion().getCostoSocial())).setTextAlignment(TextAlignment.RIGHT)));
			} else {
				tabla.addCell(new Cell().add(new Paragraph(
						df.format(fach.get(i).getAislacion().getCosto() / fach.get(i).getSupCerr())).setTextAlignment(TextAlignment.RIGHT)));
				tabla.addCell(new Cell().add(new Paragraph(
						df.format(fach.get(i).getAislacion().getCosto())).setTextAlignment(TextAlignment.RIGHT)));
				tabla.addCell(new Cell().add(new Paragraph(
						df.format(fach.get(i).getAislacion().getCosto())).setTextAlignment(TextAlignment.RIGHT)));
			}
		}
	}

	/**
	 * Same seven-cell layout as rellenarTablaFach, labelled for muros no soleados.
	 */
	private void rellenarTablaMNS(Table tabla, ArrayList<Fachada> mns, DecimalFormat df, boolean social) {
		for (int i = 0; i < mns.size(); i++) {
			tabla.addCell(new Cell().add(new Paragraph("Muro no soleado " + (i + 1))));
			tabla.addCell(new Cell().add(new Paragraph(mns.get(i).getSolConstr())));
			if (mns.get(i).getAislacion().getNombre().equals("Sin aislación")) {
				tabla.addCell(new Cell().add(new Paragraph(mns.get(i).getAislacion().getNombre())));
			} else {
				tabla.addCell(new Cell().add(new Paragraph(
						mns.get(i).getAislacion().getNombre() + " - " + mns.get(i).getAislacion().getEspesor() + "mm")));
			}
			tabla.addCell(new Cell().add(new Paragraph(df.format(mns.get(i).getSupCerr()))
					.setTextAlignment(TextAlignment.RIGHT)));
			if (social) {
				tabla.addCell(new Cell().add(new Paragraph(
						df.format(mns.get(i).getAislacion().getCostoSocial() / mns.get(i).getSupCerr()))
						.setTextAlignment(TextAlignment.RIGHT)));
				tabla.addCell(new Cell().add(new Paragraph(
						df.format(mns.get(i).getAislacion().getCostoSocial())).setTextAlignment(TextAlignment.RIGHT)));
				tabla.addCell(new Cell().add(new Paragraph(
						df.format(mns.get(i).getAislacion().getCostoSocial())).setTextAlignment(TextAlignment.RIGHT)));
			} else {
				tabla.addCell(new Cell().add(new Paragraph(
						df.format(mns.get(i).getAislacion().getCosto() / mns.get(i).getSupCerr()))
						.setTextAlignment(TextAlignment.RIGHT)));
				tabla.addCell(new Cell().add(new Paragraph(
						df.format(mns.get(i).getAislacion().getCosto())).setTextAlignment(TextAlignment.RIGHT)));
				tabla.addCell(new Cell().add(new Paragraph(
						df.format(mns.get(i).getAislacion().getCosto())).setTextAlignment(TextAlignment.RIGHT)));
			}
		}
	}
    
    /**
     * Adds one seven-cell row per envelope element: label, construction, insulation, area, cost
     * per m², then the same total cost in the last two columns. An empty list adds no rows.
     */
    private void rellenarTablaCerr(Table tabla, ArrayList<Cerramiento> cerr, DecimalFormat df, String tipoCerr, boolean social) {
                
            for (int i=0; i<cerr.size(); i++) {
                // Rows are numbered from 1, so the first element prints as "<tipoCerr> 1".
                tabla.addCell(new Cell().add(new Paragraph(tipoCerr+" "+(i+1))));
                tabla.addCell(new Cell().add(new Paragraph(cerr.get(i).getSolConstr())));
                // The match is exact and case-sensitive. Only this name is printed without a
                // thickness; any other name gets " - <espesor>mm" appended.
                if (cerr.get(i).getAislacion().getNombre().equals("Sin aislación"))
                    tabla.addCell(new Cell().add(new Paragraph(cerr.get(i).getAislacion().getNombre())));
                else
                    tabla.addCell(new Cell().add(new Paragraph(cerr.get(i).getAislacion().getNombre()+" - "+cerr.get(i).getAislacion().getEspesor()+"mm")));
                tabla.addCell(new Cell().add(new Paragraph(df.format(cerr.get(i).getSupTot())).setTextAlignment(TextAlignment.RIGHT)));
                // The social flag swaps getCosto() for getCostoSocial() in all three cost cells.
                // Both branches must add the same number of cells or the row misaligns.
                if (social) {
                    // This divides by getSupTot() with no zero check. A zero area gives infinity
                    // or NaN from double division rather than an exception, and DecimalFormat
                    // prints that symbol in the cell.
                    tabla.addCell(new Cell().add(new Paragraph(df.format(cerr.get(i).getAislacion().getCostoSocial()/cerr.get(i).getSupTot())).setTextAlignment(TextAlignment.RIGHT)));
                    tabla.addCell(new Cell().add(new Paragraph(df.format(cerr.get(i).getAislacion().getCostoSocial())).setTextAlignment(TextAlignment.RIGHT)));
                    tabla.addCell(new Cell().add(new Paragraph(df.format(cerr.get(i).getAislacion().getCostoSocial())).setTextAlignment(TextAlignment.RIGHT)));
                }
                else {
                    // Cost per m² is total cost over area, e.g. 1500 / 30 = 50.
                    tabla.addCell(new Cell().add(new Paragraph(df.format(cerr.get(i).getAislacion().getCosto()/cerr.get(i).getSupTot())).setTextAlignment(TextAlignment.RIGHT)));
                    tabla.addCell(new Cell().add(new Paragraph(df.format(cerr.get(i).getAislacion().getCosto())).setTextAlignment(TextAlignment.RIGHT)));
                    tabla.addCell(new Cell().add(new Paragraph(df.format(cerr.get(i).getAislacion().getCosto())).setTextAlignment(TextAlignment.RIGHT)));
                }
            }
        
    }
    /**
     * Adds one seven-cell row per facade for its glazed openings. A facade with no opening area
     * still gets a row, with placeholders and zeros.
     */
    private void rellenarTablaVanos(Table tabla, ArrayList<Fachada> fach, DecimalFormat df, String tipoCerr, boolean social) {
        for (int i=0; i<fach.size(); i++) {
            tabla.addCell(new Cell().add(new Paragraph(tipoCerr+" "+(i+1))));
            // This zero check keeps the per-m² division below from dividing by zero. Exact
            // equality is enough only while an empty facade stores exactly 0.
            if (fach.get(i).getSupVanos()==0) {
                // Two placeholder cells stand in for frame and glass so the row keeps its seven
                // columns.
                tabla.addCell(new Cell().add(new Paragraph("---")));
                tabla.addCell(new Cell().add(new Paragraph("---")));
                // Prints the zero area itself, which formats the same as df.format(0).
                tabla.addCell(new Cell().add(new Paragraph(df.format(fach.get(i).getSupVanos())).setTextAlignment(TextAlignment.RIGHT)));
                tabla.addCell(new Cell().add(new Paragraph(df.format(0)).setTextAlignment(TextAlignment.RIGHT)));
                tabla.addCell(new Cell().add(new Paragraph(df.format(0)).setTextAlignment(TextAlignment.RIGHT)));
                tabla.addCell(new Cell().add(new Paragraph(df.format(0)).setTextAlignment(TextAlignment.RIGHT)));
            }           
            else {
                if (social) {
                    tabla.addCell(new Cell().add(new Paragraph(fach.get(i).getVanos().getMarco())));
                    tabla.addCell(new Cell().add(new Paragraph(fach.get(i).getVanos().getVidrio())));
                    tabla.addCell(new Cell().add(new Paragraph(df.format(fach.get(i).getSupVanos())).setTextAlignment(TextAlignment.RIGHT)));
                    tabla.addCell(new Cell().add(new Paragraph(df.format(fach.get(i).getVanos().getCostoSocial()/fach.get(i).getSupVanos())).setTextAlignment(TextAlignment.RIGHT)));
                    tabla.addCell(new Cell().add(new Paragraph(df.format(fach.get(i).getVanos().getCostoSocial())).setTextAlignment(TextAlignment.RIGHT)));
                    tabla.addCell(new Cell().add(new Paragraph(df.format(fach.get(i).getVanos().getCostoSocial())).setTextAlignment(TextAlignment.RIGHT)));
                } else {
                    tabla.addCell(new Cell().add(new Paragraph(fach.get(i).getVanos().getMarco())));
                    tabla.addCell(new Cell().add(new Paragraph(fach.get(i).getVanos().getVidrio())));
                    tabla.addCell(new Cell().add(new Paragraph(df.format(fach.get(i).getSupVanos())).setTextAlignment(TextAlignment.RIGHT)));
                    tabla.addCell(new Cell().add(new Paragraph(df.format(fach.get(i).getVanos().getCosto()/fach.get(i).getSupVanos())).setTextAlignment(TextAlignment.RIGHT)));
                    tabla.addCell(new Cell().add(new Paragraph(df.format(fach.get(i).getVanos().getCosto())).setTextAlignment(TextAlignment.RIGHT)));
                    tabla.addCell(new Cell().add(new Paragraph(df.format(fach.get(i).getVanos().getCosto())).setTextAlignment(TextAlignment.RIGHT)));
                }
             } 
        }  
    }
    /**
     * Same layout as the openings table, but the type cell spans two columns. The row count stays
     * at seven cells wide.
     */
    private void rellenarTablaProtSol(Table tabla, ArrayList<Fachada> fach, DecimalFormat df, boolean social) { 
        for (int i=0; i<fach.size(); i++) {
            tabla.addCell(new Cell().add(new Paragraph("Fachada "+(i+1))));
            // Prevents dividing protection cost by a zero opening area.
            if (fach.get(i).getSupVanos()==0) {               
                // A single cell spanning two columns replaces the two description cells, so the
                // widths match the non-empty branch.
                tabla.addCell(new Cell(1,2).add(new Paragraph("---")));
                tabla.addCell(new Cell().add(new Paragraph(df.format(fach.get(i).getSupVanos())).setTextAlignment(TextAlignment.RIGHT)));
                tabla.addCell(new Cell().add(new Paragraph(df.format(0)).setTextAlignment(TextAlignment.RIGHT)));
                tabla.addCell(new Cell().add(new Paragraph(df.format(0)).setTextAlignment(TextAlignment.RIGHT)));
                tabla.addCell(new Cell().add(new Paragraph(df.format(0)).setTextAlignment(TextAlignment.RIGHT)));
            }           
            else {
                if (social) {
                    tabla.addCell(new Cell(1,2).add(new Paragraph(fach.get(i).getProtSolar().getTipo())));
                    tabla.addCell(new Cell().add(new Paragraph(df.format(fach.get(i).getSupVanos())).setTextAlignment(TextAlignment.RIGHT)));
                    tabla.addCell(new Cell().add(new Paragraph(df.format(fach.get(i).getProtSolar().getCostoSocial()/fach.get(i).getSupVanos())).setTextAlignment(TextAlignment.RIGHT)));
                    tabla.addCell(new Cell().add(new Paragraph(df.format(fach.get(i).getProtSolar().getCostoSocial())).setTextAlignment(TextAlignment.RIGHT)));
                    tabla.addCell(new Cell().add(new Paragraph(df.format(fach.get(i).getProtSolar().getCostoSocial())).setTextAlignment(TextAlignment.RIGHT)));
                } else {
                    tabla.addCell(new Cell(1,2).add(new Paragraph(fach.get(i).getProtSolar().getTipo())));
                    tabla.addCell(new Cell().add(new Paragraph(df.format(fach.get(i).getSupVanos())).setTextAlignment(TextAlignment.RIGHT)));
                    tabla.addCell(new Cell().add(new Paragraph(df.format(fach.get(i).getProtSolar().getCosto()/fach.get(i).getSupVanos())).setTextAlignment(TextAlignment.RIGHT)));
                    tabla.addCell(new Cell().add(new Paragraph(df.format(fach.get(i).getProtSolar().getCosto())).setTextAlignment(TextAlignment.RIGHT)));
                    tabla.addCell(new Cell().add(new Paragraph(df.format(fach.get(i).getProtSolar().getCosto())).setTextAlignment(TextAlignment.RIGHT)));
                }
            }
        } 
    }
    /**
     * Writes a single airtightness row. supUtil must be non-zero for the per-m² cell to be a
     * finite number.
     */
    private void rellenarTablaHermet(Table tabla, String hermetTDRe, double supUtil, double costoTotHermet, DecimalFormat df) {
        tabla.addCell(new Cell().add(new Paragraph("Mejoras de hermeticidad TDRe")));
        tabla.addCell(new Cell(1,2).add(new Paragraph(hermetTDRe)));
        tabla.addCell(new Cell().add(new Paragraph(df.format(supUtil)).setTextAlignment(TextAlignment.RIGHT)));
        tabla.addCell(new Cell().add(new Paragraph(df.format(costoTotHermet/supUtil)).setTextAlignment(TextAlignment.RIGHT)));
        tabla.addCell(new Cell().add(new Paragraph(df.format(costoTotHermet)).setTextAlignment(TextAlignment.RIGHT)));
        tabla.addCell(new Cell().add(new Paragraph(df.format(costoTotHermet)).setTextAlignment(TextAlignment.RIGHT)));
    }
    /**
     * When contarCosto is false, the label says this row shares the other system's equipment, and
     * all three cost cells print zero.
     */
    private void rellenarTablaInst(Table tabla, String inst, Equipo eq, double sup, DecimalFormat df, boolean contarCosto, boolean social) {
        tabla.addCell(new Cell().add(new Paragraph(inst)));
        if (contarCosto)
            tabla.addCell(new Cell(1,2).add(new Paragraph(eq.getNombre())));
        else if (inst.equals("Calefacción"))
            tabla.addCell(new Cell(1,2).add(new Paragraph("Mismo equipo que en ACS")));
        else
            tabla.addCell(new Cell(1,2).add(new Paragraph("Mismo equipo que en calefacción")));
        // The area is printed even when the cost is not counted, so the row stays seven cells
        // wide.
        tabla.addCell(new Cell().add(new Paragraph(df.format(sup)).setTextAlignment(TextAlignment.RIGHT)));
        if (contarCosto) {
            if (social) {
                tabla.addCell(new Cell().add(new Paragraph(df.format(sup > 0 ? eq.getCostoSocial()/sup : 0)).setTextAlignment(TextAlignment.RIGHT)));
                tabla.addCell(new Cell().add(new Paragraph(df.format(eq.getCostoSocial())).setTextAlignment(TextAlignment.RIGHT)));
                tabla.addCell(new Cell().add(new Paragraph(df.format(eq.getCostoSocial())).setTextAlignment(TextAlignment.RIGHT)));
            } else {
                tabla.addCell(new Cell().add(new Paragraph(df.format(sup > 0 ? eq.getCosto()/sup : 0)).setTextAlignment(TextAlignment.RIGHT)));
                tabla.addCell(new Cell().add(new Paragraph(df.format(eq.getCosto())).setTextAlignment(TextAlignment.RIGHT)));
                tabla.addCell(new Cell().add(new Paragraph(df.format(eq.getCosto())).setTextAlignment(TextAlignment.RIGHT)));
            }
        }
        else {
            tabla.addCell(new Cell().add(new Paragraph(df.format(0)).setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(0)).setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(0)).setTextAlignment(TextAlignment.RIGHT)));
        }
    }
    /**
     * Lighting rows always count their cost; there is no shared-equipment case as in
     * rellenarTablaInst.
     */
    private void rellenarTablaSistIlum(Table tabla, String inst, SistemaIluminacion eq, double sup, DecimalFormat df, boolean social) {
        tabla.addCell(new Cell().add(new Paragraph(inst)));
        tabla.addCell(new Cell(1,2).add(new Paragraph(eq.getNombre())));
        tabla.addCell(new Cell().add(new Paragraph(df.format(sup)).setTextAlignment(TextAlignment.RIGHT)));
        if (social) { 
            tabla.addCell(new Cell().add(new Paragraph(df.format(eq.getCostoSocial()/sup)).setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(eq.getCostoSocial())).setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(eq.getCostoSocial())).setTextAlignment(TextAlignment.RIGHT)));
        } else {
            tabla.addCell(new Cell().add(new Paragraph(df.format(eq.getCosto()/sup)).setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(eq.getCosto())).setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(eq.getCosto())).setTextAlignment(TextAlignment.RIGHT)));
        }
    }
    /**
     * Ventilation rows have the same layout and zero-area behaviour as lighting rows.
     */
    private void rellenarTablaSistVent(Table tabla, String inst, SistemaVentilacion eq, double sup, DecimalFormat df, boolean social) {
        tabla.addCell(new Cell().add(new Paragraph(inst)));
        tabla.addCell(new Cell(1,2).add(new Paragraph(eq.getNombre())));
        tabla.addCell(new Cell().add(new Paragraph(df.format(sup)).setTextAlignment(TextAlignment.RIGHT)));
        if (social) {
            tabla.addCell(new Cell().add(new Paragraph(df.format(eq.getCostoSocial()/sup)).setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(eq.getCostoSocial())).setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(eq.getCostoSocial())).setTextAlignment(TextAlignment.RIGHT)));
        } else {
            tabla.addCell(new Cell().add(new Paragraph(df.format(eq.getCosto()/sup)).setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(eq.getCosto())).setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(eq.getCosto())).setTextAlignment(TextAlignment.RIGHT)));
        }
    }
    /**
     * A collector named exactly "Sin equipo" prints zeros instead of its costs, and skips the
     * per-m² division.
     */
    private void rellenarTablaColector(Table tabla, String inst, ColectorSolar eq, double sup, DecimalFormat df, boolean social) {
        tabla.addCell(new Cell().add(new Paragraph(inst)));
        tabla.addCell(new Cell(1,2).add(new Paragraph(eq.getNombre())));
        tabla.addCell(new Cell().add(new Paragraph(df.format(sup)).setTextAlignment(TextAlignment.RIGHT)));
        // The name check comes before the social choice, so "Sin equipo" shows zero under both
        // cost bases.
        if (eq.getNombre().equals("Sin equipo")) {
            tabla.addCell(new Cell().add(new Paragraph(df.format(0)).setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(0)).setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(0)).setTextAlignment(TextAlignment.RIGHT)));
        }
        else {
            if (social) {
                tabla.addCell(new Cell().add(new Paragraph(df.format(eq.getCostoSocial()/sup)).setTextAlignment(TextAlignment.RIGHT)));
                tabla.addCell(new Cell().add(new Paragraph(df.format(eq.getCostoSocial())).setTextAlignment(TextAlignment.RIGHT)));
                tabla.addCell(new Cell().add(new Paragraph(df.format(eq.getCostoSocial())).setTextAlignment(TextAlignment.RIGHT)));
            } else {
                tabla.addCell(new Cell().add(new Paragraph(df.format(eq.getCosto()/sup)).setTextAlignment(TextAlignment.RIGHT)));
                tabla.addCell(new Cell().add(new Paragraph(df.format(eq.getCosto())).setTextAlignment(TextAlignment.RIGHT)));
                tabla.addCell(new Cell().add(new Paragraph(df.format(eq.getCosto())).setTextAlignment(TextAlignment.RIGHT)));
            }
        }
    }
    /**
     * The title spans four columns and four value cells follow, so this row is eight columns wide.
     * The per-m², annual and total figures are printed as given, with no division.
     */
    private void rellenarTablaMant(Table tabla, String titulo, double sup, double costoM2, double costoAnual, double costoTot, DecimalFormat df) {
        tabla.addCell(new Cell(1,4).add(new Paragraph(titulo)));
        tabla.addCell(new Cell().add(new Paragraph(df.format(sup)).setTextAlignment(TextAlignment.RIGHT)));
        tabla.addCell(new Cell().add(new Paragraph(df.format(costoM2)).setTextAlignment(TextAlignment.RIGHT)));
        tabla.addCell(new Cell().add(new Paragraph(df.format(costoAnual)).setTextAlignment(TextAlignment.RIGHT)));
        tabla.addCell(new Cell().add(new Paragraph(df.format(costoTot)).setTextAlignment(TextAlignment.RIGHT)));
    }
    /**
     * The label spans three columns, followed by area and three cost cells, so this row is seven
     * columns wide.
     */
    private void rellenarTablaMantInst(Table tabla, String inst, Equipo eq, double sup, DecimalFormat df, boolean contarCosto, boolean social) {
        tabla.addCell(new Cell(1,3).add(new Paragraph(inst)));
        tabla.addCell(new Cell().add(new Paragraph(df.format(sup)).setTextAlignment(TextAlignment.RIGHT)));
        if (contarCosto) {
            if (social) {
                tabla.addCell(new Cell().add(new Paragraph(df.format(eq.getCostoSocialMantM2())).setTextAlignment(TextAlignment.RIGHT)));
                tabla.addCell(new Cell().add(new Paragraph(df.format(eq.getCostoSocialMantAnual())).setTextAlignment(TextAlignment.RIGHT)));
                // The total column is derived via Calculos.toTotal, while the per-m² and annual
                // columns come straight from the equipment getters.
                tabla.addCell(new Cell().add(new Paragraph(df.format(Calculos.toTotal(eq.getCostoSocialMant()))).setTextAlignment(TextAlignment.RIGHT)));
            } else {
                tabla.addCell(new Cell().add(new Paragraph(df.format(eq.getCostoMantM2())).setTextAlignment(TextAlignment.RIGHT)));
                tabla.addCell(new Cell().add(new Paragraph(df.format(eq.getCostoMantAnual())).setTextAlignment(TextAlignment.RIGHT)));
                tabla.addCell(new Cell().add(new Paragraph(df.format(Calculos.toTotal(eq.getCostoMant()))).setTextAlignment(TextAlignment.RIGHT)));
            }
        }
        else {
            // When the cost is not counted, zeros fill the three maintenance cost cells in place
            // of the shared equipment's figures.
            tabla.addCell(new Cell().add(new Paragraph(df.format(0)).setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(0)).setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(0)).setTextAlignment(TextAlignment.RIGHT)));
        }
    }
    @FXML
    private ComboBox comboSolConstrFach1;
    @FXML
    private ComboBox comboSolConstrFach2;
    @FXML
    private ComboBox comboSolConstrFach3;
    @FXML
    private ComboBox comboSolConstrFach4;
    @FXML
    private ComboBox comboTIFach1;
    @FXML
    private ComboBox comboTIFach2;
    @FXML
    private ComboBox comboTIFach3;
    @FXML
    private ComboBox comboTIFach4;
    @FXML
    private ComboBox comboTIFachMej1;
    @FXML
    private ComboBox comboTIFachMej2;
    @FXML
    private ComboBox comboTIFachMej3;
    @FXML
    private ComboBox comboTIFachMej4;
    @FXML
    private ComboBox comboEspTIFachMej1;
    @FXML
    private ComboBox comboEspTIFachMej2;
    @FXML
    private ComboBox comboEspTIFachMej3;
    @FXML
    private ComboBox comboEspTIFachMej4;    
    @FXML
    private TextField textAngNorte1;
    @FXML
    private TextField textAngNorte2;
    @FXML
    private TextField textAngNorte3;
    @FXML
    private TextField textAngNorte4;
    @FXML
    private TextField textSupFach1;
    @FXML
    private TextField textSupFach2;
    @FXML
    private TextField textSupFach3;
    @FXML
    private TextField textSupFach4;
    @FXML
    private TextField textPorcVanosFach1;
    @FXML
    private TextField textPorcVanosFach2;
    @FXML
    private TextField textPorcVanosFach3;
    @FXML
    private TextField textPorcVanosFach4;
    @FXML
    private TextField textUbaseFach1;
    @FXML
    private TextField textUbaseFach2;
    @FXML
    private TextField textUbaseFach3;
    @FXML
    private TextField textUbaseFach4;
    @FXML
    private TextField textUtotalFach1;
    @FXML
    private TextField textUtotalFach2;
    @FXML
    private TextField textUtotalFach3;
    @FXML
    private TextField textUtotalFach4;
    @FXML
    private TextField textUtotalFachMej1;
    @FXML
    private TextField textUtotalFachMej2;
    @FXML
    private TextField textUtotalFachMej3;
    @FXML
    private TextField textUtotalFachMej4;
    @FXML
    private ComboBox comboMarcoFach1;
    @FXML
    private ComboBox comboMarcoFach2;
    @FXML
    private ComboBox comboMarcoFach3;
    @FXML
    private ComboBox comboMarcoFach4;
    @FXML
    private ComboBox comboVidrioFach1;
    @FXML
    private ComboBox comboVidrioFach2;
    @FXML
    private ComboBox comboVidrioFach3;
    @FXML
    private ComboBox comboVidrioFach4;
    @FXML
    private ComboBox comboTIPCTMej1;
    @FXML
    private ComboBox comboEspTITCHMej1;
    @FXML
    private ComboBox comboEspTIPCTMej1;
    @FXML
    private TextField textSupTCH1;
    @FXML
    private TextField textSupPCT1;
    @FXML
    private TextField textUbaseTCH1;
    @FXML
    private TextField textUbasePCT1;
    
    /**
     * Each row spans seven columns: the name over three, then surface, cost per m2, annual cost
     * and total cost. The table must have been built with seven columns, or the cells wrap onto
     * the next row.
     */
    private void rellenarTablaMantSistIlum(Table tabla, String inst, SistemaIluminacion eq, double sup, DecimalFormat df, boolean social){
        tabla.addCell(new Cell(1,3).add(new Paragraph(inst)));
        tabla.addCell(new Cell().add(new Paragraph(df.format(sup)).setTextAlignment(TextAlignment.RIGHT)));      
        if (social){
            tabla.addCell(new Cell().add(new Paragraph(df.format(eq.getCostoSocialMantM2())).setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(eq.getCostoSocialMantAnual())).setTextAlignment(TextAlignment.RIGHT)));
            // The total is passed through Calculos.toTotal, unlike the per-m2 and annual figures,
            // which are printed straight from the getters.
            tabla.addCell(new Cell().add(new Paragraph(df.format(Calculos.toTotal(eq.getCostoSocialMant()))).setTextAlignment(TextAlignment.RIGHT)));
        }
        else{
            tabla.addCell(new Cell().add(new Paragraph(df.format(eq.getCostoMantM2())).setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(eq.getCostoMantAnual())).setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(Calculos.toTotal(eq.getCostoMant()))).setTextAlignment(TextAlignment.RIGHT)));
        }
    }
    
    private void rellenarTablaMantSistVent(Table tabla, String inst, SistemaVentilacion eq, double sup, DecimalFormat df, boolean social){
        tabla.addCell(new Cell(1,3).add(new Paragraph(inst)));
        tabla.addCell(new Cell().add(new Paragraph(df.format(sup)).setTextAlignment(TextAlignment.RIGHT)));
        if (social){
            tabla.addCell(new Cell().add(new Paragraph(df.format(eq.getCostoSocialMantM2())).setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(eq.getCostoSocialMantAnual())).setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(Calculos.toTotal(eq.getCostoSocialMant()))).setTextAlignment(TextAlignment.RIGHT)));
        }
        else{
            tabla.addCell(new Cell().add(new Paragraph(df.format(eq.getCostoMantM2())).setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(eq.getCostoMantAnual())).setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(Calculos.toTotal(eq.getCostoMant()))).setTextAlignment(TextAlignment.RIGHT)));        
        }        
    }
    
    private void rellenarTablaMantColectores(Table tabla, String inst, ColectorSolar eq, double sup, DecimalFormat df, boolean social){
        tabla.addCell(new Cell(1,3).add(new Paragraph(inst)));
        // A collector named exactly "Sin equipo" prints zero in all four numeric cells, including
        // the surface, so the sup argument is ignored for it. The match is exact and
        // case-sensitive.
        if(eq.getNombre().equals("Sin equipo")){
            tabla.addCell(new Cell().add(new Paragraph(df.format(0)).setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(0)).setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(0)).setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(0)).setTextAlignment(TextAlignment.RIGHT)));
        }
        else if (social){
            tabla.addCell(new Cell().add(new Paragraph(df.format(sup)).setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(eq.getCostoSocialMantM2())).setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(eq.getCostoSocialMantAnual())).setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(Calculos.toTotal(eq.getCostoSocialMant()))).setTextAlignment(TextAlignment.RIGHT)));
        }
        else{
            tabla.addCell(new Cell().add(new Paragraph(df.format(sup)).setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(eq.getCostoMantM2())).setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(eq.getCostoMantAnual())).setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(Calculos.toTotal(eq.getCostoMant()))).setTextAlignment(TextAlignment.RIGHT)));
        }
    }
    
    /**
     * This row is also seven columns wide, but laid out as one cell for the installation, two for
     * the energy name, then the four figures. This keeps it aligned with the maintenance rows.
     */
    private void rellenarTablaEner(Table tabla, String inst, Energia ener, double sup , double costoM2, double costoAnual, double costoTot, DecimalFormat df){
        tabla.addCell(new Cell().add(new Paragraph(inst)));
        tabla.addCell(new Cell(1,2).add(new Paragraph(ener.getNombre())));
        tabla.addCell(new Cell().add(new Paragraph(df.format(sup)).setTextAlignment(TextAlignment.RIGHT)));
        tabla.addCell(new Cell().add(new Paragraph(df.format(costoM2)).setTextAlignment(TextAlignment.RIGHT)));
        tabla.addCell(new Cell().add(new Paragraph(df.format(costoAnual)).setTextAlignment(TextAlignment.RIGHT)));
        tabla.addCell(new Cell().add(new Paragraph(df.format(costoTot)).setTextAlignment(TextAlignment.RIGHT)));
    }
    
    /**
     * Savings are printed negated, so a saving of 12.5 per m2 shows as -12.5 under the given
     * format.
     */
    private void rellenarTablaAhorro(Table tabla, String inst, double sup, double ahorroM2, double ahorroAnual, double ahorroTot, DecimalFormat df){
        tabla.addCell(new Cell(1,3).add(new Paragraph(inst)));
        // A surface of exactly 0 prints four zeros whatever savings were passed in. Any nonzero
        // surface, even a tiny one, prints the negated figures.
        if (sup != 0){
            tabla.addCell(new Cell().add(new Paragraph(df.format(sup)).setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(-ahorroM2)).setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(-ahorroAnual)).setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(-ahorroTot)).setTextAlignment(TextAlignment.RIGHT)));
        }
        else{
            tabla.addCell(new Cell().add(new Paragraph(df.format(0)).setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(0)).setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(0)).setTextAlignment(TextAlignment.RIGHT)));
            tabla.addCell(new Cell().add(new Paragraph(df.format(0)).setTextAlignment(TextAlignment.RIGHT)));
        }
    }
    
    /**
     * Fills the form with one fixed example building. Decimal values are written with a comma, as
     * in "2,70", and combo values as the exact display strings.
     */
    private void cargarTesteo(){
        comboRegion.setValue("Valparaíso");
        comboProvincia.setValue("San Antonio");
        comboComuna.setValue("Algarrobo");
        textDireccion.setText("Avenida Ficticia 100");
        textLatitud.setText("33º 22' 00\"");
        textLongitud.setText("71º 40' 00\"");
        comboZona.setValue("4CL - Central Litoral");
        // With 3 floors of 2.70 m the building is 8.1 m tall, and 1000 m2 of floor gives about 333
        // m2 per floor. The roof and ground floor below use that figure.
        textSupUtil.setText("1000");
        textAltPlantas.setText("2,70");
        textNumPlantas.setText("3");
        textSupCalef.setText("1000");
        textSupRefri.setText("1000");
        textSupDispSST.setText("100");
        textSupDispSSF.setText("100");
        comboPerfilUso.setValue("Oficinas - Oficina jornada diurna");
        textNumOcup.setText("100");
        // Fachada norte
        textAngNorte1.setText("0");
        // The north and south faces are 270 m2, i.e. 8.1 m tall by 33.3 m long. The east and west
        // faces are 81 m2, i.e. 8.1 m by 10 m. Together the four give a 33.3 by 10 m footprint,
        // about 333 m2.
        textSupFach1.setText("270");
        textPorcVanosFach1.setText("40");
        comboSolConstrFach1.setValue("Muro de hormigón armado. Sin terminación");
        textUbaseFach1.setText("4,0");
        comboTIFach1.setValue("Sin aislación");
        // With "Sin aislación" the total U is set equal to the base U, here 4,0 on every face.
        textUtotalFach1.setText("4,0");
        // Fachada este
        textAngNorte2.setText("90");
        textSupFach2.setText("81");
        textPorcVanosFach2.setText("40");
        comboSolConstrFach2.setValue("Muro de hormigón armado. Sin terminación");
        textUbaseFach2.setText("4,0");
        comboTIFach2.setValue("Sin aislación");
        textUtotalFach2.setText("4,0");
        // Fachada sur
        textAngNorte3.setText("180");
        textSupFach3.setText("270");
        textPorcVanosFach3.setText("40");
        comboSolConstrFach3.setValue("Muro de hormigón armado. Sin terminación");
        textUbaseFach3.setText("4,0");
        comboTIFach3.setValue("Sin aislación");
        textUtotalFach3.setText("4,0");
        // Fachada oeste
        textAngNorte4.setText("270");
        textSupFach4.setText("81");
        textPorcVanosFach4.setText("40");
        comboSolConstrFach4.setValue("Muro de hormigón armado. Sin terminación");
        textUbaseFach4.setText("4,0");
        comboTIFach4.setValue("Sin aislación");
        textUtotalFach4.setText("4,0");
        // Términos generales vanos
        comboMarcoFach1.setValue("Aluminio (15% M - 85% V)");
        comboVidrioFach1.setValue("Vidrio simple 6 mm");
        textUtotalVanosFach1.setText("5,7");
        comboMarcoFach2.setValue("Aluminio (15% M - 85% V)");
        comboVidrioFach2.setValue("Vidrio simple 6 mm");
        textUtotalVanosFach2.setText("5,7");
        comboMarcoFach3.setValue("Aluminio (15% M - 85% V)");
        comboVidrioFach3.setValue("Vidrio simple 6 mm");
        textUtotalVanosFach3.setText("5,7");
        comboMarcoFach4.setValue("Aluminio (15% M - 85% V)");
        comboVidrioFach4.setValue("Vidrio simple 6 mm");
        textUtotalVanosFach4.setText("5,7");
        // Techumbre
        textSupTCH1.setText("333");
        comboSolTCH1.setValue("Techumbre de losa de hormigón impermeabilizada. Terminación exterior cerámico");
        textUbaseTCH1.setText("2,85");
        comboTITCH1.setValue("Sin aislación");
        textUtotalTCH1.setText("2,85");
        // PCT
        textSupPCT1.setText("333");
        comboSolPCT1.setValue("Piso en contacto con terreno de losa de hormigón. Sin terminación");
        textUbasePCT1.setText("2,5");
        comboTIPCT1.setValue("Sin aislación");
        textUtotalPCT1.setText("2,50");
        //Sistemas
        comboEqACS.setValue("Caldera");
        comboEnerACS.setValue("Gas licuado");
        comboEqCalef.setValue("Bomba de calor agua-aire");
        comboEnerCalef.setValue("Electricidad");
        comboTempCalef.setValue("20");
        checkRefriCalef.setSelected(true);
        comboEqRefri.setValue("Bomba de calor agua-aire");
        comboEnerRefri.setValue("Electricidad");
        comboTempRefri.setValue("24");
        checkSST.setSelected(true);
        checkSSF.setSelected(true);
        comboTipoColSST.setValue("Colector solar (plano) forzado (2 m2)");
        sliderSupInstSST.setValue(66);
        sliderPotInstSSF.setValue(9.9);
        comboSistIlum.setValue("Lámpara fluorescente tubular");
        comboSistMecVent.setValue("Sí");
        // Cerramientos mejorados
        // Fachada norte
        comboTIFachMej1.setValue("E.I.F.S."); 
        comboEspTIFachMej1.setValue("40");
        textUtotalFachMej1.setText("0,78");
        // Fachada este
        comboTIFachMej2.setValue("E.I.F.S."); 
        comboEspTIFachMej2.setValue("40");
        textUtotalFachMej2.setText("0,78");
        // Fachada sur
        comboTIFachMej3.setValue("E.I.F.S."); 
        comboEspTIFachMej3.setValue("40");
        textUtotalFachMej3.setText("0,78");
        // Fachada oeste
        comboTIFachMej4.setValue("E.I.F.S."); 
        comboEspTIFachMej4.setValue("40");
        textUtotalFachMej4.setText("0,78");
        // Protección solar
        comboProtSolarMejF1.setValue("Alero");
        textFSVanosFachMej1.setText("0,49");
        comboProtSolarMejF2.setValue("Celosía");
        textFSVanosFachMej2.setText("0,35");
        // Facade 3 keeps "Sin protección", so no solar factor text is set for it. Facades 1, 2 and
        // 4 each get one.
        comboProtSolarMejF3.setValue("Sin protección");
        comboProtSolarMejF4.setValue("Vidrio de control solar");
        textFSVanosFachMej4.setText("0,35");
        // Techumbre
        comboTITCHMej1.setValue("Lana mineral");
        comboEspTITCHMej1.setValue("70");
        textUtotalTCHMej1.setText("0,49");
        // PCT
        comboTIPCTMej1.setValue("P. expandido alta densidad");
        comboEspTIPCTMej1.setValue("40");
        textUtotalPCTMej1.setText("0,69");
        // Hermeticidad
        comboHermet.setValue("Sí");
        
    }
    
    
    /**
     * Writes one line per control, so a reader of the file must ask for the controls in the same
     * order they were saved. A null combo value or empty text becomes the word null, which reads
     * the same as a field actually holding that text. A control of any other type writes nothing,
     * so no line is added for it.
     */
    private void guardar(BufferedWriter bf, Object o){
        try {
            if (o instanceof ComboBox){
                ComboBox cb = (ComboBox) o;
                if (cb.getValue() != null){
                    bf.write(cb.getValue().toString() + "\n");
                }
                else{
                    bf.write("null" + "\n");
                }
            }
            else if (o instanceof TextField){
                TextField tf = (TextField) o;
                // Only emptiness is checked. Whitespace is written as is, and so is text
                // containing a line break, which then spans more than one line of the file.
                if (!tf.getText().isEmpty()){
                    bf.write(tf.getText() + "\n");
                }
                else{
                    bf.write("null" + "\n");
                }
            }
            else if (o instanceof TextArea){
                TextArea ta = (TextArea) o;
                // Line breaks become spaces, so the text keeps to the one line the loader reads.
                if (!ta.getText().isEmpty()){
                    bf.write(ta.getText().replace("\n", " ") + "\n");
                }                
                else{
                    bf.write("null" + "\n");
                }                
            }
            else if (o instanceof CheckBox){
                CheckBox chk = (CheckBox) o;
                if (chk.isSelected()){
                    bf.write("true" + "\n");
                }
                else{
                    bf.write("false" + "\n");
                }
            }
            else if (o instanceof Slider){
                Slider sl = (Slider) o;
                // The slider value is a double, so string concatenation writes it with a dot and
                // at least one decimal, e.g. 66 becomes "66.0". This differs from the comma used
                // in the text fields.
                bf.write(sl.getValue() + "\n");
            }
            
        } catch (IOException ex) {
            Logger.getLogger(HerramientaECSEFXMLController.class.getName()).log(Level.SEVERE, null, ex);
        }
    }    
    
    /**
     * Guarda todos los datos actuales del proyecto en un fichero.
     */
    @FXML
    private void menuGuardarAction(ActionEvent event) {
        File file;
        
        // If rutaGuardado is null, the File constructor throws NullPointerException, which the
        // IOException handler below does not catch.
        file = new File(rutaGuardado);
        // The stream replaces the file's content, so the file holds this record alone. The writer
        // encodes as UTF-8, and any loader must read it the same way.
        try (BufferedWriter bf = new BufferedWriter(new OutputStreamWriter(new FileOutputStream
                    (file), StandardCharsets.UTF_8))) {
            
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
            
            // Any IOException is logged at SEVERE and shown to the user. Lines already flushed
            // stay in the file, so a failed save can leave a truncated record.
            bf.close();
        } catch (IOException ex) { Logger.getLogger
                (HerramientaECSEFXMLController.class.getName()).
                log(Level.SEVERE, null, ex);
            Alert a = new Alert(Alert.AlertType.WARNING);
            a.setHeaderText("No se pudo guardar el proyecto");
            a.setContentText(ex.getMessage());
            a.showAndWait(); }
    }
    
    @FXML
    private MenuItem menuGuardar;
    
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
            try (BufferedWriter bf = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), 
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
                Alert a = new Alert(Alert.AlertType.WARNING);
                a.setHeaderText("No se pudo guardar el proyecto");
                a.setContentText(ex.getMessage());
                a.showAndWait();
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
                // The text is read as guardar writes it, with a dot. If parsing fails, the error is
                // logged and the slider keeps its value. A parsed value outside the slider's min
                // and max is clamped by the Slider.
                try { //Carga los deslizadores, desde el último valor guardado
                    Slider sl = (Slider) o;
                    sl.setValue(Double.parseDouble(s));
                } catch (NumberFormatException ex) {
                    Logger.getLogger(HerramientaECSEFXMLController.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }
    }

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
        Stage stage = (Stage) borderPanePpal.getScene().getWindow();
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
                // The rows of the loaded counts are shown, as if the user had added them. The MNS,
                // PV and CCT rows are enabled by their check handlers below.
                for (int i = 0; i < NUM_MAX_ELEM_ENVOLV; i++) {
                    vBoxFachadas.getChildren().get(i).setVisible(i < numFachadas);
                    vBoxMNS.getChildren().get(i+1).setVisible(i < numMNS);
                    vBoxTCH.getChildren().get(i).setVisible(i < numTCH);
                    vBoxPCT.getChildren().get(i).setVisible(i < numPCT);
                    vBoxPV.getChildren().get(i+1).setVisible(i < numPV);
                    vBoxCCT.getChildren().get(i+1).setVisible(i < numCCT);
                }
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
                handleCheckMNSAction(null);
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
                handleCheckPVAction(null);
                for (int i = 0; i < numPV; i++) {
                    cargar(s.nextLine(), textsSupPV.get(i));
                    cargar(s.nextLine(), combosSolPV.get(i));
                    cargar(s.nextLine(), textsUbasePV.get(i));
                    cargar(s.nextLine(), combosTIPV.get(i));
                    cargar(s.nextLine(), combosEspTIPV.get(i));
                    cargar(s.nextLine(), textsUtotalPV.get(i));
                }
                cargar(s.nextLine(), checkCCT);
                handleCheckCCTAction(null);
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
                // Only the exact text "true" counts. Any other value clears both validations and
                // locks what depends on them, as reopening the base does, whatever the previous
                // project held.
                if (s.nextLine().equals("true")) {
                    baseValidado = true;
                    btnValMejorado.setDisable(false);
                    mejoradoAccordion.setDisable(false);
                } else {
                    baseValidado = false;
                    mejoradoValidado = false;
                    btnValBase.setDisable(false);
                    btnValMejorado.setDisable(true);
                    mejoradoAccordion.setDisable(true);
                    btnCalcular.setDisable(true);
                    btnInforme.setDisable(true);
                    resultadosAccordion.setDisable(true);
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
                    if (combosProtSolarMejF.get(i).getValue() != null && !combosProtSolarMejF.get(i).getValue().equals("Sin protección")) {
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

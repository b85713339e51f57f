package garredex;

import java.io.File;
import java.net.URISyntaxException;
import java.net.URL;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Node;
import javafx.scene.control.Accordion;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonType;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.Slider;
import javafx.scene.control.TextField;
import javafx.scene.control.TitledPane;
import javafx.scene.control.Tooltip;
import javafx.scene.image.ImageView;
import javafx.scene.text.Font;

/**
 * Controller for the main window. It holds two parallel sets of inputs: the base building and the
 * improved one, whose widgets carry the "Mej" suffix. Each element group has 15 numbered rows, and
 * every list built in initialize keeps row n at index n-1. The flags below enforce the workflow
 * order: validate the base, then the improved building, then calculate and produce the report.
 */
public class HerramientaECSEFXMLController implements Initializable, Constantes {

    @FXML
    private Button btnValBase;
    @FXML
    private Button btnValMejorado;
    @FXML
    private Button btnCalcular;
    @FXML
    private Button btnInforme;
    @FXML
    private Accordion mainAccordion;
    @FXML
    private TitledPane baseAccordion;
    @FXML
    private TitledPane mejoradoAccordion;
    @FXML
    private TitledPane resultadosAccordion;
    @FXML
    private ComboBox comboRegion;
    @FXML
    private ComboBox comboZona;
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
    int numFachadas, numMNS, numTCH, numPCT, numPV, numCCT;
    /**
     * baseValidado must be true before mejoradoValidado can be, and both before calculado. The
     * accordion listeners reset them in that same dependency order.
     */
    boolean baseValidado, mejoradoValidado, calculado, runHandler;
    String rutaGuardado;
    Tooltip t;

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
        t = new Tooltip("Este valor ha sido modificado por el usuario");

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
        for (int i = 0; i < 15; i++) {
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
        for (int i = 0; i < 15; i++) {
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

        for (int i = 0; i < 15; i++) {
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
        for (int i = 0; i < 15; i++) {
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
                    lblPanelesSST.textProperty().setValue(String.valueOf(""+Calculos.roundDecimal(newValue.doubleValue(),1)).replace('.', ',')+"m2 = "+numPaneles+" colectores");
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
                    lblPanelesSSTMej.textProperty().setValue(String.valueOf(""+Calculos.roundDecimal(newValue.doubleValue(),1)).replace('.', ',')+"m2 = "+numPaneles+" colectores");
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
                    double pot=0.3;
                    if (rs.next()) {pot=rs.getDouble("Potencia");}
                    // Installed power divided by power per panel, rounded. For example, 3 kW at
                    // 0.3 kW per panel shows 10 colectores.
                    int numPaneles = (int)Calculos.roundDecimal(newValue.doubleValue()/pot, 0);
                    lblPanelesSSF.textProperty().setValue(String.valueOf(""+Calculos.roundDecimal(newValue.doubleValue(),1)).replace('.', ',')+"kW = "+numPaneles+" colectores");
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
                    double pot=0.3;
                    if (rs.next()) {pot=rs.getDouble("Potencia");}
                    int numPaneles = (int)Calculos.roundDecimal(newValue.doubleValue()/pot, 0);
                    lblPanelesSSFMej.textProperty().setValue(String.valueOf(""+Calculos.roundDecimal(newValue.doubleValue(),1)).replace('.', ',')+"kW = "+numPaneles+" colectores");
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

}

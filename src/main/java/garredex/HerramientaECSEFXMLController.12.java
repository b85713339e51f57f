package garredex;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Accordion;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Slider;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.control.TitledPane;
import javafx.scene.control.cell.PropertyValueFactory;

/**
 * Controller of the main form. Index i of every component list refers to the same facade or
 * enclosure in the base, improved and optimized loops. The num fields give how many entries of
 * each kind are read, so every list of a kind must hold at least that many.
 */
public class HerramientaECSEFXMLController implements Initializable, Constantes {

    /**
     * This connection must be open before btnCalcularClick runs, because every lookup of the
     * calculation goes through it.
     */
    Connection con;
    
    //Variables para guardar el número de componentes de cada tipo
    int numFachadas, numMNS, numTCH, numPCT, numPV, numCCT;
    
    //Edificios base, mejorado y óptimo
    Edificio ediBase, ediMej, ediOpt;
    /**
     * Disabled as soon as a calculation starts.
     */
    @FXML private Button btnValMejorado;
    /**
     * Enabled at the end of btnCalcularClick once the handler has run.
     */
    @FXML private Button btnInforme;
    
    @FXML private Accordion mainAccordion;
    /**
     * Enabled and expanded at the start of each calculation, before any result exists.
     */
    @FXML private TitledPane resultadosAccordion;
    
    //Pestaña 1: Datos del edificio
    @FXML private ComboBox comboRegion;
    @FXML private ComboBox comboProvincia;
    @FXML private ComboBox comboComuna;
    @FXML private ComboBox comboZona;
    @FXML private TextField textLatitud;
    @FXML private TextField textLongitud;
    @FXML private TextArea textDireccion;
    
    @FXML private TextField textSupUtil;
    @FXML private TextField textAltPlantas;
    @FXML private TextField textNumPlantas;

    @FXML private TextField textSupCalef;
    @FXML private TextField textSupRefri;
    
    @FXML private TextField textSupDispSST;
    @FXML private TextField textSupDispSSF;

    @FXML private ComboBox comboPerfilUso;
            
    @FXML private TextField textNumOcup;
    
    //ArrayLists con los sliders agrupados
    private ArrayList<Slider> slidersUsoMensual = new ArrayList<>();
    /**
     * The weekly list must hold at least 7 sliders and the hourly one 24; the monthly list above
     * needs 12.
     */
    private ArrayList<Slider> slidersUsoSemanal = new ArrayList<>();
    private ArrayList<Slider> slidersUsoHorario = new ArrayList<>();
    
    //Pestaña 2: Envolvente
    //ComboBox para el tipo de solución constructiva de Fachada y MNS
    private ArrayList<ComboBox> combosSolConstrFach = new ArrayList<>();
    private ArrayList<ComboBox> combosSolConstrMNS = new ArrayList<>();
    
    //ComboBox para el tipo de aislación de faachada y MNS (actual y mejorada)
    private ArrayList<ComboBox> combosTIFach = new ArrayList<>();
    private ArrayList<ComboBox> combosTIMNS = new ArrayList<>();
    private ArrayList<ComboBox> combosTIFachMej = new ArrayList<>();
    private ArrayList<ComboBox> combosTIMNSMej = new ArrayList<>();
    
    //ComboBox para el espesor de la aislación de faachada y MNS (actual y mejorada)
    private ArrayList<ComboBox> combosEspTIFach = new ArrayList<>();
    private ArrayList<ComboBox> combosEspTIMNS = new ArrayList<>();
    private ArrayList<ComboBox> combosEspTIFachMej = new ArrayList<>();
    private ArrayList<ComboBox> combosEspTIMNSMej = new ArrayList<>();
    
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
    
    //TextBoxes para el Utotal de cada fachada
    private ArrayList<TextField> textsUtotalFach = new ArrayList<>();
    private ArrayList<TextField> textsUtotalMNS = new ArrayList<>();
    //TextBoxes para el Utotal de cada fachada mejorada
    private ArrayList<TextField> textsUtotalFachMej = new ArrayList<>();
    private ArrayList<TextField> textsUtotalMNSMej = new ArrayList<>();

    /**
     * Controls whether walls not touching the ground are read and built in all three variants;
     * when it is unticked, numMNS is ignored.
     */
    @FXML private CheckBox checkMNS;
    
    //ArrayLists para guardar conjuntos de ComboBox y TextField de Fachada (base y mejorada) y MNS (base y mejorada)
    private ArrayList<ComboBox> combosMarcoFach = new ArrayList<>();
    private ArrayList<ComboBox> combosMarcoMNS = new ArrayList<>();
    private ArrayList<ComboBox> combosVidrioFach = new ArrayList<>();
    private ArrayList<ComboBox> combosVidrioMNS = new ArrayList<>();
    
    private ArrayList<ComboBox> combosMarcoFachMej = new ArrayList<>();
    private ArrayList<ComboBox> combosMarcoMNSMej = new ArrayList<>();
    private ArrayList<ComboBox> combosVidrioFachMej = new ArrayList<>();
    private ArrayList<ComboBox> combosVidrioMNSMej = new ArrayList<>();
    
    /**
     * Read only for facades with openings, and only in the improved variant.
     */
    private ArrayList<ComboBox> combosProtSolarMejF = new ArrayList<>();
    
    /**
     * Read by the base, improved and optimized loops whenever a facade has openings, so it must
     * hold a number in that case.
     */
    private ArrayList<TextField> textsFSVanosFach = new ArrayList<>();
    private ArrayList<TextField> textsFSVanosFachMej = new ArrayList<>();
    
    private ArrayList<TextField> textsUtotalVanosFach = new ArrayList<>();
    private ArrayList<TextField> textsUtotalVanosMNS = new ArrayList<>();
    private ArrayList<TextField> textsUtotalVanosFachMej = new ArrayList<>();
    private ArrayList<TextField> textsUtotalVanosMNSMej = new ArrayList<>();
    
    //ComboBox para la solución constructiva de cada cerramiento (TCH, PCT, PV y CCT)
    private ArrayList<ComboBox> combosSolTCH = new ArrayList<>();
    private ArrayList<ComboBox> combosSolPCT = new ArrayList<>();
    private ArrayList<ComboBox> combosSolPV = new ArrayList<>();
    private ArrayList<ComboBox> combosSolCCT = new ArrayList<>();
    
    //ComboBox para el tipo de aislación de cada cerramiento (TCH, PCT y PV)
    private ArrayList<ComboBox> combosTITCH = new ArrayList<>();
    private ArrayList<ComboBox> combosTIPCT = new ArrayList<>();
    private ArrayList<ComboBox> combosTIPV = new ArrayList<>();
    
    //TextFields para la superficie de cada piso ventilado
    private ArrayList<TextField> textsSupPV = new ArrayList<>();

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
            ArrayList<Double> temp = getArrayDoubleFromDB(stmt, "SELECT " + nomComuna + " FROM ROOTECSEDB.Temp", 8760);
            // The hourly series for the commune come from the same column name in separate tables.
            // 8760 is 365 × 24, one value per hour.
            ArrayList<Double> ghi = getArrayDoubleFromDB(stmt, "SELECT " + nomComuna + " FROM ROOTECSEDB.GHI", 8760);
            ArrayList<Double> radWRF = getArrayDoubleFromDB(stmt, "SELECT " + nomComuna + " FROM ROOTECSEDB.Rad_WRF", 8760);
            
            //Radiación por orientación
            ArrayList<Double> radS = getArrayDoubleFromDB(stmt, "SELECT " + nomComuna + " FROM ROOTECSEDB.Rad_S", 8760);
            ArrayList<Double> radO = getArrayDoubleFromDB(stmt, "SELECT " + nomComuna + " FROM ROOTECSEDB.Rad_O", 8760);
            ArrayList<Double> radNO = getArrayDoubleFromDB(stmt, "SELECT " + nomComuna + " FROM ROOTECSEDB.Rad_NO", 8760);
            ArrayList<Double> radN = getArrayDoubleFromDB(stmt, "SELECT " + nomComuna + " FROM ROOTECSEDB.Rad_N", 8760);
            ArrayList<Double> radNE = getArrayDoubleFromDB(stmt, "SELECT " + nomComuna + " FROM ROOTECSEDB.Rad_NE", 8760);
            ArrayList<Double> radE = getArrayDoubleFromDB(stmt, "SELECT " + nomComuna + " FROM ROOTECSEDB.Rad_E", 8760);
            
            ArrayList<Double> pvSSF = getArrayDoubleFromDB(stmt, "SELECT " + nomComuna + " FROM ROOTECSEDB.PV", 8760);
            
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
            ArrayList<Double> perfilMes = new ArrayList(12);
            ArrayList<Double> perfilDia = new ArrayList(7);
            ArrayList<Double> perfilHora = new ArrayList(24);
            
            //Rellenar perfiles yendo a buscar los valores de los sliders
            for (int i=0 ; i<12 ; i++) {
                // Slider values are divided by 100 and rounded to 2 decimals, so 75 becomes 0.75.
                // The monthly, weekly and hourly slider lists must hold at least 12, 7 and 24
                // sliders, or get throws.
                perfilMes.add(i, Calculos.roundDecimal(slidersUsoMensual.get(i).getValue()/100,2));
            }
            for (int i=0 ; i<7 ; i++) {
                perfilDia.add(i, Calculos.roundDecimal(slidersUsoSemanal.get(i).getValue()/100,2));
            }
            for (int i=0 ; i<24 ; i++) {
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
                fachadas.add(crearFachada(stmt, codZona, comuna, solFach, orientacion, sup, pVanos, uCerr, fsVanos, fsmLimTDRe, uVanos, hermeticidad, ti, vanos, protSolar));
                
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
                    
                    mns.add(crearFachada(stmt, codZona, comuna, solMNS, orientacion, sup, pVanos, uCerr, fsVanos, fsmLimTDRe, uVanos, hermeticidad, ti, vanos, protSolar));
                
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
                supInstSSF = Calculos.roundDecimal(potInstSSF/0.3*2,2);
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
                fachadasMej.add(crearFachada(stmt, codZona, comuna, solFach, orientacion, sup, pVanos, uCerr, fsVanos, fsmLimTDRe, uVanos, hermeticidad, ti, vanos, protSolar));
                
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
                    
                    mnsMej.add(crearFachada(stmt, codZona, comuna, solMNS, orientacion, sup, pVanos, uCerr, fsVanos, fsmLimTDRe, uVanos, hermeticidad, ti, vanos, protSolar));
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
                colSSFMej = crearColectorSolar(stmt, checkSSFMej.isSelected(), tipoCol, potInstSSFMej, comuna);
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
                // uCerr stays 0 whenever no insulation is sized for this facade.
                double uCerr = 0;
                String solFach = combosSolConstrFach.get(i).getValue().toString();
                double uBase = 0;
                double uLim = 0;
                String aislacion = "Sin aislación";
                int espAislacion = 0;
                // Optimized walls keep the base construction solution and take its TI_Optimo
                // material. A solution missing from Soluciones leaves uBase at 0, so no insulation
                // is sized and uCerr stays 0.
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
                Aislacion ti = crearAislacion(stmt, aislacion, espAislacion, codZona, comuna, sup, "Muros");
                
                //Se crea la hermeticidad de la fachada                
                Hermeticidad hermeticidad = crearHermet(stmt, "Sí", hermet, solFach, codZona, comuna, sup);
                
                //Se crea la fachada optimizada, con vanos y protección solar si es que existía un valor de superficie de vanos inicial
                fachadasOpt.add(crearFachada(stmt, codZona, comuna, solFach, orientacion, sup, pVanos, uCerr, fsmVanos, fsmLimTDRe, uVanos, hermeticidad, ti, vanos, protSolar));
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
                    Aislacion ti = crearAislacion(stmt, aislacion, espAislacion, codZona, comuna, sup, "Muros");

                    //Se crean los vanos del MNS
                    Vano vanos = crearVano(stmt, marco, vidrio, pVanos, codZona, comuna, supVanos);
                    
                    //Se crea la protección solar
                    ProteccionSolar protSolar = crearProtSolar(stmt, fsVanos, fsmLimTDRe, supVanos, sup, orientacion, altPlantas, numPlantas, protSolVanos, codZona, comuna);
                    
                    //Se crea la nueva hermeticidad luego de mejorar el sistema de ventilación
                    Hermeticidad hermeticidad = crearHermet(stmt, "Sí", hermet, solMNS, codZona, comuna, sup);
                    
                    mnsOpt.add(crearFachada(stmt, codZona, comuna, solMNS, orientacion, sup, pVanos, uCerr, fsVanos, fsmLimTDRe, uVanos, hermeticidad, ti, vanos, protSolar));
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
                int maxNumPaneles = (int) Math.floor(supDispSSF/(2));
                
                //Consumo eléctrico del edificio optimizado: iluminación y equipos, refrigeración, y ACS y calefacción si usan electricidad
                double consumoElectOpt = resOpt.get(0).getConsumoIlumEqsAnual() + resOpt.get(0).getConsumoRefriAnual();
                if (ediOpt.getEnerACS().getNombre().equals("Electricidad"))
                    consumoElectOpt+=resOpt.get(0).getConsumoACSAnual();
                if (ediOpt.getEnerCalef().getNombre().equals("Electricidad"))
                    consumoElectOpt+=resOpt.get(0).getConsumoCalefAnual();
                ArrayList<Double> aporteHoraSSFporPanel = new ArrayList<>(8760);
                // This is the hourly output of a single panel of power 0.3. The same per-panel
                // power converts panel counts into installed power below, so both must change
                // together.
                aporteHoraSSFporPanel = Calculos.aporteSSF(0.3, comuna.getPV());
                double aporteTotalSSFporPanel = Calculos.toTotal(aporteHoraSSFporPanel);
                //Si el consumo cubre el aporte de todos los paneles posibles se instala el máximo; si no, los paneles necesarios para cubrirlo
                if (consumoElectOpt >= aporteTotalSSFporPanel*maxNumPaneles) {
                    potInstSSFOpt = maxNumPaneles*0.3;
                    colSSFOpt = crearColectorSolar(stmt, true, tipoCol, potInstSSFOpt, comuna);
                }
                else {
                    int numPanelesSSF = (int) Math.ceil(consumoElectOpt/aporteTotalSSFporPanel);
                    potInstSSFOpt = numPanelesSSF*0.3;
                    colSSFOpt = crearColectorSolar(stmt, true, tipoCol, potInstSSFOpt, comuna);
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
                TableCell<Resultado, Double> cell = new TableCell<Resultado, Double>() {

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
                return cell;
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
                TableCell<Resultado, String> cell = new TableCell<Resultado, String>() {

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
                return cell;
                });
            }
            
        } catch (SQLException | ParseException ex) {
            // Only SQL and parse failures are caught. They are logged, and execution goes on to
            // enable btnInforme, so the tables may hold rows from an earlier or partly finished
            // run. Any other runtime exception leaves the method before btnInforme is enabled.
            Logger.getLogger(HerramientaECSEFXMLController.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        
        // This sits after the catch, so it runs even when an SQL or parse failure stopped the
        // calculation.
        btnInforme.setDisable(false);
    }

}

/*
 * Models one building's thermal behaviour and life-cycle economics. The constructor folds the
 * envelope lists (facades, ground-contact walls, roofs and floors) into area totals, area-weighted
 * U values per orientation, airtightness, internal-gain bands and lumped capacity and conductance
 * terms, and keeps them in fields. calcular feeds those fields and the commune's climate data
 * through a chain of Calculos functions to get hourly and monthly demand, consumption and solar
 * contributions. It then builds per-year energy, maintenance and CO2 cost lists, and can compare
 * them with a base building whose calcular has already run. It returns the totals and per-m2
 * figures as two Resultado objects.
 */
package garredex;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Implementing Constantes lets PERIODO_ESTUDIO, NUMHORAS, MESES_AÑO, IVA, TASA_DESCUENTO,
 * COSTO_SOCIAL_CO2, VOL_ACUM_ACS_M2 and the FACT_EMIS_* factors be used without qualification.
 * Final fields are set once in the constructor. Non-final fields are either accumulators that the
 * constructor builds and then normalizes, or results that calcular fills. Every result field is
 * exposed through a plain getter, so another Edificio can read this one's yearly lists when it is
 * used as the base of a comparison.
 */
public class Edificio implements Constantes {

    private final Comuna comuna;
    private final String direccion;
    private final ZonaClimatica zona;
    /**
     * Useful floor area. It sets the building volume, the internal gains, the scale of cm, am and
     * at, and it is the divisor of every per-m2 figure in both the constructor and calcular.
     */
    private final double supUtil;
    private final double altPlantas;
    private final double supCalef;
    private final double supRefri;
    private final double supDispSST; // superficie disponible cubierta
    private final double supDispSSF; // superficie disponible cubierta

    private final int numPlantas;
    private final int numOcup;

    private final PerfilUso perfil;

    /**
     * Each facade's getOrientacion must be one of the six keys seeded in the constructor (S, O,
     * NO, N, NE, E). The per-orientation maps are read with get and the result is unboxed, so any
     * other string makes the facade loop fail.
     */
    private final ArrayList<Fachada> fachadas;
    private final ArrayList<Fachada> mns; //muro en contacto con el suelo
    private final ArrayList<Cerramiento> tch; //techo superior
    private final ArrayList<Cerramiento> pct; //piso ventilado
    private final ArrayList<Cerramiento> pv; //piso en volado
    private final ArrayList<Cerramiento> cct; //techo no cubierto

    private final Energia enerElect;
    private final Equipo eqACS;
    private final Energia enerACS;
    /**
     * Besides its meaning for demand, this flag decides in calcular whether eqCalef's purchase and
     * maintenance costs are counted. When it is true they are left out of the equipment totals.
     */
    private final boolean shareCalefACS; // si el equipo de calefacción contribuye a la demanda de ACS
    private final Equipo eqCalef;
    private final Energia enerCalef;
    private final double tempCalef; // temperatura de confort en calefacción
    private final Equipo eqRefri;
    private final Energia enerRefri;
    private final double tempRefri; // temperatura de confort en refrigeración
    /**
     * Same role for cooling: when true, calcular leaves eqRefri's purchase and maintenance out of
     * the equipment totals.
     */
    private final boolean shareRefriCalef; // si el equipo de refrigeración contribuye a la demanda de calefacción
    private final ColectorSolar colSST; // colector termosolar térmico
    /**
     * Installed solar-thermal area. A value above zero switches on the monthly solar-thermal path
     * in calcular, provided eqACS is not named "Sin equipo". It also enables the solar-thermal
     * savings and the colSST cost entries.
     */
    private final double supInstSST;
    private final ColectorSolar colSSF; // colector termosolar fotovoltáico
    /**
     * Installed photovoltaic power. Above zero it enables the hourly PV contribution in calcular.
     * supInstSSF is derived from it, and that field gates the PV savings and the colSSF cost
     * entries.
     */
    private final double potInstSSF;
    private final double supInstSSF;
    private final SistemaIluminacion sistIlum;
    private final SistemaVentilacion sistVent;

    /**
     * Outdoor-air rate linked to occupants. It is fixed in the constructor and passed to
     * Calculos.transfCalorVent together with indAirExtSup and infiltIniTot.
     */
    private final double indAirExtPers;
    private final double indAirExtSup;
    /**
     * Total envelope area, including the windows of facades and ground-contact walls. It is the
     * divisor that turns the summed cm and am into per-area means.
     */
    private double supTotCerr;
    private double supTotCerrFach; // superficie total opaca de fachadas
    private double supTotFach; // superficie total de fachadas
    /**
     * Sum of facade, roof and cantilevered-floor areas. It divides the airtightness sum, the
     * infiltration rate and the airtightness cost. Ground-contact walls and the PCT and CCT floors
     * are not added to it.
     */
    private double supTotExpuesta; //superficie total expuesta al exterior
    private double supTotVanos; // superficie total de vanos
    private double supTotProtSolar; // superficie total de protección solar

    /**
     * The ground-contact wall group keeps raw sums: transmOpacaMNS and transmVanosMNS hold area ×
     * U without rounding. uMedioMNS and transmMedioMNS are derived from them once every element
     * has been read.
     */
    private double supTotOpacaMNS;
    private double supTotVanosMNS;
    private double transmOpacaMNS;
    private double transmVanosMNS;
    private double uMedioMNS;
    private double transmMedioMNS;

    /**
     * Roof group. uMedioTCH holds a running U × area sum during the loop and only becomes a mean
     * after the division that follows all the element loops.
     */
    private double supTotTCH;
    private double uMedioTCH;
    private double transmMedioTCH;
    private double areaSolTotTCH;

    private double supTotPCT;
    private double uMedioPCT;
    private double transmMedioPCT;

    private double supTotCCT;
    private double uMedioCCT;
    private double transmMedioCCT;

    private double supTotPV;
    private double uMedioPV;
    private double transmMedioPV;
    /**
     * Starts as an area-weighted sum of each element's airtightness and is overwritten with the
     * mean once the exposed area is known.
     */
    private double hermInicial;
    /**
     * The twelve per-orientation maps share the same six keys. Several of them first hold U × area
     * or fs × area sums and are divided by area in place later in the constructor, so a value read
     * halfway through construction has a different meaning from the final one.
     */
    private HashMap<String, Double> supOpacaByOrient = new HashMap<>();
    private HashMap<String, Double> supVanosByOrient = new HashMap<>();
    private HashMap<String, Double> uOpacaByOrient = new HashMap<>();
    private HashMap<String, Double> uVanosByOrient = new HashMap<>();
    private HashMap<String, Double> fsVanosByOrient = new HashMap<>();
    private HashMap<String, Double> uMedioByOrient = new HashMap<>();
    private HashMap<String, Double> transmOpacaByOrient = new HashMap<>();
    private HashMap<String, Double> transmVanosByOrient = new HashMap<>();
    private HashMap<String, Double> transmMedioByOrient = new HashMap<>();

    /**
     * Solar-aperture maps. They are derived from the transmittance and window maps, and calcular
     * pairs each orientation's total with that orientation's radiation series.
     */
    private HashMap<String, Double> areaSolOpacaByOrient = new HashMap<>();
    private HashMap<String, Double> areaSolVanosByOrient = new HashMap<>();
    private HashMap<String, Double> areaSolTotalByOrient = new HashMap<>();
    private final double volumenEdif;
    private final double q50Inicial;
    private final double infiltInicial;
    private final double infiltIniTot;
    private final double ocupacionSupUtil; //ocupantes por m2 de superficie útil
    private final double cargaIntOcupSup;
    private final double cargaIntEqSup;
    private final double ganIntOcupTot;
    private final double ganIntIlumTot;
    /**
     * These lumped terms are fixed in the constructor from supUtil, am and the opaque conductance,
     * and are passed unchanged to each step of the hourly chain in calcular.
     */
    private final double at;
    private final double htis;
    /**
     * Not final because it changes meaning three times in the constructor: a weighted sum, then a
     * per-area mean, then that mean scaled by supUtil. am follows the same steps.
     */
    private double cm;
    private double am;
    private final double hms;
    private final double htrem;
    /**
     * Opaque conductance of facades (per orientation), ground-contact walls, roofs and both floor
     * kinds. htrem depends on it, so it must be complete before the last line of the constructor.
     */
    private double transmTotOpacos;
    private double transmTotVanos;
    /**
     * Annual demand and consumption results. They stay at 0 until calcular runs.
     */
    private double demandaCalefAnual;
    private double demandaRefriAnual;
    private double demandaACSAnual;
    private double demandaTotalAnual;
    private double consumoIlumAnual;
    private double consumoEqsAnual;
    private double consumoIlumEqsAnual;
    private double consumoCalefAnual;
    private double consumoRefriAnual;
    private double consumoACSAnual;
    private double consumoTotalAnual;

    private double costoCalefAnual;
    private double costoRefriAnual;
    private double costoIlumAnual;
    private double costoTotalAnual;
    private double emisCO2Anual;

    private double costoTI;
    private double costoSocialTI;
    private double costoHermetTDRe;
    private double costoSocialHermetTDRe;
    private double costoVanos;
    private double costoSocialVanos;
    private double costoProtSolar;
    private double costoSocialProtSolar;
    private double costoEquipos;
    private double costoSocialEquipos;
    private double costoMantCerrM2;
    private double costoSocialMantCerrM2;
    private double costoMantCerrAnual;
    private double costoSocialMantCerrAnual;
    private double costoMantVanosM2;
    private double costoSocialMantVanosM2;
    private double costoMantVanosAnual;
    private double costoSocialMantVanosAnual;
    private double costoMantProtSolarM2;
    private double costoSocialMantProtSolarM2;
    private double costoMantProtSolarAnual;
    private double costoSocialMantProtSolarAnual;
    private double costoMantEquiposM2;
    private double costoSocialMantEquiposM2;
    private double costoMantEquiposAnual;
    private double costoSocialMantEquiposAnual;
    /**
     * Per-year lists. calcular appends PERIODO_ESTUDIO zeros with add and then overwrites them
     * with set, so index i holds year i+1 of the study period.
     */
    private ArrayList<Double> costoMantCerr = new ArrayList<>(); //costo de mantención de cerramientos (muros y techos) para cada año
    private ArrayList<Double> costoSocialMantCerr = new ArrayList<>(); //costo de mantención social de cerramientos (muros y techos) para cada año
    private ArrayList<Double> costoMantVanos = new ArrayList<>(); //costo de mantención de vanos para cada año
    private ArrayList<Double> costoSocialMantVanos = new ArrayList<>(); //costo de mantención social de vanos para cada año
    private ArrayList<Double> costoMantProtSolar = new ArrayList<>(); //costo de mantención de protección solar para cada año
    private ArrayList<Double> costoSocialMantProtSolar = new ArrayList<>(); //costo de mantención social de protección solar para cada año
    private ArrayList<Double> costoMantEquipos = new ArrayList<>(); //costo de mantención de equipos auxiliares (incluye colector termosolar) para cada año
    private ArrayList<Double> costoSocialMantEquipos = new ArrayList<>(); //costo de mantención social de equipos auxiliares para cada año

    private double costoAnualEnerACS;
    private double costoSocialAnualEnerACS;
    private double costoEnerACSM2;
    private double costoSocialEnerACSM2;
    private double emisAnualCO2ACS;
    private double costoSocialAnualCO2ACS;
    private double costoAnualEnerCalef;
    private double costoSocialAnualEnerCalef;
    private double costoEnerCalefM2;
    private double costoSocialEnerCalefM2;
    private double emisAnualCO2Calef;
    private double costoSocialAnualCO2Calef;
    private double costoAnualEnerRefri;
    private double costoSocialAnualEnerRefri;
    private double costoEnerRefriM2;
    private double costoSocialEnerRefriM2;
    private double emisAnualCO2Refri;
    private double costoSocialAnualCO2Refri;
    private double costoAnualEnerIlum;
    private double costoSocialAnualEnerIlum;
    private double costoEnerIlumM2;
    private double costoSocialEnerIlumM2;
    private double emisAnualCO2Ilum;
    private double costoSocialAnualCO2Ilum;
    private double costoAnualEnerEqs;
    private double costoSocialAnualEnerEqs;
    private double costoEnerEqsM2;
    private double costoSocialEnerEqsM2;
    private double emisAnualCO2Eqs;
    private double costoSocialAnualCO2Eqs;
    private double ahorroAnualEnerACS;
    private double ahorroSocialAnualEnerACS;
    private double ahorroEnerACSM2;
    private double ahorroSocialEnerACSM2;
    private double ahorroEmisAnualCO2ACS;
    private double ahorroSocialEmisAnualCO2ACS;
    private double ahorroAnualEnerElect;
    private double ahorroSocialAnualEnerElect;
    private double ahorroEnerElectM2;
    private double ahorroSocialEnerElectM2;
    private double ahorroEmisAnualCO2Elect;
    private double ahorroSocialEmisAnualCO2Elect;

    /**
     * Per-year energy, emission and savings lists, indexed like the maintenance lists. Each
     * category's list stays all zeros when its Energia is null or its solar system is not
     * installed.
     */
    private ArrayList<Double> costoEnerACS = new ArrayList<>(); //cada año
    private ArrayList<Double> costoSocialEnerACS = new ArrayList<>(); //cada año
    private ArrayList<Double> emisCO2ACS = new ArrayList<>(); //cada año
    private ArrayList<Double> costoSocialCO2ACS = new ArrayList<>(); //cada año

    private ArrayList<Double> costoEnerCalef = new ArrayList<>(); //cada año
    private ArrayList<Double> costoSocialEnerCalef = new ArrayList<>(); //cada año
    private ArrayList<Double> emisCO2Calef = new ArrayList<>(); //cada año
    private ArrayList<Double> costoSocialCO2Calef = new ArrayList<>(); //cada año

    private ArrayList<Double> costoEnerRefri = new ArrayList<>(); //cada año
    private ArrayList<Double> costoSocialEnerRefri = new ArrayList<>(); //cada año
    private ArrayList<Double> emisCO2Refri = new ArrayList<>(); //cada año
    private ArrayList<Double> costoSocialCO2Refri = new ArrayList<>(); //cada año

    private ArrayList<Double> costoEnerIlum = new ArrayList<>(); //cada año
    private ArrayList<Double> costoSocialEnerIlum = new ArrayList<>(); //cada año
    private ArrayList<Double> emisCO2Ilum = new ArrayList<>(); //cada año
    private ArrayList<Double> costoSocialCO2Ilum = new ArrayList<>(); //cada año

    private ArrayList<Double> costoEnerEqs = new ArrayList<>(); //cada año
    private ArrayList<Double> costoSocialEnerEqs = new ArrayList<>(); //cada año
    private ArrayList<Double> emisCO2Eqs = new ArrayList<>(); //cada año
    private ArrayList<Double> costoSocialCO2Eqs = new ArrayList<>(); //cada año

    private ArrayList<Double> ahorroEnerACS = new ArrayList<>(); //cada año
    private ArrayList<Double> ahorroSocialEnerACS = new ArrayList<>(); //cada año
    private ArrayList<Double> ahorroEmisCO2ACS = new ArrayList<>(); //cada año
    private ArrayList<Double> ahorroSocialEmisCO2ACS = new ArrayList<>(); //cada año

    private ArrayList<Double> ahorroEnerElect = new ArrayList<>(); //cada año
    private ArrayList<Double> ahorroSocialEnerElect = new ArrayList<>(); //cada año
    private ArrayList<Double> ahorroEmisCO2Elect = new ArrayList<>(); //cada año
    private ArrayList<Double> ahorroSocialEmisCO2Elect = new ArrayList<>(); //cada año
    /**
     * Aggregates built at the end of calcular from the per-category investment, maintenance and
     * energy figures.
     */
    private double costoIni;
    private double costoSocialIni;
    private double costoMantM2;
    private double costoSocialMantM2;
    private double costoMantAnual;
    private double costoSocialMantAnual;
    private ArrayList<Double> costoMant = new ArrayList<>(); //costo de mantención de todos los elementos y equipos para cada año
    private ArrayList<Double> costoSocialMant = new ArrayList<>(); //costo de mantención social de todos los elementos y equipos para cada año
    private double costoEnergiaM2;
    private double costoSocialEnergiaM2;
    private double costoEnergiaAnual;
    private double costoSocialEnergiaAnual;
    private ArrayList<Double> costoEnergia = new ArrayList<>(); //costo de energía de todos los equipos auxiliares para cada año
    private ArrayList<Double> costoSocialEnergia = new ArrayList<>(); //costo social de energía de todos los equipos auxiliares para cada año
    private double costoSocialCO2Anual;
    private ArrayList<Double> costoSocialCO2 = new ArrayList<>(); //costo social anual de emisiones de CO2 de todos los equipos auxiliares para cada año

    /**
     * Life-cycle totals: initial cost plus the summed yearly maintenance and energy lists. The
     * social variant also adds the yearly social cost of CO2.
     */
    private double costoLCC; //costo en el ciclo de vida del edificio
    private double costoSocialLCC; //costo social en el ciclo de vida del edificio
    private double difInversIni;
    private double difInversIniSocial;
    private double difMant;
    private double difMantSocial;
    /**
     * Set to 21 in calcular. It is replaced only when a year is found in which the accumulated
     * savings cover the extra investment over the base building.
     */
    private double payback;
    private double paybackSocial;
    private double van;
    private double vanSocial;

    /**
     * Stores the inputs and derives everything that does not need the hourly simulation. The six
     * envelope lists, colSSF and sistIlum are dereferenced, so none may be null, though the lists
     * may be empty. Facade, ground-wall, roof and cantilever elements each need a Hermeticidad.
     * The order matters: the element loops must finish before the per-orientation divisions, those
     * before the transmittance totals, and transmTotOpacos must be complete before htrem is
     * computed on the last line.
     */
    public Edificio(Comuna c, String d, ZonaClimatica zc, double su, double ap, int np, double suc, double sur,
            double sdt, double sdf, PerfilUso p, int no, ArrayList<Fachada> f, ArrayList<Fachada> mns,
            ArrayList<Cerramiento> tch, ArrayList<Cerramiento> pct, ArrayList<Cerramiento> pv, ArrayList<Cerramiento> cct,
            Energia elec, Equipo eqa, Energia ea, boolean sca, Equipo eqc, Energia ec,
            double tc, Equipo eqr, Energia er, double tr, boolean scr,
            ColectorSolar cSST, double siSST, ColectorSolar cSSF, double piSSF,
            SistemaIluminacion si, SistemaVentilacion sv) {

        this.comuna = c;
        this.direccion = d;
        this.zona = zc;
        this.supUtil = su;
        this.altPlantas = ap;
        this.numPlantas = np;
        this.supCalef = suc;
        this.supRefri = sur;
        this.supDispSST = sdt;
        this.supDispSSF = sdf;
        this.perfil = p;
        this.numOcup = no;
        this.fachadas = f;
        this.mns = mns;
        this.tch = tch;
        this.pct = pct;
        this.pv = pv;
        this.cct = cct;
        this.enerElect = elec;
        this.eqACS = eqa;
        this.enerACS = ea;
        this.shareCalefACS = sca;
        this.eqCalef = eqc;
        this.enerCalef = ec;
        this.tempCalef = tc;
        this.eqRefri = eqr;
        this.enerRefri = er;
        this.tempRefri = tr;
        this.shareRefriCalef = scr;
        this.colSST = cSST;
        this.supInstSST = siSST;
        this.colSSF = cSSF;
        this.potInstSSF = piSSF;
        // Converts installed PV power into panel area through the panel's power and area. For
        // example, 3000 / 300 × 1.6 gives 16.0. colSSF is read even when no PV power is installed,
        // so it must be a real collector with nonzero power.
        this.supInstSSF = Calculos.roundDecimal(piSSF / colSSF.getPotencia() * colSSF.getSuperficie(), 2);
        this.sistIlum = si;
        this.sistVent = sv;

        //define flujos de aire
        this.indAirExtPers = Calculos.roundDecimal(perfil.getVentPers() * numOcup * 3.6, 2);
        // Both outdoor-air rates multiply a per-unit value from the use profile by 3.6. For
        // example, 10 per person × 20 occupants gives 720.0, and 0.3 × 100 m² gives 108.0. Both
        // are rounded to two decimals.
        this.indAirExtSup = Calculos.roundDecimal(perfil.getVentSup() * supUtil * 3.6, 2);

        //inicializa variables acumuladoras
        this.supTotCerr = 0; //superficie total de cerramientos
        this.supTotCerrFach = 0; //superficie total opaca de fachadas
        this.supTotFach = 0; //superficie total de cerramiento incluyendo vanos
        this.supTotExpuesta = 0; //superficie expuesta al exterior
        this.supTotVanos = 0; //superficie total de vanos
        this.supTotProtSolar = 0; //superficie total de protección solar
        this.supTotOpacaMNS = 0; //superficie total opaca en contacto con el suelo
        this.supTotVanosMNS = 0; //superficie total de ventanas en contacto con el suelo
        this.transmOpacaMNS = 0; //suma de superficies de componente opaco por su coeficiente U
        this.transmVanosMNS = 0; //suma de superficies de ventanas en contacto con el suelo multiplicado por su coeficiente U
        this.uMedioMNS = 0; //coeficiente U promedio del MNS (incluye componente opaco y vanos)
        this.transmMedioMNS = 0; //transmitancia térmica promedio del MNS
        this.supTotTCH = 0; //superficie total de techo superior
        this.uMedioTCH = 0; //coeficiente U promedio del TCH
        this.transmMedioTCH = 0; //transmitancia térmica promedio del TCH
        this.areaSolTotTCH = 0; //área solar total del TCH
        this.supTotPCT = 0; //superficie total de piso sobre aire exterior, vacío o zona ventilada
        this.uMedioPCT = 0; //coeficiente U promedio del PCT
        this.transmMedioPCT = 0; //transmitancia térmica promedio del PCT
        this.supTotCCT = 0; // superficie total de techo hacia el exterior sin cobertura
        this.uMedioCCT = 0; //coeficiente U promedio del CCT
        this.transmMedioCCT = 0; //transmitancia térmica promedio del CCT
        this.supTotPV = 0; //superficie total de piso en voladizo
        this.uMedioPV = 0; //coeficiente U promedio del PV
        this.transmMedioPV = 0; //transmitancia térmica promedio del PV
        this.hermInicial = 0; //hermeticidad inicial promedio

        // Seeds every map with the six orientation keys at 0.0. This lets the facade loop add to
        // get(orient) without a null check, and makes the later forEach passes visit exactly these
        // six keys whether or not a facade faces them.
        supOpacaByOrient.put("S", 0.0);
        supOpacaByOrient.put("O", 0.0);
        supOpacaByOrient.put("NO", 0.0);
        supOpacaByOrient.put("N", 0.0);
        supOpacaByOrient.put("NE", 0.0);
        supOpacaByOrient.put("E", 0.0);
        supVanosByOrient.put("S", 0.0);
        supVanosByOrient.put("O", 0.0);
        supVanosByOrient.put("NO", 0.0);
        supVanosByOrient.put("N", 0.0);
        supVanosByOrient.put("NE", 0.0);
        supVanosByOrient.put("E", 0.0);
        uOpacaByOrient.put("S", 0.0);
        uOpacaByOrient.put("O", 0.0);
        uOpacaByOrient.put("NO", 0.0);
        uOpacaByOrient.put("N", 0.0);
        uOpacaByOrient.put("NE", 0.0);
        uOpacaByOrient.put("E", 0.0);
        uVanosByOrient.put("S", 0.0);
        uVanosByOrient.put("O", 0.0);
        uVanosByOrient.put("NO", 0.0);
        uVanosByOrient.put("N", 0.0);
        uVanosByOrient.put("NE", 0.0);
        uVanosByOrient.put("E", 0.0);
        uMedioByOrient.put("S", 0.0);
        uMedioByOrient.put("O", 0.0);
        uMedioByOrient.put("NO", 0.0);
        uMedioByOrient.put("N", 0.0);
        uMedioByOrient.put("NE", 0.0);
        uMedioByOrient.put("E", 0.0);
        fsVanosByOrient.put("S", 0.0);
        fsVanosByOrient.put("O", 0.0);
        fsVanosByOrient.put("NO", 0.0);
        fsVanosByOrient.put("N", 0.0);
        fsVanosByOrient.put("NE", 0.0);
        fsVanosByOrient.put("E", 0.0);
        transmOpacaByOrient.put("S", 0.0);
        transmOpacaByOrient.put("O", 0.0);
        transmOpacaByOrient.put("NO", 0.0);
        transmOpacaByOrient.put("N", 0.0);
        transmOpacaByOrient.put("NE", 0.0);
        transmOpacaByOrient.put("E", 0.0);
        transmVanosByOrient.put("S", 0.0);
        transmVanosByOrient.put("O", 0.0);
        transmVanosByOrient.put("NO", 0.0);
        transmVanosByOrient.put("N", 0.0);
        transmVanosByOrient.put("NE", 0.0);
        transmVanosByOrient.put("E", 0.0);
        transmMedioByOrient.put("S", 0.0);
        transmMedioByOrient.put("O", 0.0);
        transmMedioByOrient.put("NO", 0.0);
        transmMedioByOrient.put("N", 0.0);
        transmMedioByOrient.put("NE", 0.0);
        transmMedioByOrient.put("E", 0.0);

        areaSolOpacaByOrient.put("S", 0.0);
        areaSolOpacaByOrient.put("O", 0.0);
        areaSolOpacaByOrient.put("NO", 0.0);
        areaSolOpacaByOrient.put("N", 0.0);
        areaSolOpacaByOrient.put("NE", 0.0);
        areaSolOpacaByOrient.put("E", 0.0);
        areaSolVanosByOrient.put("S", 0.0);
        areaSolVanosByOrient.put("O", 0.0);
        areaSolVanosByOrient.put("NO", 0.0);
        areaSolVanosByOrient.put("N", 0.0);
        areaSolVanosByOrient.put("NE", 0.0);
        areaSolVanosByOrient.put("E", 0.0);
        areaSolTotalByOrient.put("S", 0.0);
        areaSolTotalByOrient.put("O", 0.0);
        areaSolTotalByOrient.put("NO", 0.0);
        areaSolTotalByOrient.put("N", 0.0);
        areaSolTotalByOrient.put("NE", 0.0);
        areaSolTotalByOrient.put("E", 0.0);

        // cm and am act as running weighted sums here. The two transmittance totals are also
        // accumulated later from inside lambdas, which can assign fields but not local variables.
        this.cm = 0;
        this.am = 0;
        this.transmTotOpacos = 0;
        this.transmTotVanos = 0;

        // A facade adds its total area (opaque plus windows) to supTotCerr, supTotFach and
        // supTotExpuesta, but only its opaque area to supTotCerrFach. Windows and window-weighted
        // values are kept apart so that orientation means can be taken separately for opaque parts
        // and openings.
        for (int i = 0; i < fachadas.size(); i++) {
            supTotCerr += fachadas.get(i).getSupTot();
            supTotCerrFach += fachadas.get(i).getSupCerr();
            supTotFach += fachadas.get(i).getSupTot();
            supTotExpuesta += fachadas.get(i).getSupTot();
            supTotVanos += fachadas.get(i).getSupVanos();
            // Solar protection is optional per facade. A facade without it adds no shading area
            // here and no shading cost in calcular.
            if (fachadas.get(i).getProtSolar() != null) {
                supTotProtSolar += fachadas.get(i).getProtSolar().getSuperficie();
            }
            // Airtightness is weighted by the facade's total area, and each term is rounded before
            // it is added, so the sum can differ slightly from an unrounded one.
            hermInicial += Calculos.roundDecimal(fachadas.get(i).getHermeticidad().getHermet() * fachadas.get(i).getSupTot(), 2);
            String orient = fachadas.get(i).getOrientacion();
            // Per orientation, U and solar factor are stored as sums weighted by area and divided
            // by that area after the loop. For example, two north facades of 30 m² at U 0.5 and 10
            // m² at U 0.9 give 15 + 9 = 24.0, which becomes 24 / 40 = 0.6.
            supOpacaByOrient.put(orient, supOpacaByOrient.get(orient) + fachadas.get(i).getSupCerr());
            supVanosByOrient.put(orient, supVanosByOrient.get(orient) + fachadas.get(i).getSupVanos());
            uOpacaByOrient.put(orient, Calculos.roundDecimal(uOpacaByOrient.get(orient) + (fachadas.get(i).getuCerr() * fachadas.get(i).getSupCerr()), 2));
            uVanosByOrient.put(orient, Calculos.roundDecimal(uVanosByOrient.get(orient) + (fachadas.get(i).getuVanos() * fachadas.get(i).getSupVanos()), 2));
            fsVanosByOrient.put(orient, Calculos.roundDecimal(fsVanosByOrient.get(orient) + (fachadas.get(i).getFsVanos() * fachadas.get(i).getSupVanos()), 2));
            // Thermal capacity and mass area are weighted by opaque area only, not by total facade
            // area.
            cm += Calculos.roundDecimal(fachadas.get(i).getCm() * fachadas.get(i).getSupCerr(), 2);
            am += Calculos.roundDecimal(fachadas.get(i).getAm() * fachadas.get(i).getSupCerr(), 2);
        }

        // Ground-contact walls add to supTotCerr, supTotVanos, airtightness and mass, but not to
        // supTotExpuesta or supTotFach, and they carry no orientation. Their U×area sums stay
        // unnormalized in transmOpacaMNS and transmVanosMNS.
        for (int i = 0; i < mns.size(); i++) {
            supTotCerr += mns.get(i).getSupTot();
            supTotVanos += mns.get(i).getSupVanos();
            supTotOpacaMNS += mns.get(i).getSupCerr();
            supTotVanosMNS += mns.get(i).getSupVanos();
            transmOpacaMNS += mns.get(i).getSupCerr() * mns.get(i).getuCerr();
            transmVanosMNS += mns.get(i).getSupVanos() * mns.get(i).getuVanos();
            hermInicial += Calculos.roundDecimal(mns.get(i).getHermeticidad().getHermet() * mns.get(i).getSupTot(), 2);
            cm += Calculos.roundDecimal(mns.get(i).getCm() * mns.get(i).getSupCerr(), 2);
            am += Calculos.roundDecimal(mns.get(i).getAm() * mns.get(i).getSupCerr(), 2);
        }

        // Roofs count as exposed and contribute airtightness. They have no orientation; their
        // solar gain in calcular comes from the horizontal irradiance through areaSolTotTCH.
        for (int i = 0; i < tch.size(); i++) {
            supTotCerr += tch.get(i).getSupTot();
            supTotExpuesta += tch.get(i).getSupTot();
            supTotTCH += tch.get(i).getSupTot();
            uMedioTCH += tch.get(i).getuCerr() * tch.get(i).getSupTot();
            hermInicial += Calculos.roundDecimal(tch.get(i).getHermeticidad().getHermet() * tch.get(i).getSupTot(), 2);
            cm += Calculos.roundDecimal(tch.get(i).getCm() * tch.get(i).getSupTot(), 2);
            am += Calculos.roundDecimal(tch.get(i).getAm() * tch.get(i).getSupTot(), 2);
        }

        // Floors over ventilated space add to supTotCerr and to the mass terms, but not to
        // supTotExpuesta or hermInicial.
        for (int i = 0; i < pct.size(); i++) {
            supTotCerr += pct.get(i).getSupTot();
            supTotPCT += pct.get(i).getSupTot();
            uMedioPCT += pct.get(i).getSupTot() * pct.get(i).getuCerr();
            cm += Calculos.roundDecimal(pct.get(i).getCm() * pct.get(i).getSupTot(), 2);
            am += Calculos.roundDecimal(pct.get(i).getAm() * pct.get(i).getSupTot(), 2);
        }

        // Cantilevered floors are treated like roofs: they count as exposed and contribute
        // airtightness.
        for (int i = 0; i < pv.size(); i++) {
            supTotCerr += pv.get(i).getSupTot();
            supTotExpuesta += pv.get(i).getSupTot();
            supTotPV += pv.get(i).getSupTot();
            uMedioPV += pv.get(i).getSupTot() * pv.get(i).getuCerr();
            hermInicial += Calculos.roundDecimal(pv.get(i).getHermeticidad().getHermet() * pv.get(i).getSupTot(), 2);
            cm += Calculos.roundDecimal(pv.get(i).getCm() * pv.get(i).getSupTot(), 2);
            am += Calculos.roundDecimal(pv.get(i).getAm() * pv.get(i).getSupTot(), 2);
        }
        
        // Uncovered ceilings are treated like the ventilated floors: they add to the mass and area
        // totals but not to the exposed area or airtightness.
        for (int i = 0; i < cct.size(); i++) {
            supTotCerr += cct.get(i).getSupTot();
            supTotCCT += cct.get(i).getSupTot();
            uMedioCCT += cct.get(i).getSupTot() * cct.get(i).getuCerr();
            cm += Calculos.roundDecimal(cct.get(i).getCm() * cct.get(i).getSupTot(), 2);
            am += Calculos.roundDecimal(cct.get(i).getAm() * cct.get(i).getSupTot(), 2);
        }

        // Turns the U × area sums into area-weighted means in place. Replacing the value of an
        // existing key while iterating entrySet is allowed here because no key is added or
        // removed.
        uOpacaByOrient.entrySet().forEach((entry) -> {
            String key = entry.getKey();
            double value = entry.getValue();
            uOpacaByOrient.put(key, Calculos.roundDecimal(value / supOpacaByOrient.get(key), 2));
        });
        uVanosByOrient.entrySet().forEach((entry) -> {
            String key = entry.getKey();
            double value = entry.getValue();
            uVanosByOrient.put(key, Calculos.roundDecimal(value / supVanosByOrient.get(key), 2));
        });
        // The solar factor is weighted by window area, so each orientation's mean is the
        // window-area-weighted mean of its facades.
        fsVanosByOrient.entrySet().forEach((entry) -> {
            String key = entry.getKey();
            double value = entry.getValue();
            fsVanosByOrient.put(key, Calculos.roundDecimal(value / supVanosByOrient.get(key), 2));
        });
        // Mean U of opaque parts and windows together, weighted by their areas. With 40 m² opaque
        // at U 0.5 and 10 m² of windows at U 3.0, the result is (20 + 30) / 50 = 1.0.
        uMedioByOrient.keySet().forEach((key) -> {
            uMedioByOrient.put(key, Calculos.roundDecimal((uOpacaByOrient.get(key) * supOpacaByOrient.get(key)
                    + uVanosByOrient.get(key) * supVanosByOrient.get(key)) / (supOpacaByOrient.get(key) + supVanosByOrient.get(key)), 2));
        });
        // Rebuilds conductance as the rounded mean U times area, and adds each orientation to
        // transmTotOpacos. Because the mean is rounded first, the result can differ a little from
        // the raw U × area sum: 25 / 40 = 0.625 is rounded before being multiplied back by 40.
        transmOpacaByOrient.keySet().forEach((key) -> {
            transmOpacaByOrient.put(key, Calculos.roundDecimal(uOpacaByOrient.get(key) * supOpacaByOrient.get(key), 2));
            transmTotOpacos += transmOpacaByOrient.get(key); 
        });
        // Same for windows. The window conductance total later feeds every flux and temperature
        // step of calcular.
        transmVanosByOrient.keySet().forEach((key) -> {
            transmVanosByOrient.put(key, Calculos.roundDecimal(uVanosByOrient.get(key) * supVanosByOrient.get(key), 2));
            transmTotVanos += transmVanosByOrient.get(key); 
        });
        transmMedioByOrient.keySet().forEach((key) -> {
            transmMedioByOrient.put(key, Calculos.roundDecimal((supOpacaByOrient.get(key) + supVanosByOrient.get(key)) * uMedioByOrient.get(key), 2));
        });
        // The opaque solar aperture is taken as 0.024 times the orientation's opaque conductance.
        // For example, 24.0 gives 0.58.
        areaSolOpacaByOrient.keySet().forEach((key) -> {
            areaSolOpacaByOrient.put(key, Calculos.roundDecimal(0.024 * transmOpacaByOrient.get(key), 2));
        });
        // The "S" orientation always gets zero window aperture. Every other orientation uses
        // window area × mean solar factor; for example, 10 m² at 0.6 gives 6.0.
        areaSolVanosByOrient.keySet().forEach((key) -> {
            if (key.equals("S")) {
                areaSolVanosByOrient.put(key, 0.0);
            } else {
                areaSolVanosByOrient.put(key, Calculos.roundDecimal(supVanosByOrient.get(key) * fsVanosByOrient.get(key), 2));
            }
        });
        // Opaque and window apertures are added without further rounding. calcular multiplies each
        // total by the matching radiation series.
        areaSolTotalByOrient.keySet().forEach((key) -> {
            areaSolTotalByOrient.put(key, areaSolOpacaByOrient.get(key) + areaSolVanosByOrient.get(key));
        });

        // Uses the unrounded ground-wall sums, so the mean is exact before its own rounding. For
        // example, opaque 20 m² at U 1.0 and 5 m² of windows at U 3.0 give (20 + 15) / 25 = 1.4.
        uMedioMNS = Calculos.roundDecimal((transmOpacaMNS + transmVanosMNS) / (supTotOpacaMNS + supTotVanosMNS), 2);
        transmMedioMNS = Calculos.roundDecimal(uMedioMNS * (supTotOpacaMNS + supTotVanosMNS), 2);
        // Each floor and roof group follows the same two steps: divide the U × area sum by the
        // group area to get the mean, then multiply back to get a rounded conductance. For
        // example, 50 m² at U 0.4 gives 20.0 / 50 = 0.4, then 20.0.
        uMedioTCH = Calculos.roundDecimal(uMedioTCH / supTotTCH, 2);
        transmMedioTCH = Calculos.roundDecimal(uMedioTCH * supTotTCH, 2);
        uMedioPCT = Calculos.roundDecimal(uMedioPCT / supTotPCT, 2);
        transmMedioPCT = Calculos.roundDecimal(uMedioPCT * supTotPCT, 2);
        uMedioCCT = Calculos.roundDecimal(uMedioCCT / supTotCCT, 2);
        transmMedioCCT = Calculos.roundDecimal(uMedioCCT * supTotCCT, 2);
        uMedioPV = Calculos.roundDecimal(uMedioPV / supTotPV, 2);
        transmMedioPV = Calculos.roundDecimal(uMedioPV * supTotPV, 2);

        // Adds ground walls, roofs and both floor kinds to the opaque total. For ground walls the
        // raw sum transmOpacaMNS is used rather than transmMedioMNS, and their windows go only
        // into the window total.
        transmTotOpacos += transmOpacaMNS + transmMedioTCH + transmMedioPCT + transmMedioCCT + transmMedioPV;
        transmTotVanos  += transmVanosMNS;
        // The roof aperture uses the same 0.024 factor as the opaque facades, applied to the whole
        // roof conductance.
        areaSolTotTCH = Calculos.roundDecimal(0.024 * transmMedioTCH, 2);

        this.hermInicial = Calculos.roundDecimal(hermInicial / supTotExpuesta, 2); // hermiticidad inicial [m3/m2h] a 50 Pa
        this.volumenEdif = Calculos.roundDecimal(supUtil * altPlantas, 2); // volumen del edificio [m3]
        this.q50Inicial = Calculos.roundDecimal(hermInicial * volumenEdif, 2); // caudal medio hermético a 50 Pa [m3/h]
        // Worked chain: mean airtightness 5, 100 m² × 2.5 m gives a volume of 250 and q50 of 1250.
        // With 200 m² exposed, infiltration is 1250 / 12000 = 0.10 after rounding, and the total
        // is 0.10 × 250 = 25.0.
        this.infiltInicial = Calculos.roundDecimal(q50Inicial / (60.0 * supTotExpuesta), 2); //infiltración inicial promedio [ach]
        this.infiltIniTot = Calculos.roundDecimal(infiltInicial * volumenEdif, 2); // infiltración inicial total [m3/h]

        // Occupant density selects one of three fixed internal-load bands: below 0.10 gives 3.5
        // and 1.5, from 0.30 upward gives 17.5 and 4.5, and anything between gives 10.5 and 7.5.
        // For example, 20 occupants on 100 m² gives 0.20, which falls in the middle band.
        this.ocupacionSupUtil = Calculos.roundDecimal(numOcup / supUtil, 2);
        if (ocupacionSupUtil < 0.10) {
            this.cargaIntOcupSup = 3.5;
            this.cargaIntEqSup = 1.5;
        } else if (ocupacionSupUtil >= 0.30) {
            this.cargaIntOcupSup = 17.5;
            this.cargaIntEqSup = 4.5;
        } else {
            this.cargaIntOcupSup = 10.5;
            this.cargaIntEqSup = 7.5;
        }
        // The gains are the band load times useful area; for example, 10.5 × 100 gives 1050.0. The
        // equipment band value is not turned into a gain here; calcular uses it only for equipment
        // electricity consumption.
        this.ganIntOcupTot = Calculos.roundDecimal(cargaIntOcupSup * supUtil, 2); // ganancias internas por ocupación total [W]
        this.ganIntIlumTot = Calculos.roundDecimal(sistIlum.getCargaUnit() * supUtil, 2); // ganancias internas por iluminación [W]

        // Divides the weighted sums by the whole envelope area. For example, a cm sum of 30000
        // over 200 m² gives 150, which the lines below then scale by supUtil.
        cm = Calculos.roundDecimal(cm / supTotCerr, 2); // Cm promedio de componentes del edificio [J/m2K]
        am = Calculos.roundDecimal(am / supTotCerr, 2); // Am promedio de componentes del edificio [m2]
        // Fixed proportionality constants tie these terms to floor area and mass area. With 100 m²
        // useful, at is 450.0 and htis is 1552.5.
        at = Calculos.roundDecimal(4.5 * supUtil, 2);
        htis = Calculos.roundDecimal(3.45 * at, 2);
        cm = Calculos.roundDecimal(cm * supUtil, 2);
        am = Calculos.roundDecimal(am * supUtil, 2);
        // hms is 9.1 times the mass area; for example, am 250 gives 2275.0.
        hms = Calculos.roundDecimal(9.1 * am, 2);
        // Series split of the opaque conductance: 1/htrem = 1/transmTotOpacos − 1/hms. With 100
        // and 1000 this gives 1 / 0.009 = 111.11. The result is positive only while hms exceeds
        // transmTotOpacos.
        htrem = Calculos.roundDecimal(1 / (1 / transmTotOpacos - 1 / hms), 2);

    }

    /**
     * Runs the simulation and cost model on the state prepared by the constructor and returns the
     * list [total, per m2]. When calcPaybackVan is true, ediBase must already have run calcular,
     * because its per-year lists are read by index up to PERIODO_ESTUDIO. When it is false,
     * ediBase is never touched. Annual totals, per-year lists and life-cycle figures are also
     * stored in fields, so this object can later serve as another building's base.
     */
    public ArrayList<Resultado> calcular(boolean calcPaybackVan, Edificio ediBase) {

        // Temperatura exterior
        ArrayList<Double> tempE = Calculos.tempE(comuna.getTemp());

        //perfil horario, diario y mensual
        ArrayList<Double> perfTotal = Calculos.perfil(perfil.getPerfilHora(), perfil.getPerfilDia(), perfil.getPerfilMes());

        //Transferencia de calor por ventilación 
        ArrayList<Double> transfCalorVent = Calculos.transfCalorVent(perfTotal, indAirExtPers, indAirExtSup, infiltIniTot);

        //Ganancias solares por orientación y total horario
        HashMap<String, ArrayList<Double>> ganSolByOrient = new HashMap<>();
        // One call per seeded orientation. comuna.getRadiaciones must hold a series for each of
        // the six keys, since each one is passed straight to gananciasSolares.
        ganSolByOrient.put("S", Calculos.gananciasSolares(areaSolTotalByOrient.get("S"), comuna.getRadiaciones().get("S")));
        ganSolByOrient.put("O", Calculos.gananciasSolares(areaSolTotalByOrient.get("O"), comuna.getRadiaciones().get("O")));
        ganSolByOrient.put("NO", Calculos.gananciasSolares(areaSolTotalByOrient.get("NO"), comuna.getRadiaciones().get("NO")));
        ganSolByOrient.put("N", Calculos.gananciasSolares(areaSolTotalByOrient.get("N"), comuna.getRadiaciones().get("N")));
        ganSolByOrient.put("NE", Calculos.gananciasSolares(areaSolTotalByOrient.get("NE"), comuna.getRadiaciones().get("NE")));
        ganSolByOrient.put("E", Calculos.gananciasSolares(areaSolTotalByOrient.get("E"), comuna.getRadiaciones().get("E")));

        // The roof gain uses the horizontal irradiance, and gananciasSolaresTotales merges it with
        // the six facade series into one hourly total.
        ArrayList<Double> ganSolTCH = Calculos.gananciasSolares(areaSolTotTCH, comuna.getGHI());
        ArrayList<Double> ganSolTot = Calculos.gananciasSolaresTotales(ganSolByOrient, ganSolTCH);

        //Ganancias internas  y total
        ArrayList<Double> ganIntOcup = Calculos.gananciasInternas(ganIntOcupTot, perfTotal);
        // Occupancy and lighting gains are scaled by the same combined hourly, daily and monthly
        // profile, so both follow the use schedule.
        ArrayList<Double> ganIntIlum = Calculos.gananciasInternas(ganIntIlumTot, perfTotal);
        ArrayList<Double> cargasIntTot = Calculos.cargasInternasTotales(ganIntOcup, ganIntIlum);

        //flujo de calor 1 φ1i
        ArrayList<Double> flujoCalor1 = Calculos.flujoCalor1(am, at, ganSolTot, cargasIntTot);

        //flujo de calor 2 φ2i
        ArrayList<Double> flujoCalor2 = Calculos.flujoCalor2(am, at, transmTotVanos, ganSolTot, cargasIntTot);

        //transferencia de calor por ventilacion --> q * Pcp
        ArrayList<Double> transmVent = Calculos.transmVentilacion(transfCalorVent, htis);

        //transferencia de calor por vanos qv
        ArrayList<Double> transmVanos = Calculos.transmVanos(transmVent, transmTotVanos);

        //transferencia de calor por emisión qem
        ArrayList<Double> transmEmis = Calculos.transmEmision(transmVanos, hms);

        //flujo total φti de oscilación libre
        ArrayList<Double> flujoTotalOscLib = Calculos.flujoTotOscLib(flujoCalor1, htrem, tempE, transmEmis, flujoCalor2, transmTotVanos, transmVent,
                cargasIntTot, transfCalorVent, comuna.getTemp(), transmVanos);

        //Temperatura de masa inicial y de oscilación libre de masa
        ArrayList<ArrayList<Double>> resultTempMasaOscLib = Calculos.tempMasaOscLib(cm, transmEmis, htrem, flujoTotalOscLib);
        // tempMasaOscLib packs two results: element 0's first value is the starting mass
        // temperature and element 1 is the hourly free-floating series. The starting value seeds
        // the conditioned run below, so both runs begin from the same mass state.
        double tempMasaIni = resultTempMasaOscLib.get(0).get(0);
        ArrayList<Double> tempMasaOscLib = resultTempMasaOscLib.get(1);

        //temperatura media de masa de oscilación libre
        ArrayList<Double> tempMasaMediaOscLib = Calculos.tempMasaMediaOscLib(tempMasaOscLib);

        //temperatura superficial de oscilación libre
        ArrayList<Double> tempSuperficialOscLib = Calculos.tempSuperficialOscLib(hms, tempMasaMediaOscLib, flujoCalor2, transmTotVanos,
                tempE, transmVent, cargasIntTot, transfCalorVent);

        //temperatura de aire de oscilación libre
        ArrayList<Double> tempAireOscLib = Calculos.tempAireOscLib(htis, tempSuperficialOscLib, transfCalorVent, tempE, cargasIntTot);

        //temperatura operativa de oscilación libre
        Calculos.tempOperOscLib(tempAireOscLib, tempSuperficialOscLib);

        //necesidad de climatización útil horaria
        ArrayList<Double> qAirSet = Calculos.qAirSet(tempAireOscLib, tempRefri, perfTotal, tempCalef);
        // Each hour is classified against both setpoints from the free-floating air temperature.
        // potenciaClima then sizes the power from supCalef, supRefri and the profile.
        ArrayList<String> necClima = Calculos.necesidadClima(qAirSet, tempRefri, tempCalef);

        //potencia de climatización horaria
        ArrayList<Double> potClima = Calculos.potenciaClima(necClima, supCalef, supRefri, perfTotal);

        //flujo total de climatización φtci
        ArrayList<Double> flujoTotClima = Calculos.flujoTotClima(flujoCalor1, htrem, tempE, transmEmis, flujoCalor2, transmTotVanos, transmVent, potClima,
               cargasIntTot, transfCalorVent, comuna.getTemp(), transmVanos);

        //Temperatura de masa de climatización de oscilación libre
        ArrayList<Double> tempMasaClima = Calculos.tempMasaClima(tempMasaIni, cm, transmEmis, htrem, flujoTotClima);
        // The conditioned run repeats the free-floating chain with potClima added to the flux,
        // starting from tempMasaIni rather than from a fresh initial value.
        ArrayList<Double> tempMasaMediaClima = Calculos.tempMasaMediaClima(tempMasaIni, tempMasaClima);

        //temperatura superficial de climatización
        ArrayList<Double> tempSuperficialClima = Calculos.tempSuperficialClima(hms, tempMasaMediaClima, flujoCalor2, transmTotVanos,
               tempE, transmVent, cargasIntTot, potClima, transfCalorVent);

        //temperatura de aire de climatización
        ArrayList<Double> tempAireClima = Calculos.tempAireClima(htis, tempSuperficialClima, transfCalorVent, tempE, cargasIntTot, potClima);

        //demanda útil anual de climatización
        ArrayList<Double> demandaCalef = Calculos.demandaClima(false, potClima, qAirSet, tempAireOscLib, tempAireClima);
        // Heating and cooling demand come from the same inputs; the boolean picks the sense, false
        // for the list named demandaCalef and true for demandaRefri.
        ArrayList<Double> demandaRefri = Calculos.demandaClima(true, potClima, qAirSet, tempAireOscLib, tempAireClima);

        //rendimientos mensuales de equipos en calefacción y refrigeración
        ArrayList<Double> rendEqCalef = Calculos.rendimientoEqsClima(eqCalef, comuna.getAltitud(), comuna.getTemp());
        // Equipment efficiencies are computed per month from altitude and outdoor temperature,
        // with the same function used for both the heating and the cooling equipment.
        ArrayList<Double> rendEqRefri = Calculos.rendimientoEqsClima(eqRefri, comuna.getAltitud(), comuna.getTemp());

        // Consumption is selected by the equipment's name string, so that name must match what
        // consumoClima expects.
        ArrayList<Double> consumoCalef = Calculos.consumoClima(eqCalef.getNombre(), demandaCalef, rendEqCalef);
        ArrayList<Double> consumoRefri = Calculos.consumoClima(eqRefri.getNombre(), demandaRefri, rendEqRefri);

        // Lighting uses sistIlum's unit load. Other equipment uses the cargaIntEqSup band chosen
        // in the constructor. Both are scaled by the profile and supUtil.
        ArrayList<Double> consumoIlum = Calculos.consumoIlumEqs(sistIlum.getCargaUnit(), perfTotal, supUtil);
        ArrayList<Double> consumoEqs = Calculos.consumoIlumEqs(cargaIntEqSup, perfTotal, supUtil);

        // Latitude is rounded to a whole number; for example, 33.6 gives 34. This whole number is
        // then rounded again to a multiple of 5 inside the solar-thermal block.
        int latitudRed = (int) Math.round(comuna.getLatitud()); //redondea al número entero más cercano
        double avgTemp = Calculos.promedioAnual(comuna.getTemp());
        // Integer product of occupants and water per person; for example, 20 × 40 gives 800 per
        // day.
        int consumoDiarioAgua = numOcup * perfil.getAguaPers();
        // Working days per month come from the daily profile. They scale the monthly water volume
        // and the X coefficient of the solar-thermal method.
        ArrayList<Integer> diasLabMes = Calculos.diasLabMes(perfil.getPerfilDia());
        ArrayList<Double> avgTempMes = Calculos.byMonthAvg(comuna.getTemp());

        // The mains-water temperature for each month is derived from that month's mean air
        // temperature and the annual mean.
        ArrayList<Double> tempAguaMes = Calculos.tempAguaMes(avgTempMes, avgTemp);
        ArrayList<Double> volAguaMes = Calculos.volumenAguaMes(consumoDiarioAgua, diasLabMes, perfil.getPerfilMes());
        ArrayList<Double> demandaACSMes = Calculos.demandaACS(eqACS.getNombre(), volAguaMes, tempAguaMes);
        ArrayList<Double> consumoACSMes = Calculos.consumoACS(eqACS.getNombre(), demandaACSMes, eqACS.getRendimiento());

        // Defaults used when the solar-thermal block is skipped. aporteCombustMes points to the
        // same list as consumoACSMes, and aporteSSTMes holds MESES_AÑO zeros, so the annual solar
        // total stays 0.
        ArrayList<Double> aporteCombustMes = consumoACSMes;
        ArrayList<Double> aporteSSTMes = new ArrayList<>(MESES_AÑO);
        for (int i = 0; i < MESES_AÑO; i++) {
            aporteSSTMes.add(i, 0.0);
        }

        // Both conditions are needed: an installed area and real hot-water equipment. Either one
        // missing leaves the defaults above in place.
        if (supInstSST > 0 && !eqACS.getNombre().equals("Sin equipo")) {

            // The installed area is divided by 1.5 collector areas to count collectors, and that
            // count gives the collecting area. For example, 6 m² with 2 m² collectors gives 2.0
            // collectors and 4.0 m².
            double numColsSST = Calculos.roundDecimal(supInstSST / (colSST.getSuperficie() * 1.5), 2);
            double supColectora = Calculos.roundDecimal(numColsSST * colSST.getSuperficie(), 2);
            // Storage capacity grows linearly with the installed area and is divided by 1000
            // before being passed to the K1 correction.
            double capAcum = Calculos.roundDecimal((VOL_ACUM_ACS_M2 * supInstSST) / 1000, 2);
            // Nearest multiple of 5: 32 gives 30 and 33 or 34 give 35. The result is the
            // inclination used as the key into the correction-factor table.
            int inclCols = (int) (Math.round(latitudRed / 5.0)) * 5;

            // Monthly horizontal radiation is corrected with the factor row for inclCols.
            // fCorrecRadIncl must contain that key; otherwise get returns null and the correction
            // fails.
            ArrayList<Double> radHorizMes = Calculos.byMonthAvg(comuna.getRadWRF());
            ArrayList<Double> fCorrecRadIncl = comuna.getFCorrecRadIncl().get(inclCols);
            ArrayList<Double> radInclDiaMes = Calculos.radInclDiaMes(radHorizMes, fCorrecRadIncl);
            // The accumulated monthly radiation on the inclined plane feeds the Y coefficient.
            ArrayList<Double> radAcumInclMes = Calculos.radAcumInclMes(radInclDiaMes);

            // eq1SST combines each month's mean temperature with the inclined daily radiation.
            ArrayList<Double> eq1SST = Calculos.eq1SST(avgTempMes, radInclDiaMes);
            Calculos.eq2SST(avgTempMes, radInclDiaMes);
            Calculos.rendimientoColector(eq1SST, colSST);

            // K1 corrects for storage volume relative to collecting area, and K2 for water
            // temperature relative to air temperature. Both are applied in the X coefficient.
            ArrayList<Double> corrVolK1 = Calculos.corrVolK1(capAcum, supColectora);
            ArrayList<Double> corrTempK2 = Calculos.corrTempK2(tempAguaMes, avgTempMes);
            // X depends on the collector's global loss factor, monthly temperatures, working days,
            // collecting area and hot-water consumption. Y depends on optical efficiency,
            // accumulated radiation, area and the same consumption.
            ArrayList<Double> cartaFcoefX = Calculos.cartaFcoefX(colSST.getFactGlobPerd(), avgTempMes, diasLabMes, supColectora, consumoACSMes, corrVolK1, corrTempK2);
            ArrayList<Double> cartaFcoefY = Calculos.cartaFcoefY(colSST.getEficOptic(), radAcumInclMes, supColectora, consumoACSMes);

            // cartaF turns each month's X and Y into a value that aporteSSTMes applies to
            // consumption. aporteCombustMes keeps the remainder for the fuel.
            ArrayList<Double> cartaF = Calculos.cartaF(cartaFcoefX, cartaFcoefY);
            aporteSSTMes = Calculos.aporteSSTMes(cartaF, consumoACSMes);
            aporteCombustMes = Calculos.aporteCombustMes(aporteSSTMes, consumoACSMes);

        }

        // Each fuel name must match the Energia names exactly. consumoOtros receives the whole
        // hot-water consumption; the solar-thermal share is removed once, from the annual totals.
        ArrayList<Double> consumoPetroleo = Calculos.consumoOtros("Petróleo", consumoACSMes, consumoCalef, enerACS, enerCalef);
        ArrayList<Double> consumoGasLicuado = Calculos.consumoOtros("Gas licuado", consumoACSMes, consumoCalef, enerACS, enerCalef);
        ArrayList<Double> consumoGasNatural = Calculos.consumoOtros("Gas natural", consumoACSMes, consumoCalef, enerACS, enerCalef);
        ArrayList<Double> consumoPellets = Calculos.consumoOtros("Pellets", consumoACSMes, consumoCalef, enerACS, enerCalef);
        // consumoElect receives enerCalef and enerRefri together with all four consumptions, so it
        // can decide which climate consumptions count as electricity.
        ArrayList<Double> consumoElect = Calculos.consumoElect(consumoIlum, consumoEqs, consumoCalef, consumoRefri, enerCalef, enerRefri);
        // Without PV the grid draw is the whole electric consumption; aporteElect points to the
        // same list as consumoElect. The PV series is NUMHORAS zeros.
        ArrayList<Double> aporteElect = consumoElect;
        ArrayList<Double> aporteSSF = new ArrayList<>(NUMHORAS);
        for (int i = 0; i < NUMHORAS; i++) {
            aporteSSF.add(i, 0.0);
        }

        // Only with installed PV power are the hourly PV output and the remaining grid draw
        // computed.
        if (potInstSSF > 0) {

            aporteSSF = Calculos.aporteSSF(potInstSSF, comuna.getPV());
            aporteElect = Calculos.aporteElect(aporteSSF, consumoElect);
        }

        // Cálculo de indicadores globales
        // Demandas anuales
        demandaCalefAnual = Calculos.roundDecimal(Calculos.toTotal(demandaCalef) / 1000, 2);
        // The hourly demand sums are divided by 1000 and rounded. The monthly hot-water demand is
        // summed without that division.
        demandaRefriAnual = Calculos.roundDecimal(Calculos.toTotal(demandaRefri) / 1000, 2);
        demandaACSAnual = Calculos.roundDecimal(Calculos.toTotal(demandaACSMes), 2);

        // Consumos anuales
        consumoIlumAnual = Calculos.roundDecimal(Calculos.toTotal(consumoIlum) / 1000, 2);
        consumoEqsAnual = Calculos.roundDecimal(Calculos.toTotal(consumoEqs) / 1000, 2);
        // The sum of two values that are already rounded, added without rounding again.
        consumoIlumEqsAnual = consumoIlumAnual + consumoEqsAnual;
        consumoCalefAnual = Calculos.roundDecimal(Calculos.toTotal(consumoCalef) / 1000, 2);
        consumoRefriAnual = Calculos.roundDecimal(Calculos.toTotal(consumoRefri) / 1000, 2);
        // The only annual consumption left unrounded; it is used as is for the hot-water cost and
        // emissions.
        consumoACSAnual = Calculos.toTotal(consumoACSMes);

        double consumoElectAnual = Calculos.roundDecimal(Calculos.toTotal(consumoElect) / 1000, 2);
        // 1) Calculo anual de aportes SST y sus consumos y ahorros de costos automáticamente considerados
        double aporteCombustACSAnual = consumoACSAnual;
        // The solar-thermal share cannot exceed the hot-water consumption. For example, 3500
        // against 3000 is capped to 3000 and the fuel share becomes 0; 1200 against 3000 leaves
        // 1800 for the fuel.
        double aporteSSTAnual = 0.0;
        if (supInstSST > 0.0) {
            aporteSSTAnual = Calculos.toTotal(aporteSSTMes);
            if (aporteSSTAnual > consumoACSAnual) {
                aporteCombustACSAnual = 0.0;
                aporteSSTAnual = consumoACSAnual;
            } else {
                aporteCombustACSAnual = consumoACSAnual - aporteSSTAnual;
            }
        }

        // 2) Aportes SSF y sus ahorros de costos por autoconsumo y reinyección
        double aporteElectAnual = Calculos.roundDecimal(Calculos.toTotal(aporteElect) / 1000, 2);
        // The PV output counts for costs only up to the annual electric consumption. For example,
        // 5000 against 4000 gives remanenteSSFAnual 1000 and aporteSSFAnualParaCostos 4000. At or
        // below consumption, all of it counts.
        double aporteSSFAnual = 0.0;
        double aporteSSFAnualParaCostos = aporteSSFAnual;
        double remanenteSSFAnual = 0.0;
        if (supInstSSF > 0) {
            aporteSSFAnual = Calculos.toTotal(aporteSSF);
            aporteSSFAnualParaCostos = aporteSSFAnual; 
            if (aporteSSFAnual > consumoElectAnual) {
                remanenteSSFAnual = aporteSSFAnual - consumoElectAnual;
                aporteSSFAnualParaCostos = aporteSSFAnualParaCostos - remanenteSSFAnual;
            }
        }

        // Net consumption subtracts the capped solar-thermal share and the self-consumed PV. Any
        // PV surplus is reported separately and is not subtracted.
        double consumoNetoAnual = consumoCalefAnual + consumoRefriAnual + consumoACSAnual + consumoIlumEqsAnual  - aporteSSTAnual - aporteSSFAnualParaCostos;
        // The electricity saved is the electric consumption minus the grid draw that remains after
        // PV.
        double ahorroElectAnual = consumoElectAnual - aporteElectAnual;

        //consumos anuales totales de petróleo, gas licuado, gas natural y pellets
        double consumoPetroleoAnual = Calculos.toTotal(consumoPetroleo);
        // These fuel totals feed emisCO2Anual. The solar-thermal share is removed from them once,
        // below.
        double consumoGasLicuadoAnual = Calculos.toTotal(consumoGasLicuado);
        double consumoGasNaturalAnual = Calculos.toTotal(consumoGasNatural);
        double consumoPelletsAnual = Calculos.toTotal(consumoPellets);
        
        // Only the fuel named by enerACS loses the solar-thermal share, floored at zero. For
        // example, pellets at 2000 with a solar share of 2500 become 0.0. Any other name leaves
        // every fuel unchanged.
        if (aporteSSTAnual > 0) {
            switch (enerACS.getNombre()) {
                case "Petróleo":
                    if (consumoPetroleoAnual >= aporteSSTAnual) {
                        consumoPetroleoAnual -= aporteSSTAnual;
                    } else {
                        consumoPetroleoAnual = 0.0;
                    }
                    break;
                case "Gas licuado":
                    if (consumoGasLicuadoAnual >= aporteSSTAnual) {
                        consumoGasLicuadoAnual -= aporteSSTAnual;
                    } else {
                        consumoGasLicuadoAnual = 0.0;
                    }
                    break;
                case "Gas natural":
                    if (consumoGasNaturalAnual >= aporteSSTAnual) {
                        consumoGasNaturalAnual -= aporteSSTAnual;
                    } else {
                        consumoGasNaturalAnual = 0.0;
                    }
                    break;
                case "Pellets":
                    if (consumoPelletsAnual >= aporteSSTAnual) {
                        consumoPelletsAnual -= aporteSSTAnual;
                    } else {
                        consumoPelletsAnual = 0.0;
                    }
                    break;
                default:
                    break;
            }

        }

        double ahorroEmisCO2 = Calculos.roundDecimal((aporteSSTAnual * enerACS.getFactEmis() + ahorroElectAnual * enerElect.getFactEmis()) / 1000, 2);
        // Fuels use the fixed FACT_EMIS_* factors, not their Energia objects.
        // Electricity uses aporteElect, the grid draw left after PV.
        emisCO2Anual = Calculos.roundDecimal((consumoPetroleoAnual * FACT_EMIS_PETROLEO
                + consumoGasLicuadoAnual * FACT_EMIS_GAS_LICUADO
                + consumoGasNaturalAnual * FACT_EMIS_GAS_NATURAL
                + consumoPelletsAnual * FACT_EMIS_PELLETS
                + aporteElectAnual * enerElect.getFactEmis()) / 1000, 2);
       

        // Every cost, emission and savings field is reset because the blocks below are
        // conditional. A null Energia or an absent solar system must leave its category at 0.
        this.costoAnualEnerACS = 0;
        this.costoSocialAnualEnerACS = 0;
        this.costoEnerACSM2 = 0;
        this.costoSocialEnerACSM2 = 0;
        this.emisAnualCO2ACS = 0;
        this.costoSocialAnualCO2ACS = 0;
        this.costoAnualEnerCalef = 0;
        this.costoSocialAnualEnerCalef = 0;
        this.costoEnerCalefM2 = 0;
        this.costoSocialEnerCalefM2 = 0;
        this.emisAnualCO2Calef = 0;
        this.costoSocialAnualCO2Calef = 0;
        this.costoAnualEnerRefri = 0;
        this.costoSocialAnualEnerRefri = 0;
        this.costoEnerRefriM2 = 0;
        this.costoSocialEnerRefriM2 = 0;
        this.emisAnualCO2Refri = 0;
        this.costoSocialAnualCO2Refri = 0;
        this.costoAnualEnerIlum = 0;
        this.costoSocialAnualEnerIlum = 0;
        this.costoEnerIlumM2 = 0;
        this.costoSocialEnerIlumM2 = 0;
        this.emisAnualCO2Ilum = 0;
        this.costoSocialAnualCO2Ilum = 0;
        this.costoAnualEnerEqs = 0;
        this.costoSocialAnualEnerEqs = 0;
        this.costoEnerEqsM2 = 0;
        this.costoSocialEnerEqsM2 = 0;
        this.emisAnualCO2Eqs = 0;
        this.costoSocialAnualCO2Eqs = 0;
        this.ahorroAnualEnerACS = 0;
        this.ahorroSocialAnualEnerACS = 0;
        this.ahorroEnerACSM2 = 0;
        this.ahorroSocialEnerACSM2 = 0;
        this.ahorroEmisAnualCO2ACS = 0;
        this.ahorroSocialEmisAnualCO2ACS = 0;
        this.ahorroAnualEnerElect = 0;
        this.ahorroSocialAnualEnerElect = 0;
        this.ahorroEnerElectM2 = 0;
        this.ahorroSocialEnerElectM2 = 0;
        this.ahorroEmisAnualCO2Elect = 0;
        this.ahorroSocialEmisAnualCO2Elect = 0;
        this.costoEnergiaM2 = 0;
        this.costoSocialEnergiaM2 = 0;
        this.costoEnergiaAnual = 0;
        this.costoSocialEnergiaAnual = 0;
        this.costoSocialCO2Anual = 0;

        // Zero-filled slots let the conditional blocks use set. A skipped category then adds zeros
        // to each year's total.
        for (int i = 0; i < PERIODO_ESTUDIO; i++) {
            costoEnerACS.add(i, 0.0);
            costoSocialEnerACS.add(i, 0.0);
            emisCO2ACS.add(i, 0.0);
            costoSocialCO2ACS.add(i, 0.0);
            costoEnerCalef.add(i, 0.0);
            costoSocialEnerCalef.add(i, 0.0);
            emisCO2Calef.add(i, 0.0);
            costoSocialCO2Calef.add(i, 0.0);
            costoEnerRefri.add(i, 0.0);
            costoSocialEnerRefri.add(i, 0.0);
            emisCO2Refri.add(i, 0.0);
            costoSocialCO2Refri.add(i, 0.0);
            costoEnerIlum.add(i, 0.0);
            costoSocialEnerIlum.add(i, 0.0);
            emisCO2Ilum.add(i, 0.0);
            costoSocialCO2Ilum.add(i, 0.0);
            costoEnerEqs.add(i, 0.0);
            costoSocialEnerEqs.add(i, 0.0);
            emisCO2Eqs.add(i, 0.0);
            costoSocialCO2Eqs.add(i, 0.0);
            ahorroEnerACS.add(i, 0.0);
            ahorroSocialEnerACS.add(i, 0.0);
            ahorroEmisCO2ACS.add(i, 0.0);
            ahorroSocialEmisCO2ACS.add(i, 0.0);
            ahorroEnerElect.add(i, 0.0);
            ahorroSocialEnerElect.add(i, 0.0);
            ahorroEmisCO2Elect.add(i, 0.0);
            ahorroSocialEmisCO2Elect.add(i, 0.0);
            costoEnergia.add(i, 0.0);
            costoSocialEnergia.add(i, 0.0);
            costoSocialCO2.add(i, 0.0);
        }

        // Cálculo de costos energéticos sin cogeneración del SST
        if (enerACS != null) {
            // The private cost carries IVA and the social cost does not. Both are computed on the
            // whole hot-water consumption; the solar-thermal share is credited back further down
            // as ahorroAnualEnerACS.
            costoAnualEnerACS = consumoACSAnual * enerACS.getPrecio() * IVA;
            costoSocialAnualEnerACS = consumoACSAnual * enerACS.getPrecio();
            costoEnerACSM2 = costoAnualEnerACS / supUtil;
            costoSocialEnerACSM2 = costoSocialAnualEnerACS / supUtil;
            
            // Year-1 present value of a cost that escalates at the energy's rate and is discounted
            // at TASA_DESCUENTO. The expression reduces to A × r with r = (1 + escal) / (1 +
            // TASA_DESCUENTO). With rates 0.02 and 0.06 and A = 1000, r ≈ 0.9623 and the entry is
            // ≈ 962.26. The closed form divides by TASA_DESCUENTO minus the escalation rate, so
            // the two rates must differ.
            costoEnerACS.set(0, costoAnualEnerACS * ((1 + enerACS.getTasaEscal()) / ((TASA_DESCUENTO - enerACS.getTasaEscal()))) * (1 - Math.pow((1 + enerACS.getTasaEscal()) / (1 + TASA_DESCUENTO), 1)));
            costoSocialEnerACS.set(0, costoSocialAnualEnerACS * ((1 + enerACS.getTasaEscal()) / ((TASA_DESCUENTO - enerACS.getTasaEscal()))) * (1 - Math.pow((1 + enerACS.getTasaEscal()) / (1 + TASA_DESCUENTO), 1)));
            // Each later year is the difference between cumulative factors for i+1 and i years,
            // which reduces to A × r^(i+1). In the example above, year 2 is ≈ 925.95. The same
            // pattern is repeated for every energy and savings list below.
            for (int i = 1; i < PERIODO_ESTUDIO; i++) {
            costoEnerACS.set(i, costoAnualEnerACS * ((1 + enerACS.getTasaEscal()) / ((TASA_DESCUENTO - enerACS.getTasaEscal())) * (1 - Math.pow((1 + enerACS.getTasaEscal()) / (1 + TASA_DESCUENTO), i+1)) 
                    - (1 + enerACS.getTasaEscal()) / (TASA_DESCUENTO - enerACS.getTasaEscal()) * (1 - Math.pow((1 + enerACS.getTasaEscal()) / (1 + TASA_DESCUENTO), i))));
            
            costoSocialEnerACS.set(i, costoSocialAnualEnerACS * ((1 + enerACS.getTasaEscal()) / ((TASA_DESCUENTO - enerACS.getTasaEscal())) * (1 - Math.pow((1 + enerACS.getTasaEscal()) / (1 + TASA_DESCUENTO), i+1)) 
                    - (1 + enerACS.getTasaEscal()) / (TASA_DESCUENTO - enerACS.getTasaEscal()) * (1 - Math.pow((1 + enerACS.getTasaEscal()) / (1 + TASA_DESCUENTO), i))));
        }
            // Emissions are consumption × emission factor / 1000, the same every year. The social
            // cost of year i+1 is discounted by (1 + TASA_DESCUENTO)^(i+1); for example, 1000
            // becomes 943.40 and then 890.00.
            emisAnualCO2ACS = (consumoACSAnual * enerACS.getFactEmis()) / 1000;
            costoSocialAnualCO2ACS = emisAnualCO2ACS * COSTO_SOCIAL_CO2;
            
            for (int i = 0; i < PERIODO_ESTUDIO; i++) {
                emisCO2ACS.set(i, emisAnualCO2ACS);
                costoSocialCO2ACS.set(i, costoSocialAnualCO2ACS / Math.pow(1 + TASA_DESCUENTO, i+1));                
            }
            
        }
        if (enerCalef != null) {
            // Heating is priced with enerCalef, using the annual consumption in its rounded form.
            costoAnualEnerCalef = consumoCalefAnual * enerCalef.getPrecio() * IVA;
            costoSocialAnualEnerCalef = consumoCalefAnual * enerCalef.getPrecio();
            costoEnerCalefM2 = costoAnualEnerCalef / supUtil;
            costoSocialEnerCalefM2 = costoSocialAnualEnerCalef / supUtil;
            
            costoEnerCalef.set(0, costoAnualEnerCalef * ((1 + enerCalef.getTasaEscal()) / ((TASA_DESCUENTO - enerCalef.getTasaEscal()))) * (1 - Math.pow((1 + enerCalef.getTasaEscal()) / (1 + TASA_DESCUENTO), 1)));
            costoSocialEnerCalef.set(0, costoSocialAnualEnerCalef * ((1 + enerCalef.getTasaEscal()) / ((TASA_DESCUENTO - enerCalef.getTasaEscal()))) * (1 - Math.pow((1 + enerCalef.getTasaEscal()) / (1 + TASA_DESCUENTO), 1)));
            for (int i = 1; i < PERIODO_ESTUDIO; i++) {
                costoEnerCalef.set(i, costoAnualEnerCalef * ((1 + enerCalef.getTasaEscal()) / ((TASA_DESCUENTO - enerCalef.getTasaEscal())) * (1 - Math.pow((1 + enerCalef.getTasaEscal()) / (1 + TASA_DESCUENTO), i+1)) 
                        - (1 + enerCalef.getTasaEscal()) / (TASA_DESCUENTO - enerCalef.getTasaEscal()) * (1 - Math.pow((1 + enerCalef.getTasaEscal()) / (1 + TASA_DESCUENTO), i))));
                
                costoSocialEnerCalef.set(i, costoSocialAnualEnerCalef * ((1 + enerCalef.getTasaEscal()) / ((TASA_DESCUENTO - enerCalef.getTasaEscal())) * (1 - Math.pow((1 + enerCalef.getTasaEscal()) / (1 + TASA_DESCUENTO), i+1)) 
                        - (1 + enerCalef.getTasaEscal()) / (TASA_DESCUENTO - enerCalef.getTasaEscal()) * (1 - Math.pow((1 + enerCalef.getTasaEscal()) / (1 + TASA_DESCUENTO), i))));
            }           
            
            emisAnualCO2Calef = (consumoCalefAnual * enerCalef.getFactEmis()) / 1000;
            costoSocialAnualCO2Calef = emisAnualCO2Calef * COSTO_SOCIAL_CO2;
            
            for (int i = 0; i < PERIODO_ESTUDIO; i++) {
                emisCO2Calef.set(i, emisAnualCO2Calef);
                costoSocialCO2Calef.set(i, costoSocialAnualCO2Calef / Math.pow(1 + TASA_DESCUENTO, i + 1));                
            }
        }
        if (enerRefri != null) {
            // Cooling follows the heating pattern, with enerRefri's price, escalation and emission
            // factor.
            costoAnualEnerRefri = consumoRefriAnual * enerRefri.getPrecio() * IVA;
            costoSocialAnualEnerRefri = consumoRefriAnual * enerRefri.getPrecio();
            costoEnerRefriM2 = costoAnualEnerRefri / supUtil;
            costoSocialEnerRefriM2 = costoSocialAnualEnerRefri / supUtil;
            
            costoEnerRefri.set(0, costoAnualEnerRefri * ((1 + enerRefri.getTasaEscal()) / ((TASA_DESCUENTO - enerRefri.getTasaEscal()))) * (1 - Math.pow((1 + enerRefri.getTasaEscal()) / (1 + TASA_DESCUENTO), 1)));
            costoSocialEnerRefri.set(0, costoSocialAnualEnerRefri * ((1 + enerRefri.getTasaEscal()) / ((TASA_DESCUENTO - enerRefri.getTasaEscal()))) * (1 - Math.pow((1 + enerRefri.getTasaEscal()) / (1 + TASA_DESCUENTO), 1)));
            for (int i = 1; i < PERIODO_ESTUDIO; i++) {
                costoEnerRefri.set(i, costoAnualEnerRefri * ((1 + enerRefri.getTasaEscal()) / ((TASA_DESCUENTO - enerRefri.getTasaEscal())) * (1 - Math.pow((1 + enerRefri.getTasaEscal()) / (1 + TASA_DESCUENTO), i+1)) 
                        - (1 + enerRefri.getTasaEscal()) / (TASA_DESCUENTO - enerRefri.getTasaEscal()) * (1 - Math.pow((1 + enerRefri.getTasaEscal()) / (1 + TASA_DESCUENTO), i))));
                
                costoSocialEnerRefri.set(i, costoSocialAnualEnerRefri * ((1 + enerRefri.getTasaEscal()) / ((TASA_DESCUENTO - enerRefri.getTasaEscal())) * (1 - Math.pow((1 + enerRefri.getTasaEscal()) / (1 + TASA_DESCUENTO), i+1)) 
                        - (1 + enerRefri.getTasaEscal()) / (TASA_DESCUENTO - enerRefri.getTasaEscal()) * (1 - Math.pow((1 + enerRefri.getTasaEscal()) / (1 + TASA_DESCUENTO), i))));
            }           
            
            emisAnualCO2Refri = (consumoRefriAnual * enerRefri.getFactEmis()) / 1000;
            costoSocialAnualCO2Refri = emisAnualCO2Refri * COSTO_SOCIAL_CO2;
            
            for (int i = 0; i < PERIODO_ESTUDIO; i++) {
                emisCO2Refri.set(i, emisAnualCO2Refri);
                costoSocialCO2Refri.set(i, costoSocialAnualCO2Refri / Math.pow(1 + TASA_DESCUENTO, i + 1));                
            }
        }

        // Lighting is costed with enerElect without a null check, so enerElect must always be set.
        // The full lighting consumption is used here; PV is credited later as a saving.
        costoAnualEnerIlum = consumoIlumAnual * enerElect.getPrecio() * IVA;
        costoSocialAnualEnerIlum = consumoIlumAnual * enerElect.getPrecio();
        costoEnerIlumM2 = costoAnualEnerIlum / supUtil;
        costoSocialEnerIlumM2 = costoSocialAnualEnerIlum / supUtil;
        
        costoEnerIlum.set(0, costoAnualEnerIlum * ((1 + enerElect.getTasaEscal()) / ((TASA_DESCUENTO - enerElect.getTasaEscal()))) * (1 - Math.pow((1 + enerElect.getTasaEscal()) / (1 + TASA_DESCUENTO), 1)));
        costoSocialEnerIlum.set(0, costoSocialAnualEnerIlum * ((1 + enerElect.getTasaEscal()) / ((TASA_DESCUENTO - enerElect.getTasaEscal()))) * (1 - Math.pow((1 + enerElect.getTasaEscal()) / (1 + TASA_DESCUENTO), 1)));
        for (int i = 1; i < PERIODO_ESTUDIO; i++) {
            costoEnerIlum.set(i, costoAnualEnerIlum * ((1 + enerElect.getTasaEscal()) / ((TASA_DESCUENTO - enerElect.getTasaEscal())) * (1 - Math.pow((1 + enerElect.getTasaEscal()) / (1 + TASA_DESCUENTO), i+1)) 
                    - (1 + enerElect.getTasaEscal()) / (TASA_DESCUENTO - enerElect.getTasaEscal()) * (1 - Math.pow((1 + enerElect.getTasaEscal()) / (1 + TASA_DESCUENTO), i))));
            
            costoSocialEnerIlum.set(i, costoSocialAnualEnerIlum * ((1 + enerElect.getTasaEscal()) / ((TASA_DESCUENTO - enerElect.getTasaEscal())) * (1 - Math.pow((1 + enerElect.getTasaEscal()) / (1 + TASA_DESCUENTO), i+1)) 
                    - (1 + enerElect.getTasaEscal()) / (TASA_DESCUENTO - enerElect.getTasaEscal()) * (1 - Math.pow((1 + enerElect.getTasaEscal()) / (1 + TASA_DESCUENTO), i))));
        }           
        
        emisAnualCO2Ilum = (consumoIlumAnual * enerElect.getFactEmis()) / 1000;
        costoSocialAnualCO2Ilum = emisAnualCO2Ilum * COSTO_SOCIAL_CO2;
        
        for (int i = 0; i < PERIODO_ESTUDIO; i++) {
            emisCO2Ilum.set(i, emisAnualCO2Ilum);
            costoSocialCO2Ilum.set(i, costoSocialAnualCO2Ilum / Math.pow(1 + TASA_DESCUENTO, i + 1));                
        }

        // Other equipment uses the same electricity tariff and escalation as lighting.
        costoAnualEnerEqs = consumoEqsAnual * enerElect.getPrecio() * IVA;
        costoSocialAnualEnerEqs = consumoEqsAnual * enerElect.getPrecio();
        costoEnerEqsM2 = costoAnualEnerEqs / supUtil;
        costoSocialEnerEqsM2 = costoSocialAnualEnerEqs / supUtil;
        
        costoEnerEqs.set(0, costoAnualEnerEqs * ((1 + enerElect.getTasaEscal()) / ((TASA_DESCUENTO - enerElect.getTasaEscal()))) * (1 - Math.pow((1 + enerElect.getTasaEscal()) / (1 + TASA_DESCUENTO), 1)));
        costoSocialEnerEqs.set(0, costoSocialAnualEnerEqs * ((1 + enerElect.getTasaEscal()) / ((TASA_DESCUENTO - enerElect.getTasaEscal()))) * (1 - Math.pow((1 + enerElect.getTasaEscal()) / (1 + TASA_DESCUENTO), 1)));
        for (int i = 1; i < PERIODO_ESTUDIO; i++) {
            costoEnerEqs.set(i, costoAnualEnerEqs * ((1 + enerElect.getTasaEscal()) / ((TASA_DESCUENTO - enerElect.getTasaEscal())) * (1 - Math.pow((1 + enerElect.getTasaEscal()) / (1 + TASA_DESCUENTO), i+1)) 
                    - (1 + enerElect.getTasaEscal()) / (TASA_DESCUENTO - enerElect.getTasaEscal()) * (1 - Math.pow((1 + enerElect.getTasaEscal()) / (1 + TASA_DESCUENTO), i))));
            
            costoSocialEnerEqs.set(i, costoSocialAnualEnerEqs * ((1 + enerElect.getTasaEscal()) / ((TASA_DESCUENTO - enerElect.getTasaEscal())) * (1 - Math.pow((1 + enerElect.getTasaEscal()) / (1 + TASA_DESCUENTO), i+1)) 
                    - (1 + enerElect.getTasaEscal()) / (TASA_DESCUENTO - enerElect.getTasaEscal()) * (1 - Math.pow((1 + enerElect.getTasaEscal()) / (1 + TASA_DESCUENTO), i))));
        }           
        
        emisAnualCO2Eqs = consumoEqsAnual * enerElect.getFactEmis() / 1000;
        costoSocialAnualCO2Eqs = emisAnualCO2Eqs * COSTO_SOCIAL_CO2;
        
        for (int i = 0; i < PERIODO_ESTUDIO; i++) {
            emisCO2Eqs.set(i, emisAnualCO2Eqs);
            costoSocialCO2Eqs.set(i, costoSocialAnualCO2Eqs / Math.pow(1 + TASA_DESCUENTO, i + 1));                
        }

        // Cálculo de costos energéticos con cogeneración del SST
        // Ahorros energéticos y económicos por generación con SST
        if (enerACS != null && supInstSST > 0.0) {
            // The solar-thermal saving is priced at the hot-water energy's tariff. It offsets the
            // hot-water cost above, which was computed on the full consumption.
            ahorroAnualEnerACS = aporteSSTAnual
                    * enerACS.getPrecio() * IVA;
            ahorroSocialAnualEnerACS = aporteSSTAnual
                    * enerACS.getPrecio();
            ahorroEnerACSM2 = ahorroAnualEnerACS / supUtil;
            ahorroSocialEnerACSM2 = ahorroSocialAnualEnerACS / supUtil;
            
            ahorroEnerACS.set(0, ahorroAnualEnerACS * ((1 + enerACS.getTasaEscal()) / ((TASA_DESCUENTO - enerACS.getTasaEscal()))) * (1 - Math.pow((1 + enerACS.getTasaEscal()) / (1 + TASA_DESCUENTO), 1)));
            ahorroSocialEnerACS.set(0, ahorroSocialAnualEnerACS * ((1 + enerACS.getTasaEscal()) / ((TASA_DESCUENTO - enerACS.getTasaEscal()))) * (1 - Math.pow((1 + enerACS.getTasaEscal()) / (1 + TASA_DESCUENTO), 1)));
            for (int i = 1; i < PERIODO_ESTUDIO; i++) {
                ahorroEnerACS.set(i, ahorroAnualEnerACS * ((1 + enerACS.getTasaEscal()) / ((TASA_DESCUENTO - enerACS.getTasaEscal())) * (1 - Math.pow((1 + enerACS.getTasaEscal()) / (1 + TASA_DESCUENTO), i+1)) 
                        - (1 + enerACS.getTasaEscal()) / (TASA_DESCUENTO - enerACS.getTasaEscal()) * (1 - Math.pow((1 + enerACS.getTasaEscal()) / (1 + TASA_DESCUENTO), i))));
                
                ahorroSocialEnerACS.set(i, ahorroSocialAnualEnerACS * ((1 + enerACS.getTasaEscal()) / ((TASA_DESCUENTO - enerACS.getTasaEscal())) * (1 - Math.pow((1 + enerACS.getTasaEscal()) / (1 + TASA_DESCUENTO), i+1)) 
                        - (1 + enerACS.getTasaEscal()) / (TASA_DESCUENTO - enerACS.getTasaEscal()) * (1 - Math.pow((1 + enerACS.getTasaEscal()) / (1 + TASA_DESCUENTO), i))));
            }           
            
            ahorroEmisAnualCO2ACS = aporteSSTAnual * enerACS.getFactEmis() / 1000;
            ahorroSocialEmisAnualCO2ACS = ahorroEmisAnualCO2ACS * COSTO_SOCIAL_CO2;
            
            for (int i = 0; i < PERIODO_ESTUDIO; i++) {
                ahorroEmisCO2ACS.set(i, ahorroEmisAnualCO2ACS);
                ahorroSocialEmisCO2ACS.set(i, ahorroSocialEmisAnualCO2ACS / Math.pow(1 + TASA_DESCUENTO, i + 1));                
            }
        }
        if (supInstSSF > 0.0) {
            // The PV saving uses only the self-consumed share, so surplus output earns nothing. It
            // is valued at the electricity tariff and escalation.
            ahorroAnualEnerElect = aporteSSFAnualParaCostos * enerElect.getPrecio() * IVA;
            ahorroSocialAnualEnerElect = aporteSSFAnualParaCostos * enerElect.getPrecio();
            ahorroEnerElectM2 = ahorroAnualEnerElect / supUtil;
            ahorroSocialEnerElectM2 = ahorroSocialAnualEnerElect / supUtil;
            
            ahorroEnerElect.set(0, ahorroAnualEnerElect * ((1 + enerElect.getTasaEscal()) / ((TASA_DESCUENTO - enerElect.getTasaEscal()))) * (1 - Math.pow((1 + enerElect.getTasaEscal()) / (1 + TASA_DESCUENTO), 1)));
            ahorroSocialEnerElect.set(0, ahorroSocialAnualEnerElect * ((1 + enerElect.getTasaEscal()) / ((TASA_DESCUENTO - enerElect.getTasaEscal()))) * (1 - Math.pow((1 + enerElect.getTasaEscal()) / (1 + TASA_DESCUENTO), 1)));
            for (int i = 1; i < PERIODO_ESTUDIO; i++) {
                ahorroEnerElect.set(i, ahorroAnualEnerElect * ((1 + enerElect.getTasaEscal()) / ((TASA_DESCUENTO - enerElect.getTasaEscal())) * (1 - Math.pow((1 + enerElect.getTasaEscal()) / (1 + TASA_DESCUENTO), i+1)) 
                        - (1 + enerElect.getTasaEscal()) / (TASA_DESCUENTO - enerElect.getTasaEscal()) * (1 - Math.pow((1 + enerElect.getTasaEscal()) / (1 + TASA_DESCUENTO), i))));
                
                ahorroSocialEnerElect.set(i, ahorroSocialAnualEnerElect * ((1 + enerElect.getTasaEscal()) / ((TASA_DESCUENTO - enerElect.getTasaEscal())) * (1 - Math.pow((1 + enerElect.getTasaEscal()) / (1 + TASA_DESCUENTO), i+1)) 
                        - (1 + enerElect.getTasaEscal()) / (TASA_DESCUENTO - enerElect.getTasaEscal()) * (1 - Math.pow((1 + enerElect.getTasaEscal()) / (1 + TASA_DESCUENTO), i))));
            }           
            
            ahorroEmisAnualCO2Elect = aporteSSFAnualParaCostos * enerElect.getFactEmis() / 1000;
            ahorroSocialEmisAnualCO2Elect = ahorroEmisAnualCO2Elect * COSTO_SOCIAL_CO2;
            
            for (int i = 0; i < PERIODO_ESTUDIO; i++) {
                ahorroEmisCO2Elect.set(i, ahorroEmisAnualCO2Elect);
                ahorroSocialEmisCO2Elect.set(i, ahorroSocialEmisAnualCO2Elect / Math.pow(1 + TASA_DESCUENTO, i + 1));                
            }
        }

        // Per-m2, annual and social totals all follow the same rule: the five category costs minus
        // the solar-thermal and PV savings.
        costoEnergiaM2 = costoEnerACSM2
                + costoEnerCalefM2
                + costoEnerRefriM2
                + costoEnerIlumM2
                + costoEnerEqsM2
                - ahorroEnerACSM2
                - ahorroEnerElectM2;

        costoSocialEnergiaM2 = costoSocialEnerACSM2
                + costoSocialEnerCalefM2
                + costoSocialEnerRefriM2
                + costoSocialEnerIlumM2
                + costoSocialEnerEqsM2
                - ahorroSocialEnerACSM2
                - ahorroSocialEnerElectM2;

        costoEnergiaAnual = costoAnualEnerACS
                + costoAnualEnerCalef
                + costoAnualEnerRefri
                + costoAnualEnerIlum
                + costoAnualEnerEqs
                - ahorroAnualEnerACS
                - ahorroAnualEnerElect;
        
        costoSocialEnergiaAnual = costoSocialAnualEnerACS
                + costoSocialAnualEnerCalef
                + costoSocialAnualEnerRefri
                + costoSocialAnualEnerIlum
                + costoSocialAnualEnerEqs
                - ahorroSocialAnualEnerACS
                - ahorroSocialAnualEnerElect;        

        // The social cost of CO2 nets out the emissions avoided by both solar systems.
        costoSocialCO2Anual = costoSocialAnualCO2ACS
                + costoSocialAnualCO2Calef
                + costoSocialAnualCO2Refri
                + costoSocialAnualCO2Ilum
                + costoSocialAnualCO2Eqs
                - ahorroSocialEmisAnualCO2ACS
                - ahorroSocialEmisAnualCO2Elect;
        // Cálculo de costos anuales totales de energía y CO2 por año
        
       
        for (int i = 0; i < PERIODO_ESTUDIO; i++) {           
            // Year-by-year totals follow the same rule, index by index, so that the lists line up
            // with the base building's during comparison.
            costoEnergia.set(i, costoEnerACS.get(i) 
                    + costoEnerCalef.get(i)
                    + costoEnerRefri.get(i)
                    + costoEnerIlum.get(i)
                    + costoEnerEqs.get(i)
                    - ahorroEnerACS.get(i)
                    - ahorroEnerElect.get(i));

            costoSocialEnergia.set(i,costoSocialEnerACS.get(i) 
                    + costoSocialEnerCalef.get(i)
                    + costoSocialEnerRefri.get(i)
                    + costoSocialEnerIlum.get(i)
                    + costoSocialEnerEqs.get(i)
                    - ahorroSocialEnerACS.get(i)
                    - ahorroSocialEnerElect.get(i));
            
            costoSocialCO2.set(i, costoSocialCO2ACS.get(i) 
                    + costoSocialCO2Calef.get(i)
                    + costoSocialCO2Refri.get(i)
                    + costoSocialCO2Ilum.get(i)
                    + costoSocialCO2Eqs.get(i)
                    - ahorroSocialEmisCO2ACS.get(i)
                    - ahorroSocialEmisCO2Elect.get(i));
        }

        // Cálculo de costos de fabricación y aplicación de componentes,
        // hermeticidad; y de costos de mantención y energéticos
        // de componentes y equipos
        this.costoTI = 0;
        // Investment and maintenance accumulators are reset before summing over the envelope
        // elements.
        this.costoSocialTI = 0;
        this.costoHermetTDRe = 0;
        this.costoSocialHermetTDRe = 0;
        this.costoMantCerrM2 = 0;
        this.costoSocialMantCerrM2 = 0;
        this.costoMantCerrAnual = 0;
        this.costoSocialMantCerrAnual = 0;
        this.costoVanos = 0;
        this.costoSocialVanos = 0;
        this.costoMantVanosM2 = 0;
        this.costoSocialMantVanosM2 = 0;
        this.costoMantVanosAnual = 0;
        this.costoSocialMantVanosAnual = 0;
        this.costoProtSolar = 0;
        this.costoSocialProtSolar = 0;
        this.costoMantProtSolarM2 = 0;
        this.costoSocialMantProtSolarM2 = 0;
        this.costoMantProtSolarAnual = 0;
        this.costoSocialMantProtSolarAnual = 0;        

        // Zero-filled slots for the yearly maintenance lists, which the envelope loop adds into
        // with set.
        for (int i = 0; i < PERIODO_ESTUDIO; i++) {
            costoMantCerr.add(i, 0.0);
            costoSocialMantCerr.add(i, 0.0);
            costoMantVanos.add(i, 0.0);
            costoSocialMantVanos.add(i, 0.0);
            costoMantProtSolar.add(i, 0.0);
            costoSocialMantProtSolar.add(i, 0.0);           
        }

        // Insulation and airtightness costs are required for each facade; windows and solar
        // protection are optional and counted only when present.
        for (int i = 0; i < fachadas.size(); i++) {
            costoTI += fachadas.get(i).getAislacion().getCosto();
            costoSocialTI += fachadas.get(i).getAislacion().getCostoSocial();
            costoHermetTDRe += fachadas.get(i).getHermeticidad().getCosto();
            costoSocialHermetTDRe += fachadas.get(i).getHermeticidad().getCostoSocial();
            if (fachadas.get(i).getVanos() != null) {
                costoVanos += fachadas.get(i).getVanos().getCosto();
                costoSocialVanos += fachadas.get(i).getVanos().getCostoSocial();
            }
            if (fachadas.get(i).getProtSolar() != null) {
                costoProtSolar += fachadas.get(i).getProtSolar().getCosto();
                costoSocialProtSolar += fachadas.get(i).getProtSolar().getCostoSocial();
            }

            // For insulation named exactly "E.I.F.S.", the opaque-part maintenance comes from the
            // insulation's own figures. Otherwise it comes from the facade's figures. The per-m2
            // values are weighted by opaque area.
            if (fachadas.get(i).getAislacion().getNombre().equals("E.I.F.S.")) {
                costoMantCerrM2 += fachadas.get(i).getAislacion().getCostoMantM2()
                        * fachadas.get(i).getSupCerr();
                costoSocialMantCerrM2 += fachadas.get(i).getAislacion().getCostoSocialMantM2()
                        * fachadas.get(i).getSupCerr();
                costoMantCerrAnual += fachadas.get(i).getAislacion().getCostoMantAnual();
                costoSocialMantCerrAnual += fachadas.get(i).getAislacion().getCostoSocialMantAnual();
            } else {
                costoMantCerrM2 += fachadas.get(i).getCostoMantM2()
                        * fachadas.get(i).getSupCerr();
                costoSocialMantCerrM2 += fachadas.get(i).getCostoSocialMantM2()
                        * fachadas.get(i).getSupCerr();
                costoMantCerrAnual += fachadas.get(i).getCostoMantAnual();
                costoSocialMantCerrAnual += fachadas.get(i).getCostoSocialMantAnual();
            }
            // Window maintenance per m2 is weighted by window area before the division by
            // supTotVanos further down.
            if (fachadas.get(i).getVanos() != null) {
                costoMantVanosM2 += fachadas.get(i).getVanos().getCostoMantM2()
                        * fachadas.get(i).getSupVanos();
                costoSocialMantVanosM2 += fachadas.get(i).getVanos().getCostoSocialMantM2()
                        * fachadas.get(i).getSupVanos();
                costoMantVanosAnual += fachadas.get(i).getVanos().getCostoMantAnual();
                costoSocialMantVanosAnual += fachadas.get(i).getVanos().getCostoSocialMantAnual();
            }            

            // The yearly maintenance lists of each facade, insulation and window set must have at
            // least PERIODO_ESTUDIO entries, because they are read by index.
            for (int j = 0; j < PERIODO_ESTUDIO; j++) {
                if (fachadas.get(i).getAislacion().getNombre().equals("E.I.F.S.")) {
                    costoMantCerr.set(j, costoMantCerr.get(j) + fachadas.get(i).getAislacion().getCostoMant().get(j));
                    costoSocialMantCerr.set(j, costoSocialMantCerr.get(j) + fachadas.get(i).getAislacion().getCostoSocialMant().get(j));
                } else {
                    costoMantCerr.set(j, costoMantCerr.get(j) + fachadas.get(i).getCostoMant().get(j));
                    costoSocialMantCerr.set(j, costoSocialMantCerr.get(j) + fachadas.get(i).getCostoSocialMant().get(j));
                }
                if (fachadas.get(i).getVanos() != null) {
                    costoMantVanos.set(j, costoMantVanos.get(j) + fachadas.get(i).getVanos().getCostoMant().get(j));
                    costoSocialMantVanos.set(j, costoSocialMantVanos.get(j) + fachadas.get(i).getVanos().getCostoSocialMant().get(j));
                }                
            }

            // Solar-protection maintenance is weighted by the protection's own area, which matches
            // the supTotProtSolar divisor.
            if (fachadas.get(i).getProtSolar() != null) {
                for (int j = 0; j < PERIODO_ESTUDIO; j++) {
                    costoMantProtSolar.set(j, costoMantProtSolar.get(j) + fachadas.get(i).getProtSolar().getCostoMant().get(j));
                    costoSocialMantProtSolar.set(j, costoSocialMantProtSolar.get(j) + fachadas.get(i).getProtSolar().getCostoSocialMant().get(j));
                } 
                costoMantProtSolarM2 += fachadas.get(i).getProtSolar().getCostoMantM2()
                        * fachadas.get(i).getProtSolar().getSuperficie();
                costoSocialMantProtSolarM2 += fachadas.get(i).getProtSolar().getCostoSocialMantM2()
                        * fachadas.get(i).getProtSolar().getSuperficie();
                costoMantProtSolarAnual += fachadas.get(i).getProtSolar().getCostoMantAnual();
                costoSocialMantProtSolarAnual += fachadas.get(i).getProtSolar().getCostoSocialMantAnual();
            }
        }

        // Ground-contact walls add insulation, airtightness and window costs, including window
        // maintenance, but no maintenance for their opaque part.
        for (int i = 0; i < mns.size(); i++) {
            costoTI += mns.get(i).getAislacion().getCosto();
            costoSocialTI += mns.get(i).getAislacion().getCostoSocial();
            costoHermetTDRe += mns.get(i).getHermeticidad().getCosto();
            costoSocialHermetTDRe += mns.get(i).getHermeticidad().getCostoSocial();
            if (mns.get(i).getVanos() != null) {
                costoVanos += mns.get(i).getVanos().getCosto();
                costoSocialVanos += mns.get(i).getVanos().getCostoSocial();
            }
            if (mns.get(i).getVanos() != null) {
                costoMantVanosM2 += mns.get(i).getVanos().getCostoMantM2()
                        * mns.get(i).getSupVanos();
                costoSocialMantVanosM2 += mns.get(i).getVanos().getCostoSocialMantM2()
                        * mns.get(i).getSupVanos();
                costoMantVanosAnual += mns.get(i).getVanos().getCostoMantAnual();
                costoSocialMantVanosAnual += mns.get(i).getVanos().getCostoSocialMantAnual();
                for (int j = 0; j < PERIODO_ESTUDIO; j++) {
                    costoMantVanos.set(j, costoMantVanos.get(j) + mns.get(i).getVanos().getCostoMant().get(j));
                    costoSocialMantVanos.set(j, costoSocialMantVanos.get(j) + mns.get(i).getVanos().getCostoSocialMant().get(j));
                }
            }            
        }

        // Roofs, cantilevered floors, ventilated floors and uncovered ceilings add only insulation
        // and airtightness investment. Each of them therefore needs an Aislacion and a
        // Hermeticidad here.
        for (int i = 0; i < tch.size(); i++) {
            costoTI += tch.get(i).getAislacion().getCosto();
            costoSocialTI += tch.get(i).getAislacion().getCostoSocial();
            costoHermetTDRe += tch.get(i).getHermeticidad().getCosto();
            costoSocialHermetTDRe += tch.get(i).getHermeticidad().getCostoSocial();
            for (int j = 0; j < PERIODO_ESTUDIO; j++) {
                
            }
        }

        for (int i = 0; i < pv.size(); i++) {
            costoTI += pv.get(i).getAislacion().getCosto();
            costoSocialTI += pv.get(i).getAislacion().getCostoSocial();
            costoHermetTDRe += pv.get(i).getHermeticidad().getCosto();
            costoSocialHermetTDRe += pv.get(i).getHermeticidad().getCostoSocial();
            for (int j = 0; j < PERIODO_ESTUDIO; j++) {
                
            }
        }
        
        for (int i = 0; i < pct.size(); i++) {
            costoTI += pct.get(i).getAislacion().getCosto();
            costoSocialTI += pct.get(i).getAislacion().getCostoSocial();
            costoHermetTDRe += pct.get(i).getHermeticidad().getCosto();
            costoSocialHermetTDRe += pct.get(i).getHermeticidad().getCostoSocial();
            for (int j = 0; j < PERIODO_ESTUDIO; j++) {
                
            }
        }
       
        for (int i = 0; i < cct.size(); i++) {
            costoTI += cct.get(i).getAislacion().getCosto();
            costoSocialTI += cct.get(i).getAislacion().getCostoSocial();
            costoHermetTDRe += cct.get(i).getHermeticidad().getCosto();
            costoSocialHermetTDRe += cct.get(i).getHermeticidad().getCostoSocial();
            for (int j = 0; j < PERIODO_ESTUDIO; j++) {
                
            }
             
        }

        // The airtightness cost is turned into a per-exposed-area rate and rescaled to useful
        // area. For example, 4000 over 200 m² exposed with 100 m² useful gives 2000.0.
        costoHermetTDRe = Calculos.roundDecimal(costoHermetTDRe / supTotExpuesta * supUtil, 2);
        costoSocialHermetTDRe = Calculos.roundDecimal(costoSocialHermetTDRe / supTotExpuesta * supUtil, 2);
        // The summed maintenance becomes a mean per area: opaque facade maintenance over the
        // opaque facade area, and window maintenance over the total window area of facades and
        // ground walls. For example, 40 m² at 2.0 and 60 m² at 1.0 give 140 / 100 = 1.4.
        costoMantCerrM2 /= supTotCerrFach;
        costoSocialMantCerrM2 /= supTotCerrFach;
        costoMantVanosM2 /= supTotVanos;
        costoSocialMantVanosM2 /= supTotVanos;
        // With no shading area the sums are 0 and stay 0 (no 0/0).
        if (supTotProtSolar > 0) {
            costoMantProtSolarM2 /= supTotProtSolar;
            costoSocialMantProtSolarM2 /= supTotProtSolar;
        }

        // Lighting and ventilation systems always count. Their per-m2 maintenance values are added
        // directly, without area weighting.
        costoEquipos = sistIlum.getCosto() + sistVent.getCosto();
        costoSocialEquipos = sistIlum.getCostoSocial() + sistVent.getCostoSocial();
        costoMantEquiposM2 = sistIlum.getCostoMantM2() + sistVent.getCostoMantM2();
        costoSocialMantEquiposM2 = sistIlum.getCostoSocialMantM2() + sistVent.getCostoSocialMantM2();
        costoMantEquiposAnual = sistIlum.getCostoMantAnual() + sistVent.getCostoMantAnual();
        costoSocialMantEquiposAnual = sistIlum.getCostoSocialMantAnual() + sistVent.getCostoSocialMantAnual();

        // Zero-filled first, because the blocks below read each slot before adding to it.
        for (int i = 0; i < PERIODO_ESTUDIO; i++) {
            costoMantEquipos.add(i, 0.0);
            costoSocialMantEquipos.add(i, 0.0);
        }
        
        for (int i = 0; i < PERIODO_ESTUDIO; i++) {
            costoMantEquipos.set(i, costoMantEquipos.get(i) + sistIlum.getCostoMant().get(i) + sistVent.getCostoMant().get(i));
            costoSocialMantEquipos.set(i, costoSocialMantEquipos.get(i) + sistIlum.getCostoSocialMant().get(i) + sistVent.getCostoSocialMant().get(i));
        }

        // Hot-water equipment counts unless its name is "Sin equipo".
        if (!eqACS.getNombre().equals("Sin equipo")) {
            costoEquipos += eqACS.getCosto();
            costoSocialEquipos += eqACS.getCostoSocial();
            costoMantEquiposM2 += eqACS.getCostoMantM2();
            costoSocialMantEquiposM2 += eqACS.getCostoSocialMantM2();
            costoMantEquiposAnual += eqACS.getCostoMantAnual();
            costoSocialMantEquiposAnual += eqACS.getCostoSocialMantAnual(); 
            for (int i = 0; i < PERIODO_ESTUDIO; i++) {
                costoMantEquipos.set(i, costoMantEquipos.get(i) + eqACS.getCostoMant().get(i));
                costoSocialMantEquipos.set(i, costoSocialMantEquipos.get(i) + eqACS.getCostoSocialMant().get(i));    
            }
        }
        // Heating equipment is skipped when it is shared with hot water, so the shared unit is
        // paid for only once, through eqACS.
        if (!eqCalef.getNombre().equals("Sin equipo") && !shareCalefACS) {
            costoEquipos += eqCalef.getCosto();
            costoSocialEquipos += eqCalef.getCostoSocial();
            costoMantEquiposM2 += eqCalef.getCostoMantM2();
            costoSocialMantEquiposM2 += eqCalef.getCostoSocialMantM2();
            costoMantEquiposAnual += eqCalef.getCostoMantAnual();
            costoSocialMantEquiposAnual += eqCalef.getCostoSocialMantAnual();
            for (int i = 0; i < PERIODO_ESTUDIO; i++) {
                costoMantEquipos.set(i, costoMantEquipos.get(i) + eqCalef.getCostoMant().get(i));
                costoSocialMantEquipos.set(i, costoSocialMantEquipos.get(i) + eqCalef.getCostoSocialMant().get(i));    
            }
        }
        // Cooling equipment is skipped when it is shared with heating.
        if (!eqRefri.getNombre().equals("Sin equipo") && !shareRefriCalef) {
            costoEquipos += eqRefri.getCosto();
            costoSocialEquipos += eqRefri.getCostoSocial();
            costoMantEquiposM2 += eqRefri.getCostoMantM2();
            costoSocialMantEquiposM2 += eqRefri.getCostoSocialMantM2();
            costoMantEquiposAnual += eqRefri.getCostoMantAnual();
            costoSocialMantEquiposAnual += eqRefri.getCostoSocialMantAnual();
            for (int i = 0; i < PERIODO_ESTUDIO; i++) {
                costoMantEquipos.set(i, costoMantEquipos.get(i) + eqRefri.getCostoMant().get(i));
                costoSocialMantEquipos.set(i, costoSocialMantEquipos.get(i) + eqRefri.getCostoSocialMant().get(i));    
            }
        }

        // Collector costs are added only when that system is installed, using the collector
        // object's own cost figures.
        if (supInstSST > 0.0) {
            costoEquipos += colSST.getCosto();
            costoSocialEquipos += colSST.getCostoSocial();
            costoMantEquiposM2 += colSST.getCostoMantM2();
            costoSocialMantEquiposM2 += colSST.getCostoSocialMantM2();
            costoMantEquiposAnual += colSST.getCostoMantAnual();
            costoSocialMantEquiposAnual += colSST.getCostoSocialMantAnual();
            for (int i = 0; i < PERIODO_ESTUDIO; i++) {
                costoMantEquipos.set(i, costoMantEquipos.get(i) + colSST.getCostoMant().get(i));
                costoSocialMantEquipos.set(i, costoSocialMantEquipos.get(i) + colSST.getCostoSocialMant().get(i));    
            }
        }

        if (supInstSSF > 0.0) {
            costoEquipos += colSSF.getCosto();
            costoSocialEquipos += colSSF.getCostoSocial();
            costoMantEquiposM2 += colSSF.getCostoMantM2();
            costoSocialMantEquiposM2 += colSSF.getCostoSocialMantM2();
            costoMantEquiposAnual += colSSF.getCostoMantAnual();
            costoSocialMantEquiposAnual += colSSF.getCostoSocialMantAnual(); 
            for (int i = 0; i < PERIODO_ESTUDIO; i++) {
                costoMantEquipos.set(i, costoMantEquipos.get(i) + colSSF.getCostoMant().get(i));
                costoSocialMantEquipos.set(i, costoSocialMantEquipos.get(i) + colSSF.getCostoSocialMant().get(i));    
            }
        }

        // Initial cost adds insulation, airtightness, windows, shading and equipment. The
        // maintenance figures add the cladding, window, shading and equipment groups.
        costoIni = costoTI + costoHermetTDRe + costoVanos + costoProtSolar + costoEquipos;
        costoSocialIni = costoSocialTI + costoSocialHermetTDRe + costoSocialVanos + costoSocialProtSolar + costoSocialEquipos;
        costoMantM2 = costoMantCerrM2 + costoMantVanosM2 + costoMantProtSolarM2 + costoMantEquiposM2;
        costoSocialMantM2 = costoSocialMantCerrM2 + costoSocialMantVanosM2 + costoSocialMantProtSolarM2 + costoSocialMantEquiposM2;
        costoMantAnual = costoMantCerrAnual + costoMantVanosAnual + costoMantProtSolarAnual + costoMantEquiposAnual;
        costoSocialMantAnual = costoSocialMantCerrAnual + costoSocialMantVanosAnual + costoSocialMantProtSolarAnual + costoSocialMantEquiposAnual;
        
        // costoMant and costoSocialMant are built with add on lists that start empty, summing the
        // four maintenance groups year by year.
        for (int i = 0; i < PERIODO_ESTUDIO; i++) {            
            costoMant.add(i, costoMantCerr.get(i) + costoMantVanos.get(i) + costoMantProtSolar.get(i) + costoMantEquipos.get(i));
            costoSocialMant.add(i, costoSocialMantCerr.get(i) + costoSocialMantVanos.get(i) + costoSocialMantProtSolar.get(i) + costoSocialMantEquipos.get(i));
        }               

        // Life-cycle cost is the initial cost plus the summed yearly lists. For example, 10000
        // plus maintenance 3000 plus energy 5000 gives 18000.
        this.costoLCC = costoIni + Calculos.toTotal(costoMant) + Calculos.toTotal(costoEnergia);
        this.costoSocialLCC = costoSocialIni + Calculos.toTotal(costoSocialMant) + Calculos.toTotal(costoSocialEnergia) + Calculos.toTotal(costoSocialCO2);
        // Defaults that are kept when no comparison is requested or when savings never cover the
        // extra investment.
        this.payback = 21;
        this.van = 0;
        this.paybackSocial = 21;
        this.vanSocial = 0;

        if (calcPaybackVan) {
            // Positive when this building costs more up front than the base.
            this.difInversIni = costoIni - ediBase.getCostoIni();
            this.difInversIniSocial = costoSocialIni - ediBase.getCostoSocialIni();

            double ahorroAcum = 0;
            double ahorroSocialAcum = 0;
            boolean foundPayback = false;
            boolean foundSocialPayback = false;

            for (int i = 0; i < PERIODO_ESTUDIO; i++) {
                // Positive when this building spends less than the base that year. After the loop
                // the field keeps only the last year's difference.
                this.difMant = (ediBase.getCostoMant().get(i)
                        + ediBase.getCostoEnergia().get(i))
                        - (this.costoMant.get(i) + this.costoEnergia.get(i));
                this.difMantSocial = (ediBase.getCostoSocialMant().get(i)
                        + ediBase.getCostoSocialEnergia().get(i)
                        + ediBase.getCostoSocialCO2().get(i))
                        - (this.costoSocialMant.get(i)
                                + this.costoSocialEnergia.get(i)
                                + this.costoSocialCO2.get(i));

                ahorroAcum += difMant;
                ahorroSocialAcum += difMantSocial;

                // The first year whose accumulated savings reach the extra investment sets the
                // payback. For example, extra investment 1000 with savings of 300 a year gives
                // 300, 600, 900, 1200, so payback is 4. The flag keeps later years from
                // overwriting it.
                if ((ahorroAcum - difInversIni >= 0) && !foundPayback) {
                    foundPayback = true;
                    this.payback = i + 1;
                }

                if ((ahorroSocialAcum - difInversIniSocial >= 0) && !foundSocialPayback) {
                    foundSocialPayback = true;
                    this.paybackSocial = i + 1;
                }

            }

            // Accumulated savings over all years minus the extra investment, using the per-year
            // entries as stored.
            this.van = ahorroAcum - difInversIni;
            this.vanSocial = ahorroSocialAcum - difInversIniSocial;
        }

        // The last argument is !calcPaybackVan, so Resultado is told whether payback and van were
        // computed.
        Resultado resTot = new Resultado("Total",
                this.demandaCalefAnual, this.demandaRefriAnual, this.demandaACSAnual,
                this.consumoIlumAnual, this.consumoEqsAnual, this.consumoCalefAnual,
                this.consumoRefriAnual, this.consumoACSAnual, aporteSSTAnual, aporteSSFAnual,
                remanenteSSFAnual, consumoNetoAnual, emisCO2Anual,
                Calculos.toTotal(costoSocialCO2),this.costoSocialIni, 
                Calculos.toTotal(costoSocialMant), this.costoSocialLCC, this.paybackSocial, this.vanSocial,
                Calculos.toTotal(costoEnergia), this.costoIni, Calculos.toTotal(costoMant), this.costoLCC,
                this.payback, this.van, !calcPaybackVan);
        
        // Every value of the total result, payback included, is divided by supUtil and rounded to
        // two decimals.
        Resultado resM2 = new Resultado("Por m2",
                Calculos.roundDecimal(this.demandaCalefAnual / supUtil, 2),
                Calculos.roundDecimal(this.demandaRefriAnual / supUtil, 2),
                Calculos.roundDecimal(this.demandaACSAnual / supUtil, 2),
                Calculos.roundDecimal(this.consumoIlumAnual / supUtil, 2),
                Calculos.roundDecimal(this.consumoEqsAnual / supUtil, 2),
                Calculos.roundDecimal(this.consumoCalefAnual / supUtil, 2),
                Calculos.roundDecimal(this.consumoRefriAnual / supUtil, 2),
                Calculos.roundDecimal(this.consumoACSAnual / supUtil, 2),
                Calculos.roundDecimal(aporteSSTAnual / supUtil, 2),
                Calculos.roundDecimal(aporteSSFAnual / supUtil, 2),
                Calculos.roundDecimal(remanenteSSFAnual / supUtil, 2),
                Calculos.roundDecimal(consumoNetoAnual / supUtil, 2),
                Calculos.roundDecimal(emisCO2Anual / supUtil, 2),
                Calculos.roundDecimal(Calculos.toTotal(costoSocialCO2) / supUtil, 2),
                Calculos.roundDecimal(this.costoSocialIni / supUtil, 2),
                Calculos.roundDecimal(Calculos.toTotal(costoSocialMant) / supUtil, 2),
                Calculos.roundDecimal(this.costoSocialLCC / supUtil, 2),
                Calculos.roundDecimal(this.paybackSocial / supUtil, 2),
                Calculos.roundDecimal(this.vanSocial / supUtil, 2),
                Calculos.roundDecimal(Calculos.toTotal(costoEnergia) / supUtil, 2),
                Calculos.roundDecimal(this.costoIni / supUtil, 2),
                Calculos.roundDecimal(Calculos.toTotal(costoMant) / supUtil, 2),
                Calculos.roundDecimal(this.costoLCC / supUtil, 2),
                Calculos.roundDecimal(this.payback / supUtil, 2),
                Calculos.roundDecimal(this.van / supUtil, 2),
                !calcPaybackVan);
        
        // Index 0 holds the totals and index 1 the per-m2 figures.
        return new ArrayList<>(Arrays.asList(resTot,resM2));

    }

    public Comuna getComuna() {
        return comuna;
    }

    public String getDireccion() {
        return direccion;
    }

    public ZonaClimatica getZona() {
        return zona;
    }

    public double getSupUtil() {
        return supUtil;
    }

    public double getAltPlantas() {
        return altPlantas;
    }

    public double getSupCalef() {
        return supCalef;
    }

    public double getSupRefri() {
        return supRefri;
    }

    public double getSupDispSST() {
        return supDispSST;
    }

    public double getSupDispSSF() {
        return supDispSSF;
    }

    public int getNumPlantas() {
        return numPlantas;
    }

    public int getNumOcup() {
        return numOcup;
    }

    public PerfilUso getPerfil() {
        return perfil;
    }

    /**
     * Returns the list held by this object itself, so changes made through it reach the next
     * calcular. The constructor's derived totals are not recomputed.
     */
    public ArrayList<Fachada> getFachadas() {
        return fachadas;
    }

    public ArrayList<Fachada> getMns() {
        return mns;
    }

    public ArrayList<Cerramiento> getTch() {
        return tch;
    }

    public ArrayList<Cerramiento> getPct() {
        return pct;
    }

    public ArrayList<Cerramiento> getPv() {
        return pv;
    }
    
    public ArrayList<Cerramiento> getCct() {
        return cct;
    }

    public Energia getEnerElect() {
        return enerElect;
    }

    public Equipo getEqACS() {
        return eqACS;
    }

    public Energia getEnerACS() {
        return enerACS;
    }

    public boolean isShareCalefACS() {
        return shareCalefACS;
    }

    public Equipo getEqCalef() {
        return eqCalef;
    }

    public Energia getEnerCalef() {
        return enerCalef;
    }

    public double getTempCalef() {
        return tempCalef;
    }

    public Equipo getEqRefri() {
        return eqRefri;
    }

    public Energia getEnerRefri() {
        return enerRefri;
    }

    public double getTempRefri() {
        return tempRefri;
    }

    public boolean isShareRefriCalef() {
        return shareRefriCalef;
    }

    public ColectorSolar getColSST() {
        return colSST;
    }

    public double getSupInstSST() {
        return supInstSST;
    }

    public ColectorSolar getColSSF() {
        return colSSF;
    }

    public double getPotInstSSF() {
        return potInstSSF;
    }

    public double getSupInstSSF() {
        return supInstSSF;
    }

    public SistemaIluminacion getSistIlum() {
        return sistIlum;
    }

    public SistemaVentilacion getSistVent() {
        return sistVent;
    }

    public double getIndAirExtPers() {
        return indAirExtPers;
    }

    public double getIndAirExtSup() {
        return indAirExtSup;
    }

    public double getSupTotCerr() {
        return supTotCerr;
    }

    public double getSupTotFach() {
        return supTotFach;
    }

    public double getSupTotExpuesta() {
        return supTotExpuesta;
    }

    public double getSupTotOpacaMNS() {
        return supTotOpacaMNS;
    }

    public double getSupTotVanosMNS() {
        return supTotVanosMNS;
    }

    public double getTransmOpacaMNS() {
        return transmOpacaMNS;
    }

    public double getTransmVanosMNS() {
        return transmVanosMNS;
    }

    /**
     * Mean U of ground-contact walls including their windows, computed from unrounded area × U
     * sums.
     */
    public double getuMedioMNS() {
        return uMedioMNS;
    }

    public double getTransmMedioMNS() {
        return transmMedioMNS;
    }

    public double getSupTotTCH() {
        return supTotTCH;
    }

    public double getuMedioTCH() {
        return uMedioTCH;
    }

    public double getTransmMedioTCH() {
        return transmMedioTCH;
    }

    public double getAreaSolTotTCH() {
        return areaSolTotTCH;
    }

    public double getSupTotPCT() {
        return supTotPCT;
    }

    public double getuMedioPCT() {
        return uMedioPCT;
    }

    public double getTransmMedioPCT() {
        return transmMedioPCT;
    }

    public double getSupTotCCT() {
        return supTotCCT;
    }

    public double getuMedioCCT() {
        return uMedioCCT;
    }

    public double getTransmMedioCCT() {
        return transmMedioCCT;
    }

    public double getSupTotPV() {
        return supTotPV;
    }

    public double getuMedioPV() {
        return uMedioPV;
    }

    public double getTransmMedioPV() {
        return transmMedioPV;
    }

    
    /**
     * Mean airtightness after the constructor's division by supTotExpuesta.
     */
    public double getHermInicial() {
        return hermInicial;
    }

    /**
     * Returns the live map; its six keys and values are those left at the end of the constructor.
     */
    public HashMap<String, Double> getSupOpacaByOrient() {
        return supOpacaByOrient;
    }

    public HashMap<String, Double> getSupVanosByOrient() {
        return supVanosByOrient;
    }

    public HashMap<String, Double> getuOpacaByOrient() {
        return uOpacaByOrient;
    }

    public HashMap<String, Double> getuVanosByOrient() {
        return uVanosByOrient;
    }

    public HashMap<String, Double> getFsVanosByOrient() {
        return fsVanosByOrient;
    }

    public HashMap<String, Double> getuMedioByOrient() {
        return uMedioByOrient;
    }

    public HashMap<String, Double> getTransmOpacaByOrient() {
        return transmOpacaByOrient;
    }

    public HashMap<String, Double> getTransmVanosByOrient() {
        return transmVanosByOrient;
    }

    public HashMap<String, Double> getTransmMedioByOrient() {
        return transmMedioByOrient;
    }

    public HashMap<String, Double> getAreaSolOpacaByOrient() {
        return areaSolOpacaByOrient;
    }

    public HashMap<String, Double> getAreaSolVanosByOrient() {
        return areaSolVanosByOrient;
    }

    public HashMap<String, Double> getAreaSolTotalByOrient() {
        return areaSolTotalByOrient;
    }

    public double getVolumenEdif() {
        return volumenEdif;
    }

    public double getQ50Inicial() {
        return q50Inicial;
    }

    public double getInfiltInicial() {
        return infiltInicial;
    }

    public double getInfiltIniTot() {
        return infiltIniTot;
    }

    public double getOcupacionSupUtil() {
        return ocupacionSupUtil;
    }

    public double getCargaIntOcupSup() {
        return cargaIntOcupSup;
    }

    public double getCargaIntEqSup() {
        return cargaIntEqSup;
    }

    public double getGanIntOcupTot() {
        return ganIntOcupTot;
    }

    public double getGanIntIlumTot() {
        return ganIntIlumTot;
    }

    public double getAt() {
        return at;
    }

    public double getHtis() {
        return htis;
    }

    /**
     * cm after its final step in the constructor, the per-area mean scaled by supUtil.
     */
    public double getCm() {
        return cm;
    }

    public double getAm() {
        return am;
    }

    public double getHms() {
        return hms;
    }

    public double getHtrem() {
        return htrem;
    }

    public double getTransmTotOpacos() {
        return transmTotOpacos;
    }

    public double getTransmTotVanos() {
        return transmTotVanos;
    }

    public double getDemandaCalefAnual() {
        return demandaCalefAnual;
    }

    public double getDemandaRefriAnual() {
        return demandaRefriAnual;
    }

    public double getDemandaACSAnual() {
        return demandaACSAnual;
    }

    public double getDemandaTotalAnual() {
        return demandaTotalAnual;
    }

    public double getConsumoIlumAnual() {
        return consumoIlumAnual;
    }

    public double getConsumoEqsAnual() {
        return consumoEqsAnual;
    }

    public double getConsumoIlumEqsAnual() {
        return consumoIlumEqsAnual;
    }

    public double getConsumoCalefAnual() {
        return consumoCalefAnual;
    }

    public double getConsumoRefriAnual() {
        return consumoRefriAnual;
    }

    public double getConsumoACSAnual() {
        return consumoACSAnual;
    }

    public double getConsumoTotalAnual() {
        return consumoTotalAnual;
    }

    public double getCostoCalefAnual() {
        return costoCalefAnual;
    }

    public double getCostoRefriAnual() {
        return costoRefriAnual;
    }

    public double getCostoIlumAnual() {
        return costoIlumAnual;
    }

    public double getCostoTotalAnual() {
        return costoTotalAnual;
    }

    public double getEmisCO2Anual() {
        return emisCO2Anual;
    }

    public double getCostoTI() {
        return costoTI;
    }

    public double getCostoSocialTI() {
        return costoSocialTI;
    }

    public double getCostoHermetTDRe() {
        return costoHermetTDRe;
    }

    public double getCostoSocialHermetTDRe() {
        return costoSocialHermetTDRe;
    }

    public double getCostoVanos() {
        return costoVanos;
    }

    public double getCostoSocialVanos() {
        return costoSocialVanos;
    }

    public double getCostoProtSolar() {
        return costoProtSolar;
    }

    public double getCostoSocialProtSolar() {
        return costoSocialProtSolar;
    }

    public double getCostoEquipos() {
        return costoEquipos;
    }

    public double getCostoSocialEquipos() {
        return costoSocialEquipos;
    }

    public double getCostoMantCerrM2() {
        return costoMantCerrM2;
    }

    public double getCostoSocialMantCerrM2() {
        return costoSocialMantCerrM2;
    }

    public double getCostoMantCerrAnual() {
        return costoMantCerrAnual;
    }

    public double getCostoSocialMantCerrAnual() {
        return costoSocialMantCerrAnual;
    }

    public double getCostoMantVanosM2() {
        return costoMantVanosM2;
    }

    public double getCostoSocialMantVanosM2() {
        return costoSocialMantVanosM2;
    }

    public double getCostoMantVanosAnual() {
        return costoMantVanosAnual;
    }

    public double getCostoSocialMantVanosAnual() {
        return costoSocialMantVanosAnual;
    }

    public double getCostoMantProtSolarM2() {
        return costoMantProtSolarM2;
    }

    public double getCostoSocialMantProtSolarM2() {
        return costoSocialMantProtSolarM2;
    }

    public double getCostoMantProtSolarAnual() {
        return costoMantProtSolarAnual;
    }

    public double getCostoSocialMantProtSolarAnual() {
        return costoSocialMantProtSolarAnual;
    }

    public double getCostoMantEquiposM2() {
        return costoMantEquiposM2;
    }

    public double getCostoSocialMantEquiposM2() {
        return costoSocialMantEquiposM2;
    }

    public double getCostoMantEquiposAnual() {
        return costoMantEquiposAnual;
    }

    public double getCostoSocialMantEquiposAnual() {
        return costoSocialMantEquiposAnual;
    }

    public ArrayList<Double> getCostoMantCerr() {
        return costoMantCerr;
    }

    public ArrayList<Double> getCostoSocialMantCerr() {
        return costoSocialMantCerr;
    }

    public ArrayList<Double> getCostoMantVanos() {
        return costoMantVanos;
    }

    public ArrayList<Double> getCostoSocialMantVanos() {
        return costoSocialMantVanos;
    }

    public ArrayList<Double> getCostoMantProtSolar() {
        return costoMantProtSolar;
    }

    public ArrayList<Double> getCostoSocialMantProtSolar() {
        return costoSocialMantProtSolar;
    }

    public ArrayList<Double> getCostoMantEquipos() {
        return costoMantEquipos;
    }

    public ArrayList<Double> getCostoSocialMantEquipos() {
        return costoSocialMantEquipos;
    }

    public double getCostoAnualEnerACS() {
        return costoAnualEnerACS;
    }

    public double getCostoSocialAnualEnerACS() {
        return costoSocialAnualEnerACS;
    }

    public double getCostoEnerACSM2() {
        return costoEnerACSM2;
    }

    public double getCostoSocialEnerACSM2() {
        return costoSocialEnerACSM2;
    }

    public double getEmisAnualCO2ACS() {
        return emisAnualCO2ACS;
    }

    public double getCostoSocialAnualCO2ACS() {
        return costoSocialAnualCO2ACS;
    }

    public double getCostoAnualEnerCalef() {
        return costoAnualEnerCalef;
    }

    public double getCostoSocialAnualEnerCalef() {
        return costoSocialAnualEnerCalef;
    }

    public double getCostoEnerCalefM2() {
        return costoEnerCalefM2;
    }

    public double getCostoSocialEnerCalefM2() {
        return costoSocialEnerCalefM2;
    }

    public double getEmisAnualCO2Calef() {
        return emisAnualCO2Calef;
    }

    public double getCostoSocialAnualCO2Calef() {
        return costoSocialAnualCO2Calef;
    }

    public double getCostoAnualEnerRefri() {
        return costoAnualEnerRefri;
    }

    public double getCostoSocialAnualEnerRefri() {
        return costoSocialAnualEnerRefri;
    }

    public double getCostoEnerRefriM2() {
        return costoEnerRefriM2;
    }

    public double getCostoSocialEnerRefriM2() {
        return costoSocialEnerRefriM2;
    }

    public double getEmisAnualCO2Refri() {
        return emisAnualCO2Refri;
    }

    public double getCostoSocialAnualCO2Refri() {
        return costoSocialAnualCO2Refri;
    }

    public double getCostoAnualEnerIlum() {
        return costoAnualEnerIlum;
    }

    public double getCostoSocialAnualEnerIlum() {
        return costoSocialAnualEnerIlum;
    }

    public double getCostoEnerIlumM2() {
        return costoEnerIlumM2;
    }

    public double getCostoSocialEnerIlumM2() {
        return costoSocialEnerIlumM2;
    }

    public double getEmisAnualCO2Ilum() {
        return emisAnualCO2Ilum;
    }

    public double getCostoSocialAnualCO2Ilum() {
        return costoSocialAnualCO2Ilum;
    }

    public double getCostoAnualEnerEqs() {
        return costoAnualEnerEqs;
    }

    public double getCostoSocialAnualEnerEqs() {
        return costoSocialAnualEnerEqs;
    }

    public double getCostoEnerEqsM2() {
        return costoEnerEqsM2;
    }

    public double getCostoSocialEnerEqsM2() {
        return costoSocialEnerEqsM2;
    }

    public double getEmisAnualCO2Eqs() {
        return emisAnualCO2Eqs;
    }

    public double getCostoSocialAnualCO2Eqs() {
        return costoSocialAnualCO2Eqs;
    }

    public double getAhorroAnualEnerACS() {
        return ahorroAnualEnerACS;
    }

    public double getAhorroSocialAnualEnerACS() {
        return ahorroSocialAnualEnerACS;
    }

    public double getAhorroEnerACSM2() {
        return ahorroEnerACSM2;
    }

    public double getAhorroSocialEnerACSM2() {
        return ahorroSocialEnerACSM2;
    }

    public double getAhorroEmisAnualCO2ACS() {
        return ahorroEmisAnualCO2ACS;
    }

    public double getAhorroSocialEmisAnualCO2ACS() {
        return ahorroSocialEmisAnualCO2ACS;
    }

    public double getAhorroAnualEnerElect() {
        return ahorroAnualEnerElect;
    }

    public double getAhorroSocialAnualEnerElect() {
        return ahorroSocialAnualEnerElect;
    }

    public double getAhorroEnerElectM2() {
        return ahorroEnerElectM2;
    }

    public double getAhorroSocialEnerElectM2() {
        return ahorroSocialEnerElectM2;
    }

    public double getAhorroEmisAnualCO2Elect() {
        return ahorroEmisAnualCO2Elect;
    }

    public double getAhorroSocialEmisAnualCO2Elect() {
        return ahorroSocialEmisAnualCO2Elect;
    }

    public ArrayList<Double> getCostoEnerACS() {
        return costoEnerACS;
    }

    public ArrayList<Double> getCostoSocialEnerACS() {
        return costoSocialEnerACS;
    }

    public ArrayList<Double> getEmisCO2ACS() {
        return emisCO2ACS;
    }

    public ArrayList<Double> getCostoSocialCO2ACS() {
        return costoSocialCO2ACS;
    }

    public ArrayList<Double> getCostoEnerCalef() {
        return costoEnerCalef;
    }

    public ArrayList<Double> getCostoSocialEnerCalef() {
        return costoSocialEnerCalef;
    }

    public ArrayList<Double> getEmisCO2Calef() {
        return emisCO2Calef;
    }

    public ArrayList<Double> getCostoSocialCO2Calef() {
        return costoSocialCO2Calef;
    }

    public ArrayList<Double> getCostoEnerRefri() {
        return costoEnerRefri;
    }

    public ArrayList<Double> getCostoSocialEnerRefri() {
        return costoSocialEnerRefri;
    }

    public ArrayList<Double> getEmisCO2Refri() {
        return emisCO2Refri;
    }

    public ArrayList<Double> getCostoSocialCO2Refri() {
        return costoSocialCO2Refri;
    }

    public ArrayList<Double> getCostoEnerIlum() {
        return costoEnerIlum;
    }

    public ArrayList<Double> getCostoSocialEnerIlum() {
        return costoSocialEnerIlum;
    }

    public ArrayList<Double> getEmisCO2Ilum() {
        return emisCO2Ilum;
    }

    public ArrayList<Double> getCostoSocialCO2Ilum() {
        return costoSocialCO2Ilum;
    }

    public ArrayList<Double> getCostoEnerEqs() {
        return costoEnerEqs;
    }

    public ArrayList<Double> getCostoSocialEnerEqs() {
        return costoSocialEnerEqs;
    }

    public ArrayList<Double> getEmisCO2Eqs() {
        return emisCO2Eqs;
    }

    public ArrayList<Double> getCostoSocialCO2Eqs() {
        return costoSocialCO2Eqs;
    }

    public ArrayList<Double> getAhorroEnerACS() {
        return ahorroEnerACS;
    }

    public ArrayList<Double> getAhorroSocialEnerACS() {
        return ahorroSocialEnerACS;
    }

    public ArrayList<Double> getAhorroEmisCO2ACS() {
        return ahorroEmisCO2ACS;
    }

    public ArrayList<Double> getAhorroSocialEmisCO2ACS() {
        return ahorroSocialEmisCO2ACS;
    }

    public ArrayList<Double> getAhorroEnerElect() {
        return ahorroEnerElect;
    }

    public ArrayList<Double> getAhorroSocialEnerElect() {
        return ahorroSocialEnerElect;
    }

    public ArrayList<Double> getAhorroEmisCO2Elect() {
        return ahorroEmisCO2Elect;
    }

    public ArrayList<Double> getAhorroSocialEmisCO2Elect() {
        return ahorroSocialEmisCO2Elect;
    }

    public double getCostoIni() {
        return costoIni;
    }

    public double getCostoSocialIni() {
        return costoSocialIni;
    }

    public double getCostoMantM2() {
        return costoMantM2;
    }

    public double getCostoSocialMantM2() {
        return costoSocialMantM2;
    }

    public double getCostoMantAnual() {
        return costoMantAnual;
    }

    public double getCostoSocialMantAnual() {
        return costoSocialMantAnual;
    }

    /**
     * Read by index when another building uses this one as its base, so calcular must have run
     * before.
     */
    public ArrayList<Double> getCostoMant() {
        return costoMant;
    }

    public ArrayList<Double> getCostoSocialMant() {
        return costoSocialMant;
    }

    public double getCostoEnergiaM2() {
        return costoEnergiaM2;
    }

    public double getCostoSocialEnergiaM2() {
        return costoSocialEnergiaM2;
    }

    public double getCostoEnergiaAnual() {
        return costoEnergiaAnual;
    }

    public double getCostoSocialEnergiaAnual() {
        return costoSocialEnergiaAnual;
    }

    public ArrayList<Double> getCostoEnergia() {
        return costoEnergia;
    }

    public ArrayList<Double> getCostoSocialEnergia() {
        return costoSocialEnergia;
    }

    public double getCostoSocialCO2Anual() {
        return costoSocialCO2Anual;
    }

    public ArrayList<Double> getCostoSocialCO2() {
        return costoSocialCO2;
    }

    public double getCostoLCC() {
        return costoLCC;
    }

    public double getCostoSocialLCC() {
        return costoSocialLCC;
    }

    public double getDifInversIni() {
        return difInversIni;
    }

    public double getDifInversIniSocial() {
        return difInversIniSocial;
    }

    /**
     * Holds the last year's cost difference from the payback loop, or 0 if no comparison was run.
     */
    public double getDifMant() {
        return difMant;
    }

    public double getDifMantSocial() {
        return difMantSocial;
    }

    /**
     * 21 unless the comparison found a year whose accumulated savings covered the extra
     * investment.
     */
    public double getPayback() {
        return payback;
    }

    public double getPaybackSocial() {
        return paybackSocial;
    }

    public double getVan() {
        return van;
    }

    public double getVanSocial() {
        return vanSocial;
    }

    public double getSupTotCerrFach() {
        return supTotCerrFach;
    }

    public double getSupTotVanos() {
        return supTotVanos;
    }

    public double getSupTotProtSolar() {
        return supTotProtSolar;
    }

    
}

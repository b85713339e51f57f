package garredex;

import java.util.ArrayList;

/**
 * clase cerramiento
 */
public class Cerramiento
{
    /**
     * Envelope element that Fachada extends; every field is final and set only in the constructor.
     */
    private final String solConstr;
    private final double supTot; // [m2]
    private final double uCerr; // [W/m2K]
    /**
     * Hermeticidad and Aislacion are held as references and may be null; getters return them
     * unchanged.
     */
    private final Hermeticidad hermeticidad;
    private final double cm; // [US$/°C anual]
    private final double am; // [W/°C anual]
    private final Aislacion aislacion;
    /**
     * Per-m2, annual and per-period maintenance costs are stored separately; nothing here derives
     * one from another, so they must be kept consistent by the caller.
     */
    private final double costoMantM2; // [US$/m2 anual]
    private final double costoSocialMantM2; // [US$/m2 anual]

    private final double costoMantAnual; // [US$ anual]
    private final double costoSocialMantAnual; // [US$ anual]

    /**
     * The lists are kept by reference without copying.
     */
    private final ArrayList<Double> costoMant; // [US$]
    private final ArrayList<Double> costoSocialMant; // [US$]

    private final double periodMant; // [año]

    /**
     * constructor de clase
     *
     * @param sc solucion constructiva
     * @param s superficie
     * @param uc u cerr
     * @param h hermeticidad
     * @param cm conductancia material
     * @param am area material
     * @param a aislacion
     * @param cmm2 costo mant m2
     * @param csmm2 costo social mant m2
     * @param cma costo mant anual
     * @param csma costo social mant anual
     * @param costoMant costo mant
     * @param costoSocialMant costo social mant
     * @param periodMant periodo mant
     */
    public Cerramiento(String sc, double s, double uc, Hermeticidad h,
            double cm, double am, Aislacion a, double cmm2, double csmm2, 
            double cma, double csma, ArrayList<Double> costoMant,
            ArrayList<Double> costoSocialMant, double periodMant)
    {
        // Several parameters share the field names, so those assignments need "this."; without it
        // the parameter is assigned to itself and the final field stays unset, which does not
        // compile.
        solConstr = sc;
        supTot = s;
        uCerr = uc;
        hermeticidad = h;
        this.cm = cm;
        this.am = am;
        aislacion = a;
        costoMantM2 = cmm2;
        costoSocialMantM2 = csmm2;
        costoMantAnual = cma;
        costoSocialMantAnual = csma;        
        this.costoMant = costoMant;
        this.costoSocialMant = costoSocialMant;
        
        this.periodMant = periodMant;
    }

    /**
     * getter para solConstr
     *
     * @return el atributo solConstr
     */
    public String getSolConstr()
    {
        return this.solConstr;
    }

    /**
     * getter para supTot
     *
     * @return el atributo supTot
     */
    public double getSupTot()
    {
        return this.supTot;
    }

    /**
     * getter para uCerr
     *
     * @return el atributo uCerr
     */
    public double getuCerr()
    {
        return this.uCerr;
    }

    /**
     * getter para hermeticidad
     *
     * @return el atributo hermeticidad
     */
    public Hermeticidad getHermeticidad()
    {
        return this.hermeticidad;
    }

    /**
     * getter para cm
     *
     * @return el atributo cm
     */
    public double getCm()
    {
        return this.cm;
    }

    /**
     * getter para am
     *
     * @return el atributo am
     */
    public double getAm()
    {
        return this.am;
    }

    /**
     * getter para aislacion
     *
     * @return el atributo aislacion
     */
    public Aislacion getAislacion()
    {
        return this.aislacion;
    }

    /**
     * getter para costo mant m2
     *
     * @return el atributo costoMantM2
     */
    public double getCostoMantM2()
    {
        return this.costoMantM2;
    }

    /**
     * getter para costo social mant m2
     *
     * @return el atributo costoSocialMantM2
     */
    public double getCostoSocialMantM2()
    {
        return this.costoSocialMantM2;
    }

    /**
     * getter para costo mant anual
     *
     * @return el atributo costoMantAnual
     */
    public double getCostoMantAnual()
    {
        return this.costoMantAnual;
    }

    /**
     * getter para costo social mant anual
     *
     * @return el atributo costoSocialMantAnual
     */
    public double getCostoSocialMantAnual()
    {
        return this.costoSocialMantAnual;
    }

    /**
     * getter para costo mant
     *
     * @return el atributo costoMant
     */
    public ArrayList<Double> getCostoMant()
    {
        // Returns the internal list; edits by the caller alter this element's costs.
        return this.costoMant;
    }

    /**
     * getter para costo social mant
     *
     * @return el atributo costoSocialMant
     */
    public ArrayList<Double> getCostoSocialMant()
    {
        return this.costoSocialMant;
    }

    /**
     * getter para periodo mant
     *
     * @return el atributo periodMant
     */
    public double getPeriodMant()
    {
        return this.periodMant;
    }
}

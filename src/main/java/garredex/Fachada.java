package garredex;

import java.util.ArrayList;

/**
 * clase que incluye características de las fachadas
 */
public class Fachada extends Cerramiento
{
    /**
     * Facade: a Cerramiento with orientation, openings and an optional solar protection.
     */
    private final String orientacion; // orientación
    /**
     * supCerr and supVanos are derived in the constructor from s and the opening percentage.
     */
    private final double supCerr; // [m^2] superficie cerramiento
    private final double supVanos; // [m^2] superficie vanos
    private final double fsVanos;
    private final double fsmLimTDRe;
    private final double uVanos; // [W/m2K]
    private final ProteccionSolar protSolar;
    private final Vano vanos;

    /**
     * Constructor de clase
     *
     * @param sc solucion constructiva
     * @param o orientacion
     * @param s superficie
     * @param pv porcentaje de vanos
     * @param uc u cerr
     * @param fs fs
     * @param fsmlim fsm lim
     * @param uv u vanos
     * @param h hermeticidad
     * @param cm cm
     * @param am am
     * @param a aislacion
     * @param v vanos
     * @param ps p solar
     * @param cmm2 costo mant m2
     * @param csmm2 costo social mant m2
     * @param cma costo mant anual
     * @param csma costo social mant anual
     * @param costoMant costo mant
     * @param costoSocialMant costo social mant
     * @param periodMant periodo mant
     */
    public Fachada(String sc, String o, double s, double pv, double uc, double fs,
            double fsmlim, double uv, Hermeticidad h, double cm, double am,
            Aislacion a, Vano v, ProteccionSolar ps, double cmm2, double csmm2, 
            double cma, double csma, ArrayList<Double> costoMant, 
            ArrayList<Double> costoSocialMant, double periodMant)
    {
        // supTot in Cerramiento keeps the full area s, openings included.
        super(sc, s, uc, h, cm, am, a, cmm2, csmm2, cma, csma, costoMant, costoSocialMant,
                periodMant);
        orientacion = o;
        // pv is a percentage from 0 to 100: s = 50 and pv = 30 give supCerr 35.00 and supVanos
        // 15.00. Each is rounded to 2 decimals separately, so their sum can differ from s by 0.01,
        // and pv above 100 makes supCerr negative.
        supCerr = Calculos.roundDecimal(s * (1 - pv / 100), 2);
        supVanos = Calculos.roundDecimal(s * (pv / 100), 2);
        fsVanos = fs;
        fsmLimTDRe = fsmlim;
        uVanos = uv;
        protSolar = ps;
        vanos = v;
    }

    /**
     * getter para orientacion
     *
     * @return el atributo orientacion
     */
    public String getOrientacion()
    {
        return this.orientacion;
    }

    /**
     * getter para supCerr
     *
     * @return el atributo supCerr
     */
    public double getSupCerr()
    {
        return this.supCerr;
    }

    /**
     * getter para superficie de vanos
     *
     * @return el atributo supVanos
     */
    public double getSupVanos()
    {
        return this.supVanos;
    }

    /**
     * getter para uVanos
     *
     * @return el atributo uVanos
     */
    public double getuVanos()
    {
        return this.uVanos;
    }

    /**
     * getter para fs Vanos
     *
     * @return el atributo fsVanos
     */
    public double getFsVanos()
    {
        return this.fsVanos;
    }

    /**
     * getter para fsm Lim Tdre
     *
     * @return el atributo fsmLimTDRe
     */
    public double getFsmLimTDRe()
    {
        return this.fsmLimTDRe;
    }

    /**
     * getter para prot solar
     *
     * @return el atributo protSolar
     */
    public ProteccionSolar getProtSolar()
    {
        return this.protSolar;
    }

    /**
     * getter para vanos
     *
     * @return el atributo vanos
     */
    public Vano getVanos()
    {
        return this.vanos;
    }
}

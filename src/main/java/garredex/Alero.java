package garredex;

import java.util.ArrayList;

/**
 * clase alero
 */
public class Alero extends ProteccionSolar
{
    /**
     * Overhang geometry in metres, the only data added to ProteccionSolar; stored without range
     * checks.
     */
    private final double longitud; // [m]
    private final double capialzado; // [m]

    /**
     * constructor de clase
     *
     * @param t tipo
     * @param s superficie
     * @param fsm factor sombra
     * @param c costo
     * @param cs costo social
     * @param cmm2 costo mant m2
     * @param csmm2 costo social mant m2
     * @param cma costo mant anual
     * @param csma costo social mant anual
     * @param cm costo mant
     * @param csm costo social mant
     * @param pm periodo mant
     * @param lon longitud
     * @param cap cap alzado
     */
    public Alero(String t, double s, double fsm, double c, double cs,
            double cmm2, double csmm2, double cma, double csma, ArrayList<Double> cm,
            ArrayList<Double> csm, double pm, double lon, double cap)
    {
        // Arguments go to ProteccionSolar by position; most are doubles, so a swapped pair still
        // compiles and silently mixes costs.
        super(t, s, fsm, c, cs, cmm2, csmm2, cma, csma, cm, csm, pm);
        longitud = lon;
        capialzado = cap;
    }

    /**
     * getter para longitud
     *
     * @return el atributo longitud
     */
    public double getLongitud()
    {
        return this.longitud;
    }

    /**
     * getter para capialzado
     *
     * @return el atributo capialzado
     */
    public double getCapialzado()
    {
        return this.capialzado;
    }   
}

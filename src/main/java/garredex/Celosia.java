package garredex;

import java.util.ArrayList;

/**
 * clase celosia
 */
public class Celosia extends ProteccionSolar
{
    /**
     * Slat angle in degrees, stored as given; negative values or values above 360 are kept.
     */
    private final double angulo; // [°]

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
     * @param ang angulo
     */
    public Celosia(String t, double s, double fsm, double c, double cs, 
            double cmm2, double csmm2, double cma, double csma, ArrayList<Double> cm,
            ArrayList<Double> csm, double pm, double ang)
    {
        // Argument order must match ProteccionSolar exactly, since adjacent doubles can be swapped
        // without a compile error.
        super(t, s, fsm, c, cs, cmm2, csmm2, cma, csma, cm, csm, pm);
        angulo = ang;
    }

    /**
     * getter para angulo
     *
     * @return el atributo angulo
     */
    public double getAngulo()
    {
        return this.angulo;
    }    
}

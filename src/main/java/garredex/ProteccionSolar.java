package garredex;

import java.util.ArrayList;

/**
 * clase proteccion solar
 */
public class ProteccionSolar
{
    /**
     * Base class for solar protections such as Alero and Celosia; holds the shading factor fsm and
     * costs, all final and set only here.
     */
    private final String tipo;
    private final double superficie; // [m2]
    private final double fsm;
    private final double costo; // [US$/m2]
    private final double costoSocial; // [US$/m2]
    private final double costoMantM2; // [US$/m2] anual
    private final double costoSocialMantM2; // [US$/m2] anual

    /**
     * Stored as given; nothing here converts between the per-m2, annual and per-period figures.
     */
    private final double costoMantAnual; // [US$/m2] anual
    private final double costoSocialMantAnual; // [US$/m2] anual

    /**
     * Lists are kept by reference without copying.
     */
    private final ArrayList<Double> costoMant; // [US$]
    private final ArrayList<Double> costoSocialMant; // [US$]

    private final double periodMant; // [años]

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
     */
    public ProteccionSolar(String t, double s, double fsm, double c, double cs,
            double cmm2, double csmm2, double cma, double csma, ArrayList<Double> cm,
            ArrayList<Double> csm, double pm)
    {
        // Subclasses pass these arguments by position, so changing the parameter order here means
        // changing Alero and Celosia too.
        tipo = t;
        superficie = s;
        this.fsm = fsm;
        costo = c;
        costoSocial = cs;
        costoMantM2 = cmm2;
        costoSocialMantM2 = csmm2;
        costoMantAnual = cma;
        costoSocialMantAnual = csma;        
        costoMant = cm;
        costoSocialMant = csm;

        periodMant = pm;
    }

    /**
     * getter para tipo
     *
     * @return el atributo tipo
     */
    public String getTipo()
    {
        return this.tipo;
    }

    /**
     * getter para superficie
     *
     * @return el atributo superficie
     */
    public double getSuperficie()
    {
        return this.superficie;
    }

    /**
     * getter para fsm
     *
     * @return el atributo fsm
     */
    public double getFsm()
    {
        return this.fsm;
    }

    /**
     * getter para costo
     *
     * @return el atributo costo
     */
    public double getCosto()
    {
        return this.costo;
    }

    /**
     * getter para costo social
     *
     * @return el atributo costoSocial
     */
    public double getCostoSocial()
    {
        return this.costoSocial;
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
        // Returns the internal list, so edits by the caller change this protection's costs.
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

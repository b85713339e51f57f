package garredex;

import java.util.ArrayList;

/**
 * clase aislacion
 */
public class Aislacion
{
    /**
     * Fields are final and assigned only in the constructor; no value is derived or checked here.
     */
    private final String nombre;
    private final int espesor;
    private final double costo; // [US$/m2]
    private final double costoSocial; // [US$/m2]
    private final double costoMantM2; // [US$/m2]/W
    private final double costoSocialMantM2; // [US$/m2]/W

    private final double costoMantAnual; // [US$/m2]/W
    private final double costoSocialMantAnual; // [US$/m2]/W

    /**
     * These lists are stored by reference, not copied, so later changes the caller makes to them
     * also change this object.
     */
    private final ArrayList<Double> costoMant; // [US$]/W
    private final ArrayList<Double> costoSocialMant; // [US$]/W

    /**
     * Period in years, held as a double so fractional periods are accepted.
     */
    private final double periodMant; // [años]

    /**
     * constructor de clase
     *
     * @param n nombre
     * @param e espesor
     * @param c costo
     * @param cs costo social
     * @param cmm2 costo mant m2
     * @param csmm2 costo soc mant m2
     * @param cma costo anual mant
     * @param csma costo social anual mant
     * @param cm costo mant
     * @param csm costo social mant
     * @param pm periodo mant
     */
    public Aislacion(String n, int e, double c, double cs, double cmm2,
            double csmm2, double cma, double csma, ArrayList<Double> cm, 
            ArrayList<Double> csm, double pm)
    {
        // Arguments are stored exactly as given, with no null or range checks; negative costs or a
        // null name are kept.
        nombre = n;
        espesor = e;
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
     * getter para nombre
     *
     * @return el atributo nombre
     */
    public String getNombre()
    {
        return this.nombre;
    }

    /**
     * getter para espesor
     *
     * @return el atributo espesor
     */
    public int getEspesor()
    {
        return this.espesor;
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
     * getter para costo anual mant
     *
     * @return el atributo costoMantAnual
     */
    public double getCostoMantAnual()
    {
        return this.costoMantAnual;
    }

    /**
     * getter para costo social anual mant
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
        // Returns the stored list itself, so a caller that modifies it changes this insulation's
        // maintenance costs.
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

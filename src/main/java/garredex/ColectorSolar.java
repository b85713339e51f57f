package garredex;

import java.util.ArrayList;

/**
 * clase colector solar
 */
public class ColectorSolar
{
    /**
     * Solar collector data; all fields are final and assigned once in the constructor.
     */
    private final String nombre;
    /**
     * Loss factor in W/m2K, used together with eficOptic; neither is range-checked.
     */
    private final double factGlobPerd; // [W/m2K]
    
    private final double eficOptic;
    
    private final double potencia; // [kW]    
    
    private final double superficie; // [m2]
    
    /**
     * Purchase costs are per panel, while maintenance is per m2 or per year, so combining them
     * needs the panel count or the superficie.
     */
    private final double costo; // [US$/N° paneles]
    private final double costoSocial; // [US$/N° paneles]
    private final double costoMantM2; // [US$/m2 anual]
    private final double costoSocialMantM2; // [US$/m2 anual]

    private final double costoMantAnual; // [US$ anual]
    private final double costoSocialMantAnual; // [US$ anual]

    /**
     * Stored by reference. Unlike the envelope classes, this class keeps no maintenance period.
     */
    private final ArrayList<Double> costoMant; // [US$]
    private final ArrayList<Double> costoSocialMant; // [US$]

    /**
     * Constructor de clase
     *
     * @param n nombre
     * @param fgp factor glob perd
     * @param eo eficiencia optica
     * @param p potencia
     * @param s superficie
     * @param c costo
     * @param cs costo social
     * @param cmm2 costo mant m2
     * @param csmm2 costo social mant m2
     * @param cma costo mant anual
     * @param csma costo social mant anual
     * @param cm costo mant
     * @param csm costo social mant
     */
    public ColectorSolar(String n, double fgp, double eo,
            double p, double s, double c, double cs, 
            double cmm2, double csmm2, double cma, double csma,
            ArrayList<Double> cm, ArrayList<Double> csm)
    {
        // Values are stored as given; no validation is done.
        nombre = n;
        factGlobPerd = fgp;
        eficOptic = eo;
        potencia = p;
        superficie = s;
        costo = c;
        costoSocial = cs;
        costoMantM2 = cmm2;
        costoSocialMantM2 = csmm2;
        costoMantAnual = cma;
        costoSocialMantAnual = csma;        
        costoMant = cm;
        costoSocialMant = csm;        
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
     * getter para factGlobPerd
     *
     * @return el atributo factGlobPerd
     */
    public double getFactGlobPerd()
    {
        return this.factGlobPerd;
    }

    /**
     * getter para eficOptic
     *
     * @return el atributo eficOptic
     */
    public double getEficOptic()
    {
        return this.eficOptic;
    }

    /**
     * getter para potencia
     *
     * @return el atributo potencia
     */
    public double getPotencia()
    {
        return this.potencia;
    }
    
    /**
     * getter para superficie
     *
     * @return el atributo superficie
     */
    public double getSuperficie()
    {
        return superficie;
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
        // Returns the stored list itself, not a copy.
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
}

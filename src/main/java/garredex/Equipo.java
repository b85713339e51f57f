package garredex;

import java.util.ArrayList;

/**
 * clase que guarda datos de un equipo
 */
public final class Equipo
{

    /**
     * Equipment record; every field is final and assigned only in the constructor.
     */
    private final String nombre;
    /**
     * Holds either a percentage or a COP depending on the equipment, so its scale differs between
     * entries; check which one applies before comparing or dividing by it.
     */
    private final double rendimiento; // [%] / COP (coefficient of performance)
    private final double costo; // [US$/Nº Equipos]
    private final double costoSocial; // [US$/Nº Equipos]
    private final double costoMantM2; // [US$/m2 anual]
    private final double costoSocialMantM2; // [US$/m2 anual]

    private final double costoMantAnual; // [US$ anual]
    private final double costoSocialMantAnual; // [US$ anual]

    private final ArrayList<Double> costoMant; // [US$]
    private final ArrayList<Double> costoSocialMant; // [US$]

    /**
     * A, B, C and temp are stored as given; this class applies no formula to them.
     */
    private final double A, B, C,  temp;

    /**
     * constructor de clase
     *
     * @param n nombre
     * @param r rendimiento
     * @param c costo
     * @param cs costo social
     * @param cmm2 costo mant m2
     * @param csmm2 costo social mant m2
     * @param cma costo mant anual
     * @param csma costo social mant anual
     * @param cm costo mant
     * @param csm costo social mant
     * @param coefA coef A
     * @param coefB coef B
     * @param coefC coef C
     * @param temp temp
     */
    public Equipo(String n, double r, double c, double cs, 
            double cmm2, double csmm2, double cma, double csma,
            ArrayList<Double> cm, ArrayList<Double> csm, 
            double coefA, double coefB, double coefC, double temp)
    {
        // Values are stored unchecked; the lists are kept by reference, not copied.
        nombre = n;
        rendimiento = r;
        costo = c;
        costoSocial = cs;
        costoMantM2 = cmm2;
        costoSocialMantM2 = csmm2;
        costoMantAnual = cma;
        costoSocialMantAnual = csma;        
        costoMant = cm;
        costoSocialMant = csm;
        A = coefA;
        B = coefB;
        C = coefC;
        this.temp = temp;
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
     * getter para rendimiento
     *
     * @return el atributo rendimiento
     */
    public double getRendimiento()
    {
        return this.rendimiento;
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
     * getter para costoSocial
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
     * gtter para costo mant anual
     *
     * @return el atributo costoMantAnual
     */
    public double getCostoMantAnual()
    {
        return this.costoMantAnual;
    }

    /**
     * gtter para costo social mant anual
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
        // Returns the internal list; changes by the caller affect this equipment.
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
     * getter para A
     *
     * @return el atributo A
     */
    public double getA()
    {
        // Plain accessors for the coefficients, with no computation.
        return this.A;
    }

    /**
     * getter para B
     *
     * @return el atributo B
     */
    public double getB()
    {
        return this.B;
    }

    /**
     * getter para C
     *
     * @return el atributo C
     */
    public double getC()
    {
        return this.C;
    }

    /**
     * getter para temp
     *
     * @return el atributo temp
     */
    public double getTemp()
    {
        return this.temp;
    }
}

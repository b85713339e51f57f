/*
 * Immutable value holder for one named option with a load, an area, a useful life, initial and
 * social costs, and maintenance costs per square metre, per year and as two lists. The constructor
 * assigns each argument to its field, and each getter returns one field; nothing is validated or
 * computed here.
 */
package garredex;

import java.util.ArrayList;

public class SistemaIluminacion {

    private final String nombre;
    private final double cargaUnit;
    private final double areaIlum;
    private final double vidaUtil;
    private final double costo;
    private final double costoSocial;
    private final double costoMantM2;
    private final double costoSocialMantM2;
    private final double costoMantAnual;
    private final double costoSocialMantAnual;
    /**
     * Only the list references are final: the constructor stores the caller's lists without
     * copying. Later changes made through those lists, or through the lists returned by the
     * getters, show up in this object.
     */
    private final ArrayList<Double> costoMant;
    private final ArrayList<Double> costoSocialMant;

    /**
     * Arguments map by position to the fields in declaration order, n to nombre through csm to
     * costoSocialMant. Swapping two double arguments still compiles but silently mixes their
     * values.
     */
    public SistemaIluminacion(String n, double cu, double ai, double vu, double c, double cs, double cmm2,
                              double csmm2, double cma, double csma, ArrayList<Double> cm,
                              ArrayList<Double> csm) {
        this.nombre = n;
        this.cargaUnit = cu;
        this.areaIlum = ai;
        this.vidaUtil = vu;
        this.costo = c;
        this.costoSocial = cs;
        this.costoMantM2 = cmm2;
        this.costoSocialMantM2 = csmm2;
        this.costoMantAnual = cma;
        this.costoSocialMantAnual = csma;
        this.costoMant = cm;
        this.costoSocialMant = csm;
    }

    public String getNombre() {
        return nombre;
    }

    public double getCargaUnit() {
        return cargaUnit;
    }

    public double getAreaIlum() {
        return areaIlum;
    }

    public double getVidaUtil() {
        return vidaUtil;
    }

    public double getCosto() {
        return costo;
    }

    public double getCostoSocial() {
        return costoSocial;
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
     * Hands out the stored list itself, not a copy.
     */
    public ArrayList<Double> getCostoMant() {
        return costoMant;
    }

    public ArrayList<Double> getCostoSocialMant() {
        return costoSocialMant;
    }

}

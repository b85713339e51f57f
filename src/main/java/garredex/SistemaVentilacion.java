/*
 * Immutable value holder for one named option with an infiltraciones value, initial and social
 * costs, maintenance costs per square metre, per year and as two lists, and a maintenance period.
 * The constructor copies each argument into its field, and each getter returns one field; no
 * checks or calculations happen here.
 */
package garredex;

import java.util.ArrayList;

public class SistemaVentilacion {

    private final String nombre;
    private final double infiltraciones;
    private final double costo;
    private final double costoSocial;
    private final double costoMantM2;
    private final double costoSocialMantM2;
    private final double costoMantAnual;
    private final double costoSocialMantAnual;
    /**
     * The final modifier fixes only the reference; the lists are the caller's own objects, so
     * edits made through them or through the getters change what this object reports.
     */
    private final ArrayList<Double> costoMant;
    private final ArrayList<Double> costoSocialMant;
    private final double periodMant;

    /**
     * Arguments are matched by position, from n for nombre to pm for periodMant. Several adjacent
     * doubles share a type, so a wrong order is not caught by the compiler.
     */
    public SistemaVentilacion(String n, double i, double c, double cs, double cmm2, double csmm2,
                              double cma, double csma, ArrayList<Double> cm, ArrayList<Double> csm,
                              double pm) {
        this.nombre = n;
        this.infiltraciones = i;
        this.costo = c;
        this.costoSocial = cs;
        this.costoMantM2 = cmm2;
        this.costoSocialMantM2 = csmm2;
        this.costoMantAnual = cma;
        this.costoSocialMantAnual = csma;
        this.costoMant = cm;
        this.costoSocialMant = csm;
        this.periodMant = pm;
    }

    public String getNombre() {
        return nombre;
    }

    public double getInfiltraciones() {
        return infiltraciones;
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
     * Returns the stored list itself rather than a copy.
     */
    public ArrayList<Double> getCostoMant() {
        return costoMant;
    }

    public ArrayList<Double> getCostoSocialMant() {
        return costoSocialMant;
    }

    public double getPeriodMant() {
        return periodMant;
    }

}

/*
 * Immutable value holder for one option described by a marco and a vidrio string, with initial and
 * social costs, maintenance costs per square metre, per year and as two lists, and a maintenance
 * period. The constructor assigns every argument to its field, and getters return them unchanged;
 * nothing is checked or derived.
 */
package garredex;

import java.util.ArrayList;

public class Vano {

    private final String marco;
    private final String vidrio;
    private final double costo;
    private final double costoSocial;
    private final double costoMantM2;
    private final double costoSocialMantM2;
    private final double costoMantAnual;
    private final double costoSocialMantAnual;
    /**
     * The lists are stored by reference without copying, so the final modifier does not stop their
     * contents from changing through the caller or through the getters.
     */
    private final ArrayList<Double> costoMant;
    private final ArrayList<Double> costoSocialMant;
    private final double periodMant;

    /**
     * Arguments are positional, from m for marco to pm for periodMant; two strings and several
     * doubles of the same type mean a swapped order still compiles.
     */
    public Vano(String m, String v, double c, double cs, double cmm2, double csmm2,
            double cma, double csma, ArrayList<Double> cm, ArrayList<Double> csm,
            double pm) {
        this.marco = m;
        this.vidrio = v;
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

    public String getMarco() {
        return marco;
    }

    public String getVidrio() {
        return vidrio;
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
     * Returns the stored list itself, not a copy.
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

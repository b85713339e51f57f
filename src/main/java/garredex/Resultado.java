/*
 * Holds one immutable row of annual results for a building: demands, consumptions, the two aporte
 * values, emissions, and private and social costs. Everything is fixed in the constructor, and the
 * getters only read the stored fields back. A few fields are derived there rather than copied: two
 * sums, two sign flips, and text forms of payback and net present value. Those text forms hold
 * markers instead of numbers for the base building or when the value is negative.
 */
package garredex;

public class Resultado {

    private final String tituloFila;

    private final double demandaCalefAnual;
    private final double demandaRefriAnual;
    private final double demandaACSAnual;
    private final double demandaTotalAnual;

    private final double consumoIlumAnual;
    private final double consumoEqsAnual;
    private final double consumoIlumEqsAnual;
    private final double consumoCalefAnual;
    private final double consumoRefriAnual;
    private final double consumoACSAnual;

    private final double aporteSSTAnual;
    private final double aporteSSFAnual;

    private final double remanenteSSFAnual;
    private final double consumoNetoAnual;

    private final double emisCO2Anual;
    private final double costoSocialCO2;

    private final double costoSocialIni;
    private final double costoSocialMant;
    private final double costoSocialLCC;
    private final String paybackSocial;
    private final String vanSocial;

    private final double costoEnergia;

    private final double costoIni;
    private final double costoMant;
    private final double costoLCC;
    private final String payback;
    private final String van;

    /**
     * Parameters are stored as given except where noted below. edificioBase decides whether both
     * payback and van pairs become "-" markers or text built from the numbers passed in.
     */
    public Resultado(String titulo, double demandaCalefAnual, double demandaRefriAnual, double demandaACSAnual,
                     double consumoIlumAnual, double consumoEqsAnual, double consumoCalefAnual, double consumoRefriAnual,
                     double consumoACSAnual, double aporteSSTAnual, double aporteSSFAnual, double remanenteSSFAnual,
                     double consumoNetoAnual, double emisCO2Anual, double costoSocialCO2, double costoSocialIni,
                     double costoSocialMant, double costoSocialLCC, double paybackSocial, double vanSocial,
                     double costoEnergia, double costoIni, double costoMant, double costoLCC,
                     double payback, double van, boolean edificioBase) {
        this.tituloFila = titulo;
        this.demandaCalefAnual = demandaCalefAnual;
        this.demandaRefriAnual = demandaRefriAnual;
        this.demandaACSAnual = demandaACSAnual;
        // The total covers only demandaCalefAnual plus demandaRefriAnual; demandaACSAnual is kept
        // in its own field and not added, so 100 and 40 give 140 whatever the ACS value is.
        this.demandaTotalAnual = demandaCalefAnual + demandaRefriAnual;
        this.consumoIlumAnual = consumoIlumAnual;
        this.consumoEqsAnual = consumoEqsAnual;
        // A combined figure kept next to its two parts, e.g. 12.5 and 7.5 are stored alongside
        // their sum of 20.0.
        this.consumoIlumEqsAnual = consumoIlumAnual + consumoEqsAnual;
        this.consumoCalefAnual = consumoCalefAnual;
        this.consumoRefriAnual = consumoRefriAnual;
        this.consumoACSAnual = consumoACSAnual;
        // Both aporte values are stored negated, so passing 30 makes the getter return -30, and an
        // already negative argument comes back positive.
        this.aporteSSTAnual = -aporteSSTAnual;
        this.aporteSSFAnual = -aporteSSFAnual;
        this.remanenteSSFAnual = remanenteSSFAnual;
        this.consumoNetoAnual = consumoNetoAnual;
        this.emisCO2Anual = emisCO2Anual;
        this.costoSocialCO2 = costoSocialCO2;
        this.costoSocialIni = costoSocialIni;
        this.costoSocialMant = costoSocialMant;
        this.costoSocialLCC = costoSocialLCC;
        // For the base building both social strings are "-". Otherwise vanSocial alone decides: if
        // it is negative, paybackSocial becomes "No viable" while vanSocial still keeps its number
        // as text, e.g. -1500.0 gives "No viable" and "-1500.0". Zero counts as viable, and NaN
        // fails the < 0 test, so it is printed as "NaN".
        if (edificioBase) {
            this.paybackSocial = "-";
            this.vanSocial = "-";
        } else {
            if (vanSocial < 0) {
                this.paybackSocial = "No viable";
                this.vanSocial = "" + vanSocial;
            } else {
                // Concatenation uses Double's default text form with no rounding, so 4.0 becomes
                // "4.0" and values of ten million or more appear in exponent form such as "1.5E7".
                this.paybackSocial = "" + paybackSocial;
                this.vanSocial = "" + vanSocial;
            }
        }
        this.costoEnergia = costoEnergia;
        this.costoIni = costoIni;
        this.costoMant = costoMant;
        this.costoLCC = costoLCC;
        // The private pair follows the same rule as the social one, but it is decided by van
        // independently of vanSocial, so one pair can be "No viable" while the other shows a
        // number.
        if (edificioBase) {
            this.payback = "-";
            this.van = "-";
        } else {
            if (van < 0) {
                this.payback = "No viable";
                this.van = "" + van;
            } else {
                this.payback = "" + payback;
                this.van = "" + van;
            }
        }
    }

    public String getTituloFila() {
        return tituloFila;
    }

    public double getDemandaCalefAnual() {
        return demandaCalefAnual;
    }

    public double getDemandaRefriAnual() {
        return demandaRefriAnual;
    }

    public double getDemandaACSAnual() {
        return demandaACSAnual;
    }

    public double getDemandaTotalAnual() {
        return demandaTotalAnual;
    }

    public double getConsumoIlumAnual() {
        return consumoIlumAnual;
    }

    public double getConsumoEqsAnual() {
        return consumoEqsAnual;
    }

    public double getConsumoIlumEqsAnual() {
        return consumoIlumEqsAnual;
    }

    public double getConsumoCalefAnual() {
        return consumoCalefAnual;
    }

    public double getConsumoRefriAnual() {
        return consumoRefriAnual;
    }

    public double getConsumoACSAnual() {
        return consumoACSAnual;
    }

    /**
     * Returns the constructor argument with its sign flipped.
     */
    public double getAporteSSTAnual() {
        return aporteSSTAnual;
    }

    public double getAporteSSFAnual() {
        return aporteSSFAnual;
    }

    public double getRemanenteSSFAnual() {
        return remanenteSSFAnual;
    }

    public double getConsumoNetoAnual() {
        return consumoNetoAnual;
    }

    public double getEmisCO2Anual() {
        return emisCO2Anual;
    }

    public double getCostoSocialCO2() {
        return costoSocialCO2;
    }

    public double getCostoSocialIni() {
        return costoSocialIni;
    }

    public double getCostoSocialMant() {
        return costoSocialMant;
    }

    public double getCostoSocialLCC() {
        return costoSocialLCC;
    }

    /**
     * Returned as text because it may hold "-" or "No viable" instead of a number; callers cannot
     * parse it as a double in those cases.
     */
    public String getPaybackSocial() {
        return paybackSocial;
    }

    public String getVanSocial() {
        return vanSocial;
    }

    public double getCostoEnergia() {
        return costoEnergia;
    }

    public double getCostoIni() {
        return costoIni;
    }

    public double getCostoMant() {
        return costoMant;
    }

    public double getCostoLCC() {
        return costoLCC;
    }

    public String getPayback() {
        return payback;
    }

    public String getVan() {
        return van;
    }


}

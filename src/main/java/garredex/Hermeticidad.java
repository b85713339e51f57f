package garredex;

/**
 * clase hermeticidad
 */
public class Hermeticidad
{
    /**
     * Airtightness value with its costs, priced per unit (Ud) rather than per m2; fields are final
     * and set only in the constructor.
     */
    private final double hermet;
    private final double costo; // [US$/Ud]
    private final double costoSocial; // [US$/Ud]

    /**
     * constructor de clase
     *
     * @param h hermeticidad
     * @param c costo
     * @param cs costo social
     */
    public Hermeticidad(double h, double c, double cs)
    {
        hermet = h;
        costo = c;
        costoSocial = cs;
    }

    /**
     * getter para hermeticidad
     *
     * @return el atributo hermeticidad
     */
    public double getHermet()
    {
        return this.hermet;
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
}

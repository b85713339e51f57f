package garredex;

/**
 * clase energia
 */
public final class Energia
{

    /**
     * Energy source with price, escalation rate and emission factor; all fields are final and set
     * once.
     */
    private final String nombre;
    private final double precio; // [US$/kWh]
    private final double tasaEscal;
    
    /**
     * Emission factor in kgCO2 per kWh, stored as given.
     */
    private final double factEmis; // [kgCO2/kWh]

    /**
     * constructor de clase
     *
     * @param n nombre
     * @param p precio
     * @param te tasa escalamiento
     * @param fe factor emisión
     */
    public Energia(String n, double p, double te, double fe)
    {
        // No range checks; a zero or negative price is kept.
        nombre = n;
        precio = p;
        tasaEscal = te;
        
        factEmis = fe;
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
     * getter para factEmis
     *
     * @return el atributo factEmis
     */
    public double getFactEmis()
    {
        return this.factEmis;
    }        

    /**
     * getter para precio
     *
     * @return el atributo precio
     */
    public double getPrecio()
    {
        return this.precio;
    }

    /**
     * getter para tasa escalamiento
     *
     * @return el atributo tasaEscal
     */
    public double getTasaEscal()
    {
        return this.tasaEscal;
    }
}

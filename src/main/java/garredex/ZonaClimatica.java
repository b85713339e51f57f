package garredex;

/**
 * clase zona climatica
 */
public final class ZonaClimatica
{

    private final String codigo;
    private final String nombre;

    /**
     * constructor de clase
     *
     * @param codigo código de la zona
     * @param nombre nombre de la zona
     */
    public ZonaClimatica(String codigo, String nombre)
    {
        this.codigo = codigo;
        this.nombre = nombre;
    }

    /**
     * getter para codigo
     *
     * @return el atributo codigo
     */
    public String getCodigo()
    {
        return this.codigo;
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
}

package garredex;

import java.util.ArrayList;

/**
 * clase perfil uso
 */
public class PerfilUso
{
    /**
     * Usage profile with monthly, weekly and hourly factors plus per-person water and ventilation
     * values.
     */
    private final String tipoEdif;
    private final String uso;
    /**
     * 12, 7 and 24 are only initial capacities and do not fix list length; the constructor
     * replaces these lists with the given ones, unchecked.
     */
    private ArrayList<Double> perfilMes = new ArrayList<>(Constantes.MESES_AÑO);
    private ArrayList<Double> perfilDia = new ArrayList<>(Constantes.DIAS_SEMANA);
    private ArrayList<Double> perfilHora = new ArrayList<>(Constantes.HORAS_DIA);

    /**
     * aguaPers is an int, so water per person takes whole values only.
     */
    private final int aguaPers;
    private final double ventPers;
    private final double ventSup;

    /**
     * Constructor de clase
     *
     * @param te tipo edif
     * @param u uso
     * @param pm perfil mes
     * @param pd perfil dia
     * @param ph perfil hora
     * @param ap agua pers
     * @param vp vent pers
     * @param vs vent sup
     */
    public PerfilUso(String te, String u, ArrayList<Double> pm, 
            ArrayList<Double> pd, ArrayList<Double> ph, int ap, 
            double vp, double vs)
    {
        tipoEdif = te;
        uso = u;
        // The lists are stored by reference, not copied.
        perfilMes = pm;
        perfilDia = pd;
        perfilHora = ph;
        aguaPers = ap;
        ventPers = vp;
        ventSup = vs;
    }

    /**
     * getter para tipoEdif
     *
     * @return el atributo tipoEdif
     */
    public String getTipoEdif()
    {
        return this.tipoEdif;
    }

    /**
     * getter para uso
     *
     * @return el atributo uso
     */
    public String getUso()
    {
        return this.uso;
    }

    /**
     * getter para perfilMes
     *
     * @return el atributo perfilMes
     */
    public ArrayList<Double> getPerfilMes()
    {
        // Returns the stored list; changes by the caller alter this profile.
        return this.perfilMes;
    }

    /**
     * getter para perfilDia
     *
     * @return el atributo perfilDia
     */
    public ArrayList<Double> getPerfilDia()
    {
        return this.perfilDia;
    }

    /**
     * gtter para perfilHora
     *
     * @return el atributo perfilHora
     */
    public ArrayList<Double> getPerfilHora()
    {
        return this.perfilHora;
    }

    /**
     * getter para aguaPers
     *
     * @return el atributo aguaPers
     */
    public int getAguaPers()
    {
        return this.aguaPers;
    }

    /**
     * getter para ventPers
     *
     * @return el atributo ventPers
     */
    public double getVentPers()
    {
        return this.ventPers;
    }

    /**
     * getter para ventSup
     *
     * @return el atributo ventSup
     */
    public double getVentSup()
    {
        return this.ventSup;
    }
}

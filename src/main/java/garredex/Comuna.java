package garredex;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * clase comuna
 */
public final class Comuna
{

    /**
     * Location and climate data for one commune; coordinates are kept both as the given text and
     * as numbers.
     */
    private final String nombre,  provincia,  region,  codigo;
    private final double latitud, longitud;
    private final String latText, longText; // [°']
    private final int altitud; // [m s.n.m.]
    /**
     * Climate series are stored by reference; their lengths are not checked against each other or
     * against NUMHORAS.
     */
    private final ArrayList<Double> temp; // [°C]
    private final ArrayList<Double> ghi; // [W/m2]
    private final ArrayList<Double> radWRF; // [W/m2]
    private final ArrayList<Double> pv;
    // vectores con radiaciones directas por orientación
    private final HashMap<String, ArrayList<Double>> radByOrient = new HashMap<>();
    
    private final double contrMinSol;
    
    /**
     * Not final, but only assigned in the constructor; the initial empty map is replaced by fcri,
     * which may be null.
     */
    private HashMap<Integer, ArrayList<Double>> fCorrecRadIncl = new HashMap<>();

    /**
     * Constructor de clase
     *
     * @param n nombre
     * @param p provincia
     * @param r region
     * @param c codigo
     * @param lat latitud
     * @param lon longitud
     * @param a altitud
     * @param temp temperatura
     * @param ghi radiación
     * @param radWRF rad WRF
     * @param radS rad S
     * @param radO rad O
     * @param radNO rad NO
     * @param radN rad N
     * @param radNE rad NE
     * @param radE rad E
     * @param pv vector pv
     * @param cms contraste mínimo solar
     * @param fcri factores de corrección de radiación por inclinación
     */
    public Comuna(String n, String p, String r, String c, String lat,
            String lon, int a, ArrayList<Double> temp, 
            ArrayList<Double> ghi, ArrayList<Double> radWRF, 
            ArrayList<Double> radS, ArrayList<Double> radO, ArrayList<Double> radNO, 
            ArrayList<Double> radN, ArrayList<Double> radNE, 
            ArrayList<Double> radE, ArrayList<Double> pv, double cms,
            HashMap<Integer, ArrayList<Double>> fcri)
    {
        nombre = n;
        provincia = p;
        region = r;
        codigo = c;
        latText = lat;
        longText = lon;
        // Text coordinates are converted once here with Calculos.transfCoord; latText and longText
        // keep the original strings.
        latitud = Calculos.transfCoord(lat);
        longitud = Calculos.transfCoord(lon);
        altitud = a;
        this.temp = temp;
        this.ghi = ghi;
        this.radWRF = radWRF;
        this.pv = pv;

        // Each orientation code is put once, so no entry overwrites another.
        radByOrient.put("S", radS);
        radByOrient.put("O", radO);
        radByOrient.put("NO", radNO);
        radByOrient.put("N", radN);
        radByOrient.put("NE", radNE);
        radByOrient.put("E", radE);
        
        contrMinSol = cms;
        
        fCorrecRadIncl = fcri;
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
     * getter para provincia
     *
     * @return el atributo provincia
     */
    public String getProvincia()
    {
        return this.provincia;
    }

    /**
     * getter para región
     *
     * @return el atributo region
     */
    public String getRegion()
    {
        return this.region;
    }

    /**
     * getter para código
     *
     * @return el atributo código
     */
    public String getCodigo()
    {
        return this.codigo;
    }    

    /**
     * getter para longitud
     *
     * @return el atributo longitud
     */
    public double getLongitud()
    {
        return this.longitud;
    }

    /**
     * getter para latitud
     *
     * @return el atributo latitud
     */
    public double getLatitud()
    {
        return this.latitud;
    }
    
    /**
     * getter para latitud en texto
     *
     * @return el atributo latText
     */
    public String getLatitudTexto()
    {
        return this.latText;
    }
    
    /**
     * getter para longitud en texto
     *
     * @return el atributo longText
     */
    public String getLongitudTexto()
    {
        return this.longText;
    }      

    /**
     * getter para altitud
     *
     * @return el atributo altitud
     */
    public double getAltitud()
    {
        // altitud is an int, so the returned double is always whole metres.
        return this.altitud;
    }   

    /**
     * getter para temperatura
     *
     * @return el atributo temperatura
     */
    public ArrayList<Double> getTemp()
    {
        return this.temp;
    } 

    /**
     * getter para ghi
     *
     * @return el atributo ghi
     */
    public ArrayList<Double> getGHI()
    {
        return this.ghi;
    }

    /**
     * getter para radWRF
     *
     * @return el atributo radWRF
     */
    public ArrayList<Double> getRadWRF()
    {
        return this.radWRF;
    }

    /**
     * getter para radiaciones por orientación
     *
     * @return el atributo radByOrient
     */
    public HashMap<String, ArrayList<Double>> getRadiaciones()
    {
        // Returns the live map; callers can add or replace orientation entries.
        return this.radByOrient;
    }
    
    /**
     * getter para fCorrecRadIncl
     *
     * @return el atributo fCorrecRadIncl
     */
    public HashMap<Integer, ArrayList<Double>> getFCorrecRadIncl()
    {
        return this.fCorrecRadIncl;
    }      

    /**
     * getter para pv
     *
     * @return el atributo pv
     */
    public ArrayList<Double> getPV()
    {
        return this.pv;
    }
}

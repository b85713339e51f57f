package garredex;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Interface constantes
 */
public interface Constantes
{

    /**
     * Interface fields are implicitly public static final.
     */
    double F_SOCIAL_MAESTRO = 0.97,
            F_SOCIAL_AYTE = 0.95,
            F_SOCIAL_JORNAL = 0.91, // factores costo social
            COSTO_SOCIAL_CO2 = 1.524; // [US$/tonneqCO2]

    int NUM_MAX_ELEM_ENVOLV = 15;

    // constantes calendario
    int NUMHORAS = 8760,
            MESES_AÑO = 12,
            DIAS_AÑO = 365,
            DIAS_SEMANA = 7,
            HORAS_DIA = 24;

    double PORC_LLSS = 1.3;
    
    // constantes ACS
    double UTIL_GG = 1.3211;
    double IVA = 1.21;
    double PERDIDAS_MT = 1.05;
    int TEMP_AGUA_SALIDA_ACS = 45; // [°C]
    /**
     * Energy in kWh per litre and degree: heating 100 L by 30 °C takes 100 * 30 * 0.001163 = 3.489
     * kWh.
     */
    double CALOR_ESP_AGUA = 0.001163; // [kWh/(L°C)]
    double REND_INST_ACS = 0.9;
    int TEMP_AGUA_ENTR_COL_ACS = 50, // [°C]
            TEMP_AGUA_SAL_COL_ACS = 60; // [°C]
    
    /**
     * PORC_AREA_MANT_COLS is a percentage (1.5 means 1.5 %), not a fraction like TASA_DESCUENTO.
     */
    double PORC_AREA_MANT_COLS = 1.5, // [%]
            PORC_MANT_COLS = 0.005, // [US$/kW]
            VOL_ACUM_ACS_M2 = 75; // [L/m2]
    
    int FLUJO_AGUA_COL_ACS = 30; // [L/h m2]    
    
    // días de cada mes
    ArrayList<Integer> DIAS_MES = new ArrayList<>(Arrays.asList(31, 28, 31,
            30, 31, 30, 31, 31, 30, 31, 30, 31));
    
    // potencia paneles para SSF
    double POTENCIA_PANEL_SSF = 0.3; // [kWp/panel]
    /**
     * An int, so panel area is whole m2; with POTENCIA_PANEL_SSF it gives 0.3 / 2 = 0.15 kWp per
     * m2.
     */
    int SUPERF_PANEL_SSF = 2; // [m2/panel]
    
    // factores emision por energia
    double FACT_EMIS_PETROLEO      = 0.277,
           FACT_EMIS_GAS_LICUADO   = 0.240,
           FACT_EMIS_GAS_NATURAL   = 0.2016,
           FACT_EMIS_PELLETS       = 0.0123;    
    
    double TASA_DESCUENTO = 0.055;
    int PERIODO_ESTUDIO   = 10;
    
    int VALOR_UF = 28300; // [$/UF]
}

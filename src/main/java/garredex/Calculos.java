package garredex;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import static java.lang.Math.abs;
import static java.lang.Math.exp;
import static java.lang.Math.pow;

/**
 *
 * Esta clase de Cálculos contiene todas las formulas necesarias para hacer el
 * cálculo de las distintas variables que se usan en el estudio y consejo
 * energético.
 *
 */
public class Calculos implements Constantes {

    /**
     * Se sobreescribe el constructor por defecto para hacerlo privado y evitar
     * que se pueda instanciar.
     */
    private Calculos() {
    }

    /**
     * Temperatura exterior equivalente del sol, se calcula con la formula (a+b)
     * / 2
     *
     * @param temp Array de temperaturas en grados centígrados.
     * @return Array de temperaturas equivalentes en centígrados
     */
    public static ArrayList<Double> tempE(ArrayList<Double> temp) {
        // Every hourly method here assumes exactly 8760 hours (365 × 24). Inputs must have at
        // least 8760 entries, and extra entries are ignored.
        ArrayList<Double> tempE = new ArrayList<>(NUMHORAS);
        // Hour 0 pairs with hour 8759 so the year wraps around. With temp[8759] = 5 and temp[0] =
        // 7 the result is 6.0.
        tempE.add(0, roundDecimal((temp.get(NUMHORAS - 1) + temp.get(0)) / 2, 2));
        for (int i = 1; i < NUMHORAS; i++) {
            tempE.add(i, roundDecimal((temp.get(i) + temp.get(i - 1)) / 2, 2));
        }
        return tempE;
    }

    /**
     * Perfil total de consumo, obtenido al multiplicar el perfil por horas,
     * días de la semana y meses.
     *
     * @param pHora Perfil por horas (0 a 23)
     * @param pDia Perfil por días de la semana (Domingo a Sábado)
     * @param pMes Perfil por meses (Enero a Diciembre)
     * @return Array con los perfiles horarios
     */
    public static ArrayList<Double> perfil(ArrayList<Double> pHora, ArrayList<Double> pDia, ArrayList<Double> pMes) {
        ArrayList<Double> perfTotal = new ArrayList<>(NUMHORAS);
        for (int i = 0; i < NUMHORAS; i++) {
            // The weekday index from toDayOfWeek is 0 for Sunday, matching the pDia order. For
            // hour 0 this reads pHora[0] × pDia[4] × pMes[0].
            perfTotal.add(i, roundDecimal(pHora.get(toHourOfDay(i)) * pDia.get(toDayOfWeek(i)) * pMes.get(toMonth(i)), 4));
        }
        return perfTotal;
    }

    /**
     * Transferencia de calor por ventilación
     *
     * @param perfil Array, el perfil horario
     * @param indAirExtPers Double, índice de aire exterior por persona del tipo
     * local.
     * @param indAirExtSup Double, índice de aire exterior por superficie del
     * tipo local.
     * @param infiltIniTot Double, infiltración inicial total. Es la infiltración
     * multiplicada por el número de huecos del cerramiento
     * @return Array con las transferencias de calor por ventilación por hora.
     */
    public static ArrayList<Double> transfCalorVent(ArrayList<Double> perfil, double indAirExtPers, double indAirExtSup, double infiltIniTot) {
        ArrayList<Double> transfCalorVent = new ArrayList<>(NUMHORAS);
        for (int i = 0; i < NUMHORAS; i++) {
            // Only the per-person term is scaled by the hourly profile, so surface and
            // infiltration air count even in empty hours. With 10, 0.5, 2 and 3: 0.34 × (5 + 2 +
            // 3) = 3.4.
            transfCalorVent.add(i, roundDecimal(0.34 * (indAirExtPers * perfil.get(i) + indAirExtSup + infiltIniTot), 2));
        }
        return transfCalorVent;
    }

    /**
     * Ganancias solares por orientación.
     *
     * @param area Double, area de la ventana
     * @param radiacion Array, radiacion solar sobre esa orientación de 1m^2
     * @return Array con las ganancias solares por orientación
     */
    public static ArrayList<Double> gananciasSolares(double area, ArrayList<Double> radiacion) {
        ArrayList<Double> ganSol = new ArrayList<>(NUMHORAS);
        for (int i = 0; i < NUMHORAS; i++) {
            ganSol.add(i, roundDecimal(area * radiacion.get(i), 2));
        }
        return ganSol;
    }

    /**
     * Ganancias solares totales que entran por todas las ventanas y partes de
     * cristal de la construcción.
     *
     * @param ganSolByOri HashMap, las ganancias solares por orientación
     * @param ganSolTCH Array, las ganancias solares por tragaluces y cristaleras
     * horizontales
     * @return Array con las ganancias solares por hora totales
     */
    public static ArrayList<Double> gananciasSolaresTotales(HashMap<String, ArrayList<Double>> ganSolByOri, ArrayList<Double> ganSolTCH) {
        ArrayList<Double> ganSolTot = new ArrayList<>(NUMHORAS);
        for (int i = 0; i < NUMHORAS; i++) {
            ganSolTot.add(i, ganSolTCH.get(i));
            // HashMap iteration order is not defined. It only changes the floating-point summation
            // order, and an empty map returns the TCH gains unchanged. Sums here are left
            // unrounded.
            for (ArrayList<Double> value : ganSolByOri.values()) {
                ganSolTot.set(i, ganSolTot.get(i) + value.get(i));
            }
        }
        return ganSolTot;
    }

    /**
     * Ganancias internas por hora según el perfil de uso
     *
     * @param ganInt Double, las ganancias internas del cerramiento que
     * depende de su tipo de local. Está en W.
     * @param perfil Perfil horario total
     * @return Array con las ganancias internas por hora.
     */
    public static ArrayList<Double> gananciasInternas(double ganInt, ArrayList<Double> perfil) {
        ArrayList<Double> ganIntHora = new ArrayList<>(NUMHORAS);
        for (int i = 0; i < NUMHORAS; i++) {
            ganIntHora.add(i, roundDecimal(ganInt * perfil.get(i), 2));
        }
        return ganIntHora;
    }

    /**
     * Cargas internas totales
     *
     * @param qOcup Array, los qOcup
     * @param qIlum Array, los qIlum
     * @return Array con las cargas internas por hora.
     */
    public static ArrayList<Double> cargasInternasTotales(ArrayList<Double> qOcup, ArrayList<Double> qIlum) {
        ArrayList<Double> qIntHora = new ArrayList<>(NUMHORAS);
        for (int i = 0; i < NUMHORAS; i++) {
            // The sum is left unrounded, since both inputs are already rounded.
            qIntHora.add(i, qOcup.get(i) + qIlum.get(i));
        }
        return qIntHora;
    }

    /**
     * Flujo de calor 1
     *
     * @param am Double, área efectiva de la masa de la construcción
     * @param at Double, área de la superficie total de la envolvente térmica de la
     * construcción
     * @param ganSolTot Array, las ganancias solares totales
     * @param qIntTot Array con las cargas internas totales por hora
     * @return Array con el flujo de calor 1 por hora.
     */
    public static ArrayList<Double> flujoCalor1(double am, double at, ArrayList<Double> ganSolTot, ArrayList<Double> qIntTot) {
        ArrayList<Double> flujoCalor1Hora = new ArrayList<>(NUMHORAS);
        for (int i = 0; i < NUMHORAS; i++) {
            // The first argument is am and the second at, whatever order the @param tags list. A
            // share am/at of half the internal loads plus the solar gains goes to the mass node.
            // With am = 2, at = 4, qInt = 100 and ganSol = 200: 0.5 × (50 + 200) = 125.
            flujoCalor1Hora.add(i, roundDecimal(am / at * (0.5 * qIntTot.get(i) + ganSolTot.get(i)), 2));
        }
        return flujoCalor1Hora;
    }

    /**
     * Flujo calor 2
     *
     * @param am Double, área efectiva de la masa de la construcción
     * @param at Double, área de la superficie total de la envolvente térmica de la
     * construcción
     * @param transmTotVanos Double, transmisión total por los vanos
     * @param ganSolTot Array, las ganancias solares totales
     * @param qIntTot Array con las cargas internas totales por hora
     * @return Array con el flujo de calor 2 por hora.
     */
    public static ArrayList<Double> flujoCalor2(double am, double at, double transmTotVanos, ArrayList<Double> ganSolTot,
            ArrayList<Double> qIntTot) {
        ArrayList<Double> flujoCalor2Hora = new ArrayList<>(NUMHORAS);
        for (int i = 0; i < NUMHORAS; i++) {
            // The share here is what remains after the mass share and a window term based on
            // transmTotVanos and at. Both flux methods must receive am and at in the same order.
            flujoCalor2Hora.add(i, roundDecimal((1 - (am / at) - (transmTotVanos / (9.1 * at)))
                    * (0.5 * qIntTot.get(i) + ganSolTot.get(i)), 2));
        }
        return flujoCalor2Hora;
    }

    /**
     * Transmisión por ventilación
     *
     * @param transfCalorVent Array con las transferencias de calor por
     * ventilación
     * @param htis Transmisión interior
     * @return Array con las transmisiones de ventilación por hora
     */
    public static ArrayList<Double> transmVentilacion(ArrayList<Double> transfCalorVent, double htis) {
        ArrayList<Double> transmVent = new ArrayList<>(NUMHORAS);
        for (int i = 0; i < NUMHORAS; i++) {
            // This is a series combination, 1/(1/a + 1/b). With 10 and 40 it gives 8.0. A zero
            // ventilation transfer gives 1/Infinity, so the result is 0.0.
            transmVent.add(i, roundDecimal(1 / ((1 / transfCalorVent.get(i)) + (1 / htis)), 2));
        }
        return transmVent;
    }

    /**
     * Transmisiones por vanos
     *
     * @param transmVent Array con las transmisiones de ventilación por hora
     * @param transmTotVanos Double, las transmisiones totales por vanos en la
     * construcción
     * @return Array con las transmisiones por vanos por hora
     */
    public static ArrayList<Double> transmVanos(ArrayList<Double> transmVent, double transmTotVanos) {
        ArrayList<Double> transmVanos = new ArrayList<>(NUMHORAS);
        for (int i = 0; i < NUMHORAS; i++) {
            // This adds a constant window conductance to the hourly ventilation conductance,
            // unrounded.
            transmVanos.add(i, transmTotVanos + transmVent.get(i));
        }
        return transmVanos;
    }

    /**
     * Transmisión por emisión
     *
     * @param transmVanos Array con las transmisiones por vanos por hora
     * @param hms Transmisión de la masa al sol
     * @return Array con las transmisiones de emisión por hora
     */
    public static ArrayList<Double> transmEmision(ArrayList<Double> transmVanos, double hms) {
        ArrayList<Double> transmEmis = new ArrayList<>(NUMHORAS);
        for (int i = 0; i < NUMHORAS; i++) {
            // This is the same series rule with hms. With transmVanos = 20 and hms = 80 it gives
            // 16.0.
            transmEmis.add(i, roundDecimal(1 / ((1 / transmVanos.get(i)) + (1 / hms)), 2));
        }
        return transmEmis;
    }

    /**
     * === Régimen libre ===
     *
     * Flujo total de oscilación libre.
     *
     * @param flujoCalor1 Array con el flujo de calor 1 por hora
     * @param htrem Coeficiente de pérdidas de calor del terreno
     * @param tempE Array con las temperaturas exteriores equivalentes del sol
     * @param transmEmis Array con las transmisiones de emisión por hora
     * @param flujoCalor2 Array con el flujo de calor 2 por hora
     * @param transmTotVanos Double, las transmisiones totales por vanos en la
     * construcción
     * @param transmVent Array con las transmisiones de ventilación por hora
     * @param cargasIntTot Array con las cargas totales por hora
     * @param transfCalorVent Array con las transferencias de calor por
     * ventilación
     * @param tempAire Array con las temperaturas del aire del local
     * @param transmVanos Array con las transmisiones de vanos por hora
     * @return Array con los flujos totales de oscilación libre por hora.
     */
    public static ArrayList<Double> flujoTotOscLib(ArrayList<Double> flujoCalor1, double htrem, ArrayList<Double> tempE,
            ArrayList<Double> transmEmis, ArrayList<Double> flujoCalor2, double transmTotVanos, ArrayList<Double> transmVent,
            ArrayList<Double> cargasIntTot, ArrayList<Double> transfCalorVent, ArrayList<Double> tempAire,
            ArrayList<Double> transmVanos) {
        ArrayList<Double> flujoTotalOscLibre = new ArrayList<>(NUMHORAS);
        for (int i = 0; i < NUMHORAS; i++) {
            // This has the same structure as flujoTotClima without potClima. Any change to one
            // formula has to be mirrored in the other so that demandaClima compares like with
            // like.
            flujoTotalOscLibre.add(i, roundDecimal(flujoCalor1.get(i) + (htrem * tempE.get(i)) + transmEmis.get(i)
                    * (flujoCalor2.get(i) + transmTotVanos * tempE.get(i) + transmVent.get(i) * cargasIntTot.get(i)
                    / transfCalorVent.get(i) + tempAire.get(i)) / transmVanos.get(i), 2));
        }
        return flujoTotalOscLibre;
    }

    /**
     * Temperaturas de la masa de la condición inicial y en régimen libre
     *
     * @param cm Coeficiente de convección de la masa de la habitación
     * @param transmEmis Array con las transmisiones de emisión
     * @param htrem Coeficiente de pérdidas de calor en el terreno
     * @param flujoTotalOscLib Array con los flujos totales de oscilación libre
     * @return ArrayList con la condición inicial y las temperaturas de la masa
     * en régimen libre
     */
    public static ArrayList<ArrayList<Double>> tempMasaOscLib(double cm, ArrayList<Double> transmEmis, double htrem,
            ArrayList<Double> flujoTotalOscLib) {

        ArrayList<Double> tempIni = new ArrayList<>(1), tempMasaOscLibre = new ArrayList<>(NUMHORAS);
        double temp = 19; // Valor fijo, a verificar.

        // Each step moves the mass temperature forward one hour. cm is divided by 3600 to get a
        // per-hour term, and the conductances are weighted half by the previous value and half by
        // the new one. The denominator stays positive while cm, transmEmis and htrem are
        // non-negative.
        tempMasaOscLibre.add(0, roundDecimal((temp * (cm / 3600 - 0.5 * (transmEmis.get(0) + htrem))
                + flujoTotalOscLib.get(0)) / (cm / 3600 + 0.5 * (transmEmis.get(0) + htrem)), 2));
        for (int i = 1; i < NUMHORAS; i++) {
            tempMasaOscLibre.add(i, roundDecimal((tempMasaOscLibre.get(i - 1) * (cm / 3600 - 0.5 * (transmEmis.get(i)
                    + htrem)) + flujoTotalOscLib.get(i)) / (cm / 3600 + 0.5 * (transmEmis.get(i) + htrem)), 2));
        }

        // The year is treated as periodic. The last hour of the first pass becomes the mass
        // temperature before hour 0, and it is returned as the single element of the first list.
        tempIni.add(0, tempMasaOscLibre.get(NUMHORAS - 1));
        // The second pass repeats the recurrence from that end-of-year value. This removes most of
        // the influence of the fixed starting value of 19 from the returned hourly series.
        tempMasaOscLibre.set(0, roundDecimal((tempIni.get(0) * (cm / 3600 - 0.5 * (transmEmis.get(0) + htrem))
                + flujoTotalOscLib.get(0)) / (cm / 3600 + 0.5 * (transmEmis.get(0) + htrem)), 2));
        for (int i = 1; i < NUMHORAS; i++) {
            tempMasaOscLibre.set(i, roundDecimal((tempMasaOscLibre.get(i - 1) * (cm / 3600 - 0.5 * (transmEmis.get(i)
                    + htrem)) + flujoTotalOscLib.get(i)) / (cm / 3600 + 0.5 * (transmEmis.get(i) + htrem)), 2));
        }

        // Index 0 holds the one-element initial condition and index 1 holds the 8760 hourly mass
        // temperatures. tempMasaClima and tempMasaMediaClima take index 0 as condIni.
        return new ArrayList<>(Arrays.asList(tempIni, tempMasaOscLibre));
    }

    /**
     * Temperatura de la masa media en el ciclo libre
     *
     * @param tempMasaOscLib Array con las temperaturas de la masa de la condición
     * inicial y en régimen libre
     * @return Array con las medias de las temperaturas de masa con oscilación libre
     */
    public static ArrayList<Double> tempMasaMediaOscLib(ArrayList<Double> tempMasaOscLib) {
        ArrayList<Double> tempMasaMediaOscLibre = new ArrayList<>(NUMHORAS);
        // Hour 0 wraps to hour 8759, as in tempE. The argument is the hourly list (index 1 of
        // tempMasaOscLib's result), not the pair.
        tempMasaMediaOscLibre.add(0, roundDecimal((tempMasaOscLib.get(NUMHORAS - 1) + tempMasaOscLib.get(0)) / 2, 2));
        for (int i = 1; i < NUMHORAS; i++) {
            tempMasaMediaOscLibre.add(i, roundDecimal((tempMasaOscLib.get(i) + tempMasaOscLib.get(i - 1)) / 2, 2));
        }
        return tempMasaMediaOscLibre;
    }

    /**
     * Temperaturas superficiales en régimen libre
     *
     * @param hms Transmisión de la masa al sol
     * @param tempMasaMediaOscLib Array con la media de las temperaturas de la
     * masa en el ciclo libre
     * @param flujoCalor2 Array con el flujo de calor 2 por hora
     * @param transmTotVanos Double, las transmisiones totales por vanos en la
     * construcción
     * @param tempE Array con las temperaturas exteriores equivalentes del sol
     * @param transmVent Array con las transmisiones de ventilación
     * @param cargasIntTot Array con las cargas totales por hora
     * @param transfCalorVent Array con las transferencias de calor por
     * ventilación
     * @return Array con las temperaturas superficiales por hora
     */
    public static ArrayList<Double> tempSuperficialOscLib(double hms, ArrayList<Double> tempMasaMediaOscLib,
            ArrayList<Double> flujoCalor2, double transmTotVanos, ArrayList<Double> tempE,
            ArrayList<Double> transmVent, ArrayList<Double> cargasIntTot, ArrayList<Double> transfCalorVent) {
        ArrayList<Double> tempSuperficialOscLibre = new ArrayList<>(NUMHORAS);
        for (int i = 0; i < NUMHORAS; i++) {
            // The mass, window and ventilation paths are averaged, weighted by their conductances.
            // Internal loads enter the ventilation path as a temperature rise, cargasIntTot /
            // transfCalorVent.
            tempSuperficialOscLibre.add(i, roundDecimal((hms * tempMasaMediaOscLib.get(i) + flujoCalor2.get(i)
                    + transmTotVanos * tempE.get(i) + transmVent.get(i) * (tempE.get(i) + cargasIntTot.get(i)
                    / transfCalorVent.get(i))) / (hms + transmTotVanos + transmVent.get(i)), 2));
        }
        return tempSuperficialOscLibre;
    }

    /**
     * Temperaturas del aire en régimen libre
     *
     * @param htis Transmisión interior
     * @param tempSuperficialOscLib Array con las temperaturas superficiales por
     * hora
     * @param transfCalorVent Array con las transferencias de calor por
     * ventilación
     * @param tempE Array con las temperaturas exteriores equivalentes del sol
     * @param cargasIntTot Array con las cargas totales por hora
     * @return Array con las temperaturas de aire con oscilación libre
     */
    public static ArrayList<Double> tempAireOscLib(double htis, ArrayList<Double> tempSuperficialOscLib,
            ArrayList<Double> transfCalorVent, ArrayList<Double> tempE, ArrayList<Double> cargasIntTot) {
        ArrayList<Double> tempAireOscLibre = new ArrayList<>(NUMHORAS);
        for (int i = 0; i < NUMHORAS; i++) {
            // Surface and outside air temperatures are averaged, weighted by htis and
            // transfCalorVent, with the internal loads added to the numerator.
            tempAireOscLibre.add(i, roundDecimal((htis * tempSuperficialOscLib.get(i) + transfCalorVent.get(i) * tempE.get(i)
                    + cargasIntTot.get(i)) / (htis + transfCalorVent.get(i)), 2));
        }
        return tempAireOscLibre;
    }

    /**
     * Temperaturas operativas en régimen libre
     *
     * @param tempAireOscLib Array con las temperaturas de aire en régimen libre
     * @param tempSuperficialOscLib Array con las temperaturas superficiales en
     * régimen libre
     * @return Array con las temperaturas operativas por hora en régimen libre
     */
    public static ArrayList<Double> tempOperOscLib(ArrayList<Double> tempAireOscLib,
            ArrayList<Double> tempSuperficialOscLib) {
        ArrayList<Double> tempOperOscLibre = new ArrayList<>(NUMHORAS);
        for (int i = 0; i < NUMHORAS; i++) {
            // The operative temperature is fixed at 30 % air and 70 % surface. With air at 20 and
            // surface at 22: 6 + 15.4 = 21.4.
            tempOperOscLibre.add(i, roundDecimal(0.3 * tempAireOscLib.get(i) + 0.7 * tempSuperficialOscLib.get(i), 2));
        }
        return tempOperOscLibre;
    }

    /**
     * Obtención de las qAirSet, es decir, las temperaturas del aire a la
     * consigna de confort. Pueden ser de refrigeración, calefacción o libre,
     * dependiendo de su valor.
     *
     * @param tempAireOscLib Temperaturas del aire en oscilación libre
     * @param tempRefri Temperatura de refrigeración en oC
     * @param perfTotal Perfil de uso por hora totales
     * @param tempCalef Temperatura de calefacción en oC
     * @return Array con las temperaturas a consigna por hora
     */
    public static ArrayList<Double> qAirSet(ArrayList<Double> tempAireOscLib, double tempRefri, ArrayList<Double> perfTotal, double tempCalef) {
        ArrayList<Double> qAirSet = new ArrayList<>(NUMHORAS);
        for (int i = 0; i < NUMHORAS; i++) {
            // Cooling is tested before heating, and both require perfTotal > 0. Hours with a zero
            // profile keep the free-floating temperature whatever its value.
            if (tempAireOscLib.get(i) > tempRefri && perfTotal.get(i) > 0) {
                qAirSet.add(i, tempRefri); // Si hace más calor que la consigna de refri y hay personas en el edificio, se pone a la consigna de refri.
            } else if (tempAireOscLib.get(i) < tempCalef && perfTotal.get(i) > 0) {
                qAirSet.add(i, tempCalef); // Si hace más frío que la consigna de calef y hay personas en el edificio, se pone a la consigna de calef.
            } else {
                qAirSet.add(i, tempAireOscLib.get(i)); // Si no, se queda por defecto con la temperatura de oscilación libre.
            }
        }
        return qAirSet;
    }

    /**
     * Obtención de las necesidades de energía por climatización, indicando
     * éstas con la letra que le corresponde a cada caso: 'N' para necesidad
     * nula, 'C' para necesidad de calefacción y 'R' para necesidad de
     * refrigeración
     *
     * @param qAirSet Array de las temperaturas de aire a consigna
     * @param tempRefri Temperatura de refrigeración (a consigna)
     * @param tempCalef Temperatura de calefacción (a consigna)
     * @return Array con las necesidades de energía por tipo de climatización
     */
    public static ArrayList<String> necesidadClima(ArrayList<Double> qAirSet, double tempRefri, double tempCalef) {
        ArrayList<String> necClima = new ArrayList<>(NUMHORAS);

        for (int i = 0; i < NUMHORAS; i++) {
            // Both comparisons use exact double equality. They match hours where qAirSet stored
            // the set point itself, and also any free-floating hour whose value is exactly the set
            // point. If tempRefri equals tempCalef, every such hour is marked "R".
            if (qAirSet.get(i) == tempRefri) {
                necClima.add(i, "R"); // R --> Refrigeración
            } else if (qAirSet.get(i) == tempCalef) {
                necClima.add(i, "C"); // C --> Calefacción
            } else {
                necClima.add(i, "N"); // N --> Ninguna
            }
        }
        return necClima;
    }

    /**
     * Obtención de las potencias de climatización dependiendo de sus
     * necesidades.
     *
     * @param necClima Array con la necesidad de cada hora {N/C/R}
     * @param supCalef Ratio en W/m^2 de potencia de calefacción
     * @param supRefri Ratio en W/m^2 de potencia de refrigeración
     * @param perfTotal Perfil horario de uso total
     * @return Array con la potencia de climatización por hora.
     */
    public static ArrayList<Double> potenciaClima(ArrayList<String> necClima, double supCalef, double supRefri, ArrayList<Double> perfTotal) {
        ArrayList<Double> potClima = new ArrayList<>(NUMHORAS);
        for (int i = 0; i < NUMHORAS; i++) {
            switch (necClima.get(i)) {
                case "R":
                    // The power is 10 times the ratio times the hourly profile, so empty hours get
                    // zero power even when marked "R" or "C". With supRefri = 50 and a profile of
                    // 0.8 the result is 400.
                    potClima.add(i, roundDecimal(10.0 * supRefri * perfTotal.get(i), 2));
                    break;
                case "C":
                    potClima.add(i, roundDecimal(10.0 * supCalef * perfTotal.get(i), 2));
                    break;
                // "N" and any other string give 0. A null entry throws, because switch on a String
                // dereferences it.
                default:
                    potClima.add(i, 0.0);
            }
        }
        return potClima;
    }

    /**
     * Flujo total de climatización
     *
     * @param flujoCalor1 Array con el flujo de calor 1 por hora
     * @param htrem Coeficiente de pérdidas de calor del terreno
     * @param tempE Array con las temperaturas exteriores equivalentes del sol
     * @param transmEmis Array con las transmisiones de emisión por hora
     * @param flujoCalor2 Array con el flujo de calor 2 por hora
     * @param transmTotVanos Double, las transmisiones totales por vanos en la
     * construcción
     * @param transmVent Array con las transmisiones de ventilación por hora
     * @param potClima Array con la potencia de climatización por hora
     * @param cargasIntTot Array con las cargas totales por hora
     * @param transfCalorVent Array con las transferencias de calor por
     * ventilación
     * @param tempAire Array con las temperaturas del aire del local
     * @param transmVanos Array con las transmisiones de vanos por hora
     * @return Array de flujos totales de climatización
     */
    public static ArrayList<Double> flujoTotClima(ArrayList<Double> flujoCalor1, double htrem, ArrayList<Double> tempE,
            ArrayList<Double> transmEmis, ArrayList<Double> flujoCalor2, double transmTotVanos,
            ArrayList<Double> transmVent, ArrayList<Double> potClima, ArrayList<Double> cargasIntTot,
            ArrayList<Double> transfCalorVent, ArrayList<Double> tempAire, ArrayList<Double> transmVanos) {
        ArrayList<Double> flujoTotClima = new ArrayList<>(NUMHORAS);
        for (int i = 0; i < NUMHORAS; i++) {
            // potClima enters only inside the ventilation term, added to the internal loads before
            // dividing by transfCalorVent.
            flujoTotClima.add(i, roundDecimal(((flujoCalor1.get(i) + (htrem * tempE.get(i)) + (transmEmis.get(i)
                    * ((flujoCalor2.get(i) + (transmTotVanos * tempE.get(i)) + ((transmVent.get(i) * (potClima.get(i)
                    + cargasIntTot.get(i))) / transfCalorVent.get(i)) + tempAire.get(i))) / transmVanos.get(i)))), 2));
        }
        return flujoTotClima;
    }

    /**
     * Temperatura de la masa en régimen de climatización
     *
     * @param condIni La condición inicial de oscilación libre, para saber cuanto
     * debe valer la temperatura de la masa de la primera hora
     * @param cm Coeficiente de convección de la masa en el local
     * @param transmEmis Array de transmisiones de emisión por hora
     * @param htrem Coeficiente de pérdidas de calor por el terreno
     * @param flujoTotalClima Array con los flujos totales de climatización
     * @return Array de temperaturas de la masa en régimen de climatización
     * durante el año
     */
    public static ArrayList<Double> tempMasaClima(double condIni, double cm, ArrayList<Double> transmEmis,
            double htrem, ArrayList<Double> flujoTotalClima) {

        ArrayList<Double> tempMasaClima = new ArrayList<>(NUMHORAS);

        // Hour 0 starts from condIni, the free-floating end-of-year mass temperature, instead of
        // wrapping to this series' own hour 8759. Only one pass is made.
        tempMasaClima.add(0, roundDecimal((condIni * (cm / 3600 - 0.5 * (transmEmis.get(0) + htrem))
                + flujoTotalClima.get(0)) / (cm / 3600 + 0.5 * (transmEmis.get(0) + htrem)), 2));
        for (int i = 1; i < NUMHORAS; i++) {
            tempMasaClima.add(i, roundDecimal((tempMasaClima.get(i - 1) * (cm / 3600
                    - 0.5 * (transmEmis.get(i) + htrem)) + flujoTotalClima.get(i))
                    / (cm / 3600 + 0.5 * (transmEmis.get(i) + htrem)), 2));
        }

        return tempMasaClima;
    }

    /**
     * Temperatura de la masa media en régimen de climatización
     *
     * @param condIni Condición inicial de oscilación libre anual (para la
     * temperatura de la masa del primer día)
     * @param tempMasaClima Array con la temperatura de la masa en régimen de
     * climatización
     * @return Array con la temperatura de la masa media en climatización
     */
    public static ArrayList<Double> tempMasaMediaClima(double condIni, ArrayList<Double> tempMasaClima) {
        ArrayList<Double> tempMasaMediaClima = new ArrayList<>(NUMHORAS);
        // Hour 0 averages with condIni rather than with hour 8759, unlike tempMasaMediaOscLib.
        tempMasaMediaClima.add(0, roundDecimal((condIni + tempMasaClima.get(0)) / 2, 2));
        for (int i = 1; i < NUMHORAS; i++) {
            tempMasaMediaClima.add(i, roundDecimal((tempMasaClima.get(i) + tempMasaClima.get(i - 1)) / 2, 2));
        }
        return tempMasaMediaClima;
    }

    /**
     * Temperatura superficial de climatización
     *
     * @param hms Transmisión de la masa al sol
     * @param tempMasaMediaClima
     * @param flujoCalor2
     * @param transmTotVanos
     * @param tempE
     * @param transmVent
     * @param cargasIntTot
     * @param potClima
     * @param transfCalorVent
     * @return Array con la temperatura superficial por hora y en grados
     * centígrados
     */
    public static ArrayList<Double> tempSuperficialClima(double hms, ArrayList<Double> tempMasaMediaClima,
            ArrayList<Double> flujoCalor2, double transmTotVanos, ArrayList<Double> tempE,
            ArrayList<Double> transmVent, ArrayList<Double> cargasIntTot, ArrayList<Double> potClima, ArrayList<Double> transfCalorVent) {
        ArrayList<Double> tempSuperficialClima = new ArrayList<>(NUMHORAS);
        for (int i = 0; i < NUMHORAS; i++) {
            // This is identical to tempSuperficialOscLib except that potClima is added to the
            // internal loads. Keep the two in step.
            tempSuperficialClima.add(i, roundDecimal((hms * tempMasaMediaClima.get(i) + flujoCalor2.get(i)
                    + transmTotVanos * tempE.get(i) + transmVent.get(i) * (tempE.get(i) + (cargasIntTot.get(i)
                    + potClima.get(i)) / transfCalorVent.get(i))) / (hms + transmTotVanos + transmVent.get(i)), 2));
        }
        return tempSuperficialClima;
    }

    /**
     * Temperaturas del aire en régimen de climatización
     *
     * @param htis
     * @param tempSuperficialClima
     * @param transfCalorVent
     * @param tempE
     * @param cargasIntTot
     * @param potClima
     * @return Array con las temperaturas del aire por hora en climatización
     */
    public static ArrayList<Double> tempAireClima(double htis, ArrayList<Double> tempSuperficialClima,
            ArrayList<Double> transfCalorVent, ArrayList<Double> tempE, ArrayList<Double> cargasIntTot,
            ArrayList<Double> potClima) {
        ArrayList<Double> tempAireClima = new ArrayList<>(NUMHORAS);
        for (int i = 0; i < NUMHORAS; i++) {
            // This is the free-floating air formula with potClima added to the loads.
            tempAireClima.add(i, roundDecimal((htis * tempSuperficialClima.get(i) + transfCalorVent.get(i) * tempE.get(i)
                    + cargasIntTot.get(i) + potClima.get(i)) / (htis + transfCalorVent.get(i)), 2));
        }
        return tempAireClima;
    }

    /**
     * Demanda de climatización
     *
     * @param refri Boolean, indica si se hace la demanda en refrigeración (true)
     * o calefacción (false)
     * @param potClima Array con la potencia de climatización por hora
     * @param qAirSet Array de las temperaturas del aire a la consigna de confort.
     * @param tempAireOscLib Array con las temperaturas de aire con oscilación libre
     * @param tempAireClima Array con las temperaturas del aire con oscilación
     * por climatización
     * @return Array con la demanda de climatización
     */
    public static ArrayList<Double> demandaClima(boolean refri, ArrayList<Double> potClima,
            ArrayList<Double> qAirSet, ArrayList<Double> tempAireOscLib, ArrayList<Double> tempAireClima) {
        ArrayList<Double> demanda = new ArrayList<>(NUMHORAS);
        for (int i = 0; i < NUMHORAS; i++) {
            double calc;
            // The trial power potClima is scaled by how far the set point lies from the
            // free-floating temperature, relative to how far the trial run moved it. With potClima
            // = 1000, qAirSet = 25, free = 28 and clima = 24: 1000 × (−3)/(−4) = 750.
            calc = roundDecimal(potClima.get(i) * (qAirSet.get(i) - tempAireOscLib.get(i)) / (tempAireClima.get(i) - tempAireOscLib.get(i)), 2);
            // For cooling, only negative results are kept, as their magnitude. For heating, only
            // positive ones are kept. Every other hour, including NaN turned into 0.0 by
            // roundDecimal, gives 0.0.
            if (refri && calc < 0) {
                calc = abs(calc);
                demanda.add(i, calc);
            } else if (!refri && calc > 0) {
                demanda.add(i, calc);
            } else {
                demanda.add(i, 0.0);
            }
        }
        return demanda;
    }

    /**
     * Cálculo del rendimiento del equipo
     *
     * @param eq Equipo
     * @param altitud Altitud del centro en metros
     * @param temp Array con las temperaturas del entorno
     * @return Array con el rendimiento del equipo por hora
     */
    public static ArrayList<Double> rendimientoEqsClima(Equipo eq, double altitud, ArrayList<Double> temp) {
        ArrayList<Double> rendEq = new ArrayList<>(NUMHORAS);
        for (int i = 0; i < NUMHORAS; i++) {
            // The equipment name is compared exactly and case-sensitively. "Sin equipo" yields
            // zero efficiency in every hour.
            if (eq.getNombre().equals("Sin equipo")) {
                rendEq.add(i, 0.0);
            } else if (eq.getA()== 0) {
                rendEq.add(i, eq.getRendimiento());
            } else {
                // Efficiency falls by 2 % per 300 m of altitude (0.96 at 600 m) and changes
                // exponentially with the gap between the equipment's reference temperature and the
                // hourly temperature.
                rendEq.add(roundDecimal((1.0 - (0.02 * altitud / 300)) * eq.getA() * exp(eq.getB() * (eq.getTemp() - temp.get(i))), 2));
            }
        }
        return rendEq;
    }

    /**
     * Cálculo del consumo energético por climatización
     *
     * @param nomEq Nombre del equipo que se use
     * @param demanda Demanda de climatización
     * @param rendEq Rendimiento del equipo
     * @return Consumo por hora del equipo con la climatización en concreto
     */
    public static ArrayList<Double> consumoClima(String nomEq, ArrayList<Double> demanda, ArrayList<Double> rendEq) {
        ArrayList<Double> consumo = new ArrayList<>(NUMHORAS);
        // For "Sin equipo", neither demanda nor rendEq is read, so both may hold anything.
        if (nomEq.equals("Sin equipo")) {
            for (int i = 0; i < NUMHORAS; i++) {
                consumo.add(i, 0.0);
            }
        } else {
            for (int i = 0; i < NUMHORAS; i++) {
                // This uses the same name test as rendimientoEqsClima, which yields zero
                // efficiency for exactly this name, so this branch is the only one that divides.
                consumo.add(i, roundDecimal(demanda.get(i) / rendEq.get(i), 2));
            }
        }
        return consumo;
    }

    /**
     * Cálculo del consumo por iluminación de los equipos (no de las simplificadas)
     *
     * @param carga Carga de iluminación en el cerramiento
     * @param perfTotal Perfil total horario
     * @param supUtil Superficie útil del cerramiento
     * @return Array de consumos por hora de iluminación artificial
     */
    public static ArrayList<Double> consumoIlumEqs(double carga, ArrayList<Double> perfTotal, double supUtil) {
        ArrayList<Double> consumo = new ArrayList<>(NUMHORAS);
        for (int i = 0; i < NUMHORAS; i++) {
            consumo.add(i, roundDecimal(carga * perfTotal.get(i) * supUtil, 2));
        }
        return consumo;
    }

    /**
     * Consumo eléctrico total de todos los usos de todos los cerramientos
     *
     * @param consumoIlum consumo por hora de iluminación artificial
     * @param consumoEqs consumo por hora de los equipos
     * @param consumoCalef consumo por hora de calefacción
     * @param consumoRefri consumo por hora de refrigeración
     * @param enerCalef Energía del equipo de calefacción
     * @param enerRefri Energía del equipo de refrigeración
     * @return Array de consumo eléctrico total por hora
     */
    public static ArrayList<Double> consumoElect(ArrayList<Double> consumoIlum, ArrayList<Double> consumoEqs,
            ArrayList<Double> consumoCalef, ArrayList<Double> consumoRefri, Energia enerCalef, Energia enerRefri) {
        ArrayList<Double> consumo = new ArrayList<>(NUMHORAS);
        for (int i = 0; i < NUMHORAS; i++) {
            consumo.add(i, consumoIlum.get(i) + consumoEqs.get(i));
            // Only energies named exactly "Electricidad" add their climate consumption. Lighting
            // and equipment are always included.
            if (enerCalef.getNombre().equals("Electricidad")) {
                consumo.set(i, consumo.get(i) + consumoCalef.get(i));
            }
            if (enerRefri.getNombre().equals("Electricidad")) {
                consumo.set(i, consumo.get(i) + consumoRefri.get(i));
            }
        }
        return consumo;
    }

    /**
     * Consumo total del combustible que se pida, dentro de los que pueden ser
     * sumados con este método (ojo con las emisiones)
     *
     * @param energia Tipo de combustible
     * @param consumoACS consumo mensual del ACS
     * @param consumoCalef consumo por hora de calefacción (Wh)
     * @param enerACS Energía del equipo de ACS
     * @param enerCalef Energía del equipo de calefacción
     * @return Array de consumo térmico en kWh por hora(kWh/h)
     */
    public static ArrayList<Double> consumoOtros(String energia, ArrayList<Double> consumoACS,
            ArrayList<Double> consumoCalef, Energia enerACS, Energia enerCalef) {
        ArrayList<Double> consumo = new ArrayList<>(NUMHORAS);
        for (int i = 0; i < NUMHORAS; i++) {
            consumo.add(i, 0.0);
            // A null energy skips that use, and consumoACS or consumoCalef is read only when the
            // name matches.
            if (enerACS != null) {
                if (enerACS.getNombre().equals(energia)) {
                    // Monthly ACS consumption is spread evenly over every hour of the month. For a
                    // 30-day month, 720 gives 720 / 720 = 1.0 per hour.
                    consumo.set(i, roundDecimal(consumo.get(i) + (consumoACS.get(toMonth(i)) / (DIAS_MES.get(toMonth(i)) * HORAS_DIA)), 2));
                }
            }
            if (enerCalef != null) {
                if (enerCalef.getNombre().equals(energia)) {
                    consumo.set(i, consumo.get(i) + consumoCalef.get(i) / 1000);
                }
            }
        }
        return consumo;
    }

    /**
     * Cálculo de los días laborables en cada mes. Se obtiene sumando el perfil
     * del día de la semana de cada día del año.
     *
     * @param pDia Perfil por días de la semana (Domingo a Sábado)
     * @return Array con los días laborables en cada mes
     */
    public static ArrayList<Integer> diasLabMes(ArrayList<Double> pDia) {
        ArrayList<Integer> diasLabMes = new ArrayList<>(MESES_AÑO);

        for (int i = 0; i < MESES_AÑO; i++) {
            diasLabMes.add(i, 0);
        }
        // Day 0 starts at pDia index 4, the same weekday toDayOfWeek gives for hour 0. The cycle
        // then runs 4, 5, 6, 0, 1, … so pDia must have 7 entries starting on Sunday.
        int j = 4;
        double[] sumaDias = new double[MESES_AÑO];
        for (int i = 0; i < DIAS_AÑO; i++) {
            // Fractional days add up over the month, e.g. 31 days at 0.5 give 16 working days.
            sumaDias[toMonth(i * HORAS_DIA)] += pDia.get(j);
            diasLabMes.set(toMonth(i * HORAS_DIA), (int) Math.round(sumaDias[toMonth(i * HORAS_DIA)]));
            if(j < 6) {
                j++;
            }else{
                j = 0;
            }
        }
        return diasLabMes;
    }

    /**
     * Se obtiene la temperatura del agua media de cada mes, a partir de la
     * temperatura media de cada mes y la temperatura anual media de la localidad.
     *
     * @param temp Temperatura exterior de referencia mensual
     * @param avgTemp Temperatura media anual de referencia
     * @return Array con las temperaturas medias de cada mes [ºC]
     */
    public static ArrayList<Double> tempAguaMes(ArrayList<Double> temp, double avgTemp) {
        ArrayList<Double> tempAguaMes = new ArrayList<>(MESES_AÑO);

        for (int i = 0; i < MESES_AÑO; i++) {
            // The monthly water temperature is the mean of the monthly and annual temperatures.
            // With 10 and 16 it is 13.0.
            tempAguaMes.add(i, roundDecimal((temp.get(i) + avgTemp) / 2, 2));
        }
        return tempAguaMes;
    }

    /**
     * Obtención del volumen medio de agua subministrado a cada mes. Se calcula
     * teniendo en cuenta el Array diasLabMes y la cantidad de agua consumida en
     * cada día
     *
     * @param consDia Consumo medio de agua diario
     * @param diasLab Array con la cantidad de días laborables por cada mes del
     * año
     * @param perfMes Perfil por meses
     * @return Array con el caudal mensual necesario para el ACS
     */
    public static ArrayList<Double> volumenAguaMes(double consDia, ArrayList<Integer> diasLab, ArrayList<Double> perfMes) {
        ArrayList<Double> volAguaMes = new ArrayList<>(MESES_AÑO);
        for (int i = 0; i < MESES_AÑO; i++) {
            // With 100 per day, 22 working days and a month profile of 1.0 the result is 2200.
            volAguaMes.add(i, roundDecimal((consDia * diasLab.get(i)) * perfMes.get(i), 2));
        }
        return volAguaMes;
    }

    /**
     * Obtención de la demanda mensual de energía para el ACS
     *
     * @param nomEq Nombre del equipo que se use
     * @param volAguaMes Array con el volumen de agua por mes
     * @param tempAguaMes Array con la temperatura media del agua por mes
     * @return Array con la demanda por equipo
     */
    public static ArrayList<Double> demandaACS(String nomEq, ArrayList<Double> volAguaMes, ArrayList<Double> tempAguaMes) {
        ArrayList<Double> demanda = new ArrayList<>(MESES_AÑO);
        if (nomEq.equals("Sin equipo")) {
            for (int i = 0; i < MESES_AÑO; i++) {
                demanda.add(i, 0.0);
            }
        } else {
            // Demand is measured to a fixed 45 ºC. With 2200 l at 15 ºC: 2200 × 0.001163 × 30 =
            // 76.76.
            for (int i = 0; i < MESES_AÑO; i++) {
                // 0.001163 calor específico del agua en kWh/(l·ºC)
                demanda.add(i, roundDecimal((volAguaMes.get(i) * CALOR_ESP_AGUA * (TEMP_AGUA_SALIDA_ACS - tempAguaMes.get(i))), 2));
            }
        }
        return demanda;
    }

    /**
     * Obtención del consumo mensual de combustible o electricidad para el ACS
     * de los equipos
     *
     * @param nomEq Nombre del equipo que se use
     * @param demanda Demanda para el ACS
     * @param rendCaldera Rendimiento de la caldera
     * @return Array de consumo de ACS por mes
     */
    public static ArrayList<Double> consumoACS(String nomEq, ArrayList<Double> demanda, double rendCaldera) {
        ArrayList<Double> consumo = new ArrayList<>(MESES_AÑO);
        if (nomEq.equals("Sin equipo")) {
            for (int i = 0; i < MESES_AÑO; i++) {
                consumo.add(i, 0.0);
            }
        } else {
            for (int i = 0; i < MESES_AÑO; i++) {
                // The boiler efficiency is reduced by a further factor of 0.9. With a demand of 90
                // and an efficiency of 1.0 the result is 100.
                consumo.add(i, roundDecimal(demanda.get(i) / (rendCaldera * REND_INST_ACS), 2));
            }
        }
        return consumo;
    }

    /**
     * Obtención de la radiación inclinada por mes diaria para el cálculo del sistema solar térmico
     *
     * @param radHorizMes Radiación sobre el plano horizontal por mes
     * @param fCorrecRadIncl Factor de corrección de la radiación inclinada
     * @return Array de radiación solar diaria inclinada [W/m^2]
     */
    public static ArrayList<Double> radInclDiaMes(ArrayList<Double> radHorizMes, ArrayList<Double> fCorrecRadIncl) {
        ArrayList<Double> rad = new ArrayList<>(MESES_AÑO);
        for (int i = 0; i < MESES_AÑO; i++) {
            // Monthly radiation is divided by the days in the month and then corrected.
            rad.add(i, (roundDecimal((radHorizMes.get(i) / DIAS_MES.get(i)) * fCorrecRadIncl.get(i), 2)));
        }
        return rad;
    }

    /**
     * Obtención de la acumulación de la radiación inclinada por mes para el cálculo del sistema solar térmico
     *
     * @param radInclDiaMes Radiación inclinada por mes diaria
     * @return Array de radiación solar acumulada por mes inclinada [W/m^2]
     */
    public static ArrayList<Double> radAcumInclMes(ArrayList<Double> radInclDiaMes) {
        ArrayList<Double> rad = new ArrayList<>(MESES_AÑO);
        for (int i = 0; i < MESES_AÑO; i++) {
            // This multiplies back by the days. Because of the double rounding, the result may
            // differ slightly from the monthly value times the factor.
            rad.add(i, (roundDecimal((radInclDiaMes.get(i) * DIAS_MES.get(i)), 2)));
        }
        return rad;
    }

    /**
     * Obtención del coeficiente X [kW/(m^2*ºC)] de las temperaturas de Primer orden
     *
     * @param avgTempMes Temperatura media por mes
     * @param radInclDiaMes Radiación inclinada por mes diaria
     * @return Array con los coeficientes de temperaturas de primer orden
     */
    public static ArrayList<Double> eq1SST(ArrayList<Double> avgTempMes, ArrayList<Double> radInclDiaMes) {
        ArrayList<Double> result = new ArrayList<>(MESES_AÑO);
        for (int i = 0; i < MESES_AÑO; i++) {
            // 55 is the fixed collector reference temperature used here. With a mean temperature
            // of 15 and radiation of 4: 40 / 4000 = 0.01. Rounding to 2 decimals collapses small
            // values, so 0.007 also becomes 0.01.
            result.add(i, roundDecimal((55 - avgTempMes.get(i))/(radInclDiaMes.get(i)*1000), 2));
        }
        return result;
    }

    /**
     * Obtención del coeficiente Y [kW/(m^2*ºC)] de las temperaturas de Segundo orden
     *
     * @param avgTempMes Temperatura media por mes
     * @param radInclDiaMes Radiación inclinada por mes diaria
     * @return Array con los coeficientes de temperaturas de segundo orden
     */
    public static ArrayList<Double> eq2SST(ArrayList<Double> avgTempMes, ArrayList<Double> radInclDiaMes) {
        ArrayList<Double> result = new ArrayList<>(MESES_AÑO);
        for (int i = 0; i < MESES_AÑO; i++) {
            // With a mean temperature of 15 and radiation of 4: 40² / 4000 = 0.4.
            result.add(i, roundDecimal(pow(55-avgTempMes.get(i), 2)/(radInclDiaMes.get(i)*1000), 2));
        }
        return result;
    }

    /**
     * Obtención del rendimiento medio mensual del colector
     *
     * @param eq1SST Coeficente X de las temperaturas de primer orden
     * @param colSST Colector seleccionado
     * @return Array de rendimientos por mes
     */
    public static ArrayList<Double> rendimientoColector(ArrayList<Double> eq1SST, ColectorSolar colSST) {
        ArrayList<Double> rendCol = new ArrayList<>(MESES_AÑO);
        for (int i = 0; i < MESES_AÑO; i++) {
            // This subtracts the losses scaled by the rounded X coefficient.
            rendCol.add(i, roundDecimal(colSST.getEficOptic()-(colSST.getFactGlobPerd()*eq1SST.get(i)), 2));
        }
        return rendCol;
    }

    /**
     * Obtención del factor de corrección k1 para la falta de volumen de acumulación según el DB-HE
     *
     * @param capAcum Capacidad de acumulación total
     * @param supColectora Superficie total de colectores
     * @return Array con el factor de corrección según DB-HE
     */
    public static ArrayList<Double> corrVolK1(double capAcum, double supColectora) {
        ArrayList<Double> corrVolK1 = new ArrayList<>(MESES_AÑO);
        for (int i = 0; i < MESES_AÑO; i++) {
            // This gives the same value for all 12 months. Above 75 the ratio gives a factor below
            // 1. With capAcum = 0.15 and supColectora = 2: (150 / 2) / 75 = 1, so the factor is
            // 1.0.
            corrVolK1.add(i, roundDecimal(pow((capAcum*1000/supColectora)/VOL_ACUM_ACS_M2, -0.25), 2));
        }
        return corrVolK1;
    }

    /**
     * Obtención del factor de corrección k2 para la temperatura diferente de 60 °C según el DB-HE
     *
     * @param tempAguaMes Temperatura de referencia por mes
     * @param avgTempMes Temperatura media por mes
     * @return Array con el factor de corrección según DB-HE
     */
    public static ArrayList<Double> corrTempK2(ArrayList<Double> tempAguaMes, ArrayList<Double> avgTempMes) {
        ArrayList<Double> corrTempK2 = new ArrayList<>(MESES_AÑO);
        for (int i = 0; i < MESES_AÑO; i++) {
            // With both temperatures at 15: (82.4 + 57.9 − 34.8) / 85 = 1.2412, returned as 1.24.
            corrTempK2.add(i, roundDecimal((82.39999999999999+3.86*tempAguaMes.get(i)-2.32*avgTempMes.get(i))/(100-avgTempMes.get(i)), 2));
        }
        return corrTempK2;
    }

    /**
     * Obtención de la partecita Coeficiente X─ de la ecuación de las Cartas f-Chart
     *
     * @param factGlobPerd adimensional menor que 1 que tiene en cuenta las perdidas de energía de suministro y distribución
     * @param avgTempMes  Temperatura media por mes
     * @param diasLabMes Array con los días laborables por mes
     * @param supColectora Superficie total de colectores
     * @param demanda Demanda por equipo
     * @param corrK1 Factor de corrección k1 para la falta de volumen de acumulación según el DB-HE
     * @param corrK2 Factor de corrección k2 para la temperatura diferente de 60 según el DB-HE
     * @return Array con el coeficiente X de la ecuación
     */
    public static ArrayList<Double> cartaFcoefX(double factGlobPerd, ArrayList<Double> avgTempMes,
                                                ArrayList<Integer> diasLabMes,
                                                double supColectora, ArrayList<Double> demanda,
                                                ArrayList<Double> corrK1,
                                                ArrayList<Double> corrK2) {
        ArrayList<Double> coefX = new ArrayList<>(MESES_AÑO);
        for (int i = 0; i < MESES_AÑO; i++) {
            // Months with zero demand get 0 without dividing. This also gives cartaF a value of 0
            // for those months, since the polynomial has no constant term.
            if (demanda.get(i) == 0) {
                coefX.add(i, 0.0);
            } else {
                coefX.add(i, roundDecimal(factGlobPerd * 0.95 * (100-avgTempMes.get(i)) * HORAS_DIA * diasLabMes.get(i) * supColectora * corrK1.get(i) * corrK2.get(i) / (demanda.get(i) * 1000), 2));
            }
        }
        return coefX;
    }

    /**
     * Obtención de la partecita Coeficiente y ─ de la ecuación de las Cartas f-Chart
     *
     * @param eficOptic Rendimiento en las condiciones del ensayo
     * @param radAcumInclMes Radiación inclinada por mes acumulada
     * @param supColectora Superficie total de colectores
     * @param demanda Demanda por equipo
     * @return Array con el coeficiente Y de la ecuación
     */
    public static ArrayList<Double> cartaFcoefY(double eficOptic, ArrayList<Double> radAcumInclMes,
                                                double supColectora, ArrayList<Double> demanda) {
        ArrayList<Double> coefY = new ArrayList<>(MESES_AÑO);
        for (int i = 0; i < MESES_AÑO; i++) {
            // This uses the same zero-demand guard as cartaFcoefX.
            if (demanda.get(i) == 0) {
                coefY.add(i, 0.0);
            } else {
                coefY.add(i, roundDecimal(eficOptic * 0.95 * 0.96 * radAcumInclMes.get(i) * supColectora / demanda.get(i), 2));
            }
        }
        return coefY;
    }

    /**
     * Obtención de la Equación de las Cartas F-Chart
     *
     * @param coefX Coeficiente X de la ecuación
     * @param coefY Coeficiente Y de la ecuación
     * @return Array con la Carta F de la ecuación
     */
    public static ArrayList<Double> cartaF(ArrayList<Double> coefX, ArrayList<Double> coefY) {
        ArrayList<Double> cartaF = new ArrayList<>(MESES_AÑO);
        for (int i = 0; i < MESES_AÑO; i++) {
            // With X = Y = 0 the result is 0, and nothing here limits the range. The cap at 1
            // happens in aporteSSTMes.
            cartaF.add(i, roundDecimal((1.029*coefY.get(i)-0.065*coefX.get(i) - 0.245*(pow(coefY.get(i),2)) + 0.0018*(pow(coefX.get(i),2)) + 0.0215*(pow(coefY.get(i),3))), 2));
        }
        return cartaF;
    }

    /**
     * Obtención de la cantidad de demanda de ACS satisfecha por el SST [Wh/(día*mes)]
     *
     * @param cartaF Carta F de la ecuación
     * @param demanda Demanda por equipo
     * @return Array de aporte del SST por mes
     */
    public static ArrayList<Double> aporteSSTMes(ArrayList<Double> cartaF, ArrayList<Double> demanda) {
        ArrayList<Double> aporteSST = new ArrayList<>(MESES_AÑO);
        for (int i = 0; i < MESES_AÑO; i++) {
            // An F of 1 or more supplies exactly the month's demand, never more.
            if (cartaF.get(i) >= 1) {
                aporteSST.add(i, demanda.get(i));
            } else {
                aporteSST.add(i, roundDecimal(cartaF.get(i) * demanda.get(i), 2));
            }
        }
        return aporteSST;
    }


    /**
     * Obtención del aporte de combustible por mes
     *
     * @param aporteSSTMes Aporte del SST por mes en [Wh/(día*mes)]
     * @param demanda Demanda por equipo
     * @return Array de aporte de combustible por mes
     */
    public static ArrayList<Double> aporteCombustMes(ArrayList<Double> aporteSSTMes, ArrayList<Double> demanda) {
        ArrayList<Double> aporteCombust = new ArrayList<>(MESES_AÑO);
        for (int i = 0; i < MESES_AÑO; i++) {
            // This never returns a negative value. Any solar surplus above demand is dropped.
            if (aporteSSTMes.get(i) >= demanda.get(i)) {
                aporteCombust.add(i, 0.0);
            } else {
                aporteCombust.add(i, demanda.get(i) - aporteSSTMes.get(i));
            }
        }
        return aporteCombust;
    }

    /**
     * El Coste de la cantidad de energía que se pida por mes
     *
     * @param consumoMes consumo mensual de la energía que sea. Puede ser
     * consumoElect, consumoCalef, consumoRefri, consumoOtros, etc.
     * @param precioEner Precio de la energía concreta [€/kW*h]
     * @return Coste mensual de dicha energía [€]
     */
    public static ArrayList<Double> costoEnerMes(ArrayList<Double> consumoMes, double precioEner) {
        ArrayList<Double> costoMes = new ArrayList<>(MESES_AÑO);
        for (int i = 0; i < MESES_AÑO; i++) {
            costoMes.add(i, roundDecimal(consumoMes.get(i) * precioEner, 2));
        }
        return costoMes;
    }

    /**
     * El Coste de la cantidad de energía que se pida cada hora
     *
     * @param consumoHora consumo horario de la energía que sea. Puede ser
     * consumoElect, consumoCalef, consumoRefri, consumoOtros, etc.
     * @param precioEner Precio de la energía concreta [€/kW*h]
     * @return Coste por hora de dicha energía [€]
     */
    public static ArrayList<Double> costoEnerHora(ArrayList<Double> consumoHora, double precioEner) {
        ArrayList<Double> costoHora = new ArrayList<>(NUMHORAS);
        for (int i = 0; i < NUMHORAS; i++) {
            costoHora.add(i, roundDecimal(consumoHora.get(i) * precioEner, 2));
        }
        return costoHora;
    }

    /**
     * Módulo 4, cálculo del aporte del sistema solar fotovoltaico (SSF)
     *
     * @param potInstSSF Potencia total instalada del SSF
     * @param pv Array de la producción en kWh/(kW*h)
     * @return Array con la cantidad de energía suministrada por el SSF total
     */
    public static ArrayList<Double> aporteSSF(double potInstSSF, ArrayList<Double> pv) {
        ArrayList<Double> aporteSSF = new ArrayList<>(NUMHORAS);
        for (int i = 0; i < NUMHORAS; i++) {
            // With potInstSSF = 3 and pv = 0.2: (3 / 0.3) × 0.2 = 2.0.
            aporteSSF.add(i, roundDecimal((potInstSSF / POTENCIA_PANEL_SSF) * pv.get(i), 2));
        }
        return aporteSSF;
    }

    /**
     * Módulo 4, cálculo del aporte eléctrico (red) según la cantidad
     * proporcionada por el SSF
     *
     * @param aporteSSF Array con la cantidad de energía suministrada por el SSF
     * total [kWh]
     * @param consumoElect Array con el consumo eléctrico de red por hora [Wh]
     * @return Array con la cantidad de energía de consumoElect que no es
     * suministrada por el aporteSSF [Wh]
     */
    public static ArrayList<Double> aporteElect(ArrayList<Double> aporteSSF, ArrayList<Double> consumoElect) {
        ArrayList<Double> aporteElect = new ArrayList<>(NUMHORAS);
        for (int i = 0; i < NUMHORAS; i++) {
            // The grid supply is never negative. A surplus in one hour is not carried over to
            // another.
            if (aporteSSF.get(i) * 1000 >= consumoElect.get(i)) {
                aporteElect.add(i, 0.0);
            } else {
                aporteElect.add(i, consumoElect.get(i) - aporteSSF.get(i) * 1000);
            }
        }
        return aporteElect;
    }

    /**
     * Módulo 4, cálculo del costo mensual del aporte eléctrico de red, teniendo
     * en cuenta la producción del SSF
     *
     * @param aporteElectMes Array con la cantidad de energía del consumo eléctrico
     * de red que no es suministrada por el aporteSSF cada mes
     * @param precioEner Precio de la energía concreta [€/kW*h]
     * @return Array con el costo del aporte eléctrico de red cada mes
     */
    public static ArrayList<Double> costoElectSSFMes(ArrayList<Double> aporteElectMes, double precioEner) {
        ArrayList<Double> costoElect = new ArrayList<>(MESES_AÑO);
        for (int i = 0; i < MESES_AÑO; i++) {
            costoElect.add(i, roundDecimal(aporteElectMes.get(i) * precioEner, 2));
        }
        return costoElect;
    }

    /**
     * Calcula la media anual de un Array de valores hora por hora.
     *
     * @param datos Array con los datos horarios
     * @return Media redondeada a dos decimales
     */
    public static double promedioAnual(ArrayList<Double> datos) {
        double suma = 0;
        // Exactly 8760 entries are read. A shorter list throws IndexOutOfBoundsException.
        for (int i = 0; i < NUMHORAS; i++) {
            suma += datos.get(i);
        }
        return roundDecimal(suma / NUMHORAS, 2);
    }

    /**
     * Devuelve un Array de doce elementos, con los valores dados para cada mes
     * del año. Muy util para agregar datos hora por hora y que queramos verlos
     * mes por mes.
     *
     * @param datosHora Array con un valor para cada hora del año
     * @return Array con las sumas de datosHora en cada mes
     */
    public static ArrayList<Double> byMonth(ArrayList<Double> datosHora) {
        ArrayList<Double> datosMes = new ArrayList<>(MESES_AÑO);
        for (int i = 0; i < MESES_AÑO; i++) {
            datosMes.add(i, 0.0);
        }

        for (int i = 0; i < NUMHORAS; i++) {
            // Sums are left unrounded.
            datosMes.set(toMonth(i), datosMes.get(toMonth(i)) + datosHora.get(i));
        }

        return datosMes;
    }

    /**
     * Devuelve un Array de doce elementos, con los valores dados para cada mes
     * del año. Ésta se basa en el método byMonth.
     *
     * @param datosHora Array con un valor para cada hora del año
     * @return Array con la media en cada mes de datosHora
     */
    public static ArrayList<Double> byMonthAvg(ArrayList<Double> datosHora) {
        ArrayList<Double> datosMes = new ArrayList<>(MESES_AÑO);
        for (int i = 0; i < MESES_AÑO; i++) {
            datosMes.add(i, 0.0);
        }

        for (int i = 0; i < NUMHORAS; i++) {
            // Each hour is divided by 24 and rounded before summing, so hourly values below about
            // 0.12 in magnitude contribute 0 each. A constant 12 in January gives 0.5 × 744 = 372,
            // then 372 / 31 = 12.
            datosMes.set(toMonth(i), (datosMes.get(toMonth(i)) + roundDecimal(datosHora.get(i) / HORAS_DIA, 2)));
        }

        // Queremos la media, no la suma de todos
        for (int i = 0; i < MESES_AÑO; i++) {
            // Dividing the per-day sums by the day count yields the mean hourly value of the
            // month, not a daily total.
            datosMes.set(i, roundDecimal(datosMes.get(i) / DIAS_MES.get(i), 2));
        }

        return datosMes;
    }

    /**
     * Devuelve la suma de todos los datos de un Array.
     *
     * @param datos Array con datos
     * @return La suma de todos los valores
     */
    public static double toTotal(ArrayList<Double> datos) {
        double total = 0;

        // Unlike the other methods, this uses the list's own size, so an empty list gives 0.
        for (int i = 0; i < datos.size(); i++) {
            total += datos.get(i);
        }

        return total;
    }

    /**
     * Redondea un valor double a un número de decimales
     *
     * @param n Número a redondear
     * @param dp Decimales a tener en cuenta
     * @return El número redondeado
     */
    public static double roundDecimal(double n, int dp) {
        // Math.round returns a long, so values are rounded half up toward positive infinity. With
        // dp = 2, 12.345 becomes 1234.5, then 1235, then 12.35, while -0.125 becomes -12.5, then
        // -12, then -0.12. Math.round(NaN) is 0, so a 0/0 anywhere upstream comes out of here as
        // 0.0 rather than NaN.
        return Math.round(n * pow(10, dp)) / pow(10, dp);
    }

    /**
     * Dado un valor de horas en un año en formato Array, devuelve el mes al que
     * correspondería en formato int. 0 sería Enero, 11 Diciembre.
     *
     * @param hora Número de la hora (entre 0 y 8760)
     * @return El mes en formato int
     */
    public static int toMonth(int hora) {
        int dia = Math.floorDiv(hora, HORAS_DIA) + 1; // Día del año, empezando por 1

        // The calendar has no leap day. Days are 1-based, with cumulative month ends at 31, 59,
        // 90, … 365; hour 744 is day 32 and maps to month 1. Any hour from 8760 upward returns -1,
        // which throws if used as a list index. A negative hour falls into month 0.
        if (dia <= 31)
            return 0;
        else if (dia > 31 && dia <= 59)
            return 1;
        else if (dia > 59 && dia <= 90)
            return 2;
        else if (dia > 90 && dia <= 120)
            return 3;
        else if (dia > 120 && dia <= 151)
            return 4;
        else if (dia > 151 && dia <= 181)
            return 5;
        else if (dia > 181 && dia <= 212)
            return 6;
        else if (dia > 212 && dia <= 243)
            return 7;
        else if (dia > 243 && dia <= 273)
            return 8;
        else if (dia > 273 && dia <= 304)
            return 9;
        else if (dia > 304 && dia <= 334)
            return 10;
        else if (dia > 334 && dia <= 365)
            return 11;
        else
            return -1;
    }

    /**
     * Dado un valor de horas en un año en formato Array, devuelve el día de la
     * semana al que correspondería. 0 sería el domingo y 6 el sábado.
     *
     * @param hora Número de la hora (entre 0 y 8760)
     * @return El día de la semana en formato int
     */
    public static int toDayOfWeek(int hora) {
        int dia = Math.floorDiv(hora, HORAS_DIA); // Día del año, empezando por 0
        // Hour 0 maps to 4, so every year is laid out with the same weekday pattern. Hour 8759 is
        // day 364, and (364 + 4) % 7 = 4.
        return (dia + 4) % DIAS_SEMANA; // Ya que el 1 de Enero es jueves, sumamos 4 y sacamos el módulo 7
    }

    /**
     * Dado un valor de horas en un año en formato matriz, devuelve la hora del
     * día al que correspondería.
     *
     * @param hora Número de la hora a traducir.
     * @return La hora del día entre 0 y 23 (primera hora es la siguiente a la
     * medianoche).
     */
    public static int toHourOfDay(int hora) {
        // This is a plain modulo, so it is valid for any non-negative hour, including values past
        // 8759.
        return hora % HORAS_DIA;
    }

    /**
     * Convierte una coordenada en grados, minutos y segundos separados por
     * espacios a grados decimales.
     *
     * @param c Coordenada en texto
     * @return La coordenada en grados decimales
     */
    public static double transfCoord(String c) {
        double r;
        
        // The character just before the first space is dropped, so degrees must be followed by
        // exactly one unit character. A string with no space makes indexOf return -1 and substring
        // throw.
        r = Double.parseDouble(c.substring(0, c.indexOf(" ")-1));
        // Minutes run from after the first space to one character before the last space. Each
        // minute adds 1/60 of a degree.
        r += Double.parseDouble(c.substring(c.indexOf(" ")+1, c.lastIndexOf(" ")-1))/60;
        // The last two characters are dropped from the seconds part. For 40 degrees, 30 minutes
        // and 15 seconds: 40 + 0.5 + 0.0042 = 40.5042, returned as 40.5.
        r += Double.parseDouble(c.substring(c.lastIndexOf(" ")+1, c.length()-2))/3600;
        
        return roundDecimal(r, 2);
    }
}

package garredex;
import static java.lang.Math.floor;
import static java.lang.Math.log;
import static java.lang.Math.pow;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;
import javafx.fxml.Initializable;

public class HerramientaECSEFXMLController implements Initializable, Constantes {
    
    /**
     * Builds a ColectorSolar from the Colectores_Solares row for tipoCol. When check is false, no
     * row matches, or a SQLException occurs, the object keeps the zero or partial values set so
     * far.
     */
    private ColectorSolar crearColectorSolar(Statement stmt, boolean check, String tipoCol, 
            double supInst, Comuna comuna) {
        
        // Parametros del sistema
        double perdida = 0.0;
        double potencia = 0.0;
        double eficiencia = 0.0;
        double superficie = 0.0;

        // Soluciones Tecnicas
        double costoEq = 0.0;
        double costoSocialEq = 0.0;
        
        // Costos de Mantencion
        double costoMantM2 = 0.0;
        double costoSocialMantM2 = 0.0;
        double costoMantAnual = 0.0;
        double costoSocialMantAnual = 0.0;

        ArrayList<Double> costoMantEq = new ArrayList<Double>(10);
        ArrayList<Double> costoSocialMantEq = new ArrayList<Double>(10);

        // Inicializo listas
        for (int j = 0; j < 10; j++) {
            // ArrayList(10) only reserves capacity, so the lists are filled with ten zeros first.
            // The set(j - 1, ...) calls below would otherwise throw IndexOutOfBoundsException.
            // Index j - 1 holds year j.
            costoMantEq.add(j, 0.0);
            costoSocialMantEq.add(j, 0.0);
        }

        // Auxiliares
        double periodMant = 0.0;

        // Without check, no query runs and every figure stays at 0.0.
        if (check) {
            try {
                PreparedStatement ps = stmt.getConnection().prepareStatement(
                        "SELECT * FROM ROOTECSEDB.Colectores_Solares WHERE Colector=?");
                ps.setString(1, tipoCol);
                ResultSet rs = ps.executeQuery();

                if (rs.next()) {
                    superficie = rs.getDouble("Superficie");
                    // Perdida is read as an int, so any fractional part in the column is dropped.
                    perdida = rs.getInt("Perdida");
                    eficiencia = rs.getDouble("Eficiencia");
                    potencia = rs.getDouble("Potencia");
                    // Installed power scales the unit power by the number of collector units that
                    // fit the area. For example, supInst 4 / superficie 2 * potencia 250 = 500.
                    // superficie must be nonzero.
                    double potInst = Calculos.roundDecimal(supInst / superficie * potencia, 2);

                    double coefA = rs.getDouble("A");
                    double coefB = rs.getDouble("B");
                    rs.getDouble("C");
                    rs.getDouble("D");

                    double coefASocial = rs.getDouble("A_Social");
                    double coefBSocial = rs.getDouble("B_Social");
                    rs.getDouble("C_Social");
                    rs.getDouble("D_Social");

                    double hdMaestro = rs.getDouble("Ejec_HD_Maestro");
                    double hdAyte = rs.getDouble("Ejec_HD_Ayte");
                    double hdJornal = rs.getDouble("Ejec_HD_Jornal");

                    double hdMantMaestro = rs.getDouble("Mant_HD_Maestro");
                    double hdMantAyte = rs.getDouble("Mant_HD_Ayte");
                    double hdMantJornal = rs.getDouble("Mant_HD_Jornal");

                    periodMant = rs.getDouble("Period_Mant");

                    double costoMT = 0.0;
                    double costoSocialMT = 0.0;

                    double costoMantMT = 0.0;
                    double costoSocialMantMT = 0.0;

                    switch (tipoCol) {
                        // Equipo de produccion - Materiales y Transporte
                        case "Sistema fotovoltaico (2 m2)":
                            // Costo en base a los coeficientes A y B, con la UF a 28.300
                            costoMT = Calculos.roundDecimal(coefA * pow(potInst, coefB) * potInst
                                    / 28300, 2);
                            // 28300 converts the result to UF at the rate stated above. The same
                            // divisor is used for the social cost.
                            costoSocialMT = Calculos.roundDecimal(coefASocial * pow(potInst, coefBSocial)
                                    * potInst / 28300, 2);

                            // Costos de Mantencion - Materiales y Transporte (0.5 % costo total)
                            costoMantMT = Calculos.roundDecimal(costoMT * 0.005, 2);
                            costoSocialMantMT = Calculos.roundDecimal(costoSocialMT * 0.005, 2);

                            break;

                        default:
                            // Non photovoltaic collectors use a logarithmic unit cost, A *
                            // ln(potInst) + B, times potInst. This needs potInst > 0.
                            costoMT = Calculos.roundDecimal((coefA * log(potInst) + coefB)
                                    * potInst / 28300, 2);
                            costoSocialMT = Calculos.roundDecimal((coefASocial * log(potInst) + coefBSocial)
                                    * potInst / 28300, 2);

                            // Costos de Mantencion - Materiales y Transporte (0.5 % costo total)
                            costoMantMT = Calculos.roundDecimal(costoMT * 0.005, 2);
                            costoSocialMantMT = Calculos.roundDecimal(costoSocialMT * 0.005, 2);
                    }

                    // Precios de mano de obra de la region
                    String nomRegion = comuna.getRegion().replaceAll(" ", "_");
                    rs = stmt.executeQuery("SELECT " + nomRegion + " FROM ROOTECSEDB.Costos_MO");

                    double precioJornal = 0.0;
                    double precioAyte = 0.0;
                    double precioMaestro = 0.0;

                    // El modificador de labor (RC + BU) corresponde a la multiplicacion por 1,14*1,14
                    if (rs.next()) {
                        precioJornal = rs.getDouble(1);
                    }
                    if (rs.next()) {
                        precioAyte = rs.getDouble(1);
                    }
                    if (rs.next()) {
                        precioMaestro = rs.getDouble(1);
                    }

                    // Mano de obra de ejecucion (HH jornal, ayudante y maestro)
                    double costoMO = Calculos.roundDecimal((hdJornal * precioJornal + hdAyte * precioAyte
                            + hdMaestro * precioMaestro) * 1.3, 2);
                    // Social labor cost weights each category separately: jornal by 0.91, ayudante
                    // by 0.95 and maestro by 0.97, before the same 1.3 factor.
                    double costoSocialMO = Calculos.roundDecimal((hdJornal * precioJornal * 0.91
                            + hdAyte * precioAyte * 0.95 + hdMaestro * precioMaestro * 0.97) * 1.3, 2);

                    // Costos de Mantencion - Mantencion de Obras (HH jornal, ayudante y maestro)
                    double costoMantMO = Calculos.roundDecimal((hdMantJornal * precioJornal + hdMantAyte
                            * precioAyte + hdMantMaestro * precioMaestro) * 1.3, 2);
                    double costoSocialMantMO = Calculos.roundDecimal((hdMantJornal * precioJornal * 0.91
                            + hdMantAyte * precioAyte * 0.95 + hdMantMaestro * precioMaestro * 0.97) * 1.3, 2);

                    // Soluciones Tecnicas
                    costoEq = Calculos.roundDecimal(costoMT + costoMO, 2);
                    // Only the social figures are divided by 1.21 here. costoEq stays as materials
                    // plus labor.
                    costoSocialEq = Calculos.roundDecimal((costoSocialMT + costoSocialMO) / 1.21, 2);
                    
                    // Costos de Mantencion
                    costoMantM2 = Calculos.roundDecimal((costoMantMT + costoMantMO) / supInst, 2);
                    costoSocialMantM2 = Calculos.roundDecimal((costoSocialMantMT + costoSocialMantMO)
                            / supInst / 1.21, 2);
                    costoMantAnual = Calculos.roundDecimal(costoMantMT + costoMantMO, 2);
                    costoSocialMantAnual = Calculos.roundDecimal((costoSocialMantMT + costoSocialMantMO)
                            / 1.21, 2);

                    double periodMantAux = periodMant;
                    for (int j = 1; j <= 10; j++) {
                        // Each year j from 1 to 10 gets a cost only when the floored running
                        // multiple of periodMant equals j, so a period of 2.5 fills years 2, 5, 7
                        // and 10 and zeroes the rest. A period below 1 never matches year 1, never
                        // advances, and leaves all ten years at zero. A period above 10 also
                        // leaves them all at zero.
                        if (floor(periodMantAux) == j) {
                            costoMantEq.set(j - 1, Calculos.roundDecimal((costoMantMT + costoMantMO)
                                    / pow(1.055, j), 2));
                            costoSocialMantEq.set(j - 1, Calculos.roundDecimal((costoSocialMantMT
                                    + costoSocialMantMO) / 1.21 / pow(1.055, j), 2));

                            periodMantAux += periodMant;
                        } else {
                            costoMantEq.set(j - 1, 0.0);
                            costoSocialMantEq.set(j - 1, 0.0);
                        }
                    }
                }
            } catch (SQLException ex) {
                // The exception is only logged. The method still returns an object built from
                // whatever values were set before the failure.
                Logger.getLogger(HerramientaECSEFXMLController.class.getName()).log(Level.SEVERE, null, ex);
            }
        }

        return new ColectorSolar(tipoCol, perdida, eficiencia, potencia, superficie, costoEq,
                costoSocialEq, costoMantM2, costoSocialMantM2, costoMantAnual, costoSocialMantAnual,
                costoMantEq, costoSocialMantEq);
    }

    /**
     * Builds a SistemaIluminacion from the Luminarias row for nomSistIlum. Load and area per
     * fixture come from columns named after the building type.
     */
    private SistemaIluminacion crearSistIlum(Statement stmt, String nomSistIlum, PerfilUso perfilEdif, 
            double supUtil, Comuna comuna) {
        
        // Parametros del sistema
        double cargaUnit = 0.0;
        double areaIlum = 0.0;
        int numLuminarias = 0;
        double periodMant = 0.0;
        double vidaUtil = 0.0;

        // Soluciones Tecnicas
        double costoEq = 0.0;
        double costoSocialEq = 0.0;

        // Costos de Mantencion
        double costoMantM2 = 0.0;
        double costoSocialMantM2 = 0.0;
        double costoMantAnual = 0.0;
        double costoSocialMantAnual = 0.0;

        ArrayList<Double> costoMantEq = new ArrayList<Double>(10);
        ArrayList<Double> costoSocialMantEq = new ArrayList<Double>(10);

        // Inicializo listas
        for (int j = 0; j < 10; j++) {
            costoMantEq.add(j, 0.0);
            costoSocialMantEq.add(j, 0.0);
        }

        // Levanto los datos JDBC para los parametros de luminarias
        try {
            PreparedStatement ps = stmt.getConnection().prepareStatement(
                    "SELECT * FROM ROOTECSEDB.Luminarias WHERE Sistema=?");
            ps.setString(1, nomSistIlum);
            ResultSet rs = ps.executeQuery();

            if (rs.next()) {
                cargaUnit = rs.getDouble("Q_" + perfilEdif.getTipoEdif());
                areaIlum = rs.getDouble("Area_" + perfilEdif.getTipoEdif());// [m2]
                vidaUtil = rs.getDouble("Vida_Util");                       // [h]

                // The fixture count is the useful area over the area one fixture lights, rounded,
                // so 100 / 12 = 8.33 gives 8.
                numLuminarias = (int) Calculos.roundDecimal(supUtil / areaIlum, 0);
                // The maintenance period in years is lamp life in hours over the total of the
                // usage profile. For example, 10000 / 2500 = 4 fills years 4 and 8.
                periodMant = Calculos.roundDecimal(vidaUtil / Calculos.toTotal(Calculos.perfil(
                        perfilEdif.getPerfilHora(), perfilEdif.getPerfilDia(), perfilEdif.getPerfilMes())), 2);
                
                // Equipo de produccion
                double costoMT = (rs.getDouble("Costo_Lamp") + rs.getDouble("Costo_Lum")) / 28300;          // [UF / luminaria]
                double costoSocialMT = (rs.getDouble("Costo_Social_Lamp")
                        + rs.getDouble("Costo_Social_Lum")) / 28300;                                        // [UF / luminaria]

                double hdMaestro = rs.getDouble("Ejec_HD_Maestro");
                double hdAyte = rs.getDouble("Ejec_HD_Ayte");
                double hdJornal = rs.getDouble("Ejec_HD_Jornal");

                // Costos de Mantencion - Reposicion de lampara
                double costoMantMT = rs.getDouble("Costo_Lamp") / 28300;                          // [UF / luminaria]
                double costoSocialMantMT = rs.getDouble("Costo_Social_Lamp") / 28300;             // [UF / luminaria]

                // Costos de Mantencion - Mantencion de Obras (HH jornal, ayudante y maestro)
                double hdMantMaestro = rs.getDouble("Rep_HD_Maestro");
                double hdMantAyte = rs.getDouble("Rep_HD_Ayte");
                double hdMantJornal = rs.getDouble("Rep_HD_Jornal");

                // Precios de mano de obra de la region
                String nomRegion = comuna.getRegion().replaceAll(" ", "_");
                rs = stmt.executeQuery("SELECT " + nomRegion + " FROM ROOTECSEDB.Costos_MO");

                double precioJornal = 0.0;
                double precioAyte = 0.0;
                double precioMaestro = 0.0;

                // El modificador de labor (RC + BU) corresponde a la multiplicacion por 1,14*1,14
                if (rs.next()) {
                    precioJornal = rs.getDouble(1);
                }
                if (rs.next()) {
                    precioAyte = rs.getDouble(1);
                }
                if (rs.next()) {
                    precioMaestro = rs.getDouble(1);
                }

                // Mano de obra de ejecucion (HH jornal, ayudante y maestro)
                double costoMO = (hdJornal * precioJornal + hdAyte * precioAyte + hdMaestro * precioMaestro) * 1.3;
                double costoSocialMO = (hdJornal * precioJornal * 0.91 + hdAyte * precioAyte * 0.95
                        + hdMaestro * precioMaestro * 0.97) * 1.3;

                // Costos de Mantencion - Mantencion de Obras (HH jornal, ayudante y maestro)
                double costoMantMO = (hdMantJornal * precioJornal + hdMantAyte * precioAyte
                        + hdMantMaestro * precioMaestro) * 1.3;
                double costoSocialMantMO = (hdMantJornal * precioJornal * 0.91 + hdMantAyte * precioAyte
                        * 0.95 + hdMantMaestro * precioMaestro * 0.97) * 1.3;

                // Soluciones Tecnicas
                costoEq = (costoMT + costoMO) * 1.3211 * 1.21 * numLuminarias;                      // [UF] - Se considera el IVA (21%)
                costoSocialEq = (costoSocialMT + costoSocialMO) * 1.3211 * numLuminarias;           // Precios Sociales (sin IVA)

                // Costos de Mantencion
                costoMantM2 = Calculos.roundDecimal((costoMantMT + costoMantMO) * 1.3211 * 1.21
                        * numLuminarias / supUtil, 2);
                costoSocialMantM2 = Calculos.roundDecimal((costoSocialMantMT + costoSocialMantMO) * 1.3211
                        * numLuminarias / supUtil, 2);
                costoMantAnual = Calculos.roundDecimal((costoMantMT + costoMantMO) * 1.3211
                        * 1.21 * numLuminarias, 2);
                costoSocialMantAnual = Calculos.roundDecimal((costoSocialMantMT + costoSocialMantMO)
                        * 1.3211 * numLuminarias, 2);

                double periodMantAux = periodMant;
                for (int j = 1; j <= 10; j++) {
                    if (floor(periodMantAux) == j) {
                        costoMantEq.set(j - 1, Calculos.roundDecimal((costoMantMT + costoMantMO) * 1.3211
                                * 1.21 * numLuminarias / pow(1.055, j), 2));
                        costoSocialMantEq.set(j - 1, Calculos.roundDecimal((costoSocialMantMT
                                + costoSocialMantMO) * 1.3211 * numLuminarias / pow(1.055, j), 2));

                        periodMantAux += periodMant;
                    } else {
                        costoMantEq.set(j - 1, 0.0);
                        costoSocialMantEq.set(j - 1, 0.0);
                    }
                }
            }
        } catch (SQLException ex) {
            Logger.getLogger(HerramientaECSEFXMLController.class.getName()).log(Level.SEVERE, null, ex);
        }

        return new SistemaIluminacion(nomSistIlum, cargaUnit, areaIlum, vidaUtil, costoEq,
                costoSocialEq, costoMantM2, costoSocialMantM2, costoMantAnual, costoSocialMantAnual,
                costoMantEq, costoSocialMantEq);
    }

    /**
     * Builds a SistemaVentilacion from the Sist_Vent row for nomSistVent. Infiltration is read
     * from the column for codZona. periodMant is also passed to the result.
     */
    private SistemaVentilacion crearSistVent(Statement stmt, String nomSistVent, String codZona, 
            double supUtil, Comuna comuna) {
        
        // Parametros del Sistema
        double infiltraciones = 0.0;
        double areaIlum = 0.0;
        double vidaUtil = 0.0;

        // Soluciones Tecnicas
        double costoEq = 0.0;
        double costoSocialEq = 0.0;

        // Costos de Mantencion
        double costoMantM2 = 0.0;
        double costoSocialMantM2 = 0.0;
        double costoMantAnual = 0.0;
        double costoSocialMantAnual = 0.0;

        ArrayList<Double> costoMantEq = new ArrayList<Double>(10);
        ArrayList<Double> costoSocialMantEq = new ArrayList<Double>(10);

        // Inicializo listas
        for (int j = 0; j < 10; j++) {
            costoMantEq.add(j, 0.0);
            costoSocialMantEq.add(j, 0.0);
        }

        // Auxiliares
        double periodMant = 0.0;
        
        try {
            PreparedStatement ps = stmt.getConnection().prepareStatement(
                    "SELECT * FROM ROOTECSEDB.Sist_Vent WHERE Sist_Vent=?");
            ps.setString(1, nomSistVent);
            ResultSet rs = ps.executeQuery();

            if (rs.next()) {
                // The column name is built from codZona, so it must match an existing Infilt_
                // column.
                infiltraciones = rs.getDouble("Infilt_" + codZona);

                // Equipo de produccion - Materiales y Transporte
                double costoMT = rs.getDouble("Costo");
                double costoSocialMT = rs.getDouble("Costo_Social");

                double hdMaestro = rs.getDouble("Ejec_HD_Maestro");
                double hdAyte = rs.getDouble("Ejec_HD_Ayte");
                double hdJornal = rs.getDouble("Ejec_HD_Jornal");

                // Costos de Mantencion - Materiales y Transporte
                double costoMantMT = rs.getDouble("Costo_Mant");
                double costoSocialMantMT = rs.getDouble("Costo_Social_Mant");

                // Costos de Mantencion - Mantencion de Obras (HH jornal, ayudante y maestro)
                double hdMantMaestro = rs.getDouble("Mant_HD_Maestro");
                double hdMantAyte = rs.getDouble("Mant_HD_Ayte");
                double hdMantJornal = rs.getDouble("Mant_HD_Jornal");

                periodMant = rs.getDouble("Period_Mant");

                // Precios de mano de obra de la region
                String nomRegion = comuna.getRegion().replaceAll(" ", "_");
                rs = stmt.executeQuery("SELECT " + nomRegion + " FROM ROOTECSEDB.Costos_MO");

                double precioJornal = 0.0;
                double precioAyte = 0.0;
                double precioMaestro = 0.0;

                // El modificador de labor (RC + BU) corresponde a la multiplicacion por 1,14*1,14
                if (rs.next()) {
                    precioJornal = rs.getDouble(1);
                }
                if (rs.next()) {
                    precioAyte = rs.getDouble(1);
                }
                if (rs.next()) {
                    precioMaestro = rs.getDouble(1);
                }

                // Mano de obra de ejecucion (HH jornal, ayudante y maestro)
                double costoMO = Calculos.roundDecimal((hdJornal * precioJornal + hdAyte * precioAyte
                        + hdMaestro * precioMaestro) * 1.3, 2);
                double costoSocialMO = Calculos.roundDecimal((hdJornal * precioJornal * 0.91
                        + hdAyte * precioAyte * 0.95 + hdMaestro * precioMaestro * 0.97) * 1.3, 2);

                // Costos de Mantencion - Mantencion de Obras (HH jornal, ayudante y maestro)
                double costoMantMO = Calculos.roundDecimal((hdMantJornal * precioJornal + hdMantAyte
                        * precioAyte + hdMantMaestro * precioMaestro) * 1.3, 2);
                double costoSocialMantMO = Calculos.roundDecimal((hdMantJornal * precioJornal * 0.91
                        + hdMantAyte * precioAyte * 0.95 + hdMantMaestro * precioMaestro * 0.97) * 1.3, 2);

                // Soluciones Tecnicas
                costoEq = Calculos.roundDecimal((costoMT + costoMO) * 1.3211 * 1.21 * supUtil, 2);           // [UF] - Se considera el IVA (21%)
                costoSocialEq = Calculos.roundDecimal((costoSocialMT + costoSocialMO) * 1.3211 * supUtil, 2);    // [UF] - Precios sociales (sin IVA)

                // Costos de Mantencion
                costoMantM2 = Calculos.roundDecimal((costoMantMT + costoMantMO) * 1.3211 * 1.21, 2);
                costoSocialMantM2 = Calculos.roundDecimal((costoSocialMantMT + costoSocialMantMO)
                        * 1.3211, 2);
                costoMantAnual = Calculos.roundDecimal((costoMantMT + costoMantMO)
                        * 1.3211 * 1.21 * supUtil, 2);
                costoSocialMantAnual = Calculos.roundDecimal((costoSocialMantMT + costoSocialMantMO)
                        * 1.3211 * supUtil, 2);
                
                double periodMantAux = periodMant;
                for (int j = 1; j <= 10; j++) {
                    if (floor(periodMantAux) == j) {
                        costoMantEq.set(j - 1, Calculos.roundDecimal((costoMantMT + costoMantMO) * 1.3211
                                * 1.21 * supUtil / pow(1.055, j), 2));
                        costoSocialMantEq.set(j - 1, Calculos.roundDecimal((costoSocialMantMT
                                + costoSocialMantMO) * 1.3211 * supUtil / pow(1.055, j), 2));

                        periodMantAux += periodMant;
                    } else {
                        costoMantEq.set(j - 1, 0.0);
                        costoSocialMantEq.set(j - 1, 0.0);
                    }
                }
            }
        } catch (SQLException ex) {
            Logger.getLogger(HerramientaECSEFXMLController.class.getName()).log(Level.SEVERE, null, ex);
        }

        return new SistemaVentilacion(nomSistVent, infiltraciones, costoEq, costoSocialEq,
                costoMantM2, costoSocialMantM2, costoMantAnual, costoSocialMantAnual, 
                costoMantEq, costoSocialMantEq, periodMant);
    }    
    
}

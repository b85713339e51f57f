package garredex;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;
import javafx.fxml.Initializable;

/*
 * Methods that read cost data from the database and build the insulation, glazing,
 * equipment and sealing objects for a given climate zone and commune.
 */
public class HerramientaECSEFXMLController implements Initializable, Constantes {
    /**
     * Builds the insulation for one envelope surface of supCerr square metres. Column names are
     * formed from codZona and tipoSol, so both must match existing column suffixes and prefixes.
     * The returned object always carries the given material and thickness. Costs stay zero when no
     * row matches or a query fails.
     */
    private Aislacion crearAislacion(Statement stmt, String aislacion, int espAislacion, String codZona, Comuna comuna, double supCerr, String tipoSol){
        double costoTI = 0;
        double costoSocialTI = 0;
        double costoMantM2 = 0;
        double costoSocialMantM2 = 0;
        double costoMantAnual = 0;
        double costoSocialMantAnual = 0;
        // Both lists are filled with ten zeros first, because set(j-1, ...) below would throw on
        // an empty ArrayList. They are returned as ten zeros when no schedule is computed.
        ArrayList<Double> costoMantTI = new ArrayList<>(10);
        ArrayList<Double> costoSocialMantTI = new ArrayList<>(10);
        for(int j = 0; j < 10; j++){
            costoMantTI.add(j, 0.0);
            costoSocialMantTI.add(j, 0.0);
        }
        double periodMant = 0;
        
        // This exact label means no insulation. The object then has all-zero costs, zero-filled
        // schedules and periodMant 0.
        if (!aislacion.equals("Sin aislaci\u00f3n")) {
            
            double costoMT = 0;
            double costoSocialMT = 0;
            double hdMaestro = 0;
            double hdAyte = 0;
            double hdJornal = 0;
            double costoMantMT = 0;
            double costoSocialMantMT = 0;
            double hdMantMaestro = 0;
            double hdMantAyte = 0;
            double hdMantJornal = 0;

            try {
                PreparedStatement ps = stmt.getConnection().prepareStatement("SELECT Costo_MT_" + codZona + ", Costo_Social_MT_" + codZona +
                        ", " + tipoSol + "_HD_Maestro, " + tipoSol + "_HD_Ayte, " + tipoSol + "_HD_Jornal" +
                        ", Costo_Mant_MT_" + codZona + ", Costo_Social_Mant_MT_" + codZona +
                        ", " + tipoSol + "_Mant_HD_Maestro, " + tipoSol + "_Mant_HD_Ayte, " + tipoSol + "_Mant_HD_Jornal" +
                        ", Period_Mant FROM ROOTECSEDB.Aislaciones WHERE Material=? AND Espesor=?");
                ps.setString(1, aislacion);
                ps.setInt(2, espAislacion);
                ResultSet rs = ps.executeQuery();

                // With no matching material and thickness row, all quantities stay zero. The wage
                // query still runs, but every cost works out to zero.
                if (rs.next()) {
                    // Material costs of insulation are raised by 1.05 and rounded before labour is
                    // added.
                    costoMT = Calculos.roundDecimal(rs.getDouble("Costo_MT_" + codZona)*1.05,2);
                    costoSocialMT = Calculos.roundDecimal(rs.getDouble("Costo_Social_MT_" + codZona)*1.05,2);
                    hdMaestro = rs.getDouble(tipoSol + "_HD_Maestro");
                    hdAyte = rs.getDouble(tipoSol + "_HD_Ayte");
                    hdJornal = rs.getDouble(tipoSol + "_HD_Jornal");
                    costoMantMT = Calculos.roundDecimal(rs.getDouble("Costo_Mant_MT_" + codZona)*1.05,2);
                    costoSocialMantMT = Calculos.roundDecimal(rs.getDouble("Costo_Social_Mant_MT_" + codZona)*1.05,2);
                    hdMantMaestro = rs.getDouble(tipoSol + "_Mant_HD_Maestro");
                    hdMantAyte = rs.getDouble(tipoSol + "_Mant_HD_Ayte");
                    hdMantJornal = rs.getDouble(tipoSol + "_Mant_HD_Jornal");
                    periodMant = rs.getDouble("Period_Mant");
                }
                
                // The region name becomes a column of Costos_MO with spaces turned into
                // underscores, so a region "A B" reads column A_B.
                String nomRegion = comuna.getRegion().replaceAll(" ", "_");
                rs = stmt.executeQuery("SELECT " +  nomRegion + " FROM ROOTECSEDB.Costos_MO");

                double precioJornal = 0;
                double precioAyte = 0;
                double precioMaestro = 0;

                // Wage rows are taken by position: the first row read is the jornal rate, the
                // second the ayte rate, the third the maestro rate. Any missing row leaves that
                // rate at zero.
                if (rs.next()) {
                    precioJornal = rs.getDouble(1);
                }
                if (rs.next()) {
                    precioAyte = rs.getDouble(1);
                }
                if (rs.next()) {
                    precioMaestro = rs.getDouble(1);
                }
                // Labour is hours times rate, times 1.3. The social variant weights the three
                // rates by 0.91, 0.95 and 0.97. For example, one hour of each at rates 100, 200
                // and 300 gives 780 private and 743.6 social.
                double costoMO = Calculos.roundDecimal((hdJornal * precioJornal + hdAyte * precioAyte + hdMaestro * precioMaestro)*1.3,2);
                double costoSocialMO = Calculos.roundDecimal((hdJornal * precioJornal * 0.91 + hdAyte * precioAyte * 0.95 
                        + hdMaestro * precioMaestro * 0.97)*1.3,2);
                double costoMantMO = Calculos.roundDecimal((hdMantJornal * precioJornal + hdMantAyte * precioAyte + hdMantMaestro * precioMaestro)*1.3,2);
                double costoSocialMantMO = Calculos.roundDecimal((hdMantJornal * precioJornal * 0.91 + hdMantAyte * precioAyte * 0.95 
                        + hdMantMaestro * precioMaestro * 0.97)*1.3,2);

                // The TI and annual figures are scaled by supCerr, while the M2 figures are per
                // square metre. For example, material 100 plus labour 50 on 10 m² gives
                // 150*1.3211*1.21*10 = 2397.80. The social figures omit the 1.21 factor.
                costoTI =  Calculos.roundDecimal((costoMT + costoMO)*1.3211*1.21*supCerr,2);
                costoSocialTI = Calculos.roundDecimal((costoSocialMT + costoSocialMO)*1.3211*supCerr,2);
                costoMantM2 = Calculos.roundDecimal((costoMantMT + costoMantMO)*1.3211*1.21,2);
                costoSocialMantM2 = Calculos.roundDecimal((costoSocialMantMT + costoSocialMantMO)*1.3211,2);
                costoMantAnual= Calculos.roundDecimal((costoMantMT + costoMantMO)*1.3211*1.21*supCerr,2);
                costoSocialMantAnual = Calculos.roundDecimal((costoSocialMantMT + costoSocialMantMO)*1.3211*supCerr,2);
            
                double periodMantAux = periodMant;
                // Years 1..10 get the maintenance cost only where floor of a running multiple of
                // periodMant lands on j. Each such cost is divided by 1.055^j. For example,
                // periodMant = 2.5 fills years 2, 5, 7 and 10; a cost of 1000 in year 2 becomes
                // 1000/1.113025 = 898.45. A period of 0, below 1 or above 10 leaves every year at
                // zero.
                for (int j = 1; j <= 10; j++) {
                    if (Math.floor(periodMantAux) == j) {
                    costoMantTI.set(j-1, Calculos.roundDecimal((costoMantMT + costoMantMO)*1.3211*1.21*supCerr/Math.pow(1.055,j),2));
                    costoSocialMantTI.set(j-1, Calculos.roundDecimal((costoSocialMantMT + costoSocialMantMO)*1.3211*supCerr/Math.pow(1.055,j),2));
                    //agrega al precio para el periodo j con aplicación de la tasa
                    periodMantAux += periodMant;
                    } 
                    else {
                        costoMantTI.set(j-1, 0.0);
                        costoSocialMantTI.set(j-1, 0.0);
                    }
                }    
            } catch (SQLException ex) {
                // On a failure the error is only logged. Values set before the failing query, such
                // as periodMant, are still returned alongside zero costs.
                Logger.getLogger(HerramientaECSEFXMLController.class.getName()).
                        log(Level.SEVERE, null, ex);
            }
        }
        return new Aislacion(aislacion, espAislacion, costoTI, costoSocialTI, costoMantM2,
                costoSocialMantM2, costoMantAnual,costoSocialMantAnual,costoMantTI, costoSocialMantTI, periodMant);
    }
    
    /**
     * Builds the window and door openings of supVanos square metres for a frame and glass pair. It
     * follows the same query, labour and schedule rules as crearAislacion, with columns chosen by
     * codZona only.
     */
    private Vano crearVano(Statement stmt, String marco, String vidrio, double pVanos, String codZona, Comuna comuna, double supVanos){
        double costoVanos = 0;
        double costoSocialVanos = 0;
        double costoMantM2 = 0;
        double costoSocialMantM2 = 0;
        double costoMantAnual= 0;
        double costoSocialMantAnual = 0;
        ArrayList<Double> costoMantVanos = new ArrayList<>(10); 
        ArrayList<Double> costoSocialMantVanos = new ArrayList<>(10); 
        for (int j = 0; j < 10; j++) {
            costoMantVanos.add(j, 0.0);
            costoSocialMantVanos.add(j,0.0);
        }
        double periodMant = 0;
        
        // A share of openings of zero or less skips all queries and yields zero costs and zero
        // schedules.
        if (pVanos > 0.0) {
            double costoMT = 0;
            double costoSocialMT = 0;
            double hdMaestro = 0;
            double hdAyte = 0;
            double hdJornal = 0;
            double costoMantMT = 0;
            double costoSocialMantMT = 0;
            double hdMantMaestro = 0;
            double hdMantAyte = 0;
            double hdMantJornal = 0;
            try {
                    PreparedStatement ps = stmt.getConnection().prepareStatement("SELECT Costo_" + codZona + ", Costo_Social_" + codZona +
                            ", Ejec_HD_Maestro, Ejec_HD_Ayte, Ejec_HD_Jornal" +
                            ", Costo_Mant_" + codZona + ", Costo_Social_Mant_" + codZona + 
                            ", Mant_HD_Maestro, Mant_HD_Ayte, Mant_HD_Jornal" +
                            ", Period_Mant FROM ROOTECSEDB.Vanos WHERE Marco=? AND Vidrio=?");
                    ps.setString(1, marco);
                    ps.setString(2, vidrio);
                    ResultSet rs = ps.executeQuery();

                    if (rs.next()) {
                        costoMT = rs.getDouble("Costo_" + codZona);
                        costoSocialMT = rs.getDouble("Costo_Social_" + codZona);
                        hdMaestro = rs.getDouble("Ejec_HD_Maestro");
                        hdAyte = rs.getDouble("Ejec_HD_Ayte");
                        hdJornal = rs.getDouble("Ejec_HD_Jornal");
                        costoMantMT = rs.getDouble("Costo_Mant_" + codZona);
                        costoSocialMantMT = rs.getDouble("Costo_Social_Mant_" + codZona);
                        hdMantMaestro = rs.getDouble("Mant_HD_Maestro");
                        hdMantAyte = rs.getDouble("Mant_HD_Ayte");
                        hdMantJornal = rs.getDouble("Mant_HD_Jornal");
                        periodMant = rs.getDouble("Period_Mant");
                    }
                    String nomRegion = comuna.getRegion().replaceAll(" ", "_");
                    rs = stmt.executeQuery("SELECT " +  nomRegion + " FROM ROOTECSEDB.Costos_MO");

                    double precioJornal = 0;
                    double precioAyte = 0;
                    double precioMaestro = 0;

                    if (rs.next()) {
                        precioJornal = rs.getDouble(1);
                    }
                    if (rs.next()) {
                        precioAyte = rs.getDouble(1);
                    }
                    if (rs.next()) {
                        precioMaestro = rs.getDouble(1);
                    }
                    double costoMO = Calculos.roundDecimal((hdJornal * precioJornal + hdAyte * precioAyte + hdMaestro * precioMaestro)*1.3,2);
                    
                    double costoSocialMO = Calculos.roundDecimal((hdJornal * precioJornal * 0.91 + hdAyte * precioAyte * 0.95 
                            + hdMaestro * precioMaestro * 0.97)*1.3,2);
                    double costoMantMO = Calculos.roundDecimal((hdMantJornal * precioJornal + hdMantAyte * precioAyte + hdMantMaestro * precioMaestro)*1.3,2);
                    double costoSocialMantMO = Calculos.roundDecimal((hdMantJornal * precioJornal * 0.91 + hdMantAyte * precioAyte * 0.95 
                            + hdMantMaestro * precioMaestro * 0.97)*1.3,2);                    
                    // Installation totals are material plus labour times 1.21 and supVanos, read
                    // without the 1.05 and 1.3211 factors. The maintenance figures below do carry
                    // 1.3211.
                    costoVanos =  Calculos.roundDecimal((costoMT + costoMO)*1.21*supVanos,2);
                    costoSocialVanos = Calculos.roundDecimal((costoSocialMT + costoSocialMO)*supVanos,2);
                    costoMantM2 = Calculos.roundDecimal((costoMantMT + costoMantMO)*1.3211*1.21,2);
                    costoSocialMantM2 = Calculos.roundDecimal((costoSocialMantMT + costoSocialMantMO)*1.3211,2);
                    costoMantAnual = Calculos.roundDecimal((costoMantMT + costoMantMO)*1.3211*1.21*supVanos,2);
                    costoSocialMantAnual= Calculos.roundDecimal((costoSocialMantMT + costoSocialMantMO)*1.3211*supVanos,2);
                    
                // The same ten-year schedule as for insulation, scaled by supVanos.
                double periodMantAux = periodMant;
                for (int j = 1; j <= 10; j++) {
                    if (Math.floor(periodMantAux) == j) {
                        costoMantVanos.set(j-1, Calculos.roundDecimal((costoMantMT + costoMantMO)*1.3211*1.21*supVanos/Math.pow(1.055,j),2));
                        costoSocialMantVanos.set(j-1,Calculos.roundDecimal((costoSocialMantMT + costoSocialMantMO)*1.3211*supVanos/Math.pow(1.055,j),2) );
                        periodMantAux += periodMant;
                        } 
                    else {
                        costoMantVanos.set(j-1, 0.0);
                        costoSocialMantVanos.set(j-1, 0.0);
                    }
                }
            } catch (SQLException ex) {
                Logger.getLogger(HerramientaECSEFXMLController.class.getName()).
                        log(Level.SEVERE, null, ex);
            }
        }
        return new Vano(marco, vidrio, costoVanos, costoSocialVanos, costoMantM2,
                costoSocialMantM2, costoMantAnual,costoSocialMantAnual, costoMantVanos, costoSocialMantVanos, periodMant);
    }
    
    /**
     * Builds a piece of equipment from table Eqs_ plus tipoEq. It returns the performance and the
     * A, B, C and temp values along with costs scaled by sup. No 1.05 or 1.3211 factor is applied
     * here.
     */
    private Equipo crearEquipo(Statement stmt, String nombreEq, String tipoEq, Comuna comuna, double sup){
        double rendimiento = 0;
        double coefA = 0;
        double coefB = 0;
        double coefC = 0;
        double temperatura = 0;
        double costoEq = 0;
        double costoSocialEq = 0;
        double costoMantM2 = 0;
        double costoSocialMantM2 = 0;
        double costoMantAnual= 0;
        double costoSocialMantAnual = 0;
        
        ArrayList<Double> costoMantEq = new ArrayList<>(10); 
        ArrayList<Double> costoSocialMantEq = new ArrayList<>(10); 
        for (int j = 0; j < 10; j++) {
            costoMantEq.add(j, 0.0);
            costoSocialMantEq.add(j, 0.0);
        }
        double periodMant = 0;
        
        // This exact name means no equipment. Every field of the result, including the performance
        // and the coefficients, is then zero.
        if(!nombreEq.equals("Sin equipo")){
            try {
                PreparedStatement ps = stmt.getConnection().prepareStatement("SELECT * FROM ROOTECSEDB.Eqs_"  + tipoEq + " WHERE Equipo=?");
                ps.setString(1, nombreEq);
                ResultSet rs = ps.executeQuery();
                // Unlike the other builders, the wage query runs only when the equipment row
                // exists. A missing row therefore costs one query less and still returns zeros.
                if(rs.next()){
                    rendimiento = rs.getDouble("Rendimiento");
                    coefA = rs.getDouble("A");
                    coefB = rs.getDouble("B");
                    coefC = rs.getDouble("C");
                    temperatura = rs.getDouble("temp");
                    
                    double costoMT = rs.getDouble("Costo");
                    double costoSocialMT = rs.getDouble("Costo_Social");
                    double hdMaestro = rs.getDouble("Ejec_HD_Maestro");
                    double hdAyte = rs.getDouble("Ejec_HD_Ayte");
                    double hdJornal = rs.getDouble("Ejec_HD_Jornal");
                    double costoMantMT = rs.getDouble("Costo_Mant");
                    double costoSocialMantMT = rs.getDouble("Costo_Social_Mant");
                    double hdMantMaestro = rs.getDouble("Mant_HD_Maestro");
                    double hdMantAyte = rs.getDouble("Mant_HD_Ayte");
                    double hdMantJornal = rs.getDouble("Mant_HD_Jornal");
                    periodMant = rs.getDouble("Period_Mant");
                    
                    String nomRegion = comuna.getRegion().replaceAll(" ", "_");
                    rs = stmt.executeQuery("SELECT " +  nomRegion + " FROM ROOTECSEDB.Costos_MO");

                    double precioJornal = 0;
                    double precioAyte = 0;
                    double precioMaestro = 0;

                    if (rs.next()) {
                        precioJornal = rs.getDouble(1);
                    }
                    if (rs.next()) {
                        precioAyte = rs.getDouble(1);
                    }
                    if (rs.next()) {
                        precioMaestro = rs.getDouble(1);
                    }
                    double costoMO = Calculos.roundDecimal((hdJornal * precioJornal + hdAyte * precioAyte + hdMaestro * precioMaestro)*1.3,2);
                    
                    double costoSocialMO = Calculos.roundDecimal((hdJornal * precioJornal * 0.91 + hdAyte * precioAyte * 0.95 
                            + hdMaestro * precioMaestro * 0.97)*1.3,2);
                    
                    double costoMantMO = Calculos.roundDecimal((hdMantJornal * precioJornal + hdMantAyte * precioAyte + hdMantMaestro * precioMaestro)*1.3,2);
                    
                    double costoSocialMantMO = Calculos.roundDecimal((hdMantJornal * precioJornal * 0.91 + hdMantAyte * precioAyte * 0.95 
                            + hdMantMaestro * precioMaestro * 0.97)*1.3,2);                    
                    costoEq = Calculos.roundDecimal((costoMT + costoMO)*1.21*sup,2);
                    costoSocialEq = Calculos.roundDecimal((costoSocialMT + costoSocialMO)*sup,2);
                    costoMantM2 = Calculos.roundDecimal((costoMantMT + costoMantMO)*1.21,2);
                    costoSocialMantM2= Calculos.roundDecimal((costoSocialMantMT + costoSocialMantMO),2);
                    costoMantAnual = Calculos.roundDecimal((costoMantMT + costoMantMO)*1.21*sup,2);
                    costoSocialMantAnual = Calculos.roundDecimal((costoSocialMantMT + costoSocialMantMO)*sup,2);
                    
                    // The same ten-year schedule as for insulation, with no 1.3211 factor.
                    double periodMantAux = periodMant;
                    for (int j = 1; j <= 10; j++) {
                        if (Math.floor(periodMantAux) == j) {
                                costoMantEq.set(j-1, Calculos.roundDecimal((costoMantMT + costoMantMO)*1.21*sup/Math.pow(1.055,j),2));
                                costoSocialMantEq.set(j-1, Calculos.roundDecimal((costoSocialMantMT + costoSocialMantMO)*sup/Math.pow(1.055,j),2));
                                periodMantAux += periodMant;
                            }
                        else {
                            costoMantEq.set(j-1, 0.0);
                            costoSocialMantEq.set(j-1,0.0);
                        }
                    }
                }
            } catch (SQLException ex) {
                Logger.getLogger(HerramientaECSEFXMLController.class.getName()).
                        log(Level.SEVERE, null, ex);
            }
        
        }
        
        return new Equipo(nombreEq, rendimiento, costoEq, costoSocialEq, costoMantM2,
                costoSocialMantM2, costoMantAnual, costoSocialMantAnual, costoMantEq, costoSocialMantEq, coefA, coefB, coefC, temperatura);
    }
    
    /**
     * Builds the airtightness item. hermet is passed through unchanged. The improvement cost for
     * solution solConstr is computed only when requested, and no maintenance schedule is kept.
     */
    private Hermeticidad crearHermet(Statement stmt, String mejTDRe, double hermet, 
            String solConstr, String codZona, Comuna comuna, double sup){
        double costoHermetTDRe = 0;
        double costoSocialHermetTDRe = 0;
        
        // Only the exact string "Sí" triggers the cost lookup. Any other value, including a
        // different case, returns zero costs.
        if(mejTDRe.equals("S\u00ed")){
            double costoMT = 0;
            double costoSocialMT = 0;
            double hdMaestro = 0;
            double hdAyte = 0;
            double hdJornal = 0;
            try {
                PreparedStatement ps = stmt.getConnection().prepareStatement("SELECT Costo_Hermet_TDRe_" + codZona + 
                            ", Costo_Social_Hermet_TDRe_" + codZona + 
                            ", Ejec_HD_Maestro, Ejec_HD_Ayte, Ejec_HD_Jornal FROM ROOTECSEDB.Soluciones" +
                            " WHERE Solucion=?");
                ps.setString(1, solConstr);
                ResultSet rs = ps.executeQuery();
                if (rs.next()) {
                    costoMT = Calculos.roundDecimal(rs.getDouble("Costo_Hermet_TDRe_" + codZona),2); 
                    costoSocialMT = Calculos.roundDecimal(rs.getDouble("Costo_Social_Hermet_TDRe_" + codZona),2);
                    hdMaestro = rs.getDouble("Ejec_HD_Maestro");
                    hdAyte = rs.getDouble("Ejec_HD_Ayte");
                    hdJornal = rs.getDouble("Ejec_HD_Jornal");
                }
                String nomRegion = comuna.getRegion().replaceAll(" ", "_");
                rs = stmt.executeQuery("SELECT " +  nomRegion + " FROM ROOTECSEDB.Costos_MO");

                double precioJornal = 0;
                double precioAyte = 0;
                double precioMaestro = 0;

                if (rs.next()) {
                    precioJornal = rs.getDouble(1);
                }
                if (rs.next()) {
                    precioAyte = rs.getDouble(1);
                }
                if (rs.next()) {
                    precioMaestro = rs.getDouble(1);
                }
                double costoMO = Calculos.roundDecimal((hdJornal * precioJornal + hdAyte * precioAyte + hdMaestro * precioMaestro)*1.3,2);
                double costoSocialMO = Calculos.roundDecimal((hdJornal * precioJornal * 0.91 + hdAyte * precioAyte * 0.95 + hdMaestro * precioMaestro * 0.97)*1.3,2);
                // Cost over sup square metres, using the same factors as the insulation
                // installation cost but with no 1.05 on the material.
                costoHermetTDRe =  Calculos.roundDecimal((costoMT + costoMO)*1.3211*1.21*sup,2);
                costoSocialHermetTDRe = Calculos.roundDecimal((costoSocialMT + costoSocialMO)*1.3211*sup, 2);
            } catch (SQLException ex) {
                Logger.getLogger(HerramientaECSEFXMLController.class.getName()).
                        log(Level.SEVERE, null, ex);
            }
        }
        return new Hermeticidad(hermet,costoHermetTDRe, costoSocialHermetTDRe);
    }
   
}

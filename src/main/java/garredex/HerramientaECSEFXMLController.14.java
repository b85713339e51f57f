package garredex;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Alert;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.TextField;

public class HerramientaECSEFXMLController implements Initializable, Constantes {

    @FXML private ComboBox comboComuna; // localizacion
    @FXML private TextField textSupUtil; // edificio
    @FXML private TextField textSupDispSST; // edificio
    @FXML private ComboBox comboPerfilUso; // uso
    @FXML private TextField textNumOcup; // uso
    @FXML private ComboBox comboEqACS; // energia
    @FXML private ComboBox comboEqACSMej; // energia
    
    /**
     * Collects the missing inputs grouped by tab and shows either a warning listing them or a
     * notice to pick a collector type. Returns true only when all are set. Text fields count as
     * filled when not empty, so blanks pass. show() does not block, so the return comes before the
     * alert is closed.
     */
    private boolean checkArgumentsOptSST(CheckBox cb){
        String msgLoc = "";
        if(comboComuna.getValue()==null){
            msgLoc += "\tComuna\n";
        }
        if(!msgLoc.isEmpty()){
            msgLoc = "Pestaña localización:\n"+msgLoc;
        }
        String msgEdi = "";
        if(textSupUtil.getText().isEmpty()){
            msgEdi += "\tSuperficie útil\n";
        }
        if(textSupDispSST.getText().isEmpty()){
            msgEdi += "\tSuperficie disponible para sistemas solares térmicos\n";
        }
        if(!msgEdi.isEmpty()){
            msgEdi = "Pestaña edificio:\n"+msgEdi;
        }
        String msgUso = "";
        if(comboPerfilUso.getValue()==null){
            msgUso += "\tUso del edificio\n";
        }
        if(textNumOcup.getText().isEmpty()){
            msgUso += "\tNúmero de ocupantes\n";
        }
        if(!msgUso.isEmpty()){
            msgUso = "Pestaña uso:\n"+msgUso;
        }
        String msgEner = "";
        if(comboEqACS.getValue()==null){
            msgEner += "\tEquipo de agua caliente sanitaria (ACS)\n";
        }
        if(!msgEner.isEmpty()){
            msgEner = "Pestaña energía:\n"+msgEner;
        }
        
        String msg = msgLoc+msgEdi+msgUso+msgEner;
        if(!msg.isEmpty()){
            Alert a = new Alert(Alert.AlertType.WARNING);
            a.setHeaderText("Faltan por especificar algunos datos para poder activar el selector de"
                + " superficie instalada de SST.");
            a.setContentText(msg + "\nUna vez que los haya rellenado, por favor vuelva a activar esta "
            + "casilla y seleccione un tipo de colector de SST.");
            a.show();
            return false;
        }
        else{
            Alert a = new Alert(Alert.AlertType.INFORMATION);
            a.setHeaderText("Activación de SST");
            a.setContentText("Para activar el selector de superficie instalada deberá seleccionar"
            +" primero un tipo de colector de SST.");
            a.show();
            return true;
        }
    }
    
    /**
     * Only the improved ACS equipment is required here; the other inputs are not checked.
     */
    private boolean checkArgumentsOptSSTMej(CheckBox cb){
        String msgEner = "";
        if(comboEqACSMej.getValue()==null){
            msgEner += "\tEquipo de agua caliente sanitaria (ACS)\n";
        }
        if(!msgEner.isEmpty()){
            msgEner = "Pestaña energía:\n"+msgEner;
        }
        
        String msg = msgEner;
        if(!msg.isEmpty()){
            Alert a = new Alert(Alert.AlertType.WARNING);
            a.setHeaderText("Faltan por especificar algunos datos para poder activar el selector de"
                + " superficie instalada de SST.");
            a.setContentText(msg + "\nUna vez que los haya rellenado, por favor vuelva a activar esta "
            + "casilla y seleccione un tipo de colector de SST.");
            a.show();
            return false;
        }
        else{
            Alert a = new Alert(Alert.AlertType.INFORMATION);
            a.setHeaderText("Activación de SST");
            a.setContentText("Para activar el selector de superficie instalada deberá seleccionar"
            +" primero un tipo de colector de SST.");
            a.show();
            return true;
        }
    }
    
    /**
     * Returns the installed solar thermal surface, a multiple of the collector area, for which
     * every month's f-chart value stays at or below 1.
     */
    private double optimizarSST(ColectorSolar colSST, double supDisp, Comuna comuna, int numOcup,
        PerfilUso perfil, Equipo eqACS){
        int latitudRed = (int) Math.round(comuna.getLatitud());
        double avgTemp = Calculos.promedioAnual(comuna.getTemp());
        
        // Integer product, so fractional litres per person cannot occur here.
        int consumoDiarioAgua = numOcup*perfil.getAguaPers();
        ArrayList<Integer> diasLabMes = Calculos.diasLabMes(perfil.getPerfilDia());
        ArrayList<Double> avgTempMes = Calculos.byMonthAvg(comuna.getTemp()); // Da = df
        ArrayList<Double> tempAguaMes = Calculos.tempAguaMes(avgTempMes,avgTemp); // TACS
        
        ArrayList<Double> volAguaMes = Calculos.volumenAguaMes(consumoDiarioAgua,diasLabMes,
        perfil.getPerfilMes()); // VACS
        ArrayList<Double> demandaACSMes = Calculos.demandaACS(eqACS.getNombre(),volAguaMes,
        tempAguaMes); // DACS
        ArrayList<Double> consumoACSMes = Calculos.consumoACS(eqACS.getNombre(),demandaACSMes,
        eqACS.getRendimiento()); // CACS
        // This is the same list as consumoACSMes, not a copy, so changing either changes both.
        ArrayList<Double> aporteCombustMes = consumoACSMes; // ACH
        // Twelve zeros, one per month, stand until the first pass replaces the list.
        ArrayList<Double> aporteSSTMes = new ArrayList<>(12);
        for(int i=0;i<12;i++){
            aporteSSTMes.add(i, 0.);
        }
        // SST
        double supInstSST = Math.floor(supDisp/(colSST.getSuperficie()*1.5)) *
            colSST.getSuperficie() + colSST.getSuperficie(); // SST
        boolean optimo = false;
        
        // Reduce the installed surface one collector at a time until no month exceeds f = 1
        while(supInstSST>=0 && !optimo){
            supInstSST-=colSST.getSuperficie();
            // Storage grows with the tested surface; 12 m2 gives 75*12/1000 = 0.9.
            double capAcum = Calculos.roundDecimal(75*supInstSST/1000,2); // CAsst
            // latitudRed/5 is integer division, so the round acts on an int and the latitude is
            // cut to a multiple of 5 toward zero: 33 and 37 give 30 and 35, and -33 gives -30. The
            // result must be a key that getFCorrecRadIncl() holds.
            int inclCols = Math.round(latitudRed/5)*5; // Inclinación asociada a latitud
            
            // RADIACION
            ArrayList<Double> radHorizMes = Calculos.byMonthAvg(comuna.getRadWRF()); // Rg
            ArrayList<Double> fCorrecRadIncl = comuna.getFCorrecRadIncl().get(inclCols); // Fc(L)
            ArrayList<Double> radInclDiaMes = Calculos.radInclDiaMes(radHorizMes,
                fCorrecRadIncl); // Hc(L)
            ArrayList<Double> radAcumInclMes = Calculos.radAcumInclMes(radInclDiaMes); // HC(L)

            ArrayList<Double> eq1SST = Calculos.eq1SST(avgTempMes,radInclDiaMes);
            ArrayList<Double> eq2SST = Calculos.eq2SST(avgTempMes,radInclDiaMes);
            ArrayList<Double> rendSST = Calculos.rendimientoColector(eq1SST,colSST);
            
            ArrayList<Double> corrVolK1 = Calculos.corrVolK1(capAcum,supInstSST);
            ArrayList<Double> corrVolK2 = Calculos.corrVolK2(tempAguaMes,avgTempMes);
            ArrayList<Double> cartaFcoefX = Calculos.cartaFcoefX(colSST.getFactGlobPerd(),
                avgTempMes, diasLabMes, supInstSST, consumoACSMes, corrVolK1, corrVolK2);
            ArrayList<Double> cartaFcoefY = Calculos.cartaFcoefY(colSST.getEficOptic(),
                radAcumInclMes,supInstSST, consumoACSMes);
            ArrayList<Double> cartaF = Calculos.cartaF(cartaFcoefX, cartaFcoefY);
            aporteSSTMes = Calculos.aporteSSTMes(cartaF, consumoACSMes); // ASST
            
            // Comprobación
            double max = 0.;
            // max starts at 0, so negative monthly f values never raise it.
            for(int i=0;i<12;i++){
                if(cartaF.get(i)>max){
                    max = cartaF.get(i);
                }
            }
            // The loop stops at the first, and so largest, collector multiple where no month's f
            // exceeds 1.
            if(max<=1){
                optimo = true;
            }
        }
        
        return supInstSST;
    }
    
    /**
     * Reads the first column of up to size rows. Fewer rows give a shorter list, and on
     * SQLException the error is logged and whatever was read so far is returned.
     */
    private ArrayList<Double> getArrayDoubleFromDB(Statement stmt, String query, int size){
        ArrayList<Double> array = new ArrayList<>(size);
        try {
            ResultSet rs = stmt.executeQuery(query);
            for(int i=0;i<size;i++){
                if(rs.next()){
                    array.add(i, rs.getDouble(1));
                }
            }
        } catch (SQLException ex) {
            Logger.getLogger(HerramientaECSEFXMLController.class.getName()).log(Level.SEVERE, null, ex);
        }
        return array;
    }
    
    /**
     * Builds a facade whose maintenance costs apply only to the opaque share of its area. On
     * SQLException the values read so far are kept and the rest stay 0.
     */
    private Fachada crearFachada(Statement stmt, String codZona, Comuna comuna, String solFach, String orientacion,
        double sup, double pVanos, double uCerr, double fsVanos, double uVanos,
        double fsmLimTDRe, Hermeticidad hermeticidad, Aislacion ti,
        Vano vanos, ProteccionSolar protSolar){

        // Opaque and glazed areas are rounded separately; sup 100 with pVanos 20 gives 80 and 20.
        double supCerr = Calculos.roundDecimal(sup*(1-pVanos/100),2); // Stn
        double supVanos = Calculos.roundDecimal(sup*(pVanos/100),2); // Sen
        double cm = 0.;
        double am = 0.;
        double costoMantMT = 0.;
        double costoSocialMantMT = 0.;
        double hdMantMaestro = 0.;
        double hdMantAyte = 0.;
        double hdMantJornal = 0.;
        double costoMantM2 = 0;
        double costoSocialMantM2 = 0;
        double costoMantAnual = 0;
        double costoSocialMantAnual = 0;
        ArrayList<Double> costoMantFach = new ArrayList<>(10);
        ArrayList<Double> costoSocialMantFach = new ArrayList<>(10);
        for (int j=0;j<10;j++){
            costoMantFach.add(j, 0.);
            costoSocialMantFach.add(j, 0.);
        }
        double periodMant = 0;
        try{
            // Column names cannot be bound as parameters, so codZona picks the Costo_Mant_ and
            // Costo_Social_Mant_ columns by concatenation; only the solution name is bound.
            PreparedStatement ps = stmt.getConnection().prepareStatement("SELECT "
                + "Inercia_Cm, Inercia_Am, Mant_HD_Maestro, Mant_HD_Ayte, Mant_HD_Jornal, Costo_Mant_"+codZona+
                ", Costo_Social_Mant_"+codZona+", Period_Mant "
                + "FROM ROOTECSEDB.Soluciones WHERE Solucion=?");
            ps.setString(1, solFach);
            ResultSet rs = ps.executeQuery();
            // With no matching row, inertia, costs and period stay 0 and the facade is still
            // built.
            if(rs.next()){
                // cm
                cm = rs.getDouble("Inercia_Cm");
                // am
                am= rs.getDouble("Inercia_Am");
                // costoMantMT
                costoMantMT = Calculos.roundDecimal(rs.getDouble("Costo_Mant_"+codZona)*1.05,2);
                // costoSocialMantMT
                costoSocialMantMT = Calculos.roundDecimal(rs.getDouble("Costo_Social_Mant_"+codZona)*1.05,2);
                // hdMantMaestro
                hdMantMaestro = rs.getDouble("Mant_HD_Maestro");
                // hdMantAyte
                hdMantAyte = rs.getDouble("Mant_HD_Ayte");
                // hdMantJornal
                hdMantJornal = rs.getDouble("Mant_HD_Jornal");
                // period
                periodMant = rs.getDouble("Period_Mant");
            }
            // Closing the statement also closes its result set, which is why rs is then reused for
            // the labour-price query.
            ps.close();
            // costoMant
            //  mano de obra mantencion
            String nomRegion = comuna.getRegion().replaceAll(" ","_");
            // The region name, with spaces turned to underscores, is used as a column name. The
            // first three rows are read as jornal, ayudante and maestro prices in the order
            // returned, and a missing row leaves that price at 0.
            rs = stmt.executeQuery("SELECT "+nomRegion+" FROM ROOTECSEDB.Costos_MO");
            double precioJornal=0.;
            double precioAyte=0.;
            double precioMaestro=0.;
            if(rs.next()){
                precioJornal = rs.getDouble(1);
            }
            if(rs.next()){
                precioAyte = rs.getDouble(1);
            }
            if(rs.next()){
                precioMaestro = rs.getDouble(1);
            }
            // Annual costs below are recomputed from unrounded sums times supCerr, not from the
            // rounded per-m2 value, so they can differ from costoMantM2*supCerr in the last cents.
            // Social costs omit the 1.21 factor.
            double costoMantMO = Calculos.roundDecimal((hdMantJornal*precioJornal+hdMantAyte*precioAyte+
                hdMantMaestro*precioMaestro)*1.3,2);
            // The social labour cost weights each role's wage separately before the shared 1.3
            // factor.
            double costoSocialMantMO = Calculos.roundDecimal((hdMantJornal*precioJornal*0.91+hdMantAyte*precioAyte*0.95+
                hdMantMaestro*precioMaestro*0.97)*1.3,2);
            // costoMantM2
            costoMantM2 = Calculos.roundDecimal((costoMantMT+costoMantMO)*1.3211*1.21,2);
            // costoSocialMantM2
            costoSocialMantM2 = Calculos.roundDecimal((costoSocialMantMT+costoSocialMantMO)*1.3211,2);
            // costoMantAnual
            costoMantAnual = Calculos.roundDecimal((costoMantMT+costoMantMO)*1.3211*1.21*supCerr,2);
            // costoSocialMantAnual
            costoSocialMantAnual = Calculos.roundDecimal((costoSocialMantMT+costoSocialMantMO)*1.3211*supCerr,2);
            // costoMantFach
            double periodMantAux = periodMant;
            // Years 1..10 get a discounted cost only where a maintenance falls. periodMant 3 fills
            // years 3, 6 and 9; 2.5 fills 2, 5, 7 and 10. A period below 1 or above 10 leaves
            // every year at 0, because floor never matches and the running total never advances.
            for(int j=1;j<=10;j++){
                if(Math.floor(periodMantAux)==j){
                    // Cost is discounted by 1.055^j, so year 3 carries 1/1.055^3, about 0.85, of
                    // the annual amount.
                    costoMantFach.set(j-1, (Calculos.roundDecimal(
                        ((costoMantMT+costoMantMO)*1.3211*1.21*supCerr) /
                        Math.pow(1.055, j),2)));
                    costoSocialMantFach.set(j-1, (Calculos.roundDecimal(
                        ((costoSocialMantMT+costoSocialMantMO)*1.3211*supCerr) /
                        Math.pow(1.055, j),2)));
                    periodMantAux+=periodMant;
                }
                else{
                    costoMantFach.set(j-1, 0.);
                    costoSocialMantFach.set(j-1, 0.);
                }
            }
        }
        catch(SQLException ex){
            Logger.getLogger(HerramientaECSEFXMLController.class.getName())
                .log(Level.SEVERE, null, ex);
        }
        
        return new Fachada(solFach, orientacion, sup, pVanos, uCerr, fsVanos, fsmLimTDRe, uVanos, 
            hermeticidad, cm, am, ti, vanos, protSolar, costoMantM2, costoSocialMantM2,
            costoMantAnual, costoSocialMantAnual, costoMantFach, costoSocialMantFach, periodMant);
    }
    
    /**
     * Builds an enclosure with the same maintenance-cost steps as crearFachada, over supCerr as
     * given.
     */
    private Cerramiento crearCerramiento(Statement stmt, String codZona, Comuna comuna, String solCerr,
        double supCerr, double uCerr, Hermeticidad hermeticidad, Aislacion ti){
        
        double cm = 0.;
        double am = 0.;
        double costoMantMT = 0.;
        double costoSocialMantMT = 0.;
        double hdMantMaestro = 0.;
        double hdMantAyte = 0.;
        double hdMantJornal = 0.;
        double costoMantM2 = 0;
        double costoSocialMantM2 = 0;
        double costoMantAnual = 0;
        double costoSocialMantAnual = 0;
        ArrayList<Double> costoMantCerr = new ArrayList<>(10);
        ArrayList<Double> costoSocialMantCerr = new ArrayList<>(10);
        for (int j=0;j<10;j++){
            costoMantCerr.add(j, 0.);
            costoSocialMantCerr.add(j, 0.);
        }
        double periodMant = 0;
        try{
            PreparedStatement ps = stmt.getConnection().prepareStatement("SELECT "
                + "Inercia_Cm, Inercia_Am, Mant_HD_Maestro, Mant_HD_Ayte, Mant_HD_Jornal, Costo_Mant_"+codZona+
                ", Costo_Social_Mant_"+codZona+", Period_Mant "
                + "FROM ROOTECSEDB.Soluciones WHERE Solucion=?");
            ps.setString(1, solCerr);
            ResultSet rs = ps.executeQuery();
            if(rs.next()){
                // cm
                cm = rs.getDouble("Inercia_Cm");
                // am
                am= rs.getDouble("Inercia_Am");
                // costoMantMT
                costoMantMT = Calculos.roundDecimal(rs.getDouble("Costo_Mant_"+codZona),2);
                // costoSocialMantMT
                costoSocialMantMT = Calculos.roundDecimal(rs.getDouble("Costo_Social_Mant_"+codZona),2);
                // hdMantMaestro
                hdMantMaestro = rs.getDouble("Mant_HD_Maestro");
                // hdMantAyte
                hdMantAyte = rs.getDouble("Mant_HD_Ayte");
                // hdMantJornal
                hdMantJornal = rs.getDouble("Mant_HD_Jornal");
                // period
                periodMant = rs.getDouble("Period_Mant");
            }
            ps.close();
            // costoMant
            //  mano de obra mantencion
            String nomRegion = comuna.getRegion().replaceAll(" ","_");
            rs = stmt.executeQuery("SELECT "+nomRegion+" FROM ROOTECSEDB.Costos_MO");
            double precioJornal=0.;
            double precioAyte=0.;
            double precioMaestro=0.;
            if(rs.next()){
                precioJornal = rs.getDouble(1);
            }
            if(rs.next()){
                precioAyte = rs.getDouble(1);
            }
            if(rs.next()){
                precioMaestro = rs.getDouble(1);
            }
            double costoMantMO = Calculos.roundDecimal((hdMantJornal*precioJornal+hdMantAyte*precioAyte+
                hdMantMaestro*precioMaestro)*1.3,2);
            double costoSocialMantMO = Calculos.roundDecimal((hdMantJornal*precioJornal*0.91+hdMantAyte*precioAyte*0.95+
                hdMantMaestro*precioMaestro*0.97)*1.3,2);
            // costoMantM2
            costoMantM2 = Calculos.roundDecimal((costoMantMT+costoMantMO)*1.3211*1.21,2);
            // costoSocialMantM2
            costoSocialMantM2 = Calculos.roundDecimal((costoSocialMantMT+costoSocialMantMO)*1.3211,2);
            // costoMantAnual
            costoMantAnual = Calculos.roundDecimal((costoMantMT+costoMantMO)*1.3211*1.21*supCerr,2);
            // costoSocialMantAnual
            costoSocialMantAnual = Calculos.roundDecimal((costoSocialMantMT+costoSocialMantMO)*1.3211*supCerr,2);
            // costoMantCerr
            double periodMantAux = periodMant;
            // Same yearly spread as in crearFachada: a cost only in years reached by adding
            // periodMant, discounted by 1.055^j, and all zeros for a period below 1.
            for(int j=1;j<=10;j++){
                if(Math.floor(periodMantAux)==j){
                    costoMantCerr.set(j-1, (Calculos.roundDecimal(
                        ((costoMantMT+costoMantMO)*1.3211*1.21*supCerr) /
                        Math.pow(1.055, j),2)));
                    costoSocialMantCerr.set(j-1, (Calculos.roundDecimal(
                        ((costoSocialMantMT+costoSocialMantMO)*1.3211*supCerr) /
                        Math.pow(1.055, j),2)));
                    periodMantAux+=periodMant;
                }
                else{
                    costoMantCerr.set(j-1, 0.);
                    costoSocialMantCerr.set(j-1, 0.);
                }
            }
        }
        catch(SQLException ex){
            Logger.getLogger(HerramientaECSEFXMLController.class.getName())
                .log(Level.SEVERE, null, ex);
        }
        
        return new Cerramiento(solCerr, supCerr, uCerr, hermeticidad, cm, am, ti, costoMantM2, costoSocialMantM2,
            costoMantAnual, costoSocialMantAnual, costoMantCerr, costoSocialMantCerr, periodMant);
    }
}

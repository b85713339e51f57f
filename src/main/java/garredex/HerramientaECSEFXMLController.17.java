package garredex;
import com.itextpdf.layout.element.Cell;
import com.itextpdf.layout.element.Paragraph;
import com.itextpdf.layout.element.Table;
import com.itextpdf.layout.property.TextAlignment;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.logging.Level;
import java.util.logging.Logger;
import javafx.fxml.Initializable;

/**
 * FXML Controller class
 */
public class HerramientaECSEFXMLController implements Initializable, Constantes {

	/**
	 * Builds the solar protection for one façade and prices it per m2 of protected area. South
	 * façades, façades without glazing and "Sin protección" keep every cost at zero, ten zero
	 * maintenance years and periodMant 0. On SQLException the values computed so far are returned.
	 */
	private ProteccionSolar crearProtSolar(Statement stmt, double fsmLimTDRe, double fsmBase, double supVanos,
			double sup, String orientacion, double altPlantas, double numPlantas, String protSolVanos, String codZona, Comuna comuna) {
		double supProt = 0.0;
		double costoProtSolar = 0.0;
		double costoSocialProtSolar = 0.0;
		double costoMantM2 = 0.0;
		double costoSocialMantM2 = 0.0;
		double costoMantAnual = 0.0;
		double costoSocialMantAnual = 0.0;
		// Ten slots are pre-filled so that set(j - 1, ...) works. Index 0 is year 1.
		ArrayList<Double> costoMantProtSolar = new ArrayList<>(10);
		ArrayList<Double> costoSocialMantProtSolar = new ArrayList<>(10);
		for (int j = 0; j < 10; j++) {
			costoMantProtSolar.add(j, 0.0);
			costoSocialMantProtSolar.add(j, 0.0);
		}
		double periodMant = 0.0;
		double angCelosia = 0.0;
		double longAlero = 0.0;
		double capAlero = 0.0;

		if (!orientacion.equals("S") && supVanos > 0 && !protSolVanos.equals("Sin protección")) {
			ResultSet rs;
			double costoMT = 0.0;
			double costoSocialMT = 0.0;
			double hdMaestro = 0.0;
			double hdAyte = 0.0;
			double hdJornal = 0.0;
			double costoMantMT = 0.0;
			double costoSocialMantMT = 0.0;
			double hdMantMaestro = 0.0;
			double hdMantAyte = 0.0;
			double hdMantJornal = 0.0;
			periodMant = 0.0;
			try {

				// Column names are built from codZona, so it must match an existing column suffix.
				// Only protSolVanos is bound as a parameter. If no row matches, every cost and
				// hour count stays 0.
				try (PreparedStatement psProt = stmt.getConnection().prepareStatement("SELECT Costo_" + codZona + ", Costo_Social_" + codZona
						+ ", Ejec_HD_Maestro, Ejec_HD_Ayte, Ejec_HD_Jornal, Costo_Mant_" + codZona
						+ ", Costo_Social_Mant_" + codZona
						+ ", Mant_HD_Maestro, Mant_HD_Ayte, Mant_HD_Jornal, Period_Mant FROM ROOTECSEDB.Costos_Prot_Sol WHERE Proteccion=?")) {
					psProt.setString(1, protSolVanos);
					rs = psProt.executeQuery();
					if (rs.next()) {
						costoMT = Calculos.roundDecimal(rs.getDouble("Costo_" + codZona), 2);
						costoSocialMT = Calculos.roundDecimal(rs.getDouble("Costo_Social_" + codZona), 2);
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
				}

				String nomRegion = comuna.getRegion().replaceAll(" ", "_");

				// The three labour prices are read by row position, so the rows must come back as
				// jornal, ayudante and maestro, in that order. A missing row leaves that price at
				// 0. Spaces in the region name become underscores to match the column name.
				rs = stmt.executeQuery("SELECT " + nomRegion + " FROM ROOTECSEDB.Costos_MO");
				double precioJornal = 0.0;
				double precioAyte = 0.0;
				double precioMaestro = 0.0;
				if (rs.next())
					precioJornal = rs.getDouble(1);
				if (rs.next())
					precioAyte = rs.getDouble(1);
				if (rs.next())
					precioMaestro = rs.getDouble(1);

				// Labour cost is hours times regional price, scaled by 1.3. The social version
				// weights each category separately. For 2 jornal hours at 10000 the private cost
				// is 26000 and the social cost is 23660.
				double costoMO = Calculos.roundDecimal(
						((hdJornal * precioJornal) + (hdAyte * precioAyte) + (hdMaestro * precioMaestro)) * 1.3, 2);
				double costoSocialMO = Calculos.roundDecimal(
						((hdJornal * precioJornal * 0.91) + (hdAyte * precioAyte * 0.95) + (hdMaestro * precioMaestro * 0.97)) * 1.3, 2);

				double costoMantMO = Calculos.roundDecimal(((hdMantJornal * precioJornal) + (hdMantAyte * precioAyte)
						+ (hdMantMaestro * precioMaestro)) * 1.3, 2);
				double costoSocialMantMO = Calculos.roundDecimal(
						((hdMantJornal * precioJornal * 0.91) + (hdMantAyte * precioAyte * 0.95)
								+ (hdMantMaestro * precioMaestro * 0.97)) * 1.3,
						2);

				// The protected area is the glazing area unless the alero branch replaces it.
				supProt = supVanos;
				if (protSolVanos.equals("Alero")) {
					// Façade length and window height are derived from areas, each rounded to 2
					// decimals. For sup=300, altPlantas=2.5 and numPlantas=4, longFach is 30. With
					// supVanos=60, altVanos is 0.5 and anchoTotVanos is 120. Zero floors or floor
					// height give infinite or NaN values.
					double longFach = Calculos.roundDecimal(sup / (altPlantas * numPlantas), 2);
					double altVanos = Calculos.roundDecimal((supVanos / numPlantas / longFach), 2);
					double anchoTotVanos = Calculos.roundDecimal(supVanos / altVanos, 2);
					Calculos.roundDecimal((altPlantas - altVanos) / 2, 2);

					// Keeps the row with the largest FS that does not exceed fsmLimTDRe. On a tie,
					// the first row wins because the test is a strict >. If no row has FS above 0,
					// both factors stay 0, so longAlero, capAlero and supProt all become 0.
					rs = stmt.executeQuery("SELECT Factor_L, Factor_D, FS_" + orientacion
							+ " FROM ROOTECSEDB.Dim_Aleros WHERE FS_" + orientacion + " IS NOT NULL AND FS_"
							+ orientacion + "<=" + fsmLimTDRe);
					double fsTabla = 0.0;
					double factorL = 0.0;
					double factorD = 0.0;

					while (rs.next()) {
						if (rs.getDouble("FS_" + orientacion) > fsTabla) {
							fsTabla = rs.getDouble("FS_" + orientacion);
							factorL = rs.getDouble("Factor_L");
							factorD = rs.getDouble("Factor_D");
						}
					}
					longAlero = Calculos.roundDecimal(factorL / altVanos, 2);
					capAlero = Calculos.roundDecimal(factorD / altVanos, 2);
					supProt = Calculos.roundDecimal(longAlero * anchoTotVanos, 2);
				} else if (protSolVanos.equals("Celosía")) {
					// Unlike the alero lookup, the table is compared against the ratio fsmLimTDRe
					// / fsmBase. angCelosia stays 0 when no row has FS above 0.
					double fSombra = Calculos.roundDecimal(fsmLimTDRe / fsmBase, 2);

					rs = stmt.executeQuery("SELECT Angulo, FS_" + orientacion
							+ " FROM ROOTECSEDB.Ang_Celosias WHERE FS_" + orientacion + "<=" + fSombra);
					double fsTabla = 0.0;
					while (rs.next()) {
						if (rs.getDouble("FS_" + orientacion) > fsTabla) {
							fsTabla = rs.getDouble("FS_" + orientacion);
							angCelosia = rs.getDouble("Angulo");
						}
					}
				}

				// Installation and annual maintenance scale with supProt, while the per-m2
				// maintenance figures do not. The social variants never apply the 1.21 factor.
				costoProtSolar = Calculos
						.roundDecimal((costoMT + costoMO) * 1.3211 * 1.21 * supProt, 2);
				costoSocialProtSolar = Calculos
						.roundDecimal((costoSocialMT + costoSocialMO) * 1.3211 * supProt, 2);
				costoMantM2 = Calculos.roundDecimal((costoMantMT + costoMantMO) * 1.3211 * 1.21, 2);
				costoSocialMantM2 = Calculos
						.roundDecimal((costoSocialMantMT + costoSocialMantMO) * 1.3211, 2);
				costoMantAnual = Calculos.roundDecimal((costoMantMT + costoMantMO) * 1.3211 * 1.21 * supProt, 2);
				costoSocialMantAnual = Calculos
						.roundDecimal((costoSocialMantMT + costoSocialMantMO) * 1.3211 * supProt, 2);

				// Maintenance cost discounted to present value in each year it falls due
				double periodMantAux = periodMant;
				// Maintenance falls due at each whole multiple of periodMant within ten years.
				// With 3 the years are 3, 6 and 9. With 2.5 the running sum 2.5, 5, 7.5, 10 is
				// floored, giving years 2, 5, 7 and 10. A periodMant of 0 or above 10 leaves all
				// ten years at zero.
				for (int j = 1; j <= 10; j++) {
					if (Math.floor(periodMantAux) == j) {
						// Each due year is discounted by 1.055^j. At year 2 the annual cost is
						// divided by 1.113025.
						costoMantProtSolar.set(j - 1, Calculos
								.roundDecimal((costoMantMT + costoMantMO) * 1.3211 * 1.21 * supProt / Math.pow(1.055, j), 2));
						costoSocialMantProtSolar.set(j - 1, Calculos
								.roundDecimal((costoSocialMantMT + costoSocialMantMO) * 1.3211 * supProt / Math.pow(1.055, j), 2));
						periodMantAux += periodMant;
					} else {
						costoMantProtSolar.set(j - 1, 0.0);
						costoSocialMantProtSolar.set(j - 1, 0.0);
					}
				}

			} catch (SQLException ex) {
				Logger.getLogger(HerramientaECSEFXMLController.class.getName()).log(Level.SEVERE, null, ex);
			}

		}

		// The returned type depends only on protSolVanos. A south façade with "Alero" still yields
		// an Alero, with zero costs and dimensions. Any unrecognised name becomes "Vidrio de
		// control solar".
		switch (protSolVanos) {
			case "Sin protección":
				return new ProteccionSolar("Sin protección", supProt, fsmLimTDRe , costoProtSolar,
						costoSocialProtSolar, costoMantM2, costoSocialMantM2,
						costoMantAnual, costoSocialMantAnual, costoMantProtSolar,
						costoSocialMantProtSolar, periodMant);
			case "Alero":
				return new Alero("Alero", supProt, fsmLimTDRe , costoProtSolar, costoSocialProtSolar, costoMantM2, costoSocialMantM2,
						costoMantAnual, costoSocialMantAnual, costoMantProtSolar,
						costoSocialMantProtSolar, periodMant, longAlero, capAlero);
			case "Celosía":
				return new Celosia("Celosía", supProt, fsmLimTDRe , costoProtSolar, costoSocialProtSolar, costoMantM2, costoSocialMantM2,
						costoMantAnual, costoSocialMantAnual, costoMantProtSolar,
						costoSocialMantProtSolar, periodMant, angCelosia);
			default:
				return new ProteccionSolar("Vidrio de control solar", supProt, fsmLimTDRe , costoProtSolar,
						costoSocialProtSolar, costoMantM2, costoSocialMantM2, costoMantAnual,
						costoSocialMantAnual, costoMantProtSolar,
						costoSocialMantProtSolar, periodMant);
		}
	}

	/**
	 * Returns [total difference, difference per m2 of supUtil]. A "No viable" payback on either
	 * side becomes 21.0. Any other non-numeric VAN or payback text throws NumberFormatException. A
	 * supUtil of zero makes the per-m2 values infinite or NaN.
	 */
	private ArrayList<Resultado> compararResultados(Resultado resSup, Resultado resInf, double supUtil, String textSup,
			String textInf) {
		double paybackSocial;
		double payback;
		double vanSocial;
		double van;
		// Against "Base", VAN and payback come from resSup alone. The energy and cost fields below
		// are still differences against resInf.
		if (textInf.equals("Base")) {
			vanSocial = Double.parseDouble(resSup.getVanSocial());
			van = Double.parseDouble(resSup.getVan());
			if (resSup.getPaybackSocial().equals("No viable")) {
				paybackSocial = 21.0;
			} else {
				paybackSocial = Double.parseDouble(resSup.getPaybackSocial());
			}
			if (resSup.getPayback().equals("No viable")) {
				payback = 21.0;
			} else {
				payback = Double.parseDouble(resSup.getPayback());
			}
		} else {
			vanSocial = Double.parseDouble(resSup.getVanSocial()) - Double.parseDouble(resInf.getVanSocial());
			van = Double.parseDouble(resSup.getVan()) - Double.parseDouble(resInf.getVan());
			if (resSup.getPaybackSocial().equals("No viable") || resInf.getPaybackSocial().equals("No viable")) {
				paybackSocial = 21.0;
			} else {
				paybackSocial = Double.parseDouble(resSup.getPaybackSocial()) - Double.parseDouble(resInf.getPaybackSocial());
			}
			if (resSup.getPayback().equals("No viable") || resInf.getPayback().equals("No viable")) {
				payback = 21.0;
			} else {
				payback = Double.parseDouble(resSup.getPayback()) - Double.parseDouble(resInf.getPayback());
			}
		}

		Resultado resTot = new Resultado("Total " + textSup + " vs. " + textInf,
				resSup.getDemandaCalefAnual() - resInf.getDemandaCalefAnual(),
				resSup.getDemandaRefriAnual() - resInf.getDemandaRefriAnual(),
				resSup.getDemandaACSAnual() - resInf.getDemandaACSAnual(),
				resSup.getConsumoIlumAnual() - resInf.getConsumoIlumAnual(),
				resSup.getConsumoEqsAnual() - resInf.getConsumoEqsAnual(),
				resSup.getConsumoCalefAnual() - resInf.getConsumoCalefAnual(),
				resSup.getConsumoRefriAnual() - resInf.getConsumoRefriAnual(),
				resSup.getConsumoACSAnual() - resInf.getConsumoACSAnual(),
				resSup.getAporteSSTAnual() - resInf.getAporteSSTAnual(),
				resSup.getAporteSSFAnual() - resInf.getAporteSSFAnual(),
				resSup.getRemanenteSSFAnual() - resInf.getRemanenteSSFAnual(),
				resSup.getConsumoNetoAnual() - resInf.getConsumoNetoAnual(),
				resSup.getEmisCO2Anual() - resInf.getEmisCO2Anual(), resSup.getCostoSocialCO2() - resInf.getCostoSocialCO2(),
				resSup.getCostoEnergia() - resInf.getCostoEnergia(),
				resSup.getCostoSocialIni() - resInf.getCostoSocialIni(), resSup.getCostoSocialMant() - resInf.getCostoSocialMant(),
				resSup.getCostoSocialLCC() - resInf.getCostoSocialLCC(),
				paybackSocial, vanSocial, resSup.getCostoIni() - resInf.getCostoIni(), resSup.getCostoMant() - resInf.getCostoMant(),
				resSup.getCostoLCC() - resInf.getCostoLCC(), payback, van, true);

		Resultado resM2 = new Resultado("Por m2 " + textSup + " vs. " + textInf,
				Calculos.roundDecimal(resTot.getDemandaCalefAnual() / supUtil, 2),
				Calculos.roundDecimal(resTot.getDemandaRefriAnual() / supUtil, 2),
				Calculos.roundDecimal(resTot.getDemandaACSAnual() / supUtil, 2),
				Calculos.roundDecimal(resTot.getConsumoIlumAnual() / supUtil, 2),
				Calculos.roundDecimal(resTot.getConsumoEqsAnual() / supUtil, 2),
				Calculos.roundDecimal(resTot.getConsumoCalefAnual() / supUtil, 2),
				Calculos.roundDecimal(resTot.getConsumoRefriAnual() / supUtil, 2),
				Calculos.roundDecimal(resTot.getConsumoACSAnual() / supUtil, 2),
				Calculos.roundDecimal(resTot.getAporteSSTAnual() / supUtil, 2),
				Calculos.roundDecimal(resTot.getAporteSSFAnual() / supUtil, 2),
				Calculos.roundDecimal(resTot.getRemanenteSSFAnual() / supUtil, 2),
				Calculos.roundDecimal(resTot.getConsumoNetoAnual() / supUtil, 2),
				Calculos.roundDecimal(resTot.getEmisCO2Anual() / supUtil, 2), Calculos.roundDecimal(resTot.getCostoSocialCO2() / supUtil, 2),
				Calculos.roundDecimal(resTot.getCostoEnergia() / supUtil, 2),
				Calculos.roundDecimal(resTot.getCostoSocialIni() / supUtil, 2), Calculos.roundDecimal(resTot.getCostoSocialMant() / supUtil, 2),
				Calculos.roundDecimal(resTot.getCostoSocialLCC() / supUtil, 2), Calculos.roundDecimal(paybackSocial / supUtil, 2),
				Calculos.roundDecimal(vanSocial / supUtil, 2),
				Calculos.roundDecimal(resTot.getCostoIni() / supUtil, 2),
				Calculos.roundDecimal(resTot.getCostoMant() / supUtil, 2),
				Calculos.roundDecimal(resTot.getCostoLCC() / supUtil, 2),
				Calculos.roundDecimal(payback / supUtil, 2),
				Calculos.roundDecimal(van / supUtil, 2), true);

		return new ArrayList<>(Arrays.asList(resTot, resM2));
	}

	/**
	 * Adds seven cells per façade, so the table needs seven columns to keep rows aligned. social
	 * selects social cost instead of private cost. A zero closed area makes the per-m2 cell
	 * infinite or NaN.
	 */
	private void rellenarTablaFach(Table tabla, ArrayList<Fachada> fach, DecimalFormat df, boolean social) {
		for (int i = 0; i < fach.size(); i++) {
			tabla.addCell(new Cell().add(new Paragraph("Fachada " + (i + 1))));
			tabla.addCell(new Cell().add(new Paragraph(fach.get(i).getSolConstr())));
			if (fach.get(i).getAislacion().getNombre().equals("Sin aislación")) {
				tabla.addCell(new Cell().add(new Paragraph(fach.get(i).getAislacion().getNombre())));
			} else {
				tabla.addCell(new Cell().add(new Paragraph(
						fach.get(i).getAislacion().getNombre() + " - " + fach.get(i).getAislacion().getEspesor() + "mm")));
			}
			tabla.addCell(new Cell().add(new Paragraph(df.format(fach.get(i).getSupCerr())).setTextAlignment(TextAlignment.RIGHT)));
			if (social) {
				tabla.addCell(new Cell().add(new Paragraph(
						df.format(fach.get(i).getAislacion().getCostoSocial() / fach.get(i).getSupCerr())).setTextAlignment(TextAlignment.RIGHT)));
				tabla.addCell(new Cell().add(new Paragraph(
						df.format(fach.get(i).getAislacion().getCostoSocial())).setTextAlignment(TextAlignment.RIGHT)));
				tabla.addCell(new Cell().add(new Paragraph(
						df.format(fach.get(i).getAislacion().getCostoSocial())).setTextAlignment(TextAlignment.RIGHT)));
			} else {
				tabla.addCell(new Cell().add(new Paragraph(
						df.format(fach.get(i).getAislacion().getCosto() / fach.get(i).getSupCerr())).setTextAlignment(TextAlignment.RIGHT)));
				tabla.addCell(new Cell().add(new Paragraph(
						df.format(fach.get(i).getAislacion().getCosto())).setTextAlignment(TextAlignment.RIGHT)));
				tabla.addCell(new Cell().add(new Paragraph(
						df.format(fach.get(i).getAislacion().getCosto())).setTextAlignment(TextAlignment.RIGHT)));
			}
		}
	}

	/**
	 * Same seven-cell layout as rellenarTablaFach, labelled for muros no soleados.
	 */
	private void rellenarTablaMNS(Table tabla, ArrayList<Fachada> mns, DecimalFormat df, boolean social) {
		for (int i = 0; i < mns.size(); i++) {
			tabla.addCell(new Cell().add(new Paragraph("Muro no soleado " + (i + 1))));
			tabla.addCell(new Cell().add(new Paragraph(mns.get(i).getSolConstr())));
			if (mns.get(i).getAislacion().getNombre().equals("Sin aislación")) {
				tabla.addCell(new Cell().add(new Paragraph(mns.get(i).getAislacion().getNombre())));
			} else {
				tabla.addCell(new Cell().add(new Paragraph(
						mns.get(i).getAislacion().getNombre() + " - " + mns.get(i).getAislacion().getEspesor() + "mm")));
			}
			tabla.addCell(new Cell().add(new Paragraph(df.format(mns.get(i).getSupCerr()))
					.setTextAlignment(TextAlignment.RIGHT)));
			if (social) {
				tabla.addCell(new Cell().add(new Paragraph(
						df.format(mns.get(i).getAislacion().getCostoSocial() / mns.get(i).getSupCerr()))
						.setTextAlignment(TextAlignment.RIGHT)));
				tabla.addCell(new Cell().add(new Paragraph(
						df.format(mns.get(i).getAislacion().getCostoSocial())).setTextAlignment(TextAlignment.RIGHT)));
				tabla.addCell(new Cell().add(new Paragraph(
						df.format(mns.get(i).getAislacion().getCostoSocial())).setTextAlignment(TextAlignment.RIGHT)));
			} else {
				tabla.addCell(new Cell().add(new Paragraph(
						df.format(mns.get(i).getAislacion().getCosto() / mns.get(i).getSupCerr()))
						.setTextAlignment(TextAlignment.RIGHT)));
				tabla.addCell(new Cell().add(new Paragraph(
						df.format(mns.get(i).getAislacion().getCosto())).setTextAlignment(TextAlignment.RIGHT)));
				tabla.addCell(new Cell().add(new Paragraph(
						df.format(mns.get(i).getAislacion().getCosto())).setTextAlignment(TextAlignment.RIGHT)));
			}
		}
	}

}

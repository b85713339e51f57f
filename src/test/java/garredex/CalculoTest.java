package garredex;

import static org.junit.jupiter.api.Assertions.*;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
import java.lang.reflect.Method;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.IntStream;
import javafx.scene.control.ButtonBase;
import javafx.scene.control.ButtonType;
import javafx.scene.control.Slider;
import javafx.scene.control.TableView;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Cálculo de los edificios base, mejorado y optimizado, informe PDF y las reglas en que
 * descansan. Un cálculo en Santiago se comparte entre las pruebas que solo lo leen.
 */
class CalculoTest {

    /** Santiago (zona 3); mejorado con E.I.F.S. 30 mm en fachadas (lo que elige el optimizado), DVH; FV de 3 kW. */
    private static Fx.Ventana v;

    @BeforeAll
    static void calcularEnSantiago() {
        v = Fx.abrir();
        Edificios.llenarBase(v, "Región Metropolitana de Santiago", "Santiago", "Santiago");
        v.pulsar("checkSSF");
        Fx.en(() -> ((Slider) v.get("sliderPotInstSSF")).setValue(3.0));
        Edificios.validarBase(v);
        Edificios.llenarMejorado(v, "DVH 4-12-4");
        for (int n = 1; n <= 4; n++) {
            v.elegir("comboEspTIFachMej" + n, "30");
        }
        calcular(v);
    }

    @AfterAll
    static void cerrar() {
        v.cerrar();
        assertTrue(Fx.dialogos().isEmpty(), "quedó un diálogo abierto");
    }

    private static void calcular(Fx.Ventana w) {
        w.pulsar("btnValMejorado");
        String msg = Fx.contestar(ButtonType.OK);
        assertTrue(msg.startsWith("Información validada"), msg);
        w.pulsar("btnCalcular");
    }

    @SuppressWarnings("unchecked")
    private static List<Resultado> filas(String tabla) {
        return Fx.en(() -> new ArrayList<>(((TableView<Resultado>) v.get(tabla)).getItems()));
    }

    @Test
    void calcularLlenaLasTablasYElMejoradoDemandaMenosCalefaccion() throws Exception {
        for (String t : List.of("Base", "BaseCostos", "Mej", "MejCostos", "Opt", "OptCostos", "Comp", "CompCostos")) {
            List<Resultado> filas = filas("tablaRes" + t);
            assertEquals(t.startsWith("Comp") ? 6 : 2, filas.size(), t);
            for (Resultado r : filas) {
                for (Method m : Resultado.class.getDeclaredMethods()) {
                    Object x = m.getName().startsWith("get") && !m.getName().equals("getTituloFila") ? m.invoke(r) : 0.0;
                    double d = x.equals("-") || x.equals("No viable") ? 0 : Double.parseDouble(x.toString());
                    assertTrue(Double.isFinite(d), t + " " + r.getTituloFila() + " " + m.getName() + " = " + x);
                }
            }
        }
        double base = filas("tablaResBase").get(0).getDemandaCalefAnual();
        double mej = filas("tablaResMej").get(0).getDemandaCalefAnual();
        assertTrue(base > 0 && mej < 0.8 * base, mej + " kWh, base " + base);
    }

    /**
     * Temuco (zona 5). El mejorado solo cambia el vidrio. La fachada 1 de panel SIP cumple ya
     * la U límite: el optimizado debe conservar su U base.
     */
    @Test
    void enTemucoUnVidrioMejorBajaLaDemandaYElOptimizadoConservaLaUQueYaCumple() {
        Fx.Ventana t = Fx.abrir();
        try {
            Edificios.llenarBase(t, "Región de La Araucanía", "Cautín", "Temuco");
            t.elegir("comboSolConstrFach1", "Panel SIP 162 mm");
            Edificios.validarBase(t);
            for (int n = 1; n <= 4; n++) {
                t.elegir("comboTIFachMej" + n, "Sin aislación");
                t.elegir("comboVidrioFachMej" + n, "DVH 4-12-4");
                t.elegir("comboProtSolarMejF" + n, "Sin protección");
            }
            t.elegir("comboTITCHMej1", "Sin aislación");
            t.elegir("comboTIPCTMej1", "Sin aislación");
            t.elegir("comboHermet", "No");
            calcular(t);
            Edificio base = t.get("ediBase"), mej = t.get("ediMej"), opt = t.get("ediOpt");
            assertTrue(mej.getDemandaCalefAnual() < 0.97 * base.getDemandaCalefAnual(), mej.getDemandaCalefAnual() + " kWh");
            assertEquals(0.35, opt.getFachadas().get(0).getuCerr(), 1e-9);
        } finally {
            t.cerrar();
        }
    }

    /**
     * Mejorado con alero en la fachada norte y solar térmico para el ACS a gas: el alero mide los
     * factores de la tabla por la altura de ventana, y el aporte solar se descuenta una vez del gas.
     */
    @Test
    void elMejoradoDimensionaElAleroYDescuentaElSolarTermicoUnaVez() {
        Fx.Ventana t = Fx.abrir();
        try {
            Edificios.llenarBase(t, "Región Metropolitana de Santiago", "Santiago", "Santiago");
            t.escribir("textNumOcup", "300");
            Edificios.validarBase(t);
            Edificios.llenarMejorado(t, "DVH 4-12-4");
            t.elegir("comboProtSolarMejF1", "Alero");
            t.pulsar("checkSSTMej");
            Fx.contestar(ButtonType.OK);
            t.elegir("comboTipoColSSTMej", "Colector solar (placa plana) forzado (2 m2)");
            Fx.en(() -> ((Slider) t.get("sliderSupInstSSTMej")).setValue(((Slider) t.get("sliderSupInstSSTMej")).getMax()));
            calcular(t);
            Edificio mej = t.get("ediMej");
            // Ventanas de la fachada 1: 27,5 m² en 2 plantas de 20,37 m, 0,68 m de alto; Factor_D = 0,1.
            assertEquals(0.07, ((Alero) mej.getFachadas().get(0).getProtSolar()).getCapialzado(), 1e-9);
            assertTrue(mej.getAhorroEmisAnualCO2ACS() > 0.1, "aporte solar " + mej.getAhorroEmisAnualCO2ACS());
            assertEquals(mej.getEmisAnualCO2ACS() + mej.getEmisAnualCO2Calef() + mej.getEmisAnualCO2Refri()
                    + mej.getEmisAnualCO2Ilum() + mej.getEmisAnualCO2Eqs() - mej.getAhorroEmisAnualCO2ACS(),
                    t.<List<Resultado>>get("resMej").get(0).getEmisCO2Anual(), 0.02);
        } finally {
            t.cerrar();
        }
    }

    @Test
    void informeEscribeElPdfConSusApartadosYLaVentilacion(@TempDir Path dir) throws Exception {
        String pdf = dir.resolve("informe.pdf").toString();
        Fx.responderArchivo(() -> ((ButtonBase) v.get("btnInforme")).fire(), pdf);
        PdfReader r = new PdfReader(pdf);
        String texto = "";
        for (int i = 1; i <= r.getNumberOfPages(); i++) {
            texto += new PdfTextExtractor(r).getTextFromPage(i) + "\n";
        }
        assertTrue(r.getNumberOfPages() >= 8, "páginas: " + r.getNumberOfPages()); // siete saltos de página
        r.close();
        for (String h : List.of("Informe de análisis de Herramienta ECSE", "Datos generales del edificio:",
                "Perfil de uso y ocupación:", "Resumen de resultados comparativos:", "COSTOS PRIVADOS PARA EL EDIFICIO BASE:",
                "COSTOS SOCIALES PARA EL EDIFICIO MEJORADO:", "COSTOS PRIVADOS PARA EL EDIFICIO OPTIMIZADO:", "Santiago")) {
            assertTrue(texto.contains(h), h);
        }
        // Filas de inversión y de mantenimiento, privadas y sociales, de los tres edificios.
        assertEquals(12, texto.split("Ventilación", -1).length - 1);
        // Sin refrigeración (0 m²): su costo por m² es 0, no NaN.
        assertFalse(texto.contains("NaN"));
    }

    /** Cada diferencia de costo cae en su columna (el valor i-ésimo de cada Resultado es f·i). */
    @Test
    void compararResultadosPoneCadaCostoEnSuColumna() throws Exception {
        Method m = HerramientaECSEFXMLController.class.getDeclaredMethod("compararResultados",
                Resultado.class, Resultado.class, double.class, String.class, String.class);
        m.setAccessible(true);
        @SuppressWarnings("unchecked")
        List<Resultado> c = (List<Resultado>) m.invoke(v.c, resultado(3, false), resultado(1, true), 10.0, "Mej", "Base");
        for (Resultado r : c) { // diferencia total y por m²
            double div = r == c.get(0) ? 1 : 10;
            assertEquals(IntStream.of(14, 15, 16, 17, 20, 21, 22, 23).mapToObj(k -> 2 * k / div).toList(), List.of(
                    r.getCostoSocialCO2(), r.getCostoSocialIni(), r.getCostoSocialMant(), r.getCostoSocialLCC(),
                    r.getCostoEnergia(), r.getCostoIni(), r.getCostoMant(), r.getCostoLCC()), r.getTituloFila());
        }
    }

    private static Resultado resultado(double f, boolean base) throws Exception {
        Object[] a = new Object[27];
        a[0] = "f";
        a[26] = base;
        for (int i = 1; i <= 25; i++) {
            a[i] = f * i;
        }
        return (Resultado) Resultado.class.getConstructors()[0].newInstance(a);
    }

    /** La FV se cobra por superficie: igual potencia, igual costo en base y mejorado; mant. por m² × m² = anual. */
    @Test
    void laFotovoltaicaSeCobraPorSuSuperficieInstalada() {
        Edificio base = v.get("ediBase"), mej = v.get("ediMej"), opt = v.get("ediOpt");
        assertEquals(3.0, Fx.en(() -> ((Slider) v.get("sliderPotInstSSFMej")).getValue()));
        assertTrue(base.getColSSF().getCosto() > 0);
        assertEquals(List.of(base.getColSSF().getCosto(), base.getColSSF().getCostoSocial()),
                List.of(mej.getColSSF().getCosto(), mej.getColSSF().getCostoSocial()));
        for (Edificio e : List.of(base, mej, opt)) {
            double sup = e.getSupInstSSF();
            assertTrue(sup > 0);
            assertEquals(e.getColSSF().getCostoMantAnual(), e.getColSSF().getCostoMantM2() * sup, 0.005 * sup);
        }
    }

    /** El optimizado cobra la aislación de fachada sobre la parte opaca, como el mejorado. */
    @Test
    void elOptimizadoCobraLaAislacionDeFachadaComoElMejorado() {
        Edificio mej = v.get("ediMej"), opt = v.get("ediOpt");
        for (int i = 0; i < 4; i++) {
            Aislacion m = mej.getFachadas().get(i).getAislacion(), o = opt.getFachadas().get(i).getAislacion();
            assertEquals(List.of(m.getNombre(), 30), List.of(o.getNombre(), o.getEspesor()));
            assertTrue(m.getCosto() > 0);
            assertEquals(List.of(m.getCosto(), m.getCostoSocial()), List.of(o.getCosto(), o.getCostoSocial()));
        }
    }

    /** Sin ninguna protección solar su mantenimiento por m² es 0, no 0/0. */
    @Test
    void sinProteccionSolarSuMantenimientoPorM2EsCero() {
        for (String e : List.of("ediBase", "ediMej")) {
            Edificio edi = v.get(e);
            assertEquals(List.of(0.0, 0.0), List.of(edi.getCostoMantProtSolarM2(), edi.getCostoSocialMantProtSolarM2()), e);
        }
    }

    /** Ciclo de vida y VAN del mejorado: inversión, mantenimiento y energía de los diez años. */
    @Test
    void elCicloDeVidaYElVanDelMejoradoSumanInversionMantenimientoYEnergia() {
        Edificio base = v.get("ediBase"), mej = v.get("ediMej");
        double mant = Calculos.toTotal(mej.getCostoMant()), ener = Calculos.toTotal(mej.getCostoEnergia());
        assertEquals(mej.getCostoIni() + mant + ener, mej.getCostoLCC(), 1e-6);
        double ahorro = Calculos.toTotal(base.getCostoMant()) + Calculos.toTotal(base.getCostoEnergia()) - mant - ener;
        assertEquals(ahorro - (mej.getCostoIni() - base.getCostoIni()), mej.getVan(), 1e-6);
    }

    @Test
    void reglasDeCalculos() {
        // Coordenadas como las guarda la tabla Comunas (Santiago).
        assertEquals(33.44, Calculos.transfCoord("33° 26' 16\"S"), 1e-9);
        assertEquals(70.65, Calculos.transfCoord("70° 39' 01\"W"), 1e-9);
        // Año sin bisiesto: hora 743 = 31 de enero, 744 = 1 de febrero, 1416 = 1 de marzo, 8759 = diciembre.
        assertEquals(List.of(0, 1, 1, 2, 11), List.of(Calculos.toMonth(743), Calculos.toMonth(744),
                Calculos.toMonth(1415), Calculos.toMonth(1416), Calculos.toMonth(8759)));
        // La red aporta lo que la FV no cubre, nunca un valor negativo: FV en kWh, consumo y red en Wh.
        ArrayList<Double> fv = new ArrayList<>(Collections.nCopies(8760, 5.0));
        fv.set(1, 2.0);
        assertEquals(List.of(0.0, 1000.0), Calculos.aporteElect(fv, new ArrayList<>(Collections.nCopies(8760, 3000.0))).subList(0, 2));
        // Carta f: las correcciones K1 (acumulación) y K2 (temperatura) multiplican X.
        ArrayList<Double> uno = new ArrayList<>(Collections.nCopies(12, 1.0)), dos = new ArrayList<>(Collections.nCopies(12, 2.0));
        ArrayList<Integer> dias = new ArrayList<>(Collections.nCopies(12, 20));
        ArrayList<Double> t10 = new ArrayList<>(Collections.nCopies(12, 10.0)), demanda = new ArrayList<>(Collections.nCopies(12, 1000.0));
        assertEquals(2 * Calculos.cartaFcoefX(4, t10, dias, 4, demanda, uno, uno).get(0),
                Calculos.cartaFcoefX(4, t10, dias, 4, demanda, dos, uno).get(0), 0.011);
        // Días laborables: medio día cada día suma 15,5 días en enero, redondeados a 16.
        assertEquals(16, Calculos.diasLabMes(new ArrayList<>(Collections.nCopies(7, 0.5))).get(0));
        // Combustible por hora en kWh: calefacción horaria en Wh + ACS mensual en kWh repartido (31 días en enero).
        Energia pellets = new Energia("Pellets", 0, 0, 0.0123);
        ArrayList<Double> comb = Calculos.consumoOtros("Pellets", new ArrayList<>(Collections.nCopies(12, 744.0)),
                new ArrayList<>(Collections.nCopies(8760, 2000.0)), pellets, pellets);
        assertEquals(3.0, comb.get(0), 1e-9);
    }

    @Test
    void reglasDeResultado() {
        // VAN social negativo: payback "No viable"; aportes solares en negativo; demanda total = calef. + refri.
        Resultado r = new Resultado("x", 10, 4, 3, 0, 0, 0, 0, 0, 5, 6, 0, 0, 0, 0, 0, 0, 0, 3, -7, 0, 0, 0, 0, 4, 2, false);
        assertEquals(List.of("No viable", "-7.0", "4.0", "2.0", -5.0, -6.0, 14.0), List.of(r.getPaybackSocial(),
                r.getVanSocial(), r.getPayback(), r.getVan(), r.getAporteSSTAnual(), r.getAporteSSFAnual(), r.getDemandaTotalAnual()));
        // Edificio base: sin payback ni VAN.
        r = new Resultado("b", 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 3, 7, 0, 0, 0, 0, 4, -2, true);
        assertEquals(List.of("-", "-", "-", "-"), List.of(r.getPaybackSocial(), r.getVanSocial(), r.getPayback(), r.getVan()));
    }
}

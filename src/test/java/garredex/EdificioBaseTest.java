package garredex;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.ResultSet;
import java.sql.Statement;
import javafx.scene.Node;
import javafx.scene.control.Accordion;
import javafx.scene.control.ButtonType;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.Slider;
import javafx.scene.layout.VBox;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * Edificio base y mejorado, manejados como un usuario en la ventana real, y las reglas
 * de sus controles. Los valores esperados se leen de la base ECSEdb por la
 * conexión del propio controlador. Santiago está en la zona climática 3.
 */
class EdificioBaseTest {

    private static final String SANTIAGO = "Región Metropolitana de Santiago";

    private Fx.Ventana v;

    @AfterEach
    void cerrar() {
        Fx.dialogos().forEach(d -> Fx.en(() -> d.getScene().getWindow().hide()));
        if (v != null) {
            v.cerrar();
        }
    }

    /** El uso carga los deslizadores desde la base; desmarcar un mes lo pone en 0 y lo bloquea. */
    @Test
    void perfilDeUsoLlenaLosDeslizadores() {
        v = Fx.abrir();
        v.elegir("comboPerfilUso", "Oficina - Oficina administrativa");
        double ene = bd("SELECT Ene FROM ROOTECSEDB.Ocup_Mensual WHERE Uso='Oficina administrativa'");
        assertEquals(ene * 100, deslizador("sliderEne").getValue(), 1e-9);
        assertFalse(inactivo("sliderEne"));
        v.pulsar("checkEne");
        assertEquals(0, deslizador("sliderEne").getValue());
        assertTrue(inactivo("sliderEne"));
    }

    /** U base y U total de una fachada, filas que se agregan y quitan, y U de la ventana. */
    @Test
    void envolventeCalculaTransmitanciasYMuestraFilas() {
        v = Fx.abrir();
        v.elegir("comboSolConstrFach1", "Albañilería de ladrillo 14 cm");
        double uBase = bd("SELECT U_Base FROM ROOTECSEDB.Soluciones WHERE Solucion='Albañilería de ladrillo 14 cm'");
        assertEquals(r2(uBase), num("textUbaseFach1"));
        v.elegir("comboTIFach1", "E.I.F.S.");
        v.elegir("comboEspTIFach1", "80");
        double rt = bd("SELECT RT FROM ROOTECSEDB.Aislaciones WHERE Material='E.I.F.S.' AND Espesor=80");
        assertEquals(r2(1 / (1 / uBase + rt)), num("textUtotalFach1"));

        assertFalse(fila("vBoxFachadas", 4).isVisible());
        v.pulsarTexto("Nueva fachada");
        assertTrue(fila("vBoxFachadas", 4).isVisible());
        v.pulsarTexto("Eliminar fachada");
        assertFalse(fila("vBoxFachadas", 4).isVisible());
        assertFalse(fila("vBoxTCH", 1).isVisible());
        v.pulsarTexto("Nueva techumbre");
        assertTrue(fila("vBoxTCH", 1).isVisible());
        v.pulsarTexto("Eliminar techumbre");
        assertFalse(fila("vBoxTCH", 1).isVisible());
        v.pulsar("checkMNS");
        assertFalse(inactivo("buttonNuevoMNS"));
        assertFalse(fila("vBoxMNS", 1).isVisible());
        v.pulsar("buttonNuevoMNS");
        assertTrue(fila("vBoxMNS", 1).isVisible());
        assertFalse(fila("vBoxMNS", 1).isDisabled());

        v.elegir("comboMarcoFach1", "Aluminio con RPT (20% M - 80% V)");
        v.elegir("comboVidrioFach1", "DVH 4-12-4");
        double u = bd("SELECT U FROM ROOTECSEDB.Vanos WHERE Marco='Aluminio con RPT (20% M - 80% V)' AND Vidrio='DVH 4-12-4'");
        assertEquals(r2(u), num("textUtotalVanosFach1"));
    }

    /**
     * El colector dimensiona el deslizador solar térmico y la superficie disponible el
     * fotovoltaico. Sin datos, marcar SST abre una sola advertencia y desmarca la casilla.
     */
    @Test
    void sistemasSolaresDimensionanLosDeslizadores() {
        v = Fx.abrir();
        v.pulsar("checkSST");
        assertEquals(1, Fx.dialogos().size());
        assertTrue(Fx.contestar(ButtonType.OK).startsWith("Faltan por especificar algunos datos"));
        assertFalse(Fx.en(() -> ((CheckBox) v.get("checkSST")).isSelected()));

        Edificios.llenarBase(v, SANTIAGO, "Santiago", "Santiago");
        v.escribir("textNumOcup", "300"); // con 30 ocupantes la demanda no alcanza a un colector
        v.pulsar("checkSST");
        assertTrue(Fx.contestar(ButtonType.OK).startsWith("Activación de SST"));
        String colector = "Colector solar (placa plana) forzado (2 m2)";
        v.elegir("comboTipoColSST", colector);
        double max = deslizador("sliderSupInstSST").getMax();
        double panel = bd("SELECT Superficie FROM ROOTECSEDB.Colectores_Solares WHERE Colector='" + colector + "'");
        assertFalse(inactivo("sliderSupInstSST"));
        assertTrue(max > 0 && max <= 30, "máximo " + max);
        assertEquals(Math.rint(max / panel), max / panel, 1e-9, "un número entero de colectores");
        v.escribir("textSupDispSST", "5"); // cabe un colector (3 m²), no dos
        assertEquals(1.5 * panel, deslizador("sliderSupInstSST").getMax(), 1e-9);

        v.pulsar("checkSSF");
        assertEquals(maxSSF(60), deslizador("sliderPotInstSSF").getMax(), 1e-9);
        v.escribir("textSupDispSSF", "10");
        assertEquals(maxSSF(10), deslizador("sliderPotInstSSF").getMax(), 1e-9);
        v.escribir("textSupDispSSF", "2"); // no cabe ningún panel: máximo 0
        v.pulsar("checkSSF");
        v.pulsar("checkSSF");
        assertEquals(0, deslizador("sliderPotInstSSF").getMax());
        assertEquals(0, deslizador("sliderPotInstSSFMej").getMax());
    }

    /** Falta un dato, luego un error de rango, luego válido: el mejorado recibe la base. */
    @Test
    void validarBaseSenalaFaltasYErroresYPasaAlMejorado() {
        v = Fx.abrir();
        Edificios.llenarBase(v, SANTIAGO, "Santiago", "Santiago");
        v.escribir("textSupUtil", "");
        String m = Edificios.validarBase(v);
        assertTrue(m.startsWith("Faltan por especificar algunos datos") && m.contains("\tSuperficie útil\n"), m);
        v.escribir("textSupUtil", "400");
        v.escribir("textSupCalef", "500");
        m = Edificios.validarBase(v);
        assertTrue(m.contains("La superficie calefactada no puede ser superior a la superficie útil"), m);
        assertTrue(inactivo("mejoradoAccordion"));
        String fs = v.texto("textFSVanosFach1");
        v.escribir("textSupCalef", "380");
        v.escribir("textFSVanosFach1", ",");
        m = Edificios.validarBase(v);
        assertTrue(m.contains("El factor solar de vanos de la fachada 1 debe estar entre 0 y 1"), m);
        v.escribir("textFSVanosFach1", fs);

        v.escribir("textSupCalef", "380");
        m = Edificios.validarBase(v);
        assertTrue(m.startsWith("Información validada"), m);
        assertFalse(inactivo("mejoradoAccordion"));
        assertSame(v.get("mejoradoAccordion"), Fx.en(() -> ((Accordion) v.get("mainAccordion")).getExpandedPane()));
        assertEquals("Santiago", Fx.en(() -> ((Label) v.get("lblComuna")).getText()));
        assertEquals("110", v.texto("textSupFachMej1"));
    }

    /**
     * El espesor colorea la U total contra el límite de muros de la zona, la protección
     * solar fija el factor solar límite y validar el mejorado habilita Calcular.
     */
    @Test
    void mejoradoColoreaUYFactorSolarYHabilitaCalcular() {
        v = Fx.abrir();
        Edificios.llenarBase(v, SANTIAGO, "Santiago", "Santiago");
        assertTrue(Edificios.validarBase(v).startsWith("Información validada"));
        Edificios.llenarMejorado(v, "DVH 4-12-4");
        double uLim = bd("SELECT Ulim_3 FROM ROOTECSEDB.Ulim_Cerr WHERE Cerramiento='Muros'");
        v.elegir("comboEspTIFachMej1", "20");
        assertTrue(num("textUtotalFachMej1") > uLim);
        assertTrue(estilo("textUtotalFachMej1").contains("#ff7b7b"));
        v.elegir("comboEspTIFachMej1", "80");
        assertTrue(num("textUtotalFachMej1") <= uLim);
        assertTrue(estilo("textUtotalFachMej1").contains("#a6ff94"));

        // Fachada 1: 0° (N), 25 % de vanos; 30 ocupantes en 400 m² es carga interna baja.
        v.elegir("comboProtSolarMejF1", "Vidrio de control solar");
        double fsm = bd("SELECT FSM_3 FROM ROOTECSEDB.FSM_Vanos_Baja WHERE Orientacion='N'"
                + " AND Porc_Vanos_Min<25 AND Porc_Vanos_Max>=25");
        assertEquals(fsm, num("textFSVanosFachMej1"));

        assertTrue(inactivo("btnCalcular"));
        v.pulsar("btnValMejorado");
        assertTrue(Fx.contestar(ButtonType.OK).startsWith("Información validada"));
        assertFalse(inactivo("btnCalcular"));
    }

    /** Con "Sin aislación", otra solución o un U base escrito pasan a la U total. */
    @Test
    void sinAislacionLaUTotalSigueALaUBase() {
        v = Fx.abrir();
        v.elegir("comboSolConstrFach1", "Albañilería de ladrillo 14 cm");
        v.elegir("comboTIFach1", "Sin aislación");
        v.elegir("comboSolConstrFach1", "Bloque de hormigón 14 cm");
        double uBase = bd("SELECT U_Base FROM ROOTECSEDB.Soluciones WHERE Solucion='Bloque de hormigón 14 cm'");
        assertEquals(r2(uBase), num("textUtotalFach1"));
        v.escribir("textUbaseFach1", "1,9");
        assertEquals("1,9", v.texto("textUtotalFach1"));
    }

    /**
     * "Sin equipo" bloquea solo la energía, conserva la consigna, y el edificio se valida. Una
     * calefacción a combustible deshace el enlace de la refrigeración.
     */
    @Test
    void sinEquipoConservaLaConsignaYValida() {
        v = Fx.abrir();
        Edificios.llenarBase(v, SANTIAGO, "Santiago", "Santiago");
        v.elegir("comboEqCalef", "Bomba de calor aire-agua");
        v.elegir("comboEnerCalef", "Electricidad");
        v.pulsar("checkRefriCalef");
        assertEquals("Bomba de calor aire-agua", valor("comboEqRefri"));
        v.elegir("comboEqCalef", "Caldera a gas");
        assertFalse(Fx.en(() -> ((CheckBox) v.get("checkRefriCalef")).isSelected()));
        assertEquals("Bomba de calor aire-agua", valor("comboEqRefri"));
        assertFalse(inactivo("comboEqRefri"));
        v.elegir("comboEqCalef", "Sin equipo");
        assertNull(valor("comboEnerCalef"));
        assertTrue(inactivo("comboEnerCalef"));
        assertEquals("20", valor("comboTempCalef"));
        assertFalse(inactivo("comboTempCalef"));
        v.elegir("comboEqRefri", "Split inverter");
        v.elegir("comboEqRefri", "Sin equipo");
        assertTrue(inactivo("comboEnerRefri"));
        assertEquals("24", valor("comboTempRefri"));
        assertFalse(inactivo("comboTempRefri"));
        String m = Edificios.validarBase(v);
        assertTrue(m.startsWith("Información validada"), m);
    }

    /** Un porcentaje de vanos con decimales habilita las ventanas; 0 las deshabilita. */
    @Test
    void porcentajeDeVanosConDecimales() {
        v = Fx.abrir();
        v.escribir("textPorcVanosFach1", "0");
        assertTrue(inactivo("comboMarcoFach1") && inactivo("comboVidrioFach1"));
        v.escribir("textPorcVanosFach1", "12,5");
        assertFalse(inactivo("comboMarcoFach1") || inactivo("comboVidrioFach1"));
        v.escribir("textPorcVanosFach1", "0");
        assertTrue(inactivo("comboMarcoFach1") && inactivo("comboVidrioFach1"));
    }

    /** Máximo del deslizador fotovoltaico según la regla de handleCheckSSFAction. */
    private double maxSSF(double area) {
        String col = " FROM ROOTECSEDB.Colectores_Solares WHERE Colector='Sistema fotovoltaico (2 m2)'";
        double sup = Math.round(bd("SELECT Superficie" + col) * 10) / 10.0;
        double pot = Math.round(bd("SELECT Potencia" + col) * 10) / 10.0;
        return Math.round(Math.floor(area / (sup * 1.5)) * pot * 10) / 10.0;
    }

    /** Primer valor de una consulta, por la conexión del controlador. */
    private double bd(String sql) {
        return Fx.en(() -> {
            try (Statement s = v.c.con.createStatement(); ResultSet r = s.executeQuery(sql)) {
                assertTrue(r.next(), sql);
                return r.getDouble(1);
            }
        });
    }

    private static double r2(double x) {
        return Math.round(x * 100) / 100.0;
    }

    private double num(String campo) {
        return Double.parseDouble(v.texto(campo).replace(',', '.'));
    }

    private String estilo(String campo) {
        return Fx.en(() -> ((Node) v.get(campo)).getStyle());
    }

    private boolean inactivo(String control) {
        return Fx.en(() -> ((Node) v.get(control)).isDisabled());
    }

    private Object valor(String combo) {
        return Fx.en(() -> ((ComboBox<?>) v.get(combo)).getValue());
    }

    private Slider deslizador(String nombre) {
        return Fx.en(() -> (Slider) v.get(nombre));
    }

    private Node fila(String caja, int i) {
        return Fx.en(() -> ((VBox) v.get(caja)).getChildren().get(i));
    }
}

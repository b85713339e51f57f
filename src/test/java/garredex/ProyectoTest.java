/*
 * Round-trips a project through the save and load menus. One view is filled with extra facades, a
 * non-sunlit wall, a second roof, decimal slider values and an improved case, then saved
 * unvalidated, saved validated and saved again after an edit. Each file is loaded into a fresh
 * view, whose fields, flags and row visibility are compared with what was entered, and a save onto
 * a directory checks the failure dialog.
 */
package garredex;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import javafx.scene.Node;
import javafx.scene.control.ButtonType;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Slider;
import javafx.scene.layout.VBox;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ProyectoTest {

    /**
     * JUnit creates this directory for the test and deletes it afterwards, so the saved files do
     * not outlive the run.
     */
    @TempDir
    Path dir;

    /**
     * Un proyecto con 6 fachadas (la 5.ª sin vanos), un muro no soleado, 2 techumbres y
     * deslizadores con decimales se guarda con "Guardar como…", se cambia (dirección en dos
     * líneas) y se guarda con "Guardar", y "Cargar…" lo devuelve entero a una vista nueva; el
     * archivo tiene un solo registro. Un guardado que falla se avisa; un proyecto sin validar y
     * sin ocupantes se carga entero, y cargado tras otro validado le quita la validación.
     */
    @Test
    void guardarComoGuardarYCargar() throws Exception {
        Fx.Ventana v = Fx.abrir();
        Edificios.llenarBase(v, "Región del Biobío", "Concepción", "Concepción");
        // Each press adds a facade; the loop then fills the two new ones as numbers 5 and 6.
        v.pulsarTexto("Nueva fachada");
        v.pulsarTexto("Nueva fachada");
        for (int n = 5; n <= 6; n++) {
            // Values use a decimal comma and are read back after loading as the same strings, so
            // the round trip must keep the comma form.
            v.escribir("textAngNorte" + n, "45,5");
            v.escribir("textSupFach" + n, "30");
            v.elegir("comboSolConstrFach" + n, "Bloque de hormigón 14 cm");
            v.elegir("comboTIFach" + n, "Sin aislación");
        }
        v.escribir("textPorcVanosFach5", "0");
        v.escribir("textPorcVanosFach6", "12,5");
        v.elegir("comboMarcoFach6", "PVC (25% M - 75% V)");
        v.elegir("comboVidrioFach6", "DVH 4-12-4");
        v.pulsar("checkMNS");
        v.pulsar("buttonNuevoMNS");
        v.escribir("textSupMNS1", "40");
        v.escribir("textPorcVanosMNS1", "0");
        v.elegir("comboSolConstrMNS1", "Muro de hormigón armado 20 cm");
        v.elegir("comboTIMNS1", "Sin aislación");
        v.pulsarTexto("Nueva techumbre");
        v.escribir("textSupTCH2", "15,5");
        v.elegir("comboSolTCH2", "Cubierta de teja sobre cerchas de madera");
        v.elegir("comboTITCH2", "Sin aislación");
        // 33.3 and 9.9 are compared on load with a 1e-9 tolerance, so the file must keep them
        // unrounded.
        Fx.en(() -> {
            ((Slider) v.get("sliderEne")).setValue(33.3);
            ((Slider) v.get("slider13h")).setValue(9.9);
        });
        Path sinValidar = dir.resolve("sin-validar.txt");
        // Emptying the occupant field before the first save produces the unvalidated file used at
        // the end; 30 is put back before validating.
        v.escribir("textNumOcup", "");
        Fx.responderArchivo(() -> v.menu("Guardar como"), sinValidar.toString());
        v.escribir("textNumOcup", "30");
        assertTrue(Edificios.validarBase(v).startsWith("Información validada"));
        Edificios.llenarMejorado(v, "DVH 4-12-4");
        for (int n = 5; n <= 6; n++) {
            v.elegir("comboTIFachMej" + n, "Lana mineral");
            v.elegir("comboEspTIFachMej" + n, "100");
        }
        v.elegir("comboProtSolarMejF6", "Alero");
        v.elegir("comboTIMNSMej1", "Sin aislación");
        v.elegir("comboTITCHMej2", "Sin aislación");
        v.pulsar("btnValMejorado");
        assertTrue(Fx.contestar(ButtonType.OK).startsWith("Información validada"));

        Path archivo = dir.resolve("proyecto.txt");
        Fx.responderArchivo(() -> v.menu("Guardar como"), archivo.toString());
        assertTrue(Files.exists(archivo), "no se guardó " + archivo);
        v.escribir("textDireccion", "Calle Nueva 200\nOficina 3");
        v.menu("Guardar");
        String contenido = Files.readString(archivo, StandardCharsets.UTF_8);
        // The file must begin with this exact run of lines, and the two-line address must come
        // back as one line with a space in place of the break.
        assertTrue(contenido.startsWith("6\n1\n2\n1\n0\n0\n"));
        assertTrue(contenido.contains("Calle Nueva 200 Oficina 3\n"));
        // The second save must replace the record in the file, not add another one next to it.
        assertFalse(contenido.contains("Av. Principal 100"), "el archivo guarda más de un registro");
        Files.delete(archivo);
        // A directory at the save path makes Guardar fail; it runs through Fx.lanzar so
        // Fx.contestar can dismiss the warning with OK and return its text.
        Files.createDirectory(archivo);
        Fx.lanzar(() -> v.menu("Guardar"));
        assertTrue(Fx.contestar(ButtonType.OK).startsWith("No se pudo guardar el proyecto"));
        // The directory is replaced by the saved contents so the load below reads the file as
        // Guardar wrote it.
        Files.delete(archivo);
        Files.writeString(archivo, contenido, StandardCharsets.UTF_8);
        v.cerrar();

        Fx.Ventana w = Fx.abrir();
        Fx.responderArchivo(() -> w.menu("Cargar"), archivo.toString(), true);
        assertEquals("Calle Nueva 200 Oficina 3", w.texto("textDireccion"));
        assertEquals("45,5", w.texto("textAngNorte6"));
        assertEquals("12,5", w.texto("textPorcVanosFach6"));
        assertEquals("15,5", w.texto("textSupTCH2"));
        assertEquals("40", w.texto("textSupMNS1"));
        Fx.en(() -> {
            assertEquals(6, (int) (Integer) Fx.campo(w.c, "numFachadas"));
            assertEquals(33.3, ((Slider) w.get("sliderEne")).getValue(), 1e-9);
            assertEquals(9.9, ((Slider) w.get("slider13h")).getValue(), 1e-9);
            assertTrue(((CheckBox) w.get("checkMNS")).isSelected());
            assertEquals("DVH 4-12-4", ((javafx.scene.control.ComboBox<?>) w.get("comboVidrioFach6")).getValue());
            // Shown and hidden children of vBoxFachadas must split between indices 5 and 6, so the
            // loaded facade count reaches the screen and not only numFachadas.
            assertTrue(fila(w, "vBoxFachadas", 5).isVisible());
            assertFalse(fila(w, "vBoxFachadas", 6).isVisible());
            assertTrue(fila(w, "vBoxTCH", 1).isVisible());
            Node mns = fila(w, "vBoxMNS", 1);
            // The wall row is visible and enabled because checkMNS comes back selected.
            assertTrue(mns.isVisible() && !mns.isDisabled());
            assertTrue(((Boolean) Fx.campo(w.c, "baseValidado")));
            assertEquals("100", ((javafx.scene.control.ComboBox<?>) w.get("comboEspTIFachMej6")).getValue());
            assertEquals("Alero", ((javafx.scene.control.ComboBox<?>) w.get("comboProtSolarMejF6")).getValue());
            // La fachada sin vanos (protección null) no corta la carga: lo último del mejorado vuelve.
            assertEquals("Caldera a gas", ((javafx.scene.control.ComboBox<?>) w.get("comboEqACSMej")).getValue());
            assertEquals("Sí", ((javafx.scene.control.ComboBox<?>) w.get("comboHermet")).getValue());
        });
        // A loaded project must pass both validations again without edits.
        assertTrue(Edificios.validarBase(w).startsWith("Información validada"));
        w.pulsar("btnValMejorado");
        assertTrue(Fx.contestar(ButtonType.OK).startsWith("Información validada"));
        w.cerrar();

        Fx.Ventana x = Fx.abrir();
        Fx.responderArchivo(() -> x.menu("Cargar"), sinValidar.toString(), true);
        assertEquals("15,5", x.texto("textSupTCHMej2")); // sin ocupantes la carga sigue hasta el final
        // Loading the unvalidated file over this validated one must reset baseValidado, disable
        // the improved-case button and accordion, and re-enable base validation.
        Fx.responderArchivo(() -> x.menu("Cargar"), archivo.toString(), true);
        assertTrue((Boolean) Fx.en(() -> Fx.campo(x.c, "baseValidado")));
        Fx.responderArchivo(() -> x.menu("Cargar"), sinValidar.toString(), true);
        Fx.en(() -> {
            assertFalse((Boolean) Fx.campo(x.c, "baseValidado"));
            assertTrue(((Node) x.get("btnValMejorado")).isDisabled() && ((Node) x.get("mejoradoAccordion")).isDisabled());
            assertFalse(((Node) x.get("btnValBase")).isDisabled());
        });
        x.cerrar();
    }

    /**
     * Returns child i of the VBox with the given id; an index past its children throws
     * IndexOutOfBoundsException.
     */
    private static Node fila(Fx.Ventana v, String caja, int i) {
        return ((VBox) v.get(caja)).getChildren().get(i);
    }
}

/*
 * Drives start-up end to end. The splash stage from GarreDex.start is checked, then the test polls
 * for the main window with a BorderPane root and checks its title and regions. Two close requests
 * follow, answered with Cancel and then OK. Reads of stages and nodes go through Fx.en, and
 * dialog-raising actions through Fx.lanzar so Fx.contestar can answer them.
 */
package garredex;

import static org.junit.jupiter.api.Assertions.*;

import javafx.scene.control.ButtonType;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.BorderPane;
import javafx.stage.Stage;
import javafx.stage.StageStyle;
import javafx.stage.Window;
import javafx.stage.WindowEvent;
import org.junit.jupiter.api.Test;

class GarreDexTest {

    /**
     * La presentación da paso a la ventana principal, cuyas regiones vienen de la base de
     * datos; cerrarla pide confirmación, y Cancelar la deja abierta.
     */
    @Test
    void arrancaPresentacionVentanaPrincipalYConfirmaElCierre() {
        Stage splash = Fx.en(() -> {
            Stage st = new Stage();
            new GarreDex().start(st);
            return st;
        });
        Fx.en(() -> {
            assertEquals(StageStyle.UNDECORATED, splash.getStyle());
            assertSame(splash, GarreDex.getStage());
            AnchorPane raiz = (AnchorPane) splash.getScene().getRoot();
            assertEquals("rootPane", raiz.getId());
            assertTrue(((Label) raiz.getChildren().get(0)).getText().startsWith("Herramienta ECSE"));
        });
        Stage principal = null;
        // Polls at most 100 times with 200 ms pauses, about 20 seconds in all, and stops at the
        // first window whose root is a BorderPane.
        for (int i = 0; i < 100 && principal == null; i++) {
            Fx.dormir(200);
            principal = Fx.en(() -> (Stage) Window.getWindows().stream()
                    .filter(w -> w.getScene().getRoot() instanceof BorderPane).findFirst().orElse(null));
        }
        assertNotNull(principal, "la ventana principal no se abrió");
        // Effectively final copy so the lambdas below can capture it.
        Stage p = principal;
        Fx.en(() -> {
            assertEquals("Herramienta ECSE - Eficiencia y Costos Sociales en Edificios", p.getTitle());
            assertFalse(splash.isShowing());
            ComboBox<?> regiones = (ComboBox<?>) p.getScene().lookup("#comboRegion");
            assertTrue(regiones.getItems().contains("Región Metropolitana de Santiago"));
        });

        Fx.lanzar(() -> p.fireEvent(new WindowEvent(p, WindowEvent.WINDOW_CLOSE_REQUEST)));
        assertTrue(Fx.contestar(ButtonType.CANCEL).contains("¿Está seguro de que desea cerrar la herramienta ECSE?"));
        // Cancel must leave the window open; only the second request, answered with OK, closes it.
        assertTrue(Fx.en(p::isShowing));
        Fx.lanzar(() -> p.fireEvent(new WindowEvent(p, WindowEvent.WINDOW_CLOSE_REQUEST)));
        Fx.contestar(ButtonType.OK);
        assertFalse(Fx.en(p::isShowing));
    }
}

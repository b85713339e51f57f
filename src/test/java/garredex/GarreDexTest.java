package garredex;

import static org.junit.jupiter.api.Assertions.*;

import javafx.scene.control.Label;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Stage;
import javafx.stage.StageStyle;
import org.junit.jupiter.api.Test;

class GarreDexTest {

    @Test
    void arrancaConLaVentanaDePresentacion() {
        Stage s = Fx.en(() -> {
            Stage st = new Stage();
            new GarreDex().start(st);
            return st;
        });
        Fx.en(() -> {
            assertTrue(s.isShowing());
            assertEquals(StageStyle.UNDECORATED, s.getStyle());
            AnchorPane raiz = (AnchorPane) s.getScene().getRoot();
            assertEquals("rootPane", raiz.getId());
            assertTrue(((Label) raiz.getChildren().get(0)).getText().startsWith("Herramienta ECSE"));
            s.hide();
        });
    }
}

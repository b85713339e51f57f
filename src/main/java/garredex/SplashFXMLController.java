/*
 * Runs the splash view. When JavaFX initialises the controller, it starts a background thread that
 * waits five seconds. That thread then posts work to the JavaFX application thread, which loads
 * HerramientaECSEFXML.fxml into a new stage, sets its minimum size from the default font size,
 * shows it and hides the splash window. The new stage's close button is intercepted, so closing it
 * needs confirmation through an alert. The stage field is assigned in that loading step and later
 * closed by handleCloseRequest.
 */
package garredex;

import java.io.IOException;
import java.net.URL;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.application.Platform;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Alert;
import javafx.scene.control.ButtonType;
import javafx.scene.layout.AnchorPane;
import javafx.scene.text.Font;
import javafx.stage.Stage;
import javafx.stage.WindowEvent;

public class SplashFXMLController implements Initializable {

    @FXML
    private AnchorPane rootPane;

    /**
     * Assigned only inside the runLater block; handleCloseRequest reaches it from that same
     * stage's close handler, so by then it is set.
     */
    private Stage stage;

    @Override
    public void initialize(URL url, ResourceBundle rb) {
        // The wait runs on a separate thread, so initialize returns at once and the JavaFX thread
        // is not blocked during the five seconds.
        new SplashScreen().start();
    }

    class SplashScreen extends Thread {

        public void handleCloseRequest() {
            Alert a = new Alert(Alert.AlertType.CONFIRMATION);
            a.setTitle("Confirmación");
            a.setHeaderText("Cerrar la herramienta ECSE");
            a.setContentText("¿Está seguro de que desea cerrar la herramienta ECSE?");
            Optional<ButtonType> result = a.showAndWait();
            // showAndWait blocks until the dialog closes, and only an OK answer closes the stage;
            // any other choice leaves the main window open.
            if (result.get() == ButtonType.OK) {
                stage.close();
            }
        }

        @Override
        public void run() {
            try {
                Thread.sleep(5000);
                // Scene graph objects must be created and shown on the JavaFX application thread,
                // so the loading and window switch are posted there instead of running on this
                // background thread.
                Platform.runLater(new Runnable() {
                    @Override
                    public void run() {
                        Parent root = null;
                        try {
                            root = FXMLLoader.load(getClass().getResource("HerramientaECSEFXML.fxml"));
                        } catch (IOException ex) {
                            Logger.getLogger(SplashFXMLController.class.getName()).log(Level.SEVERE, null, ex);
                        }
                        Scene scene = new Scene(root);
                        stage = new Stage();
                        stage.setTitle("Herramienta ECSE - Eficiencia y Costos Sociales en Edificios");
                        // Consuming the event cancels the default close, so the window stays open
                        // unless the confirmation dialog closes it.
                        stage.setOnCloseRequest((WindowEvent event) -> {
                            event.consume();
                            handleCloseRequest();
                        });
                        // The minimum size scales with the default font size, e.g. a size of 12
                        // asks for 1200 by 720 before Calculos.roundDecimal is applied.
                        double rem = Font.getDefault().getSize();
                        int width = (int) Calculos.roundDecimal(rem * 100, 0);
                        int height = (int) Calculos.roundDecimal(rem * 60, 0);
                        stage.setMinWidth(width);
                        stage.setMinHeight(height);
                        stage.setScene(scene);
                        stage.show();
                        // The splash window is hidden only after the main stage is shown, so a
                        // window stays visible throughout the switch.
                        rootPane.getScene().getWindow().hide();
                    }
                });
            } catch (InterruptedException ex) {
                Logger.getLogger(SplashFXMLController.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

}

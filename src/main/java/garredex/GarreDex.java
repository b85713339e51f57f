package garredex;

import java.util.Optional;

import javafx.application.Application;
import javafx.fxml.FXMLLoader;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Alert;
import javafx.scene.control.ButtonType;
import javafx.scene.text.Font;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

/**
 * clase principal del proyecto - extiende Application
 */
public class GarreDex extends Application
{

    // declaro stage en forma estática para acceder desde la ventana inicial
    private static Stage stage;

    /**
     * método que se lanza al iniciar la aplicación
     *
     * @param primaryStage ventana principal
     * @throws Exception excepcion
     */
    @Override
    public void start(Stage primaryStage) throws Exception
    {

        // Loaded from this class's package resources; if the file is missing, getResource returns
        // null and start fails with an exception.
        Parent root = FXMLLoader.load(getClass().getResource("SplashFXML.fxml"));
        Scene scene = new Scene(root);

        // obtengo el tamaño por defecto del sistema        
        double rem = Font.getDefault().getSize();

        // defino el tamaño mínimo de la ventana de acuerdo a rem
        int width = (int) Calculos.roundDecimal(rem * 100, 0);
        int height = (int) Calculos.roundDecimal(rem * 60, 0);

        // Minimum size follows the default font size: at 13 px it is 1300 x 780, so larger system
        // fonts give a larger minimum window.
        primaryStage.setMinWidth(width);
        primaryStage.setMinHeight(height);

        // Undecorated means the window has no system title bar or close buttons.
        primaryStage.initStyle(StageStyle.UNDECORATED);
        primaryStage.setScene(scene);
        stage = primaryStage;
        primaryStage.show();
    }

    public static void main(String[] args)
    {
        launch(args);
    }
    
    /**
     * método que abre cuadro de diálogo para confirmar salida
     */
    public static void handleCloseRequest(){
        
        Alert a              = new Alert(Alert.AlertType.CONFIRMATION);
        
        a.setTitle("Confirmación");
        a.setHeaderText("Cerrar la herramienta ECSE");
        a.setContentText("¿Está seguro de que desea cerrar la herramienta ECSE?");
        
        // showAndWait blocks until the user answers the dialog.
        Optional <ButtonType> result = a.showAndWait();
        
        // Closes only on OK; Cancel leaves the application open.
        if(result.get() == ButtonType.OK) stage.close();        
    }    
    
    /**
     * getter para stage
     * @return stage
     */
    public static Stage getStage(){
        return stage;
    }    

}

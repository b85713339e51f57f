package garredex;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import javafx.application.Platform;
import javafx.event.ActionEvent;
import javafx.scene.control.ButtonBase;
import javafx.scene.control.ComboBox;
import javafx.scene.control.TextInputControl;
import javafx.fxml.FXMLLoader;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.ButtonType;
import javafx.scene.control.DialogPane;
import javafx.stage.Stage;
import javafx.stage.Window;

/**
 * Apoyo de las pruebas: arranca JavaFX una vez, ejecuta en su hilo, carga la vista principal con su
 * controlador real y contesta los diálogos como lo haría el usuario.
 */
final class Fx {

    private static boolean iniciado;

    private Fx() {
    }

    static synchronized void iniciar() {
        if (!iniciado) {
            Platform.startup(() -> { });
            Platform.setImplicitExit(false);
            iniciado = true;
        }
    }

    /** Ejecuta en el hilo de JavaFX y espera el resultado. */
    static <T> T en(Callable<T> c) {
        iniciar();
        if (Platform.isFxApplicationThread()) {
            try {
                return c.call();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }
        CompletableFuture<T> f = new CompletableFuture<>();
        Platform.runLater(() -> {
            try {
                f.complete(c.call());
            } catch (Throwable e) {
                f.completeExceptionally(e);
            }
        });
        try {
            return f.get(60, TimeUnit.SECONDS);
        } catch (java.util.concurrent.TimeoutException e) {
            StringBuilder pila = new StringBuilder("el hilo de JavaFX no responde:");
            Thread.getAllStackTraces().forEach((t, p) -> {
                if (t.getName().startsWith("JavaFX Application")) {
                    for (StackTraceElement el : p) {
                        pila.append("\n  ").append(el);
                    }
                }
            });
            throw new AssertionError(pila.toString());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static void en(Runnable r) {
        en(() -> {
            r.run();
            return null;
        });
    }

    /** Lanza en el hilo de JavaFX sin esperar (para acciones que abren diálogos modales). */
    static void lanzar(Runnable r) {
        iniciar();
        Platform.runLater(r);
    }

    /** La ventana principal, cargada con su controlador y mostrada. */
    static final class Ventana {
        final HerramientaECSEFXMLController c;
        final Parent raiz;
        final Stage stage;

        Ventana(HerramientaECSEFXMLController c, Parent raiz, Stage stage) {
            this.c = c;
            this.raiz = raiz;
            this.stage = stage;
        }

        @SuppressWarnings("unchecked")
        <T> T get(String campo) {
            return (T) Fx.campo(c, campo);
        }

        /** Escribe en un campo y pulsa Enter. */
        void escribir(String campo, String texto) {
            en(() -> {
                TextInputControl t = get(campo);
                t.setText(texto);
                t.fireEvent(new ActionEvent());
            });
        }

        /** Elige un elemento de la lista de un combo; el elemento debe estar en ella. */
        @SuppressWarnings("unchecked")
        void elegir(String combo, String valor) {
            en(() -> {
                ComboBox<Object> cb = get(combo);
                if (!cb.getItems().contains(valor)) {
                    throw new AssertionError(combo + " no ofrece " + valor + ": " + cb.getItems());
                }
                cb.getSelectionModel().select(valor);
            });
        }

        /** Pulsa un botón o una casilla. */
        void pulsar(String control) {
            en(() -> ((ButtonBase) get(control)).fire());
        }

        String texto(String campo) {
            return en(() -> ((TextInputControl) get(campo)).getText());
        }

        /** Un botón sin fx:id, por su texto. */
        void pulsarTexto(String texto) {
            en(() -> raiz.lookupAll(".button").stream().map(n -> (ButtonBase) n)
                    .filter(b -> texto.equals(b.getText())).findFirst()
                    .orElseThrow(() -> new AssertionError("no hay botón " + texto)).fire());
        }

        /** Un elemento del menú "Archivo", por el comienzo de su texto. */
        void menu(String texto) {
            en(() -> ((javafx.scene.control.MenuBar) ((javafx.scene.layout.BorderPane) raiz).getTop()).getMenus().get(0)
                    .getItems().stream().filter(i -> i.getText().startsWith(texto)).findFirst()
                    .orElseThrow(() -> new AssertionError("no hay menú " + texto)).fire());
        }

        void cerrar() {
            en(() -> stage.hide());
        }
    }

    static Ventana abrir() {
        return en(() -> {
            FXMLLoader l = new FXMLLoader(HerramientaECSEFXMLController.class.getResource("HerramientaECSEFXML.fxml"));
            Parent p = l.load();
            Stage s = new Stage();
            s.setScene(new Scene(p));
            s.show();
            return new Ventana(l.getController(), p, s);
        });
    }

    static Object campo(Object o, String nombre) {
        try {
            Field f = o.getClass().getDeclaredField(nombre);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Los diálogos abiertos en este momento. */
    static List<DialogPane> dialogos() {
        return en(() -> Window.getWindows().stream()
                .filter(w -> w.getScene() != null && w.getScene().getRoot() instanceof DialogPane)
                .map(w -> (DialogPane) w.getScene().getRoot())
                .collect(Collectors.toList()));
    }

    /** Espera un diálogo, devuelve su cabecera y su texto, y lo contesta con el botón dado. */
    static String contestar(ButtonType boton) {
        long fin = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < fin) {
            List<DialogPane> d = dialogos();
            if (!d.isEmpty()) {
                DialogPane p = d.get(0);
                return en(() -> {
                    String texto = p.getHeaderText() + "\n" + p.getContentText();
                    ((javafx.scene.control.Button) p.lookupButton(boton)).fire();
                    return texto;
                });
            }
            dormir(100);
        }
        throw new AssertionError("no se abrió ningún diálogo");
    }

    /**
     * Lanza una acción que abre el diálogo de archivos del sistema y lo contesta como un usuario:
     * escribe la ruta y pulsa Enter (xdotool).
     */
    static void responderArchivo(Runnable accion, String ruta) {
        responderArchivo(accion, ruta, false);
    }

    /** Igual, para el diálogo de abrir, que pide antes la barra de ubicación (Ctrl+L). */
    static void responderArchivo(Runnable accion, String ruta, boolean abrir) {
        List<String> antes = ventanasX();
        lanzar(accion);
        long fin = System.currentTimeMillis() + 20000;
        String dialogo = null;
        while (dialogo == null) {
            if (System.currentTimeMillis() > fin) {
                throw new AssertionError("no se abrió el diálogo de archivos");
            }
            dormir(300);
            int mayor = 100 * 100;
            for (String w : ventanasX()) {
                String[] g = xdotool("getwindowgeometry", "--shell", w).split("\\s+");
                int area = Integer.parseInt(g[3].substring(6)) * Integer.parseInt(g[4].substring(7));
                if (!antes.contains(w) && area > mayor) {
                    dialogo = w;
                    mayor = area;
                }
            }
        }
        dormir(2000);
        xdotool("windowfocus", "--sync", dialogo);
        if (abrir) {
            xdotool("key", "ctrl+l");
            dormir(500);
        }
        xdotool("key", "ctrl+a");
        xdotool("type", "--delay", "20", ruta);
        // Enter de nuevo mientras el diálogo siga abierto (el primero puede aceptar el autocompletado).
        for (int i = 0; i < 10 && ventanasX().contains(dialogo); i++) {
            dormir(500);
            xdotool("key", "Return");
            dormir(1500);
        }
        if (ventanasX().contains(dialogo)) {
            xdotool("key", "Escape");
            throw new AssertionError("el diálogo de archivos no aceptó " + ruta);
        }
        en(() -> { });
    }

    private static List<String> ventanasX() {
        return List.of(xdotool("search", "--onlyvisible", "--name", "").split("\\s+"));
    }

    private static String xdotool(String... args) {
        try {
            String[] cmd = new String[args.length + 1];
            cmd[0] = "xdotool";
            System.arraycopy(args, 0, cmd, 1, args.length);
            Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
            String salida = new String(p.getInputStream().readAllBytes()).trim();
            p.waitFor();
            return salida;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static void dormir(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}

package garredex;

import javafx.scene.control.ButtonType;

/**
 * Apoyo de las pruebas: rellena, como lo haría un usuario, un edificio base completo con los datos
 * de la base ECSEdb, y lo valida.
 */
final class Edificios {

    private Edificios() {
    }

    /** Edificio de oficinas sin equipo de refrigeración, en la comuna dada. */
    static void llenarBase(Fx.Ventana v, String region, String provincia, String comuna) {
        v.elegir("comboRegion", region);
        v.elegir("comboProvincia", provincia);
        v.elegir("comboComuna", comuna);
        v.escribir("textDireccion", "Av. Principal 100");
        v.escribir("textSupUtil", "400");
        v.escribir("textAltPlantas", "2,7");
        v.escribir("textNumPlantas", "2");
        v.escribir("textSupCalef", "380");
        v.escribir("textSupRefri", "0");
        v.escribir("textSupDispSST", "30");
        v.escribir("textSupDispSSF", "60");
        v.elegir("comboPerfilUso", "Oficina - Oficina administrativa");
        v.escribir("textNumOcup", "30");
        String[] angulos = {"0", "90", "180", "270"};
        for (int n = 1; n <= 4; n++) {
            v.escribir("textAngNorte" + n, angulos[n - 1]);
            v.escribir("textSupFach" + n, "110");
            v.escribir("textPorcVanosFach" + n, "25");
            v.elegir("comboSolConstrFach" + n, "Albañilería de ladrillo 14 cm");
            v.elegir("comboTIFach" + n, "Sin aislación");
            v.elegir("comboMarcoFach" + n, "Aluminio (15% M - 85% V)");
            v.elegir("comboVidrioFach" + n, "Vidrio simple 6 mm");
        }
        v.escribir("textSupTCH1", "200");
        v.elegir("comboSolTCH1", "Losa de hormigón armado 15 cm");
        v.elegir("comboTITCH1", "Sin aislación");
        v.escribir("textSupPCT1", "200");
        v.elegir("comboSolPCT1", "Radier de hormigón 10 cm");
        v.elegir("comboTIPCT1", "Sin aislación");
        v.elegir("comboEqACS", "Caldera a gas");
        v.elegir("comboEnerACS", "Gas natural");
        v.elegir("comboEqCalef", "Caldera a gas");
        v.elegir("comboEnerCalef", "Gas natural");
        v.elegir("comboTempCalef", "20");
        v.elegir("comboEqRefri", "Sin equipo");
        v.elegir("comboTempRefri", "24");
        v.elegir("comboSistIlum", "Tubo fluorescente T8 2x36W");
        v.elegir("comboSistMecVent", "No");
    }

    /** Mejoras: aislación de 80 mm en fachadas, techumbre y piso, sin protección solar. */
    static void llenarMejorado(Fx.Ventana v, String vidrio) {
        for (int n = 1; n <= 4; n++) {
            v.elegir("comboTIFachMej" + n, "E.I.F.S.");
            v.elegir("comboEspTIFachMej" + n, "80");
            v.elegir("comboVidrioFachMej" + n, vidrio);
            v.elegir("comboProtSolarMejF" + n, "Sin protección");
        }
        v.elegir("comboTITCHMej1", "Poliestireno extruido");
        v.elegir("comboEspTITCHMej1", "80");
        v.elegir("comboTIPCTMej1", "Sin aislación");
        v.elegir("comboHermet", "Sí");
    }

    /** Pulsa "Validar base" y devuelve el texto del mensaje, que cierra. */
    static String validarBase(Fx.Ventana v) {
        v.pulsar("btnValBase");
        return Fx.contestar(ButtonType.OK);
    }
}

/*
 * Checks the main view's database link and its location lookups: the connection must belong to the
 * read-only user and refuse writes, and choosing region, province and commune must fill
 * coordinates and climate zone.
 */
package garredex;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import javafx.scene.control.ComboBox;
import org.junit.jupiter.api.Test;

class VentanaTest {

    /** La vista abre ECSEdb como el programa y lee con el usuario de solo lectura. */
    @Test
    void baseDeDatosDeSoloLectura() throws SQLException {
        Fx.Ventana v = Fx.abrir();
        Connection con = v.get("con");
        // The user name is upper-cased so the check ignores the case the driver reports it in.
        assertEquals("READONLYECSE", con.getMetaData().getUserName().toUpperCase());
        ResultSet rs = con.createStatement().executeQuery("SELECT COUNT(*) FROM ROOTECSEDB.Comunas");
        assertTrue(rs.next() && rs.getInt(1) >= 3);
        // Rows must be readable, but a DELETE has to fail with SQLException.
        assertThrows(SQLException.class, () -> con.createStatement()
                .executeUpdate("DELETE FROM ROOTECSEDB.Comunas"));
        v.cerrar();
    }

    /** Región, provincia y comuna rellenan latitud, longitud y zona climática. */
    @Test
    void localizacion() {
        Fx.Ventana v = Fx.abrir();
        v.elegir("comboRegion", "Región de La Araucanía");
        // Exactly one province is expected for this region.
        assertEquals("[Cautín]", Fx.en(() -> ((ComboBox<?>) v.get("comboProvincia")).getItems().toString()));
        v.elegir("comboProvincia", "Cautín");
        v.elegir("comboComuna", "Temuco");
        assertEquals("38° 44' 22\"S", v.texto("textLatitud"));
        assertEquals("72° 35' 25\"W", v.texto("textLongitud"));
        assertTrue(Fx.en(() -> ((ComboBox<?>) v.get("comboZona")).getValue().toString()).startsWith("5 - "));
        v.cerrar();
    }
}

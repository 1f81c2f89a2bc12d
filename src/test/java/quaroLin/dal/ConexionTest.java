/*
 * Tests Conexion against a local MySQL database: opening, querying and closing; rejecting an
 * incomplete connection string; and filling the missing parts of a connection string from the
 * source that the project type selects. Each test may change the static state of GlobalesDAL, so
 * an after-each step restores the desktop type and an empty connection string. baseDeDatos opens a
 * connection, returns the catalog the server reports and always finishes the connection.
 * GlobalesDALTest reuses it.
 */
package quaroLin.dal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import exception.ExceptionKurt;

import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import quaroLin.generales.GlobalesDAL;
import quaroLin.pojos.CadenaDeConexion;

public class ConexionTest {

    @AfterEach
    public void restaurarGlobales() {
        GlobalesDAL.setTipoDeProyecto(TipoDeProyecto.Desktop);
        GlobalesDAL.setConnectionString(new CadenaDeConexion());
    }

    static CadenaDeConexion cadenaLocal() {
        return new CadenaDeConexion("mysql", "localhost", "empresa_db", "usuario_db", "clave_db", 3306, "com.mysql.jdbc.Driver");
    }

    public static String baseDeDatos(Conexion conexion) throws Exception {
        conexion.Iniciar();
        try {
            return conexion.getConexion().getCatalog();
        } finally {
            conexion.Finalizar();
        }
    }

    @Test
    public void iniciaConsultaYCierra() throws Exception {
        Conexion conexion = new Conexion(cadenaLocal());
        // Closing null resources and finishing a connection that was never started must not throw.
        conexion.Cerrar((ResultSet) null);
        conexion.Cerrar((Statement) null);
        conexion.Finalizar();

        conexion.Iniciar();
        Statement stmt = conexion.getConexion().createStatement();
        ResultSet rs = stmt.executeQuery("SELECT 1 + 1");
        rs.next();
        assertEquals(2, rs.getInt(1));
        conexion.Cerrar(rs);
        assertTrue(rs.isClosed());
        conexion.Cerrar(stmt);
        assertTrue(stmt.isClosed());
        conexion.Finalizar();
        assertTrue(conexion.getConexion().isClosed());
    }

    @Test
    public void cadenaInvalidaLanzaExceptionKurt() throws ExceptionKurt {
        // An empty password makes the string invalid, so Iniciar throws with the validation
        // message and never creates a JDBC connection.
        Conexion conexion = new Conexion("mysql", "localhost", "empresa_db", "usuario_db", "", "com.mysql.jdbc.Driver");
        ExceptionKurt error = assertThrows(ExceptionKurt.class, conexion::Iniciar);
        assertTrue(error.getMessage().contains("No fue definido el password para el usuario"));
        assertNull(conexion.getConexion());
    }

    @Test
    public void completaDesdeConfigEnDesktop() throws Exception {
        // Engine and driver are empty, so in desktop mode the connection is completed from
        // Configuracion/Config.xml. The catalog is the file's database rather than otra_db, and
        // the object passed in is itself overwritten.
        CadenaDeConexion cadena = new CadenaDeConexion("", "otro", "otra_db", "x", "y", "");
        assertEquals("empresa_db", baseDeDatos(new Conexion(cadena)));
        assertEquals("mysql", cadena.getMotorBaseDeDatos());
        assertEquals("localhost", cadena.getServidor());
        assertEquals("empresa_db", baseDeDatos(new Conexion((CadenaDeConexion) null)));
    }

    @Test
    public void completaDesdeGlobalesEnWeb() throws Exception {
        GlobalesDAL.setTipoDeProyecto(TipoDeProyecto.Web);
        GlobalesDAL.setConnectionString(cadenaLocal());
        assertEquals("empresa_db", baseDeDatos(new Conexion(new CadenaDeConexion())));
    }

    @Test
    public void webServiceLeeConfigWSTransactions() throws Exception {
        // In WebService mode even a complete string is replaced by the configuration that is read,
        // so the wrong database name is ignored.
        GlobalesDAL.setTipoDeProyecto(TipoDeProyecto.WebService);
        CadenaDeConexion cadena = cadenaLocal();
        cadena.setNombreBaseDeDatos("no_existe");
        assertEquals("empresa_db", baseDeDatos(new Conexion(cadena)));
    }
}

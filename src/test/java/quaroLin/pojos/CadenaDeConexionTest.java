/*
 * Tests connection-string validation and the JDBC URL built for each engine.
 */
package quaroLin.pojos;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

public class CadenaDeConexionTest {

    @Test
    public void validaSoloConLasSeisPartes() {
        // The six-argument constructor leaves the driver unset, so validation fails with only the
        // driver message. Each message ends in a space and a carriage return.
        CadenaDeConexion cadena = new CadenaDeConexion("mysql", "localhost", "empresa_db", "usuario_db", "clave", 3306);
        assertFalse(cadena.isValida());
        assertEquals("No fue definido el driver Jdbc para conectar al manejador \r", cadena.getErrores());

        cadena.setDriverJdbc("com.mysql.jdbc.Driver");
        assertTrue(cadena.isValida());
        assertEquals("", cadena.getErrores());

        // A username made only of spaces counts as missing.
        cadena.setUsuario("  ");
        assertFalse(cadena.isValida());
        assertEquals("No fue definido el usuario de autenticación de la base de datos \r", cadena.getErrores());
    }

    @Test
    public void servidorConJdbcPorManejador() {
        // The engine name is matched regardless of case, so MySQL yields the jdbc:mysql prefix.
        CadenaDeConexion cadena = new CadenaDeConexion("MySQL", "dbhost", "empresa_db", "u", "p", 3306, "driver");
        assertEquals("jdbc:mysql://dbhost:3306/empresa_db", cadena.getServidorConJdbc());
        // A port of 0 drops the port from MySQL and SQL Server URLs, while Oracle falls back to
        // 1521.
        cadena.setPuerto(0);
        assertEquals("jdbc:mysql://dbhost/empresa_db", cadena.getServidorConJdbc());

        cadena.setMotorBaseDeDatos("sqlserver");
        assertEquals("jdbc:sqlserver://dbhost;databaseName=empresa_db;user=u;password=p;", cadena.getServidorConJdbc());
        cadena.setPuerto(1433);
        assertEquals("jdbc:sqlserver://dbhost:1433;databaseName=empresa_db;user=u;password=p;", cadena.getServidorConJdbc());

        cadena.setMotorBaseDeDatos("oracle");
        cadena.setPuerto(1522);
        assertEquals("jdbc:oracle:thin:@dbhost:1522:empresa_db", cadena.getServidorConJdbc());
        cadena.setPuerto(0);
        assertEquals("jdbc:oracle:thin:@dbhost:1521:empresa_db", cadena.getServidorConJdbc());

        // Once the string is invalid, here because of an empty password, the URL is empty.
        cadena.setPassword("");
        assertEquals("", cadena.getServidorConJdbc());
    }
}

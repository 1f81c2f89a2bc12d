/*
 * Tests LectorDeArchivoDeConfiguracion reading a connection string from the default configuration
 * file, from a given path and from a single XML node string. escribir writes content to Config.xml
 * in the test's temporary folder and returns its path. Calling it twice overwrites the earlier
 * content.
 */
package quaroLin.utiles;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import quaroLin.pojos.CadenaDeConexion;

public class LectorDeArchivoDeConfiguracionTest {

    /**
     * JUnit injects a fresh temporary directory before each test.
     */
    @TempDir
    Path carpeta;

    private String escribir(String contenido) throws IOException {
        Path archivo = carpeta.resolve("Config.xml");
        Files.write(archivo, contenido.getBytes(StandardCharsets.UTF_8));
        return archivo.toString();
    }

    @Test
    public void leeElArchivoDeConfiguracionDelDirectorioDeTrabajo() {
        CadenaDeConexion cadena = LectorDeArchivoDeConfiguracion.getConnectionString();
        assertTrue(cadena.isValida());
        assertEquals("jdbc:mysql://localhost:3306/empresa_db", cadena.getServidorConJdbc());
    }

    @Test
    public void leeElPrimerConnectionStringDeUnaRuta() throws IOException {
        // The reader skips other elements, matches the connectionString tag name regardless of
        // case and uses only the first match. The engine name is stored in lower case.
        CadenaDeConexion cadena = LectorDeArchivoDeConfiguracion.getConnectionString(escribir("<config>"
                + "<otro DataSource=\"no\"/>"
                + "<CONNECTIONSTRING DataBaseEngine=\"SqlServer\" DataSource=\"db1\" Port=\"1433\" DataBase=\"ventas\""
                + " User=\"u\" Password=\"p\" Driver=\"d\"/>"
                + "<connectionString DataBaseEngine=\"oracle\" DataSource=\"db2\"/></config>"));
        assertEquals("sqlserver", cadena.getMotorBaseDeDatos());
        assertEquals("jdbc:sqlserver://db1:1433;databaseName=ventas;user=u;password=p;", cadena.getServidorConJdbc());

        // A non-numeric Port attribute propagates NumberFormatException instead of producing an
        // invalid string.
        assertThrows(NumberFormatException.class, () -> LectorDeArchivoDeConfiguracion.getConnectionString(
                escribir("<config><connectionString Port=\"tres\"/></config>")));
    }

    @Test
    public void leeUnNodoXml() {
        CadenaDeConexion cadena = LectorDeArchivoDeConfiguracion.getConnectionStringDeNodoXml(
                "<ConnectionString DataBaseEngine=\"MySQL\" DataSource=\"db1\" DataBase=\"ventas\" User=\"u\""
                + " Password=\"p\" Driver=\"d\"/>");
        // A node with no Port attribute gives a URL without a port.
        assertEquals("jdbc:mysql://db1/ventas", cadena.getServidorConJdbc());

        // A node with another tag name, or text that does not parse as XML, yields an invalid
        // string rather than an exception.
        assertFalse(LectorDeArchivoDeConfiguracion.getConnectionStringDeNodoXml(
                "<cadena DataBaseEngine=\"MySQL\" DataSource=\"db1\" DataBase=\"ventas\" User=\"u\" Password=\"p\" Driver=\"d\"/>").isValida());
        assertFalse(LectorDeArchivoDeConfiguracion.getConnectionStringDeNodoXml("<ConnectionString").isValida());
    }
}

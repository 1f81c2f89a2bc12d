/*
 * Checks each way GlobalesDAL can be told where to take its connection from: a configuration file
 * path, explicit properties, and an XML node string. Each test reads the catalog through
 * ConexionTest.baseDeDatos. NODO names a different database, so the source actually used shows in
 * the result. Tests run in the given order, and an after-each step restores desktop mode, the
 * default file and an empty connection string.
 */
package quaroLin.generales;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static quaroLin.dal.ConexionTest.baseDeDatos;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;
import quaroLin.dal.TipoDeProyecto;
import quaroLin.pojos.CadenaDeConexion;

/**
 * setNodoXmlDeCadenaDeConexion no se puede deshacer: su caso va al final y ninguna otra prueba usa
 * getConexion fuera de Web.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
public class GlobalesDALTest {

    /** Otra base que la de Configuracion/Config.xml, para ver que se usa la fuente elegida. */
    private static final String NODO = "<connectionString DataBaseEngine=\"MySQL\" DataSource=\"localhost\""
            + " DataBase=\"information_schema\" User=\"usuario_db\" Password=\"clave_db\" Driver=\"com.mysql.jdbc.Driver\"/>";

    @AfterEach
    public void restaurarGlobales() {
        GlobalesDAL.setTipoDeProyecto(TipoDeProyecto.Desktop);
        GlobalesDAL.setArchivoDeConfiguracion("");
        GlobalesDAL.setConnectionString(new CadenaDeConexion());
    }

    @Test
    @Order(1)
    public void conexionDesdeArchivoDeConfiguracion(@TempDir Path carpeta) throws Exception {
        Path archivo = Files.write(carpeta.resolve("Config.xml"), ("<config>" + NODO + "</config>").getBytes(StandardCharsets.UTF_8));
        GlobalesDAL.setArchivoDeConfiguracion(archivo.toString());
        // information_schema can only come from the temporary file, because
        // Configuracion/Config.xml names empresa_db.
        assertEquals("information_schema", baseDeDatos(GlobalesDAL.getConexion()));
    }

    @Test
    @Order(2)
    public void conexionPorPropertiesCambiaAWeb() throws Exception {
        // Passing properties switches the project type to Web, and the after-each step switches it
        // back.
        GlobalesDAL.ConexionPorProperties("mysql", "localhost", "empresa_db", "usuario_db", "clave_db", 3306, "com.mysql.jdbc.Driver");
        assertEquals(TipoDeProyecto.Web, GlobalesDAL.getTipoDeProyecto());
        // The catalog matches the database given in the properties, not one read from a file.
        assertEquals("empresa_db", baseDeDatos(GlobalesDAL.getConexion()));
    }

    @Test
    @Order(3)
    public void conexionDesdeNodoXml() throws Exception {
        GlobalesDAL.setNodoXmlDeCadenaDeConexion(NODO);
        assertEquals("information_schema", baseDeDatos(GlobalesDAL.getConexion()));
    }
}

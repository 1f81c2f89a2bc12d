/*
 * Checks that ReadConexionDbString, built with no arguments, yields the MySQL URL for empresa_db
 * on localhost port 3306.
 */
package quaroLin.helper;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

public class ReadConexionDbStringTest {

    @Test
    public void leeConfigWSTransactionsDelDirectorioDeTrabajo() throws Exception {
        assertEquals("jdbc:mysql://localhost:3306/empresa_db",
                new ReadConexionDbString().getConnectionString().getServidorConJdbc());
    }
}

/*
 * Checks that a new Respuesta reports an error and holds an empty-string value until the caller
 * stores a value and clears the error flag.
 */
package quaroLin.pojos;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

public class RespuestaTest {

    @Test
    public void reportaErrorHastaQueSeIndiqueLoContrario() {
        Respuesta respuesta = new Respuesta();
        assertTrue(respuesta.ExisteError());
        assertEquals("", respuesta.getValor());

        // The value is held as any object, here an Integer.
        respuesta.setValor(42);
        respuesta.setExisteError(false);
        assertFalse(respuesta.ExisteError());
        assertEquals(42, respuesta.getValor());
    }
}

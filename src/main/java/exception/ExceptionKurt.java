/*
 * Checked exception that carries either a message or a wrapped underlying cause.
 */
package exception;

/**
 * Excepcion que lanzan la conexion y la lectura de la configuracion.
 *
 */
public class ExceptionKurt extends Exception {

    public ExceptionKurt(String mensaje) {
        super(mensaje);
    }

    public ExceptionKurt(Throwable causa) {
        super(causa);
    }
}

/*
 * Carries the outcome of an operation: an error flag, a result value of any type, a user message,
 * a general error text, an SQL error text and a sequential identifier. The flag starts true, so an
 * object built with the no-argument constructor reports an error until setExisteError(false) is
 * called.
 */
package quaroLin.pojos;

public class Respuesta {
    /**
     * Defaults to true; only the constructors that take a flag, or setExisteError, change it.
     */
    private boolean existeError = true;
    private Object valor;
    private String mensaje;
    private String error;
    private String errorSql;
    /**
     * Only the no-argument constructor sets this to ""; the other constructors leave it null until
     * setSecuencial is called.
     */
    private String secuencial;

    public Respuesta() {
        this.valor = "";
        this.mensaje = "";
        this.error = "";
        this.errorSql = "";
        this.secuencial = "";
    }

    /**
     * Value and message start as empty strings and can be filled later through their setters.
     */
    public Respuesta(boolean existeError, String error, String errorSql) {
        this.existeError = existeError;
        this.valor = "";
        this.mensaje = "";
        this.error = error;
        this.errorSql = errorSql;
    }

    public Respuesta(boolean existeError, String error, String errorSql, String mensaje) {
        this.existeError = existeError;
        this.valor = "";
        this.mensaje = mensaje;
        this.error = error;
        this.errorSql = errorSql;
    }

    public Respuesta(boolean existeError, String error, String errorSql, String mensaje, Object valor) {
        this.existeError = existeError;
        this.valor = valor;
        this.mensaje = mensaje;
        this.error = error;
        this.errorSql = errorSql;
    }

    public void setSecuencial(String secuencial) {
        this.secuencial = secuencial;
    }

    public String getSecuencial() {
        return secuencial;
    }

    public boolean ExisteError() {
        return this.existeError;
    }

    public Object getValor() {
        return this.valor;
    }

    public String getMensaje() {
        return this.mensaje;
    }

    public String getError() {
        return this.error;
    }

    public String getErrorSql() {
        return this.errorSql;
    }

    public void setExisteError(boolean existeError) {
        this.existeError = existeError;
    }

    public void setValor(Object valor) {
        this.valor = valor;
    }

    public void setMensaje(String mensaje) {
        this.mensaje = mensaje;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setErrorSql(String errorSql) {
        this.errorSql = errorSql;
    }
}

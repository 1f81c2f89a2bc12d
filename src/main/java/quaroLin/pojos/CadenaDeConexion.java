/*
 * Holds the settings for one database connection and keeps a validity flag and error text in step
 * with them. Every constructor and every string setter ends by calling validarCadena, which
 * rechecks all six text fields, so isValida and getErrores describe the current values. setPuerto
 * skips that call because the port is never checked. getServidorConJdbc reads the flag and, only
 * when it is true, assembles a JDBC URL whose shape depends on the lower-cased engine name: mysql,
 * sqlserver or oracle.
 */
package quaroLin.pojos;

public class CadenaDeConexion {

    private String motorBaseDeDatos;
    private String driverJdbc;
    private String servidor;
    private String nombreBaseDeDatos;
    private String usuario;
    private String password;
    /**
     * Holds the last URL built by getServidorConJdbc; each call overwrites it, so it never lags
     * behind the other fields.
     */
    private String servidorConJdbc;
    private int puerto;
    /**
     * Recomputed by validarCadena and read by getServidorConJdbc to choose between building a URL
     * and returning an empty string.
     */
    private boolean valida;
    /**
     * Empty when valida is true, otherwise the joined messages from validarCadena.
     */
    private String errores;

    /**
     * Collects one message for each blank field and joins them with carriage returns; valida is
     * true only when no message was collected. Each value is trimmed first, so a whitespace-only
     * value counts as blank. A null field makes trim throw NullPointerException, so every string
     * passed in must be non-null. For example, the no-argument constructor yields six messages and
     * valida false.
     */
    private void validarCadena() {
        StringBuilder detalle = new StringBuilder();
        if (this.motorBaseDeDatos.trim().isEmpty()) {
            detalle.append("No fue definido el manejador de base de datos \r");
        }
        if (this.driverJdbc.trim().isEmpty()) {
            detalle.append("No fue definido el driver Jdbc para conectar al manejador \r");
        }
        if (this.servidor.trim().isEmpty()) {
            detalle.append("No fue definido el servidor donde se encuentra la base de datos \r");
        }
        if (this.nombreBaseDeDatos.trim().isEmpty()) {
            detalle.append("No fue definido el nombre de la base de datos \r");
        }
        if (this.usuario.trim().isEmpty()) {
            detalle.append("No fue definido el usuario de autenticación de la base de datos \r");
        }
        if (this.password.trim().isEmpty()) {
            detalle.append("No fue definido el password para el usuario \r");
        }
        if (detalle.length() > 0) {
            this.valida = false;
            this.errores = detalle.toString();
        } else {
            this.valida = true;
            this.errores = "";
        }
    }

    /**
     * Every text field starts blank, so the new object is invalid and lists all six messages until
     * the setters fill it.
     */
    public CadenaDeConexion() {
        this.motorBaseDeDatos = "";
        this.servidor = "";
        this.nombreBaseDeDatos = "";
        this.usuario = "";
        this.password = "";
        this.puerto = 0;
        this.driverJdbc = "";
        validarCadena();
    }

    /**
     * The driver is left blank here and in the constructor that takes a port but no driver.
     * validarCadena therefore records the missing-driver message, and the object stays invalid
     * until setDriverJdbc supplies a non-blank value.
     */
    public CadenaDeConexion(String motorBaseDeDatos, String servidor, String nombreBaseDeDatos, String usuario, String pwd) {
        this.motorBaseDeDatos = motorBaseDeDatos;
        this.servidor = servidor;
        this.nombreBaseDeDatos = nombreBaseDeDatos;
        this.usuario = usuario;
        this.password = pwd;
        this.puerto = 0;
        this.driverJdbc = "";
        validarCadena();
    }

    public CadenaDeConexion(String motorBaseDeDatos, String servidor, String nombreBaseDeDatos, String usuario, String pwd, String driverJdbc) {
        this.motorBaseDeDatos = motorBaseDeDatos;
        this.servidor = servidor;
        this.nombreBaseDeDatos = nombreBaseDeDatos;
        this.usuario = usuario;
        this.password = pwd;
        this.puerto = 0;
        this.driverJdbc = driverJdbc;
        validarCadena();
    }

    public CadenaDeConexion(String motorBaseDeDatos, String servidor, String nombreBaseDeDatos, String usuario, String pwd, int puerto) {
        this.motorBaseDeDatos = motorBaseDeDatos;
        this.servidor = servidor;
        this.nombreBaseDeDatos = nombreBaseDeDatos;
        this.usuario = usuario;
        this.password = pwd;
        this.puerto = puerto;
        this.driverJdbc = "";
        validarCadena();
    }

    public CadenaDeConexion(String motorBaseDeDatos, String servidor, String nombreBaseDeDatos, String usuario, String pwd, int puerto, String driverJdbc) {
        this.motorBaseDeDatos = motorBaseDeDatos;
        this.servidor = servidor;
        this.nombreBaseDeDatos = nombreBaseDeDatos;
        this.usuario = usuario;
        this.password = pwd;
        this.puerto = puerto;
        this.driverJdbc = driverJdbc;
        validarCadena();
    }

    public String getNombreBaseDeDatos() {
        return nombreBaseDeDatos;
    }

    public String getUsuario() {
        return usuario;
    }

    public String getPassword() {
        return password;
    }

    public String getServidor() {
        return servidor;
    }

    public String getDriverJdbc() {
        return driverJdbc;
    }

    public String getMotorBaseDeDatos() {
        return motorBaseDeDatos;
    }

    public String getServidorConJdbc() {
        if (valida) {
            StringBuilder sb = new StringBuilder();
            sb.append("jdbc:");
            sb.append(this.motorBaseDeDatos.toLowerCase());
            // The engine is lower-cased before each comparison, so "SQLServer" and "sqlserver"
            // take the same branch.
            switch (this.motorBaseDeDatos.toLowerCase()) {
                case "mysql":
                case "sqlserver":
                    sb.append("://");
                    break;
                case "oracle":
                    sb.append(":thin:@");
                    break;

            }
            sb.append(this.servidor);
            // A port of 0 or less leaves the port out of the URL, except for Oracle, whose
            // host:port:database form needs one; it takes the listener's default, 1521.
            if (this.puerto > 0) {
                sb.append(":").append(this.puerto);
            } else if (this.motorBaseDeDatos.toLowerCase().equals("oracle")) {
                sb.append(":1521");
            }
            // After the host and port, mysql adds "/database" and oracle adds ":database".
            switch (this.motorBaseDeDatos.toLowerCase()) {
                case "mysql":
                    sb.append("/");
                    sb.append(this.nombreBaseDeDatos);
                    break;
                case "sqlserver":
                    sb.append(";databaseName=");
                    sb.append(this.nombreBaseDeDatos).append(";");
                    sb.append("user=");
                    sb.append(this.usuario).append(";");
                    sb.append("password=");
                    sb.append(this.password).append(";");
                    break;
                case "oracle":
                    sb.append(":");
                    sb.append(this.nombreBaseDeDatos);
                    break;
            }
            this.servidorConJdbc = sb.toString();

        } else {
            this.servidorConJdbc = "";
        }
        return servidorConJdbc;
    }

    public int getPuerto() {
        return puerto;
    }

    public void setNombreBaseDeDatos(String nombreBaseDeDatos) {
        this.nombreBaseDeDatos = nombreBaseDeDatos;
        validarCadena();
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
        validarCadena();
    }

    public void setPassword(String password) {
        this.password = password;
        validarCadena();
    }

    public void setServidor(String servidor) {
        this.servidor = servidor;
        validarCadena();
    }

    public void setDriverJdbc(String driverJdbc) {
        this.driverJdbc = driverJdbc;
        validarCadena();
    }

    /**
     * Stored as given; getServidorConJdbc lower-cases it when comparing, so letter case here does
     * not change the URL.
     */
    public void setMotorBaseDeDatos(String motorBaseDeDatos) {
        this.motorBaseDeDatos = motorBaseDeDatos;
        validarCadena();
    }

    /**
     * The port takes no part in validation, so no recheck follows. Values of 0 or less are
     * accepted and handled when the URL is built.
     */
    public void setPuerto(int puerto) {
        this.puerto = puerto;
    }

    public boolean isValida() {
        return valida;
    }

    /**
     * Messages are separated by "\r"; the result is the empty string when the object is valid.
     */
    public String getErrores() {
        return errores;
    }

}

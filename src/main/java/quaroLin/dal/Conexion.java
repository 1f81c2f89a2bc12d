/*
 * Builds a JDBC connection from a CadenaDeConexion descriptor. The constructors fill the
 * descriptor from a configuration file, an XML node, a given object or six separate values.
 * Iniciar may then replace or complete it: web service projects read it through
 * ReadConexionDbString, and a missing engine or driver is taken from the configuration file, from
 * the global descriptor in GlobalesDAL, or from fixed defaults. After that it checks the
 * descriptor, loads the driver class and opens the connection. Callers are expected to construct,
 * call Iniciar, use getConexion, close result sets and statements with Cerrar, then call
 * Finalizar.
 */
package quaroLin.dal;

import quaroLin.generales.GlobalesDAL;
import quaroLin.helper.ReadConexionDbString;
import quaroLin.pojos.CadenaDeConexion;
import quaroLin.utiles.LectorDeArchivoDeConfiguracion;

import exception.ExceptionKurt;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

/**
 * La conexion que usara la aplicacion
 *
 */
public class Conexion {

    /**
     * Stays null until Iniciar succeeds, and getConexion returns it as is, so reading it before
     * Iniciar gives null.
     */
    private Connection conexionEstablecida = null;
    /**
     * Created up front so the six-argument constructor can call setters on it; the other
     * constructors replace it.
     */
    private CadenaDeConexion connectionString = new CadenaDeConexion();

    public Conexion(String archivoXmlDeConfiguracion) {
        this.connectionString = LectorDeArchivoDeConfiguracion.getConnectionString(archivoXmlDeConfiguracion);                
    }

    /**
     * The descriptor comes from the XML node named by the first argument, as looked up by
     * LectorDeArchivoDeConfiguracion.
     */
    public Conexion(String nodoXmlDeCadenaDeConexion, String archivoXmlDeConfiguracion) {
        this.connectionString = LectorDeArchivoDeConfiguracion.getConnectionStringDeNodoXml(nodoXmlDeCadenaDeConexion);
    }

    public Conexion(CadenaDeConexion cadenaDeConexion) {
        this.connectionString = cadenaDeConexion;
    }

    /**
     * Copies each value into the pre-created descriptor; the port keeps whatever value a new
     * CadenaDeConexion starts with.
     */
    public Conexion(String DataBaseEngine, String DataSource, String DataBase, String User, String Password, String Driver) {
        connectionString.setMotorBaseDeDatos(DataBaseEngine);
        connectionString.setServidor(DataSource);
        connectionString.setNombreBaseDeDatos(DataBase);
        connectionString.setUsuario(User);
        connectionString.setPassword(Password);
        connectionString.setDriverJdbc(Driver);
    }

    public void Iniciar() throws ExceptionKurt {
        try {
            // In web service mode the descriptor chosen by the constructor is replaced by the one
            // ReadConexionDbString returns. If that throws, only a message is printed and the
            // earlier descriptor is kept.
            if (GlobalesDAL.getTipoDeProyecto() == TipoDeProyecto.WebService) {
                try {
                    ReadConexionDbString readConexionDbString = new ReadConexionDbString();
                    connectionString = readConexionDbString.getConnectionString();
                    System.out.println(GlobalesDAL.getTipoDeProyecto().toString());
                } catch (Exception ex) {
                    System.out.println("Hace falta el archivo de configuracion en el bin del TOMCAT "+ex.getMessage());
                    
                }
            }
            // The fallback runs only when the descriptor is null or its engine or driver is null
            // or blank. Server, user and the other fields are not checked here, so a descriptor
            // with only those two set goes straight to isValida.
            if (this.connectionString == null
                    || this.connectionString.getMotorBaseDeDatos() == null || this.connectionString.getDriverJdbc() == null
                    || this.connectionString.getDriverJdbc().trim().equals("") || this.connectionString.getMotorBaseDeDatos().trim().equals("")) {
                if (this.connectionString == null) {
                    this.connectionString = new CadenaDeConexion();
                }
                try {
                    CadenaDeConexion readConexionString = null;                    
                    // Console and desktop projects read the configuration file; web and web
                    // service projects take the shared descriptor that
                    // GlobalesDAL.ConexionPorProperties fills.
                    if (GlobalesDAL.getTipoDeProyecto() == TipoDeProyecto.Consola || GlobalesDAL.getTipoDeProyecto() == TipoDeProyecto.Desktop) {
                        readConexionString = LectorDeArchivoDeConfiguracion.getConnectionString();
                    } else {
                        readConexionString = GlobalesDAL.getCadenaDeConexionPorProperties();
                    }
                    // Values are copied into the existing object rather than replacing it. A
                    // descriptor passed to the constructor, including the shared one from
                    // GlobalesDAL, is therefore changed in place.
                    this.connectionString.setMotorBaseDeDatos(readConexionString.getMotorBaseDeDatos());
                    this.connectionString.setServidor(readConexionString.getServidor());
                    this.connectionString.setNombreBaseDeDatos(readConexionString.getNombreBaseDeDatos());
                    this.connectionString.setPassword(readConexionString.getPassword());
                    this.connectionString.setUsuario(readConexionString.getUsuario());
                    this.connectionString.setDriverJdbc(readConexionString.getDriverJdbc());
                    this.connectionString.setPuerto(readConexionString.getPuerto());
                } catch (Exception exc) {
                    // Any failure while reading, including a null result that makes the first
                    // getter throw, falls back to the fixed defaults below.
                    exc.printStackTrace();
                    System.out.println("Valores por default");
                    this.connectionString.setMotorBaseDeDatos("Mysql");
                    this.connectionString.setServidor("192.168.0.200");
                    this.connectionString.setNombreBaseDeDatos("empresa_db");
                    this.connectionString.setUsuario("usuario_db");
                    this.connectionString.setPassword("CHANGE_ME");
                    this.connectionString.setDriverJdbc("com.mysql.jdbc.Driver");
                    this.connectionString.setPuerto(3306);
                }
            }
            // isValida decides whether to connect. Class.forName loads the named driver, and
            // getServidorConJdbc supplies the URL handed to DriverManager with the user and
            // password.
            if (this.connectionString.isValida()) {
                Class.forName(this.connectionString.getDriverJdbc());
                this.conexionEstablecida = DriverManager.getConnection(
                        this.connectionString.getServidorConJdbc(), this.connectionString.getUsuario(),
                        this.connectionString.getPassword());
            } else {
                System.out.println("No se puede iniciar la sesión con la base de datos por lo siguiente: \r" + this.connectionString.getErrores());
                // This exception is caught by the outer catch below and wrapped again in a new
                // ExceptionKurt.
                throw new ExceptionKurt("No se puede iniciar la sesión con la base de datos por lo siguiente: \r" + this.connectionString.getErrores());
            }
        } catch (Exception error) {
            // Every failure in the method, such as an unknown driver class or a refused
            // connection, is printed and rethrown as ExceptionKurt.
            System.out.println("Error al realizar la conexion");
            error.printStackTrace();
            throw new ExceptionKurt(error);
        }
    }

    /**
     * A null result set is ignored; a failing close is rethrown as ExceptionKurt built from the
     * error's cause.
     */
    public void Cerrar(ResultSet rs) throws ExceptionKurt {
        if (rs != null) {
            try {
                rs.close();

            } catch (Exception error) {
                System.out.print("No es posible cerrar la Conexion");
                throw new ExceptionKurt(error.getCause());
            }
        }
    }

    /**
     * Same handling as the ResultSet overload: null is ignored, and a failing close is rethrown as
     * ExceptionKurt built from the cause.
     */
    public void Cerrar(Statement stmt) throws ExceptionKurt {
        if (stmt != null) {
            try {
                stmt.close();
            } catch (Exception error) {
                throw new ExceptionKurt(error.getCause());
            }
        }
    }

    /**
     * Does nothing if Iniciar never succeeded. The field is not reset after close, so getConexion
     * still returns the closed connection.
     */
    public void Finalizar() throws ExceptionKurt {
        if (this.conexionEstablecida != null) {
            try {
                this.conexionEstablecida.close();
            } catch (Exception error) {
                throw new ExceptionKurt(error.getCause());
            }
        }
    }

    /**
     * Returns null until Iniciar has succeeded.
     */
    public Connection getConexion() throws ExceptionKurt {
        try {
            return this.conexionEstablecida;
        } catch (Exception error) {
            throw new ExceptionKurt(error.getCause());
        }
    }

}

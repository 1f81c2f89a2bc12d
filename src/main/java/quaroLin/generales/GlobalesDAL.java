/*
 * Keeps process-wide static settings that decide how getConexion builds a Conexion: a
 * configuration file path, an XML node name, the project type and a shared descriptor. Calling
 * setNodoXmlDeCadenaDeConexion switches off use of the configuration file. ConexionPorProperties
 * fills the shared descriptor and switches the project type to Web. Conexion.Iniciar also reads
 * the project type and the shared descriptor, so changes here affect connections started later.
 */
package quaroLin.generales;

import quaroLin.dal.Conexion;
import quaroLin.dal.TipoDeProyecto;
import quaroLin.pojos.CadenaDeConexion;

/**
 * Independientemente de la configuración, derivada del archivo xml de
 * configuración, aqui podemos declarar de manera global el uso de una cadena de
 * conexión especifica
 *
 */
public class GlobalesDAL {

    private static String archivoDeConfiguracion = "";
    private static String nodoXmlDeCadenaDeConexion = "";
    private static TipoDeProyecto tipoDeProyecto = TipoDeProyecto.Desktop;
    /**
     * Starts true. Only setNodoXmlDeCadenaDeConexion changes it, to false, and nothing sets it
     * back.
     */
    private static boolean utilizadoArchivoDeConfiguracion = true;
    /**
     * A single shared instance: ConexionPorProperties changes it in place and
     * getCadenaDeConexionPorProperties returns this same object. Every Conexion built from it
     * therefore sees, and may alter, the same values.
     */
    private static CadenaDeConexion connectionString = new CadenaDeConexion();

    private static String getArchivoDeConfiguracion() {
        return archivoDeConfiguracion;
    }

    private static CadenaDeConexion getConnectionString() {
        return connectionString;
    }

    public static void setArchivoDeConfiguracion(String aArchivoDeConfiguracion) {
        archivoDeConfiguracion = aArchivoDeConfiguracion;
    }

    public static void setConnectionString(CadenaDeConexion aConnectionString) {
        connectionString = aConnectionString;
    }

    public static boolean isUtilizadoArchivoDeConfiguracion() {
        return utilizadoArchivoDeConfiguracion;
    }

    public static String getNodoXmlDeCadenaDeConexion() {
        return nodoXmlDeCadenaDeConexion;
    }

    public static void setNodoXmlDeCadenaDeConexion(String aNodoXmlDeCadenaDeConexion) {
        utilizadoArchivoDeConfiguracion = false;
        nodoXmlDeCadenaDeConexion = aNodoXmlDeCadenaDeConexion;
    }

    /**
     * Also forces the project type to Web, overriding any earlier setTipoDeProyecto; a later
     * setTipoDeProyecto call can change it again.
     */
    public static void ConexionPorProperties(String motorBaseDeDatos, String servidor, String nombreBaseDeDatos, String usuario, String pwd, int puerto, String driverJdbc) {
        connectionString.setMotorBaseDeDatos(motorBaseDeDatos);
        connectionString.setServidor(servidor);
        connectionString.setNombreBaseDeDatos(nombreBaseDeDatos);
        connectionString.setUsuario(usuario);
        connectionString.setPassword(pwd);
        connectionString.setPuerto(puerto);
        connectionString.setDriverJdbc(driverJdbc);
        tipoDeProyecto=TipoDeProyecto.Web;
    }

    public static CadenaDeConexion getCadenaDeConexionPorProperties() {
        return connectionString;
    }

    /**
     * Web uses the shared descriptor. Every other type, WebService included, goes to the else
     * branch. With the file flag on, a non-empty path uses the file constructor and an empty one
     * the shared descriptor. After setNodoXmlDeCadenaDeConexion("x"), the node constructor is used
     * with an empty file name. The Conexion is only built here, and the caller must still call
     * Iniciar.
     */
    public static Conexion getConexion() {

        Conexion respuesta;

        if (tipoDeProyecto == TipoDeProyecto.Web) {
            respuesta = new Conexion(GlobalesDAL.getConnectionString());
        } else {
            if (GlobalesDAL.isUtilizadoArchivoDeConfiguracion()) {
                if (!GlobalesDAL.getArchivoDeConfiguracion().equals("")) {
                    respuesta = new Conexion(GlobalesDAL.getArchivoDeConfiguracion());
                } else {
                    respuesta = new Conexion(GlobalesDAL.getConnectionString());
                }
            } else {
                if (!GlobalesDAL.getNodoXmlDeCadenaDeConexion().equals("")) {
                    respuesta = new Conexion(nodoXmlDeCadenaDeConexion, "");
                } else {
                    respuesta = new Conexion(GlobalesDAL.getConnectionString());
                }
            }
        }
        return respuesta;
    }

    public static TipoDeProyecto getTipoDeProyecto() {
        return tipoDeProyecto;
    }

    public static void setTipoDeProyecto(TipoDeProyecto aTipoDeProyecto) {
        tipoDeProyecto = aTipoDeProyecto;
    }
}

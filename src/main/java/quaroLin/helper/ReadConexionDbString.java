/*
 * Reads connection settings for web service projects from ConfigWSTransactions.xml in the
 * process's working directory. All reading happens in the constructor. It parses the file with
 * JDOM, finds the first child of the root whose name is connectionstring in any letter case, and
 * copies that element's attributes into a CadenaDeConexion. getConnectionString then returns that
 * descriptor. A missing file or a parse or read error leaves the descriptor as first created.
 */
package quaroLin.helper;

import quaroLin.pojos.CadenaDeConexion;
import quaroLin.utiles.LectorDeArchivoDeConfiguracion;

import exception.ExceptionKurt;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jdom2.Attribute;
import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;

/**
 * Esta clase provee de herramientas para leer el archivo de configuracion PARA
 * QUE IN WS SABA LA CADENA DE CONEXION
 *
 */
public class ReadConexionDbString {

    /**
     * These six strings change only through their setters; the constructor writes into
     * connectionString instead.
     */
    private String motorBaseDeDatos;
    private String servidor;
    private String nombreDebaseDeDatos;
    private String password;
    private String usuario;
    private String driverJdbc;
    private String puerto;
    /**
     * The only field the constructor fills; Conexion.Iniciar takes it through getConnectionString.
     */
    private CadenaDeConexion connectionString = new CadenaDeConexion();

    public ReadConexionDbString() throws ExceptionKurt {
        // new File("").getAbsolutePath() yields the working directory. A JVM started in /opt/app
        // therefore looks for /opt/app/ConfigWSTransactions.xml.
        File f = new File("");
        String archivoXmlDeConfiguracion = f.getAbsolutePath() + File.separatorChar + "ConfigWSTransactions.xml";
        //instanciamos el archivo xml con el cual se trabajara y validamos si existe o no
        File archivoXml = new File(archivoXmlDeConfiguracion);
        // When the file is absent nothing is read and nothing is thrown, so callers get the
        // descriptor as first created.
        if (archivoXml.exists()) {
            //si existe y pudimos leer su contenido lo recorremos para localizar el
            //nodo <connectionstring>
            Document documentoXml;
            Element nodoPrincipal;
            List<Element> nodosHijo;
            Iterator<Element> iterator;

            try {
                //realizamos el parseo del archivo
                SAXBuilder builder = new SAXBuilder();
                //no se resuelven entidades externas
                builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
                builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                documentoXml = builder.build(archivoXml);
                //obtenemos el nodo padre de nuestro documento xml
                nodoPrincipal = documentoXml.getRootElement();
                //conseguimos todos los nodos hijo del nodo principal
                nodosHijo = nodoPrincipal.getChildren();
                iterator = nodosHijo.iterator();

                Element nodoHijo;

                while (iterator.hasNext()) {
                    nodoHijo = iterator.next();
                    // The element name is compared in lower case, so ConnectionString and
                    // CONNECTIONSTRING both match. The attribute names below must match exactly as
                    // written.
                    if (nodoHijo.getName().toLowerCase().equals("connectionstring")) {
                        Attribute atributoEncontrado;
                        //recogemos todos los atributos para rellenar al objeto cadena de conexion
                        atributoEncontrado = nodoHijo.getAttribute("DataSource");
                        // Each attribute is optional; an absent one leaves that field at its
                        // initial value.
                        if (atributoEncontrado != null) {
                            connectionString.setServidor(atributoEncontrado.getValue());
                        }

                        atributoEncontrado = nodoHijo.getAttribute("DataBase");
                        if (atributoEncontrado != null) {
                            connectionString.setNombreBaseDeDatos(atributoEncontrado.getValue());
                        }

                        atributoEncontrado = nodoHijo.getAttribute("User");
                        if (atributoEncontrado != null) {
                            connectionString.setUsuario(atributoEncontrado.getValue());
                        }

                        atributoEncontrado = nodoHijo.getAttribute("Password");
                        if (atributoEncontrado != null) {
                            connectionString.setPassword(atributoEncontrado.getValue());
                        }

                        atributoEncontrado = nodoHijo.getAttribute("Driver");
                        if (atributoEncontrado != null) {
                            connectionString.setDriverJdbc(atributoEncontrado.getValue());
                        }

                        atributoEncontrado = nodoHijo.getAttribute("Port");
                        if (atributoEncontrado != null) {
                            // Integer.parseInt turns "3306" into 3306. A non-numeric value such as
                            // "" throws NumberFormatException, which neither catch handles, so it
                            // leaves the constructor with the engine attribute still unset.
                            connectionString.setPuerto(Integer.parseInt(atributoEncontrado.getValue()));
                        }

                        atributoEncontrado = nodoHijo.getAttribute("DataBaseEngine");
                        if (atributoEncontrado != null) {
                            // The engine name is stored in lower case, for example "MySQL" becomes
                            // "mysql"; the other values keep their case.
                            connectionString.setMotorBaseDeDatos(
                                    atributoEncontrado.getValue().toLowerCase());
                        }
                        // Only the first matching element is used; later connectionstring elements
                        // are ignored.
                        break;
                    }
                }

            } catch (JDOMException ex) {
                // Errors are logged under LectorDeArchivoDeConfiguracion's logger and swallowed.
                // Parsing fails before any attribute is copied, so the descriptor stays as first
                // created.
                Logger.getLogger(LectorDeArchivoDeConfiguracion.class.getName()).log(Level.SEVERE, null, ex);
            } catch (IOException ex) {
                Logger.getLogger(LectorDeArchivoDeConfiguracion.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    public String getMotorBaseDeDatos() {
        return motorBaseDeDatos;
    }

    public void setMotorBaseDeDatos(String motorBaseDeDatos) {
        this.motorBaseDeDatos = motorBaseDeDatos;
    }

    public String getServidor() {
        return servidor;
    }

    public void setServidor(String servidor) {
        this.servidor = servidor;
    }

    public String getNombreDebaseDeDatos() {
        return nombreDebaseDeDatos;
    }

    public void setNombreDebaseDeDatos(String nombreDebaseDeDatos) {
        this.nombreDebaseDeDatos = nombreDebaseDeDatos;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUsuario() {
        return usuario;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    public String getDriverJdbc() {
        return driverJdbc;
    }

    public void setDriverJdbc(String driverJdbc) {
        this.driverJdbc = driverJdbc;
    }

    public String getPuerto() {
        return puerto;
    }

    public void setPuerto(String puerto) {
        this.puerto = puerto;
    }

    public CadenaDeConexion getConnectionString() {
        return connectionString;
    }

    public void setConnectionString(CadenaDeConexion connectionString) {
        this.connectionString = connectionString;
    }
}

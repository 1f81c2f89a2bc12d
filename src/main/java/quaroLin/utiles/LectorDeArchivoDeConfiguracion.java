/*
 * Builds a CadenaDeConexion from XML, either from a file or from a string. The two file methods
 * parse the document with external entities and DTD loading turned off and take the first child of
 * the root named "connectionstring" in any letter case. They copy its DataSource, DataBase, User,
 * Password, Driver, Port and DataBaseEngine attributes into the object through its setters; the
 * string method does the same with the root element itself. Each method starts from a blank,
 * invalid object, so a missing file, a parse error or absent attributes show up as isValida false
 * and a list in getErrores. Only a non-numeric Port escapes, as NumberFormatException.
 */
package quaroLin.utiles;

import quaroLin.pojos.CadenaDeConexion;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jdom2.Attribute;
import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;

public class LectorDeArchivoDeConfiguracion {

    /**
     * Reads Configuracion/Config.xml under the process working directory, because new File("")
     * resolves to that directory when made absolute. With the working directory /app on Unix, the
     * path is /app/Configuracion/Config.xml.
     */
    public static CadenaDeConexion getConnectionString() {
        File currentDir = new File("");
        String archivoXmlDeConfiguracion = currentDir.getAbsolutePath() + File.separatorChar + "Configuracion" + File.separatorChar + "Config.xml";
        // Starts blank and invalid, and is returned unchanged when the file is absent or cannot be
        // parsed.
        CadenaDeConexion connectionString = new CadenaDeConexion();

        File archivoXml = new File(archivoXmlDeConfiguracion);
        // A missing file is not treated as an error: nothing is parsed and the blank object comes
        // back.
        if (archivoXml.exists()) {
            try {
                SAXBuilder builder = new SAXBuilder();
                // No resolver entidades ni DTD externas
                builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
                builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
                Document documentoXml = builder.build(archivoXml);
                Element nodoPrincipal = documentoXml.getRootElement();
                List<Element> nodosHijo = nodoPrincipal.getChildren();
                Element nodoHijo;
                Attribute atributoEncontrado;

                // Only direct children of the root are searched. The element name is matched
                // ignoring case, and the break stops at the first match, so any later
                // connectionstring elements are ignored.
                for (Iterator<Element> it = nodosHijo.iterator(); it.hasNext();) {
                    nodoHijo = it.next();
                    if (nodoHijo.getName().toLowerCase().equals("connectionstring")) {

                        // JDOM matches attribute names exactly, so an attribute spelled
                        // "datasource" is not found. An absent attribute leaves its field blank
                        // and its message in getErrores.
                        atributoEncontrado = nodoHijo.getAttribute("DataSource");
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
                            // Integer.parseInt throws NumberFormatException on an empty or
                            // non-numeric Port. Only JDOMException and IOException are caught, so
                            // that exception reaches the caller.
                            connectionString.setPuerto(Integer.parseInt(atributoEncontrado.getValue()));
                        }
                        atributoEncontrado = nodoHijo.getAttribute("DataBaseEngine");
                        if (atributoEncontrado != null) {
                            // The engine is lower-cased before it is stored, so any spelling in
                            // the file matches the comparisons in getServidorConJdbc.
                            connectionString.setMotorBaseDeDatos(atributoEncontrado.getValue().toLowerCase());
                        }
                        // Stops after the first matching element, so a second connectionstring
                        // cannot overwrite values already copied.
                        break;
                    }
                }

            } catch (JDOMException ex) {
                // Both exceptions come from build, before any setter runs. The failure is logged
                // at SEVERE and the blank, invalid object is returned, so callers must check
                // isValida.
                Logger.getLogger(LectorDeArchivoDeConfiguracion.class.getName()).log(Level.SEVERE, null, ex);
            } catch (IOException ex) {
                Logger.getLogger(LectorDeArchivoDeConfiguracion.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        return connectionString;
    }

    /**
     * Works like the no-argument reader, but the caller supplies the path; a relative path
     * resolves against the working directory.
     */
    public static CadenaDeConexion getConnectionString(String archivoXmlDeConfiguracion) {

        CadenaDeConexion connectionString = new CadenaDeConexion();

        File archivoXml = new File(archivoXmlDeConfiguracion);
        // An absent file again returns the blank object without logging anything.
        if (archivoXml.exists()) {
            try {
                SAXBuilder builder = new SAXBuilder();
                // No resolver entidades ni DTD externas
                builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
                builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
                Document documentoXml = builder.build(archivoXml);
                Element nodoPrincipal = documentoXml.getRootElement();
                List<Element> nodosHijo = nodoPrincipal.getChildren();
                Element nodoHijo;
                Attribute atributoEncontrado;

                for (Iterator<Element> it = nodosHijo.iterator(); it.hasNext();) {
                    nodoHijo = it.next();
                    if (nodoHijo.getName().toLowerCase().equals("connectionstring")) {

                        atributoEncontrado = nodoHijo.getAttribute("DataSource");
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
                            // A non-numeric Port propagates as NumberFormatException here too,
                            // after the attributes read before it have already been stored.
                            connectionString.setPuerto(Integer.parseInt(atributoEncontrado.getValue()));
                        }
                        atributoEncontrado = nodoHijo.getAttribute("DataBaseEngine");
                        if (atributoEncontrado != null) {
                            connectionString.setMotorBaseDeDatos(atributoEncontrado.getValue().toLowerCase());
                        }
                        break;
                    }
                }

            } catch (JDOMException ex) {
                // Logged and swallowed as in the default-path reader; the returned object is
                // blank.
                Logger.getLogger(LectorDeArchivoDeConfiguracion.class.getName()).log(Level.SEVERE, null, ex);
            } catch (IOException ex) {
                Logger.getLogger(LectorDeArchivoDeConfiguracion.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        return connectionString;
    }

    public static CadenaDeConexion getConnectionStringDeNodoXml(String nodoXmlParaObtenerValores) {

        CadenaDeConexion connectionString = new CadenaDeConexion();

        SAXBuilder builder = new SAXBuilder();
        // No resolver entidades ni DTD externas
        builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        try {
            Document documentoXml = builder.build(new StringReader(nodoXmlParaObtenerValores));
            Element nodoPrincipal = documentoXml.getRootElement();

            Attribute atributoEncontrado;
            // When the root has any other name, nothing is copied and the blank, invalid object is
            // returned.
            if (nodoPrincipal.getName().toLowerCase().equals("connectionstring")) {

                atributoEncontrado = nodoPrincipal.getAttribute("DataSource");
                if (atributoEncontrado != null) {
                    connectionString.setServidor(atributoEncontrado.getValue());
                }
                atributoEncontrado = nodoPrincipal.getAttribute("DataBase");
                if (atributoEncontrado != null) {
                    connectionString.setNombreBaseDeDatos(atributoEncontrado.getValue());
                }
                atributoEncontrado = nodoPrincipal.getAttribute("User");
                if (atributoEncontrado != null) {
                    connectionString.setUsuario(atributoEncontrado.getValue());
                }
                atributoEncontrado = nodoPrincipal.getAttribute("Password");
                if (atributoEncontrado != null) {
                    connectionString.setPassword(atributoEncontrado.getValue());
                }
                atributoEncontrado = nodoPrincipal.getAttribute("Driver");
                if (atributoEncontrado != null) {
                    connectionString.setDriverJdbc(atributoEncontrado.getValue());
                }
                atributoEncontrado = nodoPrincipal.getAttribute("Port");
                if (atributoEncontrado != null) {
                    // Unlike parse errors, a bad Port is not caught here and reaches the caller.
                    connectionString.setPuerto(Integer.parseInt(atributoEncontrado.getValue()));
                }
                atributoEncontrado = nodoPrincipal.getAttribute("DataBaseEngine");
                if (atributoEncontrado != null) {
                    connectionString.setMotorBaseDeDatos(atributoEncontrado.getValue().toLowerCase());
                }
            }
        } catch (JDOMException ex) {
            // The text failed to parse before any setter ran, so after logging, the method returns
            // the blank object.
            Logger.getLogger(LectorDeArchivoDeConfiguracion.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            Logger.getLogger(LectorDeArchivoDeConfiguracion.class.getName()).log(Level.SEVERE, null, ex);
        }

        // Callers tell success from failure only through isValida and getErrores on the result.
        return connectionString;
    }
}

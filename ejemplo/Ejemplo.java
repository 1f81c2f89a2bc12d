/*
 * Opens the connection that GlobalesDAL provides, reads the database version and name with one
 * query, and prints either that value or the error kept in a Respuesta. The result set, statement
 * and connection are closed in finally, in that order, so they are released even when the query
 * fails.
 */
import exception.ExceptionKurt;

import java.sql.ResultSet;
import java.sql.Statement;

import quaroLin.dal.Conexion;
import quaroLin.generales.GlobalesDAL;
import quaroLin.pojos.Respuesta;

/**
 * Ejemplo de uso: un programa de escritorio (el tipo por defecto) toma la cadena de conexion de
 * Configuracion/Config.xml, consulta la version y el nombre de la base de datos y cierra todo.
 *
 */
public class Ejemplo {

    public static void main(String[] args) throws ExceptionKurt {
        Conexion conexion = GlobalesDAL.getConexion();
        Respuesta respuesta = new Respuesta();
        Statement stmt = null;
        ResultSet rs = null;
        try {
            conexion.Iniciar();
            stmt = conexion.getConexion().createStatement();
            rs = stmt.executeQuery("SELECT VERSION(), DATABASE()");
            rs.next();
            respuesta.setValor(rs.getString(1) + " " + rs.getString(2));
            respuesta.setMensaje("Consulta realizada");
            respuesta.setExisteError(false);
        } catch (Exception error) {
            respuesta.setError(String.valueOf(error));
        } finally {
            conexion.Cerrar(rs);
            conexion.Cerrar(stmt);
            conexion.Finalizar();
        }
        // A new Respuesta reports an error, so any failure before setExisteError(false) is printed
        // as an error.
        if (respuesta.ExisteError()) {
            System.out.println("Error: " + respuesta.getError());
        } else {
            System.out.println(respuesta.getMensaje() + ": " + respuesta.getValor());
        }
    }
}

/*
 * Project kinds that decide where connection settings are read from.
 */
package quaroLin.dal;

public enum TipoDeProyecto {

    Desktop, Consola, Web, WebService;

}

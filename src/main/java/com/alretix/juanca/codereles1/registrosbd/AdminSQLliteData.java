/*
 * Stores records (image, favorite flag, title, description and timestamp) in one SQLite table and
 * returns them as cursors or lists. conectarBD must run first: it opens the writable database into
 * the shared field bd, which every insert, update, delete, count and query then uses until closeBD
 * closes it. Each query sorts on the fecha text, which every insert or edit sets to
 * Utilidades.getDateTime(). The mostrarResultados methods walk a returned cursor and copy one or
 * more columns into lists. eliminarRegistrosantiguos trims the table to the newest rows by that
 * same timestamp.
 */
package com.alretix.juanca.codereles1.registrosbd;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.alretix.juanca.codereles1.Utilidades;

import java.util.ArrayList;
import java.util.List;

public class AdminSQLliteData extends SQLiteOpenHelper {


    /**
     * Kept so that conectarBD can build the helper that opens bd.
     */
    Context contexto;
    /************************************************************************************
     * CREACION TABLA PARA TODO
     ***********************************************************************************/
    // TABLA TODO
    public static final String TABLE_TODO = "tcodigosReles";
    // TABLA TODO - COLUMNAS
    public static final String KEY_IMAGEN = "imagenes";
    public static final String KEY_FAVORITOS = "favotitos";
    public static final String KEY_DESCRIPCION = "descripcion";
    public static final String KEY_TITULO = "titulo";
    public static final String KEY_FECHA = "fecha";
    private static final String KEY_STATUS = "status";
    private static final String KEY_ID = "id";
    private static final String KEY_CREATED_AT = "created_at";
    /**
     * Schema run by onCreate: id comes from AUTOINCREMENT and every other column is TEXT, so
     * favorite flags and dates are compared as strings.
     */
    private static final String CREATE_TABLE_TODO = "CREATE TABLE "
            + TABLE_TODO + "(" + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + KEY_IMAGEN + " TEXT,"
            + KEY_FAVORITOS + " TEXT," + KEY_TITULO + " TEXT," + KEY_DESCRIPCION + " TEXT,"+ KEY_FECHA + " TEXT"
            + " )";
    AdminSQLliteData admin;
    /**
     * Shared handle for all CRUD methods; it is null until conectarBD runs and is closed by
     * closeBD.
     */
    SQLiteDatabase bd;
    public AdminSQLliteData(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.contexto = context;
    }
    // Database Version
    private static final int DATABASE_VERSION = 1;
    // Database Name
    private static final String DATABASE_NAME = "codigoReles";
    // Logcat tag
    private static final String LOG = "DatabaseHelper";
    /**
     * Number of newest rows that eliminarRegistrosantiguos keeps; every row past the 210th by
     * descending fecha is deleted.
     */
    public static final int CANTIDADMAXIMA_bd = 210;

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The helper calls this only when the database file is first created, so a schema change
        // also needs DATABASE_VERSION raised.
        db.execSQL(CREATE_TABLE_TODO);
    }

    /**
     * Dropping and recreating the table discards every stored record whenever DATABASE_VERSION
     * rises above the installed version.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

        // on upgrade drop older tables
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_TODO);
        // Crear tablas de nuevo
        onCreate(sqLiteDatabase);
    }
//                  INICIO - FUNCIONES CRUD BD---< SQLITE

    public  void conectarBD(){                                // FUNCION CONECTAR LA BASE DE DATOS
        // A separate helper instance opens the database, and bd holds that instance's connection
        // rather than this object's.
        admin = new AdminSQLliteData(this.contexto);
        bd = admin.getWritableDatabase();
    }
    public long guardarDatosBD(String imagen, String favorito, String descripcion, String titulo){
        ContentValues valores = new ContentValues();
        valores.put(KEY_IMAGEN, imagen);  //dentro del parentesis es el nombre del valor y despues el valor
        valores.put(KEY_FAVORITOS, favorito);
        valores.put(KEY_TITULO, titulo);
        valores.put(KEY_DESCRIPCION, descripcion);
        valores.put(KEY_FECHA, Utilidades.getDateTime());
        // Returns the new row id, or -1 if the insert fails; fecha is stamped with the current
        // time, so a new row sorts as the newest.
        return bd.insert(TABLE_TODO, null, valores);  //el primer valor es el nombre de la tabla

        // getDateTime() FUNCION EN LA CLASE UTILIDADES
    }

    public long cantidadResultadosBD(){
        // Counts all rows in one query without building a cursor.
        return DatabaseUtils.longForQuery(bd, "SELECT COUNT(*) FROM "+ TABLE_TODO, null);
    }
    public void closeBD(){
        this.bd.close();
    }

    public int eliminarRegistroBDTitulo(String descripcion){
        // Deletes every row whose descripcion equals the argument and returns how many were
        // removed; 0 means none matched.
        return bd.delete(TABLE_TODO, KEY_DESCRIPCION+"=?", new String[]{String.valueOf(descripcion)});
    }
    public int eliminarRegistroBD(String imagen){
        // Matches on imagen, so all rows that share one image value are removed together.
        return bd.delete(TABLE_TODO, KEY_IMAGEN+"=?", new String[]{String.valueOf(imagen)});
    }
    public int eliminarTODOSregistrosBD(){
        return bd.delete(TABLE_TODO, null, null);
    }

    public void eliminarRegistrosantiguos(){

        // Newest first, so the first CANTIDADMAXIMA_bd rows visited are the ones kept.
        String selectQuery = "select * from " + TABLE_TODO+ " order by " + KEY_FECHA + " DESC ";
        Cursor c = bd.rawQuery(selectQuery, null);
        if (c != null ) {
            int contador=0;
            while (c.moveToNext()) {

                contador++;
                // Example: with 215 rows, contador reaches 211 through 215 on the five oldest, and
                // only those are deleted, along with any row that shares their imagen value.
                if (contador> CANTIDADMAXIMA_bd){

                    // eliminarRegistroBD deletes by the imagen column, so this row's imagen is passed.
                    eliminarRegistroBD(c.getString(c.getColumnIndex(AdminSQLliteData.KEY_IMAGEN)));

                }

            }
            c.close();
        }

    }
    public int editarRegistrosBD(int id, String imagen, String favorito, String descripcion, String titulo){

        ContentValues valores = new ContentValues();
        valores.put(KEY_IMAGEN, imagen);
        valores.put(KEY_TITULO, titulo);
        valores.put(KEY_FAVORITOS, favorito);
        valores.put(KEY_DESCRIPCION, descripcion);
        valores.put(KEY_FECHA, Utilidades.getDateTime());
        // Overwrites all four fields of the row with this id and restamps fecha, so an edited
        // record moves to the newest end; returns 0 if no row has that id.
        return bd.update(TABLE_TODO, valores, KEY_ID + "=" + (id), null);
    }

    /**
     * orden 1 gives the oldest cantidadRegistros rows and orden 2 the newest, while any other
     * orden returns null, so callers must check. Example: orden 2 with 5 yields the five latest
     * fecha values, latest first.
     */
    public  Cursor consultaBDCantidad(int orden,long cantidadRegistros) {
        Cursor cr = null;
        if (orden == 1) {

            String selectQuery = "select * from " + TABLE_TODO + " order by " + KEY_FECHA + " ASC LIMIT " + cantidadRegistros;
             cr   =bd.rawQuery(selectQuery, null);

        } else if (orden == 2) {

            String selectQuery = "select * from " + TABLE_TODO + " order by " + KEY_FECHA + " DESC LIMIT " + cantidadRegistros;
            cr = bd.rawQuery(selectQuery, null);
        }

        return cr;

    }

    /**
     * Same orden rule as consultaBDCantidad but with no limit; orden 1 relies on SQLite's default
     * ascending order, and other values return null.
     */
    public  Cursor consultaBDTotal(int orden) {
        Cursor cr = null;
        if (orden == 1) {
            String selectQuery = "select * from " + TABLE_TODO + " order by " + KEY_FECHA ;
            cr = bd.rawQuery(selectQuery, null);

        } else if (orden == 2) {
            String selectQuery = "select * from " + TABLE_TODO + " order by " + KEY_FECHA + " DESC";
            cr = bd.rawQuery(selectQuery, null);
        }

        return cr;
    }

    public  Cursor consultaBDsoloFavoritos(int orden) {
        String selectQuery2 ="";
        Cursor cr = null;
        if (orden == 1) {
            // LIKE '1' has no wildcard, so only rows whose flag is exactly 1 match; a favorite
            // must be stored as "1" through guardarDatosBD or editarRegistrosBD.
            selectQuery2 = "select * from " + TABLE_TODO + " where "+KEY_FAVORITOS+" like '1' order by " + KEY_FECHA ;
            cr = bd.rawQuery(selectQuery2, null);

        } else if (orden == 2) {

            selectQuery2 = "select * from " + TABLE_TODO  + " where "+KEY_FAVORITOS+" like '1' order by " + KEY_FECHA + " DESC";
            cr = bd.rawQuery(selectQuery2, null);
        }

        return cr;
    }

    public  Cursor consultaBDFecha(int orden, String fechaSelector) {
        Cursor cr =null;
        if (orden == 1) {

            String selectQuery = "select * from " + TABLE_TODO + " where "+ KEY_FECHA +" LIKE ? order by " + KEY_FECHA + " ASC ";
             // The selector is wrapped in %, so it matches anywhere inside fecha, and a fragment
             // of a timestamp picks every row whose fecha contains it; other orden values return
             // null.
             cr =bd.rawQuery(selectQuery, new String[]{"%"+fechaSelector+"%"});

        } else if (orden == 2) {

            String selectQuery = "select * from " + TABLE_TODO + " where "+ KEY_FECHA +" LIKE ? order by " + KEY_FECHA + " DESC ";
            cr =bd.rawQuery(selectQuery, new String[]{"%"+fechaSelector+"%"});

        }
        return cr;

    }


    public  Cursor consultaBDFechaUnica(String fechaSelector) {

        String selectQuery = "select * from " + TABLE_TODO + " where "+ KEY_FECHA +" LIKE ? order by " + KEY_FECHA + " DESC ";
        // No % is added here, so LIKE matches the whole fecha value (ignoring ASCII case) unless
        // the selector itself holds % or _.
        Cursor cr =bd.rawQuery(selectQuery, new String[]{String.valueOf(fechaSelector)});


        return cr;

    }
    /**
     * Reads from the cursor's current position to its end and turns each row into a registroBD
     * whose indice carries the descripcion column; a null cursor gives an empty list, and the
     * cursor stays open for the caller to close.
     */
    public List<registroBD> mostrarResultadosFavoritos1(Activity activity, Cursor c){

        List<registroBD> puntos =new ArrayList<registroBD>();;

        if (c != null ) {
            while (c.moveToNext()) {

                registroBD infodatos = new registroBD();
                infodatos.setImagen(c.getString(c.getColumnIndex(KEY_IMAGEN)));
                infodatos.setIndice(c.getString(c.getColumnIndex(KEY_DESCRIPCION)));
                infodatos.setTitulo(c.getString(c.getColumnIndex(KEY_TITULO)));

                puntos.add(infodatos);

            }
        }

        return puntos;
    }
    public List<String> mostrarResultadosFavoritos(Activity activity, Cursor c){


        List<String> puntos =new ArrayList<String>();

        if (c != null ) {
            while (c.moveToNext()) {
                // Collects the imagen of each remaining row in cursor order, under the same
                // null-cursor and ownership rules as mostrarResultadosFavoritos1.
                puntos.add(c.getString(c.getColumnIndex(KEY_IMAGEN)));

            }
        }

        return puntos;
    }

    public List<String> mostrarResultadosFavoritosImagen(Activity activity, Cursor c){


        List<String> puntos =new ArrayList<String>();

        if (c != null ) {
            while (c.moveToNext()) {
                puntos.add(c.getString(c.getColumnIndex(KEY_IMAGEN)));

            }
        }

        return puntos;
    }
    public List<String> mostrarResultadosFavoritosTitulo(Activity activity, Cursor c){


        List<String> puntos =new ArrayList<String>();

        if (c != null ) {
            while (c.moveToNext()) {
                // Returns one title per remaining row, in cursor order.
                puntos.add(c.getString(c.getColumnIndex(KEY_TITULO)));

            }
        }

        return puntos;
    }
    public List<String> mostrarResultadosFavoritosDescripcion(Activity activity, Cursor c){


        List<String> puntos =new ArrayList<String>();

        if (c != null ) {
            while (c.moveToNext()) {
                // Returns one description per remaining row, in cursor order.
                puntos.add(c.getString(c.getColumnIndex(KEY_DESCRIPCION)));

            }
        }

        return puntos;
    }

    /**
     * Moves c to its end and returns the imagen of its last row, or "" when it has none.
     */
    public String mostrarResultadosStringUnico(Context context, Cursor c){
        String imagen ="";
        if (c != null ) {
            while (c.moveToNext()) {

                // Concatenating with "" turns a null imagen into the text "null" instead of
                // leaving it empty.
                imagen =""+c.getString(c.getColumnIndex(KEY_IMAGEN));

            }
        }
        return imagen;

    }

//                  FIN - FUNCIONES CRUD BD---< SQLITE

}

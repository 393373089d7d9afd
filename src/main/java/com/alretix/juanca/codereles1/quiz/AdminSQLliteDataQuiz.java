/*
 * Keeps a local SQLite table of quiz results, one row per saved result with the user, last, best
 * and lowest scores, two date texts and a save timestamp. conectarBD must run before any other
 * method, since every query goes through the bd field it opens, and closeBD ends that connection.
 * Writes stamp fecha_ultimo themselves, the query methods return Cursors ordered by that column,
 * and the mostrarResultados methods drain a Cursor into the strings of one column.
 */
package com.alretix.juanca.codereles1.quiz;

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

public class AdminSQLliteDataQuiz extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "quizAppReles";
    public static final String TABLE_TODO = "tquizApp";
    private static final String KEY_STATUS = "status";
    private static final String KEY_CREATED_AT = "created_at";
    private static final String KEY_ID = "id";
    public static final String KEY_USUARIO = "usuario";
    public static final String KEY_ULTIMORESULTADO = "ultimo_resultado";
    public static final String KEY_MENORRESULTADO = "menor_resultado";
    public static final String KEY_MEJORRESULTADO = "mejor_resultado";
    public static final String KEY_USUARIO_MEJORRESULTADO = "usuario_mejorresultado";
    public static final String KEY_FECHAMENOR = "fecha_menor";
    public static final String KEY_FECHAMAYOR = "fecha_mayor";
    public static final String KEY_FECHAULTIMO = "fecha_ultimo";


    /**
     * Number of newest rows, counted by id, that eliminarRegistrosantiguos keeps.
     */
    public static final int CANTIDADMAXIMA_bd = 210; //CantidadResultados maximos en BD


    SQLiteDatabase bd;
    AdminSQLliteDataQuiz admin;
    Context contexto;
    /**
     * Every result column is TEXT, so scores and dates are stored as strings and ordered by text
     * comparison; AUTOINCREMENT keeps ids of deleted rows from being reused.
     */
    private static final String CREATE_TABLE_TODO = "CREATE TABLE "
            + TABLE_TODO + "(" + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + KEY_USUARIO + " TEXT,"
            + KEY_ULTIMORESULTADO + " TEXT,"
            + KEY_FECHAMENOR + " TEXT,"
            + KEY_FECHAMAYOR + " TEXT,"
            + KEY_FECHAULTIMO + " TEXT, "
            + KEY_MEJORRESULTADO + " TEXT,"
            + KEY_USUARIO_MEJORRESULTADO + " TEXT,"
            + KEY_MENORRESULTADO + " TEXT" + ")";
    private static final String LOG = "DatabaseHelper";

    public AdminSQLliteDataQuiz(Context context) {
        super(context, DATABASE_NAME, null,
                DATABASE_VERSION);
        this.contexto = context;
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // creating required tables
        db.execSQL(CREATE_TABLE_TODO);
    }

    /**
     * Drops the table and recreates it empty, so raising DATABASE_VERSION discards all saved
     * results.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // on upgrade drop older tables
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_TODO);
        // create new tables
        onCreate(db);
    }

    /**
     * Opens a writable connection through a second helper on the same database file and keeps it
     * in bd for all later calls.
     */
    public void conectarBD() {

        admin = new AdminSQLliteDataQuiz(contexto);
        bd = admin.getWritableDatabase();

    }

    //funcion para que guarde los datos
    public long guardarDatosBDquiz(String usuario, String ultimo_resultado,
                                   String fecha_menor, String fecha_mayor, String mejor_resultado,
                                   String usuario_mejorresultado, String menor_resultado) {
        ContentValues valores = new ContentValues();
        valores.put(KEY_USUARIO, usuario);
        valores.put(KEY_ULTIMORESULTADO, ultimo_resultado);
        valores.put(KEY_MEJORRESULTADO, mejor_resultado);
        valores.put(KEY_USUARIO_MEJORRESULTADO, usuario_mejorresultado);
        valores.put(KEY_MENORRESULTADO, menor_resultado);
        valores.put(KEY_FECHAMENOR, fecha_menor);
        valores.put(KEY_FECHAMAYOR, fecha_mayor);
        // fecha_ultimo comes from Utilidades.getDateTime() at save time, not from the parameters.
        valores.put(KEY_FECHAULTIMO, Utilidades.getDateTime());
        // insert returns the new row id, or -1 if the row could not be inserted.
        return bd.insert(TABLE_TODO, null, valores);
    }

    public long cantidadResultadosBD() {
        // Returns 0 for an empty table.
        return DatabaseUtils.longForQuery(bd, "SELECT COUNT(*) FROM " + TABLE_TODO, null);
    }

    public void closeBD() {
        bd.close();
    }

    public int eliminarRegistroBD(String id) { // elimina un registro por id
        // The id is bound as an argument; the result is the number of rows removed, 0 when no row
        // has that id.
        return bd.delete(TABLE_TODO, KEY_ID + "=?", new String[]{String.valueOf(id)});
    }

    public int eliminarTODOSregistrosBD() { // elimina todos los registros
        // A null where clause deletes every row; the result is the number removed.
        return bd.delete(TABLE_TODO, null, null);
    }

    public void eliminarRegistrosantiguos() {
        // Rows come newest id first, so the count only passes CANTIDADMAXIMA_bd on older rows.
        // With 215 rows, positions 211 to 215 in this order, the five lowest ids, are deleted one
        // at a time; with 210 or fewer nothing is removed.
        Cursor fila = bd.rawQuery("select * from "
                + TABLE_TODO + " order by " + KEY_ID + " DESC ", null);
        if (fila != null) {
            int cont = 0;
            while (fila.moveToNext()) {
                cont++;
                if (cont > CANTIDADMAXIMA_bd) {
                    eliminarRegistroBD(fila.getString(fila.getColumnIndex(KEY_ID)));
                }

            }
            fila.close();
        }
    }

    public int editarRegistrosBDquiz(int id, String usuario, String ultimo_resultado,
                                      String fecha_menor, String fecha_mayor, String mejor_resultado,
                                      String usuario_mejorresultado, String menor_resultado) { // edita un registro por id
        ContentValues valores = new ContentValues();
        valores.put(KEY_USUARIO, usuario);
        valores.put(KEY_ULTIMORESULTADO, ultimo_resultado);
        valores.put(KEY_MEJORRESULTADO, mejor_resultado);
        valores.put(KEY_USUARIO_MEJORRESULTADO, usuario_mejorresultado);
        valores.put(KEY_MENORRESULTADO, menor_resultado);
        valores.put(KEY_FECHAMENOR, fecha_menor);
        valores.put(KEY_FECHAMAYOR, fecha_mayor);
        valores.put(KEY_FECHAULTIMO, Utilidades.getDateTime());
        // Only the row with this id changes; the result is the number of rows updated, 0 when none
        // has that id.
        return bd.update(TABLE_TODO, valores, KEY_ID +"="+id, null);
    }

    /**
     * opcion 1 gives oldest first and 2 newest first by the fecha_ultimo text, at most cantidad
     * rows; any other opcion returns null, so callers must check.
     */
    public Cursor consultaBDCantidadquiz(int opcion, long cantidad){ // devuelve como mucho "cantidad" registros ordenados por fecha
        Cursor cantidadregistros = null;
        if(opcion==1){
            cantidadregistros = bd.rawQuery("select * from "
                    + TABLE_TODO + " order by "+KEY_FECHAULTIMO+" ASC LIMIT "+cantidad, null);
        }else if(opcion==2){
            cantidadregistros = bd.rawQuery("select * from "
                    + TABLE_TODO + " order by "+KEY_FECHAULTIMO+" DESC LIMIT "+cantidad, null);
        }

        return cantidadregistros;
    }

    /**
     * Same ordering as consultaBDCantidadquiz without a limit; opcion 1 relies on SQLite's default
     * ascending order, and any other value returns null.
     */
    public Cursor consultaBDTotalquiz(int opcion){ // devuelve todos los registros ordenados por fecha
        Cursor cantidadregistros = null;
        if(opcion==1){
            cantidadregistros = bd.rawQuery("select * from "
                    + TABLE_TODO + " order by "+KEY_FECHAULTIMO+"", null);
        }else if(opcion==2){
            cantidadregistros = bd.rawQuery("select * from "
                    + TABLE_TODO + " order by "+KEY_FECHAULTIMO+" DESC", null);
        }

        return cantidadregistros;
    }

    public Cursor consultaBDFechaUnica(String fecha){ // devuelve los registros cuya fecha coincide con el patrón dado
        Cursor cantidadregistros;

            // The argument is a LIKE pattern, so callers add % to match part of the timestamp;
            // without wildcards only equal texts match, ignoring ASCII case.
            cantidadregistros = bd.rawQuery("select * from "
                    + TABLE_TODO + " where " + KEY_FECHAULTIMO +" LIKE ?", new String[]{String.valueOf(fecha)});

        return cantidadregistros;
    }

    /**
     * Reads from the cursor's current position to its end, so a fresh cursor yields every row's
     * menor_resultado in query order; a null cursor gives an empty list, and closing the cursor is
     * left to the caller.
     */
    public List<String> mostrarResultadosMenor(Activity activity, Cursor fila) {
        List<String> datos = new ArrayList<String>();
        if (fila != null) {
            while (fila.moveToNext()) {
                datos.add(fila.getString(fila.getColumnIndex(KEY_MENORRESULTADO)));
            }

        }
        return datos;
    }

    /**
     * Same pattern as mostrarResultadosMenor, reading ultimo_resultado.
     */
    public List<String> mostrarResultadosUltimo(Activity activity, Cursor fila) {
        List<String> datos = new ArrayList<String>();
        if (fila != null) {
            while (fila.moveToNext()) {
                datos.add(fila.getString(fila.getColumnIndex(KEY_ULTIMORESULTADO)));
            }

        }
        return datos;
    }

    /**
     * Same pattern again, reading mejor_resultado.
     */
    public List<String> mostrarResultadosMejor(Activity activity, Cursor fila) {
        List<String> datos = new ArrayList<String>();
        if (fila != null) {
            while (fila.moveToNext()) {
                datos.add(fila.getString(fila.getColumnIndex(KEY_MEJORRESULTADO)));
            }

        }
        return datos;
    }


}

/*
 * Exercises the favourites store against a real SQLite database under Robolectric. Records carry
 * an image, a favourite flag, a title, a description and a date. The guardar helper saves a record
 * and then overwrites its date, so ordered and pattern queries have known input. The tests check
 * counts, edits, deletes by image or title, trimming to 210 rows, queries in both date orders with
 * and without a limit, and the mapping of rows onto registroBD.
 */
package com.alretix.juanca.codereles1.registrosbd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdminSQLliteDataTest {

    private AdminSQLliteData bd;

    @Before
    public void conectar() {
        bd = new AdminSQLliteData(RuntimeEnvironment.getApplication());
        bd.conectarBD();
    }

    /** Saves a favourite and gives it this fecha. */
    private long guardar(String imagen, String titulo, String fecha) {
        long id = bd.guardarDatosBD(imagen, "1", titulo, "descripción de " + titulo);
        // Replaces the date that guardarDatosBD stamped with a fixed one. Without this, rows saved
        // in the same second would tie when the queries sort by date.
        bd.bd.execSQL("update " + AdminSQLliteData.TABLE_TODO + " set fecha = ? where id = ?", new Object[]{fecha, id});
        return id;
    }

    @Test
    public void savesCountsEditsAndDeletes() {
        long id = bd.guardarDatosBD("100", "1", "21 - Relé de distancia", "Protege líneas");
        assertTrue(id > 0);
        Cursor fila = bd.consultaBDTotal(1);
        fila.moveToNext();
        // Before any rewrite, the stored date has the form yyyy-MM-dd HH:mm:ss.
        assertTrue(fila.getString(fila.getColumnIndex(AdminSQLliteData.KEY_FECHA)).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        guardar("200", "50 - Relé instantáneo", "2999-01-01 00:00:00");
        // A flag of "0" marks a record that is not a favourite: it counts in the total but is left
        // out of consultaBDsoloFavoritos.
        bd.guardarDatosBD("300", "0", "87 - Relé diferencial", "Compara corrientes");
        assertEquals(3, bd.cantidadResultadosBD());
        assertEquals(List.of("100", "200"), bd.mostrarResultadosFavoritosImagen(null, bd.consultaBDsoloFavoritos(1)));

        assertEquals(1, bd.editarRegistrosBD((int) id, "101", "1", "21 - Editado", "Nueva"));
        // Editing an id that no row has changes nothing and reports 0 rows.
        assertEquals(0, bd.editarRegistrosBD(999, "1", "1", "x", "x"));
        assertEquals(List.of("21 - Editado", "50 - Relé instantáneo"),
                bd.mostrarResultadosFavoritosDescripcion(null, bd.consultaBDsoloFavoritos(1)));

        // Deletion matches the imagen column. "101" is the image the edit gave the first record,
        // not a row id, so a second delete finds nothing.
        assertEquals(1, bd.eliminarRegistroBD("101"));
        assertEquals(0, bd.eliminarRegistroBD("101"));
        assertEquals(1, bd.eliminarRegistroBDTitulo("50 - Relé instantáneo"));
        // consultaBDTotal returns non-favourites too, so the record flagged "0" is all that is
        // left.
        assertEquals(List.of("300"), bd.mostrarResultadosFavoritos(null, bd.consultaBDTotal(2)));
        assertEquals(1, bd.eliminarTODOSregistrosBD());
        assertEquals(0, bd.cantidadResultadosBD());
    }

    @Test
    public void trimmingKeepsTheNewest210() {
        for (int i = 0; i <= AdminSQLliteData.CANTIDADMAXIMA_bd; i++) {
            // The minutes and seconds grow with i (i = 75 gives 10:01:15), so save order matches
            // date order across all 211 rows.
            guardar("img" + i, "código " + i, String.format("2026-01-01 10:%02d:%02d", i / 60, i % 60));
        }
        bd.eliminarRegistrosantiguos();

        assertEquals(210, bd.cantidadResultadosBD());
        // The oldest record left is img1, so trimming dropped img0, the oldest by date.
        assertEquals(List.of("img1"), bd.mostrarResultadosFavoritosImagen(null, bd.consultaBDCantidad(1, 1)));
    }

    @Test
    public void queriesOrderByDateBothWaysAndLimit() {
        guardar("b", "segundo", "2026-02-01 00:00:00");
        guardar("c", "tercero", "2026-03-01 00:00:00");
        guardar("a", "primero", "2026-01-01 00:00:00");

        assertEquals(List.of("a", "b"), bd.mostrarResultadosFavoritosImagen(null, bd.consultaBDCantidad(1, 2)));
        assertEquals(List.of("c", "b", "a"), bd.mostrarResultadosFavoritosImagen(null, bd.consultaBDCantidad(2, 5)));
        // Order code 3 is not handled, so the query gives null.
        assertNull(bd.consultaBDCantidad(3, 5));
        assertEquals(List.of("a", "b", "c"), bd.mostrarResultadosFavoritosImagen(null, bd.consultaBDTotal(1)));
        assertEquals(List.of("c", "b", "a"), bd.mostrarResultadosFavoritosImagen(null, bd.consultaBDTotal(2)));
        assertEquals(List.of("c", "b", "a"), bd.mostrarResultadosFavoritosImagen(null, bd.consultaBDsoloFavoritos(2)));
    }

    @Test
    public void datePatternAndExactDateQueries() {
        guardar("a", "primero", "2026-01-05 08:00:00");
        guardar("b", "segundo", "2026-02-05 09:00:00");
        guardar("c", "tercero", "2026-02-07 10:00:00");

        assertEquals(List.of("b", "c"), bd.mostrarResultadosFavoritosImagen(null, bd.consultaBDFecha(1, "2026-02")));
        // The pattern may match anywhere in the date text: "05" finds the January and February
        // dates on day 05, but not "2026-02-07 10:00:00". Order 2 then lists them newest first.
        assertEquals(List.of("b", "a"), bd.mostrarResultadosFavoritosImagen(null, bd.consultaBDFecha(2, "05")));
        assertEquals("b", bd.mostrarResultadosStringUnico(null, bd.consultaBDFechaUnica("2026-02-05 09:00:00")));
        // The exact-date query needs the full date and time, so a bare day gives an empty cursor.
        assertFalse(bd.consultaBDFechaUnica("2026-02-05").moveToNext());
    }

    @Test
    public void favouritesFillTheirRecords() {
        guardar("100", "21 - Relé de distancia", "2026-01-01 00:00:00");
        List<registroBD> favoritos = bd.mostrarResultadosFavoritos1(null, bd.consultaBDsoloFavoritos(2));

        assertEquals(1, favoritos.size());
        assertEquals("100", favoritos.get(0).imagen);
        assertEquals("21 - Relé de distancia", favoritos.get(0).indice);
        // The title argument to guardarDatosBD ends up in indice, and the description ends up in
        // titulo.
        assertEquals("descripción de 21 - Relé de distancia", favoritos.get(0).titulo);
        assertEquals(List.of("descripción de 21 - Relé de distancia"),
                bd.mostrarResultadosFavoritosTitulo(null, bd.consultaBDsoloFavoritos(1)));
    }
}

/*
 * Exercises the quiz-results store against a real SQLite database under Robolectric. Rows are
 * saved, edited, counted, trimmed, deleted and read back through cursors in date order. The
 * guardar helper overwrites fecha_ultimo afterwards, so each test controls the dates that the
 * ordered queries sort on.
 */
package com.alretix.juanca.codereles1.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdminSQLliteDataQuizTest {

    private AdminSQLliteDataQuiz bd;

    @Before
    public void conectar() {
        bd = new AdminSQLliteDataQuiz(RuntimeEnvironment.getApplication());
        // Each test opens a fresh connection before it calls any query.
        bd.conectarBD();
    }

    /** Saves a result (último, mejor, menor) and gives it this fecha_ultimo. */
    private long guardar(String ultimo, String mejor, String menor, String fecha) {
        long id = bd.guardarDatosBDquiz("ana", ultimo, "f1", "f2", mejor, "ana", menor);
        // Rewrites the date with raw SQL through the store's open bd field, after saving, so rows
        // have known, distinct dates.
        bd.bd.execSQL("update " + AdminSQLliteDataQuiz.TABLE_TODO + " set fecha_ultimo = ? where id = ?", new Object[]{fecha, id});
        return id;
    }

    @Test
    public void savesCountsEditsAndDeletes() {
        long id = guardar("7", "9", "3", "2000-01-01 00:00:00");
        long otro = guardar("5", "5", "5", "2000-01-02 00:00:00");
        assertEquals(2, bd.cantidadResultadosBD());

        assertEquals(1, bd.editarRegistrosBDquiz((int) id, "ana", "8", "f1", "f2", "10", "ana", "2"));
        // After the edit, the edited row comes after the other row under order 1 and before it
        // under order 2, although guardar gave it the earlier date.
        assertEquals(List.of("5", "8"), bd.mostrarResultadosUltimo(null, bd.consultaBDTotalquiz(1)));
        assertEquals(List.of("10", "5"), bd.mostrarResultadosMejor(null, bd.consultaBDTotalquiz(2)));
        assertEquals(List.of("5", "2"), bd.mostrarResultadosMenor(null, bd.consultaBDTotalquiz(1)));

        assertEquals(1, bd.eliminarRegistroBD(String.valueOf(otro)));
        assertEquals(0, bd.eliminarRegistroBD(String.valueOf(otro)));
        assertEquals(1, bd.cantidadResultadosBD());
        assertEquals(1, bd.eliminarTODOSregistrosBD());
        assertEquals(0, bd.cantidadResultadosBD());
    }

    @Test
    public void trimmingDropsTheLowestIdBeyond210() {
        // The loop runs from 0 up to the limit inclusive, so it saves one row more than the limit:
        // 211 rows, with ids 1 to 211 in the fresh table.
        for (int i = 0; i <= AdminSQLliteDataQuiz.CANTIDADMAXIMA_bd; i++) {
            bd.guardarDatosBDquiz("ana", String.valueOf(i), "f1", "f2", "10", "ana", "0");
        }
        bd.eliminarRegistrosantiguos();

        assertEquals(210, bd.cantidadResultadosBD());
        // Trimming a single extra row removes id 1, the lowest, and nothing else, so id 2 can
        // still be deleted.
        assertEquals(0, bd.eliminarRegistroBD("1"));
        assertEquals(1, bd.eliminarRegistroBD("2"));
    }

    @Test
    public void amountQueriesOrderByDateBothWaysAndLimit() {
        guardar("2", "2", "2", "2026-02-01 00:00:00");
        guardar("3", "3", "3", "2026-03-01 00:00:00");
        guardar("1", "1", "1", "2026-01-01 00:00:00");

        // Order 1 is oldest first and order 2 is newest first; the second number caps the row
        // count, so 2 keeps January and February, and 5 returns all three rows.
        assertEquals(List.of("1", "2"), bd.mostrarResultadosUltimo(null, bd.consultaBDCantidadquiz(1, 2)));
        assertEquals(List.of("3", "2", "1"), bd.mostrarResultadosUltimo(null, bd.consultaBDCantidadquiz(2, 5)));
        // Order code 0 is neither 1 nor 2, so both queries give null rather than a cursor.
        assertNull(bd.consultaBDCantidadquiz(0, 5));
        assertNull(bd.consultaBDTotalquiz(0));
    }

    @Test
    public void exactDateQuery() {
        guardar("4", "4", "4", "2026-02-05 09:00:00");
        guardar("6", "6", "6", "2026-02-05 09:00:01");

        assertEquals(List.of("4"), bd.mostrarResultadosUltimo(null, bd.consultaBDFechaUnica("2026-02-05 09:00:00")));
        // The exact-date query matches the whole stored text, so a date without its time finds no
        // row.
        assertEquals(List.of(), bd.mostrarResultadosUltimo(null, bd.consultaBDFechaUnica("2026-02-05")));
    }
}

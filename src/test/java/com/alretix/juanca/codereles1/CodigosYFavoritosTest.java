/*
 * Exercises the codes and favourites screens end to end under Robolectric: searching, opening a
 * code's dialog, starring it into the SQLite favourites table, sharing the dialog as an image and
 * deleting from favourites. Row clicks go through tocar, which calls Pantallas.filas, clicks a
 * visible child and returns the newest dialog, so row numbers are positions in the list as
 * currently filtered. guardarFavoritos builds the favourites by starring codes on the codes
 * screen, then rewrites their stored dates so the favourites order is fixed.
 */
package com.alretix.juanca.codereles1;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alretix.juanca.codereles1.registrosbd.AdminSQLliteData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CodigosYFavoritosTest {

    @Test
    public void codesSearchFiltersIgnoringCaseAndClearingShowsAll() {
        MainActivity activity = Pantallas.abrir(R.id.menu_codigos);
        RecyclerView lista = activity.findViewById(R.id.masonry_codigoreles);
        EditText buscar = activity.findViewById(R.id.search_edit);

        // The upper-case query matches one title only, which shows the filter ignores case.
        buscar.setText("SOBRETENSIÓN");
        assertEquals(List.of(activity.getString(R.string.codigo59)), Pantallas.filas(lista));
        buscar.setText("");
        assertEquals(Utilidades.stringListcodigos.length, Pantallas.filas(lista).size());
    }

    @Test
    public void codeDialogShowsTheTappedCodeAndCloses() {
        MainActivity activity = Pantallas.abrir(R.id.menu_codigos);
        // Row 2 of the unfiltered list is index 2 of the parallel arrays, so the dialog must show
        // the code 27 image, title and description.
        AlertDialog dialog = tocar(activity.findViewById(R.id.masonry_codigoreles), 2);

        assertDialogo(activity, dialog, R.drawable.rele27, R.string.codigo27, R.string.descripcion27);
        dialog.findViewById(R.id.cerrarImagen).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void tapInAFilteredListOpensTheTappedCode() {
        MainActivity activity = Pantallas.abrir(R.id.menu_codigos);
        ((EditText) activity.findViewById(R.id.search_edit)).setText("sobrecorriente");
        // Here row 2 of the filtered list is code 67, while index 2 of the full arrays is code 27,
        // so the dialog has to map the filtered position back to the right code.
        AlertDialog dialog = tocar(activity.findViewById(R.id.masonry_codigoreles), 2);

        assertDialogo(activity, dialog, R.drawable.rele67, R.string.codigo67, R.string.descripcion67);
    }

    @Test
    public void starSavesAFavouriteOnceAndReopeningShowsIt() {
        MainActivity activity = Pantallas.abrir(R.id.menu_codigos);
        RecyclerView lista = activity.findViewById(R.id.masonry_codigoreles);
        AlertDialog dialog = tocar(lista, 0);
        // The first click saves the code and fills the star. The reopened dialog already shows the
        // filled star, and a second click gives a different toast while the table still holds one
        // row, so a code is stored at most once.
        dialog.findViewById(R.id.favoritosButton).performClick();
        assertEquals(activity.getString(R.string.simbolos2), ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_star_black_24dp, imagen(dialog, R.id.favoritosButton));
        dialog.findViewById(R.id.cerrarImagen).performClick();

        dialog = tocar(lista, 0);
        assertEquals(R.drawable.ic_star_black_24dp, imagen(dialog, R.id.favoritosButton));
        dialog.findViewById(R.id.favoritosButton).performClick();
        assertEquals(activity.getString(R.string.simbolos1), ShadowToast.getTextOfLatestToast());
        AdminSQLliteData bd = new AdminSQLliteData(activity);
        bd.conectarBD();
        assertEquals(1, bd.cantidadResultadosBD());
        bd.closeBD();
    }

    @Test
    public void shareSendsAPngOfTheDialogFromCodesAndFromFavourites() throws Exception {
        MainActivity activity = Pantallas.abrir(R.id.menu_codigos);
        AlertDialog dialog = tocar(activity.findViewById(R.id.masonry_codigoreles), 0);
        // Starring the code first puts a row in favourites, so the favourites screen also has a
        // dialog to share from.
        dialog.findViewById(R.id.favoritosButton).performClick();
        assertComparteImagen(activity, dialog);

        shadowOf(activity).clickMenuItem(R.id.menu_favoritos);
        Pantallas.idle();
        assertComparteImagen(activity, tocar(activity.findViewById(R.id.masonry_favoritos), 0));
    }

    @Test
    public void favouritesListDialogDeleteByImageAndSearch() {
        // Positions 0, 4 and 9 are codes 21, 37 and 51; the favourites list shows them newest
        // first, as 51, 37, 21.
        MainActivity activity = guardarFavoritos(0, 4, 9);
        RecyclerView lista = activity.findViewById(R.id.masonry_favoritos);
        assertEquals(List.of(activity.getString(R.string.codigo51), activity.getString(R.string.codigo37),
                activity.getString(R.string.codigo21)), Pantallas.filas(lista));

        AlertDialog dialog = tocar(lista, 1);
        assertDialogo(activity, dialog, R.drawable.rele37, R.string.codigo37, R.string.descripcion37);
        // In favourites the same button shows the delete icon. Clicking it removes the row, shows
        // the favoritos1 toast and closes the dialog.
        assertEquals(R.drawable.ic_delete_forever_black_24dp, imagen(dialog, R.id.favoritosButton));
        dialog.findViewById(R.id.favoritosButton).performClick();
        Pantallas.idle();

        assertEquals(activity.getString(R.string.favoritos1), ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        lista = activity.findViewById(R.id.masonry_favoritos);
        assertEquals(List.of(activity.getString(R.string.codigo51), activity.getString(R.string.codigo21)),
                Pantallas.filas(lista));
        ((EditText) activity.findViewById(R.id.search_edit)).setText("TEMPORIZADO");
        assertEquals(List.of(activity.getString(R.string.codigo51)), Pantallas.filas(lista));
    }

    @Test
    public void deletingFromAFilteredListRemovesTheTappedFavouriteOnly() {
        // Positions 8, 9 and 11 are codes 50, 51 and 67, listed as 67, 51, 50. The query keeps all
        // three, so filtered row 1 is code 51, and only that row may go.
        MainActivity activity = guardarFavoritos(8, 9, 11);
        ((EditText) activity.findViewById(R.id.search_edit)).setText("sobrecorriente");
        AlertDialog dialog = tocar(activity.findViewById(R.id.masonry_favoritos), 1);
        assertDialogo(activity, dialog, R.drawable.rele51, R.string.codigo51, R.string.descripcion51);
        dialog.findViewById(R.id.favoritosButton).performClick();
        Pantallas.idle();

        assertEquals(List.of(activity.getString(R.string.codigo67), activity.getString(R.string.codigo50)),
                Pantallas.filas(activity.findViewById(R.id.masonry_favoritos)));
    }

    @Test
    public void filteredFavouriteStoredUnderAnotherTextOpensItsStoredRow() {
        MainActivity activity = Pantallas.abrir(R.id.menu_codigos);
        AdminSQLliteData bd = new AdminSQLliteData(activity);
        bd.conectarBD();
        // The stored title and description differ from the resource strings, so the dialog must
        // show the row's own texts rather than look them up by index.
        bd.guardarDatosBD(String.valueOf(R.drawable.rele21), "1", "21 - Distance relay", "Protects lines");
        bd.closeBD();
        shadowOf(activity).clickMenuItem(R.id.menu_favoritos);
        Pantallas.idle();
        ((EditText) activity.findViewById(R.id.search_edit)).setText("distance");
        AlertDialog dialog = tocar(activity.findViewById(R.id.masonry_favoritos), 0);

        assertTrue(dialog.isShowing());
        assertEquals(R.drawable.rele21, imagen(dialog, R.id.imageView1));
        assertEquals("21 - Distance relay", ((TextView) dialog.findViewById(R.id.textosTitulo)).getText().toString());
        assertEquals("Protects lines", ((TextView) dialog.findViewById(R.id.textosDescripcion)).getText().toString());
    }

    @Test
    public void closingAFavouriteReloadsTheScreen() {
        // Position 3 is code 32.
        MainActivity activity = guardarFavoritos(3);
        Fragment antes = activity.getSupportFragmentManager().findFragmentById(R.id.mainFrame);
        AlertDialog dialog = tocar(activity.findViewById(R.id.masonry_favoritos), 0);
        dialog.findViewById(R.id.cerrarImagen).performClick();
        Pantallas.idle();

        Fragment despues = activity.getSupportFragmentManager().findFragmentById(R.id.mainFrame);
        assertTrue(despues instanceof Favoritos);
        // Closing the dialog must swap in a new Favoritos instance rather than keep the old one,
        // and the reloaded list still holds code 32.
        assertNotSame(antes, despues);
        assertFalse(dialog.isShowing());
        assertEquals(List.of(activity.getString(R.string.codigo32)),
                Pantallas.filas(activity.findViewById(R.id.masonry_favoritos)));
    }

    /** Stars the codes at these positions from their dialogs, each a second after the one before, then opens the favourites. */
    private static MainActivity guardarFavoritos(int... posiciones) {
        MainActivity activity = Pantallas.abrir(R.id.menu_codigos);
        for (int posicion : posiciones) {
            AlertDialog dialog = tocar(activity.findViewById(R.id.masonry_codigoreles), posicion);
            dialog.findViewById(R.id.favoritosButton).performClick();
            dialog.findViewById(R.id.cerrarImagen).performClick();
        }
        // Rewrites each row's date so its seconds equal its id. Rows saved later get later dates,
        // so the order no longer depends on the clock.
        new AdminSQLliteData(activity).getWritableDatabase().execSQL("update " + AdminSQLliteData.TABLE_TODO
                + " set " + AdminSQLliteData.KEY_FECHA + " = printf('2026-01-01 00:00:%02d', id)");
        shadowOf(activity).clickMenuItem(R.id.menu_favoritos);
        Pantallas.idle();
        return activity;
    }

    private static AlertDialog tocar(RecyclerView lista, int fila) {
        Pantallas.filas(lista);
        lista.getChildAt(fila).performClick();
        Pantallas.idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Finds which drawable resource an ImageView shows, through its Robolectric shadow.
     */
    private static int imagen(AlertDialog dialog, int id) {
        return shadowOf(((ImageView) dialog.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Checks the open dialog's image by its resource id, and its title and description against the
     * given string resources.
     */
    private static void assertDialogo(MainActivity activity, AlertDialog dialog, int imagen, int titulo, int descripcion) {
        assertTrue(dialog.isShowing());
        assertEquals(imagen, imagen(dialog, R.id.imageView1));
        assertEquals(activity.getString(titulo), ((TextView) dialog.findViewById(R.id.textosTitulo)).getText().toString());
        assertEquals(activity.getString(descripcion), ((TextView) dialog.findViewById(R.id.textosDescripcion)).getText().toString());
    }

    private static void assertComparteImagen(MainActivity activity, AlertDialog dialog) throws Exception {
        // Any file left by an earlier share is deleted, so the header check below can only pass on
        // a file written by this click.
        File png = new File(activity.getExternalCacheDir(), "logicchip.png");
        png.delete();
        dialog.findViewById(R.id.shareImage).performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent enviar = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, enviar.getAction());
        assertEquals("image/png", enviar.getType());
        assertEquals(Uri.fromFile(png), enviar.getParcelableExtra(Intent.EXTRA_STREAM));
        byte[] cabecera = new byte[4];
        try (FileInputStream in = new FileInputStream(png)) {
            assertEquals(4, in.read(cabecera));
        }
        // These are the first four bytes of the standard PNG signature, proving the written file
        // is a PNG image.
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, cabecera);
    }
}

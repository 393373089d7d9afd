/*
 * Tests the links screen, whose entries come from the JSON file named by the
 * firebase.database.file system property. Before each test, 40 entries are written to a temporary
 * folder and the property points at them; after each test the property is cleared.
 * Utilidades.visualizacion is set back to 1, list mode, because it is static and shared across
 * tests.
 */
package com.alretix.juanca.codereles1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alretix.juanca.codereles1.linkapps.LinkFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LinkFragmentTest {

    @Rule
    public TemporaryFolder carpeta = new TemporaryFolder();

    @Before
    public void baseDeDatos() throws Exception {
        escribirBaseDeDatos(true);
        Utilidades.visualizacion = 1;
    }

    /** Writes 40 links, App 10 to App 49, each with or without an image. */
    private void escribirBaseDeDatos(boolean conImagen) throws Exception {
        // Builds {"enlaces":{"app10":{...},"app11":{...}}}. The comma is written only before
        // entries after the first, which keeps the object valid.
        StringBuilder json = new StringBuilder("{\"enlaces\":{");
        for (int i = 10; i < 50; i++) {
            json.append(i > 10 ? "," : "").append("\"app").append(i).append("\":{\"nombre\":\"App ").append(i)
                    .append("\",\"link\":\"https://example.com/app").append(i).append("\"");
            // The image paths point at files that do not exist, so rows must still appear when an
            // image cannot be loaded.
            json.append(conImagen ? ",\"imagen\":\"file:///no/existe/app" + i + ".png\"}" : "}");
        }
        File archivo = new File(carpeta.getRoot(), "bd.json");
        Files.write(archivo.toPath(), json.append("}}").toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("firebase.database.file", archivo.getPath());
    }

    @After
    public void sinBaseDeDatos() {
        System.clearProperty("firebase.database.file");
    }

    @Test
    public void showsARandomPickOfTheFileLinksAtMost25() {
        MainActivity activity = Pantallas.abrir(R.id.menu_enlaces);
        RecyclerView lista = activity.findViewById(R.id.reciclerListaApps);
        List<String> nombres = Pantallas.filas(lista);

        // With 40 links in the file, at most 25 are shown and the pick is random, so only the
        // count range and the form of each row can be checked.
        assertTrue(nombres.size() > 0 && nombres.size() <= 25);
        for (int i = 0; i < lista.getChildCount(); i++) {
            String nombre = nombres.get(i);
            assertTrue(nombre, nombre.matches("App [1-4][0-9]"));
            String link = ((TextView) lista.getChildAt(i).findViewById(R.id.urlHolder)).getText().toString();
            // substring(4) drops the "App " prefix, so a row named App 23 must carry the link
            // ending in app23.
            assertEquals("https://example.com/app" + nombre.substring(4), link);
        }
    }

    @Test
    public void linksWithoutImageAreListedToo() throws Exception {
        escribirBaseDeDatos(false);
        MainActivity activity = Pantallas.abrir(R.id.menu_enlaces);

        assertTrue(Pantallas.filas(activity.findViewById(R.id.reciclerListaApps)).size() > 0);
    }

    @Test
    public void navigationSwitchesBetweenGridAndList() {
        MainActivity activity = Pantallas.abrir(R.id.menu_enlaces);
        BottomNavigationView navegacion = activity.findViewById(R.id.navigation);
        RecyclerView lista = activity.findViewById(R.id.reciclerListaApps);

        navegacion.setSelectedItemId(R.id.navigation_enlacegrid);
        Pantallas.idle();
        Pantallas.filas(lista);
        assertTrue(lista.getLayoutManager() instanceof GridLayoutManager);
        // Grid rows have no urlHolder view while list rows do, which tells the two layouts apart
        // beyond the layout manager.
        assertNull(lista.getChildAt(0).findViewById(R.id.urlHolder));

        navegacion.setSelectedItemId(R.id.navigation_enlacelist);
        Pantallas.idle();
        Pantallas.filas(lista);
        assertFalse(lista.getLayoutManager() instanceof GridLayoutManager);
        assertNotNull(lista.getChildAt(0).findViewById(R.id.urlHolder));
    }

    @Test
    public void tapOpensTheTappedLink() {
        MainActivity activity = Pantallas.abrir(R.id.menu_enlaces);
        RecyclerView lista = activity.findViewById(R.id.reciclerListaApps);
        String nombre = Pantallas.filas(lista).get(1);
        lista.getChildAt(1).performClick();

        Intent ver = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, ver.getAction());
        // Row 1's name is read before the click, so the ACTION_VIEW data can be matched to that
        // row's link.
        assertEquals("https://example.com/app" + nombre.substring(4), ver.getDataString());
    }

    @Test
    public void unreadableFileLeavesTheListEmpty() {
        // The path names a file that is never created; the screen must still open, and its adapter
        // must stay empty.
        System.setProperty("firebase.database.file", new File(carpeta.getRoot(), "no-existe.json").getPath());
        MainActivity activity = Pantallas.abrir(R.id.menu_enlaces);

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.mainFrame) instanceof LinkFragment);
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.reciclerListaApps)).getAdapter().getItemCount());
    }
}

/*
 * Test helpers that start MainActivity with Robolectric, open one of its menu screens and read the
 * row texts of a RecyclerView. abrir drains the main looper after setup and after the click, so
 * work posted to the main thread has run before a test looks at the views.
 */
package com.alretix.juanca.codereles1;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** Starts MainActivity on a screen of its menu and reads what a list shows. */
final class Pantallas {

    static MainActivity abrir(int menuItem) {
        // Sets this shared static before each build, so a value left by an earlier test does not
        // carry over.
        Utilidades.fragmentUltimo = Utilidades.fragmentCodigo;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        shadowOf(activity).clickMenuItem(menuItem);
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<String> filas(RecyclerView lista) {
        lista.measure(0, 0);
        // The tall area lets every row be laid out as a child, since only children are read below.
        lista.layout(0, 0, 1080, 100000);
        List<String> textos = new ArrayList<>();
        for (int i = 0; i < lista.getChildCount(); i++) {
            textos.add(((TextView) lista.getChildAt(i).findViewById(R.id.nombreHolder)).getText().toString());
        }
        return textos;
    }

    private Pantallas() {
    }
}

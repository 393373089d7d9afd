/*
 * Runs MainActivity under Robolectric, opens every menu item in turn and checks the fragment in
 * mainFrame. It then destroys the activity and builds a new one, to see the start screen follow
 * the static Utilidades.fragmentUltimo.
 */
package com.alretix.juanca.codereles1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alretix.juanca.codereles1.linkapps.LinkFragment;
import com.alretix.juanca.codereles1.quiz.Cuestionario;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsOnCodesOpensEachScreenFromTheMenuAndReopensTheLastLeft() {
        // fragmentUltimo is static and outlives activities, so it is set first to make the codes
        // screen the known start.
        Utilidades.fragmentUltimo = Utilidades.fragmentCodigo;
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(shown(activity) instanceof Codigoreles);
        RecyclerView codigos = activity.findViewById(R.id.masonry_codigoreles);
        // The codes adapter holds one item per entry of stringListcodigos, and row 0 shows the
        // first title.
        assertEquals(Utilidades.stringListcodigos.length, codigos.getAdapter().getItemCount());
        TextView primera = codigos.getChildAt(0).findViewById(R.id.nombreHolder);
        assertEquals(activity.getString(Utilidades.stringListcodigos[0]), primera.getText().toString());

        // Items and expected classes are paired by index; the last item returns to the codes
        // screen.
        int[] items = {R.id.menu_acronimos, R.id.menu_favoritos, R.id.menu_enlaces, R.id.menu_cuestionario, R.id.menu_codigos};
        Class<?>[] pantallas = {Acronimos.class, Favoritos.class, LinkFragment.class, Cuestionario.class, Codigoreles.class};
        for (int i = 0; i < items.length; i++) {
            shadowOf(activity).clickMenuItem(items[i]);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(pantallas[i], shown(activity).getClass());
        }

        shadowOf(activity).clickMenuItem(R.id.menu_acronimos);
        shadowOf(Looper.getMainLooper()).idle();
        // Acronyms is opened last before the activity is destroyed, so the new activity, started
        // with no saved state, must come up on Acronimos.
        controller.pause().stop().destroy();
        MainActivity nueva = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(nueva) instanceof Acronimos);
    }

    private static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.mainFrame);
    }
}

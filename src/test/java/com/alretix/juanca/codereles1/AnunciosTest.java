/*
 * Checks when interstitial ads are shown on the codes screen, for a free user and for one with
 * relesAdmob set to 1 in the app's preferences. Each show is counted as a log entry under the
 * InterstitialAd tag.
 */
package com.alretix.juanca.codereles1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AnunciosTest {

    @Test
    public void freeUserGetsAnAdOnOpeningAScreenAndOnOneTapIn18() {
        MainActivity activity = Pantallas.abrir(R.id.menu_codigos);
        Codigoreles codigos = (Codigoreles) activity.getSupportFragmentManager().findFragmentById(R.id.mainFrame);
        assertTrue(codigos.mInterstitialAd.isLoaded());
        assertEquals(2, mostrados()); // the start and the menu each opened the codes screen

        // The shared tap counter is reset to 0, so taps 1 to 17 show nothing and tap 18 is the
        // first whose incremented counter divides evenly by the interval.
        Utilidades.contadorInterstitial = 0;
        tocarFilas(activity, 17);
        assertEquals(2, mostrados());
        tocarFilas(activity, 1);
        assertEquals(3, mostrados());
    }

    @Test
    public void paidUserGetsNoAdOnOpeningAScreenNorOnItsTaps() {
        // The preference is written before the activity opens, so it is in place from the first
        // screen on.
        RuntimeEnvironment.getApplication().getSharedPreferences("PREFERENCIAS_RELES", Context.MODE_PRIVATE)
                .edit().putInt("relesAdmob", 1).commit();
        MainActivity activity = Pantallas.abrir(R.id.menu_codigos);
        Codigoreles codigos = (Codigoreles) activity.getSupportFragmentManager().findFragmentById(R.id.mainFrame);
        tocarFilas(activity, 18);

        assertFalse(codigos.mInterstitialAd.isLoaded());
        assertEquals(0, mostrados());
    }

    private static void tocarFilas(MainActivity activity, int veces) {
        RecyclerView lista = activity.findViewById(R.id.masonry_codigoreles);
        Pantallas.filas(lista);
        for (int i = 0; i < veces; i++) {
            // Rows are reused in a cycle, i modulo the visible count. Each tap's dialog is
            // dismissed so the next click reaches the list.
            lista.getChildAt(i % lista.getChildCount()).performClick();
            Pantallas.idle();
            ShadowAlertDialog.getLatestAlertDialog().dismiss();
        }
    }

    private static int mostrados() {
        return ShadowLog.getLogsForTag("InterstitialAd").size();
    }
}

/*
 * Drives the acronyms and quiz screens through MainActivity under Robolectric and checks what the
 * user sees. The quiz tests read the resource id of the shown image, look it up in
 * Utilidades.imgListcuestionario, and click the radio button whose text is, or is not, the
 * matching entry of stringListcuestionario. After each click the main looper is idled, so the next
 * question is on screen before it is read.
 */
package com.alretix.juanca.codereles1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alretix.juanca.codereles1.quiz.Cuestionario;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class AcronimosYCuestionarioTest {

    /**
     * These are the four answer buttons; responder expects their texts to be distinct and one of
     * them to be right.
     */
    private static final int[] OPCIONES = {R.id.radioButtonquiz1, R.id.radioButtonquiz2, R.id.radioButtonquiz3, R.id.radioButtonquiz4};

    @Test
    public void acronymsSearchFiltersIgnoringCaseAndClearingShowsAll() {
        MainActivity activity = Pantallas.abrir(R.id.menu_acronimos);
        RecyclerView lista = activity.findViewById(R.id.masonry_acronimos);
        EditText buscar = activity.findViewById(R.id.search_acronimos);
        assertEquals(Utilidades.stringListacronimos.length, Pantallas.filas(lista).size());

        // The query is upper-case, so the expected rows show that the match ignores case and keeps
        // the acronyms in list order, tc before tt.
        buscar.setText("TRANSFORMADOR");
        assertEquals(List.of(activity.getString(R.string.acronimo_tc), activity.getString(R.string.acronimo_tt)),
                Pantallas.filas(lista));
        buscar.setText("");
        assertEquals(Utilidades.stringListacronimos.length, Pantallas.filas(lista).size());
    }

    @Test
    public void rightAnswerScoresAndWrongOneOnlyMovesOn() {
        MainActivity activity = Pantallas.abrir(R.id.menu_cuestionario);
        TextView puntaje = activity.findViewById(R.id.puntajeTextView);
        TextView numero = activity.findViewById(R.id.questionNumberTextView);
        assertEquals("1 / 10", numero.getText().toString());

        // The score text is the quiz1 string with the count appended. A right answer turns it into
        // quiz1 plus 1, while a wrong one keeps it but still advances the question counter.
        responder(activity, true);
        assertEquals(activity.getString(R.string.quiz1) + "1", puntaje.getText().toString());
        assertEquals("2 / 10", numero.getText().toString());
        responder(activity, false);
        assertEquals(activity.getString(R.string.quiz1) + "1", puntaje.getText().toString());
        assertEquals("3 / 10", numero.getText().toString());
    }

    @Test
    public void endDialogAfterTenAnswersKeepsTheBestScoreAcrossRounds() {
        MainActivity activity = Pantallas.abrir(R.id.menu_cuestionario);
        AlertDialog fin = jugar(activity, true);
        assertTrue(fin.isShowing());
        // After ten right answers the round score and the best score both read 10. The trailing
        // space stops 10 from also matching a longer number.
        assertTrue(mensaje(fin), mensaje(fin).contains(activity.getString(R.string.quiz5) + " 10 "));
        assertTrue(mensaje(fin).contains(activity.getString(R.string.quiz7) + " 10"));
        // After idling 31 s past the end, this dialog must still be the latest one, so running out
        // of time after a finished round opens no second end dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertSame(fin, ShadowAlertDialog.getLatestAlertDialog());

        // The positive button starts a new round at question 1. The all-wrong round then scores 0
        // while the best score stays 10, so a lower round never replaces the best.
        fin.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Pantallas.idle();
        assertEquals("1 / 10", ((TextView) activity.findViewById(R.id.questionNumberTextView)).getText().toString());
        fin = jugar(activity, false);
        assertTrue(mensaje(fin).contains(activity.getString(R.string.quiz5) + " 0 "));
        assertTrue(mensaje(fin).contains(activity.getString(R.string.quiz7) + " 10"));

        fin.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Pantallas.idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.mainFrame) instanceof Codigoreles);
    }

    @Test
    public void timeCountsDownAndRunningOutEndsTheQuiz() {
        MainActivity activity = Pantallas.abrir(R.id.menu_cuestionario);
        // After 10 s, the second-to-last word of the time text is the time left in milliseconds.
        // The window allows one second either side of 20000 for timer ticks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        TextView tiempo = activity.findViewById(R.id.timeTextView);
        String[] partes = tiempo.getText().toString().split(" ");
        long restante = Long.parseLong(partes[partes.length - 2]);
        assertTrue(tiempo.getText().toString(), restante > 19000 && restante <= 21000);

        // Another 21 s, 31 in all, runs the time out: the end dialog appears with a round score of
        // 0, and the time text switches to the quiz11 string.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        AlertDialog fin = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(fin.isShowing());
        assertEquals(activity.getString(R.string.quiz11), tiempo.getText().toString());
        assertTrue(mensaje(fin).contains(activity.getString(R.string.quiz5) + " 0 "));
    }

    /** Answers every question, right or wrong, and returns the end dialog. */
    private static AlertDialog jugar(MainActivity activity, boolean bien) {
        for (int i = 0; i < 10; i++) {
            responder(activity, bien);
        }
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Clicks the radio button with the right answer to the shown image, or one with another. */
    private static void responder(MainActivity activity, boolean bien) {
        // The resource id of the shown image is the key into the parallel quiz arrays; the right
        // answer is the title at the same index.
        int imagen = shadowOf(((ImageView) activity.findViewById(R.id.flagImageView)).getDrawable()).getCreatedFromResId();
        String respuesta = null;
        for (int i = 0; i < Utilidades.imgListcuestionario.length; i++) {
            if (Utilidades.imgListcuestionario[i] == imagen) {
                respuesta = activity.getString(Utilidades.stringListcuestionario[i]);
            }
        }
        Set<String> textos = new HashSet<>();
        RadioButton elegido = null;
        for (int id : OPCIONES) {
            RadioButton opcion = activity.findViewById(id);
            textos.add(opcion.getText().toString());
            // Comparing the equality with bien picks the right button when bien is true and
            // otherwise a wrong one; the last wrong one found wins.
            if (respuesta.equals(opcion.getText().toString()) == bien) {
                elegido = opcion;
            }
        }
        // Four distinct texts with the answer among them means exactly one option is right.
        assertEquals(4, textos.size());
        assertTrue(textos.contains(respuesta));
        elegido.performClick();
        Pantallas.idle();
    }

    private static String mensaje(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }
}

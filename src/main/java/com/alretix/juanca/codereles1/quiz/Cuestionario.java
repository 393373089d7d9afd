/*
 * Runs a timed multiple-choice quiz. armarArrays loads parallel code-name and image arrays, then
 * asignarPreguntasOpciones draws ten distinct question indices, each with four shuffled option
 * indices, into preguntasArray, and soloPreguntas shows the item at contandoitem_pregunta. Picking
 * a radio button compares its text with the correct code name, adds test_puntaje on a match, and
 * calls AvanzandoTest, which shows the next item or, after the last one, opens the result dialog.
 * One 30-second CountDownTimer restarts per question and also opens that dialog when it runs out.
 * The dialog saves the highest, lowest and last scores to shared preferences, then restarts the
 * quiz in a new fragment or switches to Codigoreles.
 */
package com.alretix.juanca.codereles1.quiz;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alretix.juanca.codereles1.Codigoreles;
import com.alretix.juanca.codereles1.R;
import com.alretix.juanca.codereles1.Utilidades;
import com.alretix.juanca.codereles1.registrosbd.AdminSQLliteData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link Cuestionario.OnFragmentInteractionListener} interface.
 */
public class Cuestionario extends Fragment implements View.OnClickListener {

    /**
     * Bundle keys under which newInstance stores its two strings and onCreate reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Set in onAttach from the host context and cleared in onDetach.
     */
    private OnFragmentInteractionListener mListener;

    private RadioGroup radioGroup;
    private RadioButton radioButtonquiz1, radioButtonquiz2, radioButtonquiz3, radioButtonquiz4;
    private ImageView flagImageView;
    private TextView questionNumberTextView, puntajeTextView, timeTextView, pregunta ;
    private TextView answerTextView;

    AdminSQLliteData conexionBDquiz;

    /**
     * Relay image resource ids, read in soloPreguntas through the imagen index of the current
     * item.
     */
    int[] galeriaReles = new int[Utilidades.imgListcuestionario.length];

    /**
     * String resource ids of the code names; an option or answer index becomes text through
     * getString(codigos[index]), and that text is what answers are compared on.
     */
    int[] codigos = new int[Utilidades.imgListcuestionario.length];

    String[] preguntas = {"Que pais tiene esta bandera", "Que pais tiene esta bandera", "Que pais tiene esta bandera", "Que pais tiene esta bandera", "Que pais tiene esta bandera",
            "Que pais tiene esta bandera","Que pais tiene esta bandera", "Que pais tiene esta bandera" };

    /**
     * Distinct question indices from SeleccionIndicePreguntas, one per quiz item, in the order the
     * items are built.
     */
    ArrayList<Integer> indices = new ArrayList<>();

    /**
     * Scratch list for the option indices of the item being built in asignarPreguntasOpciones.
     */
    ArrayList<Integer> alternativasIndices = new ArrayList<>();

    /**
     * Quiz items in play order; contandoitem_pregunta indexes into this list.
     */
    ArrayList<pregunta> preguntasArray = new ArrayList<>();

    /**
     * test_cantidad is the number of items, test_puntaje the points for a right answer,
     * contar_puntaje the running score and contandoitem_pregunta the zero-based current item; i is
     * the loop counter of asignarPreguntasOpciones.
     */
    int  i, test_cantidad = 10, test_puntaje = 1, contar_puntaje = 0, contandoitem_pregunta;

    /**
     * mayor_puntaje, menor_puntaje and ultimo_puntaje hold the stored scores after
     * revisarDatosShare; alternativas is the option count passed to SeleccionAlternativas;
     * mostrar_numpregunta is the one-based item number shown; obtener_item holds the correct index
     * of the item being answered.
     */
    int mayor_puntaje = 0, menor_puntaje = 0, ultimo_puntaje = 0, counter = 30, alternativas = 4, b = 0, mostrar_numpregunta = 0, obtener_item = 0;

    List<String> mostrarResultadosquiz =  new ArrayList<String>();

    Cursor cadenaResultadosquiz = null;

    int respuestaDelete = 0;

    long validarGuardar = 0;


    /**
     * Per-question 30-second timer created in asignarPreguntasOpciones; the answer listener,
     * alertTwoButtons, both dialog buttons and onDestroyView cancel it.
     */
    CountDownTimer countDownTimer;
    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment Cuestionario.
     */
    public static Cuestionario newInstance(String param1, String param2) {
        Cuestionario fragment = new Cuestionario();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public Cuestionario() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments exist only when the fragment was built through newInstance; the restart in
        // alertTwoButtons uses the bare constructor, so mParam1 and mParam2 stay null there.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View vista = inflater.inflate(R.layout.fragment_cuestionario, container, false);

        // The views must be found before armarArrays and asignarPreguntasOpciones run, because the
        // first item is written into them during this call.
        flagImageView = vista.findViewById(R.id.flagImageView);
        questionNumberTextView = vista.findViewById(R.id.questionNumberTextView);
        puntajeTextView = vista.findViewById(R.id.puntajeTextView);
        timeTextView = vista.findViewById(R.id.timeTextView);

        radioGroup = vista.findViewById(R.id.radioGroup);
        radioButtonquiz1 = vista.findViewById(R.id.radioButtonquiz1);
        radioButtonquiz2 = vista.findViewById(R.id.radioButtonquiz2);
        radioButtonquiz3 = vista.findViewById(R.id.radioButtonquiz3);
        radioButtonquiz4 = vista.findViewById(R.id.radioButtonquiz4);

        // armarArrays must run first, because building and showing the questions reads the code
        // names and relay images it sets.
        armarArrays();
        //llenar el arry de preguntas
        asignarPreguntasOpciones();


        // The four cases differ only in which button's text is compared with the correct code
        // name. A right answer adds test_puntaje and refreshes the score label before its toast; a
        // wrong one only shows a toast. Both paths then call AvanzandoTest.
        RadioGroup.OnCheckedChangeListener myOptionOnclickListener=new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                switch (id){
                    case R.id.radioButtonquiz1:
                        // The timer stops here and starts again after AvanzandoTest, giving the
                        // next question a full 30 s. After the last answer it stays stopped.
                        if(countDownTimer != null){
                            countDownTimer.cancel();
                        }
                        // respuesta indexes codigos. The answer counts as right when the chosen
                        // button's text equals that code name.
                        obtener_item = preguntasArray.get(contandoitem_pregunta).respuesta;

                        if(radioButtonquiz1.getText().equals(getString(codigos[obtener_item])))
                        {
                            contar_puntaje = contar_puntaje + test_puntaje;
                            puntajeTextView.setText(getString(R.string.quiz1)+String.valueOf(contar_puntaje));
                            Toast.makeText(getContext(), getString(R.string.quiz2), Toast.LENGTH_SHORT).show();
                            AvanzandoTest();
                            // After AvanzandoTest, contandoitem_pregunta reaches test_cantidad
                            // only on the last answer: answering item index 9 moves it to 10, so
                            // the timer is not restarted and the result dialog is already showing.
                            if(contandoitem_pregunta < test_cantidad){ countDownTimer.start(); }

                        }else{
                            Toast.makeText(getContext(), getString(R.string.quiz3), Toast.LENGTH_SHORT).show();
                            AvanzandoTest();
                            if(contandoitem_pregunta < test_cantidad){ countDownTimer.start(); }
                        }

                        break;

                    case R.id.radioButtonquiz2:
                        if(countDownTimer != null){
                            countDownTimer.cancel();
                        }
                        obtener_item = preguntasArray.get(contandoitem_pregunta).respuesta;
                        if(radioButtonquiz2.getText().equals(getString(codigos[obtener_item])))
                        {
                            contar_puntaje = contar_puntaje + test_puntaje;
                            puntajeTextView.setText(getString(R.string.quiz1)+String.valueOf(contar_puntaje));
                            Toast.makeText(getContext(), getString(R.string.quiz2), Toast.LENGTH_SHORT).show();
                            AvanzandoTest();
                            if(contandoitem_pregunta < test_cantidad){ countDownTimer.start(); }
                        }else{
                            Toast.makeText(getContext(), getString(R.string.quiz3), Toast.LENGTH_SHORT).show();
                            AvanzandoTest();
                            if(contandoitem_pregunta < test_cantidad){ countDownTimer.start(); }
                        }

                        break;

                    case R.id.radioButtonquiz3:
                        if(countDownTimer != null){
                            countDownTimer.cancel();
                        }
                        obtener_item = preguntasArray.get(contandoitem_pregunta).respuesta;
                        if(radioButtonquiz3.getText().equals(getString(codigos[obtener_item])))
                        {
                            contar_puntaje = contar_puntaje + test_puntaje;
                            puntajeTextView.setText(getString(R.string.quiz1)+String.valueOf(contar_puntaje));
                            Toast.makeText(getContext(), getString(R.string.quiz2), Toast.LENGTH_SHORT).show();
                            AvanzandoTest();
                            if(contandoitem_pregunta < test_cantidad){ countDownTimer.start(); }
                        }else{
                            Toast.makeText(getContext(), getString(R.string.quiz3), Toast.LENGTH_SHORT).show();
                            AvanzandoTest();
                            if(contandoitem_pregunta < test_cantidad){ countDownTimer.start(); }
                        }

                        break;

                    case R.id.radioButtonquiz4:
                        if(countDownTimer != null){
                            countDownTimer.cancel();
                        }
                        obtener_item = preguntasArray.get(contandoitem_pregunta).respuesta;
                        if(radioButtonquiz4.getText().equals(getString(codigos[obtener_item])))
                        {
                            contar_puntaje = contar_puntaje + test_puntaje;
                            puntajeTextView.setText(getString(R.string.quiz1)+String.valueOf(contar_puntaje));
                            Toast.makeText(getContext(), getString(R.string.quiz2), Toast.LENGTH_SHORT).show();
                            AvanzandoTest();
                            if(contandoitem_pregunta < test_cantidad){ countDownTimer.start(); }
                        }else{
                            Toast.makeText(getContext(), getString(R.string.quiz3), Toast.LENGTH_SHORT).show();
                            AvanzandoTest();
                            if(contandoitem_pregunta < test_cantidad){ countDownTimer.start(); }
                        }

                        break;
                }

            }
        };

        // The listener is registered only after asignarPreguntasOpciones has filled and cleared
        // the buttons, so that first setup does not pass through it.
        radioGroup.setOnCheckedChangeListener(myOptionOnclickListener);


        return vista;

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails with a RuntimeException when the host does not implement
        // OnFragmentInteractionListener, so mListener is set whenever the fragment is attached.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDestroyView() {
        // Stopping the timer keeps onTick and onFinish from writing to views or opening the dialog
        // after the view is gone; Utilidades.fragmentCuestionario is then copied into
        // Utilidades.fragmentUltimo.
        countDownTimer.cancel();
        Utilidades.fragmentUltimo = Utilidades.fragmentCuestionario;
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public void onButtonPressed(Uri uri) {
    }

    public void hideKeyboard(View v){
        // Needs an attached activity, since getActivity() is dereferenced, and hides the keyboard
        // for the window that holds v.
        InputMethodManager inputMethodManager= (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(),0);
    }

    @Override
    public void onClick(View v) {


    }

    public void AvanzandoTest()
    {   if(contandoitem_pregunta < test_cantidad)
    {
    contandoitem_pregunta = contandoitem_pregunta + 1;
    if(contandoitem_pregunta <test_cantidad) {
    soloPreguntas();
    }else{
        alertTwoButtons();
    }
}
    }

    /**
     * Returns cantPreguntas distinct indices below sizeGaleria. sizeGaleria must be at least
     * cantPreguntas, or the loop never ends.
     */
    public ArrayList<Integer> SeleccionIndicePreguntas(int sizeGaleria, int cantPreguntas )
    {
        ArrayList<Integer> preguntas2 = new ArrayList<>();

        int aux2 = 0;

        // sigue sacando indices al azar hasta tener cantPreguntas distintos
        while(aux2 < cantPreguntas )
        {
            // Math.random() is below 1, so the cast gives 0 to sizeGaleria - 1. The two checks below
            // only hold that range.
            int aleatorioPregunta = (int)(Math.random() * sizeGaleria);
            if(aleatorioPregunta >= sizeGaleria){
                aleatorioPregunta = sizeGaleria - 1;
            }
            if(aleatorioPregunta <0){
                aleatorioPregunta = 0;
            }
            preguntas2.add(aleatorioPregunta);

            // Rebuilding the list through a HashSet drops a repeated draw, so the size grows only
            // on a new index; the returned order is the HashSet's iteration order.
            Set<Integer> s = new HashSet<Integer>();
            s.addAll(preguntas2);

            preguntas2.clear();

            preguntas2.addAll(s);
            aux2 = preguntas2.size();

        }

        return preguntas2;
    }

    /**
     * Returns cantidadAlternativas distinct indices below sizeGaleria in random order, and one of
     * them is always pregunta.
     */
    public ArrayList<Integer> SeleccionAlternativas(int cantidadAlternativas, int pregunta, int sizeGaleria )
    {

        ArrayList<Integer> alternativas2 = new ArrayList<>();

        int ultimoIndiceAlternativa = cantidadAlternativas - 1;

        int auxAlternativa = 0;

        // la respuesta correcta siempre forma parte de las alternativas
        alternativas2.add(pregunta);


        // The loop stops once the list holds cantidadAlternativas distinct indices, 4 with the
        // default. sizeGaleria must be at least that large or the loop never ends.
        while(auxAlternativa <= ultimoIndiceAlternativa )
        {
            int aleatorioAlternativa = (int)(Math.random() * sizeGaleria);
            if(aleatorioAlternativa >= sizeGaleria){
                aleatorioAlternativa = sizeGaleria - 1;
            }
            if(aleatorioAlternativa <0){
                aleatorioAlternativa = 0;
            }

            alternativas2.add(aleatorioAlternativa);

            // The same HashSet pass drops any draw equal to pregunta or to an earlier option, so
            // pregunta stays in the list exactly once.
            Set<Integer> s2 = new HashSet<Integer>();
            s2.addAll(alternativas2);

            alternativas2.clear();

            alternativas2.addAll(s2);

            auxAlternativa = alternativas2.size();

        }

        // Shuffling spreads the correct answer over the four button positions instead of leaving
        // it where the set order placed it.
        Collections.shuffle(alternativas2);

        return alternativas2;
    }

  public void alertTwoButtons(){
      // Ends the round, reached from AvanzandoTest after the last answer and from the timer's
      // onFinish: the timer stops, the score is saved and the stored scores are reloaded before
      // the dialog is built.
      if(countDownTimer != null){
          countDownTimer.cancel();
      }
      // guardarDatosShare commits before the preferences are read again below, so the best score
      // shown already counts this round; a stored best of 5 and a score of 7 shows 7.
      guardarDatosShare();


      revisarDatosShare();


      SharedPreferences prefSharM = getActivity().getSharedPreferences("MisPreferSenalTransit", Context.MODE_PRIVATE);

      // Not cancelable, so the round can only be left through one of the two buttons.
      AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext())
              .setTitle(getString(R.string.quiz4))
              .setCancelable(false)
              .setMessage(getString(R.string.quiz5) + " " + String.valueOf(contar_puntaje)+" "+getString(R.string.quiz6) + " \n" +
                      getString(R.string.quiz7) + " "+prefSharM.getInt("mayorpuntaje", 0) + "\n\n"+getString(R.string.quiz8))
              .setIcon(R.drawable.trophy)
              .setPositiveButton(getString(R.string.quiz9), new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int which) {
                      // Restart: clears the items and puts a new Cuestionario into R.id.mainFrame,
                      // whose onCreateView draws and starts a new quiz.
                      countDownTimer.cancel();
                      preguntasArray.clear();
                      dialog.cancel();
                      FragmentTransaction transactinPregunta = getActivity().getSupportFragmentManager()
                              .beginTransaction();
                      transactinPregunta.replace(R.id.mainFrame, new Cuestionario());
                      transactinPregunta.commit();
                  }
              })
              .setNegativeButton(getString(R.string.quiz10), new DialogInterface.OnClickListener() {

                  @Override
                  public void onClick(DialogInterface dialog, int which) {
                      // Leave: puts Codigoreles into R.id.mainFrame in place of this fragment.
                      countDownTimer.cancel();
                      dialog.cancel();

                      FragmentTransaction transactinPregunta = getActivity().getSupportFragmentManager()
                              .beginTransaction();
                      transactinPregunta.replace(R.id.mainFrame, new Codigoreles());
                      transactinPregunta.commit();
                  }
              });

      AlertDialog alert = alertDialog.create();
      alert.show();
  }


    /**
     * Reads the three stored scores into fields with 7000000 marking an absent key and turns that
     * marker into 0, so a missing key and a stored zero both give 0.
     */
    public void revisarDatosShare(){


        SharedPreferences prefSharM = getActivity().getSharedPreferences("MisPreferSenalTransit", Context.MODE_PRIVATE);
        
        mayor_puntaje = prefSharM.getInt("mayorpuntaje", 7000000);
        menor_puntaje = prefSharM.getInt("menorpuntaje", 7000000);
        ultimo_puntaje = prefSharM.getInt("ultimopuntaje", 7000000);

        if(mayor_puntaje == 7000000 ){
            mayor_puntaje = 0;
        }
        if(menor_puntaje == 7000000 ){
            menor_puntaje = 0;
        }
        if(ultimo_puntaje == 7000000 ){
            ultimo_puntaje = 0;
        }
        System.out.println(String.valueOf(mayor_puntaje)+ " - "+String.valueOf(menor_puntaje)+" - "+String.valueOf(ultimo_puntaje));
    }

    /**
     * The highest score is written when this score ties or beats the stored one, which reads as 0
     * when absent; a stored 4 and a score of 4 rewrites 4. The last score is always written, and
     * commit saves synchronously before alertTwoButtons reads the values back.
     */
    public void guardarDatosShare(){
        SharedPreferences prefSharM = getActivity().getSharedPreferences("MisPreferSenalTransit", Context.MODE_PRIVATE);
        SharedPreferences.Editor editorPreferences = prefSharM.edit();


        if(contar_puntaje >= prefSharM.getInt("mayorpuntaje", 0 )){
            editorPreferences.putInt("mayorpuntaje", contar_puntaje);
        }
        // The lowest score is written only when this score is at or below the stored one, which
        // reads as 7000000 when absent, so the first round is always written.
        if(contar_puntaje <= prefSharM.getInt("menorpuntaje", 7000000 )){
            editorPreferences.putInt("menorpuntaje", contar_puntaje);
        }

        editorPreferences.putInt("ultimopuntaje", contar_puntaje);
        editorPreferences.commit();

        System.out.println("cambios"+String.valueOf(mayor_puntaje)+" - "+String.valueOf(menor_puntaje)+" - "+String.valueOf(ultimo_puntaje));

        System.out.println(contar_puntaje);
        System.out.println(prefSharM.getInt("mayorpuntaje", 7000000 ));
    }



    /**
     * Draws test_cantidad distinct items from the gallery, each with four shuffled option indices
     * that include its own index, shows the first item, then replaces any running timer with a new
     * 30-second one that ticks each second.
     */
    public void asignarPreguntasOpciones() {
        indices = SeleccionIndicePreguntas(galeriaReles.length, test_cantidad);
        for(i = 0 ; i<indices.size();i++){
            alternativasIndices = SeleccionAlternativas(alternativas, indices.get(i), galeriaReles.length);
            // One index serves as answer, relay image and question id, so galeriaReles and codigos
            // must list the same codes in the same order. Only positions 0 to 3 are read,
            // matching alternativas = 4 and the four radio buttons.
            preguntasArray.add(new pregunta(alternativasIndices.get(0),
                    alternativasIndices.get(1),
                    alternativasIndices.get(2),
                    alternativasIndices.get(3),
                    indices.get(i),
                    indices.get(i),
                    indices.get(i)));

            // The four indices were already copied into the pregunta as ints, so clearing the list
            // leaves the stored item intact.
            alternativasIndices.clear();
        }

        // Shows item contandoitem_pregunta, 0 on the first draw, before the timer starts.
        soloPreguntas();


        // Cancels a timer left by an earlier call before the field is overwritten, so only one
        // timer updates timeTextView.
        if(countDownTimer != null){
            countDownTimer.cancel();
        }

        countDownTimer = new CountDownTimer(30000, 1000) {

            public void onTick(long millisUntilFinished) {
                // Shows the remaining time value between the quiz12 and quiz13 labels on each
                // tick.
                timeTextView.setText(getString(R.string.quiz12) + " " + String.valueOf(millisUntilFinished) +" " + getString(R.string.quiz13));
            }

            public void onFinish() {
                timeTextView.setText(getString(R.string.quiz11));
                // Running out of time ends the whole round through alertTwoButtons, not just the
                // current question.
                alertTwoButtons();
            }

        };
        countDownTimer.start();
    }

    /**
     * Fills the labels, image and four buttons for item contandoitem_pregunta, which must be below
     * preguntasArray.size(); option indices become text through codigos and the image index
     * becomes a drawable through galeriaReles.
     */
    public void soloPreguntas(){
        puntajeTextView.setText(getString(R.string.quiz1) + String.valueOf(contar_puntaje));
        // The shown number is one-based: index 0 shows 1 / 10.
        mostrar_numpregunta = contandoitem_pregunta+1;
        questionNumberTextView.setText(String.valueOf(mostrar_numpregunta )+" / " + String.valueOf(preguntasArray.size()));

        flagImageView.setImageResource(galeriaReles[preguntasArray.get(contandoitem_pregunta).imagen]);


        radioButtonquiz1.setText(getString(codigos[preguntasArray.get(contandoitem_pregunta).opcion1]));
        radioButtonquiz2.setText(getString(codigos[preguntasArray.get(contandoitem_pregunta).opcion2]));
        radioButtonquiz3.setText(getString(codigos[preguntasArray.get(contandoitem_pregunta).opcion3]));
        radioButtonquiz4.setText(getString(codigos[preguntasArray.get(contandoitem_pregunta).opcion4]));

        // Unchecking every button lets the next pick register as a new change, even on the same
        // position as the last answer.
        borrarRadios();
    }

    public void borrarRadios(){
        radioButtonquiz1.setChecked(false);
        radioButtonquiz2.setChecked(false);
        radioButtonquiz3.setChecked(false);
        radioButtonquiz4.setChecked(false);
    }

    public void armarArrays(){
        // These replace the arrays allocated above by reference. Both sources must share length
        // and order, since one index picks both a name and an image.
        codigos = Utilidades.stringListcuestionario;

        galeriaReles = Utilidades.imgListcuestionario;

    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment.
     */
    public interface OnFragmentInteractionListener {
        void onCuestionarioInteraction(String ultimoFragment);
    }
}

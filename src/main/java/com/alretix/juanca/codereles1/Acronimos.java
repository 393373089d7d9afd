/*
 * Shows a searchable list of acronym strings inside a support Fragment. onCreateView finds the
 * RecyclerView and the search field, then llenarReciclerAcronimos loads every string from the
 * Utilidades resource ids into an AdapterOtros. It also adds a text watcher that rebuilds the
 * shown list on each edit. After the list is set up, the fragment reads a stored integer flag into
 * Utilidades.VARIABLECOMPRA and, depending on it, loads an interstitial ad. The host activity must
 * implement OnFragmentInteractionListener, and onAttach enforces that.
 */
package com.alretix.juanca.codereles1;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.List;

public class Acronimos extends Fragment implements View.OnClickListener {

    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Full unfiltered list, built once per llenarReciclerAcronimos call. The search filter always
     * starts from this list, so typing and then deleting characters restores entries instead of
     * narrowing the results further each time.
     */
    List<String> listaacronimos;

    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;
    RecyclerView rvAppacronimos;
    EditText buscarAcronimos;

    boolean posicionFavorito=false;

    AdapterOtros adapter;
    static int CODE_FOR_RESULT = 981;

    InterstitialAd mInterstitialAd;

    public Acronimos() {
        // Required empty public constructor
    }

    /**
     * The parameters go into the arguments Bundle rather than fields, so the framework can give
     * them back after it recreates the fragment; onCreate reads them out again.
     */
    public static Acronimos newInstance(String param1, String param2) {
        Acronimos fragment = new Acronimos();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null when the fragment was built with the bare constructor instead of
        // newInstance, and then both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View vista = inflater.inflate(R.layout.fragment_acronimos, container, false);

        rvAppacronimos=vista.findViewById(R.id.masonry_acronimos) ;
        buscarAcronimos=vista.findViewById(R.id.search_acronimos);

        // Must run after both findViewById calls, because it sets a layout manager on
        // rvAppacronimos and a watcher on buscarAcronimos.
        llenarReciclerAcronimos();

        SharedPreferences myPrefs = getActivity().getSharedPreferences("PREFERENCIAS_RELES", Context.MODE_PRIVATE);

        // A missing key yields -1. Any value other than 1 is turned into 2, so the shared flag is
        // always 1 or 2 after this, e.g. -1 becomes 2 and 1 stays 1.
        Utilidades.VARIABLECOMPRA=myPrefs.getInt("relesAdmob", -1);
        if (Utilidades.VARIABLECOMPRA!=1){Utilidades.VARIABLECOMPRA=2;}

        //ADDMOB++++++++++++++++++++++
        MobileAds.initialize(getContext(), "ca-app-pub-0000000000000000~0000000000");

        mInterstitialAd = new InterstitialAd(getContext());
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");



        // The ad is requested only in the 2 case, which covers every stored value except 1.
        if (Utilidades.VARIABLECOMPRA==2) {
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            Utilidades.showInterstitial(mInterstitialAd);
        }
        //ADDMOB------------------------------------

        return vista;
    }

    /**
     * Hides the soft keyboard for the window that the given view belongs to; flags 0 means no
     * extra hide conditions.
     */
    public void hideKeyboard(View view) {
        InputMethodManager inputMethodManager =(InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void onButtonPressed(Uri uri) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Failing here makes a host without the interface crash at attach time, before mListener
        // is ever needed.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }
    @Override
    public void onDestroyView() {
        // Records this fragment in the shared Utilidades.fragmentUltimo field as the view is torn
        // down.
        Utilidades.fragmentUltimo=Utilidades.fragmentAcronimos;
        super.onDestroyView();
    }
    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the activity reference so the detached fragment does not keep it alive.
        mListener = null;
    }

    @Override
    public void onClick(View v) {


    }
    public void llenarReciclerAcronimos(){
        // Default vertical orientation; the same orientation is passed to the divider below so
        // dividers run between rows.
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        rvAppacronimos.setLayoutManager(llm);



        //lista de acrónimos
        listaacronimos=new ArrayList<String>();
        for (int i=0; i< Utilidades.stringListacronimos.length;i++){
            // Logs each resolved string under the tag "A".
            Log.d("A",getString(Utilidades.stringListacronimos[i]));
            listaacronimos.add(getString(Utilidades.stringListacronimos[i]));
        }

        adapter=new AdapterOtros(getContext(),listaacronimos);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                rvAppacronimos.getContext(),
                llm.getOrientation()
        );

        rvAppacronimos.addItemDecoration(dividerItemDecoration);


        // The watcher is added on every call; calling this method twice on the same view would run
        // two filters per edit.
        buscarAcronimos.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                List<String> todoAcronimosFiltro = new ArrayList<>();

                for(String i: listaacronimos){
                    // Case-insensitive substring match against the current query. For example, the
                    // query "ab" keeps "TAB". An empty query matches every entry, because
                    // contains("") is true.
                    if(i.toLowerCase().contains(buscarAcronimos.getText().toString().toLowerCase())){
                        todoAcronimosFiltro.add(i);
                    }
                }

                // filterList only swaps the adapter's list reference, so notifyDataSetChanged is
                // what makes the RecyclerView redraw.
                adapter.filterList(todoAcronimosFiltro);
                adapter.notifyDataSetChanged();
            }
        });

        // No click listener is set on this adapter, so its onClick finds a null listener and a
        // tapped row does nothing.
        rvAppacronimos.setAdapter(adapter);
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
         void onAcronimosInteraction(String title);
    }
}

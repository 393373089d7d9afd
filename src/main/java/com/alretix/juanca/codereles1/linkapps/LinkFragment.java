package com.alretix.juanca.codereles1.linkapps;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.alretix.juanca.codereles1.R;
import com.alretix.juanca.codereles1.Utilidades;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link LinkFragment.OnFragmentInteractionListener} interface
 * to handle interaction events.
 */
public class LinkFragment extends Fragment implements View.OnClickListener{

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    Random numAleatorio1 = new Random();
    int n;

    List<Enlaces> enlaces;
    List<Enlaces> enlaces_inicial;
    RecyclerView rvApp;
    AdapterApps adapter;
    DatabaseReference databaseReference2;
    ValueEventListener escuchaEnlaces;

    private OnFragmentInteractionListener mListener;

    public LinkFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment LinkFragment.
     */
    public static LinkFragment newInstance(String param1, String param2) {
        // The arguments go in the Bundle so that the fragment gets them back when the system
        // re-creates it.
        LinkFragment fragment = new LinkFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v1 = inflater.inflate(R.layout.fragment_link, container, false);
        BottomNavigationView navigation = v1.findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

        rvApp = v1.findViewById(R.id.reciclerListaApps);
        llenarRecicler();
        return v1;
    }

    public void onButtonPressed(Uri uri) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that does not implement OnFragmentInteractionListener fails
        // immediately.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDestroyView() {
        Log.d("saliendo","saliendo de fragment");
        // Records this screen as the last one left, for use elsewhere through Utilidades.
        Utilidades.fragmentUltimo=Utilidades.fragmentListaapps;
        databaseReference2.removeEventListener(escuchaEnlaces);
        super.onDestroyView();
    }
    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Rebuilds the list from scratch: layout manager, both lists and a new adapter. The navigation
     * bar calls this after changing the display mode, so the new holders pick the matching row
     * layout. Each call moves the value listener on "enlaces" to the new list, and onDestroyView
     * removes it.
     */
    public void llenarRecicler(){
        if(Utilidades.visualizacion==1){
            rvApp.setLayoutManager(new LinearLayoutManager(getContext()));
        }else{
            rvApp.setLayoutManager(new GridLayoutManager(getContext(), 2));
        }


        enlaces_inicial = new ArrayList<>();
        enlaces = new ArrayList<>();
        adapter = new AdapterApps(getContext(),enlaces);
        rvApp.setAdapter(adapter);
        adapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The adapter position of the tapped row indexes into the same list the adapter
                // shows. The stored link is opened with whatever app handles ACTION_VIEW for that
                // URI.
                intent.setData(Uri.parse(enlaces.get(rvApp.getChildAdapterPosition(view)).getLink()));
                startActivity(intent);
            }
        });

        if (escuchaEnlaces != null) {
            databaseReference2.removeEventListener(escuchaEnlaces);
        }
        databaseReference2 = FirebaseDatabase.getInstance().getReference("enlaces");
        // Keeps a local copy of the "enlaces" node synced, so the list can also be filled from
        // cache.
        databaseReference2.keepSynced(true);

        escuchaEnlaces = databaseReference2.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Each update replaces the whole list rather than merging into it.
                enlaces.removeAll(enlaces);
                enlaces_inicial.removeAll(enlaces_inicial);
                for(DataSnapshot snapshot: dataSnapshot.getChildren()){
                    Enlaces enlaces1 = snapshot.getValue(Enlaces.class);
                    // n is drawn from 0 to 6, and only 2, 3 and 5 keep a link, so each child
                    // passes with probability 3/7. The list is capped at 25. For example, 70
                    // children give about 30 passes on average, and the cap trims that to 25. The
                    // selection changes on every update.
                    n = numAleatorio1.nextInt(7);
                    // The size check comes before the draw, so after 25 links every remaining
                    // child is skipped.
                    if(enlaces.size()<25){
                        if(2==n || 3 ==n || 5==n ){
                            enlaces.add(enlaces1);
                        }
                    }
                }


                // The whole list is redrawn because positions are not tracked between updates.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
    }

    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener(){

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_enlacegrid:
                    // The mode is set before the rebuild because the layout manager and row layout
                    // both read it.
                    Utilidades.visualizacion=2;
                    llenarRecicler();
                    return true;

                case R.id.navigation_enlacelist:
                    Utilidades.visualizacion=1;
                    llenarRecicler();
                    return true;
            }
            // Returning false leaves other menu items unselected.
            return false;
        }
    };

    @Override
    public void onClick(View view) {
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        void onLinkFragmentInteraction(String texto);
    }
}

/*
 * Shows a searchable list of code titles and opens a detail dialog for a tapped row. The dialog
 * shows the image, title and description taken from three Utilidades arrays at the same index.
 * onCreateView builds the list through llenarReciclerCodigo and then decides whether to load an
 * interstitial ad from a stored flag. A row tap goes either to showImageDialog, using the position
 * in the full list, or, once the search text has changed, to showImageDialogFilter, which finds
 * the position again by matching the title. Each dialog reads the favourites from AdminSQLliteData
 * to set the star, can store the entry as a favourite, and can share a PNG snapshot of its
 * content.
 */
package com.alretix.juanca.codereles1;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alretix.juanca.codereles1.registrosbd.AdminSQLliteData;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class Codigoreles extends Fragment implements View.OnClickListener {

    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Unfiltered titles, in the same order as Utilidades.stringListcodigos. The favourite-saving
     * code indexes it with full-list positions, so it is never replaced by a filtered list.
     */
    List<String> listacodigo;
    RecyclerView rvApp;
    EditText buscarCodigo;

    AdminSQLliteData conexionBD;
    boolean posicionFavorito=false;

    /**
     * Overwritten by each dialog with the favourites read from the database; it is not kept
     * between dialogs.
     */
    List<String> mostrarStringResultados  = new ArrayList<String>();
    Cursor cadenaResultados=null;
    /**
     * Holds the return value of the last guardarDatosBD call.
     */
    long validarGuardar=0;

    String[] stringImagen = null;
    String[] stringTitulo = null;
    String[] stringDescripcion = null;

    InterstitialAd mInterstitialAd;

    static int CODE_FOR_RESULT = 981;
    AdapterOtros adapter;
    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;

    public Codigoreles() {
        // Required empty public constructor
    }


    /**
     * The parameters are stored in the arguments Bundle so they survive recreation; onCreate
     * copies them into mParam1 and mParam2.
     */
    public static Codigoreles newInstance(String param1, String param2) {
        Codigoreles fragment = new Codigoreles();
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


        View vista = inflater.inflate(R.layout.fragment_codigoreles, container, false);
        rvApp=vista.findViewById(R.id.masonry_codigoreles) ;
        buscarCodigo=vista.findViewById(R.id.search_edit);

        // Needs rvApp and buscarCodigo, so it runs after both lookups.
        llenarReciclerCodigo();

        SharedPreferences myPrefs = getActivity().getSharedPreferences("PREFERENCIAS_RELES", Context.MODE_PRIVATE);


        // A missing key gives -1, and every value except 1 is turned into 2. For example, a first
        // run stores 2 and loads the ad below.
        Utilidades.VARIABLECOMPRA=myPrefs.getInt("relesAdmob", -1);
        if (Utilidades.VARIABLECOMPRA!=1){Utilidades.VARIABLECOMPRA=2;}



        //ADDMOB++++++++++++++++++++++
        MobileAds.initialize(getContext(), "ca-app-pub-0000000000000000~0000000000");

        mInterstitialAd = new InterstitialAd(getContext());
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");



        if (Utilidades.VARIABLECOMPRA==2) {
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            Utilidades.showInterstitial(mInterstitialAd);
        }
        //ADDMOB------------------------------------

        return vista;
    }

    public void onButtonPressed(Uri uri) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            // A host that does not implement the interface makes attach fail immediately.
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDestroyView() {
        // Stores this fragment in the shared Utilidades.fragmentUltimo field before the view goes
        // away.
        Utilidades.fragmentUltimo=Utilidades.fragmentCodigo;
        super.onDestroyView();
    }
    @Override
    public void onDetach() {
        super.onDetach();
        // Releases the activity reference after detach.
        mListener = null;
    }

    @Override
    public void onClick(View v) {


    }

    public void hideKeyboard(View view) {
        InputMethodManager inputMethodManager =(InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void llenarReciclerCodigo(){
        rvApp.setLayoutManager(new LinearLayoutManager(getContext()));



        //lista de códigos
        listacodigo=new ArrayList<String>();
        // Resolves every string resource id in order, so index i here matches index i of the image
        // and description arrays used by the dialogs.
        for (int i=0; i< Utilidades.stringListcodigos.length;i++){
            listacodigo.add(getString(Utilidades.stringListcodigos[i]));
        }

        adapter=new AdapterOtros(getContext(),listacodigo);
        // This first listener gets a position in the unfiltered list, which fits until the search
        // text changes.
        adapter.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // getChildAdapterPosition gives the row's index in the adapter's current list,
                // which here is the full list.
                showImageDialog(rvApp.getChildAdapterPosition(view));
                Utilidades.mostrarInterstitial(18,mInterstitialAd,Utilidades.VARIABLECOMPRA,2);
            }
        });

        buscarCodigo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Declared final so the listener installed below can capture it. Each edit creates
                // a new list and a new listener that refers to that list.
                final List<String> todoCodigosFiltro = new ArrayList<>();

                for(String i: listacodigo){
                    // Case-insensitive substring test. An empty query keeps every title, so
                    // clearing the search shows the full list again, but clicks still go through
                    // the filtered listener.
                    if(i.toLowerCase().contains(buscarCodigo.getText().toString().toLowerCase())){
                        todoCodigosFiltro.add(i);
                    }
                }

                adapter.filterList(todoCodigosFiltro);
                adapter.notifyDataSetChanged();

                // Replaces the adapter's listener on every edit. The adapter forwards row clicks
                // at click time, so rows that already exist use this listener at once.
                adapter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The clicked row's index is valid only in the filtered list. The title
                        // string is passed instead, and showImageDialogFilter finds the matching
                        // full-list index again.
                        showImageDialogFilter(todoCodigosFiltro.get(rvApp.getChildAdapterPosition(v)));
                        Utilidades.mostrarInterstitial(18,mInterstitialAd,Utilidades.VARIABLECOMPRA,2);
                    }
                });
            }
        });

        rvApp.setAdapter(adapter);
    }

    /**
     * position indexes the full list. It selects the image, the title resource and the description
     * from the Utilidades arrays at the same index.
     */
    private void showImageDialog(final int position) {

        final AlertDialog builder = new AlertDialog.Builder(getContext()).create();

        LayoutInflater inflater = getLayoutInflater();

        View view = inflater.inflate(R.layout.alert_dialog_with_imageview, null);
        builder.setView(view);
        // The dialog is shown before its views are filled in; the content is set on the inflated
        // view straight afterwards.
        builder.show();

        ImageView state_image = view.findViewById(R.id.imageView1);
        ImageButton close_btn = view.findViewById(R.id.cerrarImagen);
        final ImageButton imagen_favoritos = view.findViewById(R.id.favoritosButton);
        final  ImageButton share_button = view.findViewById(R.id.shareImage);
        final LinearLayout idForSaveView = view.findViewById(R.id.idForSaveView);
        final TextView textosTitulo =view.findViewById(R.id.textosTitulo);
        final TextView textosDescripcion =view.findViewById(R.id.textosDescripcion);

        state_image.setImageResource(Utilidades.imgListcodigos[position]);
        textosTitulo.setText(Html.fromHtml(getString(Utilidades.stringListcodigos[position])));
        textosDescripcion.setText(getString(Utilidades.imgListdescripcionreles[position]));

        // A one-element array lets the loop set a flag that is then copied into a final local for
        // the click listener.
        final boolean[] perteneceFavoritosTransisicion = {false};

        AdminSQLliteData conexionBD=new AdminSQLliteData(getContext());
        conexionBD.conectarBD();
        cadenaResultados= conexionBD.consultaBDsoloFavoritos(2);
        mostrarStringResultados = conexionBD.mostrarResultadosFavoritos(getActivity(),cadenaResultados);
        for(String elemento: mostrarStringResultados){
            System.out.println("elemento: "+elemento +"  "+Utilidades.imgListcodigos[position]);

            // Each stored favourite string is parsed as an int and compared with this entry's
            // image resource id, so favourites are matched by image id. A string that is not an
            // integer would throw NumberFormatException here.
            if(Integer.parseInt(elemento) ==Utilidades.imgListcodigos[position]){
                System.out.println("iguales");
                perteneceFavoritosTransisicion[0] =true;
                imagen_favoritos.setImageResource(R.drawable.ic_star_black_24dp);
            }
        }
        conexionBD.closeBD();

        // The favourite state is captured once, when the dialog opens. The star listener does not
        // query the database again.
        final  boolean perteneceFavoritos=  perteneceFavoritosTransisicion[0];//uso esto para copiar la variable dentro del listener del botones
        imagen_favoritos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(perteneceFavoritos){
                    Toast.makeText(getContext(),R.string.simbolos1,Toast.LENGTH_SHORT).show();
                }else{
                    AdminSQLliteData conexionBD = new AdminSQLliteData(getContext());
                    conexionBD.conectarBD();
                    // Saves the image id as text, the literal "1", the title from the full list
                    // and the description, all taken at the same index.
                    validarGuardar = conexionBD.guardarDatosBD(String.valueOf(Utilidades.imgListcodigos[position]),"1", listacodigo.get(position)
                            ,getString(Utilidades.imgListdescripcionreles[position]));
                    Toast.makeText(getContext(),R.string.simbolos2,Toast.LENGTH_SHORT).show();
                    conexionBD.closeBD();

                    imagen_favoritos.setImageResource(R.drawable.ic_star_black_24dp);
                    // Disabling the button stops a second save in the same dialog, because the
                    // captured flag is still false.
                    imagen_favoritos.setEnabled(false);//para que no se pueda seleccionar otra vez

                }

            }

        });



        close_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                builder.dismiss();
            }
        });

        share_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Captures idForSaveView as it is drawn on screen. This needs the dialog laid out,
                // because a zero width or height is rejected by Bitmap.createBitmap.
                Bitmap bitmap = getBitmapFromView(idForSaveView);
                try {
                    // Uses a fixed file name in the external cache, so each share overwrites the
                    // previous image.
                    File file = new File(getContext().getExternalCacheDir(),"logicchip.png");
                    FileOutputStream fOut = new FileOutputStream(file);
                    // PNG is lossless, so the quality value 100 has no effect on the output.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                    fOut.flush();
                    fOut.close();
                    file.setReadable(true, false);
                    final Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                    intent.setType("image/png");
                    // The result comes back with request code CODE_FOR_RESULT; any failure from
                    // writing the file to starting the chooser is only printed.
                    startActivityForResult(Intent.createChooser(intent, "Share image via"),CODE_FOR_RESULT);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Works from a title instead of an index. It searches the string resources in order and uses
     * the first exact match, so two identical titles would both resolve to the first one.
     */
    private void showImageDialogFilter(String stringTitulo) {

        final AlertDialog builder = new AlertDialog.Builder(getContext()).create();

        LayoutInflater inflater = getLayoutInflater();
        // 11111 indica que el título no se encontró en la lista
        int positionFinal=11111;
        int position=0;
        // position counts resource ids as they are visited, and positionFinal keeps the index at
        // the match. For example, a match on the third entry gives positionFinal 2.
        for(int i:Utilidades.stringListcodigos){
            if(getString(i).equals(stringTitulo)){
                System.out.println("elemento: "+getString(i) +"  /  "+stringTitulo+" --- iguales");
                positionFinal=position;
                break;
            }
            position=position+1;
        }

        View view = inflater.inflate(R.layout.alert_dialog_with_imageview, null);
        builder.setView(view);
        builder.show();

        ImageView state_image = view.findViewById(R.id.imageView1);
        ImageButton close_btn = view.findViewById(R.id.cerrarImagen);
        final ImageButton imagen_favoritos = view.findViewById(R.id.favoritosButton);
        final  ImageButton share_button = view.findViewById(R.id.shareImage);
        final LinearLayout idForSaveView = view.findViewById(R.id.idForSaveView);
        final TextView textosTitulo =view.findViewById(R.id.textosTitulo);
        final TextView textosDescripcion =view.findViewById(R.id.textosDescripcion);

        state_image.setImageResource(Utilidades.imgListcodigos[positionFinal]);
        // The title shown is the string that was passed in, not the resource looked up again.
        textosTitulo.setText(Html.fromHtml(stringTitulo));
        textosDescripcion.setText(getString(Utilidades.imgListdescripcionreles[positionFinal]));

        boolean perteneceFavoritosTransisicion=false;

        AdminSQLliteData conexionBD=new AdminSQLliteData(getContext());
        conexionBD.conectarBD();
        cadenaResultados= conexionBD.consultaBDsoloFavoritos(2);
        mostrarStringResultados = conexionBD.mostrarResultadosFavoritos(getActivity(),cadenaResultados);
        for(String elemento: mostrarStringResultados){
            System.out.println("elemento: "+elemento +"  "+Utilidades.imgListcodigos[positionFinal]);

            // The same favourite test as in showImageDialog: stored strings are parsed and
            // compared with the entry's image resource id.
            if(Integer.parseInt(elemento) ==Utilidades.imgListcodigos[positionFinal]){
                System.out.println("iguales");
                perteneceFavoritosTransisicion =true;
                imagen_favoritos.setImageResource(R.drawable.ic_star_black_24dp);
            }
        }
        conexionBD.closeBD();

        final  boolean perteneceFavoritos=  perteneceFavoritosTransisicion;//uso esto para copiar la variable dentro del listener del botones
        // A final copy of the found index, so the click listener can capture it.
        final int positionT=positionFinal;
        imagen_favoritos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(perteneceFavoritos){
                    Toast.makeText(getContext(),R.string.simbolos1,Toast.LENGTH_SHORT).show();
                }else{
                    AdminSQLliteData conexionBD = new AdminSQLliteData(getContext());
                    conexionBD.conectarBD();
                    // positionT is a full-list index, so listacodigo.get(positionT) gives the same
                    // title that was matched above.
                    validarGuardar = conexionBD.guardarDatosBD(String.valueOf(Utilidades.imgListcodigos[positionT]),"1", listacodigo.get(positionT)
                            ,getString(Utilidades.imgListdescripcionreles[positionT]));
                    Toast.makeText(getContext(),R.string.simbolos2,Toast.LENGTH_SHORT).show();
                    conexionBD.closeBD();

                    imagen_favoritos.setImageResource(R.drawable.ic_star_black_24dp);
                    // After a save, the button stays disabled for this dialog because the captured
                    // favourite flag does not change.
                    imagen_favoritos.setEnabled(false);//para que no se pueda seleccionar otra vez

                }

            }

        });



        close_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                builder.dismiss();
            }
        });

        share_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bitmap bitmap = getBitmapFromView(idForSaveView);
                try {
                    // Same fixed cache file as the unfiltered dialog, so the two dialogs overwrite
                    // each other's shared image.
                    File file = new File(getContext().getExternalCacheDir(),"logicchip.png");
                    FileOutputStream fOut = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                    fOut.flush();
                    fOut.close();
                    file.setReadable(true, false);
                    final Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                    intent.setType("image/png");
                    startActivityForResult(Intent.createChooser(intent, "Share image via"),CODE_FOR_RESULT);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }




    /**
     * Draws the view's background first, or fills with white when it has none, and then draws the
     * view on top. Transparent areas therefore show a solid colour in the shared PNG.
     */
    private Bitmap getBitmapFromView(View view) {
        // Uses the view's current laid-out size, so it must be called after layout.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);
        return bitmap;
    }



    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {

        void onCodigorelesInteraction(String title);
    }
}

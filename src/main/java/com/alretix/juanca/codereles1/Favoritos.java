/*
 * Shows the user's saved favourites from the local SQLite store in a vertical list, lets the user
 * filter them by typing, and opens a dialog for the chosen entry with close, share-as-PNG and
 * delete actions. onCreateView calls llenarReciclerCodigo, which fills three parallel lists (image
 * resource id, title, description) from three separate queries, and the dialogs read the same
 * index from all three as one favourite. Before any text is typed, a tap opens showImageDialogF by
 * row position. After a filter edit, a tap opens showImageDialogFilter with the tapped text.
 * Closing or deleting replaces this fragment in mainFrame with a new Favoritos, whose onCreateView
 * runs the queries again and so rebuilds the list.
 */
package com.alretix.juanca.codereles1;

import android.app.Activity;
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
import android.support.v4.app.FragmentTransaction;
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
import com.alretix.juanca.codereles1.registrosbd.registroBD;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link Favoritos.OnFragmentInteractionListener} interface
 * to handle interaction events.
 */
public class Favoritos extends Fragment implements View.OnClickListener {
    /**
     * Set in onAttach from the host context and cleared in onDetach.
     */
    private OnFragmentInteractionListener mListener;
    /**
     * Bundle keys under which newInstance stores its two strings and onCreate reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    RecyclerView mRecyclerViewF;
    List<registroBD> mostrarStringResultadosF = new ArrayList<>();
    /**
     * Parallel lists filled by llenarReciclerCodigo and refilled after a delete; entry i of each
     * is read as the same favourite, and the image entry holds a drawable resource id as decimal
     * text.
     */
    List<String> mostrarStringResultadosFimagen = new ArrayList<>();
    List<String> mostrarStringResultadosFtitulo = new ArrayList<>();
    List<String> mostrarStringResultadosFdescripcion = new ArrayList<>();
    AdapterOtros adapterF;
    /**
     * Cursor from the latest consultaBDsoloFavoritos(2) call; it is replaced before each of the
     * three list reads.
     */
    Cursor cadenaResultadosF = null;
    long validarEliminarF=0;
    EditText buscarCodigo;
    InterstitialAd mInterstitialAd;
    List<String> stringImagen = new ArrayList<>();
    List<String> stringTitulo = new ArrayList<>();
    List<String> stringDescripcion = new ArrayList<>();
    int i = 0;
    AdminSQLliteData conexionBDF;
    /**
     * Request code passed with the share chooser started from showImageDialogF.
     */
    static int CODE_FOR_RESULTF = 981; //cualquier número positivo para identificar la actividad
    public boolean encontrado=false;

    public Favoritos() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment Favoritos.
     */
    public static Favoritos newInstance(String param1, String param2) {
        // Storing the strings in the arguments Bundle, rather than in fields, lets them survive
        // the framework recreating the fragment; onCreate copies them into mParam1 and mParam2.
        Favoritos fragment = new Favoritos();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built with the public constructor, as the close
        // and delete handlers do, so both params then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragment_favoritos, container, false);
        // Both views must be found before llenarReciclerCodigo, which sets the layout manager on
        // mRecyclerViewF and a text watcher on buscarCodigo.
        mRecyclerViewF = view.findViewById(R.id.masonry_favoritos);
        buscarCodigo = view.findViewById(R.id.search_edit);
        llenarReciclerCodigo();
        //mostrar anuncio si esta suscripcion gratis
        SharedPreferences SPFavoritos=getActivity().getSharedPreferences("PREFERENCIAS_RELES", Context.MODE_PRIVATE);
        // A missing "relesAdmob" key reads as -1, and any value other than 1 is turned into 2, so
        // VARIABLECOMPRA is 1 or 2 from here on; for example, a stored 0 becomes 2 and an
        // interstitial is loaded and shown.
        Utilidades.VARIABLECOMPRA= SPFavoritos.getInt("relesAdmob", -1);
        if (Utilidades.VARIABLECOMPRA!=1){Utilidades.VARIABLECOMPRA=2;}
        MobileAds.initialize(getContext(), "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
        // The ad object is built in both cases because the list click handlers pass
        // mInterstitialAd to Utilidades.mostrarInterstitial; only with value 2 is an ad requested
        // here.
        mInterstitialAd = new InterstitialAd(getContext());
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        if (Utilidades.VARIABLECOMPRA==2){
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            Utilidades.showInterstitial(mInterstitialAd);}
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host activity that does not implement the listener makes attaching fail at once with a
        // RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    //para que se muestre el último fragment
    @Override
    public void onDestroyView() {
        // Runs each time this view is torn down, including when close or delete swaps in a new
        // Favoritos, so fragmentUltimo then names the favourites screen.
        Utilidades.fragmentUltimo = Utilidades.fragmentFavoritos; // Tag del fragment en transaccion
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Needs an attached activity, since getActivity() is dereferenced to reach the input method
     * service.
     */
    public void hideKeyboard(View view)
    {
        InputMethodManager inputMethodManager =(InputMethodManager)getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Item taps are handled by the listeners set on adapterF, not by this method.
     */
    @Override
    public void onClick(View view) {

    }

    /**
     * Each of the three reads opens the connection, runs consultaBDsoloFavoritos(2) for a fresh
     * cursor, reads one list from it and closes again; the adapter is then built on the
     * description list.
     */
    public void llenarReciclerCodigo(){
        mRecyclerViewF.setLayoutManager(new LinearLayoutManager(getContext()));
        AdminSQLliteData conexionBDF = new AdminSQLliteData(getContext());
        conexionBDF.conectarBD();
        cadenaResultadosF = conexionBDF.consultaBDsoloFavoritos(2);
        mostrarStringResultadosFimagen = conexionBDF.mostrarResultadosFavoritosImagen(getActivity(),cadenaResultadosF);
        conexionBDF.closeBD();
        conexionBDF.conectarBD();
        cadenaResultadosF = conexionBDF.consultaBDsoloFavoritos(2);
        mostrarStringResultadosFtitulo = conexionBDF.mostrarResultadosFavoritosTitulo(getActivity(),cadenaResultadosF);
        conexionBDF.closeBD();
        conexionBDF.conectarBD();
        cadenaResultadosF = conexionBDF.consultaBDsoloFavoritos(2);
        mostrarStringResultadosFdescripcion = conexionBDF.mostrarResultadosFavoritosDescripcion(getActivity(),cadenaResultadosF);
        conexionBDF.closeBD();
        // The adapter shows the description list; the tap listener maps a row back to the same
        // index in the image and title lists.
        adapterF = new AdapterOtros(getContext(), mostrarStringResultadosFdescripcion);

        adapterF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no filter applied, the adapter position is the index into all three
                // parallel lists, so it is passed straight to showImageDialogF.
                showImageDialogF(mRecyclerViewF.getChildAdapterPosition(view));
                Utilidades.mostrarInterstitial(18,mInterstitialAd,Utilidades.VARIABLECOMPRA,2);
            }
        });

        buscarCodigo.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Rebuilt on every edit as a case-insensitive substring match of the whole search
                // text against each description, keeping list order; for example, "REL" keeps
                // "relé térmico". An empty search keeps every entry, since contains("") is true.
                final List<String> todoCodigosFiltro=new ArrayList<>();
                for (String s2 : mostrarStringResultadosFdescripcion) {
                    if (s2.toLowerCase().contains(buscarCodigo.getText().toString().toLowerCase())) {
                        todoCodigosFiltro.add(s2);
                    }
                }
                adapterF.filterList(todoCodigosFiltro);
                adapterF.notifyDataSetChanged();
                adapterF.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showImageDialogFilter(todoCodigosFiltro.get(mRecyclerViewF.getChildAdapterPosition(view)));
                        Utilidades.mostrarInterstitial(18,mInterstitialAd,Utilidades.VARIABLECOMPRA,2);

                    }
                });

            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
        // The adapter is attached only after its click listener and the search watcher are in
        // place.
        mRecyclerViewF.setAdapter(adapterF);
    }

    /**
     * Fills the dialog from index posicion_final of the parallel lists: textosTitulo shows the
     * description entry rendered as HTML, textosDescripcion shows the title entry, and the image
     * entry is parsed as a drawable id.
     */
    private void showImageDialogF(final int posicion_final){
        final AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
        View dialogView = getLayoutInflater().inflate(R.layout.alert_dialog_with_imageview,null);
        dialog.setView(dialogView);
         dialog.show();

        ImageView imageView1 = dialogView.findViewById(R.id.imageView1);
        ImageButton cerrarImagen = dialogView.findViewById(R.id.cerrarImagen);
        ImageButton favoritosButton = dialogView.findViewById(R.id.favoritosButton);
        ImageButton shareImage = dialogView.findViewById(R.id.shareImage);
        final LinearLayout idForSaveView=dialogView.findViewById(R.id.idForSaveView);
        final TextView textosTitulo=dialogView.findViewById(R.id.textosTitulo);
        final TextView textosDescripcion=dialogView.findViewById(R.id.textosDescripcion);


        // Every entry on this screen is already a favourite, so the button shows a delete icon.
        favoritosButton.setImageResource(R.drawable.ic_delete_forever_black_24dp);// Icono de eliminar
        textosTitulo.setText(Html.fromHtml(mostrarStringResultadosFdescripcion.get(posicion_final)));
        textosDescripcion.setText(mostrarStringResultadosFtitulo.get(posicion_final));
        // Integer.parseInt throws NumberFormatException if the stored image entry is not a decimal
        // number.
        imageView1.setImageResource(Integer.parseInt(mostrarStringResultadosFimagen.get(posicion_final)));
        cerrarImagen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swapping in a new Favoritos before dismissing makes the list reload from the
                // database.
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.replace(R.id.mainFrame, new Favoritos());
                transaction.commit();
                dialog.dismiss();
            }
        });
        shareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Captures the dialog's content block as it is drawn on screen, so the shared PNG
                // matches what the user sees.
                Bitmap b=getBitmapFromView(idForSaveView);
                try {
                    //save image to the external cache
                    File file = new File(getContext().getExternalCacheDir(),"logicchip.png");
                    //create a file to write bitmap data
                    FileOutputStream fOut = new FileOutputStream(file);
                    //compress bitmap
                    b.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                    fOut.flush();
                    fOut.close();
                    // The file is made readable by all and passed as a file Uri so the receiving
                    // app can open it; any exception in this block is only printed, and no message
                    // is shown.
                    file.setReadable(true, false);
                    final Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                    intent.setType("image/png");
                    // The chooser lets the user pick the target app; its result comes back under
                    // CODE_FOR_RESULTF.
                    startActivityForResult(Intent.createChooser(intent, "Share image via"),CODE_FOR_RESULTF);

                }catch(Exception e) {
                    e.printStackTrace();
                }
            }
        });

        favoritosButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the row keyed by this entry's image id string, then reloads the three
                // lists the same way llenarReciclerCodigo does, so they match the database before
                // the screen is rebuilt.
                AdminSQLliteData conexionBDSeleccion = new AdminSQLliteData(getContext());

                conexionBDSeleccion.conectarBD();
                validarEliminarF = conexionBDSeleccion.eliminarRegistroBD(mostrarStringResultadosFimagen.get(posicion_final));
                conexionBDSeleccion.closeBD();
                Toast.makeText(getContext(), R.string.favoritos1, Toast.LENGTH_SHORT).show();
                adapterF.notifyDataSetChanged();
                conexionBDSeleccion.conectarBD();
                cadenaResultadosF = conexionBDSeleccion.consultaBDsoloFavoritos(2);
                mostrarStringResultadosFimagen = conexionBDSeleccion.mostrarResultadosFavoritosImagen(getActivity(),cadenaResultadosF);
                conexionBDSeleccion.closeBD();
                conexionBDSeleccion.conectarBD();
                cadenaResultadosF = conexionBDSeleccion.consultaBDsoloFavoritos(2);
                mostrarStringResultadosFtitulo = conexionBDSeleccion.mostrarResultadosFavoritosTitulo(getActivity(),cadenaResultadosF);
                conexionBDSeleccion.closeBD();
                conexionBDSeleccion.conectarBD();
                cadenaResultadosF = conexionBDSeleccion.consultaBDsoloFavoritos(2);
                mostrarStringResultadosFdescripcion = conexionBDSeleccion.mostrarResultadosFavoritosDescripcion(getActivity(),cadenaResultadosF);
                conexionBDSeleccion.closeBD();
                // Writes the reloaded titles and the stringDescripcion and stringImagen lists to
                // standard output.
                for (String s : mostrarStringResultadosFtitulo) {
                    System.out.println("elemento titulo: " + s);
                }
                for (String s : stringDescripcion) {
                    System.out.println("elemento descripcion: " + s);
                }
                for (String s : stringImagen) {
                    System.out.println("elemento imagen: " + s);
                }
                // Replacing the fragment rebuilds the list from the database, so the deleted entry
                // no longer shows.
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.replace(R.id.mainFrame, new Favoritos());
                transaction.commit();
                dialog.dismiss();
            }
        });
    }

    /**
     * Finds codigo_menu by resolving each string id in Utilidades.stringListcodigos with getString
     * and comparing the text; for example, a match at index 3 breaks the loop with
     * posicion_encontrado 3, and no match leaves it equal to the array length. Title, description
     * and image then come from the Utilidades arrays at that index, not from the database lists,
     * so those arrays must stay aligned.
     */
    private void showImageDialogFilter(final String codigo_menu){
        final AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
        View dialogView = getLayoutInflater().inflate(R.layout.alert_dialog_with_imageview,null);
        dialog.setView(dialogView);
        dialog.show();

        ImageView imageView1 = dialogView.findViewById(R.id.imageView1);
        ImageButton cerrarImagen = dialogView.findViewById(R.id.cerrarImagen);
        ImageButton favoritosButton = dialogView.findViewById(R.id.favoritosButton);
        ImageButton shareImage = dialogView.findViewById(R.id.shareImage);
        final LinearLayout idForSaveView=dialogView.findViewById(R.id.idForSaveView);
        final TextView textosTitulo=dialogView.findViewById(R.id.textosTitulo);
        final TextView textosDescripcion=dialogView.findViewById(R.id.textosDescripcion);


        favoritosButton.setImageResource(R.drawable.ic_delete_forever_black_24dp);// Icono de eliminar
        int posicion_encontrado = 0;

        for (int position_for : Utilidades.stringListcodigos){
            if (getString(position_for).equals(codigo_menu)){
                break;
            }
            posicion_encontrado++;
        }
        // When the code is not in the list (a text stored under another language), the stored
        // favourite is shown as the unfiltered dialog shows it
        if (posicion_encontrado == Utilidades.stringListcodigos.length) {
            dialog.dismiss();
            showImageDialogF(mostrarStringResultadosFdescripcion.indexOf(codigo_menu));
            return;
        }
        System.out.println(String.valueOf(posicion_encontrado) + "  " + codigo_menu);
        // Unlike showImageDialogF, the text here is resolved from string resources in the current
        // locale.
        textosTitulo.setText(Html.fromHtml(getString(Utilidades.stringListcodigos[posicion_encontrado])));
        textosDescripcion.setText(getString(Utilidades.imgListdescripcionreles[posicion_encontrado]));
        imageView1.setImageResource(Utilidades.imgListcodigos[posicion_encontrado]);
        cerrarImagen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.replace(R.id.mainFrame, new Favoritos());
                transaction.commit();
                dialog.dismiss();
            }
        });
        shareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bitmap b=getBitmapFromView(idForSaveView);
                try {
                    //save image to the external cache
                    File file = new File(getContext().getExternalCacheDir(),"logicchip.png");
                    //create a file to write bitmap data
                    FileOutputStream fOut = new FileOutputStream(file);
                    //compress bitmap
                    b.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                    fOut.flush();
                    fOut.close();
                    file.setReadable(true, false);
                    final Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                    intent.setType("image/png");
                    // Same share steps as in showImageDialogF, but the chooser is started with
                    // Codigoreles.CODE_FOR_RESULT.
                    startActivityForResult(Intent.createChooser(intent, "Share image via"),Codigoreles.CODE_FOR_RESULT);

                }catch(Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // posicion_encontrado is changed in the loop, so Java will not let the anonymous listener
        // capture it; this final copy is captured instead.
        final int finalPosicion_encontrado = posicion_encontrado;
        favoritosButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdminSQLliteData conexionBDSeleccion = new AdminSQLliteData(getContext());


                conexionBDSeleccion.conectarBD();
                // Deletes by the resolved title text rather than by image id, since this dialog
                // was located by text.
                validarEliminarF = conexionBDSeleccion.eliminarRegistroBDTitulo(getString(Utilidades.stringListcodigos[finalPosicion_encontrado]));
                conexionBDSeleccion.closeBD();
                Toast.makeText(getContext(), R.string.favoritos1, Toast.LENGTH_SHORT).show();
                adapterF.notifyDataSetChanged();
                conexionBDSeleccion.conectarBD();
                cadenaResultadosF = conexionBDSeleccion.consultaBDsoloFavoritos(2);
                mostrarStringResultadosFimagen = conexionBDSeleccion.mostrarResultadosFavoritosImagen(getActivity(),cadenaResultadosF);
                conexionBDSeleccion.closeBD();
                conexionBDSeleccion.conectarBD();
                cadenaResultadosF = conexionBDSeleccion.consultaBDsoloFavoritos(2);
                mostrarStringResultadosFtitulo = conexionBDSeleccion.mostrarResultadosFavoritosTitulo(getActivity(),cadenaResultadosF);
                conexionBDSeleccion.closeBD();
                conexionBDSeleccion.conectarBD();
                cadenaResultadosF = conexionBDSeleccion.consultaBDsoloFavoritos(2);
                mostrarStringResultadosFdescripcion = conexionBDSeleccion.mostrarResultadosFavoritosDescripcion(getActivity(),cadenaResultadosF);
                conexionBDSeleccion.closeBD();
                for (String s : mostrarStringResultadosFtitulo) {
                    System.out.println("elemento titulo: " + s);
                }
                for (String s : stringDescripcion) {
                    System.out.println("elemento descripcion: " + s);
                }
                for (String s : stringImagen) {
                    System.out.println("elemento imagen: " + s);
                }
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.replace(R.id.mainFrame, new Favoritos());
                transaction.commit();
                dialog.dismiss();
            }
        });
    }

    /**
     * Draws the view into an ARGB_8888 bitmap of its current size, painting the background
     * drawable first, or white when there is none, so transparent areas come out white in the PNG.
     * createBitmap throws IllegalArgumentException if the view has zero width or height, such as
     * before layout.
     */
    private Bitmap getBitmapFromView(View view) {
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        Drawable bgDrawable =view.getBackground();
        if (bgDrawable!=null)
            bgDrawable.draw(canvas);
        else
            canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return returnedBitmap;
    }

    public void onButtonPressed(Uri uri) {

    }

    /**
     * Host activities must implement this; onAttach enforces it.
     */
    public interface OnFragmentInteractionListener {
        void onFavoritosInteraction(String atras);
    }
}

/*
 * Hosts the app's five screens in the mainFrame container and swaps them when a menu item is
 * tapped. onCreate and onOptionsItemSelected only pick a tag and pass it to mostrarFragment, which
 * maps the tag to a new fragment and commits a replace under that tag. The start screen comes from
 * the static Utilidades.fragmentUltimo, so whatever was last stored there decides it.
 */
package com.alretix.juanca.codereles1;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.alretix.juanca.codereles1.linkapps.LinkFragment;
import com.alretix.juanca.codereles1.quiz.Cuestionario;

/**
 * Inicio de la app: muestra en mainFrame la última pantalla que se dejó (los códigos la primera
 * vez) y el menú abre cada una de las cinco pantallas.
 */
public class MainActivity extends AppCompatActivity implements Codigoreles.OnFragmentInteractionListener,
        Acronimos.OnFragmentInteractionListener, Favoritos.OnFragmentInteractionListener,
        LinkFragment.OnFragmentInteractionListener, Cuestionario.OnFragmentInteractionListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // This runs only on a fresh start. After recreation the fragment manager restores the
        // fragment that was in mainFrame, and replacing it here would throw that restored state
        // away.
        if (savedInstanceState == null) {
            mostrarFragment(Utilidades.fragmentUltimo);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each of the five menu items returns true after showing its screen; any other id goes to
        // the superclass.
        switch (item.getItemId()) {
            case R.id.menu_codigos:
                mostrarFragment(Utilidades.fragmentCodigo);
                return true;
            case R.id.menu_acronimos:
                mostrarFragment(Utilidades.fragmentAcronimos);
                return true;
            case R.id.menu_favoritos:
                mostrarFragment(Utilidades.fragmentFavoritos);
                return true;
            case R.id.menu_enlaces:
                mostrarFragment(Utilidades.fragmentListaapps);
                return true;
            case R.id.menu_cuestionario:
                mostrarFragment(Utilidades.fragmentCuestionario);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // pone en mainFrame una pantalla nueva según su tag
    private void mostrarFragment(String tag) {
        Fragment fragment;
        // Tags are compared with equals, so fragmentCodigo, or any tag that matches none of the
        // four branches, ends up on the codes screen.
        if (Utilidades.fragmentAcronimos.equals(tag)) {
            fragment = new Acronimos();
        } else if (Utilidades.fragmentFavoritos.equals(tag)) {
            fragment = new Favoritos();
        } else if (Utilidades.fragmentListaapps.equals(tag)) {
            fragment = new LinkFragment();
        } else if (Utilidades.fragmentCuestionario.equals(tag)) {
            fragment = new Cuestionario();
        } else {
            fragment = new Codigoreles();
        }
        // A new fragment is built on every call, so reopening a screen from the menu starts it
        // over instead of reusing the old instance.
        getSupportFragmentManager().beginTransaction().replace(R.id.mainFrame, fragment, tag).commit();
    }

    @Override
    public void onCodigorelesInteraction(String title) {
    }

    @Override
    public void onAcronimosInteraction(String title) {
    }

    @Override
    public void onFavoritosInteraction(String atras) {
    }

    @Override
    public void onLinkFragmentInteraction(String texto) {
    }

    @Override
    public void onCuestionarioInteraction(String ultimoFragment) {
    }
}

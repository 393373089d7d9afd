package com.alretix.juanca.codereles1;

import com.google.android.gms.ads.InterstitialAd;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Datos y estado compartidos por las pantallas. Las listas de códigos van en el mismo orden:
 * título (stringListcodigos), imagen (imgListcodigos) y descripción (imgListdescripcionreles).
 */
public class Utilidades {

    // 1 = usuario de pago, 2 = gratis (con anuncios)
    public static int VARIABLECOMPRA;
    // 1 = lista, otro valor = cuadrícula
    public static int visualizacion = 1;

    // Tags de los fragments
    public static final String fragmentCodigo = "fragmentCodigo";
    public static final String fragmentAcronimos = "fragmentAcronimos";
    public static final String fragmentFavoritos = "fragmentFavoritos";
    public static final String fragmentListaapps = "fragmentListaapps";
    public static final String fragmentCuestionario = "fragmentCuestionario";
    // el último fragment que se dejó; al inicio, los códigos
    public static String fragmentUltimo = fragmentCodigo;

    public static int[] stringListcodigos = {R.string.codigo21, R.string.codigo25, R.string.codigo27,
            R.string.codigo32, R.string.codigo37, R.string.codigo46, R.string.codigo47, R.string.codigo49,
            R.string.codigo50, R.string.codigo51, R.string.codigo59, R.string.codigo67, R.string.codigo79,
            R.string.codigo81, R.string.codigo86, R.string.codigo87};

    public static int[] imgListcodigos = {R.drawable.rele21, R.drawable.rele25, R.drawable.rele27,
            R.drawable.rele32, R.drawable.rele37, R.drawable.rele46, R.drawable.rele47, R.drawable.rele49,
            R.drawable.rele50, R.drawable.rele51, R.drawable.rele59, R.drawable.rele67, R.drawable.rele79,
            R.drawable.rele81, R.drawable.rele86, R.drawable.rele87};

    public static int[] imgListdescripcionreles = {R.string.descripcion21, R.string.descripcion25,
            R.string.descripcion27, R.string.descripcion32, R.string.descripcion37, R.string.descripcion46,
            R.string.descripcion47, R.string.descripcion49, R.string.descripcion50, R.string.descripcion51,
            R.string.descripcion59, R.string.descripcion67, R.string.descripcion79, R.string.descripcion81,
            R.string.descripcion86, R.string.descripcion87};

    public static int[] stringListacronimos = {R.string.acronimo_ansi, R.string.acronimo_ieee,
            R.string.acronimo_iec, R.string.acronimo_tc, R.string.acronimo_tt, R.string.acronimo_ied,
            R.string.acronimo_scada, R.string.acronimo_rtu, R.string.acronimo_pmu, R.string.acronimo_hmi,
            R.string.acronimo_sotf, R.string.acronimo_bf};

    // el cuestionario pregunta por el código de cada imagen de relé
    public static int[] imgListcuestionario = imgListcodigos;
    public static int[] stringListcuestionario = stringListcodigos;

    static int contadorInterstitial = 0;

    // fecha y hora como texto que se ordena igual que el tiempo
    public static String getDateTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    public static void showInterstitial(InterstitialAd interstitialAd) {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    // muestra el anuncio una vez cada "cada" toques, solo mientras compra sea gratis
    public static void mostrarInterstitial(int cada, InterstitialAd interstitialAd, int compra, int gratis) {
        if (compra == gratis && ++contadorInterstitial % cada == 0) {
            showInterstitial(interstitialAd);
        }
    }
}

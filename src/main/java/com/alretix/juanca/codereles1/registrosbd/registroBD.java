/*
 * Holds the image, index and title of one stored favourite as strings, each filled in through its
 * own setter.
 */
package com.alretix.juanca.codereles1.registrosbd;

/**
 * Un favorito leído de la tabla tcodigosReles.
 */
public class registroBD {
    String imagen;
    String indice;
    String titulo;

    public void setImagen(String imagen) {
        this.imagen = imagen;
    }

    public void setIndice(String indice) {
        this.indice = indice;
    }

    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }
}

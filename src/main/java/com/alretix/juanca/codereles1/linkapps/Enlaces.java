/*
 * Plain holder for one link entry: a display name, a URL and an image reference, read through
 * getters by the adapter.
 */
package com.alretix.juanca.codereles1.linkapps;

public class Enlaces {
    String nombre;
    String link;
    String imagen;

    /**
     * The no-argument constructor lets Firebase build instances in
     * snapshot.getValue(Enlaces.class).
     */
    public Enlaces() {

    }

    public Enlaces(String link, String nombre, String imagen) {
        this.nombre = nombre;
        this.link = link;
        this.imagen = imagen;
    }
    public String getNombre() {
        return nombre;
    }

    public String getLink() {
        return link;
    }

    public String getImagen() {
        return imagen;
    }

    @Override
    public String toString() {
        return "Enlaces{" +
                ", nombre='" + nombre + '\'' +
                ", url='" + link + '\'' +
                ", imagen='" + imagen + '\'' +
                '}';
    }
}

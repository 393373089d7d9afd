/*
 * Holds one quiz item as indices into the shared code-name and image arrays: four options in
 * button order, plus respuesta, imagen and pregunta.
 */
package com.alretix.juanca.codereles1.quiz;

public class pregunta {
    boolean evaluacion = false;
    public int opcion1, opcion2, opcion3, opcion4, pregunta, respuesta;
    int imagen;

    /**
     * The argument order differs from the fields: respuesta comes before imagen and pregunta.
     */
    public pregunta(int opcion1, int opcion2, int opcion3, int opcion4, int respuesta, int imagen, int pregunta) {
        this.opcion1 = opcion1;
        this.opcion2 = opcion2;
        this.opcion3 = opcion3;
        this.opcion4 = opcion4;
        this.respuesta = respuesta;
        this.imagen = imagen;
        this.pregunta = pregunta;
    }

    /**
     * Returns opcion1, like the other get methods here.
     */
    public int getOpcion1() {

        return opcion1;
    }

    public int getOpcion2() {
        return opcion2;
    }

    public int getOpcion3() {
        return opcion3;
    }

    public int getOpcion4() {
        return opcion4;
    }

    public int getImagen() {
        return imagen;
    }
}

package com.alretix.juanca.codereles1.billing;

/**
 * Resultado de una operación de facturación: código de respuesta y mensaje.
 */
public class IabResult {
    int mResponse;
    String mMessage;

    public IabResult(int response, String message) {
        mResponse = response;
        mMessage = message;
    }

    public String getMessage() { return mMessage; }
}

package com.alretix.juanca.codereles1.billing;

/**
 * Excepción que se lanza cuando se produce un error en el proceso de facturación.
 */
public class IabException extends Exception {
    IabResult mResult;

    public IabException(IabResult r) {
        this(r, null);
    }
    public IabException(int response, String message) {
        this(new IabResult(response, message));
    }
    /**
     * The exception message is taken from the result, and the result stays reachable through
     * getResult(). Callers without a cause pass null through the shorter constructors.
     */
    public IabException(IabResult r, Exception cause) {
        super(r.getMessage(), cause);
        mResult = r;
    }
    public IabException(int response, String message, Exception cause) {
        this(new IabResult(response, message), cause);
    }

    /** Devuelve el IabResult asociado a esta excepción */
    public IabResult getResult() { return mResult; }
}

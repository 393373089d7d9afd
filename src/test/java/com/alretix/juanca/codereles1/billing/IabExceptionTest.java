/*
 * Checks that an IabException built from a code, a message and a cause gives that message both
 * directly and through its result, and keeps the same cause object.
 */
package com.alretix.juanca.codereles1.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class IabExceptionTest {

    @Test
    public void carriesItsResultAndMessage() {
        IllegalStateException causa = new IllegalStateException();
        IabException error = new IabException(6, "Error en la compra", causa);

        assertEquals("Error en la compra", error.getMessage());
        assertEquals("Error en la compra", error.getResult().getMessage());
        assertSame(causa, error.getCause());
    }
}

/*
 * Exposes the integer resource ID of the network_security_config XML resource.
 */
package com.fenterex.app.librarycore;

public final class R$xml {
    public static final int network_security_config = 2131951618;

    private R$xml() {
    }
}

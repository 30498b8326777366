/*
 * Hands out the shared InfoRepository singleton.
 */
package com.eltetix.kjq.information.data.http;

public class InfoInjection {
    public static InfoRepository provideUserRepository() {
        return InfoRepository.getInstance();
    }
}

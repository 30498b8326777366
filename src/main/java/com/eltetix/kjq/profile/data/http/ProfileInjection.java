/*
 * Supplies the shared ProfileRepository singleton to callers that need one.
 */
package com.eltetix.kjq.profile.data.http;

public class ProfileInjection {
    public static ProfileRepository provideUserRepository() {
        return ProfileRepository.getInstance();
    }
}

// Stand-in for Play services' com.google.android.gms.auth.api.signin.GoogleSignInAccount: an email and an id token
// made from it, so one account keeps one token.
package com.google.android.gms.auth.api.signin;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class GoogleSignInAccount {
    private final String email;

    GoogleSignInAccount(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    /**
     * Never expires, unlike Google's JWTs.
     */
    public String getIdToken() {
        return "google-" + UUID.nameUUIDFromBytes(email.getBytes(StandardCharsets.UTF_8));
    }
}

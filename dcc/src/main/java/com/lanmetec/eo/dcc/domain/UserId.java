package com.lanmetec.eo.dcc.domain;

/**
 * The user on whose behalf DCS is called; its id is the IDP access token sent with every request.
 */
public class UserId {

    private final String id;

    public UserId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}

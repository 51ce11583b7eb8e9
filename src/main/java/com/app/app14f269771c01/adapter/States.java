package com.app.app14f269771c01.adapter;

/**
 * Pairs a display name with an id; both are set once in the constructor and exposed read-only.
 */
public class States {

    private String Fullname;
    private String id;

    public States(String Fullname, String id) {
        this.Fullname = Fullname;
        this.id = id;
    }

    public String getFullname() {
        return Fullname;
    }

    public String getId() {
        return id;
    }
}

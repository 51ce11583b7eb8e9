/*
 * Holds four strings with plain getters and setters; nothing is checked, and every field stays
 * null until its setter runs, so readers must handle null.
 */
package com.app.app14f269771c01.adapter;

/**
 * Slider entry: Home stores title in email, bgcolor in date and textcolor in mobile.
 */
public class User {

    private String email;
    private String date;
    private String mobile;
    private String file;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }
}

package com.app.app14f269771c01.adapter;

/**
 * One row of a server list. Screens reuse image for other fields: an item's id, its cat_id or its
 * last_date.
 */
public class Category {

    private String id;
    private String name;
    private String image;
    private boolean ad;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setAd(boolean ad) {
        this.ad = ad;
    }
}

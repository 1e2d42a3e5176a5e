/*
 * One category in the strip: a fixed id, name and image, plus a selected flag that
 * Categoryadaptermusic rewrites on each tap.
 */
package com.garterix.scratch.realcash.model;

public class Category {

    private String categoryId;
    private String categoryName;
    private String categoryImage;
    /**
     * Drives the accent background; the adapter sets it true on the tapped category and false on
     * every other.
     */
    private boolean selected;

    public Category(String categoryId, String categoryName, String categoryImage, boolean selected) {
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.categoryImage = categoryImage;
        this.selected = selected;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryImage() {
        return categoryImage;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

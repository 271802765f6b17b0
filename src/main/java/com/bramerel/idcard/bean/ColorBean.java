/*
 * Plain holder for one background colour option, filled field by field through its setters;
 * nothing is checked, so an unset name stays null and unset ids stay 0.
 */
package com.bramerel.idcard.bean;

/**
 * A background colour choice: its name, swatch drawable and ARGB colour.
 */
public class ColorBean {
    private String name;
    private int imageId;
    private int colorId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public int getColorId() {
        return colorId;
    }

    public void setColorId(int colorId) {
        this.colorId = colorId;
    }
}

package com.bramerel.idcard.bean;

/**
 * A folder of saved photos: its name, path and the first photo in it.
 */
public class MyPhotosBean {
    private String name;
    private String path;
    private String firstPhoto;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getFirstPhoto() {
        return firstPhoto;
    }

    public void setFirstPhoto(String firstPhoto) {
        this.firstPhoto = firstPhoto;
    }
}

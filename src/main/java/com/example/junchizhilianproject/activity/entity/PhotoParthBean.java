/*
 * Holds one string, photoPaths, with a getter and setter; toString prints it inside a
 * PhotoParthBean label.
 */
package com.example.junchizhilianproject.activity.entity;

public class PhotoParthBean {

    private String photoPaths;

    public String getPhotoPaths() {
        return photoPaths;
    }

    public void setPhotoPaths(String photoPaths) {
        this.photoPaths = photoPaths;
    }

    @Override
    public String toString() {
        return "PhotoParthBean{" +
                "photoPaths='" + photoPaths + '\'' +
                '}';
    }
}

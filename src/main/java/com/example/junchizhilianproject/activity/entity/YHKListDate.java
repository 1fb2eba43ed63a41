/*
 * Pairs a name string, binkname, with a boolean flag isChcek, which is false until setChcek
 * changes it; toString prints both values.
 */
package com.example.junchizhilianproject.activity.entity;

public class YHKListDate {
    private String binkname;


    private boolean isChcek;

    public String getBinkname() {
        return binkname;
    }

    public void setBinkname(String binkname) {
        this.binkname = binkname;
    }

    public boolean isChcek() {
        return isChcek;
    }

    public void setChcek(boolean chcek) {
        isChcek = chcek;
    }

    @Override
    public String toString() {
        return "YHKListDate{" +
                "binkname='" + binkname + '\'' +
                ", isChcek=" + isChcek +
                '}';
    }
}

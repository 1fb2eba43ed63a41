/*
 * Both counts are strings that TuijianyoujiangFragment puts straight into labels, so a count
 * missing from the reply is shown as the text null rather than zero.
 */
package com.example.junchizhilianproject.activity.entity;

import java.io.Serializable;

/**
 * 邀请人数：直接邀请（一级）和间接邀请（二级）
 */
public class UserRewardBean implements Serializable {
    private String levelOneCount;
    private String levelTwoCount;

    public String getLevelOneCount() {
        return levelOneCount;
    }

    public void setLevelOneCount(String levelOneCount) {
        this.levelOneCount = levelOneCount;
    }

    public String getLevelTwoCount() {
        return levelTwoCount;
    }

    public void setLevelTwoCount(String levelTwoCount) {
        this.levelTwoCount = levelTwoCount;
    }
}

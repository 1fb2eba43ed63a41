package com.example.junchizhilianproject.activity.entity;

import java.io.Serializable;

public class UserRewardBean implements Serializable {
}

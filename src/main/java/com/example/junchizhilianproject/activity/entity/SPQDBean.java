/*
 * Empty Serializable class with no fields or methods of its own.
 */
package com.example.junchizhilianproject.activity.entity;

import java.io.Serializable;

public class SPQDBean implements Serializable {
}

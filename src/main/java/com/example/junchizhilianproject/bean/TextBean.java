/*
 * Empty class that implements Serializable and holds no fields or methods.
 */
package com.example.junchizhilianproject.bean;

import java.io.Serializable;

public class TextBean implements Serializable {
}

/*
 * Serializable class that declares no fields or methods at all.
 */
package com.example.junchizhilianproject.activity.entity;

import java.io.Serializable;

public class YELSDate implements Serializable {
}

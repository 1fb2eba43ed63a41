/*
 * Empty Serializable type with no fields, methods or state of its own.
 */
package com.example.junchizhilianproject.activity.bin;

import java.io.Serializable;

public class MainBean implements Serializable {
}

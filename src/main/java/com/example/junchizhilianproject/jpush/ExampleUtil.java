/*
 * Checks push tags and aliases against one precompiled pattern, rejecting null before matching.
 */
package com.example.junchizhilianproject.jpush;

import java.util.regex.Pattern;

public class ExampleUtil {

    /**
     * Compiled once and reused; the + quantifier means an empty string never matches.
     */
    private static final Pattern TAG_ALIAS = Pattern.compile("^[\u4E00-\u9FA50-9a-zA-Z_!@#$&*+=.|]+$");

    /**
     * tag 与 alias 只能是字母、数字、汉字和 _!@#$&*+=.|
     */
    public static boolean isValidTagAndAlias(String s) {
        return s != null && TAG_ALIAS.matcher(s).matches();
    }
}

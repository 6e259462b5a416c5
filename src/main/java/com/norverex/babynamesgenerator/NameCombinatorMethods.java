/*
 * Stateless static string helpers, so they can be called from any thread and in any order.
 */
package com.norverex.babynamesgenerator;

import java.text.Normalizer;

/**
 * String helpers for the two steps of the name search in HomeFragment.
 */
public class NameCombinatorMethods {

    /**
     * Private, so the class cannot be instantiated outside itself.
     */
    private NameCombinatorMethods() {
    }

    /**
     * True when the name holds only letters (accented ones too), spaces and hyphens.
     */
    public static boolean onlyLettersAndSpaces(String name) {
        // matches must cover the whole string and + needs at least one character, so "" gives
        // false, as do digits, dots and apostrophes; "Anne-Marie" gives true.
        return name.matches("[\\p{L}\\p{M} -]+");
    }

    /**
     * Drops diacritics, so "José" becomes "Jose".
     */
    public static String RemoveAccent(String name) {
        // NFD splits "é" into "e" plus a combining mark, and removing every \p{M} leaves "e";
        // letters without marks pass through unchanged.
        return Normalizer.normalize(name, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
    }

    /**
     * Keeps each character at its first appearance only, letters compared without regard to case,
     * so "EvaAva" becomes "Eva".
     */
    public static String removeDoubleCharacters(String name) {
        StringBuilder result = new StringBuilder();
        for (char c : name.toCharArray()) {
            // The check lower-cases the result built so far. For "EvaAva": E, v and a are kept,
            // then A matches a, v matches v and a matches a, leaving "Eva". The first spelling
            // seen wins, so "AaB" gives "AB".
            if (result.toString().toLowerCase().indexOf(Character.toLowerCase(c)) < 0) {
                result.append(c);
            }
        }
        return result.toString();
    }
}

package com.garbetro.ytlike.utils;

/**
 * Provided by ApiModule; nothing in the app calls on it yet.
 */
public class SecurityUtils {
}

/*
 * Holds one static mutable flag, seen by every later reader in the same process.
 */
package com.dalvitor.app.activity;

/**
 * App-wide switches. isStartAD stays false until the mock switch turns ads on.
 */
public class C {

    public static boolean isStartAD = false;
}

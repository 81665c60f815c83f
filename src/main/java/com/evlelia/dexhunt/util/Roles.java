package com.evlelia.dexhunt.util;

/** Roller */
public enum Roles { DEXTER, POTENTIAL, NONE }

/*
 * Holds the mod's identifier string and a shared logger named after it.
 */
package com.quanetix.playerfinder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PlayerFinder {
    public static final String MOD_ID = "player-finder";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
}

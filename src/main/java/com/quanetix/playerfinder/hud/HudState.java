/*
 * Holds the nearest-player readout as static volatile fields, so values written on one thread are
 * visible to the HUD renderer, which draws only while hasData is true.
 */
package com.quanetix.playerfinder.hud;

public class HudState {
    public static volatile String nearestPlayerName = "";
    public static volatile float distance = 0;
    public static volatile String directionArrow = "";
    public static volatile int otherPlayerCount = 0;
    public static volatile boolean hasData = false;
    public static volatile int textColor = 0xFFFFFF; // RGB color

    /**
     * Clears hasData first so the renderer stops drawing; textColor keeps its value.
     */
    public static void reset() {
        hasData = false;
        nearestPlayerName = "";
        distance = 0;
        directionArrow = "";
        otherPlayerCount = 0;
    }
}

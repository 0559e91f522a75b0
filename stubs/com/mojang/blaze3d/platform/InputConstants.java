// Stand-in for the game's input constants: the kind of key a mapping binds.
package com.mojang.blaze3d.platform;

public final class InputConstants {
    public enum Type {
        /**
         * The game's Type also has SCANCODE and MOUSE.
         */
        KEYSYM
    }
}

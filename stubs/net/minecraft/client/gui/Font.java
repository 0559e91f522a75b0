// Stand-in for the game's font: 6 pixels a character, a § formatting code not counted.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class Font {
    public int width(String text) {
        return 6 * text.replaceAll("§.", "").length();
    }

    public int width(Component text) {
        return width(text.getString());
    }
}

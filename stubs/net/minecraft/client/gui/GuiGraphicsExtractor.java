// Stand-in for the game's 2D drawing: prints each call on a line instead of drawing it.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class GuiGraphicsExtractor {
    private final int width, height;

    public GuiGraphicsExtractor(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int guiWidth() {
        return width;
    }

    public int guiHeight() {
        return height;
    }

    public void text(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        print("text \"" + text.getString() + "\" " + x + "," + y + " " + hex(color) + (dropShadow ? " shadow" : ""));
    }

    public void text(Font font, Component text, int x, int y, int color) {
        text(font, text, x, y, color, false);
    }

    public void centeredText(Font font, Component text, int x, int y, int color) {
        text(font, text, x - font.width(text) / 2, y, color);
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        print("fill " + x1 + "," + y1 + " " + x2 + "," + y2 + " " + hex(color));
    }

    public void horizontalLine(int x1, int x2, int y, int color) {
        print("hline " + x1 + "," + y + " " + x2 + "," + y + " " + hex(color));
    }

    public void verticalLine(int x, int y1, int y2, int color) {
        print("vline " + x + "," + y1 + " " + x + "," + y2 + " " + hex(color));
    }

    public void widget(Component label, int x, int y, int width, int height) {
        print("widget \"" + label.getString() + "\" " + x + "," + y + " " + width + "x" + height);
    }

    private static void print(String line) {
        System.out.println(line);
    }

    private static String hex(int color) {
        return String.format("#%08X", color);
    }
}

// Stand-in for the game client: the local player, the world, the GUI and the font. Each change of
// screen prints as "screen TITLE" or "screen none".
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
    /**
     * Fixed here, whereas the game's follows the window.
     */
    public static final int GUI_WIDTH = 400, GUI_HEIGHT = 240;
    private static final Minecraft INSTANCE = new Minecraft();

    public LocalPlayer player;
    public ClientLevel level;
    public final Gui gui = new Gui();
    public final Font font = new Font();

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public void setScreenAndShow(Screen screen) {
        gui.screen = screen;
        if (screen == null) {
            System.out.println("screen none");
            return;
        }
        System.out.println("screen " + screen.getTitle().getString());
        screen.init(this, GUI_WIDTH, GUI_HEIGHT);
    }
}

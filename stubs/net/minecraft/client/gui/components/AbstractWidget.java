// Stand-in for the game's widget: a labelled box on a screen that takes clicks and drags.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    protected final int x, y, width, height;
    private Component message;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public void setMessage(Component message) {
        this.message = message;
    }

    public boolean isMouseOver(double mouseX, double mouseY) {
        // Checks bounds only; the game's widget must also be active and visible.
        return mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
    }

    public void onClick(double mouseX) {
    }

    public void onDrag(double mouseX) {
    }

    public void extractRenderState(GuiGraphicsExtractor context) {
        context.widget(message, x, y, width, height);
    }
}

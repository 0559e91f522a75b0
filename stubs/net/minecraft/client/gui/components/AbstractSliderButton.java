// Stand-in for the game's slider: value runs from 0 at its left edge to 1 at its right edge.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public abstract class AbstractSliderButton extends AbstractWidget {
    protected double value;

    public AbstractSliderButton(int x, int y, int width, int height, Component message, double value) {
        super(x, y, width, height, message);
        this.value = value;
    }

    protected abstract void updateMessage();

    protected abstract void applyValue();

    @Override
    public void onClick(double mouseX) {
        // The game's leaves 4 pixels at each end.
        value = Math.max(0.0, Math.min(1.0, (mouseX - x) / width));
        applyValue();
        updateMessage();
    }

    @Override
    public void onDrag(double mouseX) {
        onClick(mouseX);
    }
}

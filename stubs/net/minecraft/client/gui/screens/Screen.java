// Stand-in for the game's screen: its widgets, drawing them, and the left mouse button on them.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component title;
    protected Minecraft minecraft;
    protected Font font;
    public int width, height;
    private final List<AbstractWidget> widgets = new ArrayList<>();
    private AbstractWidget dragged;

    protected Screen(Component title) {
        this.title = title;
    }

    public Component getTitle() {
        return title;
    }

    /** Called by the game each time it shows this screen. */
    public void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.font = minecraft.font;
        this.width = width;
        this.height = height;
        widgets.clear();
        init();
    }

    protected void init() {
    }

    protected <T extends AbstractWidget> T addRenderableWidget(T widget) {
        widgets.add(widget);
        return widget;
    }

    public void extractRenderState(GuiGraphicsExtractor context, int mouseX, int mouseY, float delta) {
        for (AbstractWidget widget : widgets) {
            widget.extractRenderState(context);
        }
    }

    public void onClose() {
        minecraft.setScreenAndShow(null);
    }

    public boolean mouseClicked(MouseButtonEvent click, boolean doubled) {
        for (AbstractWidget widget : widgets) {
            if (click.button() == 0 && widget.isMouseOver(click.x(), click.y())) {
                dragged = widget;
                widget.onClick(click.x());
                return true;
            }
        }
        return false;
    }

    public boolean mouseReleased(MouseButtonEvent click) {
        dragged = null;
        return false;
    }

    public boolean mouseDragged(MouseButtonEvent click, double deltaX, double deltaY) {
        if (dragged == null) {
            return false;
        }
        dragged.onDrag(click.x());
        return true;
    }
}

// Stand-in for the game: loads the mod named in fabric.mod.json, then plays the host's part on the
// lines typed on standard input (see the README).
package net.minecraft.client.main;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElement;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class Main {
    private static final CommandDispatcher<FabricClientCommandSource> DISPATCHER = new CommandDispatcher<>();
    private static final FabricClientCommandSource CHAT = new FabricClientCommandSource() {
        @Override
        public void sendFeedback(Component message) {
            System.out.println("chat " + message.getString());
        }

        @Override
        public void sendError(Component message) {
            System.out.println("chat error " + message.getString());
        }
    };
    private static int mouseX, mouseY;

    /**
     * The args are ignored here, unlike the game's Main, which reads its launch options from them
     * before it starts the client.
     */
    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            handle(line.trim());
        }
    }

    /** Loads the mod's client entrypoints, registers its commands and puts the local player in a level. */
    public static void start() throws Exception {
        JsonObject mod;
        try (Reader reader = new InputStreamReader(Main.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            mod = JsonParser.parseReader(reader).getAsJsonObject();
        }
        for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("client")) {
            Class<?> type = Class.forName(entrypoint.getAsString());
            ((ClientModInitializer) type.getDeclaredConstructor().newInstance()).onInitializeClient();
        }
        for (ClientCommandRegistrationCallback callback : ClientCommandRegistrationCallback.EVENT.listeners()) {
            callback.register(DISPATCHER, new CommandBuildContext() { });
        }
        Minecraft minecraft = Minecraft.getInstance();
        minecraft.player = new LocalPlayer("Player");
        minecraft.level = new ClientLevel();
        minecraft.level.players().add(minecraft.player);
    }

    public static void handle(String line) {
        Minecraft minecraft = Minecraft.getInstance();
        Screen screen = minecraft.gui.screen();
        String[] words = line.split(" +");
        if (line.startsWith("/")) {
            try {
                DISPATCHER.execute(line.substring(1), CHAT);
            } catch (IllegalArgumentException e) {
                CHAT.sendError(Component.literal(e.getMessage()));
            }
            return;
        }
        switch (words[0]) {
            case "me" -> {
                place(minecraft.player, words, 1);
                minecraft.player.yRot = Float.parseFloat(words[4]);
            }
            case "player" -> {
                Player player = minecraft.level.players().stream()
                        .filter(p -> p.getName().getString().equals(words[1])).findFirst().orElse(null);
                if (player == null) {
                    player = new Player(words[1]);
                    minecraft.level.players().add(player);
                }
                place(player, words, 2);
                List<String> states = List.of(words).subList(5, words.length);
                player.sneaking = states.contains("sneak");
                player.spectator = states.contains("spectator");
                player.invisible = states.contains("invisible");
            }
            case "key" -> {
                if (words[1].equals("ESC")) {
                    if (screen != null) {
                        screen.onClose();
                    }
                } else if (screen == null) {
                    // A letter's GLFW key code is its upper-case character.
                    for (KeyMapping key : KeyMappingHelper.REGISTERED) {
                        if (key.matches(words[1].toUpperCase().charAt(0))) {
                            key.click();
                        }
                    }
                }
            }
            case "tick" -> {
                for (ClientTickEvents.EndTick listener : ClientTickEvents.END_CLIENT_TICK.listeners()) {
                    listener.onEndTick(minecraft);
                }
            }
            case "frame" -> {
                GuiGraphicsExtractor context = new GuiGraphicsExtractor(Minecraft.GUI_WIDTH, Minecraft.GUI_HEIGHT);
                for (HudElement element : HudElementRegistry.ELEMENTS.values()) {
                    element.extractRenderState(context, new DeltaTracker() { });
                }
                if (screen != null) {
                    screen.extractRenderState(context, mouseX, mouseY, 0);
                }
            }
            case "click", "drag", "release" -> {
                int x = Integer.parseInt(words[1]), y = Integer.parseInt(words[2]);
                MouseButtonEvent event = new MouseButtonEvent(x, y, 0);
                if (screen != null) {
                    switch (words[0]) {
                        case "click" -> screen.mouseClicked(event, false);
                        case "drag" -> screen.mouseDragged(event, x - mouseX, y - mouseY);
                        default -> screen.mouseReleased(event);
                    }
                }
                mouseX = x;
                mouseY = y;
            }
            default -> System.out.println("unknown line: " + line);
        }
    }

    private static void place(Player player, String[] words, int from) {
        player.x = Double.parseDouble(words[from]);
        player.y = Double.parseDouble(words[from + 1]);
        player.z = Double.parseDouble(words[from + 2]);
    }
}

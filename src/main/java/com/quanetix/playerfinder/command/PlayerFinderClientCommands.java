/*
 * Registers a client-side /pfcolor command that turns its single word argument into an opaque ARGB
 * color, stores it in the shared mod config and saves the config. With no argument the command
 * only prints a usage line. Parsing tries a six-digit hex form first and falls back to a fixed
 * table of color names, returning null when neither matches.
 */
package com.quanetix.playerfinder.command;

import com.quanetix.playerfinder.config.ModConfig;
import com.mojang.brigadier.arguments.StringArgumentType;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.minecraft.network.chat.Component;

@Environment(EnvType.CLIENT)
public final class PlayerFinderClientCommands {

    /**
     * Adds a callback to the client command registration event, so the command tree is built when
     * the dispatcher is handed out, not at call time.
     */
    public static void register() {
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> {
            dispatcher.register(ClientCommandManager.literal("pfcolor")
                .then(ClientCommandManager.argument("hex", StringArgumentType.word())
                    .executes(ctx -> {
                        String arg = StringArgumentType.getString(ctx, "hex");
                        Integer rgb = parseColor(arg);
                        FabricClientCommandSource src = ctx.getSource();
                        // Returning 0 reports failure to Brigadier and leaves the stored color
                        // unchanged.
                        if (rgb == null) {
                            src.sendError(Component.literal("Invalid color. Use #RRGGBB or a color name."));
                            return 0;
                        }
                        // The color is set on the config instance before save is called, so the
                        // written file holds the new value.
                        ModConfig.get().textColor = rgb;
                        ModConfig.save();
                        src.sendFeedback(Component.literal("Player Finder color set."));
                        return 1;
                    })
                )
                .executes(ctx -> {
                    ctx.getSource().sendFeedback(Component.literal("Usage: /pfcolor <#RRGGBB|name>"));
                    return 1;
                })
            );
        });
    }

    /**
     * Strips at most one leading '#', requires exactly six remaining characters and parses each
     * pair in base 16; for example "#FFA500" gives r=255, g=165, b=0. Any parse exception yields
     * null so the caller can try names instead.
     */
    private static Integer parseHex(String s) {

        try {
            String t = s.startsWith("#") ? s.substring(1) : s;
            if (t.length() != 6) return null;
            int r = Integer.parseInt(t.substring(0,2),16);
            int g = Integer.parseInt(t.substring(2,4),16);
            int b = Integer.parseInt(t.substring(4,6),16);

            // The alpha byte is always forced to FF, making every parsed color fully opaque:
            // 255,165,0 becomes 0xFFFFA500.
            return 0xFF000000 | (r<<16) | (g<<8) | b;
        } catch (Exception e) { return null; }
    }

    private static Integer parseName(String s) {

        // Lowercasing makes names case-insensitive, so "Red" and "RED" both match; unknown names
        // return null.
        String k = s.toLowerCase();
        switch (k) {
            case "red": return 0xFFFF0000;
            case "green": return 0xFF00FF00;
            case "blue": return 0xFF0000FF;
            case "yellow": return 0xFFFFFF00;
            case "white": return 0xFFFFFFFF;
            case "black": return 0xFF000000;
            case "cyan": return 0xFF00FFFF;
            case "magenta": return 0xFFFF00FF;
            case "purple": return 0xFF800080;
            case "orange": return 0xFFFFA500;
            case "pink": return 0xFFFFC0CB;
            case "gray": return 0xFF808080;
            case "lightgray": return 0xFFD3D3D3;
            case "lime": return 0xFF32CD32;
            default: return null;
        }
    }

    private static Integer parseColor(String s) {

        // Hex is tried first, so a string made of six hex digits is never looked up as a name.
        Integer byHex = parseHex(s);
        if (byHex != null) return byHex;
        return parseName(s);
    }
}

package com.quanetix.playerfinder;

import static com.quanetix.playerfinder.StandInGame.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.quanetix.playerfinder.config.ModConfig;
import com.quanetix.playerfinder.hud.HudState;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PlayerFinderTest {
    private static final Path CONFIG_FILE = Path.of("run", "config", "player-finder.json");

    @BeforeEach
    void setUp() {
        StandInGame.reset();
    }

    /** The text of the HUD line a tick and a frame draw, or "" when nothing is drawn. */
    private static String hud() {
        String out = run("tick", "frame");
        // Takes what lies between the first and the last quote, so a line such as text "Alex - 9.0
        // blocks | ↑" followed by position and colour gives only the words inside.
        return out.isEmpty() ? "" : out.substring(out.indexOf('"') + 1, out.lastIndexOf('"'));
    }

    private static String configFile() throws IOException {
        return Files.readString(CONFIG_FILE);
    }

    @Test
    void hudDrawsNearestValidPlayerAtConfigPositionAndColour() {
        // get() hands back the one shared instance the HUD reads, so setting its fields changes
        // the drawing without a save.
        ModConfig.get().textColor = 0x123456;
        ModConfig.get().hudY = 0.25f;
        // Alex is 5 blocks away at 3 and 4. Looking along +Z puts +X on the left, so he is ahead
        // and to the left, shown as ↖. Ghost sneaks and is skipped, which leaves Bob as the 1 more
        // player.
        String out = run("player Alex 3 0 4", "player Bob 10 0 0", "player Ghost 1 0 1 sneak", "tick", "frame");
        // 37 characters of 6 pixels, centred on 0.5 of 400, top at 0.25 of 240.
        assertEquals("text \"Alex - 5.0 blocks | ↖ | 1 more player\" 89,60 #FF123456 shadow\n", out);
    }

    @Test
    void toggleKeyHidesAndClearsHudThenBringsItBack() {
        run("player Alex 3 0 4", "tick");
        // The key and the next tick together print the overlay message that reports the new state.
        assertEquals("overlay Player Finder: Disabled\n", run("key O", "tick"));
        assertEquals("", run("frame"));
        assertFalse(HudState.hasData);
        assertEquals("", HudState.nearestPlayerName);
        assertTrue(run("key O", "tick", "frame").startsWith("overlay Player Finder: Enabled\ntext \"Alex - 5.0 blocks"));
    }

    @Test
    void menuKeyOpensMenuWhoseButtonsOpenScreensAndCloseReturns() {
        assertEquals("screen Player Finder Menu\n", run("key P", "tick"));
        assertEquals("screen HUD Editor\nscreen Player Finder Menu\n", run("click 200 90", "key ESC"));
        assertEquals("screen Color Settings\nscreen Player Finder Menu\n", run("click 200 115", "click 200 155"));
        assertEquals("screen none\n", run("click 200 155"));
    }

    @Test
    void colorSettingsSavesSliderColourAndReturnsToMenu() throws IOException {
        run("key P", "tick", "click 200 115");
        // Red dragged past its right end, green clicked at its middle, blue at its left end.
        String out = run("click 150 70", "drag 350 70", "release 350 70", "click 200 95", "click 100 120", "frame");
        // Green at half of 255 is 127.5 and shows as 7F, so the channel is cut down, not rounded.
        // Red 255 and blue 0 then make FF7F00, drawn with full alpha.
        assertTrue(out.contains("text \"Preview Text\" 164,30 #FFFF7F00"));
        assertEquals("screen Player Finder Menu\n", run("click 200 155"));
        assertEquals(0xFF7F00, ModConfig.get().textColor);
        assertTrue(configFile().contains("\"textColor\": 16744192"));
    }

    @Test
    void hudEditorDragAppliesSavesEscapeDiscardsAndResetRestoresDefaults() throws IOException {
        run("key P", "tick", "click 200 90");
        // The sample box is grabbed 84 and 6 pixels from the text's corner.
        run("click 200 30", "drag 150 90", "release 150 90");
        // The text's corner lands at 150 - 84 and 90 - 6, that is 66,84. hudX takes the text's
        // centre, 66 + 84 = 150, over 400, giving 0.375. hudY takes the top, 84 over 240, giving
        // 0.35. Neither is within 0.015 of a tenth, so no snap applies.
        assertEquals(0.375f, ModConfig.get().hudX);
        assertEquals(0.35f, ModConfig.get().hudY);
        assertEquals("screen Player Finder Menu\n", run("click 150 220"));
        assertTrue(configFile().contains("\"hudX\": 0.375"));

        run("click 200 90", "click 150 90", "drag 100 50", "release 100 50", "key ESC");
        assertTrue(configFile().contains("\"hudX\": 0.375"));
        // Escape leaves the file as saved, yet the dragged value remains in the shared config in
        // memory.
        assertTrue(ModConfig.get().hudX < 0.375f);

        // The button at 250,220 puts the defaults back, and with x at the centre the next frame
        // again draws the red guide through x 200.
        run("click 200 90", "click 250 220");
        assertEquals(0.5f, ModConfig.get().hudX);
        assertEquals(0.1f, ModConfig.get().hudY);
        assertTrue(run("frame").contains("fill 200,0 201,240 #FFFF0000"));
    }

    @Test
    void pfcolorSetsAndSavesColourOrAnswersErrorOrUsage() throws IOException {
        run("player Alex 3 0 4");
        assertEquals("chat Player Finder color set.\n", run("/pfcolor #00FF00"));
        assertTrue(run("tick", "frame").endsWith("#FF00FF00 shadow\n"));
        // This path stores the FF alpha too, so the saved int is negative, as the literal
        // 0xFF00FF00 is.
        assertTrue(configFile().contains("\"textColor\": " + 0xFF00FF00));
        assertEquals("chat Player Finder color set.\n", run("/pfcolor orange"));
        assertTrue(run("tick", "frame").endsWith("#FFFFA500 shadow\n"));
        assertEquals("chat error Invalid color. Use #RRGGBB or a color name.\n", run("/pfcolor nope"));
        assertEquals(0xFFFFA500, ModConfig.get().textColor);
        assertEquals("chat Usage: /pfcolor <#RRGGBB|name>\n", run("/pfcolor"));
    }

    @Test
    void filtersSkipSelfSpectatorsSneakersAndInvisiblePlayers() {
        run("player Spec 1 0 0 spectator", "player Sneak 0 0 1 sneak", "player Ghost 1 0 1 invisible");
        assertEquals("", hud());
        assertFalse(HudState.hasData);
        run("player Alex 0 0 9");
        // The local player at the origin is not listed, so Alex straight ahead along +Z is the
        // only one shown.
        assertEquals("Alex - 9.0 blocks | ↑", hud());
    }

    @Test
    void otherPlayersAreCountedInSingularOrPlural() {
        run("player Alex 0 0 2");
        assertEquals("Alex - 2.0 blocks | ↑", hud());
        run("player Bob 0 0 3");
        assertEquals("Alex - 2.0 blocks | ↑ | 1 more player", hud());
        run("player Cid 0 0 4");
        assertEquals("Alex - 2.0 blocks | ↑ | 2 more players", hud());
    }

    @Test
    void arrowPointsRelativeToWhereThePlayerLooks() {
        // Yaw 90 looks along -X, so -Z is on the right.
        run("me 0 0 0 90", "player Alex -5 0 0");
        assertEquals("Alex - 5.0 blocks | ↑", hud());
        run("player Alex 0 0 -5");
        assertEquals("Alex - 5.0 blocks | →", hud());
        run("player Alex 5 0 0");
        assertEquals("Alex - 5.0 blocks | ↓", hud());
        run("player Alex 0 0 5");
        assertEquals("Alex - 5.0 blocks | ←", hud());
    }

    @Test
    void hudEditorSnapsToCentreWithGuideLinesElseToTenths() {
        // Grabbing the box at 200,30 keeps an offset of 84 and 6 pixels from the text's corner.
        // The drag to 193,122 below therefore puts the centre at 193 and the top at 116, which
        // over 400 and 240 give the fractions named next.
        run("key P", "tick", "click 200 90", "click 200 30");
        // 0.4825 and 0.4833: within 0.02 of the centre, but not within 0.015 of a tenth.
        String centred = run("drag 193 122", "frame");
        assertEquals(0.5f, ModConfig.get().hudX);
        assertEquals(0.5f, ModConfig.get().hudY);
        assertTrue(centred.contains("fill 200,0 201,240 #FFFF0000"));
        assertTrue(centred.contains("fill 0,120 400,121 #FFFF0000"));
        // 0.31 and 0.3083 snap to 0.3 without guide lines.
        String grid = run("drag 124 80", "frame");
        assertEquals(0.3f, ModConfig.get().hudX);
        assertEquals(0.3f, ModConfig.get().hudY);
        assertFalse(grid.contains("#FFFF0000"));
    }
}

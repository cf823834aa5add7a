/*
 * Plays scripted console lines against a server built afresh in a temporary folder for each test,
 * then checks the text it logs. Building the server loads and enables the plug-in, so enable-time
 * output such as the recipes is already in the buffer when a test begins. Within a test, players,
 * inventories and shattered souls carry over from one run call to the next.
 */
package com.quaratra;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class QuaraTraPluginTest {

    /**
     * Logged after a player's name when the plug-in kicks a shattered soul, so prefixing a name
     * checks who was kicked.
     */
    private static final String SHATTERED = " was kicked: §cYour soul has been shattered!";

    @TempDir
    File folder;

    private final ByteArrayOutputStream console = new ByteArrayOutputStream();
    private Server server;

    @BeforeEach
    void start() throws ReflectiveOperationException {
        server = new Server(folder, new PrintStream(console, true, StandardCharsets.UTF_8));
    }

    /**
     * Resets the buffer first, so the result holds only the output of these lines.
     */
    private String run(String... lines) {
        console.reset();
        for (String line : lines) {
            server.run(line);
        }
        return console.toString(StandardCharsets.UTF_8);
    }

    @Test
    void enablesWithCommandAndShardRecipes() {
        String log = console.toString(StandardCharsets.UTF_8);
        // Matches ShapedRecipe's text, so S must be an exact choice of one named Soul Shard rather
        // than a bare material.
        assertTrue(log.contains("soul_totem_recipe GSG/DUD/GSG {G=GOLD_BLOCK, S=exactly 1x GHAST_TEAR §b§lSoul Shard"));
        assertTrue(log.contains("revival_core_recipe DSD/SNS/DSD {D=DIAMOND_BLOCK, S=exactly 1x GHAST_TEAR §b§lSoul Shard"));
        assertTrue(run("quaratra").contains("§cUsage: /quaratra give"));
    }

    @Test
    void giveHandsTheNamedItemInTheAmount() {
        String log = run("join Alice", "quaratra give core Alice 2", "inv Alice");
        assertTrue(log.contains("§aGave 2x Revival Core to Alice."));
        // ItemStack prints amount, type and display name; the stack lands in slot 0, the first
        // empty one.
        assertTrue(log.contains("Alice slot 0: 2x NETHER_STAR §d§lRevival Core"));
    }

    @Test
    void giveRefusesBadRequests() {
        run("join Alice", "join Bob");
        // as sends the command from Bob, a non-op player whose hasPermission is false, unlike the
        // console.
        assertTrue(run("as Bob quaratra give shard Bob").contains("§cYou don't have permission"));
        assertTrue(run("quaratra give shard").contains("§cUsage:"));
        assertTrue(run("quaratra give shard Nobody").contains("§cPlayer not found."));
        assertTrue(run("quaratra give gem Alice").contains("§cInvalid item type."));
        String log = run("quaratra give shard Alice many", "inv Alice");
        assertTrue(log.contains("§cInvalid amount. Defaulting to 1."));
        assertTrue(log.contains("Alice slot 0: 1x GHAST_TEAR §b§lSoul Shard"));
    }

    @Test
    void pvpDeathWithoutSoulTotemShattersTheSoul() {
        String log = run("join Alice", "join Bob", "kill Alice Bob");
        assertTrue(log.contains("Dropped 1x GHAST_TEAR §b§lSoul Shard"));
        assertTrue(log.contains("Alice" + SHATTERED));
        // With no second name the killer is null; that death drops no shard and shatters nothing.
        log = run("kill Bob");
        assertTrue(log.contains("Bob died"));
        assertFalse(log.contains("Dropped"));
        assertFalse(log.contains(SHATTERED));
    }

    @Test
    void shatteredSoulIsRefusedAtLogin() {
        String log = run("join Alice", "join Bob", "kill Alice Bob", "join Alice", "join Carol");
        assertTrue(log.contains("Alice was refused: §cYour soul is shattered!"));
        assertTrue(log.contains("Carol joined the game"));
    }

    @Test
    void soulTotemInTheInventoryIsUsedUpAtDeath() {
        // The shard given first takes slot 0, so neither hand holds a totem and the server's own
        // resurrection never applies.
        String log = run("join Alice", "join Bob", "join Carol", "quaratra give shard Alice", "quaratra give totem Alice 2",
                "quaratra give shard Carol", "quaratra give totem Carol", "kill Alice Bob", "kill Carol Bob");
        assertTrue(log.contains("Dropped 1x GHAST_TEAR §b§lSoul Shard"));
        // Two parts from split means the text occurs exactly once across both deaths.
        assertEquals(2, log.split("Dropped 1x TOTEM_OF_UNDYING §e§lSoul Totem").length);
        assertFalse(log.contains(SHATTERED));
    }

    @Test
    void onlySoulTotemsSaveTheirHolder() {
        String log = run("join Alice", "join Bob", "quaratra give totem Alice", "kill Alice Bob", "inv Alice");
        assertTrue(log.contains("Alice was saved by a totem of undying"));
        assertFalse(log.contains("Alice slot"));
        // The vanilla give puts an unnamed totem in Bob's empty main hand, yet he still dies, so
        // only Soul Totems resurrect.
        log = run("give Bob totem_of_undying", "kill Bob Alice");
        assertTrue(log.contains("Bob was slain by Alice"));
        assertTrue(log.contains("Bob" + SHATTERED));
    }

    @Test
    void revivalCoreRestoresTheMostRecentlyShatteredSoul() throws InterruptedException {
        run("join Alice", "join Bob", "join Carol", "kill Alice Carol");
        // Gives the two shatters distinct times, so the core can tell that Bob's is the more
        // recent.
        Thread.sleep(20);
        // click without an action means RIGHT_CLICK_AIR; one of Carol's two cores is spent
        // restoring Bob, who then joins while Alice is still refused.
        String log = run("kill Bob Carol", "quaratra give core Carol 2", "click Carol", "inv Carol", "join Bob", "join Alice");
        // The plug-in lifts the ban with a pardon command, which this server only logs.
        assertTrue(log.contains("Ran command: pardon Bob"));
        assertTrue(log.contains("restored the soul of §eBob!"));
        assertTrue(log.contains("Carol slot 0: 1x NETHER_STAR §d§lRevival Core"));
        assertTrue(log.contains("Bob joined the game"));
        assertTrue(log.contains("Alice was refused"));
    }

    @Test
    void revivalCoreNeedsARightClickAndAShatteredSoul() {
        String log = run("join Carol", "quaratra give core Carol", "click Carol", "inv Carol");
        assertTrue(log.contains("§cThere are no shattered souls to rescue right now."));
        assertTrue(log.contains("Carol slot 0: 1x NETHER_STAR"));
        // A left click is ignored even while Alice's soul is shattered.
        log = run("join Alice", "kill Alice Carol", "click Carol LEFT_CLICK_AIR", "inv Carol");
        assertFalse(log.contains("restored"));
        assertTrue(log.contains("Carol slot 0: 1x NETHER_STAR"));
    }
}

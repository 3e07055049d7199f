/*
 * Drives the GlobalMute plugin through the stub Bukkit server: before each test the config file is
 * deleted, standard output is captured and the plugin is enabled, and after each test it is
 * disabled. Commands run through the plugin's globalmute command and chat goes through
 * AsyncPlayerChatEvent dispatch. Results are read from the saved config.yml, the captured console
 * text and each player's received list. Three players cover the permission cases: alice is op, bob
 * has no permissions and carol holds globalmute.bypass.
 */
package main;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.*;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.*;

class GlobalMuteTest {

    Path config = Paths.get("plugins/GlobalMute/config.yml");
    ByteArrayOutputStream console = new ByteArrayOutputStream();
    /**
     * JUnit builds a new instance for each test, and join replaces same-named players in Bukkit's
     * static map, so every test starts with empty received lists.
     */
    Player alice = Bukkit.join("alice:op"), bob = Bukkit.join("bob"), carol = Bukkit.join("carol:globalmute.bypass");
    JavaPlugin plugin;

    @BeforeEach void enable() throws Exception {
        Files.deleteIfExists(config);
        // Redirected before enabling so that the enable banner is captured too.
        System.setOut(new PrintStream(console));
        plugin = JavaPlugin.enable();
    }

    /**
     * The stub's disablePlugin also clears every registered listener, so chat handlers from
     * earlier tests do not pile up.
     */
    @AfterEach void disable() { Bukkit.getPluginManager().disablePlugin(plugin); }

    void run(CommandSender sender, String... args) { plugin.getCommand("globalmute").execute(sender, args); }

    boolean cancelled(Player player, String message) throws Exception {
        AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, message);
        Bukkit.getPluginManager().callEvent(event);
        return event.isCancelled();
    }

    String file() throws Exception { return new String(Files.readAllBytes(config), "UTF-8"); }

    @Test void enableWritesDefaultsAndDisablePrintsBanner() throws Exception {
        assertTrue(file().startsWith("GlobalMute: false\nMuteSound: true\nMessages:\n"));
        // Disabling here, inside the test, puts the shutdown banner into the captured output next
        // to the enable banner.
        disable();
        assertTrue(console.toString().contains("GlobalMute wurde §aaktiviert"));
        assertTrue(console.toString().contains("GlobalMute wurde §cdeaktiviert"));
    }

    @Test void toggle() throws Exception {
        run(alice);
        assertTrue(file().contains("GlobalMute: true"));
        run(alice);
        assertTrue(file().contains("GlobalMute: false"));
        assertEquals("[§7Der §6GlobalMute §7ist nun §aan!, sound NOTE_BASS 1.0 1.0, "
                + "§7Der §6GlobalMute §7ist nun §caus!, sound NOTE_BASS 1.0 1.0]", "" + bob.received);
    }

    @Test void reloadReadsEditedFile() throws Exception {
        // Swapping "neu" for "frisch" in the saved file shows that the reply comes from the reread
        // file.
        Files.write(config, file().replace("neu", "frisch").getBytes("UTF-8"));
        run(alice, "reload");
        assertEquals("[§7Du hast die §6Config §afrisch geladen!]", "" + alice.received);
    }

    @Test void refusals() {
        run(Bukkit.getConsoleSender());
        run(bob);
        // Two arguments and one unknown argument both give the usage line, which is why alice
        // receives it twice.
        run(alice, "x", "y");
        run(alice, "x");
        assertTrue(console.toString().contains("[console] Du bist kein Player!"));
        assertEquals("[§cDafür hast du keine Rechte!]", "" + bob.received);
        String falseArgs = "§7Benutze §6/globalmute | /globalmute reload";
        assertEquals("[" + falseArgs + ", " + falseArgs + "]", "" + alice.received);
    }

    @Test void chat() throws Exception {
        assertFalse(cancelled(bob, "hi"));
        run(alice);
        assertTrue(cancelled(bob, "hi"));
        assertFalse(cancelled(bob, "/hi"));
        assertFalse(cancelled(carol, "hi"));
        // Index 2 follows the toggle broadcast text and its sound line.
        assertEquals("§7Der §6GlobalMute §7ist §cmomentan an!", bob.received.get(2));
        assertEquals(3, bob.received.size());
    }

    @Test void keepsFileValueAndSoundOff() throws Exception {
        Files.write(config, "MuteSound: false\n".getBytes());
        plugin = JavaPlugin.enable();
        // The key from the file stays first and the missing defaults are appended after it.
        assertTrue(file().startsWith("MuteSound: false\nGlobalMute"));
        run(alice);
        // With MuteSound false, bob gets only the text and no sound line.
        assertEquals(1, bob.received.size());
    }
}

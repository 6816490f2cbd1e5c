/*
 * Runs the boss-fight plugin through the console stub. Each test boots a fresh Console on a
 * temporary plugins folder and feeds it typed lines: players join and put on armour, commands run,
 * the boss is hit and the scheduler advances by ticks. The test then checks what players were
 * sent, the visible boss bar, the entities in the bossfight world and the reward balances. Static
 * state in BossCommand and BossListener outlives a console, so it is cleared before every test and
 * between two boots in one test. Settings change when config.yml in the plugins folder is
 * rewritten, either before boot or ahead of a reload.
 */
package com.nordedor;

import com.nordedor.command.BossCommand;
import com.nordedor.listener.boss.BossListener;
import com.nordedor.util.ConfigUtil;
import com.nordedor.util.TimeUtil;

import console.Console;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.DayOfWeek;
import java.time.Duration;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.List;
import java.util.stream.Stream;

import net.milkbowl.vault.economy.Economy;
import org.black_ixx.playerpoints.PlayerPoints;
import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.boss.BossBar;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ru.Travka.NClans;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

class NordedorBossfightTest {
    /**
     * A new folder for each test serves as the plugins folder, so files the plugin writes in one
     * test never reach another.
     */
    @TempDir
    File dir;
    /**
     * Replaced on each boot, and the helpers below act on the latest one.
     */
    Console console;

    /**
     * These fields are static, so without this reset the players and damage recorded by an earlier
     * console would carry into the next fight.
     */
    @BeforeEach
    void resetStatics() {
        BossCommand.playerNames.clear();
        BossCommand.joinedPlayers = 0;
        BossListener.playerDamage.clear();
    }

    /**
     * Each name given is a dependency the console leaves out, such as Vault or PlayerPoints; with
     * no names, all three dependencies and the plugin are enabled.
     */
    private void boot(String... without) throws ReflectiveOperationException {
        console = new Console(dir, List.of(without));
    }

    /**
     * Lines run in order. Console catches runtime errors and only prints them, so a bad line fails
     * a test only through the asserts after it.
     */
    private void run(String... lines) {
        for (String line : lines) {
            console.handle(line);
        }
    }

    /**
     * Copies the bundled default config with one plain text replacement. If from is not found, the
     * file is written unchanged and the test quietly runs on defaults.
     */
    private void config(String from, String to) throws IOException {
        File file = new File(dir, "NordedorBossfight/config.yml");
        file.getParentFile().mkdirs();
        String text = new String(getClass().getResourceAsStream("/config.yml").readAllBytes(), StandardCharsets.UTF_8);
        Files.writeString(file.toPath(), text.replace(from, to));
    }

    /**
     * Steve is op and starts the event, and both players wear a full set of one material and join.
     * After the one tick, tests expect the boss in the arena.
     */
    private void fight() {
        run("join Steve op", "join Alex", "armor Steve DIAMOND", "armor Alex NETHERITE",
                "Steve /bossfight start", "Steve /boss join", "Alex /boss join", "tick 1");
    }

    private Player player(String name) {
        return Bukkit.getPlayerExact(name);
    }

    /**
     * Throws IndexOutOfBoundsException when the player has had no message yet.
     */
    private String last(String name) {
        List<String> messages = player(name).getMessages();
        return messages.get(messages.size() - 1);
    }

    /**
     * Null when no bar is visible, which tests read as no event running.
     */
    private BossBar bar() {
        return Bukkit.getServer().getBossBars().stream().filter(BossBar::isVisible).findFirst().orElse(null);
    }

    private Stream<Entity> arena(EntityType type) {
        return Bukkit.getWorld("bossfight").getEntities().stream().filter(e -> e.getType() == type);
    }

    /**
     * Captures what Console prints, such as tab completions. The finally restores System.out even
     * if handle throws, and trim drops the newline from println.
     */
    private String output(String line) {
        PrintStream out = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        System.setOut(new PrintStream(bytes, true, StandardCharsets.UTF_8));
        try {
            console.handle(line);
        } finally {
            System.setOut(out);
        }
        return bytes.toString(StandardCharsets.UTF_8).trim();
    }

    /**
     * calculateTime gives seconds, so ticks are seconds times 20. The earliest weekday start is
     * where the first event must open.
     */
    @Test
    void enableSchedulesTheFightAndDisableClearsTheArena() throws Exception {
        boot();
        // Boot is expected to write the default config when the folder has none.
        assertTrue(new File(dir, "NordedorBossfight/config.yml").exists());
        int hour = NordedorBossfight.getInstance().getConfig().getInt("hour");
        int minute = NordedorBossfight.getInstance().getConfig().getInt("minute");
        long next = Stream.of(DayOfWeek.MONDAY, DayOfWeek.TUESDAY, DayOfWeek.WEDNESDAY, DayOfWeek.THURSDAY, DayOfWeek.FRIDAY)
                .mapToLong(day -> TimeUtil.calculateTime(hour, minute, day)).min().orElseThrow();
        // Stops one second (20 ticks) short of the start. For next = 3600 this is 71980 ticks, and
        // the 60 ticks below reach 72040, past 72000.
        run("tick " + (next * 20 - 20));
        assertNull(bar());
        run("tick 60");
        assertTrue(bar().isVisible());

        run("join Steve op", "join Alex", "armor Steve DIAMOND", "armor Alex NETHERITE", "Steve /boss join", "Alex /boss join", "tick 1");
        assertEquals(1, arena(EntityType.RAVAGER).count());
        // Disabling the plugin must remove the boss, send fighters back to world and hide the bar.
        console.stop();
        assertEquals(0, arena(EntityType.RAVAGER).count());
        assertEquals("world", player("Steve").getLocation().getWorld().getName());
        assertNull(bar());

        resetStatics();
        boot();
        // Runs from boot to a week past the first start. The test expects six starts: the first,
        // plus the five weekday starts of the following week, the last landing exactly seven days
        // after the first.
        run("join Alex", "tick " + (next + 7 * 24 * 60 * 60) * 20);
        assertEquals(6 * NordedorBossfight.getInstance().getConfig().getStringList("start-broadcast").size(), player("Alex").getMessages().size());
    }

    @Test
    void startBroadcastsAndCountsTheWaitingDown() throws Exception {
        boot();
        // 21 ticks is one second and one tick after start, when the test expects the countdown to
        // read 59 of 60 seconds with nobody joined.
        run("join Steve op", "join Alex", "Steve /bossfight start", "tick 21");
        assertTrue(player("Steve").getMessages().contains(ConfigUtil.translateMessage("messages.start")));
        // Alex is not op and gets only the broadcast lines, so start must send non-ops nothing
        // else.
        assertEquals(NordedorBossfight.getInstance().getConfig().getStringList("start-broadcast").size(), player("Alex").getMessages().size());
        assertEquals(ConfigUtil.translateMessage("bossbar.waiting.name").replace("%time%", "59").replace("%players%", "0"), bar().getTitle());
        assertEquals(59 / 60.0, bar().getProgress(), 1e-9);
    }

    @Test
    void joinNeedsAFullArmourSetAndLeaveOrSpawnDrops() throws Exception {
        boot();
        run("join Steve op", "join Alex", "Alex /boss join");
        assertEquals(ConfigUtil.translateMessage("messages.notEvent"), last("Alex"));
        run("Alex /boss", "Steve /bossfight start");
        // Index 1, because Alex's first message was the notEvent reply above.
        assertEquals(ConfigUtil.translateMessage("messages.usage"), player("Alex").getMessages().get(1));
        // Armour slots are boots first. A netherite helmet over diamond pieces is expected to be
        // refused, so the set must be all one material.
        player("Alex").getInventory().setArmorContents(new ItemStack[]{new ItemStack(Material.DIAMOND_BOOTS, 1),
                new ItemStack(Material.DIAMOND_LEGGINGS, 1), new ItemStack(Material.DIAMOND_CHESTPLATE, 1), new ItemStack(Material.NETHERITE_HELMET, 1)});
        run("Alex /boss join");
        assertEquals(ConfigUtil.translateMessage("messages.needArmor"), last("Alex"));

        run("armor Alex DIAMOND", "Alex /boss join");
        // Joining teleports into the bossfight world, and leaving returns the player to world at
        // (0, 64, 0).
        assertEquals("bossfight(0.0, 64.0, 8.0)", player("Alex").getLocation().toString());
        run("Alex /boss leave");
        assertEquals("world(0.0, 64.0, 0.0)", player("Alex").getLocation().toString());
        // /spawn is not a registered command, so Console prints Unknown command. It fires
        // PlayerCommandPreprocessEvent first, though, and that event is what must drop Alex; with
        // one fighter left the bar counts 1 and no boss spawns.
        run("Alex /boss join", "Alex /spawn", "armor Steve NETHERITE", "Steve /boss join", "tick 1");
        assertTrue(bar().getTitle().contains("1"));
        assertEquals(0, arena(EntityType.RAVAGER).count());
    }

    @Test
    void fightSpawnsTheBossThatThrowsPlayersUp() throws Exception {
        // A throw chance of 1.0 makes every bite throw, so the velocity check below does not
        // depend on chance.
        config("throwChance: 0.3", "throwChance: 1.0");
        boot();
        fight();
        LivingEntity boss = (LivingEntity) arena(EntityType.RAVAGER).findFirst().orElseThrow();
        assertEquals(500, boss.getMaxHealth());
        assertTrue(boss.isGlowing());
        assertEquals(4, boss.getActivePotionEffects().size());
        run("hit Steve 100", "hit Alex 50");
        // 500 minus 100 and 50 gives 350.
        assertEquals(350, boss.getHealth());
        assertTrue(bar().getProgress() < 1);
        // Console damages Alex by 0 from the boss. The check is on Steve, so the throw is expected
        // to reach players other than the one bitten.
        run("bite Alex");
        assertEquals(1.5, player("Steve").getVelocity().getY());
    }

    @Test
    void bossDeathDropsLootGivesRewardsAndResets() throws Exception {
        // 150 health lets the two hits below, 50 then 100, kill the boss.
        config("health: 500", "health: 150");
        boot();
        run("join Steve op", "join Alex", "clan Steve Wolves", "Steve /bossfight edit");
        // Eight stacks of two diamonds go into the loot editor, which saves them when the
        // inventory closes.
        for (int i = 0; i < 8; i++) {
            run("put Steve DIAMOND 2");
        }
        run("close Steve");
        fight();
        // Steve deals more damage and also lands the last hit. The asserts expect points and clan
        // points for him and money for Alex.
        run("hit Alex 50", "hit Steve 100");

        assertTrue(arena(EntityType.DROPPED_ITEM).count() > 0);
        assertTrue(arena(EntityType.DROPPED_ITEM).allMatch(item -> item.isGlowing() && item.getVelocity().getY() >= 1));
        PlayerPoints points = (PlayerPoints) Bukkit.getPluginManager().getPlugin("PlayerPoints");
        Economy economy = Bukkit.getServer().getServicesManager().load(Economy.class);
        assertEquals(10, points.look(player("Steve").getUniqueId()));
        assertEquals(0, points.look(player("Alex").getUniqueId()));
        assertEquals(1000, economy.getBalance(player("Alex")));
        assertTrue(last("Alex").contains("1000$"));
        assertEquals(5, NClans.getInstance().getPlayerClan(player("Steve")).getPoints());
        assertTrue(player("Steve").getActivePotionEffects().stream().map(PotionEffect::getType).toList().contains(PotionEffectType.JUMP));

        // 640 ticks is 32 seconds, after which the event is expected to be over, so the join is
        // refused.
        run("tick 640", "Steve /boss join");
        assertNull(bar());
        assertEquals(ConfigUtil.translateMessage("messages.notEvent"), last("Steve"));
    }

    @Test
    void stopEndsTheEventOrReportsNone() throws Exception {
        boot();
        fight();
        run("Steve /bossfight stop");
        assertEquals(ConfigUtil.translateMessage("messages.stop"), last("Steve"));
        assertEquals(0, arena(EntityType.RAVAGER).count());
        assertNull(bar());
        run("Steve /bossfight stop");
        assertEquals(ConfigUtil.translateMessage("messages.notFound"), last("Steve"));

        // 1300 ticks is 65 seconds, past the 60-second wait, yet a stopped event must not spawn a
        // boss.
        run("Steve /bossfight start", "Steve /bossfight stop", "tick 1300");
        assertEquals(0, arena(EntityType.RAVAGER).count());
        // Kills a 500-health boss with one hit, then stops and starts again. After the 640 ticks
        // that end an event in the death test, the new event must still show its bar.
        run("Steve /bossfight start", "Steve /boss join", "Alex /boss join", "tick 1", "hit Steve 500",
                "Steve /bossfight stop", "Steve /bossfight start", "tick 640");
        assertNotNull(bar());
    }

    @Test
    void reloadReadsTheConfigAgain() throws Exception {
        boot();
        // Written after boot, so the change shows only if reload rereads the file. The replaced
        // text is expected in the reply to /bossfight with no argument.
        config("&cИспользование: /bossfight", "&eКоманды: /bossfight");
        run("join Steve op", "Steve /bossfight reload", "Steve /bossfight");
        assertTrue(last("Steve").contains("Команды"));
    }

    @Test
    void lootEditorSavesWhatIsLeftInIt() throws Exception {
        boot();
        run("join Steve op", "Steve /bossfight edit", "put Steve DIAMOND 3", "put Steve EMERALD 1", "close Steve");
        assertEquals(ConfigUtil.translateMessage("messages.lootSaved"), last("Steve"));
        run("Steve /bossfight edit");
        ItemStack[] contents = player("Steve").getOpenInventory().getTopInventory().getContents();
        // List.of rejects null, so the empty third slot goes in as its string.
        assertEquals("[DIAMOND x3, EMERALD x1, null]", List.of(contents[0], contents[1], String.valueOf(contents[2])).toString());
    }

    @Test
    void tabCompletesBothCommands() throws Exception {
        boot();
        run("join Steve");
        // With no argument typed, Console passes one empty argument.
        assertEquals("[reload, start, stop, edit]", output("tab Steve /bossfight"));
        assertEquals("[join, leave]", output("tab Steve /boss"));
    }

    @Test
    void bossfightCommandRefusesNonAdminsConsoleAndNoArgument() throws Exception {
        boot();
        // A line starting with / is sent by the console sender, which is not a player, and the
        // null bar shows it could not start the event.
        run("join Steve op", "join Alex", "Alex /bossfight start", "Steve /bossfight", "/bossfight start");
        assertEquals(ConfigUtil.translateMessage("messages.noPerm"), last("Alex"));
        assertEquals(ConfigUtil.translateMessage("messages.admUsage"), last("Steve"));
        assertNull(bar());
    }

    @Test
    void aMissingVaultOrPlayerPointsDisablesThePlugin() throws Exception {
        // Booting again replaces the console, so each dependency is left out on its own.
        for (String missing : List.of("Vault", "PlayerPoints")) {
            boot(missing);
            run("join Steve op", "Steve /bossfight start");
            assertFalse(NordedorBossfight.getInstance().isEnabled());
            // A disabled plugin answers nothing, so Steve's message list stays empty.
            assertTrue(player("Steve").getMessages().isEmpty());
        }
    }

    @Test
    void nextWeekdayIsLaterTodayOrAWeekOn() {
        // Computed in Moscow time, so the expected values match only if calculateTime uses the
        // same zone.
        ZonedDateTime now = ZonedDateTime.now(ZoneId.of("Europe/Moscow"));
        // At 23:59, today's slot is no longer ahead and the first assert would fail, so the test
        // is skipped then.
        assumeTrue(now.getHour() < 23 || now.getMinute() < 59);
        // The 2-second delta covers time passing between the two now readings. For example,
        // Wednesday 15:00 gives 32340 seconds to 23:59.
        assertEquals(Duration.between(now, now.withHour(23).withMinute(59).withSecond(0)).getSeconds(),
                TimeUtil.calculateTime(23, 59, now.getDayOfWeek()), 2.0);
        // Midnight today has passed, so the next midnight slot on this weekday is seven days on.
        // At 15:00 that is 604800 minus 54000, or 550800 seconds.
        assertEquals(Duration.between(now, now.truncatedTo(ChronoUnit.DAYS).plusDays(7)).getSeconds(),
                TimeUtil.calculateTime(0, 0, now.getDayOfWeek()), 2.0);
    }
}

/*
 * Base for the per-phase boss bars: the constructor loads the color, style and title template for
 * its state from the config, and subclasses create the visible bar through setBossBar and drive it
 * in start. The Bukkit bar is held in a static field, so creating a new phase bar replaces the one
 * shown, and stop hides the most recently set bar.
 */
package com.nordedor.bossfight.bossbar;

import com.nordedor.NordedorBossfight;
import com.nordedor.bossfight.Bossfight;
import com.nordedor.bossfight.BossfightState;
import com.nordedor.util.ConfigUtil;

import org.bukkit.Bukkit;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;

public abstract class BossfightBar {
    /**
     * Цвет бокссбара
     */
        private BarColor color;
        /**
         * Стиль бокссбара
         */
        private BarStyle style;

        /**
         * Название бокссбара
         */
        private String name;

        /**
         * Текущий бокссбар, общий для всех состояний
         */
        private static BossBar bossBar;

        /**
         * Состояние в котором сейчас находится данный бокссбар
         */
        private BossfightState state;

        /**
         * Ивент
         */
        private Bossfight bossfight;

        public BossfightBar(BossfightState state) {
            // Enum.valueOf throws if the configured string is missing or is not a constant name,
            // so for WAITING_PLAYERS the key bossbar.waiting.color must hold a value such as RED.
            this.color = BarColor.valueOf(NordedorBossfight.getInstance().getConfig().getString("bossbar." + state.getName() + ".color"));
            this.style =  BarStyle.valueOf(NordedorBossfight.getInstance().getConfig().getString("bossbar." + state.getName() + ".style"));
            this.name = ConfigUtil.translateMessage("bossbar." + state.getName() + ".name");

            this.state = state;
        }

        public abstract void start();

        public void stop() {
            bossBar.setVisible(false);
        }

        protected Bossfight getBossfight() {
            return NordedorBossfight.getBossfight();
        }

        protected BarColor getColor() {
        return color;
    }

        protected BarStyle getStyle() {
        return style;
    }

        protected  String getName() {
        return name;
    }

        public BossBar getBossBar() {
        return bossBar;
        }

        /**
         * Only players online at this moment are added, and the bar starts full.
         */
        protected void setBossBar(BossBar bar) {
            bossBar = bar;
            bossBar.setVisible(true);
            bossBar.setProgress(1.0);

            Bukkit.getOnlinePlayers().forEach(p -> bossBar.addPlayer(p));
        }

        /**
         * Устанавливает новое описание бокссбару
         * @param name Описание для бокссбара
         */
        public void setName(String name) {
            this.name = name;
        }
}

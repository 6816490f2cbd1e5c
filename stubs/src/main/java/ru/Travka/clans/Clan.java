// Stand-in for an NClans clan: its name, points and exp.
package ru.Travka.clans;

public class Clan {
    private final String name;
    private int points;
    private int exp;

    public Clan(String name) {
        this.name = name;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
        System.out.println("[NClans] clan " + name + " points " + points);
    }

    public int getExp() {
        return exp;
    }

    public void setExp(int exp) {
        this.exp = exp;
        System.out.println("[NClans] clan " + name + " exp " + exp);
    }
}

/*
 * Groups entities so they move together. Position reads come from the first member; each setter
 * takes the delta from that position, shifts every member by it, then stores the value in its own
 * fields too. With no members it acts like a plain Entity. Its world is the first member's.
 */
package com.obmebex.gdx.entity;

import com.obmebex.gdx.jade.JadeWorld;

/**
 * Moves several entities as one: its position is the first member's, and moving it moves every
 * member by the same delta.
 */
public class EntitySet extends Entity {

    /**
     * The varargs array is stored as given, so a caller passing its own array shares it.
     */
    private final Entity[] members;

    public EntitySet(Entity... members) {
        this.members = members;
    }

    @Override
    public float getX() {
        return members.length > 0 ? members[0].getX() : super.getX();
    }

    @Override
    public float getY() {
        return members.length > 0 ? members[0].getY() : super.getY();
    }

    @Override
    public void setPosition(float x, float y) {
        // The delta is taken before any member moves, since getX reads the first member: first at
        // (10, 20) and setPosition(15, 20) give dx 5, moving each member right by 5.
        float dx = x - getX();
        float dy = y - getY();
        for (Entity member : members) {
            member.setPosition(member.getX() + dx, member.getY() + dy);
        }
        // Its own fields matter only when there are no members, because the getters then fall back
        // to them.
        super.setPosition(x, y);
    }

    @Override
    public void setX(float x) {
        float dx = x - getX();
        for (Entity member : members) {
            member.setX(member.getX() + dx);
        }
        super.setX(x);
    }

    @Override
    public void setY(float y) {
        float dy = y - getY();
        for (Entity member : members) {
            member.setY(member.getY() + dy);
        }
        super.setY(y);
    }

    @Override
    public JadeWorld getWorld() {
        return members.length > 0 ? members[0].getWorld() : super.getWorld();
    }
}

/*
 * Holds the position and state of one abacus bead sprite. centerY0 keeps the starting y as the
 * rest position, so a bead is away from rest whenever centerY differs from it. AbacusScreen moves
 * beads by changing centerY and uses centerX and centerY as the sprite's top-left corner for
 * drawing and hit tests.
 */
package net.valrerel.abacus.app;

public class Bead {
    private int centerX;
    private int centerY;
    private int centerY0;
    private boolean clicked;
    private boolean moved;
    public Bead(int x, int y) {
        setMoved(false);
        setClicked(false);
        setCenterX(x);
        setCenterY(y);
        setCenterY0(y);
    }

    public int getCenterX() {
        return centerX;
    }

    public void setCenterX(int centerX) {
        this.centerX = centerX;
    }

    public int getCenterY0() {
        return centerY0;
    }

    public void setCenterY0(int centerY0) {
        this.centerY0 = centerY0;
    }

    public int getCenterY() {
        return centerY;
    }

    public void setCenterY(int centerY) {
        this.centerY = centerY;
    }

    public boolean isClicked() {
        return clicked;
    }

    public void setClicked(boolean clicked) {
        this.clicked = clicked;
    }

    public boolean isMoved() {
        return moved;
    }

    public void setMoved(boolean moved) {
        this.moved = moved;
    }


}

package com.go.game.trg.highway.Actor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

/**
 * Invisible sensor that steers like Playertruck. Its box is 120 wide, so started 20 left of the
 * player truck it reaches 20 past each side of it: a truck inside it but clear of the player passed
 * close.
 */
public class Playersecond extends Playertruck {
    private Rectangle wide = new Rectangle();

    public Playersecond(Vector2 position){
        super(position);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
    }

    @Override
    public Rectangle getBounds(){
        return wide.set(super.getBounds()).setWidth(120);
    }
}

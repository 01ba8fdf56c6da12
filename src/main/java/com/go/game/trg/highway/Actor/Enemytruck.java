package com.go.game.trg.highway.Actor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.go.game.trg.highway.GameManage.Assetmanager;
import com.go.game.trg.highway.GameManage.GameManager;
import com.go.game.trg.highway.GameManage.Stategame;

/**
 * A truck in traffic. It comes down the screen at its own speed, scaled by the level that
 * truckspeed sets.
 */
public class Enemytruck extends Actor {
    private static final float SPEED = 250f;
    private int width = 80;
    private int height = 150;
    private int level = 1;
    private Rectangle bounds;
    TextureRegion region;

    public Enemytruck(float x, float y){
        this.bounds = new Rectangle(x, y, width, height);
        setBounds(x, y, width, height);
        this.region = new TextureRegion(Assetmanager.truck);
    }

    public void act(float delta){
        super.act(delta);
        if(GameManager.getInstance().getGameState() != Stategame.PAUSE){
            // World units a second, so level 2 comes down twice as fast.
            bounds.y -= SPEED * level * delta;
            setY(bounds.y);
        }
    }

    public void truckspeed(int level){
        this.level = level;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.setColor(getColor().r, getColor().g, getColor().b, getColor().a * parentAlpha);
        batch.draw(region, bounds.x, bounds.y, bounds.width, bounds.height);
    }

    public Rectangle getBounds(){
        return bounds;
    }
}

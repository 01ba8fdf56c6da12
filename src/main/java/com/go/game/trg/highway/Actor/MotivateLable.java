/*
 * Pop-up actor that draws a fixed yellow line of text at (180, 450) with the shared font, counts
 * its own act time and takes itself off the stage once a full second has passed.
 */
package com.go.game.trg.highway.Actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.go.game.trg.highway.GameManage.Assetmanager;

/**
 * Cheering text, shown at score 100, 600, 1100...
 */
public class MotivateLable extends Actor {

    /**
     * Seconds of act time since creation, starting at 0.
     */
    float x;
    private BitmapFont bitmapFont;

    public MotivateLable(){
        bitmapFont = Assetmanager.bitmapFont;
    }

    public void act(float delta){
        super.act(delta);
        x += delta;
        // x grows 1 per second, so removal comes at x >= 1, about a second.
        if(getint() >= 1){
            this.remove();
        }
    }

    public void draw (Batch batch, float parentAlpha){
        super.draw(batch,parentAlpha);
        // The font comes from Assetmanager and is shared, so this colour stays set for anything
        // else that draws with it afterwards.
        bitmapFont.setColor(Color.YELLOW);
        bitmapFont.draw(batch,"Great driving!",180,450);
    }

    private int getint(){
        return (int) Math.floor(x);
    }
}

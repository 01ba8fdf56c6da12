/*
 * Speed-limit badge at (200, 700) that draws the image matching 40, 60 or 100 and removes itself
 * from its stage after half a second.
 */
package com.go.game.trg.highway.Actor;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.go.game.trg.highway.GameManage.Assetmanager;

public class Speedcounter extends Actor {
    private Texture s40,s60,s100;
    private int speed;
    private boolean t = true;
    float x;

    public Speedcounter(int speed){
        setWidth(200);
        setHeight(150);
        setX(200);
        setY(700);
        this.speed = speed;
        this.s40 = Assetmanager.s40;
        this.s60 = Assetmanager.s60;
        this.s100 = Assetmanager.s100;
    }

    public void act(float delta){
        super.act(delta);
        // x grows 2 per second, so floor(x) first equals 1 half a second in.
        x += 2 * delta;
        if(getint() == 1){
            this.remove();
        }
    }

    public void draw(Batch batch , float parentAlpha){
        super.draw(batch,parentAlpha);
        // Only 40, 60 and 100 draw anything.
        if (t){
            if(speed == 40){
                // The image is drawn at the actor's position at the texture's own size.
                batch.draw(s40,getX(),getY());
            }else if (speed == 60){
                batch.draw(s60,getX(),getY());
            }else if (speed == 100){
                batch.draw(s100,getX(),getY());
            }
        }
    }

    private int getint(){
        return (int) Math.floor(x);
    }
}

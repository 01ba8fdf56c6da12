/*
 * Grass verges drawn as two mirrored 40-pixel strips, at x 0 and x 440, on either side of the road
 * area. They scroll like the road, at a rate that act chooses from elapsed unpaused time and
 * touch. Two small fixed rectangles near those edges are exposed through getBounds and getBounds1,
 * and nothing in this class moves them.
 */
package com.go.game.trg.highway.Actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.go.game.trg.highway.GameManage.Assetmanager;
import com.go.game.trg.highway.GameManage.GameManager;
import com.go.game.trg.highway.GameManage.Stategame;

public class Siderow extends Actor {

    TextureRegion region ,region1;
    private Texture grass;
    private Rectangle bound1,bound2;
    private float speed;
    private int time;
    private float timer;

    public Siderow(){

        updategrass();
    }

    private void updategrass() {
        bound1 = new Rectangle(30,30,5,40);
        // This replaces the height of 40 given just above, leaving the left box at 5 by 20 at (30,
        // 30).
        bound1.set(30,30,5,20);

        bound2 = new Rectangle();
        bound2.set(440,30,5,20);

        grass = Assetmanager.platform;
        region = new TextureRegion(grass);
        region1 = new TextureRegion(grass);
        // Flipping only the right strip makes the two verges mirror each other.
        region1.flip(true,false);
        // Both regions share this texture, so one wrap call lets both strips tile as their
        // coordinates scroll.
        grass.setWrap(Texture.TextureWrap.Repeat,Texture.TextureWrap.Repeat);
    }

    public void act(float delta){
        super.act(delta);
        if(GameManager.getInstance().getGameState() != Stategame.PAUSE){
            // timer runs from -1 to 1, so time counts elapsed seconds
            timer = timer + delta * 2;
            if (timer >= 1) {
                time++;
                timer = -1;
            }
            // These rates are gentler than the road's. Up to 30 s they are 1 when touched and 0.7
            // otherwise, then 1 either way up to 60 s, then 2 or 1 up to 120 s, then 2. Seconds 30
            // and 60 fall into the earlier band.
            if (time <= 30){
                if (Gdx.input.isTouched()) {
                    speed = 1f;
                } else {
                    speed = 0.7f;

                }
            }else if (time >= 30 && time <= 60){
                if (Gdx.input.isTouched()) {
                    speed = 1f;

                } else {
                    speed = 1f;
                }
            }else if (time >= 60 && time <= 120){
                if (Gdx.input.isTouched()) {
                    speed = 2f;
                } else {
                    speed = 1f;
                }
            }else if (Gdx.input.isTouched()) {
                speed = 2f;
            } else {
                speed = 2f;
            }
        }

    }

    public void draw (Batch batch , float parentAlpha){
        super.draw(batch,parentAlpha);
        if(GameManager.getInstance().getGameState() != Stategame.PAUSE){
            // Both strips scroll by the same amount, so they stay level with each other.
            region.scroll(0,-Gdx.graphics.getDeltaTime()*speed);
            region1.scroll(0,-Gdx.graphics.getDeltaTime()*speed);
        }
        batch.draw(region ,0 ,0 ,40 , 800);
        batch.draw(region1 ,440 ,0, 40 , 800);

    }

    public Rectangle getBounds(){
        return  bound1;
    }

    public Rectangle getBounds1(){
        return  bound2;
    }

}

/*
 * Player truck actor that moves by adding a horizontal velocity into a position vector, keeps an
 * 80 by 150 collision rectangle in step with that position, and draws either the normal or the
 * damaged texture with a crash particle effect over it. Callers move it through steertruck, which
 * overwrites the horizontal speed and then runs updatecar. getBounds hands out the live rectangle
 * for collision tests, and setParticleEffect switches the truck to its hit look.
 */
package com.go.game.trg.highway.Actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.go.game.trg.highway.GameManage.Assetmanager;

public class Playertruck extends Actor {
    /**
     * Speeds are in pixels per second and rates in pixels per second squared; only the x parts are
     * non-zero, so the truck only ever moves sideways.
     */
    public static final Vector2 MAXVELOCITY = new Vector2(480f, 0);
    public static final Vector2 MINVELOCITY = new Vector2(20f, 0);
    public static final Vector2 ACCELERATION = new Vector2(40, 0);
    public static final Vector2 DECELERATION = new Vector2(-120, 0);
    private int width = 80;
    private int height = 150;
    private Vector2 velocity = new Vector2();
    private Vector2 position = new Vector2();
    private Boolean hit = false;

    private Rectangle bounds;
    private Boolean decelerating;

    TextureRegion region,hitregion;

    ParticleEffect particleEffect;

    public Playertruck(Vector2 position){
        // The caller's vector is stored, not copied, so every later move also changes the object
        // that was passed in.
        this.position = position;
        this.bounds = new Rectangle(position.x,position.y,width,height);
        this.velocity.set(0,0);
        this.region =new TextureRegion(Assetmanager.truck);
        this.hitregion =new TextureRegion(Assetmanager.hittruck);
        this.decelerating = false;
        this.particleEffect = new ParticleEffect();
        particleEffect.load(Gdx.files.internal("Exdata/crushefff.txt"),Gdx.files.internal("Exdata/"));
    }

    public void updatecar(float delta){

        if(!decelerating && velocity.x < MAXVELOCITY.x){ // speed up until the top speed
            // Example: at 100 px/s with delta 0.016 this adds 0.64, giving 100.64 px/s.
            velocity.add(ACCELERATION.x * delta,ACCELERATION.y * delta);
        }
        if(decelerating && velocity.x > MINVELOCITY.x){ // slow down until the minimum speed
            velocity.add(DECELERATION.x * delta,DECELERATION.y * delta);
        }
        position.add(velocity.x * delta,velocity.y * delta );
        // Refreshing the rectangle after each move keeps getBounds in step with where the truck is
        // drawn.
        bounds.set(position.x , position.y ,width ,height);
    }

    // starts the crash effect and switches to the damaged truck image
    public void setParticleEffect(){
        particleEffect.start();
        hit = true;

    }


    public void steertruck(float delta, float moveCar){

        // updatecar still applies its acceleration after this, so while moveCar is below 480 the
        // speed actually used is moveCar plus 40 times delta.
        velocity.x = moveCar;
        updatecar(delta);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.setColor(getColor().r, getColor().g, getColor().b, getColor().a * parentAlpha);
        // The offsets place the effect at the truck's horizontal centre (half of 80) and near its
        // top edge (130 of 150).
        particleEffect.setPosition(position.x + 40,position.y + 130);
        particleEffect.draw(batch,Gdx.graphics.getDeltaTime());
        if (hit) {
            // Size and origin are both width by height, so rotation
            // turns around the top-right corner.
            batch.draw( hitregion, position.x, position.y, width, height, width, height, 1, 1, getRotation());
        } else {
            batch.draw(region, position.x, position.y, width, height, width, height, 1, 1, getRotation());
        }

    }

    public Rectangle getBounds(){
        return  bounds;
    }
}

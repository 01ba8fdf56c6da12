/*
 * Loads every texture field and the one bitmap font into public static fields, and frees them
 * again in dispose(). load() must run on the render thread with an OpenGL context, and before any
 * screen reads a field. GameOverscreen, for instance, copies road and platform and wraps
 * restartbtn, menubtn and overlabel in regions when it is built. dispose() releases the same
 * objects, so it belongs at shutdown, once no screen draws any more.
 */
package com.go.game.trg.highway.GameManage;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class Assetmanager {
      /**
       * Each field is null until load() runs and is shared by reference. A screen that keeps a
       * copy must not dispose it, since dispose() here frees them.
       */
      public static Texture truckbg,hittruck, platform,road,truck,infoscreen,dialog,gamepaused,gameexit;
      public static Texture resumebtn,restartbtn,overlabel,menubtn,menubtn1,highscorelabel,title,soundon,soundoff;
      public static Texture optionbtn,infobtn,playbtn,musicon,musicoff,ratebtn,scorebtn,sharebtn,closebtn;
      public static Texture nobtn,yesbtn,Gold,Silver,Bronze,speedmeter,s40,s60,s100;
      public static BitmapFont bitmapFont;


      /**
       * Paths are relative to the internal assets folder. The loads run in sequence, so if one
       * file is missing the constructor throws, only the fields before it hold textures, and the
       * later ones stay null.
       */
      public static void load() {
          // The font is built from a .fnt description and its page image. Passing false leaves the
          // glyphs unflipped, which suits the y-up OrthographicCamera the screens draw with.
          bitmapFont = new BitmapFont(Gdx.files.internal("Exdata/truckrace.fnt"),Gdx.files.internal("Exdata/truckrace.png"),false);
          title = new Texture(Gdx.files.internal("title.png"));
          truck= new Texture(Gdx.files.internal("Truck/playertruck.png"));
          hittruck= new Texture(Gdx.files.internal("Truck/hittruck.png"));
          road = new Texture(Gdx.files.internal("road.png"));
          platform = new Texture(Gdx.files.internal("Sline.png"));
          dialog = new Texture(Gdx.files.internal("dialog.png"));
          gamepaused = new Texture(Gdx.files.internal("gamepause.png"));
          gameexit = new Texture(Gdx.files.internal("gameexit.png"));
          infoscreen= new Texture(Gdx.files.internal("infoscreen.png"));
          musicon = new Texture(Gdx.files.internal("Btn/music-on.png"));
          musicoff = new Texture(Gdx.files.internal("Btn/music-off.png"));
          soundon = new Texture(Gdx.files.internal("Btn/sound-on.png"));
          soundoff = new Texture(Gdx.files.internal("Btn/sound-off.png"));
          playbtn = new Texture(Gdx.files.internal("Btn/play.png"));
          optionbtn= new Texture(Gdx.files.internal("Btn/option.png"));
          infobtn= new Texture(Gdx.files.internal("Btn/info.png"));
          ratebtn = new Texture(Gdx.files.internal("Btn/rate.png"));
          scorebtn = new Texture(Gdx.files.internal("Btn/scorebord.png"));
          sharebtn = new Texture(Gdx.files.internal("Btn/share.png"));
          closebtn= new Texture(Gdx.files.internal("Btn/close.png"));
          yesbtn= new Texture(Gdx.files.internal("Btn/yes.png"));
          nobtn= new Texture(Gdx.files.internal("Btn/no.png"));
          restartbtn= new Texture(Gdx.files.internal("Btn/restart.png"));
          resumebtn= new Texture(Gdx.files.internal("Btn/resume.png"));
          menubtn= new Texture(Gdx.files.internal("Btn/menu.png"));
          menubtn1= new Texture(Gdx.files.internal("Btn/menu1.png")); 
          truckbg= new Texture(Gdx.files.internal("bg.png"));
          overlabel= new Texture(Gdx.files.internal("gameover.png"));
          highscorelabel= new Texture(Gdx.files.internal("Exdata/highscore.png"));

          // The file name bonzer.png differs from the field name Bronze, so renaming the asset
          // means changing this path too.
          Gold= new Texture(Gdx.files.internal("gold.png"));
          Silver= new Texture(Gdx.files.internal("silver.png"));
          Bronze= new Texture(Gdx.files.internal("bonzer.png"));


          // speedmeter reads Exdata/score.png. s40, s60 and s100 come from the same Exdata folder
          // as the font.
          speedmeter= new Texture(Gdx.files.internal("Exdata/score.png"));
          s40= new Texture(Gdx.files.internal("Exdata/speed40.png"));
          s60= new Texture(Gdx.files.internal("Exdata/speed60.png"));
          s100= new Texture(Gdx.files.internal("Exdata/speed100.png"));


      }

    /**
     * Releases the font and every texture, and throws NullPointerException if called before
     * load(). The fields still point at the disposed textures afterwards, so nothing may draw with
     * them.
     */
    public static void dispose()
    {
        truckbg.dispose();
        infoscreen.dispose();
        truck.dispose();
        road.dispose();
        platform.dispose();
        dialog.dispose();
        gamepaused.dispose();
        gameexit.dispose();
        musicon.dispose();
        musicoff.dispose();
        resumebtn.dispose();
        restartbtn.dispose();
        overlabel.dispose();
        soundoff.dispose();
        soundon.dispose();
        menubtn.dispose();
        menubtn1.dispose();
        highscorelabel.dispose();
        playbtn.dispose();
        infobtn.dispose();
        bitmapFont.dispose();
        title.dispose();
        hittruck.dispose();
        optionbtn.dispose();
        ratebtn.dispose();
        scorebtn.dispose();
        sharebtn.dispose();
        closebtn.dispose();
        yesbtn.dispose();
        nobtn.dispose();
        Gold.dispose();
        Silver.dispose();
        Bronze.dispose();
        speedmeter.dispose();
        s40.dispose();
        s60.dispose();
        s100.dispose();

    }
}

/*
 * Loads and holds, in static fields, the shared graphics, particle effects and Spine skeleton
 * actors the game draws from. queueAssets resets the loaded flag and queues each atlas, texture
 * and particle file with LoadingActor by folder and name. It then starts font and audio preloading
 * and loads the game data tables. initAssets later reads those same folder and name pairs back
 * through LoadingActor.getAsset, builds the Spine actors, laser and number frame lists and the
 * effect lookup map, finishes font and audio setup, and sets loaded.
 */
package com.caltara.assets;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.game.particle.EffManager.EffType;
import com.game.particle.MyEff;
import com.jalnetor.game.bean.GameData;
import com.jallara.SpineActor;
import com.caltara.game.data.BulletData;
import com.caltara.game.data.FightPower;
import com.caltara.game.data.LaserData;
import com.caltara.game.data.MazeData;
import com.caltara.game.data.MissileData;
import com.caltara.game.data.PetBulletData;
import com.caltara.game.data.PlaneData;

import app.assets.LoadingActor;
import app.audio.AudioManager;
import app.font.FontRenderer;
import app.util.TextUtil;

import java.util.HashMap;

/**
 * All members are static, so the whole process shares one asset set and the class keeps no
 * instance state.
 */
public class GameAssets {
    public static ParticleEffect baozouEffect;
    public static ParticleEffect eatEffect;
    public static ParticleEffect addHpEffect;
    public static ParticleEffect gunLvupEffect;
    public static ParticleEffect hudunEffect;
    public static ParticleEffect hdbzEffect;
    public static ParticleEffect missileEffect;
    public static ParticleEffect missileFireEffect;
    public static ParticleEffect fireEffect;
    public static ParticleEffect boomEffect;
    public static ParticleEffect hdbzBlackEffect;
    public static ParticleEffect hdbzWhiteEffect;
    public static ParticleEffect addhpBlackWhiteEffect;
    public static ParticleEffect xinpian0Effect;
    public static ParticleEffect xinpian1Effect;
    public static ParticleEffect xinpian2Effect;
    public static ParticleEffect xinpian3Effect;
    public static ParticleEffect hujia0Effect;
    public static ParticleEffect hujia1Effect;
    public static ParticleEffect hujia2Effect;
    public static ParticleEffect hujia3Effect;
    public static ParticleEffect chongciEffect;
    public static ParticleEffect missileZmdEffect;
    public static ParticleEffect heibaiDianEffect;
    public static ParticleEffect p3daoguangEffect;
    public static ParticleEffect plightEffect;
    public static TextureAtlas publicResAtlas;
    public static ParticleEffect bxlightEffect;
    /**
     * Raw map with EffType constants as keys and MyEff wrappers as values. initAssets clears and
     * refills it on every call, so a wrapper taken from an earlier call is no longer the one in
     * the map.
     */
    public static HashMap effectMap;
    /**
     * Six boss actors, filled once. Index 5 reuses the boss0 files, so it is a separate actor
     * built from the same skeleton as index 0.
     */
    public static Array<SpineActor> bossSkeletons;
    public static TextureAtlas bossOtherAtlas;
    public static TextureRegion tmRegion;
    /**
     * Reset to false by queueAssets, and set true only on the last line of initAssets.
     */
    public static boolean loaded;
    /**
     * Scratch holder for the skeleton text of the most recent plane, pet or p3fire actor. It is
     * overwritten on each read, and only the SpineActor constructor call right after uses it.
     */
    private static String json;

    /**
     * Six plane actors. Indices 4 and 5 are built from the plane0 files, matching what queueAssets
     * queued.
     */
    public static Array<SpineActor> planeSpines;
    public static Array<SpineActor> petSpines;

    public static SpineActor p3fireSpine;

    public static SpineActor messageGirlSpine;

    public static TextureAtlas bulletAtlas;
    public static TextureAtlas laserAtlas;
    /**
     * Each element of these three lists is itself an Array of atlas regions for one laser name,
     * filled by the frame loop in initAssets.
     */
    public static Array laserRegions;
    public static Array laserHeadRegions;
    public static Array laserEndRegions;

    public static SpineActor boomSpine;

    public static SpineActor jiantouSpine;

    public static TextureAtlas numAtlas;
    public static TextureAtlas playerCollAtlas;
    /**
     * Frame lists found by name in num.pack, reassigned on every initAssets call.
     */
    public static Array winNumRegions;
    public static Array numRegions;
    public static Array numBlueRegions;
    public static Array numFuhuoRegions;
    public static SpineActor cgSpine;
    public static SpineActor startupSpine1;
    public static SpineActor startupSpine2;
    public static SpineActor nebulaSpine;

    public static Texture nextTexture;
    public static Texture blackTexture;

    public static ParticleEffect bzEffect;
    public static ParticleEffect zdjzEffect;

    /**
     * Resets loaded and queues every file that initAssets reads back. A folder and name pair added
     * to one of the two methods has to be added to the other with the same spelling.
     */
    public static void queueAssets() {

        loaded = false;

        LoadingActor.loadAsset("pres/", "publicRes.pack", TextureAtlas.class);
        LoadingActor.loadAsset("pres/", "playerColl.pack", TextureAtlas.class);
        // i > 3 ? 0 : i maps i = 0..5 to 0, 1, 2, 3, 0, 0, so plane0.atlas is queued three times
        // for the six plane slots. initAssets uses the same mapping when it builds planeSpines.
        for (int i = 0; i < 6; i++) {
            LoadingActor.loadAsset("spineboy/", "plane" + (i > 3 ? 0 : i) + ".atlas", TextureAtlas.class);
        }
        LoadingActor.loadAsset("spineboy/", "p3fire.atlas", TextureAtlas.class);
        for (int i = 0; i < 6; i++) {
            LoadingActor.loadAsset("spineboy/", "pet" + i + ".atlas", TextureAtlas.class);
        }
        LoadingActor.loadAsset("game/bullet/", "bullet.pack", TextureAtlas.class);
        LoadingActor.loadAsset("game/bullet/", "laser.pack", TextureAtlas.class);
        LoadingActor.loadAsset("num/", "num.pack", TextureAtlas.class);
        LoadingActor.loadAsset("pres/", "messageGirl.atlas", TextureAtlas.class);
        LoadingActor.loadAsset("menu/", "jiantou.atlas", TextureAtlas.class);
        LoadingActor.loadAsset("cg/cg/", "CG.atlas", TextureAtlas.class);
        LoadingActor.loadAsset("cg/", "next.png", Texture.class);
        LoadingActor.loadAsset("pres/", "black.png", Texture.class);

        // Particle effects are queued by bare name with no extension. Each string here is the key
        // initAssets later passes to getAsset, so both copies must match exactly.
        LoadingActor.loadAsset("eff/", "planefrie", ParticleEffect.class);
        LoadingActor.loadAsset("eff/", "bz", ParticleEffect.class);
        LoadingActor.loadAsset("eff/", "zdjz", ParticleEffect.class);
        LoadingActor.loadAsset("eff/", "baozou", ParticleEffect.class);
        LoadingActor.loadAsset("eff/", "halo", ParticleEffect.class);
        LoadingActor.loadAsset("eff/", "eff1", ParticleEffect.class);
        LoadingActor.loadAsset("eff/", "jiaxue", ParticleEffect.class);
        LoadingActor.loadAsset("eff/", "huolijiaqiang", ParticleEffect.class);
        LoadingActor.loadAsset("eff/", "hdbz", ParticleEffect.class);
        LoadingActor.loadAsset("eff/", "chidaoju", ParticleEffect.class);
        LoadingActor.loadAsset("eff/", "missile-dis", ParticleEffect.class);
        LoadingActor.loadAsset("eff/", "daodanzs", ParticleEffect.class);
        LoadingActor.loadAsset("eff/", "boom", ParticleEffect.class);
        LoadingActor.loadAsset("eff/", "heibaozha", ParticleEffect.class);
        LoadingActor.loadAsset("eff/", "baibaozha", ParticleEffect.class);
        LoadingActor.loadAsset("eff/", "xiaojiaxue", ParticleEffect.class);
        LoadingActor.loadAsset("eff/", "xinpian0", ParticleEffect.class);
        LoadingActor.loadAsset("eff/", "xinpian1", ParticleEffect.class);
        LoadingActor.loadAsset("eff/", "xinpian2", ParticleEffect.class);
        LoadingActor.loadAsset("eff/", "xinpian3", ParticleEffect.class);
        LoadingActor.loadAsset("eff/", "hujia0", ParticleEffect.class);
        LoadingActor.loadAsset("eff/", "hujia1", ParticleEffect.class);
        LoadingActor.loadAsset("eff/", "hujia2", ParticleEffect.class);
        LoadingActor.loadAsset("eff/", "hujia3", ParticleEffect.class);
        LoadingActor.loadAsset("eff/", "zmd", ParticleEffect.class);
        LoadingActor.loadAsset("eff/", "gscj", ParticleEffect.class);
        LoadingActor.loadAsset("eff/", "heibaidian", ParticleEffect.class);
        LoadingActor.loadAsset("eff/", "p3daoguang", ParticleEffect.class);
        LoadingActor.loadAsset("eff/", "plight", ParticleEffect.class);
        LoadingActor.loadAsset("eff/", "bxlight", ParticleEffect.class);
        // i < 5 ? i : 0 maps i = 0..5 to 0, 1, 2, 3, 4, 0, so boss0.atlas is queued twice.
        // initAssets applies the same mapping to fill six boss actors.
        for (int i = 0; i < 6; i++) {
            LoadingActor.loadAsset("enemy/", "boss" + (i < 5 ? i : 0) + ".atlas", TextureAtlas.class);
        }
        LoadingActor.loadAsset("enemy/", "boss-other.pack", TextureAtlas.class);
        LoadingActor.loadAsset("pres/", "Startup_x_1.atlas", TextureAtlas.class);
        LoadingActor.loadAsset("pres/", "Startup_x_2.atlas", TextureAtlas.class);
        LoadingActor.loadAsset("pres/", "nebula.atlas", TextureAtlas.class);
        LoadingActor.loadAsset("game/eff/", "boom.atlas", TextureAtlas.class);

        // Font textures and audio are only started here. FontRenderer.initFont and
        // AudioManager.loadAudio finish them near the end of initAssets.
        FontRenderer.loadFontTextures();
        AudioManager.preloadAssets();

        // The data tables, the GameData setup and the FightPower reset run here, once per
        // queueAssets call, and not in initAssets.
        BulletData.load();
        PetBulletData.load();
        MissileData.load();
        LaserData.load();
        PlaneData.load();
        new GameData().init();
        FightPower.reset();

        MazeData.load();
    }

    /**
     * Reads back the queued assets and builds the objects derived from them. Most Spine actors,
     * the laser frame lists and the boss list are built only while their field is still null, so a
     * second call keeps them. Atlases, textures, number frames and effects are reassigned each
     * time, and effectMap is rebuilt.
     */
    public static void initAssets() {

        System.currentTimeMillis();

        publicResAtlas = (TextureAtlas) LoadingActor.getAsset("pres/", "publicRes.pack");
        playerCollAtlas = (TextureAtlas) LoadingActor.getAsset("pres/", "playerColl.pack");
        if (planeSpines == null) {
            planeSpines = new Array();
        }
        if (petSpines == null) {
            petSpines = new Array();
        }
        // Each pass reads the atlas and the matching .json skeleton text for plane ii and wraps
        // them in a new SpineActor with third argument 1. For example, i = 5 gives ii = 0, so
        // plane0.atlas and plane0.json are used again.
        for (int i = 0; i < 6; i++) {
            int ii = i > 3 ? 0 : i;
            TextureAtlas skeletonAtlas = (TextureAtlas) LoadingActor.getAsset("spineboy/", "plane" + (ii) + ".atlas");
            json = TextUtil.readTextFile("spineboy/plane" + (ii) + ".json").trim();
            SpineActor skeleton = new SpineActor(skeletonAtlas, json, 1);
            planeSpines.add(skeleton);
        }
        // Pets use i directly, pet0 through pet5, with one atlas and json pair each.
        for (int i = 0; i < 6; i++) {
            TextureAtlas skeletonAtlas = (TextureAtlas) LoadingActor.getAsset("spineboy/", "pet" + (i) + ".atlas");
            json = TextUtil.readTextFile("spineboy/pet" + (i) + ".json").trim();
            SpineActor skeleton = new SpineActor(skeletonAtlas, json, 1);
            petSpines.add(skeleton);
        }
        if (p3fireSpine == null) {
            TextureAtlas skeletonAtlas = (TextureAtlas) LoadingActor.getAsset("spineboy/", "p3fire.atlas");
            json = TextUtil.readTextFile("spineboy/p3fire.json").trim();
            p3fireSpine = new SpineActor(skeletonAtlas, json, 1);
        }
        bulletAtlas = (TextureAtlas) LoadingActor.getAsset("game/bullet/", "bullet.pack");
        laserAtlas = (TextureAtlas) LoadingActor.getAsset("game/bullet/", "laser.pack");
        // The laser frame lists are built only once. Later calls keep the first lists, even though
        // laserAtlas itself is fetched again just above.
        if (laserRegions == null) {

            // Lines 5, 7 and 9 hold the counts of laser body, head and end frames.
            String[] lines = TextUtil.tokenize(TextUtil.readTextFile("Caltara2/bulletnum.txt").trim(), "\n\r");

            // Integer.parseInt throws NumberFormatException if a count token is not a plain
            // integer. A file yielding fewer than ten tokens makes lines[9] throw. Either case
            // stops initAssets before loaded is set.
            int bodyCount = Integer.parseInt(lines[5]);
            int headCount = Integer.parseInt(lines[7]);
            int endCount = Integer.parseInt(lines[9]);
            laserRegions = new Array();
            laserHeadRegions = new Array();
            laserEndRegions = new Array();
            // The loop runs bodyCount times, so head and end counts larger than bodyCount are cut to
            // bodyCount. For example, bodyCount=4, headCount=2, endCount=6 gives 4 body, 2 head and
            // 4 end entries. Each entry is the whole frame Array for that name, not a single region.
            for (int i = 0; i < bodyCount; i++) {
                laserRegions.add(laserAtlas.findRegions("laser" + (i)));
                if (i < headCount) {
                    laserHeadRegions.add(laserAtlas.findRegions("laserhead" + (i)));
                }
                if (i < endCount) {
                    laserEndRegions.add(laserAtlas.findRegions("laserEnd" + (i)));
                }
            }
        }
        // The messageGirl, jiantou, CG, Startup, nebula and boom actors follow one pattern. Each
        // is built once from an atlas plus the .json of the same base name, and the instance is
        // kept on later calls.
        if (messageGirlSpine == null) {
            TextureAtlas skeletonAtlas = (TextureAtlas) LoadingActor.getAsset("pres/", "messageGirl.atlas");
            String skeletonJson = TextUtil.readTextFile("pres/messageGirl.json").trim();
            messageGirlSpine = new SpineActor(skeletonAtlas, skeletonJson, 1);
        }
        if (jiantouSpine == null) {
            TextureAtlas skeletonAtlas = (TextureAtlas) LoadingActor.getAsset("menu/", "jiantou.atlas");
            String skeletonJson = TextUtil.readTextFile("menu/jiantou.json").trim();
            jiantouSpine = new SpineActor(skeletonAtlas, skeletonJson, 1);
        }
        numAtlas = (TextureAtlas) LoadingActor.getAsset("num/", "num.pack");
        // findRegions collects every region with the given name in the atlas into one Array, so
        // each list holds all indexed frames for that number style.
        numRegions = numAtlas.findRegions("num");
        numBlueRegions = numAtlas.findRegions("num-blue");
        winNumRegions = numAtlas.findRegions("win-num");
        numFuhuoRegions = numAtlas.findRegions("num-fuhuo");
        if (cgSpine == null) {
            TextureAtlas skeletonAtlas = (TextureAtlas) LoadingActor.getAsset("cg/cg/", "CG.atlas");
            String skeletonJson = TextUtil.readTextFile("cg/cg/CG.json").trim();
            cgSpine = new SpineActor(skeletonAtlas, skeletonJson, 1);
        }
        nextTexture = (Texture) LoadingActor.getAsset("cg/", "next.png");
        blackTexture = (Texture) LoadingActor.getAsset("pres/", "black.png");

        // The map object is kept across calls but emptied. Every entry is then put again with a
        // new MyEff around the effect fetched on this call.
        if (effectMap == null) {
            effectMap = new HashMap();
        }
        effectMap.clear();
        // The effect keys here must match the bare names queued in queueAssets; for example, the
        // fire effect is stored under "planefrie".
        fireEffect = (ParticleEffect) LoadingActor.getAsset("eff/", "planefrie");
        missileFireEffect = (ParticleEffect) LoadingActor.getAsset("eff/", "daodanzs");
        bzEffect = (ParticleEffect) LoadingActor.getAsset("eff/", "bz");
        zdjzEffect = (ParticleEffect) LoadingActor.getAsset("eff/", "zdjz");
        baozouEffect = (ParticleEffect) LoadingActor.getAsset("eff/", "baozou");
        hdbzEffect = (ParticleEffect) LoadingActor.getAsset("eff/", "hdbz");
        eatEffect = (ParticleEffect) LoadingActor.getAsset("eff/", "eff1");
        gunLvupEffect = (ParticleEffect) LoadingActor.getAsset("eff/", "huolijiaqiang");
        missileEffect = (ParticleEffect) LoadingActor.getAsset("eff/", "missile-dis");
        boomEffect = (ParticleEffect) LoadingActor.getAsset("eff/", "boom");
        addHpEffect = (ParticleEffect) LoadingActor.getAsset("eff/", "jiaxue");
        hudunEffect = (ParticleEffect) LoadingActor.getAsset("eff/", "chidaoju");
        hdbzBlackEffect = (ParticleEffect) LoadingActor.getAsset("eff/", "heibaozha");
        hdbzWhiteEffect = (ParticleEffect) LoadingActor.getAsset("eff/", "baibaozha");
        addhpBlackWhiteEffect = (ParticleEffect) LoadingActor.getAsset("eff/", "xiaojiaxue");
        xinpian0Effect = (ParticleEffect) LoadingActor.getAsset("eff/", "xinpian0");
        xinpian1Effect = (ParticleEffect) LoadingActor.getAsset("eff/", "xinpian1");
        xinpian2Effect = (ParticleEffect) LoadingActor.getAsset("eff/", "xinpian2");
        xinpian3Effect = (ParticleEffect) LoadingActor.getAsset("eff/", "xinpian3");
        hujia0Effect = (ParticleEffect) LoadingActor.getAsset("eff/", "hujia0");
        hujia1Effect = (ParticleEffect) LoadingActor.getAsset("eff/", "hujia1");
        hujia2Effect = (ParticleEffect) LoadingActor.getAsset("eff/", "hujia2");
        hujia3Effect = (ParticleEffect) LoadingActor.getAsset("eff/", "hujia3");

        chongciEffect = (ParticleEffect) LoadingActor.getAsset("eff/", "gscj");
        heibaiDianEffect = (ParticleEffect) LoadingActor.getAsset("eff/", "heibaidian");
        p3daoguangEffect = (ParticleEffect) LoadingActor.getAsset("eff/", "p3daoguang");
        plightEffect = (ParticleEffect) LoadingActor.getAsset("eff/", "plight");
        bxlightEffect = (ParticleEffect) LoadingActor.getAsset("eff/", "bxlight");

        missileZmdEffect = (ParticleEffect) LoadingActor.getAsset("eff/", "zmd");

        // Each MyEff wraps one loaded ParticleEffect under its EffType key. plightEffect and
        // bxlightEffect get no entry here and are reached only through their static fields.
        effectMap.put(EffType.bz, new MyEff(bzEffect));
        effectMap.put(EffType.zdjz, new MyEff(zdjzEffect));
        effectMap.put(EffType.baozou, new MyEff(baozouEffect));
        effectMap.put(EffType.eat, new MyEff(eatEffect));
        effectMap.put(EffType.addHp, new MyEff(addHpEffect));
        effectMap.put(EffType.gunLvup, new MyEff(gunLvupEffect));
        effectMap.put(EffType.hdbz, new MyEff(hdbzEffect));
        effectMap.put(EffType.hdbz_black, new MyEff(hdbzBlackEffect));
        effectMap.put(EffType.hdbz_white, new MyEff(hdbzWhiteEffect));
        effectMap.put(EffType.missile, new MyEff(missileEffect));
        // The missilefire wrapper is fetched back right after it is put, so setSizeMax(40) applies
        // to the instance the map holds. The missileZMD wrapper below gets the same limit of 40
        // the same way.
        effectMap.put(EffType.missilefire, new MyEff(missileFireEffect));
        ((MyEff) effectMap.get(EffType.missilefire)).setSizeMax(40);
        effectMap.put(EffType.fire, new MyEff(fireEffect));
        effectMap.put(EffType.boom, new MyEff(boomEffect));
        effectMap.put(EffType.hudun, new MyEff(hudunEffect));
        effectMap.put(EffType.addhp_blackwhite, new MyEff(addhpBlackWhiteEffect));
        effectMap.put(EffType.xinpian_0, new MyEff(xinpian0Effect));
        effectMap.put(EffType.xinpian_1, new MyEff(xinpian1Effect));
        effectMap.put(EffType.xinpian_2, new MyEff(xinpian2Effect));
        effectMap.put(EffType.xinpian_3, new MyEff(xinpian3Effect));
        effectMap.put(EffType.hujia_0, new MyEff(hujia0Effect));
        effectMap.put(EffType.hujia_1, new MyEff(hujia1Effect));
        effectMap.put(EffType.hujia_2, new MyEff(hujia2Effect));
        effectMap.put(EffType.hujia_3, new MyEff(hujia3Effect));
        effectMap.put(EffType.chongci, new MyEff(chongciEffect));
        effectMap.put(EffType.heibaiDian, new MyEff(heibaiDianEffect));
        effectMap.put(EffType.p3daoguang, new MyEff(p3daoguangEffect));
        effectMap.put(EffType.missileZMD, new MyEff(missileZmdEffect));
        ((MyEff) effectMap.get(EffType.missileZMD)).setSizeMax(40);

        // Boss actors are built only when the list is null. Inside the loop, i = 5 maps back to
        // boss0, matching the queue order.
        if (bossSkeletons == null) {
            bossSkeletons = new Array();
            for (int i = 0; i < 6; i++) {
                int ii = i < 5 ? i : 0;
                TextureAtlas skeletonAtlas = (TextureAtlas) LoadingActor.getAsset("enemy/", "boss" + (ii) + ".atlas");
                String skeletonJson = TextUtil.readTextFile("enemy/boss" + (ii) + ".json").trim();
                SpineActor skeleton = new SpineActor(skeletonAtlas, skeletonJson, 1);
                bossSkeletons.add(skeleton);
            }
        }
        // Unlike the boss actors, bossOtherAtlas is fetched again on every call.
        bossOtherAtlas = (TextureAtlas) LoadingActor.getAsset("enemy/", "boss-other.pack");
        if (startupSpine1 == null) {
            TextureAtlas skeletonAtlas = (TextureAtlas) LoadingActor.getAsset("pres/", "Startup_x_1.atlas");
            String skeletonJson = TextUtil.readTextFile("pres/Startup_x_1.json").trim();
            startupSpine1 = new SpineActor(skeletonAtlas, skeletonJson, 1);
        }
        if (startupSpine2 == null) {
            TextureAtlas skeletonAtlas = (TextureAtlas) LoadingActor.getAsset("pres/", "Startup_x_2.atlas");
            String skeletonJson = TextUtil.readTextFile("pres/Startup_x_2.json").trim();
            startupSpine2 = new SpineActor(skeletonAtlas, skeletonJson, 1);
        }
        if (nebulaSpine == null) {
            TextureAtlas skeletonAtlas = (TextureAtlas) LoadingActor.getAsset("pres/", "nebula.atlas");
            String skeletonJson = TextUtil.readTextFile("pres/nebula.json").trim();
            nebulaSpine = new SpineActor(skeletonAtlas, skeletonJson, 1);
        }
        if (boomSpine == null) {
            TextureAtlas skeletonAtlas = (TextureAtlas) LoadingActor.getAsset("game/eff/", "boom.atlas");
            String skeletonJson = TextUtil.readTextFile("game/eff/boom.json").trim();
            boomSpine = new SpineActor(skeletonAtlas, skeletonJson, 1);
        }

        // These finish the font and audio work started by queueAssets, and they run after all
        // graphics lookups.
        FontRenderer.initFont();

        AudioManager.loadAudio();

        // libGDX findRegion returns null when no region has the given name, so tmRegion can end up
        // null without an error at this point.
        tmRegion = publicResAtlas.findRegion("tm");

        // If any lookup, parse or constructor above throws, this line is skipped. loaded then
        // stays false, as queueAssets left it.
        loaded = true;
    }
}

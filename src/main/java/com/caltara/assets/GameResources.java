/*
 * Registers every asset the game scene needs with LoadingActor, then pulls them back into public
 * static fields that the rest of the game reads. loadAll must run before bindResources: loadAll
 * picks mapIndex, and bindResources fetches the same directory and file pairs, including the map
 * texture named from that index. bindResources builds the Spine actors and effect frame lists only
 * while their fields are null, so they are made once and kept across later calls. The atlases, map
 * texture and shield region are fetched again on every call.
 */
package com.caltara.assets;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.jallara.SpineActor;
import com.caltara.game.data.LevelConfig;
import com.caltara.game.data.LevelLoader;
import com.caltara.game.data.StoneData;
import com.caltara.game.enemy.RoundData;
import app.assets.LoadingActor;
import app.util.TextUtil;

public class GameResources
{
  public static TextureAtlas backAtlas;
  public static Texture mapTexture;
  public static TextureAtlas uiAtlas;
  public static TextureAtlas uiAAtlas;
  public static TextureAtlas enemyAtlas;
  public static TextureAtlas hpAtlas;
  public static TextureAtlas gemAtlas;
  public static TextureAtlas mazeAtlas;
  public static TextureAtlas rainMissileAtlas;
  public static TextureRegion hudunRegion;
  /**
   * Eight SpineActors indexed by enemy slot; slots 6 and 7 are separate actors built from the
   * enemy0 atlas and JSON.
   */
  public static Array enemyAnims;
  public static SpineActor menuwinAnim;
  public static SpineActor settlementAnim;
  public static SpineActor warningAnim;
  public static SpineActor readyGoAnim;
  public static SpineActor winBoxAnim;
  public static SpineActor ready321Anim;
  public static SpineActor heibaiPowerAnim;
  /**
   * Five entries, one per effect; each entry is the Array of indexed regions named eff0 to eff4
   * from effframe.pack.
   */
  public static Array effFrames;
  public static SpineActor missileEffAnim;
  /**
   * Chosen in loadAll and read again in bindResources, so both calls resolve the same changjing
   * file.
   */
  public static int mapIndex;
  
  public static void loadAll()
  {
    RoundData.loadAll();
    StoneData.load();

    LoadingActor.loadAsset("enemy/", "enemy.pack", TextureAtlas.class);
    LoadingActor.loadAsset("game/map/", "back.pack", TextureAtlas.class);
    mapIndex = LevelConfig.pickRandomValue();
    System.out.println("与载入关卡场景==" + mapIndex);
    // Any index outside 0 to 4 falls back to 0; for example, a pick of 7 loads changjing0.jpg.
    if ((mapIndex < 0) || (mapIndex > 4)) {
      mapIndex = 0;
    }
    LoadingActor.loadAsset("game/map/", "changjing" + mapIndex + ".jpg", Texture.class);
    LoadingActor.loadAsset("game/ui/", "ui.pack", TextureAtlas.class);
    LoadingActor.loadAsset("game/ui/", "uiA.pack", TextureAtlas.class);
    LoadingActor.loadAsset("game/ui/", "hp.pack", TextureAtlas.class);
    LoadingActor.loadAsset("game/gem/", "gem.pack", TextureAtlas.class);
    LoadingActor.loadAsset("game/maze/", "maze.pack", TextureAtlas.class);
    LoadingActor.loadAsset("enemy/", "rainmissile.pack", TextureAtlas.class);
    LoadingActor.loadAsset("game/ui/", "hudun.png", Texture.class);
    LoadingActor.loadAsset("game/ui/", "heibaipower.atlas", TextureAtlas.class);
    LoadingActor.loadAsset("game/eff/", "missileEff.atlas", TextureAtlas.class);
    // Slots 6 and 7 reuse the first enemy atlas.
    for (int i = 0; i < 8; i++) {
      if (i < 6) {
        LoadingActor.loadAsset("enemy/", "enemy" + i + ".atlas", TextureAtlas.class);
      } else {
        LoadingActor.loadAsset("enemy/", "enemy" + 0 + ".atlas", TextureAtlas.class);
      }
    }
    LoadingActor.loadAsset("game/ui/", "menuwin.atlas", TextureAtlas.class);
    LoadingActor.loadAsset("game/ui/", "zhengbasaijiesuan.atlas", TextureAtlas.class);
    LoadingActor.loadAsset("game/eff/", "effframe.pack", TextureAtlas.class);
    LoadingActor.loadAsset("game/ui/", "warning.atlas", TextureAtlas.class);
    LoadingActor.loadAsset("game/ui/", "ready321.atlas", TextureAtlas.class);
    LoadingActor.loadAsset("game/ui/", "readygo.atlas", TextureAtlas.class);
    LoadingActor.loadAsset("game/ui/", "winbox.atlas", TextureAtlas.class);

    System.out.println("gameRes----load");
  }
  
  public static void bindResources()
  {
    LevelLoader.loadLevel();
    
    // Each lookup uses the same directory and file name that loadAll passed to loadAsset.
    enemyAtlas = (TextureAtlas)LoadingActor.getAsset("enemy/", "enemy.pack");
    backAtlas = (TextureAtlas)LoadingActor.getAsset("game/map/", "back.pack");
    mapTexture = (Texture)LoadingActor.getAsset("game/map/", "changjing" + mapIndex + ".jpg");
    uiAtlas = (TextureAtlas)LoadingActor.getAsset("game/ui/", "ui.pack");
    uiAAtlas = (TextureAtlas)LoadingActor.getAsset("game/ui/", "uiA.pack");
    hpAtlas = (TextureAtlas)LoadingActor.getAsset("game/ui/", "hp.pack");
    gemAtlas = (TextureAtlas)LoadingActor.getAsset("game/gem/", "gem.pack");
    mazeAtlas = (TextureAtlas)LoadingActor.getAsset("game/maze/", "maze.pack");
    // Built on the first call only; effFrames.get(2), for instance, holds the regions named eff2.
    if (effFrames == null)
    {
      effFrames = new Array();
      TextureAtlas atlas = (TextureAtlas)LoadingActor.getAsset("game/eff/", "effframe.pack");
      for (int i = 0; i < 5; i++) {
        effFrames.add(atlas.findRegions("eff" + i));
      }
    }
    rainMissileAtlas = (TextureAtlas)LoadingActor.getAsset("enemy/", "rainmissile.pack");
    // The shield region is recreated on every call, and its texture is switched to linear
    // filtering so it scales smoothly instead of using nearest-pixel sampling.
    hudunRegion = new TextureRegion((Texture)LoadingActor.getAsset("game/ui/", "hudun.png"));
    hudunRegion.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
    if (enemyAnims == null)
    {
      enemyAnims = new Array();
      // Mirrors the registration loop: slot i reads enemy i while i is below 6, so slot 7 reads
      // enemy0.atlas and enemy/enemy0.json.
      for (int i = 0; i < 8; i++)
      {
        int idx;
        if (i < 6) {
          idx = i;
        } else {
          idx = 0;
        }
        TextureAtlas atlas = (TextureAtlas)LoadingActor.getAsset("enemy/", "enemy" + idx + ".atlas");
        // The Spine skeleton JSON is read as text and trimmed, then handed to SpineActor together
        // with its atlas at scale 1.
        String json = TextUtil.readTextFile("enemy/enemy" + idx + ".json").trim();
        SpineActor anim = new SpineActor(atlas, json, 1.0F);
        
        enemyAnims.add(anim);
      }
    }
    // Each UI and effect animation below follows the same pattern: it is built once from its atlas
    // and trimmed JSON, and the cached actor is reused on later binds.
    if (menuwinAnim == null)
    {
      TextureAtlas atlas = (TextureAtlas)LoadingActor.getAsset("game/ui/", "menuwin.atlas");
      String json = TextUtil.readTextFile("game/ui/menuwin.json").trim();
      menuwinAnim = new SpineActor(atlas, json, 1.0F);
    }
    if (settlementAnim == null)
    {
      TextureAtlas atlas = (TextureAtlas)LoadingActor.getAsset("game/ui/", "zhengbasaijiesuan.atlas");
      String json = TextUtil.readTextFile("game/ui/zhengbasaijiesuan.json").trim();
      settlementAnim = new SpineActor(atlas, json, 1.0F);
    }
    if (warningAnim == null)
    {
      TextureAtlas atlas = (TextureAtlas)LoadingActor.getAsset("game/ui/", "warning.atlas");
      String json = TextUtil.readTextFile("game/ui/warning.json").trim();
      warningAnim = new SpineActor(atlas, json, 1.0F);
    }
    if (readyGoAnim == null)
    {
      TextureAtlas atlas = (TextureAtlas)LoadingActor.getAsset("game/ui/", "readygo.atlas");
      String json = TextUtil.readTextFile("game/ui/readygo.json").trim();
      readyGoAnim = new SpineActor(atlas, json, 1.0F);
    }
    if (winBoxAnim == null)
    {
      TextureAtlas atlas = (TextureAtlas)LoadingActor.getAsset("game/ui/", "winbox.atlas");
      String json = TextUtil.readTextFile("game/ui/winbox.json").trim();
      winBoxAnim = new SpineActor(atlas, json, 1.0F);
    }
    if (ready321Anim == null)
    {
      TextureAtlas atlas = (TextureAtlas)LoadingActor.getAsset("game/ui/", "ready321.atlas");
      String json = TextUtil.readTextFile("game/ui/ready321.json").trim();
      ready321Anim = new SpineActor(atlas, json, 1.0F);
    }
    if (heibaiPowerAnim == null)
    {
      TextureAtlas atlas = (TextureAtlas)LoadingActor.getAsset("game/ui/", "heibaipower.atlas");
      String json = TextUtil.readTextFile("game/ui/heibaipower.json").trim();
      heibaiPowerAnim = new SpineActor(atlas, json, 1.0F);
    }
    if (missileEffAnim == null)
    {
      TextureAtlas atlas = (TextureAtlas)LoadingActor.getAsset("game/eff/", "missileEff.atlas");
      String json = TextUtil.readTextFile("game/eff/missileEff.json").trim();
      missileEffAnim = new SpineActor(atlas, json, 1.0F);
    }
  }
  
  /**
   * Only writes a log line; no field is cleared, so the null checks in bindResources still see the
   * cached actors afterwards.
   */
  public static void release()
  {
    System.out.println("gameRes-----dispose");
  }
}

/*
 * Manages a wave of twelve edge turrets. init must create the list and pool, and loadFrames must
 * fill frames, before spawnWave runs. spawnWave lays the turrets out and turns a random few into
 * homing, burst-firing, enlarged ones. update and render drive the wave until startLeaving sends
 * the turrets out; when the first one reports phase 3, all are returned to the pool.
 */
package com.caltara.game.funnel;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.caltara.assets.GameResources;

public class FunnelSpawner
{
   private final int SIDE_RIGHT = 0;
   private final int SIDE_LEFT = 1;
   private final int SIDE_TOP = 2;
   private final int SIDE_BOTTOM = 3;

   /** 待发状态 */
   private final int MODE_HOLD = 0;
   /** 吃人状态 */
   private final int MODE_SHOW = 1;

   private final int ARM_HOLD = 0;
   private final int ARM_SHOW = 1;
   private final int ARM_EXIT = 2;
   private final int ARM_TURN = 3;

   // 出现总数
   Array indexList;
   // 动画
   Array frames;
   private Array funnels;
   private Pool funnelPool;

   int offset = 70;
   int[] idleFrames = new int[4];
   int[] eatFrames =
   {
      0, 1, 2, 3, 4
   };
   // 出现
   private boolean active = false;

   public FunnelSpawner()
   {

   }

   public void init()
   {
      if (funnels == null)
      {
         funnels = new Array();
      }
      if (funnelPool == null)
      {
         funnelPool = new FunnelPool(this);
      }
   }

   public void update(float delta)
   {
      if (active)
      {
         for (Funnel funnel : (Array<Funnel>)funnels)
         {
            funnel.update(delta);
         }
         // Only the first turret's phase is checked before every turret is freed.
         if ((funnels.size > 0) && (((Funnel)funnels.first()).phase == ARM_TURN))
         {
            active = false;
            for (Funnel funnel : (Array<Funnel>)funnels)
            {
               funnelPool.free(funnel);
            }
            funnels.clear();
         }
      }
   }

   /** 生成一排射线阵 */
   public void spawnWave(int bossSeq)
   {

      // 清除
      funnels.clear();

      // 生成数据
      // 顶部射线阵
      for (int funnelSeq = 0; funnelSeq < 4; funnelSeq++)
      {
         // Top row at x = 96, 192, 288, 384 and y = 870 uses side 0; the MODE_HOLD argument lands
         // as initial phase 0.
         Funnel funnel = (Funnel)funnelPool.obtain();
         funnel.init(SIDE_RIGHT, 0, MODE_HOLD, (funnelSeq + 1) * (96), 800 + this.offset,
            bossSeq);
         funnels.add(funnel);
      }

      // 左侧射线阵
      for (int funnelSeq = 0; funnelSeq < 4; funnelSeq++)
      {
         Funnel funnel = (Funnel)funnelPool.obtain();
         // Left column at x = -70, y = 160 to 640, side 2; the right column mirrors it at x = 550,
         // side 3.
         funnel.init(SIDE_TOP, 0, MODE_HOLD, 0 - this.offset, (funnelSeq + 1) * 160, bossSeq);
         funnels.add(funnel);
      }
      // 右侧射线阵
      for (int funnelSeq = 0; funnelSeq < 4; funnelSeq++)
      {
         Funnel funnel = (Funnel)funnelPool.obtain();
         funnel.init(SIDE_BOTTOM, 0, MODE_HOLD, 480 + this.offset, (funnelSeq + 1) * (160),
            bossSeq);
         funnels.add(funnel);
      }

      // The homing count is bossSeq / 10 + 2, e.g. 7 gives 2 and 25 gives 4. Random indices are
      // removed until that many remain, and above 12 every turret homes. Example: bossSeq 10 gives
      // 3 homing turrets, 3-shot bursts and scale 5.
      int funnelCount = (int)(bossSeq / 10F) + 2;

      if (indexList == null)
      {
         indexList = new Array();
      }

      indexList.clear();
      if (funnelCount > 0)
      {
         for (int i = 0; i < funnels.size; i++)
         {
            indexList.add(i);
         }
         for (int i = 0; i < funnels.size - funnelCount; i++)
         {
            indexList.removeIndex(MathUtils.random(indexList.size - 1));
         }
         for (int i = 0; i < indexList.size; i++)
         {
            ((Funnel)funnels.get((Integer)indexList.get(i))).setHoming(ARM_SHOW);
            ((Funnel)funnels.get((Integer)indexList.get(i))).setRepeat(bossSeq / 5);
            ((Funnel)funnels.get((Integer)indexList.get(i)))
               .setScale((3F + bossSeq / 5F));
         }
      }

      active = true;

   }

   public void render(Batch batch, float delta)
   {
      if (active)
      {
         for (Funnel funnel : (Array<Funnel>)funnels)
         {
            funnel.draw(batch, delta);
         }
      }
   }

   public void loadFrames()
   {
      frames = GameResources.enemyAtlas.findRegions("funnel0");
   }

   /** 开始离开 */
   public void startLeaving()
   {
      for (Funnel funnel : (Array<Funnel>)funnels)
      {
         funnel.leave();
      }
   }

   public void clearAll()
   {
      funnels.clear();
   }
}

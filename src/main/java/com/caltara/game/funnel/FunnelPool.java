/*
 * Pool whose newObject builds, through create, Funnel instances bound to the given spawner.
 */
package com.caltara.game.funnel;

import com.badlogic.gdx.utils.Pool;

class FunnelPool extends Pool
{
   final FunnelSpawner stageManager;

   FunnelPool(FunnelSpawner stageManager)
   {
      super();
      this.stageManager = stageManager;
   }

   protected Funnel create()
   {
      return new Funnel(stageManager);
   }

   @Override
   protected Object newObject()
   {
      return this.create();
   }
}

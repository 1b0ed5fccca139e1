/*
 * Runnable that buys rather than shows: category 0 calls buyRecommendPlane and any other category
 * calls buyRecommendEquip. Each call happens only while the matching getFeijiAll or
 * getZhuangbeiAll check for owner.stageIndex is false, and goumaiType is not consulted.
 */
package com.caltara.shop;

import com.jalnetor.game.bean.GameData;

class ItemSlotTask implements Runnable
{
    private final int category;
    final LevelPreview owner;

    ItemSlotTask(LevelPreview owner, int category)
    {
        this.owner = owner;
        this.category = category;
    }

    @Override
	public void run()
    {
        if (this.category == 0) {
            if (!GameData.getFeijiAll(this.owner.stageIndex))
                this.owner.buyRecommendPlane();
        }
        else
        {
            if (!GameData.getZhuangbeiAll(this.owner.stageIndex))
            	this.owner.buyRecommendEquip();
        }
    }
}

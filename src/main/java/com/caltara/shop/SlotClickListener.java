/*
 * Handles a tap on one loot card, identified by slotIndex into panel.cardAnimations. While
 * panel.stage is below 2 and panel.phase is 0, the last card is a VIP-only extra draw and any
 * other card is the free pick. Once stage reaches 2, tapping a card that is neither the picked one
 * nor the last offers to buy all rewards with ZuanShi.
 */
package com.caltara.shop;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.message.ButtonClickListener;
import com.message.DialogHelper;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;
import com.jalnetor.main.SendFinish;
import com.caltara.game.hud.UnlockScreenManager;

class SlotClickListener extends ButtonClickListener {
    final LootPopup panel;
    private final int slotIndex;

    SlotClickListener(LootPopup panel, int slotIndex) {
        this.panel = panel;
        this.slotIndex = slotIndex;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (this.panel.stage < 2) {
            if (this.panel.phase == 0) {
                // The last card requires vipLv above 0. Taking it rolls in mode 1, moves phase to
                // 2 and records phaseStartTime, so further taps in this branch are ignored while
                // phase stays 2.
                if (this.slotIndex == this.panel.cardAnimations.length - 1) {
                    if (GameData.vipLv > 0) {
                        this.panel.highlightIndex = this.slotIndex;
                        this.panel.phase = 2;
                        this.panel.rollSlot(1, this.slotIndex, false);
                        this.panel.cardAnimations[this.slotIndex].playAnimation("action_3", false);
                        this.panel.phaseStartTime = System.currentTimeMillis();
                        this.panel.stage++;
                    } else if (JalneTorGame.GAME_state == 2) {
                        System.out.println("MyGdxGame.zhanlipinVip======" + JalneTorGame.zhanlipinVip);
                        if (JalneTorGame.zhanlipinVip == 0) {
                            VipDialog.firstOpen = true;
                            UnlockScreenManager.instance.showVipDialog();
                            JalneTorGame.statisticsService.onEvent(37, null);
                        } else {
                            VipDialog.firstOpen = true;
                            SendFinish.sendMenuType = 3;
                            JalneTorGame.jalneTor.slistener.send(4);
                        }
                    }
                } else if (this.panel.selectedIndex < 0) {
                    this.panel.selectedIndex = this.slotIndex;
                    this.panel.rollSlot(0, this.slotIndex, true);
                    this.panel.cardAnimations[this.panel.selectedIndex].playAnimation("action_1", false);
                    DialogHelper.openId = 5;
                    DialogHelper.ToastUtil.show("恭喜您获得" + this.panel.itemName);
                } else if (JalneTorGame.goumaiType == 0) {
                    JalneTorGame.jalneTor.slistener.send(23);
                }
            }
        } else if (this.slotIndex != this.panel.cardAnimations.length - 1 && this.slotIndex != this.panel.selectedIndex) {
            if (JalneTorGame.goumaiType > 0) {
                if (GameData.getZuanShi() >= this.panel.diamondCost) {
                    GameData.addZuanShi(-this.panel.diamondCost);
                    this.panel.grantAll();
                } else {
                    GameData.openZuanshibuzu(this.panel.diamondCost);
                }
            } else {
                JalneTorGame.jalneTor.slistener.send(23);
            }
        }
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        if (JalneTorGame.isTouchBotton || JalneTorGame.touchTime_wait > 0) {
            return false;
        }
        JalneTorGame.isTouchBotton = true;
        return super.touchDown(event, x, y, pointer, button);
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        JalneTorGame.isTouchBotton = false;
        super.touchUp(event, x, y, pointer, button);
    }
}

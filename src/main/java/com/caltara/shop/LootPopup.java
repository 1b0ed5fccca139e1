/*
 * Shows a seven-slot loot board after a stage, fills the slots by weighted random rolls against
 * stage-ranged tables, and pays out their contents into GameData. show() resets all state, loads
 * the art, and builds one card actor per slot over the slot grid; for VIP players it immediately
 * reveals the last slot with claimVipBonus(). spin() rolls every other regular slot, advances
 * stage, and adds the purchase and close buttons once enough rounds have run. act() times the card
 * animations through phase and phaseStartTime, while draw() renders frames, icons, counts and
 * prices beneath the child actors. grantReward() and grantAll() turn the slot contents into owned
 * planes, items, consumables or currency, and applyVipRewards() applies per-level VIP bonuses and
 * saves.
 */
package com.caltara.shop;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.jalnetor.game.bean.DataBeibao;
import com.jalnetor.game.bean.DataItem;
import com.jalnetor.game.bean.DataZhanlipin;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;
import app.font.FontRenderer;
import app.prefs.SaveManager;
import com.message.IconButton;
import com.message.DialogHelper.ToastUtil;
import com.jallara.SpineActor;
import com.caltara.assets.MenuRes;
import com.caltara.menu.MainScreen;
import com.caltara.game.hud.UnlockScreenManager;

/**
 * Slots 0 to 5 form a two-row, three-column grid and slot 6, always the last index of the
 * seven-entry arrays, is the VIP slot drawn one row lower and 30 pixels further down.
 */
public class LootPopup extends Group implements Disposable {
	private SpineActor drawButton;
	private IconButton closeButton;
	private ImageButton weixinButton;
	private ImageButton zhifubaoButton;

	/**
	 * Diamond price drawn next to the draw button when goumaiType is not 0.
	 */
	int diamondCost = 450;
	/**
	 * Static, so it outlives this popup; show() clears it and grantReward() raises it when an
	 * unowned plane is handed out.
	 */
	public static boolean planeAwarded;
	private TextureRegion diamondIcon;
	public void refresh() {
	}

	long timer = 0;
	int selectedIndex;
	TextureRegion background;
	TextureRegion[] slotRegions;
	TextureRegion slotFrame;
	TextureRegion vipSlotFrame;
	NinePatch priceFrame;
	TextureRegion glow;
	SpineActor[] slotAnimations;
	SpineActor[] cardAnimations;
	public boolean active = false;
	String itemName = "";
	/**
	 * Milliseconds that act() waits before ending phase 1 or phase 2.
	 */
	int animDuration = 500;
	/**
	 * Counts rounds: claimVipBonus() and spin() each add one, and the buttons appear when it
	 * reaches 2, or 1 for a player without VIP.
	 */
	int stage;
	/**
	 * 0 is idle, 1 is the spin flip started by spin(), 2 is the VIP reveal started by
	 * claimVipBonus(); act() returns both to 0.
	 */
	int phase;
	/**
	 * Index of the VIP slot once claimVipBonus() runs, otherwise -1; draw() puts the rotating glow
	 * behind it as well as behind selectedIndex.
	 */
	int highlightIndex;
	int stageId;
	DataZhanlipin[] slots;
	private NinePatch titleFrame;
	private TextureRegion titleRegion;
	/**
	 * Glow angle in degrees, raised by one on every draw() call.
	 */
	int glowRotation;
	long phaseStartTime;

	/**
	 * Pays out a single slot: the loop only acts when i equals slot and that slot has a region, so
	 * an empty or out-of-range index grants nothing.
	 */
	public void grantReward(int slot) {
		for (int i = 0; i < slotRegions.length; i++) {
			if (slot == i && slotRegions[i] != null) {
				switch (slots[i].type) {
				case -1:
					if (!GameData.dataFeiji.get(slots[i].id).yongyou) {
						// A plane is not added directly here. It becomes the hangar's shown plane and
						// planeAwarded is raised for the way back to the menu.
						PlaneShowcase.selectedIndex = slots[i].id;
						MainScreen.instance.planePanel.refreshLoadout(PlaneShowcase.selectedIndex);
						planeAwarded = true;
					}
					break;
				case 0:
				case 1:
				case 2:
				case 3:
					// index of the item in the backpack list
					if (!GameData.dataBeibao.get(slots[i].type * 4 + slots[i].id).yongyou) {
						// With type 2 and id 1 the lookup reads backpack entry 9; an entry already
						// owned grants nothing, so duplicates of gear are silently dropped.
						GameData.addItem(slots[i].type, slots[i].id, 1);
						MainScreen.instance.planePanel.refreshView();
						MainScreen.instance.bagPanel.rebuildList();
						GameData.setAddChengjiu(5, 1);
					}
					break;
				case 4:
					if (slots[i].id == 0) {
						GameData.addhudunNum(slots[i].num);
					} else if (slots[i].id == 1) {
						GameData.addbombNum(slots[i].num);
					}
					break;
				case 5:
					GameData.addjuanzhouNum(slots[i].num);
					break;
				case 6:
					GameData.addJinBi(slots[i].num);
					break;
				case 7:
					GameData.addZuanShi(slots[i].num);
					break;
				default:
					break;
				}
			}
		}
	}

	/**
	 * Sets the icon for a slot and, when update is true, the caption in itemName. Callers pass the
	 * item id as num, while the counts in captions are read from slots[slotIdx].num.
	 */
	public void setSlotDisplay(int slotIdx, int type, int num, boolean update) {
		switch (type) {
		case -1:
			slotRegions[slotIdx] = MenuRes.uiAtlas.findRegion("feiji", num);
			if (update) {
				itemName = GameData.dataFeiji.get(num).name;
				return;
			}
			return;
		case 0:
		case 1:
		case 2:
		case 3:
			slotRegions[slotIdx] = MenuRes.iconRegions[type][num];
			if (update) {
				for (int i = 0; i < GameData.dataItem.size; i++) {
					DataItem item = GameData.dataItem.get(i);
					if (item.type == type && item.id == num) {
						itemName = item.name;
						return;
					}
				}
				return;
			}
			return;
		case 4:
			// Any id other than 0 or 1 leaves the previous region in place.
			if (num == 0) {
				slotRegions[slotIdx] = MenuRes.uiAtlas.findRegion("chengjiubaohu");
				if (update) {
					itemName = "护盾x" + slots[slotIdx].num;
				}
				return;
			} else if (num == 1) {
				slotRegions[slotIdx] = MenuRes.uiAtlas.findRegion("chengjiuzhadan");
				if (update) {
					itemName = "核弹x" + slots[slotIdx].num;
					return;
				}
				return;
			} else {
				return;
			}
		case 5:
			slotRegions[slotIdx] = MenuRes.uiAtlas.findRegion("juanzhouda");
			if (update) {
				itemName = "寻宝卷x" + slots[slotIdx].num;
				return;
			}
			return;
		case 6:
			slotRegions[slotIdx] = MenuRes.uiAtlas.findRegion("chengjiujinbi");
			if (update) {
				itemName = "金币x" + slots[slotIdx].num;
				return;
			}
			return;
		case 7:
			slotRegions[slotIdx] = MenuRes.uiAtlas.findRegion("chengjiuzuanshi");
			if (update) {
				itemName = "钻石x" + slots[slotIdx].num;
				return;
			}
			return;
		default:
			return;
		}
	}

	/**
	 * Picks a slot's content from one of four tables chosen by tier. If no entry matches, the slot
	 * keeps its previous type, id and count.
	 */
	public void rollSlot(int tier, int slotIdx, boolean update) {
		// The roll is 0 to 99 and the first entry whose stage range holds stageId and whose jilv
		// exceeds the roll wins; with jilv values 30, 70, 100 in that order a roll of 45 skips the
		// first and takes the second.
		int roll = MathUtils.random(99);
		switch (tier) {
		case 0:
			for (int i = 0; i < GameData.zhanlipin1.size; i++) {
				DataZhanlipin z = GameData.zhanlipin1.get(i);
				if (stageId >= z.startID && stageId <= z.endID && roll < z.jilv) {
					slots[slotIdx].type = z.type;
					slots[slotIdx].id = z.id;
					slots[slotIdx].num = MathUtils.random(z.num1, z.num2);
					// Gear types 0 to 3 get the looping equipment animation over the slot; other
					// types take it off the board.
					if (z.type > -1 && z.type < 4) {
						slotAnimations[slotIdx].playAnimation("action_" + z.id, true);
						addActor(slotAnimations[slotIdx]);
					} else {
						slotAnimations[slotIdx].remove();
					}
					setSlotDisplay(slotIdx, z.type, z.id, update);
					return;
				}
			}
			return;
		case 1:
			for (int i2 = 0; i2 < GameData.zhanlipin2.size; i2++) {
				DataZhanlipin z2 = GameData.zhanlipin2.get(i2);
				if (stageId >= z2.startID && stageId <= z2.endID && roll < z2.jilv) {
					slots[slotIdx].type = z2.type;
					slots[slotIdx].id = z2.id;
					slots[slotIdx].num = MathUtils.random(z2.num1, z2.num2);
					if (z2.type > -1 && z2.type < 4) {
						this.slotAnimations[slotIdx].playAnimation("action_" + z2.id, true);
						addActor(this.slotAnimations[slotIdx]);
					} else {
						this.slotAnimations[slotIdx].remove();
					}
					setSlotDisplay(slotIdx, z2.type, z2.id, update);
					return;
				}
			}
			return;
		case 2:
			for (int i3 = 0; i3 < GameData.zhanlipin3.size; i3++) {
				DataZhanlipin z3 = GameData.zhanlipin3.get(i3);
				if (stageId >= z3.startID && stageId <= z3.endID && roll < z3.jilv) {
					slots[slotIdx].type = z3.type;
					slots[slotIdx].id = z3.id;
					slots[slotIdx].num = MathUtils.random(z3.num1, z3.num2);
					if (z3.type > -1 && z3.type < 4) {
						this.slotAnimations[slotIdx].playAnimation("action_" + z3.id, true);
						addActor(this.slotAnimations[slotIdx]);
					} else {
						this.slotAnimations[slotIdx].remove();
					}
					setSlotDisplay(slotIdx, z3.type, z3.id, update);
					return;
				}
			}
			return;
		case 3:
			for (int i4 = 0; i4 < GameData.zhanlipin4.size; i4++) {
				DataZhanlipin z4 = GameData.zhanlipin4.get(i4);
				// Tier 3 sets neither count nor animation; spin() adds the animation itself after
				// possibly swapping the item.
				if (stageId >= z4.startID && stageId <= z4.endID && roll < z4.jilv) {
					slots[slotIdx].type = z4.type;
					slots[slotIdx].id = z4.id;
					setSlotDisplay(slotIdx, z4.type, z4.id, update);
					return;
				}
			}
			return;
		default:
			return;
		}
	}

	/**
	 * A type of -1 or less is looked up as a plane by id; any other type is matched against
	 * backpack entries, and no match counts as not owned.
	 */
	public boolean isOwned(int type, int id) {
		boolean owned = false;
		if (type <= -1) {
			if (GameData.dataFeiji.get(id).yongyou) {
				owned = true;
			}
		} else {
			int j = 0;
			while (true) {
				if (j >= GameData.dataBeibao.size) {
					break;
				}
				DataBeibao b = GameData.dataBeibao.get(j);
				if (b.type != type || b.id != id || !b.yongyou) {
					j++;
				} else {
					owned = true;
					break;
				}
			}
		}
		return owned;
	}

	/**
	 * Ends the running card animation once animDuration has passed since phaseStartTime, so phase
	 * falls back to 0 about half a second after spin() or claimVipBonus().
	 */
	@Override // com.badlogic.gdx.scenes.scene2d.Group, com.badlogic.gdx.scenes.scene2d.Actor
	public void act(float delta) {
		super.act(delta);
		if (phase == 1) {
			if (System.currentTimeMillis() - phaseStartTime >= animDuration) {
				phaseStartTime = 0;
				phase = 0;
			}
		} else if (phase == 2 && System.currentTimeMillis() - phaseStartTime >= animDuration) {
			phaseStartTime = 0;
			// Taking the VIP card actor off the group uncovers the slot content drawn beneath it.
			cardAnimations[cardAnimations.length - 1].remove();
			phase = 0;
		}
	}

	public void initSize() {
		setSize(480.0f, 800.0f);
	}

	public void setStageId(int id) {
		stageId = id;
	}

	/**
	 * Needs slotFrame to be loaded first, since the spine positions are centred on its size;
	 * show() loads it before calling this.
	 */
	public void initSlots() {
		slots = new DataZhanlipin[7];
		slotRegions = new TextureRegion[7];
		slotAnimations = new SpineActor[7];
		for (int i = 0; i < slots.length; i++) {
			slots[i] = new DataZhanlipin();
			slotAnimations[i] = new SpineActor(MenuRes.zhuangbeiSpine);
			slotAnimations[i].playAnimation("action_0", true);
			if (i != slots.length - 1) {
				// For slot 4 the frame corner is x = 1 * 120 + 70 = 190 and y = 552 - 125 = 427;
				// the animation is then centred on the frame and pulled back 28 pixels.
				slotAnimations[i].setPosition((i % 3 * 120) + 70 + (slotFrame.getRegionWidth() / 2) - 28, (552 - ((i / 3) * 125)) + (slotFrame.getRegionHeight() / 2) - 28);
			} else {
				slotAnimations[i].setPosition((i % 3 * 120) + 70 + (slotFrame.getRegionWidth() / 2) - 28, (522 - ((i / 3) * 125)) + (slotFrame.getRegionHeight() / 2) - 28);
			}
		}
	}

	/**
	 * True when any backpack entry or any plane is not yet owned; backpack entries are checked
	 * before planes.
	 */
	public boolean hasUnowned() {
		boolean unowned = false;
		int i = 0;
		while (true) {
			if (i >= GameData.dataBeibao.size) {
				break;
			} else if (!GameData.dataBeibao.get(i).yongyou) {
				unowned = true;
				break;
			} else {
				i++;
			}
		}
		if (!unowned) {
			int i2 = 0;
			while (true) {
				if (i2 >= GameData.dataFeiji.size) {
					break;
				} else if (!GameData.dataFeiji.get(i2).yongyou) {
					unowned = true;
					break;
				} else {
					i2++;
				}
			}
		}
		return unowned;
	}

	@Override // com.badlogic.gdx.utils.Disposable
	public void dispose() {
	}

	/**
	 * Draws the popup art in back-to-front order; slot contents are painted here while the cards
	 * and buttons are child actors drawn last.
	 */
	@Override // com.badlogic.gdx.scenes.scene2d.Group, com.badlogic.gdx.scenes.scene2d.Actor
	public void draw(Batch batch, float parentAlpha) {
		float countY;
		batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
		// The full-screen background is drawn on panel 59 or when GAME_state is 2, and twice if
		// both hold.
		if (MainScreen.currentPanelId == 59) {
			batch.draw(background, 0.0f, 0.0f, 480.0f, 800.0f);
		}
		if (JalneTorGame.GAME_state == 2) {
			batch.draw(background, 0.0f, 0.0f, 480.0f, 800.0f);
		}
		// Once the buttons are shown the frame grows 50 pixels downward to hold them, using the
		// same test as spin().
		if (stage == 2 || (stage == 1 && GameData.vipLv == 0)) {
			MenuRes.drawFrameOne(batch, getX() + 50.0f, getY() + 170.0f, 380.0f, 570.0f);
		} else {
			MenuRes.drawFrameOne(batch, getX() + 50.0f, getY() + 170.0f + 50.0f, 380.0f, 520.0f);
		}
		this.titleFrame.draw(batch, (getX() + (getWidth() / 2.0f)) - 70.0f, (755.0f + getY()) - 46.0f, 140.0f, 44.0f);
		batch.draw(this.titleRegion, (getX() + (getWidth() / 2.0f)) - (this.titleRegion.getRegionWidth() / 2), 755.0f + getY() + -40.0f);
		FontRenderer.setFontColor(255.0f, 255.0f, 255.0f, 255.0f);
		FontRenderer.drawMultiLineAligned(batch, "当前vip等级：" + GameData.vipLv, 70.0f, 720.0f, 0.0f, Align.left);
		FontRenderer.setFontColor(255.0f, 255.0f, 0.0f, 255.0f);
		FontRenderer.drawScaledMultiLine(1.5f, batch, "请抽取胜利战利品", 240.0f, 690.0f, 0.0f, Align.center);
		priceFrame.draw(batch, 70.0f + getX(), 235.0f + getY(), 340.0f, 155.0f);
		if (GameData.vipLv == 0) {
			FontRenderer.drawWrapped(batch, "立即成为至尊VIP，可永久免费领取VIP至尊专属战利品", getX() + 175.0f, getY() + 345.0f, 225.0f);
		} else {
			FontRenderer.drawWrapped(batch, "您已是至尊VIP，系统将自动发放VIP专属战利品", getX() + 175.0f, getY() + 345.0f, 225.0f);
		}
		for (int i = 0; i < slotAnimations.length; i++) {
			// The selected slot and the VIP slot get a glow rotating about its own centre.
			if (selectedIndex == i || highlightIndex == i) {
				if (i != slotAnimations.length - 1) {
					batch.draw(glow, (i % 3 * 120) + 73 + 47 - (glow.getRegionWidth() / 2), (555 - ((i / 3) * 125)) + 47 - (glow.getRegionHeight() / 2), glow.getRegionWidth() / 2, glow.getRegionHeight() / 2, glow.getRegionWidth(), glow.getRegionHeight(), 1.0f, 1.0f, glowRotation);
				} else {
					batch.draw(glow, (i % 3 * 120) + 73 + 47 - (glow.getRegionWidth() / 2), (525 - ((i / 3) * 125)) + 47 - (glow.getRegionHeight() / 2), glow.getRegionWidth() / 2, glow.getRegionHeight() / 2, glow.getRegionWidth(), glow.getRegionHeight(), 1.0f, 1.0f, glowRotation);
				}
			}
			if (i < slotAnimations.length - 1) {
				batch.draw(slotFrame, (i % 3 * 120) + 70 + 3, (552 - ((i / 3) * 125)) + 3);
			} else {
				batch.draw(vipSlotFrame, (i % 3 * 120) + 70 + 3, (522 - ((i / 3) * 125)) + 3);
				FontRenderer.setFontColor(255.0f, 255.0f, 0.0f, 255.0f);
				FontRenderer.drawScaledMultiLine(0.6f, batch, "Vip专属奖励", (i % 3 * 120) + 70 + 3 + (vipSlotFrame.getRegionWidth() / 2), (525 - ((i / 3) * 125)) + 20, 0.0f, Align.center);
			}
			if (slotRegions[i] != null && slots[i] != null) {
				if (i != slotAnimations.length - 1) {
					batch.draw(slotRegions[i], ((i % 3 * 120) + 70 + (slotFrame.getRegionWidth() / 2) + 3) - (slotRegions[i].getRegionWidth() / 2), ((552 - ((i / 3) * 125)) + (slotFrame.getRegionHeight() / 2) + 3) - (slotRegions[i].getRegionHeight() / 2));
				} else {
					batch.draw(slotRegions[i], ((i % 3 * 120) + 70 + (slotFrame.getRegionWidth() / 2) + 3) - (slotRegions[i].getRegionWidth() / 2), ((522 - ((i / 3) * 125)) + (slotFrame.getRegionHeight() / 2) + 3) - (slotRegions[i].getRegionHeight() / 2));
				}
				// Only types above 3, which are consumables and currency, show a count. It is
				// drawn four times in black at one-pixel offsets and then in white on top.
				if (slots[i].type > 3) {
					if (i != slotAnimations.length - 1) {
						countY = (555 - ((i / 3) * 125)) + 35;
					} else {
						countY = (525 - ((i / 3) * 125)) + 35;
					}
					// dark outline behind the count text
					FontRenderer.setFontColor(0.0f, 0.0f, 0.0f, 255.0f);
					FontRenderer.drawMultiLineAligned(batch, "x" + slots[i].num, (70 + (i % 3 * 120)) + 3 + slotFrame.getRegionWidth() + -10 + 1, countY, 0.0f, Align.right);
					FontRenderer.drawMultiLineAligned(batch, "x" + slots[i].num, (70 + (i % 3 * 120)) + 3 + slotFrame.getRegionWidth() + -10 + -1, countY, 0.0f, Align.right);
					FontRenderer.drawMultiLineAligned(batch, "x" + slots[i].num, (70 + (i % 3 * 120)) + 3 + slotFrame.getRegionWidth() + -10, 1 + countY, 0.0f, Align.right);
					FontRenderer.drawMultiLineAligned(batch, "x" + slots[i].num, (70 + (i % 3 * 120)) + 3 + slotFrame.getRegionWidth() + -10, countY + -1.0f, 0.0f, Align.right);
					FontRenderer.setFontColor(255.0f, 255.0f, 255.0f, 255.0f);
					FontRenderer.drawMultiLineAligned(batch, "x" + slots[i].num, (i % 3 * 120) + 70 + 3 + slotFrame.getRegionWidth() + -10, countY, 0.0f, Align.right);
				}
			}
		}
		glowRotation++;
		// Non-VIP players see the VIP price in money or diamonds depending on goumaiType, and once
		// the buttons are shown the draw price appears below the board.
		if (JalneTorGame.isDrawRMB) {
			FontRenderer.setFontColor(1.0f, 133.0f, 161.0f, 255.0f);
			if (GameData.vipLv == 0) {
				if (JalneTorGame.goumaiType == 0) {
					FontRenderer.drawScaledMultiLine(0.8f, batch, "￥" + GameData.dataVip.get(0).rmbjiage + ".00元", 480.0f - 85.0f, 185.0f + 190.0f, 0.0f, Align.right);
				} else {
					batch.draw(diamondIcon, (480.0f - 85.0f) - 45.0f, 170.0f + 190.0f, 0.7f * diamondIcon.getRegionWidth(), 0.7f * diamondIcon.getRegionHeight());
					FontRenderer.drawScaledMultiLine(0.8f, batch, "" + GameData.dataVip.get(0).zuanshijiage, 480.0f - 85.0f, 185.0f + 190.0f, 0.0f, Align.right);
				}
			}
			if ((stage == 1 && GameData.vipLv == 0) || stage == 2) {
				if (JalneTorGame.goumaiType == 0) {
					FontRenderer.drawScaledMultiLine(0.8f, batch, "￥20.00元", 480.0f - 70.0f, 375.0f - 175.0f, 0.0f, Align.right);
				} else {
					batch.draw(diamondIcon, 237 - diamondIcon.getRegionWidth(), getY() + 145.0f);
					FontRenderer.drawMultiLineAligned(batch, "" + diamondCost, 243.0f, getY() + 145.0f + 18.0f, 0.0f, Align.left);
				}
			}
		}
		// Drawing the children last keeps the cards and buttons above the slot art.
		super.draw(batch, parentAlpha);
	}

	/**
	 * Returns the first unowned backpack entry, or failing that the first unowned plane as type
	 * -1; spin() only calls it after hasUnowned() has returned true.
	 */
	public DataZhanlipin pickUnowned() {
		boolean found = false;
		DataZhanlipin res = new DataZhanlipin();
		int i = 0;
		while (true) {
			if (i >= GameData.dataBeibao.size) {
				break;
			}
			DataBeibao b = GameData.dataBeibao.get(i);
			if (b.yongyou) {
				i++;
			} else {
				res.type = b.type;
				res.id = b.id;
				found = true;
				break;
			}
		}
		if (!found) {
			int i2 = 0;
			while (true) {
				if (i2 >= GameData.dataFeiji.size) {
					break;
				} else if (GameData.dataFeiji.get(i2).yongyou) {
					i2++;
				} else {
					res.type = -1;
					res.id = i2;
					break;
				}
			}
		}
		return res;
	}

	/**
	 * Pays out every filled slot, then closes the popup and saves the game.
	 */
	public void grantAll() {
		for (int i = 0; i < slotRegions.length; i++) {
			if (slotRegions[i] != null) {
				grantReward(i);
			}
		}
		ToastUtil.show("所有战利品获取成功");
		remove();
		SaveManager.instance.saveGame();
	}

	public void show() {
		// Clearing drops every child, including cards and buttons from a previous showing, so each
		// round starts with only what is added below.
		clear();
		active = true;
		planeAwarded = false;
		itemName = "";
		highlightIndex = -1;
		selectedIndex = -1;
		stage = 0;
		this.titleRegion = MenuRes.uiAtlas.findRegion("zhanlipin");
		background = MenuRes.buttonAtlas.findRegion("di");
		this.titleFrame = new NinePatch(MenuRes.uiAtlas.findRegion("biaotikuang"), 15, 15, 20, 20);
		slotFrame = MenuRes.uiAtlas.findRegion("qiandao", 3);
		vipSlotFrame = MenuRes.uiAtlas.findRegion("qiandao", 2);
		glow = MenuRes.buttonAtlas.findRegion("guang", 2);
		priceFrame = new NinePatch(MenuRes.uiAtlas.findRegion("kuang3"), 20, 20, 50, 50);
		diamondIcon = MenuRes.uiAtlas.findRegion("zuanshi1");
		// Must come after slotFrame is loaded above.
		initSlots();
		cardAnimations = new SpineActor[7];
		for (int i = 0; i < cardAnimations.length; i++) {
			cardAnimations[i] = new SpineActor(MenuRes.cqbxSpine);
			// Slots 0 to 5 start with card animation action_0 and the VIP card with action_2; each
			// card is placed on its slot's frame corner and given a click listener carrying its
			// index.
			if (i != cardAnimations.length - 1) {
				cardAnimations[i].playAnimation("action_0", true);
			} else {
				cardAnimations[i].playAnimation("action_2", true);
			}
			if (i != cardAnimations.length - 1) {
				cardAnimations[i].setPosition((i % 3 * 120) + 70, 530 - ((i / 3) * 125));
			} else {
				cardAnimations[i].setPosition((i % 3 * 120) + 70, 500 - ((i / 3) * 125));
			}
			cardAnimations[i].setSize(95.0f, 95.0f);
			cardAnimations[i].addListener(new SlotClickListener(this, i));
			addActor(cardAnimations[i]);
		}
		// Buttons are built once and reused on later showings; only their adding to the group
		// depends on the current round.
		if (drawButton == null) {
			drawButton = new SpineActor(MenuRes.ansgSpine);
			drawButton.setSize(126.0f, 38.0f);
			drawButton.playAnimation("action_6", true);
			drawButton.addListener(new GemBuyListener(this));
			drawButton.setPosition(240.0f - (drawButton.getWidth() / 2.0f), 185.0f);
		}
		if (closeButton == null) {
			closeButton = new IconButton(MenuRes.buttonAtlas.findRegion("close1"));
			closeButton.setAction(new RefreshRunnable(this));
			closeButton.setPosition(379.0f, 703.0f);
		}
		if (weixinButton == null) {
			this.weixinButton = new ImageButton(new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("chaolianjie1")), new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("chaolianjie1")));
			this.weixinButton.addListener(new NavSevenListener(this));
			this.weixinButton.setPosition(240.0f - (this.weixinButton.getWidth() / 2.0f), 140.0f);
		}
		if (this.zhifubaoButton == null) {
			this.zhifubaoButton = new ImageButton(new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("chaolianjie")), new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("chaolianjie")));
			this.zhifubaoButton.addListener(new NavFourListener(this));
			this.zhifubaoButton.setPosition(410.0f - this.zhifubaoButton.getWidth(), 245.0f);
			if (GameData.vipLv == 0 && (JalneTorGame.openWeixin > 0 || JalneTorGame.openZhifubao > 0) && JalneTorGame.goumaiType == 0) {
				addActor(this.zhifubaoButton);
			}
		}
		// VIP players get the VIP slot opened immediately, which also sets stage to 1.
		if (GameData.vipLv > 0) {
			claimVipBonus();
		}
	}

	public void hideZhifubaoButton() {
		this.zhifubaoButton.remove();
	}

	/**
	 * Rolls every regular slot except selectedIndex and flips their cards. One partner slot is
	 * drawn from tier 3 and kept unowned where possible, while the rest come from tier 2.
	 */
	public void spin() {
		phase = 1;
		int partner;
		// From slot 0 the partner is any of 1 to 5, from slot 5 any of 0 to 4, and from slots 1 to
		// 4 a direct neighbour; slot 3 gives 2 or 4.
		if (selectedIndex == 0) {
			partner = MathUtils.random(1, 5);
		} else {
			if (selectedIndex == 5) {
				partner = MathUtils.random(0, 4);
			} else {
				int direction = MathUtils.random(0, 1);
				partner = direction == 0 ? selectedIndex + 1 : selectedIndex - 1;
			}
		}
		for (int i = 0; i < 6; i++) {
			if (i != selectedIndex) {
				if (i != partner) {
					rollSlot(2, i, false);
				} else if (hasUnowned()) {
					// the partner slot shows an item the player does not own yet
					rollSlot(3, i, false);
					// If tier 3 produced something already owned, it is replaced with the first
					// unowned item and its icon is redrawn without changing itemName.
					if (isOwned(slots[i].type, slots[i].id)) {
						DataZhanlipin u = pickUnowned();
						slots[i].type = u.type;
						slots[i].id = u.id;
						setSlotDisplay(i, slots[i].type, slots[i].id, false);
					}
					if (slots[i].type > -1 && slots[i].type < 4) {
						slotAnimations[i].playAnimation("action_" + slots[i].id, true);
						addActor(slotAnimations[i]);
					} else {
						slotAnimations[i].remove();
					}
				} else {
					rollSlot(2, i, false);
				}
				cardAnimations[i].playAnimation("action_1", false);
			}
		}
		phaseStartTime = System.currentTimeMillis();
		// For a VIP player show() already brought stage to 1, so this first spin makes it 2; a
		// non-VIP player reaches 1 here. Either way the buttons are added now.
		stage++;
		if (stage == 2 || (stage == 1 && GameData.vipLv == 0)) {
			addActor(drawButton);
			addActor(closeButton);
			if ((JalneTorGame.openWeixin > 0 || JalneTorGame.openZhifubao > 0) && JalneTorGame.goumaiType == 0) {
				addActor(weixinButton);
			}
		}
	}

	/**
	 * vipLv must be raised before applyVipRewards(), which reads the tables at index vipLv - 1.
	 */
	public void upgradeVip() {
		GameData.vipLv++;
		applyVipRewards();
		hideZhifubaoButton();
	}

	/**
	 * Opens the VIP slot from the tier 1 table, starts the reveal that act() finishes after
	 * animDuration, and counts as a round.
	 */
	public void claimVipBonus() {
		int slotIdx = this.slotAnimations.length - 1;
		highlightIndex = slotIdx;
		this.phase = 2;
		rollSlot(1, slotIdx, false);
		cardAnimations[highlightIndex].playAnimation("action_3", false);
		phaseStartTime = System.currentTimeMillis();
		stage++;
	}

	/**
	 * Applies the bonuses for the current VIP level and requires vipLv to be at least 1. It sets
	 * the maximum and initial stamina, adds revives and challenges, hands out the level's rewards
	 * and saves.
	 */
	public void applyVipRewards() {
		GameData.tiliMax = GameData.dataVip.get(GameData.vipLv - 1).num[5];
		GameData.setInitTiLi(GameData.tiliMax);
		GameData.addfuhuoNum(GameData.dataVip.get(GameData.vipLv - 1).num[3]);
		GameData.addTiaozhanNum(GameData.dataVip.get(GameData.vipLv - 1).num[4]);
		// Each column j is one reward: row 0 picks the category, row 1 the sub-kind within
		// category 0, and row 2 the amount.
		int[][] rewards = GameData.dataVipQiandao.get(GameData.vipLv - 1);
		int hudunCount = 0;
		int bombCount = 0;
		for (int j = 0; j < rewards[0].length; j++) {
			switch (rewards[0][j]) {
			case 0:
				switch (rewards[1][j]) {
				case 0:
					// Holds only the last matching amount, not a running sum; it is passed on to
					// the in-game panel below.
					hudunCount = rewards[2][j];
					GameData.addhudunNum(rewards[2][j]);
					break;
				case 1:
					bombCount = rewards[2][j];
					GameData.addbombNum(rewards[2][j]);
					break;
				}
				break;
			case 1:
				GameData.addJinBi(rewards[2][j]);
				break;
			case 2:
				GameData.addZuanShi(rewards[2][j]);
				break;
			case 3:
				GameData.addjuanzhouNum(rewards[2][j]);
				break;
			}
		}
		// When GAME_state is 2 the shield and bomb amounts are also passed to the guide panel.
		if (JalneTorGame.GAME_state == 2) {
			UnlockScreenManager.instance.guidePanel.applyRewards(1, hudunCount, bombCount);
		}
		SaveManager.instance.saveGame();
	}

	/**
	 * Clears active whenever the popup leaves the stage, including through grantAll().
	 */
	@Override // com.badlogic.gdx.scenes.scene2d.Group, com.badlogic.gdx.scenes.scene2d.Actor
	public boolean remove() {
		active = false;
		return super.remove();
	}
}

/*
 * Shows the preview panel for one stage as a scene2d Group and passes the chosen stage's settings
 * on to the battle. initUi must run first, because it loads the atlas regions and builds the
 * start, close, recommendation and buy actors that loadStage and draw use. loadStage then reads
 * the stage record for stageIndex in the current LevelMapGroup.mode, fills the cost, reward and
 * goal fields and lays out the optional recommendation strip. draw renders those fields every
 * frame. startBattle switches panels, calls applyStageData to copy stage, plane and equipment
 * values into the shared PlayerData and LevelConfig singletons, and then starts loading.
 */
package com.caltara.shop;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.galvovel.Log;
import com.message.IconButton;
import com.jalnetor.game.bean.DataGuanqia;
import com.jalnetor.game.bean.DataTryOn;
import com.jalnetor.game.bean.DataTryOnPlane;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.game.tutorial.TutorialLayer;
import com.jalnetor.game.tutorial.TutorialOverlay;
import com.jalnetor.main.JalneTorGame;
import com.jallara.SpineActor;
import com.caltara.assets.MenuRes;
import com.caltara.game.LevelConfig;
import com.caltara.game.PlayerData;
import com.caltara.game.PlayerStats;
import com.caltara.game.data.MapDownData;
import com.caltara.game.data.MapTypeData;
import com.caltara.menu.MainScreen;
import app.audio.SoundEffect;
import app.font.FontRenderer;
import app.assets.LoadingActor;

//关卡预览界面 信息层
public class LevelPreview extends Group implements Disposable {
    /**
     * Zero-based index into the stage tables; it must be set before loadStage, and the player sees
     * it as stageIndex + 1.
     */
    public int stageIndex;// 预览关卡编号

    /**
     * loadStage fills this from dataGuanqia or dataGuanqia1 depending on mode; draw reads its name
     * and best results, so loadStage must run before the first draw.
     */
    DataGuanqia stageData;// 当前关卡对应的数据对象

    /**
     * loadStage sets these six values. In mode 1 most of them are scaled by LevelConfig factors,
     * and applyStageData passes them to PlayerData when the battle starts.
     */
    int stamina;// 消耗体力值
    int power;// 建议战力值
    int rewardCoins;// 通关奖励金钱
    int rewardGems;// 挑战奖励钻石
    int scoreGoal;// 通关分数要求
    int hpGoal;// 剩余血量要求

    TextureRegion bgRegion;// 界面背景图
    private TextureRegion nameFrame;/* 名称框背景 */
    private NinePatch infoBg;/* 信息背景 */
    private TextureRegion divider;/* 关卡信息/任务列表 分割线 */
    private TextureRegion starOn; // 星形图片（亮）
    private TextureRegion starOff;// 星形图片（暗）
    private TextureRegion gemReward;// 钻石奖励图标
    private NinePatch frameBg;/* 仿9宫格易拉伸 框 */
    private TextureRegion ownedTex;/* 已拥有标记 */
    private TextureRegion gemIcon;/* 钻石图标 */
    private TextureRegion heroIcon;/* 英雄模式图标 */
    private IconButton closeButton;// 关闭按钮
    /**
     * draw shows index 0 above the goal list, then index 2 when all three goals are met, or index
     * 1 beside the gem reward otherwise.
     */
    private TextureRegion[] challengeTexts;/* 挑战目标 挑战奖励 挑战完成 */
    /**
     * Public and created once by initUi; draw switches its touchability every frame from the
     * tutorial table.
     */
    public ImageButton startButton;// 开始战斗按钮

    public void init() {
    }

    /**
     * 初始化图片资源及按钮
     */
    public void initUi() {
        // Fixed 480 by 800 size; draw's hard-coded coordinates, such as the centre x of 240,
        // assume it.
        setSize(480, 800);
        bgRegion = MenuRes.buttonAtlas.findRegion("di");
        nameFrame = MenuRes.uiAtlas.findRegion("nameKuang");
        divider = MenuRes.uiAtlas.findRegion("xian", 1);
        // The four numbers are the left, right, top and bottom borders that stay unstretched when
        // the patch is scaled.
        infoBg = new NinePatch(MenuRes.uiAtlas.findRegion("xinxidi"), 9, 9, 8, 8);
        frameBg = new NinePatch(MenuRes.uiAtlas.findRegion("dikuang"), 15, 15, 17, 17);
        starOff = MenuRes.uiAtlas.findRegion("xx", 2);
        starOn = MenuRes.uiAtlas.findRegion("xx", 3);
        gemReward = MenuRes.uiAtlas.findRegion("chengjiuzuanshi");

        recommendBg = MenuRes.buttonAtlas.findRegion("tuijiandi1");
        challengeTexts = new TextureRegion[3];
        challengeTexts[0] = MenuRes.uiAtlas.findRegion("tiaozhanmubiao");
        challengeTexts[1] = MenuRes.uiAtlas.findRegion("tiaozhanjiangli");
        challengeTexts[2] = MenuRes.uiAtlas.findRegion("tiaozhanwancheng");

        heroIcon = MenuRes.uiAtlas.findRegion("yingxiong");
        ownedTex = MenuRes.uiAtlas.findRegion("yiyongyou");
        gemIcon = MenuRes.uiAtlas.findRegion("zuanshi1");

        // draw indexes these four icons by recommendPlaneId, so it expects an id from 0 to 3;
        // index 0 comes from uiAtlas and indices 1 to 3 from buttonAtlas.
        planeIcons = new TextureRegion[4];
        for (int i = 0; i < planeIcons.length; i++) {
            if (i == 0)
                planeIcons[i] = MenuRes.uiAtlas.findRegion("feiji", i);
            else
                planeIcons[i] = MenuRes.buttonAtlas.findRegion("feiji", i);
        }

        // When initUi runs again, the old recommendation actors lose their listeners and are
        // detached before new ones are built, so repeated calls leave no stale listeners or
        // duplicate children.
        if (equipButtons != null) {
            for (int i = 0; i < equipButtons.length; i++) {
                actionButtons[i].clearListeners();
                actionButtons[i].remove();
                equipButtons[i].clearListeners();
                equipButtons[i].remove();
            }
            equipButtons = null;
            actionButtons = null;
        }
        // Two of each: index 0 serves the recommended plane and index 1 the recommended equipment,
        // matching how loadStage and draw address them. Each actor starts on animation action_0
        // until loadStage picks the real one.
        if (equipButtons == null) {
            actionButtons = new SpineActor[2];
            equipButtons = new IconButton[2];
            for (int i = 0; i < actionButtons.length; i++) {
                actionButtons[i] = new SpineActor(MenuRes.zhuangbeiSpine);
                actionButtons[i].setSize(63, 63);
                actionButtons[i].playAnimation("action_" + 0, true);

                equipButtons[i] = new IconButton(MenuRes.buttonAtlas.findRegions("zhuangbei"));
                actionButtons[i].addListener(new ItemSlotListener(this, SoundEffect.sound_ui_level_start, i));
                // The same slot index goes to the actor's listener and to the buy button's task,
                // so each pair acts on the same recommendation.
                equipButtons[i].setAction(SoundEffect.sound_ui_level_start, new ItemSlotTask(this, i));
            }
        }
        // The start and close buttons are created once and reused on later calls; only their
        // position and parent are set again below.
        if (startButton == null) {
            // 创建开始战斗图标按钮
            TextureRegion start0 = MenuRes.buttonAtlas.findRegion("kaishizhandou", 0);
            TextureRegion start1 = MenuRes.buttonAtlas.findRegion("kaishizhandou", 1);
            startButton = new ImageButton(new TextureRegionDrawable(start0), new TextureRegionDrawable(start1));
            startButton.addListener(new StageEnterListener(this, SoundEffect.sound_ui_level_start));
        }
        if (closeButton == null) {
            // 创建关闭按钮
            closeButton = new IconButton(MenuRes.buttonAtlas.findRegion("close"));
            // 关闭界面
            closeButton.setAction(SoundEffect.sound_ui_close, new PanelOpenTask(this));
        }
        // Default positions with no recommendation strip; loadStage raises both by
        // recommendOffset. The start button is centred on x 240, so a button 200 wide sits at x
        // 140.
        closeButton.setPosition(409, 628);
        // addActor first detaches an actor from its current parent, so re-adding it on a repeated
        // call does not duplicate it.
        addActor(closeButton);
        // 添加开始战斗按钮 并定位
        startButton.setPosition(240 - startButton.getWidth() / 2, 130);
        addActor(startButton);
    }

    /**
     * 应用当前关卡数据
     */
    private void applyStageData() {
        // Clears the shared PlayerData so the setters below fill it fresh for this battle.
        PlayerData.instance.reset();
        // In the first stage, while the tutorial is unfinished, the starting bomb and shield
        // counts are set to 2 before the next lines read them.
        if (stageIndex == 0 && !TutorialLayer.tutorialFinished) {
            GameData.setInitbombNum(2);
            GameData.setInithudunNum(2);
        }
        PlayerData.instance.setBombCount(GameData.getbombNum());
        PlayerData.instance.setShieldCount(GameData.gethudunNum());
        // Any non-zero LevelMapGroup.mode counts as mode 1 here.
        int mode = LevelMapGroup.mode == 0 ? 0 : 1; // 当前关卡模式 0普通模式  1英雄模式
        // Totals start from the selected plane; a try-on or the tutorial block below may re-read
        // or override them.
        int allATK = GameData.getPlaneAllATK();/* 我方机甲总攻击 */
        int allHp = GameData.getPlaneAllHp();
        int jiejiID = GameData.feijiID;/* 机甲ID */
        DataTryOnPlane mapPlaneTryOnData = null;/*关卡试一下机甲*/
        DataTryOn mapTryOnData = null;/*关卡试一下道具*/
        // Try-on offers exist only in mode 0, and each kind is dropped when its JalneTorGame
        // switch is 0.
        if (mode == 0) {
            mapTryOnData = GameData.getIsHasTryOnMap(stageIndex);/*这一关卡有试一下道具*/
            mapPlaneTryOnData = GameData.getIsHasTryOnPlaneMap(stageIndex);/*这一关卡有试一下飞机*/
            if (JalneTorGame.tryOnItem == 0) {
                mapTryOnData = null;
            }
            if (JalneTorGame.tryOnPlane == 0) {
                mapPlaneTryOnData = null;
            }
        }
        int tryOnItem = 0;/* 试玩道具 */
        int tryOnPlane = 0;
        int tryOnBaoWuSlot = -1;/* 原装备槽数据 */
        // An equipment offer takes precedence; the plane offer is considered only when this stage
        // has no equipment offer.
        if (mapTryOnData != null) {
            // 有试一下装备
            if (GameData.isOpenTryOn[mapTryOnData.id] && !GameData.getBeiBaoHasThis(mapTryOnData.id, 3)) {
                // The item is lent only when its try-on is open and the bag does not already hold
                // it at grade 3. tryOnItem marks the lend so the restore block at the end of this
                // method can undo it.
                tryOnItem = 1;
                PlayerData.instance.setTryOn(true);/*设置试玩模式*/
                PlayerData.instance.setTryOnMapId(mapTryOnData.newMapID);
                PlayerData.instance.setTryOnId(mapTryOnData.id);/* 装备ID */
                PlayerData.instance.setTryOnType(0);/*0装备1飞机*/
                //没有该装备 的备份数据
                GameData.addItem(mapTryOnData.id, 3, 0, mapTryOnData.lv);
                tryOnBaoWuSlot = GameData.dataFeiji.get(GameData.feijiID).zhuangbeiID[mapTryOnData.id];
                // The lent item sits at bag index id * 4 + 3 (id 2 gives 11) and goes into plane
                // slot id. The value it displaces was kept in tryOnBaoWuSlot just above.
                GameData.dataFeiji.get(GameData.feijiID).zhuangbeiID[mapTryOnData.id] = mapTryOnData.id * 4 + 3;
                GameData.dataBeibao.get(mapTryOnData.id * 4 + 3).zhuangbei = true;
                GameData.dataBeibao.get(mapTryOnData.id * 4 + 3).feijiID = GameData.feijiID;
                // initShuxing runs before the totals are read again, so allATK and allHp are taken
                // after the lend.
                GameData.initShuxing(PlaneShowcase.selectedIndex);
                allATK = GameData.getPlaneAllATK();
                allHp = GameData.getPlaneAllHp();
                JalneTorGame.statisticsService.onEvent(33, null);
            }
        } else if (mapPlaneTryOnData != null) {
            // 有试一下飞机
            if (GameData.isOpenTryOnPlane[mapPlaneTryOnData.id] && !GameData.dataFeiji.get(mapPlaneTryOnData.id).yongyou) {
                // The trial plane replaces jiejiID for the rest of the method. It gets the trial
                // level and the current plane's four equipment slots, and each equipped bag entry
                // is pointed at it; slots below 0 are empty and skipped.
                tryOnPlane = 1;
                PlayerData.instance.setTryOn(true);/*设置试玩模式*/
                PlayerData.instance.setTryOnMapId(mapPlaneTryOnData.newMapID);
                PlayerData.instance.setTryOnId(mapPlaneTryOnData.id);/* 飞机ID */
                PlayerData.instance.setTryOnType(1);/*0装备1飞机*/
                jiejiID = mapPlaneTryOnData.id;
                // 试玩飞机使用试玩等级
                GameData.dataFeiji.get(jiejiID).lv = mapPlaneTryOnData.lv;
                // 把当前飞机的装备转给试玩飞机
                int zb0 = GameData.dataFeiji.get(GameData.feijiID).zhuangbeiID[0],
                        zb1 = GameData.dataFeiji.get(GameData.feijiID).zhuangbeiID[1],
                        zb2 = GameData.dataFeiji.get(GameData.feijiID).zhuangbeiID[2],
                        zb3 = GameData.dataFeiji.get(GameData.feijiID).zhuangbeiID[3];
                GameData.dataFeiji.get(jiejiID).zhuangbeiID[0] = zb0;
                GameData.dataFeiji.get(jiejiID).zhuangbeiID[1] = zb1;
                GameData.dataFeiji.get(jiejiID).zhuangbeiID[2] = zb2;
                GameData.dataFeiji.get(jiejiID).zhuangbeiID[3] = zb3;

                if (zb0 >= 0) {
                    GameData.dataBeibao.get(zb0).feijiID = jiejiID;
                }
                if (zb1 >= 0) {
                    GameData.dataBeibao.get(zb1).feijiID = jiejiID;
                }
                if (zb2 >= 0) {
                    GameData.dataBeibao.get(zb2).feijiID = jiejiID;
                }
                if (zb3 >= 0) {
                    GameData.dataBeibao.get(zb3).feijiID = jiejiID;
                }
                // Totals are re-read after initShuxing for the trial plane, so they reflect its
                // level and the moved equipment.
                GameData.initShuxing(jiejiID);

                allATK = GameData.getPlaneAllATK();
                allHp = GameData.getPlaneAllHp();
                JalneTorGame.statisticsService.onEvent(41, null);
            }
        }
        // 教学关卡 试穿飞机
        if (mode == 0 && !TutorialLayer.tutorialFinished && stageIndex == 0) {
            // Tutorial stage 0 in mode 0 flies plane 2 with bag entries 2, 6, 10 and 14 in its
            // four slots. Its attack is then fixed at 4000, whatever getPlaneAllATK returns; the
            // loadout is stripped again at the end of the method.
            jiejiID = 2;
            GameData.dataFeiji.get(jiejiID).zhuangbeiID[0] = 2;
            GameData.dataFeiji.get(jiejiID).zhuangbeiID[1] = 6;
            GameData.dataFeiji.get(jiejiID).zhuangbeiID[2] = 10;
            GameData.dataFeiji.get(jiejiID).zhuangbeiID[3] = 14;
            // 教学关卡攻击设定值
            GameData.initShuxing(jiejiID);
            GameData.getPlaneAllATK();
            allATK = 4000;
            System.out.println("教学ATK==" + 4000);
            allHp = GameData.getPlaneAllHp();
        }

        System.out.println("allATK==" + allATK + "   allHp==" + allHp);
        // The final attack and HP handed to the battle, after any try-on or tutorial override
        // above.
        PlayerData.instance.setPlaneAttack(allATK);
        PlayerData.instance.setHp(allHp);
        // 装填本地关卡数据
        PlayerData.instance.setStageB(stageIndex);
        // 地图类型大于0时设置标记
        int floor = MapTypeData.types[stageIndex];
        // types is indexed by stageIndex; a positive type sets the grazing flag, and zero or below
        // leaves it as reset.
        if (floor > 0)
            PlayerData.instance.setGrazing(true);
        // 装填本地飞机及装备数据
        PlayerData.instance.setPlane(jiejiID, 0);
        // Slot mapping used for the battle: slot 1 is the gun, slot 2 the second gun, slot 0 the
        // auxiliary and slot 3 the second auxiliary. Each resolves to the bag entry's id, or -1
        // for an empty slot.
        int itemLeftID = 0, itemMiddleID = 0, itemRightID = 0;
        // 装备槽为空时 GameData.dataBeibao.get(-1).id会抛出异常
        itemLeftID = GameData.dataFeiji.get(jiejiID).zhuangbeiID[1] < 0 ? -1 : GameData.dataBeibao.get(GameData.dataFeiji.get(jiejiID).zhuangbeiID[1]).id;
        itemMiddleID = GameData.dataFeiji.get(jiejiID).zhuangbeiID[2] < 0 ? -1 : GameData.dataBeibao.get(GameData.dataFeiji.get(jiejiID).zhuangbeiID[2]).id;
        PlayerData.instance.setGun(itemLeftID, 0);
        PlayerData.instance.setSecondGun(itemMiddleID);
        itemLeftID = GameData.dataFeiji.get(jiejiID).zhuangbeiID[0] < 0 ? -1 : GameData.dataBeibao.get(GameData.dataFeiji.get(jiejiID).zhuangbeiID[0]).id;
        itemRightID = GameData.dataFeiji.get(jiejiID).zhuangbeiID[3] < 0 ? -1 : GameData.dataBeibao.get(GameData.dataFeiji.get(jiejiID).zhuangbeiID[3]).id;
        PlayerData.instance.setAuxiliary(itemLeftID);
        PlayerData.instance.setSecondAuxiliary(itemRightID);
        // 重载关卡文件配置
        LevelConfig.instance.reset();
        // LevelConfig is reset and reloaded for the mode, replacing what loadStage loaded for the
        // preview.
        LevelConfig.instance.load(mode);
        PlayerData.instance.setGameMode(mode);// 地图模式
        // Preview power is stored first; for a stage whose xingji is 1, the value is overwritten
        // below with a scaled one.
        PlayerData.instance.setPower(power);// 进入的战力值
        PlayerData.instance.setStamina(stamina);// 进入的体力值
        // 通关分数要求
        System.out.println("通关分数=" + scoreGoal + "  通关生命=" + hpGoal);
        PlayerData.instance.setTargetScore(scoreGoal);// 通关分数要求
        PlayerData.instance.setHpGoal(hpGoal);// 剩余血量要求
        // Mode 0 sets the elite flag from xingji 4, scales power when xingji is 1, takes the
        // stage's gem reward, and may queue an extra reward.
        if (mode == 0) {
            // 判定是普通关卡还是精英关卡
            if (GameData.dataGuanqia.get(stageIndex).xingji == 4)
                PlayerData.instance.setElite(true);// 是否是精英关卡
            else
                PlayerData.instance.setElite(false);
            // 判定是否是没有打过的新关
            if (GameData.dataGuanqia.get(stageIndex).xingji == 1) {
                // 新关按mapbuffPower调整战力
                int tmppower = (int) (power * 100f * GameData.mapbuffPower / 100);
                // The * 100f and / 100 in tmppower cancel, so the result is power times
                // mapbuffPower truncated to int: power 1000 with a factor of 1.5 gives 1500.
                Log.v("关卡为没有打过的新关", "power=" + power + "  GameData.mapbuffPower=" + GameData.mapbuffPower + "  newPower=" + tmppower);
                PlayerData.instance.setPower(tmppower);// 进入的战力值
            }
            // 通关添加的钻石数量
            int jijiazuanshi = GameData.dataGuanqia.get(stageIndex).zuanshiNum;
            // Mode 0 takes the gem count straight from the stage record, the same value loadStage
            // stored in rewardGems for this mode.
            PlayerData.instance.setRewardGems(jijiazuanshi);
            System.out.println("GameFightSetting.data.isHasWinMessage==" + PlayerData.instance.isHasWinMessage + "   获得钻石==" + jijiazuanshi);
            // 查询关卡额外奖励
            int[] rewardRow = MapDownData.findRow(stageIndex);
            // findRow gives null when the stage has no extra reward. Columns 2, 3 and 4 hold type,
            // id and amount. Type 8 is checked against plane ownership in dataFeiji and every
            // other type against the bag, and the reward is queued only when it is not yet owned.
            if (rewardRow != null) {
                int rewardType = rewardRow[2];
                int rewardId = rewardRow[3];
                int rewardAmount = rewardRow[4];
                switch (rewardType) {
                    case 8:
                        // 已经拥有该机甲就不再奖励
                        if (!GameData.dataFeiji.get(rewardId).yongyou) {
                            PlayerData.instance.setFrameData(new int[][]{
                                    {rewardType, rewardId, rewardAmount}
                            });
                            PlayerData.instance.setHasReward(true);
                        }
                        break;
                    default:
                        // 已经拥有该道具就不再奖励
                        if (!GameData.getBeiBaoItemHas(rewardType, rewardId).yongyou) {
                            PlayerData.instance.setFrameData(new int[][]{
                                    {rewardType, rewardId, rewardAmount}
                            });
                            PlayerData.instance.setHasReward(true);
                        }
                        break;
                }
            }
        }else if (mode == 1) {
            // 判定是普通关卡还是精英关卡
            if (GameData.dataGuanqia1.get(stageIndex).xingji == 4)
                PlayerData.instance.setElite(true);// 是否是精英关卡
            else
                PlayerData.instance.setElite(false);
            // 通关添加的钻石数量
            PlayerData.instance.setRewardGems(rewardGems);
        }
        // 判定是否是没有打过的新关
        if (mode == 1 && GameData.dataGuanqia1.get(stageIndex).xingji == 1) {
            // 新关按mapbuffPower_hero调整战力
            int tmppower = (int) (power * 100f * GameData.mapbuffPower_hero / 100);
            // Mode 1 counterpart: power is scaled by mapbuffPower_hero in the same way when the
            // hero stage's xingji is 1.
            Log.v("关卡为没有打过的新关", "power=" + power + "  GameData.mapbuffPower=" + GameData.mapbuffPower + "  newPower=" + tmppower);
            PlayerData.instance.setPower(tmppower);// 进入的战力值
        }
        // 重载玩家关卡统计值
        PlayerStats.instance.reset();
        // PlayerStats is reset before the level-start event is reported with the mode and stage
        // index.
        JalneTorGame.statisticsService.onLevelMy(0, mode, stageIndex);

        // First-clear statistics for stages 4, 9 and 16 in mode 0 send an event only when a
        // particular bag entry sits in a particular slot of the plane being flown. These checks
        // read the slots before the restore blocks below change them.
        if (mode == 0) {
            if (stageIndex == 4 && GameData.dataGuanqia.get(stageIndex).xingji == 1) {
                int zbID = GameData.dataFeiji.get(jiejiID).zhuangbeiID[2];
                System.out.println("guanID==4  zbID=" + zbID);
                if (zbID == 8) {
                    JalneTorGame.statisticsService.onEvent(23, null);
                }

            } else if (stageIndex == 9 && GameData.dataGuanqia.get(stageIndex).xingji == 1) {
                int zbID = GameData.dataFeiji.get(jiejiID).zhuangbeiID[3];
                System.out.println("guanID==9  zbID=" + zbID);
                if (zbID == 12) {
                    JalneTorGame.statisticsService.onEvent(24, null);
                }

            } else if (stageIndex == 16 && GameData.dataGuanqia.get(stageIndex).xingji == 1) {
                int zbID = GameData.dataFeiji.get(jiejiID).zhuangbeiID[1];
                System.out.println("guanID==16  zbID=" + zbID);
                if (zbID == 6) {
                    JalneTorGame.statisticsService.onEvent(25, null);
                }

            }
        }
        // 还原试一下装备
        if (tryOnItem == 1) {
            // Undoes the equipment lend after PlayerData has its copy. The lent item is removed,
            // the earlier slot value goes back (or -1 if the slot was empty), the displaced item
            // is marked equipped again, and the grade-3 entry's fields are cleared.
            GameData.removeItem(mapTryOnData.id, 3);
            if (tryOnBaoWuSlot > -1) {
                GameData.dataBeibao.get(tryOnBaoWuSlot).zhuangbei = true;
            }
            GameData.dataFeiji.get(GameData.feijiID).zhuangbeiID[mapTryOnData.id] = tryOnBaoWuSlot;

            GameData.dataBeibao.get(mapTryOnData.id * 4 + 3).zhuangbei = false;
            GameData.dataBeibao.get(mapTryOnData.id * 4 + 3).feijiID = 0;
            GameData.dataBeibao.get(mapTryOnData.id * 4 + 3).lv = 0;
        }
        /*--------------------------还原试一下飞机为最初保存的飞机和装备--------------------------*/
        if (tryOnPlane == 1) {
            // 试玩飞机取消等级
            GameData.dataFeiji.get(mapPlaneTryOnData.id).lv = 0;

            // The trial plane's level was just set to 0. Its four slots move back to the selected
            // plane and become -1 on the trial plane, and each non-empty entry is pointed at
            // GameData.feijiID and marked equipped.
            int zb0 = GameData.dataFeiji.get(jiejiID).zhuangbeiID[0],
                    zb1 = GameData.dataFeiji.get(jiejiID).zhuangbeiID[1],
                    zb2 = GameData.dataFeiji.get(jiejiID).zhuangbeiID[2],
                    zb3 = GameData.dataFeiji.get(jiejiID).zhuangbeiID[3];
            GameData.dataFeiji.get(jiejiID).zhuangbeiID[0] = -1;
            GameData.dataFeiji.get(jiejiID).zhuangbeiID[1] = -1;
            GameData.dataFeiji.get(jiejiID).zhuangbeiID[2] = -1;
            GameData.dataFeiji.get(jiejiID).zhuangbeiID[3] = -1;

            GameData.dataFeiji.get(GameData.feijiID).zhuangbeiID[0] = zb0;
            GameData.dataFeiji.get(GameData.feijiID).zhuangbeiID[1] = zb1;
            GameData.dataFeiji.get(GameData.feijiID).zhuangbeiID[2] = zb2;
            GameData.dataFeiji.get(GameData.feijiID).zhuangbeiID[3] = zb3;

            if (zb0 >= 0) {
                GameData.dataBeibao.get(zb0).feijiID = GameData.feijiID;
                GameData.dataBeibao.get(zb0).zhuangbei = true;
            }
            if (zb1 >= 0) {
                GameData.dataBeibao.get(zb1).feijiID = GameData.feijiID;
                GameData.dataBeibao.get(zb1).zhuangbei = true;
            }
            if (zb2 >= 0) {
                GameData.dataBeibao.get(zb2).feijiID = GameData.feijiID;
                GameData.dataBeibao.get(zb2).zhuangbei = true;
            }
            if (zb3 >= 0) {
                GameData.dataBeibao.get(zb3).feijiID = GameData.feijiID;
                GameData.dataBeibao.get(zb3).zhuangbei = true;
            }
        }
        // 教学关最后 卸下教学装备
        if (mode == 0 && !TutorialLayer.tutorialFinished && stageIndex == 0) {
            // Strips the tutorial loadout fitted above: the plane's four slots become -1, and each
            // of the four bag entries is marked unequipped with plane 0.
            int zb0 = GameData.dataFeiji.get(jiejiID).zhuangbeiID[0],
                    zb1 = GameData.dataFeiji.get(jiejiID).zhuangbeiID[1],
                    zb2 = GameData.dataFeiji.get(jiejiID).zhuangbeiID[2],
                    zb3 = GameData.dataFeiji.get(jiejiID).zhuangbeiID[3];
            GameData.dataFeiji.get(jiejiID).zhuangbeiID[0] = -1;
            GameData.dataFeiji.get(jiejiID).zhuangbeiID[1] = -1;
            GameData.dataFeiji.get(jiejiID).zhuangbeiID[2] = -1;
            GameData.dataFeiji.get(jiejiID).zhuangbeiID[3] = -1;

            GameData.dataBeibao.get(zb0).zhuangbei = false;
            GameData.dataBeibao.get(zb1).zhuangbei = false;
            GameData.dataBeibao.get(zb2).zhuangbei = false;
            GameData.dataBeibao.get(zb3).zhuangbei = false;

            GameData.dataBeibao.get(zb0).feijiID = 0;
            GameData.dataBeibao.get(zb1).feijiID = 0;
            GameData.dataBeibao.get(zb2).feijiID = 0;
            GameData.dataBeibao.get(zb3).feijiID = 0;
        }
    }

    /**
     * Buy buttons for the recommended plane (index 0) and equipment (index 1); loadStage adds each
     * one only while that item is reported as not owned.
     */
    private IconButton[] equipButtons;
    private TextureRegion[] planeIcons;
    /**
     * Animated actors showing the recommended plane and equipment; loadStage chooses their
     * animations and adds or removes them.
     */
    private SpineActor[] actionButtons;
    private TextureRegion recommendBg;
    /**
     * loadStage sets this to 80 when a recommendation exists and to 0 otherwise. draw adds it to
     * the y of the frame, texts and goal rows, so the layout moves up to make room for the strip.
     */
    public int recommendOffset;// 显示推荐区域时的偏移
    public int recommendPlaneId;// 推荐机甲id
    /**
     * Packs type * 4 + index: type2 2 and id2 1 give 9, which draw and showRecommendEquip split
     * back with / 4 and % 4.
     */
    public int recommendEquipId;// 推荐装备id
    public int recommendPlaneLv;// 推荐机甲lv
    public int recommendEquipLv;// 推荐装备lv

    /**
     * 绘制
     *
     * @param batch  传入批处理对象
     * @param parentAlpha 父透明度
     */
    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Columns 24 and 25 of the current tutorial step lock the start and close buttons: a value
        // above -1 disables touch. The check runs every frame, so the lock follows the step as it
        // changes.
        if (TutorialOverlay.stepTable[TutorialOverlay.step][24] > -1) {
            startButton.setTouchable(Touchable.disabled);
        } else {
            startButton.setTouchable(Touchable.enabled);
        }
        if (TutorialOverlay.stepTable[TutorialOverlay.step][25] > -1) {
            closeButton.setTouchable(Touchable.disabled);
        } else {
            closeButton.setTouchable(Touchable.enabled);
        }
        // 绘制背景图片
        batch.setColor(1, 1, 1, 1);
        // The full background is drawn only while the current panel id is 24, the id startBattle
        // switches to.
        if (MainScreen.currentPanelId == 24) {
            batch.draw(bgRegion, 0, 0, 480, 800);
        }
        //第一个宽框
        MenuRes.drawFrameOne(batch, getX() + 20, getY() + 150 + recommendOffset, getWidth() - 40, getHeight() - 270);
        // Stage numbers are shown 1-based, so index 0 is drawn as 1, right-aligned to the left of
        // the name.
        String preText = "" + (stageIndex + 1);
        if (LevelMapGroup.mode == 1) {
            // 关卡英雄模式标签
            batch.draw(heroIcon, (getX() + 45), (getY() + 550 + 27 + recommendOffset));
        }
        //关卡序号
        MenuRes.guanqiaFont.draw(batch, preText,
                getX() + 240 - 84 - 20,
                getY() + 625 + 35 + recommendOffset,
                0f,
                Align.right, false);
        // 绘制关卡名称
        FontRenderer.setFontColor(255.0f, 255.0F, 0.0f, 255.0f);
        // The name is drawn at double scale in yellow, left-aligned beside the number.
        FontRenderer.drawScaledMultiLine(2f, batch, stageData.name,
                getX() + 10 + 240 - 84,
                getY() + 550 + 35 + 36 + recommendOffset,
                0.0f,
                Align.left);
        // 绘制分割线
        batch.draw(divider, (getX() + getWidth() / 2 - divider.getRegionWidth() / 2),
                (getY() + 522 + 30 + recommendOffset));
        // 绘制背景
        batch.draw(nameFrame, (getX() + 120), (getY() + 520 + recommendOffset));
        // 绘制背景
        batch.draw(nameFrame, (getX() + 330), (getY() + 520 + recommendOffset));

        // 绘制背景
        batch.draw(nameFrame, (getX() + 120), (getY() + 475 + recommendOffset));
        // 绘制背景
        batch.draw(nameFrame, (getX() + 330), (getY() + 475 + recommendOffset));
        // 绘制战斗力以及体力值
        FontRenderer.setFontColor(0f, 255.0F, 0f, 255.0f);
        // Values are centred in the frames at x 120 and 330. Labels are right-aligned to end 5 px
        // past each frame's left edge, on the same rows, 538 and 493 plus the offset.
        FontRenderer.drawMultiLineAligned(batch, "" + power, getX() + 120 + nameFrame.getRegionWidth() / 2,
                (getY() + 540 - 2 + recommendOffset), 0.0f, Align.center);
        //---------------------体力消耗
        FontRenderer.drawMultiLineAligned(batch, "" + stamina, getX() + 330 + nameFrame.getRegionWidth() / 2,
                (getY() + 540 - 2 + recommendOffset), 0.0f, Align.center);
        //---------------------金币奖励
        FontRenderer.drawMultiLineAligned(batch, rewardCoins + "金币", getX() + 330 + nameFrame.getRegionWidth() / 2,
                (getY() + 495 - 2 + recommendOffset), 0.0f, Align.center);
        //-------------------推荐战斗力>当前战斗力时显示红色
        if (power > GameData.dataFeiji.get(GameData.feijiID).getPower()) {
            // Red only when the recommended power exceeds the selected plane's power; an equal or
            // higher current power keeps the green set earlier.
            FontRenderer.setFontColor(255.0f, 0.0f, 0f, 255.0f);
        }
        FontRenderer.drawMultiLineAligned(batch, "" + GameData.dataFeiji.get(GameData.feijiID).getPower(), getX() + 120 + nameFrame.getRegionWidth() / 2,
                (getY() + 495 - 2 + recommendOffset), 0.0f, Align.center);
        // 绘制战斗力以及体力值
        FontRenderer.setFontColor(0f, 240f, 255f, 255.0f);
        FontRenderer.drawMultiLineAligned(batch, "建议战力：", 5 + getX() + 120, (getY() + 540 - 2 + recommendOffset), 0.0f,
                Align.right);
        // 绘制战斗力以及体力值
        FontRenderer.drawMultiLineAligned(batch, "体力消耗：", 5 + getX() + 330, (getY() + 540 - 2 + recommendOffset), 0.0f,
                Align.right);
        // 绘制战斗力以及体力值
        FontRenderer.drawMultiLineAligned(batch, "当前战力：", 5 + getX() + 120, (getY() + 495 - 2 + recommendOffset), 0.0f,
                Align.right);
        // 绘制战斗力以及体力值
        FontRenderer.drawMultiLineAligned(batch, "关卡奖励：", 5 + getX() + 330, (getY() + 495 - 2 + recommendOffset), 0.0f,
                Align.right);

        // 绘制分割线
        batch.draw(divider, (getX() + getWidth() / 2 - divider.getRegionWidth() / 2),
                (getY() + 450 + recommendOffset));

        // 绘制分割线
        batch.draw(divider, (getX() + getWidth() / 2 - divider.getRegionWidth() / 2),
                (getY() + 265 + recommendOffset));
        batch.draw(challengeTexts[0], (getX() + getWidth() / 2 - challengeTexts[0].getRegionWidth() / 2),
                (getY() + 405 + recommendOffset));
        // 绘制任务列表背景
        for (int i = 0; i < 3; i++) {
            // Three goal rows 40 px apart, from y 360 down to 280 plus the offset; the stars, goal
            // texts and best results below use the same spacing.
            frameBg.draw(batch, (getX() + 100), getY() + 290 + 70 - i * 40 + recommendOffset, 200, 34);
        }
        // Starts true and any unmet goal clears it. Example: progress 100, score 5000 against a
        // goal of 4000, and HP 30 against a goal of 50 leave the third star dark, so the gem
        // reward is shown instead of the completion image.
        boolean flag = true;// 通关条件是否全部达成
        // 显示星形或者完成图标
        if (stageData.tongguanJindu >= 100) {
            batch.draw(starOn, (getX() + 64), getY() + 295 + 70 + recommendOffset,
                    0.5f * starOn.getRegionWidth(), 0.5f * starOn.getRegionHeight());
        } else {
            flag = false;
            batch.draw(starOff, (getX() + 64), getY() + 295 + 70 + recommendOffset,
                    0.5f * starOff.getRegionWidth(), 0.5f * starOff.getRegionHeight());
        }
        if (stageData.tongguanCount >= scoreGoal) {
            // 超过预期目标
            batch.draw(starOn, (getX() + 64), getY() + 295 + 70 - 40 + recommendOffset,
                    0.5f * starOn.getRegionWidth(), 0.5f * starOn.getRegionHeight());
        } else {
            // 预期不达标
            flag = false;
            batch.draw(starOff, (getX() + 64), getY() + 295 + 70 - 40 + recommendOffset,
                    0.5f * starOff.getRegionWidth(), 0.5f * starOff.getRegionHeight());
        }
        if (stageData.tongguanHp >= hpGoal) {
            // 没有降至目标
            batch.draw(starOn, (getX() + 64), getY() + 295 + 70 - 80 + recommendOffset,
                    0.5f * starOn.getRegionWidth(), 0.5f * starOn.getRegionHeight());
        } else {
            // 降至目标
            flag = false;
            batch.draw(starOff, (getX() + 64), getY() + 295 + 70 - 80 + recommendOffset,
                    0.5f * starOff.getRegionWidth(), 0.5f * starOff.getRegionHeight());
        }
        FontRenderer.drawMultiLineSmall(batch, "通关进度达到100%", (getX() + 110), getY() + 315 + 70 + recommendOffset,
                0.0f, Align.left);
        FontRenderer.drawMultiLineSmall(batch, "通关分数超过" + scoreGoal + "分", (getX() + 110), getY() + 315 + 70 - 40 + recommendOffset,
                0.0f, Align.left);
        FontRenderer.drawMultiLineSmall(batch, "通关血量不低于" + hpGoal + "%", (getX() + 110), getY() + 315 + 70 - 80 + recommendOffset,
                0.0f, Align.left);

        // 绘制完全通过图标
        FontRenderer.setFontColor(0f, 255.0F, 0f, 255.0f);
        if (flag) {
            batch.draw(challengeTexts[2], (getX() + getWidth() / 2 - challengeTexts[2].getRegionWidth() / 2),
                    (getY() + 210 + recommendOffset));
        } else {
            // Without full completion, the reward label ends at the centre, and the gem icon and
            // its count sit to the right of it.
            batch.draw(challengeTexts[1], (getX() + getWidth() / 2 - challengeTexts[1].getRegionWidth()),
                    (getY() + 210 + recommendOffset));
            batch.draw(gemReward, (getX() + getWidth() / 2 + 10),
                    (getY() + 200 + recommendOffset));
            FontRenderer.setFontColor(255f, 255f, 255f, 255.0f);
            FontRenderer.drawMultiLineAligned(batch, "x" + rewardGems, 70 + getX() + getWidth() / 2,
                    (getY() + 205 + 28 + recommendOffset), 0.0f, Align.left);

        }
        FontRenderer.setFontColor(0f, 255f, 0f, 255.0f);
        // 绘制历史最佳
        FontRenderer.drawMultiLineSmall(batch, "历史最高：" + stageData.tongguanJindu + "%", (getX() + 310),
                getY() + 315 + 70 + recommendOffset, 0.0f,
                Align.left);
        FontRenderer.drawMultiLineSmall(batch, "历史最高：" + stageData.tongguanCount + "分", (getX() + 310),
                getY() + 315 + 70 - 40 + recommendOffset, 0.0f,
                Align.left);
        FontRenderer.drawMultiLineSmall(batch, "历史最高：" + stageData.tongguanHp + "%", (getX() + 310),
                getY() + 315 + 70 - 80 + recommendOffset, 0.0f,
                Align.left);

        // The strip is drawn only while the feature is on and loadStage set a non-zero offset. Its
        // icons and texts appear only when both the plane id and the equipment id are at least 0.
        if (JalneTorGame.guanqiaInfo > 0 && recommendOffset > 0) {
            batch.draw(recommendBg, 240 - recommendBg.getRegionWidth() / 2, getY() + 30);
            // 开启关卡推荐阵容
            FontRenderer.setFontColor(255f, 255f, 0f, 255.0f);
            if (recommendPlaneId > -1 && recommendEquipId > -1) {
                FontRenderer.drawScaledMultiLine(1.5f, batch, "本关推荐组合", 240, 190 + getY(), 0.0f,
                        Align.center);
                FontRenderer.drawScaledMultiLine(1.5f, batch, "+", 240, 135 + getY(), 0.0f, Align.center);
                // Icons use fixed x positions, 163 for the plane and 263 for the equipment, with y
                // relative to the group; the actors below are repositioned here every frame.
                batch.draw(planeIcons[recommendPlaneId], 163, getY() + 93);
                // iconRegions is addressed [type][index] from the packed id, so 9 gives [2][1].
                batch.draw(MenuRes.iconRegions[recommendEquipId / 4][recommendEquipId % 4], 263, getY() + 93);
                actionButtons[0].setPosition(160, getY() + 90);
                actionButtons[1].setPosition(260, getY() + 90);
                equipButtons[0].setPosition(160, getY() + 40);
                equipButtons[1].setPosition(260, getY() + 40);
                // An owned mark covers an owned recommendation. Otherwise the gem price is drawn
                // at a fixed screen y near the bottom, and only while the matching purchase-type
                // switch is above 0.
                if (GameData.getFeijiAll(stageIndex)) {
                    batch.draw(ownedTex, 165, getY() + 110);
                } else {
                    // 是钻石购买飞机装备
                    if (JalneTorGame.goumaiType > 0) {
                        batch.draw(gemIcon, 160, 2);
                        FontRenderer.drawMultiLineAligned(batch, "" + GameData.dataFeiji.get(recommendPlaneId).zuanshijiage, 190, 20, 0.0f,
                                Align.left);
                    }

                }
                if (GameData.getZhuangbeiAll(stageIndex)) {
                    batch.draw(ownedTex, 265, getY() + 110);
                } else {
                    // 是钻石购买飞机装备
                    if (JalneTorGame.zhuangbeiType > 0) {
                        batch.draw(gemIcon, 260, 2);
                        FontRenderer.drawMultiLineAligned(batch, "" + GameData.dataItem.get(recommendEquipId).zuanshijiage, 290, 20, 0.0f,
                                Align.left);
                    }

                }
            }
        }

        // Children such as the buttons and animated actors are drawn after the panel's own
        // graphics, so they appear on top.
        super.draw(batch, parentAlpha);
    }

    /**
     * 更新
     *
     * @param delta 时间增量
     */
    @Override
    public void act(float delta) {
        super.act(delta);
    }

    /**
     * 开始战斗
     */
    public void startBattle() {
        // Panels switch first, applyStageData then fills PlayerData and LevelConfig, and loading
        // starts last, after that shared state is set.
        MainScreen.instance.switchPanel(24, -1);
        // 应用当前游戏面板数据
        applyStageData();
        // 进入游戏世界
        LoadingActor.instance.startLoading(2, 0);
    }

    /**
     * 显示推荐机甲详情
     */
    public void showRecommendPlane() {
        // Plane details use type 8, the same type the extra-reward check treats as a plane.
        MainScreen.instance.itemInfoPanel.setItem(8, recommendPlaneId);
        MainScreen.instance.showPanel(47);
    }

    /**
     * 显示推荐装备详情
     */
    public void showRecommendEquip() {
        // Equipment details take the packed id split into type and index.
        MainScreen.instance.itemInfoPanel2.setItem(recommendEquipId / 4, recommendEquipId % 4);
        MainScreen.instance.showPanel(23);
    }

    /**
     * 读取当前关卡数据
     */
    public void loadStage() {
        // Recommendation values are cleared first, so they stay -1 and 0 when the feature is off.
        recommendPlaneId = -1;
        recommendEquipId = -1;
        recommendPlaneLv = 0;
        recommendEquipLv = 0;
        // Mode 0 copies the stage record directly. Mode 1 scales stamina by getSpreadAngle, power
        // by getSpeed, and coins, gems and the score goal by getFireRate, each truncated to int,
        // and raises the HP goal by 10: a factor of 1.5 on stamina 6 gives 9, and an HP goal of 50
        // becomes 60.
        if (LevelMapGroup.mode == 0) {
            stageData = GameData.dataGuanqia.get(stageIndex);
            LevelConfig.instance.load(0);
            stamina = stageData.tili;
            power = stageData.power;
            rewardCoins = stageData.jiangliNum;
            rewardGems = stageData.zuanshiNum;
            scoreGoal = stageData.tongguanCountMax;
            hpGoal = stageData.tongguanHpMax;
        } else if (LevelMapGroup.mode == 1) {
            stageData = GameData.dataGuanqia1.get(stageIndex);
            LevelConfig.instance.load(1);
            stamina = (int) (LevelConfig.instance.getSpreadAngle() * stageData.tili);
            power = (int) (LevelConfig.instance.getSpeed()* stageData.power);
            rewardCoins = (int) (LevelConfig.instance.getFireRate() * stageData.jiangliNum);
            rewardGems = (int) (LevelConfig.instance.getFireRate() * stageData.zuanshiNum);
            scoreGoal = (int) (stageData.tongguanCountMax * LevelConfig.instance.getFireRate());
            hpGoal = stageData.tongguanHpMax + 10;
        }
        // Everything below needs the actors built by initUi. recommendOffset changes only while
        // guanqiaInfo is above 0; otherwise it keeps its previous value.
        if (JalneTorGame.guanqiaInfo > 0) {
            // 关卡推荐组合
            recommendPlaneId = GameData.dataTuijian.get(stageIndex).id1;
            recommendEquipId = GameData.dataTuijian.get(stageIndex).type2 * 4 + GameData.dataTuijian.get(stageIndex).id2;
            recommendPlaneLv = GameData.dataTuijian.get(stageIndex).lv1;
            recommendEquipLv = GameData.dataTuijian.get(stageIndex).lv2;
            // Either id being set opens the strip with an offset of 80. The equipment actor's
            // animation uses id2, not the packed id.
            if (recommendPlaneId > -1 || recommendEquipId > -1) {
                recommendOffset = 80;// 推荐区域偏移
                // 推荐飞机
                actionButtons[0].playAnimation("action_" + recommendPlaneId, true);
                // 推荐装备
                actionButtons[1].playAnimation(
                        "action_" + GameData.dataTuijian.get(stageIndex).id2, true);
                addActor(actionButtons[0]);
                addActor(actionButtons[1]);
            } else {
                actionButtons[0].remove();
                actionButtons[1].remove();
                recommendOffset = 0;
                hideBuyButtons();
            }

            // A buy button is added for each item whose getFeijiAll or getZhuangbeiAll check
            // returns false, and removed otherwise; when both checks return true, hideBuyButtons
            // removes both.
            if (!GameData.getZhuangbeiAll(stageIndex) || !GameData.getFeijiAll(stageIndex)) {

                if (!GameData.getFeijiAll(stageIndex)) {
                    addActor(equipButtons[0]);
                } else {
                    equipButtons[0].remove();
                }
                if (!GameData.getZhuangbeiAll(stageIndex)) {
                    addActor(equipButtons[1]);
                } else {
                    equipButtons[1].remove();
                }
            } else {
                hideBuyButtons();
            }

            // 重新定位
            closeButton.setPosition(409, 628 + recommendOffset);
            // Along with the close button just above, the start button moves up with the strip: an
            // offset of 80 puts them at y 708 and 210.
            startButton.setPosition(240 - startButton.getWidth() / 2, 130 + recommendOffset);
        }
    }

    /**
     * Does nothing until initUi has built the buttons.
     */
    public void hideBuyButtons() {
        if (equipButtons != null) {
            equipButtons[0].remove();
            equipButtons[1].remove();
        }
    }

    /**
     * Records the recommended plane and its level as the purchase and selects it in PlaneShowcase,
     * then asks the plane panel to buy its current plane, so the selection must come first.
     */
    public void buyRecommendPlane() {
        GameData.setBuyFeijiID(recommendPlaneId, recommendPlaneLv);
        PlaneShowcase.selectedIndex = recommendPlaneId;
        MainScreen.instance.planePanel.buyCurrentPlane();
    }

    /**
     * Records the packed equipment id and level as the purchase and selects that id in the bag
     * panel.
     */
    public void buyRecommendEquip() {
        GameData.setBuyZhuangbeiID(recommendEquipId, recommendEquipLv);
        MainScreen.instance.bagPanel.selectItem(recommendEquipId);
    }

    /**
     * 释放当前场景资源
     */
    @Override
    public void dispose() {
    }
}

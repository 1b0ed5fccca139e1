/*
 * Saves the whole game state as key/value entries through PrefsStore and loads it back. saveGame
 * increments GameData.ram first. It then writes single fields, then fixed-size tables keyed by
 * index suffixes, then variable lists stored as a count key plus indexed entries, and flushes
 * everything in one commit. loadGame reads the same keys back with defaults, applies a few
 * corrections, and calls recoverTiLi to credit stamina earned while the game was closed.
 * saveSwitches and loadGame share the keys 开关1 to 开关28, but loadGame reads them only while
 * ServiceToGameData.isUpDataCs is false. The static firstRun flag is read during load and cleared
 * after it.
 */
package app.prefs;

import app.audio.AudioManager;
import com.jalnetor.game.tutorial.TutorialLayer;
import com.jalnetor.game.tutorial.TutorialOverlay;
import com.jalnetor.game.bean.DataBeibao;
import com.jalnetor.game.bean.DataPaihang;
import com.jalnetor.game.bean.DataYingxionglian;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.game.service.SV_Huodong;
import com.jalnetor.game.service.ServiceToGameData;
import com.jalnetor.main.JalneTorGame;

import java.util.Date;

/**
 * 游戏存档读写。
 * <p>
 * saveGame() 将全部游戏数据写入偏好；loadGame() 读回并含体力回补等加载后校正。
 * </p>
 */
public class SaveManager {

    /**
     * Shared instance for all reads and writes. The class holds no instance fields; the data lives
     * in static fields of GameData, AudioManager, the tutorial classes and the game class.
     */
    public static SaveManager instance = new SaveManager();

    /**
     * Starts true and is saved under 新游戏. loadGame replaces it with the stored value, defaulting
     * to true, and then clears it. In a running process it is therefore true only until the first
     * loadGame finishes.
     */
    private static boolean firstRun = true;

    /**
     * Sets firstRun to false. The if only skips a write that would change nothing, so calling it
     * more than once has no further effect.
     */
    private void clearFirstRun() {
        if (firstRun) {
            firstRun = false;
        }
    }

    // ===================== 写档 =====================
    public void saveGame() {
        // Separate counter for the activity loop further down, which walks sv_huodong with a
        // for-each and has no index of its own.
        int index = 0;
        // Incremented before anything is written, so the 数据进度 value stored below already includes
        // this save and rises by one on each call.
        GameData.ram++;
        PrefsStore.putBoolean("新游戏", firstRun);
        PrefsStore.putBoolean("音乐", AudioManager.musicEnabled);
        PrefsStore.putBoolean("音效", AudioManager.soundEnabled);
        PrefsStore.putInt("vip等级", GameData.vipLv);
        PrefsStore.putInt("付费用户", GameData.rmbPlayer);
        PrefsStore.putString("昵称", GameData.name);
        PrefsStore.putInt("金币", GameData.getJinBi());
        PrefsStore.putInt("钻石", GameData.getZuanShi());
        PrefsStore.putInt("体力", GameData.getTiLi());
        // The long deadline is stored as decimal text. loadGame parses it back with
        // Long.parseLong, so this key must always hold a numeric string.
        PrefsStore.putString("体力恢复到期时间", GameData.tiliTime + "");
        PrefsStore.putInt("购买体力剩余次数", GameData.pubTili);
        PrefsStore.putInt("无尽得分", GameData.wujinNum);
        PrefsStore.putInt("现在使用的飞机", GameData.feijiID);
        PrefsStore.putInt("炸弹", GameData.getbombNum());
        PrefsStore.putInt("护盾", GameData.gethudunNum());
        PrefsStore.putInt("挑战", GameData.getTiaozhanNum());
        PrefsStore.putInt("卷轴", GameData.getjuanzhouNum());
        PrefsStore.putInt("复活次数", GameData.getfuhuoNum());
        PrefsStore.putBoolean("新手套装", GameData.isHasNewSuit);
        PrefsStore.putInt("中奖信息", GameData.zhongjiangID);
        PrefsStore.putString("上次登陆日期", GameData.riqi);
        PrefsStore.putInt("连续登陆次数", GameData.dengluNum);
        PrefsStore.putLong("数据进度", GameData.ram);
        PrefsStore.putLong("标识ID", GameData.id);
        PrefsStore.putString("机器UID", GameData.uid);
        PrefsStore.putString("游戏UID", GameData.gameUid);
        PrefsStore.putFloat("运营参数", GameData.yunyingxishu);
        PrefsStore.putBoolean("邀请码", GameData.yaoqingma);
        PrefsStore.putLong("已邀请用户ID", GameData.id_yaoqingma);
        PrefsStore.putBoolean("复活试用", GameData.isOpenNewLifeTryOn);
        PrefsStore.putBoolean("返利礼包是否买过", GameData.isBuySuperBox);
        PrefsStore.putBoolean("活动体力是否领取", GameData.isTiLiLingQu);
        PrefsStore.putBoolean("活动体力是否领取1", GameData.isTiLiLingQu_1);
        PrefsStore.putBoolean("活动体力是否领取2", GameData.isTiLiLingQu_2);
        PrefsStore.putBoolean("活动首冲是否领取", GameData.isShouChongLingQu);
        // A null purchase date is stored as 0L. loadGame turns a stored 0 back into null, so the
        // two methods must keep using the same marker.
        if (GameData.boxDate == null) {
            PrefsStore.putLong("买道具日期", 0L);
        } else {
            PrefsStore.putLong("买道具日期", GameData.boxDate.getTime());
        }
        // Four slots are written with no count key. loadGame reads exactly four back and defaults
        // each one to 0.
        for (int i = 0; i < 4; i++) {
            PrefsStore.putInt("无尽道具数量" + i, GameData.getwujinItemNum(i));
        }
        // Plane entries are keyed only by their position in dataFeiji, so the list order must be
        // the same at save and at load. Each plane also writes four equipment slots.
        for (int i = 0; i < GameData.dataFeiji.size; i++) {
            PrefsStore.putBoolean("飞机拥有" + i, GameData.dataFeiji.get(i).yongyou);
            PrefsStore.putInt("飞机等级" + i, GameData.dataFeiji.get(i).lv);
            for (int j = 0; j < 4; j++) {
                // The key appends i and then j with no separator. For example, plane 3 slot 2 is
                // written as 装备32, and loadGame builds the key the same way.
                PrefsStore.putInt("装备" + i + j, GameData.dataFeiji.get(i).zhuangbeiID[j]);
            }
        }
        // Achievement progress and claimed flags are keyed by index with no count key. loadGame
        // fills in the entries that already exist in dataChengjiu.
        for (int i = 0; i < GameData.dataChengjiu.size; i++) {
            PrefsStore.putInt("进度" + i, GameData.dataChengjiu.get(i).jindu);
            PrefsStore.putBoolean("领取" + i, GameData.dataChengjiu.get(i).lingqu);
        }
        // The bag has variable length, so its size is written first. loadGame clears the list and
        // rebuilds exactly that many entries from the indexed keys below.
        PrefsStore.putInt("背包数量", GameData.dataBeibao.size);
        for (int i = 0; i < GameData.dataBeibao.size; i++) {
            PrefsStore.putInt("背包类型" + i, GameData.dataBeibao.get(i).type);
            PrefsStore.putInt("背包ID" + i, GameData.dataBeibao.get(i).id);
            PrefsStore.putBoolean("背包拥有" + i, GameData.dataBeibao.get(i).yongyou);
            PrefsStore.putInt("背包等级" + i, GameData.dataBeibao.get(i).lv);
            PrefsStore.putBoolean("是否装备" + i, GameData.dataBeibao.get(i).zhuangbei);
            PrefsStore.putInt("装备飞机" + i, GameData.dataBeibao.get(i).feijiID);
        }
        PrefsStore.putFloat("关卡增益", GameData.mapbuffPower);
        // Normal-mode stage records: progress, score, HP and stars per stage index, written after
        // the stage buff value above.
        for (int i = 0; i < GameData.dataGuanqia.size; i++) {
            PrefsStore.putInt("普通通关进度" + i, GameData.dataGuanqia.get(i).tongguanJindu);
            PrefsStore.putInt("普通通关分数" + i, GameData.dataGuanqia.get(i).tongguanCount);
            PrefsStore.putInt("普通通关血量" + i, GameData.dataGuanqia.get(i).tongguanHp);
            PrefsStore.putInt("普通通关星级" + i, GameData.dataGuanqia.get(i).xingji);
        }
        PrefsStore.putFloat("关卡增益英雄", GameData.mapbuffPower_hero);
        // Hero-mode records come from dataGuanqia1 and use their own 英雄 key prefix. This loop runs
        // over the same index range as the normal-stage loop.
        for (int i = 0; i < GameData.dataGuanqia.size; i++) {
            PrefsStore.putInt("英雄通关进度" + i, GameData.dataGuanqia1.get(i).tongguanJindu);
            PrefsStore.putInt("英雄通关分数" + i, GameData.dataGuanqia1.get(i).tongguanCount);
            PrefsStore.putInt("英雄通关血量" + i, GameData.dataGuanqia1.get(i).tongguanHp);
            PrefsStore.putInt("英雄通关星级" + i, GameData.dataGuanqia1.get(i).xingji);
        }
        // Each of the three leaderboards uses the same layout: a count key, then rank, name and
        // score per index. loadGame uses the count as its loop bound.
        PrefsStore.putInt("排行1数量", GameData.dataPaihang1.size);
        for (int i = 0; i < GameData.dataPaihang1.size; i++) {
            PrefsStore.putInt("排行1排名" + i, GameData.dataPaihang1.get(i).rankMax);
            PrefsStore.putString("排行1名字" + i, GameData.dataPaihang1.get(i).nickName);
            PrefsStore.putInt("排行1分数" + i, GameData.dataPaihang1.get(i).score);
        }
        PrefsStore.putInt("排行2数量", GameData.dataPaihang2.size);
        for (int i = 0; i < GameData.dataPaihang2.size; i++) {
            PrefsStore.putInt("排行2排名" + i, GameData.dataPaihang2.get(i).rankMax);
            PrefsStore.putString("排行2名字" + i, GameData.dataPaihang2.get(i).nickName);
            PrefsStore.putInt("排行2分数" + i, GameData.dataPaihang2.get(i).score);
        }
        PrefsStore.putInt("排行3数量", GameData.dataPaihang3.size);
        for (int i = 0; i < GameData.dataPaihang3.size; i++) {
            PrefsStore.putInt("排行3排名" + i, GameData.dataPaihang3.get(i).rankMax);
            PrefsStore.putString("排行3名字" + i, GameData.dataPaihang3.get(i).nickName);
            PrefsStore.putInt("排行3分数" + i, GameData.dataPaihang3.get(i).score);
        }
        // The squad list count is stored under the bare key 英雄连, and its entries under keys with
        // that prefix plus an index.
        PrefsStore.putInt("英雄连", GameData.dataYingxionglian.size);
        for (int i = 0; i < GameData.dataYingxionglian.size; i++) {
            PrefsStore.putString("英雄连名称" + i, GameData.dataYingxionglian.get(i).nickName);
            PrefsStore.putString("英雄连ID" + i, GameData.dataYingxionglian.get(i).id);
            PrefsStore.putInt("英雄连战力" + i, GameData.dataYingxionglian.get(i).power);
            PrefsStore.putInt("英雄连领取" + i, GameData.dataYingxionglian.get(i).status);
        }
        for (int i = 0; i < GameData.dataTiaozhan.size; i++) {
            PrefsStore.putInt("挑战等级" + i, GameData.dataTiaozhan.get(i).lv);
        }
        // The loop bound is the array length, so the number of 试穿装备 keys follows the array size.
        // loadGame iterates over the same length.
        for (int i = 0; i < GameData.isOpenTryOn.length; i++) {
            PrefsStore.putBoolean("试穿装备" + i, GameData.isOpenTryOn[i]);
        }
        // Tutorial completion flags are stored in full on every save.
        PrefsStore.putBoolean("战斗教学", TutorialLayer.tutorialFinished);
        PrefsStore.putBoolean("战斗护盾教学", TutorialLayer.huDunLessonDone);
        PrefsStore.putBoolean("挑战男人教学", TutorialLayer.cannonLessonDone);
        PrefsStore.putBoolean("挑战黑白教学", TutorialLayer.lesson2Done);
        PrefsStore.putBoolean("挑战陨石教学", TutorialLayer.lesson3Done);
        // Only these four step numbers are stored here. At any other step the key keeps its
        // previous value, so a reload resumes from the last of these steps that was saved, unless
        // saveTutorialStep has written a step since then.
        if (TutorialOverlay.step == 7 || TutorialOverlay.step == 12 || TutorialOverlay.step == 20 || TutorialOverlay.step == 24) {
            PrefsStore.putInt("UI教学", TutorialOverlay.step);
        }
        PrefsStore.putInt("服务器活动版本", GameData.activityVer);
        // The activity list count is written before the entries. loadGame treats a count of 0 as
        // "keep the list in memory", unlike the other lists.
        PrefsStore.putInt("服务器活动", GameData.sv_huodong.size);
        PrefsStore.putInt("争霸赛ver", GameData.activityGoVer);
        // Entries are numbered by the running index from 0 upward, which matches the count written
        // above and the index loadGame uses.
        for (SV_Huodong sv_Huodong : GameData.sv_huodong) {
            PrefsStore.putInt("服务器活动ID" + index, sv_Huodong.getId());
            PrefsStore.putInt("服务器活动Type" + index, sv_Huodong.getType());
            PrefsStore.putString("服务器活动Name" + index, sv_Huodong.getName());
            PrefsStore.putString("服务器活动Pic" + index, sv_Huodong.getPic());
            PrefsStore.putString("服务器活动Status" + index, sv_Huodong.getStatus());
            index++;
        }
        // The message counter is stored as a plain int; loadGame defaults it to 0.
        PrefsStore.putInt("服务器留言条目数", GameData.localServiceMessageNewID);
        // Everything above is committed in one flush. The version string then goes to a separate
        // config store that needs its own flush.
        PrefsStore.flush();
        JalneTorGame.config.putString("版本", GameData.ver);
        JalneTorGame.config.flush();
    }

    /** UI 教学轻量写档：教学推进时仅落盘步号。 */
    public void saveTutorialStep(int currentStep) {
        // Stores any step number, unlike saveGame, which keeps only four specific steps. It
        // flushes at once so the step survives even if no full save follows.
        PrefsStore.putInt("UI教学", currentStep);
        PrefsStore.flush();
    }

    /** 全部开关标志写盘。 */
    public void saveSwitches() {
        // Each switch is stored under a numbered key from 开关1 to 开关28. loadGame reads the same
        // numbers into the same fields, so a renumbering must change both methods together.
        PrefsStore.putInt("开关1", JalneTorGame.openDuanxin);
        PrefsStore.putInt("开关2", JalneTorGame.openWeixin);
        PrefsStore.putInt("开关3", JalneTorGame.openZhifubao);
        PrefsStore.putInt("开关4", JalneTorGame.close15);
        PrefsStore.putInt("开关5", JalneTorGame.yijianzhuangbei0);
        PrefsStore.putInt("开关6", JalneTorGame.yijianzhuangbei1);
        PrefsStore.putInt("开关7", JalneTorGame.yijianzhuangbei2);
        PrefsStore.putInt("开关8", JalneTorGame.yijianzhuangbei3);
        PrefsStore.putInt("开关9", JalneTorGame.isNewLife_tryon);
        PrefsStore.putInt("开关10", JalneTorGame.goumaifeiji);
        PrefsStore.putInt("开关11", JalneTorGame.zhanlipinVip);
        PrefsStore.putInt("开关12", JalneTorGame.closeZiyuan);
        PrefsStore.putInt("开关13", JalneTorGame.tryOnItem);
        PrefsStore.putInt("开关14", JalneTorGame.tryOnPlane);
        PrefsStore.putInt("开关15", JalneTorGame.guanqiaInfo);
        PrefsStore.putInt("开关16", JalneTorGame.zhandoulibuzu);
        PrefsStore.putInt("开关17", JalneTorGame.zhandoushibai);
        PrefsStore.putInt("开关18", JalneTorGame.diyuzhandouli);
        PrefsStore.putInt("开关19", JalneTorGame.gameWinZhanlipinOpen);
        PrefsStore.putInt("开关20", JalneTorGame.gameNewLifeVipMenuShowOrSDK);
        PrefsStore.putInt("开关21", JalneTorGame.goumaiType);
        PrefsStore.putInt("开关22", JalneTorGame.planeBox);
        PrefsStore.putInt("开关23", JalneTorGame.ZhuangBeiBox);
        PrefsStore.putInt("开关24", JalneTorGame.FanLiBox);
        PrefsStore.putInt("开关25", JalneTorGame.buyTiliType);
        PrefsStore.putInt("开关26", JalneTorGame.newLifeType);
        PrefsStore.putInt("开关27", JalneTorGame.zhuangbeiType);
        PrefsStore.putInt("开关28", JalneTorGame.mishuOpen);
        PrefsStore.flush();
    }

    // ===================== 读档 =====================
    public void loadGame() {
        // With no save present, firstRun, music and sound all default to true.
        firstRun = PrefsStore.getBoolean("新游戏", true);
        AudioManager.musicEnabled = PrefsStore.getBoolean("音乐", true);
        AudioManager.soundEnabled = PrefsStore.getBoolean("音效", true);
        // Most reads pass the current in-memory value as their default, so a missing key keeps the
        // value GameData already holds. Some later reads use fixed defaults such as 0, false or
        // 1.0f instead.
        GameData.vipLv = PrefsStore.getInt("vip等级", GameData.vipLv);
        GameData.rmbPlayer = PrefsStore.getInt("付费用户", GameData.rmbPlayer);
        // VIP level N selects row N-1 of dataVip, and element 5 of that row becomes tiliMax. For
        // example, level 3 reads dataVip.get(2).num[5]. Level 0 or below leaves tiliMax as it is.
        if (GameData.vipLv > 0) {
            GameData.tiliMax = GameData.dataVip.get(GameData.vipLv - 1).num[5];
        }
        GameData.name = PrefsStore.getString("昵称", GameData.name);
        GameData.setInitJinBi(PrefsStore.getInt("金币", GameData.getJinBi()));
        GameData.setInitZuanShi(PrefsStore.getInt("钻石", GameData.getZuanShi()));
        // Stamina is restored before its deadline is read, so recoverTiLi below adds points to the
        // saved amount.
        GameData.setInitTiLi(PrefsStore.getInt("体力", GameData.getTiLi()));

        // A missing key yields "0", which means no recovery is pending.
        GameData.tiliTime = Long.parseLong(PrefsStore.getString("体力恢复到期时间", "0"));
        // Clamps a deadline that lies more than one recovery period in the future. With
        // tiliHuifuTime = 10 the period is 600000 ms, so a stored deadline 900000 ms ahead becomes
        // now + 600000.
        if (GameData.tiliTime - System.currentTimeMillis() > GameData.tiliHuifuTime * 60 * 1000) {
            GameData.tiliTime = System.currentTimeMillis() + GameData.tiliHuifuTime * 60 * 1000;
        }
        // Runs only after stamina, tiliMax and the deadline are all loaded. Its boolean result is
        // not used here.
        recoverTiLi();
        GameData.pubTili = PrefsStore.getInt("购买体力剩余次数", GameData.pubTili);
        GameData.wujinNum = PrefsStore.getInt("无尽得分", GameData.wujinNum);
        GameData.feijiID = PrefsStore.getInt("现在使用的飞机", GameData.feijiID);
        GameData.setInithudunNum(PrefsStore.getInt("护盾", GameData.gethudunNum()));
        GameData.setInitbombNum(PrefsStore.getInt("炸弹", GameData.getbombNum()));
        GameData.setInitTiaozhanNum(PrefsStore.getInt("挑战", GameData.getTiaozhanNum()));
        GameData.setjuanzhouNum(PrefsStore.getInt("卷轴", GameData.getjuanzhouNum()));
        GameData.setfuhuoNum(PrefsStore.getInt("复活次数", GameData.getfuhuoNum()));
        GameData.isHasNewSuit = PrefsStore.getBoolean("新手套装", GameData.isHasNewSuit);
        GameData.zhongjiangID = PrefsStore.getInt("中奖信息", GameData.zhongjiangID);
        GameData.riqi = PrefsStore.getString("上次登陆日期", GameData.riqi);
        // Uses a fixed default of 0 rather than the in-memory value, so without a saved value the
        // streak restarts from 0.
        GameData.dengluNum = PrefsStore.getInt("连续登陆次数", 0);
        GameData.ram = PrefsStore.getLong("数据进度", GameData.ram);
        GameData.id = PrefsStore.getLong("标识ID", GameData.id);
        GameData.uid = PrefsStore.getString("机器UID", GameData.uid);
        GameData.gameUid = PrefsStore.getString("游戏UID", GameData.gameUid);
        GameData.yunyingxishu = PrefsStore.getFloat("运营参数", GameData.yunyingxishu);
        GameData.yaoqingma = PrefsStore.getBoolean("邀请码", false);
        GameData.id_yaoqingma = PrefsStore.getLong("已邀请用户ID", 0L);
        GameData.isOpenNewLifeTryOn = PrefsStore.getBoolean("复活试用", GameData.isOpenNewLifeTryOn);
        GameData.isBuySuperBox = PrefsStore.getBoolean("返利礼包是否买过", GameData.isBuySuperBox);
        GameData.isTiLiLingQu = PrefsStore.getBoolean("活动体力是否领取", GameData.isTiLiLingQu);
        GameData.isTiLiLingQu_1 = PrefsStore.getBoolean("活动体力是否领取1", GameData.isTiLiLingQu_1);
        GameData.isTiLiLingQu_2 = PrefsStore.getBoolean("活动体力是否领取2", GameData.isTiLiLingQu_2);
        GameData.isShouChongLingQu = PrefsStore.getBoolean("活动首冲是否领取", GameData.isShouChongLingQu);
        // The value is a boxed Long, and the == 0 comparison unboxes it. A stored 0 is the marker
        // saveGame writes for a null date.
        Long boxDate = PrefsStore.getLong("买道具日期", 0L);
        if (boxDate == 0) {
            GameData.boxDate = null;
        } else {
            GameData.boxDate = new Date(boxDate);
        }
        for (int i = 0; i < 4; i++) {
            GameData.setwujinItemNum(PrefsStore.getInt("无尽道具数量" + i, 0), i);
        }
        // Without saved values, plane 0 defaults to owned and every other plane to not owned, with
        // level 0. Missing equipment slots default to -1.
        for (int i = 0; i < GameData.dataFeiji.size; i++) {
            if (i == 0) {
                GameData.dataFeiji.get(i).yongyou = PrefsStore.getBoolean("飞机拥有" + i, true);
            } else {
                GameData.dataFeiji.get(i).yongyou = PrefsStore.getBoolean("飞机拥有" + i, false);
            }
            GameData.dataFeiji.get(i).lv = PrefsStore.getInt("飞机等级" + i, 0);
            for (int j = 0; j < 4; j++) {
                GameData.dataFeiji.get(i).zhuangbeiID[j] = PrefsStore.getInt("装备" + i + j, -1);
            }
        }
        for (int i = 0; i < GameData.dataChengjiu.size; i++) {
            GameData.dataChengjiu.get(i).jindu = PrefsStore.getInt("进度" + i, GameData.dataChengjiu.get(i).jindu);
            // After reading, an achievement of type 0, 6 or 7 whose progress is 0 is raised to 1.
            // This applies whether the 0 came from the save or from the default.
            if (GameData.dataChengjiu.get(i).jindu == 0
                    && (GameData.dataChengjiu.get(i).type == 0 || GameData.dataChengjiu.get(i).type == 6 || GameData.dataChengjiu.get(i).type == 7)) {
                GameData.dataChengjiu.get(i).jindu = 1;
            }
            GameData.dataChengjiu.get(i).lingqu = PrefsStore.getBoolean("领取" + i, false);
        }
        int size = PrefsStore.getInt("背包数量", 0);
        // The list is cleared before rebuilding, so loading replaces the bag instead of appending
        // to it; a stored count of 0 leaves it empty.
        GameData.dataBeibao.clear();
        for (int i = 0; i < size; i++) {
            DataBeibao dataBeibao = new DataBeibao();
            dataBeibao.type = PrefsStore.getInt("背包类型" + i, 0);
            dataBeibao.id = PrefsStore.getInt("背包ID" + i, 0);
            dataBeibao.yongyou = PrefsStore.getBoolean("背包拥有" + i, false);
            dataBeibao.lv = PrefsStore.getInt("背包等级" + i, 0);
            dataBeibao.zhuangbei = PrefsStore.getBoolean("是否装备" + i, false);
            dataBeibao.feijiID = PrefsStore.getInt("装备飞机" + i, 0);
            GameData.dataBeibao.add(dataBeibao);
        }
        // When no bag entries were loaded, GameData.initItem is called for all 16 pairs of i and j
        // from 0 to 3.
        if (size == 0) {
            for (int i = 0; i < 4; i++) {
                for (int j = 0; j < 4; j++) {
                    GameData.initItem(i, j);
                }
            }
        }
        // The stage buff defaults to 1.0f when missing; the hero-mode buff below does the same.
        GameData.mapbuffPower = PrefsStore.getFloat("关卡增益", 1.0f);
        for (int i = 0; i < GameData.dataGuanqia.size; i++) {
            GameData.dataGuanqia.get(i).tongguanJindu = PrefsStore.getInt("普通通关进度" + i, 0);
            GameData.dataGuanqia.get(i).tongguanCount = PrefsStore.getInt("普通通关分数" + i, 0);
            GameData.dataGuanqia.get(i).tongguanHp = PrefsStore.getInt("普通通关血量" + i, 0);
            GameData.dataGuanqia.get(i).xingji = PrefsStore.getInt("普通通关星级" + i, 0);
            // The first normal stage's stars are raised to 1 whenever the read value is 0 or less,
            // so it never loads with zero stars.
            if (i == 0 && GameData.dataGuanqia.get(i).xingji <= 0) {
                GameData.dataGuanqia.get(i).xingji = 1;
            }
        }
        GameData.mapbuffPower_hero = PrefsStore.getFloat("关卡增益英雄", 1.0f);
        for (int i = 0; i < GameData.dataGuanqia.size; i++) {
            // Hero records are read into dataGuanqia1 over the same index range that saveGame used
            // to write them.
            GameData.dataGuanqia1.get(i).tongguanJindu = PrefsStore.getInt("英雄通关进度" + i, 0);
            GameData.dataGuanqia1.get(i).tongguanCount = PrefsStore.getInt("英雄通关分数" + i, 0);
            GameData.dataGuanqia1.get(i).tongguanHp = PrefsStore.getInt("英雄通关血量" + i, 0);
            GameData.dataGuanqia1.get(i).xingji = PrefsStore.getInt("英雄通关星级" + i, 0);
            // The first hero stage gets the same minimum of one star as the normal stage above.
            if (i == 0 && GameData.dataGuanqia1.get(i).xingji <= 0) {
                GameData.dataGuanqia1.get(i).xingji = 1;
            }
        }
        int size1 = PrefsStore.getInt("排行1数量", 0);
        // Each leaderboard is cleared and rebuilt from its count. A missing count gives 0 and
        // leaves the board empty; names default to an empty string.
        GameData.dataPaihang1.clear();
        for (int i = 0; i < size1; i++) {
            DataPaihang dataPaihang = new DataPaihang();
            dataPaihang.rankMax = PrefsStore.getInt("排行1排名" + i, 0);
            dataPaihang.nickName = PrefsStore.getString("排行1名字" + i, "");
            dataPaihang.score = PrefsStore.getInt("排行1分数" + i, 0);
            GameData.dataPaihang1.add(dataPaihang);
        }
        int size2 = PrefsStore.getInt("排行2数量", 0);
        GameData.dataPaihang2.clear();
        for (int i = 0; i < size2; i++) {
            DataPaihang dataPaihang = new DataPaihang();
            dataPaihang.rankMax = PrefsStore.getInt("排行2排名" + i, 0);
            dataPaihang.nickName = PrefsStore.getString("排行2名字" + i, "");
            dataPaihang.score = PrefsStore.getInt("排行2分数" + i, 0);
            GameData.dataPaihang2.add(dataPaihang);
        }
        int size3 = PrefsStore.getInt("排行3数量", 0);
        GameData.dataPaihang3.clear();
        for (int i = 0; i < size3; i++) {
            DataPaihang dataPaihang = new DataPaihang();
            dataPaihang.rankMax = PrefsStore.getInt("排行3排名" + i, 0);
            dataPaihang.nickName = PrefsStore.getString("排行3名字" + i, "");
            dataPaihang.score = PrefsStore.getInt("排行3分数" + i, 0);
            GameData.dataPaihang3.add(dataPaihang);
        }
        int size4 = PrefsStore.getInt("英雄连", 0);
        // The squad list is rebuilt the same way from the count stored under 英雄连.
        GameData.dataYingxionglian.clear();
        for (int i = 0; i < size4; i++) {
            DataYingxionglian dataYingxionglian = new DataYingxionglian();
            dataYingxionglian.nickName = PrefsStore.getString("英雄连名称" + i, "");
            dataYingxionglian.id = PrefsStore.getString("英雄连ID" + i, "");
            dataYingxionglian.power = PrefsStore.getInt("英雄连战力" + i, 0);
            dataYingxionglian.status = PrefsStore.getInt("英雄连领取" + i, 0);
            GameData.dataYingxionglian.add(dataYingxionglian);
        }
        // Challenge levels default to 0 for every entry with no stored value.
        for (int i = 0; i < GameData.dataTiaozhan.size; i++) {
            GameData.dataTiaozhan.get(i).lv = PrefsStore.getInt("挑战等级" + i, 0);
        }
        for (int i = 0; i < GameData.isOpenTryOn.length; i++) {
            // Each try-on flag defaults to its current array value, so a missing key changes
            // nothing.
            GameData.isOpenTryOn[i] = PrefsStore.getBoolean("试穿装备" + i, GameData.isOpenTryOn[i]);
        }
        // The tutorial flags default to false when missing, except the shield lesson, which keeps
        // its in-memory value.
        TutorialLayer.tutorialFinished = PrefsStore.getBoolean("战斗教学", false);
        TutorialLayer.huDunLessonDone = PrefsStore.getBoolean("战斗护盾教学", TutorialLayer.huDunLessonDone);
        TutorialLayer.cannonLessonDone = PrefsStore.getBoolean("挑战男人教学", false);
        TutorialLayer.lesson2Done = PrefsStore.getBoolean("挑战黑白教学", false);
        TutorialLayer.lesson3Done = PrefsStore.getBoolean("挑战陨石教学", false);
        // Loads the last stored step, which is either one of saveGame's four steps or any step
        // written by saveTutorialStep. A missing key gives 0.
        TutorialOverlay.step = PrefsStore.getInt("UI教学", 0);
        GameData.activityVer = PrefsStore.getInt("服务器活动版本", 0);
        GameData.activityGoVer = PrefsStore.getInt("争霸赛ver", GameData.activityGoVer);
        // A missing or zero count leaves the list in memory as it is. Otherwise the list is
        // cleared and rebuilt from the stored entries.
        int size5 = PrefsStore.getInt("服务器活动", 0);
        if (size5 > 0) {
            GameData.sv_huodong.clear();
        }
        for (int i = 0; i < size5; i++) {
            SV_Huodong sv_Huodong = new SV_Huodong();
            sv_Huodong.setId(PrefsStore.getInt("服务器活动ID" + i, 0));
            sv_Huodong.setType(PrefsStore.getInt("服务器活动Type" + i, 0));
            sv_Huodong.setName(PrefsStore.getString("服务器活动Name" + i, ""));
            sv_Huodong.setPic(PrefsStore.getString("服务器活动Pic" + i, ""));
            sv_Huodong.setStatus(PrefsStore.getString("服务器活动Status" + i, ""));
            GameData.sv_huodong.add(sv_Huodong);
        }
        // The message counter defaults to 0 when no save exists.
        GameData.localServiceMessageNewID = PrefsStore.getInt("服务器留言条目数", 0);

        // 开关与控制参数：已从服务器更新则不再从本地覆盖
        if (!ServiceToGameData.isUpDataCs) {
            // Console trace that marks when the local switch values are used.
            System.out.println("读取存档开关---------------------");
            JalneTorGame.openDuanxin = PrefsStore.getInt("开关1", JalneTorGame.openDuanxin);
            JalneTorGame.openWeixin = PrefsStore.getInt("开关2", JalneTorGame.openWeixin);
            JalneTorGame.openZhifubao = PrefsStore.getInt("开关3", JalneTorGame.openZhifubao);
            JalneTorGame.close15 = PrefsStore.getInt("开关4", JalneTorGame.close15);
            JalneTorGame.yijianzhuangbei0 = PrefsStore.getInt("开关5", JalneTorGame.yijianzhuangbei0);
            JalneTorGame.yijianzhuangbei1 = PrefsStore.getInt("开关6", JalneTorGame.yijianzhuangbei1);
            JalneTorGame.yijianzhuangbei2 = PrefsStore.getInt("开关7", JalneTorGame.yijianzhuangbei2);
            JalneTorGame.yijianzhuangbei3 = PrefsStore.getInt("开关8", JalneTorGame.yijianzhuangbei3);
            JalneTorGame.isNewLife_tryon = PrefsStore.getInt("开关9", JalneTorGame.isNewLife_tryon);
            JalneTorGame.goumaifeiji = PrefsStore.getInt("开关10", JalneTorGame.goumaifeiji);
            JalneTorGame.zhanlipinVip = PrefsStore.getInt("开关11", JalneTorGame.zhanlipinVip);
            JalneTorGame.closeZiyuan = PrefsStore.getInt("开关12", JalneTorGame.closeZiyuan);
            JalneTorGame.tryOnItem = PrefsStore.getInt("开关13", JalneTorGame.tryOnItem);
            JalneTorGame.tryOnPlane = PrefsStore.getInt("开关14", JalneTorGame.tryOnPlane);
            JalneTorGame.guanqiaInfo = PrefsStore.getInt("开关15", JalneTorGame.guanqiaInfo);
            JalneTorGame.zhandoulibuzu = PrefsStore.getInt("开关16", JalneTorGame.zhandoulibuzu);
            JalneTorGame.zhandoushibai = PrefsStore.getInt("开关17", JalneTorGame.zhandoushibai);
            JalneTorGame.diyuzhandouli = PrefsStore.getInt("开关18", JalneTorGame.diyuzhandouli);
            JalneTorGame.gameWinZhanlipinOpen = PrefsStore.getInt("开关19", JalneTorGame.gameWinZhanlipinOpen);
            JalneTorGame.gameNewLifeVipMenuShowOrSDK = PrefsStore.getInt("开关20", JalneTorGame.gameNewLifeVipMenuShowOrSDK);
            JalneTorGame.goumaiType = PrefsStore.getInt("开关21", JalneTorGame.goumaiType);
            JalneTorGame.planeBox = PrefsStore.getInt("开关22", JalneTorGame.planeBox);
            JalneTorGame.ZhuangBeiBox = PrefsStore.getInt("开关23", JalneTorGame.ZhuangBeiBox);
            JalneTorGame.FanLiBox = PrefsStore.getInt("开关24", JalneTorGame.FanLiBox);
            JalneTorGame.buyTiliType = PrefsStore.getInt("开关25", JalneTorGame.buyTiliType);
            JalneTorGame.newLifeType = PrefsStore.getInt("开关26", JalneTorGame.newLifeType);
            JalneTorGame.zhuangbeiType = PrefsStore.getInt("开关27", JalneTorGame.zhuangbeiType);
            JalneTorGame.mishuOpen = PrefsStore.getInt("开关28", JalneTorGame.mishuOpen);
        }

        // Runs last, so any save made after this load writes false for 新游戏, even when this load
        // found no save.
        clearFirstRun();
    }

    /**
     * Stamina regen: once the deadline tiliTime has passed with stamina below tiliMax, adds the
     * points due and moves the deadline on. loadGame runs it for the time offline, and
     * JalneTorGame.render every frame.
     *
     * @return whether stamina or its deadline changed
     */
    public boolean recoverTiLi() {
        // Offline stamina regen applies only when a timer is pending (tiliTime above 0) and
        // stamina is below tiliMax. That makes the tiliMax value that loadGame sets from the VIP
        // table a required earlier step.
        if (GameData.tiliTime > 0 && GameData.getTiLi() < GameData.tiliMax) {
            // Milliseconds since the deadline. Zero or a negative value means the deadline has not
            // arrived, and both stamina and deadline stay unchanged.
            long time = System.currentTimeMillis() - GameData.tiliTime;
            if (time > 0) {
                // Worked example with tiliHuifuTime = 10, so the period is 600000 ms. If the
                // deadline passed 1500000 ms ago, num = 3 points: the deadline's own and one per
                // full period after it. The next line adds 600000 +
                // 1500000 - 300000 = 1800000 ms, which puts the deadline 300000 ms after now, part
                // way into the current period.
                int num = (int) (time / (GameData.tiliHuifuTime * 60 * 1000)) + 1;
                // 下次恢复时间推进到已过去的整周期之后
                GameData.tiliTime += GameData.tiliHuifuTime * 60 * 1000 + time
                        - time % (GameData.tiliHuifuTime * 60 * 1000);
                // Console trace of the points credited in this call.
                System.out.println("体力增加num=" + num);
                // When the points earned would reach the cap, stamina is set to tiliMax and
                // tiliTime is set to 0. A value of 0 marks "no pending recovery", so the check
                // above skips regen on the next load.
                if (GameData.getTiLi() + num >= GameData.tiliMax) {
                    GameData.setInitTiLi(GameData.tiliMax);
                    GameData.tiliTime = 0;
                } else {
                    // Below the cap, the points are added and the moved deadline is kept, so the
                    // next call counts from it.
                    GameData.addTiLi(num);
                }
                // True tells the caller that stamina or the deadline changed during this call.
                return true;
            }
        }
        // Also reached when the cap is already met or no timer is pending, and in either case
        // nothing is modified.
        return false;
    }
}

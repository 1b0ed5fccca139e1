/*
 * Loads GameData from the small test tables and checks the plane and item growth formulas with
 * hand-worked numbers. The setup replaces Gdx.files with a proxy that sends internal() paths to
 * classpath gamedata/ and passes every other call to HeadlessFiles. GameData keeps its tables in
 * static fields, so each test reads what the latest load left there.
 */
package com.jalnetor.game.bean;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Proxy;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessFiles;

/**
 * GameData.init on the small tables under src/test/resources/gamedata (CRLF rows, TAB cells).
 * feijixishu.txt: levels 0-4 add 0.25 of the base hp and 0.5 of the base attack each, levels 5-19
 * 0.125 and 0.25; zhuangbeixishu.txt: 0.5, then 0.25; xishu.txt weighs hp 1 and attack 2.
 */
class GameDataInitTest {

	@BeforeAll
	static void internalFilesFromTestTables() {
		Files files = new HeadlessFiles();
		// Every internal(name) becomes classpath("gamedata/" + name). All other Files methods are
		// forwarded as they are.
		Gdx.files = (Files) Proxy.newProxyInstance(Files.class.getClassLoader(), new Class<?>[] { Files.class },
				(proxy, method, args) -> method.getName().equals("internal") ? files.classpath("gamedata/" + args[0])
						: method.invoke(files, args));
	}

	@Test
	void planesAndItemsGrowByTheTables() {
		assertTrue(new GameData().init());
		assertEquals(1, GameData.dataLoopoverPlane.size);
		DataFeiji plane = GameData.dataFeiji.get(0);
		assertTrue(plane.yongyou);
		assertEquals(175, plane.getHp(3)); // 100 * (1 + 3 * 0.25)
		assertEquals(250, plane.getHp(7)); // 100 * (1 + 5 * 0.25 + 2 * 0.125)
		// Base attack 10: 10 * (1 + 3 * 0.5) = 25, and 10 * (1 + 5 * 0.5 + 2 * 0.25) = 40.
		assertEquals(25, plane.getAtt(3));
		assertEquals(40, plane.getAtt(7));
		assertEquals(87, plane.getJinbishengji(3)); // 50 * 1.75
		assertEquals(100, plane.getJinbishengji(7)); // 50 * 2.5, at most jinbiMax 100
		DataItem armour = GameData.dataItem.get(0);
		assertEquals(80, armour.getShuxing(2)); // 40 * (1 + 2 * 0.5)
		assertEquals(150, armour.getShuxing(6)); // 40 * (1 + 5 * 0.5 + 0.25)

		plane.lv = 3;
		// With the xishu weights, power is hp + 2 * attack: 175 + 2 * 25 = 225.
		assertEquals(175 + 2 * 25, plane.getPowerFeiji());
		GameData.initItem(0, 0);
		GameData.initItem(3, 0); // a chip: +10% attack
		GameData.dataBeibao.get(0).lv = 2;
		plane.zhuangbeiID[0] = 0;
		plane.zhuangbeiID[3] = 1;
		// The chip's 10% of attack 25 is 2.5, and getXinpianPower gives 2.
		assertEquals(2, plane.getXinpianPower(1));
		// Hp 175 plus armour at level 2 (80), with the chip's 2 added to attack 25 and then
		// weighted by 2.
		assertEquals(175 + 80 + 2 * (25 + 2), plane.getPower());
	}

	@Test
	void malformedRowStopsItsTable() {
		String row = "p0\t100\t10\t50\t10\t100\tfirst\t0\t0\t0";
		// The first entry is the header. The valid p0 row is loaded, and the p1 row has a word
		// where a number belongs and too few cells, so the load returns false with only p0 kept.
		assertFalse(new GameData().loadFeiji(new String[] { "header", row, "p1\tstrong\t20" }));
		assertEquals(1, GameData.dataFeiji.size);
	}
}

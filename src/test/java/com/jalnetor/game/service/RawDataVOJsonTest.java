/*
 * Round-trips a RawDataVO through fastjson. The plane flags and bag rows are stored as JSON
 * strings made by JsonUtil, so inside the save they are nested JSON text and have to be parsed a
 * second time with JsonUtil.parseList.
 */
package com.jalnetor.game.service;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

import com.alibaba.fastjson.JSON;
import com.common.json.JsonUtil;

/** The cloud save as ServiceToGameData sends it (JSON.toJSONString) and reads it back (JSON.parseObject). */
class RawDataVOJsonTest {

	@Test
	void saveRoundTrips() {
		RawDataVO save = new RawDataVO();
		save.setNickName("ace");
		save.setJinbi(345);
		save.setPlaneHas(JsonUtil.toJson(new boolean[] { true, false }));
		// One bag row of six ints. After the round trip it comes back as the first element of a
		// list of Integer[].
		save.setBagItem(JsonUtil.toJson(new int[][] { { 0, 1, 2, 1, 0, 1 } }));
		RawDataVO back = JSON.parseObject(JSON.toJSONString(save), RawDataVO.class);
		assertEquals("ace", back.getNickName());
		assertEquals(345, back.getJinbi());
		assertEquals(Arrays.asList(true, false), JsonUtil.parseList(back.getPlaneHas(), Boolean.class));
		// The array check compares element by element, so the order of the six values must be
		// kept.
		assertArrayEquals(new Integer[] { 0, 1, 2, 1, 0, 1 }, JsonUtil.parseList(back.getBagItem(), Integer[].class).get(0));
	}
}

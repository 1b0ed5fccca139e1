/*
 * Builds a rank reply the way the server sends one: state 0 and a "ranks" array made by fastjson
 * from a DataPaihang. Parsing the array back must keep uid, nickName, score and rankMax.
 */
package com.jalnetor.game.service;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import com.jalnetor.game.bean.DataPaihang;

/** A rank list as the server sends it and ServiceToGameData reads it. */
class JsonRoundTripTest {

	@Test
	void rankListRoundTrips() {
		DataPaihang row = new DataPaihang();
		row.rankMax = 3;
		row.nickName = "ace";
		row.score = 1200;
		row.uid = "u7";
		// The row is serialized inside a list, so "ranks" is a JSON array. parseArray on the next
		// lines reads it with getString.
		JSONObject reply = JSON.parseObject("{\"state\":0,\"ranks\":" + JSON.toJSONString(Arrays.asList(row)) + "}");
		assertEquals(0, reply.getIntValue("state"));
		List<DataPaihang> ranks = JSON.parseArray(reply.getString("ranks"), DataPaihang.class);
		assertEquals(1, ranks.size());
		// uid is read back through getUid, so the value must survive both serializing and parsing.
		assertEquals("u7", ranks.get(0).getUid());
		assertEquals("ace", ranks.get(0).nickName);
		assertEquals(1200, ranks.get(0).score);
		assertEquals(3, ranks.get(0).rankMax);
	}
}

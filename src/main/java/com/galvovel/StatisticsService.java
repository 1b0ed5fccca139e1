/*
 * Each public request asks this package's GameData to build its body, and sends through FHHttp
 * only when that returns true. An anonymous Answer then maps ok and fail to ServiceToGameData
 * setters. Startup is a chain of answers: base data, whether it succeeds or not, leads to the
 * switches request, whose answer leads to the game-data upload. Two GameData classes meet here:
 * the unqualified one builds requests, and the fully qualified one holds the game's own values.
 */
package com.galvovel;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import com.alibaba.fastjson.JSONObject;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.OnscreenKeyboardType;
import com.badlogic.gdx.Input.TextInputListener;
import com.badlogic.gdx.utils.Array;
import com.caltara.menu.MainScreen;
import com.jalnetor.game.service.RawDataVO;
import com.jalnetor.game.service.SV_Huodong;
import com.jalnetor.game.service.ServiceToGameData;
import com.jalnetor.main.AnalyticsStandIn;
import com.jalnetor.main.IStatisticsService;
import com.jalnetor.main.JalneTorGame;

/**
 * The platform side of IStatisticsService on the desktop. A server request is built by the
 * GameData builder and sent by FHHttp; its answer comes back through the DataListener slot of its
 * index and goes, on the render thread (the handlers change the stage and make textures), to the
 * ServiceToGameData handler that reads it. Analytics go to the analytics stand-in, the text input
 * to libGDX.
 *
 * Made at the start, once the local save is loaded (LogoScreen.start): it reads the server
 * address (the system property "server.url", else network.properties), fills PhoneData, registers
 * the device, then syncs the base data, the server switches and the saved game, in that order. The
 * saved game's answer sets ServiceToGameData.isServiceUpDataGameData_finish, which the menu load
 * waits for; with no server it stays unset, as in the code.
 */
public class StatisticsService implements IStatisticsService {

	/**
	 * Taken once at class initialization, so the handler instance must exist before this class is
	 * first used.
	 */
	static final ServiceToGameData service = ServiceToGameData.serviceToGameData;

	/**
	 * Hands an answer to the game on the render thread. What a handler throws is logged and
	 * dropped, as the request threads do.
	 */
	abstract static class Answer implements DataListener {
		/**
		 * Called from a request thread; the posted lambda defers ok to the render thread, wrapped
		 * in run so that an exception is logged instead of escaping into the frame.
		 */
		public final void onSuccess(final JSONObject record) {
			Gdx.app.postRunnable(() -> run(() -> ok(record)));
		}

		/**
		 * The error text is dropped; subclasses only learn that the request failed.
		 */
		public final void onFail(String error_str) {
			Gdx.app.postRunnable(() -> run(this::fail));
		}

		abstract void ok(JSONObject record);

		/**
		 * The default does nothing, so requests without a fail override ignore failures.
		 */
		void fail() {
		}

		/**
		 * Catches Exception only; an Error still propagates.
		 */
		static void run(Runnable handler) {
			try {
				handler.run();
			} catch (Exception e) {
				Log.v("galvovel", "StatisticsService answer " + e);
			}
		}
	}

	public StatisticsService() {
		String url = serverUrl();
		Log.v("galvovel", "StatisticsService server " + url);
		// A missing or empty uid gets a fresh random UUID, written back to the game's GameData so
		// that PhoneData and later requests see the same id.
		if (com.jalnetor.game.bean.GameData.uid == null || com.jalnetor.game.bean.GameData.uid.length() == 0) {
			com.jalnetor.game.bean.GameData.uid = UUID.randomUUID().toString(); // kept by the save as 机器UID
		}
		PhoneData.uid = com.jalnetor.game.bean.GameData.uid;
		PhoneData.gameUid = com.jalnetor.game.bean.GameData.gameUid;
		PhoneData.channelUid = com.jalnetor.game.bean.GameData.channel;
		PhoneData.gameVer = com.jalnetor.game.bean.GameData.apkVer;
		// On a desktop the OS name and version fill the phone OS field, e.g. "Windows 10" plus
		// "10.0" gives "Windows 10 10.0", and the CPU architecture fills model.
		PhoneData.osVersion = System.getProperty("os.name") + " " + System.getProperty("os.version");
		PhoneData.model = System.getProperty("os.arch");
		// Both inits get the same address before the first request, so syncBaseData must come
		// after them.
		FHHttp.init(url);
		FHHttp.init_ZBS(url);
		syncBaseData();
	}

	/** The system property server.url, else server.url of network.properties on the class path. */
	static String serverUrl() {
		Properties p = new Properties();
		try (InputStream in = StatisticsService.class.getResourceAsStream("/network.properties")) {
			// A missing resource gives a null stream and is skipped, leaving the properties empty.
			if (in != null) {
				p.load(in);
			}
		} catch (IOException e) {
			Log.v("galvovel", "network.properties " + e.getMessage());
		}
		// -Dserver.url wins over the file's value; with neither set the result is null and is
		// passed on as is.
		return System.getProperty("server.url", p.getProperty("server.url"));
	}

	/** Sends the base data kept from the last answer (none on the desktop), with the ids and the cheat log. */
	void syncBaseData() {
		GameData.initData();
		// With no stored base data, the empty JSON object "{}" is sent instead of null.
		GameData.isOkOfBaseData(GameData.getJsonBaseData() == null ? "{}" : GameData.getJsonBaseData().toString());
		// Success and failure both continue to syncSwitches, so startup never stops at this step;
		// only isNetwork records which one happened.
		FHHttp.synbasedata(new Answer() {
			void ok(JSONObject record) {
				JalneTorGame.isNetwork = true;
				syncSwitches();
			}

			void fail() {
				JalneTorGame.isNetwork = false;
				syncSwitches();
			}
		});
	}

	void syncSwitches() {
		// If the builder refuses, no request is sent and the chain ends here, so syncGameData
		// never runs.
		if (GameData.onGetCs()) {
			FHHttp.onGetCs(new Answer() {
				void ok(JSONObject record) {
					// The finally makes syncGameData run even when a field read or setCsIndex
					// throws; the exception still reaches Answer.run and is logged.
					try {
						service.setCsIndex(record.getIntValue("switchTwo"), record.getString("switchStr"), record.getString("loopCount"));
					} finally {
						syncGameData();
					}
				}

				void fail() {
					syncGameData();
				}
			});
		}
	}

	/** Uploads the local save; the server answers with the saved game, which the game takes over. */
	void syncGameData() {
		// A RawDataVO is made only when none exists; setInitRawData then runs on it either way.
		if (JalneTorGame.rawDataVo == null) {
			JalneTorGame.rawDataVo = new RawDataVO();
		}
		JalneTorGame.rawDataVo.setInitRawData();
		// There is no fail override here, so a failed upload leads to nothing further.
		if (GameData.isOkOfGameUpData(service.getGameData())) {
			FHHttp.onGameUpData(new Answer() {
				void ok(final JSONObject record) {
					// setGameData refreshes the menu screen: it waits until the menu load has made it
					if (MainScreen.instance == null) {
						onSuccess(record);
					} else {
						service.setGameData(record);
					}
				}
			});
		}
	}

	/** Fetches the named files into local Caltara2/, then runs done or failed on the render thread. */
	static void download(Array names, final Runnable done, final Runnable failed) {
		// With nothing to fetch, done runs at once on the calling thread and is not posted.
		if (names.size == 0) {
			done.run();
			return;
		}
		// left counts the outstanding files and ok[0] remembers any failure; a one-element array
		// lets the anonymous listener change the flag.
		final AtomicInteger left = new AtomicInteger(names.size);
		final boolean[] ok = { true };
		for (Object o : names) {
			// The cast requires names to hold only strings.
			final String name = (String) o;
			FHHttp.downFile(name, new FileListener() {
				public void onSuccess(byte[] data) {
					// Append false replaces any earlier copy of the file.
					Gdx.files.local("Caltara2/" + name).writeBytes(data, false);
					end();
				}

				public void onFail(String msg) {
					Log.v("galvovel", "download " + name + " " + msg);
					ok[0] = false;
					end();
				}

				void end() {
					// Only the last callback, whichever thread it comes on, sees zero and posts
					// the outcome: with three names and one failure, the third end() posts failed
					// once.
					if (left.decrementAndGet() == 0) {
						Gdx.app.postRunnable(() -> Answer.run(ok[0] ? done : failed));
					}
				}
			});
		}
	}

	/**
	 * The three analytics calls forward their arguments unchanged.
	 */
	public void onEvent(int id, String label) {
		AnalyticsStandIn.onEvent(id, label);
	}

	public void onPurchase(int item, int count, float price) {
		AnalyticsStandIn.onPurchase(item, count, price);
	}

	public void onLevelMy(int phase, int mode, int level) {
		AnalyticsStandIn.onLevelMy(phase, mode, level);
	}

	/** The libGDX text input; the text is cut to maxLength, digits only for inputType 2. */
	public void onOpenInput(String title, String text, final int maxLength, int inputType, final EditInputListener listener) {
		// Any inputType other than 2 gets the default keyboard.
		Gdx.input.getTextInput(new TextInputListener() {
			public void input(String text) {
				// Cuts only when the text is longer: maxLength 5 turns "abcdefg" into "abcde", and
				// shorter text passes as is.
				listener.input(text.length() > maxLength ? text.substring(0, maxLength) : text);
			}

			public void canceled() {
				listener.canceled();
			}
		}, title, text, "", inputType == 2 ? OnscreenKeyboardType.NumberPad : OnscreenKeyboardType.Default);
	}

	public void onActivityVer(String channel, String apkVer) {
		// Every request below has this shape: when the builder returns false, nothing is sent and
		// no handler is ever told.
		if (GameData.onActivityVer(channel, apkVer)) {
			FHHttp.onActivityVer(new Answer() {
				void ok(JSONObject record) {
					service.setActivityVer_OK(record);
				}

				void fail() {
					service.setActivityVer_Fail();
				}
			});
		}
	}

	/** The activity list, then the pictures not yet in local Caltara2/. */
	public void onActivityInfo(int ver, String channel, String apkVer, String chaVer) {
		if (GameData.onActivityInfo(ver, channel, apkVer, chaVer)) {
			FHHttp.onActivityInfo(new Answer() {
				void ok(JSONObject record) {
					// The list is stored first, because the picture names are then read back from
					// the handler's SV_Huodong array in list order.
					service.setActivityInfo_List(record);
					Array list = service.getSV_HuoDong();
					String[] pics = new String[list.size];
					for (int i = 0; i < pics.length; i++) {
						pics[i] = ((SV_Huodong) list.get(i)).getPic();
					}
					// Full success and any failed file reach different setters; an empty result
					// from getNoticePic makes download call the success setter at once.
					download(service.getNoticePic(pics), service::setActivityInfo_downOK, service::setActivityInfo_noDownOK);
				}

				void fail() {
					service.setActivityInfo_noDownOK();
				}
			});
		}
	}

	/** The tournament group, then its picture and rule file when not yet in local Caltara2/. */
	public void onActivityInfo_Go(int power, int activityId) {
		if (GameData.onActivityInfo_Go(power, activityId)) {
			FHHttp.onActivityInfo_Go(new Answer() {
				void ok(JSONObject record) {
					service.setActivityInfo_Go_Array(record);
					// The picture name comes before the rule name, and both outcomes call
					// setActivityInfo_Go_DownOK, so a failed download is handled like a finished
					// one.
					download(service.getNoticePic(new String[] { service.getSV_huoDong_Go_PIC(), service.getSV_huoDong_Go_RULE() }),
							service::setActivityInfo_Go_DownOK, service::setActivityInfo_Go_DownOK);
				}

				void fail() {
					service.setActivityInfo_Go_Fail();
				}
			});
		}
	}

	public void onHeroTeam(int id) {
		if (GameData.onHeroTeam(id)) {
			FHHttp.onHeroTeam(new Answer() {
				void ok(JSONObject record) {
					service.setHeroTeam(record);
				}

				void fail() {
					service.setHeroTeam_Fail();
				}
			});
		}
	}

	public void onCDK(String code) {
		if (GameData.onCDK(code)) {
			FHHttp.onCDK(new Answer() {
				void ok(JSONObject record) {
					service.setCKD_OK(record);
				}

				void fail() {
					service.setCDK_Fail();
				}
			});
		}
	}

	public void onChangeName(String name) {
		if (GameData.onChangeName(name)) {
			// Only success is handled, and setChangeName takes nothing from the record.
			FHHttp.onChangeName(new Answer() {
				void ok(JSONObject record) {
					service.setChangeName();
				}
			});
		}
	}

	public void onCreateJiang(int myId, int fid) {
		if (GameData.onCreateJiang(myId, fid)) {
			FHHttp.onCreateJiang(new Answer() {
				void ok(JSONObject record) {
					// Only the record's state string is passed on; fastjson's getString gives null
					// when the key is missing.
					service.setCreateJiang(record.getString("state"));
				}
			});
		}
	}

	public void onGetJiang(int myId, int fid) {
		if (GameData.onGetJiang(myId, fid)) {
			FHHttp.onGetJiang(new Answer() {
				void ok(JSONObject record) {
					service.setGetJiang(record.getString("state"));
				}
			});
		}
	}

	public void onCheckMyJiang() {
		if (GameData.onGetCheckMyJiang()) {
			FHHttp.onCheckMyJiang(new Answer() {
				void ok(JSONObject record) {
					service.setCheckMyJiang(record);
				}
			});
		}
	}

	public void onHistoryRank() {
		if (GameData.onHistoryRank()) {
			FHHttp.onHistoryRank(new Answer() {
				void ok(JSONObject record) {
					service.setHistoryRank(record);
				}
			});
		}
	}

	public void onMyRank(int groupId) {
		if (GameData.onMyRank(groupId)) {
			FHHttp.onMyRank(new Answer() {
				void ok(JSONObject record) {
					service.setMyRank_OK(record);
				}

				void fail() {
					service.setMyRank_Fail();
				}
			});
		}
	}

	public void onTopList(int groupId) {
		if (GameData.onTopList(groupId)) {
			FHHttp.onTopList(new Answer() {
				void ok(JSONObject record) {
					service.setTopList_OK(record);
				}

				void fail() {
					service.setTopList_Fail();
				}
			});
		}
	}

	public void onNoticeInfo(int pageNo, int pageSize) {
		if (GameData.onNoticeInfo(pageNo, pageSize)) {
			FHHttp.onNoticeInfo(new Answer() {
				void ok(JSONObject record) {
					service.setGongGao_OK(record);
				}

				void fail() {
					service.setGongGao_Fail();
				}
			});
		}
	}

	public void onSaveMessage(String text) {
		if (GameData.onSaveMessage(text)) {
			FHHttp.onSaveMessage(new Answer() {
				void ok(JSONObject record) {
					service.setSaveMessage(record.getString("state"));
				}
			});
		}
	}

	public void onUpTel(String tel, Long userId) {
		if (GameData.onUpTel(tel, userId)) {
			FHHttp.onUpTel(new Answer() {
				void ok(JSONObject record) {
					service.setUpTel(record.getString("state"));
				}
			});
		}
	}

	/** The cheat text is the one LoseMenu wrote into the game's GameData.cheat just before. */
	public void onUploadScore(int score, int groupId, int activityId, int planeId, int vipLv, String name) {
		if (GameData.onUploadScore(score, groupId, activityId, com.jalnetor.game.bean.GameData.cheat, planeId, vipLv, name)) {
			FHHttp.onUploadScore(new Answer() {
				void ok(JSONObject record) {
					service.setUploadScore_OK(record);
				}

				// A failed score upload still reaches the handler, unlike the name, reward,
				// message and phone requests, which ignore failure.
				void fail() {
					service.setUploadScore_Fail();
				}
			});
		}
	}
}

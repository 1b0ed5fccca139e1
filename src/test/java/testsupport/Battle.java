package testsupport;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.ApplicationAdapter;
import com.caltara.assets.GameAssets;
import com.caltara.assets.MenuRes;
import com.caltara.game.GameScreen;
import com.caltara.game.LevelConfig;
import com.caltara.game.PlayerData;
import com.caltara.game.PlayerStats;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.game.tutorial.TutorialLayer;
import com.jalnetor.main.IStatisticsService;
import com.jalnetor.main.JalneTorGame;
import com.caltara.shop.BattleBottomPanel;
import com.caltara.shop.BattleStartPanel;
import com.caltara.shop.ChallengeCard;

import app.assets.LoadingActor;
import app.prefs.SaveManager;

/**
 * A battle on the headless backend, driven frame by frame from the test's thread: the game made
 * and its first load done as the start does them, then a stage loaded through the hooks
 * LoadingActor calls for screen 2, with PlayerData set as the level preview sets it.
 */
public final class Battle {
	/** Calls the game made on the statistics service, as "name:arg,arg". */
	public static final List<String> calls = new ArrayList<>();
	private static JalneTorGame game;

	private Battle() {
	}

	public static void start(int mode, int stage) {
		make();
		PlayerData.instance.reset();
		PlayerData.instance.setStageB(stage);
		PlayerData.instance.setPlane(0, 0);
		PlayerData.instance.setGameMode(mode);
		PlayerData.instance.setHp(1000);
		PlayerData.instance.setPlaneAttack(1000); // the plane's attack, as LevelPreview sets it
		PlayerData.instance.setTargetScore(GameData.dataGuanqia.get(stage).tongguanCountMax);
		PlayerData.instance.setHpGoal(GameData.dataGuanqia.get(stage).tongguanHpMax);
		TutorialLayer.tutorialFinished = true; // a save that has played the tutorial
		LevelConfig.instance.reset();
		LevelConfig.instance.load(mode == 1 ? 1 : 0);
		PlayerStats.instance.reset();
		load();
	}

	/** The boss panel's fight: PlayerData set by the panel's battle button (BattleBottomPanel.startBattle), then screen 2. */
	public static void bossFight(int boss) {
		fromPanel(() -> new BattleBottomPanel().startBattle(boss));
	}

	/** A challenge card's battle: PlayerData set by the card's start (ChallengeCard.startBattle), then screen 2. */
	public static void challenge(int card) {
		fromPanel(() -> new ChallengeCard(card).startBattle());
	}

	/** The activity page's endless battle: PlayerData set by its start button (BattleStartPanel.startBattle), then screen 2. */
	public static void endless() {
		fromPanel(() -> {
			try {
				Method start = BattleStartPanel.class.getDeclaredMethod("startBattle"); // the panel's own, package-private
				start.setAccessible(true);
				start.invoke(new BattleStartPanel());
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
		});
	}

	/** The plane's stats computed as the hangar does, then the menu panel's start; a save past the tutorial, as these menus need. */
	private static void fromPanel(Runnable start) {
		make();
		GameData.initShuxing(GameData.feijiID);
		TutorialLayer.tutorialFinished = true;
		start.run();
		load();
	}

	private static void load() {
		game.initScreenMenu(2);
		LoadingActor.instance.finishAllLoading();
		game.finishLoad(2, 0);
		game.setGameSCREEN(2, 0);
		game.resize(480, 800); // as a window does; the headless backend has no size
	}

	private static void make() {
		if (game == null) {
			try {
				Headless.start(new ApplicationAdapter() {
				}, Files.createTempDirectory("battle-prefs"));
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
			IStatisticsService service = (IStatisticsService) Proxy.newProxyInstance(
					IStatisticsService.class.getClassLoader(), new Class<?>[] { IStatisticsService.class }, (p, m, a) -> {
						StringBuilder call = new StringBuilder(m.getName()).append(':');
						for (int i = 0; a != null && i < a.length; i++)
							call.append(i > 0 ? "," : "").append(a[i]);
						calls.add(call.toString());
						return null;
					});
			game = new JalneTorGame(service, null);
			game.create();
			// the first load, then the menu's (its tables: waves, challenges, upgrade costs)
			GameAssets.queueAssets();
			LoadingActor.instance.finishAllLoading();
			GameAssets.initAssets();
			MenuRes.loadBaseAssets();
			LoadingActor.instance.finishAllLoading();
			MenuRes.loadAllAssets();
			SaveManager.instance.loadGame();
		}
		// a battle ends on the menu before the next one: the battle screen is left (hidden, released)
		if (game.getScreen() instanceof GameScreen)
			game.setScreen(null);
	}

	/** Runs the battle screen the given number of frames. */
	public static void frames(int count) {
		for (int i = 0; i < count; i++)
			game.getScreen().render(1 / 60f);
	}
}

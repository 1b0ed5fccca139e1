package testsupport;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.caltara.menu.MainScreen;
import com.jalnetor.main.IStatisticsService;
import com.jalnetor.main.JalneTorGame;
import com.jalnetor.main.SendListener;

import app.assets.LoadingActor;

/**
 * The headless backend for tests. libGDX 1.11's HeadlessApplication leaves Gdx.gl unset: a do-nothing GL20 stands in.
 * The real game runs on it through startGame, driven from the test's thread by run and waitFor.
 */
public final class Headless {
	/** The running game's backend. */
	public static HeadlessApplication app;
	/** What the running game threw; it renders no frame after that. */
	public static volatile Throwable failure;
	private static volatile boolean disposed;

	private Headless() {
	}

	/** A do-nothing stand-in of an interface: it answers 0, false or null. */
	@SuppressWarnings("unchecked")
	public static <T> T stub(Class<T> type) {
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type },
				(p, m, a) -> m.getReturnType() == int.class ? 0 : m.getReturnType() == boolean.class ? false : null);
	}

	/** A do-nothing GL20 that makes shaders and reports them compiled and linked, so batches and stages can be made. */
	public static GL20 gl() {
		GL20 none = stub(GL20.class);
		return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] { GL20.class }, (p, m, a) -> {
			if ((m.getName().equals("glGetShaderiv") || m.getName().equals("glGetProgramiv"))
					&& ((int) a[1] == GL20.GL_COMPILE_STATUS || (int) a[1] == GL20.GL_LINK_STATUS))
				((IntBuffer) a[2]).put(0, 1);
			return m.getName().startsWith("glCreate") ? 1 : m.invoke(none, a);
		});
	}

	/** The backend without a running listener, for tests that call the code themselves. */
	public static HeadlessApplication start() {
		return start(new ApplicationAdapter() {}, null);
	}

	/**
	 * The backend running listener at 60 frames a second on its own thread; preferences are kept in
	 * prefsDir (the user's own when null).
	 */
	public static HeadlessApplication start(ApplicationListener listener, Path prefsDir) {
		Gdx.gl = Gdx.gl20 = gl();
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		if (prefsDir != null) // the backend keeps preferences relative to the user's home
			config.preferencesDirectory = Paths.get(System.getProperty("user.home")).relativize(prefsDir.toAbsolutePath()) + "/";
		return new HeadlessApplication(listener, config);
	}

	public static void startGame(IStatisticsService service, SendListener billing, Path prefsDir) {
		startGame(service, billing, prefsDir, game -> {
		});
	}

	/**
	 * Starts the game made with the given service and billing on the backend, sized as a window; afterFrame sees it
	 * after each frame.
	 */
	public static void startGame(IStatisticsService service, SendListener billing, Path prefsDir,
			Consumer<JalneTorGame> afterFrame) {
		JalneTorGame game = new JalneTorGame(service, billing);
		failure = null;
		disposed = false;
		app = start(new ApplicationAdapter() {
			public void create() {
				guard(() -> {
					game.create();
					game.resize(480, 800); // as a window does; the headless backend has no size
				});
			}

			public void render() {
				guard(() -> {
					game.render();
					afterFrame.accept(game);
				});
			}

			public void dispose() {
				disposed = true;
			}
		}, prefsDir);
	}

	private static void guard(Runnable frame) {
		if (failure != null)
			return;
		try {
			frame.run();
		} catch (Throwable t) {
			failure = t;
		}
	}

	/** Past the first load, skips the intro as its button does: the menu load begins. */
	public static void skipIntro() throws Exception {
		waitFor(() -> !LoadingActor.instance.hasParent(), "the first load");
		run(() -> JalneTorGame.jalneTor.logoS.onIntroFinished());
	}

	/** Skips the intro and waits for the menu. */
	public static void toMenu() throws Exception {
		skipIntro();
		waitFor(() -> JalneTorGame.GAME_state == 1 && !LoadingActor.instance.hasParent(), "the menu");
	}

	/** On the game's thread: closes the start's pop-ups (the notice, the daily and the VIP sign-in). */
	public static void closeStartPopUps() {
		for (int id : new int[] { 44, 38, 40 })
			MainScreen.instance.switchPanel(id, -1);
	}

	/** Runs job on the game's thread and waits for it. */
	public static <T> T run(Callable<T> job) throws Exception {
		CompletableFuture<T> result = new CompletableFuture<>();
		app.postRunnable(() -> {
			try {
				result.complete(job.call());
			} catch (Throwable t) {
				result.completeExceptionally(t);
			}
		});
		return result.get(30, TimeUnit.SECONDS);
	}

	public static void run(Runnable job) throws Exception {
		run(() -> {
			job.run();
			return null;
		});
	}

	public static void waitFor(Callable<Boolean> condition, String what) throws Exception {
		for (int i = 0; i < 1200; i++, Thread.sleep(50)) {
			if (failure != null)
				throw new AssertionError("the game threw while waiting for " + what, failure);
			if (run(condition))
				return;
		}
		throw new AssertionError("timed out waiting for " + what);
	}

	/** A touch put down and lifted at stage point (x, y) on target; the headless backend has no screen size to map window points to the stage. */
	public static void press(Actor target, float x, float y) {
		press(target, x, y, x, y);
	}

	/** As press, with the touch lifted at stage point (upX, upY). */
	public static void press(Actor target, float x, float y, float upX, float upY) {
		for (InputEvent.Type type : new InputEvent.Type[] { InputEvent.Type.touchDown, InputEvent.Type.touchUp }) {
			InputEvent event = new InputEvent();
			event.setType(type);
			event.setStage(target.getStage());
			event.setStageX(type == InputEvent.Type.touchDown ? x : upX);
			event.setStageY(type == InputEvent.Type.touchDown ? y : upY);
			event.setTouchFocus(false); // the stage keeps no focus from a touch it never saw lifted (its clear would lift it again)
			target.fire(event);
		}
	}

	/** A touch on what is at stage point (x, y), once buttons take presses again; they act a frame later. */
	public static void tap(float x, float y) throws Exception {
		waitFor(() -> JalneTorGame.touchTime_wait <= 0, "buttons to take presses");
		run(() -> press(JalneTorGame.getGameStage().hit(x, y, true), x, y));
		run(() -> null);
		run(() -> null);
	}

	/** The first of actor and its descendants that holds a listener of the named class, or null. */
	public static Actor find(Actor actor, String listener) {
		for (EventListener l : actor.getListeners())
			if (l.getClass().getSimpleName().equals(listener))
				return actor;
		if (actor instanceof Group)
			for (Actor child : ((Group) actor).getChildren()) {
				Actor found = find(child, listener);
				if (found != null)
					return found;
			}
		return null;
	}

	/** Ends the game and waits for it to be disposed. */
	public static void stop() throws Exception {
		app.exit();
		for (int i = 0; i < 100 && !disposed; i++)
			Thread.sleep(50);
	}
}

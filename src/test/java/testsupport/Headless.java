package testsupport;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.nio.file.Path;
import java.nio.file.Paths;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;

/** The headless backend for tests. libGDX 1.11's HeadlessApplication leaves Gdx.gl unset: a do-nothing GL20 stands in. */
public final class Headless {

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
}

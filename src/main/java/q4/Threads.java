package q4;

import com.google.common.util.concurrent.ThreadFactoryBuilder;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * One shared cached thread pool of daemon threads, so background work does not keep the JVM alive.
 */
public final class Threads {
    public static final Executor BACKGROUND = Executors.newCachedThreadPool(new ThreadFactoryBuilder().setDaemon(true).build());

    public static Executor background() {
        return BACKGROUND;
    }
}

package app.executors;

import java.util.concurrent.Executor;

/** Stand-in for kotlinx-coroutines-play-services' direct executor (package-private there). */
public final class DirectExecutor implements Executor {
    public static final DirectExecutor INSTANCE = new DirectExecutor();

    private DirectExecutor() {
    }

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}

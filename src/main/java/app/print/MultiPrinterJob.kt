/*
 * Runs as a suspend function over a scope. It launches 255 tasks in the session's scope, each on
 * its own new single-thread dispatcher, then awaits them in index order and adds up their results.
 * Whatever happens, release runs afterwards and every dispatcher created is closed. Exceptions,
 * including a cancellation seen while awaiting, are printed and not rethrown.
 */
package app.print

import java.util.concurrent.Executors
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.async

class MultiPrinterJob(
    private val session: PrintSession,
    private val release: () -> Unit,
    private val callback: (Any?) -> Unit
) : suspend (CoroutineScope) -> Unit {
    /** The form ChannelStreamHandler launches: the last argument is unused. */
    constructor(
        session: PrintSession,
        release: () -> Unit,
        callback: (Any?) -> Unit,
        continuation: Continuation<*>?
    ) : this(session, release, callback)

    override suspend operator fun invoke(scope: CoroutineScope) {
        val dispatchers = mutableListOf<ExecutorCoroutineDispatcher>()
        try{
            val pageNoDeferre = mutableListOf<Deferred<Int>>()
            val maxPageNo=255
            for (index in 0 until maxPageNo) {
                // every index runs on its own single-thread dispatcher
                val deferred = session.scope.async(
                    Executors.newSingleThreadExecutor().asCoroutineDispatcher().also { dispatchers += it }
                ) {  index   }
                pageNoDeferre.add(deferred)
            }

            // Each task returns its own index, so total ends as 0+1+…+254 = 32385.
            var total = 0
            for (deferred in pageNoDeferre) {
                total += deferred.await()
            }


        } catch (ex: Exception) {
            ex.printStackTrace()
        }finally {
            // release runs before the dispatchers are closed, even when a task or an await has
            // failed.
            release()
            // Each dispatcher's thread ends with the job.
            dispatchers.forEach { it.close() }
        }
    }

}

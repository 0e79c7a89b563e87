package tasks

/**
 * Work in two steps: [work] runs off the main thread (an [AdIdTask] of kind 0 runs it), and its result
 * is handed to [post] on the main thread.
 */
abstract class AdIdWorker {
    abstract fun work(): Any?

    abstract fun post(result: Any?)
}

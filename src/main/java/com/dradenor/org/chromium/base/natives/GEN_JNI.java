/*
 * Forwards calls to static methods of N. Every public static method here hands its arguments, in
 * the same order and unchanged, to exactly one N method, and returns that method's result when it
 * has one. The class keeps no mutable state and checks nothing. Nulls, empty arrays and
 * out-of-range numbers reach N as given, and any exception N throws propagates to the caller,
 * since nothing catches it. Each method name spells out a package, class and method joined by
 * underscores, covering the base, net and net.impl packages. Long handles such as nativePtr pass
 * through as plain numbers and are never dereferenced on the Java side.
 */
package com.dradenor.org.chromium.base.natives;

import com.dradenor.J.N;

public class GEN_JNI {
    /**
     * A compile-time constant set to false. Because it is a static final boolean initialized with
     * a literal, Java inlines its value into every class that reads it, so changing it only takes
     * effect once those readers are recompiled.
     */
    public static final boolean REQUIRE_MOCK = false;
    /**
     * The same inlining rule as REQUIRE_MOCK applies here. The two flags are separate constants,
     * and the forwarding methods below do not branch on either of them.
     */
    public static final boolean TESTING_ENABLED = false;

    /**
     * Any int, including a negative one, is forwarded to Mn9o2gbl without a range check or
     * mapping.
     */
    public static void com_dradenor_org_chromium_base_ApplicationStatus_onApplicationStateChange(int newState) {
        N.Mn9o2gbl(newState);
    }

    /**
     * Method names follow the JNI mangling rule: dots in the package become underscores, then the
     * class and method names are appended. For example, com.dradenor.org.chromium.base.CommandLine
     * plus appendSwitch becomes this name.
     */
    public static void com_dradenor_org_chromium_base_CommandLine_appendSwitch(String switchString) {
        N.MidnjcDo(switchString);
    }

    /**
     * The switch and its value travel as two separate strings. No joining, trimming or escaping
     * happens here, so an empty value is forwarded as an empty string rather than being dropped.
     */
    public static void com_dradenor_org_chromium_base_CommandLine_appendSwitchWithValue(String switchString, String value) {
        N.M31U7Tpu(switchString, value);
    }

    /**
     * The array reference is handed on as is. This method makes no copy of its own and no null
     * check, so a null array reaches M_j_3$KG as null.
     */
    public static void com_dradenor_org_chromium_base_CommandLine_appendSwitchesAndArguments(String[] array) {
        N.M_j_3$KG(array);
    }

    /**
     * Whatever Mtthhj6c returns, null included, is returned directly, with no default substituted
     * for a missing switch.
     */
    public static String com_dradenor_org_chromium_base_CommandLine_getSwitchValue(String switchString) {
        return N.Mtthhj6c(switchString);
    }

    /**
     * The returned array is passed back exactly as received. Nothing here pairs up, reorders or
     * validates its elements.
     */
    public static String[] com_dradenor_org_chromium_base_CommandLine_getSwitchesFlattened() {
        return N.MD0qz0FU();
    }

    public static boolean com_dradenor_org_chromium_base_CommandLine_hasSwitch(String switchString) {
        return N.M7VwYkN$(switchString);
    }

    /**
     * No guard is added against calling init twice or after the other CommandLine methods above.
     * Any required call order is not enforced in this class.
     */
    public static void com_dradenor_org_chromium_base_CommandLine_init(String[] args) {
        N.M2NwZho3(args);
    }

    public static void com_dradenor_org_chromium_base_CommandLine_removeSwitch(String switchString) {
        N.M39Kg9ua(switchString);
    }

    public static int com_dradenor_org_chromium_base_CpuFeatures_getCoreCount() {
        return N.MEu9Vh2u();
    }

    /**
     * The 64-bit result is returned unchanged, with no masking or conversion.
     */
    public static long com_dradenor_org_chromium_base_CpuFeatures_getCpuFeatures() {
        return N.MVJ5mbMv();
    }

    /**
     * The matching end method below takes the same name, id and timeNanos shape. Nothing here
     * checks that a begin and an end share a name or id.
     */
    public static void com_dradenor_org_chromium_base_EarlyTraceEvent_recordEarlyAsyncBeginEvent(String name, long id, long timeNanos) {
        N.My8lHZTg(name, id, timeNanos);
    }

    public static void com_dradenor_org_chromium_base_EarlyTraceEvent_recordEarlyAsyncEndEvent(String name, long id, long timeNanos) {
        N.MOzdhwMt(name, id, timeNanos);
    }

    /**
     * Four values are forwarded positionally. Because timeNanos and threadMillis are both long,
     * swapping them at a call site still compiles and silently records the wrong values.
     */
    public static void com_dradenor_org_chromium_base_EarlyTraceEvent_recordEarlyBeginEvent(String name, long timeNanos, int threadId, long threadMillis) {
        N.MuE$sOhG(name, timeNanos, threadId, threadMillis);
    }

    public static void com_dradenor_org_chromium_base_EarlyTraceEvent_recordEarlyEndEvent(String name, long timeNanos, int threadId, long threadMillis) {
        N.MCxIML_6(name, timeNanos, threadId, threadMillis);
    }

    public static void com_dradenor_org_chromium_base_EarlyTraceEvent_recordEarlyToplevelBeginEvent(String name, long timeNanos, int threadId, long threadMillis) {
        N.MpaxHa0a(name, timeNanos, threadId, threadMillis);
    }

    public static void com_dradenor_org_chromium_base_EarlyTraceEvent_recordEarlyToplevelEndEvent(String name, long timeNanos, int threadId, long threadMillis) {
        N.MR7aAzv1(name, timeNanos, threadId, threadMillis);
    }

    public static boolean com_dradenor_org_chromium_base_FeatureList_isInitialized() {
        return N.MXubfPnt();
    }

    /**
     * The boolean from MVCyqUYm is returned untouched. A repeated trialName is not detected here.
     */
    public static boolean com_dradenor_org_chromium_base_FieldTrialList_createFieldTrial(String trialName, String groupName) {
        return N.MVCyqUYm(trialName, groupName);
    }

    public static String com_dradenor_org_chromium_base_FieldTrialList_findFullName(String trialName) {
        return N.MVQXGDu1(trialName);
    }

    public static String com_dradenor_org_chromium_base_FieldTrialList_getVariationParameter(String trialName, String parameterKey) {
        return N.MhPLBPQ0(trialName, parameterKey);
    }

    public static void com_dradenor_org_chromium_base_FieldTrialList_logActiveTrials() {
        N.Mq8WZRmT();
    }

    public static boolean com_dradenor_org_chromium_base_FieldTrialList_trialExists(String trialName) {
        return N.MzMgPKNz(trialName);
    }

    /**
     * The fileName is not validated and data is passed by reference without copying. The boolean
     * result comes straight from MjV$aGjS.
     */
    public static boolean com_dradenor_org_chromium_base_ImportantFileWriterAndroid_writeFileAtomically(String fileName, byte[] data) {
        return N.MjV$aGjS(fileName, data);
    }

    /**
     * The Throwable object itself is forwarded, not a string form of it. crashAfterReport comes
     * first in both this signature and the N call.
     */
    public static void com_dradenor_org_chromium_base_JavaExceptionReporter_reportJavaException(boolean crashAfterReport, Throwable e) {
        N.MyCrtPCS(crashAfterReport, e);
    }

    public static void com_dradenor_org_chromium_base_JavaExceptionReporter_reportJavaStackTrace(String stackTrace) {
        N.MTVzkN3o(stackTrace);
    }

    /**
     * Both longs are opaque handles from the Java side's point of view. A zero value is forwarded
     * as zero, not rejected.
     */
    public static void com_dradenor_org_chromium_base_JavaHandlerThread_initializeThread(long nativeJavaHandlerThread, long nativeEvent) {
        N.MaM5ACUH(nativeJavaHandlerThread, nativeEvent);
    }

    public static void com_dradenor_org_chromium_base_JavaHandlerThread_onLooperStopped(long nativeJavaHandlerThread) {
        N.MRynKEYw(nativeJavaHandlerThread);
    }

    public static void com_dradenor_org_chromium_base_MemoryPressureListener_onMemoryPressure(int pressure) {
        N.MmR1g9sx(pressure);
    }

    /**
     * The int key and the path string are forwarded as a pair, with no check that the path exists
     * or is non-null.
     */
    public static void com_dradenor_org_chromium_base_PathService_override(int what, String path) {
        N.Md9FmqC2(what, path);
    }

    public static void com_dradenor_org_chromium_base_PowerMonitor_onBatteryChargingChanged() {
        N.MGsolOGa();
    }

    public static void com_dradenor_org_chromium_base_SysUtils_logPageFaultCountToTracing() {
        N.MYqLp63F();
    }

    public static long com_dradenor_org_chromium_base_TimeUtils_getTimeTicksNowUs() {
        return N.MhCAIor3();
    }

    /**
     * begin and end each take a name and an arg. Nothing here tracks nesting, so an end with no
     * earlier begin is forwarded just the same.
     */
    public static void com_dradenor_org_chromium_base_TraceEvent_begin(String name, String arg) {
        N.MDa_M7DJ(name, arg);
    }

    public static void com_dradenor_org_chromium_base_TraceEvent_beginToplevel(String target) {
        N.MzB0rP1m(target);
    }

    public static void com_dradenor_org_chromium_base_TraceEvent_end(String name, String arg) {
        N.MexCyz9H(name, arg);
    }

    public static void com_dradenor_org_chromium_base_TraceEvent_endToplevel(String target) {
        N.Mi3utbSm(target);
    }

    public static void com_dradenor_org_chromium_base_TraceEvent_finishAsync(String name, long id) {
        N.MMhY3pEE(name, id);
    }

    public static void com_dradenor_org_chromium_base_TraceEvent_instant(String name, String arg) {
        N.M0EHkIHm(name, arg);
    }

    public static void com_dradenor_org_chromium_base_TraceEvent_registerEnabledObserver() {
        N.MGHOHSmd();
    }

    /**
     * Both this method and startATrace take a categoryFilter string. They differ only in which N
     * method receives it.
     */
    public static void com_dradenor_org_chromium_base_TraceEvent_setupATraceStartupTrace(String categoryFilter) {
        N.Mapgw4oh(categoryFilter);
    }

    public static void com_dradenor_org_chromium_base_TraceEvent_startATrace(String categoryFilter) {
        N.MdPom3XV(categoryFilter);
    }

    /**
     * startAsync and finishAsync carry a name and a long id. Pairing them by id is left entirely
     * to the callee.
     */
    public static void com_dradenor_org_chromium_base_TraceEvent_startAsync(String name, long id) {
        N.Mf4wdJEm(name, id);
    }

    public static void com_dradenor_org_chromium_base_TraceEvent_stopATrace() {
        N.M9iCQ5nP();
    }

    public static void com_dradenor_org_chromium_base_ZybUtils_startListenLog() {
        N.M_$qvq6r();
    }

    /**
     * Under the JNI mangling rule, an underscore inside a name is written as _1. Here
     * library_1loader stands for the package segment library_loader, so this name maps to
     * base.library_loader.LibraryLoader.getVersionNumber.
     */
    public static String com_dradenor_org_chromium_base_library_1loader_LibraryLoader_getVersionNumber() {
        return N.MXKfWx83();
    }

    /**
     * The processType int is forwarded as is, and the boolean answer is returned unchanged.
     */
    public static boolean com_dradenor_org_chromium_base_library_1loader_LibraryLoader_libraryLoaded(int processType) {
        return N.M7AHLyRj(processType);
    }

    public static void com_dradenor_org_chromium_base_library_1loader_LibraryLoader_recordRendererLibraryLoadTime(long libraryLoadTime) {
        N.MdYLyFk8(libraryLoadTime);
    }

    public static void com_dradenor_org_chromium_base_library_1loader_LibraryLoader_registerNonMainDexJni() {
        N.MBE$q8QD();
    }

    public static void com_dradenor_org_chromium_base_library_1loader_LibraryPrefetcher_forkAndPrefetchNativeLibrary() {
        N.M4CMsM29();
    }

    /**
     * The int result is not clamped. A value outside 0 to 100 would reach the caller unchanged.
     */
    public static int com_dradenor_org_chromium_base_library_1loader_LibraryPrefetcher_percentageOfResidentNativeLibraryCode() {
        return N.MXZa7$fe();
    }

    public static void com_dradenor_org_chromium_base_library_1loader_LibraryPrefetcher_periodicallyCollectResidency() {
        N.McJS5CSj();
    }

    /**
     * The method takes a long histogramHint and returns a long. It stores neither, so any reuse of
     * the returned value as a later hint is up to the caller.
     */
    public static long com_dradenor_org_chromium_base_metrics_NativeUmaRecorder_recordBooleanHistogram(String name, long histogramHint, boolean sample) {
        return N.MeNN4IT9(name, histogramHint, sample);
    }

    /**
     * min, max and numBuckets are not checked. For example, min 1, max 100 and numBuckets 50 reach
     * MsYUudaD as given, and a min greater than max is not rejected here.
     */
    public static long com_dradenor_org_chromium_base_metrics_NativeUmaRecorder_recordExponentialHistogram(String name, long histogramHint, int sample, int min, int max, int numBuckets) {
        return N.MsYUudaD(name, histogramHint, sample, min, max, numBuckets);
    }

    /**
     * The parameter list is identical to the exponential variant; only the target method differs.
     * Calling one where the other was meant compiles without warning.
     */
    public static long com_dradenor_org_chromium_base_metrics_NativeUmaRecorder_recordLinearHistogram(String name, long histogramHint, int sample, int min, int max, int numBuckets) {
        return N.M_wEzb$p(name, histogramHint, sample, min, max, numBuckets);
    }

    /**
     * The sparse variant carries only the sample, with no min, max or bucket count to pass.
     */
    public static long com_dradenor_org_chromium_base_metrics_NativeUmaRecorder_recordSparseHistogram(String name, long histogramHint, int sample) {
        return N.MdQ27wvF(name, histogramHint, sample);
    }

    public static void com_dradenor_org_chromium_base_metrics_NativeUmaRecorder_recordUserAction(String name, long millisSinceEvent) {
        N.M6ah6eRe(name, millisSinceEvent);
    }

    public static int com_dradenor_org_chromium_base_metrics_RecordHistogram_getHistogramTotalCountForTesting(String name) {
        return N.MXJLoarq(name);
    }

    public static int com_dradenor_org_chromium_base_metrics_RecordHistogram_getHistogramValueCountForTesting(String name, int sample) {
        return N.Mvw7Apuh(name, sample);
    }

    /**
     * The callback is typed Object, so the compiler accepts any object here. The long returned is
     * the value removeActionCallbackForTesting later takes as callbackId.
     */
    public static long com_dradenor_org_chromium_base_metrics_RecordUserAction_addActionCallbackForTesting(Object callback) {
        return N.M9Mli2ij(callback);
    }

    public static void com_dradenor_org_chromium_base_metrics_RecordUserAction_removeActionCallbackForTesting(long callbackId) {
        N.MY9WuFF2(callbackId);
    }

    /**
     * The verbosityLevel is forwarded without range checks, and the JSON String comes back exactly
     * as MZHbks4h returns it.
     */
    public static String com_dradenor_org_chromium_base_metrics_StatisticsRecorderAndroid_toJson(int verbosityLevel) {
        return N.MZHbks4h(verbosityLevel);
    }

    public static void com_dradenor_org_chromium_base_process_1launcher_ChildProcessService_dumpProcessStack() {
        N.MPiyDm3h();
    }

    public static void com_dradenor_org_chromium_base_process_1launcher_ChildProcessService_exitChildProcess() {
        N.Mt2erS25();
    }

    /**
     * Five parallel arrays are forwarded without any length check. For example, three keys with
     * two fds are handed on as is, and matching the arrays up is left to the callee.
     */
    public static void com_dradenor_org_chromium_base_process_1launcher_ChildProcessService_registerFileDescriptors(String[] keys, int[] ids, int[] fds, long[] regionOffsets, long[] regionSizes) {
        N.McFVt$Qq(keys, ids, fds, regionOffsets, regionSizes);
    }

    /**
     * extensionId is a Java byte, so it is signed and ranges from -128 to 127. The task is typed
     * Object and is not checked to be a Runnable here.
     */
    public static void com_dradenor_org_chromium_base_task_PostTask_postDelayedTask(int priority, boolean mayBlock, boolean useThreadPool, byte extensionId, byte[] extensionData, Object task, long delay, String runnableClassName) {
        N.MQd5hNQD(priority, mayBlock, useThreadPool, extensionId, extensionData, task, delay, runnableClassName);
    }

    public static boolean com_dradenor_org_chromium_base_task_TaskRunnerImpl_belongsToCurrentThread(long nativeTaskRunner) {
        return N.MWRNMNOJ(nativeTaskRunner);
    }

    /**
     * A long is passed by value, so destroying a handle here does not clear the caller's copy.
     * Nothing stops that stale number from being passed in again.
     */
    public static void com_dradenor_org_chromium_base_task_TaskRunnerImpl_destroy(long nativeTaskRunner) {
        N.M_FH_4kv(nativeTaskRunner);
    }

    /**
     * The leading taskRunnerType is followed by the same five settings that postDelayedTask takes.
     * The returned long is handed back untouched for callers to use as nativeTaskRunner.
     */
    public static long com_dradenor_org_chromium_base_task_TaskRunnerImpl_init(int taskRunnerType, int priority, boolean mayBlock, boolean useThreadPool, byte extensionId, byte[] extensionData) {
        return N.MdCPIqzL(taskRunnerType, priority, mayBlock, useThreadPool, extensionId, extensionData);
    }

    /**
     * The task is posted by numeric handle only. No check here confirms the handle came from init
     * or has not been destroyed.
     */
    public static void com_dradenor_org_chromium_base_task_TaskRunnerImpl_postDelayedTask(long nativeTaskRunner, Object task, long delay, String runnableClassName) {
        N.MCJbKKlS(nativeTaskRunner, task, delay, runnableClassName);
    }

    public static String com_dradenor_org_chromium_net_GURLUtils_getOrigin(String url) {
        return N.MYCsv$uy(url);
    }

    public static String com_dradenor_org_chromium_net_GURLUtils_getScheme(String url) {
        return N.MxHHlNUa(url);
    }

    /**
     * status and authToken are forwarded together, and a null authToken passes through unchanged.
     */
    public static void com_dradenor_org_chromium_net_HttpNegotiateAuthenticator_setResult(long nativeResultWrapper, Object caller, int status, String authToken) {
        N.M9rFis60(nativeResultWrapper, caller, status, authToken);
    }

    public static boolean com_dradenor_org_chromium_net_HttpUtil_isAllowedHeader(String headerName, String headerValue) {
        return N.M4oo2_fK(headerName, headerValue);
    }

    public static void com_dradenor_org_chromium_net_NetworkActivationRequest_notifyAvailable(long nativeRequest, long netId) {
        N.MoHmK32i(nativeRequest, netId);
    }

    /**
     * The net callbacks all put nativePtr first and caller second. Keeping that order in any new
     * method matters, because the two have different types but are both forwarded blindly.
     */
    public static void com_dradenor_org_chromium_net_NetworkChangeNotifier_notifyConnectionTypeChanged(long nativePtr, Object caller, int newConnectionType, long defaultNetId) {
        N.MbIMo3mn(nativePtr, caller, newConnectionType, defaultNetId);
    }

    public static void com_dradenor_org_chromium_net_NetworkChangeNotifier_notifyMaxBandwidthChanged(long nativePtr, Object caller, int subType) {
        N.M7dPhkar(nativePtr, caller, subType);
    }

    public static void com_dradenor_org_chromium_net_NetworkChangeNotifier_notifyOfNetworkConnect(long nativePtr, Object caller, long netId, int connectionType) {
        N.MUwSuVP5(nativePtr, caller, netId, connectionType);
    }

    public static void com_dradenor_org_chromium_net_NetworkChangeNotifier_notifyOfNetworkDisconnect(long nativePtr, Object caller, long netId) {
        N.M1WH75r6(nativePtr, caller, netId);
    }

    public static void com_dradenor_org_chromium_net_NetworkChangeNotifier_notifyOfNetworkSoonToDisconnect(long nativePtr, Object caller, long netId) {
        N.M2fxNVWX(nativePtr, caller, netId);
    }

    /**
     * The long[] of ids is passed by reference, so an empty array is forwarded as empty rather
     * than skipped.
     */
    public static void com_dradenor_org_chromium_net_NetworkChangeNotifier_notifyPurgeActiveNetworkList(long nativePtr, Object caller, long[] activeNetIds) {
        N.MWaRnGWL(nativePtr, caller, activeNetIds);
    }

    public static void com_dradenor_org_chromium_net_ProxyChangeListener_proxySettingsChanged(long nativePtr, Object caller) {
        N.MIEfl6K6(nativePtr, caller);
    }

    /**
     * The proxy is described by host, port, pacUrl and an exclusion array, all forwarded as given,
     * including nulls.
     */
    public static void com_dradenor_org_chromium_net_ProxyChangeListener_proxySettingsChangedTo(long nativePtr, Object caller, String host, int port, String pacUrl, String[] exclusionList) {
        N.Mm_VkBVW(nativePtr, caller, host, port, pacUrl, exclusionList);
    }

    public static void com_dradenor_org_chromium_net_X509Util_notifyKeyChainChanged() {
        N.MIdTJeJy();
    }

    /**
     * The traffic-stats values come as flag and value pairs; for example, trafficStatsTagSet false
     * with trafficStatsTag 0 is forwarded as exactly those two values. The long result is returned
     * untouched.
     */
    public static long com_dradenor_org_chromium_net_impl_CronetBidirectionalStream_createBidirectionalStream(Object caller, long urlRequestContextAdapter, boolean sendRequestHeadersAutomatically, boolean enableMetrics, boolean trafficStatsTagSet, int trafficStatsTag, boolean trafficStatsUidSet, int trafficStatsUid) {
        return N.M0ZR7ein(caller, urlRequestContextAdapter, sendRequestHeadersAutomatically, enableMetrics, trafficStatsTagSet, trafficStatsTag, trafficStatsUidSet, trafficStatsUid);
    }

    public static void com_dradenor_org_chromium_net_impl_CronetBidirectionalStream_destroy(long nativePtr, Object caller, boolean sendOnCanceled) {
        N.MLGAc8TC(nativePtr, caller, sendOnCanceled);
    }

    /**
     * byteBuffer is typed Object, and position and limit are plain ints. A position beyond limit
     * is not rejected here.
     */
    public static boolean com_dradenor_org_chromium_net_impl_CronetBidirectionalStream_readData(long nativePtr, Object caller, Object byteBuffer, int position, int limit) {
        return N.MrLqRvZL(nativePtr, caller, byteBuffer, position, limit);
    }

    public static void com_dradenor_org_chromium_net_impl_CronetBidirectionalStream_sendRequestHeaders(long nativePtr, Object caller) {
        N.MLaKH4h$(nativePtr, caller);
    }

    /**
     * The int result of Mpo1IVyk is returned without interpretation, and headers is forwarded as a
     * single String array.
     */
    public static int com_dradenor_org_chromium_net_impl_CronetBidirectionalStream_start(long nativePtr, Object caller, String url, int priority, String method, String[] headers, boolean endOfStream) {
        return N.Mpo1IVyk(nativePtr, caller, url, priority, method, headers, endOfStream);
    }

    /**
     * buffers, positions and limits are parallel arrays forwarded without comparing their lengths.
     */
    public static boolean com_dradenor_org_chromium_net_impl_CronetBidirectionalStream_writevData(long nativePtr, Object caller, Object[] buffers, int[] positions, int[] limits, boolean endOfStream) {
        return N.MvlRRjQA(nativePtr, caller, buffers, positions, limits, endOfStream);
    }

    public static void com_dradenor_org_chromium_net_impl_CronetLibraryLoader_cronetInitOnInitThread() {
        N.M6GDQKmn();
    }

    public static String com_dradenor_org_chromium_net_impl_CronetLibraryLoader_getCronetVersion() {
        return N.Mv6ut2VC();
    }

    /**
     * The length is a long, so it can carry values beyond the int range unchanged.
     */
    public static long com_dradenor_org_chromium_net_impl_CronetUploadDataStream_attachUploadDataToRequest(Object caller, long urlRequestAdapter, long length) {
        return N.M7EryL65(caller, urlRequestAdapter, length);
    }

    public static long com_dradenor_org_chromium_net_impl_CronetUploadDataStream_createAdapterForTesting(Object caller) {
        return N.MItvHfJl(caller);
    }

    public static long com_dradenor_org_chromium_net_impl_CronetUploadDataStream_createUploadDataStreamForTesting(Object caller, long length, long adapter) {
        return N.M2Y6Efrn(caller, length, adapter);
    }

    public static void com_dradenor_org_chromium_net_impl_CronetUploadDataStream_destroy(long uploadDataStreamAdapter) {
        N.MpJugqoo(uploadDataStreamAdapter);
    }

    public static void com_dradenor_org_chromium_net_impl_CronetUploadDataStream_onReadSucceeded(long nativePtr, Object caller, int bytesRead, boolean finalChunk) {
        N.M5Rd8371(nativePtr, caller, bytesRead, finalChunk);
    }

    public static void com_dradenor_org_chromium_net_impl_CronetUploadDataStream_onRewindSucceeded(long nativePtr, Object caller) {
        N.MfwoztTg(nativePtr, caller);
    }

    public static void com_dradenor_org_chromium_net_impl_CronetUrlRequestContext_addDohHeader(long nativePtr, Object caller, String name, String value) {
        N.MCdOl96Z(nativePtr, caller, name, value);
    }

    /**
     * hashes is an array of byte arrays passed by reference. Neither the outer nor the inner
     * arrays are copied or counted here.
     */
    public static void com_dradenor_org_chromium_net_impl_CronetUrlRequestContext_addPkp(long urlRequestContextConfig, String host, byte[][] hashes, boolean includeSubdomains, long expirationTime) {
        N.MYgCkHcM(urlRequestContextConfig, host, hashes, includeSubdomains, expirationTime);
    }

    public static void com_dradenor_org_chromium_net_impl_CronetUrlRequestContext_addQuicHint(long urlRequestContextConfig, String host, int port, int alternatePort) {
        N.MkR3PFpp(urlRequestContextConfig, host, port, alternatePort);
    }

    public static void com_dradenor_org_chromium_net_impl_CronetUrlRequestContext_configureNetworkQualityEstimatorForTesting(long nativePtr, Object caller, boolean useLocalHostRequests, boolean useSmallerResponses, boolean disableOfflineCheck) {
        N.MqkPTtTT(nativePtr, caller, useLocalHostRequests, useSmallerResponses, disableOfflineCheck);
    }

    public static long com_dradenor_org_chromium_net_impl_CronetUrlRequestContext_createRequestContextAdapter(long urlRequestContextConfig) {
        return N.MXKEG1wK(urlRequestContextConfig);
    }

    /**
     * Fourteen positional arguments, many of them adjacent booleans, go straight to MeT7nQy0.
     * Reordering two booleans at a call site compiles silently, so the order must match exactly.
     */
    public static long com_dradenor_org_chromium_net_impl_CronetUrlRequestContext_createRequestContextConfig(String userAgent, String storagePath, boolean quicEnabled, String quicUserAgentId, boolean http2Enabled, boolean brotliEnabled, boolean disableCache, int httpCacheMode, long httpCacheMaxSize, String experimentalOptions, long mockCertVerifier, boolean enableNetworkQualityEstimator, boolean bypassPublicKeyPinningForLocalTrustAnchors, int networkThreadPriority) {
        return N.MeT7nQy0(userAgent, storagePath, quicEnabled, quicUserAgentId, http2Enabled, brotliEnabled, disableCache, httpCacheMode, httpCacheMaxSize, experimentalOptions, mockCertVerifier, enableNetworkQualityEstimator, bypassPublicKeyPinningForLocalTrustAnchors, networkThreadPriority);
    }

    public static void com_dradenor_org_chromium_net_impl_CronetUrlRequestContext_destroy(long nativePtr, Object caller) {
        N.M87pQNqP(nativePtr, caller);
    }

    public static byte[] com_dradenor_org_chromium_net_impl_CronetUrlRequestContext_getHistogramDeltas() {
        return N.Mk1bRWpj();
    }

    public static void com_dradenor_org_chromium_net_impl_CronetUrlRequestContext_initRequestContextOnInitThread(long nativePtr, Object caller) {
        N.MFnE2DOs(nativePtr, caller);
    }

    public static void com_dradenor_org_chromium_net_impl_CronetUrlRequestContext_provideRTTObservations(long nativePtr, Object caller, boolean should) {
        N.Mdpp3L2x(nativePtr, caller, should);
    }

    public static void com_dradenor_org_chromium_net_impl_CronetUrlRequestContext_provideThroughputObservations(long nativePtr, Object caller, boolean should) {
        N.MedZsyPx(nativePtr, caller, should);
    }

    public static void com_dradenor_org_chromium_net_impl_CronetUrlRequestContext_removeDohHeader(long nativePtr, Object caller, String name) {
        N.MZqilY9k(nativePtr, caller, name);
    }

    public static void com_dradenor_org_chromium_net_impl_CronetUrlRequestContext_setDohConfigs(long nativePtr, Object caller, String dohServer, String dohAddresses, String dohMode) {
        N.MTEMf$ut(nativePtr, caller, dohServer, dohAddresses, dohMode);
    }

    /**
     * Unlike most setters here, this one returns an int, which comes straight from M3KhpUvk.
     */
    public static int com_dradenor_org_chromium_net_impl_CronetUrlRequestContext_setMinLogLevel(int loggingLevel) {
        return N.M3KhpUvk(loggingLevel);
    }

    public static void com_dradenor_org_chromium_net_impl_CronetUrlRequestContext_setResolveRules(long nativePtr, Object caller, String host, String rules) {
        N.MwOGrLrr(nativePtr, caller, host, rules);
    }

    /**
     * The disk variant returns nothing and takes a maxSize int, whereas startNetLogToFile below
     * returns a boolean and has no size limit.
     */
    public static void com_dradenor_org_chromium_net_impl_CronetUrlRequestContext_startNetLogToDisk(long nativePtr, Object caller, String dirPath, boolean logAll, int maxSize) {
        N.MsHkbv6G(nativePtr, caller, dirPath, logAll, maxSize);
    }

    public static boolean com_dradenor_org_chromium_net_impl_CronetUrlRequestContext_startNetLogToFile(long nativePtr, Object caller, String fileName, boolean logAll) {
        return N.MLy0Pofh(nativePtr, caller, fileName, logAll);
    }

    public static void com_dradenor_org_chromium_net_impl_CronetUrlRequestContext_stopNetLog(long nativePtr, Object caller) {
        N.M8vyhZHg(nativePtr, caller);
    }

    public static boolean com_dradenor_org_chromium_net_impl_CronetUrlRequest_addRequestHeader(long nativePtr, Object caller, String name, String value) {
        return N.MdiYnBiS(nativePtr, caller, name, value);
    }

    /**
     * Twelve positional arguments end with an int idempotency. As with the context config,
     * adjacent booleans can be swapped without a compile error.
     */
    public static long com_dradenor_org_chromium_net_impl_CronetUrlRequest_createRequestAdapter(Object caller, long urlRequestContextAdapter, String url, int priority, boolean disableCache, boolean disableConnectionMigration, boolean enableMetrics, boolean trafficStatsTagSet, int trafficStatsTag, boolean trafficStatsUidSet, int trafficStatsUid, int idempotency) {
        return N.M75g3UEh(caller, urlRequestContextAdapter, url, priority, disableCache, disableConnectionMigration, enableMetrics, trafficStatsTagSet, trafficStatsTag, trafficStatsUidSet, trafficStatsUid, idempotency);
    }

    public static void com_dradenor_org_chromium_net_impl_CronetUrlRequest_destroy(long nativePtr, Object caller, boolean sendOnCanceled) {
        N.MyQHmzzc(nativePtr, caller, sendOnCanceled);
    }

    public static void com_dradenor_org_chromium_net_impl_CronetUrlRequest_followDeferredRedirect(long nativePtr, Object caller) {
        N.MKJOMXdn(nativePtr, caller);
    }

    public static void com_dradenor_org_chromium_net_impl_CronetUrlRequest_getStatus(long nativePtr, Object caller, Object listener) {
        N.MW4PQEsn(nativePtr, caller, listener);
    }

    public static boolean com_dradenor_org_chromium_net_impl_CronetUrlRequest_readData(long nativePtr, Object caller, Object byteBuffer, int position, int capacity) {
        return N.MqDyjZKU(nativePtr, caller, byteBuffer, position, capacity);
    }

    public static void com_dradenor_org_chromium_net_impl_CronetUrlRequest_setHighestPriorityAndIgnoreLimits(long nativePtr, Object caller) {
        N.Mkts6uCh(nativePtr, caller);
    }

    public static boolean com_dradenor_org_chromium_net_impl_CronetUrlRequest_setHttpMethod(long nativePtr, Object caller, String method) {
        return N.MZf102MV(nativePtr, caller, method);
    }

    /**
     * proxyPort is a String rather than an int here, so no numeric parsing or range check happens
     * in this method.
     */
    public static void com_dradenor_org_chromium_net_impl_CronetUrlRequest_setRequestProxy(long nativePtr, Object caller, String proxyHost, String proxyPort, String proxyType) {
        N.Mdd2OcOg(nativePtr, caller, proxyHost, proxyPort, proxyType);
    }

    /**
     * The three timeouts share the int type, so their order must match connect, read, write, or
     * values land in the wrong slot silently.
     */
    public static void com_dradenor_org_chromium_net_impl_CronetUrlRequest_setTimeout(long nativePtr, Object caller, int connectTimeout, int readTimeout, int writeTimeout) {
        N.MDoYVVUB(nativePtr, caller, connectTimeout, readTimeout, writeTimeout);
    }

    public static void com_dradenor_org_chromium_net_impl_CronetUrlRequest_start(long nativePtr, Object caller) {
        N.MCfZMpFp(nativePtr, caller);
    }

    public static boolean com_dradenor_org_chromium_net_impl_CronetWebSocket_addRequestHeader(long nativePtr, Object caller, String name, String value) {
        return N.MzjTuQXH(nativePtr, caller, name, value);
    }

    public static boolean com_dradenor_org_chromium_net_impl_CronetWebSocket_cancel(long nativePtr, Object caller) {
        return N.M8GvH6o5(nativePtr, caller);
    }

    public static boolean com_dradenor_org_chromium_net_impl_CronetWebSocket_close(long nativePtr, Object caller, int code, String reason) {
        return N.MDPlEo69(nativePtr, caller, code, reason);
    }

    public static long com_dradenor_org_chromium_net_impl_CronetWebSocket_createWebSocketAdapter(Object caller, long urlRequestContextAdapter, String url) {
        return N.MRWg4Sqh(caller, urlRequestContextAdapter, url);
    }

    /**
     * The WebSocket destroy returns a boolean, while the request and stream destroy methods above
     * return nothing.
     */
    public static boolean com_dradenor_org_chromium_net_impl_CronetWebSocket_destroy(long nativePtr, Object caller) {
        return N.MmdBMjfq(nativePtr, caller);
    }

    /**
     * The long from MxW8DfA6 is returned unchanged.
     */
    public static long com_dradenor_org_chromium_net_impl_CronetWebSocket_queueSize(long nativePtr, Object caller) {
        return N.MxW8DfA6(nativePtr, caller);
    }

    public static void com_dradenor_org_chromium_net_impl_CronetWebSocket_read(long nativePtr, Object caller, boolean enable) {
        N.MdcvFNVP(nativePtr, caller, enable);
    }

    /**
     * Binary and text sends both carry a last flag. The byte array is passed by reference without
     * copying.
     */
    public static boolean com_dradenor_org_chromium_net_impl_CronetWebSocket_sendBinary(long nativePtr, Object caller, byte[] data, boolean last) {
        return N.MzG6IRj_(nativePtr, caller, data, last);
    }

    public static boolean com_dradenor_org_chromium_net_impl_CronetWebSocket_sendText(long nativePtr, Object caller, String text, boolean last) {
        return N.MOOly7vR(nativePtr, caller, text, last);
    }

    public static void com_dradenor_org_chromium_net_impl_CronetWebSocket_setIgnoreSslError(long nativePtr, Object caller, boolean ignore) {
        N.MZPn0Yhi(nativePtr, caller, ignore);
    }

    public static void com_dradenor_org_chromium_net_impl_CronetWebSocket_setRequestProxy(long nativePtr, Object caller, String proxyHost, String proxyPort, String proxyType) {
        N.MStfjNlS(nativePtr, caller, proxyHost, proxyPort, proxyType);
    }

    public static void com_dradenor_org_chromium_net_impl_CronetWebSocket_setTimeout(long nativePtr, Object caller, int connectTimeout, int readTimeout, int writeTimeout) {
        N.Mi18ChPi(nativePtr, caller, connectTimeout, readTimeout, writeTimeout);
    }

    /**
     * start takes only the handle and the caller, so every setting must already have been sent
     * through the setters above before this call.
     */
    public static void com_dradenor_org_chromium_net_impl_CronetWebSocket_start(long nativePtr, Object caller) {
        N.M0Rxyhjz(nativePtr, caller);
    }
}

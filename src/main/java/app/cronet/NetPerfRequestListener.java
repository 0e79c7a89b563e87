/*
 * Turns Cronet's finished-request info into sampled performance reports. Cronet calls
 * onRequestFinished on the executor given to the constructor. Succeeded requests, and canceled
 * ones that look successful, produce a NetPerf_CronetReqSuc report sampled at 1. Failed requests
 * and the other canceled ones produce a failure report sampled at 100, so sampling never drops
 * them, and are also passed to CronetReporter.reportFinished. Finished reasons without a case
 * leave report null, and nothing is sent.
 */
package app.cronet;

import android.os.SystemClock;

import com.dradenor.org.chromium.net.RequestFinishedInfo;
import com.dradenor.org.chromium.net.impl.NetworkExceptionImpl;

import java.util.concurrent.ExecutorService;

public final class NetPerfRequestListener extends RequestFinishedInfo.Listener {

    public final Logger2 call;

    public NetPerfRequestListener(Logger2 call, ExecutorService executor) {
        super(executor);
        this.call = call;
    }

    @Override
    public final void onRequestFinished(RequestFinishedInfo request) {
        boolean ok;
        ReportBuilder report = null;
        Logger2 cl = call;
        // The host is cast to HomeFragmentHost to read its shared attempts counter; when that
        // differs from this call's attempt, nothing is reported.
        HomeFragmentHost h = (HomeFragmentHost) cl.host;
        int currentAttempt = h.attempts.get();
        int attempt = cl.attempt;
        // Only the attempt that is still current gets reported
        if (currentAttempt == attempt) {
            if (request != null) {
                String errorDesc;
                // These are the defaults when the failure has no exception: reasonDesc stays NA
                // and internalCode stays 0. internalCode is replaced only for a
                // NetworkExceptionImpl. A null exception message makes putParam skip reasonDesc.
                String reasonDesc = "NA";
                String internalCode = "0";
                switch (request.getFinishedReason()) {
                    case RequestFinishedInfo.SUCCEEDED:
                        report = ReportBuilder.createNamed("NetPerf_CronetReqSuc");
                        CronetReporter.fillReport(report, request, CronetReporter.getFirstAnnotation(request));
                        report.putParam("internalCode", "0");
                        report.putParam("state", "success");
                        break;
                    case RequestFinishedInfo.FAILED:
                        report = ReportBuilder.createFailure();
                        CronetReporter.fillReport(report, request, CronetReporter.getFirstAnnotation(request));
                        if (request.getException() != null) {
                            if (request.getException() instanceof NetworkExceptionImpl) {
                                internalCode = "" + ((NetworkExceptionImpl)request.getException()).getCronetInternalErrorCode();
                            }

                            reasonDesc = request.getException().getMessage();
                        }

                        report.putParam("internalCode", internalCode);
                        report.putParam("reasonDesc", reasonDesc);
                        report.putParam("state", "failure");
                        CronetReporter.reportFinished(request);
                        break;
                    case RequestFinishedInfo.CANCELED:
                        ok = false;
                        // A canceled request whose response was 2xx or 304 counts as a success.
                        // For example, status 304 gives state success, while 404 or no response
                        // info gives state cancel, with reasonDesc taken from the exception or set
                        // to Cancel.
                        if (request.getResponseInfo() != null) {
                            int statusCode = request.getResponseInfo().getHttpStatusCode();
                            ok = statusCode >= 200 && statusCode < 300 || statusCode == 304;
                        }

                        if (ok) {
                            report = ReportBuilder.createNamed("NetPerf_CronetReqSuc");
                            CronetReporter.fillReport(report, request, CronetReporter.getFirstAnnotation(request));
                            report.putParam("internalCode", "0");
                            report.putParam("state", "success");
                        } else {
                            report = ReportBuilder.createFailure();
                            CronetReporter.fillReport(report, request, CronetReporter.getFirstAnnotation(request));
                            if (request.getException() != null) {
                                errorDesc = request.getException().getMessage();
                            } else {
                                errorDesc = "Cancel";
                            }

                            report.putParam("internalCode", "0");
                            report.putParam("reasonDesc", errorDesc);
                            report.putParam("state", "cancel");
                            CronetReporter.reportFinished(request);
                        }
                }

                if (report != null) {
                    // Every report gets the same tail: the attempt number as reqIndex, and
                    // reqPriority 1 for a high-priority call, else 0.
                    report.putParam("reqIndex", "" + attempt);
                    String priority;
                    if (cl.highPriority) {
                        priority = "1";
                    } else {
                        priority = "0";
                    }

                    report.putParam("reqPriority", priority);
                    report.report();
                }
            }

            if (request.getMetrics() != null) {
                request.getMetrics().getRemoteIp();
            }

            request.getUrl();
            SystemClock.elapsedRealtime();
        } else {
            request.getUrl();
            SystemClock.elapsedRealtime();
        }
    }
}

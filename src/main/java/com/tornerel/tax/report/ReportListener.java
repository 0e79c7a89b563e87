package com.tornerel.tax.report;

/**
 * Event reporting callback interface
 */
public interface ReportListener {
}

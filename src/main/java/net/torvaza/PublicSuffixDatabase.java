/*
 * Loads a gzipped public-suffix rule list and searches it. readDatabase reads two length-prefixed
 * byte blocks, the rules and the exception rules, from the classpath resource. It publishes them
 * under the instance lock and then releases readyLatch. findMatchingRule binary-searches one
 * sorted, newline-separated block for a rule equal to the dot-joined labels from a start index.
 */
package net.torvaza;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import okio.BufferedSource;
import okio.GzipSource;
import okio.Okio;

import okhttp3.internal.Util;

public final class PublicSuffixDatabase {
    public static final String[] EMPTY_RULES;
    public static final PublicSuffixDatabase INSTANCE = new PublicSuffixDatabase();
    public static final byte[] WILDCARD;
    public static final String[] PREVAILING_RULE;
    public final AtomicBoolean loaded = new AtomicBoolean(false);
    /**
     * A count of one means the single countDown in readDatabase releases every thread waiting on
     * it.
     */
    public final CountDownLatch readyLatch = new CountDownLatch(1);
    public byte[] rules;

    public byte[] exceptionRules;

    public PublicSuffixDatabase() {
    }

    public final void readDatabase() throws IOException {
        InputStream resource = PublicSuffixDatabase.class.getResourceAsStream("publicsuffixes.gz");
        // Without the resource, rules stay unset and readyLatch is never released.
        if (resource == null) {
            return;
        }
        // Each block is a 4-byte big-endian length followed by that many bytes. A short stream
        // makes readFully throw, and finally still closes the source.
        BufferedSource source = Okio.buffer(new GzipSource(Okio.source(resource)));
        byte[] ruleBytes;
        byte[] exceptionBytes;
        try {
            int size = source.readInt();
            ruleBytes = new byte[size];
            source.readFully(ruleBytes);
            size = source.readInt();
            exceptionBytes = new byte[size];
            source.readFully(exceptionBytes);
        } finally {
            Util.closeQuietly(source);
        }
        // Both arrays are assigned together under the lock, so a reader that synchronizes on this
        // sees them as a pair.
        synchronized (this) {
            this.rules = ruleBytes;
            this.exceptionRules = exceptionBytes;
        }
        // Counting down only after the assignment means released waiters find both arrays set.
        this.readyLatch.countDown();
    }

    // Binary search over newline-separated rules for the labels starting at labelIndex, joined by dots.
    public static String findMatchingRule(byte[] ruleData, byte[][] labels, int labelIndex) {
        int high = ruleData.length;
        int low = 0;
        while (low < high) {
            int mid;
            // Walks back from the midpoint to the previous newline byte (10). This puts start at
            // the first byte of the rule that contains mid, or at 0 when no newline precedes it.
            for (mid = (low + high) / 2; mid > -1 && ruleData[mid] != 10; mid--) {}
            int start = mid + 1;
            int offset = 1;
            int end;
            // Scans forward to the newline that ends the rule. Every rule, the last one included,
            // must end with a newline.
            while (true) {
                end = start + offset;
                if (ruleData[end] == 10) {
                    break;
                }
                offset++;
            }
            int ruleLength = end - start;
            int label = labelIndex;
            boolean expectDot = false;
            int labelByte = 0;
            int ruleByte = 0;
            int compare;
            // Compares the labels as unsigned bytes against the rule, with a dot (46) inserted
            // between labels. It stops at the first difference, at the rule's end, or at the end
            // of the last label.
            while (true) {
                int current;
                if (expectDot) {
                    current = 46;
                    expectDot = false;
                } else {
                    current = labels[label][labelByte] & 0xff;
                }
                compare = current - (ruleData[start + ruleByte] & 0xff);
                if (compare != 0) {
                    break;
                }
                ruleByte++;
                labelByte++;
                if (ruleByte == ruleLength) {
                    break;
                }
                if (labels[label].length != labelByte) {
                    continue;
                }
                if (label == labels.length - 1) {
                    break;
                }
                label++;
                // Set to -1 because the next pass compares the dot and then increments labelByte
                // to 0.
                labelByte = -1;
                expectDot = true;
            }
            // A positive compare means the labels sort after this rule, so the search moves past
            // its newline. A negative compare falls through to high = mid.
            if (compare >= 0) {
                if (compare > 0) {
                    low = end + 1;
                    continue;
                }
                // On a prefix tie, the lengths decide. ruleRemaining counts the rule bytes not yet
                // compared. labelRemaining counts the rest of the current label plus the lengths
                // of all later labels.
                int ruleRemaining = ruleLength - ruleByte;
                int labelRemaining = labels[label].length - labelByte;
                while (true) {
                    label++;
                    if (label >= labels.length) {
                        break;
                    }
                    labelRemaining += labels[label].length;
                }
                // For labels {"co","uk"} against rule "co.uk", both remainders are 0, so "co.uk"
                // is returned. Labels {"co"} leave ruleRemaining 3 against 0, so they sort first
                // and the search continues below mid.
                if (labelRemaining >= ruleRemaining) {
                    if (labelRemaining <= ruleRemaining) {
                        return new String(ruleData, start, ruleLength, java.nio.charset.StandardCharsets.UTF_8);
                    }
                    low = end + 1;
                    continue;
                }
            }
            high = mid;
        }
        return null;
    }

    static {
        // WILDCARD is the single byte '*'. PREVAILING_RULE is the one-rule list {"*"}, and
        // EMPTY_RULES holds no rules.
        WILDCARD = new byte[]{((byte) 42)};
        EMPTY_RULES = new String[0];
        PREVAILING_RULE = new String[]{"*"};
    }
}

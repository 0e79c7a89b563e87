package com.dradenor.org.chromium.net;

import java.util.ArrayList;
import java.util.List;

/**
 * The Cronet fork's certificate trust rules: hosts whose certificates are trusted, as
 * {@code CronetGlobals.addTrustRule} adds them.
 */
public final class X509Util {

    /** A trusted host: the host a request names, the host its certificate is for, and whether it is trusted. */
    public static final class Rule {
        public final String host;
        public final String certHost;
        public final boolean trusted;

        public Rule(String host, String certHost, boolean trusted) {
            this.host = host;
            this.certHost = certHost;
            this.trusted = trusted;
        }
    }

    /** The rules added so far. */
    public static final class RuleManager {
        private static final RuleManager INSTANCE = new RuleManager();
        private final List<Rule> rules = new ArrayList<>();

        public static RuleManager getInstance() {
            return INSTANCE;
        }

        public synchronized void addRules(Rule rule) {
            rules.add(rule);
        }
    }
}

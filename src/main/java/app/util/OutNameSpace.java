/*
 * Namespace source that prefixes its name with "out.", e.g. "foo" becomes "out.foo".
 */
package app.util;

public final class OutNameSpace implements NameSpaced {
    public final String nameSpace;

    public OutNameSpace(String spaceName) {
        nameSpace = spaceName;
    }

    @Override
    public final String getNameSpace() {
        return "out." + nameSpace;
    }
}

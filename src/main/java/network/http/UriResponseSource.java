/*
 * Adds no members of its own to ResponseSource; it only names a subtype.
 */
package network.http;

import common.ResponseSource;

public interface UriResponseSource extends ResponseSource {
}

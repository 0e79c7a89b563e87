/*
 * Three web view height choices: full, tall, or compact.
 */
package share;

public enum WebviewHeightRatio {
    WebviewHeightRatioFull,
    WebviewHeightRatioTall,
    WebviewHeightRatioCompact
}

/*
 * Four outcomes of an upload: success or one of three failure kinds.
 */
package app.analytics2;

public enum UploadResult {
  SUCCESS,
  SERVER_ERROR,
  NO_CONNECTIVITY,
  UNKNOWN_ERROR;

  UploadResult() {}
}
